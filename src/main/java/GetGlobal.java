/*
 * A form that fetches the top TOP scores over HTTP on a worker thread started by its constructor,
 * then lists them as numbered name-and-score lines. The constructor shows a waiting line and
 * Cancel. run reads the whole response into data and hands it to formatScore, which splits it into
 * score and replaces the form's items. If the user leaves first, commandAction sets back and
 * altErr to null, and run checks them before it changes the form or the display, so the fetch ends
 * quietly.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

class GetGlobal extends Form implements CommandListener, Runnable {

    H2O_N60 midlet;
    Command cancel;
    Command back;
    Thread connect;

    /**
     * Rows of COL strings: column 0 is a name and column 1 is a score; there is one row more than
     * the TOP rows that are listed.
     */
    private String[][] score;

    /**
     * Response body built one char per byte, with no charset decoding.
     */
    private String data;

    private Alert altErr;

    HttpConnection connection;
    /**
     * TOP sets both how many entries are requested in the query and how many rows formatScore
     * lists.
     */
    public static final int TOP = 10;
    public static final int ROW = TOP;
    public static final int COL = 2;

    GetGlobal(H2O_N60 midlet) {
        super("Global Scorecard");
        this.midlet = midlet;
        cancel = new Command("Cancel", Command.CANCEL, 2);
        back = new Command("Back", Command.BACK, 2);
        append("Retrieving top " + TOP + " scores ... ");

        addCommand(cancel);

        setCommandListener(this);

        // Shown over this form for 1000 ms when the fetch fails; setting it to null is how
        // commandAction tells run to skip that.
        altErr = new Alert("Connection Error");
        altErr.setString("Couldn't retrieve data from the server.");
        altErr.setType(AlertType.ERROR);
        altErr.setTimeout(1000);

        // The request starts as soon as the form is built, before it is shown.
        connect = new Thread(this);
        connect.start();
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == cancel || command == back) {
            // Fields are nulled here while the worker thread may still be running; it checks
            // back and altErr and then leaves the display alone.
            cancel = null;
            altErr = null;
            back = null;
            // Sends the intro screen back to its main menu with the first item selected.
            midlet.intro.Menupage = "menu";
            midlet.intro.mitem = 0;

            midlet.display.setCurrent(midlet.intro);
        }
    }

    /**
     * Any failure while connecting, reading or parsing, or an answer other than 200, shows altErr
     * and swaps Cancel for Back; after Cancel or Back it does neither. The stream and the
     * connection are always closed in finally.
     */
    public void run() {
        InputStream is = null;
        int ch, datalength;
        byte[] serverData;

        try {
            score = null;
            score = new String[ROW + 1][COL];
            data = "";

            connection = (HttpConnection) Connector.open("http://www.scoreboard.example/hof/showscore." + "asp?game=H2O&series=240" + "&top=" + TOP);

            System.out.println("Connection established " + connection);
            is = connection.openInputStream();
            System.out.println("line executed ");

            connection.getType();
            // getLength gives -1 when the length is unknown, so a positive value takes the
            // fixed-size read and anything else reads until end of stream.
            datalength = (int) connection.getLength();
            if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
                throw new Exception("Response " + connection.getResponseCode());
            }
            if (datalength > 0) {
                serverData = new byte[datalength];
                // readFully waits for all datalength bytes, however many reads they take.
                new DataInputStream(is).readFully(serverData);
                for (int i = 0; i < serverData.length; i++) {
                    data = data + (char) serverData[i];
                }
            } else {
                while ((ch = is.read()) != -1) {
                    data = data + (char) ch;
                }
            }
            // Back is null only after the user has already left this screen, so nothing is shown.
            if (back == null) {
                return;
            }
            formatScore();
            removeCommand(cancel);
            addCommand(back);
        } catch (Exception exp) {
            if (altErr == null) {
                return;
            }
            midlet.intro.Menupage = "menu";
            // With this form as the next screen, the display returns here after the alert times
            // out.
            midlet.display.setCurrent(altErr, this);
            // Clears the waiting line, or a partial list, so only the Back hint remains.
            while (size() > 0) {
                delete(size() - 1);
            }
            exp.printStackTrace();
            removeCommand(cancel);
            addCommand(back);
            String page = "Press \"Back\" to go back to the Main Menu.";
            append(page);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
            if (connection != null) {
                try {
                    connection.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    // Entries are separated by "~~": name, score, name, score, ...
    private void formatScore() {
        try {
            // Removes the "Retrieving" line added by the constructor.
            delete(0);
            int i, j;
            i = 0;
            j = 0;
            score[i][j] = "";
            for (int k = 0; k < data.length(); k++) {
                // A "~~" closes the current field: after a name it moves to the score column, and
                // after a score it starts the next row; k++ skips the second '~'. For example,
                // "Ann~~120~~Bob~~95" gives rows {Ann, 120} and {Bob, 95}.
                if (data.charAt(k) == '~' && data.charAt(k + 1) == '~') {
                    if (j == COL - 1) {
                        i++;
                        j = 0;
                    } else {
                        j++;

                    }
                    score[i][j] = "";
                    k++;
                } else {
                    score[i][j] = score[i][j] + data.charAt(k);
                }
            }
            try {
                while (size() > 0) {
                    delete(size() - 1);
                }
            } catch (Exception e) {
            }
            append("Top " + TOP + " scores" + "\n");
            for (int k = 0; k < TOP; k++) {
                // Rows whose name is empty or the text "null" are left out, but their number is
                // still used, so gaps can appear.
                if (score[k][0].length() != 0 && !score[k][0].equals("null")) {
                    append(""
                            + (k + 1) + ". "
                            + score[k][0] + " - "
                            + score[k][1] + "\n");
                }
            }


        } catch (Exception e) {
            System.out.println("cud not format");
        }
    }
}
