package com.belrabex.travel.service.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储位置. init decides once where the app keeps its local files; getSDCardPath returns it.
 */
public class DevMountInfo {

    private static DevMountInfo instance;
    private String sdCardPath;

    public static synchronized DevMountInfo getInstance() {
        if (instance == null) {
            instance = new DevMountInfo();
        }
        return instance;
    }

    /**
     * @param preferExternal true to use the external storage (SD card) when it is mounted; the
     *                       app's internal files directory is used otherwise
     */
    public void init(Context context, boolean preferExternal) {
        File root = null;
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = Environment.getExternalStorageDirectory();
        }
        if (root == null) {
            root = context.getFilesDir();
        }
        sdCardPath = root.getAbsolutePath();
    }

    /**
     * null until init has run.
     */
    public String getSDCardPath() {
        return sdCardPath;
    }
}
