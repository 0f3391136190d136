/*
 * Draws a twinkling coloured dot that scrolls at full or half speed. Each move call also steps its
 * alpha by a fixed signed amount. The alpha bounces between 0 and 255 by reversing direction at
 * either bound.
 */
package com.mirivik.fukumoto.RecklessRocket;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class BackgroundStar extends BackgroundData
{
	private static final int SIZE_STAR_MAX = 10;
	private static final int D_ALPHA_MAX = 10;
	private static final int ALPHA_MAX = 256;

	private final float mSize;
	private final int mColor;
	private int mAlpha;
	private int mDAlpha;
	private final float mSpeedScale;
	private final Paint mPaintStar;

	public BackgroundStar(int x, int y, Random rand)
	{
		super(x, y);
		// Radius is 1..10.
		mSize = rand.nextInt(SIZE_STAR_MAX) + 1;
		// The colour has only RGB bits set; the alpha is applied separately through setAlpha
		// below.
		mColor = rand.nextInt(0x00ffffff);
		mAlpha = rand.nextInt(ALPHA_MAX);
		// Alpha step is -10..10; a step of 0 keeps the brightness constant.
		mDAlpha = rand.nextInt(D_ALPHA_MAX * 2 + 1) - D_ALPHA_MAX;
		// Half the stars scroll at half speed, so they move 2 pixels for every 4 the others move.
		if (rand.nextInt(2) == 0)
		{
			mSpeedScale = 1f;
		}
		else
		{
			mSpeedScale = 0.5f;
		}

		mPaintStar = new Paint();
		mPaintStar.setColor(mColor);
		mPaintStar.setAntiAlias(true);
		mPaintStar.setDither(true);
		mPaintStar.setAlpha(mAlpha);
	}

	@Override
	protected void draw(Canvas canvas)
	{
		float centerX = getPosX();
		float centerY = getPosY();

		canvas.drawCircle(centerX, centerY, mSize, mPaintStar);
	}

	@Override
	protected void move(float dX)
	{
		super.move(dX * mSpeedScale);

		// Example: alpha 250 with step 10 gives 260, which is clamped to 255 and the step flips to
		// -10; similarly -3 is clamped to 0 and the step turns positive.
		int alpha = mAlpha + mDAlpha;
		if (alpha < 0)
		{
			alpha = 0;
			mDAlpha = -mDAlpha;
		}
		else if (alpha >= ALPHA_MAX)
		{
			alpha = ALPHA_MAX - 1;
			mDAlpha = -mDAlpha; // 符号反転
		}
		mAlpha = alpha;
		mPaintStar.setAlpha(alpha);
	}

	@Override
	protected float getLeft()
	{
		return getPosX() - mSize;
	}

	@Override
	protected float getRight()
	{
		return getPosX() + mSize;
	}

}
