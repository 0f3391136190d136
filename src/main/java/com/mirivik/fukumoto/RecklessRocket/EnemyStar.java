/*
 * A spinning star obstacle with one of four images and a random diagonal velocity. The four
 * bitmaps are static, so each is decoded only once across instances, and the collision size always
 * comes from the first image. move adds the scroll to its own velocity, hands the result to
 * setPosition for the hit test, and advances the spin angle.
 */
package com.mirivik.fukumoto.RecklessRocket;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Random;

public class EnemyStar extends EnemyData
{
	/**
	 * Kinds 0..3 map to the four bitmaps in draw.
	 */
	private static final int STAR_KIND_NUM = 4;

	private static Bitmap mBitmap1 = null;
	private static Bitmap mBitmap2 = null;
	private static Bitmap mBitmap3 = null;
	private static Bitmap mBitmap4 = null;

	private float mDX;
	private float mDY;
	private int mKind;
	private int mCount = 0;

	public EnemyStar(Resources resource, int x, int y, Random rand)
	{
		super(resource, x, y);
		// 敵の移動情報設定
		mDX = (rand.nextInt(10) + 5) * (rand.nextInt(2) * 2 - 1);
		// Each axis gets speed 5..14 with a random sign, so the star can move in any diagonal
		// direction, including right against the scroll.
		mDY = (rand.nextInt(10) + 5) * (rand.nextInt(2) * 2 - 1);
		mKind = rand.nextInt(STAR_KIND_NUM);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		try
		{
			// Each bitmap is decoded only while still null, so if decoding fails partway the
			// remaining ones are retried by the next construction.
			if (mBitmap1 == null)
			{
				mBitmap1 = BitmapFactory.decodeResource(resource, R.drawable.star1, options);
			}
			if (mBitmap2 == null)
			{
				mBitmap2 = BitmapFactory.decodeResource(resource, R.drawable.star2, options);
			}
			if (mBitmap3 == null)
			{
				mBitmap3 = BitmapFactory.decodeResource(resource, R.drawable.star3, options);
			}
			if (mBitmap4 == null)
			{
				mBitmap4 = BitmapFactory.decodeResource(resource, R.drawable.star4, options);
			}
		}
		catch (OutOfMemoryError e)
		{
			e.fillInStackTrace();
		}
		// Every kind uses star1's dimensions for its collision box and rotation pivot, whichever
		// bitmap is drawn.
		if (mBitmap1 != null)
		{
			int width = mBitmap1.getWidth();
			int height = mBitmap1.getHeight();
			setSize(width, height);
		}
	}

	/** 描画 */
	@Override
	protected void draw(Canvas canvas)
	{
		Bitmap bitmap;
		// Picks the image for this kind; an out-of-range kind falls back to the first.
		switch (mKind)
		{
			case 1:
				bitmap = mBitmap2;
				break;
			case 2:
				bitmap = mBitmap3;
				break;
			case 3:
				bitmap = mBitmap4;
				break;
			case 0:
			default:
				bitmap = mBitmap1;
				break;
		}
		// A kind whose bitmap failed to decode is simply not drawn.
		if (bitmap != null)
		{
			float left = getLeft();
			float top = getTop();
			int width = getWidth();
			int height = getHeight();

			Matrix matrix = new Matrix();
			// Rotates about the image centre, then places its top-left at the box corner.
			matrix.postRotate(mCount, width / 2f, height / 2f);
			matrix.postTranslate(left, top);

			canvas.drawBitmap(bitmap, matrix, sPaintDraw);
		}
	}

	/** 移動 */
	@Override
	protected boolean move(float move, RocketView player, Random rand)
	{
		float x = getPosX();
		float y = getPosY();

		x += move + mDX;
		y += mDY;

		boolean flag = setPosition(x, y, player);

		// Adds the float velocities to the int angle, truncating; 12 and -7 add 5 degrees per
		// move.
		mCount += mDX + mDY;

		return flag;
	}

}
