/*
 * Builds the overlay shown after a run. A bottom-centred row holds an "again" button and a "title"
 * button, and an optional ad view is pinned top-left. Clicks are routed by view id to the
 * ShowViewListener. It either restarts at the level stored by setLevel or goes back to the title,
 * and then an effect sound is played. Both listeners are needed before a button is clicked.
 * Visibility changes are copied to the ad view.
 */
package com.mirivik.fukumoto.RecklessRocket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mirivik.fukumoto.adlib.AdBaseView;
import com.mirivik.fukumoto.lib.PlayEffectListener;

public class GameOverView extends RelativeLayout implements View.OnClickListener {

	private static final int WRAP_CONTENT = LayoutParams.WRAP_CONTENT;
	private static final int FILL_PARENT = LayoutParams.FILL_PARENT;
		
	/**
	 * Last measure specs, replayed by layoutChildView for a forced re-measure. They are 0 until
	 * the first onMeasure.
	 */
	private int mWidthMeasureSpec = 0;
	private int mHeightMeasureSpec = 0;

	private LinearLayout mButtonView = null;
	private Button mButtonAgain = null;
	private Button mButtonTitle = null;
	private AdBaseView mAdView = null;
	
	private PlayEffectListener mPlayEffectListener;
	private ShowViewListener mShowViewListener;
	
	public static interface ShowViewListener {
		public void onGameStart(int level);
		public void onShowTitle();
	}

	public GameOverView(Context context, AdBaseView ad) {
		super(context);
		
		mAdView = ad;
				
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(FILL_PARENT, FILL_PARENT);
		setLayoutParams(param);
		createChildView(context);
	}
	public void setPlayEffectListener(PlayEffectListener l) {
		mPlayEffectListener = l;
	}
	public void setShowViewListener(ShowViewListener l) {
		mShowViewListener = l;
	}
	@Override
	protected void finalize() {
		mPlayEffectListener = null;
		mShowViewListener = null;
	}
	public void onResume() {
		
	}
	public void onPause() {
		
	}
	/**
	 * Keeps the ad showing and hiding together with this overlay.
	 */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if(mAdView != null) {
			mAdView.setVisibility(visibility);
		}
	}

	/**
	 * Layout rules are applied on every size change, including the first one, so the children are
	 * placed once the view has a size.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		final int orientation = getResources().getConfiguration().orientation;
		layoutChildView(w, h, orientation);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mWidthMeasureSpec = widthMeasureSpec;
		mHeightMeasureSpec = heightMeasureSpec;
	}

	/**
	 * Children are added with addViewInLayout, which does not request a layout. Their position
	 * rules are set later in layoutChildView.
	 */
	private void createChildView(Context context) {
		//
		// Create ButtonView.
		//
		{
			LayoutParams param = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
			mButtonView = new LinearLayout(context);
			addViewInLayout(mButtonView, -1, param);
			mButtonView.setOrientation(LinearLayout.HORIZONTAL);
			
			{
				LinearLayout.LayoutParams par;
				par = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
				mButtonAgain = new Button(context);
				// The id comes from an integer resource and is matched in onClick. Built-in click
				// sounds are off because the effect listener plays its own.
				mButtonAgain.setId(R.integer.mIdButtonAgain);
				mButtonView.addView(mButtonAgain, -1, par);
				mButtonAgain.setText(R.string.button_again);
				mButtonAgain.setOnClickListener(this);
				mButtonAgain.setSoundEffectsEnabled(false);
				
				par = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
				mButtonTitle = new Button(context);
				mButtonTitle.setId(R.integer.mIdButtonTitle);
				mButtonView.addView(mButtonTitle, -1, par);
				mButtonTitle.setText(R.string.button_title);
				mButtonTitle.setOnClickListener(this);
				mButtonTitle.setSoundEffectsEnabled(false);
			}
		}
		
		if(mAdView != null) {
			RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
			mAdView.setId(R.integer.mIdAdView);
			addViewInLayout(mAdView, -1, par);
		}
	}
	/**
	 * Padding comes from a resource. Each child's params are replaced, then measure and layout run
	 * at once at the new size instead of waiting for the next pass. Always returns true.
	 */
	private boolean layoutChildView(int w, int h, int orientation) {
		final int padding = getResources().getInteger(R.integer.ScoreViewPadding);
		this.setPadding(padding, padding, padding, padding);

		{
			RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
			par.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			par.addRule(RelativeLayout.CENTER_HORIZONTAL);
			updateViewLayout(mButtonView, par);
		}

		if(mAdView != null) {
			RelativeLayout.LayoutParams par2 = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
			par2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			par2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			updateViewLayout(mAdView, par2);
		}
		
		requestLayout();
		measure(mWidthMeasureSpec, mHeightMeasureSpec);
		layout(0, 0, w, h);
		return true;
	}
	/**
	 * Level passed to onGameStart on restart. It is 0 until setLevel is called.
	 */
	private int mLevel;
	protected void setLevel(int level) {
		mLevel = level;
	}
	@Override
	public void onClick(View v) {
		// Clicks from views with any other id are ignored.
		final int id = v.getId();
		switch(id) {
		case(R.integer.mIdButtonAgain):
			onClick_ButtonAgain();
			break;
			
		case(R.integer.mIdButtonTitle):
			onClick_ButtonTitle();
			break;
		}
	}
	/**
	 * Starts the game first, then plays the effect.
	 */
	private void onClick_ButtonAgain() {
		mShowViewListener.onGameStart(mLevel);
		mPlayEffectListener.playEffect(R.raw.unknown);
	}
	private void onClick_ButtonTitle() {
		mShowViewListener.onShowTitle();
		mPlayEffectListener.playEffect(R.raw.ufo_b);
	}
}
