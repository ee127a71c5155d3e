package RenveBex;

public class PlayGame {

	GameMain gMain;
	CommonUtil util;
	int HEIGHT;

	int MaxMob;		// 몹의 최대 숫자
	MobData mob[];		// 몹
	MobMissile mobmis[];	// 몹 미사일

	int mobcount;		// 총 등장한 몹 숫자(정렬용)
	int mobmiscount;

	ActionController mobact[];	// 몹 액션

	boolean NextThief;
	float comboScale;
	int PlayState, PlayMode;
	StageInfo stageinfo;
	ChData ch;
	ItemController item;
	/*==== 몹 ====*/


	int ThisKillMob; // 이판에서 잡은 몹
	int bonusmobcount;

	boolean ThiefKill;
	int ThiefKillAni;

	int BestKill;
	int NewRecordAni; // -1이면 없음

	ImgStack[] MobImage;	// 몹 이미지


	int WIDTH;
	public void MobDeleteCheck() {
		int i;
		// 화면 밖에 구석까지 나가거나 반대편 까지 가면 지워짐
		for (i = 0; i < mobcount; i++) {
			if ((mob[i].state == 3 && mob[i].x < -400) || ((mob[i].moveai == 0 || mob[i].moveai == 2) && mob[i].x >= WIDTH + 400)
				|| ((mob[i].moveai == 1 || mob[i].moveai == 3) && mob[i].x <= -400) || (mob[i].state == 4 && (mob[i].frame[0] >= 40))) {
				// A kind 21 mob removed without being in state 3 gives award 28.
				if (mob[i].kind == 21 && mob[i].state != 3) {
					gMain.DoAward(28);
				}
				DeleteMob(i);
				// DeleteMob shifts every later mob down one slot, so the same index must be
				// checked again.
				i--;
				continue;
			}
			// In play mode 1, mobs are dropped sooner, at x < -200.
			if (PlayMode == 1 && mob[i].x < -200) {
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
		for (i = 0; i < mobmiscount; i++) {
			if ((mobmis[i].state == 1 && mobmis[i].x < -200) || mobmis[i].state == 3 || (mobmis[i].state == 10 &&
				(mobmis[i].x < -100 || mobmis[i].x > WIDTH + 10 || mobmis[i].y < -100 || mobmis[i].y > HEIGHT + 100)) || mobmis[i].state == 11) {
				DeleteMobMissile(i);
				i--;
				continue;
			}
		}


		// New mobs are spawned only in play state 1; removals above run in every state.
		if (PlayState != 1) {
			return;
		}

		// Spawning waits while mobdelay counts down. An empty field skips the wait, and car mode
		// drains it three per frame.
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

		// Refills the list up to MaxMob plus bonusmobcount, inserting one mob at the end per empty
		// slot. For example, MaxMob 5, one bonus mob and 3 alive gives 3 inserts.
		for (i = mobcount; i < bonusmobcount + ThisMax; i++) {
			InsertMob(mobcount, -1);
		}
		// mobcount로 넣으면 된다.

	}

	/**
	 * Removes a mob by shifting the later entries down, which keeps mob[0..mobcount-1] packed.
	 */
	public void DeleteMob(int num) {
		// Keeps the thunder target index on the same mob after the entries above num move down.
		if (item.DrawThunder && num < item.TargetNum) {
			item.TargetNum--;
		}
		// Bonus mobs raise the refill limit, so removing one must lower it again.
		if (mob[num].bonusmob == true) {
			bonusmobcount--;
		}
		mobact[mob[num].actnum].DeleteAction(); // 액션도 지워짐
		int i;
		for (i = num; i < mobcount - 1; i++) {
			mob[i].Get(mob[i + 1]);
		}
		mobcount--;
	}

	public void MobChangeNextActionMob20(int mobnum) {

		// Draw flags are saved before DeleteAction and put back after loading, so the parts shown
		// survive the action swap. The image count must not exceed 50.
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
		// Normally the last image is not carried over; kinds 11 and 20 include it.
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


	public void MobDie(int mobnum, int diemode) {
		// States 3 and 4 mean the mob is already dying, so rewards are never given twice.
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
		mobact[mob[mobnum].actnum].DeleteAction();
		/*=== 죽는 모션을 선정 */
		int num;

		// Picks a random death motion after the start action. Image sets 5, 8, 11 and 14 skip one
		// more action, and set 19 skips two.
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

		if (mob[mobnum].kind == 4) {
			CheckMission(6);
			mobact[mob[mobnum].actnum].draw[0] = true;
			mob[mobnum].state = 4;
			mob[mobnum].frame[0] = 0;
			mobact[mob[mobnum].actnum].delayplus = 0.4f;
			if (PlayMode == 1) {
				mobact[mob[mobnum].actnum].nowdelay = 14;
				mobact[mob[mobnum].actnum].delayplus = 1.0f;
			}
		}
		else {
			mob[mobnum].state = 3;
		}


		/*=== 보너스 몹은 죽어도 돈 주지 마라 */
		if (PlayState == 1 && ch.DrawRevival == 0 && !mob[mobnum].bonusmob) {

			ch.combocount++;
			if (ch.combocount == 2) {
				ch.combochange = 3;
				ch.combodisplay = 2;
			}
			ch.combodelay = 180;

			if (mob[mobnum].kind == 20) {

				for (i = 0; i < mobcount; i++) {
					if (mob[i].bonusmob) {
						// Killing kind 20 also kills every bonus mob. Those calls give no reward,
						// because the block needs a non-bonus mob.
						MobDie(i, 0);
					}
				}
			}


			comboScale = 2.0f;

			// Car mode and boss each double the base reward, so a base of 50 pays 200 for a boss
			// in car mode.
			if (InCarMode() && PlayState != 0) {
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

			ch.CountryPointDetail++;
			// Every 1000 kills add one CountryPoint.
			if (ch.CountryPointDetail >= 1000) {
				ch.CountryPointDetail = 0;
				ch.CountryPoint++;
			}
			gMain.CheckNowKill();  // 킬 수 업적 체크
			// Rank stops at 3, and RankData is indexed by the current rank.
			if (ch.NowRank < 3 && ch.NowKill >= ch.RankData[ch.NowRank]) {

				ch.NowRank++; // 랭크가 체크에 의해 올라간다.
				ch.RankChangeFrame = 20;

				if (ch.NowRank == 2) {
					NextThief = true;
				}

				/*=== 랭크 * 100 을 페이지 수만큼 두 배로 해서 보너스 골드에 더한다 */
				int rankbonus = (ch.NowRank) * 100;
				for (i = 0; i < gMain.pMap.PageNum; i++) {
					rankbonus *= 2;
				}
				ch.gold_rank_bonus += rankbonus;
			}

			/*=== 최고 기록 갱신 */
			if (ch.NowKill > BestKill) {
				BestKill = ch.NowKill;
				// The record sound plays only while NewRecordAni is still -1.
				if (NewRecordAni == -1) {
					NewRecordAni = 0;
					gMain.PlayEfSnd(7, 1.0f, 1.0f, false);	// 이펙트 사운드
				}
			}
		}
	}
}
