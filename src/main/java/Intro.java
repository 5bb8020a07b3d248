/*
 * Draws the screens around the game (splash, title, main menu, in-game submenu, help and info
 * pages, score lists, level summaries, level loading and a country picker) on one Canvas whose
 * current page is the string Menupage. paint draws whichever page Menupage names and advances that
 * page's counters. keyPressed and keyReleased only change Menupage, the selection indexes and the
 * scroll flag that the next paint reads. The splash's first paint starts run on a new thread to
 * load the artwork that later pages draw. Game state lives on midlet.game: this class reads its
 * level, scores and flags, builds its sound players and background while a level loads, and then
 * hands the display to it.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Runnable only so run can load images off the paint call; paint starts that thread once.
 */
public class Intro extends Canvas implements Runnable {

	/**
	 * Owning MIDlet, through which this class reaches the display, the game canvas, the logo and
	 * the screens it switches to.
	 */
	H2O_N60 midlet;
	Random rnd;
	/**
	 * count is shared by several pages: the splash progress, the arrow nudge timer in menu and
	 * submenu, and the loading_game bar. The level page sets it to 0 on the way to loading_game,
	 * whose first paint loads the level.
	 */
	int W, H, count = 0, mitem = 0;
	/**
	 * Page that paint draws and the keys act on; it starts at "loading" so the first paint shows
	 * the splash, and a name no branch matches leaves only the white fill.
	 */
	String Menupage = "loading";
	/**
	 * Set by a left or right move on the menu or submenu so paint draws that arrow pushed outward;
	 * paint clears both through the count timer.
	 */
	boolean lf_fg, rg_fg;
	/**
	 * Filled in by run, so each stays null until that thread reaches it.
	 */
	Image menu, selImage, intro, unsuccessimg, successimg, proceed;
	/**
	 * Ten item pictures, a0 to a9, picked in paint by page and selection; the menu and submenu
	 * branches hold the mapping.
	 */
	Image[] menuImages = new Image[10];
	Image arr_lf_sel, arr_rg_sel, menupatch, arrup, arrdown;
	/**
	 * scrolly is the pixel offset of scrolling text (0 or below); press is 1 while up is held, 2
	 * while down is held, else 0; introcnt counts paints and drives blinking.
	 */
	int scrolly, press = 0, introcnt = 0;
	/**
	 * Intro music, created on the splash's first paint and closed and nulled on the first menu
	 * paint.
	 */
	Player intros;
	/**
	 * Indexed by mitem: the length sets the wrap range, entry 2 holds the sound state text that
	 * FIRE toggles, and paint relabels entry 0; the menu itself is drawn from menuImages.
	 */
	String[] mmenu = { "Start Game", "Instruction", "Sound(on)", "Top Score", "Global Score", "About",
			"Exit" };
	/**
	 * Only the length (4) is read, as mitem's wrap range on the submenu.
	 */
	String[] submenu = { "Continue", "New Game", "Menu", "Exit" };
	/**
	 * Picker letters indexed by mci, one per row of country.
	 */
	String[] mcountry = { "a", "b", "c", "d", "e", "f", "g", "h", "i", "j",
			"k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w",
			"x", "y", "z" };
	/**
	 * Row k lists the countries for letter mcountry[k]; each of the 26 rows ends with "other", so
	 * every row has an entry 0.
	 */
	String[][] country;
	String countrystr;
	/**
	 * mci is the letter row (0 to 25) and ci the entry within country[mci].
	 */
	int mci, ci;

	/**
	 * About page lines, drawn one per 15 px and scrolled by paint.
	 */
	public String[] about = { "H2O Mobile", "",
			"www.examplesoft.example", "(c) 2009 Examplesoft", "All Rights", "Reserved",
			"", "Examplesoft Presents", "H2O", "", "In Case Of",
			"Technical Problems", "Please Contact", "Examplesoft At ", "support@examplesoft", ".example" };
	/**
	 * Help page lines, 27 of them, scrolled by paint.
	 */
	public String[] instruction = { "You must shoot at", "bunches of",
			"balloons and burst", "as many as you", "can. Hit the",
			"balloons to reach", "the target to", "advance a level.",
			"Move the character", "to set the", "direction of your",
			"slingshot and ", "then Press 5/FIRE", "to aim and drop",
			"the balloons.", "Look out for H20 ", "and avoid getting",
			"wet. Avoid hitting", "the bat and", "skeleton balloons",
			"as they dont add", "to your scores. You",
			"should have a good", "eye and aim so that", "you hit the star",
			"when it becomes", "available." };
	/**
	 * Text of the HOF page.
	 */
	public String[] global = { "Retrieval of", "Global Scorecard",
			"will depend on ", "carrier networks", "and handset",
			"compatibility ." };
	/**
	 * Text of the wannacompete page.
	 */
	public String[] submit = { "Submit your", "score to compete",
			"with gamers all", "round the globe.", "( This feature",
			"will depend on", "carrier networks", "and handset",
			"compatibility . )" };

	/**
	 * Canvas callback when the canvas leaves the screen; any exception from the call on midlet.gt
	 * is dropped.
	 */
	protected void hideNotify() {
		try {
			midlet.gt.sleep(0);
		} catch (Exception e) {
		}

	}

	/**
	 * Canvas callback when the canvas returns; as on hide, any exception is dropped so showing the
	 * canvas cannot fail here.
	 */
	protected void showNotify() {
		try {
			midlet.gt.start();
		} catch (Exception e) {
		}

	}

	/**
	 * Layout size is fixed at 176 by 208 rather than read from the canvas; every position in paint
	 * comes from W and H or is hard-coded for that size.
	 */
	Intro(H2O_N60 midlet) {
		this.midlet = midlet;
		W = 176;
		H = 208;
		rnd = new Random();
		{
			// One row per letter, in the same order as mcountry, so country[mci] always matches
			// the highlighted letter.
			country = new String[][] {
					{ "Algeria", "Argentina", "Armenia", "Australia", "Austria",
							"Azerbaijan", "other" },
					{ "Bahrain", "Bangladesh", "Belgium", "Bolivia", "Bosnia",
							"Botswana", "Brazil", "Brunei", "Bulgaria", "other" },
					{ "Cambodia", "Canada", "Chile", "China", "Colombia",
							"Croatia", "Cuba", "Cyprus", "Czech Republic",
							"other" },
					{ "Denmark", "other" },
					{ "Ecuador", "Egypt", "Estonia", "Ethiopia", "other" },
					{ "Finland", "France", "other" },
					{ "Germany", "Ghana", "Greece", "other" },
					{ "Hong Kong", "Hungary", "other" },
					{ "India", "Indonesia", "Iran", "Ireland", "Israel",
							"Italy", "other" },
					{ "Jamaica", "Japan", "Jordan", "other" },
					{ "Kazakhstan", "Kenya", "Kuwait", "other" },
					{ "Latvia", "Lebanon", "Libya", "Lithuania", "other" },
					{ "Macao", "Macedonia", "Malaysia", "Mauritius", "Mexico",
							"Morocco", "other" },
					{ "Namibia", "Nepal", "Netherlands", "New Zealand",
							"Nigeria", "Norway", "other" }, { "Oman", "other" },
					{ "Pakistan", "Paraguay", "Peru", "Philippines", "Poland",
							"Portugal", "other" }, { "Qatar", "other" },
					{ "Romania", "Russia", "other" },
					{ "Saudi Arabia", "Serbia", "Singapore", "Slovakia",
							"Slovenia", "South Africa", "Spain", "Sri Lanka",
							"Sweden", "Switzerland", "Syria", "other" },
					{ "Taiwan", "Tanzania", "Thailand", "Turkey", "other" },
					{ "Uganda", "Ukraine", "United Arab Emirates",
							"United Kingdom", "United States", "Uruguay",
							"other" }, { "Venezuela", "Vietnam", "other" },
					{ "other" }, { "other" }, { "Yemen", "other" },
					{ "Zambia", "Zimbabwe", "other" }, };
		}
		// Starting with rg_fg true sends the first menu paint into the nudge reset: count, left at
		// 200 by the splash, becomes 201, which is over 2, so count returns to 0 and both flags
		// clear.
		rg_fg = true;
	}

	/**
	 * All loads share one try, so a missing resource stops the rest: the images after it stay null
	 * and only a message is printed.
	 */
	public void run() {
		try {
			arrup = Image.createImage("/arrup.png");
			arrdown = Image.createImage("/arrdown.png");
			menupatch = Image.createImage("/intro/menupatch.png");
			for (int i = 0; i < 10; i++)
				menuImages[i] = Image.createImage("/intro/a" + i + ".png");
			arr_rg_sel = Image.createImage("/intro/arr_rg_sel.png");
			arr_lf_sel = Image.createImage("/intro/arr_lf_sel.png");
			intro = Image.createImage("/intro/intro.png");
			unsuccessimg = Image.createImage("/ingame/unsuccessimg.png");
			successimg = Image.createImage("/ingame/successimg.png");
			proceed = Image.createImage("/ingame/proceed.png");
		} catch (Exception e) {
			System.out.println("Exception caught " + e);
		}

	}

	/**
	 * Each call draws one frame of the page Menupage names, so every counter bumped here
	 * (introcnt, count, scrolly, pausecnt) moves once per paint; pages with no backdrop of their
	 * own draw over the white fill.
	 */
	public void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, W, H);
		// introcnt % 4 wobbles the menu arrows by one pixel every two paints; introcnt % 8 hides
		// the scroll arrows on one paint in eight and shows "Press Fire/5" on four paints in
		// eight.
		introcnt++;
		if (Menupage.equals("loading")) {
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, W, H);
			g.drawImage(midlet.logo, W / 2, H / 2, Graphics.VCENTER
					| Graphics.HCENTER);
			// Only the first splash paint, with count still 0, starts the loader thread and builds
			// the intro player.
			if (count == 0)
				new Thread(this).start();

			if (count == 0)
				try {
					intros = Manager.createPlayer(getClass()
							.getResourceAsStream("/intros.mid"),
							"audio/midi");
					intros.prefetch();
					intros.realize();

				} catch (IOException e) {
					System.out.println("not created" + e);
				} catch (MediaException e) {
					System.out.println("not created" + e);
				} catch (Exception e) {
					System.out.println("created" + e);
				}
			// At 5 per paint the splash lasts 40 paints (0 to 200) before the title page; count is
			// left at 200.
			count += 5;
			if (count >= 200)
				Menupage = "intro";
		} else if (Menupage.equals("intro")) {
			// The splash logo is not drawn again, so its reference is dropped.
			midlet.logo = null;
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, W, H);
			g.drawImage(intro, W / 2, H / 2, Graphics.VCENTER
					| Graphics.HCENTER);
			// Starts the intro music on each title paint while sound is on; any exception,
			// including one from a player never built, is only printed.
			if (midlet.game.sound)
				try {
					intros.start();
				} catch (Exception e) {
					System.out.println("exception caught");
				}
		} else if (Menupage.equals("submenu")) {
			try {
				// The four game players are built together on the loading_game page, so a non-null
				// blast is taken as the sign that all four exist.
				if (midlet.game.blast != null) {
					midlet.game.blast.stop();
					midlet.game.bow.stop();
					midlet.game.giftsnd.stop();
					midlet.game.batsnd.stop();
				}
			} catch (Exception e) {
				System.out
						.println("Exception in sound submenu stop" + e);
			}

			g.setColor(0xff0000);
			g.fillRect(0, 0, W, H);

			g.drawImage(intro, W / 2, H / 2, Graphics.VCENTER
					| Graphics.HCENTER);
			g.drawImage(menupatch, 31, 52, Graphics.TOP | Graphics.LEFT);
			// Submenu items Continue, New Game, Menu and Exit show pictures 7, 0, 8 and 6.
			if (mitem == 0)
				g.drawImage(menuImages[7], W / 2, H / 2, Graphics.VCENTER
						| Graphics.HCENTER);
			else if (mitem == 1)
				g.drawImage(menuImages[0], W / 2, H / 2, Graphics.VCENTER
						| Graphics.HCENTER);
			else if (mitem == 2)
				g.drawImage(menuImages[8], W / 2, H / 2, Graphics.VCENTER
						| Graphics.HCENTER);
			else if (mitem == 3)
				g.drawImage(menuImages[6], W / 2, H / 2, Graphics.VCENTER
						| Graphics.HCENTER);
			// Nudge timer: while a flag is set, count climbs one per paint and passing 2 clears
			// both flags, so a pushed arrow stays out for three paints.
			if (lf_fg || rg_fg) {
				count++;
				if (count > 2) {
					count = 0;
					lf_fg = false;
					rg_fg = false;

				}
			}

			// Idle arrows sit at x 12 or 11 on the left and 126 or 127 on the right, swapping
			// every two paints; a pushed arrow moves out to 4 or 134.
			if (!lf_fg) {
				if (introcnt % 4 < 2)
					g.drawImage(arr_lf_sel, 12, H / 2 - 14, Graphics.TOP
							| Graphics.LEFT);
				else
					g.drawImage(arr_lf_sel, 11, H / 2 - 14, Graphics.TOP
							| Graphics.LEFT);

			} else if (lf_fg) {
				g.drawImage(arr_lf_sel, 4, H / 2 - 14, Graphics.TOP
						| Graphics.LEFT);

			}
			if (!rg_fg) {
				if (introcnt % 4 < 2)
					g.drawImage(arr_rg_sel, W - 50, H / 2 - 14,
							Graphics.TOP | Graphics.LEFT);
				else
					g.drawImage(arr_rg_sel, W - 50 + 1, H / 2 - 14,
							Graphics.TOP | Graphics.LEFT);
			} else if (rg_fg) {
				g.drawImage(arr_rg_sel, W - 50 + 8, H / 2 - 14,
						Graphics.TOP | Graphics.LEFT);
			}

		} else if (Menupage.equals("menu")) {
			try {
				// The intro player is closed on the first menu paint; nulling it makes later
				// paints skip this.
				if (intros != null) {
					intros.stop();
					intros.close();
					intros = null;
				}
				if (midlet.game.blast != null) {
					midlet.game.blast.stop();
					midlet.game.bow.stop();
					midlet.game.giftsnd.stop();
					midlet.game.batsnd.stop();
				}
			} catch (Exception e) {
				System.out
						.println("Exception in sound menu stop" + e);
			}
			g.setColor(0xff0000);
			g.fillRect(0, 0, W, H);

			g.drawImage(intro, W / 2, H / 2, Graphics.VCENTER
					| Graphics.HCENTER);
			g.drawImage(menupatch, 31, 52, Graphics.TOP | Graphics.LEFT);

			// Item 0 reads Continue (picture 7) while a game is in progress and Play Again
			// (picture 0) once it has ended; before any game it keeps its label.
			if (midlet.game.gameentered == 1 && midlet.game.gameend == 0) {
				mmenu[0] = "Continue";
				selImage = menuImages[7];
			} else if (midlet.game.gameentered == 1 && midlet.game.gameend == 1) {
				mmenu[0] = "Play Again";
				selImage = menuImages[0];
			}

			// Item 2 shows picture 9 with sound on and 2 with it off; items other than 0 and 2 use
			// the picture with their own index (1, 3, 4, 5, 6).
			if (mitem == 0) {
				if (midlet.game.gameentered == 1 && midlet.game.gameend == 0)
					g.drawImage(menuImages[7], W / 2, H / 2, Graphics.VCENTER
							| Graphics.HCENTER);
				else if (midlet.game.gameentered == 1
						&& midlet.game.gameend == 1)
					g.drawImage(menuImages[0], W / 2, H / 2, Graphics.VCENTER
							| Graphics.HCENTER);
				else
					g.drawImage(menuImages[0], W / 2, H / 2, Graphics.VCENTER
							| Graphics.HCENTER);
			}

			else if (mitem == 2) {
				if (!midlet.game.sound)
					g.drawImage(menuImages[2], W / 2, H / 2, Graphics.VCENTER
							| Graphics.HCENTER);
				else if (midlet.game.sound)
					g.drawImage(menuImages[9], W / 2, H / 2, Graphics.VCENTER
							| Graphics.HCENTER);
			} else
				g.drawImage(menuImages[mitem], W / 2, H / 2,
						Graphics.VCENTER | Graphics.HCENTER);
			// Same three-paint arrow nudge and idle wobble as the submenu.
			if (lf_fg || rg_fg) {
				count++;
				if (count > 2) {
					count = 0;
					lf_fg = false;
					rg_fg = false;

				}
			}

			if (!lf_fg) {
				if (introcnt % 4 < 2)
					g.drawImage(arr_lf_sel, 12, H / 2 - 14, Graphics.TOP
							| Graphics.LEFT);
				else
					g.drawImage(arr_lf_sel, 11, H / 2 - 14, Graphics.TOP
							| Graphics.LEFT);

			} else if (lf_fg) {
				g.drawImage(arr_lf_sel, 4, H / 2 - 14, Graphics.TOP
						| Graphics.LEFT);

			}
			if (!rg_fg) {
				if (introcnt % 4 < 2)
					g.drawImage(arr_rg_sel, W - 50, H / 2 - 14,
							Graphics.TOP | Graphics.LEFT);
				else
					g.drawImage(arr_rg_sel, W - 50 + 1, H / 2 - 14,
							Graphics.TOP | Graphics.LEFT);
			} else if (rg_fg) {
				g.drawImage(arr_rg_sel, W - 50 + 8, H / 2 - 14,
						Graphics.TOP | Graphics.LEFT);
			}
		} else if (Menupage.equals("instruction")) {
			g.setColor(0xff0000);
			g.fillRect(0, 0, W, H);
			// Help lines start at y 90, 15 px apart, shifted by scrolly.
			int x = W / 2;
			int y = 90;
			int d = 15;
			g.drawImage(intro, W / 2, H / 2, Graphics.VCENTER
					| Graphics.HCENTER);
			g.drawImage(menupatch, 31, 52, Graphics.TOP | Graphics.LEFT);
			midlet.game.fp.drawString(g, "HELP", W / 2, 65, FP.FONT_ALIGN_CENTER, false,
					midlet.game.fp.MenuFont);
			for (int i = 0; i < instruction.length; i++)
				if (y + i * d + scrolly < H - 90
						&& y + i * d + scrolly > y - 10)
					MyFont.drawHelpString(g, instruction[i], x, y + i * d
							+ scrolly + 5, Graphics.TOP | Graphics.LEFT,
							MyFont.HelpFont1);
			g.setClip(0, 0, W, H);

			// One scroll step per paint while a key is held: up adds 5 until scrolly reaches 0,
			// and down subtracts 5 while the text end (90 + 27 * 15 = 495, plus scrolly) is still
			// below 118, stopping at -380, where the last line sits at 100.
			if (y + instruction.length * d > H - 90)
				if (press == 1) {
					if (scrolly < 0)
						scrolly += 5;
				} else if (press == 2) {
					if (y + instruction.length * d + scrolly > H - 90)
						scrolly -= 5;
				}

			// The up arrow shows once scrolled off the top and the down arrow while text remains
			// below; each skips one paint in eight, so it flickers.
			if (y + instruction.length * d > H - 90) {
				if (scrolly < 0) {
					if (introcnt % 8 != 0)
						g.drawImage(arrup, W / 2, y - 12, Graphics.TOP
								| Graphics.HCENTER);
				}
				if (y + instruction.length * d + scrolly > H - 90) {
					if (introcnt % 8 != 0)
						g.drawImage(arrdown, W / 2, H - 80 + 15, Graphics.BOTTOM
								| Graphics.HCENTER);
				}
			}
			// Box behind the Back label, which the right key group below handles by returning to
			// the menu.
			g.setColor(0x000000);
			g.fillRect(W - 37, H - 13, 50, 13);
			MyFont.drawHelpString(g, "Back", W - 20, H - 10, Graphics.TOP | Graphics.LEFT,
					MyFont.HelpFont1);
			g.setClip(0, 0, W, H);
		} else if (Menupage.equals("topscore")) {

			g.setColor(0xff0000);
			g.fillRect(0, 0, W, H);
			g.drawImage(intro, W / 2, H / 2, Graphics.VCENTER
					| Graphics.HCENTER);
			g.drawImage(menupatch, 31, 52, Graphics.TOP | Graphics.LEFT);
			int y = 75, dy = 15;
			midlet.game.fp.drawString(g, "Top Score", W / 2, 60, FP.FONT_ALIGN_CENTER, false,
					midlet.game.fp.MenuFont);
			// Names and scores are reread into RMS.names and RMS.scores on every paint of this
			// page.
			RMS.readscore(RMS.names, RMS.scores);

			// Rows are 15 px apart from y 75, names at x 60 and scores at x 120; the loop stops
			// one short of the array length.
			for (int i = 0; i < RMS.scores.length - 1; i++) {
				MyFont.drawHelpString(g, "" + RMS.names[i], 60, i * dy + y,
						Graphics.TOP | Graphics.LEFT, MyFont.HelpFont1);
				MyFont.drawHelpString(g, "" + RMS.scores[i], 120, i * dy + y,
						Graphics.TOP | Graphics.LEFT, MyFont.HelpFont1);
				g.setClip(0, 0, W, H);
			}

			g.setColor(0x000000);
			g.fillRect(W - 37, H - 13, 50, 13);
			MyFont.drawHelpString(g, "Back", W - 20, H - 10, Graphics.TOP | Graphics.LEFT,
					MyFont.HelpFont1);
			g.setClip(0, 0, W, H);
		} else if (Menupage.equals("wannacompete")) {
			g.setColor(0xff0000);
			g.fillRect(0, 0, W, H);
			int x = W / 2;
			int y = 90;
			int d = 15;
			g.drawImage(intro, W / 2, H / 2, Graphics.VCENTER
					| Graphics.HCENTER);
			g.drawImage(menupatch, 31, 52, Graphics.TOP | Graphics.LEFT);
			// Same line window and scroll rules as the help page, over the nine submit lines.
			for (int i = 0; i < submit.length; i++)
				if (y + i * d + scrolly < H - 90
						&& y + i * d + scrolly > y - 10)
					MyFont.drawHelpString(g, submit[i], x, y + i * d
							+ scrolly + 5, Graphics.TOP | Graphics.LEFT,
							MyFont.HelpFont1);
			g.setClip(0, 0, W, H);

			if (y + submit.length * d > H - 90)
				if (press == 1) {
					if (scrolly < 0)
						scrolly += 5;
				} else if (press == 2) {
					if (y + submit.length * d + scrolly > H - 90)
						scrolly -= 5;
				}

			if (y + submit.length * d > H - 90) {
				if (scrolly < 0) {
					if (introcnt % 8 != 0)
						g.drawImage(arrup, W / 2, y - 12, Graphics.TOP
								| Graphics.HCENTER);
				}
				if (y + submit.length * d + scrolly > H - 90) {
					if (introcnt % 8 != 0)
						g.drawImage(arrdown, W / 2, H - 80 + 15, Graphics.BOTTOM
								| Graphics.HCENTER);
				}
			}

			// Yes sits over the left key group, which opens SubmitGlobal from this page; No sits
			// over the right group, which returns to the menu.
			g.setColor(0x000000);
			g.fillRect(W - 20, H - 13, 30, 13);
			g.fillRect(0, H - 13, 35, 13);
			MyFont.drawHelpString(g, "Yes", 5, H - 10, 0,
					MyFont.HelpFont1);
			MyFont.drawHelpString(g, "No", W - 18, H - 10, 0,
					MyFont.HelpFont1);
			g.setClip(0, 0, W, H);
		} else if (Menupage.equals("HOF")) {
			g.setColor(0xff0000);
			g.fillRect(0, 0, W, H);
			int x = W / 2;
			int y = 90;
			int d = 15;
			g.drawImage(intro, W / 2, H / 2, Graphics.VCENTER
					| Graphics.HCENTER);
			g.drawImage(menupatch, 31, 52, Graphics.TOP | Graphics.LEFT);
			midlet.game.fp.drawString(g, "GlobalScore", W / 2, 65, FP.FONT_ALIGN_CENTER, false,
					midlet.game.fp.MenuFont);
			// Six lines give a text end of 90 + 6 * 15 = 180, over 118, so this page scrolls as
			// well.
			for (int i = 0; i < global.length; i++)
				if (y + i * d + scrolly < H - 90
						&& y + i * d + scrolly > y - 10)
					MyFont.drawHelpString(g, global[i], x, y + i * d
							+ scrolly + 5, Graphics.TOP | Graphics.LEFT,
							MyFont.HelpFont1);
			g.setClip(0, 0, W, H);

			if (y + global.length * d > H - 90)
				if (press == 1) {
					if (scrolly < 0)
						scrolly += 5;
				} else if (press == 2) {
					if (y + global.length * d + scrolly > H - 90)
						scrolly -= 5;
				}

			if (y + global.length * d > H - 90) {
				if (scrolly < 0) {
					if (introcnt % 8 != 0)
						g.drawImage(arrup, W / 2, y - 12, Graphics.TOP
								| Graphics.HCENTER);
				}
				if (y + global.length * d + scrolly > H - 90) {
					if (introcnt % 8 != 0)
						g.drawImage(arrdown, W / 2, H - 80 + 15, Graphics.BOTTOM
								| Graphics.HCENTER);
				}
			}

			// Continue matches the left key group, which opens GetGlobal from here; Back matches
			// the right group.
			g.setColor(0x000000);
			g.fillRect(W - 37, H - 13, 50, 13);
			g.fillRect(0, H - 13, 60, 13);
			MyFont.drawHelpString(g, "Continue", 5, H - 10, 0,
					MyFont.HelpFont1);
			MyFont.drawHelpString(g, "Back", W - 20, H - 10, Graphics.TOP | Graphics.LEFT,
					MyFont.HelpFont1);
			g.setClip(0, 0, W, H);
		} else if (Menupage.equals("about")) {
			g.setColor(0xff0000);
			g.fillRect(0, 0, W, H);
			int x = W / 2;
			int y = 90;
			int d = 15;
			g.drawImage(intro, W / 2, H / 2, Graphics.VCENTER
					| Graphics.HCENTER);
			g.drawImage(menupatch, 31, 52, Graphics.TOP | Graphics.LEFT);
			midlet.game.fp.drawString(g, "About", W / 2, 65, FP.FONT_ALIGN_CENTER, false,
					midlet.game.fp.MenuFont);
			// Sixteen lines, scrolled like the help page.
			for (int i = 0; i < about.length; i++)
				if (y + i * d + scrolly < H - 90
						&& y + i * d + scrolly > y - 10)
					MyFont.drawHelpString(g, about[i], x, y + i * d
							+ scrolly + 5, Graphics.TOP | Graphics.LEFT,
							MyFont.HelpFont1);
			g.setClip(0, 0, W, H);

			if (y + about.length * d > H - 90)
				if (press == 1) {
					if (scrolly < 0)
						scrolly += 5;
				} else if (press == 2) {
					if (y + about.length * d + scrolly > H - 90)
						scrolly -= 5;
				}

			if (y + about.length * d > H - 90) {
				if (scrolly < 0) {
					if (introcnt % 8 != 0)
						g.drawImage(arrup, W / 2, y - 12, Graphics.TOP
								| Graphics.HCENTER);
				}
				if (y + about.length * d + scrolly > H - 90) {
					if (introcnt % 8 != 0)
						g.drawImage(arrdown, W / 2, H - 80 + 15, Graphics.BOTTOM
								| Graphics.HCENTER);
				}
			}
			g.setColor(0x000000);
			g.fillRect(W - 37, H - 13, 50, 13);
			MyFont.drawHelpString(g, "Back", W - 20, H - 10, Graphics.TOP | Graphics.LEFT,
					MyFont.HelpFont1);
			g.setClip(0, 0, W, H);
		} else if (Menupage.equals("levelmenu")) {
			g.drawImage(intro, W / 2, H / 2, Graphics.VCENTER
					| Graphics.HCENTER);
			g.drawImage(menupatch, 31, 52, Graphics.TOP | Graphics.LEFT);
			// pausecnt counts paints on this page, and FIRE does nothing until it passes 10;
			// leaving through FIRE resets it to 0, so the next visit again shows at least 11
			// paints.
			midlet.game.pausecnt++;
			// Level 1 shows only its target; later levels show the finished level's score, bonus
			// and their sum above the next target.
			if (midlet.game.level == 1) {
				MyFont.drawHelpString(g, "Level Target", W / 2, 70,
						Graphics.TOP | Graphics.LEFT,
						MyFont.HelpFont3);
				MyFont.drawHelpString(g, "" + midlet.game.target, W / 2,
						90, Graphics.TOP | Graphics.LEFT,
						MyFont.HelpFont3);
				if (introcnt % 8 < 4)
					MyFont.drawHelpString(g, "Press Fire/5", W / 2 + 5,
							130, Graphics.TOP | Graphics.LEFT,
							MyFont.HelpFont3);
				g.setClip(0, 0, W, H);
			} else {

				g.drawImage(successimg, W / 2, 5, Graphics.TOP
						| Graphics.HCENTER);
				MyFont.drawHelpString(g, "Score ", W / 2 - 40, 65, 0,
						MyFont.HelpFont3);
				MyFont.drawHelpString(g, "" + midlet.game.t_score, W / 2 + 10,
						65, 0, MyFont.HelpFont3);
				MyFont.drawHelpString(g, "Bonus ", W / 2 - 40, 78, 0,
						MyFont.HelpFont3);
				MyFont
						.drawHelpString(g, "" + midlet.game.bonus, W / 2 + 10,
								78, 0, MyFont.HelpFont3);
				MyFont.drawHelpString(g, "Total ", W / 2 - 40, 91, 0,
						MyFont.HelpFont3);
				MyFont.drawHelpString(g, ""
						+ (midlet.game.t_score + midlet.game.bonus), W / 2 + 10, 91,
						0, MyFont.HelpFont3);
				MyFont.drawHelpString(g, "Next Level", W / 2, 110,
						Graphics.TOP | Graphics.LEFT,
						MyFont.HelpFont3);
				MyFont.drawHelpString(g, "Target  " + midlet.game.target,
						W / 2, 125, Graphics.TOP | Graphics.LEFT,
						MyFont.HelpFont3);
				if (introcnt % 8 < 4)
					MyFont.drawHelpString(g, "Press Fire/5", W / 2 + 5,
							142, Graphics.TOP | Graphics.LEFT,
							MyFont.HelpFont3);
				g.setClip(0, 0, W, H);
				g.drawImage(proceed, W / 2, H - 35, Graphics.TOP
						| Graphics.HCENTER);
				// gmoverflg is set before start, so the level sound starts on one paint only, as
				// long as the flag stays true.
				if (midlet.game.sound && !midlet.game.gmoverflg) {
					midlet.game.gmoverflg = true;
					try {
						midlet.game.levelsnd.start();
					} catch (Exception e) {
						System.out.println("exception caught");
					}
				}
			}
		} else if (Menupage.equals("loading_game")) {
			g.drawImage(intro, W / 2, H / 2, Graphics.VCENTER
					| Graphics.HCENTER);
			g.drawImage(menupatch, 31, 52, Graphics.TOP | Graphics.LEFT);
			// The FIRE that opened this page set count to 0, so this block runs on the first
			// loading paint only: it builds and prepares the four game players, then drops the old
			// rain and background and loads the ones for this level.
			if (count == 0) {
				try {
					InputStream is = getClass().getResourceAsStream(
							"/blast.wav");
					midlet.game.blast = Manager
							.createPlayer(is, "audio/wav");
					is = getClass().getResourceAsStream("/batsnd.mid");
					midlet.game.batsnd = Manager.createPlayer(is,
							"audio/midi");
					is = getClass().getResourceAsStream("/bow.wav");
					midlet.game.bow = Manager.createPlayer(is, "audio/wav");
					is = getClass().getResourceAsStream("/giftsnd.mid");
					midlet.game.giftsnd = Manager.createPlayer(is,
							"audio/midi");
					// Every failure in this block lands in the one catch, so the players after the
					// failing step are left unprepared.
					midlet.game.blast.prefetch();
					midlet.game.blast.realize();

					midlet.game.bow.prefetch();
					midlet.game.bow.realize();
					midlet.game.giftsnd.prefetch();
					midlet.game.giftsnd.realize();
					midlet.game.batsnd.prefetch();
					midlet.game.batsnd.realize();
				} catch (Exception e) {
					System.out.println("created" + e);
				}
				try {
					for (int i = 0; i < 3; i++)
						midlet.game.rain[i] = null;
					midlet.game.bground = null;
					// Backgrounds cycle over five files: level 1 uses bground0, level 5 bground4,
					// and level 6 bground0 again.
					if (midlet.game.bground == null)
						midlet.game.bground = Image
								.createImage("/ingame/bground"
										+ ((midlet.game.level - 1) % 5) + ".png");

					// Rain is loaded only on even levels; on odd levels the three entries stay
					// null after the clear above.
					if (midlet.game.level % 2 == 0)
						for (int i = 0; i < 3; i++)
							if (midlet.game.rain[i] == null)
								midlet.game.rain[i] = Image
										.createImage("/rain" + i + ".png");
				} catch (Exception e) {
					System.out
							.println("Exception in Image " + e);
				}
			}
			// count rises 2 per paint and doubles as the bar width, so loading takes 50 paints and
			// ends with a 100 px bar from x 35.
			count += 2;
			MyFont.drawHelpString(g, "Loading..", 35, H / 2 - 15, 0,
					MyFont.HelpFont3);
			g.setClip(0, 0, W, H);
			g.setColor(0, 0, 0);
			g.fillRect(35, H / 2, count, 2);
			// At 100 the game canvas takes the display, count is copied to game.gc, then reset for
			// the next page that uses this shared counter, and game.flag is raised.
			if (count >= 100) {
				midlet.display.setCurrent(midlet.game);
				midlet.game.gc = count;

				count = 0;
				midlet.game.flag = true;
			}

		} else if (Menupage.equals("gamesuccess")) {

			g.drawImage(intro, W / 2, H / 2, Graphics.VCENTER
					| Graphics.HCENTER);
			g.drawImage(menupatch, 31, 52, Graphics.TOP | Graphics.LEFT);
			// Only a message; FIRE here calls game.End.
			MyFont.drawMenuString(g, ("Game Successfull "), W / 2, H / 2 - 10,
					Graphics.TOP | Graphics.LEFT, 0,
					MyFont.MenuFont1);
			g.setClip(0, 0, W, H);

		} else if (Menupage.equals("gameover")) {

			g.drawImage(intro, W / 2, H / 2, Graphics.VCENTER
					| Graphics.HCENTER);
			g.drawImage(menupatch, 31, 52, Graphics.TOP | Graphics.LEFT);
			// Same score, bonus and total layout as a later-level summary, with unsuccessimg and
			// the total row lower at y 94.
			g.drawImage(unsuccessimg, W / 2, 5, Graphics.TOP
					| Graphics.HCENTER);
			MyFont.drawHelpString(g, "Score ", W / 2 - 40, 65, 0,
					MyFont.HelpFont3);
			MyFont.drawHelpString(g, "" + midlet.game.t_score, W / 2 + 10, 65,
					0, MyFont.HelpFont3);
			MyFont.drawHelpString(g, "Bonus ", W / 2 - 40, 78, 0,
					MyFont.HelpFont3);
			MyFont.drawHelpString(g, "" + midlet.game.bonus, W / 2 + 10, 78, 0,
					MyFont.HelpFont3);
			MyFont.drawHelpString(g, "Total ", W / 2 - 40, 94, 0,
					MyFont.HelpFont3);
			MyFont.drawHelpString(g, ""
					+ (midlet.game.t_score + midlet.game.bonus), W / 2 + 10, 94, 0,
					MyFont.HelpFont3);
			if (introcnt % 8 < 4)
				MyFont.drawHelpString(g, "Press Fire/5", W / 2 + 5, 130,
						Graphics.TOP | Graphics.LEFT,
						MyFont.HelpFont3);
			g.setClip(0, 0, W, H);
			// Same one-start guard on the level sound as the summary page.
			if (midlet.game.sound && !midlet.game.gmoverflg) {
				midlet.game.gmoverflg = true;
				try {
					midlet.game.levelsnd.start();
				} catch (Exception e) {
					System.out.println("exception caught");
				}
			}
		} else if (Menupage.equals("setcountry")) {
			// Picker: a row of letters on top and the countries of the chosen letter below, on a
			// grey panel inside a 2 px white border.
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, W, H);
			g.setColor(100, 100, 100);
			g.fillRect(2, 2, W - 4, H - 4);

			MyFont.drawMenuString(g, "select your country", W / 2, 30,
					Graphics.TOP | Graphics.LEFT, 0,
					MyFont.MenuFont1);
			MyFont.drawMenuString(g, "{", 10, 30, Graphics.TOP
					| Graphics.LEFT, 0, MyFont.MenuFont2);
			MyFont.drawMenuString(g, "}", W - 9, 30, Graphics.TOP
					| Graphics.LEFT, 0, MyFont.MenuFont2);
			// the letter row shows 15 letters and scrolls once the selection passes the last one
			for (int i = 0; i < 15; i++) {
				int w = 15;
				int y = 50;
				// Until mci reaches 15, the row shows a to o with slot mci highlighted; after that
				// slot 14 always holds letter mci, so mci 20 shows g to u with u highlighted.
				if (mci < 15)
					if (i == mci)
						MyFont.drawMenuString(g, mcountry[i], 18 + i * w, y,
								Graphics.TOP | Graphics.LEFT, 0,
								MyFont.MenuFont1);
					else
						MyFont.drawMenuString(g, mcountry[i], 18 + i * w, y,
								Graphics.TOP | Graphics.LEFT, 0,
								MyFont.MenuFont2);
				else if (i == 14)
					MyFont.drawMenuString(g, mcountry[i + (mci - 14)], 18 + i
							* w, y, Graphics.TOP | Graphics.LEFT, 0,
							MyFont.MenuFont1);
				else
					MyFont.drawMenuString(g, mcountry[i + (mci - 14)], 18 + i
							* w, y, Graphics.TOP | Graphics.LEFT, 0,
							MyFont.MenuFont2);
			}

			// Entries are 16 px apart from y = 70, so nine fit above H. Longer rows (up to 12
			// entries) scroll once the selection passes the ninth, keeping it in the last slot.
			int top = ci > 8 ? ci - 8 : 0;
			// Example: the S row has 12 entries; at ci 11, top is 3, entries 3 to 11 are drawn,
			// and entry i lands at 70 + (i - 3) * 16, so ci is at 198.
			for (int i = top; i < country[mci].length && i < top + 9; i++) {
				int h = 16;
				int y = 70 - top * h;
				if (i == ci)
					MyFont
							.drawMenuString(g, country[mci][i], W / 2, y + i * h,
									Graphics.TOP | Graphics.LEFT, 0,
									MyFont.MenuFont1);
				else
					MyFont
							.drawMenuString(g, country[mci][i], W / 2, y + i * h,
									Graphics.TOP | Graphics.LEFT, 0,
									MyFont.MenuFont2);

			}
		}

	}

	/**
	 * Keys are first mapped to a game action; codes with no action fall through to the raw switch
	 * below. Handlers only change fields, and the result shows on the next paint.
	 */
	public void keyPressed(int c) {

		switch (getGameAction(c)) {

		case UP:
			// On the picker, up moves ci back one, wrapping from the first entry to the last.
			if (Menupage.equals("setcountry"))
				ci = ci <= 0 ? country[mci].length - 1 : ci - 1;
			// press = 1 makes paint scroll up one step per frame until keyReleased clears it.
			if (Menupage.equals("instruction") || Menupage.equals("about")
					|| Menupage.equals("setcountry")
					|| Menupage.equals("wannacompete")
					|| Menupage.equals("HOF"))
				press = 1;
			break;
		case DOWN:
			if (Menupage.equals("setcountry"))
				ci = ci >= country[mci].length - 1 ? 0 : ci + 1;
			if (Menupage.equals("instruction") || Menupage.equals("about")
					|| Menupage.equals("setcountry")
					|| Menupage.equals("wannacompete")
					|| Menupage.equals("HOF"))
				press = 2;
			break;
		case LEFT:
			// Left moves mitem back and arms the left arrow nudge, wrapping 0 to 6 on the menu and
			// 0 to 3 on the submenu.
			if (Menupage.equals("menu")) {
				lf_fg = true;
				mitem--;
				if (mitem < 0)
					mitem = mmenu.length - 1;
			} else if (Menupage.equals("submenu")) {
				lf_fg = true;
				mitem--;
				if (mitem < 0)
					mitem = submenu.length - 1;
			}
			if (Menupage.equals("setcountry"))
				mci = mci <= 0 ? mci + 25 : mci - 1;
			// ci is reset on every left or right press on any page, since rows differ in length:
			// ci 9 in the B row would be past the end of the two-entry D row.
			ci = 0;

			break;
		case RIGHT:
			if (Menupage.equals("menu")) {
				rg_fg = true;
				mitem++;
				if (mitem > (mmenu.length - 1))
					mitem = 0;

			} else if (Menupage.equals("submenu")) {
				rg_fg = true;
				mitem++;
				if (mitem > (submenu.length - 1))
					mitem = 0;

			}
			if (Menupage.equals("setcountry"))
				mci = mci >= 25 ? 0 : mci + 1;
			ci = 0;

			break;
		case FIRE:

			// FIRE leaves the title page for the menu.
			if (Menupage.equals("intro"))
				Menupage = "menu";
			else if (Menupage.equals("menu")) {

				if (mitem == 0) {
					{
						// First start: mark a game as entered, set level 1, call levelfunc and
						// show the level summary.
						if (midlet.game.gameentered == 0) {
							midlet.game.gameentered = 1;
							midlet.game.level = 1;
							midlet.game.levelfunc();
							Menupage = "levelmenu";

						} else if (midlet.game.gameentered == 1) {
							// In progress: hand the display straight back to the game. Ended:
							// reset the game and score and start again at level 1 through the
							// summary page.
							if (midlet.game.gameend == 0)
								midlet.display.setCurrent(midlet.game);
							else if (midlet.game.gameend == 1) {
								midlet.game.Reset();
								midlet.game.score = 0;
								midlet.game.gameend = 0;
								midlet.game.level = 1;
								midlet.game.levelfunc();
								Menupage = "levelmenu";
							}
						}
					}

				}

				else if (mitem == 1) {
					// Scrolling pages open at the top; topscore does not scroll, so it needs no
					// reset.
					scrolly = 0;
					Menupage = "instruction";
				} else if (mitem == 2) {
					// Sound state is read from the label text, and the label and game.sound always
					// flip together.
					if (mmenu[mitem].equals("Sound(on)")) {
						mmenu[mitem] = "Sound(off)";
						midlet.game.sound = false;

					} else if (mmenu[mitem].equals("Sound(off)")) {
						mmenu[mitem] = "Sound(on)";
						midlet.game.sound = true;

					}
				} else if (mitem == 3)
					Menupage = "topscore";
				else if (mitem == 4) {
					scrolly = 0;
					Menupage = "HOF";
				} else if (mitem == 5) {
					scrolly = 0;
					Menupage = "about";
				} else if (mitem == 6)
					destroy();
			} else if (Menupage.equals("submenu")) {
				// Continue returns to the game, New Game restarts at level 1 like Play Again, Menu
				// returns to the main menu with mitem at 0, and Exit quits.
				if (mitem == 0) {
					midlet.display.setCurrent(midlet.game);
				} else if (mitem == 1) {
					midlet.game.Reset();
					midlet.game.score = 0;
					midlet.game.level = 1;
					midlet.game.gameend = 0;
					midlet.game.levelfunc();
					Menupage = "levelmenu";
				} else if (mitem == 2) {
					Menupage = "menu";
					mitem = 0;
				} else if (mitem == 3)
					destroy();
			} else if (Menupage.equals("levelmenu")) {
				// Only after more than 10 summary paints: reset the game and open loading_game
				// with count 0, so its first paint loads the level.
				if (midlet.game.pausecnt > 10) {
					midlet.game.pausecnt = 0;
					midlet.game.Reset();
					Menupage = "loading_game";
					count = 0;

				}
			} else if (Menupage.equals("gamesuccess")) {
				// Both end pages hand control to game.End on FIRE.
				midlet.game.End();
			} else if (Menupage.equals("gameover")) {
				midlet.game.End();
			} else if (Menupage.equals("setcountry")) {
				// Stores the chosen country on the midlet, then builds SubmitPoints, calls its
				// showInfo and shows it.
				midlet.country = country[mci][ci];
				midlet.submitpoints = new SubmitPoints(midlet);
				midlet.submitpoints.showInfo();
				midlet.display.setCurrent(midlet.submitpoints);
			}
			break;

		default:

			// raw key codes: soft keys, '*', '#' and the numeric keypad
			switch (c) {

			// Left key group (codes 21, -21, -6 and star): opens the global score fetch from HOF
			// or the submit screen from wannacompete; other pages ignore it.
			case 21:
			case -21:
			case -6:
			case KEY_STAR:
				if (Menupage.equals("HOF")) {
					midlet.getglobal = new GetGlobal(midlet);
					midlet.display.setCurrent(midlet.getglobal);
				} else if (Menupage.equals("wannacompete")) {
					midlet.submitglobal = new SubmitGlobal(midlet);
					midlet.display.setCurrent(midlet.submitglobal);
				}
				break;
			// Right key group (codes 22, -22, -7 and pound): returns to the menu from every
			// scrolling or info page and from the picker, keeping mitem.
			case 22:
			case -22:
			case -7:
			case KEY_POUND:
				if (Menupage.equals("instruction") || Menupage.equals("topscore")
						|| Menupage.equals("wannacompete")
						|| Menupage.equals("HOF") || Menupage.equals("about")
						|| Menupage.equals("setcountry"))
					Menupage = "menu";
				break;

			// Keypad 2, 8, 4, 5 and 6 repeat the UP, DOWN, LEFT, FIRE and RIGHT branches for
			// handsets where getGameAction gives those keys no action.
			case KEY_NUM2:

				if (Menupage.equals("setcountry"))
					ci = ci <= 0 ? country[mci].length - 1 : ci - 1;
				if (Menupage.equals("instruction") || Menupage.equals("about")
						|| Menupage.equals("setcountry")
						|| Menupage.equals("wannacompete")
						|| Menupage.equals("HOF"))
					press = 1;
				break;
			case KEY_NUM8:

				if (Menupage.equals("setcountry"))
					ci = ci >= country[mci].length - 1 ? 0 : ci + 1;
				if (Menupage.equals("instruction") || Menupage.equals("about")
						|| Menupage.equals("setcountry")
						|| Menupage.equals("wannacompete")
						|| Menupage.equals("HOF"))
					press = 2;
				break;
			case KEY_NUM4:
				if (Menupage.equals("menu")) {
					lf_fg = true;
					mitem--;
					if (mitem < 0)
						mitem = mmenu.length - 1;
				} else if (Menupage.equals("submenu")) {
					lf_fg = true;
					mitem--;
					if (mitem < 0)
						mitem = submenu.length - 1;
				}
				if (Menupage.equals("setcountry"))
					mci = mci <= 0 ? mci + 25 : mci - 1;
				ci = 0;
				break;
			// Mirrors the FIRE branch case by case, so a change to one has to be copied to the
			// other.
			case KEY_NUM5:
				if (Menupage.equals("intro"))
					Menupage = "menu";
				else if (Menupage.equals("menu")) {

					if (mitem == 0) {
						{
							if (midlet.game.gameentered == 0) {
								midlet.game.gameentered = 1;
								midlet.game.level = 1;
								midlet.game.levelfunc();
								Menupage = "levelmenu";
							} else if (midlet.game.gameentered == 1) {
								if (midlet.game.gameend == 0)
									midlet.display
											.setCurrent(midlet.game);
								else if (midlet.game.gameend == 1) {
									midlet.game.Reset();
									midlet.game.score = 0;
									midlet.game.gameend = 0;
									midlet.game.level = 1;
									midlet.game.levelfunc();
									Menupage = "levelmenu";
								}
							}
						}

					}

					else if (mitem == 1) {
						scrolly = 0;
						Menupage = "instruction";
					} else if (mitem == 2) {
						if (mmenu[mitem].equals("Sound(on)")) {
							mmenu[mitem] = "Sound(off)";
							midlet.game.sound = false;

						} else if (mmenu[mitem].equals("Sound(off)")) {
							mmenu[mitem] = "Sound(on)";
							midlet.game.sound = true;

						}
					}

					else if (mitem == 3)
						Menupage = "topscore";
					else if (mitem == 4) {
						scrolly = 0;
						Menupage = "HOF";
					} else if (mitem == 5) {
						scrolly = 0;
						Menupage = "about";
					} else if (mitem == 6)
						destroy();
				} else if (Menupage.equals("submenu")) {
					if (mitem == 0) {
						midlet.display.setCurrent(midlet.game);
					} else if (mitem == 1) {
						midlet.game.Reset();
						midlet.game.score = 0;
						midlet.game.level = 1;
						midlet.game.gameend = 0;
						midlet.game.levelfunc();
						Menupage = "levelmenu";
					} else if (mitem == 2) {
						Menupage = "menu";
						mitem = 0;
					} else if (mitem == 3)
						destroy();
				} else if (Menupage.equals("levelmenu")) {
					if (midlet.game.pausecnt > 10) {
						midlet.game.pausecnt = 0;
						midlet.game.Reset();
						Menupage = "loading_game";
						count = 0;

					}
				} else if (Menupage.equals("gamesuccess")) {
					midlet.game.End();
				} else if (Menupage.equals("gameover")) {
					midlet.game.End();
				} else if (Menupage.equals("setcountry")) {
					midlet.country = country[mci][ci];
					midlet.submitpoints = new SubmitPoints(midlet);
					midlet.submitpoints.showInfo();
					midlet.display.setCurrent(midlet.submitpoints);
				}
				break;
			case KEY_NUM6:
				if (Menupage.equals("menu")) {
					rg_fg = true;
					mitem++;
					if (mitem > (mmenu.length - 1))
						mitem = 0;
				} else if (Menupage.equals("submenu")) {
					rg_fg = true;
					mitem++;
					if (mitem > (submenu.length - 1))
						mitem = 0;
				}
				if (Menupage.equals("setcountry"))
					mci = mci >= 25 ? 0 : mci + 1;
				ci = 0;
				break;
			}
		}
	}

	/**
	 * Clears press when up or down is let go on the scrolling pages, which stops paint from moving
	 * scrolly; releasing LEFT or FIRE does nothing.
	 */
	public void keyReleased(int c) {

		switch (getGameAction(c)) {

		case UP:

			if (Menupage.equals("instruction") || Menupage.equals("about")
					|| Menupage.equals("setcountry")
					|| Menupage.equals("wannacompete")
					|| Menupage.equals("HOF")) {
				press = 0;
			}
			break;
		case DOWN:
			if (Menupage.equals("instruction") || Menupage.equals("about")
					|| Menupage.equals("setcountry")
					|| Menupage.equals("wannacompete")
					|| Menupage.equals("HOF")) {
				press = 0;
			}

			break;

		case LEFT:
			break;

		case FIRE:
			break;

		default:

			switch (c) {
			// Releasing the '8' and '2' raw keys clears press on the same pages that set it.
			case KEY_NUM8:
				if (Menupage.equals("instruction") || Menupage.equals("about")
						|| Menupage.equals("setcountry")
						|| Menupage.equals("wannacompete")
						|| Menupage.equals("HOF")) {
					press = 0;
				}
				break;

			case KEY_NUM2:
				if (Menupage.equals("instruction") || Menupage.equals("about")
						|| Menupage.equals("setcountry")
						|| Menupage.equals("wannacompete")
						|| Menupage.equals("HOF"))
					press = 0;
				break;
			}
		}
	}

	/**
	 * Runs the MIDlet's cleanup through destroyApp(false) before notifyDestroyed, since MIDP does
	 * not call destroyApp after notifyDestroyed.
	 */
	void destroy() {
		midlet.destroyApp(false);
		midlet.notifyDestroyed();
	}

}
