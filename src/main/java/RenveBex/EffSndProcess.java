/*
 * Plays effect sounds with one MediaPlayer per raw resource, on consecutive IDs from R.raw.dual40;
 * Set must run before Play or Stop, and UnSet releases them. Play counts starts in NowFrameStream,
 * zeroed in Set, refusing new ones beyond MAX_STREAM_COUNT. A start sets PlaySnd to 3; a playing
 * sound is only rewound when its PlaySnd is 0.
 */
package RenveBex;

import android.content.Context;
import android.media.MediaPlayer;

public class EffSndProcess {
	Context mContext;
	GameMain gMain;
	final int MAX_STREAM_COUNT = 2;
	final int MAX_EFFSND_COUNT = 49;
	MediaPlayer[] mp;
	boolean isLive;
	int[] PlaySnd;
	int NowFrameStream,PlaySndCheck;
	
	public EffSndProcess(GameMain gmain)
	{
		gMain = gmain;
		mContext = gMain.mContext;
		PlaySndCheck = -1;
		isLive = true;
	}
	
	public void Set()
	{
		mp = new MediaPlayer[MAX_EFFSND_COUNT];
		for(int i=0;i<mp.length;i++)
		{
			mp[i] = MediaPlayer.create(mContext, R.raw.dual40+i);
		}
		PlaySnd = new int[MAX_EFFSND_COUNT];
		for(int i=0;i<PlaySnd.length;i++)
		{
			PlaySnd[i]=0;
		}
		NowFrameStream = 0;
	}
	
	public void UnSet()
	{
		AllStop();
		for(int i=0;i<mp.length;i++)
		{
			mp[i].release();
			mp[i] = null;
		}
		
		mp = null;
	}
	
	public boolean Play(int num,float vol,float rate,boolean loop)
	{
		boolean ret = false;
		
		if(mp[num].isPlaying())
		{
			if(PlaySnd[num]>0)
				return ret;
			else
				mp[num].seekTo(0);
		}
		else
		{
			NowFrameStream++;
			if(NowFrameStream>MAX_STREAM_COUNT)
				return ret;
			else
			{
				mp[num].setVolume(vol, vol);
				mp[num].setLooping(loop);
				mp[num].start();
				PlaySnd[num] = 3;
			}
		}
		return true;
	}
	
	public void Stop(int num)
	{
		if(mp[num].isPlaying())
		{
			mp[num].seekTo(0);
			mp[num].stop();
			try {
				// A stopped player must be prepared before reuse; on failure it is replaced.
				mp[num].prepare();
			} catch (Exception e) {
				mp[num].release();
				mp[num] = MediaPlayer.create(mContext, R.raw.dual40+num);
			}
		}
	}
	
	public void AllStop()
	{
		for(int i=0;i<MAX_EFFSND_COUNT;i++)
		{
			Stop(i);
		}
	}
}
