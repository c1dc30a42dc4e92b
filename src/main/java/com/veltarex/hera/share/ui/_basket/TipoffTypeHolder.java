/*
 * Binds one report type row and mirrors the row's checked state onto its check icon. The content
 * view is the SingleSelectView passed in, so the views are looked up inside it and the holder
 * registers itself as that view's toggle listener.
 */
package com.veltarex.hera.share.ui._basket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._goods.TipoffBean;
import com.veltarex.service.ui.views.OnToggleListener;
import com.veltarex.service.ui.views.SingleSelectView;

import g.api.tools.adapter.LayoutHolder;

class TipoffTypeHolder extends LayoutHolder implements OnToggleListener {

    private TextView typeText;
    private TextView selectedHint;
    private ImageView checkIcon;

    public TipoffTypeHolder(SingleSelectView selectView) {
        super(selectView.getContext());
        setContentView(selectView);

        typeText = (TextView) findView(R.id.tipoff_type);
        selectedHint = (TextView) findView(R.id.hint_text);
        checkIcon = (ImageView) findView(R.id.item_checkbox);
        selectView.setOnCheckListener(this);
    }

    @Override
    protected int getLayoutId() {
        // No layout id is given here; the content view comes from setContentView in the
        // constructor.
        return 0;
    }

    public void bindItem(TipoffBean.ResultBean item, boolean padded) {
        typeText.setText(item.typename);
        // The hint shows only when padded is true, which TipoffTypeAdapter passes for every row
        // except the last.
        selectedHint.setVisibility(padded? View.VISIBLE : View.GONE);
    }

    @Override
    public void onToggle(View buttonView, boolean isChecked) {
        // The icon's selected state follows each toggle of the row.
        checkIcon.setSelected(isChecked);
    }
}
