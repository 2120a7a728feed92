/*
 * A single row layout shared by the lists, with an image, a name and a price slot, filled in
 * through bind.
 */
package com.lanridor.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanridor.shop.R;

/**
 * 图片、名称、价格的列表项，各列表共用
 */
public class GoodsViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView name;
    public final TextView price;

    public GoodsViewHolder(ViewGroup parent) {
        // Passing the parent gives the inflated row its layout params. attachToRoot is false
        // because RecyclerView adds the view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
        image = (ImageView) itemView.findViewById(R.id.iv_item_image);
        name = (TextView) itemView.findViewById(R.id.tv_item_name);
        price = (TextView) itemView.findViewById(R.id.tv_item_price);
    }

    /**
     * imageUrl为null时不显示图片
     */
    public void bind(String imageUrl, String nameText, String priceText) {
        // Visibility is set on every bind, so a recycled row that hid its image shows it again
        // when the next item has a URL. A null URL skips Glide entirely.
        image.setVisibility(imageUrl == null ? View.GONE : View.VISIBLE);
        if (imageUrl != null) {
            Glide.with(itemView.getContext()).load(imageUrl).placeholder(R.drawable.empty_home_two).into(image);
        }
        name.setText(nameText);
        price.setText(priceText);
    }
}
