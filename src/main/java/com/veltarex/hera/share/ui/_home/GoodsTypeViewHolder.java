/*
 * Binds one goods type cell: it loads the type icon into an image, shows the type name, and on tap
 * opens the search screen with that type. The constructor sizes the cell to a quarter of the
 * screen width, so four cells fit in one row. It then derives the icon height from that width.
 */
package com.veltarex.hera.share.ui._home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.service.dr.dao.GoodsTypeResultBean;

import g.api.tools.adapter.ClickableViewHolder;

public class GoodsTypeViewHolder extends ClickableViewHolder<GoodsTypeResultBean> {
    private ImageView icon;
    private TextView name;
    LinearLayout layout;
    private DisplayImageOptions imageOptions;
    public GoodsTypeViewHolder(View itemView, DisplayImageOptions imageOptions) {
        super(itemView);
        this.imageOptions = imageOptions;
        layout = (LinearLayout) itemView.findViewById(R.id.ll_goods_type_item);
        icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        name = (TextView) itemView.findViewById(R.id.tv_text);

        // 条目宽
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        // For example, a 1080 px wide screen gives 270 px per cell; the float division keeps the
        // fraction until the cast truncates it.
        layoutParams.width = (int) (itemView.getContext().getResources().getDisplayMetrics().widthPixels / 4.0f);
        // icon高
        LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
        // With a 10 px divider, 270 - 40 leaves an icon 230 px tall.
        iconParams.height = (int) (layoutParams.width - 4*itemView.getContext().getResources().getDimension(R.dimen.list_divide_size));
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public void onItemClick(View v, GoodsTypeResultBean goodsTypeBean) {
        Intent intent = new Intent(v.getContext(), SearchGoodsPreActivity.class);
        // CLEAR_TOP reuses a search screen already in the task and closes any activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(SearchGoodsPreActivity.TYPE_KEY,goodsTypeBean);
        v.getContext().startActivity(intent);
    }

    @Override
    protected void onBind(GoodsTypeResultBean data) {
        ImageLoader.getInstance().displayImage(data.getIco(),icon,imageOptions);
        name.setText(data.getTypename());
    }
}
