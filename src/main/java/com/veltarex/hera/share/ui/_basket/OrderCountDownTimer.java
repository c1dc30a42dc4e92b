/*
 * Counts down the time left to submit the order, shows it as minutes and seconds, and closes the
 * activity when it runs out.
 */
package com.veltarex.hera.share.ui._basket;

import android.os.CountDownTimer;
import android.text.Html;

import com.veltarex.hera.share.R;

class OrderCountDownTimer extends CountDownTimer{
	private final GoodsBuyActivity activity;

	OrderCountDownTimer(GoodsBuyActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	@Override
	public void onTick(long millisUntilFinished) {
		// Example: 125000 ms left gives 125 s, shown as 2:05, with the seconds padded to two
		// digits.
		long totalSeconds = millisUntilFinished/1000;

		int color = activity.getResources().getColor(R.color.app_highlight_color);
		activity.lockTimeText.setText(Html.fromHtml("请在<font color='"+color+"'>"+
				totalSeconds/60+":"+String.format("%02d", totalSeconds%60)+"</font>分钟内提交订单。"));
	}
	@Override
	public void onFinish() {
		activity.finish();
	}
}
