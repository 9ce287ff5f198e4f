/*
 * A bound Android service that drives a Bluetooth LE lock through one GATT connection. A caller
 * binds, takes the instance from LocalBinder, calls initialize with a listener, and then calls
 * connect with the device address. Once the link is up, service discovery finds the fee0 service
 * and its fee1 characteristic and turns on notifications. The command methods then write 8-byte
 * frames to that same characteristic, and the lock's replies come back as notifications. GATT
 * callbacks post their events to mHandler, so handleMessage calls the listener on the thread that
 * ran initialize. A dropped link with status 133 or 8 reconnects on its own unless
 * setStopTryConnect(true) was called.
 */
package lanvavex;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.RequiresApi;

import com.belrabex.travel.service.tools.MFUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 蓝牙锁服务
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class LockService extends Service implements Handler.Callback {

    /**
     * handleMessage calls every method here on the handler thread. onCmdCallBack gets the reply's
     * seventh byte as a signed result code, plus the whole raw reply.
     */
    public interface OnBleCallback {
        void onConnected();

        void onDisconnected();

        void onCmdCallBack(CMD cmd, int result, byte[] data);
    }


    /**
     * This is set only when initialize gets an adapter. Every dispatch checks it for null, so
     * events that arrive before that point are dropped.
     */
    private OnBleCallback mOnBleCallback;

    private final static String TAG = LockService.class.getSimpleName();

    /**
     * These codes are posted from the GATT callback to mHandler. ACTION_GATT_READY has no case in
     * handleMessage, so it has no effect.
     */
    private static final int ACTION_GATT_CONNECTED = 0;
    private static final int ACTION_GATT_DISCONNECTED = 1;
    private static final int ACTION_GATT_READY = 2;
    private static final int ACTION_GATT_CHANGED = 3;

    // 引发133异常统一断开 且 需要重复尝试连接
    @SuppressWarnings("SpellCheckingInspection")
    public static final int BLE_BLOCK = 133;

    public class BleInfo {
        public int lockStatus;//锁的状态
        public int exceptionStatus;//异常状态
        public int batteryLevel;//电池电量％
        public int hardwareVersion;//硬件版本号
        public String userId;
        public long lastPeriod;
    }

    /**
     * This is the second disconnect status, besides BLE_BLOCK, after which onConnectionStateChange
     * calls connect again.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static final int BLE_LINK_LOSS = 8;

    private BleInfo mBleInfo = new BleInfo();


    private boolean stopCatryMessage = false;


    /**
     * Runs on the Looper of the thread that called initialize. Returning false lets Handler run
     * its own handleMessage as well, which does nothing for a plain Handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case ACTION_GATT_CONNECTED:
                if (mOnBleCallback != null)
                    mOnBleCallback.onConnected();
                break;

            case ACTION_GATT_DISCONNECTED:
                if (mOnBleCallback != null)
                    mOnBleCallback.onDisconnected();
                break;
            case ACTION_GATT_CHANGED: {
                // The notification value needs at least seven bytes when its first byte is 0x4d,
                // because byte 6 is read without a length check.
                byte[] data = (byte[]) msg.obj;
                if (data[0] == 0x4d) {

                    MLog.d(TAG, "received cmd:" + Integer.toHexString(data[1] & 0xff));

                    // The toast prints signed byte values, so a result byte of 0x80 shows as -128.
                    MFUtil.showToast(getApplicationContext(), "指令类型：" + data[1] + ",返回值：" + data[6]);

                    // Example: the reply 4d 02 xx xx xx xx 00 gives onCmdCallBack(LOCK_BIKE, 0,
                    // data). A command byte outside 1 to 5 is silently ignored.
                    switch (data[1]) {
                        case 1:
                            if (mOnBleCallback != null)
                                mOnBleCallback.onCmdCallBack(CMD.UNLOCK_BIKE, data[6], data);
                            break;

                        case 2:
                            if (mOnBleCallback != null)
                                mOnBleCallback.onCmdCallBack(CMD.LOCK_BIKE, data[6], data);
                            break;

                        case 3:
                            if (mOnBleCallback != null)
                                mOnBleCallback.onCmdCallBack(CMD.MAINTENANCE_MODE, data[6], data);
                            break;

                        case 4:
                            if (mOnBleCallback != null)
                                mOnBleCallback.onCmdCallBack(CMD.EXIT_MAINTENANCE_MODE, data[6], data);
                            break;

                        case 5:
                            if (mOnBleCallback != null)
                                mOnBleCallback.onCmdCallBack(CMD.UNLOCK_BATTERY, data[6], data);
                            break;

                    }
                }


                break;
            }

        }

        return false;
    }


    /**
     * This is called from the Bluetooth binder thread. mHandler must already exist, which holds
     * only if initialize ran before connect.
     */
    private void sendMessage(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }


    /**
     * After discovery, this service is looked up by UUID. Its TX_CHAR_UUID characteristic is the
     * one that commands are written to and that replies are notified on.
     */
    public final static UUID RX_SERVICE_UUID = UUID.fromString("0000fee0-0000-1000-8000-00805F9B34FB");
    private final static UUID TX_CHAR_UUID = UUID.fromString("0000fee1-0000-1000-8000-00805F9B34FB");

    /**
     * These are set in onServicesDiscovered. Until then, writeCommand returns false without
     * writing.
     */
    private BluetoothGattService mRxService;
    private BluetoothGattCharacteristic mTxChar;//特征信息

    public LockService() {
    }


    private static byte[] INFO_CMD = new byte[]{(byte) 0xe8, (byte) 0x01};
    private static byte[] OPEN_CMD = new byte[]{(byte) 0xe8, (byte) 0x02};
    private static byte[] CLOSE_RECEIVED_CMD = new byte[]{(byte) 0xe8, (byte) 0x83};


    /********************************************指令说明*****************************************
     * 发送指令 8byte，经 ThreeDES 加密后写入：
     * 0x4d | 指令命令 1byte | 当前时间(秒) 4byte | 0x80 | 0x00
     * <p>
     * 指令命令：
     * 1、开车指令：0x01
     * 2、锁车指令：0x02
     * 3、维修模式：0x03
     * 4、退出维修模式：0x04
     * 5、解锁电池仓指令：0x05
     * <p>
     * 回调内容：第1字节为 0x4d，第2字节为指令命令，第7字节为结果码
     */

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.i(TAG, "onDestroy: ");
    }

    /**
     * A client in the same process casts the binder it receives to this class, calls getService,
     * and must then call initialize before anything else.
     */
    public class LocalBinder extends Binder {
        public LockService getService() {
            return LockService.this;
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // After using a given device, you should make sure that BluetoothGatt.close() is called
        // such that resources are cleaned up properly.  In this particular example, close() is
        // invoked when the UI is disconnected from the Service.
        close();
        // Returning true makes the system call onRebind, not onBind, when a client binds again
        // later.
        return true;
    }

    private final IBinder mBinder = new LocalBinder();

    private Handler mHandler;

    private String custom_id;

    /**
     * new Handler(this) takes the calling thread's Looper and throws if that thread has none, so
     * call this from the main thread or another Looper thread. It returns false if no manager or
     * adapter is available.
     */
    public boolean initialize(OnBleCallback callback, String custom_id) {
        boolean res = true;
        mHandler = new Handler(this);
        this.custom_id = custom_id;
        // For API level 18 and above, get a reference to BluetoothAdapter through  BluetoothManager.
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                MLog.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            MLog.e(TAG, "Unable to obtain a BluetoothAdapter.");
            res = false;
        } else {
            // The listener is installed only on success. On failure, any earlier listener stays in
            // place.
            mOnBleCallback = callback;
        }

        return res;
    }


    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private String mBluetoothDeviceAddress;
    private int mConnectionState = STATE_DISCONNECTED;

    /**
     * This is false by default, so status 133 and link-loss disconnects trigger a reconnect.
     */
    private boolean stopTryConnect = false;

    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;


    /**
     * Returns true once connectGatt has started, not when the link is up. onConnected comes later,
     * after service discovery succeeds.
     */
    public boolean connect(final String address) {

        if (mBluetoothAdapter == null || address == null) {
            MLog.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }


        // The old client is torn down first, so at most one BluetoothGatt is held.
        if (mBluetoothGatt != null) {
            disconnect();
            close();
            MLog.i(TAG, "断开之前的连接");
        }


        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            MLog.w(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        // We want to directly connect to the device, so we are setting the autoConnect parameter to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the overload with an explicit transport is used. Older versions use the
            // three-argument form.
            mBluetoothGatt = device.connectGatt(this, false, mGattCallback, BluetoothDevice.TRANSPORT_AUTO);
        } else {
            mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        }

        MLog.d(TAG, "Trying to create a new connection.");
        // The address is kept so that onConnectionStateChange can reconnect to the same device.
        mBluetoothDeviceAddress = address;
        mConnectionState = STATE_CONNECTING;
        return true;
    }


    /**
     * The disconnect is asynchronous. It completes as a STATE_DISCONNECTED callback, and that
     * callback closes the client.
     */
    public void disconnect() {
        stopCatryMessage = true;
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            MLog.w(TAG, "BluetoothAdapter not initialized");
            return;
        }

        mBluetoothGatt.disconnect();
    }

    /**
     * Nulling the field makes a later disconnect return early and makes connect skip its teardown.
     */
    private void close() {

        if (mBluetoothGatt != null) {
            MLog.w(TAG, "mBluetoothGatt closed");
            if (mBluetoothGatt != null) {
                mBluetoothGatt.close();
            }
            mBluetoothGatt = null;
        }

    }


    // 写入指令，失败时最多尝试3次
    private boolean writeCommand(byte[] cmd) {
        MLog.d(TAG, "write cmd:mBluetoothGatt" + mBluetoothGatt);
        MLog.d(TAG, "write cmd:mTxChar" + mTxChar);
        boolean status = false;
        BluetoothGatt gatt = mBluetoothGatt;
        BluetoothGattCharacteristic txChar = mTxChar;
        if (null == gatt || null == txChar) return status;
        // The value is set once, so every retry sends the same bytes.
        txChar.setValue(cmd);
        // Each failed attempt sleeps 50 ms on the caller's thread, including the third, so three
        // failures block for about 150 ms. A true result only means the write was queued; the
        // lock's answer arrives later through onCmdCallBack.
        for (int m = 0; m < 3; m++) {
            status = gatt.writeCharacteristic(txChar);
            // cmd here is the encrypted frame from myCmd, so the byte logged is ciphertext, not
            // the command code.
            MLog.d(TAG, "write cmd:" + Integer.toHexString(cmd[1] & 0xff) + " status=" + status);
            if (status)
                break;
            try {
                Thread.sleep(50);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return status;
    }


    // 解析时间
    private Date getDataInfo(byte[] val, int n) {
        int year = 2000 + (val[n] & 0xff),
                month = val[n + 1] & 0xff,
                day = val[n + 2] & 0xff,
                hour = val[n + 3] & 0xff,
                minute = val[n + 4] & 0xff,
                second = val[n + 5] & 0xff;

        return new Date(year - 1900, month - 1, day, hour, minute, second);
    }

    // 时间格式化
    private String formatDate(Date date) {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss E");
        return dateformat.format(date);
    }

    @SuppressWarnings({"PointlessArithmeticExpression", "PointlessBitwiseExpression"})
    private byte[] myCmd(int type) {
        byte[] sendData = new byte[8];

        sendData[0] = 0x4d;//1    默认标示
        //0x01：开车解锁 0x02：锁车加锁 0x03：维修模式 0x04：退出维修模式  0x05 解锁电池仓
        switch (type) {
            case 1://开车

                sendData[1] = 0x01;
                break;
            case 2://锁车

                sendData[1] = 0x02;
                break;
            case 3://维修模式

                sendData[1] = 0x03;
                break;
            case 4://退出维修模式

                sendData[1] = 0x04;
                break;

            case 5://解锁电池仓

                sendData[1] = 0x05;
                break;
            // Any type outside 1 to 5 falls back to the unlock code 0x01.
            default:
                sendData[1] = 0x01;
                break;
        }

        //时间截取四字节
        byte[] timeData = getCurrentTime();

        // The four big-endian timestamp bytes fill bytes 2 to 5.
        System.arraycopy(timeData, 0, sendData, 2, timeData.length);

        sendData[6] = (byte) 0x80;
        sendData[7] = (byte) 0x00;//扩展数据

        byte[] encrypted = new byte[8];
        // Only the first eight bytes of the encrypted result are sent. arraycopy throws
        // IndexOutOfBoundsException if encryptMode returns fewer.
        System.arraycopy(ThreeDES.encryptMode(sendData), 0, encrypted, 0, 8);

        MLog.i(TAG, "getStatusInfoCmd: 状态命令" + printHexString(encrypted));
        return encrypted;
    }

    /**
     * 获取当前的时间戳
     *
     * @return byte[]
     */
    public static byte[] getCurrentTime() {
        // Seconds since the epoch, cast to int, so only the low 32 bits are kept.
        int currentTime = (int) (System.currentTimeMillis() / 1000);
        byte[] intB = int2byte(true, 4, currentTime);
        MLog.i(TAG, "currentTime：" + currentTime);
        return intB;
    }

    /**
     * Splits the low len bytes of data. With isHigh true, 0x5F3A1B2C and len 4 give 5F 3A 1B 2C.
     * With isHigh false, they give 2C 1B 3A 5F.
     */
    public static byte[] int2byte(final boolean isHigh, final int len,
                                  final int data) {
        final byte[] result = new byte[len];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) ((data >> (isHigh ? (result.length - 1 - i) * 8
                    : 8 * i)) & 0xff);
        }
        return result;
    }


    private void printLog(String type, byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int m = 0; m < bytes.length; m++) {
            builder.append(String.format("02%x", bytes[m])).append(" , ");
        }


        MLog.i(TAG, type + printHexString(bytes));
    }


    // 转换成十六进制字符串
    public String printHexString(byte[] b) {
        String a = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            a = a + "," + hex;
        }
        return a;
    }


    // Implements callback methods for GATT events that the app cares about.  For example,
    // connection change and services discovered.
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            mTxCharState("onConnectionStateChange");
            mTxCharState("onConnectionStateChange:newState=" + newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnectionState = STATE_CONNECTED;
                MLog.i(TAG, "Connected to GATT server.");
                // Attempts to discover services after successful connection.
                boolean is_start = gatt.discoverServices();
                MLog.i(TAG, "Attempting to start service discovery:" + is_start);

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnectionState = STATE_DISCONNECTED;
                MLog.i(TAG, "Disconnected from GATT server.");
                // The client is closed before any reconnect, so connect finds mBluetoothGatt null
                // and opens a fresh one.
                disconnect();
                close();
                sendMessage(ACTION_GATT_DISCONNECTED, null);

                // 133 或链路丢失时，未停止重连则重新连接
                if (status == BLE_BLOCK || BLE_LINK_LOSS == status) {
                    if (!stopTryConnect) {
                        connect(mBluetoothDeviceAddress);
                    }

                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                MLog.w(TAG, "mBluetoothGatt = " + gatt + " status=" + status);
                mRxService = gatt.getService(RX_SERVICE_UUID);
                if (mRxService == null) {
                    MLog.w(TAG, "Rx service not found!");
                    // When the service or characteristic is missing, the link is dropped. The
                    // listener then gets onDisconnected and never gets onConnected.
                    disconnect();
                    return;
                } else {
                    mTxChar = mRxService.getCharacteristic(TX_CHAR_UUID);
                    if (mTxChar == null) {

                        MLog.w(TAG, "Tx charateristic not found!");
                        disconnect();
                        return;
                    } else {
                        mTxCharState("onServicesDiscovered");
                        // Notifications need two steps: a local enable here, and then writing the
                        // enable value to the peripheral. Every descriptor of the characteristic
                        // gets that value.
                        gatt.setCharacteristicNotification(mTxChar, true);
                        for (BluetoothGattDescriptor dp : mTxChar.getDescriptors()) {
                            dp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            //启用信息通知模式
                            gatt.writeDescriptor(dp);
                        }
                        // Because this is posted only after setup, onConnected means commands can
                        // be sent.
                        sendMessage(ACTION_GATT_CONNECTED, null);
                        sendMessage(ACTION_GATT_READY, null);
                    }
                }
            } else {
                MLog.w(TAG, "onServicesDiscovered received: " + status);
                disconnect();
            }
        }


        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
            // 读 特征(外部通知)
            MLog.d(TAG, "onCharacteristicRead:" + status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic,
                                          int status) {

            MLog.d(TAG, "onCharacteristicWrite:" + status);

        }


        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            // 硬件数据发生改变
            if (characteristic.getUuid().equals(mTxChar.getUuid())) {
                sendMessage(ACTION_GATT_CHANGED, characteristic.getValue());
            }

            MLog.d(TAG, "onCharacteristicChanged:mTxChar=" + mTxChar);
        }
    };

    /**
     * @description 开车
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean openCmd() {
        return writeCommand(myCmd(1));
    }

    /**
     * @description 锁车
     */
    public boolean closeCmd() {
        // The outcome comes back as onCmdCallBack with CMD.LOCK_BIKE.
        return writeCommand(myCmd(2));
    }

    /**
     * @description 维修模式
     */
    public boolean maintenanceCmd() {
        // The outcome comes back as onCmdCallBack with CMD.MAINTENANCE_MODE.
        return writeCommand(myCmd(3));
    }

    /**
     * @description 退出维修模式
     */
    public boolean exitMaintenanceCmd() {
        // The outcome comes back as onCmdCallBack with CMD.EXIT_MAINTENANCE_MODE.
        return writeCommand(myCmd(4));
    }

    /**
     * @description 解锁电池仓
     */
    public boolean unlockBatteryCMD() {
        // The outcome comes back as onCmdCallBack with CMD.UNLOCK_BATTERY.
        return writeCommand(myCmd(5));
    }


    /**
     * Only logs the caller's step label together with the current mTxChar.
     */
    public void mTxCharState(String stopStep) {
        MLog.d(TAG, stopStep + "==mTxCharState:" + "mTxChar=" + mTxChar);

    }

    public boolean isStopTryConnect() {
        return stopTryConnect;
    }

    /**
     * Passing true stops the automatic reconnect after status 133 or 8. It does not close a link
     * that is already open.
     */
    public void setStopTryConnect(boolean stopTryConnect) {
        this.stopTryConnect = stopTryConnect;
    }
}
