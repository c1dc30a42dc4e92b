/*
 * Shows a shopping basket as one flat list built from seller groups. Each group becomes a seller
 * header row, one row per goods item and a null spacer row. setResults keeps the grouped list in
 * items and hands the flattened rows to the base adapter. getItemKind maps each row to kind 1, 0
 * or 2, which decides view creation, tap enabling and swiping. Checkbox clicks flip isSelected on
 * the shared BasketBean rows, keep a seller's flag in step with its goods, then redraw;
 * removeItems edits the grouped list and rebuilds the flat rows through setResults.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._my.CartListBean;
import com.veltarex.hera.share.dr.bean.BasketBean;

import g.api.tools.GenericTypeUtils;
import g.api.views.swipelistview.SwipeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BasketAdapter extends SwipeListAdapter<BasketBean> implements View.OnClickListener {

    /**
     * Avatar options for seller headers, rounded by 10 dp converted to pixels in the constructor.
     */
    private DisplayImageOptions roundedImageOptions;
    private DisplayImageOptions imageOptions = AppDialog.getImageOptions();

    /**
     * Grouped source list as last passed to setResults; null until the first call, and afterwards
     * non-null because setResults swaps null for an empty list.
     */
    private List<CartListBean.ResultBean> items;

    public BasketAdapter(Context context) {
        super(context);
        roundedImageOptions = AppDialog.getRoundedImageOptions(GenericTypeUtils.dp2px(context, 10.0F));
    }

    /**
     * Example: seller A with two goods and seller B with one become seven rows A, A1, A2, null, B,
     * B1, null, of kinds 1, 0, 0, 2, 1, 0, 2. Every block ends in a null spacer, which getView
     * relies on when it looks one row past a goods row.
     */
    private List<BasketBean> flattenItems(List<CartListBean.ResultBean> data) {
        List<BasketBean> list = new ArrayList<BasketBean>();
        for (CartListBean.ResultBean seller : data) {
            String uid = seller.from_uid;
            String uname = seller.from_uname;
            String avatar = seller.from_uheader;
            list.add(new BasketBean(uid, uname, avatar));

            for (CartListBean.DataBean goods : seller.goods) {
                list.add(new BasketBean(uid, uname, avatar, goods));
            }

            // 占位；显式指定为null
            list.add(null);
        }
        return list;
    }

    /**
     * 设置数据项
     */
    public void setResults(List<CartListBean.ResultBean> results) {
        // Swapping null for an empty list keeps items non-null for getGoodsCount and removeItems.
        if (results == null) {
            results = new ArrayList<CartListBean.ResultBean>();
        }
        this.items = results;
        setData(flattenItems(results));
    }

    /**
     * 返回真实的商品数量
     */
    public int getGoodsCount() {
        // Counts from the grouped list, so header and spacer rows are left out; for the A/B
        // example it returns 3 while the flat list holds 7 rows.
        int count = 0;
        if (items != null) {
            for (CartListBean.ResultBean seller : items) {
                count += seller.goods.size();
            }
        }
        return count;
    }

    /**
     * 返回被选中的商品项
     */
    public List<BasketBean> getSelectedItems() {
        List<BasketBean> list = new ArrayList<BasketBean>();
        for (BasketBean bean : getData()) {
            // getItemKind is checked first so null spacer rows are rejected before isSelected
            // would be read on them.
            if (getItemKind(bean) == 0 && bean.isSelected) {
                // 只有商品才需要处理
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 移除指定的数据项
     */
    public void removeItems(List<BasketBean> list) {
        // Each chosen row is matched to its seller by from_uid, and the DataBean it holds is then
        // removed from that seller's goods through removeAll, which compares with equals.
        for (CartListBean.ResultBean seller : items) {
            List<CartListBean.DataBean> removal = new ArrayList<CartListBean.DataBean>();
            for (BasketBean bean : list) {
                if (seller.from_uid.equals(bean.from_uid)) {
                    removal.add(bean.data);
                }
            }

            // 移除指定的商品项
            seller.goods.removeAll(removal);
        }

        // 移除空项
        List<CartListBean.ResultBean> removal = new ArrayList<CartListBean.ResultBean>();
        // Sellers left without goods are dropped so no header stands alone; they are collected
        // first because removing from items inside a for-each over it would throw
        // ConcurrentModificationException.
        for (CartListBean.ResultBean seller : items) {
            if (seller.goods.size() == 0) {
                removal.add(seller);
            }
        }
        items.removeAll(removal);

        // 设置数据项
        setResults(items);
    }

    @Override
    public boolean isEnabled(int position) {
        // Only goods rows react to taps; seller headers and spacers are disabled.
        return getItemViewType(position) == 0;
    }

    @Override
    public int getViewTypeCount() {
        // Three view types, one for each kind 0, 1 and 2 from getItemKind, so ListView recycles a
        // view only into a row of the same kind.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemKind(getItem(position));
    }

    /**
     * Kind 2 is a null spacer, kind 1 a seller header whose data is null, and kind 0 a goods row.
     */
    static int getItemKind(BasketBean data) {
        if (data == null) {
            return 2; // 占位
        }
        return data.data == null? 1 : 0;
    }

    @Override
    public boolean isSwipeEnabled(int position) {
        // 只有商品项才可删除
        return getItemViewType(position) == 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is only recycled from a row of the same view type, so each branch finds the
        // holder type it stored in the tag.
        switch (getItemViewType(position)) {
            case 1:
                // 卖家信息
                SellerInfoHolder holder1;
                if (convertView == null) {
                    holder1 = new SellerInfoHolder(context, this);
                    convertView = holder1.getContentView();
                    convertView.setTag(holder1);
                } else {
                    holder1 = (SellerInfoHolder) convertView.getTag();
                }
                holder1.bindData(getItem(position), position, roundedImageOptions);
                break;
            case 2:
                // 底部的占位视图
                if (convertView == null) {
                    // Spacer height comes from a dimension resource in pixels, truncated to int; a
                    // recycled spacer is returned without any binding.
                    int time = (int) context.getResources().getDimension(R.dimen.list_spacer_height);
                    convertView = AppDialog.createSpaceView(context, 0xFFEEEEEE, time, false, false);
                }
                break;
            default:
                // 商品项
                BasketItemHolder holder0;
                if (convertView == null) {
                    holder0 = new BasketItemHolder(context, this);
                    convertView = holder0.getContentView();
                    convertView.setTag(holder0);
                } else {
                    holder0 = (BasketItemHolder) convertView.getTag();
                }
                // The last argument is true when the next row is not a goods row, so it marks a
                // seller's last item; position + 1 is always in range because every block ends
                // with a spacer. Example: in A, A1, A2, null, A1 gets false and A2 gets true.
                holder0.bindData(getItem(position), imageOptions, position, getItemViewType(position + 1) != 0);
                break;
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.item_seller_layout:
                // The clicked view's tag is read as the seller's user id.
                String uid = v.getTag().toString();
                AppDialog.openUserHome(v.getContext(), uid);
                break;
            case R.id.item_checkbox: {
                // The checkbox tag holds the row position as text; parsing it finds the BasketBean
                // to toggle.
                int position = Integer.parseInt(v.getTag().toString());
                // 切换选中状态
                BasketBean selectedItem = getItem(position);
                selectedItem.isSelected = !selectedItem.isSelected;

                // A header toggle is pushed down to every goods row with the same from_uid.
                if (getItemViewType(position) == 1) {
                    // 卖家信息项的选择
                    for (BasketBean data : getData()) {
                        if (getItemKind(data) == 0 && selectedItem.from_uid.equals(data.from_uid)) {
                            // 更新同一个供销社的所有商品项
                            data.isSelected = selectedItem.isSelected;
                        }
                    }
                } else {
                    // 更新供销社的选中状态
                    int total = 0;
                    int actual = 0;
                    BasketBean sellerInfo = null;
                    // A goods toggle recounts that seller's goods, and the header ends up checked
                    // only when all are checked. Example: 3 goods with 2 selected give actual 2
                    // and total 3, so the header is unchecked; selecting the third makes 3 equal 3
                    // and checks it.
                    for (BasketBean data : getData()) {
                        int kind = getItemKind(data);
                        if (kind == 0) {
                            // 针对商品项的选中状态统计
                            if (selectedItem.from_uid.equals(data.from_uid)) {
                                total++;
                                actual = data.isSelected? actual + 1 : actual;
                            }
                        } else if (kind == 1) {
                            // 卖家信息项，找到才不为空
                            if (sellerInfo == null && selectedItem.from_uid.equals(data.from_uid)) {
                                // Only the first header with a matching from_uid is taken.
                                sellerInfo = data;
                            }
                        }
                    }

                    // The header's flag is changed only when a matching header row was found.
                    if (sellerInfo != null) {
                        sellerInfo.isSelected = actual == total;
                    }
                }

                // Redraws so that every flag changed above shows in its checkbox.
                notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }
}
