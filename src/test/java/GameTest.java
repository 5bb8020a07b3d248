/*
 * Drives the game through Phone. The helpers start a level-1 game from the in-game menu, lay out
 * the balloon grid, fire from the start position and wait for the shot to settle. The tests then
 * read the game's public fields for score, target, lives and grid. Grid and field edits go through
 * Phone.onEventThread, so they fall between frames and never land halfway through one. All tests
 * share the one MIDlet Phone starts, so most first set their own screen with newGame or
 * Phone.show. A score table written to RMS here stays for the tests that run after.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class GameTest {

	/** A new level 1 game through the in-game menu's New Game, on the game canvas. */
	static Game newGame() throws Exception {
		// Item 1 of the submenu page is the in-game menu's New Game; another test reaches it with
		// STAR then RIGHT. FIRE on it must move to the level page before the level is played.
		H2O_N60 m = Phone.midlet();
		Phone.show("submenu", 1);
		Phone.key(Phone.FIRE);
		assertEquals("levelmenu", m.intro.Menupage);
		return playTheLevel();
	}

	/** FIRE on the level page once it has shown, then the loading bar, then the game canvas. */
	static Game playTheLevel() throws Exception {
		H2O_N60 m = Phone.midlet();
		// MenuTest shows that a FIRE before pausecnt passes 10 is ignored, so the helper waits for
		// this first.
		Phone.waitFor("the level page to show", () -> m.game.pausecnt > 10);
		Phone.key(Phone.FIRE);
		// The loading page hands over to the game canvas by itself, so this polls the display
		// rather than checking it at once.
		Phone.waitFor("the game canvas", () -> m.display.getCurrent() == m.game);
		return m.game;
	}

	/**
	 * Lays out the grid between two frames: a string a row, a digit a colour (0 empty), all
	 * elements plain bursts. The next timed row is a full interval away.
	 */
	static void grid(String... rows) throws Exception {
		// Each string needs at least 8 characters, and a digit becomes its colour byte: '3' minus
		// '0' gives 3. Rows after the ones given are cleared, so grid("2") leaves rows 1 to 6
		// empty.
		Game g = Phone.midlet().game;
		Phone.onEventThread(() -> {
			for (int i = 0; i < 7; i++)
				for (int j = 0; j < 8; j++) {
					g.bubarr[i][j] = (byte) (i < rows.length ? rows[i].charAt(j) - '0' : 0);
					g.elemarr[i][j] = 0;
				}
			g.gencnt = 1;
		});
	}

	/**
	 * Gives a grid row back as 8 digits, in the form grid takes, so tests compare strings such as
	 * "22200222". It reads off the event thread, so callers use it only after shoot or a wait has
	 * let the game settle.
	 */
	static String row(Game g, int i) {
		String s = "";
		for (int j = 0; j < 8; j++)
			s += g.bubarr[i][j];
		return s;
	}

	/** FIRE straight up from the start position, then waits for the shot and its bursts to end. */
	static void shoot(Game g) throws Exception {
		// The shot is over only when fire and charanimflg are false and vec_bullet and bv are
		// empty. Checking fire alone could read the grid before the bursts end.
		Phone.key(Phone.FIRE);
		Phone.waitFor("the shot to end", () -> !g.fire && !g.charanimflg && g.vec_bullet.size() == 0
				&& g.bv.size() == 0);
	}

	@Test
	public void aShotPopsTheWholeSameColourClusterAndNoOtherBalloon() throws Exception {
		Game g = newGame();
		// Straight up from the start, the shot meets row 1 at column 3. Its cluster takes the
		// row-0 cells above it to the right, as odd rows sit half a cell to the right.
		grid("22211222",
		     "13312222");
		shoot(g);
		// Row 0 loses the 1s at columns 3 and 4, which sit above row 1's column 3.
		assertEquals("22200222", row(g, 0));
		// Only column 3 clears. The 1 at column 0 has no same-colour path to the hit cell, so it
		// stays.
		assertEquals("13302222", row(g, 1));
		// Three cells clear for 300, and the target falls by the same 300 from level 1's 8000.
		assertEquals(300, g.t_score);
		assertEquals(8000 - 300, g.target);
	}

	@Test
	public void aBatBalloonCosts50AndBringsANewRow() throws Exception {
		Game g = newGame();
		grid("22222222",
		     "33313333");
		// Element 3 goes on the cell the shot meets. Its burst takes 50 off t_score and adds 50 to
		// the target.
		Phone.onEventThread(() -> g.elemarr[1][3] = 3);
		shoot(g);
		assertEquals(-50, g.t_score);
		assertEquals(8000 + 50, g.target);
		// Everything moves down a row. Old row 0 becomes row 1, old row 1 with its cleared cell
		// becomes row 2, and the new row 0 has no empty cell.
		Phone.waitFor("the new row", () -> g.no == 3 && !g.batgenanim);
		assertFalse(row(g, 0).contains("0"));
		assertEquals("22222222", row(g, 1));
		assertEquals("33303333", row(g, 2));
	}

	@Test
	public void aWaterDropCostsALifeAndACaughtGiftGives500() throws Exception {
		Game g = newGame();
		grid("22222222",
		     "33313333");
		Phone.onEventThread(() -> g.elemarr[1][3] = 2);
		shoot(g);
		// Element 2 on the hit cell takes one life, leaving 9.
		assertEquals(9, g.lifecnt);
		// Row 1 is open at columns 3 and 4, so this shot reaches row 0, where the 1 at column 4
		// carries element 4.
		grid("33331333",
		     "22200222");
		Phone.onEventThread(() -> g.elemarr[0][4] = 4);
		shoot(g);
		assertEquals(500, g.bonus);
	}

	@Test
	public void staminaFallsPerShotAndRefills() throws Exception {
		Game g = newGame();
		Phone.key(Phone.FIRE);
		Phone.key(Phone.FIRE);
		Phone.key(Phone.FIRE);
		// Three shots fired back to back leave 7 before any refill can run.
		assertEquals(7, g.stamina);
		Phone.waitFor("stamina to refill", () -> g.stamina == 10);
		// The extra half second checks that the refill stops at 10 and does not go past it.
		Thread.sleep(500);
		assertEquals(10, g.stamina);
	}

	/** Waits for the intro canvas's page that the game hands over to after a round. */
	static void waitForPage(String page) throws Exception {
		H2O_N60 m = Phone.midlet();
		// Both the screen and the page name are checked, because the game switches to the intro
		// canvas on its own thread. The paint then checks that the page draws without throwing.
		Phone.waitFor("the " + page + " page", () -> m.display.getCurrent() == m.intro
				&& m.intro.Menupage.equals(page));
		Phone.paint(m.intro::paint);
	}

	@Test
	public void reachingTheTargetOpensTheNextLevelAndFromLevel2AStarEndsIt() throws Exception {
		Game g = newGame();
		grid("22211222",
		     "13312222");
		// With the target lowered to 300, the three-cell shot from the first test reaches it and
		// ends level 1 in one shot.
		Phone.onEventThread(() -> g.target = 300);
		shoot(g);
		waitForPage("levelmenu");
		assertEquals(2, g.level);
		assertEquals(12000, g.target);
		// The level's t_score of 300 has moved into score, and level 2 sets 12000.
		assertEquals(300, g.score);
		playTheLevel();
		assertNotNull("rain on even levels", g.rain[0]);
		assertEquals(0, g.t_score);

		grid("22222222",
		     "33313333");
		Phone.onEventThread(() -> {
			// Element 5 on the hit cell, with levelballoongen and starcnt 1 set by hand, sets up
			// the star the test name speaks of.
			g.elemarr[1][3] = 5;
			g.levelballoongen = true;
			g.starcnt = 1;
		});
		// This is a plain key and not shoot, because the level ends and the intro canvas takes
		// over; waitForPage does the waiting.
		Phone.key(Phone.FIRE);
		waitForPage("levelmenu");
		assertEquals(3, g.level);
		assertEquals(16000, g.target);
		// Score rises by 100, from 300 to 400.
		assertEquals(400, g.score);
		playTheLevel();
		assertNull("no rain on odd levels", g.rain[0]);
	}

	@Test
	public void theGameIsOverWhenTheLivesRunOutOrTheGridIsFull() throws Exception {
		H2O_N60 m = Phone.midlet();
		// A stored table that a score of 100 does not enter.
		RMS.savescore(new String[] { "A", "B", "C", "D", "E", "F" }, new int[] { 900, 800, 700, 600, 500, 0 });
		Game g = newGame();
		grid("22222222",
		     "33313333");
		Phone.onEventThread(() -> {
			// A water drop on the only life left takes lifecnt to 0 and ends the game.
			g.elemarr[1][3] = 2;
			g.lifecnt = 1;
		});
		Phone.key(Phone.FIRE);
		waitForPage("gameover");
		assertEquals(0, g.lifecnt);
		assertEquals(100, g.score);
		Phone.key(Phone.FIRE);
		// The score of 100 is under every shown score, so FIRE goes straight to the compete page
		// and skips TopScore.
		assertEquals("wannacompete", m.intro.Menupage);
		Phone.show("menu", 0);
		Phone.paint(m.intro::paint);
		// After a game over, the main menu's first item reads Play Again.
		assertEquals("Play Again", m.intro.mmenu[0]);

		newGame();
		// All seven rows are full, with no empty cell.
		grid("12341234", "23412341", "34123412", "41234123", "12341234", "23412341", "34123412");
		// the next timed row, whichever interval the level has set
		Phone.onEventThread(() -> g.gencnt = 874);
		waitForPage("gameover");
		// A full grid sets gameover without any life being lost.
		assertTrue(g.gameover);
	}

	@Test
	public void poundPausesAndResumesTheGame() throws Exception {
		Game g = newGame();
		// POUND sets pause.
		Phone.key(Phone.POUND);
		assertTrue(g.pause);
		int frame = g.gc;
		Thread.sleep(300);
		assertEquals("nothing moves while paused", frame, g.gc);
		// The paint while paused must not throw.
		Phone.paint(g::paint);
		// A second POUND clears pause.
		Phone.key(Phone.POUND);
		assertFalse(g.pause);
		// The frame count must then move on.
		Phone.waitFor("the game to move on", () -> g.gc > frame);
	}

	@Test
	public void theInGameMenuContinuesStartsANewGameOrGoesToTheMenu() throws Exception {
		H2O_N60 m = Phone.midlet();
		Game g = newGame();
		// STAR opens the in-game menu on item 0, Continue, and FIRE returns to the same Game
		// object.
		Phone.key(Phone.STAR);
		assertSame(m.intro, m.display.getCurrent());
		assertEquals("submenu", m.intro.Menupage);
		assertEquals(0, m.intro.mitem);
		Phone.key(Phone.FIRE);
		assertSame("Continue", g, m.display.getCurrent());

		// A full grid and a t_score of 700 make the reset visible. New Game must clear rows 2 to 6
		// and zero level score and t_score, whatever rows 0 and 1 get.
		grid("11111111", "22222222", "33333333", "44444444", "11111111", "22222222", "33333333");
		Phone.onEventThread(() -> g.t_score = 700);
		Phone.key(Phone.STAR);
		Phone.key(Phone.RIGHT);
		Phone.key(Phone.FIRE);
		assertEquals("New Game", "levelmenu", m.intro.Menupage);
		assertEquals(1, g.level);
		assertEquals(0, g.score);
		assertEquals(0, g.t_score);
		for (int i = 2; i < 7; i++)
			assertEquals("row " + i + " of the new game", "00000000", row(g, i));
		playTheLevel();

		Phone.key(Phone.STAR);
		Phone.key(Phone.LEFT);
		Phone.key(Phone.LEFT);
		Phone.key(Phone.FIRE);
		// Menu leaves the game for the main menu on item 0.
		assertEquals("Menu", "menu", m.intro.Menupage);
		assertEquals(0, m.intro.mitem);
		Phone.paint(m.intro::paint);
		// Item 0 then reads Continue, unlike Play Again after a game over.
		assertEquals("Continue", m.intro.mmenu[0]);
	}

	@Test
	public void whenTheHostPausesAndResumesTheMIDletTheInGameMenuShows() throws Exception {
		H2O_N60 m = Phone.midlet();
		newGame();
		// pauseApp is called directly, as the host would call it. Menupage changes at once, but
		// the screen switch is polled after.
		MIDletBridge.getMIDletAccess(m).pauseApp();
		assertEquals("submenu", m.intro.Menupage);
		Phone.waitFor("the in-game menu", () -> m.display.getCurrent() == m.intro);
		// startApp must keep the in-game menu up and must not resume play by itself.
		MIDletBridge.getMIDletAccess(m).startApp();
		assertEquals("submenu", m.intro.Menupage);
		assertSame(m.intro, m.display.getCurrent());
		// pauseApp keeps the highlighted item; newGame left it on New Game
		while (m.intro.mitem != 0)
			Phone.key(Phone.LEFT);
		Phone.key(Phone.FIRE);
		assertSame("Continue", m.game, m.display.getCurrent());
	}

	@Test
	public void everyPageAndTheGamePaintOnceTheGameHasStarted() throws Exception {
		H2O_N60 m = Phone.midlet();
		Game g = newGame();
		// Phone.paint fails the test on any exception, so this checks that the game and each
		// listed page draw once a game exists.
		Phone.paint(g::paint);
		for (String page : new String[] { "menu", "instruction", "topscore", "about", "HOF",
				"wannacompete", "levelmenu" }) {
			Phone.show(page, 0);
			Phone.paint(m.intro::paint);
		}
	}

	@Test
	public void chkrectCountsACornerOrTheCentreStrictlyInside() throws Exception {
		Game g = Phone.midlet().game;
		// rect 1 is 10..30 both ways
		assertTrue("top-left", g.chkrect(null, 10, 10, 20, 20, 25, 25, 10, 10));
		assertTrue("top-right", g.chkrect(null, 10, 10, 20, 20, 5, 25, 10, 10));
		assertTrue("bottom-right", g.chkrect(null, 10, 10, 20, 20, 5, 5, 10, 10));
		assertTrue("bottom-left", g.chkrect(null, 10, 10, 20, 20, 25, 5, 10, 10));
		// Rect 2 spans 0..40 and has no corner inside rect 1, but its centre 20,20 is inside.
		assertTrue("centre", g.chkrect(null, 10, 10, 20, 20, 0, 0, 40, 40));
		// Rect 2 starts at x 30, the same as rect 1's right edge. A strict test fails there, and
		// the centre 35,15 is outside.
		assertFalse("touching the right edge", g.chkrect(null, 10, 10, 20, 20, 30, 10, 10, 10));
		// The rects meet only at 10,10, and the centre 5,5 is outside.
		assertFalse("touching a corner", g.chkrect(null, 10, 10, 20, 20, 0, 0, 10, 10));
		assertFalse("apart", g.chkrect(null, 10, 10, 20, 20, 50, 50, 10, 10));
	}

	@Test
	public void collisionfunTakesTheSixNeighboursOfEvenAndOddRows() throws Exception {
		H2O_N60 m = Phone.midlet();
		Game g = m.game;
		// the game is off screen, so no frame runs between these steps
		Phone.show("menu", 0);
		int[][] around = { { -1, -1 }, { -1, 0 }, { -1, 1 }, { 0, -1 }, { 0, 1 }, { 1, -1 }, { 1, 0 }, { 1, 1 } };
		// even rows lean left, odd rows right
		boolean[][] joined = { { true, true, false, true, true, true, true, false },
				{ false, true, true, true, true, false, true, true } };
		for (int parity = 0; parity < 2; parity++) {
			// Row 2 is even and row 3 is odd. Column 3 keeps all eight neighbours inside the 7 by
			// 8 grid.
			int i = 2 + parity, j = 3;
			for (int n = 0; n < around.length; n++) {
				int[] d = around[n];
				boolean[] popped = new boolean[1];
				Phone.onEventThread(() -> {
					for (int r = 0; r < 7; r++)
						for (int c = 0; c < 8; c++)
							g.bubarr[r][c] = 2;
					g.bubarr[i][j] = 1;
					g.bubarr[i + d[0]][j + d[1]] = 1;
					g.collisionfun(i, j, (byte) 1);
					// A cleared neighbour means collisionfun counted it as joined. For example,
					// row 2 with offset -1,1 (row 1, column 4) must stay, while row 3 with the
					// same offset must clear.
					popped[0] = g.bubarr[i + d[0]][j + d[1]] == 0;
				});
				assertEquals("row " + i + " offset " + d[0] + "," + d[1], joined[parity][n], popped[0]);
			}
		}
	}
}
