/*
 * Lists a goods detail page in one ListView: a header row bound from the DetailBean, then the
 * comments held in the base adapter's list, then an optional footer. Rows are offset by one for
 * the header, so getComment(position - 1) maps a row to its comment and returns null outside the
 * comment range. setComments sets both the comments and whether the footer row exists, while
 * setDetail and setCurrentUid only store values read on the next getView or swipe check.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._goods.CommentListBean;
import com.veltarex.hera.share.dr._goods.DetailBean;
import com.veltarex.service.util.ServiceUtil;

import g.api.tools.GenericTypeUtils;
import g.api.views.swipelistview.SwipeListAdapter;

import java.util.List;

public class GoodsDetailAdapter extends SwipeListAdapter {

	private DetailBean.ResultBean goods;
	private boolean hasFooter = false;
	private String currentUid;
	/**
	 * One listener serves every comment avatar; it reads the uid each avatar carries as its tag.
	 */
	private View.OnClickListener userClickListener = new CommentUserClickListener(this);
	private View.OnClickListener actionListener;
	
	private int detailType;

	public GoodsDetailAdapter(Context context, int detailType) {
		super(context);
		this.detailType = detailType;
	}

	@Override
	public int getCount() {
		// Example: 5 comments with a footer give 7 rows: 0 is the header, 1 to 5 are comments and
		// 6 is the footer.
		return (getDataCount() + 1) + (hasFooter? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		// Row 0 yields null, and so does the footer row, because getComment then gets an index
		// equal to the comment count.
		return position > 0? getComment(position - 1) : null;
	}

	public void setDetail(DetailBean.ResultBean goods) {
		this.goods = goods;
	}
	
	public DetailBean.ResultBean getDetail() {
		return goods;
	}

	public void setComments(List<CommentListBean.DataBean> list, boolean canViewMore) {
		super.setData(list);
		// canViewMore decides whether getCount adds the footer row and getItemViewType reports
		// type 2 for the last row.
		this.hasFooter = canViewMore;
	}
	
	public void setActionListener(View.OnClickListener actionListener) {
		this.actionListener = actionListener;
	}

	public void setCurrentUid(String uid) {
		this.currentUid = uid;
	}

	@Override
	public boolean isSwipeEnabled(int position) {
		// Only comments written by the current user can be swiped; a null currentUid matches
		// nothing because equals(null) is false.
		if (getItemViewType(position) == 1) {
			CommentListBean.DataBean comment = getComment(position - 1);
			if (comment != null && comment.uid.equals(currentUid)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// The last row is the footer only when hasFooter is set; without it the last row is a
		// comment.
		return position == 0? 0 : (position == getCount() - 1 && hasFooter? 2 : 1);
	}

	@Override
	public boolean isEnabled(int position) {
		int type = getItemViewType(position);
		// The header row is not clickable; comments and the footer are.
		return type != 0;
	}

	public CommentListBean.DataBean getComment(int position) {
		// The cast is needed because the base adapter is used without a type argument; positions
		// at or beyond getDataCount yield null.
		return position < getDataCount()? (CommentListBean.DataBean) list.get(position) : null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch (getItemViewType(position)) {
			case 0:
				GoodsDetailHeaderView2 holder0;
				if (convertView == null) {
					holder0 = new GoodsDetailHeaderView2(context, detailType, actionListener);
					convertView = holder0.getContentView();
					convertView.setTag(holder0);
				} else {
					holder0 = (GoodsDetailHeaderView2) convertView.getTag();
				}
				// Until setDetail is called the header view is created but left unbound.
				if (goods != null){
					holder0.bindDetail(goods);
				}
				break;

			case 2:
				FooterHolder holder1;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.goods_detail_footer, null);
					holder1 = new FooterHolder();
					holder1.headerLayout = (RelativeLayout) convertView.findViewById(R.id.footer_header);
					holder1.hintText = (TextView) convertView.findViewById(R.id.hint_text);
					convertView.setTag(holder1);
				} else {
					holder1 = (FooterHolder) convertView.getTag();
				}
				holder1.headerLayout.setVisibility(hasFooter? View.VISIBLE : View.GONE);
				holder1.hintText.setVisibility(hasFooter? View.VISIBLE : View.GONE);
				break;

			default:
				CommentHolder holder2;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.goods_detail_comment_item, null);
					holder2 = new CommentHolder();
					holder2.avatarView = (ImageView) convertView.findViewById(R.id.head_image);
					holder2.tagText = (TextView) convertView.findViewById(R.id.hint_text);
					holder2.nameText = (TextView) convertView.findViewById(R.id.uname);
					holder2.timeText = (TextView) convertView.findViewById(R.id.time_text);
					holder2.contentText = (TextView) convertView.findViewById(R.id.comment_content);
					// The listener is attached once when the row is created; each bind only
					// refreshes the tag it reads.
					holder2.avatarView.setOnClickListener(userClickListener);
					convertView.setTag(holder2);
				} else {
					holder2 = (CommentHolder) convertView.getTag();
				}
				CommentListBean.DataBean comment = getComment(position - 1);
				ServiceUtil.displayImage2(holder2.avatarView, comment.uheader, GenericTypeUtils.dp2px(context, 18.0F), true);
				holder2.nameText.setText(comment.uname);
				holder2.avatarView.setTag(comment.uid);
				// The hint tag shows only on the first comment, which sits at row 1.
				holder2.tagText.setVisibility((position - 1 == 0)? View.VISIBLE : View.GONE);
				String reply;
				// A non-empty puid marks a reply, so the text gains a reply-to prefix with puname;
				// both branches parse the text as HTML.
				if (comment.puid != null && !comment.puid.equals("")) {
					reply = "回复@" + comment.puname + ":" + comment.content;
					holder2.contentText.setText(Html.fromHtml(reply));
				} else {
					holder2.contentText.setText(Html.fromHtml(comment.content));
				}
				// writetime is shown as year-month-day.
				holder2.timeText.setText(GenericTypeUtils.formatTime(comment.writetime, null, "yyyy-MM-dd"));
				break;
		}

		return convertView;
	}
}
