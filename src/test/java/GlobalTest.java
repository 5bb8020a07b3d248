/*
 * Covers the global scoreboard: the compete page, SubmitGlobal's nick, the country page,
 * SubmitPoints' HTTP submit and GetGlobal's list. Phone points the HTTP proxy at SCOREBOARD_PORT
 * on this machine, so each test sets its own server there. One runs a separate java process on
 * stubs/ScoreServer.java, one uses an in-process HttpServer that can hold an answer midway, and
 * one runs with no server at all. Each server is stopped in finally, since the port is shared with
 * the tests that follow.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class GlobalTest {

	/** The compete page's Yes, then SubmitGlobal with the nick given. */
	static SubmitGlobal openSubmitGlobal(String nick) throws Exception {
		H2O_N60 m = Phone.midlet();
		Phone.show("wannacompete", 0);
		// STAR is Yes on the compete page; another test shows POUND is No.
		Phone.key(Phone.STAR);
		SubmitGlobal form = m.submitglobal;
		Phone.waitFor("SubmitGlobal", () -> m.display.getCurrent() == form);
		// The nick is set straight on the TextField, and OK is then sent on the event thread as
		// the device would send it.
		form.name.setString(nick);
		Phone.command(form, form.ok);
		return form;
	}

	/** The whole way from the compete page to SubmitPoints' Submit, for a game that scored score. */
	static SubmitPoints submit(String nick, int score) throws Exception {
		H2O_N60 m = Phone.midlet();
		// The score is set before the forms open, since SubmitPoints lists midlet.game.score when
		// it is shown.
		Phone.onEventThread(() -> m.game.score = score);
		openSubmitGlobal(nick);
		Phone.waitFor("the country page", () -> m.display.getCurrent() == m.intro);
		// FIRE on the country page takes the country already highlighted.
		Phone.key(Phone.FIRE);
		SubmitPoints form = m.submitpoints;
		Phone.waitFor("SubmitPoints", () -> m.display.getCurrent() == form);
		// The form's whole text is the failure message, so a mismatch shows what was listed.
		assertTrue(Phone.text(form), Phone.text(form).contains("Nick: " + nick + "\n"));
		assertTrue(Phone.text(form), Phone.text(form).contains("Score: " + score + "\n"));
		// Submit only starts SubmitPoints' thread, so this returns before the request has ended.
		Phone.command(form, form.submit);
		return form;
	}

	static GetGlobal openGetGlobal() throws Exception {
		H2O_N60 m = Phone.midlet();
		// Item 4 of the main menu opens the HOF page, and STAR there opens GetGlobal.
		Phone.show("menu", 4);
		Phone.key(Phone.FIRE);
		assertEquals("HOF", m.intro.Menupage);
		Phone.key(Phone.STAR);
		return m.getglobal;
	}

	static void waitForText(Form f, String part) throws Exception {
		// The timeout message names both the text and the form's title.
		Phone.waitFor("\"" + part + "\" on " + f.getTitle(), () -> Phone.text(f).contains(part));
	}

	static void back(Form f, Command back) throws Exception {
		H2O_N60 m = Phone.midlet();
		Phone.command(f, back);
		// Both forms' Back commands go to the intro canvas on the main menu page.
		Phone.waitFor("the menu", () -> m.display.getCurrent() == m.intro);
		assertEquals("menu", m.intro.Menupage);
	}

	@Test
	public void theCountryPageCyclesLettersAndCountries() throws Exception {
		H2O_N60 m = Phone.midlet();
		Phone.show("wannacompete", 0);
		Phone.key(Phone.POUND);
		// POUND is No and goes back to the menu.
		assertEquals("No", "menu", m.intro.Menupage);

		SubmitGlobal form = openSubmitGlobal("");
		// An empty nick shows an Alert and does not move on to the country page.
		assertTrue("the nick is mandatory", m.display.getCurrent() instanceof Alert);
		form.name.setString("Ann");
		Phone.command(form, form.ok);
		Phone.waitFor("the country page", () -> m.display.getCurrent() == m.intro);
		assertEquals("setcountry", m.intro.Menupage);
		// The 26 steps cap the loop in case mci never reaches 0.
		for (int i = 0; i < 26 && m.intro.mci != 0; i++)
			Phone.key(Phone.LEFT);
		Phone.key(Phone.LEFT);
		assertEquals("a wraps to z", 25, m.intro.mci);
		Phone.key(Phone.RIGHT);
		assertEquals("z wraps to a", 0, m.intro.mci);
		Phone.key(Phone.UP);
		// UP from the first country wraps to the last one for the letter a, and DOWN brings it
		// back to 0.
		assertEquals(m.intro.country[0].length - 1, m.intro.ci);
		Phone.key(Phone.DOWN);
		assertEquals(0, m.intro.ci);
		Phone.paint(m.intro::paint);
		for (int i = 0; i < 8; i++)
			Phone.key(Phone.LEFT);
		// Eight LEFTs from a, index 0, wrap to 26 minus 8, which is 18, the letter s.
		assertEquals("s", m.intro.mcountry[m.intro.mci]);
		Phone.key(Phone.UP);
		assertEquals("other", m.intro.country[m.intro.mci][m.intro.ci]);
		// The bottom of the clip each glyph is drawn in: of all of them, and of the chosen ones.
		int[] bottom = new int[3];
		Phone.onEventThread(() -> m.intro.paint(new Graphics() {
			public void setClip(int x, int y, int width, int height) {
				bottom[0] = y + height;
			}

			public void drawImage(Image img, int x, int y, int anchor) {
				bottom[1] = Math.max(bottom[1], bottom[0]);
				if (img == MyFont.MenuFont1)
					bottom[2] = Math.max(bottom[2], bottom[0]);
			}
		}));
		// 208 is the screen height Phone.paint also uses.
		assertTrue("drawn below the screen: " + bottom[1], bottom[1] <= 208);
		// Rows are 16 apart from 70, so the ninth row's chosen glyphs end at 70 + 128 + 7 = 205.
		assertEquals("the chosen entry in the last of nine rows", 70 + 8 * 16 + 7, bottom[2]);
		Phone.key(Phone.RIGHT);
		Phone.key(Phone.RIGHT);
		assertEquals("u", m.intro.mcountry[m.intro.mci]);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.DOWN);
		// Three DOWNs from entry 0 of u pick entry 3.
		Phone.key(Phone.DOWN);
		Phone.paint(m.intro::paint);
		// FIRE stores the chosen name in midlet.country and opens SubmitPoints.
		Phone.key(Phone.FIRE);
		assertEquals("United Kingdom", m.country);
		Phone.waitFor("SubmitPoints", () -> m.display.getCurrent() == m.submitpoints);
	}

	@Test
	public void submittedScoresAreListedByTheGlobalScorePageHighestFirst() throws Exception {
		// A second JVM, the same java as this one, runs the source file with the port as its
		// argument.
		Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"stubs/ScoreServer.java", "" + Phone.SCOREBOARD_PORT).inheritIO().start();
		try {
			// Polls until the port accepts a connection, because the process needs time to start
			// listening.
			Phone.waitFor("the scoreboard stand-in", () -> {
				try (Socket s = new Socket("127.0.0.1", Phone.SCOREBOARD_PORT)) {
					return true;
				} catch (Exception e) {
					return false;
				}
			});
			// SubmitPoints encodes the space in Ann B as a plus sign, and the list must show it as
			// a space again.
			SubmitPoints sent = submit("Ann B", 300);
			waitForText(sent, "Your score has been sent.");
			back(sent, sent.back);
			sent = submit("Zed", 900);
			waitForText(sent, "Your score has been sent.");
			back(sent, sent.back);

			GetGlobal list = openGetGlobal();
			waitForText(list, "Top 10 scores");
			// Zed was sent second but comes first, since the list is ordered highest score first.
			assertEquals("Top 10 scores\n1. Zed - 900\n2. Ann B - 300\n", Phone.text(list));
			back(list, list.back);
		} finally {
			server.destroy();
			// Waiting for the process to end frees the port before the next test.
			server.waitFor();
		}
	}

	@Test
	public void theListWaitsForTheWholeAnswerAndLeavingDuringARequestStaysOnTheMenu() throws Exception {
		H2O_N60 m = Phone.midlet();
		// The handler releases asked when a request arrives, then holds it until the test releases
		// go.
		Semaphore asked = new Semaphore(0), go = new Semaphore(0);
		byte[] answer = "Ann~~500~~Bo~~300".getBytes("UTF-8");
		// A scoreboard that sends the first part of the list, or nothing for a submit, then waits
		// for the test before it sends the rest, or refuses the submit.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Phone.SCOREBOARD_PORT), 0);
		server.createContext("/hof/", exchange -> {
			boolean list = exchange.getRequestURI().getPath().endsWith("/showscore.asp");
			OutputStream out = exchange.getResponseBody();
			if (list) {
				exchange.sendResponseHeaders(200, answer.length);
				// The first 9 bytes, Ann~~500~, end inside a separator, so a client that parses a
				// part of the answer would get a wrong list.
				out.write(answer, 0, 9);
				out.flush();
			}
			asked.release();
			go.acquireUninterruptibly();
			if (list)
				out.write(answer, 9, answer.length - 9);
			else
				exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		server.start();
		try {
			GetGlobal list = openGetGlobal();
			assertTrue(asked.tryAcquire(20, TimeUnit.SECONDS));
			// The half second gives the client time to act on the part of the answer that arrived
			// before the rest is sent.
			Thread.sleep(500);
			go.release();
			waitForText(list, "Top 10 scores");
			assertEquals("Top 10 scores\n1. Ann - 500\n2. Bo - 300\n", Phone.text(list));
			back(list, list.back);

			list = openGetGlobal();
			assertTrue(asked.tryAcquire(20, TimeUnit.SECONDS));
			back(list, list.cancel);
			go.release();
			// Once the held answer is let go, the request thread must end without taking the
			// screen from the menu.
			list.connect.join(20000);
			assertSame(m.intro, m.display.getCurrent());

			SubmitPoints sent = submit("Ann", 100);
			assertTrue(asked.tryAcquire(20, TimeUnit.SECONDS));
			back(sent, sent.back);
			go.release();
			sent.connect.join(20000);
			// SubmitPoints shows its alert only while it is the current screen, so the menu stays.
			assertSame(m.intro, m.display.getCurrent());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void withNoServerBothScreensShowTheirErrorAndBack() throws Exception {
		H2O_N60 m = Phone.midlet();
		SubmitPoints sent = submit("Ann", 100);
		// With nothing listening, the connection fails and SubmitPoints shows its error alert.
		Phone.waitFor("the error alert", () -> m.display.getCurrent() instanceof Alert);
		// Back is part of the message appended after the failure, so waiting for it means run has
		// ended.
		waitForText(sent, "Back");
		back(sent, sent.back);

		// GetGlobal starts its request in its constructor: a refusal this fast can come before the
		// form is shown, which then replaces the alert, so only the Back page is sure.
		GetGlobal list = openGetGlobal();
		waitForText(list, "Back");
		assertEquals("Press \"Back\" to go back to the Main Menu.", Phone.text(list));
		back(list, list.back);
	}
}
