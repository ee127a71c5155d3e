/*
 * Static tables of per-section mission goals and their translated mission labels.
 * MissionTargetInfo lists the goals for each section. MissionText holds the label strings in five
 * languages, in the same order in every language.
 */
package RenveBex;

//各マップに対するミッション条件を格納する構造体
public class MapData{
	/**
	 * Eighteen sections, each with five {a, b} pairs. In the first four pairs, a is a mission
	 * index from 0 to 18, the same range as the 19 labels per language in MissionText, and b is
	 * its target count. {-1,-1} marks an unused slot, so sections use one to four goals. Every
	 * section's first pair is index 0 with a count rising from 100 to 5000. The fifth pair holds
	 * one number with 0 beside it, for example 1500 in section0.
	 */
	public final int[][][] MissionTargetInfo = {
			//section0
			{{0,100},
			{-1,-1},
			{-1,-1},
			{-1,-1},
			{1500,0}},
			//section1
			{{0,200},
			{1,100},
			{-1,-1},
			{-1,-1},
			{3000,0}},
			//section2
			{{0,300},
			{2,20},
			{-1,-1},
			{-1,-1},
			{6000,0}},
			//section3
			{{0,400},
			{3,30},
			{-1,-1},
			{-1,-1},
			{10000,0}},
			//section4
			{{0,500},
			{4,30},
			{-1,-1},
			{-1,-1},
			{15000,0}},
			//section5
			{{0,600},
			{6,100},
			{-1,-1},
			{-1,-1},
			{25000,0}},
			//section6
			{{0,800},
			{5,6},
			{15,150},
			{-1,-1},
			{50000,0}},
			//section7
			{{0,1100},
			{7,150},
			{3,100},
			{-1,-1},
			{80000,0}},
			//section8
			{{0,1400},
			{8,60},
			{16,40},
			{-1,-1},
			{140000,0}},
			//section9
			{{0,1700},
			{9,30},
			{1,2000},
			{-1,-1},
			{250000,0}},
			//section10
			{{0,2000},
			{5,12},
			{15,350},
			{-1,-1},
			{400000,0}},
			//section11
			{{0,2400},
			{10,20},
			{17,150},
			{-1,-1},
			{600000,0}},
			//section12
			{{0,2800},
			{16,70},
			{18,15},
			{-1,-1},
			{1000000,0}},
			//section13
			{{0,3400},
			{12,60},
			{3,250},
			{-1,-1},
			{1500000,0}},
			//section14
			{{0,4000},
			{10,100},
			{11,600},
			{17,300},
			{2500000,0}},
			//section15
			{{0,4500},
			{13,20},
			{12,80},
			{15,1000},
			{4000000,0}},
			//section16
			{{0,5000},
			{14,1},
			{13,80},
			{3,500},
			{6000000,0}},
			//section17
			{{0,5000},
			{14,10},
			{-1,-1},
			{-1,-1},
			{2000000,0}}
	};
	
	/**
	 * Rows follow the language order of the comments beside them: ko, en, cn, tw, ja. Each row has
	 * 19 entries, so the same column gives the same mission in every language; column 14 is the
	 * boss label in each row. Adding a mission means appending a string to all five rows to keep
	 * the columns aligned.
	 */
	public final String[][] MissionText = {
		//ko
		{"좀비를 죽여라",
		 "헤드샷을 노려라",          	
		 "좀비견을 죽여라",  	
		 "드럼통을 터트려라",  	
		 "경찰좀비를 죽여라",
		 "기름을 먹고 차를 타라",
		 "자폭하는 좀비를 죽여라",
		 "좀비새를 죽여라",
		 "토하는 좀비를 죽여라",
		 "점프하는 좀비를 죽여라",
		 "고스트좀비를 죽여라",
		 "군인좀비를 죽여라",
		 "녹색뚱보좀비를 죽여라",
		 "도살자좀비를 죽여라",
		 "보스좀비를 죽여라",
		 "자동차로 좀비를 죽여라",
		 "지뢰를 터트려라",
		 "구급약을 먹어라",
		 "도둑좀비를 죽여라"},
		//en
		{"Kill Zombies",
		 "Aim at the Head", 
		 "Kill Zombie Hounds",  	
		 "Detonate Barrels",  	
		 "Kill Police Zombies",
		 "Use Fuel and Drive a Car",
		 "Kill Self-destructive Zombies",
		 "Kill Zombie Birds",
		 "Kill Vomiting Zombies",
		 "Kill Jumping Zombies",
		 "Kill Ghost Zombies",
		 "Kill Soldier Zombies",
		 "Kill Green Overweight Zombies",
		 "Kill Slaughterer Zombies",
		 "Kill Boss Zombie",
		 "Use a Car to Kill Zombies",
		 "Detonate Mines",
		 "Use First Aid Kit",
		 "Kill Thief Zombie"},
		//cn
		{" 杀死僵尸 ",
		 "瞄准头部", 
		 "杀死僵尸犬",  	
		 "引爆油桶",  	
		 "杀死警察僵尸",
		 "使用燃油并驾驶汽车",
		 "杀死自爆僵尸",
		 "杀死僵尸鸟",
		 "杀死喷吐僵尸",
		 "杀死跳跃僵尸",
		 "杀死幽灵僵尸",
		 "杀死士兵僵尸",
		 "杀死绿巨人僵尸",
		 "杀死屠夫僵尸",
		 "杀死首领僵尸",
		 "使用汽车杀死僵尸",
		 "引爆地雷",
		 "使用急救箱",
		 "杀死盗贼僵尸"},
		//tw
		{" 殺死僵屍 ",
		 "瞄準頭部", 
		 "殺死僵屍犬",  	
		 "引爆油桶",  	
		 "殺死員警僵屍",
		 "使用燃油並駕駛汽車",
		 "殺死自爆僵屍",
		 "殺死僵屍鳥",
		 "殺死噴吐僵屍",
		 "殺死跳躍僵屍",
		 "殺死幽靈僵屍",
		 "殺死士兵僵屍",
		 "殺死綠巨人僵屍",
		 "殺死屠夫僵屍",
		 "殺死首領僵屍",
		 "使用汽車殺死僵屍",
		 "引爆地雷",
		 "使用急救箱",
		 "殺死盜賊僵屍"},
		//ja
		{"ゾンビを仕留めろ",
		 "頭を狙え",          	
		 "ゾンビ犬を仕留めろ",  	
		 "ドラム缶を爆破しろ",  	
		 "ポリスゾンビを仕留めろ",
		 "燃料を手に入れて車に乗れ",
		 "自爆するゾンビを仕留めろ",
		 "ゾンビバードを仕留めろ",
		 "嘔吐ゾンビを仕留めろ",
		 "ジャンプするゾンビを仕留めろ",
		 "ゴーストゾンビを仕留めろ",
		 "ソルジャーゾンビを仕留めろ",
		 "緑の太ったゾンビを仕留めろ",
		 "虐殺ゾンビを仕留めろ",
		 "ボスゾンビを仕留めろ",
		 "車でゾンビをひき仕留めろ",
		 "地雷を爆破しろ",
		 "応急手当箱を手に入れろ",
		 "泥棒ゾンビを仕留めろ"}
	};
	
}
