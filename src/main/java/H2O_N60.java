/*
 * MIDlet entry point that builds the shared screens and holds what other classes reach through it:
 * display, intro, the game screens, player details and sound players. The constructor creates the
 * screens and loads the font pool. startApp loads the logo, reads the saved level, starts gt and
 * shows intro. pauseApp returns intro to its submenu.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class H2O_N60 extends MIDlet {

	Display display = Display.getDisplay(this);
	Intro intro = new Intro(this);
	GT gt;
	Game game;
	SubmitGlobal submitglobal;
	SubmitPoints submitpoints;
	GetGlobal getglobal;
	TopScore topscore;
	String name;
	String email;
	String country;
	
	Player intros;
	Player ingame;
	Image logo;
	
	
	public H2O_N60() {	
		intro.setFullScreenMode(true);
		gt = new GT(this);
		game = new Game(this);
		game.setFullScreenMode(true);
		submitpoints=new SubmitPoints(this);
		 BalloonFont.initFontPool();
	}

	public void startApp() {
		try{
			logo = Image.createImage("/intro/logo.png");
		}
		catch(Exception e){
			System.out.println("Image Not Found"+e);
		}
		//-- Read the level from Record Store
		RMS.getLevel();
		try {
			// A failure here is ignored, so intro is still shown.
			gt.start();
		} catch (Exception e) {
		}
		display.setCurrent(intro);
	}

	public void pauseApp() {
		System.out.println(
				"#############################");
		
		intro.Menupage="submenu";
		display.setCurrent(intro);
	}

	public void destroyApp(boolean unconditional) {
	}
}
