import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/**
 * The phone for the tests: starts H2O_N60 once in MicroEmulator's headless host (the host keeps
 * static state) and sends it keys and commands as the device does.
 */
class Phone {
	/**
	 * Game keys have negative codes; STAR and POUND are the character codes of '*' (42) and '#'
	 * (35).
	 */
	static final int FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, LEFT_SOFT = -6,
			RIGHT_SOFT = -7, STAR = 42, POUND = 35;
	static final int SCOREBOARD_PORT = 8089;

	interface Condition {
		boolean holds() throws Exception;
	}

	static H2O_N60 midlet;
	static DisplayAccess access;

	/**
	 * Synchronized, so two callers cannot start the host twice.
	 */
	static synchronized H2O_N60 midlet() throws Exception {
		if (midlet == null) {
			// The game's HTTP goes through java.net: the proxy takes it to the scoreboard
			// stand-in on this machine.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", "" + SCOREBOARD_PORT);
			// The system class loader makes the tests and the MIDlet share one copy of RMS and the
			// other statics.
			Headless.main(new String[] { "--appclassloader", "system", "H2O_N60" });
			waitFor("the MIDlet to start", () -> MIDletBridge.getCurrentMIDlet() instanceof H2O_N60);
			midlet = (H2O_N60) MIDletBridge.getCurrentMIDlet();
			access = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
			waitFor("startApp to show a screen", () -> midlet.display.getCurrent() != null);
		}
		return midlet;
	}

	/** Runs r on the host's event thread, between paints and key events, and waits for it. */
	static void onEventThread(Runnable r) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		// An array, so the lambda can hand back what it threw.
		Throwable[] thrown = new Throwable[1];
		midlet().display.callSerially(() -> {
			try {
				r.run();
			} catch (Throwable t) {
				thrown[0] = t;
			}
			done.countDown();
		});
		// The wait is limited to 20 s, so a stuck event thread fails the test instead of hanging
		// it.
		if (!done.await(20, TimeUnit.SECONDS))
			fail("the event thread did not answer");
		if (thrown[0] != null)
			throw new AssertionError(thrown[0].toString(), thrown[0]);
	}

	static void press(int code) throws Exception {
		midlet();
		access.keyPressed(code);
		// An empty call queued after the key waits until the event thread has reached it, so the
		// key has been handled.
		onEventThread(() -> {});
	}

	static void release(int code) throws Exception {
		access.keyReleased(code);
		onEventThread(() -> {});
	}

	static void key(int code) throws Exception {
		press(code);
		release(code);
	}

	static void command(Displayable d, Command c) throws Exception {
		onEventThread(() -> access.commandAction(c, d));
	}

	/** Paints a screen (m.intro::paint) into an image of its size; an exception fails the test. */
	static void paint(Consumer<Graphics> c) throws Exception {
		// 176 by 208 is the screen size.
		onEventThread(() -> c.accept(Image.createImage(176, 208).getGraphics()));
	}

	static void waitFor(String what, Condition c) throws Exception {
		// Polls every 10 ms for up to 20 s.
		long end = System.currentTimeMillis() + 20000;
		while (!c.holds()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			Thread.sleep(10);
		}
	}

	/** Shows the intro canvas on the given page, as the game's own screens do. */
	static void show(String page, int item) throws Exception {
		H2O_N60 m = midlet();
		onEventThread(() -> {
			m.intro.Menupage = page;
			m.intro.mitem = item;
			m.display.setCurrent(m.intro);
		});
		// setCurrent takes effect later, so the screen is waited for.
		waitFor("the intro canvas", () -> m.display.getCurrent() == m.intro);
	}

	static String text(Form f) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < f.size(); i++)
			sb.append(((StringItem) f.get(i)).getText());
		return sb.toString();
	}
}
