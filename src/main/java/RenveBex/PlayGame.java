/*
 * Runs one stage of an Android side-scrolling shooter: it loads the stage's assets over several
 * frames, spawns mobs from pattern data, moves them, resolves player and mob shots, and draws the
 * whole frame. PlayGameLoop is the per-frame entry point. While Setuping is set it only calls
 * SetupExt, one loading step per frame; after that it draws the background, a y-sorted layer list
 * built by GetTotalLayer, missiles, blood, effects and UI, then culls and respawns in
 * MobDeleteCheck. Mobs, shots, blood splats, effects and smoke live in fixed preallocated arrays,
 * each with a live count; removal shifts later entries down through Get copies, so an index held
 * elsewhere (item.TargetNum, a missile's Target) must be adjusted or it goes stale. PlayState
 * (start, play, retry, pause) and PlayMode (on foot, in car, car exploding) steer most branches.
 * TouchCheck turns touches into movement, firing, gun swaps, pause, airstrike and revive actions.
 */
package RenveBex;

import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

/**
 * Every piece of stage state is a package-visible field, because helper objects are handed this
 * instance (item.Setup, bg.SetBack, ActionController.LoadAction) and work on the same state.
 */
public class PlayGame {	

	static final int MAX_BONUS_MOB = 1;
	
	/**
	 * Allocates every pooled object once so later frames reuse them instead of allocating. The
	 * array sizes set the hard caps: 100 mob missiles, 200 player missiles, 100 smoke puffs and
	 * shot effects, 40 mobs with 40 action slots, 200 blood splats and 10 lens splats. Most Insert
	 * methods check their count against these caps.
	 */
	public PlayGame(GameMain main) {
		gMain = main;
		im = gMain.im;
		util = gMain.util;
		fm = gMain.fm;
		
		WIDTH = gMain.WIDTH;
		HEIGHT = gMain.HEIGHT;					
		
		item = new ItemController();
		ch = new ChData();
		bg = new BackgroundController();
		
		ActRun = new ActionController();
		ActDie =  new ActionController();
		CarRun = new ActionController();
		CarCollision = new ActionController();
		CarDie = new ActionController();
		ActRetry = new ActionController();		
		
		stageinfo = new StageInfo();
		
		// For each pad, [0] holds its on-screen box and [1] holds the stick centre in left/top
		// plus the current knob offset in right/bottom.
		for( int i = 0 ; i < 2 ; i++ ) for( int j = 0 ; j < 2 ; j++ ) keypad[i][j] = new Rect();
		HeadImage = new ImgStack();
		BodyImage = new ImgStack();
		for( int i = 0 ; i < 2 ; i++ ) GunImage[i] = new ImgStack();				
		CarImage = new ImgStack();
		
		Pad = new ImgStack();
		
		RocketBoomEffect = new ImgStack();
		AirBoomEffect = new ImgStack();
		Mon4Effect = new ImgStack();
		Mon5Effect = new ImgStack();
		EffectEtc = new ImgStack();		
		// Fifty image stacks are indexed by mob image set, not by mob kind;
		// MobDefaultData.mob_by_image maps a kind to its set.
		for( int i = 0 ; i < 50 ; i++ ) MobImage[i] = new ImgStack();
		EndLine = new ImgStack();
		StageEffect = new ImgStack();
		PauseImg = new ImgStack();
		for( int i = 0 ; i < 5 ; i++ ) DrumTong[i] = new ImgStack();
		
		for( int i = 0 ; i < 100 ; i++ ) mobmis[i] = new MobMissile();//몹 투사체
		for( int i = 0 ; i < 200 ; i++ ) misdat[i] = new MissileData();//내투사체
		for( int i = 0 ; i < 100 ; i++ ) {
			missmokedat[i] = new MissileSmokeData();
			shoteffdat[i] = new ShotEffectData();			
		}
		
		for( int i = 0 ; i < 40 ; i++ ) {
			mob[i] = new MobData();
			mobact[i] = new ActionController();
		}
		for( int i = 0 ; i < 200 ; i++ ) {
			mb[i] = new MobBld();
		}
		
		for( int i = 0 ; i < 10 ; i++ ) {
			lensblood[i] = new LensBlood();
		}
	}
	
	/**
	 * Returns one stat of equipment item num in category kind, scaled by its upgrade level. The
	 * level is gMain.pMap.myitem.Level[kind][num], and plus is added to it so callers can preview
	 * a level that is not yet owned. The columns of the stat tables are picked with mode.
	 */
	public float GetItemStat( int kind , int num , int mode , int plus ) {
		//kind : 0헬멧 1몸통 2총 3차
		float temp = 0;
		
		switch( kind ) {
		case 0:
			// For helmets only column 0 grows, by 20% of the base per level. For example, helmet 0
			// at level 2 gives 2 + 2*0.2*2 = 2.8; its other columns are returned unchanged.
			if( mode == 0 ) temp = (float)(HeadStat[num][mode]+HeadStat[num][mode]*0.2*(gMain.pMap.myitem.Level[kind][num]+plus));
			else temp = HeadStat[num][mode];				
			break;
		case 1:
			// Body armour grows linearly by 10% of the base per level in every column. For
			// example, body 2, column 0, at level 3 gives 130 + 130*0.1*3 = 169.
			temp = (float)(BodyStat[num][mode]+BodyStat[num][mode]*0.1*(gMain.pMap.myitem.Level[kind][num]+plus));
			break;
		case 2:
			temp = GunData[num][mode];
			// Gun stats compound: each level multiplies by 1.12, or by 1.15 for gun 14 and above.
			// Gun 0's damage of 66 at level 2 becomes 66*1.12*1.12, about 82.8. Every column
			// scales this way, including fire delay and price.
			for( int i = 0 ; i < gMain.pMap.myitem.Level[kind][num]+plus ; i++ ) {
				if( num >= 14 ) temp *= 1.15f;
				else temp *= 1.12f;
			}			
			break;
		case 3:
			// For cars, column 0 grows 5% per level and the other columns grow 20%. For example,
			// car 0 at level 4 gives 12000 + 12000*0.05*4 = 14400 HP, and a column 1 value of 600
			// becomes 600 + 600*0.2*4 = 1080.
			if( mode == 0 ) temp = CarStat[num][mode]+CarStat[num][mode]*0.05f*(gMain.pMap.myitem.Level[kind][num]+plus);
			else temp = CarStat[num][mode]+CarStat[num][mode]*0.2f*(gMain.pMap.myitem.Level[kind][num]+plus);			
			break;
		}
		
		// An unmatched kind falls through with temp still 0.
		return temp;
	}
	
	/**
	 * Length of StageEffectX/StageEffectY, which fog (indices 0-2) and rain (indices 0-6) share.
	 */
	static final int START_LENGTH = 20;
	/**
	 * Same value as the literal 180 that MobDie loads into combodelay and that DrawUI divides by
	 * to size the combo timer bar.
	 */
	static final int COMBO_DELAY = 180;
	/**
	 * Same value as the 40-slot mob and mobact arrays.
	 */
	static final int MAX_MOB_COUNT = 40;
	/**
	 * Rows are indexed by ch.bodynum. Column 0 is the HP bonus that StatSet adds to a base of 70,
	 * scaled by GetItemStat.
	 */
	static final int[][] BodyStat = {
		{60,0,2000},
		{95,1,5000},
		{130,2,10000},
		{170,3,25000},
		{210,5,50000},
		{250,7,150000},
		{310,9,300000},
		{370,11,600000},
		{430,13,1000000},
		{490,15,1800000},
		{550,16,3000000},
		{620,17,5000000},
	};
	/**
	 * Rows are indexed by ch.headnum. StatSet adds column 0 to a base critical chance of 3 and
	 * column 1 to the movement-speed formula.
	 */
	static final float[][] HeadStat = {
		{2,0.24f,0,2000},
		{3,0.28f,1,5000},
		{4,0.32f,2,10000},
		{5,0.36f,4,25000},
		{6,0.40f,6,50000},
		{7,0.44f,8,150000},
		{8,0.46f,10,300000},
		{9,0.50f,12,600000},
		{10,0.54f,14,1000000},
		{11,0.58f,15,1800000},
		{12,0.62f,16,3000000},
		{13,0.66f,17,5000000},
	};
	/**
	 * Beyond the labels on the right: column 1 becomes ch.FireDelay (tenths of missdelay), column
	 * 2 ch.FireSpeed, column 3 both the knockback a hit gives and the recoil count, column 4 goes
	 * into the move-speed formula, and column 8 is the effect sound played on each shot. Rows 14
	 * to 17 are the guns that InsertMissile turns into missile kinds 1 to 4.
	 */
	static final float[][] GunData = {//0데미지 1공속 2반동 3범위 4미사진속 5몬스터넉백 6가격 7무기모션 8무기타입
		{66,1.2f,15,4,0.02f,0,8000,0,9},
		{46,1.3f,20,3,-0.1f,0,8000,3,11},
		{200,3.5f,25,6,-0.28f,3,25000,5,10},
		{400,2.1f,20,4,-0.22f,3,25000,3,11},
		{780,2.9f,25,5,-0.32f,6,150000,6,12},
		{1720,1.2f,22,7,-0.2f,6,150000,0,11},
		{1800,2.8f,25,7,-0.38f,9,400000,5,10},
		{2480,1.3f,22,5,-0.29f,9,400000,4,11},
		{3800,0.5f,20,1,-0.28f,12,1800000,2,11},
		{14400,2.7f,12,14,-0.4f,12,1800000,7,13},
		{9000,0.4f,25,3,-0.35f,15,3000000,3,9},
		{5900,2.7f,22,4,-0.42f,15,3000000,6,12},
		{13500,0.4f,30,5,-0.42f,17,6000000,4,11},
		{42000,2.4f,14,18,-0.5f,17,6000000,7,13},
		{300,0.8f,20,2,0,0,1000000,8,15},
		{400,0,12,0,0,0,1000000,9,16},
		{500,0.1f,24,0,0,0,1000000,10,14},
		{800,1.8f,0,8,0,0,1000000,11,25},
		{8680,1.0f,25,6,-0.25f,14,7000000,2,11},
		{4400,2.2f,23,3,-0.15f,14,7000000,6,9},
		{12200,0.4f,25,3,-0.3f,15,12000000,3,9},
		{6300,2.8f,22,4,-0.35f,15,12000000,6,12},
		{16500,0.5f,30,5,-0.35f,16,20000000,4,11},
		{50000,2.6f,14,18,-0.6f,16,20000000,7,13},
	};
	
	/**
	 * Rows are indexed by car number. Column 0 is car HP (SetCar, through GetItemStat mode 0) and
	 * column 1 is the ram damage dealt to mobs (StatSet, mode 1).
	 */
	static final int[][] CarStat = {
		{12000,600,0,30000},
		{14000,7000,4,200000},
		{16000,20000,8,700000},
		{18000,36000,12,1700000},
		{20000,60000,0,4000000},
	};
	/**
	 * Values of ch.mode. CH_CAR_COLLISON and CH_CAR_COLLISON_BOOM are also the mode numbers passed
	 * to SetCarCollison, where mode 2 stands for steady road wear and never changes ch.mode.
	 */
	static final int CH_NORMAL = 0;
	static final int CH_CHANGE_CAR = 1;
	static final int CH_CAR_DAMAGE = 2;
	static final int CH_CAR_COLLISON = 3;
	static final int CH_CAR_COLLISON_BOOM = 4;
	static final int CH_DIE = 5;
	
	/**
	 * PLAY_CAR_BOOM is the wreck sequence; InCarMode still reports the car for its first 40
	 * frames.
	 */
	static final int PLAY_NORMAL = 0;
	static final int PLAY_CAR = 1;
	static final int PLAY_CAR_BOOM = 2;
		
	/**
	 * PS_PAUSE is left through DrawPause's closing slide, which restores PlayStateLast.
	 */
	static final int PS_START = 0;
	static final int PS_PLAY = 1;
	static final int PS_RETRY = 2;
	static final int PS_PAUSE = 3;
		
	/**
	 * Mob state values; most code tests the raw numbers. State 5 is the attack action that MobFire
	 * enters, and kind 14 also uses it for its charge.
	 */
	static final int MOB_WALK = 0;
	static final int MOB_RUN = 1;
	static final int MOB_ICE = 2;
	static final int MOB_DIE = 3;
	static final int MOB_BOOM = 4;	
	static final int MOB_FIRE = 5;	
	
	/**
	 * scy is clamped in DrawUI to 800-HEIGHT, which matches this 800-unit world height.
	 */
	static final int MAXSCROLL = 800;
	
	/**
	 * Values for stageinfo.BackEffect, read from the stage file; they pick the weather layer drawn
	 * in PlayGameLoop.
	 */
	static final int BG_EFF_NONE = 0;
	static final int BG_EFF_RAIN = 1;
	static final int BG_EFF_WATER = 2;
	static final int BG_EFF_FOG = 3;
			
	static final int MOVEMAX = 700;

	GameMain gMain;
	ImageProcess im;
	CommonUtil util;
	FontManager fm;
	int WIDTH,HEIGHT;
	
	/**
	 * PlayStateLast saves the state from before a pause, so STATE_PAUSE_OUT can return to it.
	 */
	int PlayState, PlayStateLast, PlayMode, PlayFrame;	
	int RetryTarget = 0;							//0 = 마을로, 1 = 재도전
			
	ItemController item;	
	ChData ch;
	BackgroundController bg;
	ActionController ActRun,ActDie;
	ActionController CarRun,CarCollision,CarDie;
	ActionController ActRetry;
	
	Rect[][] keypad = new Rect[2][2]; // (0:이동 / 1:발사) : (0:키패드 / 1:터치좌표)
	
	/**
	 * CheckMissile sets this. While it is false and no recoil remains, DrawCh swings the aim back
	 * toward 90 degrees, which is the rest aim pointing right.
	 */
	boolean NowFire;
	int LastFireAngle,NowFireHeadAngle;
	
	int bonusmobcount;			// 현재 나와있는 보너스 Mob의 수
	
	/**
	 * Vertical camera offset, subtracted from every world y when drawing and kept in [0,
	 * 800-HEIGHT].
	 */
	float scy;//스크롤
	/**
	 * Number of valid rows that GetTotalLayer wrote into TotalLayer this frame.
	 */
	int LayerCount;
	/**
	 * Pop scale for the combo digits. A kill sets it to 2 and DrawUI shrinks it by 0.1 per frame
	 * back to 1.
	 */
	float comboScale;
	/**
	 * Rain and fog keep positions here; StageEffectY[5] and StageEffectY[6] hold rain-filter image
	 * numbers rather than positions.
	 */
	float[] StageEffectX = new float[START_LENGTH];
	float[] StageEffectY = new float[START_LENGTH];
	
	StageInfo stageinfo;
	
	ImgStack[] MobImage = new ImgStack[50];//몬스터 이미지스택	// 몹 이미지
	ImgStack HeadImage,BodyImage;//캐릭터 이미지스택
	ImgStack[] GunImage = new ImgStack[2];//무기 이미지스택	
	ImgStack CarImage;//차스택
	ImgStack Pad;
	ImgStack RocketBoomEffect,AirBoomEffect,Mon4Effect,Mon5Effect,EffectEtc;//무기 공격 이펙트
	ImgStack EndLine;
	ImgStack StageEffect;//스테이지 이펙트
	ImgStack PauseImg;
	ImgStack[] DrumTong = new ImgStack[5];
	
	/**
	 * Stays 0 while the opening wipe plays, counts 1 to 20 afterwards, drops the drums at 20 and
	 * parks at 21.
	 */
	int StartAnimation;
	boolean CarEffectSnd;		// 차가 스트라이크 때, 차량 켜지는 소리가 날것인가
	int CarEffectSndID;			// 차량 켜지는 소리와 보통 소리를 동시에 재생하지 못한다. 그래서 기록해둠
	
	/**
	 * Length of the MissionClearNum queue that DrawMissionClear shows one banner at a time.
	 */
	int MissionClearCount;
	int MissionClearDelay;
	/**
	 * Rain state: StageMoveGap holds the rotated sheet offsets, StageDelay[0] counts down to
	 * lightning, StageDelay[1] counts extra flashes, and StageDelay[3] drives the filter pulse.
	 */
	float[] StageMoveGap = new float[10];
	int[] StageDelay = new int[10];
	int[] MissionClearNum = new int[4];
	/**
	 * 0 to 179 while the new-record badge animates; it ends at -10 rather than -1, so MobDie,
	 * which only restarts it from -1, does not replay it in the same stage.
	 */
	int NewRecordAni; // -1이면 없음
	boolean ThiefKill;
	int ThiefKillAni;
	boolean NextThief;			// 다음에 도둑 Mob을 내보내야 하나	
	boolean ContinueBuyPage;
	
	/**
	 * Cycles 0 to 9 while dying. Blood spurts and the layer list is rebuilt only on 0.
	 */
	int DieFrame;
	/**
	 * The five opening letters: StartImageState is each letter's phase, StartImageXY its position,
	 * and StartImageAngle its spin, flight direction and spin step.
	 */
	boolean DrawStartImage;
	int[] StartImageState = new int[5];
	float[][] StartImageXY = new float[5][2];
	int[][] StartImageAngle = new int[5][3];
	/**
	 * StartUI[n][0] >= 0 means HUD panel n is visible; StartUI[n][1] is its slide offset, which
	 * counts toward its resting value.
	 */
	int[][] StartUI = new int[3][2];
	int PauseState;
	int PauseFrame;
	int PauseCapNum;
	float PauseMovePower;
	float[] PauseY = new float[2];
	
	//-----------몹관련 buffer------------------
	MobMissile[] mobmis = new MobMissile[100];	// 몹 미사일
	MissileData[] misdat = new MissileData[200];
	MissileSmokeData[] missmokedat = new MissileSmokeData[100];
	ShotEffectData[] shoteffdat = new ShotEffectData[100];
	MobData[] mob = new MobData[40];		// 몹
	ActionController[] mobact = new ActionController[40];	// 몹 액션
	MobBld[] mb = new MobBld[200];
	/**
	 * Each row is [0] kind (0 player, 1 mob, 2 item, 3 mob missile), [1] index, [2] sub-index
	 * (item slot) and [3] the y used for sorting. The total count of all objects must stay within
	 * 100 rows.
	 */
	int[][] TotalLayer = new int[100][4];
	
	LensBlood[] lensblood = new LensBlood[10];//내렌즈피
	/**
	 * A blood splash on the screen glass. delay starts at 20 so it is drawn at once; it fades
	 * after 100 and is removed at 205.
	 */
	class LensBlood {
		int delay,imgnum,x,y,angle;
		float scale;
	}
	
	/**
	 * Mode also picks the image (Pad image mode+73) for modes 0, 1 and 3 to 7; mode 10 is a rocket
	 * blast and mode 11 a bomber blast.
	 */
	class ShotEffectData {
		int x,y,frame;
		int mode;	// 0,1:弾跳ね返る  2:火花  3:壁に弾着(壁破壊可能武器)  4:壁に弾着(小)  5:壁に弾着(大)
				//	6,7：衝撃ワード
		float size;
	}
		
	/**
	 * Live entries in mob; the spawn top-up and every per-mob loop stop here.
	 */
	int mobcount;				// 현재 나와있는 Mob의 수		// 총 등장한 몹 숫자(정렬용)
	int shoteffcount;
	int mbcount;
	int miscount;
	int missmokecount;	
	int lensbloodcount;
	/**
	 * SetupCount is the next loading step SetupExt will run.
	 */
	int StageMaxMob,SetupCount;
	boolean Setuping;
		
	/**
	 * Three countdowns for ambient groans. The first to expire plays a sound and pushes the other
	 * two back.
	 */
	int[] ZombieSnd = new int[3];
	boolean ThisStageBossCheck;	// 이번 스테이지에선 현재 보스가 이미 나왔었나
	int ThisStageBossFind;		// 원활한 보스 등장을 위해 현재 이 변수가 1이상 이면 Mob 등장 중단
	boolean LaserPlay;
	long LaserLastTime, CarLastTime;
	int LaserNum;
	int[] LaserEffNum = new int[5];
		
	ImgStack ItemImg1 = new ImgStack();
	
	int[] imsiGunNum = new int[2];			// 튜토리얼 동안 원래 총 번호를 보관
	float[] insertMobXY = new float[2];		// 다음 Mob이 등장할 위치 (-9999 이하면 지정 없음)
	
	int mbeffcheck = 0;
	/**
	 * Fixed-size buffers that LoadActionBuffer fills from two raw resources.
	 */
	byte[] ActionBuffer0 = new byte[508*1024];
	byte[] ActionBuffer1 = new byte[583*1024];
	/**
	 * Slide offset of the airstrike button: 0 is fully shown and 140 hidden. A touch only calls a
	 * strike at 0.
	 */
	int AirplaneCallFrame;
	int[] AirplaneMissileDelay = new int[3];
	float[] AirplaneX = new float[3],AirplaneY = new float[3],AirplaneSpeed = new float[3];
		
	int BestKill;//가장높은 킬도아닌 그 당시 저장된킬
	int ThisKillMob;//죽은 좀비수 // 이판에서 잡은 몹
	boolean AirplaneDraw;
	int TutorialNum;//0 스테이지이펙트 1 버튼1 2 버튼2
	int TutorialDelay;
	boolean isTutorial;
	boolean ThisStageInCar;		// 이 스테이지에서 원래 차를 타고 시작했었나
	int vWidth,vHeight;
	/**
	 * Indexed [car][level][slot], giving the image numbers of the bumper parts added at each
	 * level, with -1 padding after the valid slots. SetCar shows the rows below CarMaxLevel. When
	 * SetCarCollison lowers carlevel, InsertMobBlood mode 5 throws off the row at the new level,
	 * which is the highest row still shown.
	 */
	int[][][] CarBumper = {//7,8 -> 범퍼 (이미지 번호)
		{{7,8,9,10,-1},{11,12,13,14,15},{16,17,-1,-1,-1},{-1,-1,-1,-1,-1},{-1,-1,-1,-1,-1}},
		{{12,-1,-1,-1,-1},{10,11,-1,-1,-1},{8,9,-1,-1,-1},{7,-1,-1,-1,-1},{-1,-1,-1,-1,-1}},
		{{19,20,21,22,-1},{17,18,-1,-1,-1},{10,11,12,-1,-1},{13,14,15,16,-1},{7,8,9,-1,-1}},
		{{7,8,-1,-1,-1},{13,14,-1,-1,-1},{9,10,11,12,-1},{15,16,17,-1,-1},{-1,-1,-1,-1,-1}},
		{{7,8,9,-1,-1},{10,11,-1,-1,-1},{12,13,14,15,-1},{16,17,18,-1,-1},{-1,-1,-1,-1,-1}},
	};//-1을 기준으로 하면됨
	
	int mobmiscount;
	/**
	 * Maps a gun index to its image set. The set picks the gunNN resource, and the set plus 33 is
	 * the gun icon in EndLine.
	 */
	int[] GunImageNum = new int[]{0,7,5,8,16,3,6,11,9,18,13,17,15,19,20,21,22,23,15,19,20,21,22,23};
	/**
	 * Starting bumper level of each car. It also divides car HP into the thresholds SetCarCollison
	 * uses to drop levels.
	 */
	int[] CarMaxLevel = new int[]{3,4,5,4,4};
	/**
	 * Letter offsets inside the centred 677x232 start logo, and base flight angles 72 degrees
	 * apart that NewStageSet shuffles among the letters.
	 */
	int[] StartImageXGap = new int[]{0,136,226,369,489};
	int[] StartImageYGap = new int[]{0,28,18,24,45};
	int[] StartImageRand = new int[]{0,72,144,216,288};
	int StageEffectAngle;
	float[] FireBatScale = new float[]{0.7f,1.0f,1.2f,1.6f,2.2f,3.0f,4.0f};
	float[] FireBatLen = new float[]{20,30,35,50,60,80,0};
	/**
	 * HP of the thief mob (kind 21) by map page; InsertMob reads it instead of the default table.
	 */
	int[] BonusMobHP = new int[]{1700,8000,24000,80000,140000,270000,550000};
	
	/**
	 * Stage data that LoadStageData reads from the map resource.
	 */
	class StageInfo {
		int MaxMob,Length,TotalLength;
		int[] mobnum = new int[10];//스테이지에 소환되는 총 몹수 (색구분)
		int mobcount;//현재 가능한 몹수 (색구분)
		int mobdelay;//소환딜레이 
		int nowpnum;//지금구간 패턴수
		/**
		 * finish[0] is the distance scrolled so far and finish[1] the stage length; the stage ends
		 * when they meet.
		 */
		float[] finish = new float[2];//y좌표 그리고 맨왼끝
		int BackNum,BackEffect,PatternCount;
		/**
		 * Up to 30 spawn patterns, cycled in order by InsertMob.
		 */
		PatternData[] pdat = new PatternData[30];
		
		public StageInfo()	{
			for( int i = 0 ; i < 30 ; i ++ )  pdat[i] = new PatternData();
		}		
	}
	
	/**
	 * Mob projectile. Its state doubles as its flight type; the original launch kind is the one
	 * passed to InsertMobMissile.
	 */
	class MobMissile {
		int state;		//0:発射直後, 1:落下型, 2:放物線型, 3:爆発終了, 10:直進型, 11:消去
		int frame,imgnum,imgkind,miskind;
		float x,y,shadowx,shadowy,shadowangle,speed,shadowmovepower;
		float angle;
		//[0]:移動した距離, [1]:総距離
		float[] len = new float[2];
		
		/**
		 * Copies by value so DeleteMobMissile can compact the pool. len is copied element by
		 * element, so each slot keeps its own array.
		 */
		public void Get( MobMissile mm ) {
			this.state = mm.state;
			this.x = mm.x;
			this.y = mm.y;
			this.shadowx = mm.shadowx;
			this.shadowy = mm.shadowy;
			this.shadowangle = mm.shadowangle;
			this.shadowmovepower = mm.shadowmovepower;
			this.frame = mm.frame;
			this.imgnum = mm.imgnum;
			this.imgkind = mm.imgkind;
			this.miskind = mm.miskind;
			this.speed = mm.speed;
			this.angle = mm.angle;			
			for( int i = 0 ; i < 2 ; i ++ )	this.len[i] = mm.len[i];
		}
	}
	/**
	 * Smoke puff left behind an explosive shot, drawn from image 18 of the gun stack that fired
	 * it.
	 */
	class MissileSmokeData {
		float x,y,size;
		int gunnum;
		
		public void Get(MissileSmokeData msd) {
			x = msd.x;
			y = msd.y;
			size = msd.size;
			gunnum = msd.gunnum;
		}
	}

	/**
	 * modat holds the pattern's mob kinds expanded and shuffled; mocount is how many are valid,
	 * and monum the next one InsertMob hands out.
	 */
	class PatternData {
		int count, delay, mocount, monum;
		int modat[];

		public PatternData() {
			modat = new int[200];
		}
	}

	/**
	 * Recomputes derived stats from the equipped head, body, gun and car. InGame false also
	 * refills HP to the new maximum; during play the maximum is left alone.
	 */
	public void StatSet(boolean InGame) {
		// Outside a stage, HP is 70 plus armour plus PlusHp. Body 0 at level 0 gives 70 + 60 =
		// 130.
		if (!InGame)// 게임중엔 최대치를 유지한다.
			ch.hp[0] = ch.hp[1] = (int) (70 + GetItemStat(1,
					ch.bodynum, 0, 0) + ch.PlusHp);// 갑옷
		// hp[2] is the fading hit ghost DrawUI paints over the HP bar; clearing it removes any
		// leftover flash.
		ch.hp[2] = 0;

		// Critical chance in percent; DrawMissile rolls rand(10000) < cri*100. Helmet 0 at level 0
		// gives 3 + 2 = 5.
		ch.cri = 3 + GetItemStat(0, ch.headnum, 0, 0);
		// Helmet 0 (0.24) with gun 0 (0.02) gives 0.056 + 0.07*0.26 = 0.0742 pixels of movement
		// per unit of stick power; heavier guns have negative column 4 values and slow the player.
		ch.movespeed = (float) (0.056 + 0.07 * (GetItemStat(0,
				ch.headnum, 1, 0) + GunData[ch.gunnum][4]));
		ch.damage = (int) (GetItemStat(2, ch.gunnum, 0, 0) + ch.PlusDmg);
		ch.carnum = ch.mycar;
		// A negative mycar is clamped to car 0 so CarStat is never indexed with a negative row.
		if (ch.carnum < 0)
			ch.carnum = 0;
		ch.cardamage = (int) GetItemStat(3, ch.carnum, 1, 0);
	}

	/**
	 * Runs one loading step per frame, chosen by SetupCount from 0 to 13, behind a title card that
	 * fades over the first twelve steps. Step order matters: step 7 loads the stage file
	 * (BackEffect, mob list) before step 9 loads mob images and step 10 loads weather images, and
	 * step 5 loads PauseImg before step 13 binds ActRetry frames to it. Step 13 clears Setuping,
	 * so the next PlayGameLoop frame starts play.
	 */
	public void SetupExt() {
		im.DrawImgSScale(gMain.SwitchEffectImg, 2, -5, -5, 10.5f);
		// fade out over the setup steps
		float alp = 1 - 0.083333336f * SetupCount;
		im.glColor4f(alp, alp, alp, alp);
		fm.SetFontColor(255, 255, 255);
		fm.SetFontSize(100);
		String ment;
		// A negative TipNum shows the tutorial card; otherwise the day number and a tip from
		// PlayMap.GameTip are shown.
		if (gMain.pMap.TipNum < 0)
			ment = "D-DAY 1";
		else
			ment = "DAY-" + (gMain.pMap.ChoiceStage + 1);
		fm.DrawStr(ment, WIDTH / 2, HEIGHT / 2 - 105, 20);
		fm.SetFontSize(40);
		if (gMain.pMap.TipNum < 0) {
			switch (gMain.Option[5]) {
			case GameMain.KOR:
				fm.DrawStrWid("\ud29c\ud1a0\ub9ac\uc5bc", WIDTH / 2,
						HEIGHT / 2 + 90, 800, 20);
				break;
			case GameMain.ENG:
				fm.DrawStrWid("Tutorial", WIDTH / 2, HEIGHT / 2 + 90, 800, 20);
				break;
			case GameMain.CHS:
				fm.DrawStrWid("\u6559\u7a0b\u3002", WIDTH / 2,
						HEIGHT / 2 + 90, 800, 20);
				break;
			case GameMain.CHT:
				fm.DrawStrWid("\u6559\u7a0b\u3002", WIDTH / 2,
						HEIGHT / 2 + 90, 800, 20);
				break;
			case GameMain.JPN:
				fm.DrawStrWid("\u30c1\u30e5\u30fc\u30c8\u30ea\u30a2\u30eb",
						WIDTH / 2, HEIGHT / 2 + 90, 800, 20);
				break;
			}
		} else
			fm.DrawStrWid(PlayMap.GameTip[gMain.Option[5]][gMain.pMap.TipNum],
					WIDTH / 2, HEIGHT / 2 + 90, 800, 20);
		im.glColor4f(1, 1, 1, 1);

		switch (SetupCount) {
		case 0:
			// Places the move pad 20 px from the bottom-left corner and the fire pad 20 px from
			// the bottom-right. As in the other Rect uses here, right and bottom hold width and
			// height rather than edges.
			im.LoadImgStack(Pad, R.raw.pad);
			keypad[0][0].left = 20;
			keypad[0][0].top = HEIGHT - Pad.si[0].hei - 20;
			keypad[0][0].right = Pad.si[0].wid;
			keypad[0][0].bottom = Pad.si[0].hei;
			// The stick centre is the middle of the pad box; its knob offset in right/bottom
			// starts at zero.
			keypad[0][1].left = keypad[0][0].left + (keypad[0][0].right / 2);
			keypad[0][1].top = keypad[0][0].top + (keypad[0][0].bottom / 2);
			keypad[0][1].right = keypad[0][1].bottom = 0;

			keypad[1][0].left = WIDTH - Pad.si[0].wid - 20;
			keypad[1][0].top = HEIGHT - Pad.si[0].hei - 20;
			keypad[1][0].right = Pad.si[0].wid;
			keypad[1][0].bottom = Pad.si[0].hei;
			keypad[1][1].left = keypad[1][0].left + (keypad[1][0].right / 2);
			keypad[1][1].top = keypad[1][0].top + (keypad[1][0].bottom / 2);
			keypad[1][1].right = keypad[1][1].bottom = 0;
			break;
		case 1:
			im.LoadImgStack(EffectEtc, R.raw.ef_etc);
			break;
		case 2:
			im.LoadImgStack(DrumTong[0], R.raw.drum);
			im.LoadImgStack(DrumTong[1], R.raw.ef_boom01);
			break;
		case 3:
			im.LoadImgStackPlusGray(EndLine, R.raw.end);
			break;
		case 4:
			im.LoadImgStack(DrumTong[2], R.raw.ef_boom02);
			im.LoadImgStack(DrumTong[3], R.raw.ef_boom03);
			im.LoadImgStack(DrumTong[4], R.raw.drum_ef);
			break;
		case 5:
			im.LoadImgStack(PauseImg, R.raw.pause);
			break;
		case 6:
			im.LoadImgStack(RocketBoomEffect, R.raw.ef_rocket);
			im.LoadImgStack(AirBoomEffect, R.raw.ef_bomb);
			break;
		case 7:
			// In the tutorial no stage file is read and no mobs exist.
			if (!isTutorial)
				LoadStageData();
			else
				mobcount = 0;
			break;
		case 8:
			LoadChAction();
			break;
		case 9:
			MobSet();
			break;
		case 10:
			// Each branch advances SetupCount itself and returns, which moves on one step just as
			// the shared increment would.
			switch (stageinfo.BackEffect) {
			case BG_EFF_RAIN:
				im.LoadImgStack(StageEffect, R.raw.stage00se);
				SetupCount++;
				return;
			case BG_EFF_FOG:
				im.LoadImgStack(StageEffect, R.raw.stage01se);
				SetupCount++;
				return;
			default:
				SetupCount++;
				return;
			}
		case 11:
			item.Setup(this, 0);
			im.LoadImgStackPlusGray(ItemImg1, R.raw.equip_item1);
			break;
		case 12:
			bg.SetBack(this, stageinfo.BackNum);
			break;
		case 13:
			NewStageSet();
			if (stageinfo.BackEffect == BG_EFF_RAIN)
				SetStageRainEffect();
			else if (stageinfo.BackEffect == BG_EFF_FOG)
				SetStageFogEffect();
			// The retry screen action; frames 0 and 1 are tied to pause images 18 and 17.
			ActRetry.LoadAction(0, 106, this, 1);
			ActRetry.SetFrameImage(1, PauseImg, 17);
			ActRetry.SetFrameImage(0, PauseImg, 18);

			MissionClearDelay = 0;
			MissionClearCount = 0;
			Setuping = false;
			// While the app is paused, the background track is only loaded and remembered in
			// LastBackNum instead of played.
			if (!gMain.ispaused)
				gMain.PlayBackSnd(util.rand(3) + 2);
			else {
				gMain.LastBackNum = util.rand(3) + 2;
				gMain.LoadSnd(true, gMain.LastBackNum, 1, gMain.LastBackNum);
			}
			// BestKill starts as this stage's saved record so MobDie can tell when it is beaten;
			// the tutorial instead fills the power gauge maximum.
			if (!isTutorial)
				BestKill = ch.ClearMaxKill[gMain.pMap.ChoiceStage];// 이전 기록 불러옴
			else
				ch.PowerModeGage[1] = 100;
			NewRecordAni = -1;
			ThisStageInCar = false;
			// LaserNum -1 means no looping beam sound is active; DrawCh starts one and
			// PlayGameLoop stops it.
			LaserNum = -1;
			for (int i = 0; i < 5; i++)
				LaserEffNum[i] = -1;
			break;
		}
		SetupCount++;
	}

	/**
	 * Prepares a new stage run: it rebinds the helpers from GameMain and resets the setup counter,
	 * so the following PlayGameLoop frames run SetupExt from step 0.
	 */
	public void Setup(GameMain g) {
		gMain = g;
		im = gMain.im;
		util = gMain.util;
		fm = gMain.fm;
		WIDTH = gMain.WIDTH;
		HEIGHT = gMain.HEIGHT;
		vWidth = (int) gMain.vWidth;
		vHeight = (int) gMain.vHeight;

		SetupCount = 0;
		Setuping = true;

		PlayMode = PLAY_NORMAL;
		ch.AutoTarget = false;

		// Random starting delays up to 500 frames, so groans do not begin together.
		ZombieSnd[0] = util.rand(500);
		ZombieSnd[1] = util.rand(500);
		ZombieSnd[2] = util.rand(500);

		ThisStageBossCheck = false;
		ThisStageBossFind = 0;
	}

	/**
	 * Fills each action buffer with one read call from its raw resource; an IOException is printed
	 * and the buffers keep whatever they held.
	 */
	public void LoadActionBuffer() {
		try {
			InputStream is = gMain.mContext.getResources().openRawResource(
					R.raw.actiondat0);
			is.read(ActionBuffer0);
			is.close();

			is = gMain.mContext.getResources().openRawResource(
					R.raw.actiondat1);
			is.read(ActionBuffer1);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets the player, counters and pools for a fresh run and shuffles the opening letters. The
	 * tutorial then starts directly in play; a normal stage starts in the car for the opening.
	 */
	public void NewStageSet() {
		int i, RanDat[] = new int[8];
		// A framecount of 0 marks every action slot as free for GetEmptyActNum.
		for (i = 0; i < 40; i++)
			mobact[i].framecount = 0;

		ch.x = 0;
		ch.y = HEIGHT / 2 + 90;
		ch.missdelay = 0;
		ch.fireeffect = false;
		for (i = 0; i < 3; i++)
			ch.PowerModeGage[i] = 0;
		// Power gauge maximum is 150 plus 40 per car index, so car 2 gives 230.
		ch.PowerModeGage[1] = 150 + (40 * ch.mycar);
		ch.effectcount = 0;
		ch.mode = CH_NORMAL;
		stageinfo.finish[0] = 0;
		ch.golddisplay = ch.gold;
		ch.gold_get_thisstage = 0;
		ch.gold_rank_bonus = 0;

		// Resetting the counts empties the pools without freeing the preallocated objects.
		miscount = missmokecount = shoteffcount = mbcount = lensbloodcount = 0;
		ch.FireBandong = 0;
		ch.NowKill = 0;
		gMain.CheckNowKill();
		ch.NowRank = 0;
		ch.RankChangeFrame = 0;
		// The kill target shown on the HUD starts at the first rank threshold.
		ch.DisplayKill = ch.RankData[0];
		ch.ClearMission = false;
		ch.nodamage = 0;
		scy = 0;
		PlayState = PS_START;
		StartAnimation = 0;

		DrawStartImage = false;
		for (i = 0; i < 5; i++)
			StartImageState[i] = -1;

		StartImageState[0] = 0;

		// Ten random swaps over the identity order 0..4. RanDat[6] = (a + 1 + rand(4)) % 5 is
		// never equal to a: with a=3 and rand 1 it gives (3+1+1)%5 = 0.
		for (i = 0; i < 5; i++) {
			RanDat[i] = i;
		}
		for (i = 0; i < 10; i++) {
			RanDat[5] = util.rand(5);
			RanDat[6] = (RanDat[5] + 1 + util.rand(4)) % 5;

			RanDat[7] = RanDat[RanDat[5]];
			RanDat[RanDat[5]] = RanDat[RanDat[6]];
			RanDat[RanDat[6]] = RanDat[7];
		}

		for (i = 0; i < 5; i++) {
			// Each letter sits at its gap inside a 677x232 block centred on screen.
			StartImageXY[i][0] = (WIDTH - 677) / 2 + StartImageXGap[i];
			StartImageXY[i][1] = (HEIGHT - 232) / 2 + StartImageYGap[i];
			StartImageAngle[i][0] = 0;
			// Flight direction is the shuffled base angle plus or minus 20, wrapped into [0,360).
			// For example, base 0 with rand 5 gives -15, which becomes 345.
			StartImageAngle[i][1] = StartImageRand[RanDat[i]] - 20
					+ util.rand(41);

			if (StartImageAngle[i][1] < 0)
				StartImageAngle[i][1] += 360;
			else if (StartImageAngle[i][1] >= 360)
				StartImageAngle[i][1] -= 360;

			// Spin step is either -30 or +30 degrees per frame.
			StartImageAngle[i][2] = util.rand(2) * 60 - 30;
		}

		// The tutorial skips the opening: the player starts in play at centre with half HP, and
		// the finish line is set at 1000.
		if (isTutorial) {// 튜토리얼 초기값
			ch.x = WIDTH / 2;
			ch.y = HEIGHT / 2 + 120;
			ch.missdelay = 0;
			ch.fireeffect = false;
			PlayState = PS_PLAY;
			stageinfo.finish[0] = 0;
			stageinfo.finish[1] = 1000;

			BestKill = 0;// 킬 기록 초기화
			TutorialNum = 0;
			TutorialDelay = 0;

			ch.hp[0] /= 2;
		} else {
			// SetCar drops the car from 600 px above the player; PlayMode becomes PLAY_CAR for the
			// opening drive.
			SetCar();
			PlayMode = PLAY_CAR;
			PlayState = PS_START;
			// HUD panels stay hidden until DrawStartEffect ends and slides the first one in.
			StartUI[0][0] = StartUI[1][0] = StartUI[2][0] = -1;
		}
		PlayFrame = 0;
		ch.changegunframe = 0;
		ch.nowgun = 0;

		ch.EndLineXY[0] = 0;
		ch.DrawRevival = 0;
		AirplaneCallFrame = 140;
		AirplaneDraw = false;
		mobmiscount = 0;

		ThiefKill = NextThief = false;
		ThiefKillAni = 0;

		ch.combodelay = 0;
		ch.combocount = 0;
		ch.combochange = 0;

	}

	/**
	 * Parses the binary map resource, reading ints through util.getInt at byte offsets. The layout
	 * is: a header int; then, at 4 + page*4, the offset of the page block; the page block holds a
	 * count followed by stage offsets. A stage record has seven ints, then mobcount mob kinds,
	 * then PatternCount pattern offsets. Each pattern holds count, delay and count pairs of (kind,
	 * repeat).
	 */
	public void LoadStageData() {
		int i, j, pos, pnum, snum, spos, srcran, dstran, changenum;
		int num[] = new int[2];
		pnum = ch.PageNum;
		// Stage index within the page: ChoiceStage minus the first stage number of the page from
		// stage_postcount.
		snum = ch.ChoiceStage
				- gMain.pMap.stage_postcount[gMain.pMap.PageNum][0];
		byte[] loadbuff;
		// Any exception silently ends parsing with whatever fields were already filled.
		try {
			InputStream is = gMain.mContext.getResources().openRawResource(
					R.raw.map);
			int totalsize = is.available();
			loadbuff = new byte[totalsize];
			is.read(loadbuff);
			is.close();

			// The header int is read and not kept.
			util.getInt(loadbuff, 0);

			// The page block begins with its stage count, skipped by the pos += 4 below; the stage
			// offsets follow at 4 bytes each.
			pos = util.getInt(loadbuff, 4 + pnum * 4);
			util.getInt(loadbuff, pos);// 페이지의 스테이지 수
			pos += 4;
			spos = util.getInt(loadbuff, pos + snum * 4);
			stageinfo.MaxMob = util.getInt(loadbuff, spos);
			spos += 4;
			stageinfo.BackNum = util.getInt(loadbuff, spos);
			spos += 4;
			stageinfo.BackEffect = util.getInt(loadbuff, spos);
			spos += 4;
			stageinfo.Length = util.getInt(loadbuff, spos);
			spos += 4;
			stageinfo.TotalLength = util.getInt(loadbuff, spos);
			spos += 4;
			stageinfo.PatternCount = util.getInt(loadbuff, spos);
			spos += 4;
			stageinfo.mobcount = util.getInt(loadbuff, spos);
			spos += 4;

			// Rank thresholds at 120%, 150% and 180% of MaxMob using integer division; MaxMob 50
			// gives 60, 75 and 90 kills.
			ch.RankData[0] = stageinfo.MaxMob + (stageinfo.MaxMob * 2 / 10);
			ch.RankData[1] = stageinfo.MaxMob + (stageinfo.MaxMob * 5 / 10);
			ch.RankData[2] = stageinfo.MaxMob + (stageinfo.MaxMob * 8 / 10);

			stageinfo.finish[1] = stageinfo.TotalLength;

			// pos now walks the mob kind list and then the table of pattern offsets, while spos
			// jumps into each pattern body.
			pos = spos;
			for (i = 0; i < stageinfo.mobcount; i++) {
				stageinfo.mobnum[i] = util.getInt(loadbuff, pos);
				pos += 4;
			}

			for (i = 0; i < stageinfo.PatternCount; i++) {

				spos = util.getInt(loadbuff, pos);// 패턴포지션

				stageinfo.pdat[i].count = util.getInt(loadbuff, spos);
				spos += 4;
				stageinfo.pdat[i].delay = util.getInt(loadbuff, spos);
				spos += 4;

				stageinfo.pdat[i].mocount = 0;

				for (j = 0; j < stageinfo.pdat[i].count; j++) {
					num[0] = util.getInt(loadbuff, spos);
					spos += 4;
					num[1] = util.getInt(loadbuff, spos);
					spos += 4;

					// Expands each (kind, repeat) pair in place: (3,2),(5,1) becomes [3,3,5]. A
					// pattern's total must stay within modat's 200 slots.
					for (int k = 0; k < num[1]; k++) {
						stageinfo.pdat[i].modat[stageinfo.pdat[i].mocount] = num[0];
						stageinfo.pdat[i].mocount++;
					}
				}

				// Mixes the order with mocount random pair swaps, so equal-kind runs are broken up
				// differently each play.
				for (j = 0; j < stageinfo.pdat[i].mocount; j++) {
					srcran = util.rand(stageinfo.pdat[i].mocount);
					dstran = util.rand(stageinfo.pdat[i].mocount);

					if (srcran != dstran) {
						changenum = stageinfo.pdat[i].modat[srcran];
						stageinfo.pdat[i].modat[srcran] = stageinfo.pdat[i].modat[dstran];
						stageinfo.pdat[i].modat[dstran] = changenum;
					}
				}
				stageinfo.pdat[i].monum = 0;

				// Advances to the next entry in the pattern offset table.
				pos += 4;

			}
			loadbuff = null;

			stageinfo.nowpnum = 0;

			// Spawning waits for the first pattern's delay before its first mob.
			stageinfo.mobdelay = stageinfo.pdat[0].delay;

		} catch (Exception e) {
		}
	}

	/**
	 * Releases every image stack and action loaded for the stage. The exits in DrawPause,
	 * DrawPlayRetry and DrawEndEffect call it before gMain.SetMap. It also clears the gray death
	 * filter and stops effect sound 22, which DrawCar plays.
	 */
	public void DeleteGame() {
		// The thief's banner draws PauseImg, deleted below: it ends with the stage.
		ThiefKillAni = 0;
		// The car and character actions are released here; mob actions are released in the loop
		// below, all 40 slots whether in use or not.
		CarRun.DeleteAction();
		CarCollision.DeleteAction();
		CarDie.DeleteAction();
		ActRun.DeleteAction();
		ActDie.DeleteAction();
		ActRetry.DeleteAction();
		bg.DeleteBack();

		for (int i = 0; i < 40; i++)
			mobact[i].DeleteAction();

		im.DeleteImgStack(Pad);
		im.DeleteImgStack(EffectEtc);
		im.DeleteImgStack(EndLine);
		im.DeleteImgStack(CarImage);
		im.DeleteImgStack(HeadImage);
		im.DeleteImgStack(BodyImage);
		im.DeleteImgStack(GunImage[0]);
		im.DeleteImgStack(GunImage[1]);
		im.DeleteImgStack(StageEffect);
		im.DeleteImgStack(PauseImg);
		im.DeleteImgStack(RocketBoomEffect);
		im.DeleteImgStack(AirBoomEffect);
		im.DeleteImgStack(ItemImg1);

		for (int i = 0; i < 5; i++)
			im.DeleteImgStack(DrumTong[i]);
		for (int i = 0; i < 50; i++)
			im.DeleteImgStack(MobImage[i]);
		im.DeleteImgStack(Mon4Effect);
		im.DeleteImgStack(Mon5Effect);

		im.DrawGrayTexture = 0;
		gMain.StopEffectSnd(22);
	}

	/**
	 * Adds one to every mission whose kind matches, but only while its state is still 0. When
	 * nowcount reaches targetcount the mission moves to state 1, sets ClearMission and queues its
	 * index for DrawMissionClear with sound 7. Each mission leaves state 0 only once here, so the
	 * four-slot queue holds each index at most once. The tutorial never counts missions.
	 */
	public void CheckMission(int kind) {
		if (isTutorial)
			return;
		for (int i = 0; i < 4; i++)
			if (ch.mission[i].kind == kind) {
				if (ch.mission[i].state == 0) {
					ch.mission[i].nowcount++;
					if (ch.mission[i].nowcount >= ch.mission[i].targetcount) {
						ch.mission[i].state = 1;
						ch.ClearMission = true;
						MissionClearNum[MissionClearCount] = i;
						MissionClearCount++;
						gMain.PlayEfSnd(7, 1, 1, false);
					}
				}
			}
	}

	
	static final int STATE_PAUSE_OPEN = 0;
	
	static final int STATE_PAUSE	 = 1;
	static final int STATE_PAUSE_OUT = 100;	
	
	/**
	 * Marks missions whose counters already meet their targets, skipping empty slots (kind < 0)
	 * and states above 1. It does nothing if some mission already cleared this stage, and it
	 * queues no banner.
	 */
	public void CheckedMission()
	{
		if(ch.ClearMission == false)
		{
			for(int i=0;i<4;i++)
			{
				if(ch.mission[i].kind >= 0)
				{
					if(ch.mission[i].state <= 1)
					{
						if(ch.mission[i].nowcount >= ch.mission[i].targetcount)
						{
							ch.mission[i].state = 1;
							ch.ClearMission = true;
						}
					}
				}
			}
		}
	}

	final static int STATE_PAUSE_SHOW		= 10;
	final static int STATE_PAUSE_SHOW_WAIT	= 11;
	final static int STATE_PAUSE_HIDE		= 20;
	
	final static int STATE_PAUSE_EXIT	= 30;
	
	/**
	 * Loads the image stack of every mob kind listed for the stage into MobImage at its image set
	 * index, plus the extra effect stacks that image sets 4 and 5 use. Entries that share an image
	 * set simply load the same stack again.
	 */
	public void MobSet()
	{
		int mobnum = 0;
		int mobbyimgnum = 0;
		ImgStack mobimg = null;
		int id = 0;
		
		mobcount = 0;
		bonusmobcount = 0;
		for(int i=0;i<stageinfo.mobcount;i++)
		{
			
			mobnum = stageinfo.mobnum[i]; 
			// The switch maps the image set number to its monNN raw resource; a set above 21 keeps
			// the previous id.
			mobbyimgnum = MobDefaultData.mob_by_image[mobnum];
			
			switch(mobbyimgnum)
			{
			case 0: id = R.raw.mon00; break;
			case 1: id = R.raw.mon01; break;
			case 2: id = R.raw.mon02; break;
			case 3: id = R.raw.mon03; break;
			case 4: id = R.raw.mon04; break;
			case 5: id = R.raw.mon05; break;
			case 6: id = R.raw.mon06; break;
			case 7: id = R.raw.mon07; break;
			case 8: id = R.raw.mon08; break;
			case 9: id = R.raw.mon09; break;
			case 10: id = R.raw.mon10; break;
			case 11: id = R.raw.mon11; break;
			case 12: id = R.raw.mon12; break;
			case 13: id = R.raw.mon13; break;
			case 14: id = R.raw.mon14; break;
			case 15: id = R.raw.mon15; break;
			case 16: id = R.raw.mon16; break;
			case 17: id = R.raw.mon17; break;
			case 18: id = R.raw.mon18; break;
			case 19: id = R.raw.mon19; break;
			case 20: id = R.raw.mon20; break;
			case 21: id = R.raw.mon21; break;
			}
			
			mobimg = MobImage[mobbyimgnum];
			im.LoadImgStackPlusGray(mobimg, id);
			
			// Sets 4 and 5 have separate effect stacks that DrawMob uses for the roll and lunge
			// animations.
			if(mobbyimgnum == 4)
			{
				im.LoadImgStackPlusGray(Mon4Effect, R.raw.ef_mon04);
			}
			else if(mobbyimgnum == 5)
			{
				im.LoadImgStackPlusGray(Mon5Effect, R.raw.ef_mon05);
			}
			else 
			{
				// A stage mob of kind 20 also loads the stack of image set mob_by_image[8], picked
				// by the same monNN switch.
				if(stageinfo.mobnum[i] == 20)
				{
					mobbyimgnum = 8;
					mobnum = MobDefaultData.mob_by_image[mobbyimgnum];
										
					switch(mobnum)
					{
					case 0: id = R.raw.mon00; break;
					case 1: id = R.raw.mon01; break;
					case 2: id = R.raw.mon02; break;
					case 3: id = R.raw.mon03; break;
					case 4: id = R.raw.mon04; break;
					case 5: id = R.raw.mon05; break;
					case 6: id = R.raw.mon06; break;
					case 7: id = R.raw.mon07; break;
					case 8: id = R.raw.mon08; break;
					case 9: id = R.raw.mon09; break;
					case 10: id = R.raw.mon10; break;
					case 11: id = R.raw.mon11; break;
					case 12: id = R.raw.mon12; break;
					case 13: id = R.raw.mon13; break;
					case 14: id = R.raw.mon14; break;
					case 15: id = R.raw.mon15; break;
					case 16: id = R.raw.mon16; break;
					case 17: id = R.raw.mon17; break;
					case 18: id = R.raw.mon18; break;
					case 19: id = R.raw.mon19; break;
					case 20: id = R.raw.mon20; break;
					case 21: id = R.raw.mon21; break;
					}

					im.LoadImgStackPlusGray(MobImage[MobDefaultData.mob_by_image[8]], id);
				}
			}
		}
		
		// Image set 21 is loaded whatever the stage's mob list says.
		im.LoadImgStackPlusGray(MobImage[21], R.raw.mon21);
		
		// Any value at or below -9999 means InsertMob picks its own spawn point.
		insertMobXY[0] = insertMobXY[1] = -10000;
	}
	
	/**
	 * On entering pause it saves the current state, stops the car sound and forgets its id. With
	 * animation the two bars start off-screen (top bar 167 px above, bottom bar below HEIGHT) and
	 * slide in at power 50; without it they snap into place. Calling it again while already paused
	 * only snaps the bars. The tutorial cannot pause.
	 */
	public void SetPause(boolean animation, boolean EffectSndStop)
	{
		// PlayState 3 is the paused play state
		if((PlayState != PS_PAUSE) && (!isTutorial))
		{	
			// STATE_PAUSE_OUT restores this when the bars leave.
			PlayStateLast = PlayState;
			PlayState = PS_PAUSE;
			PauseFrame = 0;
			PauseCapNum = 0;
			if(animation)
			{	
				PauseState = STATE_PAUSE_OPEN;
				PauseY[0] = -167;
				PauseY[1] = HEIGHT;
				PauseMovePower = 50.0f;
			}
			else
			{
				PauseY[0] = 0;
				PauseY[1] = (HEIGHT-167);
				PauseState = STATE_PAUSE;
			}
			
			gMain.StopEffectSnd(22);
			// -1 means no car sound is playing; DrawPause re-arms the sound when play resumes in
			// the car.
			CarEffectSndID = -1;
		}
		else if(PlayState == PS_PAUSE)
		{
			PauseY[0] = 0;
			PauseY[1] = (HEIGHT-167);
		}
	}
	
	/**
	 * Draws the pause panel content: class badge, up to four missions with progress, day number
	 * and promotion bonus.
	 */
	public void DrawPauseClass()
	{
		im.DrawImgS(PauseImg, 12, 29, 105);
		im.DrawImgS(PauseImg, 13, 309, 187);
		im.DrawImgS(gMain.pMap.ClassImg, ch.NowClass, 
				207 - gMain.pMap.ClassImg.si[ch.NowClass].cx, 45-gMain.pMap.ClassImg.si[ch.NowClass].cy);
		
		fm.SetFontSize(26);
		
		// The list stops at the first empty slot (kind < 0), so missions must fill slots from 0.
		for(int i=0;i<4;i++)
		{
			if(ch.mission[i].kind < 0)
			{
				break;
			}

			// State 2 shows a check mark; open missions (state 0) are gray and the others gold.
			if(ch.mission[i].state == 2)
			{
				im.DrawImgS(PauseImg, 15, 226, 242 + i*64);
				im.DrawImgS(PauseImg, 16, 216, 233 + i*64);
			}
			else
			{
				im.DrawImgS(PauseImg, 14, 226, 242 + i*64);
			}
			
			String TempStr = ch.mission[i].ment;
			TempStr += " "; 
			TempStr += ch.mission[i].nowcount;
			TempStr += "/";
			TempStr += ch.mission[i].targetcount;
			
			if(ch.mission[i].state == 0)
			{
				fm.SetFontColor(141, 141, 141);
			}
			else
			{
				fm.SetFontColor(254, 202, 24);
			}

			fm.DrawStr(TempStr, 286, 245+ i*64, 0);
			
		}
		
		fm.SetFontColor(255, 255, 255);
		
		fm.SetFontSize(42);
		String daystr = (ch.ChoiceStage+1) + " DAY";
		fm.DrawStr(daystr, 928, 111, 10);
		
		fm.SetFontColor(255, 186, 0);
		
		fm.SetFontSize(24);
		
		switch(gMain.Option[5])
		{
		case GameMain.KOR: fm.DrawStr("진급 보너스", WIDTH/2, 520, 20); break;
		case GameMain.ENG: fm.DrawStr("Promotion Bonus", WIDTH/2, 520, 20); break;
		case GameMain.CHS: fm.DrawStr("晋升奖励", WIDTH/2, 520, 20); break;
		case GameMain.CHT: fm.DrawStr("晉升獎勵", WIDTH/2, 520, 20); break;
		case GameMain.JPN: fm.DrawStr("ランクアップボーナス", WIDTH/2, 520, 20); break;
		}
		
		// Total width is the digits plus the icon plus a 5 px gap, so the icon and number centre
		// as one group.
		int NumW = im.GetNumWidth(gMain.pMap.MissionBonus, Pad, 28,  2) + gMain.pMap.ClassImg.si[20].wid + 5;
		
		float StartX = (WIDTH-NumW)/2;
		float Yprint = 553;
		
		im.DrawImgS(gMain.pMap.ClassImg, 20, StartX, Yprint);
		
		StartX += gMain.pMap.ClassImg.si[20].wid + 5;
		
		im.DrawNumNoneChangeAlhpa((int)StartX, 560, gMain.pMap.MissionBonus, Pad, 28, 0, 2, 0);
	}
	
	/**
	 * Draws the pause overlay, then advances PauseState by one frame. OPEN slides the bars in and
	 * fades the panel in; 10 grows the give-up warning; 11 holds it; 20 shrinks it; 30 runs the
	 * exit wipe and leaves the stage; 100 slides the bars out and resumes play.
	 */
	public void DrawPause()
	{
		int XPrint = 0;
		int movepower = 48;

		im.DrawImgSScale(PauseImg, 11, 0, 0, 10, 1);
		
		// While opening, the panel fades in at 0.066 per frame and is about opaque when the bars
		// settle near frame 15; OUT fades it the other way.
		if(PauseState == STATE_PAUSE_OPEN)
		{
			float alphaper = (float)(0.066*PauseFrame);
			im.glColor4f(alphaper, alphaper, alphaper, alphaper);
			
			DrawPauseClass();
			im.glColor4f(1, 1, 1, 1);
		}
		else if(PauseState == STATE_PAUSE_OUT)
		{
			float alphaper = (float)(1.0-0.066*PauseFrame);
			im.glColor4f(alphaper, alphaper, alphaper, alphaper);
			
			DrawPauseClass();
			im.glColor4f(1, 1, 1, 1);
		}
		else
		{
			DrawPauseClass();
		}
		
		im.DrawImgS(PauseImg, 0, 0, PauseY[0]);
		
		for(int i=0;i<3;i++)
		{
			// Option icons sit 96 px apart from x=614 and are drawn only while their option is on,
			// except that icon 0 is always drawn when the device cannot vibrate.
			XPrint = 96 * i + 614;
			
			if((i == 0) && (!gMain.CanVib))
			{
				im.DrawImgS(PauseImg, i+1, XPrint, 10 + PauseY[0]);
			}
			else
			{
				if(gMain.Option[i] == 0)
				{
					continue;
				}
				
				im.DrawImgS(PauseImg, i+1, XPrint, 10 + PauseY[0]);
			}
		}
		
		// PauseCapNum (0 to 2) picks which cap images frame the give-up button, following the
		// warning bar's open and close.
		im.DrawImgS(PauseImg, 4, 0, 47 + PauseY[1]);
		
		switch(PauseCapNum)
		{
		case 1: im.DrawImgS(PauseImg, 8, 0, -73 + PauseY[1]); break;
		case 2: im.DrawImgS(PauseImg, 9, -2, -120 + PauseY[1]); break;
		}
		
		if(PauseState == STATE_PAUSE_EXIT)
		{
			im.DrawImgS(PauseImg, 6, 36, 27 + PauseY[1]);	
		}
		else
		{		
			im.DrawImgS(PauseImg, 5, 36, 10 + PauseY[1]);
		}
		
		switch(PauseCapNum)
		{	
		case 0: im.DrawImgS(PauseImg, 7, 25, 0 + PauseY[1]); break;
		}

		switch(PauseState)
		{
		// The power decays to 70% each frame with a floor of 1. The series 50+35+24.5+... sums to
		// about 166.7, just short of the 167 needed, so without the floor the bar would never
		// reach 0. With it the top bar arrives on frame 15: -117, -82, -57.5, ..., -0.63, then
		// 0.37.
		case 0:
			PauseY[0] += PauseMovePower;
			PauseY[1] -= PauseMovePower;
			PauseMovePower *= 0.7f;
				
			if(PauseMovePower < 1.0f)
			{
				PauseMovePower = 1.0f; 
			}
			
			PauseFrame++;
			
			if(PauseY[0] >= 0)
			{
				PauseState = STATE_PAUSE;
				PauseFrame = 0;
			}
			break;
		case STATE_PAUSE:
			break;
		// The warning bar grows from x=88 by 15 px and 0.188 scale per frame; after frame 6 it
		// switches to the steady SHOW_WAIT drawing.
		case 10:
			if(PauseCapNum < 2)
			{
				PauseCapNum++;
			}
			
			im.DrawImgSScale(PauseImg, 10, 88+(PauseFrame*15), 475, 0.188f*PauseFrame, 1);
			
			PauseFrame++;
			
			if(PauseFrame > 6)
			{
				PauseFrame = 0;
				PauseState = STATE_PAUSE_SHOW_WAIT;
			}
			break;
		case STATE_PAUSE_SHOW_WAIT:
			im.DrawImgS(PauseImg, 10, 253, 475);
			
			fm.SetFontSize(28);
			fm.SetFontColor(0, 0, 0);
			
			switch(gMain.Option[5])
			{
			case GameMain.KOR: fm.DrawStrWid("포기를 하게되면 획득한 금화의 -80% 패널티가 적용됩니다.", 570, 530, 400, 20); break;
			case GameMain.ENG: fm.DrawStrWid("If you give up, you will get -80% penalty for earned gold.", 570, 530, 410, 20); break;
			case GameMain.CHS: fm.DrawStrWid("如果放弃，将会损失当前关卡中所获得金币的80%。", 570, 530, 400, 20); break;
			case GameMain.CHT: fm.DrawStrWid("如果放棄，將會損失當前關卡中所獲得金幣的80%。", 570, 530, 400, 20); break;
			case GameMain.JPN: fm.DrawStrWid("放棄すると、獲得ゴールドの80%が失われます。", 570, 530, 400, 20); break;
			}
			break;
		// Mirrors the show step, shrinking by 0.188 per frame. The cap steps back after frame 2,
		// and the panel returns to STATE_PAUSE after frame 5.
		case STATE_PAUSE_HIDE:
			im.DrawImgSScale(PauseImg, 10, 253-(PauseFrame*15), 475, 1.0f-0.188f*PauseFrame, 1);
			
			if(PauseFrame > 2)
			{
				if(PauseCapNum > 0)
				{
					PauseCapNum--;
				}
			}

			PauseFrame++;
			
			if(PauseFrame > 5)
			{
				PauseFrame = 0;
				PauseState = STATE_PAUSE;
			}
			break;
		// A wipe enters from the right at 48 px per frame, with PlayFrame as the counter that
		// CheckPauseTouch zeroed. The processing text appears once the wipe's right edge is within
		// 48 px of the left side; once it passes 0 the stage is torn down and the map opens with
		// ScoreMode 2.
		case STATE_PAUSE_EXIT:	
			im.DrawImgSScale(gMain.SwitchEffectImg, 0, WIDTH - (PlayFrame*movepower), 0, 
					4.2f);
			im.DrawImgSScale(gMain.SwitchEffectImg, 2, 
					WIDTH + gMain.SwitchEffectImg.si[0].wid*4 - (PlayFrame*movepower) - 5, -5, 
					10.5f);
			
			PlayFrame++;
			
			if(WIDTH - (PlayFrame * movepower) + (gMain.SwitchEffectImg.si[0].wid*4) <= movepower)
			{
				fm.SetFontColor(255, 255, 255);
				fm.SetFontSize(32);
				switch(gMain.Option[5])
				{
				case GameMain.KOR: fm.DrawStr("결과 처리중...", WIDTH-40, HEIGHT-60, 10); break;
				case GameMain.ENG: fm.DrawStr("Processing results...", WIDTH-40, HEIGHT-60, 10); break;
				case GameMain.CHS: fm.DrawStr("结果处理中...", WIDTH-40, HEIGHT-60, 10); break;
				case GameMain.CHT: fm.DrawStr("結果處理中...", WIDTH-40, HEIGHT-60, 10); break;
				case GameMain.JPN: fm.DrawStr("結果を処理しています...", WIDTH-40, HEIGHT-60, 10); break;
				}
			}
			
			if(WIDTH - (PlayFrame*movepower) + (gMain.SwitchEffectImg.si[0].wid*4) <= 0)
			{
				DeleteGame();

				ThiefKill = false;
		        gMain.SetMap();
		        gMain.pMap.MapState = PlayMap.MAP_COME_GAME;
				gMain.pMap.ScoreFrame = 0;
				gMain.pMap.ScoreMode = 2;
				gMain.pMap.MapLoadingMent = 1;
				gMain.gameloadingpause = false;
				
				// Resetting to OPEN means the next pause starts with its slide-in.
				PauseState = STATE_PAUSE_OPEN;
			}
			break;
		// The bars accelerate out at 1.15 times per frame. From CheckPauseTouch's power of 4 they
		// need about 15 frames to travel the 167 px.
		case STATE_PAUSE_OUT:			
			PauseY[0] -= PauseMovePower;
			PauseY[1] += PauseMovePower;
			PauseMovePower *= 1.15f;
				
			if(PauseMovePower < 1.0f)
			{
				PauseMovePower = 1.0f; 
			}
			
			PauseFrame++;
			
			// Once off-screen, play resumes; in the car the start sound is re-armed because
			// SetPause stopped it.
			if(PauseY[0] <= -167)
			{		    
				PlayState = PlayStateLast;
				if(InCarMode())
				{
					CarEffectSnd = true;
				}
			}
			break;
		}
	}
	
    /**
     * A slot with framecount <= 0 is free (NewStageSet zeroes them all); -1 means all 40 are in
     * use.
     */
    public int GetEmptyActNum()
    {
    	for(int i=0;i<40;i++)
    	{
    		if(mobact[i].framecount <= 0)
    		{
    			return i;
    		}
    	}
    	
    	return -1;
    }

	// 아래는 게임에서 이루어지는 것들에 대한 value
	
	int NowFireAngle;			// 지금 총알이 나아가는 방향
	
	// Mob 하나를 num 자리에 생성한다 (insertkind가 0 이상이면 그 종류의 보너스 Mob)
	public void InsertMob(int num, int insertkind) {
		
		// 튜토리얼 도중이거나, 보스문이 열렸을경우 추가 몹 없음
		if(isTutorial || stageinfo.finish[0] > stageinfo.finish[1] - 1000) return;
		
		// Fills mob[num]; every caller passes mobcount, so this appends a new mob. Spawning is
		// refused in the tutorial and within the last 1000 units before the finish. An insertkind
		// below 0 takes the next kind from the stage data; 0 or more forces that kind as a bonus
		// mob. The count is only raised at the end, so an early return adds nothing.
		int mobkind;
		if(insertkind < 0) {
			// 오프닝 중이면 스테이지의 첫 Mob, 아니면 패턴 데이터에서 다음 Mob을 꺼낸다
			if(PlayState == PS_START) mobkind = stageinfo.mobnum[0];
			else {
				// A pending pattern delay blocks regular spawns; MobDeleteCheck counts it down.
				if(stageinfo.mobdelay > 0) return;
				
				if(NextThief) {
					mobkind = 21;	// 도둑...
					NextThief = false;
				} else {
					// Hands out modat[monum] and advances. For example, with mocount 3 the third
					// call wraps monum to 0, moves nowpnum to (nowpnum+1) % PatternCount and loads
					// that pattern's delay, so the patterns loop for the whole stage.
					mobkind = stageinfo.pdat[stageinfo.nowpnum].modat[stageinfo.pdat[stageinfo.nowpnum].monum];
					stageinfo.pdat[stageinfo.nowpnum].monum++;
					if(stageinfo.pdat[stageinfo.nowpnum].monum >= stageinfo.pdat[stageinfo.nowpnum].mocount) {
						stageinfo.pdat[stageinfo.nowpnum].monum = 0;
						stageinfo.nowpnum = (stageinfo.nowpnum + 1) % stageinfo.PatternCount;
						stageinfo.mobdelay = stageinfo.pdat[stageinfo.nowpnum].delay;
					}
				}
			}
			
			mob[num].bonusmob = false;
			mob[num].FirstEffect = true;	// 첫 등장 이펙트시작
			mob[num].FirstFrame = 0;
		} else {
			// Bonus mobs skip the edge spawn indicator and count in bonusmobcount; MobDeleteCheck
			// adds that count to the number of mobs it keeps alive.
			mobkind = insertkind;
			
			// 명령 들어온것을 실행시킨다
			mob[num].bonusmob = true;
			mob[num].FirstEffect = false;
			mob[num].FirstFrame = 0;
			
			bonusmobcount++;
		}
		
		// 일단 기본 세팅부터~
		mob[num].kind = mobkind;
		// With no free action slot the mob is abandoned before mobcount is raised.
		mob[num].actnum = GetEmptyActNum();
		if(mob[num].actnum < 0) return;
		
		// Mob 종류에 따라 Mob Action을 불러오기
		mobact[mob[num].actnum].LoadAction(mobkind, MobDefaultData.mob_start_actnum[MobDefaultData.mob_by_image[mobkind]], this, 0.3f);
		// In water stages the leg entries are set to 2 and 3, as LoadChAction does with 1 and 2
		// for the player.
		if(stageinfo.BackEffect == BG_EFF_WATER) {
			mobact[mob[num].actnum].leg[0][0] = 2;
			mobact[mob[num].actnum].leg[1][0] = 3;
		}
		// A random starting frame keeps a group from animating in lockstep.
		mobact[mob[num].actnum].nowframe = util.rand(mobact[mob[num].actnum].framecount);
		
		// Mob 이미지 넣어주기
		// - 닭...
		if(mobkind == 7 || mobkind == 10 || mobkind == 14 || mobkind == 18) {
			// For kinds 7, 10, 14 and 18 the last image of the stack is not bound to the body,
			// because it is their projectile or effect: InsertMobMissile uses count-1 as the
			// missile image, and DrawMob draws it for kind 14's charge.
			for(int i=0;i<(MobImage[MobDefaultData.mob_by_image[mobkind]].count-1);i++)
				mobact[mob[num].actnum].SetFrameImage(i, MobImage[MobDefaultData.mob_by_image[mobkind]], i);
		} else {
			for(int i=0;i<MobImage[MobDefaultData.mob_by_image[mobkind]].count;i++)
				mobact[mob[num].actnum].SetFrameImage(i, MobImage[MobDefaultData.mob_by_image[mobkind]], i);
		}
		// maxheight later places the spawn indicator, the boss mark and the flame size above the
		// mob.
		mobact[mob[num].actnum].GetMaxHeight();
		
		// 그리지 않을 그림(다른 자세로 바꿀 그림), 빼주기
		// - 다람쥐
		if(mobkind == 18)
			mobact[mob[num].actnum].DeSetImageNum(MobImage[MobDefaultData.mob_by_image[mobkind]].count - 2, 1);
		
		// Mob의 위치를 정한다
		if(PlayState != PS_START) {
			// Mobs enter from 300 to 499 px past the right edge. In car mode, and for kinds 4 and
			// 7, they always come from the right; kinds 18 and 21 always come from the left;
			// others pick a side 50/50. y is 120 to 699. In the opening they come from 250 to 399
			// px past the right edge.
			if(PlayMode == PLAY_CAR || mobkind == 4 || mobkind == 7) mob[num].x = WIDTH + 300 + util.rand(200);
			else {
				if((util.rand(2) != 0) && mobkind != 18 && mobkind != 21) mob[num].x = WIDTH + 300 + util.rand(200);
				else mob[num].x = -300 - util.rand(200);
			}
			mob[num].y = util.rand(580) + 120;
		} else {
			mob[num].x = WIDTH + 250 + util.rand(150);
			mob[num].y = util.rand(580) + 120;
		}
		
		// UFO가 명령해준 위치로 몹 등장
		// - 등장했으면 해당 정보 초기화
		if(insertMobXY[0] > -9999) {
			mob[num].x = insertMobXY[0];
			mob[num].y = insertMobXY[1];
		}
		// The forced position is used once and cleared.
		insertMobXY[0] = insertMobXY[1] = -10000;
		
		// 지금 막 등장하는 Mob의 스펙을 기본 스펙으로 해준다
		mob[num].speed = MobDefaultData.mob_default_data[mobkind][2];
		// The thief's HP comes from BonusMobHP by page, so page 2 gives 24000.
		if(mobkind == 21)
			mob[num].hp[0][0] = mob[num].hp[0][1] = BonusMobHP[gMain.pMap.PageNum];
		else mob[num].hp[0][0] = mob[num].hp[0][1] = (int)MobDefaultData.mob_default_data[mobkind][0];
		
		// 보너스 Mob일 때는 hp를 낮게 해준다(10%)
		if(mob[num].bonusmob) {
			// A 1700 HP bonus mob keeps 170.
			mob[num].hp[0][0] = (int)(mob[num].hp[0][0]*0.1f);
			mob[num].hp[0][1] = (int)(mob[num].hp[0][1]*0.1f);
		}
		
		mob[num].maxdiekind = (int)MobDefaultData.mob_default_data[mobkind][3];
		// Move AI 0 and 2 come in mirrored pairs: a mob spawned right of the screen gets 1 or 3
		// and walks left, one spawned left gets 0 or 2 and walks right. Other AI values are copied
		// as they are.
		if(MobDefaultData.mob_default_data[mobkind][1] == 0) {
			if(mob[num].x >= WIDTH) mob[num].moveai = 1;
			else mob[num].moveai = 0;
		} else if(MobDefaultData.mob_default_data[mobkind][1] == 2) {
			if(mob[num].x >= WIDTH) mob[num].moveai = 3;
			else mob[num].moveai = 2;
		} else mob[num].moveai = (int)MobDefaultData.mob_default_data[mobkind][1];
		// hp[1] is a part pool worth one fifth of max HP; 1000 HP gives 200. DrawMissile drains it
		// on most body hits, and when it runs out it knocks parts off and removes half of max HP.
		mob[num].hp[1][0] = mob[num].hp[1][1] = mob[num].hp[0][1]/5;
		mob[num].movepower = 0;
		mob[num].state = 0;
		// - 토끼일 경우, 시작 프레임을 무작위로
		if(mobkind == 4) mob[num].frame[0] = util.rand(2);
		else mob[num].frame[0] = 0;
		// - 움직이다가 안움직이는 동작 확률 0으로 초기화, 모든 시간 초기화
		// - frame[2]는 임시로 Mob 종류에 따라 변수를 사용하려는 관계로...
		mob[num].frame[1] = mob[num].frame[2] = 0;
		// Kind 18 starts its attack timer at 0 to 29 so several of them do not fire together.
		if(mobkind == 18) mob[num].frame[1] = util.rand(30);
		
		mob[num].nomoveframe = mob[num].nomoveframe2 = mob[num].nomoveframe3 = mob[num].nomoveframe4 = 0;
		mob[num].NoDamageCarDelay = 0;
		mob[num].fireframe = 0;
		
		// UFO에서 내려온 Mob 거꾸로 뒤집는다
		if(insertkind >= 0) {
			// A mob dropped by a UFO is frozen 10 frames and flung along angle 110 with power 20,
			// which MobMoveCheck decays.
			mob[num].nomoveframe = 10;
			mob[num].moveangle = 110;
			mob[num].movepower = 20;
		}
		
		// 보스인가? (이번 스테이지에서 보스를 아직 안만났어야 하고, 등장하는 스테이지가 현재 스테이지와 맞아야 한다)
		mob[num].BossMob = false;
		// The boss kind depends on the seven-stage group: ChoiceStage/7 of 0 to 6 maps to kinds 5,
		// 7, 11, 14, 17, 19, 20. The first such mob in a stage becomes the boss, and 70 frames of
		// ThisStageBossFind run DrawUI's boss banner.
		if(!ThisStageBossCheck) {
			if((ch.ChoiceStage/7 == 0 && mobkind == 5) ||
				(ch.ChoiceStage/7 == 1 && mobkind == 7) ||
				(ch.ChoiceStage/7 == 2 && mobkind == 11) ||
				(ch.ChoiceStage/7 == 3 && mobkind == 14) ||
				(ch.ChoiceStage/7 == 4 && mobkind == 17) ||
				(ch.ChoiceStage/7 == 5 && mobkind == 19) ||
				(ch.ChoiceStage/7 == 6 && mobkind == 20)) {
				
				ThisStageBossCheck = true;
				ThisStageBossFind = 70;
				mob[num].BossMob = true;
			}
		}
		
		mobcount++;
	}

	// 차량을 세팅
	public void SetCar() {
		// Resets the car for a fresh ride. The car drops from 600 px above the player; all car
		// images are hidden, then the base images 0 to 6 and the bumper parts of every level up to
		// CarMaxLevel are shown, and car HP is refilled from CarStat.
		ch.tire_frame = 0;
		ch.modeframe = 0;
		ch.modedat[0] = ch.x;
		ch.modedat[1] = ch.y - 600;
		ch.carlevel = CarMaxLevel[ch.carnum];
		CarRun.DeSetImageNum(0, CarRun.framecount);
		CarCollision.DeSetImageNum(0, CarCollision.framecount);
		CarDie.DeSetImageNum(0, CarDie.framecount);
		// The first seven images are the car body and its two tire pairs; DrawCar alternates tires
		// 2/4 with 3/5.
		CarRun.SetImageNum(0, 7);
		CarCollision.SetImageNum(0, 7);
		CarDie.SetImageNum(0, 7);
		ch.carhp[0] = ch.carhp[1] = (int)GetItemStat(3, ch.carnum, 0, 0);
		// Valid bumper slots come before the -1 padding, so only real part images are enabled.
		for(int i=0;i<CarMaxLevel[ch.carnum];i++) {
			for(int j=0;j<5;j++) {
				if(CarBumper[ch.carnum][i][j] >= 0) {
					CarRun.SetImageNum(CarBumper[ch.carnum][i][j], 1);
					CarCollision.SetImageNum(CarBumper[ch.carnum][i][j], 1);
				}
			}
		}
		// Starts on tire images 2/4 with the alternate pair hidden.
		CarRun.DeSetImageNum(3, 1);
		CarRun.DeSetImageNum(5, 1);
		CarEffectSnd = true;	// 차 소리 날 수 있음
		CarEffectSndID = -1;	// 재생하는 것이 없음

		if(PlayState != PS_START) ThisStageInCar = true;	// 오프닝 아닌 상태에서 모드가 켜졌을 때(즉, 진짜로 차에 탔을 때)만 ON 시켜준다
	}

	// Ch에 Map 모습용 Action 할당
	public void LoadChActionMap() {
		// Head Image
		int ID = 0;
		// Loads the head, body and held gun images and the run action for the character shown on
		// the map screen. There is no car, death action or second gun, so DeleteMapCh releases
		// only these. A head number outside 0 to 11 keeps the previous ID.
		switch(ch.headnum) {
		case 0:
			ID = R.raw.head00;
			break;
		case 1:
			ID = R.raw.head01;
			break;
		case 2:
			ID = R.raw.head02;
			break;
		case 3:
			ID = R.raw.head03;
			break;
		case 4:
			ID = R.raw.head04;
			break;
		case 5:
			ID = R.raw.head05;
			break;
		case 6:
			ID = R.raw.head06;
			break;
		case 7:
			ID = R.raw.head07;
			break;
		case 8:
			ID = R.raw.head08;
			break;
		case 9:
			ID = R.raw.head09;
			break;
		case 10:
			ID = R.raw.head10;
			break;
		case 11:
			ID = R.raw.head11;
			break;
		}

		im.LoadImgStackPlusGray(HeadImage, ID);

		// Body Image
		switch(ch.bodynum) {
		case 0:
			ID = R.raw.body00;
			break;
		case 1:
			ID = R.raw.body01;
			break;
		case 2:
			ID = R.raw.body02;
			break;
		case 3:
			ID = R.raw.body03;
			break;
		case 4:
			ID = R.raw.body04;
			break;
		case 5:
			ID = R.raw.body05;
			break;
		case 6:
			ID = R.raw.body06;
			break;
		case 7:
			ID = R.raw.body07;
			break;
		case 8:
			ID = R.raw.body08;
			break;
		case 9:
			ID = R.raw.body09;
			break;
		case 10:
			ID = R.raw.body10;
			break;
		case 11:
			ID = R.raw.body11;
			break;
		}
		im.LoadImgStackPlusGray(BodyImage, ID);

		// Gun Image
		switch(GunImageNum[ch.gunnum]) {
		case 0:
			ID = R.raw.gun00;
			break;
		case 1:
			ID = R.raw.gun01;
			break;
		case 2:
			ID = R.raw.gun02;
			break;
		case 3:
			ID = R.raw.gun03;
			break;
		case 4:
			ID = R.raw.gun04;
			break;
		case 5:
			ID = R.raw.gun05;
			break;
		case 6:
			ID = R.raw.gun06;
			break;
		case 7:
			ID = R.raw.gun07;
			break;
		case 8:
			ID = R.raw.gun08;
			break;
		case 9:
			ID = R.raw.gun09;
			break;
		case 10:
			ID = R.raw.gun10;
			break;
		case 11:
			ID = R.raw.gun11;
			break;
		case 12:
			ID = R.raw.gun12;
			break;
		case 13:
			ID = R.raw.gun13;
			break;
		case 14:
			ID = R.raw.gun14;
			break;
		case 15:
			ID = R.raw.gun15;
			break;
		case 16:
			ID = R.raw.gun16;
			break;
		case 17:
			ID = R.raw.gun17;
			break;
		case 18:
			ID = R.raw.gun18;
			break;
		case 19:
			ID = R.raw.gun19;
			break;
		case 20:
			ID = R.raw.gun20;
			break;
		case 21:
			ID = R.raw.gun21;
			break;
		case 22:
			ID = R.raw.gun22;
			break;
		case 23:
			ID = R.raw.gun23;
			break;
		}
		im.LoadImgStackPlusGray(GunImage[0], ID);

		// 주인공 달리는 모션 불러오기~
		// 주인공이 움직이는 모습
		ActRun.LoadAction(0, 107, this, 0.75f);

		ch.fireeffect = false;
		
		// Body images 0 to 4 fill action frames 0 to 4, and SetHead(1) puts head image 1 on frame
		// 6.
		for(int i=0;i<5;i++) ActRun.SetFrameImage(i, BodyImage, i);
		SetHead(1);

		// 뛰는 모습은 회전으로
		// 9~16프레임 전방, 17~24프레임 역방향, 25~32은 고속
		for(int i=0;i<8;i++) {
			ActRun.SetRotateImage(i + 9, i + 9);
			ActRun.SetRotateImage(i + 17, i + 9);
			ActRun.SetRotateImage(i + 25, i + 9);
		}
		ActRun.SetRotateAngle(0);	// 보이는 각도 0도로 초기화
		// 90 degrees is the rest aim, pointing right, so the map character holds its gun forward.
		SetHand(90, ch.nowgun);
		SetGun();		
	}

	// Ch에 할당된 Action 삭제
	public void DeleteMapCh() {
		// Undoes LoadChActionMap; it must run before the stage's LoadChAction reloads the same
		// stacks.
		ActRun.DeleteAction();
		
		im.DeleteImgStack(HeadImage);
		im.DeleteImgStack(BodyImage);
		im.DeleteImgStack(GunImage[0]);
	}

	// Ch에 Action 할당
	public void LoadChAction() {
		// Loads everything the player needs in a stage: the car image and its three actions, head,
		// body, both gun stacks, the run and death actions, then the stats and gun setup.
		int ID = 0;	
		ch.carnum = ch.mycar;
		if(ch.carnum < 0) ch.carnum = 0;
		// 튜토리얼에서는 원래 총 번호를 보관해두고 기본 총으로 바꾼다
		if(isTutorial) {
			// NextTutorial restores these two guns at tutorial step 13.
			imsiGunNum[0] = ch.gunnum;
			imsiGunNum[1] = ch.equipgunnum;
			ch.gunnum = 0;
			ch.equipgunnum = 1;
		}
		// 차, 모드 때 사용
		switch(ch.carnum) {
		case 0:
			ID = R.raw.car00;
			break;
		case 1:
			ID = R.raw.car01;
			break;
		case 2:
			ID = R.raw.car02;
			break;
		case 3:
			ID = R.raw.car03;
			break;
		case 4:
			ID = R.raw.car04;
			break;
		}

		im.LoadImgStack(CarImage, ID);

		// 달리는 차, 충돌하는 차, 파괴된 차에 대한 액션 각각 불러오기~
		// 이동용(달리는 차, 충돌하는 차, 파괴된 차)
		CarRun.LoadAction(0, ch.carnum * 3, this, 1.0f);
		// Car actions are numbered three per car (run, collision, wreck), so car 2 uses actions 6,
		// 7 and 8.
		CarCollision.LoadAction(0, ch.carnum * 3 + 1, this, 1.0f);
		CarDie.LoadAction(0, ch.carnum * 3 + 2, this, 1.0f);

		// The last car image is left unbound; DrawCarBoom ties it to frame 6 as the wreck.
		for(int i=0;i<(CarImage.count-1);i++) {
			CarRun.SetFrameImage(i, CarImage, i);
			CarCollision.SetFrameImage(i, CarImage, i);
			CarDie.SetFrameImage(i, CarImage, i);
		}

		// Head Image
		switch(ch.headnum) {
		case 0:
			ID = R.raw.head00;
			break;
		case 1:
			ID = R.raw.head01;
			break;
		case 2:
			ID = R.raw.head02;
			break;
		case 3:
			ID = R.raw.head03;
			break;
		case 4:
			ID = R.raw.head04;
			break;
		case 5:
			ID = R.raw.head05;
			break;
		case 6:
			ID = R.raw.head06;
			break;

		case 7:
			ID = R.raw.head07;
			break;
		case 8:
			ID = R.raw.head08;
			break;
		case 9:
			ID = R.raw.head09;
			break;
		case 10:
			ID = R.raw.head10;
			break;
		case 11:
			ID = R.raw.head11;
			break;
		}

		im.LoadImgStackPlusGray(HeadImage, ID);

		// Body Image
		switch(ch.bodynum) {
		case 0:
			ID = R.raw.body00;
			break;
		case 1:
			ID = R.raw.body01;
			break;
		case 2:
			ID = R.raw.body02;
			break;
		case 3:
			ID = R.raw.body03;
			break;
		case 4:
			ID = R.raw.body04;
			break;
		case 5:
			ID = R.raw.body05;
			break;
		case 6:
			ID = R.raw.body06;
			break;
		case 7:
			ID = R.raw.body07;
			break;
		case 8:
			ID = R.raw.body08;
			break;
		case 9:
			ID = R.raw.body09;
			break;
		case 10:
			ID = R.raw.body10;
			break;
		case 11:
			ID = R.raw.body11;
			break;
		}

		im.LoadImgStackPlusGray(BodyImage, ID);

		// Gun Image
		// 들고 있는 총과 장착한 총, 2개의 총에 대한 이미지를 불러온다
		switch(GunImageNum[ch.gunnum]) {
		case 0:
			ID = R.raw.gun00;
			break;
		case 1:
			ID = R.raw.gun01;
			break;
		case 2:
			ID = R.raw.gun02;
			break;
		case 3:
			ID = R.raw.gun03;
			break;
		case 4:
			ID = R.raw.gun04;
			break;
		case 5:
			ID = R.raw.gun05;
			break;
		case 6:
			ID = R.raw.gun06;
			break;
		case 7:
			ID = R.raw.gun07;
			break;
		case 8:
			ID = R.raw.gun08;
			break;
		case 9:
			ID = R.raw.gun09;
			break;
		case 10:
			ID = R.raw.gun10;
			break;
		case 11:
			ID = R.raw.gun11;
			break;
		case 12:
			ID = R.raw.gun12;
			break;
		case 13:
			ID = R.raw.gun13;
			break;
		case 14:
			ID = R.raw.gun14;
			break;
		case 15:
			ID = R.raw.gun15;
			break;
		case 16:
			ID = R.raw.gun16;
			break;
		case 17:
			ID = R.raw.gun17;
			break;
		case 18:
			ID = R.raw.gun18;
			break;
		case 19:
			ID = R.raw.gun19;
			break;
		case 20:
			ID = R.raw.gun20;
			break;
		case 21:
			ID = R.raw.gun21;
			break;
		case 22:
			ID = R.raw.gun22;
			break;
		case 23:
			ID = R.raw.gun23;
			break;
		}
		// GunImage[0] and GunImage[1] are the two stacks; ch.nowgun says which one holds the gun
		// in hand, and a swap flips nowgun instead of reloading.
		im.LoadImgStackPlusGray(GunImage[0], ID);

		switch(GunImageNum[ch.equipgunnum]) {
		case 0:
			ID = R.raw.gun00;
			break;
		case 1:
			ID = R.raw.gun01;
			break;
		case 2:
			ID = R.raw.gun02;
			break;
		case 3:
			ID = R.raw.gun03;
			break;
		case 4:
			ID = R.raw.gun04;
			break;
		case 5:
			ID = R.raw.gun05;
			break;
		case 6:
			ID = R.raw.gun06;
			break;
		case 7:
			ID = R.raw.gun07;
			break;
		case 8:
			ID = R.raw.gun08;
			break;
		case 9:
			ID = R.raw.gun09;
			break;
		case 10:
			ID = R.raw.gun10;
			break;
		case 11:
			ID = R.raw.gun11;
			break;
		case 12:
			ID = R.raw.gun12;
			break;
		case 13:
			ID = R.raw.gun13;
			break;
		case 14:
			ID = R.raw.gun14;
			break;
		case 15:
			ID = R.raw.gun15;
			break;
		case 16:
			ID = R.raw.gun16;
			break;
		case 17:
			ID = R.raw.gun17;
			break;
		case 18:
			ID = R.raw.gun18;
			break;
		case 19:
			ID = R.raw.gun19;
			break;
		case 20:
			ID = R.raw.gun20;
			break;
		case 21:
			ID = R.raw.gun21;
			break;
		case 22:
			ID = R.raw.gun22;
			break;
		case 23:
			ID = R.raw.gun23;
			break;
		}
		im.LoadImgStack(GunImage[1], ID);

		// 주인공 달리는 모션 불러오기~
		// 주인공이 움직이는 모습
		ActRun.LoadAction(0, 107, this, 0.75f);

		// In water stages the run action's leg entries are set to 1 and 2, as InsertMob does with
		// 2 and 3 for mobs.
		if(stageinfo.BackEffect == BG_EFF_WATER) {
			ActRun.leg[0][0] = 1;
			ActRun.leg[1][0] = 2;
		}

		// 주인공 죽는 모습
		ActDie.LoadAction(0, 15, this, 0.75f);

		for(int i=0;i<5;i++) ActRun.SetFrameImage(i, BodyImage, i);
		for(int i=0;i<5;i++) ActDie.SetFrameImage(i, BodyImage, i);
		// The death action shows the first four head images on frames 5 to 8.
		for(int i=0;i<4;i++) ActDie.SetFrameImage(i + 5, HeadImage, i);
		SetHead(1);

		// 뛰는 모습은 회전으로
		// 9~16프레임 전방, 17~24프레임 역방향, 25~32은 고속
		for(int i=0;i<8;i++) {
			ActRun.SetRotateImage(i + 9, i + 9);
			ActRun.SetRotateImage(i + 17, i + 9);
			ActRun.SetRotateImage(i + 25, i + 9);
		}
		ActRun.SetRotateAngle(0);	// 보이는 각도 0도로 초기화

		// StatSet(false) sets HP to its maximum for the new stage.
		StatSet(false);

		NowFireAngle = 90;

		// Clears the HUD's damage flash left from a previous stage.
		ch.DamageDelay = 0;

		SetGun();
	}

	/**
	 * Calls the three-plane airstrike and spends one BoomCount. Even-numbered planes start at -720
	 * and -820 px, the odd one at -420; rows sit at y -80, 120 and 320. They start at speed 30,
	 * and DrawAirplane adds 1 per frame.
	 */
	public void SetAirplane()
	{
		int a=0;
		for(a=0;a<3;a++)
		{
			if(a%2==0)	AirplaneX[a]=-720-a*50;
			else		AirplaneX[a]=-420;
			AirplaneY[a]=a*200-80;
			AirplaneSpeed[a]=30;
			// The first bomb falls after 10 to 17 frames.
			AirplaneMissileDelay[a]=10+util.rand(8);
		}
		ch.BoomCount--;
		gMain.CheckBoomAndRevival();
		AirplaneDraw=true;
		gMain.DoAward(14);
	}
	/**
	 * Applies the gun in hand. StatSet(true) recomputes damage and speed without refilling HP.
	 */
	public void SetGun()
	{
		StatSet(true);

		ch.FireDamage=ch.damage;
		ch.FireDelay=GunData[ch.gunnum][1];
		ch.FireSpeed=GunData[ch.gunnum][2];
		// Resets any burst in progress so a swap mid-burst does not keep firing the old gun.
		ch.NowFireCount=ch.FireCount=ch.FireCountDelay=0;
		ch.FireSantan=false;
		ch.FireGwantong=false;
		ch.FireBoom=false;
		ch.FireImgCount=1;

		// Special behaviour by gun index. Guns 1, 3 and 7 fire bursts of 4 and gun 10 bursts of 2;
		// gun 12 bursts 4 with 3 shot images. Guns 2 and 6 add five spread pellets. Guns 4 and 11
		// pierce. Guns 9 and 13 explode and leave smoke. CheckMissile copies FireCount into
		// NowFireCount, and DrawCh fires one burst shot every 5 frames.
		switch(ch.gunnum)
		{
		case 1:	case 3:	case 7:	ch.FireCount=4;break;
		case 2: case 6:	ch.FireSantan=true;ch.FireImgCount=2;break;
		case 4: case 11:ch.FireGwantong=true;break;
		case 10:	ch.FireCount=2;break;
		case 9:	case 13:ch.FireBoom=true;ch.FireImgCount=2;break;
		case 12:	ch.FireCount=4;ch.FireImgCount=3;break;
		}
	}
	/**
	 * Head frames 5 to 8 are hidden first, so only the chosen head is shown.
	 */
	public void SetHead(int head)
	{
		ActRun.DeSetImageNum(5,4);
		ActRun.SetFrameImage(head+5,HeadImage,head);
	}
	/**
	 * Chooses the nearest of eight arm sprites, 45 degrees apart, and rotates it by the remainder.
	 * Angle 100 gives (123%360)/45 = sprite 2 with a 10 degree turn. Angle 22 gives sprite 1 and
	 * -23, which becomes 337.
	 */
	public void SetHand(int angle,int gunnum)
	{
		int num=(angle+23)%360/45;
		ch.LastArmNum=num;
		int armangle=angle-num*45;
		if(armangle<0)	armangle+=360;
		ActRun.DeSetImageNum(9,24);
		// Sprite n goes to frame 9+n (arm), 17+n (gun) and 25+n (muzzle flash, only while firing),
		// the same layout ChDamage copies into the death action.
		ActRun.SetFrameImage(num+9,BodyImage,num+5);//팔
		ActRun.SetFrameImage(num+17,GunImage[gunnum],num);//총
		if(ch.fireeffect)	ActRun.SetFrameImage(num+25,GunImage[gunnum],num+8);//발사이펙
		ActRun.SetRotateAngle(armangle);
		ch.LastArmAngle=armangle;
		// The head follows the aim octant: octant 5 uses head 3, the others octant/2. Rest aim 90
		// lies in octant 2 and gives head 1, matching SetHead(1).
		num=(NowFireHeadAngle+23)%360;
		num/=45;
		if(num==5)	SetHead(3);
		else	SetHead(num/2);
	}
	/**
	 * Applies damage to the car. Mode 2 is the steady wear DrawCar applies each frame (damage =
	 * BackSpeed) and neither changes ch.mode nor restarts the collision animation. Mode 4 during
	 * the opening wrecks the car outright. Calls after the finish line or with the car already
	 * wrecked do nothing.
	 */
	public void SetCarCollison(int mode,int x,int y,int damage)
	{
		int a;

		if(ch.EndLineXY[0]>0)	return;
		if(ch.carhp[0]<=0)	return;
		if(ch.mode!=CH_CHANGE_CAR&&mode!=2)	ch.mode=mode;

		ch.carhp[0]-=damage;
		if(PlayState==PS_START&&mode==4)	ch.carhp[0]=0;
		// Drops bumper levels while hp + max/10 is below (max/CarMaxLevel)*level; the a-- repeats
		// the single-pass loop until the test fails. For car 0 (12000 HP, 3 levels) level 3 falls
		// below 10800 HP, level 2 below 6800 and level 1 below 2800.
		for(a=0;a<1;a++)
			if(ch.carlevel>0&&ch.carhp[0]+ch.carhp[1]/10<(ch.carhp[1]/CarMaxLevel[ch.carnum])*(ch.carlevel))
			{	ch.carlevel--;
				InsertMobBlood(5,0,x,y,0,0);
				a--;}
		// A surviving heavy hit knocks modeframe back by 4. DrawCar raises modeframe by 0.01 per
		// frame, and InsertMobBlood treats 8 or more as fast enough for flying blood.
		if(mode==4&&ch.carhp[0]>0)
		{
			ch.modeframe-=4;
			if(ch.modeframe<=0)	ch.modeframe=0;
		}
		
		if(ch.carhp[0]>0)//col
		{
			// Only real hits restart the collision animation at frame 0 on the first tire pair.
			if(mode!=2)
			{
				CarCollision.nowframe=0;CarCollision.nowdelay=0;
				ch.tire_frame=0;
				CarCollision.DeSetImageNum(3,1);
				CarCollision.DeSetImageNum(5,1);

			}
		}
		else//die
		{
			// The wreck stays at the crash point, and DrawCarBoom runs the explosion with
			// modedat[0] as its frame counter from 0.
			CarDie.nowframe=0;CarDie.nowdelay=0;
			ch.tire_frame=0;
			CarDie.DeSetImageNum(3,1);
			CarDie.DeSetImageNum(5,1);
			ch.carx=(int)ch.x;
			ch.cary=(int)ch.y;
			PlayMode=PLAY_CAR_BOOM;
			ch.mode=CH_NORMAL;
			ch.modedat[0]=ch.modedat[1]=0;
			// A wreck during the opening sets off all remaining drums, sends the start letters
			// flying and begins play at once.
			if(PlayState==PS_START)
			{
				ch.modeframe=8;
				//남은 5번 아이템 폭파
				for(a=0;a<item.itd[5].itemcount;a++)	if(item.itd[5].mode[a]==0)
				{	item.itd[5].mode[a]=1;
					item.BoombMobCheck(item.itd[5].x[a],item.itd[5].y[a],500000,300,0,0);
				}
				for(a=0;a<5;a++)	StartImageState[a]=20;
				PlayState=PS_PLAY;
			}
			else
			{
				ch.modeframe-=4;
				if(ch.modeframe<=0)	ch.modeframe=0;
			}
			gMain.StopEffectSnd(22);
			gMain.PlayEfSnd(26,1.0f,1.0f,false);
			CarEffectSndID=-1;
		}
	}
	/**
	 * Adds combo, armour and rank bonuses to a kill reward. A combo of 2 to 19 adds 10% per five
	 * kills plus 10%; from 20 the bonus is a flat 50%. Each body number then adds 5%. For example,
	 * num 100 with combo 7 gives 100 + 100*0.1*2 = 120, and body 2 raises it to 132.
	 */
	public void GetMoney(int num)
	{
		int mon=0;
		if(ch.combocount>1)
		{
			if(ch.combocount<20)	mon=(int) (num+num*0.1*(ch.combocount/5+1));
			else	mon=(int) (num+num/2.0f);
		}
		else	mon=num;
		mon=(int) (mon+mon*0.05*ch.bodynum);
		gMain.CheckMoney(mon);
		ch.gold_get_thisstage+=mon;
		// The rank bonus (10% per rank on the final amount) goes into a separate pool that is paid
		// out later, not into gold.
		if(ch.NowRank>0)	ch.gold_rank_bonus+=0.1f*ch.NowRank*mon;
	}
	/**
	 * Draws the car and runs its per-frame upkeep: the collision animation returns to running on
	 * its last frame, road wear is applied, the tires are animated, the pending start sound is
	 * played, and modeframe drifts.
	 */
	public void DrawCar()
	{
		ActionController act;
		if(ch.mode==CH_NORMAL||ch.mode==CH_CAR_DAMAGE)
		{
			act=CarRun;
			act.DrawAction((int)ch.x,(int)(ch.y-scy),false,true);
		}
		else
		{
			act=CarCollision;
			act.DrawAction((int)ch.x,(int)(ch.y-scy),false,false);
			if(act.nowframe==act.framecount-1)
			{
				ch.mode=CH_NORMAL;
				CarRun.nowframe=0;
			}
		}
		// Road wear of BackSpeed HP per play frame makes the ride wear out over time.
		if(PlayState==PS_PLAY&&ch.carhp[0]>0)	SetCarCollison(2,(int)ch.x,(int)ch.y,(int) bg.BackSpeed);
		// The tire pairs swap every 5 frames of a 10-frame cycle.
		if(ch.tire_frame==0)
		{
			act.SetImageNum(2,1);
			act.SetImageNum(4,1);
			act.DeSetImageNum(3,1);
			act.DeSetImageNum(5,1);
		}
		else if(ch.tire_frame==5)
		{
			act.SetImageNum(3,1);
			act.SetImageNum(5,1);
			act.DeSetImageNum(2,1);
			act.DeSetImageNum(4,1);
		}
		ch.tire_frame=(ch.tire_frame+1)%10;

		// The start sound plays once per arming; its id and time are kept because this sound and
		// the ordinary effects cannot play together.
		if(CarEffectSnd==true)
		{
			CarEffectSndID=gMain.PlayEfSnd(22,1.0f,1.0f,false);
			CarEffectSnd=false;CarLastTime=System.currentTimeMillis();
		}
		// modeframe creeps up 0.01 per frame to 11.9, then jitters down by up to 0.24.
		if(ch.modeframe<11.9f)	ch.modeframe+=0.01f;
		else	ch.modeframe-=(util.rand(25)*0.01f);
	}
	/**
	 * The boarding sequence while ch.mode is CH_CHANGE_CAR. At modeframe 0 the car falls toward
	 * the player at 30 px per frame; on landing it rams nearby mobs. modeframe 1 to 11 then
	 * bounces the car, and 12 switches to PLAY_CAR.
	 */
	public void DrawChangingCar()
	{
		int a;
		if(ch.modeframe==0)
		{
			// When the car is within 60 px above, the player is drawn 40 px higher with image 0
			// hidden.
			if(ch.modedat[1]<ch.y-60)
			{
				ActRun.DrawAction((int)ch.x,(int)(ch.y-scy),true,true);
			}
			else
			{
				ActRun.DeSetImageNum(0,1);
				ActRun.DrawAction((int)ch.x,(int)(ch.y-scy-40),true,true);
				ActRun.SetImageNum(0,1);
			}
			int x=(int)(ch.x+CarRun.fd[0].id[0].x);
			int y=(int)(ch.y+30+CarRun.fd[0].id[0].y-scy);
			// The shadow darkens as the car falls: alpha is 0 with the car 600 px above and 1 when
			// it reaches the player.
			float alp=1.0f-((ch.y-ch.modedat[1])/600.0f);
			im.glColor4f(alp,alp,alp,alp);
			im.DrawImgS(CarImage,0,x,y);
			im.glColor4f(1.0f,1.0f,1.0f,1.0f);
			
			CarRun.nowframe=0;
			CarRun.DeSetImageNum(0,1);
			CarRun.DrawAction((int)ch.modedat[0],(int)(ch.modedat[1]-scy),false,false);
			CarRun.SetImageNum(0,1);

			// Landing: the player drops 30 px, frame 6 gets its car image, and every living mob
			// within 200 by 120 px of the spot takes cardamage. Kind 14 in its charge state is
			// left out.
			if(ch.modedat[1]<ch.y+30)	ch.modedat[1]+=30;
			else
			{
				gMain.PlayEfSnd(24,1.0f,1.0f,false);
				ch.y+=30;
				CarRun.SetFrameImage(6,CarImage,6);
				
				ch.modeframe=1;
				for(a=0;a<mobcount;a++)	if(mob[a].kind!=14||mob[a].state!=5)
				{
					if(Math.abs(ch.x-mob[a].x)<200&&Math.abs(ch.y-60-mob[a].y)<120)
					if(mob[a].state!=3&&mob[a].state!=4)
					{
						InsertMobBlood(10,a,(int)(mob[a].x-40),(int)(mob[a].y-30-scy),(int)(mob[a].y+mobact[mob[a].actnum].fd[mobact[mob[a].actnum].nowframe].id[0].y-10),270);
						mob[a].hp[0][0]-=ch.cardamage;
						gMain.PlayEfSnd(39+util.rand(3),1.0f,1.0f,false);
						if(mob[a].hp[0][0]<=0)
						{
							// A kill is thrown away from the car at power 25 to 34; a survivor is
							// bounced at 85 to 95 degrees with power 15 to 20.
							MobDie(a,0);
							mob[a].moveangle=util.GetAngle((int)ch.x,(int)ch.y,(int)mob[a].x,(int)mob[a].y);
							mob[a].movepower=(25.0f+util.rand(10));
						}
						else
						{
							mob[a].moveangle=85+util.rand(11);
							mob[a].movepower=(float) (15+util.rand(6));
						}
					}
				}
			}
		}
		else if(ch.modeframe<=3)
		{	
			// Bounce offsets by modeframe: +10 px up to 3, -20 up to 8, -5 up to 10, +5 up to 12.
			CarRun.nowframe=0;
			CarCollision.DrawAction((int)ch.x,(int)(ch.y-scy+10),false,false);
		}
		else if(ch.modeframe<=8)
		{	
			CarRun.nowframe=0;
			CarCollision.DrawAction((int)ch.x,(int)(ch.y-scy-20),false,false);
		}
		else if(ch.modeframe<=10)
		{	
			CarRun.nowframe=0;
			CarCollision.DrawAction((int)ch.x,(int)(ch.y-scy-5),false,false);
		}
		else if(ch.modeframe<=12)
		{	
			CarRun.nowframe=0;
			CarCollision.DrawAction((int)ch.x,(int)(ch.y-scy+5),false,false);
		}
		// The bounce counts only while the car is intact, and it hands control to PLAY_CAR at 12.
		if(PlayMode!=PLAY_CAR_BOOM&&ch.modeframe>0)
		{
			ch.modeframe++;
			if(ch.modeframe>=12)
			{
				ch.mode=CH_NORMAL;
				PlayMode=PLAY_CAR;
				ch.modeframe=0;
				CarRun.nowframe=0;
			}
		}
	}
	/**
	 * Plays the wreck for one frame and returns true for the first 10 frames. modedat[0] counts
	 * frames. The wreck is drawn until 50 and grays on its last action frame. Five blasts start at
	 * frames 0, 10, 20, 30 and 40 and each lasts 45 frames. At 85 the player is back on foot.
	 */
	public boolean DrawCarBoom()
	{
		boolean ret=false;

		if(ch.modedat[0]<=50)	
		{
			if(CarDie.nowframe>=CarDie.framecount-1)	im.glColor4f(0.3f,0.3f,0.3f,1.0f);
			CarDie.DrawAction(ch.carx,(int)(ch.cary-scy),false,false);
			im.glColor4f(1.0f,1.0f,1.0f,1.0f);
		}
		// The wreck scrolls with the road.
		ch.carx-=bg.BackSpeed;
		ch.modeframe-=0.2f;
		if(ch.modeframe<3)	ch.modeframe=-3;

		if(ch.modedat[0]<=44)
		{
			DrawBoom(item.BoomImg,ch.carx+50,(int)(ch.cary-scy-100),(int)ch.modedat[0]);
		}
		if(ch.modedat[0]>=10&&ch.modedat[0]<=54)	DrawBoom(item.BoomImg,ch.carx-50,(int)(ch.cary-scy-30),(int)(ch.modedat[0]-10));
		if(ch.modedat[0]>=20&&ch.modedat[0]<=64)	DrawBoom(item.BoomImg,ch.carx,(int)(ch.cary-scy-150),(int)(ch.modedat[0]-20));
		if(ch.modedat[0]>=30&&ch.modedat[0]<=74)	DrawBoom(item.BoomImg,ch.carx+100,(int)(ch.cary-scy-50),(int)(ch.modedat[0]-30));
		if(ch.modedat[0]>=40&&ch.modedat[0]<=84)
		{
			DrawBoom(item.BoomImg,ch.carx-50,(int)(ch.cary-scy-100),(int)(ch.modedat[0]-40));
			DrawBoom(item.BoomImg,ch.carx-100,(int)(ch.cary-scy-30),(int)(ch.modedat[0]-40));
		}
		
		ch.modedat[0]++;
		
		// Frame 10 swaps in the wreck image the car loader left unbound.
		if(ch.modedat[0]==10)	CarDie.SetFrameImage(6,CarImage,CarImage.count-1);
		if(ch.modedat[0]<10)	ret=true;
		else 
		{
			// From frame 10 to 39 the player rises by 30 - (f-10)*2 px a frame: 30 at f=10, 0 at
			// f=25, -28 at f=39. The steps sum to a net 30 px rise.
			if(ch.modedat[0]<40)	ch.y-=30-(ch.modedat[0]-10)*2;

			// 60 frames of invulnerability follow the landing.
			if(ch.modedat[0]>=85)
			{
				PlayMode=PLAY_NORMAL;
				ch.mode=CH_NORMAL;
				ch.nodamage=60;
			}
		}
		return ret;
	}
	/**
	 * Draws one blast frame scaled up from stack. Each image lasts 2 frames at scale 4 (5 for
	 * 14-image stacks), centred on xpos and 30 px above ypos. Past the last image it holds that
	 * image, grows 1/60 per frame, fades 0.05 per frame and rises.
	 */
	public void DrawBoom(ImgStack stack,int xpos,int ypos,int frame)
	{
		int effnum=frame/2;
		float effalpha,effsize=4;
		int imgcount=stack.count;
		
		if(imgcount==14)	effsize++;
		if(effnum>=imgcount)	
		{
			effnum=imgcount-1;
			effsize+=((frame-imgcount*2)/60.0f);
		}
		float x=-(stack.si[0].wid*effsize/2.0f);
		float y=-(stack.si[0].hei*effsize/2.0f)-30;
		x+=xpos;
		y+=ypos;
		// For a 10-image stack, fading begins after frame 18, and at frame 28 alpha is 1 - 10*0.05
		// = 0.5.
		if(frame>(imgcount-1)*2)															
		{	
			effalpha=1.0f-((frame-(imgcount-1)*2)*0.05f);
			im.glColor4f(effalpha,effalpha,effalpha,effalpha);
			y-=(frame-(imgcount-1)*2+1);
			if(frame<imgcount*2+8)	y-=frame-(effnum*2);
		}
		im.DrawImgSScale(stack,effnum,x,y,effsize);
		if(frame>(imgcount-1)*2)															im.glColor4f(1.0f,1.0f,1.0f,1.0f);
	}
	/**
	 * Draws the player or the car relative to the water rectangle's origin, and only while close
	 * to it.
	 */
	public void DrawChHDir()
	{
		float x,y;
		
		if(PlayMode==PLAY_CAR)
		{
			x=ch.x-bg.water.x;y=ch.y-bg.water.y;
			// The car uses a wider margin (200 px, 250 above) than the walking player (100 px, 150
			// above).
			if(ch.x>bg.water.x-200&&ch.x<bg.water.x+bg.water.wid+200&&ch.y>bg.water.y-250&&ch.y<bg.water.y+bg.water.hei+50)
			{
				if(ch.mode==CH_NORMAL||ch.mode==CH_CAR_DAMAGE)
					CarRun.DrawActionHDir((int)x,(int)y,false);
				else
					CarCollision.DrawActionHDir((int)x,(int)y,false);
			}
		}
		else if(ch.mode==CH_CHANGE_CAR)
		{
			if(ch.modeframe==0)
			{
				x=ch.x-bg.water.x;y=ch.y-bg.water.y;
				if(ch.modedat[1]<ch.y-60)
				{
					ActRun.DrawActionHDir((int)x,(int)y,true);
				}
				else
				{
					ActRun.DrawActionHDir((int)x,((int)y-40),true);
				}
				x=ch.modedat[0]-bg.water.x;y=ch.modedat[1]-bg.water.y;
				CarRun.DrawAction((int)x,(int)(y-scy),false,false);
			}
			else if(ch.modeframe<=3)
			{	
				x=ch.x-bg.water.x;y=ch.y-bg.water.y;
				CarRun.nowframe=0;
				CarCollision.DrawAction((int)x,(int)(y-scy+10),false,false);
			}
			else if(ch.modeframe<=8)
			{	
				x=ch.x-bg.water.x;y=ch.y-bg.water.y;
				CarRun.nowframe=0;
				CarCollision.DrawAction((int)x,(int)(y-scy-20),false,false);
			}
			else if(ch.modeframe<=10)
			{	
				x=ch.x-bg.water.x;y=ch.y-bg.water.y;
				CarRun.nowframe=0;
				CarCollision.DrawAction((int)x,(int)(y-scy-5),false,false);
			}
			else if(ch.modeframe<=12)
			{	
				x=ch.x-bg.water.x;y=ch.y-bg.water.y;
				CarRun.nowframe=0;
				CarCollision.DrawAction((int)x,(int)(y-scy+5),false,false);
			}
		}
		else if(ch.mode==CH_DIE)//겜오버 직전
		{	x=ch.x-bg.water.x;y=ch.y-bg.water.y;
			ActDie.DrawActionHDir((int)x,(int)y,false);
		}
		else
		
		{
			x=ch.x-bg.water.x;y=ch.y-bg.water.y;
			if(ch.x>bg.water.x-100&&ch.x<bg.water.x+bg.water.wid+100&&ch.y>bg.water.y-150&&ch.y<bg.water.y+bg.water.hei+50)
				ActRun.DrawActionHDir((int)x,(int)y,true);
		}
	}

	//// for fire
	
	public void InsertMissile(float x, float y, int angle, int power, boolean Bandong, int nowgunnum)
	{
		// Appends a player shot. power includes PlusDmg. nowgunnum is the stack and gun the shot
		// belongs to; 2 is a marker DrawMissile uses for chain beams.
		misdat[miscount].x = x;
		misdat[miscount].y = y;
		misdat[miscount].angle = angle;
		misdat[miscount].speed = ch.FireSpeed;
		misdat[miscount].power = ch.PlusDmg + power;
		misdat[miscount].Gwantong = ch.FireGwantong;
		misdat[miscount].FireBoom = ch.FireBoom;
		
		// FireImgCount picks among alternate shot images; 0 falls back to image 0.
		if (ch.FireImgCount > 0)
			misdat[miscount].imgnum = util.rand(ch.FireImgCount);
		else
			misdat[miscount].imgnum = 0;
		
		misdat[miscount].smokedelay = 0;
		
		// The shot moves six frames before DrawMissile starts drawing it; the beam kinds reset
		// this to 0 below.
		misdat[miscount].nowdrawframe = 6;
		misdat[miscount].gunnum = nowgunnum;
		int gunnum = ch.gunnum;
		
		// A chained beam uses gun 17's data and the hand stack while gun 17 is held; otherwise it
		// takes the spare gun's data and the other stack.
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
		
		// GunData column 3 sets how hard a hit knocks the mob back; Bandong also starts recoil on
		// the aim.
		misdat[miscount].bandong = (int) GunData[gunnum][3];
		
		if (Bandong) 
			ch.FireBandong = (int) GunData[gunnum][3]; 
		
		// Gun 14 ricochets (kind 1); 15 is the continuous beam (kind 2); 16 a flame puff (kind 3),
		// piercing, with a random starting spin kept in smokedelay; 17 the chain beam (kind 4),
		// whose scale of 1000 means nothing has been hit yet.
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
		
		// Clears the target bookkeeping that ricochets and chains use.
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
		// Movement is blocked while boarding, for the first 40 frames of a wreck, and in tutorial
		// steps other than 3 and 5.
		if (ch.mode == CH_CHANGE_CAR || (PlayMode == PLAY_CAR_BOOM && ch.modedat[0] < 40) || (isTutorial && (TutorialNum < 3 || TutorialNum == 4 || TutorialNum >= 6)))
			return;
		
		ch.x += x; ch.y += y;
		
		// Car limits are x 90 to WIDTH-120 and y 170 to 700; on foot, x 50 to WIDTH-50 and y 120
		// to 700.
		if (PlayMode == PLAY_CAR)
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
	
	/**
	 * Updates and draws the player each frame, called from the layer pass. It walks the player off
	 * after the finish, times out the combo, then draws by mode: car, boarding, dying, or on foot.
	 * On foot it also runs burst shots, aim return, recoil, overlays and the actual missile
	 * spawning.
	 */
	public void DrawCh()
	{
		// From end state 2 the player is pulled to y 478 at 5.6 px a frame and then walks right;
		// in state 1 it also eases back from the right edge.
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
			// When the combo timer runs out the combo resets; combochange -1 starts DrawUI's combo
			// exit, which counts to -4.
			if (--ch.combodelay <= 0)
			{
				if (ch.combocount > 1)
					ch.combochange = -1;
				
				ch.combocount = 0;
			}
		}
		
		if (PlayMode == PLAY_CAR)
			DrawCar();
		else
		{
			if (ch.mode == CH_CHANGE_CAR)
			{
				DrawChangingCar();
			}
			else if (ch.mode == CH_DIE)
			{
				ActDie.DrawAction((int)ch.x, (int)(ch.y - scy), false, false);
				
				// Death frame 26 swaps image 6 for image 5.
				if (ActDie.nowframe == 26)
				{
					ActDie.DeSetImageNum(6, 1);
					ActDie.SetImageNum(5, 1);
				}
				
				if (DieFrame == 0)
					InsertMobBlood(0, 0, (int)ch.x, (int)(ch.y-50-scy), (int)ch.y, 0);
				DieFrame = (DieFrame + 1) % 10;
				
				// The gray filter grows 0.01 per frame, so it takes 100 frames before the retry
				// screen in PlayGameLoop appears.
				if (im.DrawGrayTexture < 1)
					im.DrawGrayTexture += 0.01f;
			}
			else
			{
				//// 연탄 공격시
			
				if (ch.NowFireCount > 0)
				{
					// One burst shot every 5 frames, at the last fire angle. FireNow bypasses
					// missdelay, and the aim is restored because CheckMissile overwrites it.
					if (++ch.FireCountDelay >= 5)
					{
						ch.FireCountDelay = 0;
						
						int RealAngle = NowFireAngle;
						
						CheckMissile(ch.LastFireAngle, true);
						
						NowFireAngle = RealAngle;
						ch.NowFireCount--;
					}
				}
				
				if (!NowFire && NowFireAngle != 90 && ch.FireBandong == 0)
				{
					// The aim returns 10 degrees per frame toward 90 the short way. From 300 it
					// passes 350, 0, 10 and lands on 90. From 275 it reaches 85, then 95, which
					// snaps to 90.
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
					// Gun 0's recoil of 4 pushes the aim 8, 6, 4 and 2 degrees off LastFireAngle
					// over four frames, away from the forward half.
					if (NowFireAngle > 180)
					{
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
				
				// The player tints red for the first three frames after a hit, while DamageDelay
				// falls from 20.
				if (ch.mode != CH_CAR_COLLISON_BOOM && ch.DamageDelay > 17)
					im.glColor4f(1, 0.2f, 0.2f, 1);
				
				ActRun.DrawAction((int)ch.x, (int)(ch.y - scy),
						true, true);
				
				if (ch.mode != CH_CAR_COLLISON_BOOM && ch.DamageDelay > 17)
					im.glColor4f(1, 1, 1, 1);
				
				// Each entry is [type, frame]; the image is type*8 + frame/3, giving 8 images over
				// 24 frames. A finished entry is removed by shifting and the same index is checked
				// again. Type 1 is drawn a second time at half alpha.
				if (ch.effectcount > 0)
				{
					for(int i = 0;i< ch.effectcount;i++)
					{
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
							--i;
						}
					}
				}
				
				if (ch.fireeffect)
				{
					// Beam guns 15 and 16 start their looping sound once and mark LaserPlay each
					// firing frame; PlayGameLoop clears LaserPlay at the start of every frame and
					// stops the sound once it stays false.
					if (ch.gunnum == 15 || ch.gunnum == 16)
					{
						if (ch.gunnum == 15)
						{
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
					
					// Gun 15's beam pulses between scale 1.0 and 1.3 in steps of 0.03.
					if (ch.gunnum == 15)
					{
						if (ch.fireeffectmode == 0)
						{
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
						
						// Beams pass the opposite angle because DrawMissile marches them with
						// minus SIN and plus COS, so they travel the way a normal shot at
						// NowFireAngle would.
						InsertMissile(x, y, (NowFireAngle+180)%360, (int)ch.FireDamage, true, ch.nowgun); 
						// fireeffectframe is the beam charge; DrawMissile scales beam damage by
						// charge/90.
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
						// Normal shots start at the muzzle, taken from image 16's rx and ry of the
						// held stack.
						float x = ActRun.misx - (GunImage[ch.nowgun].si[16].rx);
						float y = ActRun.misy - (GunImage[ch.nowgun].si[16].ry) + scy;
						
						InsertMissile(x, y, NowFireAngle, (int)ch.FireDamage, true, ch.nowgun);
						
						// Spread guns add five pellets at random angles within 15 degrees of the
						// aim.
						if (ch.FireSantan)
						{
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
				
				// missdelay falls 0.1 per frame, so FireDelay 1.2 allows a shot every 12 frames.
				if (ch.missdelay > 0)
					ch.missdelay -= 0.1f;
			}
		}
	}

	/**
	 * Draws the HUD and moves the camera. The panels slide in one after another: panel 0 starts at
	 * -100, panel 1 starts at 140 when panel 0 reaches -20, and panel 2 starts at 320 when panel 1
	 * reaches 20.
	 */
	public void DrawUI() {  ///////////////////// UI
		// one pad only when aiming is automatic or in play mode 1
		int PadCount = 2;
		if(PlayMode == PLAY_CAR || ch.AutoTarget) PadCount = 1;
		for(int i = 0; i < PadCount; i++) {
			im.DrawImgS(Pad, 0, keypad[i][0].left, keypad[i][0].top);
			// The knob is drawn at centre plus offset, and the offset is then cleared so it
			// recentres unless CheckKeyPad sets it again next frame.
			if(PlayMode == PLAY_CAR) im.DrawImgS(Pad, 3, keypad[i][1].left+keypad[i][1].right-Pad.si[i+1].wid/2, keypad[i][1].top+keypad[i][1].bottom-Pad.si[i+1].hei/2);
			else im.DrawImgS(Pad, i+1, keypad[i][1].left+keypad[i][1].right-Pad.si[i+1].wid/2, keypad[i][1].top+keypad[i][1].bottom-Pad.si[i+1].hei/2);
			
			keypad[i][1].bottom = keypad[i][1].right = 0;
			// In the tutorial, the pad the current step needs is drawn three extra times at half
			// alpha as a highlight.
			if(isTutorial == true && ((i == 0 && (TutorialNum == 3 || TutorialNum == 5)) || (i == 1 && (TutorialNum == 8 || TutorialNum == 10)))) {
				im.glColor4f(1.0f,  1.0f, 1.0f, 0.5f);
				im.DrawImgS(Pad, 0, keypad[i][0].left, keypad[i][0].top);
				im.DrawImgS(Pad, 0, keypad[i][0].left, keypad[i][0].top);
				im.DrawImgS(Pad, 0, keypad[i][0].left, keypad[i][0].top);
				im.glColor4f(1.0f,  1.0f, 1.0f, 1.0f);
			}
		}
		if(ch.AutoTarget == true) {
			im.DrawImgS(Pad, 75, keypad[1][0].left+(keypad[1][0].right-Pad.si[75].wid)/2, keypad[1][0].top+(keypad[1][0].bottom-Pad.si[75].hei)/2);
		}
		if(StartUI[0][0] >= 0) {//HP, PowerModeGage
			if(ch.mode == CH_DIE) im.DrawImgS(Pad, 70, 0, StartUI[0][1]);
			else im.DrawImgS(Pad, 9, 0, StartUI[0][1]);
			
			// A hit sets DamageDelay to 20: from 20 to 11 image 11 fades out over image 10, and
			// from 10 to 1 image 10 fades.
			if(ch.DamageDelay > 0) {
				if(ch.DamageDelay <= 10) {
					float alp = 0.1f*ch.DamageDelay;
					im.glColor4f(alp,  alp,  alp,  alp);
				}
				im.DrawImgS(Pad, 10, 0, StartUI[0][1]);
				if(ch.DamageDelay > 10) {
					float alp = 0.1f*(ch.DamageDelay-10);
					im.glColor4f(alp,  alp,  alp,  alp);
					im.DrawImgS(Pad, 11, 0, StartUI[0][1]);
				}
				im.glColor4f(1.0f,  1.0f, 1.0f, 1.0f);
				ch.DamageDelay--;
			}
			im.DrawImgS(Pad, 8, 0, StartUI[0][1]);
			
			if(ch.hp[0] > 0) {
				// HP bar width is proportional: a 300 px image at 65 of 130 HP draws 150 px.
				int gap = Pad.si[12].wid*ch.hp[0]/ch.hp[1];
				im.DrawImgS(Pad, 12, 216, StartUI[0][1]+18, 0, 0, gap, Pad.si[12].hei); // hp的底圖
				if(ch.hp[2] > 0) { // 被打到的幻影
					float alp = 0.05f*ch.hp[2];
					im.glColor4f(alp,  alp,  alp,  alp);
					im.DrawImgS(Pad, 38, 216, StartUI[0][1]+18, 0, 0, gap, Pad.si[38].hei);
					im.glColor4f(1.0f,  1.0f, 1.0f, 1.0f);
					ch.hp[2]--;
				}
				// The second bar shows car HP in the car or while boarding, and the power gauge on
				// foot.
				if(InCarMode() || ch.mode == CH_CHANGE_CAR) {// car mode
					gap = Pad.si[13].wid*ch.carhp[0]/ch.carhp[1];
				}
				else {// not car
					gap = (int)(Pad.si[13].wid*ch.PowerModeGage[0]/ch.PowerModeGage[1]);
				}
				im.DrawImgS(Pad, 13, 213, StartUI[0][1]+29, 0, 0, gap, Pad.si[13].hei); // PowerModeGage/carhp的底圖
				if(ch.PowerModeGage[2] > 0) {// 被打到的幻影
					float alp = 0.05f*ch.PowerModeGage[2];
					im.glColor4f(alp,  alp,  alp,  alp);
					im.DrawImgS(Pad, 39, 213, StartUI[0][1]+29, 0, 0, gap, Pad.si[39].hei);
					im.glColor4f(1.0f,  1.0f, 1.0f, 1.0f);
					ch.PowerModeGage[2] -= 1;
				}
			}
			
			// Panel 0 slides 10 px per frame; from -100 it reaches -20 in 8 frames and sets off
			// panel 1.
			if(StartUI[0][1] < 0) {
				StartUI[0][1] += 10;
				if(StartUI[0][1] == -20) {
					StartUI[1][0] = 0;
					StartUI[1][1] = 140;
				}
			}
		}
		if(StartUI[2][0] >= 0) {// Gold, Combo
			im.DrawImgS(Pad, 14, WIDTH-Pad.si[14].wid+StartUI[2][1], 0);
			im.SetColor(255, 255, 255);
			im.DrawNum(StartUI[2][1]+765, 10, ch.golddisplay, Pad, 28, 0, 0, 9);
			// The gold counter closes a fifth of the gap each frame when more than 5 behind, so
			// 100 behind adds 20; closer than that it counts by 1.
			if(ch.golddisplay < ch.gold) {
				if (ch.gold-ch.golddisplay > 5) ch.golddisplay += (ch.gold-ch.golddisplay)/5;
				else ch.golddisplay++;
			}
			// Shown while a combo of 2 or more runs, or while its exit animation plays.
			if(ch.combocount > 1 || ch.combochange != 0) {
				if(ch.combocount > 1 && ch.combodisplay < ch.combocount) {ch.combodisplay++; comboScale = 2;}
				float x = StartUI[2][1]+724;
				if (Math.abs(ch.combochange) == 3) x += 30;
				else if (Math.abs(ch.combochange) == 2) x += 5;
				else if (Math.abs(ch.combochange) == 1) x += 5;
				
				im.DrawImgS(PauseImg, 52, x, 45);
				 
				if(ch.combodisplay < 20) {
					//draw ten, ones
					if(ch.combodisplay-1 >= 10) im.DrawImgSScale(PauseImg, (ch.combodisplay-1)/10+54, 72-PauseImg.si[(ch.combodisplay-1)%10+54].wid-PauseImg.si[(ch.combodisplay-1)/10+54].wid+x - (PauseImg.si[(ch.combodisplay-1)/10+54].wid*comboScale- PauseImg.si[(ch.combodisplay-1)/10+54].wid)/2, 54-(PauseImg.si[(ch.combodisplay-1)/10+54].hei*comboScale-PauseImg.si[(ch.combodisplay-1)/10+54].hei)/2, comboScale);
					im.DrawImgSScale(PauseImg, (ch.combodisplay-1)%10+54, 72-PauseImg.si[(ch.combodisplay-1)%10+54].wid+x - (PauseImg.si[(ch.combodisplay-1)%10+54].wid*comboScale- PauseImg.si[(ch.combodisplay-1)%10+54].wid)/2, 54-(PauseImg.si[(ch.combodisplay-1)%10+54].hei*comboScale-PauseImg.si[(ch.combodisplay-1)%10+54].hei)/2, comboScale);
				}
				else im.DrawImgSScale(PauseImg, 66, 18+x - (PauseImg.si[66].wid*comboScale- PauseImg.si[66].wid)/2, 55-(PauseImg.si[66].hei*comboScale-PauseImg.si[66].hei)/2, comboScale);
				
				im.glColor4f(1.0f,  228/255.0f, 0.0f, 1.0f);
				// The bonus percent matches GetMoney: (combo/5+1)*10, capped at 50 from 20.
				if(ch.combodisplay < 20) im.DrawNum(215+x, 67, (ch.combodisplay/5+1)*10, PauseImg, 54, 10, 0,0);
				else im.DrawNum(215+x, 67, 50, PauseImg, 54, 10, 0,0);
				
				if(ch.combodelay > 0) {
					// The timer bar is 68 px times combodelay/180.
					int gap = ch.combodelay*68/180;
					im.DrawImgS(PauseImg, 53, 774, 77, gap, 3);
				}
				if(ch.combochange > 0) ch.combochange--;
				else if(ch.combochange < 0) {
					ch.combochange--;
					if(ch.combochange <= -4) ch.combochange = 0;
				}
				if(comboScale > 1.0f) comboScale-=0.1f;
			}
			
			// Panel 2 slides 20 px per frame from 320 to 0.
			if(StartUI[2][1] > 0) StartUI[2][1] -= 20;
		}
		if(StartUI[1][0] >= 0) {// Rank, Kill
			float x = (WIDTH-Pad.si[16].wid)/2;
			float y = HEIGHT-Pad.si[16].hei+StartUI[1][1];
			im.DrawImgS(Pad, 16, x, y); // bottom floor
			
			// A rank-up pops the badge from 3 times size (1 + 0.1*20) back to normal over 20
			// frames.
			if(ch.RankChangeFrame > 0) {
				float alp = 1.0f+0.1f*ch.RankChangeFrame;
				x = 354-(Pad.si[ch.NowRank+40].wid*alp-Pad.si[ch.NowRank+40].wid)/2;
				y += 31-(Pad.si[ch.NowRank+40].hei*alp-Pad.si[ch.NowRank+40].hei)/2;
				im.DrawImgSScale(Pad, ch.NowRank+40, x, y, alp);
				ch.RankChangeFrame--;
				y = HEIGHT-Pad.si[16].hei+StartUI[1][1];
			}
			else im.DrawImgS(Pad, ch.NowRank+40, 354, y+31);
			im.SetColor(87, 215, 255);
			im.glColor4ub(87, 215, 255, 255);
			im.DrawNum(452, y+40, ch.NowKill, Pad, 44, 0, 0, 3);
			if(ch.NowRank < 3) { // shrink and rise up
				im.SetColor(237, 70, 70);
				im.glColor4ub(237, 70, 70, 255);
				im.DrawNum(532, y+45, ch.DisplayKill, Pad, 18, 0, 0, 3);
				// The next-rank target counts up to its new value by a fifth of the gap.
				if(ch.DisplayKill < ch.RankData[ch.NowRank]) {
					if (ch.DisplayKill < ch.RankData[ch.NowRank]-5) ch.DisplayKill += (ch.RankData[ch.NowRank]-ch.DisplayKill)/5;
					else ch.DisplayKill++;
				}
				im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			}
			else {
				im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
				im.DrawImgS(Pad, 15, 536, y+43);
			}
			// The progress marker moves 414 px across as finish[0] approaches finish[1].
			int gap = (int)(414.0f*stageinfo.finish[0]/stageinfo.finish[1]);
			im.DrawImgS(Pad, 17, 261+gap, y+64);
			//gun
			if(ch.changegunframe == 0) {//common
				im.glColor4f(0.2f,  0.2f,  0.2f,  0.2f);
				im.DrawImgS(EndLine, GunImageNum[ch.equipgunnum]+33, 624, StartUI[1][1]+452);
				im.glColor4f(1.0f,  1.0f, 1.0f, 1.0f);
				im.DrawImgS(EndLine, GunImageNum[ch.gunnum]+33, 610, StartUI[1][1]+472);
			}
			else {
				// A swap animates over 10 frames: for frames 10 to 6 the old icons trade places,
				// and for frames 5 to 1 they settle.
				if(ch.changegunframe > 5) {
					int gap1 = (11-ch.changegunframe)*6;
					float xgap = (float) (1.4*(11-ch.changegunframe));
					float ygap = (float) (2*(11-ch.changegunframe));
					float alp = 0.2f*(10-ch.changegunframe);
					im.glColor4f(alp,  alp,  alp,  alp);
					im.DrawImgS(EndLine, GunImageNum[ch.gunnum]+33, 624-gap1/2-xgap, 452+gap1+StartUI[1][1]+ygap);
					im.glColor4f(1.0f,  1.0f, 1.0f, 1.0f);
					im.DrawImgS(EndLine, GunImageNum[ch.equipgunnum]+33, 610+gap1/2+xgap, 472-gap1-StartUI[1][1]-ygap);
				}
				else {
					int gap1 = 30-(6-ch.changegunframe)*6;
					float xgap = (float) (1.4*(11-ch.changegunframe));
					float ygap = (float) (2*(11-ch.changegunframe));
					float alp = 1.2f-0.2f*(5-ch.changegunframe);
					im.glColor4f(alp,  alp,  alp,  alp);
					im.DrawImgS(EndLine, GunImageNum[ch.equipgunnum]+33, 610+gap1/2+xgap, 472-gap1+StartUI[1][1]-ygap);
					im.glColor4f(1.0f,  1.0f, 1.0f, 1.0f);
					im.DrawImgS(EndLine, GunImageNum[ch.gunnum]+33, 624-gap1/2-xgap, 452+gap1+StartUI[1][1]+ygap);
				}
				ch.changegunframe--;
			}
			im.DrawNum(580, StartUI[1][1]+561, BestKill, Pad, 93, 10, 2, 0);
			// The badge bounces through set y positions, fades over frames 160 to 179 and then
			// stops at -10.
			if(NewRecordAni >= 0) { // score ani
				if(NewRecordAni >= 160) {
					float alp = 0.05f*(180-NewRecordAni);
					im.glColor4f(alp,  alp,  alp,  alp);
				}
				switch (NewRecordAni) {
				case 0:case 1:
					im.DrawImgS(Pad, 103, 388, (float) (558));
					break;
				case 2:case 3:
					im.DrawImgS(Pad, 103, 388, (float) (520));
					break;
				case 4:case 5:
					im.DrawImgS(Pad, 103, 388, (float) (510));
					break;
				case 6:case 7:case 8:case 9:
					im.DrawImgS(Pad, 103, 388, (float) (505));
					break;
				case 10:case 11:
					im.DrawImgS(Pad, 103, 388, (float) (509));
					break;
				case 12:case 13:
					im.DrawImgS(Pad, 103, 388, (float) (520));
					break;
				case 14:case 15:
					im.DrawImgS(Pad, 103, 388, (float) (512));
					break;
				default:
					im.DrawImgS(Pad, 103, 388, (float) (518));
					break;
				}
				if(NewRecordAni >= 160) im.glColor4f(1.0f,  1.0f, 1.0f, 1.0f);
				NewRecordAni++;
				if(NewRecordAni >=180 ) NewRecordAni = -10;
			}
			//end shrink and rise up
			if(StartUI[1][1] > 0) {
				StartUI[1][1] -= 10;
				if(StartUI[1][1] == 20) {
					StartUI[2][0] = 0;
					StartUI[2][1] = 320;
				}
			}
		}
		// The airstrike button is hidden in the car, grayed with no charges, and shows up to four
		// digits (images 82 to 91). It slides away while planes fly.
		if(!InCarMode()) {//airplane call
			if(ch.BoomCount <= 0) im.glColor4f(0.3f,  0.3f,  0.3f,  0.3f);
			im.DrawImgS(Pad, 81, AirplaneCallFrame+839, 300);
			if(ch.BoomCount >= 1000) {
				im.DrawImgS(Pad, ch.BoomCount%10000/1000+82, AirplaneCallFrame+894-60+(20-Pad.si[ch.BoomCount%10000/1000+82].wid)/2, 364);
			}
			if(ch.BoomCount >= 100) {im.DrawImgS(Pad, ch.BoomCount%1000/100+82, AirplaneCallFrame+894-40+(20-Pad.si[ch.BoomCount%1000/100+82].wid)/2, 364);}
			if(ch.BoomCount >= 10) {im.DrawImgS(Pad, ch.BoomCount%100/10+82, AirplaneCallFrame+894-20+(20-Pad.si[ch.BoomCount%100/10+82].wid)/2, 364);}
			im.DrawImgS(Pad, ch.BoomCount%10+82, AirplaneCallFrame+894+(20-Pad.si[ch.BoomCount%10+82].wid)/2, 364);
			if(ch.BoomCount <= 0) im.glColor4f(1.0f,  1.0f,  1.0f,  1.0f);
			if(AirplaneDraw == false && AirplaneCallFrame > 0) AirplaneCallFrame -= 20;
			else if(AirplaneDraw == true && AirplaneCallFrame < 140) AirplaneCallFrame += 20;
		}
		if(MissionClearCount > 0) {
			DrawMissionClear();
		}
		// Boss banner: it slides in from the right at 70 px per frame while the counter goes 70 to
		// 61, holds, and slides out left over the last 10 frames.
		if(ThisStageBossFind > 0) {
			if (ThisStageBossFind > 60) im.DrawImgSScale(gMain.DefaultAwardImg, 6, 125+(ThisStageBossFind-60)*70, 246, 2);
			else if (ThisStageBossFind > 10) im.DrawImgSScale(gMain.DefaultAwardImg, 6, 125, 246, 2);
			else im.DrawImgSScale(gMain.DefaultAwardImg, 6, 125-(10-ThisStageBossFind)*70, 246, 2);
			ThisStageBossFind--;
		}
		// scroll the view vertically to follow the character
		if(scy > 0 && (ch.y-scy) < HEIGHT/2+30) scy -= 0.5+(HEIGHT/2+30-(ch.y-scy))/40.0f; 
		else if(scy < 800-HEIGHT && (ch.y-scy) >= HEIGHT/2+50) scy += 0.5+((ch.y-scy)-(HEIGHT/2+50))/50.0f; 
		// The view keeps the player between HEIGHT/2+30 and HEIGHT/2+50 on screen, moving 0.5 px
		// plus a fortieth (up) or fiftieth (down) of the overshoot, so 40 px above the band moves
		// 1.5 px. scy is then clamped to [0, 800-HEIGHT].
		if(scy < 0) scy = 0;
		else if(scy > 800-HEIGHT) scy =  800-HEIGHT;
	}

	/**
	 * Shows the banner for the first queued mission. Its height opens from 24 to 96 over frames 0
	 * to 6, a flash overlay plays from 7 to 10, the text fades in from 11 to 13 and out from 148
	 * to 150, and the banner closes to 0 by frame 159. At 160 the queue shifts to the next
	 * mission.
	 */
	public void DrawMissionClear(){
		float x,y,wid,hei;
		float alp;
		int num;
		String tempstr;
		
		num = MissionClearNum[0];
		fm.SetFontSize(20);
		tempstr = ch.mission[num].ment+" ["+ch.mission[num].targetcount+"]";
		wid = fm.GetStrWidth(tempstr);
		
		if(MissionClearDelay <= 6) hei = 24+MissionClearDelay*12;
		else if(MissionClearDelay >= 151) hei = 96-(MissionClearDelay-151)*12;
		else hei = Pad.si[71].hei;
		if(hei > 0){
			x = (WIDTH-(40+wid))/2;
			y = 100-hei/2;
			// It is pushed below the award banner when both show.
			if(gMain.DrawAwardClear>=0 && y < gMain.AwardY+5+98){
				y = gMain.AwardY+5+98;
			}
			im.DrawImgS(Pad,71,x,y,40+wid,hei);
			if(MissionClearDelay >= 7 && MissionClearDelay <= 10){
				alp = 1-(MissionClearDelay-7)*0.25f;
				im.glColor4f(alp,alp,alp,alp);
				im.DrawImgS(Pad,72,x,y,40+wid,hei);
				im.glColor4f(1,1,1,1);
			}
			if(MissionClearDelay >= 11 && MissionClearDelay <= 13){
				alp = (MissionClearDelay-10)*0.33f;
				im.glColor4f(alp,alp,alp,alp);
			}
			if(MissionClearDelay >= 148 && MissionClearDelay <= 150){
				alp = 1-(MissionClearDelay-147)*0.33f;
				im.glColor4f(alp,alp,alp,alp);
			}
			if(MissionClearDelay >= 11 && MissionClearDelay <= 150){
				fm.SetFontColor(255,255,255);
				fm.DrawStr(tempstr,WIDTH/2,17+y,20);
				fm.SetFontColor(255,222,0);
				fm.DrawStr("SUCCESS",WIDTH/2,40+y,20);
				im.glColor4f(1,1,1,1);
			}
		}
		MissionClearDelay++;
		if(MissionClearDelay >= 160){
			MissionClearDelay = 0;
			//ミッション消す
			for(int i=0;i<MissionClearCount-1;i++){
				// The queue shifts up by one entry.
				MissionClearNum[i] = MissionClearNum[i+1];
			}
			MissionClearCount--;
		}
		return;
	}
	/**
	 * Builds the draw order. Falling mob missiles (state 1) go first, unsorted, so they lie under
	 * everything. The player, mobs, items and just-launched missiles (state 0) are sorted by y so
	 * lower objects overlap higher ones. Arcing and straight missiles are appended last so they
	 * fly over all.
	 */
	public void GetTotalLayer(){
		int[] c = new int[4];
		
		LayerCount = 0;
		int nocount=0;
		//テンポラリーに座標格納
		//落下型ミサイルは先頭に置き、ソートしない
		for(int i=0;i<mobmiscount;i++){
			// nocount marks the unsorted prefix the sort starts after.
			if(mobmis[i].state==1){
				TotalLayer[LayerCount][0] = 3;
				TotalLayer[LayerCount][1] = i;
				TotalLayer[LayerCount][3] = (int)mobmis[i].y;
				LayerCount++;
				nocount++;
			}
		}
		//Char
		TotalLayer[LayerCount][0] = 0;
		TotalLayer[LayerCount][1] = 0;
		TotalLayer[LayerCount][2] = 0;
		TotalLayer[LayerCount][3] = (int)ch.y;
		LayerCount++;
		//Mob
		for(int i=0;i<mobcount;i++ ){
			TotalLayer[LayerCount][0] = 1;
			TotalLayer[LayerCount][1] = i;
			TotalLayer[LayerCount][2] = 0;
			TotalLayer[LayerCount][3] = (int)mob[i].y;
			LayerCount++;
		}
		//アイテム
		for(int i=0;i<6;i++){
			for(int j=0;j<item.itd[i].itemcount;j++){
				TotalLayer[LayerCount][0] = 2;
				TotalLayer[LayerCount][1] = i;
				TotalLayer[LayerCount][2] = j;
				TotalLayer[LayerCount][3] = (int)item.itd[i].y[j];
				LayerCount++;
			}
		}
		//ミサイル
		for(int i=0;i<mobmiscount;i++){
			if(mobmis[i].state==0){
				TotalLayer[LayerCount][0] = 3;
				TotalLayer[LayerCount][1] = i;
				TotalLayer[LayerCount][3] = (int)mobmis[i].y;
				LayerCount++;
			}
		}

		//Y座標の昇順にソート(要素番号nocountから)
		for(int i=nocount;i<LayerCount;i++){
			// Each row i is swapped with any later row that is not higher, which leaves rows
			// nocount onward in ascending y.
			for(int j=i;j<LayerCount;j++){
				if(TotalLayer[i][3] >= TotalLayer[j][3]){
					System.arraycopy(TotalLayer[i], 0, c, 0, c.length);
					TotalLayer[i][0] = TotalLayer[j][0];
					TotalLayer[i][1] = TotalLayer[j][1];
					TotalLayer[i][2] = TotalLayer[j][2];
					TotalLayer[i][3] = TotalLayer[j][3];
					
					System.arraycopy(c, 0, TotalLayer[j], 0, c.length);			
				}
			}
		}
		
		//放物線型と直進型のミサイルは最後に描画する
		for(int i=0;i<mobmiscount;i++){
			if(mobmis[i].state==2 || mobmis[i].state==10){
				TotalLayer[LayerCount][0] = 3;
				TotalLayer[LayerCount][1] = i;
				TotalLayer[LayerCount][3] = (int)mobmis[i].y;
				LayerCount++;
			}
		}
		return;
	}
	/**
	 * Water is drawn under the layers; ActRun.DrawActJansang is drawn after all of them.
	 */
	public void SwitchDrawLayer(){
		if(stageinfo.BackEffect==BG_EFF_WATER){
			bg.DrawWater();
		}
		//階層構造で順に描写
		for(int i=0;i<LayerCount;i++){
			// DrawCh here also runs the player's firing logic, so shots spawn during the layer
			// pass.
			switch(	TotalLayer[i][0] ){
			case 0:
				//Char
				DrawCh();
				break;
			case 1:
				//Mob
				DrawMob(TotalLayer[i][1]);
				break;
			case 2:
				//アイテム
				item.DrawItem(TotalLayer[i][1],TotalLayer[i][2]);
				break;
			case 3:
				//ミサイル
				DrawMobMissile(TotalLayer[i][1]);
				break;
			}
		}
		ActRun.DrawActJansang();
		return;
	}
	/**
	 * Launches a projectile from mob num; state starts as miskind. 0 is lobbed forward and then
	 * lies on the ground, 2 arcs toward the player with a shadow, and 10 flies straight. Requests
	 * beyond 100 live missiles are dropped.
	 */
	public void InsertMobMissile(float mx,float my,int num,int miskind){
		if(mobmiscount < 100){
			mobmis[mobmiscount].x = mx;
			mobmis[mobmiscount].y = my;
			// The missile image is the last image of the firing mob's stack, the one InsertMob
			// left unbound.
			mobmis[mobmiscount].imgnum = MobDefaultData.mob_by_image[mob[num].kind];
			mobmis[mobmiscount].imgkind = MobImage[mobmis[mobmiscount].imgnum].count-1;
			mobmis[mobmiscount].frame = 0;
			mobmis[mobmiscount].state = miskind;			

			// A lob thrown at a player to the mob's right travels at 15 instead of 7.
			if(miskind==0 && mob[num].x < ch.x ){
				mobmis[mobmiscount].speed = 15.0f;
			}
			else{
				mobmis[mobmiscount].speed = 7.0f;
			}

			switch(miskind){
			// The shadow starts 150 px below and slides 4 px per frame to where the player stood
			// at launch.
			case 2:
				//放物線型ミサイルの初期設定
				mobmis[mobmiscount].shadowx = mobmis[mobmiscount].x; //	影X位置
				mobmis[mobmiscount].shadowy = mobmis[mobmiscount].y + 150;//	影Y位置
				mobmis[mobmiscount].shadowmovepower = 4;//			影の移動速度
				float tchx,tchy;//	キャラの座標記憶
				tchx = ch.x;
				tchy = ch.y;
				mobmis[mobmiscount].angle=util.GetAngleFloat(mx,my,tchx,tchy);//	通常の角度
				mobmis[mobmiscount].shadowangle=util.GetAngleFloat(mobmis[mobmiscount].shadowx,mobmis[mobmiscount].shadowy,tchx,tchy);//影の角度
				mobmis[mobmiscount].len[0] = 0;												//距離（移動した量）
				mobmis[mobmiscount].len[1] = util.GetLengthFloat(mobmis[mobmiscount].shadowx,mobmis[mobmiscount].shadowy,tchx,tchy);
					//距離（影の総距離）
				float realleng;
				// The body covers its own straight path in the same number of frames as the
				// shadow: speed = body distance / (shadow distance / 4). Shadow 400 and body 500
				// give 100 frames at speed 5.
				realleng = util.GetLengthFloat(mobmis[mobmiscount].x,mobmis[mobmiscount].y,tchx,tchy);
					//距離（本体の総距離）
				mobmis[mobmiscount].speed = realleng/(mobmis[mobmiscount].len[1]/mobmis[mobmiscount].shadowmovepower);
					//一回の移動距離

				break;
			case 10:
				//敵の角度をそのままに・・・
				mobmis[mobmiscount].angle = mobact[mob[num].actnum].fireangle;
				mobmis[mobmiscount].speed = 3.0f;
				break;
			}
			mobmiscount++;
		}
	}
	/**
	 * Draws one mob missile and advances it. State 0 is lobbed, 1 lies and hurts on contact, 2
	 * arcs and explodes, 3 is finished, 10 flies straight, 11 is spent. MobDeleteCheck removes
	 * states 3 and 11.
	 */
	public void DrawMobMissile(int num){
		float scale,x,y,alp;
		int angle;
		if(mobmis[num].state==11)return;
		//＜＜＜＜＜描画＞＞＞＞＞
		//拡大率の決定
		if(mobmis[num].state==0){//発射直後なら徐々に大きく
			// A just-thrown lob grows from 0.2 by 0.09 per frame.
			scale = 0.2f+0.09f*mobmis[num].frame;
		}
		else if(mobmis[num].state==1){
			scale = 2;
		}
		else if(mobmis[num].state==10){
			scale = 1;
		}
		else{
			scale = 2;
		}
		//------ここからオブジェクト描画
		if(mobmis[num].state==2){//放物線型の場合特殊
			if(mobmis[num].frame > 0){
				//着弾後の爆発
				scale =3+0.2f*mobmis[num].frame;
				//座標の決定--------------start----------->>
				x = mobmis[num].x-MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].cx*scale;
				y = mobmis[num].y-MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].cy*scale-scy;
				//-------------------------------end----------->>
				alp = 1-0.1f*mobmis[num].frame;
				// After landing, an arcing missile explodes at scale 3 plus 0.2 per frame, fading
				// 0.1 per frame.
				im.glColor4f(alp,alp,alp,alp);
				im.DrawImgSScale(MobImage[mobmis[num].imgnum],mobmis[num].imgkind,x,y,scale);
				im.glColor4f(1,1,1,1);
			}else{
				//	落下中
				//	影
				if(mobmis[num].len[0] < mobmis[num].len[1]-mobmis[num].shadowmovepower ){
					// The shadow grows 0.004 per unit up to the midpoint and shrinks after, so
					// with a 400-unit path it peaks at 2.0. It is left out on the final step.
					if(mobmis[num].len[0] <= mobmis[num].len[1]/2){
						scale = (float)(1.2f+0.004*mobmis[num].len[0]);
					}
					else{
						scale = (float)(1.2f+0.004*(mobmis[num].len[1]-mobmis[num].len[0]));
					}
					//座標の決定--------------start----------->>
					x = mobmis[num].shadowx-MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].cx*scale;
					y = mobmis[num].shadowy-MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].cy*scale-scy;
					//-------------------------------end----------->>
					
					alp = 0.6f-(scale/3f)/2;
					// The shadow is drawn black and fainter as it grows: 0.4 at scale 1.2 and
					// about 0.27 at 2.0. Gray is turned off just for this draw.
					im.glColor4f(0f,0f,0f,alp);
					float graytex;
					graytex = im.DrawGrayTexture;
					im.DrawGrayTexture = 0f;
					im.DrawImgSScale(MobImage[mobmis[num].imgnum],mobmis[num].imgkind,x,y,scale);
					im.DrawGrayTexture = graytex;
					im.glColor4f(1,1,1,1);
				}
				//本体を描画
				if(mobmis[num].len[0]+mobmis[num].shadowmovepower > mobmis[num].len[1]){//落下終了間際は最終サイズ
					// On the last step the body jumps to scale 3 to meet the explosion's starting
					// size.
					scale =3;
				}
				else if(mobmis[num].len[0] <= mobmis[num].len[1]/2){
					scale =(float)(1.5+mobmis[num].len[0]*0.004);
				}
				else{
					scale =(float)(1.5+(mobmis[num].len[1]-mobmis[num].len[0])*0.004);
				}
				//座標の決定--------------start----------->>
				x = mobmis[num].x-MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].cx*scale;
				y = mobmis[num].y-MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].cy*scale-scy;
				//-------------------------------end----------->>
				im.DrawImgSScale(MobImage[mobmis[num].imgnum],mobmis[num].imgkind,x,y,scale);
			}
		}
		else{	//放物線型以外
			x = mobmis[num].x-MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].cx*scale;
			y = mobmis[num].y-MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].cy*scale-scy;
			im.DrawImgSScale(MobImage[mobmis[num].imgnum],mobmis[num].imgkind,x,y,scale);
		}
		//------ここからステート遷移
		//移動
		if(mobmis[num].state==0){//発射直後の弾
			// The lob's heading turns from 60 to 105 degrees by 5 per frame and then stays at 115,
			// so it climbs and then dips while moving right; after 20 frames it lies on the
			// ground.
			if(mobmis[num].frame < 10){
				angle = 60+mobmis[num].frame*5;
			}else{
				angle = 115;
			}
			mobmis[num].x +=util.SIN(angle)*mobmis[num].speed/10000;
			mobmis[num].y -=util.COS(angle)*mobmis[num].speed/10000;
			mobmis[num].frame++;
			if(mobmis[num].frame >= 20){
				mobmis[num].state=1;
			}
		}
		else if(mobmis[num].state==1){//落下弾
			//当たり判定
			if(	ch.x>=mobmis[num].x-MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].wid*scale/2
				&& ch.x<=mobmis[num].x-MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].wid*scale/2+MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].wid*scale
				&& ch.y>=mobmis[num].y-25 && ch.y<=mobmis[num].y-25+MobImage[mobmis[num].imgnum].si[mobmis[num].imgkind].hei*scale){
				// While lying, it hurts the player inside its scaled image box, with the box's top
				// 25 px above the missile.
				ChDamage();
			}
			mobmis[num].x -= bg.BackSpeed;
		}
		else if(mobmis[num].state==2){//放物線弾
			//frame 0:飛行中 1以降:爆発中、終了後state 3
			//影が動いてそのあと本物が落ちるイメージ
			if(mobmis[num].frame == 0){
				//飛行中
				//本体
				mobmis[num].x +=Math.cos(mobmis[num].angle*Math.PI/180)*mobmis[num].speed;
				mobmis[num].y +=Math.sin(mobmis[num].angle*Math.PI/180)*mobmis[num].speed;
				//影
				mobmis[num].shadowx += Math.cos(mobmis[num].shadowangle*Math.PI/180)*mobmis[num].shadowmovepower;
				mobmis[num].shadowy += Math.sin(mobmis[num].shadowangle*Math.PI/180)*mobmis[num].shadowmovepower;
				//着弾チェック
				mobmis[num].len[0] += mobmis[num].shadowmovepower;
				// The arc lifts y by (half - travelled)/zup each frame in the first half and
				// lowers it the same way in the second, so it lands back on its straight line. For
				// a 300-unit shadow path, zup is 20.1 and the first step lifts (150-4)/20.1, about
				// 7.3 px.
				float zup = 0.1f+mobmis[num].len[1]/15;
				if(mobmis[num].len[0] > mobmis[num].len[1]){
					mobmis[num].frame = 1;
					//当たり
					if( !InCarMode() && Math.abs(ch.x-mobmis[num].x) <= 60
						&& Math.abs(ch.y-45-mobmis[num].y) <= 60){
						// It explodes within 60 px of the player, measured 45 px above the feet;
						// the car is not affected.
						ChDamage();
					}
				}else
				if(mobmis[num].len[0] <= mobmis[num].len[1]*0.5){
					mobmis[num].y -= (mobmis[num].len[1]*0.5-mobmis[num].len[0])/zup;
				}
				else{
					mobmis[num].y += (mobmis[num].len[0]-mobmis[num].len[1]*0.5)/zup;
				}
			} else {
				//爆発中
				if(++mobmis[num].frame >= 10){
					// The blast lasts 9 frames, then state 3 marks it for removal.
					mobmis[num].state = 3;
				}
				mobmis[num].x -= bg.BackSpeed;
			}
		}
		else if(mobmis[num].state==10){	//直進弾
			//本体
			mobmis[num].x +=Math.cos(mobmis[num].angle*Math.PI/180)*mobmis[num].speed;
			mobmis[num].y +=Math.sin(mobmis[num].angle*Math.PI/180)*mobmis[num].speed;
			//当たり判定
			if(	!InCarMode() && Math.abs(ch.x-mobmis[num].x) <= 40
				&& Math.abs(ch.y-73-mobmis[num].y) <= 70){
				ChDamage();
				// A straight shot is spent on its first hit.
				mobmis[num].state=11;
			}
		}

		return;
	}
	/**
	 * Shifts later missiles down by value; callers step their loop index back by one.
	 */
	public void DeleteMobMissile(int num){
		for(int i=num;i<mobmiscount-1;i++){
			mobmis[i].Get(mobmis[i+1]);
		}
		mobmiscount--;
		return;
	}
	/**
	 * Draws mob num relative to the water rectangle when near it: frozen mobs tinted blue, rolling
	 * mobs hidden after roll frame 5.
	 */
	public void DrawMobHDir(int num){
		float cx,cy;
		MobData mo = mob[num];
		//水面の範囲内なら表示
		if(mo.x > bg.water.x-150 && mo.x < bg.water.x+bg.water.wid+150
		&& mo.y > bg.water.y-180 && mo.y < bg.water.y+bg.water.hei+50){
			cx = mo.x-bg.water.x;
			cy = mo.y-bg.water.y;
			if(mo.state==3){
				mobact[mo.actnum].DrawActionHDir((int)cx,(int)cy,false);
			}else
			if(mo.state==2){
				im.glColor4f(0,0.5f,1,1);
				mobact[mo.actnum].DrawActionHDir((int)cx,(int)cy,false);
				im.glColor4f(1,1,1,1);				
			}else
			if(mo.state==4){
				if(mo.frame[0]<=5){
				mobact[mo.actnum].DrawActionHDir((int)cx,(int)cy,false);
				}
			}else
			{
				mobact[mo.actnum].DrawActionHDir((int)cx,(int)cy,false);
			}
		}
	}

	/**
	 * Draws one mob and runs its per-frame visual logic. Dying mobs (state 3) get hit tints and
	 * scroll away. Frozen mobs (2) hold their frame. Rolling mobs (4) deal their area hit. Living
	 * mobs get hit tints, launch their attacks on set action frames, and run the spawn indicator,
	 * boss mark and car ram check. Every mob except the dying gets an HP bar.
	 */
	public void DrawMob(int num)
	{
		float x;
		float y;
		float alp;
		int nowframe = 0;
		MobData mo = mob[num];
		if(mo.state == 3)
		{
			// The action is drawn once and nowframe restored, so the tinted draw below shows the
			// same frame again instead of advancing twice.
			if(mo.nomoveframe > 0)
			{
				nowframe = mobact[mo.actnum].nowframe;
				mobact[mo.actnum].DrawAction((int)mo.x, (int)(mo.y-scy), false, false);
				mobact[mo.actnum].nowframe = nowframe;
				im.glColor4f(1.0f,0,0,0.5f);
			}
			else if(mo.nomoveframe2 > 0)
			{
				// Under the beam, the green and blue channels drop as charge rises: charge 40
				// leaves 0.5, and from 90 the mob is fully red.
				if(ch.fireeffectframe < 90)
					im.glColor4f(1.0f,1.0f-(0.1f+0.01f*ch.fireeffectframe),1.0f-(0.1f+0.01f*ch.fireeffectframe),1.0f);
				else
					im.glColor4f(1.0f,0,0,1.0f);
			}
			else if(mo.nomoveframe3 > 0)
			{
				// Flame darkening: nomoveframe3 starts at 48, giving 0 brightness, and rises to
				// 0.3 from 36 down.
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
				// A bonus mob's corpse fades from 0.4 to 0 over 30 frames; MobDeleteCheck removes
				// it at frame 30.
				alp = (float)(0.4-(0.4*mobact[mo.actnum].nowframe)/30);
				im.glColor4f(alp,alp,alp,alp);
			}
			mobact[mo.actnum].DrawAction((int)mo.x, (int)(mo.y-scy), false, false);
			if(mo.bonusmob) im.glColor4f(1.0f,1.0f,1.0f,1.0f);
			mo.x -= bg.BackSpeed;
			if(mo.nomoveframe > 0) im.glColor4f(1.0f,1.0f,1.0f,1.0f);
			else if(mo.nomoveframe2 > 0) im.glColor4f(1.0f,1.0f,1.0f,1.0f);
			else if(mo.nomoveframe3 > 0)
			{
				// The flame overlay fades as nomoveframe3 falls, from 1.0 at 48 to 0 at 8. The
				// counter is held at 1 here rather than dropping to 0.
				alp = 0.025f*mo.nomoveframe3-0.2f;
				im.glColor4f(alp,alp,alp,alp/4);
				if(mo.nomoveframe3 > 1) mo.nomoveframe3--;
				if(mo.fireframe > 0)
				{
					mo.fireframe--;
					int imgnum;
					// Picks the stack that holds gun 16: the hand stack when gun 16 is held,
					// otherwise the spare. Its images 17 to 28 loop as 28 - fireframe%12, so the
					// stack must have at least 28 images.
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
				im.glColor4f(1.0f,1.0f,1.0f,1.0f);
			}
			else if(mo.nomoveframe4 > 0) im.glColor4f(1.0f,1.0f,1.0f,1.0f);
		}
		else if(mo.state == 2)
		{
			// Frozen: nowdelay is pinned each frame and the mob tinted blue until MobMoveCheck's
			// frame[3] timer returns it to state 0.
			mobact[mo.actnum].nowdelay = -mobact[mo.actnum].delayplus;
			im.glColor4f(0.3f,0.8f,1.0f,0.7f);
			mobact[mo.actnum].DrawAction((int)mo.x, (int)(mo.y-scy), false, true);
			im.glColor4f(1.0f,1.0f,1.0f,1.0f);
		}
		else if(mo.state == 4)//근접몬스터 구르기
		{
			// The roll fades 0.2 per frame[0] step once past action frame 14 and is hidden after
			// step 5.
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
			// On action frame 14 the roll hurts the player within 200 px and shoves them 20 px
			// directly away from the mob.
			if(mobact[mo.actnum].nowframe == 14 && !InCarMode())
			{
				if(util.GetLengthFloat(mo.x, mo.y, ch.x, ch.y) < 200)
				{
					int angle = util.GetAngle((int)mo.x, (int)mo.y, (int)ch.x, (int)ch.y);
					ch.x += (util.SIN(angle)*20)/10000.0f;
					ch.y -= (util.COS(angle)*20)/10000.0f;
					ChDamage();
				}
				mobact[mo.actnum].draw[0] = false;
			}
			// The roll effect is drawn at 2 and 3 times scale; MobDeleteCheck removes the mob when
			// frame[0] reaches 40.
			if(mobact[mo.actnum].nowframe >= 14)
			{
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
			// Hit flash: red, dimmed to 0.4 for bonus mobs, which are drawn at 40% everywhere.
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
				// Kind 7 throws its lob on frame 44 of the attack, if its image 5 is still shown;
				// NowTurnFire limits it to one throw until MobFire resets it.
				InsertMobMissile(mo.x+70, mo.y-40,num,0);
				mo.NowTurnFire = true;
			}
			//몬스터 미사일 발사부.
			else if(mo.kind == 10 && !mo.NowTurnFire && mo.state == 5
					&& mobact[mo.actnum].nowframe == 44 && mobact[mo.actnum].draw[7])
			{
				// Kind 10 launches an arcing shot from 170 px above, if image 7 is still shown.
				InsertMobMissile(mo.x, mo.y-170,num,2);
				mo.NowTurnFire = true;
			}

			// Kind 14's charge: it shrinks and fades out over 20 frames (x-scale 4 down to 0),
			// stays unseen until 60, grows back from 60 to 80, and then returns to state 0 with AI
			// 7.
			if(mo.kind == 14 && mo.state == 5)
			{
				mo.moveai = 4;
				if(mo.frame[2] < 20)
				{
					alp = 1-0.05f*mo.frame[2];
					im.glColor4f(alp,alp,alp,alp);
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
				// Kind 18 requests a shot through getFire before drawing. After drawing, a
				// still-set getFire launches a straight missile from firex/firey and hides image
				// 8, which MobMoveCheck shows again for the next shot.
				if(mo.kind == 18 && mobact[mo.actnum].draw[7] && mobact[mo.actnum].draw[8]) {
					mobact[mo.actnum].getFireNum = 8;
					mobact[mo.actnum].getFire = true;
				}
				// Kind 20 drops a bonus copy of itself 200 px to its right on attack frame 50,
				// through insertMobXY.
				if(mo.kind == 20 && mo.state == 5 && mobact[mo.actnum].draw[5]
									 && mobact[mo.actnum].nowframe == 50)
				{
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
					InsertMobMissile(mobact[mo.actnum].firex,mobact[mo.actnum].firey+scy,num,10);
					mobact[mo.actnum].getFire = false;
					mobact[mo.actnum].DeSetImageNum(8, 1);
				}
			}

			if(mo.kind == 11 && mo.state == 5 && mobact[mo.actnum].nowframe >= 41)
			{
				im.DrawImgSScale(Mon5Effect,(mobact[mo.actnum].nowframe-41)/2, mo.x-Mon5Effect.si[0].cx*2, mo.y-scy-Mon5Effect.si[0].cy*2, 2.0f);
			}

			// When an attack action wraps to frame 0, MobDeFire returns the mob to walking; kind
			// 14's charge ends by its own timer instead.
			if(mo.state == 5 && mo.kind != 14 && mobact[mo.actnum].nowframe == 0) MobDeFire(num);
			else if(mo.kind==8 && mo.frame[1]==0 && (!mobact[mo.actnum].draw[1]||!mobact[mo.actnum].draw[7]||!mobact[mo.actnum].draw[8])){
				// Kind 8 that has lost image 1, 7 or 8 switches once to its next action and
				// wanders with AI 6; MobChangeNextAction sets frame[1] to 1 so this runs once.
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
				// Here the flame timer refills by 24 when it runs out, so the overlay keeps
				// cycling while nomoveframe3 lasts.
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
				// FirstFrame 0 waits until the mob is within 360 px outside an edge; 1 shows its
				// icon at that edge; 2 to 6 shrink the icon away.
				switch(mo.FirstFrame)
				{
					case 0:
					{ 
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
							// The icon fades in as the mob nears: at x=-180, alpha is
							// (360-180)/360 = 0.5.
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
						// The icon shrinks by 0.2 per frame from full size, centred, and the
						// effect ends at FirstFrame 7.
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
			
			// The boss mark floats above the head at half alpha, except during kind 14's charge.
			if(mo.BossMob && (mo.kind != 14 || mo.state != 5))
			{
				im.glColor4f(1.0f,1.0f,1.0f,0.5f);
				im.DrawImgS(gMain.DefaultAwardImg,7, mo.x - gMain.DefaultAwardImg.si[7].wid/2,
								mo.y - mobact[mo.actnum].maxheight-5f - gMain.DefaultAwardImg.si[7].hei - scy);
				im.glColor4f(1.0f,1.0f,1.0f,1.0f);
			}
			
			// Car ram: while driving before the finish, a mob within 200 by 120 px of the car
			// (measured at player y-60) is frozen 10 frames, bleeds and takes cardamage, and the
			// car plays a collision with no damage.
			if(PlayMode == PLAY_CAR && mo.NoDamageCarDelay <= 0 && stageinfo.finish[0] < stageinfo.finish[1] && ch.carhp[0] > 0 
				&& Math.abs(ch.x - mo.x) < 200 && Math.abs((ch.y-60/* hp바만큼 + */) - mo.y) < 120)
			{
				mo.nomoveframe = 10;//전체 무적.
				InsertMobBlood(10/*mode*/, num, (int)mo.x-40, (int)(mo.y-30-scy), (int)(mo.y+mobact[mo.actnum].fd[mobact[mo.actnum].nowframe].id[0].y-10), 270/*misangle*/);
				// At a higher car pose a second blood burst is added.
				if(ch.modeframe >= 0.8f)	// 자세가 높으면 피가 조금 더 확 퍼짐.
					InsertMobBlood(10/*mode*/, num, (int)mo.x-40, (int)(mo.y-30-scy), (int)(mo.y+mobact[mo.actnum].fd[mobact[mo.actnum].nowframe].id[0].y-10), 270/*misangle*/);

				SetCarCollison(3, 0,0,0);
				// NoDamageCarDelay keeps the same mob from being rammed every frame while it
				// overlaps the car.
				mo.NoDamageCarDelay = 10;// 자동쏘아대는 경우를 막기 위함.
				mo.hp[0][0] -= ch.cardamage;
				gMain.PlayEfSnd(39+util.rand(3),1.0f, 1.0f, false);
				
				if(mo.hp[0][0] <= 0)
				{
					MobDie(num,0);
					if(PlayState != PS_START)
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

		// The HP bar is 100 px times current/max HP at 0.8 scale; 300 of 1200 draws 25. The ratio
		// uses integer division.
		if(mo.state != 3)
		{
			float xx = mo.x-50;
			float yy = mo.y+3-scy;
			float hpwid = mo.hp[0][0]*100 / mo.hp[0][1];
			if(mo.kind != 14 || (mo.kind == 14 && mo.state != 5)) {
				im.DrawImgSSize(PauseImg, 67, xx-1,    yy-1,              (float) 0.8);
				if(mo.hp[0][0] >= 0) im.DrawImgSSize(PauseImg, 68, xx+6, yy+3, hpwid, PauseImg.si[68].hei, (float) 0.8);
			}
		}
	}

	/**
	 * Regular mobs kept alive: 7 during the opening, then PageNum/2 + 11 (page 4 gives 13).
	 */
	int MaxMob;		// 몹의 최대 숫자

	/*==== 몹 ====*/

	public void MobDeleteCheck() {
		// Removes mobs that left the field, removes finished mob missiles, then tops the mob count
		// back up while playing.
		int i;
		// 화면 밖에 구석까지 나가거나 반대편 까지 가면 지워짐
		for (i = 0; i < mobcount; i++) {
			// Removed here: corpses past -400, walkers 400 px beyond the edge they head for, rolls
			// at frame 40.
			if ((mob[i].state == 3 && mob[i].x < -400) || ((mob[i].moveai == 0 || mob[i].moveai == 2) && mob[i].x >= WIDTH + 400)
				|| ((mob[i].moveai == 1 || mob[i].moveai == 3) && mob[i].x <= -400) || (mob[i].state == 4 && (mob[i].frame[0] >= 40))) {
				// A thief that leaves alive triggers award 28.
				if (mob[i].kind == 21 && mob[i].state != 3) {
					gMain.DoAward(28);
				}
				DeleteMob(i);
				i--;
				continue;
			}
			// In the car, anything behind the player past -200 is dropped.
			if (PlayMode == PLAY_CAR && mob[i].x < -200) {
				DeleteMob(i);
				i--;
				continue;
			}
			if (mob[i].state == 3 && mob[i].bonusmob == true && mobact[mob[i].actnum].nowframe >= 30) {
				DeleteMob(i);
				i--;
				continue;
			}
		}
		/*=== 체크 액션이 끝났거나 화면 밖으로 나가면 몹미사일 지운다 ===*/
		int ThisMax = MaxMob;
		// Lying lobs past -200, finished arcs, straight shots off-screen and spent shots are
		// removed.
		for (i = 0; i < mobmiscount; i++) {
			if ((mobmis[i].state == 1 && mobmis[i].x < -200) || mobmis[i].state == 3 || (mobmis[i].state == 10 &&
				(mobmis[i].x < -100 || mobmis[i].x > WIDTH + 10 || mobmis[i].y < -100 || mobmis[i].y > HEIGHT + 100)) || mobmis[i].state == 11) {
				DeleteMobMissile(i);
				i--;
				continue;
			}
		}

		if (PlayState != PS_PLAY) {
			return;
		}

		// A pattern delay counts down 1 per frame, 3 per frame in the car, and ends at once when
		// the field is empty.
		if (stageinfo.mobdelay > 0) {
			stageinfo.mobdelay--;
			if (mobcount <= 0) {
				stageinfo.mobdelay = 0;
			}
			if (InCarMode()) {
				stageinfo.mobdelay -= 2;
			}
			return;
		}

		// Tops up to MaxMob plus bonus mobs. With 11, 1 bonus and 9 alive, three calls run. If a
		// pattern ends mid-loop it sets mobdelay, so the remaining calls return without spawning.
		for (i = mobcount; i < bonusmobcount + ThisMax; i++) {
			InsertMob(mobcount, -1);
		}
		// mobcount로 넣으면 된다.

	}

	/**
	 * Removes mob num.
	 */
	public void DeleteMob(int num) {
		// The thunder item's target index is moved down when a lower mob is removed, so it keeps
		// pointing at the same mob.
		if (item.DrawThunder && num < item.TargetNum) {
			item.TargetNum--;
		}
		if (mob[num].bonusmob == true) {
			bonusmobcount--;
		}
		// actnum is copied with the shifted data, so each mob keeps its own action slot.
		mobact[mob[num].actnum].DeleteAction(); // 액션도 지워짐
		int i;
		for (i = num; i < mobcount - 1; i++) {
			mob[i].Get(mob[i + 1]);
		}
		mobcount--;
	}

	/**
	 * Switches kind 20 to its action 95 while keeping the images that are currently shown;
	 * frame[2] = 1 then makes MobMoveCheck chase at double speed.
	 */
	public void MobChangeNextActionMob20(int mobnum) {

		// The visibility flags are saved before DeleteAction, because reloading replaces the
		// action they belong to.
		boolean mobdraw[] = new boolean[50];
		int i;
		for (i = 0; i < 50; i++) {
			mobdraw[i] = mobact[mob[mobnum].actnum].draw[i];
		}
		mobact[mob[mobnum].actnum].DeleteAction();
		mobact[mob[mobnum].actnum].LoadAction(mob[mobnum].kind, 95, this, 1.0f);

		for (i = 0; i < MobImage[MobDefaultData.mob_by_image[mob[mobnum].kind]].count; i++) {
			if (mobdraw[i] == true) {
				mobact[mob[mobnum].actnum].SetFrameImage(i, MobImage[MobDefaultData.mob_by_image[mob[mobnum].kind]], i);
			}
		}
		mob[mobnum].frame[2] = 1;
	}

	/**
	 * Moves the mob to its start action plus one, keeping visible images; frame[1] = 1 keeps
	 * DrawMob from repeating the switch.
	 */
	public void MobChangeNextAction(int mobnum) {
		boolean mobdraw[] = new boolean[50];
		int i;
		for (i = 0; i < 50; i++) {
			mobdraw[i] = mobact[mob[mobnum].actnum].draw[i];
		}
		mobact[mob[mobnum].actnum].DeleteAction();
		mobact[mob[mobnum].actnum].LoadAction(mob[mobnum].kind, MobDefaultData.mob_start_actnum[MobDefaultData.mob_by_image[mob[mobnum].kind]] + 1, this, 1.0f);

		for (i = 0; i < MobImage[MobDefaultData.mob_by_image[mob[mobnum].kind]].count; i++) {
			if (mobdraw[i] == true) {
				mobact[mob[mobnum].actnum].SetFrameImage(i, MobImage[MobDefaultData.mob_by_image[mob[mobnum].kind]], i);
			}
		}
		mob[mobnum].frame[1] = 1;
	}

	/**
	 * Enters the attack action (kind 20 uses 96), sets state 5 and re-allows one shot through
	 * NowTurnFire.
	 */
	public void MobFire(int mobnum) {
		/*=== 이미지 정리하고 변경 */
		boolean mobdraw[] = new boolean[50];
		int i;
		for (i = 0; i < 50; i++) {
			mobdraw[i] = mobact[mob[mobnum].actnum].draw[i];
		}
		mobact[mob[mobnum].actnum].DeleteAction();
		if (mob[mobnum].kind == 20) {
			mobact[mob[mobnum].actnum].LoadAction(mob[mobnum].kind, 96, this, 1.0f);
		}
		else {
			mobact[mob[mobnum].actnum].LoadAction(mob[mobnum].kind, MobDefaultData.mob_start_actnum[MobDefaultData.mob_by_image[mob[mobnum].kind]] + 1, this, 1.0f);
		}
		for (i = 0; i < MobImage[MobDefaultData.mob_by_image[mob[mobnum].kind]].count; i++) {
			if (mobdraw[i] == true) {
				mobact[mob[mobnum].actnum].SetFrameImage(i, MobImage[MobDefaultData.mob_by_image[mob[mobnum].kind]], i);
			}
		}
		mob[mobnum].state = 5;
		mob[mobnum].NowTurnFire = false;
	}

	/**
	 * Leaves the attack for the walk action; kind 20 without image 7 takes action 95.
	 */
	public void MobDeFire(int mobnum) {
		/*=== 이미지 정리하고 변경 */
		boolean mobdraw[] = new boolean[50];
		int i;
		for (i = 0; i < 50; i++) {
			mobdraw[i] = mobact[mob[mobnum].actnum].draw[i];
		}
		mobact[mob[mobnum].actnum].DeleteAction();
		if (mob[mobnum].kind == 20 && mobact[mob[mobnum].actnum].draw[7] == false) {
			mobact[mob[mobnum].actnum].LoadAction(mob[mobnum].kind, 95, this, 1.0f);
		}
		else {
			mobact[mob[mobnum].actnum].LoadAction(mob[mobnum].kind, MobDefaultData.mob_start_actnum[MobDefaultData.mob_by_image[mob[mobnum].kind]], this, 1.0f);
		}
		// All but the last image are rebound, since the last is the missile image; kinds 11 and 20
		// rebind all of them.
		int checkcount = MobImage[MobDefaultData.mob_by_image[mob[mobnum].kind]].count - 1;
		if (mob[mobnum].kind == 11) {
			mobact[mob[mobnum].actnum].delayplus = 1.0f;
			checkcount++;
		}
		if (mob[mobnum].kind == 20) {
			checkcount++;
		}
		for (i = 0; i < checkcount; i++) {
			if (mobdraw[i] == true) {
				mobact[mob[mobnum].actnum].SetFrameImage(i, MobImage[MobDefaultData.mob_by_image[mob[mobnum].kind]], i);
			}
		}
		mob[mobnum].state = 0;

		mobact[mob[mobnum].actnum].DeSetImageNum(9, 1); // 중복을 방지 하기 위해

		mob[mobnum].frame[1] = 0;
	}

	/**
	 * Starts a mob's death and pays its rewards. A mob already dead or rolling is ignored.
	 */
	public void MobDie(int mobnum, int diemode) {
		if (mob[mobnum].state == 3 || mob[mobnum].state == 4) {
			return;
		}//이미 죽은 녀석

		int i;
		boolean mobdraw[] = new boolean[50];
		for (i = 0; i < 50; i++) {
			mobdraw[i] = mobact[mob[mobnum].actnum].draw[i];
		}
		//50개 이상이면 문제가 됨
		mobdraw[0] = false;
		// Image 0 is dropped from the copied visibility before the death action loads.
		mobact[mob[mobnum].actnum].DeleteAction();
		/*=== 죽는 모션을 선정 */
		int num;

		// The death action is start+1+rand(maxdiekind), moved past the attack action by +1 for
		// image sets 5, 8, 11 and 14 and by +2 for set 19.
		num = (MobDefaultData.mob_start_actnum[MobDefaultData.mob_by_image[mob[mobnum].kind]] + 1 + util.rand(mob[mobnum].maxdiekind));
		switch (MobDefaultData.mob_by_image[mob[mobnum].kind]) {
			case 5:
			case 8:
			case 11:
			case 14:
				num++;
				break;
			case 19:
				num += 2;
				break;
		}

		mobact[mob[mobnum].actnum].LoadAction(mob[mobnum].kind, num, this, 1.0f);
		mobact[mob[mobnum].actnum].nowframe = 0;
		for (i = 0; i < MobImage[MobDefaultData.mob_by_image[mob[mobnum].kind]].count; i++) {
			if (mobdraw[i] == true) {
				mobact[mob[mobnum].actnum].SetFrameImage(i, MobImage[MobDefaultData.mob_by_image[mob[mobnum].kind]], i);
			}
		}

		// Kind 4 rolls (state 4) instead of falling and counts mission 6; in the car the roll
		// starts further in and plays faster.
		if (mob[mobnum].kind == 4) {
			CheckMission(6);
			mobact[mob[mobnum].actnum].draw[0] = true;
			mob[mobnum].state = 4;
			mob[mobnum].frame[0] = 0;
			mobact[mob[mobnum].actnum].delayplus = 0.4f;
			if (PlayMode == PLAY_CAR) {
				mobact[mob[mobnum].actnum].nowdelay = 14;
				mobact[mob[mobnum].actnum].delayplus = 1.0f;
			}
		}
		else {
			mob[mobnum].state = 3;
		}

		/*=== 보너스 몹은 죽어도 돈 주지 마라 */
		if (PlayState == PS_PLAY && ch.DrawRevival == 0 && !mob[mobnum].bonusmob) {

			// Rewards are paid only in play, outside the revive effect and never for bonus mobs; a
			// second kill starts the combo display.
			ch.combocount++;
			if (ch.combocount == 2) {
				ch.combochange = 3;
				ch.combodisplay = 2;
			}
			ch.combodelay = 180;

			// Killing kind 20 also kills all bonus mobs, which pay nothing.
			if (mob[mobnum].kind == 20) {

				for (i = 0; i < mobcount; i++) {
					if (mob[i].bonusmob) {
						MobDie(i, 0);
					}
				}
			}

			comboScale = 2.0f;

			// Money doubles in the car and doubles for a boss, so a boss rammed by the car pays
			// four times.
			if (InCarMode() && PlayState != PS_START) {
				if (mob[mobnum].BossMob) {
					GetMoney((((int) MobDefaultData.mob_default_data[mob[mobnum].kind][4] * 2) * 2));
				}
				else {
					GetMoney(((int) MobDefaultData.mob_default_data[mob[mobnum].kind][4]) * 2);
				}
				gMain.DoAward(25);
			}
			else if (mob[mobnum].BossMob) {
				GetMoney(((int) MobDefaultData.mob_default_data[mob[mobnum].kind][4]) * 2);
			}
			else {
				GetMoney((int) MobDefaultData.mob_default_data[mob[mobnum].kind][4]);
			}
			if (mob[mobnum].BossMob) {	// 보스몹 침
				gMain.DoAward(27);
			}

			// Mission 0 counts every kill; the chain below adds the kind-specific missions.
			CheckMission(0); // 킬 수를 체크하는 것이다.

			if (mob[mobnum].kind == 2) {
				CheckMission(2);
			}
			else if (mob[mobnum].kind == 5) {
				CheckMission(4);
			}
			else if (mob[mobnum].kind == 8) {
				CheckMission(7);
			}
			else if (mob[mobnum].kind == 7) {
				CheckMission(8);
			}
			else if (mob[mobnum].kind == 11) {
				CheckMission(9);
			}
			else if (mob[mobnum].kind == 14) {
				CheckMission(10);
			}
			else if (mob[mobnum].kind == 18) {
				CheckMission(11);
			}
			else if (mob[mobnum].kind == 17) {
				CheckMission(12);
			}
			else if (mob[mobnum].kind == 19) {
				CheckMission(13);
			}
			else if (mob[mobnum].kind == 20) {
				CheckMission(14);
			}
			else if (mob[mobnum].kind == 21) {
				CheckMission(18);
			}

			gMain.DoAward(0);

			gMain.DoAward(4);
			gMain.DoAward(20);

			if (ch.gunnum == 2 || ch.gunnum == 6) {
				gMain.DoAward(23);
			}
			else if (ch.gunnum == 9 || ch.gunnum == 13) {
				gMain.DoAward(24);
			}

			if (mob[mobnum].kind == 21) {	// 21번 몹을 잡으면 업적 16번
				gMain.DoAward(16);
			}

			ThisKillMob++;

			if (mob[mobnum].kind == 21) {
				ThiefKill = true;
				ThiefKillAni = 180;
				gMain.PlayEfSnd(7, 1.0f, 1.0f, false);
			}

			ch.NowKill++;

			// Every 1000 kills add one CountryPoint.
			ch.CountryPointDetail++;
			if (ch.CountryPointDetail >= 1000) {
				ch.CountryPointDetail = 0;
				ch.CountryPoint++;
			}
			gMain.CheckNowKill();  // 킬 수 업적 체크
			// Ranks rise at RankData; reaching rank 2 queues the thief through NextThief.
			if (ch.NowRank < 3 && ch.NowKill >= ch.RankData[ch.NowRank]) {

				ch.NowRank++; // 랭크가 체크에 의해 올라간다.
				ch.RankChangeFrame = 20;

				if (ch.NowRank == 2) {
					NextThief = true;
				}

				/*=== 랭크 * 100 을 페이지 수만큼 두 배로 해서 보너스 골드에 더한다 */
				int rankbonus = (ch.NowRank) * 100;
				// The rank bonus is 100 times the rank, doubled once per page: rank 2 on page 3
				// gives 200*8 = 1600.
				for (i = 0; i < gMain.pMap.PageNum; i++) {
					rankbonus *= 2;
				}
				ch.gold_rank_bonus += rankbonus;
			}

			/*=== 최고 기록 갱신 */
			if (ch.NowKill > BestKill) {
				// The first time the record is beaten this stage, the badge animation starts.
				BestKill = ch.NowKill;
				if (NewRecordAni == -1) {
					NewRecordAni = 0;
					gMain.PlayEfSnd(7, 1.0f, 1.0f, false);	// 이펙트 사운드
				}
			}
		}
	}

    /**
     * Moves every mob for one frame: knockback, status timers, per-kind attack timers, then its AI
     * path and player contact. util.SIN and util.COS return sines scaled by 10000, hence the
     * /10000 divisions, with angle 0 up and 90 right.
     */
    public void MobMoveCheck() {
    	MobData mo;
    	int AINum;
    	float thismove;
    	float plusx=0;
    	float plusy=0;
    	int angle=0;
    	boolean plusygob=false;
    	
    	for (int i=0;i< mobcount;i++) {
    		mo=mob[i];

    		// Kind 17 ignores knockback on foot.
    		if (mo.kind==17 && PlayMode!=PLAY_CAR) {
    			mo.movepower=0;
    		}
    		
    		if (mo.movepower>0) {
        		// Knockback decays by 1.2 each frame until 1 or less; power 20 lasts about 17
        		// frames.
        		mo.x+=util.SIN(mo.moveangle)*mo.movepower/10000;
        		mo.y-=util.COS(mo.moveangle)*mo.movepower/10000;
        		if (mo.y<100) mo.y=100;
        		mo.movepower/=1.2;
        		if (mo.movepower<=1) mo.movepower=0;
        		
        		if (mo.y<100) mo.y=100;
        		else if (mo.y>670) mo.y=670;
    		}
    		
    		// The mob held by the thunder item does not move.
    		if (item.DrawThunder && item.TargetNum==i) continue;

    		// A frozen mob drifts with the road until its frame[3] timer runs out.
    		if (mo.state==2) {
    			mo.frame[3]--;
    			if (mo.frame[3]<=0) mo.state=0;
    			else {
    				mo.x-=bg.BackSpeed;
    			}
    		}
    		else {
    			// A hit freeze or chain shock stops movement for all kinds except 17; a shocked
    			// mob jitters by up to 2 px.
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

    			// Dying and rolling mobs do not walk, and attacking mobs stand still except kinds
    			// 11 and 14.
    			if (mob[i].state==3 || mob[i].state==4) continue;	// 吹っ飛び
    			if (mob[i].kind!=11 && mob[i].kind!=14 && mob[i].state==5) continue;
    			
    			// ----------------------------------------------------------
    			thismove=mo.speed;
    			// 画面外では移動を速める
    			if (mo.x<0 || mo.x>WIDTH) {
    				// Off-screen mobs move twice as fast (three times in the car) to reach the
    				// player sooner.
    				if (InCarMode()) thismove*=3;	// あらかじめ差をつけておく
    				else thismove*=2;
    			}
    			
        		// Kind 7 homes in while in range. Once left of the player it runs right at double
        		// speed; otherwise its timer throws a lob at 40 frames. Missing image 5 or 6 makes
        		// it chase at 2.3 times speed.
        		if (PlayState==PS_PLAY && mo.kind==7 && mo.x>50 && mo.x<WIDTH+150
        				&& mo.state!=5 && ch.mode!=CH_DIE) {	// 飛び出し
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
        		else if (PlayState==PS_PLAY && mo.kind==10 && mo.x>0 && mo.x<WIDTH && mo.state!=5 && ch.mode!=CH_DIE) {	// バズーカ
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
        		else if (PlayState==PS_PLAY && mo.kind==11 && mo.x>-150 && mo.x<WIDTH+150 && mo.state!=5 && ch.mode!=CH_DIE) {	// 長距離手対車兵
        			mo.frame[1]++;
        			if (mo.frame[1]>=90 && mobact[mo.actnum].nowframe==0) {
        				MobFire(i);
        				continue;
        			}
        		}
        		else if (PlayState==PS_PLAY && mo.kind==14 && mo.x>0 && mo.x<WIDTH && mo.state!=5 && ch.mode!=CH_DIE) {	// ホウキ持ち兵
        			mo.frame[1]++;
        			if (mo.frame[1]>=50 && mobact[mo.actnum].nowframe==0) {
        				mo.state=5;	// 突撃段階へ
        				mo.frame[2]=0;
        				continue;
        			}
        		}
        		else if (PlayState==PS_PLAY && mo.kind==18 && mo.x>0 && mo.x<WIDTH && ch.mode!=CH_DIE) {	// カラス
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
        		else if (PlayState==PS_PLAY && mo.bonusmob==false && mo.kind==20 && mo.x>-50 && mo.x<WIDTH+50
        				&& mo.state!=5 && ch.mode!=CH_DIE) {	// ボス戦車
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
        		
        		// Bonus mobs always use AI 6 at 1.3 times speed.
        		if (mo.bonusmob) {	// ボーナス敵常に動く
        			mo.moveai=6;
        			thismove*=1.3;
        		}
        		
        		// After the finish line, mobs only drift with the road.
        		if (ch.EndLineXY[0]>0) {	// シーンクリアフレームのとき
        			mo.x-=bg.BackSpeed;
        		}
        		else {	// 通常時
        			
    	        	// Kind 11's lunge runs at 10 times speed between attack frames 14 and 38.
    	        	if (mo.kind==11 && mo.state==5) {	// 対車両長距離(ぶん殴りアクション)
    	        		if (mobact[mo.actnum].nowframe>=14 && mobact[mo.actnum].nowframe<39) {
        		    		thismove*=10;
    	        			mobact[mo.actnum].delayplus=0.5f;
    	        		}
    	        		else mobact[mo.actnum].delayplus=1;
    	        	}
    	        	if (mo.kind==14 && mo.state==5) {	// ホウキ持ち兵(突っ込みアクション)
    	        		thismove*=2;
    	        	}
        			
        			// In the car mobs lose half the road speed each frame, so they fall behind
        			// faster.
        			if (PlayMode==PLAY_CAR) mo.x-=bg.BackSpeed/2;	// ボステンポアップ
        			
        			if (plusx>0) mobact[mo.actnum].delayplus=1;	// どちらかの方向に動く場合は実際のテンポ通り
        			else mobact[mo.actnum].delayplus=0.7f;
        			
    	        	if (mo.kind==18 && mobact[mo.actnum].draw[7]) {	// カラス（降下アクション）
    	        		mobact[mo.actnum].delayplus=0.5f;
    	        	}

    	        	// The beam slows a mob to 30% and the flame to 50%, along with their
    	        	// animations.
    	        	if (mo.nomoveframe2>0) {
        	        	thismove*=0.3f;
        				mobact[mo.actnum].delayplus=0.3f;
        				mo.nomoveframe2--;
    	        	}

    	        	if (mo.nomoveframe3>0) {
        	        	thismove*=0.5f;
        				mobact[mo.actnum].delayplus=0.5f;
    	        	}

    	        	// While the player dies, every mob homes in.
    	        	if (ch.mode==CH_DIE) AINum=4;
    	    		else AINum=mo.moveai;

    	    		switch (AINum) {
    	        			// AI 0 and 1 walk right or left and drift vertically toward the player
    	        			// at half speed; kind 7 does not drift.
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
    	        			// AI 2 and 3 zig-zag between y 100 and 670 while walking; frame[0]
    	        			// remembers the direction.
    	        			case 2:	// 機銃ヘリ(移動タイプ)
    	        				plusx=thismove;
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
    	        			// AI 4 homes straight at the player.
    	        			case 4: // 完全ガイドミサイル、寄ってくる（ホウキ兵も）
       							angle=util.GetAngle((int)mo.x,(int)mo.y,(int)ch.x,(int)ch.y);
    	        				plusx=util.SIN(angle)*thismove/10000;
    	        				plusy=util.COS(angle)*thismove/10000;
    	        				break;
    	        			// AI 6 turns in from the edges, and while frame[0] is between 201 and
    	        			// 359 it chases at 3 times speed and animates twice as fast; frame[0]
    	        			// wraps at 360.
    	        			case 6:	// ボーナス敵
   	        					plusx=0;
   		    					plusy=0;
    	        				
    	        				if (mo.x<60) plusx=thismove;
    	        				else if (mo.x>WIDTH-60) plusx=-thismove;
    	        				else {
    	        					if (mo.frame[0]>200) {
        	        					angle=util.GetAngle((int)mo.x,(int)mo.y,(int)ch.x,(int)ch.y);
        		        				plusx=util.SIN(angle)*thismove*3/10000;
        		        				plusy=util.COS(angle)*thismove*3/10000;	// 早め
		    	        				mobact[mo.actnum].delayplus=2;	// アニメも早める
    	        					}
		    	        			mo.frame[0]=(mo.frame[0]+1)%360;
    	        				}
    	        				break;
    	        			// AI 7 stands still and only steps back in when within 70 px of an
    	        			// edge.
    	        			case 7:	// 画面外立ちつくし
   	        					plusx=0;
   		    					plusy=0;
   		    					if (mo.x<=70) plusx=thismove;
   		    					else if (mo.x>=WIDTH-70) plusx=-thismove;
    	        				break;
    	        			default:
    	        				break;
    	        			}
    	    			
        				// A swooping kind 7 right of the player moves vertically 4 times faster.
        				if (plusygob && mo.kind==7 && mo.x>ch.x-50) {
        					plusy=util.COS(angle)*thismove/10000*4;
        				}

        				// キャラクタとの当たり判定
    	        		if (Math.abs((mo.x+plusx)-ch.x)<90 && Math.abs(mo.y-ch.y)<50) {
    	        			// Contact within 90 by 50 px hurts the player; kind 14 mid-charge does
    	        			// not.
    	        			if (mo.kind!=14 || mo.state!=5) {
    	        				ChDamage();
    	        			}
    	        		}
    	        		// A step into the player within 80 by 40 px is cancelled, and a vertical
    	        		// step toward the player is reversed, so mobs press against the player
    	        		// without overlapping.
    	        		if (Math.abs((mo.x+plusx)-ch.x)<80 && Math.abs(mo.y-ch.y)<40 && 
    	        				((plusx>0 && mo.x<ch.x) || (plusx<0 && mo.x>ch.x))) {
   	        					plusx = 0;	// キャラクタにぶつかる方向へのx方向の移動を０にする
    	        		}
        				mo.x+=plusx;
        				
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
	
	/**
	 * Hurts the player on foot. It is ignored in or around the car, outside normal mode, during
	 * invulnerability and after the finish. Damage is 10 plus 3 per page, so page 4 deals 22.
	 */
	public void ChDamage() {
		if (PlayMode==PLAY_CAR || PlayMode==PLAY_CAR_BOOM || ch.mode!=CH_NORMAL || ch.nodamage>0 || ch.EndLineXY[0]!=0) return;
		// ボステン　すれ違い　通常モード以外　終了待ち　無敵時間中 だと喰らわない

		ch.hp[0]-=gMain.pMap.PageNum*3+10;
		// 15 frames of invulnerability follow each hit.
		ch.nodamage=15;	// 無敵時間
		
		InsertMobBlood(0,0,(int)ch.x,(int)(ch.y-50-scy),(int)ch.y,0);
		InsertLensBlood((int)ch.x,(int)(ch.y-scy));
    		
		// DrawUI shows the damage flash for 20 frames.
		ch.DamageDelay=20;

		// At 0 HP the death action takes the current arm and gun sprites, the background turns
		// gray, and the retry flow starts after the gray filter fills.
		if (ch.hp[0]<=0) {
	    	gMain.DoAward(6);
	    	gMain.DoAward(21);

	    	ch.mode=CH_DIE;	// 死亡中
			ActDie.nowframe=0;
			ActRetry.nowframe=0;
			// Copies the eight arm and gun sprites into death frames 9 to 24, the same layout
			// SetHand uses.
			for (int i=0;i<8;i++) {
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

	/**
	 * Adds a hit effect with a random size of 0.8 to 1.2 in 0.1 steps; beyond 100 effects it is
	 * dropped.
	 */
	public void InsertShotEffect(int x,int y,int mode) {
    	if (shoteffcount<100) {
    		shoteffdat[shoteffcount].mode=mode;
    		shoteffdat[shoteffcount].x=x;
    		shoteffdat[shoteffcount].y=y;
    		shoteffdat[shoteffcount].frame=0;
    		shoteffdat[shoteffcount].size=0.8f+0.1f*util.rand(5);
    		shoteffcount++;
    	}
	}
	
	/**
	 * Draws all hit effects, advances their frames and removes expired ones.
	 */
	public void DrawShotEffect() {
		float alp;
		int yplus;
		
		for (int i=0;i< shoteffcount;i++) {
			switch (shoteffdat[i].mode) {
			case 0:
			case 1:	// 弾跳ね返る
				// Ricochet sparks rise 1 px per frame and fade from frame 10.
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
				// Impact marks and words fade from frame 30; only mode 7 uses the random size.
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
			    // On frame 8 a bomb blast leaves a kind-5 item with image 10 and mode 2 at its
			    // spot, while fewer than 40 exist.
			    if (shoteffdat[i].frame==8) {
			    	if (item.itd[5].itemcount<40) {
						item.InsertItemSet(5, item.itd[5].itemcount,shoteffdat[i].x,shoteffdat[i].y);
						item.itd[5].imgnum[item.itd[5].itemcount-1]=10;
						item.itd[5].mode[item.itd[5].itemcount-1]=2;
					}
			    }
			    
			    // From frame 26 the blast holds DrawBoom's frame 26 and scrolls with the road.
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
		    	// The chained test sets the lifetime. Modes 0 to 2 pass the first two clauses and
		    	// advance 2 per frame, ending at 30 after 16 draws. Modes 3 to 7 advance 1 per
		    	// frame and end at 50. Mode 10 ends at 47 and mode 11 at 43.
		    	continue;
		    }
		    
		    // ここから消える
	    	for (int j=i;j< shoteffcount-1;j++) {
	    		// The expired effect is removed by shifting the rest down.
	    		shoteffdat[j].mode=shoteffdat[j+1].mode;
	    		shoteffdat[j].x=shoteffdat[j+1].x;
	    		shoteffdat[j].y=shoteffdat[j+1].y;
	    		shoteffdat[j].frame=shoteffdat[j+1].frame;
	    		shoteffdat[j].size=shoteffdat[j+1].size;
	    	}
    		shoteffcount--;
    		i--;
		}
	}
	
	/**
	 * Adds a smoke puff at size 1; beyond 100 puffs it is dropped.
	 */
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
	
	/**
	 * Each puff grows 0.1 per frame from 1, appears above 1.3 fading as alpha 1 - size/6, stays
	 * centred while growing, and is removed at 4, about 30 frames in all.
	 */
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
	    		gapx=(GunImage[msd.gunnum].si[18].wid-GunImage[msd.gunnum].si[18].wid*alp)/2;
	    		gapy=(GunImage[msd.gunnum].si[18].hei-GunImage[msd.gunnum].si[18].hei*alp)/2;
	    		im.DrawImgSScale(GunImage[msd.gunnum],18,
	    				msd.x+gapx,msd.y-scy+gapy,alp);
	    		im.glColor4f(1,1,1,1);
	    	}

	    	msd.size+=0.1f;
	    	
	    	if (msd.size>=4) {
	    		DeleteMissileSmoke(i);
	    		i--;
	    	}
	    }
	}
	
    public void DeleteMissileSmoke(int num) {
	    for (int i=num;i< missmokecount-1;i++) {
	    	missmokedat[i].Get(missmokedat[i+1]);
	    }
	    missmokecount--;
    }

	/**
	 * Advances and resolves every player shot. nowdrawframe counts down, and a shot is drawn only
	 * once it is 0 or less. Kind 2 (beam) and kind 4 (chain beam) are resolved as instant rays.
	 * Kind 3 (flame) has its own life cycle. Kinds 0 and 1 move each frame and test mobs and drums
	 * (item group 5); kind 1 ricochets. Removals shift the pool, so the loop steps i back each
	 * time.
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
		
		for(i=0;i<miscount;i++)
		{
			boolean cont = false;
			int imgnum = 16 + misdat[i].imgnum;
			if(misdat[i].nowdrawframe <= 0)
			{

				if(misdat[i].kind == 1)
				{
					im.DrawImgS(GunImage[misdat[i].gunnum],imgnum,misdat[i].x,misdat[i].y - scy);
					// A ricochet alternates its two images every 2 frames.
					if( (-misdat[i].nowdrawframe) % 2 == 0)
					{
						misdat[i].imgnum = (misdat[i].imgnum + 1) % 2;
					}
				}
				else if(misdat[i].kind == 2)
				{
					// The beam marches from the muzzle in 5 px steps until it meets a living mob,
					// a standing drum or the screen edge; it is redrawn and removed each frame.
					checkmis = true;
					xx = misdat[i].x;
					yy = misdat[i].y;
					xx += util.COS(misdat[i].angle) * (float)GunImage[misdat[i].gunnum].si[16].rx / 10000.0f;
					yy += util.SIN(misdat[i].angle) * (float)GunImage[misdat[i].gunnum].si[16].rx / 10000.0f;
					scale = GunImage[misdat[i].gunnum].si[16].hei * 15;
					
					while(checkmis)
					{
						xx -= util.SIN(misdat[i].angle)*5/10000.0f;
						yy += util.COS(misdat[i].angle)*5/10000.0f;

						for(j=0;j<mobcount;j++)
						{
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
										// Beam damage grows with charge: full power at 90, half at
										// 45.
										mob[j].nomoveframe2 = 2;
										// Sparks, sound and drum damage happen only every fourth
										// charge frame.
										if(ch.fireeffectframe  % 4 == 0)
										{
											InsertShotEffect((int)xx,(int)(yy-scy),1);
											gMain.PlayEfSnd(39 + util.rand(3),1,1,false);
										}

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
											InsertMobBlood(10,j, (int)xx, (int)(yy-30-scy),(int)(mob[j].y + mobact[mob[j].actnum].fd[mobact[mob[j].actnum].nowframe].id[0].y - 10),misdat[i].angle);
											MobDie(j,0);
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
								if(item.itd[5].mode[j] == 0)
								{
									CheckRect.left = (int)(item.itd[5].x[j] - (float)PauseImg.si[24].cx);
									CheckRect.top = (int)(item.itd[5].y[j] - (float)PauseImg.si[24].cy);
									CheckRect.right = item.itd[5].wid;
									CheckRect.bottom = item.itd[5].hei;
									if(util.InRect( (int) xx,(int)yy,CheckRect))
									{
										//当たった
										if(ch.fireeffectframe  % 4 == 0)
										{
											// Each hit adds to a drum's damage image until
											// maxdamage, and then it explodes and counts mission
											// 3; explosive shots set it off at once.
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
						if(xx < -10 || yy < -10 || xx > WIDTH + 10 || yy > 810)
						{
							checkmis = false;
							// A beam that reaches the edge loses 2 charge, capped at 90 first.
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

					// The beam's width factor is the pulse scale plus 0.02 per charge, up to +1.8;
					// scale 1.0 at charge 45 gives 1.9.
					if(ch.fireeffectframe >90)
					{
						alp = ch.fireeffectscale + 1.8f; 
					}
					else
					{
						alp = ch.fireeffectscale + 0.02f * (float)ch.fireeffectframe; 
					}
					
					colx = misdat[i].x;
					coly = misdat[i].y;
					
					checkx = GunImage[misdat[i].gunnum].si[16].rx  * (alp) - GunImage[misdat[i].gunnum].si[16].rx ;
					checky = GunImage[misdat[i].gunnum].si[16].rx  * (alp) - GunImage[misdat[i].gunnum].si[16].rx ;
					colx -= util.COS(misdat[i].angle)*checkx/10000.0f;
					coly -= util.SIN(misdat[i].angle)*checky/10000.0f;

					im.DrawImgSScaleRotate3(GunImage[misdat[i].gunnum],16,colx,coly - scy,0,0,GunImage[misdat[i].gunnum].si[16].wid * alp ,scale,misdat[i].angle);
					
					// The hit glow spins 10 degrees per charge frame at 80% brightness.
					if(ch.fireeffectframe >1)
					{
						im.glColor4f(0.8f,0.8f,0.8f,0.8f);
						im.DrawImgSRotate(GunImage[misdat[i].gunnum],17,xx-(float)GunImage[misdat[i].gunnum].si[17].cx,yy-(float)GunImage[misdat[i].gunnum].si[17].cy - scy,GunImage[misdat[i].gunnum].si[17].rx,GunImage[misdat[i].gunnum].si[17].ry,ch.fireeffectframe*10%360);
						im.glColor4f(1.0f,1.0f,1.0f,1.0f);
					}
				
					// The muzzle flash uses ActRun's last effect position and the arm's angle.
					scale = ch.fireeffectscale - 0.5f + 0.4f * alp;
					im.DrawImgSScaleRotate(GunImage[misdat[i].gunnum],8 + ch.LastArmNum,ActRun.lasteffx,ActRun.lasteffy,ActRun.lasteffcx,ActRun.lasteffcy,scale,ch.LastArmAngle);
					DeleteMissile(i);
					i--;
					continue;
				}
				else if(misdat[i].kind == 3)
				{
					
					// A flame fades in dark for two frames, then shows white, fading 0.1 per frame
					// as nowdrawframe falls.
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
					// The flame spins 20 degrees per frame, using smokedelay as its angle.
					im.DrawImgSScaleRotate(GunImage[misdat[i].gunnum],16,misdat[i].x,misdat[i].y - scy,GunImage[misdat[i].gunnum].si[16].rx,GunImage[misdat[i].gunnum].si[16].ry,misdat[i].scale,misdat[i].smokedelay);
					misdat[i].smokedelay = (misdat[i].smokedelay + 20) % 360;
					im.glColor4f(1,1,1,1);

					// After -10 each frame has a 10% chance of early removal; it grows 0.8 per
					// frame at first and 0.14 after.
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

					// From -6 the flame rises by nowdrawframe px a frame.
					if(misdat[i].nowdrawframe < -5)
					{
						misdat[i].y += (float)misdat[i].nowdrawframe;
					}

				}
				else if(misdat[i].kind == 4)
				{
					// Chain beam: on its first frame it marches in 5 px steps to the first living
					// mob or drum other than LastTarget and records the hit point in lastx/lasty.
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
											// Target keeps what was hit; -10 records a kill and
											// still allows a chain.
											misdat[i].FindTarget = true;
											misdat[i].Target = j;

											gMain.PlayEfSnd(39 + util.rand(3),1,1,false);

											if(mob[j].hp[0][0] <= 0)
											{
												InsertMobBlood(10,j, (int)xx, (int)(yy-30-scy),(int)(mob[j].y + mobact[mob[j].actnum].fd[mobact[mob[j].actnum].nowframe].id[0].y - 10),misdat[i].angle);
												MobDie(j,0);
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
									// Drums are tracked as index + 1000 so they share the Target
									// fields with mob indices.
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
						// On frame -6 the beam chains from its hit point to the nearest other
						// on-screen mob or drum within 500, aiming 60 px above feet, at half
						// power. With PlusDmg 0, power 400 chains 200, 100, 50, 25, 12, 6, and 6
						// stops below the limit of 10.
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
							// The new beam will not hit what this one hit.
							misdat[miscount-1].LastTarget = misdat[i].Target;
						}
					}
					colx = misdat[i].x;
					coly = misdat[i].y;

					checkx = GunImage[misdat[i].gunnum].si[16].rx;
					checky = GunImage[misdat[i].gunnum].si[16].rx;
					colx -= util.COS(misdat[i].angle)*checkx/10000.0f;
					coly -= util.SIN(misdat[i].angle)*checky/10000.0f;

					// The chain fades from frame -2 and is removed at -11.
					if(misdat[i].nowdrawframe < -1)
					{
						alp = 1.0f + 0.1f * (misdat[i].nowdrawframe + 1);
						im.glColor4f(alp,alp,alp,alp);
					}
					im.DrawImgSScaleRotate3(GunImage[misdat[i].gunnum],16+Math.abs(misdat[i].nowdrawframe)%2,colx,coly - scy,0,0,GunImage[misdat[i].gunnum].si[16].wid ,misdat[i].scale,misdat[i].angle);
					im.glColor4f(1,1,1,1);

					// A scale under 1000 means something was hit, so the spark at the hit point is
					// drawn.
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
					
					misdat[i].nowdrawframe--;
					continue;
				}
				else
				{
					// A plain shot is drawn rotated to its angle about image rx/ry.
					im.DrawImgSRotate(GunImage[misdat[i].gunnum],imgnum,misdat[i].x,misdat[i].y - scy,1,1,GunImage[misdat[i].gunnum].si[imgnum].rx,GunImage[misdat[i].gunnum].si[imgnum].ry,misdat[i].angle);
				}
			}
			
			misdat[i].nowdrawframe--;
			
			// checkx/checky is half a step ahead, offset by the image tip, and is tested first so
			// fast shots do not skip a thin mob.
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
			
			// Explosive shots drop a smoke puff every 5 frames and flip their image.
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
			
			// A flame only tests hits at nowdrawframe -1, -4 and -7, so it can hit at most three
			// times.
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
							// A ricochet skips the mob it just bounced off.
							if(misdat[i].kind != 1 || misdat[i].LastTarget != j)
							{
								xx = misdat[i].x;
								yy = misdat[i].y;
								
								checkcollpostion = (mobact[mob[j].actnum].CheckCollision((int)mob[j].x,(int)mob[j].y,(int)checkx,(int)checky));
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
									// Critical hits roll cri percent; flames never crit.
									if(util.rand(10000) < ch.cri * 100 && misdat[i].kind != 3)
									{
										IsCritical = true;
									}
									else
									{
										IsCritical = false;
									}
									// A flame sets the mob burning for 48 frames and adds 24 to
									// its fire timer (at most 48); the flame is sized to the mob's
									// height.
									if(misdat[i].kind == 3)
									{
										mob[j].nomoveframe3 = 48;
										mob[j].fireframe += 24;
										if(mob[j].fireframe > 48)
										{
											mob[j].fireframe -= 24;
										}
										mob[j].gunnum = ch.nowgun;
										mob[j].firesize = (float) (mobact[mob[j].actnum].maxheight*2.127/130.0f);
									}
									else
									{
										// Other shots freeze the mob 2 frames and knock it along
										// the shot, three times as hard on a crit.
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
										// A hit on any part except 4 (and not by flame, not on the
										// thief) drains the part pool. For a 1000 HP mob, three
										// hits of 66 leave hp[1] at 2 and a fourth overflows to
										// -64, so HP drops to 936 and then by 501 to 435.
										if(checkcollpostion != 4 && misdat[i].kind != 3 && mob[j].kind != 21)
										{
											CheckMission(1);
											mob[j].hp[1][0] -= misdat[i].power; 
											InsertShotEffect((int)misdat[i].x,(int)(misdat[i].y-scy),0);
											if(mob[j].hp[1][0] <= 0)
											{
												mob[j].hp[0][0] += mob[j].hp[1][0]; 
												if(mob[j].kind == 4)
												{
													mob[j].hp[1][0] = 0;
												}
												else
												{
													InsertMobBlood(1,j, (int)misdat[i].x, (int)(misdat[i].y-scy),(int)(mob[j].y + mobact[mob[j].actnum].fd[mobact[mob[j].actnum].nowframe].id[0].y + 20),misdat[i].angle);
													mob[j].hp[0][0] -= mob[j].hp[0][1] / 2 + 1; 
												}
											}
											else
											{
												InsertMobBlood(0,j, (int)misdat[i].x, (int)(misdat[i].y-scy),(int)(mob[j].y + mobact[mob[j].actnum].fd[mobact[mob[j].actnum].nowframe].id[0].y + 20),misdat[i].angle);
											}
										}
										else
										{
											// Other hits take HP directly, three times on a crit,
											// with a 20% chance of knocking off part 1 or parts 7
											// and 8 while they are shown.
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
													InsertMobBlood(2,j, (int)misdat[i].x, (int)(misdat[i].y-scy),(int)(mob[j].y + mobact[mob[j].actnum].fd[mobact[mob[j].actnum].nowframe].id[0].y + 20),misdat[i].angle);
												}
												else if(mobact[mob[j].actnum].draw[7] && util.rand(100) <= 20)
												{
													InsertMobBlood(3,j, (int)misdat[i].x, (int)(misdat[i].y-scy),(int)(mob[j].y + mobact[mob[j].actnum].fd[mobact[mob[j].actnum].nowframe].id[0].y + 20),misdat[i].angle);
												}
												else
												{
													InsertMobBlood(0,j, (int)misdat[i].x, (int)(misdat[i].y-scy),(int)(mob[j].y + mobact[mob[j].actnum].fd[mobact[mob[j].actnum].nowframe].id[0].y + 20),misdat[i].angle);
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
											InsertMobBlood(10,j, (int)mob[j].x-40, (int)(misdat[i].y-30-scy),(int)(mob[j].y + mobact[mob[j].actnum].fd[mobact[mob[j].actnum].nowframe].id[0].y- 10),misdat[i].angle);
											MobDie(j,0);
										}
									}
									else
									{
										// Explosive shots deal their damage through the blast
										// below, so a crit triples the blast power.
										if(IsCritical)
										{
											misdat[i].power *= 3;
										}
									}
									
									// A piercing shot continues from its stepped position.
									if(misdat[i].Gwantong)
									{
										//貫通
										misdat[i].x = xx;
										misdat[i].y = yy;
									}
									else
									{
										// A blast hits an area of 210 around a point 90 px below
										// the shot, and adds a rocket effect and sound.
										if(misdat[i].FireBoom)
										{
											item.BoombMobCheck(misdat[i].x,misdat[i].y+90,misdat[i].power,210,util.rand(3) + 11,misdat[i].angle);
											InsertShotEffect((int)misdat[i].x,(int)(misdat[i].y-scy),10);
											gMain.PlayEfSnd(21,1,1,false);
										}

										if(misdat[i].kind == 1)
										{
											//跳弾
											misdat[i].angle = util.GetBansaAngle(misdat[i].angle);
											// A ricochet bounces off and moves one step; the third
											// bounce removes it.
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
				// Drums are tested only if the shot still exists.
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
											}
										}
										else
										{
											DeleteMissile(i);
											i--;
											cont = true;
										}
									}
									j = item.itd[5].itemcount;
								}
							}
						}
					}
					if(cont == false)
					{
						// Shots leave the field 50 px beyond the sides, above -50 or below 850,
						// past the 800-unit world.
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

    /**
     * Shifts later shots down by value; callers step their index back.
     */
    public void DeleteMissile(int num) {
        /*미사일 삭제*/
        int i;
        for(i = num; i < miscount - 1; i++) {
            misdat[i].Get(misdat[i+1]);
        }
        miscount--;
    }

    public void InsertMobBlood(int mode, int mobnum, int x, int y, int ey, int misangle) {
        /*혈흔 출력*/
        if(mbcount >= 200) return;
        // Builds a blood or debris splat in the next pool slot. Modes 0 and 10 are wound blood
        // that leaves a ground mark; 1, 2 and 3 knock off body parts with a spray; 4 is a spray
        // only; 5 throws the car's bumper parts. Beyond 200 splats it is dropped.
        MobBld mbp = mb[mbcount];

        int i;

        boolean flyblood;
        int ranangle;

        flyblood = false;

        mbp.mode = mode;

        // In the car at modeframe 8 or above, blood flies off fast instead of dropping.
        if(PlayMode == PLAY_CAR) {
            if(ch.modeframe >= 8.0f) {
                flyblood = true;
                ranangle = util.rand(360);
            }
        }

        switch (mode) {
            case 0, 10:
                // Flying blood on a narrow virtual screen (vWidth below 960) uses 2 to 3 drops
                // instead of 2 to 4.
                if(!flyblood || gMain.vWidth >= 960) {
                    mbp.imgcount = util.rand(3) + 2;
                }
                else {
                    mbp.imgcount = util.rand(2) + 2;
                }
                for(i = 0; i < mbp.imgcount; i++) {
                    mbp.imgnum[i] = util.rand(5) + 14;
                    mbp.x [i] = x - 10 + util.rand(21);
                    mbp.y [i] = y - 10 + util.rand(21) + scy;
                    if(flyblood) {
                        if(i == 0) mbp.mode = 5;
                        // Flying drops scatter within 40 degrees of the shot and the splat's mode
                        // becomes 5, so no ground mark is left.
                        ranangle = (misangle - 40 + util.rand(80)) % 360;
                        if(ranangle < 0) ranangle += 360;
                        mbp.xmove [i] = util.SIN(ranangle) *  5 / 10000;
                        mbp.ymove [i] = -util.COS(ranangle) *  5 / 10000;
                        
                        mbp.angle[i][1] = util.rand(2) * 4 - 2;
                        mbp.state[i] = 5;
                    }
                    else {
                        // Falling drops jump up 6 to 12 px with a small sideways drift.
                        mbp.xmove [i] = util.rand(5) - 2;
                        mbp.ymove [i] = - 6 - util.rand(7);
                        mbp.state[i] = 0;
                        mbp.angle[i][1] = util.rand(2) * 10 - 5;
                    }

                    mbp.scale [i] = 1.0f + (util.rand(6)) * 0.2f;
                    mbp.is [i] = AirBoomEffect;
                }

                // The burst animation picks one of two variants (images 19 to 22) and sits up and
                // left of the hit point.
                mbp.eff[0] = util.rand(2);
                mbp.eff[1] = 0;
                mbp.eff[2] = x - AirBoomEffect.si[mbp.eff[0] * 2 + 19].wid;
                mbp.eff[3] = y - AirBoomEffect.si[mbp.eff[0] * 2 + 19].hei;

                // ey is the ground line where drops stop; 2048 means they stop only when they
                // leave the screen.
                if(mbp.mode == 5) {
                    mbp.ey = 2048;
                }
                else {
                    mbp.ey = ey;
                }
                break;
            case 1, 2, 3:
                int sc;

                // Mode 1 copies parts 5 and 6 from the mob's current frame and throws them within
                // 30 degrees of the shot.
                if(mode == 1) {
                    for(i = 0; i < 2; i++) {
                        ActionController ac = mobact[mob[mobnum].actnum];
                        mbp.imgnum [i] = i + 5;
                        mbp.is [i] = ac.fd[ac.nowframe].id[i + 5].imgstack;
                        mbp.x [i] = mob[mobnum].x + ac.fd[ac.nowframe].id[i + 5].x;
                        mbp.y [i] = mob[mobnum].y + ac.fd[ac.nowframe].id[i + 5].y;
                        ranangle = (misangle - 30 + util.rand(60)) % 360;
                        if(ranangle < 0) ranangle += 360;
                        mbp.xmove [i] = util.SIN(ranangle) * 20 / 10000;
                        mbp.ymove [i] = -util.COS(ranangle) * 20 / 10000;

                        mbp.angle[i][0] = (int) ac.fd[ac.nowframe].id[i + 5].angle;
                        mbp.angle[i][1] = util.rand(2) * 10 - 5;
                        mbp.state[i] = 2;
                        mbp.scale [i] = 1.0f;
                        mbp.imgcount++;
                    }

                    // The parts are hidden on the mob so they look torn off.
                    mobact[mob[mobnum].actnum].DeSetImageNum(5, 2);
                    sc = 2;
                }
                else if(mode == 2) {
                    i = 0;

                    ActionController ac = mobact[mob[mobnum].actnum];

                    mbp.imgnum[i] = 1;
                    mbp.is[i] = ac.fd[ac.nowframe].id[1].imgstack;
                    mbp.x[i] = mob[mobnum].x + ac.fd[ac.nowframe].id[1].x;
                    mbp.y[i] = mob[mobnum].y + ac.fd[ac.nowframe].id[1].y;

                    ranangle = (misangle - 30 + util.rand(60)) % 360;
                    if(ranangle < 0) ranangle += 360;
                    mbp.xmove[i] = util.SIN(ranangle) * 20 / 10000;
                    mbp.ymove[i] = -util.COS(ranangle) * 20 / 10000;

                    mbp.angle[i][0] = (int) ac.fd[ac.nowframe].id[1].angle;
                    mbp.angle[i][1] = util.rand(2) * 10 - 5;
                    mbp.state[i] = 2;
                    mbp.scale[i] = 1.0f;
                    mbp.imgcount++;

                    mobact[mob[mobnum].actnum].DeSetImageNum(1, 1);
                    sc = 1;
                }
                else if(mode == 3) {
                    // Mode 3 takes only those of parts 7 and 8 still shown; sc counts them.
                    sc = 0;

                    for(i = 0; i < 2; i++) {
                        ActionController ac = mobact[mob[mobnum].actnum];

                        if(ac.draw[i + 7]) {
                            mbp.imgnum[i] = i + 7;
                            mbp.is[i] = ac.fd[ac.nowframe].id[i + 7].imgstack;
                            mbp.x[i] = mob[mobnum].x + ac.fd[ac.nowframe].id[i + 7].x;
                            mbp.y[i] = mob[mobnum].y + ac.fd[ac.nowframe].id[i + 7].y;

                            ranangle = (misangle - 30 + util.rand(60)) % 360;
                            if(ranangle < 0) ranangle += 360;
                            mbp.xmove[i] = util.SIN(ranangle) * 20 / 10000;
                            mbp.ymove[i] = -util.COS(ranangle) * 20 / 10000;

                            mbp.angle[i][0] = (int) ac.fd[ac.nowframe].id[i + 7].angle;
                            mbp.angle[i][1] = util.rand(2) * 10 - 5;
                            mbp.state[i] = 2;
                            mbp.scale[i] = 1.0f;
                            mbp.imgcount++;

                            sc++;
                        }
                    }

                    mobact[mob[mobnum].actnum].DeSetImageNum(7, 2);
                }
                else {
                    sc = 0;
                }

                // sc pieces are parts, followed by 5 to 7 spray drops; the total is capped at 7
                // below.
                mbp.imgcount = sc + 5 + util.rand(3);
                for(i = sc; i < mbp.imgcount; i++) {
                    mbp.imgnum [i] = util.rand(5) + 14;
                    mbp.x [i] = x - 10 + util.rand(21);
                    mbp.y [i] = y - 10 + util.rand(21);
 
                    ranangle = (misangle - 25 + util.rand(50)) % 360;
                    if(ranangle < 0) ranangle += 360;

                    mbp.xmove[i] = util.SIN(ranangle) * (14 + util.rand(10)) / 10000;
                    mbp.ymove[i] = -util.COS(ranangle) * (14 + util.rand(10)) / 10000;
                    mbp.state [i] = 2;
                    mbp.scale [i] = 1.0f + (util.rand(6)) * 0.2f;
                    mbp.is [i] = AirBoomEffect;

                    mbp.angle[i][1] = util.rand(2) * 10 - 5;
                }

                mbp.eff[0] = util.rand(2);
                mbp.eff[1] = 0;
                mbp.eff[2] = x - AirBoomEffect.si[mbp.eff[0] * 2 + 19].wid;
                mbp.eff[3] = y - AirBoomEffect.si[mbp.eff[0] * 2 + 19].hei;

                mbp.ey = 2048;

                break;
            case 4:

                // Mode 4 sprays 5 to 7 drops at up to 29 px per frame.
                mbp.imgcount = util.rand(3) + 5;
                for(i = 0; i < mbp.imgcount; i++) {
                    mbp.imgnum [i] = util.rand(5) + 14;
                    mbp.x [i] = x - 10 + util.rand(21);
                    mbp.y [i] = y - 10 + util.rand(21);
 
                    ranangle = (misangle - 30 + util.rand(60)) % 360;
                    if(ranangle < 0) ranangle += 360;

                    mbp.xmove [i] = util.SIN(ranangle) * (20 + util.rand(10)) / 10000;
                    mbp.ymove [i] = -util.COS(ranangle) * (20 + util.rand(10)) / 10000;
                    mbp.state [i] = 4;
                    mbp.scale [i] = 1.0f + (util.rand(6)) * 0.2f;
                    mbp.is [i] = AirBoomEffect;
                    mbp.angle[i][1] = util.rand(2) * 10 - 5;
                }

                mbp.eff[0] = util.rand(2);
                mbp.eff[1] = 0;
                mbp.eff[2] = x - AirBoomEffect.si[mbp.eff[0] * 2 + 19].wid;
                mbp.eff[3] = y - AirBoomEffect.si[mbp.eff[0] * 2 + 19].hei;

                mbp.ey = 2048;
                break;
            case 5:
                mbp.imgcount = 0;

                // bumper parts of the car fly off
                for(i = 0; i < 5; i++) {
                    // Valid bumper slots precede the -1 padding, so indices 0 to imgcount-1 are
                    // exactly the parts set here.
                    if(CarBumper[ch.carnum][ch.carlevel][i] >= 0) {
                        ActionController ac = CarRun;

                        mbp.imgnum[i] = CarBumper[ch.carnum][ch.carlevel][i];
                        mbp.is[i] = CarImage;

                        mbp.x [i] = ch.x + ac.fd[ac.nowframe].id[mbp.imgnum[i]].x;
                        mbp.y [i] = ch.y + ac.fd[ac.nowframe].id[mbp.imgnum[i]].y;

                        util.GetAngle(x, y, (int)mbp.x [i], (int) mbp.y [i]);

                        // Bumper parts fly backward and to the left, between 230 and 310 degrees,
                        // at 15 px per frame.
                        ranangle = 230 + util.rand(81);

                        mbp.xmove [i] = util.SIN (ranangle) * 15 / 10000;
                        mbp.ymove [i] = -util.COS (ranangle) * 15 / 10000;

                        mbp.angle[i][0] = (int) ac.fd[ac.nowframe].id[i + 5].angle;
                        mbp.angle[i][1] = util.rand(2) * 10 - 5;
                        mbp.state [i] = 2;
                        mbp.scale [i] = 1.0f;
                        mbp.imgcount++;

                        CarRun.DeSetImageNum (mbp.imgnum[i], 1);
                        CarCollision.DeSetImageNum (mbp.imgnum[i], 1);
                    }
                }

                // eff[1] of 8 skips the burst animation, which is drawn only up to 7.
                mbp.eff[1] = 8;

                mbp.ey = 2048;
                break;
        }

        // At most 7 pieces are drawn.
        if(mbp.imgcount >= 8) mbp.imgcount = 7;

        // po is where the ground mark will go.
        mbp.po[0] = x;
        mbp.po[1] = ey;

        mbcount++;
    }

    /**
     * Draws and moves every splat piece, then removes a splat whose pieces have all finished.
     */
    public void DrawMobBlood() {
        int i, j;
        int endcount;

        for(i = 0; i < mbcount; i++) {
            MobBld mbp = mb[i];
            endcount = 0;

            // The burst shows each of its two images for 4 frames.
            if(mbp.eff[1] <= 7) {
                //이펙트 출력

                im.DrawImgSScale (AirBoomEffect, mbp.eff[0] * 2 + 19 + mbp.eff[1] / 4, mbp.eff[2], mbp.eff[3], 2.0f);
                mbp.eff[1]++;
            }

            for(j = 0; j < mbp.imgcount; j++) {
                int ang;

                if(mbp.state[j] != 10) {
                    // A piece with no spin step gets a random angle each frame.
                    if(mbp.angle[j][1] == 0) ang = util.rand(360);
                    else {
                        ang = mbp.angle[j][0];
                        mbp.angle[j][0] = (mbp.angle[j][0] + mbp.angle[j][1]) % 360;
                        if(mbp.angle[j][0] < 0) mbp.angle[j][0] += 360;
                    }

                    im.DrawImgSScaleRotate (mbp.is[j], mbp.imgnum [j], mbp.x [j], mbp.y [j] - scy, mbp.is [j].si [mbp.imgnum[j]].wid / 2, mbp.is [j].si [mbp.imgnum [j]].hei / 2, mbp.scale [j], ang);
                }

                mbp.x [j]+= mbp.xmove [j];
                mbp.y [j] += mbp.ymove [j];

                // A piece below the ground line or 200 px off-screen becomes finished (state 10).
                if(mbp.y [j] > mbp.ey || mbp.x [j] < -200 || mbp.x [j] >= WIDTH + 200 || mbp.y [j] < -200 || mbp.y [j] >= HEIGHT + 200) {
                    mbp.state [j] = 10;
                }

                switch (mbp.state[j]) {
                    // A thrown drop slows by 1 per frame until it turns; falling speed then
                    // doubles from 2 to 4 to 8 and stays there.
                    case 0:
                        mbp.ymove [j] += 1.0f;
                        mbp.xmove [j] -= 0.1f;

                        if(mbp.ymove [j] >= 0) {
                            mbp.state [j] = 1;
                            mbp.ymove [j] = 2.0f;
                        }
                        break;
                    case 1:
                        if(mbp.ymove[j] < 8) {
                            mbp.ymove [j] *= 2;
                        }
                        break;
                    // Flying drops lose speed each frame and drift left.
                    case 5:
                        mbp.xmove [j] -= 0.2f;
                        mbp.ymove [j] -= mbp.ymove [j] / 10.0f;
                        break;
                    case 10:
                        endcount++;
                        break;
                }
            }

            if(endcount >= mbp.imgcount) {
                DeleteMobBld(i);
                i--;
            }
            else if(mbp.mode == 0 && endcount >= mbp.imgcount-3) {
                // Once all but three drops have landed, a ground mark is placed once; mode 100
                // keeps it from repeating.
                bg.InsertObj (5, mbp.po[0], mbp.po[1]);
                mbp.mode = 100;
            }
            else if(mbp.mode == 10 && endcount >= mbp.imgcount - 3) {
                bg.InsertObj (6, mbp.po [0], mbp.po [1]);
                mbp.mode = 100;
            }
        }
    }

    /**
     * Shifts later splats down; the image stacks are shared, not duplicated.
     */
    public void DeleteMobBld(int num) {
        int i;
        for(i = num; i < mbcount - 1; i++) {
            mb[i].Get (mb[i+1]);
        }
        mbcount--;
    }

    /**
     * Adds a splash to the screen glass at a random spot 50 px inside the sides and 30 px inside
     * the top and bottom; beyond 10 it is dropped.
     */
    public void InsertLensBlood(int x, int y) {
        if(lensbloodcount >= 10) return;

        float scl;

        lensblood[lensbloodcount].x = util.rand(WIDTH - 100) + 50;
        lensblood[lensbloodcount].y = util.rand(HEIGHT - 60) + 30;
        lensblood[lensbloodcount].imgnum = util.rand(7);
        lensblood[lensbloodcount].delay = 20;
        scl = 1.0f + 0.1f * util.rand(10);
        lensblood[lensbloodcount].scale = scl;
        lensblood[lensbloodcount].angle = util.rand(360);

        lensbloodcount++;
    }

    /**
     * Draws glass splashes at half alpha, fully visible until 100, fading 0.01 per frame after,
     * removed at 205.
     */
    public void DrawLensBlood() {
        int i, j;
        float alp;
        for(i = 0; i < lensbloodcount; i++) {
            if(lensblood[i].delay >= 20) {
                if(lensblood[i].delay < 100) alp = 1.0f;
                else alp = 1.0f - 0.01f * (lensblood[i].delay - 100);
                im.glColor4f(alp, alp, alp, alp / 2.0f);
                im.DrawImgSScaleRotate2 (EffectEtc, lensblood[i].imgnum + 18, lensblood[i].x - EffectEtc.si[lensblood[i].imgnum + 18].wid / 2, lensblood[i].y - EffectEtc.si[lensblood[i].imgnum + 18].hei / 2, EffectEtc.si[lensblood[i].imgnum + 18].wid / 2, EffectEtc.si[lensblood[i].imgnum + 18].hei / 2, lensblood[i].scale, lensblood[i].angle);
                im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            }

            lensblood[i].delay++;
            if(lensblood[i].delay >= 205) {
                for(j = i; j < lensbloodcount - 1; j++) {
                    lensblood[j].x = lensblood[j+1].x;
                    lensblood[j].y = lensblood[j+1].y;
                    lensblood[j].imgnum = lensblood[j+1].imgnum;
                    lensblood[j].delay = lensblood[j+1].delay;
                    lensblood[j].angle = lensblood[j+1].angle;
                    lensblood[j].scale = lensblood[j+1].scale;
                }
                i--;
                lensbloodcount--;
            }
        }
    }

    /**
     * Draws the three planes and their shadows, accelerates them, and drops bombs until all three
     * pass 410 px beyond the right edge.
     */
    public void DrawAirplane() {
        int i;
        int endplanecount = 0;
        int ran;

        for(i = 0; i < 3; i++) {
            im.DrawImgSScale (EndLine, 10, AirplaneX[i] - 13, AirplaneY[i] + 182 - scy, 2.0f);
        }

        for(i = 0; i < 3; i++) {
            im.DrawImgS (EndLine, 9, AirplaneX[i], AirplaneY[i] - scy);
            AirplaneX[i] += AirplaneSpeed[i];
            AirplaneSpeed[i] += 1.0f;
            if(AirplaneX [i] - 410 >= WIDTH) {
                endplanecount++;
            }
            else {
                AirplaneMissileDelay[i]--;

                // Each plane bombs every 3 to 7 frames at a random point 160 to 279 px below it,
                // using 200000 damage over 200 in item.BoombMobCheck; plane 2 is silent.
                if(AirplaneMissileDelay[i] <= 0) {
                    ran = util.rand(120);

                    InsertShotEffect ((int)AirplaneX[i] - 13, (int) AirplaneY [i] + 160 + ran, 11);
                    item.BoombMobCheck (AirplaneX[i] - 13, AirplaneY [i] + 180 + ran, 200000, 200, 0, 0);

                    if(i == 0) gMain.PlayEfSnd (28, 1, 1, false);
                    else if(i == 1) gMain.PlayEfSnd (21, 1, 1, false);

                    AirplaneMissileDelay[i] = util.rand(5) + 3;
                }
            }
        }

        if(endplanecount >= 3) {
            AirplaneDraw = false;
        }
    }

	/**
	 * Runs one frame. During setup it only loads; otherwise it draws the stage or the pause
	 * screen.
	 */
	public void PlayGameLoop(){
		
		// Cleared each frame, so award 3 below needs five kills in a single frame.
		ThisKillMob = 0;
		// Cleared each frame; DrawCh sets it again while a beam gun fires.
		LaserPlay = false;
		
		if (Setuping){
			SetupExt();
		} else{
			
			// Auto-target fires by pressing just inside the fire pad's corner every frame.
			if (!InCarMode()){
				if (ch.AutoTarget){
					CheckKeyPad(keypad[1][0].left+1, keypad[1][0].top+1,1);
				}
			}
			
			// The tutorial never shows the pause screen.
			if (isTutorial||PlayState!=PS_PAUSE){
			
				if (isTutorial||!gMain.gameloadingpause){
					
					bg.DrawBack();
					DrawEndLine(true);
					
					{
						
						// While dying, the layer list is rebuilt only every 10th frame.
						if (ch.mode!=CH_DIE||DieFrame==0)GetTotalLayer();
						
						SwitchDrawLayer();

						DrawEndLine(false);
						
						DrawMissile();
						
						bg.DrawBackObj(bg.objcount-1);
						
						// Mobs move after being drawn, so what is seen lags their logic by one
						// frame.
						MobMoveCheck();
						
						DrawMobBlood();
						
						DrawShotEffect();
						
						{
							
							switch(stageinfo.BackEffect){
							case BG_EFF_RAIN:
								DrawStageRainEffect();
								break;
							case BG_EFF_FOG:
								DrawStageFogEffect();
								break;
							}
							if (PlayMode==PLAY_CAR_BOOM)DrawCarBoom();
					
						}
					
						DrawLensBlood();	
						DrawUI();
						
					}
					
					{
					
						if (ch.mode==CH_DIE){
							im.glColor4f(im.DrawGrayTexture,im.DrawGrayTexture,im.DrawGrayTexture,im.DrawGrayTexture);
							im.DrawImgS(PauseImg,19, 348,166);
							im.glColor4f(1,1,1,1);
							// Once fully gray, the death screen draws the exit bar, the revive and
							// exit buttons and the revive count, which fades in from action frame
							// 20.
							if (im.DrawGrayTexture>=1){						
								im.DrawImgS(PauseImg,64,-5, HEIGHT-PauseImg.si[64].hei, WIDTH+10, PauseImg.si[64].hei);
								im.DrawImgS(PauseImg,65, 14, 591);
								fm.SetFontSize(26);
								fm.SetFontColor(255, 180, 0);
								switch(gMain.Option[5]){
								case GameMain.KOR:
									fm.DrawStr("EXIT시에 획득한 골드 -80%의 패널티를 받습니다.", 59, 593,0 ); 
									break;
								case GameMain.ENG:
									fm.DrawStr("If you exit the game, you will lose 80% of the gold reward.", 59, 593,0 ); 
									break;
								case GameMain.CHS:
									fm.DrawStr("如果退出游戏，将损失 80% 的金币奖励。", 59, 593,0 ); 	
									break;
								case GameMain.CHT:
									fm.DrawStr("如果退出遊戲，將損失 80% 的金幣獎勵。", 59, 593,0 );
									break;
								case GameMain.JPN:
									fm.DrawStr("ゲームを終了すると、獲得ゴールドの80%が失われます。", 59, 593,0 ); 	
									break;
								}
								if (ActRetry.nowframe>=20){
									float tempalp;
									if (ActRetry.nowframe<30){
										tempalp = 0.1f * (ActRetry.nowframe-20);
										im.glColor4f(tempalp,tempalp,tempalp,tempalp);
									}								
									im.DrawImgS(PauseImg,38, 694, 264);
									im.DrawNum( 954, 289, ch.ContinueCount, PauseImg,39, 10, 0,0);
								}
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
								ActRetry.usedrawalpha = false;	
							}		
						} else if (im.DrawGrayTexture>0){
							// After a revive the gray fades out 0.05 per frame.
							im.DrawGrayTexture-=0.05f;
						}
	
					}
					// Item effects are not drawn during the opening.
					if (PlayState!=PS_START)item.DrawItemEffect();
					
					if (AirplaneDraw){
						DrawAirplane();
					}
					
					if (PlayState == PS_START) {
						DrawPlayStart();
					}				
					
					DrawStartEffect();	
					
					if (PlayState==PS_RETRY){
						
						DrawPlayRetry();
					
					}
					
					{//죽을시 부활
						
						if (ch.DrawRevival>0){							
							DrawRevival();
						}
						
					}

					// Culling and spawning run last, after everything is drawn for this frame.
					MobDeleteCheck();
					
					item.ItemDeleteCheck();
					
					if (ch.nodamage>0){
						ch.nodamage--;
					}
					
					{
				
						// While playing, the stage advances by road speed; on reaching the end it
						// plays the finish sound, gives the awards and starts the finish line at
						// WIDTH+180.
						if (ch.EndLineXY[0]==5){
						
							DrawEndEffect();
						
						} else if (PlayState==PS_PLAY&&ch.mode!=CH_DIE&&stageinfo.finish[0]<stageinfo.finish[1]&&StartUI[2][0]>=0){
							
							stageinfo.finish[0]+=bg.BackSpeed;
							
							if (stageinfo.finish[0]>=stageinfo.finish[1]){

								gMain.PlayEfSnd(42, 1, 1, false);
								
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
				
						// The thief banner counts down only while no award banner shows, and fades
						// over its last 20 frames.
						if (ThiefKillAni>0){
							float sp;
							if(ThiefKillAni<20){								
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
						
						if (PlayState!=PS_PAUSE){
							
							if (mobcount>0){
							
								// The first groan timer to expire plays one of six groans, resets
								// to 350 to 849, and pushes the others back 60 to 119 so groans do
								// not overlap; one per frame at most.
								for (int i=0;i<3;i++){
									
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
						
						// The beam sound stops on the first frame no beam fired.
						if (LaserPlay==false&&LaserNum>=0){
							for (int i=0;i<5;i++){
								if (LaserEffNum[i]>=0){
									gMain.StopEffectSnd((int)GunData[ch.gunnum][8]);
									LaserEffNum[i] = -1;
								}
							}
							LaserNum = -1;
						}
						
						 if (ch.mode == CH_DIE) {
							// Purchase page for revives, or a network error notice.
							if (ContinueBuyPage){//부활 구매 페이지
								
								float Gab=0;
								im.DrawImgS(gMain.SwitchEffectImg, 3, 0, 0, WIDTH, gMain.SwitchEffectImg.si[3].hei);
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
									case GameMain.KOR:
										fm.DrawStr("구매 하시겠습니까?", WIDTH/2, 362, 20);
										break;
									case GameMain.ENG:
										fm.DrawStr("Do you want to buy this item?", WIDTH/2, 362, 20);
										break;
									case GameMain.CHS:
										fm.DrawStr("是否要购买此道具？", WIDTH/2, 362, 20);
										break;
									case GameMain.CHT:
										fm.DrawStr("是否要購買此道具？", WIDTH/2, 362, 20);
										break;
									case GameMain.JPN:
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
	
	/**
	 * Advances the tutorial one step. Some steps place the item the next step points at, and step
	 * 13 gives back the player's own guns. PlayFrame is reset there for the exit wipe that step 14
	 * runs.
	 */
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
			PlayFrame=0;
			ch.gunnum = imsiGunNum[0];
			ch.equipgunnum = imsiGunNum[1];
			break;
		}
		TutorialNum++;
	}

	// Draws the current tutorial step in the language selected by gMain.Option[5]
	public void TutorialPlay() {
		
		// Timed steps (0, 1, 2, 4, 6, 7, 9, 11, 13) advance after their delay or on a tap in
		// TouchCheck. Steps 3, 5, 8 and 10 wait on the player, with the arrow looping over 40
		// frames. Step 12 advances on a gun swap, and step 14 runs the exit wipe.
		switch(TutorialNum) {
		case 0: if(++TutorialDelay >= 60) NextTutorial(); break;
		case 1:
			gMain.pMap.tutorialtouch = false;
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(30);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("지금부터 데드시티 튜토리얼을 진행하도록 하겠습니다.", WIDTH/2, 100, 20); break;
			case GameMain.ENG: fm.DrawStr("Welcome to Dead City. Let's learn how to play the game.", WIDTH/2, 100, 20); break;
			case GameMain.CHS: fm.DrawStr("欢迎来到《末日逃生》，现在就让我们来了解一下游戏的玩法吧。", WIDTH/2, 100, 20); break;
			case GameMain.CHT: fm.DrawStr("歡迎來到《末日逃生》，現在就讓我們來瞭解一下遊戲的玩法吧。", WIDTH/2, 100, 20); break;
			case GameMain.JPN: fm.SetFontSize(26); fm.DrawStr("デッドシティへようこそ。これからゲームのプレイ方法について説明します。", WIDTH/2, 100, 20); break;
			}
			if(++TutorialDelay >= 180) NextTutorial();
			break;
		case 2:
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("첫 번째로 주인공을 이동하는 방법을 배워보도록 하겠습니다.", WIDTH/2, 100, 20); break;
			case GameMain.ENG: fm.DrawStr("First, let's move your character.", WIDTH/2, 100, 20); break;
			case GameMain.CHS: fm.DrawStr("首先，看一下如何移动人物。", WIDTH/2, 100, 20); break;
			case GameMain.CHT: fm.DrawStr("首先，看一下如何移動人物。", WIDTH/2, 100, 20); break;
			case GameMain.JPN: fm.DrawStr("最初にキャラクターを動かしてみましょう。", WIDTH/2, 100, 20); break;
			}
			if(++TutorialDelay >= 180) NextTutorial();
			break;
		case 3:
			// Pointer arrow bobs up and down over a 40-frame cycle
			if(TutorialDelay < 20) im.DrawImgS(Pad, 105, 100-Pad.si[105].wid/2, TutorialDelay+260-scy);
			else im.DrawImgS(Pad, 105, 100-Pad.si[105].wid/2, 40-TutorialDelay+260-scy);
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("튜토리얼 [1/5] 이동", WIDTH/2, 80, 20); break;
			case GameMain.ENG: fm.DrawStr("Tutorial [1/5] Movement", WIDTH/2, 80, 20); break;
			case GameMain.CHS: fm.DrawStr("教程 [1/5] 移动", WIDTH/2, 80, 20); break;
			case GameMain.CHT: fm.DrawStr("教程 [1/5] 移動", WIDTH/2, 80, 20); break;
			case GameMain.JPN: fm.DrawStr("チュートリアル [1/5] 移動", WIDTH/2, 80, 20); break;
			}
			fm.SetFontColor(255, 255, 255);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("좌측 키패드를 이용하여 표시 된 곳으로 이동하세요.", WIDTH/2, 115, 20); break;
			case GameMain.ENG: fm.DrawStr("Use the left arrow to move to the highlighted area.", WIDTH/2, 115, 20); break;
			case GameMain.CHS: fm.DrawStr("使用左侧的按键移动到所示区域。", WIDTH/2, 115, 20); break;
			case GameMain.CHT: fm.DrawStr("使用左側的按鍵移動到所示區域。", WIDTH/2, 115, 20); break;
			case GameMain.JPN: fm.DrawStr("左矢印を使ってハイライトされたエリアに移動してください。", WIDTH/2, 115, 20); break;
			}
			TutorialDelay = (TutorialDelay+1)%40;
			break;
		case 4:
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("잘하셨습니다.", WIDTH/2, 80, 20); break;
			case GameMain.ENG: fm.DrawStr("Good job.", WIDTH/2, 80, 20); break;
			case GameMain.CHS: fm.DrawStr("不错。", WIDTH/2, 80, 20); break;
			case GameMain.CHT: fm.DrawStr("不錯。", WIDTH/2, 80, 20); break;
			case GameMain.JPN: fm.DrawStr("OKです。", WIDTH/2, 80, 20); break;
			}
			fm.SetFontColor(255, 255, 255);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("구급약을 먹으면 체력이 회복됩니다.", WIDTH/2, 115, 20); break;
			case GameMain.ENG: fm.DrawStr("Your HP will recover with first-aid.", WIDTH/2, 115, 20); break;
			case GameMain.CHS: fm.DrawStr("吃急救药可以恢复体力。", WIDTH/2, 115, 20); break;
			case GameMain.CHT: fm.DrawStr("吃急救藥可以恢復體力。", WIDTH/2, 115, 20); break;
			case GameMain.JPN: fm.DrawStr("応急手当箱は体力が回復します。", WIDTH/2, 115, 20); break;
			}
			if(++TutorialDelay >= 180) NextTutorial();
			break;
		case 5:
			if(TutorialDelay < 20) im.DrawImgS(Pad, 105, 600-Pad.si[105].wid/2, TutorialDelay+460-scy);
			else im.DrawImgS(Pad, 105, 600-Pad.si[105].wid/2, 40-TutorialDelay+460-scy);
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("튜토리얼 [2/5] 이동", WIDTH/2, 80, 20); break;
			case GameMain.ENG: fm.DrawStr("Tutorial [2/5] Movement", WIDTH/2, 80, 20); break;
			case GameMain.CHS: fm.DrawStr("教程 [2/5] 移动", WIDTH/2, 80, 20); break;
			case GameMain.CHT: fm.DrawStr("教程 [2/5] 移動", WIDTH/2, 80, 20); break;
			case GameMain.JPN: fm.DrawStr("チュートリアル [2/5] 移動", WIDTH/2, 80, 20); break;
			}
			fm.SetFontColor(255, 255, 255);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("좌측 키패드를 이용하여 표시 된 곳으로 이동하세요.", WIDTH/2, 115, 20); break;
			case GameMain.ENG: fm.DrawStr("Use the left arrow to move to the highlighted area.", WIDTH/2, 115, 20); break;
			case GameMain.CHS: fm.DrawStr("使用左侧的按键移动到所示区域。", WIDTH/2, 115, 20); break;
			case GameMain.CHT: fm.DrawStr("使用左側的按鍵移動到所示區域。", WIDTH/2, 115, 20); break;
			case GameMain.JPN: fm.DrawStr("左矢印を使ってハイライトされたエリアに移動してください。", WIDTH/2, 115, 20); break;
			}
			TutorialDelay = (TutorialDelay+1)%40;
			break;
		case 6:
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("잘하셨습니다.", WIDTH/2, 80, 20); break;
			case GameMain.ENG: fm.DrawStr("Good job.", WIDTH/2, 80, 20); break;
			case GameMain.CHS: fm.DrawStr("不错。", WIDTH/2, 80, 20); break;
			case GameMain.CHT: fm.DrawStr("不錯。", WIDTH/2, 80, 20); break;
			case GameMain.JPN: fm.DrawStr("OKです。", WIDTH/2, 80, 20); break;
			}
			fm.SetFontColor(255, 255, 255);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("기름통을 모으면 자동차를 탈 수 있습니다.", WIDTH/2, 115, 20); break;
			case GameMain.ENG: fm.DrawStr("You can ride a vehicle by collecting fuel tanks.", WIDTH/2, 115, 20); break;
			case GameMain.CHS: fm.DrawStr("收集足够的汽油可以乘坐汽车。", WIDTH/2, 115, 20); break;
			case GameMain.CHT: fm.DrawStr("收集足夠的汽油可以乘坐汽車。", WIDTH/2, 115, 20); break;
			case GameMain.JPN: fm.DrawStr("油樽を集めると車に乗れます。", WIDTH/2, 115, 20); break;
			}
			if(++TutorialDelay >= 180) NextTutorial();
			break;
		case 7:
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("이번에는 공격하는 방법을 배워보도록 하겠습니다.", WIDTH/2, 100, 20); break;
			case GameMain.ENG: fm.DrawStr("Let's attack something.", WIDTH/2, 100, 20); break;
			case GameMain.CHS: fm.DrawStr("接下来该学学如何进行攻击了。", WIDTH/2, 100, 20); break;
			case GameMain.CHT: fm.DrawStr("接下來該學學如何進行攻擊了。", WIDTH/2, 100, 20); break;
			case GameMain.JPN: fm.DrawStr("次は攻撃について説明します。", WIDTH/2, 100, 20); break;
			}
			if(++TutorialDelay >= 180) NextTutorial();
			break;
		case 8:
			if(TutorialDelay < 20) im.DrawImgS(Pad, 105, 800-Pad.si[105].wid/2, TutorialDelay+200-scy);
			else im.DrawImgS(Pad, 105, 800-Pad.si[105].wid/2, 40-TutorialDelay+200-scy);
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("튜토리얼 [3/5] 공격", WIDTH/2, 80, 20); break;
			case GameMain.ENG: fm.DrawStr("Tutorial [3/5] Attack", WIDTH/2, 80, 20); break;
			case GameMain.CHS: fm.DrawStr("教程 [3/5] 攻击", WIDTH/2, 80, 20); break;
			case GameMain.CHT: fm.DrawStr("教程 [3/5] 攻擊", WIDTH/2, 80, 20); break;
			case GameMain.JPN: fm.DrawStr("チュートリアル [3/5] 攻撃", WIDTH/2, 80, 20); break;
			}
			fm.SetFontColor(255, 255, 255);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("우측 키패드를 이용하여 표시된 곳을 파괴해보세요.", WIDTH/2, 115, 20); break;
			case GameMain.ENG:
				fm.SetFontSize(30);
				fm.DrawStr("Use the right arrow to destroy the enemy in the highlighted area.", WIDTH/2, 115, 20); break;
			case GameMain.CHS: fm.DrawStr("使用右侧的按键攻击所示区域。", WIDTH/2, 115, 20); break;
			case GameMain.CHT: fm.DrawStr("使用右側的按鍵攻擊所示區域。", WIDTH/2, 115, 20); break;
			case GameMain.JPN: fm.DrawStr("右矢印を使ってハイライトされたエリアの敵を攻撃してください。", WIDTH/2, 115, 20); break;
			}
			TutorialDelay = (TutorialDelay+1)%40;
			break;
		case 9:
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("잘하셨습니다.", WIDTH/2, 80, 20); break;
			case GameMain.ENG: fm.DrawStr("Good job.", WIDTH/2, 80, 20); break;
			case GameMain.CHS: fm.DrawStr("不错。", WIDTH/2, 80, 20); break;
			case GameMain.CHT: fm.DrawStr("不錯。", WIDTH/2, 80, 20); break;
			case GameMain.JPN: fm.DrawStr("OKです。", WIDTH/2, 80, 20); break;
			}
			fm.SetFontColor(255, 255, 255);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("360도 모든 방향으로 공격이 가능합니다.", WIDTH/2, 115, 20); break;
			case GameMain.ENG: fm.DrawStr("You can attack in all directions.", WIDTH/2, 115, 20); break;
			case GameMain.CHS: fm.DrawStr("可以进行360度的旋转攻击。", WIDTH/2, 115, 20); break;
			case GameMain.CHT: fm.DrawStr("可以進行360度的旋轉攻擊。", WIDTH/2, 115, 20); break;
			case GameMain.JPN: fm.DrawStr("360度方向に攻撃できます。", WIDTH/2, 115, 20); break;
			}
			if(++TutorialDelay >= 180) NextTutorial();
			break;
		case 10:
			if(TutorialDelay < 20) im.DrawImgS(Pad, 105, 100-Pad.si[105].wid/2, TutorialDelay+400-scy);
			else im.DrawImgS(Pad, 105, 100-Pad.si[105].wid/2, 40-TutorialDelay+400-scy);
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("튜토리얼 [4/5] 공격", WIDTH/2, 80, 20); break;
			case GameMain.ENG: fm.DrawStr("Tutorial [4/5] Attack", WIDTH/2, 80, 20); break;
			case GameMain.CHS: fm.DrawStr("教程 [4/5] 攻击", WIDTH/2, 80, 20); break;
			case GameMain.CHT: fm.DrawStr("教程 [4/5] 攻擊", WIDTH/2, 80, 20); break;
			case GameMain.JPN: fm.DrawStr("チュートリアル [4/5] 攻撃", WIDTH/2, 80, 20); break;
			}
			fm.SetFontColor(255, 255, 255);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("우측 키패드를 이용하여 표시된 곳을 파괴해보세요.", WIDTH/2, 115, 20); break;
			case GameMain.ENG:
				fm.SetFontSize(30);
				fm.DrawStr("Use the right arrow to destroy the enemy in the highlighted area.", WIDTH/2, 115, 20); break;
			case GameMain.CHS: fm.DrawStr("使用右侧的按键攻击所示区域。", WIDTH/2, 115, 20); break;
			case GameMain.CHT: fm.DrawStr("使用右側的按鍵攻擊所示區域。", WIDTH/2, 115, 20); break;
			case GameMain.JPN: fm.DrawStr("右矢印を使ってハイライトされたエリアの敵を攻撃してください。", WIDTH/2, 115, 20); break;
			}
			TutorialDelay = (TutorialDelay+1)%40;
			break;
		case 11:
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 255);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("강력한 무기일수록 주인공의 이동속도가 느려집니다.", WIDTH/2, 80, 20); fm.DrawStr("HEAD 장비로 이동속도를 향상시킬 수 있습니다.", WIDTH/2, 115, 20); break;
			case GameMain.ENG: fm.DrawStr("Stronger the weapon, slower the character speed.", WIDTH/2, 80, 20); fm.DrawStr("You can improve movement speed with HEAD gears.", WIDTH/2, 115, 20); break;
			case GameMain.CHS: fm.DrawStr("装备越强的武器，主角的移动速度也越慢。", WIDTH/2, 80, 20); fm.DrawStr("可以用HEAD装备提高移动速度。", WIDTH/2, 115, 20); break;
			case GameMain.CHT: fm.DrawStr("裝備越強的武器，主角的移動速度也越慢。", WIDTH/2, 80, 20); fm.DrawStr("可以用HEAD裝備提高移動速度。", WIDTH/2, 115, 20); break;
			case GameMain.JPN: fm.DrawStr("強力な武器ほど主人公の移動速度が遅くなります。", WIDTH/2, 80, 20); fm.DrawStr("HEAD装備で移動速度を向上させます。", WIDTH/2, 115, 20); break;
			}
			if(++TutorialDelay >= 180) NextTutorial();
			break;
		case 12:
			if(TutorialDelay < 20) im.DrawImgS(Pad, 105, 658-Pad.si[105].wid/2, TutorialDelay+436-scy);
			else im.DrawImgS(Pad, 105, 658-Pad.si[105].wid/2, 40-TutorialDelay+436-scy);
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("튜토리얼 [5/5] 총기교체", WIDTH/2, 80, 20); break;
			case GameMain.ENG: fm.DrawStr("Tutorial [5/5] Change guns", WIDTH/2, 80, 20); break;
			case GameMain.CHS: fm.DrawStr("教程 [5/5] 替换枪械", WIDTH/2, 80, 20); break;
			case GameMain.CHT: fm.DrawStr("教程 [5/5] 替換槍械", WIDTH/2, 80, 20); break;
			case GameMain.JPN: fm.DrawStr("チュートリアル [5/5] 銃器チェンジ", WIDTH/2, 80, 20); break;
			}
			fm.SetFontColor(255, 255, 255);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("화살표가 가르치는 부분을 터치해보세요.", WIDTH/2, 115, 20); break;
			case GameMain.ENG: fm.DrawStr("Touch where the arrow is pointing. ", WIDTH/2, 115, 20); break;
			case GameMain.CHS: fm.DrawStr("点击箭头所指的地方吧。", WIDTH/2, 115, 20); break;
			case GameMain.CHT: fm.DrawStr("點擊箭頭所指的地方吧。", WIDTH/2, 115, 20); break;
			case GameMain.JPN: fm.DrawStr("矢印が示す部分をタッチしてください。", WIDTH/2, 115, 20); break;
			}
			TutorialDelay = (TutorialDelay+1)%40;
			break;
		case 13:
			im.DrawImgS(Pad, 104, -5, 60, WIDTH+10, Pad.si[104].hei*2);
			fm.SetFontSize(32);
			fm.SetFontColor(255, 255, 0);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("잘하셨습니다.", WIDTH/2, 80, 20); break;
			case GameMain.ENG: fm.DrawStr("Good job.", WIDTH/2, 80, 20); break;
			case GameMain.CHS: fm.DrawStr("不错。", WIDTH/2, 80, 20); break;
			case GameMain.CHT: fm.DrawStr("不錯。", WIDTH/2, 80, 20); break;
			case GameMain.JPN: fm.DrawStr("OKです。", WIDTH/2, 80, 20); break;
			}
			fm.SetFontColor(255, 255, 255);
			switch(gMain.Option[5]) {
			case GameMain.KOR: fm.DrawStr("이상으로 데드시티 튜토리얼을 마치겠습니다.", WIDTH/2, 115, 20); break;
			case GameMain.ENG: fm.DrawStr("You have finished the Tutorial mode.", WIDTH/2, 115, 20); break;
			case GameMain.CHS: fm.DrawStr("现在你可以正式开始游戏了。", WIDTH/2, 115, 20); break;
			case GameMain.CHT: fm.DrawStr("現在你可以正式開始遊戲了。", WIDTH/2, 115, 20); break;
			case GameMain.JPN: fm.DrawStr("これでチュートリアルモードは終了です。", WIDTH/2, 115, 20); break;
			}
			if(++TutorialDelay >= 180) NextTutorial();
			break;
		case 14:
			DrawPlayRetry();
			break;
		}
	}

	/**
	 * Plays the 10-frame revive burst. Ring 16 grows from scale 2 to 20, image 17 rises and then
	 * shrinks while fading, the sound plays at 1, and all mob missiles are cleared at 3.
	 */
	public void DrawRevival() {
		float scale = 2 + (10 - ch.DrawRevival) * 2;
		float wid = EffectEtc.si[16].wid * scale;
		float hei = EffectEtc.si[16].hei * scale;
		float x = ch.x - wid / 2;
		float y = ch.y - scy - hei / 2;

		im.glColor4f(1.0f, 1.0f, 1.0f, 0.5f);
		im.DrawImgSScale(EffectEtc, 16, x, y, scale);
		
		if (ch.DrawRevival > 5) {
			scale = 2 + (10 - ch.DrawRevival) * 0.4f;
			wid = EffectEtc.si[17].wid * scale;
			hei = EffectEtc.si[17].hei * scale;
			x = ch.x - wid / 2;
			y = ch.y - scy - hei / 2 - 50;

			im.DrawImgSScale(EffectEtc, 17, x, y, scale);		
		}
		else {
			scale = 6 - (5 - ch.DrawRevival) * 0.4f;
			wid = EffectEtc.si[17].wid * scale;
			hei = EffectEtc.si[17].hei * scale;
			float alp = 1.0f - (5 - ch.DrawRevival) * 0.2f;
			im.glColor4f(alp, alp, alp, alp / 2);
			x = ch.x - wid / 2;
			y = ch.y - scy - hei / 2 - 60;
			
			im.DrawImgSScale(EffectEtc, 17, x, y, scale);			
		}
				
		im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

		ch.DrawRevival--;
		if (ch.DrawRevival == 1) {
			gMain.PlayEfSnd(30, 1.0f, 1.0f, false);
		}
		else if (ch.DrawRevival == 3) {
			// always removes the first missile until none are left
			for (int i=0; i<mobmiscount; i++) {
				DeleteMobMissile(i);
				i--;
			}
		}
	}
	
	/**
	 * Runs the exit wipe at 48 px per frame, with the chosen option highlighted and the other at
	 * half alpha. When the wipe has passed, RetryTarget 1 stays in the stage on foot with full HP;
	 * otherwise the stage is torn down for the map, with ScoreMode 1 outside the tutorial.
	 */
	public void DrawPlayRetry() {
		int movepower = 48;									//object drawing x-gap value
		
		im.DrawImgSScale(gMain.SwitchEffectImg, 0, WIDTH - PlayFrame * movepower, 0, 4.2f);
		im.DrawImgSScale(gMain.SwitchEffectImg, 2, WIDTH + gMain.SwitchEffectImg.si[0].wid * 4 - PlayFrame * movepower - 5, -5, 10.5f);

		PlayFrame++;
		
		ActRetry.SetFramePosMove(RetryTarget, 0, 20);
		ActRetry.drawalpha[(RetryTarget + 1) % 2] = 0.5f;
		ActRetry.usedrawalpha = true;
		
		if (WIDTH - PlayFrame * movepower + gMain.SwitchEffectImg.si[0].wid * 4 <= movepower) {
			fm.SetFontColor(255, 255, 255);
			fm.SetFontSize(32);
			
			if (!isTutorial) {
				switch (gMain.Option[5]) {
				case GameMain.KOR:
					fm.DrawStr("결과 처리중...", WIDTH - 40, HEIGHT - 60, im.POS_RIGHT);
					break;
				case GameMain.ENG:				
					fm.DrawStr("Processing results...", WIDTH - 40, HEIGHT - 60, im.POS_RIGHT);
					break;
				case GameMain.CHS:
					fm.DrawStr("处理结果...", WIDTH - 40, HEIGHT - 60, im.POS_RIGHT);
					break;
				case GameMain.CHT:
					fm.DrawStr("處理結果...", WIDTH - 40, HEIGHT - 60, im.POS_RIGHT);
					break;
				case GameMain.JPN:
					fm.DrawStr("結果処理中...", WIDTH - 40, HEIGHT - 60, im.POS_RIGHT);
					break;
				}
			}
			else {
				switch (gMain.Option[5]) {
				case GameMain.KOR:
					fm.DrawStr("맵으로 돌아가는중...", WIDTH - 40, HEIGHT - 60, im.POS_RIGHT);
					break;
				case GameMain.ENG:				
					fm.DrawStr("Returning to the map...", WIDTH - 40, HEIGHT - 60, im.POS_RIGHT);
					break;
				case GameMain.CHS:
					fm.DrawStr("正在载入地图...", WIDTH - 40, HEIGHT - 60, im.POS_RIGHT);
					break;
				case GameMain.CHT:
					fm.DrawStr("正在載入地圖...", WIDTH - 40, HEIGHT - 60, im.POS_RIGHT);
					break;
				case GameMain.JPN:
					fm.DrawStr("マップへ...", WIDTH - 40, HEIGHT - 60, im.POS_RIGHT);
					break;
				}
			}
		}
		
		if (WIDTH - PlayFrame * movepower + gMain.SwitchEffectImg.si[0].wid * 4 <= 0) {
			if (RetryTarget == 1) {
				PlayMode = PLAY_NORMAL;

				ch.hp[0] = ch.hp[1];
			}
			else {				
				DeleteGame();
				
				ThiefKill = false;
				
				gMain.SetMap();
				
				gMain.pMap.MapState = PlayMap.MAP_COME_GAME;
				gMain.pMap.MapLoadingMent = 1;
				if (!isTutorial) {
					gMain.pMap.ScoreFrame = 0;
					gMain.pMap.ScoreMode = 1;
				}
			}
		}
	}
	
	/**
	 * Places three fog sheets side by side, one screen apart.
	 */
	public void SetStageFogEffect() {
		StageEffectX[0] = 0;											//0 = 포그 X좌표
		StageEffectX[1] = WIDTH;										//1	= 포그 두번째 X좌표
		StageEffectX[2] = WIDTH * 2;									//2	= 포그 세번째 X좌표
	}
	
	/**
	 * Each sheet is drawn WIDTH+300 wide and drifts at half road speed; once fully off the left it
	 * jumps 3 widths right, so the three tile without a gap.
	 */
	public void DrawStageFogEffect() {
		for (int i=0; i<3; i++) {
			im.DrawImgS(StageEffect, 0, StageEffectX[i], -scy, WIDTH + 300, 800);
			
			StageEffectX[i] -= bg.BackSpeed / 2.0f;

			if (StageEffectX[i] < -WIDTH - 300) {
				StageEffectX[i] += WIDTH * 3;
			}
		}
	}

	public void SetStageRainEffect() {
		//0~1   빗방울
		//2~4   번개
		//5~6   비 필터
		StageEffectX[0] = 0;
		// Raindrop sheets start at the origin and at one rotated sheet size up-right, so two
		// copies tile the fall.
		StageEffectY[0] = 0;

		StageEffectAngle = 10;
		float wid = StageEffect.si[0].wid * 4;
		float hei = StageEffect.si[0].hei * 4;

		// The rotated size of one 4x sheet tilted 10 degrees gives the step at which drops
		// restart.
		StageMoveGap[0] = util.SIN(StageEffectAngle) * wid / 10000.0f;
		StageMoveGap[1] = util.COS(StageEffectAngle) * hei / 10000.0f;

		StageEffectX[1] = StageMoveGap[0];
		StageEffectY[1] = -StageMoveGap[1];
		
		wid = StageEffect.si[1].wid * 3.5f;
		hei = StageEffect.si[1].hei * 3.5f;
		
		// The three slower sheets start one, two and three steps away.
		StageMoveGap[2] = util.SIN(StageEffectAngle) * wid / 10000.0f;
		StageMoveGap[3] = util.COS(StageEffectAngle) * hei / 10000.0f;
		StageEffectX[2] = StageMoveGap[2];
		StageEffectY[2] = -StageMoveGap[3];
		
		StageEffectX[3] = StageMoveGap[2] * 2;
		StageEffectY[3] = -StageMoveGap[3] * 2;

		StageEffectX[4] = StageMoveGap[2] * 3;
		StageEffectY[4] = -StageMoveGap[3] * 3;

		// The first lightning comes after 200 to 699 frames, with 1 or 2 extra flashes.
		StageDelay[0] = 200 + util.rand(500);
		StageDelay[1] = 1 + util.rand(2);
	
		// Filter layers 5 and 6 start one screen apart with random images 3 to 5.
		StageEffectX[5] = 0;
		StageEffectY[5] = 3 + util.rand(3);		

		StageEffectX[6] = WIDTH;
		StageEffectY[6] = 3 + util.rand(3);
		
		StageDelay[3] = 0;
	}
	
	/**
	 * Draws the rain for one frame: pulsing filter layers, falling drop sheets, a fading slow
	 * sheet and lightning.
	 */
	public void DrawStageRainEffect() {
		float x, y, alp, wid, hei;
		int gap;

		wid = StageEffect.si[0].wid * 4;
		hei = StageEffect.si[0].hei * 4;
		
		// The filters pulse between 0.5 and 1.0 over a 10-frame cycle.
		StageDelay[3] = (StageDelay[3] + 1) % 10;
		if (StageDelay[3] < 5) {
			alp = 0.5f + 0.1f * StageDelay[3];
		}
		else {
			alp = 1.0f - 0.1f * (StageDelay[3] - 5);
		}
		im.glColor4f(alp, alp, alp, alp);
		
		for (int i=5; i<7; i++) {
			im.DrawImgSScale(StageEffect, (int) StageEffectY[i], StageEffectX[i], 100 - scy, 10);
			
			// Filters slide at 1.5 times road speed plus 1 and wrap by 2 screens with a new image.
			StageEffectX[i] -= bg.BackSpeed * 1.5f + 1.0f;

			if (StageEffectX[i] <= -WIDTH) {
				StageEffectX[i] += WIDTH * 2;
				StageEffectY[i] = 3 + util.rand(3);				
			}
		}
		im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		
		for (int i=0; i<2; i++) {
			x = WIDTH / 2 - wid / 2 + StageEffectX[i];
			y = HEIGHT / 2 - hei / 2 + StageEffectY[i];
			im.DrawImgSScaleRotate2(StageEffect, 0, x, y, wid / 2, hei / 2, 4, StageEffectAngle);
		
			StageEffectX[i] -= (util.SIN(StageEffectAngle) * 60 / 10000);
			StageEffectY[i] += (util.COS(StageEffectAngle) * 60 / 10000);
			
			if (StageEffectY[i] >= StageMoveGap[1]) {
				StageEffectX[i] = StageMoveGap[0] - 80 + util.rand(160);
				StageEffectY[i] = -StageMoveGap[1];
			}
		}
		
		wid = StageEffect.si[1].wid * 3.5f;
		hei = StageEffect.si[1].hei * 3.5f;
		
		for (int i=2; i<3; i++) {
			x = WIDTH / 2 - 50 - wid / 2 + StageEffectX[i];
			y = HEIGHT / 2 - hei / 2 + StageEffectY[i];

			StageEffectX[i] -= (util.SIN(StageEffectAngle) * 40 / 10000);
			StageEffectY[i] += (util.COS(StageEffectAngle) * 40 / 10000);
			
			gap = (int) (StageMoveGap[3] / 2 - StageEffectY[i]);
			if (gap < 100) {
				alp = 0.01f * gap;
				im.glColor4f(alp, alp, alp, alp);
			}
			im.DrawImgSScaleRotate2(StageEffect, 1, x, y, wid / 2, hei / 2, 3.5f, StageEffectAngle);
			if (gap < 100) {
				im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			}
			
			if (StageEffectY[i] >= StageMoveGap[3] / 2) {
				StageEffectX[i] = StageMoveGap[2] - 100 + util.rand(200);
				StageEffectY[i] = -StageMoveGap[3];
			}
		}

		StageDelay[0]--;
		if (StageDelay[0] <= 0) {
			alp = 1.0f + 0.1f * StageDelay[0];
			im.glColor4f(alp, alp, alp, alp);
			im.DrawImgSScale(StageEffect, 2, 0, 0, 10);
			im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			
			if (StageDelay[0] <= -10) {
				StageDelay[1]--;
				if (StageDelay[1] >= 0) {
					StageDelay[0] = util.rand(10);
				}
				else {
					StageDelay[0] = 200 + util.rand(500);
					StageDelay[1] = 1 + util.rand(2);
				}
			}
		}
	}

	public void DrawEndEffect() {
		if (ch.EndLineXY[0] == 5) {
			int movepower = 48;
			
			im.DrawImgSScale(gMain.SwitchEffectImg, 0, WIDTH - ch.EndLineXY[3] * movepower, 0, 4.2f);
			im.DrawImgSScale(gMain.SwitchEffectImg, 2, WIDTH + gMain.SwitchEffectImg.si[0].wid * 4 - ch.EndLineXY[3] * movepower - 5, -5, 10.5f);

			ch.EndLineXY[3]++;
			
			if (WIDTH - ch.EndLineXY[3] * movepower + gMain.SwitchEffectImg.si[0].wid * 4 <= movepower) {
				gMain.StopEffectSnd(22);
				
				fm.SetFontColor(255, 255, 255);
				fm.SetFontSize(32);
				
				switch (gMain.Option[5]) {
					case GameMain.KOR:
						fm.DrawStr("결과 처리중...", WIDTH - 40, HEIGHT - 60, im.POS_RIGHT);
						break;
					case GameMain.ENG:				
						fm.DrawStr("Processing results...", WIDTH - 40, HEIGHT - 60, im.POS_RIGHT);
						break;
					case GameMain.CHS:
						fm.DrawStr("结果处理中...", WIDTH - 40, HEIGHT - 60, im.POS_RIGHT);
						break;
					case GameMain.CHT:
						fm.DrawStr("結果處理中...", WIDTH - 40, HEIGHT - 60, im.POS_RIGHT);
						break;
					case GameMain.JPN:
						fm.DrawStr("結果を処理しています...", WIDTH - 40, HEIGHT - 60, im.POS_RIGHT);
						break;
				}
			}

			if (WIDTH - ch.EndLineXY[3] * movepower + gMain.SwitchEffectImg.si[0].wid * 4 <= 0) {
				DeleteGame();
				
				gMain.SetMap();

				gMain.pMap.MapState = PlayMap.MAP_COME_GAME;
				gMain.pMap.MapLoadingMent = 1;
				gMain.pMap.ScoreFrame = 0;
				gMain.pMap.ScoreMode = 0;

				if (ch.ClearStageCount == ch.ChoiceStage && ch.ChoiceStage % 7 == 6) {
					if (ch.ChoiceStage < 48) {
						gMain.pMap.SetScene(ch.ChoiceStage / 7 + 1);
					}
					else if (ch.ChoiceStage == 48 && ch.SeeEnding == 0) {
						ch.SeeEnding = 1;
						gMain.SaveGame();
						
						gMain.pMap.SetScene(ch.ChoiceStage / 7 + 1);
					}
				}
			}
		}
	}

	// 스테이지 Play 클래스

	///////////////////////////////////////
	//////////////// Sys값 ////////////////
	///////////////////////////////////////

	///////////////////////////////////////
	//////////////// 끝나는 선 ////////////////
	///////////////////////////////////////
	public void DrawEndLine(boolean layer) {
		if (ch.EndLineXY[0] <= 0) return;
		if (ch.EndLineXY[0] == 1) { // 다 끝났을때 끝나는 이미지 앞으로 나올때 회전
			if (layer);
			else {
				float alp = 0.03f * ch.EndLineXY[3];
				im.glColor4f(alp, alp, alp, alp);

				alp = 4f - ch.EndLineXY[3] * 0.1f;
				float wi = Pad.si[69].wid * alp, hi = Pad.si[69].hei * alp;
				wi = WIDTH / 2 - wi / 2f;
				hi = HEIGHT / 2 - hi / 2f;
				int angle = (int) ch.EndLineXY[3] * 18 % 360;
				im.DrawImgSScaleRotate2(Pad, 69, wi, hi, Pad.si[69].rx * alp, Pad.si[69].ry * alp, alp, angle);
				im.glColor4f(1, 1, 1, 1);
				if (++ch.EndLineXY[3] > 30) {
					ch.EndLineXY[0] = 2;
					ch.EndLineXY[3] = 0;
				}
			}
		} else if (ch.EndLineXY[0] == 2) { // 끝나는 이미지가 앞에 있을때.
			if (layer);
			else {
				float wi = Pad.si[69].wid, hi = Pad.si[69].hei;
				wi = WIDTH / 2 - wi / 2f;
				hi = HEIGHT / 2 - hi / 2f;
				im.DrawImgS(Pad, 69, wi, hi);
				if (++ch.EndLineXY[3] > 60) {
					ch.EndLineXY[0] = 3;
					ch.EndLineXY[3] = 0;
				}
			}
		} else if (ch.EndLineXY[0] == 3) { // 끝나는 이미지가 뒤로 사라질때
			if (layer);
			else {
				float alp = 1f - 0.03f * ch.EndLineXY[3];
				im.glColor4f(alp, alp, alp, alp);

				float wi = Pad.si[69].wid, hi = Pad.si[69].hei;
				wi = WIDTH / 2 - wi / 2f;
				hi = HEIGHT / 2 - hi / 2f;
				im.DrawImgS(Pad, 69, wi, hi);
				if (++ch.EndLineXY[3] > 30) {
					if (InCarMode()) ch.EndLineXY[0] = 5;
					else ch.EndLineXY[0] = 4;
					ch.EndLineXY[3] = 0;
				}
				im.glColor4f(1, 1, 1, 1);
			}
		} else if (ch.EndLineXY[0] == 4) // 하차시 끌려가는 프레임
		{
			if (++ch.EndLineXY[3] >= 50) {
				ch.EndLineXY[0] = 5;
				ch.EndLineXY[3] = 0;
			}
		}

		if (layer) {
			im.DrawImgSScale(EndLine, 8, ch.EndLineXY[1] + -172, ch.EndLineXY[2] + 221 - scy, 2);
			im.DrawImgSScale(EndLine, 7, ch.EndLineXY[1] + -149, ch.EndLineXY[2] + (431 + 2) - scy, 2);
			im.DrawImgS(EndLine, 1, ch.EndLineXY[1] + 30 + 211, ch.EndLineXY[2] + 448 - 27 - scy);
			im.DrawImgS(EndLine, 0, ch.EndLineXY[1], ch.EndLineXY[2] - scy);
		} else {
			im.DrawImgS(EndLine, 2, ch.EndLineXY[1] + 253, ch.EndLineXY[2] - scy);
			im.DrawImgS(EndLine, 3, ch.EndLineXY[1] + 311, ch.EndLineXY[2] + 8 + 280 + 24 - scy);
			im.DrawImgS(EndLine, 4, ch.EndLineXY[1] + 523, ch.EndLineXY[2] + 220 + 218 + 27 - scy);

			im.DrawImgSScale(EndLine, 6, ch.EndLineXY[1] + -150, ch.EndLineXY[2] - 4 - scy, 2);
			im.DrawImgSScale(EndLine, 5, ch.EndLineXY[1] - 16, ch.EndLineXY[2] + 391 - scy, 2);
			ch.EndLineXY[1] -= bg.BackSpeed;
		}
	}

	///////////////////////////////////////
	//////////////// Change Image ////////////////
	///////////////////////////////////////
	public void DrawStartEffect() {
		if (DrawStartImage) {
			for (int i = 0; i < 5; ++i) {
				if (StartImageState[i] < 0);// 이 상태에서 대기
				else if (StartImageState[i] <= 10)//번쩍거리는 이미지
				{
					float alp = StartImageState[i] * 0.1f;
					im.glColor4f(alp, alp, alp, alp);

					alp = 1 + (10 - StartImageState[i]) * 0.2f;
					float x = StartImageXY[i][0] - (Pad.si[59 + i].wid * alp - Pad.si[59 + i].wid) / 2f;
					float y = StartImageXY[i][1] - (Pad.si[59 + i].hei * alp - Pad.si[59 + i].hei) / 2f;
					im.DrawImgSScale(Pad, 64 + i, x, y, alp);

					alp = 1 - StartImageState[i] * 0.1f;
					im.glColor4f(alp, alp, alp, alp);

					alp = 1 + (10 - StartImageState[i]) * 0.2f;
					im.DrawImgSScale(Pad, 59 + i, x, y, alp);
					im.glColor4f(1, 1, 1, 1);

					++StartImageState[i];
					if (StartImageState[i] == 7 && i < 4) StartImageState[i + 1] = 0;
				} else if (StartImageState[i] < 20) // 멈춰 있는 이미지
				{
					im.DrawImgS(Pad, 64 + i, StartImageXY[i][0], StartImageXY[i][1]);
				} else // 회전 시작
				{
					float alp = 1 + 0.1f * (StartImageState[i] - 20);
					im.DrawImgSScaleRotate(Pad, 64 + i, StartImageXY[i][0], StartImageXY[i][1], Pad.si[59 + i].wid / 2 * alp,
							Pad.si[59 + i].hei / 2 * alp, alp, StartImageAngle[i][0]);

					alp = 0.1f * (StartImageState[i] - 20);
					if (alp > 0.7f) alp = 0.7f;

					im.glColor4f(0, 0, 0, alp);
					alp = 1 + 0.1f * (StartImageState[i] - 20);
					im.DrawImgSScaleRotate(Pad, 64 + i, StartImageXY[i][0], StartImageXY[i][1], Pad.si[59 + i].wid / 2 * alp,
							Pad.si[59 + i].hei / 2 * alp, alp, StartImageAngle[i][0]);
					im.glColor4f(1, 1, 1, 1);
					StartImageAngle[i][0] += StartImageAngle[i][2]; // 회전
					if (StartImageAngle[i][0] < 0) StartImageAngle[i][0] += 360;
					else if (StartImageAngle[i][0] >= 360) StartImageAngle[i][0] -= 360;

					StartImageXY[i][0] += util.SIN(StartImageAngle[i][1]) * 70 / 10000;// 날라가기
					StartImageXY[i][1] -= util.COS(StartImageAngle[i][1]) * 70 / 10000;// 날라가기

					++StartImageState[i];
					if (StartImageState[i] > 60) {
						DrawStartImage = false;
						StartUI[0][0] = 0;
						StartUI[0][1] = -100;
					}
				}
			}
		}
	}

	public boolean InCarMode() {
		return PlayMode == PLAY_CAR || (PlayMode == PLAY_CAR_BOOM && ch.modedat[0] < 40);
	}

	public void DrawPlayStart() {
		if (StartAnimation == 0) {
			im.DrawImgSScale(gMain.SwitchEffectImg, 2, -PlayFrame * 48 + -5, -5, 10.5f);
			im.DrawImgSScale(gMain.SwitchEffectImg, 1, gMain.SwitchEffectImg.si[2].wid * 10 - PlayFrame * 48, -3, 4.2f);
		}
		++PlayFrame;

		if (ch.x < WIDTH / 2) {
			ch.x += 5;
			if (ch.x >= WIDTH / 2) ch.x = WIDTH / 2;
		}
		if (StartAnimation == 0 && gMain.SwitchEffectImg.si[2].wid * 10 - PlayFrame * 48 + gMain.SwitchEffectImg.si[1].wid * 4 <= 0)// 4일때가 끝나는  시간
		{
			StartAnimation = 1;
			DrawStartImage = true;
			MaxMob = 7;
			for (int i = 0; i < MaxMob; ++i)
				InsertMob(i, -1);
		} else if (StartAnimation > 0 && StartAnimation < 20) ++StartAnimation;
		else if (StartAnimation == 20) // 아이템 등장
		{
			MaxMob = ch.PageNum / 2 + 11;
			item.itd[5].itemcount = 0;
			for (int i = 0; i < 8; ++i)
				item.InsertItemSet(5, i, WIDTH + 420 + util.rand(160), i * 75 + 140 + util.rand(10));
			StartAnimation = 21;
		}
	}

	///////////////////////////////////////
	//////////////// keypad ////////////////
	///////////////////////////////////////
	public boolean CheckSameMode(int num, int mode) {
		for (int i = 0; i < gMain.touchcount; ++i)
			if (num != i && mode == gMain.td[i].mode) return false;
		return true;
	}

	public void CheckMissile(int angle, boolean FireNow) {
		float xlen, ylen, len, targetlen = 1000000;
		int target = -1;

		if (ch.AutoTarget) {
			for (int i = 0; i < mobcount; ++i) {
				if (mob[i].state == 3 || mob[i].state == 4 || (mob[i].kind == 14 && mob[i].state == 5));
				else {
					xlen = Math.abs(ch.x - mob[i].x);
					ylen = Math.abs(ch.y - mob[i].y);
					len = xlen * xlen + ylen * ylen;
					if (len < targetlen) {
						targetlen = len;
						target = i;
					}
				}
			}
			if (target >= 0) angle = util.GetAngle((int) ch.x, (int) ch.y, (int) mob[target].x, (int) mob[target].y);

		}

		if (ch.missdelay <= 0 || FireNow) {
			if (miscount < 200) {
				ch.missdelay = ch.FireDelay;
				ch.fireeffect = true;
			}
		}
		NowFire = true;
		NowFireAngle = angle;
		NowFireHeadAngle = angle;
		LastFireAngle = angle;

		if (!FireNow)
		{
			if (ch.fireeffect && ch.FireCount > 0 && ch.NowFireCount == 0) ch.NowFireCount = ch.FireCount;// 한방씩 나감
		}
		ch.LastFireAngle = angle - 3 + util.rand(7);
		if (ch.LastFireAngle >= 360) ch.LastFireAngle -= 360;
		ch.LastFireAngle = angle;

	}

	public void CheckKeyPad(int x, int y, int mode) {
		int wid, hei;
		int power;
		int angle;
		Rect r = new Rect();
		if (ch.EndLineXY[0] > 0);
		else if (ch.mode != CH_DIE) {
			if (mode == 0) r = keypad[0][1]; // 이동
			else r = keypad[1][1]; // 발사

			wid = Math.abs(r.left - x);
			hei = Math.abs(r.top - y);
			power = (int) Math.sqrt(wid * wid + hei * hei);
			if (power > 3) {
				angle = util.GetAngle(r.left, r.top, x, y);
				if (power >= 80) power = 80;
				r.right = util.SIN(angle) * power / 10000;
				r.bottom = -util.COS(angle) * power / 10000;

				if (mode == 0) {
					float xmove = util.SIN(angle) * power / 10000, ymove = -util.COS(angle) * power / 10000;
					if (InCarMode()) ChMove(xmove * 0.075f, ymove * 0.075f);
					else ChMove(ch.movespeed * xmove, ch.movespeed * ymove);
				} else {
					if (ch.gunnum == 16) // 좌우로 약간씩 흔들어줌
					{
						switch (ch.fireeffectframe) {
							case 0:
								--angle;
								break;
							case 1:
							case 3:
								angle += 0;
								break;
							case 2:
								++angle;
								break;
						}
						ch.fireeffectframe = (ch.fireeffectframe + 1) % 4;
						if (angle < 0) angle += 360;
						angle = angle % 360;
					}
					CheckMissile(angle, false);
				}
			}
		}
	}

	///////////////////////////////////////
	//////////////// Pause Touch 처리 ////////////////
	///////////////////////////////////////
	public void CheckPauseTouch(int x, int y) {
		if (PauseState != 30) {
			for (int i = 0; i < 3; ++i) {
				if (x >= 604 + i * 96 && x <= 678 + i * 96 && y <= 74) {

					gMain.Option[i] = (byte) ((gMain.Option[i] + 1) % 2);
					switch (i) {
						case 0:
							gMain.Vib();
							break;
						case 1:
							gMain.PlayEfSnd((int) GunData[ch.gunnum][8], 1, 1, false);
							break;
						case 2:
							if (!gMain.ispaused) gMain.PlayBackSnd(2 + util.rand(3));
							else {
								gMain.LastBackNum = 2 + util.rand(3);
								gMain.LoadSnd(true, gMain.LastBackNum, 1, gMain.LastBackNum);
							}
							break;
					}
					gMain.SaveOption();
					return;
				}
			}
			if (x >= 360 && x <= 580 && y <= 110) // 중심
			{
				gMain.PlayEfSnd(1, 1, 1, false);
				PauseState = 100;
				PauseMovePower = 4;
				gMain.gameloadingpause = false;
			} else if (PauseState == 1) {
				if (x >= 25 && x <= 261 && y >= 473 && y <= 610) {
					PauseState = 10;
					gMain.PlayEfSnd(2, 1, 1, false);
				}
			} else if (PauseState == 11) // 중간 게임 끝내기
			{
				if (x >= 0 + 36 && x <= 238 && y >= 473 + 10 && y <= 610 - 5) {
					PlayFrame = 0;
					PauseState = 30;
					gMain.PlayEfSnd(3, 1, 1, false);
				} else {

					PauseState = 20;
					gMain.PlayEfSnd(2, 1, 1, false);
				}
			}
		}
	}

	public void TouchCheck(TouchData tdat, int num) {
		 Rect r=new Rect();
		if (!gMain.ispaused) {
			if (isTutorial) {
				gMain.gameloadingpause=false;
				if(gMain.pMap.tutorialtouch)
					return;
				// act 0 is a new touch; setting it to 2 marks the touch as handled
				if(tdat.act==0){
					switch (TutorialNum) {
					case 0:
					case 1:
					case 2:
					case 4:
					case 6:
					case 7:
					case 9:
					case 11:
					case 13:
						NextTutorial();
						tdat.act = 2;
						return;
					}
				}
			}
			if(PlayState==PS_PAUSE||gMain.gameloadingpause){
				if(tdat.act==0){
					tdat.act = 2;
					CheckPauseTouch((int) tdat.x, (int) tdat.y);
				}
				return;
			}
			if(ch.EndLineXY[0]>0||PlayState==PS_RETRY) {
				return;
			}
			if(tdat.act==0&&ch.mode==CH_DIE&&im.DrawGrayTexture>=1){
				tdat.act=2;
				if(!ContinueBuyPage){
					r.left=639;
					r.top=312;
					r.right=334;
					r.bottom=190;
					PlayFrame=0;
					if(util.InRect((int)tdat.x,(int)tdat.y,r)){
						if(ch.ContinueCount>0){
							ch.mode=CH_NORMAL;
							ch.hp[0]=ch.hp[1];
							ch.nodamage=120;
							RetryTarget=1;
							ch.DrawRevival=10;
							item.BoombMobCheck(ch.x,ch.y,0,1000,140,0);
							bg.SetBackColor();
							gMain.PlayEfSnd(31, 1, 1, false);
							ch.ContinueCount--;
							gMain.CheckBoomAndRevival();
							gMain.DoAward(15);
							return;
						}else{
							ContinueBuyPage=true;
							return;
						}
					}
					r.left=639;
					r.top=455;
					r.right=334;
					r.bottom=190;
					if(util.InRect((int)tdat.x,(int)tdat.y,r)){
						gMain.PlayEfSnd(6,1,1,false);
						PlayState=PS_RETRY;
						RetryTarget=0;
						return;
					}
				}else{
					if(gMain.CantCashByInternet!=false){
						r.left=(WIDTH-PauseImg.si[50].wid)/2;
						r.top=416;
						r.right=PauseImg.si[49].wid;
						r.bottom=PauseImg.si[49].hei;
						if(util.InRect((int)tdat.x,(int)tdat.y,r)){
							gMain.CantCashByInternet=false;
						}
						return;
					}
					r.left=320;
					r.top=416;
					r.right=PauseImg.si[49].wid;
					r.bottom=PauseImg.si[49].hei;
					if(util.InRect((int)tdat.x,(int)tdat.y,r)){
						ContinueBuyPage=false;
						return;
					}
					r.left=510;
					r.top=416;
					r.right=PauseImg.si[50].wid;
					r.bottom=PauseImg.si[50].hei;
					if(util.InRect((int)tdat.x,(int)tdat.y,r)){
						gMain.pMap.BuyCashNum=7;
						if(gMain.BuyCashItem(7)){
							ContinueBuyPage=false;
						}
						return;
					}
				}
			}
			if(tdat.act==0){
				tdat.mode=0;
				tdat.act=2;
				
				if (isTutorial == false && AirplaneDraw == false
						&& AirplaneCallFrame == 0 && ch.BoomCount > 0
						&& ch.EndLineXY[0] == 0
						&& ch.mode == CH_NORMAL) {
					r.left = 830;
					r.top = 290;
					r.right = 130;
					r.bottom = 112;
					if (util.InRect((int) tdat.x, (int) tdat.y, r)) {
						SetAirplane();
						gMain.PlayEfSnd(27, 1, 1, false);
						return;
					}
				}
				if(util.InRect((int) tdat.x, (int) tdat.y, keypad[0][0])&& CheckSameMode(num,1)){
					tdat.mode=1;
				}else if(util.InRect((int) tdat.x, (int) tdat.y, keypad[1][0])){
					tdat.mode=2;
					ch.fireeffectscale=1;
					ch.fireeffectmode=0;
					ch.fireeffectframe=0;
				}else if (ch.mode != CH_DIE && StartUI[1][0] >= 0
						&& ch.changegunframe == 0 && tdat.x >= 550
						&& tdat.x <= 730 && tdat.y >= 422 && tdat.y <= 550) {
					if (isTutorial) {
						switch (TutorialNum) {
						case 12:
							NextTutorial();
							break;
						default:
							return;
						}
					}
					int changenum = ch.gunnum;
					ch.gunnum = ch.equipgunnum;
					ch.equipgunnum = changenum;
					ch.changegunframe = 10;
					ch.nowgun = (ch.nowgun + 1) % 2;

					gMain.PlayEfSnd(18, 1, 1, false);

					SetGun();
					if (isTutorial == false) {
						gMain.DoAward(7);
					}
				}else if (ch.mode != CH_DIE && StartUI[1][0] >= 0
						&& tdat.x >= (WIDTH - 200) / 2
						&& tdat.x <= (WIDTH - 200) / 2 + 200 && tdat.y <= 90) {
					SetPause(true,true);
					gMain.PlayEfSnd(1, 1, 1, false);
				}
			}else if(tdat.act==2&&tdat.mode==0){
				if(util.InRect((int) tdat.x, (int) tdat.y, keypad[0][0])&& CheckSameMode(num,1)){
					tdat.mode=1;
				}else if(util.InRect((int) tdat.x, (int) tdat.y, keypad[1][0])){
					tdat.mode=2;
					ch.fireeffectscale=1;
					ch.fireeffectmode=0;
					ch.fireeffectframe=0;
				}
			}
			switch(tdat.mode){
			case 1:
				CheckKeyPad((int)tdat.x,(int)tdat.y,0);
				break;
			case 2:
				if(!InCarMode())
					CheckKeyPad((int)tdat.x,(int)tdat.y,1);
				break;
			}
		}
	}

	class MobData {
		int kind;
		int state;
		float x;
		float y;
		int moveangle;
		float movepower;
		float speed;
		int[][] hp = new int[2][2];
		int[] frame = new int[4];
		int moveai;
		int maxdiekind;
		int nomoveframe;
		int nomoveframe2;
		int nomoveframe3;
		int nomoveframe4;

		int fireframe;
		float firesize;
		int gunnum;
		boolean FirstEffect;
		int FirstFrame;
		boolean bonusmob;
		boolean NowTurnFire;
		int NoDamageCarDelay;
		int actnum;
		boolean BossMob;
				
		MobData() {
		}

        public void Get(MobData md) {
            kind = md.kind;
            state = md.state;
            x = md.x;
            y = md.y;
            moveangle = md.moveangle;
            movepower = md.movepower;
            speed = md.speed;
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 2; j++) {
                    hp[i][j] = md.hp[i][j];
                }
            }
            for (int i = 0; i < 4; i++) {
                frame[i] = md.frame[i];
            }
            moveai = md.moveai;
            maxdiekind = md.maxdiekind;
            nomoveframe = md.nomoveframe;
            nomoveframe2 = md.nomoveframe2;
            nomoveframe3 = md.nomoveframe3;
            nomoveframe4 = md.nomoveframe4;
            fireframe = md.fireframe;
            firesize = md.firesize;
            gunnum = md.gunnum;
            FirstEffect = md.FirstEffect;
            FirstFrame = md.FirstFrame;
            bonusmob = md.bonusmob;
            NowTurnFire = md.NowTurnFire;
            NoDamageCarDelay = md.NoDamageCarDelay;
            actnum = md.actnum;
            BossMob = md.BossMob;
        }
	}

    class MissileData {
		int imgnum;
		int nowdrawframe;
		float x;
		float y;
		float lastx;
		float lasty;
		float speed;
		int angle;
		int gunnum;
		int kind;
		float scale;
		boolean FindTarget;
		int Target;
		int LastTarget;
		int TargetCount;
		int bandong;
		int smokedelay;

		int power;
		boolean FireBoom;
		boolean Gwantong;

		public void Get(MissileData mis) {
			x = mis.x;
			y = mis.y;
			angle = mis.angle;
			speed = mis.speed;
			power = mis.power;
			Gwantong = mis.Gwantong;
			FireBoom = mis.FireBoom;
			smokedelay = mis.smokedelay;
			imgnum = mis.imgnum;
			nowdrawframe = mis.nowdrawframe;
			gunnum = mis.gunnum;
			kind = mis.kind;
			scale = mis.scale;
			lastx = mis.lastx;
			lasty = mis.lasty;
			FindTarget = mis.FindTarget;
			Target = mis.Target;
			LastTarget = mis.LastTarget;
			TargetCount = mis.TargetCount;
			bandong = mis.bandong;
		}
	}

	class MissionInfo {
		int kind;
		int state;
		int frame;
		int targetcount;
		int nowcount;
		String ment;
		int mentLen;
		public MissionInfo() {
			ment = new String();
		}
	}

	class MobBld {
		int mode;
		int[] po = new int[2];
		float[] x = new float[10];
		float[] y = new float[10];
		float[] xmove = new float[10];
		float[] ymove = new float[10];
		float[] scale = new float[10];

		int[] state = new int[10];
		int[] imgnum = new int[10];
		int[] eff = new int[4];
		int ey;
		int[][] angle = new int[10][2];
		int imgcount;
		ImgStack[] is = new ImgStack[10];
		public MobBld() {
			for (int i = 0; i < 10; i++) {
				is[i] = new ImgStack();
			}
		}

		public void Get(MobBld mb) {
			mode = mb.mode;
			for (int i = 0; i < 2; i++) {
				po[i] = mb.po[i];
			}
			for (int i = 0; i < 10; i++) {
				x[i] = mb.x[i];
				y[i] = mb.y[i];
				xmove[i] = mb.xmove[i];
				ymove[i] = mb.ymove[i];
				scale[i] = mb.scale[i];
				state[i] = mb.state[i];
				imgnum[i] = mb.imgnum[i];
			}
			for (int i = 0; i < 4; i++) {
				eff[i] = mb.eff[i];
			}
			ey = mb.ey;
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 2; j++) {
					this.angle[i][j] = mb.angle[i][j];
				}
			}
			imgcount = mb.imgcount;
			for (int i = 0; i < 10; i++) {
				is[i] = mb.is[i];
			}

		}
	}

    class ChData {
		float x;
		float y;
		float missdelay;
		boolean fireeffect;
		int effectcount;
		int[][] effdat = new int[10][2];

        float[] PowerModeGage = new float[3];
		int mode;
		float modeframe;
		float[] modedat = new float[2];
	 int[] hp = new int[3];

		float cri;
		float movespeed;
		int damage;
		int cardamage;
		int nodamage;
		int mycar;
		int carnum;
		int carlevel;
		int[] carhp = new int[2];
		int carx;
		int cary;
		int DamageDelay;
		float FireDamage;
		float FireSpeed;
		float FireDelay;
		int FireCount;
		int NowFireCount;
		int FireCountDelay;
		boolean FireSantan;
		boolean FireGwantong;
		boolean FireBoom;
		int FireImgCount;
		int FireBandong;
		int LastFireAngle;
		int tire_frame;
		int gold;
		int golddisplay;
		int gold_get_thisstage;
		float gold_rank_bonus;
		int headnum;
		int bodynum;
		int gunnum;
		int nowgun;
		int equipgunnum;
		int changegunframe;
		int combocount;
		int combodisplay;
		int combodelay;
		int combochange;
		int fireeffectmode;
		int fireeffectframe;
		int firecount;
		float fireeffectscale;
		int NowKill;
		int NowRank;
		int DisplayKill;
		int[] DisplayRankColor = new int[3];
		int RankChangeFrame;
		int[] RankData = new int[3];
		float[] EndLineXY = new float[4];
		int DrawRevival;
		int NowClass;
		int LastArmNum;
		int LastArmAngle;

		MissionInfo[] mission = new MissionInfo[4];
		boolean ClearMission;
		int PageNum;
		int ChoiceStage;
		int ClearStageCount;
		boolean AutoTarget;
		int BoomCount;
		int ContinueCount;
		boolean[] NewImg = new boolean[2];
		int[] ClearRank = new int[70];
		int[] ClearMaxKill = new int[70];
		int LastRanking;
		int SeeOpening;
		int SeeEnding;
		int CountryPoint;
		int EncodeGold;
		int[] EncodeClearMaxKill = new int[70];
		int EncodeBoom;
		int EncodeContinue;
		int EncodeNowKill;
		int PlusDmg;
		int PlusHp;
		int CountryPointDetail;
		int[] SaveEmpty = new int[2];

		public void New() {
			int i, j;

			x = 0;
			y = 0;
			missdelay = 0;

			fireeffect = false;
			effectcount = 0;
			for (i = 0; i < 10; i++) {
				for (j = 0; j < 2; j++) {
					effdat[i][j] = 0;
				}
			}
			for (i = 0; i < 3; i++) {
				PowerModeGage[i] = 0;
			}
			mode = 0;
			modeframe = 0;
			for (i = 0; i < 2; i++) {
				modedat[i] = 0;

			}
			for (i = 0; i < 3; i++) {
				hp[i] = 0;
			}
			cri = 0;
			movespeed = 0;
			damage = 0;
			cardamage = 0;
			nodamage = 0;

			mycar = 0;
			carnum = 0;
			carlevel = 0;
			for (i = 0; i < 2; i++) {
				carhp[i] = 0;
			}
			carx = 0;
			cary = 0;

			DamageDelay = 0;
			FireDamage = 0;
			FireSpeed = 0;
			FireDelay = 0;
			FireCount = 0;
			NowFireCount = 0;
			FireCountDelay = 0;
			FireSantan = false;
			FireGwantong = false;
			FireBoom = false;
			FireImgCount = 0;
			FireBandong = 0;
			LastFireAngle = 0;
			tire_frame = 0;
			gold = 0;
			golddisplay = 0;
			gold_get_thisstage = 0;
			gold_rank_bonus = 0;

			headnum = 0;
			bodynum = 0;

			gunnum = 0;
			nowgun = 0;
			equipgunnum = 0;
			changegunframe = 0;
			combodisplay = 0;
			combodelay = 0;
			combocount = 0;
			combochange = 0;
			fireeffectmode = 0;
			fireeffectframe = 0;
			firecount = 0;
			fireeffectscale = 0;
			NowKill = 0;
			NowRank = 0;
			DisplayKill = 0;
			for (i = 0; i < 3; i++) {
				DisplayRankColor[i] = 0;
			}
			RankChangeFrame = 0;
			for (i = 0; i < 3; i++) {
				RankData[i] = 0;
			}
			for (i = 0; i < 4; i++) {
				EndLineXY[i] = 0;
			}
			DrawRevival = 0;
			NowClass = 0;
			LastArmNum = 0;
			LastArmAngle = 0;
			for (i = 0; i < 4; i++) {
				mission[i] = new MissionInfo();
			}
			ClearMission = false;
			PageNum = 0;
			ChoiceStage = 0;
			ClearStageCount = 0;
			AutoTarget = false;
			BoomCount = 0;
			ContinueCount = 0;
			for (i = 0; i < 2; i++) {
				NewImg[i] = false;
			}
			for (i = 0; i < 70; i++) {
				ClearRank[i] = 0;
				ClearMaxKill[i] = 0;
			}
			LastRanking = 0;
			SeeOpening = 0;
			SeeEnding = 0;
			CountryPoint = 0;
			EncodeGold = 0;
			for (i = 0; i < 70; i++) {
				EncodeClearMaxKill[i] = 0;
			}

			EncodeBoom = 0;
			EncodeContinue = 0;
			EncodeNowKill = 0;
			PlusDmg = 0;
			PlusHp = 0;
			CountryPointDetail = 0;

			for (i = 0; i < 2; i++) {
				SaveEmpty[i] = 0;
			}
		}

	}

    class Blood {
		int x;
	}
}
