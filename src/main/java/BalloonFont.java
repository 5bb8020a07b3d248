/*
 * Draws digit strings from a strip image of 6x5 cells and measures text widths. initFontPool must
 * run first, because it sets the cell size and spacing and loads bal_text.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BalloonFont {

	public static Image bal_text;
	static int iWidth, iHeight;
	static int iSpacing;
	static final int FONT_ALIGN_CENTER = 0;
	static final int FONT_ALIGN_RIGHT = 0;
	static final int FONT_ALIGN_LEFT = 0;

	static void initFontPool() {
		iWidth = 6;
		iHeight = 5;
		iSpacing = 0;
		try {

			bal_text = Image.createImage("/text/bal_text.png");
		}

		catch (Exception e) {
			System.out.println("Exception while loading font images...");
		}

	}

	static void drawHelpString(Graphics g, String txt, int x, int y, int align,
			int HELP_FONT_TYPE, Image num_text) {
		try {
			for (int i = 0; i < txt.length(); i++) {
				char ch = txt.charAt(i);

				if (ch >= '0' && ch <= '9') {
					// Digit d sits d*6 pixels into the strip, so the strip is drawn shifted left
					// by that much under a 6x5 clip; any other character only advances 6 pixels.
					int temp = ch - '0';

					{
						g.setClip(x, y, iWidth, iHeight);
						try {

							g.drawImage(num_text, x - temp * iWidth, y, align);

						} catch (Exception e) {
							System.out.println("48 - 51 " + e);
						}
						x = x + iWidth + iSpacing;
					}
				}

				else {
					switch (ch) {

					default:
						x = x + 6 + iSpacing;
						break;

					}
				}

			}

		} catch (Exception e) {
			System.out.println("1" + e);
		}

	}

	/**
	 * With the sizes set by initFontPool, letters and all other characters each add 6, so "AB1"
	 * measures 18 plus two spacings, which are zero.
	 */
	static int getLength(String str) {

		int len = 0;
		char ch;
		str = str.toUpperCase();
		for (int i = 0; i < str.length(); i++) {

			ch = str.charAt(i);

			if (ch >= 'A' && ch <= 'Z') {

				len = len + 6;

			} else {
				len = len + iWidth;
			}
		}
		len = len + (str.length() - 1) * iSpacing;

		return len;
	}

}
