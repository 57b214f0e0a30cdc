/*
 * Drives the playback panel of an input-control screen: it shows up to three text lines and an
 * elapsed time taken from the receiver's list state, and binds nine key buttons whose look and
 * enabled set follow the key mode, page and play state. attachView resolves every view and must
 * run before onShow, onPause or detachContext; detachContext drops those views and cancels the
 * scheduled tasks, and release then drops the handler and timer. onShow is the central step: it
 * copies text items into the line views, parses the time item into a PlayTime, restarts or keeps
 * the one-second tick, picks the status-poll period and calls refreshControls. All periodic work
 * (tick, status poll, scroll restart, opening refresh) is posted on one Handler, so
 * removeCallbacks on the same Runnable fields cancels it. Key actions map the current page to a
 * device key code and, for Prev and Next, schedule a status poll one second later.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.common.TouchAnimator;
import jp.selvedex.avsoft.android.icontrolav.common.TouchCallback;
import jp.selvedex.avsoft.android.icontrolav.common.ViewAnimationGroup;
import jp.selvedex.avsoft.android.icontrolav.custom.AutoScrollListener;
import jp.selvedex.avsoft.android.icontrolav.custom.AutoScrollTextView;
import jp.selvedex.avsoft.android.icontrolav.custom.BitmapLoadCallback;
import jp.selvedex.avsoft.android.icontrolav.custom.UrlImageView;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol.InputControl;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol.InputControlItemInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol.InputControlState;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/*
 * ソースサービス再生パネルクラス.<P>
 */
public final class PlaybackPanel extends InputControlPresenter
{
    /** 行数 */
    private final int maxLines = 3;
    
    /** 文字列長制限 */
    private final int lineLimit = 2;

    /** 経過時間計測周期 ms */
    private final int tickDelayMs = 1000;
    
    /** 横スクロール間隔 ms */
    private final int scrollDelayMs = 500;
    
    /** ステータス取得周期 ms */
    int statusPollDelayMs;
    
    /** 文字サイズ（DIP) */
    private final float textSizeDp = 20.714285F;
    
    /** 既定のアルバムアートのリソースID */
    private final int defaultArtResId = R.drawable.avr13_32k_ip_ic_2107;
    
    /** タイマー周期（短い） ms */
    private final int shortDelayMs = 3000;
    
    /** タイマー周期（長い） ms */
    private final int longDelayMs = 10000;
    
    /** 内部状態の更新周期 ms */
    private final int refreshDelayMs = 1000;
    
    private final int seekDelayMs = 1000;
    
    private final int holdDelayMs = 1000;
    
    // 状態値表引き用に値を設定
    
    /** コントロールモード */
    private final int modeStop = 0;
    
    /** コントロールモード */
    private final int modePlay = 1;
    
    /** コントロールモード */
    private final int modeLoading = 2;
    
    /** コントロールモード */
    private final int modeSeek = 3;
    
    /** コントロールモード */
    private final int modeError = 4;
    
    // 状態値表引き用に値を設定
    
    /** キーのレベル値 */
    private final int levelOff = 0;
    
    /** キーのレベル値 */
    private final int levelRewind = 1;
    
    /** キーのレベル値 */
    private final int levelPlay = 2;
    
    /** キーのレベル値 */
    private final int levelPause = 3;
    
    /** キーのレベル値 */
    private final int levelFastForward = 4;
    
    /** キーのレベル値 */
    private final int levelNext = 5;
    
    /** キーのレベル値 */
    private final int levelPrev = 6;
    
    // インデックス値
    
    private final int keyStop = 0;
    
    private final int keyPlay = 1;
    
    private final int keyPause = 2;
    
    private final int keyNext = 3;
    
    private final int keyPrev = 4;
    
    private final int keyRewind = 5;
    
    private final int keyForward = 6;
    
    private final int keyVolumeUp = 7;
    
    private final int keyVolumeDown = 8;
    
    /** キーの数 */
    private final int keyCount = 9;
    
    /** ボタンレイアウトのID */
    private final int[] keyLayoutIds = new int[]
    {
        R.id.LayoutPrevKey,
        R.id.LayoutStopKey,
        R.id.LayoutNextKey,
        R.id.LayoutVolumeUpKey,
        R.id.LayoutRevScanKey,
        R.id.LayoutPlayKey,
        R.id.LayoutFwdScanKey,
        R.id.LayoutVolumeDownKey,
        R.id.LayoutPauseKey
    };

    /** ボタンのID */
    final int[] keyViewIds = new int[]
    {
        R.id.ViewPrev,
        R.id.ViewStop,
        R.id.ViewNext,
        R.id.ViewVolumeUp,
        R.id.ViewRevScan,
        R.id.ViewPlay,
        R.id.ViewFwdScan,
        R.id.ViewVolumeDown,
        R.id.ViewPause
    };
    
    /**
     * シークモード状態でそれぞれのボタンが有効かを表す配列.<br>
     * true: 有効
     */
    private final boolean[] enabledSetSeek = new boolean[]
    {
        true, true, true, true,
        false, true,
        false, true, true
    };
    
    /**
     * ストップモード状態でそれぞれのボタンが有効かを表す配列.<br>
     * true: 有効
     */
    private final boolean[] enabledSetStop = new boolean[]
    {
        true, true, true, true,
        false, true,
        false, true, true
    };
    
    /**
     * プレイモード状態でそれぞれのボタンが有効かを表す配列.<br>
     * true: 有効
     */
    private final boolean[] enabledSetPlay = new boolean[]
    {
        true, false, true, true,
        true, true, true, true, true
    };
    
    /**
     * その他のモード状態でそれぞれのボタンが有効かを表す配列.<br>
     * true: 有効
     */
    private final boolean[] enabledSetOther = new boolean[]
    {
        false, false, false, true,
        false, false, false, true, false
    };
    
    /** 現在のコントロールモード */
    private int lastMode;
    
    private final int idxStop = 0;
    
    private final int idxPlay = 1;
    
    private final int idxPause = 2;
    
    private final int idxNext = 3;
    
    private final int idxPrev = 4;
    
    private final int idxRewind = 5;
    
    /** アニメーショングループ */
    ViewAnimationGroup[] keyHolders = null;
    
    /************************* ihm *************************/
    
    /** 通常の再生レイアウト */
    private View normalPlayView;
    
    /** Siriusの再生レイアウト */
    private View siriusPlayView;
    
    /** コントロールビュー */
    View playBasePanel;
    
    /** 'Favorite'ボタン */
    private View favoriteButton;

    /** Spotifyボタン */
    private View spotifyButton;
    
    /** タッチリスナーのリスト */
    private TouchAnimator[] touchListeners;
    
    /** ボタンレイアウト */
    private View[] keyLayouts;
    
    /** ボタンビュー */
    private View[] keyViews;
    
    /** アルバムアートビュー */
    private UrlImageView albumArtView;
    
    /** アルバムアート非表示用ビュー */
    private View albumArtMargin;
    
    /** 行ごとのフィールド */
    AutoScrollTextView[] lineViews;
    
    /*********************** handler ***********************/
    
    /** コールバック用ハンドラ */
    Handler handler = null;
    
    /** 経過時間計測タスク */
    Runnable timeTickRunnable;
    
    /** キャッシュ済みのアルバムアートビットマップ */
    CachedIcon cachedArt = null;
    
    /** 経過時間計測タスク処理実行中フラグ */
    private boolean timerRunning = false;
    
    /********************* state values ********************/
    
    /** 状態4/5での経過時間表示フラグ */
    private int playbackFlag = 1;
    
    /** そのときのレベル値 */
    private int levelValue = 4;
    
    /** 再生状態更新タスク */
    private Runnable refreshRunnable;
    
    /** ステータス取得タスク */
    Runnable statusPollRunnable;
    
    /** スクロールタスク */
    Runnable scrollRunnable;
    
    /** 経過時間タイマー */
    PlayTime timer;
    
    /**
     * 自動スクロールリスナー
     */
    private AutoScrollListener textScrollListener;
    
    /**
     * 画像読み込みコールバックリスナー
     */
    private final BitmapLoadCallback artLoadListener;
    
    /**
     * ボタンクリックリスナー
     */
    View.OnClickListener keyClickListener;
    
    /**
     * 'Favorite'ボタンクリックリスナー
     */
    private View.OnClickListener favoriteClickListener;
    
    /** 擬似的なキューのリスト */
    ArrayList pendingLines;

    /** 経過時間表示のテキストのビュー */
    private TextView timeView;
    
    /** 前回の再生状態値 */
    private int previousType;
    
    /**
     * コンストラクタ.<P>
     */
    public PlaybackPanel()
    {
        super();
        
        // 宣言したリスナーの初期化
        
        refreshRunnable = new OpeningAnimationTask(this);
        // Each task and listener gets this panel so it can call back into it. refreshRunnable is
        // the one onShow posts 500 ms after a refresh when visible is set, and the other three are
        // the tasks that detachContext and onScrollCancel cancel by reference.
        timeTickRunnable = new TimeTickTask(this);
        statusPollRunnable = new StatusPollTask(this);
        scrollRunnable = new ScrollRestartTask(this);
        
        textScrollListener = new ScrollCompleteListener(this);
        artLoadListener = new BitmapLoadListener(this);
        keyClickListener = new KeyClickListener(this);
        favoriteClickListener = new FavoriteClickListener(this);
        
        // フィールドの確保

        keyHolders = new ViewAnimationGroup[5];
        for (int i = 0; i < keyHolders.length; i++)
        {
            keyHolders[i] = null;
        }
        // These arrays run parallel to keyLayoutIds and keyViewIds, so index i always means the
        // same key in all of them: 0 Prev, 1 Stop, 2 Next, 3 Vol+, 4 Rev Scan, 5 Play, 6 Fwd Scan,
        // 7 Vol-, 8 Pause. The enabled-set arrays use the same order.
        touchListeners = new TouchAnimator[keyCount];
        keyLayouts = new View[keyCount];
        keyViews = new View[keyCount];

        lineViews = new AutoScrollTextView[maxLines];
        
        // onShow reads this inherited flag twice: the scroll restart is posted only while it is
        // false, and when it is true onShow clears it and posts refreshRunnable once.
        visible = false;
        
        // One Handler serves every delayed task in this class; it binds to the looper of the
        // thread that builds the panel, so construction has to happen on a thread that has one.
        handler = new Handler();
        timer = new PlayTime(this);
        pendingLines = new ArrayList();

        timerRunning = false;
        // The poll period starts at the long value (10 s); onShow lowers it to 3 s or 1 s
        // depending on the play state before it posts a poll.
        statusPollDelayMs = longDelayMs;
        // refreshControls only ever computes modePlay, modeStop, modeSeek or modeLoading, so
        // starting from modeError makes its first call differ and bind listeners to every key.
        lastMode = modeError;
    }
    
    /**
     * コンストラクタ.<P>
     * 
     * @param context
     * @param inflater
     * @param index
     */
    public PlaybackPanel(Context context, LayoutInflater inflater, int index)
    {
        this();
        // These inherited fields must be set before attachView, which reads context for resources
        // and passes it to the touch handlers.
        this.context = context;
        this.inflater = inflater;
        this.index = index;
    }
    
    /*
     * (non Javadoc)
     * @see jp.selvedex.avsoft.android.icontrolav.activity.input.InputControlPresenter#detachContext()
     */
    @Override
    public final void detachContext()
    {
        // Clearing this flag makes the next onShow post a fresh tick instead of trusting a chain
        // that is being cancelled here.
        timerRunning = false;
        
        // Removes the four known tasks before their views are nulled below, since a task that ran
        // later would find null views. The blink and opening-animation tasks are separate
        // instances and are not covered by these calls.
        handler.removeCallbacks(refreshRunnable);
        handler.removeCallbacks(timeTickRunnable);
        handler.removeCallbacks(statusPollRunnable);
        handler.removeCallbacks(scrollRunnable);
        
        // The cached bitmap belongs to this panel, so it is recycled here. The null check covers
        // the case where no art was cached since attachView.
        if (cachedArt != null)
        {
            cachedArt.recycle();
        }
        cachedArt = null;

        // Stops any pending image load before the view reference is dropped.
        albumArtView.cancelLoad();
        albumArtView = null;
        
        favoriteButton.setOnClickListener(null);
        favoriteButton = null;
        
        // Resetting the timer means a re-attached panel starts with no carried-over elapsed time.
        timer.reset();
        
        // The groups are stopped and the whole array is set to null. attachView does not allocate
        // it again, and later code that reads it has to allow for null.
        if (keyHolders != null)
        {
            for (int i = 0; i < keyHolders.length; i++)
            {
                if (keyHolders[i] != null)
                {
                    keyHolders[i].stop();
                    keyHolders[i] = null;
                }
            }
            keyHolders = null;
        }
        
        // This loop reads keyViews without a null check, so detachContext assumes attachView has
        // already filled every key slot.
        for (int i = 0; i < keyCount; i++)
        {
            if (touchListeners[i] != null)
            {
                touchListeners[i].release();
                touchListeners[i] = null;
            }
            
            // Level 0 puts each key background back to its neutral level, and the view listeners
            // are unhooked so a released TouchAnimator is never called again.
            keyViews[i].getBackground().setLevel(0);
            keyViews[i].setOnTouchListener(null);
            keyViews[i].setOnClickListener(null);
            keyViews[i] = null;
            
            keyLayouts[i] = null;
        }
        
        playBasePanel = null;
        
        // Setting modeError again forces the next refreshControls, after a fresh attachView, to
        // rebind every key.
        lastMode = modeError;
        
        for (int i = 0; i < maxLines; i++)
        {
            lineViews[i].stopScroll();
            lineViews[i] = null;
        }
        
        pendingLines.clear();
        
        timeView = null;
    }
    
    /*
     * (non Javadoc)
     * @see jp.selvedex.avsoft.android.icontrolav.activity.input.InputControlPresenter#attachView(android.view.View)
     */
    @Override
    public final void attachView(View root)
    {
        // 再生パネルの初期化
        
        normalPlayView = root.findViewById(R.id.LayoutNormalPlay);
        // Both layouts are looked up, and the page decides below which one is shown and which one
        // supplies the text-line views.
        siriusPlayView = root.findViewById(R.id.LayoutSiriusPlay);
        
        InputControlState listState = memory.avrRemote.status.inputControl.listState;
        
        playBasePanel = root.findViewById(R.id.LayoutPlayBasePanel);
        // The index set as tag lets the shared keyClickListener find out which of the nine keys
        // was clicked.
        for (int i = 0; i < keyCount; i++)
        {
            keyLayouts[i] = playBasePanel.findViewById(keyLayoutIds[i]);
            keyViews[i] = playBasePanel.findViewById(keyViewIds[i]);
            keyViews[i].setTag(i);
        }
        
        View playView;
        // Page 2 uses the alternate layout and hides the key panel without binding its keys. Every
        // other page shows the normal layout and calls refreshControls right away. onShow still
        // calls refreshControls on every page.
        switch (listState.page)
        {
        case 2:
            normalPlayView.setVisibility(View.INVISIBLE);
            siriusPlayView.setVisibility(View.VISIBLE);
            playView = siriusPlayView;
            playBasePanel.setVisibility(View.INVISIBLE);
            break;
            
        default:
            normalPlayView.setVisibility(View.VISIBLE);
            siriusPlayView.setVisibility(View.INVISIBLE);
            playView = normalPlayView;
            refreshControls();
            playBasePanel.setVisibility(View.VISIBLE);
            break;
        }

        // Each text line is found by the resource name TextPlayLine01 to TextPlayLine03 inside the
        // chosen layout. The id is looked up by name at run time, so a layout that lacks one of
        // these names gives a null view.
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        int resId;
        for (int i = 0; i < maxLines; i++)
        {
            resId = resources.getIdentifier(String.format("TextPlayLine%02d",
                    i + 1), "id", packageName);
            lineViews[i] = (AutoScrollTextView)playView.findViewById(resId);
            // Each line starts with empty text and a reset scroll, so the first onShow counts any
            // non-empty line as a change and starts scrolling it.
            lineViews[i].setScrollText("");
            lineViews[i].setScrollListener(textScrollListener);
            lineViews[i].initScroll();
            lineViews[i].resetScroll();
            
            // The dp size is turned into pixels with the screen density; at density 2.0 it gives
            // about 41.43 px.
            lineViews[i].setScrollTextSize(textSizeDp * resources.getDisplayMetrics().density);
        }
        // Any queued line data from an earlier attachment no longer matches these new views.
        pendingLines.clear();
        
        timeView = (TextView)root.findViewById(R.id.TextTime);
        
        favoriteButton =
            root.findViewById(R.id.ButtonPlayingFavorite);
        favoriteButton.setOnClickListener(favoriteClickListener);
        // The favorite and second extra buttons start hidden, and onShow sets their visibility
        // from the key mode and the input level.
        favoriteButton.setVisibility(View.INVISIBLE);
        // Spotify
        spotifyButton = root.findViewById(R.id.ButtonPlayingSpotify);
        spotifyButton.setVisibility(View.INVISIBLE);
        
        // アルバムアートビュー
        albumArtMargin = root.findViewById(R.id.ViewMarginAlbumArt);
        albumArtView = (UrlImageView)root.findViewById(R.id.ImageAlbumArt);
        // Dropping the cache reference and cancelling any load makes onPause treat the next URL as
        // a miss. The default artwork then fills the view until a load finishes.
        cachedArt = null;
        albumArtView.cancelLoad();
        albumArtView.setImageBitmap(BitmapFactory.decodeResource(
                context.getResources(), defaultArtResId));
        
        // 画像表示ONならアートビューを表示
        if (memory.avrRemote.avrModel.albumArtEnabled)
        {
            // When album art is enabled the view and its margin show; the art URL is requested
            // only when the model check for this panel's index passes.
            albumArtView.setVisibility(View.VISIBLE);
            albumArtMargin.setVisibility(View.VISIBLE);
            if (memory.avrRemote.avrModel.supportsZone4Input(index))
            {
                // 必要な場合だけアルバムアートを取得
                communication.getInputControlPlayArtUrl();
            }
        }
        else
        {
            albumArtView.setVisibility(View.INVISIBLE);
            // GONE, unlike INVISIBLE, lets the margin give up its space, so the layout closes over
            // the hidden art.
            albumArtMargin.setVisibility(View.GONE);
        }

        // 前回の再生状態値を初期化
        previousType = 2;
    }

    /*
     * (non Javadoc)
     * @see jp.selvedex.avsoft.android.icontrolav.activity.input.InputControlPresenter#onShow()
     */
    @Override
    public final void onShow()
    {
        // All of onShow reads this one list state: its items feed the lines and time, its
        // text-state kind is the play state (2 means playing), and its page picks the poll rules.
        InputControlState listState = memory.avrRemote.status.inputControl.listState;
        
        // 基本情報を取得
        byte playMode = listState.textState.kind;
        
        // 表示内容と経過時間の更新
        {
            String[] lines = new String[maxLines];
            
            String playbackTime = null;
            
            // Items of types 20, 21, 22 and 32 fill the lines in list order, and any beyond the
            // third are dropped. For type 23 the last one wins as the time string.
            int convertedLines = 0;
            for (int i = 0; i < listState.items.size(); i++)
            {
                InputControlItemInfo itemInfo = (InputControlItemInfo)listState
                        .items.get(i);
                switch (itemInfo.itemType)
                {
                case 20:
                case 21:
                case 22:
                case 32:
                    if (convertedLines < maxLines)
                    {
                        lines[convertedLines] = itemInfo.itemName;
                        convertedLines++;
                    }
                    break;

                case 23:
                    playbackTime = itemInfo.itemName;
                    break;
                
                default:
                    break;
                }
            }
            // Unfilled lines become "" so the comparison below never meets null, and a line that
            // has gone away counts as a change.
            for (int i = convertedLines; i < maxLines; i++)
            {
                lines[i] = "";
            }
            
            // 表示更新処理
            
            boolean detectChanges = false;
            // Lines are only rewritten when at least one differs, so an unchanged refresh does not
            // restart a scroll that is running.
            for (int i = 0; i < maxLines; i++)
            {
                if (!lines[i].equals(lineViews[i].getScrollText()))
                {
                    detectChanges = true;
                    break;
                }
            }
            if (detectChanges)
            {
                // All three lines are set together and pendingLines is emptied, so queued data
                // from the old text is dropped.
                for (int i = 0; i < maxLines; i++)
                {
                    lineViews[i].stopScroll();
                    pendingLines.clear();
                    lineViews[i].setScrollText(lines[i]);
                }
                
                // Any pending restart is removed first, so at most one scroll restart is queued. A
                // new one is posted only while visible is false, because the visible path below
                // starts refreshRunnable instead.
                handler.removeCallbacks(scrollRunnable);
                if (!visible)
                {
                    handler.postDelayed(scrollRunnable, scrollDelayMs);
                }
            }
            
            // 再生中か
            boolean playing = (playMode == 2);
            
            boolean running = false;
            boolean held = false;
            boolean error = false;
            int timestamp = 0;
            
            // 経過時間文字列の解析
            
            if (playbackTime != null)
            {
                // The time string is read as up to three numeric fields split by ':', like h:m:s.
                // A leading space before digits is skipped, and a space after digits ends the
                // parse. For example "1 :30" stops at the space and gives 1 second with no colon.
                int length = playbackTime.length();
                if (length > 0)
                {
                    char[] characters = playbackTime.toCharArray();
                    int delimiters = 0;
                    // Index k holds the start and end offsets of field k. -1 marks a field with no
                    // digits yet, and the checks below rely on that marker.
                    int[] componentStarts = new int[3];
                    int[] componentEnds = new int[3];
                    char c;
                    for (int i = 0; i < componentStarts.length; i++)
                    {
                        componentStarts[i] = -1;
                        componentEnds[i] = -1;
                    }

                    int i;
                    for (i = 0; i < length; i++)
                    {
                        c = characters[i];
                        if (c == ':')
                        {
                            // 区切り文字
                            if (componentStarts[delimiters] < 0)
                            {
                                // 先行する数値がない
                                error = true;
                                // A colon before any digit of its field, as in ":30" or "1::2", is
                                // a parse error.
                                break;
                            }
                            // The colon's offset closes the current field, so the substring below
                            // takes digits up to but not including it.
                            componentEnds[delimiters] = i;
                            
                            delimiters++;
                            // A third colon, as in "1:2:3:4", would need a fourth field, so it is
                            // an error.
                            if (delimiters >= componentStarts.length)
                            {
                                // 余分な区切り文字
                                error = true;
                                break;
                            }
                        }
                        else if (c == ' ')
                        {
                            // 空白
                            if (componentStarts[delimiters] >= 0)
                            {
                                // 末端
                                componentEnds[delimiters] = i;
                                // 残りは無視
                                break;
                            }
                        }
                        else if (('0' <= c) && (c <= '9'))
                        {
                            // 数値
                            if (componentStarts[delimiters] < 0)
                            {
                                // 先頭の位置を記録
                                componentStarts[delimiters] = i;
                            }
                        }
                        else
                        {
                            // なにか余計な文字
                            error = true;
                            // Any character other than a digit, a colon or a space, such as the
                            // '.' in "3.5", makes the string invalid.
                            break;
                        }
                    }
                    if (!error)
                    {
                        // A string that ends right after a colon, like "3:", leaves the last field
                        // with no digits. A field that ran to the end of the string gets the loop
                        // index, which is then the length, as its end.
                        if (componentStarts[delimiters] < 0)
                        {
                            // 含まれている数値がない
                            error = true;
                        }
                        else if (componentEnds[delimiters] < 0)
                        {
                            // 末端に達したからここがおしまい
                            componentEnds[delimiters] = i;
                        }
                    }
                    
                    if (!error)
                    {
                        // 区切り文字に対する数値の位置関係は明らかになったので
                        // 数値を取得して計算する
                        
                        int componentValue;
                        // Each field is weighted by 60 to the power of the number of fields after
                        // it. "1:02:03" gives 1*3600 + 2*60 + 3 = 3723, and "3:25" gives 205.
                        for (i = 0; i <= delimiters; i++)
                        {
                            componentValue = -1;
                            // The field holds only digits, so parseInt fails only when the number
                            // is too big for an int. The catch then leaves -1, which marks an
                            // error.
                            try
                            {
                                componentValue = Integer.parseInt(playbackTime
                                        .substring(componentStarts[i],
                                                componentEnds[i]));
                            }
                            catch (Exception e)
                            {
                            }
                            if (componentValue < 0)
                            {
                                error = true;
                                break;
                            }

                            int scale = 1;
                            for (int j = 0; j < delimiters - i; j++)
                            {
                                scale *= 60;
                            }
                            timestamp += (componentValue * scale);
                        }
                    }
                    if (!error)
                    {
                        // Clock format means the string had at least one colon. A bare "205"
                        // counts as plain seconds.
                        held = (delimiters > 0);
                    }
                    else
                    {
                        // 解析エラーなので蓄積を捨てる
                        timestamp = 0;
                    }
                    // The timer is present whenever a non-empty time item arrived, even if the parse
                    // failed. In that case parseError is set and the seconds are 0. An empty or
                    // missing time item leaves the timer not present.
                    running = true;
                }
            }
            
            // 補助情報に基づいて内部状態を更新
            
            PlayTime nextTimer = new PlayTime(this);
            // These four fields carry the parse result: present means a non-empty time item
            // arrived, parseError means it failed, clockFormat means it had a colon, and seconds
            // is the total.
            nextTimer.present = running;
            nextTimer.parseError = error;
            nextTimer.clockFormat = held;
            nextTimer.seconds = timestamp;
            
            // タイマーを計算し直す
            
            if (nextTimer.isActive())
            {
                // resume decides whether the tick gets posted again below. It starts true only
                // while playing, so a paused device keeps its time shown but never counts up.
                boolean resume = false;
                
                // 再生中でなければ経過時間計測を止める
                if (!playing)
                {
                    handler.removeCallbacks(timeTickRunnable);
                    timerRunning = false;
                }
                else
                {
                    resume = true;
                }

                // 動いているか
                
                if (timer.isActive())
                {
                    // 進んでいて差分が2秒以内なら現在のタイマーを継続する
                    if (timer.seconds < nextTimer.seconds)
                    {
                        // If the device time is ahead of the local count by at most 2 s, the local
                        // timer is kept so the shown time does not jump. With local 100, device
                        // 102 is kept and device 103 replaces it. A device time equal or behind,
                        // such as 100 or 99, also replaces it.
                        if (timer.seconds + 2L
                                >= nextTimer.seconds)
                        {
                            // このときはもうすでにアニメーションが回っているから切らない
                            if (timerRunning)
                            {
                                // The tick chain is already running, so it is left alone rather
                                // than removed and posted again, which would push the next count
                                // back by up to a second.
                                resume = false;
                            }
                        }
                        else
                        {
                            // A copy is stored so that later tick updates to timer do not change
                            // nextTimer.
                            timer = nextTimer.copy();
                        }
                    }
                    else
                    {
                        timer = nextTimer.copy();
                    }
                }
                else
                {
                    timer = nextTimer.copy();
                }
                
                if (resume)
                {
                    // The removal comes first so that exactly one tick chain runs, with the first
                    // increment one second from now.
                    handler.removeCallbacks(timeTickRunnable);
                    handler.postDelayed(timeTickRunnable, tickDelayMs);
                    timerRunning = true;
                }
            }
            else
            {
                // An inactive new time stops counting and is still adopted, so updateTimeText
                // hides the display.
                handler.removeCallbacks(timeTickRunnable);
                timerRunning = false;
                timer = nextTimer.copy();
            }
            
            updateTimeText();
            
            // ステータス取得タイマー
            handler.removeCallbacks(statusPollRunnable);
            
            // Each refresh begins from the long period (10 s). Polling only happens on pages 0 and
            // 1: playing polls every 10 s while the timer is active and every 3 s when it is not,
            // so a missing time is asked for again sooner. Kinds 4 and 5 poll every second while
            // playbackFlag is positive, and other kinds are not polled.
            listState = memory.avrRemote.status.inputControl.listState;
            statusPollDelayMs = longDelayMs;
            
            // ページ0/1で有効
            if ((listState.page == 0)
                    || (1 == listState.page))
            {
                boolean started = false;
                switch (listState.textState.kind)
                {
                case 2:
                    started = true;
                    statusPollDelayMs =  (timer.isActive())
                            ? longDelayMs : shortDelayMs;
                    break;
                    
                case 4:
                case 5:
                    // Check the playback state
                    if (playbackFlag > 0)
                    {
                        started = true;
                        statusPollDelayMs = refreshDelayMs;
                    }
                    break;
                }
                if (started)
                {
                    // This poll schedule replaces the one removed above. pollPlayStatus keeps
                    // posting itself with statusPollDelayMs until the task is removed.
                    handler.postDelayed(statusPollRunnable, statusPollDelayMs);
                }
            }
        }
        
        // コントロールモードを更新
        refreshControls();
        
        // お気に入りボタンの表示
        if (memory.avrRemote.status.inputControl.getRemoteKeyMode() == 0
                && 1 == memory.avrRemote.avrModel.getInputLevel(index))
        {
            // The favorite button shows only in key mode 0 and when the model gives this panel's
            // index input level 1.
            favoriteButton.setVisibility(View.VISIBLE);
        }
        else
        {
            favoriteButton.setVisibility(View.INVISIBLE);
        }
        // Spotifyモード
        if (memory.avrRemote.status.inputControl.getRemoteKeyMode() == 3)
        {
            // The second extra button shows only in key mode 3.
            spotifyButton.setVisibility(View.VISIBLE);
        }
        else
        {
            spotifyButton.setVisibility(View.INVISIBLE);
        }
        
        // 状態6から再生状態に変わったら1秒後にステータスを再取得する
        if (playMode == 2 && previousType == 6)
        {
            // When the state changes from kind 6 to playing, this replaces the poll scheduled
            // above with one due in 1 s, so the new track data arrives soon.
            handler.removeCallbacks(statusPollRunnable);
            handler.postDelayed(statusPollRunnable, refreshDelayMs);
        }
        
        // previousType keeps the kind that the next call compares with. attachView sets it to 2,
        // so the first onShow cannot count as a change from 6.
        previousType = playMode;
        
        // アニメーションできるようになるまでリフレッシュ完了まで待つ
        if (visible)
        {
            // visible is cleared before the post, so refreshRunnable runs once for each time
            // visible is set, and later refreshes can post scroll restarts again.
            visible = false;
            handler.postDelayed(refreshRunnable, 500);
        }
    }

    /*
     * (non Javadoc)
     * @see jp.selvedex.avsoft.android.icontrolav.activity.input.InputControlPresenter#onPause()
     */
    @Override
    public final void onPause()
    {
        // The control's title string is used as the art URL. A hit needs a non-null URL, a cached
        // bitmap and a matching cache label, and a miss loads the URL under the cache name "TMP"
        // with artLoadListener as callback.
        if (albumArtView != null)
        {
            String playbackArtUrl = memory.avrRemote.status.inputControl.title;
            boolean hitCache = ((playbackArtUrl != null)
                    && (cachedArt != null)
                    && (playbackArtUrl.equals(cachedArt.label)));
            // Any load in progress is stopped before the image is chosen, so only the load started
            // below, if any, is still pending.
            albumArtView.cancelLoad();
            
            if (hitCache)
            {
                albumArtView.setImageBitmap(cachedArt.icon);
            }
            else
            {
                // The default artwork shows while the new URL loads. With a null URL it stays,
                // because no load is started.
                albumArtView.setImageBitmap(BitmapFactory
                        .decodeResource(context.getResources(),
                        defaultArtResId));
                if (playbackArtUrl != null)
                {
                    albumArtView.setCacheName("TMP");
                    albumArtView.setBitmapLoadCallback(artLoadListener);
                    
                    albumArtView.loadUrl(playbackArtUrl);
                }
            }
        }
    }

    /*
     * (non Javadoc)
     * @see jp.selvedex.avsoft.android.icontrolav.activity.input.InputControlPresenter#onScrollCancel()
     */
    @Override
    public final void onScrollCancel()
    {
        // Only the tick and the status poll stop here, while scrolling and the opening refresh
        // keep their schedules. Clearing timerRunning makes the next onShow post a fresh tick.
        timerRunning = false;
        handler.removeCallbacks(timeTickRunnable);
        handler.removeCallbacks(statusPollRunnable);
    }

    /*
     * (non Javadoc)
     * @see jp.selvedex.avsoft.android.icontrolav.activity.input.InputControlPresenter#release()
     */
    @Override
    public final void release()
    {
        // After this the handler and timer are null, so no other method that touches them may run
        // again. detachContext needs the handler to cancel tasks, so it has to come first.
        timeTickRunnable = null;
        statusPollRunnable = null;
        
        timer = null;
        lineViews = null;
        timeView = null;

        handler = null;

        super.release();
    }
    
    /**
     * コントロールの活性化を取得する.<P>
     * @return true: 有効, false: 無効
     */
    final boolean isModeEnabled()
    {
        // Settings mode 0 (the main zone) is always enabled. Modes 1 to 3 follow the model's zone
        // flags, and any other value gives false. Both the volume key binding and the volume
        // methods depend on this result.
        boolean enabled = false;
        switch (memory.appSettings.mode)
        {
        case 0:
            enabled = true;
            break;

        case 1:
            enabled = memory.avrRemote.avrModel.zone2Supported;
            break;

        case 2:
            enabled = memory.avrRemote.avrModel.zone3Supported;
            break;

        case 3:
            enabled = memory.avrRemote.avrModel.zone4Function;
            break;

        default:
            enabled = false;
            break;
        }
        
        return enabled;
    }

    /**
     * 経過時間の表示を更新する.<P>
     */
    final void updateTimeText()
    {
        // The time shows only on pages 0 and 1, only while the timer is active, and for kinds 4
        // and 5 only while playbackFlag is non-zero. In every other case the text is cleared.
        boolean hidden = true;
        InputControlState state = memory.avrRemote.status.inputControl.listState;
        if (0 == state.page
                || 1 == state.page)
        {
            boolean available = true;
            switch (state.textState.kind)
            {
            case 5:
            case 4:
                // Check the playback state
                available = (playbackFlag != 0);
                break;
                
            default:
                available = true;
                break;
            }
            
            if (available)
            {
                if (timer.isActive())
                {
                    hidden = false;
                    
                    if (timer.clockFormat)
                    {
                        // For example, 205 s in clockFormat shows as "3:25", and 3723 s shows as "62:03"
                        // because hours are folded into minutes.
                        timeView.setText(String.format("%d:%02d",
                                timer.seconds / 60, timer.seconds % 60));
                    }
                    else
                    {
                        // A time not in clockFormat is shown as whole seconds, for example "205".
                        timeView.setText(String.format("%d", timer.seconds));
                    }
                }
            }
        }
        
        if (hidden)
        {
            // The text is set to an empty string rather than the view being hidden, so the layout
            // space stays the same.
            timeView.setText("");
        }
    }

    /**
     * ボタン設定状態を更新する.<P>
     */
    private void refreshControls()
    {
        // The key mode comes first and the page only counts when no mode matches. Each case gives
        // a background level and says whether Pause or Play fills the shared slot. In mode 1 the
        // level is Rewind while playing and Off while not. In mode 3 it is Prev while playing and
        // Next while not. With no mode, page 0 gives Pause or Play, page 1 gives Rewind or Off,
        // and any other page gives Fast Forward.
        InputControl ipod = memory.avrRemote.status.inputControl;
        InputControlState state = ipod.listState;
        
        boolean pauseVisible = true;
        int level = levelPause;
        if (2 == ipod.getRemoteKeyMode())
        {
            // 常に
            pauseVisible = true;
            level = levelFastForward;
        }
        else if (1
                == ipod.getRemoteKeyMode())
        {
            if (2 != state.textState.kind)
            {
                pauseVisible = false;
                level = levelOff;
            }
            else
            {
                pauseVisible = true;
                level = levelRewind;
            }
        }
        else if (ipod.getRemoteKeyMode() == 3)
        {
            if (state.textState.kind == 2)
            {
                pauseVisible = true;
                level = levelPrev;
            }
            else
            {
                pauseVisible = false;
                level = levelNext;
            }
        }
        else
        {
            switch (state.page)
            {
            case 0:
                // Check the playback state
                if (2 != state.textState.kind)
                {
                    pauseVisible = false;
                    level = levelPlay;
                }
                else
                {
                    pauseVisible = true;
                    level = levelPause;
                }
                break;
                
            case 1:
                if (2 != state.textState.kind)
                {
                    pauseVisible = false;
                    level = levelOff;
                }
                else
                {
                    pauseVisible = true;
                    level = levelRewind;
                }
                break;

            default:
                // 常に
                pauseVisible = true;
                level = levelFastForward;
                break;
            }
        }
        
        // Every key layout background gets the same level, which selects the set of key images for
        // this state.
        levelValue = level;
        for (int i = 0; i < keyLayouts.length; i++)
        {
            keyLayouts[i].getBackground().setLevel(levelValue);
        }
        // 5: Playキー, 8: Pauseキー
        if (pauseVisible)
        {
            // keyRewind is 5, which in layout order is the Play key, and 8 is Pause. So
            // pauseVisible decides which of the two layouts shows in their shared place.
            keyLayouts[keyRewind].setVisibility(View.INVISIBLE);
            keyLayouts[8].setVisibility(View.VISIBLE);
        }
        else
        {
            keyLayouts[keyRewind].setVisibility(View.VISIBLE);
            keyLayouts[8].setVisibility(View.INVISIBLE);
        }
        
        // The level decides the mode: Play or Pause give modePlay, Next or Prev give modeSeek, Off
        // or Rewind give modeStop, and Fast Forward gives modeLoading. For example, key mode 1
        // while playing gives Rewind, so modeStop and enabledSetStop apply.
        int currentMode;
        switch (level)
        {
        case levelPlay:
        case levelPause:
            currentMode = modePlay;
            break;
            
        case levelNext:
        case levelPrev:
            currentMode = modeSeek;
            break;
            
        case levelOff:
        case levelRewind:
            currentMode = modeStop;
            break;
            
        default:
            currentMode = modeLoading;
            break;
        }
        
        // モードが切り替わったらタッチリスナーを外して貼り直す
        if (currentMode != lastMode)
        {
            // Listeners are rebuilt only when the mode changes, so a change in zone availability
            // is seen by the volume keys only at the next mode change or after detach.
            boolean[] source;
            boolean enabled;
            switch (currentMode)
            {
            case modePlay:
                source = enabledSetPlay;
                break;
            case modeStop:
                source = enabledSetStop;
                break;
            case modeSeek:
                source = enabledSetSeek;
                break;
            case modeLoading:
            case modeError:
            default:
                source = enabledSetOther;
                break;
            }
            
            // lastMode is stored before the loop, so every later call with the same mode skips the
            // rebinding.
            lastMode = currentMode;
            
            // Each key first releases its old TouchAnimator and unhooks its listeners, then gets
            // new ones only if the chosen set enables it. A key is never left with two handlers.
            for (int i = 0; i < keyCount; i++)
            {
                if (touchListeners[i] != null)
                {
                    touchListeners[i].release();
                    touchListeners[i] = null;
                }
                
                // View側のリスナーは無効にする
                keyViews[i].setOnTouchListener(null);
                keyViews[i].setOnClickListener(null);
                
                // レベル値で表示状態を変更
                keyViews[i].getBackground().setLevel(0);
                
                // リスナーの設定・活性化
                enabled = source[i];
                if (enabled)
                {
                    // VOLボタン(3, 7)はisModeEnabled()が真のときだけ有効
                    if ((3 == i) || (7 == i))
                    {
                        // Volume keys use VolumeKeyTouchHandler and stay bound only when the selected
                        // zone is available. Otherwise they get background level 4 and no
                        // listeners.
                        enabled = isModeEnabled();
                        if (enabled)
                        {
                            // Volume keys get the dedicated touch handler and the shared click
                            // listener. The tag from attachView tells the listener which key was
                            // clicked.
                            touchListeners[i] = new VolumeKeyTouchHandler(this,
                                    context, playBasePanel, keyViewIds[i]);
                            keyViews[i].setOnTouchListener(touchListeners[i]);
                            keyViews[i].setOnClickListener(keyClickListener);
                        }
                        else
                        {
                            keyViews[i].getBackground().setLevel(4);
                        }
                    }
                    else
                    {
                        // リスナーを貼り直す
                        {
                            // Each other enabled key gets a new KeyTouchHandler that is tied to
                            // its view id inside playBasePanel.
                            touchListeners[i] = new KeyTouchHandler(this,
                                    context, playBasePanel, keyViewIds[i]);
                            keyViews[i].setOnTouchListener(touchListeners[i]);
                            keyViews[i].setOnClickListener(keyClickListener);
                        }
                    }
                }
                else
                {
                    // A disabled key keeps level 0 and gets no listeners, so touches on it do
                    // nothing.
                    keyViews[i].getBackground().setLevel(0);
                }
            }
        }
    }
    
    /**
     * キー操作用のタッチコールバックを生成する.<P>
     */
    TouchCallback createTouchCallback(int key, boolean pressed)
    {
        // A new callback object is made for each key and press state.
        return new KeyTouchCallback(this, key, pressed);
    }
    
    /**
     * ビューを200ms間隔で点滅させる.<P>
     */
    void blinkView(Context context, View view)
    {
        // These five steps run at 0, 200, 400, 600 and 800 ms. They are new instances that no
        // field refers to, so removeCallbacks on the task fields does not cancel them.
        handler.post(new HighlightOnTask(this, context, view));
        handler.postDelayed(new HighlightOffTask(this, context, view), 200L);
        handler.postDelayed(new HighlightOnAgainTask(this, context, view), 400L);
        handler.postDelayed(new HighlightOffAgainTask(this, context, view), 600L);
        handler.postDelayed(new HighlightEndTask(this, context, view), 800L);
    }
    
    /**
     * 経過時間を1秒進める.<P>
     */
    void countUpTime()
    {
        // Counting happens only while the timer is active. Each call adds one second and posts the
        // tick task again, which keeps one chain running.
        if (timer.isActive())
        {
            boolean limit = false;
            timer.seconds += 1L;
            // 上限で止める
            if (timer.seconds > 599999L)
            {
                // 599999 s is shown as "9999:59" in clock format. At that cap the chain stops
                // posting itself, so the display freezes.
                timer.seconds = 599999L;
                limit = true;
            }
            updateTimeText();
            if (!limit)
            {
                handler.postDelayed(timeTickRunnable, tickDelayMs);
            }
        }
    }
    
    /**
     * ステータスを取得し、次の取得を予約する.<P>
     */
    void pollPlayStatus()
    {
        // Each poll asks for the screen of the current page and then schedules the next one with
        // whatever period onShow last chose, until the task is removed.
        InputControlState state = memory.avrRemote.status.inputControl.listState;
        communication.getInputControlScreen(state.page);
        handler.postDelayed(statusPollRunnable, statusPollDelayMs);
    }
    
    /**
     * Prevキーを送信する.<P>
     */
    void sendPrevious()
    {
        // Page 0 and page 1 use different key commands, and on other pages nothing is sent. The
        // poll in 1 s still happens on every page, replacing the pending one.
        switch (memory.avrRemote.status.inputControl.listState.page)
        {
        case 0:
            communication.sendAvrIpodUsbKey(3);
            break;
        case 1:
            communication.sendAvrHmgKey(12);
            break;
        default:
            break;
        }
        handler.removeCallbacks(statusPollRunnable);
        handler.postDelayed(statusPollRunnable, refreshDelayMs);
    }
    
    /**
     * Stopキーを送信する.<P>
     */
    void sendStop()
    {
        // Stop sends page 0 code 2 or page 1 code 20, and it does not schedule an early poll.
        switch (memory.avrRemote.status.inputControl.listState.page)
        {
        case 0:
            communication.sendAvrIpodUsbKey(2);
            break;
        case 1:
            communication.sendAvrHmgKey(20);
            break;
        default:
            break;
        }
    }
    
    /**
     * Nextキーを送信する.<P>
     */
    void sendNext()
    {
        // Next mirrors Prev: page 0 code 4 or page 1 code 13, then a poll 1 s later that replaces
        // the pending one.
        switch (memory.avrRemote.status.inputControl.listState.page)
        {
        case 0:
            communication.sendAvrIpodUsbKey(4);
            break;
        case 1:
            communication.sendAvrHmgKey(13);
            break;
        default:
            break;
        }
        handler.removeCallbacks(statusPollRunnable);
        handler.postDelayed(statusPollRunnable, refreshDelayMs);
    }
    
    /**
     * 選択中ゾーンの音量を上げる.<P>
     */
    void volumeUp()
    {
        // The argument 0 means up for each zone call. Mode 3 can pass isModeEnabled, but no case
        // handles it, so nothing is sent for it.
        if (isModeEnabled())
        {
            switch (memory.appSettings.mode)
            {
            case 0:
                communication.setVolumeUpDown(0);
                break;
            case 1:
                communication.setZone2VolumeUpDown(0);
                break;
            case 2:
                communication.setZone3VolumeUpDown(0);
                break;
            default:
                break;
            }
        }
    }
    
    /**
     * お気に入り登録を要求する.<P>
     */
    void addFavorite()
    {
        // The playing item is the one at the list cursor (1-based).
        communication.setInputControlAddFavorite(memory.avrRemote.status.inputControl.listState.cursorState.group);
    }
    
    /**
     * Playキーを送信する.<P>
     */
    void sendPlay()
    {
        // Play sends page 0 code 0 or page 1 code 10. endScan also calls this to return to
        // playback after a scan.
        switch (memory.avrRemote.status.inputControl.listState.page)
        {
        case 0:
            communication.sendAvrIpodUsbKey(0);
            break;
        case 1:
            communication.sendAvrHmgKey(10);
            break;
        default:
            break;
        }
    }
    
    /**
     * 選択中ゾーンの音量を下げる.<P>
     */
    void volumeDown()
    {
        // The argument 1 means down for each zone call, and the zones are the same as in volumeUp.
        if (isModeEnabled())
        {
            switch (memory.appSettings.mode)
            {
            case 0:
                communication.setVolumeUpDown(1);
                break;
            case 1:
                communication.setZone2VolumeUpDown(1);
                break;
            case 2:
                communication.setZone3VolumeUpDown(1);
                break;
            default:
                break;
            }
        }
    }
    
    /**
     * Pauseキーを送信する.<P>
     */
    void sendPause()
    {
        // Pause sends page 0 code 1 or page 1 code 11, and other pages send nothing.
        switch (memory.avrRemote.status.inputControl.listState.page)
        {
        case 0:
            communication.sendAvrIpodUsbKey(1);
            break;
        case 1:
            communication.sendAvrHmgKey(11);
            break;
        default:
            break;
        }
    }
    
    /**
     * ページ1のときだけオプションキーを送信する.<P>
     */
    @Override
    public final void onOptionSelected()
    {
        // Code 32 goes out only on page 1, and every other page ignores the option.
        switch (memory.avrRemote.status.inputControl.listState.page)
        {
        case 1:
            communication.sendAvrHmgKey(32);
            break;
        default:
            break;
        }
    }
    
    /**
     * 現在のモードに応じたキーのレベル値を取得する.<P>
     */
    int getKeyLevel()
    {
        // Mode 2 returns 3, mode 1 returns 1 and mode 3 returns 5. With no mode, page 0 returns 2,
        // page 1 returns 1 and any other page returns 0. Unlike refreshControls, this ignores the
        // play state.
        int level = 3;
        InputControl control = memory.avrRemote.status.inputControl;
        if (2 != control.getRemoteKeyMode())
        {
            if (1 == control.getRemoteKeyMode())
            {
                level = 1;
            }
            else if (3 == control.getRemoteKeyMode())
            {
                level = 5;
            }
            else
            {
                switch (control.listState.page)
                {
                case 0:
                    level = 2;
                    break;
                case 1:
                    level = 1;
                    break;
                default:
                    level = 0;
                    break;
                }
            }
        }
        return level;
    }
    
    /**
     * スキャンキーを離したときに再生へ戻す.<P>
     */
    void endScan()
    {
        // A scan keeps running on the receiver until another key; releasing Rev or Fwd Scan sends
        // Play for the page.
        sendPlay();
    }
    
    /**
     * 開始アニメーションを起動する.<P>
     */
    void startOpeningAnimation(Context context, View panel)
    {
        // The keys light up diagonally, one group every 100 ms: Prev, then Stop/Rev, Next/Play/
        // Pause, Vol+/Fwd and Vol-.
        handler.post(new SetupIconRunnable(this, context, panel));
        // Each group task is a new instance posted with its own delay, so the removeCallbacks
        // calls in detachContext, which use the task fields, do not cancel these.
        handler.postDelayed(new ControlGroupLoader1(this, context, panel), 100L);
        handler.postDelayed(new ControlGroupLoader2(this, context, panel), 200L);
        handler.postDelayed(new ControlGroupLoader3(this, context, panel), 300L);
        handler.postDelayed(new ControlGroupLoader4(this, context, panel), 400L);
    }
    
    /**
     * Rev Scanキーを送信する.<P>
     */
    void sendReverseScan()
    {
        // Rev Scan sends page 0 code 5 or page 1 code 14.
        switch (memory.avrRemote.status.inputControl.listState.page)
        {
        case 0:
            communication.sendAvrIpodUsbKey(5);
            break;
        case 1:
            communication.sendAvrHmgKey(14);
            break;
        default:
            break;
        }
    }
    
    /**
     * Fwd Scanキーを送信する.<P>
     */
    void sendForwardScan()
    {
        // Fwd Scan sends page 0 code 6 or page 1 code 15, and on other pages nothing is sent.
        switch (memory.avrRemote.status.inputControl.listState.page)
        {
        case 0:
            communication.sendAvrIpodUsbKey(6);
            break;
        case 1:
            communication.sendAvrHmgKey(15);
            break;
        default:
            break;
        }
    }
}
