/*
 * Builds the detail list's header: a pager of the goods' large photos, as tall as the screen is
 * wide, with a white dot indicator whose selected dot is drawn as a stroke. setDatas builds a new
 * ImagePagerAdapter on each call and shows or hides the indicator by image count. The other
 * methods pass refresh-layout wiring and the lock flag on to the pager, and each does nothing if
 * the pager is missing.
 */
package com.veltarex.hera.share.ui._basket;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._goods.DetailBean.PhotosBean;
import com.veltarex.hera.share.ui.views.MyPTRChildViewPager;
import com.veltarex.hera.share.ui.views.MyPTRRefreshLayout;
import com.veltarex.hera.share.ui.views.OnRefreshStateListener;

import g.api.tools.GenericTypeUtils;
import g.api.views.viewpager.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailHeaderView extends LinearLayout {

    private Context context;
    private MyPTRChildViewPager viewPager;
    private ViewPagerIndicator indicator;

    public GoodsDetailHeaderView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public GoodsDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.goods_detail_header, this);
        viewPager = (MyPTRChildViewPager)findViewById(R.id.header_viewpager);
        ((RelativeLayout.LayoutParams)viewPager.getLayoutParams()).height = context.getResources().getDisplayMetrics().widthPixels;
        indicator = (ViewPagerIndicator) findViewById(R.id.indicator);
        indicator.setSelectedRadius(GenericTypeUtils.dp2px(context, 4f));
        indicator.setUnselectRadius(GenericTypeUtils.dp2px(context, 3f));
        indicator.setCenterSpacing(GenericTypeUtils.dp2px(context, 15f));

        indicator.setVisibility(VISIBLE);
        indicator.setCentered(true);
        indicator.setSnap(true);
        indicator.setSelectedColor(Color.WHITE);
        indicator.setUnselectColor(Color.WHITE);
        // The selected dot uses a 1 dp stroke, so it draws as a ring, at 4 dp radius against 3 dp
        // for the others.
        indicator.getPaintSelected().setStyle(Paint.Style.STROKE);
        indicator.getPaintSelected().setStrokeWidth(GenericTypeUtils.dp2px(context, 1f));
        // Gives the pager an empty adapter from the start.
        setDatas(null);
    }

    public void setDatas(List<PhotosBean> datas) {
        List<String> imgs = new ArrayList<String>();
        // A null or empty list yields zero images.
        if (datas != null && datas.size() != 0) {
            for (PhotosBean data : datas) {
                imgs.add(data.pathlarge);
            }
        }

        ImagePagerAdapter vp_adapter = new ImagePagerAdapter(context);
        vp_adapter.setImageUrls(imgs);
        viewPager.setAdapter(vp_adapter);

        // Exactly one image hides the indicator; zero or several images show it with that count.
        if(imgs.size() == 1) {
            indicator.setVisibility(GONE);
        } else {
            indicator.setVisibility(VISIBLE);
            indicator.setItemsCount(imgs.size());
            indicator.setForInfiniteLoop(false);
            indicator.setViewPager(viewPager);
        }

        vp_adapter.refresh();
    }

    public void setRefreshLayout(MyPTRRefreshLayout refreshLayout) {
        if (viewPager != null) {
            viewPager.setRefreshLayout(refreshLayout);
        }
    }

    public void setMyPTRFahterI(OnRefreshStateListener myPTRFatherI) {
        if (viewPager != null) {
            viewPager.setMyPTRFatherI(myPTRFatherI);
        }
    }

    /**
     * The flag is passed straight through as the pager's lock state.
     */
    public void setPullEnabled(boolean enabled) {
        if (viewPager != null){
            viewPager.setLocked(enabled);
        }
    }

    /**
     * Returns whether the pager is being touched, or false when there is no pager.
     */
    public boolean isPulling() {
        if (viewPager != null) {
            return viewPager.isTouching();
        }
        return false;
    }
}
