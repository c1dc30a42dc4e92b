/*
 * Republishes an existing goods item through the parent publish form. onCreate reads the source
 * id, and onCreateView inflates the parent form and requests that goods' details, which
 * TransmitGoodsDetailCallback copies into the form. The publish button sends the form through the
 * parent's submitGoods with the source id as oldgoodsid; other clicks fall through to the parent.
 * After the parent's setGoodsId runs, the activity result becomes RESULT_OK.
 */
package com.veltarex.hera.share.ui._publish;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._goods.UPGoods;
import com.veltarex.service.util.StringBean;

import g.api.tools.GenericTypeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TransmitGoodsFragment extends PublishGoodsFragment {

    private String goodsId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            goodsId = bundle.getString("GOODS_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflateView(inflater, container, savedInstanceState);

        loadGoodsDetail(v);

        return GenericTypeUtils.wrapView(v);
    }

    private void loadGoodsDetail(View v) {
        UPGoods.getInstance().detail(v.getContext(), goodsId,
                new TransmitGoodsDetailCallback(this, v.getContext()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_goods_fragmetn_publish_button:
                try {
                    JSONObject obj = new JSONObject();
                    // If the put fails, the click only prints the trace and nothing is submitted.
                    obj.put("oldgoodsid", goodsId);
                    submitGoods(v.getContext(), obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void setGoodsId(StringBean bean) {
        super.setGoodsId(bean);

        // getActivity() is null once the fragment is detached, so the result is set only while it
        // is attached.
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

}
