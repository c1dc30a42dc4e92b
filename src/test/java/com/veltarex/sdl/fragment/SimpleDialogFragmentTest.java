/*
 * Opens the main screen, stores a publish draft through the DAO, logs in and opens the publish
 * page. It then confirms the restore prompt that the page raises. The draft's name and price must
 * appear in the form's two fields, and the page must stay open.
 */
package com.veltarex.sdl.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.veltarex.hera.share.AppTestBase;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.ui.MainActivity;
import com.veltarex.service.bg.MobileDataService;
import com.veltarex.service.dr.dao.PublishDetailCacheBean;
import com.veltarex.service.util.DaoHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class SimpleDialogFragmentTest extends AppTestBase {

    /** The publish form's restore prompt (request 9529) answered "确定" fills the form from the stored draft. */
    @Test
    public void positiveButtonReachesTargetFragmentWithItsRequestCode() {
        MainActivity main = startMain();
        runService(MobileDataService.class);
        PublishDetailCacheBean draft = new PublishDetailCacheBean();
        draft.setGoodsname("旧书包");
        draft.setTypeid("2");
        draft.setNewlevel("九成新");
        draft.setPrice(5);
        draft.setSavetime("20250101120000");
        // The draft row is written before the publish page opens, so the page has a stored draft
        // to offer for restore when it starts.
        DaoHelper.insert(new DaoHelper(main).getDaoSession().getPublishDetailCacheBeanDao(), draft);
        login(main, "13800000001", "abc123");
        click(main, R.id.publish_button);
        FragmentActivity page = (FragmentActivity) follow(main);
        // Advances 400 ms of scheduled time so the prompt the page raises after opening is showing
        // before the latest dialog is read.
        idleFor(400);

        Dialog prompt = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // Collects every view in the dialog whose text matches 确定.
        prompt.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        // Keeping only Button instances stops a title or message with the same text from being
        // clicked; get(0) throws if no such button exists.
        found.removeIf(v -> !(v instanceof Button));
        found.get(0).performClick();
        idleFor(0);

        assertFalse(prompt.isShowing());
        assertEquals("旧书包", ((EditText) page.findViewById(R.id.publish_goods_common_edit)).getText().toString());
        // The price was stored as the number 5 and must come back as the text "5".
        assertEquals("5", ((EditText) page.findViewById(R.id.white_input_bkg)).getText().toString());
        assertFalse(page.isFinishing());
    }
}
