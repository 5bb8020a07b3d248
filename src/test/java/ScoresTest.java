/*
 * Checks the local score table in RMS: how savescore orders it, the Top Score page that shows it,
 * and the way from a game over through the TopScore form into the table. Tests write a known table
 * with RMS.savescore before they begin and read RMS.names and RMS.scores back after.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class ScoresTest {

	static final String[] NAMES = { "A", "B", "C", "D", "E", "F" };

	static void openTopScorePage() throws Exception {
		H2O_N60 m = Phone.midlet();
		Phone.show("menu", 3);
		Phone.key(Phone.FIRE);
		assertEquals("topscore", m.intro.Menupage);
		Phone.paint(m.intro::paint);
	}

	@Test
	public void theTopScorePageListsTheStoredScoresHighestFirst() throws Exception {
		// savescore sorts the table, each name keeping its score, ties and losses included
		RMS.savescore(NAMES.clone(), new int[] { 100, -50, 600, 300, 300, 0 });
		openTopScorePage();
		// 600, then the tied 300s, then 100, 0 and -50, each score keeping its name.
		assertArrayEquals(new int[] { 600, 300, 300, 100, 0, -50 }, RMS.scores);
		assertEquals("C", RMS.names[0]);
		assertTrue(RMS.names[1] + RMS.names[2], (RMS.names[1] + RMS.names[2]).matches("DE|ED"));
		assertArrayEquals(new String[] { "A", "F", "B" }, new String[] { RMS.names[3], RMS.names[4], RMS.names[5] });
	}

	@Test
	public void aScoreThatEntersTheTableIsStoredUnderTheNameGiven() throws Exception {
		H2O_N60 m = Phone.midlet();
		// A game score of 300 falls between 400 and 250, so it enters the table at index 2.
		RMS.savescore(NAMES.clone(), new int[] { 500, 400, 250, 200, 100, 0 });
		Game g = GameTest.newGame();
		GameTest.grid("22211222",
		              "13312222");
		GameTest.shoot(g);
		Phone.onEventThread(() -> g.lifecnt = 0);
		GameTest.waitForPage("gameover");
		assertEquals(300, g.score);
		// FIRE on the game over page opens TopScore, because 300 beats a shown score.
		Phone.key(Phone.FIRE);
		TopScore form = m.topscore;
		Phone.waitFor("the high-score entry", () -> m.display.getCurrent() == form);

		Phone.command(form, form.ok);
		assertTrue("an empty name shows the alert", m.display.getCurrent() instanceof Alert);
		int[] stored = new int[6];
		// The stored table still holds its six starting scores, since the rejected OK saved
		// nothing.
		RMS.readscore(new String[6], stored);
		assertArrayEquals("nothing stored", new int[] { 500, 400, 250, 200, 100, 0 }, stored);
		Phone.waitFor("the form again", () -> m.display.getCurrent() == form);

		form.name.setString("Newbie");
		Phone.command(form, form.ok);
		Phone.waitFor("the compete page", () -> m.display.getCurrent() == m.intro);
		assertEquals("wannacompete", m.intro.Menupage);
		assertEquals(0, m.intro.mitem);
		openTopScorePage();
		assertEquals("Newbie", RMS.names[2]);
		assertEquals(300, RMS.scores[2]);
		// C and the rows after it move down one place; F with 0, in the last slot, is what the new
		// entry replaced.
		assertEquals("C", RMS.names[3]);
	}
}
