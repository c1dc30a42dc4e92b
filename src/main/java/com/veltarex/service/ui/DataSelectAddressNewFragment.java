/*
 * Lets the user pick a location and returns it to the calling activity as an AddressResultBean
 * under "DATA_SELECT_RESULT_DATA" with RESULT_OK, then finishes that activity. There are four
 * sources: the device's current location, a list of saved addresses that is only requested when
 * login data exists, a region list chosen by the "from_where" argument, and results that come back
 * through onActivityResult for request codes 1142 and 1143. Each path builds the bean from its own
 * fields, so the fields set differ: only the current-location path derives a detail address from
 * the raw address text. The region list sits inside an outer scroll view. onTouch and
 * onLevelSelected keep that scroll view pinned to its bottom so the list gets the gestures.
 */
package com.veltarex.service.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.baidu.location.BDLocData;
import com.veltarex.hera.share.App;
import com.veltarex.service.R;
import com.veltarex.service.dr._member.AddressBean;
import com.veltarex.service.dr._member.UPMember;
import com.veltarex.service.dr.dao.AddressResultBean;
import com.veltarex.service.dr.dao.RegionResultBean;
import com.veltarex.service.ui.views.DataSelectListView;
import com.veltarex.service.ui.views.DataSelectMunicipalRegionListView;
import com.veltarex.service.ui.views.DataSelectRegionListView;
import com.veltarex.service.ui.views.ItemEventListener;
import com.veltarex.service.ui.views.LevelSelectListener;
import com.veltarex.service.util.DaoHelper;
import com.veltarex.service.util.GsonCallBack;
import com.veltarex.service.util.ServiceUtil;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;
import g.api.tools.ghttp.ValueUtils;
import g.api.views.listview.AddListView;
import g.api.views.scrollview.XScrollView;

import java.util.ArrayList;
import java.util.List;

public class DataSelectAddressNewFragment extends AbsBaseFragment implements View.OnTouchListener,
        AdapterView.OnItemClickListener, LevelSelectListener, ItemEventListener {
    /**
     * Only filled when App.getLocation() was non-null during initViews. In that case it holds one
     * header plus one row.
     */
    private AddListView locationListView;
    private LocationListAdapter locationAdapter;
    AddListView commonAddressListView;
    AddressAdapter commonAdapter;

    XScrollView scrollView;

    private int levelCount = 0;
    /**
     * Picks which region list is shown. Only the exact value "from_find_city" selects the
     * municipal list. A null or any other value selects the regular one.
     */
    private String fromWhere;

    /**
     * Created in onCreate and emptied and nulled in onDestroy. onLevelSelected posts scroll
     * requests to it, so those only work between those two callbacks.
     */
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("levelCounts")) {
                levelCount = bundle.getInt("levelCounts");
            }
            if (bundle.containsKey("from_where")) {
                fromWhere = bundle.getString("from_where");
            }
        }

        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any scroll runnables still queued, so none of them runs against this fragment's
        // views after destruction.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onFragmentStart(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onFragmentEnd(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.fragment_select_address_new, container, false);

        initViews(contextView);

        return GenericTypeUtils.wrapView(contextView);
    }

    private void initViews(View parent) {
        ((TextView) parent.findViewById(R.id.app_title)).setText("选择位置");
        View backView = parent.findViewById(R.id.app_title_back);
        backView.setOnClickListener(new CloseAddressClickListener(this));

        ((TextView) parent.findViewById(R.id.app_title_right_text)).setVisibility(View.GONE);

        ImageView map = (ImageView) parent.findViewById(R.id.app_title_right_image);
        map.setImageResource(R.drawable.region_arrow_close);
        map.setVisibility(View.VISIBLE);
        map.setOnClickListener(new OpenRegionMapClickListener(this));

        scrollView = (XScrollView) parent.findViewById(R.id.select_address_new_scrollview);

        locationListView = (AddListView) parent.findViewById(R.id.select_address_new_location);
        commonAddressListView = (AddListView) parent.findViewById(R.id.select_address_new_common_address);

        locationListView.setOnItemClickListener(this);
        commonAddressListView.setOnItemClickListener(this);

        // The header is added as non-selectable, but it still takes list position 0. onItemClick
        // therefore subtracts the header count before reading the adapter.
        if (App.getLocation() != null) {
            // 当前位置
            locationAdapter = new LocationListAdapter(this, parent.getContext());
            List<BDLocData> list = new ArrayList<>();
            list.add(App.getLocation());
            locationAdapter.setItems(list);
            // The header is added before setAdapter, which older ListView versions require.
            locationListView.addHeaderView(buildTitleView(parent.getContext(), "当前位置", false), null, false);
            locationListView.setAdapter(locationAdapter);
        }

        // The request is asynchronous, and the list, header and adapter are only built when it
        // succeeds. If the server returns no addresses, the locally stored extra addresses are not
        // shown either. Server entries come first and local ones follow.
        if (ServiceUtil.hasLoginData(parent.getContext())) {
            UPMember.getInstance().AddressList(new GsonCallBack<AddressBean>(parent.getContext()) {
                @Override
                protected void onDoSuccess(AddressBean bean) {
                    if (bean.result == null || bean.result.size() == 0) {
                        return;
                    }

                    List<AddressResultBean> list = new ArrayList<>();
                    list.addAll(bean.result);

                    // 插入本地附加地址
                    list.addAll(DaoHelper.loadAll(new DaoHelper(context).getDaoSession().getAddressResultBeanDao(),
                            AddressResultBean.class));

                    commonAdapter = new AddressAdapter(DataSelectAddressNewFragment.this, context);
                    commonAdapter.setItems(list);

                    // commonAdapter stays null until this point, so the common list has no rows to
                    // click before the callback has run.
                    commonAddressListView.addHeaderView(buildTitleView(context, "常用位置", true), null, false);
                    commonAddressListView.setAdapter(commonAdapter);
                }
            });
        }

        LinearLayout municipalTitleParent = (LinearLayout) parent.findViewById(R.id
                .select_address_new_municipal_select_title_parent);
        // Clears whatever the layout put in this container, so only the title built here remains.
        municipalTitleParent.removeAllViews();
        municipalTitleParent.addView(buildTitleView(parent.getContext(), "切换城市", true));

        LinearLayout linearLayout = (LinearLayout) parent.findViewById(R.id.select_address_new_municipal_parent);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        int screenHeight = parent.getResources().getDisplayMetrics().heightPixels;
        int statusBarHeight = GenericTypeUtils.getStatusBarHeight(parent.getContext());
        int titleHeight = (int) parent.getResources().getDimension(R.dimen.app_title_heigth);
        // Makes the region panel exactly as tall as the screen below the status bar and title bar.
        // For example, 1920 - 72 - 144 = 1704 px. Once the scroll view is scrolled to its bottom,
        // the panel then fills the visible area.
        lp.height = screenHeight - statusBarHeight - titleHeight;

        DataSelectMunicipalRegionListView municipalRegionListView = (DataSelectMunicipalRegionListView) parent
                .findViewById(R.id.select_address_new_municipal_select);
        DataSelectRegionListView regionListView = (DataSelectRegionListView) parent.findViewById(R.id
                .select_address_new_region_select);
        // Both list variants get the same three hooks: this fragment's onTouch for scroll
        // coordination, onLevelSelected and onItemEvent.
        if (TextUtils.isEmpty(fromWhere) || !fromWhere.equals("from_find_city")) {

            regionListView.setVisibility(View.VISIBLE);
            municipalRegionListView.setVisibility(View.GONE);
            regionListView.setOnTouchListener(this);
            regionListView.setDataNotSelectListener(this);
            regionListView.setDataSelectListener(this);

        } else {
            municipalRegionListView.setVisibility(View.VISIBLE);
            regionListView.setVisibility(View.GONE);
            municipalRegionListView.setOnTouchListener(this);
            municipalRegionListView.setDataNotSelectListener(this);
            municipalRegionListView.setDataSelectListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.select_address_new_location: // 当前位置
                // Converts the list position to an adapter index. With one header, tapping
                // position 1 reads item 0.
                BDLocData bdLocData = locationAdapter.getItem(position - locationListView.getHeaderViewsCount());
                AddressResultBean addressResultBean = new AddressResultBean();
                // Builds the region as "province,city,district", joined by commas in that order.
                addressResultBean.setRegion(bdLocData.province + "," + bdLocData.city + "," + bdLocData.district);
                if (bdLocData.address != null) {
                    // Keeps the text from the district onward, then removes every occurrence of
                    // the district. For example, address "P C D Road 1" with district "D" gives "
                    // Road 1". Without a matching district the whole address is kept.
                    String detailAddress = bdLocData.address;
                    int districtIndex = bdLocData.district == null ? -1 : detailAddress.indexOf(bdLocData.district);
                    if (districtIndex >= 0) {
                        detailAddress = detailAddress.substring(districtIndex).replaceAll(bdLocData.district, "");
                    }
                    addressResultBean.setAdress(detailAddress);
                }
                addressResultBean.setLat(bdLocData.latitude);
                addressResultBean.setLng(bdLocData.longitude);

                Intent data = new Intent();
                data.putExtra("DATA_SELECT_RESULT_DATA", addressResultBean);
                // The result is set before finish, so the caller receives it when this activity
                // closes.
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
                break;
            case R.id.select_address_new_common_address: // 常用位置
                Intent data2 = new Intent();
                // The same header offset applies here. The saved AddressResultBean is returned
                // as-is, without being copied into a new bean.
                data2.putExtra("DATA_SELECT_RESULT_DATA", commonAdapter.getItem(position - commonAddressListView
                        .getHeaderViewsCount()));
                getActivity().setResult(Activity.RESULT_OK, data2);
                getActivity().finish();
                break;
        }
    }

    /**
     * Builds a section header on a light grey background. An optional divider goes on top when
     * isWithLongLine is true. Then come a grey title text and a closing divider that is always
     * added.
     */
    private View buildTitleView(Context context, String title, boolean isWithLongLine) {
        Resources resources = context.getResources();
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(0xffeeeeee);
        if (isWithLongLine) {
            linearLayout.addView(LayoutInflater.from(context).inflate(R.layout.listitem_long_line, null,
                    false));
        }


        TextView textView = new TextView(context);
        // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid scaling
        // it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.txt_desc));
        // The padding is app_margin_width on the left and right, app_padding_height on top and
        // app_margin_height at the bottom.
        textView.setPadding((int) resources.getDimension(R.dimen.app_margin_width), (int) resources.getDimension(R
                .dimen.app_padding_height), (int) resources.getDimension(R.dimen.app_margin_width), (int) resources
                .getDimension(R.dimen.app_margin_height));
        textView.setTextColor(0xff808080);
        textView.setText(title);
        linearLayout.addView(textView);

        linearLayout.addView(LayoutInflater.from(context).inflate(R.layout.listitem_long_line, null,
                false));

        return linearLayout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored completely, including the super call. With
        // RESULT_OK, super is reached even when data is null.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case 1142:
                    case 1143:
                        // Both request codes are handled alike. A missing or null extra leaves
                        // this screen open without setting a result.
                        RegionResultBean resultBean = (RegionResultBean) data.getSerializableExtra(
                                "DATA_SELECT_RESULT_DATA");

                        if (resultBean != null) {
                            AddressResultBean addressResultBean = new AddressResultBean();
                            addressResultBean.setRegion(resultBean.getFullname());
                            // Unlike the other paths, this one also carries the detail address and
                            // zipcode from the returned region.
                            addressResultBean.setAdress(resultBean.getExt_address());
                            addressResultBean.setZipcode(resultBean.getZipcode());
                            addressResultBean.setLat(ValueUtils.unboxDouble(resultBean.getLat()));
                            addressResultBean.setLng(ValueUtils.unboxDouble(resultBean.getLng()));

                            Intent resultData = new Intent();
                            resultData.putExtra("DATA_SELECT_RESULT_DATA", addressResultBean);
                            getActivity().setResult(Activity.RESULT_OK, resultData);
                            getActivity().finish();
                        }
                        break;
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // During a gesture, the outer scroll view is told not to intercept and is jumped to its
        // bottom, so the nested list scrolls on its own. UP or CANCEL hands interception back.
        // Returning false lets the list still process every event itself.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            scrollView.requestDisallowInterceptTouchEvent(true);
            if (!scrollView.isScrolledToBottom()) {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }

        return false;
    }

    @Override
    public void onLevelSelected(DataSelectListView listView, int level, int parentDataId) {
        // The scroll is posted rather than run at once, so it happens after the current listener
        // call has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void onItemEvent(View view, int level, int dataType, Bundle bundle) {
        // The region list delivers its choice in the bundle. A null entry means nothing is
        // returned and the screen stays open. No detail address is set on this path.
        RegionResultBean dataResult = (RegionResultBean) bundle.getSerializable("DATA_SELECT_RESULT_DATA");
        if (dataResult != null) {
            AddressResultBean addressResultBean = new AddressResultBean();
            addressResultBean.setRegion(dataResult.getFullname());
            addressResultBean.setLat(dataResult.getLat());
            addressResultBean.setLng(dataResult.getLng());
            addressResultBean.setZipcode(dataResult.getZipcode());

            Intent data = new Intent();
            data.putExtra("DATA_SELECT_RESULT_DATA", addressResultBean);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }
}
