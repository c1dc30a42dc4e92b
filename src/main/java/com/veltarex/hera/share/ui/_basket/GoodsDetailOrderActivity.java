/*
 * Order variant: it uses list type 1 and ignores taps on comment rows. When request 2102 returns
 * RESULT_OK, it passes RESULT_OK on as its own result and reloads the detail.
 */
package com.veltarex.hera.share.ui._basket;

import android.app.Activity;
import android.content.Intent;

public class GoodsDetailOrderActivity extends GoodsDetailActivity {
    @Override
    protected int getListType() {
        return 1;
    }

    @Override
    protected void replyToComment(int position) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2102:
                    setResult(RESULT_OK);
                    refreshLayout.autoRefresh();
                    break;
            }
        }
    }
}
