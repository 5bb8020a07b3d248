import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitOnTheMenuEndsTheMIDlet() throws Exception {
		H2O_N60 m = Phone.midlet();
		Phone.show("menu", 0);
		// LEFT from the first item wraps to the last, which is Exit.
		Phone.key(Phone.LEFT);
		// The display goes with the MIDlet, so this key is not followed by a wait on its events.
		Phone.access.keyPressed(Phone.FIRE);
		Phone.waitFor("the host to take the MIDlet down", () -> MIDletBridge.getCurrentMIDlet() != m);
	}
}
