package RenveBex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by GameMain.SetResume while the screen is locked: once the user unlocks it
 * (USER_PRESENT), the game resumes as SetResume does on an unlocked screen.
 */
public class MyReceiver extends BroadcastReceiver {
	GameMain gMain;

	public MyReceiver(GameMain gmain) {
		gMain = gmain;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		gMain.ispaused = false;
		if(gMain.mp != null) gMain.PlayBackSnd(gMain.LastBackNum);
		gMain.mContext.unregisterReceiver(this);
	}
}
