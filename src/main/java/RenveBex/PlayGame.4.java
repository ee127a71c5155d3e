package RenveBex;

public class PlayGame {
	// 아래는 게임에서 이루어지는 것들에 대한 value
	
	int mobcount;				// 현재 나와있는 Mob의 수 
	int bonusmobcount;			// 현재 나와있는 보너스 Mob의 수
	boolean NextThief;			// 다음에 도둑 Mob을 내보내야 하나	
	int NowFireAngle;			// 지금 총알이 나아가는 방향
	boolean ThisStageBossCheck;	// 이번 스테이지에선 현재 보스가 이미 나왔었나
	int ThisStageBossFind;		// 원활한 보스 등장을 위해 현재 이 변수가 1이상 이면 Mob 등장 중단
	boolean ThisStageInCar;		// 이 스테이지에서 원래 차를 타고 시작했었나
	boolean isTutorial;
	int PlayMode;
	int PlayState;
	
	boolean CarEffectSnd;		// 차가 스트라이크 때, 차량 켜지는 소리가 날것인가
	int CarEffectSndID;			// 차량 켜지는 소리와 보통 소리를 동시에 재생하지 못한다. 그래서 기록해둠

	ImgStack[] GunImage;
	ImgStack[] MobImage;
	MobData[] mob;
	ActionController[] mobact;
	int[] imsiGunNum;			// 튜토리얼 동안 원래 총 번호를 보관
	float[] insertMobXY;		// 다음 Mob이 등장할 위치 (-9999 이하면 지정 없음)
	int[][][] CarBumper;
	int[] GunImageNum;
	int[] CarMaxLevel;
	int[] BonusMobHP;
	GameMain gMain;
	ImageProcess im;
	CommonUtil util;
	int WIDTH;
	ChData ch;
	ActionController ActRun;
	ActionController ActDie;
	ActionController CarRun;
	ActionController CarCollision;
	ActionController CarDie;
	StageInfo stageinfo;
	ImgStack HeadImage;
	ImgStack BodyImage;
	ImgStack CarImage;

	// Mob 하나를 num 자리에 생성한다 (insertkind가 0 이상이면 그 종류의 보너스 Mob)
	public void InsertMob(int num, int insertkind) {
		
		// 튜토리얼 도중이거나, 보스문이 열렸을경우 추가 몹 없음
		if(isTutorial || stageinfo.finish[0] > stageinfo.finish[1] - 1000) return;
		
		int mobkind;
		if(insertkind < 0) {
			// 오프닝 중이면 스테이지의 첫 Mob, 아니면 패턴 데이터에서 다음 Mob을 꺼낸다
			if(PlayState == 0) mobkind = stageinfo.mobnum[0];
			else {
				// While the pattern delay is still running, no mob is made and the pattern cursor
				// does not move.
				if(stageinfo.mobdelay > 0) return;
				
				// A pending thief takes priority over the pattern and does not advance the pattern
				// cursor.
				if(NextThief) {
					mobkind = 21;	// 도둑...
					NextThief = false;
				} else {
					// Read the next kind from the current pattern, then advance. After its last
					// entry, the cursor wraps to 0 and moves to the next pattern cyclically
					// (PatternCount 3: pattern 2 goes to 0). That pattern's delay is loaded so the
					// next insertion waits.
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
			mobkind = insertkind;
			
			// 명령 들어온것을 실행시킨다
			mob[num].bonusmob = true;
			mob[num].FirstEffect = false;
			mob[num].FirstFrame = 0;
			
			bonusmobcount++;
		}
		
		// 일단 기본 세팅부터~
		mob[num].kind = mobkind;
		mob[num].actnum = GetEmptyActNum();
		// With no free action slot the mob is not finished and mobcount is not counted.
		if(mob[num].actnum < 0) return;
		
		// Mob 종류에 따라 Mob Action을 불러오기
		mobact[mob[num].actnum].LoadAction(mobkind, MobDefaultData.mob_start_actnum[MobDefaultData.mob_by_image[mobkind]], this, 0.3f);
		if(stageinfo.BackEffect == 2) {
			mobact[mob[num].actnum].leg[0][0] = 2;
			mobact[mob[num].actnum].leg[1][0] = 3;
		}
		// Each mob starts at a random frame of its action.
		mobact[mob[num].actnum].nowframe = util.rand(mobact[mob[num].actnum].framecount);
		
		// Mob 이미지 넣어주기
		// - 닭...
		if(mobkind == 7 || mobkind == 10 || mobkind == 14 || mobkind == 18) {
			// For kinds 7, 10, 14 and 18 the last image of the stack is not assigned as a frame.
			for(int i=0;i<(MobImage[MobDefaultData.mob_by_image[mobkind]].count-1);i++)
				mobact[mob[num].actnum].SetFrameImage(i, MobImage[MobDefaultData.mob_by_image[mobkind]], i);
		} else {
			for(int i=0;i<MobImage[MobDefaultData.mob_by_image[mobkind]].count;i++)
				mobact[mob[num].actnum].SetFrameImage(i, MobImage[MobDefaultData.mob_by_image[mobkind]], i);
		}
		mobact[mob[num].actnum].GetMaxHeight();
		
		// 그리지 않을 그림(다른 자세로 바꿀 그림), 빼주기
		// - 다람쥐
		if(mobkind == 18)
			mobact[mob[num].actnum].DeSetImageNum(MobImage[MobDefaultData.mob_by_image[mobkind]].count - 2, 1);
		
		// Mob의 위치를 정한다
		if(PlayState != 0) {
			// PlayMode 1 and kinds 4 and 7 always enter from the right, past WIDTH + 300. Kinds 18
			// and 21 never take the left side either.
			if(PlayMode == 1 || mobkind == 4 || mobkind == 7) mob[num].x = WIDTH + 300 + util.rand(200);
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
		// Reset after every insertion so a requested position applies to one mob only. -10000 is
		// below the -9999 test.
		insertMobXY[0] = insertMobXY[1] = -10000;
		
		// 지금 막 등장하는 Mob의 스펙을 기본 스펙으로 해준다
		mob[num].speed = MobDefaultData.mob_default_data[mobkind][2];
		// The thief's HP comes from BonusMobHP, indexed by the current map page.
		if(mobkind == 21)
			mob[num].hp[0][0] = mob[num].hp[0][1] = BonusMobHP[gMain.pMap.PageNum];
		else mob[num].hp[0][0] = mob[num].hp[0][1] = (int)MobDefaultData.mob_default_data[mobkind][0];
		
		// 보너스 Mob일 때는 hp를 낮게 해준다(10%)
		if(mob[num].bonusmob) {
			// Integer truncation: HP 15 becomes 1, and any HP below 10 becomes 0.
			mob[num].hp[0][0] = (int)(mob[num].hp[0][0]*0.1f);
			mob[num].hp[0][1] = (int)(mob[num].hp[0][1]*0.1f);
		}
		
		mob[num].maxdiekind = (int)MobDefaultData.mob_default_data[mobkind][3];
		if(MobDefaultData.mob_default_data[mobkind][1] == 0) {
			// This must follow the position code, including the UFO override. Move type 0 gives 1
			// when entering from the right (x >= WIDTH) and 0 from the left. Type 2 gives 3 or 2
			// the same way. Other types are used unchanged.
			if(mob[num].x >= WIDTH) mob[num].moveai = 1;
			else mob[num].moveai = 0;
		} else if(MobDefaultData.mob_default_data[mobkind][1] == 2) {
			if(mob[num].x >= WIDTH) mob[num].moveai = 3;
			else mob[num].moveai = 2;
		} else mob[num].moveai = (int)MobDefaultData.mob_default_data[mobkind][1];
		// The second HP row is a fifth of the first row's max, by integer division: 100 gives 20,
		// 4 gives 0.
		mob[num].hp[1][0] = mob[num].hp[1][1] = mob[num].hp[0][1]/5;
		mob[num].movepower = 0;
		mob[num].state = 0;
		// - 토끼일 경우, 시작 프레임을 무작위로
		if(mobkind == 4) mob[num].frame[0] = util.rand(2);
		else mob[num].frame[0] = 0;
		// - 움직이다가 안움직이는 동작 확률 0으로 초기화, 모든 시간 초기화
		// - frame[2]는 임시로 Mob 종류에 따라 변수를 사용하려는 관계로...
		mob[num].frame[1] = mob[num].frame[2] = 0;
		if(mobkind == 18) mob[num].frame[1] = util.rand(30);
		
		mob[num].nomoveframe = mob[num].nomoveframe2 = mob[num].nomoveframe3 = mob[num].nomoveframe4 = 0;
		mob[num].NoDamageCarDelay = 0;
		mob[num].fireframe = 0;
		
		// UFO에서 내려온 Mob 거꾸로 뒤집는다
		if(insertkind >= 0) {
			// Mobs dropped from the UFO start already moving, at angle 110 with power 20, and stay
			// that way for 10 no-move frames.
			mob[num].nomoveframe = 10;
			mob[num].moveangle = 110;
			mob[num].movepower = 20;
		}
		
		// 보스인가? (이번 스테이지에서 보스를 아직 안만났어야 하고, 등장하는 스테이지가 현재 스테이지와 맞아야 한다)
		mob[num].BossMob = false;
		if(!ThisStageBossCheck) {
			// ChoiceStage/7 groups stages by sevens, so stage 9 is group 1 and its boss is kind 7.
			// Only the first matching mob in a stage becomes the boss, because the check flag is
			// set here.
			if((ch.ChoiceStage/7 == 0 && mobkind == 5) ||
				(ch.ChoiceStage/7 == 1 && mobkind == 7) ||
				(ch.ChoiceStage/7 == 2 && mobkind == 11) ||
				(ch.ChoiceStage/7 == 3 && mobkind == 14) ||
				(ch.ChoiceStage/7 == 4 && mobkind == 17) ||
				(ch.ChoiceStage/7 == 5 && mobkind == 19) ||
				(ch.ChoiceStage/7 == 6 && mobkind == 20)) {
				
				ThisStageBossCheck = true;
				// While this is at 1 or more, normal mob appearance stops.
				ThisStageBossFind = 70;
				mob[num].BossMob = true;
			}
		}
		
		// Counts only mobs that reached this point with an action slot.
		mobcount++;
	}

	// 차량을 세팅
	public void SetCar() {
		ch.tire_frame = 0;
		ch.modeframe = 0;
		ch.modedat[0] = ch.x;
		// The mode starts 600 above the character.
		ch.modedat[1] = ch.y - 600;
		ch.carlevel = CarMaxLevel[ch.carnum];
		// Clear the visible images before bumpers are added, so images from a previous car or
		// level do not stay on.
		CarRun.DeSetImageNum(0, CarRun.framecount);
		CarCollision.DeSetImageNum(0, CarCollision.framecount);
		CarDie.DeSetImageNum(0, CarDie.framecount);
		CarRun.SetImageNum(0, 7);
		CarCollision.SetImageNum(0, 7);
		CarDie.SetImageNum(0, 7);
		ch.carhp[0] = ch.carhp[1] = (int)GetItemStat(3, ch.carnum, 0, 0);
		for(int i=0;i<CarMaxLevel[ch.carnum];i++) {
			for(int j=0;j<5;j++) {
				// A negative CarBumper entry means that slot has no bumper image.
				if(CarBumper[ch.carnum][i][j] >= 0) {
					CarRun.SetImageNum(CarBumper[ch.carnum][i][j], 1);
					CarCollision.SetImageNum(CarBumper[ch.carnum][i][j], 1);
				}
			}
		}
		// Images 3 and 5 are hidden on the running car only. Because this runs after the bumper
		// loop, a bumper entry of 3 or 5 ends up hidden on CarRun.
		CarRun.DeSetImageNum(3, 1);
		CarRun.DeSetImageNum(5, 1);
		CarEffectSnd = true;	// 차 소리 날 수 있음
		CarEffectSndID = -1;	// 재생하는 것이 없음

		if(PlayState != 0) ThisStageInCar = true;	// 오프닝 아닌 상태에서 모드가 켜졌을 때(즉, 진짜로 차에 탔을 때)만 ON 시켜준다
	}

	// Ch에 Map 모습용 Action 할당
	public void LoadChActionMap() {
		// Head Image
		int ID = 0;
		// A headnum outside 0-11 leaves ID at 0.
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
		// The map view loads only the held gun and no death action. DeleteMapCh frees exactly
		// these.
		im.LoadImgStackPlusGray(GunImage[0], ID);

		// 주인공 달리는 모션 불러오기~
		// 주인공이 움직이는 모습
		ActRun.LoadAction(0, 107, this, 0.75f);

		ch.fireeffect = false;
		
		for(int i=0;i<5;i++) ActRun.SetFrameImage(i, BodyImage, i);
		SetHead(1);

		// 뛰는 모습은 회전으로
		// 9~16프레임 전방, 17~24프레임 역방향, 25~32은 고속
		for(int i=0;i<8;i++) {
			// All three 8-frame groups (forward, reverse, fast) rotate the same images 9-16.
			ActRun.SetRotateImage(i + 9, i + 9);
			ActRun.SetRotateImage(i + 17, i + 9);
			ActRun.SetRotateImage(i + 25, i + 9);
		}
		ActRun.SetRotateAngle(0);	// 보이는 각도 0도로 초기화
		SetHand(90, ch.nowgun);
		SetGun();		
	}

	// Ch에 할당된 Action 삭제
	public void DeleteMapCh() {
		// This releases only what LoadChActionMap loaded: ActRun plus the head, body and held-gun
		// stacks.
		ActRun.DeleteAction();
		
		im.DeleteImgStack(HeadImage);
		im.DeleteImgStack(BodyImage);
		im.DeleteImgStack(GunImage[0]);
	}

	// Ch에 Action 할당
	public void LoadChAction() {
		int ID = 0;	
		ch.carnum = ch.mycar;
		// A negative mycar falls back to car 0.
		if(ch.carnum < 0) ch.carnum = 0;
		// 튜토리얼에서는 원래 총 번호를 보관해두고 기본 총으로 바꾼다
		if(isTutorial) {
			// This must run before the gun images below, so the tutorial loads the default guns.
			// The originals are kept in imsiGunNum.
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
		// Each car has three consecutive action numbers: car 2 uses 6, 7 and 8.
		CarCollision.LoadAction(0, ch.carnum * 3 + 1, this, 1.0f);
		CarDie.LoadAction(0, ch.carnum * 3 + 2, this, 1.0f);

		// The last car image is not assigned as a frame.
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
		// The equipped gun is loaded without the gray variant, unlike the held gun.
		im.LoadImgStack(GunImage[1], ID);

		// 주인공 달리는 모션 불러오기~
		// 주인공이 움직이는 모습
		ActRun.LoadAction(0, 107, this, 0.75f);

		// With BackEffect 2 the leg values are replaced, as is done for mobs in InsertMob.
		if(stageinfo.BackEffect == 2) {
			ActRun.leg[0][0] = 1;
			ActRun.leg[1][0] = 2;
		}

		// 주인공 죽는 모습
		ActDie.LoadAction(0, 15, this, 0.75f);

		for(int i=0;i<5;i++) ActRun.SetFrameImage(i, BodyImage, i);
		for(int i=0;i<5;i++) ActDie.SetFrameImage(i, BodyImage, i);
		// Death frames 5-8 take head images 0-3.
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

		StatSet(false);

		// The firing direction starts at 90, the same angle the map view passes to SetHand.
		NowFireAngle = 90;

		ch.DamageDelay = 0;

		SetGun();
	}
}
