/*
 * Callback for the extended parameter request started by LogoActivity. On a success whose result
 * has a non-empty discovery config, it starts a background thread to load images for that response
 * and stores the result and its goods config in the activity's data cache; any other response
 * leaves the cache unchanged.
 */
package com.veltarex.hera.share.ui;

import android.content.Context;

import com.veltarex.service.dr.bean.ExtendedParameterListBean;
import com.veltarex.service.dr.bean.ExtendedParameterListBean.ResultBean;
import com.veltarex.service.util.BaseBean;
import com.veltarex.service.util.GsonCallBack;

import java.util.ArrayList;
import java.util.List;

class MyGsonCallBack_ExtendedParameter extends
			GsonCallBack<ExtendedParameterListBean> {
		
		final LogoActivity activity;
		
		/**
		 * Holds the activity only to reach its store field, which must already be set when the
		 * response arrives.
		 */
		public MyGsonCallBack_ExtendedParameter(LogoActivity activity, Context context) {
			super(context);
			this.activity = activity;
		}

		@Override
		protected void onDoSuccess(ExtendedParameterListBean bean) {
			if(bean.result != null){
				if(bean.result.discoveryconfig != null && bean.result.discoveryconfig.size() != 0){
					ExtendedParameterListBean.ResultBean bb = (ExtendedParameterListBean.ResultBean) activity.store.getAsObject("extended_param_dis");
					if (bb != null && bb.goodsconfig!= null && bb.discoveryconfig.size() > 0) {
						activity.store.put("extended_param_dis", new BaseBean());
					}
					
					final List<String> localurls = new ArrayList<String>();

					// Image loading runs on its own thread so the callback returns at once; the
					// cache writes below do not wait for it.
					Thread t = new Thread(new LoadExtendedParamImagesRunnable(this, bean));
					t.start();
					
					// Key extended_param_dis gets the whole result and extended_param_goodsconfig
					// its goods config, for screens that read the cache later.
					activity.store.put("extended_param_dis", bean.result);
					activity.store.put("extended_param_goodsconfig", bean.result.goodsconfig);
				}
			}
		}
		
		@Override
		public void onFailure(String error) {
			super.onFailure(error);
		}
		
	}
