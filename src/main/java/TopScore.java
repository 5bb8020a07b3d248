import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Form shown after a game whose score beats one of the five shown top scores. It takes the
 * player's name and stores it with the score in the record store.
 */
class TopScore extends Form implements CommandListener {
    H2O_N60 midlet;
    TextField name;
    Command ok;
    Alert al;
    
    /**
     * The form holds only the name field and OK.
     */
    TopScore(H2O_N60 m) {
        super("Top Score");
        midlet=m;
        al=new Alert("Top Score");
        al.setString("Please enter your name.");
        al.setType(AlertType.ERROR);
        // Shown for 1000 ms, then display returns to this form.
        al.setTimeout(1000);
        // Limited to 10 characters, the width the Top Score page leaves for a name.
        name=new TextField("Enter your name:","",10,TextField.ANY);
        ok=new Command("OK",Command.OK,1);
        
        append(name);
        
        addCommand(ok);
        setCommandListener(this);
    }
    
    /**
     * OK is the only command added, so any command is taken as OK.
     */
    public void commandAction(Command c,Displayable s) {
        if(name.getString().equals("")) {
            // An empty name shows the alert and keeps the user on this form.
            midlet.display.setCurrent(al,this);
        } else {
            // The new entry takes the last slot, which the Top Score page does not show, and
            // savescore sorts it into its rank before storing the table.
            RMS.names[RMS.names.length-1]=name.getString();
            // The score is read when OK is pressed, not when the form opened.
            RMS.scores[RMS.scores.length-1]=midlet.game.score;
            RMS.savescore(RMS.names,RMS.scores);
            // After a name is stored, the compete page opens with its first item highlighted.
            midlet.intro.Menupage="wannacompete";
            midlet.intro.mitem=0;
            midlet.display.setCurrent(midlet.intro);
        }
    }
    
}
