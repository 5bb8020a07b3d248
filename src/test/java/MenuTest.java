/*
 * Works the main menu on the intro canvas through keys: item cycling, the two scrolling text
 * pages, the sound toggle and the way from Start Game to the game canvas. Each test places the
 * canvas with Phone.show and reads the intro and game fields right after a key. Phone.key returns
 * only once the event thread has handled the key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest {

	@Test
	public void leftAndRightCycleTheSevenItemsAndWrap() throws Exception {
		H2O_N60 m = Phone.midlet();
		Phone.show("menu", 0);
		Phone.key(Phone.LEFT);
		// LEFT from item 0 wraps to the last of the seven, 6.
		assertEquals(6, m.intro.mitem);
		Phone.key(Phone.RIGHT);
		assertEquals(0, m.intro.mitem);
		// Seven RIGHTs in a row pass through every item and end back on 0.
		for (int i = 1; i <= 7; i++) {
			Phone.key(Phone.RIGHT);
			assertEquals(i % 7, m.intro.mitem);
		}
		assertEquals(7, m.intro.mmenu.length);
	}

	@Test
	public void instructionAndAboutScrollInsideTheirWindowAndGoBack() throws Exception {
		H2O_N60 m = Phone.midlet();
		// menu item, and the offset at which the page's last line stands in the window
		int[][] pages = { { 1, -380 }, { 5, -215 } };
		for (int[] page : pages) {
			Phone.show("menu", page[0]);
			Phone.key(Phone.FIRE);
			assertEquals(0, m.intro.scrolly);
			// Pressing without releasing holds the key, so the text keeps scrolling until it stops
			// by itself.
			Phone.press(Phone.DOWN);
			Phone.waitFor("the end of the text", () -> m.intro.scrolly == page[1]);
			// Another 300 ms after the end must not move the text past its last line.
			Thread.sleep(300);
			assertEquals("scrolling stops at the end", page[1], m.intro.scrolly);
			Phone.release(Phone.DOWN);
			Phone.press(Phone.UP);
			Phone.waitFor("the top of the text", () -> m.intro.scrolly == 0);
			Thread.sleep(300);
			assertEquals(0, m.intro.scrolly);
			Phone.release(Phone.UP);
			// POUND leaves the page for the menu.
			Phone.key(Phone.POUND);
			assertEquals("menu", m.intro.Menupage);
		}
	}

	@Test
	public void fireOnSoundTogglesTheLabelAndTheGamesSound() throws Exception {
		H2O_N60 m = Phone.midlet();
		Phone.show("menu", 2);
		// Item 2 switches both its label and the game's sound flag, and a second FIRE switches
		// them back.
		Phone.key(Phone.FIRE);
		assertEquals("Sound(off)", m.intro.mmenu[2]);
		assertFalse(m.game.sound);
		Phone.key(Phone.FIRE);
		assertEquals("Sound(on)", m.intro.mmenu[2]);
		assertTrue(m.game.sound);
	}

	@Test
	public void startGameShowsTheLevelTargetThenLoadsTheGame() throws Exception {
		H2O_N60 m = Phone.midlet();
		Phone.show("menu", 1);
		assertEquals("Start Game", m.intro.mmenu[0]);
		// The player steps onto Start Game and fires while the arrow still shows pushed.
		Phone.key(Phone.LEFT);
		int painted = m.intro.introcnt;
		Phone.waitFor("a paint of the menu", () -> m.intro.introcnt > painted);
		Phone.key(Phone.FIRE);
		assertEquals("levelmenu", m.intro.Menupage);
		assertEquals(1, m.game.level);
		// Level 1 sets a target of 8000.
		assertEquals(8000, m.game.target);
		Phone.key(Phone.FIRE);
		assertEquals("FIRE waits until the level page has shown", "levelmenu", m.intro.Menupage);
		Phone.waitFor("the level page to show", () -> m.game.pausecnt > 10);
		Phone.key(Phone.FIRE);
		assertEquals("loading_game", m.intro.Menupage);
		Phone.waitFor("the game canvas", () -> m.display.getCurrent() == m.game);
		// Once the game canvas is current, flag is set and the background image is loaded.
		assertTrue(m.game.flag);
		assertNotNull(m.game.bground);
	}
}
