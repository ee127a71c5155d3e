package RenveBex;

import android.graphics.Rect;

public class PlayGame{
	
	GameMain gMain;
	ImageProcess im;
	CommonUtil util;
	FontManager fm;
	
	int WIDTH,HEIGHT;
	ChData ch;
	ImgStack ItemImg1;
	ItemController item;
	BackgroundController bg;
	StageInfo stageinfo;
	
	boolean Setuping;
	
	
	boolean LaserPlay;
	int[] ZombieSnd;
	
	int DieFrame;
	ActionController ActRetry;
	int PlayFrame;
	
	int[] imsiGunNum;
	
	int mobcount;
	boolean ContinueBuyPage;
	
	int PlayState;
	
	int ThisKillMob;
	int ThiefKillAni;
	
	int LaserNum;
	int[] LaserEffNum;
	
	int TutorialDelay;
	boolean isTutorial;
	int TutorialNum;
	
	ImgStack PauseImg;
	int[][] StartUI;
	
	Rect keypad[][];
	
	int PlayMode;
	
	boolean AirplaneDraw;
	public void PlayGameLoop(){
		
		// These per-frame values are cleared first so the laser sound check and the five-kill
		// award later in the loop see only what this frame set.
		ThisKillMob = 0;
		LaserPlay = false;
		
		if (Setuping){
			SetupExt();
		} else{
			
			if (!InCarMode()){
				if (ch.AutoTarget){
					// Auto-aim feeds a press one pixel inside the top-left corner of keypad[1][0],
					// so it lands within that rectangle.
					CheckKeyPad(keypad[1][0].left+1, keypad[1][0].top+1,1);
				}
			}
			
			// State 3 draws only the pause screen, except during the tutorial, which keeps
			// running.
			if (isTutorial||PlayState!=3){
			
				if (isTutorial||!gMain.gameloadingpause){
					
					bg.DrawBack();
					DrawEndLine(true);
					
					{
						
						// In mode 5 the layers are rebuilt only while DieFrame is 0.
						if (ch.mode!=5||DieFrame==0)GetTotalLayer();
						
						SwitchDrawLayer();

						DrawEndLine(false);
						
						DrawMissile();
						
						bg.DrawBackObj(bg.objcount-1);
						
						MobMoveCheck();
						
						DrawMobBlood();
						
						DrawShotEffect();
						
						{
							
							switch(stageinfo.BackEffect){
							case 1:
								DrawStageRainEffect();
								break;
							case 3:
								DrawStageFogEffect();
								break;
							}
							if (PlayMode==2)DrawCarBoom();
					
						}
					
						DrawLensBlood();	
						DrawUI();
						
					}
					
					{
					
						if (ch.mode==5){
							// The gray overlay's alpha follows DrawGrayTexture, and the retry
							// panel appears only once it reaches 1.
							im.glColor4f(im.DrawGrayTexture,im.DrawGrayTexture,im.DrawGrayTexture,im.DrawGrayTexture);
							im.DrawImgS(PauseImg,19, 348,166);
							im.glColor4f(1,1,1,1);
							if (im.DrawGrayTexture>=1){						
								im.DrawImgS(PauseImg,64,-5, HEIGHT-PauseImg.si[64].hei, WIDTH+10, PauseImg.si[64].hei);
								im.DrawImgS(PauseImg,65, 14, 591);
								fm.SetFontSize(26);
								fm.SetFontColor(255, 180, 0);
								switch(gMain.Option[5]){
								case 0:
									fm.DrawStr("EXIT시에 획득한 골드 -80%의 패널티를 받습니다.", 59, 593,0 ); 
									break;
								case 1:
									fm.DrawStr("If you exit the game, you will lose 80% of the gold reward.", 59, 593,0 ); 
									break;
								case 2:
									fm.DrawStr("如果退出游戏，将损失 80% 的金币奖励。", 59, 593,0 ); 	
									break;
								case 3:
									fm.DrawStr("如果退出遊戲，將損失 80% 的金幣獎勵。", 59, 593,0 );
									break;
								case 4:
									fm.DrawStr("ゲームを終了すると、獲得ゴールドの80%が失われます。", 59, 593,0 ); 	
									break;
								}
								// The count fades in over frames 20 to 29, for example 0.5 at
								// frame 25.
								if (ActRetry.nowframe>=20){
									float tempalp;
									if (ActRetry.nowframe<30){
										tempalp = 0.1f * (ActRetry.nowframe-20);
										im.glColor4f(tempalp,tempalp,tempalp,tempalp);
									}								
									im.DrawImgS(PauseImg,38, 694, 264);
									im.DrawNum( 954, 289, ch.ContinueCount, PauseImg,39, 10, 0,0);
								}
								// Two staggered fades: layer 0 over frames 0 to 9 and layer 1 over
								// frames 6 to 15. At frame 8 they are 0.8 and 0.2.
								if (ActRetry.nowframe<10){
									ActRetry.drawalpha[0] = 0.1f * ActRetry.nowframe;
									ActRetry.drawalpha[1] = 0;
									ActRetry.usedrawalpha = true;
								}
								if (ActRetry.nowframe>=6&&ActRetry.nowframe<16){
									ActRetry.drawalpha[1] = 0.1f * (ActRetry.nowframe-6);
									ActRetry.usedrawalpha = true;
								}
								ActRetry.DrawAction(0, 0, false, false);
								// Cleared so later DrawAction calls draw at full alpha.
								ActRetry.usedrawalpha = false;	
							}		
						} else if (im.DrawGrayTexture>0){
							// Fades out by 0.05 per frame, so 20 frames from 1.
							im.DrawGrayTexture-=0.05f;
						}
	
					}
					if (PlayState!=0)item.DrawItemEffect();
					
					if (AirplaneDraw){
						DrawAirplane();
					}
					
					if (PlayState == 0) {
						DrawPlayStart();
					}				
					
					DrawStartEffect();	
					
					if (PlayState==2){
						
						DrawPlayRetry();
					
					}
					
					{//죽을시 부활
						
						if (ch.DrawRevival>0){							
							DrawRevival();
						}
						
						
					
					}

					MobDeleteCheck();
					
					item.ItemDeleteCheck();
					
					if (ch.nodamage>0){
						ch.nodamage--;
					}
					
					{
				

						if (ch.EndLineXY[0]==5){
						
							DrawEndEffect();
						
						
						} else if (PlayState==1&&ch.mode!=5&&stageinfo.finish[0]<stageinfo.finish[1]&&StartUI[2][0]>=0){
							
							stageinfo.finish[0]+=bg.BackSpeed;
							
							if (stageinfo.finish[0]>=stageinfo.finish[1]){

								gMain.PlayEfSnd(42, 1, 1, false);
								
								// Clamped so stage progress never passes finish[1].
								stageinfo.finish[0]=stageinfo.finish[1];
								
								if (InCarMode())gMain.DoAward(8);
								if (ch.ChoiceStage==48){
									gMain.DoAward(18);
									gMain.DoAward(19);
								}
									
								ch.EndLineXY[0]=1;
								ch.EndLineXY[1]=WIDTH+180;
								ch.EndLineXY[2]=0;
								ch.EndLineXY[3]=0;
								
							}
							
							
						}
				
						
					
						if (ThiefKillAni>0){
							float sp;
							if(ThiefKillAni<20){								
								// Fades in below 20 frames, for example 0.5 at 10. The counter
								// only drops while DrawAwardClear is negative.
								sp = 0.05f * ThiefKillAni;
								im.glColor4f(sp,sp,sp,sp);
							}						
							im.DrawImgS(PauseImg,51,317,44);
							if (ThiefKillAni<20){
								im.glColor4f(1,1,1,1);
							}
							if (gMain.DrawAwardClear<0){
								ThiefKillAni--;
							}
							
						}					
						
						if (PlayState!=3){
							
							if (mobcount>0){
							
								for (int i=0;i<3;i++){
									
									// Three sound timers. The first to expire plays a sound and
									// pushes the other two later so sounds spread out. The break
									// limits this to one sound per frame, and timers after it skip
									// this frame's decrement.
									if (--ZombieSnd[i]<=0){
										ZombieSnd[i] = util.rand(500)+350;
										gMain.PlayEfSnd(util.rand(6)+33, 1, 1, false);
										for (int j=0;j<3;j++){
											if (j!=i)ZombieSnd[j]+=(util.rand(60)+60);
										}
										break;
									}
									
								}
							
							}
						}
						
						// If no laser fired this frame, every active laser sound slot is stopped
						// and marked -1.
						if (LaserPlay==false&&LaserNum>=0){
							for (int i=0;i<5;i++){
								if (LaserEffNum[i]>=0){
									gMain.StopEffectSnd((int)GunData[ch.gunnum][8]);
									LaserEffNum[i] = -1;
								}
							}
							LaserNum = -1;
						}
						
						
						 if (ch.mode == 5) {
							if (ContinueBuyPage){//부활 구매 페이지
								
								float Gab=0;
								im.DrawImgS(gMain.SwitchEffectImg, 3, 0, 0, WIDTH, gMain.SwitchEffectImg.si[3].hei);
								// Gab stacks the pieces down the screen. The middle piece is drawn
								// twice, the second time with HDirOn set only for that draw.
								Gab+=gMain.SwitchEffectImg.si[3].hei;
								im.DrawImgS(gMain.SwitchEffectImg, 4, 0, Gab, WIDTH, gMain.SwitchEffectImg.si[4].hei);
								Gab+=gMain.SwitchEffectImg.si[4].hei;
								im.HDirOn = true;
								im.DrawImgS(gMain.SwitchEffectImg, 4, 0, Gab, WIDTH, gMain.SwitchEffectImg.si[4].hei);
								im.HDirOn = false;
								Gab+=gMain.SwitchEffectImg.si[4].hei;
								im.DrawImgS(gMain.SwitchEffectImg, 3, 0, Gab, WIDTH, gMain.SwitchEffectImg.si[3].hei);
				
								if (gMain.CantCashByInternet){
									fm.SetFontColor(255, 255, 255);
									fm.DrawStr("Network Error.", WIDTH/2, 302, 20);
									im.DrawImgS(PauseImg,50,(WIDTH-PauseImg.si[50].wid)/2,416);
								} else {
									
									im.DrawImgS(ItemImg1, 0, 433, 200);
									
									fm.SetFontColor(255, 198, 0);
									fm.SetFontSize(32);							
									fm.DrawStr("Revival x 10", WIDTH/2, 288, 20);
									fm.SetFontColor(255, 255, 255);
									if (gMain.IapTarget!=1){
										fm.DrawStr("3,300원", WIDTH/2, 325, 20);
									} else {
										fm.DrawStr("$2.99", WIDTH/2, 325, 20);
									}
					
									switch(gMain.Option[5]){
									case 0:
										fm.DrawStr("구매 하시겠습니까?", WIDTH/2, 362, 20);
										break;
									case 1:
										fm.DrawStr("Do you want to buy this item?", WIDTH/2, 362, 20);
										break;
									case 2:
										fm.DrawStr("是否要购买此道具？", WIDTH/2, 362, 20);
										break;
									case 3:
										fm.DrawStr("是否要購買此道具？", WIDTH/2, 362, 20);
										break;
									case 4:
										fm.DrawStr("このアイテムを購入しますか？", WIDTH/2, 362, 20);
										break;
									}
									
									
									im.DrawImgS(PauseImg,49, 320, 416);
									im.DrawImgS(PauseImg,50,510,416);
																						
								}
								
							}
	
						}
						
						if (ThisKillMob>=5){
							gMain.DoAward(3);
						}
						
						if (isTutorial){
							TutorialPlay();
						}
						
					}
					
					
				
				} else {
				
					DrawPause();
		
				}
			
			} else {
				DrawPause();
			}
			
		}
		
	}
	
	public void NextTutorial(){
		TutorialDelay = 0;
		switch(TutorialNum){
		case 2:

			item.InsertItemSet(3, 0, 100, 400);
			gMain.pMap.tutorialtouch=false;
			break;
		case 4:
			item.InsertItemSet(2, 0, 600, 600);
			break;
		case 7:
			item.InsertItemSet(5, 0, 800, 400);
			break;
		case 9:
			item.InsertItemSet(5, 0, 100, 600);
			break;
		case 13:
			// Step 13 puts back the gun numbers held in imsiGunNum.
			PlayFrame=0;
			ch.gunnum = imsiGunNum[0];
			ch.equipgunnum = imsiGunNum[1];
			break;
		}
		// Incremented after the switch, so each case matches the step being left.
		TutorialNum++;
	}
	
}
