/*
 * Base for a row view that inflates a layout chosen by the subclass into itself, finds a text
 * child and an image child by ids the subclass gives, and fills them from XML attributes.
 * Subclasses supply only the three resource ids. The base constructor calls those getters before
 * the subclass constructor runs, so they must return constants and not depend on subclass fields.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltarex.hera.share.R;

public abstract class AbsBaseViewItem extends LinearLayout {
    protected Context context;
    protected TextView textView;
    protected ImageView imageView;

    public AbsBaseViewItem(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        initView(context, attrSet);
    }

    protected void initView(final Context context, final AttributeSet attrSet) {
        this.context = context;
        LayoutInflater.from(context).inflate(getLayoutResId(), this);
        textView = (TextView) findViewById(getTextViewResId());
        imageView = (ImageView) findViewById(getImageViewResId());

        if (attrSet != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrSet,
                    R.styleable.BaseViewItem);
            
            // Index 0 of the BaseViewItem styleable is the text and index 1 the image. A missing
            // image attribute gives -1, which setImageResource treats as no image.
            String text = ta.getString(0);
            int imageResId = ta.getResourceId(1, -1);
            
            // These go through the overridable setters, so a subclass override such as the tip's
            // suffix applies to XML values too.
            setText(text);
            setImageResource(imageResId);
            
            ta.recycle();
        }
    }

    protected abstract int getLayoutResId();

    protected abstract int getTextViewResId();

    protected abstract int getImageViewResId();

    public void setText(CharSequence text) {
        // Null text is ignored rather than clearing the view, and the call does nothing if the
        // layout has no text view.
        if (textView != null && text != null) {
            textView.setText(text);
        }
    }

    public void setImageResource(int resId) {
        if (imageView != null && resId != -1) {
            imageView.setImageResource(resId);
        }
    }

    public void setImageVisible(boolean visible) {
        if (imageView != null) {
            imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public TextView getTextView() {
        return textView;
    }

    public ImageView getImageView() {
        return imageView;
    }

}
