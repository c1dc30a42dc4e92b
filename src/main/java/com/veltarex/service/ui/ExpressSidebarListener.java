/*
 * Moves the express list to the section of the letter touched on the side bar, using only the
 * first character of the letter string.
 */
package com.veltarex.service.ui;

import g.api.views.listviewsidebar.ListViewSideBar;

class ExpressSidebarListener implements ListViewSideBar.OnTouchingLetterChangedListener {
    final DataSelectExpressFragment fragment;

    ExpressSidebarListener(DataSelectExpressFragment dataSelectExpressFragment) {
        fragment = dataSelectExpressFragment;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = fragment.contactAdapter.getPositionForSection(s.charAt(0));
        // A value of -1 means no section starts with that letter, so the list stays where it is.
        if (position != -1) {
            fragment.contactListView.setSelection(position);
        }
    }
}
