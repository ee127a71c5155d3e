/*
 * Places and updates collectible items, mines and drums that scroll across the screen, together
 * with the flying pickups, poison clouds and lightning they spawn and the area damage they deal to
 * mobs. Setup must run before anything else, because it loads the explosion frames and fills the
 * six per-kind item pools and the 100-slot effect pool. After that, GameItemSet seeds items,
 * DrawItem runs per item each frame to draw, scroll and test hits, DrawItemEffect advances
 * effects, and ItemDeleteCheck removes dead items and refills. Items and effects sit packed at the
 * front of their arrays behind a count, and deletion shifts later entries down.
 */
package RenveBex;

public class ItemController{
	
	/**
	 * Blast radii passed to BoombMobCheck: MINE_RANGE for kind-4 items, TONG_RANGE for kind-5
	 * drums hit in car mode.
	 */
	static final int MINE_RANGE	=	200;
	static final int TONG_RANGE	=	300;
	/**
	 * Damage per blast, indexed by pGame.ch.PageNum; with seven entries PageNum must stay within
	 * 0..6, as for the other damage tables.
	 */
	static int[] DrumDamage	={1000,3000,5000,10000,20000,40000,70000};
	
	ImgStack BoomImg;
	
	/**
	 * Lightning state armed by BoombMobCheck2 option 3 and advanced by DrawItemEffect until
	 * ThunderFrame reaches 48.
	 */
	boolean DrawThunder;
	
	int HEIGHT;
	
	int TargetNum;
	
	int ThunderFrame;
	
	int WIDTH;
	
	/**
	 * Number of live effects packed at the front of ieffdat; InsertItemEffect never lets it exceed
	 * 100.
	 */
	int ieffcount;
	
	ImageProcess im;
	
	PlayGame pGame;
	
	CommonUtil util;
	
	/**
	 * One pool per item kind 0-5; the kind number is also the index used by InsertItem, DrawItem
	 * and DeleteItem.
	 */
	ItemData[] itd;
	
	ItemEffectData[] ieffdat;
	
	/**
	 * Damage taken by each mob a kind-2 cloud touches every 15 frames, while ThunderDamage is
	 * taken once when a strike ends; both are indexed by PageNum.
	 */
	int[] PoisionDamage;
	
	int[] ThunderDamage;
	
    public ItemController() {
    	itd=new ItemData[6];
    	ieffdat=new ItemEffectData[100];
    	PoisionDamage=new int[]{30,100,250,800,3000,6000,10000};
    	ThunderDamage=new int[]{2000,8000,20000,40000,80000,130000,200000};
    }

	/**
	 * pGame.PauseImg must already be loaded, because ItemSet reads sprite sizes from it.
	 */
	public void Setup(PlayGame tgMain, int num) {
		pGame=tgMain;
		im=pGame.im;
		util=pGame.util;
		WIDTH=pGame.WIDTH;
		HEIGHT=pGame.HEIGHT;
		BoomImg=new ImgStack();
		im.LoadImgStack(BoomImg, R.raw.ef_boom);
		ItemSet();
		// Effect objects are created once and reused; InsertItemEffect only overwrites their
		// fields.
		for(int i=0;i<100;i++){
			ieffdat[i]=new ItemEffectData();
		}
		ieffcount=0;
	}
	
    public void GameItemSet(){
    	// If util.rand(2) returns 0 or 1, the first call seeds kind 0 or 2 and the second seeds
    	// kind 1 or 3; car mode seeds only kind 1.
    	if(pGame.PlayMode!=PlayGame.PLAY_CAR){
    		InsertItem(util.rand(2)*2);
    		InsertItem(util.rand(2)*2+1);
    		InsertItem(4);
    	}else{
    		InsertItem(1);
    	}
    }
    
    public void ItemSet(){
    	int i;
    	for(i=0;i<6;i++){
    		itd[i]=new ItemData();
    	}
    	// imgrealnum is the base sprite of each kind, found at PauseImg.si[imgrealnum+20]; kind 4
    	// starts at 7 so its animation can cycle 7..9.
    	itd[0].imgrealnum=0;
    	itd[1].imgrealnum=1;
    	itd[2].imgrealnum=2;
    	itd[3].imgrealnum=3;
    	itd[4].imgrealnum=7;
    	itd[5].imgrealnum=4;
    	for(i=0;i<6;i++){
    		// wid and hei are cached from that sprite and serve as the overlap box in InsertItem.
    		itd[i].wid=pGame.PauseImg.si[itd[i].imgrealnum+20].wid;
    		itd[i].hei=pGame.PauseImg.si[itd[i].imgrealnum+20].hei;
    	}
    }
    
    /**
     * Places an item at exact coordinates, with no cap, tutorial or overlap check, so the caller
     * must keep itemcount below the 40-slot arrays.
     */
    public void InsertItemSet(int kind, int num, float x, float y){
    	itd[kind].x[num]=x;
    	itd[kind].y[num]=y;
    	itd[kind].delay[num]=0;
    	itd[kind].mode[num]=0;
    	itd[kind].imgnum[num]=itd[kind].imgrealnum;
    	itd[kind].itemcount++;
    }
    
	public void InsertItem(int num) {
		int k,i,j,tnum,count=0;
		float x=0,y=0;
		StackImage si0,si1;
		boolean Crashed;
		// Stops at 20 items per kind, in tutorials, for kinds 0 and 2 when pGame.ch.mycar is -1 or
		// less, and when finish[0] is within 3000 of finish[1].
		if((itd[num].itemcount>=20)||pGame.isTutorial)return;
		if(pGame.ch.mycar<=-1&&(num==0||num==2))
			return;
		if(pGame.stageinfo.finish[0]>pGame.stageinfo.finish[1]-3000)
			return;
		si0=pGame.PauseImg.si[itd[num].imgrealnum+20];
		// The loop body is meant to run once; an overlap undoes the increment with k-- so a new
		// spot is drawn, and count stops the retries after 100 tries with nothing inserted.
		// Crashed is true when the candidate overlaps an item of any kind.
		for(k=0;k<1;k++){
			Crashed=false;
			switch(num){
			case 0:
			case 2:
				// If rand(n) returns 0..n-1, kinds 0-4 start at x 2048..6143 and drums at
				// 1024..3071.
				x=util.rand(4096)+2048;
				break;
			case 1:
			case 3:
				x=util.rand(4096)+2048;
				break;
			case 4:
				x=util.rand(4096)+2048;
				break;
			case 5:
				x=util.rand(2048)+1024;
				break;
			}
			// The random span is reduced by the item height so the box stays inside the band; e.g.
			// hei 62 on foot gives y = rand(570)+68+cy.
			if(pGame.PlayMode==PlayGame.PLAY_CAR)
				y=util.rand(662-itd[num].hei)+38+pGame.PauseImg.si[itd[num].imgrealnum+20].cy;
			else
				y=util.rand(632-itd[num].hei)+68+pGame.PauseImg.si[itd[num].imgrealnum+20].cy;
			for(i=0;i<6;i++){
				for(j=0;j<itd[i].itemcount;j++){
					si1=pGame.PauseImg.si[itd[i].imgrealnum+20];
					// Both boxes are placed with their top-left at position minus the sprite's
					// cx,cy, so items of different sprites are compared consistently.
					if(util.Crash((int)x-si0.cx,(int)y-si0.cy,itd[num].wid,itd[num].hei,(int)itd[i].x[j]-si1.cx,(int)itd[i].y[j]-si1.cy,itd[i].wid,itd[i].hei)){
						Crashed=true;
						break;
					}
				}
				if(Crashed)break;
			}
			if(Crashed)k--;
			else{
				tnum=itd[num].itemcount;
				itd[num].x[tnum]=x;
				itd[num].y[tnum]=y;
				itd[num].delay[tnum]=0;
				itd[num].mode[tnum]=0;
				itd[num].imgnum[tnum]=itd[num].imgrealnum;
				itd[num].kind[tnum]=0;
				// On foot, rand(100)>=60 (40% of drums) turns a drum into special kind 1-3, whose
				// sprite in DrumTong[0] is (kind-1)*3; maxdamage is then 6, 2, 5 or 8 by kind.
				if(num==5){
					if(!pGame.InCarMode()&&util.rand(100)>=60){
						itd[num].kind[tnum]=util.rand(3)+1;
						itd[num].imgnum[tnum]=(itd[num].kind[tnum]-1)*3+0;
					}
					switch(itd[num].kind[tnum]){
					case 0:
						itd[num].maxdamage[tnum]=6;
						break;
					case 1:
						itd[num].maxdamage[tnum]=2;
						break;
					case 2:
						itd[num].maxdamage[tnum]=5;
						break;
					case 3:
						itd[num].maxdamage[tnum]=8;
						break;
					}
				}
				itd[num].itemcount++;
			}
			count++;
			if(count>=100)return;
		}
	}
    
	/**
	 * Draws an item mirrored against pGame.bg.water's position, moving y down by the sprite
	 * height; HDirOn is switched back off so only this draw is flipped.
	 */
	public void DrawItemHDir(int kind,int num){
		int x,y;
		StackImage si;
		im.HDirOn=true;
		ItemData it=itd[kind];
		if(it.imgnum[num]>=0){
			si=pGame.PauseImg.si[it.imgnum[num]+20];
			x=(int)it.x[num];
			y=(int)it.y[num];
			x=(int) (x-pGame.bg.water.x);
			y=(int) (si.hei+y+si.cy-pGame.bg.water.y);
			im.DrawImgS(pGame.PauseImg, it.imgnum[num]+20, x-si.cx, y-si.cy);
		}
		im.HDirOn=false;
	}
    
	/**
	 * Runs per item every frame. It draws the item, scrolls it, checks pickups on foot, animates
	 * and triggers mines, plays explosion frames and handles car collisions. Since the scroll step
	 * sits here, an item that is not drawn also stops moving.
	 */
	public void DrawItem(int kind, int num) {
		int i,x,y;
		float effalpha=0;
		StackImage si;
		ItemData it;
		it=itd[kind];
		if(it.imgnum[num]>=0){
			// Special drums that have not yet exploded are drawn from DrumTong[0] instead of
			// PauseImg.
			if(kind==5&&it.kind[num]>0&&it.mode[num]<=0){
				si=pGame.DrumTong[0].si[(it.kind[num]-1)*3];
				im.DrawImgS(pGame.DrumTong[0], it.imgnum[num],it.x[num]-si.cx,it.y[num]-si.cy-pGame.scy);
			}else{
				si=pGame.PauseImg.si[it.imgnum[num]+20];
				im.DrawImgS(pGame.PauseImg, it.imgnum[num]+20, it.x[num]-si.cx,it.y[num]-si.cy-pGame.scy);
			}
		}
		// Moves the item left by the background speed each frame; ItemDeleteCheck removes it once
		// x drops below -300.
		it.x[num]-=pGame.bg.BackSpeed;
		if((pGame.PlayMode!=PlayGame.PLAY_CAR)&&(pGame.ch.mode!=PlayGame.CH_DIE)&&(kind<4)){
			// Pickup box is 50 px horizontally and 40 px vertically around the player.
			if(Math.abs(it.x[num]-pGame.ch.x)<=50&&Math.abs(it.y[num]-pGame.ch.y)<=40){
				switch(kind){
				case 0:
				case 2:
					// Kind 0 launches 2 type-0 effects and kind 2 launches 4; mode 999 marks the
					// item for removal on the next ItemDeleteCheck.
					for(i=0;i<kind+2;i++){
						InsertItemEffect(0,it.x[num],it.y[num]-pGame.scy);
					}
					it.mode[num]=999;
					pGame.ch.effdat[pGame.ch.effectcount][0]=0;
					pGame.ch.effdat[pGame.ch.effectcount][1]=0;
					pGame.ch.effectcount++;
					pGame.gMain.PlayEfSnd(20, 1f, 1f, false);
					if(pGame.isTutorial){
						if(pGame.TutorialNum==5){
							pGame.TutorialNum=6;
							pGame.ch.x=WIDTH/2;
							pGame.ch.y=HEIGHT/2+90;
							pGame.TutorialDelay=0;
						}
					}
					break;
				case 1:
				case 3:
					// Kind 1 launches 2 type-1 effects and kind 3 launches 4.
					for(i=0;i<kind+1;i++){
						InsertItemEffect(1,it.x[num],it.y[num]-pGame.scy);
					}
					it.mode[num]=999;
					pGame.ch.effdat[pGame.ch.effectcount][0]=1;
					pGame.ch.effdat[pGame.ch.effectcount][1]=0;
					pGame.ch.effectcount++;
					pGame.gMain.PlayEfSnd(19, 1f, 1f, false);
					pGame.CheckMission(17);
					if(pGame.isTutorial){
						if(pGame.TutorialNum==3){
							pGame.TutorialNum=4;
							pGame.TutorialDelay=0;
						}
					}
					break;
				}
			}
		}else{
			if((kind==4)&&(it.mode[num]==0)){
				// Every 10 frames the mine sprite steps 7, 8, 9 and wraps back to 7.
				it.delay[num]++;
				if(it.delay[num]>=10){
					it.imgnum[num]++;
					if(it.imgnum[num]>9)it.imgnum[num]=7;
					it.delay[num]=0;
				}
				// Only on-screen mines arm; a mob within 60 x 50 sets off the blast, and setting i
				// to mobcount ends the scan so one mine fires once.
				if(it.mode[num]==0&&it.x[num]<WIDTH&&it.x[num]>0){
					for(i=0;i<pGame.mobcount;i++){
						if(pGame.mob[i].kind==14&&pGame.mob[i].state==5)continue;
						if(Math.abs(it.x[num]-pGame.mob[i].x)<=60&&Math.abs(it.y[num]-pGame.mob[i].y)<=50){
							it.mode[num]=1;
							it.delay[num]=0;
							BoombMobCheck(it.x[num],it.y[num],DrumDamage[pGame.ch.PageNum],MINE_RANGE,0,0);
							i=pGame.mobcount;
							pGame.CheckMission(16);
							pGame.gMain.DoAward(10);
						}
					}
				}
			}else if(((kind==4)||(kind==5))&&(it.mode[num]==1)){
				if(kind==5&&it.kind[num]>0)
					si=pGame.DrumTong[0].si[(it.kind[num]-1)*3];
				else
					si=pGame.PauseImg.si[it.imgrealnum+20];
				if(it.delay[num]==0)
					pGame.gMain.PlayEfSnd(21, 1f, 1f, false);
				if(it.delay[num]==0)
					pGame.gMain.Vib();
				if(pGame.isTutorial){
					if(pGame.TutorialNum==8||pGame.TutorialNum==10){
						pGame.TutorialNum++;
						pGame.TutorialDelay=0;
					}
				}
				// Frame is delay/2 capped at 14, and past delay 28 the scale grows; e.g. delay 40
				// gives scale 4+12/60 = 4.2.
				int effnum=it.delay[num]/2;
				float effsize=4;
				if(effnum>14){
					effnum=14;
					effsize+=(it.delay[num]-28)/60f;
				}
				// Centers the scaled explosion on the item box, 30 px higher and adjusted by the
				// scroll offset.
				x=(int) (it.x[num]-si.cx+(it.wid-BoomImg.si[0].wid*effsize)/2f);
				y=(int) (it.y[num]-si.cy+(it.hei-BoomImg.si[0].hei*effsize)/2f-30-pGame.scy);
				if(it.delay[num]>28){
					// Fades by 0.06 per frame after delay 28, e.g. alpha 0.28 at delay 40, while
					// the sprite rises faster during delays 29-35.
					effalpha=1-0.06f*(it.delay[num]-28);
					im.glColor4f(effalpha, effalpha, effalpha, effalpha);
					y-=(it.delay[num]-28)*1+1;
					if(it.delay[num]<36){
						y-=(it.delay[num]-28)*1;
					}
				}
				switch(it.kind[num]){
				case 0:
					im.DrawImgSScale(BoomImg, effnum, x, y, effsize);
					break;
				case 1:
				case 2:
				case 3:
					im.DrawImgSScale(pGame.DrumTong[it.kind[num]], effnum, x, y, effsize);
					break;
				}
				if(it.delay[num]>28)
					im.glColor4f(1f, 1f, 1f, effalpha);
				else
					im.glColor4f(1f, 1f, 1f, 0.5f);
				// Kind 0 draws its explosion a second time at half alpha, or at the fade alpha
				// once fading, to layer it.
				switch(it.kind[num]){
				case 0:
					im.DrawImgSScale(BoomImg, effnum, x, y, effsize);
					break;
				}
				im.glColor4f(1f, 1f, 1f, 1f);
				it.delay[num]++;
				if(it.delay[num]>=45)
					it.mode[num]=2;
				// From delay 2 the item's own sprite switches to image 10 (PauseImg index 30).
				if(it.delay[num]==2)
					it.imgnum[num]=10;
			}
		}
		// Car mode: drums hit within 180 px horizontally and 50 px of the player's y-40, and mines
		// hit within a window from 100 px above to 10 px below the player.
		if((pGame.PlayMode==PlayGame.PLAY_CAR)&&(kind==4||kind==5)&&it.mode[num]==0){
			if(kind==5&&Math.abs(pGame.ch.x-it.x[num])<(180)&&Math.abs(pGame.ch.y-40-it.y[num])<50){
				if(pGame.PlayState!=PlayGame.PS_START)
					pGame.CheckMission(3);
				it.mode[num]=1;
				it.delay[num]=0;
				if(kind==4)
					BoombMobCheck(it.x[num],it.y[num],DrumDamage[pGame.ch.PageNum],MINE_RANGE,0,0);
				else
					BoombMobCheck(it.x[num],it.y[num],DrumDamage[pGame.ch.PageNum],TONG_RANGE,0,0);
				pGame.SetCarCollison(4,(int) it.x[num],(int) it.y[num],2000);
			}else if(kind==4&&Math.abs(pGame.ch.x-it.x[num])<180&&it.y[num]>pGame.ch.y-100&&it.y[num]-40<pGame.ch.y-30){
				it.mode[num]=1;
				it.delay[num]=0;
				BoombMobCheck(it.x[num],it.y[num],DrumDamage[pGame.ch.PageNum],MINE_RANGE,0,0);
				pGame.SetCarCollison(4,(int) it.x[num],(int) it.y[num],2000);
			}
		}
	}
	
    public void InsertItemEffect(int kind, float x, float y) {
		int angle;
		float Power;
		// Type 2 and higher write three entries, so room for three is required; e.g. at ieffcount
		// 98 a type-2 request is dropped whole.
		if(ieffcount+(kind>=2?3:1)>100)return;
		ieffdat[ieffcount].kind=kind;
		ieffdat[ieffcount].x=x;
		ieffdat[ieffcount].y=y;
		if(kind>=2){
			// Each cloud gets scale 4.0-4.9, a rotation of 0-359 and a frame offset of 0-11; the
			// three drift still, up and down respectively.
			ieffdat[ieffcount].size[0]=util.rand(10)*0.1f+4;
			ieffdat[ieffcount].size[1]=(float) (util.rand(360));
			ieffdat[ieffcount].ymove=0;
			ieffdat[ieffcount].frame[0]=util.rand(12);
			ieffcount++;
			ieffdat[ieffcount].kind=kind;
			ieffdat[ieffcount].x=x;
			ieffdat[ieffcount].y=y;
			ieffdat[ieffcount].size[0]=util.rand(10)*0.1f+4;
			ieffdat[ieffcount].size[1]=(float) (util.rand(360));
			ieffdat[ieffcount].ymove=-0.3f-util.rand(3)*0.1f;
			ieffdat[ieffcount].frame[0]=util.rand(12);
			ieffcount++;
			ieffdat[ieffcount].kind=kind;
			ieffdat[ieffcount].x=x;
			ieffdat[ieffcount].y=y;
			ieffdat[ieffcount].size[0]=util.rand(10)*0.1f+4;
			ieffdat[ieffcount].size[1]=(float) (util.rand(360));
			ieffdat[ieffcount].ymove=0.3f+util.rand(3)*0.1f;
			ieffdat[ieffcount].frame[0]=util.rand(12);
			ieffcount++;
		}else{
			// Pickups launch at angle 120-239 with power 4.0-5.9, and the SIN/COS result is
			// divided by 10000 here and in DrawItemEffect.
			angle=util.rand(120)+120;
			Power=4f+util.rand(20)*0.1f;
			ieffdat[ieffcount].xmove=util.SIN(angle)*Power/10000f;
			ieffdat[ieffcount].ymove=-util.COS(angle)*Power/10000f;
			ieffdat[ieffcount].movepower=0.05f;
			ieffdat[ieffcount].frame[0]=ieffdat[ieffcount].frame[1]= ieffdat[ieffcount].frame[2]=0;
			// size[0] and size[1] bound the pulse, size[2] is the current scale and size[3] the
			// direction (0 grows, 1 shrinks).
			ieffdat[ieffcount].size[0]=0.7f+util.rand(6)*0.05f;
			ieffdat[ieffcount].size[1]=1f+util.rand(6)*0.05f;
			ieffdat[ieffcount].size[2]=0.9f+util.rand(6)*0.05f;
			ieffdat[ieffcount].size[3]=util.rand(2);
			ieffcount++;
		}
	}
    
    /**
     * Advances every live effect once per frame, then any pending lightning. Entries removed
     * mid-loop are followed by i-- so the entry shifted into that slot is not skipped.
     */
    public void DrawItemEffect(){
    	int i,j,angle,imgnum;
		StackImage si;
    	float alp,movepower;
    	for(i=0;i<ieffcount;i++){
    		switch(ieffdat[i].kind){
    		case 0:
    		case 1:
    			if(ieffdat[i].kind==0) imgnum=12;
    			else imgnum=11;
    			si=pGame.PauseImg.si[imgnum+20+ieffdat[i].frame[0]/3];
    			
    			// frame[2] above 0 means the pickup has arrived and is fading over 20 frames, e.g.
    			// alpha 0.95 at frame 1 down to 0.05 at frame 19.
    			if(ieffdat[i].frame[2]>0){
    				alp= 0.05f*(20-ieffdat[i].frame[2]);
    				im.glColor4f(alp, alp, alp, alp/2);
    				im.DrawImgS(pGame.PauseImg, imgnum+20, ieffdat[i].x-si.cx, ieffdat[i].y-si.cy);
    				im.glColor4f(1, 1, 1, 1);
    			}else {
    				im.DrawImgSScale(pGame.PauseImg, imgnum+20, ieffdat[i].x-si.cx*ieffdat[i].size[2], ieffdat[i].y-si.cy*ieffdat[i].size[2], ieffdat[i].size[2]);
    				if(ieffdat[i].size[3]==0){
    					ieffdat[i].size[2]+=0.02f;
    					if(ieffdat[i].size[2]>=ieffdat[i].size[1]) ieffdat[i].size[3]=1;
    				}else {
    					ieffdat[i].size[2]-=0.02f;
    					if(ieffdat[i].size[2]<=ieffdat[i].size[0]) ieffdat[i].size[3]=0;
    				}
    			}
    			if(ieffdat[i].frame[2]==0){
    				ieffdat[i].x+=ieffdat[i].xmove;
    				ieffdat[i].y+=ieffdat[i].ymove;
    				// Steers toward (340,60). Horizontal pull is six times stronger while the
    				// effect moves away from x 340 and half as strong otherwise, but vertical pull
    				// uses the stored movepower unchanged.
    				angle=util.GetAngle((int)ieffdat[i].x, (int)ieffdat[i].y,340,60);
    				movepower=ieffdat[i].movepower;
    				if((ieffdat[i].xmove<0&&ieffdat[i].x<340)||(ieffdat[i].xmove>0&&ieffdat[i].x>340)) movepower*=6;
    				else movepower/=2;
    				ieffdat[i].xmove+=util.SIN(angle)*movepower/10000f;
    				ieffdat[i].ymove+=-util.COS(angle)*ieffdat[i].movepower/10000f;
    				// movepower ramps from 0.05 to 0.2 in 0.01 steps, taking about 15 frames.
    				if(ieffdat[i].movepower<0.2f) ieffdat[i].movepower+=0.01f;
    				// Type 0 arrives above y 50 and type 1 above y 30, setting PowerModeGage[2] or
    				// hp[2] to 20.
    				if((ieffdat[i].kind==0&&ieffdat[i].y<50)||(ieffdat[i].y<30)){
    					ieffdat[i].frame[2]=1;
    					switch(ieffdat[i].kind){
    					case 0:
    						pGame.ch.PowerModeGage[2]=20;
    						break;
    					case 1:
    						pGame.ch.hp[2]=20;
    						break;
    					}
    				}
    			}
    			if(ieffdat[i].frame[2]>0){
    				ieffdat[i].frame[2]++;
    				if(ieffdat[i].frame[2]>=20){
    					// The reward lands 20 frames after arrival and is withheld if the player
    					// died: type 0 adds 15 gauge and at full triggers the car change,
    					// resetting the gauge; type 1 heals headnum*2+5 capped at hp[1].
    					if(pGame.ch.mode!=PlayGame.CH_DIE){
	    					switch(ieffdat[i].kind){
	    					case 0:
	    						if(pGame.PlayMode!=PlayGame.PLAY_CAR&&pGame.ch.mode!=PlayGame.CH_CHANGE_CAR){
	    							pGame.ch.PowerModeGage[0]+=15;
	    							if(pGame.ch.PowerModeGage[0]>=pGame.ch.PowerModeGage[1]){
	    								pGame.ch.PowerModeGage[0]=pGame.ch.PowerModeGage[1];
	    								pGame.SetCar();
	    								pGame.CheckMission(5);
	    								pGame.CarRun.SetFrameImage(6,pGame.CarImage,pGame.CarImage.count-1);
	    								pGame.ch.mode=PlayGame.CH_CHANGE_CAR;
	    								pGame.ch.modeframe=0;
	    								pGame.ch.PowerModeGage[0]=0;
	    							}
	    						}
	    						break;
	    					case 1:
	    						pGame.ch.hp[0]+=(pGame.ch.headnum*2+5);
	    						if(pGame.ch.hp[0]>pGame.ch.hp[1]){
	    							pGame.ch.hp[0]=pGame.ch.hp[1];
	    						}
	    						break;
	    					}
    					}
    					DeleteItemEffect(i);
    					i--;
    				}
    			}
    			break;
    		case 2:
    			im.DrawImgSScaleRotate(pGame.DrumTong[4], 0, ieffdat[i].x,ieffdat[i].y-pGame.scy,pGame.DrumTong[4].si[0].wid/2,pGame.DrumTong[4].si[0].hei/2,ieffdat[i].size[0],(int)ieffdat[i].size[1]);
    			// Poison clouds grow 0.0075 per frame up to scale 10 and turn 0.1 degree per
    			// frame, wrapping at 360.
    			if(ieffdat[i].size[0]<10) ieffdat[i].size[0]+=0.0075f;
    			ieffdat[i].size[1]+=0.1;
    			if(ieffdat[i].size[1]>=360) ieffdat[i].size[1]=0;
    			ieffdat[i].frame[0]++;
    			if(ieffdat[i].frame[0]>=15){
    				ieffdat[i].frame[0]=0;
    				// Every 15 frames each on-screen mob not in state 3 or 4 is tested from the
    				// cloud's offset center. Range is 18*scale times sqrt 2, e.g. scale 4 gives
    				// about 101.8. A mob is hit if either its feet or its head point (y minus
    				// maxheight) falls within range.
    				float x=ieffdat[i].x+5*ieffdat[i].size[0];
    				float y=ieffdat[i].y+5*ieffdat[i].size[0];
    				float range=18*ieffdat[i].size[0];
    				range*=range;
    				range=(float) Math.sqrt(range+range);
    				float xlen,ylen;
    				PlayGame.MobData mo;
    				for(j=0;j<pGame.mobcount;j++){
    					if(pGame.mob[j].state==3||pGame.mob[j].state==4||pGame.mob[j].x<0||pGame.mob[j].x>WIDTH) continue;
    					mo=pGame.mob[j];
    					xlen=Math.abs(x-mo.x);
    					ylen=Math.abs(y-mo.y);
    					xlen*=xlen;
    					ylen*=ylen;
    					float len=(float) Math.sqrt(xlen+ylen);
    					ylen=Math.abs(y-(mo.y-pGame.mobact[mo.actnum].maxheight));
    					ylen*=ylen;
    					float len1=(float) Math.sqrt(xlen+ylen);
    					if((len<=range)||(len1<=range)){
							mo.nomoveframe=6;
    						pGame.InsertMobBlood(0, j, (int)mo.x, (int)mo.y-50-(int)pGame.scy, (int)mo.y+(int)pGame.mobact[mo.actnum].fd[pGame.mobact[mo.actnum].nowframe].id[0].y+20, mo.moveangle);
    						mo.hp[0][0]-=PoisionDamage[pGame.ch.PageNum];
    						if(mo.hp[0][0]<=0){
    							pGame.bg.InsertObj(6, (int)mo.x, (int)mo.y);
    							pGame.MobDie(j,1);
    						}
    					}
    				}
    				
    			}
    			ItemEffectData data=ieffdat[i];
    			// Clouds drift left at half the background speed plus up to 0.2 random jitter, and
    			// are removed once fully past the left edge.
    			data.x-=(pGame.bg.BackSpeed/2f+0.1*util.rand(3));
    			ieffdat[i].y+=ieffdat[i].ymove;
    			if(ieffdat[i].x<-pGame.DrumTong[4].si[0].wid*ieffdat[i].size[0]){
    				DeleteItemEffect(i);
    				i--;
    			}
    			break;
    		}
    	}
    	if(DrawThunder){
    		float x=pGame.mobact[pGame.mob[TargetNum].actnum].headx-pGame.DrumTong[4].si[1].cx*3;
    		float y=pGame.mobact[pGame.mob[TargetNum].actnum].heady-pGame.DrumTong[4].si[1].cy*3;
    		// Strike frames cycle 1..8 via ThunderFrame%16/2+1 and follow the target's head;
    		// damage lands at frame 48, and the strike is cancelled if the target enters state 3
    		// or 4 first.
    		im.DrawImgSScaleRotate(pGame.DrumTong[4], ThunderFrame%16/2+1, x,y-pGame.scy,pGame.DrumTong[4].si[1].cx*3,pGame.DrumTong[4].si[1].cy*3,3,30);
    		ThunderFrame++;
    		if(ThunderFrame>=48){
    			DrawThunder=false;
    			pGame.mob[TargetNum].hp[0][0]-=ThunderDamage[pGame.ch.PageNum];
    			if(pGame.mob[TargetNum].hp[0][0]<=0){
    				pGame.bg.InsertObj(6, (int)pGame.mob[TargetNum].x, (int)pGame.mob[TargetNum].y);
    				pGame.MobDie(TargetNum,1);
    			}
    		}else if(pGame.mob[TargetNum].state==3||pGame.mob[TargetNum].state==4) DrawThunder=false;
    	}
    }
    
    /**
     * Removes effect num by copying every field of each later entry down one slot, keeping pooled
     * objects distinct and order intact.
     */
    public void DeleteItemEffect(int num){
    	int i;
    	for(i=num;i<ieffcount-1;i++){
    		ieffdat[i].kind=ieffdat[i+1].kind;
    		ieffdat[i].x=ieffdat[i+1].x;
    		ieffdat[i].y=ieffdat[i+1].y;
    		ieffdat[i].xmove=ieffdat[i+1].xmove;
    		ieffdat[i].ymove=ieffdat[i+1].ymove;
    		ieffdat[i].movepower=ieffdat[i+1].movepower;
    		ieffdat[i].size[0]=ieffdat[i+1].size[0];
    		ieffdat[i].size[1]=ieffdat[i+1].size[1];
    		ieffdat[i].size[2]=ieffdat[i+1].size[2];
    		ieffdat[i].size[3]=ieffdat[i+1].size[3];
    		ieffdat[i].frame[0]=ieffdat[i+1].frame[0];
    		ieffdat[i].frame[1]=ieffdat[i+1].frame[1];
    		ieffdat[i].frame[2]=ieffdat[i+1].frame[2];
    	}
    	ieffcount--;
    }
	
    /**
     * Radial blast: every mob within range of (x,y), except kind 14 in state 5, is pushed away
     * from the center, takes damage and is stunned for 16 frames.
     */
    public void BoombMobCheck(float x, float y, int damage, float range,
    		float mobrange, int angle) {
		int i;
		float xlen,ylen,len;
		PlayGame.MobData mo;
		for(i=0;i<pGame.mobcount;i++){
			if(pGame.mob[i].kind==14&&pGame.mob[i].state==5) continue;
			mo=pGame.mob[i];
			xlen=Math.abs(x-mo.x);
			ylen=Math.abs(y-mo.y);
			xlen*=xlen;
			ylen*=ylen;
			len=(float) Math.sqrt(xlen+ylen);
			if(len<=range){
				mo.moveangle=util.GetAngle((int)x, (int)y, (int)mo.x, (int)mo.y);
				// Without a fixed mobrange, push power is range/5.5 plus 0-9; e.g. MINE_RANGE 200
				// gives about 36.4.
				if(mobrange<=0)
					mo.movepower=(range/5.5f)+util.rand(10);
				else
					mo.movepower=mobrange;
				pGame.bg.InsertObj(5, (int) mo.x, (int) mo.y);
				// Extra blood types 2 or 3 appear only with a positive mobrange, a positive
				// damage, mob kind other than 21, and a roughly 21% roll.
				if(mobrange>0&&mo.kind!=21){
					if((pGame.mobact[mo.actnum].draw[1])&&(util.rand(100)<=20)&&(damage>0)){
						pGame.InsertMobBlood(2, i, (int)x, (int)y, (int)mo.y+(int)pGame.mobact[mo.actnum].fd[pGame.mobact[mo.actnum].nowframe].id[0].y+20, angle);
					}else if((pGame.mobact[mo.actnum].draw[7])&&(util.rand(100)<=20)&&(damage>0)){
						pGame.InsertMobBlood(3, i, (int)x, (int)y, (int)mo.y+(int)pGame.mobact[mo.actnum].fd[pGame.mobact[mo.actnum].nowframe].id[0].y+20, angle);
					}
				}
				pGame.InsertMobBlood(4, i, (int)mo.x, (int)mo.y-50-(int)pGame.scy, (int)mo.y+(int)pGame.mobact[mo.actnum].fd[pGame.mobact[mo.actnum].nowframe].id[0].y+20, mo.moveangle);
				mo.hp[0][0]-=damage;
				mo.nomoveframe=16;
				if(mo.hp[0][0]<=0){
					pGame.bg.InsertObj(6, (int) mo.x, (int) mo.y);
					pGame.InsertMobBlood(4, i, (int)mo.x, (int)mo.y-50-(int)pGame.scy, (int)mo.y+(int)pGame.mobact[mo.actnum].fd[pGame.mobact[mo.actnum].nowframe].id[0].y+20, mo.moveangle);
					// Mobs already in state 3 take damage but MobDie is not called for them again.
					if(mo.state!=3)
						pGame.MobDie(i,1);
				}
			}
		}
    }
    
    public void BoombMobCheck2(float x, float y, int option) {
    	int i,targetcount=0;
    	int[] Target=new int[30];
    	PlayGame.MobData mo;
    	// Option 2 spawns a poison cloud offset from (x,y) by half of a 5x-scaled cloud sprite
    	// plus 130 px.
    	if(option==2){
    		InsertItemEffect(2,x-pGame.DrumTong[4].si[0].wid*5/2+130,y-pGame.DrumTong[4].si[0].hei*5/2);
    	}else{
    		if(option==3){
	    		// Option 3 gathers living on-screen mobs and strikes one chosen at random,
	    		// freezing it for 96 frames, which is twice the 48-frame strike.
	    		for(i=0;i<pGame.mobcount;i++){
	    			if(pGame.mob[i].state==3||pGame.mob[i].state==4) continue;
	    			mo=pGame.mob[i];
	    			if(mo.x>0&mo.x<WIDTH){
	    				Target[targetcount]=i;
	    				targetcount++;
	    			}
	    		}
	    		if(targetcount>0){
	    			DrawThunder=true;
	    			TargetNum=Target[util.rand(targetcount)];
	    			ThunderFrame=0;
	    			pGame.mob[TargetNum].nomoveframe3=96;
	    			pGame.gMain.PlayEfSnd(32, 1f, 1f, false);
	    		}
    		}
    		float xlen,ylen;
	    	for(i=0;i<pGame.mobcount;i++){
	    		if(pGame.mob[i].kind==14&&pGame.mob[i].state==5) continue;
	    		mo=pGame.mob[i];
	    		xlen=Math.abs(x-mo.x);
	    		ylen=Math.abs(y-40-mo.y);
	    		xlen*=xlen;
	    		ylen*=ylen;
	    		float len=(float) Math.sqrt(xlen+ylen);
	    		// Mobs within 360 px (96*3.75) of (x, y-40) are affected only under option 1: live
	    		// ones enter state 2 for 120-180 frames, and all in range are pushed away with
	    		// power 15-24.
	    		if(len<=96*3.75){
	    			switch(option){
	    			case 1:
		    			if(mo.state!=3&&mo.state!=4){
		    				mo.state=2;
		    				mo.frame[3]=util.rand(61)+120;
		    			}
		    			mo.moveangle=util.GetAngle((int)x, (int)y-40, (int)mo.x, (int)mo.y);
		    			mo.movepower=util.rand(10)+15;
	    			default:	
	    			}
	    		}
	    	}
    	}
    }
    
	public void ItemDeleteCheck() {
		int i,j;
		for(i=0;i<6;i++){
			for(j=0;j<itd[i].itemcount;j++){
				// Removes picked-up items and ones scrolled past x -300, with j-- rechecking the
				// entry shifted into slot j; exploded mines in mode 2 stay until they scroll off.
				if(itd[i].mode[j]==999||itd[i].x[j]<-300){
					DeleteItem(i,j);
					j--;
				}else{
					// In car mode kinds 0-3 are also removed once at or beyond WIDTH+100.
					if((i<4)&&(pGame.InCarMode())){
						if(itd[i].x[j]>=WIDTH+100){
							DeleteItem(i,j);
							j--;
						}
					}
				}
			}
		}
		ItemMakeCheck();
	}
	
	/**
	 * Refills after deletion, but not during PS_START. On foot it keeps one of kind 0/2 unless
	 * ThisStageInCar is set, and one of kind 1/3. Drums are kept at two in car mode and one
	 * otherwise.
	 */
	public void ItemMakeCheck() {
		if(pGame.PlayState==PlayGame.PS_START) return;
		if((!pGame.InCarMode())&&!pGame.ThisStageInCar&&(itd[0].itemcount<1)&&(itd[2].itemcount<1)){
			InsertItem(util.rand(2)*2);
		}
		if((!pGame.InCarMode())&&(itd[1].itemcount<1)&&(itd[3].itemcount<1)){
			InsertItem(util.rand(2)*2+1);
		}
		// A mine appears with chance (PageNum*300+500)/10000 per call, e.g. PageNum 2 gives 11%.
		if((!pGame.InCarMode())&&(itd[4].itemcount<1)&&(util.rand(10000)<(pGame.ch.PageNum*300+500))){
			InsertItem(4);
		}
		if(pGame.InCarMode()&&itd[5].itemcount<2){
			InsertItem(5);
		}else if((!pGame.InCarMode())&&(itd[5].itemcount<1)){
			InsertItem(5);
		}
	}
    
	/**
	 * Compacts pool kind by shifting all seven per-item arrays down one from num, preserving
	 * order; callers looping by index must step back one.
	 */
	public void DeleteItem(int kind, int num) {
		int i;
		for(i=num;i<itd[kind].itemcount-1;i++){
			itd[kind].x[i]=itd[kind].x[i+1];
			itd[kind].y[i]=itd[kind].y[i+1];
			itd[kind].delay[i]=itd[kind].delay[i+1];
			itd[kind].mode[i]=itd[kind].mode[i+1];
			itd[kind].imgnum[i]=itd[kind].imgnum[i+1];
			itd[kind].kind[i]=itd[kind].kind[i+1];
			itd[kind].maxdamage[i]=itd[kind].maxdamage[i+1];
		}
		itd[kind].itemcount--;
	}
    
	/**
	 * Parallel per-item arrays of 40 slots; InsertItem stops at 20, and an imgnum below 0 skips
	 * drawing.
	 */
	class ItemData{
		int hei;
		int imgrealnum;
		int itemcount;
		int wid;

		float[] x;
		float[] y;
		int[] delay;
		int[] mode; /* 0-平常 1-爆破 2-爆 999-刪除 */
		int[] imgnum;
		int[] kind;
		int[] maxdamage;
		
		public ItemData(){
			x=new float[40];
			y=new float[40];
			delay=new int[40];
			mode=new int[40];
			imgnum=new int[40];
			kind=new int[40];
			maxdamage=new int[40];
		}
	}
	
	/**
	 * Meaning of size and frame depends on kind: types 0/1 use size as pulse bounds and frame[2]
	 * as the fade timer, while type 2 uses size[0] as scale, size[1] as rotation and frame[0] as
	 * the damage tick.
	 */
	class ItemEffectData{
		int kind;
		float x;
		float y;
		float xmove;
		float ymove;
		float movepower;
		float[] size;
		int[] frame;
		
		public ItemEffectData(){
			size=new float[4];
			frame=new int[3];
		}
	}
}
