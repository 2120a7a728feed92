// Stand-in for the ConvenientBanner library (a picture carousel): only the members the app calls.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
