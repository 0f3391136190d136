/*
 * Keeps the list of scrolling background stars and galaxies. It fills the whole width on init, and
 * on each move shifts every element, drops those fully past the left edge and spawns new ones in
 * the strip uncovered by the scroll. It also accumulates the total absolute distance scrolled.
 */
package com.mirivik.fukumoto.RecklessRocket;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Random;

public class BackgroundView
{
	/**
	 * Each pixel column has a 1 in 100 chance of getting an element, since nextInt(100) <= 0 only
	 * when it returns 0.
	 */
	private static final int DENSITY_BACKGROUND = 100;

	private float mDistance = 0;
	private ArrayList<BackgroundData> mBackgroundList = new ArrayList<BackgroundData>();

	private int mWidth = 0;
	private int mHeight = 0;

	private final Random mRandom = new Random();

	public BackgroundView(int width, int height)
	{
		mWidth = width;
		mHeight = height;

		init();
	}

	protected float getDistance()
	{
		return mDistance;
	}

	protected void init()
	{
		mDistance = 0;
		mBackgroundList.clear();
		createBackground(0, mWidth);
	}

	protected void move(float move)
	{
		// Distance grows by the magnitude, so scrolling either way adds to it.
		mDistance += Math.abs(move);

		// Iterating backwards lets remove(i) run without skipping the element that would shift
		// into slot i.
		for (int i = mBackgroundList.size() - 1; i >= 0; --i)
		{
			BackgroundData back = mBackgroundList.get(i);
			back.move(move);

			float right = back.getRight();
			if (right < 0)
			{
				mBackgroundList.remove(i);
			}
		}

		// A negative move reveals a strip on the right: width 480 and move -5 fill columns
		// 475..479; a positive move fills columns 0..move-1.
		if (move < 0)
		{
			createBackground(mWidth + (int) move, mWidth);
		}
		else
		{
			createBackground(0, (int) move);
		}
	}

	private void createBackground(int start, int end)
	{
		Random rand = mRandom;

		for (int x = start; x < end; ++x)
		{
			if (rand.nextInt(DENSITY_BACKGROUND) <= 0)
			{
				// mHeight must be positive, otherwise nextInt throws.
				int y = rand.nextInt(mHeight);

				BackgroundData back;
				// Only case 1 of 12 makes a galaxy, so roughly one element in twelve is a galaxy.
				switch (rand.nextInt(12))
				{
					case 1:
						back = new BackgroundGalaxy(x, y, rand);
						break;
					case 0:
					default:
						back = new BackgroundStar(x, y, rand);
						break;
				}
				mBackgroundList.add(back);
			}
		}
	}

	protected void draw(Canvas canvas)
	{
		int starNum = mBackgroundList.size();

		for (int i = 0; i < starNum; ++i)
		{
			BackgroundData back = mBackgroundList.get(i);
			back.draw(canvas);
		}
	}

}
