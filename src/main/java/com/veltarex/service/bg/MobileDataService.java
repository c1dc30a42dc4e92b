/*
 * Keeps locally stored data for each DataType (REGION, GOODSTYPE, FEATURE, EXPRESS, INTEREST) in
 * step with version information, working on the IntentService worker thread. The static check
 * overloads pack data types into an Intent, and onHandleIntent unpacks them and calls checkData.
 * checkData gets version entries either from the server, sending the stored version for each type,
 * or from a bundled raw JSON file. For each matching entry, getData loads that type's data from
 * the given URL or a bundled file and replaces the database rows. Only after that is the new
 * version saved in preferences under the type name plus "_version_value". Types with no version
 * entry are loaded only when their table is empty.
 */
package com.veltarex.service.bg;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.veltarex.service.R;
import com.veltarex.service.dr._data.FeatureBean;
import com.veltarex.service.dr._data.GoodsTypeBean;
import com.veltarex.service.dr._data.UPData;
import com.veltarex.service.dr._mobile.DataType;
import com.veltarex.service.dr._mobile.UPMobile;
import com.veltarex.service.dr._mobile.VersionBean;
import com.veltarex.service.dr._mobile.VersionBean.DataBean;
import com.veltarex.service.dr._store.ExpressBean;
import com.veltarex.service.dr._store.InterestBean;
import com.veltarex.service.dr._store.RegionBean;
import com.veltarex.service.dr._store.UPStore;
import com.veltarex.service.dr.bean.VersionParamBean;
import com.veltarex.service.dr.dao.FeatureDataBean;
import com.veltarex.service.dr.dao.FeatureResultBean;
import com.veltarex.service.util.DaoHelper;

import g.api.tools.GenericTypeUtils;
import g.api.tools.gevent.GEvent;
import g.api.tools.gevent.GEventStatus;
import g.api.tools.storage.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机辅助数据的获取，包括更新
 */
public class MobileDataService extends IntentService {

    /**
     * 获取辅助数据
     * 
     * @param context
     * @param type
     *            表示获取 type 的数据
     * @param event
     *            表示当获取完成时，用 event 发送一个事件，消息类型为 GEventStatus.SUCC
     */
    public static void check(Context context, DataType type, GEvent event) {
        // The single type goes under CHECK_DATA_TYPE, which onHandleIntent handles apart from
        // CHECK_DATA_TYPES; no isNewVersion extra is set, so this request takes the server path.
        Intent inten = new Intent(context, MobileDataService.class);
        inten.putExtra("CHECK_DATA_TYPE", type);
        if (event != null) {
            inten.putExtra("EVENT", event);
        }
        // Requests queue on the one worker thread and run one after another in the order they were
        // started.
        context.startService(inten);
    }
    
    /**
     * 获取一系列辅助术语和数字
     * @param context
     * @param serv_dataTypes
     */
    public static void check(Context context, DataType... serv_dataTypes) {
        // Same as passing isNewVersion false: versions come from the server.
        check(context, false, serv_dataTypes);
    }

    /**
     * 获取一系列辅助术语和数字
     * @param context
     * @param isNewVersion 获取jar包中最新数据？ 是 则true 
     * @param serv_dataTypes
     */
    public static void check(Context context, boolean isNewVersion, DataType... serv_dataTypes) {
        Intent inten = new Intent(context, MobileDataService.class);
        inten.putExtra("CHECK_DATA_TYPES", serv_dataTypes);
        // When true, versions and data come from raw resources bundled with the app instead of the
        // server.
        inten.putExtra("isNewVersion", isNewVersion);
        context.startService(inten);
    }

    public MobileDataService() {
        super("MobileDataService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Defaults to false when the extra is missing, as it is for the single-type check.
        boolean isNewVersion = intent.getBooleanExtra("isNewVersion", false);
        // The two extras are checked independently; an Intent carrying both runs the single type
        // first and then the array.
        if (intent.getSerializableExtra("CHECK_DATA_TYPE") != null) {
            DataType dataType =
                    (DataType) intent.getSerializableExtra("CHECK_DATA_TYPE");
            checkData(MobileDataService.this, isNewVersion, dataType);
            if(intent.getSerializableExtra("EVENT") != null) {
                GEvent event = (GEvent) intent.getSerializableExtra("EVENT");
                // The event is posted after checkData returns, whether or not any data was
                // written.
                event.postWithType(GEventStatus.SUCC);
            }
        }

        if (intent.getSerializableExtra("CHECK_DATA_TYPES") != null) {
            // The array extra is read back as Object[], and each element is cast into a new
            // DataType[].
            Object[] obj = (Object[]) intent.getSerializableExtra("CHECK_DATA_TYPES");
            DataType[] dataTypes = new DataType[obj.length];
            for (int i = 0; i < obj.length; i++) {
                dataTypes[i] = (DataType) obj[i];
            }
            checkData(MobileDataService.this, isNewVersion, dataTypes);
        }
    }

    private static void checkData(Context context, boolean isNewVersion, DataType... dataTypes) {
        // Null or empty input returns at once, without touching preferences, the server or the
        // database.
        if (dataTypes == null || dataTypes.length == 0) {
            return;
        }
        PreferenceHelper shareUtil = new PreferenceHelper(context);
        VersionBean version = null;
        if (isNewVersion) {
            //检查是否更新jar包中的文件
            for (DataType dataType : dataTypes) {
                // Stored versions are cleared first, so a type whose bundled data cannot be
                // written keeps no stored version, and the next server check sends "0.0" for it.
                shareUtil.remove(dataType.toString() + "_version_value");
            }
            
            version =
                    parseJson(context, R.raw.je_version_check_value, VersionBean.class);
        } else {
            VersionParamBean versionParam = new VersionParamBean();
            for (DataType dataType : dataTypes) {
                // A type with no stored version is sent as "0.0".
                String versionValue = shareUtil.getString(dataType.toString() + "_version_value", "0.0");
                versionParam.add(new VersionParamBean.VersionTypeBean(dataType,
                        versionValue));
            }
            // 从服务端获取最版本信息
            version = UPMobile.getInstance().version_check_sync(context, versionParam);
        }
        
        // A null version, a null result or data, or an empty list all fall to the else branch,
        // which loads only types whose table is empty.
        if (version != null && version.result != null && version.result.data != null
                && version.result.data.size() != 0) {
            for (DataType dataType : dataTypes) {
                boolean flag = false;
                for (DataBean versionBean : version.result.data) {
                    // Entries are matched by comparing dataid with the enum's toString(), the same
                    // string used in the preference key.
                    if (!dataType.toString().equals(versionBean.dataid)) {
                        continue;
                    }
                    flag = true;
                    // The new version is stored only after getData has written data.
                    if (getData(context,isNewVersion, dataType, versionBean.dataurl)) {
                        // dataid equals dataType.toString() here, so the key written matches the
                        // one read earlier; an entry with lastversion "2.1" stores "2.1" under
                        // that key.
                        shareUtil.putString(versionBean.dataid + "_version_value",
                                versionBean.lastversion);
                    }
                    // 只处理第一条匹配的版本信息
                    break;
                }
                if (!flag) { // 服务端没有该类型的版本信息，本地数据库为空时才重新获取
                    // A count of zero means the table holds no rows, and only then is a load
                    // attempted; otherwise the existing rows are kept.
                    long dbCount = DaoHelper.count(new DaoHelper(context).getDao(dataType));
                    if (dbCount == 0) {
                        getData(context,isNewVersion, dataType, null);
                    }
                }
            }
        } else { // 服务端没有任何更新数据， 根据查看本地数据库中是否有对应的dataType
            // Each type is checked on its own, so a type that already has rows keeps them even
            // when others are reloaded.
            long dbCount = 0;
            for (DataType dataType : dataTypes) {
                dbCount = DaoHelper.count(new DaoHelper(context).getDao(dataType));
                if (dbCount == 0) {
                    getData(context, isNewVersion ,dataType, null);
                }
            }
        }
    }

    /**
     * 由每一个DataType 获取 url 接口
     * 
     * @param context
     * @param isNewVersion
     * @param type
     * @param dataurl
     *            接口地址
     * @return whether data came back and was written to the database
     */
    protected static boolean getData(Context context, boolean isNewVersion,
            DataType type, String dataurl) { // 根据不同类型，
                                                       // 访问不同地址
        boolean written = false;
        // Returns true only when a bean came back non-null and its rows were passed to
        // replaceList; a type without a case here returns false.
        switch (type) {
            case REGION:
                RegionBean regionBean = null;
                // The bundled JSON and the server response are parsed into the same bean type, so
                // the write below serves both.
                if (isNewVersion) {
                    regionBean =
                            parseJson(context, R.raw.je_region_list_value, RegionBean.class);
                } else {
                    regionBean = UPStore.getInstance()
                            .region_list_sync(context, dataurl);
                }
                if (regionBean != null) {
                    DaoHelper.replaceList(context, regionBean.result, type);
                    written = true;
                }
                break;
            case GOODSTYPE:
                GoodsTypeBean goodsTypeBean = null;
                if (isNewVersion) {
                    goodsTypeBean =
                            parseJson(context, R.raw.je_goodstype_list_value, GoodsTypeBean.class);
                } else {
                    goodsTypeBean =
                            UPData.getInstance().goodstype_list_sync(
                                    context, dataurl);
                }
                if (goodsTypeBean != null) {
                    DaoHelper.replaceList(context, goodsTypeBean.result, type);
                    written = true;
                }
                break;
            case FEATURE:
                FeatureBean featureBean = null;
                if (isNewVersion) {
                    featureBean =
                            parseJson(context, R.raw.je_freesharingfeature_value, FeatureBean.class);
                } else {
                    featureBean =
                            UPData.getInstance().freesharingfeature_list_sync(
                                    context, dataurl);
                }
                if (featureBean != null) {
                    DaoHelper.replaceList(context, featureBean.result, type);
                    // Features nested in each result are flattened into one list, and each is
                    // stamped with its parent's featureid; two results with 3 and 2 features give
                    // 5 rows, the first 3 carrying the first result's id.
                    List<FeatureDataBean> featureDataBeans = new ArrayList<FeatureDataBean>();
                    for(FeatureResultBean frb : featureBean.result) {
                        List<FeatureDataBean> fdbs = frb.getFeatures();
                        for(FeatureDataBean fdb : fdbs) {
                            fdb.setFeatureid(frb.getFeatureid());
                        }
                        featureDataBeans.addAll(fdbs);
                    }
                    // written becomes true only after both the result rows and this flattened list
                    // have been passed to replaceList.
                    DaoHelper.replaceList(context, featureDataBeans, new DaoHelper(context).getDaoSession().getFeatureDataBeanDao());
                    written = true;
                }
                break;
            case EXPRESS:
                ExpressBean expressBean = null;
                if (isNewVersion) {
                    expressBean =
                            parseJson(context, R.raw.je_express_list_value, ExpressBean.class);
                } else {
                    expressBean =
                            UPStore.getInstance().express_list_sync(
                                    context, dataurl);
                }
                if (expressBean != null) {
                    DaoHelper.replaceList(context, expressBean.result, type);
                    written = true;
                }
                break;
            case INTEREST:
                InterestBean interestBean = null;
                // INTEREST has no bundled file, so with isNewVersion the bean stays null and false
                // is returned, leaving its version unsaved.
                if (!isNewVersion) {
                    interestBean = UPStore.getInstance().interest_list_sync(
                            context, dataurl);
                }
                if (interestBean != null) {
                    DaoHelper.replaceList(context, interestBean.result, type);
                    written = true;
                }
                break;
        }
        return written;
    }

    /**
     * Reads the whole raw resource as text through GenericTypeUtils.readStream, and Gson maps the
     * JSON onto cls.
     */
    private static <T> T parseJson(Context context, int raw, Class<T> cls) {
        return new Gson().fromJson(
                GenericTypeUtils.readStream(context.getResources().openRawResource(raw), null), cls);
    }

}
