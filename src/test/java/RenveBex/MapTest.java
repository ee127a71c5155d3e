package RenveBex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.daldavel.module.inapp.InApp;
import com.daldavel.tapjoy.TapjoyManager;
import com.daldavel.tapjoy.TapjoyManagerNotifier;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map's jobs, each from the launcher activity: tutorial, stage choice, shop, cash items, offers, missions and back. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
	/**
	 * A player's save (the opening seen, the tutorial asked, and the cleared stages, class and
	 * gold given) written by the game's own SaveGame and SaveOption; then the flavour is started
	 * from it and brought to the map's overview.
	 */
	static Device map(String flavour, int cleared, int cls, int gold) throws Exception {
		GameMain g = new Device(flavour).game;
		g.pGame.ch.SeeOpening = 1;
		g.pGame.ch.ClearStageCount = cleared;
		g.pGame.ch.NowClass = cls;
		g.CheckMoney(gold);
		g.SaveGame();
		g.Option[3] = 1;
		g.SaveOption();
		Device d = Play.title(flavour);
		Play.menu(d);
		Play.start(d);
		d.frames(40);
		assertEquals(0, d.game.pMap.MapState);
		return d;
	}

	/** Pushes the move (0) or fire (1) pad towards (x, y) for 5 frames; shots leave the gun about 65 px above the feet. */
	static void push(Device d, int pad, float x, float y) {
		PlayGame g = d.game.pGame;
		double dx = x - g.ch.x, dy = y - g.ch.y + (pad == 1 ? 65 : 0), l = Math.hypot(dx, dy);
		d.hold((float)(g.keypad[pad][1].left + 60 * dx / l), (float)(g.keypad[pad][1].top + 60 * dy / l), 5);
	}

	/** Repeats an input until the tutorial moves on by one step. */
	static void next(Device d, Runnable input) {
		int step = d.game.pGame.TutorialNum;
		for(int i = 0; i < 30 && d.game.pGame.TutorialNum == step; i++) input.run();
		assertEquals(step + 1, d.game.pGame.TutorialNum);
	}

	/** Opens the shop from the overview (bottom right) and lets it slide in. */
	static void shop(Device d) {
		d.tap(800, 560);
		d.frames(30);
		assertEquals(3, d.game.pMap.MapState);
		assertEquals(1, d.game.pMap.EquipState);
	}

	@Test
	public void theFirstVisitOffersTheTutorialWhichPlaysToItsEndAndReturnsToTheMap() throws Exception {
		Device d = Play.title("google");
		Play.menu(d);
		Play.start(d);
		d.frames(340);
		PlayGame g = d.game.pGame;
		assertEquals(6, d.game.pMap.MapState);
		d.tap(520, 440);
		d.frames(100);
		assertEquals(GameMain.GAMEPLAY_GAME, d.game.GameState);
		assertTrue(g.isTutorial);
		Runnable tap = () -> d.tap(480, 320);
		next(d, tap);
		next(d, tap);
		next(d, () -> push(d, 0, 100, 400));	// [1/5] walk onto the first-aid kit
		next(d, tap);
		next(d, () -> push(d, 0, 600, 600));	// [2/5] walk onto the fuel
		next(d, tap);
		next(d, tap);
		next(d, () -> push(d, 1, 800, 400));	// [3/5] shoot the drum
		next(d, tap);
		next(d, () -> push(d, 1, 100, 600));	// [4/5] shoot the drum
		next(d, tap);
		next(d, () -> d.tap(640, 480));	// [5/5] swap guns
		next(d, tap);
		d.frames(90);
		assertEquals(GameMain.GAMEPLAY_MAP, d.game.GameState);
		assertEquals(0, d.game.pMap.MapState);
		assertEquals(0, g.ch.gunnum);
		assertEquals(1, g.ch.equipgunnum);
	}

	@Test
	public void aStageChosenOnTheMapLoadsItsChapterAndStageFromTheMapFile() throws Exception {
		Device d = map("google", 8, 0, 0);
		PlayMap m = d.game.pMap;
		PlayGame g = d.game.pGame;
		d.drag(700, 300, 200, 300, 5);
		d.frames(30);
		assertEquals(1, m.PageNum);
		// stage 10 is not open yet: its post-it does nothing
		d.tap(m.sbd[9].r.left + 10, m.sbd[9].r.top + 10);
		d.frames(30);
		assertEquals(-1, m.ChoiceStage);
		assertEquals(1f / 3, m.DrawScale, 1e-6);
		d.tap(m.sbd[8].r.left + 10, m.sbd[8].r.top + 10);
		d.frames(30);
		assertEquals(8, m.ChoiceStage);
		assertEquals(1f, m.DrawScale, 0);
		d.tap(480, 320);
		d.frames(60);
		assertEquals(GameMain.GAMEPLAY_GAME, d.game.GameState);
		assertEquals(8, g.ch.ChoiceStage);
		assertEquals(1, g.ch.PageNum);
		assertArrayEquals(m.sbd[8].Rank, g.ch.RankData);
		assertEquals(m.sbd[8].mobcount, g.stageinfo.mobcount);
		assertArrayEquals(m.sbd[8].mobdat, g.stageinfo.mobnum);
	}

	@Test
	public void theShopSellsUpgradesAndEquipsForGold() throws Exception {
		Device d = map("google", 0, 1, 5600);
		PlayMap m = d.game.pMap;
		PlayGame.ChData ch = d.game.pGame.ch;
		shop(d);
		d.tap(170, 340);
		d.tap(440, 430);	// Sunglass needs class 2
		assertEquals(3, m.EquipState);
		d.tap(440, 450);
		assertEquals(1, m.EquipState);
		d.tap(300, 430);	// Thief Cap, 5000
		assertEquals(2, m.EquipState);
		d.tap(560, 500);
		assertEquals(600, ch.gold);
		assertTrue(m.myitem.GetItem[0][1]);
		assertEquals(1, ch.headnum);
		d.tap(300, 430);
		assertEquals(5, m.EquipState);
		d.tap(560, 500);
		d.frames(20);
		assertEquals(1, m.myitem.Level[0][1]);
		assertEquals(100, ch.gold);
		d.tap(330, 500);
		d.tap(170, 430);
		assertEquals(0, ch.headnum);
		d.tap(760, 185);
		assertEquals(1, ch.gunnum);
		assertEquals(0, ch.equipgunnum);
		d.tap(295, 340);
		d.tap(300, 430);	// Thief T-Shirt, 5000: too little gold
		d.tap(560, 500);
		assertEquals(5, m.EquipChoiceTab);
		assertEquals(1, m.EquipState);
		assertFalse(m.myitem.GetItem[1][1]);
		assertEquals(100, ch.gold);
		GameMain again = new Device("google").game;
		assertEquals(100, again.pGame.ch.gold);
		assertTrue(again.pMap.myitem.GetItem[0][1]);
		assertEquals(1, again.pMap.myitem.Level[0][1]);
	}

	@Test
	public void cashItemsGoToTheStoreWhichGrantsOnlyAPaidPurchase() throws Exception {
		Device d = map("google", 0, 0, 0);
		PlayMap m = d.game.pMap;
		shop(d);
		d.tap(670, 340);
		d.tap(830, 430);	// Bomber x10
		assertTrue(d.game.NoTouchByCash);
		d.button("negative");
		assertFalse(d.game.NoTouchByCash);
		d.tap(830, 430);
		d.button("positive");	// the billing stand-in answers unpaid
		assertFalse(d.game.NoTouchByCash);
		assertNull(d.dialog());
		assertEquals(0, d.game.pGame.ch.BoomCount);
		d.game.inApp = new InApp(d.activity, d.game.inAppCB) {
			@Override
			public void iapBuyItem(String pid, int quantity, String hubUid, String orderKey) {
				d.game.inAppCB.BUY_SUCCESS(pid, quantity, hubUid, orderKey, null);	// the store: paid
			}
		};
		d.tap(170, 430);	// CutterGun
		assertEquals(2, m.EquipState);
		d.tap(560, 500);
		d.button("positive");
		assertTrue(m.myitem.GetItem[2][14]);
		assertEquals(0, m.BuyCashSuccessNum);
		assertFalse(d.game.NoTouchByCash);
		d.frames(2);
		d.tap(440, 450);
		assertEquals(-1, m.BuyCashSuccessNum);
		ConnectivityManager cm = (ConnectivityManager)d.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		d.tap(830, 430);
		d.button("positive");	// no connection: the notice instead of the store
		assertNotNull(d.dialog());
		assertFalse(d.game.NoTouchByCash);
		assertEquals(0, d.game.pGame.ch.BoomCount);
	}

	@Test
	public void theOfferWallCreditsPointsOnceTheirSpendSucceedsAndSaves() throws Exception {
		Device d = map("google", 0, 0, 1000);
		File save = Play.file(d, "GameSaveFile");
		assertTrue(save.delete());
		d.tap(890, 410);
		assertTrue(save.exists());
		assertEquals(1000, d.game.pGame.ch.gold);
		assertEquals(0, d.game.TapJoyPoint);
		assertEquals(0, d.game.pMap.MapState);
		// 300 points whose first spend fails on the server: they stay unspent and come again
		TapjoyManagerNotifier wall = (TapjoyManagerNotifier)d.activity;
		int[] spends = {0};
		d.game.tapjoyManager = new TapjoyManager(d.activity, null, wall) {
			@Override
			public void getPoints() {
				wall.onTapjoyResultInUi(1, 300);
			}

			@Override
			public void spendPoints(int points) {
				wall.onTapjoyResultInUi(spends[0]++ == 0 ? -3 : 3, 0);
			}
		};
		d.tap(890, 410);
		assertEquals(1000, d.game.pGame.ch.gold);
		d.tap(890, 410);
		assertEquals(1300, d.game.pGame.ch.gold);
		assertEquals(300, d.game.TapJoyPoint);
	}

	@Test
	public void theMissionsPanelOpensAndClosesAndTheMapGoesBackToTheTitle() throws Exception {
		Device d = Play.map("google");
		PlayMap m = d.game.pMap;
		assertEquals(0, m.MapState);
		assertEquals(1, Files.readAllBytes(Play.file(d, "GameOption").toPath())[3]);
		d.drag(700, 300, 200, 300, 5);	// no chapter cleared: no page to swipe to
		d.tap(50, 30);	// the title button is not in google/global
		d.frames(30);
		assertEquals(0, m.PageNum);
		assertEquals(0, m.MapState);
		d.tap(100, 600);
		d.frames(30);
		assertEquals(4, m.MapState);
		d.tap(100, 600);
		d.frames(30);
		assertEquals(0, m.MapState);
		d.back();
		assertEquals(7, m.MapState);
		d.frames(40);
		assertEquals(GameMain.GAMEPLAY_TITLE, d.game.GameState);
		Device oz = map("oz", 0, 0, 0);
		oz.tap(50, 30);
		oz.frames(40);
		assertEquals(GameMain.GAMEPLAY_TITLE, oz.game.GameState);
	}
}
