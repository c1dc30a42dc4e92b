/*
 * Routes taps on the profile menu. Each view's tag holds its menu index as text, the index picks a
 * screen, and the entry of MeFragment.menuTitles at that index becomes the screen's title. Most
 * entries first call ServiceUtil.ensureLoggedIn and stop when it returns false, while the friend
 * list and settings entries skip that check. Any other index shows a not-supported message.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.service.util.ServiceUtil;

import g.api.app.FragmentShellActivity;

class MeFragmentClickListener implements View.OnClickListener {

    final MeFragment fragment;

    MeFragmentClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag must exist and parse as an int: a tag of "7" leads to the sent-orders screen,
        // while a missing or non-numeric tag throws before any case runs.
        int position = Integer.parseInt(v.getTag().toString());
        switch (position) {
            case 1:
                if (ServiceUtil.ensureLoggedIn(fragment.getActivity())) {
                    // The uid from the stored login data picks the home page that opens, so the
                    // user's own profile is shown.
                    AppDialog.openUserHome(fragment.getActivity(),
                            ServiceUtil.getLoginData(fragment.getActivity()).uid);
                }
                break;
            // Cases 7 and 9 open the same OrderTabActivity and differ only in ORDER_TYPE: SEND
            // here, RECEIVE for 9.
            case 7:
                if (ServiceUtil.ensureLoggedIn(v.getContext())) {
                    Intent releasedIntent = new Intent(v.getContext(), OrderTabActivity.class);
                    releasedIntent.putExtra("title", MeFragment.menuTitles[position]);
                    // FLAG_ACTIVITY_CLEAR_TOP makes Android clear the activities above an existing
                    // instance of the target in this task instead of stacking a new one on top.
                    releasedIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    releasedIntent.putExtra("ORDER_TYPE", OrderFragment.OrderType.SEND);
                    fragment.startActivity(releasedIntent);
                }
                break;
            case 9:
                if (ServiceUtil.ensureLoggedIn(v.getContext())) {
                    Intent purchasedIntent = new Intent(v.getContext(), OrderTabActivity.class);
                    purchasedIntent.putExtra("title", MeFragment.menuTitles[position]);
                    purchasedIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    purchasedIntent.putExtra("ORDER_TYPE", OrderFragment.OrderType.RECEIVE);
                    fragment.startActivity(purchasedIntent);
                }
                break;
            case 11:
                if (ServiceUtil.ensureLoggedIn(v.getContext())) {
                    Bundle favBundle = new Bundle();
                    favBundle.putString("title",
                            MeFragment.menuTitles[position]);
                    // FragmentShellActivity.createIntent builds an intent that hosts
                    // MeCollectFragment with the title bundle. When it returns null, no screen
                    // opens.
                    Intent collectIntent = FragmentShellActivity.createIntent(v.getContext(),
                            MeCollectFragment.class, favBundle);
                    if (null != collectIntent) {
                        fragment.startActivity(collectIntent);
                    }
                }
                break;
            case 5:
                if (ServiceUtil.ensureLoggedIn(v.getContext())) {
                    Intent upshelfIntent = new Intent(v.getContext(), MePublishTabActivity.class);
                    upshelfIntent.putExtra("title",
                            MeFragment.menuTitles[position]);
                    upshelfIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    fragment.startActivity(upshelfIntent);
                }
                break;
            case 15:
                if (ServiceUtil.ensureLoggedIn(v.getContext())) {
                    Intent priceIntent = new Intent(v.getContext(), MePriceTabActivity.class);
                    priceIntent.putExtra("title",
                            MeFragment.menuTitles[position]);
                    priceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    fragment.startActivity(priceIntent);
                }
                break;
            case 19:
                Intent friendIntent = new Intent(v.getContext(), MeFriendActivity.class);
                friendIntent.putExtra("title", MeFragment.menuTitles[position]);
                friendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.startActivity(friendIntent);
                break;
            case 23:
                Bundle setBundle = new Bundle();
                setBundle.putString("title", MeFragment.menuTitles[position]);
                // Settings use the same shell-activity route as favourites but open without a
                // login check.
                Intent setIntent = FragmentShellActivity.createIntent(v.getContext(),
                        SetFragment.class, setBundle);
                if (null != setIntent) {
                    fragment.startActivity(setIntent);
                }
                break;
            default:
                AppDialog.showNotSupported(v.getContext());
                break;
        }
    }

}
