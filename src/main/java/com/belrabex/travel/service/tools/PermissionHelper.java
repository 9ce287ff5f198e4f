package com.belrabex.travel.service.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限. The caller asks for a missing permission itself (requestPermissions with the model's
 * permission and requestCode) and hands the answer to onRequestPermissionsResult.
 */
public class PermissionHelper {

    /**
     * One runtime permission, the request code it is asked with and its name for the user.
     */
    public static class PermissionModel {
        public final String permission;
        public final int requestCode;
        final String name;

        PermissionModel(String permission, int requestCode, String name) {
            this.permission = permission;
            this.requestCode = requestCode;
            this.name = name;
        }
    }

    public static final PermissionModel WRITE_EXTERNAL_STORAGE_MODEL =
            new PermissionModel(Manifest.permission.WRITE_EXTERNAL_STORAGE, 101, "存储");
    public static final PermissionModel READ_PHONE_STATE_MODEL =
            new PermissionModel(Manifest.permission.READ_PHONE_STATE, 102, "电话状态");
    public static final PermissionModel ACCESS_FINE_LOCATION_MODEL =
            new PermissionModel(Manifest.permission.ACCESS_FINE_LOCATION, 103, "定位");
    public static final PermissionModel CAMERA_MODEL =
            new PermissionModel(Manifest.permission.CAMERA, 104, "相机");
    public static final PermissionModel CALL_PHONE_MODEL =
            new PermissionModel(Manifest.permission.CALL_PHONE, 105, "拨打电话");

    private static final PermissionModel[] MODELS = {WRITE_EXTERNAL_STORAGE_MODEL, READ_PHONE_STATE_MODEL,
            ACCESS_FINE_LOCATION_MODEL, CAMERA_MODEL, CALL_PHONE_MODEL};

    private Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * @return true when the permission is already granted
     */
    public boolean checkPermission(PermissionModel model) {
        return ContextCompat.checkSelfPermission(activity, model.permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Tells the user which of the asked permissions were refused and that the matching functions
     * need them. Nothing is shown when all were granted.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        StringBuilder refused = new StringBuilder();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            for (PermissionModel model : MODELS) {
                if (model.permission.equals(permissions[i])) {
                    if (refused.length() > 0) {
                        refused.append("、");
                    }
                    refused.append(model.name);
                }
            }
        }
        if (refused.length() > 0) {
            MFUtil.showToast(activity, "未获得" + refused + "权限，相关功能无法使用，请在系统设置中开启");
        }
    }
}
