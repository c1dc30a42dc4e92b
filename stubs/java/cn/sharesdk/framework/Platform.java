// Stand-in for ShareSDK's Platform: a share completes with the params given; showUser signs in with the account set by ShareSDK.setAccount, else fails; results reach the listener on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    /** The stand-in signs in without a client app either way. */
    public void SSOSetting(boolean disabled) {
    }

    /** No platform's client app is installed beside the stand-in. */
    public boolean isClientValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in and reports the signed-in user (the stand-in knows no other user than that). */
    public void showUser(String account) {
        main.post(new Runnable() {
            @Override
            public void run() {
                PlatformDb signedIn = ShareSDK.account(name);
                if (signedIn == null) {
                    if (listener != null) {
                        listener.onError(Platform.this, ACTION_USER_INFOR,
                                new IllegalStateException("no " + name + " account to sign in with"));
                    }
                    return;
                }
                db.copy(signedIn);
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, db.toMap());
                }
            }
        });
    }

    public void removeAccount() {
        ShareSDK.setAccount(name, null, null, null, null);
        db.copy(null);
    }

    public PlatformDb getDb() {
        return db;
    }

    public void share(final ShareParams params) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>(params.params));
                }
            }
        });
    }

    public static class ShareParams {
        final HashMap<String, Object> params;

        public ShareParams(HashMap<String, Object> params) {
            this.params = params;
        }
    }
}
