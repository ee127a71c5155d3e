/*
 * Runs the map screen shown between stages. It loads its images over several frames and draws the
 * pages of stage post-its, with zoom and sideways page slides. It also draws the post-stage result
 * and bonus-slot panels, the equipment shop and mission panels, the ranking page and several
 * popups, and it handles touches for all of them. PlayMapLoop is the per-frame draw entry and
 * TouchCheck the input entry; both switch on MapState, inside the shop on EquipState, and
 * ScoreFrame drives the result panel over any map state. SetUp must run first because it allocates
 * the image stacks, flies, stage buttons and touch rectangles and restarts loading at step 0. Draw
 * methods write popup button rectangles into EquipTouch and the touch handlers hit-test those same
 * rectangles, so each touch is judged against the layout of the last drawn frame.
 */
package RenveBex;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.opengl.GLES10;

import java.io.InputStream;

import com.daldavel.hub.api.CSHub;

public class PlayMap {
	static final float POST_IT_COLOR = 0.32f;

	/**
	 * Number of post-it pages. SetStageButton loops over seven pages, DrawBackScale draws seven
	 * page dots, and GetMaxScroll caps the last reachable page at index 6, so all three must
	 * change together with this value.
	 */
	static final int STAGE_COUNT = 7;
	/**
	 * These six counts equal the EquipItemMaxCount values that SetUp assigns per shop tab, in tab
	 * order 0 to 5: heads, bodies, guns, cars, cash items and gold packs. SetUp writes the same
	 * numbers as literals, so a change here must be repeated there.
	 */
	static final int TAB_0_COUNT = 12;
	static final int TAB_1_COUNT = 12;
	static final int TAB_2_COUNT = 18;
	static final int TAB_3_COUNT = 5;
	static final int TAB_4_COUNT = 11;
	static final int TAB_5_COUNT = 5;

	// equip
	static final int GUN_MAX_LEVEL = 19;
	/**
	 * ChoiceItem sets MaxUpgradeLevel to the literal 9 for heads, bodies and cars, 19 for guns 0
	 * to 13 and 39 for guns 14 and up. The shop list draws the MAX mark at those same literal
	 * levels, so these constants and the literals must agree.
	 */
	static final int HEAD_MAX_LEVEL = 9;
	static final int BODY_MAX_LEVEL = 9;
	static final int CAR_MAX_LEVEL = 9;

	/**
	 * Values of MapState. PlayMapLoop switches on them to choose what to draw over the map each
	 * frame, and TouchCheck switches on them to route touches. MAP_RANKING replaces the whole map
	 * drawing, while the other states draw on top of the post-it pages.
	 */
	static final int MAP_PLAY = 0;
	static final int MAP_GOTO_GAME = 1;
	static final int MAP_COME_GAME = 2;
	static final int MAP_EQUIP = 3;
	static final int MAP_EQUIP1 = 4;
	static final int MAP_UPGRADE_CLASS = 5;
	static final int MAP_TUTORIAL = 6;
	static final int MAP_GOTO_MENU = 7;
	static final int MAP_SCENE = 8;
	static final int MAP_AWARD = 9;
	static final int MAP_PAY = 10;
	static final int MAP_RANKING = 11;

	/**
	 * Values of EquipState inside the two side panels. OPEN and CLOSE play the 24-frame slide
	 * animation in DrawEquip and DrawEquip1; NORMAL through UPGRADE keep the shop open, and
	 * DrawEquip uses the value to pick which popup to draw on top.
	 */
	static final int EQUIP_OPEN = 0;
	static final int EQUIP_NORMAL = 1;
	static final int EQUIP_BUYITEM = 2;
	static final int EQUIP_CANTBUY_BY_CLASS = 3;
	static final int EQUIP_CANTBUY_BY_NONE = 4;
	static final int EQUIP_UPGRADE = 5;
	static final int EQUIP_CLOSE = 6;

	// scale
	static final int SCALE_NONE = 0;
	/**
	 * Values of ScaleState. SCALE_UP grows DrawScale from one third to 1 toward the chosen
	 * post-it, and SCALE_DOWN shrinks it back. TouchCheck ignores every touch unless the state is
	 * SCALE_NONE, so input is blocked for the 26 frames a zoom lasts.
	 */
	static final int SCALE_UP = 1;
	static final int SCALE_DOWN = 2;

	/**
	 * Horizontal spacing of shop list slots in pixels. The slot positions, hit boxes and scroll
	 * limits in SetUp, DrawEquipDetail and TouchCheck use the literal 138 (or 69*2), so a new
	 * spacing must be written in all of them.
	 */
	static final int ITEM_GAP = 138;

	// tips per language: Korean, English, Simplified Chinese, Traditional Chinese, Japanese
	static final String[][] GameTip = { { "[TIP-1] 총은 360˚회전하여 발사 할 수 있습니다",
			"[TIP-2] 총을 업그레이드 하면 공격력이 강해집니다",
			"[TIP-3] 클래스 미션들을 달성하면 보너스 골드를 받을 수 있습니다",
			"[TIP-4] 차로 좀비를 죽일 때 골드를 2배로 획득합니다",
			"[TIP-5] 클래스가 올라가면 새로운 장비가 오픈 됩니다",
			"[TIP-6] BODY장비는 기본 속성외에 골드 획득량이 증가합니다",
			"[TIP-7] HEAD장비는 기본 속성외에 구급약 획득 시 HP회복량이 증가합니다",
			"[TIP-8] 총은 무게가 존재하여 캐릭터의 이동속도에 영향을 줍니다",
			"[TIP-9] 자동차는 좀 더 쉽고 빠르게 게임을 클리어하게 도와줍니다",
			"[TIP-10] 캐시 아이템은 게임을 보다 쉽게 진행 할 수 있게 도와줍니다",
			"[TIP-11] 폭격기는 위험할 때 사용하면 좋습니다",
			"[TIP-12] 게임오버, 기브업을 하면 획득한 골드 -80%의 페널티를 받습니다",
			"[TIP-13] 도둑 좀비를 죽이게 되면 보너스 룰렛을 할 수 있습니다",
			"[TIP-14] 드럼통, 지뢰가 폭발하면 근처에 있는 좀비들에게 데미지를 줍니다",
			"[TIP-15] 좀비를 연속으로 죽여 콤보를 하면 골드 획득량이 증가합니다",
			"[TIP-16] 연발, 관통, 폭발, 산탄 등 여러 종류의 총 특성이 존재합니다",
			"[TIP-17] 모든 DAY의 최고 킬 수가 합산되어 랭킹 포인트가 됩니다",
			"[TIP-18] 기름통을 획득해 기름 게이지를 가득 채우면 자동차를 타게 됩니다",
			"[TIP-19] 크리티컬은 3배의 강한 공격과 적을 멀리 밀게 됩니다",
			"[TIP-20] B랭크 이상을 달성하게 되면 추가로 골드를 획득 할 수 있습니다",
			"[TIP-21] 한 주가 지날수록 스크롤 속도 및 좀비의 공격력이 강해집니다",
			"[TIP-22] 보너스 룰렛을 통해 폭격기와 컨티뉴 아이템 획득이 가능합니다",
			"[TIP-23] 컨티뉴 아이템은 주인공이 죽었을 때 부활 할 수 있습니다",
			"[TIP-24] 게임 중 SWAP 버튼을 통해 총을 바꿔 사용할 수 있습니다",
			"[TIP-25] 게임 중 A랭크를 달성하게 되면 도둑 좀비가 등장합니다",
			"[TIP-26] 좋은 차 일수록 강한 공격력과 이동거리가 길어집니다",
			"[TIP-27] 최고 킬, 랭크, 보너스 룰렛은 DAY를 클리어 해야만 적용 됩니다",
			"[TIP-28] 주인공 캐릭터의 기본 능력을 상승시켜주는 아이템도 존재합니다",
			"[TIP-29] 자동차는 DAY에 한번만 사용 할 수 있습니다",
			"[TIP-30] S랭크를 위한 장시간 플레이에는 안약이 필수입니다",
			"[TIP-31] 헤드샷으로 좀비의 머리를 날리면 좀비의 체력이 50% 감소합니다",
			"[TIP-32] 크리티컬은 좀비의 몸통 공격에서만 발생합니다",
			"[TIP-33] 여러가지 좀비들의 특성을 파악하여 공략하세요",
			"[TIP-34] 구급약을 먹게 되면 HP 회복이 됩니다",
			"[TIP-35] 데드시티를 너무 오래하면 지문이 없어 질 수도 있습니다",
			"[TIP-36] 국가랭킹은 국가내 유저들의 합산 점수입니다",
			"[TIP-37] 국가랭킹은 매주 초기화 됩니다",
			"[TIP-38] 보스는 더 많은 골드를 줍니다",
			"[TIP-39] 강한 총일수록 느려지니 꼭 HEAD장비를 착용하세요", },

			{ "[Tip-1] Guns can be rotated 360 degrees while firing.",
					"[Tip-2] Upgrade your gun and increase its damage.",
					"[Tip-3] Accomplish class missions and receive gold rewards.",
					"[Tip-4] Your gold reward doubles when you kill Zombies using a car.",
					"[Tip-5] Advance to a new class to unlock new Equipment.",
					"[Tip-6] Body Equipment increases your gold reward as a bonus.",
					"[Tip-7] Head Equipment increases the effectiveness of First Aid Kit as a bonus.",
					"[Tip-8] Some guns may slow down your speed.",
					"[Tip-9] Cars help you clear stages easily and quickly.",
					"[Tip-10] Cash items aid in your game play.",
					"[Tip-11] Bombers help you escape danger.",
					"[Tip-12] When you select Game Over/Give Up, you will lose 80% of your gold reward.",
					"[Tip-13] Kill Thief Zombies and play Bonus Roulette.",
					"[Tip-14] Detonate Barrels and Mines to inflict damage on surrounding Zombies.",
					"[Tip-15] Combo kills increase your gold reward.",
					"[Tip-16] Guns have different attributes such as rapid fire, piercing, explosive, and buckshot.",
					"[Tip-17] Your ranking is determined by your total kills based on your total playtime.",
					"[Tip-18] Use Oil Barrel and fill up the Fuel Gauge to drive a car.",
					"[Tip-19] Critical attacks inflict triple damage and knock their target back.",
					"[Tip-20] Achieve Rank B or higher to receive a gold bonus.",
					"[Tip-21] The game speed and your enemy's Attack Strength increase after each week.",
					"[Tip-22] Use Bonus Roulette to obtain Bombers and the Continue item.",
					"[Tip-23] Use the Continue item to resurrect your character.",
					"[Tip-24] Use the SWAP button to switch guns.",
					"[Tip-25] Thief Zombie appears when you achieve Rank A.",
					"[Tip-26] The better your car, the more your damage and the farther your traveling distance.",
					"[Tip-27] Clear each day to record your max kills, rank, and Bonus Roulette results.",
					"[Tip-28] Some items enhance your character abilities.",
					"[Tip-29] You can use a car only once a day.",
					"[Tip-30] Don't forget to use eye drops when playing the game long time for S rank.",
					"[Tip-31] Aim at Zombies' heads to instantly decrease their HP by 50%.",
					"[Tip-32] Aim at Zombies' torsos to achieve Critical damage.",
					"[Tip-33] Learn all the Zombie attributes to kill them easily.",
					"[TIP-34] Your HP will recover with first-aid.",
					"[TIP-35] If you play Dead City for too long, your fingerprint may wear out.",
					"[TIP-36] National ranking is sum score of all users within the country.",
					"[TIP-37] National ranking is initialized every week. ",
					"[TIP-38] You can earn more gold from the bosses.",
					"[TIP-39] Stronger guns slow you down, so make sure you equip HEAD gears.", },

			{ "[Tip-1] 枪械能以360˚旋转开火。",
					"[Tip-2] 升级你的枪械并提高它的杀伤力。",
					"[Tip-3] 完成等级任务并领取金币奖励。",
					"[Tip-4] 使用汽车杀死僵尸时，你的金币奖励将翻倍。",
					"[Tip-5] 晋升到新等级可以解锁新装备。",
					"[Tip-6] 身体装备将额外增加金币奖励。",
					"[Tip-7] 头部装备将额外增加急救箱的效果。",
					"[Tip-8] 某些枪械可能会降低你的移动速度。",
					"[Tip-9] 汽车可帮助你简单快速地通过关卡。",
					"[Tip-10] 现金道具会使你的游戏更轻松。",
					"[Tip-11] 轰炸机可帮助你脱离危险。",
					"[Tip-12] 当你选择“游戏结束”/“放弃”时，将损失 80% 的金币奖励。",
					"[Tip-13] 杀死盗贼僵尸，可获得转动奖励轮盘的机会。",
					"[Tip-14] 引爆油桶和地雷可以对周围的僵尸造成伤害。",
					"[Tip-15] 连续杀敌可增加你的金币奖励。",
					"[Tip-16] 枪械有不同的特性，例如快速射击、穿透、爆炸和霰弹。",
					"[Tip-17] 你的排名是根据总游戏时间内的杀敌总数决定的。",
					"[Tip-18] 使用油桶装满燃油计量器可驾驶车辆。",
					"[Tip-19] 致命攻击可造成三倍伤害并击退目标。",
					"[Tip-20] 达到 B 级或更高评价，可领取额外的金币奖励 。",
					"[Tip-21] 游戏速度和敌人的攻击强度每周都会增强。",
					"[Tip-22] 通过奖励轮盘有机会获得“轰炸机”和“复活”道具。",
					"[Tip-23] 使用“复活”道具可使你的人物复活。",
					"[Tip-24] 使用“切换”按钮切换枪械。",
					"[Tip-25] 当你达到 A 等级时，将出现盗贼僵尸。",
					"[Tip-26] 你的汽车越好，杀伤力就越大，行驶距离就越远。",
					"[Tip-27] 清算每天的战况，记录最大杀敌数、通关等级和转动奖励轮盘的结果。",
					"[Tip-28] 某些道具可增强人物的能力。",
					"[Tip-29] 每天只能使用一次汽车。",
					"[Tip-30] 想达到S等级，最好先上点眼药水。",
					"[Tip-31] 命中僵尸头部可立即减少其 50% 的生命值。",
					"[Tip-32] 暴击在打中僵尸身体时才会被触发。",
					"[Tip-33] 了解所有僵尸的特性，可更容易地杀掉它们。 ",
					"[TIP-34] 吃急救药可以恢复HP。",
					"[TIP-35] 注意喽！末日逃亡玩的久了，指纹会变没哦。",
					"[TIP-36] 国家排行指的是国家内所有玩家的分数总排行。",
					"[TIP-37] 国家排行每周都会自动初始化。",
					"[TIP-38] 消灭BOSS可以得到更多的奖励。",
					"[TIP-39] 越是强悍的枪械，移动速度就越慢。还是带上HEAD装备吧。", },

			{ "[Tip-1] 槍械能以360˚旋轉開火。",
					"[Tip-2] 升級你的槍械並提高它的殺傷力。",
					"[Tip-3] 完成等級任務並領取金幣獎勵。",
					"[Tip-4] 使用汽車殺死僵屍時，你的金幣獎勵將翻倍。",
					"[Tip-5] 晉升到新等級可以解鎖新裝備。",
					"[Tip-6] 身體裝備將額外增加金幣獎勵。",
					"[Tip-7] 頭部裝備將額外增加急救箱的效果。",
					"[Tip-8] 某些槍械可能會降低你的移動速度。",
					"[Tip-9] 汽車可幫助你簡單快速地通過關卡。",
					"[Tip-10] 現金道具會使你的遊戲更輕鬆。",
					"[Tip-11] 轟炸機可幫助你脫離危險。",
					"[Tip-12] 當你選擇“遊戲結束”/“放棄”時，將損失 80% 的金幣獎勵。",
					"[Tip-13] 殺死盜賊僵屍，可獲得轉動獎勵輪盤的機會。",
					"[Tip-14] 引爆油桶和地雷可以對周圍的僵屍造成傷害。",
					"[Tip-15] 連續殺敵可增加你的金幣獎勵。",
					"[Tip-16] 槍械有不同的特性，例如快速射擊、穿透、爆炸和霰彈。",
					"[Tip-17] 你的排名是根據總遊戲時間內的殺敵總數決定的。",
					"[Tip-18] 使用油桶裝滿燃油計量器可駕駛車輛。",
					"[Tip-19] 致命攻擊可造成三倍傷害並擊退目標。",
					"[Tip-20] 達到 B 級或更高評價，可領取額外的金幣獎勵。",
					"[Tip-21] 遊戲速度和敵人的攻擊強度每週都會增強。",
					"[Tip-22] 通過獎勵輪盤有機會獲得“轟炸機”和“復活”道具。",
					"[Tip-23] 使用“復活”道具可使你的人物復活。",
					"[Tip-24] 使用“切換”按鈕切換槍械。",
					"[Tip-25] 當你達到 A 等級時，將出現盜賊僵屍。",
					"[Tip-26] 你的汽車越好，殺傷力就越大，行駛距離就越遠。",
					"[Tip-27] 清算每天的戰況，記錄最大殺敵數、通關等級和轉動獎勵輪盤的結果。",
					"[Tip-28] 某些道具可增強人物的能力 。",
					"[Tip-29] 每天只能使用一次汽車。",
					"[Tip-30] 想達到S等級，最好先上點眼藥水。",
					"[Tip-31] 命中僵屍頭部可立即減少其 50% 的生命值。",
					"[Tip-32] 暴擊在打中僵屍身體時才會被觸發。",
					"[Tip-33] 瞭解所有僵屍的特性，可更容易地殺掉它們。",
					"[TIP-34] 吃急救藥可以恢復HP。",
					"[TIP-35] 注意囉！末日逃亡玩的久了，指紋會變沒哦。",
					"[TIP-36] 國家排行指的是國家內所有玩家的分數總排行。",
					"[TIP-37] 國家排行每週都會自動初始化。",
					"[TIP-38] 消滅BOSS可以得到更多的獎勵。",
					"[TIP-39] 越是強悍的槍械，移動速度就越慢。還是帶上HEAD裝備吧。", },

			{ "[ヒント-1] 銃は360度回転して発射できます。",
					"[ヒント-2] 銃アップグレードすると攻撃力が増します。",
					"[ヒント-3] クラスミッションをクリアするとボーナスゴールドを獲得できます。",
					"[ヒント-4] 車でゾンビを仕留めるとゴールドが2倍になります。",
					"[ヒント-5] ランクが上がると新しい装備がオープンします。",
					"[ヒント-6] ボディの装備は基本属性以外に、ゴールド獲得量が増加します。",
					"[ヒント-7] ヘッドの装備は基本属性以外に応急手当箱獲得時、HP回復量が増加します。",
					"[ヒント-8] 銃の重さによってキャラクターの移動速度に影響します。",
					"[ヒント-9] 車を使うとステージをより早く、簡単にクリアできます。",
					"[ヒント-10] キャッシュアイテムを使うと、もっと楽にプレイできます。",
					"[ヒント-11] ピンチの時は爆撃機を使いましょう。",
					"[ヒント-12] ゲームオーバーかギブアップをすると、獲得ゴールドの80%が失われます。",
					"[ヒント-13] 泥棒ゾンビを仕留めるとボーナスルーレットができます。",
					"[ヒント-14] ドラム缶や地雷が爆破すると周囲のゾンビにダメージを与えることができます。",
					"[ヒント-15] ゾンビを連続で殺して、コンボを決めるとゴールド獲得量が増えます。",
					"[ヒント-16] 銃には、連射、貫通、散弾など様々な特性があります。",
					"[ヒント-17] ランキングは全ての日の最高キル数を合算して決まります。",
					"[ヒント-18] 油樽を手に入れて燃料ゲージが溜まると、車に乗れます。",
					"[ヒント-19] クリティカルは3倍の強い攻撃と敵を遠くまで吹き飛ばします。",
					"[ヒント-20] Bランク以上を達成するとボーナスゴールドが手に入ります。",
					"[ヒント-21] ゲームスピードとゾンビの攻撃力は週ごとに強くなります。",
					"[ヒント-22] ボーナスルーレットを通じて爆撃機とコンティニューアイテムを獲得できます。",
					"[ヒント-23] コンティニューアイテムを使うとキャラクターが復活します。",
					"[ヒント-24] ゲーム中、SWAPボタンで銃を切り替えることができます。",
					"[ヒント-25] ゲーム中、Aランクを達成すると泥棒ゾンビが登場します。",
					"[ヒント-26] レベルの高い車ほど、攻撃力が強くなって移動距離が長くなります。",
					"[ヒント-27] 最高キル、ランク、ボーナスルーレットはその日をクリアしてから適用されます。",
					"[ヒント-28] アイテムの中にはキャラクターの基本能力をアップさせるものがあります。",
					"[ヒント-29] 車はその日に1回しか使用できません。",
					"[ヒント-30] Sランクへの長時間プレイには目薬必須！",
					"[ヒント-31] ゾンビの頭を命中させるとゾンビのHPが50%減ります。",
					"[ヒント-32] クリティカルはゾンビの体を攻撃する時だけ発生します。",
					"[ヒント-33] 色んなゾンビの特性を把握して効率よく仕留めましょう。",
					"[ヒント-34] 応急手当箱はHPが回復します。",
					"[ヒント-35] デッドシティをプレイし過ぎて指紋が消えないように注意しましょう。",
					"[ヒント-36] 国内ユーザーのスコアを合算して国ランキングになります。",
					"[ヒント-37] 国ランキングは毎週リセットされます。",
					"[ヒント-38] ボスからはより多くのゴールドを獲得できます。",
					"[ヒント-39] 強力な弾ほど遅くなるので、必ずHEAD装備を着用してください。", }
	};

	//게임메인 클래스
	GameMain gMain;
	//이미지 처리 클래스
	ImageProcess im;
	//기본 연산 클래스
	CommonUtil util;
	//글자찍기 클래스
	FontManager fm;
	/**
	 * Screen height, copied from GameMain in the constructor and again in SetUp. It centers the
	 * stage-start text and marks the bottom-corner touch zones, such as HEIGHT-150 for the shop
	 * and mission buttons.
	 */
	int HEIGHT;
		
	/**
	 * SetUp sets this to -1. The zoom code in DrawBackScale and the hit test in CheckChoicePostIt
	 * both read sbd[ChoiceStage], and they are only reached after TouchCheck has stored a real
	 * stage index here when starting a zoom-in.
	 */
	int ChoiceStage; //!< 선택된 스테이지 번호
	
	/**
	 * Holds the mission targets and mission texts per class. SetUp, SetMission, UpdateMission and
	 * the class-up OK handler read MissionTargetInfo[class], using rows 0 to 3 for missions and
	 * row 4, column 0 for the promotion bonus gold.
	 */
	MapData mapdata = new MapData();
	
	/**
	 * Loaded in loading step 0. DrawBackImage draws its image 0 as the backdrop of each page.
	 */
	ImgStack MapBack;
	//장비 구매창 메인 화면 이미지
	ImgStack MapBackImg;					//마을 배경
	/**
	 * Result-panel images, loaded in loading step 6. They include digit images 10 to 19 for the
	 * kill count, the rank letters and the mission boxes.
	 */
	ImgStack ScoreImg;
	/**
	 * Ranking-page images, loaded in loading step 5 with gray variants.
	 */
	ImgStack RankImg;
	/**
	 * Post-it images, loaded in loading step 4. SetStageButton reads their sizes in step 11, so
	 * step 4 must finish before step 11 or the stage rectangles are built from empty sizes.
	 */
	ImgStack PostItImg;
	
	/**
	 * -1 means no banner is shown. Otherwise it is an image index 0 to 3 into CashGun, chosen in
	 * SetUp among the four cash guns the player does not own yet.
	 */
	int CashBanner;
	/**
	 * Vertical draw position of the banner. It starts at -110, above the screen, slides down 5
	 * pixels per frame to 0, and later slides back up 11 pixels per frame until -110, where the
	 * banner is removed.
	 */
	int CashBannerY;
	/**
	 * TouchCheck only accepts taps on the banner while it is in state 1, so a tap during the
	 * slide-in goes to the map below.
	 */
	int CashBannerState; //0=내려오는중 1=대기중 2=올라가는중

	/**
	 * DrawLoading uses this as a step counter from 0 to 13, one load per frame, and then sets it
	 * to 100. PlayMapLoop and TouchCheck treat any value below 100 as still loading, so touches
	 * are dropped until then.
	 */
	int MapLoadingState; //0=로딩중 1=로딩끝
	/**
	 * 0 selects the entering-game loading text and makes SetUp call GetRank; any other value
	 * selects the returning-to-map text.
	 */
	int MapLoadingMent;
	//맵 진행상태
	int MapState; //!< 현재 상태의 화면 값
	//3:장비
	//4:장비2
	//8:씬보는중
	
	float BackX, BackY; //!< 맵 배경 이미지의 현재 그리는 위치
	//아이템창
    // 아이템
	ImgStack ItemImg;
	/**
	 * Second item sheet, loaded with gray variants in loading step 3. Its images 0 to 4 are the
	 * revival, percent-gold, gold-pack, HP and damage items used by the shop, the slot reels and
	 * the reward popups.
	 */
	ImgStack ItemImg1;
	
	/**
	 * Set only by the tutorial prompt's yes button. When the wipe to the game finishes,
	 * PlayMapLoop copies it into pGame.isTutorial after gMain.SetGame.
	 */
	boolean GoTutorial;
	
	/**
	 * This is a non-static inner class, so each instance is tied to an enclosing PlayMap.
	 * Per-fly state: x and y are the position, xmove and ymove the velocity. fx and fy hold the
	 * spawn point, nx and ny the wander target, and nx1 and ny1 the target used in mode 1.
	 */
	class FlyData
	{
		/**
		 * InsertFly resets this to 0. In mode 1 DrawFly steers the fly toward nx1 and ny1 and
		 * drops it back to mode 0 once it is within 50 units on both axes.
		 */
		int mode; //0=자동이동 1=이미지 움직이는 중
		/**
		 * Position in unscaled map units. DrawFly multiplies it by DrawScale*3 and adds BackX and
		 * BackY, so the flies zoom and pan with the map.
		 */
		float x, y;
		/**
		 * Per-frame velocity. InsertFly starts it as SIN and COS of a random angle times a power
		 * from 10 to 10.4, divided by 10000, and DrawFly adds a small pull toward the target every
		 * frame.
		 */
		float ymove;
		float xmove;
		float fx, fy;
		float nx, ny, nx1, ny1;
		
		/**
		 * Counts frames in wander mode. At 100 DrawFly resets it and picks new wander targets
		 * within about 50 units of the current position.
		 */
		int frame;
	}	
	/**
	 * Number of live flies, which are always slots 0 to flycount-1. SetFogFly starts it at 3, and
	 * DrawFly adds one every 100 frames until it reaches 30, the length of fly.
	 */
	int flycount;
	/**
	 * Frame counter for spawning. DrawFly adds a fly when it reaches 100 and restarts it at 0.
	 */
	int flytime;
	/**
	 * Holds up to 30 entries, and Java leaves every slot null until a FlyData is stored in it.
	 * The slots are not filled here; fly[num] must hold a FlyData before InsertFly or DrawFly
	 * touches it.
	 */
	FlyData[] fly = new FlyData[30];
	
	/**
	 * One entry per stage post-it. LoadAllStageData fills the mob list and kill thresholds from
	 * the map file, and SetStageButton fills the image, page and rectangle from stage_dat.
	 */
	class StageButData
	{
		/**
		 * SetStageButton stores the position in left and top in unscaled map units, and twice the
		 * post-it image width and height in right and bottom. So right and bottom are sizes, not
		 * edge coordinates.
		 */
		Rect r = new Rect();	
		/**
		 * SetStageButton resets it to 0, and TouchCheck sets 1 on the chosen stage when leaving
		 * for the game. DrawPostIt moves r.top down by 6 for any entry whose state is not 0.
		 */
		int state; //상태 1=3스타 2=2스타 3=1스타 4=CLEAR,CAN'T CLEAR? 5=GO! 6=Lock 7=LOCK(보스)
		/**
		 * Up to 10 mob type ids read from the map file. DrawPostItMob adds 33 to each id to pick
		 * its icon, so mobcount must stay at 10 or below.
		 */
		int mobdat[] = new int[10]; //몹 정보
		int mobcount; //몹 종류 개수
		/**
		 * Kill thresholds for the three rank marks: 1.2, 1.5 and 1.8 times the stage's max mob
		 * count, with integer division. For example, MaxMob 50 gives 60, 75 and 90. DrawPostIt
		 * draws index 2 on the top line.
		 */
		int Rank[] = new int[3]; //스테이지 랭크
		/**
		 * Post-it image index, taken from column 0 of stage_dat.
		 */
		int imgnum;
		
		/**
		 * Page number, 0 to 6, that this stage belongs to.
		 */
		int stagenum;
	}
	
	int sbcount; //stage的开放数量
	/**
	 * All 50 slots are null until SetUp fills them. LoadAllStageData and SetStageButton index them
	 * by the global stage number counted across pages.
	 */
	StageButData[] sbd = new StageButData[50]; //!< 하나의 스테이지 버튼 정보를 저장하는 구조체
	
	/**
	 * Ownership and upgrade level of every equipment item, plus the flags behind the pulsing NEW
	 * marks. The first index is the tab: 0 head, 1 body, 2 gun, 3 car.
	 */
	class MyItemData
	{
		/**
		 * True once an item is owned. Buying it, the first-clear car reward and cash purchases set
		 * it, and the shop grays out items whose flag is false.
		 */
		boolean[][] GetItem ; //4*25
		/**
		 * Upgrade count per item, starting at 0. The shop shows Level+1 and switches to a MAX mark
		 * once it reaches the tab's cap.
		 */
		int[][] Level; //4*25
		/**
		 * Index 0 marks the mission-panel button after a class upgrade, and SetEquip1 clears it.
		 * Index 1 marks the shop button when CheckNew finds newly unlocked items.
		 */
		boolean[] NewButton ;
		/**
		 * One flag per shop tab, drawn as a NEW mark on the tab button.
		 */
		boolean[] NewTab ;
		/**
		 * Per-item NEW flags, indexed like GetItem. BuyItemTouch reruns CheckNew after buying a
		 * flagged item.
		 */
		boolean[][] NewItem ;
		
		/**
		 * Ownership and levels are 4 tabs by 25 items, enough for the 24 guns. The NEW flags have
		 * 5 tab rows, although CheckNew only sets tabs 0 to 2.
		 */
		MyItemData()
		{
			GetItem = new boolean[4][25];
			Level = new int[4][25];
			NewButton = new boolean[2];
			NewTab = new boolean[5];
			NewItem = new boolean[5][25];
		}
	}
	/**
	 * Created once with this object. SetUp does not replace it, so ownership and levels carry over
	 * between visits, and SetUp reads it to pick the initial list scroll.
	 */
	MyItemData myitem = new MyItemData();
	
	//!< 현재 포스트잇 페이지 번호
	int PageNum; //0=메인, 1~3 스테이지 선택, 5=스테이지 클리어 6=상점메인, 7=총기상점, 8=아이템상점 9=클래스 선택하는곳, 10=cash구매창,
	/**
	 * Starts at 0. It goes up once per frame during a zoom-in, 26 frames from scale one third to
	 * 1, and down during a zoom-out. DrawMapUI uses it to slide the corner buttons.
	 */
	int ScaleFrame; //!< 맵 화면이 확대 중일 때 증가하고, 축소 중일 때 감소하는 프레임
	int ScaleState; //!< 맵 화면 스케일 상태 ( 0 : 축소/확대 상태가 아닌 경우 ,1 : 확대 중 ,2 : 축소 중 )
	/**
	 * The page shown at touch-down. A release may move at most one page away from it, so a fast
	 * swipe cannot skip pages.
	 */
	int LastPageNum;
	/**
	 * Set by GetMaxScroll every frame from the number of cleared stages.
	 */
	int MaxScrollCount; //!< 포스트잇 좌우로 넘어가는 슬라이드의 최대 페이지 값
	
	/**
	 * Advanced together with PageNum by a swipe or an automatic page turn. The slide spring copies
	 * it into PageNum when the offset settles at 0.
	 */
	int TargetPageNum; //!< 포스트잇 애니메이션 중, 넘어갈 타겟 페이지 번호 ( 현재 페이지이면 PageNum과 값이 같다.)
	/**
	 * ScoreTouch sets this when a clear completes a page of seven. DrawBackScale then turns the
	 * page on its own, and the spring clears it when the slide ends.
	 */
	boolean NextPageScroll; //!< 포스트잇 슬라이드를 넘기게 했을 때, 넘어가는 애니메이션 중일 때를 판단하는 플래그
	/**
	 * Start at the chosen post-it's map position and move by MovePlusX and MovePlusY each zoom
	 * frame.
	 */
	float MoveX, MoveY; //!< 포스트잇 맵 이미지를 확대시켰을 때, 확대시킬 중심 좌표
	/**
	 * One twenty-sixth of the distance from the note's map position to the position that centers
	 * it on screen, so 26 zoom frames carry it there.
	 */
	float MovePlusX, MovePlusY; //!< 확대했을 때 이동할 좌표값
	
	/**
	 * Index into the eight titles per language in SceneMent. SetScene loads scene images 0 to 6 by
	 * number and uses scene07 for any other value.
	 */
	int SceneNum; //0~3=맵 4~7=형체 8~11=보스
	/**
	 * Horizontal offset of the scene image. It drifts left 0.25 pixels per frame until -64.
	 */
	float SceneX;
	
	//!< 현재 스테이지 표시 이미지를 그리기 위한 좌표
	float NowImgX, NowImgY; //보는 방향으로 넣어주어야함
	
	//score------------------------
	int ScoreMode;
	/**
	 * Stages of the result panel: -1 hides it, 0 to 9 wait and settle the gold at 9, 10 slides it
	 * in, 11 to 15 zoom in the kill digits and the rank, 16 counts the gold, 17 checks missions,
	 * 18 to 22 play the class-up, 100 waits for a tap and 200 slides it out. The thief bonus
	 * reuses 0 to 15 with its own meaning.
	 */
	int ScoreFrame; //!< 스코어 상태보기 창의 애니메이션 진행 프레임 ( 음수일때 이미지를 그린다. )
	/**
	 * Frame counter reused by each ScoreFrame stage. At stage 17 it also holds the index of the
	 * mission being revealed, advanced by DrawScoreMission.
	 */
	int ScoreDelay;
	/**
	 * Gold number shown in the panel. Stage 16 counts it up to the stage gold, then up to gold
	 * plus rank bonus, or down to the penalty amount.
	 */
	int ScoreGold;
	/**
	 * 20% of the stage gold, the amount kept after a death or surrender, computed at ScoreFrame 9.
	 */
	int ScoreMinusGold;
	/**
	 * Frames since the last coin sound during the gold count; a sound plays every 6 frames.
	 */
	int ScoreEffectSnd;
	/**
	 * Panel position. ScoreY starts at -600 and eases down to 0.
	 */
	float ScoreX, ScoreY;
	/**
	 * Slide speed. Slide-in starts at 110 and decays; slide-out starts at 2 and grows by half each
	 * frame.
	 */
	float ScoreMovePower;
		
	//missionset------------------------
	int BonusTarget;
	/**
	 * Gold paid on a class upgrade, read from MissionTargetInfo[class][4][0].
	 */
	int MissionBonus;
	/**
	 * Sum of the best kills of every cleared stage, computed by GetRank and shown on the ranking
	 * plate.
	 */
	int DayTotalKill;
	/**
	 * 0 or below means the server rank is not known yet, so DrawRanking shows waiting dots while
	 * it stays there.
	 */
	int MyRank;
	/**
	 * Frames spent waiting for the rank. After 600 DrawRanking shows the network error text
	 * instead of dots.
	 */
	int MyRankDelay;
	/**
	 * 0 shows the player list, 1 the nation list. It also selects the scroll limit in
	 * MapRankTouch.
	 */
	int RankPageNum;
	/**
	 * Keeps DrawRanking from sending the rank request more than once per GetRank.
	 */
	boolean SendMyRank;
	/**
	 * Kept between 0 and -1580 on the player page and between 0 and -440 on the nation page.
	 */
	float RankScrollY;			// 스크롤시 RankScrollY 값의 변화.
	/**
	 * Frames RankState 0 waits before checking the hub login. TouchCheck sets it to 0 on opening
	 * the page.
	 */
	int RankDelay;
	//tutorial------------------------
	boolean tutorialtouch;
	
	//GAME HUB////////////////////////////////
	int RankState;///0=비기닝 1=로그인 성공 2=로그인 실패 3=닉네임 입력 4=sendscore 5=pool info 6=poolinfochange 7=total send
	/**
	 * Countdown in frames. When it reaches 0 in state 0 or 1, DrawRankPage switches to the error
	 * state 100.
	 */
	int RankErrorDelay;
	int LightOnOffDelay; //!< 전등이 깜빡이지 않고 있다가 다시 깜빡이게 될 때까지의 프레임 ( 랜덤값 )
	int LightFrame; //!< 포스트잇 페이지 넘어가는 슬라이드의 배경 전등 깜빡깜빡 거릴 때 사용 할 프레임
    // 랭킹화면
	int RankShowHubJoin;
	
	//아이템 상점
	int BuyItemTab;
	//구매조건 미충족 시 표시할 직업 이미지 번호
	int BuyImgNum; //구매할 이미지
	/**
	 * Index into ItemName: the item number for heads, plus 12 for bodies, 24 for guns and 49 for
	 * cars.
	 */
	int BuyNameNum;
	
	//CASH============================================
	int BuyCashNum;
	/**
	 * A negative value means no purchase popup is shown.
	 */
	//캐시로 구매 성공했을때 어떤 아이템을 구매했는가?
	int BuyCashSuccessNum; // 0=진행중 1=CASH 이펙트끝남 성공 2=실패
	//-1:대기
	int BuyMoney;
	/**
	 * Banner images, loaded in step 5 from one of two resources depending on gMain.IapTarget.
	 */
	ImgStack CashGun;
	/**
	 * Set by UpgradeClassSet when the class is already 17, the top. GetOpenItem then lists
	 * nothing, the popup shows the already-highest text, and its OK button does not reopen the
	 * shop.
	 */
	boolean NoneUpgrade;					//업그레이드중 더이상 업그레이드 관련이 아닌경우
	
	//BlockEquip--------------------
	/**
	 * The array starts as six null slots, so each Rect must be created before DrawEquipDetail
	 * runs, because the draw loop writes into EquipTouch[j] without allocating it.
	 */
	//장비구매에 사용되는 터치들
	//장비 터치영역
	// 장비 장착
	Rect[] EquipTouch = new Rect[6]; //6개
	/**
	 * Shop tab 0 to 5: head, body, gun, car, cash items, gold packs. It indexes EquipScroll and
	 * EquipItemMaxCount, so it must stay in 0 to 5.
	 */
	int EquipChoiceTab;					//탭 상태
	//장착 되고 있는 아이템 번호
	int EquipChoiceEquipSlot; //1~5
	//선택시 애니메이션
	int EquipChoiceItemFrame; //1~5
	//아이템 선택 되는 번호
	int EquipChoiceItemNum; //아이템 넘버
	/**
	 * The values are the EQUIP_ constants defined above.
	 */
	int EquipState; //0=클래스 1=무기(4개 중에) 2=무기선택 3=아이템(3개중에) 4=아이템선택 5=아이템 교체할지 물어보기 6=아이템 변경
	/**
	 * Records what the touch-down in the shop landed on, so a release acts only on the same
	 * target: -1 none, 0 to 5 tab buttons, 10+i list slot i, 100 the swap button, 1000 to 1003 the
	 * close zones, and 1100+i equipped slot i. A drag of 10 pixels or more resets it to -1.
	 */
	int EquipScrollFirstTouch;
	/**
	 * Fling speed of the list. TouchCheck builds it up by a tenth of each drag step, and
	 * DrawEquipDetail applies twice this value per frame after release, decaying it by 0.5.
	 */
	float EquipScrollMovePower;
	/**
	 * Panel slide offset. During open frames 8 to 17 it drops by 45.8 per frame, reaching -458
	 * when fully open, and rises back during close.
	 */
	float EquipY; //감소!!
	/**
	 * Same slide as EquipY, 68.9 per frame, reaching -689 when open.
	 */
	float EquipX;
	/**
	 * Open and close animation frame, 0 to 24.
	 */
	int EquipFrame;
	//캐릭터 구매창
	ImgStack ClassImg;
	/**
	 * Loaded by SetScene and freed by DrawScene when the intro ends.
	 */
	ImgStack SceneImg;
	/**
	 * SwapGun sets it to 5. It counts down once per drawn frame while the two gun icons slide past
	 * each other, and the slot icons stay hidden until it reaches 0.
	 */
	int EquipSwapGunFrame;	//총 교체시 카운트
	/**
	 * Frames during which TouchCheck drops every touch. It is set to 6 after a swipe page flip and
	 * counted down by PlayMapLoop.
	 */
	int NoneScroll;
	
	/**
	 * Set by UpgradeClassSet. When the result panel finishes sliding out, DrawScore switches to
	 * MAP_UPGRADE_CLASS if this is true.
	 */
	boolean UpgradeClass;
	/**
	 * 0 when idle. UpgradeTouch sets 1 to start the upgrade animation, and DrawUpgrade applies the
	 * level once it passes 15.
	 */
	int UpgradeFrame;
	
	//start options
	int MaxUpgradeLevel;
	
	boolean Setuping;
	/**
	 * -1 means no reward. 0 is the first car, 1, 3 and 5 give two bombers, and 2, 4 and 6 give one
	 * revival. ScoreTouch grants the reward and DrawPay only shows it.
	 */
	int PayNum;				// 보상 종류 (0: 자동차, 그 외: 보급품)

	//시작 멘트 진행 프레임
	int SceneFrame;
	/**
	 * Frame counter of the title fade while SceneFrame holds at 80.
	 */
	int SceneFrame1;
	
	boolean Draw;
	
	/**
	 * Frame counter of the screen wipes; each frame moves the wipe 48 pixels.
	 */
	int MapFrame;
	/**
	 * Random 0 to 38 picking one of the 39 tips in GameTip for the stage-start screen; -1 shows
	 * the tutorial title.
	 */
	int TipNum;
	
	/**
	 * One third is the overview with a whole page on screen, and 1 is full zoom on one post-it.
	 * The code compares against both 0.33333334f and 0.33333333f, so the exact stored one-third
	 * value decides which tests pass.
	 */
	float DrawScale; //!< 포스트잇 그리는 스케일 비율 ( 0.33f ~ 1.0f )
	
	boolean ScrollDontTouchPost; //!< 슬라이드 중에는 하나의 포스트잇에 대한 버튼 조작만 할 수 있으므로 그 상태를 플래그로 처리
	
	int EncodeDayTotalKill;
	
	/**
	 * False while the gold is counting up. Once true, the gold shows red for a penalty and the
	 * penalty or rank-bonus text appears.
	 */
	boolean ScoreRedGold;
	
	ConnectivityManager manager;
	
	/**
	 * When true, TouchCheck ignores the next release on the map once and clears the flag.
	 */
	boolean isNotRelease;
	
	/**
	 * Negative while the next page slides in from the right, positive for the previous page.
	 */
	float ScrollPostX;//!< 포스트잇 정보들의 좌우 이동 시 현재 그려질 x좌표 (슬라이드 애니메이션)
				  //!< 현재 페이지의 포스트잇 위치는 이 값이 0.0f일 때이고, 현재 넘어가는 페이지의 포스트잇 들은 ScrollPostX로 그려진다.
	
	int OpenItemCount;

//스테이지의 배경이나 몬스터, 트랩들을 관리하는 객체
	
	/**
	 * There is one row per stage, with 10 in all.
	 */
	//!< 포스트잇 메모 그림 시작,끝 번호
	int[][] stage_postcount = new int[10][2];  // 0 - 동전, 1 - 하트
	
	/**
	 * The two motions share an index with NewFrame.
	 */
	//!< 현재 스테이지 표시 이미지의 위아래 움직임 ( 0 : 움직이는 방향, 1 : 높이 )
	int[] NowImgFrame = new int[2];  // 2가지 동작을 해야 하므로... 동작은 2개만 넣습니다.
	//맵파일에 있는거 빼고 뉴로 세워야되는거 숫자로 표시(4개까지 0 1 2 4(4가 maxframe)
	//뉴 표시가 깜빡이는 배율
	float[] NewFrame = new float[2];  // 위와 같은 역할
		
	/**
	 * Each row is one slot reel holding a shuffled order of the six rewards 0 to 5. Index 2 is the
	 * symbol in the window, and index 1 is the one scrolling in above it.
	 */
	int[][] BonusDat=new int[3][6]; //bonus.png에서 가지고 있는 정보정리
	/**
	 * Steps each reel still turns once it becomes the active reel. Reel 0 starts with 24 plus an
	 * offset, and each later reel gets its count when the previous reel stops.
	 */
	int BonusRollCount[]=new int[3];
	
	/**
	 * Scroll offset of each reel inside one 136-pixel cell; it wraps to 0 each time the reel
	 * rotates by one symbol.
	 */
	float[] BonusY=new float[3];
	
	/**
	 * GetOpenItem fills at most OpenItemCount entries with ItemImg indices. The array holds four,
	 * so a class must not unlock more than four items in total across heads, bodies, guns and
	 * cars.
	 */
	int[] OpenItem = new int[4];							//업그레이드시 열린 아이템
	// 공지 문자열 스크롤. 상태, x, timer
	int[] RankStrPos = new int[3]; //랭크 스트링 위치조정
	
	/**
	 * EquipScroll and EquipItemMaxCount share the 6 equipment-category indices.
	 * One offset per tab, at most 0. More negative values scroll the list further left.
	 */
	//스크롤
	//좌우 슬라이딩
	float[] EquipScroll=new float[6];  // 현재 스크롤량
	/**
	 * The number of list entries per tab. It also sets the scroll limit.
	 */
	//장비상점에서의 장비아이템 배열 최대 값
	int EquipItemMaxCount[]=new int[6];  // 현재 카테고리별로 몇개나 있나
	
	/**
	 * [0] is the swing direction and [1] the arm angle, moving by 2 per frame between -10 and 10.
	 */
	int EquipChAngle[]=new int[2];		//기본 폼을 잡기위한 이미지 각도
	
	public boolean  ClearStage_Review=true; //!< 스테이지 클리어 했을 때 리뷰 요청을 보여주기 위한 플래그
	
	/**
	 * Set after gMain.initiap runs on the first fully loaded map frame, so that call happens once
	 * per object.
	 */
	boolean init=false;
	
	/**
	 * One row per stage, 49 in all: post-it image index, then x and y in unscaled map units.
	 * SetStageButton indexes rows by global stage number, so rows 0 to 6 belong to page 0, 7 to 13
	 * to page 1, and so on.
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
	 * Maps a gun index to its image offset. Gun images start at ItemImg index 24; heads start at
	 * 0, bodies at 12, vehicles at 49 and cash guns at 44.
	 */
	int[] GunImageNumMap = {0,7,5,8,16,3,6,11,9,18,13,17,15,19,20,21,22,23,15,19,20,21,22,23};  // 무기 이미지 맵
	/**
	 * Indexed by gMain.Option[5], the language.
	 */
	String[] BonusGoldMent = {"보너스 골드:","Bonus Gold:","额外金币奖励：","額外金幣獎勵：","ボーナスゴールド："};
	//Item
	/**
	 * Each language row has 12 fire modes, and the same index means the same mode in every
	 * language.
	 * Indexed by gMain.Option[5] first, then by GunData[j][7].
	 */
	String GunOption[][] = {{"단발","2점사","3점사","5점사","연사","산탄","관통","폭발","반사","차징","화염","체인"},
	                        {"Single Shot","Double Shot","Triple Shot","Quintuple Shot","Volley Shot","Buckshot","Pierce","Explosive","Deflective","Charging","Fire","Chain"},
	                        {"单发点射","二发连射","三发连射","五发连射","扫射","霰弹","穿透","爆炸","转向","装弹","开火","蓄力"},
	                        {"單發點射","二發連射","三發連射","五發連射","掃射","霰彈","穿透","爆炸","轉向","裝彈","開火","蓄力"},
	                        {"単発","2連発","3連発","5連発","連射","散弾","貫通","爆発","反射","装てん","火炎","チェーン"} };
	/**
	 * Index layout: 0 to 11 heads, 12 to 23 bodies, 24 to 47 guns by gun number, 48 bomber, 49 to
	 * 53 cars, 54 revival, 55 gold.
	 */
	String[] ItemName={"Head","Thief Cap","Sunglass","Police Cap","Rambo Headband","Gang Mask","Swat Cap","Specialforce Cap","X-Man Cap","Hook Eye","DarthVader Cap","Heavy Robot Cap","T-Shirt","Thief T-Shirt","Suit","Police Suit","Rambo T-Shirt","Gang Jumper","Swat Suit","Specialforce Suit","X-Man Suit","Leather Jumper","DarthVader Suit","Heavy Robot Suit","Glock","MAC10","SPAS12","MP5","PSG-1","D-Eagle","Super90","AK-47","P-90","RPG-7","M4A1","M82A1","M249","AT-4","CutterGun","LaserGun","FlameGun","LightningGun","Beretta","M1911","M14","M16","M44","Famas","Bomber","Car","Sport Car","SUV","Ralley Car","Armored car","Revival","Gold"};	//item name
	/**
	 * One name per cash product, in the index order used by CashPrice.
	 */
	String[] CashItemName={"CutterGun","LaserGun","FlameGun","LightningGun","Armored car","Bomber x10","Bomber x30","Revival x10","Revival x30","Damage UP","HP UP","Gold 200,000","Gold 550,000","Gold 1,200,000","Gold 4,000,000","Gold 7,000,000"};
	/**
	 * Dollar prices shown when gMain.IapTarget is 1, with the same index layout as CashPrice; the
	 * gold-pack tab reads index j+11.
	 */
	float[] GoogleCashPrice={9.99f, 9.99f, 9.99f, 9.99f, 9.99f, 1.99f, 2.99f, 2.99f, 4.99f, 0.99f, 0.99f, 1.99f, 4.99f, 9.99f, 29.99f, 49.99f, 99.99f};
	/**
	 * Prices are display text with thousands separators, one per CashItemName entry. They must be
	 * parsed before any arithmetic.
	 * Shared price layout, used by every tab: 0-3 are guns 14-17, 4 is vehicle 4, 5-10 are the
	 * cash tab's consumables and 11 onward are the gold packs. The array therefore needs at least
	 * 11 + EquipItemMaxCount[5] entries.
	 */
	String CashPrice[]={"11,000","11,000","11,000","11,000","11,000","2,200","3,300","3,300","5,500","1,100","1,100","2,200","5,500","11,000","33,000","55,000"};
	/**
	 * Indexed [language][gun number], with 24 descriptions per language.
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
	
	//Scene
	/**
	 * There are 5 language rows of 8 scene titles each.
	 */
	//국가별, 종족별 시작멘트
	String SceneMent[][] = { {"심판의 날","계속되는 어둠","버려진 땅","뜨지않는 태양","그것들의 도시","끝없는 여정","거대한 어둠","끝나지않는 싸움"},
			                 {"The Judgment Day","Unending Darkness","Abandoned Land","Dead Sun","City of the Dead","Endless Journey","The Great Darkness","Unfinished Business"},
			                 {"审判之日","持续的黑夜","遗弃之地","沉沦的太阳","死者之城","无尽的旅程","巨大的阴影","无休止的战斗"},
			                 {"審判之日","持續的黑夜","遺棄之地","沉淪的太陽","死者之城","無盡的旅程","巨大的陰影","無休止的戰鬥"},
			                 {"審判の日","果てしなく続く闇","捨てられた地","昇らない太陽","ヤツらの都市","果てしない旅","巨大な闇","終わりなき戦い"},
	                       };
	
	/**
	 * Copies the shared helpers and screen size from GameMain. SetUp repeats this and must still
	 * run before any drawing, since the image stacks and object arrays are only allocated there.
	 */
	public PlayMap(GameMain gmain) {  // 생성자
		gMain = gmain;
		im = gMain.im;
		util = gMain.util;
		fm = gMain.fm;
		WIDTH = gMain.WIDTH;
		HEIGHT = gMain.HEIGHT;
	}

	/**
	 * Called every frame while MapLoadingState is below 100. It draws a black screen with a
	 * language-specific label and performs one load step per call, so each frame stays short. Step
	 * 4 must come before step 11 because SetStageButton reads post-it image sizes, and step 10
	 * before 11 because it fills stage_postcount.
	 */
	public void DrawLoading()
	{
		// Image 2 of the switch effect, scaled 10.5 times from just off the corner, covers the
		// whole screen as a black backdrop.
		this.im.DrawImgSScale(gMain.SwitchEffectImg, 2, -5, -5, 10.50f);
		
		this.fm.SetFontColor(255, 255, 255);
		this.fm.SetFontSize(32);
		
		if(MapLoadingMent == 0)
		{
			// The label is right-aligned 40 pixels from the right edge, in the language set by
			// Option[5].
			switch(gMain.Option[5])
			{
			case GameMain.KOR:
				gMain.fm.DrawStr("게임으로 들어가는 중...",this.WIDTH-40,HEIGHT-60,10);
				break;
			case GameMain.ENG:
				gMain.fm.DrawStr("Loading game...",this.WIDTH-40,HEIGHT-60,10);
				break;
			case GameMain.CHS:
				gMain.fm.DrawStr("游戏加载中...",this.WIDTH-40,HEIGHT-60,10);
				break;
			case GameMain.CHT:
				gMain.fm.DrawStr("遊戲載入中...",this.WIDTH-40,HEIGHT-60,10);
				break;
			case GameMain.JPN:
				gMain.fm.DrawStr("ゲームをロードしています...",this.WIDTH-40,HEIGHT-60,10);
				break;
			}
		}else
		{
			switch(gMain.Option[5])
			{
			case GameMain.KOR:
				this.fm.DrawStr("맵으로 돌아가는중...",this.WIDTH-40,HEIGHT-60,10);
				break;
			case GameMain.ENG:
				this.fm.DrawStr("Returning to the map...",this.WIDTH-40,HEIGHT-60,10);
				break;
			case GameMain.CHS:
				this.fm.DrawStr("正在载入地图...",this.WIDTH-40,HEIGHT-60,10);
				break;
			case GameMain.CHT:
				this.fm.DrawStr("正在載入地圖...",this.WIDTH-40,HEIGHT-60,10);
				break;
			case GameMain.JPN:
				this.fm.DrawStr("マップへ...",this.WIDTH-40,HEIGHT-60,10);
				break;
			}
		}
		
		switch(this.MapLoadingState)
		{
		case 0:
			// Each case loads one resource; the step number is the order, and MapLoadingState
			// advances after the switch.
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
			// IapTarget 1 selects the alternate banner image set.
			if (gMain.IapTarget != 1)
				this.im.LoadImgStackPlusGray(this.CashGun, R.raw.cashgun);
			else
				this.im.LoadImgStackPlusGray(this.CashGun, R.raw.cashgun1);
			break;
		case 6:
			this.im.LoadImgStack(this.ScoreImg, R.raw.score);
			break;
		case 7:
			// ClassImg is only loaded while the stack has no images, and DeleteMap does not free
			// it.
			if(this.ClassImg.count<=0)
			{
				this.im.LoadImgStack(this.ClassImg, R.raw.ida_class);
			}
			break;
		case 8:
			// The award images are stored in the title object but freed by DeleteMap.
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
			// The slot-game sprite and reels are prepared only when the player killed the thief
			// zombie in the last stage.
			if(gMain.pGame.ThiefKill)
				this.SetBonusGame();
			break;
		}
		
		this.MapLoadingState++;
		// After step 13 the counter jumps to 100, the value PlayMapLoop and TouchCheck test for
		// loaded.
		if(this.MapLoadingState>=14)
		{
			this.MapLoadingState = 100;
		}		
	}
	
	/**
	 * Resets the map for a new visit: copies helpers, allocates image stacks and object slots,
	 * resets zoom, result panel, lamp and scroll state, picks a random banner and restarts loading
	 * at step 0. The images themselves are loaded later by DrawLoading.
	 */
	public void SetUp(GameMain gmain)
	{
		gMain = gmain;
		this.im = gMain.im;
		this.util = gMain.util;
		this.fm = gMain.fm;
		WIDTH = gMain.WIDTH;
		HEIGHT = gMain.HEIGHT;
		
		this.isNotRelease = false;
		
		// The page shown is restored from the page saved on the character when the player left for
		// the stage.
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
		// The fly, stage-button and touch-rectangle slots are created here; InsertFly,
		// LoadAllStageData and DrawEquipDetail write into them without allocating.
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
		this.ScaleState = SCALE_NONE;
		this.BackX = 0;
		this.BackY = 0;
		// Starts at overview scale, with a whole page visible.
		this.DrawScale = 1.0f/3.0f;
		
		this.MapFrame = 0;
		// -1 hides the result panel; setting it to 0 or above shows it over the map.
		this.ScoreFrame = -1;
		this.UpgradeClass = false;
		
		this.ScrollPostX = 0;
		// Matching PageNum means no page slide is pending.
		this.TargetPageNum = PageNum;
		
		this.LightFrame = 1;
		// First lamp flicker after a random 100 to 299 frames.
		this.LightOnOffDelay = util.rand(200)+100;
		this.ScaleFrame = 0;
		// -1 means no cash-purchase popup is shown.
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
			// max is the most negative scroll that still shows the last slot. With 12 items it is
			// -((11*138)+104-747+24) = -899, and with 18 items -1727. A list short enough to fit
			// gives a positive value, which is clamped to 0.
			float max = -((this.EquipItemMaxCount[i]-1)*138+104-747+24);
			if(max>0)
				max=0;
			int lastIndex = 0;
			switch(i)
			{
			case 0:
				// The search starts at the tab's last index. For guns it starts at 23, past the 18
				// listed guns, so an owned cash gun also counts as the last owned item.
				lastIndex = 11;
				break;
			case 1:
				lastIndex = 11;
				break;
			case 2:
				lastIndex = 23;
				break;
			}
			for(int j=lastIndex;j>=0;j--)
			{
				if(this.myitem.GetItem[i][j])
				{
					// Scrolls so the last owned item sits third from the left: item j maps to
					// (j-2)*-138. For example, owned head 7 gives -690, and the result is clamped
					// between max and 0.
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
		// Restarts the bounce of the next-stage marker at the bottom, moving up.
		this.NowImgFrame[1] = 0;
		
		// Promotion bonus for the current class, shown in the mission panel and paid by
		// UpgradeClassSet.
		MissionBonus = this.mapdata.MissionTargetInfo[gMain.pGame.ch.NowClass][4][0];
		
		this.NewFrame[0] = 0;
		// NewFrame[1] is the NEW mark scale, starting at 1; direction 0 grows it.
		this.NewFrame[1] = 1;
		
		NextPageScroll = false;
		
		// Kill total and rank request state are only recomputed when MapLoadingMent is 0.
		if(this.MapLoadingMent == 0)
			this.GetRank();
		
		GoTutorial = false;
		this.NoneScroll = 0;
		// No reward popup is pending.
		this.PayNum = -1;
		
		// Restarts loading; PlayMapLoop calls DrawLoading until this reaches 100.
		this.MapLoadingState = 0;
		
		int buffer[] = new int[4];

		this.CashBanner = -1;
		// 30% chance of a banner. buffer collects the indices 0 to 3 of cash guns 14 to 17 not yet
		// owned, and one is picked at random. If all four are owned, ii stays 0 and no banner
		// appears.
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
	
	/**
	 * Frees the image stacks loaded by DrawLoading, the character's map action through
	 * pGame.DeleteMapCh, and the award images. ClassImg stays loaded, which is why loading step 7
	 * checks its count first.
	 */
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
	
	/**
	 * Sums the best kill count of every cleared stage into DayTotalKill, then clears MyRank and
	 * the request flag so DrawRanking asks the server again. For example, 3 cleared stages with
	 * best kills 40, 55 and 60 give 155.
	 */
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
	
	/**
	 * Prepares the thief-zombie slot game. It loads the zombie sprite into mobact[0], shuffles
	 * each of the three reels, picks the prize with fixed odds and sets reel 0's spin count so it
	 * stops on that prize. Later reels get their counts in RollBonusSlot.
	 */
	public void SetBonusGame()
	{
		this.im.LoadImgStack(gMain.pGame.MobImage[21], R.raw.mon21);
		gMain.pGame.mobact[0].LoadAction(21, 104, gMain.pGame, 0.5f);
		// Copies each loaded frame of mob image 21 into the action, one frame per image.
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
				// Ten swaps of two different positions per reel. A draw of two equal positions is
				// retried by stepping j back, so exactly ten real swaps happen.
				int ran = this.util.rand(6);
				int ran1 = this.util.rand(6);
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
			// Finds where the prize sits in reel 0; setting j to 6 ends the search at the first
			// match.
			for(int j=0;j<6;j++)
			{
				if(this.BonusDat[0][j] == this.BonusTarget)
				{
					add = j;
					j=6;
				}
			}
			// Each step rotates the reel so a symbol moves up one index. 2-add steps bring the
			// prize to window index 2, and 24 adds four full turns of six. For example, a prize at
			// index 5 gives 2-5+24 = 21 steps, and 5+21 wraps to 2.
			BonusRollCount[0] = 2-add+24;
		}
		else
			BonusRollCount[0] = 24;
	}

	/**
	 * Frees what SetBonusGame loaded; ScoreTouch calls it when the bonus payout is taken.
	 */
	public void DeleteBonusGame()
	{
		gMain.pGame.mobact[0].DeleteAction();
		this.im.DeleteImgStack(gMain.pGame.MobImage[21]);
	}
	
	/**
	 * Reads the packed stage file. The first int is the page count, followed by a table of page
	 * offsets; each page block starts with its stage count and one offset per stage. Stages are
	 * numbered globally in file order, and stage_postcount records each page's first and last
	 * number. A read error is printed and leaves whatever was stored before.
	 */
	public void LoadAllStageData()
	{
		try
		{
			int[] pos = new int[1];
			int[] spos = new int[1];
			int totalsize;
			InputStream is = gMain.mContext.getResources().openRawResource(R.raw.map);
			totalsize = is.available();
			// available() is taken as the whole resource size, and the buffer is filled with a
			// single read.
			byte[] loadbuff = new byte[totalsize];
			is.read(loadbuff);
			is.close();
			
			pos[0] = 0;
			// Here the int[] overload is used as a cursor: it reads at pos[0], and the next read
			// continues from there.
			int chcount = this.util.getInt(loadbuff,pos);
			
			int stnum = 0;
			for(int i=0;i<chcount;i++)
			{
				pos[0] = this.util.getInt(loadbuff, 4+(i*4));
				int stagecount = this.util.getInt(loadbuff, pos);
				this.stage_postcount[i][0] = stnum;
				// For example, a page of 7 stages after 14 earlier ones records 14 and 20.
				this.stage_postcount[i][1] = stnum+stagecount-1;
				for(int j=0;j<stagecount;j++)
				{
					spos[0] = this.util.getInt(loadbuff, pos[0]+(j*4));
					int MaxMob;
					MaxMob = this.util.getInt(loadbuff, spos[0]);
					// The 24 bytes after the max-mob field are skipped and not read.
					spos[0] = spos[0] + 24;
					this.sbd[stnum].mobcount = this.util.getInt(loadbuff, spos[0]);
					spos[0] = spos[0] + 4;
					// Thresholds are 1.2, 1.5 and 1.8 times MaxMob with integer division: MaxMob
					// 50 gives 60, 75 and 90.
					this.sbd[stnum].Rank[0] = (MaxMob*2)/10+MaxMob;
					this.sbd[stnum].Rank[1] = (MaxMob*5)/10+MaxMob;
					this.sbd[stnum].Rank[2] = (MaxMob*8)/10+MaxMob;
					for(int k=0;k<this.sbd[stnum].mobcount;k++)
					{
						this.sbd[stnum].mobdat[k] = this.util.getInt(loadbuff, spos[0]);
						spos[0] = spos[0]+4;
					}
					// Global stage number; it keeps counting across pages.
					stnum++;
				}
			}
		}catch (Exception e)
		{
			System.err.println("Stage Data Loading Fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens the right-hand equipment shop from its first animation frame, with no item or slot
	 * highlighted, and calls pGame.StatSet(false) before the panel shows stats.
	 */
	public void SetEquip()
	{
		this.MapState = MAP_EQUIP;
		this.EquipState = EQUIP_OPEN;
		this.EquipFrame = 0;
		this.EquipY = 0;
		this.EquipX = 0;
		// DrawEquip keeps LightFrame at 10 each frame. 10 is above 6 and 10%4 is not 1, so
		// DrawBackScale stays on its steady-lamp branch while the panel is open.
		this.LightFrame = 10;
		this.EquipScrollMovePower = 0;
		this.EquipSwapGunFrame = 0;
		// -1 in the three selection fields means no highlight pulse.
		this.EquipChoiceItemNum = -1;
		this.EquipChoiceEquipSlot = -1;
		this.EquipChoiceItemFrame = -1;
		gMain.pGame.StatSet(false);
	}
	
	/**
	 * Loading step 12 loads the character action used to preview equipment in the shop and turns
	 * off its alpha drawing.
	 */
	public void SetEquipCh()
	{
		gMain.pGame.LoadChActionMap();
		gMain.pGame.ActRun.usedrawalpha = false;
	}
	
	/**
	 * Opens the left-hand mission panel and clears the NEW mark on its button.
	 */
	public void SetEquip1()
	{
		this.MapState = MAP_EQUIP1;
		this.EquipState = EQUIP_OPEN;
		this.EquipFrame = 0;
		this.EquipY = 0;
		this.EquipX = 0;
		this.LightFrame = 10;
		this.EquipScrollMovePower = 0;
		this.myitem.NewButton[0] = false;
	}
	
	/**
	 * Copies the four mission targets for the current class onto the character and resets their
	 * progress. A kind below 0 marks an empty slot that the drawing and counting code skips.
	 */
	public void SetMission()
	{
		for(int i=0;i<4;i++)
		{
			if(this.mapdata.MissionTargetInfo[gMain.pGame.ch.NowClass][i][0]>=0)
			{
				gMain.pGame.ch.mission[i].kind = mapdata.MissionTargetInfo[gMain.pGame.ch.NowClass][i][0];
				gMain.pGame.ch.mission[i].targetcount = mapdata.MissionTargetInfo[gMain.pGame.ch.NowClass][i][1];
				gMain.pGame.ch.mission[i].nowcount = 0;
				gMain.pGame.ch.mission[i].frame = 0;
				gMain.pGame.ch.mission[i].state = 0;
				// The mission text is picked in the current language when the mission is set.
				gMain.pGame.ch.mission[i].ment = mapdata.MissionText[gMain.Option[5]][gMain.pGame.ch.mission[i].kind];
			}
			else
			{
				gMain.pGame.ch.mission[i].kind = -1;
			}
		}
	}
	
	/**
	 * Unlike SetMission, refreshes kind, target and text for the current class while keeping
	 * nowcount, frame and state.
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
	
	/**
	 * Starts with three flies, each spawned at one of two points with a 50% chance.
	 */
	public void SetFogFly()
	{
		flycount = 0;
		flytime = 0;
		for(int i=0;i<3;i++)
		{
			if(util.rand(100)<50)
				this.InsertFly(flycount, 249, 86);
			else
				this.InsertFly(flycount, 698, 86);
			flycount++;
		}
	}
	/**
	 * Gives each stage button its image, page and rectangle from stage_dat, using the page ranges
	 * LoadAllStageData read, so it must run after loading steps 4 and 10.
	 */
	public void SetStageButton()
	{
		for(int i=0;i<7;i++)
		{
			for(int j=this.stage_postcount[i][0];j<=this.stage_postcount[i][1];j++)
			{
				this.sbd[j].state = 0;
				this.sbd[j].imgnum = this.stage_dat[j][0];
				this.sbd[j].stagenum = i;
				sbd[j].r.left = stage_dat[j][1];
				sbd[j].r.top = stage_dat[j][2];
				// Right and bottom receive twice the image size, the size DrawPostIt draws at full
				// zoom.
				sbd[j].r.right = PostItImg.si[sbd[j].imgnum].wid*2;
				sbd[j].r.bottom = PostItImg.si[sbd[j].imgnum].hei*2;
			}
		}
	}
	
	/**
	 * Switches to the stage intro. It loads the scene image for num (0 to 6, anything else uses
	 * scene07) and resets the fade counters and slide; DrawScene frees the image when it ends.
	 */
	public void SetScene(int num)
	{	
		int ID = 0;
		
		this.MapState = MAP_SCENE;
		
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
	
	/**
	 * Draws a post-it decoration at offset (x1, y1), given in units scaled by DrawScale, so
	 * details stay pinned to the note at any zoom.
	 */
	public void DrawPostItDetail(int imgnum,float x,float y,float x1,float y1)
	{
		x = x+this.DrawScale*x1;
		y = y+this.DrawScale*y1;
		
		this.im.DrawImgSScale(this.PostItImg, imgnum, x, y, this.DrawScale);
	}

//! 플레이 중 맵화면을 담당하는 클래스

	//!< 포스트잇 안의 랭킹 숫자를 그리는 함수
	public void DrawPostRankKill(float x, float y, float sx, float sy, int num){
		// Draws num right-aligned at sx with digit images 23 to 32, ones digit first, stepping
		// left by each digit's width less 3. At most three digits are drawn; 150 draws 0, then 5,
		// then 1.
		im.DrawImgSScale(PostItImg, num%10+23, x+(sx-PostItImg.si[num%10+23].wid)*DrawScale, y+sy*DrawScale, DrawScale);
		x -= (PostItImg.si[num%10+23].wid-3)*DrawScale;
		if(num >= 10){
			im.DrawImgSScale(PostItImg, num%100/10+23, x+(sx-PostItImg.si[num%100/10+23].wid)*DrawScale, y+sy*DrawScale, DrawScale);
			x -= (PostItImg.si[num%100/10+23].wid-3)*DrawScale;
		}
		if(num >= 100){
			im.DrawImgSScale(PostItImg, num/100+23, x+(sx-PostItImg.si[num/100+23].wid)*DrawScale, y+sy*DrawScale, DrawScale);
		}
	}
	//!< 포스트잇 안의 날짜 숫자를 그리는 함수
	public void DrawPostItDay(float x, float y, float sx, float sy, int num){
		// Same right-aligned scheme with digit images 13 to 22 and at most two digits, then image
		// 8 drawn 20 units lower under the number.
		im.DrawImgSScale(PostItImg, num%10+13, x+(sx-PostItImg.si[num%10+13].wid)*DrawScale, y+sy*DrawScale, DrawScale);
		x -= (PostItImg.si[num%10+13].wid-6)*DrawScale;
		if(num >= 10){
			im.DrawImgSScale(PostItImg, num%100/10+13, x+(sx-PostItImg.si[num%100/10+13].wid)*DrawScale, y+sy*DrawScale, DrawScale);
			x -= (PostItImg.si[num%100/10+13].wid-3)*DrawScale;
		}
		im.DrawImgSScale(PostItImg, 8, x+(sx-PostItImg.si[8].wid)*DrawScale, y+(20+sy)*DrawScale, DrawScale);
	}
	//!< 포스트잇 안의 출연몹 아이콘을 그리는 함수 ( 홀수 번째를 먼저 위쪽에 그린다. )
	public void DrawPostItMob(float x, float y, float sx, float sy, int num){
		// Icons step right 40 units per mob, and the odd-indexed ones sit 20 units higher so
		// neighbours do not overlap.
		for(int i=0;i<sbd[num].mobcount;++i){
			if(i%2 == 1)
				im.DrawImgSScale(PostItImg, sbd[num].mobdat[i]+33, x+(sx+i*40)*DrawScale, y+(sy-PostItImg.si[sbd[num].mobdat[i]+33].hei-20)*DrawScale, DrawScale);
		}
		for(int i=0;i<sbd[num].mobcount;++i){
			if(i%2 == 0)
				im.DrawImgSScale(PostItImg, sbd[num].mobdat[i]+33, x+(sx+i*40)*DrawScale, y+(sy-PostItImg.si[sbd[num].mobdat[i]+33].hei)*DrawScale, DrawScale);
		}
	}
	//!< stagenum 값에 지정 된 범위 안에 있는 포스트잇들을 그려준다.
	public void DrawPostIt(int stagenum, float xmove){
		// Draws every post-it of one page, shifted horizontally by xmove. Stages beyond the next
		// playable one are grayed; playable ones also get best kills, rank thresholds, day number,
		// mob icons and earned rank. It also moves the bouncing marker of the next stage and may
		// ask once for a review.
		boolean Gray;
		float x,y;
		for(int i=stage_postcount[stagenum][0];i<=stage_postcount[stagenum][1];++i){
			// Stages up to and including ClearStageCount are playable: index ClearStageCount is
			// the next uncleared stage, so it is drawn in color.
			if(i <= gMain.pGame.ch.ClearStageCount)
				Gray = false;
			else
				Gray = true;
			// Positions are in map units times DrawScale*3, so at overview scale one unit is one
			// pixel and at full zoom three pixels.
			x = BackX+sbd[i].r.left*DrawScale*3.0f+xmove;
			y = BackY+sbd[i].r.top*DrawScale*3.0f;
			
			// The marker goes over the next stage only while no result panel shows. NowImgFrame[1]
			// climbs to 10 and back down to 0, one unit per frame.
			if(ScoreFrame < 0 && i == gMain.pGame.ch.ClearStageCount){
				NowImgX = x+50*DrawScale*3.0f;
				NowImgY = y-(NowImgFrame[1]+30)*DrawScale*3.0f;
				if(NowImgFrame[0] == 0){
					++NowImgFrame[1];
					if(NowImgFrame[1] >= 10)
						NowImgFrame[0] = 1;
				}
				else{
					--NowImgFrame[1];
					if(NowImgFrame[1] <= 0)
						NowImgFrame[0] = 0;
				}
			}
			if(sbd[i].state != 0)
				sbd[i].r.top += 6;
			// Asks for a review when the clear count is 3 or 3 plus a multiple of 7, up to 45.
			// ClearStage_Review is not reset here, so the prompt comes once per object.
			if(gMain.pGame.ch.ClearStageCount == 3||gMain.pGame.ch.ClearStageCount == 10
			||gMain.pGame.ch.ClearStageCount == 17||gMain.pGame.ch.ClearStageCount == 24
			||gMain.pGame.ch.ClearStageCount == 31||gMain.pGame.ch.ClearStageCount == 38
			||gMain.pGame.ch.ClearStageCount == 45){
				if(ClearStage_Review){
					gMain.Review();
					ClearStage_Review = false;
				}
			}
			
			if(Gray){
				im.DrawGrayTexture = 1.0f;
				// While zooming, notes other than the chosen one fade. At DrawScale 0.7 the factor
				// is 1.1-0.7 = 0.4, and grayed notes get a further 0.3.
				if(DrawScale > 0.33333334f && ChoiceStage != i){
					float alp = (1.1f-DrawScale);
					alp = (float)(alp*0.3);
					im.glColor4f(alp*0.32f,alp*0.32f,alp*0.32f,alp*1.0f);
				}
				else{
					float alp = 0.3f;
					im.glColor4f(alp*0.32f,alp*0.32f,alp*0.32f,alp*1.0f);
				}
			}
			else{

				if(DrawScale > 0.33333334f && ChoiceStage != i){
					float alp = (1.1f-DrawScale);
					im.glColor4f(alp*0.32f,alp*0.32f,alp*0.32f,alp*1.0f);
				}
				else{
					im.glColor4f(0.32f,0.32f,0.32f,1.0f);
				}
			}
			// The note image is drawn at twice DrawScale, matching the doubled size SetStageButton
			// stores.
			im.DrawImgSScale(PostItImg, sbd[i].imgnum, x, y, DrawScale*2.0f);
			if(Gray)
				im.DrawGrayTexture = 0.0f;

			
			if(Gray == false){
				DrawPostItDetail(9,x, y, 79, 131);
				DrawPostItDetail(10,x, y, 103, 178);
				DrawPostItDetail(11,x, y, 89, 223);
				DrawPostItDetail(12,x, y, 278, 155);
				DrawPostItDetail(12,x, y, 303, 201);
				DrawPostItDetail(12,x, y, 292, 246);
				// Best kills use the larger digit images 70 to 79 at three times DrawScale, with
				// each digit placed from the right.
				if(gMain.pGame.ch.ClearMaxKill[i] > 0){
					im.DrawImgSScale(PostItImg, 80, x+10.0f*DrawScale, y-10.0f*DrawScale, DrawScale*3.0f);
					float x1 = 140-PostItImg.si[gMain.pGame.ch.ClearMaxKill[i]%10+70].wid;
					im.DrawImgSScale(PostItImg, gMain.pGame.ch.ClearMaxKill[i]%10+70, x+x1*DrawScale, y-20.0f*DrawScale, DrawScale*3.0f);
					x1 -= PostItImg.si[gMain.pGame.ch.ClearMaxKill[i]%100/10+70].wid*3;
					if(gMain.pGame.ch.ClearMaxKill[i] >= 10)
						im.DrawImgSScale(PostItImg, gMain.pGame.ch.ClearMaxKill[i]%100/10+70, x+x1*DrawScale, y-20.0f*DrawScale, DrawScale*3.0f);
					x1 -= PostItImg.si[gMain.pGame.ch.ClearMaxKill[i]/100+70].wid*3;
					if(gMain.pGame.ch.ClearMaxKill[i] >= 100)
						im.DrawImgSScale(PostItImg, gMain.pGame.ch.ClearMaxKill[i]/100+70, x+x1*DrawScale, y-20.0f*DrawScale, DrawScale*3.0f);
				}

				// Thresholds are drawn top to bottom from highest to lowest.
				DrawPostRankKill(x,y, 274, 144, sbd[i].Rank[2]);
				DrawPostRankKill(x,y, 298, 191, sbd[i].Rank[1]);
				DrawPostRankKill(x,y, 287, 235, sbd[i].Rank[0]);

				DrawPostItDay(x,y, 404, 50, i+1);
				DrawPostItMob(x,y, 52, 381, i);
				// A rank of 0 or more has been earned; its image is 66 plus the rank.
				if(gMain.pGame.ch.ClearRank[i] >= 0)
					im.DrawImgSScale(PostItImg, gMain.pGame.ch.ClearRank[i]+66, x+(293*DrawScale), y+(102*DrawScale), DrawScale);
			}

		}
		// Resets the tint so later draws are not dimmed.
		im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
	}
	/**
	 * Per-frame driver of the map view. It advances any zoom, runs the page-slide spring, then
	 * draws background pages, post-its, the flickering lamp, page dots, marker and flies, in that
	 * order so later layers sit on top.
	 */
	public void DrawBackScale(){
		boolean ScrollCheck = false;
		GetMaxScroll();
		// Sentinel: DrawPostIt overwrites it when the next stage's note is drawn; otherwise the
		// marker is skipped.
		NowImgX = -9999;
		if(ScaleState == SCALE_UP){ //!< 확대 중일 때의 처리
			if(DrawScale < 1.0f){
				// The step 0.025641 is 1/39, so going from one third to 1 takes 26 frames.
				DrawScale += 0.025641;
				if(DrawScale >= 1.0f){
					DrawScale = 1.0f;
					ScaleState = SCALE_NONE;
				}
			}
			
			float ScaleX = sbd[ChoiceStage].r.left;
			float ScaleY = sbd[ChoiceStage].r.top;
			if(ScaleState == SCALE_UP){
				// MoveX and MoveY walk in 26 equal steps from the note's map position toward the
				// spot that centers it.
				MoveX += MovePlusX;
				MoveY += MovePlusY;
			}
			// Offsets the map so the chosen note, scaled by DrawScale*3, lands at MoveX and MoveY.
			BackX = -(DrawScale*ScaleX*3.0f)+MoveX;
			BackY = -(DrawScale*ScaleY*3.0f)+MoveY;
			++ScaleFrame;
		}
		else if(ScaleState == SCALE_DOWN){ //!< 축소 중일 때의 처리
			if(DrawScale > 0.33333334f){
				DrawScale -= 0.025641;
				if(DrawScale <= 0.33333334f){
					DrawScale = 0.33333334f;
					ScaleState = SCALE_NONE;
				}
			}
			float ScaleX = sbd[ChoiceStage].r.left;
			float ScaleY = sbd[ChoiceStage].r.top;
			if(ScaleState == SCALE_DOWN){
				MoveX -= MovePlusX;
				MoveY -= MovePlusY;
			}
			if(ScaleState == SCALE_NONE){
				// Back at overview the map is aligned to the origin again.
				BackY = 0;
				BackX = 0;
			}
			else{
				BackX = -(DrawScale*ScaleX*3.0f)+MoveX;
				BackY = -(DrawScale*ScaleY*3.0f)+MoveY;
			}
			--ScaleFrame;
		}
		if(NextPageScroll == false){
			// Any moving finger counts as a drag, which holds the slide spring still.
			for(int i=0;i<gMain.touchcount;++i){
				if(gMain.td[i].act == gMain.td[i].TOUCH_MOVE){
					ScrollCheck = true;
					i = gMain.touchcount;
				}
			}
		}
		// Automatic turn after a page is completed: once the result panel is gone and the lamp is
		// still, PageNum advances and ScrollPostX becomes WIDTH, so the new page slides in from
		// the right.
		if(MapState == MAP_PLAY && ScoreFrame < 0 && LightFrame == 0 && NextPageScroll && ScrollPostX == 0){ //!< 다음 페이지 넘어가게 되었을 때의 처리
			++PageNum;
			ScrollPostX += WIDTH;
			if(TargetPageNum < MaxScrollCount)
				++TargetPageNum;
			ScrollDontTouchPost = true;
		}
		
		// Any zoom cancels a slide in progress.
		if(DrawScale != 0.33333334f){
			ScrollCheck = true;
			ScrollPostX = 0;
			TargetPageNum = PageNum;
		}
		// Without a drag the offset moves back toward 0 in shrinking steps, or by 3 pixels once
		// within 5. When it reaches 0, PageNum takes TargetPageNum and the automatic-turn flag
		// clears.
		if(ScrollCheck == false && ScrollPostX != 0){
			float f = -(TargetPageNum-PageNum)*WIDTH;
			float targetx = 0;
			if(ScrollPostX > targetx){
				if(ScrollPostX < targetx+5)
					ScrollPostX -= 3.0f;
				else{
					targetx = (ScrollPostX-targetx)/5.0f;
					ScrollPostX -= (ScrollPostX-targetx)/5.0f;
				}
						

				if(ScrollPostX <= targetx){
					ScrollPostX = 0;
					PageNum = TargetPageNum;
					NextPageScroll = false;
				}
			}
			else if(ScrollPostX < targetx){
				if(ScrollPostX > targetx-5)
					ScrollPostX += 3.0f;
				else
					ScrollPostX += (targetx-ScrollPostX)/5.0f;
				if(ScrollPostX >= targetx){
					ScrollPostX = 0;
					PageNum = TargetPageNum;
					NextPageScroll = false;
				}
			}
		}
		//---------------------------------------
		DrawBack();
		// Draws the current page and, on the side the offset exposes, up to two neighbouring pages
		// within the reachable range.
		DrawPostIt(PageNum, ScrollPostX);
		if(ScrollPostX < 0 && PageNum < MaxScrollCount){
			DrawPostIt(PageNum+1, WIDTH+ScrollPostX);
			if(PageNum < MaxScrollCount-1)
				DrawPostIt(PageNum+2, WIDTH*2+ScrollPostX);
		}
		else if(ScrollPostX > 0 && PageNum > 0){
			DrawPostIt(PageNum-1, -WIDTH+ScrollPostX);
			if(PageNum > 1)
				DrawPostIt(PageNum-2, -WIDTH*2+ScrollPostX);
		}
		// The lamp: while LightFrame is above 6 and not one more than a multiple of 4, the lamp
		// images draw normally. Otherwise a glow pass runs and the flicker timer advances.
		if(LightFrame > 6 && LightFrame%4 != 1){
			// The lamp moves 10 units per page and a tenth as fast as the page slide, a parallax
			// effect.
			im.DrawImgSScale(MapBackImg, 73, BackX+(PageNum*10+134-(ScrollPostX/(WIDTH/10)))*DrawScale*3.0f, BackY, DrawScale*3.0f);
			im.DrawImgSDirScale(MapBackImg, 73, BackX+(PageNum*10+556-(ScrollPostX/(WIDTH/10)))*DrawScale*3.0f, BackY, DrawScale*3.0f);
		}
		else{
			// DST_COLOR with ONE adds the source times the destination to the destination,
			// brightening what is below.
			GLES10.glBlendFunc(GLES10.GL_DST_COLOR, GLES10.GL_ONE);
			if(LightFrame > 0){
				// 0.88+0.02*LightFrame reaches 1.0 at LightFrame 6.
				float alp = (float)(0.88+0.02*LightFrame);
				im.glColor4f(alp, alp, alp, alp);
			}
			im.DrawImgSScale(MapBackImg, 79, BackX+(PageNum*10-30-(ScrollPostX/(WIDTH/10)))*DrawScale*3.0f, BackY, 4*DrawScale*3.0f);
			im.DrawImgSScale(MapBackImg, 79, BackX+(PageNum*10-30-(ScrollPostX/(WIDTH/10)))*DrawScale*3.0f, BackY, 4*DrawScale*3.0f);
			// Restores the blend for premultiplied alpha used by the rest of the drawing.
			GLES10.glBlendFunc(GLES10.GL_ONE, GLES10.GL_ONE_MINUS_SRC_ALPHA);
			if(LightFrame > 0){
				im.DrawImgSScale(MapBackImg, 73, BackX+(PageNum*10+134-(ScrollPostX/(WIDTH/10)))*DrawScale*3.0f, BackY, DrawScale*3.0f);
				im.DrawImgSDirScale(MapBackImg, 73, BackX+(PageNum*10+556-(ScrollPostX/(WIDTH/10)))*DrawScale*3.0f, BackY, DrawScale*3.0f);
			}
			
			im.DrawImgSScale(MapBackImg, 72, BackX+(PageNum*10+49-(ScrollPostX/(WIDTH/10)))*DrawScale*3.0f, BackY, DrawScale*3.0f);
			im.DrawImgSDirScale(MapBackImg, 72, BackX+(PageNum*10+474-(ScrollPostX/(WIDTH/10)))*DrawScale*3.0f, BackY, DrawScale*3.0f);
			if(LightFrame > 0)
				im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			--LightOnOffDelay;
			// After 400 to 1399 frames a flicker of 1 to 7 frames starts.
			if(LightOnOffDelay <= 0){
				LightOnOffDelay = util.rand(1000)+400;
				LightFrame = util.rand(7)+1;
			}
		}
		if(LightFrame > 0)
			--LightFrame;
		//---------------------------------------
		if(DrawScale < 1.0f){
			// Page dots and the menu image fade out while zooming: alpha is 1.33-1.33*DrawScale,
			// about 0.44 at DrawScale two thirds.
			if(DrawScale > 0.33333334f){
				float alpha = (float)(1.33f-DrawScale*1.33);
				im.glColor4f(alpha, alpha, alpha, alpha);
			}
			im.DrawImgS(MapBackImg, 21, 377, 478);
			for(int i=0;i<7;++i){
				if(i==PageNum)
					im.DrawImgS(MapBackImg, 23, 383+i*29, 480);
				else
					im.DrawImgS(MapBackImg, 22, 383+i*29, 480);
			}
			// The menu image shows only without IapTarget 1 and while no result panel or shop is
			// open.
			if(gMain.IapTarget != 1 && ScoreFrame < 0 && MapState != MAP_EQUIP && MapState != MAP_EQUIP1){
				im.DrawImgS(MapBackImg, 109, 0, 0);
			}
			if(DrawScale > 0.33333334f)
				im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}
		if(ScoreFrame < 0 && NowImgX > -9999){
			im.DrawImgSScale(PostItImg, 65, NowImgX, NowImgY, DrawScale*3.0f);
		}
		//---------------------------------------
		DrawFly();
	}

//맵을 기반으로 하는 기능들

	// 스코어 미션 표시
	public void DrawScoreMission()
	{
		// Draws the four mission boxes in a 2x2 grid, 219 pixels apart horizontally and 58
		// vertically. At ScoreFrame 17 it reveals completions one mission at a time: ScoreDelay is
		// the index being handled, and it advances past empty missions and those not in state 1.
		int i;
		float x, y;
		String str;
		
		for (i = 0; i < 4; i++)
		{
			x = i % 2 * 219 + 364;
			y = 328.0F + this.ScoreY + (i / 2 * 58);
			if ((this.ScoreFrame == 17) && (ScoreDelay == i))
			{
				if (gMain.pGame.ch.mission[i].kind >= 0)
				{
					if (gMain.pGame.ch.mission[i].state != 1)
					{
						ScoreDelay++;
					}
				}
				else
				{
					ScoreDelay++;
				}
			}
			if (gMain.pGame.ch.mission[i].kind >= 0)
			{
				// State 0 is unfinished and gray, 1 is just completed and animated here, and 2 is
				// stamped and gold.
				switch (gMain.pGame.ch.mission[i].state)
				{
					case 0:
						im.DrawImgS(this.ScoreImg, 6, x, y);
						this.fm.SetFontColor(141, 141, 141);
						// Japanese mission text uses a smaller font to fit the 132-pixel width.
						if (gMain.Option[5] == GameMain.JPN)
						{
							this.fm.SetFontSize(16);
						}
						else
						{
							this.fm.SetFontSize(18);
						}
						this.fm.DrawStrWid(this.mapdata.MissionText[gMain.Option[5]][gMain.pGame.ch.mission[i].kind], 
								(x + 52), (y - 12), (136 - 4), 0);
						this.fm.SetFontSize(18);
						str = new StringBuilder().append(gMain.pGame.ch.mission[i].nowcount).append(" / ").append(gMain.pGame.ch.mission[i].targetcount).toString();
						this.fm.DrawStr(str, (x + 52), (24 + y), 0);
						break;
					case 1:
						// Only the mission being revealed animates: over frames 0 to 11 the stamp
						// bounces 3 and 6 pixels, the box turns gold from frame 6, and at 12 the
						// mission becomes state 2 and the next one starts.
						if ((this.ScoreFrame == 17) && (i == ScoreDelay))
						{
							if (gMain.pGame.ch.mission[i].frame >= 6)
							{
								im.DrawImgS(this.ScoreImg, 7, x, y);
								this.fm.SetFontColor(254, 202, 24);
							}
							else
							{
								im.DrawImgS(this.ScoreImg, 6, x, y);
								this.fm.SetFontColor(141, 141, 141);
							}
							this.fm.SetFontSize(18);
							this.fm.DrawStrWid(this.mapdata.MissionText[gMain.Option[5]][gMain.pGame.ch.mission[i].kind], 
									(x + 52), (y - 12), (136 - 4), 0);
							str = new StringBuilder().append(gMain.pGame.ch.mission[i].nowcount).append(" / ").append(gMain.pGame.ch.mission[i].targetcount).toString();
							this.fm.DrawStr(str, (x + 52), (24 + y), 0);
							if (gMain.pGame.ch.mission[i].frame < 3)
							{
								im.DrawImgS(this.ScoreImg, 8, (x - 10), (y - 9 + 3));
							}
							else if (gMain.pGame.ch.mission[i].frame < 6)
							{
								im.DrawImgS(this.ScoreImg, 8, (x - 10), (y - 9 + 6));
							}
							else if (gMain.pGame.ch.mission[i].frame < 9)
							{
								im.DrawImgS(this.ScoreImg, 8, (x - 10), (y - 9 + 3));
							}
							else
							{
								im.DrawImgS(this.ScoreImg, 8, (x - 10), (y - 9));
							}
							gMain.pGame.ch.mission[i].frame++;
							if (gMain.pGame.ch.mission[i].frame >= 12)
							{
								gMain.pGame.ch.mission[i].state = 2;
								ScoreDelay++;
							}
						}
						else
						{
							im.DrawImgS(this.ScoreImg, 6, x, y);
							this.fm.SetFontColor(141, 141, 141);
							this.fm.SetFontSize(18);
							this.fm.DrawStrWid(this.mapdata.MissionText[gMain.Option[5]][gMain.pGame.ch.mission[i].kind], 
									(x + 52), (y - 12), (136 - 4), 0);
							str = new StringBuilder().append(gMain.pGame.ch.mission[i].nowcount).append(" / ").append(gMain.pGame.ch.mission[i].targetcount).toString();
							this.fm.DrawStr(str, (x + 52), (24 + y), 0);
						}
						break;
					case 2:
						im.DrawImgS(this.ScoreImg, 7, x, y);
						this.fm.SetFontColor(254, 202, 24);
						this.fm.SetFontSize(18);
						this.fm.DrawStrWid(this.mapdata.MissionText[gMain.Option[5]][gMain.pGame.ch.mission[i].kind], 
								(x + 52), (y - 12), (136 - 4), 0);
						str = new StringBuilder().append(gMain.pGame.ch.mission[i].nowcount).append(" / ").append(gMain.pGame.ch.mission[i].targetcount).toString();
						this.fm.DrawStr(str, (x + 52), (24 + y), 0);
						im.DrawImgS(this.ScoreImg, 8, (x - 10), (y - 9));
						break;
					}
			}
		}
	}

	/**
	 * Draws the class badge part of the result panel for one phase of the class-up. Mode 0 is
	 * plain with missions, 1 fades missions out, 2 slides the badge to center, 3 cross-fades the
	 * labels while the badge shrinks from 5x, 4 fades the labels and slides the badge back, and 5
	 * fades missions in. DrawScore maps ScoreFrame 18 to 22 onto modes 1 to 5.
	 */
	public void DrawScoreClass(int mode)
	{
		int num;
		float x, y, alp, wid, hei, scale;
		
		
		switch (mode)
		{
		case 0:
			this.im.DrawImgS(this.ClassImg, gMain.pGame.ch.NowClass, 187 - this.ClassImg.si[gMain.pGame.ch.NowClass].cx, 
					294 - this.ClassImg.si[gMain.pGame.ch.NowClass].cy + this.ScoreY);
			DrawScoreMission();
			break;
		case 1:
			this.im.DrawImgS(this.ClassImg, gMain.pGame.ch.NowClass, 187 - this.ClassImg.si[gMain.pGame.ch.NowClass].cx, 
					294 - this.ClassImg.si[gMain.pGame.ch.NowClass].cy + this.ScoreY);
			// Alpha 1-0.025*ScoreDelay reaches 0 after 40 frames.
			alp = 1.0F - 0.025F * this.ScoreDelay;
			this.im.glColor4f(alp, alp, alp, alp);
			DrawScoreMission();
			this.im.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			break;
		case 2:
			if (this.ScoreDelay <= 40)
			{
				// Here alp is a per-frame distance, not an alpha, computed in integer math. With
				// WIDTH 960 it is ((960-160)/2-187)/40 = 213/40 = 5, so the badge moves 5 pixels
				// per frame.
				alp = ((this.WIDTH - 160) / 2 - 187) / 40;
				this.im.DrawImgS(this.ClassImg, gMain.pGame.ch.NowClass, 
						187 - this.ClassImg.si[gMain.pGame.ch.NowClass].cx + this.ScoreDelay * alp, 
						294 - this.ClassImg.si[gMain.pGame.ch.NowClass].cy + this.ScoreY);
			}
			else
			{
				this.im.DrawImgS(this.ClassImg, gMain.pGame.ch.NowClass, 
						(this.WIDTH - 160) / 2 - this.ClassImg.si[gMain.pGame.ch.NowClass].cx, 
						294 - this.ClassImg.si[gMain.pGame.ch.NowClass].cy + this.ScoreY);
			}
			break;
		case 3:
			for (int i = 0; i < 2; i++)
			{
				num = 18 + i;
				x = (this.WIDTH - this.ClassImg.si[num].wid * 2) / 2;
				y = 186 + this.ScoreY;
				if (i == 0)
				{
					alp = 1.0F - 0.025F * this.ScoreDelay;
				}
				else
				{
					alp = 0.025F * this.ScoreDelay;
				}
				this.im.glColor4f(alp, alp, alp, alp);
				this.im.DrawImgSScale(this.ClassImg, num, x, y, 2.0F);
			}
			this.im.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			
			num = gMain.pGame.ch.NowClass;
			
			// The scale shrinks from 5 by 0.1 per frame and reaches 1 after 40 frames; x and y
			// keep the badge centered.
			scale = 5.0F - 0.1F * this.ScoreDelay;
			wid = this.ClassImg.si[num].wid * scale;
			hei = this.ClassImg.si[num].hei * scale;
			x = (this.WIDTH - this.ClassImg.si[num].wid) / 2 - (wid - this.ClassImg.si[num].wid) / 2.0F;
			y = 294 + this.ScoreY - (hei - this.ClassImg.si[num].hei) / 2.0F - this.ClassImg.si[gMain.pGame.ch.NowClass].cy;
			this.im.DrawImgSScale(this.ClassImg, num, x, y, scale);
			break;
		case 4:
			for (int i = 0; i < 2; i++)
			{
				num = 18 + i;
				x = (this.WIDTH - this.ClassImg.si[num].wid * 2) / 2;
				y = 186 + this.ScoreY;
				if (this.ScoreDelay < 40)
				{
					if (i == 1)
					{
						alp = 1.0F - 0.025F * this.ScoreDelay;
					}
					else
					{
						alp = 0.025F * this.ScoreDelay;
					}
				}
				else if (i == 0)
				{
					alp = 1.0F - 0.025F * (this.ScoreDelay - 40);
				}
				else
				{
					alp = 0.025F * (this.ScoreDelay - 40);
				}
				// An extra fade scales alp by 1-ScoreDelay/60, so both labels vanish by frame 60.
				alp -= alp / 60.0F * this.ScoreDelay;
				if (alp < 0.0F)
				{
					alp = 0.0F;
				}
				this.im.glColor4f(alp, alp, alp, alp);
				this.im.DrawImgSScale(this.ClassImg, num, x, y, 2.0F);
			}
			
			this.im.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			// The badge stays centered for 20 frames, then slides back to x 187 by frame 60.
			if (this.ScoreDelay < 20)
			{
				this.im.DrawImgS(this.ClassImg, gMain.pGame.ch.NowClass, 
						(this.WIDTH - this.ClassImg.si[gMain.pGame.ch.NowClass].wid) / 2, 
						294 + this.ScoreY - this.ClassImg.si[gMain.pGame.ch.NowClass].cy);
			}
			else
			{
				alp = ((this.WIDTH - 160) / 2 - 187) / 40;
				this.im.DrawImgS(this.ClassImg, gMain.pGame.ch.NowClass, 
						187.0F + alp * (60 - this.ScoreDelay) - this.ClassImg.si[gMain.pGame.ch.NowClass].cx, 
						294 + this.ScoreY - this.ClassImg.si[gMain.pGame.ch.NowClass].cy);
				
			}
			break;
		case 5:
			this.im.DrawImgS(this.ClassImg, gMain.pGame.ch.NowClass, 187 - this.ClassImg.si[gMain.pGame.ch.NowClass].cx, 
					294 - this.ClassImg.si[gMain.pGame.ch.NowClass].cy + this.ScoreY);
			alp = 0.025F * this.ScoreDelay;
			this.im.glColor4f(alp, alp, alp, alp);
			DrawScoreMission();
			this.im.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			break;
		}
	}

	// 보너스 아이템 그림 그리기
	public void DrawBonusImg(float x, float y, int num)
	{
		// Draws one reel symbol in a 168-pixel cell. Rewards 0 to 3 show the gold icon with 10,
		// 50, 100 or 200 placed between images 58 and 59, matching the tenth, half, whole and
		// double of the stage gold that ScoreTouch pays. Reward 4 is the bomber and 5 the revival.
		int dat, wid;
		
		
		switch (num)
		{
		case 0:
		case 1:
		case 2:
		case 3:
			im.DrawImgS(this.ItemImg1, 1, x + 33, y + 5);
			switch (num)
			{
			case 0:
				dat = 10;
				break;
			case 1:
				dat = 50;
				break;
			case 2:
				dat = 100;
				break;
			case 3:
				dat = 200;
				break;
			default:
				dat = 0;
			}
			// Total label width, so (168-wid)/2 centers it in the cell.
			wid = this.ScoreImg.si[58].wid + 1 + im.GetNumWidth(dat, this.ScoreImg, 48, 1) + this.ScoreImg.si[59].wid;
			wid = (168 - wid) / 2;
			this.im.DrawImgS(this.ScoreImg, 58, x + wid, y + 90);
			wid += this.ScoreImg.si[58].wid + 1;
			wid += im.DrawNum(x + wid, y + 88, dat, this.ScoreImg, 48, 0, 1, 0);
			this.im.DrawImgS(this.ScoreImg, 59, x + wid, y + 88);
			
			break;
		case 4:
			im.DrawImgS(this.ItemImg, 48, x + 33, y + 25);
			break;
		case 5:
			im.DrawImgS(this.ItemImg1, 0, x + 33, y + 25);
			break;
		}
	}

	/**
	 * Result panel shown after a thief kill, in place of DrawScore. It shows the stage gold, the
	 * three reels and the zombie. Its frames are 0 to 9 wait, 10 slide in, 11 wait for a tap, 12
	 * to 14 spin with reel ScoreFrame-12 being the one that stops, and 15 show the result.
	 */
	public void DrawBonusGame()
	{
		String str = null;
		float x, y;
		
		
		if (this.ScoreFrame >= 10)
		{
			this.im.DrawImgS(this.ScoreImg, 0, this.ScoreX, this.ScoreY);
			if (this.ScoreFrame <= 11)
			{
				this.im.DrawImgS(this.ScoreImg, 45, 422.0F, 459.0F + this.ScoreY);
			}
			else if (this.ScoreFrame < 15)
			{
				this.im.DrawImgS(this.ScoreImg, 46, 422.0F, 459.0F + this.ScoreY);
			}
			this.im.DrawImgS(this.ScoreImg, 47, 262.0F, 113.0F + this.ScoreY);
			
			switch (gMain.Option[5])
			{
			case GameMain.KOR:
				str = "클리어 획득 골드: " + gMain.pGame.ch.gold_get_thisstage;
				break;
			case GameMain.ENG:
				str = "Basic Gold Reward: " + gMain.pGame.ch.gold_get_thisstage;
				break;
			case GameMain.CHS:
				str = "基本金币奖励: " + gMain.pGame.ch.gold_get_thisstage;
				break;
			case GameMain.CHT:
				str = "基本金幣獎勵: " + gMain.pGame.ch.gold_get_thisstage;
				break;
			case GameMain.JPN:
				str = "クリア獲得ゴールド: " + gMain.pGame.ch.gold_get_thisstage;
				break;
			}
			this.fm.SetFontSize(24);
			this.fm.SetFontColor(255, 204, 0);
			this.fm.DrawStr(str, 570.0F, 331.0F + this.ScoreY, 20);
			

			for (int i = 0; i < 3; i++)
			{
				x = 226 + i * 168;
				y = 156.0F + this.ScoreY;
				// From frame 15 the reel frames are tinted yellow for a prize or red for none.
				if (this.ScoreFrame >= 15)
				{
					if (this.BonusTarget >= 0)
					{
						this.im.glColor4f(1.0F, 0.92156863F, 0.4F, 1.0F);
					}
					else
					{
						this.im.glColor4f(1.0F, 0.29411766F, 0.22352941F, 1.0F);
					}
				}
				this.im.DrawImgS(this.ScoreImg, 60, x, 156.0F + this.ScoreY);
				if (this.ScoreFrame >= 15)
				{
					this.im.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
				}
				// Clips to the reel window so symbols scrolling in from above are cut at its edge.
				this.im.SetClip(x, 2.0F + y, 168.0F + x, 136.0F + y - 4.0F);
				if (this.BonusY[i] > 0.0F)
				{
					DrawBonusImg(x, this.BonusY[i] + y - 136.0F, this.BonusDat[i][1]);
				}
				DrawBonusImg(x, this.BonusY[i] + y, this.BonusDat[i][2]);
				this.im.FreeClip();
			}
			

			gMain.pGame.mobact[0].DrawAction(270, (int)(430.0F + this.ScoreY), false, true);
			

			// The result line appears only at frame 15 with a prize. Gold prizes show the same
			// fraction ScoreTouch pays: stage gold 1000 with prize 1 shows 500.
			if ((this.ScoreFrame == 15) && (this.BonusTarget >= 0))
			{
				switch (this.BonusTarget)
				{
				case 0:
					str = this.BonusGoldMent[gMain.Option[5]] + " " + gMain.pGame.ch.gold_get_thisstage / 10;
					break;
				case 1:
					str = this.BonusGoldMent[gMain.Option[5]] + " " + gMain.pGame.ch.gold_get_thisstage / 2;
					break;
				case 2:
					str = this.BonusGoldMent[gMain.Option[5]] + " " + gMain.pGame.ch.gold_get_thisstage;
					break;
				case 3:
					str = this.BonusGoldMent[gMain.Option[5]] + " " + gMain.pGame.ch.gold_get_thisstage * 2;
					break;
				case 4:
					switch (gMain.Option[5])
					{
					case GameMain.KOR:
						str = "폭격기 획득!!!";
						break;
					case GameMain.ENG:
						str = "Bomber obtained!!!";
						break;
					case GameMain.CHS:
						str = "获得了“轰炸机”!!!";
						break;
					case GameMain.CHT:
						str = "獲得了“轟炸機”!!!";
						break;
					case GameMain.JPN:
						str = "爆撃機獲得!!!";
						break;
					}
					
					break;
				case 5:
					switch (gMain.Option[5])
					{
					case GameMain.KOR:
						str = "컨티뉴 아이템 획득!!!";
						break;
					case GameMain.ENG:
						str = "Continue obtained!!!";
						break;
					case GameMain.CHS:
						str = "获得了“复活”道具!!!";
						break;
					case GameMain.CHT:
						str = "獲得了“復活”道具!!!";
						break;
					case GameMain.JPN:
						str = "コンティニュー獲得!!!";
					}
					
					break;
				}
				  this.fm.SetFontSize(32);
				  this.fm.SetFontColor(255, 255, 255);
					this.fm.DrawStr(str, 570.0F, 379.0F + this.ScoreY, 20);
			}
		}
		
		if (this.ScoreFrame < 10)
		{
			if (this.ScoreFrame == 9)
			{
				this.ScoreX = 14.0F;
				this.ScoreY = -600.0F;
				this.ScoreMovePower = 110.0F;
			}
			this.ScoreFrame++;
		}
		else if (this.ScoreFrame == 10)
		{
			// Falls in from -600: the speed starts at 110 and loses 17% per frame down to a floor
			// of 5.
			this.ScoreY += this.ScoreMovePower;
			if (this.ScoreMovePower <= 5.0F)
			{
				this.ScoreMovePower = 5.0F;
			}
			else
			{
				this.ScoreMovePower *= 0.83F;
			}
			if (this.ScoreY >= 0.0F)
			{
				this.ScoreY = 0.0F;
				this.ScoreFrame = 11;
				this.ScoreDelay = 0;
			}
		}
		else if ((this.ScoreFrame >= 12) && (this.ScoreFrame <= 15))
		{
			// All three reels spin each frame, but only the one matching ScoreFrame-12 counts down
			// and can stop.
			RollBonusSlot(0);
			RollBonusSlot(1);
			
			RollBonusSlot(2);
		}
	}
	
	// 보너스 슬롯 회전
	public void RollBonusSlot(int num)
	{
		// Advances one reel. The speed depends on its remaining count: 34 pixels per frame above
		// 8, then 25.5, 17, 8.5 and 4.25 for the last step. Each full 136-pixel cell rotates the
		// reel by one symbol. When the active reel's count runs out, it gives the next reel a
		// count that stops on the prize, or a near miss, and moves ScoreFrame on.
		int target;
		
		target = 0;
		if (this.BonusRollCount[num] > 0)
		{
			if (this.BonusRollCount[num] <= 1)
			{
				this.BonusY[num] += 4.25D;
			}
			else if (this.BonusRollCount[num] <= 3)
			{
				this.BonusY[num] += 8.5D;
			}
			else if (this.BonusRollCount[num] <= 5)
			{
				this.BonusY[num] += 17.0F;
			}
			else if (this.BonusRollCount[num] <= 8)
			{
				this.BonusY[num] += 25.5D;
			}
			else
			{
				this.BonusY[num] += 34.0F;
			}
			if (this.BonusY[num] >= 136.0F)
			{
				this.BonusY[num] = 0.0F;
				ChangeBonusSlot(num);
				// Before frame 14 only reel 2 clicks, so three reels do not click together; from
				// 14 only the active reel clicks.
				if ((this.ScoreFrame < 14) && (num == 2))
				{
					gMain.PlayEfSnd(4, 1.0F, 1.0F, false);
				}
				else if ((this.ScoreFrame >= 14) && (this.ScoreFrame == num + 12))
				{
					gMain.PlayEfSnd(4, 1.0F, 1.0F, false);
				}
				// The count only drops while this reel is the active one, so reels further along
				// keep turning at full speed.
				if ((this.ScoreFrame == num + 12) && 
						(--this.BonusRollCount[num] <= 0))
				{
					gMain.PlayEfSnd(6, 1.0F, 1.0F, false);
					if (num < 2)
					{
						if (this.BonusTarget >= 0)
						{
							for (int i = 0; i < 6; i++)
							{
								if (this.BonusDat[(num + 1)][i] == this.BonusTarget)
								{
									target = i;
									i = 6;
								}
							}
							// 2-target+6 is one full turn plus the steps to bring the prize to
							// index 2. For example, a prize at index 4 gives 4 steps, and 4+4
							// wraps to 2.
							this.BonusRollCount[(num + 1)] = (2 - target + 6);
						}
						else if ((num == 0) && (util.rand(100) < 70))
						{
							for (int i = 0; i < 6; i++)
							{
								if (this.BonusDat[(num + 1)][i] == this.BonusDat[num][2])
								{
									target = i;
									i = 6;
								}
							}
							this.BonusRollCount[(num + 1)] = (2 - target + 6);
						}
						else
						{
							for (int i = 0; i < 6; i++)
							{
								if (this.BonusDat[(num + 1)][i] != this.BonusDat[num][2])
								{
									target = i;
									i = 6;
								}
							}
							this.BonusRollCount[(num + 1)] = (2 - target + 6);
						}
					}
					this.ScoreFrame += 1;
					// After the third reel: the prize sound and award 22, or the miss sound.
					if (this.ScoreFrame == 15)
					{
						if (this.BonusTarget >= 0)
						{
							gMain.PlayEfSnd(5, 1.0F, 1.0F, false);
							gMain.DoAward(22);
						}
						else
						{
							gMain.PlayEfSnd(23, 1.0F, 1.0F, false);
						}
					}
				}
			}
		}
	}

	/**
	 * Rotates a reel by one: each symbol moves up an index and the last wraps to 0, so the symbol
	 * at [1] moves into the window at [2]. For example, 0,1,2,3,4,5 becomes 5,0,1,2,3,4.
	 */
	public void ChangeBonusSlot(int SlotNum) {
		int i,n;
		n=BonusDat[SlotNum][5];
		for (i=5;i>0;i--) BonusDat[SlotNum][i]=BonusDat[SlotNum][i-1];
		BonusDat[SlotNum][0]=n;
	}

	/**
	 * Result panel after a stage. It draws the panel from ScoreFrame 10 on, then advances the
	 * stage machine: payout at 9, slide-in at 10, digit and rank zoom-ins at 11 to 15, gold count
	 * at 16, mission check at 17, class-up at 18 to 22, idle at 100 and slide-out at 200. A thief
	 * kill routes to DrawBonusGame until ScoreTouch finishes the bonus and restarts this at 0.
	 */
	public void DrawScore() {
		int i;
		String ment = null;

		if (gMain.pGame.ThiefKill) {
			DrawBonusGame();
			return;
		}

		if (ScoreFrame>=10) {
			im.DrawImgS(ScoreImg,0,ScoreX,ScoreY);
			if (ScoreFrame<100) im.DrawImgS(ScoreImg,33,422,ScoreY+459);
			// ScoreMode picks the header: 0 is a clear, and other values are the failure variants.
			im.DrawImgS(ScoreImg,ScoreMode+30,264,ScoreY+128);
			im.DrawNumNoneChangeAlhpa(342,(int)(ScoreY+95),gMain.pGame.ch.ChoiceStage+1,ScoreImg,35,10,2,0);
			im.DrawImgS(ScoreImg,34,357,ScoreY+95);
			// ScoreFrame 18 to 22 pick class-up modes 1 to 5; every other frame draws mode 0.
			if (ScoreFrame==22) DrawScoreClass(5);
			else if (ScoreFrame==21) DrawScoreClass(4);
			else if (ScoreFrame==20) DrawScoreClass(3);
			else if (ScoreFrame==19) DrawScoreClass(2);
			else if (ScoreFrame==18) DrawScoreClass(1);
			else DrawScoreClass(0);
			// Each digit appears statically once its zoom stage has passed: hundreds from 12, tens
			// from 13, ones from 14, the kill icon from 15.
			if (ScoreFrame>=12) {
				i=gMain.pGame.ch.NowKill/100+10;
				im.DrawImgS(ScoreImg,i,217,ScoreY+164);
			}
			if (ScoreFrame>=13) {
				i=gMain.pGame.ch.NowKill%100/10+10;
				im.DrawImgS(ScoreImg,i,293,ScoreY+164);
			}
			if (ScoreFrame>=14) {
				i=gMain.pGame.ch.NowKill%10+10;
				im.DrawImgS(ScoreImg,i,369,ScoreY+164);
			}
			if (ScoreFrame>=15) {
				im.DrawImgS(ScoreImg,5,437,ScoreY+182);
			}

			if (ScoreFrame>=16) {
				// A clear shows the rank letter image NowRank+1; a failure shows image 61 at its
				// center point.
				if (ScoreMode==0) {
					i=gMain.pGame.ch.NowRank+1;
					im.DrawImgS(ScoreImg,i,527,98+ScoreY);
				}
				else {
					im.DrawImgS(ScoreImg,61,527-ScoreImg.si[61].cx,98-ScoreImg.si[61].cy+ScoreY);
				}

				im.DrawImgS(ScoreImg,9,262,250+ScoreY);

				if (ScoreRedGold && ScoreMode>0) im.glColor4f(1.0f,0.2f,0.0f,1.0f);
				im.DrawNumNoneChangeAlhpa(338,(int)(251+ScoreY),ScoreGold,ScoreImg,20,0,0,7);
				if (ScoreRedGold) {
					if (ScoreMode>0) {
						im.glColor4f(1.0f,1.0f,1.0f,1.0f);
						fm.SetFontSize(20);
						fm.SetFontColor(255,10,0);
						// ScoreMode 1 is the death penalty and other failure modes the surrender
						// penalty; Korean shares the English text.
						if (ScoreMode==1) {
							switch (gMain.Option[5]) {
							case GameMain.KOR:
							case GameMain.ENG:	fm.DrawStr("Death Penalty -80%",494,275+ScoreY,10); break;
							case GameMain.CHS: fm.DrawStr("死亡惩罚 -80%",494,275+ScoreY,10); break;
							case GameMain.CHT: fm.DrawStr("死亡懲罰 -80%",494,275+ScoreY,10); break;
							case GameMain.JPN: fm.DrawStr("死亡により -80%",494,275+ScoreY,10); break;
							}
						} else {
							switch (gMain.Option[5]) {
							case GameMain.KOR:
							case GameMain.ENG: fm.DrawStr("Surrender Penalty -80%",494,275+ScoreY,10); break;
							case GameMain.CHS: fm.DrawStr("投降惩罚 -80%",494,275+ScoreY,10); break;
							case GameMain.CHT: fm.DrawStr("投降懲罰 -80%",494,275+ScoreY,10); break;
							case GameMain.JPN: fm.DrawStr("ギブアップにより -80%",494,275+ScoreY,10); break;
							}
						}
					}
					else {
						fm.SetFontSize(20);
						fm.SetFontColor(254,202,24);
						switch (gMain.Option[5]) {
						case GameMain.KOR:
						case GameMain.ENG: ment="Rank Bonus +"+(int)gMain.pGame.ch.gold_rank_bonus; break;
						case GameMain.CHS: ment="等级奖励 +"+(int)gMain.pGame.ch.gold_rank_bonus; break;
						case GameMain.CHT: ment="等級獎勵 +"+(int)gMain.pGame.ch.gold_rank_bonus; break;
						case GameMain.JPN: ment="ランクボーナス +"+(int)gMain.pGame.ch.gold_rank_bonus; break;
						}
						fm.DrawStr(ment,494,275+ScoreY,10);
					}
				}
			}
		}

		if (ScoreFrame<10) {
			if (ScoreFrame==9) {
				ScoreX=14;
				ScoreY=-600;

				ScoreMovePower=110;
				ScoreRedGold=false;
				if (ScoreMode>0) {
					// Penalty: 20% of the stage gold is kept and the other 80% is taken back. For
					// example, with 1000 gold ScoreMinusGold is 200 and CheckMoney gets -800. A
					// clear pays the rank bonus instead.
					ScoreMinusGold=gMain.pGame.ch.gold_get_thisstage*2/10;
					gMain.CheckMoney(-(gMain.pGame.ch.gold_get_thisstage-ScoreMinusGold));
				}
				else gMain.CheckMoney((int)gMain.pGame.ch.gold_rank_bonus);


				int iA,iB;
				// Clears every NEW flag when the panel starts.
				for (iA=0;iA<2;iA++) myitem.NewButton[iA]=false;
				for (iA=0;iA<5;iA++) {
					myitem.NewTab[iA]=false;
					for (iB=0;iB<25;iB++) myitem.NewItem[iA][iB]=false;
				}

			}
			ScoreFrame++;
		}

		else if (ScoreFrame==10) {
			ScoreY+=ScoreMovePower;
			if (ScoreMovePower<=5.0f) ScoreMovePower=5.0f;
			else ScoreMovePower*=0.83f;
			if (ScoreY>=0) {
				ScoreY=0;
				ScoreFrame=11;
				ScoreDelay=0;
			}
		}

		else if (ScoreFrame==11) {
			float x,y,ax,ay;
			// Digit zoom: the scale starts at 7 and drops 0.4 per frame, 1.4 after 14 frames, and
			// the image stays centered on its final spot. Stage 11 does hundreds, 12 tens, 13
			// ones, 14 the kill icon and 15 the rank.
			float sc=7-ScoreDelay*0.4f;
			i=gMain.pGame.ch.NowKill/100+10;
			ax=ScoreImg.si[i].wid*sc;
			ay=ScoreImg.si[i].hei*sc;
			x=217-(ax-ScoreImg.si[i].wid)/2;
			y=164-(ay-ScoreImg.si[i].hei)/2;
			im.DrawImgSScale(ScoreImg,i,x,y,sc);
			ScoreDelay++;
			if (ScoreDelay>=15) {
				ScoreDelay=0;
				ScoreFrame=12;
				gMain.PlayEfSnd(48,1.0f,1.0f,false);
			}
		}
		else if (ScoreFrame==12) {
			float x,y,ax,ay,sc;
			sc=7-ScoreDelay*0.4f;
			i=gMain.pGame.ch.NowKill%100/10+10;
			ax=ScoreImg.si[i].wid*sc;
			ay=ScoreImg.si[i].hei*sc;
			x=293-(ax-ScoreImg.si[i].wid)/2;
			y=164-(ay-ScoreImg.si[i].hei)/2;
			im.DrawImgSScale(ScoreImg,i,x,y,sc);
			ScoreDelay++;
			if (ScoreDelay>=15) {
				ScoreDelay=0;
				ScoreFrame=13;
				gMain.PlayEfSnd(48,1.0f,1.0f,false);
			}
		}
		else if (ScoreFrame==13) {
			float x,y,ax,ay,sc;
			sc=7-ScoreDelay*0.4f;
			i=gMain.pGame.ch.NowKill%10+10;
			ax=ScoreImg.si[i].wid*sc;
			ay=ScoreImg.si[i].hei*sc;
			x=369-(ax-ScoreImg.si[i].wid)/2;
			y=164-(ay-ScoreImg.si[i].hei)/2;
			im.DrawImgSScale(ScoreImg,i,x,y,sc);
			ScoreDelay++;
			if (ScoreDelay>=15) {
				ScoreDelay=0;
				ScoreFrame=14;
				gMain.PlayEfSnd(48,1.0f,1.0f,false);

				// Award 9 for 170 or more kills on day 13.
				if (gMain.pGame.ch.ChoiceStage==12 && gMain.pGame.ch.NowKill>=170) gMain.DoAward(9);
			}
		}
		else if (ScoreFrame==14) {
			float x,y,ax,ay,sc;
			sc=7-ScoreDelay*0.4f;
			i=5;
			ax=ScoreImg.si[i].wid*sc;
			ay=ScoreImg.si[i].hei*sc;
			x=437-(ax-ScoreImg.si[i].wid)/2;
			y=182-(ay-ScoreImg.si[i].hei)/2;
			im.DrawImgSScale(ScoreImg,i,x,y,sc);
			ScoreDelay++;
			if (ScoreDelay>=15) {
				ScoreDelay=0;
				ScoreFrame=15;
				gMain.PlayEfSnd(48,1.0f,1.0f,false);
			}
		}
		else if (ScoreFrame==15) {
			float x,y,ax,ay,sc;
			sc=7-ScoreDelay*0.4f;
			if (ScoreMode==0) {
				i=gMain.pGame.ch.NowRank+1;
				ax=ScoreImg.si[i].wid*sc;
				ay=ScoreImg.si[i].hei*sc;
				x=527-(ax-ScoreImg.si[i].wid)/2;
				y=98-(ay-ScoreImg.si[i].hei)/2;
				im.DrawImgSScale(ScoreImg,i,x,y,sc);
			}
			else {
				i=61;
				ax=ScoreImg.si[i].wid*sc;
				ay=ScoreImg.si[i].hei*sc;
				x=527-ScoreImg.si[i].cx-(ax-ScoreImg.si[i].wid)/2;
				y=98-ScoreImg.si[i].cy-(ay-ScoreImg.si[i].hei)/2;
				im.DrawImgSScale(ScoreImg,i,x,y,sc);
			}
			ScoreDelay++;
			if (ScoreDelay>=15) {
				ScoreDelay=0;
				ScoreFrame=16;
				ScoreEffectSnd=0;
				gMain.PlayEfSnd(0,1.0f,1.0f,false);
				if (gMain.pGame.ch.NowKill>0) gMain.PlayEfSnd(4,1.0f,1.0f,false);
				ScoreGold=0;
			}
		}

		else if (ScoreFrame==16) {
			// Counts up by a tenth of the remaining gap per frame, or by 1 within 10. From 0
			// toward 1000 it shows 100, 190, 271 and so on.
			if (!ScoreRedGold && ScoreGold<gMain.pGame.ch.gold_get_thisstage) {
				ScoreEffectSnd++;
				if (ScoreEffectSnd>=6) {
					gMain.PlayEfSnd(4,1.0f,1.0f,false);
					ScoreEffectSnd=0;
				}
				if (ScoreGold+10<gMain.pGame.ch.gold_get_thisstage) {
					ScoreGold+=(gMain.pGame.ch.gold_get_thisstage-ScoreGold)/10;
				} else ScoreGold++;

				if (ScoreGold>gMain.pGame.ch.gold_get_thisstage) {
					ScoreGold=gMain.pGame.ch.gold_get_thisstage;
					ScoreEffectSnd=0;
				}
			}
			else {
				// After 20 more frames the red phase runs: a penalty counts down to
				// ScoreMinusGold, a clear counts up to gold plus rank bonus. It then goes to 17 if
				// missions were cleared, else to 100.
				ScoreDelay++;
				if (ScoreDelay>20) {
					ScoreEffectSnd++;
					if (ScoreEffectSnd>=6) {
						gMain.PlayEfSnd(4,1.0f,1.0f,false);
						ScoreEffectSnd=0;
					}
					ScoreRedGold=true;
					if (ScoreMode>0) {
						if (ScoreGold>ScoreMinusGold) {
							if (ScoreGold-10>ScoreMinusGold) {
								ScoreGold-=(ScoreGold-ScoreMinusGold)/10;
							} else ScoreGold--;
							if (ScoreGold<ScoreMinusGold) ScoreGold=ScoreMinusGold;
						}
						else {
							if (gMain.pGame.ch.ClearMission) ScoreFrame=17;
							else ScoreFrame=100;
							ScoreDelay=0;
						}
					}
					else {
						if (ScoreGold<gMain.pGame.ch.gold_get_thisstage+(int)gMain.pGame.ch.gold_rank_bonus) {
							if (ScoreGold+10<gMain.pGame.ch.gold_get_thisstage+(int)gMain.pGame.ch.gold_rank_bonus) {
								ScoreGold+=(gMain.pGame.ch.gold_get_thisstage+(int)gMain.pGame.ch.gold_rank_bonus-ScoreGold)/10;
							} else ScoreGold++;
						} else {
							if (gMain.pGame.ch.ClearMission) {
								ScoreFrame=17;
								gMain.PlayEfSnd(5,1.0f,1.0f,false);
							}
							else ScoreFrame=100;
							ScoreDelay=0;
						}
					}
				}
			}
		}

		// 任务完成检查
		else if (ScoreFrame==17) {
			// DrawScoreMission advances ScoreDelay as each mission finishes revealing, so 4 means
			// all four were handled. If every slot is then empty or stamped, the class-up starts
			// at 18.
			if (ScoreDelay>=4) {
				ScoreDelay=0;
				int count=4;
				for (i=0;i<4;i++) {
					if (gMain.pGame.ch.mission[i].kind<0 || gMain.pGame.ch.mission[i].state==2) count--;
				}

				if (count==0) ScoreFrame=18;
				else ScoreFrame=100;

				return;
			}
		}


		// level up!
		else if (ScoreFrame>=18 && ScoreFrame<=22) {
			// Phase lengths: 18 lasts 40 frames, 19 lasts 60 and UpgradeClassSet runs on entering
			// 20, 20 lasts 40, 21 lasts 60 and 22 lasts 40, after which the panel idles at 100.
			if (ScoreFrame==19) {
				ScoreDelay++;
				if (ScoreDelay>=60) {
					ScoreDelay=0;
					ScoreFrame++;
					if (ScoreFrame==20) UpgradeClassSet();
				}
			}
			else if (ScoreFrame==21) {
				ScoreDelay++;
				if (ScoreDelay>=60) {
					ScoreDelay=0;
					ScoreFrame++;
				}
			}
			else {
				ScoreDelay++;
				if (ScoreDelay>=40) {
					ScoreDelay=0;
					ScoreFrame++;
					if (ScoreFrame==23) ScoreFrame=100;
				}
			}
		}

		else if (ScoreFrame==200) {
			// The slide-out speeds up by half each frame from 2, reaching -600 in about 13 frames,
			// after which the panel hides and a pending class-up popup opens.
			ScoreY-=ScoreMovePower;
			ScoreMovePower*=1.5;
			if (ScoreY<=-600) {
				ScoreFrame=-1;
				if (UpgradeClass) {
					GetOpenItem();
					MapState=MAP_UPGRADE_CLASS;
				}
			}
		}
	}

	// 解锁项目会在这里检索
	public void GetOpenItem() {
		// Lists the ItemImg indices of items unlocked at the current class for the class-up popup:
		// the first head, body and car with that unlock class, and every such gun. When the class
		// was already at the top it lists nothing.
		int i;
		OpenItemCount=0;
		if (NoneUpgrade) return;

		for (i=0;i<12;i++) {
			if (PlayGame.HeadStat[i][2]==gMain.pGame.ch.NowClass) {
				OpenItem[OpenItemCount]=i;
				OpenItemCount++;
				// Setting i past the end stops at the first match; guns below have no such stop,
				// so all matching guns are listed.
				i=12;
			}
		}
		for (i=0;i<12;i++) {
			if (PlayGame.BodyStat[i][1]==gMain.pGame.ch.NowClass) {
				OpenItem[OpenItemCount]=i+12;
				OpenItemCount++;
				i=12;
			}
		}
		for (i=0;i<18;i++) {
			if (PlayGame.GunData[i][5]==gMain.pGame.ch.NowClass) {
				// Gun icons go through GunImageNumMap, offset by 24 into ItemImg.
				OpenItem[OpenItemCount]=GunImageNumMap[i]+24;
				OpenItemCount++;
			}
		}
		for (i=0;i<5;i++) {
			if (PlayGame.CarStat[i][2]==gMain.pGame.ch.NowClass) {
				OpenItem[OpenItemCount]=49+i;
				OpenItemCount++;
				i=5;
			}
		}

	}

	/**
	 * Draws the bottom ranking plate at height y. With Option[4] 0 it invites a tap; with 1 and no
	 * hub login it says login is needed. Otherwise it requests the rank once and shows dots for up
	 * to 600 frames, then an error. Once MyRank is known it shows total kills, rank and the change
	 * since the last visit.
	 */
	public void DrawRanking(float y) {
		im.DrawImgS(MapBackImg, 111, 299,y);
		fm.SetFontSize(20);
		if(gMain.Option[4]==0) {
			fm.SetFontColor(255,255,255);
			fm.DrawStr("TOUCH TO CHECK RANK", WIDTH/2,  y+57,20);
		}else if(gMain.Option[4]==1&&CSHub.isUserLoggedIn()==false){
			fm.DrawStr("Need a hub login", WIDTH/2,  y+57,20);
		}else {
		fm.SetFontColor(100,100,100);
		if(MyRank<=0) {
			if(MyRankDelay<=600) {
				// animated dots while waiting for the rank
				String str=new String();
				// (MyRankDelay%90)/3 dots: from 0 to 29 over each 90 frames.
				for(int i=0;i<(MyRankDelay%90)/3;i++) {
					str=str+".";
				}
				fm.DrawStr(str, WIDTH/2,  y+57,20);
				if(CSHub.isUserLoggedIn()==false&&MyRankDelay%300==0) {
				}
				// One request per GetRank, sent only when logged in.
				if(SendMyRank==false&&CSHub.isUserLoggedIn()==true) {
					gMain.snet.SendMyRankRealTime();
					SendMyRank=true;
				}
				MyRankDelay++;
			}else {
				fm.DrawStr("Network Error", WIDTH/2,  y+57,20);
			}
		}else {
			switch(gMain.Option[5]) {
			case GameMain.KOR:
			case GameMain.ENG:
				fm.DrawStr("NOW", 320+36,y+45,0);
				fm.DrawStr("KILL", 640-32,y+45,10);
				fm.SetFontColor(188,188,188);
				fm.DrawStr("NOW", 320+37,y+46,0);
				fm.DrawStr("KILL", 640-31,y+46,10);
				fm.SetFontColor(100,100,100);
				fm.DrawStr("RANKING", 320+36,y+69,0);
				fm.SetFontColor(188,188,188);
				fm.DrawStr("RANKING", 320+37,y+70,0);
				break;
			case GameMain.CHS:
				fm.DrawStr("现在", 320+36,y+45,0);
				fm.DrawStr("杀敌", 640-32,y+45,10);
				fm.SetFontColor(188,188,188);
				fm.DrawStr("现在", 320+37,y+46,0);
				fm.DrawStr("杀敌", 640-31,y+46,10);
				fm.SetFontColor(100,100,100);
				fm.DrawStr("排名", 320+36,y+69,0);
				fm.SetFontColor(188,188,188);
				fm.DrawStr("排名", 320+37,y+70,0);
				break;
			case GameMain.CHT:
				fm.DrawStr("現在", 320+36,y+45,0);
				fm.DrawStr("殺敵", 640-32,y+45,10);
				fm.SetFontColor(188,188,188);
				fm.DrawStr("現在", 320+37,y+46,0);
				fm.DrawStr("殺敵", 640-31,y+46,10);
				fm.SetFontColor(100,100,100);
				fm.DrawStr("排名", 320+36,y+69,0);
				fm.SetFontColor(188,188,188);
				fm.DrawStr("排名", 320+37,y+70,0);
				break;
			case GameMain.JPN:
				fm.DrawStr("現在", 320+36,y+45,0);
				fm.DrawStr("キル", 640-32,y+45,10);
				fm.SetFontColor(188,188,188);
				fm.DrawStr("現在", 320+37,y+46,0);
				fm.DrawStr("キル", 640-31,y+46,10);
				fm.SetFontColor(100,100,100);
				fm.DrawStr("ランキング", 320+36,y+69,0);
				fm.SetFontColor(188,188,188);
				fm.DrawStr("ランキング", 320+37,y+70,0);
				break;
			}
		float ChangeWid=640-31;
		if(gMain.pGame.ch.LastRanking!=0) {
			// LastRanking above MyRank means the rank number fell, an improvement, shown with
			// arrow 112; the other way uses arrow 113. Differences of 1000 or more show in k and
			// of a million or more in m, so 2500 shows 2k.
			if(gMain.pGame.ch.LastRanking>MyRank) {
				fm.SetFontSize(20);
				fm.SetFontColor(220,220,220);
				String str;
				if(gMain.pGame.ch.LastRanking-MyRank>=1000*1000) {
					str=(gMain.pGame.ch.LastRanking-MyRank)/(1000*1000)+"m";
				}else if(gMain.pGame.ch.LastRanking-MyRank>=1000) {
					str=(gMain.pGame.ch.LastRanking-MyRank)/1000+"k";
				}else {
					str=(gMain.pGame.ch.LastRanking-MyRank)+"";
				}
				// The difference is drawn right-aligned at ChangeWid, then ChangeWid moves left
				// past it and the arrow so the rank lands left of both.
				fm.DrawStr(str, ChangeWid, y+70,10);
				ChangeWid=ChangeWid-fm.GetStrWidth(str);
				ChangeWid=ChangeWid-MapBackImg.si[112].wid;
				im.DrawImgS(MapBackImg, 112, ChangeWid-0,y+76);
				ChangeWid=ChangeWid-2;
			}else if(gMain.pGame.ch.LastRanking<MyRank) {
				fm.SetFontSize(20);
				fm.SetFontColor(220,220,220);
				String str;
				if(MyRank-gMain.pGame.ch.LastRanking>=1000*1000) {
					str=(MyRank-gMain.pGame.ch.LastRanking)/(1000*1000)+"m";
				}else if(MyRank-gMain.pGame.ch.LastRanking>=1000) {
					str=(MyRank-gMain.pGame.ch.LastRanking)/1000+"k";
				}else {
					str=(MyRank-gMain.pGame.ch.LastRanking)+"";
				}
				fm.DrawStr(str, ChangeWid, y+70,10);
				ChangeWid=ChangeWid-fm.GetStrWidth(str);
				ChangeWid=ChangeWid-MapBackImg.si[113].wid;
				im.DrawImgS(MapBackImg, 113, ChangeWid-0,y+76);
				ChangeWid=ChangeWid-2;
			}
		}
		fm.SetFontSize(24);
		String str=DayTotalKill+"";
		fm.SetFontColor(140,140,140);
		fm.DrawStr(str, 562-1,y+41,10);
		fm.SetFontColor(220,220,220);
		fm.DrawStr(str, 562,y+42,10);
		// The rank itself switches to m only from 10 million.
		if(MyRank>=10*1000*1000) {
			str=MyRank/(1000*1000)+"m";
		}else {
			str=MyRank+"";
		}
		fm.SetFontColor(140,140,140);
		fm.DrawStr(str, ChangeWid-1,y+65,10);
		fm.SetFontColor(220,220,220);
		fm.DrawStr(str, ChangeWid,y+66,10);
		}
		}
	}

	/**
	 * Draws the map HUD over the post-its: gold and award icons while no result panel shows, the
	 * bottom ranking plate, and the corner buttons. In shop states the ranking plate bounces and
	 * drops out of view over 10 frames. During a zoom ScaleFrame slides the overview buttons out
	 * and the zoomed-view buttons in.
	 */
	public void DrawMapUI() {
		if(ScoreFrame<0) {
			im.DrawImgS(MapBackImg, 41, 640+80,3);
			im.SetColor(255, 255, 255);
			im.DrawNum(640+119,14,gMain.pGame.ch.gold, MapBackImg, 57, 0,0,9);
			im.DrawImgS(gMain.pTitle.AwardImg, 17, 640+242,401);
			im.DrawImgS(gMain.pTitle.AwardImg, 10, 240-259,407);
			im.DrawImgS(gMain.pTitle.AwardImg, 12, 640+248,34);
		}
		if(MapState==MAP_EQUIP||MapState==MAP_EQUIP1) {
			if(EquipFrame<=7) {
				im.DrawImgS(MapBackImg, 110, 320,584);
			}
			// ranking panel bounces and then slides down
			if(EquipFrame<=2) {
				DrawRanking(488);
			}else if(EquipFrame<=3) {
				DrawRanking(484);
			}else if(EquipFrame<=4) {
				DrawRanking(479);
			}else if(EquipFrame<=5) {
				DrawRanking(484);
			}else if(EquipFrame<=6) {
				DrawRanking(488);
			}else if(EquipFrame<=7) {
				DrawRanking(493);
			}else if(EquipFrame<=8) {
				DrawRanking(528);
			}else if(EquipFrame<=9) {
				DrawRanking(563);
			}else if(EquipFrame<=10) {
				DrawRanking(597);
			}
		}else {
			im.DrawImgS(MapBackImg, 0, 841,547);
			im.DrawImgS(MapBackImg, 1, 856,560+1);
			im.DrawImgS(MapBackImg, 7, 735,559);
			
			im.DrawImgS(MapBackImg, 0, 0+43,547);
			im.DrawImgS(MapBackImg, 1, 0+58,560+1);
			im.DrawImgS(MapBackImg, 3, 0,559);
			
			im.DrawImgS(MapBackImg, 110, 320,584);
			DrawRanking(493);
			if(ScaleState==SCALE_NONE) {
				
				im.DrawImgS(MapBackImg, 8, 640+56,559);
				im.DrawImgS(MapBackImg, 4, 256-91,559);
				
				// At overview the shop, mission and class badge buttons show; at full zoom buttons
				// 82 and 83 replace them, and IapTarget 1 keeps the class badge.
				if(DrawScale!=1.0f) {
					if(MapState!=MAP_EQUIP) {
					im.DrawImgS(MapBackImg, 9, 847,488);
					
					im.DrawImgS(MapBackImg, 10, 686,486);
					}
					
					im.DrawImgS(MapBackImg, 5, 2,488);
					im.DrawImgS(MapBackImg, gMain.pGame.ch.NowClass+90, 2-MapBackImg.si[gMain.pGame.ch.NowClass+90].cx,488-MapBackImg.si[gMain.pGame.ch.NowClass+90].cy);
					
					im.DrawImgS(MapBackImg, 6, 85,486);
				}else {
					im.DrawImgS(MapBackImg, 82, 686,486);
					if(gMain.IapTarget==1) {
						im.DrawImgS(MapBackImg, 5, 2-0,488);
					im.DrawImgS(MapBackImg, gMain.pGame.ch.NowClass+90, 2-MapBackImg.si[gMain.pGame.ch.NowClass+90].cx,488-MapBackImg.si[gMain.pGame.ch.NowClass+90].cy);
						im.DrawImgS(MapBackImg, 6, 85,486);
					}else {
						im.DrawImgS(MapBackImg, 83, 2-0,486);
					}
				}
				// NEW marks on the corner buttons appear only at overview scale.
				if(myitem.NewButton[1]==true&&DrawScale<=0.33333334f) {
					DrawNewImage(685,484);
				}
				if(myitem.NewButton[0]==true&&DrawScale<=0.33333334f) {
					DrawNewImage(201,484);
				}
			}else {
				
				// ScaleFrame 0 to 4 dips the bottom buttons, 5 to 22 holds them 8 pixels down, and
				// 23 onward raises them back.
				if(ScaleFrame<5) {
					im.DrawImgS(MapBackImg, 8, 640+56,559+(ScaleFrame+1)*2);
					im.DrawImgS(MapBackImg, 4, 256-91,559+(ScaleFrame+1)*2);
				}else if(ScaleFrame>=23) {
					im.DrawImgS(MapBackImg, 8, 640+56,559+(22-ScaleFrame)*2+8);
					im.DrawImgS(MapBackImg, 4, 256-91,559+(22-ScaleFrame)*2+8);
				}else {
					im.DrawImgS(MapBackImg, 8, 640+56,559+8);
					im.DrawImgS(MapBackImg, 4, 256-91,559+8);
				}
				
				// ScaleFrame 0 to 4 lifts the corner buttons slightly, 5 to 12 slides them off the
				// sides 25 pixels per frame, 13 to 22 slides the zoomed-view buttons in, and 23
				// onward settles them 5 pixels per frame. Zooming out runs the same frames
				// backward.
				if(ScaleFrame<=4) {
					im.DrawImgS(MapBackImg, 9, 847,488-(ScaleFrame-2)*5);
					
					im.DrawImgS(MapBackImg, 10, 686,486-(ScaleFrame-2)*5);
					
					im.DrawImgS(MapBackImg, 5, 2,488-(ScaleFrame-2)*5);
					im.DrawImgS(MapBackImg, gMain.pGame.ch.NowClass+90, 2-MapBackImg.si[gMain.pGame.ch.NowClass+90].cx,488-(ScaleFrame-2)*5-MapBackImg.si[gMain.pGame.ch.NowClass+90].cy);
					
					im.DrawImgS(MapBackImg, 6, 85,486-(ScaleFrame-2)*5);
				}else if(ScaleFrame<13){
					im.DrawImgS(MapBackImg, 9, 847+(ScaleFrame-4)*25,473);
					im.DrawImgS(MapBackImg, 10, 686+(ScaleFrame-4)*25,471);
					im.DrawImgS(MapBackImg, 5, 2-(ScaleFrame-4)*25,473);
						im.DrawImgS(MapBackImg, gMain.pGame.ch.NowClass+90, 2-(ScaleFrame-4)*25-MapBackImg.si[gMain.pGame.ch.NowClass+90].cx,473-MapBackImg.si[gMain.pGame.ch.NowClass+90].cy);

					im.DrawImgS(MapBackImg, 6, 85-(ScaleFrame-4)*25,471);
				}else if(ScaleFrame<23){
					im.DrawImgS(MapBackImg, 82, 686+(22-ScaleFrame)*25,471);
					if(gMain.IapTarget==1) {
						im.DrawImgS(MapBackImg, 5, 2-(22-ScaleFrame)*25,473);
					im.DrawImgS(MapBackImg, gMain.pGame.ch.NowClass+90, 2-(22-ScaleFrame)*25-MapBackImg.si[gMain.pGame.ch.NowClass+90].cx,473-MapBackImg.si[gMain.pGame.ch.NowClass+90].cy);
						im.DrawImgS(MapBackImg, 6, 85-(22-ScaleFrame)*25,471);
					}else {
						im.DrawImgS(MapBackImg, 83, 2-(22-ScaleFrame)*25,471);
					}
				}else {
					im.DrawImgS(MapBackImg, 82, 686,471+(ScaleFrame-22)*5);
					if(gMain.IapTarget==1) {
						im.DrawImgS(MapBackImg, 5, 2-0,473+(ScaleFrame-22)*5);
					im.DrawImgS(MapBackImg, gMain.pGame.ch.NowClass+90, 2-MapBackImg.si[gMain.pGame.ch.NowClass+90].cx,473-MapBackImg.si[gMain.pGame.ch.NowClass+90].cy+(ScaleFrame-22)*5);
						im.DrawImgS(MapBackImg, 6, 85,471+(ScaleFrame-22)*5);
					}else {
						im.DrawImgS(MapBackImg, 83, 2-0,471+(ScaleFrame-22)*5);
					}
				}
			}
		}
	}
	
	/**
	 * Draws a gold amount followed by the coin icon and returns the x where drawing began. With
	 * pos 20, the number plus icon plus an extra chaw gap is centered on startx. col 1 tints
	 * yellow, col 2 red for unaffordable prices, and 0 keeps the current color.
	 */
	public float DrawGold(int gold,float startx,float starty,int col,int pos,int chaw) {
		float ret=startx;
		int widbuf;
		
		// pos 20: center the number and gold icon on startx
		if(pos==20) {
			int wid=im.GetNumWidth(gold, MapBackImg, 47, -2);
			wid+=MapBackImg.si[43].wid+4;
			startx-=(wid+chaw)/2;
			ret=startx;
			startx+=chaw;
		}
		
		switch(col) {
		case 1:
			im.glColor4f(1.0f,0.7294118f,0.0f,1.0f);
			break;
		case 2:
			im.glColor4f(1.0f,0.0f,0.0f,1.0f);
			break;
		}
		widbuf=im.DrawNumNoneChangeAlhpa((int)startx,(int)starty, gold, MapBackImg, 47, 0, -2, 0);
		
		startx+=widbuf;
		// A 4-pixel gap between the number and the coin icon.
		startx+=4;
		switch(col) {
		case 1:
			im.glColor4f(1.0f,0.7294118f,0.0f,1.0f);
			break;
		case 2:
			im.glColor4f(1.0f,0.0f,0.0f,1.0f);
			break;
		}
		im.DrawImgS(MapBackImg, 43, startx,starty);
		// The color is reset only when it was tinted.
		if(col>0) {
			im.glColor4f(1.0f,1.0f,1.0f,1.0f);
		}
		return ret;
	}

	/**
	 * Draws the inside of the open shop at opacity pAlpha: character stats, the swinging character
	 * preview, six equipped-slot boxes whose touch rectangles are written here, the tab buttons,
	 * the scrolling list for EquipChoiceTab and the scrollbar. It also advances the selection
	 * pulse, scroll spring and fling. TouchCheck hit-tests the rectangles as the last draw left
	 * them.
	 */
	public void DrawEquipDetail(float pAlpha){
		float x, y, w = 0.0f, h = 0.0f;
		int j;
		if(pAlpha < 1f)
			im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
		x = 104f;
		im.DrawImgS(MapBackImg, 40, x, 132f);
		fm.SetFontColor(255, 195, 112);
		fm.SetFontSize(20);
		fm.DrawStr("HP", x + 24f, 132f + 20f, 0);
		fm.DrawStr("MOVE", x + 24f, 158f + 20f, 0);
		fm.DrawStr("CRITICAL", x + 24f, 184f + 20f, 0);
		fm.DrawStr("DAMAGE", x + 24f, 210f + 20f, 0);
		fm.SetFontColor(255, 255, 255);
		fm.SetFontSize(25);
		String str;
		str = String.valueOf(gMain.pGame.ch.hp[0]);
		fm.DrawStr(str, x + 198f, 132f + 17f, 10);
		// 이동 속도 
		int moveStat = (int)(gMain.pGame.ch.movespeed * 10000f / 7000f * 1000f);
		float movestr = moveStat / 100f;
		str = String.valueOf(movestr);
		fm.DrawStr(str, x + 198f, 158f + 17f, 10);
		// 크리티컬 값
		str = String.valueOf(gMain.pGame.ch.cri) + "%";
		fm.DrawStr(str, x + 198f, 184f + 17f, 10);
		// 데미지 
		str = String.valueOf(gMain.pGame.ch.damage);
		fm.DrawStr(str, x + 198f, 210f + 17f, 10);
		im.DrawImgS(MapBackImg, 70, 276f, 56f);
		// mark the stats that the selected tab changes
		if(EquipChoiceTab == 1){
			// Image 62 marks the stat rows each tab changes: HP for bodies, MOVE for heads and
			// guns, CRITICAL for heads and DAMAGE for guns.
			im.DrawImgS(ScoreImg, 62, 12f + x, 83f + 56f);
		}
		if(EquipChoiceTab == 0 || EquipChoiceTab == 2){
			im.DrawImgS(ScoreImg, 62, 12f + x, 83f + 82f);
		}
		if(EquipChoiceTab == 0){
			im.DrawImgS(ScoreImg, 62, 12f + x, 83f + 108f);
		}
		if(EquipChoiceTab == 2){
			im.DrawImgS(ScoreImg, 62, 12f + x, 83f + 134f);
		}
		if(pAlpha < 1f)
			im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
		
		// swing the character's arm back and forth
		gMain.pGame.NowFireHeadAngle = EquipChAngle[1] + 90;
		gMain.pGame.SetHand(EquipChAngle[1] + 90, 0);
		gMain.pGame.SetHead(2);
		// The arm swings between -10 and 10 degrees, 2 per frame.
		if(EquipChAngle[0] == 0){
			EquipChAngle[1]+=2;
			if(EquipChAngle[1] >= 10) EquipChAngle[0]=1;
		}
		else{
			EquipChAngle[1]-=2;
			if(EquipChAngle[1] <= -10) EquipChAngle[0]=0;
		}
					
		gMain.pGame.ActRun.DrawAction(380, 260, true, true);
		
		for(j = 0; j < 6; j++){
			// Slots form a 3 by 2 grid at 114 by 107 spacing from (507, 117). EquipTouch keeps
			// left and top with the width and height in right and bottom, and TouchCheck tests
			// left to left+right.
			x = j % 3 * 114 + 507;
			EquipTouch[j].left = (int)x;
			y = j / 3 * 107 + 117;
			EquipTouch[j].top = (int)y;
			w = MapBackImg.si[17].wid;
			EquipTouch[j].right = (int)w;
			h = MapBackImg.si[17].hei;
			EquipTouch[j].bottom = (int)h;
			
			// Slots 0, 1, 2 and 4 get their header icon above the box; slot 3 gets the bomb icon
			// instead and has no box.
			if(j < 5 && j != 3){
				im.DrawImgS(MapBackImg, j + 34, x + 3f, y - 15f);
			}
			else if(j == 3){	//폭탄 장착
				im.DrawImgS(MapBackImg, 37, 508f, 205f);
			}
			// Slot 5, the spare gun, is dimmed to 70%.
			if(j == 5) im.glColor4f(0.7f * pAlpha, 0.7f * pAlpha, 0.7f * pAlpha, 0.7f * pAlpha);
			
			if(j != 3){
				// The slot just changed grows by EquipChoiceItemFrame on each side, which counts
				// down from 7.
				if(EquipChoiceEquipSlot == j){
					x -= (float)EquipChoiceItemFrame;
					y -= (float)EquipChoiceItemFrame;
					w += (float)(EquipChoiceItemFrame * 2);
					h += (float)(EquipChoiceItemFrame * 2);
					im.DrawImgS(MapBackImg, 19, x, y, w, h);
				}
				else{
					im.DrawImgS(MapBackImg, 17, x, y, w, h);
				}
			}

			// Slot contents: 0 head, 1 body, 2 main gun, 3 bomb and revival counts, 4 car when one
			// is chosen, 5 spare gun. The gun icons hide while the swap animation runs.
			switch(j){
			case 0:
				im.DrawImgS(ItemImg, gMain.pGame.ch.headnum, x, y, w, h);
				break;
			case 1:
				im.DrawImgS(ItemImg, gMain.pGame.ch.bodynum + 12, x, y, w, h);
				break;
			case 2:
				if(EquipSwapGunFrame==0){
					im.DrawImgS(ItemImg, GunImageNumMap[gMain.pGame.ch.gunnum] + 24, x, y, w, h);
				}
				break;
			case 3:
				im.glColor4f(1f, 191f/255f, 73f/255f, 1f);
				im.DrawNum(593f+8f, 235f, gMain.pGame.ch.BoomCount, MapBackImg, 47, 10, 0, 0);		//폭탄갯수
				im.glColor4f(1f, 191f/255f, 73f/255f, 1f);
				im.DrawNum(593f+8f, 283f, gMain.pGame.ch.ContinueCount, MapBackImg, 47, 10, 0, 0);
				break;
			case 4:
				if(gMain.pGame.ch.mycar >= 0){
					im.DrawImgS(ItemImg, gMain.pGame.ch.mycar + 49, x, y, w, h);
				}
				break;
			case 5:
				if(EquipSwapGunFrame==0)
					im.DrawImgS(ItemImg, GunImageNumMap[gMain.pGame.ch.equipgunnum] + 24, x, y, w, h);
				break;
			}
			
			if(j == 5) im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
		}
		
		// Over 5 frames the two gun icons cross between the slots at y 117 and 224, 20 pixels per
		// frame.
		if(EquipSwapGunFrame>0){
			x = 735f;
			y = EquipSwapGunFrame * 20 + 117;
			im.DrawImgS(ItemImg, GunImageNumMap[gMain.pGame.ch.equipgunnum] + 24, x, y);
			y = 224 - EquipSwapGunFrame * 20;
			im.DrawImgS(ItemImg, GunImageNumMap[gMain.pGame.ch.gunnum] + 24, x, y);
			EquipSwapGunFrame--;
		}
		
		im.DrawImgS(MapBackImg, 86, 750f, 175f);
		// Tabs 0 to 3 use panel images 20/71 and 29 to 32/74 to 77; tabs 4 and 5 use award images
		// 13 to 16.
		for(j = 0; j < 6; j++){
			if(j < 4){
				if(EquipChoiceTab == j){
					im.DrawImgS(MapBackImg, 20, (j * 125)+110, 326f);
					im.DrawImgS(MapBackImg, j + 29, (j * 125)+114, 342f);
				}
				else{
					im.DrawImgS(MapBackImg, 71, (j * 125)+110, 324f);
					im.DrawImgS(MapBackImg, j + 74, (j * 125)+114, 340f);
				}
			}
			else{
				if(EquipChoiceTab == j) im.DrawImgS(gMain.pTitle.AwardImg, (j - 4)*2 + 13, (j * 125)+110, 326f);
				else im.DrawImgS(gMain.pTitle.AwardImg, (j - 4)*2 + 14, (j * 125)+110, 324f);
			}
		}
		
		for(j = 0; j < 5; j++){
			if(myitem.NewTab[j]) DrawNewImage(j * 125 + 92, 240f+68f);
		}
		
		im.DrawImgS(MapBackImg, 24, 105f, 361f);
		im.DrawImgSDirScale(MapBackImg, 24, MapBackImg.si[24].wid + 105 - 0.5f, 361f, 1f);
		// The list is clipped to its window so scrolled-out slots are cut at the edges.
		im.SetClip(112f, 361f, 848f + 8f, 177+361f);
		fm.SetFontSize(19);
		
		switch(EquipChoiceTab){
		case 0:	//머리
			// Each slot sits at x = j*138+122+scroll. Stats show only once the class unlocks the
			// item. Unowned items are drawn dim and gray; locked ones get a lock, plus a ribbon if
			// they unlock at the next class. Unlocked ones show their price, in red when
			// unaffordable.
			for(j = 0; j < EquipItemMaxCount[EquipChoiceTab]; j++){
				x = j * 138 + 122 + EquipScroll[EquipChoiceTab];
				y = 380f;
				
				if(gMain.pGame.ch.NowClass >= PlayGame.HeadStat[j][2]){
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr("CRI", x - 3f, y + 99f+5f, 0);
					fm.DrawStr("MOV", x - 3f, y + 119f+5f, 0);
					if(j > 0) fm.DrawStr("CURE", x - 3f, y + 136f+5f, 0);
					fm.SetFontColor(255, 255, 255);
					// +3 and +0.8 turn the raw head stats into the displayed crit percent and move
					// value; the move value keeps two truncated decimals.
					str = String.valueOf(gMain.pGame.GetItemStat(0, j, 0,0)+3.0f);
					fm.DrawStr(str, x + 111f, y + 99f+5f, 10);
					if(PlayGame.HeadStat[j][1] < 0f) fm.SetFontColor(211, 0, 0);	//이동속도에 따른 폰트 색변경
					moveStat = (int)((gMain.pGame.GetItemStat(0,j,1,0)+0.8f)*100f);
					movestr = moveStat / 100f;
					str = String.valueOf(movestr);
					fm.DrawStr(str, x + 111f, y + 119f+5f, 10);
					if(j > 0){
						fm.SetFontColor(107, 167, 228);
						str = "+" + j;
						fm.DrawStr(str, x + 111f, y + 136f+5f, 10);
					}
				}
				
				if(!myitem.GetItem[EquipChoiceTab][j]){
					im.DrawImgS(MapBackImg, 17, x, y);
					im.glColor4f(0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha);
					im.DrawGrayTexture = 1.0f;
					im.DrawImgS(ItemImg, j, x, y);
					im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
					im.DrawGrayTexture = 0.0f;
					if(gMain.pGame.ch.NowClass < PlayGame.HeadStat[j][2]){	// Cover Item
						im.DrawImgS(MapBackImg, 28, x + 22f, y + 10f);
						if(gMain.pGame.ch.NowClass + 1 == PlayGame.HeadStat[j][2])
							im.DrawImgS(MapBackImg, 26, x + 5f, y + 56f);	//아이템 잠금표시
					}
					else{
						if(PlayGame.HeadStat[j][3] > gMain.pGame.ch.gold)	//아이템 가격 표시
							DrawGold((int)PlayGame.HeadStat[j][3], x + 52f, y + 84f, 2, 20, 0);
						else
							DrawGold((int)PlayGame.HeadStat[j][3], x + 52f, y + 84f, 0, 20, 0);
					}
					
					if(myitem.NewItem[EquipChoiceTab][j]) DrawNewImage(x-13f, y-13f);
				}
				else{
					// The freshly equipped item grows by the pulse frame and shows the equipped
					// tag shifted with it.
					if(EquipChoiceItemNum == j){	// Select Item
						x -= (float)EquipChoiceItemFrame;
						y -= (float)EquipChoiceItemFrame;
						w = MapBackImg.si[19].wid + EquipChoiceItemFrame * 2;
						h = MapBackImg.si[19].hei + EquipChoiceItemFrame * 2;
						im.DrawImgS(MapBackImg, 19, x, y, w, h);
						im.DrawImgS(ItemImg, j, x, y, w, h);
						im.DrawImgS(MapBackImg, 16, x + 52f + (float)(EquipChoiceItemFrame), y - 9f);
					}
					else{
						if(j == gMain.pGame.ch.headnum)im.DrawImgS(MapBackImg, 19, x, y);
						else im.DrawImgS(MapBackImg, 18, x, y);
						im.DrawImgS(ItemImg, j, x, y);
						if(j == gMain.pGame.ch.headnum)im.DrawImgS(MapBackImg, 16, x + 52f, y - 9f);
					}
					im.DrawImgS(MapBackImg, 27, x - 8f, y - 7f);
					// Image 125 marks max level 9; below that the level is shown as Level+1.
					if(myitem.Level[EquipChoiceTab][j] >= 9) im.DrawImgS(MapBackImg, 125, x + 25f, y - 7f);
					else im.DrawNum(x + 25f, y - 7f, myitem.Level[EquipChoiceTab][j]+1, MapBackImg, 115, 0, 0, 0);
					
					if(j == gMain.pGame.ch.headnum){
						if(EquipChoiceItemNum == j){
							float alp = (1f - 0.15f * EquipChoiceItemFrame) * pAlpha;
							im.glColor4f(alp, alp, alp, alp);
						}
						// An upgrade arrow shows under the equipped item until it reaches max
						// level, faded during the pulse.
						x = j * 138 + 121 + EquipScroll[EquipChoiceTab];
						y = 446f;
						if(myitem.Level[EquipChoiceTab][j] < 9) im.DrawImgS(MapBackImg, 25, x, y);
						if(EquipChoiceItemNum == j)	im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
					}
				}
			}
			break;
		case 1:		//몸체
			for(j = 0; j < EquipItemMaxCount[EquipChoiceTab]; j++){
				x = j * 138 + 122 + EquipScroll[EquipChoiceTab];
				y = 380f;
				
				if(gMain.pGame.ch.NowClass >= PlayGame.BodyStat[j][1]){
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr("HP", x - 3f, y + 99f+5f, 0);
					if(j > 0) fm.DrawStr("GOLD", x - 3f, y + 119f+5f, 0);
					fm.SetFontColor(255, 255, 255);
					
					// Body HP is shown as the raw stat plus 70, and the gold bonus as j*5 percent.
					str = String.valueOf((int)(gMain.pGame.GetItemStat(1, j, 0,0)+70.0f));
					fm.DrawStr(str, x + 111f, y + 99f+5f, 10);
					if(j > 0){
						fm.SetFontColor(107, 167, 228);
						str = String.valueOf(j * 5) + "%";
						fm.DrawStr(str, x + 111f, y + 119f+5f, 10);
					}
				}
				if(!myitem.GetItem[EquipChoiceTab][j]){
					im.DrawImgS(MapBackImg, 17, x, y);
					im.glColor4f(0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha);
					im.DrawGrayTexture = 1.0f;
					im.DrawImgS(ItemImg, j + 12, x, y);
					im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
					im.DrawGrayTexture = 0.0f;
					if(gMain.pGame.ch.NowClass < PlayGame.BodyStat[j][1]){
						im.DrawImgS(MapBackImg, 28, x + 22f, y + 10f);
						if(gMain.pGame.ch.NowClass + 1 == PlayGame.BodyStat[j][1])	im.DrawImgS(MapBackImg, 26, x + 5f, y + 56f);	//아이템 잠금표시
					}
					else{
						if(PlayGame.BodyStat[j][2] > gMain.pGame.ch.gold)
							DrawGold(PlayGame.BodyStat[j][2], x + 52f, y + 84f, 2, 20, 0);
						else
							DrawGold(PlayGame.BodyStat[j][2], x + 52f, y + 84f, 0, 20, 0);
					}
					if(myitem.NewItem[EquipChoiceTab][j]) DrawNewImage(x-13f, y-13f);
				}
				else{
					if(EquipChoiceItemNum == j){	// Select Item
						x -= (float)EquipChoiceItemFrame;
						y -= (float)EquipChoiceItemFrame;
						w = MapBackImg.si[19].wid + EquipChoiceItemFrame * 2;
						h = MapBackImg.si[19].hei + EquipChoiceItemFrame * 2;
						im.DrawImgS(MapBackImg, 19, x, y, w, h);
						im.DrawImgS(ItemImg, j + 12, x, y, w, h);
						im.DrawImgS(MapBackImg, 16, x + 52f + (float)(EquipChoiceItemFrame), y - 9f);
					}
					else{
						if(j == gMain.pGame.ch.bodynum)im.DrawImgS(MapBackImg, 19, x, y);
						else im.DrawImgS(MapBackImg, 18, x, y);
						im.DrawImgS(ItemImg, j + 12, x, y);
						if(j == gMain.pGame.ch.bodynum)im.DrawImgS(MapBackImg, 16, x + 52f, y - 9f);
					}
					im.DrawImgS(MapBackImg, 27, x - 8f, y - 7f);
					if(myitem.Level[EquipChoiceTab][j] >= 9) im.DrawImgS(MapBackImg, 125, x + 25f, y - 7f);
					else im.DrawNum(x + 25f, y - 7f, myitem.Level[EquipChoiceTab][j]+1, MapBackImg, 115, 0, 0, 0);
					
					if(j == gMain.pGame.ch.bodynum){
						if(EquipChoiceItemNum == j){
							float alp = (float)((1.0 - 0.15 * EquipChoiceItemFrame) * pAlpha);
							im.glColor4f(alp, alp, alp, alp);
						}
						x = j * 138 + 121 + EquipScroll[EquipChoiceTab];
						y = 446f;
						if(myitem.Level[EquipChoiceTab][j] < 9) im.DrawImgS(MapBackImg, 25, x, y);
						if(EquipChoiceItemNum == j)	im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
					}
				}
			}
			break;
		case 2:		//무기
			for(j = 0; j < EquipItemMaxCount[EquipChoiceTab]; j++){
				x = j * 138 + 122 + EquipScroll[EquipChoiceTab];
				y = 380f;
				// Guns show damage, move and their fire mode; a negative move value is drawn in
				// red.
				if(gMain.pGame.ch.NowClass >= PlayGame.GunData[j][5]){
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr("DMG", x - 3f, y + 99f+5f, 0);	//총은 DMG사용
					fm.DrawStr("MOV", x - 3f, y + 119f+5f, 0);
					fm.SetFontColor(255, 255, 255);
					str = String.valueOf((int)gMain.pGame.GetItemStat(2, j, 0,0));
					fm.DrawStr(str, x + 111f, y + 99f+5f, 10);
					if(PlayGame.GunData[j][4] < 0f)fm.SetFontColor(211, 0, 0);
					str = String.valueOf(PlayGame.GunData[j][4]);
					fm.DrawStr(str, x + 111f, y + 119f+5f, 10);
					fm.SetFontColor(107, 167, 228);
					fm.DrawStr(GunOption[gMain.Option[5]][(int)PlayGame.GunData[j][7]], x + 52f, y + 136f+5f, 20);
				}
				if(!myitem.GetItem[EquipChoiceTab][j]){
					im.DrawImgS(MapBackImg, 17, x, y);
					im.glColor4f(0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha);
					im.DrawGrayTexture = 1.0f;
					im.DrawImgS(ItemImg, GunImageNumMap[j] + 24, x, y);
					im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
					im.DrawGrayTexture = 0.0f;
					if(gMain.pGame.ch.NowClass < PlayGame.GunData[j][5]){	//Lock Item
						im.DrawImgS(MapBackImg, 28, x + 22f, y + 10f);
						if(gMain.pGame.ch.NowClass + 1 == PlayGame.GunData[j][5])	im.DrawImgS(MapBackImg, 26, x + 5f, y + 56f);	//아이템 잠금표시
					}
					else{
						// Guns 14 to 17 are sold for real money, with the price from index j-14.
						// The text is drawn four times offset by one pixel in black as an outline,
						// then once in white.
						if(j >= 14){
							if(gMain.IapTarget!=1)
								str = String.valueOf(CashPrice[j-14]) + " 원";
							else
								str = "$" + GoogleCashPrice[j-14];
							fm.SetFontColor(0,0,0);
							fm.DrawStr(str, x + 51f, y + 80f, 20);
							fm.DrawStr(str, x + 53f, y + 80f, 20);
							fm.DrawStr(str, x + 52f, y + 79f, 20);
							fm.DrawStr(str, x + 52f, y + 81f, 20);
							fm.SetFontColor(255, 255, 255);
							fm.DrawStr(str, x + 52f, y + 80f, 20);
						}
						else{		//gold cash
							if(PlayGame.GunData[j][6] > gMain.pGame.ch.gold)
								DrawGold((int)PlayGame.GunData[j][6], x + 52f, y + 84f, 2, 20, 0);	//아이템 가격 표시
							else
								DrawGold((int)PlayGame.GunData[j][6], x + 52f, y + 84f, 0, 20, 0);
						}
					}
					if(myitem.NewItem[EquipChoiceTab][j]) DrawNewImage(x-13f, y-13f);
				}
				else{
					if(EquipChoiceItemNum == j){	// Select Item
						x -= (float)EquipChoiceItemFrame;
						y -= (float)EquipChoiceItemFrame;
						w = MapBackImg.si[19].wid + EquipChoiceItemFrame * 2;
						h = MapBackImg.si[19].hei + EquipChoiceItemFrame * 2;
						im.DrawImgS(MapBackImg, 19, x, y, w, h);
						im.DrawImgS(ItemImg, GunImageNumMap[j] + 24, x, y, w, h);
						im.DrawImgS(MapBackImg, 16, x + 52f + (float)(EquipChoiceItemFrame), y - 9f);
					}
					else{
						if(j == gMain.pGame.ch.gunnum || j == gMain.pGame.ch.equipgunnum)im.DrawImgS(MapBackImg, 19, x, y);
						else im.DrawImgS(MapBackImg, 18, x, y);
						im.DrawImgS(ItemImg, GunImageNumMap[j] + 24, x, y);
						if(j == gMain.pGame.ch.gunnum || j == gMain.pGame.ch.equipgunnum)im.DrawImgS(MapBackImg, 16, x + 52f, y - 9f);
					}
					im.DrawImgS(MapBackImg, 27, x - 8f, y - 7f);
					// Gun levels cap at 19 for guns below 14 and at 39 for cash guns.
					if((j < 14 && myitem.Level[EquipChoiceTab][j] >= 19)||(j >= 14 && myitem.Level[EquipChoiceTab][j] >= 39)) im.DrawImgS(MapBackImg, 125, x + 25f, y - 7f);
					else im.DrawNum(x + 25f, y - 7f, myitem.Level[EquipChoiceTab][j]+1, MapBackImg, 115, 0, 0, 0);	
					
					if(j == gMain.pGame.ch.gunnum || j == gMain.pGame.ch.equipgunnum){
						if(EquipChoiceItemNum == j){
							float alp = (float)((1.0 - 0.15 * EquipChoiceItemFrame) * pAlpha);
							im.glColor4f(alp, alp, alp, alp);
						}
						x = j * 138 + 121 + EquipScroll[EquipChoiceTab];
						y = 446f;
						if((j < 14 && myitem.Level[EquipChoiceTab][j] < 19)||(j >= 14 && myitem.Level[EquipChoiceTab][j] < 39)) im.DrawImgS(MapBackImg, 25, x, y);
						if(EquipChoiceItemNum == j)	im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
					}
				}
			}
			break;
		case 3:	//탈 것
			for(j = 0; j < EquipItemMaxCount[EquipChoiceTab]; j++){
				x = j * 138 + 122 + EquipScroll[EquipChoiceTab];
				y = 380f;
				// A mycar below -1 means cars are not yet available; car 4 is a cash item and
				// shows its stats regardless.
				if(gMain.pGame.ch.mycar >= -1 || j == 4){
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr("LEN", x - 3f, y + 99f+5f, 0);
					fm.DrawStr("DMG", x - 3f, y + 119f+5f, 0);
					fm.SetFontColor(255, 255, 255);
					str = String.valueOf((int)gMain.pGame.GetItemStat(3, j, 0,0));
					fm.DrawStr(str, x + 111f, y + 99f+5f, 10);
					str = String.valueOf((int)gMain.pGame.GetItemStat(3, j, 1,0));
					fm.DrawStr(str, x + 111f, y + 119f+5f, 10);
				}
				if(!myitem.GetItem[EquipChoiceTab][j]){
					im.DrawImgS(MapBackImg, 17, x, y);
					im.glColor4f(0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha);
					im.DrawGrayTexture = 1.0f;
					im.DrawImgS(ItemImg, j + 49, x, y);
					im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
					im.DrawGrayTexture = 0.0f;
					// A car is purchasable once the class allows it and a car has been earned, or
					// for index 4, the cash car.
					if((gMain.pGame.ch.NowClass >= PlayGame.CarStat[j][2] && gMain.pGame.ch.mycar >= 0 ) || j >= 4){
						if(j == 4){
							if(gMain.IapTarget!=1)
								str = String.valueOf(CashPrice[4]) + " 원";
							else
								str = "$" + GoogleCashPrice[4];
							fm.SetFontColor(0,0,0);
							fm.DrawStr(str, x + 51f, y + 80f, 20);
							fm.DrawStr(str, x + 53f, y + 80f, 20);
							fm.DrawStr(str, x + 52f, y + 79f, 20);
							fm.DrawStr(str, x + 52f, y + 81f, 20);
							fm.SetFontColor(255, 255, 255);
							fm.DrawStr(str, x + 52f, y + 80f, 20);
						}
						else{
							if(PlayGame.CarStat[j][3] > gMain.pGame.ch.gold)
								DrawGold(PlayGame.CarStat[j][3], x + 52f, y + 84f, 2, 20, 0);
							else
								DrawGold(PlayGame.CarStat[j][3], x + 52f, y + 84f, 0, 20, 0);
						}
					}
					else{	//Cover Item
						im.DrawImgS(MapBackImg, 28, x + 22f, y + 10f);
						if(gMain.pGame.ch.NowClass + 1 == PlayGame.CarStat[j][2])	im.DrawImgS(MapBackImg, 26, x + 5f, y + 56f);	//아이템 잠금표시
					}
					if(myitem.NewItem[EquipChoiceTab][j]) DrawNewImage(x-13f, y-13f);
				}
				else{
					if(EquipChoiceItemNum == j){	// Select Item
						x -= (float)EquipChoiceItemFrame;
						y -= (float)EquipChoiceItemFrame;
						w = MapBackImg.si[19].wid + EquipChoiceItemFrame * 2;
						h = MapBackImg.si[19].hei + EquipChoiceItemFrame * 2;
						im.DrawImgS(MapBackImg, 19, x, y, w, h);
						im.DrawImgS(ItemImg, j + 49, x, y, w, h);
						im.DrawImgS(MapBackImg, 16, x + 52f + (float)(EquipChoiceItemFrame), y - 9f);
					}
					else{
						if(j == gMain.pGame.ch.mycar)im.DrawImgS(MapBackImg, 19, x, y);
						else im.DrawImgS(MapBackImg, 18, x, y);
						im.DrawImgS(ItemImg, j + 49, x, y);
						if(j == gMain.pGame.ch.mycar)im.DrawImgS(MapBackImg, 16, x + 52f, y - 9f);
					}
					im.DrawImgS(MapBackImg, 27, x - 8f, y - 7f);
					if(myitem.Level[EquipChoiceTab][j] >= 9) im.DrawImgS(MapBackImg, 125, x + 25f, y - 7f);
					else im.DrawNum(x + 25f, y - 7f, myitem.Level[EquipChoiceTab][j]+1, MapBackImg, 115, 0, 0, 0);	
					
					if(j == gMain.pGame.ch.mycar){
						if(EquipChoiceItemNum == j){
							float alp = (float)((1.0 - 0.15 * EquipChoiceItemFrame) * pAlpha);
							im.glColor4f(alp, alp, alp, alp);
						}
						x = j * 138 + 121 + EquipScroll[EquipChoiceTab];
						y = 446f;
						if(myitem.Level[EquipChoiceTab][j] < 9) im.DrawImgS(MapBackImg, 25, x, y);
						if(EquipChoiceItemNum == j)	im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
					}
				}
			}
			break;
		case 4:		//캐쉬템
			for(j = 0; j < EquipItemMaxCount[EquipChoiceTab]; j++){
				x = j * 138 + 122 + EquipScroll[EquipChoiceTab];
				y = 380f;
				// price only for items not bought yet
				if((j >= 4 || !myitem.GetItem[2][j+14]) && (j != 4 || !myitem.GetItem[3][4])){
					fm.SetFontColor(255, 255, 255);
					if(gMain.IapTarget!=1)
						str = String.valueOf(CashPrice[j]) + " 원";
					else
						str = "$" + GoogleCashPrice[j];
					fm.SetFontColor(0,0,0);
					fm.DrawStr(str, x + 51f, y + 80f, 20);
					fm.DrawStr(str, x + 53f, y + 80f, 20);
					fm.DrawStr(str, x + 52f, y + 79f, 20);
					fm.DrawStr(str, x + 52f, y + 81f, 20);
					fm.SetFontColor(255, 255, 255);
					fm.DrawStr(str, x + 52f, y + 80f, 20);
				}
				// Slots 0 to 3 are guns 14 to 17 (icons 44 to 47), slot 4 the armored car, and 5
				// to 10 the consumables, whose counts match BuyCashItemProcess.
				switch(j){
				case 0: case 1: case 2: case 3:
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr("DMG", x - 3f, y + 99f, 0);	//총은 DMG사용
					fm.DrawStr("MOV", x - 3f, y + 119f, 0);
					fm.SetFontColor(255, 255, 255);
					str = String.valueOf((int)gMain.pGame.GetItemStat(2, j+14, 0,0));
					fm.DrawStr(str, x + 111f, y + 99f, 10);
					if(PlayGame.GunData[j+14][4] < 0f)fm.SetFontColor(211, 0, 0);
					str = String.valueOf(PlayGame.GunData[j+14][4]);
					fm.DrawStr(str, x + 111f, y + 119f, 10);
					fm.SetFontColor(107, 167, 228);
					fm.DrawStr(GunOption[gMain.Option[5]][(int)PlayGame.GunData[j+14][7]], x + 52f, y + 136f, 20);
					if(!myitem.GetItem[2][j+14]){
						im.DrawImgS(MapBackImg, 17, x, y);
						im.glColor4f(0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha);
						im.DrawGrayTexture = 1.0f;
						im.DrawImgS(ItemImg, j + 44, x, y);
						im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
						im.DrawGrayTexture = 0.0f;
					}
					else{
						if(EquipChoiceItemNum == j+14){	// Select Item
							x -= (float)EquipChoiceItemFrame;
							y -= (float)EquipChoiceItemFrame;
							w = MapBackImg.si[19].wid + EquipChoiceItemFrame * 2;
							h = MapBackImg.si[19].hei + EquipChoiceItemFrame * 2;
							im.DrawImgS(MapBackImg, 19, x, y, w, h);
							im.DrawImgS(ItemImg, j + 44, x, y, w, h);
							im.DrawImgS(MapBackImg, 16, x + 52f + (float)(EquipChoiceItemFrame), y - 9f);
						}
						else{
							if(j+14 == gMain.pGame.ch.gunnum || j+14 == gMain.pGame.ch.equipgunnum)im.DrawImgS(MapBackImg, 19, x, y);
							else im.DrawImgS(MapBackImg, 18, x, y);
							im.DrawImgS(ItemImg, j + 44, x, y);
							if(j+14 == gMain.pGame.ch.gunnum || j+14 == gMain.pGame.ch.equipgunnum)im.DrawImgS(MapBackImg, 16, x + 52f, y - 9f);
						}
						im.DrawImgS(MapBackImg, 27, x - 8f, y - 7f);
						if(myitem.Level[2][j+14] >= 39) im.DrawImgS(MapBackImg, 125, x + 25f, y - 7f);
						else im.DrawNum(x + 25f, y - 7f, myitem.Level[2][j+14]+1, MapBackImg, 115, 0, 0, 0);	
						
						if(j+14 == gMain.pGame.ch.gunnum || j+14 == gMain.pGame.ch.equipgunnum){
							if(EquipChoiceItemNum == j+14){
								float alp = (float)((1.0 - 0.15 * EquipChoiceItemFrame) * pAlpha);
								im.glColor4f(alp, alp, alp, alp);
							}
							x = j * 138 + 121 + EquipScroll[EquipChoiceTab];
							y = 446f;
							if(myitem.Level[2][j+14] < 39) im.DrawImgS(MapBackImg, 25, x, y);
							if(EquipChoiceItemNum == j+14)	im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
						}
					}
					break;
				case 4:	//탈 것
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr("LEN", x - 3f, y + 99f, 0);
					fm.DrawStr("DMG", x - 3f, y + 119f, 0);
					fm.SetFontColor(255, 255, 255);
					str = String.valueOf((int)gMain.pGame.GetItemStat(3, 4, 0,0));
					fm.DrawStr(str, x + 111f, y + 99f, 10);
					str = String.valueOf((int)gMain.pGame.GetItemStat(3, 4, 1,0));
					fm.DrawStr(str, x + 111f, y + 119f, 10);
					if(!myitem.GetItem[3][4]){
						im.DrawImgS(MapBackImg, 17, x, y);
						im.glColor4f(0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha, 0.2f * pAlpha);
						im.DrawGrayTexture = 1.0f;
						im.DrawImgS(ItemImg, 53, x, y);
						im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
						im.DrawGrayTexture = 0.0f;
					}
					else{
						if(EquipChoiceItemNum == j){	// Select Item
							x -= (float)EquipChoiceItemFrame;
							y -= (float)EquipChoiceItemFrame;
							w = MapBackImg.si[19].wid + EquipChoiceItemFrame * 2;
							h = MapBackImg.si[19].hei + EquipChoiceItemFrame * 2;
							im.DrawImgS(MapBackImg, 19, x, y, w, h);
							im.DrawImgS(ItemImg, j + 49, x, y, w, h);
							im.DrawImgS(MapBackImg, 16, x + 52f + (float)(EquipChoiceItemFrame), y - 9f);
						}
						else{
							if(j == gMain.pGame.ch.mycar)im.DrawImgS(MapBackImg, 19, x, y);
							else im.DrawImgS(MapBackImg, 18, x, y);
							im.DrawImgS(ItemImg, j + 49, x, y);
							if(j == gMain.pGame.ch.mycar)im.DrawImgS(MapBackImg, 16, x + 52f, y - 9f);
						}
						im.DrawImgS(MapBackImg, 27, x - 8f, y - 7f);
						if(myitem.Level[3][j] >= 9) im.DrawImgS(MapBackImg, 125, x + 25f, y - 7f);
						else im.DrawNum(x + 25f, y - 7f, myitem.Level[3][j]+1, MapBackImg, 115, 0, 0, 0);	
						
						if(j == gMain.pGame.ch.mycar){
							if(EquipChoiceItemNum == j){
								float alp = (float)((1.0 - 0.15 * EquipChoiceItemFrame) * pAlpha);
								im.glColor4f(alp, alp, alp, alp);
							}
							x = j * 138 + 121 + EquipScroll[EquipChoiceTab];
							y = 446f;
							if(myitem.Level[3][j] < 9) im.DrawImgS(MapBackImg, 25, x, y);
							if(EquipChoiceItemNum == j)	im.glColor4f(pAlpha, pAlpha, pAlpha, pAlpha);
						}
					}
					break;
				case 5:		//아이템
					im.DrawImgS(MapBackImg, 19, x, y, w, h);
					im.DrawImgS(ItemImg, 48, x, y, w, h);
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr(ItemName[48], x + 52f, y + 99f, 20);
					fm.SetFontColor(255, 255, 255);
					str = "x 10";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				case 6:
					im.DrawImgS(MapBackImg, 19, x, y, w, h);
					im.DrawImgS(ItemImg, 48, x, y, w, h);
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr(ItemName[48], x + 52f, y + 99f, 20);
					fm.SetFontColor(255, 255, 255);
					str = "x 30";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				case 7:
					im.DrawImgS(MapBackImg, 19, x, y, w, h);
					im.DrawImgS(ItemImg1, 0, x, y, w, h);
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr(ItemName[54], x + 52f, y + 99f, 20);
					fm.SetFontColor(255, 255, 255);
					str = "x 10";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				case 8:
					im.DrawImgS(MapBackImg, 19, x, y, w, h);
					im.DrawImgS(ItemImg1, 0, x, y, w, h);
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr(ItemName[54], x + 52f, y + 99f, 20);
					fm.SetFontColor(255, 255, 255);
					str = "x 30";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				case 9:
					im.DrawImgS(MapBackImg, 19, x, y, w, h);
					im.DrawImgS(ItemImg1, 4, x, y, w, h);
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr("DAMAGE UP", x + 52f, y + 99f, 20);
					fm.SetFontColor(255, 255, 255);
					str = "+ 50";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				case 10:
					im.DrawImgS(MapBackImg, 19, x, y, w, h);
					im.DrawImgS(ItemImg1, 3, x, y, w, h);
					fm.SetFontColor(255, 186, 0);
					fm.DrawStr("HP UP", x + 52f, y + 99f, 20);
					fm.SetFontColor(255, 255, 255);
					str = "+ 20";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				}
			}
			break;
		// Gold packs read their prices at index j+11 of the price lists.
		case 5:
			for(j = 0; j < EquipItemMaxCount[EquipChoiceTab]; j++){
				x = j * 138 + 122 + EquipScroll[EquipChoiceTab];
				y = 380f;
				fm.SetFontColor(255, 255, 255);
				if(gMain.IapTarget!=1)
					str = String.valueOf(CashPrice[j+11]) + " 원";
				else
					str = "$" + GoogleCashPrice[j+11];
				fm.SetFontColor(0,0,0);
				fm.DrawStr(str, x + 51f, y + 80f, 20);
				fm.DrawStr(str, x + 53f, y + 80f, 20);
				fm.DrawStr(str, x + 52f, y + 79f, 20);
				fm.DrawStr(str, x + 52f, y + 81f, 20);
				fm.SetFontColor(255, 255, 255);
				fm.DrawStr(str, x + 52f, y + 80f, 20);
				fm.SetFontColor(255, 186, 0);
				im.DrawImgS(MapBackImg, 19, x, y, w, h);
				im.DrawImgS(ItemImg1, 2, x, y, w, h);
				fm.SetFontColor(255, 186, 0);
				fm.DrawStr("GOLD", x + 52f, y + 99f, 20);
				fm.SetFontColor(255, 255, 255);
				switch(j){
				case 0:
					str = "+ 200000";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				case 1:
					str = "+ 550000";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				case 2:
					str = "+ 1200000";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				case 3:
					str = "+ 4000000";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				case 4:
					str = "+ 7000000";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				case 5:
					str = "+ 15000000";
					fm.DrawStr(str, x + 52f, y + 119f, 20);
					break;
				}
			}
			break;
		}
			
		im.FreeClip();
		// Two half-bright shade images cover the ends of the list.
		im.glColor4f(0.5f, 0.5f, 0.5f, 0.5f);
		im.DrawImgS(MapBackImg, 39, 105f + 5f, 361f);
		im.DrawImgSDirScale(MapBackImg, 39, 105f + 720f, 361f, 1f);
		im.glColor4f(1f, 1f, 1f, 1f);
		
		// The selection pulse counts down, and at -1 the highlight clears.
		if(EquipChoiceItemFrame >= 0){
			EquipChoiceItemFrame --;
			if(EquipChoiceItemFrame < 0){
				EquipChoiceEquipSlot = -1;
				EquipChoiceItemNum = -1;
			}
		}
		
		int MaxScroll;
		// Same limit as in SetUp: -899 for 12 items, -1727 for 18, and 0 for lists that fit.
		MaxScroll = -((EquipItemMaxCount[EquipChoiceTab] - 1)*(138) + 104 - 747 + 24);
		if(MaxScroll > 0) MaxScroll = 0;
		
		float ThumbX;
		
		j = EquipChoiceTab;
		// With no finger down: past the left end the list springs back by a tenth of the overshoot
		// per frame, or 2 pixels within 10, and past the right limit likewise. Between the limits
		// the fling moves twice its power and decays by 0.5 per frame.
		if(gMain.touchcount <= 0){
			if(EquipScroll[j] > 0f){
				EquipScrollMovePower = 0f;
				if(EquipScroll[j] > 10f) EquipScroll[j] -= (EquipScroll[j]/10f);
				else EquipScroll[j] -= 2f;	//10픽셀 보다 작을때
				if(EquipScroll[j] < 0f) EquipScroll[j] = 0F;
			}
			else if(EquipScroll[j] < (float)MaxScroll){
				EquipScrollMovePower = 0f;
				if(EquipScroll[j] < (float)(MaxScroll-10)) EquipScroll[j] -= ((EquipScroll[j]- MaxScroll)/10f);
				else EquipScroll[j] += 2f;
				if(EquipScroll[j] > (float)MaxScroll) EquipScroll[j] = (float)MaxScroll;
			}
			else{
				if(EquipChoiceTab == j && EquipScrollMovePower != 0f){
					EquipScroll[j] += (EquipScrollMovePower * 2);
					if(EquipScrollMovePower > 0f){
						EquipScrollMovePower -= 0.5f;
						if(EquipScrollMovePower < 0f) EquipScrollMovePower = 0f;
					}
					else if(EquipScrollMovePower < 0f){
						EquipScrollMovePower += 0.5f;
						if(EquipScrollMovePower > 0f) EquipScrollMovePower = 0f;
					}
				}
			}
		}
		
		im.DrawImgS(MapBackImg, 84, 122f, 539f);
		// Thumb x is 122+579*scroll/-MaxScroll, clamped to 122 to 701; halfway through the list it
		// sits near 411.
		if(-MaxScroll > 0){
			ThumbX = 122f-579f*EquipScroll[j]/-(float)MaxScroll;
			if(ThumbX > 701f) ThumbX = 701f;
			if(ThumbX < 122f) ThumbX = 122f;
			im.DrawImgS(MapBackImg, 85, ThumbX, 539f);
		}
		
		//cash item purchase success
		if(BuyCashSuccessNum >= 0){
			DrawSuccessCashItem();
		}
		
		if(pAlpha < 1f)
			im.glColor4f(1f, 1f, 1f, 1f);
	}

	/**
	 * Popup after a cash purchase. It names the item from BuyCashSuccessNum using the price-list
	 * index layout and writes its OK rectangle into EquipTouch[0] for TouchCheck.
	 */
	public void DrawSuccessCashItem()   //캐시 구매 성공했을때 처리
	{
		im.DrawImgS(MapBackImg, 69, 281, 124);
		im.DrawImgSDirScale(MapBackImg, 69,281 + MapBackImg.si[69].wid, 124, 1.0f);
		fm.SetFontSize(24);
		
		fm.SetFontColor(255, 186, 0);
		switch(BuyCashSuccessNum)
		{	
		case 0:
		case 1:
		case 2:
		case 3:
			// Cash numbers 0 to 3 are the guns named at ItemName 38 to 41.
			fm.DrawStrWid(ItemName[BuyCashSuccessNum+38], WIDTH/2, 280, 340, 20);
			break;
		case 4: fm.DrawStrWid(ItemName[53], WIDTH/2, 280, 340, 20); break;
		case 5: fm.DrawStrWid(ItemName[48]+" x "+10, WIDTH/2, 280, 340, 20); break;
		case 6: fm.DrawStrWid(ItemName[48]+" x "+30, WIDTH/2, 280, 340, 20); break;
		case 7: fm.DrawStrWid(ItemName[54]+" x "+10, WIDTH/2, 280, 340, 20); break;
		case 8: fm.DrawStrWid(ItemName[54]+" x "+30, WIDTH/2, 280, 340, 20); break;
		
		case 9: fm.DrawStrWid("DAMAGE + 50", WIDTH/2, 280, 340, 20); break;
		case 10: fm.DrawStrWid("HP + 20", WIDTH/2, 280, 340, 20); break;
		case 11: fm.DrawStrWid("GOLD + 200000", WIDTH/2, 280, 340, 20); break;
		case 12: fm.DrawStrWid("GOLD + 550000", WIDTH/2, 280, 340, 20); break;
		case 13: fm.DrawStrWid("GOLD + 1200000", WIDTH/2, 280, 340, 20); break;
		case 14: fm.DrawStrWid("GOLD + 4000000", WIDTH/2, 280, 340, 20); break;
		case 15: fm.DrawStrWid("GOLD + 7000000", WIDTH/2, 280, 340, 20); break;
		case 16: fm.DrawStrWid("GOLD + 15000000", WIDTH/2, 280, 340, 20); break;
		}		
		fm.SetFontColor(255, 255, 255);		
		switch(gMain.Option[5])
		{
		case GameMain.KOR: fm.DrawStrWid("구매가 완료되었습니다.", WIDTH/2, 321, 340, 20); break;  
		case GameMain.ENG: fm.DrawStrWid("Purchase is complete. ", WIDTH/2, 321, 340, 20); break; 
		case GameMain.CHS: fm.DrawStrWid("购买已成功。", WIDTH/2, 321, 340, 20); break;
		case GameMain.CHT: fm.DrawStrWid("購買已成功。", WIDTH/2, 321, 340, 20); break;
		case GameMain.JPN: fm.DrawStrWid("購入が完了しました。", WIDTH/2, 321, 340, 20); break; 
		}
		
		im.DrawImgS(MapBackImg, 68, 415, 427); //ok 버튼
		util.InsertRect(415, 427, MapBackImg.si[68].wid, MapBackImg.si[68].hei, EquipTouch[0]);
	}
   
	/**
	 * Popup for reward points credited as gold. PlayMapLoop shows it while the pending points are
	 * above 0, and TouchCheck clears them when its OK rectangle is tapped.
	 */
	public void DrawTapjoyResult()
	{
		im.DrawImgS(MapBackImg, 69, 281, 124);
		im.DrawImgSDirScale(MapBackImg, 69,281 + MapBackImg.si[69].wid, 124, 1.0f);
		fm.SetFontSize(24);
		
		fm.SetFontColor(255, 186, 0);
		fm.DrawStrWid("Tapjoy Reward", WIDTH/2, 280, 340, 20);
      
		fm.SetFontColor(255, 255, 255);		
		fm.DrawStrWid(""+gMain.TapJoyPoint+" Gold", WIDTH/2, 321, 340, 20);
		      
		im.DrawImgS(MapBackImg, 68, 415, 427); //ok 버튼
		util.InsertRect(415, 427, MapBackImg.si[68].wid, MapBackImg.si[68].hei, EquipTouch[0]);		
	}
	
	//뉴 이미지를 중심 기준으로 확대해서 그림
	public void DrawNewImage(float x,float y)
	{
		float x1;
		float y1;
		// Offsets keep the scaled image centered: at scale 1.2 with a 50-pixel image the offset is
		// 5 pixels each way.
		x1=x - ((MapBackImg.si[108].wid * NewFrame[1] - MapBackImg.si[108].wid) / 2);
		y1=y - ((MapBackImg.si[108].hei * NewFrame[1] - MapBackImg.si[108].hei) / 2);
		im.DrawImgSScale(MapBackImg,108, x1, y1, NewFrame[1]);		
	}	    

/**
 * Map screen. DrawBuyItem draws the buy-item panel: the item's name, image
 * and stats for the selected tab, and the purchase prompt with its price, or
 * the message shown when gold is insufficient.
 */

	public void DrawBuyItem() {
		int HeadStat;

		float HeadStatstr, GunDatastr;
		float x = 0, w = 0;
		String str;
		
		// The popup frame is image 69 and its mirror, side by side at 1.4x.
		im.DrawImgSScale(MapBackImg, 69, 201, 32, 1.4f);
		im.DrawImgSDirScale(MapBackImg, 69, 201+MapBackImg.si[69].wid*1.4f-1, 32, 1.4f);
		im.DrawImgS(MapBackImg, 81, 287, 113);
		im.DrawImgS(MapBackImg, 88, 445, 88);
		fm.SetFontSize(24);
		fm.SetFontColor(174, 255, 0);
		
		fm.DrawStr(ItemName[BuyNameNum], 490, 159, 0);
		fm.SetFontColor(255,195,113);

		im.DrawImgS(ItemImg, BuyImgNum, 339, 172);

		switch(BuyItemTab) {
		case 0:
			fm.DrawStr("CRI", 489, 190, 0);
			fm.DrawStr("MOV", 489, 220, 0);
			fm.DrawStr("CURE", 489, 250, 0);

			fm.SetFontColor(255,255,255);

			// Head crit shows as the raw stat plus 3 percent.
			str = (int)(PlayGame.HeadStat[BuyNum][0]+3)+"%";
			fm.DrawStr(str, 568, 190, 0);

			if(PlayGame.HeadStat[BuyNum][1] < 0)
				fm.SetFontColor(211,0,0);
			// Head move shows as the raw stat plus 0.8, truncated to two decimals.
			HeadStat = (int)((PlayGame.HeadStat[BuyNum][1]+0.8f)*100);
			HeadStatstr = (float)HeadStat/100;
			str = String.valueOf(HeadStatstr);
			fm.DrawStr(str, 568, 220, 0);

			fm.SetFontColor(107,167,228);
			str = "+"+BuyNum;
			fm.DrawStr(str, 568, 250, 0);

			fm.SetFontColor(255,186,0);
			// Option[5] selects the language: 0 Korean, 1 English, 2 Simplified Chinese, 3 Traditional Chinese, 4 Japanese
			switch(gMain.Option[5]) {
			case GameMain.KOR:
				str = "[구급약 획득시 HP회복 추가 +"+BuyNum+"]";
				break;
			case GameMain.ENG:
				str = "[First Aid Kit Effectivenes +"+BuyNum+"]";
				break;
			case GameMain.CHS:
				str = "[急救箱效果 +"+BuyNum+"]";
				break;
			case GameMain.CHT:
				str = "[急救箱效果 +"+BuyNum+"]";
				break;
			case GameMain.JPN:
				str = "[応急手当箱獲得時、HP回復 +"+BuyNum+"]";
				break;
				default:
					break;
			}
			fm.DrawStr(str, WIDTH/2, 343, 20);
			break;
		case 1:
			fm.SetFontColor(255,186,0);
			fm.DrawStr("HP", 489, 190, 0);
			fm.DrawStr("GOLD", 489, 220, 0);
			fm.SetFontColor(255,255,255);
			str = String.valueOf(PlayGame.BodyStat[BuyNum][0]+70);
			fm.DrawStr(str, 568, 190, 0);

			fm.SetFontColor(107,167,228);
			str = "+"+BuyNum*5+"%";
			fm.DrawStr(str, 568, 220, 0);
			
			fm.SetFontColor(255,186,0);
			switch(gMain.Option[5]) {
			case GameMain.KOR:
				str = "[좀비를 죽여서 얻는 골드 +"+BuyNum*5+"%]";
				break;
			case GameMain.ENG:
				str = "[Gold Reward +"+BuyNum*5+"%]";
				break;
			case GameMain.CHS:
				str = "[金币奖励 +"+BuyNum*5+"%]";
				break;
			case GameMain.CHT:
				str = "[金幣獎勵 +"+BuyNum*5+"%]";
				break;
			case GameMain.JPN:
				str = "[獲得ゴールド +"+BuyNum*5+"%]";
				break;
				default:
					break;
			}
			fm.DrawStr(str, WIDTH/2, 343, 20);

			break;
		case 2:
			fm.DrawStr("DMG", 489, 190, 0);
			fm.DrawStr("MOV", 489, 220, 0);
			fm.SetFontColor(255,255,255);
			str = String.valueOf((int)(PlayGame.GunData[BuyNum][0]));
			fm.DrawStr(str, 568, 190, 0);

			if(PlayGame.GunData[BuyNum][4] < 0)
				fm.SetFontColor(211,0,0);
			// The gun move value is truncated to two decimals before display.
			HeadStat = (int)(PlayGame.GunData[BuyNum][4]*100);
			GunDatastr = (float)HeadStat/100;
			str = String.valueOf(GunDatastr);
			fm.DrawStr(str, 568, 220, 0);

			fm.SetFontColor(107,167,228);
			fm.DrawStr(GunOption[gMain.Option[5]][(int) PlayGame.GunData[BuyNum][7]], 489, 250, 0);

			fm.SetFontColor(255,186,0);
			fm.DrawStrWid(GunExplan[gMain.Option[5]][BuyNum], WIDTH/2, 343, 500, 20);
			break;
		case 3:
			fm.SetFontColor(255,186,0);
			fm.DrawStr("LEN", 489, 190, 0);
			fm.DrawStr("DMG", 489, 220, 0);
			fm.SetFontColor(255,255,255);
			str = String.valueOf(PlayGame.CarStat[BuyNum][0]);
			fm.DrawStr(str, 568, 190, 0);
			str = String.valueOf(PlayGame.CarStat[BuyNum][1]);
			fm.DrawStr(str, 568, 220, 0);
			
			fm.SetFontColor(255,186,0);
			switch(gMain.Option[5]) {
			case GameMain.KOR:
				fm.DrawStr("[자동차로 죽이면 골드 + 100%]", WIDTH/2, 343, 20);
				break;
			case GameMain.ENG:
				fm.DrawStr("[Gold +100% for car kills]", WIDTH/2, 343, 20);
				break;
			case GameMain.CHS:
				fm.DrawStr("[用汽车杀敌可使金币增加 100%]", WIDTH/2, 343, 20);
				break;	
			case GameMain.CHT:
				fm.DrawStr("[用汽車殺敵可使金幣增加 100%]", WIDTH/2, 343, 20);
				break;
			case GameMain.JPN:
				fm.DrawStr("[車で仕留めるとゴールド+100%]", WIDTH/2, 343, 20);
				break;
			}
				
			
			break;
		}

		// A gold-priced item the player cannot afford shows its cost in red and asks to go to the
		// cash shop; the confirm button then opens tab 5 in BuyItemTouch.
		if(BuyMoney > gMain.pGame.ch.gold && BuyCashNum < 0) {
			fm.SetFontColor(255,255,255);
			switch(gMain.Option[5]) {
			case GameMain.KOR:
				fm.DrawStr("캐시상점으로 이동하시겠습니까?", WIDTH/2, 425, 20);
				str = BuyMoney+" G";
				w = fm.GetStrWidth("비용")+20;
				w+= fm.GetStrWidth(str);
				// The label and price are centered as one line: label, a 20-pixel gap, then the
				// price ending at x+w.
				x = (WIDTH-w)/2;
				fm.DrawStr("비용", x, 300, 0);
				fm.SetFontColor(205,0,0);
				fm.DrawStr(str, x+w, 300, 10);
				fm.DrawStr("골드가 부족합니다.", WIDTH/2, 395, 20);
				break;
			case GameMain.ENG:
				fm.DrawStr("Do you want to go to the Cash Shop?", WIDTH/2, 425, 20);
				str = BuyMoney+" G";
				w = fm.GetStrWidth("Cost")+20;
				w+= fm.GetStrWidth(str);
				x = (WIDTH-w)/2;
				fm.DrawStr("Cost", x, 300, 0);
				fm.SetFontColor(205,0,0);
				fm.DrawStr(str, x+w, 300, 10);
				fm.DrawStr("Insufficient gold.", WIDTH/2, 395, 20);
				break;
			case GameMain.CHS:
				fm.DrawStr("是否要进入现金商店？", WIDTH/2, 425, 20);
				str = BuyMoney+" G";
				w = fm.GetStrWidth("价格")+20;
				w+= fm.GetStrWidth(str);
				x = (WIDTH-w)/2;
				fm.DrawStr("价格", x, 300, 0);
				fm.SetFontColor(205,0,0);
				fm.DrawStr(str, x+w, 300, 10);
				fm.DrawStr("金币不足。", WIDTH/2, 395, 20);
				break;
			case GameMain.CHT:
				fm.DrawStr("是否要進入現金商店？", WIDTH/2, 425, 20);
				str = BuyMoney+" G";
				w = fm.GetStrWidth("價格")+20;
				w+= fm.GetStrWidth(str);
				x = (WIDTH-w)/2;
				fm.DrawStr("價格", x, 300, 0);
				fm.SetFontColor(205,0,0);
				fm.DrawStr(str, x+w, 300, 10);
				fm.DrawStr("金幣不足。", WIDTH/2, 395, 20);
				break;
				
			case GameMain.JPN:
				fm.DrawStr("キャッシュショップに移動しますか？", WIDTH/2, 425, 20);
				str = BuyMoney+" G";
				w = fm.GetStrWidth("価格")+20;
				w+= fm.GetStrWidth(str);
				x = (WIDTH-w)/2;
				fm.DrawStr("価格", x, 300, 0);
				fm.SetFontColor(205,0,0);
				fm.DrawStr(str, x+w, 300, 10);
				fm.DrawStr("ゴールドが足りません。", WIDTH/2, 395, 20);
				break;
			}
		} else {
			fm.SetFontColor(255,255,255);
			// A cash item shows its money price; otherwise the gold price.
			if(BuyCashNum >= 0) {
				if(gMain.IapTarget != 1)
					str = CashPrice[BuyCashNum] + " 원";
				else 
					str = "$"+GoogleCashPrice[BuyCashNum];

			} else
				str = BuyMoney+" G";
			switch(gMain.Option[5]) {
			case GameMain.KOR:
				fm.DrawStr("구매 하시겠습니까?", WIDTH/2, 425, 20);
				w = fm.GetStrWidth("비용")+20;
				w+= fm.GetStrWidth(str);
				x = (WIDTH-w)/2;
				fm.DrawStr("비용", x, 300, 0);
				break;
			case GameMain.ENG:
				fm.DrawStr("Do you want to buy this item?", WIDTH/2, 425, 20);
				w = fm.GetStrWidth("Cost")+20;
				w+= fm.GetStrWidth(str);
				x = (WIDTH-w)/2;
				fm.DrawStr("Cost", x, 300, 0);
				break;
			case GameMain.CHS:
				fm.DrawStr("是否要购买此道具？", WIDTH/2, 425, 20);
				w = fm.GetStrWidth("价格")+20;
				w+= fm.GetStrWidth(str);
				x = (WIDTH-w)/2;
				fm.DrawStr("价格", x, 300, 0);
				break;	
			case GameMain.CHT:
				fm.DrawStr("是否要購買此道具？", WIDTH/2, 425, 20);
				w = fm.GetStrWidth("價格")+20;
				w+= fm.GetStrWidth(str);
				x = (WIDTH-w)/2;
				fm.DrawStr("價格", x, 300, 0);
				break;
				
			case GameMain.JPN:
				fm.DrawStr("このアイテムを購入しますか？", WIDTH/2, 425, 20);
				w = fm.GetStrWidth("価格")+20;
				w+= fm.GetStrWidth(str);
				x = (WIDTH-w)/2;
				fm.DrawStr("価格", x, 300, 0);
				break;
			}
			
			
			fm.SetFontColor(255,193,22);
			fm.DrawStr(str, x+w, 300, 10);
		}
		// EquipTouch[0] is the cancel button at 302 and EquipTouch[1] the confirm button at 528,
		// the order BuyItemTouch checks.
		im.DrawImgS(MapBackImg, 67, 302, 469);
		util.InsertRect(302,469, MapBackImg.si[67].wid, MapBackImg.si[67].hei, EquipTouch[0]);
		im.DrawImgS(MapBackImg, 68, 528, 469);
		util.InsertRect(528,469, MapBackImg.si[68].wid, MapBackImg.si[68].hei, EquipTouch[1]);
	}

/**
 * 
 * 게임에 사용될 각종 장비창을 구성하는 클래스
 *
 */
	//화면 넓이
	int WIDTH = 0; //!< 포스트잇 한 페이지의 가로 크기
	
	//장비
	int BuyNum = 0;
	
	/**
	 * Popup for a class too low to buy the item. BuyImgNum holds the required class index here,
	 * drawn from ClassImg, and the OK rectangle goes into EquipTouch[0].
	 */
	public void DrawCantButByClass ()
	{
		//구매창 화면 그리기
		im.DrawImgS (MapBackImg, 69, 281, 124);

		im.DrawImgSDirScale (MapBackImg, 69, MapBackImg.si [69].wid + 281, 124, 1.0f);

		im.DrawImgS (MapBackImg, 81, 377, 174);


		im.DrawImgS (MapBackImg, 89, 459, 158);


		//직업별로 구매창 그려주기
		im.DrawImgS (ClassImg, BuyImgNum, 400 - ClassImg.si [BuyImgNum].cx, 197 - ClassImg.si [BuyImgNum].cy);


		//안내 메세지 찍기
		fm.SetFontColor (255, 255, 255);

		switch (gMain.Option [5])
		{
			case 0:
				fm.DrawStrWid ("해당 계급으로 진급하셔야 구매가 가능합니다.", WIDTH / 2, 371, 340, 20);
				break;

			case 1:
				fm.DrawStrWid ("You must achieve the required rank to buy the item.", WIDTH / 2, 371, 340, 20);
				break;

			case 2:
				fm.DrawStrWid ("你必须达到相应的等级才能购买该道具。", WIDTH / 2, 371, 340, 20);
				break;

			case 3:
				fm.DrawStrWid ("你必須達到相應的等級才能購買該道具。", WIDTH / 2, 371, 340, 20);
				break;

			case 4:
				fm.DrawStrWid ("ランクアップしてから購入できます。", WIDTH / 2, 371, 340, 20);
				break;
		}

		//확인 화면 그리기
		im.DrawImgS (MapBackImg, 68, 415, 427);
		util.InsertRect (415, 427, MapBackImg.si [68].wid, MapBackImg.si [68].hei, EquipTouch [0]);
	}

	/**
	 * Popup for a car not yet available; it draws car image 49+BuyNum and an OK rectangle in
	 * EquipTouch[0].
	 */
	public void DrawCantButByNone ()
	{
		//구매창 화면 그리기
		im.DrawImgS (MapBackImg, 69, 281, 124);

		im.DrawImgSDirScale (MapBackImg, 69, MapBackImg.si [69].wid + 281, 124, 1.0f);

		im.DrawImgS (MapBackImg, 81, 377, 174);


		im.DrawImgS (MapBackImg, 89, 459, 158);


		//아이템 그려주기
		im.DrawImgS (ItemImg, 49 + BuyNum, 425, 235);


		//안내 메세지 찍기
		fm.SetFontSize (22);
		fm.SetFontColor (255, 255, 255);

		switch (gMain.Option [5])
		{
			case 0:
				fm.DrawStr ("아직 구매가 불가능합니다.", WIDTH / 2, 371, 20);
				break;

			case 1:
				fm.DrawStr ("Not yet available for purchase.", WIDTH / 2, 371, 20);
				break;

			case 2:
				fm.DrawStr ("当前无法购买。", WIDTH / 2, 371, 20);
				break;

			case 3:
				fm.DrawStr ("當前無法購買。", WIDTH / 2, 371, 20);
				break;

			case 4:
				fm.DrawStr ("まだ購入できません。", WIDTH / 2, 371, 20);
				break;
		}

		//확인 화면 그리기
		im.DrawImgS (MapBackImg, 68, 415, 427);
		util.InsertRect (415, 427, MapBackImg.si [68].wid, MapBackImg.si [68].hei, EquipTouch [0]);
	}

	/**
	 * Upgrade popup for an equipped item. It shows the current level and stats, the next-level
	 * values in green sliding left during the animation, and a cost prompt. When UpgradeFrame
	 * passes 15 it applies the level, charges BuyMoney, saves and recomputes the price with
	 * BuyNumSet.
	 */
	public void DrawUpgrade()
	{
		im.DrawImgSScale(MapBackImg, 69, 201, 32, 1.4f);
		im.DrawImgSDirScale(MapBackImg, 69, 201 + MapBackImg.si[69].wid * 1.4f -1, 32, 1.4f);
		im.DrawImgS(MapBackImg, 81, 373, 89);
		im.DrawImgS(MapBackImg, 87, 401, 88);

		im.DrawImgS(ItemImg, BuyImgNum, 425, 145);
		
		im.DrawImgS(MapBackImg, 27, 439, 230);
		if(myitem.Level[BuyItemTab][BuyNum] >= MaxUpgradeLevel)
		{
			im.DrawImgS(MapBackImg, 125, 474, 230);
		}
		else
		{
			im.DrawNum(474, 230, myitem.Level[BuyItemTab][BuyNum]+1, MapBackImg, 115, 0, 0, 0);
		}
		
		fm.SetFontColor(255, 196, 115);
		fm.SetFontSize(24);

		float x = 565;

		// The next-level column slides 4.5 pixels left per animation frame, 67.5 pixels over 15
		// frames.
		if(UpgradeFrame > 0)
			x -= UpgradeFrame * 4.5;
		
		String str = null;
		
		// gMain.Option[5] selects the display language
		switch(BuyItemTab)
		{
		case 0:
			fm.DrawStr("CRI", 348, 263, 0);
			fm.DrawStr("MOV", 348, 263 + 30, 0);

			if(BuyNum > 0)
			{
				fm.SetFontColor(255, 186, 0);
				switch(gMain.Option[5]){
				case GameMain.KOR: str = "[구급약 획득시 HP회복 추가 +" + BuyNum + "]"; break;
				case GameMain.ENG: str = "[First Aid Kit Effectivenes +" + BuyNum + "]"; break;
				case GameMain.CHS: str = "[急救箱效果 +" + BuyNum + "]"; break;
				case GameMain.CHT: str = "[急救箱效果 +" + BuyNum + "]"; break;
				case GameMain.JPN: str = "[応急手当箱獲得時、HP回復 +" + BuyNum + "]"; break;
				}
				fm.DrawStr(str, WIDTH / 2, 323, 20);
			}

			// Current values and the arrow are hidden during the animation.
			if(UpgradeFrame == 0)
			{
				if(myitem.Level[BuyItemTab][BuyNum] < MaxUpgradeLevel)
					im.DrawImgS(MapBackImg, 42, 271 + 271, 271);
				
				fm.SetFontColor(255, 255, 255);
				str = (gMain.pGame.GetItemStat(0, BuyNum, 0, 0) + 3) + "%";
				fm.DrawStr(str, 527, 263 , 10);
			}
			
			if(PlayGame.HeadStat[BuyNum][1] < 0)
				fm.SetFontColor(211, 0, 0);
			else
				fm.SetFontColor(255, 255, 255);				
			int statHundredths = (int) ((gMain.pGame.GetItemStat(0, BuyNum, 1, 0) + 0.8f) * 100);
			float statValue = statHundredths / 100f;
			str = "" + statValue;
			fm.DrawStr(str, 527, 293 , 10);
			
			fm.SetFontColor(126, 255, 12);
			if(myitem.Level[BuyItemTab][BuyNum] >= MaxUpgradeLevel)
				str = "MAX";
			else
				str = (gMain.pGame.GetItemStat(0, BuyNum, 0, 1) + 3) + "%";
			fm.DrawStr(str, x, 263 , 0);
			break;
		case 1:
			fm.DrawStr("HP", 348, 263, 0);

			if(BuyNum > 0)
			{
				fm.SetFontColor(255, 186, 0);
				switch(gMain.Option[5]){
				case GameMain.KOR: str = "[좀비를 죽여서 얻는 골드 +" + (BuyNum * 5) + "%]"; break;
				case GameMain.ENG: str = "[Gold Reward +" + (BuyNum * 5) + "%]"; break;
				case GameMain.CHS: str = "[金币奖励 +" + (BuyNum * 5) + "%]"; break;
				case GameMain.CHT: str = "[金幣獎勵 +" + (BuyNum * 5) + "%]"; break;
				case GameMain.JPN: str = "[獲得ゴールド +" + (BuyNum * 5) + "%]"; break;					
				}
				fm.DrawStr(str, WIDTH / 2, 323, 20);			}
			
			if(UpgradeFrame == 0)
			{	
				im.DrawImgS(MapBackImg, 42, 271 + 271, 271);
			
				fm.SetFontColor(255, 255, 255);
				str = "" + (int)(gMain.pGame.GetItemStat(1, BuyNum, 0, 0) + 70);
				fm.DrawStr(str, 527, 263 , 10);
			}
			fm.SetFontColor(126, 255, 12);
			
			if(myitem.Level[BuyItemTab][BuyNum] >= MaxUpgradeLevel)
				str = "MAX";
			else
				str = "" + (int)(gMain.pGame.GetItemStat(1, BuyNum, 0, 1) + 70);
			fm.DrawStr(str, x, 263 , 0);
			break;
		case 2:
			fm.DrawStr("DMG", 348, 263, 0);
			fm.DrawStr("MOV", 348, 293, 0);
			
			if(UpgradeFrame == 0)
			{			
				im.DrawImgS(MapBackImg, 42, 271 + 271, 271);
				
				fm.SetFontColor(255, 255, 255);
				str = "" + (int)(gMain.pGame.GetItemStat(2, BuyNum, 0, 0));
				fm.DrawStr(str, 527, 263 , 10);				
			}
				
			fm.SetFontColor(255, 186, 0);				
			
			fm.DrawStrWid(GunExplan[gMain.Option[5]][BuyNum], WIDTH / 2, 323, 500, 20);

			if(PlayGame.GunData[BuyNum][4] < 0)
				fm.SetFontColor(211, 0, 0);
			else
				fm.SetFontColor(255, 255, 255);

			str = PlayGame.GunData[BuyNum][4] + "";
			fm.DrawStr(str, 527, 293 , 10);				
			
			fm.SetFontColor(126, 255, 12);
			if(myitem.Level[BuyItemTab][BuyNum] >= MaxUpgradeLevel)
				str = "MAX";
			else
				str = "" + (int)(gMain.pGame.GetItemStat(2, BuyNum, 0, 1));
			fm.DrawStr(str, x, 263 , 0);				
			break;
		case 3:
			fm.DrawStr("LEN", 348, 263, 0);
			fm.DrawStr("DMG", 348, 293, 0);
			
			fm.SetFontColor(255, 255, 255);
			if(UpgradeFrame == 0)
			{
				im.DrawImgS(MapBackImg, 42, 271 + 271, 271);
				im.DrawImgS(MapBackImg, 42, 271 + 271, 301);
				
				str = "" + (int)gMain.pGame.GetItemStat(3, BuyNum, 0, 0);
				fm.DrawStr(str, 527, 263 , 10);				
				str = "" + (int)gMain.pGame.GetItemStat(3, BuyNum, 1, 0);
				fm.DrawStr(str, 527, 263 + 30 , 10);				
			}
			
			fm.SetFontColor(255, 186, 0);
			switch(gMain.Option[5]){
			case GameMain.KOR: fm.DrawStr("[자동차로 죽이면 골드 + 100%]", WIDTH / 2, 323, 20); break;
			case GameMain.ENG: fm.DrawStr("[Gold +100% for car kills]", WIDTH / 2, 323, 20); break;
			case GameMain.CHS: fm.DrawStr("[用汽车杀敌可使金币增加 100%]", WIDTH / 2, 323, 20); break;
			case GameMain.CHT: fm.DrawStr("[用汽車殺敵可使金幣增加 100%]", WIDTH / 2, 323, 20); break;
			case GameMain.JPN: fm.DrawStr("[車で仕留めるとゴールド+100%]", WIDTH / 2, 323, 20); break;				
			}				
			
			fm.SetFontColor(126, 255, 12);
			if(myitem.Level[BuyItemTab][BuyNum] >= MaxUpgradeLevel)
				str = "MAX";
			else
				str = "" + (int)(gMain.pGame.GetItemStat(3, BuyNum, 0, 1));
			fm.DrawStr(str, x , 263, 0);				

			if(myitem.Level[BuyItemTab][BuyNum] >= MaxUpgradeLevel)
				str = "MAX";
			else
				str = "" + (int)(gMain.pGame.GetItemStat(3, BuyNum, 1, 1));
			fm.DrawStr(str, x , 263 + 30, 0);				
			break;
		}
		
		fm.SetFontColor(175, 255, 4);
		fm.DrawStr(ItemName[BuyNameNum], WIDTH / 2, 108, 20);
		float wid = 0;
		
		// At max level only a centered OK shows, and EquipTouch[1] is moved to -100 with zero size
		// so no confirm can be hit.
		if(UpgradeFrame == 0)
		{			
			if(myitem.Level[BuyItemTab][BuyNum] >= MaxUpgradeLevel)
			{		
				fm.SetFontColor(255, 255, 255);
				switch(gMain.Option[5]){
				case GameMain.KOR: fm.DrawStr("더이상 업그레이드가 불가능합니다.", WIDTH / 2, 388, 20); break;
				case GameMain.ENG: fm.DrawStr("Cannot be upgraded any further.", WIDTH / 2, 388, 20); break;
				case GameMain.CHS: fm.DrawStr("无法再升级。", WIDTH / 2, 388, 20); break;
				case GameMain.CHT: fm.DrawStr("無法再升級。", WIDTH / 2, 388, 20); break;
				case GameMain.JPN: fm.DrawStr("これ以上アップグレードできません。", WIDTH / 2, 388, 20); break;					
				}
				x = (WIDTH - MapBackImg.si[68].wid) / 2;
				
				im.DrawImgS(MapBackImg, 68, x, 469);
				util.InsertRect(x, 469, MapBackImg.si[68].wid, MapBackImg.si[68].hei, EquipTouch[0]);
				util.InsertRect(-100, -100, 0, 0, EquipTouch[1]);				
			}
			else
			{		
				fm.SetFontColor(255, 255, 255);

				float y1 = 380;
				
				// Affordable upgrades ask to confirm; otherwise the cost shows in red with a
				// cash-shop prompt.
				if(BuyMoney <= gMain.pGame.ch.gold)
				{
					switch(gMain.Option[5]){
					case GameMain.KOR:
						fm.DrawStr("업그레이드 하시겠습니까?", WIDTH/2, 413, 20);

						str = BuyMoney + " G";

						wid = fm.GetStrWidth("비용") + 20 + fm.GetStrWidth(str); 
						x = (WIDTH - wid) / 2;
						
						fm.DrawStr("비용", x, y1, 0);
						break;
					case GameMain.ENG:
						fm.DrawStr("Do you want to upgrade?", WIDTH/2, 413, 20);
						
						str = BuyMoney + " G";
						wid = fm.GetStrWidth("Cost") + 20 + fm.GetStrWidth(str);
						x = (WIDTH - wid) / 2;

						fm.DrawStr("Cost", x, y1, 0);
						break;
					case GameMain.CHS:
						fm.DrawStr("是否要升级？", WIDTH/2, 413, 20);

						str = BuyMoney + " G";
						wid = fm.GetStrWidth("价格") + 20 + fm.GetStrWidth(str); 
						x = (WIDTH - wid) / 2;

						fm.DrawStr("价格", x, y1, 0);
						break;
					case GameMain.CHT:
						fm.DrawStr("是否要升級？", WIDTH/2, 413, 20);

						str = BuyMoney + " G";						
						wid = fm.GetStrWidth("價格") + 20 + fm.GetStrWidth(str); 
						x = (WIDTH - wid) / 2;

						fm.DrawStr("價格", x, y1, 0);
						break;
					case GameMain.JPN:
						fm.DrawStr("アップグレードしますか？", WIDTH/2, 413, 20);

						str = BuyMoney + " G";
						
						wid = fm.GetStrWidth("価格") + 20 + fm.GetStrWidth(str); 
						x = (WIDTH - wid) / 2;
						
						fm.DrawStr("価格", x, y1, 0);
						break;
					}
					fm.SetFontColor(255, 193, 22);
					fm.DrawStr(str, x + wid, y1, 10);
				}
				else
				{
					switch(gMain.Option[5]){
					case GameMain.KOR:
						fm.DrawStr("캐시상점으로 이동하시겠습니까?", WIDTH/2, 425, 20);

						str = BuyMoney + " G";
						wid = fm.GetStrWidth("비용") + 20 + fm.GetStrWidth(str); 
						x = (WIDTH - wid) / 2;
						
						fm.DrawStr("비용", x, y1 - 20, 0);
						
						fm.SetFontColor(205, 0, 0);
						fm.DrawStr(str, x + wid, y1 - 20, 10);
						
						fm.DrawStr("골드가 부족합니다.", WIDTH/2, 395, 20);
						break;
					case GameMain.ENG:
						fm.DrawStr("Do you want to go to the Cash Shop?", WIDTH/2, 425, 20);

						str = BuyMoney + " G";
						wid = fm.GetStrWidth("Cost") + 20 + fm.GetStrWidth(str);
						x = (WIDTH - wid) / 2;

						fm.DrawStr("Cost", x, y1 - 20, 0);
						
						fm.SetFontColor(205, 0, 0);
						fm.DrawStr(str, x + wid, y1 - 20, 10);
						
						fm.DrawStr("Insufficient gold.", WIDTH/2, 395, 20);
						break;
					case GameMain.CHS:
						fm.DrawStr("是否要进入现金商店？", WIDTH/2, 425, 20);

						str = BuyMoney + " G";
						wid = fm.GetStrWidth("价格") + 20 + fm.GetStrWidth(str); 
						x = (WIDTH - wid) / 2;

						fm.DrawStr("价格", x, y1 - 20, 0);
						
						fm.SetFontColor(205, 0, 0);
						fm.DrawStr(str, x + wid, y1 - 20, 10);
						
						fm.DrawStr("金币不足。", WIDTH/2, 395, 20);
						break;
					case GameMain.CHT:
						fm.DrawStr("是否要進入現金商店？", WIDTH/2, 425, 20);

						str = BuyMoney + " G";
						wid = fm.GetStrWidth("價格") + 20 + fm.GetStrWidth(str); 
						x = (WIDTH - wid) / 2;

						fm.DrawStr("價格", x, y1 - 20, 0);
						
						fm.SetFontColor(205, 0, 0);
						fm.DrawStr(str, x + wid, y1 - 20, 10);
						
						fm.DrawStr("金幣不足。", WIDTH/2, 395, 20);
						break;
					case GameMain.JPN:
						fm.DrawStr("キャッシュショップに移動しますか？", WIDTH/2, 425, 20);

						str = BuyMoney + " G";
						wid = fm.GetStrWidth("価格") + 20 + fm.GetStrWidth(str); 
						x = (WIDTH - wid) / 2;
						
						fm.DrawStr("価格", x, y1 - 20, 0);
						
						fm.SetFontColor(205, 0, 0);
						fm.DrawStr(str, x + wid, y1 - 20, 10);
						
						fm.DrawStr("ゴールドが足りません。", WIDTH/2, 395, 20);
						break;						
					}
					
				}
				
				im.DrawImgS(MapBackImg, 67, 271 + 31, 469);
				util.InsertRect(271 + 31, 469, MapBackImg.si[67].wid, MapBackImg.si[67].hei, EquipTouch[0]);
									
				im.DrawImgS(MapBackImg, 68, 271 + 257, 469);
				util.InsertRect(271 + 257, 469, MapBackImg.si[68].wid, MapBackImg.si[68].hei, EquipTouch[1]);
			}
		}
		else
		{
			im.glColor4f(0.3f, 0.3f, 0.3f, 0.3f);
			im.DrawImgS(MapBackImg, 67, 271 + 58, 427);
			im.DrawImgS(MapBackImg, 68, 271 + 232, 427);
			im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			
			UpgradeFrame++;
			
			// Level rises before BuyNumSet(...,1), so the next price uses the new level. A
			// 1000-gold item at level 1 costs 200 to upgrade, and 300 afterward.
			if(UpgradeFrame > 15)
			{
				UpgradeFrame = 0;
				myitem.Level[BuyItemTab][BuyNum]++;
								
				gMain.CheckMoney(-BuyMoney);
				gMain.SaveGame();
				gMain.pGame.StatSet(false);
				BuyNumSet(BuyNum, 1);
			}
		}
	}	

	// EquipState 0 opens the panel, 6 closes it, 1-5 keep it open with an optional popup
	public void DrawEquip(){
		switch(EquipState){
		case EQUIP_OPEN:
		case EQUIP_CLOSE:
			// The sound plays on the first frame of opening and of closing.
			if((EquipState==EQUIP_OPEN && EquipFrame==0) || (EquipState==EQUIP_CLOSE && EquipFrame==24)){
				gMain.PlayEfSnd(1,1.0f, 1.0f, false);
			}
			LightFrame=10;
			// Left-side buttons slide off 25 pixels per frame as EquipFrame grows, and return as
			// it shrinks.
			im.DrawImgS(MapBackImg, 0, 43-EquipFrame*25, 547);
			im.DrawImgS(MapBackImg, 1, 58-EquipFrame*25, 561);
			im.DrawImgS(MapBackImg, 3, 0-EquipFrame*25, 559);
			im.DrawImgS(MapBackImg, 4, 165-EquipFrame*25, 559);
			im.DrawImgS(MapBackImg, 5, 2-EquipFrame*25, 488);
			im.DrawImgS(MapBackImg, gMain.pGame.ch.NowClass+90, 2-EquipFrame*25-MapBackImg.si[gMain.pGame.ch.NowClass+90].cx, 488-MapBackImg.si[gMain.pGame.ch.NowClass+90].cy);
			im.DrawImgS(MapBackImg, 6, 85-EquipFrame*25, 486);
			
			// Frames 0 to 3 rotate the corner button 30 degrees per frame, 4 to 7 drop it 15
			// pixels per frame, 8 to 17 grow the panel frame from the corner, and from 18 the full
			// panel draws with contents fading from 0.5 by 0.1 per frame, fully opaque at 23.
			if(EquipFrame<=3){
				im.DrawImgS(MapBackImg, 0, 841, 547);
				im.DrawImgSRotate(MapBackImg, 1, 856, 561, MapBackImg.si[1].wid/2, MapBackImg.si[1].hei/2, EquipFrame*30);
			}else if(EquipFrame<=7){
				im.DrawImgS(MapBackImg, 0, 841, (EquipFrame-4)*15+547);
				im.DrawImgSRotate(MapBackImg, 1, 856, (EquipFrame-4)*15+561, MapBackImg.si[1].wid/2, MapBackImg.si[1].hei/2, 90);
			}else{
				if(EquipFrame<18) {
					if(EquipState==EQUIP_OPEN) {
						// Ten steps of 68.9 and 45.8 move the panel corner from (718, 514) to (29,
						// 56), where image 11 at 2x fills the screen.
						EquipX-=68.9;
						EquipY-=45.8;
					}else {
						EquipX+=68.9;
						EquipY+=45.8;
					}
					im.DrawImgS(MapBackImg, 11, 718+EquipX, 514+EquipY, 927-(718+EquipX), 595-(514+EquipY));							
				}else {
					im.DrawImgSScale(MapBackImg, 11, 718+EquipX, 514+EquipY, 2.0f);
					DrawEquipDetail(0.5f+0.1f*(EquipFrame-18));
				}
				if(EquipFrame<=11){
					im.DrawImgS(MapBackImg, 0, 841, (12-EquipFrame)*15+547);
					im.DrawImgS(MapBackImg, 2, 855, (12-EquipFrame)*15+559);
				}else{
					im.DrawImgS(MapBackImg, 0, 841, 547);
					im.DrawImgS(MapBackImg, 2, 855, 559);
				}
			}
			
			im.DrawImgS(MapBackImg, 7, 735, 559);
			im.DrawImgS(MapBackImg, 8, 696+EquipX, 559);
			im.DrawImgS(MapBackImg, 9, 847, 488+EquipY);
			im.DrawImgS(MapBackImg, 10, 686+EquipX, 486+EquipY);
			
			// Opening ends at 24 in NORMAL; closing counts below 0 and returns to MAP_PLAY.
			if(EquipState==EQUIP_OPEN) {
				EquipFrame++;
				if(EquipFrame>=24) {
					EquipState=EQUIP_NORMAL;
				}
			}else {
				EquipFrame--;
				if(EquipFrame<0) {
					MapState=MAP_PLAY;
				}
			}
			break;
		case EQUIP_NORMAL:
		case EQUIP_BUYITEM:
		case EQUIP_CANTBUY_BY_CLASS:
		case EQUIP_CANTBUY_BY_NONE:
		case EQUIP_UPGRADE:
			LightFrame=10;
			im.DrawImgSScale(MapBackImg, 11, 718+EquipX, EquipY+514, 2.0f);
			DrawEquipDetail(1.0f);
			im.DrawImgS(MapBackImg, 0, 841, 547);
			im.DrawImgS(MapBackImg, 2, 855, 559);
			im.DrawImgS(MapBackImg, 7, 735, 559);
			im.DrawImgS(MapBackImg, 8, 696+EquipX, 559);
			im.DrawImgS(MapBackImg, 9, 847, 488+EquipY);
			im.DrawImgS(MapBackImg, 10, 686+EquipX, 486+EquipY);
			
			// Popups draw over the open panel; the numbers match EQUIP_BUYITEM through
			// EQUIP_UPGRADE.
			switch(EquipState){
			case 2: DrawBuyItem(); break;
			case 3: DrawCantButByClass(); break;
			case 4: DrawCantButByNone(); break;
			case 5: DrawUpgrade(); break;
			default: break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Mission panel contents: each set mission with a box stamped at state 2 and text gray until
	 * done, the class image, and the promotion bonus centered with its icon.
	 */
	public void DrawEquip1Detail(float Alpha){
		if(Alpha<1.0f){
			im.glColor4f(Alpha,Alpha,Alpha,Alpha);
		}
		im.DrawImgS(MapBackImg, 12, 106, 109);		
		im.DrawImgS(MapBackImg, 13, 311, 194);
		
		fm.SetFontSize(30);
		for(int i=0;i<4;i++){
			if(gMain.pGame.ch.mission[i].kind>=0){
				if(gMain.pGame.ch.mission[i].state==2){
					im.DrawImgS(MapBackImg, 15, 228, i*64+249);
					im.DrawImgS(MapBackImg, 16, 218, i*64+240);
				}else{
					im.DrawImgS(MapBackImg, 14, 228, i*64+249);
				}
				String str=gMain.pGame.ch.mission[i].ment+" "+gMain.pGame.ch.mission[i].nowcount+" / "+gMain.pGame.ch.mission[i].targetcount;
				if(gMain.pGame.ch.mission[i].state==0){
					fm.SetFontColor(141, 141, 141);
				}else{
					fm.SetFontColor(254, 202, 24);
				}
				fm.DrawStr(str, 291, i*64+250, 0);
			}
		}

		// 직업 그림
		im.DrawImgS(ClassImg, gMain.pGame.ch.NowClass, 284-ClassImg.si[gMain.pGame.ch.NowClass].cx, 49-ClassImg.si[gMain.pGame.ch.NowClass].cy);
		
		float Y=520;

		fm.SetFontColor(255, 186, 0);
		fm.SetFontSize(24);
		
		// 추가 보너스 추가 
		switch(gMain.Option[5]){
		case GameMain.KOR: fm.DrawStr("\uc9c4\uae09 \ubcf4\ub108\uc2a4", 									WIDTH/2, Y, 20); /* "진급 보너스" */ break;
		case GameMain.ENG: fm.DrawStr("Promotion Bonus", 										WIDTH/2, Y, 20); break;
		case GameMain.CHS: fm.DrawStr("\u664b\u5347\u5956\u52b1", 								WIDTH/2, Y, 20); /* "晋升奖励" */ break;
		case GameMain.CHT: fm.DrawStr("\u6649\u5347\u734e\u52f5", 								WIDTH/2, Y, 20); /* "晉升獎勵" */ break;
		case GameMain.JPN: fm.DrawStr("\u30e9\u30f3\u30af\u30a2\u30c3\u30d7\u30dc\u30fc\u30ca\u30b9", 	WIDTH/2, Y, 20); /* "ランクアップボーナス" */ break;
		default: break;
		}
		
		int xp;
		// The total width of the icon, a 5-pixel gap and the number, centered on screen.
		xp=im.GetNumWidth(MissionBonus, MapBackImg, 57, 2);
		xp+=ClassImg.si[20].wid+5;
		xp=(WIDTH-xp)/2;
		im.DrawImgS(ClassImg, 20, xp, Y+33);
		xp+=ClassImg.si[20].wid+5;
		im.DrawNumNoneChangeAlhpa(xp, (int)Y+40, MissionBonus, MapBackImg, 57, 0, 2, 0);
		
		
		if(Alpha<1.0f){
			im.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}
	/**
	 * Left-hand mirror of DrawEquip for the mission panel: the right-side buttons slide off to the
	 * right, and the panel grows from the left corner with width 209-EquipX.
	 */
	public void DrawEquip1(){
		switch(EquipState){
		case EQUIP_OPEN:
		case EQUIP_CLOSE:
			if((EquipState==EQUIP_OPEN && EquipFrame==0) || (EquipState==EQUIP_CLOSE && EquipFrame==24)){
				gMain.PlayEfSnd(1,1.0f, 1.0f, false);
			}			
			LightFrame=10;
			im.DrawImgS(MapBackImg, 0, 841+EquipFrame*25, 547);
			im.DrawImgS(MapBackImg, 1, 856+EquipFrame*25, 561);
			im.DrawImgS(MapBackImg, 7, 735+EquipFrame*25, 559);
			im.DrawImgS(MapBackImg, 8, 696+EquipFrame*25, 559);
			im.DrawImgS(MapBackImg, 9, 847+EquipFrame*25, 488);
			im.DrawImgS(MapBackImg, 10, 686+EquipFrame*25, 486);
			
			if(EquipFrame<=3){
				im.DrawImgS(MapBackImg, 0, 43, 547);
				im.DrawImgSRotate(MapBackImg, 1, 58, 561, MapBackImg.si[1].wid/2, MapBackImg.si[1].hei/2, EquipFrame*30);						
			}else if(EquipFrame<=7){
				im.DrawImgS(MapBackImg, 0, 43, (EquipFrame-4)*15+547);
				im.DrawImgSRotate(MapBackImg, 1, 58, (EquipFrame-4)*15+561, MapBackImg.si[1].wid/2, MapBackImg.si[1].hei/2, 90);						
			}else{
				if(EquipFrame<18) {
					if(EquipState==EQUIP_OPEN) {
						EquipX-=68.9;
						EquipY-=45.8;
					}else {
						EquipX+=68.9;
						EquipY+=45.8;
					}
					im.DrawImgS(MapBackImg, 11, 31, 514+EquipY, 209-EquipX, 595-(514+EquipY));							
				}else {
					im.DrawImgSScale(MapBackImg, 11, 31, 514+EquipY, 2.0f);
					DrawEquip1Detail(0.5f+0.1f*(EquipFrame-18));
				}
				if(EquipFrame<=11){
					im.DrawImgS(MapBackImg, 0, 43, (12-EquipFrame)*15+547);
					im.DrawImgS(MapBackImg, 2, 57, (12-EquipFrame)*15+559);
				}else{
					im.DrawImgS(MapBackImg, 0, 43, 547);
					im.DrawImgS(MapBackImg, 2, 57, 559);
				}
			}
		
			im.DrawImgS(MapBackImg, 3, 0, 559);
			im.DrawImgS(MapBackImg, 4, 165-EquipX, 559);
			im.DrawImgS(MapBackImg, 5, 2, 488+EquipY);
			im.DrawImgS(MapBackImg, gMain.pGame.ch.NowClass+90, 2-MapBackImg.si[gMain.pGame.ch.NowClass+90].cx, 488+EquipY-MapBackImg.si[gMain.pGame.ch.NowClass+90].cy);		
			im.DrawImgS(MapBackImg, 6, 85-EquipX, 486+EquipY);						
		
			if(EquipState==EQUIP_OPEN) {
				EquipFrame++;
				if(EquipFrame>=24) {
					EquipState=EQUIP_NORMAL;
				}
			}else {
				EquipFrame--;
				if(EquipFrame<0) {
					MapState=MAP_PLAY;
				}
			}		
			break;
		case EQUIP_NORMAL:
			LightFrame=10;
			im.DrawImgSScale(MapBackImg, 11, 31, 514+EquipY, 2.0f);

			DrawEquip1Detail(1.0f);

			im.DrawImgS(MapBackImg, 0, 43, 547);
			im.DrawImgS(MapBackImg, 2, 57, 559);
			im.DrawImgS(MapBackImg, 3, 0, 559);
			im.DrawImgS(MapBackImg, 4, 165-EquipX, 559);
			im.DrawImgS(MapBackImg, 5, 2, 488+EquipY);
			im.DrawImgS(MapBackImg, gMain.pGame.ch.NowClass+90, 2-MapBackImg.si[gMain.pGame.ch.NowClass+90].cx, 488+EquipY-MapBackImg.si[gMain.pGame.ch.NowClass+90].cy);		
			im.DrawImgS(MapBackImg, 6, 85-EquipX, 486+EquipY);
			break;
		default:
			break;
		}		
	}

//맵 정보(마을)

	public void DrawUpgradeClass()
	{							
		// Class-up popup: congratulation or already-top text, the bonus gold, and OpenItemCount
		// unlocked items centered in slots 113 pixels apart. Its OK rectangle goes into
		// EquipTouch[0].
		im.DrawImgSScale(MapBackImg, 69, 201, 32, 1.4f);
		im.DrawImgSDirScale(MapBackImg, 69, 201 + MapBackImg.si[69].wid * 1.4f - 1, 32, 1.4f);
		
		im.DrawImgS(MapBackImg, 81, 377, 104);
		
		im.DrawImgS(ClassImg, gMain.pGame.ch.NowClass, 400 - ClassImg.si[gMain.pGame.ch.NowClass].cx, 127 - ClassImg.si[gMain.pGame.ch.NowClass].cy);		//직업 이름
			
		fm.SetFontSize(32);
		fm.SetFontColor(255,216,1);
		
		//마지막 인자 20, 10 : 정렬 값
		switch(gMain.Option[5])
		{
		case GameMain.KOR:
			if(NoneUpgrade)		fm.DrawStr("이미 최고 계급 입니다.", WIDTH / 2 , 81, 20);			
			else				fm.DrawStr("진급을 축하 드립니다.", WIDTH / 2 , 81, 20);	
			break;
		case GameMain.ENG:
			if(NoneUpgrade)		fm.DrawStrWid("Your rank is already the highest.", WIDTH / 2, 81, 400, 20);
			else				fm.DrawStrWid("Congratulations on your promotion!", WIDTH / 2 , 81, 400, 20);
			break;
		case GameMain.CHS:
			if(NoneUpgrade)		fm.DrawStr("已经达到最高等级。", WIDTH / 2, 81, 20);
			else				fm.DrawStr("恭喜你升级了！", WIDTH / 2 , 81, 20);
			break;
		case GameMain.CHT:
			if(NoneUpgrade)		fm.DrawStr("已經達到最高等級。", WIDTH / 2 , 81, 20);				
			else				fm.DrawStr("恭喜你升級了！", WIDTH / 2 , 81, 20);
			break;
		case GameMain.JPN:
			if(NoneUpgrade)		fm.DrawStr("すでに最高ランクです。", WIDTH / 2 , 81, 20);			
			else				fm.DrawStrWid("ランクアップおめでとうございます！", WIDTH / 2 , 81, 400, 20);
			break;
		}
		
		if(OpenItemCount > 0)
		{
			float PosX = 52;
			// With 3 items the row is 206+2*113 = 432 pixels wide and is centered on screen.
			int width = 206 + (OpenItemCount - 1) * 113;		//전체 길이
			int DrawX = (WIDTH - width) / 2;		//그려질 위치
			for(int i = 0 ; i < OpenItemCount ; i++)
			{
				im.DrawImgS(MapBackImg, 17, DrawX + PosX, 375);		//아이템 사이		
				im.DrawImgS(ItemImg, OpenItem[i], DrawX + PosX, 375);		//아이템 		
				PosX += 113;
			}
		}

		fm.SetFontColor(255,186,0);
		fm.SetFontSize(24);

		float MissonY = 276;
		
		if(NoneUpgrade)
		{
			switch(gMain.Option[5])
			{
			case GameMain.KOR:	fm.DrawStr("미션 달성 보너스", WIDTH / 2 , MissonY, 20);	break;
			case GameMain.ENG:	fm.DrawStr("Mission accomplishment bonus.", WIDTH / 2 , MissonY, 20);	break;
			case GameMain.CHS:	fm.DrawStr("任务完成奖励", WIDTH / 2 , MissonY, 20);	break;
			case GameMain.CHT:	fm.DrawStr("任務完成獎勵", WIDTH / 2 , MissonY, 20);	break;
			case GameMain.JPN:	fm.DrawStr("ミッション達成ボーナス", WIDTH / 2 , MissonY, 20);	break;
			}					
		}
		else
		{
			switch(gMain.Option[5])
			{
			case GameMain.KOR:	fm.DrawStr("진급 보너스", WIDTH / 2 , MissonY, 20);	break;
			case GameMain.ENG:	fm.DrawStr("Promotion Bonus", WIDTH / 2 , MissonY, 20);	break;
			case GameMain.CHS:	fm.DrawStr("晋升奖励", WIDTH / 2 , MissonY, 20);	break;
			case GameMain.CHT:	fm.DrawStr("晉升獎勵", WIDTH / 2 , MissonY, 20);	break;
			case GameMain.JPN:	fm.DrawStr("ランクアップボーナス", WIDTH / 2 , MissonY, 20);	break;
			}
		}
		
		float DestX;
		int DestY;
		// The bonus line is centered the same way as in DrawEquip1Detail.
		int width = im.GetNumWidth(gMain.pMap.MissionBonus, MapBackImg, 57, 2);
		
		width += ClassImg.si[20].wid + 5;

		DestX = (WIDTH - width) / 2;
		
		im.DrawImgS(ClassImg, 20, DestX, MissonY + 33);
		
		DestX += ClassImg.si[20].wid + 5;
		DestY = (int)MissonY + 40;
		im.DrawNumNoneChangeAlhpa((int)DestX, DestY, gMain.pMap.MissionBonus, MapBackImg, 57, 0, 2, 0);	//승급보너스 골드
		
		fm.SetFontColor(160,220,14);
		
		switch(gMain.Option[5])
		{
		case GameMain.KOR:	fm.DrawStr("열린 아이템", WIDTH / 2, 347, 20);		break;
		case GameMain.ENG:	fm.DrawStr("Opened item", WIDTH / 2, 347, 20);		break;
		case GameMain.CHS:	fm.DrawStr("已解锁的道具", WIDTH / 2, 347, 20);		break;
		case GameMain.CHT:	fm.DrawStr("已解鎖的道具", WIDTH / 2, 347, 20);		break;
		case GameMain.JPN:	fm.DrawStr("オープンしたアイテム", WIDTH / 2, 347, 20);		break;
		}
		
		im.DrawImgS(MapBackImg, 68, 415, 469);
		util.InsertRect(415, 469, MapBackImg.si[68].wid, MapBackImg.si[68].hei, EquipTouch[0]);
	}
	
	/**
	 * Asks whether to play the tutorial. EquipTouch[0] declines and returns to the map;
	 * EquipTouch[1] starts the tutorial stage.
	 */
	public void DrawTutorial()
	{
		im.DrawImgS(MapBackImg, 69, 281, 124);
		im.DrawImgSDirScale(MapBackImg, 69, 281 + MapBackImg.si[69].wid, 124, 1.0f);
	
		im.DrawImgS(MapBackImg, 114, 402, 167);
		
		fm.SetFontSize(30);
		fm.SetFontColor(255,255,255);
		switch(gMain.Option[5])
		{
		case GameMain.KOR:	fm.DrawStrWid("게임 진행 튜토리얼을 진행 하시겠습니까?", WIDTH / 2, 277, 300, 20);	break;
		case GameMain.ENG:	fm.DrawStrWid("Do you want to continue with the game tutorial?", WIDTH / 2, 277, 300, 20);	break;
		case GameMain.CHS:	fm.DrawStrWid("是否进行游戏新手教程？", WIDTH / 2, 277, 300, 20);	break;
		case GameMain.CHT:	fm.DrawStrWid("是否進行遊戲新手教程？", WIDTH / 2, 277, 300, 20);	break;
		case GameMain.JPN:	fm.DrawStrWid("ゲーム進行に関するチュートリアルを進行しますか？", WIDTH / 2, 277, 300, 20);	break;
		}		
		
		im.DrawImgS(MapBackImg, 67, 330, 427);
		util.InsertRect(330, 427, MapBackImg.si[67].wid, MapBackImg.si[67].hei, EquipTouch[0]);
		
		im.DrawImgS(MapBackImg, 68, 501, 427);
		util.InsertRect(501, 427, MapBackImg.si[68].wid, MapBackImg.si[68].hei, EquipTouch[1]);
	}

	/**
	 * Stage intro: 80 frames fade the scene image in, then a hold at 80 while the title fades in,
	 * then frames 81 to 159 fade everything out, after which the image is freed and the come-back
	 * wipe starts. The hold ends only when SceneX reaches -64, 256 frames of 0.25-pixel drift.
	 */
	public void DrawScene()
	{
		if(SceneFrame < 80)
		{
			im.DrawImgS(gMain.SwitchEffectImg, 2, -5, -5, WIDTH + 10, HEIGHT + 10);			//검은색 배경
			
			// Alpha 0.0125 per frame reaches 1 at frame 80.
			float alpha = 0.0125f * SceneFrame;
			
			im.glColor4f(alpha, alpha, alpha, alpha);
 		
			im.DrawImgS(SceneImg, 0, SceneX, 128);
			
			im.glColor4f(1, 1, 1, 1);
			
			SceneFrame++;	
			
			if(SceneFrame >= 80)
			{
				gMain.PlayEfSnd(46, 1, 1, false);
			}
		}
		else if(SceneFrame == 80)
		{
			im.DrawImgS(gMain.SwitchEffectImg, 2, -5, -5, WIDTH + 10, HEIGHT + 10);			//검은색 배경
			
			im.DrawImgS(SceneImg, 0, SceneX, 128);		

			fm.SetFontColor(124,15,15);
			
			if(SceneFrame1 < 80)
			{
				float alpha = 0.0125f * SceneFrame1;
				
				im.glColor4f(alpha, alpha, alpha, alpha);
			}
			
			fm.SetFontSize(86);
			fm.DrawStr(SceneMent[gMain.Option[5]][SceneNum], WIDTH - 30, 490, 10);
			
			if(SceneFrame1 < 80)
				im.glColor4f(1, 1, 1, 1);
			
			SceneFrame1++;
		}
		else
		{
			im.DrawImgS(gMain.SwitchEffectImg, 2, -5, -5, WIDTH + 10, HEIGHT + 10);			//검은색 배경
			
			float alpha = 0.0125f * (160 - SceneFrame);
			
			im.glColor4f(alpha, alpha, alpha, alpha);
			
			im.DrawImgS(SceneImg, 0, SceneX, 128);		
			
			fm.SetFontColor(124,15,15);
			fm.SetFontSize(86);
			fm.DrawStr(SceneMent[gMain.Option[5]][SceneNum], WIDTH - 30, 490, 10);
			
			im.glColor4f(1, 1, 1, 1);
			
			SceneFrame++;				
			
			if(SceneFrame >= 160)
			{
				im.DeleteImgStack(SceneImg);
				
				MapState = MAP_COME_GAME;
			}
		}
		
		if(SceneX <= -64)
		{
			SceneX = -64;
			
			if(SceneFrame == 80) SceneFrame = 81;
		}
		else
		{
			SceneX -= 0.25;
		}		
	}

	/**
	 * Reward popup after qualifying clears. PayNum 0 shows the first car, odd values two bombers
	 * and even values one revival, matching what ScoreTouch already granted. Its OK rectangle goes
	 * into EquipTouch[0].
	 */
	public void DrawPay()
	{
		// 배경
		im.DrawImgSScale(MapBackImg, 69, 201.0f, 32, 1.4f);
		im.DrawImgSDirScale(MapBackImg, 69, 201.0f + MapBackImg.si[69].wid*1.4f - 1, 32, 1.4f);
		
		im.DrawImgSScale(MapBackImg, 81, 275, 22, 2.0f);
		fm.SetFontSize(32);
		fm.SetFontColor(255, 205, 0);
		switch(PayNum)
		{
		case 0:		// 자동차 나올때
			// 상단 타이틀
			switch(gMain.Option[5])
			{
			case GameMain.KOR:
				fm.DrawStr("자동차 사용 가능", WIDTH/2, 22+59, 20); 
				break;
			case GameMain.ENG:
				fm.DrawStr("Able to use vehicle", WIDTH/2, 22+59, 20);
				break;
			case GameMain.CHS:
				fm.DrawStr("可以使用汽车", WIDTH/2, 22+59, 20);
				break;
			case GameMain.CHT:
				fm.DrawStr("可以使用汽車", WIDTH/2, 22+59, 20);
				break;
			case GameMain.JPN:
				fm.DrawStr("車使用可能", WIDTH/2, 22+59, 20);
				break;
			}
			
			// 아이템 그림
			float x = (WIDTH-ItemImg.si[49].wid*2)/2;
			float y = 320-ItemImg.si[49].hei*2;
			im.DrawImgSScale(ItemImg, 49, x, y, 2.0f);
			// 아이템명
			fm.SetFontSize(24);
			fm.SetFontColor(160, 220, 16);
			fm.DrawStr(ItemName[49], WIDTH/2, 337-34, 20);
			fm.SetFontColor(255, 255, 255);
			
			// 아이템 설명
			switch(gMain.Option[5])
			{
			case GameMain.KOR:
				fm.DrawStr("기름을 모으면 자동차를 탈 수 있습니다.", WIDTH/2, 420-42, 20); break;
			case GameMain.ENG:
				fm.DrawStrWid("You can ride a vehicle by collecting fuel tanks. ", WIDTH/2, 420-42, 400, 20); break;
			case GameMain.CHS:
				fm.DrawStr("收集足够的汽油可以乘坐汽车。", WIDTH/2, 420-42, 20); break;
			case GameMain.CHT:
				fm.DrawStr("收集足夠的汽油可以乘坐汽車。", WIDTH/2, 420-42, 20); break;
			case GameMain.JPN:
				fm.DrawStr("油樽を集めると車に乗れます。", WIDTH/2, 420-42, 20); break;
			}
			break;
		case 2:		// 보급품 나올때 (ItemImg1)
		case 4:
		case 6:
			// 상단 타이틀
			switch(gMain.Option[5])
			{
			case GameMain.KOR:
				fm.DrawStr("보급품 발견", WIDTH/2, 22+59, 20);
				break;
			case GameMain.ENG:
				fm.DrawStr("Found supply", WIDTH/2, 22+59, 20);
				break;
			case GameMain.CHS:
				fm.DrawStr("发现补给品", WIDTH/2, 22+59, 20);
				break;
			case GameMain.CHT:
				fm.DrawStr("發現補給品", WIDTH/2, 22+59, 20);
				break;
			case GameMain.JPN:
				fm.DrawStr("補給品発見！", WIDTH/2, 22+59, 20);
				break;
			}
			
			// 아이템 그림
			x = (WIDTH-ItemImg1.si[0].wid*2)/2;
			y = 310-ItemImg1.si[0].hei*2;
			im.DrawImgSScale(ItemImg1, 0, x, y, 2.0f);
			// 아이템명
			fm.SetFontSize(24);
			fm.SetFontColor(160, 220, 16);
			fm.DrawStr(ItemName[54]+" x 1", WIDTH/2, 337-34, 20);
			fm.SetFontColor(255, 255, 255);
			
			// 아이템 설명
			switch(gMain.Option[5])
			{
			case GameMain.KOR:
				fm.DrawStrWid("새로운 지역을 탐색하여 보급품을 발견하였습니다.", WIDTH/2, 420-42, 400, 20); break;
			case GameMain.ENG:
				fm.DrawStrWid("You explored new area and found supply.", WIDTH/2, 420-42, 400, 20); break;
			case GameMain.CHS:
				fm.DrawStrWid("通过搜索新的区域，发现了补给品。", WIDTH/2, 420-42, 400, 20); break;
			case GameMain.CHT:
				fm.DrawStrWid("通過搜索新的區域，發現了補給品。", WIDTH/2, 420-42, 400, 20); break;
			case GameMain.JPN:				
				fm.DrawStrWid("新しい地域を探索して補給品を見つけました。", WIDTH/2, 420-42, 400, 20); break;
			}
			break;
		case 1:		// 보급품 나올때
		case 3:
		case 5:
			// 상단 타이틀
			switch(gMain.Option[5])
			{
			case GameMain.KOR:
				fm.DrawStr("보급품 발견", WIDTH/2, 22+59, 20);
				break;
			case GameMain.ENG:
				fm.DrawStr("Found supply", WIDTH/2, 22+59, 20);
				break;
			case GameMain.CHS:
				fm.DrawStr("发现补给品", WIDTH/2, 22+59, 20);
				break;
			case GameMain.CHT:
				fm.DrawStr("發現補給品", WIDTH/2, 22+59, 20);
				break;
			case GameMain.JPN:
				fm.DrawStr("補給品発見！", WIDTH/2, 22+59, 20);
				break;
			}
			
			// 아이템 그림
			x = (WIDTH-ItemImg.si[48].wid*2)/2;
			y = 310-ItemImg.si[48].hei*2;
			im.DrawImgSScale(ItemImg, 48, x, y, 2.0f);
			// 아이템명
			fm.SetFontSize(24);
			fm.SetFontColor(160, 220, 16);
			fm.DrawStr(ItemName[48]+" x 2", WIDTH/2, 337-34, 20);
			fm.SetFontColor(255, 255, 255);
			
			// 아이템 설명
			switch(gMain.Option[5])
			{			
			case GameMain.KOR:
				fm.DrawStrWid("새로운 지역을 탐색하여 보급품을 발견하였습니다.", WIDTH/2, 420-42, 400, 20); break;
			case GameMain.ENG:
				fm.DrawStrWid("You explored new area and found supply.", WIDTH/2, 420-42, 400, 20); break;
			case GameMain.CHS:
				fm.DrawStrWid("通过搜索新的区域，发现了补给品。", WIDTH/2, 420-42, 400, 20); break;
			case GameMain.CHT:
				fm.DrawStrWid("通過搜索新的區域，發現了補給品。", WIDTH/2, 420-42, 400, 20); break;
			case GameMain.JPN:				
				fm.DrawStrWid("新しい地域を探索して補給品を見つけました。", WIDTH/2, 420-42, 400, 20); break;
			}
			break;
		}
			
		// OK 버튼
		im.DrawImgS(MapBackImg, 68, 415, 469);
		util.InsertRect(415, 469, MapBackImg.si[68].wid, MapBackImg.si[68].hei, EquipTouch[0]);

	}
	
	/**
	 * Draws up to 50 player rows 38 pixels apart, clipped to y 110 to 491. It skips rows scrolled
	 * out of view and entries ranked 0 or below, draws the player's own row in gold, then the
	 * player's rank line, the scrollbar thumb and the notice text.
	 */
	public void DrawRankPagePlayerRank()
	{
		fm.SetFontSize(32);
		im.SetClip(0, 110, WIDTH, 491);
		for(int i = 0; i < 50; i++)
		{
			float y = 138 + RankScrollY + i*38;

			// Rows above the window are skipped; the first row below it ends the loop.
			if(32.0f + y < 110) 
				continue;
			if(y > 491) 
				break;
			
			if(gMain.snet.rdat[i].nRank <= 0) 
				continue;
			
			if(gMain.snet.rdat[i].nRank == gMain.snet.MyRank)
				fm.SetFontColor(255, 204, 0);
			else
				fm.SetFontColor(255, 255, 255);
			
			// 순위
			String str = gMain.snet.rdat[i].nRank+"."+ gMain.snet.rdat[i].szNickName;
			fm.DrawStr(str, 140, y, 0);
			float dx = fm.GetStrWidth(str) + 140 + 4;
			// k수
			str = gMain.snet.rdat[i].nScore + " kill";
			fm.DrawStr(str, 818, y, 10);
			
			// 국적
			if(gMain.snet.rdat[i].byGuestLogin == 0)
			{
				fm.SetFontColor(128, 255, 128);
				str = "["+gMain.snet.rdat[i].szNation+"]";
				fm.DrawStr(str, dx, y, 0);
			}
		}
		im.FreeClip();

		fm.SetFontColor(255, 255, 255);
		// 최하단 개인 순위
		String str = gMain.snet.MyRank+"."+gMain.snet.HubName;
		fm.DrawStr(str, 50, 531, 0);
		str = gMain.snet.MyScore + " kill";
		fm.DrawStr(str, 674, 531, 10);
		
		// The thumb runs from y 93 at the top to 407 at the scroll limit of 1580.
		im.DrawImgS(RankImg, 5, 848, 93+314*-RankScrollY/1580);
		
		fm.SetFontColor(180, 159, 87);
		// 공지 표시 (화면보다 길면 좌우로 스크롤)
		float wid = fm.GetStrWidth(gMain.snet.szNotice);
		// A notice wider than the screen scrolls: mode 0 moves left 4 pixels per frame until its
		// end is within 10 pixels of the right edge, mode 1 moves right back to 0, and modes 2 and
		// 3 pause 40 frames before dropping by 2 into the opposite scroll mode.
		if(wid > WIDTH)
		{
			fm.DrawStr(gMain.snet.szNotice, 10+RankStrPos[1], 602, 0);

			if(RankStrPos[0] == 0)
			{
				RankStrPos[1] -= 4;
				if(RankStrPos[1]+wid < WIDTH-10)
				{
					RankStrPos[0] = 3;
					RankStrPos[2] = 0;
				}
			}
			else if(RankStrPos[0] == 1)
			{
				RankStrPos[1] += 4;
				if(RankStrPos[1] >= 0)
				{
					RankStrPos[0] = 2;
					RankStrPos[2] = 0;
				}
			}
			else if(RankStrPos[0] >= 2)
			{
				RankStrPos[2]++;
				if(RankStrPos[2] >= 40)
					RankStrPos[0] -= 2;
			}
		}
		else
		{
			fm.DrawStr(gMain.snet.szNotice, 10, 602, 0);
		}
	}
	
	/**
	 * Same layout as the player page for up to 20 nations, with scores in thousands and a scroll
	 * limit of 440.
	 */
	public void DrawRankPageNationRank()
	{
		fm.SetFontSize(32);
		fm.SetFontColor(255, 255, 255);

		im.SetClip(0, 110, WIDTH, 491);
		for(int i = 0; i < 20; i++)
		{
			float y = 138 + RankScrollY + i*38;

			if(32.0f + y < 110) 
				continue;
			if(y > 491) 
				break;
			
			if(gMain.snet.cdat[i].nRankNation <= 0) 
				continue;
			
			// 순위
			String str = gMain.snet.cdat[i].nRankNation + "." + gMain.snet.cdat[i].szNation;
			fm.DrawStr(str, 140, y, 0);
			// k수
			str = gMain.snet.cdat[i].nScoreNation + "k kill";
			fm.DrawStr(str, 818, y, 10);
		}
		im.FreeClip();

		// 최하단 지난주 우승 국가
		String str = "Last week Champion";
		fm.DrawStr(str, 50, 531, 0);
		if(gMain.snet.szWinNation != null)
			fm.DrawStr(gMain.snet.szWinNation, 674, 531, 10);
		
		im.DrawImgS(RankImg, 5, 848, 93+314*-RankScrollY/440);
		
		fm.SetFontColor(180, 159, 87);
		// 게스트 안내 또는 공지 표시
		if(RankShowHubJoin >= 0)
		{
			switch(gMain.Option[5])
			{
				case GameMain.KOR:
					fm.DrawStr("현재 guest로 접속되어있습니다.", 10, 602, 0); break;
				case GameMain.ENG:
					fm.DrawStr("You are currently logged in as guest.", 10, 602, 0); break;
				case GameMain.CHS:
					fm.DrawStr("当前正处于游客登录状态。", 10, 602, 0); break;
				case GameMain.CHT:
					fm.DrawStr("當前正處於遊客登錄狀態。", 10, 602, 0); break;
				case GameMain.JPN:
					fm.DrawStr("現在ゲストでログインしています。", 10, 602, 0); break;
			}
		}
		else
		{
			fm.DrawStr(gMain.snet.szNotice, 10, 602, 0);
		}
	}

    /**
     * Gift popup for the current entry of the gift list. It shows the position and count, the item
     * image and the name with its quantity. Item numbers follow ItemName: 24 to 47 are guns mapped
     * through GunImageNumMap, below 54 uses ItemImg directly and 54 up uses ItemImg1.
     */
    public void DrawRankPresent()
    {
    	String str;

		im.DrawImgSScale(MapBackImg,69,201,32,1.4f);
		im.DrawImgSDirScale(MapBackImg,69,201+MapBackImg.si[69].wid*1.4f-1,32,1.4f);
    	fm.SetFontColor(255, 205, 0);
		fm.SetFontSize(32);
		switch(gMain.Option[5])
		{
		case GameMain.KOR:
			fm.DrawStr("선물확인", WIDTH/2,81,20);	
			break;
		case GameMain.ENG:
			fm.DrawStr("VIEW GIFT", WIDTH/2,81,20);	
			break;
		case GameMain.CHS:
			fm.DrawStr("确认礼物", WIDTH/2,81,20);	
			break;
		case GameMain.CHT:
			fm.DrawStr("確認禮物", WIDTH/2,81,20);	
			break;
		case GameMain.JPN:
			fm.DrawStr("プレゼント確認", WIDTH/2,81,20);	
			break;
		}

		fm.SetFontColor(255, 255, 255);
		// shown position is one-based
		str="("+(gMain.snet.RealPresentPos+1)+"/"+gMain.snet.RealPresentCount+")";
		fm.DrawStr(str,WIDTH/2,114,20);
		
		switch(gMain.Option[5])
		{
		case GameMain.KOR:
			fm.DrawStr("선물이 도착하였습니다.",  WIDTH/2,377,20);
			break;
		case GameMain.ENG:
			fm.DrawStr("A gift has arrived.",WIDTH/2,377,20);
			break;
		case GameMain.CHS:
			fm.DrawStr("已收到礼物。",WIDTH/2,377,20);
			break;
		case GameMain.CHT:
			fm.DrawStr("已收到禮物。",WIDTH/2,377,20);
			break;
		case GameMain.JPN:
			fm.DrawStr("プレゼントが届いています。",WIDTH/2,377,20);
			break;
		}
		
		im.DrawImgS(MapBackImg,81,378,161);
		int ItemNum;
		ItemNum=gMain.snet.RealPresentData[gMain.snet.RealPresentPos][0];
		// For example, item 25 is gun 1, whose image offset is 7, so ItemImg 31 is drawn.
		if(ItemNum>=24 && ItemNum<= 47)
		{						
			im.DrawImgSScale(ItemImg,GunImageNumMap[ItemNum-24]+24,(WIDTH-101*2)/2,170,2.0f);
		}
		else
		{
			if(ItemNum<54)
			{
				im.DrawImgSScale(ItemImg,ItemNum,(WIDTH-101*2)/2,170,2.0f);
			}
			else
			{
				im.DrawImgSScale(ItemImg1,ItemNum-54,(WIDTH-101*2)/2,170,2.0f);
			}
		}
		fm.SetFontColor(155, 218, 2);
		if(gMain.snet.RealPresentData[gMain.snet.RealPresentPos][1]>1)
		{
			str=ItemName[ItemNum]+" x "+gMain.snet.RealPresentData[gMain.snet.RealPresentPos][1];
		}
		else
		{
			str=ItemName[ItemNum];
		}
		fm.DrawStr(str,WIDTH/2,327,20);
		
		
		im.DrawImgS(MapBackImg,68,415,469);
		util.InsertRect(415, 469,MapBackImg.si[68].wid,MapBackImg.si[68].hei, EquipTouch[0]);
    }
    
    /**
     * Join prompt for the hub. EquipTouch[0] sets RankShowHubJoin to 2, and EquipTouch[1] returns
     * to the map.
     */
    public void DrawRankHubJoin()
    {
    	im.DrawImgS(MapBackImg,69,281,124);
    	im.DrawImgSDirScale(MapBackImg,69,MapBackImg.si[69].wid+281,124,1.0f);
    	fm.SetFontColor(255, 255, 255);
		fm.SetFontSize(28);
		switch(gMain.Option[5])
		{
		case GameMain.KOR:
			fm.DrawStrWid("컴투스 허브에 가입하셔야 국가랭킹에 점수가 반영됩니다.", WIDTH/2,200,340,20);
			fm.DrawStrWid("지금 가입하시겠습니까?",  WIDTH/2,340,340,20);
			break;
		case GameMain.ENG:
			fm.DrawStrWid("You need to register DaldaVel Hub in order to reflect your score in the national ranking. ", WIDTH/2,200,340,20);
			fm.DrawStrWid("Register now?",  WIDTH/2,340,340,20);
			break;
		case GameMain.CHS:
			fm.DrawStrWid("只有注册并登陆了Com2uS Hub，才能被计入国家排行哦。", WIDTH/2,200,340,20);
			fm.DrawStrWid("是否现在注册？",  WIDTH/2,340,340,20);
			break;
		case GameMain.CHT:
			fm.DrawStrWid("只有註冊並登陸了Com2uS Hub，才能被計入國家排行哦。", WIDTH/2,200,340,20);
			fm.DrawStrWid("是否現在註冊？",  WIDTH/2,340,340,20);
			break;
		case GameMain.JPN:
			fm.DrawStrWid("DaldaVel Hubに加入してから国ランキングにスコアが反映されます。", WIDTH/2,200,340,20);
			fm.DrawStrWid("今すぐ加入しますか？",  WIDTH/2,340,340,20);
			break;
		}

		im.DrawImgS(MapBackImg,67,330,427);
		util.InsertRect(330, 427,MapBackImg.si[67].wid,MapBackImg.si[67].hei, EquipTouch[0]);
	
		im.DrawImgS(MapBackImg,68,501,427);
		util.InsertRect(501, 427,MapBackImg.si[68].wid,MapBackImg.si[68].hei, EquipTouch[1]);
    }

    /**
     * Full-screen ranking view: tabs, then a state machine. State 0 waits RankDelay frames and for
     * hub login, then requests ranks; 1 waits for the network result; 2 draws the list and any
     * popup; 100 shows an error. RankErrorDelay counts down in states 0 and 1, and reaching 0 goes
     * to 100.
     */
    public void DrawRankPage()
    {
		im.DrawImgS(gMain.SwitchEffectImg,2,-5,-5,WIDTH+10,HEIGHT+10);
    	
		im.DrawImgS(RankImg,0,0,0);
		im.DrawImgS(RankImg, 1, 0, HEIGHT-RankImg.si[1].hei-39);
    	if(RankPageNum==0)im.DrawImgS(RankImg,2,315,30);
    	else im.DrawImgS(RankImg,3,597,30);
    	im.DrawImgS(RankImg,4,859,104);
    	switch(RankState)
    	{
    		case 0:
    			if(RankDelay==0)
    			{
    				if(CSHub.isUserLoggedIn()==true)
    				{
    					RankState=1;
	    				gMain.snet.SendMyRank();
	    				RankErrorDelay=1200;
	    				gMain.snet.hubnameon=false;
		    			System.err.println("Login Success");
    				}
    			}
    			else RankDelay--;
    			if(--RankErrorDelay<=0)
    			{
    				RankState=100;
    				gMain.ProgressBarControl=2;
    			}
    			break;
    		case 1:
    			switch(gMain.snet.NetState)
    			{
    				// Any other value only runs the timeout.
    				case SocketNetwork.NET_ERROR:
	    				RankState=100;    				
	    				gMain.ProgressBarControl=2;
	    				break;
    				case SocketNetwork.NET_SUCCESS:
	    				RankState=2;
	    				gMain.DoAward(17);
	    				gMain.ProgressBarControl=2;    				
	    				break;
    				default:
    					if(--RankErrorDelay<=0)
            			{
            				RankState=100;
            				gMain.ProgressBarControl=2;
            			}
    					break;
    			}
    			break;
    		case 2:
    			if(RankPageNum==0)DrawRankPagePlayerRank();
    			else DrawRankPageNationRank();
    			// Image 6 marks the Option[4] setting when it is on.
    			if(gMain.Option[4]!=0)im.DrawImgS(RankImg,6,713,509);
    			// A pending gift takes priority over the join prompt.
    			if(gMain.snet.RealPresentCount>0)
    			{
    				DrawRankPresent();
    			}
    			else if(RankShowHubJoin==1)
    			{
    				DrawRankHubJoin();
    			}
    			break;
    		case 100:
    			fm.SetFontSize(30);
    			fm.SetFontColor(255, 255, 255);
    			fm.DrawStr("Network Error.",  WIDTH/2,220,20);
    			if(gMain.snet.ErrorMent!=null)
				{
    				fm.DrawStrWid(gMain.snet.ErrorMent,  WIDTH/2,250,600,20);
				}
    			break;

    	}
    }
	
	/**
	 * Frame entry point. It runs loading first, then the ranking page alone, else the map layers,
	 * the result panel, the panel for MapState, the banner, the NEW pulse, touch cooldown, the
	 * reward popup and a one-time initiap call.
	 */
	public void PlayMapLoop() { 
		final int movepower = 48;
		if ( MapLoadingState < 100 ) {
			DrawLoading ();
		}
		else if ( MapState == MAP_RANKING ) {
			DrawRankPage ();
		}
		else {
			DrawBackScale ();
			DrawMapUI ();
			
			if ( MapState != MAP_SCENE && ScoreFrame >= 0 ) {
				DrawScore ();
				// 12 is above 6 and 12%4 is 0, so the lamp stays steady while the panel is up.
				if ( ScoreFrame < 200 ) {
					LightFrame = 12;
				}
			}
			
			switch ( MapState ) {
			case MAP_PLAY:
				// A pending reward opens once the slide has settled and the result panel is gone.
				if ( PayNum >= 0 && ScrollPostX == 0 && ScoreFrame < 0) {
					MapState = MAP_PAY;
				}
				break;
			case MAP_GOTO_GAME:
			case MAP_GOTO_MENU:
				// A visible banner slides out as soon as the map starts leaving.
				if ( CashBanner >= 0 ) {
					CashBannerState = 2;
				}
				
				// Wipe: image 0 at 4.2x enters from the right at 48 pixels per frame, trailed by
				// the black fill.
				im.DrawImgSScale ( gMain.SwitchEffectImg, 0, WIDTH - MapFrame*movepower , 0, 4.2f );
				im.DrawImgSScale ( gMain.SwitchEffectImg, 2, WIDTH+gMain.SwitchEffectImg.si[0].wid*4 - MapFrame*movepower-4, -4, 10.5f );		
				MapFrame++;
				
				// Within one step of covering the screen, the day number and a tip, or the
				// tutorial title, are drawn on the black.
				if ( WIDTH - MapFrame*movepower+gMain.SwitchEffectImg.si[0].wid*4 <= movepower ) {
					if ( MapState == MAP_GOTO_GAME ) {
						fm.SetFontColor ( 255, 255, 255 );	
						fm.SetFontSize ( 100 );	
						String ment;
						if ( TipNum < 0 ) {
							ment = "D-DAY 1";
						}
						else {
							ment = "DAY-"+(ChoiceStage+1);
						}
						fm.DrawStr (ment,WIDTH/2, HEIGHT/2-105, 20 );
						fm.SetFontSize ( 40 );

						if ( TipNum < 0 ) {
							switch ( gMain.Option[5] ) {
							case GameMain.KOR:
								fm.DrawStrWid ( "튜토리얼", WIDTH/2, HEIGHT/2+90, 800, 20 );
								break;
							case GameMain.ENG:
								fm.DrawStrWid ( "Tutorial", WIDTH/2, HEIGHT/2+90, 800, 20 );
								break;
							case GameMain.CHS:
								fm.DrawStrWid ( "教程。", WIDTH/2, HEIGHT/2+90, 800, 20 );
								break;
							case GameMain.CHT:
								fm.DrawStrWid ( "教程。", WIDTH/2, HEIGHT/2+90, 800, 20 );
								break;
							case GameMain.JPN:
								fm.DrawStrWid ( "チュートリアル", WIDTH/2, HEIGHT/2+90, 800, 20 );
								break;
							}
						}
						else {
							fm.DrawStrWid ( GameTip[gMain.Option[5]][TipNum], WIDTH/2, HEIGHT/2+90, 800, 20 );
						}
					}
					else {
						fm.SetFontColor ( 255, 255, 255 );	
						fm.SetFontSize ( 32 );	
						switch ( gMain.Option[5] ) {
						case GameMain.KOR:
							fm.DrawStr ( "메인메뉴로 나가는 중...", WIDTH - 40, HEIGHT - 60, 10 );
							break;
						case GameMain.ENG:
							fm.DrawStr ( "Exiting to the Main Menu..", WIDTH - 40, HEIGHT - 60, 10 );
							break;
						case GameMain.CHS:
							fm.DrawStr ( "返回主菜单...", WIDTH - 40, HEIGHT - 60, 10 );
							break;
						case GameMain.CHT:
							fm.DrawStr ( "返回主菜單...", WIDTH - 40, HEIGHT - 60, 10 );
							break;
						case GameMain.JPN:
							fm.DrawStr ( "メインメニューに戻ります...", WIDTH - 40, HEIGHT - 60, 10 );
							break;
						}
					}
				}
				
				// Once covered, the map frees its images and hands over. LastRanking is saved
				// first so the next visit can show the rank change.
				if ( WIDTH - MapFrame*movepower + gMain.SwitchEffectImg.si[0].wid*4 <= 0 ) {
					if ( MapState == MAP_GOTO_GAME ) {
						gMain.StopBackSnd ();
						DeleteMap ();
						gMain.pGame.ch.LastRanking = MyRank;
						gMain.SetGame();
						gMain.pGame.isTutorial = GoTutorial;
					}
					else {
						DeleteMap ();
						gMain.SetTitle();
						gMain.pTitle.SetMainMenu ();
					}
				}
				break;
			case MAP_COME_GAME:
				// The come-back wipe uncovers the map from left to right at the same 48 pixels per
				// frame.
				im.DrawImgSScale ( gMain.SwitchEffectImg, 2, -MapFrame*movepower -5, -5, 10.5f );
				im.DrawImgSScale ( gMain.SwitchEffectImg, 1, gMain.SwitchEffectImg.si[2].wid*10 - MapFrame*movepower, -3, 4.2f );
				MapFrame++;
				
				if ( gMain.SwitchEffectImg.si[2].wid*10 - MapFrame*movepower + gMain.SwitchEffectImg.si[1].wid*4 <= 0  ) {
					MapFrame = 0;
					// Option[3] 0 means the tutorial prompt has not been shown; it is set to 1 and
					// saved so the prompt appears once.
					if ( gMain.Option[3] == 0 ) {
						MapState = MAP_TUTORIAL;
						gMain.Option[3] = 1;
						gMain.SaveOption();
					}
					else {
						MapState = MAP_PLAY;
					}
				}
				break;
			case MAP_EQUIP:
				DrawEquip ();
				break;
			case MAP_EQUIP1:
				DrawEquip1 ();
				break;
			case MAP_UPGRADE_CLASS:
				DrawUpgradeClass ();
				break;
			case MAP_TUTORIAL:
				DrawTutorial ();
				break;
			case MAP_SCENE:
				DrawScene ();
				break;
			case MAP_AWARD:
				gMain.pTitle.DrawAward ();
				break;
			case MAP_PAY:
				DrawPay ();
				break;
			}
			
			// The banner draws over every state except the scene and the come-back wipe.
			if ( MapState != MAP_SCENE && MapState != MAP_COME_GAME && CashBanner >= 0 ) {
				im.DrawImgS ( CashGun, CashBanner, (WIDTH-CashGun.si[CashBanner].wid)/2, CashBannerY );
				if ( CashBannerState == 0 ) {
					if ( CashBannerY < 0 ) {
						CashBannerY += 5;
						if ( CashBannerY >= 0 ) {
							CashBannerY = 0;
							CashBannerState = 1;
						}
					}
				}
				else if ( CashBannerState == 2 ) {
					CashBannerY -= 11;
					if( CashBannerY <= -110 ) {
						CashBanner = -1;
					}
				}
			}
			
			// NewFrame[1] pulses between 1.0 and 1.2; NewFrame[0] holds the direction
			if ( NewFrame[0] == 0 ) {
				NewFrame[1] += 0.01;
				if ( NewFrame[1] >= 1.2f ) {
					NewFrame[0] = 1;
				}
			}
			else {
				NewFrame[1] -= 0.01;
				if ( NewFrame[1] <= 1.0f ) {
					NewFrame[0] = 0;
				}
			}
			
			if ( NoneScroll > 0 ) {
				NoneScroll--;
			}
			
			if ( gMain.TapJoyPoint > 0 ) {
				DrawTapjoyResult ();
			}
			
			// initiap runs on the first loaded frame only.
			if ( init == false ) {
				gMain.initiap ();
				init = true;
			}
		}
	}
	
	/**
	 * Spawns fly num near (x, y): its home is (x, y), its position is offset by up to 50 each way,
	 * and its velocity points in a random direction with a power from 10 to 10.4, divided by
	 * 10000. fly[num] must already exist, which SetUp ensures.
	 */
	public void InsertFly ( int num, float x, float y ) {
		int angle = util.rand(360);
		float Power;
		Power = 10+0.1f*util.rand(5);
				
		fly[num].fx = fly[num].nx = x;
		fly[num].x = x-50+util.rand(101);
		fly[num].fy = fly[num].ny = y;
		fly[num].y = y-50+util.rand(101);
		
		fly[num].xmove = (util.SIN(angle)*Power)/10000;
		fly[num].ymove = (-util.COS(angle)*Power)/10000;
		
		fly[num].frame = 0;
		fly[num].mode = 0;
	}
	
	/**
	 * Draws page num's background at (x, y) at DrawScale*3 with that page's decorations; offsets
	 * are in unscaled units, and each page's large title image is drawn at double that scale.
	 */
	public void DrawBackImage ( int num, float x, float y ) {
		im.DrawImgSScale ( MapBack, 0, x, y, DrawScale*3 );
		switch ( num ) {
		case 0:
			im.DrawImgSScale ( PostItImg, 54, x+116*DrawScale*3, y+50*DrawScale*3, DrawScale*3*2 );
			im.DrawImgSScale ( PostItImg, 63, x+680*DrawScale*3, y-70*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 64, x+191*DrawScale*3, y+423*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 62, x+554*DrawScale*3, y+456*DrawScale*3, DrawScale*3 );
			break;
		case 1:
			im.DrawImgSScale ( PostItImg, 55, x+335*DrawScale*3, y+32*DrawScale*3, DrawScale*3*2 );
			im.DrawImgSScale ( PostItImg, 64, x+854*DrawScale*3, y-40*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 64, x+202*DrawScale*3, y+140*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 61, x+125*DrawScale*3, y+416*DrawScale*3, DrawScale*3 );
			break;
		case 2:
			im.DrawImgSScale ( PostItImg, 56, x+123*DrawScale*3, y+53*DrawScale*3, DrawScale*3*2 );
			im.DrawImgSScale ( PostItImg, 63, x+517*DrawScale*3, y+355*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 62, x+16*DrawScale*3, y+456*DrawScale*3, DrawScale*3 );
			break;
		case 3:
			im.DrawImgSScale ( PostItImg, 57, x+522*DrawScale*3, y+44*DrawScale*3, DrawScale*3*2 );
			im.DrawImgSScale ( PostItImg, 63, x+723*DrawScale*3, y+112*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 64, x+364*DrawScale*3, y+83*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 64, x+464*DrawScale*3, y+564*DrawScale*3, DrawScale*3 );
			break;
		case 4:
			im.DrawImgSScale ( PostItImg, 58, x+309*DrawScale*3, y+37*DrawScale*3, DrawScale*3*2 );
			im.DrawImgSScale ( PostItImg, 63, x+517*DrawScale*3, y+292*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 64, x+137*DrawScale*3, y-15*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 64, x+695*DrawScale*3, y+348*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 62, x+536*DrawScale*3, y+456*DrawScale*3, DrawScale*3 );
			break;
		case 5:
			im.DrawImgSScale ( PostItImg, 59, x+471*DrawScale*3, y+62*DrawScale*3, DrawScale*3*2 );
			im.DrawImgSScale ( PostItImg, 63, x+253*DrawScale*3, y-80*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 64, x+348*DrawScale*3, y+128*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 62, x+406*DrawScale*3, y+456*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 61, x+592*DrawScale*3, y+416*DrawScale*3, DrawScale*3 );
			break;
		case 6:
			im.DrawImgSScale ( PostItImg, 60, x+349*DrawScale*3, y+38*DrawScale*3, DrawScale*3*2 );
			im.DrawImgSScale ( PostItImg, 63, x+38*DrawScale*3, y+44*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 64, x+222*DrawScale*3, y+93*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 64, x+723*DrawScale*3, y+474*DrawScale*3, DrawScale*3 );
			im.DrawImgSScale ( PostItImg, 61, x+854*DrawScale*3, y+416*DrawScale*3, DrawScale*3 );
			break;
		}
	}
	
	/**
	 * Draws the current page's background at the slide offset and, like DrawBackScale does for the
	 * post-its, up to two neighbouring pages. The one- and two-pixel nudges overlap the seams
	 * between pages.
	 */
	public void DrawBack () {
		DrawBackImage ( PageNum,  BackX+ScrollPostX , BackY );
		
		if ( ScrollPostX < 0 && PageNum < MaxScrollCount ) {
			DrawBackImage ( PageNum+1, BackX+WIDTH+ScrollPostX-1,  BackY );
			if ( PageNum < MaxScrollCount-1 ) {
				DrawBackImage ( PageNum+2,  BackX+WIDTH*2+ScrollPostX-2, BackY );
			}
		}
		else if ( ScrollPostX > 0 && PageNum > 0 ) {
			DrawBackImage ( PageNum-1,  BackX-WIDTH+ScrollPostX+1, BackY );
			if ( PageNum > 1 ) {
				DrawBackImage ( PageNum-2,  BackX-WIDTH*2+ScrollPostX+2, BackY );
			}
		}
	}

	/**
	 * Moves and draws each fly. In mode 0 it drifts, pulled toward nx and ny, and every 100 frames
	 * picks new targets near its position; in mode 1 it steers toward nx1 and ny1 at half that
	 * pull and returns to mode 0 within 50 units. Every 100 frames one fly is added until 30.
	 */
	public void DrawFly () {
		for ( int i=0 ; i<flycount ; i++ ) {
			float x = BackX + fly[i].x * DrawScale * 3;
			float y = BackY + fly[i].y * DrawScale * 3;
			im.DrawImgSScale ( MapBackImg, 80, x, y, DrawScale*3 );

			if ( fly[i].mode == 1 ) {
				int angle = util.GetAngle((int)fly[i].x, (int)fly[i].y, (int)fly[i].nx1, (int)fly[i].ny1 );
				float movepower = 0.5f;
				fly[i].xmove += (util.SIN(angle)*movepower)/10000;
				fly[i].ymove += (-util.COS(angle)*movepower)/10000;

				fly[i].x += fly[i].xmove;
				fly[i].y += fly[i].ymove;

				if ( Math.abs(fly[i].x - fly[i].nx1) < 50 && Math.abs(fly[i].y - fly[i].ny1) < 50 ) {
					fly[i].mode = 0;
				}
			}
			else {
				fly[i].x += fly[i].xmove;
				fly[i].y += fly[i].ymove;

				int angle = util.GetAngle((int)fly[i].x, (int)fly[i].y, (int)fly[i].nx, (int)fly[i].ny );
				float movepower = 1;
				fly[i].xmove += (util.SIN(angle)*movepower)/10000;
				fly[i].ymove += (-util.COS(angle)*movepower)/10000;

				if ( ++fly[i].frame >= 100 ) {
					fly[i].frame = 0;
					fly[i].nx = fly[i].x-50+util.rand(100);
					fly[i].ny = fly[i].y-50+util.rand(100);
					fly[i].nx1 = fly[i].nx-50+util.rand(100);
					fly[i].ny1 = fly[i].ny-50+util.rand(100);
				}
			}
		}

		// The cap of 30 is the length of the fly array.
		if ( flycount < 30 ) {
			if ( ++flytime >= 100 ) {
				flytime = 0;
				if ( util.rand(100) < 50 ) {
					InsertFly ( flycount, 249, 86 );
				}
				else {
					InsertFly ( flycount, 698, 86 );
				}
				flycount++;
			}
		}
	}
	
	/**
	 * Hit-tests the chosen stage's post-it: the note's map position is converted to the screen,
	 * while its size stays the stored doubled image size. That matches the drawn note only at full
	 * zoom, the scale at which TouchCheck calls this.
	 */
	public boolean CheckChoicePostIt ( float x, float y ) {
		Rect r = new Rect ();
		r.left = (int)(BackX+sbd[ChoiceStage].r.left*DrawScale*3);
		r.top = (int)(BackY+sbd[ChoiceStage].r.top*DrawScale*3);
		r.right = sbd[ChoiceStage].r.right;
		r.bottom = sbd[ChoiceStage].r.bottom;
		
		if ( util.InRect ( (int)x, (int)y, r ) ) {
			return true;
		}
		return false;
	}

	/**
	 * Exchanges the main and spare guns, reloads the gun sprite for the new main gun's image
	 * offset, starts the 5-frame swap animation and calls StatSet to refresh stats.
	 */
	public void SwapGun()
	{
		int ID = 0;
		int swapdat = gMain.pGame.ch.gunnum;
		gMain.pGame.ch.gunnum = gMain.pGame.ch.equipgunnum;
		gMain.pGame.ch.equipgunnum = swapdat;
		
		switch(GunImageNumMap[gMain.pGame.ch.gunnum])
		{
		case 0: ID = R.raw.gun00; break;
		case 1: ID = R.raw.gun01; break;
		case 2: ID = R.raw.gun02; break;
		case 3: ID = R.raw.gun03; break;
		case 4: ID = R.raw.gun04; break;
		case 5: ID = R.raw.gun05; break;
		case 6: ID = R.raw.gun06; break;
		case 7: ID = R.raw.gun07; break;
		case 8: ID = R.raw.gun08; break;
		case 9: ID = R.raw.gun09; break;
		case 10: ID = R.raw.gun10; break;
		
		case 11: ID = R.raw.gun11; break;
		case 12: ID = R.raw.gun12; break;
		case 13: ID = R.raw.gun13; break;
		case 14: ID = R.raw.gun14; break;
		case 15: ID = R.raw.gun15; break;
		case 16: ID = R.raw.gun16; break;
		case 17: ID = R.raw.gun17; break;
		case 18: ID = R.raw.gun18; break;
		case 19: ID = R.raw.gun19; break;
		case 20: ID = R.raw.gun20; break;
		case 21: ID = R.raw.gun21; break;
		case 22: ID = R.raw.gun22; break;
		case 23: ID = R.raw.gun23; break;
		}
		im.DeleteImgStack(gMain.pGame.GunImage[0]);
		im.LoadImgStack(gMain.pGame.GunImage[0], ID);
		EquipSwapGunFrame = 5;
		gMain.pGame.StatSet(false);
	}	
	
	/**
	 * Pays MissionBonus and raises the class, capped at 17, where NoneUpgrade is set instead of
	 * marking new items. Then it loads the next class's missions, awards 2, flags UpgradeClass so
	 * the popup opens after the result panel leaves, and marks the mission button.
	 */
	public void UpgradeClassSet()
	{
		NoneUpgrade = false;
		gMain.CheckMoney(MissionBonus);
		gMain.pGame.ch.NowClass++;
		// The bonus is paid before this check, so it is also paid when the class is already at the
		// top.
		if(gMain.pGame.ch.NowClass>17)
		{
			gMain.pGame.ch.NowClass = 17;
			NoneUpgrade = true;
		}else{
			CheckNew();
		}
		
		UpgradeClass = true;
		SetMission();
		gMain.DoAward(2);
		myitem.NewButton[0] = true;
	}
	
	
	/**
	 * Clears every NEW flag, then flags unowned heads, bodies and guns whose unlock class equals
	 * the current class, with their tab and the shop button. Cars and the cash tabs are not
	 * flagged here.
	 */
	public void CheckNew()
	{
		myitem.NewButton[1] = false;
		
		for(int i=0; i<5; i++)
		{
			myitem.NewTab[i] = false;
			for(int j=0; j<25; j++)
			{
				myitem.NewItem[i][j] = false;
			}
		}
		
		
		for(int i=0; i<3; i++)
		{
			switch(i)
			{
			case 0:
				for(int j=0; j<12; j++)
				{
					if(!myitem.GetItem[i][j])
					{
						if(PlayGame.HeadStat[j][2] == gMain.pGame.ch.NowClass)
						{
							myitem.NewItem[i][j] = true;
							myitem.NewTab[i] = true;
							myitem.NewButton[1] = true;
						}
					}
				}
				break;
			case 1:
				for(int j=0; j<12; j++)
				{
					if(!myitem.GetItem[i][j])
					{
						if(PlayGame.BodyStat[j][1] == gMain.pGame.ch.NowClass)
						{
							myitem.NewItem[i][j] = true;
							myitem.NewTab[i] = true;
							myitem.NewButton[1] = true;
						}
					}
				}
				break;
			case 2:
				for(int j=0; j<18; j++)
				{
					if(!myitem.GetItem[i][j])
					{
						if(PlayGame.GunData[j][5] == gMain.pGame.ch.NowClass)
						{
							myitem.NewItem[i][j] = true;
							myitem.NewTab[i] = true;
							myitem.NewButton[1] = true;
						}
					}
				}
				break;
			}
		}
	}
	
	

	/**
	 * Fills the popup fields for item num in BuyItemTab. If the class is too low, it switches to
	 * the class popup with the required class image. Otherwise it sets image, name index and
	 * price: mode 0 is the buy price, mode 1 the upgrade price base*(Level+1)/10 truncated, so
	 * base 5000 at level 3 costs 2000. Guns 14 and up and car 4 also set BuyCashNum.
	 */
	public void BuyNumSet(int num, int mode) // mode : 1 업그레이드
	{
		// -1 marks a gold purchase until a cash item sets its price index below.
		BuyCashNum = -1;
		BuyNum = num;
		switch(BuyItemTab)
		{
			case 0:
				if(gMain.pGame.ch.NowClass < PlayGame.HeadStat[BuyNum][2])
				{
					EquipState = EQUIP_CANTBUY_BY_CLASS;
					BuyImgNum = (int)PlayGame.HeadStat[BuyNum][2];
				}else{
					BuyImgNum = BuyNum;
					BuyNameNum = BuyNum;
					if(mode == 0)
					{
						BuyMoney = (int)PlayGame.HeadStat[BuyNum][3];		
					}else{
						BuyMoney = (int)(PlayGame.HeadStat[BuyNum][3] * (myitem.Level[BuyItemTab][num] + 1) * 0.1);
					}
				}	
			break;
			
			case 1:
				if(gMain.pGame.ch.NowClass < PlayGame.BodyStat[BuyNum][1])
				{
					EquipState = EQUIP_CANTBUY_BY_CLASS;
					BuyImgNum = PlayGame.BodyStat[BuyNum][1];
				}else{
					BuyImgNum = 12 + BuyNum;	
					BuyNameNum = 12 + BuyNum;
					if(mode == 0)
					{
						BuyMoney = PlayGame.BodyStat[BuyNum][2];		
					}else{
						BuyMoney = (int)((float)PlayGame.BodyStat[BuyNum][2] * (myitem.Level[BuyItemTab][num] + 1) * 0.1);
					}
				}	
			break;
			
			case 2:
				if(gMain.pGame.ch.NowClass < PlayGame.GunData[BuyNum][5])
				{
					EquipState = EQUIP_CANTBUY_BY_CLASS;
					BuyImgNum = (int)PlayGame.GunData[BuyNum][5];
				}else{
					BuyImgNum = GunImageNumMap[BuyNum] + 24;
					BuyNameNum = 24 + BuyNum;
					if(BuyNum >= 14)
						BuyCashNum = BuyNum - 14;
					
					if(mode == 0)
					{
						BuyMoney = (int)PlayGame.GunData[BuyNum][6];		
					}else{
						BuyMoney = (int)(PlayGame.GunData[BuyNum][6] * (myitem.Level[BuyItemTab][num] + 1) * 0.1);
					}
				}	
			break;
			
			case 3:
				if(gMain.pGame.ch.NowClass < PlayGame.CarStat[BuyNum][2])
				{
					EquipState = EQUIP_CANTBUY_BY_CLASS;
					BuyImgNum = PlayGame.CarStat[BuyNum][2];
				}else{
					BuyImgNum = 49 + BuyNum;
					BuyNameNum = 49 + BuyNum;
					if(BuyNum == 4) // 히드라는 진주로 구매
						BuyCashNum = 4;
					
					if(mode == 0)
					{
						BuyMoney = PlayGame.CarStat[BuyNum][3];		
					}else{
						BuyMoney = (int)((float)PlayGame.CarStat[BuyNum][3] * (myitem.Level[BuyItemTab][num] + 1) * 0.1);
					}
				}	
			break;
		}
	}
	
	
	/**
	 * Handles a tap on list slot num in the current tab. Cash-tab slots 0 to 3 map to guns 14 to
	 * 17 and slot 4 to car 4; slots 5 to 10 and all gold packs start a purchase at once. Unowned
	 * items open the buy popup, or the no-car popup. Owned items are equipped, and an item already
	 * equipped opens the upgrade popup with its tab's level cap.
	 */
	public void ChoiceItem(int num)
	{
		int ID = 0;
		gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
		BuyItemTab = EquipChoiceTab;
		if(EquipChoiceTab == 4) // A 보따리
		{
			switch(num)
			{
			case 0:
			case 1:
			case 2:
			case 3:
				BuyItemTab = 2;
				num += 14; 
				break;
			case 4:
				BuyItemTab = 3;
				num = 4;
				break;
			
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				BuyCashNum = num;
				gMain.NoTouchByCash = true;
				gMain.BuyItem(BuyCashNum);
				EquipState = EQUIP_NORMAL;
				ScrollDontTouchPost = true;
				return;
			}
		}else if(EquipChoiceTab == 5) // B 보따리
		{
			// Gold pack n is cash product n+11.
			BuyCashNum = num + 11;
			gMain.NoTouchByCash = true;
			gMain.BuyItem(BuyCashNum);
			EquipState = EQUIP_NORMAL;
			ScrollDontTouchPost = true;
			return;
		}
		
		if(!myitem.GetItem[BuyItemTab][num])
		{
			// Before any car is earned (mycar below -1) only the cash car can be bought.
			if(BuyItemTab == 3 && gMain.pGame.ch.mycar < -1 && num != 4)
			{
				EquipState = EQUIP_CANTBUY_BY_NONE;
				BuyNum = num;
			}else{
				EquipState = EQUIP_BUYITEM;
				BuyNumSet(num, 0);
			}
		}else{
			switch(BuyItemTab)
			{
				case 0:
					if(gMain.pGame.ch.headnum == num)
					{
						EquipState = EQUIP_UPGRADE;	
						MaxUpgradeLevel = 9;
						UpgradeFrame = 0;
						BuyNumSet(num, 1);
						return;
					}
					gMain.pGame.ch.headnum = num;
					switch(gMain.pGame.ch.headnum)
					{
						case 0 : ID = R.raw.head00; break;
						case 1 : ID = R.raw.head01; break;
						case 2 : ID = R.raw.head02; break;
						case 3 : ID = R.raw.head03; break;
						case 4 : ID = R.raw.head04; break;
						case 5 : ID = R.raw.head05; break;
						case 6 : ID = R.raw.head06; break;
						case 7 : ID = R.raw.head07; break;
						case 8 : ID = R.raw.head08; break;
						case 9 : ID = R.raw.head09; break;
						case 10 : ID = R.raw.head10; break;
						case 11 : ID = R.raw.head11; break;
					}
					// Equipping reloads the sprite, then starts the 7-frame selection pulse on
					// slot 0.
					im.DeleteImgStack(gMain.pGame.HeadImage);
					im.LoadImgStack(gMain.pGame.HeadImage, ID);
					EquipChoiceItemNum = num;
					EquipChoiceEquipSlot = 0;
					EquipChoiceItemFrame = 7;
				break;				
				
				
				case 1: 
					if(gMain.pGame.ch.bodynum == num)
					{
						EquipState = EQUIP_UPGRADE;	
						MaxUpgradeLevel = 9;
						UpgradeFrame = 0;
						BuyNumSet(num, 1);
						return;
					}
					gMain.pGame.ch.bodynum = num;
					switch(gMain.pGame.ch.bodynum)
					{
						case 0 : ID = R.raw.body00; break;
						case 1 : ID = R.raw.body01; break;
						case 2 : ID = R.raw.body02; break;
						case 3 : ID = R.raw.body03; break;
						case 4 : ID = R.raw.body04; break;
						case 5 : ID = R.raw.body05; break;
						case 6 : ID = R.raw.body06; break;
						case 7 : ID = R.raw.body07; break;
						case 8 : ID = R.raw.body08; break;
						case 9 : ID = R.raw.body09; break;
						
						case 10 : ID = R.raw.body10; break;
						case 11 : ID = R.raw.body11; break;
					}
					im.DeleteImgStack(gMain.pGame.BodyImage);
					im.LoadImgStack(gMain.pGame.BodyImage, ID);
					// The body sheet supplies the first five frames of the running action.
					for(int i=0; i<5; i++)
						gMain.pGame.ActRun.SetFrameImage(i,gMain.pGame.BodyImage, i);
					
					EquipChoiceItemNum = num;
					EquipChoiceEquipSlot = 1;
					EquipChoiceItemFrame = 7;
				break;

				
				case 2:
					// Tapping either equipped gun opens its upgrade; another owned gun replaces
					// the main gun.
					if(num == gMain.pGame.ch.equipgunnum +0 ||
							(num == gMain.pGame.ch.gunnum+0))
					{
						EquipState = EQUIP_UPGRADE;	
						if(num < 14)
							MaxUpgradeLevel = 19;
						else
							MaxUpgradeLevel = 39;
						UpgradeFrame = 0;
						BuyNumSet(num, 1);
						return;
					}
					gMain.pGame.ch.gunnum = num;
					switch(GunImageNumMap[gMain.pGame.ch.gunnum])
					{
						case 0: ID = R.raw.gun00; break;
						case 1: ID = R.raw.gun01; break;
						case 2: ID = R.raw.gun02; break;
						case 3: ID = R.raw.gun03; break;
						case 4: ID = R.raw.gun04; break;
						case 5: ID = R.raw.gun05; break;
						case 6: ID = R.raw.gun06; break;
						case 7: ID = R.raw.gun07; break;
						case 8: ID = R.raw.gun08; break;
						case 9: ID = R.raw.gun09; break;
						case 10: ID = R.raw.gun10; break;
						
						case 11: ID = R.raw.gun11; break;
						case 12: ID = R.raw.gun12; break;
						case 13: ID = R.raw.gun13; break;
						case 14: ID = R.raw.gun14; break;
						case 15: ID = R.raw.gun15; break;
						case 16: ID = R.raw.gun16; break;
						case 17: ID = R.raw.gun17; break;
						case 18: ID = R.raw.gun18; break;
						case 19: ID = R.raw.gun19; break;
						case 20: ID = R.raw.gun20; break;
						case 21: ID = R.raw.gun21; break;
						case 22: ID = R.raw.gun22; break;
						case 23: ID = R.raw.gun23; break;
					}
					im.DeleteImgStack(gMain.pGame.GunImage[0]);
					im.LoadImgStack(gMain.pGame.GunImage[0], ID);
					EquipChoiceItemNum = num;
					EquipChoiceEquipSlot = 2;
					EquipChoiceItemFrame = 7;
				break;
				
				case 3:
					if(gMain.pGame.ch.mycar == num)
					{
						EquipState = EQUIP_UPGRADE;	
						MaxUpgradeLevel = 9;
						UpgradeFrame = 0;
						BuyNumSet(num, 1);
						return;
					}
					gMain.pGame.ch.mycar = num;
					EquipChoiceItemNum = num;
					EquipChoiceEquipSlot = 3;
					EquipChoiceItemFrame = 7;
				break;
			}
			// Stats refresh after equipping; the upgrade paths return before reaching this.
			gMain.pGame.StatSet(false);
		}
	}
	
	/**
	 * Grants a finished cash purchase by price-list index: guns and the armored car become owned,
	 * consumables and stat boosts are added, gold packs credited. It then shows the success popup
	 * and award 11 for real products, and saves.
	 */
	public void BuyCashItemProcess(int num)
	{
		switch(num)
		{
			case 0: 	
			case 1: 	
			case 2: 	
			case 3:
				myitem.GetItem[2][14+num] = true;
				EquipState = EQUIP_NORMAL;
				ScrollDontTouchPost = true;
				if(BuyItemTab == 2)
					gMain.DoAward(1); // 새 아이템 업적
				
				myitem.NewItem[2][14 + num] = false;
			break;			
						
			case 4: 	
				myitem.GetItem[3][4] = true;
				EquipState = EQUIP_NORMAL;
				ScrollDontTouchPost = true;	
				gMain.DoAward(5); // 새 아이템 업적
				myitem.NewItem[3][4] = false;
			break;	
			
			case 5:
				gMain.pGame.ch.BoomCount+=10;
				gMain.CheckBoomAndRevival();
			break;
			case 6:
				gMain.pGame.ch.BoomCount+=30;
				gMain.CheckBoomAndRevival();
			break;
			
			case 7:
				gMain.pGame.ch.ContinueCount+=10;
				gMain.CheckBoomAndRevival();
			break;			
			case 8:
				gMain.pGame.ch.ContinueCount+=30;
				gMain.CheckBoomAndRevival();
			break;
			
			case 9:
				gMain.pGame.ch.PlusDmg+=50;
				gMain.pGame.StatSet(false);
			break;			
			case 10: 
				gMain.pGame.ch.PlusHp+=20;
				gMain.pGame.StatSet(false);
			break;
			
			case 11:
				gMain.CheckMoney(200000);
			break;			
			
			case 12:
				gMain.CheckMoney(550000);
			break;
			
			case 13:
				gMain.CheckMoney(1200000);
			break;
			
			case 14:
				gMain.CheckMoney(4000000);
			break;
			
			case 15:
				gMain.CheckMoney(7000000);
			break;
			
			case 16:
				gMain.CheckMoney(15000000);
			break;
			
			case 100: // 테스트 구매.
				gMain.pGame.ch.BoomCount+=2;
				gMain.CheckBoomAndRevival();
			break;
			
		}
		// Product 100 skips the success popup and the award.
		if(num < 100)
		{
			BuyCashSuccessNum = num;
			gMain.DoAward(11);
		}
		
		gMain.SaveGame();
	}
	
	
	
	/**
	 * Buy popup touches, on touch-down only. EquipTouch[0] or the bottom-right corner closes it.
	 * EquipTouch[1] starts a cash purchase, jumps to the gold-pack tab when gold is short, or
	 * buys: marks owned, charges, equips, saves and awards.
	 */
	public void BuyItemTouch(TouchData tdat)
	{
		if(tdat.act == 0)
		{
			// Marking the touch as held makes one press act once.
			tdat.act = 2;
			if(util.InRect((int)tdat.x, (int)tdat.y, EquipTouch[0])) // 나가기
			{
				gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
				EquipState = EQUIP_NORMAL;
				ScrollDontTouchPost = true;
			}else if(tdat.x >= 847.0f && tdat.y >= 500.0f)
			{
				gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
				EquipState = EQUIP_NORMAL;
				ScrollDontTouchPost = true;
			}else if(util.InRect((int)tdat.x, (int)tdat.y, EquipTouch[1])) // 구매하기
			{
				gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
				if(BuyCashNum >= 0)
				{
					gMain.NoTouchByCash = true;
					gMain.BuyItem(BuyCashNum);
					EquipState = EQUIP_NORMAL;
					ScrollDontTouchPost = true;
				}else if(BuyMoney > gMain.pGame.ch.gold)
				{
					EquipState = EQUIP_NORMAL;
					EquipScrollMovePower = 0.0f;
					EquipChoiceTab = 5;
					EquipChoiceItemFrame = -1;
					EquipChoiceEquipSlot = -1;
					EquipChoiceItemNum = -1;
					ScrollDontTouchPost = true;
				}else{
					// Ownership is set before ChoiceItem so it takes its owned branch and equips
					// the item instead of reopening the buy popup.
					myitem.GetItem[BuyItemTab][BuyNum] = true;	
					gMain.CheckMoney(-BuyMoney);
					ChoiceItem(BuyNum);
					gMain.SaveGame();
					EquipState = EQUIP_NORMAL;
					ScrollDontTouchPost = true;
					if(BuyItemTab == 2)
						gMain.DoAward(1); // 새 아이템 업적
					else if(BuyItemTab == 3)
						gMain.DoAward(5); // 새 아이템 업적
					// A bought item that carried a NEW flag reruns CheckNew, which drops the flag
					// now that it is owned.
					if(myitem.NewItem[BuyItemTab][BuyNum])
					{
						CheckNew();
					}
				}
			}
		}
	}
	
	/**
	 * Shared by the class-too-low and no-car popups: EquipTouch[0] or the bottom-right corner
	 * closes them.
	 */
	public void CantBuyByClassTouch(TouchData tdat)
	{
		if(tdat.act == 0)
		{
			tdat.act = 2;
			if(util.InRect((int)tdat.x, (int)tdat.y, EquipTouch[0])) // 나가기
			{
				gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
				EquipState = EQUIP_NORMAL;
				ScrollDontTouchPost = true;
			}else if(tdat.x >= 847.0f && tdat.y >= 500.0f)
			{
				gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
				EquipState = EQUIP_NORMAL;
				ScrollDontTouchPost = true;
			}
		}
	}

	/**
	 * Ignores touches while the upgrade animation runs. Confirming when gold is short jumps to the
	 * gold-pack tab; otherwise it starts the animation, and DrawUpgrade applies the upgrade when
	 * it ends.
	 */
	public void UpgradeTouch(TouchData tdat)
	{
		if(UpgradeFrame > 0)
			return;
		
		if(tdat.act == 0)
		{
			tdat.act = 2;
			if(util.InRect((int)tdat.x, (int)tdat.y, EquipTouch[0])) // 나가기
			{
				gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
				EquipState = EQUIP_NORMAL;
				ScrollDontTouchPost = true;	
			}else if(tdat.x >= 847.0f && tdat.y >= 500.0f)
			{
				gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
				EquipState = EQUIP_NORMAL;
				ScrollDontTouchPost = true;
			}else if(util.InRect((int)tdat.x, (int)tdat.y, EquipTouch[1])) // 구매하기
			{
				gMain.PlayEfSnd(6, 1.0f, 1.0f, false);
				if(BuyMoney > gMain.pGame.ch.gold)
				{
					EquipState = EQUIP_NORMAL;
					ScrollDontTouchPost = true;
					EquipScrollMovePower = 0.0f;
					EquipChoiceTab = 5;
					EquipChoiceItemFrame = -1;
					EquipChoiceEquipSlot = -1;
					EquipChoiceItemNum = -1;
				}else{
					UpgradeFrame = 1;
					gMain.PlayEfSnd(7, 1.0f, 1.0f, false);
					if(BuyItemTab == 2)
						gMain.DoAward(12); // 총기 업그레이드 업적
					else if(BuyItemTab == 3)
						gMain.DoAward(13); // 자동차 업그레이드 업적
				}
			}
		}
	}	

	/**
	 * Result panel taps, accepted only in the button area x 400 to 560, y 450 to 520. Thief bonus:
	 * frame 11 starts the reels, frame 15 pays and restarts the normal panel at 0. Otherwise,
	 * frame 100 records results and slides out, and frames 11 to 99 skip ahead.
	 */
	public void ScoreTouch( TouchData tdat ){
		// 0: touch down, 2: touch held
		if( tdat.act == 0 ){

			tdat.act = 2;
			
			if(tdat.x>=400&&tdat.x<=560){
				if(tdat.y>=450&&tdat.y<=520){
					if(gMain.pGame.ThiefKill){
						if(this.ScoreFrame==11){
							gMain.PlayEfSnd(1, 1.0f, 1.0f, false);
							this.ScoreFrame=12;
						}else if(ScoreFrame==15){
							gMain.PlayEfSnd(1, 1.0f, 1.0f, false);
							switch(BonusTarget){
							case 0:
								// Gold prizes are credited and also added to gold_get_thisstage,
								// so the normal panel that follows shows the total: 1000 with
								// prize 1 pays 500 and shows 1500.
								gMain.CheckMoney(gMain.pGame.ch.gold_get_thisstage/10);
								gMain.pGame.ch.gold_get_thisstage+=gMain.pGame.ch.gold_get_thisstage/10;
								break;
							case 1:
								gMain.CheckMoney(gMain.pGame.ch.gold_get_thisstage/2);
								gMain.pGame.ch.gold_get_thisstage+=gMain.pGame.ch.gold_get_thisstage/2;
								break;
							case 2:
								gMain.CheckMoney(gMain.pGame.ch.gold_get_thisstage);
								gMain.pGame.ch.gold_get_thisstage+=gMain.pGame.ch.gold_get_thisstage;
								break;
							case 3:
								gMain.CheckMoney(gMain.pGame.ch.gold_get_thisstage*2);
								gMain.pGame.ch.gold_get_thisstage+=gMain.pGame.ch.gold_get_thisstage*2;
								break;
							case 4:
								gMain.pGame.ch.BoomCount++;
								gMain.CheckBoomAndRevival();
								break;
							case 5:
								gMain.pGame.ch.ContinueCount++;
								gMain.CheckBoomAndRevival();
								break;
							default:
								break;
							}
							gMain.pGame.ThiefKill=false;
							this.ScoreFrame=0;
							this.ScoreDelay=0;
							DeleteBonusGame();
						}
					}else{
						gMain.PlayEfSnd(1, 1.0f, 1.0f, false);
						if(this.ScoreFrame==100)
						{
							this.ScoreFrame=200;
							this.ScoreMovePower=2.0f;

							tdat.mode=0;
							
							if(gMain.pGame.ch.ChoiceStage==12){
								if(gMain.pGame.ch.NowKill>=170){
									gMain.DoAward(9);
								}
							}
							
							if(ScoreMode==0){
								// Only a first clear of the frontier stage advances
								// ClearStageCount. PayNum is 0 for the first stage, and for the
								// last stage of a page (index%7 of 6, below 44) the page number
								// plus one, so clearing stage 13 gives 2.
								if(gMain.pGame.ch.ChoiceStage==gMain.pGame.ch.ClearStageCount){
									if(gMain.pGame.ch.ClearStageCount==0){
										PayNum=0;
									}else{
										if(gMain.pGame.ch.ClearStageCount%7==6&&gMain.pGame.ch.ClearStageCount<44){
											PayNum=(gMain.pGame.ch.ClearStageCount/7)+1;
										}
									}
									gMain.pGame.ch.ClearStageCount++;
									if(gMain.pGame.ch.ClearStageCount<49){
										// A clear that completes a page, a count that is a
										// multiple of 7 below 49, sets NextPageScroll so
										// DrawBackScale turns to the next page.
										if(gMain.pGame.ch.ClearStageCount%7 == 0){
											NextPageScroll=true;
										}
									}
								}
							}
							
							if(ScoreMode==0){
								// Best rank and best kills are kept per stage, and only clears
								// update them.
								if(gMain.pGame.ch.ClearRank[gMain.pGame.ch.ChoiceStage]<gMain.pGame.ch.NowRank){
									gMain.pGame.ch.ClearRank[gMain.pGame.ch.ChoiceStage]=gMain.pGame.ch.NowRank;
								}
							}
							
							if(ScoreMode==0){
								if(gMain.pGame.ch.ClearMaxKill[gMain.pGame.ch.ChoiceStage]<gMain.pGame.ch.NowKill){
									gMain.pGame.ch.ClearMaxKill[gMain.pGame.ch.ChoiceStage]=gMain.pGame.ch.NowKill;
									gMain.CheckClearKillCount();
								}
							}
							
							// The reward is granted here; DrawPay only displays it.
							switch(PayNum){
							case 0:
								gMain.pGame.ch.mycar=0;
								myitem.GetItem[3][0]=true;
								break;
							case 1:
							case 3:
							case 5:
								gMain.pGame.ch.BoomCount+=2;
								gMain.CheckBoomAndRevival();
								break;
							case 2:
							case 4:
							case 6:
								gMain.pGame.ch.ContinueCount++;
								gMain.CheckBoomAndRevival();
								break;
							default:
								break;
							}

							// Award 29 counts stages ranked 3 or higher across all 49 and clears
							// once the count reaches its target.
							if(gMain.award[29].ClearMode==0){
								gMain.award[29].dat[1]=0;
								for(int i=0; i<49; i++){
									if(gMain.pGame.ch.ClearRank[i]>=3){
										gMain.award[29].dat[1]++;
										if(gMain.award[29].dat[1]>=gMain.award[29].dat[2]){
											gMain.award[29].ClearMode=1;
											if(gMain.DrawAwardClear<0){
												gMain.CheckClearAward(29);
											}
										}
									}
								}
							}
							
							gMain.SaveGame();
							GetRank();
						}else
						if(ScoreFrame>10&&ScoreFrame<100){
							if(ScoreFrame>=17){
								int EndChk=4;
								for(int i=0; i<4; i++){
									if(gMain.pGame.ch.mission[i].kind>=0&&gMain.pGame.ch.mission[i].state==1){
										gMain.pGame.ch.mission[i].state=2;
									}
									if(gMain.pGame.ch.mission[i].kind<0||gMain.pGame.ch.mission[i].state==2){
										EndChk--;
									}
								}
								if(EndChk<=0){
									UpgradeClassSet();
								}
								ScoreFrame=100;
								ScoreDelay=0;
							}else{
								ScoreRedGold=true;
								if(ScoreMode>0){
									ScoreGold=ScoreMinusGold;
								}else{
									ScoreGold=gMain.pGame.ch.gold_get_thisstage+(int)gMain.pGame.ch.gold_rank_bonus;
								}
								if(gMain.pGame.ch.ClearMission){
									ScoreFrame=17;
									gMain.PlayEfSnd(5, 1.0f, 1.0f, false);
								}else{
									ScoreFrame=100;
								}
								ScoreDelay=0;
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Ranking page touches. A touch-down handles the gift OK, the join prompt, the Option[4]
	 * toggle, the two tabs and the close corner; a held touch scrolls the list by 1.5 times the
	 * finger movement within each page's limit.
	 */
	public void MapRankTouch( TouchData tdat ){
		// 0: touch down, 2: touch held
		if( tdat.act == 0 ){

			tdat.act = 2;
			// Every press starts a drag from its y, so holding a tab scrolls nothing.
			tdat.firsty = tdat.y;
			
			// While a gift popup is up, only its OK button responds; after the last gift the list
			// is cleared.
			if((gMain.snet.NetState==SocketNetwork.NET_ERROR||gMain.snet.NetState==SocketNetwork.NET_SUCCESS)&&(gMain.snet.RealPresentCount>gMain.snet.RealPresentPos)&&RankState==2){
				if(util.InRect((int)tdat.x, (int)tdat.y, this.EquipTouch[0])){
					gMain.snet.RealPresentPos++;
					if(gMain.snet.RealPresentPos>=gMain.snet.RealPresentCount){
						gMain.snet.RealPresentCount=0;
						gMain.snet.RealPresentPos=0;
					}
				}
			}else{
				if(RankShowHubJoin==1){
					if(util.InRect((int)tdat.x, (int)tdat.y, this.EquipTouch[0])){
						RankShowHubJoin=2;
					}else if(util.InRect((int)tdat.x, (int)tdat.y, this.EquipTouch[1])){
						MapState=MAP_PLAY;
						gMain.SaveOption();
					}
				}

				if(tdat.x>=713&&tdat.x<=937&&tdat.y>=548&&tdat.y<=630){
					// The toggle flips Option[4] between 0 and 1 and marks the touch as released
					// so it does not drag.
					gMain.Option[4]=(byte) ((gMain.Option[4]+1)%2);
					tdat.ReleaseCheck=true;
				}else if(tdat.x>=315&&tdat.x<=604&&tdat.y>=30&&tdat.y<=103){
					if(this.RankPageNum==1){
						this.RankScrollY=0;
						this.RankStrPos[0]=3;
						this.RankStrPos[1]=0;
					}
					this.RankPageNum=0;
				}else if(tdat.x>=597&&tdat.x<=797&&tdat.y>=30&&tdat.y<=103){
					if(this.RankPageNum==0){
						this.RankScrollY=0;
						this.RankStrPos[0]=3;
						this.RankStrPos[1]=0;
						if(RankShowHubJoin==0){
							RankShowHubJoin=1;
						}
					}
					this.RankPageNum=1;
				}else if(tdat.x >= 828 && tdat.y <= 110){
					MapState=MAP_PLAY;
					gMain.SaveOption();
					gMain.ProgressBarControl=2;
				}
			}
			
		}else if( tdat.act == 2 ){
			// For example, a 10-pixel finger move scrolls 15 pixels.
			this.RankScrollY -= ( tdat.firsty - tdat.y ) * 1.5f;
			if(RankPageNum==0){
				if(this.RankScrollY>0){
					this.RankScrollY=0;
				}else
				if(this.RankScrollY<-1580){
					this.RankScrollY=-1580;
				}
			}else{
				if(this.RankScrollY>0){
					this.RankScrollY=0;
				}else
				if(this.RankScrollY<-440){
					this.RankScrollY=-440;
				}
			}
			tdat.firsty = tdat.y;
		}
	}

	/**
	 * The last reachable page is ClearStageCount/7, capped at 6, so 15 cleared stages allow pages
	 * 0 to 2.
	 */
	public void GetMaxScroll(){
		this.MaxScrollCount=gMain.pGame.ch.ClearStageCount/7;
		if(MaxScrollCount>6) MaxScrollCount=6;
	}

	/**
	 * Returns true when neither wifi nor mobile is connected or connecting. A query that throws
	 * counts as not connected.
	 */
	public boolean NetworkInfo(){
		boolean WIFIconnect = false;
		boolean MOBILEconnect = false;
		manager = (ConnectivityManager) gMain.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			WIFIconnect = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
		} catch (Exception e) { }//wifi
		try {
			MOBILEconnect = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
		} catch (Exception e) { }//mobile - 3g
		if(!MOBILEconnect&&!WIFIconnect){//연결이 하나도 없어여.
			return true;
		}
		return false;
	}

	
	/**
	 * Routes one touch. Touches are ignored while zooming, during the scene or while loading, and
	 * NoneScroll blocks them briefly after a page flip. Then the result panel, the reward-points
	 * popup and the banner take priority, and finally MapState selects the handler. act 0 is a new
	 * press, act 2 a held one, and ReleaseCheck marks the release.
	 */
	public void TouchCheck(TouchData tdat,int num)
	{
		if(ScaleState==SCALE_NONE&&MapState!=MAP_SCENE&&MapLoadingState>=100)
		{
			if(NoneScroll>0) {
				
				return;
			}
			else if(ScoreFrame>=0) { //점수화면
				ScoreTouch(tdat);
				return;
			}
			else if(gMain.TapJoyPoint>0){
				if(tdat.act == 0)
				{
					tdat.act = 2;
					if (util.InRect((int)(tdat.x), (int)(tdat.y), EquipTouch[0]))
						gMain.TapJoyPoint=0;
				}
				return;
			}
			if(CashBanner>=0) {
				if(tdat.act == 0 && CashBannerState==1) {
					// The right 150 pixels of the banner dismiss it; the rest opens the shop on
					// the cash tab.
					if(tdat.x>=(WIDTH-CashGun.si[CashBanner].wid)/2+(CashGun.si[CashBanner].wid-150)&&tdat.x<=(WIDTH-CashGun.si[CashBanner].wid)/2+CashGun.si[CashBanner].wid&&tdat.y<=110) {
						CashBannerState=2;
						tdat.ReleaseCheck=true;
						return;
					} else if(tdat.x>=(WIDTH-CashGun.si[CashBanner].wid)/2&&tdat.x<=(WIDTH-CashGun.si[CashBanner].wid)/2+CashGun.si[CashBanner].wid-150&&tdat.y<=110) {
						CashBannerState=2;
						SetEquip();
						EquipChoiceTab=4;
						tdat.ReleaseCheck=true;
						return;
					}
				}
			}
			
			
			switch(MapState){
			case MAP_PLAY: //맵 메인 상태
				if(NextPageScroll) return; //페이지 넘기기
				
				if(tdat.act == 0)
				{
					tdat.act = 2;
					tdat.firstx=tdat.x;
					// Left-edge award button.
					if(tdat.x<124&&tdat.y>=200*2&&tdat.y<250*2){
						MapState=MAP_AWARD;
						gMain.pTitle.AwardMaxScroll=11*128;
						gMain.pTitle.AwardScrollMovePower=0;
						gMain.pTitle.AwardMoveCourse=0;
						gMain.pTitle.AwardScroll=0;
						
						gMain.PlayEfSnd(3,1,1,false);
						break;
					}
					else if(tdat.x>=441*2&&tdat.x<=441*2+gMain.pTitle.AwardImg.si[17].wid&&tdat.y>=200*2+1&&tdat.y<=200*2+1+gMain.pTitle.AwardImg.si[17].hei){
						gMain.tapjoyShowOffers();
						break;
					}
					else if(tdat.x>=WIDTH-85*2&&tdat.y<=110)
					{
						SetEquip();
						EquipChoiceTab=5;
						break;
					}
					else{
						ScrollDontTouchPost=false;
						
						// Top-left menu button, at overview scale only when IapTarget is not 1.
						if(gMain.IapTarget!=1&&DrawScale<=0.33333333f&&tdat.x<185&&tdat.y<35*2) {
							MapState=MAP_GOTO_MENU;
							gMain.PlayEfSnd(47,1,1,false);
							tdat.act = 2;
							MapFrame=0;
						}
						
						//랭킹
						if(tdat.x>=160*2&&tdat.x<=160*2+MapBackImg.si[110].wid&&tdat.y>=242*2) {
							// Ranking needs hub login and a network; without login the join flow
							// starts instead.
							if(CSHub.isUserLoggedIn()) {
								if(NetworkInfo()) {
									gMain.NotNetwork();
								} else  {
									gMain.ProgressBarControl=1;
									MapState=MAP_RANKING;
									RankScrollY=0;
									RankState=0;
									RankPageNum=0;
									RankDelay=0;
									RankErrorDelay=10*60;
									RankStrPos[0]=3;
									RankStrPos[1]=0;
									RankShowHubJoin=-1;
								}
								
							} else gMain.GetHubJoin();
							break;
						}
						// Resets the fling counters for a new drag.
						tdat.maxpower[0]=tdat.maxpower[1]=0;
						LastPageNum=PageNum;
					}
				}
				else if (!tdat.ReleaseCheck && tdat.act == 2)
				{
					// Dragging pages works only at overview scale.
					if (DrawScale > 0.33333333f) {
						
						break;
					}
					tdat.mode = 1;
					if(Math.abs(tdat.x-tdat.firstx)>20) ScrollDontTouchPost=true;
					ScrollPostX+=tdat.x-tdat.firstx;
					// The first and last reachable pages cannot be dragged past.
					if(ScrollPostX<0&&PageNum>=MaxScrollCount) ScrollPostX=0;
					else if(ScrollPostX>0&&PageNum<=0) ScrollPostX=0;
					
					// maxpower measures a flick: each moving frame adds 2 in its direction, up to
					// 8, and still frames decay it. A value over 4 at release flips the page.
					if(tdat.x-tdat.firstx<0)
					{
						tdat.maxpower[1] = 0;
						if(tdat.maxpower[0]<8) tdat.maxpower[0] += 2;
					}
					else if(tdat.x-tdat.firstx>0)
					{
						tdat.maxpower[0] = 0;
						if(tdat.maxpower[1]<8) tdat.maxpower[1] += 2;
					}else{
						if(tdat.maxpower[0]>0) tdat.maxpower[0] -= 1;
						if(tdat.maxpower[1]>0) tdat.maxpower[1] -= 1;
					}
					tdat.firstx = tdat.x;
				}
				
				if(tdat.ReleaseCheck)
				{
					if(isNotRelease) {isNotRelease=false;break;}
					if(ScoreFrame>0) break;
					if(tdat.mode == 1&&DrawScale<=0.33333333f){
						//왼쪽 슬라이드
						if(((ScrollPostX<-WIDTH/2&&tdat.maxpower[0]==0&&tdat.maxpower[1]==0)||tdat.maxpower[0]>4)&&PageNum<MaxScrollCount&&TargetPageNum<MaxScrollCount)
						{
							tdat.maxpower[0]=tdat.maxpower[1]=0;
							// One page per gesture: a flip that would go two pages from
							// LastPageNum is refused.
							if(PageNum>=LastPageNum+1||TargetPageNum>=LastPageNum+1) break;
							
							PageNum++;
							ScrollPostX = WIDTH + ScrollPostX;
							if(TargetPageNum<MaxScrollCount) TargetPageNum++;
							ScrollDontTouchPost = true;
							
							NoneScroll=6;
						}
						//오른쪽 슬라이드
						else if(((ScrollPostX>WIDTH/2&&tdat.maxpower[0]==0&&tdat.maxpower[1]==0)||tdat.maxpower[1]>4)&&PageNum>0&&TargetPageNum>0)
						{
							tdat.maxpower[0]=tdat.maxpower[1]=0;
							if(PageNum<=LastPageNum-1||TargetPageNum<=LastPageNum-1) break;
							
							PageNum--;
							ScrollPostX = -(WIDTH - ScrollPostX);
							if(TargetPageNum>0) TargetPageNum--;
							ScrollDontTouchPost = true;
							
							NoneScroll=6;
						}
					}
					
					if(ScrollPostX!=0) break;
					// At full zoom, a tap on the chosen note starts the stage; a tap elsewhere
					// zooms out, or opens the mission panel in the bottom-left corner.
					if(!ScrollDontTouchPost&&Math.abs(ScrollPostX) == 0&&DrawScale>=1) //맵이 원래 비율일때
					{
						if(!CheckChoicePostIt(tdat.x,tdat.y)&&!(tdat.x>=WIDTH-277&&tdat.y>=HEIGHT-150)) {
							gMain.PlayEfSnd(47,1,1,false);
							
							if(tdat.x<=277&&tdat.y>=HEIGHT-150)
								SetEquip1(); //산타 상점
							else
								ScaleState=SCALE_DOWN;
						}
						else {
							//스테이지로 이동
							gMain.PlayEfSnd(6,1,1,false);
							// rand(39) gives a tip index matching the 39 tips per language.
							TipNum = util.rand(39);
							MapState=MAP_GOTO_GAME;
							sbd[ChoiceStage].state=1;
							MapFrame=0;
							gMain.pGame.ch.PageNum=PageNum;
							gMain.pGame.ch.ChoiceStage=ChoiceStage;
						}
					}
					else if(DrawScale<=0.33333333f)
					{
					
						if(tdat.x>=WIDTH-277&&tdat.y>=HEIGHT-150) SetEquip();
						else if(tdat.x<=277&&tdat.y>=HEIGHT-150) SetEquip1();
						else{
							//클리어한 스테이지를 누르면 그 스테이지로 확대
							for(int i=stage_postcount[PageNum][0];i<=stage_postcount[PageNum][1];i++) {
								// At overview, a tap on a reachable note zooms into it.
								if(i<=gMain.pGame.ch.ClearStageCount&&util.InRectScale((int)(tdat.x), (int)(tdat.y), sbd[i].r, DrawScale)) {
									gMain.PlayEfSnd(47,1,1,false);
									
									ScaleState=SCALE_UP;
									MoveX=sbd[i].r.left;
									MoveY=sbd[i].r.top;
									ChoiceStage=i;
									// For example, a note at map x 191 and width 200 with WIDTH
									// 960 gives ((960-200)/2-191)/26 = 7.27 per frame.
									MovePlusX=((WIDTH-sbd[i].r.right)/2-MoveX)/26;
									MovePlusY=((HEIGHT-sbd[i].r.bottom)/2-MoveY)/26;
									break;
								}
							}
						}
					}
				}
				break;
				
			case MAP_PAY://luckydraw
				if(tdat.ReleaseCheck&&util.InRect((int)(tdat.x), (int)(tdat.y), EquipTouch[0])) {
					gMain.PlayEfSnd(6,1,1,false);
					
					MapState=MAP_PLAY;
					ScrollDontTouchPost=true;
					PayNum=-1;
				}
				break;
			case MAP_RANKING://랭킹
				MapRankTouch(tdat);
				break;
			case MAP_AWARD: //title에서 넘어온 메달
				gMain.pTitle.AwardTouch(tdat, num);
				break;
			case MAP_EQUIP: //업그레이드
				// While a popup is open its own handler takes the touch, then the touch is marked
				// released so the list below does not act.
				if(EquipState==EQUIP_BUYITEM)
				{
					tdat.firstx =tdat.x;
					BuyItemTouch(tdat);

					tdat.ReleaseCheck=true;
				}
				else if(EquipState==EQUIP_CANTBUY_BY_CLASS||EquipState==EQUIP_CANTBUY_BY_NONE)
				{
					tdat.firstx =tdat.x;
					CantBuyByClassTouch(tdat);

					tdat.ReleaseCheck=true;
				}
				else if(EquipState==EQUIP_UPGRADE)
				{
					tdat.firstx =tdat.x;
					UpgradeTouch(tdat);

					tdat.ReleaseCheck=true;
				}
				else
				{
					// Touch-down in the shop records which target was hit, checked in order:
					// success popup, swap button, close zones, equipped slots, tabs, list slots.
					if(tdat.act == 0)
					{
						ScrollDontTouchPost=false;
						tdat.act = 2;
						EquipScrollMovePower=0;
						EquipScrollFirstTouch=-1;
						tdat.firstx=tdat.x;
						tdat.firsty=tdat.y;
						
						if(BuyCashSuccessNum>=0) {
							if (util.InRect((int)(tdat.x), (int)(tdat.y), EquipTouch[0]))
							{
								BuyCashSuccessNum=-1;
							}
							break;
						}
						else if(tdat.x>=750&&tdat.x<=750+MapBackImg.si[86].wid&&tdat.y>=175&&tdat.y<=175+MapBackImg.si[86].hei)
						{
							EquipScrollFirstTouch=100;
							break;
						} else  if(tdat.x>=WIDTH-277&&tdat.y>=HEIGHT-150) {
							EquipScrollFirstTouch=1000;
							break;
						}  else if(tdat.x>=686+EquipX&&tdat.x<=686+EquipX+MapBackImg.si[10].wid&&tdat.y>=243*2+EquipY&&tdat.y<=243*2+EquipY+MapBackImg.si[10].hei) {
							EquipScrollFirstTouch=1001;
							break;
						} else  if(tdat.x>=847&&tdat.x<=847+MapBackImg.si[9].wid&&tdat.y>=244*2+EquipY&&tdat.y<=244*2+EquipY+MapBackImg.si[9].hei) {
							EquipScrollFirstTouch=1002;
							break;
						}  else  if(tdat.x<=177&&tdat.y>=HEIGHT-100) {
							EquipScrollFirstTouch=1003;
							break;
						}
						else
						{
							for(int i=0;i<6;i++) {
								if(tdat.x>=EquipTouch[i].left&&tdat.x<=EquipTouch[i].left+EquipTouch[i].right&&tdat.y>=EquipTouch[i].top&&tdat.y<=EquipTouch[i].top+EquipTouch[i].bottom) {
									EquipScrollFirstTouch=1100+i;
									break;
								}
							}
							if(EquipScrollFirstTouch<0) {
								for(int i=0;i<6;i++) {
									if(tdat.x>=55*2+i*125&&tdat.x<=55*2+i*125+124&&tdat.y>=152*2&&tdat.y<=195*2){
										EquipScrollFirstTouch=i;
										break;
									}
								}
								if(EquipScrollFirstTouch<0) {
									if(tdat.x>=55*2&&tdat.x<857&&tdat.y>=180*2+1&&tdat.y<=538) {
										for(int i=0;i<EquipItemMaxCount[EquipChoiceTab];i++) {
											float xx=61*2+i*69*2+EquipScroll[EquipChoiceTab],yy=190*2;
											if(tdat.x>=xx&&tdat.x<=xx+50*2&&tdat.y>=yy&&tdat.y<=yy+50*2)
											{
												EquipScrollFirstTouch=10+i;
												break;
											}
										}
									}
								}
							}
							if(EquipScrollFirstTouch>=0) break;
						}
					}
					else if(tdat.act == 2)
					{
						// Moving 10 pixels or more turns the press into a drag and cancels the
						// recorded target.
						if(Math.abs(tdat.x-tdat.firstx)+Math.abs(tdat.y-tdat.firsty)>=10) EquipScrollFirstTouch=-1;
						
						if(EquipScrollMovePower>0)
						{
							if(EquipScrollMovePower>5) EquipScrollMovePower -= EquipScrollMovePower/5;
							else EquipScrollMovePower -= 2;
							if(EquipScrollMovePower<0) EquipScrollMovePower=0;
						}else if(EquipScrollMovePower<0) {
							if(EquipScrollMovePower<-5) EquipScrollMovePower += Math.abs(EquipScrollMovePower)/5;
							else EquipScrollMovePower += 2;
							if(EquipScrollMovePower>0) EquipScrollMovePower=0;
						}
						// The list follows the finger, and the fling power builds by a tenth of
						// each step, resetting when the direction reverses.
						EquipScroll[EquipChoiceTab] += tdat.x-tdat.firstx;

						if(tdat.x-tdat.firstx>0)
						{
							if(EquipScrollMovePower<0) EquipScrollMovePower=0;
							EquipScrollMovePower += Math.abs(tdat.x-tdat.firstx)/10;
						}
						else if(tdat.x-tdat.firstx<0)
						{
							if(EquipScrollMovePower>0) EquipScrollMovePower=0;
							EquipScrollMovePower -= Math.abs(tdat.x-tdat.firstx)/10;
						}
						tdat.firstx = tdat.x;
						tdat.firsty = tdat.y;
					}

					// On release, a target acts only if the finger is still inside it and no popup
					// action just happened.
					if (tdat.ReleaseCheck&&!ScrollDontTouchPost) {
						if(EquipScrollFirstTouch==1000&&tdat.x>=WIDTH-277&&tdat.y>=HEIGHT-150) EquipState=EQUIP_CLOSE;
						else if(EquipScrollFirstTouch==1001&&tdat.x>=686+EquipX&&tdat.x<=686+EquipX+MapBackImg.si[10].wid&&tdat.y>=243*2+EquipY&&tdat.y<=243*2+EquipY+MapBackImg.si[10].hei) EquipState=EQUIP_CLOSE;
						else if(EquipScrollFirstTouch==1002&&tdat.x>=847&&tdat.x<=847+MapBackImg.si[9].wid&&tdat.y>=244*2+EquipY&&tdat.y<=244*2+EquipY+MapBackImg.si[9].hei) EquipState=EQUIP_CLOSE;
						else if(EquipScrollFirstTouch==1003&&tdat.x<=177&&tdat.y>=HEIGHT-100) EquipState=EQUIP_CLOSE;
						else if(EquipScrollFirstTouch==100&&tdat.x>=750&&tdat.x<=750+MapBackImg.si[86].wid&&tdat.y>=175&&tdat.y<=175+MapBackImg.si[86].hei) {
							gMain.PlayEfSnd(18,1,1,false);
							SwapGun();
							EquipScrollMovePower =0;
							EquipChoiceTab=2;
							EquipChoiceItemFrame=-1;
							EquipChoiceEquipSlot=-1;
							EquipChoiceItemNum=-1;
						}
						else
						{
							boolean go=false;
							for(int i=0;i<6;i++) {
								if(EquipScrollFirstTouch==1100+i&&tdat.x>=EquipTouch[i].left&&tdat.x<=EquipTouch[i].left+EquipTouch[i].right&&tdat.y>=EquipTouch[i].top&&tdat.y<=EquipTouch[i].top+EquipTouch[i].bottom) {
									gMain.PlayEfSnd(6,1,1,false);
									go=true;
									// Equipped slots open tabs: slots 2 and 5 guns, 3 the cash
									// tab, 4 cars, 0 and 1 their own tabs.
									switch(i) {
									case 2: case 5:
										EquipChoiceTab=2;
										break;
									case 3:
										EquipChoiceTab=4;
										break;
									case 4:
										EquipChoiceTab=3;
										break;
									default:
										EquipChoiceTab=i;
										break;
									}
									EquipScrollMovePower =0;
									EquipChoiceItemFrame=-1;
									EquipChoiceEquipSlot=-1;
									EquipChoiceItemNum=-1;
									break;
								}
							}
							if(!go) {
								for(int i=0;i<6;i++) {
									if(EquipScrollFirstTouch==i&&tdat.x>=55*2+i*125&&tdat.x<=55*2+i*125+124&&tdat.y>=152*2&&tdat.y<=195*2) {
										gMain.PlayEfSnd(6,1,1,false);
										go=true;
										EquipScrollMovePower =0;
										EquipChoiceTab=i;
										EquipChoiceItemFrame=-1;
										EquipChoiceEquipSlot=-1;
										EquipChoiceItemNum=-1;
										break;
									}
								}
								if(!go) {
									if(tdat.x>=55*2&&tdat.x<857&&tdat.y>=180*2+1&&tdat.y<=538) {
										for(int i=0;i<EquipItemMaxCount[EquipChoiceTab];i++) {
											if(EquipScrollFirstTouch==10+i) {
												float xx=61*2+i*69*2+EquipScroll[EquipChoiceTab],yy=190*2;
												if(tdat.x>=xx&&tdat.x<=xx+50*2&&tdat.y>=yy&&tdat.y<=yy+50*2)
												{
													ChoiceItem(i);
													break;
												}
											}
										}
									}
								}
							}
						}
					}
					
				}
				break;
			// Mission panel: touch-down records a close zone, and a release inside the same zone
			// closes the panel.
			case MAP_EQUIP1://아이템
				if(EquipState==EQUIP_NORMAL)
				{
					if(tdat.ReleaseCheck){
						if(EquipScrollFirstTouch==1000&&tdat.x<=277&&tdat.y>=HEIGHT-150) EquipState=EQUIP_CLOSE;
						else if(EquipScrollFirstTouch==1001&&tdat.x>=85-EquipX&&tdat.x<=85-EquipX+MapBackImg.si[6].wid&&tdat.y>=243*2+EquipY&&tdat.y<=243*2+EquipY+MapBackImg.si[6].hei) EquipState=EQUIP_CLOSE;
						else if(EquipScrollFirstTouch==1002&&tdat.x>=2&&tdat.x<=2+MapBackImg.si[5].wid&&tdat.y>=244*2+EquipY&&tdat.y<=244*2+EquipY+MapBackImg.si[5].hei) EquipState=EQUIP_CLOSE;
						else if(EquipScrollFirstTouch==1003&&tdat.x>=WIDTH-277&&tdat.y>=HEIGHT-150) EquipState=EQUIP_CLOSE;
					}
					else if(tdat.act == 0)
					{
						tdat.act = 2;
						EquipScrollFirstTouch=-1;
						if(tdat.x<=277&&tdat.y>=HEIGHT-150)EquipScrollFirstTouch=1000;
						else if(tdat.x>=85-EquipX&&tdat.x<=85-EquipX+MapBackImg.si[6].wid&&tdat.y>=243*2+EquipY&&tdat.y<=243*2+EquipY+MapBackImg.si[6].hei) EquipScrollFirstTouch=1001;
						else if(tdat.x>=2&&tdat.x<=2+MapBackImg.si[5].wid&&tdat.y>=244*2+EquipY&&tdat.y<=244*2+EquipY+MapBackImg.si[5].hei) EquipScrollFirstTouch=1002;
						else if(tdat.x>=WIDTH-277&&tdat.y>=HEIGHT-150) EquipScrollFirstTouch=1003;
					}
				}
				break;
			// Tutorial prompt: EquipTouch[0] declines, EquipTouch[1] leaves for stage 0 as a
			// tutorial with the tutorial title.
			case MAP_TUTORIAL: //introduction
				if(tdat.act == 0)
				{
					tdat.act = 2;
					
					if(util.InRect((int)(tdat.x), (int)(tdat.y), EquipTouch[0]))
					{
						gMain.PlayEfSnd(6,1,1,false);
						
						MapState=MAP_PLAY;
						ScrollDontTouchPost=true;
					}
					else if(util.InRect((int)(tdat.x), (int)(tdat.y), EquipTouch[1]))
					{
						gMain.PlayEfSnd(6,1,1,false);
						
						GoTutorial=true;
						tutorialtouch=true;
						TipNum=-1;
						MapState=MAP_GOTO_GAME;
						MapFrame=0;
						gMain.pGame.ch.PageNum=0;
						gMain.pGame.ch.ChoiceStage=0;
					}
				}
				break;
			// Class-up OK: reads the bonus for the new class and opens the shop to show the
			// unlocked items, unless the class was already at the top.
			case MAP_UPGRADE_CLASS:
				if(tdat.ReleaseCheck)
				{
					if (util.InRect((int)(tdat.x), (int)(tdat.y), EquipTouch[0]))
					{
						gMain.PlayEfSnd(6,1,1,false);
						
						MapState=MAP_PLAY;
						ScrollDontTouchPost=true;
						MissionBonus=mapdata.MissionTargetInfo[gMain.pGame.ch.NowClass][4][0];
						
						if(!NoneUpgrade) SetEquip();
					}
				}
				break;
			}
		}
	}
}
