/*
 * The setters store each part and return this for chaining. create lays out a vertical column:
 * title, message, list, then button row, skipping any part left null. Each call to create builds
 * new views from the stored parts.
 */
package com.veltarex.sdl.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Collects what a dialog shows (title, message, list items, buttons) and makes its content view.
 * The button listeners decide themselves whether the dialog closes.
 */
public class DialogBuilder {
    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private CharSequence[] items;
    private AdapterView.OnItemClickListener itemClickListener;
    private CharSequence positiveText;
    private View.OnClickListener positiveListener;
    private CharSequence negativeText;
    private View.OnClickListener negativeListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setItems(CharSequence[] items, AdapterView.OnItemClickListener listener) {
        this.items = items;
        this.itemClickListener = listener;
        return this;
    }

    public DialogBuilder setPositiveButton(CharSequence text, View.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(CharSequence text, View.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public View create() {
        // 16 dp in pixels. Example: density 2.0 gives 32 px on three sides and 16 px at the
        // bottom.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setTextSize(18);
            titleView.setText(title);
            // Half the padding separates the title from what follows; the message gets the full
            // padding below it.
            titleView.setPadding(0, 0, 0, pad / 2);
            root.addView(titleView);
        }
        if (message != null) {
            TextView messageView = new TextView(context);
            messageView.setTextSize(16);
            messageView.setText(message);
            messageView.setPadding(0, 0, 0, pad);
            root.addView(messageView);
        }
        if (items != null) {
            ListView listView = new ListView(context);
            listView.setAdapter(new ArrayAdapter<CharSequence>(context,
                    android.R.layout.simple_list_item_1, items));
            // The listener may be null, and then tapping an item does nothing.
            listView.setOnItemClickListener(itemClickListener);
            root.addView(listView);
        }
        // The row appears only when at least one button text is set. A button whose listener is
        // null still shows but does nothing.
        if (positiveText != null || negativeText != null) {
            LinearLayout buttons = new LinearLayout(context);
            // Children line up at the end edge. The negative button is added first, so it sits
            // before the positive one.
            buttons.setGravity(Gravity.END);
            if (negativeText != null) {
                buttons.addView(createButton(negativeText, negativeListener));
            }
            if (positiveText != null) {
                buttons.addView(createButton(positiveText, positiveListener));
            }
            root.addView(buttons);
        }
        return root;
    }

    private Button createButton(CharSequence text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
