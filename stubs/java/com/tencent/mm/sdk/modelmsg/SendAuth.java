// Stand-in for the WeChat open SDK (a sign-in and pay service that can't be had here): only the members the app calls.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth {

    public static class Resp extends BaseResp {
        public static final int TYPE = 1;

        /**
         * The one-time code that the app trades for an access token.
         */
        public String code;

        public Resp() {
            super(TYPE);
        }
    }
}
