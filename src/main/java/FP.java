/*
 * Bitmap fonts drawn from strip images. The menu font uses per-glyph x positions and widths for
 * the characters of fontStr1. The small help font uses fontStr, with 6-pixel letters and digits
 * and symbols taken from tables. Each glyph is drawn by clipping to its box and shifting the strip
 * so the glyph lands at the pen x, which then advances. The constructor loads the images and sets
 * the shared static metrics, so it must run before any drawing; getLength, startx and endx measure
 * strings for alignment.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//font class

public class FP {

	//for small fonts
	public static final int HELPFONT_CHAR_WIDTH = 6;
    public static final int HELPFONT_HEIGHT = 8;
    public final static int HELPFONT_HEIGHT_A_Z = 14;
    public final static int HELPFONT_HEIGHT_0_9 = 11;
    public final static int HELPFONT_HEIGHT_SPL_CHAR = 11;  
 
    public static final int MENUFONT_CHAR_WIDTH = 11;
    public static final int MENUFONT_CHAR_HEIGHT = 9;
    public static final int MENUFONT_CHAR_HEIGHT_1 = 9;
    public static final int MENUFONT_CHAR_HEIGHT_2 = 12 ;     
    public static final int MENU_CHAR_SPACING = 5;
    
    public static final int SPACING = 0;
    public static final int CENTER_X = 0;
    public static final int LEFT_ALIGN = Graphics.TOP|Graphics.HCENTER;
    public static final int FONT_ALIGN_CENTER = 0;
    public static final int RIGHT_ALIGN = 21;
    public static final int FONT_ALIGN_LEFT = 0;

    public static final int WIDTH = 176;
    public static final int HEIGHT = 208;
   
    public static int iWidth, iHeight; 
    public static int iSpacing;
	public static Image MenuFont ; 
	public static Image MenuFont1 ;
//SMALL FONT
	public static Image HelpFont;
		/**
		 * Source x and width of each fontStr symbol from index 36 ('?') on, looked up by index
		 * minus 36.
		 */
		public static int[]HELP_FONT_XPOS ={216,222,228,230,236,239,242,248,
			254,260,266,272,274,277,280,286,289,291,299};
        public static int[]HELP_FONT_WIDTH ={5,5,1,5,2,2,5,5,5,5,5,1,2,2,5,2,1,7,7};
          public static String fontStr = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789?&!/()*-#`$:;,_'.\ufffd@";
     //big menu font
			public static String fontStr1="ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789,!'.?";
			/**
			 * Source x of each fontStr1 glyph in the menu strip, in fontStr1 order;
			 * MENU_FONT_WIDTH holds the matching widths.
			 */
			private static int[] MENU_FONT_XPOS =
		{0,10, 20, 29, 39, 49, 58, 68, 78, 83, 92, 101, 110, 123, 133, 143, 153, 163, 173, 183,
		 192,202, 212, 225, 236, 246, 257, 269, 273, 284, 296, 307, 317, 329, 339, 350, 362, 368, 373, 379, 384};
			
			private static int[] MENU_FONT_WIDTH =
		{10, 10, 9, 10, 10, 9, 10, 10, 5, 9, 9, 9, 13, 10, 10, 10, 10, 10, 10, 9,
		10, 10, 13, 11, 10, 10, 12, 5, 12, 12, 12, 11, 12, 10, 12, 12, 6, 5, 6, 5, 9};
  
		 /**
		  * Sets static fields, so all instances share them. A failed load is caught and ignored,
		  * leaving that image and any later ones unassigned.
		  */
		 public  FP()
	    {  	                                               	        	        
	    	iWidth = MENUFONT_CHAR_WIDTH;
	    	iHeight = MENUFONT_CHAR_HEIGHT;
	    	iSpacing = SPACING;	    	
	        try{	    		
	            
	    		MenuFont = Image.createImage("/MenuFont.png");
	    		MenuFont1 = Image.createImage("/MenuFont1.png");	    		
	    		HelpFont=  Image.createImage("/descrFont.png");
	    		}
	        catch(Exception e){}
	    }
	    
   /**
    * Only align value 0 moves x, left by half the measured width: a 40-pixel string at 88 starts
    * at 68. endx mirrors this to the right.
    */
   public static int startx(String text,int x,int align)
	{		
	if(align == FONT_ALIGN_CENTER)
	{
	 x = x - (getLength(text)/2 );
	}	
	return x;
	}  
   public static int endx(String text,int x,int align)
 	{		
 	if(align == FONT_ALIGN_CENTER)
 	{
 	 x = x + (getLength(text)/2 );
 	}	
 	return x;
 	}
      
    /**
     * Upper-cases first, so case does not matter; for example "A1" measures 10 + 5 = 15.
     */
    public static int getLength(String str)
    {
    	 int len = 0;
		    char ch;
		    str = str.toUpperCase();
		    int j ;
	
		 
		for(int i=0;i<str.length();i++)
		{
			ch = str.charAt(i);
			
			// Digits sit at 26 plus their value in fontStr1 and letters at their alphabet position;
			// the other fontStr1 symbols use their own widths, and anything else counts 5, as
			// drawString advances it.
			if( (ch < ':'&& ch >'/'))
			{
				j = 26+(str.charAt(i)) - ('0');
			
				len = len+ MENU_FONT_WIDTH[j] ;				
			}
			
	   else if(ch >= 'A' && ch <= 'Z')
	    {
	    
	    	j = (str.charAt(i)) - ('A');
	
	    	len =len+ MENU_FONT_WIDTH[j];
	     		
	        }
	   else
	   {
		    j = fontStr1.indexOf(ch);
		    len = len + (j != -1 ? MENU_FONT_WIDTH[j] : 5);
	   }	
	   
		}
			
		return len;
	} 
    /**
     * Align 0 centers the text on x and RIGHT_ALIGN ends it at x; any other value starts it at x.
     * The measurement uses the same widths as the drawing loop, so alignment matches what is
     * drawn.
     */
    public   void drawString(Graphics g,String txt, int x, int y, 
    		  int align,boolean h,Image img) {
 		   
            int j,width = 0; 
            if (align == FONT_ALIGN_CENTER)
    		{
    			x = x - getLength(txt)/2;
    		}
            if (align == RIGHT_ALIGN)
    		{
    			x = x - getLength(txt);
    		}
            txt = txt.toUpperCase();
            for (int i = 0; i < txt.length(); i++) {
                char ch = txt.charAt(i);
                         
                j = fontStr1.indexOf(ch);
                	          
                if(j !=-1)
                {          
                    // One glyph's box, iHeight tall, with the strip shifted so the glyph at
                    // MENU_FONT_XPOS[j] lands at x.
                    g.setClip(x, y, MENU_FONT_WIDTH[j], iHeight);

                    g.drawImage(img,x-MENU_FONT_XPOS[j], y,
                    		Graphics.TOP|Graphics.LEFT);
                	
                	x = x + MENU_FONT_WIDTH[j]+iSpacing;
                		
				}		
				else         
                {
			              
			            	switch(ch)
			            	{
			
				                default: 
				                	width = 5 ; 
				                   	
				                    x = x+width + iSpacing;
								break;
							}
                }
             		
            }        
            // Resets the clip to the fixed 176x208 area.
            g.setClip(0, 0, WIDTH, HEIGHT);

        }
    public void  drawHelpString(Graphics g,String txt, int x, int y, int align) {
	    	
    		char ch;
     
    		int j, width=0;
    		txt = txt.toUpperCase();
    		if (align == FONT_ALIGN_CENTER)
    		{
    			// Centering assumes 6 pixels per character, so it matches the drawn width only
    			// when the text is all letters and digits.
    			x = x -((txt.length()* HELPFONT_CHAR_WIDTH)/2);
    		}		                        
    		int start=0;
    		
    		for(int i=0;i<txt.length();i++){
    		        start = 0;
    				ch = txt.charAt(i);
    			
    				j = fontStr.indexOf(ch);
    				
    			    if(j !=-1)
    			        {
    			        	
    			        	// Indexes above 35 are symbols with their own positions and widths;
    			        	// letters and digits sit in 6-pixel cells, so 'C' at index 2 starts at
    			        	// 12. Characters not in fontStr move the pen 4 pixels.
    			        	if (j > 35)
    			        	{
    			        		start = HELP_FONT_XPOS[j-36];
    			        		width =	HELP_FONT_WIDTH[j-36]; 
    			        	}
    			        	else
    			        	{
    			        		start = j*HELPFONT_CHAR_WIDTH;
    			
    			        		width = HELPFONT_CHAR_WIDTH;
    			        	}
    			    		g.setClip(x , y, width, HELPFONT_HEIGHT);
    				         g.drawImage(HelpFont, x-start, y,Graphics.TOP|Graphics.LEFT);
    				         x += width;	  
    			
    			       }	
    			       else
    			            	{x += 4;}
    			    
    			    }	
    					g.setClip(0, 0, WIDTH, HEIGHT);
    			}

		 
  
}
