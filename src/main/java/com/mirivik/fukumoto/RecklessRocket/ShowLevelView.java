/*
 * Builds a level picker in code: three toggle buttons for easy, normal and hard sit in a row above
 * a start button. The toggles act as a radio group. setLevel checks one, gives it focus and makes
 * it unclickable, and clears the others, so a tap can only pick a different level. Clicks are
 * routed through onClick by view id. A level tap plays a sound effect, and the start button hands
 * the stored level to the GameStartListener. Measure specs saved in onMeasure are reused to
 * measure and lay out the children again when the size changes.
 */
package com.mirivik.fukumoto.RecklessRocket;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.mirivik.fukumoto.lib.PlayEffectListener;

public class ShowLevelView extends RelativeLayout implements View.OnClickListener {
	
	private static final int FILL_PARENT = LayoutParams.FILL_PARENT;
	private static final int WRAP_CONTENT = LayoutParams.WRAP_CONTENT;

	public interface GameStartListener {
		public void onGameStart(int level);
	}
	
	private Resources mResources = null;
	private int mWidthMeasureSpec = 0;
	private int mHeightMeasureSpec = 0;
	private ToggleButton mButtonEasy = null;
	private ToggleButton mButtonNormal = null;
	private ToggleButton mButtonHard = null;
	private Button mButtonStart = null;
	/**
	 * 0 is easy, 1 normal and 2 hard. The buttons show it only after setLevel runs, which
	 * setVisibility does each time the view is shown.
	 */
	private int mLevel = 0;
	private GameStartListener mGameStartListener;
	private PlayEffectListener mPlayEffectListener;

	public ShowLevelView(Context context,
							GameStartListener gameStartListener) {
		super(context);

		mResources = context.getResources();
		mGameStartListener = gameStartListener;
		
		ViewGroup.LayoutParams	layoutParams = new ViewGroup.LayoutParams(FILL_PARENT,FILL_PARENT);
		this.setLayoutParams(layoutParams);
		
		createChildView(context);
	}
	
	public void setPlayEffectListener(PlayEffectListener listener) {
		mPlayEffectListener = listener;
	}

	protected void finalize() {
		mGameStartListener = null;
		mPlayEffectListener = null;
	}

	public void onResume() {
		
	}

	public void onPause() {
		
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if(visibility == View.VISIBLE) {
			// ここで初期化
			setLevel(mLevel);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int orientation = mResources.getConfiguration().orientation;
		layoutChildView(w,h,orientation);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Saved so that layoutChildView can run a measure pass itself after a size change, outside
		// a layout driven by the parent.
		mWidthMeasureSpec = widthMeasureSpec;
		mHeightMeasureSpec = heightMeasureSpec;
	}
	
	private void createChildView(Context context) {
        RelativeLayout.LayoutParams lp;
		
		mButtonEasy = new ToggleButton(context);
		// Resource ids from R.integer serve as view ids, both for the layout rules and for the
		// switch in onClick.
		mButtonEasy.setId(R.integer.mIdButtonEasy);
		CharSequence text = context.getText(R.string.button_easy);
		mButtonEasy.setTextOn( text );
		mButtonEasy.setTextOff( text );
		mButtonEasy.setOnClickListener(this);
		// The system click sound is turned off; the click handlers play their own effect instead.
		mButtonEasy.setSoundEffectsEnabled(false);
		lp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		// All three toggles are anchored above start, with easy and hard on either side of the
		// centred normal button. A rule may name a sibling added later, because RelativeLayout
		// resolves these ids at layout time.
		lp.addRule(RelativeLayout.ABOVE,R.integer.mIdButtonStart);
		lp.addRule(RelativeLayout.LEFT_OF, R.integer.mIdButtonNormal);
		addViewInLayout(mButtonEasy, -1, lp);

		mButtonNormal = new ToggleButton(context);
		mButtonNormal.setId(R.integer.mIdButtonNormal);
		text = context.getText(R.string.button_normal);
		mButtonNormal.setTextOn( text );
		mButtonNormal.setTextOff( text );
		mButtonNormal.setOnClickListener(this);
		mButtonNormal.setSoundEffectsEnabled(false);
		lp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		lp.addRule(RelativeLayout.ABOVE,R.integer.mIdButtonStart);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		addViewInLayout(mButtonNormal, -1, lp);

		mButtonHard = new ToggleButton(context);
		mButtonHard.setId(R.integer.mIdButtonHard);
		text = context.getText(R.string.button_hard);
		mButtonHard.setTextOn( text );
		mButtonHard.setTextOff( text );
		mButtonHard.setOnClickListener(this);
		mButtonHard.setSoundEffectsEnabled(false);
		lp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		lp.addRule(RelativeLayout.ABOVE,R.integer.mIdButtonStart);
		lp.addRule(RelativeLayout.RIGHT_OF, R.integer.mIdButtonNormal);
		addViewInLayout(mButtonHard, -1, lp);

		mButtonStart = new Button(context);
		mButtonStart.setId(R.integer.mIdButtonStart);
		mButtonStart.setText(R.string.button_start);
		mButtonStart.setOnClickListener(this);
		mButtonStart.setSoundEffectsEnabled(false);
		lp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		addViewInLayout(mButtonStart, -1, lp);

		int padding = mResources.getInteger(R.integer.ScoreViewPadding);
		setPadding(padding, padding, padding, padding);
	}
	
	private boolean layoutChildView(int width, int height, int orientation) {
		requestLayout();
        
        // Uses the specs saved by the last onMeasure, so it relies on a measure pass having run
        // before the size change.
        measure(mWidthMeasureSpec, mHeightMeasureSpec);
    	layout(0, 0, width, height);

    	return true;
	}
	
	public int getLevel() {
		return mLevel;
	}
	
	public void setLevel(int level) {
		mLevel = level;
		// Any other level is stored but leaves the buttons unchanged.
		switch(level) {
		case 0:
			setButtonChecked(mButtonEasy,true);
			setButtonChecked(mButtonNormal,false);
			setButtonChecked(mButtonHard,false);
			break;
		case 1:
			setButtonChecked(mButtonEasy,false);
			setButtonChecked(mButtonNormal,true);
			setButtonChecked(mButtonHard,false);
			break;
		case 2:
			setButtonChecked(mButtonEasy,false);
			setButtonChecked(mButtonNormal,false);
			setButtonChecked(mButtonHard,true);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View src) {
		switch(src.getId()) {
		case R.integer.mIdButtonStart:
			onClick_ButtonStart();
			break;

		case R.integer.mIdButtonEasy:
			onClick_ButtonEasy();
			break;
		case R.integer.mIdButtonNormal:
			onClick_ButtonNormal();
			break;
		case R.integer.mIdButtonHard:
			onClick_ButtonHard();
			break;

		default:
			break;
		}

	}


	private void onClick_ButtonEasy() {
		setLevel(0);
		// mPlayEffectListener is called without a check, so setPlayEffectListener must run before
		// any button is clicked.
		mPlayEffectListener.playEffect(R.raw.ufo_a);
	}
	
	private void onClick_ButtonNormal() {
		setLevel(1);
		mPlayEffectListener.playEffect(R.raw.ufo_a);
	}
	
	private void onClick_ButtonHard() {
		setLevel(2);
		mPlayEffectListener.playEffect(R.raw.ufo_a);
	}
	
	private void onClick_ButtonStart() {
		mGameStartListener.onGameStart(mLevel);
		mPlayEffectListener.playEffect(R.raw.unknown);
	}
	
	/**
	 * A ToggleButton flips its own checked state when tapped, before onClick reaches setLevel,
	 * which then forces the final state on all three. Making the checked button unclickable stops
	 * a tap from unchecking the current level.
	 */
	private static void setButtonChecked(ToggleButton button, boolean checked) {
		if(checked) {
			button.setFocusable(true);
			button.setFocusableInTouchMode(true);
			button.requestFocus();
			button.setChecked(true);
			button.setClickable(false);
		}
		else {
			button.setFocusable(false);
			button.setFocusableInTouchMode(false);
			button.setChecked(false);
			button.setClickable(true);
		}
	}
}
