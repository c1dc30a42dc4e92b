/*
 * Binds one goods detail to the header row of the goods detail list. The constructor looks up the
 * views of the goods_detail_header2 layout and gives the favorite icon, contact icon and user
 * layout the same action listener; bindDetail then stores on those views, as tags, the data that
 * listener works from. detailType, fixed at construction, decides whether the usage section is
 * shown, and each bind fills the horizontal stats list with a new StatsAdapter.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._goods.DetailBean;
import com.veltarex.service.util.ServiceUtil;

import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.LayoutHolder;
import g.api.views.horizontalListView.HorizontalListView;

public class GoodsDetailHeaderView2 extends LayoutHolder {

	private Context context2;
	private TextView nameText;
	private TextView priceText;
	private TextView timeText;
	private TextView locationText;
	private TextView descriptionText;
	private LinearLayout userLayout;
	private ImageView avatarView;
	private TextView userNameText;
	private ImageView favoriteIcon;
	private ImageView contactIcon;
	private HorizontalListView statsList;
	private LinearLayout usageLayout;
	private TextView typeText;
	private TextView usagesText;
	private TextView commentCountText;
	
	private int detailType;

	public GoodsDetailHeaderView2(Context context, int detailType, View.OnClickListener actionListener) {
		super(context);
		this.context2 = context;
		this.detailType = detailType;
		
		nameText = (TextView) findView(R.id.goods_name);
		priceText = (TextView) findView(R.id.goods_price);
		timeText = (TextView) findView(R.id.publish_time);
		locationText = (TextView) findView(R.id.goods_location);
		descriptionText = (TextView) findView(R.id.goods_description);
		userLayout = (LinearLayout) findView(R.id.user_layout);
		avatarView = (ImageView) findView(R.id.head_image);
		userNameText = (TextView) findView(R.id.user_name);
		favoriteIcon = (ImageView) findView(R.id.item_focus_button);
		contactIcon = (ImageView) findView(R.id.option_share);
		statsList = (HorizontalListView) findView(R.id.stats_list);
		usageLayout = (LinearLayout) findView(R.id.usage_layout);
		typeText = (TextView) findView(R.id.goods_type);
		usagesText = (TextView) findView(R.id.goods_usages);
		commentCountText = (TextView) findView(R.id.comment_count);
		
		// All three views report to the same listener, each carrying its own tag data from
		// bindDetail.
		favoriteIcon.setOnClickListener(actionListener);
		contactIcon.setOnClickListener(actionListener);
		userLayout.setOnClickListener(actionListener);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.goods_detail_header2;
	}

	public void bindDetail(DetailBean.ResultBean goods) {
		priceText.setText(goods.price + "蟹仔");
		// A null or empty description shows a fixed fallback text instead.
		descriptionText.setText(!TextUtils.isEmpty(goods.description)? goods.description : "没有详情。");
		timeText.setText(GenericTypeUtils.formatTime(goods.publishtime, null, "yyyy-MM-dd"));
		String distance = AppDialog.getDistance(goods.local_lat, goods.local_lng);
		// The " • distance" suffix is appended only when getDistance returns a non-empty
		// string.
		locationText.setText(AppDialog.formatRegion(goods.local_region, true, true, true) + ((GenericTypeUtils.isEmpty(distance))? "" : (" • " + distance)));
		userLayout.setVisibility(View.VISIBLE);
		// The user layout carries the seller uid as its tag, and the favorite icon below carries
		// the whole goods bean.
		userLayout.setTag(goods.from_uid);
		// is_focussale picks the on or off favorite drawable.
		favoriteIcon.setImageResource(goods.is_focussale? R.drawable.icon_fav_on : R.drawable.icon_fav_off);
		favoriteIcon.setTag(goods);
		// The contact icon carries three keyed tags, the seller's uid, name and avatar, under the
		// share_title, share_content and share_url ids.
		contactIcon.setTag(R.id.share_title, goods.from_uid);
		contactIcon.setTag(R.id.share_content, goods.from_uname);
		contactIcon.setTag(R.id.share_url, goods.from_uheader);
		ServiceUtil.displayImage2(avatarView, goods.from_uheader, GenericTypeUtils.dp2px(context, 18.0f), true);
		userNameText.setText(goods.from_uname);
		commentCountText.setText("评论(" + goods.count_comment + ")");
        AppDialog.setGoodsName(nameText, goods.goodsname, goods.newlevel, goods.isfree);
		// Only type 2 shows the usage section with typename and usages; 0, 1 and 3 hide it, and
		// any other value leaves its visibility unchanged.
		switch (detailType) {
			case 0:
				usageLayout.setVisibility(View.GONE);
				break;
			case 1:
				usageLayout.setVisibility(View.GONE);
				break;
			case 2:
				usageLayout.setVisibility(View.VISIBLE);
				typeText.setText(goods.typename);
				usagesText.setText(goods.usages);
				break;
			case 3:
				usageLayout.setVisibility(View.GONE);
				break;
		}
		// Titles and counts are paired by index, so both arrays must keep the same six entries in
		// the same order; index 0 pairs stats_publish with count_publish.
		String[] titles = { context2.getString(R.string.stats_publish),
				context2.getString(R.string.stats_seal),
				context2.getString(R.string.stats_buy),
				context2.getString(R.string.stats_be_complained),
				context2.getString(R.string.stats_be_reported),
				context2.getString(R.string.stats_refused)
		};
		int[] counts = {goods.count_publish, goods.count_seal, goods.count_buy,
				goods.count_becompaint, goods.count_bereport, goods.count_refusedgoods};
		// A new StatsAdapter replaces the previous one on every bind.
		StatsAdapter adapter = new StatsAdapter(context2, titles, counts);
		statsList.setAdapter(adapter);
	}
}
