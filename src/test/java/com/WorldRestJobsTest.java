/*
 * Drives the game client through the park world's menus against a local GameServer, checking both
 * the client's screens and what the server records for the session. The class setup starts the
 * MIDlet once and logs in to the city map. Each test then carries on from where the previous one
 * stopped, so the name-ascending order matters: t3 opens the park menu that t2 left, and t4
 * chooses rows from the park that t3 returned to. until polls a condition for up to eight seconds,
 * and session takes the newest server session as this client's.
 */
package com;

import static org.junit.Assert.*;
import static host.GameStart.choose;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.GameServer;

import host.Emulator;
import host.GameStart;
import main.Game;

/** The world's way into a game's house and the world's other pose menus, from GameMidlet's start (behind the registration) against the stand-in. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WorldRestJobsTest {
	/**
	 * Key codes as MicroEmulator delivers them to the canvas; Down and Select are the same values
	 * GameStart presses during login.
	 */
	static final int DOWN = -2, SELECT = -5, SOFT2 = -7;
	static GameServer server;

	@BeforeClass
	public static void logInAgainstTheStandIn() throws Exception {
		// The port passed in is 0, and the port actually used is read back with getPort and handed
		// to the client.
		server = new GameServer(0);
		GameStart.start(server.getPort());
		GameStart.logIn("demo", "123456");
		// Login counts as done only once the city map is current and no dialog remains over it.
		assertTrue(until(() -> Game.currentScreen == MapScreen.instance && Game.currentDialog == null));
	}

	static boolean until(Callable c) throws Exception {
		return Emulator.waitFor(c, 8000);
	}

	static GameServer.Session session() {
		// Assumes the newest session is this client's login; the cast is needed because the
		// element comes back untyped.
		return (GameServer.Session) server.sessions.lastElement();
	}

	/** From the city map: the park's zones, the first free zone, the bus ride in. */
	static void enterTheWorld() throws Exception {
		// Select on the city map opens the zone list, and a second Select takes its first row; the
		// wait also requires the bus animation to be over, so that later keys reach the park.
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> Game.currentScreen == ZoneScreen.getInstance()));
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> Game.currentScreen == ParkScreen.getInstance() && !BusAnimation.running));
	}

	@Test
	public void t1_e1_fromTheWorldIntoTheHouseOfCoTuongItsRoomsThenBackToTheMap() throws Exception {
		enterTheWorld();
		// Entering the park registers this session as a member of the server's world.
		assertNotNull(server.world.member(session()));
		choose("C\u1edd t\u01b0\u1edbng");
		assertTrue(until(() -> Game.currentScreen == RoomListScreen.instance && Game.currentDialog == null));
		assertEquals("the house's rooms", "C\u1edd t\u01b0\u1edbng", RoomListScreen.roomName);
		// Choosing the house takes the session out of the world, so member now returns null.
		assertNull("out of the park's zone", server.world.member(session()));
		Emulator.shot("world-house-rooms");
		Emulator.keys(150, SELECT);
		assertTrue(until(() -> Game.currentScreen == PhomConfig.getInstance() && Game.currentDialog == null));
		// The first config entry carries, as levelId, what seated() reports for the server's table
		// [2][0][0], so the list mirrors server state.
		assertEquals(server.tables.tables[2][0][0].seated(), ((PlayerData) PhomConfig.getInstance().entries.elementAt(0)).levelId);
		PhomConfig.getInstance().reload();
		assertTrue(until(() -> Game.currentScreen == RoomListScreen.instance && Game.currentDialog == null));
		// The right soft key closes the room list and goes back to the city map.
		Emulator.keys(150, SOFT2);
		assertTrue("Đóng: the city map", until(() -> Game.currentScreen == MapScreen.instance));
	}

	@Test
	public void t2_b7_theTwoOtherPoseMenusWrapAt6AndAt9() throws Exception {
		enterTheWorld();
		// Rows are picked by setting selected directly and running the action object, without key
		// navigation; the differing poses show that the action depends on the selected row.
		Game.menu.selected = 4;
		new PoseCounterAction(null).execute();
		// Row 4 gives pose 6, and row 5 gives pose 1, which is the wrap after 6.
		assertTrue(until(() -> server.world.member(session()).pose == 6));
		Game.menu.selected = 5;
		new PoseCounterAction(null).execute();
		assertTrue("row 5 wraps to 1", until(() -> server.world.member(session()).pose == 1));
		Game.menu.selected = 7;
		new CycleAction(null).execute();
		assertTrue(until(() -> server.world.member(session()).pose == 9));
		// The client also keeps the pose in gameData.action.
		assertEquals(9, main.GameMidlet.gameData.action);
		Game.menu.selected = 8;
		new CycleAction(null).execute();
		assertTrue("row 8 wraps to 1", until(() -> server.world.member(session()).pose == 1));
		assertEquals(0, ParkScreen.counter + ParkScreen.cycleIndex + ParkScreen.step);
	}

	@Test
	public void t3_c14_inAFarmGameOverCommandLeavesForThePark() throws Exception {
		// Starts in the park that t2 left; row 6 of its menu boards the bus back to the city map.
		ParkScreen.getInstance().showMenu();
		Game.menu.selected = 6;
		Emulator.keys(150, SELECT);
		assertTrue("the bus to the map", until(() -> Game.currentScreen == MapScreen.instance));
		// On the city map, Down then Select opens the map with id 24, in mode 10.
		Emulator.keys(150, DOWN, SELECT);
		assertTrue(until(() -> Game.currentScreen == Game.screens && GameWorld.mapId == 24 && Game.currentDialog == null));
		assertEquals(10, GameWorld.mode);
		// GameOverCommand goes straight to the park (map 9, mode 9), and the server makes the
		// session a world member again.
		new GameOverCommand(null).execute();
		assertTrue(until(() -> Game.currentScreen == ParkScreen.getInstance() && GameWorld.mapId == 9));
		assertEquals(9, GameWorld.mode);
		assertNotNull(server.world.member(session()));
	}

	@Test
	public void t4_b15_thePageOfferedOpensThenItsSmsGoesOutAndTheGameEnds() throws Exception {
		// Remembers how many SMS were already sent, so that only the one this test causes is
		// checked.
		int sms = org.microemu.cldc.sms.Connection.sent.size();
		choose("V\u1eadt ph\u1ea9m");
		choose("Trang ch\u1ee7");
		assertTrue(Emulator.waitFor(() -> org.microemu.cldc.sms.Connection.sent.size() > sms, 3000));
		// The message is compared by address and body as the emulator's SMS connection recorded
		// them.
		assertArrayEquals(new String[] {"sms://8017", "AV KM demo"}, (String[]) org.microemu.cldc.sms.Connection.sent.elementAt(sms));
		// The page request shows only in the emulator log, which Emulator.start fills from
		// MicroEmulator's logger.
		assertTrue(Emulator.log.toString().contains("http://wap.gamehost.example/"));
		// The game ending shows as GameMidlet no longer being the current MIDlet.
		assertTrue(Emulator.waitFor(() -> !(org.microemu.MIDletBridge.getCurrentMIDlet() instanceof main.GameMidlet), 3000));
	}
}
