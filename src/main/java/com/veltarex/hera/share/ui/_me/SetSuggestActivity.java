/*
 * Feedback form with a text field capped at 150 in length, an optional contact field and a photo
 * grid set to four items. Submitting sends them to the store service, and a callback shows
 * progress, thanks the user and closes the screen. The photo grid relies on this activity to
 * forward list-dialog picks and successful activity results to it.
 */
package com.veltarex.hera.share.ui._me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.photo.PhotoSelectGridView;
import com.veltarex.sdl.listener.ListDialogListener;
import com.veltarex.service.dr._store.UPStore;
import com.veltarex.service.ui.views.MyDetailEditView;
import com.veltarex.service.ui.views.XEditText;

import g.api.app.AbsBaseActivity;
import g.api.tools.GenericTypeUtils;

public class SetSuggestActivity extends AbsBaseActivity implements
        ListDialogListener {
    private String                   title;
    private PhotoSelectGridView      photoGrid;
    private MyDetailEditView         contentEdit;
    private XEditText                contactEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_suggest);
        title = getIntent().getStringExtra("TITLE");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onActivityStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onActivityEnd(this);
    }

    private void initViews() {
        TextView tv = (TextView) findViewById(R.id.tv_title);
        tv.setText(title);
        findViewById(R.id.img_back).setOnClickListener(
                new SetSuggestBackListener(SetSuggestActivity.this));
        findViewById(R.id.btn_done).setOnClickListener(
                new SetSuggestSubmitListener(SetSuggestActivity.this));
        contentEdit = (MyDetailEditView) findViewById(R.id.edit);
        contentEdit.setMaxLength(150);
        contentEdit.getEditText().setHint("意见建议");
        contentEdit.getEditText().setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(
                        R.dimen.class_edit_topic_tips_title_textsize));
        photoGrid = (PhotoSelectGridView) findViewById(R.id.grid_pic);
        // Four columns share the screen width minus 60 dp, with 1 px taken off each item. For
        // example, 1080 px wide with 60 dp = 180 px gives (1080 − 180) / 4 − 1 = 224.
        photoGrid.setItemWidth((getResources().getDisplayMetrics().widthPixels
                - GenericTypeUtils.dp2px(SetSuggestActivity.this, 60.0F)) / 4 - 1);
        photoGrid.setTotalNum(4);
        // The grid gets this activity as its holder; onListItemSelected and onActivityResult below
        // forward to it.
        photoGrid.setHolder(SetSuggestActivity.this);
        photoGrid.setIsAllowEdit(true);
        contactEdit = (XEditText) findViewById(R.id.edt_contact);
    }

    final void submitSuggest() {
        String content = GenericTypeUtils
                .getText(contentEdit.getEditText(), null);
        // getText is given null as its fallback here, and a null result stops the submit with a
        // toast; the contact text instead falls back to an empty string.
        if (content == null) {
            GenericTypeUtils.showToast(
                    SetSuggestActivity.this, "您没有填写任何意见");
            return;
        }
        // The same activity serves as the callback's owner and as its context.
        UPStore.getInstance().suggest_submit(
                5,
                content,
                GenericTypeUtils.getText(
                        contactEdit.getEditText(), ""),
                photoGrid.getDatas(),
                new SetSuggestGsonCallBack(
                        SetSuggestActivity.this,
                        SetSuggestActivity.this));
    }

    @Override
    public void onListItemSelected(CharSequence chars, int offset, int length) {
        // Both forwarding methods check photoGrid for null because it is assigned only in
        // initViews.
        if (photoGrid != null)
            photoGrid.onListItemSelected(chars, offset,
                    length);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results reach the grid and the base class; cancelled or failed results
        // are dropped here.
        if (resultCode == Activity.RESULT_OK) {
            if (photoGrid != null)
                photoGrid.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
