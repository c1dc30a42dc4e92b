/*
 * Row holder for an order's comment line in the purchase list.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr.bean.GoodsBuyBean;
import g.api.tools.adapter.LayoutHolder;

class CommentHolder2 extends LayoutHolder {
    private TextView commentText;

    public CommentHolder2(Context context, View.OnClickListener itemCheckListener) {
        super(context);

        commentText = (TextView) findView(R.id.item_comment_text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_shopping_car_comment;
    }

    public void bindData(GoodsBuyBean basketItem, int pos) {
        // Rows built with an empty comment show blank text until CommentCallback stores the typed
        // value.
        commentText.setText(basketItem.comment);
    }
}
