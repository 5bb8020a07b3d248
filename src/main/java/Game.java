/*
 * Runs one screen of a balloon-popping shooter on a staggered grid of 7 rows by 8 columns, with
 * paint acting as the per-frame game loop. The constructor and Reset fill the top rows with random
 * colours and element codes. Each paint picks the row-add interval, pushes rows down, moves the
 * character and its shots, draws balloons, explosions, score pop-ups and the HUD, then decides
 * level end, game over or success. Key handlers only set fields such as charxmov, fire, move and
 * pause, which the next paint reads. collisionfun pops a same-coloured group from one cell,
 * totalblast clears the board, and resetBat recolours cells around bat balloons after rows change.
 */
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class Game extends Canvas 
{
	
int dir;
int angle;


int fposx,fposy;	// fire target position
int fposx1,fposy1;
/**
 * no is the number of rows in play, counted down to the lowest row that holds a balloon. target is
 * the points still needed for the level. lifecnt sets the HUD life bar width at 8 pixels per unit.
 */
int im,jm,no,lifecnt,target,stamcnt;
boolean charcol,levelover,gamesuccess,balhit,gen_bal,sound=true,pause,flag,nextlevelflag,batsndflg;
boolean charanimflg,fire,gameover,batbalhit,levelballoongen,gmoverflg,batgenanim,batsndonce;
/**
 * bv holds running BalloonExplosion animations, vec_pt the floating PointDisplay scores, and
 * vec_bullet the AimBullet shots in flight. paint draws each list every frame and then drops
 * finished entries.
 */
Vector bv,vec_pt=new Vector(),vec_bullet=new Vector();
BalloonExplosion b_explosion;
Random rnd;
public static FP fp; 
public static MyFont mf; 
int W,H,initx,inity,ww,hh,bspeed,gencnt,starcnt,diffx,diffy,dx,dy,chimg,chcnt,t_score,llife,soundcnt;
int level,loadcnt,pausecnt,charxmov,score,bgno,bonus,simg,charx,chary;
int stamina,b_gen_cnt,chcolcnt,gc,gameentered,gameend,gftimgshow,move;
Image bground,rr,gift[]=new Image[3];
Image b[]=new Image[4],r[]=new Image[4],b_blast[]=new Image[4];
Image bs[]=new Image[4],bb[]=new Image[4],bg[]=new Image[4];
Image hud,life,ch[]=new Image[2],char0[]=new Image[4],char1[]=new Image[4],char2[]=new Image[4],char3[]=new Image[4],char4[]=new Image[4];
Image star[]=new Image[3],rain[]=new Image[3],outline;
/**
 * Both grids are indexed [row][column]. bubarr holds 0 for an empty cell or a colour from 1 to 4.
 * elemarr holds the cell's element code: 0x01, 0x03 and 0x04 select the bs, bb and bg images, 0x02
 * or 0 a plain balloon, and 0x05 a plain balloon carrying the star.
 */
byte bubarr[][]=new byte[7][8],elemarr[][]=new byte[7][8];
/**
 * Staging buffers for a new top row while the bat reveal in paint copies it into row 0 one column
 * at a time.
 */
byte b_dum[]=new byte[8],e_dum[]=new byte[8];
int[][] waterco=	{{0,0,0,11,14},
					{1,11,0,13,15},
					{2,24,0,17,10},
					{3,41,0,17,9},};
int[][]balbust=	{{0,16,0,20,19},
				{1,36,0,20,19},
				{2,56,0,20,19},
				{3,00,00,16,16},
				{4,76,0,14,15},};
H2O_N60 midlet; 

Player bow, blast,rainsnd,levelsnd,giftsnd,batsnd;
long cc,dd;
boolean sndflg=false,giftsndflg=false;

/** Game constructor. Initializes main variables
 *
 */

Game(H2O_N60 m) 
{
	

	MyFont.initFontPool();
	fp=new FP();
	mf=new MyFont();
	
	rnd=new Random();
	bv=new Vector();
	midlet=m;
	
	// The screen size is fixed here. initx and inity are the grid origin, and ww by hh is the size
	// of one cell in pixels.
	W=176;H=208;
	int i,j;
	initx=24;
	inity=27;
	ww=17;
	hh=20;
	// charx starts at 24+4*17=92. chary is 223, and since the character is drawn bottom-anchored,
	// its lowest 15 pixels fall below the 208-pixel screen.
	charx=initx+4*ww;
	chary=H+15;
	charxmov=0;
	fposx=W/2;
	fposy=100;
	dir=1;
	angle=W/2;
	lifecnt=10;
	llife=0;
	no=2;
	level=1;
	move=2;
	//resetting bat variable
	batbalhit=false;
	stamina=10;
	//===================================================
	//random generation of balloons at the start
	for(i=0;i<no;i++)
	{
		// sp, sa and tm limit codes 0x01, 0x03 and 0x04 to one of each per row.
		int sp,sa,tm;
		sp=0;sa=0;tm=0;
		for(int k=0;k<8;k++)
		{
			
			// The remainder of nextInt()%4 lies in -3..3, so abs plus 1 gives a colour from 1 to
			// 4.
			j=Math.abs(rnd.nextInt()%4)+1;
			bubarr[i][k]=(byte)j;//generation of colour
			//placing the special elements, each at most once per row
			int ele=Math.abs(rnd.nextInt()%2);
			if(ele==0)
				elemarr[i][k]=0x02;
			else if(ele==1||ele==2)
			{
				int num=Math.abs(rnd.nextInt()%5);
				if(num==1&&sp==0)
				{
					elemarr[i][k]=0x01;
					sp=1;
				}
				else if(num==3&&sa==0)
				{
					elemarr[i][k]=(byte)num;
					sa=1;
				}
				else if(num==4&&tm==0)
				{
					elemarr[i][k]=(byte)num;
					tm=1;
				}
			}
		}
		// resetBat runs after each generated row, so bats placed in row 0 are recoloured against
		// the row below.
		resetBat();	
	}
	//=====================================================
	try
	{
		// All image loads share one try block. A failed load ends the block and leaves the later
		// array slots unset.
		for(i=0;i<4;i++)
		{
			//plain balloon images
			b[i]=Image.createImage("/ingame/b"+i+".png");
			r[i]=Image.createImage("/ingame/r"+i+".png");
			b_blast[i]=Image.createImage("/ingame/b_blast"+i+".png");
			//special element balloon images
			bs[i]=Image.createImage("/ingame/bs"+i+".png");
			bb[i]=Image.createImage("/ingame/bb"+i+".png");
			bg[i]=Image.createImage("/ingame/bg"+i+".png");
			//character images in different directions
			char0[i]=Image.createImage("/ingame/char/char0"+i+".png");
			char1[i]=Image.createImage("/ingame/char/char1"+i+".png");
			char2[i]=Image.createImage("/ingame/char/char2"+i+".png");
			char3[i]=Image.createImage("/ingame/char/char3"+i+".png");
			char4[i]=Image.createImage("/ingame/char/char4"+i+".png");
		}
		for(i=0;i<3;i++)
		{
			gift[i]=Image.createImage("/ingame/gift"+i+".png");
			star[i]=Image.createImage("/ingame/Star"+i+".png");
		}
		rr=Image.createImage("/ingame/rr.png");
		hud=Image.createImage("/ingame/hud.png");
		life=Image.createImage("/ingame/life.png");
		outline=Image.createImage("/ingame/char/outline.png");
	}catch(Exception e){System.out.println("Exception in Image "+e);}
}
//===================================================================================
public void resetBat()
{
	//keeping bat balloon colours different from their neighbours
	for(int j1=0;j1<8;j1++)
	{
		// A bat in row 0 gets a colour unlike the row-1 cells it is compared with: one cell at
		// column 0, two at column 7, three elsewhere. The matching setColor then shifts any
		// equal-coloured row-0 neighbour to the next colour.
		if(elemarr[0][j1]==0x03)
		{
			if(j1==0)
			{
				if(bubarr[0][j1]==bubarr[1][j1])
					bubarr[0][j1]=genColor1(bubarr[1][j1],j1);
				setColor1(bubarr[0][j1],j1);
			}
			else if(j1==7)
			{
				if(bubarr[0][j1]==bubarr[1][j1-1]||bubarr[0][j1]==bubarr[1][j1])
					bubarr[0][j1]=genColor3(bubarr[1][j1-1],bubarr[1][j1],j1);
				setColor3(bubarr[0][j1],j1);
			}
			else
			{
				if(bubarr[0][j1]==bubarr[1][j1-1]||bubarr[0][j1]==bubarr[1][j1]||bubarr[0][j1]==bubarr[1][j1+1])
					bubarr[0][j1]=genColor2(bubarr[1][j1-1],bubarr[1][j1],bubarr[1][j1+1],j1);
				setColor2(bubarr[0][j1],j1);
			}
			
		}
		else
		{
			// For a plain top-row balloon, it is recoloured only when it matches a touching bat
			// balloon in row 1, each time to a colour that also misses the row-1 cells checked
			// before. A bat is then never part of a same-colour cluster with the row above it.
			if(j1==0)
			{
				// Column 0 has no left neighbour in row 1, so only row-1 columns 0 and 1 are
				// tested.
				if(bubarr[0][j1]==bubarr[1][j1]&&elemarr[1][j1]==0x03)
					bubarr[0][j1]=genColor3(bubarr[1][j1],bubarr[1][j1+1],j1);
					
				else if(bubarr[0][j1]==bubarr[1][j1+1]&&elemarr[1][j1+1]==0x03)
					bubarr[0][j1]=genColor3(bubarr[1][j1],bubarr[1][j1+1],j1);
					
			}
			else if(j1==7)
			{
				if(bubarr[0][j1]==bubarr[1][j1]&&elemarr[1][j1]==0x03)
					bubarr[0][j1]=genColor1(bubarr[1][j1],j1);
				if(bubarr[0][j1]==bubarr[1][j1-1]&&elemarr[1][j1-1]==0x03)
					bubarr[0][j1]=genColor3(bubarr[1][j1],bubarr[1][j1-1],j1);
					
			}
			else
			{
				if(bubarr[0][j1]==bubarr[1][j1]&&elemarr[1][j1]==0x03)
					bubarr[0][j1]=genColor1(bubarr[1][j1],j1);
				if(bubarr[0][j1]==bubarr[1][j1-1]&&elemarr[1][j1-1]==0x03)
					bubarr[0][j1]=genColor3(bubarr[1][j1],bubarr[1][j1-1],j1);
				if(bubarr[0][j1]==bubarr[1][j1+1]&&elemarr[1][j1+1]==0x03)
					bubarr[0][j1]=genColor2(bubarr[1][j1],bubarr[1][j1-1],bubarr[1][j1+1],j1);	
			}
			
		}
	}
}

public byte genColor1(byte c1,int k)
{
	// Redraws a colour from 1 to 4 by recursion until it differs from c1. Three of the four
	// colours pass, so the recursion ends quickly.
	byte h=(byte)(Math.abs(rnd.nextInt()%4)+1);
	if(h==c1)
		h=genColor1(c1,k);
	return h;
}
public byte genColor2(byte c1,byte c2,byte c3,int k)
{
	// Excludes up to three colours, which leaves at least one of the four valid, so the redraw
	// loop can finish.
	byte h=(byte)(Math.abs(rnd.nextInt()%4)+1);
	if(h==c1||h==c2||h==c3)
		h=genColor2(c1,c2,c3,k);
	return h;
}
public byte genColor3(byte c1,byte c2,int k)
{
	// Same redraw as genColor1, excluding two colours.
	byte h=(byte)(Math.abs(rnd.nextInt()%4)+1);
	if(h==c1||h==c2)
		h=genColor3(c1,c2,k);
	return h;
}
public void setColor1(byte c1,int k)
{
	// When the right-hand neighbour in row 0 equals c1, it moves one step through the cycle
	// 1→2→3→4→1. For example, c1=4 makes that neighbour 1.
	if(c1==bubarr[0][k+1])
	{
		if(c1==0x01)
			bubarr[0][k+1]=0x02;
		else if(c1==0x02)
			bubarr[0][k+1]=0x03;
		else if(c1==0x03)
			bubarr[0][k+1]=0x04;
		else if(c1==0x04)
			bubarr[0][k+1]=0x01;
	}
}
/**
 * Applies the same cyclic shift to both row-0 neighbours, for a cell away from either edge.
 */
public void setColor2(byte c1,int k)
{
	if(c1==bubarr[0][k+1])
	{
		if(c1==1)
			bubarr[0][k+1]=0x02;
		else if(c1==2)
			bubarr[0][k+1]=0x03;
		else if(c1==3)
			bubarr[0][k+1]=0x04;
		else if(c1==4)
			bubarr[0][k+1]=0x01;
	}
	if(c1==bubarr[0][k-1])
	{
		if(c1==1)
			bubarr[0][k-1]=0x02;
		else if(c1==2)
			bubarr[0][k-1]=0x03;
		else if(c1==3)
			bubarr[0][k-1]=0x04;
		else if(c1==4)
			bubarr[0][k-1]=0x01;
	}
}
/**
 * The right-edge case: only the left neighbour exists.
 */
public void setColor3(byte c1,int k)
{
	if(c1==bubarr[0][k-1])
	{
		if(c1==1)
			bubarr[0][k-1]=0x02;
		else if(c1==2)
			bubarr[0][k-1]=0x03;
		else if(c1==3)
			bubarr[0][k-1]=0x04;
		else if(c1==4)
			bubarr[0][k-1]=0x01;
	}
}

public void levelfunc()
{
	// Each level needs 4000 more points than the last. Level 1 needs 8000, level 2 needs 12000.
	target=4000+level*4000;	
}

protected void hideNotify()
    {
	
    // Thread.sleep is static: this yields the calling thread, not GT, which keeps running.
    try{midlet.gt.sleep(0);}catch(Exception e){}
    }
	
	
    protected void showNotify() 
    {
	try	{midlet.gt.start();}catch(Exception e){}
            
	}
	
/** Paints the main canvas
 *  If the sound option is turned on plays various sounds
 *  @param g Graphics Canvas's graphics
 */

    public void paint(Graphics g) 
    {
		
        // The game path runs only when the loading bar has finished (flag) and the game is not
        // paused.
        if(!pause&&flag)
        {
			int i,j,k;
			gc++;
			g.drawImage(bground,0,0,g.TOP|g.LEFT);
			// bspeed is the number of frames between added rows. It shrinks on higher levels and
			// alternates with the row count. For example, level 3 with 3 rows gives a new row
			// every 100 frames.
			if(level==1||level==2)
			{
				if(no==0||no==1||no==2)
				{
					bspeed=175;
				}
				else if(no==3)
				{
					bspeed=125;
				}
				else if(no==4)
				{
					bspeed=175;
				}
				else if(no==5)
				{
					bspeed=125;
				}
				else if(no==6)
				{
					bspeed=175;
				}
			}
			else if(level==3||level==4)
			{
				if(no==0||no==1||no==2)
				{
					bspeed=125;
				}
				else if(no==3)
				{
					bspeed=100;
				}
				else if(no==4)
				{
					bspeed=125;
				}
				else if(no==5)
				{
					bspeed=100;
				}
				else if(no==6)
				{
					bspeed=125;
				}
			}
			else
			{
				if(no==0||no==1||no==2)
				{
					bspeed=125;
				}
				else if(no==3)
				{
					bspeed=75;
				}
				else if(no==4)
				{
					bspeed=125;
				}
				else if(no==5)
				{
					bspeed=75;
				}
				else if(no==6)
				{
					bspeed=125;
				}
			}
			//number of rows up to the lowest row holding a balloon
			et:
			for(k=bubarr.length-1;k>=0;k--)
			{
				for(i=0;i<8;i++)
				{
					if(bubarr[k][i]!=0)
					{
						no=k+1;
						break et;
					}	
				}
			}
		gencnt++;
			// A new row is requested when the interval elapses, when only one row is left, or
			// right after a bat was hit. If 7 rows are already in play, the request ends the game
			// instead. No rows are added once target has reached zero.
			if(gencnt%bspeed==0||no==1||batbalhit)
			{
				if(gameover==false&&levelover==false&&gamesuccess==false&&target>0)
				{
					if(no<7)//not gameover
					{
						gen_bal=true;			
					}
					else if(no>=7)
					{
						gameover=true;
						totalblast();
					}
					gencnt=0;
					if(batbalhit)
					{
						batgenanim=true;
					}
					batbalhit=false;
				}
				
			}
		//game,level over scenrios
		if(bv.size()==0)
		{
			// End conditions are checked only after every explosion animation has finished, so the
			// last blasts play out before the round ends.
			if(lifecnt<=0)
			{
				gameover=true;
				totalblast();
			}
			if(target<=0)
			{
				levelover=true;
				totalblast();
			}
			
		}
		if(nextlevelflag)
			{
				levelover=true;
				totalblast();
				
			}
			
	//generation of new balloons
		if(gen_bal==true&&fire==false)
		{
			no++;
			// Rows shift from the bottom up so each row is copied before it is overwritten. For
			// example, with no going from 3 to 4, row 3 takes row 2, row 2 takes row 1, row 1
			// takes row 0, and then row 0 is rolled fresh.
			for(k=no-1;k>=0;k--)
			{
				int sp,sa,tm;
				sp=0;sa=0;tm=0;
				for(int j1=0;j1<8;j1++)//no. of columns
				{
					
					if(k==0)
					{
						// Normal case: the new row is written straight into row 0.
						if(batgenanim==false)
						{
							j=Math.abs(rnd.nextInt()%4)+1;
							bubarr[k][j1]=(byte)j;//generation of colour
							int ele=Math.abs(rnd.nextInt()%2);
							if(ele==0)
								elemarr[k][j1]=0x02;
							else if(ele==1||ele==2)
							{
								int num=Math.abs(rnd.nextInt()%5);
								if(num==1&&sp==0)
								{
									elemarr[k][j1]=0x01;
									sp=1;
								}
								else if(num==3&&sa==0)
								{
									elemarr[k][j1]=(byte)num;
									sa=1;
								}
								else if(num==4&&tm==0)
								{
									elemarr[k][j1]=(byte)num;
									tm=1;
								}
							}

						}
						else if(batgenanim)//bat change effect
						{
							j=Math.abs(rnd.nextInt()%4)+1;
							b_dum[j1]=(byte)j;//generation of colour
							int ele=Math.abs(rnd.nextInt()%2);
							if(ele==0)
								e_dum[j1]=0x02;
							else if(ele==1||ele==2)
							{
								int num=Math.abs(rnd.nextInt()%5);
								if(num==1&&sp==0)
								{
									e_dum[j1]=0x01;
									sp=1;
								}
								else if(num==3&&sa==0)
								{
									e_dum[j1]=(byte)num;
									sa=1;
								}
								else if(num==4&&tm==0)
								{
									e_dum[j1]=(byte)num;
									tm=1;
								}
							}
							bubarr[k][j1]=0;
							elemarr[k][j1]=0;
						}
					}
					else if(k!=0)	
					{
						bubarr[k][j1]=bubarr[k-1][j1];	
						elemarr[k][j1]=elemarr[k-1][j1];
						// Clearing the source code means a row-0 cell whose roll assigns no
						// special code ends up 0, not the code it held before the shift.
						elemarr[k-1][j1]=0;
					}
				}
				resetBat();
			}
			//=======end of for loop=======================================	
			
			gen_bal=false;
		}
		//do changes for bat animation
		if(batgenanim&&(gc%2==0))
		{
			bubarr[0][b_gen_cnt]=b_dum[b_gen_cnt];
			elemarr[0][b_gen_cnt]=e_dum[b_gen_cnt];
			b_dum[b_gen_cnt]=0;
			e_dum[b_gen_cnt]=0;
			b_gen_cnt++;
			if(b_gen_cnt>=8)
			{
				batgenanim=false;
				b_gen_cnt=0;
			}
		}
		//=============star balloon on levels above 1===========
		starcnt++;
		// On levels above 1, every 400 frames the first plain 0x02 cell at or after a random row
		// 0..3 and column 0..7 gets the star code. Only the first searched row starts at that
		// column.
		if((starcnt%400==0)&&level>1&&(!levelballoongen))
		{
			int x=0,y=0;
			y=Math.abs(rnd.nextInt()%4);
			x=Math.abs(rnd.nextInt()%8);
			z1:
			for(k=y;k<elemarr.length;k++)
			{
				for(i=x;i<elemarr[k].length;i++)
				{
					if(elemarr[k][i]==0x02)
					{
						elemarr[k][i]=0x05;
						levelballoongen=true;
						break z1;
					}
				}
				x=0;
			}
			starcnt=0;
		}
		if(levelballoongen)
		{
			// The star shows for 80 frames, cycling images 0, 1, 2 every two frames. After that,
			// the drawing loop turns any leftover 0x05 back into plain 0x02.
			if(starcnt<80)
			{
				if(starcnt%2==0)
				{
					simg++;
					if(simg>2)
						simg=0;
				}
			}
			else
			{
				levelballoongen=false;
				simg=0;
				starcnt=0;
			}
		}
	//=============end of star balloons============================
	for(k=0;k<no;k++)
		{
			for(i=0;i<8;i++)
			{
				int o=0;
				// Even rows are drawn 8 pixels to the left, which gives the staggered layout that
				// collisionfun's neighbour lists follow.
				if(k%2==0)
				{
					o=-8;
				}
				if(!levelballoongen)
				{	
					if(elemarr[k][i]==0x05)
					{
						elemarr[k][i]=0x02;
					}
				}
				// The colour selects the image index 0..3. The element code then selects the image
				// set.
				switch(bubarr[k][i])
				{
					case 1:
					{
						g.setColor(255,0,0);
						if(elemarr[k][i]==0x01)
							g.drawImage(bs[0],o+initx+i*ww,inity+k*hh,g.TOP|g.LEFT);
						else if(elemarr[k][i]==0x03)
						{
							g.drawImage(bb[0],o+initx+i*ww,inity+k*hh,g.TOP|g.LEFT);
						}
						else if(elemarr[k][i]==0x04)
							g.drawImage(bg[0],o+initx+i*ww,inity+k*hh,g.TOP|g.LEFT);
						else
						{
							g.drawImage(b[0],o+initx+i*ww,inity+k*hh,g.TOP|g.LEFT);
							if(elemarr[k][i]==0x05)
								g.drawImage(star[simg],o+initx+i*ww+ww/2,inity+k*hh+hh/2,g.HCENTER|g.VCENTER);
						}
							
					}break;
					case 2:
					{
						g.setColor(0,255,0);
						if(elemarr[k][i]==0x01)
							g.drawImage(bs[1],o+initx+i*ww,inity+k*hh,g.TOP|g.LEFT);
						else if(elemarr[k][i]==0x03)
						{
							g.drawImage(bb[1],o+initx+i*ww,inity+k*hh,g.TOP|g.LEFT);
						}
						else if(elemarr[k][i]==0x04)
							g.drawImage(bg[1],o+initx+i*ww,inity+k*hh,g.TOP|g.LEFT);
						else
						{
							g.drawImage(b[1],o+initx+i*ww,inity+k*hh,g.TOP|g.LEFT);
							if(elemarr[k][i]==0x05)
								g.drawImage(star[simg],o+initx+i*ww+ww/2,inity+k*hh+hh/2,g.HCENTER|g.VCENTER);
						}
					}break;
					case 3:
					{
						g.setColor(0,0,255);
						if(elemarr[k][i]==0x01)
							g.drawImage(bs[2],o+initx+i*ww,inity+k*hh,g.TOP|g.LEFT);
						else if(elemarr[k][i]==0x03)
						{
							g.drawImage(bb[2],o+initx+i*ww,inity+k*hh,g.TOP|g.LEFT);
						}
						else if(elemarr[k][i]==0x04)
							g.drawImage(bg[2],o+initx+i*ww,inity+k*hh,g.TOP|g.LEFT);
						else
						{
							g.drawImage(b[2],o+initx+i*ww,inity+k*hh,g.TOP|g.LEFT);
							if(elemarr[k][i]==0x05)
								g.drawImage(star[simg],o+initx+i*ww+ww/2,inity+k*hh+hh/2,g.HCENTER|g.VCENTER);
						}
					}break;
					case 4:
					{
						g.setColor(255,255,0);
						if(elemarr[k][i]==0x01)
							g.drawImage(bs[3],o+initx+i*ww,inity+k*hh,g.TOP|g.LEFT);
						else if(elemarr[k][i]==0x03)
						{
							g.drawImage(bb[3],o+initx+i*ww,inity+k*hh,g.TOP|g.LEFT);
						}
						else if(elemarr[k][i]==0x04)
							g.drawImage(bg[3],o+initx+i*ww,inity+k*hh,g.TOP|g.LEFT);
						else
						{
							g.drawImage(b[3],o+initx+i*ww,inity+k*hh,g.TOP|g.LEFT);
							if(elemarr[k][i]==0x05)
								g.drawImage(star[simg],o+initx+i*ww+ww/2,inity+k*hh+hh/2,g.HCENTER|g.VCENTER);
						}
					}break;
					default:
					break;
				}
			}
		}
		//=============character want to move=================================
		if(charxmov==1)//left arrow 
		{
			// The character moves 8 pixels per frame and is clamped to [20, W-20]. For example, at
			// charx=24 one left step gives 16, which is clamped to 20.
			if(charx>20)
			{
				charx=charx-8;
				if(charx<=20)
				charx=20;
			}
		}
		else if(charxmov==2)//right arrow
		{
			if(charx<W-20)
			{
				charx=charx+8;
				if(charx>=W-20)
				charx=W-20;
			}
		}
	
		
		if(fire==true&&charanimflg==false)
		{
			// The shot starts 40 pixels above chary. move from 0 to 4 offsets the aim point by
			// -30, -15, 0, 15 or 30 pixels.
			dx=charx;
			dy=chary-40;
			if(move==0)
				fposx=dx-30;
			else if(move==1)
				fposx=dx-15;
			else if(move==2)
				fposx=dx;
			else if(move==3)
				fposx=dx+15;
			else if(move==4)
				fposx=dx+30;
				// This line runs for every move value, because it is not part of the else-if
				// chain.
				fposy = dy-40;
				// The aim vector is divided into fifths with integer division. For example, move=4
				// gives diffx=30/5=6 and diffy=-40/5=-8, and move=1 gives diffx=-3.
				diffx=(fposx-dx)/5;
				diffy=(fposy-dy)/5;
			if(sound)
			{
				try
				{
					bow.start();
				}catch(Exception e){System.out.println("exception caught");} 
			}
		
		charanimflg=true;
		}
		if(charanimflg==true)
		{
			fire=false;
			// A shot takes four frames. chcnt 1 and 2 show frames 0 and 1. chcnt 3 shows frame 2
			// and launches the AimBullet. chcnt 4 resets the animation.
			chcnt++;
			if(chcnt<2)
			chimg=0;
			else if(chcnt<3)
			chimg=1;
			else if(chcnt<4)
			{
				chimg=2;
				AimBullet B=new AimBullet(dx,dy,diffx,diffy,this);
				vec_bullet.addElement(B);
				
			}
			else 
			{
				chimg=0;
				chcnt=0;
				charanimflg=false;
				
			}
		}
	
		// Bullets are advanced and drawn first, then any that report bulover are removed.
		for(i=0;i<vec_bullet.size();i++)
	{
		((AimBullet)vec_bullet.elementAt(i)).bulletfunc(g);
	}
	for(i=0;i<vec_bullet.size();i++)
	{
		AimBullet t=(AimBullet)vec_bullet.elementAt(i);
		if(t.bulover)
		{
			vec_bullet.removeElementAt(i);
		}
	}
	// The sprite set follows the aim direction in move. It is drawn bottom-left at charx-12, so
	// the sprite sits around charx.
	if(move==0)
				g.drawImage(char0[chimg],charx-12,chary,g.BOTTOM|g.LEFT);
			else if(move==1)
				g.drawImage(char1[chimg],charx-12,chary,g.BOTTOM|g.LEFT);
			else if(move==2)
				g.drawImage(char2[chimg],charx-12,chary,g.BOTTOM|g.LEFT);
			else if(move==3)
				g.drawImage(char3[chimg],charx-12,chary,g.BOTTOM|g.LEFT);
			else if(move==4)
				g.drawImage(char4[chimg],charx-12,chary,g.BOTTOM|g.LEFT);
			//*=================gift outline around the character=====================*
			if(giftsndflg&&gftimgshow<15)
			{
				g.drawImage(outline,charx-18,chary+3,g.BOTTOM|g.LEFT);
				gftimgshow++;
			}
			// Stamina returns one point every 6 frames, up to 10. Recovering from empty takes 60
			// frames unless a firing key press resets stamcnt.
			stamcnt++;
			if(stamcnt%6==0)
			{
				stamina++;
				if(stamina>10)
					stamina=10;
				stamcnt=0;
			}
			//stamina bar====================
			g.setColor(0,0,0);
			// The black frame is 72 pixels wide. The white fill is 7 pixels per stamina point, so
			// 70 pixels when full.
			g.fillRect(W/2-35-1,H-7,72,3);
			g.setColor(255,255,255);
			g.fillRect(W/2-35,H-7+1,stamina*7,1);
			//bar end.........................
			if(gameover==false&&levelover==false&&gamesuccess==false)
			{
				if(sound)
				{
					if(giftsndflg)
					{
						try
						{
							giftsnd.start();
						}catch(Exception e){System.out.println("exception caught");}
					}
					if(batsndflg&&!batsndonce)
					{
						batsndonce=true;
						try
						{
							batsnd.start();
						}catch(Exception e){System.out.println("exception batsnd");}
					}
					// The blast sound starts once per burst. It loops once per pop counted so far,
					// capped at 4. sndflg keeps it from restarting until all explosions are gone,
					// when the per-burst sound flags are cleared in the branch below.
					if(soundcnt>0&&sndflg==false&&!batsndflg)
					{
						sndflg=true;
						try
						{
							if(soundcnt>3)
							soundcnt=4;
							
							blast.setLoopCount(soundcnt);
							blast.start();
							
						}catch(Exception e){System.out.println("exception caught");} 
					}
					else if(bv.size()==0)
					{
						sndflg=false;
						soundcnt=0;
						giftsndflg=false;
						batsndflg=false;
						batsndonce=false;
					}
				}
			}
			else if(gameover||levelover||gamesuccess)
			{
				// pausecnt counts frames since the round ended. The screen switch below waits
				// until it passes 20.
				pausecnt++;
				try
				{
					// All four effect players are stopped, released and closed once the round ends.
					// They are only reached when blast is still set.
					if(blast!=null)
					{
						if(blast.getState()==Player.STARTED || blast.getState()==Player.PREFETCHED)
						{
							blast.stop();//resetting the player
							blast.deallocate();//resetting the player
						}
						if(bow.getState()==Player.STARTED || bow.getState()==Player.PREFETCHED)
						{
							bow.stop();//resetting the player
							bow.deallocate();//resetting the player
						}
						if(giftsnd.getState()==Player.STARTED || giftsnd.getState()==Player.PREFETCHED)
						{
							giftsnd.stop();//resetting the player
							giftsnd.deallocate();//resetting the player
						}
						if(batsnd.getState()==Player.STARTED || batsnd.getState()==Player.PREFETCHED)
						{
							batsnd.stop();
							batsnd.deallocate();
						}
						blast.close();
						bow.close();
						giftsnd.close();
						batsnd.close();
						blast=null;
						bow=null;
						giftsnd=null;
						batsnd=null;
					}
				}catch(Exception e){System.out.println("exception caught");} 
				// The level sound player is created once per round end. Reset and End stop and
				// close it.
				if(levelsnd==null)
				{
					try
					{
						levelsnd=Manager.createPlayer(getClass().getResourceAsStream("/levelsnd.mid"),"audio/midi");
						levelsnd.prefetch();
						levelsnd.realize();
					}catch(IOException e)
					{
						System.out.println("not created"+e);
					}catch(MediaException e)
					{
						System.out.println("not created"+e);
					}catch(Exception e)
					{
						System.out.println("created"+e);
					}
				}
				
			}
			// Explosions draw themselves here. Finished ones are removed in the next loop.
			for(i=0;i<bv.size();i++)
			{
				((BalloonExplosion)bv.elementAt(i)).bal_exp_anim(g);
			}
			for(i=0;i<bv.size();i++)
			{
				BalloonExplosion tt=(BalloonExplosion)bv.elementAt(i);
				if(tt.animover)
				{
					bv.removeElementAt(i);
				}
			}
			for(i=0;i<vec_pt.size();i++)
			{
				((PointDisplay)vec_pt.elementAt(i)).pointdisplayfunc(g);
			}
			for(i=0;i<vec_pt.size();i++)
			{
				PointDisplay tt=(PointDisplay)vec_pt.elementAt(i);
				// Type 1 pop-ups are removed once their rise carries them past chary-70. Types 2
				// and 3 are removed after more than 10 steps.
				if(tt.animtype==1)
				{
					if(tt.y+tt.ptcnt*10>chary-70)
					{
						vec_pt.removeElement(tt);
					}
				}
				if((tt.animtype==2)||(tt.animtype==3))
				{
					if(tt.ptcnt>10)	
						vec_pt.removeElement(tt);
				}
			}
			// Even-numbered levels draw the rain overlay.
			if(level%2==0)
				drawRain(g);
		//***********************hud drawing****************************
			g.drawImage(hud,0,0,g.TOP|g.LEFT);
			// The clip width shows lives: 5 icons 16 pixels apart, each worth two 8-pixel units.
			// With lifecnt=5 the clip is 40 pixels wide, covering the first two icons and part of
			// the third.
			g.setClip(88,5,lifecnt*8,11);
			for(i=0;i<5;i++)
				g.drawImage(life,90+i*16,5,g.TOP|g.LEFT);
			g.setClip(0,0,W,H);
			// target goes negative once enough points are scored, so it is clamped to 0 for
			// display.
			if(target<=0)
				target=0;
			MyFont.drawHelpString(g,""+target,40,4,MyFont.FONT_ALIGN_CENTER,MyFont.HelpFont1);
			g.setClip(0,0,W,H);
			
			// Advancing a level adds the round's t_score and bonus to score, raises level, and
			// sets the new target before the level menu is shown.
			if(levelover&&pausecnt>20)
			{
				pausecnt=0;	
				score=score+t_score+bonus;
				target=0;
				level++;
				levelfunc();
				midlet.intro.Menupage="levelmenu";
				midlet.display.setCurrent(midlet.intro);
			}
			else if(gamesuccess&&pausecnt>20)
			{
				pausecnt=0;
				score=score+t_score+bonus;
				target=0;
				midlet.intro.Menupage="gamesuccess";
				midlet.display.setCurrent(midlet.intro);
			}
			else if(gameover && pausecnt>20)
			{
				pausecnt=0;
				score=score+t_score+bonus;
				target=0;
				midlet.intro.Menupage="gameover";
				midlet.display.setCurrent(midlet.intro);
			}
			
		}
		
		else if(pause&&flag)
		{
			// Paused frames draw only this banner over the last frame's image.
			g.setColor(255,255,0);
			g.drawRect(0,H/2-14,W,21);	
			g.setColor(53,00,00);
			g.fillRect(0,H/2-13,W,20);
			MyFont.drawHelpString(g,"PAUSED",W/2,H/2-6-2,MyFont.FONT_ALIGN_CENTER,MyFont.HelpFont1);
			g.setClip(0,0,W,H);
		}
		if(flag==false)
		{
				// Loading screen: gc grows by 2 each frame and the bar width follows it. The bar
				// reaches 130 after 65 frames, then the game path starts and gc restarts at 0.
				g.drawImage(midlet.intro.intro,W/2,H/2,Graphics.HCENTER|Graphics.VCENTER);
				g.drawImage(midlet.intro.menupatch,44,84,Graphics.TOP|Graphics.LEFT);
			gc+=2;
			MyFont.drawHelpString(g,"Loading",60,H/2-15,0,MyFont.HelpFont3);
			g.setClip(0,0,W,H);
			g.setColor(0,0,0);
			g.fillRect(60,H/2,gc,2);
			if(gc>=130)
			{
				flag=true;
				gc=0;
			}
		}
		if(flag)
			System.gc();
    }
	
	void drawRain(Graphics g)
	{
		// A 16-frame cycle shows rain frames 0, 1, 0, 2 for four frames each, keyed on the gc
		// frame counter.
		if(gc%16<4)
			g.drawImage(rain[0],0,0,g.TOP|g.LEFT);
		else if(gc%16<8)
			g.drawImage(rain[1],0,0,g.TOP|g.LEFT);
		else if(gc%16<12)
			g.drawImage(rain[0],0,0,g.TOP|g.LEFT);
		else if(gc%16<16)
			g.drawImage(rain[2],0,0,g.TOP|g.LEFT);
	}
	
	
	public void collisionfun(int i,int j,byte color)
	{
		// Flood-fill pop. The cell is emptied before recursing, so each cell is visited at most
		// once and the recursion is bounded by the 56 grid cells. Calls that find a different
		// colour or an empty cell do nothing.
		if(bubarr[i][j]==color)// changes values in array
		{
			bubarr[i][j]=0;
			int x=0,y=0;
			// The x position given to the explosion and pop-up uses a 12-pixel left shift for even
			// rows.
			if(i%2==0)
			{
				x=-12+initx+j*ww;
			}
			else
			{
				x=initx+j*ww;
			}
			y=inity+i*hh;
			// Plain balloons earn 100 points and reduce target by 100. A 0x01 balloon costs 25
			// points and a bat costs 50, and both raise target by that amount. For example,
			// popping three plain balloons and one bat nets 250.
			if(elemarr[i][j]==0x01)
			{
				t_score=t_score-25;
				target=target+25;
				PointDisplay T_Point=new PointDisplay(x,y,-25,1);
				vec_pt.addElement(T_Point);
				soundcnt++;
			}
			else if(elemarr[i][j]==0x03)
			{
				t_score=t_score-50;
				target=target+50;
				PointDisplay T_Point=new PointDisplay(x,y,-50,1);
				vec_pt.addElement(T_Point);
				batbalhit=true;
				soundcnt++;
				batsndflg=true;
			}
			else
			{
				t_score=t_score+100;
				target=target-100;
				soundcnt++;
			}
			byte t=elemarr[i][j];
			// A bat explosion uses type 0 while lifecnt is at least 5, and the bat's own code
			// otherwise.
			if(t==0x03)
			{
				if(lifecnt>=5)
					b_explosion=new BalloonExplosion(x,y,color,0,this);
				else
					b_explosion=new BalloonExplosion(x,y,color,t,this);
			}
			else
				b_explosion=new BalloonExplosion(x,y,color,t,this);
			bv.addElement(b_explosion);
			elemarr[i][j]=0;
			// Even rows sit further left, so their diagonal neighbours in the rows above and below
			// are at column j-1. Odd rows use column j+1. Both also reach up, down, left and
			// right.
			if(i%2==0)
			{
				if(i>0)
					collisionfun(i-1,j,color);
				if(i<6)
					collisionfun(i+1,j,color);
				if(j>0)
					collisionfun(i,j-1,color);
				if(j<7)
					collisionfun(i,j+1,color);
				if(i>0&&j>0)
					collisionfun(i-1,j-1,color);
				if(i<6&&j>0)
					collisionfun(i+1,j-1,color);
			}
		
			else
			{
				if(i>0)
					collisionfun(i-1,j,color);
				if(i<6)
					collisionfun(i+1,j,color);
				if(j>0)
					collisionfun(i,j-1,color);
				if(j<7)
					collisionfun(i,j+1,color);
				if(i>0&&j<7)
					collisionfun(i-1,j+1,color);
				if(i<6&&j<7)
					collisionfun(i+1,j+1,color);
			}
		}
	}
	
	public void totalblast()
	{
		// Every occupied cell gets a type-0 explosion, and both grids are emptied, so the board is
		// clear when the round ends.
		for(int i=0;i<7;i++)
		{
			for(int j=0;j<8;j++)
			{
				int x=0,y=0;
				if(i%2==0)
				{
					x=-12+initx+j*ww;
				}
				else
				{
					x=initx+j*ww;
				}
				y=inity+i*hh;
				if(bubarr[i][j]!=0)
				{
					byte color=bubarr[i][j];
					b_explosion=new BalloonExplosion(x,y,color,0,this);
					bv.addElement(b_explosion);
				}
				bubarr[i][j]=0;
				elemarr[i][j]=0;
			}
		}
	}
	
	public boolean chkrect(Graphics g,int x1,int y1,int w1,int h1,int x2,int y2,int w2,int h2)
	{
		boolean c=false;
		// True when a corner of the second rectangle (top-left, top-right, bottom-right,
		// bottom-left) or its centre lies strictly inside the first. Points exactly on an edge do
		// not count.
		if(x2>x1 && x2<x1+w1 &&y2>y1 && y2<y1+h1)
		     c=true;
		else if(((x2+w2)>x1) && ((x2+w2)<(x1+w1)) &&y2>y1 && y2<y1+h1)
		     c=true;
		else if(((x2+w2)>x1) && ((x2+w2)<(x1+w1)) && ((y2+h2)>y1) && ((y2+h2)<(y1+h1)))
		     c=true;
		else if((x2>x1) && (x2<(x1+w1)) && ((y2+h2)>y1) && ((y2+h2)<(y1+h1)))
		     c=true;
	    else if(((x2+w2/2)>x1) && ((x2+w2/2)<(x1+w1)) && ((y2+h2/2)>y1) && ((y2+h2/2)<(y1+h1)))
		     c=true;
	    else
	         c=false;
	return(c);
	}

public void Reset()
	{

		// Stops the level-end music before the new round starts.
		if(levelsnd!=null)
		{
			try
			{
				levelsnd.stop();
				levelsnd.close();
				levelsnd=null;
				gmoverflg=false;
			}catch(Exception e){System.out.println("exception caught");} 
		}
		// Restores every per-round field to its starting value. score and level are left alone, so
		// they carry over between levels.
		gc=0;
		charx=24+4*ww;
		chary=H+15;
		charxmov=0;
		fposx=W/2;
		fposy=100;
		dir=1;
		angle=W/2;
		fposx1=0;
		fposy1=0;
		im=0;
		jm=0;
		fire=false;
		diffx=0;
		diffy=0;
		dx=0;
		dy=0;
		gen_bal=false;
		chimg=0;
		chcnt=0;
		charanimflg=false;
		lifecnt=10;
		llife=0;
		t_score=0;
		charcol=false;
		chcolcnt=0;
		gameover=false;
		no=2;
		//game values..essentially should be called after every game
		t_score=0;
		levelover=false;
		gamesuccess=false;
		balhit=false;
		move=2;
	//initializing bubbles	
		for(int i=0;i<7;i++)
		{
			for(int k=0;k<8;k++)
			{
				bubarr[i][k]=0;
				elemarr[i][k]=0;
			}
		}	
		int sp,sa,tm;
	//=====================================init bubble colour
		for(int i=0;i<no;i++)
		{
			sp=0;sa=0;tm=0;
			for(int k=0;k<8;k++)
			{
				
				int j=Math.abs(rnd.nextInt()%4)+1;
				bubarr[i][k]=(byte)j;//generation of colour
				int ele=Math.abs(rnd.nextInt()%2);
				if(ele==0)
					elemarr[i][k]=0x02;
				else if(ele==1||ele==2)
				{
					int num=Math.abs(rnd.nextInt()%3);
					if(num==1&&sp==0)
					{
						elemarr[i][k]=0x01;
						sp=1;
					}
					else if(num==3&&sa==0)
					{
						elemarr[i][k]=(byte)num;
						sa=1;
					}
					else if(num==4&&tm==0)
					{
						elemarr[i][k]=(byte)num;
						tm=1;
					}
				}
			}
			
			resetBat();
		}
	//======================================================
		bv=null;
		bv=new Vector();
		vec_pt=null;
		vec_pt=new Vector();
		vec_bullet=null;
		vec_bullet=new Vector();
		bgno=0;
		bonus=0;
		batbalhit=false;
		loadcnt=0;
		// flag=false makes the next paints show the loading bar before play resumes.
		flag=false;
		gencnt=0;
		stamina = 10;
		stamcnt=0;
		nextlevelflag=false;
		levelballoongen=false;
	}
	public void End()
	{
		gameend=1;
		if(levelsnd!=null)
		{
			try
			{
				levelsnd.stop();
				levelsnd.close();
				levelsnd=null;
				gmoverflg=false;
			}catch(Exception e){System.out.println("exception caught");} 
		}	
		midlet.intro.scrolly=0;
		// Loads the five stored scores. Beating any one of them opens the top-score screen.
		// Otherwise the menu opens on the wannacompete page.
		RMS.readscore(RMS.names,RMS.scores);	
		if(score>RMS.scores[0]||score>RMS.scores[1]||score>RMS.scores[2]||score>RMS.scores[3]||score>RMS.scores[4])
		{
			midlet.topscore= new TopScore(midlet);
			midlet.display.setCurrent(midlet.topscore);
		}	
		else
		{
			midlet.intro.scrolly=0;
			midlet.intro.Menupage="wannacompete";
			midlet.display.setCurrent(midlet.intro);
		}


	}
	public void keyReleased(int keyCode)
	{
		// Releasing any key stops horizontal movement started by LEFT, RIGHT, 4 or 6.
		charxmov=0;
	}
	public void keyPressed(int keyCode)
	{
		switch(getGameAction(keyCode))
		{
			case Canvas.UP:
			case Canvas.DOWN:
			{
			}break;
			case Canvas.LEFT:
			{
				// Movement is refused while a round has ended, while a fire request is pending, or
				// while loadcnt is non-zero.
				if(gameover==false&&levelover==false&&gamesuccess==false&&fire==false&&loadcnt==0)
				{
					charxmov=1;
				}
			}
			break;
			case Canvas.RIGHT:
			{
				if(gameover==false&&levelover==false&&gamesuccess==false&&fire==false&&loadcnt==0)
				{
					charxmov=2;
				}
			}break;
			case Canvas.FIRE:
			{
				if(gameover==false&&levelover==false&&gamesuccess==false&&target>0)
				{
					// A shot costs one stamina point and is refused at zero. Every fire press
					// during play restarts the 6-frame regeneration count.
					if(stamina>0)
					{
						fire=true;
						stamina--;
					}
					stamcnt=0;
				}
			}break;
			default:
			{
			
				// These key codes open the submenu. It cannot open while paused or after the round
				// has ended.
				if(keyCode == -6||keyCode == KEY_STAR||keyCode == -21||keyCode == 21) // left soft key
				{
	
					if(pause==false&&gamesuccess==false&&levelover==false&&gameover==false)
					{
							midlet.intro.mitem=0;
							midlet.intro.Menupage="submenu";
							midlet.display.setCurrent(midlet.intro);
					}
				}
				else if(keyCode == -7 ||keyCode == KEY_POUND||keyCode == -22||keyCode == 22) // right soft key
				{
					// These key codes toggle pause, but only while the round is still running.
					if(gamesuccess==false&&levelover==false&&gameover==false)
					{
						if(pause==true)
							pause=false;
						else if(pause==false)
							pause=true;
					}
				}
				else if(keyCode == KEY_NUM1)	// numeric 1
				{						
					// Keys 1 and 3 step the aim direction, clamped to the five values 0 to 4 used
					// by paint.
					move--;
					if(move<0)
					move=0;
				}
					
				else if(keyCode == KEY_NUM3)	// numeric 3
				{
					move++;
					if(move>4)
					move=4;
				}
				else if(keyCode == KEY_NUM2)
				{
						
				}
				else if(keyCode == KEY_NUM4) // move the character left
				{
					if(gameover==false&&levelover==false&&gamesuccess==false&&fire==false&&loadcnt==0)
					{
						charxmov=1;
					}
				}
				else if(keyCode == KEY_NUM5)	// numeric 5 fire			
				{
					if(gameover==false&&levelover==false&&gamesuccess==false&&target>0)
					{
						if(stamina>0)
						{
							fire=true;
							stamina--;
						}
						stamcnt=0;
					}
				}
				else if(keyCode == KEY_NUM6) // move the character right
				{
					if(gameover==false&&levelover==false&&gamesuccess==false&&fire==false&&loadcnt==0)
					{
						charxmov=2;
					}
				}
		
			}break;
		}
	}
}
