/*
 * Over variant: it uses list type 3, ignores taps on comment rows and hides the share button and
 * back icon.
 */
package com.veltarex.hera.share.ui._basket;

import android.os.Bundle;

public class GoodsDetailOverActivity extends GoodsDetailActivity{
    @Override
    protected int getListType() {
        return 3;
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Must follow super.onCreate, which looks up both views.
        setHeaderVisible(false);
    }

    @Override
    protected void replyToComment(int position) {
    }
}
