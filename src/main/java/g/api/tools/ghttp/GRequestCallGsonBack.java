/*
 * HTTP callback that uses Gson to turn a successful response string into an object of its type
 * argument and hands that object to onSuccess(T). Any exception along the way goes to onError,
 * which prints and logs it.
 */
package g.api.tools.ghttp;

import android.content.Context;

import com.google.gson.Gson;

import g.api.tools.GenericTypeUtils;

import java.io.Serializable;

public abstract class GRequestCallGsonBack<T> extends HttpCallback implements Serializable {

    public GRequestCallGsonBack(Context context) {
        super(context);
    }

    @Override
    public void onLoading(long arg0, long arg1, boolean arg2) {
    }

    @Override
    public final void onSuccess(String msg) {
        try {
            // The class comes from this instance through GenericTypeUtils. A failure in the
            // lookup, the cast, the parse, or the subclass's own onSuccess(T) is caught below and
            // sent to onError.
            Class<T> t = (Class<T>) GenericTypeUtils.getTypeArgument(this, 0);
            T obj = new Gson().fromJson(msg, t);
            onSuccess(obj);
        } catch (Exception e) {
            onError(e);
        }
    }

    public void onError(Exception e) {
        e.printStackTrace();
        HttpLog.logError(e);
    }

    @Override
    public void onFailure(String msg) {

    }

    public abstract void onSuccess(T data);
}
