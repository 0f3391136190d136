package com.mirivik.fukumoto.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

public class RepeatImageButton
	extends ImageButton
	implements View.OnLongClickListener, TimerHandler.OnTimerListener
{
	/**
	 * タイマー周期
	 */
	private static final int TIME_REDRAW = 50;
	
	private static final int TIME_COUNT = 20;
	
	/**
	 * 無効化フラグ
	 */
	private boolean mInvalidate = false;
	
	/**
	 * タイマー
	 */
	private TimerHandler mTimerHandler;

	/**
	 * コンストラクタ
	 * 
	 * @param context	コンテキスト
	 * @param attrs		属性
	 */
	public RepeatImageButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOnLongClickListener(this);
		mTimerHandler = new TimerHandler(this, TIME_REDRAW, true);
	}

	/* (non-Javadoc)
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			// Press fires the click at once, and clearing the flag first lets that click through.
			mInvalidate = false;
			performClick();
			break;
			
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Set before the superclass handles the release, so its own release click is
			// suppressed instead of doubling the press click. A cancelled touch ends the repeat too.
			mInvalidate = true;
			mTimerHandler.stop();
			break;
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean performClick()
	{
		// Clicks are dropped from release until the next press.
		return (mInvalidate ? false : super.performClick());
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnLongClickListener#onLongClick(android.view.View)
	 */
	@Override
	public boolean onLongClick(View view)
	{
		performClick();
		// Long press adds one click, then repeats through onTimer until release stops the timer.
		mTimerHandler.start();
		return true;
	}

	/* (non-Javadoc)
	 * @see com.mirivik.fukumoto.lib.TimerHandler.OnTimerListener#onTimer()
	 */
	@Override
	public void onTimer()
	{
		performClick();
	}
	
}
