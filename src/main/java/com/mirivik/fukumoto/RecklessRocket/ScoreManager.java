/*
 * Keeps the ten best distances for one level in shared preferences, highest first. The constructor
 * loads them. addScore puts the new entry in the spare eleventh slot, sorts the list, saves the
 * top ten and reports where the entry landed.
 */
package com.mirivik.fukumoto.RecklessRocket;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Comparator;

public class ScoreManager {
	public static final int SCORE_NUM = 10;

	private static final String KEY_DISTANCE = "distance";
	
	private final SharedPreferences mPreferences;
	private final int mLevel;
	/**
	 * One slot more than is stored: index SCORE_NUM holds the newest entry, and is null until the
	 * first addScore.
	 */
	private Score[] mScoreList = new Score[SCORE_NUM+1];
	
	private class ScoreComparator implements Comparator<Score> {
        @Override
		public int compare(Score l, Score r) {
            // Sorts by descending distance with nulls last; because the object sort is stable, a
            // new score that ties an old one ranks below it.
            return l == null ? 1 :
            	   r == null ? -1:
            		   (r.mDistance - l.mDistance);
        }
    }

	public ScoreManager(Context context, int level) {
		super();
		
		String	name = context.getPackageName();
		mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		mLevel = level;
		loadAllScore();
	}

	public int getDistance(int index) {
		if(SCORE_NUM < index || 0 > index) return 0;
		return mScoreList[index].mDistance;
	}

	public int addScore(int distance) {
		Score myScore = new Score(distance);
		mScoreList[SCORE_NUM] = myScore;
		
		Arrays.sort(mScoreList, new ScoreComparator());
		saveAllScore();

		// An index of SCORE_NUM means the score fell outside the saved ten; -1 cannot occur
		// because the entry is always in the array.
		int index = -1;
		for(int i=0; i<=SCORE_NUM; i++) {
			if(myScore == mScoreList[i]) {
				index = i;
				break;
			}
		}

		return index;
	}

	private void loadAllScore() {
		for(int i=0; i<SCORE_NUM; i++) {
			String keyDistance = createKey(KEY_DISTANCE, i);

			int distance = mPreferences.getInt(keyDistance, 0);
			
			mScoreList[i] = new Score(distance);
		}
	}

	private void saveAllScore() {
		SharedPreferences.Editor editor = mPreferences.edit();
		for(int i=0; i<SCORE_NUM; i++) {
			String keyDistance = createKey(KEY_DISTANCE, i);
			
			editor.putInt(keyDistance, mScoreList[i].mDistance);
		}
		editor.commit();
	}

	/**
	 * Level 2 with index 3 gives the key distance23.
	 */
	private String createKey(String key, int index) {
		return new StringBuilder(key)
			.append(Integer.toString(mLevel))
			.append(Integer.toString(index))
			.toString();
	}

	private class Score {
		private int mDistance;
		
		public Score(int distance) {
			super();
			this.mDistance = distance;
		}
	}
}
