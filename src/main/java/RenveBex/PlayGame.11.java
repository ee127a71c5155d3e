package RenveBex;

public class PlayGame {
	GameMain gMain;
	BackgroundController bg;
	ItemController item;
	ActionController[] mobact;
	ActionController ActRetry;
	ActionController ActDie;
	ShotEffectData[] shoteffdat;
	MissileSmokeData[] missmokedat;
    ImgStack Pad;
    ImgStack GunImage[];
	MobData mob[];
	ChData ch;
	
	int WIDTH;
	int PlayMode;
	int PlayState;
	int mobcount;
	int bonusmobcount;
	int shoteffcount;
	int missmokecount;

	float scy;
	
	class ShotEffectData {
	    int mode;	// 0,1:弾跳ね返る  2:火花  3:壁に弾着(壁破壊可能武器)  4:壁に弾着(小)  5:壁に弾着(大)
	    		//	6,7：衝撃ワード
	    int x;
	    int y;
	    int frame;
	    float size;
	}
	
	
	class MissileSmokeData {
	    int gunnum;
	    float x;
	    float y;
	    float size;

	    public void Get(MissileSmokeData msd) {
	    	x=msd.x;
	    	y=msd.y;
	    	size=msd.size;
	    	gunnum=msd.gunnum;
	    }
	}
	
	int DieFrame;

    ImgStack BodyImage;
    ImgStack RocketBoomEffect;
    CommonUtil util;
    ImgStack AirBoomEffect;
    boolean ContinueBuyPage;
    ImageProcess im;
    
    public void MobMoveCheck() {
    	MobData mo;
    	int AINum;
    	float thismove;
    	float plusx=0;
    	float plusy=0;
    	int angle=0;
    	// plusx, plusy, angle and plusygob are declared outside the loop, so they carry over from
    	// one mob to the next. plusygob is only cleared when a kind 7 mob passes the character.
    	boolean plusygob=false;
    	
    	for (int i=0;i< mobcount;i++) {
    		mo=mob[i];

    		if (mo.kind==17 && PlayMode!=1) {
    			mo.movepower=0;
    		}
    		
    		// Knockback runs before every skip below, so even frozen or thunder-held mobs slide.
    		// The power is divided by 1.2 per frame and becomes 0 at 1 or below. For example, 3
    		// becomes 2.5, then about 2.08, then about 1.74.
    		if (mo.movepower>0) {
        		mo.x+=util.SIN(mo.moveangle)*mo.movepower/10000;
        		mo.y-=util.COS(mo.moveangle)*mo.movepower/10000;
        		if (mo.y<100) mo.y=100;
        		mo.movepower/=1.2;
        		if (mo.movepower<=1) mo.movepower=0;
        		
        		if (mo.y<100) mo.y=100;
        		else if (mo.y>670) mo.y=670;
    		}
    		
    		if (item.DrawThunder && item.TargetNum==i) continue;

    		// State 2 just counts down frame[3] while scrolling with the background, then returns
    		// to state 0.
    		if (mo.state==2) {
    			mo.frame[3]--;
    			if (mo.frame[3]<=0) mo.state=0;
    			else {
    				mo.x-=bg.BackSpeed;
    			}
    		}
    		else {
    			// Frozen and jittered mobs skip AI, except kind 17, which keeps moving.
    			if (mo.nomoveframe>0) {
    				mo.nomoveframe--;

    				if (mo.kind!=17) continue;
    			}
    			else if (mo.nomoveframe4>0) {
    				if (mo.kind!=17) {
        				mo.x+=(float)(util.rand(5)-2);
    				}
    				mo.nomoveframe4--;

    				if (mo.kind!=17) continue;
    			}

    			if (mob[i].state==3 || mob[i].state==4) continue;	// 吹っ飛び
    			if (mob[i].kind!=11 && mob[i].kind!=14 && mob[i].state==5) continue;
    			
    			// ----------------------------------------------------------
    			thismove=mo.speed;
    			// 画面外では移動を速める
    			if (mo.x<0 || mo.x>WIDTH) {
    				if (InCarMode()) thismove*=3;	// あらかじめ差をつけておく
    				else thismove*=2;
    			}
    			
        		if (PlayState==1 && mo.kind==7 && mo.x>50 && mo.x<WIDTH+150
        				&& mo.state!=5 && ch.mode!=5) {	// 飛び出し
        			if (mobact[mo.actnum].draw[5] && mobact[mo.actnum].draw[6]) {
        				mo.moveai=4;
        				if (mo.x>ch.x+50) plusygob=true;
        				if (mo.x<WIDTH && mo.x<ch.x) {
        					mo.moveai=0;
        					thismove*=2;
        					plusygob=false;
        				}
        				else {
            				mo.frame[1]++;
            				// frame[1] is the fire timer. Firing waits for the action to be on
            				// frame 0.
            				if (mo.frame[1]>=40 && mobact[mo.actnum].nowframe==0) {
            					MobFire(i);
            					continue;
            				}
        				}
        			}
        			else {
        				mo.moveai=4;
        				thismove*=2.3;
        			}
        		}
        		else if (PlayState==1 && mo.kind==10 && mo.x>0 && mo.x<WIDTH && mo.state!=5 && ch.mode!=5) {	// バズーカ
        			if (mobact[mo.actnum].draw[7] && mobact[mo.actnum].draw[8]) {
        				mo.frame[1]++;
        				if (mo.frame[1]>=30 && mobact[mo.actnum].nowframe==0) {
        					MobFire(i);
        					continue;
        				}
        			}
        			else {
        				mo.moveai=4;
        				thismove*=2;
        			}
        		}
        		else if (PlayState==1 && mo.kind==11 && mo.x>-150 && mo.x<WIDTH+150 && mo.state!=5 && ch.mode!=5) {	// 長距離手対車兵
        			mo.frame[1]++;
        			if (mo.frame[1]>=90 && mobact[mo.actnum].nowframe==0) {
        				MobFire(i);
        				continue;
        			}
        		}
        		else if (PlayState==1 && mo.kind==14 && mo.x>0 && mo.x<WIDTH && mo.state!=5 && ch.mode!=5) {	// ホウキ持ち兵
        			mo.frame[1]++;
        			if (mo.frame[1]>=50 && mobact[mo.actnum].nowframe==0) {
        				mo.state=5;	// 突撃段階へ
        				mo.frame[2]=0;
        				continue;
        			}
        		}
        		else if (PlayState==1 && mo.kind==18 && mo.x>0 && mo.x<WIDTH && ch.mode!=5) {	// カラス
        			if (mobact[mo.actnum].draw[7]==true) {
            			mo.frame[1]++;
        				if (mo.frame[1]>=90) {	// 降下
        					mo.frame[1]=-util.rand(10)+util.rand(30);
        					mobact[mo.actnum].SetImageNum(8,1);
        					continue;
        				}
        			}
        			else {
       					mo.moveai=4;
       					thismove*=4;
        			}
        		}
        		else if (PlayState==1 && mo.bonusmob==false && mo.kind==20 && mo.x>-50 && mo.x<WIDTH+50
        				&& mo.state!=5 && ch.mode!=5) {	// ボス戦車
        			// Fires only while no bonus mob is present; otherwise it closes in at double
        			// speed.
        			if (mobact[mo.actnum].draw[5] && bonusmobcount<1) {	// 通常とき
        				mo.frame[1]++;
        				if (mo.frame[1]>=200 && mobact[mo.actnum].nowframe==0) {
        					MobFire(i);
        					continue;
        				}
        			}
        			else {
           				mo.moveai=4;
        				thismove*=2;
        			}
        			if (mo.state!=5 && mobact[mo.actnum].draw[7]==false && mo.frame[2]==0 && mobact[mo.actnum].nowframe==0) {
        				MobChangeNextActionMob20(i);
        			}
      				if (mo.frame[2]==1) {
      					mo.moveai=4;
       					thismove*=2;
      				}
        		}
        		
        		if (mo.bonusmob) {	// ボーナス敵常に動く
        			mo.moveai=6;
        			thismove*=1.3;
        		}
        		
        		if (ch.EndLineXY[0]>0) {	// シーンクリアフレームのとき
        			mo.x-=bg.BackSpeed;
        		}
        		else {	// 通常時
        			
    	        	if (mo.kind==11 && mo.state==5) {	// 対車両長距離(ぶん殴りアクション)
    	        		// Lunges at 10x speed only during action frames 14-38 of the strike.
    	        		if (mobact[mo.actnum].nowframe>=14 && mobact[mo.actnum].nowframe<39) {
        		    		thismove*=10;
    	        			mobact[mo.actnum].delayplus=0.5f;
    	        		}
    	        		else mobact[mo.actnum].delayplus=1;
    	        	}
    	        	if (mo.kind==14 && mo.state==5) {	// ホウキ持ち兵(突っ込みアクション)
    	        		thismove*=2;
    	        	}
        			
        			if (PlayMode==1) mo.x-=bg.BackSpeed/2;	// ボステンポアップ
        			
        			// plusx is only set by the switch below, so here it still holds the value from
        			// the previous mob in this pass (0 for the first mob).
        			if (plusx>0) mobact[mo.actnum].delayplus=1;	// どちらかの方向に動く場合は実際のテンポ通り
        			else mobact[mo.actnum].delayplus=0.7f;
        			
    	        	if (mo.kind==18 && mobact[mo.actnum].draw[7]) {	// カラス（降下アクション）
    	        		mobact[mo.actnum].delayplus=0.5f;
    	        	}

    	        	if (mo.nomoveframe2>0) {
        	        	thismove*=0.3f;
        				mobact[mo.actnum].delayplus=0.3f;
        				mo.nomoveframe2--;
    	        	}

    	        	if (mo.nomoveframe3>0) {
        	        	thismove*=0.5f;
        				mobact[mo.actnum].delayplus=0.5f;
    	        	}

    	        	// While the character is dying (mode 5), every mob homes in on it.
    	        	if (ch.mode==5) AINum=4;
    	    		else AINum=mo.moveai;

    	    		switch (AINum) {
    	        			case 0:	// 機銃兵など 基本右から出現(ヘリ)
    	        				plusx=thismove;
    	        				
    	        				angle=util.GetAngle((int)mo.x,(int)mo.y,(int)ch.x,(int)ch.y);
    	        				if (mo.kind==7) {
    	        					plusy=0;
    	        				}
    	        				else plusy=util.COS(angle)*thismove/10000/2;
    	        				break;
    	        			case 1:	// RPGやホウキ兵
    	        				plusx=-thismove;
    	        				angle=util.GetAngle((int)mo.x,(int)mo.y,(int)ch.x,(int)ch.y);
    	        				plusy=util.COS(angle)*thismove/10000/2;
    	        				break;
    	        			case 2:	// 機銃ヘリ(移動タイプ)
    	        				plusx=thismove;
    	        				if (mo.frame[0]==0) {
    	        					plusy=-thismove;
    	        					// Bounces vertically between the y clamps 100 and 670 by
    	        					// flipping frame[0].
    	        					if (mo.y-plusy>=670) {
    	        						mo.frame[0]=1;
    	        					}
    	        				}
    	        				else {
    	        					plusy=thismove;
    	        					if (mo.y-plusy<=100) {
    	        						mo.frame[0]=0;
    	        					}
    	        				}
    	        				break;
    	        			case 3:	// 戦車
    	        				plusx=-thismove;
    	        				if (mo.frame[0]==0) {
    	        					plusy=-thismove;
    	        					if (mo.y-plusy>=670) {
    	        						mo.frame[0]=1;
    	        					}
    	        				}
    	        				else {
    	        					plusy=thismove;
    		    					if (mo.y-plusy<=100) {
    	        						mo.frame[0]=0;
    	        					}
    	        				}
    	        				break;
    	        			case 4: // 完全ガイドミサイル、寄ってくる（ホウキ兵も）
       							angle=util.GetAngle((int)mo.x,(int)mo.y,(int)ch.x,(int)ch.y);
    	        				plusx=util.SIN(angle)*thismove/10000;
    	        				plusy=util.COS(angle)*thismove/10000;
    	        				break;
    	        			case 6:	// ボーナス敵
   	        					plusx=0;
   		    					plusy=0;
    	        				
    	        				// Within 60 of either edge, the bonus mob is pushed back toward
    	        				// the middle first.
    	        				if (mo.x<60) plusx=thismove;
    	        				else if (mo.x>WIDTH-60) plusx=-thismove;
    	        				else {
    	        					// frame[0] cycles 0-359, so a bonus mob chases only during
    	        					// steps 201-359 of each cycle. At that time it moves at triple
    	        					// speed and animates at delay 2.
    	        					if (mo.frame[0]>200) {
        	        					angle=util.GetAngle((int)mo.x,(int)mo.y,(int)ch.x,(int)ch.y);
        		        				plusx=util.SIN(angle)*thismove*3/10000;
        		        				plusy=util.COS(angle)*thismove*3/10000;	// 早め
		    	        				mobact[mo.actnum].delayplus=2;	// アニメも早める
    	        					}
		    	        			mo.frame[0]=(mo.frame[0]+1)%360;
    	        				}
    	        				break;
    	        			case 7:	// 画面外立ちつくし
   	        					plusx=0;
   		    					plusy=0;
   		    					// Within 70 of either edge, the mob steps inward; otherwise it
   		    					// stands still.
   		    					if (mo.x<=70) plusx=thismove;
   		    					else if (mo.x>=WIDTH-70) plusx=-thismove;
    	        				break;
    	        			default:
    	        				break;
    	        			}
    	    			
        				if (plusygob && mo.kind==7 && mo.x>ch.x-50) {
        					plusy=util.COS(angle)*thismove/10000*4;
        				}

        				// キャラクタとの当たり判定
    	        		if (Math.abs((mo.x+plusx)-ch.x)<90 && Math.abs(mo.y-ch.y)<50) {
    	        			// A charging kind 14 mob (state 5) touches the character without
    	        			// dealing damage.
    	        			if (mo.kind!=14 || mo.state!=5) {
    	        				ChDamage();
    	        			}
    	        		}
    	        		// Blocks only the x step toward the character, so mobs can't overlap it
    	        		// sideways.
    	        		if (Math.abs((mo.x+plusx)-ch.x)<80 && Math.abs(mo.y-ch.y)<40 && 
    	        				((plusx>0 && mo.x<ch.x) || (plusx<0 && mo.x>ch.x))) {
   	        					plusx = 0;	// キャラクタにぶつかる方向へのx方向の移動を０にする
    	        		}
        				mo.x+=plusx;
        				
    	        		// A y step toward the character is reversed instead of cancelled. Note
    	        		// that y is applied as mo.y -= plusy.
    	        		if (Math.abs((mo.x-ch.x))<80 && Math.abs((mo.y+plusy)-ch.y)<40 && 
    	        				((plusy<0 && mo.y<ch.y) || (plusy>0 && mo.y>ch.y))) {
   	        					plusy=-plusy;	// 逆に動かして逃げる
    	        		}
        				mo.y-=plusy;
        				
        		        if (mo.y<100) mo.y=100;
        		        else if (mo.y>670) mo.y=670;
        		}
    		}
    	}
	}
	
	public void ChDamage() {
		// No damage during PlayMode 1 or 2, in any ch.mode but 0, while invincible, or after the
		// end line is reached.
		if (PlayMode==1 || PlayMode==2 || ch.mode!=0 || ch.nodamage>0 || ch.EndLineXY[0]!=0) return;
		// ボステン　すれ違い　通常モード以外　終了待ち　無敵時間中 だと喰らわない

		ch.hp[0]-=gMain.pMap.PageNum*3+10;
		ch.nodamage=15;	// 無敵時間
		
		InsertMobBlood(0,0,(int)ch.x,(int)(ch.y-50-scy),(int)ch.y,0);
		InsertLensBlood((int)ch.x,(int)(ch.y-scy));
    		
		ch.DamageDelay=20;

		if (ch.hp[0]<=0) {
	    	gMain.DoAward(6);
	    	gMain.DoAward(21);

	    	ch.mode=5;	// 死亡中
			ActDie.nowframe=0;
			ActRetry.nowframe=0;
			for (int i=0;i<8;i++) {
				// Die action frames 9-16 take body images 5-12, and frames 17-24 take the current
				// gun's images 0-7.
				ActDie.SetFrameImage(i+9,BodyImage,i+5);
	    		ActDie.SetFrameImage(i+17,GunImage[ch.nowgun],i);
	    	}
			ActDie.DeSetImageNum(0,ActDie.fd[0].imagecount);
			ActDie.SetImageNum(0,5);
	    	ActDie.SetImageNum(6,1);	// 歩き
	    	ActDie.SetImageNum(12,1);	// ガン
			ActDie.SetImageNum(20,1);	// 集中線
	    	gMain.PlayEfSnd(45,1,1,false);	// 死亡による転倒音
	    	gMain.PlayEfSnd(43,1,1,false);
	    	bg.SetGrayBack();
	    	DieFrame=0;
	    	ContinueBuyPage=false;
	    	gMain.Vib();
		}
		else {
	    	gMain.PlayEfSnd(44,1,1,false);	// 衝撃音
		}
	}

	public void InsertShotEffect(int x,int y,int mode) {
    	// When 100 effects are active, new ones are silently dropped.
    	if (shoteffcount<100) {
    		shoteffdat[shoteffcount].mode=mode;
    		shoteffdat[shoteffcount].x=x;
    		shoteffdat[shoteffcount].y=y;
    		shoteffdat[shoteffcount].frame=0;
    		// size is only read when drawing mode 7.
    		shoteffdat[shoteffcount].size=0.8f+0.1f*util.rand(5);
    		shoteffcount++;
    	}
	}
	

	public void DrawShotEffect() {
		float alp;
		int yplus;
		
		for (int i=0;i< shoteffcount;i++) {
			switch (shoteffdat[i].mode) {
			case 0:
			case 1:	// 弾跳ね返る
				if (shoteffdat[i].frame>=10) {
					alp=1-0.05f*(shoteffdat[i].frame-10);
				    im.glColor4f(alp,alp,alp,alp);
				}
				
				im.DrawImgS(Pad,shoteffdat[i].mode+73,
						shoteffdat[i].x-Pad.si[shoteffdat[i].mode+73].cx,
						shoteffdat[i].y-Pad.si[shoteffdat[i].mode+73].cy-shoteffdat[i].frame);	// 上に動いて消える
						
				if (shoteffdat[i].frame>=10) {
				    im.glColor4f(1,1,1,1);
				}
			    break;
			case 2:	// 火花
				if (shoteffdat[i].frame>=10) {
					alp=1-0.1f*(shoteffdat[i].frame-30);	// 消えかけ
					im.glColor4f(alp,alp,alp,alp);
					yplus=shoteffdat[i].frame+10;
				}
				else {
					yplus=shoteffdat[i].frame*2;
				}
				
				alp=0.7f+0.01f*shoteffdat[i].frame;	// だんだんでかくなる
				im.DrawImgS(Pad,92,
						shoteffdat[i].x-Pad.si[92].cx*alp,
						shoteffdat[i].y-Pad.si[92].cy*alp-yplus,
						Pad.si[92].wid*alp,Pad.si[92].hei*alp);	// 上に動いて消える
						
				if (shoteffdat[i].frame>=10) {
				    im.glColor4f(1,1,1,1);
				}
			    break;
			case 3:	// 弾着
			case 4:
			case 5:
			case 6:
			case 7: // 衝撃ワード
				if (shoteffdat[i].frame>=30) {
					alp=1-0.05f*(shoteffdat[i].frame-30);	// 消えかけ
					im.glColor4f(alp,alp,alp,alp);
				}

				if (shoteffdat[i].mode==7) {
					im.DrawImgSScale(Pad,shoteffdat[i].mode+73,
							shoteffdat[i].x-Pad.si[shoteffdat[i].mode+73].cx,
							shoteffdat[i].y-Pad.si[shoteffdat[i].mode+73].cy-shoteffdat[i].frame,shoteffdat[i].size);	// 上に動いて消える
				}
				else {
					im.DrawImgS(Pad,shoteffdat[i].mode+73,
							shoteffdat[i].x-Pad.si[shoteffdat[i].mode+73].cx,
							shoteffdat[i].y-Pad.si[shoteffdat[i].mode+73].cy-shoteffdat[i].frame);	// 上に動いて消える
				}
				if (shoteffdat[i].frame>=30) {
				    im.glColor4f(1,1,1,1);
				}
			    break;
			case 10:	// ミサイル爆発
				DrawBoom(RocketBoomEffect,shoteffdat[i].x,shoteffdat[i].y,shoteffdat[i].frame);
				break;
			case 11:	// 飛行機爆発
			    // The item is spawned once, on frame 8. The explosion image then holds on frame 26
			    // until the effect expires.
			    if (shoteffdat[i].frame==8) {
			    	if (item.itd[5].itemcount<40) {
						item.InsertItemSet(5, item.itd[5].itemcount,shoteffdat[i].x,shoteffdat[i].y);
						item.itd[5].imgnum[item.itd[5].itemcount-1]=10;
						item.itd[5].mode[item.itd[5].itemcount-1]=2;
					}
			    }
			    
			    if (shoteffdat[i].frame>=26) {
					DrawBoom(AirBoomEffect,shoteffdat[i].x,shoteffdat[i].y,26);
				}
			    else {
					DrawBoom(AirBoomEffect,shoteffdat[i].x,shoteffdat[i].y,shoteffdat[i].frame);
				}
			    
			    shoteffdat[i].x-=bg.BackSpeed;
			    break;
			default:
				break;
			}
			
			// フレームを進め、寿命を越えたものは消す
			if ((shoteffdat[i].mode>=3 || ++shoteffdat[i].frame<30)
					&& (shoteffdat[i].mode>7 || ++shoteffdat[i].frame<50)	// もう一回
					&& (shoteffdat[i].mode!=10 || ++shoteffdat[i].frame<47)	// ミサイルはだいぶ後に消える
					&& (shoteffdat[i].mode!=11 || ++shoteffdat[i].frame<43)) {	// 飛行機爆発はだいぶ後に消える
		    	// Reaching here keeps the effect alive. Each clause increments frame only if the
		    	// earlier clauses held. Modes 0-2 pass both of the first two clauses, so they
		    	// advance 2 per draw; they are dropped when the first increment hits 31, so they
		    	// draw at frames 0, 2, …, 30. Modes 3-7 advance 1 and draw at frames 0-49. Mode 10
		    	// draws at 0-46 and mode 11 at 0-42. Modes 8, 9 and above 11 never advance or
		    	// expire.
		    	continue;
		    }
		    
		    // ここから消える
	    	for (int j=i;j< shoteffcount-1;j++) {
	    		shoteffdat[j].mode=shoteffdat[j+1].mode;
	    		shoteffdat[j].x=shoteffdat[j+1].x;
	    		shoteffdat[j].y=shoteffdat[j+1].y;
	    		shoteffdat[j].frame=shoteffdat[j+1].frame;
	    		shoteffdat[j].size=shoteffdat[j+1].size;
	    	}
    		// Later entries were shifted down one slot by copying fields, so the pooled objects
    		// stay in place and the order is kept. Decrementing i makes the entry now in slot i
    		// draw in this same pass.
    		shoteffcount--;
    		i--;
		}
	}
	
	public void InsertMissileSmoke(float x,float y,int gunnum) {
	    if (missmokecount<100) {
	    	MissileSmokeData msd=missmokedat[missmokecount];
	    	msd.x=x;
	    	msd.y=y;
	    	msd.size=1;
	    	msd.gunnum=gunnum;
	    	missmokecount++;
	    }
	}
	
	public void DrawMissileSmoke() {
	    float gapx;
	    float gapy;
	    float alp;
	    
	    for (int i=0;i< missmokecount;i++) {
	    	MissileSmokeData msd=missmokedat[i];

	    	if (msd.size>1.3f) {
	    		alp=1-msd.size/6;
	    		im.glColor4f(alp,alp,alp,alp);

	    		alp=msd.size;
	    		// This offset keeps the scaled image centred on the original box. For example,
	    		// width 100 at size 2 gives gapx -50.
	    		gapx=(GunImage[msd.gunnum].si[18].wid-GunImage[msd.gunnum].si[18].wid*alp)/2;
	    		gapy=(GunImage[msd.gunnum].si[18].hei-GunImage[msd.gunnum].si[18].hei*alp)/2;
	    		im.DrawImgSScale(GunImage[msd.gunnum],18,
	    				msd.x+gapx,msd.y-scy+gapy,alp);
	    		im.glColor4f(1,1,1,1);
	    	}

	    	// Size starts at 1 and grows 0.1 per frame, so drawing starts after four steps, at
	    	// about 1.4. The smoke is dropped at 4, after about 30 frames, by which point alpha
	    	// has fallen to about 0.33.
	    	msd.size+=0.1f;
	    	
	    	if (msd.size>=4) {
	    		DeleteMissileSmoke(i);
	    		i--;
	    	}
	    }
	}
	
    /**
     * Same shift-down compaction as the shot effects. Get copies values so the pooled instances
     * stay in their slots.
     */
    public void DeleteMissileSmoke(int num) {
	    for (int i=num;i< missmokecount-1;i++) {
	    	missmokedat[i].Get(missmokedat[i+1]);
	    }
	    missmokecount--;
    }
}
