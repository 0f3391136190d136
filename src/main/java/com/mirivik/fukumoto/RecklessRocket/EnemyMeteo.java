/*
 * A meteor that drifts left faster than scrolling and diagonally up or down, spinning as it goes.
 * One shared bitmap is decoded on first construction, and its size feeds EnemyData's collision
 * box. move applies scroll plus its own velocity and returns setPosition's hit result.
 */
package com.mirivik.fukumoto.RecklessRocket;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Random;

public class EnemyMeteo extends EnemyData
{
	/**
	 * Static, so every meteor shares one decode.
	 */
	private static Bitmap mBitmap = null;

	private float mDX;
	private float mDY;
	private int mCount = 0;

	public EnemyMeteo(Resources resource, int x, int y, Random rand)
	{
		super(resource, x, y);
		// 敵の移動情報設定
		mDX = (rand.nextInt(20) + 30) * -1;
		// Vertical speed is 15..29, with the sign chosen by nextInt(2)*2-1; horizontal speed is
		// -30..-49.
		mDY = (rand.nextInt(15) + 15) * (rand.nextInt(2) * 2 - 1);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		try
		{
			if (mBitmap == null)
			{
				mBitmap = BitmapFactory.decodeResource(resource, R.drawable.meteo, options);
			}
		}
		catch (OutOfMemoryError e)
		{
			// On decode failure the bitmap stays null, the size stays 0 and draw skips the meteor,
			// while a later construction retries the decode.
			e.fillInStackTrace();
		}
		if (mBitmap != null)
		{
			int width = mBitmap.getWidth();
			int height = mBitmap.getHeight();
			setSize(width, height);
		}
	}

	/** 描画 */
	@Override
	protected void draw(Canvas canvas)
	{
		if (mBitmap != null)
		{
			float left = getLeft();
			float top = getTop();
			int width = getWidth();
			int height = getHeight();

			Matrix matrix = new Matrix();
			// Rotation is about the bitmap's centre and is applied before moving it to the
			// top-left corner.
			matrix.postRotate(mCount, width / 2f, height / 2f);
			matrix.postTranslate(left, top);

			canvas.drawBitmap(mBitmap, matrix, sPaintDraw);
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

		// The compound assignment truncates the float sum to int; mDX -35 and mDY 20 turn the
		// angle by -15 degrees per move.
		mCount += mDX + mDY;

		return flag;
	}

}
