package RenveBex;

import android.graphics.Rect;

import com.daldavel.hub.api.CSHub;

/**
 * Stage map screen; touch handling dispatches on MapState.
 */
public class PlayMap {
	CommonUtil		util;
	GameMain		gMain;
	int				WIDTH,HEIGHT;
	
	MapData			mapdata=new MapData();
	int 			MapState, MapFrame;
	ImgStack		MapBackImg;
	float			MoveX,MoveY,MovePlusX,MovePlusY;
	int				ScaleState,ChoiceStage,NoneScroll,LastPageNum,MissionBonus;
	boolean			NoneUpgrade;
	StageButData[] sbd=new StageButData[50];
	int[][]			stage_postcount;
	float			DrawScale, ScrollPostX;
	int				PageNum, TargetPageNum, MaxScrollCount,PayNum, TipNum;
	boolean			ScrollDontTouchPost, NextPageScroll, GoTutorial,tutorialtouch,isNotRelease;
	
	ImgStack		CashGun;
	int				CashBanner,CashBannerState;
	
	int				ScoreFrame;
	int				RankState,RankPageNum,RankDelay,RankShowHubJoin,MapLoadingState,RankErrorDelay;
	int[]			RankStrPos;
	float			RankScrollY;
	
	int				EquipState,EquipChoiceTab, EquipChoiceItemFrame,EquipChoiceEquipSlot,EquipChoiceItemNum,BuyCashSuccessNum;
	float			EquipX,EquipY, EquipScrollMovePower,EquipScroll[];
	Rect[]			EquipTouch=new Rect[6];
	int				EquipScrollFirstTouch,EquipItemMaxCount[];
	
	class MyItemData{
		boolean GetItem[][]=new boolean[4][25];
		int Level[][]=new int[4][25];
		boolean NewButton[]=new boolean[2];
		boolean NewTab[]=new boolean[5];
		boolean NewItem[][]=new boolean[5][25];
	}
	class StageButData{
		Rect r=new Rect();
		int imgnum,stagenum,mobcount,state;
		int Rank[]=new int[3];
		int mobdat[]=new int[10];
	}
	class FlyData{
		int mode,frame;
		float x,y,nx,ny,xmove,ymove,nx1,ny1,fx,fy;
	}
	
	/**
	 * num is passed on only to the award screen.
	 */
	public void TouchCheck(TouchData tdat,int num)
	{
		// Touches are ignored during a zoom, in state 8, or until loading reaches 100.
		if(ScaleState==0&&MapState!=8&&MapLoadingState>=100)
		{
			if(NoneScroll>0) {
				
				return;
			}
			else if(ScoreFrame>=0) { //점수화면
				ScoreTouch(tdat);
				return;
			}
			else if(gMain.TapJoyPoint>0){
				if(tdat.act == 0)
				{
					tdat.act = 2;
					if (util.InRect((int)(tdat.x), (int)(tdat.y), EquipTouch[0]))
						gMain.TapJoyPoint=0;
				}
				return;
			}
			if(CashBanner>=0) {
				if(tdat.act == 0 && CashBannerState==1) {
					// The banner is centred. Its right 150 px only dismisses it, and the rest
					// opens equip on tab 4. For example, WIDTH 800 and banner 400 gives a close
					// zone of 450..600 and an open zone of 200..450.
					if(tdat.x>=(WIDTH-CashGun.si[CashBanner].wid)/2+(CashGun.si[CashBanner].wid-150)&&tdat.x<=(WIDTH-CashGun.si[CashBanner].wid)/2+CashGun.si[CashBanner].wid&&tdat.y<=110) {
						CashBannerState=2;
						tdat.ReleaseCheck=true;
						return;
					} else if(tdat.x>=(WIDTH-CashGun.si[CashBanner].wid)/2&&tdat.x<=(WIDTH-CashGun.si[CashBanner].wid)/2+CashGun.si[CashBanner].wid-150&&tdat.y<=110) {
						CashBannerState=2;
						SetEquip();
						EquipChoiceTab=4;
						tdat.ReleaseCheck=true;
						return;
					}
				}
			}
			
			
			switch(MapState){
			case 0: //맵 메인 상태
				if(NextPageScroll) return; //페이지 넘기기
				
				if(tdat.act == 0)
				{
					tdat.act = 2;
					tdat.firstx=tdat.x;
					if(tdat.x<124&&tdat.y>=200*2&&tdat.y<250*2){
						MapState=9;
						gMain.pTitle.AwardMaxScroll=11*128;
						gMain.pTitle.AwardScrollMovePower=0;
						gMain.pTitle.AwardMoveCourse=0;
						gMain.pTitle.AwardScroll=0;
						
						gMain.PlayEfSnd(3,1,1,false);
						break;
					}
					else if(tdat.x>=441*2&&tdat.x<=441*2+gMain.pTitle.AwardImg.si[17].wid&&tdat.y>=200*2+1&&tdat.y<=200*2+1+gMain.pTitle.AwardImg.si[17].hei){
						gMain.tapjoyShowOffers();
						break;
					}
					else if(tdat.x>=WIDTH-85*2&&tdat.y<=110)
					{
						SetEquip();
						EquipChoiceTab=5;
						break;
					}
					else{
						ScrollDontTouchPost=false;
						
						// This test does not break, so the ranking check below still runs for the
						// same touch.
						if(gMain.IapTarget!=1&&DrawScale<=0.33333333f&&tdat.x<185&&tdat.y<35*2) {
							MapState=7;
							gMain.PlayEfSnd(47,1,1,false);
							tdat.act = 2;
							MapFrame=0;
						}
						
						//랭킹
						if(tdat.x>=160*2&&tdat.x<=160*2+MapBackImg.si[110].wid&&tdat.y>=242*2) {
							if(CSHub.isUserLoggedIn()) {
								// A true result from NetworkInfo() shows the no-network notice
								// instead of opening the ranking.
								if(NetworkInfo()) {
									gMain.NotNetwork();
								} else  {
									gMain.ProgressBarControl=1;
									MapState=11;
									RankScrollY=0;
									RankState=0;
									RankPageNum=0;
									RankDelay=0;
									RankErrorDelay=10*60;
									RankStrPos[0]=3;
									RankStrPos[1]=0;
									RankShowHubJoin=-1;
								}
								
							} else gMain.GetHubJoin();
							break;
						}
						// LastPageNum is the page at touch-down. The checks on release compare
						// against it, so one drag turns at most one page.
						tdat.maxpower[0]=tdat.maxpower[1]=0;
						LastPageNum=PageNum;
					}
				}
				else if (!tdat.ReleaseCheck && tdat.act == 2)
				{
					if (DrawScale > 0.33333333f) {
						
						break;
					}
					tdat.mode = 1;
					// A drag over 20 px marks the touch as a scroll, so its release will not pick
					// a post.
					if(Math.abs(tdat.x-tdat.firstx)>20) ScrollDontTouchPost=true;
					ScrollPostX+=tdat.x-tdat.firstx;
					// Clamps the offset at the first and last page.
					if(ScrollPostX<0&&PageNum>=MaxScrollCount) ScrollPostX=0;
					else if(ScrollPostX>0&&PageNum<=0) ScrollPostX=0;
					
					// Momentum per direction: a move one way adds 2 up to 8 and zeroes the other
					// side. A move with no change decays both by 1.
					if(tdat.x-tdat.firstx<0)
					{
						tdat.maxpower[1] = 0;
						if(tdat.maxpower[0]<8) tdat.maxpower[0] += 2;
					}
					else if(tdat.x-tdat.firstx>0)
					{
						tdat.maxpower[0] = 0;
						if(tdat.maxpower[1]<8) tdat.maxpower[1] += 2;
					}else{
						if(tdat.maxpower[0]>0) tdat.maxpower[0] -= 1;
						if(tdat.maxpower[1]>0) tdat.maxpower[1] -= 1;
					}
					// Resetting firstx makes each delta per move, while ScrollPostX keeps the
					// running total.
					tdat.firstx = tdat.x;
				}
				
				if(tdat.ReleaseCheck)
				{
					// isNotRelease swallows exactly one release.
					if(isNotRelease) {isNotRelease=false;break;}
					if(ScoreFrame>0) break;
					if(tdat.mode == 1&&DrawScale<=0.33333333f){
						//왼쪽 슬라이드
						if(((ScrollPostX<-WIDTH/2&&tdat.maxpower[0]==0&&tdat.maxpower[1]==0)||tdat.maxpower[0]>4)&&PageNum<MaxScrollCount&&TargetPageNum<MaxScrollCount)
						{
							tdat.maxpower[0]=tdat.maxpower[1]=0;
							if(PageNum>=LastPageNum+1||TargetPageNum>=LastPageNum+1) break;
							
							PageNum++;
							// Re-expresses the offset relative to the new page so the view does
							// not jump; with WIDTH 800 an offset of -450 becomes 350.
							ScrollPostX = WIDTH + ScrollPostX;
							if(TargetPageNum<MaxScrollCount) TargetPageNum++;
							ScrollDontTouchPost = true;
							
							// NoneScroll above zero swallows every touch at the top of this
							// method, so the page slide cannot be interrupted.
							NoneScroll=6;
						}
						//오른쪽 슬라이드
						else if(((ScrollPostX>WIDTH/2&&tdat.maxpower[0]==0&&tdat.maxpower[1]==0)||tdat.maxpower[1]>4)&&PageNum>0&&TargetPageNum>0)
						{
							tdat.maxpower[0]=tdat.maxpower[1]=0;
							if(PageNum<=LastPageNum-1||TargetPageNum<=LastPageNum-1) break;
							
							PageNum--;
							// Mirror of the left swipe: with WIDTH 800 an offset of 450 becomes
							// -350.
							ScrollPostX = -(WIDTH - ScrollPostX);
							if(TargetPageNum>0) TargetPageNum--;
							ScrollDontTouchPost = true;
							
							NoneScroll=6;
						}
					}
					
					// Any leftover offset means the slide is still running, so the release is not
					// a tap.
					if(ScrollPostX!=0) break;
					if(!ScrollDontTouchPost&&Math.abs(ScrollPostX) == 0&&DrawScale>=1) //맵이 원래 비율일때
					{
						if(!CheckChoicePostIt(tdat.x,tdat.y)&&!(tdat.x>=WIDTH-277&&tdat.y>=HEIGHT-150)) {
							gMain.PlayEfSnd(47,1,1,false);
							
							if(tdat.x<=277&&tdat.y>=HEIGHT-150)
								SetEquip1(); //산타 상점
							else
								ScaleState=2;
						}
						else {
							//스테이지로 이동
							gMain.PlayEfSnd(6,1,1,false);
							TipNum = util.rand(39);
							MapState=1;
							// ChoiceStage indexes sbd, so it must stay below 50.
							sbd[ChoiceStage].state=1;
							MapFrame=0;
							// The chosen page and stage are copied to the game before it starts.
							gMain.pGame.ch.PageNum=PageNum;
							gMain.pGame.ch.ChoiceStage=ChoiceStage;
						}
					}
					else if(DrawScale<=0.33333333f)
					{
					
						if(tdat.x>=WIDTH-277&&tdat.y>=HEIGHT-150) SetEquip();
						else if(tdat.x<=277&&tdat.y>=HEIGHT-150) SetEquip1();
						else{
							//클리어한 스테이지를 누르면 그 스테이지로 확대
							for(int i=stage_postcount[PageNum][0];i<=stage_postcount[PageNum][1];i++) {
								if(i<=gMain.pGame.ch.ClearStageCount&&util.InRectScale((int)(tdat.x), (int)(tdat.y), sbd[i].r, DrawScale)) {
									gMain.PlayEfSnd(47,1,1,false);
									
									ScaleState=1;
									MoveX=sbd[i].r.left;
									MoveY=sbd[i].r.top;
									ChoiceStage=i;
									// Splits the distance from the stage rect to the centred
									// position into 26 equal steps. (WIDTH-right)/2 is integer
									// division. Example: WIDTH 800, left 100, right 200 gives
									// (300-100)/26, about 7.69 per step.
									MovePlusX=((WIDTH-sbd[i].r.right)/2-MoveX)/26;
									MovePlusY=((HEIGHT-sbd[i].r.bottom)/2-MoveY)/26;
									break;
								}
							}
						}
					}
				}
				break;
				
			case 10://luckydraw
				if(tdat.ReleaseCheck&&util.InRect((int)(tdat.x), (int)(tdat.y), EquipTouch[0])) {
					gMain.PlayEfSnd(6,1,1,false);
					
					MapState=0;
					ScrollDontTouchPost=true;
					PayNum=-1;
				}
				break;
			case 11://랭킹
				MapRankTouch(tdat);
				break;
			case 9: //title에서 넘어온 메달
				gMain.pTitle.AwardTouch(tdat, num);
				break;
			case 3: //업그레이드
				// States 2 to 5 are popups. Each handler's touch is marked released afterwards.
				if(EquipState==2)
				{
					tdat.firstx =tdat.x;
					BuyItemTouch(tdat);

					tdat.ReleaseCheck=true;
				}
				else if(EquipState==3||EquipState==4)
				{
					tdat.firstx =tdat.x;
					CantBuyByClassTouch(tdat);

					tdat.ReleaseCheck=true;
				}
				else if(EquipState==5)
				{
					tdat.firstx =tdat.x;
					UpgradeTouch(tdat);

					tdat.ReleaseCheck=true;
				}
				else
				{
					if(tdat.act == 0)
					{
						ScrollDontTouchPost=false;
						tdat.act = 2;
						EquipScrollMovePower=0;
						// Press codes: 100 is the gun swap button, 1000 to 1003 are the corner and
						// side buttons, 1100+i is EquipTouch[i], 0 to 5 are tabs and 10+i is item
						// i. A release acts only if it matches the code and the finger is still
						// inside the same area.
						EquipScrollFirstTouch=-1;
						tdat.firstx=tdat.x;
						tdat.firsty=tdat.y;
						
						if(BuyCashSuccessNum>=0) {
							if (util.InRect((int)(tdat.x), (int)(tdat.y), EquipTouch[0]))
							{
								BuyCashSuccessNum=-1;
							}
							break;
						}
						else if(tdat.x>=750&&tdat.x<=750+MapBackImg.si[86].wid&&tdat.y>=175&&tdat.y<=175+MapBackImg.si[86].hei)
						{
							EquipScrollFirstTouch=100;
							break;
						} else  if(tdat.x>=WIDTH-277&&tdat.y>=HEIGHT-150) {
							EquipScrollFirstTouch=1000;
							break;
						}  else if(tdat.x>=686+EquipX&&tdat.x<=686+EquipX+MapBackImg.si[10].wid&&tdat.y>=243*2+EquipY&&tdat.y<=243*2+EquipY+MapBackImg.si[10].hei) {
							EquipScrollFirstTouch=1001;
							break;
						} else  if(tdat.x>=847&&tdat.x<=847+MapBackImg.si[9].wid&&tdat.y>=244*2+EquipY&&tdat.y<=244*2+EquipY+MapBackImg.si[9].hei) {
							EquipScrollFirstTouch=1002;
							break;
						}  else  if(tdat.x<=177&&tdat.y>=HEIGHT-100) {
							EquipScrollFirstTouch=1003;
							break;
						}
						else
						{
							for(int i=0;i<6;i++) {
								// Here right and bottom are added to left and top, so these rects
								// are read as width and height.
								if(tdat.x>=EquipTouch[i].left&&tdat.x<=EquipTouch[i].left+EquipTouch[i].right&&tdat.y>=EquipTouch[i].top&&tdat.y<=EquipTouch[i].top+EquipTouch[i].bottom) {
									EquipScrollFirstTouch=1100+i;
									break;
								}
							}
							if(EquipScrollFirstTouch<0) {
								for(int i=0;i<6;i++) {
									if(tdat.x>=55*2+i*125&&tdat.x<=55*2+i*125+124&&tdat.y>=152*2&&tdat.y<=195*2){
										EquipScrollFirstTouch=i;
										break;
									}
								}
								if(EquipScrollFirstTouch<0) {
									if(tdat.x>=55*2&&tdat.x<857&&tdat.y>=180*2+1&&tdat.y<=538) {
										for(int i=0;i<EquipItemMaxCount[EquipChoiceTab];i++) {
											// Item i sits at x 122+138*i plus the tab's scroll, in
											// a 100 px box at y 380. For example, i=2 with scroll
											// -50 starts at 348.
											float xx=61*2+i*69*2+EquipScroll[EquipChoiceTab],yy=190*2;
											if(tdat.x>=xx&&tdat.x<=xx+50*2&&tdat.y>=yy&&tdat.y<=yy+50*2)
											{
												EquipScrollFirstTouch=10+i;
												break;
											}
										}
									}
								}
							}
							if(EquipScrollFirstTouch>=0) break;
						}
					}
					else if(tdat.act == 2)
					{
						// Moving 10 px or more (x plus y distance) cancels the pending press, so a
						// scroll never selects.
						if(Math.abs(tdat.x-tdat.firstx)+Math.abs(tdat.y-tdat.firsty)>=10) EquipScrollFirstTouch=-1;
						
						// Momentum decays by a fifth while above 5, else by 2, and is clamped so
						// it never crosses zero.
						if(EquipScrollMovePower>0)
						{
							if(EquipScrollMovePower>5) EquipScrollMovePower -= EquipScrollMovePower/5;
							else EquipScrollMovePower -= 2;
							if(EquipScrollMovePower<0) EquipScrollMovePower=0;
						}else if(EquipScrollMovePower<0) {
							if(EquipScrollMovePower<-5) EquipScrollMovePower += Math.abs(EquipScrollMovePower)/5;
							else EquipScrollMovePower += 2;
							if(EquipScrollMovePower>0) EquipScrollMovePower=0;
						}
						EquipScroll[EquipChoiceTab] += tdat.x-tdat.firstx;

						// A change of direction first zeroes momentum, then adds a tenth of the
						// move.
						if(tdat.x-tdat.firstx>0)
						{
							if(EquipScrollMovePower<0) EquipScrollMovePower=0;
							EquipScrollMovePower += Math.abs(tdat.x-tdat.firstx)/10;
						}
						else if(tdat.x-tdat.firstx<0)
						{
							if(EquipScrollMovePower>0) EquipScrollMovePower=0;
							EquipScrollMovePower -= Math.abs(tdat.x-tdat.firstx)/10;
						}
						tdat.firstx = tdat.x;
						tdat.firsty = tdat.y;
					}

					if (tdat.ReleaseCheck&&!ScrollDontTouchPost) {
						if(EquipScrollFirstTouch==1000&&tdat.x>=WIDTH-277&&tdat.y>=HEIGHT-150) EquipState=6;
						else if(EquipScrollFirstTouch==1001&&tdat.x>=686+EquipX&&tdat.x<=686+EquipX+MapBackImg.si[10].wid&&tdat.y>=243*2+EquipY&&tdat.y<=243*2+EquipY+MapBackImg.si[10].hei) EquipState=6;
						else if(EquipScrollFirstTouch==1002&&tdat.x>=847&&tdat.x<=847+MapBackImg.si[9].wid&&tdat.y>=244*2+EquipY&&tdat.y<=244*2+EquipY+MapBackImg.si[9].hei) EquipState=6;
						else if(EquipScrollFirstTouch==1003&&tdat.x<=177&&tdat.y>=HEIGHT-100) EquipState=6;
						else if(EquipScrollFirstTouch==100&&tdat.x>=750&&tdat.x<=750+MapBackImg.si[86].wid&&tdat.y>=175&&tdat.y<=175+MapBackImg.si[86].hei) {
							gMain.PlayEfSnd(18,1,1,false);
							SwapGun();
							EquipScrollMovePower =0;
							EquipChoiceTab=2;
							EquipChoiceItemFrame=-1;
							EquipChoiceEquipSlot=-1;
							EquipChoiceItemNum=-1;
						}
						else
						{
							boolean go=false;
							for(int i=0;i<6;i++) {
								if(EquipScrollFirstTouch==1100+i&&tdat.x>=EquipTouch[i].left&&tdat.x<=EquipTouch[i].left+EquipTouch[i].right&&tdat.y>=EquipTouch[i].top&&tdat.y<=EquipTouch[i].top+EquipTouch[i].bottom) {
									gMain.PlayEfSnd(6,1,1,false);
									go=true;
									// Maps EquipTouch index to tab: 2 and 5 go to 2, 3 to 4, 4 to
									// 3, the rest to their own index.
									switch(i) {
									case 2: case 5:
										EquipChoiceTab=2;
										break;
									case 3:
										EquipChoiceTab=4;
										break;
									case 4:
										EquipChoiceTab=3;
										break;
									default:
										EquipChoiceTab=i;
										break;
									}
									EquipScrollMovePower =0;
									EquipChoiceItemFrame=-1;
									EquipChoiceEquipSlot=-1;
									EquipChoiceItemNum=-1;
									break;
								}
							}
							// Tabs are checked only if no EquipTouch rect matched.
							if(!go) {
								for(int i=0;i<6;i++) {
									if(EquipScrollFirstTouch==i&&tdat.x>=55*2+i*125&&tdat.x<=55*2+i*125+124&&tdat.y>=152*2&&tdat.y<=195*2) {
										gMain.PlayEfSnd(6,1,1,false);
										go=true;
										EquipScrollMovePower =0;
										EquipChoiceTab=i;
										EquipChoiceItemFrame=-1;
										EquipChoiceEquipSlot=-1;
										EquipChoiceItemNum=-1;
										break;
									}
								}
								if(!go) {
									if(tdat.x>=55*2&&tdat.x<857&&tdat.y>=180*2+1&&tdat.y<=538) {
										for(int i=0;i<EquipItemMaxCount[EquipChoiceTab];i++) {
											if(EquipScrollFirstTouch==10+i) {
												float xx=61*2+i*69*2+EquipScroll[EquipChoiceTab],yy=190*2;
												if(tdat.x>=xx&&tdat.x<=xx+50*2&&tdat.y>=yy&&tdat.y<=yy+50*2)
												{
													ChoiceItem(i);
													break;
												}
											}
										}
									}
								}
							}
						}
					}
					
				}
				break;
			case 4://아이템
				if(EquipState==1)
				{
					if(tdat.ReleaseCheck){
						if(EquipScrollFirstTouch==1000&&tdat.x<=277&&tdat.y>=HEIGHT-150) EquipState=6;
						else if(EquipScrollFirstTouch==1001&&tdat.x>=85-EquipX&&tdat.x<=85-EquipX+MapBackImg.si[6].wid&&tdat.y>=243*2+EquipY&&tdat.y<=243*2+EquipY+MapBackImg.si[6].hei) EquipState=6;
						else if(EquipScrollFirstTouch==1002&&tdat.x>=2&&tdat.x<=2+MapBackImg.si[5].wid&&tdat.y>=244*2+EquipY&&tdat.y<=244*2+EquipY+MapBackImg.si[5].hei) EquipState=6;
						else if(EquipScrollFirstTouch==1003&&tdat.x>=WIDTH-277&&tdat.y>=HEIGHT-150) EquipState=6;
					}
					else if(tdat.act == 0)
					{
						tdat.act = 2;
						EquipScrollFirstTouch=-1;
						if(tdat.x<=277&&tdat.y>=HEIGHT-150)EquipScrollFirstTouch=1000;
						else if(tdat.x>=85-EquipX&&tdat.x<=85-EquipX+MapBackImg.si[6].wid&&tdat.y>=243*2+EquipY&&tdat.y<=243*2+EquipY+MapBackImg.si[6].hei) EquipScrollFirstTouch=1001;
						else if(tdat.x>=2&&tdat.x<=2+MapBackImg.si[5].wid&&tdat.y>=244*2+EquipY&&tdat.y<=244*2+EquipY+MapBackImg.si[5].hei) EquipScrollFirstTouch=1002;
						else if(tdat.x>=WIDTH-277&&tdat.y>=HEIGHT-150) EquipScrollFirstTouch=1003;
					}
				}
				break;
			case 6: //introduction
				if(tdat.act == 0)
				{
					tdat.act = 2;
					
					if(util.InRect((int)(tdat.x), (int)(tdat.y), EquipTouch[0]))
					{
						gMain.PlayEfSnd(6,1,1,false);
						
						MapState=0;
						ScrollDontTouchPost=true;
					}
					else if(util.InRect((int)(tdat.x), (int)(tdat.y), EquipTouch[1]))
					{
						gMain.PlayEfSnd(6,1,1,false);
						
						GoTutorial=true;
						tutorialtouch=true;
						TipNum=-1;
						// The tutorial always starts at page 0, stage 0, with no tip.
						MapState=1;
						MapFrame=0;
						gMain.pGame.ch.PageNum=0;
						gMain.pGame.ch.ChoiceStage=0;
					}
				}
				break;
			case 5:
				if(tdat.ReleaseCheck)
				{
					if (util.InRect((int)(tdat.x), (int)(tdat.y), EquipTouch[0]))
					{
						gMain.PlayEfSnd(6,1,1,false);
						
						MapState=0;
						ScrollDontTouchPost=true;
						// Mission bonus comes from entry [4][0] of the current class's targets.
						MissionBonus=mapdata.MissionTargetInfo[gMain.pGame.ch.NowClass][4][0];
						
						if(!NoneUpgrade) SetEquip();
					}
				}
				break;
			}
		}
	}
	
}
