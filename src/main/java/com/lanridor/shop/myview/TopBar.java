/*
 * Title bar that inflates R.layout.topbar into itself and offers setters for the title text, the
 * left image and the left image's click listener.
 */
package com.lanridor.shop.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanridor.shop.R;

/**
 * 标题栏：左侧返回图标(topbar_leftimage)与标题
 */
public class TopBar extends RelativeLayout {
    private final ImageView leftImage;
    private final TextView title;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Using this as the root attaches the inflated views, so the findViewById calls below find
        // topbar_leftimage and topbar_title; a layout lacking either id leaves that field null and
        // its setter then throws.
        LayoutInflater.from(context).inflate(R.layout.topbar, this);
        leftImage = (ImageView) findViewById(R.id.topbar_leftimage);
        title = (TextView) findViewById(R.id.topbar_title);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setLeftImage(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftImageListener(OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }
}
