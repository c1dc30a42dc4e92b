/*
 * Handles back presses on the publish form: with unsaved input it shows a cancelable save-draft
 * prompt, offering confirm or don't save, and reports the press as handled; otherwise it reports
 * false.
 */
package com.veltarex.hera.share.ui._publish;

import com.veltarex.sdl.fragment.SimpleDialogFragment;
import com.veltarex.sdl.fragment.SimpleDialogBuilder;

import g.api.app.BackPressHandler;

class SaveDraftPromptHandler implements BackPressHandler {

    final PublishGoodsFragment fragment;

    SaveDraftPromptHandler(PublishGoodsFragment frg) {
        fragment = frg;
    }

    @Override
    public boolean handleBackPress() {
        boolean result = false;
        // The dialog targets the fragment with 9528, so its buttons reach
        // UpdateGoodsFragment.onDialogPositive and onDialogNegative under that code.
        if (fragment.hasUnsavedInput()) {
            ((SimpleDialogBuilder) ((SimpleDialogBuilder) ((SimpleDialogBuilder) SimpleDialogFragment
                    .createBuilder(fragment.getActivity(),
                            fragment.getFragmentManager())
                    .setMessage("是否保存草稿？").setCancelable(true))
                    .setCancelableOnTouchOutside(true))
                    .setTargetFragment(fragment, 9528))
                    .setPositiveButtonText("确定").setNegativeButtonText("不保存").show();
            // true only when the prompt was shown; without unsaved input the press is left to the
            // caller.
            result = true;
        }
        return result;
    }

}
