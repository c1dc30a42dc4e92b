/*
 * A RelativeLayout that inflates loading_icon into itself and switches between a loading message
 * and a result text. setLoading always hides the result and then either hides the message or shows
 * it. The message is animated with JumpingBeans on API 11 and up and given static dots below that.
 * setResult reveals the result text. Click listeners go to the result view, not to the layout
 * itself.
 */
package com.veltarex.loading;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LoadingLayout extends RelativeLayout {

    private TextView loadingText;
    private TextView resultText;

    public LoadingLayout(Context context) {
        super(context);
        initView(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Every constructor calls this, so both text fields are set before any public method runs; the
     * inflated layout must contain both ids.
     */
    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.loading_icon, this);
        loadingText = (TextView) findViewById(R.id.loading_status);
        resultText = (TextView) findViewById(R.id.loading_result);
    }

    public void setLoading(boolean loading, String message) {
        resultText.setVisibility(View.GONE);

        if (loading) {
            loadingText.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT >= 11) {
                if (null == message || message.equals("")) {
                    message = "加载中";
                }
                loadingText.setText(message);
                JumpingBeans.builder(loadingText).prepare().start();
            } else {
                if (null == message || message.equals("")) {
                    message = "加载中";
                }
                loadingText.setText(message + "...");
            }

        } else {
            loadingText.setVisibility(View.GONE);
        }
    }

    public void setResult(String text) {
        resultText.setVisibility(View.VISIBLE);
        resultText.setText(text);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Through the wrapper, a tap hides the result view, and the listener receives this layout
        // as its view argument.
        resultText.setOnClickListener(new ClickListenerWrapper(this, listener));
    }

}
