package RenveBex;

import android.graphics.Rect;
import android.net.ConnectivityManager;

public class PlayMap
{
	GameMain gMain;
	ImageProcess im;
	CommonUtil util;
	FontManager fm;
	int WIDTH;
	int HEIGHT;
		
	int ChoiceStage;
	
	/**
	 * Created along with the object, so mapdata is non-null from construction.
	 */
	MapData mapdata = new MapData();
	
	ImgStack MapBack;
	ImgStack MapBackImg;
	ImgStack ScoreImg;
	ImgStack RankImg;
	ImgStack PostItImg;
	
	int CashBanner;
	int CashBannerY;
	int CashBannerState; //0=내려오는중 1=대기중 2=올라가는중

	int MapLoadingState; //0=로딩중 1=로딩끝
	int MapLoadingMent;
	int MapState;
	
	float BackX, BackY;
	ImgStack ItemImg;
	ImgStack ItemImg1;
	
	boolean GoTutorial;
	
	/**
	 * This is a non-static inner class, so each instance is tied to an enclosing PlayMap.
	 */
	class FlyData
	{
		int mode; //0=자동이동 1=이미지 움직이는 중
		float x, y;
		float ymove;
		float xmove;
		float fx, fy;
		float nx, ny, nx1, ny1;
		
		int frame;
	}	
	int flycount;
	int flytime;
	/**
	 * Holds up to 30 entries, and Java leaves every slot null until a FlyData is stored in it.
	 */
	FlyData[] fly = new FlyData[30];
	
	class StageButData
	{
		/**
		 * Each button gets its own Rect, so buttons never share bounds.
		 */
		Rect r = new Rect();	
		int state; //상태 1=3스타 2=2스타 3=1스타 4=CLEAR,CAN'T CLEAR? 5=GO! 6=Lock 7=LOCK(보스)
		/**
		 * Ten slots, so mob indices must stay within 0 to 9 or the access throws.
		 */
		int mobdat[] = new int[10]; //몹 정보
		int mobcount; //몹 종류 개수
		/**
		 * Three entries, indices 0 to 2.
		 */
		int Rank[] = new int[3]; //스테이지 랭크
		int imgnum;
		
		int stagenum;
	}
	
	int sbcount; //stage的开放数量
	/**
	 * Room for 50 stage buttons; each slot starts null and must be filled before its fields are
	 * read.
	 */
	StageButData[] sbd = new StageButData[50];
	
	int[][] stage_dat;
	int[][] stage_postcount;
	int[] GunImageNumMap;
	
	class MyItemData
	{
		boolean[][] GetItem ; //4*25
		int[][] Level; //4*25
		boolean[] NewButton ;
		boolean[] NewTab ;
		boolean[][] NewItem ;
		
		/**
		 * Every flag starts false and every level starts at 0.
		 */
		MyItemData()
		{
			GetItem = new boolean[4][25];
			Level = new int[4][25];
			NewButton = new boolean[2];
			NewTab = new boolean[5];
			// The first dimension is 5 here, one more than the 4 used by GetItem and Level.
			NewItem = new boolean[5][25];
		}
	}
	MyItemData myitem = new MyItemData();
	
	int PageNum; //0=메인, 1~3 스테이지 선택, 5=스테이지 클리어 6=상점메인, 7=총기상점, 8=아이템상점 9=클래스 선택하는곳, 10=cash구매창,
	int ScaleFrame;
	int ScaleState;
	int LastPageNum;
	int MaxScrollCount;
	
	int TargetPageNum; 
	boolean NextPageScroll;
	float MoveX, MoveY;
	float MovePlusX, MovePlusY;
	
	int SceneNum; //0~3=맵 4~7=형체 8~11=보스
	float SceneX;
	
	float NowImgX, NowImgY; //보는 방향으로 넣어주어야함
	int[] NowImgFrame;
	
	float[] NewFrame; //맵파일에 있는거 빼고 뉴로 세워야되는거 숫자로 표시(4개까지 0 1 2 4(4가 maxframe)

	//score------------------------
	int ScoreMode;
	int ScoreFrame;
	int ScoreDelay;
	int ScoreGold;
	int ScoreMinusGold;
	int ScoreEffectSnd;
	float ScoreX, ScoreY;
	float ScoreMovePower;
		
	//missionset------------------------
	int[][] BonusDat; //bonus.png에서 가지고 있는 정보정리
	int[] BonusRollCount;
	float[] BonusY;
	int[] OpenItem;
	int BonusTarget;
	int MissionBonus;
	int DayTotalKill;
	int MyRank;
	int MyRankDelay;
	int[] RankStrPos; //랭크 스트링 위치조정
	int RankPageNum;
	boolean SendMyRank;
	float RankScrollY;
	int RankDelay;
	//tutorial------------------------
	boolean tutorialtouch;
	
	//GAME HUB////////////////////////////////
	int RankState;///0=비기닝 1=로그인 성공 2=로그인 실패 3=닉네임 입력 4=sendscore 5=pool info 6=poolinfochange 7=total send
	int RankErrorDelay;
	int LightOnOffDelay;
	int LightFrame;
	int RankShowHubJoin;
	
	//아이템 상점
	int BuyItemTab;
	int BuyNum;
	int BuyImgNum; //구매할 이미지
	int BuyNameNum;
	String[] ItemName;
	int[] EquipItemMaxCount;
	
	//CASH============================================
	String[] CashItemName;
	int BuyCashNum;
	int BuyCashSuccessNum; // 0=진행중 1=CASH 이펙트끝남 성공 2=실패
	int BuyMoney;
	ImgStack CashGun;
	boolean NoneUpgrade;
	
	//BlockEquip--------------------
	Rect[] EquipTouch = new Rect[6]; //6개
	int EquipChoiceTab;
	int EquipChoiceEquipSlot; //1~5
	int EquipChoiceItemFrame; //1~5
	int EquipChoiceItemNum; //아이템 넘버
	int EquipState; //0=클래스 1=무기(4개 중에) 2=무기선택 3=아이템(3개중에) 4=아이템선택 5=아이템 교체할지 물어보기 6=아이템 변경
	float[] EquipScroll; //스크롤
	int EquipScrollFirstTouch;
	float EquipScrollMovePower;
	float EquipY; //감소!!
	float EquipX;
	int EquipFrame;
	ImgStack ClassImg;
	ImgStack SceneImg;
	int EquipSwapGunFrame;
	int[] EquipChAngle;
	int NoneScroll;
	
	boolean UpgradeClass;
	int UpgradeFrame;
	
	//start options
	int MaxUpgradeLevel;
	
	boolean Setuping;
	int PayNum;

	int SceneFrame;
	int SceneFrame1;
	
	public boolean ClearStage_Review;
	
	
	String[] BonusGoldMent;	
	String[] CashPrice;
	float[] GoogleCashPrice;
	
	boolean Draw;
	boolean init;
	
	int MapFrame;
	int TipNum;
	
	float DrawScale;
	
	boolean ScrollDontTouchPost;
	
	int EncodeDayTotalKill;
	
	boolean ScoreRedGold;
	
	ConnectivityManager manager;
	
	boolean isNotRelease;
	
	float ScrollPostX;
	
	int OpenItemCount;
	
	//Item
	String[][] GunOption;
	String[][] GunExplan;
	
	//Scene
	String[][] SceneMent; 
}
