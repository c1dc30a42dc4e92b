/*
 * Finishes the activity that hosts the QR fragment when tapped.
 */
package com.veltarex.hera.share.ui._me;

import android.view.View;

class MeFriendMyCodeCloseListener implements View.OnClickListener {
    final MeFriendMyCodeFragment fragment;

    MeFriendMyCodeCloseListener(MeFriendMyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity is null once the fragment is detached, so a late tap does nothing.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
