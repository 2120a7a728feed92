/*
 * NestedScrollView that adds no behavior and keeps only the constructor used for XML inflation.
 */
package com.lanridor.shop.myview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
