/*
 * Serves one ConvenientBanner page: createView makes a center-cropped ImageView, and UpdateUI
 * loads the page's image URL into it with Glide, showing a placeholder drawable until the image
 * arrives.
 */
package com.lanridor.shop.myview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.lanridor.shop.R;

/**
 * 轮播图的网络图片页
 */
public class NetworkImageHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Relies on createView having run first, since imageView stays null until then.
        Glide.with(context).load(data).placeholder(R.drawable.empty_home_two).into(imageView);
    }
}
