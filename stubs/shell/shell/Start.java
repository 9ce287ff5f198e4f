package shell;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Starts the app under Robolectric with the line shell of {@link AppShell}, which starts the stand-in server.
 * Run through stubs/shell/start.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty("shell.script", args[0]);
        }
        Result result = new JUnitCore().run(AppShell.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
