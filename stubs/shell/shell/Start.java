package shell;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import standin.StandInServer;

/**
 * Starts the stand-in server, then the app under Robolectric with the line shell of {@link AppShell}.
 * Run through stubs/shell/start.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty("shell.script", args[0]);
        }
        int port = Integer.getInteger("standin.port", 18080);
        StandInServer server = StandInServer.start(port);
        Result result = new JUnitCore().run(AppShell.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
