package RenveBex;

public class PlayGame 
{
	GameMain gMain;
	CommonUtil util;
	ImageProcess im;
	
	float scy;
	int WIDTH;
	
	ChData ch;
	
	ImgStack EffectEtc;
	
	int LaserNum, TutorialNum;
	int [] LaserEffNum;
	boolean LaserPlay, isTutorial;
	int DieFrame, PlayMode;
	
	//// for fire
	
	int NowFireAngle, NowFireHeadAngle, LastFireAngle;
	boolean NowFire;
	
	ImgStack [] GunImage;
	
	MissileData [] misdat;
	
	int miscount;
	
	ActionController ActRun, ActDie;
	
	/**
	 * Fills misdat[miscount] and then advances miscount, so callers must keep miscount below
	 * misdat.length or the write throws.
	 */
	public void InsertMissile(float x, float y, int angle, int power, boolean Bandong, int nowgunnum)
	{
		misdat[miscount].x = x;
		misdat[miscount].y = y;
		misdat[miscount].angle = angle;
		misdat[miscount].speed = ch.FireSpeed;
		misdat[miscount].power = ch.PlusDmg + power;
		misdat[miscount].Gwantong = ch.FireGwantong;
		misdat[miscount].FireBoom = ch.FireBoom;
		
		if (ch.FireImgCount > 0)
			misdat[miscount].imgnum = util.rand(ch.FireImgCount);
		else
			misdat[miscount].imgnum = 0;
		
		misdat[miscount].smokedelay = 0;
		
		misdat[miscount].nowdrawframe = 6;
		misdat[miscount].gunnum = nowgunnum;
		int gunnum = ch.gunnum;
		
		// Slot 2 is the second weapon. Gun 17 keeps its own data and current slot. Any other gun
		// fires the equipped gun from the other slot, so nowgun 0 gives 1 and 1 gives 0.
		if (nowgunnum == 2)
		{
			if (ch.gunnum == 17)
			{
				gunnum = ch.gunnum;
				misdat[miscount].gunnum = ch.nowgun;
			}
			else
			{
				gunnum = ch.equipgunnum;
				misdat[miscount].gunnum = (ch.nowgun+1) % 2;
			}
		}
		
		// Recoil always comes from column 3 of the resolved gun's row, not from ch.gunnum.
		misdat[miscount].bandong = (int) GunData[gunnum][3];
		
		if (Bandong) 
			ch.FireBandong = (int) GunData[gunnum][3]; 
		
		if (gunnum == 14)
		{
			misdat[miscount].kind = 1;
		}
		else if (gunnum == 15)
		{
			misdat[miscount].kind = 2;
			misdat[miscount].nowdrawframe = 0;
		}
		else if (gunnum == 16)
		{
			misdat[miscount].kind = 3;			
			misdat[miscount].nowdrawframe = 0;
			misdat[miscount].scale = 0.7f;
			// Kind 3 always pierces, whatever ch.FireGwantong says.
			misdat[miscount].Gwantong = true;
			misdat[miscount].smokedelay = util.rand(360); 
		}
		else if (gunnum == 17)
		{
			misdat[miscount].kind = 4;
			misdat[miscount].nowdrawframe = 0;
			misdat[miscount].scale = 1000;
		}
		else
			misdat[miscount].kind = 0;
		
		misdat[miscount].FindTarget = false;
		misdat[miscount].Target = -1;
		misdat[miscount].LastTarget = -1;
		misdat[miscount].TargetCount = 0;
		
		miscount++;
	}
	
	//-----------------------------
	// Ch Move
	//-----------------------------
	
	public void ChMove(float x, float y)
	{
		// Movement is ignored while changing to the car, early in PlayMode 2, and in tutorial
		// steps that lock the player.
		if (ch.mode == 1 || (PlayMode == 2 && ch.modedat[0] < 40) || (isTutorial && (TutorialNum < 3 || TutorialNum == 4 || TutorialNum >= 6)))
			return;
		
		ch.x += x; ch.y += y;
		
		if (PlayMode == 1)
		{
			if (ch.x < 90) ch.x  = 90;
			else if (ch.x > WIDTH-120) ch.x = WIDTH-120;
			
			if (ch.y < 170) ch.y  = 170;
			else if (ch.y > 700) ch.y = 700;
		}
		else
		{
			if (ch.x < 50) ch.x  = 50;
			else if (ch.x > WIDTH-50) ch.x = WIDTH-50;
			
			if (ch.y < 120) ch.y = 120;
			else if (ch.y > 700) ch.y = 700;
		}
	}
	
	public void DrawCh()
	{
		// During the end sequence y moves toward 478 and is clamped so it cannot overshoot. In the
		// first branch x advances only once y sits exactly on 478.
		if (ch.EndLineXY[0] > 1)
		{
			if (ch.y < 478)
			{
				ch.y += 5.6f;
				if (ch.y > 478) ch.y = 478; 
			}
			else if (ch.y > 478)
			{
				ch.y -= 5.6f;
				if (ch.y < 478) ch.y = 478; 
			}
			else ch.x += 5.6f;
		}
		else if (ch.EndLineXY[0] > 0)
		{
			if (ch.y < 478)
			{
				ch.y += 7.6f;
				if (ch.y > 478) ch.y = 478; 
			}
			else if (ch.y > 478)
			{
				ch.y -= 5.6f;
				if (ch.y < 478) ch.y = 478; 
			}
			
			if (ch.x > WIDTH - 300) ch.x -= 5.6f;
		}
		
		if (ch.combocount > 0)
		{
			if (--ch.combodelay <= 0)
			{
				// A combo change is signalled only when more than one hit was chained.
				if (ch.combocount > 1)
					ch.combochange = -1;
				
				ch.combocount = 0;
			}
		}
		
		if (PlayMode == 1)
			DrawCar();
		else
		{
			if (ch.mode == 1)
			{
				DrawChangingCar();
			}
			else if (ch.mode == 5)
			{
				ActDie.DrawAction((int)ch.x, (int)(ch.y - scy), false, false);
				
				if (ActDie.nowframe == 26)
				{
					ActDie.DeSetImageNum(6, 1);
					ActDie.SetImageNum(5, 1);
				}
				
				if (DieFrame == 0)
					InsertMobBlood(0, 0, (int)ch.x, (int)(ch.y-50-scy), (int)ch.y, 0);
				// Blood is spawned once every 10 frames.
				DieFrame = (DieFrame + 1) % 10;
				
				// Rising 0.01 per frame, the gray fade takes 100 frames to reach 1.
				if (im.DrawGrayTexture < 1)
					im.DrawGrayTexture += 0.01f;
			}
			else
			{
				//// 연탄 공격시
			
				if (ch.NowFireCount > 0)
				{
					if (++ch.FireCountDelay >= 5)
					{
						ch.FireCountDelay = 0;
						
						// NowFireAngle is restored after CheckMissile, so burst shots fired at the
						// last angle leave the current aim unchanged.
						int RealAngle = NowFireAngle;
						
						CheckMissile(ch.LastFireAngle, true);
						
						NowFireAngle = RealAngle;
						ch.NowFireCount--;
					}
				}
				
				// With no firing and no recoil, the aim swings back toward 90 by 10 degrees per
				// frame. Angles outside 90..270 wrap upward, so 85 becomes 95 and then snaps to
				// 90.
				if (!NowFire && NowFireAngle != 90 && ch.FireBandong == 0)
				{
					if (NowFireAngle <= 270 && NowFireAngle >= 90)
					{
						NowFireAngle -= 10;
						if (NowFireAngle < 90) NowFireAngle = 90;
					}
					else
					{
						NowFireAngle = (NowFireAngle + 10) % 360;
						if (NowFireAngle <= 110 && NowFireAngle > 90)
							NowFireAngle = 90;
					}
					
					NowFireHeadAngle = NowFireAngle;
				}
				
				// recoil: offset the aim from the last fire angle while it wears off
				if (ch.FireBandong > 0)
				{
					if (NowFireAngle > 180)
					{
						// Each remaining recoil step adds 2 degrees, so FireBandong 5 offsets the
						// aim by 10. The result is then wrapped into 0..359.
						NowFireAngle = LastFireAngle + ch.FireBandong * 2;
					}
					else
					{
						NowFireAngle = LastFireAngle - ch.FireBandong * 2;
					}
					
					ch.FireBandong--;
					
					if (NowFireAngle < 0)
					{
						NowFireAngle += 360;
					}
					else if (NowFireAngle >= 360)
					{
						NowFireAngle -= 360;
					}
					
				}
				
				SetHand(NowFireAngle, ch.nowgun);
				
				// The red tint must be reset right after the body is drawn, or later draws stay
				// tinted.
				if (ch.mode != 4 && ch.DamageDelay > 17)
					im.glColor4f(1, 0.2f, 0.2f, 1);
				
				ActRun.DrawAction((int)ch.x, (int)(ch.y - scy),
						true, true);
				
				if (ch.mode != 4 && ch.DamageDelay > 17)
					im.glColor4f(1, 1, 1, 1);
				
				if (ch.effectcount > 0)
				{
					for(int i = 0;i< ch.effectcount;i++)
					{
						// Each effect kind has 8 images. The age over 3 picks one of them across a
						// 24-frame life.
						im.DrawImgSScale(EffectEtc, ch.effdat[i][0]*8 + ch.effdat[i][1]/3,
								(ch.x-EffectEtc.si[0].cx*2), (ch.y-EffectEtc.si[0].cy*2)-scy,2);
						
						if (ch.effdat[i][0] == 1)
						{
							im.glColor4f(1, 1, 1, 0.5f);
							im.DrawImgSScale(EffectEtc, ch.effdat[i][0]*8 + ch.effdat[i][1]/3,
									(ch.x-EffectEtc.si[0].cx*2), (ch.y - EffectEtc.si[0].cy*2)-scy,2);
							im.glColor4f(1, 1, 1, 1);
						}
						
						if (++ch.effdat[i][1] >= 24)
						{
							for(int j=i;j<ch.effectcount-1;j++)
							{
								ch.effdat[j][0] = ch.effdat[j+1][0];
								ch.effdat[j][1] = ch.effdat[j+1][1];
							}
							--ch.effectcount;
							// After the shift, i is stepped back so the entry moved into slot i is
							// not skipped.
							--i;
						}
					}
				}
				
				if (ch.fireeffect)
				{
					if (ch.gunnum == 15 || ch.gunnum == 16)
					{
						if (ch.gunnum == 15)
						{
							// LaserNum -1 means the looping laser sound has not started yet, so it
							// starts only once.
							if (LaserNum == -1)
							{
								LaserNum = 0;	
								
								gMain.PlayEfSnd((int)GunData[ch.gunnum][8], 1, 1, true);
								
								LaserEffNum[LaserNum] = 15;
							}
							
							LaserPlay = true;
						}
						else if (ch.gunnum == 16)
						{
							if (LaserNum == -1)
							{
								LaserNum = 0;	
								
								gMain.PlayEfSnd((int)GunData[ch.gunnum][8], 1, 1, true);
								
								LaserEffNum[LaserNum] = 16;
							}
							
							LaserPlay = true;
						}
					}
					else
					{
						gMain.PlayEfSnd((int)GunData[ch.gunnum][8], 1, 1, false);
					}
					
					if (ch.gunnum == 15)
					{
						if (ch.fireeffectmode == 0)
						{
							// The scale pulses between 1.0 and 1.3 in steps of 0.03.
							ch.fireeffectscale += 0.03f;
							if (ch.fireeffectscale >= 1.3f)
								ch.fireeffectmode = 1;
						}
						else
						{
							ch.fireeffectscale -= 0.03f;
							if (ch.fireeffectscale <= 1.0f)
								ch.fireeffectmode = 0;
						}
						
						float x = ActRun.misx;
						float y = ActRun.misy + scy;
						
						// Guns 15 and 17 fire opposite to the aim, so 90 becomes 270.
						InsertMissile(x, y, (NowFireAngle+180)%360, (int)ch.FireDamage, true, ch.nowgun); 
						ch.fireeffectframe++;
					}
					else if (ch.gunnum == 17)
					{
						float x = ActRun.misx;
						float y = ActRun.misy + scy;
						
						InsertMissile(x, y, (NowFireAngle+180)%360, (int)ch.FireDamage, true, ch.nowgun); 
						
						ch.fireeffectframe++;
					}
					else
					{
						float x = ActRun.misx - (GunImage[ch.nowgun].si[16].rx);
						float y = ActRun.misy - (GunImage[ch.nowgun].si[16].ry) + scy;
						
						InsertMissile(x, y, NowFireAngle, (int)ch.FireDamage, true, ch.nowgun);
						
						if (ch.FireSantan)
						{
							// Five extra pellets are spread within 15 degrees of the aim on each
							// side.
							for(int i=0;i<5;i++)
							{
								int j = NowFireAngle-15+util.rand(31);
								if (j >= 360) j-=360;
								
								InsertMissile(x, y, j, (int)ch.FireDamage, true, ch.nowgun);
							}
						}
					}
					
					///// gun effect
					ch.fireeffect = false;
				}
				
				if (ch.missdelay > 0)
					ch.missdelay -= 0.1f;
			}
		}
	}
	
}
