/*
 * Builds and scrolls a stage's backdrop. SetBack loads one stage's image stack, fills up to ten
 * sprite layers through SetObj and MakeNewObj, sets the clear color and a scroll speed, and may
 * place one water sprite. Each frame DrawBack picks BackSpeed from the game state, eases the clear
 * color toward its target, clears the screen and calls DrawBackObj for each layer. DrawBackObj
 * draws each sprite, moves it left by BackSpeed, deletes sprites that have left the screen and
 * appends new ones through InsertObj. The layer at objcount-1 is tripled in size wherever it is
 * measured or drawn. SetBack has to run before the other methods, because it stores the PlayGame
 * references they read.
 */
package RenveBex;

import android.opengl.GLES10;

public class BackgroundController{
	PlayGame pGame;
	ImageProcess im;

	ImgStack BackImg = new ImgStack();
	int BackNum;
	int WIDTH;
	int HEIGHT;
	
	/**
	 * Ten layer slots. In every stage, slots 5 and 6 hold the sandstorm and snow effects; they
	 * start empty and are filled only through InsertObj(objnum, x, y).
	 */
	ObjData obj[];
	/**
	 * One past the highest layer slot set up for the stage. The layer at objcount-1 is drawn at 3x
	 * scale and is skipped by DrawBack's loop.
	 */
	int objcount;
	
	WaterData water;
	/**
	 * One RGB row per stage number, on a 0-255 scale; SetBackColor and SetGrayBack divide by 255
	 * to get GL color values.
	 */
	float[][] BackColor;
	/**
	 * Indexed [channel][0 = current, 1 = target]; DrawBack moves the current value toward the
	 * target a little each frame.
	 */
	float[][] NowBackColor = new float[3][2];
	/**
	 * Base scroll speed for the stage, used whenever no special play state overrides BackSpeed.
	 */
	float StageSpeed;

	/**
	 * Pixels that every sprite and the water sprite move left in the current frame; DrawBack sets
	 * it before any layer moves.
	 */
	float BackSpeed;
	
	public BackgroundController(){		
		obj = new ObjData[10];
		water = new WaterData();
		BackColor = new float[][]{{53,64,69},{44,48,41},{124,114,86},{131,130,106},{169,167,168},{68,73,81},{87,92,93}};
	}
	public void SetBack(PlayGame pgame,int number){
		pGame = pgame;
		im = pGame.im;
		WIDTH = pGame.WIDTH;
		HEIGHT = pGame.HEIGHT;
		switch(number){
		case 0:
			im.LoadImgStackPlusGray(BackImg,R.raw.stage00);
			break;
		case 1:
			im.LoadImgStackPlusGray(BackImg,R.raw.stage01);
			break;
		case 2:
			im.LoadImgStackPlusGray(BackImg,R.raw.stage02);
			break;
		case 3:
			im.LoadImgStackPlusGray(BackImg,R.raw.stage03);
			break;
		case 4:
			im.LoadImgStackPlusGray(BackImg,R.raw.stage04);
			break;
		case 5:
			im.LoadImgStackPlusGray(BackImg,R.raw.stage05);
			break;
		case 6:
			im.LoadImgStackPlusGray(BackImg,R.raw.stage06);
			break;
		default:
			im.LoadImgStackPlusGray(BackImg,0);
			break;
		}
		BackNum = number;
		objcount = 0;

		// Fresh ObjData objects reset every imgcount to zero, so sprites from an earlier stage
		// never carry over.
		for(int i=0; i<10; i++){
			obj[i] = new ObjData();
		}
		//サンドストーム
		SetObj(BackImg , 5, 2 , 0 , 3 , 0 , 0 ,   0 , 0 ,   0  );

		//雪エフェクト
		SetObj(BackImg, 6, 2, 3, 2, 0, 0, 0, 0, 0);
		
		switch(BackNum){
		case 0:
			//ホームレスの足
			SetObj(BackImg , 0, 0 , 5 , 5 , 0 ,  68 , -1 , 0 ,   0  );

			//ホームレスの体
			SetObj(BackImg , 1, 0 , 10 , 5 , 0 , 0 , -5 , 0 ,   0  );

			//建物1
			SetObj(BackImg , 2, 1 , 20 , 9 , 0 , 68 ,WIDTH,632, 4);

			//雲
			SetObj(BackImg , 3, 1 , 0 , 3 , 0 , 68 ,WIDTH,632, 2);

			//木
			SetObj(BackImg , 4, 1 , 15 , 5 , 0 , 68 ,WIDTH,632, 4);

			//地面
			SetObj(BackImg , 7, 0 , 29 , 1 , 0 , 700 ,0,0, 0 );
			// objcount is one past the highest slot used, which makes the ground slot 7 the last
			// layer. MakeNewObj reads it to scale the ground's tiles.
			objcount = 8;

			MakeNewObj(0);
			MakeNewObj(1);
			MakeNewObj(2);
			MakeNewObj(3);
			MakeNewObj(4);
			MakeNewObj(7);
			break;
		case 1:
			//東京タワー
			SetObj(BackImg , 0, 0 , 5 , 3 , 0 , 64 , -1 , 0 ,   0  );

			//首都高
			SetObj(BackImg , 1, 0 , 8 , 2 , 0 , 543 , -1 , 0 ,   0  );

			//ビル
			SetObj(BackImg , 2, 0 , 11 , 5 , 0 , 0 , -5 , 0 ,   0  );

			//雲
			SetObj(BackImg , 3, 1 , 0 , 3 , 0 , 68 ,WIDTH,632, 2);

			//建物
			SetObj(BackImg , 4, 1 , 16 , 10 , 0 , 68 ,WIDTH,632, 7);

			//地面
			SetObj(BackImg , 7, 0 , 27 , 1 , 0 , 700 ,0,0, 0 );
			objcount = 8;

			MakeNewObj(0);
			MakeNewObj(1);
			MakeNewObj(2);
			MakeNewObj(3);
			MakeNewObj(4);
			MakeNewObj(7);
			break;
		case 2:
			//壁
			SetObj(BackImg , 0, 0 , 5 , 9 , 0 , 0 , -1 , 0 ,   0  );

			//雲
			SetObj(BackImg , 1, 1 , 0 , 3 , 0 , 68 ,WIDTH,632, 2);

			//樹
			SetObj(BackImg , 2, 1 , 14 , 6 , 0 , 68 ,WIDTH,632, 5);

			//土台
			SetObj(BackImg , 3, 1 , 22 , 5 , 0 , 68 ,WIDTH,632, 5);

			//建物
			SetObj(BackImg , 4, 1 , 27 , 3 , 0 , 68 ,WIDTH,632, 5);

			//地面
			SetObj(BackImg , 7, 0 , 30 , 1 , 0 , 700 ,0,0, 0 );
			objcount = 8;

			MakeNewObj(0);
			MakeNewObj(1);
			MakeNewObj(2);
			MakeNewObj(3);
			MakeNewObj(4);
			MakeNewObj(7);
			break;
		case 3:
			//ビル
			SetObj(BackImg , 0, 0 , 5 , 3 , 0 , 0 , -1 , 0 ,   0  );

			//鉄塔
			SetObj(BackImg , 1, 0 , 8 , 1 , 0 , 638 , -1 , 0 ,   0  );

			//雲
			SetObj(BackImg , 2, 1 , 0 , 3 , 0 , 68 ,WIDTH,632, 2);

			//観覧車
			SetObj(BackImg , 3, 1 , 9 , 11 , 0 , 203 ,WIDTH,300, 5);

			//建物
			SetObj(BackImg , 4, 1 , 20 , 3 , 0 , 203 ,WIDTH,352, 3);

			//地面
			SetObj(BackImg , 7, 0 , 24 , 1 , 0 , 700 ,0,0, 0 );
			objcount = 8;

			MakeNewObj(0);
			MakeNewObj(1);
			MakeNewObj(2);
			MakeNewObj(3);
			MakeNewObj(4);
			MakeNewObj(7);
			break;
		case 4:
			//富士山
			SetObj(BackImg , 0, 0 , 5 , 1 , 0 , 0 , -1 , 0 ,   0  );

			//海底
			SetObj(BackImg , 1, 0 , 6 , 4 , 0 , 0 , -10 , 0 ,   0  );

			//雲
			SetObj(BackImg , 2, 1 , 0 , 3 , 0 , 68 ,WIDTH,632, 2);

			//岸
			SetObj(BackImg , 3, 1 , 10 , 1 , 0 , 173 ,WIDTH,1, 1);

			//建物
			SetObj(BackImg , 4, 2 , 22 , 3 , 0 , 440 ,0,1, 0);

			//地面(大きいの)
			SetObj(BackImg , 7, 1 , 11 , 11 , 0 , 68 ,WIDTH,632, 8);


			//地面(平)
			SetObj(BackImg , 8, 0 , 25 , 1 , 0 , 700 ,0,0, 0 );
			// Here slot 8 is the last layer, so the flat ground is the one scaled 3x, while slot 7
			// keeps its normal size.
			objcount = 9;

			MakeNewObj(0);
			MakeNewObj(1);
			MakeNewObj(2);
			MakeNewObj(3);
			MakeNewObj(4);
			MakeNewObj(7);
			MakeNewObj(8);
			break;
		case 5:
			//山
			SetObj(BackImg , 0, 0 , 5 , 1 , 0 , 0 , -1 , 0 ,   0  );

			//雲1
			SetObj(BackImg , 1, 0 , 11 , 1 , 0 , 176 , -1 , 0 ,   0  );

			//雲2
			SetObj(BackImg , 2, 0 , 12 , 1 , 0 , 652 , -1 , 0 ,   0  );
			
			//雲3
			SetObj(BackImg , 3, 0 , 13 , 1 , 0 , 370 , -1 , 0 ,   0  );

			//雲
			SetObj(BackImg , 4, 1 , 0 , 3 , 0 , 68 ,WIDTH,632, 2);

			//建物手前
			SetObj(BackImg , 7, 1 , 6 , 4 , 0 , 30 ,WIDTH,10, 6);

			//建物
			SetObj(BackImg , 8, 1 , 14 , 9 , 0 , 170 ,WIDTH,420, 4);

			//地面
			SetObj(BackImg , 9, 0 , 23 , 1 , 0 , 700 ,0,0, 0 );
			objcount = 10;

			MakeNewObj(0);
			MakeNewObj(1);
			MakeNewObj(2);
			MakeNewObj(3);
			MakeNewObj(4);
			MakeNewObj(7);
			MakeNewObj(8);
			MakeNewObj(9);
			break;
		case 6:
			// 雲
			SetObj(BackImg , 0, 0 , 7 , 1 , 0 , 103 ,-1,0, 0 );

			// ビル
			SetObj(BackImg , 1, 0 , 5 , 2 , 0 , 0 ,-1,0, 0 );

			// 雲海
			SetObj(BackImg , 2, 0 , 19 , 1 , 0 , 628 ,-1,0, 0 );

			// 富士山
			SetObj(BackImg , 3, 1 , 8 , 1 , 0 , 270 ,WIDTH,1, 1);
			
			// 雲海
			SetObj(BackImg , 4, 1 , 9 , 10 , 0 , 230 ,WIDTH,320, 6);

			// 地面
			SetObj(BackImg , 7, 0 , 20 , 1 , 0 , 700 ,0,0, 0 );
			objcount = 8;

			MakeNewObj(0);
			MakeNewObj(1);
			MakeNewObj(2);
			MakeNewObj(3);
			MakeNewObj(4);
			MakeNewObj(7);
			break;
		
		}
		SetBackColor();
		// For example, PageNum 2 gives 3.8 + 0.4 = 4.2 pixels per frame.
		StageSpeed = 3.8f  + 0.2f*pGame.ch.PageNum;

		if(pGame.stageinfo.BackEffect == PlayGame.BG_EFF_WATER)MakeWater(0);
	}
	public void DeleteBack(){
		im.DeleteImgStack(BackImg);
		DeleteWater();
	}
	public void SetGrayBack(){
		// Sets only the target column to the stage color's channel average, so DrawBack fades to
		// gray gradually. For stage 0, (53+64+69)/3/255 is about 0.243, or about 0.170 with the
		// rain factor.
		float bs;
		if(pGame.stageinfo.BackEffect == PlayGame.BG_EFF_RAIN) bs = (BackColor[BackNum][0] + BackColor[BackNum][1] + BackColor[BackNum][2])/3/255*0.7f;
		else bs = (BackColor[BackNum][0] + BackColor[BackNum][1] + BackColor[BackNum][2])/3/255;
		NowBackColor[0][1] = NowBackColor[1][1] = NowBackColor[2][1] = bs;
	}
	public void SetBackColor(){
		// Sets current and target to the same value, so no fade runs, and applies the color at
		// once. Rain darkens every channel to 70%.
		if(pGame.stageinfo.BackEffect == PlayGame.BG_EFF_RAIN){
			for(int i=0; i<3; i++){
				NowBackColor[i][0] = NowBackColor[i][1] = BackColor[BackNum][i]/255*0.7f;
			}
		}else{
			for(int i=0; i<3; i++){
				NowBackColor[i][0] = NowBackColor[i][1] = BackColor[BackNum][i]/255;
			}
		}
		GLES10.glClearColor(NowBackColor[0][0] , NowBackColor[1][0] , NowBackColor[2][0]  , 1.0f);
	}
	public void MakeWater(int startx){
		// The sprite comes from pGame.PauseImg at index kind+33. Width and height are doubled
		// because DrawWater draws it at scale 2 and the collision test works in screen pixels.
		water.kind = pGame.util.rand(2);
		water.stack = pGame.PauseImg;
		water.num = water.kind + 33;
		water.wid = water.stack.si[water.num].wid*2;
		water.hei = water.stack.si[water.num].hei*2;
		water.x = pGame.util.rand(WIDTH) + startx;
		// Stage 1 uses its own vertical band, which depends on the sprite's height; other stages
		// add a random offset to 150.
		if(BackNum == 1) water.y = pGame.util.rand(288 - water.hei) + 256 ;
		else             water.y = pGame.util.rand(350) +150;

		for(int i=0; i<2; i++){
			water.buff[i].bufferimg.si = new StackImage[1];
			water.buff[i].bufferimg.si[0] = new StackImage();

			// Texture coordinates for the four corners of each off-screen buffer. The u values run
			// from 0 to the sprite width and the v values from 1 minus the sprite height to 1,
			// each scaled by the virtual screen size.
			water.buff[i].bufferimg.si[0].coordpointer[4] = 
			water.buff[i].bufferimg.si[0].coordpointer[0] = 0;
			water.buff[i].bufferimg.si[0].coordpointer[1] =
			water.buff[i].bufferimg.si[0].coordpointer[3] = 1 - (float)water.hei/pGame.vHeight/(pGame.WIDTH/pGame.vWidth);
			water.buff[i].bufferimg.si[0].coordpointer[2] =
			water.buff[i].bufferimg.si[0].coordpointer[6] = (float)water.wid/pGame.vWidth/(pGame.WIDTH/pGame.vWidth);
			water.buff[i].bufferimg.si[0].coordpointer[5] =
			water.buff[i].bufferimg.si[0].coordpointer[7] = 1;

			water.buff[i].bufferimg.width = water.wid;
			water.buff[i].bufferimg.height = water.hei;
		}		
	}
	public void DeleteWater(){
		switch(pGame.stageinfo.BackEffect){
			case PlayGame.BG_EFF_WATER:
				break;
		}
	}
	/**
	 * Only stores a layer's settings and clears its sprite count; MakeNewObj must be called
	 * afterward to create the layer's first sprites.
	 */
	public void SetObj(ImgStack imgstack , int objnum , int mode , int imsp , int imlen , int xplus , int yplus , int xminus , int yminus , int maxcount){
		obj[objnum].mode = mode;
		obj[objnum].imgsp = imsp;
		obj[objnum].imglen = imlen;
		obj[objnum].imgcount = 0;
		obj[objnum].xplus = xplus;
		obj[objnum].yplus = yplus;
		obj[objnum].xminus = xminus;
		obj[objnum].yminus = yminus;
		obj[objnum].Maxcount = maxcount;
		obj[objnum].stack = imgstack;
		
	}
	/**
	 * Fills an empty layer for the first frame. Each sprite picks a random image from imgsp
	 * onward, drawn from imglen variants; a layer with imglen 0 gets no sprites.
	 */
	public void MakeNewObj(int objnum){
		ObjData ob = obj[objnum];
		if(ob.imglen > 0){
			switch(ob.mode){
				case 0:
					// Mode 0 tiles sprites left to right, each starting xminus after the previous
					// one's right edge, until one reaches WIDTH. With xminus -5 neighbours overlap
					// by 5 px. On a tripled ground tile 300 wide with WIDTH 800, tiles start at 0,
					// 300 and 600, and the third ends at 900, so three are made.
					do{
						int ic = ob.imgcount;
						ob.kind[ic] = ob.imgsp + pGame.util.rand(ob.imglen);
						if(ic <= 0)ob.x[ic] = ob.xminus;
						else       ob.x[ic] = ob.x[ic-1] + ob.w[ic-1] + ob.xminus;
						int tmpwid = BackImg.si[ob.kind[ic]].wid;
						int tmphei = BackImg.si[ob.kind[ic]].hei;
						// The last layer is drawn at 3x, so its stored width and height are
						// tripled to keep spacing and the off-screen test in step with what is
						// drawn.
						if(objnum==objcount-1){
							tmpwid *= 3; tmphei *= 3;
						}
						ob.w[ic] = tmpwid;
						ob.y[ic] = ob.yplus;
						ob.h[ic] = tmphei;
						ob.imgcount++;
					}while(ob.x[ob.imgcount-1] + ob.w[ob.imgcount-1] < WIDTH);
					break;
				case 1:
				case 10:
					// Modes 1 and 10 scatter exactly Maxcount sprites. x is xplus plus a random
					// offset from xminus, and y is yplus plus a random offset from yminus, so
					// xminus and yminus act as spreads here.
					for(int k=0; k<ob.Maxcount; k++){
						int ic = ob.imgcount;
						ob.kind[ic] = ob.imgsp + pGame.util.rand(ob.imglen);
						int tmpwid = BackImg.si[ob.kind[ic]].wid;
						int tmphei = BackImg.si[ob.kind[ic]].hei;
						if(objnum==objcount-1){
							tmpwid *= 3; tmphei *= 3;
						}
						ob.x[ic] = ob.xplus + pGame.util.rand(ob.xminus);
						ob.w[ic] = tmpwid;
						ob.y[ic] = ob.yplus + pGame.util.rand(ob.yminus);
						ob.h[ic] = tmphei;
						ob.imgcount++;
					}
					break;
				case 2:
					// Mode 2 tiles like mode 0, but with an extra 150 px gap between neighbours.
					do{
						int ic = ob.imgcount;
						ob.kind[ic] = ob.imgsp + pGame.util.rand(ob.imglen);
						if(ic <= 0)ob.x[ic] = ob.xminus;
						else       ob.x[ic] = ob.x[ic-1] + ob.w[ic-1] + ob.xminus + 150;
						int tmpwid = BackImg.si[ob.kind[ic]].wid;
						int tmphei = BackImg.si[ob.kind[ic]].hei;
						if(objnum==objcount-1){
							tmpwid = tmpwid*3; tmphei *= 3;
						}
						ob.w[ic] = tmpwid;
						ob.y[ic] = ob.yplus;
						ob.h[ic] = tmphei;
						ob.imgcount++;
					}while(ob.x[ob.imgcount-1] + ob.w[ob.imgcount-1] < WIDTH);
					break;
			}
		}
	}
	/**
	 * Appends one sprite to a layer during scrolling. Modes 0 and 2 read the previous sprite, so
	 * the layer must already hold at least one; DrawBackObj calls this only after a surviving
	 * sprite, which meets that. Slots 5 and 6 are skipped, because effect sprites are placed only
	 * at explicit points.
	 */
	public void InsertObj(int objnum){
		ObjData ob = obj[objnum];
		if(objnum!=5 && objnum!=6){
			switch(ob.mode){
				case 0:
					int ic = ob.imgcount;
					ob.kind[ic] = ob.imgsp + pGame.util.rand(ob.imglen);
					ob.x[ic] = ob.x[ic-1] + ob.w[ic-1] + ob.xminus;
					int tmpwid = BackImg.si[ob.kind[ic]].wid;
					int tmphei = BackImg.si[ob.kind[ic]].hei;
					if(objnum==objcount-1){
						tmpwid *= 3; tmphei *= 3;
					}
					ob.w[ic] = tmpwid;
					ob.y[ic] = ob.yplus;
					ob.h[ic] = tmphei;
					ob.imgcount++;
					break;
				case 1:
					ic = ob.imgcount;
					ob.kind[ic] = ob.imgsp + pGame.util.rand(ob.imglen);
					tmpwid = BackImg.si[ob.kind[ic]].wid;
					tmphei = BackImg.si[ob.kind[ic]].hei;
					if(objnum==objcount-1){
						tmpwid *= 3; tmphei *= 3;
					}
					// Scattered sprites re-enter just past the right edge, 10 to about 110 px out,
					// so they scroll into view instead of appearing on screen.
					ob.x[ic] = WIDTH+10+ pGame.util.rand(100);
					ob.w[ic] = tmpwid;
					ob.y[ic] = ob.yplus + pGame.util.rand(ob.yminus);
					ob.h[ic] = tmphei;
					ob.imgcount++;
					break;
				case 2:
					ic = ob.imgcount;
					ob.kind[ic] = ob.imgsp + pGame.util.rand(ob.imglen);
					ob.x[ic] = ob.x[ic-1] + ob.w[ic-1] + ob.xminus + 150;
					tmpwid = BackImg.si[ob.kind[ic]].wid;
					tmphei = BackImg.si[ob.kind[ic]].hei;
					if(objnum==objcount-1){
						tmpwid *= 3; tmphei *= 3;
					}
					ob.w[ic] = tmpwid;
					ob.y[ic] = ob.yplus;
					ob.h[ic] = tmphei;
					ob.imgcount++;
					break;
				case 10:
					ic = ob.imgcount;
					ob.kind[ic] = ob.imgsp + pGame.util.rand(ob.imglen);
					tmpwid = BackImg.si[ob.kind[ic]].wid;
					tmphei = BackImg.si[ob.kind[ic]].hei;
					if(objnum==objcount-1){
						tmpwid *= 3; tmphei *= 3;
					}
					// Mode 10 places new sprites much farther off screen, past WIDTH+1024, so they
					// arrive later.
					ob.x[ic] = WIDTH+1024+pGame.util.rand(500);
					ob.w[ic] = tmpwid;
					ob.y[ic] = ob.yplus + pGame.util.rand(ob.yminus);
					ob.h[ic] = tmphei;
					ob.imgcount++;
					break;
			}
		}
	}
	/**
	 * Places one sprite centred horizontally on x, with its top at y, whatever the layer's mode.
	 * Nothing is added once the layer already holds 300, the capacity of ObjData's arrays.
	 */
	public void InsertObj(int objnum , int x , int y){
		ObjData ob = obj[objnum];
		int ic = ob.imgcount;
		if(ic<300){
			ob.kind[ic] = ob.imgsp + pGame.util.rand(ob.imglen);
			int tmpwid = BackImg.si[ob.kind[ic]].wid;
			int tmphei = BackImg.si[ob.kind[ic]].hei;
			if(objnum==objcount-1){
				tmpwid *= 3; tmphei *= 3;
			}
			ob.x[ic] = x-tmpwid/2;
			ob.w[ic] = tmpwid;
			ob.y[ic] = y;
			ob.h[ic] = tmphei;
			// Sandstorm sprites live for 300 frames; DrawBackObj counts this down and fades them
			// over the last 33.
			if(objnum==5)ob.delay[ic] = 300;
			ob.imgcount++;
		}
	}
	/**
	 * Removes one sprite by shifting every later entry down one place, which keeps the arrays in
	 * screen order. Callers step their index back so the shifted sprite is still handled in the
	 * same pass.
	 */
	public void DeleteObj(int objnum , int num){
		for(int i=num; i<obj[objnum].imgcount-1; i++){
			obj[objnum].kind[i] = obj[objnum].kind[i+1];
			obj[objnum].x[i] = obj[objnum].x[i+1];
			obj[objnum].y[i] = obj[objnum].y[i+1];
			obj[objnum].w[i] = obj[objnum].w[i+1];
			obj[objnum].h[i] = obj[objnum].h[i+1];
			obj[objnum].delay[i] = obj[objnum].delay[i+1];
		}
		obj[objnum].imgcount--;
	}
	/**
	 * Set when any color channel moved this frame, so glClearColor is reissued only when the color
	 * changed.
	 */
	boolean clearColorChange;

	public void DrawBack(){
		// Checked in order, so the tutorial freezes the scroll even in the start state. Car modes
		// add modeframe to 8.
		if(pGame.isTutorial) BackSpeed = 0;
		else if(pGame.PlayState == PlayGame.PS_START) BackSpeed = 16;
		else if(pGame.PlayMode == PlayGame.PLAY_CAR || pGame.PlayMode == PlayGame.PLAY_CAR_BOOM)BackSpeed = 8 + pGame.ch.modeframe;
		else if(pGame.ch.mode == PlayGame.CH_DIE)BackSpeed = 0;
		else BackSpeed = StageSpeed;
		
		int i=0;

		for(i=0; i<3; i++){
			if(NowBackColor[i][0] != NowBackColor[i][1]){

				// Each frame closes 1/50 of the remaining gap, so the fade slows as it nears the
				// target. For example, 0.2 toward 0.3 becomes 0.202.
				if(NowBackColor[i][0] < NowBackColor[i][1]) NowBackColor[i][0] = NowBackColor[i][0] + (NowBackColor[i][1] - NowBackColor[i][0])/50;
				else                                        NowBackColor[i][0] = NowBackColor[i][0] - (NowBackColor[i][0] - NowBackColor[i][1])/50;
				clearColorChange = true;

				// Without this snap, the fixed-fraction step would only approach the target and
				// never reach it exactly, and the channel would keep changing every frame.
				if(Math.abs(NowBackColor[i][0] - NowBackColor[i][1]) <= 0.0001) NowBackColor[i][0] = NowBackColor[i][1];
			}
		}
		if(clearColorChange) {
			GLES10.glClearColor(NowBackColor[0][0], NowBackColor[1][0], NowBackColor[2][0], 1.0f);
			clearColorChange = false;
		}
		GLES10.glClear(GLES10.GL_COLOR_BUFFER_BIT);
		
		switch(BackNum){
			case 0:
				// Stage 0's layers start at y 68, so while scy is below 68 this strip fills the
				// sky band above them in a fixed color.
				if(pGame.scy<68){
					im.SetColor(113,135,129);
					im.FillRect(0, 0, WIDTH, 68 - pGame.scy);
				}
				break;
		}
		
		if(pGame.stageinfo.BackEffect == PlayGame.BG_EFF_RAIN)im.glColor4f(0.7f,0.7f,0.7f,1.0f);
		// The rain tint is set once for all layers and reset afterward, so sprites drawn later are
		// not darkened.
		for(i=0; i<objcount-1; i++){
			DrawBackObj(i);
		}
		if(pGame.stageinfo.BackEffect == PlayGame.BG_EFF_RAIN)im.glColor4f(1.0f,1.0f,1.0f,1.0f);
	}

	public void DrawBackObj(int objnum){
		for(int i=0; i<obj[objnum].imgcount; i++){
			if(objnum==5 && obj[objnum].delay[i]<=33){
				// Alpha and brightness fall by 0.03 per frame during the last 33 frames: at delay
				// 33 s is 1, and at delay 1 it is 0.04.
				float s = 1 - 0.03f*(33-obj[objnum].delay[i]);
				im.glColor4f(s,s,s,s);
			}
			if(objnum==objcount-1)im.DrawImgSScale(obj[objnum].stack , obj[objnum].kind[i] , obj[objnum].x[i] , obj[objnum].y[i]-pGame.scy , 3);
			else                  im.DrawImgS(obj[objnum].stack , obj[objnum].kind[i] , obj[objnum].x[i] , obj[objnum].y[i]-pGame.scy);
			if(objnum==5 && obj[objnum].delay[i]<=33){
				im.glColor4f(1.0f,1.0f,1.0f,1.0f);
			}

			// The sprite moves after it is drawn, so the new position appears next frame.
			obj[objnum].x[i] = obj[objnum].x[i] - BackSpeed; 
			if(objnum==5)obj[objnum].delay[i]--;
			// An expired sandstorm sprite is removed before the off-screen test, even if it is
			// still visible.
			if((objnum==5)&&(obj[objnum].delay[i]<=0)){
				DeleteObj(objnum , i);  i--;
			}else if(obj[objnum].x[i]+obj[objnum].w[i]<0){
				DeleteObj(objnum , i);  i--;
			}else{
				switch(obj[objnum].mode){
				case 0:
					// Only the rightmost tile can trigger an append. Once its right edge is within
					// one frame's scroll of WIDTH, the next tile is added, so no gap opens on the
					// right.
					if((i==obj[objnum].imgcount-1)&&(obj[objnum].x[i] + obj[objnum].w[i] <= WIDTH+BackSpeed)){
						InsertObj(objnum);
					}
					break;
				case 1:
				case 10:
					// Any surviving sprite can refill a scattered layer, so a deletion is replaced
					// in the same frame and the count returns to Maxcount.
					if(obj[objnum].imgcount < obj[objnum].Maxcount){
						InsertObj(objnum);
					}
					break;
				case 2:
					// Same as mode 0, but the 150 px gap must also fit before the next tile is
					// placed.
					if((i==obj[objnum].imgcount-1)&&(obj[objnum].x[i] + obj[objnum].w[i] + 150 <= WIDTH+BackSpeed)){
						InsertObj(objnum);
					}
					break;
				}
			}
		}
	}
	public void DrawWater(){
		// A negative width marks the water sprite as retired; DrawWater sets it to -1 to stop it
		// for the rest of the stage.
		if(water.wid>=0){
			im.DrawImgSScale(water.stack , water.num , water.x , water.y-pGame.scy , 2);
			water.x = water.x - BackSpeed;
			// Once the sprite is 100 px past the left edge, it is respawned one screen to the
			// right. Once finish[0] exceeds finish[1] minus 1400, it is retired instead.
			if(water.x + water.wid < -100){
				if(pGame.stageinfo.finish[0] > pGame.stageinfo.finish[1]-1400)
					water.wid = -1;
				else
					MakeWater(WIDTH);
			}
		}
	}
	public boolean WaterCollisionCheck(float mx, float my){
		// The box is shrunk by 30 px on each side, so only hits well inside the sprite go on to
		// the pixel test.
		if(mx >= water.x + 30 && mx < water.x + water.wid - 30 &&
		   my >= water.y + 30 && my < water.y + water.hei - 30){
			float tx = mx - water.x;
			float ty = my - water.y;
			// Offsets are halved because the sprite is drawn at 2x; an offset of 100 screen pixels
			// reads source column 50.
			if(pGame.util.GetStackPix(pGame.PauseImg, water.num, (int)tx/2, (int)ty/2))return true;
		}	
		return false;		
	}
	class WaterData{
		ImgStack stack;
		int num;
		/**
		 * Two off-screen buffers, whose texture coordinates and size MakeWater sets each time it
		 * places the sprite.
		 */
		OffBuffer[] buff = new OffBuffer[2];
		float x;
		float y;
		int wid;
		int hei;
		int kind;
		public WaterData(){
			buff[0] = new OffBuffer();
			buff[1] = new OffBuffer();
		}
	}
	/**
	 * One layer: its settings plus parallel arrays of image index, position, size and remaining
	 * life for up to 300 sprites, with imgcount entries in use.
	 */
	class ObjData{
		ImgStack stack;
		int mode;
		/**
		 * First image index in the stack for this layer; imglen is how many consecutive images it
		 * picks from.
		 */
		int imgsp;
		int imglen;
		int xplus;
		int yplus;
		/**
		 * In modes 0 and 2 this is the gap between tiles, where a negative value overlaps them. In
		 * modes 1 and 10 it is the spread of the random x offset, and yminus is the spread of the
		 * random y offset.
		 */
		int xminus;
		int yminus;
		int Maxcount;
		
		int imgcount;
		
		int[] kind = new int[300];
		float[] x = new float[300];
		float[] y = new float[300];
		float[] w = new float[300];
		float[] h = new float[300];
		
		int[] delay = new int[300];
	}
}
