/*
 * Holds one background element's position for horizontal scrolling. move shifts only the x
 * coordinate. getLeft and getRight return the point itself, so subclasses override them to report
 * their drawn extent.
 */
package com.mirivik.fukumoto.RecklessRocket;

import android.graphics.Canvas;

public class BackgroundData
{
	private float		mPosX;
	private float		mPosY;

	public BackgroundData(int x, int y)
	{
		mPosX = x;
		mPosY = y;
	}

	protected void draw(Canvas canvas)
	{
	}

	protected void move(float dX)
	{
		mPosX += dX;
	}

	protected float getPosX()
	{
		return mPosX;
	}

	protected float getPosY()
	{

		return mPosY;
	}

	/**
	 * The base element has no width, so its left and right edges both sit at the position.
	 */
	protected float getLeft()
	{
		return mPosX;
	}

	protected float getRight()
	{
		return mPosX;
	}

}
