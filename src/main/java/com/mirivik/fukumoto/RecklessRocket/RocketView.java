/*
 * Draws a rocket with a flame to its left and, once destroyed, an explosion that shrinks by a
 * pixel per side each tick until it is gone. init must run before draw, because it decodes the
 * bitmaps and builds mRectDraw, the box shared by draw, the getters and the shrink. move is the
 * per-tick step: it sets the flame length and advances mCount, which draw uses to switch between
 * the two explosion frames.
 */
package com.mirivik.fukumoto.RecklessRocket;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class RocketView {
	private Bitmap mBitmapRocket = null;
	private Bitmap mBitmapEngine = null;
	private Bitmap mBitmapDestroy1 = null;
	private Bitmap mBitmapDestroy2 = null;
	/**
	 * Screen box of the rocket, later of the explosion; it is null before init, when the rocket
	 * bitmap is missing, and after the explosion has shrunk away.
	 */
	private Rect mRectDraw = null;
	private final Paint mPaintRocket;
	private int mPosX;
	private int mPosY;
	private int mCount = 0;
	private boolean mDestroy = false;
	private int mEngineWidth;
	
	protected RocketView(int x, int y) {
		super();
		mPosX = x;
		mPosY = y;
		mPaintRocket = new Paint();
		mPaintRocket.setAntiAlias(true);
		mPaintRocket.setDither(true);
	}

	protected void init(Resources res) {
		mDestroy = false;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		try {
			mBitmapRocket = BitmapFactory.decodeResource(res,
					R.drawable.rocket, options);
			mBitmapEngine = BitmapFactory.decodeResource(res,
					R.drawable.engine, options);
			mBitmapDestroy1 = BitmapFactory.decodeResource(res,
					R.drawable.destroy1, options);
			mBitmapDestroy2 = BitmapFactory.decodeResource(res,
					R.drawable.destroy2, options);
		} catch (OutOfMemoryError e) {
			e.fillInStackTrace();
			// On a failed decode the method stops here; bitmaps decoded before the failure stay
			// set and mRectDraw keeps its old value.
			return ;
		}
		
		if(mBitmapRocket != null) {
			int width = mBitmapRocket.getWidth();
			int height = mBitmapRocket.getHeight();
			// The given x is replaced, so the centre sits one bitmap width from the left edge: a
			// 60 px wide rocket gets centre 60 and spans 30 to 90.
			mPosX = width;
			
			mRectDraw = new Rect();
			mRectDraw.left	= mPosX - width / 2;
			mRectDraw.right	= mRectDraw.left + width;
			mRectDraw.top	= mPosY - height / 2;
			mRectDraw.bottom= mRectDraw.top + height;
		}
	}

	protected void draw(Canvas canvas) {
		if(mDestroy) {
			Bitmap bitmap = null;
			
			// destroy resets mCount and each move raises it, so the explosion alternates frames
			// every tick, starting with the first.
			switch(mCount % 2) {
			case 1:
				bitmap = mBitmapDestroy2;
				break;
			default:
				bitmap = mBitmapDestroy1;
				break;
			}
			if(bitmap != null && mRectDraw != null) {
				canvas.drawBitmap(bitmap, null, mRectDraw, mPaintRocket);
			}
		}
		else {
			if(mBitmapRocket != null) {
				canvas.drawBitmap(mBitmapRocket, null, mRectDraw, mPaintRocket);
			}
			if(mBitmapEngine != null) {
				int height = mBitmapEngine.getHeight();
				
				Rect rectDraw = new Rect();
				// The flame ends at the rocket's left edge, reaches mEngineWidth further left and
				// is centred on the same row.
				rectDraw.right	= mRectDraw.left;
				rectDraw.left	= rectDraw.right - mEngineWidth;
				rectDraw.top	= mPosY - height / 2;
				rectDraw.bottom = rectDraw.top + height;
				
				canvas.drawBitmap(mBitmapEngine,null, rectDraw, mPaintRocket);
			}
		}
	}

	protected boolean move(float value) {
		// Flame length is the magnitude of value plus one, so it is never zero: -3.7 gives 4.
		mEngineWidth = (int)Math.abs(value) + 1;
		mCount+=1;

		boolean bEnd = false;
		
		if(mDestroy && mRectDraw != null) {
			mRectDraw.left	+= 1;
			mRectDraw.right	-= 1;
			mRectDraw.top	+= 1;
			mRectDraw.bottom-= 1;
			
			// A 40 by 30 box loses 2 px of height per call, so the 15th call makes top equal
			// bottom and returns true.
			if(mRectDraw.left >= mRectDraw.right) bEnd = true;
			if(mRectDraw.top >= mRectDraw.bottom) bEnd = true;
			if(bEnd) mRectDraw = null;
		}
		
		return bEnd;
	}

	protected boolean checkHit(float targetX, float targetY,
			int width, int height) {
		// Inclusive box test of the rocket centre; the half sizes use integer division, so a width
		// of 5 spans 2 either side.
		if((mPosX < (targetX - width / 2))) return false;
		if((mPosX > (targetX + width / 2))) return false;
		if((mPosY < (targetY - height / 2))) return false;
		if((mPosY > (targetY + height / 2))) return false;
		return true;
	}

	protected void destroy() {
		mDestroy = true;
		mCount = 0;
		if(mBitmapDestroy1 != null) {
			int width = mBitmapDestroy1.getWidth();
			int height = mBitmapDestroy1.getHeight();
			
			mRectDraw = new Rect();
			mRectDraw.left	= mPosX - width / 2;
			mRectDraw.right	= mRectDraw.left + width;
			mRectDraw.top	= mPosY - height / 2;
			mRectDraw.bottom= mRectDraw.top + height;
		}
	}

	/**
	 * The getters read mRectDraw directly, so they need init to have built it and the explosion
	 * not to have finished.
	 */
	protected float getLeft() {
		return mRectDraw.left;
	}

	protected float getRight() {
		return mRectDraw.right;
	}

	protected float getTop() {
		return mRectDraw.top;
	}

	protected float getBottom() {
		return mRectDraw.bottom;
	}

	protected int getWidth() {
		return mRectDraw.width();
	}

	protected int getHeight() {
		return mRectDraw.height();
	}
}
