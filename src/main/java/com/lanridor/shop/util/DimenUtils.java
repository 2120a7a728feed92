/*
 * Converts dp to pixels via display density; the cast truncates, so 3 dp at density 1.5 gives 4.5
 * and becomes 4.
 */
package com.lanridor.shop.util;

import android.content.res.Resources;
import android.util.TypedValue;

public class DimenUtils {

    public static int dpToPx(int dp, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
