/*
 * Loads one animation record from a packed byte buffer and draws it frame by frame. Each frame is
 * a list of parts, and each part has a position, scale and angle. LoadAction parses the record
 * into preallocated FrameData slots and resets per-load state. The Set methods then bind images,
 * visibility and rotation pivots to part indices across every loaded frame. DrawAction advances
 * the frame and renders the visible parts, recording the head point, the weapon point (misx/misy),
 * the fire point and leg water effects, and queues jansang entries that DrawActJansang later draws
 * and ages. LoadAction must run first because it sets pGame, im and util.
 */
package RenveBex;

public class ActionController {

	 /**
	  * Preallocates every slot up front so that loading only overwrites fields. A record must fit
	  * these capacities: at most 100 frames of 35 parts each, and at most 10 live jansang entries.
	  */
	 public ActionController ()
	 {
		 int i;
		 
		 for (i = 0; i < 100; i++)
			 fd[i] = new FrameData();

		 for (i = 0; i < 10; i++)
			 jansang[i] = new JanSang();
	 }
	
	PlayGame pGame;
	ImageProcess im;
	CommonUtil util;
	
	/**
	 * Slots are reused across loads, so only indices below framecount hold data for the current
	 * action.
	 */
	FrameData fd[] = new FrameData[100];
	/**
	 * Visibility per part index. LoadAction clears it, so parts stay hidden until SetFrameImage or
	 * SetImageNum marks them.
	 */
	boolean draw[] = new boolean[50];
	
	/**
	 * leg[j][0] is the part index watched as leg j, or -1 for none. leg[j][1] is the effect state:
	 * -1 waits for water contact, 0..5 plays the effect, and values below -1 count back up to -1.
	 */
	int[][] leg = new int[2][2];
	float[][] legxy = new float[2][2];


	JanSang jansang[] = new JanSang[10];

	
	float lasteffx, lasteffy;
	float lasteffcx, lasteffcy;
	
	float misx, misy;
	int RotateAngle;

	int framecount;
	int nowframe;
	/**
	 * nowdelay accumulates delayplus on each DrawAction call, and each whole unit advances the
	 * animation.
	 */
	float nowdelay;
	float delayplus;
	int jansangnum;
	
	int LastAngle;
	float LastLen;

	float maxheight;

	/**
	 * Per-part tint, applied only while usedrawalpha is true.
	 */
	float[] drawalpha = new float[100];
	boolean usedrawalpha;
	

	float headx, heady;

	float firex, firey, fireangle;


	boolean getFire;
	int getFireNum;
	
	public void LoadAction(int kind, int LoadNum, PlayGame pgame, float delay)
	{
		 int i, j;
		 int sp;
		 


		 byte[] buffer;


		 pGame = pgame;
		 im = pgame.im;
		 util = pgame.util;

		 // Records 0..44 live in ActionBuffer0, and higher numbers are rebased into ActionBuffer1,
		 // so LoadNum 47 reads record 2 of ActionBuffer1.
		 if (LoadNum < 45)
			 buffer = pGame.ActionBuffer0;
		 else
		 {
			 buffer = pGame.ActionBuffer1;
			 LoadNum -= 45;
		 }
			 
		 if (framecount > 0)
			 DeleteAction();

		 //파일의 시작:전체파일갯수 4Bytes
		 //8 Bytes 간격의 파일갯수만큼의 파일포인터
		 //각각의 해당 파일은 (전체프레임수:4Bytes)(프레임별이미지갯수:4Bytes)
		 //x,y,sx,sy,angle,sx,sy (4byte 갯수만큼)

		 int totalFilecount = util.getInt(buffer, 0);

		 // The stored offset is relative to the data area, which starts after the 4-byte count and
		 // count*8 directory bytes. For example, a count of 3 with a stored offset of 100 gives sp
		 // = 100 + 28 = 128.
		 sp = util.getInt(buffer, LoadNum * 8 + 4); //해당파일의 시작포인터

		 sp += totalFilecount * 8 + 4;

		 framecount = util.getInt(buffer, sp);

		 sp += 4;

		 FrameData ffd;
		 ImageData iid;

		 for (i = 0; i < framecount; i++) //시작 프레임
		 {
			 ffd = fd[i];
			 ffd.imagecount = util.getInt(buffer, sp);
			 sp += 4;
 
			 // Each part record is seven 4-byte floats, 28 bytes, read in this fixed order.
			 for (j = 0; j < ffd.imagecount; j++) //이미지 갯수
			 {
				 iid = ffd.id[j];

				 iid.x = util.getFloat(buffer, sp);
				 sp += 4;
				 iid.y = util.getFloat(buffer, sp);
				 sp += 4;

				 iid.sx = util.getFloat(buffer, sp);
				 sp += 4;
				 iid.sy = util.getFloat(buffer, sp);
				 sp += 4;
				 iid.angle = util.getFloat(buffer, sp);
				 sp += 4;
				 iid.scalex = util.getFloat(buffer, sp);
				 sp += 4;
				 iid.scaley = util.getFloat(buffer, sp);
				 sp += 4;

				 // Pivot bindings are cleared, so SetRotateImage must be called again after every
				 // load.
				 iid.rotatepointer = -1;
			 }

		 }


		 for (i = 0; i < 50; i++)
			 draw[i] = false;

		nowframe = 0;
		nowdelay = 0;
		 // delay is the fraction of a frame advanced per draw call; 0.5 moves one frame every
		 // second call.
		 delayplus = delay;

		 jansangnum = 0;

		 usedrawalpha = false;

		 for (i = 0; i < 2; i++)
			 for (j = 0; j < 2; j++)
				 leg[i][j] = -1;

		 getFire = false;
	}

	public void DeleteAction()
	{
		 framecount = 0;
	}

	public void GetMaxHeight()
	{
		int i;
		ImageData iid;

		maxheight = 0;
		// Takes the largest height above the origin reached by any part's top edge in frame 0. For
		// example, y = -40 with cy = 10 gives 50. The result stays 0 if no part rises above the
		// origin, and every part must already have an image bound.
		for (i = 0; i < fd[0].imagecount; i++)
		{
			iid = fd[0].id[i];
			if (-(iid.y - iid.imgstack.si[iid.num].cy) > maxheight)
				maxheight = -(iid.y - iid.imgstack.si[iid.num].cy);
		}
	}

	public void SetFramePosMove(int imgnum, float xmove, float ymove)
	{
		int i;

		// The shift applies to every loaded frame and accumulates until the next load.
		for (i = 0; i < framecount; i++)
		{
			fd[i].id[imgnum].x += xmove;
			fd[i].id[imgnum].y += ymove;
		}
			
	}

	public void SetFrameImage(int imgnum, ImgStack imgstack, int num)
	{
		int i;
		FrameData ffd;
		ImageData iid;

		for (i = 0; i < framecount; i++)
		{
			ffd = fd[i];
			iid = ffd.id[imgnum];
			iid.imgstack = imgstack;
			iid.num = num;
		}
			
		draw[imgnum] = true;
	}

	

	/**
	 * Marks indices sp through sp+len-1, which must stay below 50.
	 */
	public void SetImageNum (int sp, int len)
	{
		int i;
		for (i = sp; i < sp + len; i++)
			draw[i] = true;
	}

	public void DeSetImageNum (int sp, int len)
	{
		int i;
		for (i = sp; i < sp + len; i++)
			draw[i] = false;
	}

	public void SetRotateImage(int imgnum, int cpointer)
	{
		int i;
		for (i = 0; i < framecount; i++)
			fd[i].id[imgnum].rotatepointer = cpointer;
	}

	 public void SetRotateAngle(int angle)
	 {
		 RotateAngle = angle;
	 }
	 

	 public int CheckCollision(int mobx, int moby, int x, int y)
	 {
		 int i;
		 int temp, temp2, tempx, tempy, ra, slen;
	 

		 // Returns the first visible part, in index order, whose pixel mask covers the point; only
		 // parts with positive colsiz are tested.
		 for (i = 0; i < fd[nowframe].imagecount; i++)
		 {
			 if ((!draw[i]) || (fd[nowframe].id[i].imgstack.si[fd[nowframe].id[i].num].colsiz <= 0))
				 continue;


			 tempx = (int)(mobx + fd[nowframe].id[i].x);
			 tempy = (int)(moby + fd[nowframe].id[i].y);

			 temp = x - tempx;
			 temp2 = y - tempy;

			 slen = (int)(Math.sqrt(temp * temp + temp2 * temp2));
			 // The point is converted into the part's local frame by taking its distance and its
			 // angle relative to the part's angle. SIN and COS results are divided by 10000, so
			 // they act as fixed-point values.
			 ra = (int)(util.GetAngle(tempx, tempy, x, y) - fd[nowframe].id[i].angle);
			  
			 // A single wrap is applied, so a difference of -30 becomes 330.
			 if (ra < 0)
				 ra += 360;

			 temp = (util.SIN(ra) * slen) / 10000;
			 temp2 = (-(util.COS(ra) * slen) / 10000);
			 
			 tempx = temp;
			 tempy = temp2;

			 if ((tempx >= 0) && (tempx < fd[nowframe].id[i].imgstack.si[fd[nowframe].id[i].num].wid)
				&& (tempy >= 0) && (tempy < fd[nowframe].id[i].imgstack.si[fd[nowframe].id[i].num].hei)
				&&  (util .GetStackPix(fd[nowframe].id[i].imgstack, fd[nowframe].id[i].num, tempx, tempy)))
			 {
					return i;
			 }
		 }
	 

		 return -1;

	 }

	 public void DrawAction(int sx, int sy, boolean CheckRotate, boolean repeat)
	 {
		 //CheckRotate - true : fire정보
		 int i, j;

		 nowdelay += delayplus;
		 if (nowdelay >= 1)
		 {
			if (repeat)
				{
					// In repeat mode several frames can be skipped at once: nowdelay 2.3 advances
					// two frames, modulo framecount. Otherwise only one frame is advanced per
					// call, stopping at the last frame.
					if (framecount > 0)
						nowframe = (nowframe + (int)nowdelay) % framecount;
				}
		 	 else if (nowframe < framecount - 1)
		 		 nowframe++;

			// Decrementing i restarts the loop, so nowdelay is drained by whole units: 2.3 becomes
			// 0.3.
			for (i = 0; i < 1; i++)
			 {
				 nowdelay -= 1;
				 if (nowdelay >= 1)
					 i--;
			 }
		 }
	 

		 FrameData ffd = fd[nowframe];
		 ImageData iid;

		 for (i = 0; i < ffd.imagecount; i++)
		 {
			 if (!draw[i])
				 continue;
			 
			 if (usedrawalpha)
				 im.glColor4f(drawalpha[i], drawalpha[i], drawalpha[i], drawalpha[i]);

			 iid = ffd.id[i];

			 int x, y;
			 // This is the top-left corner: the part offset plus the screen origin, minus the
			 // image centre cx/cy.
			 x = (int)iid.x + sx - iid.imgstack.si[iid.num].cx;
			 y = (int)iid.y + sy - iid.imgstack.si[iid.num].cy;


			 
			 if (i == 4)
			 {
				 headx = x + iid.imgstack.si[iid.num].wid / 2;
				 heady = y + pGame.scy;
			 }

			 // Parts with their own stored angle rotate about sx/sy and ignore RotateAngle.
			 if (iid.angle != 0)
				 im.DrawImgSRotate(iid.imgstack, iid.num, x, y, iid.scalex, iid.scaley, iid.sx, iid.sy, iid.angle);
			 else //pointer가 있다면
			 {
				 if (iid.rotatepointer >= 0)
				 {
					 int cx, cy;
					 if (i == iid.rotatepointer)
					 {
						 cx = iid.imgstack.si[iid.num].rx;
						  cy = iid.imgstack.si[iid.num].ry;
					 }
					 else
					 {
						 ImageData pointerid = ffd.id[iid.rotatepointer];
						  // Gives the referenced part's pivot relative to this part's corner. With
						  // pointer x 10, rx 5 and x - sx = 3, cx is 12.
						  cx = -(x - sx - ((int)pointerid.x + pointerid.imgstack.si[pointerid.num].rx));
						  cy = -(y - sy - ((int)pointerid.y + pointerid.imgstack.si[pointerid.num].ry));
						 
					 }


					 // Parts 25..32 drawn with CheckRotate are the weapon range. gunnum 15 only
					 // records the draw values, 16 draws nothing, and the rest draw at scale 1 for
					 // FireSantan or FireBoom and at scale 2 otherwise.
					 if ((CheckRotate) && (i >= 25) && (i < 33))
					 {

						 if (pGame.ch.gunnum == 15)
						 {
							 lasteffx = x;
							 lasteffy = y;
							 lasteffcx = cx;
							 lasteffcy = cy;
						 
						
						 }
						 else if (pGame.ch.gunnum == 16)
						 {
						  
						 }
						 else
						 {
							 if ((pGame.ch.FireSantan) || (pGame.ch.FireBoom))
								 im.DrawImgSScaleRotate(iid.imgstack, iid.num, x, y, cx, cy, 1, RotateAngle);
							 	else
							 		im.DrawImgSScaleRotate(iid.imgstack, iid.num, x, y, cx, cy, 2, RotateAngle);

						 }
						 
						 // Each entry lives 5 draw calls, or 10 for FireBoom, so DrawActJansang
						 // must be called often enough to keep at most 10 entries live.
						 if ((pGame.gMain.GameState == GameMain.GAMEPLAY_GAME) && (pGame.ch.gunnum != 15) && (pGame.ch.gunnum != 16))
						 {
							 jansang[jansangnum].stack = iid.imgstack;
							 jansang[jansangnum].num = iid.num;
							 jansang[jansangnum].x = x;
							 jansang[jansangnum].y = y;
							 jansang[jansangnum].cx = cx;
							 jansang[jansangnum].cy = cy;
							 jansang[jansangnum].angle = RotateAngle;
							 jansang[jansangnum].delay = 5;

							 jansang[jansangnum].moveangle = pGame.NowFireAngle;

							 jansang[jansangnum].Santan = pGame.ch.FireSantan;
							 jansang[jansangnum].Boom = pGame.ch.FireBoom;
							 if (pGame.ch.FireBoom)
								 jansang[jansangnum].delay = 10;
							 
							 jansangnum++;
						 }
						 

						 
					 }
					 else
					 {
							im.DrawImgSRotate(iid.imgstack, iid.num, x, y, iid.scalex, iid.scaley, cx, cy, RotateAngle);
					 }

					 if ((CheckRotate) && (i >= 25) && (i < 33)) //무기(CheckRotate : 보이는 것일때만)
					 {
						 misx = iid.imgstack.si[iid.num].rx + x;
						 misy = iid.imgstack.si[iid.num].ry + y;


						 // Rotates the unrotated rx/ry point about the pivot by adding RotateAngle
						 // to its angle and keeping its length. Guns 15 to 17 use the full length,
						 // and others use one third.
						 int angle = (util.GetAngle(x + cx, y + cy, (int)misx, (int)misy) + RotateAngle) % 360;

					 

						 int temp = ((x + cx) - (int)misx);
						 int temp2 = ((y + cy) - (int)misy);

						 float len = (float) Math.sqrt(temp * temp  + temp2 * temp2);
					 	


						 if ((pGame.ch.gunnum == 15) || (pGame.ch.gunnum == 16) ||
								 (pGame.ch.gunnum == 17))
						 {
							 misx = (x + cx) + (((util.SIN(angle) * len) / 10000));
							 misy = (y + cy) - (((util.COS(angle) * len) / 10000));
						 }
						 else
						 {
							 misx = (x + cx) + (((util.SIN(angle) * len) / 10000)) / 3;
							 misy = (y + cy) - (((util.COS(angle) * len) / 10000)) / 3;
						 }

					 }
					 }
				 else
				 {
					 im.DrawImgSScale(iid.imgstack, iid.num, x, y, iid.scalex, iid.scaley); 
					 if ((CheckRotate) && (i >= 25) && (i < 33)) 
					 {
						 // Without a pivot, the weapon point is simply the image's rx/ry offset
						 // from its corner.
						 misx = iid.imgstack.si[iid.num].rx + x;
						 misy = iid.imgstack.si[iid.num].ry + y;

					 }
					 
				 }
			 }
			
			if (usedrawalpha)
				im.glColor4f(1, 1, 1, 1);

			if ((getFire) && (getFireNum == i))
			{
				// The fire point is the fixed offset (33,28) from the part origin, turned by the
				// part's angle in degrees and converted to radians for Math.
				float len = util.GetLengthFloat(0, 0, 33, 28);
				float fangle = util.GetAngleFloat(0, 0, 33, 28);
				
				fangle += iid.angle;
				
				firex = (float) (sx + iid.x + (Math.cos((fangle * 3.141592653589793)/180) * len));
				firey = (float) (sy + iid.y + (Math.sin((fangle * 3.141592653589793)/180) * len));
				fireangle = iid.angle;
			}
			
			//다리가 물에 닿으면 그 위치에 효과 애니메이션을 그림
			for (j = 0; j < 2; j++)
			{
				if (i == leg[j][0])
				{
					 // While waiting, the foot point is computed from the part's angle and image
					 // size, centred horizontally, and tested against water at world y (plus scy);
					 // contact starts the effect at state 0.
					 if (leg[j][1] == -1)
					 {
						 legxy[j][0] = x - util.SIN((int)iid.angle) * iid.imgstack.si[iid.num].wid / 10000;
						 legxy[j][1] = util.COS((int)iid.angle) * iid.imgstack.si[iid.num].hei / 10000 + y;

						 legxy[j][0] += iid.imgstack.si[iid.num].wid / 2;

						 if (pGame.bg.WaterCollisionCheck(legxy[j][0], legxy[j][1] + pGame.scy))
							 leg[j][1] = 0;

						 
					 }

					 if (leg[j][1] >= 0)
					 {
						    // States 0..5 select images 35,35,36,36,37,37 at scale 2. The point
						    // drifts left by BackSpeed each call, and the state then drops to -5,
						    // leaving four waiting calls before the next contact check.
						    im.DrawImgSScale(pGame.PauseImg, 35 + leg[j][1] / 2, legxy[j][0] - pGame.PauseImg.si[35].wid, legxy[j][1] - pGame.PauseImg.si[35].hei - 5, 2);

							 legxy[j][0] -= pGame.bg.BackSpeed;
							 leg[j][1]++;
							 
							 if (leg[j][1] >= 6)
								 leg[j][1] = -5;
					 }
					 else  if (leg[j][1] < -1)
							 leg[j][1]++;
						 
					 
				}
				
			}
			
			

		}
		 
	}

	/**
	 * Draws the current frame without advancing it: y offsets and angles are negated (360 -
	 * angle), and im.HDirOn is set for the duration of the call. Head, fire, leg and jansang
	 * handling are not done here.
	 */
	public void DrawActionHDir(int sx, int sy, boolean CheckRotate)
	 {
		 int i;
		 FrameData ffd = fd[nowframe];
		 ImageData iid;
		 im.HDirOn = true;
	
		 for (i = 0; i < ffd.imagecount; i++)
		 {
			 if (!draw[i])
				 continue;

			 iid = ffd.id[i];
			 
			 int x, y;
			 x = (int)(sx + iid.x - iid.imgstack.si[iid.num].cx);
			 y = (int)(sy - iid.y + iid.imgstack.si[iid.num].cy);



			 if (iid.angle != 0)
				 im.DrawImgSRotate(iid.imgstack, iid.num, x, y, iid.scalex, iid.scaley, iid.sx, iid.sy, 360 - iid.angle);
			 else //pointer가 있다면
			 {
				 if (iid.rotatepointer >= 0)
				 {
					 int cx, cy;
					 if (i == iid.rotatepointer)
					 {
						 cx = iid.imgstack.si[iid.num].rx;
						 // ry is negated to match the negated y offsets.
						 cy = -iid.imgstack.si[iid.num].ry;
					 }
					 else
					 {
						 ImageData pointerid = ffd.id[iid.rotatepointer];
						 cx = (int)-(x - sx - (pointerid.x + pointerid.imgstack.si[pointerid.num].rx));
						 cy = (int)(sy - y - (pointerid.y + pointerid.imgstack.si[pointerid.num].ry));
					 }

				 	
					 // Pivoted parts from index 25 upward are not drawn in this mode.
					 if (i < 25)
					 {
					 	   im.DrawImgSRotate(iid.imgstack, iid.num, x, y, iid.scalex, iid.scaley, cx, cy, 360 - RotateAngle);	
					 }
					 
				 }
				 else
				 {
					 im.DrawImgSScale(iid.imgstack, iid.num, x, y, iid.scalex, iid.scaley); 
					 
					 if ((CheckRotate) && (i >= 25) && (i < 33))
					 {
						 misx = iid.imgstack.si[iid.num].rx + x;
						 misy = iid.imgstack.si[iid.num].ry + y;
					 }

				 }
			 }
	

			
		 }

		 im.HDirOn = false;
	}
	

	public void DrawActJansang()
	{
		int i;

		for (i = 0; i < jansangnum; i++)
		{
			if (jansang[i].Santan)
			{
				// Santan entries fade with alpha 0.2*delay (1.0 down to 0.2), grow in scale from 1
				// to 3, and drift 9 units along moveangle each call.
				float len = (0.2f * jansang[i].delay);
				im.glColor4f(len, len, len, len);
				im.DrawImgSScaleRotate(jansang[i].stack, jansang[i].num, jansang[i].x, jansang[i].y, jansang[i].cx, jansang[i].cy, 1 + (5 - jansang[i].delay) * 0.5f, jansang[i].angle);
				im.glColor4f(1, 1, 1, 1);
				
				jansang[i].x += ((util.SIN(jansang[i].moveangle) * 9) / 10000);
				jansang[i].y -= ((util.COS(jansang[i].moveangle) * 9) / 10000);
			}
			else if (jansang[i].Boom)
			{
				// Boom entries use alpha 0.1*delay, grow in scale from 1 to 3.25 over 10 calls,
				// and drift 5 units.
				float len = (0.1f * jansang[i].delay);
				im.glColor4f(len, len, len, len);
				im.DrawImgSScaleRotate(jansang[i].stack, jansang[i].num, jansang[i].x, jansang[i].y, jansang[i].cx, jansang[i].cy, 1 + (10 - jansang[i].delay) * 0.25f, jansang[i].angle);
				im.glColor4f(1, 1, 1, 1);
				
				jansang[i].x += ((util.SIN(jansang[i].moveangle) * 5) / 10000);
				jansang[i].y -= ((util.COS(jansang[i].moveangle) * 5) / 10000);
				
			}
			else
			{
				// Other entries stay in place and fade with alpha delay/6.
				im.DrawImgSRotateAlpha(jansang[i].stack, jansang[i].num, jansang[i].x, jansang[i].y, jansang[i].cx, jansang[i].cy, jansang[i].angle, (jansang[i].delay / 6f));
			}

			jansang[i].delay--;
			if (jansang[i].delay <= 0)
			{
				DeleteJansang(i);
				// The removal shifts the next entry into index i, so i is revisited.
				i--;
			}
		}

	}

	
	
	public void DeleteJansang(int num)
	{
		int i;
		
		
		// Later entries are copied down one slot, which keeps their order; the slot objects
		// themselves are reused.
		for (i = num; i < jansangnum - 1; i++)
		{
			jansang[i].Get(jansang[i + 1]);
		}	
		jansangnum--;

	}
	  
	/**
	 * A copy of a drawn weapon part, holding its draw position, pivot, rotation, remaining
	 * lifetime in draw calls (delay), drift direction (moveangle) and mode flags.
	 */
	class JanSang
	{
		ImgStack stack;
		int num;
		float x, y;
		int cx, cy;
		int angle;
		int delay;
		int moveangle;

		boolean Santan;
		boolean Boom;

		/**
		 * Copies every field, so no state is shared between slots after a shift.
		 */
		public void Get(JanSang js)
		{
			stack = js.stack;
			num = js.num;
			x = js.x;
			y = js.y;
			cx = js.cx;
			cy = js.cy;
			angle = js.angle;
			delay = js.delay;
			moveangle = js.moveangle;
			Santan = js.Santan;
			Boom = js.Boom;
		}

	}
	
	
	
	/**
	 * One frame, in which only the first imagecount of the 35 part slots are used.
	 */
	class FrameData
	{
		int imagecount;
		  ImageData[] id = new ImageData[35];
		  public FrameData()
		  {
			  int i;

			  for (i = 0; i < 35; i++)
				  id[i] = new ImageData();
		  }
	}

	/**
	 * One part: an offset, a pivot sx/sy used when angle is nonzero, a scale and an angle in
	 * degrees; rotatepointer -1 means no RotateAngle pivot.
	 */
	class ImageData
	{
		 ImgStack imgstack = new ImgStack();
		 int num;
		 int rotatepointer;
	
		 float x, y;
		 float sx, sy;
		 float scalex, scaley;
		 float angle;
	}
}
