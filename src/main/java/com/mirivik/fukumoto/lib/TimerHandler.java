package com.mirivik.fukumoto.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Calls its listener on the main thread periodMs after start(), and again every periodMs while
 * repeat is set, until stop(). start() restarts a running timer.
 */
public class TimerHandler extends Handler {

	public interface OnTimerListener {
		public void onTimer();
	}

	private static final int MSG_TIMER = 1;

	private final OnTimerListener mListener;
	private final long mPeriod;
	private final boolean mRepeat;

	public TimerHandler(OnTimerListener listener, long periodMs, boolean repeat) {
		super(Looper.getMainLooper());
		mListener = listener;
		mPeriod = periodMs;
		mRepeat = repeat;
	}

	public void start() {
		stop();
		sendEmptyMessageDelayed(MSG_TIMER, mPeriod);
	}

	public void stop() {
		removeMessages(MSG_TIMER);
	}

	@Override
	public void handleMessage(Message msg) {
		// The next tick is queued first, so a listener may still stop the timer from onTimer.
		if (mRepeat) {
			sendEmptyMessageDelayed(MSG_TIMER, mPeriod);
		}
		mListener.onTimer();
	}
}
