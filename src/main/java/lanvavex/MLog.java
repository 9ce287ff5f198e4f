/*
 * Wraps android.util.Log at the debug, error, info and warning levels. Each call logs only while
 * the public static DEBUG flag is true, and any code may change that flag at runtime.
 */
package lanvavex;

import android.util.Log;

/**
 * 日志工具：蓝牙锁的调试日志，DEBUG 为 false 时不输出
 */
public class MLog {

    /**
     * 日志开关
     */
    public static boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, msg);
        }
    }
}
