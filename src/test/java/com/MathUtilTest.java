/*
 * Checks MathUtil's record-store helpers and its distance function, then checks that the splash
 * screen draws and takes keys, all inside an emulator started once with the splash MIDlet. The
 * store tests write under fixed names such as avChat and avReg and read them back, and they rely
 * on one record per store. The splash test reads a pixel from a screenshot and sends Select to the
 * canvas.
 */
package com;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import calrarel.CalraRel;
import host.Emulator;
import unnamed.SplashCanvas;

public class MathUtilTest {
	@BeforeClass
	public static void startEmulator() throws Exception {
		// The record store and the display both need a running MIDlet, so the emulator starts
		// before any test.
		Emulator.start("host.SplashMidlet");
	}

	@Test
	public void textAndBytesRoundTripThroughTheRecordStore() {
		MathUtil.saveText("avChat", "xin ch\u00e0o");
		assertEquals("xin ch\u00e0o", MathUtil.loadText("avChat"));
		MathUtil.saveText("avChat", "hai");
		// A second save replaces the first, because each store holds a single record.
		assertEquals("one record per store, overwritten", "hai", MathUtil.loadText("avChat"));
		MathUtil.saveByte("avReg", 1);
		assertEquals(1, MathUtil.loadFirstByte("avReg"));
	}

	@Test
	public void aMissingStoreLoadsAsNothing() {
		assertNull(MathUtil.loadText("neverSaved"));
		// A store that was never saved gives null for text and -1 for the first byte, never an
		// error.
		assertEquals(-1, MathUtil.loadFirstByte("neverSaved"));
	}

	@Test
	public void aDistanceIsTheSquareRootOfItsSquares() {
		assertEquals("a walk of 4 px ends after 4", 4, MathUtil.distance(0, 0, 4, 0));
		// From (1,1) to (4,5) the steps are 3 and 4, so the result is sqrt(9 + 16) = 5.
		assertEquals(5, MathUtil.distance(1, 1, 4, 5));
		assertEquals(0, MathUtil.distance(3, 3, 3, 3));
	}

	@Test
	public void theSplashShowsThroughTheLayerAndKeysReachIt() throws Exception {
		assertTrue(Emulator.current() instanceof SplashCanvas);
		// The pixel at (2,2) of the splash screenshot must be 0x3b597a, which shows that the
		// canvas is drawn.
		assertEquals(0x3b597a, Emulator.pixel(Emulator.shot("splash"), 2, 2));
		// Select (-5) on the splash makes CalraRel load the keys that the two contains checks look
		// for.
		Emulator.key(-5);
		assertTrue(CalraRel.loadedKeys.contains("y"));
		assertTrue(CalraRel.loadedKeys.contains("com.kt"));
	}
}
