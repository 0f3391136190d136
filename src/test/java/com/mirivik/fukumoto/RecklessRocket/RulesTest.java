/*
 * Checks the rules under the screens: resources resolve through R, ScoreManager ranks and stores
 * distances per level, EnemyData decides hits against RocketView's box, and PreferenceData
 * supplies defaults. Each test works on the application context directly, with no Activity.
 */
package com.mirivik.fukumoto.RecklessRocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Context mContext = RuntimeEnvironment.getApplication();
    private final Resources mResources = mContext.getResources();

    @Test
    public void resourcesKeepTheIdsOfRJava() {
        // One string, integer and drawable each resolve through R to the values the game uses; the
        // title drawable decodes 200 wide.
        assertEquals("Reckless Rocket", mResources.getString(R.string.app_name));
        assertEquals(10, mResources.getInteger(R.integer.ScoreViewPadding));
        assertEquals(200, BitmapFactory.decodeResource(mResources, R.drawable.title).getWidth());
    }

    @Test
    public void aScoreRanksTiesBelowAndMissesTheTopTen() {
        // addScore returns the rank given: 700 goes above 500, and a second 500 ranks 2, below the
        // first.
        ScoreManager scores = new ScoreManager(mContext, 1);
        assertEquals(0, scores.addScore(500));
        assertEquals(0, scores.addScore(700));
        assertEquals(2, scores.addScore(500));
        for (int i = 3; i < ScoreManager.SCORE_NUM; i++) {
            assertEquals(i, scores.addScore(100));
        }
        // With ten stored, a lower 50 returns SCORE_NUM, the index just past the list.
        assertEquals(ScoreManager.SCORE_NUM, scores.addScore(50));

        // A new manager for level 1 reads back the stored list, while level 2 keeps its own list,
        // still empty.
        ScoreManager saved = new ScoreManager(mContext, 1);
        assertEquals(700, saved.getDistance(0));
        assertEquals(100, saved.getDistance(ScoreManager.SCORE_NUM - 1));
        assertEquals(0, new ScoreManager(mContext, 2).getDistance(0));
    }

    @Test
    public void anEnemyHitsOnlyWhenItsPathCrossesTheRocketsEdges() {
        // rocket.png is 40 by 20: the rocket's box is x 20 to 60, y 150 to 170
        RocketView rocket = new RocketView(200, 160);
        rocket.init(mResources);

        // A path from (100,160) to (0,160) crosses the box's right edge: a hit.
        assertTrue(new EnemyData(mResources, 100, 160).setPosition(0, 160, rocket));
        assertTrue(new EnemyData(mResources, 40, 100).setPosition(40, 200, rocket));
        // (100,100) to (0,200) passes (50,150) on the top edge: a hit; (100,100) to (0,120) stays
        // above the box.
        assertTrue(new EnemyData(mResources, 100, 100).setPosition(0, 200, rocket));
        assertFalse(new EnemyData(mResources, 100, 100).setPosition(0, 120, rocket));
        // (30,155) to (50,165) lies wholly inside the box and crosses no edge, so it is no hit.
        assertFalse(new EnemyData(mResources, 30, 155).setPosition(50, 165, rocket));

        EnemyData enemy = new EnemyData(mResources, 100, 160);
        // With no rocket there is no hit, but the position is still set.
        assertFalse(enemy.setPosition(0, 160, null));
        assertEquals(0.0f, enemy.getPosX(), 0.0f);
    }

    @Test
    public void preferencesDefaultOnAFreshInstallAndOnAValueOfAnotherType() {
        PreferenceData preferences = new PreferenceData(mContext);
        assertTrue(preferences.getUseBgm() && preferences.getUseSound() && preferences.getUseVibrator());
        assertEquals(0, preferences.getLevel());

        // Strings are written under the same keys in the package-named file that PreferenceData
        // reads; the getters still return their defaults.
        mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("UseSound", "off").putString("Level", "2").commit();
        assertTrue(preferences.getUseSound());
        assertEquals(0, preferences.getLevel());
    }
}
