// Stand-in for ShareSDK's WechatHandlerActivity: hands a request from WeChat (its intent, extras below) to the hooks, then finishes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    /** REQUEST_GET_MESSAGE or REQUEST_SHOW_MESSAGE. */
    public static final String EXTRA_REQUEST = "wx_request";
    public static final String REQUEST_GET_MESSAGE = "get_message";
    public static final String REQUEST_SHOW_MESSAGE = "show_message";
    /** When present, the message carries a WXAppExtendObject with this extInfo. */
    public static final String EXTRA_EXT_INFO = "wx_ext_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        WXMediaMessage msg = new WXMediaMessage();
        if (intent.hasExtra(EXTRA_EXT_INFO)) {
            WXAppExtendObject object = new WXAppExtendObject();
            object.extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
            msg.mediaObject = object;
        }
        String request = intent.getStringExtra(EXTRA_REQUEST);
        if (REQUEST_GET_MESSAGE.equals(request)) {
            onGetMessageFromWXReq(msg);
        } else if (REQUEST_SHOW_MESSAGE.equals(request)) {
            onShowMessageFromWXReq(msg);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
