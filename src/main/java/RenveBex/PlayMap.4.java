package RenveBex;

import android.graphics.Rect;

import java.io.InputStream;

public class PlayMap {

	ImageProcess im;
	CommonUtil util;
	GameMain gMain;
	FontManager fm;
	
	int MapState;
	//3:장비
	//4:장비2
	//8:씬보는중
	
	int ChoiceStage;
	int ScaleFrame;
	int ScaleState;
	float BackX;
	float BackY;
	float DrawScale;
	
	int HEIGHT;
	int WIDTH;
	
	int ScoreFrame;
	int MapFrame;
	boolean UpgradeClass;
	float ScrollPostX;
	int TargetPageNum;
	int PageNum;
	int LightFrame;
	int LightOnOffDelay;
	int BuyCashSuccessNum;
	//-1:대기
	
	MapData mapdata = new MapData();
	class StageButData
	{
		int state;
		Rect r = new Rect();
		int[] Rank = new int[3];
		int imgnum;
		int[] mobdat = new int[10];
		int mobcount;
		int stagenum;
	}
	
	class FlyData
	{
		float fx,fy,nx,ny,nx1,ny1,xmove,ymove,x,y;
		int mode,frame;
	}
	
	MyItemData myitem = new MyItemData();
	FlyData[] fly = new FlyData[30];
	int flycount;
	int flytime;
	
	ImgStack MapBack;
	ImgStack ClassImg;
	ImgStack MapBackImg;
	ImgStack ItemImg;
	ImgStack ItemImg1;
	ImgStack PostItImg;
	ImgStack ScoreImg;
	ImgStack SceneImg;
	
	int[][] stage_postcount;
	
	StageButData[] sbd = new StageButData[50];
	int[][] stage_dat;
	
	int[] NowImgFrame;
	float[] NewFrame;
	boolean NextPageScroll;
	ImgStack RankImg;
	boolean SendMyRank;
	int MyRankDelay;
	int MyRank;
	boolean GoTutorial;
	ImgStack CashGun;
	boolean isNotRelease;
	int DayTotalKill;
	int MapLoadingMent;
	
	int NoneScroll;
	int PayNum;
	int MissionBonus;
	
	public void DrawLoading()
	{
		this.im.DrawImgSScale(gMain.SwitchEffectImg, 2, -5, -5, 10.50f);
		
		this.fm.SetFontColor(255, 255, 255);
		this.fm.SetFontSize(32);
		
		// 0 shows the text for entering the game, otherwise the text for returning to the map. A
		// language index outside 0..4 draws no text.
		if(MapLoadingMent == 0)
		{
			switch(gMain.Option[5])
			{
			case 0:
				gMain.fm.DrawStr("게임으로 들어가는 중...",this.WIDTH-40,HEIGHT-60,10);
				break;
			case 1:
				gMain.fm.DrawStr("Loading game...",this.WIDTH-40,HEIGHT-60,10);
				break;
			case 2:
				gMain.fm.DrawStr("游戏加载中...",this.WIDTH-40,HEIGHT-60,10);
				break;
			case 3:
				gMain.fm.DrawStr("遊戲載入中...",this.WIDTH-40,HEIGHT-60,10);
				break;
			case 4:
				gMain.fm.DrawStr("ゲームをロードしています...",this.WIDTH-40,HEIGHT-60,10);
				break;
			}
		}else
		{
			switch(gMain.Option[5])
			{
			case 0:
				this.fm.DrawStr("맵으로 돌아가는중...",this.WIDTH-40,HEIGHT-60,10);
				break;
			case 1:
				this.fm.DrawStr("Returning to the map...",this.WIDTH-40,HEIGHT-60,10);
				break;
			case 2:
				this.fm.DrawStr("正在载入地图...",this.WIDTH-40,HEIGHT-60,10);
				break;
			case 3:
				this.fm.DrawStr("正在載入地圖...",this.WIDTH-40,HEIGHT-60,10);
				break;
			case 4:
				this.fm.DrawStr("マップへ...",this.WIDTH-40,HEIGHT-60,10);
				break;
			}
		}
		
		// Loads one resource per call, so the loading text keeps being drawn between steps. Step
		// 11 needs PostItImg from step 4 and the ranges from step 10.
		switch(this.MapLoadingState)
		{
		case 0:
			this.im.LoadImgStack(this.MapBack, R.raw.addimg);
			break;
		case 1:
			this.im.LoadImgStack(this.MapBackImg, R.raw.mapetc);
			break;
		case 2:
			this.im.LoadImgStackPlusGray(this.ItemImg, R.raw.equip_item);
			break;
		case 3:
			this.im.LoadImgStackPlusGray(this.ItemImg1, R.raw.equip_item1);
			break;
		case 4:
			this.im.LoadImgStackPlusGray(this.PostItImg, R.raw.post);
			break;
		case 5:
			this.im.LoadImgStackPlusGray(this.RankImg, R.raw.ranking);
			if (gMain.IapTarget != 1)
				this.im.LoadImgStackPlusGray(this.CashGun, R.raw.cashgun);
			else
				this.im.LoadImgStackPlusGray(this.CashGun, R.raw.cashgun1);
			break;
		case 6:
			this.im.LoadImgStack(this.ScoreImg, R.raw.score);
			break;
		case 7:
			// ClassImg is not freed by DeleteMap, so it loads only while empty.
			if(this.ClassImg.count<=0)
			{
				this.im.LoadImgStack(this.ClassImg, R.raw.ida_class);
			}
			break;
		case 8:
			this.im.LoadImgStack(gMain.pTitle.AwardImg, R.raw.award);
			break;
		case 9:
			this.SetFogFly();
			break;
		case 10:
			this.LoadAllStageData();
			break;
		case 11:
			this.SetStageButton();
			break;
		case 12:
			this.SetEquipCh();
			break;
		case 13:
			if(gMain.pGame.ThiefKill)
				this.SetBonusGame();
			break;
		}
		
		this.MapLoadingState++;
		// 100 marks loading as finished.
		if(this.MapLoadingState>=14)
		{
			this.MapLoadingState = 100;
		}		
	}
	
	public void SetUp(GameMain gmain)
	{
		gMain = gmain;
		this.im = gMain.im;
		this.util = gMain.util;
		this.fm = gMain.fm;
		WIDTH = gMain.WIDTH;
		HEIGHT = gMain.HEIGHT;
		
		this.isNotRelease = false;
		
		this.PageNum = gMain.pGame.ch.PageNum;
		
		this.MapBack = new ImgStack();
		this.MapBackImg = new ImgStack();
		this.ItemImg =  new ImgStack();
		this.ItemImg1 =  new ImgStack();
		this.PostItImg =  new ImgStack();
		this.ScoreImg = new ImgStack();
		this.ClassImg = new ImgStack();
		this.SceneImg = new ImgStack();
		this.RankImg = new ImgStack();
		this.CashGun = new ImgStack();
		for (int i=0; i<30; i++)
			fly[i] = new FlyData();
		
		for(int i=0;i<50;i++)
		{
			this.sbd[i] = new StageButData();
		}
		
		for(int i=0;i<6;i++)
		{
			this.EquipTouch[i] = new Rect();
		}
		
		this.ChoiceStage = -1;
		this.ScaleState = 0;
		this.BackX = 0;
		this.BackY = 0;
		this.DrawScale = 1.0f/3.0f;
		
		this.MapFrame = 0;
		this.ScoreFrame = -1;
		this.UpgradeClass = false;
		
		this.ScrollPostX = 0;
		this.TargetPageNum = PageNum;
		
		this.LightFrame = 1;
		this.LightOnOffDelay = util.rand(200)+100;
		this.ScaleFrame = 0;
		this.BuyCashSuccessNum=-1;
		
		for(int i=0;i<6;i++)
			this.EquipScroll[i] = 0;
		
		this.EquipItemMaxCount[0] = 12;
		this.EquipItemMaxCount[1] = 12;
		this.EquipItemMaxCount[2] = 18;
		this.EquipItemMaxCount[3] = 5;
		this.EquipItemMaxCount[4] = 11;
		this.EquipItemMaxCount[5] = 5;
		
		// scroll each equipment list so the last owned item is in view
		for(int i=0;i<3;i++)
		{
			// Scroll limit for a row of cards 138 wide in a 747-wide view. For 12 items:
			// -((11*138)+104-747+24) = -899. A list that fits the view gets 0, so it never
			// scrolls.
			float max = -((this.EquipItemMaxCount[i]-1)*138+104-747+24);
			if(max>0)
				max=0;
			int intech = 0;
			switch(i)
			{
			case 0:
				intech = 11;
				break;
			case 1:
				intech = 11;
				break;
			case 2:
				intech = 23;
				break;
			}
			// Scans from the highest index down, so the first owned item found is the last one in
			// the list.
			for(int j=intech;j>=0;j--)
			{
				if(this.myitem.GetItem[i][j])
				{
					// Puts the last owned item third from the left. For j=5 this gives (5-2)*-138
					// = -414, then it is clamped between max and 0.
					this.EquipScroll[i] = (j-2)*(-138);
					if(this.EquipScroll[i]>0)
						this.EquipScroll[i]=0;
					else if(this.EquipScroll[i]<max)
						this.EquipScroll[i] = max;
					break;
				}
			}
		}
		
		this.NowImgFrame[0] = 0;
		this.NowImgFrame[1] = 0;
		
		// Row 4 of the class mission info holds the bonus. Rows 0..3 are the mission slots.
		MissionBonus = this.mapdata.MissionTargetInfo[gMain.pGame.ch.NowClass][4][0];
		
		this.NewFrame[0] = 0;
		this.NewFrame[1] = 1;
		
		NextPageScroll = false;
		
		if(this.MapLoadingMent == 0)
			this.GetRank();
		
		GoTutorial = false;
		this.NoneScroll = 0;
		this.PayNum = -1;
		
		// Restarts the staged loading in DrawLoading.
		this.MapLoadingState = 0;
		
		int buffer[] = new int[4];

		this.CashBanner = -1;
		// A 30% roll offers a cash banner for one not-yet-owned item among indices 14..17 of list
		// 2. CashBanner stays -1 if the roll fails or all four are owned.
		if(util.rand(100)<30)
		{
			int ii = 0;
			for(int i=0;i<4;i++)
			{
				if(myitem.GetItem[2][i+14] == false)
				{
					buffer[ii] = i;
					ii++;
				}
			}
			if(ii>0)
			{
				CashBanner = buffer[util.rand(ii)];
				CashBannerY = -110;
				CashBannerState = 0;
			}
		}
		
		gMain.pGame.CheckedMission();
		gMain.newsBannerHide();
	}
	
	public void DeleteMap()
	{
		this.im.DeleteImgStack(this.MapBack);
		this.im.DeleteImgStack(this.MapBackImg);
		this.im.DeleteImgStack(this.ItemImg);
		this.im.DeleteImgStack(this.ItemImg1);
		this.im.DeleteImgStack(this.ScoreImg);
		this.im.DeleteImgStack(this.PostItImg);
		this.im.DeleteImgStack(this.RankImg);
		this.im.DeleteImgStack(this.CashGun);
		gMain.pGame.DeleteMapCh();
		this.im.DeleteImgStack(gMain.pTitle.AwardImg);
	}
	
	public void GetRank()
	{
		this.DayTotalKill = 0;
		for(int i=0;i<gMain.pGame.ch.ClearStageCount;i++)
			this.DayTotalKill += gMain.pGame.ch.ClearMaxKill[i];
		gMain.CheckTotalClearKill();
		this.MyRank = 0;
		this.MyRankDelay = 0;
		this.SendMyRank = false;
	}
	
	public void SetBonusGame()
	{
		this.im.LoadImgStack(gMain.pGame.MobImage[21], R.raw.mon21);
		gMain.pGame.mobact[0].LoadAction(21, 104, gMain.pGame, 0.5f);
		for (int i=0; i<gMain.pGame.MobImage[21].count; i++)
		{
			gMain.pGame.mobact[0].SetFrameImage(i, gMain.pGame.MobImage[21], i);
		}
		
		for(int i=0;i<3;i++)
		{
			for(int j=0;j<6;j++)
				this.BonusDat[i][j] = j;
			for(int j=0;j<10;j++)
			{
				int ran = this.util.rand(6);
				int ran1 = this.util.rand(6);
				// A draw that picks the same slot twice is retried. Each row always gets exactly
				// 10 real swaps and stays a permutation of 0..5.
				if(ran==ran1)
				{
					j--;
				}
				else
				{
					int tempint = this.BonusDat[i][ran];
					this.BonusDat[i][ran] = this.BonusDat[i][ran1];
					this.BonusDat[i][ran1] = tempint;
				}
			}
			
			this.BonusRollCount[i] = 20;
			this.BonusY[i] = 0;
		}
		
		// weighted pick of the bonus result, -1 means no bonus
		int rann = this.util.rand(10000);
		// Bands out of 10000: no bonus 1000, then results 0 to 5 get 4500, 2700, 1400, 300, 70 and
		// 30.
		if(rann<1000)
		{
			this.BonusTarget = -1;
		}
		else if(rann<5500)
		{
			this.BonusTarget = 0;	
		}
		else if(rann<8200)
		{
			this.BonusTarget = 1;
		}
		else if(rann<9600)
		{
			this.BonusTarget = 2;
		}
		else if(rann<9900)
		{
			this.BonusTarget = 3;
		}
		else if(rann<9970)
		{
			this.BonusTarget = 4;
		}
		else
		{
			this.BonusTarget = 5;
		}
		if(BonusTarget>=0)
		{
			int add=0;
			for(int j=0;j<6;j++)
			{
				if(this.BonusDat[0][j] == this.BonusTarget)
				{
					add = j;
					// Setting j to 6 ends the search at the first match.
					j=6;
				}
			}
			// Row 0 is shifted so the target face ends the spin. If the target sits at position 4,
			// the count is 2-4+24 = 22. With no bonus it stays at 24.
			BonusRollCount[0] = 2-add+24;
		}
		else
			BonusRollCount[0] = 24;
	}

	public void DeleteBonusGame()
	{
		gMain.pGame.mobact[0].DeleteAction();
		this.im.DeleteImgStack(gMain.pGame.MobImage[21]);
	}
	
	public void LoadAllStageData()
	{
		try
		{
			int[] pos = new int[1];
			int[] spos = new int[1];
			int totalsize;
			InputStream is = gMain.mContext.getResources().openRawResource(R.raw.map);
			totalsize = is.available();
			byte[] loadbuff = new byte[totalsize];
			is.read(loadbuff);
			is.close();
			
			pos[0] = 0;
			int chcount = this.util.getInt(loadbuff,pos);
			
			int stnum = 0;
			for(int i=0;i<chcount;i++)
			{
				// The chapter offset table starts after the leading count int, at byte 4+i*4.
				pos[0] = this.util.getInt(loadbuff, 4+(i*4));
				int stagecount = this.util.getInt(loadbuff, pos);
				// Stage indices run on across chapters. Each row holds the first and last global
				// index of that chapter's stages.
				this.stage_postcount[i][0] = stnum;
				this.stage_postcount[i][1] = stnum+stagecount-1;
				for(int j=0;j<stagecount;j++)
				{
					spos[0] = this.util.getInt(loadbuff, pos[0]+(j*4));
					int MaxMob;
					MaxMob = this.util.getInt(loadbuff, spos[0]);
					// The mob count sits 24 bytes after the start of the stage record, and the mob
					// ids follow it.
					spos[0] = spos[0] + 24;
					this.sbd[stnum].mobcount = this.util.getInt(loadbuff, spos[0]);
					spos[0] = spos[0] + 4;
					// Rank thresholds are 1.2x, 1.5x and 1.8x MaxMob, rounded down. For MaxMob=25
					// they are 30, 37 and 45.
					this.sbd[stnum].Rank[0] = (MaxMob*2)/10+MaxMob;
					this.sbd[stnum].Rank[1] = (MaxMob*5)/10+MaxMob;
					this.sbd[stnum].Rank[2] = (MaxMob*8)/10+MaxMob;
					for(int k=0;k<this.sbd[stnum].mobcount;k++)
					{
						this.sbd[stnum].mobdat[k] = this.util.getInt(loadbuff, spos[0]);
						spos[0] = spos[0]+4;
					}
					stnum++;
				}
			}
		}catch (Exception e)
		{
			System.err.println("Stage Data Loading Fail");
			e.printStackTrace();
		}
	}
	
	public void SetEquip()
	{
		this.MapState = 3;
		this.EquipState = 0;
		this.EquipFrame = 0;
		this.EquipY = 0;
		this.EquipX = 0;
		this.LightFrame = 10;
		this.EquipScrollMovePower = 0;
		this.EquipSwapGunFrame = 0;
		this.EquipChoiceItemNum = -1;
		this.EquipChoiceEquipSlot = -1;
		this.EquipChoiceItemFrame = -1;
		gMain.pGame.StatSet(false);
	}
	
	public void SetEquipCh()
	{
		gMain.pGame.LoadChActionMap();
		gMain.pGame.ActRun.usedrawalpha = false;
	}
	
	public void SetEquip1()
	{
		this.MapState = 4;
		this.EquipState = 0;
		this.EquipFrame = 0;
		this.EquipY = 0;
		this.EquipX = 0;
		this.LightFrame = 10;
		this.EquipScrollMovePower = 0;
		this.myitem.NewButton[0] = false;
	}
	
	public void SetMission()
	{
		for(int i=0;i<4;i++)
		{
			// A negative kind marks an unused mission slot.
			if(this.mapdata.MissionTargetInfo[gMain.pGame.ch.NowClass][i][0]>=0)
			{
				gMain.pGame.ch.mission[i].kind = mapdata.MissionTargetInfo[gMain.pGame.ch.NowClass][i][0];
				gMain.pGame.ch.mission[i].targetcount = mapdata.MissionTargetInfo[gMain.pGame.ch.NowClass][i][1];
				gMain.pGame.ch.mission[i].nowcount = 0;
				gMain.pGame.ch.mission[i].frame = 0;
				gMain.pGame.ch.mission[i].state = 0;
				gMain.pGame.ch.mission[i].ment = mapdata.MissionText[gMain.Option[5]][gMain.pGame.ch.mission[i].kind];
			}
			else
			{
				gMain.pGame.ch.mission[i].kind = -1;
			}
		}
	}
	
	/**
	 * Refreshes kind, target and text only, so mission progress is kept.
	 */
	public void UpdateMission()
	{
		for(int i=0;i<4;i++)
		{
			this.gMain.pGame.ch.mission[i].kind = mapdata.MissionTargetInfo[gMain.pGame.ch.NowClass][i][0];
			this.gMain.pGame.ch.mission[i].targetcount = mapdata.MissionTargetInfo[gMain.pGame.ch.NowClass][i][1];
			if(gMain.pGame.ch.mission[i].kind>=0)
				gMain.pGame.ch.mission[i].ment = mapdata.MissionText[gMain.Option[5]][gMain.pGame.ch.mission[i].kind];
		}
	}
	
	public void SetFogFly()
	{
		flycount = 0;
		flytime = 0;
		for(int i=0;i<3;i++)
		{
			// Each of the three starts at one of two points with even odds.
			if(util.rand(100)<50)
				this.InsertFly(flycount, 249, 86);
			else
				this.InsertFly(flycount, 698, 86);
			flycount++;
		}
	}
	public void SetStageButton()
	{
		for(int i=0;i<7;i++)
		{
			// Uses the ranges from LoadAllStageData for 7 chapters, so it must run after that
			// load.
			for(int j=this.stage_postcount[i][0];j<=this.stage_postcount[i][1];j++)
			{
				this.sbd[j].state = 0;
				this.sbd[j].imgnum = this.stage_dat[j][0];
				this.sbd[j].stagenum = i;
				sbd[j].r.left = stage_dat[j][1];
				sbd[j].r.top = stage_dat[j][2];
				// right and bottom hold twice the image size, not edge coordinates.
				sbd[j].r.right = PostItImg.si[sbd[j].imgnum].wid*2;
				sbd[j].r.bottom = PostItImg.si[sbd[j].imgnum].hei*2;
			}
		}
	}
	
	public void SetScene(int num)
	{	
		int ID = 0;
		
		this.MapState = 8;
		
		switch(num)
		{
		case 0:
			ID = R.raw.scene00;
			break;
		case 1:
			ID = R.raw.scene01;
			break;
		case 2:
			ID = R.raw.scene02;
			break;
		case 3:
			ID = R.raw.scene03;
			break;
		case 4:
			ID = R.raw.scene04;
			break;
		case 5:
			ID = R.raw.scene05;
			break;
		case 6:
			ID = R.raw.scene06;
			break;
		// Any other number, negative included, shows scene07.
		default:
			ID = R.raw.scene07;
			break;
		}
		this.im.LoadImgStack(SceneImg, ID);
		this.SceneNum = num;
		this.SceneFrame = 0;
		SceneFrame1 = 0;
		SceneX = 0;
	}
	
	public void DrawPostItDetail(int imgnum,float x,float y,float x1,float y1)
	{
		// The offset is scaled with the map. At the initial scale of 1/3, x1=90 moves the image by
		// 30.
		x = x+this.DrawScale*x1;
		y = y+this.DrawScale*y1;
		
		this.im.DrawImgSScale(this.PostItImg, imgnum, x, y, this.DrawScale);
	}
	
	float EquipX;
	float EquipY;
	int EquipFrame;
	int EquipState;
	int EquipChoiceItemNum;
	int EquipChoiceEquipSlot;
	int EquipChoiceItemFrame;
	float EquipScrollMovePower;
	int SceneNum;
	int SceneFrame;
	int SceneFrame1;
	float SceneX;
	int EquipSwapGunFrame;
	int CashBanner;
	int CashBannerY;
	int CashBannerState;
	
	Rect[] EquipTouch = new Rect[6];
	float[] EquipScroll;
	int[] EquipItemMaxCount;
	int MapLoadingState;
	int[][] BonusDat;
	int[] BonusRollCount;
	float[] BonusY;
	int BonusTarget;
}
