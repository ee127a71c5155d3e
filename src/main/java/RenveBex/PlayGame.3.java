package RenveBex;

/**
 * Pause overlay, mob image loading and mission checks for one play session. PauseY[0] is the top
 * panel's y and PauseY[1] the bottom panel's; both slide 167 px between hidden and shown.
 */
public class PlayGame {
	
	GameMain gMain;
	ImageProcess im;
	FontManager fm;
	
	int WIDTH;
	
	int HEIGHT;
	int PlayState;
	
	int PlayFrame;

	int mobcount;
	
	int bonusmobcount;
	ActionController [] mobact;
	
	boolean CarEffectSnd;
	
	boolean ThiefKill;
	
	boolean isTutorial;
	
	ChData ch;
	StageInfo stageinfo;
	ImgStack Mon4Effect;
	ImgStack Mon5Effect;
	
	ImgStack PauseImg;
	float PauseY[];
	int PauseState;
	
	static final int STATE_PAUSE_OPEN = 0;
	
	static final int STATE_PAUSE	 = 1;
	static final int STATE_PAUSE_OUT = 100;	
	
	int PauseFrame;
	float PauseMovePower;

	int CarEffectSndID;
	int PlayStateLast;
	int PauseCapNum;
	
	/**
	 * Marks every filled slot whose count has reached its target as state 1 and raises
	 * ClearMission. Slots in state 2 are left alone, and once ClearMission is set no further slot
	 * is checked on later calls.
	 */
	public void CheckedMission()
	{
		if(ch.ClearMission == false)
		{
			for(int i=0;i<4;i++)
			{
				if(ch.mission[i].kind >= 0)
				{
					if(ch.mission[i].state <= 1)
					{
						if(ch.mission[i].nowcount >= ch.mission[i].targetcount)
						{
							ch.mission[i].state = 1;
							ch.ClearMission = true;
						}
					}
				}
			}
		}
	}

	final static int STATE_PAUSE_SHOW		= 10;
	final static int STATE_PAUSE_SHOW_WAIT	= 11;
	final static int STATE_PAUSE_HIDE		= 20;
	
	final static int STATE_PAUSE_EXIT	= 30;
	
	ImgStack Pad;
	
	public void MobSet()
	{
		int mobnum = 0;
		int mobbyimgnum = 0;
		ImgStack mobimg = null;
		int id = 0;
		
		mobcount = 0;
		bonusmobcount = 0;
		// Each stage entry loads the image stack of its image index. When several entries share an
		// index, that stack is loaded again.
		for(int i=0;i<stageinfo.mobcount;i++)
		{
			
			mobnum = stageinfo.mobnum[i]; 
			mobbyimgnum = MobDefaultData.mob_by_image[mobnum];
			
			switch(mobbyimgnum)
			{
			case 0: id = R.raw.mon00; break;
			case 1: id = R.raw.mon01; break;
			case 2: id = R.raw.mon02; break;
			case 3: id = R.raw.mon03; break;
			case 4: id = R.raw.mon04; break;
			case 5: id = R.raw.mon05; break;
			case 6: id = R.raw.mon06; break;
			case 7: id = R.raw.mon07; break;
			case 8: id = R.raw.mon08; break;
			case 9: id = R.raw.mon09; break;
			case 10: id = R.raw.mon10; break;
			case 11: id = R.raw.mon11; break;
			case 12: id = R.raw.mon12; break;
			case 13: id = R.raw.mon13; break;
			case 14: id = R.raw.mon14; break;
			case 15: id = R.raw.mon15; break;
			case 16: id = R.raw.mon16; break;
			case 17: id = R.raw.mon17; break;
			case 18: id = R.raw.mon18; break;
			case 19: id = R.raw.mon19; break;
			case 20: id = R.raw.mon20; break;
			case 21: id = R.raw.mon21; break;
			}
			
			mobimg = MobImage[mobbyimgnum];
			im.LoadImgStackPlusGray(mobimg, id);
			
			if(mobbyimgnum == 4)
			{
				im.LoadImgStackPlusGray(Mon4Effect, R.raw.ef_mon04);
			}
			else if(mobbyimgnum == 5)
			{
				im.LoadImgStackPlusGray(Mon5Effect, R.raw.ef_mon05);
			}
			else 
			{
				// Mob number 20 also needs the stack at mob_by_image[8].
				if(stageinfo.mobnum[i] == 20)
				{
					mobbyimgnum = 8;
					mobnum = MobDefaultData.mob_by_image[mobbyimgnum];
										
					switch(mobnum)
					{
					case 0: id = R.raw.mon00; break;
					case 1: id = R.raw.mon01; break;
					case 2: id = R.raw.mon02; break;
					case 3: id = R.raw.mon03; break;
					case 4: id = R.raw.mon04; break;
					case 5: id = R.raw.mon05; break;
					case 6: id = R.raw.mon06; break;
					case 7: id = R.raw.mon07; break;
					case 8: id = R.raw.mon08; break;
					case 9: id = R.raw.mon09; break;
					case 10: id = R.raw.mon10; break;
					case 11: id = R.raw.mon11; break;
					case 12: id = R.raw.mon12; break;
					case 13: id = R.raw.mon13; break;
					case 14: id = R.raw.mon14; break;
					case 15: id = R.raw.mon15; break;
					case 16: id = R.raw.mon16; break;
					case 17: id = R.raw.mon17; break;
					case 18: id = R.raw.mon18; break;
					case 19: id = R.raw.mon19; break;
					case 20: id = R.raw.mon20; break;
					case 21: id = R.raw.mon21; break;
					}

					im.LoadImgStackPlusGray(MobImage[MobDefaultData.mob_by_image[8]], id);
				}
			}
		}
		
		// Image 21 is loaded on every stage, whatever the stage list holds.
		im.LoadImgStackPlusGray(MobImage[21], R.raw.mon21);
		
		// Resets the insert position to a point far off screen.
		insertMobXY[0] = insertMobXY[1] = -10000;
	}
	
	/**
	 * Calling this while already paused only snaps both panels fully open. The state at pause time
	 * is kept so STATE_PAUSE_OUT can restore it.
	 */
	public void SetPause(boolean animation, boolean EffectSndStop)
	{
		// PlayState 3 is the paused play state
		if((PlayState != 3) && (!isTutorial))
		{	
			PlayStateLast = PlayState;
			PlayState = 3;
			PauseFrame = 0;
			PauseCapNum = 0;
			if(animation)
			{	
				PauseState = STATE_PAUSE_OPEN;
				PauseY[0] = -167;
				PauseY[1] = HEIGHT;
				PauseMovePower = 50.0f;
			}
			else
			{
				PauseY[0] = 0;
				PauseY[1] = (HEIGHT-167);
				PauseState = STATE_PAUSE;
			}
			
			// The car sound stops while paused; STATE_PAUSE_OUT turns CarEffectSnd back on if
			// still in car mode.
			gMain.StopEffectSnd(22);
			CarEffectSndID = -1;
		}
		else if(PlayState == 3)
		{
			PauseY[0] = 0;
			PauseY[1] = (HEIGHT-167);
		}
	}
	

	
	public void DrawPauseClass()
	{
		im.DrawImgS(PauseImg, 12, 29, 105);
		im.DrawImgS(PauseImg, 13, 309, 187);
		im.DrawImgS(gMain.pMap.ClassImg, ch.NowClass, 
				207 - gMain.pMap.ClassImg.si[ch.NowClass].cx, 45-gMain.pMap.ClassImg.si[ch.NowClass].cy);
		
		fm.SetFontSize(26);
		
		// Filled slots must come first, because the first slot with kind < 0 ends the list. Rows
		// are 64 px apart.
		for(int i=0;i<4;i++)
		{
			if(ch.mission[i].kind < 0)
			{
				break;
			}

			if(ch.mission[i].state == 2)
			{
				im.DrawImgS(PauseImg, 15, 226, 242 + i*64);
				im.DrawImgS(PauseImg, 16, 216, 233 + i*64);
			}
			else
			{
				im.DrawImgS(PauseImg, 14, 226, 242 + i*64);
			}
			
			String TempStr = ch.mission[i].ment;
			TempStr += " "; 
			TempStr += ch.mission[i].nowcount;
			TempStr += "/";
			TempStr += ch.mission[i].targetcount;
			
			if(ch.mission[i].state == 0)
			{
				fm.SetFontColor(141, 141, 141);
			}
			else
			{
				fm.SetFontColor(254, 202, 24);
			}

			fm.DrawStr(TempStr, 286, 245+ i*64, 0);
			
		}
		
		fm.SetFontColor(255, 255, 255);
		
		fm.SetFontSize(42);
		String daystr = (ch.ChoiceStage+1) + " DAY";
		fm.DrawStr(daystr, 928, 111, 10);
		
		fm.SetFontColor(255, 186, 0);
		
		fm.SetFontSize(24);
		
		// Option[5] picks the language, 0 to 4; any other value draws no label.
		switch(gMain.Option[5])
		{
		case 0: fm.DrawStr("진급 보너스", WIDTH/2, 520, 20); break;
		case 1: fm.DrawStr("Promotion Bonus", WIDTH/2, 520, 20); break;
		case 2: fm.DrawStr("晋升奖励", WIDTH/2, 520, 20); break;
		case 3: fm.DrawStr("晉升獎勵", WIDTH/2, 520, 20); break;
		case 4: fm.DrawStr("ランクアップボーナス", WIDTH/2, 520, 20); break;
		}
		
		// Width of the whole row, icon plus 5 px gap plus digits, so that StartX centres it.
		int NumW = im.GetNumWidth(gMain.pMap.MissionBonus, Pad, 28,  2) + gMain.pMap.ClassImg.si[20].wid + 5;
		
		float StartX = (WIDTH-NumW)/2;
		float Yprint = 553;
		
		im.DrawImgS(gMain.pMap.ClassImg, 20, StartX, Yprint);
		
		StartX += gMain.pMap.ClassImg.si[20].wid + 5;
		
		im.DrawNumNoneChangeAlhpa((int)StartX, 560, gMain.pMap.MissionBonus, Pad, 28, 0, 2, 0);
	}
	
	public void DrawPause()
	{
		int XPrint = 0;
		int movepower = 48;

		im.DrawImgSScale(PauseImg, 11, 0, 0, 10, 1);
		
		if(PauseState == STATE_PAUSE_OPEN)
		{
			// Fades in over about 15 frames (0.066 * 15 ≈ 0.99).
			float alphaper = (float)(0.066*PauseFrame);
			im.glColor4f(alphaper, alphaper, alphaper, alphaper);
			
			DrawPauseClass();
			im.glColor4f(1, 1, 1, 1);
		}
		else if(PauseState == STATE_PAUSE_OUT)
		{
			float alphaper = (float)(1.0-0.066*PauseFrame);
			im.glColor4f(alphaper, alphaper, alphaper, alphaper);
			
			DrawPauseClass();
			im.glColor4f(1, 1, 1, 1);
		}
		else
		{
			DrawPauseClass();
		}
		
		im.DrawImgS(PauseImg, 0, 0, PauseY[0]);
		
		for(int i=0;i<3;i++)
		{
			XPrint = 96 * i + 614;
			
			// Icon 0 is always shown when the device cannot vibrate; otherwise an option of 0
			// hides its icon.
			if((i == 0) && (!gMain.CanVib))
			{
				im.DrawImgS(PauseImg, i+1, XPrint, 10 + PauseY[0]);
			}
			else
			{
				if(gMain.Option[i] == 0)
				{
					continue;
				}
				
				im.DrawImgS(PauseImg, i+1, XPrint, 10 + PauseY[0]);
			}
		}
		
		im.DrawImgS(PauseImg, 4, 0, 47 + PauseY[1]);
		
		switch(PauseCapNum)
		{
		case 1: im.DrawImgS(PauseImg, 8, 0, -73 + PauseY[1]); break;
		case 2: im.DrawImgS(PauseImg, 9, -2, -120 + PauseY[1]); break;
		}
		
		if(PauseState == STATE_PAUSE_EXIT)
		{
			im.DrawImgS(PauseImg, 6, 36, 27 + PauseY[1]);	
		}
		else
		{		
			im.DrawImgS(PauseImg, 5, 36, 10 + PauseY[1]);
		}
		
		switch(PauseCapNum)
		{	
		case 0: im.DrawImgS(PauseImg, 7, 25, 0 + PauseY[1]); break;
		}

		switch(PauseState)
		{
		case 0:
			PauseY[0] += PauseMovePower;
			PauseY[1] -= PauseMovePower;
			// Steps shrink 50, 35, 24.5 and so on. Their sum never passes 50 / 0.3 ≈ 166.7 < 167,
			// so without the 1 px floor PauseY[0] would never reach 0.
			PauseMovePower *= 0.7f;
				
			if(PauseMovePower < 1.0f)
			{
				PauseMovePower = 1.0f; 
			}
			
			PauseFrame++;
			
			if(PauseY[0] >= 0)
			{
				PauseState = STATE_PAUSE;
				PauseFrame = 0;
			}
			break;
		case STATE_PAUSE:
			break;
		case 10:
			// The caption counter rises to 2 during the first two frames. The box grows over 7
			// frames, from 0 to 0.188 * 6 ≈ 1.13 scale.
			if(PauseCapNum < 2)
			{
				PauseCapNum++;
			}
			
			im.DrawImgSScale(PauseImg, 10, 88+(PauseFrame*15), 475, 0.188f*PauseFrame, 1);
			
			PauseFrame++;
			
			if(PauseFrame > 6)
			{
				PauseFrame = 0;
				PauseState = STATE_PAUSE_SHOW_WAIT;
			}
			break;
		case STATE_PAUSE_SHOW_WAIT:
			im.DrawImgS(PauseImg, 10, 253, 475);
			
			fm.SetFontSize(28);
			fm.SetFontColor(0, 0, 0);
			
			switch(gMain.Option[5])
			{
			case 0: fm.DrawStrWid("포기를 하게되면 획득한 금화의 -80% 패널티가 적용됩니다.", 570, 530, 400, 20); break;
			case 1: fm.DrawStrWid("If you give up, you will get -80% penalty for earned gold.", 570, 530, 410, 20); break;
			case 2: fm.DrawStrWid("如果放弃，将会损失当前关卡中所获得金币的80%。", 570, 530, 400, 20); break;
			case 3: fm.DrawStrWid("如果放棄，將會損失當前關卡中所獲得金幣的80%。", 570, 530, 400, 20); break;
			case 4: fm.DrawStrWid("放棄すると、獲得ゴールドの80%が失われます。", 570, 530, 400, 20); break;
			}
			break;
		case STATE_PAUSE_HIDE:
			im.DrawImgSScale(PauseImg, 10, 253-(PauseFrame*15), 475, 1.0f-0.188f*PauseFrame, 1);
			
			// After frame 3 the caption steps back down. The box shrinks over 6 frames to 1 -
			// 0.188 * 5 = 0.06 scale.
			if(PauseFrame > 2)
			{
				if(PauseCapNum > 0)
				{
					PauseCapNum--;
				}
			}

			PauseFrame++;
			
			if(PauseFrame > 5)
			{
				PauseFrame = 0;
				PauseState = STATE_PAUSE;
			}
			break;
		case STATE_PAUSE_EXIT:	
			// PlayFrame drives the wipe, which moves 48 px left per frame.
			im.DrawImgSScale(gMain.SwitchEffectImg, 0, WIDTH - (PlayFrame*movepower), 0, 
					4.2f);
			im.DrawImgSScale(gMain.SwitchEffectImg, 2, 
					WIDTH + gMain.SwitchEffectImg.si[0].wid*4 - (PlayFrame*movepower) - 5, -5, 
					10.5f);
			
			PlayFrame++;
			
			// The text appears once the wipe's right edge is within one step of the left border.
			if(WIDTH - (PlayFrame * movepower) + (gMain.SwitchEffectImg.si[0].wid*4) <= movepower)
			{
				fm.SetFontColor(255, 255, 255);
				fm.SetFontSize(32);
				switch(gMain.Option[5])
				{
				case 0: fm.DrawStr("결과 처리중...", WIDTH-40, HEIGHT-60, 10); break;
				case 1: fm.DrawStr("Processing results...", WIDTH-40, HEIGHT-60, 10); break;
				case 2: fm.DrawStr("结果处理中...", WIDTH-40, HEIGHT-60, 10); break;
				case 3: fm.DrawStr("結果處理中...", WIDTH-40, HEIGHT-60, 10); break;
				case 4: fm.DrawStr("結果を処理しています...", WIDTH-40, HEIGHT-60, 10); break;
				}
			}
			
			if(WIDTH - (PlayFrame*movepower) + (gMain.SwitchEffectImg.si[0].wid*4) <= 0)
			{
				DeleteGame();

				ThiefKill = false;
		        gMain.SetMap();
		        gMain.pMap.MapState = 2;
				gMain.pMap.ScoreFrame = 0;
				gMain.pMap.ScoreMode = 2;
				gMain.pMap.MapLoadingMent = 1;
				gMain.gameloadingpause = false;
				
				// Reset so the next pause opens with its animation.
				PauseState = STATE_PAUSE_OPEN;
			}
			break;
		case STATE_PAUSE_OUT:			
			PauseY[0] -= PauseMovePower;
			PauseY[1] += PauseMovePower;
			// Steps grow by 15% per frame. PauseState stays here until SetPause sets it again.
			PauseMovePower *= 1.15f;
				
			if(PauseMovePower < 1.0f)
			{
				PauseMovePower = 1.0f; 
			}
			
			PauseFrame++;
			
			if(PauseY[0] <= -167)
			{		    
				PlayState = PlayStateLast;
				if(InCarMode())
				{
					CarEffectSnd = true;
				}
			}
			break;
		}
	}
	
    /**
     * A slot is free when its framecount is 0 or less. Only the first 40 slots are searched, and
     * -1 means all of them are busy.
     */
    public int GetEmptyActNum()
    {
    	for(int i=0;i<40;i++)
    	{
    		if(mobact[i].framecount <= 0)
    		{
    			return i;
    		}
    	}
    	
    	return -1;
    }
    
    ImgStack MobImage[];  
    
    float [] insertMobXY;
}
