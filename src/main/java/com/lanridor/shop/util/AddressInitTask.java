/*
 * Reads a nested region list from a raw JSON resource on a background thread, then shows a dialog
 * with three linked NumberPickers for province, city and county. Changing the province refills the
 * city and county pickers, and changing the city refills the county picker; each picker's value is
 * an index into the parsed lists. On confirm the chosen ids and names go into public static fields
 * and the joined text into the given TextView. showInitDialog is a separate call that shows the
 * progress dialog onPostExecute later dismisses.
 */
package com.lanridor.shop.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanridor.shop.R;
import com.lanridor.shop.http.jsonUtil.MyJSON;
import com.lanridor.shop.myview.DialogManager;
import com.lanridor.shop.myview.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 后台读取省市区列表(res/raw/region.json)，然后弹出省、市、区选择；确定后结果存入静态字段并显示在textView
 */
public class AddressInitTask extends AsyncTask<String, Void, ArrayList<HashMap<String, Object>>> {
    /**
     * Static, so the last confirmed choice outlives this task and can be read elsewhere; each
     * confirm overwrites all seven fields together.
     */
    public static String proviceId;
    public static String cityId;
    public static String area_id;
    public static String selectedProvince;
    public static String selectedCity;
    public static String selectedCounty;
    /**
     * "省 市 区"
     */
    public static String addressText;

    private final Activity activity;
    private final TextView textView;
    /**
     * Initial province, city and county names passed to execute; onPostExecute reads indexes 0 to
     * 2, so execute must get three names, and a null or unknown name selects the first entry.
     */
    private String[] initial;
    private NumberPicker provincePicker, cityPicker, countyPicker;
    private ArrayList<HashMap<String, Object>> provinces;

    public AddressInitTask(Activity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    public void showInitDialog() {
        // Call on the UI thread before execute; onPostExecute dismisses this dialog whether or not
        // loading worked.
        DialogManager.getInstance().showProgressDialog(activity);
    }

    /**
     * @param params 初始选中的省、市、区名
     */
    @Override
    protected ArrayList<HashMap<String, Object>> doInBackground(String... params) {
        initial = params;
        // try-with-resources closes the raw stream even when reading fails.
        try (InputStream in = activity.getResources().openRawResource(R.raw.region)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1; a 10000-byte file takes writes of
            // 4096, 4096 and 1808 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // A parse failure returns null, which onPostExecute reports with a toast.
            return MyJSON.parseObject(out.toString("UTF-8"), ArrayList.class);
        } catch (IOException e) {
            // A read error also yields null and takes the same toast path.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, Object>> result) {
        DialogManager.getInstance().dissMissProgressDialog();
        // An empty list counts as failure too, since a picker with no entries would get a max
        // value of -1, below its min of 0.
        if (result == null || result.isEmpty()) {
            ToastUtil.getInstance().toastInCenter(activity, "地址数据初始化失败");
            return;
        }
        provinces = result;
        LinearLayout layout = new LinearLayout(activity);
        provincePicker = new NumberPicker(activity);
        cityPicker = new NumberPicker(activity);
        countyPicker = new NumberPicker(activity);
        // Width 0, height WRAP_CONTENT (-2) and weight 1 give the three pickers equal shares of
        // the row.
        layout.addView(provincePicker, new LinearLayout.LayoutParams(0, -2, 1));
        layout.addView(cityPicker, new LinearLayout.LayoutParams(0, -2, 1));
        layout.addView(countyPicker, new LinearLayout.LayoutParams(0, -2, 1));
        // The province picker is filled first because fillCities reads its value to choose the
        // city list.
        fill(provincePicker, provinces, initial[0]);
        // The initial city and county names are matched only within the initially selected
        // province; a name not found there falls back to the first entry.
        fillCities(initial[1], initial[2]);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Null names select the first city and the first county of the new province.
                fillCities(null, null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only the county picker is refilled, again starting at its first entry.
                fill(countyPicker, children(city(), "areas"), null);
            }
        });
        new AlertDialog.Builder(activity).setTitle("选择所在地").setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picker values are always within 0 and the list size minus one, because
                        // fill sets each picker's range from the list it shows.
                        HashMap<String, Object> province = provinces.get(provincePicker.getValue());
                        HashMap<String, Object> city = city();
                        HashMap<String, Object> county = children(city, "areas").get(countyPicker.getValue());
                        proviceId = MapUtil.getStringInObjectMap(province, "id");
                        cityId = MapUtil.getStringInObjectMap(city, "id");
                        area_id = MapUtil.getStringInObjectMap(county, "id");
                        selectedProvince = MapUtil.getStringInObjectMap(province, "name");
                        selectedCity = MapUtil.getStringInObjectMap(city, "name");
                        selectedCounty = MapUtil.getStringInObjectMap(county, "name");
                        // For province A, city B and county C this gives "A B C".
                        addressText = selectedProvince + " " + selectedCity + " " + selectedCounty;
                        textView.setText(addressText);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Uses the current province and city picker values, so the city picker must have been filled
     * from this province's list.
     */
    private HashMap<String, Object> city() {
        return children(provinces.get(provincePicker.getValue()), "cities").get(cityPicker.getValue());
    }

    private void fillCities(String cityName, String countyName) {
        // The city picker must be filled before the county line below, since city() reads its new
        // value.
        fill(cityPicker, children(provinces.get(provincePicker.getValue()), "cities"), cityName);
        fill(countyPicker, children(city(), "areas"), countyName);
    }

    private static List<HashMap<String, Object>> children(HashMap<String, Object> parent, String key) {
        // Unchecked cast of a nested JSON array; every province needs a cities list and every city
        // an areas list, or the caller's size or get throws NullPointerException.
        return (List<HashMap<String, Object>>) parent.get(key);
    }

    /**
     * 显示items的名称，选中名为selected的一项(找不到时选第一项)
     */
    private static void fill(NumberPicker picker, List<HashMap<String, Object>> items, String selected) {
        // Collects the names and remembers the matching index; with duplicates the last match
        // wins, so names X, Y, X and selected X pick index 2.
        String[] names = new String[items.size()];
        int value = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = MapUtil.getStringInObjectMap(items.get(i), "name");
            if (names[i].equals(selected)) {
                value = i;
            }
        }
        // Clearing the old names before changing the range keeps the old array from being checked
        // against the new range; the range 0 to names.length - 1 then matches the new array
        // exactly, as setDisplayedValues requires.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // The value is set last, once the range and names are in place; it stays 0 when nothing
        // matched.
        picker.setValue(value);
    }
}
