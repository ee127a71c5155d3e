package RenveBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stage's jobs: play, airplane, car, poison drums, pause, death. Clears: StageClearTest. */
@RunWith(RobolectricTestRunner.class)
public class StageTest {
	/** Runs frames until c holds; fails after 3000. */
	static void until(Device d, BooleanSupplier c) {
		for(int f = 0; !c.getAsBoolean(); f++) {
			assertTrue("still waiting after 3000 frames", f < 3000);
			d.frames(1);
		}
	}

	/** From the map's overview: stage 0 until the player is on foot with the pads, pause and swap up. */
	static void onFoot(Device d) {
		Play.stage(d);
		PlayGame g = d.game.pGame;
		until(d, () -> g.PlayMode == 0 && g.StartUI[2][0] >= 0);
	}

	static int liveMob(PlayGame g, int i) {
		return g.mob[i].state == 3 || g.mob[i].state == 4 ? 0 : 1;
	}

	static int onScreen(PlayGame g) {
		int n = 0;
		for(int i = 0; i < g.mobcount; i++) if(g.mob[i].x > 0 && g.mob[i].x < 960) n += liveMob(g, i);
		return n;
	}

	/**
	 * Plays as a player looking at the screen would, for about n frames or until the stage ends: on
	 * foot walks onto a fuel item coming close, steps out of the row of a mob about to touch it (at
	 * the screen's top or bottom shoots it) and otherwise aims the fire pad at the nearest mob (the
	 * thief first once on screen, calling the airplane on it while bombs are left); in the car
	 * steers onto the nearest mob's row.
	 */
	static void fight(Device d, int n) {
		PlayGame g = d.game.pGame;
		for(int f = 0; f < n && d.game.GameState == GameMain.GAMEPLAY_GAME && g.ch.EndLineXY[0] == 0; f += 6) {
			int t = -1;
			float best = 1e9f;
			for(int i = 0; i < g.mobcount; i++) {
				float dx = g.mob[i].x - g.ch.x, dy = g.mob[i].y - g.ch.y, l = dx * dx + dy * dy - (g.mob[i].kind == 21 && g.mob[i].x > 0 && g.mob[i].x < 960 ? 1e8f : 0);
				if(liveMob(g, i) > 0 && l < best) {
					best = l;
					t = i;
				}
			}
			int fuel = g.item.itd[0].itemcount > 0 ? 0 : g.item.itd[2].itemcount > 0 ? 2 : -1;
			if(g.ch.mode == 5 || t < 0 && g.PlayMode != 0) d.frames(6);
			else if(g.PlayMode != 0 || fuel >= 0 && g.item.itd[fuel].x[0] < g.ch.x + 300 && g.item.itd[fuel].x[0] > g.ch.x - 40) {
				float y = g.PlayMode != 0 ? g.mob[t].y + 60 : g.item.itd[fuel].y[0];
				if(Math.abs(y - g.ch.y) > 15) d.hold(110, y > g.ch.y ? 610 : 450, 5);
				else d.frames(6);
			} else if(t < 0) d.frames(6);
			else if(near(g) != null && g.ch.y > 160 && g.ch.y < 620) d.hold(110, near(g).y > g.ch.y ? 450 : 610, 5);
			else if(g.mob[t].kind == 21 && g.mob[t].x > 0 && g.mob[t].x < 960 && g.ch.BoomCount > 0 && !g.AirplaneDraw) d.tap(890, 345);
			else {
				PlayGame.MobData a = near(g) != null ? near(g) : g.mob[t];
				float dx = a.x + 28 - g.ch.x, dy = a.y + 30 - g.ch.y, l = (float)Math.sqrt(dx * dx + dy * dy);
				d.hold(850 + 70 * dx / l, 530 + 70 * dy / l, 5);
			}
		}
	}

	/** A live mob about to touch the player (on foot), or null. */
	static PlayGame.MobData near(PlayGame g) {
		for(int i = 0; i < g.mobcount; i++)
			if(liveMob(g, i) > 0 && Math.abs(g.mob[i].x - g.ch.x) < 150 && Math.abs(g.mob[i].y - g.ch.y) < 60) return g.mob[i];
		return null;
	}

	/** Walks into the mobs until dead, then waits for the death screen's buttons. */
	static void dead(Device d) {
		PlayGame g = d.game.pGame;
		for(int f = 0; g.ch.mode != 5; f++) {
			assertTrue(f < 400 && g.ch.EndLineXY[0] == 0);
			int t = -1;
			for(int i = 0; i < g.mobcount; i++)
				if(liveMob(g, i) > 0 && (t < 0 || Math.abs(g.mob[i].x - g.ch.x) < Math.abs(g.mob[t].x - g.ch.x))) t = i;
			float dx = t < 0 ? 0 : g.mob[t].x - g.ch.x, dy = t < 0 ? 0 : g.mob[t].y - g.ch.y, l = (float)Math.sqrt(dx * dx + dy * dy) + 1;
			d.hold(110 + 70 * dx / l, 530 + 70 * dy / l, 4);
		}
		until(d, () -> g.im.DrawGrayTexture >= 1 && g.ActRetry.nowframe >= 20);
	}

	@Test
	public void theLeftPadMovesTheRightPadKillsForGoldKillsAndRankAndMobsCostHp() throws Exception {
		Device d = Play.map("google");
		onFoot(d);
		PlayGame g = d.game.pGame;
		float y = g.ch.y;
		d.hold(110, 450, 10);
		assertTrue(g.ch.y < y);
		while(g.ch.NowRank == 0 && g.ch.EndLineXY[0] == 0 && g.ch.mode != 5) fight(d, 6);
		assertEquals(1, g.ch.NowRank);
		assertTrue(g.ch.NowKill >= g.ch.RankData[0]);
		assertEquals(g.ch.NowKill, d.game.util.GetDecode(g.ch.EncodeNowKill));
		assertTrue(g.ch.gold > 0);
		assertEquals(g.ch.gold, g.ch.gold_get_thisstage);
		assertEquals(g.ch.gold, d.game.util.GetDecode(g.ch.EncodeGold));
		assertTrue(g.ch.gold_rank_bonus >= 100);
		// hands off the pads: the mobs walk up and hurt
		int hp = g.ch.hp[0];
		until(d, () -> g.ch.hp[0] < hp || g.ch.EndLineXY[0] != 0);
		assertEquals(hp - 10, g.ch.hp[0]);
	}

	@Test
	public void theAirplaneSpendsABombAndClearsTheScreenAndWithNoneNothingHappens() throws Exception {
		Device d = Play.map("google");
		PlayGame g = d.game.pGame;
		g.ch.BoomCount = 1;
		d.game.CheckBoomAndRevival();
		d.game.SaveGame();
		onFoot(d);
		until(d, () -> onScreen(g) >= 4 && g.AirplaneCallFrame == 0);
		int kills = g.ch.NowKill, mobs = onScreen(g);
		d.tap(890, 345);
		assertEquals(0, g.ch.BoomCount);
		assertEquals(0, d.game.util.GetDecode(g.ch.EncodeBoom));
		assertTrue(g.AirplaneDraw);
		until(d, () -> !g.AirplaneDraw);
		assertTrue(g.ch.NowKill - kills + " of " + mobs, g.ch.NowKill - kills >= mobs - 1);
		d.frames(10);
		d.tap(890, 345);
		assertFalse(g.AirplaneDraw);
		assertEquals(0, g.ch.BoomCount);
	}

	@Test
	public void poisonDrumsFillTheEffectListUpToItsHundredSlotsAndPlayGoesOn() throws Exception {
		Device d = Play.map("google");
		onFoot(d);
		ItemController it = d.game.pGame.item;
		for(int i = 0; i < 40; i++) it.BoombMobCheck2(500, 300, 2);	// a poison drum's blast: three clouds
		assertEquals(99, it.ieffcount);
		d.frames(30);
		assertEquals(GameMain.GAMEPLAY_GAME, d.game.GameState);
	}

	@Test
	public void fuelFillsTheGaugeTheCarComesAndDrivingKillsMobsUntilItsHpRunsOut() throws Exception {
		Device d = Play.map("google");
		PlayGame g = d.game.pGame;
		PlayMap m = d.game.pMap;
		// the first clear's reward: car 0; stage 1 is open
		g.ch.mycar = 0;
		d.game.pMap.myitem.GetItem[3][0] = true;
		g.ch.ClearStageCount = 1;
		d.game.CheckClearKillCount();
		d.game.SaveGame();
		// One fuel item comes at a time, from 2048-6143 px off screen: a player gives up a stage
		// whose fuel would leave less than 2000 px of it for the ride.
		for(int i = 0;; i++) {
			d.tap(m.sbd[1].r.left + 10, m.sbd[1].r.top + 10);
			d.frames(40);
			d.tap(800, 560);
			d.frames(60);
			until(d, () -> g.PlayMode == 0 && g.StartUI[2][0] >= 0);
			int fuel = g.item.itd[0].itemcount > 0 ? 0 : 2;
			if(g.item.itd[fuel].x[0] - g.ch.x < g.stageinfo.finish[1] - g.stageinfo.finish[0] - 2000) break;
			assertTrue(i < 40);
			d.tap(480, 45);
			d.frames(15);
			d.tap(140, 540);
			d.frames(15);
			d.tap(137, 544);
			until(d, () -> d.game.pMap.ScoreFrame == 100);
			d.tap(480, 485);
			d.frames(30);
		}
		assertEquals(1, g.ch.ChoiceStage);
		// the fuel a whole stage would have brought before, less the item's 2 or 4 cans of 15
		float full = g.ch.PowerModeGage[1];
		assertEquals(150, full, 0);
		g.ch.PowerModeGage[0] = full - 30;
		while(g.ch.mode != 1) {
			fight(d, 6);
			assertTrue(g.ch.EndLineXY[0] == 0 && g.ch.mode != 5 && (g.ch.mode == 1 || g.ch.PowerModeGage[0] >= full - 30));
		}
		// full: the car drops in and the gauge starts again
		assertEquals(0, g.ch.PowerModeGage[0], 0);
		until(d, () -> g.PlayMode == 1);
		assertEquals(12000, g.ch.carhp[0]);
		int kills = g.ch.NowKill;
		// driving kills mobs and burns the car's HP by its scroll speed a frame
		while(g.ch.NowKill == kills) {
			assertTrue(g.ch.EndLineXY[0] == 0 && g.PlayMode == 1);
			fight(d, 6);
		}
		assertTrue(g.ch.carhp[0] < 12000);
		// A whole ride (12000 px and more) outlasts this short stage: this one is put near its end.
		// At no HP the car is wrecked and the player is thrown out of it.
		g.ch.carhp[0] = 200;
		while(g.PlayMode == 1) {
			assertTrue(g.ch.EndLineXY[0] == 0);
			fight(d, 6);
		}
		assertEquals(2, g.PlayMode);
		assertTrue(g.ch.carhp[0] <= 0);
		until(d, () -> g.PlayMode == 0);
		assertEquals(0, g.ch.mode);
		assertTrue(g.ch.nodamage > 0);
		// on foot at the stage's speed, and one ride a stage: no more fuel comes
		d.frames(10);
		assertEquals(g.bg.StageSpeed, g.bg.BackSpeed, 0);
		assertTrue(g.ThisStageInCar);
		assertEquals(0, g.item.itd[0].itemcount + g.item.itd[2].itemcount);
	}

	@Test
	public void pauseResumesTogglesSavedOptionsAndGivesUpToTheMapWithTheFailScore() throws Exception {
		Device d = Play.map("google");
		onFoot(d);
		PlayGame g = d.game.pGame;
		fight(d, 200);
		d.tap(480, 45);
		assertEquals(3, g.PlayState);
		float at = g.stageinfo.finish[0];
		d.frames(30);
		assertEquals(at, g.stageinfo.finish[0], 0);
		d.tap(470, 55);
		d.frames(20);
		assertEquals(1, g.PlayState);
		d.back();
		assertEquals(3, g.PlayState);
		d.frames(15);
		d.back();
		d.frames(20);
		assertEquals(1, g.PlayState);
		d.tap(480, 45);
		d.frames(15);
		int gold = g.ch.gold, got = g.ch.gold_get_thisstage;
		assertTrue(got > 0);
		for(int i = 0; i < 3; i++) {
			d.tap(640 + 96 * i, 37);
			assertEquals(1, d.game.Option[i]);
		}
		byte[] saved = Files.readAllBytes(Play.file(d, "GameOption").toPath());
		assertEquals("[1, 1, 1]", java.util.Arrays.toString(java.util.Arrays.copyOf(saved, 3)));
		d.tap(140, 540);
		d.frames(15);
		d.tap(137, 544);
		until(d, () -> d.game.pMap.ScoreFrame >= 10);
		assertEquals(GameMain.GAMEPLAY_MAP, d.game.GameState);
		assertEquals(2, d.game.pMap.ScoreMode);
		// a stage given up keeps a fifth of its gold
		assertEquals(gold - got + got * 2 / 10, g.ch.gold);
	}

	@Test
	public void deathContinuesWithARevivalElseTheBuyPageAndGivesUpToTheMap() throws Exception {
		Device d = Play.map("google");
		PlayGame g = d.game.pGame;
		g.ch.ContinueCount = 1;
		d.game.CheckBoomAndRevival();
		d.game.SaveGame();
		onFoot(d);
		dead(d);
		// the buttons are drawn on their touch areas: continue (639, 312, 320x190), give up below
		ActionController.ImageData c = g.ActRetry.fd[29].id[1], q = g.ActRetry.fd[29].id[0];
		assertEquals(639, (int)c.x - c.imgstack.si[c.num].cx);
		assertEquals(312, (int)c.y - c.imgstack.si[c.num].cy);
		assertEquals(320, c.imgstack.si[c.num].wid);
		assertEquals(190, c.imgstack.si[c.num].hei);
		int qx = (int)q.x - q.imgstack.si[q.num].cx, qy = (int)q.y - q.imgstack.si[q.num].cy;
		assertTrue(qx >= 639 && qy >= 502 && qx + q.imgstack.si[q.num].wid <= 960 && qy + q.imgstack.si[q.num].hei <= 640);
		d.tap(800, 400);
		assertEquals(0, g.ch.mode);
		assertEquals(g.ch.hp[1], g.ch.hp[0]);
		assertEquals(0, g.ch.ContinueCount);
		float at = g.stageinfo.finish[0];
		d.frames(20);
		assertTrue(g.stageinfo.finish[0] > at);
		dead(d);
		d.tap(800, 400);
		assertTrue(g.ContinueBuyPage);
		// Buy: the billing stand-in answers unpaid
		d.tap(575, 451);
		assertEquals(0, g.ch.ContinueCount);
		assertEquals(5, g.ch.mode);
		assertFalse(d.game.NoTouchByCash);
		d.tap(800, 400);
		assertTrue(g.ContinueBuyPage);
		d.tap(385, 451);
		assertFalse(g.ContinueBuyPage);
		// Buy again, and this time the store reports the purchase paid
		d.tap(800, 400);
		d.tap(575, 451);
		d.game.inAppCB.BUY_SUCCESS("revival", 1, null, null, null);
		d.idle();
		assertEquals(10, g.ch.ContinueCount);
		assertEquals(10, d.game.util.GetDecode(g.ch.EncodeContinue));
		assertEquals(5, g.ch.mode);
		d.tap(800, 570);
		assertEquals(2, g.PlayState);
		until(d, () -> d.game.pMap.ScoreFrame >= 10);
		assertEquals(GameMain.GAMEPLAY_MAP, d.game.GameState);
		assertEquals(1, d.game.pMap.ScoreMode);
		assertNull(d.dialog());
	}
}
