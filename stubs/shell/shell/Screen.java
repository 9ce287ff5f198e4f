package shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The host's side of a run under Robolectric (stand-in for the device and its launcher): keeps the activity stack,
 * starts the activities the app asks for, hands results back, lets the main looper and the app's network callbacks
 * run, and finds, clicks and types into views by id name or visible text. Used by the start shell and the tests.
 */
public class Screen {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> startIntents = new ArrayList<>();
    /** Intents the app handed to other apps (browser, dialer, installer, map apps). */
    public final List<Intent> external = new ArrayList<>();
    /** The app's last request to the camera app (ACTION_IMAGE_CAPTURE), not yet answered. */
    private Intent capture;
    private int toasts;

    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        Intent i = intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent;
        ActivityController<T> c = Robolectric.buildActivity(cls, i);
        if (!stack.isEmpty()) {
            controller().pause().stop();
        }
        stack.add(c);
        startIntents.add(i);
        c.setup();
        settle();
        return c.get();
    }

    /** Closes every activity, so nothing stays registered on the app's event bus after a run. */
    public void close() {
        while (!stack.isEmpty()) {
            end(stack.size() - 1);
        }
        // the app's FileProvider keeps its roots in a static cache; the next run's app folders are new ones
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Removes the activity at index i of the stack and destroys it; only the top one is still resumed. */
    private ActivityController<? extends Activity> end(int i) {
        boolean isTop = i == stack.size() - 1;
        ActivityController<? extends Activity> c = stack.remove(i);
        startIntents.remove(i);
        if (!c.get().isDestroyed()) {
            if (isTop) {
                c.pause().stop();
            }
            c.destroy();
        }
        return c;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private ActivityController<? extends Activity> controller() {
        return stack.get(stack.size() - 1);
    }

    /** Runs the main looper until the app has been quiet for a while (network answers come back on it). */
    public void settle() {
        long quiet = System.currentTimeMillis();
        long end = quiet + 20000;
        while (System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            if (busy || follow()) {
                quiet = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quiet > 600) {
                return;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Lets time pass on the app's clock (polls, delayed messages), then settles. */
    public void waitFor(long millis) {
        for (long t = 0; t < millis; t += 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(500, millis - t)));
            settle();
        }
    }

    /** Starts what the app asked to start, and closes what the app finished. Returns true if anything changed. */
    private boolean follow() {
        boolean changed = false;
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            changed = true;
            start(next);
        }
        for (int i = stack.size() - 2; i >= 0; i--) {
            Activity below = stack.get(i).get();
            if (below.isFinishing() || below.isDestroyed()) {
                changed = true;
                end(i);
            }
        }
        while (!stack.isEmpty() && (top().isFinishing() || top().isDestroyed())) {
            changed = true;
            Intent started = startIntents.get(startIntents.size() - 1);
            Activity finished = end(stack.size() - 1).get();
            if (!stack.isEmpty()) {
                try {
                    shadowOf(top()).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without a request code
                }
                controller().restart().start().resume();
            }
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            return;
        }
        if (intent.getComponent() == null) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
                capture = intent;
            }
            external.add(intent);
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            external.add(intent);
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            close();
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == cls && !stack.get(i).get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    while (stack.size() > i + 1) {
                        end(stack.size() - 1);
                    }
                    controller().newIntent(intent);
                    if (!wasTop) {
                        controller().restart().start().resume();
                    }
                    return;
                }
            }
        }
        if (!stack.isEmpty()) {
            controller().pause().stop();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        startIntents.add(intent);
        c.setup();
    }

    /** Every window on screen, bottom to top: the activities' windows, dialogs and pop-ups. */
    @SuppressWarnings("unchecked")
    public List<View> roots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> all = new ArrayList<>((List<View>) views.get(instance));
            List<View> shown = new ArrayList<>();
            View topDecor = top() == null ? null : top().getWindow().getDecorView();
            boolean above = topDecor == null;
            for (View v : all) {
                if (v == topDecor) {
                    above = true;
                }
                Activity owner = owner(v);
                if (above && v.isShown() && (owner == null || !owner.isDestroyed())) {
                    shown.add(v);
                }
            }
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity owner(View v) {
        android.content.Context c = v.getContext();
        while (c instanceof android.content.ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public View find(String nameOrText) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = matches(roots.get(i), nameOrText);
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        return null;
    }

    /** The views of a window called so: by id name first, then by whole text, then by a part of the text. */
    private List<View> matches(View root, String key) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(key, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> found = new ArrayList<>();
        collect(root, found);
        List<View> out = new ArrayList<>();
        for (View v : found) {
            if (id != 0 && v.getId() == id) {
                out.add(v);
            }
        }
        for (View v : found) {
            if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) {
                out.add(v);
            }
        }
        for (View v : found) {
            if (v instanceof TextView && !key.contentEquals(((TextView) v).getText()) && ((TextView) v).getText().toString().contains(key)) {
                out.add(v);
            }
        }
        return out;
    }

    private void collect(View v, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** A finger reaches only what shows: shown, with a width and a height, inside parents that have them too. */
    private static boolean onScreen(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (!p.isShown() || p.getWidth() <= 0 || p.getHeight() <= 0) {
                return false;
            }
        }
        return true;
    }

    /** What an eye can see on a view: a word, an image or a box, on it or on a part of it. */
    private static boolean showsSomething(View v) {
        if (v instanceof CompoundButton || v.getBackground() != null
                || v instanceof TextView && (((TextView) v).length() > 0 || ((TextView) v).getHint() != null)
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            if (onScreen(child) && showsSomething(child)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The views a finger could mean, topmost window first, down to the first window that holds every touch (an
     * activity, a dialog or a focusable pop-up; other pop-ups let touches outside them through to the window below).
     */
    private List<View> touchable(String key) {
        List<View> out = new ArrayList<>();
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            int flags = roots.get(i).getLayoutParams() instanceof WindowManager.LayoutParams
                    ? ((WindowManager.LayoutParams) roots.get(i).getLayoutParams()).flags : 0;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                continue;
            }
            out.addAll(matches(roots.get(i), key));
            if ((flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) {
                break;
            }
        }
        return out;
    }

    /** What takes a finger's tap on v: a list row, or the innermost enabled view that takes clicks; else null. */
    private static View tapTarget(View v) {
        boolean handled = false;
        for (View item = v; item.getParent() instanceof View; item = (View) item.getParent()) {
            handled |= item.isClickable();
            // a part of a row that handles its own clicks takes the touch before the list does; a spinner opens
            if (item.getParent() instanceof AdapterView && !(item.getParent() instanceof Spinner) && !handled) {
                return item;
            }
        }
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        return target.isClickable() && target.isEnabled() ? target : null;
    }

    /** The first view by this name or text that shows and, for a tap, takes it; or an IllegalArgumentException. */
    private View reach(String nameOrText, boolean tap) {
        View shown = null;
        for (View v : touchable(nameOrText)) {
            if (onScreen(v) && showsSomething(v)) {
                if (!tap || tapTarget(v) != null) {
                    return v;
                }
                shown = shown == null ? v : shown;
            }
        }
        throw new IllegalArgumentException(shown != null ? nameOrText + " takes no tap" : "nothing on screen called " + nameOrText);
    }

    public void click(String nameOrText) {
        View target = tapTarget(reach(nameOrText, true));
        if (target.getParent() instanceof AdapterView && !target.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            target.performClick();
        }
        settle();
    }

    /** A finger's swipe to the end of a list: the last row comes into view, then the list comes to rest. */
    public void scroll(String name) {
        View v = reach(name, false);
        if (!(v instanceof AbsListView)) {
            throw new IllegalArgumentException("no list called " + name);
        }
        AbsListView list = (AbsListView) v;
        list.setSelection(list.getCount() - 1);
        settle();
        try {
            Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
            listener.setAccessible(true);
            AbsListView.OnScrollListener onScroll = (AbsListView.OnScrollListener) listener.get(list);
            if (onScroll != null) {
                onScroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    public void type(String name, String text) {
        View v = reach(name, false);
        if (!(v instanceof EditText) || !v.isEnabled()) {
            throw new IllegalArgumentException("no text field called " + name);
        }
        ((EditText) v).setText(text);
        settle();
    }

    public void back() {
        List<View> roots = roots();
        View topWindow = roots.isEmpty() ? null : roots.get(roots.size() - 1);
        if (topWindow != null && top() != null && topWindow != top().getWindow().getDecorView()) {
            topWindow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            topWindow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (top() != null) {
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /**
     * The device's camera app: answers the app's last ACTION_IMAGE_CAPTURE by writing a small JPEG picture to the
     * Uri it gave in EXTRA_OUTPUT, then returning RESULT_OK to the activity that asked.
     */
    public void photo() {
        if (capture == null) {
            throw new IllegalStateException("the app has not opened the camera");
        }
        Intent asked = capture;
        capture = null;
        Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage picture = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(new Color((int) (System.nanoTime() & 0xFFFFFF)));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        try (OutputStream os = new FileOutputStream(fileOf(out))) {
            ImageIO.write(picture, "jpg", os);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(top()).receiveResult(asked, Activity.RESULT_OK, new Intent());
        settle();
    }

    /**
     * The file a camera output Uri names: a file Uri's path, or what the app's FileProvider maps its content Uri to
     * (asked directly, as the provider's ParcelFileDescriptor cannot be closed under this JVM's module rules).
     */
    private static File fileOf(Uri uri) throws ReflectiveOperationException {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Method strategy = FileProvider.class.getDeclaredMethod("getPathStrategy", Context.class, String.class);
        strategy.setAccessible(true);
        Object paths = strategy.invoke(null, RuntimeEnvironment.getApplication(), uri.getAuthority());
        Method file = paths.getClass().getMethod("getFileForUri", Uri.class);
        file.setAccessible(true);
        return (File) file.invoke(paths, uri);
    }

    /** The device's part of a location fix: hands the app's own AMapLocationListeners a fix it made. */
    public void fix(double lat, double lon) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setErrorCode(0);
        location.setTime(System.currentTimeMillis());
        List<Object> owners = new ArrayList<>();
        owners.add(top());
        if (top() instanceof FragmentActivity) {
            addFragments(((FragmentActivity) top()).getSupportFragmentManager().getFragments(), owners);
        }
        for (Object owner : owners) {
            if (owner instanceof AMapLocationListener) {
                ((AMapLocationListener) owner).onLocationChanged(location);
            }
            for (Class<?> c = owner.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (AMapLocationListener.class.isAssignableFrom(f.getType())) {
                        try {
                            f.setAccessible(true);
                            Object l = f.get(owner);
                            if (l != null && l != owner) {
                                ((AMapLocationListener) l).onLocationChanged(location);
                            }
                        } catch (IllegalAccessException ignored) {
                            // not reachable
                        }
                    }
                }
            }
        }
        settle();
    }

    private void addFragments(List<Fragment> fragments, List<Object> out) {
        for (Fragment f : fragments) {
            if (f != null && f.isAdded()) {
                out.add(f);
                addFragments(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    /** The map engine's part on the screen's MapView (no engine draws here): the engine object behind AMap. */
    private Object mapEngine() {
        View view = find("map");
        if (!(view instanceof com.amap.api.maps.MapView)) {
            throw new IllegalArgumentException("no map on screen");
        }
        com.amap.api.maps.AMap map = ((com.amap.api.maps.MapView) view).getMap();
        try {
            for (Field f : com.amap.api.maps.AMap.class.getDeclaredFields()) {
                if (f.getType().isInterface()) {
                    f.setAccessible(true);
                    Object v = f.get(map);
                    if (v != null && v.getClass().getName().startsWith("com.amap.api.mapcore")) {
                        return v;
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no map engine");
    }

    /** Tells the app's listener of the given type on the map that the engine did its part. */
    private Object mapListener(Class<?> type) throws IllegalAccessException {
        Object engine = mapEngine();
        for (Field f : engine.getClass().getDeclaredFields()) {
            if (f.getType() == type) {
                f.setAccessible(true);
                return f.get(engine);
            }
        }
        return null;
    }

    /** The map has loaded: hands it to the app's OnMapLoadedListener. */
    public void mapLoaded() {
        try {
            Object l = mapListener(com.amap.api.maps.AMap.OnMapLoadedListener.class);
            if (l != null) {
                ((com.amap.api.maps.AMap.OnMapLoadedListener) l).onMapLoaded();
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /** What the app has put on the screen's map (markers, circles, polygons), in the order added. */
    public List<Object> overlays() {
        List<Object> out = new ArrayList<>();
        try {
            Object engine = mapEngine();
            for (Field f : engine.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                Object part = f.get(engine);
                if (part == null || !part.getClass().getName().startsWith("com.amap.api.mapcore")) {
                    continue;
                }
                for (Field g : part.getClass().getDeclaredFields()) {
                    if (List.class.isAssignableFrom(g.getType())) {
                        g.setAccessible(true);
                        Object list = g.get(part);
                        for (Object o : list == null ? new ArrayList<Object>() : new ArrayList<Object>((List<?>) list)) {
                            if ((o instanceof com.autonavi.amap.mapcore.interfaces.IMarker
                                    || o instanceof com.autonavi.amap.mapcore.interfaces.IOverlay) && !out.contains(o)) {
                                out.add(o);
                            }
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    /** The markers the app has put on the screen's map, in the order added. */
    public List<com.amap.api.maps.model.Marker> markers() {
        List<com.amap.api.maps.model.Marker> out = new ArrayList<>();
        for (Object o : overlays()) {
            if (o instanceof com.autonavi.amap.mapcore.interfaces.IMarker) {
                out.add(new com.amap.api.maps.model.Marker((com.autonavi.amap.mapcore.interfaces.IMarker) o));
            }
        }
        return out;
    }

    /** The user taps the n-th marker (from 1). */
    public void tapMarker(int n) {
        tap(markers().get(n - 1));
    }

    /** The user taps a marker: the map hands it to the app's OnMarkerClickListener. */
    public void tap(com.amap.api.maps.model.Marker marker) {
        try {
            Object l = mapListener(com.amap.api.maps.AMap.OnMarkerClickListener.class);
            if (l != null) {
                ((com.amap.api.maps.AMap.OnMarkerClickListener) l).onMarkerClick(marker);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /** One line per marker: its number, position, title and the code of the thing it marks. */
    public String describeMarkers() {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (com.amap.api.maps.model.Marker m : markers()) {
            Object o = m.getObject();
            String code = "";
            for (String getter : new String[]{"getCode", "getBikeCode", "getBikeNo", "getBatteryNo"}) {
                try {
                    if (o != null && code.isEmpty()) {
                        code = String.valueOf(o.getClass().getMethod(getter).invoke(o));
                    }
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                    // the marked thing has no such code
                }
            }
            sb.append("  marker ").append(++i).append(": ").append(m.getPosition().latitude).append(',')
                    .append(m.getPosition().longitude).append(' ').append(m.getTitle() == null ? "" : m.getTitle())
                    .append(' ').append(code.isEmpty() && o != null && !(o.getClass().getName().startsWith("com.belrabex")) ? o : code)
                    .append('\n');
        }
        return sb.toString();
    }

    /** The visible texts of every window on screen, one line each, and any new toast. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(top() == null ? "-" : top().getClass().getSimpleName()).append("]\n");
        for (View root : roots()) {
            List<View> views = new ArrayList<>();
            collect(root, views);
            for (View v : views) {
                if (!(v instanceof TextView)) {
                    continue;
                }
                TextView t = (TextView) v;
                String text = t.getText().toString();
                String line = text;
                if (v instanceof EditText) {
                    line = "<" + name(v) + ": " + (text.isEmpty() && t.getHint() != null ? "(" + t.getHint() + ")" : text) + ">";
                } else if (v instanceof CompoundButton) {
                    line = (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + text;
                } else if (text.trim().isEmpty()) {
                    continue;
                }
                sb.append("  ").append(line.replace('\n', ' ')).append('\n');
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            sb.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return sb.toString();
    }

    private String name(View v) {
        try {
            return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "field";
        } catch (RuntimeException e) {
            return "field";
        }
    }
}
