import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/** The jobs in the order a player meets them, on one running MIDlet; Exit ends it, so it runs last. */
@RunWith(Suite.class)
@Suite.SuiteClasses({ StartTest.class, MenuTest.class, GameTest.class, ScoresTest.class,
		GlobalTest.class, ExitTest.class })
public class AllTests {
}
