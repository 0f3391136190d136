/*
 * Drives RecklessRocketActivity end to end under Robolectric with the main looper paused, so game
 * time moves only when idle(ms) advances the clock and runs what is due. launch() builds the
 * Activity through its whole start and emits a 480 by 320 surface. The helpers then find views by
 * the integer resources the game uses as view ids, and read private game state by field name
 * through ReflectionHelpers. Music is judged from the ShadowMediaPlayers that setUp records, and
 * effects from the ShadowSoundPool of MainView's current pool. addLightSensor() must run before
 * launch(), because onCreate looks up the light sensor only once.
 */
package com.mirivik.fukumoto.RecklessRocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/**
 * One test a job of the game, each run from the launcher Activity as a user would run it.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * The surface size that launch() emits; crash() places its enemy at half of each.
     */
    private static final int WIDTH = 480;
    private static final int HEIGHT = 320;
    /**
     * The game's buttons are found by these integer resources used as view ids.
     */
    private static final int START = R.integer.mIdButtonStart;
    private static final int EASY = R.integer.mIdButtonEasy;
    private static final int NORMAL = R.integer.mIdButtonNormal;
    private static final int HARD = R.integer.mIdButtonHard;
    private static final int AGAIN = R.integer.mIdButtonAgain;

    /**
     * Every player created since setUp, in creation order; tune() only looks at the last one.
     */
    private final List<ShadowMediaPlayer> mPlayers = new ArrayList<>();
    private ActivityController<RecklessRocketActivity> mController;
    private RecklessRocketActivity mActivity;
    private Sensor mLightSensor;

    @Before
    public void setUp() {
        // sounds that last an hour, so that none ends while a test runs
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // Records each player's shadow as the app creates it, so tune() also sees the players of a
        // second launch in the same test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(shadow));
    }

    /** Starts the app and sizes its surface, as a device does. */
    private void launch() {
        // setup() runs create, start and resume and makes the window visible, so a light listener
        // is registered, if a sensor exists, before any reading is sent.
        mController = Robolectric.buildActivity(RecklessRocketActivity.class).setup();
        mActivity = mController.get();
        // Robolectric's fake holder reports no size change on its own, so the test emits one as a
        // device would; idle(0) then runs what that queued, without moving the clock.
        shadowOf(gameView()).getFakeSurfaceHolder()
                .emitSurfaceChanged(PixelFormat.RGBA_8888, WIDTH, HEIGHT);
        idle(0);
    }

    private void addLightSensor() {
        // Must run before launch(): onCreate asks for the default light sensor once, and with none
        // it never registers a listener and the no-sensor message shows.
        mLightSensor = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(sensorManager()).addSensor(mLightSensor);
    }

    private void giveLight(float light) {
        // Reaches only listeners registered now, that is between the Activity's onResume and
        // onPause; the first value becomes MainView's light.
        shadowOf(sensorManager()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(mLightSensor, new float[] {light}).build());
    }

    private static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    private static void idle(long ms) {
        // With the looper paused, this advances the clock by ms and runs every message due by
        // then, the game's timers included; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private <T extends View> T view(int id) {
        return mActivity.findViewById(id);
    }

    private void tap(int id) {
        // Fails unless the view is visible and enabled and its click reached a listener.
        assertTrue(shadowOf((View) view(id)).checkedPerformClick());
    }

    private boolean shown(int id) {
        // True only when the view and every ancestor are visible and it is attached.
        return view(id).isShown();
    }

    private MainView mainView() {
        // The view that onCreate set as content is the content frame's first child.
        return (MainView) ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private GameView gameView() {
        return view(R.integer.mIdEasyDriveView);
    }

    private EnemyView enemyView() {
        // These field names must match the private fields of the game's views; a rename fails the
        // helpers at run time, not at compile time.
        return ReflectionHelpers.getField(gameView(), "mEnemyView");
    }

    private float distance() {
        return ((BackgroundView) ReflectionHelpers.getField(gameView(), "mBackgroundView")).getDistance();
    }

    /** The sound playing now, or 0 for none. */
    private int tune() {
        // Only the newest player counts: an older one still playing is ignored, and a newest one
        // that is paused or stopped reads as 0.
        ShadowMediaPlayer last = mPlayers.isEmpty() ? null : mPlayers.get(mPlayers.size() - 1);
        return (last != null && last.isReallyPlaying()) ? last.getSourceResId() : 0;
    }

    private SoundPool soundPool() {
        // Read anew on each call, so after a resume builds a new pool the helpers follow it rather
        // than the old one.
        return ReflectionHelpers.getField(mainView(), "mSoundPool");
    }

    private ShadowSoundPool effects() {
        return shadowOf(soundPool());
    }

    private boolean checked(int id) {
        return ((CompoundButton) view(id)).isChecked();
    }

    /** Taps Start at the chosen level and waits out the start wait. */
    private void startRun(int levelButton) {
        tap(levelButton);
        tap(START);
        // 2000 ms covers the start wait, which the start test shows still running at 1900 ms and
        // over by 2000.
        idle(2000);
    }

    /** An enemy whose next step crosses the rocket from right to left. */
    private void crash() {
        // The live list that EnemyView moves, so the added enemy is moved by the next game tick.
        List<EnemyData> enemies = ReflectionHelpers.getField(enemyView(), "mEnemyList");
        // Starts at the surface's centre, 240 by 160; move() ignores the step and jumps to x 0 on
        // the same row, and setPosition decides the hit, as in RulesTest's horizontal case.
        enemies.add(new EnemyData(mActivity.getResources(), WIDTH / 2, HEIGHT / 2) {
            @Override
            protected boolean move(float move, RocketView player, Random rand) {
                return setPosition(0, getPosY(), player);
            }
        });
        // Lets the game's timer move the enemy and end the run.
        idle(50);
    }

    /** Taps the action bar's overflow button, as a user opens the options menu; returns its popup. */
    private ListPopupWindow openMenu() {
        // Found by walking the decor view; the click opens the overflow popup, and onMenuOpened
        // then has MainView set titles and hold the game.
        assertTrue(overflowButton(mActivity.getWindow().getDecorView()).performClick());
        idle(0);
        // The overflow shows its items in a ListPopupWindow; the latest one created is the one
        // just opened.
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        assertTrue(popup.isShowing());
        // Contact plus the three toggles the tests look up: USEBGM, USESOUND and USEVIBRATOR.
        assertEquals(4, popup.getListView().getAdapter().getCount());
        return popup;
    }

    private static View overflowButton(View view) {
        // Matched by simple class name rather than by type; the search is depth first and returns
        // null when no descendant matches.
        if (view.getClass().getSimpleName().equals("OverflowMenuButton")) {
            return view;
        }
        // The instanceof test in the condition makes a leaf end with no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View button = overflowButton(((ViewGroup) view).getChildAt(i));
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    /** The popup's position of the item with that id. */
    private static int position(ListPopupWindow popup, int id) {
        // Linear search by item id; an absent id fails the test with that id instead of returning
        // an index.
        ListAdapter items = popup.getListView().getAdapter();
        for (int position = 0; position < items.getCount(); position++) {
            if (((MenuItem) items.getItem(position)).getItemId() == id) {
                return position;
            }
        }
        throw new AssertionError("no menu item " + id);
    }

    private static MenuItem item(ListPopupWindow popup, int id) {
        return (MenuItem) popup.getListView().getAdapter().getItem(position(popup, id));
    }

    private static String title(ListPopupWindow popup, int id) {
        return item(popup, id).getTitle().toString();
    }

    /** Taps the item in the open popup, which closes it. */
    private static void tapItem(ListPopupWindow popup, int id) {
        // The click goes through onOptionsItemSelected, and closing the popup passes the menu to
        // MainView.closeMenu through onPanelClosed.
        assertTrue(popup.performItemClick(position(popup, id)));
        assertFalse(popup.isShowing());
    }

    /** Opens the menu and taps the item. */
    private void select(int id) {
        tapItem(openMenu(), id);
    }

    private ListView scoreList() {
        return view(R.integer.mIdDistanceListView);
    }

    private TextView scoreRow(int index) {
        // A null convertView builds a fresh row on each call, with the text and colour the adapter
        // gives that index.
        return (TextView) scoreList().getAdapter().getView(index, null, scoreList());
    }

    @Test
    public void launchShowsTheTitleScreenWithTheSavedLevelAndTune() {
        // Level 1 is saved before launch, so NORMAL, which the start test shows is level 1, must
        // be the one checked.
        new PreferenceData(RuntimeEnvironment.getApplication()).setLevel(1);
        launch();

        assertTrue(((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0) instanceof MainView);
        assertTrue(shown(EASY) && shown(NORMAL) && shown(HARD) && shown(START));
        assertTrue(checked(NORMAL));
        assertFalse(checked(EASY) || checked(HARD));
        assertEquals("Start", ((TextView) view(START)).getText().toString());
        assertFalse(shown(AGAIN));
        assertEquals(R.raw.title, tune());
        // The title logo starts by zooming in.
        ShowTitleView logo = ReflectionHelpers.getField(mainView(), "mShowTitleView");
        assertTrue((Boolean) ReflectionHelpers.getField(logo, "mZoomIn"));
    }

    @Test
    public void chooseLevelChecksOnlyThatOnePlaysUfoAAndIsRemembered() {
        launch();
        // Choosing a level plays the ufo_a effect and unchecks the others.
        tap(HARD);

        assertTrue(checked(HARD));
        assertFalse(checked(EASY) || checked(NORMAL));
        assertTrue(effects().wasResourcePlayed(R.raw.ufo_a));

        // A run, a crash and Title bring back the title screen with the same level still checked.
        startRun(HARD);
        crash();
        tap(R.integer.mIdButtonTitle);
        assertTrue(checked(HARD));
        assertFalse(checked(EASY));
    }

    @Test
    public void startWaitsTwoSecondsThenRunsTheLevelWithTheGameTune() {
        launch();
        tap(NORMAL);
        tap(START);

        // During the wait the title buttons are hidden, the level is already set and no music
        // plays.
        assertFalse(shown(START) || shown(EASY));
        assertEquals(1, enemyView().getLevel());
        assertEquals(0, tune());
        // At 1900 ms the wait is still on, so the game still reads as over; 100 ms more starts the
        // run and its tune.
        idle(1900);
        assertTrue(gameView().getGameOver());

        idle(100);
        assertFalse(gameView().getGameOver());
        assertEquals(R.raw.bgm, tune());
    }

    @Test
    public void flyScrollsAtTheLightsSpeedAndSpawnsEnemiesByLevel() {
        addLightSensor();
        launch();
        // A reading given on the title screen is still in effect once the run starts.
        giveLight(30);
        startRun(EASY);
        float before = distance();
        idle(500);
        // Expects ten steps of 3 from a reading of 30, as the resume test expects one step of 5 in
        // 50 ms from 50: a tenth of the reading per 50 ms.
        assertEquals(before + 10 * 3, distance(), 0.0f);

        // Ends the first run, so heardKinds can tap Title from the game-over screen.
        crash();
        // Given once, this reading holds for all three runs below, since no later event changes
        // it.
        giveLight(3000);
        // Each level adds a kind: stars at EASY, meteors from NORMAL, UFOs at HARD.
        assertEquals(Set.of(R.raw.star_a), heardKinds(EASY));
        assertEquals(Set.of(R.raw.star_a, R.raw.meteo), heardKinds(NORMAL));
        assertEquals(Set.of(R.raw.star_a, R.raw.meteo, R.raw.ufo_a), heardKinds(HARD));
    }

    /**
     * Flies thirty seconds at a level, tapping Again after each crash; returns the kinds of enemy
     * heard spawning: star_a for any star, meteo, ufo_a for either UFO sound.
     */
    private Set<Integer> heardKinds(int levelButton) {
        // Needs the game-over screen that the caller's crash, or the previous call's, left.
        tap(R.integer.mIdButtonTitle);
        startRun(levelButton);
        // Cleared after startRun, so the level tap's ufo_a and Title's ufo_b are not counted as
        // spawns.
        effects().clearPlayed();
        // 600 ticks of 50 ms make thirty seconds; a run that ends on its own is restarted with
        // Again and its 2000 ms wait.
        for (int tick = 0; tick < 600; tick++) {
            idle(50);
            if (shown(AGAIN)) {
                tap(AGAIN);
                idle(2000);
            }
        }
        // Leaves the game-over screen for the next call.
        crash();
        Set<Integer> kinds = new HashSet<>();
        // Each star sound counts as the one kind star_a, just as either UFO sound counts as ufo_a.
        int[] stars = {R.raw.star_a, R.raw.star_b, R.raw.star_c, R.raw.star_d, R.raw.star_e,
                R.raw.star_f, R.raw.star_g, R.raw.star_h, R.raw.star_i, R.raw.star_j, R.raw.star_k,
                R.raw.star_l};
        for (int star : stars) {
            if (effects().wasResourcePlayed(star)) {
                kinds.add(R.raw.star_a);
            }
        }
        if (effects().wasResourcePlayed(R.raw.meteo)) {
            kinds.add(R.raw.meteo);
        }
        if (effects().wasResourcePlayed(R.raw.ufo_a) || effects().wasResourcePlayed(R.raw.ufo_b)) {
            kinds.add(R.raw.ufo_a);
        }
        return kinds;
    }

    @Test
    public void crashEndsTheRunWithExplosionBombAndVibration() throws InterruptedException {
        launch();
        startRun(EASY);
        crash();

        // The run ends at once, the rocket is marked destroyed and the bomb is the newest sound
        // playing.
        assertTrue(gameView().getGameOver());
        RocketView rocket = ReflectionHelpers.getField(gameView(), "mRocketView");
        assertTrue((Boolean) ReflectionHelpers.getField(rocket, "mDestroy"));
        assertEquals(R.raw.bomb, tune());
        Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // Polls with real 20 ms sleeps, at most 100 of them, rather than idling the looper, until
        // the vibrator has a duration.
        for (int wait = 0; wait < 100 && shadowOf(vibrator).getMilliseconds() == 0; wait++) {
            Thread.sleep(20);
        }
        // destroy1 is 32 wide: 32 * 50 / 2 ms
        assertEquals(800, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void gameOverSavesTheDistanceAndHighlightsItInTheList() {
        launch();
        startRun(EASY);
        // A second of flying makes the distance above zero before the crash.
        idle(1000);
        crash();

        // Read back through a new ScoreManager for level 0, the EASY list, so this is what was
        // stored, not what the view holds.
        int saved = new ScoreManager(mActivity, 0).getDistance(0);
        assertTrue(saved > 0);
        assertTrue(shown(R.integer.mIdDistanceView));
        assertTrue(shown(AGAIN) && shown(R.integer.mIdButtonTitle));
        assertEquals(ScoreManager.SCORE_NUM, scoreList().getCount());
        // Rows show the distance over 100 to two places in eight characters: a stored 12345 shows
        // as "  123.45".
        assertEquals(String.format("%8.2f", saved / 100.0f), scoreRow(0).getText().toString());
        int selected = mActivity.getResources().getColor(R.color.score_selected);
        // The new score is on row 0 in the selected colour; the other rows are not.
        assertEquals(selected, scoreRow(0).getCurrentTextColor());
        assertTrue(selected != scoreRow(1).getCurrentTextColor());
    }

    @Test
    public void aDistanceThatMissesTheTopTenShowsAsAnEleventhRow() {
        ScoreManager scores = new ScoreManager(RuntimeEnvironment.getApplication(), 0);
        // Ten scores of 1000000 fill level 0's list, so a short run cannot rank.
        for (int i = 0; i < ScoreManager.SCORE_NUM; i++) {
            scores.addScore(1000000);
        }
        launch();
        startRun(EASY);
        crash();

        // A miss adds an eleventh row after the ten, in the selected colour.
        assertEquals(ScoreManager.SCORE_NUM + 1, scoreList().getCount());
        // 1000000 over 100 shows as 10000.00; row 9 and the stored index 9 keep it, so the miss
        // was not saved over them.
        assertEquals("10000.00", scoreRow(9).getText().toString().trim());
        int selected = mActivity.getResources().getColor(R.color.score_selected);
        assertEquals(selected, scoreRow(ScoreManager.SCORE_NUM).getCurrentTextColor());
        assertEquals(1000000, new ScoreManager(mActivity, 0).getDistance(9));
    }

    @Test
    public void againRestartsARunAtTheSameLevel() {
        launch();
        startRun(HARD);
        crash();
        tap(AGAIN);

        assertFalse(shown(AGAIN));
        // the score list slides out on the host's clock after the tap, so part of the start wait
        // has passed by now: wait tick by tick, lest a random enemy end the new run
        for (int wait = 0; wait < 40 && gameView().getGameOver(); wait++) {
            idle(50);
        }
        assertFalse(gameView().getGameOver());
        // Level 2 is HARD, the level of the run before the crash.
        assertEquals(2, enemyView().getLevel());
        assertEquals(R.raw.bgm, tune());
    }

    @Test
    public void titleReturnsToTheTitleScreen() {
        launch();
        startRun(EASY);
        crash();
        tap(R.integer.mIdButtonTitle);

        assertTrue(shown(START) && shown(EASY));
        assertFalse(shown(AGAIN));
        // Back at the title the title tune plays again and the ufo_b effect is heard.
        assertEquals(R.raw.title, tune());
        assertTrue(effects().wasResourcePlayed(R.raw.ufo_b));
    }

    @Test
    public void optionsMenuTogglesAndNamesWhatATapWillDo() {
        launch();
        ListPopupWindow popup = openMenu();
        // Each title names what a tap will do, so with all three on by default they read off.
        assertEquals("BGM off", title(popup, MenuData.Id.USEBGM));
        assertEquals("Sound off", title(popup, MenuData.Id.USESOUND));
        assertEquals("Vibration off", title(popup, MenuData.Id.USEVIBRATOR));
        assertTrue(item(popup, MenuData.Id.USEBGM).isEnabled());

        // The first tap stops the music; the second starts the title tune again.
        tapItem(popup, MenuData.Id.USEBGM);
        assertEquals(0, tune());
        select(MenuData.Id.USEBGM);
        assertEquals(R.raw.title, tune());

        // With sound off the music stops too and the BGM item is disabled, while the titles now
        // read on.
        select(MenuData.Id.USESOUND);
        select(MenuData.Id.USEVIBRATOR);
        popup = openMenu();
        assertEquals(0, tune());
        assertEquals("Sound on", title(popup, MenuData.Id.USESOUND));
        assertEquals("Vibration on", title(popup, MenuData.Id.USEVIBRATOR));
        assertFalse(item(popup, MenuData.Id.USEBGM).isEnabled());
        // dismiss closes the popup without choosing an item.
        popup.dismiss();
        tap(HARD);
        // With sound off, a level tap plays no effect.
        assertFalse(effects().wasResourcePlayed(R.raw.ufo_a));

        // Sound back on restarts the title tune, as BGM is still on.
        select(MenuData.Id.USESOUND);
        assertEquals(R.raw.title, tune());
    }

    @Test
    public void optionsMenuHoldsTheGameTimerUntilItCloses() {
        launch();
        startRun(EASY);
        ListPopupWindow popup = openMenu();
        // While the menu is open, 500 ms add no distance: the game timer is held.
        float held = distance();
        idle(500);
        assertEquals(held, distance(), 0.0f);

        // closing the popup moves the host's clock on with its animation, so the ticks vary
        tapItem(popup, MenuData.Id.USEVIBRATOR);
        idle(500);
        assertTrue(distance() > held);
    }

    @Test
    public void contactOpensTheContactUrl() {
        launch();
        ListPopupWindow popup = openMenu();
        // Contact is the item the Activity adds itself, before MainView adds its own.
        assertEquals("Contact", title(popup, MenuData.Id.CONTACT));
        tapItem(popup, MenuData.Id.CONTACT);

        // Returns the Intent given to startActivity; nothing is launched.
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(mActivity.getString(R.string.contact_url)), intent.getData());
    }

    @Test
    public void settingsAreSavedOnStopAndReadOnTheNextStart() {
        launch();
        // All three settings are turned off and HARD chosen before the Activity is torn down.
        select(MenuData.Id.USEBGM);
        select(MenuData.Id.USESOUND);
        select(MenuData.Id.USEVIBRATOR);
        tap(HARD);
        mController.pause().stop().destroy();

        // Robolectric keeps the app's preferences within one test, so a new controller and
        // Activity read back what the first wrote: titles read on, HARD is checked and no music
        // plays.
        launch();
        ListPopupWindow popup = openMenu();
        assertEquals("BGM on", title(popup, MenuData.Id.USEBGM));
        assertEquals("Sound on", title(popup, MenuData.Id.USESOUND));
        assertEquals("Vibration on", title(popup, MenuData.Id.USEVIBRATOR));
        assertTrue(checked(HARD));
        assertEquals(0, tune());
    }

    @Test
    public void withoutALightSensorTheMessageShows() {
        // No sensor was added, so onCreate found none and the no-sensor message shows.
        launch();
        assertTrue(shown(R.integer.mIdMessageView));
        assertEquals(mActivity.getString(R.string.message_nosensor),
                ((TextView) view(R.integer.mIdMessageView)).getText().toString());
    }

    @Test
    public void lightReadingsReachTheGameOnlyWhileResumed() {
        addLightSensor();
        launch();
        // With a sensor present the message stays hidden.
        assertFalse(shown(R.integer.mIdMessageView));
        giveLight(50);
        startRun(EASY);
        float before = distance();
        idle(50);
        // One 50 ms tick from a reading of 50 adds exactly 5.
        assertEquals(before + 5, distance(), 0.0f);

        // pause unregisters the listener and resume registers it again.
        mController.pause();
        assertFalse(shadowOf(sensorManager()).hasListener(mActivity, mLightSensor));
        mController.resume();
        assertTrue(shadowOf(sensorManager()).hasListener(mActivity, mLightSensor));
    }

    @Test
    public void pauseStopsSoundAndTimersAndResumeReturnsToTheTitle() {
        launch();
        SoundPool pool = soundPool();
        // Start is tapped, but pause comes before its 2000 ms wait ends.
        tap(START);
        mController.pause();

        // Pause stops the music, and 3000 ms later the run still has not started, so the start
        // timer was stopped too.
        assertEquals(0, tune());
        idle(3000);
        assertTrue(gameView().getGameOver());

        // Resume returns to the title screen with its tune and a new SoundPool, which then plays
        // the level effect.
        mController.resume();
        assertTrue(shown(START));
        assertEquals(R.raw.title, tune());
        assertNotSame(pool, soundPool());
        tap(EASY);
        assertTrue(effects().wasResourcePlayed(R.raw.ufo_a));
    }
}
