/*
 * A UFO obstacle that alternates between two frames on each move and picks a new random diagonal
 * velocity after a random number of moves. The frames are static and decoded once, the collision
 * size comes from the first frame, and setPosition provides the hit result that move returns.
 */
package com.mirivik.fukumoto.RecklessRocket;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.Random;

public class EnemyUfo extends EnemyData
{
	/**
	 * Two animation frames shared by all UFOs.
	 */
	private static Bitmap mBitmap1 = null;
	private static Bitmap mBitmap2 = null;

	private float mDX;
	private float mDY;
	private int mCount = 0;
	private int mChangeDirection;

	public EnemyUfo(Resources resource, int x, int y, Random rand)
	{
		super(resource, x, y);
		// 敵の移動情報設定
		setDirection(rand);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		try
		{
			if (mBitmap1 == null)
			{
				mBitmap1 = BitmapFactory.decodeResource(resource, R.drawable.ufo1, options);
			}
			if (mBitmap2 == null)
			{
				mBitmap2 = BitmapFactory.decodeResource(resource, R.drawable.ufo2, options);
			}
		}
		catch (OutOfMemoryError e)
		{
			e.fillInStackTrace();
		}
		// Collision size is taken from the first frame only.
		if (mBitmap1 != null)
		{
			int width = mBitmap1.getWidth();
			int height = mBitmap1.getHeight();
			setSize(width, height);
		}
	}

	/**
	 * Speeds are 5..14 per axis with a random sign; the direction holds for a limit of 10..19.
	 */
	private void setDirection(Random rand)
	{
		mDX = (rand.nextInt(10) + 5) * (rand.nextInt(2) * 2 - 1);
		mDY = (rand.nextInt(10) + 5) * (rand.nextInt(2) * 2 - 1);

		mChangeDirection = rand.nextInt(10) + 10;
	}

	/** 描画 */
	@Override
	protected void draw(Canvas canvas)
	{
		Bitmap bitmapDraw;
		// The frame alternates every move because mCount rises by one each call.
		switch (mCount % 2)
		{
			case 1:
				bitmapDraw = mBitmap2;
				break;
			case 0:
			default:
				bitmapDraw = mBitmap1;
				break;
		}
		if (bitmapDraw != null)
		{
			float left = getLeft();
			float top = getTop();
			// Unlike meteors and stars, the UFO is drawn without rotation.
			canvas.drawBitmap(bitmapDraw, left, top, sPaintDraw);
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

		mCount += 1;
		// With a limit of 12, mCount runs 1..13 before resetting, so each direction lasts limit+1
		// moves.
		if (mCount > mChangeDirection)
		{
			mCount = 0;
			setDirection(rand);
		}

		return flag;
	}

}
