/*
 * Shows the ranked distances for a level in a column a third as wide as the view, against its
 * right edge, and slides the column in from the right or out to the right when visibility changes.
 * setGameData records a finished game's distance through ScoreManager, turns the ranked values
 * into text and passes them to the list with the new entry highlighted. Each layout pass rebuilds
 * the two slide animations from the current geometry, and a hide takes effect only when the slide
 * out ends, in onAnimationEnd.
 */
package com.mirivik.fukumoto.RecklessRocket;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

public class ShowScoreView extends RelativeLayout implements Animation.AnimationListener {

	private static final int FILL_PARENT = LayoutParams.FILL_PARENT;
	private static final int WRAP_CONTENT = LayoutParams.WRAP_CONTENT;
	
	private static final int SCORE_MOVE_TIME = 1000;

	private int mWidthMeasureSpec = 0;
	private int mHeightMeasureSpec = 0;
	/**
	 * Formatted rows for the adapter, replaced on each setGameData; there are eleven rows when the
	 * new score misses the top ten.
	 */
	private String[] mDistanceList = new String[ScoreManager.SCORE_NUM+1];
	/**
	 * Rank of the newest score as returned by addScore, or -1 when no game data was given.
	 */
	private int mDistanceIndex = 0;
	private DistanceView mDistanceView = null;
	private TranslateAnimation mScoreMoveInAnimation = null;
	private TranslateAnimation mScoreMoveOutAnimation = null;
	/**
	 * Whether the list was last asked to show. The view turns INVISIBLE only when the slide out
	 * ends, so its visibility lags a hide request.
	 */
	private boolean mShow = true;

	public ShowScoreView(Context context) {
		super(context);
		
		ViewGroup.LayoutParams	layoutParams = new ViewGroup.LayoutParams(FILL_PARENT,FILL_PARENT);
		this.setLayoutParams(layoutParams);
		
		createChildView(context);
	}
	
	public void onResume() {
		
	}

	public void onPause() {
		
	}

	@Override
	public void setVisibility(int visibility) {
		// A repeated request is ignored, so a running slide does not restart. A show request
		// during the slide out starts the slide in.
		if(mShow != (visibility == View.VISIBLE)) {
			mShow = (visibility == View.VISIBLE);
			if(visibility == View.VISIBLE) {
				super.setVisibility(View.VISIBLE);
				if(mScoreMoveInAnimation != null) {
					mDistanceView.startAnimation(mScoreMoveInAnimation);
				} else {
					mDistanceView.setVisibility(View.VISIBLE);
				}
			} else  {
				if(mScoreMoveOutAnimation != null) {
					mDistanceView.startAnimation(mScoreMoveOutAnimation);
				} else {
					super.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		// Horizontal offset taken from this view's right coordinate and the list's left
		// coordinate. The slide in starts shifted by this offset, and the slide out ends shifted
		// by it.
		int to = right - mDistanceView.getLeft();
		
		mScoreMoveInAnimation = new TranslateAnimation(to, 0.0f, 0.0f, 0.0f);
		mScoreMoveInAnimation.setDuration(SCORE_MOVE_TIME);
		mScoreMoveInAnimation.setAnimationListener(this);

		mScoreMoveOutAnimation = new TranslateAnimation(0.0f, to, 0.0f, 0.0f);
		mScoreMoveOutAnimation.setDuration(SCORE_MOVE_TIME);
		mScoreMoveOutAnimation.setAnimationListener(this);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		Configuration config = getResources().getConfiguration();
		int orientation = config.orientation;
        
		layoutChildView(w,h,orientation);
	}

	private void createChildView(Context context) {
        RelativeLayout.LayoutParams	layoutParams;
		
		mDistanceView = new DistanceView(context);
		mDistanceView.setId(R.integer.mIdDistanceView);
		mDistanceView.setFocusable(false);
		// Called with null so the list starts with ten rows that have no text and no highlight.
		setGameData(null);
		layoutParams = new RelativeLayout.LayoutParams(FILL_PARENT, WRAP_CONTENT);
        addViewInLayout(mDistanceView,-1,layoutParams);
	}
	
	private boolean layoutChildView(int width, int height, int orientation) {
		int padding = getResources().getInteger(R.integer.ScoreViewPadding);
		setPadding(padding, padding, padding, padding);

		// The list takes a third of the width inside the padding: width 480 with padding 10 gives
		// (480 - 20) / 3 = 153.
		int w = (width - padding * 2) / 3;

        RelativeLayout.LayoutParams	layoutParams;
		
		layoutParams = new RelativeLayout.LayoutParams(w, WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		updateViewLayout(mDistanceView,layoutParams);

        requestLayout();
        
        measure(mWidthMeasureSpec, mHeightMeasureSpec);
    	layout(0, 0, width, height);
    	
    	return true;
	}

	
	public void setGameData(GameData data) {
		Context context = this.getContext();
		ScoreDataAdapter adapter;
		
		createScoreList(data);
		
		adapter = new ScoreDataAdapter(context, mDistanceList, mDistanceIndex);
		mDistanceView.setAdapter(adapter);
	}
	
	private void createScoreList(GameData data) {
		ScoreManager score = null;
		int distance = 0;
		
		if(data == null) {
			mDistanceIndex = -1;
		}
		else {
			// A new ScoreManager reloads that level's stored scores before the new one is added
			// and saved.
			score = new ScoreManager(this.getContext(),data.mLevel);

			mDistanceIndex = score.addScore(data.mDistance);
		}
		
		// A rank of 10 means the score missed the list, so an eleventh row shows it below the top
		// ten. Ranks 0 to 9, and -1, give ten rows.
		int num = (mDistanceIndex < ScoreManager.SCORE_NUM) ?
						ScoreManager.SCORE_NUM : ScoreManager.SCORE_NUM + 1;

		mDistanceList = new String[num];
		for(int i=0; i<num; i++) {
			// With no data the rows stay null.
			if(score != null) {
				distance = score.getDistance(i);
				mDistanceList[i] = valueToString(distance);
			}
		}
	}
	
	private static String valueToString(int distance) {
		// Distances are stored in hundredths: 12345 becomes "  123.45", padded to eight
		// characters.
		return String.format("%8.2f", distance / 100.0f);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		mDistanceView.clearAnimation();
		
		// Only the slide out hides the view. The slide in just clears the animation. A layout
		// pass rebuilds both slides, so the last request tells which one ended.
		if(!mShow) {
			super.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
