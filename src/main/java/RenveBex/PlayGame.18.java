package RenveBex;

import android.graphics.Rect;

public class PlayGame {
    int PlayState;
    int PlayFrame;
    int TutorialNum;
    boolean isTutorial;
    boolean ContinueBuyPage;
    boolean AirplaneDraw;
    int AirplaneCallFrame;
    int RetryTarget;
    GameMain gMain;

    ChData ch;

    int[][] StartUI;

    MobBld[] mb;
    Rect[][] keypad;


    int WIDTH;
    ImageProcess im;
    CommonUtil util;
	ItemController item;
	BackgroundController bg;
    ImgStack PauseImg;

	public void TouchCheck(TouchData tdat, int num) {
		 Rect r=new Rect();
		if (!gMain.ispaused) {
			if (isTutorial) {
				gMain.gameloadingpause=false;
				// While the map reports a tutorial touch, all input is dropped before any other
				// check.
				if(gMain.pMap.tutorialtouch)
					return;
				// act 0 is a new touch; setting it to 2 marks the touch as handled
				if(tdat.act==0){
					// These tutorial steps advance on any tap and consume it. Other steps let the
					// touch fall through, so it can drive the controls.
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
			// The checks below run in a fixed order: pause, then the end-line lock, then the
			// continue screen, then normal play. Each one that handles the touch returns before
			// the later ones see it.
			if(PlayState==3||gMain.gameloadingpause){
				if(tdat.act==0){
					tdat.act = 2;
					CheckPauseTouch((int) tdat.x, (int) tdat.y);
				}
				return;
			}
			// Once the end line has started or PlayState is 2, which giving up below sets, touches
			// are ignored entirely.
			if(ch.EndLineXY[0]>0||PlayState==2) {
				return;
			}
			// The continue screen takes taps only after the grey overlay has started
			// (DrawGrayTexture >= 1). Earlier taps fall through to the pad handling below.
			if(tdat.act==0&&ch.mode==5&&im.DrawGrayTexture>=1){
				tdat.act=2;
				if(!ContinueBuyPage){
					// Right and bottom carry a width and height, not edge coordinates: right 334
					// is less than left 639, and later rects take them from image sizes. Keep this
					// layout for every rect passed to util.InRect here.
					r.left=639;
					r.top=312;
					r.right=334;
					r.bottom=190;
					PlayFrame=0;
					if(util.InRect((int)tdat.x,(int)tdat.y,r)){
						// A revive spends one continue. It restores hp[0] to hp[1], grants 120
						// frames of nodamage and sets RetryTarget to 1. With no continues left,
						// the tap opens the buy page instead.
						if(ch.ContinueCount>0){
							ch.mode=0;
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
						PlayState=2;
						RetryTarget=0;
						return;
					}
				}else{
					// While the no-connection notice is up, only its button responds, and it just
					// clears the flag. Every other tap on the buy page is swallowed.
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
						// The buy page closes only when the purchase reports success. A failed
						// purchase leaves it open.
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
				
				
				// The airplane button works only outside the tutorial, with no airplane active or
				// pending, at least one BoomCount, no end line, and mode 0.
				if (isTutorial == false && AirplaneDraw == false
						&& AirplaneCallFrame == 0 && ch.BoomCount > 0
						&& ch.EndLineXY[0] == 0
						&& ch.mode == 0) {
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
				// A new touch that lands on pad 0 claims it only if CheckSameMode(num,1) agrees.
				// Otherwise pad 1 is tested next. The mode stored here decides which pad
				// CheckKeyPad drives for the rest of the touch.
				if(util.InRect((int) tdat.x, (int) tdat.y, keypad[0][0])&& CheckSameMode(num,1)){
					tdat.mode=1;
				}else if(util.InRect((int) tdat.x, (int) tdat.y, keypad[1][0])){
					tdat.mode=2;
					ch.fireeffectscale=1;
					ch.fireeffectmode=0;
					ch.fireeffectframe=0;
				}else if (ch.mode != 5 && StartUI[1][0] >= 0
						&& ch.changegunframe == 0 && tdat.x >= 550
						&& tdat.x <= 730 && tdat.y >= 422 && tdat.y <= 550) {
					// During the tutorial, only step 12 permits a gun swap, and the swap advances
					// the tutorial. Every other step drops the tap.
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
					// Swapping is allowed only while changegunframe is 0, so setting it to 10
					// blocks another swap until it counts back down. nowgun flips between 0 and 1.
					ch.changegunframe = 10;
					ch.nowgun = (ch.nowgun + 1) % 2;

					gMain.PlayEfSnd(18, 1, 1, false);

					SetGun();
					if (isTutorial == false) {
						gMain.DoAward(7);
					}
				}else if (ch.mode != 5 && StartUI[1][0] >= 0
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
				// Pad 1 is ignored while InCarMode() is true, but the touch keeps mode 2.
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

        /**
         * This copies field by field. The hp and frame loops assume the fixed 2x2 and 4-element
         * sizes declared above.
         */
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
	class MobMissile {
		int state;
		float x;
		float y;
		float shadowx;
		float shadowy;
		float shadowangle;
		float shadowmovepower;
		int frame;
		int imgnum;
		int imgkind;
		int miskind;

		float speed;
		float angle;
		float[] len = new float[2];
		public void Get(MobMissile mm) {
			state = mm.state;
			x = mm.x;
			y = mm.y;
			shadowx = mm.shadowx;
			shadowy = mm.shadowy;
			shadowangle = mm.shadowangle;
			shadowmovepower = mm.shadowmovepower;
			frame = mm.frame;
			imgnum = mm.imgnum;
			imgkind = mm.imgkind;
			miskind = mm.miskind;
			speed = mm.speed;
			angle = mm.angle;
			for (int i = 0; i < 2; i++) {
				len[i] = mm.len[i];
			}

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

    class MissileSmokeData {
		float x;
		float y;
		float size;
		int gunnum;

		public void Get(MissileSmokeData msd) {
			x = msd.x;
			y = msd.y;
			size = msd.size;
			gunnum = msd.gunnum;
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

    class LensBlood {
		int x;
		int y;
		int imgnum;
		int delay;
		int angle;
		float scale;
	}

	class PatternData {
		int[] modat = new int[200];
		int monum;
		int mocount;
		int delay;
        int count;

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
				// This copies ImgStack references, not their contents, so both MobBld objects
				// share the same ImgStack entries afterwards.
				is[i] = mb.is[i];
			}

		}
	}

    class StageInfo {
		int[] mobnum = new int[10];
		int PatternCount;
		int nowpnum;
		float[] finish = new float[2];
		PatternData[] pdat = new PatternData[30];
		int BackNum;
		int BackEffect;
		int MaxMob;
		int Length;
		int mobcount;
		int mobdelay;
		int TotalLength;
		public StageInfo() {
			// All 30 pattern slots are created up front, so pdat entries are never null.
			for (int i = 0; i < 30; i++) {
				pdat[i] = new PatternData();
			}
		}
	}

    class ShotEffectData {
		int x;
		int y;
		float size;
		int frame;
		int mode;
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

		/**
		 * This resets every field to zero or false and reuses the existing arrays. Only the
		 * mission entries are replaced with new MissionInfo objects.
		 */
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
