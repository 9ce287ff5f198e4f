/*
 * Drives the app's device-facing features end to end through the test screen driver, the login
 * helper and the fake server state from the base class. It covers typed and camera scanning, the
 * personal QR code, the picture viewer, the Bluetooth lock service, both update-download paths,
 * handing off to map apps and the risk map's overlays. Each test first feeds the app something it
 * would get from hardware or the system, such as a camera frame, a GATT answer, download progress
 * or installed packages. It then checks what reached the screen, the server state or the list of
 * outgoing intents. The lock test alone also writes the shared field that receives the bound
 * service.
 */
package com.belrabex.travel.service.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.interfaces.ICircle;
import com.autonavi.amap.mapcore.interfaces.IMarker;
import com.autonavi.amap.mapcore.interfaces.IPolygon;
import com.belrabex.travel.service.AppTestBase;
import com.belrabex.travel.service.base.MFApp;
import com.belrabex.travel.service.tools.UpdateUtils;
import com.belrabex.travel.service.ui.factory.DetectionAct;
import com.belrabex.travel.service.ui.other.ScanAct;
import com.belrabex.travel.service.ui.other.ShowPictureAct;
import com.belrabex.travel.service.ui.other.ShowQRAct;
import com.belrabex.travel.service.ui.other.UpdateLogAct;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import lanvavex.CMD;
import lanvavex.LockService;
import lanvavex.ThreeDES;
import standin.State;
/** The host pieces (scanning, QR codes, pictures, Bluetooth lock, update download, map apps, maps). */
public class HostTest extends AppTestBase {

    /**
     * Finds the view by id or text through the screen driver and reads its current text; it fails
     * with a ClassCastException if the match is not a TextView.
     */
    private String text(String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }

    // ---- scanning ----

    @Test
    public void typedBikeCodeIsCheckedByTheServerAndFillsTheCaller() {
        login("13800000002");
        screen.click("detection");
        screen.click("scan");
        assertTrue(screen.top() instanceof ScanAct);
        screen.click("scan_to_edit");
        assertEquals(1, ((ViewPager) screen.find("scan_viewpager")).getCurrentItem());
        // a bike code is 9 characters: the field takes no more
        screen.type("number", "1000000019");
        // "1000000019" has ten characters, so the trailing 9 is dropped and the field keeps
        // "100000001".
        assertEquals("100000001", text("number"));
        screen.click("insure_number");
        assertNotNull(screen.find("成功，是否继续"));
        screen.click("确认");
        // SCAN_SUCCESS carried the server's answer back to the detection screen
        assertTrue(screen.top() instanceof DetectionAct);
        assertEquals("100000001", text("bike_number"));
        // The expected box number comes from the seeded bike record, not from anything typed, so
        // the detection screen must have filled it from the server's answer.
        assertEquals(State.str(server.state().find("bikes", "code", "100000001"), "boxCode"), text("box_number"));
    }

    /**
     * Exercises both ends of a scan: a code the server rejects, and a code from a caller that
     * gives no request URL.
     */
    @Test
    public void unknownCodeGetsTheServersMessageAndCodesWithoutUrlGoStraightBack() {
        login("13800000002");
        screen.click("detection");
        screen.click("scan");
        screen.click("scan_to_edit");
        screen.type("number", "999999999");
        screen.click("insure_number");
        // The dialog text carries the server's not-found message together with the typed code.
        assertNotNull(screen.find("车辆不存在：999999999"));
        screen.click("继续输入");
        assertTrue(screen.top() instanceof ScanAct);
        // back on page 1 turns to the camera page, back on page 0 leaves
        screen.back();
        // One back press only turns the pager from the typed-entry page (1) to the camera page
        // (0); the next two presses leave the scanner and then the detection screen.
        assertEquals(0, ((ViewPager) screen.find("scan_viewpager")).getCurrentItem());
        screen.back();
        screen.back();
        // the bike search scans without a request URL: the typed code itself comes back
        screen.click("search_bike");
        // The bike search passes no request URL, so the later success dialog needs no server call.
        screen.click("scan");
        screen.click("scan_to_edit");
        screen.type("number", "100000003");
        screen.click("insure_number");
        assertNotNull(screen.find("成功"));
        screen.click("确认");
        assertEquals("100000003", text("search_key"));
    }

    /** The device's camera: the preview surface appears and the camera gives one NV21 frame showing a QR of the text. */
    private void cameraShows(String text) throws Exception {
        // Requires a scan screen on top with its camera preview view in place.
        SurfaceView preview = (SurfaceView) screen.find("preview_view");
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Fires surfaceCreated on each registered callback, which is what makes the capture code
        // open the camera; it iterates over a copy, so a callback that changes the holder's list
        // does not break the loop.
        for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
            c.surfaceCreated(holder);
        }
        // The capture fragment is taken to be the first fragment of the top activity.
        Fragment capture = ((FragmentActivity) screen.top()).getSupportFragmentManager().getFragments().get(0);
        // The camera manager is a private field of the fragment, so reflection is the only way to
        // reach the Camera it opened.
        Field f = capture.getClass().getDeclaredField("cameraManager");
        f.setAccessible(true);
        Camera camera = ((CameraManager) f.get(capture)).getCamera().getCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR is drawn as a square that fits the smaller preview side, for example 480 for a
        // 640×480 preview.
        int side = Math.min(size.width, size.height);
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // An NV21 frame is a full-size luma plane followed by interleaved chroma at half
        // resolution in both directions, so 640×480 needs 640×480×3/2 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // A chroma value of 128 means no colour, so the picture is pure grey scale; the loop below
        // then overwrites only the luma plane.
        java.util.Arrays.fill(frame, (byte) 128);
        // Dark QR modules become luma 0 and every other pixel, including the area outside the
        // square, becomes 255, so the code sits black on white in the top-left corner.
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (x < side && y < side && qr.get(x, y) ? 0 : 255);
            }
        }
        // Hands the frame to whichever preview callback the capture code registered, as a real
        // camera would.
        shadowOf(camera).invokePreviewCallback(frame);
        // Waits at most 20 × 100 ms = 2 s and stops as soon as either the wrong-code dialog or a
        // success dialog shows.
        for (int i = 0; i < 20 && screen.find("二维码不正确") == null && screen.find("成功") == null; i++) {
            screen.waitFor(100);
        }
    }

    /**
     * The detection scan accepts only a bike QR: a battery-box payload is refused, and a URL is
     * accepted when it carries the bike code as a query parameter.
     */
    @Test
    public void cameraFramesAreDecodedAndCheckedAgainstTheType() throws Exception {
        login("13800000002");
        screen.click("detection");
        screen.click("scan");
        cameraShows("battBox=200000001");
        assertNotNull(screen.find("二维码不正确，请扫描车辆二维码"));
        screen.click("继续扫码");
        // The code is read out of the URL's bikeCode parameter, which is why the detection screen
        // later shows 100000002.
        cameraShows("https://q.example/?bikeCode=100000002");
        assertNotNull(screen.find("扫码成功，是否继续"));
        screen.click("确认");
        assertTrue(screen.top() instanceof DetectionAct);
        assertEquals("100000002", text("bike_number"));
    }

    // ---- QR code ----

    @Test
    public void myQrCodeCarriesMyPhoneNumber() throws Exception {
        login("13800000002");
        screen.click("personal");
        screen.click("my_qr");
        assertTrue(screen.top() instanceof ShowQRAct);
        assertEquals("姓名：李明", text("info_text_one"));
        assertEquals("电话：13800000002", text("info_text_two"));
        // Reads the generated QR back from the image view's bitmap and decodes it with ZXing, so
        // the check is on the encoded content and not on the image bytes.
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.find("qr_image")).getDrawable()).getBitmap();
        // getPixels fills the array row by row as ARGB ints, the form RGBLuminanceSource expects.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("13800000002", decoded);
    }

    // ---- Pictures ----

    @Test
    public void pictureViewerLoadsThePhotoFromTheObjectStore() throws Exception {
        // Requires the seeded finished order for bike 100000002 to list at least one picture URL;
        // the first one is the photo the viewer opens.
        JsonObject order = server.state().find("findBikeOrders", "code", "100000002");
        String url = State.str(order, "pics").split(",")[0];
        // A 48×32 image is used so that its size, checked at the end, proves the viewer loaded
        // exactly this upload.
        BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // the photo was uploaded earlier (as the app's OSS client does: a PUT through the proxy)
        HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("Content-Type", "image/png");
        try (OutputStream out = put.getOutputStream()) {
            out.write(png.toByteArray());
        }
        // Only a 200 answer means the object store now holds the picture at that URL.
        assertEquals(200, put.getResponseCode());

        // Logs in as the patrol user, whose home screen holds the find-bike order entry.
        login("13800000005");
        screen.click("find_bike_order");
        screen.click("find_bike_order_list");
        screen.click("finished_order");
        screen.click("100000002");
        screen.click("photo_one");
        assertTrue(screen.top() instanceof ShowPictureAct);
        // The viewer's title counts pictures from 1, so "(1/2)" means the first of the order's two
        // photos is shown.
        assertNotNull(screen.find("查看图片(1/2)"));
        ImageView shown = null;
        // Image loading finishes asynchronously, so this polls at most 40 × 250 ms = 10 s until
        // the first pager page holds a BitmapDrawable.
        for (int i = 0; i < 40 && shown == null; i++) {
            screen.waitFor(250);
            ViewPager pager = (ViewPager) screen.find("picture_viewpager");
            ImageView page = (ImageView) pager.getChildAt(0);
            if (page.getDrawable() instanceof BitmapDrawable) {
                shown = page;
            }
        }
        // If no bitmap appeared in time, shown is still null and this line fails the test.
        Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        assertEquals(48, bitmap.getWidth());
        assertEquals(32, bitmap.getHeight());
    }

    // ---- Bluetooth lock ----

    private LockService bound;

    /**
     * Set by the ServiceConnection once the main looper runs the bind; the lock test reads it
     * afterwards.
     */
    @Test
    public void lockServiceSendsTheEncryptedUnlockAndReportsTheLocksAnswer() throws Exception {
        // Starts the service directly and registers its binder with the shadow application, so
        // bindService below connects to this very instance.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LockService.class);
        IBinder binder = Robolectric.buildService(LockService.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LockService.class), binder);
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                bound = ((LockService.LocalBinder) service).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // onServiceConnected is posted to the main looper, so bound is null until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        // Records every callback as a string, so the test can check both the order and the content
        // of the lock's events.
        final List<String> calls = new ArrayList<>();
        // The callback and the key string go in before connect, since the connection events below
        // are reported through this callback.
        assertTrue(bound.initialize(new LockService.OnBleCallback() {
            @Override
            public void onConnected() {
                calls.add("connected");
            }

            @Override
            public void onDisconnected() {
                calls.add("disconnected");
            }

            @Override
            public void onCmdCallBack(CMD cmd, int result, byte[] data) {
                calls.add(cmd + " " + result);
            }
        }, "0000"));

        // the lock: a GATT server with the fee0 service and its fee1 characteristic
        String mac = "C8:FD:19:00:00:01";
        // connect creates a GATT client for the device address, which the shadow device then
        // lists.
        assertTrue(bound.connect(mac));
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        ShadowBluetoothDevice device = shadowOf(adapter.getRemoteDevice(mac));
        // The connection is taken to be the first GATT client the shadow device recorded.
        BluetoothGatt gatt = device.getBluetoothGatts().get(0);
        // Builds the lock's GATT layout: the service the app looks up by RX_SERVICE_UUID, holding
        // a writable, notifying characteristic.
        BluetoothGattService service = new BluetoothGattService(LockService.RX_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(UUID.fromString("0000fee1-0000-1000-8000-00805F9B34FB"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        // The 0x2902 descriptor is the standard client configuration descriptor that a client
        // writes to turn on notifications.
        tx.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(tx);
        ShadowBluetoothGatt lock = shadowOf(gatt);
        lock.addDiscoverableService(service);
        // Service discovery finds only what was registered on the shadow beforehand, so the
        // service must be added before the connection state changes.
        device.simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        // A single "connected" entry shows that exactly one connection event was reported.
        assertEquals("[connected]", calls.toString());

        // The command embeds the current Unix time in seconds; recording it before the call bounds
        // the value the app could have used.
        long before = System.currentTimeMillis() / 1000;
        assertTrue(bound.openCmd());
        byte[] written = lock.getLatestWrittenBytes();
        // The encrypted command is 8 bytes, one block of the cipher.
        assertEquals(8, written.length);
        byte[] frame = new byte[8];
        boolean matched = false;
        // The clock can tick between the two readings, so each second from before to now is tried
        // until one encrypts to the written bytes.
        for (long t = before; t <= System.currentTimeMillis() / 1000 && !matched; t++) {
            // The seconds go in big-endian order into bytes 2–5; the first two bytes match the
            // lock's answer below, whose second byte is the unlock command, 1.
            frame = new byte[]{0x4d, 0x01, (byte) (t >> 24), (byte) (t >> 16), (byte) (t >> 8), (byte) t, (byte) 0x80, 0x00};
            matched = java.util.Arrays.equals(ThreeDES.encryptMode(frame), written);
        }
        assertTrue("the written command is the 3DES-encrypted unlock frame", matched);

        // the lock answers on the same characteristic: unlock (1), result 0
        tx.setValue(new byte[]{0x4d, 0x01, 0, 0, 0, 0, 0, 0});
        // (the shadow cannot send a notification: its writeIncomingCharacteristic reports a write; the stack's part is
        // to hand the notification to the connection's callback)
        lock.getGattCallback().onCharacteristicChanged(gatt, tx);
        // The callback hands its result on through the main looper, so it must be idled before the
        // list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The answer is decoded as the UNLOCK_BIKE command with result 0, and the service shows it
        // as a toast with the command's number and the result.
        assertEquals("[connected, UNLOCK_BIKE 0]", calls.toString());
        assertEquals("指令类型：1,返回值：0", ShadowToast.getTextOfLatestToast());
    }

    // ---- update download ----

    /**
     * The device's download manager, where Robolectric's shadows differ from it: its cursor answers getInt for every
     * numeric column (the shadow's only for the status); for an app that targets SDK 28 (legacy external storage) a
     * public directory is made on demand (the shadow applies the SDK 29+ standard-directory rule to every app), and it
     * lies under the external storage directory (the shadow puts public directories elsewhere).
     */
    @Implements(DownloadManager.class)
    public static class DeviceDownloadManager extends ShadowDownloadManager {
        /**
         * Passes every query to the stock shadow and wraps the cursor it returns, so only the
         * reading of columns changes.
         */
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            final Cursor rows = super.query(query);
            return new CursorWrapper(rows) {
                @Override
                public int getInt(int column) {
                    // The status column keeps the shadow's own getInt; every other column is read
                    // as a long and narrowed, so a size such as 8192 comes back as an int.
                    return column == rows.getColumnIndex(DownloadManager.COLUMN_STATUS) ? super.getInt(column) : (int) super.getLong(column);
                }
            };
        }
    }

    /**
     * Replaces the request's public-directory destination, so the downloaded file lands where the
     * app later looks for it.
     */
    @Implements(DownloadManager.Request.class)
    public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
        /**
         * The real request object, returned so the app's builder-style calls can chain.
         */
        @RealObject
        private DownloadManager.Request request;
        /** The path the app gave, as the package parser is later asked for it. */
        String appPath;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            // The directory is made eagerly, as a device does for an app with legacy external
            // storage.
            File dir = new File(Environment.getExternalStorageDirectory(), dirType);
            dir.mkdirs();
            // Records the path as the app built it, so the package-archive info can be registered
            // under exactly that string.
            appPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + dirType + File.separator + subPath;
            // The destination itself is the same file, set through the shadow's own helper.
            setDestinationFromBase(dir, subPath);
            return request;
        }
    }

    /**
     * Logs in, goes through personal settings to the version info entry, and requires the update
     * log screen to be on top.
     */
    private void openUpdateLog() {
        login("13800000002");
        screen.click("personal");
        screen.click("setting");
        screen.click("version_info");
        assertTrue(screen.top() instanceof UpdateLogAct);
    }

    /**
     * Installs both shadows for this test only; the fallback test below runs with the stock
     * download manager shadow.
     */
    @Test
    @Config(shadows = {DeviceDownloadManager.class, LegacyStorageRequest.class})
    public void updateLogDownloadGoesThroughTheDownloadManagerToTheInstaller() throws Exception {
        // Both package-manager changes must come before the update screen opens, since the app
        // inspects the installed packages and its own signature.
        Application app = RuntimeEnvironment.getApplication();
        // a device with the system download manager, and the app's signature
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        // Having the download provider package installed is what steers the app onto the
        // download-manager path rather than downloading by itself.
        shadowOf(app.getPackageManager()).installPackage(downloads);
        // The same Signature object is later attached to the downloaded archive, so the two
        // signatures compare equal.
        Signature signature = new Signature(new byte[]{1, 2, 3, 4});
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{signature};
        openUpdateLog();
        screen.click("更新");
        assertNotNull(screen.find("正在下载新版本"));

        // the device's download manager fetches the queued URL from the stand-in
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDm = shadowOf(dm);
        // Exactly one request was queued, and its id was stored under "apkDownloadId".
        assertEquals(1, shadowDm.getRequestCount());
        long id = UpdateUtils.getLong(app, "apkDownloadId");
        DownloadManager.Request request = shadowDm.getRequest(id);
        // The queued URI points at the local server's APK file.
        assertEquals(server.state().server + "/files/apk/service-44.apk", shadowOf(request).getUri().toString());
        byte[] apk;
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            apk = in.readAllBytes();
        }
        // The download is fetched here by hand, doing the work the system download manager would
        // do.
        assertEquals(8192, apk.length);
        // Reporting 2048 of 8192 bytes while running should show as 2048 / 8192 × 100 = 25
        // percent.
        shadowOf(request).setTotalSize(apk.length);
        shadowOf(request).setBytesSoFar(apk.length / 4);
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        // The screen polls the download manager for progress, so a second of waiting lets at least
        // one poll run.
        screen.waitFor(1000);
        assertEquals(25, ((ProgressBar) screen.find("progress")).getProgress());

        // The bytes are written to the file the request points at, with its parent directories
        // made first.
        File file = new File(shadowOf(request).getDestination().getPath());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), apk);
        PackageInfo archive = new PackageInfo();
        archive.signatures = new Signature[]{signature};
        // The archive info is registered under the path the app gave, which is the path the app
        // later asks the package manager about.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(((LegacyStorageRequest) shadowOf(request)).appPath, archive);
        shadowOf(request).setBytesSoFar(apk.length);
        // The status must be successful before the completion broadcast is delivered.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // delivered as Android does, with the context the receiver was registered from (Robolectric passes its base)
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        // Only receivers whose filter includes the completion action are called, each with the
        // download id in the intent.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                w.getBroadcastReceiver().onReceive(screen.top(), done);
            }
        }
        screen.settle();

        // The installer intent is the last outgoing intent recorded.
        Intent install = screen.external.get(screen.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.belrabex.travel.service.fileProvider", install.getData().getAuthority());
        // Handing off to the installer also closes the update log screen.
        assertTrue(screen.top() != null && !(screen.top() instanceof UpdateLogAct));
    }

    /**
     * Without the download provider package installed, the screen downloads the APK itself and
     * saves it to a file.
     */
    @Test
    public void withoutADownloadManagerTheScreenDownloadsItselfAndOpensTheInstaller() throws Exception {
        openUpdateLog();
        screen.click("更新");
        // Polls at most 20 × 500 ms = 10 s until the installer intent has gone out.
        for (int i = 0; i < 20 && screen.external.isEmpty(); i++) {
            screen.waitFor(500);
        }
        Intent install = screen.external.get(0);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file goes into the public external directory named by
        // MFApp.getMiFengLocalForderPath(), under a fixed name, and holds all 8192 bytes.
        File saved = new File(Environment.getExternalStoragePublicDirectory(MFApp.getMiFengLocalForderPath()), "mifengdiqin.apk");
        assertEquals(8192, saved.length());
        assertTrue(!(screen.top() instanceof UpdateLogAct));
    }

    // ---- external map apps ----

    @Test
    public void navigationOpensTheInstalledMapAppOrSaysItIsMissing() throws Exception {
        // Requires the typed bike to be found, so that its address row can offer navigation.
        login("13800000002");
        screen.click("search_bike");
        // The location fix becomes the route's origin in the map-app links.
        screen.fix(36.0671, 120.3826);
        screen.type("search_key", "100000001");
        screen.click("search");
        screen.click("order_address");
        screen.click("百度地图");
        // A missing map app gives a toast and sends no intent at all.
        assertEquals("没有安装", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.external.isEmpty());

        // Installing both map packages makes each menu choice below send its own intent.
        for (String pkg : new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap"}) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        }
        screen.click("order_address");
        screen.click("百度地图");
        screen.click("order_address");
        screen.click("高德地图");
        JsonObject bike = server.state().find("bikes", "code", "100000001");
        // The intents are recorded in the order the choices were tapped: the first map app first,
        // the second after it.
        Intent baidu = screen.external.get(0);
        assertEquals(Intent.ACTION_VIEW, baidu.getAction());
        assertTrue(baidu.getDataString(), baidu.getDataString().startsWith("baidumap://map/walknavi?origin="));
        Intent gaode = screen.external.get(1);
        // %f prints six decimals, so 36.0671 appears as 36.067100; the expected destination is the
        // bike's seeded coordinates.
        assertEquals(String.format("androidamap://route?sourceApplication=蜜蜂出行&slat=%f&slon=%f&dlat=%f&dlon=%f&dev=0&t=4",
                36.0671, 120.3826, bike.get("lat").getAsDouble(), bike.get("lon").getAsDouble()), gaode.getDataString());
    }

    // ---- Maps ----

    @Test
    public void maps_riskMapShowsMyFixTheCityFencesAndTheOpenAlarms() throws Exception {
        // Logs in with the phone number that reaches the risk alarm screen, and opens it.
        login("13800000002");
        screen.click("risk_alarm");
        // The fix must come after the map opens, since the circle and the own-position marker are
        // both drawn at it.
        screen.fix(36.0671, 120.3826);
        List<LatLng> markers = new ArrayList<>();
        List<ICircle> circles = new ArrayList<>();
        List<List<LatLng>> polygons = new ArrayList<>();
        // Sorts the map's overlays by kind: markers by position, circles whole, polygons as lists
        // of points.
        for (Object o : screen.overlays()) {
            if (o instanceof IMarker) {
                markers.add(((IMarker) o).getPosition());
            } else if (o instanceof ICircle) {
                circles.add((ICircle) o);
            } else if (o instanceof IPolygon) {
                polygons.add(((IPolygon) o).getPoints());
            }
        }
        // Exactly one circle is drawn, centred on the fix.
        assertEquals(1, circles.size());
        assertEquals(new LatLng(36.0671, 120.3826), circles.get(0).getCenter());
        assertTrue(markers.contains(new LatLng(36.0671, 120.3826)));
        // Each police order with handleProgress 1 must have a marker at its bike's seeded
        // position; other orders are not checked.
        for (JsonElement e : server.state().list("policeOrders")) {
            JsonObject order = e.getAsJsonObject();
            // State.num is compared with ==, so only a value of exactly 1 counts.
            if (State.num(order, "handleProgress") == 1) {
                JsonObject bike = server.state().find("bikes", "code", State.str(order, "code"));
                assertTrue(State.str(order, "code"), markers.contains(new LatLng(bike.get("lat").getAsDouble(), bike.get("lon").getAsDouble())));
            }
        }
        // Builds the expected fences from areas with cityCode "370200", each point read as [lat,
        // lon].
        List<List<LatLng>> fences = new ArrayList<>();
        for (JsonElement e : server.state().list("areas")) {
            JsonObject area = e.getAsJsonObject();
            // Areas of any other city code are skipped, so they must not be drawn.
            if ("370200".equals(State.str(area, "cityCode"))) {
                List<LatLng> fence = new ArrayList<>();
                // Each fence keeps its points in their stored order.
                for (JsonElement p : area.getAsJsonArray("fence")) {
                    JsonArray point = p.getAsJsonArray();
                    fence.add(new LatLng(point.get(0).getAsDouble(), point.get(1).getAsDouble()));
                }
                fences.add(fence);
            }
        }
        // List equality depends on order, so the polygons must be drawn in the same order as the
        // areas are listed, each with the same points in the same order.
        assertEquals(fences, polygons);
    }
}
