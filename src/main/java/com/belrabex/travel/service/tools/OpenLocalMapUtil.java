/*
 * Opens an installed Amap or Baidu Map app for navigation between two points given in Amap
 * coordinates, by building that app's URI scheme and firing an ACTION_VIEW intent. Each open
 * method first checks the app's package through the package manager and shows a toast when it is
 * missing. The Baidu path converts both points with gaoDeToBaidu first; the Amap path passes them
 * unchanged.
 */
package com.belrabex.travel.service.tools;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.belrabex.travel.service.base.MFApp;

import java.util.Locale;

/**
 * 控制打开第三方高德,百度地图
 * 百度：需先将高德坐标经gaoDeToBaidu转换为百度坐标
 */
public class OpenLocalMapUtil {

    //判断是否安装了高德地图
    private static boolean isGdMapInstalled() {
        return isInstallPackage("com.autonavi.minimap");
    }

    //判断是否安装了百度地图
    private static boolean isBaiduMapInstalled() {
        return isInstallPackage("com.baidu.BaiduMap");
    }

    private static boolean isInstallPackage(String packageName) {
        // A package counts as installed when the package manager knows it.
        try {
            return MFApp.getInstance().getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //高德坐标转换成百度坐标
    private static LatLng gaoDeToBaidu(LatLng sourceLatLng) {
        // x holds longitude and y holds latitude. The result applies a small rotation and scale,
        // then adds 0.0065 to longitude and 0.006 to latitude.
        double x = sourceLatLng.longitude;
        double y = sourceLatLng.latitude;
        // x_pi scales π by 3000/180, so the sine and cosine perturbations below change quickly
        // with the input coordinates.
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        // z is the distance of the (lon, lat) point from the origin and theta is its angle. Each
        // is nudged by a tiny term before being converted back to Cartesian form.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double tempLon = z * Math.cos(theta) + 0.0065;
        double tempLat = z * Math.sin(theta) + 0.006;
        // LatLng takes latitude first, so tempLat and tempLon are passed in that order.
        return new LatLng(tempLat, tempLon);
    }

    //调起百度步行导航
    public static void openBaiduMap(final Activity context, LatLng start, LatLng end) {
        if (isBaiduMapInstalled()) {
            try {
                start = gaoDeToBaidu(start);
                end = gaoDeToBaidu(end);
                // The placeholders are filled as latitude,longitude pairs: origin from start,
                // destination from end.
                String url = "baidumap://map/walknavi" + "?origin=" + "%f,%f" + "&destination=" + "%f,%f";
                // Locale.US keeps a dot as the decimal separator, and %f prints six decimals, so
                // 39.9 becomes 39.900000.
                Uri uri = Uri.parse(String.format(Locale.US, url, start.latitude, start.longitude, end.latitude, end.longitude));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(uri);
                // If starting the activity throws, for example because no app handles the URI, the
                // exception is caught and only printed.
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MFUtil.showToast(context,"没有安装");
        }
    }

    //调起高德出行
    public static void openGaoDeMap(Activity context, LatLng start, LatLng end) {
        if (isGdMapInstalled()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The four %f slots take start latitude, start longitude, end latitude and end
            // longitude in that order; dev and t are fixed at 0 and 4.
            String stringBuilder = "androidamap://route?sourceApplication=" + "蜜蜂出行" +
                    "&slat=" +
                    "%f" +
                    "&slon=" +
                    "%f" +
                    "&dlat=" +
                    "%f" +
                    "&dlon=" +
                    "%f" +
                    "&dev=" +
                    0 +
                    "&t=" +
                    4;
            try {
                // Formatting with Locale.US keeps decimal points in the query whatever the device
                // language is.
                Uri uri = Uri.parse(String.format(Locale.US, stringBuilder, start.latitude, start.longitude, end.latitude, end.longitude));
                intent.setData(uri);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MFUtil.showToast(context,"没有安装");
        }
    }
}
