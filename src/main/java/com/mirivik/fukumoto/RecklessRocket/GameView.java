/*
 * Runs the game scene on a SurfaceView. A TimerHandler built with TIME_REDRAW calls onTimer
 * between start and stop. onTimer moves the background, rocket and enemies by one shared
 * horizontal step and redraws the surface. The step comes from setLight and applies only while
 * mMove is set. Enemies spawn and can hit the rocket only while the game is not over.
 * surfaceChanged builds the sub-views at the surface size, so gameInit must come after it, and
 * gameStart then turns movement on. A hit ends the run: it reports a GameData, plays a sound and
 * may vibrate on a separate thread.
 */
package com.mirivik.fukumoto.RecklessRocket;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mirivik.fukumoto.lib.PlayEffectListener;
import com.mirivik.fukumoto.lib.PlaySoundListener;
import com.mirivik.fukumoto.lib.TimerHandler;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, TimerHandler.OnTimerListener, Runnable {
	
	/**
	 * Divisor that turns a light reading into the per-tick horizontal step.
	 */
	private static final float LIGHT_TO_ACCEL = 10.0f;
	private static final int TIME_REDRAW = 50;

	private final TimerHandler mTimerHandler;
	private boolean mUseVibrator = true;
	/**
	 * Vibration length waiting for run(). It is non-zero while a vibration is pending, and that
	 * blocks starting another.
	 */
	private int mVibrateTime = 0;

	private final int mColorFill;
	
	protected void onResume() {
		mTimerHandler.start();
	}
	protected void onPause() {
		mTimerHandler.stop();
	}
	
	public void surfaceCreated(SurfaceHolder holder) {
	}
	/**
	 * Each size change builds a new background, enemy set and rocket, so a run in progress starts
	 * over from fresh objects. The enemy view gets the effect listener here, so that listener
	 * should be set before the surface appears. The rocket starts 200 px from the left at
	 * mid-height.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		final Resources res = getResources();
		mBackgroundView = new BackgroundView(w, h);
		mEnemyView = new EnemyView(res, w, h);
		mEnemyView.setPlayEffectListener(mPlayEffectListener);
		
		{
			final int x = 200;
			final int y = h / 2;
			mRocketView = new RocketView(x, y);
		}
		
		redraw();
	}
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
	
	public interface GameOverListener {
		public void onGameOver(GameData gd);
	};
	private GameOverListener mGameOverListener = null;
	public void setGameOverListener(GameOverListener l) {
		mGameOverListener = l;
	}
	private PlayEffectListener mPlayEffectListener = null;
	public void setPlayEffectListener(PlayEffectListener l) {
		mPlayEffectListener = l;
	}
	private PlaySoundListener mPlaySoundListener = null;
	public void setPlaySoundListener(PlaySoundListener l) {
		mPlaySoundListener = l;
	}
	@Override
	protected void finalize() {
		mGameOverListener = null;
		mPlayEffectListener = null;
		mPlaySoundListener = null;
	}

	public GameView(Context context, ShowTitleView showTitleView) {
		super(context);
		final Resources res = context.getResources();
		mShowTitleView = showTitleView;
		mColorFill = res.getColor(R.color.background_fill);
		initSurface();
		mTimerHandler = new TimerHandler(this, TIME_REDRAW, true); 
	}
	private void initSurface() {
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
	}
	/**
	 * Stays -1 until setLight is called. For example, a light reading of 30 gives a step of -3.
	 */
	private float mAccelerationX = -1.0f;
	public void setLight(float light) {
		mAccelerationX = (-(light / LIGHT_TO_ACCEL));
	}
	public boolean getUseVibrator() {
		return mUseVibrator;
	}
	public void setUseVibrator(boolean use) {
		mUseVibrator = use;
	}
	
	/**
	 * Starts as over and mMove starts false, so nothing scrolls or collides until gameStart.
	 */
	private boolean mGameOver = true;
	protected boolean getGameOver() {
		return mGameOver;
	}
	protected void setGameOver(boolean b) {
		mGameOver = b;
	}
	
	private boolean mMove = false;
	protected void setMove(boolean b) {
		mMove = b;
	}
	
	
	private BackgroundView mBackgroundView = null;
	private RocketView mRocketView = null;
	private EnemyView mEnemyView = null;
	private ShowTitleView mShowTitleView;
	
	protected void redraw() {
		SurfaceHolder holder = getHolder();
		// lockCanvas gives null when the surface is not ready, and then the frame is skipped. The
		// draw order puts the background under everything and the title view on top.
		Canvas canvas = holder.lockCanvas();
		if(canvas != null) {
			canvas.drawColor(mColorFill);
			if(mBackgroundView != null) {
				mBackgroundView.draw(canvas);
			}
			if(mRocketView != null) {
				mRocketView.draw(canvas);
			}
			if(mEnemyView != null) {
				mEnemyView.draw(canvas);
			}
			if(mShowTitleView != null) {
				mShowTitleView.draw(canvas);
			}
			holder.unlockCanvasAndPost(canvas);
		}
	}
	public void onTimer() {
		// Once the game is over, a null rocket keeps EnemyView from spawning. Existing enemies
		// still move by dx.
		final RocketView rv = (!mGameOver)? mRocketView : null;
		float dx = (mMove)? mAccelerationX : 0.0f;
		if(mBackgroundView != null) {
			mBackgroundView.move(dx);
		}
		if(mRocketView != null) {
			mRocketView.move(dx);
		}
		boolean hit = false;
		if(mEnemyView != null) {
			hit = mEnemyView.move(dx, rv);
		}
		if(!mGameOver) {
			if(hit) {
				mGameOver = true;
				mMove = false;
				mRocketView.destroy();
				gameOver();
				if(mPlaySoundListener != null) {
					mPlaySoundListener.playSound(R.raw.bomb);
				}
				if(mUseVibrator && mVibrateTime == 0) {
					// Vibration length grows with the rocket width: width 40 gives 40*50/2 = 1000
					// ms.
					mVibrateTime = (mRocketView.getWidth() * TIME_REDRAW) / 2;
					// Vibration runs on its own thread through run(), outside the timer callback.
					Thread thread = new Thread(this);
					thread.start();
				}
			}
		}
		
		redraw();
	}
	
	public void stopTimer() {
		mTimerHandler.stop();
	}
	public void startTimer() {
		mTimerHandler.start();
	}
	/**
	 * Uses the views built in surfaceChanged, so it needs the surface to exist first.
	 */
	public void gameInit(int level) {
		mBackgroundView.init();
		final Resources res = getResources();
		mRocketView.init(res);
		mEnemyView.init(level);
		redraw();
	}
	public void gameStart() {
		mGameOver = false;
		mMove = true;
	}
	private void gameOver() {
		GameData gd = new GameData();
		gd.mLevel = mEnemyView.getLevel();
		gd.mDistance = (int)mBackgroundView.getDistance();
		
		mGameOverListener.onGameOver(gd);
	}
	/**
	 * Clears mVibrateTime after vibrating so a later hit can start another vibration.
	 */
	public void run() {
		if(mVibrateTime > 0) {
			Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(mVibrateTime);
			mVibrateTime = 0;
		}
	}
}
