package RenveBex;

import android.graphics.Rect;

public class PlayGame {	

	static final int MAX_BONUS_MOB = 1;
	
	/**
	 * Every pool and image stack is filled here so no slot is ever null. Loop bounds must stay
	 * equal to the array sizes declared below.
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
		
		// 40 matches MAX_MOB_COUNT and the mob and mobact arrays, with one action controller per
		// mob slot.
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
	 * Returns a stat for item kind (0 head, 1 body, 2 gun, 3 car) at its owned level plus `plus`.
	 * num must be a valid row of that kind's table. Any other kind returns 0.
	 */
	public float GetItemStat( int kind , int num , int mode , int plus ) {
		//kind : 0헬멧 1몸통 2총 3차
		float temp = 0;
		
		switch( kind ) {
		case 0:
			// Only column 0 grows with level, by 20% of the base per level. HeadStat[0][0]=2 at
			// level 3 gives 2+2*0.2*3=3.2. Other columns come back unscaled.
			if( mode == 0 ) temp = (float)(HeadStat[num][mode]+HeadStat[num][mode]*0.2*(gMain.pMap.myitem.Level[kind][num]+plus));
			else temp = HeadStat[num][mode];				
			break;
		case 1:
			// Every body column grows by 10% of the base per level, the last one too.
			// BodyStat[0][0]=60 at level 2 gives 60+60*0.1*2=72.
			temp = (float)(BodyStat[num][mode]+BodyStat[num][mode]*0.1*(gMain.pMap.myitem.Level[kind][num]+plus));
			break;
		case 2:
			temp = GunData[num][mode];
			// Gun stats compound per level rather than growing linearly: 12% per level, or 15%
			// from row 14 on. GunData[0][0]=66 at level 2 gives 66*1.12*1.12, about 82.8. Every
			// column is scaled this way, including price and type.
			for( int i = 0 ; i < gMain.pMap.myitem.Level[kind][num]+plus ; i++ ) {
				if( num >= 14 ) temp *= 1.15f;
				else temp *= 1.12f;
			}			
			break;
		case 3:
			// Column 0 grows 5% per level and the others 20%. CarStat[0][0]=12000 at level 2 gives
			// 12000+600*2=13200.
			if( mode == 0 ) temp = CarStat[num][mode]+CarStat[num][mode]*0.05f*(gMain.pMap.myitem.Level[kind][num]+plus);
			else temp = CarStat[num][mode]+CarStat[num][mode]*0.2f*(gMain.pMap.myitem.Level[kind][num]+plus);			
			break;
		}
		
		return temp;
	}
	
	static final int START_LENGTH = 20;
	static final int COMBO_DELAY = 180;
	static final int MAX_MOB_COUNT = 40;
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
	
	static final int[][] CarStat = {
		{12000,600,0,30000},
		{14000,7000,4,200000},
		{16000,20000,8,700000},
		{18000,36000,12,1700000},
		{20000,60000,0,4000000},
	};
	static final int CH_NORMAL = 0;
	static final int CH_CHANGE_CAR = 1;
	static final int CH_CAR_DAMAGE = 2;
	static final int CH_CAR_COLLISON = 3;
	static final int CH_CAR_COLLISON_BOOM = 4;
	static final int CH_DIE = 5;
	
	static final int PLAY_NORMAL = 0;
	static final int PLAY_CAR = 1;
	static final int PLAY_CAR_BOOM = 2;
		
	static final int PS_START = 0;
	static final int PS_PLAY = 1;
	static final int PS_RETRY = 2;
	static final int PS_PAUSE = 3;
		
	static final int MOB_WALK = 0;
	static final int MOB_RUN = 1;
	static final int MOB_ICE = 2;
	static final int MOB_DIE = 3;
	static final int MOB_BOOM = 4;	
	static final int MOB_FIRE = 5;	
	
	static final int MAXSCROLL = 800;
	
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
	
	int PlayState, PlayStateLast, PlayMode, PlayFrame;	
	int RetryTarget;
			
	ItemController item;	
	ChData ch;
	BackgroundController bg;
	ActionController ActRun,ActDie;
	ActionController CarRun,CarCollision,CarDie;
	ActionController ActRetry;
	
	Rect[][] keypad = new Rect[2][2];
	
	boolean NowFire;
	int LastFireAngle,NowFireAngle,NowFireHeadAngle;
	
	int bonusmobcount;
	
	float scy;//스크롤
	int LayerCount;
	float comboScale;
	/**
	 * Sized by START_LENGTH, so changing that constant resizes these buffers.
	 */
	float[] StageEffectX = new float[START_LENGTH];
	float[] StageEffectY = new float[START_LENGTH];
	
	StageInfo stageinfo;
	
	ImgStack[] MobImage = new ImgStack[50];//몬스터 이미지스택
	ImgStack HeadImage,BodyImage;//캐릭터 이미지스택
	ImgStack[] GunImage = new ImgStack[2];//무기 이미지스택	
	ImgStack CarImage;//차스택
	ImgStack Pad;
	ImgStack RocketBoomEffect,AirBoomEffect,Mon4Effect,Mon5Effect,EffectEtc;//무기 공격 이펙트
	ImgStack EndLine;
	ImgStack StageEffect;//스테이지 이펙트
	ImgStack PauseImg;
	ImgStack[] DrumTong = new ImgStack[5];
	
	int StartAnimation;
	boolean CarEffectSnd;
	int CarEffectSndID;
	
	int MissionClearCount;
	int MissionClearDelay;
	float[] StageMoveGap = new float[10];
	int[] StageDelay = new int[10];
	int[] MissionClearNum = new int[4];
	int NewRecordAni;
	boolean ThiefKill;
	int ThiefKillAni;
	boolean NextThief;
	boolean ContinueBuyPage;
	
	int DieFrame;
	boolean DrawStartImage;
	int[] StartImageState = new int[5];
	float[][] StartImageXY = new float[5][2];
	int[][] StartImageAngle = new int[5][3];
	int[][] StartUI = new int[3][2];
	int PauseState;
	int PauseFrame;
	int PauseCapNum;
	float PauseMovePower;
	float[] PauseY = new float[2];
	
	//-----------몹관련 buffer------------------
	MobMissile[] mobmis = new MobMissile[100];
	MissileData[] misdat = new MissileData[200];
	MissileSmokeData[] missmokedat = new MissileSmokeData[100];
	ShotEffectData[] shoteffdat = new ShotEffectData[100];
	MobData[] mob = new MobData[40];
	ActionController[] mobact = new ActionController[40];
	MobBld[] mb = new MobBld[200];
	int[][] TotalLayer = new int[100][4];
	
	LensBlood[] lensblood = new LensBlood[10];//내렌즈피
	class LensBlood {
		int delay,imgnum,x,y,angle;
		float scale;
	}
	
	class ShotEffectData {
		int x,y,mode,frame;
		float size;
	}
		
	int mobcount;
	int shoteffcount;
	int mbcount;
	int miscount;
	int missmokecount;	
	int lensbloodcount;
	int StageMaxMob,SetupCount,MaxMob;
	boolean Setuping;
		
	int[] ZombieSnd = new int[3];
	boolean ThisStageBossCheck;
	int ThisStageBossFind;
	boolean LaserPlay;
	long LaserLastTime, CarLastTime;
	int LaserNum;
	int[] LaserEffNum = new int[5];
		
	ImgStack ItemImg1 = new ImgStack();
	
	int[] imsiGunNum = new int[2];
	float[] insertMobXY = new float[2];
	
	int mbeffcheck = 0;
	byte[] ActionBuffer0 = new byte[508*1024];
	byte[] ActionBuffer1 = new byte[583*1024];
	int AirplaneCallFrame;
	int[] AirplaneMissileDelay = new int[3];
	float[] AirplaneX = new float[3],AirplaneY = new float[3],AirplaneSpeed = new float[3];
		
	int BestKill;//가장높은 킬도아닌 그 당시 저장된킬
	int ThisKillMob;//죽은 좀비수
	boolean AirplaneDraw;
	int TutorialNum;//0 스테이지이펙트 1 버튼1 2 버튼2
	int TutorialDelay;
	boolean isTutorial;
	boolean ThisStageInCar;
	int vWidth,vHeight;
	/**
	 * One block per car (5), each holding up to five rows of five image numbers. Unused slots are
	 * -1.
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
	 * One image number per GunData row (24), so both must grow together.
	 */
	int[] GunImageNum = new int[]{0,7,5,8,16,3,6,11,9,18,13,17,15,19,20,21,22,23,15,19,20,21,22,23};
	/**
	 * One entry per CarStat row (5).
	 */
	int[] CarMaxLevel = new int[]{3,4,5,4,4};
	/**
	 * Five entries each, one per start image, matching StartImageState.
	 */
	int[] StartImageXGap = new int[]{0,136,226,369,489};
	int[] StartImageYGap = new int[]{0,28,18,24,45};
	int[] StartImageRand = new int[]{0,72,144,216,288};
	int StageEffectAngle;
	/**
	 * FireBatScale and FireBatLen are read as a pair and both have 7 entries.
	 */
	float[] FireBatScale = new float[]{0.7f,1.0f,1.2f,1.6f,2.2f,3.0f,4.0f};
	float[] FireBatLen = new float[]{20,30,35,50,60,80,0};
	/**
	 * 7 entries, one per bonus mob.
	 */
	int[] BonusMobHP = new int[]{1700,8000,24000,80000,140000,270000,550000};
	
	class StageInfo {
		int MaxMob,Length,TotalLength;
		int[] mobnum = new int[10];//스테이지에 소환되는 총 몹수 (색구분)
		int mobcount;//현재 가능한 몹수 (색구분)
		int mobdelay;//소환딜레이 
		int nowpnum;//지금구간 패턴수
		float[] finish = new float[2];//y좌표 그리고 맨왼끝
		int BackNum,BackEffect,PatternCount;
		PatternData[] pdat = new PatternData[30];
		
		/**
		 * Fills all 30 pattern slots up front so pdat entries are never null.
		 */
		public StageInfo()	{
			for( int i = 0 ; i < 30 ; i ++ )  pdat[i] = new PatternData();
		}		
	}
	
	class MobMissile {
		int state,frame,imgnum,imgkind,miskind;
		float x,y,shadowx,shadowy,shadowangle,speed,shadowmovepower;
		float angle;
		float[] len = new float[2];
		
		/**
		 * Copies field by field. len is copied element-wise, so the two missiles never share one
		 * array.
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
	class MissileSmokeData {
		float x,y,size;
		int gunnum;
		
		/**
		 * Copies values into this slot so pooled entries can be overwritten in place.
		 */
		public void Get(MissileSmokeData msd) {
			x = msd.x;
			y = msd.y;
			size = msd.size;
			gunnum = msd.gunnum;
		}
	}
}
