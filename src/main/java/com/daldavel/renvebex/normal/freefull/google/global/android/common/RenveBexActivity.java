/*
 * Hosts the game: onCreate reads the display size, starts the active-user and push modules, builds
 * a GameMain sized for landscape and places it in the layout next to a hidden GLSurfaceView that
 * uses it as renderer. It then initializes the hub, reloads the saved uid, did and session key
 * into GameMain and requests a session-key login, then connects Tapjoy, initializes GameMain and
 * installs Chartboost. Later state flows through GameMain's public fields, which the hub, Tapjoy
 * and Chartboost callbacks write directly. onResume and onPause forward to the GL view, GameMain,
 * Tapjoy and the in-app object, so all of them must be non-null by the first resume.
 */
package com.daldavel.renvebex.normal.freefull.google.global.android.common;

import RenveBex.GameMain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.daldavel.cpi.chartboost.ChartBoostManager;
import com.daldavel.cpi.chartboost.ChartBoostManagerNotifier;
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

public class RenveBexActivity extends Activity implements TapjoyManagerNotifier, ChartBoostManagerNotifier
{
	/**
	 * Passed to the hub settings, copied into gMain, and used as the extra key on the home-screen
	 * shortcut intent.
	 */
	String APPID = "com.daldavel.renvebex.normal.freefull.google.global.android.common";
	/**
	 * Sent to the hub settings as a decimal string ("" + 2324 gives "2324") and copied into gMain.
	 */
	short GAMEINDEX = 2324;
	ActiveUser activeUser;
	/**
	 * Stays GONE on screen, yet is still paused and resumed with the activity.
	 */
	private GLSurfaceView mGLView;
	GameMain gMain;
	
	Activity activity;
	Context context;
	final String appID = "YOUR_CHARTBOOST_APP_ID";
	final String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
	
	Push push;
	
	/**
	 * Coin count between a spend request and its result; reset to zero on spend success or
	 * failure.
	 */
	private int pendingTapjoyCoins = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        // Metrics are read first because the screen size goes into the GameMain constructor.
        Display thisDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        thisDisplay.getMetrics(displayMetrics);
        
        context = getApplicationContext();
        activity = this;
        
        Configuration sysConfig = this.getResources().getConfiguration();
        Locale locale = sysConfig.locale;
        String LanguageName = locale.getLanguage().toLowerCase();
        System.err.println("현재 언어 : "+LanguageName);
        
        activeUser = new ActiveUser(this);
        // compareTo returning 0 means equal strings, so the user-agreement UI is enabled only for
        // a Korean locale, and only before start().
        if(LanguageName.compareTo("ko") == 0)
        	activeUser.setEnableUserAgreeUI();
        
        activeUser.setAppVersionCheckListener(new AppVersionCheckListener() {
			public void receivedResponse(String newText, String newOK, String newCancel,
					String url) {
				System.out.println("Text="+newText+",ok="+newOK+",cancel="+newCancel);
				
			}
		});
        
        activeUser.setUserAgreeNotifier(new UserAgreeNotifier() {
			public void onUserAgreeResult(int callbackMsg) {
			}
		});
        activeUser.start();
		
		// The longer side is always passed first as width: a portrait 720x1280 screen gives
		// GameMain(1280, 720).
		if(displayMetrics.widthPixels>displayMetrics.heightPixels)
			gMain = new GameMain(this,this,displayMetrics.widthPixels,displayMetrics.heightPixels);
		else
			gMain = new GameMain(this,this,displayMetrics.heightPixels,displayMetrics.widthPixels);
        
		
		mGLView = new GLSurfaceView(this);
        // gMain serves both as this view's renderer and as a view of its own added to the frame
        // below.
        mGLView.setRenderer(gMain);
		
	    // The layout must be set before findViewById, which otherwise finds nothing.
	    setContentView(R.layout.main);

        FrameLayout frame = (FrameLayout) findViewById(R.id.surfaceframe);
        frame.addView(gMain);
        // The GL view is added but hidden, leaving gMain as the visible child.
        mGLView.setVisibility(View.GONE);
        frame.addView(mGLView);
        gMain.hubButton = (ImageButton) findViewById(R.id.com2ushubbutton);
        // The button starts hidden; gMain keeps the reference so game code can show it.
        gMain.hubButton.setVisibility(View.GONE);
        
		setVisible(true);
		
        push = new Push(this, false , false);
        
		gMain.hubButton.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {
				System.err.println("@@@@@@@@@@@@@@@HUB OPEN@@@@@@@@@@@@@@");
				Dashboard.open();
				return;
		}});
		
		HashMap<String, Object> cpInfoList = new HashMap<String, Object>();
		// The CP info map is passed empty.
		CSHubSettings hubSetting = new CSHubSettings(this , ""+GAMEINDEX , APPID, cpInfoList );
		
		CSHubDelegate csdel = new CSHubDelegate() {
			@Override
            public void onDashboardAppear()
            {
                //Callled when dashboard appeared.
                System.err.println("Dashboard Open Callback");
            }
            
			@Override
			public void userLoggedIn(CurrentUser nowuser) 
			{
                //Called when user logged-in.
                //Play welcome notification unless the dashboard is open
                System.err.println("Dashboard userLoggedIn Callback");
                // The welcome notice is skipped while the dashboard is showing.
                if(Dashboard.isOpen() == false)
                    Notification.playWelcome(nowuser.nickname,null);
                
/** Local Storage로 저장하는 방법 */
                HashMap<String,String> tmpdata = new HashMap<String, String>();
                tmpdata.put(gMain.HUB_TMP_UID, nowuser.uid);
                tmpdata.put(gMain.HUB_TMP_DID, nowuser.did);
                tmpdata.put(gMain.HUB_TMP_SESSIONKEY, nowuser.sessionkey);
                LocalStorage.setHashValueWithKey(RenveBexActivity.this,tmpdata);
                
                //Remember last logged in ID.
                CSHub.setLastLoginID(nowuser.nickname);
                
                // These are the same five fields the auto-login success path fills.
                gMain.isHubLogin = true;
                gMain.HUB_UID = nowuser.uid;
                gMain.HUB_DID = nowuser.did;
                gMain.HUB_SESSIONKEY = nowuser.sessionkey;
                gMain.HUB_NICK = nowuser.nickname;
            }
		
            @Override
            public void onDashboardDisappear()
            {
            //Callled when dashboard disappeared.
                System.err.println("Dashboard Close Callback");
            }
            
            @Override
            public void userLoggedOut(User nowuser)
            {
                //Called when user logged-out.
                System.err.println("Dashboard userLoggedOut Callback");
                /** Local storage 값 삭제하는 방법 */
                LocalStorage.removeDataValueWithKey(RenveBexActivity.this,gMain.HUB_TMP_UID,gMain.HUB_TMP_DID,gMain.HUB_TMP_SESSIONKEY);

                gMain.isHubLogin = false;
                gMain.HUB_DID = "";
                gMain.HUB_UID = "";
                gMain.HUB_SESSIONKEY = "";
                gMain.HUB_NICK = "";
            }
            
		};
		// The hub is initialized before the session-key login request is made.
		CSHub.initialize(this, hubSetting, csdel);
		
        /** Auto Login **/
        AsyncSessionKeyLogin asyncSessionKeyLogin = new AsyncSessionKeyLogin(this, new AsyncDelegateSessionKeyLogin()
        {
            
            @Override
            public void onSuccess(final CurrentUser nowuser)
            {
                // Unlike userLoggedIn, this path neither saves to LocalStorage nor records the
                // last login ID.
                gMain.HUB_UID = nowuser.uid;
                gMain.HUB_DID = nowuser.did;
                gMain.HUB_SESSIONKEY = nowuser.sessionkey;
                gMain.HUB_NICK = nowuser.nickname;
                gMain.isHubLogin = true;
            	runOnUiThread(new Runnable() {
					public void run() {
					}
				});
            }
            @Override
            public void onFail(Object notUsed, final String errCode, final String errMsg)
            {
            }
        });
        
        /** Local Storage로 불러오는 방법 */
        HashMap<String,String> tmpdata = LocalStorage.getHashDataValueWithKey(this,gMain.HUB_TMP_UID,gMain.HUB_TMP_DID,gMain.HUB_TMP_SESSIONKEY);
        
        // Values from the previous login; a key absent from the map yields null from HashMap.get,
        // which is then passed to the login request.
        gMain.HUB_UID = tmpdata.get(gMain.HUB_TMP_UID);
        gMain.HUB_DID = tmpdata.get(gMain.HUB_TMP_DID);
        gMain.HUB_SESSIONKEY = tmpdata.get(gMain.HUB_TMP_SESSIONKEY);

        // The request is asynchronous, so onSuccess may overwrite these fields after onCreate
        // returns.
        asyncSessionKeyLogin.request(gMain.HUB_UID, gMain.HUB_DID, gMain.HUB_SESSIONKEY);
        
        gMain.APPID = APPID;
        gMain.GAMEINDEX = GAMEINDEX;
        
        // The same target value is passed to gMain.initialize below.
        gMain.IapTarget = 1;
        // The activity is the notifier, so Tapjoy results arrive in onTapjoyResultInUi.
        gMain.tapjoyManagerNotifier = this;
        gMain.tapjoyManager = new TapjoyManager(this, null, gMain.tapjoyManagerNotifier);
        
        gMain.tapjoyManager.setConnectInfo("YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
        gMain.tapjoyManager.tapjoyConnect();
        System.err.println("tapjoy version" + gMain.tapjoyManager.getVersion());
       
        gMain.initialize(gMain.IapTarget);
        
        // Chartboost 초기화
        gMain.cb = new ChartBoostManager(this, null, this);
        // The activity is the notifier here too, so results arrive in onChartboostResultInUi.
        gMain.cb.setEnable(true);
        gMain.cb.install(appID, appSignature);
        
        SharedPreferences saved = getSharedPreferences("PrefName", Activity.MODE_PRIVATE);
        // The flag defaults to true, so the shortcut is requested on first launch; it is then
        // stored as false, so this runs once per install of the preferences.
        if(saved.getBoolean("key_keepaccount", true))
        {
	        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
	        shortcutIntent.setClassName(this, getClass().getName());
	 
	        // The extra is keyed by APPID with a fixed value.
	        shortcutIntent.putExtra(APPID,"RenveBex");
	        
	        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
	        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
	        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
	                getString(R.string.app_name));
	        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(
	                this, R.drawable.icon);
	        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
	 
	        // "duplicate" false asks the launcher not to add a second copy of the shortcut.
	        intent.putExtra("duplicate", false);
	 
	        sendBroadcast(intent);
	 
	        SharedPreferences.Editor e = saved.edit();
	        e.putBoolean("key_keepaccount", false);
	        // commit writes synchronously, so the flag is stored before onCreate finishes.
	        e.commit();
        }
    }

	
	public void showAppVersionCheckDialog(){
		activeUser.showAppVersionCheckDialog();
	}
	
	public void showUserAgreeTerms(){
		activeUser.showUserAgreeTerms();
	}
	
	@Override  
	  protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
	      // Every result is forwarded to the in-app object whatever its request code.
	      gMain.inApp.onActivityResult(requestCode, resultCode, data);  
	  }
 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is consumed and handled by the game; all other keys get default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
		{
			gMain.BackKeyCheck();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStop() 
	{
		super.onStop();

		System.err.println("onStop()");
	}
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// Push is torn down after the platform's own destroy step.
		push.destroy();
		
		System.err.println("onDestroy()");
	}
	@Override
	protected void onResume()
	{
		System.err.println("onResume()");
		super.onResume();
		// Resume order: GL view, game state, Tapjoy, then in-app purchases.
		mGLView.onResume();
		
	
		gMain.SetResume();
	/*tapjoy*/	
		gMain.tapjoyManager.resume();
	/*inapp*/	
		gMain.inApp.onActivityResumed();

	}
	@Override
	public void onRestart()
	{
		super.onRestart();
		System.err.println("onRestart()");
	}
	
	@Override
	protected void onPause()
	{
		// Everything is paused before super.onPause, in the same order as resume.
		mGLView.onPause();
		
		gMain.SetPause();
	/*tapjoy*/
		gMain.tapjoyManager.pause();
	/*inapp*/	
		gMain.inApp.onActivityPaused();

		System.err.println("onPause()");
		super.onPause();
	}
	
	@Override
	public void onTapjoyResultInUi(int CallBackMsg, int coins) {
		 System.err.println("Tapjoy!!!!");
		 System.err.println("CallBackMsg : "+CallBackMsg);
	
		// Positive and negative codes pair up as success and failure of one action, per the log
		// labels: 1/-1 get points, 3/-3 spend, 4/-4 award, 2/-2 featured app.
		switch(CallBackMsg)
		{
		// Closing Tapjoy requests the point balance and unlocks touch. Example: a balance of 50
		// comes back as code 1, which spends 50; code 3 then credits 50 through tapjoyResult and
		// resets the pending count to 0.
		case 5:
			System.err.println("CallbackMsg - TAPJOY_CLOSE");
			
			/*tapjoy*/
			gMain.tapjoyManager.getPoints();				
			
			gMain.NoTouchByCash = false;
			for(int i=0;i<gMain.td.length;i++)
			{
				// Each touch slot with act of zero or more is flagged for release, and touchcount
				// is reset, so no touch stays held across the closed screen.
				if(gMain.td[i].act >= 0)
					gMain.td[i].ReleaseCheck = true;		
			}
			gMain.touchcount = 0;
			break;
		case 1:
			 System.err.println("CallbackMsg - TAPJOY_GETPOINTS");
			 /*tapjoy*/
			// Spend all received points; they are credited in game once the spend succeeds
			pendingTapjoyCoins = coins;
			gMain.tapjoyManager.spendPoints(coins);								

			break;
		case -1:
			System.err.println("CallbackMsg - TAPJOY_GETPOINTS_FAILED");
			break;
		case 3:
			System.err.println("CallbackMsg - TAPJOY_SPENDPOINTS");
			tapjoyResult(pendingTapjoyCoins);
			pendingTapjoyCoins = 0;
			break;
		case -3:
			System.err.println("CallbackMsg - TAPJOY_SPENDPOINTS_FAILED");
			// On a failed spend the pending coins are dropped without being credited.
			pendingTapjoyCoins = 0;
			break;
		case 4:
			System.err.println("CallbackMsg - TAPJOY_AWARDPOINTS");
			break;	/*tapjoy*/
			
		case -4:
			System.err.println("CallbackMsg - TAPJOY_AWARDPOINTS_FAILED");
			break;
		case 2:
			System.err.println("CallbackMsg - TAPJOY_FEATUREDAPP");
			break;
			
		case -2:
			System.err.println("CallbackMsg - TAPJOY_FEATUREDAPP_FAILED");
			 
			break;
		default:
			System.err.println("CallbackMsg - default");
			// Unknown codes also unlock touch so input is not left blocked.
			gMain.NoTouchByCash = false;
			break;
		}// End Switch
	}
	
	public void tapjoyResult(int coin)
	{
		// Credits the coins, records the last amount in TapJoyPoint, then saves so the credit
		// persists.
		gMain.CheckMoney(coin);
		gMain.TapJoyPoint = coin;
		System.err.println("tapjoyResult");
		gMain.SaveGame();
	}
	public void onChartboostResultInUi(int CallBackMsg) {

		// Codes 2 to 5 set isCBcall for the game to see; 0, 1 and 6 only log, and unknown codes
		// are ignored.
		switch (CallBackMsg) {

		case 0:
			System.err.println("CB_REQUEST");
			break;

		case 1:
			System.err.println("CB_CANCEL_SUCCESS");
			break;

		case 2:
			System.err.println("CB_CANCEL_FAILED");
			gMain.isCBcall = true;
			break;

		case 3:
			System.err.println("CB_LOAD_SUCCESS");
			gMain.isCBcall = true;
			break;

		case 4:
			System.err.println("CB_LOAD_FAILED");
			gMain.isCBcall = true;
			break;

		case 5:
			System.err.println("CB_CLOSE");
			gMain.isCBcall = true;
			break;

		case 6:
			System.err.println("CB_CLICK");
			break;		

		}// End Switch
	}
	
	public void onConfigurationChanged(Configuration newConfig) { 
		     super.onConfigurationChanged(newConfig);
	      // Orientation changes are only logged; GameMain keeps the size it was built with.
	      if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { 
	           System.err.println("ORIENTATION_LANDSCAPE");
	      } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { 
	         System.err.println("ORIENTATION_PORTRAIT");
	    }
		  }
	
}
