// Stand-in for the ConvenientBanner library (a picture carousel): only the members the app calls.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
