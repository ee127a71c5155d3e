package RenveBex;

import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

public class PlayGame {

	int PlayState, PlayMode;
	int PlayFrame, SetupCount;
	int StartAnimation;
	float scy;
	boolean ThiefKill, NextThief, DrawStartImage, ThisStageBossCheck;
	int ThisStageBossFind;
	Rect[][] keypad;
	ImgStack[] GunImage;
	ImgStack[] MobImage;
	ImgStack[] DrumTong;
	int BestKill, ThiefKillAni;
	int[] StartImageState;
	float[][] StartImageXY;
	int[][] StartImageAngle, StartUI;
	ActionController[] mobact;
	int[] MissionClearNum;
	int MissionClearDelay, MissionClearCount, NewRecordAni;
	int[] ZombieSnd;
	int[] LaserEffNum;
	int LaserNum;
	ImgStack ItemImg1;
	boolean ThisStageInCar, Setuping, isTutorial;
	int TutorialNum, TutorialDelay, AirplaneCallFrame;
	boolean AirplaneDraw;

	int miscount, missmokecount, shoteffcount, mbcount, mobmiscount,
			lensbloodcount;
	int mobcount;

	byte[] ActionBuffer0, ActionBuffer1;

	int[] StartImageXGap;
	int[] StartImageYGap;
	int[] StartImageRand;

	GameMain gMain;
	ImageProcess im;
	CommonUtil util;
	FontManager fm;
	int WIDTH, HEIGHT, vWidth, vHeight;

	class PatternData {
		int count, delay, mocount, monum;
		/**
		 * Expanded mob list for one pattern; monum is the next index to spawn.
		 */
		int modat[];

		public PatternData() {
			modat = new int[200];
		}
	}

	ImgStack HeadImage;
	ImgStack BodyImage, CarImage, Pad, RocketBoomEffect, AirBoomEffect,
			Mon4Effect;
	ImgStack EffectEtc, EndLine, StageEffect, PauseImg;

	ItemController item;
	ChData ch;
	BackgroundController bg;
	ActionController ActRun, ActDie;
	ActionController CarRun, CarCollision, CarDie, ActRetry;
	StageInfo stageinfo;

	public void StatSet(boolean InGame) {
		// Outside the game, hp is reset to 70 + armour stat + PlusHp; during play the current
		// value is kept.
		if (!InGame)// 게임중엔 최대치를 유지한다.
			ch.hp[0] = ch.hp[1] = (int) (70 + GetItemStat(1,
					ch.bodynum, 0, 0) + ch.PlusHp);// 갑옷
		ch.hp[2] = 0;

		ch.cri = 3 + GetItemStat(0, ch.headnum, 0, 0);
		// A head stat plus gun bonus of 1 gives 0.056 + 0.07 = 0.126.
		ch.movespeed = (float) (0.056 + 0.07 * (GetItemStat(0,
				ch.headnum, 1, 0) + GunData[ch.gunnum][4]));
		ch.damage = (int) (GetItemStat(2, ch.gunnum, 0, 0) + ch.PlusDmg);
		ch.carnum = ch.mycar;
		// A negative mycar is clamped so the car stat lookup uses car 0.
		if (ch.carnum < 0)
			ch.carnum = 0;
		ch.cardamage = (int) GetItemStat(3, ch.carnum, 1, 0);
	}

	public void SetupExt() {
		im.DrawImgSScale(gMain.SwitchEffectImg, 2, -5, -5, 10.5f);
		// fade out over the setup steps
		float alp = 1 - 0.083333336f * SetupCount;
		im.glColor4f(alp, alp, alp, alp);
		fm.SetFontColor(255, 255, 255);
		fm.SetFontSize(100);
		String ment;
		if (gMain.pMap.TipNum < 0)
			ment = "D-DAY 1";
		else
			ment = "DAY-" + (gMain.pMap.ChoiceStage + 1);
		fm.DrawStr(ment, WIDTH / 2, HEIGHT / 2 - 105, 20);
		fm.SetFontSize(40);
		if (gMain.pMap.TipNum < 0) {
			switch (gMain.Option[5]) {
			case 0:
				fm.DrawStrWid("\ud29c\ud1a0\ub9ac\uc5bc", WIDTH / 2,
						HEIGHT / 2 + 90, 800, 20);
				break;
			case 1:
				fm.DrawStrWid("Tutorial", WIDTH / 2, HEIGHT / 2 + 90, 800, 20);
				break;
			case 2:
				fm.DrawStrWid("\u6559\u7a0b\u3002", WIDTH / 2,
						HEIGHT / 2 + 90, 800, 20);
				break;
			case 3:
				fm.DrawStrWid("\u6559\u7a0b\u3002", WIDTH / 2,
						HEIGHT / 2 + 90, 800, 20);
				break;
			case 4:
				fm.DrawStrWid("\u30c1\u30e5\u30fc\u30c8\u30ea\u30a2\u30eb",
						WIDTH / 2, HEIGHT / 2 + 90, 800, 20);
				break;
			}
		} else
			fm.DrawStrWid(PlayMap.GameTip[gMain.Option[5]][gMain.pMap.TipNum],
					WIDTH / 2, HEIGHT / 2 + 90, 800, 20);
		im.glColor4f(1, 1, 1, 1);

		// Setup runs one step per call so the loading screen can redraw between steps; every case
		// must advance SetupCount exactly once. Step 10 (BackEffect) and step 12 (BackNum) need
		// stageinfo from step 7, and step 13 needs PauseImg from step 5.
		switch (SetupCount) {
		case 0:
			im.LoadImgStack(Pad, R.raw.pad);
			// In keypad[n][0], right and bottom hold the pad's width and height, not edges.
			// keypad[n][1].left and top hold the pad centre; for example, a 200x200 pad gives a
			// centre at 20 + 100.
			keypad[0][0].left = 20;
			keypad[0][0].top = HEIGHT - Pad.si[0].hei - 20;
			keypad[0][0].right = Pad.si[0].wid;
			keypad[0][0].bottom = Pad.si[0].hei;
			keypad[0][1].left = keypad[0][0].left + (keypad[0][0].right / 2);
			keypad[0][1].top = keypad[0][0].top + (keypad[0][0].bottom / 2);
			keypad[0][1].right = keypad[0][1].bottom = 0;

			keypad[1][0].left = WIDTH - Pad.si[0].wid - 20;
			keypad[1][0].top = HEIGHT - Pad.si[0].hei - 20;
			keypad[1][0].right = Pad.si[0].wid;
			keypad[1][0].bottom = Pad.si[0].hei;
			keypad[1][1].left = keypad[1][0].left + (keypad[1][0].right / 2);
			keypad[1][1].top = keypad[1][0].top + (keypad[1][0].bottom / 2);
			keypad[1][1].right = keypad[1][1].bottom = 0;
			break;
		case 1:
			im.LoadImgStack(EffectEtc, R.raw.ef_etc);
			break;
		case 2:
			im.LoadImgStack(DrumTong[0], R.raw.drum);
			im.LoadImgStack(DrumTong[1], R.raw.ef_boom01);
			break;
		case 3:
			im.LoadImgStackPlusGray(EndLine, R.raw.end);
			break;
		case 4:
			im.LoadImgStack(DrumTong[2], R.raw.ef_boom02);
			im.LoadImgStack(DrumTong[3], R.raw.ef_boom03);
			im.LoadImgStack(DrumTong[4], R.raw.drum_ef);
			break;
		case 5:
			im.LoadImgStack(PauseImg, R.raw.pause);
			break;
		case 6:
			im.LoadImgStack(RocketBoomEffect, R.raw.ef_rocket);
			im.LoadImgStack(AirBoomEffect, R.raw.ef_bomb);
			break;
		case 7:
			if (!isTutorial)
				LoadStageData();
			else
				mobcount = 0;
			break;
		case 8:
			LoadChAction();
			break;
		case 9:
			MobSet();
			break;
		case 10:
			switch (stageinfo.BackEffect) {
			case 1:
				im.LoadImgStack(StageEffect, R.raw.stage00se);
				// These branches return before the shared SetupCount++ at the end, so each one
				// advances the step itself.
				SetupCount++;
				return;
			case 3:
				im.LoadImgStack(StageEffect, R.raw.stage01se);
				SetupCount++;
				return;
			default:
				SetupCount++;
				return;
			}
		case 11:
			item.Setup(this, 0);
			im.LoadImgStackPlusGray(ItemImg1, R.raw.equip_item1);
			break;
		case 12:
			bg.SetBack(this, stageinfo.BackNum);
			break;
		case 13:
			NewStageSet();
			if (stageinfo.BackEffect == 1)
				SetStageRainEffect();
			else if (stageinfo.BackEffect == 3)
				SetStageFogEffect();
			ActRetry.LoadAction(0, 106, this, 1);
			ActRetry.SetFrameImage(1, PauseImg, 17);
			ActRetry.SetFrameImage(0, PauseImg, 18);

			MissionClearDelay = 0;
			MissionClearCount = 0;
			Setuping = false;
			if (!gMain.ispaused)
				gMain.PlayBackSnd(util.rand(3) + 2);
			else {
				gMain.LastBackNum = util.rand(3) + 2;
				gMain.LoadSnd(true, gMain.LastBackNum, 1, gMain.LastBackNum);
			}
			if (!isTutorial)
				BestKill = ch.ClearMaxKill[gMain.pMap.ChoiceStage];// 이전 기록 불러옴
			else
				ch.PowerModeGage[1] = 100;
			NewRecordAni = -1;
			ThisStageInCar = false;
			LaserNum = -1;
			for (int i = 0; i < 5; i++)
				LaserEffNum[i] = -1;
			break;
		}
		SetupCount++;
	}

	public void Setup(GameMain g) {
		gMain = g;
		im = gMain.im;
		util = gMain.util;
		fm = gMain.fm;
		WIDTH = gMain.WIDTH;
		HEIGHT = gMain.HEIGHT;
		vWidth = (int) gMain.vWidth;
		vHeight = (int) gMain.vHeight;

		// Restarts the step-by-step loading in SetupExt from step 0.
		SetupCount = 0;
		Setuping = true;

		PlayMode = 0;
		ch.AutoTarget = false;

		ZombieSnd[0] = util.rand(500);
		ZombieSnd[1] = util.rand(500);
		ZombieSnd[2] = util.rand(500);

		ThisStageBossCheck = false;
		ThisStageBossFind = 0;
	}

	public void LoadActionBuffer() {
		try {
			InputStream is = gMain.mContext.getResources().openRawResource(
					R.raw.actiondat0);
			is.read(ActionBuffer0);
			is.close();

			is = gMain.mContext.getResources().openRawResource(
					R.raw.actiondat1);
			is.read(ActionBuffer1);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void NewStageSet() {
		int i, RanDat[] = new int[8];
		for (i = 0; i < 40; i++)
			mobact[i].framecount = 0;

		ch.x = 0;
		ch.y = (int) HEIGHT / 2 + 90;
		ch.missdelay = 0;
		ch.fireeffect = false;
		for (i = 0; i < 3; i++)
			ch.PowerModeGage[i] = 0;
		// mycar 2 gives 230. The tutorial replaces this with 100 in setup step 13, which runs
		// after this.
		ch.PowerModeGage[1] = 150 + (40 * ch.mycar);
		ch.effectcount = 0;
		ch.mode = 0;
		stageinfo.finish[0] = 0;
		ch.golddisplay = ch.gold;
		ch.gold_get_thisstage = 0;
		ch.gold_rank_bonus = 0;

		miscount = missmokecount = shoteffcount = mbcount = lensbloodcount = 0;
		ch.FireBandong = 0;
		ch.NowKill = 0;
		gMain.CheckNowKill();
		ch.NowRank = 0;
		ch.RankChangeFrame = 0;
		ch.DisplayKill = ch.RankData[0];
		ch.ClearMission = false;
		ch.nodamage = 0;
		scy = 0;
		PlayState = 0;
		StartAnimation = 0;

		DrawStartImage = false;
		for (i = 0; i < 5; i++)
			StartImageState[i] = -1;

		StartImageState[0] = 0;

		for (i = 0; i < 5; i++) {
			RanDat[i] = i;
		}
		for (i = 0; i < 10; i++) {
			RanDat[5] = util.rand(5);
			// The offset 1 + rand(4) keeps the second index different from the first, so each of
			// the 10 swaps exchanges two distinct slots and RanDat[0..4] stays a permutation.
			RanDat[6] = (RanDat[5] + 1 + util.rand(4)) % 5;

			RanDat[7] = RanDat[RanDat[5]];
			RanDat[RanDat[5]] = RanDat[RanDat[6]];
			RanDat[RanDat[6]] = RanDat[7];
		}

		for (i = 0; i < 5; i++) {
			// Centres a 677x232 block; WIDTH 1280 gives x = 301 plus the gap.
			StartImageXY[i][0] = (WIDTH - 677) / 2 + StartImageXGap[i];
			StartImageXY[i][1] = (HEIGHT - 232) / 2 + StartImageYGap[i];
			StartImageAngle[i][0] = 0;
			StartImageAngle[i][1] = StartImageRand[RanDat[i]] - 20
					+ util.rand(41);

			// A single wrap into 0..359 is enough while the jitter stays within ±20; for example,
			// 10 - 20 + 0 = -10 becomes 350.
			if (StartImageAngle[i][1] < 0)
				StartImageAngle[i][1] += 360;
			else if (StartImageAngle[i][1] >= 360)
				StartImageAngle[i][1] -= 360;

			StartImageAngle[i][2] = util.rand(2) * 60 - 30;
		}

		if (isTutorial) {// 튜토리얼 초기값
			ch.x = WIDTH / 2;
			ch.y = (int) HEIGHT / 2 + 120;
			ch.missdelay = 0;
			ch.fireeffect = false;
			PlayState = 1;
			stageinfo.finish[0] = 0;
			stageinfo.finish[1] = 1000;

			BestKill = 0;// 킬 기록 초기화
			TutorialNum = 0;
			TutorialDelay = 0;

			// The tutorial starts at half health.
			ch.hp[0] /= 2;
		} else {
			SetCar();
			PlayMode = 1;
			PlayState = 0;
			StartUI[0][0] = StartUI[1][0] = StartUI[2][0] = -1;
		}
		PlayFrame = 0;
		ch.changegunframe = 0;
		ch.nowgun = 0;

		ch.EndLineXY[0] = 0;
		ch.DrawRevival = 0;
		AirplaneCallFrame = 140;
		AirplaneDraw = false;
		mobmiscount = 0;

		ThiefKill = NextThief = false;
		ThiefKillAni = 0;

		ch.combodelay = 0;
		ch.combocount = 0;
		ch.combochange = 0;

	}

	public void LoadStageData() {
		int i, j, pos, pnum, snum, spos, srcran, dstran, changenum;
		int num[] = new int[2];
		pnum = ch.PageNum;
		snum = ch.ChoiceStage
				- gMain.pMap.stage_postcount[gMain.pMap.PageNum][0];
		byte[] loadbuff;
		try {
			InputStream is = gMain.mContext.getResources().openRawResource(
					R.raw.map);
			int totalsize = is.available();
			loadbuff = new byte[totalsize];
			is.read(loadbuff);
			is.close();

			util.getInt(loadbuff, 0);

			pos = util.getInt(loadbuff, 4 + pnum * 4);
			util.getInt(loadbuff, pos);// 페이지의 스테이지 수
			pos += 4;
			spos = util.getInt(loadbuff, pos + snum * 4);
			stageinfo.MaxMob = util.getInt(loadbuff, spos);
			spos += 4;
			stageinfo.BackNum = util.getInt(loadbuff, spos);
			spos += 4;
			stageinfo.BackEffect = util.getInt(loadbuff, spos);
			spos += 4;
			stageinfo.Length = util.getInt(loadbuff, spos);
			spos += 4;
			stageinfo.TotalLength = util.getInt(loadbuff, spos);
			spos += 4;
			stageinfo.PatternCount = util.getInt(loadbuff, spos);
			spos += 4;
			stageinfo.mobcount = util.getInt(loadbuff, spos);
			spos += 4;

			// Rank thresholds are MaxMob plus 20%, 50% and 80% with integer division; MaxMob 100
			// gives 120, 150, 180.
			ch.RankData[0] = stageinfo.MaxMob + (stageinfo.MaxMob * 2 / 10);
			ch.RankData[1] = stageinfo.MaxMob + (stageinfo.MaxMob * 5 / 10);
			ch.RankData[2] = stageinfo.MaxMob + (stageinfo.MaxMob * 8 / 10);

			stageinfo.finish[1] = stageinfo.TotalLength;

			pos = spos;
			for (i = 0; i < stageinfo.mobcount; i++) {
				stageinfo.mobnum[i] = util.getInt(loadbuff, pos);
				pos += 4;
			}

			for (i = 0; i < stageinfo.PatternCount; i++) {

				// File layout: an int at 0, then page offsets from 4. Each page has a stage count
				// and then stage offsets. Each stage has seven header ints, mobcount mob numbers,
				// then one offset per pattern. Each pattern has count and delay, then count pairs
				// of (mob number, repeat).
				spos = util.getInt(loadbuff, pos);// 패턴포지션

				stageinfo.pdat[i].count = util.getInt(loadbuff, spos);
				spos += 4;
				stageinfo.pdat[i].delay = util.getInt(loadbuff, spos);
				spos += 4;

				stageinfo.pdat[i].mocount = 0;

				for (j = 0; j < stageinfo.pdat[i].count; j++) {
					num[0] = util.getInt(loadbuff, spos);
					spos += 4;
					num[1] = util.getInt(loadbuff, spos);
					spos += 4;

					// Expands each pair into repeated entries; modat holds 200, so the repeats in
					// one pattern must total at most 200.
					for (int k = 0; k < num[1]; k++) {
						stageinfo.pdat[i].modat[stageinfo.pdat[i].mocount] = num[0];
						stageinfo.pdat[i].mocount++;
					}
				}

				// Shuffles with mocount random swaps; an empty pattern skips the loop.
				for (j = 0; j < stageinfo.pdat[i].mocount; j++) {
					srcran = util.rand(stageinfo.pdat[i].mocount);
					dstran = util.rand(stageinfo.pdat[i].mocount);

					if (srcran != dstran) {
						changenum = stageinfo.pdat[i].modat[srcran];
						stageinfo.pdat[i].modat[srcran] = stageinfo.pdat[i].modat[dstran];
						stageinfo.pdat[i].modat[dstran] = changenum;
					}
				}
				stageinfo.pdat[i].monum = 0;

				pos += 4;

			}
			loadbuff = null;

			stageinfo.nowpnum = 0;

			stageinfo.mobdelay = stageinfo.pdat[0].delay;

		} catch (Exception e) {
		}
	}

	public void DeleteGame() {
		CarRun.DeleteAction();
		CarCollision.DeleteAction();
		CarDie.DeleteAction();
		ActRun.DeleteAction();
		ActDie.DeleteAction();
		ActRetry.DeleteAction();
		bg.DeleteBack();

		for (int i = 0; i < 40; i++)
			mobact[i].DeleteAction();

		im.DeleteImgStack(Pad);
		im.DeleteImgStack(EffectEtc);
		im.DeleteImgStack(EndLine);
		im.DeleteImgStack(CarImage);
		im.DeleteImgStack(HeadImage);
		im.DeleteImgStack(BodyImage);
		im.DeleteImgStack(GunImage[0]);
		im.DeleteImgStack(GunImage[1]);
		im.DeleteImgStack(StageEffect);
		im.DeleteImgStack(PauseImg);
		im.DeleteImgStack(RocketBoomEffect);
		im.DeleteImgStack(AirBoomEffect);
		im.DeleteImgStack(ItemImg1);

		for (int i = 0; i < 5; i++)
			im.DeleteImgStack(DrumTong[i]);
		for (int i = 0; i < 50; i++)
			im.DeleteImgStack(MobImage[i]);
		im.DeleteImgStack(Mon4Effect);

		im.DrawGrayTexture = 0;
		gMain.StopEffectSnd(22);
	}

	public void CheckMission(int kind) {
		if (isTutorial)
			return;
		for (int i = 0; i < 4; i++)
			if (ch.mission[i].kind == kind) {
				// Only missions still in state 0 count, so each mission is added to
				// MissionClearNum at most once per stage. MissionClearCount is zeroed at setup
				// step 13.
				if (ch.mission[i].state == 0) {
					ch.mission[i].nowcount++;
					if (ch.mission[i].nowcount >= ch.mission[i].targetcount) {
						ch.mission[i].state = 1;
						ch.ClearMission = true;
						MissionClearNum[MissionClearCount] = i;
						MissionClearCount++;
						gMain.PlayEfSnd(7, 1, 1, false);
					}
				}
			}
	}

}
