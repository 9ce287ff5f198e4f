/*
 * Keeps a map marker pointing the way the top of the screen faces. The constructor finds the
 * orientation sensor, and the register and unregister calls attach this listener for as long as
 * the screen needs it. setCurrentMarker picks which marker turns. Each reading is corrected for
 * screen rotation and folded into -180..180. It is applied only when at least 100 ms have passed
 * since the last applied turn and the angle differs by 3 degrees or more. mAngle and lastTime
 * carry state from one reading to the next.
 */
package com.belrabex.travel.service.tools;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;

import com.amap.api.maps.model.Marker;

/**
 * 方向传感器帮助类：按手机朝向旋转地图上“我的位置”标记
 */
public class SensorEventHelper implements SensorEventListener {

    /*两次旋转的最短间隔（毫秒）*/
    private static final int TIME_SENSOR = 100;
    /*角度变化小于此值时不旋转*/
    private static final float MIN_ANGLE_CHANGE = 3.0f;

    private SensorManager mSensorManager;
    private Sensor mSensor;
    /**
     * Time of the last applied rotation. Starting at 0 lets the first reading through.
     */
    private long lastTime = 0;
    /**
     * Last applied heading in degrees, in -180..180, starting at 0.
     */
    private float mAngle;
    private Activity mContext;
    private Marker mMarker;

    public SensorEventHelper(Activity context) {
        mContext = context;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // 没有方向传感器的设备上 mSensor 为 null，标记不旋转
        mSensor = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    /**
     * 注册方向传感器监听
     */
    public void registerSensorListener() {
        if (mSensor != null) {
            // Each register should be paired with unRegisterSensorListener, or updates keep
            // arriving.
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 取消方向传感器监听
     */
    public void unRegisterSensorListener() {
        if (mSensor != null) {
            mSensorManager.unregisterListener(this, mSensor);
        }
    }

    public void setCurrentMarker(Marker marker) {
        mMarker = marker;
    }

    public Marker getCurrentMarker() {
        return mMarker;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings within 100 ms of the last turn are dropped. lastTime moves only when a turn is
        // applied, so small ignored changes do not restart the window.
        if (System.currentTimeMillis() - lastTime < TIME_SENSOR) {
            return;
        }
        if (event.sensor.getType() != Sensor.TYPE_ORIENTATION) {
            return;
        }
        // values[0] 是手机顶部相对正北的角度，加上屏幕旋转得到屏幕上方的朝向
        float x = event.values[0];
        x += getScreenRotationOnPhone(mContext);
        // Java's % keeps the sign, so x stays within (-360, 360) before the fold. For example,
        // heading 300 on a screen rotated 90 gives 390, then 30. Heading 350 unrotated gives 350,
        // folded to -10.
        x %= 360.0f;
        if (x > 180.0f) {
            x -= 360.0f;
        } else if (x < -180.0f) {
            x += 360.0f;
        }
        // The comparison uses the folded range, so 179 and -179 count as 358 apart and cause a
        // turn.
        if (Math.abs(mAngle - x) < MIN_ANGLE_CHANGE) {
            return;
        }
        // A NaN reading passes the check above, because comparisons with NaN are false, so it is
        // stored as 0 before it can reach the marker.
        mAngle = Float.isNaN(x) ? 0 : x;
        if (mMarker != null) {
            // 高德标记按逆时针旋转，朝向为顺时针角度
            mMarker.setRotateAngle(360 - mAngle);
        }
        // Set only after an applied turn.
        lastTime = System.currentTimeMillis();
    }

    /**
     * 获取当前屏幕旋转角度
     *
     * @return 0、90、180 或 -90
     */
    private static int getScreenRotationOnPhone(Activity context) {
        switch (context.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                // 270 is returned as -90, which folds to the same heading.
                return -90;
            default:
                return 0;
        }
    }
}
