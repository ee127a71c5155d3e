/*
 * Runs the game inside an Android activity and connects it to the hub login, push, active-user and
 * Tapjoy modules. onCreate builds GameMain, which is both a view in the layout frame and the
 * renderer of a hidden GLSurfaceView, then sets up the hub, Tapjoy and in-app purchases. Hub login
 * state reaches GameMain's HUB_* fields three ways: the session saved in LocalStorage and read at
 * startup, the async session-key login's onSuccess, and the dashboard delegate's login and logout
 * callbacks. Tapjoy results come through onTapjoyResultInUi, which records a requested spend in
 * pendingTapjoyCoins and credits it through tapjoyResult only when the spend-success code follows.
 */
package com.daldavel.renvebex.normal.freefull.olleh.kr.android.common;

import RenveBex.GameMain;
import RenveBex.R;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.daldavel.hub.api.CSHub;
import com.daldavel.hub.api.CSHubDelegate;
import com.daldavel.hub.api.CSHubSettings;
import com.daldavel.hub.api.async.AsyncSessionKeyLogin;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateSessionKeyLogin;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.LocalStorage;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.Dashboard;
import com.daldavel.hub.api.ui.Notification;
import com.daldavel.module.activeuser.ActiveUser;
import com.daldavel.module.activeuser.appversioncheck.AppVersionCheckListener;
import com.daldavel.module.activeuser.useragree.UserAgreeNotifier;
import com.daldavel.module.push.Push;
import com.daldavel.tapjoy.TapjoyManager;
import com.daldavel.tapjoy.TapjoyManagerNotifier;

import java.util.HashMap;
import java.util.Locale;

/**
 * Implements TapjoyManagerNotifier so that the TapjoyManager built in onCreate can report each
 * result back into onTapjoyResultInUi on this activity.
 */
public class RenveBexActivity extends Activity implements TapjoyManagerNotifier {
	
	/**
	 * APPID and GAMEINDEX are both passed to CSHubSettings and copied onto GameMain near the end
	 * of onCreate.
	 */
	String APPID   = "com.daldavel.renvebex.normal.freefull.olleh.kr.android.common";
	short  GAMEINDEX = 2327;
	
	private GLSurfaceView mGLView;
	GameMain gMain;
	ActiveUser activeUser;
	Activity activity;
	Context context;
	Push push;
	/**
	 * Coin count asked for by the latest spendPoints call, held until code 3 credits it or code -3
	 * drops it; 0 means no spend is pending.
	 */
	private int pendingTapjoyCoins = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Screen size is read first because GameMain's constructor takes the width and height in
		// pixels.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		context = getApplicationContext();
		activity = this;
		
		Locale systemLocale = getResources().getConfiguration().locale;
		String LanguageName = systemLocale.getLanguage().toLowerCase();
		
		System.err.println("현재 언어 : " + LanguageName);
		
	    activeUser = new ActiveUser(this);
	    // compareTo equals 0 only for the exact lowercased code "ko", so the user agreement UI is
	    // enabled only for a Korean system language.
	    if(LanguageName.compareTo("ko") == 0)
	    {
	    	activeUser.setEnableUserAgreeUI();
	    }
	    
	    activeUser.setAppVersionCheckListener(new AppVersionCheckListener() { 
			@Override
			public void receivedResponse(String text, String ok, String cancel, String url) {
				System.out.println("Text=" + text + ",ok=" + ok + ",cancel=" + cancel);
			}
		});
	    activeUser.setUserAgreeNotifier(new UserAgreeNotifier() {
			@Override
			public void onUserAgreeResult(int callbackMsg) {
			}
		});
	    
		activeUser.start();
		
		// GameMain is the view added to the frame and also the renderer of mGLView, which is added
		// hidden (GONE) behind it.
		gMain = new GameMain(this, this, dm.widthPixels, dm.heightPixels);

		mGLView = new GLSurfaceView(this);
		mGLView.setRenderer(gMain);

		setContentView(R.layout.main);
		FrameLayout frame = (FrameLayout) findViewById(R.id.surfaceframe);
		frame.addView(gMain);
		mGLView.setVisibility(View.GONE);
		frame.addView(mGLView);
		gMain.hubButton = (ImageButton)findViewById(R.id.com2ushubbutton);
		gMain.hubButton.setVisibility(View.GONE);
		setVisible(true);

		push = new Push(this, false, false);
		
		// The hub button is kept on GameMain and starts hidden, and a click on it opens the hub
		// dashboard.
		gMain.hubButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Dashboard.open();
			}
        });
		
		HashMap<String, Object> OpenWithRotationInfo = new HashMap<String, Object>();
		// ""+GAMEINDEX turns the short into its decimal string, so 2327 becomes "2327".
		CSHubSettings setting = new CSHubSettings(this, ""+GAMEINDEX, APPID, OpenWithRotationInfo);
		CSHubDelegate delegate = new CSHubDelegate()
		{
			@Override
			public void userLoggedIn(CurrentUser user)
			{
				System.err.println("Dashboard userLoggedIn Callback");
				
				if (!Dashboard.isOpen()) {
					Notification.playWelcome(user.nickname,null);
				}
				
				HashMap<String,String> tempmap = new HashMap<String,String>();
				tempmap.put(gMain.HUB_TMP_UID, user.uid);
				tempmap.put(gMain.HUB_TMP_DID, user.did);
				tempmap.put(gMain.HUB_TMP_SESSIONKEY, user.sessionkey);
				LocalStorage.setHashValueWithKey(RenveBexActivity.this, tempmap);
				CSHub.setLastLoginID(user.nickname);
				
				gMain.isHubLogin = true;
				gMain.HUB_UID = user.uid;
				gMain.HUB_DID = user.did;
				gMain.HUB_SESSIONKEY = user.sessionkey;
				gMain.HUB_NICK = user.nickname;
			}

			@Override
			public void userLoggedOut(User user)
			{
				System.err.println("Dashboard userLoggedOut Callback");
				LocalStorage.removeDataValueWithKey(RenveBexActivity.this, gMain.HUB_TMP_UID, gMain.HUB_TMP_DID, gMain.HUB_TMP_SESSIONKEY);
				
				gMain.isHubLogin = false;
				gMain.HUB_DID = "";
				gMain.HUB_UID = "";
				gMain.HUB_SESSIONKEY = "";
				gMain.HUB_NICK = "";
			}

			@Override
			public void onDashboardAppear()
			{
				System.err.println("Dashboard Open Callback");
			}

			@Override
			public void onDashboardDisappear()
			{
				System.err.println("Dashboard Close Callback");
			}
		};
		CSHub.initialize(this, setting, delegate);
		
		AsyncSessionKeyLogin _loginCSHub = new AsyncSessionKeyLogin(this, new AsyncDelegateSessionKeyLogin() {
			@Override
			public void onSuccess(CurrentUser user)
			{
				gMain.HUB_UID = user.uid;
				gMain.HUB_DID = user.did;
				gMain.HUB_SESSIONKEY = user.sessionkey;
				gMain.HUB_NICK = user.nickname;
				
				gMain.isHubLogin  = true;
				
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						
					}  
				});
			}
			
			@Override
			public void onFail(Object returnObj, String code ,String msg)
			{
				
			}
			});
			// Reads the credentials that userLoggedIn stored and copies them onto GameMain before
			// request, so the session-key login retries the last saved session.
			HashMap <String,String> tempuserinfo = LocalStorage.getHashDataValueWithKey(this, gMain.HUB_TMP_UID, gMain.HUB_TMP_DID, gMain.HUB_TMP_SESSIONKEY);
			gMain.HUB_UID = tempuserinfo.get(gMain.HUB_TMP_UID);
			gMain.HUB_DID = tempuserinfo.get(gMain.HUB_TMP_DID);
			gMain.HUB_SESSIONKEY = tempuserinfo.get(gMain.HUB_TMP_SESSIONKEY);
			
			_loginCSHub.request(gMain.HUB_UID, gMain.HUB_DID, gMain.HUB_SESSIONKEY);
		
		gMain.APPID     = APPID;
		gMain.GAMEINDEX = GAMEINDEX;
		// IapTarget is set here and then passed to gMain.initialize at the end of onCreate for the
		// in-app setup.
		gMain.IapTarget = 3;
		
		// The notifier is this activity, so TapjoyManager results come back to onTapjoyResultInUi.
		gMain.tapjoyManagerNotifier = this;
		gMain.tapjoyManager = new TapjoyManager(this, null, gMain.tapjoyManagerNotifier);
		gMain.tapjoyManager.setConnectInfo("YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
		gMain.tapjoyManager.tapjoyConnect();
		System.err.println("version" + gMain.tapjoyManager.getVersion());
		
		// 인앱 초기화
		gMain.initialize(gMain.IapTarget);
	}
	
	public void showAppVersionCheckDialog(){
		activeUser.showAppVersionCheckDialog();
	}
	
	public void showUserAgreeTerms(){
		activeUser.showUserAgreeTerms();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		boolean ret = true;
		if (msg.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				gMain.BackKeyCheck();
				break;
			default:
				ret = super.onKeyDown(keyCode, msg);
				break;
			}
		} else {
			ret = super.onKeyDown(keyCode, msg);
		}
		return ret;
	}

	public void onStop() {
		super.onStop();
		System.err.println("onStop()");
	}

	public void onDestroy() {
		super.onDestroy();
		push.destroy();
		System.err.println("onDestroy()");
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
		gMain.SetResume();
		gMain.inApp.onActivityResumed();
		System.err.println("onResume()");
	}

	@Override
	public void onRestart() {
		super.onRestart();
		System.err.println("onRestart()");
	}

	@Override
	protected void onPause() {
		mGLView.onPause();
		gMain.SetPause();
		gMain.inApp.onActivityPaused();
		System.err.println("onPause()1");
		super.onPause();
	}
	
	@Override
	public void onTapjoyResultInUi(int callbackMsg, int pointTotal)
	{
		System.err.println("CallBackMsg : " + callbackMsg);
		switch(callbackMsg)
		{
			case -3:
				System.err.println("CallbackMsg - " + "TAPJOY_SPENDPOINTS_FAILED");
				// Dropping the pending amount on a failed spend means a later success code credits
				// nothing.
				pendingTapjoyCoins = 0;
				break;
			case -2:
				System.err.println("CallbackMsg - " + "TAPJOY_FEATUREDAPP_FAILED");
				break;
			case -1:
				System.err.println("CallbackMsg - " + "TAPJOY_GETPOINTS_FAILED");
				break;
			case -4:
				System.err.println("CallbackMsg - " + "TAPJOY_AWARDPOINTS_FAILED");
				break;
			case 1:
				System.err.println("CallbackMsg - " + "TAPJOY_GETPOINTS");
				break;
			case 2:
				System.err.println("CallbackMsg - " + "TAPJOY_FEATUREDAPP");
				break;
			case 3:
				System.err.println("CallbackMsg - " + "TAPJOY_SPENDPOINTS");
				// Credits the pending coins only when there are some, then clears them, so a
				// second code 3 cannot credit the same amount twice.
				if(pendingTapjoyCoins > 0)
					tapjoyResult(pendingTapjoyCoins);
				pendingTapjoyCoins = 0;
				break;
			case 4:
				System.err.println("CallbackMsg - " + "TAPJOY_AWARDPOINTS");
				break;
			case 5:
				// On close, the point total is fetched again and touch is re-enabled. Every touch
				// slot whose act is 0 or more is flagged ReleaseCheck, and touchcount is reset to
				// 0.
				System.err.println("CallbackMsg - " + "TAPJOY_CLOSE");
				gMain.tapjoyManager.getPoints();
				gMain.NoTouchByCash = false;
				for(int i = 0; i < gMain.td.length; i++)
				{
					if(gMain.td[i].act>=0)gMain.td[i].ReleaseCheck = true;
				}
				gMain.touchcount=0;

				break;
			default:
				// Integer division: 250 spends 2, credited once the spend succeeds, while 6 to 99 and
				// negative codes give 0 or less and spend nothing.
				if((callbackMsg / 100) > 0)
				{
					pendingTapjoyCoins = callbackMsg / 100;
					gMain.tapjoyManager.spendPoints(pendingTapjoyCoins);
				}
				// Touch blocking is lifted in the default case whether or not a spend was
				// requested.
				gMain.NoTouchByCash = false;
				break;
		}
	}
	
	public void tapjoyResult(int gold)
	{
		gMain.CheckMoney(gold);
		gMain.TapJoyPoint = gold;
		gMain.SaveGame();
	}
}
