/*
 * Builds a cancelable dialog, centered in its window, from the loading_dialog layout. Its status
 * text is either hidden or shows a message. On API 11 and up the message gets animated trailing
 * dots from JumpingBeans; on older versions three static dots are appended instead. A null or
 * empty message falls back to a fixed default text.
 */
package com.veltarex.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, boolean isUseMessage, String message) {
        super(context, R.style.loading_dialog);
        setupViews(context, isUseMessage, message);
    }

    private void setupViews(Context context, boolean isUseMessage, String message) {
        setContentView(R.layout.loading_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        this.setCancelable(true);
        // The back key can dismiss the dialog, but a touch outside its window cannot.
        this.setCanceledOnTouchOutside(false);

        TextView loadingText = (TextView) findViewById(R.id.loading_status);
        if (isUseMessage) {
            loadingText.setVisibility(View.VISIBLE);
            // Both branches apply the same default; only the dots differ between API levels.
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

}
