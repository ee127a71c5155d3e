package RenveBex;

//스테이지의 배경이나 몬스터, 트랩들을 관리하는 객체
public class PlayMap {
	
	/**
	 * There is one row per stage, with 10 in all.
	 */
	int[][] stage_postcount = new int[10][2];  // 0 - 동전, 1 - 하트
	
	/**
	 * The two motions share an index with NewFrame.
	 */
	int[] NowImgFrame = new int[2];  // 2가지 동작을 해야 하므로... 동작은 2개만 넣습니다.
	float[] NewFrame = new float[2];  // 위와 같은 역할
		
	boolean tutorialtouch;
	
	/**
	 * BonusDat, BonusRollCount and BonusY all describe the same 3 bonus slots by index.
	 */
	int[][] BonusDat=new int[3][6];
	int BonusRollCount[]=new int[3];
	
	float[] BonusY=new float[3];
	
	int[] OpenItem = new int[4];
	int[] RankStrPos = new int[3];
	
	/**
	 * EquipScroll and EquipItemMaxCount share the 6 equipment-category indices.
	 */
	float[] EquipScroll=new float[6];  // 현재 스크롤량
	int EquipItemMaxCount[]=new int[6];  // 현재 카테고리별로 몇개나 있나
	
	int EquipChAngle[]=new int[2];
	
	public boolean  ClearStage_Review=true;
	
	boolean init=false;
	
	/**
	 * Each row is {monster type, x, y}. There are 49 rows, types run 0 to 6, and the last 14 rows
	 * all use type 0.
	 */
	int stage_dat[][] = new int[][]{
			//     몬스타입            x       y
			    { 0, 87, 147 }, 
				{ 1, 191, 332 }, 
				{ 4, 308, 125 },
				{ 3, 401, 303 }, 
				{ 5, 520, 93 }, 
				{ 2, 610, 362 }, 
				{ 6, 714, 160 }, 
				{ 1, 91, 116 },
				{ 4, 172, 327 }, 
				{ 3, 288, 163 }, 
				{ 6, 417, 319 }, 
				{ 0, 505, 137 }, 
				{ 2, 626, 354 },
				{ 5, 717, 176 }, 
				{ 1, 105, 159 }, 
				{ 5, 196, 335 }, 
				{ 2, 326, 149 }, 
				{ 0, 418, 365 }, 
				{ 6, 504, 98 },
				{ 4, 631, 296 }, 
				{ 3, 707, 121 }, 
				{ 6, 104, 75 }, 
				{ 4, 169, 271 }, 
				{ 0, 293, 117 }, 
				{ 2, 385, 328 },
				{ 1, 496, 156 }, 
				{ 3, 629, 312 }, 
				{ 5, 700, 137 }, 
				{ 2, 112, 96 }, 
				{ 4, 158, 283 }, 
				{ 6, 325, 174 },
				{ 3, 395, 360 }, 
				{ 1, 532, 153 }, 
				{ 5, 635, 317 }, 
				{ 0, 719, 106 }, 
				{ 0, 118, 139 }, 
				{ 0, 176, 316 },
				{ 0, 316, 90 }, 
				{ 0, 377, 290 },
				{ 0, 508, 156 }, 
				{ 0, 583, 346 }, 
				{ 0, 712, 203 }, 
				{ 0, 112, 100 }, 
				{ 0, 160, 280 },
				{ 0, 323, 140 }, 
				{ 0, 397, 336 }, 
				{ 0, 512, 176 }, 
				{ 0, 653, 312 }, 
				{ 0, 702, 121 }
	};
	
	/**
	 * Values repeat, for example 15 and 19 through 23 appear twice, so several entries share one
	 * image.
	 */
	int[] GunImageNumMap = {0,7,5,8,16,3,6,11,9,18,13,17,15,19,20,21,22,23,15,19,20,21,22,23};  // 무기 이미지 맵
	/**
	 * The outer index is the language, in the same order in every localized table: Korean,
	 * English, Simplified Chinese, Traditional Chinese, Japanese. A new language must be added at
	 * the same index in all of them.
	 */
	String[] BonusGoldMent = {"보너스 골드:","Bonus Gold:","额外金币奖励：","額外金幣獎勵：","ボーナスゴールド："};
	/**
	 * Each language row has 12 fire modes, and the same index means the same mode in every
	 * language.
	 */
	String GunOption[][] = {{"단발","2점사","3점사","5점사","연사","산탄","관통","폭발","반사","차징","화염","체인"},
	                        {"Single Shot","Double Shot","Triple Shot","Quintuple Shot","Volley Shot","Buckshot","Pierce","Explosive","Deflective","Charging","Fire","Chain"},
	                        {"单发点射","二发连射","三发连射","五发连射","扫射","霰弹","穿透","爆炸","转向","装弹","开火","蓄力"},
	                        {"單發點射","二發連射","三發連射","五發連射","掃射","霰彈","穿透","爆炸","轉向","裝彈","開火","蓄力"},
	                        {"単発","2連発","3連発","5連発","連射","散弾","貫通","爆発","反射","装てん","火炎","チェーン"} };
	/**
	 * The order here is fixed: 12 head items, 12 suits, then 24 guns starting at "Glock", then
	 * vehicles and consumables.
	 */
	String[] ItemName={"Head","Thief Cap","Sunglass","Police Cap","Rambo Headband","Gang Mask","Swat Cap","Specialforce Cap","X-Man Cap","Hook Eye","DarthVader Cap","Heavy Robot Cap","T-Shirt","Thief T-Shirt","Suit","Police Suit","Rambo T-Shirt","Gang Jumper","Swat Suit","Specialforce Suit","X-Man Suit","Leather Jumper","DarthVader Suit","Heavy Robot Suit","Glock","MAC10","SPAS12","MP5","PSG-1","D-Eagle","Super90","AK-47","P-90","RPG-7","M4A1","M82A1","M249","AT-4","CutterGun","LaserGun","FlameGun","LightningGun","Beretta","M1911","M14","M16","M44","Famas","Bomber","Car","Sport Car","SUV","Ralley Car","Armored car","Revival","Gold"};
	String[] CashItemName={"CutterGun","LaserGun","FlameGun","LightningGun","Armored car","Bomber x10","Bomber x30","Revival x10","Revival x30","Damage UP","HP UP","Gold 200,000","Gold 550,000","Gold 1,200,000","Gold 4,000,000","Gold 7,000,000"};
	float[] GoogleCashPrice={9.99f, 9.99f, 9.99f, 9.99f, 9.99f, 1.99f, 2.99f, 2.99f, 4.99f, 0.99f, 0.99f, 1.99f, 4.99f, 9.99f, 29.99f, 49.99f, 99.99f};
	/**
	 * Prices are display text with thousands separators, one per CashItemName entry. They must be
	 * parsed before any arithmetic.
	 */
	String CashPrice[]={"11,000","11,000","11,000","11,000","11,000","2,200","3,300","3,300","5,500","1,100","1,100","2,200","5,500","11,000","33,000","55,000"};
	/**
	 * Each language row has 24 descriptions, as many entries as GunImageNumMap.
	 */
	String[][] GunExplan={ {"[단발의 기본 무기]","[연속으로 5발 발사되는 무기]","[한번에 여러 발을 발사 하는 무기]","[연속으로 5발 발사되는 무기]","[한 명 또는 여러 명을 관통하는 무기]","[단발의 기본 무기]","[한번에 여러 발을 발사 하는 무기]","[빠른 연사력을 가진 무기]",
			                   "[연속으로 3발 발사되는 무기]","[강력한 폭발형 무기]","[연속으로 5발 발사되는 무기]","[한 명 또는 여러 명을 관통하는 무기]","[빠른 연사력을 가진 무기]",
			                   "[강력한 폭발형 무기]","[표창이 적을 맞고 반사되는 무기]","[오래 공격할 수록 강해지는 차징 무기]",
			                   "[화염을 내뿜어 주변의 적을 불태우는 무기]","[공격 당한 몬스터 주변을 감전시키는 무기]","[빠른 연사력을 가진 무기]",
			                   "[강력한 폭발형 무기]","[표창이 적을 맞고 반사되는 무기]","[오래 공격할 수록 강해지는 차징 무기]",
			                   "[화염을 내뿜어 주변의 적을 불태우는 무기]","[공격 당한 몬스터 주변을 감전시키는 무기]"},
							 {"[A basic single-loader]","[Fires a 5 round burst]","[Fires a volley of bullets]","[Fires a 5 round burst]","[Pierces through one or more enemies]","[A basic single-loader]","[Fires a volley of bullets]","[Enables rapid fire]",
					          "[Fires a 3 round burst]","[Fires explosive bullets]","[Fires a 5 round burst]","[Pierces through one or more enemies]","[Enables rapid fire]",
					          "[Fires explosive bullets]","[Shoots deterrent shurikens]","[Grows stronger the longer it is used]",
					          "[Throws flames at surrounding enemies]","[Attacks a target and electrocutes surrounding enemies]","[Enables rapid fire]",
					          "[Fires explosive bullets]","[Shoots deterrent shurikens]","[Grows stronger the longer it is used]",
					          "[Throws flames at surrounding enemies]","[Attacks a target and electrocutes surrounding enemies]"},
							 {"[基本的单发点射]","[五发连射]","[子弹扫射]","[五发连射]","[穿透一个或多个敌人]","[基本的单发点射]","[子弹扫射]","[快速射击]","[三发连射]","[发射爆炸弹]","[五发连射]",
					          "[穿透一个或多个敌人]","[快速射击]","[发射爆炸弹]","[发射防暴飞镖]","[使用时间越长，攻击力越强]","[向周围敌人喷射火焰]",
					          "[攻击目标并电击周围的敌人]","[快速射击]","[发射爆炸弹]","[发射防暴飞镖]","[使用时间越长，攻击力越强]","[向周围敌人喷射火焰]","[攻击目标并电击周围的敌人]"},
							 {"[基本的單發點射]","[五發連射]","[子彈掃射]","[五發連射]","[穿透一個或多個敵人]","[基本的單發點射]","[子彈掃射]","[快速射擊]",
							  "[三發連射]","[發射爆炸彈]","[五發連射]","[穿透一個或多個敵人]","[快速射擊]","[發射爆炸彈]","[發射防暴飛鏢]","[使用時間越長，攻擊力越強]","[向周圍敵人噴射火焰]",
							  "[攻擊目標並電擊周圍的敵人]","[快速射擊]","[發射爆炸彈]","[發射防暴飛鏢]","[使用時間越長，攻擊力越強]","[向周圍敵人噴射火焰]","[攻擊目標並電擊周圍的敵人]"},
							 {"単発の基本武器","5連発の弾を発射","一度に数発の弾を発射","5連発の弾を発射","1人もしくは数を貫通","単発の基本武器","一度に数発の弾を発射","速い連射力を持つ","3連発の弾を発射","強力な爆発型","5連発の弾を発射","1人もしくは数を貫通",
					"速い連射力を持つ","強力な爆発型","敵に当たった手裏剣が反射","長く攻撃するほど強くなる","炎で周囲の敵を燃やす","攻撃を受けたモンスター周辺を感電させる","速い連射力を持つ","強力な爆発型武器","敵に当たった手裏剣が反射","長く攻撃するほど強くなる","炎で周囲の敵を燃やす","攻撃を受けたモンスター周辺を感電させる"}
							};
	
	/**
	 * There are 5 language rows of 8 scene titles each.
	 */
	String SceneMent[][] = { {"심판의 날","계속되는 어둠","버려진 땅","뜨지않는 태양","그것들의 도시","끝없는 여정","거대한 어둠","끝나지않는 싸움"},
			                 {"The Judgment Day","Unending Darkness","Abandoned Land","Dead Sun","City of the Dead","Endless Journey","The Great Darkness","Unfinished Business"},
			                 {"审判之日","持续的黑夜","遗弃之地","沉沦的太阳","死者之城","无尽的旅程","巨大的阴影","无休止的战斗"},
			                 {"審判之日","持續的黑夜","遺棄之地","沉淪的太陽","死者之城","無盡的旅程","巨大的陰影","無休止的戰鬥"},
			                 {"審判の日","果てしなく続く闇","捨てられた地","昇らない太陽","ヤツらの都市","果てしない旅","巨大な闇","終わりなき戦い"},
	                       };
	GameMain gMain;
	ImageProcess im;
	CommonUtil util;
	FontManager fm;
	int WIDTH, HEIGHT;
	
	/**
	 * Copies references and screen size from gMain, so gMain must already have im, util, fm, WIDTH
	 * and HEIGHT set. WIDTH and HEIGHT are copied by value, so later changes on gMain are not seen
	 * here.
	 */
	public PlayMap(GameMain gmain) {  // 생성자
		gMain = gmain;
		im = gMain.im;
		util = gMain.util;
		fm = gMain.fm;
		WIDTH = gMain.WIDTH;
		HEIGHT = gMain.HEIGHT;
	}
	
}
