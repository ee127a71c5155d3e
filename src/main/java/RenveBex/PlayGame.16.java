package RenveBex;

public class PlayGame {

	float scy = 0;
	
	int PlayFrame = 0;

	int PlayMode = 0;
	int RetryTarget = 0;							//0 = 마을로, 1 = 재도전

	float StageEffectX[];
	float StageEffectY[];
	float StageMoveGap[];
	int StageDelay[];
	int StageEffectAngle;
	
	GameMain gMain = null;
	ImageProcess im = null;
	CommonUtil util = null;
	FontManager fm = null;
	
	int WIDTH, HEIGHT;
	
	int mobmiscount;
	ChData ch = null;
	BackgroundController bg = null;
	ActionController ActRetry = null;

	
	boolean ThiefKill = false;
	boolean isTutorial = false;
	
	ImgStack EffectEtc = null;
	ImgStack StageEffect = null;	


	public void DrawRevival() {
		// Grows by 2 per frame as DrawRevival counts down, e.g. 10 gives 2 and 9 gives 4.
		float scale = 2 + (10 - ch.DrawRevival) * 2;
		float wid = EffectEtc.si[16].wid * scale;
		float hei = EffectEtc.si[16].hei * scale;
		float x = ch.x - wid / 2;
		float y = ch.y - scy - hei / 2;

		im.glColor4f(1.0f, 1.0f, 1.0f, 0.5f);
		im.DrawImgSScale(EffectEtc, 16, x, y, scale);
		
		
		if (ch.DrawRevival > 5) {
			// From 10 down to 6 the second image grows from 2 to 3.6.
			scale = 2 + (10 - ch.DrawRevival) * 0.4f;
			wid = EffectEtc.si[17].wid * scale;
			hei = EffectEtc.si[17].hei * scale;
			x = ch.x - wid / 2;
			y = ch.y - scy - hei / 2 - 50;

			im.DrawImgSScale(EffectEtc, 17, x, y, scale);		
		}
		else {
			// From 5 down to 1 the scale goes from 6 to 4.4 and alpha from 1.0 to 0.2.
			scale = 6 - (5 - ch.DrawRevival) * 0.4f;
			wid = EffectEtc.si[17].wid * scale;
			hei = EffectEtc.si[17].hei * scale;
			float alp = 1.0f - (5 - ch.DrawRevival) * 0.2f;
			im.glColor4f(alp, alp, alp, alp / 2);
			x = ch.x - wid / 2;
			y = ch.y - scy - hei / 2 - 60;
			
			im.DrawImgSScale(EffectEtc, 17, x, y, scale);			
		}
				
		im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

		
		// Decremented after drawing, so the missiles clear on the frame it reaches 3 and the sound
		// plays when it reaches 1.
		ch.DrawRevival--;
		if (ch.DrawRevival == 1) {
			gMain.PlayEfSnd(30, 1.0f, 1.0f, false);
		}
		else if (ch.DrawRevival == 3) {
			// always removes the first missile until none are left
			for (int i=0; i<mobmiscount; i++) {
				DeleteMobMissile(i);
				i--;
			}
		}
	}
	
	public void DrawPlayRetry() {
		int movepower = 48;									//object drawing x-gap value
		
		// The wipe slides left 48 per frame; the second image trails the first by its scaled
		// width.
		im.DrawImgSScale(gMain.SwitchEffectImg, 0, WIDTH - PlayFrame * movepower, 0, 4.2f);
		im.DrawImgSScale(gMain.SwitchEffectImg, 2, WIDTH + gMain.SwitchEffectImg.si[0].wid * 4 - PlayFrame * movepower - 5, -5, 10.5f);

		PlayFrame++;
		
		ActRetry.SetFramePosMove(RetryTarget, 0, 20);
		// The option not chosen is drawn dimmed.
		ActRetry.drawalpha[(RetryTarget + 1) % 2] = 0.5f;
		ActRetry.usedrawalpha = true;
		
		// The text shows once the wipe's trailing edge is within one step of the left side.
		if (WIDTH - PlayFrame * movepower + gMain.SwitchEffectImg.si[0].wid * 4 <= movepower) {
			fm.SetFontColor(255, 255, 255);
			fm.SetFontSize(32);
			
			if (!isTutorial) {
				// Option[5] picks the language; values other than 0 to 4 draw no text.
				switch (gMain.Option[5]) {
				case 0:
					fm.DrawStr("결과 처리중...", WIDTH - 40, HEIGHT - 60, im.RIGHT);
					break;
				case 1:				
					fm.DrawStr("Processing results...", WIDTH - 40, HEIGHT - 60, im.RIGHT);
					break;
				case 2:
					fm.DrawStr("处理结果...", WIDTH - 40, HEIGHT - 60, im.RIGHT);
					break;
				case 3:
					fm.DrawStr("處理結果...", WIDTH - 40, HEIGHT - 60, im.RIGHT);
					break;
				case 4:
					fm.DrawStr("結果処理中...", WIDTH - 40, HEIGHT - 60, im.RIGHT);
					break;
				}
			}
			else {
				switch (gMain.Option[5]) {
				case 0:
					fm.DrawStr("맵으로 돌아가는중...", WIDTH - 40, HEIGHT - 60, im.RIGHT);
					break;
				case 1:				
					fm.DrawStr("Returning to the map...", WIDTH - 40, HEIGHT - 60, im.RIGHT);
					break;
				case 2:
					fm.DrawStr("正在载入地图...", WIDTH - 40, HEIGHT - 60, im.RIGHT);
					break;
				case 3:
					fm.DrawStr("正在載入地圖...", WIDTH - 40, HEIGHT - 60, im.RIGHT);
					break;
				case 4:
					fm.DrawStr("マップへ...", WIDTH - 40, HEIGHT - 60, im.RIGHT);
					break;
				}
			}
		}
		
		// After the trailing edge passes 0, a retry restarts play with hp[0] refilled from hp[1];
		// otherwise the game returns to the map.
		if (WIDTH - PlayFrame * movepower + gMain.SwitchEffectImg.si[0].wid * 4 <= 0) {
			if (RetryTarget == 1) {
				PlayMode = 0;

				ch.hp[0] = ch.hp[1];
			}
			else {				
				DeleteGame();
				
				ThiefKill = false;
				

				gMain.SetMap();
				
				gMain.pMap.MapState = 2;
				gMain.pMap.MapLoadingMent = 1;
				// The tutorial leaves ScoreFrame and ScoreMode untouched.
				if (!isTutorial) {
					gMain.pMap.ScoreFrame = 0;
					gMain.pMap.ScoreMode = 1;
				}
			}
		}
	}
	
	public void SetStageFogEffect() {
		StageEffectX[0] = 0;											//0 = 포그 X좌표
		StageEffectX[1] = WIDTH;										//1	= 포그 두번째 X좌표
		StageEffectX[2] = WIDTH * 2;									//2	= 포그 세번째 X좌표
	}
	
	public void DrawStageFogEffect() {
		for (int i=0; i<3; i++) {
			// Each tile is WIDTH + 300 wide, so neighbours overlap and leave no seam.
			im.DrawImgS(StageEffect, 0, StageEffectX[i], -scy, WIDTH + 300, 800);
			
			// Fog drifts at half the background speed.
			StageEffectX[i] -= bg.BackSpeed / 2.0f;

			if (StageEffectX[i] < -WIDTH - 300) {
				// Adding three widths keeps the three tiles evenly spaced.
				StageEffectX[i] += WIDTH * 3;
			}
		}
	}

	public void SetStageRainEffect() {
		//0~1   빗방울
		//2~4   번개
		//5~6   비 필터
		StageEffectX[0] = 0;
		StageEffectY[0] = 0;

		StageEffectAngle = 10;
		float wid = StageEffect.si[0].wid * 4;
		float hei = StageEffect.si[0].hei * 4;

		StageMoveGap[0] = util.SIN(StageEffectAngle) * wid / 10000.0f;
		StageMoveGap[1] = util.COS(StageEffectAngle) * hei / 10000.0f;

		StageEffectX[1] = StageMoveGap[0];
		StageEffectY[1] = -StageMoveGap[1];
		
		wid = StageEffect.si[1].wid * 3.5f;
		hei = StageEffect.si[1].hei * 3.5f;
		
		StageMoveGap[2] = util.SIN(StageEffectAngle) * wid / 10000.0f;
		StageMoveGap[3] = util.COS(StageEffectAngle) * hei / 10000.0f;
		StageEffectX[2] = StageMoveGap[2];
		StageEffectY[2] = -StageMoveGap[3];
		
		StageEffectX[3] = StageMoveGap[2] * 2;
		StageEffectY[3] = -StageMoveGap[3] * 2;

		StageEffectX[4] = StageMoveGap[2] * 3;
		StageEffectY[4] = -StageMoveGap[3] * 3;

		StageDelay[0] = 200 + util.rand(500);
		StageDelay[1] = 1 + util.rand(2);
	
		StageEffectX[5] = 0;
		// Slots 5 and 6 keep the filter image index in StageEffectY rather than a coordinate; it
		// is cast to int when drawn.
		StageEffectY[5] = 3 + util.rand(3);		

		StageEffectX[6] = WIDTH;
		StageEffectY[6] = 3 + util.rand(3);
		
		StageDelay[3] = 0;
	}
	
	public void DrawStageRainEffect() {
		float x, y, alp, wid, hei;
		int gap;

		wid = StageEffect.si[0].wid * 4;
		hei = StageEffect.si[0].hei * 4;
		
		
		// Ten-frame pulse: alpha rises 0.5 to 0.9, then steps 1.0 down to 0.6.
		StageDelay[3] = (StageDelay[3] + 1) % 10;
		if (StageDelay[3] < 5) {
			alp = 0.5f + 0.1f * StageDelay[3];
		}
		else {
			alp = 1.0f - 0.1f * (StageDelay[3] - 5);
		}
		im.glColor4f(alp, alp, alp, alp);
		
		for (int i=5; i<7; i++) {
			im.DrawImgSScale(StageEffect, (int) StageEffectY[i], StageEffectX[i], 100 - scy, 10);
			
			StageEffectX[i] -= bg.BackSpeed * 1.5f + 1.0f;

			if (StageEffectX[i] <= -WIDTH) {
				// The two filters sit WIDTH apart and take a new image each time they wrap.
				StageEffectX[i] += WIDTH * 2;
				StageEffectY[i] = 3 + util.rand(3);				
			}
		}
		im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		
		
		for (int i=0; i<2; i++) {
			x = WIDTH / 2 - wid / 2 + StageEffectX[i];
			y = HEIGHT / 2 - hei / 2 + StageEffectY[i];
			im.DrawImgSScaleRotate2(StageEffect, 0, x, y, wid / 2, hei / 2, 4, StageEffectAngle);
		
			StageEffectX[i] -= (util.SIN(StageEffectAngle) * 60 / 10000);
			StageEffectY[i] += (util.COS(StageEffectAngle) * 60 / 10000);
			
			if (StageEffectY[i] >= StageMoveGap[1]) {
				// Drops restart at the top with up to 80 of random sideways jitter.
				StageEffectX[i] = StageMoveGap[0] - 80 + util.rand(160);
				StageEffectY[i] = -StageMoveGap[1];
			}
		}
		
		wid = StageEffect.si[1].wid * 3.5f;
		hei = StageEffect.si[1].hei * 3.5f;
		
		for (int i=2; i<3; i++) {
			x = WIDTH / 2 - 50 - wid / 2 + StageEffectX[i];
			y = HEIGHT / 2 - hei / 2 + StageEffectY[i];

			StageEffectX[i] -= (util.SIN(StageEffectAngle) * 40 / 10000);
			StageEffectY[i] += (util.COS(StageEffectAngle) * 40 / 10000);
			
			// Within 100 of the reset point the drop fades, e.g. a gap of 50 gives alpha 0.5.
			gap = (int) (StageMoveGap[3] / 2 - StageEffectY[i]);
			if (gap < 100) {
				alp = 0.01f * gap;
				im.glColor4f(alp, alp, alp, alp);
			}
			im.DrawImgSScaleRotate2(StageEffect, 1, x, y, wid / 2, hei / 2, 3.5f, StageEffectAngle);
			if (gap < 100) {
				im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			}
			
			if (StageEffectY[i] >= StageMoveGap[3] / 2) {
				StageEffectX[i] = StageMoveGap[2] - 100 + util.rand(200);
				StageEffectY[i] = -StageMoveGap[3];
			}
		}

		StageDelay[0]--;
		if (StageDelay[0] <= 0) {
			// A flash fades over ten frames, from alpha 1.0 at 0 to 0.1 at -9; at -10 it either
			// re-flashes after a short delay or waits a long one.
			alp = 1.0f + 0.1f * StageDelay[0];
			im.glColor4f(alp, alp, alp, alp);
			im.DrawImgSScale(StageEffect, 2, 0, 0, 10);
			im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			
			if (StageDelay[0] <= -10) {
				// StageDelay[1] counts the extra quick flashes left in the current burst.
				StageDelay[1]--;
				if (StageDelay[1] >= 0) {
					StageDelay[0] = util.rand(10);
				}
				else {
					StageDelay[0] = 200 + util.rand(500);
					StageDelay[1] = 1 + util.rand(2);
				}
			}
		}
	}

	public void DrawEndEffect() {
		// EndLineXY[3] counts this wipe's frames.
		if (ch.EndLineXY[0] == 5) {
			int movepower = 48;
			
			im.DrawImgSScale(gMain.SwitchEffectImg, 0, WIDTH - ch.EndLineXY[3] * movepower, 0, 4.2f);
			im.DrawImgSScale(gMain.SwitchEffectImg, 2, WIDTH + gMain.SwitchEffectImg.si[0].wid * 4 - ch.EndLineXY[3] * movepower - 5, -5, 10.5f);

			ch.EndLineXY[3]++;
			
			if (WIDTH - PlayFrame * movepower + gMain.SwitchEffectImg.si[0].wid * 4 <= movepower) {
				gMain.StopEffectSnd(22);
				
				fm.SetFontColor(255, 255, 255);
				fm.SetFontSize(32);
				
				switch (gMain.Option[5]) {
					case 0:
						fm.DrawStr("결과 처리중...", WIDTH - 40, HEIGHT - 60, im.RIGHT);
						break;
					case 1:				
						fm.DrawStr("Processing results...", WIDTH - 40, HEIGHT - 60, im.RIGHT);
						break;
					case 2:
						fm.DrawStr("结果处理中...", WIDTH - 40, HEIGHT - 60, im.RIGHT);
						break;
					case 3:
						fm.DrawStr("結果處理中...", WIDTH - 40, HEIGHT - 60, im.RIGHT);
						break;
					case 4:
						fm.DrawStr("結果を処理しています...", WIDTH - 40, HEIGHT - 60, im.RIGHT);
						break;
				}
			}

			if (WIDTH - ch.EndLineXY[3] * movepower + gMain.SwitchEffectImg.si[0].wid * 4 <= 0) {
				DeleteGame();
				
				gMain.SetMap();

				gMain.pMap.MapState = 2;
				gMain.pMap.MapLoadingMent = 1;
				gMain.pMap.ScoreFrame = 0;
				gMain.pMap.ScoreMode = 0;

				// A scene plays only when the cleared stage is the newest one cleared and ends a
				// group of seven, e.g. stage 13 gives scene 13 / 7 + 1 = 2.
				if (ch.ClearStageCount == ch.ChoiceStage && ch.ChoiceStage % 7 == 6) {
					if (ch.ChoiceStage < 48) {
						gMain.pMap.SetScene(ch.ChoiceStage / 7 + 1);
					}
					else if (ch.ChoiceStage == 48 && ch.SeeEnding == 0) {
						ch.SeeEnding = 1;
						gMain.SaveGame();
						
						gMain.pMap.SetScene(ch.ChoiceStage / 7 + 1);
					}
				}
			}
		}
	}
}
