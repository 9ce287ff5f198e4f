/*
 * Small helpers for screens: short toasts from a string or a string resource, and a three-state
 * Bluetooth check that callers can branch on.
 */
package com.belrabex.travel.service.tools;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.widget.Toast;

/**
 * 公共工具类
 */
public class MFUtil {

    /**
     * 显示短提示
     */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示短提示（字符串资源）
     */
    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 手机蓝牙状态
     *
     * @return 0 the phone has no Bluetooth, 1 Bluetooth is off, 2 Bluetooth is on
     */
    public static int isSupportBluetooth(Activity activity) {
        BluetoothManager bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing BluetoothManager and a missing adapter are both treated as no Bluetooth, so a
        // device without the hardware returns 0 instead of throwing.
        BluetoothAdapter adapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        // For example, an adapter that is present but switched off gives 1.
        return adapter.isEnabled() ? 2 : 1;
    }
}
