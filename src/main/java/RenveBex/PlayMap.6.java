package RenveBex;

//맵을 기반으로 하는 기능들
public class PlayMap
{
	int BonusTarget;
	ImgStack ClassImg;
	ImgStack ItemImg;
	ImgStack ItemImg1;

	int ScoreDelay;
	int ScoreFrame;
	ImgStack ScoreImg;
	float ScoreMovePower;
	float ScoreX;
	float ScoreY;
	MapData mapdata = new MapData();
	int[][] BonusDat;
	int[] BonusRollCount;
	float[] BonusY;
	String[] BonusGoldMent;
	
	GameMain gMain;
	ImageProcess im;
	CommonUtil util;
	FontManager fm;
	int WIDTH;
	
	// 스코어 미션 표시
	public void DrawScoreMission()
	{
		int i;
		float x, y;
		String str;
		
		// Four missions in a 2x2 grid: x is 364 or 583, rows 58 apart.
		for (i = 0; i < 4; i++)
		{
			x = i % 2 * 219 + 364;
			y = 328.0F + this.ScoreY + (i / 2 * 58);
			// At ScoreFrame 17, ScoreDelay is the index of the mission being revealed. Empty slots
			// and slots not in state 1 are skipped within the same frame.
			if ((this.ScoreFrame == 17) && (ScoreDelay == i))
			{
				if (gMain.pGame.ch.mission[i].kind >= 0)
				{
					if (gMain.pGame.ch.mission[i].state != 1)
					{
						ScoreDelay++;
					}
				}
				else
				{
					ScoreDelay++;
				}
			}
			if (gMain.pGame.ch.mission[i].kind >= 0)
			{
				switch (gMain.pGame.ch.mission[i].state)
				{
					case 0:
						im.DrawImgS(this.ScoreImg, 6, x, y);
						this.fm.SetFontColor(141, 141, 141);
						// Option[5] selects the language row of MissionText. Language 4 gets a
						// smaller font for the mission text only.
						if (gMain.Option[5] == 4)
						{
							this.fm.SetFontSize(16);
						}
						else
						{
							this.fm.SetFontSize(18);
						}
						this.fm.DrawStrWid(this.mapdata.MissionText[gMain.Option[5]][gMain.pGame.ch.mission[i].kind], 
								(float)(x + 52), (float)(y - 12), (136 - 4), 0);
						this.fm.SetFontSize(18);
						str = new StringBuilder().append(gMain.pGame.ch.mission[i].nowcount).append(" / ").append(gMain.pGame.ch.mission[i].targetcount).toString();
						this.fm.DrawStr(str, (float)(x + 52), (float)(24 + y), 0);
						break;
					// State 1 plays a 12-frame reveal only when its turn comes, then becomes state
					// 2 and passes the turn on. Until then it looks like state 0.
					case 1:
						if ((this.ScoreFrame == 17) && (i == ScoreDelay))
						{
							// Switches to the gold panel half way through, at frame 6.
							if (gMain.pGame.ch.mission[i].frame >= 6)
							{
								im.DrawImgS(this.ScoreImg, 7, x, y);
								this.fm.SetFontColor(254, 202, 24);
							}
							else
							{
								im.DrawImgS(this.ScoreImg, 6, x, y);
								this.fm.SetFontColor(141, 141, 141);
							}
							this.fm.SetFontSize(18);
							this.fm.DrawStrWid(this.mapdata.MissionText[gMain.Option[5]][gMain.pGame.ch.mission[i].kind], 
									(float)(x + 52), (float)(y - 12), (136 - 4), 0);
							str = new StringBuilder().append(gMain.pGame.ch.mission[i].nowcount).append(" / ").append(gMain.pGame.ch.mission[i].targetcount).toString();
							this.fm.DrawStr(str, (float)(x + 52), (float)(24 + y), 0);
							// The badge bounces with offsets 3, 6, 3, 0 in blocks of three frames.
							if (gMain.pGame.ch.mission[i].frame < 3)
							{
								im.DrawImgS(this.ScoreImg, 8, (float)(x - 10), (float)(y - 9 + 3));
							}
							else if (gMain.pGame.ch.mission[i].frame < 6)
							{
								im.DrawImgS(this.ScoreImg, 8, (float)(x - 10), (float)(y - 9 + 6));
							}
							else if (gMain.pGame.ch.mission[i].frame < 9)
							{
								im.DrawImgS(this.ScoreImg, 8, (float)(x - 10), (float)(y - 9 + 3));
							}
							else
							{
								im.DrawImgS(this.ScoreImg, 8, (float)(x - 10), (float)(y - 9));
							}
							gMain.pGame.ch.mission[i].frame++;
							if (gMain.pGame.ch.mission[i].frame >= 12)
							{
								gMain.pGame.ch.mission[i].state = 2;
								ScoreDelay++;
							}
						}
						else
						{
							im.DrawImgS(this.ScoreImg, 6, x, y);
							this.fm.SetFontColor(141, 141, 141);
							this.fm.SetFontSize(18);
							this.fm.DrawStrWid(this.mapdata.MissionText[gMain.Option[5]][gMain.pGame.ch.mission[i].kind], 
									(float)(x + 52), (float)(y - 12), (136 - 4), 0);
							str = new StringBuilder().append(gMain.pGame.ch.mission[i].nowcount).append(" / ").append(gMain.pGame.ch.mission[i].targetcount).toString();
							this.fm.DrawStr(str, (float)(x + 52), (float)(24 + y), 0);
						}
						break;
					case 2:
						im.DrawImgS(this.ScoreImg, 7, x, y);
						this.fm.SetFontColor(254, 202, 24);
						this.fm.SetFontSize(18);
						this.fm.DrawStrWid(this.mapdata.MissionText[gMain.Option[5]][gMain.pGame.ch.mission[i].kind], 
								(float)(x + 52), (float)(y - 12), (136 - 4), 0);
						str = new StringBuilder().append(gMain.pGame.ch.mission[i].nowcount).append(" / ").append(gMain.pGame.ch.mission[i].targetcount).toString();
						this.fm.DrawStr(str, (float)(x + 52), (float)(24 + y), 0);
						im.DrawImgS(this.ScoreImg, 8, (float)(x - 10), (float)(y - 9));
						break;
					}
			}
		}
	}

	/**
	 * Draws the class image by mode, with ScoreDelay used as the frame counter.
	 */
	public void DrawScoreClass(int mode)
	{
		int num;
		float x, y, alp, wid, hei, scale;
		
		
		switch (mode)
		{
		case 0:
			this.im.DrawImgS(this.ClassImg, gMain.pGame.ch.NowClass, 187 - this.ClassImg.si[gMain.pGame.ch.NowClass].cx, 
					294 - this.ClassImg.si[gMain.pGame.ch.NowClass].cy + this.ScoreY);
			DrawScoreMission();
			break;
		case 1:
			this.im.DrawImgS(this.ClassImg, gMain.pGame.ch.NowClass, 187 - this.ClassImg.si[gMain.pGame.ch.NowClass].cx, 
					294 - this.ClassImg.si[gMain.pGame.ch.NowClass].cy + this.ScoreY);
			// Fades the missions out over 40 frames: alpha is 1 at delay 0 and 0 at delay 40.
			alp = 1.0F - 0.025F * this.ScoreDelay;
			this.im.glColor4f(alp, alp, alp, alp);
			DrawScoreMission();
			this.im.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			break;
		case 2:
			if (this.ScoreDelay <= 40)
			{
				// Per-frame step from x 187 toward the center, in integer arithmetic: WIDTH 800
				// gives (320 - 187) / 40 = 3.
				alp = ((this.WIDTH - 160) / 2 - 187) / 40;
				this.im.DrawImgS(this.ClassImg, gMain.pGame.ch.NowClass, 
						187 - this.ClassImg.si[gMain.pGame.ch.NowClass].cx + this.ScoreDelay * alp, 
						294 - this.ClassImg.si[gMain.pGame.ch.NowClass].cy + this.ScoreY);
			}
			else
			{
				this.im.DrawImgS(this.ClassImg, gMain.pGame.ch.NowClass, 
						(this.WIDTH - 160) / 2 - this.ClassImg.si[gMain.pGame.ch.NowClass].cx, 
						294 - this.ClassImg.si[gMain.pGame.ch.NowClass].cy + this.ScoreY);
			}
			break;
		case 3:
			for (int i = 0; i < 2; i++)
			{
				num = 18 + i;
				x = (this.WIDTH - this.ClassImg.si[num].wid * 2) / 2;
				y = 186 + this.ScoreY;
				if (i == 0)
				{
					alp = 1.0F - 0.025F * this.ScoreDelay;
				}
				else
				{
					alp = 0.025F * this.ScoreDelay;
				}
				this.im.glColor4f(alp, alp, alp, alp);
				this.im.DrawImgSScale(this.ClassImg, num, x, y, 2.0F);
			}
			this.im.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			
			num = gMain.pGame.ch.NowClass;
			
			// Scale shrinks from 5 at delay 0 to 1 at delay 40. x and y subtract half the growth
			// so the image stays centered.
			scale = 5.0F - 0.1F * this.ScoreDelay;
			wid = this.ClassImg.si[num].wid * scale;
			hei = this.ClassImg.si[num].hei * scale;
			x = (this.WIDTH - this.ClassImg.si[num].wid) / 2 - (wid - this.ClassImg.si[num].wid) / 2.0F;
			y = 294 + this.ScoreY - (hei - this.ClassImg.si[num].hei) / 2.0F - this.ClassImg.si[gMain.pGame.ch.NowClass].cy;
			this.im.DrawImgSScale(this.ClassImg, num, x, y, scale);
			break;
		case 4:
			for (int i = 0; i < 2; i++)
			{
				num = 18 + i;
				x = (this.WIDTH - this.ClassImg.si[num].wid * 2) / 2;
				y = 186 + this.ScoreY;
				if (this.ScoreDelay < 40)
				{
					if (i == 1)
					{
						alp = 1.0F - 0.025F * this.ScoreDelay;
					}
					else
					{
						alp = 0.025F * this.ScoreDelay;
					}
				}
				else if (i == 0)
				{
					alp = 1.0F - 0.025F * (this.ScoreDelay - 40);
				}
				else
				{
					alp = 0.025F * (this.ScoreDelay - 40);
				}
				// Multiplies the crossfade by (1 - delay / 60), clamped at 0 from delay 60 on.
				alp -= alp / 60.0F * this.ScoreDelay;
				if (alp < 0.0F)
				{
					alp = 0.0F;
				}
				this.im.glColor4f(alp, alp, alp, alp);
				this.im.DrawImgSScale(this.ClassImg, num, x, y, 2.0F);
			}
			
			this.im.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			// Holds centered for 20 frames, then slides back by the same per-frame step, reaching
			// x 187 at delay 60.
			if (this.ScoreDelay < 20)
			{
				this.im.DrawImgS(this.ClassImg, gMain.pGame.ch.NowClass, 
						(this.WIDTH - this.ClassImg.si[gMain.pGame.ch.NowClass].wid) / 2, 
						294 + this.ScoreY - this.ClassImg.si[gMain.pGame.ch.NowClass].cy);
			}
			else
			{
				alp = ((this.WIDTH - 160) / 2 - 187) / 40;
				this.im.DrawImgS(this.ClassImg, gMain.pGame.ch.NowClass, 
						187.0F + alp * (60 - this.ScoreDelay) - this.ClassImg.si[gMain.pGame.ch.NowClass].cx, 
						294 + this.ScoreY - this.ClassImg.si[gMain.pGame.ch.NowClass].cy);
				
			}
			break;
		case 5:
			this.im.DrawImgS(this.ClassImg, gMain.pGame.ch.NowClass, 187 - this.ClassImg.si[gMain.pGame.ch.NowClass].cx, 
					294 - this.ClassImg.si[gMain.pGame.ch.NowClass].cy + this.ScoreY);
			// Inverse of mode 1: missions fade in over 40 frames.
			alp = 0.025F * this.ScoreDelay;
			this.im.glColor4f(alp, alp, alp, alp);
			DrawScoreMission();
			this.im.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			break;
		}
	}

	// 보너스 아이템 그림 그리기
	public void DrawBonusImg(float x, float y, int num)
	{
		int dat, wid;
		
		
		switch (num)
		{
		case 0:
		case 1:
		case 2:
		case 3:
			// Entries 0 to 3 share one icon and differ only by the number 10, 50, 100 or 200 drawn
			// under it.
			im.DrawImgS(this.ItemImg1, 1, x + 33, y + 5);
			switch (num)
			{
			case 0:
				dat = 10;
				break;
			case 1:
				dat = 50;
				break;
			case 2:
				dat = 100;
				break;
			case 3:
				dat = 200;
				break;
			default:
				dat = 0;
			}
			// Total width of image 58, a 1-pixel gap, the digits and image 59, centered in a
			// 168-pixel reel cell.
			wid = this.ScoreImg.si[58].wid + 1 + im.GetNumWidth(dat, this.ScoreImg, 48, 1) + this.ScoreImg.si[59].wid;
			wid = (168 - wid) / 2;
			this.im.DrawImgS(this.ScoreImg, 58, x + wid, y + 90);
			wid += this.ScoreImg.si[58].wid + 1;
			wid += im.DrawNum(x + wid, y + 88, dat, this.ScoreImg, 48, 0, 1, 0);
			this.im.DrawImgS(this.ScoreImg, 59, x + wid, y + 88);
			
			break;
		case 4:
			im.DrawImgS(this.ItemImg, 48, x + 33, y + 25);
			break;
		case 5:
			im.DrawImgS(this.ItemImg1, 0, x + 33, y + 25);
			break;
		}
	}

	public void DrawBonusGame()
	{
		String str = null;
		float x, y;
		
		
		if (this.ScoreFrame >= 10)
		{
			this.im.DrawImgS(this.ScoreImg, 0, this.ScoreX, this.ScoreY);
			if (this.ScoreFrame <= 11)
			{
				this.im.DrawImgS(this.ScoreImg, 45, 422.0F, 459.0F + this.ScoreY);
			}
			else if (this.ScoreFrame < 15)
			{
				this.im.DrawImgS(this.ScoreImg, 46, 422.0F, 459.0F + this.ScoreY);
			}
			this.im.DrawImgS(this.ScoreImg, 47, 262.0F, 113.0F + this.ScoreY);
			
			switch (gMain.Option[5])
			{
			case 0:
				str = "클리어 획득 골드: " + gMain.pGame.ch.gold_get_thisstage;
				break;
			case 1:
				str = "Basic Gold Reward: " + gMain.pGame.ch.gold_get_thisstage;
				break;
			case 2:
				str = "基本金币奖励: " + gMain.pGame.ch.gold_get_thisstage;
				break;
			case 3:
				str = "基本金幣獎勵: " + gMain.pGame.ch.gold_get_thisstage;
				break;
			case 4:
				str = "クリア獲得ゴールド: " + gMain.pGame.ch.gold_get_thisstage;
				break;
			}
			this.fm.SetFontSize(24);
			this.fm.SetFontColor(255, 204, 0);
			this.fm.DrawStr(str, 570.0F, 331.0F + this.ScoreY, 20);
			

			for (int i = 0; i < 3; i++)
			{
				x = 226 + i * 168;
				y = 156.0F + this.ScoreY;
				// From frame 15 the reel frames are tinted yellow on a win and red on a loss.
				if (this.ScoreFrame >= 15)
				{
					if (this.BonusTarget >= 0)
					{
						this.im.glColor4f(1.0F, 0.92156863F, 0.4F, 1.0F);
					}
					else
					{
						this.im.glColor4f(1.0F, 0.29411766F, 0.22352941F, 1.0F);
					}
				}
				this.im.DrawImgS(this.ScoreImg, 60, x, 156.0F + this.ScoreY);
				if (this.ScoreFrame >= 15)
				{
					this.im.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
				}
				// Clip to the reel window so symbols scrolling out of the row are hidden.
				this.im.SetClip(x, 2.0F + y, 168.0F + x, 136.0F + y - 4.0F);
				// BonusY is the scroll offset within a 136-pixel row. While it is nonzero, entry
				// [1] is drawn one row above [2] so the window stays filled.
				if (this.BonusY[i] > 0.0F)
				{
					DrawBonusImg(x, this.BonusY[i] + y - 136.0F, this.BonusDat[i][1]);
				}
				DrawBonusImg(x, this.BonusY[i] + y, this.BonusDat[i][2]);
				this.im.FreeClip();
			}
			

			gMain.pGame.mobact[0].DrawAction(270, (int)(430.0F + this.ScoreY), false, true);
			

			// The result line shows only on frame 15 and only for a win. BonusTarget 0 to 3 pays a
			// tenth, half, all or double of the stage gold.
			if ((this.ScoreFrame == 15) && (this.BonusTarget >= 0))
			{
				switch (this.BonusTarget)
				{
				case 0:
					str = this.BonusGoldMent[gMain.Option[5]] + " " + gMain.pGame.ch.gold_get_thisstage / 10;
					break;
				case 1:
					str = this.BonusGoldMent[gMain.Option[5]] + " " + gMain.pGame.ch.gold_get_thisstage / 2;
					break;
				case 2:
					str = this.BonusGoldMent[gMain.Option[5]] + " " + gMain.pGame.ch.gold_get_thisstage;
					break;
				case 3:
					str = this.BonusGoldMent[gMain.Option[5]] + " " + gMain.pGame.ch.gold_get_thisstage * 2;
					break;
				case 4:
					switch (gMain.Option[5])
					{
					case 0:
						str = "폭격기 획득!!!";
						break;
					case 1:
						str = "Bomber obtained!!!";
						break;
					case 2:
						str = "获得了“轰炸机”!!!";
						break;
					case 3:
						str = "獲得了“轟炸機”!!!";
						break;
					case 4:
						str = "爆撃機獲得!!!";
						break;
					}
					
					break;
				case 5:
					switch (gMain.Option[5])
					{
					case 0:
						str = "컨티뉴 아이템 획득!!!";
						break;
					case 1:
						str = "Continue obtained!!!";
						break;
					case 2:
						str = "获得了“复活”道具!!!";
						break;
					case 3:
						str = "獲得了“復活”道具!!!";
						break;
					case 4:
						str = "コンティニュー獲得!!!";
					}
					
					break;
				}
				  this.fm.SetFontSize(32);
				  this.fm.SetFontColor(255, 255, 255);
					this.fm.DrawStr(str, 570.0F, 379.0F + this.ScoreY, 20);
			}
		}
		
		// Frames 0 to 9 are a wait. At 9 the panel is parked 600 pixels above and starts dropping
		// from frame 10.
		if (this.ScoreFrame < 10)
		{
			if (this.ScoreFrame == 9)
			{
				this.ScoreX = 14.0F;
				this.ScoreY = -600.0F;
				this.ScoreMovePower = 110.0F;
			}
			this.ScoreFrame++;
		}
		else if (this.ScoreFrame == 10)
		{
			this.ScoreY += this.ScoreMovePower;
			if (this.ScoreMovePower <= 5.0F)
			{
				this.ScoreMovePower = 5.0F;
			}
			else
			{
				// Speed decays by 0.83 per frame (110, 91.3, 75.8, ...) with a floor of 5, so the
				// panel always lands.
				this.ScoreMovePower *= 0.83F;
			}
			if (this.ScoreY >= 0.0F)
			{
				this.ScoreY = 0.0F;
				this.ScoreFrame = 11;
				this.ScoreDelay = 0;
			}
		}
		else if ((this.ScoreFrame >= 12) && (this.ScoreFrame <= 15))
		{
			RollBonusSlot(0);
			RollBonusSlot(1);
			
			RollBonusSlot(2);
		}
	}
	
	// 보너스 슬롯 회전
	public void RollBonusSlot(int num)
	{
		int target;
		
		target = 0;
		// The step shrinks as the count runs down (34, 25.5, 17, 8.5, 4.25 pixels per frame), so
		// the reel slows before stopping. A row is 136 pixels, e.g. 4 frames at 34.
		if (this.BonusRollCount[num] > 0)
		{
			if (this.BonusRollCount[num] <= 1)
			{
				this.BonusY[num] += 4.25D;
			}
			else if (this.BonusRollCount[num] <= 3)
			{
				this.BonusY[num] += 8.5D;
			}
			else if (this.BonusRollCount[num] <= 5)
			{
				this.BonusY[num] += 17.0F;
			}
			else if (this.BonusRollCount[num] <= 8)
			{
				this.BonusY[num] += 25.5D;
			}
			else
			{
				this.BonusY[num] += 34.0F;
			}
			// Overshoot past 136 is dropped, not carried into the next row.
			if (this.BonusY[num] >= 136.0F)
			{
				this.BonusY[num] = 0.0F;
				ChangeBonusSlot(num);
				// Both branches only let reel 2 tick, so there is one click per row instead of
				// three.
				if ((this.ScoreFrame < 14) && (num == 2))
				{
					gMain.PlayEfSnd(4, 1.0F, 1.0F, false);
				}
				else if ((this.ScoreFrame >= 14) && (this.ScoreFrame == num + 12))
				{
					gMain.PlayEfSnd(4, 1.0F, 1.0F, false);
				}
				// Only the reel whose turn it is counts down (ScoreFrame 12, 13, 14 for reels 0,
				// 1, 2). Other reels keep spinning without using up their count.
				if ((this.ScoreFrame == num + 12) && 
						(--this.BonusRollCount[num] <= 0))
				{
					gMain.PlayEfSnd(6, 1.0F, 1.0F, false);
					if (num < 2)
					{
						if (this.BonusTarget >= 0)
						{
							for (int i = 0; i < 6; i++)
							{
								// On a win, each following reel aims at the BonusTarget symbol in
								// its own strip.
								if (this.BonusDat[(num + 1)][i] == this.BonusTarget)
								{
									target = i;
									i = 6;
								}
							}
							// Count is 8 - target, so 3 to 8 more row changes for target 0 to 5.
							// Target stays 0 when no entry matches.
							this.BonusRollCount[(num + 1)] = (2 - target + 6);
						}
						else if ((num == 0) && (util.rand(100) < 70))
						{
							for (int i = 0; i < 6; i++)
							{
								if (this.BonusDat[(num + 1)][i] == this.BonusDat[num][2])
								{
									target = i;
									i = 6;
								}
							}
							this.BonusRollCount[(num + 1)] = (2 - target + 6);
						}
						else
						{
							// Otherwise, and always for reel 2 on a loss, take the first entry
							// that differs from the previous reel's shown symbol, so a loss never
							// aims for three alike.
							for (int i = 0; i < 6; i++)
							{
								if (this.BonusDat[(num + 1)][i] != this.BonusDat[num][2])
								{
									target = i;
									i = 6;
								}
							}
							this.BonusRollCount[(num + 1)] = (2 - target + 6);
						}
					}
					// Passes the turn to the next reel. 15 means all three have stopped.
					this.ScoreFrame += 1;
					if (this.ScoreFrame == 15)
					{
						if (this.BonusTarget >= 0)
						{
							gMain.PlayEfSnd(5, 1.0F, 1.0F, false);
							gMain.DoAward(22);
						}
						else
						{
							gMain.PlayEfSnd(23, 1.0F, 1.0F, false);
						}
					}
				}
			}
		}
	}

}
