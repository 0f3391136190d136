/*
 * Hosts the game screen as a stack of child views and switches between title, game and score modes
 * by toggling their visibility. A start tap from the level panel calls onGameStart, which resets
 * the game view and arms a 2000 ms timer; onTimer starts play and the game music. The game view's
 * game-over callback shows the score and game-over panels, and the game-over panel's callback
 * returns to the title. Music runs through one MediaPlayer that each playSound call replaces, and
 * effects through a SoundPool that onResume builds and onPause releases. Settings are read from
 * PreferenceData in the constructor and written back in onStop.
 */
package com.mirivik.fukumoto.RecklessRocket;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirivik.fukumoto.adlib.AdBaseView;
import com.mirivik.fukumoto.lib.PlayEffectListener;
import com.mirivik.fukumoto.lib.PlaySoundListener;
import com.mirivik.fukumoto.lib.TimerHandler;

/**
 * One object serves as the listener for every child callback, so mode changes, music and effects
 * are all decided in this class.
 */
public class MainView extends RelativeLayout
        implements GameView.GameOverListener,
                   ShowLevelView.GameStartListener,
                   GameOverView.ShowViewListener,
                   PlaySoundListener,
                   PlayEffectListener,
                   TimerHandler.OnTimerListener {

    /** GameView等 子View指定用 既存定数の代替 */
    private final static int FILL_PARENT = ViewGroup.LayoutParams.FILL_PARENT;
    private final static int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    /** ゲーム開始までのウエイト(ミリ秒) */
    private static final int GAME_START_WAIT = 2000;

	/** View横幅/高さ 保存用 */
	private int mWidthMeasureSpec = 0;
	/**
	 * The measure specs from the last onMeasure, kept so layoutChildView can measure again with
	 * the same constraints after a size change.
	 */
	private int mHeightMeasureSpec = 0;

    /**
     * The mode decides what restartBgm plays and whether onResume sends the screen back to the
     * title.
     */
    private enum MODE {
        TITLE,
        GAME,
        SCORE
    }
    /**
     * Starting in TITLE means the first onResume skips onShowTitle and only starts the title tune.
     */
    private MODE mMode = MODE.TITLE;

    // for ChildView
    private GameView mGameView = null;
    private ShowLevelView mShowLevelView = null;
    private GameOverView mGameOverView = null;
    private ShowScoreView mShowScoreView = null;
    private TextView mMessageView = null;
    private ShowTitleView mShowTitleView = null;

    // BGM
    private MediaPlayer mMediaPlayer = null;
    /**
     * Music needs both flags: callers check mUseBgm before playSound, and playSound itself refuses
     * when mUseSound is false.
     */
    private boolean mUseBgm;
    /**
     * Effects check only this flag, so turning BGM off leaves effects audible.
     */
    private boolean mUseSound;
    
    // SE
    private SoundPool mSoundPool = null;
    /**
     * Pool sound IDs returned by SoundPool.load, assigned again on each onResume; playEffect maps
     * raw resource IDs to these.
     */
    private int mSoundId_meteo;
    private int mSoundId_ufo_a;
    private int mSoundId_ufo_b;
    private int mSoundId_star_a;
    private int mSoundId_star_b;
    private int mSoundId_star_c;
    private int mSoundId_star_d;
    private int mSoundId_star_e;
    private int mSoundId_star_f;
    private int mSoundId_star_g;
    private int mSoundId_star_h;
    private int mSoundId_star_i;
    private int mSoundId_star_j;
    private int mSoundId_star_k;
    private int mSoundId_star_l;
    private int mSoundId_unknown;

    // for Sensor
    private boolean mHasSensor = true;

    /** ゲーム開始タイマ */
    private final TimerHandler mTimer;

    /** 設定情報保存用クラス */
    private PreferenceData mPreferenceData = null;

    /**
     * コンストラクタ
     */
    public MainView(Context context, AdBaseView adView) {
        // Child views are created before loadPreference runs because it writes the vibrator and
        // level settings straight into the game view and level panel.
        super(context);

        // preference data
        mPreferenceData = new PreferenceData(context);

        // Set Layout
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(FILL_PARENT, FILL_PARENT);
        setLayoutParams(layoutParams);

        // create child view
        createChildView(context, adView);

        // Create Timer
        mTimer = new TimerHandler(this, GAME_START_WAIT, false);

        // load configuration
        loadPreference(mPreferenceData);
    }

    /**
     * アプリ 開始時
     */
    public void onStart() {
        // no function.
    }

    /**
     * アプリ 復帰時(Pause復帰時含む)
     */
    public void onResume() {
        // Marking the game as over lets the next onGameStart pass its getGameOver check, so a run
        // cut off by a pause can't block a new start.
        if (mGameView != null) {
            mGameView.onResume();
            mGameView.setGameOver(true);
        }
        
        // An interrupted game or score screen always returns to the title. On the title, the tune
        // that onPause released starts again.
        if (mMode != MODE.TITLE) {
            onShowTitle();
        } else if (mUseBgm) {
            playSound(R.raw.title, true, 0.3f);
        }

        // SoundPool
        mSoundPool = new SoundPool(11, AudioManager.STREAM_MUSIC, 0);
        // load returns an ID at once while decoding continues in the background, so an effect
        // requested right after resume may not sound.
        mSoundId_meteo = mSoundPool.load(getContext(), R.raw.meteo, 1);
        mSoundId_ufo_a = mSoundPool.load(getContext(), R.raw.ufo_a, 1);
        mSoundId_ufo_b = mSoundPool.load(getContext(), R.raw.ufo_b, 1);
        mSoundId_star_a = mSoundPool.load(getContext(), R.raw.star_a, 1);
        mSoundId_star_b = mSoundPool.load(getContext(), R.raw.star_b, 1);
        mSoundId_star_c = mSoundPool.load(getContext(), R.raw.star_c, 1);
        mSoundId_star_d = mSoundPool.load(getContext(), R.raw.star_d, 1);
        mSoundId_star_e = mSoundPool.load(getContext(), R.raw.star_e, 1);
        mSoundId_star_f = mSoundPool.load(getContext(), R.raw.star_f, 1);
        mSoundId_star_g = mSoundPool.load(getContext(), R.raw.star_g, 1);
        mSoundId_star_h = mSoundPool.load(getContext(), R.raw.star_h, 1);
        mSoundId_star_i = mSoundPool.load(getContext(), R.raw.star_i, 1);
        mSoundId_star_j = mSoundPool.load(getContext(), R.raw.star_j, 1);
        mSoundId_star_k = mSoundPool.load(getContext(), R.raw.star_k, 1);
        mSoundId_star_l = mSoundPool.load(getContext(), R.raw.star_l, 1);
        mSoundId_unknown = mSoundPool.load(getContext(), R.raw.unknown, 1);
    }

    /**
     * アプリ 中断時
     */
    public void onPause() {
        // Each resource released here is rebuilt in onResume: the music player by playSound, the
        // pool by a new SoundPool.
        if (mGameView != null) {
            mGameView.onPause();
        }
        
        // BGM
        if (mMediaPlayer != null) {
            // Nulling the field keeps playSound and stopSound from calling into a released player.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        // SE
        if (mSoundPool != null) {
            mSoundPool.release();
        }

        // Timer
        if (mTimer != null) {
            // Stopping the timer keeps a pending game start from firing while the app is paused.
            mTimer.stop();
        }
    }

    /**
     * アプリ 終了時
     */
    public void onStop() {
        // save configuration
        savePreference(mPreferenceData);
    }

    /**
     * onSaveInstanceState用
     */
    protected void onSaveState(Bundle outState) {
        // no function.
    }

    /**
     * onRestoreInstanceState用
     */
    protected void onRestoreState(Bundle savedState) {
        // no function.
    }

    /**
     * Viewサイズ変更
     * @param width 横幅
     * @param height 縦幅
     * @param oldw 変更前幅
     * @param oldh 変更前高さ
     */
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);

        // 画面の向きを取得
        Resources res = getResources();
        int orientation = res.getConfiguration().orientation;

        // ChileViewの配置変更
        layoutChildView(width, height, orientation);
        
        // As in onPause and onResume, a pending start is dropped and a run ends, so that the next
        // start gets through.
        mTimer.stop();
        mGameView.setGameOver(true);

        // タイトル表示
        onShowTitle();
    }

    /**
     * getWidth()等のレイアウトサイズを取得＆変更する際に、
     * setMeasuredDimension()を呼ぶ
     */
    @SuppressWarnings("deprecation")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are stored after super.onMeasure so layoutChildView can replay them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    	// Viewサイズ 保存
    	mWidthMeasureSpec = widthMeasureSpec;
    	mHeightMeasureSpec = heightMeasureSpec;
    }
    
	/**
	 * 子Viewの生成
	 * @param context コンテキスト
     * @param adView 広告ビュー
	 */
	private void createChildView(Context context, AdBaseView adView) {
	    // Children are appended in order, so the game view draws lowest and the message view
	    // highest; only the game view and the level panel start visible.
	    Resources res = context.getResources();

        // タイトルロゴViewの生成
        {
            // The title logo is handed to the game view, while this class positions it and zooms
            // it in and out.
            mShowTitleView = new ShowTitleView(res);
        }

	    // GameViewの生成
	    {
	        GameView gameView = new GameView(context, mShowTitleView);
	        // Child IDs come from integer resources so RelativeLayout rules can refer to them.
	        gameView.setId(R.integer.mIdEasyDriveView);
            mGameView = gameView;
            gameView.setGameOverListener(this);
            gameView.setPlayEffectListener(this);
            gameView.setPlaySoundListener(this);
	        RelativeLayout.LayoutParams viewLayout =
	                new RelativeLayout.LayoutParams(FILL_PARENT, FILL_PARENT);
            viewLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Passing -1 as the index appends the child, so children stack in creation order
            // and later ones draw above this one. addViewInLayout does not request a layout pass;
            // the addView calls that follow do.
            addViewInLayout(gameView, -1, viewLayout);
	    }
	    
        // タイトル画面の生成
        {
        	// The panel receives this view, which implements the start callback it fires with the
        	// chosen level.
        	ShowLevelView showLevelView = new ShowLevelView(context, this);
        	showLevelView.setId(R.integer.mIdShowLevelView);
            mShowLevelView = showLevelView;
            showLevelView.setPlayEffectListener(this);
            // Viewを画面下部に配置(横方向に移動可)
            RelativeLayout.LayoutParams viewLayout =
                    new RelativeLayout.LayoutParams(FILL_PARENT, WRAP_CONTENT);
            viewLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
            viewLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The level panel stays visible from the start because TITLE is the initial mode.
            addView(showLevelView, -1, viewLayout);
        }

        // ゲームオーバー画面の生成
        {
            // The ad view is passed in so the game-over panel can show it.
            GameOverView gameOverView = new GameOverView(context, adView);
            gameOverView.setId(R.integer.mIdGameOverView);
            mGameOverView = gameOverView;
            // Hidden until onGameOver makes it visible; onGameStart and onShowTitle hide it again.
            gameOverView.setVisibility(INVISIBLE);
            gameOverView.setShowViewListener(this);
            gameOverView.setPlayEffectListener(this);
            RelativeLayout.LayoutParams viewLayout =
                    new RelativeLayout.LayoutParams(FILL_PARENT, FILL_PARENT);
            viewLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(gameOverView, -1, viewLayout);
        }
        
        // スコア画面の生成
        {
            ShowScoreView showScoreView = new ShowScoreView(context);
            showScoreView.setId(R.integer.mIdShowScoreView);
            mShowScoreView = showScoreView;
            // Hidden until onGameOver fills it with the finished run's data.
            showScoreView.setVisibility(INVISIBLE);
            RelativeLayout.LayoutParams viewLayout =
                    new RelativeLayout.LayoutParams(FILL_PARENT, FILL_PARENT);
            viewLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(showScoreView, -1, viewLayout);
        }
        
        // メッセージ表示の生成
        {
            TextView messageView = new TextView(context);
            messageView.setId(R.integer.mIdMessageView);
            mMessageView = messageView;
            // Shown only when setHasSensor(false) is called.
            messageView.setVisibility(INVISIBLE);
            messageView.setText(R.string.message_nosensor);
            RelativeLayout.LayoutParams viewLayout =
                    new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            viewLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(messageView, -1, viewLayout);
        }
    }

	/**
	 * 子Viewのレイアウト再配置
	 * @param width 横幅
	 * @param height 縦幅
	 * @param orientation 画面の向き
	 * @return 変更有無
	 */
	private boolean layoutChildView(int width, int height, int orientation) {
        // ロゴを画面中央に配置
        int left = (width - mShowTitleView.getWidth()) / 2;
        // The logo is centred across the width and pinned to the top; for a width of 480 and a
        // logo 300 wide, left is (480 - 300) / 2 = 90.
        int top = 0;
        mShowTitleView.setPosition(left, top);

        // 子View再配置
        requestLayout();
        // Measuring with the stored specs and laying out at the current left and top with the new
        // size places the children without waiting for the next layout pass.
        measure(mWidthMeasureSpec, mHeightMeasureSpec);
        int currentLeft = getLeft();
        int currentTop = getTop();
        layout(currentLeft,
               currentTop,
               currentLeft + width,
               currentTop + height);

        // Always true; onSizeChanged ignores the result.
        return true;
    }

    /**
     * 設定情報 取得
     */
    protected void loadPreference(PreferenceData preferenceData) {
        // BGM 再生有無
    	mUseBgm = preferenceData.getUseBgm();
    	
    	// Sound 発生有無
    	mUseSound = preferenceData.getUseSound();
    	
    	// Vibrationer 使用有無
    	boolean useVibrator = preferenceData.getUseVibrator();
    	// The vibrator flag lives in the game view and the level in the level panel rather than in
    	// fields here; savePreference reads both back from there.
    	mGameView.setUseVibrator(useVibrator);

    	// Level
    	int level = preferenceData.getLevel();
    	// The stored level becomes the panel's preselected level, which later arrives in
    	// onGameStart.
    	mShowLevelView.setLevel(level);
    }

    /**
     * 設定情報 保存
     */
    protected void savePreference(PreferenceData preferenceData) {
        // BGM 再生有無
        preferenceData.setUseBgm(mUseBgm);

        // Sound 発生有無
        preferenceData.setUseSound(mUseSound);

        // Vibrationer 使用有無
        boolean useVibrator = mGameView.getUseVibrator();
        // Each PreferenceData setter commits on its own, so saving makes four separate writes.
        preferenceData.setUseVibrator(useVibrator);

        // Level
        int level = mShowLevelView.getLevel();
        preferenceData.setLevel(level);
    }
    
    /**
     * センサ有無 設定
     * @param hasSensor センサ有無
     */
    public void setHasSensor(boolean hasSensor) {
        // The message view shows the no-sensor text set in createChildView.
        mHasSensor = hasSensor;
        if (mHasSensor) {
            mMessageView.setVisibility(INVISIBLE);
        } else {
            mMessageView.setVisibility(VISIBLE);
        }
    }
    
    /**
     * 明るさ設定 イベントハンドラ
     * @param light センサ輝度
     */
    public void setLight(float light) {
        // Light readings are forwarded to the game view; the null check covers calls that arrive
        // before the child views exist.
        if (mGameView != null) {
            mGameView.setLight(light);
        }
    }
    
    /**
     * メニュー作成(押下時に作成)
     * @param menu メニュー
     */
    public void createMenu(Menu menu) {
        // BGM/効果音/Vibration 使用有無
        menu.add(Menu.NONE, MenuData.Id.USEBGM, Menu.NONE, null);
        // Items are added with no title; showMenu sets the titles each time the menu opens.
        menu.add(Menu.NONE, MenuData.Id.USESOUND, Menu.NONE, null);
        menu.add(Menu.NONE, MenuData.Id.USEVIBRATOR, Menu.NONE, null);
    }

    /**
     * メニュー表示時に表示を決めるイベント
     * @param menu メニュー
     */
    public void showMenu(Menu menu) {
        // BGMメニュー
        int titleId = (mUseBgm ? MenuData.Title.USEBGM_OFF
                : MenuData.Title.USEBGM_ON);
        // Each title names the action a tap will take: with BGM on the item shows the OFF text.
        MenuItem item = menu.findItem(MenuData.Id.USEBGM);
        item.setTitle(titleId);
        // サウンド発生無効時はBGMのメニューを無効にする
        if (!mUseSound) {
            // With sound off music can't play at all, so the BGM toggle is greyed out.
            item.setEnabled(false);
        } else {
            item.setEnabled(true);
        }
        // SoundEffectメニュー
        titleId = (mUseSound ? MenuData.Title.USESOUND_OFF
                : MenuData.Title.USESOUND_ON);
        menu.findItem(MenuData.Id.USESOUND).setTitle(titleId);

        // Vibration使用有無
        titleId = (mGameView.getUseVibrator() ? MenuData.Title.USEVIBRATOR_OFF
                : MenuData.Title.USEVIBRATOR_ON);
        menu.findItem(MenuData.Id.USEVIBRATOR).setTitle(titleId);
        
        // Timerの一時停止
        if (mGameView != null) {
        	// The game timer is paused while the menu is open; closeMenu starts it again.
        	mGameView.stopTimer();
        }
    }

    /**
     * メニュータップイベント ハンドラ
     * @param id メニューID
     * @return true:successed
     */
    public boolean onMenu(int id) {
        // Returns false for any other ID, CONTACT included, so the caller can tell the tap was not
        // handled here.
        boolean isMenuHandled = true;
        switch (id) {
        case MenuData.Id.USEBGM:
            onMenu_UseBgm();
            break;
        case MenuData.Id.USESOUND:
            onMenu_UseSound();
            break;
        case MenuData.Id.USEVIBRATOR:
            onMenu_UseVibrator();
            break;
        default:
            isMenuHandled = false;
            break;
        }
        return isMenuHandled;
    }
    
    /**
     * メニュータップイベント ハンドラ(BGM使用可否)
     */
    private void onMenu_UseBgm() {
        // BGM 使用可否 切り替え
        if (mUseBgm) {
        	// Only stopped, not released; the next playSound or stopSound releases the player.
        	mUseBgm = false;
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
            }
        } else {
            mUseBgm = true;
            // Turning BGM back on restarts the tune that suits the current mode.
            restartBgm();
        }
    }

    /**
     * メニュータップイベント ハンドラ(Sound使用可否)
     */
    private void onMenu_UseSound() {
        // Sound 使用可否 切り替え
        if (mUseSound) {
        	// Turning sound off silences the music too, since playSound refuses while mUseSound is
        	// false.
        	mUseSound = false;
        	// 再生中BGMは停止
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
            }
        } else {
            mUseSound = true;
            restartBgm();
        }
    }
    
    /**
     * BGM再開 ※Sound/BGM 使用可能時のみ
     */
    private void restartBgm() {
        // Music resumes at volume 1.0 through the two-argument overload, while onShowTitle and
        // onTimer play at 0.3.
        if (mUseBgm && mUseSound) {
            switch (mMode) {
            case TITLE :
                playSound(R.raw.title, true);
                break;
            case GAME :
            	// In GAME mode the game tune restarts only while a run is in progress; in SCORE
            	// mode nothing starts.
            	if (!mGameView.getGameOver()) {
                    playSound(R.raw.bgm, true);
            	}
                break;
            case SCORE :
                break;
            }
        }    	
    }
    
    /**
     * メニュータップイベント ハンドラ(Vibrator使用可否)
     */
    private void onMenu_UseVibrator() {
        // Vibration 使用可否 切り替え
        if ((mGameView != null) && mGameView.getUseVibrator()) {
            mGameView.setUseVibrator(false);
        } else {
            mGameView.setUseVibrator(true);
        }
    }
    
    /**
     * メニュー 終了時
     * @param menu メニュー
     */
    public void closeMenu(Menu menu) {
        // Timer再開
        if (mGameView != null) {
        	// Pairs with the stopTimer call in showMenu.
        	mGameView.startTimer();
        }
    }
    
    /* (非 Javadoc)
     * @see com.mirivik.fukumoto.RecklessRocket.ShowLevelView.GameStartListener#onGameStart(int)
     */
    public void onGameStart(int level) {
        // A start tap is ignored while a run is in progress; the game view must report game over
        // first.
        if (mGameView.getGameOver()) {
            // The order here: reset the game with the chosen level, stop the title music, show the
            // game and zoom the logo out, hide the panels, then arm the timer whose onTimer starts
            // play 2000 ms later.
            mMode = MODE.GAME;

            mGameView.gameInit(level);

            // タイトル用音楽停止
            stopSound();

            // ゲーム部分表示
            mGameView.setVisibility(VISIBLE);
            mShowTitleView.setZoomOut();

            // タイトル部分非表示
            mShowLevelView.setVisibility(INVISIBLE);
            mShowScoreView.setVisibility(INVISIBLE);
            mGameOverView.setVisibility(INVISIBLE);

            // タイマ開始
            mTimer.start();
        }
    }

    /* (非 Javadoc)
     * @see com.mirivik.fukumoto.lib.TimerHandler.OnTimerListener#onTimer()
     */
    public void onTimer() {
        // ゲーム開始
        mGameView.gameStart();

        // ゲーム BGM再生
        if (mUseBgm) {
            // The game tune loops at volume 0.3 until the next playSound or stopSound replaces it.
            playSound(R.raw.bgm, true, 0.3f);
        }
    }
    
	/* (非 Javadoc)
	 * @see com.mirivik.fukumoto.RecklessRocket.GameOverView.ShowViewListener#onShowTitle()
	 */
	public void onShowTitle() {
        // タイトル画面表示
	    mMode = MODE.TITLE;
	    // Reached from the game-over panel, from onResume outside TITLE and from onSizeChanged;
	    // each call replaces any playing tune with the title tune.
	    mShowTitleView.setZoomIn();
        mShowLevelView.setVisibility(VISIBLE);
        mShowScoreView.setVisibility(INVISIBLE);
        mGameOverView.setVisibility(INVISIBLE);
        mGameView.setMove(true);
        
        // タイトル画面 音楽再生
        if (mUseBgm) {
            playSound(R.raw.title, true, 0.3f);
        }
    }

    /* (non-Javadoc)
     * @see com.mirivik.fukumoto.RecklessRocket.GameView.GameOverListener#onGameOver(GameData)
     */
    public void onGameOver(GameData gameData) {
        // SCORE mode makes restartBgm start nothing while the score is shown.
        mMode = MODE.SCORE;
        mGameView.setMove(false);

        // Score更新
        mShowScoreView.setGameData(gameData);
        mShowScoreView.setVisibility(VISIBLE);

        // ゲームオーバー表示開始
        mGameOverView.setLevel(gameData.mLevel);
        mGameOverView.setVisibility(VISIBLE);
    }

    /**
     * サウンド再生
     * @param resId サウンドID(R.raw.xxx で指定)
     * @return true:再生実行された
     *         false:音源なし 又は 使用不可
     */
    public boolean playSound(int resId) {
        // One-shot playback at full volume.
        return playSound(resId, false, 1.0f);
    }
    
    /**
     * サウンド再生
     * @param resId サウンドID(R.raw.xxx で指定)
     * @param isLoop ループ指定
     * @return true:再生実行された
     *         false:音源なし 又は 使用不可
     */
    public boolean playSound(int resId, boolean isLoop) {
        return playSound(resId, isLoop, 1.0f);
    }
    
    /**
     * サウンド再生
     * @param resId サウンドID(R.raw.xxx で指定)
     * @param isLoop ループ指定
     * @param volume 音量(0.0-1.0)
     * @return true:再生実行された
     *         false:音源なし 又は 使用不可
     */
    public boolean playSound(int resId, boolean isLoop, float volume) {
        // The current player is stopped and released before any check, so even a refused call
        // silences the music; playSound(0) stops whatever plays and returns false.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        // サウンド無しの場合 or サウンドID:0の場合
        if (!mUseSound || (resId == 0)) return false;

        try {
            // MediaPlayer.create returns null when the resource can't be prepared; the
            // NullPointerException from setLooping then lands in the catch, leaving mMediaPlayer
            // null and returning false.
            MediaPlayer mediaPlayer = MediaPlayer.create(getContext(), resId);
            mMediaPlayer = mediaPlayer;
            mediaPlayer.setLooping(isLoop);
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.start();
        } catch (Exception ex) {
            ex.fillInStackTrace();
            return false;
        }
        return true;
    }

    /** (非 Javadoc)
     * @see com.mirivik.fukumoto.lib.PlaySoundListener#stopSound()
     */
    public void stopSound() {
        // Unlike onMenu_UseBgm, this also releases the player and clears the field.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /* (非 Javadoc)
     * @see com.mirivik.fukumoto.lib.PlayEffectListener#playEffect(int)
     */
    public void playEffect(int effectId) {
        // effectId is a raw resource ID; the switch turns it into the pool ID that onResume stored
        // for that resource.
        int soundId = 0;
        // Before the first onResume the pool is null, so effects are dropped.
        if ((mSoundPool == null) || !mUseSound) {
            return ;
        }

        // EffectIDからSound用IDへ変換
        switch(effectId) {
        case R.raw.meteo :
            soundId = mSoundId_meteo;
            break;
        case R.raw.star_a :
            soundId = mSoundId_star_a;
            break;
        case R.raw.star_b :
            soundId = mSoundId_star_b;
            break;
        case R.raw.star_c :
            soundId = mSoundId_star_c;
            break;
        case R.raw.star_d :
            soundId = mSoundId_star_d;
            break;
        case R.raw.star_e :
            soundId = mSoundId_star_e;
            break;
        case R.raw.star_f :
            soundId = mSoundId_star_f;
            break;
        case R.raw.star_g :
            soundId = mSoundId_star_g;
            break;
        case R.raw.star_h :
            soundId = mSoundId_star_h;
            break;
        case R.raw.star_i :
            soundId = mSoundId_star_i;
            break;
        case R.raw.star_j :
            soundId = mSoundId_star_j;
            break;
        case R.raw.star_k :
            soundId = mSoundId_star_k;
            break;
        case R.raw.star_l :
            soundId = mSoundId_star_l;
            break;
        case R.raw.ufo_a :
            soundId = mSoundId_ufo_a;
            break;
        case R.raw.ufo_b :
            soundId = mSoundId_ufo_b;
            break;
        case R.raw.unknown :
            soundId = mSoundId_unknown;
            break;
        default :
            // 未登録の効果音は再生しない
            return;
        }
        // Both channels at volume 1.0, priority 1, no repeat and normal rate; raw resources that
        // onResume never loads, such as R.raw.bomb and R.raw.pi, fall to the default branch and
        // stay silent.
        mSoundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
    }

}
