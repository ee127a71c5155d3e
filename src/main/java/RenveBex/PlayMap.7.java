package RenveBex;

public class PlayMap {
	ImageProcess im;

	int[][] BonusDat;

	public void ChangeBonusSlot(int SlotNum) {
		int i,n;
		n=BonusDat[SlotNum][5];
		// Rotates the six entries right by one; copying from the top down moves each value before
		// it is overwritten, and the saved last entry wraps to slot 0. Example: {a,b,c,d,e,f}
		// becomes {f,a,b,c,d,e}.
		for (i=5;i>0;i--) BonusDat[SlotNum][i]=BonusDat[SlotNum][i-1];
		BonusDat[SlotNum][0]=n;
	}

	float ScoreX,ScoreY;
	int ScoreDelay,ScoreGold,ScoreMode,ScoreEffectSnd,ScoreMinusGold;
	int ScoreFrame;
	float ScoreMovePower;
	boolean ScoreRedGold;
	ImgStack ScoreImg;
	FontManager fm;

	public void DrawScore() {
		int i;
		String ment = null;

		if (gMain.pGame.ThiefKill) {
			DrawBonusGame();
			return;
		}

		if (ScoreFrame>=10) {
			im.DrawImgS(ScoreImg,0,ScoreX,ScoreY);
			if (ScoreFrame<100) im.DrawImgS(ScoreImg,33,422,ScoreY+459);
			im.DrawImgS(ScoreImg,ScoreMode+30,264,ScoreY+128);
			im.DrawNumNoneChangeAlhpa(342,(int)(ScoreY+95),gMain.pGame.ch.ChoiceStage+1,ScoreImg,35,10,2,0);
			im.DrawImgS(ScoreImg,34,357,ScoreY+95);
			// Frames 18 to 22 show class-up stages 1 to 5. Every other frame shows stage 0.
			if (ScoreFrame==22) DrawScoreClass(5);
			else if (ScoreFrame==21) DrawScoreClass(4);
			else if (ScoreFrame==20) DrawScoreClass(3);
			else if (ScoreFrame==19) DrawScoreClass(2);
			else if (ScoreFrame==18) DrawScoreClass(1);
			else DrawScoreClass(0);
			if (ScoreFrame>=12) {
				// Digit sprites are 10 to 19. NowKill must stay below 1000, or this index runs
				// past the digit sprites.
				i=gMain.pGame.ch.NowKill/100+10;
				im.DrawImgS(ScoreImg,i,217,ScoreY+164);
			}
			if (ScoreFrame>=13) {
				i=gMain.pGame.ch.NowKill%100/10+10;
				im.DrawImgS(ScoreImg,i,293,ScoreY+164);
			}
			if (ScoreFrame>=14) {
				i=gMain.pGame.ch.NowKill%10+10;
				im.DrawImgS(ScoreImg,i,369,ScoreY+164);
			}
			if (ScoreFrame>=15) {
				im.DrawImgS(ScoreImg,5,437,ScoreY+182);
			}

			if (ScoreFrame>=16) {
				if (ScoreMode==0) {
					i=gMain.pGame.ch.NowRank+1;
					im.DrawImgS(ScoreImg,i,527,98+ScoreY);
				}
				else {
					im.DrawImgS(ScoreImg,61,527-ScoreImg.si[61].cx,98-ScoreImg.si[61].cy+ScoreY);
				}

				im.DrawImgS(ScoreImg,9,262,250+ScoreY);

				// The red tint is set only for penalties and is reset to white before the text is
				// drawn.
				if (ScoreRedGold && ScoreMode>0) im.glColor4f(1.0f,0.2f,0.0f,1.0f);
				im.DrawNumNoneChangeAlhpa(338,(int)(251+ScoreY),ScoreGold,ScoreImg,20,0,0,7);
				if (ScoreRedGold) {
					if (ScoreMode>0) {
						im.glColor4f(1.0f,1.0f,1.0f,1.0f);
						fm.SetFontSize(20);
						fm.SetFontColor(255,10,0);
						if (ScoreMode==1) {
							switch (gMain.Option[5]) {
							case 0:
							case 1:	fm.DrawStr("Death Penalty -80%",494,275+ScoreY,10); break;
							case 2: fm.DrawStr("死亡惩罚 -80%",494,275+ScoreY,10); break;
							case 3: fm.DrawStr("死亡懲罰 -80%",494,275+ScoreY,10); break;
							case 4: fm.DrawStr("死亡により -80%",494,275+ScoreY,10); break;
							}
						} else {
							switch (gMain.Option[5]) {
							case 0:
							case 1: fm.DrawStr("Surrender Penalty -80%",494,275+ScoreY,10); break;
							case 2: fm.DrawStr("投降惩罚 -80%",494,275+ScoreY,10); break;
							case 3: fm.DrawStr("投降懲罰 -80%",494,275+ScoreY,10); break;
							case 4: fm.DrawStr("ギブアップにより -80%",494,275+ScoreY,10); break;
							}
						}
					}
					else {
						fm.SetFontSize(20);
						fm.SetFontColor(254,202,24);
						switch (gMain.Option[5]) {
						case 0:
						case 1: ment="Rank Bonus +"+(int)gMain.pGame.ch.gold_rank_bonus; break;
						case 2: ment="等级奖励 +"+(int)gMain.pGame.ch.gold_rank_bonus; break;
						case 3: ment="等級獎勵 +"+(int)gMain.pGame.ch.gold_rank_bonus; break;
						case 4: ment="ランクボーナス +"+(int)gMain.pGame.ch.gold_rank_bonus; break;
						}
						fm.DrawStr(ment,494,275+ScoreY,10);
					}
				}
			}
		}

		if (ScoreFrame<10) {
			if (ScoreFrame==9) {
				ScoreX=14;
				ScoreY=-600;

				ScoreMovePower=110;
				ScoreRedGold=false;
				if (ScoreMode>0) {
					// With a death or surrender, only 20% of the stage gold is kept and the other
					// 80% is taken back. Example: 1005 gold keeps 1005*2/10=201 and CheckMoney
					// gets -804.
					ScoreMinusGold=gMain.pGame.ch.gold_get_thisstage*2/10;
					gMain.CheckMoney(-(gMain.pGame.ch.gold_get_thisstage-ScoreMinusGold));
				}
				else gMain.CheckMoney((int)gMain.pGame.ch.gold_rank_bonus);


				int iA,iB;
				// Clears all new-item markers when the score screen starts.
				for (iA=0;iA<2;iA++) myitem.NewButton[iA]=false;
				for (iA=0;iA<5;iA++) {
					myitem.NewTab[iA]=false;
					for (iB=0;iB<25;iB++) myitem.NewItem[iA][iB]=false;
				}

			}
			ScoreFrame++;
		}

		else if (ScoreFrame==10) {
			ScoreY+=ScoreMovePower;
			// Slide-in speed falls by 17% per frame but never below 5, so it always reaches ScoreY
			// 0.
			if (ScoreMovePower<=5.0f) ScoreMovePower=5.0f;
			else ScoreMovePower*=0.83f;
			if (ScoreY>=0) {
				ScoreY=0;
				ScoreFrame=11;
				ScoreDelay=0;
			}
		}

		else if (ScoreFrame==11) {
			float x,y,ax,ay;
			// Each stamped digit shrinks from scale 7 to 1.4 over 15 frames. The static draw above
			// then shows it at normal size.
			float sc=7-ScoreDelay*0.4f;
			i=gMain.pGame.ch.NowKill/100+10;
			ax=ScoreImg.si[i].wid*sc;
			ay=ScoreImg.si[i].hei*sc;
			// Offsets by half the extra width so the scaled image stays centred on its resting
			// spot.
			x=217-(ax-ScoreImg.si[i].wid)/2;
			y=164-(ay-ScoreImg.si[i].hei)/2;
			im.DrawImgSScale(ScoreImg,i,x,y,sc);
			ScoreDelay++;
			if (ScoreDelay>=15) {
				ScoreDelay=0;
				ScoreFrame=12;
				gMain.PlayEfSnd(48,1.0f,1.0f,false);
			}
		}
		else if (ScoreFrame==12) {
			float x,y,ax,ay,sc;
			sc=7-ScoreDelay*0.4f;
			i=gMain.pGame.ch.NowKill%100/10+10;
			ax=ScoreImg.si[i].wid*sc;
			ay=ScoreImg.si[i].hei*sc;
			x=293-(ax-ScoreImg.si[i].wid)/2;
			y=164-(ay-ScoreImg.si[i].hei)/2;
			im.DrawImgSScale(ScoreImg,i,x,y,sc);
			ScoreDelay++;
			if (ScoreDelay>=15) {
				ScoreDelay=0;
				ScoreFrame=13;
				gMain.PlayEfSnd(48,1.0f,1.0f,false);
			}
		}
		else if (ScoreFrame==13) {
			float x,y,ax,ay,sc;
			sc=7-ScoreDelay*0.4f;
			i=gMain.pGame.ch.NowKill%10+10;
			ax=ScoreImg.si[i].wid*sc;
			ay=ScoreImg.si[i].hei*sc;
			x=369-(ax-ScoreImg.si[i].wid)/2;
			y=164-(ay-ScoreImg.si[i].hei)/2;
			im.DrawImgSScale(ScoreImg,i,x,y,sc);
			ScoreDelay++;
			if (ScoreDelay>=15) {
				ScoreDelay=0;
				ScoreFrame=14;
				gMain.PlayEfSnd(48,1.0f,1.0f,false);

				if (gMain.pGame.ch.ChoiceStage==12 && gMain.pGame.ch.NowKill>=170) gMain.DoAward(9);
			}
		}
		else if (ScoreFrame==14) {
			float x,y,ax,ay,sc;
			sc=7-ScoreDelay*0.4f;
			i=5;
			ax=ScoreImg.si[i].wid*sc;
			ay=ScoreImg.si[i].hei*sc;
			x=437-(ax-ScoreImg.si[i].wid)/2;
			y=182-(ay-ScoreImg.si[i].hei)/2;
			im.DrawImgSScale(ScoreImg,i,x,y,sc);
			ScoreDelay++;
			if (ScoreDelay>=15) {
				ScoreDelay=0;
				ScoreFrame=15;
				gMain.PlayEfSnd(48,1.0f,1.0f,false);
			}
		}
		else if (ScoreFrame==15) {
			float x,y,ax,ay,sc;
			sc=7-ScoreDelay*0.4f;
			if (ScoreMode==0) {
				i=gMain.pGame.ch.NowRank+1;
				ax=ScoreImg.si[i].wid*sc;
				ay=ScoreImg.si[i].hei*sc;
				x=527-(ax-ScoreImg.si[i].wid)/2;
				y=98-(ay-ScoreImg.si[i].hei)/2;
				im.DrawImgSScale(ScoreImg,i,x,y,sc);
			}
			else {
				i=61;
				ax=ScoreImg.si[i].wid*sc;
				ay=ScoreImg.si[i].hei*sc;
				x=527-ScoreImg.si[i].cx-(ax-ScoreImg.si[i].wid)/2;
				y=98-ScoreImg.si[i].cy-(ay-ScoreImg.si[i].hei)/2;
				im.DrawImgSScale(ScoreImg,i,x,y,sc);
			}
			ScoreDelay++;
			if (ScoreDelay>=15) {
				ScoreDelay=0;
				ScoreFrame=16;
				ScoreEffectSnd=0;
				gMain.PlayEfSnd(0,1.0f,1.0f,false);
				if (gMain.pGame.ch.NowKill>0) gMain.PlayEfSnd(4,1.0f,1.0f,false);
				ScoreGold=0;
			}
		}

		else if (ScoreFrame==16) {
			if (!ScoreRedGold && ScoreGold<gMain.pGame.ch.gold_get_thisstage) {
				ScoreEffectSnd++;
				if (ScoreEffectSnd>=6) {
					gMain.PlayEfSnd(4,1.0f,1.0f,false);
					ScoreEffectSnd=0;
				}
				if (ScoreGold+10<gMain.pGame.ch.gold_get_thisstage) {
					// Closes a tenth of the remaining gap each frame, then steps by 1 within the
					// last 10. Example: a target of 1000 goes 0, 100, 190, 271 and so on.
					ScoreGold+=(gMain.pGame.ch.gold_get_thisstage-ScoreGold)/10;
				} else ScoreGold++;

				// The 1-step path can overshoot, so the count is clamped to the stage gold.
				if (ScoreGold>gMain.pGame.ch.gold_get_thisstage) {
					ScoreGold=gMain.pGame.ch.gold_get_thisstage;
					ScoreEffectSnd=0;
				}
			}
			else {
				ScoreDelay++;
				// The finished total holds for 20 frames before the bonus or penalty count starts.
				if (ScoreDelay>20) {
					ScoreEffectSnd++;
					if (ScoreEffectSnd>=6) {
						gMain.PlayEfSnd(4,1.0f,1.0f,false);
						ScoreEffectSnd=0;
					}
					ScoreRedGold=true;
					if (ScoreMode>0) {
						if (ScoreGold>ScoreMinusGold) {
							if (ScoreGold-10>ScoreMinusGold) {
								ScoreGold-=(ScoreGold-ScoreMinusGold)/10;
							} else ScoreGold--;
							if (ScoreGold<ScoreMinusGold) ScoreGold=ScoreMinusGold;
						}
						else {
							if (gMain.pGame.ch.ClearMission) ScoreFrame=17;
							else ScoreFrame=100;
							ScoreDelay=0;
						}
					}
					else {
						if (ScoreGold<gMain.pGame.ch.gold_get_thisstage+(int)gMain.pGame.ch.gold_rank_bonus) {
							if (ScoreGold+10<gMain.pGame.ch.gold_get_thisstage+(int)gMain.pGame.ch.gold_rank_bonus) {
								ScoreGold+=(gMain.pGame.ch.gold_get_thisstage+(int)gMain.pGame.ch.gold_rank_bonus-ScoreGold)/10;
							} else ScoreGold++;
						} else {
							if (gMain.pGame.ch.ClearMission) {
								ScoreFrame=17;
								gMain.PlayEfSnd(5,1.0f,1.0f,false);
							}
							else ScoreFrame=100;
							ScoreDelay=0;
						}
					}
				}
			}
		}

		// 任务完成检查
		else if (ScoreFrame==17) {
			if (ScoreDelay>=4) {
				ScoreDelay=0;
				// A slot with a negative kind or state 2 is counted out. The class-up frames start
				// only when all four slots are counted out.
				int count=4;
				for (i=0;i<4;i++) {
					if (gMain.pGame.ch.mission[i].kind<0 || gMain.pGame.ch.mission[i].state==2) count--;
				}

				if (count==0) ScoreFrame=18;
				else ScoreFrame=100;

				return;
			}
		}


		// level up!
		else if (ScoreFrame>=18 && ScoreFrame<=22) {
			if (ScoreFrame==19) {
				ScoreDelay++;
				if (ScoreDelay>=60) {
					ScoreDelay=0;
					ScoreFrame++;
					// UpgradeClassSet runs once, on the step from 19 to 20.
					if (ScoreFrame==20) UpgradeClassSet();
				}
			}
			else if (ScoreFrame==21) {
				ScoreDelay++;
				if (ScoreDelay>=60) {
					ScoreDelay=0;
					ScoreFrame++;
				}
			}
			else {
				ScoreDelay++;
				if (ScoreDelay>=40) {
					ScoreDelay=0;
					ScoreFrame++;
					// Frame 22 hands off to the waiting state 100.
					if (ScoreFrame==23) ScoreFrame=100;
				}
			}
		}

		else if (ScoreFrame==200) {
			ScoreY-=ScoreMovePower;
			// Slide-out speeds up 1.5 times per frame from the speed left over at the end of the
			// slide-in.
			ScoreMovePower*=1.5;
			if (ScoreY<=-600) {
				ScoreFrame=-1;
				if (UpgradeClass) {
					GetOpenItem();
					MapState=5;
				}
			}
		}
	}

	int[] OpenItem;
	int OpenItemCount;
	boolean NoneUpgrade;
	// 解锁项目会在这里检索
	public void GetOpenItem() {
		int i;
		OpenItemCount=0;
		if (NoneUpgrade) return;

		// Setting i to the loop limit stops at the first match, so at most one head, one body and
		// one car are added. Every matching gun is added.
		for (i=0;i<12;i++) {
			if (PlayGame.HeadStat[i][2]==gMain.pGame.ch.NowClass) {
				OpenItem[OpenItemCount]=i;
				OpenItemCount++;
				i=12;
			}
		}
		for (i=0;i<12;i++) {
			if (PlayGame.BodyStat[i][1]==gMain.pGame.ch.NowClass) {
				// OpenItem codes: heads 0-11, bodies 12-23, guns 24 plus their image number, cars
				// 49-53.
				OpenItem[OpenItemCount]=i+12;
				OpenItemCount++;
				i=12;
			}
		}
		for (i=0;i<18;i++) {
			if (PlayGame.GunData[i][5]==gMain.pGame.ch.NowClass) {
				OpenItem[OpenItemCount]=GunImageNumMap[i]+24;
				OpenItemCount++;
			}
		}
		for (i=0;i<5;i++) {
			if (PlayGame.CarStat[i][2]==gMain.pGame.ch.NowClass) {
				OpenItem[OpenItemCount]=49+i;
				OpenItemCount++;
				i=5;
			}
		}

	}

	MyItemData myitem=new MyItemData();

	int MapState;

	int[] GunImageNumMap;
	GameMain gMain;
	boolean UpgradeClass;

}
