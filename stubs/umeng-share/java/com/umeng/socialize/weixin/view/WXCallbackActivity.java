// Replacement for umeng share's WXCallbackActivity (share-wx, not served). WeChat starts this activity
// (through the app's WXEntryActivity, which adds nothing) with the answer to a share or login; the real one
// passes it to umeng share's WeChat handler. This app sets up no umeng share session, so there is nothing to
// hand the answer to: the stand-in is a plain Activity that closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
