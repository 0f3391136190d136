/*
 * Draws a small galaxy, a bright disc inside a fainter flattened ring, at a random size and tilt.
 * It relies on BackgroundData for position and scrolling, and reports its horizontal extent from
 * the ring's half-width. The caller can use that extent to decide when the galaxy has left the
 * screen.
 */
package com.mirivik.fukumoto.RecklessRocket;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Random;

public class BackgroundGalaxy extends BackgroundData
{
	private static final int SIZE_GALAXY = 10;
	private static final int SIZE_GALAXY_MIN = 10;

	private static final int COLOR_CENTER = 0xa0ffffff;
	private static final int COLOR_RING = 0x60ffffff;

	private final float mSize;
	private final float mSizeCenter;
	private final RectF mOval;
	private final float mDegree;

	private final Paint mPaintCenter;
	private final Paint mPaintRing;

	public BackgroundGalaxy(int x, int y, Random rand)
	{
		super(x, y);
		// nextInt(10) yields 0..9, so the ring half-width is 10..19; with 12 the disc radius is 4
		// and the oval spans -12..12 by -2..2.
		mSize = rand.nextInt(SIZE_GALAXY) + SIZE_GALAXY_MIN;
		mSizeCenter = mSize / 3;
		float size = mSize / 6;
		// The oval is built around the origin because draw translates to the position and rotates
		// before drawing.
		mOval = new RectF(-mSize, -size, mSize, size);
		mDegree = rand.nextInt(360);

		mPaintCenter = new Paint();
		mPaintCenter.setColor(COLOR_CENTER);
		mPaintCenter.setAntiAlias(true);
		mPaintCenter.setDither(true);

		mPaintRing = new Paint();
		mPaintRing.setColor(COLOR_RING);
		mPaintRing.setAntiAlias(true);
		mPaintRing.setDither(true);
	}

	@Override
	protected void draw(Canvas canvas)
	{
		// save and restore keep the translate and rotate from affecting later drawing on the same
		// canvas.
		canvas.save();

		float centerX = getPosX();
		float centerY = getPosY();

		canvas.translate(centerX, centerY);
		canvas.rotate(mDegree);
		canvas.drawCircle(0, 0, mSizeCenter, mPaintCenter);
		canvas.drawOval(mOval, mPaintRing);

		canvas.restore();
	}

	@Override
	protected float getLeft()
	{
		// Edges use the ring half-width, the widest part of the drawing, whatever the rotation.
		return getPosX() - mSize;
	}

	@Override
	protected float getRight()
	{
		return getPosX() + mSize;
	}
}
