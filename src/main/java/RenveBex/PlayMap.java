package RenveBex;

/**
 * Holds package-private constants and the tip table. Every primitive here is a compile-time
 * constant, so Java copies its value into each class that reads it, and those classes must be
 * recompiled after any change. In GameTip, final fixes only the outer array reference; the rows
 * and strings can still be reassigned. Each GameTip row holds 39 tips in the same order, so one
 * index names the same tip in every language. A new tip must go into every row at the same
 * position, or an index valid in one row will overrun or mismatch another.
 */
public class PlayMap {
	/**
	 * A float literal needs the f suffix; without it 0.32 is a double and will not compile into a
	 * float field.
	 */
	static final float POST_IT_COLOR = 0.32f;

	/**
	 * Kept apart from the tab counts; the shown code ties it to no other constant.
	 */
	static final int STAGE_COUNT = 7;
	/**
	 * The six tab counts run from TAB_0 to TAB_5 and add up to 12 + 12 + 18 + 5 + 11 + 5 = 63.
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
	 * Head, body and car share a maximum of 9, while the gun maximum is 19, so gun level checks
	 * cannot reuse these limits.
	 */
	static final int HEAD_MAX_LEVEL = 9;
	static final int BODY_MAX_LEVEL = 9;
	static final int CAR_MAX_LEVEL = 9;

	/**
	 * Map states are contiguous from 0 to 11 with no repeats. A new state needs an unused value,
	 * because two states with the same number cannot be told apart.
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
	 * Equip states are contiguous from 0 to 6. They are a separate set from the MAP_ values and
	 * overlap them numerically, so an equip value is meaningful only where an equip state is
	 * expected.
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
	 * SCALE_NONE is 0, which is also the default value of an int field, so an unset scale field
	 * reads as SCALE_NONE.
	 */
	static final int SCALE_UP = 1;
	static final int SCALE_DOWN = 2;

	/**
	 * A fixed step between items: item n sits n * 138 from the first, so the fourth item (n = 3)
	 * is 414 away.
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
}
