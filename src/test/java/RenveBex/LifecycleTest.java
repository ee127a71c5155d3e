/*
 * Drives the game through a Device under Robolectric, checking pause and resume, with and without
 * a locked screen, and where the back key leads from each map, title and stage screen.
 */
package RenveBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
	@Test
	public void pauseStopsTheMusicAndTheStageAndResumeWaitsForUnlock() throws Exception {
		Device d = Play.map("google");
		Play.stage(d);
		d.frames(100);
		assertEquals(1, d.game.pGame.PlayState);
		assertTrue(d.game.mp.isPlaying());
		d.pause();
		assertTrue(d.game.ispaused);
		assertFalse(d.game.mp.isPlaying());
		assertEquals(3, d.game.pGame.PlayState);
		d.resume();
		assertFalse(d.game.ispaused);
		assertTrue(d.game.mp.isPlaying());
		// Resume brings back only the music: the stage stays paused until the player continues it.
		d.frames(5);
		assertEquals(3, d.game.pGame.PlayState);

		// With the screen locked, resume keeps the game paused; only the unlock (MyReceiver's
		// USER_PRESENT) restarts the music.
		d.lock();
		d.resume();
		assertTrue(d.game.ispaused);
		assertFalse(d.game.mp.isPlaying());
		d.unlock();
		assertFalse(d.game.ispaused);
		assertTrue(d.game.mp.isPlaying());
	}

	@Test
	public void theBackKeyFollowsEachScreen() throws Exception {
		Device d = Play.map("google");
		d.tap(130, 190);
		d.frames(40);
		assertEquals(1f, d.game.pMap.DrawScale, 0f);
		// Back on a zoomed-in post-it zooms the map out.
		d.back();
		d.frames(30);
		assertTrue(d.game.pMap.DrawScale < 1f);
		d.tap(60, 450);
		assertEquals(9, d.game.pMap.MapState);
		d.back();
		assertEquals(0, d.game.pMap.MapState);
		d.tap(800, 560);
		d.frames(30);
		assertEquals(3, d.game.pMap.MapState);
		// In the shop, back first sets EquipState 6, and the panel slides out over the next
		// frames.
		d.back();
		assertEquals(6, d.game.pMap.EquipState);
		d.frames(30);
		assertEquals(0, d.game.pMap.MapState);
		d.back();
		assertEquals(7, d.game.pMap.MapState);
		d.frames(60);
		assertEquals(GameMain.GAMEPLAY_TITLE, d.game.GameState);
		assertEquals(2, d.game.pTitle.TitleFrame);
		d.tap(50, 50);
		assertEquals(7, d.game.pTitle.TitleFrame);
		d.back();
		assertEquals(2, d.game.pTitle.TitleFrame);
		d.frames(5);
		Play.start(d);
		assertEquals(0, d.game.pMap.MapState);
		Play.stage(d);
		d.frames(100);
		// Back pauses a running stage, and a second back continues it.
		d.back();
		assertEquals(3, d.game.pGame.PlayState);
		d.back();
		d.frames(30);
		assertEquals(1, d.game.pGame.PlayState);
	}
}
