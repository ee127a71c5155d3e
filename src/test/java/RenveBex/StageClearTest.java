package RenveBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A stage clear: its score overlay and what the tap at its end commits. */
@RunWith(RobolectricTestRunner.class)
public class StageClearTest {
	/** Plays the stage on the map's post-it (x, y) to its end and waits for the score overlay. */
	static void clear(Device d, int x, int y) {
		PlayGame g = d.game.pGame;
		d.tap(x, y);
		d.frames(40);
		d.tap(800, 560);
		d.frames(60);
		StageTest.until(d, () -> g.PlayMode == 0 && g.StartUI[2][0] >= 0);
		while(g.ch.EndLineXY[0] == 0) {
			if(g.ch.mode == 5) {
				StageTest.until(d, () -> g.im.DrawGrayTexture >= 1);
				assertTrue("died with no revival left", g.ch.ContinueCount > 0);
				d.tap(800, 400);
			}
			StageTest.fight(d, 60);
		}
		assertEquals(g.stageinfo.TotalLength, g.stageinfo.finish[0], 0);
		StageTest.until(d, () -> d.game.GameState == GameMain.GAMEPLAY_MAP && d.game.pMap.ScoreFrame >= 11);
	}

	@Test
	public void aFirstClearCommitsRewardsRankMissionClassUpAndTheThiefsBonusRoll() throws Exception {
		Device d = Play.map("google");
		PlayGame g = d.game.pGame;
		PlayMap m = d.game.pMap;
		// earned before: 99 of the 100 kills of class 0's mission, two bombs
		g.ch.mission[0].nowcount = 99;
		g.ch.BoomCount = 2;
		d.game.CheckBoomAndRevival();
		d.game.SaveGame();
		clear(d, 130, 190);
		assertEquals(1, g.ch.mission[0].state);
		assertTrue(g.ch.mission[0].nowcount >= 100);
		assertTrue(g.ch.NowRank >= 2);
		assertTrue("the thief got away", g.ThiefKill);
		int kills = g.ch.NowKill, rank = g.ch.NowRank, bonus = (int)g.ch.gold_rank_bonus;
		// the bonus roll: spin, let the reels stop, collect
		assertEquals(11, m.ScoreFrame);
		d.tap(480, 485);
		StageTest.until(d, () -> m.ScoreFrame == 15);
		int gold = g.ch.gold, got = g.ch.gold_get_thisstage, booms = g.ch.BoomCount, revivals = g.ch.ContinueCount;
		d.tap(480, 485);
		assertFalse(g.ThiefKill);
		int[] pays = {got / 10, got / 2, got, got * 2};
		assertEquals(m.BonusTarget >= 0 && m.BonusTarget < 4 ? pays[m.BonusTarget] : 0, g.ch.gold - gold);
		assertEquals(booms + (m.BonusTarget == 4 ? 1 : 0), g.ch.BoomCount);
		assertEquals(revivals + (m.BonusTarget == 5 ? 1 : 0), g.ch.ContinueCount);
		gold = g.ch.gold;
		// the overlay counts up, shows the mission done and the class-up, then waits for the tap
		StageTest.until(d, () -> m.ScoreFrame == 100);
		assertEquals(1, g.ch.NowClass);
		assertEquals(gold + bonus + 1500, g.ch.gold);
		assertEquals(0, g.ch.ClearStageCount);
		d.tap(480, 485);
		assertEquals(1, g.ch.ClearStageCount);
		assertEquals(0, g.ch.mycar);
		assertTrue(m.myitem.GetItem[3][0]);
		assertEquals(rank, g.ch.ClearRank[0]);
		assertEquals(kills, g.ch.ClearMaxKill[0]);
		// class 1's missions, from the start
		assertEquals(200, g.ch.mission[0].targetcount);
		assertEquals(0, g.ch.mission[0].state);
		// saved: a new start loads it
		Device again = new Device("google");
		assertEquals(1, again.game.pGame.ch.ClearStageCount);
		assertEquals(1, again.game.pGame.ch.NowClass);
		assertEquals(0, again.game.pGame.ch.mycar);
		assertEquals(rank, again.game.pGame.ch.ClearRank[0]);
	}

	@Test
	public void aNewPlayerClearsTheFirstThreeStagesInARowAndTheThirdBringsTheReviewPromptWhoseOkGivesTwoBombs() throws Exception {
		Device d = Play.map("google");
		PlayGame g = d.game.pGame;
		PlayMap m = d.game.pMap;
		// gun 0, no upgrades, no revivals: each clear, its overlay (with the thief's roll), its tap
		for(int s = 0; s < 3; s++) {
			clear(d, m.sbd[s].r.left + 10, m.sbd[s].r.top + 10);
			assertEquals(s, g.ch.ChoiceStage);
			if(g.ThiefKill) {
				d.tap(480, 485);
				StageTest.until(d, () -> m.ScoreFrame == 15);
				d.tap(480, 485);
			}
			StageTest.until(d, () -> m.ScoreFrame == 100);
			assertEquals(null, d.dialog());
			d.tap(480, 485);
			assertEquals(s + 1, g.ch.ClearStageCount);
			if(s == 0) {
				// the first clear's gift opens over the map, and its OK closes it
				StageTest.until(d, () -> m.MapState == 10);
				d.frames(10);
				d.tap(m.EquipTouch[0].left + 10, m.EquipTouch[0].top + 10);
				assertEquals(0, m.MapState);
			}
			if(s == 1) StageTest.until(d, () -> m.ScoreFrame < 0);
		}
		// the third: the review prompt
		int booms = g.ch.BoomCount;
		d.frames(1);
		d.button("positive");
		assertEquals(booms + 2, g.ch.BoomCount);
		assertFalse(m.ClearStage_Review);
		d.frames(300);
		assertEquals(null, d.dialog());
		assertEquals(booms + 2, new Device("google").game.pGame.ch.BoomCount);
	}
}
