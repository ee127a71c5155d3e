package RenveBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daldavel.hub.api.CSHub;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs that go through the game server (the stand-in the Device starts). */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
	@Before
	public void loggedOutAndAnEmptyServer() {
		CSHub.setCurrentUser(null);
		if(Device.server != null) Device.server.clear();
	}

	/** Runs frames until done (the client waits up to 3 s a reply). */
	static void await(Device d, BooleanSupplier done) throws Exception {
		for(int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			d.frames(1);
			Thread.sleep(10);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** From the title's menu into the options. */
	static void options(Device d) {
		d.tap(570, 309);
		d.frames(20);
	}

	/** The title's options, logged in with the title's hub button. */
	static Device options() throws Exception {
		Device d = Play.title("google");
		d.click("hubButton");
		Play.menu(d);
		options(d);
		return d;
	}

	/** The options' backup row, then Yes. */
	static void backup(Device d) {
		d.tap(700, 330);
		assertEquals(2, d.game.pTitle.OptionPage);
		d.tap(593, 404);
	}

	/** A first run to the map's overview, logged in with the title's hub button on the way. */
	static Device map() throws Exception {
		Device d = Play.title("google");
		d.click("hubButton");
		Play.menu(d);
		Play.start(d);
		d.frames(340);
		d.tap(330, 440);
		d.frames(30);
		return d;
	}

	@Test
	public void loggingInFromTheTitleLastsToTheNextStart() throws Exception {
		Device d = Play.title("google");
		Play.menu(d);
		options(d);
		d.tap(700, 415); // restore row, logged out: the hub login page
		assertEquals(1, d.game.pTitle.OptionPage);
		d.tap(593, 404); // Yes
		d.frames(5);
		assertTrue(CSHub.isUserLoggedIn());
		long uid = Long.parseLong(d.game.HUB_UID);
		Long.parseLong(d.game.HUB_DID);
		String key = d.game.HUB_SESSIONKEY;
		d.restart();
		assertTrue(CSHub.isUserLoggedIn());
		assertEquals(uid, Long.parseLong(d.game.HUB_UID));
		assertEquals(key, d.game.HUB_SESSIONKEY);
	}

	@Test
	public void theRankingScreenShowsTheServersListsNoticeAndAPresent() throws Exception {
		Device d = map();
		// another phone, another player (jpn), sends 900 kills and 5 points
		Device rival = new Device("google");
		rival.game.gDEVICE_ID = "rival";
		rival.game.HUB_UID = "1000000007";
		rival.game.Option[5] = GameMain.JPN;
		rival.game.pMap.DayTotalKill = 900;
		rival.game.pGame.ch.CountryPoint = 5;
		rival.game.snet.SendMyRankRealTime();
		await(rival, () -> rival.game.snet.NetState == SocketNetwork.NET_SUCCESS);
		d.game.pMap.DayTotalKill = 500;
		d.game.CheckTotalClearKill();
		d.game.pGame.ch.CountryPoint = 3;
		Device.server.present(d.game.gDEVICE_ID, 13, 1);
		d.tap(470, 610);
		assertEquals(11, d.game.pMap.MapState);
		await(d, () -> d.game.pMap.RankState == 2);
		SocketNetwork s = d.game.snet;
		assertEquals(d.game.HUB_NICK, s.HubName);
		assertEquals(Device.server.notice, s.szNotice);
		assertEquals(2, s.MyRank);
		assertEquals(2, d.game.pMap.MyRank);
		assertEquals(500, s.MyScore);
		assertEquals(2, s.rankcount);
		assertEquals("Player0007", s.rdat[0].szNickName.trim());
		assertEquals(900, s.rdat[0].nScore);
		assertEquals(d.game.HUB_NICK, s.rdat[1].szNickName.trim());
		assertEquals("eng", s.rdat[1].szNation.trim());
		assertEquals(2, s.countrycount);
		assertEquals("jpn", s.cdat[0].szNation.trim());
		assertEquals(5, s.cdat[0].nScoreNation);
		assertEquals(3, s.cdat[1].nScoreNation);
		assertEquals("jpn", s.szWinNation.trim());
		assertEquals(0, d.game.pGame.ch.CountryPoint);
		// the present (a body item) is applied and saved
		assertEquals(1, s.RealPresentCount);
		d.game.pMap.myitem.GetItem[1][1] = false;
		assertTrue(d.game.LoadGame());
		assertTrue(d.game.pMap.myitem.GetItem[1][1]);
	}

	@Test
	public void aTabOpensItsListAtTheTopAndADragScrollsIt() throws Exception {
		Device d = map();
		d.tap(470, 610);
		await(d, () -> d.game.pMap.RankState == 2);
		d.hold(700, 60, 5);	// nations
		assertEquals(1, d.game.pMap.RankPageNum);
		assertEquals(0, d.game.pMap.RankScrollY, 0);
		d.drag(480, 400, 480, 300, 5);
		assertEquals(-150, d.game.pMap.RankScrollY, 0);
		d.hold(450, 60, 5);	// players
		assertEquals(0, d.game.pMap.RankPageNum);
		assertEquals(0, d.game.pMap.RankScrollY, 0);
	}

	@Test
	public void aPresentIsGivenOnceWhicheverRankComesAfterTheBackKeyLeftItsPage() throws Exception {
		Device d = map();
		Device.server.present(d.game.gDEVICE_ID, 48, 2);
		d.tap(470, 610);
		await(d, () -> d.game.pMap.RankState == 2);
		assertEquals(2, d.game.pGame.ch.BoomCount);
		assertEquals(1, d.game.snet.RealPresentCount);	// its gift page
		d.back();
		assertEquals(0, d.game.pMap.MapState);
		d.game.Option[4] = 1;
		d.back();	// to the title, then into the map again: it asks for the realtime rank
		d.frames(120);
		Play.start(d);
		await(d, () -> d.game.pMap.MyRank > 0);
		assertEquals(2, d.game.pGame.ch.BoomCount);
		d.tap(470, 610);
		await(d, () -> d.game.pMap.RankState == 2);
		assertEquals(2, d.game.pGame.ch.BoomCount);
	}

	@Test
	public void theRealtimeRankOnTheMapAsksForTheRankOnly() throws Exception {
		Device d = map();
		d.game.pMap.DayTotalKill = 321;
		d.game.CheckTotalClearKill();
		d.game.Option[4] = 1;
		await(d, () -> d.game.pMap.MyRank > 0);
		assertEquals(1, d.game.pMap.MyRank);
		assertEquals(321, d.game.snet.MyScore);
		assertNull(d.game.snet.szNotice);
	}

	@Test
	public void theRankingAsksALoggedOutPlayerToLogIn() throws Exception {
		Device d = Play.map("google");
		d.tap(470, 610);
		assertEquals(0, d.game.pMap.MapState);
		d.button("positive");
		assertTrue(CSHub.isUserLoggedIn());
		Long.parseLong(d.game.HUB_UID);
		d.tap(470, 610);
		assertEquals(11, d.game.pMap.MapState);
	}

	@Test
	public void withoutAServerTheRankingShowsANetworkErrorAndOnceItAnswersWorksAgain() throws Exception {
		Device d = map();
		try(ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			d.game.snet.BP_PORT = closed.getLocalPort();
		}
		d.tap(470, 610);
		d.frames(2);
		Thread.sleep(200);
		await(d, () -> d.game.pMap.RankState == 100);	// the refused connect is told before the 1200 frames' timeout
		assertEquals(SocketNetwork.NET_ERROR, d.game.snet.NetState);
		// the server is back: closing and opening the ranking connects again
		d.game.snet.BP_PORT = Device.server.port();
		d.tap(880, 60);
		assertEquals(0, d.game.pMap.MapState);
		d.tap(470, 610);
		await(d, () -> d.game.pMap.RankState == 2);
	}

	@Test
	public void aBackupUploadsTheSaveOrAsksBeforeOverwritingOne() throws Exception {
		Device d = options();
		d.game.CheckMoney(1234);
		d.game.SaveGame();
		backup(d);
		await(d, () -> d.game.pTitle.OptionPage == 1000);
		byte[] first = Device.server.save(d.game.gDEVICE_ID);
		assertNotNull(first);
		// the network thread deletes the local save and awards right after it sets the page
		await(d, () -> !Play.file(d, "GameSaveFile").exists() && !Play.file(d, "Award.dat").exists());
		// the next start, with a new save: the server already holds one
		Device next = options();
		next.game.CheckMoney(99);
		next.game.SaveGame();
		backup(next);
		await(next, () -> next.dialog() != null);
		next.button("positive");
		await(next, () -> next.game.pTitle.OptionPage == 1000);
		assertFalse(Arrays.equals(first, Device.server.save(d.game.gDEVICE_ID)));
	}

	@Test
	public void aRestoreOnAFreshInstallBringsTheBackupBack() throws Exception {
		Device d = options();
		d.game.CheckMoney(4321);
		d.game.pMap.myitem.GetItem[2][5] = true;
		d.game.pGame.ch.ClearStageCount = 3;
		d.game.pGame.ch.ClearMaxKill[2] = 77;
		d.game.CheckClearKillCount();
		d.game.pGame.ch.mission[0].nowcount = 4;
		d.game.SaveGame();
		backup(d);
		await(d, () -> d.game.pTitle.OptionPage == 1000 && !Play.file(d, "GameSaveFile").exists());
		// a fresh install on the same phone
		for(File f : d.activity.getFilesDir().listFiles()) f.delete();
		for(String p : new String[] {"daldavel_hub", "daldavel_localstorage", "PrefName"}) d.activity.deleteSharedPreferences(p);
		CSHub.setCurrentUser(null);
		Device next = options();
		assertEquals(0, next.game.pGame.ch.gold);
		next.tap(700, 415); // restore row
		assertEquals(12, next.game.pTitle.OptionPage);
		next.tap(593, 404);
		await(next, () -> next.game.pTitle.OptionPage == 1001);
		await(next, () -> Device.server.save(next.game.gDEVICE_ID) == null);
		next.game.pGame.ch.gold = 0;
		assertTrue(next.game.LoadGame());
		assertEquals(4321, next.game.pGame.ch.gold);
		assertTrue(next.game.pMap.myitem.GetItem[2][5]);
		assertEquals(3, next.game.pGame.ch.ClearStageCount);
		assertEquals(77, next.game.pGame.ch.ClearMaxKill[2]);
		assertEquals(4, next.game.pGame.ch.mission[0].nowcount);
	}
}
