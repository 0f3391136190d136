/*
 * Draws the title bitmap at a set position and grows it from nothing, or shrinks it away, by 0.05
 * of full size on each draw call. setZoomIn and setZoomOut only raise a flag. draw steps the scale
 * and clears the flag once the scale reaches 1 or 0. The scale starts at 0, so nothing shows until
 * a zoom in begins.
 */
package com.mirivik.fukumoto.RecklessRocket;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class ShowTitleView {
	
	private static final float SCALE_MIN = 0.0f;
	private static final float SCALE_MAX = 1.0f;
	private static final float SCALE_DELTA = 0.05f;
	private static final int ZOOM_COUNT_MAX = 20;
	
	private Bitmap mBitmapTitle = null;
	private int mDrawLeft;
	private int mDrawTop;
	private int mDrawWidth;
	private int mDrawHeight;
	private float mScale;
	private boolean mZoomIn = false;
	private boolean mZoomOut = false;

	public ShowTitleView(Resources res) {
		
		BitmapFactory.Options	options = new BitmapFactory.Options();
		options.inPurgeable = true;
		
		try {
			mBitmapTitle = BitmapFactory.decodeResource(res, R.drawable.title, options);
		}
		catch(OutOfMemoryError e) {
			e.fillInStackTrace();
		}
		
		if(mBitmapTitle != null) {
			mDrawWidth = mBitmapTitle.getWidth();
			mDrawHeight = mBitmapTitle.getHeight();
		}
	}

	protected int getWidth() {
		return mDrawWidth;
	}

	protected int getHeight() {
		return mDrawHeight;
	}

	protected void setPosition(int x, int y) {
		mDrawLeft = x;
		mDrawTop = y;
	}

	protected void setZoomIn() {
		mZoomIn = true;
	}

	protected void setZoomOut() {
		mZoomOut = true;
	}

	protected void draw(Canvas canvas) {
		float dx = 0.0f, dy = 0.0f;
		
		// Zoom in takes precedence when both flags are set; starting from 0 it reaches full size
		// after about twenty draws.
		if(mZoomIn) {
			mScale += SCALE_DELTA;
			if(mScale >= SCALE_MAX) {
				mScale = SCALE_MAX;
				mZoomIn = false;
			}
		}
		else if(mZoomOut) {
			mScale -= SCALE_DELTA;
			if(mScale <= SCALE_MIN) {
				mScale = SCALE_MIN;
				mZoomOut = false;
			}
			// The offset keeps the bottom-right corner fixed: width 400 at scale 0.5 is drawn 200
			// wide, starting 200 in. Zoom in uses no offset, so the bitmap grows from the
			// top-left.
			dx = mDrawWidth * (1.0f - mScale);
			dy = mDrawHeight * (1.0f - mScale);
		}
		
		// At scale 0, or when the bitmap could not be decoded, nothing is drawn.
		if((mScale != 0.0f) && (mBitmapTitle != null)) {
			canvas.save();
			canvas.translate(mDrawLeft,  mDrawTop);

			Matrix matrix = new Matrix();
			matrix.setScale(mScale, mScale);
			matrix.postTranslate(dx, dy);
			canvas.drawBitmap(mBitmapTitle, matrix, null);

			canvas.restore();
		}
	}
}
