/*
 * Runs the terminal detection screen: a search fills the panel, then each command button goes
 * either through the server, whose bike state the test reads afterwards, or, for an offline
 * terminal, over Bluetooth to the lock. waitFor moves time past the app's result polling, and each
 * result dialog is confirmed before the next step. The Bluetooth test binds LockService into the
 * application, plays the lock through Robolectric's GATT shadows and decrypts the written frame
 * with the app's own key so it can answer. lastRecords reads the server's operation records to
 * check what each command logged.
 */
package com.belrabex.travel.service.bikelookup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lanvavex.LockService;
import lanvavex.ThreeDES;
import standin.State;

/**
 * The factory check of a bike's terminal and its remote commands, online through the server and offline
 * over the Bluetooth lock.
 */
public class DetectionTest extends BikeLookupTestBase {

    @Test
    public void unlockOnlineBikeIsPolledAndALaterLookupShowsIt() {
        login("13800000000");
        screen.click("bike_detection");
        screen.type("bike_number", "100000001");
        screen.click("search");
        assertEquals("865000000000001", text("box_number"));
        assertEquals("在线", text("terminal_state"));
        assertEquals("待出租", text("bike_state"));
        assertEquals("200000001", text("battery_number"));

        screen.click("开锁");
        // Right after the command is given, the server already reads state 4; confirming the
        // result below moves it to 6, which a new search shows as 已出租.
        assertEquals(4, bikeState("100000001"));
        // Waits past the polling interval so the command's result dialog is on screen.
        screen.waitFor(3500);
        assertNotNull(screen.find("成功"));
        screen.click("确认");
        assertEquals(6, bikeState("100000001"));

        screen.click("search");
        assertEquals("已出租", text("bike_state"));
    }

    @Test
    public void batteryBoxGoesThroughMaintenanceModeAndLeavingItRestoresTheState() {
        login("13800000000");
        screen.click("bike_detection");
        screen.type("bike_number", "100000002");
        screen.click("search");
        screen.click("开电池箱锁");
        // Opening the battery box is logged as two commands, entering maintenance mode and then
        // the box unlock, and this wait is longer than the 3.5 s used for single commands.
        screen.waitFor(9500);
        assertNotNull(screen.find("成功"));
        screen.click("确认");
        // State 7, which a new search shows as 维护中.
        assertEquals(7, bikeState("100000002"));
        screen.click("search");
        assertEquals("维护中", text("bike_state"));

        screen.click("退出维修模式");
        screen.waitFor(3500);
        assertNotNull(screen.find("成功"));
        screen.click("确认");
        // Leaving maintenance mode brings the server state back to 4.
        assertEquals(4, bikeState("100000002"));
        // Newest first: the exit from maintenance mode, then the two records the box unlock wrote.
        assertEquals(Arrays.asList("退出维修模式", "开电池箱锁", "进入维修模式"), lastRecords(3));
    }

    @Test
    public void wrongNumbersUnsearchedCodesOfflineTerminalsAndRentedBikes() {
        login("13800000002");
        screen.click("detection");
        // An eight-digit number gets the format toast; the nine-digit unknown one below gets the
        // not-found toast naming it.
        screen.type("bike_number", "10000001");
        screen.click("search");
        assertEquals("车辆编号不正确", ShadowToast.getTextOfLatestToast());
        screen.type("bike_number", "100000099");
        screen.click("search");
        assertEquals("车辆不存在：100000099", ShadowToast.getTextOfLatestToast());

        // a scan fills the number, but commands wait for a search
        screen.click("scan");
        screen.click("scan_to_edit");
        screen.type("number", "100000002");
        screen.click("insure_number");
        // Confirming the scanned code loads the terminal details into the panel.
        screen.click("确认");
        assertEquals("865000000000002", text("box_number"));
        screen.click("开锁");
        assertEquals("请先查询", ShadowToast.getTextOfLatestToast());

        // whistle has no Bluetooth path: an offline terminal never carries it out
        screen.type("bike_number", "100000004");
        screen.click("search");
        screen.click("鸣笛1声");
        screen.waitFor(3500);
        assertNotNull(screen.find("失败"));
        screen.click("确认");

        screen.type("bike_number", "100000005");
        screen.click("search");
        screen.click("关锁");
        // A rented bike asks for confirmation before the command is sent.
        assertNotNull(screen.find("车辆处于已出租状态，是否下发指令"));
        screen.click("确定");
        screen.waitFor(3500);
        assertNotNull(screen.find("成功"));
        // Closing the lock of the rented bike returns it to state 4.
        assertEquals(4, bikeState("100000005"));
    }

    @Test
    public void offlineBikeIsUnlockedOverBluetoothAndEachOutcomeIsLogged() throws Exception {
        // Bluetooth must be on and LockService bindable before the screen first tries the offline
        // path.
        BluetoothAdapter adapter = bluetoothOn();
        login("13800000000");
        screen.click("bike_detection");
        screen.type("bike_number", "100000004");
        screen.click("search");
        assertEquals("离线", text("terminal_state"));

        // With the adapter off, confirming the prompt sends the user to the system Bluetooth
        // settings, recorded as the first outgoing intent.
        shadowOf(adapter).setEnabled(false);
        screen.click("开锁");
        screen.click("确定");
        assertEquals("android.settings.BLUETOOTH_SETTINGS", screen.external.get(0).getAction());
        shadowOf(adapter).setEnabled(true);
        screen.click("开锁");
        // Answering with result 0 makes the app report success, and after confirmation the server
        // reads state 6.
        byte[] frame = lockAnswers(adapter, 0);
        // Checks the first two bytes and bytes 6 and 7 of the decrypted frame.
        assertArrayEquals(new byte[]{0x4d, 0x01}, Arrays.copyOf(frame, 2));
        assertArrayEquals(new byte[]{(byte) 0x80, 0x00}, Arrays.copyOfRange(frame, 6, 8));
        assertNotNull(screen.find("onCmdCallBack蓝牙开锁指令成功"));
        screen.click("确认");
        assertEquals(6, bikeState("100000004"));

        screen.click("关锁");
        // The close frame differs from the unlock frame in its second byte; answering with result
        // 1 makes the app report failure, and the state stays 6.
        assertEquals(0x02, lockAnswers(adapter, 1)[1]);
        assertNotNull(screen.find("onCmdCallBack蓝牙关锁指令失败"));
        screen.click("确认");
        assertEquals(6, bikeState("100000004"));

        // no lock within reach: the 10 s timeout gives up
        screen.click("关锁");
        // Nothing answers the scan this time, so after 10.5 s the app shows the retry prompt.
        screen.waitFor(10500);
        assertNotNull(screen.find("蓝牙指令失败,请重新打开蓝牙或退出重试"));
        // Each Bluetooth outcome is logged, newest first: the timeout, the lock's failure answer
        // and the successful unlock.
        assertEquals(Arrays.asList("蓝牙关锁失败：蓝牙连接超时失败", "蓝牙关锁失败：盒子返回蓝牙指令失败", "蓝牙开锁"),
                lastRecords(3));
    }

    /** The phone's Bluetooth is on and the system binds the app's LockService when asked. */
    private BluetoothAdapter bluetoothOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Creates LockService and registers its binder, so a bindService call for that component
        // connects to this instance.
        LockService service = Robolectric.setupService(LockService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LockService.class),
                service.onBind(null));
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /**
     * The bike's lock: shows up in the app's scan, accepts the connection (its callbacks arrive later, as from a
     * device), takes the command and answers it with the result code. Returns the command frame, decrypted.
     */
    private byte[] lockAnswers(BluetoothAdapter adapter, int result) throws Exception {
        // Feeds the lock at this address to the app's LE scan callback, which leads the app to
        // connect to it.
        BluetoothDevice lock = adapter.getRemoteDevice("C8:FD:19:00:00:04");
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(lock, -50, new byte[0]);
        // Gives the app time to act on the scan and open its GATT connection.
        screen.waitFor(500);
        List<BluetoothGatt> gatts = shadowOf(lock).getBluetoothGatts();
        // The newest connection is used, since earlier commands in the same test leave older ones
        // on the device.
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        Handler later = new Handler(Looper.getMainLooper());
        // Wraps the app's callback so connection, discovery and notification events are posted to
        // the main looper and arrive later, as from a device, and not inside the shadow's own
        // call.
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                later.post(() -> app.onConnectionStateChange(g, status, state));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                later.post(() -> app.onServicesDiscovered(g, status));
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                later.post(() -> app.onCharacteristicChanged(g, c));
            }
        });
        // The service and characteristic the app looks for after discovery; tx takes the app's
        // write and also carries the lock's answer back.
        BluetoothGattService rx = new BluetoothGattService(LockService.RX_SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(
                UUID.fromString("0000fee1-0000-1000-8000-00805F9B34FB"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        rx.addCharacteristic(tx);
        shadowOf(gatt).addDiscoverableService(rx);
        // Starts the connection; settle runs the posted callbacks through discovery until the app
        // has written its command.
        shadowOf(gatt).notifyConnection(lock.getAddress());
        screen.settle();
        // The app's triple-DES key, read by reflection, decrypts the written bytes; with NoPadding
        // the write must be a whole number of 8-byte blocks or doFinal throws.
        Field key = ThreeDES.class.getDeclaredField("KEY");
        key.setAccessible(true);
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec((byte[]) key.get(null), "DESede"));
        byte[] frame = cipher.doFinal(shadowOf(gatt).getLatestWrittenBytes());
        // The answer repeats the frame's first byte and the command's second byte, and puts the
        // result code in byte 6.
        tx.setValue(new byte[]{0x4d, frame[1], 0, 0, 0, 0, (byte) result, 0});
        // Goes through the wrapped callback, so the answer is posted too and settle runs it.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, tx);
        screen.settle();
        return frame;
    }

    /** The order names of the newest operation records, newest first. */
    private List<String> lastRecords(int n) {
        // Records are appended, so the newest sit at the end; n must not exceed the record count
        // or get throws.
        JsonArray all = server.state().list("operationRecords");
        String[] out = new String[n];
        for (int i = 0; i < n; i++) {
            out[i] = State.str(all.get(all.size() - 1 - i).getAsJsonObject(), "orderName");
        }
        return Arrays.asList(out);
    }
}
