/*
 * Hosts the whole game on one OpenGL surface. It is both the renderer and the touch listener, and
 * on each frame it hands the collected touches to the active screen (logo, title, map or game),
 * runs that screen's loop, draws any award banner and then does its bookkeeping. It holds the
 * state the screens share: options, award progress, touch slots, sounds, and the player record,
 * which it writes to and reads from private files with a device-derived id at the front. Values
 * that matter for cheating are kept in a second, encoded form that is checked every 30 frames, and
 * any mismatch exits the process. Dialogs, hub actions and purchases are posted to a Handler as
 * numbered categories, and the billing callbacks release the purchase touch lock and the progress
 * state.
 */
package RenveBex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.daldavel.cpi.chartboost.ChartBoostManager;
import com.daldavel.hub.api.ui.Dashboard;
import com.daldavel.module.inapp.InApp;
import com.daldavel.module.inapp.InAppCallback;
import com.daldavel.module.newsbanner2.NewsBanner;
import com.daldavel.module.newsbanner2.NewsBannerCallBack;
import com.daldavel.tapjoy.TapjoyManager;
import com.daldavel.tapjoy.TapjoyManagerNotifier;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * GLSurfaceView calls onSurfaceCreated, onSurfaceChanged and onDrawFrame on its render thread,
 * while onTouch runs on the UI thread and only writes into td; the screens read td later, inside
 * onDrawFrame.
 */
public class GameMain extends GLSurfaceView implements GLSurfaceView.Renderer, View.OnTouchListener{
	
	/**
	 * GameState takes these values and onDrawFrame, TouchCheck and BackKeyCheck switch on them.
	 * GameState starts at -1, and while it is -1 none of those switches runs a screen.
	 */
	static final int GAMEPLAY_GAME		= 0;
	static final int GAMEPLAY_MAP		= 1;
	static final int GAMEPLAY_TITLE		= 2;
	static final int GAMEPLAY_LOGO		= 3;
	
	// Language indices for Option[5]
	static final int KOR = 0;
	/**
	 * Every message array below follows the order KOR, ENG, CHS, CHT, JPN, so Option[5] indexes it
	 * directly; for example Option[5] = 1 selects the English entry.
	 */
	static final int ENG = 1;
	static final int CHS = 2;
	static final int CHT = 3;
	static final int JPN = 4;
	
	//-------------------------------------------------
	// Hub
	public String HUB_UID = "";
	public String HUB_DID = "";
	public String HUB_SESSIONKEY = "";
	public String HUB_NICK = "";
	public String APPID = "";
	public String APP_VERSION = "1.0.9";	
	//-------------------------------------------------
	//review	
	public boolean HubTnF = false;
	/**
	 * Set when the review dialog's OK opens the review page; SetResume then posts ReviewResult
	 * once and clears it.
	 */
	public boolean ReviewState = false;
	public String[] ReviewTitle = {
		"\ub9ac\ubdf0 \uc791\uc131\ud558\uae30",
		"Leave a Review",
		"\u53bb\u5199\u8bc4\u8bba",
		"\u53bb\u5beb\u8a55\u8ad6",
		"\u30ec\u30d3\u30e5\u30fc\u3092\u66f8\u304f",
	};
	public String[] ReviewMessage = {
		"\uc88b\uc740 \ub9ac\ubdf0\ub97c \ub0a8\uaca8\uc8fc\uc2dc\uba74 \ud3ed\uaca9\uae30 2\uac1c\ub97c \uc120\ubb3c\ub85c \ub4dc\ub9bd\ub2c8\ub2e4. \uc9c0\uae08 \uc791\uc131\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?",
		"If you leave a review, we'll give you 2 bombs as a reward. Do you want to write a review now?",
		"\u7559\u4e0b\u597d\u7684\u8bc4\u8bba\u4f1a\u8d60\u9001\u60a82\u4e2a\u8f70\u70b8\u673a\u3002\u73b0\u5728\u8981\u53bb\u5199\u8bc4\u8bba\u5417\uff1f",
		"\u7559\u4e0b\u597d\u7684\u8a55\u8ad6\u6703\u8d08\u9001\u60a82\u500b\u8f5f\u70b8\u6a5f\u3002\u73fe\u5728\u8981\u53bb\u5beb\u8a55\u8ad6\u55ce\uff1f",
		"\u30ec\u30d3\u30e5\u30fc\u3092\u66f8\u3044\u3066\u3044\u305f\u3060\u304f\u3068\u7206\u6483\u6a5f2\u3064\u3092\u30d7\u30ec\u30bc\u30f3\u30c8\u3057\u307e\u3059\u3002\u4eca\u3059\u3050\u66f8\u304d\u307e\u3059\u304b\uff1f",
	};
	public String[] ReviewEndTitle = {
		"\ub9ac\ubdf0\ubcf4\uc0c1",
		"Review Reward",
		"\u8bc4\u8bba\u5956\u52b1",
		"\u8a55\u8ad6\u734e\u52f5",
		"\u30ec\u30d3\u30e5\u30fc\u5831\u916c",
	};
	public String[] ReviewEndMessage = {
		"\ud3ed\uaca9\uae30 2\uac1c\ub97c \ubcf4\uc0c1\uc73c\ub85c \uc9c0\uae09 \ubc1b\uc558\uc2b5\ub2c8\ub2e4.",
		"You got 2 bombs as a reward.",
		"\u83b7\u53d6\u4e862\u4e2a\u8f70\u70b8\u673a\u4f5c\u4e3a\u5956\u52b1\u3002",
		"\u7372\u53d6\u4e862\u500b\u8f5f\u70b8\u6a5f\u4f5c\u70ba\u734e\u52f5\u3002",
		"\u5831\u916c\u3067\u7206\u6483\u6a5f2\u3064\u3092\u7372\u5f97\u3057\u307e\u3057\u305f\u3002",
	};
	//-------------------------------------------------

	//-------------------------------------------------
	// NetWork Check
	public String[] NotNetworkMessage = {
		"\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0 \uc0c1\ud0dc\ub97c \ud655\uc778\ud574 \uc8fc\uc138\uc694.",
		"Network is not connected. Please check your connection and try again.",
		"\u672a\u8fde\u63a5\u5230\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\u3002",
		"\u672a\u9023\u7d50\u5230\u7db2\u8def\uff0c\u8acb\u6aa2\u67e5\u7db2\u8def\u8a2d\u7f6e\u3002",
		"\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u306b\u63a5\u7d9a\u3067\u304d\u307e\u305b\u3093\u3002\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u8a2d\u5b9a\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
	};
	// Back Key Check
	public String[] QuitMessage = {
		"\uac8c\uc784\uc744 \uc885\ub8cc \ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?",
		"End game?",
		"\u662f\u5426\u7ed3\u675f\u6e38\u620f\uff1f",
		"\u662f\u5426\u7d50\u675f\u904a\u6232\uff1f",
		"\u30b2\u30fc\u30e0\u3092\u7d42\u4e86\u3057\u307e\u3059\u304b\uff1f",
	};
	//-------------------------------------------------
	// Backup?
	public String[] BackupMessage = {
		"\uae30\uc874\uc5d0 \uc800\uc7a5\ud55c \uac8c\uc784 \ub370\uc774\ud130\uac00 \uc11c\ubc84\uc5d0 \uc874\uc7ac \ud569\ub2c8\ub2e4. \ud574\ub2f9 \ub370\uc774\ud130\ub97c \ub36e\uc5b4\uc4f0\uc2dc\uaca0\uc2b5\ub2c8\uae4c?",
		"There is previous game data in the server. Do you want to overwrite the data?",
		"\u76ee\u524d\u670d\u52a1\u5668\u4e2d\u5df2\u6709\u4fdd\u5b58\u7684\u6570\u636e\u3002\u8981\u8986\u76d6\u73b0\u6709\u7684\u6570\u636e\u5417\uff1f",
		"\u76ee\u524d\u4f3a\u670d\u5668\u4e2d\u5df2\u6709\u4fdd\u5b58\u7684\u8cc7\u6599\u3002\u8981\u8986\u84cb\u73fe\u6709\u7684\u8cc7\u6599\u55ce\uff1f",
		"\u65e2\u5b58\u306e\u30b2\u30fc\u30e0\u30c7\u30fc\u30bf\u304c\u30b5\u30fc\u30d0\u30fc\u306b\u3042\u308a\u307e\u3059\u3002\u30c7\u30fc\u30bf\u3092\u4e0a\u66f8\u304d\u3057\u307e\u3059\u304b\uff1f",
	};
	// Hub Join
	public String[] HublogMessage = {
		"\ucef4\ud22c\uc2a4 \ud5c8\ube0c \uac00\uc785/\ub85c\uadf8\uc778\uc774 \ud544\uc694\ud55c \uae30\ub2a5\uc785\ub2c8\ub2e4.",
		"You need to login in the DaldaVel Hub to see your rankings.",
		"\u8981\u67e5\u770b\u6392\u540d\uff0c\u8bf7\u5148\u767b\u5f55DaldaVel Hub\u3002",
		"\u8981\u67e5\u770b\u6392\u540d\uff0c\u8acb\u5148\u767b\u9304DaldaVel Hub\u3002",
		"DaldaVel Hub\u306b\u52a0\u5165/\u30ed\u30b0\u30a4\u30f3\u304c\u5fc5\u8981\u3067\u3059\u3002",
	};
	//-------------------------------------------------
	// InApP
	public String[] PurchaseTitle = {
		"\uad6c\ub9e4\ud655\uc778",
		"Purchase Confirmation",
		"\u786e\u8ba4\u8d2d\u4e70",
		"\u78ba\u8a8d\u8cfc\u8cb7",
		"\u8cfc\u5165\u78ba\u8a8d",
	};
	/**
	 * PurchaseMessage1 and PurchaseMessage2 are placed before and after GoogleCashPrice in the
	 * IapTarget 1 purchase dialog; in the English entries the price follows a dollar sign and the
	 * fee note comes after it.
	 */
	public String[] PurchaseMessage1 = {
		"$",
		"You will be charged with a $",
		"\u4f1a\u5411\u60a8\u6536\u53d6$",
		"\u6703\u5411\u60a8\u6536\u53d6$",
		"$",
	};
	public String[] PurchaseMessage2 = {
		"\uc758 \uc815\ubcf4 \uc774\uc6a9\ub8cc\uac00 \ubd80\uacfc\ub429\ub2c8\ub2e4.",
		" information fee (connection fee separate).",
		"\u7684\u4fe1\u606f\u8d39\uff08\u6d41\u91cf\u8d39\u9664\u5916\uff09\u3002",
		"\u7684\u8cc7\u8a0a\u8cbb\uff08\u6d41\u91cf\u8cbb\u9664\u5916\uff09\u3002",
		"\u304b\u304b\u308a\u307e\u3059\u3002",
	};
	/**
	 * LoadGame falls back to a file named GameSave when this one cannot be opened, and afterwards
	 * moves the data to this name.
	 */
	final String SaveName = "GameSaveFile";
	public InApp inApp = null;
	public inAppCallback inAppCB = null;
	/**
	 * Store selector, set before initialize runs. A value of 1 picks the language from the locale
	 * and uses the price-list purchase dialog, and values 1 to 4 each choose a review link.
	 */
	public int IapTarget = -1;
	public boolean isInitialized = false;
	public boolean useTestServer = false;
	public boolean useInAppLog = false;
	/**
	 * CheckOK and CheckCancel are indexed by Option[5]. CheckButton is not localized and is
	 * indexed 0 for OK, 1 for Cancel and 2 for Buy.
	 */
	public String[] CheckOK = {"\ud655\uc778", "OK", "\u786e\u8ba4", "\u78ba\u8a8d", "\u78ba\u8a8d"};
	public String[] CheckCancel = {"\ucde8\uc18c", "Cancel", "\u53d6\u6d88", "\u53d6\u6d88", "\u30ad\u30e3\u30f3\u30bb\u30eb"};
	public String[] CheckButton = {"OK", "Cancel", "Buy"};
	//-------------------------------------------------
	
    public short GAMEINDEX;
	/**
	 * While true, SetTitle and SetMap only load their music instead of starting it, and Vib does
	 * nothing.
	 */
	public boolean ispaused = false;

	/**
	 * Set by onSurfaceChanged, which runs after onSurfaceCreated has built ep, so SetPause calls
	 * ep only once ep exists.
	 */
	boolean isinit = false;
	public boolean isHubLogin = false;
	//-------------------------------------------------
	public String HUB_TMP_UID = "HUB_TMP_UID";
	public String HUB_TMP_DID = "HUB_TMP_DID";
	public String HUB_TMP_SESSIONKEY = "HUB_TMP_SESSIONKEY";
	
	Context mContext;
	Activity gActivity;
	
	/**
	 * Game coordinates are 960 by 640 on every screen. LCDWIDTH and LCDHEIGHT hold the real size,
	 * which is used only for the viewport.
	 */
	int WIDTH = 960;
	int HEIGHT = 640;
	int LCDWIDTH;
	float vWidth;
	int LCDHEIGHT;
	float vHeight;

	CommonUtil util;
	ImageProcess im;
	FontManager fm;
	public PlayTitleMenu pTitle;
	PlayMap pMap;
	PlayGame pGame;
	int PlayState;

	TelephonyManager telManager;
	public String gOS_VERSION;
	public String gDEVICE_MODEL;
	public String gDEVICE_ID;
	boolean ShowGoReview;
	public int TapJoyPoint;
	public ImageButton hubButton;
	public boolean gameloadingpause = false;
	public int touchcount = 0;

	/**
	 * Stays -1 until SetLogo, so SetPause skips the screen pause before the first surface.
	 */
	int GameState = -1;
	/**
	 * A flag is on when it is 0: Vib reads Option[0], PlayEfSnd reads Option[1] and PlayBackSnd
	 * reads Option[2]. Option[5] picks the language entry, and a nonzero Option[10] makes LoadGame
	 * re-encode the kill counts once. SaveOption stores all 20 bytes.
	 */
	public byte[] Option = new byte[20];
	// 0	진동버튼~
	// 1	음향버튼
	// 2	배경음버튼
	// 5	언어설정
	
	//	--------------------------------------------
	public ChartBoostManager cb;
	public boolean isCBcall = false;
	
	public TapjoyManager tapjoyManager;	
	public TapjoyManagerNotifier tapjoyManagerNotifier;

	//-------------------------------------------------	
	int[] AwardMissionData = new int[]{1,1,1,1,
									1000,1,50,100,
									10,1,100,1,
									50,10,100,50,
									1000,1,1,10,
									100000,500,300,1000,
									1000,20000,1,2000,
									50, 49};
	/**
	 * Five touch slots, indexed by pointer id. act -1 means free, 0 means pressed by onTouch and 2
	 * means released, while ReleaseCheck records that the finger has lifted.
	 */
	public TouchData[] td;
	//-------------------------------------------------	
	
	public GameMain(Activity activity, Context context, int wid, int hei) {
		super(context);
		mContext = context;
		gActivity = activity;
		
		LCDWIDTH = wid;
		vWidth = wid;
		LCDHEIGHT = hei;
		vHeight = hei;

		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		daldavelNoticeCallBack = new NoticeCallBack(); 
		util = new CommonUtil();
		im = new ImageProcess(this);
		fm = new FontManager(this);

		pTitle = new PlayTitleMenu();
		pMap = new PlayMap(this);
		pGame = new PlayGame(this);

		setRenderer(this);
		setFocusable(true);

		setOnTouchListener(this);
		// Exactly five slots, which matches GetID's loop bound and the id checks in onTouch.
		td = new TouchData[5];
		for(int i=0;i<5;i++) {
			td[i] = new TouchData();
			td[i].ReleaseCheck = false;
		}
		
		// All 50 award records are allocated, although play uses only the first MAX_AWARD_COUNT,
		// because SaveAward and LoadAward walk all 50 and would fail on a null record.
		for(int i=0;i<50;i++) award[i] = new AwardData();
		
		pGame.LoadActionBuffer();
		
		// -1 means no banner is showing, so the first award cleared by DoAward can be displayed
		// straight away.
		DrawAwardClear = -1;
		
		telManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

		gOS_VERSION = android.os.Build.VERSION.RELEASE;
		gDEVICE_MODEL = android.os.Build.MODEL;
		gDEVICE_ID = telManager.getDeviceId();
		

		ShowGoReview = false;
		
		CantCashByInternet = false;
		UseLogOut = true;
		// The socket thread is started here; the backup dialog later sends the local save through
		// it with SendMySaveFile.
		snet = new SocketNetwork(this);
		snet.start();
		
		CanVib = true;
		
		TapJoyPoint = 0;
		EncodeCheckFrame = 0;
		ProgressBarControl = 0;

		// getDeviceId can return null, for example on devices without telephony, and then the
		// hashed id from getUDID is used instead.
		if(gDEVICE_ID == null) {
			gDEVICE_ID = getUDID();
		}
		
		// While this is true, TouchCheck marks every slot as released on each frame, so the
		// screens get no presses during a purchase.
		NoTouchByCash = false;
		LastBackNum = -1;
		vi = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
		
		System.gc();
		
		// NewsBanner is created on its own thread, so daldavelNotice stays null until that thread
		// has run. newsBannerShow and newsBannerHide dereference it directly.
		Thread createThread = new Thread() {
	    	@Override
	    	public void run() { 
	    		Thread.yield();
				daldavelNotice = new NewsBanner(gActivity);
				daldavelNotice.newsBannerInit(3, 1, 0, daldavelNoticeCallBack);
	    	}
	    };
	    createThread.start();
	}
	
	public void newsBannerShow(){
		daldavelNotice.newsBannerShow();
	}
	
	public void newsBannerHide(){
		daldavelNotice.newsBannerHide();
	}

	/**
	 * Resets the player to a fresh game: new character, missions, weapons, inventory flags, gold,
	 * class and clear records.
	 */
	public void NewGameSet() {
		pGame.ch.New();
		pMap.SetMission();
		
		pGame.ch.gunnum = 0;
		pGame.ch.equipgunnum = 1;
		pGame.ch.BoomCount = 0;
		pGame.ch.ContinueCount = 0;
		// The encoded copies are refreshed right after BoomCount and ContinueCount are zeroed;
		// without this, CheckEncodingData would find a mismatch within 30 frames and exit.
		CheckBoomAndRevival();

		for(int i=0;i<4;i++) {
			for(int j=0;j<25;j++) {
				pMap.myitem.GetItem[i][j] = false;
				pMap.myitem.Level[i][j] = 0;
			}
		}
		for(int i=0;i<2;i++) pMap.myitem.NewButton[i] = false;
		for(int i=0;i<5;i++) {
			pMap.myitem.NewTab[i] = false;
			for(int j=0;j<25;j++)	pMap.myitem.NewItem[i][j] = false;
		}
		// The starting kit is item 0 in tabs 0, 1 and 2, plus item 1 in tab 2.
		pMap.myitem.GetItem[0][0] = true;
		pMap.myitem.GetItem[1][0] = true;
		pMap.myitem.GetItem[2][0] = true;
		pMap.myitem.GetItem[2][1] = true;
		pGame.ch.mycar = -10;
		pGame.ch.gold = 0;
		pGame.ch.NowClass = 0;
		
		// 클리어 기록용
		pGame.ch.ClearStageCount = 0;
		// All 70 ClearRank entries are set to -1, the same 70 that SaveGame writes and LoadGame
		// reads.
		for(int i=0;i<70;i++) {
			pGame.ch.ClearRank[i] = -1;
		}
	}

	/**
	 * Each SetX method sets GameState first, so the next onDrawFrame sends input and drawing to
	 * the new screen.
	 */
	public void SetLogo() {
		GameState = GAMEPLAY_LOGO;
		pTitle.SetupLogo(this);
	}

	public void SetTitle() {
		GameState = GAMEPLAY_TITLE;
		pTitle.Setup(this);
		// When paused, track 0 is only loaded and LastBackNum is recorded, so SetResume's
		// PlayBackSnd(LastBackNum) starts it later.
		if(!ispaused)PlayBackSnd(0);
		else {
			LoadSnd(true, 0, 1, 0);
			LastBackNum = 0;
		}
	}

	public void SetGame() {
		GameState = GAMEPLAY_GAME;
		pGame.Setup(this);
		// This delay counts down once per frame in onDrawFrame, but only while the game screen is
		// active.
		LastMobDamageDelay = 0;
	}

	public void SetMap() {
		GameState = GAMEPLAY_MAP;
		pMap.SetUp(this);
		pMap.UpdateMission();
		// Same as the title, with track 1: during a pause the map music is loaded and remembered
		// for SetResume, not played.
		if(!ispaused)PlayBackSnd(1);
		else {
			LoadSnd(true, 1, 1, 1);
			LastBackNum = 1;
		}
	}
	
	public void SetPause() {
		// The pause flag is set first, so Vib and any screen change made during the pause respect
		// it.
		ispaused = true;
		if(mp != null)mp.stop();
		if(isinit)ep.AllStop();
		// Only the game screen has its own pause state. gameloadingpause records that the pause
		// came from here, and BackKeyCheck clears it when the game is resumed.
		if(GameState > -1) {
			if(GameState == GAMEPLAY_GAME) {
				pGame.SetPause(false, false);
				gameloadingpause = true;
			}
		}
		// Every held touch is forced into the released state, so no finger stays pressed across
		// the pause; TouchCheck then frees those slots.
		for(int i=0;i<td.length;i++) {
			if(td[i].act >= 0) {
				td[i].act = 2;
				td[i].ReleaseCheck = true;
			}
		}
	}
	
	public void SetResume() {
		KeyguardManager km = (KeyguardManager)mContext.getSystemService(Context.KEYGUARD_SERVICE);
		// With the lock screen still up, resuming waits: a MyReceiver for USER_PRESENT is
		// registered and ispaused stays true.
		if(km.inKeyguardRestrictedInputMode()) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.USER_PRESENT"); 
			MyReceiver receiver = new MyReceiver(this);
			mContext.registerReceiver(receiver, filter);
		} else {
			ispaused = false;
			// Music restarts only when a player exists, using the track stored in LastBackNum.
			if(mp != null) PlayBackSnd(LastBackNum);
		}
		if(ReviewState) {
			ReviewResult();
			ReviewState = false;
		}
		// Active touches get ReleaseCheck, so a press that spanned the pause is ended.
		for(int i=0;i<td.length;i++) {
			if(td[i].act >= 0) {
				td[i].ReleaseCheck = true;
			}
		}
	}
	
	//업적-----------------------------------------------------------------------
	int ClearAwardCount = 0;
	/**
	 * Index of the award whose banner is on screen, or -1 when no banner is showing.
	 */
	int DrawAwardClear = -1;
	
	/**
	 * dat[0] holds the award index divided by 6, dat[1] the progress and dat[2] the target from
	 * AwardMissionData. ClearMode is 0 while in progress, 1 when reached but not yet shown, and 2
	 * once the banner has been shown.
	 */
	class AwardData {
		int[] dat = new int[3];
		int ClearMode;
	};
	
	/**
	 * Only the first 30 awards are reset, counted and searched, which matches the 30 targets in
	 * AwardMissionData.
	 */
	final static int MAX_AWARD_COUNT = 30;
	AwardData[] award = new AwardData[50];
	
	/**
	 * Asks for an award save at the end of the next frame, so the write happens on the render
	 * thread once per frame.
	 */
	boolean SaveAwardCheck = false;
	
	public void SetNewAward() {
		for(int i=0;i<MAX_AWARD_COUNT;i++) {
			award[i].ClearMode = 0;
			// For award 13, dat[0] = 13 / 6 = 2 and its target is AwardMissionData[13] = 10.
			award[i].dat[0] = i / 6;
			award[i].dat[1] = 0;
			award[i].dat[2] = AwardMissionData[i];
		}
		ClearAwardCount = 0;
		// The fresh table is written at once, so a later LoadAward finds it.
		SaveAward();
	}
	
	public void UpDateAward(int num) {
	}
	
	public void DoAward(int num) {
		if(award[num].ClearMode == 0) {
			// Each call adds one to the progress; with a target of 10, the tenth call sets
			// ClearMode 1. Later calls do nothing because ClearMode is no longer 0.
			if(++award[num].dat[1] >= award[num].dat[2]) {
				award[num].ClearMode = 1;
				// If a banner is already showing, this award waits at ClearMode 1 until
				// DrawClearAward finishes and CheckClearAward(-1) selects it.
				if(DrawAwardClear < 0) {
					CheckClearAward(num);
				}
			}
		}
	}
	
	/**
	 * With num < 0 it scans all awards, selects the highest index still at ClearMode 1 and
	 * recounts the ClearMode 2 entries. Otherwise it shows num directly. DrawAwardClear of -1
	 * means no banner, and sound 7 plays only when one is selected and the sounds are loaded (the
	 * call in initialize comes before onSurfaceCreated makes ep).
	 */
	public void CheckClearAward(int num) {
		int ClearAward = -1;
		if(num < 0) {
			ClearAwardCount = 0;
			for(int i=0;i<MAX_AWARD_COUNT;i++) {
				if(award[i].ClearMode == 1) ClearAward = i;
				if(award[i].ClearMode > 1) ClearAwardCount++;
			}
		} else ClearAward = num;
		DrawAwardClear = ClearAward;
		// Resetting the frame counter starts the banner's slide-in in DrawClearAward.
		AwardClearFrame = 0;
		if(DrawAwardClear >= 0 && ep != null) {
			PlayEfSnd(7, 1f, 1f, false);
		}
	}
	
	int AwardClearFrame;
	float AwardY;
	public void DrawClearAward() {
		// For frames 0 to 9 the banner slides down from -98 (frame 5 gives -49). It stays at 0
		// until frame 169, then from frame 170 rises by 9.8 per frame (frame 175 gives -49).
		if(AwardClearFrame < 10) {
			AwardY = -98f + (float)AwardClearFrame * 9.8f;
		} else if(AwardClearFrame < 170) {
			AwardY = 0f;
		} else {
			AwardY = -9.8f * (float)(AwardClearFrame - 170);
		}
		
		pTitle.DrawClearAwardDetail(DrawAwardClear, AwardY);
		
		AwardClearFrame++;
		// At frame 180 the award is marked shown, a save is queued and the next pending award, if
		// there is one, is selected. When none remain, DrawAwardClear returns to -1 and
		// onDrawFrame stops calling this method.
		if(AwardClearFrame >= 180) {
			award[DrawAwardClear].ClearMode = 2;
			SaveAwardCheck = true;
			CheckClearAward(-1);
			// Afterwards ClearAwardCount holds the number of awards at ClearMode 2.
			ClearAwardCount = 0;
			for(int i=0;i<MAX_AWARD_COUNT;i++) {
				if(award[i].ClearMode > 1) ClearAwardCount++;
			}
		}
	}
	//---------------------------------------------------------------------------
	
	int ChangeCount;
	int CashItemTotalCount;
	
	//----------------------------------------------------------------------------
	public boolean NoTouchByCash;
	/**
	 * Drawn only on the map screen, on top of the frame. The OK button's rectangle is stored in
	 * pMap.EquipTouch[0], where the map's touch code can hit-test it.
	 */
	public void DrawCantCashByInternet() {
		if(GameState == GAMEPLAY_MAP) {
			im.DrawImgSScale(pMap.MapBackImg, 69, 201, 32, 1.4f);
			// The second piece starts at 201 plus the first piece's scaled width minus 1, so the
			// two halves overlap by one pixel.
			im.DrawImgSDirScale(pMap.MapBackImg, 69, 201+pMap.MapBackImg.si[69].wid*1.4f-1, 32, 1.4f);
			
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 255);
			fm.DrawStr("Network Error.", (float)(WIDTH/2), 250, 20);
			
			im.DrawImgS(pMap.MapBackImg, 68, 415, 469);
			util.InsertRect(415, 469, pMap.MapBackImg.si[68].wid, pMap.MapBackImg.si[68].hei, pMap.EquipTouch[0]);
		}
	}
	
	
	@Override
	public void onDrawFrame(GL10 gl) {
		fm.SetNewFrame();
		pGame.NowFire = false;
		// Input is dispatched before the screen loop, so the loop sees this frame's touches.
		// NowFire is cleared first, so it is true only if something this frame sets it.
		TouchCheck();
		
		switch(GameState) {
		case GAMEPLAY_GAME:
			pGame.PlayGameLoop();
			if(LastMobDamageDelay > 0) LastMobDamageDelay--;
			break;
		case GAMEPLAY_MAP:
			pMap.PlayMapLoop();
			break;
		case GAMEPLAY_TITLE:
			pTitle.PlayTitleLoop();
			break;
		case GAMEPLAY_LOGO:
			pTitle.DrawLogo();
			break;
		}
		
		// The banner is drawn after the screen loop, so it appears on top of it.
		if(DrawAwardClear >= 0) {
			DrawClearAward();
		}
		
		fm.DeleteNowFrame();
		// Award saves requested during the frame are written once, here.
		if(SaveAwardCheck) {
			SaveAwardCheck = false;
			SaveAward();
		}
		
		// The encoded copies are compared every 30th frame rather than on every frame.
		if(++EncodeCheckFrame >= 30) {
			EncodeCheckFrame = 0;
			CheckEncodingData();
		}
		
		// The network error panel is drawn last, covering the map.
		if(CantCashByInternet) DrawCantCashByInternet();
		
		// MediaPlayer는 백사운드
		// SoundPlayer 이펙트 사운드..
		CheckEffSound();
	}
	
	public void SaveOption() {
		try {
			byte[] savedat = new byte[20];
			for(int i=0;i<20;i++) savedat[i] = Option[i];
			
			// Mode 0 is Context.MODE_PRIVATE, so the file is replaced on each save.
			FileOutputStream fos = mContext.openFileOutput("GameOption", 0);
			DataOutputStream dos = new DataOutputStream(fos);
			dos.write(savedat);
			dos.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns false when the file cannot be opened or read; initialize treats that as a first
	 * start and chooses defaults.
	 */
	public boolean LoadOption() {
		try {
			byte[] savedat = new byte[20];

			FileInputStream fis = mContext.openFileInput("GameOption");
			BufferedInputStream bis = new BufferedInputStream(fis);
			
			bis.read(savedat);

			bis.close();
			fis.close();
			
			for(int i=0;i<20;i++) Option[i] = savedat[i];
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	//데이터 저장-------------------------------------------------------------
	// 데이터 무결성의 목적으로 데이터 변화 체크용 체킹....
	//-----------------------------------------------------------------------
	int EncodeCheckFrame = 0;
	/**
	 * Writes fields in a fixed order, and LoadGame reads them back in the same order. Any field
	 * added, removed or moved here must be changed there too, or every value after it is read from
	 * the wrong offset.
	 */
	public void SaveGame() {
		try {
			byte[] savedat = new byte[4100];
			int pos = 0;

			// The first 32 bytes hold getUDID's 32 hex characters, which LoadGame compares before
			// reading anything else.
			pos = util.Str2Byte(savedat, getUDID(), pos, 32);
			
			pos = util.Bool_Byte(savedat, pMap.ClearStage_Review, pos);
			pos = util.Float_Byte(savedat, pGame.ch.x, pos);
			pos = util.Float_Byte(savedat, pGame.ch.y, pos);
			pos = util.Float_Byte(savedat, pGame.ch.missdelay, pos);
			pos = util.Bool_Byte(savedat, pGame.ch.fireeffect, pos);
			pos = util.Int_Byte(savedat, pGame.ch.effectcount, pos);
			for(int i=0;i<10;i++) {
				for(int j=0;j<2;j++) {
					pos = util.Int_Byte(savedat, pGame.ch.effdat[i][j], pos);
				}
			}
			for(int i=0;i<3;i++) {
				pos = util.Float_Byte(savedat, pGame.ch.PowerModeGage[i], pos);
			}
			pos = util.Int_Byte(savedat, pGame.ch.mode, pos);
			pos = util.Float_Byte(savedat, pGame.ch.modeframe, pos);
			for(int i=0;i<2;i++) {
				pos = util.Float_Byte(savedat, pGame.ch.modedat[i], pos);
			}
			for(int i=0;i<3;i++) {
				pos = util.Int_Byte(savedat, pGame.ch.hp[i], pos);
			}
			pos = util.Float_Byte(savedat, pGame.ch.cri, pos);
			pos = util.Float_Byte(savedat, pGame.ch.movespeed, pos);
			pos = util.Int_Byte(savedat, pGame.ch.damage, pos);
			pos = util.Int_Byte(savedat, pGame.ch.cardamage, pos);
			pos = util.Int_Byte(savedat, pGame.ch.nodamage, pos);
			pos = util.Int_Byte(savedat, pGame.ch.mycar, pos);
			pos = util.Int_Byte(savedat, pGame.ch.carnum, pos);
			pos = util.Int_Byte(savedat, pGame.ch.carlevel, pos);
			for(int i=0;i<2;i++) {
				pos = util.Int_Byte(savedat, pGame.ch.carhp[i], pos);
			}
			pos = util.Int_Byte(savedat, pGame.ch.carx, pos);
			pos = util.Int_Byte(savedat, pGame.ch.cary, pos);
			pos = util.Int_Byte(savedat, pGame.ch.DamageDelay, pos);
			pos = util.Float_Byte(savedat, pGame.ch.FireDamage, pos);
			pos = util.Float_Byte(savedat, pGame.ch.FireSpeed, pos);
			pos = util.Float_Byte(savedat, pGame.ch.FireDelay, pos);
			pos = util.Int_Byte(savedat, pGame.ch.FireCount, pos);
			pos = util.Int_Byte(savedat, pGame.ch.NowFireCount, pos);
			pos = util.Int_Byte(savedat, pGame.ch.FireCountDelay, pos);
			pos = util.Bool_Byte(savedat, pGame.ch.FireSantan, pos);
			pos = util.Bool_Byte(savedat, pGame.ch.FireGwantong, pos);
			pos = util.Bool_Byte(savedat, pGame.ch.FireBoom, pos);
			pos = util.Int_Byte(savedat, pGame.ch.FireImgCount, pos);
			pos = util.Int_Byte(savedat, pGame.ch.FireBandong, pos);
			pos = util.Int_Byte(savedat, pGame.ch.LastFireAngle, pos);
			pos = util.Int_Byte(savedat, pGame.ch.tire_frame, pos);
			pos = util.Int_Byte(savedat, pGame.ch.gold, pos);
			pos = util.Int_Byte(savedat, pGame.ch.golddisplay, pos);
			pos = util.Int_Byte(savedat, pGame.ch.gold_get_thisstage, pos);
			pos = util.Float_Byte(savedat, pGame.ch.gold_rank_bonus, pos);
			pos = util.Int_Byte(savedat, pGame.ch.headnum, pos);
			pos = util.Int_Byte(savedat, pGame.ch.bodynum, pos);
			pos = util.Int_Byte(savedat, pGame.ch.gunnum, pos);
			pos = util.Int_Byte(savedat, pGame.ch.nowgun, pos);
			pos = util.Int_Byte(savedat, pGame.ch.equipgunnum, pos);
			pos = util.Int_Byte(savedat, pGame.ch.changegunframe, pos);
			pos = util.Int_Byte(savedat, pGame.ch.combodisplay, pos);
			pos = util.Int_Byte(savedat, pGame.ch.combodelay, pos);
			pos = util.Int_Byte(savedat, pGame.ch.combocount, pos);
			pos = util.Int_Byte(savedat, pGame.ch.combochange, pos);
			pos = util.Int_Byte(savedat, pGame.ch.fireeffectmode, pos);
			pos = util.Int_Byte(savedat, pGame.ch.fireeffectframe, pos);
			pos = util.Int_Byte(savedat, pGame.ch.firecount, pos);
			pos = util.Float_Byte(savedat, pGame.ch.fireeffectscale, pos);
			pos = util.Int_Byte(savedat, pGame.ch.NowKill, pos);
			pos = util.Int_Byte(savedat, pGame.ch.NowRank, pos);
			pos = util.Int_Byte(savedat, pGame.ch.DisplayKill, pos);
			for(int i=0;i<3;i++) {
				pos = util.Int_Byte(savedat, pGame.ch.DisplayRankColor[i], pos);
			}
			pos = util.Int_Byte(savedat, pGame.ch.RankChangeFrame, pos);
			for(int i=0;i<3;i++) {
				pos = util.Int_Byte(savedat, pGame.ch.RankData[i], pos);
			}
			for(int i=0;i<4;i++) pos = util.Float_Byte(savedat, pGame.ch.EndLineXY[i], pos);
			pos = util.Int_Byte(savedat, pGame.ch.DrawRevival, pos);
			pos = util.Int_Byte(savedat, pGame.ch.NowClass, pos);
			pos = util.Int_Byte(savedat, pGame.ch.LastArmNum, pos);
			pos = util.Int_Byte(savedat, pGame.ch.LastArmAngle, pos);
			for(int i=0;i<4;i++) {
				pos = util.Int_Byte(savedat, pGame.ch.mission[i].state, pos);
				pos = util.Int_Byte(savedat, pGame.ch.mission[i].kind, pos);
				pos = util.Int_Byte(savedat, pGame.ch.mission[i].nowcount, pos);
				pos = util.Int_Byte(savedat, pGame.ch.mission[i].targetcount, pos);
				pos = util.Int_Byte(savedat, pGame.ch.mission[i].frame, pos);
			}
			pos = util.Bool_Byte(savedat, pGame.ch.ClearMission, pos);
			pos = util.Int_Byte(savedat, pGame.ch.PageNum, pos);
			pos = util.Int_Byte(savedat, pGame.ch.ChoiceStage, pos);
			pos = util.Int_Byte(savedat, pGame.ch.ClearStageCount, pos);
			pos = util.Bool_Byte(savedat, pGame.ch.AutoTarget, pos);
			pos = util.Int_Byte(savedat, pGame.ch.BoomCount, pos);
			pos = util.Int_Byte(savedat, pGame.ch.ContinueCount, pos);
			for(int i=0;i<2;i++) pos = util.Bool_Byte(savedat, pGame.ch.NewImg[i], pos);
			for(int i=0;i<70;i++) {
				pos = util.Int_Byte(savedat, pGame.ch.ClearRank[i], pos);
				pos = util.Int_Byte(savedat, pGame.ch.ClearMaxKill[i], pos);
			}
			pos = util.Int_Byte(savedat, pGame.ch.LastRanking, pos);
			pos = util.Int_Byte(savedat, pGame.ch.SeeOpening, pos);
			pos = util.Int_Byte(savedat, pGame.ch.SeeEnding, pos);
			pos = util.Int_Byte(savedat, pGame.ch.CountryPoint, pos);
			// The encoded copies are saved next to the plain values, so CheckEncodingData still
			// agrees after a load.
			pos = util.Int_Byte(savedat, pGame.ch.EncodeGold, pos);
			for(int i=0;i<70;i++) pos = util.Int_Byte(savedat, pGame.ch.EncodeClearMaxKill[i], pos);
			pos = util.Int_Byte(savedat, pGame.ch.EncodeBoom, pos);
			pos = util.Int_Byte(savedat, pGame.ch.EncodeContinue, pos);
			pos = util.Int_Byte(savedat, pGame.ch.EncodeNowKill, pos);
			pos = util.Int_Byte(savedat, pGame.ch.PlusDmg, pos);
			pos = util.Int_Byte(savedat, pGame.ch.PlusHp, pos);
			pos = util.Int_Byte(savedat, pGame.ch.CountryPointDetail, pos);
			for(int i=0;i<2;i++) pos = util.Int_Byte(savedat, pGame.ch.SaveEmpty[i], pos);
			
			for(int i=0;i<4;i++) {
				for(int j=0;j<25;j++) {
					pos = util.Bool_Byte(savedat, pMap.myitem.GetItem[i][j], pos);
					pos = util.Int_Byte(savedat, pMap.myitem.Level[i][j], pos);
				}
			}
			for(int i=0;i<2;i++) pos = util.Bool_Byte(savedat, pMap.myitem.NewButton[i], pos);
			for(int i=0;i<5;i++) pos = util.Bool_Byte(savedat, pMap.myitem.NewTab[i], pos);
			for(int i=0;i<5;i++) {
				for(int j=0;j<25;j++)	pos = util.Bool_Byte(savedat, pMap.myitem.NewItem[i][j], pos);
			}
			
			FileOutputStream fos = mContext.openFileOutput(SaveName, 0);
			DataOutputStream dos = new DataOutputStream(fos);
			dos.write(savedat);
			dos.close();
			fos.close();
			savedat = null;
			
			// Every game save also queues an award save for the end of the next frame.
			SaveAwardCheck = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public boolean LoadGame() {
		try {
			boolean isGameSave = false;
			
			byte[] loaddat = new byte[1024*4];
			FileInputStream fis;
			// If SaveName cannot be opened, GameSave is tried, and isGameSave records which file
			// was read.
			try{
				fis = mContext.openFileInput(SaveName);
			}catch(Exception e){
				fis = mContext.openFileInput("GameSave");
				isGameSave = true;
			}

			BufferedInputStream bis = new BufferedInputStream(fis);
			
			bis.read(loaddat);

			bis.close();
			fis.close();
			
			// pos is a one-element array, so each util.get call can move the shared offset
			// forward.
			int[] pos = new int[]{0};
			String getUDID = new String();
			getUDID = new String(loaddat, 0, 32);
			// A save made on another device, or after the derived id changes, is rejected here.
			// The method returns false, and initialize then starts a new game.
			for(int i=0;i<32;i++) {
				if(getUDID.charAt(i) != getUDID().charAt(i)) {
					System.err.println("i : " + getUDID.charAt(i) +" , " + getUDID().charAt(i));

					System.err.println("LoadGame False - UDID Fail");
					return false;
				}
			}
			pos[0] += 32;

			// The character is reset before reading, so any field not in the file keeps its New
			// value.
			pGame.ch.New();
			pMap.ClearStage_Review = util.getBoolean(loaddat, pos);
			pGame.ch.x = util.getFloat(loaddat, pos);
			pGame.ch.y = util.getFloat(loaddat, pos);
			pGame.ch.missdelay = util.getFloat(loaddat, pos);
			pGame.ch.fireeffect = util.getBoolean(loaddat, pos);
			pGame.ch.effectcount = util.getInt(loaddat, pos);
			for(int i=0;i<10;i++) {
				for(int j=0;j<2;j++) {
					pGame.ch.effdat[i][j] = util.getInt(loaddat, pos);
				}
			}
			for(int i=0;i<3;i++) {
				pGame.ch.PowerModeGage[i] = util.getFloat(loaddat, pos);
			}
			pGame.ch.mode = util.getInt(loaddat, pos);
			pGame.ch.modeframe = util.getFloat(loaddat, pos);
			for(int i=0;i<2;i++) {
				pGame.ch.modedat[i] = util.getFloat(loaddat, pos);
			}
			for(int i=0;i<3;i++) {
				pGame.ch.hp[i] = util.getInt(loaddat, pos);
			}
			pGame.ch.cri = util.getFloat(loaddat, pos);
			pGame.ch.movespeed = util.getFloat(loaddat, pos);
			pGame.ch.damage = util.getInt(loaddat, pos);
			pGame.ch.cardamage = util.getInt(loaddat, pos);
			pGame.ch.nodamage = util.getInt(loaddat, pos);
			pGame.ch.mycar = util.getInt(loaddat, pos);
			pGame.ch.carnum = util.getInt(loaddat, pos);
			pGame.ch.carlevel = util.getInt(loaddat, pos);
			for(int i=0;i<2;i++) {
				pGame.ch.carhp[i] = util.getInt(loaddat, pos);
			}
			pGame.ch.carx = util.getInt(loaddat, pos);
			pGame.ch.cary = util.getInt(loaddat, pos);
			pGame.ch.DamageDelay = util.getInt(loaddat, pos);
			pGame.ch.FireDamage = util.getFloat(loaddat, pos);
			pGame.ch.FireSpeed = util.getFloat(loaddat, pos);
			pGame.ch.FireDelay = util.getFloat(loaddat, pos);
			pGame.ch.FireCount = util.getInt(loaddat, pos);
			pGame.ch.NowFireCount = util.getInt(loaddat, pos);
			pGame.ch.FireCountDelay = util.getInt(loaddat, pos);
			pGame.ch.FireSantan = util.getBoolean(loaddat, pos);
			pGame.ch.FireGwantong = util.getBoolean(loaddat, pos);
			pGame.ch.FireBoom = util.getBoolean(loaddat, pos);
			pGame.ch.FireImgCount = util.getInt(loaddat, pos);
			pGame.ch.FireBandong = util.getInt(loaddat, pos);
			pGame.ch.LastFireAngle = util.getInt(loaddat, pos);
			pGame.ch.tire_frame = util.getInt(loaddat, pos);
			pGame.ch.gold = util.getInt(loaddat, pos);
			pGame.ch.golddisplay = util.getInt(loaddat, pos);
			pGame.ch.gold_get_thisstage = util.getInt(loaddat, pos);
			pGame.ch.gold_rank_bonus = util.getFloat(loaddat, pos);
			pGame.ch.headnum = util.getInt(loaddat, pos);
			pGame.ch.bodynum = util.getInt(loaddat, pos);
			pGame.ch.gunnum = util.getInt(loaddat, pos);
			pGame.ch.nowgun = util.getInt(loaddat, pos);
			pGame.ch.equipgunnum = util.getInt(loaddat, pos);
			pGame.ch.changegunframe = util.getInt(loaddat, pos);
			pGame.ch.combodisplay = util.getInt(loaddat, pos);
			pGame.ch.combodelay = util.getInt(loaddat, pos);
			pGame.ch.combocount = util.getInt(loaddat, pos);
			pGame.ch.combochange = util.getInt(loaddat, pos);
			pGame.ch.fireeffectmode = util.getInt(loaddat, pos);
			pGame.ch.fireeffectframe = util.getInt(loaddat, pos);
			pGame.ch.firecount = util.getInt(loaddat, pos);
			pGame.ch.fireeffectscale = util.getFloat(loaddat, pos);
			pGame.ch.NowKill = util.getInt(loaddat, pos);
			pGame.ch.NowRank = util.getInt(loaddat, pos);
			pGame.ch.DisplayKill = util.getInt(loaddat, pos);
			for(int i=0;i<3;i++) {
				pGame.ch.DisplayRankColor[i] = util.getInt(loaddat, pos);
			}
			pGame.ch.RankChangeFrame = util.getInt(loaddat, pos);
			for(int i=0;i<3;i++) {
				pGame.ch.RankData[i] = util.getInt(loaddat, pos);
			}
			for(int i=0;i<4;i++) pGame.ch.EndLineXY[i] = util.getFloat(loaddat, pos);
			pGame.ch.DrawRevival = util.getInt(loaddat, pos);
			pGame.ch.NowClass = util.getInt(loaddat, pos);
			pGame.ch.LastArmNum = util.getInt(loaddat, pos);
			pGame.ch.LastArmAngle = util.getInt(loaddat, pos);
			for(int i=0;i<4;i++) {
				pGame.ch.mission[i].state = util.getInt(loaddat, pos);
				pGame.ch.mission[i].kind = util.getInt(loaddat, pos);
				pGame.ch.mission[i].nowcount = util.getInt(loaddat, pos);
				pGame.ch.mission[i].targetcount = util.getInt(loaddat, pos);
				pGame.ch.mission[i].frame = util.getInt(loaddat, pos);
			}
			pGame.ch.ClearMission = util.getBoolean(loaddat, pos);
			pGame.ch.PageNum = util.getInt(loaddat, pos);
			pGame.ch.ChoiceStage = util.getInt(loaddat, pos);
			pGame.ch.ClearStageCount = util.getInt(loaddat, pos);
			pGame.ch.AutoTarget = util.getBoolean(loaddat, pos);
			pGame.ch.BoomCount = util.getInt(loaddat, pos);
			pGame.ch.ContinueCount = util.getInt(loaddat, pos);
			for(int i=0;i<2;i++) pGame.ch.NewImg[i] = util.getBoolean(loaddat, pos);
			for(int i=0;i<70;i++) {
				pGame.ch.ClearRank[i] = util.getInt(loaddat, pos);
				pGame.ch.ClearMaxKill[i] = util.getInt(loaddat, pos);
			}
			pGame.ch.LastRanking = util.getInt(loaddat, pos);
			pGame.ch.SeeOpening = util.getInt(loaddat, pos);
			pGame.ch.SeeEnding = util.getInt(loaddat, pos);
			pGame.ch.CountryPoint = util.getInt(loaddat, pos);
			pGame.ch.EncodeGold = util.getInt(loaddat, pos);
			for(int i=0;i<70;i++) pGame.ch.EncodeClearMaxKill[i] = util.getInt(loaddat, pos);
			pGame.ch.EncodeBoom = util.getInt(loaddat, pos);
			pGame.ch.EncodeContinue = util.getInt(loaddat, pos);
			pGame.ch.EncodeNowKill = util.getInt(loaddat, pos);
			pGame.ch.PlusDmg = util.getInt(loaddat, pos);
			pGame.ch.PlusHp = util.getInt(loaddat, pos);
			pGame.ch.CountryPointDetail = util.getInt(loaddat, pos);
			for(int i=0;i<2;i++) pGame.ch.SaveEmpty[i] = util.getInt(loaddat, pos);
			
			for(int i=0;i<4;i++) {
				for(int j=0;j<25;j++) {
					pMap.myitem.GetItem[i][j] = util.getBoolean(loaddat, pos);
					pMap.myitem.Level[i][j] = util.getInt(loaddat, pos);
				}
			}
			for(int i=0;i<2;i++) pMap.myitem.NewButton[i] = util.getBoolean(loaddat, pos);
			for(int i=0;i<5;i++) pMap.myitem.NewTab[i] = util.getBoolean(loaddat, pos);
			for(int i=0;i<5;i++) {
				for(int j=0;j<25;j++)	pMap.myitem.NewItem[i][j] = util.getBoolean(loaddat, pos);
			}
			
			loaddat = null;
			
			// Re-encode the clear kill counts once when Option[10] is set
			if(Option[10] != 0) {
				CheckClearKillCount();
				SaveGame();
				Option[10] = 0;
				SaveOption();
			}
			
			// After reading from GameSave, that file is deleted and the data is rewritten under
			// SaveName, so later loads find SaveName.
			if(isGameSave){
				mContext.deleteFile("GameSave");
				SaveGame();
			}
			
		} catch (Exception e) {
			System.err.println("SaveData Loading Fail Exception");
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	//-------------------------------------------------------------------------------
	
	public void SaveAward() {
		try {
			byte[] buff = new byte[1024];
			
			int pos = 0;
			
			int Count = MAX_AWARD_COUNT;
			
			pos = util.Int_Byte(buff, Count, pos);
			for(int i=0;i<50;i++) {
				for(int j=0;j<3;j++) {
					pos = util.Int_Byte(buff, award[i].dat[j], pos);
				}
				pos = util.Int_Byte(buff, award[i].ClearMode, pos);
			}
			
			int Size = pos;
			byte[] savedat = new byte[Size];
			
			for(int i=0;i<Size;i++) savedat[i] = buff[i];
			
			FileOutputStream fos = mContext.openFileOutput("Award.dat", 0);
			DataOutputStream dos = new DataOutputStream(fos);
			dos.write(savedat);
			dos.close();
			fos.close();
			
			savedat = null;
			buff = null;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean LoadAward() {
		try {
			byte[] loaddat = new byte[1024*4];
			
			FileInputStream fis = mContext.openFileInput("Award.dat");
			BufferedInputStream bis = new BufferedInputStream(fis);
			
			bis.read(loaddat);

			bis.close();
			fis.close();
			
			int[] pos = new int[]{0};
			
			// The count is read only to move past the header; the loop then reads all 50 records
			// in the order SaveAward wrote them.
			int Count = util.getInt(loaddat, pos);
			for(int i=0;i<50;i++) {
				for(int j=0;j<3;j++) {
					award[i].dat[j] = util.getInt(loaddat, pos);
				}
				award[i].ClearMode = util.getInt(loaddat, pos);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	/**
	 * Adds plusmoney, clamps gold to 0..999999999 and refreshes EncodeGold; for example 999999990
	 * plus 20 becomes 999999999. Changing gold any other way leaves EncodeGold stale, and
	 * CheckEncodingData then exits.
	 */
	public void CheckMoney(int plusmoney) {
		pGame.ch.gold += plusmoney;
		if(pGame.ch.gold < 0) pGame.ch.gold = 0;
		if(pGame.ch.gold > 999999999) pGame.ch.gold = 999999999;
		
		// 데이터를 암호화....
		pGame.ch.EncodeGold = util.GetEncode(pGame.ch.gold);
	}
	
	/**
	 * Encodes only the first ClearStageCount entries, the same range that CheckEncodingData
	 * compares.
	 */
	public void CheckClearKillCount() {
		// 킬 데이터에 대한 암호화..
		for(int i=0;i<pGame.ch.ClearStageCount;i++) {
			pGame.ch.EncodeClearMaxKill[i] = util.GetEncode(pGame.ch.ClearMaxKill[i]);
		}
	}
	
	/**
	 * Must be called after each change to pMap.DayTotalKill, or the periodic check exits the app.
	 */
	public void CheckTotalClearKill() {
		pMap.EncodeDayTotalKill = util.GetEncode(pMap.DayTotalKill);
	}
	
	/**
	 * Must follow each change to BoomCount or ContinueCount, as NewGameSet does.
	 */
	public void CheckBoomAndRevival() {
		pGame.ch.EncodeBoom = util.GetEncode(pGame.ch.BoomCount);
		pGame.ch.EncodeContinue = util.GetEncode(pGame.ch.ContinueCount);
	}
	
	/**
	 * Must follow each change to NowKill.
	 */
	public void CheckNowKill() {
		pGame.ch.EncodeNowKill = util.GetEncode(pGame.ch.NowKill);
	}
	
	/**
	 * Each plain value must equal the decoded form of its copy, and any difference ends the
	 * process with System.exit(0) without saving. It is synchronized so the comparisons are not
	 * interleaved with another synchronized caller.
	 */
	public synchronized void CheckEncodingData() {
		if(pGame.ch.gold != util.GetDecode(pGame.ch.EncodeGold)) System.exit(0);
		for(int i=0;i<pGame.ch.ClearStageCount;i++) {
			if(pGame.ch.ClearMaxKill[i] != util.GetDecode(pGame.ch.EncodeClearMaxKill[i])) System.exit(0);
		}
		
		if(pMap.DayTotalKill != util.GetDecode(pMap.EncodeDayTotalKill)) System.exit(0);
		if(pGame.ch.BoomCount != util.GetDecode(pGame.ch.EncodeBoom)) System.exit(0);
		if(pGame.ch.ContinueCount != util.GetDecode(pGame.ch.EncodeContinue)) System.exit(0);
		if(pGame.ch.NowKill != util.GetDecode(pGame.ch.EncodeNowKill)) System.exit(0);
	}
	
	public void TouchCheck() {
		// While a purchase holds the lock, every slot is marked released on each frame.
		if(NoTouchByCash == true) {
			for(int i=0;i<td.length;i++) {
				td[i].ReleaseCheck = true;
			}
		}
		for(int i=0;i<td.length;i++) {
			if(td[i].act >= 0) {
				td[i].ID = i;
				switch(GameState) {
				case GAMEPLAY_GAME:
					pGame.TouchCheck(td[i], i);
					break;
				case GAMEPLAY_MAP:
					// The map screen handles slot 0 only, so a second finger has no effect there.
					if(i == 0) pMap.TouchCheck(td[i], i);
					break;
				case GAMEPLAY_TITLE:
					pTitle.TouchCheck(td[i], i);
					break;
				case GAMEPLAY_LOGO:
					pTitle.LogoTouch(td[i], i);
					break;
				}
				// A slot is freed only after its handler has seen it once with act 2, which gives
				// the screen one frame to react to the release.
				if(td[i].act == 2 && td[i].ReleaseCheck) {
					td[i].ReleaseCheck = false;
					td[i].act = -1;
				}
			}
		}
	}
	public void BackKeyCheck() {
		switch(GameState) {
		case GAMEPLAY_GAME:
			// Back toggles the game: a running game is paused, and a paused one gets PauseState
			// 100 and PauseMovePower 4, and the gameloadingpause flag set by SetPause is cleared.
			if(pGame.PlayState != PlayGame.PS_PAUSE) 
			{
				pGame.SetPause(false, true);
			}
			else
			{
				pGame.PauseState = 100;
				pGame.PauseMovePower = 4.0f;
				gameloadingpause = false;
			}
			break;
		case GAMEPLAY_MAP:
			// On the map, back zooms out first while DrawScale is at least 1. Only from the
			// zoomed-out view does it return to the menu, playing sound 47.
			if(pMap.MapState == PlayMap.MAP_PLAY && pMap.ScoreFrame == -1) {
				if(pMap.DrawScale >= 1.0f) {
	    			pMap.ScaleState = PlayMap.SCALE_DOWN;
				} else {
					pMap.MapState = PlayMap.MAP_GOTO_MENU;
                    PlayEfSnd(47, 1.0f, 1.0f, false);
					pMap.MapFrame = 0;
				}
			} else if(pMap.MapState == PlayMap.MAP_AWARD || pMap.MapState == PlayMap.MAP_RANKING) {
    			pMap.MapState = PlayMap.MAP_PLAY;
			} else if(pMap.MapState == PlayMap.MAP_EQUIP || pMap.MapState == PlayMap.MAP_EQUIP1) {
    			pMap.EquipState = PlayMap.EQUIP_CLOSE;
			}
			break;
		case GAMEPLAY_TITLE:
			// && binds tighter than ||, so the test reads (TitleFrame is not 5, 6 or 7) or
			// OptionPage is not 0. TitleFrame 6 with OptionPage 0 takes the else branch, saves
			// options and returns to frame 2. TitleFrame 3 with OptionPage 0 shows the quit
			// dialog, and any nonzero OptionPage does nothing.
			if(pTitle.TitleFrame != 5
					&& pTitle.TitleFrame != 6
					&& pTitle.TitleFrame != 7
					|| pTitle.OptionPage != 0) {
				if(pTitle.OptionPage == 0) {
					AlertDialog alert = new AlertDialog.Builder(gActivity)
			    		.setMessage(QuitMessage[Option[5]])
			    		.setPositiveButton(CheckOK[Option[5]], new DialogInterface.OnClickListener() {
			             	public void onClick(DialogInterface dialog, int which) {
							// OK ends the process directly, without saving.
							System.exit(0);
			             	}
			    		})
			    		.setNegativeButton("More Games", new DialogInterface.OnClickListener() {
			             	public void onClick(DialogInterface dialog, int which) {
			   					Dashboard.open(2);
			             	}
			    		})
			    		.setNeutralButton(CheckCancel[Option[5]], new DialogInterface.OnClickListener() {
			             	public void onClick(DialogInterface dialog, int which) {
			             		dialog.dismiss();
			             	}
			    		})
			    		.show();
					// Touching outside the dialog does not close it, so only one of the three
					// buttons does.
					alert.setCanceledOnTouchOutside(false);
				}
			} else {
				if(pTitle.TitleFrame == 6) SaveOption();
				pTitle.TitleFrame = 2;
			}
			break;
		}
		// Back also releases the purchase touch lock.
		NoTouchByCash = false;
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if(!isinit) isinit = true;
		GL11 gl11 = (GL11) gl;

		gl11.glMatrixMode(GL11.GL_PROJECTION);
        gl11.glLoadIdentity();
        // The projection maps 0..960 by 0..640 with y pointing down, and the viewport stretches it
        // across the whole physical screen, so game code always draws in 960 by 640.
        gl11.glOrthof(0.0f, 960.0f, 640.0f, 0.0f, -1.0f, 1.0f);
        gl11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        gl11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
        gl11.glEnable(GL11.GL_TEXTURE_2D);
        gl11.glDisable(GL11.GL_DEPTH_TEST);
        gl11.glEnable(GL10.GL_BLEND);
        // With GL_ONE as the source factor, the blend expects textures whose color is already
        // multiplied by alpha.
        gl11.glBlendFunc(GL10.GL_ONE,GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl11.glViewport(0, 0, LCDWIDTH, LCDHEIGHT);
	}
		
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// The GL handle must be set before any image stack is loaded.
		im.SetGL(gl);
		
		SwitchEffectImg = new ImgStack();
		im.LoadImgStack(SwitchEffectImg, R.raw.ida_switch);
		
		DefaultAwardImg  = new ImgStack();
		im.LoadImgStack(DefaultAwardImg, R.raw.award01);
		
		System.gc();
		
		// ep exists only from this point, which is why CheckClearAward checks ep and SetPause
		// checks isinit.
		ep = new EffSndProcess(this);
		ep.Set();
		
		SetLogo();
		// A new GL context restarts at the logo, reloads the textures and sound effects, and
		// reloads the save into memory.
		LoadGame();
	}
	
	/**
	 * Pointer ids index td directly, so ids 5 and above are dropped on down and up. Screen
	 * coordinates are divided by im.xScale and im.yScale to reach the 960 by 640 game space.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();

		// ACTION_MASK removes the pointer index bits, so a second finger's down event, for example
		// 0x0105, is handled as ACTION_POINTER_DOWN.
		switch(action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			{
				// In a plain down or up event the only pointer is at index 0.
				int ID = event.getPointerId(0);
				if(ID >= 0 && ID < td.length) {
					td[ID].act = 0;
					td[ID].x = event.getX() / im.xScale;
					td[ID].y = event.getY() / im.yScale;
					td[ID].ReleaseCheck = false;
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL: 
		case MotionEvent.ACTION_UP:
			{
				int ID = event.getPointerId(0);
				if(ID >= 0 && ID < td.length) {
					td[ID].x = event.getX() / im.xScale;
					td[ID].y = event.getY() / im.yScale;
					td[ID].ReleaseCheck = true;
				}
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			for(int i=0;i<event.getPointerCount();i++) {
				int ID = event.getPointerId(i);
				td[ID].x = event.getX(i) / im.xScale;
				td[ID].y = event.getY(i) / im.yScale;
			}
			return true;
		case MotionEvent.ACTION_POINTER_DOWN:
			{
				// For action 0x0105, (0x0105 & 0xff00) >> 8 gives pointer index 1.
				int pointer_index = ((action&MotionEvent.ACTION_POINTER_ID_MASK)>>MotionEvent.ACTION_POINTER_ID_SHIFT); 
				int ID = event.getPointerId(pointer_index);
				if(ID >= 0 && ID < td.length) {
					td[ID].act = 0;
					// Here the id is used as an index, and only when it is below the pointer
					// count; otherwise the slot is marked pressed but keeps its old position.
					if(ID < event.getPointerCount()) {
						td[ID].x = event.getX(ID) / im.xScale;
						td[ID].y = event.getY(ID) / im.yScale;
						td[ID].ReleaseCheck = false;
					}
				}
			}
			return true;
		case MotionEvent.ACTION_POINTER_UP:
			{
				int pointer_index = ((action&MotionEvent.ACTION_POINTER_ID_MASK)>>MotionEvent.ACTION_POINTER_ID_SHIFT); 
				int ID = event.getPointerId(pointer_index);
				if(ID >= 0 && ID < td.length) {
					td[ID].ReleaseCheck = true;
				}
			}
			return true;
		}
		// Other actions are not consumed, so the view handles them.
		return false;
	}
	
	/**
	 * Returns the first free slot, or -1 when all five are in use.
	 */
	public int GetID() {
		for(int i=0;i<5;i++) if(td[i].act == -1) return i;
		return -1;
	}
		//이펙트 사운드------------------------------------------------------------------------
	ImgStack SwitchEffectImg;
	ImgStack DefaultAwardImg;
	EffSndProcess ep;
	boolean[] PlayEffSndNext;
	int LastBackSnd;
	MediaPlayer mp;
	//-------------------------------------------------------------------------------------------
	void LoadSnd(boolean BackSnd, int StartPo, int Count, int po) {
		// Only background loading does anything. Each pass releases the previous player before
		// creating the next, so at most one MediaPlayer is held. Track i is the raw resource
		// R.raw.menu + i, so the tracks rely on consecutive resource ids; for example map track 1
		// is R.raw.menu + 1.
		if(Count > 0) {
			for(int i=StartPo;i<StartPo+Count;i++) {
				if(BackSnd) {
					if(mp != null) {
						mp.release();
						mp = null;
					}
					int ID = R.raw.menu + i;
					mp = MediaPlayer.create(mContext, ID);
				}
			}
		}
	}
	
	/**
	 * Track to restart on resume; it stays -1 until a track has been chosen.
	 */
	int LastBackNum;
	public void PlayBackSnd(int num) {
		LastBackNum = num;
		LoadSnd(true, num, 1, num);
		
		if(mp.isPlaying()) mp.stop();
		
		// When Option[2] is not 0, the track is loaded but left stopped, and it is still
		// remembered for resume.
		if(Option[2] == 0) {
			mp.setLooping(true);
			mp.setVolume(1f, 1f);
			mp.start();
		}
	}
	
	public void StopBackSnd() {
		// The player is released only while it is playing; a stopped player is kept.
		if(mp.isPlaying()) {
			mp.stop();
			mp.release();
			mp = null;
		}
	}

	private void CheckEffSound() {
		// Each of the 49 per-sound counters drops by one per frame and stops at 0. The per-frame
		// stream count in ep is reset, so the next frame starts from zero.
		for(int i=0;i<49;i++) {
			if(ep.PlaySnd[i] > 0) {
				ep.PlaySnd[i]--;
				if(ep.PlaySnd[i] < 1) {
					ep.PlaySnd[i] = 0;
				}
			}
		}
		ep.NowFrameStream = 0;
	}
	
	public int PlayEfSnd(int num, float vol, float rate, boolean loop) {
		// Effects play only when Option[1] is 0, and num is returned either way.
		if(Option[1] == 0) ep.Play(num, vol, rate, loop);
		return num;
	}
	
	public void StopEffectSnd(int num) {
		ep.Stop(num);
	}
	
	public void SetVolume(float vol) {
		mp.setVolume(vol, vol);
	}
	
	public void StopSnd(boolean BackSnd) {
		// Stopping music needs an existing player, while stopping effects stops them all.
		if(!BackSnd || mp != null) {
			if(BackSnd) {
				StopBackSnd();
			} else {
				ep.AllStop();
			}
		}
	}
	//-----------------------------------------------------	
	Vibrator vi;
	boolean CanVib;
	public void Vib() {
		if(!ispaused) {
			// A 300 ms pulse, only when the game is not paused and Option[0] is 0.
			if(Option[0] == 0) vi.vibrate(300);
		}
	}
	
	//----------------------------------------------------------	
	//허브 접속
	public void setHubButtonVisible(boolean bVisible)
	{
		// Category 5 is sent to the handler, so the button's visibility changes on the handler's
		// thread, since Android views may only be changed from the thread that created them.
		Bundle b = new Bundle();
		Message msg = handler.obtainMessage();
		b.putInt("category", 5);
		b.putBoolean("hub", bVisible);
		msg.setData(b);
		handler.sendMessage(msg);
	}
	
	public void HubSaveData() {
		Bundle b = new Bundle();
		Message msg = handler.obtainMessage();
		// Category 4 opens the overwrite-backup dialog.
		b.putInt("category", 4);
		msg.setData(b);
		handler.sendMessage(msg);
	}
	
	public void GetHubJoin() {
		Bundle b = new Bundle();
		Message msg = handler.obtainMessage();
		// Category 6 opens the hub login dialog.
		b.putInt("category", 6);
		msg.setData(b);
		handler.sendMessage(msg);
	}
	
	public void NotNetwork() {
		Bundle b = new Bundle();
		Message msg = handler.obtainMessage();
		// Category 7 opens the network error dialog.
		b.putInt("category", 7);
		msg.setData(b);
		handler.sendMessage(msg);
	}
	
	/**
	 * Created during construction, so it uses the looper of the thread that built GameMain. Code
	 * on the render thread posts here to build dialogs and change views. Every message carries a
	 * category, and category 8 also carries CashNum.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle b = msg.getData();
			
			int category = b.getInt("category");
			// Itemnum is 0 when CashNum is absent, as it is for every category except 8.
			int Itemnum = b.getInt("CashNum");
			
			switch(category) {
				case 2:
					AlertDialog alert = new AlertDialog.Builder(gActivity)
						.setTitle(ReviewTitle[Option[5]])
						.setMessage(ReviewMessage[Option[5]])
						.setPositiveButton(CheckButton[0], new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The reward of 100 is granted before the review page opens.
								// ReviewState makes SetResume show the reward dialog when the user
								// returns.
								ReviewState = true;								
								pMap.BuyCashItemProcess(100);					
								String moreGameUrl = null;								
								// The link is chosen by IapTarget 1 to 4.
								switch(IapTarget){
										case 1 : moreGameUrl = "http://m.publisher.example/r?c=4323"; break;
										case 2 : moreGameUrl = "http://m.publisher.example/r?c=4123"; break;
										case 3 : moreGameUrl = "http://m.publisher.example/r?c=4124"; break;
										case 4 : moreGameUrl = "http://m.publisher.example/r?c=4125"; break;
									}
					            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(moreGameUrl));
					            mContext.startActivity(it);
							}
					    })
					    .setNegativeButton(CheckButton[1], new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
					        }
						})
					    .show();
					alert.setCanceledOnTouchOutside(false);
					break;
				case 3:
					alert = new AlertDialog.Builder(gActivity)
					.setTitle(ReviewEndTitle[Option[5]])
					.setMessage(ReviewEndMessage[Option[5]])
					.setPositiveButton(CheckButton[0], new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
				    })
					.show();
					alert.setCanceledOnTouchOutside(false);
					break;
//-----------------------------------------------------------------------------
				case 4:
					alert = new AlertDialog.Builder(gActivity)
						.setMessage(BackupMessage[Option[5]])
						.setPositiveButton(CheckButton[0], new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// OK uploads the local save through snet and clears the title's
								// save request.
								snet.SendMySaveFile();								
								pTitle.HubSaveData = false;
							}
					    })
					    .setNegativeButton(CheckButton[1], new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Cancel also returns the title screen to option page 0.
								pTitle.OptionPage = 0;								
								pTitle.HubSaveData = false;
								dialog.dismiss();
					        }
						})
					    .show();
					alert.setCanceledOnTouchOutside(false);
					break;
//------------------------------------------------------------------------------					
				case 5:
					if(b.getBoolean("hub"))
						hubButton.setVisibility(View.VISIBLE);
					else
						hubButton.setVisibility(View.GONE);
					break;
//------------------------------------------------------------------------------								
				case 6:					
					alert = new AlertDialog.Builder(gActivity)
					.setMessage(HublogMessage[Option[5]])
					.setPositiveButton(CheckButton[0], new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {						
							// OK clears the save request and opens the Dashboard.
							pTitle.HubSaveData = false;
							Dashboard.open(0);					
						}
					})
					.setNegativeButton(CheckButton[1], new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.show();
					alert.setCanceledOnTouchOutside(false);
					break;
//-------------------------------------------------------------------------------------					
				case 7:
					alert = new AlertDialog.Builder(gActivity)
						.setMessage(NotNetworkMessage[Option[5]])
						.setNegativeButton(CheckButton[1], new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
					        }
						})
						.show();
					alert.setCanceledOnTouchOutside(false);					
					break;
//-------------------------------------------------------------------------------------										
				case 8:							
					AlertDialog BuyItem;					
					// For IapTarget 1, the localized message is placed around GoogleCashPrice.
					// Other targets show one HTML message with the item name and CashPrice in red.
					if(IapTarget == 1) {		
						BuyItem = new AlertDialog.Builder(gActivity)
								.setTitle(PurchaseTitle[Option[5]])
								.setMessage(PurchaseMessage1[Option[5]] + pMap.GoogleCashPrice[Itemnum] + PurchaseMessage2[Option[5]])
								.setPositiveButton(CheckButton[2], new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										BuyCashItem(Itemnum);
									}
								})
								.setNegativeButton(CheckButton[1], new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										NoTouchByCash = false;
										dialog.dismiss();
							        }
								})
								.show();		
						BuyItem.setCanceledOnTouchOutside(false);
						// The dialog is not cancelable, so back cannot close it while
						// NoTouchByCash is still set; the user has to press Buy or Cancel.
						BuyItem.setCancelable(false);
						break;
					}else {
						BuyItem = new AlertDialog.Builder(gActivity)
						.setTitle(PurchaseTitle[Option[5]])
						.setMessage(Html.fromHtml("<font color =#ff0000>[ " + pMap.CashItemName[Itemnum] + " ] " + pMap.CashPrice[Itemnum] + "원</font>의 정보 이용료가 부과됩니다."))
						.setPositiveButton(CheckButton[2], new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								BuyCashItem(Itemnum);						
								}
						})
						.setNegativeButton(CheckButton[1], new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								NoTouchByCash = false;
								dialog.dismiss();
					        }
						})
						.show();				
						BuyItem.setCanceledOnTouchOutside(false);
						BuyItem.setCancelable(false);
						break;	
					}	
			}
		}
	};					
//--------------------------------------------------------------------------------------------
	
	public void tapjoyShowOffers() {
		// tapjoyManager must be assigned before this is called.
		tapjoyManager.showOffers();
	}
	
	/**
	 * The activity calls this once IapTarget is set, so a first start's options follow the store.
	 * The options come before the awards and the game save, which read them.
	 * iapInitialize returning 1 sets isInitialized.
	 */
	public void initialize(int billingmarket) {
		Locale systemLocale = getResources().getConfiguration().locale;
		String LanguageName = systemLocale.getLanguage().toLowerCase();
		String CountryName = systemLocale.getCountry().toLowerCase();
		// Defaults are chosen only when no option file exists, and are saved at once.
		if(!LoadOption()) {
			//-------------------------------------------------
			//구글어플 설정
			if(IapTarget == 1) {
				// Option[5] selects the entry of every message array, so it must stay in 0..4. For
				// language zh with a country other than cn or tw, it falls back to ENG.
				if(LanguageName.compareTo("ko") == 0) Option[5] = KOR;
				else if(LanguageName.compareTo("ja") == 0) Option[5] = JPN;
				else if(LanguageName.compareTo("zh") == 0) {
					// For example, zh with country tw gives CHT (3), and zh with cn gives CHS (2).
					if(CountryName.compareTo("cn") == 0) Option[5] = CHS;
					else if(CountryName.compareTo("tw") == 0) Option[5] = CHT;
					else Option[5] = ENG;
				} else Option[5] = ENG;
				Option[6] = Option[7] = Option[8] = Option[9] = 0;
			} else {
				// Other stores start in KOR whatever the locale.
				Option[5] = KOR;
				Option[6] = Option[7] = Option[8] = Option[9] = 0;
			}
			SaveOption();
		}

		if(!LoadAward()) {
			SetNewAward();
		}
		// Any award left at ClearMode 1 is picked up, so its banner shows once drawing starts.
		CheckClearAward(-1);

		// A missing save, or one from another device, resets the awards and starts a new game.
		if(!LoadGame()) {
			SetNewAward();
			NewGameSet();
		}

		//결제 초기화
		inAppCB = new inAppCallback();
		inApp = new InApp(gActivity, inAppCB);
		int initialized = inApp.iapInitialize(15, StoreInfo.GooglePID, StoreInfo.getAPPID(IapTarget), true);
		
		// iapInitialize returning 1 is the only result that sets isInitialized.
		if(initialized == 1) {
			gActivity.runOnUiThread(new Runnable() {
				public void run() {
				}
			});
			isInitialized = true;
		}
	}
	
	/**
	 * Category 8 opens the confirmation dialog, whose Buy button calls BuyCashItem with the same
	 * number.
	 */
	public void BuyItem(int num) {
		Bundle b = new Bundle();
		Message msg = handler.obtainMessage();
		b.putInt("category", 8);
		b.putInt("CashNum", num);
		msg.setData(b);
		handler.sendMessage(msg);
	}	
	
	public void Review() {
		Bundle b = new Bundle();
		Message msg = handler.obtainMessage();
		// Category 2 opens the review offer.
		b.putInt("category", 2);
		msg.setData(b);
		handler.sendMessage(msg);
	}
	
	public void ReviewResult() {
		Bundle b = new Bundle();
		Message msg = handler.obtainMessage();
		// Category 3 shows the reward notice after the user returns from the review page.
		b.putInt("category", 3);
		msg.setData(b);
		handler.sendMessage(msg);
	}
	
	public boolean BuyCashItem(int num) {
		boolean successflag = false;
		String orderKey = null;
		int quantity = 1;

		// A value of 1 marks a purchase in progress, and the billing callbacks set 2 when it ends.
		ProgressBarControl = 1; 
		
		TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String UDID = null;
		
		// UDID starts null, so this branch runs: the telephony id is read, or NULLERROR is used
		// when that is null.
		if (UDID == null || UDID.equals("NULLERROR")) {
			UDID = telephonyManager.getDeviceId();
			if(UDID == null) UDID = "NULLERROR";
		}
		
		// A true result from pMap.NetworkInfo leads to the network dialog and releases the touch
		// lock; false lets the purchase go ahead.
		if(pMap.NetworkInfo()) 
		{
			NotNetwork();
			NoTouchByCash = false;
		}
		else 
		{			
			// The order key joins the UDID, the current milliseconds and the app id, so two
			// purchases from one device differ by their time.
			orderKey = UDID + String.valueOf(System.currentTimeMillis()) + StoreInfo.getAPPID(IapTarget);
			// The five product ids listed are bought with quantity 0, and every other product with
			// quantity 1.
			if(StoreInfo.getPID(IapTarget,num).compareTo("com.daldavel.renvebex.normal.freefull.google.global.android.common.weapon10")==0
							|| StoreInfo.getPID(IapTarget,num).compareTo("com.daldavel.renvebex.normal.freefull.google.global.android.common.weapon08")==0
							|| StoreInfo.getPID(IapTarget,num).compareTo("com.daldavel.renvebex.normal.freefull.google.global.android.common.weapon09")==0
							|| StoreInfo.getPID(IapTarget,num).compareTo("com.daldavel.renvebex.normal.freefull.google.global.android.common.weapon07")==0
							|| StoreInfo.getPID(IapTarget,num).compareTo("com.daldavel.renvebex.normal.freefull.google.global.android.common.weapon11")==0){
				quantity = 0;
			}
			inApp.iapStoreStart();
			inApp.iapBuyItem(StoreInfo.getPID(IapTarget,num), quantity, HUB_UID, orderKey);
			// true means only that the request was sent; the result arrives in inAppCallback.
			successflag = true;
		}
		
		return successflag;
	}
	
	public String getUDID() {
		TelephonyManager TelephonyMgr = (TelephonyManager) gActivity.getSystemService(Context.TELEPHONY_SERVICE);
		String m_szImei = TelephonyMgr.getDeviceId();

		// The short id is 35 followed by 13 digits, each a Build string's length mod 10; for
		// example a 12-character BOARD contributes the digit 2.
		String m_szDevIDShort = 
		    "35" + (Build.BOARD.length()%10) + (Build.BRAND.length()%10) + 
		    (Build.CPU_ABI.length()%10) + (Build.DEVICE.length()%10) + 
		    (Build.DISPLAY.length()%10) + (Build.HOST.length()%10) + 
		    (Build.ID.length()%10) + (Build.MANUFACTURER.length()%10) + 
		    (Build.MODEL.length()%10) + (Build.PRODUCT.length()%10) + 
		    (Build.TAGS.length()%10) + (Build.TYPE.length()%10) + 
		    (Build.USER.length()%10) ;

		String m_szAndroidID = Settings.Secure.getString(gActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
		

		WifiManager wm = (WifiManager) gActivity.getSystemService(Context.WIFI_SERVICE);
				
		wm.getConnectionInfo().getMacAddress();
		
		// String concatenation turns a null IMEI or ANDROID_ID into the text null, so the hash
		// input is still formed.
		String m_szLongID = m_szImei + m_szDevIDShort + m_szAndroidID;
		MessageDigest m=null;
			try {
				m = MessageDigest.getInstance("MD5");
			} catch (Exception e) {
				e.printStackTrace();
			}
			  
			// MD5 yields 16 bytes, which become 32 hex characters, the width SaveGame reserves and
			// LoadGame compares.
			m.update(m_szLongID.getBytes(),0,m_szLongID.length());
			byte p_md5Data[] = m.digest();
			  
		String m_szUniqueID = new String();
			  
		for (int i=0;i<p_md5Data.length;i++) {
			int b =  (0xFF & p_md5Data[i]);
			// Bytes below 16 get a leading zero so that each byte gives two characters; for
			// example 0x0A becomes 0a.
			if (b <= 0xF) m_szUniqueID+="0";
			m_szUniqueID+=Integer.toHexString(b);
		}
		
		String cc = m_szUniqueID.toLowerCase();
	  
		return cc;
	}
	
	/**
	 * Starts the store connection; BuyCashItem also does this before each purchase.
	 */
	public void initiap() {
			  inApp.iapStoreStart();
	}

	//------------------------------------------------------------------------
	// 인터넷 연결에 대한 상태를 관리하기 위한 소켓 네트웍
	boolean CantCashByInternet;
	boolean UseLogOut;
	SocketNetwork snet;
	
	int LastMobDamageDelay;
	
	/**
	 * Set to 0 at construction, 1 while a purchase is in progress and 2 once a billing callback
	 * has ended it.
	 */
	int ProgressBarControl;
	//----------------------------------------------------------------------
	class NoticeCallBack implements NewsBannerCallBack{
		/**
		 * Every banner event is ignored.
		 */
		@Override
		public void POST_NEWSBANNER_CLOSE() {

		}
		@Override
		public void POST_NEWSBANNER_FAIL_BACKOFFICE() {

		}
		@Override
		public void POST_NEWSBANNER_FAIL_CONNECT_ERROR() {

		}
		@Override
		public void POST_NEWSBANNER_FAIL_HTTP_ERROR() {
		
		}
		@Override
		public void POST_NEWSBANNER_FAIL_IMAGE_DATA() {
		
		}
		@Override
		public void POST_NEWSBANNER_FAIL_NO_BANNER() {

		}
		@Override
		public void POST_NEWSBANNER_FAIL_NO_HUBUID() {

		}
		@Override
		public void POST_NEWSBANNER_OPEN() {
		}
		@Override
		public void POST_NEWSBANNER_SUCCESS_CPI(int arg0) {

		}
		@Override
		public void POST_NEWSBANNER_SUCCESS_READY() {

		}
	}
	/**
	 * Assigned in the constructor before the banner thread starts, and that thread passes it to
	 * newsBannerInit.
	 */
	public static NewsBannerCallBack daldavelNoticeCallBack = null;
	public NewsBanner daldavelNotice;
	
	//----------------------------------------------------------------------------		
	class inAppCallback implements InAppCallback {
		   
		/**
		 * Cancel, failure, success and restore each clear NoTouchByCash and set ProgressBarControl
		 * to 2, so input and the progress display recover.
		 */
		public void BUY_CANCELED(String pid, int quantity, String hubuid,
					String orderKey, Object stateValue) {
			String toast = "BUY_CANCELED : " + stateValue;
			gActivity.runOnUiThread(new Runnable() {
				   public void run() {
				   }
			   });
			NoTouchByCash = false;
			ProgressBarControl = 2;
		}
		public void BUY_FAILED(String pid, int quantity, String hubuid,
					String orderKey, Object stateValue) {					   
			gActivity.runOnUiThread(new Runnable() {
				   public void run() {
				   }
			   });
			System.err.println("stateValue = " + stateValue);
			NoTouchByCash = false;
			ProgressBarControl = 2;
		}
		public void BUY_SUCCESS(String pid, int quantity, String hubuid,
					String orderKey, Object stateValue) {					   
			String toast = "BUY_SUCCESS : " + stateValue;
			gActivity.runOnUiThread(new Runnable() {
				   public void run() {
				   }
			   });
			// The purchase is finished with the store first, and then item pMap.BuyCashNum is
			// granted.
			inApp.iapBuyFinish();
			pMap.BuyCashItemProcess(pMap.BuyCashNum);
			NoTouchByCash = false;
			ProgressBarControl = 2;
		}
		public void GET_ITEM_LIST(String pid, int quantity, String hubuid,
					String orderKey, Object stateValue) {					   
			String toast = "GET_ITEM_LIST : " + stateValue;
			gActivity.runOnUiThread(new Runnable() { 
				   public void run() {
				   }
			   });

		}
		public void RESTORE_SUCCESS(String pid, int quantity, String hubuid,
					String orderKey, Object stateValue) {					   
			String toast = "RESTORE_SUCCESS : " + stateValue;
			gActivity.runOnUiThread(new Runnable() {
				   public void run() {
				   }
			   });

			NoTouchByCash = false;
			ProgressBarControl = 2;
		}
		public void SEND_LOG_FAILED(String pid, int quantity, String hubuid,
					String orderKey, Object stateValue) {	
			String toast = "SEND_LOG_FAILED : " + stateValue;
			gActivity.runOnUiThread(new Runnable() {
				   public void run() {
				   }
			   });
			
		}
		public void SEND_LOG_SUCCESS(String pid, int quantity, String hubuid,
					String orderKey, Object stateValue) {									
		   Log.i("InApp", "SEND_LOG_SUCCESS");
		   Log.i("InApp", "pid : " + pid);
		   Log.i("InApp", "quantity : " + quantity);
		   Log.i("InApp", "hubuid : " + hubuid);
		   Log.i("InApp", "orderKey : " + orderKey);
		   Log.i("InApp", "stateValue : " + stateValue);

		   // toast is final so that the UI-thread Runnable can read it.
		   final String toast = "SEND_LOG_SUCCESS : " + stateValue;
			gActivity.runOnUiThread(new Runnable() {
				   public void run() {
					   Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
				   }
			   });
		}
	}

}
//--------------------------------------------------------------
