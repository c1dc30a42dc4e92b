/*
 * Form for publishing a goods item: name, description, up to six photos, price, charity toggle,
 * location and type, usage, level and interest choices. The publish click runs validateInput, then
 * confirmNoCharity, and sends the form with the first photo through UPMy.goods_add.
 * GoodsSubmitCallback then uploads the other photos, and PhotoUploadCallback counts each one
 * through onUploadProgress until the success page opens. A draft is kept in a
 * PublishDetailCacheBean through DaoHelper. It is loaded in onCreate, filled into the form by
 * fillFromCache, and written by saveDraft when the save prompt is confirmed. Dialog answers return
 * through onDialogPositive and onDialogNegative, keyed by the REQUEST_ codes.
 */
package com.veltarex.hera.share.ui._publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.baidu.location.BDLocData;
import com.veltarex.hera.share.App;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.dr._goods.DetailBean;
import com.veltarex.hera.share.dr._my.UPMy;
import com.veltarex.hera.share.ui.views.MPEditText;
import com.veltarex.hera.share.ui.views.MyToggleView;
import com.veltarex.photo.PhotoSelectGridView;
import com.veltarex.sdl.listener.DialogCallback;
import com.veltarex.sdl.listener.DialogClickListener;
import com.veltarex.sdl.listener.ListDialogListener;
import com.veltarex.sdl.fragment.SimpleDialogFragment;
import com.veltarex.service.bg.MobileDataService;
import com.veltarex.service.dr._html5.H5Path;
import com.veltarex.service.dr._mobile.DataType;
import com.veltarex.service.dr.dao.AddressResultBean;
import com.veltarex.service.dr.dao.AddressResultBeanDao;
import com.veltarex.service.dr.dao.FeatureDataBean;
import com.veltarex.service.dr.dao.FeatureResultBean;
import com.veltarex.service.dr.dao.GoodsTypeResultBean;
import com.veltarex.service.dr.dao.InterestResultBean;
import com.veltarex.service.dr.dao.PublishDetailCacheBean;
import com.veltarex.service.dr.dao.PublishDetailCacheBeanDao;
import com.veltarex.service.ui.DataSelectAddressNewFragment;
import com.veltarex.service.ui.WebActivity;
import com.veltarex.service.ui.views.DataSelectGoodsFeatureGridView;
import com.veltarex.service.ui.views.DataSelectGoodsInterestGridView;
import com.veltarex.service.ui.views.DataSelectGoodsTypeGridView;
import com.veltarex.service.ui.views.MyDetailEditView;
import com.veltarex.service.util.DaoHelper;
import com.veltarex.service.util.StringBean;

import de.greenrobot.dao.AbstractDao;

import g.api.app.AbsBaseActivity;
import g.api.app.AbsBaseFragment;
import g.api.app.FragmentShellActivity;
import g.api.tools.GenericTypeUtils;
import g.api.tools.ghttp.ValueUtils;
import g.api.tools.gevent.GEvent;
import g.api.views.tint.TintManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PublishGoodsFragment extends AbsBaseFragment implements View.OnClickListener, ListDialogListener, DialogClickListener, DialogCallback {

    /**
     * Set by applyDefaultTint; onCreate posts the fade-in only if this is already set when it
     * runs.
     */
    protected TintManager tintHelper;

    protected ScrollView scrollView;
    protected ImageView backButton;
    protected TextView publishButton;
    protected TextView titleView;

    protected MPEditText priceInput;
    protected PhotoSelectGridView photoGrid;

    protected EditText goodsNameEdit;
    protected MyDetailEditView detailEdit;

    /**
     * Holds the photo list of the last data passed to fillForm, including entries whose local
     * files were dropped from the grid.
     */
    protected List<DetailBean.PhotosBean> photos;

    /**
     * Its on state is sent with the goods and stored in the draft as isfree.
     */
    protected MyToggleView charityToggle;// 爱心捐

    protected TextView locationText;

    protected DataSelectGoodsTypeGridView goodsTypeGrid;
    /**
     * Their texts come from the names of the first and second stored feature rows; the level title
     * gets a required marker.
     */
    protected TextView usageTitleText, levelTitleText;
    protected DataSelectGoodsFeatureGridView usageGrid;
    protected DataSelectGoodsFeatureGridView levelGrid;
    protected DataSelectGoodsInterestGridView interestGrid;
    /****
     * =========================================================================
     * 数据选择
     * ========================================================================
     */
    protected String goodsName, goodsDescription;
    /**
     * These four lists are refreshed from the grids by validateInput and saveDraft just before
     * use, so they can lag behind the grids between calls.
     */
    protected List<GoodsTypeResultBean> selectedTypes; // 宝贝分类
    protected List<FeatureDataBean> selectedUsages;// 宝贝用途
    protected List<FeatureDataBean> selectedLevels;// 宝贝成色
    protected List<InterestResultBean> selectedInterests; // 宝贝兴趣
    private final String charityDefaultHint = "通常物品的运费由申请人承担，如果您乐意献爱心，愿意为某些特殊的申请人承担运费，请打开该选项";
    private final String charityEnabledHint = "您已选择支持爱心捐，如果有人成功申请爱心捐，您将为其承担运费";
    /**
     * region is "province,city,district", joined with commas. zipcode is set only by the address
     * picker result, so it stays empty when only the device location was used.
     */
    protected String region = "", zipcode = "";
    /**
     * -360 lies outside any valid coordinate, so it marks that no position is known. These values
     * are still passed to the address picker and sent as local_lat and local_lng.
     */
    protected double latitude = -360, longitude = -360;// 上次定位的经纬度
    /**
     * Built from the device location or taken from the picker; submitGoods inserts it into the
     * local address table.
     */
    protected AddressResultBean addressBean;
    /**
     * Shared with the upload callbacks: GoodsSubmitCallback sets it to 1 and onUploadProgress adds
     * one for each finished extra photo.
     */
    protected int uploadedCount = 0;
    /**
     * Once the zero-price dialog is confirmed this stays true for the fragment's life, so later
     * publishes skip the question.
     */
    protected boolean charityConfirmed = false;

    /**
     * Request codes that the dialogs carry as their target request, used to route answers in
     * onDialogPositive and onDialogNegative.
     */
    protected final int REQUEST_CONFIRM_NO_CHARITY = 9527;
    protected final int REQUEST_SAVE_DRAFT_EXIT = 9528;
    protected final int REQUEST_RESTORE_DRAFT = 9529;

    /**
     * Registers the activity's finish and back-press handlers, creates the handler and picks the
     * draft to use.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof AbsBaseActivity) {
            AbsBaseActivity activity = (AbsBaseActivity) getActivity();
            activity.setFinishListener(new PublishTransitionCallback(this, activity));
            activity.setBackPressHandler(new SaveDraftPromptHandler(this));
        }
        // Must exist before onCreateView, which posts RefreshRunnable on it; the fragment
        // lifecycle runs onCreate first.
        handler = new Handler();
        if (tintHelper != null)
            handler.postDelayed(new FadeInRunnable(this), 500);
        Bundle bundle = getArguments();
        // A draft passed in the arguments makes fromCache true, so onCreateView fills the form at
        // once.
        if (bundle != null && bundle.containsKey("CACHE_PUBLISH_DETAIL_DATA")) {
            cacheBean = (PublishDetailCacheBean) bundle.getSerializable("CACHE_PUBLISH_DETAIL_DATA");
        }
        // Without one, the first stored draft is loaded but not shown; fromCache stays false and
        // onCreateView posts RefreshRunnable instead.
        if (cacheBean == null) {
            DaoHelper daoHelper = new DaoHelper(getActivity());
            PublishDetailCacheBeanDao dao = daoHelper.getDaoSession().getPublishDetailCacheBeanDao();
            List<PublishDetailCacheBean> list = DaoHelper.loadAll(dao, PublishDetailCacheBean.class);
            if (list != null && list.size() != 0) {
                cacheBean = list.get(0);
            }
            fromCache = false;
        } else {
            fromCache = true;
        }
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
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending FadeInRunnable or RefreshRunnable so neither runs against a destroyed
        // fragment.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    protected Handler handler;

    /**
     * Order matters: inflateView binds the fields used next, and loadCurrentLocation runs after
     * fillFromCache. As a result, a device location with an address replaces the region and
     * coordinates restored from a draft.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container, savedInstanceState);
        photoGrid.setIsAllowEdit(true);
        if (fromCache) {
            fillFromCache();
        } else {
            // Delayed by 350 ms on the handler created in onCreate.
            handler.postDelayed(new RefreshRunnable(this), 350);
        }
        loadCurrentLocation();
        return GenericTypeUtils.wrapView(view);
    }

    /**
     * Overridable, but an override must still bind the fields, because onCreateView uses photoGrid
     * right after it returns.
     */
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.publish_goods_fragment, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        scrollView = (ScrollView) view.findViewById(R.id.publish_goods_fragment_scroll);
        titleView = (TextView) view.findViewById(R.id.common_tittle_center_text_text);
        titleView.setText("发布宝贝");
        view.findViewById(R.id.common_tittle_right_text).setVisibility(View.INVISIBLE);
        backButton = (ImageView) view.findViewById(R.id.common_tittle_left_image);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        publishButton = (TextView) view.findViewById(R.id.publish_goods_fragmetn_publish_button);
        publishButton.setOnClickListener(this);

        goodsNameEdit = (EditText) view.findViewById(R.id.publish_goods_common_edit);
        detailEdit = (MyDetailEditView) view.findViewById(R.id.publish_goods_detailedit);
        detailEdit.getEditText().setHint("详情");
        detailEdit.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_PX,
                view.getResources().getDimension(R.dimen.common_input_text_size_big));
        detailEdit.setMaxLength(150);
        photoGrid = (PhotoSelectGridView) view.findViewById(R.id.publish_goods_photo_grid);
        // Fits four columns into the screen width less 60dp, minus one pixel. On a 1080 px screen
        // at density 3 that is (1080 - 180) / 4 - 1 = 224 px.
        int itemWidth = (view.getContext().getResources().getDisplayMetrics().widthPixels - GenericTypeUtils.dp2px(
                view.getContext(), 60)) / 4 - 1;
        photoGrid.setItemWidth(itemWidth);
        // Six photos at most, matching the six photo slots of the draft bean.
        photoGrid.setTotalNum(6);
        // With this fragment as holder, the grid's list-dialog picks come back through
        // onListItemSelected and its picker results through onActivityResult.
        photoGrid.setHolder(this);

        priceInput = (MPEditText) view.findViewById(R.id.publish_goods_fragment_money);
        view.findViewById(R.id.publish_goods_fragment_money_what).setOnClickListener(this);

        charityToggle = (MyToggleView) view.findViewById(R.id.publish_goods_wantcharity);
        charityToggle.setTitle("支持爱心捐");
        charityToggle.setHintVisible(false);
        charityToggle.getToggleButton().setOnToggleChanged(new CharityToggleListener(this));
        // Starts off; fillForm turns it on when the loaded data has isfree set.
        charityToggle.getToggleButton().setToggleOff();

        view.findViewById(R.id.publish_goods_location).setOnClickListener(this);
        locationText = (TextView) view.findViewById(R.id.publish_goods_location_text);

        goodsTypeGrid = (DataSelectGoodsTypeGridView) view.findViewById(R.id.publish_goods_type_grid);
        goodsTypeGrid.setSingleSelectMode(true);
        usageTitleText = (TextView) view.findViewById(R.id.publish_goods_usagetitle);
        levelTitleText = (TextView) view.findViewById(R.id.publish_goods_leveltitle);
        usageGrid = (DataSelectGoodsFeatureGridView) view.findViewById(R.id.publish_goods_usage_grid);
        interestGrid = (DataSelectGoodsInterestGridView) view.findViewById(R.id.publish_goods_interest_grid);
        levelGrid = (DataSelectGoodsFeatureGridView) view.findViewById(R.id.publish_goods_level_grid);
        levelGrid.setSingleSelectMode(true);

        // Each of the three lookup tables is handled the same way. When the local table is empty,
        // a subscriber is registered under the class name plus a suffix, and
        // MobileDataService.check is called with a GEvent of that same key. Otherwise the grid is
        // filled straight from the table. The key strings must match between subscriber and event.
        DaoHelper daoHelper = new DaoHelper(view.getContext());
        AbstractDao typeDao = daoHelper.getDao(DataType.GOODSTYPE); // 宝贝分类
        long count = DaoHelper.count(typeDao);
        if (count == 0) {
            new GoodsTypeSubscriber(this, PublishGoodsFragment.class.getName() + "GOODSTYPE", typeDao);
            MobileDataService.check(view.getContext(), DataType.GOODSTYPE, new GEvent(PublishGoodsFragment.class
                    .getName()
                    + "GOODSTYPE"));
        } else {
            List<GoodsTypeResultBean> typelist = DaoHelper.loadAll(typeDao, GoodsTypeResultBean.class);
            goodsTypeGrid.setDatas(typelist);
        }
        daoHelper = new DaoHelper(view.getContext());
        AbstractDao featureDao = daoHelper.getDao(DataType.FEATURE); // 宝贝用途，状态
        count = DaoHelper.count(featureDao);
        if (count == 0) {
            new FeatureSubscriber(this, PublishGoodsFragment.class.getName() + "GOODSFEATURE", featureDao);
            MobileDataService.check(view.getContext(), DataType.FEATURE, new GEvent(PublishGoodsFragment.class.getName()
                    + "GOODSFEATURE"));
        } else {
            // Row 0 feeds usages and row 1 feeds levels. With fewer than two rows, or any other
            // failure, the exception is caught and the titles and grids are left unset.
            try {
                List<FeatureResultBean> typelist = DaoHelper.loadAll(featureDao, FeatureResultBean.class);
                usageTitleText.setText(typelist.get(0).getFeaturename());
                levelTitleText.setText(typelist.get(1).getFeaturename() + "(必选)");
                usageGrid.setDatas(typelist.get(0).getFeatures());
                levelGrid.setDatas(typelist.get(1).getFeatures());
            } catch (Exception e) {
            }
        }
        daoHelper = new DaoHelper(view.getContext());
        AbstractDao interestDao = daoHelper.getDao(DataType.INTEREST); // 宝贝兴趣
        count = DaoHelper.count(interestDao);
        if (count == 0) {
            new InterestSubscriber(this, PublishGoodsFragment.class.getName() + "INTEREST", interestDao);
            MobileDataService.check(view.getContext(), DataType.INTEREST, new GEvent(PublishGoodsFragment.class.getName()
                    + "INTEREST"));
        } else {
            List<InterestResultBean> typelist = DaoHelper.loadAll(interestDao, InterestResultBean.class);
            interestGrid.setDatas(typelist);
        }
    }

    private boolean fromCache = false;

    /**
     * Shown only when a draft was loaded in onCreate; a positive answer arrives as
     * REQUEST_RESTORE_DRAFT and calls fillFromCache.
     */
    final void showRestoreDraftDialog() {
        if (cacheBean != null) {
            SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager())
                    .setMessage("是否恢复到上一次草稿？").setCancelable(true).setCancelableOnTouchOutside(true)
                    .setTargetFragment(this, REQUEST_RESTORE_DRAFT).setPositiveButtonText("确定")
                    .setNegativeButtonText("取消").show();
        }
    }

    /**
     * Converts the draft into a DetailBean.ResultBean so that fillForm can fill the widgets.
     */
    private void fillFromCache() {
        if (cacheBean != null) {
            DetailBean.ResultBean resultBean = new DetailBean.ResultBean();
            resultBean.price = ValueUtils.unboxInt(cacheBean.getPrice());
            resultBean.local_lat = ValueUtils.unboxDouble(cacheBean.getLocal_lat());
            resultBean.local_lng = ValueUtils.unboxDouble(cacheBean.getLocal_lng());
            resultBean.isfree = ValueUtils.unboxBoolean(cacheBean.getIsfree());
            resultBean.typeid = cacheBean.getTypeid();
            resultBean.local_region = cacheBean.getLocal_region();
            resultBean.description = cacheBean.getDescription();
            resultBean.newlevel = cacheBean.getNewlevel();
            resultBean.goodsname = cacheBean.getGoodsname();
            resultBean.typename = cacheBean.getTypename();
            resultBean.usages = cacheBean.getUsages();
            resultBean.interestid = cacheBean.getInterestid();
            List<DetailBean.PhotosBean> list = new ArrayList<>();
            // Slots are read in order and reading stops at the first empty one. If slots 0 and 1
            // are set and slot 2 is null, two photos are restored. saveDraft always fills slots
            // from 0 upward, so its drafts keep this shape.
            if (cacheBean.getPathlarge_0() != null) {
                list.add(new DetailBean.PhotosBean(cacheBean.getPathlarge_0()));
                if (cacheBean.getPathlarge_1() != null) {
                    list.add(new DetailBean.PhotosBean(cacheBean.getPathlarge_1()));
                    if (cacheBean.getPathlarge_2() != null) {
                        list.add(new DetailBean.PhotosBean(cacheBean.getPathlarge_2()));
                        if (cacheBean.getPathlarge_3() != null) {
                            list.add(new DetailBean.PhotosBean(cacheBean.getPathlarge_3()));
                            if (cacheBean.getPathlarge_4() != null) {
                                list.add(new DetailBean.PhotosBean(cacheBean.getPathlarge_4()));
                                if (cacheBean.getPathlarge_5() != null) {
                                    list.add(new DetailBean.PhotosBean(cacheBean.getPathlarge_5()));
                                }
                            }
                        }
                    }
                }
            }
            resultBean.photos = list;
            fillForm(resultBean);
        }
    }

    /**
     * 加载用户当前位置
     */
    private void loadCurrentLocation() {
        // Uses the location cached by App. Nothing changes when there is no location or it has no
        // address.
        BDLocData bdLocData = App.getLocation();
        if (bdLocData != null) {
            if (bdLocData.address == null)
                return;
            String street = bdLocData.address;
            // Cuts the address from the district onward and then deletes the district text. For
            // example, address "Prov City Dist Road 1" with district "Dist" becomes "Dist Road 1"
            // and then " Road 1". replaceAll treats the district as a regular expression.
            if (bdLocData.district != null && street.indexOf(bdLocData.district) >= 0) {
                street = street.substring(street.indexOf(bdLocData.district));
                street = street.replaceAll(bdLocData.district, "");
            }
            // Joins the parts with commas, the same form the address picker result is checked
            // against in onActivityResult.
            region = bdLocData.province + "," + bdLocData.city + "," + bdLocData.district;
            locationText.setText(AppDialog.formatRegion(region, false, true, true));
            latitude = bdLocData.latitude;
            longitude = bdLocData.longitude;
            addressBean = new AddressResultBean();
            addressBean.setRegion(region);
            addressBean.setAdress(street);
            addressBean.setLat(latitude);
            addressBean.setLng(longitude);
        }
    }

    /**
     * Passes list-dialog picks on to the photo grid, which gave this fragment as its holder.
     */
    @Override
    public void onListItemSelected(CharSequence s, int start, int count) {
        if (photoGrid != null)
            photoGrid.onListItemSelected(s, start, count);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored entirely, including the super call.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The photo grid sees every OK result first, whatever the request code; the address picker
        // result is handled after it.
        if (photoGrid != null)
            photoGrid.onActivityResult(requestCode, resultCode, data);
        if (data != null)
            switch (requestCode) {
                case 1146:
                    AddressResultBean address = (AddressResultBean) data.getSerializableExtra("DATA_SELECT_RESULT_DATA");
                    if (address != null) {
                        // Rejects a region whose last comma-separated part is empty. "P,C," has
                        // length 4 and its last comma at 3, so 4 <= 4 and it is ignored. A region
                        // with no comma, such as "P", gives 1 <= 0 and is accepted.
                        if (address.getRegion().length() <= address.getRegion().lastIndexOf(",") + 1) {
                            break;
                        }
                        addressBean = address;
                        zipcode = address.getZipcode();
                        region = address.getRegion();
                        latitude = ValueUtils.unboxDouble(address.getLat());
                        longitude = ValueUtils.unboxDouble(address.getLng());
                        locationText.setText(AppDialog.formatRegion(address.getRegion(), false, true, true));
                    }
                    break;
            }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by each PhotoUploadCallback on success or failure. Failures are counted too, so the
     * page still closes if some photos fail. With 3 photos the count goes 1, 2, 3, and on the
     * third call the success page opens, the activity finishes and true tells the caller to
     * dismiss the dialog.
     */
    protected boolean onUploadProgress(Context context, int maxCount) {
        uploadedCount++;
        boolean result = false;
        if (uploadedCount >= maxCount) {
            if (getActivity() != null) {
                openSuccessPage();
                getActivity().finish();
            }
            result = true;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_tittle_left_image:
                getActivity().onBackPressed();
                break;
            case R.id.publish_goods_fragmetn_publish_button:
                // Disabled to block double taps. It is enabled again when submitGoods stops early,
                // or by GoodsSubmitCallback.onFailure when the request fails.
                publishButton.setClickable(false);
                submitGoods(v.getContext(), null);
                break;
            case R.id.publish_goods_fragment_money_what: {
                Intent intent = new Intent(v.getContext(), WebActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("TITLE", "什么是蟹仔");
                intent.putExtra("URL", H5Path.getScoreItem(getActivity()).url);
                startActivity(intent);
            }
            break;
            // Opens the address picker at the current coordinates, which may still be -360. Its
            // result is read under the same request code in onActivityResult.
            case R.id.publish_goods_location: { // 选择地址
                Bundle bundle = new Bundle();
                bundle.putDouble("lat", latitude);
                bundle.putDouble("lng", longitude);
                Intent intent = FragmentShellActivity.createIntent(getActivity(), DataSelectAddressNewFragment.class,
                        bundle);
                if (intent != null) {
                    startActivityForResult(intent, 1146);
                }
            }
            break;
        }
    }

    /**
     * 提交发布
     */
    protected void submitGoods(Context context, JSONObject jsonObject) {
        if (validateInput() && confirmNoCharity()) {
            if (jsonObject == null)
                jsonObject = new JSONObject();
            try {
                jsonObject.put("goodsname", goodsName);
                jsonObject.put("description", goodsDescription);

                // validateInput has made sure at least one type is selected; the type grid is
                // single-select.
                jsonObject.put("typeid", selectedTypes.get(0).getTypeid());
                if (selectedUsages.size() != 0) {
                    String temp = "";
                    for (FeatureDataBean b : selectedUsages) {
                        // Joins names with commas, so ["a", "b"] becomes "a,b"; interest ids are
                        // joined the same way below.
                        temp = temp.equals("") ? b.getName() : temp + "," + b.getName();
                    }
                    jsonObject.put("usages", temp);
                }
                if (selectedLevels.size() != 0) {
                    jsonObject.put("newlevel", selectedLevels.get(0).getName());
                }
                if (selectedInterests.size() != 0) {
                    String temp = "";
                    for (InterestResultBean b : selectedInterests) {
                        temp = temp.equals("") ? b.getInterestid() : temp + "," + b.getInterestid();
                    }
                    jsonObject.put("interestid", temp);
                }
                jsonObject.put("price", priceInput.getValue());
                jsonObject.put("isfree", charityToggle.getToggleButton().isToggleOn());
                jsonObject.put("local_lat", latitude);
                jsonObject.put("local_lng", longitude);
                jsonObject.put("local_region", region);
                jsonObject.put("local_zipcode", zipcode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The first photo travels with the goods request; GoodsSubmitCallback uploads the rest
            // once the goods id comes back.
            UPMy.getInstance().goods_add(context, jsonObject, photoGrid.getDatas().get(0),
                    new GoodsSubmitCallback(this, context, photoGrid.getDatas()));
            // Runs right after the request is queued, without waiting for its reply, so the
            // address is stored even if publishing fails.
            saveAddress(context, addressBean);
        } else {
            publishButton.setClickable(true);
        }
    }

    /**
     * Checks run in order and stop at the first failure, with a toast: name present and at least 2
     * characters, photos chosen, a type chosen, a level chosen, then location text present. Usages
     * and interests are optional. Along the way it sets the name, description and selection fields
     * that submitGoods reads.
     */
    protected boolean validateInput() {
        boolean result = false;
        goodsName = GenericTypeUtils.getText(goodsNameEdit, "");
        if (goodsName.equals("")) {
            GenericTypeUtils.showToast(getActivity(), "宝贝名称必填");
            goodsNameEdit.requestFocus();
        } else if (goodsName.length() < 2) {
            GenericTypeUtils.showToast(getActivity(), "宝贝名称至少2个字");
            goodsNameEdit.requestFocus();
        } else {
            goodsDescription = GenericTypeUtils.getText(detailEdit.getEditText(), "");
            if (photoGrid.getDatas() == null) {
                GenericTypeUtils.showToast(getActivity(), "请选择宝贝图片");
            } else {
                selectedTypes = goodsTypeGrid.getSelectedDatas();
                if (selectedTypes.size() == 0) {
                    GenericTypeUtils.showToast(getActivity(), "请选择宝贝分类");
                } else {
                    selectedUsages = usageGrid.getSelectedDatas();
                    selectedLevels = levelGrid.getSelectedDatas();
                    selectedInterests = interestGrid.getSelectedDatas();
                    if (selectedLevels.size() == 0) {
                        GenericTypeUtils.showToast(getActivity(), "请选择宝贝成色");
                    } else if (GenericTypeUtils.getText(locationText, "").equals("")) {
                        GenericTypeUtils.showToast(getActivity(), "请选择宝贝位置");
                    } else {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Counts only name, description and photos; selections, price and location are not considered.
     * It also refreshes goodsName and goodsDescription, which saveDraft stores without reading the
     * edits itself.
     */
    protected boolean hasUnsavedInput() {
        goodsName = GenericTypeUtils.getText(goodsNameEdit, "");
        goodsDescription = GenericTypeUtils.getText(detailEdit.getEditText(), "");
        boolean hasData = !goodsName.equals("") || !goodsDescription.equals("")
                || photoGrid.getDatas() != null;
        return hasData;
    }

    /**
     * Returns false and shows the confirmation only when the price is 0 and no earlier
     * confirmation was given; any other price passes.
     */
    protected boolean confirmNoCharity() {
        boolean result = true;
        if (!charityConfirmed) {
            if (priceInput.getValue() == 0) {
                SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager())
                        .setMessage("确定要0蟹仔发布这个宝贝吗？").setCancelable(true).setCancelableOnTouchOutside(true)
                        .setTargetFragment(this, REQUEST_CONFIRM_NO_CHARITY).setPositiveButtonText("确定")
                        .setNegativeButtonText("取消").show();
                result = false;
            }
        }
        return result;
    }

    @Override
    public void onDialogPositive(int requestCode) {
        switch (requestCode) {
            case REQUEST_CONFIRM_NO_CHARITY:
                // The flag is set before the re-click, so the second run of confirmNoCharity
                // passes.
                charityConfirmed = true;
                onClick(publishButton);
                break;
            case REQUEST_SAVE_DRAFT_EXIT:
                // Marks the draft as saved in App before writing it; the draft is written and the
                // activity finished only while it is still attached.
                App.setDraftSaved(true);
                if (getActivity() != null) {
                    saveDraft(getActivity());
                    getActivity().finish();
                }
                break;
            case REQUEST_RESTORE_DRAFT:
                fillFromCache();
                break;
        }
    }

    @Override
    public void onDialogNegative(int requestCode) {
        switch (requestCode) {
            case REQUEST_SAVE_DRAFT_EXIT:
                // Declining the save prompt leaves without writing a draft.
                getActivity().finish();
                break;
        }
    }

    @Override
    protected void applyDefaultTint(TintManager t) {
        // Black at alpha 0 makes the tint fully transparent. Keeping t here is what allows
        // onCreate to post the fade-in.
        int colorId = 0xFF000000;
        int alpha = 0;
        t.setTintColor(colorId);
        t.setTintAlpha(alpha);
        tintHelper = t;
    }

    private String goodsId;

    /**
     * Called by GoodsSubmitCallback with the created goods id, which openSuccessPage later passes
     * on.
     */
    protected void setGoodsId(StringBean bean) {
        goodsId = bean.result;
    }

    protected void saveAddress(Context context, AddressResultBean addressBean2) {
        // Runs on every submit, so each publish inserts one row; a null address, with no location
        // known and none picked, is skipped.
        if (addressBean2 != null) {
            addressBean2.setAddressid(-1);
            DaoHelper daoHelper = new DaoHelper(context);
            AddressResultBeanDao dao = daoHelper.getDaoSession().getAddressResultBeanDao();
            DaoHelper.insert(dao, addressBean2);
        }
    }

    /**
     * The draft in use: from the arguments, the first stored row, or created in saveDraft. Keeping
     * it means later saves update the same row instead of adding another.
     */
    private PublishDetailCacheBean cacheBean;

    private void saveDraft(Context context) {
        if (cacheBean == null)
            cacheBean = new PublishDetailCacheBean();
        // Reads the grids again so that the draft reflects the current selections, even when
        // validateInput has not run.
        selectedTypes = goodsTypeGrid.getSelectedDatas();
        selectedUsages = usageGrid.getSelectedDatas();
        selectedLevels = levelGrid.getSelectedDatas();
        selectedInterests = interestGrid.getSelectedDatas();
        cacheBean.setGoodsname(goodsName);
        cacheBean.setDescription(goodsDescription);
        if (selectedTypes.size() != 0) {
            cacheBean.setTypeid(selectedTypes.get(0).getTypeid());
            cacheBean.setTypename(selectedTypes.get(0).getTypename());
        } else {
            cacheBean.setTypeid(null);
            cacheBean.setTypename(null);
        }
        if (selectedUsages.size() != 0) {
            String temp = "";
            for (FeatureDataBean b : selectedUsages) {
                temp = temp.equals("") ? b.getName() : temp + "," + b.getName();
            }
            cacheBean.setUsages(temp);
        } else {
            cacheBean.setUsages(null);
        }
        if (selectedInterests.size() != 0) {
            String temp = "";
            for (InterestResultBean b : selectedInterests) {
                temp = temp.equals("") ? b.getInterestid() : temp + "," + b.getInterestid();
            }
            cacheBean.setInterestid(temp);
        } else {
            cacheBean.setInterestid(null);
        }
        if (selectedLevels.size() != 0) {
            cacheBean.setNewlevel(selectedLevels.get(0).getName());
        } else {
            cacheBean.setNewlevel(null);
        }
        cacheBean.setPrice(priceInput.getValue());
        cacheBean.setIsfree(charityToggle.getToggleButton().isToggleOn());
        cacheBean.setLocal_lat(latitude);
        cacheBean.setLocal_lng(longitude);
        cacheBean.setLocal_region(region);
        // Every slot is cleared first, so photos removed since the last save do not come back.
        cacheBean.setPathlarge_5(null);
        cacheBean.setPathlarge_4(null);
        cacheBean.setPathlarge_3(null);
        cacheBean.setPathlarge_2(null);
        cacheBean.setPathlarge_1(null);
        cacheBean.setPathlarge_0(null);
        if (photoGrid.getDatas() != null) {
            int i = photoGrid.getDatas().size();
            cacheBean.setSave_photos_num(i);
            // Falls through on purpose. A count of 3 sets slots 2, 1 and 0, so photo i always goes
            // to slot i.
            switch (i) {
                case 6:
                    cacheBean.setPathlarge_5(photoGrid.getDatas().get(5));
                case 5:
                    cacheBean.setPathlarge_4(photoGrid.getDatas().get(4));
                case 4:
                    cacheBean.setPathlarge_3(photoGrid.getDatas().get(3));
                case 3:
                    cacheBean.setPathlarge_2(photoGrid.getDatas().get(2));
                case 2:
                    cacheBean.setPathlarge_1(photoGrid.getDatas().get(1));
                case 1:
                    cacheBean.setPathlarge_0(photoGrid.getDatas().get(0));
            }
        }
        DaoHelper daoHelper = new DaoHelper(context);
        PublishDetailCacheBeanDao dao = daoHelper.getDaoSession().getPublishDetailCacheBeanDao();
        // A null savetime marks a draft never inserted. It gets a timestamp and is inserted, and
        // every later save updates it.
        if (cacheBean.getSavetime() == null) {
            cacheBean.setSavetime(GenericTypeUtils.formatNow("yyyyMMddHHmmss"));
            DaoHelper.insert(dao, cacheBean);
        } else {
            DaoHelper.update(dao, cacheBean);
        }
    }

    /**
     * Fills both the fields and the widgets from one result bean; null input changes nothing.
     */
    protected void fillForm(DetailBean.ResultBean info) {
        if (info == null)
            return;

        goodsName = info.goodsname;
        goodsDescription = info.description;
        latitude = info.local_lat;
        longitude = info.local_lng;
        region = info.local_region;
        photos = info.photos;
        List<String> imgList = new ArrayList<>();
        if (info.photos != null && info.photos.size() != 0) {
            for (DetailBean.PhotosBean bean : info.photos) {
                // Remote paths, those containing "http", are kept as they are. Local paths are
                // kept only while the file is still present, so deleted images drop out.
                if (!bean.pathlarge.contains("http")) {
                    File file = new File(bean.pathlarge);
                    if (file.exists() || file.isFile()) {
                        imgList.add(bean.pathlarge);
                    }
                } else {
                    imgList.add(bean.pathlarge);
                }
            }
        }
        photoGrid.setExDatas(imgList);
        // 宝贝名称
        goodsNameEdit.setText(info.goodsname);
        goodsNameEdit.setSelection(goodsNameEdit.getText().toString().length());
        // 宝贝详情
        detailEdit.getEditText().setText(info.description);
        detailEdit.getEditText().setSelection(detailEdit.getEditText().getText().toString().length());

        int i = 0;
        // Selects only the first grid entry whose typeid matches. Matching works only on data the
        // grid already holds, so it depends on the lookup tables loaded in initViews.
        for (GoodsTypeResultBean bean : goodsTypeGrid.getDatas()) {
            if (bean.getTypeid().equals(info.typeid)) {
                goodsTypeGrid.setSelected(i, true);
                break;
            }
            i++;
        }
        goodsTypeGrid.refresh();
        if (info.usages != null) {
            // Splits the comma-joined names from submitGoods or saveDraft; "a,b" selects every
            // usage entry named a or b.
            String[] usages = info.usages.split(",");
            if (usages != null && usages.length != 0) {
                i = 0;
                for (FeatureDataBean bean : usageGrid.getDatas()) {
                    for (String id : usages) {
                        if (bean.getName().equals(id)) {
                            usageGrid.setSelected(i, true);
                            break;
                        }
                    }
                    i++;
                }
            }
            usageGrid.refresh();
        }
        if (info.interestid != null) {
            // Interest ids are matched the same way, by the comma-separated ids stored on save.
            String[] infrestId = info.interestid.split(",");
            if (infrestId != null && infrestId.length != 0) {
                i = 0;
                for (InterestResultBean bean : interestGrid.getDatas()) {
                    for (String id : infrestId) {
                        if (bean.getInterestid().equals(id)) {
                            interestGrid.setSelected(i, true);
                            break;
                        }
                    }
                    i++;
                }
            }
            interestGrid.refresh();
        }
        i = 0;
        // A level is matched by its name, the same value stored as newlevel.
        for (FeatureDataBean bean : levelGrid.getDatas()) {
            if (bean.getName().equals(info.newlevel)) {
                levelGrid.setSelected(i, true);
                break;
            }
            i++;
        }
        levelGrid.refresh();
        priceInput.setValue(info.price);
        if (info.isfree) {
            charityToggle.getToggleButton().setToggleOn();
        } else {
            charityToggle.getToggleButton().setToggleOff();
        }
        // The location text keeps its previous value when the data has no region.
        if (info.local_region != null)
            locationText.setText(AppDialog.formatRegion(info.local_region, false, true, true));
    }

    final void openSuccessPage() {
        // Opens the page only for this exact class, so a subclass finishes without it. It passes
        // the goods id from setGoodsId, the name and the first photo path.
        if (PublishGoodsFragment.class.getName().equals(this.getClass().getName())) {
            Bundle bundle = new Bundle();
            bundle.putString("GOODS_ID", goodsId);
            bundle.putString("GOODS_NAME", goodsName);
            bundle.putString("GOODS_PHOTO", photoGrid.getDatas().get(0));
            Intent intent = FragmentShellActivity.createIntent(getActivity(), PublishSuccFragment.class, bundle);
            if (intent != null)
                getActivity().startActivity(intent);
        }
    }
}
