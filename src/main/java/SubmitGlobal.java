/*
 * Collects a nickname and an optional e-mail in a form before a global score submission, then
 * returns control to the midlet's intro screen. Pressing OK with an empty nick shows a one-second
 * error alert and comes back to this form. Otherwise both values are stored on the midlet and the
 * intro screen switches to its country-selection page; Cancel returns to the intro menu.
 */
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

class SubmitGlobal extends Form implements CommandListener {
    H2O_N60 midlet;
    TextField name,email,country;
    Command ok,cancel;
    Thread connect;
    HttpConnection conn;
    Alert al;
    boolean setcountry1=false;
    
    SubmitGlobal(H2O_N60 m) {
        super("Global Scorecard");
        midlet=m;
        al=new Alert("Global Scorecard");
        al.setString("Please enter mandatory fields marked with '*'.");
        al.setType(AlertType.ERROR);
        al.setTimeout(1000);
        // The nick field takes at most 10 characters of any kind; the e-mail field takes up to 50
        // under the e-mail input constraint.
        name=new TextField("* Enter your nick:","",10,TextField.ANY);
        email=new TextField("Enter your e-mail address:","",50,TextField.EMAILADDR);
        ok=new Command("OK",Command.OK,1);
        cancel=new Command("Cancel",Command.CANCEL,2);
        
        append(name);
        append(email);
        
        addCommand(ok);
        addCommand(cancel);
        setCommandListener(this);
    }
    
    public void commandAction(Command c,Displayable s) {
        if(c==ok) {
            if(name.getString().equals("")) {
                midlet.display.setCurrent(al,this);
            } else {
                midlet.name=name.getString();
                midlet.email=email.getString();
                System.out.println("name : "+midlet.name);
                System.out.println("email : "+midlet.email);
                midlet.intro.Menupage="setcountry";
                midlet.intro.mitem=0;
                midlet.display.setCurrent(midlet.intro);
            }
        } else if(c==cancel) {
            // Once these are null, a later command on this same instance matches neither branch
            // and does nothing.
            ok=null;cancel=null;name=null;email=null;
            midlet.intro.Menupage="menu";
            midlet.intro.mitem=0;
            midlet.display.setCurrent(midlet.intro);
        }
    }
    
}
