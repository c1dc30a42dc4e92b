/*
 * View holder for one score history row, inflating me_score_item and filling in the description,
 * date, type name and signed score from a ScoreListBean entry. The adapter passes position and
 * count, so the holder shows the top divider only on the first row and the bottom divider only on
 * the last. The icon loads through ImageLoader only when bindIfChanged returns true for the image
 * URL.
 */
package com.veltarex.hera.share.ui._me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._my.ScoreListBean;

import g.api.tools.GenericTypeUtils;
import g.api.tools.adapter.LayoutHolder;

class ScoreItemHolder extends LayoutHolder {

    final ScoreListAdapter outer;

    private ImageView imageView = (ImageView) findView(R.id.imageView);

    private TextView descriptionText = (TextView) findView(R.id.descriptionText);
    private TextView timeText = (TextView) findView(R.id.timeText);
    private TextView typeText = (TextView) findView(R.id.typeText);
    private TextView scoreText = (TextView) findView(R.id.scoreText);

    private TextView topDivider = (TextView) findView(R.id.topDivider);
    private TextView bottomDivider = (TextView) findView(R.id.bottomDivider);

    public ScoreItemHolder(ScoreListAdapter adapter, Context context) {
        super(context);
        this.outer = adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_score_item;
    }

    public void bind(ScoreListBean.DataBean score, DisplayImageOptions imageOptions,
                     int position, int count) {
        descriptionText.setText(score.description);
        timeText.setText(GenericTypeUtils.formatTime(score.createtime, null, "yyyy-MM-dd"));
        typeText.setText(score.typename);
        // Positive scores get an explicit plus: 10 shows "+10", while 0 shows "0" and -5 keeps its
        // own sign as "-5".
        scoreText.setText(score.score > 0 ? "+" + score.score : "" + score.score);

        topDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        bottomDivider.setVisibility(position + 1 < count ? View.GONE : View.VISIBLE);

        if (bindIfChanged(score.imgurl, imageView)) {
            ImageLoader.getInstance().displayImage(score.imgurl, imageView, imageOptions);
        }
    }
}
