/*
 * Base for moving obstacles: stores the centre and image size and shares one antialiased Paint
 * among all instances. Subclasses compute a new position in move and call setPosition, which
 * stores it and reports whether the path from the old to the new point crossed the player's
 * bounding rectangle. Edges are derived from the centre and the size given to setSize.
 */
package com.mirivik.fukumoto.RecklessRocket;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class EnemyData
{
	private float mPosX;
	private float mPosY;
	private int mWidth;
	private int mHeight;

	/**
	 * Created by the first constructor call and reused by every subclass draw.
	 */
	protected static Paint sPaintDraw = null;

	public EnemyData(Resources resource, int x, int y)
	{
		mPosX = x;
		mPosY = y;

		if (sPaintDraw == null)
		{
			sPaintDraw = new Paint();
			sPaintDraw.setAntiAlias(true);
			sPaintDraw.setDither(true);
		}
	}

	/** 描画 */
	protected void draw(Canvas canvas)
	{
	}

	/** 移動 */
	protected boolean move(float move, RocketView player, Random rand)
	{
		// The base enemy never moves or hits.
		return false;
	}

	/** 位置のセット */
	protected boolean setPosition(float newX, float newY, RocketView player)
	{
		// 交差判定
		float dX = mPosX - newX;
		float dY = mPosY - newY;
		// Bounding box of the old-to-new segment, used to test whether a rectangle edge lies
		// within the path's span.
		float leftX = Math.min(newX, mPosX);
		float rightX = Math.max(newX, mPosX);
		float topY = Math.min(newY, mPosY);
		float bottomY = Math.max(newY, mPosY);

		// The position is updated before the null check, so the enemy moves even with no player.
		mPosX = newX;
		mPosY = newY;

		if (player == null)
		{
			return false;
		}

		float left = player.getLeft();
		float right = player.getRight();
		float top = player.getTop();
		float bottom = player.getBottom();

		// Only non-horizontal motion can cross the left and right edges, and the guard also avoids
		// dividing by zero.
		if (dX != 0)
		{
			if (leftX <= left && left <= rightX)
			{
				// Example: from (10,0) to (0,10) with left 5: dX 10, dY -10, yL = 10 + 5*(-10)/10
				// = 5, checked against top..bottom.
				float yL = newY + ((left - newX) * dY) / dX;
				if (top <= yL && yL <= bottom)
				{
					return true;
				}
			}
			if (leftX <= right && right <= rightX)
			{
				float yR = newY + ((right - newX) * dY) / dX;
				if (top <= yR && yR <= bottom)
				{
					return true;
				}
			}
		}
		// Top and bottom edges are tested the same way with x interpolated; a segment lying wholly
		// inside the rectangle crosses no edge and returns false.
		if (dY != 0)
		{
			if (topY <= top && top <= bottomY)
			{
				float xT = newX + (top - newY) * dX / dY;
				if (left <= xT && xT <= right)
				{
					return true;
				}
			}
			if (topY <= bottom && bottom <= bottomY)
			{
				float xB = newX + (bottom - newY) * dX / dY;
				if (left <= xB && xB <= right)
				{
					return true;
				}
			}
		}

		return false;
	}

	/** 位置の取得 */
	protected float getPosX()
	{
		return mPosX;
	}

	protected float getPosY()
	{
		return mPosY;
	}

	/** Imageサイズの登録 */
	protected void setSize(int x, int y)
	{
		mWidth = x;
		mHeight = y;
	}

	/** Imageサイズの取得 */
	protected int getWidth()
	{
		return mWidth;
	}

	protected int getHeight()
	{
		return mHeight;
	}

	protected float getLeft()
	{
		// Integer division halves the size: width 31 gives 15. Before setSize the size is 0, so
		// all edges equal the centre.
		return mPosX - mWidth / 2;
	}

	protected float getRight()
	{
		return mPosX + mWidth / 2;
	}

	protected float getTop()
	{
		return mPosY - mHeight / 2;
	}

	protected float getBottom()
	{
		return mPosY + mHeight / 2;
	}

}
