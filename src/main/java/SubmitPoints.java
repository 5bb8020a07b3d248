import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Form that lists the player's entry for the global scoreboard and, on Submit, sends it over HTTP
 * on its own thread, so the UI stays responsive.
 */
class SubmitPoints extends Form implements CommandListener, Runnable {

    H2O_N60 midlet;
    Command submit;
    Command back;
    /**
     * Kept in a field so the request thread can be joined after it has been started.
     */
    Thread connect;

    private Alert altErr;

    HttpConnection connection;

    /**
     * Submit and Back are only created here; showInfo adds them to the form after the entry lines.
     */
    SubmitPoints(H2O_N60 midlet) {
        super("Global Scorecard");
        this.midlet = midlet;
        submit = new Command("Submit", Command.OK, 1);
        back = new Command("Back", Command.BACK, 2);

        setCommandListener(this);

        altErr = new Alert("Connection Error");
        altErr.setString("Couldn't send data to the server.");
        altErr.setType(AlertType.ERROR);
        altErr.setTimeout(1000);
    }

    /**
     * Appends to whatever the form already holds, so each call adds four more lines.
     */
    void showInfo() {
        append("Nick: " + midlet.name + "\n");
        append("E-mail: " + midlet.email + "\n");
        append("Country: " + midlet.country + "\n");
        append("Score: " + midlet.game.score + "\n");
        addCommand(submit);
        addCommand(back);
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == submit) {
            // Submit is removed at once, so the entry is sent only once; Back stays.
            removeCommand(submit);
            connect = new Thread(this);
            connect.start();
        } else if (command == back) {
            midlet.intro.Menupage = "menu";
            midlet.intro.mitem = 0;

            midlet.display.setCurrent(midlet.intro);
        }
    }

    /**
     * Any failure while connecting, or an answer other than 200, shows altErr; the connection is
     * always closed in finally.
     */
    public void run() {
        try {
            // The score is an int and needs no encoding; a null name, e-mail or country makes
            // encode throw, which shows the error alert.
            connection = (HttpConnection) Connector.open("http://www.scoreboard.example/hof/submitscore." + "asp?game=H2O&series=240"
                    + "&name=" + encode(midlet.name) + "&email=" + encode(midlet.email)
                    + "&country=" + encode(midlet.country) + "&score=" + midlet.game.score);
            // Any code but 200, a redirect included, counts as a failure.
            if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
                throw new Exception("Response " + connection.getResponseCode());
            }
            append("Your score has been sent.");
        } catch (Exception exp) {
            // The alert shows only while this form does: after Back the player stays on the menu.
            if (midlet.display.getCurrent() == this) {
                // The alert returns to this form after its 1000 ms timeout.
                midlet.display.setCurrent(altErr, this);
            }
            exp.printStackTrace();
            append("Press \"Back\" to go back to the Main Menu.");
        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    // Percent-encodes the UTF-8 bytes of everything but letters, digits and "-_.*"; a space
    // becomes "+".
    private static String encode(String s) throws Exception {
        StringBuffer sb = new StringBuffer();
        byte[] b = s.getBytes("UTF-8");
        for (int i = 0; i < b.length; i++) {
            // Bytes are signed in Java, so without the mask a byte of 0x80 or more is negative and
            // charAt would throw.
            int c = b[i] & 0xff;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "-_.*".indexOf(c) != -1) {
                sb.append((char) c);
            } else if (c == ' ') {
                sb.append('+');
            } else {
                // High nibble, then low: '&' (0x26) gives "%26", and "é" (UTF-8 C3 A9) gives
                // "%C3%A9".
                sb.append('%').append("0123456789ABCDEF".charAt(c >> 4)).append("0123456789ABCDEF".charAt(c & 15));
            }
        }
        return sb.toString();
    }
}
