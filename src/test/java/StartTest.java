/*
 * Starts the midlet, checks that the intro screen shows the loading page with the logo loaded,
 * waits for the intro page, then presses fire to open the menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest {

	@Test
	public void splashGivesWayToTheIntroAndFireOpensTheMenu() throws Exception {
		H2O_N60 m = Phone.midlet();
		assertSame(m.intro, m.display.getCurrent());
		assertEquals("loading", m.intro.Menupage);
		assertNotNull("the logo is loaded for the splash", m.logo);
		// No key has been pressed yet, so the move from loading to intro has to be waited for.
		Phone.waitFor("the intro page", () -> m.intro.Menupage.equals("intro"));
		Phone.paint(m.intro::paint);
		Phone.key(Phone.FIRE);
		assertEquals("menu", m.intro.Menupage);
	}
}
