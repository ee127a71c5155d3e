package RenveBex;

import android.graphics.Rect;

public class PlayGame {
	
	GameMain gMain;
	ImageProcess im;
	float scy;
	Rect[][] keypad;
	boolean isTutorial;
	ImgStack Pad, PauseImg, EndLine;
	int BestKill;
	int HEIGHT, WIDTH;
	int AirplaneCallFrame;
	boolean AirplaneDraw;
	int MissionClearCount;
	int NewRecordAni;
	int PlayMode;
	int ThisStageBossFind;
	int TutorialNum;
	float comboScale;
	int[][] StartUI;
	int[] GunImageNum;
	ChData ch;
	StageInfo stageinfo;
	
	/**
	 * This method draws the HUD and also advances every per-frame counter, such as the damage
	 * fade, gold easing and slide-ins. Calling it more than once per frame speeds up all of those
	 * animations.
	 */
	public void DrawUI() {  ///////////////////// UI
		// one pad only when aiming is automatic or in play mode 1
		int PadCount = 2;
		if(PlayMode == 1 || ch.AutoTarget) PadCount = 1;
		for(int i = 0; i < PadCount; i++) {
			im.DrawImgS(Pad, 0, keypad[i][0].left, keypad[i][0].top);
			if(PlayMode == 1) im.DrawImgS(Pad, 3, keypad[i][1].left+keypad[i][1].right-Pad.si[i+1].wid/2, keypad[i][1].top+keypad[i][1].bottom-Pad.si[i+1].hei/2);
			else im.DrawImgS(Pad, i+1, keypad[i][1].left+keypad[i][1].right-Pad.si[i+1].wid/2, keypad[i][1].top+keypad[i][1].bottom-Pad.si[i+1].hei/2);
			
			// The knob offset in right/bottom lasts for one frame only, so the knob springs back
			// to the pad centre unless input sets the offset again before the next draw.
			keypad[i][1].bottom = keypad[i][1].right = 0;
			// Tutorial steps 3 and 5 highlight the left pad, and steps 8 and 10 the right pad.
			// They do this by overdrawing it three times at half alpha.
			if(isTutorial == true && ((i == 0 && (TutorialNum == 3 || TutorialNum == 5)) || (i == 1 && (TutorialNum == 8 || TutorialNum == 10)))) {
				im.glColor4f(1.0f,  1.0f, 1.0f, 0.5f);
				im.DrawImgS(Pad, 0, keypad[i][0].left, keypad[i][0].top);
				im.DrawImgS(Pad, 0, keypad[i][0].left, keypad[i][0].top);
				im.DrawImgS(Pad, 0, keypad[i][0].left, keypad[i][0].top);
				im.glColor4f(1.0f,  1.0f, 1.0f, 1.0f);
			}
		}
		if(ch.AutoTarget == true) {
			im.DrawImgS(Pad, 75, keypad[1][0].left+(keypad[1][0].right-Pad.si[75].wid)/2, keypad[1][0].top+(keypad[1][0].bottom-Pad.si[75].hei)/2);
		}
		if(StartUI[0][0] >= 0) {//HP, PowerModeGage
			if(ch.mode == 5) im.DrawImgS(Pad, 70, 0, StartUI[0][1]);
			else im.DrawImgS(Pad, 9, 0, StartUI[0][1]);
			
			if(ch.DamageDelay > 0) {
				// Above 10, image 10 is drawn fully and image 11 fades at 0.1*(DamageDelay-10); at
				// 15 that gives 0.5. At 10 or below, image 10 itself fades.
				if(ch.DamageDelay <= 10) {
					float alp = 0.1f*ch.DamageDelay;
					im.glColor4f(alp,  alp,  alp,  alp);
				}
				im.DrawImgS(Pad, 10, 0, StartUI[0][1]);
				if(ch.DamageDelay > 10) {
					float alp = 0.1f*(ch.DamageDelay-10);
					im.glColor4f(alp,  alp,  alp,  alp);
					im.DrawImgS(Pad, 11, 0, StartUI[0][1]);
				}
				im.glColor4f(1.0f,  1.0f, 1.0f, 1.0f);
				ch.DamageDelay--;
			}
			im.DrawImgS(Pad, 8, 0, StartUI[0][1]);
			
			if(ch.hp[0] > 0) {
				// Multiplying before dividing keeps integer precision; for example, width 200 at
				// 30/120 HP gives 50. ch.hp[1] must be nonzero.
				int gap = Pad.si[12].wid*ch.hp[0]/ch.hp[1];
				im.DrawImgS(Pad, 12, 216, StartUI[0][1]+18, 0, 0, gap, Pad.si[12].hei); // hp的底圖
				if(ch.hp[2] > 0) { // 被打到的幻影
					// The alpha is 0.05 per remaining frame, so a value of 20 or more is fully
					// opaque.
					float alp = 0.05f*ch.hp[2];
					im.glColor4f(alp,  alp,  alp,  alp);
					im.DrawImgS(Pad, 38, 216, StartUI[0][1]+18, 0, 0, gap, Pad.si[38].hei);
					im.glColor4f(1.0f,  1.0f, 1.0f, 1.0f);
					ch.hp[2]--;
				}
				if(InCarMode() || ch.mode == 1) {// car mode
					gap = Pad.si[13].wid*ch.carhp[0]/ch.carhp[1];
				}
				else {// not car
					gap = (int)(Pad.si[13].wid*ch.PowerModeGage[0]/ch.PowerModeGage[1]);
				}
				im.DrawImgS(Pad, 13, 213, StartUI[0][1]+29, 0, 0, gap, Pad.si[13].hei); // PowerModeGage/carhp的底圖
				if(ch.PowerModeGage[2] > 0) {// 被打到的幻影
					float alp = 0.05f*ch.PowerModeGage[2];
					im.glColor4f(alp,  alp,  alp,  alp);
					im.DrawImgS(Pad, 39, 213, StartUI[0][1]+29, 0, 0, gap, Pad.si[39].hei);
					im.glColor4f(1.0f,  1.0f, 1.0f, 1.0f);
					ch.PowerModeGage[2] -= 1;
				}
			}
			
			if(StartUI[0][1] < 0) {
				StartUI[0][1] += 10;
				// The panels slide in as a chain: the HP bar reaching -20 starts the rank bar at
				// 140, and that bar reaching 20 starts the gold bar at 320. These are equality
				// tests, so start offsets must stay multiples of 10, or the next panel never
				// appears.
				if(StartUI[0][1] == -20) {
					StartUI[1][0] = 0;
					StartUI[1][1] = 140;
				}
			}
		}
		if(StartUI[2][0] >= 0) {// Gold, Combo
			im.DrawImgS(Pad, 14, WIDTH-Pad.si[14].wid+StartUI[2][1], 0);
			im.SetColor(255, 255, 255);
			im.DrawNum(StartUI[2][1]+765, 10, ch.golddisplay, Pad, 28, 0, 0, 9);
			if(ch.golddisplay < ch.gold) {
				// The displayed value closes a fifth of the gap per frame while the gap exceeds 5,
				// then steps by 1, so it never overshoots. A gap of 100 adds 20.
				if (ch.gold-ch.golddisplay > 5) ch.golddisplay += (ch.gold-ch.golddisplay)/5;
				else ch.golddisplay++;
			}
			if(ch.combocount > 1 || ch.combochange != 0) {
				if(ch.combocount > 1 && ch.combodisplay < ch.combocount) {ch.combodisplay++; comboScale = 2;}
				float x = StartUI[2][1]+724;
				if (Math.abs(ch.combochange) == 3) x += 30;
				else if (Math.abs(ch.combochange) == 2) x += 5;
				else if (Math.abs(ch.combochange) == 1) x += 5;
				
				im.DrawImgS(PauseImg, 52, x, 45);
				 
				if(ch.combodisplay < 20) {
					//draw ten, ones
					if(ch.combodisplay-1 >= 10) im.DrawImgSScale(PauseImg, (ch.combodisplay-1)/10+54, 72-PauseImg.si[(ch.combodisplay-1)%10+54].wid-PauseImg.si[(ch.combodisplay-1)/10+54].wid+x - (PauseImg.si[(ch.combodisplay-1)/10+54].wid*comboScale- PauseImg.si[(ch.combodisplay-1)/10+54].wid)/2, 54-(PauseImg.si[(ch.combodisplay-1)/10+54].hei*comboScale-PauseImg.si[(ch.combodisplay-1)/10+54].hei)/2, comboScale);
					im.DrawImgSScale(PauseImg, (ch.combodisplay-1)%10+54, 72-PauseImg.si[(ch.combodisplay-1)%10+54].wid+x - (PauseImg.si[(ch.combodisplay-1)%10+54].wid*comboScale- PauseImg.si[(ch.combodisplay-1)%10+54].wid)/2, 54-(PauseImg.si[(ch.combodisplay-1)%10+54].hei*comboScale-PauseImg.si[(ch.combodisplay-1)%10+54].hei)/2, comboScale);
				}
				else im.DrawImgSScale(PauseImg, 66, 18+x - (PauseImg.si[66].wid*comboScale- PauseImg.si[66].wid)/2, 55-(PauseImg.si[66].hei*comboScale-PauseImg.si[66].hei)/2, comboScale);
				
				im.glColor4f(1.0f,  228/255.0f, 0.0f, 1.0f);
				// The bonus is (combodisplay/5+1)*10; for example, 7 gives 20, capped at 50 from
				// 20 upward.
				if(ch.combodisplay < 20) im.DrawNum(215+x, 67, (ch.combodisplay/5+1)*10, PauseImg, 54, 10, 0,0);
				else im.DrawNum(215+x, 67, 50, PauseImg, 54, 10, 0,0);
				
				if(ch.combodelay > 0) {
					// This maps 0..180 frames onto a 68 px bar; 90 gives 34.
					int gap = ch.combodelay*68/180;
					im.DrawImgS(PauseImg, 53, 774, 77, gap, 3);
				}
				if(ch.combochange > 0) ch.combochange--;
				else if(ch.combochange < 0) {
					ch.combochange--;
					if(ch.combochange <= -4) ch.combochange = 0;
				}
				if(comboScale > 1.0f) comboScale-=0.1f;
			}
			
			if(StartUI[2][1] > 0) StartUI[2][1] -= 20;
		}
		if(StartUI[1][0] >= 0) {// Rank, Kill
			float x = (WIDTH-Pad.si[16].wid)/2;
			float y = HEIGHT-Pad.si[16].hei+StartUI[1][1];
			im.DrawImgS(Pad, 16, x, y); // bottom floor
			
			if(ch.RankChangeFrame > 0) {
				float alp = 1.0f+0.1f*ch.RankChangeFrame;
				x = 354-(Pad.si[ch.NowRank+40].wid*alp-Pad.si[ch.NowRank+40].wid)/2;
				y += 31-(Pad.si[ch.NowRank+40].hei*alp-Pad.si[ch.NowRank+40].hei)/2;
				im.DrawImgSScale(Pad, ch.NowRank+40, x, y, alp);
				ch.RankChangeFrame--;
				// y was changed for the scaled rank image and is restored here for the rows below.
				y = HEIGHT-Pad.si[16].hei+StartUI[1][1];
			}
			else im.DrawImgS(Pad, ch.NowRank+40, 354, y+31);
			im.SetColor(87, 215, 255);
			im.glColor4ub(87, 215, 255, 255);
			im.DrawNum(452, y+40, ch.NowKill, Pad, 44, 0, 0, 3);
			// ch.NowRank indexes RankData only below 3.
			if(ch.NowRank < 3) { // shrink and rise up
				im.SetColor(237, 70, 70);
				im.glColor4ub(237, 70, 70, 255);
				im.DrawNum(532, y+45, ch.DisplayKill, Pad, 18, 0, 0, 3);
				if(ch.DisplayKill < ch.RankData[ch.NowRank]) {
					if (ch.DisplayKill < ch.RankData[ch.NowRank]-5) ch.DisplayKill += (ch.RankData[ch.NowRank]-ch.DisplayKill)/5;
					else ch.DisplayKill++;
				}
				im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			}
			else {
				im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
				im.DrawImgS(Pad, 15, 536, y+43);
			}
			// The marker moves along 414 px in proportion to stage progress; half done gives 207.
			int gap = (int)(414.0f*stageinfo.finish[0]/stageinfo.finish[1]);
			im.DrawImgS(Pad, 17, 261+gap, y+64);
			//gun
			if(ch.changegunframe == 0) {//common
				im.glColor4f(0.2f,  0.2f,  0.2f,  0.2f);
				im.DrawImgS(EndLine, GunImageNum[ch.equipgunnum]+33, 624, StartUI[1][1]+452);
				im.glColor4f(1.0f,  1.0f, 1.0f, 1.0f);
				im.DrawImgS(EndLine, GunImageNum[ch.gunnum]+33, 610, StartUI[1][1]+472);
			}
			else {
				if(ch.changegunframe > 5) {
					int gap1 = (11-ch.changegunframe)*6;
					float xgap = (float) (1.4*(11-ch.changegunframe));
					float ygap = (float) (2*(11-ch.changegunframe));
					float alp = 0.2f*(10-ch.changegunframe);
					im.glColor4f(alp,  alp,  alp,  alp);
					im.DrawImgS(EndLine, GunImageNum[ch.gunnum]+33, 624-gap1/2-xgap, 452+gap1+StartUI[1][1]+ygap);
					im.glColor4f(1.0f,  1.0f, 1.0f, 1.0f);
					im.DrawImgS(EndLine, GunImageNum[ch.equipgunnum]+33, 610+gap1/2+xgap, 472-gap1-StartUI[1][1]-ygap);
				}
				else {
					int gap1 = 30-(6-ch.changegunframe)*6;
					float xgap = (float) (1.4*(11-ch.changegunframe));
					float ygap = (float) (2*(11-ch.changegunframe));
					float alp = 1.2f-0.2f*(5-ch.changegunframe);
					im.glColor4f(alp,  alp,  alp,  alp);
					im.DrawImgS(EndLine, GunImageNum[ch.equipgunnum]+33, 610+gap1/2+xgap, 472-gap1+StartUI[1][1]-ygap);
					im.glColor4f(1.0f,  1.0f, 1.0f, 1.0f);
					im.DrawImgS(EndLine, GunImageNum[ch.gunnum]+33, 624-gap1/2-xgap, 452+gap1+StartUI[1][1]+ygap);
				}
				ch.changegunframe--;
			}
			im.DrawNum(580, StartUI[1][1]+561, BestKill, Pad, 93, 10, 2, 0);
			if(NewRecordAni >= 0) { // score ani
				// From 160 to 179 the badge fades at 0.05*(180-NewRecordAni). At 180 the value
				// becomes -10, which stops the animation.
				if(NewRecordAni >= 160) {
					float alp = 0.05f*(180-NewRecordAni);
					im.glColor4f(alp,  alp,  alp,  alp);
				}
				switch (NewRecordAni) {
				case 0:case 1:
					im.DrawImgS(Pad, 103, 388, (float) (558));
					break;
				case 2:case 3:
					im.DrawImgS(Pad, 103, 388, (float) (520));
					break;
				case 4:case 5:
					im.DrawImgS(Pad, 103, 388, (float) (510));
					break;
				case 6:case 7:case 8:case 9:
					im.DrawImgS(Pad, 103, 388, (float) (505));
					break;
				case 10:case 11:
					im.DrawImgS(Pad, 103, 388, (float) (509));
					break;
				case 12:case 13:
					im.DrawImgS(Pad, 103, 388, (float) (520));
					break;
				case 14:case 15:
					im.DrawImgS(Pad, 103, 388, (float) (512));
					break;
				default:
					im.DrawImgS(Pad, 103, 388, (float) (518));
					break;
				}
				if(NewRecordAni >= 160) im.glColor4f(1.0f,  1.0f, 1.0f, 1.0f);
				NewRecordAni++;
				if(NewRecordAni >=180 ) NewRecordAni = -10;
			}
			//end shrink and rise up
			if(StartUI[1][1] > 0) {
				StartUI[1][1] -= 10;
				if(StartUI[1][1] == 20) {
					StartUI[2][0] = 0;
					StartUI[2][1] = 320;
				}
			}
		}
		if(!InCarMode()) {//airplane call
			if(ch.BoomCount <= 0) im.glColor4f(0.3f,  0.3f,  0.3f,  0.3f);
			im.DrawImgS(Pad, 81, AirplaneCallFrame+839, 300);
			if(ch.BoomCount >= 1000) {
				// Digit images start at 82, and each digit is centred in a 20 px cell. Only the
				// last four digits of BoomCount are shown.
				im.DrawImgS(Pad, ch.BoomCount%10000/1000+82, AirplaneCallFrame+894-60+(20-Pad.si[ch.BoomCount%10000/1000+82].wid)/2, 364);
			}
			if(ch.BoomCount >= 100) {im.DrawImgS(Pad, ch.BoomCount%1000/100+82, AirplaneCallFrame+894-40+(20-Pad.si[ch.BoomCount%1000/100+82].wid)/2, 364);}
			if(ch.BoomCount >= 10) {im.DrawImgS(Pad, ch.BoomCount%100/10+82, AirplaneCallFrame+894-20+(20-Pad.si[ch.BoomCount%100/10+82].wid)/2, 364);}
			im.DrawImgS(Pad, ch.BoomCount%10+82, AirplaneCallFrame+894+(20-Pad.si[ch.BoomCount%10+82].wid)/2, 364);
			if(ch.BoomCount <= 0) im.glColor4f(1.0f,  1.0f,  1.0f,  1.0f);
			if(AirplaneDraw == false && AirplaneCallFrame > 0) AirplaneCallFrame -= 20;
			else if(AirplaneDraw == true && AirplaneCallFrame < 140) AirplaneCallFrame += 20;
		}
		if(MissionClearCount > 0) {
			DrawMissionClear();
		}
		if(ThisStageBossFind > 0) {
			// Above 60 the banner slides in at 70 px per frame, from 11 to 60 it holds at 125, and
			// for the last 10 frames it slides out.
			if (ThisStageBossFind > 60) im.DrawImgSScale(gMain.DefaultAwardImg, 6, 125+(ThisStageBossFind-60)*70, 246, 2);
			else if (ThisStageBossFind > 10) im.DrawImgSScale(gMain.DefaultAwardImg, 6, 125, 246, 2);
			else im.DrawImgSScale(gMain.DefaultAwardImg, 6, 125-(10-ThisStageBossFind)*70, 246, 2);
			ThisStageBossFind--;
		}
		// scroll the view vertically to follow the character
		if(scy > 0 && (ch.y-scy) < HEIGHT/2+30) scy -= 0.5+(HEIGHT/2+30-(ch.y-scy))/40.0f; 
		else if(scy < 800-HEIGHT && (ch.y-scy) >= HEIGHT/2+50) scy += 0.5+((ch.y-scy)-(HEIGHT/2+50))/50.0f; 
		// scy is clamped to 0..800-HEIGHT.
		if(scy < 0) scy = 0;
		else if(scy > 800-HEIGHT) scy =  800-HEIGHT;
	}
}
