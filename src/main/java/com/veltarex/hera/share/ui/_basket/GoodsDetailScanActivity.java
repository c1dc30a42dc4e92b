/*
 * Detail screen for browsing goods, built on GoodsDetailActivity. onCreate swaps in a bottom bar
 * with favorite, share, comment, add-to-cart and buy-now controls, and gives the popup a single
 * report entry. The buy buttons stay disabled until onDetailLoaded sees can_buy. Cart adds and
 * order previews go through AddCartCallback and PreviewOrderCallback, which open follow-up screens
 * for result. When either follow-up returns RESULT_OK, this screen finishes.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._goods.CommentListBean;
import com.veltarex.hera.share.dr._goods.DetailBean;
import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.hera.share.ui.views.OptionItem;
import com.veltarex.service.util.ServiceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailScanActivity extends GoodsDetailActivity {

    private TextView buyNowButton;
    private TextView addCartButton;

    private LinearLayout contactLayout;
    private LinearLayout commentLayout;

    private LinearLayout reportLayout;
    private TextView favText;
    private ImageView favIcon;

    @Override
    protected int getListType() {
        return 0;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bar is inflated with a null parent and attached only if the layout has a
        // bottom_layout container. Its views are bound and wired either way.
        final View bottomBar = LayoutInflater.from(this).inflate(R.layout.goods_detail_bottom_impl, null);
        this.favIcon = (ImageView) bottomBar.findViewById(R.id.bottom_favicon);
        this.favText = (TextView) bottomBar.findViewById(R.id.bottom_favtext);
        this.addCartButton = (TextView) bottomBar.findViewById(R.id.order_add_cart);
        this.buyNowButton = (TextView) bottomBar.findViewById(R.id.buy_now);
        this.commentLayout = (LinearLayout) bottomBar.findViewById(R.id.comment_layout);
        this.contactLayout = (LinearLayout) bottomBar.findViewById(R.id.contact_layout);
        this.reportLayout = (LinearLayout) bottomBar.findViewById(R.id.report_layout);
        this.commentLayout.setOnClickListener(this);
        this.contactLayout.setOnClickListener(this);
        this.reportLayout.setOnClickListener(this);
        // Both buy buttons start disabled and unclickable, so nothing can be bought before the
        // loaded detail reports can_buy.
        this.addCartButton.setEnabled(false);
        this.addCartButton.setClickable(false);
        this.buyNowButton.setEnabled(false);
        this.buyNowButton.setClickable(false);
        this.addCartButton.setOnClickListener(this);
        this.buyNowButton.setOnClickListener(this);
        final RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(R.id.bottom_layout);
        if (relativeLayout != null) {
            relativeLayout.removeAllViews();
            relativeLayout.addView(bottomBar);
        }
        // Popup picks go to ReportItemClickListener, and the menu holds only the report option.
        this.sharePopup.setOnItemClickListener(new ReportItemClickListener(this));
        this.setHeaderVisible(true);
        final List<OptionItem> menuItems = new ArrayList<OptionItem>();
        menuItems.add(new OptionItem(R.drawable.sign12, "举报"));
        this.sharePopup.setOptions(menuItems);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            default:
                super.onClick(view);
                break;
            case R.id.contact_layout:
                // Shares as the logged-in user: the owner's share item only for one's own goods.
                this.share(ServiceUtil.getLoginData(this).uid);
                break;
            // The report_layout view toggles the favorite state; onFavoriteChanged then updates
            // its icon and text.
            case R.id.report_layout:
                this.toggleFavorite();
                break;
            case R.id.comment_layout:
                // Starts a top-level comment, with no reply target, only when ensureLoggedIn
                // returns true.
                if (ServiceUtil.ensureLoggedIn(this)) {
                    replyTo((CommentListBean.DataBean) null);
                    break;
                }
                break;
            case R.id.order_add_cart:
                // On success, AddCartCallback opens the add-success screen with request code 2103.
                UPMy.getInstance().cart_add(this, this.goodsId, new AddCartCallback(this, this));
                break;
            case R.id.buy_now:
                this.previewOrder(view.getContext(), this.goodsId);
                break;
        }
    }

    private void previewOrder(Context context, String goodsId) {
        // The preview body is a one-item array under "goodsids", e.g. {"goodsids":["88"]} for
        // goods 88. A JSONException is only printed, and the request is still sent.
        final JSONObject post_data = new JSONObject();
        try {
            final JSONArray goodsids = new JSONArray();
            goodsids.put(goodsId);
            post_data.put("goodsids", goodsids);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        UPMy.getInstance().order_preview(context, post_data, new PreviewOrderCallback(this, context));
    }

    @Override
    protected void onDetailLoaded(DetailBean.ResultBean detailBean) {
        super.onDetailLoaded(detailBean);
        if (detailBean != null) {
            this.favIcon.setImageResource(detailBean.is_fav ? R.drawable.sign24 : R.drawable.sign23);
            this.favText.setText(detailBean.is_fav ? "已收藏" : "收藏");
            // can_buy sets both enabled and clickable on both buttons. A null detail leaves the
            // buttons as they were.
            this.addCartButton.setEnabled(detailBean.can_buy);
            this.addCartButton.setClickable(detailBean.can_buy);
            this.buyNowButton.setEnabled(detailBean.can_buy);
            this.buyNowButton.setClickable(detailBean.can_buy);
        }
    }

    @Override
    protected void onFavoriteChanged(boolean isSucc) {
        // isSucc is used directly as the new favorite state, showing the same icon and text that
        // is_fav true gives in onDetailLoaded.
        this.favIcon.setImageResource(isSucc ? R.drawable.sign24 : R.drawable.sign23);
        this.favText.setText(isSucc ? "已收藏" : "收藏");
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 2103 comes from the add-success screen and 2104 from the buy
                // screen; either one returning RESULT_OK closes this detail.
                case 2103:
                case 2104: {
                    this.finish();
                    break;
                }
            }
        }
    }
}
