/*
 * Draws text from one image strip of glyph cells by clipping to a single cell and shifting the
 * strip so that the wanted glyph falls inside the clip. initFontPool must run first to set the
 * cell size and spacing and to load newfont, while drawHelpString takes its strip as an argument.
 * getLength gives the pixel width that drawHelpString uses for centring.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageFont {
/**
 * 20 is also passed to drawImage as the anchor, where it means TOP | LEFT; centring is done by
 * moving x instead.
 */
final static int  FONT_ALIGN_CENTER = 20;
final static int FONT_ALIGN_LEFT = 0;
final static int FONT_ALIGN_RIGHT = 0;

static int iWidth;
static int iHeight;
static int iSpacing;


final static int HELPFONT_CHAR_WIDTH = 6;
final static int HELPFONT_HEIGHT_0_9=5;
final static int HELPFONT_HEIGHT_SPL_CHAR=5;

final static int MENUFONT_CHAR_WIDTH = 6;
final static int MENUFONT_CHAR_HEIGHT = 7;
final static int MENUFONT_CHAR_HEIGHT_1 = 8;
final static int MENUFONT_CHAR_HEIGHT_2 = 12;

final static int MENU_CHAR_SPACING = 3;
final static int SPACING = 2;
final static int HELPFONT_CHAR_HEIGHT=5;
public static Image newfont;

static void initFontPool() {
	iWidth = MENUFONT_CHAR_WIDTH;
	// Cells are square, 6 by 6, with 1 pixel between characters.
	iHeight =MENUFONT_CHAR_WIDTH;
	iSpacing = 1;
	
	try {
		newfont = Image.createImage("/newfont_strip.png");
	} catch (Exception e) {
		System.out.println("Exception while loading font images...");
	}
}




static void drawHelpString(Graphics g, String text, int x, int y,
		int aligning, int color, Image strip) {
	try{
	if (aligning == FONT_ALIGN_CENTER) {
		// Moves the start left by half the width, so x marks the middle.
		x -= getLength(text) / 2;
	}

	// Lowercase letters are drawn with the uppercase glyphs.
	text = text.toUpperCase();

	for (int i = 0; i < text.length(); i++) {
		char c = text.charAt(i);

		// Each strip row holds 17 glyphs, and row r starts r * 6 pixels down. For 'A', which is in
		// the second range, the offset is 15, so the strip is drawn at x - 90 and y - 6.
		if (c >= '!' && c <= '1') {
			int iOffset = c - '!';
			int iCharRow =0;

			g.setClip(x, y, iWidth, iHeight);
			// A failed glyph is only printed, and the rest of the text is still drawn.
			try{g.drawImage(strip, x - (iOffset * iWidth), y - (iCharRow), aligning);}catch(Exception e){System.out.println("33 - 49 "+e);}

			x += iWidth + iSpacing;
		} else if ((c >= '2') && (c <= 'B')) {
			int iOffset = c - '2';
			int iCharRow = 1 * MENUFONT_CHAR_WIDTH;

			g.setClip(x, y, iWidth, iHeight);
			try{g.drawImage(strip, x - (iOffset * iWidth), y - (iCharRow), aligning);}catch(Exception e){System.out.println("50 - 66 "+e);}

			x += iWidth + iSpacing;
		} else if ((c >= 'C') && (c <= 'S')) {
			int iOffset = c - 'C';
			int iCharRow = 2 * MENUFONT_CHAR_WIDTH;

			g.setClip(x, y, iWidth, iHeight);
			try{g.drawImage(strip, x - (iOffset * iWidth), y - (iCharRow), aligning);}catch(Exception e){System.out.println("67 - 83 "+e);}

			x += iWidth + iSpacing;
		} else if ((c >= 'T') && (c <= '`')) {
			int iOffset = c - 'T';
			int iCharRow = 3 * MENUFONT_CHAR_WIDTH;

			g.setClip(x, y, iWidth, iHeight);
			try{g.drawImage(strip, x - (iOffset * iWidth), y - (iCharRow), aligning);}catch(Exception e){System.out.println("84 - 96 "+e);}

			x += iWidth + iSpacing;
		}
		else if ((c >= '{') && (c <= '}')) {
			// These three characters reuse row 3, taking columns 13 to 15 counted from 'n'; for
			// example '{' gives 13, drawn at x - 78.
			int iOffset = c - 'n';
			int iCharRow = 3 * MENUFONT_CHAR_WIDTH;

			g.setClip(x, y, iWidth, iHeight);
			try{g.drawImage(strip, x - (iOffset * iWidth), y - (iCharRow), aligning);}catch(Exception e){System.out.println("84 - 96 "+e);}

			x += iWidth + iSpacing;
		}
		else if ((c == '\u00a9')) {
			// Offset 169 - 153 = 16, the last column of row 3.
			int iOffset = c - 153;
			int iCharRow = 3 * MENUFONT_CHAR_WIDTH;

			g.setClip(x, y, iWidth, iHeight);
			try{g.drawImage(strip, x - (iOffset * iWidth), y - (iCharRow), aligning);}catch(Exception e){System.out.println("84 - 96 "+e);}

			x += iWidth + iSpacing;
		} else {
			// Any other character, such as a space, leaves a blank cell-wide gap.
			x += MENUFONT_CHAR_WIDTH + iSpacing;
		}
	}
	}catch(Exception e){System.out.println("1" + e);}
}


/**
 * Width in pixels is 6 per character plus spacing between characters. For example, "AB" gives 6 +
 * 6 + 1 = 13, and an empty string gives -1.
 */
static int getLength(String text) {
	int len = 0;

	text = text.toUpperCase();

	for (int i = 0; i < text.length(); i++) {
		char c = text.charAt(i);

		if ((c >= 'A') && (c <= 'Z')) {
			len += MENUFONT_CHAR_WIDTH ;
		} else {
			len += iWidth;
		}
	}

	len += (text.length() - 1) * iSpacing;
	return len;
}
}
