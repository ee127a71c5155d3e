/*
 * Exercises the title menu: a new game's save surviving a restart, option toggles and the five-way
 * language cycle kept in GameOption, help pages wrapping, more text lines than the frame's slots,
 * the award list scrolling and an award earned in play being kept, and the back key's quit dialog.
 * Helpers read the last frame's texts and the saved files, and tap menu items by position. Several
 * tests build a second Device to check that state comes back from the files.
 */
package RenveBex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TitleTest {
	/** The texts drawn in the last frame. */
	static List<String> texts(Device d) {
		// fm.TextData holds more slots than are in use; only the first TextCount belong to the
		// frame just drawn.
		List<String> l = new ArrayList<>();
		for(int i = 0; i < d.game.fm.TextCount; i++) l.add(d.game.fm.TextData[i].Text);
		return l;
	}

	static byte[] file(Device d, String name) throws Exception {
		return Files.readAllBytes(Play.file(d, name).toPath());
	}

	/** From the menu, an item: 0 start, 1 options, 2 help (the action runs 16 frames after the press). */
	static void item(Device d, int i) {
		// The two arrays are indexed together, so item 1 taps (570, 300); the 20 frames cover the
		// 16-frame delay before the action.
		d.tap(new int[] {570, 570, 640}[i], new int[] {110, 300, 480}[i]);
		d.frames(20);
	}

	@Test
	public void aNewGameSavesAndContinuesAfterARestart() throws Exception {
		Device d = Play.title("google");
		Play.menu(d);
		Play.start(d);
		assertEquals(8, d.game.pMap.MapState);
		// The save file opens with the device's UDID in its first 32 bytes.
		assertEquals(d.game.getUDID(), new String(Arrays.copyOf(file(d, "GameSaveFile"), 32)));
		// what a player would have earned since: gold, items, two cleared stages
		PlayGame.ChData ch = d.game.pGame.ch;
		d.game.CheckMoney(1500);
		d.game.pMap.myitem.GetItem[0][1] = true;
		d.game.pMap.myitem.Level[2][1] = 3;
		ch.ClearStageCount = 2;
		ch.ClearRank[0] = 3;
		ch.ClearMaxKill[0] = 40;
		d.game.CheckClearKillCount();
		ch.FireCount = 4;
		d.game.SaveGame();

		// A second Device on the same files loads the save by the time it reaches the title.
		Device d2 = Play.title("google");
		ch = d2.game.pGame.ch;
		assertEquals(1500, ch.gold);
		assertTrue(d2.game.pMap.myitem.GetItem[0][1]);
		assertEquals(3, d2.game.pMap.myitem.Level[2][1]);
		assertEquals(2, ch.ClearStageCount);
		assertEquals(3, ch.ClearRank[0]);
		assertEquals(40, ch.ClearMaxKill[0]);
		assertEquals(4, ch.FireCount);
		// continuing skips the opening scene
		Play.menu(d2);
		Play.start(d2);
		assertEquals(GameMain.GAMEPLAY_MAP, d2.game.GameState);
		// MapState 8 is the opening scene, which a continued game does not enter.
		assertNotEquals(8, d2.game.pMap.MapState);
		assertEquals(1500, ch.gold);
	}

	@Test
	public void optionsToggleAndAreKeptInGameOption() throws Exception {
		Device d = Play.title("google");
		Play.menu(d);
		item(d, 1);
		assertEquals(6, d.game.pTitle.TitleFrame);
		byte[] was = d.game.Option.clone();
		// (480, 270) falls between the toggles, so nothing changes.
		d.tap(480, 270);
		assertArrayEquals(was, d.game.Option);
		d.tap(200, 260);
		d.tap(200, 345);
		d.tap(200, 430);
		d.tap(600, 260);
		assertArrayEquals(new byte[] {1, 1, 1, 1}, Arrays.copyOf(d.game.Option, 4));
		assertFalse(d.game.mp.isPlaying());
		int lang = d.game.Option[5];
		d.tap(100, 30);
		// The language wraps modulo 5, so from 4 one tap gives 0, and five taps return to the
		// start.
		assertEquals((lang + 1) % 5, d.game.Option[5]);
		for(int i = 0; i < 4; i++) d.tap(100, 30);
		assertEquals(lang, d.game.Option[5]);
		d.tap(100, 30);
		// One frame is drawn so the texts reflect the new language before they are checked.
		d.frames(1);
		assertTrue(texts(d).contains(d.game.pTitle.OptionMent[(lang + 1) % 5][2]));
		assertFalse(texts(d).contains(d.game.pTitle.OptionMent[lang][2]));
		d.back();
		assertEquals(2, d.game.pTitle.TitleFrame);
		// Leaving the options writes Option to GameOption byte for byte.
		assertArrayEquals(d.game.Option, file(d, "GameOption"));

		for(String flavour : new String[] {"oz", "olleh"}) {
			d = Play.title(flavour);
			Play.menu(d);
			item(d, 1);
			was = d.game.Option.clone();
			// On the Korean stores the language tap does nothing, while (200, 260) flips Option[2]
			// between 0 and 1; (850, 600) then closes.
			d.tap(100, 30);
			d.tap(200, 260);
			assertEquals(was[5], d.game.Option[5]);
			assertEquals(1 - was[2], d.game.Option[2]);
			d.tap(850, 600);
			assertEquals(flavour, 2, d.game.pTitle.TitleFrame);
			assertArrayEquals(d.game.Option, file(d, "GameOption"));
		}
	}

	@Test
	public void helpPagesWrapAndClose() throws Exception {
		Device d = Play.title("google");
		Play.menu(d);
		item(d, 2);
		assertEquals(5, d.game.pTitle.TitleFrame);
		assertEquals(0, d.game.pTitle.HelpPage);
		// From page 0 a left tap wraps to page 3, and two right taps go 3, 0, 1.
		d.tap(100, 300);
		assertEquals(3, d.game.pTitle.HelpPage);
		d.tap(860, 300);
		d.tap(860, 300);
		assertEquals(1, d.game.pTitle.HelpPage);
		d.back();
		assertEquals(2, d.game.pTitle.TitleFrame);
		// a frame with more distinct lines than the 200 slots made at the start
		int n = d.game.fm.TextCount;
		d.game.fm.SetNewFrame();
		for(int i = 0; i < 201; i++) d.game.fm.DrawStr("line " + i, 0, 0, d.game.fm.POS_LEFT);
		// All 201 lines are counted even past the 200 slots, and the next frame still draws.
		assertEquals(n + 201, d.game.fm.TextCount);
		d.game.fm.DeleteNowFrame();
		d.frames(1);

		d = Play.title("oz");
		Play.menu(d);
		item(d, 2);
		d.tap(850, 600);
		assertEquals(2, d.game.pTitle.TitleFrame);
	}

	@Test
	public void awardsOpenScrollCloseAndAreKept() throws Exception {
		Device d = Play.title("google");
		Play.menu(d);
		// The corner at (50, 50) opens the award list, TitleFrame 7.
		d.tap(50, 50);
		assertEquals(7, d.game.pTitle.TitleFrame);
		// a fast swipe up scrolls the list, and its release flings it on
		d.drag(480, 560, 480, 160, 8);
		int at = d.game.pTitle.AwardScroll;
		assertTrue(at > 0);
		d.frames(10);
		assertTrue(d.game.pTitle.AwardScroll > at);
		d.tap(830, 60);
		assertEquals(2, d.game.pTitle.TitleFrame);

		Play.start(d);
		// The opening scene runs, then the taps reach the map's award list, MapState 9, which
		// scrolls the same AwardScroll.
		d.frames(340);
		d.tap(330, 440);
		d.frames(30);
		d.tap(60, 450);
		assertEquals(9, d.game.pMap.MapState);
		d.drag(480, 500, 480, 200, 10);
		assertTrue(d.game.pTitle.AwardScroll > 0);
		d.tap(830, 60);
		d.frames(1);
		assertEquals(0, d.game.pMap.MapState);

		// the first kill in a stage reaches award 0
		Play.stage(d);
		d.frames(100);
		// Each try holds the fire spot for 30 frames, up to 30 tries, until an award starts
		// showing.
		for(int i = 0; i < 30 && d.game.DrawAwardClear < 0; i++) d.hold(880, 560, 30);
		assertEquals(0, d.game.DrawAwardClear);
		// After 180 frames the award banner is gone and the award is marked with ClearMode 2.
		d.frames(180);
		assertEquals(2, d.game.award[0].ClearMode);
		assertEquals(-1, d.game.DrawAwardClear);

		// A fresh Device reads the award state back from the files.
		Device d2 = new Device("google");
		assertEquals(2, d2.game.award[0].ClearMode);
		assertEquals(1, d2.game.ClearAwardCount);
	}

	@Test
	public void theBackKeyOnTheTitleAsksToQuit() throws Exception {
		Device d = Play.title("google");
		d.back();
		// The quit message is picked by the current language in Option[5].
		assertEquals(d.game.QuitMessage[d.game.Option[5]], shadowOf(d.dialog()).getMessage().toString());
		d.button("neutral");
		assertNull(d.dialog());
		d.frames(5);
		assertEquals(GameMain.GAMEPLAY_TITLE, d.game.GameState);

		d.back();
		d.button("negative");
		assertTrue(ShadowLog.getLogsForTag("CSHubDashboard").toString().contains("More Games"));

		d.back();
		SecurityManager sm = System.getSecurityManager();
		// Every permission is allowed except exit, which is turned into an exception so the test
		// run survives System.exit; the old manager is put back in finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission p) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			d.button("positive");
			fail("OK did not exit");
		} catch(SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(sm);
		}
	}
}
