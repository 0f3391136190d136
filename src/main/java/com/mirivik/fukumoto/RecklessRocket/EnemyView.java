/*
 * Keeps the stars, UFOs and meteors of one play area: it moves and drops them, spawns new ones at
 * the edges, and draws them. The game view calls init(level) to set the spawn densities and empty
 * the list, then calls move() once per tick with the horizontal step and the rocket, then calls
 * draw(). A density value of N gives each scanned column or row a 1-in-N chance to spawn. Each
 * spawning pass lowers that value by one, so spawns get more frequent as a run goes on. Each spawn
 * also plays a sound through the effect listener.
 */
package com.mirivik.fukumoto.RecklessRocket;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.mirivik.fukumoto.lib.PlayEffectListener;

import java.util.ArrayList;
import java.util.Random;

public class EnemyView {

	private final int mWidth;
	private final int mHeight;
	private Resources mResources;
	private final ArrayList<EnemyData> mEnemyList = new ArrayList<EnemyData>();
	private final Random mRandom = new Random();
	private PlayEffectListener mPlayEffectListener = null;
	protected EnemyView(Resources res, int width, int height) {
		mResources = res;
		mWidth = width;
		mHeight = height;
	}
	public void setPlayEffectListener(PlayEffectListener l) {
		mPlayEffectListener = l;
	}
	@Override
	protected void finalize() {
		mPlayEffectListener = null;
		mResources = null;
	}
	
	/**
	 * Spawn densities for each kind. A value of 1 or less turns that kind off.
	 */
	private int mLevel;
	private int mDensityStarX;
	private int mDensityStarY;
	private int mDensityMeteo;
	private int mDensityUfo;
	
	
	protected int getLevel() {
		return mLevel;
	}
	/**
	 * Example: level 1 on a 480x800 surface gives star densities 19200 and 32000, a meteor density
	 * of 16000 and no UFOs. Any level other than 1 or 2 gets stars only.
	 */
	protected void init(int level) {
		mLevel = level;
		switch(mLevel) {
		case(1):
			mDensityStarX = mWidth * 40;
			mDensityStarY = mHeight * 40;
			mDensityMeteo = mHeight * 20;
			mDensityUfo = 0;
			break;
		
		case(2):
			mDensityStarX = mWidth * 50;
			mDensityStarY = mHeight * 50;
			mDensityMeteo = mHeight * 30;
			mDensityUfo = mWidth * 40;
			break;
		
		default:
			mDensityStarX = mWidth * 30;
			mDensityStarY = mHeight * 30;
			mDensityMeteo = 0;
			mDensityUfo = 0;
			break;
		}
		
		mEnemyList.clear();
	}
	/**
	 * Walks the list backwards so that removing an entry does not shift entries still to be
	 * visited. Returns true if any enemy's move reported a hit.
	 */
	protected boolean move(float dx, RocketView rv) {
		final Random random = mRandom;
		final ArrayList<EnemyData> al = mEnemyList;
		boolean hit = false;
		final int num = al.size();
		for(int idx = num - 1; idx >= 0; idx --) {
			EnemyData ed = al.get(idx);
			if(ed.move(dx, rv, random)) {
				hit = true;
			}
					
			boolean del = false;
			final float right = ed.getRight();
			// An enemy is dropped once it is fully off the left, bottom or top edge. Leaving past
			// the right edge does not drop it.
			if(right < 0.0f) {
				del = true;
			}
			final float top = ed.getTop();
			if(top > mHeight) {
				del = true;
			}
			final float bottom = ed.getBottom();
			if(bottom < 0.0f) {
				del = true;
			}
			
			if(del) {
				al.remove(idx);
			}
		}
		// Spawning happens only while a rocket is passed in. Meteors spawn in the strip the scene
		// just scrolled in. With dx -5 and width 480, the strip is columns 475..479; with a
		// positive dx it is columns 0..dx-1.
		if(rv != null){
			if(dx < 0.0f) {
				createEnemy(al, mWidth + (int)dx, mWidth, random);
			} else
			if(dx > 0.0f) {
				createEnemy(al, 0, (int)dx, random);
			}
		}
		return hit;
	}
	/**
	 * Stars and UFOs scan every column or row whatever sx and ex are; only meteors use the strip.
	 * Every spawn calls pl, so a listener is expected to have been set.
	 */
	private void createEnemy(ArrayList<EnemyData> al, int sx, int ex, Random random) {
		final int width = mWidth;
		final int height = mHeight;
		final PlayEffectListener pl = mPlayEffectListener;
		final Resources res = mResources;
		{
			// nextInt needs a bound of at least 1. Testing for > 1 before the decrement keeps the
			// bound at 1 or more.
			if(mDensityStarX > 1) {
				mDensityStarX --;
				int density = mDensityStarX;
				for(int x = 0; x < width; x ++) {
					if(random.nextInt(density) <= 0) {
						// These stars start on the top or the bottom edge, since y is 0 or the
						// height.
						final int y = random.nextInt(2) * height;
						EnemyData ed = new EnemyStar(res, x, y, random);
						al.add(ed);
						int resId;
						switch (random.nextInt(6)) {
						case(1):
							resId = R.raw.star_b;
							break;
						case(2):
							resId = R.raw.star_c;
							break;
						case(3):
							resId = R.raw.star_d;
							break;
						case(4):
							resId = R.raw.star_e;
							break;
						case(5):
							resId = R.raw.star_f;
							break;
						default:
							resId = R.raw.star_a;
							break;
						}
						pl.playEffect(resId);
					}
				}
			}
			if(mDensityStarY > 1) {
				mDensityStarY --;
				int density = mDensityStarY;
				for(int y = 0; y < height; y ++) {
					if(random.nextInt(density) <= 0) {
						// Row-scan stars all start at the right edge.
						final int x = width;
						EnemyData ed = new EnemyStar(res, x, y, random);
						al.add(ed);
						int resId;
						switch (random.nextInt(6)) {
						case(1):
							resId = R.raw.star_h;
							break;
						case(2):
							resId = R.raw.star_i;
							break;
						case(3):
							resId = R.raw.star_j;
							break;
						case(4):
							resId = R.raw.star_k;
							break;
						case(5):
							resId = R.raw.star_l;
							break;
						default:
							resId = R.raw.star_g;
							break;
						}
						pl.playEffect(resId);
					}
				}
			}
			if(mDensityUfo > 1) {
				mDensityUfo --;
				int density = mDensityUfo;
				for(int x = 0; x < width; x ++) {
					if(random.nextInt(density) <= 0) {
						final int y = random.nextInt(2) * height;
						EnemyData ed = new EnemyUfo(res, x, y, random);
						al.add(ed);
						pl.playEffect((random.nextInt(2) == 0)? R.raw.ufo_a : R.raw.ufo_b);
					}
				}
			}
			if(mDensityMeteo > 1) {
				mDensityMeteo --;
				int density = mDensityMeteo;
				for(int x = sx; x < ex; x ++) {
					if(random.nextInt(density) <= 0) {
						// Meteors get a random height inside the screen.
						final int y = random.nextInt(height);
						EnemyData ed = new EnemyMeteo(res, x, y, random);
						al.add(ed);
						pl.playEffect(R.raw.meteo);
					}
				}
			}
		}		
	}
	protected void draw(Canvas canvas) {
		final ArrayList<EnemyData> al = mEnemyList;
		final int num = al.size();
		for(int idx = 0; idx < num; idx ++) {
			EnemyData ed = al.get(idx);
			ed.draw(canvas);
		}
	}
}
