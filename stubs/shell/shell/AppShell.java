package shell;

import com.belrabex.travel.service.ui.LoginAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

import standin.StandInServer;

/**
 * The start shell (host side, not app code): launches the app's launcher activity under Robolectric and reads lines
 * from a file (-Dshell.script) or standard input:
 *   type &lt;view-id-name&gt; &lt;text&gt; | click &lt;view-id-name or visible text&gt; | back | screen |
 *   wait &lt;seconds&gt; | fix &lt;lat&gt; &lt;lon&gt; (a location fix from the device) |
 *   photo (the camera app takes the picture the app asked for) | maploaded (the map engine reports the map loaded) |
 *   markers (lists the markers the app put on the map) | marker &lt;n&gt; (taps the n-th marker) | # comment
 * After each line it prints the top activity and the visible texts of its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AppShell {

    @Test
    public void run() throws Exception {
        // started here, under Robolectric, so its HTTPS listener uses the same security providers as the app
        StandInServer server = StandInServer.start(Integer.getInteger("standin.port", 18080));
        try {
            runScript();
        } finally {
            server.stop();
        }
    }

    private void runScript() throws Exception {
        String script = System.getProperty("shell.script");
        BufferedReader in = new BufferedReader(script == null || script.isEmpty()
                ? new InputStreamReader(System.in, "UTF-8") : new FileReader(script));
        // the user has granted the app's permissions, as on a device after install
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.CALL_PHONE);
        Screen screen = new Screen();
        screen.launch(LoginAct.class, null);
        System.out.print(screen.describe());
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] w = line.split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "type":
                        screen.type(w[1], w.length > 2 ? w[2] : "");
                        break;
                    case "click":
                        screen.click(line.substring(6).trim());
                        break;
                    case "scroll":
                        screen.scroll(w[1]);
                        break;
                    case "back":
                        screen.back();
                        break;
                    case "wait":
                        screen.waitFor((long) (Double.parseDouble(w[1]) * 1000));
                        break;
                    case "fix":
                        screen.fix(Double.parseDouble(w[1]), Double.parseDouble(w[2]));
                        break;
                    case "photo":
                        screen.photo();
                        break;
                    case "screen":
                        screen.settle();
                        break;
                    case "maploaded":
                        screen.mapLoaded();
                        break;
                    case "markers":
                        System.out.print(screen.describeMarkers());
                        break;
                    case "marker":
                        screen.tapMarker(Integer.parseInt(w[1]));
                        break;
                    default:
                        System.out.println("  ? type / click / scroll / back / screen / wait / fix / photo / maploaded / markers / marker");
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("  ! " + e);
            }
            for (android.content.Intent i : screen.external) {
                System.out.println("  (to another app) " + i.getAction() + " " + i.getData());
            }
            screen.external.clear();
            System.out.print(screen.describe());
        }
    }
}
