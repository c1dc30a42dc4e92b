/*
 * Shows the success screen after a goods item is published, using the id, name and photo passed in
 * the arguments. The back button finishes the activity with no result, the sell button sets
 * RESULT_OK and finishes, and the share button opens a ShareFragment built from a share item for
 * this goods. Share outcomes go to ShareResultCallback, which reads goodsId, so that field is
 * package-visible. Analytics start and end are paired in onResume and onPause.
 */
package com.veltarex.hera.share.ui._publish;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.service.dr._data.ShareUrlBean;
import com.veltarex.service.dr._html5.H5Path;
import com.veltarex.service.dr._member.LoginResultBean;
import com.veltarex.service.util.ServiceUtil;
import com.veltarex.ssdk.share.ShareFragment;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;

public class PublishSuccFragment extends AbsBaseFragment implements
        OnClickListener {

    String goodsId;

    private String goodsName;

    private String goodsPhoto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        // Without arguments all three fields stay null, and sharing then sends a null id, content
        // and image.
        if (bundle != null) {
            goodsId = bundle.getString("GOODS_ID");
            goodsName = bundle.getString("GOODS_NAME");
            goodsPhoto = bundle.getString("GOODS_PHOTO");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.sence_goods_app_succ, container,
                false);

        initViews(v);

        return GenericTypeUtils.wrapView(v);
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

    private void initViews(View v) {

        TextView tv = (TextView) v.findViewById(R.id.title_label);
        tv.setText("成功提示");

        v.findViewById(R.id.title_backbtn).setOnClickListener(
                new FinishClickListener(this));

        // Both buttons route to onClick below, which tells them apart by view id.
        v.findViewById(R.id.my_sell_publish_btn).setOnClickListener(this);

        v.findViewById(R.id.share).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.share:
                showShareDialog();
                break;

            case R.id.my_sell_publish_btn:
                // Setting RESULT_OK before finishing lets the caller tell this exit apart from the
                // back button, which sets no result.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
        }
    }

    protected void showShareDialog() {
        Bundle bundle = new Bundle();

        LoginResultBean bean = ServiceUtil.getLoginData(getActivity());
        // The share title and link come from the share item for goodsId; mycode from the login
        // extension is passed only when ext exists, and null otherwise.
        ShareUrlBean.ItemBean itemBean = H5Path.getShareGoodsItem(
                getActivity(), true, goodsId, bean.ext == null ? null
                        : bean.ext.mycode);

        bundle.putString("SHARE_TITLE", itemBean.title);
        bundle.putString("SHARE_CONTENT", goodsName);

        bundle.putString("SHARE_URL", itemBean.url);
        try {
            bundle.putString("SHARE_IMAGE", goodsPhoto);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ShareFragment fragment = new ShareFragment();
        fragment.setArguments(bundle);
        // Share events report back through ShareResultCallback, which reads this fragment's
        // goodsId.
        fragment.setShareActionListener(new ShareResultCallback(this));
        fragment.show(getFragmentManager(), ShareFragment.class.getName());
    }

}
