package RenveBex;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;

public class PlayMap {
	CommonUtil			util;
	GameMain			gMain;
	
	int MapState;
	boolean NextPageScroll;
	MyItemData myitem = new MyItemData();
	Rect[] EquipTouch = new Rect[6];

	int RankState;
	int ScoreFrame;
	int ScoreDelay;
	float ScoreMovePower;
	int ScoreGold;
	int ScoreMinusGold;
	boolean ScoreRedGold;
	int ScoreMode;
	int BonusTarget;
	int PayNum;
	int[] RankStrPos;
	float RankScrollY;
	int RankShowHubJoin;
	int MaxScrollCount;
	int RankPageNum;
	ConnectivityManager manager;

	
	public void ScoreTouch( TouchData tdat ){
		// 0: touch down, 2: touch held
		if( tdat.act == 0 ){

			tdat.act = 2;
			
			if(tdat.x>=400&&tdat.x<=560){
				if(tdat.y>=450&&tdat.y<=520){
					if(gMain.pGame.ThiefKill){
						if(this.ScoreFrame==11){
							gMain.PlayEfSnd(1, 1.0f, 1.0f, false);
							this.ScoreFrame=12;
						}else if(ScoreFrame==15){
							gMain.PlayEfSnd(1, 1.0f, 1.0f, false);
							switch(BonusTarget){
							case 0:
								gMain.CheckMoney(gMain.pGame.ch.gold_get_thisstage/10);
								// Both lines read the pre-bonus total, so case 0 on 250 gold
								// credits 25 and leaves 275; integer division drops the remainder.
								gMain.pGame.ch.gold_get_thisstage+=gMain.pGame.ch.gold_get_thisstage/10;
								break;
							case 1:
								gMain.CheckMoney(gMain.pGame.ch.gold_get_thisstage/2);
								gMain.pGame.ch.gold_get_thisstage+=gMain.pGame.ch.gold_get_thisstage/2;
								break;
							case 2:
								gMain.CheckMoney(gMain.pGame.ch.gold_get_thisstage);
								gMain.pGame.ch.gold_get_thisstage+=gMain.pGame.ch.gold_get_thisstage;
								break;
							case 3:
								gMain.CheckMoney(gMain.pGame.ch.gold_get_thisstage*2);
								// Case 3 adds twice the total, so 250 becomes 750.
								gMain.pGame.ch.gold_get_thisstage+=gMain.pGame.ch.gold_get_thisstage*2;
								break;
							case 4:
								gMain.pGame.ch.BoomCount++;
								gMain.CheckBoomAndRevival();
								break;
							case 5:
								gMain.pGame.ch.ContinueCount++;
								gMain.CheckBoomAndRevival();
								break;
							default:
								break;
							}
							// Clearing ThiefKill and the frame makes the bonus pay out only once
							// per tap sequence.
							gMain.pGame.ThiefKill=false;
							this.ScoreFrame=0;
							this.ScoreDelay=0;
							DeleteBonusGame();
						}
					}else{
						gMain.PlayEfSnd(1, 1.0f, 1.0f, false);
						if(this.ScoreFrame==100)
						{
							this.ScoreFrame=200;
							this.ScoreMovePower=2.0f;

							tdat.mode=0;
							
							if(gMain.pGame.ch.ChoiceStage==12){
								if(gMain.pGame.ch.NowKill>=170){
									gMain.DoAward(9);
								}
							}
							
							if(ScoreMode==0){
								// Progress advances only when the newest unlocked stage is
								// cleared, not on replays.
								if(gMain.pGame.ch.ChoiceStage==gMain.pGame.ch.ClearStageCount){
									if(gMain.pGame.ch.ClearStageCount==0){
										PayNum=0;
									}else{
										// The seventh stage of each group of 7 sets a reward tier,
										// e.g. ClearStageCount 13 gives PayNum 2.
										if(gMain.pGame.ch.ClearStageCount%7==6&&gMain.pGame.ch.ClearStageCount<44){
											PayNum=(gMain.pGame.ch.ClearStageCount/7)+1;
										}
									}
									gMain.pGame.ch.ClearStageCount++;
									if(gMain.pGame.ch.ClearStageCount<49){
										// Seven stages per page, so reaching 7, 14, … 42 scrolls
										// the map to the next page.
										if(gMain.pGame.ch.ClearStageCount%7 == 0){
											NextPageScroll=true;
										}
									}
								}
							}
							
							if(ScoreMode==0){
								if(gMain.pGame.ch.ClearRank[gMain.pGame.ch.ChoiceStage]<gMain.pGame.ch.NowRank){
									gMain.pGame.ch.ClearRank[gMain.pGame.ch.ChoiceStage]=gMain.pGame.ch.NowRank;
								}
							}
							
							if(ScoreMode==0){
								if(gMain.pGame.ch.ClearMaxKill[gMain.pGame.ch.ChoiceStage]<gMain.pGame.ch.NowKill){
									gMain.pGame.ch.ClearMaxKill[gMain.pGame.ch.ChoiceStage]=gMain.pGame.ch.NowKill;
									gMain.CheckClearKillCount();
								}
							}
							
							switch(PayNum){
							case 0:
								gMain.pGame.ch.mycar=0;
								myitem.GetItem[3][0]=true;
								break;
							case 1:
							case 3:
							case 5:
								gMain.pGame.ch.BoomCount+=2;
								gMain.CheckBoomAndRevival();
								break;
							case 2:
							case 4:
							case 6:
								gMain.pGame.ch.ContinueCount++;
								gMain.CheckBoomAndRevival();
								break;
							default:
								break;
							}

							if(gMain.award[29].ClearMode==0){
								gMain.award[29].dat[1]=0;
								// Recounts from zero over all 49 stages; the award unlocks once
								// stages with rank 3 or better reach dat[2].
								for(int i=0; i<49; i++){
									if(gMain.pGame.ch.ClearRank[i]>=3){
										gMain.award[29].dat[1]++;
										if(gMain.award[29].dat[1]>=gMain.award[29].dat[2]){
											gMain.award[29].ClearMode=1;
											if(gMain.DrawAwardClear<0){
												gMain.CheckClearAward(29);
											}
										}
									}
								}
							}
							
							// Saves only after every progress, rank and reward change above.
							gMain.SaveGame();
							GetRank();
						}else
						if(ScoreFrame>10&&ScoreFrame<100){
							// Frames from 17 on show missions; any finished one (state 1) is
							// marked 2, and when no slot is still open the class upgrades.
							if(ScoreFrame>=17){
								int EndChk=4;
								for(int i=0; i<4; i++){
									if(gMain.pGame.ch.mission[i].kind>=0&&gMain.pGame.ch.mission[i].state==1){
										gMain.pGame.ch.mission[i].state=2;
									}
									if(gMain.pGame.ch.mission[i].kind<0||gMain.pGame.ch.mission[i].state==2){
										EndChk--;
									}
								}
								if(EndChk<=0){
									UpgradeClassSet();
								}
								ScoreFrame=100;
								ScoreDelay=0;
							}else{
								// A tap before the mission frames skips the count-up and shows the
								// final gold at once.
								ScoreRedGold=true;
								if(ScoreMode>0){
									ScoreGold=ScoreMinusGold;
								}else{
									ScoreGold=gMain.pGame.ch.gold_get_thisstage+(int)gMain.pGame.ch.gold_rank_bonus;
								}
								if(gMain.pGame.ch.ClearMission){
									ScoreFrame=17;
									gMain.PlayEfSnd(5, 1.0f, 1.0f, false);
								}else{
									ScoreFrame=100;
								}
								ScoreDelay=0;
							}
						}
					}
				}
			}
		}
	}
	
	public void MapRankTouch( TouchData tdat ){
		// 0: touch down, 2: touch held
		if( tdat.act == 0 ){

			tdat.act = 2;
			
			// While gifts are pending, taps only page through them; after the last one both
			// counters return to 0.
			if((gMain.snet.NetState==5||gMain.snet.NetState==6)&&(gMain.snet.RealPresentCount>gMain.snet.RealPresentPos)&&RankState==2){
				if(util.InRect((int)tdat.x, (int)tdat.y, this.EquipTouch[0])){
					gMain.snet.RealPresentPos++;
					if(gMain.snet.RealPresentPos>=gMain.snet.RealPresentCount){
						gMain.snet.RealPresentCount=0;
						gMain.snet.RealPresentPos=0;
					}
				}
			}else{
				if(RankShowHubJoin==1){
					if(util.InRect((int)tdat.x, (int)tdat.y, this.EquipTouch[0])){
						RankShowHubJoin=2;
					}else if(util.InRect((int)tdat.x, (int)tdat.y, this.EquipTouch[1])){
						MapState=0;
						gMain.SaveOption();
					}
				}

				if(tdat.x>=713&&tdat.x<=937&&tdat.y>=548&&tdat.y<=630){
					// Toggles Option[4] between 0 and 1.
					gMain.Option[4]=(byte) ((gMain.Option[4]+1)%2);
					tdat.ReleaseCheck=true;
				}else if(tdat.x>=315&&tdat.x<=604&&tdat.y>=30&&tdat.y<=103){
					// Scroll resets only when the tab actually changes.
					if(this.RankPageNum==1){
						this.RankScrollY=0;
						this.RankStrPos[0]=3;
						this.RankStrPos[1]=0;
					}
					this.RankPageNum=0;
				}else if(tdat.x>=597&&tdat.x<=797&&tdat.y>=30&&tdat.y<=103){
					if(this.RankPageNum==0){
						this.RankScrollY=0;
						this.RankStrPos[0]=3;
						this.RankStrPos[1]=0;
						if(RankShowHubJoin==0){
							RankShowHubJoin=1;
						}
					}
					this.RankPageNum=1;
				}else if(tdat.x >= 828 && tdat.y <= 110){
					MapState=0;
					gMain.SaveOption();
					gMain.ProgressBarControl=2;
				}else{
					// A touch outside every button starts a drag from this y.
					tdat.firsty = tdat.y;
				}
			}
			
		}else if( tdat.act == 2 ){
			// Dragging moves the list 1.5 times the finger distance, clamped to 0..-1580 on page 0
			// and 0..-440 on page 1.
			this.RankScrollY -= ( tdat.firsty - tdat.y ) * 1.5f;
			if(RankPageNum==0){
				if(this.RankScrollY>0){
					this.RankScrollY=0;
				}else
				if(this.RankScrollY<-1580){
					this.RankScrollY=-1580;
				}
			}else{
				if(this.RankScrollY>0){
					this.RankScrollY=0;
				}else
				if(this.RankScrollY<-440){
					this.RankScrollY=-440;
				}
			}
			tdat.firsty = tdat.y;
		}
	}

	public void GetMaxScroll(){
		// One page per 7 cleared stages, e.g. 20 gives 2, capped at 6.
		this.MaxScrollCount=gMain.pGame.ch.ClearStageCount/7;
		if(MaxScrollCount>6) MaxScrollCount=6;
	}

	/**
	 * Returns true when there is no connection at all.
	 */
	public boolean NetworkInfo(){
		boolean WIFIconnect = false;
		boolean MOBILEconnect = false;
		manager = (ConnectivityManager) gMain.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null network info or any other failure counts as not connected.
		try {
			WIFIconnect = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
		} catch (Exception e) { }//wifi
		try {
			MOBILEconnect = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
		} catch (Exception e) { }//mobile - 3g
		if(!MOBILEconnect&&!WIFIconnect){//연결이 하나도 없어여.
			return true;
		}
		return false;
	}
}
