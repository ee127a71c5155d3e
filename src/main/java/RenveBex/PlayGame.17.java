package RenveBex;

import android.graphics.Rect;

public class PlayGame {

	// 스테이지 Play 클래스

	///////////////////////////////////////
	//////////////// Sys값 ////////////////
	///////////////////////////////////////
	GameMain gMain;
	ImgStack Pad, EndLine;
	int PlayFrame, WIDTH, HEIGHT, mobcount, miscount;
	float PauseMovePower;
	boolean NowFire;

	int StartAnimation, MaxMob, PlayMode, PauseState;
	MobData[] mob;
	ChData ch;

	ItemController item;
	BackgroundController bg;

	int NowFireHeadAngle, NowFireAngle, LastFireAngle;

	Rect[][] keypad; // (0:이동 / 1:발사) : (0:키패드 / 1:터치좌표)

	boolean DrawStartImage;
	float[][] StartImageXY;
	int[] StartImageState;
	int[][] StartImageAngle, StartUI;
	float scy;
	ImageProcess im;
	CommonUtil util;

	///////////////////////////////////////
	//////////////// 끝나는 선 ////////////////
	///////////////////////////////////////
	public void DrawEndLine(boolean layer) {
		// EndLineXY[0] is the end stage (0 or less means none), [1] and [2] the position and [3] a
		// frame counter within the stage.
		if (ch.EndLineXY[0] <= 0) return;
		if (ch.EndLineXY[0] == 1) { // 다 끝났을때 끝나는 이미지 앞으로 나올때 회전
			// The center overlay draws only on the non-layer pass, so stages 1 to 3 count one
			// frame per call of that pass.
			if (layer);
			else {
				float alp = 0.03f * ch.EndLineXY[3];
				im.glColor4f(alp, alp, alp, alp);

				// The scale shrinks from 4 to 1 over 30 frames, so it meets the native size that
				// stage 2 draws at.
				alp = 4f - ch.EndLineXY[3] * 0.1f;
				float wi = Pad.si[69].wid * alp, hi = Pad.si[69].hei * alp;
				wi = WIDTH / 2 - wi / 2f;
				hi = HEIGHT / 2 - hi / 2f;
				// The cast binds to the counter before the multiply: frame 25 gives 450 % 360 = 90
				// degrees.
				int angle = (int) ch.EndLineXY[3] * 18 % 360;
				im.DrawImgSScaleRotate2(Pad, 69, wi, hi, Pad.si[69].rx * alp, Pad.si[69].ry * alp, alp, angle);
				im.glColor4f(1, 1, 1, 1);
				if (++ch.EndLineXY[3] > 30) {
					ch.EndLineXY[0] = 2;
					ch.EndLineXY[3] = 0;
				}
			}
		} else if (ch.EndLineXY[0] == 2) { // 끝나는 이미지가 앞에 있을때.
			if (layer);
			else {
				float wi = Pad.si[69].wid, hi = Pad.si[69].hei;
				wi = WIDTH / 2 - wi / 2f;
				hi = HEIGHT / 2 - hi / 2f;
				im.DrawImgS(Pad, 69, wi, hi);
				if (++ch.EndLineXY[3] > 60) {
					ch.EndLineXY[0] = 3;
					ch.EndLineXY[3] = 0;
				}
			}
		} else if (ch.EndLineXY[0] == 3) { // 끝나는 이미지가 뒤로 사라질때
			if (layer);
			else {
				float alp = 1f - 0.03f * ch.EndLineXY[3];
				im.glColor4f(alp, alp, alp, alp);

				float wi = Pad.si[69].wid, hi = Pad.si[69].hei;
				wi = WIDTH / 2 - wi / 2f;
				hi = HEIGHT / 2 - hi / 2f;
				im.DrawImgS(Pad, 69, wi, hi);
				if (++ch.EndLineXY[3] > 30) {
					// Car mode skips stage 4, the 50-frame drag-out.
					if (InCarMode()) ch.EndLineXY[0] = 5;
					else ch.EndLineXY[0] = 4;
					ch.EndLineXY[3] = 0;
				}
				im.glColor4f(1, 1, 1, 1);
			}
		} else if (ch.EndLineXY[0] == 4) // 하차시 끌려가는 프레임
		{
			// This stage counts on both passes, unlike stages 1 to 3.
			if (++ch.EndLineXY[3] >= 50) {
				ch.EndLineXY[0] = 5;
				ch.EndLineXY[3] = 0;
			}
		}

		if (layer) {
			im.DrawImgSScale(EndLine, 8, ch.EndLineXY[1] + -172, ch.EndLineXY[2] + 221 - scy, 2);
			im.DrawImgSScale(EndLine, 7, ch.EndLineXY[1] + -149, ch.EndLineXY[2] + (431 + 2) - scy, 2);
			im.DrawImgS(EndLine, 1, ch.EndLineXY[1] + 30 + 211, ch.EndLineXY[2] + 448 - 27 - scy);
			im.DrawImgS(EndLine, 0, ch.EndLineXY[1], ch.EndLineXY[2] - scy);
		} else {
			im.DrawImgS(EndLine, 2, ch.EndLineXY[1] + 253, ch.EndLineXY[2] - scy);
			im.DrawImgS(EndLine, 3, ch.EndLineXY[1] + 311, ch.EndLineXY[2] + 8 + 280 + 24 - scy);
			im.DrawImgS(EndLine, 4, ch.EndLineXY[1] + 523, ch.EndLineXY[2] + 220 + 218 + 27 - scy);

			im.DrawImgSScale(EndLine, 6, ch.EndLineXY[1] + -150, ch.EndLineXY[2] - 4 - scy, 2);
			im.DrawImgSScale(EndLine, 5, ch.EndLineXY[1] - 16, ch.EndLineXY[2] + 391 - scy, 2);
			// The line scrolls only on the non-layer pass, so the two passes stay aligned within a
			// frame.
			ch.EndLineXY[1] -= bg.BackSpeed;
		}
	}

	///////////////////////////////////////
	//////////////// Change Image ////////////////
	///////////////////////////////////////
	public void DrawStartEffect() {
		if (DrawStartImage) {
			for (int i = 0; i < 5; ++i) {
				// States from 0 to 10 fade sprite 64+i in while sprite 59+i fades out, and the
				// scale shrinks from 3 to 1.
				if (StartImageState[i] < 0);// 이 상태에서 대기
				else if (StartImageState[i] <= 10)//번쩍거리는 이미지
				{
					float alp = StartImageState[i] * 0.1f;
					im.glColor4f(alp, alp, alp, alp);

					alp = 1 + (10 - StartImageState[i]) * 0.2f;
					// The offset keeps the scaled sprite centered, using 59+i's size for both
					// sprites.
					float x = StartImageXY[i][0] - (Pad.si[59 + i].wid * alp - Pad.si[59 + i].wid) / 2f;
					float y = StartImageXY[i][1] - (Pad.si[59 + i].hei * alp - Pad.si[59 + i].hei) / 2f;
					im.DrawImgSScale(Pad, 64 + i, x, y, alp);

					alp = 1 - StartImageState[i] * 0.1f;
					im.glColor4f(alp, alp, alp, alp);

					alp = 1 + (10 - StartImageState[i]) * 0.2f;
					im.DrawImgSScale(Pad, 59 + i, x, y, alp);
					im.glColor4f(1, 1, 1, 1);

					++StartImageState[i];
					// At state 7 the next image starts, so the five are staggered by 7 frames.
					if (StartImageState[i] == 7 && i < 4) StartImageState[i + 1] = 0;
				} else if (StartImageState[i] < 20) // 멈춰 있는 이미지
				{
					// Nothing here advances a state from 11 to 19; it holds until set to 20 or
					// more elsewhere.
					im.DrawImgS(Pad, 64 + i, StartImageXY[i][0], StartImageXY[i][1]);
				} else // 회전 시작
				{
					float alp = 1 + 0.1f * (StartImageState[i] - 20);
					im.DrawImgSScaleRotate(Pad, 64 + i, StartImageXY[i][0], StartImageXY[i][1], Pad.si[59 + i].wid / 2 * alp,
							Pad.si[59 + i].hei / 2 * alp, alp, StartImageAngle[i][0]);

					alp = 0.1f * (StartImageState[i] - 20);
					// The shadow stops darkening at 0.7, reached at state 27.
					if (alp > 0.7f) alp = 0.7f;

					im.glColor4f(0, 0, 0, alp);
					alp = 1 + 0.1f * (StartImageState[i] - 20);
					im.DrawImgSScaleRotate(Pad, 64 + i, StartImageXY[i][0], StartImageXY[i][1], Pad.si[59 + i].wid / 2 * alp,
							Pad.si[59 + i].hei / 2 * alp, alp, StartImageAngle[i][0]);
					im.glColor4f(1, 1, 1, 1);
					StartImageAngle[i][0] += StartImageAngle[i][2]; // 회전
					if (StartImageAngle[i][0] < 0) StartImageAngle[i][0] += 360;
					else if (StartImageAngle[i][0] >= 360) StartImageAngle[i][0] -= 360;

					StartImageXY[i][0] += util.SIN(StartImageAngle[i][1]) * 70 / 10000;// 날라가기
					StartImageXY[i][1] -= util.COS(StartImageAngle[i][1]) * 70 / 10000;// 날라가기

					++StartImageState[i];
					// The first image to pass state 60 ends the effect for all five.
					if (StartImageState[i] > 60) {
						DrawStartImage = false;
						StartUI[0][0] = 0;
						StartUI[0][1] = -100;
					}
				}
			}
		}
	}

	public boolean InCarMode() {
		return PlayMode == 1 || (PlayMode == 2 && ch.modedat[0] < 40);
	}

	public void DrawPlayStart() {
		if (StartAnimation == 0) {
			im.DrawImgSScale(gMain.SwitchEffectImg, 2, -PlayFrame * 48 + -5, -5, 10.5f);
			im.DrawImgSScale(gMain.SwitchEffectImg, 1, gMain.SwitchEffectImg.si[2].wid * 10 - PlayFrame * 48, -3, 4.2f);
		}
		++PlayFrame;

		if (ch.x < WIDTH / 2) {
			ch.x += 5;
			if (ch.x >= WIDTH / 2) ch.x = WIDTH / 2;
		}
		// The wipe ends once sprite 1's right edge, taken at 4 times its width, reaches x = 0.
		if (StartAnimation == 0 && gMain.SwitchEffectImg.si[2].wid * 10 - PlayFrame * 48 + gMain.SwitchEffectImg.si[1].wid * 4 <= 0)// 4일때가 끝나는  시간
		{
			StartAnimation = 1;
			DrawStartImage = true;
			MaxMob = 7;
			for (int i = 0; i < MaxMob; ++i)
				InsertMob(i, -1);
		} else if (StartAnimation > 0 && StartAnimation < 20) ++StartAnimation;
		else if (StartAnimation == 20) // 아이템 등장
		{
			// Integer division: PageNum 5 gives 13 mobs.
			MaxMob = ch.PageNum / 2 + 11;
			item.itd[5].itemcount = 0;
			for (int i = 0; i < 8; ++i)
				item.InsertItemSet(5, i, WIDTH + 420 + util.rand(160), i * 75 + 140 + util.rand(10));
			StartAnimation = 21;
		}
	}

	///////////////////////////////////////
	//////////////// keypad ////////////////
	///////////////////////////////////////
	public boolean CheckSameMode(int num, int mode) {
		// False if another touch already holds this mode, so each control takes one finger.
		for (int i = 0; i < gMain.touchcount; ++i)
			if (num != i && mode == gMain.td[i].mode) return false;
		return true;
	}

	public void CheckMissile(int angle, boolean FireNow) {
		// Only mobs whose squared distance is under 1,000,000 (1000 px) are targeted.
		float xlen, ylen, len, targetlen = 1000000;
		int target = -1;

		if (ch.AutoTarget) {
			for (int i = 0; i < mobcount; ++i) {
				if (mob[i].state == 3 || mob[i].state == 4 || (mob[i].kind == 14 && mob[i].state == 5));
				else {
					xlen = Math.abs(ch.x - mob[i].x);
					ylen = Math.abs(ch.y - mob[i].y);
					len = xlen * xlen + ylen * ylen;
					if (len < targetlen) {
						targetlen = len;
						target = i;
					}
				}
			}
			if (target >= 0) angle = util.GetAngle((int) ch.x, (int) ch.y, (int) mob[target].x, (int) mob[target].y);

		}

		// FireNow skips the delay, but no shot is armed at 200 or more missiles.
		if (ch.missdelay <= 0 || FireNow) {
			if (miscount < 200) {
				ch.missdelay = ch.FireDelay;
				ch.fireeffect = true;
			}
		}
		NowFire = true;
		NowFireAngle = angle;
		NowFireHeadAngle = angle;
		LastFireAngle = angle;

		if (!FireNow)
		{
			// A burst is armed only when none is in progress.
			if (ch.fireeffect && ch.FireCount > 0 && ch.NowFireCount == 0) ch.NowFireCount = ch.FireCount;// 한방씩 나감
		}
		ch.LastFireAngle = angle - 3 + util.rand(7);
		if (ch.LastFireAngle >= 360) ch.LastFireAngle -= 360;
		ch.LastFireAngle = angle;

	}

	public void CheckKeyPad(int x, int y, int mode) {
		int wid, hei;
		int power;
		int angle;
		Rect r = new Rect();
		// Sticks are ignored while the end line runs and in ch.mode 5.
		if (ch.EndLineXY[0] > 0);
		else if (ch.mode != 5) {
			// r refers to the keypad rect, so right and bottom below store the knob offset in it;
			// left and top hold the touch origin.
			if (mode == 0) r = keypad[0][1]; // 이동
			else r = keypad[1][1]; // 발사

			wid = Math.abs(r.left - x);
			hei = Math.abs(r.top - y);
			power = (int) Math.sqrt(wid * wid + hei * hei);
			// 3 px dead zone; the stick throw is capped at 80.
			if (power > 3) {
				angle = util.GetAngle(r.left, r.top, x, y);
				if (power >= 80) power = 80;
				r.right = util.SIN(angle) * power / 10000;
				r.bottom = -util.COS(angle) * power / 10000;

				if (mode == 0) {
					float xmove = util.SIN(angle) * power / 10000, ymove = -util.COS(angle) * power / 10000;
					// Car mode uses a fixed factor instead of movespeed.
					if (InCarMode()) ChMove(xmove * 0.075f, ymove * 0.075f);
					else ChMove(ch.movespeed * xmove, ch.movespeed * ymove);
				} else {
					// Gun 16 sways -1, 0, +1, 0 degrees over four frames.
					if (ch.gunnum == 16) // 좌우로 약간씩 흔들어줌
					{
						switch (ch.fireeffectframe) {
							case 0:
								--angle;
								break;
							case 1:
							case 3:
								angle += 0;
								break;
							case 2:
								++angle;
								break;
						}
						ch.fireeffectframe = (ch.fireeffectframe + 1) % 4;
						if (angle < 0) angle += 360;
						angle = angle % 360;
					}
					CheckMissile(angle, false);
				}
			}
		}
	}

	///////////////////////////////////////
	//////////////// Pause Touch 처리 ////////////////
	///////////////////////////////////////
	public void CheckPauseTouch(int x, int y) {
		// State 30 is quitting; touches are ignored.
		if (PauseState != 30) {
			for (int i = 0; i < 3; ++i) {
				// Three 74 px toggle buttons at x 604, 700 and 796 each flip an option between 0
				// and 1.
				if (x >= 604 + i * 96 && x <= 678 + i * 96 && y <= 74) {

					gMain.Option[i] = (byte) ((gMain.Option[i] + 1) % 2);
					switch (i) {
						case 0:
							gMain.Vib();
							break;
						case 1:
							gMain.PlayEfSnd((int) GunData[ch.gunnum][8], 1, 1, false);
							break;
						case 2:
							// While paused, the track is only loaded, not played.
							if (!gMain.ispaused) gMain.PlayBackSnd(2 + util.rand(3));
							else {
								gMain.LastBackNum = 2 + util.rand(3);
								gMain.LoadSnd(true, gMain.LastBackNum, 1, gMain.LastBackNum);
							}
							break;
					}
					gMain.SaveOption();
					return;
				}
			}
			if (x >= 360 && x <= 580 && y <= 110) // 중심
			{
				gMain.PlayEfSnd(1, 1, 1, false);
				PauseState = 100;
				PauseMovePower = 4;
				gMain.gameloadingpause = false;
			} else if (PauseState == 1) {
				if (x >= 25 && x <= 261 && y >= 473 && y <= 610) {
					PauseState = 10;
					gMain.PlayEfSnd(2, 1, 1, false);
				}
			} else if (PauseState == 11) // 중간 게임 끝내기
			{
				// In state 11, this box confirms the quit; any other touch cancels to state 20.
				if (x >= 0 + 36 && x <= 238 && y >= 473 + 10 && y <= 610 - 5) {
					PlayFrame = 0;
					PauseState = 30;
					gMain.PlayEfSnd(3, 1, 1, false);
				} else {

					PauseState = 20;
					gMain.PlayEfSnd(2, 1, 1, false);
				}
			}
		}
	}

}
