/*
 * Draws text from bitmap font sheets by clipping to one glyph cell and shifting the whole sheet
 * image so that glyph lands at the pen position. initFontPool, run by the constructor, sets the
 * shared pen metrics and loads the sheet images, and it has to run before any draw or measure call
 * because the metrics stay zero until then. drawMenuString uses the menu tables and
 * getLength(String) to centre, while drawHelpString uses the help sheet layout and
 * getLength(String, boolean). Both draw methods restore a 240 by 320 clip when they finish.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MyFont {
    H2O_N60 midlet;

	/**
	 * In MIDP, 20 equals Graphics.TOP | Graphics.LEFT, so the alignment value is also a valid
	 * drawImage anchor; the left and right values are 0, which drawImage treats as top-left as
	 * well.
	 */
	static final int FONT_ALIGN_CENTER= 20;
	static final int FONT_ALIGN_RIGHT= 0;
	static final int FONT_ALIGN_LEFT= 0;
	static final int HELPFONT_CHAR_WIDTH= 6;
	static final int HELPFONT_HEIGHT_0_9= 5;
	static final int HELPFONT_HEIGHT_SPL_CHAR= 5;
	static final int MENUFONT_CHAR_WIDTH= 6;
	static final int MENUFONT_CHAR_HEIGHT= 7;
	static final int MENUFONT_CHAR_HEIGHT_1= 8;
	static final int MENUFONT_CHAR_HEIGHT_2= 12;
	static final int MENU_CHAR_SPACING= 3;
	static final int SPACING= 2;
	static final int HELPFONT_CHAR_HEIGHT= 5;
	static final int NEWFONT_CHAR_HEIGHT= 9;
	static final int NEWFONT_CHAR_WIDTH= 5;
		
	
	/**
	 * Pen metrics shared by every draw and measure call; they stay 0 until initFontPool runs,
	 * after which the default advance is iWidth + iSpacing = 6 + 1 = 7 pixels.
	 */
	static int iWidth;
	static int iHeight;
	static int iSpacing;
	
	
	public static Image HelpFont,HelpFont1,HelpFont2,HelpFont3;
	public static Image MenuFont2,MenuFont1;
	public static Image MenuFont;
	
	/**
	 * Glyph widths and sheet x offsets for the menu font, 43 entries each: indices 0-25 are A-Z,
	 * 26-35 are the digits 0-9 with offsets restarting at 0, and 36-42 are the symbol slots picked
	 * in drawMenuString.
	 */
	static final int MenuFontW[] = { 6,6,6,6,6,6,6,6,5,3,5,5,7,5,6,6,6,6,6,5,6,6,7,7,7,7,5,1, 5,5,5,5,5,5,5,5,5,4,5,5,5,5,1 };
	static final int MenuFontX[] = { 0,6,12,18,24,30,36,42,48,53,56,61,66,73,78,84,90,96,102,108,113,119,125,132,139,146, 0,5,6,11,16,21,26,31,36,41,46,51,56,61,66,71,76};
	
	

	/**
	 * Sheet x offsets and widths for a-z in the help sheet's lowercase row, indexed by c - 'a';
	 * both drawHelpString and the lowercase measure read them.
	 */
	static final int lowCaseFontX[]= {0,6,12,18,24,30,34,40,46,49,52,58,62,69,74,80,86,92,96,101,105,110
	,116,123,129,135};
	static final int lowCaseFontW[]= {6,6,6,6,6,4,6,6,3,3,6,4,7,5,6,6,6,4,5,4,5,6,7,6,6,6};
	
	public MyFont() {
	
		initFontPool();	
		}
		
	/**
	 * Images load one after another, so if a createImage call throws, the images after it keep
	 * their previous value (null on first run) and only a message is printed.
	 */
	static void initFontPool() {
		
		iWidth = HELPFONT_CHAR_WIDTH;
		iHeight = MENUFONT_CHAR_HEIGHT;
		iSpacing = SPACING-1;
		try {
			HelpFont1 = Image.createImage("/text/txt1.png");
			HelpFont2 = Image.createImage("/text/txt2.png");
			HelpFont3 = Image.createImage("/text/txt4.png");
			MenuFont1 = Image.createImage("/text/menufont1.png");
			MenuFont2 = Image.createImage("/text/menufont2.png");
			System.out.println("loading font images...");
					
		} catch (Exception e) 
		{
			System.out.println("Exception while loading font images(MyFont)...");
		}
	}
	
	/**
	 * Input is uppercased first, so lowercase letters draw with capital glyphs. Each glyph clips
	 * to its table width by iHeight and draws the sheet at x minus the glyph's offset and y minus
	 * i, exposing the part of the sheet i pixels down; for 'C' (j = 2) the clip is 6 wide and the
	 * sheet is drawn 12 pixels left. The pen then advances by the glyph width plus iSpacing.
	 */
	static void drawMenuString(Graphics graphics, String string, int x, int y, int position, int i, Image Im) {
		// Centring moves the start left by half the measured width; "AB" measures 6 + 6 + 1 = 13,
		// so x moves left by 6 after integer division.
		if(position==FONT_ALIGN_CENTER)
			x-=getLength(string)/2;
		int j =0;
		string =string.toUpperCase();		 
		for (int k =0; k<string.length(); k++) {
				
			char c =string.charAt(k);
			if (c >='A' && c <='Z')
			{
				j =string.charAt(k) -65;
				graphics.setClip(x ,y ,MenuFontW[j] ,iHeight );
				graphics.drawImage(Im, x - MenuFontX[j] , y - i , position );					
				x =x +MenuFontW[j] +iSpacing;
			}else
			if (c >'/' && c <':')
			{
				// '0' is 48, so '0' - 22 = 26 picks the first digit slot. Digits and both braces
				// draw from a fixed row 8 pixels down and also set i to 0, so every letter or
				// symbol after them in the same string draws from y rather than the caller's row.
				j =string.charAt(k) -22;	
				i=0;
				graphics.setClip(x ,y ,MenuFontW[j] ,iHeight );
				graphics.drawImage(Im, x - MenuFontX[j] , y - 8 , position );					
				x =x +MenuFontW[j] +iSpacing;
			}else
			if (c =='{')
			{
			// Slot 36 is also used by '%', which draws it from the current row y - i instead of
			// row 8.
			j =36;
			i=0;
				graphics.setClip(x ,y ,MenuFontW[j] ,iHeight );
				graphics.drawImage(Im, x - MenuFontX[j] , y - 8 , position );					
				x =x +MenuFontW[j] +iSpacing;
			}else
			if (c =='}')
			{
			j =37;
			i=0;
				graphics.setClip(x ,y ,MenuFontW[j] ,iHeight );
				graphics.drawImage(Im, x - MenuFontX[j] , y - 8 , position );					
				x =x +MenuFontW[j] +iSpacing;
			}else			
			
			if (c =='%') {
				j =36;	
				graphics.setClip(x ,y ,MenuFontW[j] ,iHeight );
				graphics.drawImage(Im, x - MenuFontX[j] ,y - i ,position );					
				x =x +MenuFontW[j] +iSpacing;
			} else
			if (c =='.') {
				j =38;	
				graphics.setClip(x ,y ,MenuFontW[j] ,iHeight );
				graphics.drawImage(Im, x - MenuFontX[j] ,y - i ,position );		
				x= x +MenuFontW[j] +iSpacing;			
			} else
			if (c =='+') {
				j =39;		
				graphics.setClip(x ,y ,MenuFontW[j] ,iHeight );
				graphics.drawImage(Im, x - MenuFontX[j] ,y - i ,position );					
				x= x +MenuFontW[j] +iSpacing;									
			} else
			if (c =='-') {
				j =40;								
				graphics.setClip(x ,y ,MenuFontW[j] ,iHeight );
				graphics.drawImage(Im, x - MenuFontX[j] ,y - i ,position );					
				x =x +MenuFontW[j] +iSpacing;
			} else
			if (c =='?') {
				j =41;								
				graphics.setClip(x ,y ,MenuFontW[j] ,iHeight );
				graphics.drawImage(Im, x - MenuFontX[j] ,y - i ,position );				
				x =x +MenuFontW[j] +iSpacing;			
			} else
			if (c =='!') {
				j =42;							
				graphics.setClip(x ,y ,MenuFontW[j] ,iHeight );
				graphics.drawImage(Im, x - MenuFontX[j] ,y - i ,position );									
				x =x +MenuFontW[j] +iSpacing;
				
			}else
			{								
				// Any other character, space included, draws nothing and advances the default
				// iWidth + iSpacing.
				x= x +iWidth +iSpacing;			
				
			}									
		}			
		// Restores a 240 by 320 clip so that later drawing is not confined to the last glyph cell.
		graphics.setClip(0 ,0 ,240 ,320 );
	}
	/**
	 * Sums the width drawMenuString uses for letters: A-Z (after uppercasing) take their table
	 * width, every other character counts iWidth, and iSpacing is added between each pair. An
	 * empty string returns -iSpacing, which is -1 after init.
	 */
	static int getLength(String s)
		{ int width=0,location=0;
			s =s.toUpperCase();
			for (int k =0; k<s.length(); k++) {
				
				char c =s.charAt(k);
				if (c >='A' && c <='Z')
				{
					location =s.charAt(k) -65;
					width+=MenuFontW[location];
				}
				
				else
					width=width+iWidth;						
			}
			return width + (s.length() -1) *(iSpacing );
} 	  	
	 /**
	  * Only lowercase a-z use their table width; a space counts 3 and any other character 5, plus
	  * iSpacing between characters. For "ab c" that is 6 + 6 + 3 + 6 + 3 * 1 = 24.
	  */
	 static int getLength(String s,boolean flag)
    {
		int width=0,location=0;
		
        for(int l = 0; l < s.length(); l++)
        {
            char c = s.charAt(l);
            if(c>='a' && c<='z'){
			location =s.charAt(l) -97;
			width=width+lowCaseFontW[location];
			}
			else if(c==' '){
            width=width+3;
			}
			else
            width=width+5;
        }
        width=width+(s.length()-1)*iSpacing;
 
        return width;
    }

	/**
	 * Draws s with the help font sheet Im. Digits come from row 10, capitals from row 0, lowercase
	 * from row 30 with table positions, and symbols from row 20 at fixed x offsets. Only align ==
	 * FONT_ALIGN_CENTER recentres the text.
	 */
	static void drawHelpString(Graphics graphics, String s, int x, int y, int align, Image Im )
	{
	if(align==FONT_ALIGN_CENTER)
		x-=getLength(s,true)/2;
	// Default cell for digits, capitals and symbols; lowercase letters instead clip to their table
	// width with a height of 12.
	int width=5;
	int height=9;
        for(int k = 0; k < s.length(); k++)
        {
            char c = s.charAt(k);
            // Digits sit 6 pixels apart in a row 10 pixels down; '7' draws the sheet 42 pixels
            // left, so its glyph fills the 5 by 9 clip.
            if(c<58 && c>47) // 0-9
            {
                graphics.setClip(x, y, 5, height);      
                graphics.drawImage(Im, (x - (c - 48) * 6), (y - 10), 0);
                x += 6;
            } else
            if(c>64 && c<91) //A-Z
            {
                graphics.setClip(x, y, width, height);                
                // Capitals step 6 pixels along row 0; 'C' draws the sheet 12 pixels left.
                graphics.drawImage(Im, (x - (c - 65) * 6), y, 0);
                x += 6;
            } else
            if(c>96 && c<123) //a-z
            {
            	int l=c-97;
                graphics.setClip(x, y, lowCaseFontW[l], 12);              
                // The lowercase draw passes the alignment as the anchor, unlike the other
                // branches, which pass 0.
                graphics.drawImage(Im, (x - lowCaseFontX[l]), (y - 30), align);
                // Only lowercase advances by table width plus iSpacing; every other branch uses a
                // fixed step.
                x = (x + lowCaseFontW[l]) + iSpacing;
            } else            
            switch(c)
            {
            	// Symbol cases all clip a 5 by 9 cell and advance 6 pixels, except '.' (2) and the
            	// apostrophe (4).
            	case 33: //!
            		{ 
				            graphics.setClip(x, y, width, height);
				            graphics.drawImage(Im, (x -18), (y -20), 0);
				            x += 6;
				        break;
		        }
            	case 63: //?
            		{
				            graphics.setClip(x, y, width, height);
				           	graphics.drawImage(Im, (x -12), (y -20), 0);
				           	x += 6;
				        break;
		    		}
            	case 43: //+
            		{
				            graphics.setClip(x, y, width, height);     
				           	graphics.drawImage(Im, (x -96), (y -20), 0);
				            x += 6;
				        break;
		    		}
            	case 61: //=
            		{
				            graphics.setClip(x, y, width, height);
				           	graphics.drawImage(Im, (x -108), (y -20), 0);
				            x += 6;
				        break;
		    		}
            	case 45: // -
            					{
				            graphics.setClip(x, y, width, height);
				            graphics.drawImage(Im, (x -36), (y -20), 0);
				            x += 6;
				        break;
		    		}
            	case 95: // _
            		{
				            graphics.setClip(x, y, width, height);
				           	graphics.drawImage(Im, (x -42), (y -20), 0);
				            x += 6;
				        break;
		    		}
            	case 42: // *
            		{
				            graphics.setClip(x, y, width, height);
				           	graphics.drawImage(Im, (x -84), (y -20), 0);
				            x += 6;
				        break;
		    		}
            	case 47: // /
            		 {
					            graphics.setClip(x, y, width, height);
					            graphics.drawImage(Im, (x -72), (y -20), 0);
					            x += 6;
				        break;
		    		}
            	case 58: // :
            		{
				            graphics.setClip(x,y, width, height);
				            graphics.drawImage(Im, (x -60), (y -20), 0);
				            x += 6;
				        break;
		   			}
            	case 59: // ;
            		{
				            graphics.setClip(x, y, width, height);
				            graphics.drawImage(Im, (x -66), (y -20), 0);
				            x += 6;
			        break;
			        	}
            	case 60: // <
            		{
				            graphics.setClip(x, y, width, height);
				           	graphics.drawImage(Im, (x -102), (y -20), 0);
				            x += 6;
				        break;
		    		}
            	case 62: // >
            		{
				            graphics.setClip(x, y, width, height);
				           	graphics.drawImage(Im, (x -114), (y -20), 0);
				            x += 6;
				        break;
		    		}
            	case 44: // ,
            		{
				            graphics.setClip(x, y, width, height);
				            graphics.drawImage(Im, (x -6), (y -20), 0);
				            x += 6;
				        break;
		    		}
            	case 46: // .
            		{ 	
			            graphics.setClip(x, y, width, height);
			            // '.' sits at sheet offset 0 and advances only 2 pixels, so the next
			            // character starts close to it.
			            graphics.drawImage(Im, x, (y -20), 0);
			            x += 2;	            
				        break;
				
		    		}
            	case 35: // #
            		{
				            graphics.setClip(x, y, width, height);
				           	graphics.drawImage(Im, (x -90), (y -20), 0);
				            x += 6;
				        break;
		    		}
            	case 36: // $
            		{
				            graphics.setClip(x, y, width, height);
				           	graphics.drawImage(Im, (x -126), (y -20), 0);
				            x += 6;
				        break;
		    		}
            	case 37: // %
            		{
				            graphics.setClip(x, y, width, height);
				           	graphics.drawImage(Im, (x -78), (y -20), 0);
				            x += 6;
				        break;
		    		}
            	case 94: // ^
            		{
				            graphics.setClip(x, y, width, height);
				            graphics.drawImage(Im, (x -138), (y -20), 0);
				            x += 6;
				        break;
		    		}
            	case 38: // &
            					{
				            graphics.setClip(x, y, width, height);
				            graphics.drawImage(Im, (x -132), (y -20), 0);
				            x += 6;
				        break;
		    		}
            	case 124: // |
            		{
				            graphics.setClip(x, y, width, height);
				           	graphics.drawImage(Im, (x -120), (y -20), 0);
				            x += 6;
				        break;
		    		}
            	case 64: // @
            		{
				            graphics.setClip(x, y, width, height);
				            graphics.drawImage(Im, (x -24), (y -20), 0);
				            x += 6;
				        break;
		    		}
            	case 40: // (
            		{
				            graphics.setClip(x, y, width, height);
				           	graphics.drawImage(Im, (x -48), (y -20), 0);
				            x += 6;
				        break;
		    		}
            	case 41: // )
            		{
				            graphics.setClip(x, y, width, height);
				           	graphics.drawImage(Im, (x -54), (y -20), 0);
				            x += 6;
				        break;
		    		}
            	case 39: // '
            		{
				            graphics.setClip(x, y, width, height);
				            graphics.drawImage(Im, (x -30), (y -20), 0);
				           	x =x +4;
				        break;
		    		}
				        case 123: // {
            		{
				            // Both braces use a smaller 8 by 4 clip at sheet offset 143, '{' from
				            // the row 25 pixels down and '}' from row 20.
				            graphics.setClip(x, y, 8, 4);
				           	graphics.drawImage(Im, (x -143), (y -25), 0);
				           	x += 6;
				        break;
      				}
				        case 125: // }
            		{
				            graphics.setClip(x, y, 8, 4);
				           	graphics.drawImage(Im, (x -143), (y -20), 0);
				           	x += 6;
				        break;
      				}
					        
            	default:
            	// Unlisted characters, space among them, draw nothing and advance 5 pixels.
            	x += 5;
            	break;
            
            }
            
        }
    graphics.setClip(0 ,0 ,240 ,320 );
    }
    
    }
