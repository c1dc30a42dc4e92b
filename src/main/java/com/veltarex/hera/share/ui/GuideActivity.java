/*
 * Shows the introduction as a swipeable pager of three images with a dot indicator. Every page's
 * start button reports to onClick, and the EXTRA_IS_FOR_SEE extra decides whether leaving also
 * opens MainActivity or only closes the guide.
 */
package com.veltarex.hera.share.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.veltarex.hera.share.R;

import g.api.app.AbsBaseActivity;
import g.api.tools.GenericTypeUtils;
import g.api.views.tint.TintConfig;
import g.api.views.viewpager.ViewPagerIndicator;

import java.util.Arrays;

public class GuideActivity extends AbsBaseActivity implements View.OnClickListener{
	
	/**
	 * Intent extra key; when true the guide is being viewed again, so onClick only finishes
	 * instead of launching MainActivity.
	 */
	public static String EXTRA_IS_FOR_SEE = "IS_FOR_SEE";
	
	private ViewPager viewPager;
	private ViewPagerIndicator indicator;
	/**
	 * Page images in display order; its length also sets the indicator dot count, so adding an
	 * image here adds both a page and a dot.
	 */
	private Integer[] imageIds = new Integer[]{R.drawable.d015, R.drawable.d016, R.drawable.d017};
	private boolean isForSee = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.root_viewpager);
		
		isForSee = getIntent().getBooleanExtra(EXTRA_IS_FOR_SEE, false);
		
		initViews();
	}
	
	private void initViews(){

		viewPager = (ViewPager)findViewById(R.id.viewpager);
		// The activity is passed as the click listener, so the start button on the last page lands
		// in onClick.
		GuidePagerAdapter adapter = new GuidePagerAdapter(this, this);
		adapter.setImageIds(Arrays.asList(imageIds));
		viewPager.setAdapter(adapter);
		
		indicator = (ViewPagerIndicator)findViewById(R.id.indicator);
        indicator.setRadius(GenericTypeUtils.dp2px(this, 3.0F));
        indicator.setCenterSpacing(GenericTypeUtils.dp2px(this, 15.0F));
        indicator.setCentered(true);
        indicator.setSnap(false);
        indicator.setSelectedColor(0xFF09BB07);
        indicator.setUnselectColor(856275463);
        
        indicator.setViewPager(viewPager);

        // Dot count taken from the same array the adapter got, keeping dots and pages equal.
        indicator.setItemsCount(imageIds.length);
	}
	
	@Override
	protected void applyDefaultTint(TintConfig tintConfig) {
		tintConfig.setTintColor(0);
	}

	@Override
	public void onClick(View v) {
		if (!isForSee) {
			LogoActivity.startMainActivity(this);
		}
		// Runs in both cases, so the guide never stays on the back stack after the button is
		// pressed.
		finish();
	}
}
