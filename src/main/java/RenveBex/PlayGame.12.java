package RenveBex;

import android.graphics.Rect;

public class PlayGame
{
	ItemController item;
	CommonUtil util;
	GameMain gMain;
	ActionController mobact[];
	ActionController ActRun;
	ImageProcess im;
	
	MobData mob[];
	MissileData misdat[];
	
	ImgStack GunImage[];
	ImgStack PauseImg;
	ChData ch;
	
	int WIDTH;
	float scy;
	
	int mobcount;
	int miscount;
	
	/**
	 * Draws, moves and resolves hits for every missile each frame. Kinds 2 and 4 trace their path
	 * at once; the others travel by speed.
	 */
	public void DrawMissile()
	{
		int i,j;
		float xx,yy;
		int checkcollpostion;
		boolean checkmis;
		float Len;
		float checkx,checky;
		float colx,coly;
		float alp;
		float scale;
		Rect CheckRect = new Rect();
		
		DrawMissileSmoke();
		
		// After DeleteMissile(i) the loop steps i back, so index i is visited again on the next
		// pass.
		for(i=0;i<miscount;i++)
		{
			// Set when a hit check deletes the missile, so nothing later in this pass uses index
			// i.
			boolean cont = false;
			int imgnum = 16 + misdat[i].imgnum;
			// A positive nowdrawframe is a delay: the missile isn't drawn but still moves and
			// collides below while the counter runs down. At 0 or below it is drawn, and the
			// counter keeps falling as its age.
			if(misdat[i].nowdrawframe <= 0)
			{

				if(misdat[i].kind == 1)
				{
					im.DrawImgS(GunImage[misdat[i].gunnum],imgnum,misdat[i].x,misdat[i].y - scy);
					// Alternates the image every second frame.
					if( (-misdat[i].nowdrawframe) % 2 == 0)
					{
						misdat[i].imgnum = (misdat[i].imgnum + 1) % 2;
					}
				}
				else if(misdat[i].kind == 2)
				{
					checkmis = true;
					xx = misdat[i].x;
					yy = misdat[i].y;
					// SIN and COS results are always divided by 10000, so they are values scaled
					// by 10000. For example, COS = 10000 with rx = 12 moves xx by 12.
					xx += util.COS(misdat[i].angle) * (float)GunImage[misdat[i].gunnum].si[16].rx / 10000.0f;
					yy += util.SIN(misdat[i].angle) * (float)GunImage[misdat[i].gunnum].si[16].rx / 10000.0f;
					scale = GunImage[misdat[i].gunnum].si[16].hei * 15;
					
					// Kind 2 is a beam traced in steps of 5 along (-SIN, COS) until it meets a
					// mob, a live item or the screen edge. The whole trace runs within one frame.
					while(checkmis)
					{
						xx -= util.SIN(misdat[i].angle)*5/10000.0f;
						yy += util.COS(misdat[i].angle)*5/10000.0f;

						for(j=0;j<mobcount;j++)
						{
							// Mobs in state 3 or 4, and kind 14 in state 5, are never hit; every
							// mob loop here repeats this filter.
							if(mob[j].state != 3 && mob[j].state != 4 )
							{
								if(mob[j].kind != 14 || mob[j].state != 5)
								{
									checkcollpostion = (mobact[mob[j].actnum].CheckCollision((int)mob[j].x,(int)mob[j].y,(int)xx,(int)yy));
									if(checkcollpostion>0)
									{
										//当たった
										xx -= ((float)(util.SIN(misdat[i].angle)*20/10000));
										yy += ((float)(util.COS(misdat[i].angle)*20/10000));

										scale = util.GetLengthFloat(misdat[i].x,misdat[i].y,xx,yy);
										checkmis = false;
										mob[j].nomoveframe2 = 2;
										// Beam effects, sounds and item damage happen only on
										// every fourth fireeffectframe.
										if(ch.fireeffectframe  % 4 == 0)
										{
											InsertShotEffect((int)xx,(int)(yy-scy),1);
											gMain.PlayEfSnd(39 + util.rand(3),1,1,false);
										}

										// Damage ramps with fireeffectframe up to 90. With power
										// 30, frame 45 removes 15, and frame 90 or later removes
										// the full 30.
										if(ch.fireeffectframe  >= 90)
										{
											mob[j].hp[0][0] -= misdat[i].power; 
										}
										else
										{
											mob[j].hp[0][0] -= misdat[i].power * ch.fireeffectframe  / 90; 
										}
				

										if(mob[j].hp[0][0] <= 0)
										{
											InsertMobBlood(10,j, (int)xx, (int)(yy-30-scy),(int)((float)mob[j].y + mobact[mob[j].actnum].fd[mobact[mob[j].actnum].nowframe].id[0].y - 10),misdat[i].angle);
											MobDie(j,0);
										}
										// Ends the mob loop, so the beam stops at the first mob
										// found on this step.
										j = mobcount;
									}
								}
							}
						}
						if(checkmis)
						{
							for(j=0;j<item.itd[5].itemcount;j++)
							{
								if(item.itd[5].mode[j] == 0)
								{
									// right and bottom receive the item's width and height, not
									// edge coordinates. Every item check below builds the Rect the
									// same way.
									CheckRect.left = (int)(item.itd[5].x[j] - (float)PauseImg.si[24].cx);
									CheckRect.top = (int)(item.itd[5].y[j] - (float)PauseImg.si[24].cy);
									CheckRect.right = item.itd[5].wid;
									CheckRect.bottom = item.itd[5].hei;
									if(util.InRect( (int) xx,(int)yy,CheckRect))
									{
										//当たった
										if(ch.fireeffectframe  % 4 == 0)
										{
											// Below maxdamage, a hit without FireBoom only
											// advances the damage image. Otherwise the item is
											// destroyed and explodes, using its own kind if kind >
											// 0, or else the page's drum damage.
											if(item.itd[5].imgnum[j] < item.itd[5].maxdamage[j] && misdat[i].FireBoom == false)
											{
												item.itd[5].imgnum[j]++;
											}
											else
											{
												CheckMission(3);
												item.itd[5].mode[j] = 1;
												item.itd[5].delay[j] = 0;

												
												if(item.itd[5].kind[j] > 0)
												{
													item.BoombMobCheck2(item.itd[5].x[j],item.itd[5].y[j],item.itd[5].kind[j]);
												}
												else
												{
													item.BoombMobCheck(item.itd[5].x[j],item.itd[5].y[j],ItemController.DrumDamage[ch.PageNum],300,0,0);
												}
												
											}
										}
										xx -= ((float)(util.SIN(misdat[i].angle)*20/10000));
										yy += ((float)(util.COS(misdat[i].angle)*20/10000));

										checkmis = false;
										j = item.itd[5].itemcount;
										scale = util.GetLengthFloat(misdat[i].x,misdat[i].y,xx,yy);
									}
								}
							}
						}
						// Once the trace point leaves x -10..WIDTH+10 or y -10..810, the trace
						// stops. fireeffectframe is clamped to 90, lowered by 2 and floored at 0.
						if(xx < -10 || yy < -10 || xx > WIDTH + 10 || yy > 810)
						{
							checkmis = false;
							if(ch.fireeffectframe > 90)
							{
								ch.fireeffectframe = 90;
							}
							if(ch.fireeffectframe > 0)
							{
								ch.fireeffectframe-=2;
							}
							if(ch.fireeffectframe < 0)
							{
								ch.fireeffectframe = 0;
							}
						}
					}


					// The width factor grows by 0.02 per charge frame, capped at +1.8 from frame
					// 90. Frame 45 gives fireeffectscale + 0.9.
					if(ch.fireeffectframe >90)
					{
						alp = ch.fireeffectscale + 1.8f; 
					}
					else
					{
						alp = ch.fireeffectscale + (float)0.02f * (float)ch.fireeffectframe; 
					}
					
					colx = misdat[i].x;
					coly = misdat[i].y;
					
					
					// Moves the beam origin back along the angle by rx*(alp-1); with rx 10 and alp
					// 2 that is 10.
					checkx = GunImage[misdat[i].gunnum].si[16].rx  * (alp) - GunImage[misdat[i].gunnum].si[16].rx ;
					checky = GunImage[misdat[i].gunnum].si[16].rx  * (alp) - GunImage[misdat[i].gunnum].si[16].rx ;
					colx -= util.COS(misdat[i].angle)*checkx/10000.0f;
					coly -= util.SIN(misdat[i].angle)*checky/10000.0f;

					im.DrawImgSScaleRotate3(GunImage[misdat[i].gunnum],16,colx,coly - scy,0,0,GunImage[misdat[i].gunnum].si[16].wid * alp ,scale,misdat[i].angle);
					
					if(ch.fireeffectframe >1)
					{
						im.glColor4f(0.8f,0.8f,0.8f,0.8f);
						im.DrawImgSRotate(GunImage[misdat[i].gunnum],17,xx-(float)GunImage[misdat[i].gunnum].si[17].cx,yy-(float)GunImage[misdat[i].gunnum].si[17].cy - scy,GunImage[misdat[i].gunnum].si[17].rx,GunImage[misdat[i].gunnum].si[17].ry,ch.fireeffectframe*10%360);
						im.glColor4f(1.0f,1.0f,1.0f,1.0f);
					}
				
					scale = ch.fireeffectscale - 0.5f + 0.4f * alp;
					im.DrawImgSScaleRotate(GunImage[misdat[i].gunnum],8 + ch.LastArmNum,ActRun.lasteffx,ActRun.lasteffy,ActRun.lasteffcx,ActRun.lasteffcy,scale,ch.LastArmAngle);
					// Kind 2 lives for this single frame: it is drawn, then deleted.
					DeleteMissile(i);
					i--;
					continue;
				}
				else if(misdat[i].kind == 3)
				{
					
					// Kind 3 colour depends on age. From 0 to -8 it is white, fading in at 0.1 per
					// frame (0.8 at -8). At -9 it is dark grey at full alpha. From -10 on it is
					// black at 0.01*(n+20), which is 0.10 at -10.
					if(misdat[i].nowdrawframe < -9)
					{
						alp = 0.01f * (misdat[i].nowdrawframe + 20);
						im.glColor4f(0,0,0,alp);
					}
					else 	if(misdat[i].nowdrawframe < -8)
					{
						alp = 0.2f * (misdat[i].nowdrawframe + 14);
						im.glColor4f(alp/4,alp/4,alp/4,alp);
					}
					else
					{
						alp = 0.1f * (-misdat[i].nowdrawframe);
						im.glColor4f(1,1,1,alp);
					}
					im.DrawImgSScaleRotate(GunImage[misdat[i].gunnum],16,misdat[i].x,misdat[i].y - scy,GunImage[misdat[i].gunnum].si[16].rx,GunImage[misdat[i].gunnum].si[16].ry,misdat[i].scale,misdat[i].smokedelay);
					misdat[i].smokedelay = (misdat[i].smokedelay + 20) % 360;
					im.glColor4f(1,1,1,1);

					
					if(misdat[i].nowdrawframe < -10)
					{
						if(util.rand(100)<10)
						{
							DeleteMissile(i);
							i--;
							continue;
						}
					}
					else
					{
						// Grows by 0.8 per frame at -9 and -10, and by 0.14 before that.
						if(misdat[i].nowdrawframe < -8)
						{
							misdat[i].scale += 0.8f;
						}
						else
						{
							misdat[i].scale += 0.14f;
						}
					}
					
					misdat[i].speed -= 0.1f;
					
					if(misdat[i].nowdrawframe <= -11)
					{
						DeleteMissile(i);
						i--;
						continue;
					}

					// Below -5 the cloud rises by |nowdrawframe| per frame, for example 7 at -7.
					if(misdat[i].nowdrawframe < -5)
					{
						misdat[i].y += (float)misdat[i].nowdrawframe;
					}

				}
				else if(misdat[i].kind == 4)
				{
					// Kind 4 traces only once, at frame 0, storing the end point in lastx and
					// lasty and the length in scale. It skips LastTarget, which holds a mob index
					// or an item index + 1000.
					checkmis = true;
					xx = misdat[i].x;
					yy = misdat[i].y;

					if(misdat[i].nowdrawframe == 0)
					{
						while(checkmis)
						{
							xx -= util.SIN(misdat[i].angle)*5/10000.0f;
							yy += util.COS(misdat[i].angle)*5/10000.0f;

							for(j=0;j<mobcount;j++)
							{
								if(mob[j].state != 3 && mob[j].state != 4 )
								{
									if((mob[j].kind != 14 || mob[j].state != 5) && misdat[i].LastTarget != j)
									{

										checkcollpostion = (mobact[mob[j].actnum].CheckCollision((int)mob[j].x,(int)mob[j].y,(int)xx,(int)yy));
										if(checkcollpostion>0)
										{
											//当たった
											xx -= ((float)(util.SIN(misdat[i].angle)*30/10000));
											yy += ((float)(util.COS(misdat[i].angle)*30/10000));

											misdat[i].scale = util.GetLengthFloat(misdat[i].x,misdat[i].y,xx,yy);
											misdat[i].lastx = xx;
											misdat[i].lasty = yy;
											checkmis = false;
											mob[j].nomoveframe4 = 10;
											if(ch.fireeffectframe  % 4 == 0)
											{
												InsertShotEffect((int)xx,(int)(yy-scy),1);
											}
											mob[j].hp[0][0] -= misdat[i].power; 
											misdat[i].FindTarget = true;
											misdat[i].Target = j;

											gMain.PlayEfSnd(39 + util.rand(3),1,1,false);

											if(mob[j].hp[0][0] <= 0)
											{
												InsertMobBlood(10,j, (int)xx, (int)(yy-30-scy),(int)((float)mob[j].y + mobact[mob[j].actnum].fd[mobact[mob[j].actnum].nowframe].id[0].y - 10),misdat[i].angle);
												MobDie(j,0);
												// Target -10 matches no index, so after a kill the
												// chain search excludes nothing. Only -1 stops the
												// chain.
												misdat[i].Target = -10;
											}
											j = mobcount;
										}
									}
								}
							}
							if(checkmis)
							{
								for(j=0;j<item.itd[5].itemcount;j++)
								{
									if(item.itd[5].mode[j] == 0 && misdat[i].LastTarget != j + 1000)
									{
										CheckRect.left = (int)(item.itd[5].x[j] - (float)PauseImg.si[24].cx);
										CheckRect.top = (int)(item.itd[5].y[j] - (float)PauseImg.si[24].cy);
										CheckRect.right = item.itd[5].wid;
										CheckRect.bottom = item.itd[5].hei;
										if(util.InRect((int)xx,(int)yy,CheckRect))
										{
											//当たった
											if(item.itd[5].imgnum[j] < item.itd[5].maxdamage[j] && misdat[i].FireBoom == false)
											{
												item.itd[5].imgnum[j]++;
												misdat[i].Target = j + 1000;
											}
											else
											{
												CheckMission(3);
												item.itd[5].mode[j] = 1;
												item.itd[5].delay[j] = 0;
												
												if(item.itd[5].kind[j] > 0)
												{
													item.BoombMobCheck2(item.itd[5].x[j],item.itd[5].y[j],item.itd[5].kind[j]);
												}
												else
												{
													item.BoombMobCheck(item.itd[5].x[j],item.itd[5].y[j],ItemController.DrumDamage[ch.PageNum],300,0,0);
												}
												misdat[i].Target = -10;
											}
											xx -= ((float)(util.SIN(misdat[i].angle)*30/10000));
											yy += ((float)(util.COS(misdat[i].angle)*30/10000));

											misdat[i].scale = util.GetLengthFloat(misdat[i].x,misdat[i].y,xx,yy);
											misdat[i].lastx = xx;
											misdat[i].lasty = yy;
											j = item.itd[5].itemcount;
										}
									}
								}
							}

							if(xx < -10 || yy < -10 || xx > WIDTH + 10 || yy > 810)
							{
								checkmis = false;
							}
						}
					}
					else if(misdat[i].nowdrawframe == -6 && misdat[i].power >= 10 && misdat[i].Target != -1)
					{
						// items are targeted as index + 1000, mobs by their plain index
						Len = 500;
						int target = -1;
						float nowlen;
						for(j=0;j<mobcount;j++)
						{
							if( (mob[j].state != 3 && mob[j].state != 4) && !(mob[j].x < -20) && !(mob[j].x > WIDTH + 20) &&  misdat[i].Target != j)
							{
								if((mob[j].kind != 14 || mob[j].state != 5))
								{
									nowlen = util.GetLengthFloat(misdat[i].lastx,misdat[i].lasty,mob[j].x,mob[j].y - 60);
									if(nowlen < Len)
									{
										target = j;
										Len = nowlen;
									}
								}
							}
						}
						for(j=0;j<item.itd[5].itemcount;j++)
						{
							if(item.itd[5].mode[j] == 0  && !(item.itd[5].x[j] < -20) && !(item.itd[5].x[j] > WIDTH + 20))
							{
								if( misdat[i].Target != j+1000)
								{
									nowlen = util.GetLengthFloat(misdat[i].lastx,misdat[i].lasty,item.itd[5].x[j],item.itd[5].y[j] - 60);
									if(nowlen < Len)
									{
										target = j+1000;
										Len = nowlen;
									}
								}
							}
						}
						
						if(target >= 0)
						{
							int ang;
							if(target >= 1000)
							{
								ang = util.GetAngle((int)misdat[i].lastx,(int)misdat[i].lasty,(int)item.itd[5].x[target-1000],(int)item.itd[5].y[target-1000]-60);
							}
							else
							{
								ang = util.GetAngle((int)misdat[i].lastx,(int)misdat[i].lasty,(int)mob[target].x,(int)mob[target].y-60);
							}
							InsertMissile(misdat[i].lastx,misdat[i].lasty,(ang+180)%360,misdat[i].power / 2,false,2);
							// The missile just inserted sits at miscount-1. It takes Target as its
							// LastTarget, so it skips what this one hit.
							misdat[miscount-1].LastTarget = misdat[i].Target;
						}
					}
					colx = misdat[i].x;
					coly = misdat[i].y;

					checkx = GunImage[misdat[i].gunnum].si[16].rx;
					checky = GunImage[misdat[i].gunnum].si[16].rx;
					colx -= util.COS(misdat[i].angle)*checkx/10000.0f;
					coly -= util.SIN(misdat[i].angle)*checky/10000.0f;

					// Fades out from -2: alpha is 0.9 at -2 and reaches 0 at -11, when the missile
					// is deleted.
					if(misdat[i].nowdrawframe < -1)
					{
						alp = 1.0f + 0.1f * (misdat[i].nowdrawframe + 1);
						im.glColor4f(alp,alp,alp,alp);
					}
					im.DrawImgSScaleRotate3(GunImage[misdat[i].gunnum],16+Math.abs(misdat[i].nowdrawframe)%2,colx,coly - scy,0,0,GunImage[misdat[i].gunnum].si[16].wid ,misdat[i].scale,misdat[i].angle);
					im.glColor4f(1,1,1,1);

					// The end flare is drawn only for traces shorter than 1000.
					if(misdat[i].scale < 1000)
					{
						im.glColor4f(0.8f,0.8f,0.8f,0.8f);
						im.DrawImgS(GunImage[misdat[i].gunnum],18+Math.abs(misdat[i].nowdrawframe)%2,misdat[i].lastx-(float)GunImage[misdat[i].gunnum].si[18+Math.abs(misdat[i].nowdrawframe)%2].cx,misdat[i].lasty-(float)GunImage[misdat[i].gunnum].si[18+Math.abs(misdat[i].nowdrawframe)%2].cy - scy);
						im.glColor4f(1,1,1,1);
					}

					if(misdat[i].nowdrawframe <= -11)
					{
						DeleteMissile(i);
						i--;
						continue;
					}
					
					// Kind 4 skips the movement and hit tests below.
					misdat[i].nowdrawframe--;
					continue;
				}
				else
				{
					im.DrawImgSRotate(GunImage[misdat[i].gunnum],imgnum,misdat[i].x,misdat[i].y - scy,1,1,GunImage[misdat[i].gunnum].si[imgnum].rx,GunImage[misdat[i].gunnum].si[imgnum].ry,misdat[i].angle);
				}
			}
			
			misdat[i].nowdrawframe--;
			
			// Tests the midpoint of this frame's move (half a step, /20000) before the position
			// advances. A fast missile is checked halfway as well, so it doesn't pass through a
			// thin mob between frames. Both sample points add the image offset rx, ry.
			colx = misdat[i].x + util.SIN(misdat[i].angle) * misdat[i].speed / 20000.0f;
			coly = (misdat[i].y - util.COS(misdat[i].angle) * misdat[i].speed / 20000.0f);
			colx += GunImage[misdat[i].gunnum].si[imgnum].rx;
			coly += GunImage[misdat[i].gunnum].si[imgnum].ry;
			checkx = colx ;
			checky = coly ;

			misdat[i].x += util.SIN(misdat[i].angle) * misdat[i].speed / 10000.0f;
			misdat[i].y -= util.COS(misdat[i].angle) * misdat[i].speed / 10000.0f;
						
		
			colx = misdat[i].x + GunImage[misdat[i].gunnum].si[imgnum].rx;
			coly = misdat[i].y + GunImage[misdat[i].gunnum].si[imgnum].ry;
			
			// A FireBoom missile leaves smoke and flips its image every 5 frames.
			if(misdat[i].FireBoom)
			{
				misdat[i].smokedelay++;
				if(misdat[i].smokedelay >= 5)
				{
					InsertMissileSmoke(misdat[i].x,misdat[i].y,misdat[i].gunnum);
					misdat[i].smokedelay = 0;
					misdat[i].imgnum = (misdat[i].imgnum + 1) % 2;
				}
			}
			
			// Kind 3 only collides when |nowdrawframe| % 3 == 1 and nowdrawframe >= -9, for
			// example at -1, -4 and -7.
			if(misdat[i].kind == 3 && ( misdat[i].nowdrawframe < -9 ||   (Math.abs(misdat[i].nowdrawframe) % 3) != 1))
			{
				//対リアルタイム用あたり判定なし
			}
			else
			{
				for(j=0;j<mobcount;j++)
				{
					if(mob[j].state != 3 && mob[j].state != 4 )
					{
						if(mob[j].kind != 14 || mob[j].state != 5)
						{
							if(misdat[i].kind != 1 || misdat[i].LastTarget != j)
							{
								xx = misdat[i].x;
								yy = misdat[i].y;
								
								checkcollpostion = (mobact[mob[j].actnum].CheckCollision((int)mob[j].x,(int)mob[j].y,(int)checkx,(int)checky));
								// A hit at the midpoint moves the missile to that point; otherwise
								// the end point is tried. Here any result of 0 or above counts as
								// a hit, while the beam traces accept only results above 0.
								if(checkcollpostion >= 0)
								{
									misdat[i].x = checkx;
									misdat[i].y = checky;
								}
								else
								{
									checkcollpostion = (mobact[mob[j].actnum].CheckCollision((int)mob[j].x,(int)mob[j].y,(int)colx,(int)coly));
								}
								if(checkcollpostion>=0)
								{
									//当たった
									
									boolean IsCritical;
									// Critical chance is cri percent: cri 5 means rand(10000)
									// below 500. Kind 3 never crits.
									if(util.rand(10000) < ch.cri * 100 && misdat[i].kind != 3)
									{
										IsCritical = true;
									}
									else
									{
										IsCritical = false;
									}
									if(misdat[i].kind == 3)
									{
										// Burn time rises by 24 per hit but stays at most 48: 24
										// becomes 48, while 40 goes to 64 and falls back to 40.
										mob[j].nomoveframe3 = 48;
										mob[j].fireframe += 24;
										if(mob[j].fireframe > 48)
										{
											mob[j].fireframe -= 24;
										}
										mob[j].gunnum = ch.nowgun;
										mob[j].firesize = (float) ((float) mobact[mob[j].actnum].maxheight*2.127/130.0f);
									}
									else
									{
										mob[j].nomoveframe = 2;
										mob[j].moveangle = misdat[i].angle;
										if(IsCritical)
										{
											mob[j].movepower = misdat[i].bandong * 3;
										}
										else
										{
											mob[j].movepower = misdat[i].bandong;
										}
									}

									if(misdat[i].FireBoom == false)
									{
										// Except for hit position 4, kind 3 or mob kind 21, damage
										// goes to hp[1][0] first. Those three cases take it from
										// hp[0][0] directly.
										if(checkcollpostion != 4 && misdat[i].kind != 3 && mob[j].kind != 21)
										{
											CheckMission(1);
											mob[j].hp[1][0] -= misdat[i].power; 
											InsertShotEffect((int)misdat[i].x,(int)(misdat[i].y-scy),0);
											// A negative remainder is carried into hp[0][0]. Kind
											// 4 then resets hp[1][0] to 0; other kinds also lose
											// hp[0][1]/2 + 1, which is 51 when hp[0][1] is 100.
											if(mob[j].hp[1][0] <= 0)
											{
												mob[j].hp[0][0] += mob[j].hp[1][0]; 
												if(mob[j].kind == 4)
												{
													mob[j].hp[1][0] = 0;
												}
												else
												{
													InsertMobBlood(1,j, (int)misdat[i].x, (int)(misdat[i].y-scy),(int)((float)mob[j].y + mobact[mob[j].actnum].fd[mobact[mob[j].actnum].nowframe].id[0].y + 20),misdat[i].angle);
													mob[j].hp[0][0] -= mob[j].hp[0][1] / 2 + 1; 
												}
											}
											else
											{
												InsertMobBlood(0,j, (int)misdat[i].x, (int)(misdat[i].y-scy),(int)((float)mob[j].y + mobact[mob[j].actnum].fd[mobact[mob[j].actnum].nowframe].id[0].y + 20),misdat[i].angle);
											}
										}
										else
										{
											if(IsCritical)
											{
												mob[j].hp[0][0] -= misdat[i].power * 3; 
											}
											else
											{
												mob[j].hp[0][0] -= misdat[i].power; 
											}
											
											if(misdat[i].kind != 3 && mob[j].kind != 21)
											{
												if(mobact[mob[j].actnum].draw[1] && util.rand(100) <= 20)
												{
													InsertMobBlood(2,j, (int)misdat[i].x, (int)(misdat[i].y-scy),(int)((float)mob[j].y + mobact[mob[j].actnum].fd[mobact[mob[j].actnum].nowframe].id[0].y + 20),misdat[i].angle);
												}
												else if(mobact[mob[j].actnum].draw[7] && util.rand(100) <= 20)
												{
													InsertMobBlood(3,j, (int)misdat[i].x, (int)(misdat[i].y-scy),(int)((float)mob[j].y + mobact[mob[j].actnum].fd[mobact[mob[j].actnum].nowframe].id[0].y + 20),misdat[i].angle);
												}
												else
												{
													InsertMobBlood(0,j, (int)misdat[i].x, (int)(misdat[i].y-scy),(int)((float)mob[j].y + mobact[mob[j].actnum].fd[mobact[mob[j].actnum].nowframe].id[0].y + 20),misdat[i].angle);
												}
											}
											if(IsCritical)
											{
												InsertShotEffect((int)misdat[i].x,(int)(misdat[i].y-scy),2);
											}
											else
											{
												InsertShotEffect((int)misdat[i].x,(int)(misdat[i].y-scy),1);
											}
										}
										gMain.PlayEfSnd(39 + util.rand(3),1,1,false);
										
										if(mob[j].hp[0][0] <= 0)
										{
											InsertMobBlood(10,j, (int)mob[j].x-40, (int)(misdat[i].y-30-scy),(int)((float)mob[j].y + mobact[mob[j].actnum].fd[mobact[mob[j].actnum].nowframe].id[0].y- 10),misdat[i].angle);
											MobDie(j,0);
										}
									}
									else
									{
										// A FireBoom missile deals no direct damage; a crit
										// triples the power its explosion uses.
										if(IsCritical)
										{
											misdat[i].power *= 3;
										}
									}
									
									// A piercing missile is put back where it stood before the
									// checks and keeps flying, so it can hit several mobs in one
									// frame and never explodes.
									if(misdat[i].Gwantong)
									{
										//貫通
										misdat[i].x = xx;
										misdat[i].y = yy;
									}
									else
									{
										if(misdat[i].FireBoom)
										{
											item.BoombMobCheck(misdat[i].x,misdat[i].y+90,misdat[i].power,210,util.rand(3) + 11,misdat[i].angle);
											InsertShotEffect((int)misdat[i].x,(int)(misdat[i].y-scy),10);
											gMain.PlayEfSnd(21,1,1,false);
										}



										// Kind 1 ricochets: it takes a new angle, returns to its
										// pre-check position and moves one step along the new
										// angle. LastTarget keeps it from re-hitting the same mob,
										// and the third hit removes it.
										if(misdat[i].kind == 1)
										{
											//跳弾
											misdat[i].angle = util.GetBansaAngle(misdat[i].angle);
											misdat[i].LastTarget = j;
											misdat[i].x = xx;
											misdat[i].y = yy;

											misdat[i].x += util.SIN(misdat[i].angle) * misdat[i].speed / 10000.0f;
											misdat[i].y -= util.COS(misdat[i].angle) * misdat[i].speed / 10000.0f;
											misdat[i].TargetCount++;
											if(misdat[i].TargetCount >= 3)
											{
												DeleteMissile(i);
												i--;
												cont = true;
												// The missile is already deleted and i stepped back,
												// so cont must stop every later use of misdat[i] in
												// this pass. Setting j to mobcount ends the mob
												// loop.
												j=mobcount;
											}
										}
										else
										{
											DeleteMissile(i);
											i--;
											cont = true;
											j=mobcount;
										}
									}
								}
							}
						}
					}
				}
				if(cont == false)
				{
					for(j=0;j<item.itd[5].itemcount;j++)
					{
						if(item.itd[5].mode[j] == 0)
						{
							
							if(misdat[i].kind != 1 || misdat[i].LastTarget != j + 1000)
							{
								CheckRect.left = (int)(item.itd[5].x[j] - (float)PauseImg.si[24].cx);
								CheckRect.top = (int)(item.itd[5].y[j] - (float)PauseImg.si[24].cy);
								CheckRect.right = item.itd[5].wid;
								CheckRect.bottom = item.itd[5].hei;
								// Items are tested only at the end point, not at the midpoint.
								if(util.InRect((int)colx,(int)coly,CheckRect))
								{
									//当たった
									if(misdat[i].kind == 1)
									{
										misdat[i].LastTarget = j + 1000;
									}
									if(item.itd[5].imgnum[j] < item.itd[5].maxdamage[j] && misdat[i].FireBoom == false)
									{
										item.itd[5].imgnum[j]++;
									}
									else
									{
										CheckMission(3);
										item.itd[5].mode[j] = 1;
										item.itd[5].delay[j] = 0;

										
										if(item.itd[5].kind[j] > 0)
										{
											item.BoombMobCheck2(item.itd[5].x[j],item.itd[5].y[j],item.itd[5].kind[j]);
										}
										else
										{
											item.BoombMobCheck(item.itd[5].x[j],item.itd[5].y[j],ItemController.DrumDamage[ch.PageNum],300,0,0);
										}
									}
									j = item.itd[5].itemcount;
									if(misdat[i].Gwantong)
									{
										//貫通
									}
									else
									{
										if(misdat[i].FireBoom)
										{
											item.BoombMobCheck(misdat[i].x,misdat[i].y+80,misdat[i].power,210,util.rand(3) + 11,misdat[i].angle);
											InsertShotEffect((int)misdat[i].x,(int)(misdat[i].y-scy),10);
											gMain.PlayEfSnd(21,1,1,false);
										}

										if(misdat[i].kind == 1)
										{
											//跳弾
											misdat[i].angle = util.GetBansaAngle(misdat[i].angle);
											misdat[i].x += util.SIN(misdat[i].angle) * misdat[i].speed / 10000.0f;
											misdat[i].y -= util.COS(misdat[i].angle) * misdat[i].speed / 10000.0f;

											misdat[i].LastTarget = j + 1000;
											misdat[i].TargetCount++;
											if(misdat[i].TargetCount >= 3)
											{
												DeleteMissile(i);
												i--;
												cont = true;
												j=item.itd[5].itemcount;
											}
										}
										else
										{
											DeleteMissile(i);
											i--;
											cont = true;
										}
									}
								}
							}
						}
					}
					if(cont == false)
					{
						// Removal bounds are wider than the beam's: x -50..WIDTH+50, y -50..850.
						if(misdat[i].x < -50 || misdat[i].y < -50 || misdat[i].x > WIDTH + 50 || misdat[i].y > 850)
						{
							//画面外
							DeleteMissile(i);
							i--;
						}
					}
				}
			}
		}
	}
}
