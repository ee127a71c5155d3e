package RenveBex;

public class PlayGame
{
	int PlayMode;
	int PlayState;

	int mobcount;
	MobData[] mob;
	ActionController[] mobact;
	float[] insertMobXY;

	float scy;

	GameMain gMain;
	ImageProcess im;
	CommonUtil util;
	int WIDTH;
	ChData ch;
	BackgroundController bg;
	StageInfo stageinfo;
	ImgStack Mon4Effect;
	ImgStack Mon5Effect;
	ImgStack EndLine;
	ImgStack[] GunImage;
	ImgStack[] MobImage;
	ImgStack PauseImg;
	
	public void DrawMob(int num)
	{
		float x;
		float y;
		float alp;
		int nowframe = 0;
		MobData mo = mob[num];
		if(mo.state == 3)
		{
			if(mo.nomoveframe > 0)
			{
				// Saving and restoring nowframe around this extra draw keeps the tinted draw at 73
				// on the same action frame, so the frozen mob is drawn twice on one frame.
				nowframe = mobact[mo.actnum].nowframe;
				mobact[mo.actnum].DrawAction((int)mo.x, (int)(mo.y-scy), false, false);
				mobact[mo.actnum].nowframe = nowframe;
				im.glColor4f(1.0f,0,0,0.5f);
			}
			else if(mo.nomoveframe2 > 0)
			{
				if(ch.fireeffectframe < 90)
					im.glColor4f(1.0f,1.0f-(0.1f+0.01f*ch.fireeffectframe),1.0f-(0.1f+0.01f*ch.fireeffectframe),1.0f);
				else
					im.glColor4f(1.0f,0,0,1.0f);
			}
			else if(mo.nomoveframe3 > 0)
			{
				// Fades in from dark: at 40 the value is 0.2, and at 36 or below it is held at
				// 0.3.
				if(mo.nomoveframe3 > 36)
					alp = 1.2f - 0.025f * mo.nomoveframe3;
				else
					alp = 0.3f;
				im.glColor4f(alp,alp,alp,1.0f);
			}
			else if(mo.nomoveframe4 > 0)
			{
				nowframe = mobact[mo.actnum].nowframe;
				mobact[mo.actnum].DrawAction((int)mo.x, (int)(mo.y-scy), false, false);
				mobact[mo.actnum].nowframe = nowframe;
				im.glColor4f(0.2f,1.0f,1.0f,0.5f);
			}
			if(mo.bonusmob)
			{
				// 0.4*nowframe is a double, so the division by 30 is not integer. At frame 15 this
				// gives 0.2, and at frame 30 it gives 0.
				alp = (float)(0.4-(0.4*mobact[mo.actnum].nowframe)/30);
				im.glColor4f(alp,alp,alp,alp);
			}
			mobact[mo.actnum].DrawAction((int)mo.x, (int)(mo.y-scy), false, false);
			if(mo.bonusmob) im.glColor4f(1.0f,1.0f,1.0f,1.0f);
			// Mobs move with the scrolling background.
			mo.x -= bg.BackSpeed;
			if(mo.nomoveframe > 0) im.glColor4f(1.0f,1.0f,1.0f,1.0f);
			else if(mo.nomoveframe2 > 0) im.glColor4f(1.0f,1.0f,1.0f,1.0f);
			else if(mo.nomoveframe3 > 0)
			{
				// At nomoveframe3 = 40 this overlay draws at 0.8 with alpha 0.2.
				alp = 0.025f*mo.nomoveframe3-0.2f;
				im.glColor4f(alp,alp,alp,alp/4);
				// Here the count stops at 1, so in state 3 nomoveframe3 stays positive once set.
				if(mo.nomoveframe3 > 1) mo.nomoveframe3--;
				if(mo.fireframe > 0)
				{
					mo.fireframe--;
					int imgnum;
					if(ch.gunnum == 16) imgnum = 0;
					else imgnum = 1;
					// gunnum 16 flips which of the two gun images matches nowgun's parity.
					imgnum = (ch.nowgun + imgnum) % 2;
					if(GunImage[imgnum].count >= 28)
					{
						// Frame 17's centre anchors the flash. As fireframe%12 runs 0..11, the
						// frame index runs 28 down to 17.
						x = mo.x - GunImage[imgnum].si[17].cx * mo.firesize;
						y = mo.y - GunImage[imgnum].si[17].cy * mo.firesize - scy;
						im.DrawImgSScale(GunImage[imgnum],28 - mo.fireframe%12, x, y, mo.firesize);
					}
				}
				im.glColor4f(1.0f,1.0f,1.0f,1.0f);
			}
			else if(mo.nomoveframe4 > 0) im.glColor4f(1.0f,1.0f,1.0f,1.0f);
		}
		else if(mo.state == 2)
		{
			mobact[mo.actnum].nowdelay = -mobact[mo.actnum].delayplus;
			im.glColor4f(0.3f,0.8f,1.0f,0.7f);
			mobact[mo.actnum].DrawAction((int)mo.x, (int)(mo.y-scy), false, true);
			im.glColor4f(1.0f,1.0f,1.0f,1.0f);
		}
		else if(mo.state == 4)//근접몬스터 구르기
		{
			// The body fades by 0.2 per roll-effect step and is gone once frame[0] passes 5.
			if(mo.frame[0] <= 5)
			{
				if(mobact[mo.actnum].nowframe >= 14) im.glColor4f(1.0f-0.2f*mo.frame[0],1.0f-0.2f*mo.frame[0],1.0f-0.2f*mo.frame[0],1.0f-0.2f*mo.frame[0]);
				if(mo.nomoveframe3 > 0)
				{
					if(mo.nomoveframe3 > 36)
						alp = 1.2f - 0.025f * mo.nomoveframe3;
					else
						alp = 0.3f;
					im.glColor4f(alp,alp,alp,1.0f);
				}
				mobact[mo.actnum].DrawAction((int)mo.x, (int)(mo.y-scy), false, false);
				if(mo.nomoveframe3 > 0)
				{
					alp = 0.025f*mo.nomoveframe3-0.2f;
					im.glColor4f(alp,alp,alp,alp/4);
					if(mo.nomoveframe3 > 1) mo.nomoveframe3--;
					if(mo.fireframe >= 0)
					{
						if(mo.fireframe > 0) mo.fireframe--;
						int imgnum;
						if(ch.gunnum == 16) imgnum = 0;
						else imgnum = 1;
						imgnum = (ch.nowgun + imgnum) % 2;
						if(GunImage[imgnum].count >= 28)
						{
							x = mo.x - GunImage[imgnum].si[17].cx * mo.firesize;
							y = mo.y - GunImage[imgnum].si[17].cy * mo.firesize - scy;
							im.DrawImgSScale(GunImage[imgnum],28 - mo.fireframe%12, x, y, mo.firesize);
						}
					}
				}
				im.glColor4f(1.0f,1.0f,1.0f,1.0f);
			}
			if(mobact[mo.actnum].nowframe == 14 && !InCarMode())
			{
				if(util.GetLengthFloat(mo.x, mo.y, ch.x, ch.y) < 200)
				{
					int angle = util.GetAngle((int)mo.x, (int)mo.y, (int)ch.x, (int)ch.y);
					// SIN and COS are divided by 10000 here, so the player is pushed about 20
					// units away from the mob.
					ch.x += (util.SIN(angle)*20)/10000.0f;
					ch.y -= (util.COS(angle)*20)/10000.0f;
					ChDamage();
				}
				mobact[mo.actnum].draw[0] = false;
			}
			if(mobact[mo.actnum].nowframe >= 14)
			{
				// The same effect is drawn at scale 2 and at scale 3, each centred by subtracting
				// its centre times the scale. frame[0]/2 advances it every two draws.
				im.DrawImgSScale(Mon4Effect,mo.frame[0]/2, mo.x-Mon4Effect.si[0].cx*2, mo.y-scy-Mon4Effect.si[0].cy*2, 2.0f);
				im.glColor4f(1.0f,1.0f,1.0f,0.3f);
				im.DrawImgSScale(Mon4Effect,mo.frame[0]/2, mo.x-Mon4Effect.si[0].cx*3, mo.y-scy-Mon4Effect.si[0].cy*3, 3.0f);
				im.glColor4f(1.0f,1.0f,1.0f,1.0f);
				mo.frame[0]++;
			}
			mo.x -= bg.BackSpeed;
		}
		else
		{
			if(mo.nomoveframe > 0)
			{
				nowframe = mobact[mo.actnum].nowframe;
				if(mo.state != 5) mobact[mo.actnum].nowframe = nowframe;//처형당할 때 액션값 바뀜.
				if(mo.bonusmob) im.glColor4f(0.4f,0,0,0.4f);
				else im.glColor4f(1.0f,0,0,1.0f);
			}
			else if(mo.nomoveframe2 > 0)//불
			{
				if(mo.bonusmob)
				{
					if(ch.fireeffectframe < 90)
						im.glColor4f(0.4f,0.4f*(1.0f-(0.1f+0.01f*ch.fireeffectframe)),0.4f*(1.0f-(0.1f+0.01f*ch.fireeffectframe)),0.4f);
					else
						im.glColor4f(0.4f,0,0,0.4f);
				}
				else
				{
					if(ch.fireeffectframe < 90)
						im.glColor4f(1.0f,1.0f-(0.1f+0.01f*ch.fireeffectframe),1.0f-(0.1f+0.01f*ch.fireeffectframe),1.0f);
					else
						im.glColor4f(1.0f,0,0,1.0f);
				}
			}
			else if(mo.nomoveframe3 > 0)
			{
				if(mo.bonusmob)
				{
					// For bonus mobs the fade is scaled by 0.4: at 40 the value is 1.04.
					alp = 1.2f - 0.025f * mo.nomoveframe3*0.4f;
					im.glColor4f(alp,alp,alp,0.4f);
				}
				else
				{
					alp = 1.2f - 0.025f * mo.nomoveframe3;
					im.glColor4f(alp,alp,alp,1.0f);
				}
			}
			else if(mo.nomoveframe4 > 0)
			{
				nowframe = mobact[mo.actnum].nowframe;
				mobact[mo.actnum].DrawAction((int)mo.x, (int)(mo.y-scy), false, true);
				if(mo.state != 5)
					mobact[mo.actnum].nowframe = nowframe;
				if(mo.bonusmob) im.glColor4f(0.080000006f,0.4f,0.4f,0.2f);
				else im.glColor4f(0.2f,1.0f,1.0f,0.5f);
			}

			//몬스터 미사일 발사부.
			if(mo.kind == 7 && !mo.NowTurnFire && mo.state == 5
					&& mobact[mo.actnum].nowframe == 44 && mobact[mo.actnum].draw[5])
			{
				InsertMobMissile(mo.x+70, mo.y-40,num,0);
				mo.NowTurnFire = true;
			}
			//몬스터 미사일 발사부.
			else if(mo.kind == 10 && !mo.NowTurnFire && mo.state == 5
					&& mobact[mo.actnum].nowframe == 44 && mobact[mo.actnum].draw[7])
			{
				InsertMobMissile(mo.x, mo.y-170,num,2);
				mo.NowTurnFire = true;
			}

			// Vanish sequence for kind 14: frame[2] 0..19 fades and narrows the last sheet image
			// (alpha 1 to 0.05, x-scale 4 to 0.2), 21..60 draws nothing, 61..80 grows it back, and
			// past 80 the mob leaves play.
			if(mo.kind == 14 && mo.state == 5)
			{
				mo.moveai = 4;
				if(mo.frame[2] < 20)
				{
					alp = 1-0.05f*mo.frame[2];
					im.glColor4f(alp,alp,alp,alp);
					// The effect uses the last image of this mob's sheet. At frame[2] = 10 the
					// alpha is 0.5 and the x-scale is 2.
					int imgnum = MobImage[MobDefaultData.mob_by_image[mo.kind]].count-1;
					alp = 4-0.2f*mo.frame[2];
					x = mo.x - MobImage[MobDefaultData.mob_by_image[mo.kind]].si[imgnum].cx*alp;
					y = mo.y - scy - MobImage[MobDefaultData.mob_by_image[mo.kind]].si[imgnum].cy*4;
					im.DrawImgSScale(MobImage[MobDefaultData.mob_by_image[mo.kind]],imgnum,x,y,alp,4);
					mo.moveai = 7;// 체력감소 불가.
				}
				else if(mo.frame[2] > 60)
				{
					alp = 0.05f*(mo.frame[2]-60);
					im.glColor4f(alp,alp,alp,alp);
					int imgnum = MobImage[MobDefaultData.mob_by_image[mo.kind]].count-1;
					alp = 0.2f*(mo.frame[2]-60);
					x = mo.x - MobImage[MobDefaultData.mob_by_image[mo.kind]].si[imgnum].cx*alp;
					y = mo.y - scy - MobImage[MobDefaultData.mob_by_image[mo.kind]].si[imgnum].cy*4;
					im.DrawImgSScale(MobImage[MobDefaultData.mob_by_image[mo.kind]],imgnum,x,y,alp,4);
					mo.moveai = 7;
				}
				im.glColor4f(1.0f,1.0f,1.0f,1.0f);
				if(++mo.frame[2] > 80)// 보스가 사라짐되면.
				{
					mo.state = 0;
					mo.moveai = 7;
				}
				mo.frame[1] = 0;// 준비사격시작값.
			}
			else
			{
				if(mo.kind == 18 && mobact[mo.actnum].draw[7] && mobact[mo.actnum].draw[8]) {
					mobact[mo.actnum].getFireNum = 8;
					mobact[mo.actnum].getFire = true;
				}
				if(mo.kind == 20 && mo.state == 5 && mobact[mo.actnum].draw[5]
									 && mobact[mo.actnum].nowframe == 50)
				{
					// insertMobXY hands the spawn point to InsertMob: 200 right and 10 below this
					// mob.
					insertMobXY[0] = mo.x + 200;
					insertMobXY[1] = mo.y + 10;
					InsertMob(mobcount, 20);
					mo.NowTurnFire = true;
				}
				if(mo.bonusmob && mo.nomoveframe == 0 && mo.nomoveframe2 == 0 && mo.nomoveframe3 == 0 && mo.nomoveframe4 == 0)
					im.glColor4f(0.4f,0.4f,0.4f,0.4f);

				mobact[mo.actnum].DrawAction((int)mo.x, (int)(mo.y-scy), false, true);
				if(mo.bonusmob) im.glColor4f(1.0f,1.0f,1.0f,1.0f);
				if(mo.kind == 18 && mobact[mo.actnum].getFire)
				{
					// firey is in screen space, so scy is added back to give a world position.
					InsertMobMissile(mobact[mo.actnum].firex,mobact[mo.actnum].firey+scy,num,10);
					mobact[mo.actnum].getFire = false;
					mobact[mo.actnum].DeSetImageNum(8, 1);
				}
			}

			if(mo.kind == 11 && mo.state == 5 && mobact[mo.actnum].nowframe >= 41)
			{
				im.DrawImgSScale(Mon5Effect,(mobact[mo.actnum].nowframe-41)/2, mo.x-Mon5Effect.si[0].cx*2, mo.y-scy-Mon5Effect.si[0].cy*2, 2.0f);
			}

			// A state-5 action back at frame 0 has looped, so the fire turn ends here. Kind 14 is
			// left out because its state 5 is the vanish sequence.
			if(mo.state == 5 && mo.kind != 14 && mobact[mo.actnum].nowframe == 0) MobDeFire(num);
			else if(mo.kind==8 && mo.frame[1]==0 && (!mobact[mo.actnum].draw[1]||!mobact[mo.actnum].draw[7]||!mobact[mo.actnum].draw[8])){
				MobChangeNextAction(num);//불값동안 액션 초기화.
				mo.moveai = 6;
			}

			if(mo.nomoveframe > 0)
			{
				mobact[mo.actnum].nowframe = nowframe;//처형당할 때 액션값 바뀜.
				im.glColor4f(1.0f,1.0f,1.0f,1.0f);
			}
			else if(mo.nomoveframe2 > 0) im.glColor4f(1.0f,1.0f,1.0f,1.0f);
			else if(mo.nomoveframe3 > 0)
			{
				alp = 0.025f * mo.nomoveframe3 - 0.2f;
				im.glColor4f(alp,alp,alp,alp/4);
				// Unlike state 3, this path counts down to 0, which ends the freeze tint.
				mo.nomoveframe3--;
				if(mo.fireframe > 0) mo.fireframe--;
				int imgnum;
				if(ch.gunnum == 16) imgnum = 0;
				else imgnum = 1;
				imgnum = (ch.nowgun + imgnum) % 2;
				if(GunImage[imgnum].count >= 28)
				{
					x = mo.x - GunImage[imgnum].si[17].cx * mo.firesize;
					y = mo.y - GunImage[imgnum].si[17].cy * mo.firesize - scy;
					im.DrawImgSScale(GunImage[imgnum],28 - mo.fireframe%12, x, y, mo.firesize);
				}
				// Wrapping fireframe by 24 keeps the flash cycling while the freeze lasts.
				if(mo.fireframe <= 0) mo.fireframe += 24;

				im.glColor4f(1.0f,1.0f,1.0f,1.0f);
			}
			else if(mo.nomoveframe4 > 0)
			{
				mobact[mo.actnum].nowframe = nowframe;//처형당할 때 액션값 바뀜.
				im.glColor4f(1.0f,1.0f,1.0f,1.0f);
			}

			if(mo.FirstEffect)
			{
				switch(mo.FirstFrame)
				{
					case 0:
					{ 
						// The warning marker starts once the mob is within 360 units outside
						// either screen edge.
						if(mo.x < 0 && mo.x >= -360)
							mo.FirstFrame = 1;
						else if(mo.x > WIDTH && mo.x <= WIDTH+360)
							mo.FirstFrame = 1;
						break;
					}
					case 1:
					{
						if(mo.x < WIDTH/2)
						{
							// The marker's alpha grows as the mob nears the edge: at x = -180 it
							// is 0.5.
							alp = (360 - Math.abs(mo.x))/360.0f;
							im.glColor4f(alp,alp,alp,alp);
							x = 5;
							y = mo.y - scy - mobact[mo.actnum].maxheight;
							im.DrawImgS(EndLine,MobDefaultData.mob_by_image[mo.kind]+11,x,y);
							im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
							if(mo.x > 0) mo.FirstFrame = 2;
						}
						else
						{
							alp = (360 - Math.abs(mo.x - WIDTH))/360.0f;
							im.glColor4f(alp,alp,alp,alp);
							x = WIDTH-5-64;
							y = mo.y - scy - mobact[mo.actnum].maxheight;
							im.DrawImgS(EndLine,MobDefaultData.mob_by_image[mo.kind]+11,x,y);
							im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
							if(mo.x < WIDTH) mo.FirstFrame = 2;
						}
						break;
					}
					default:
					{
						// Steps 2..6 shrink the marker from scale 1.0 to 0.2 about its centre,
						// then the effect ends.
						alp = 1.0f - 0.2f*(mo.FirstFrame-2);
						if(mo.x < WIDTH/2) x = 5+(EndLine.si[11].wid - EndLine.si[11].wid*alp)/2;
						else x = WIDTH-5-64+(EndLine.si[11].wid - EndLine.si[11].wid*alp)/2;
						y = mo.y - scy - mobact[mo.actnum].maxheight + (EndLine.si[11].hei - EndLine.si[11].hei*alp)/2;
						im.DrawImgSScale(EndLine,MobDefaultData.mob_by_image[mo.kind]+11,x,y,alp);
						if(++mo.FirstFrame >= 7) mo.FirstEffect = false;
						break;
					}
				}
			}
			
			if(mo.BossMob && (mo.kind != 14 || mo.state != 5))
			{
				im.glColor4f(1.0f,1.0f,1.0f,0.5f);
				im.DrawImgS(gMain.DefaultAwardImg,7, mo.x - gMain.DefaultAwardImg.si[7].wid/2,
								mo.y - mobact[mo.actnum].maxheight-5f - gMain.DefaultAwardImg.si[7].hei - scy);
				im.glColor4f(1.0f,1.0f,1.0f,1.0f);
			}
			
			// The car hits the mob only in PlayMode 1, before the stage finish count is reached,
			// while the car has hp, and within 200 by 120 of a point 60 above the player.
			if(PlayMode == 1 && mo.NoDamageCarDelay <= 0 && stageinfo.finish[0] < stageinfo.finish[1] && ch.carhp[0] > 0 
				&& Math.abs(ch.x - mo.x) < 200 && Math.abs((ch.y-60/* hp바만큼 + */) - mo.y) < 120)
			{
				mo.nomoveframe = 10;//전체 무적.
				InsertMobBlood(10/*mode*/, num, (int)mo.x-40, (int)(mo.y-30-scy), (int)(mo.y+mobact[mo.actnum].fd[mobact[mo.actnum].nowframe].id[0].y-10), 270/*misangle*/);
				if(ch.modeframe >= 0.8f)	// 자세가 높으면 피가 조금 더 확 퍼짐.
					InsertMobBlood(10/*mode*/, num, (int)mo.x-40, (int)(mo.y-30-scy), (int)(mo.y+mobact[mo.actnum].fd[mobact[mo.actnum].nowframe].id[0].y-10), 270/*misangle*/);

				SetCarCollison(3, 0,0,0);
				// Ten draws must pass between car hits on the same mob.
				mo.NoDamageCarDelay = 10;// 자동쏘아대는 경우를 막기 위함.
				mo.hp[0][0] -= ch.cardamage;
				gMain.PlayEfSnd(39+util.rand(3),1.0f, 1.0f, false);
				
				if(mo.hp[0][0] <= 0)
				{
					MobDie(num,0);
					if(PlayState != 0)
						CheckMission(15);
				}
				else
				{
					mo.moveangle = 85+util.rand(11);
					mo.movepower = 20+util.rand(6);
				}
			}
			if(mo.NoDamageCarDelay > 0)
				mo.NoDamageCarDelay--;
		}

		if(mo.state != 3)
		{
			float xx = mo.x-50;
			float yy = mo.y+3-scy;
			// The bar width is a percent of max hp: 30 of 120 gives 25.
			float hpwid = mo.hp[0][0]*100 / mo.hp[0][1];
			if(mo.kind != 14 || (mo.kind == 14 && mo.state != 5)) {
				im.DrawImgSSize(PauseImg, 67, xx-1,    yy-1,              (float) 0.8);
				if(mo.hp[0][0] >= 0) im.DrawImgSSize(PauseImg, 68, xx+6, yy+3, hpwid, PauseImg.si[68].hei, (float) 0.8);
			}
		}
	}
	

}
