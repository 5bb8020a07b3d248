/*
 * Animates a floating point value: each pointdisplayfunc call bumps a frame counter and redraws
 * the number further along a path picked by animtype.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class PointDisplay {
	int W=240,H=320;
	int ptcnt,animtype,point;
	int x,y;
	PointDisplay (int x,int y,int point,int an)
	{
		this.x=x;
		this.y=y;
		this.point=point;
		animtype=an;
	}
	public void pointdisplayfunc(Graphics g)
	{
		// With animtype 1 the number moves 10 pixels down per call; types 2 and 3 drift 8 right or
		// left and 2 up; any other type only counts.
		ptcnt++;
		if(animtype==1){
		MyFont.drawHelpString(g,""+point,x+10,y+ptcnt*10,MyFont.FONT_ALIGN_CENTER,MyFont.HelpFont2);
		g.setClip(0,0,W,H);
		}else if(animtype==2){
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		g.setColor(255,0,0); 
		g.drawString(""+point,x+10+ptcnt*8,y-ptcnt*2,Graphics.TOP | Graphics.LEFT);
		}else if(animtype==3){
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		g.setColor(255,0,0); 
		g.drawString(""+point,x+10-ptcnt*8,y-ptcnt*2,Graphics.TOP | Graphics.LEFT);
		}
	}
}
