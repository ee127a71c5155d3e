/*
 * Starts each store flavour through Device under Robolectric and follows the game from logo to
 * title, then through new game to the map and into a stage. A test that writes GameOption deletes
 * it so a later Device starts fresh, and a Robolectric qualifier switches the device locale for
 * the language check.
 */
package RenveBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void eachFlavourStartsAndReachesTheTitle() throws Exception {
		// Each pass builds a separate Device, and 370 frames are enough for every flavour to leave
		// the logo for the title.
		for(String flavour : new String[] {"google", "oz", "olleh"}) {
			Device d = new Device(flavour);
			assertEquals(GameMain.GAMEPLAY_LOGO, d.game.GameState);
			d.frames(370);
			assertEquals(flavour, GameMain.GAMEPLAY_TITLE, d.game.GameState);
		}
	}

	@Test
	public void aFirstStartTakesTheDevicesLanguageOnGoogleKoreanOnTheKoreanStoresAndThenTheSavedOne() throws Exception {
		Device d = new Device("google");	// an English device
		assertEquals(GameMain.ENG, d.game.Option[5]);
		assertEquals("Kill Zombies", d.game.pGame.ch.mission[0].ment);	// its new game's missions too
		d.game.Option[5] = GameMain.JPN;
		d.game.SaveOption();
		// A second Device reads the GameOption file the first saved, so the saved language wins
		// over the device's.
		assertEquals(GameMain.JPN, new Device("google").game.Option[5]);
		// Deleting GameOption makes the next start a first start again.
		assertTrue(Play.file(d, "GameOption").delete());
		assertEquals(GameMain.KOR, new Device("oz").game.Option[5]);
		assertTrue(Play.file(d, "GameOption").delete());
		// zh-rHK is a locale with no match of its own, so the language falls back to English.
		RuntimeEnvironment.setQualifiers("zh-rHK");	// Chinese, neither China's nor Taiwan's
		assertEquals(GameMain.ENG, new Device("google").game.Option[5]);
	}

	@Test
	public void aNewGameGoesFromTheTitleToTheOpeningSceneAndSaves() throws Exception {
		Device d = Play.title("google");
		Play.menu(d);
		assertEquals(2, d.game.pTitle.TitleFrame);
		Play.start(d);
		assertEquals(GameMain.GAMEPLAY_MAP, d.game.GameState);
		assertEquals(8, d.game.pMap.MapState);
		assertTrue(Play.file(d, "GameSaveFile").length() > 0);
	}

	@Test
	public void aStageChosenOnTheMapStarts() throws Exception {
		Device d = Play.map("google");
		assertEquals(0, d.game.pMap.MapState);
		Play.stage(d);
		assertEquals(GameMain.GAMEPLAY_GAME, d.game.GameState);
		assertEquals(0, d.game.pGame.ch.ChoiceStage);
		// After 100 frames the stage has moved on to PlayState 1.
		d.frames(100);
		assertEquals(1, d.game.pGame.PlayState);
	}
}
