/*
 * Downloads an update APK through the system DownloadManager into a fixed file under a public
 * external folder, and installs it when that download completes and its signatures match the
 * running app. The constructor stores the DownloadManager in a static field and registers a
 * completion receiver. execute deletes the old file and any previously stored download, enqueues a
 * new request, and records its id both in the instance and in shared preferences. The static
 * progress and cancel methods read that stored id and the static manager, so they return -1 or do
 * nothing before any instance has been built. The receiver acts only on the id this instance
 * queued, unregisters itself, and on success clears the stored id and passes the file to install.
 */
package com.belrabex.travel.service.tools;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.belrabex.travel.service.base.MFApp;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 更新APP下载类
 */
public class ApkDownLoad {
    /*下载ID的存储键*/
    private static final String APK_DOWNLOAD_ID = "apkDownloadId";
    /*下载帮助类*/
    private static DownloadManager downloadManager;
    /*下载文件夹*/
    private static final String DOWNLOAD_FOLDER_NAME = MFApp.getMiFengLocalForderPath();
    /*下载好之后的文件名*/
    private static final String DOWNLOAD_FILE_NAME = "mifengdiqin.apk";
    /*环境*/
    private  Context context;
    /*下载的开始地址*/
    private String url;
    /*下载器显示的标题*/
    private String notificationTitle;
    /*下载器显示的副标题*/
    private String notificationDescription;

    /**
     * An inner (non-static) class, so it can read this instance's ownDownloadId and
     * completeReceiver fields.
     */
    private CompleteReceiver completeReceiver;

    /*本实例加入队列的下载ID*/
    private long ownDownloadId = -1L;

    public ApkDownLoad(Context context, String url, String notificationTitle, String notificationDescription) {
        this.context = context;
        this.url = url;
        this.notificationTitle = notificationTitle;
        this.notificationDescription = notificationDescription;
        // The field is static, so each new instance overwrites it, and the static query, cancel
        // and receiver code all share it.
        ApkDownLoad.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        completeReceiver = new CompleteReceiver();
        // Each instance registers its own receiver. It is unregistered once the download this
        // instance queued finishes, fails or is removed.
        context.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * 执行下载
     */
    public void execute(){
        // The download lands in this folder under DOWNLOAD_FILE_NAME. The receiver later rebuilds
        // the same location from the external storage root and the same folder and file names.
        File folder =Environment.getExternalStoragePublicDirectory(DOWNLOAD_FOLDER_NAME);
        File apk = new File(folder  + "/" + DOWNLOAD_FILE_NAME);
        // A leftover file is deleted so that the fixed path the receiver installs from can only
        // hold the new download.
        if(apk.exists()){
            apk.delete();
        }
        // 清除上次下载
        long apkDownloadId = UpdateUtils.getLong(context, APK_DOWNLOAD_ID);
        // A stored id other than -1 marks an earlier download. DownloadManager.remove cancels it
        // if it is still running and deletes its file, and the key is then cleared.
        if(apkDownloadId != -1l){
            downloadManager.remove(apkDownloadId);
            UpdateUtils.removeSharedPreferenceByKey(context, APK_DOWNLOAD_ID);
        }
        // 进行请求下载
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 设置下载器显示标题
        request.setTitle(notificationTitle);
        // 设置下载器副标题
        request.setDescription(notificationDescription);
        // 允许移动网络和WiFi下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // 此方法表示在下载过程中通知栏会一直显示该下载，在下载完成后仍然会显示，
        // 直到用户点击该通知或者消除该通知。
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 不显示下载界面
        request.setVisibleInDownloadsUi(false);
        /*创建下载文件夹*/
        try{
            // Creates the folder when it is missing or when the path is not a directory. If this
            // throws, a toast is shown and nothing is enqueued or stored.
            if(!folder.exists() || !folder.isDirectory()) {
                folder.mkdirs();
            }
        }catch(Exception e){
            MFUtil.showToast(context,"应用程序下载失败");
            return;
        }
        // 完成文件命名
        request.setDestinationInExternalPublicDir(DOWNLOAD_FOLDER_NAME, DOWNLOAD_FILE_NAME);
        //设置文件类型
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // The MIME type comes from the url's extension: a url ending in .apk gives
        // application/vnd.android.package-archive, and an unrecognised extension makes the lookup
        // yield null.
        String mimeString = mime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        request.setMimeType(mimeString);
        // The id is kept in two places: ownDownloadId filters broadcasts for this instance, and
        // the preference lets the static methods and the next execute call find it.
        long id = downloadManager.enqueue(request);
        ownDownloadId = id;
        // 保存下载ID
        UpdateUtils.putLong(context, APK_DOWNLOAD_ID, id);
    }

    /**
     * 查询下载状态
     *
     * @param downloadManager 下载管理
     * @param downloadId      downloadID
     * @return status
     */
    private static int queryDownloadStatus(DownloadManager downloadManager, long downloadId) {
        // Returns the STATUS_* value of the single row matching downloadId, or -1 when the manager
        // has no such download. The cursor is closed on every path.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                return c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return -1;
    }

    /**
     * 检查下载进度
     *
     * @param context 环境
     * @return 当前进度
     */
    public static int queryDownloadProgress(Context context) {
        // Reports percent done for the download id stored in preferences, or -1 when no manager
        // exists yet or no row matches.
        int result = -1;
        long downloadId = UpdateUtils.getLong(context, APK_DOWNLOAD_ID);
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            if (downloadManager != null) {
                cursor = downloadManager.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    int size = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int count = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    // Example: 512000 of 2048000 bytes gives 0.25 * 100 = 25. A total of 0 returns
                    // 0 directly.
                    if (count == 0) {
                        result = 0;
                    } else {
                        // Dividing as double keeps integer division from truncating to 0 before
                        // the *100. intValue then drops the fraction, so 1023 of 2048 gives 49.95
                        // and then 49.
                        result = Double.valueOf((size / Double.valueOf(count)) * 100).intValue();
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 取消下载
     *
     * @param context 环境
     */
    public static void cancelDownload(Context context) {
        if (downloadManager != null) {
            // Only the download in the manager is removed; the stored preference key is left in
            // place.
            downloadManager.remove(UpdateUtils.getLong(context, APK_DOWNLOAD_ID));
        }
    }

    /**
     * 安装程序
     *
     * @param context 环境
     * @param filePath     文件路径
     */
    private static void install(Context context, String filePath) {
        // The flag is written before any check, so it is set even when no installer is launched.
        SharedPreferenceTool.setPrefBoolean(context,"isShowMessageIcon",true);
        File file = new File(filePath);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Nothing happens unless the path is an existing, non-empty regular file whose signatures
        // match the installed app's.
        if (file.exists() && file.isFile() && file.length() > 0 && hasSameSignature(context, filePath)) {
            //判断版本大于等于7.0
            if (Build.VERSION.SDK_INT >= 24) {
                //生成临时读取文件的权限
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile( context,  "com.belrabex.travel.service.fileProvider",file);
                i.setDataAndType(contentUri,"application/vnd.android.package-archive");
            }else {
                i.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
            }
            // The application context can start the activity because FLAG_ACTIVITY_NEW_TASK is
            // set. Afterwards the passed context is cast to Activity and finished.
            context.getApplicationContext().startActivity(i);
            ((Activity)context).finish();
        }
    }

    /**
     * 校验安装包签名是否与当前应用一致
     *
     * @param context  环境
     * @param filePath 文件路径
     * @return 签名一致 true
     */
    private static boolean hasSameSignature(Context context, String filePath) {
        // Signatures are compared as sets, so their order does not matter. An archive that cannot
        // be parsed or has no signatures gives false, and so does a failed lookup of the installed
        // package.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed == null || installed.signatures == null) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 监听下载事件
     */
    class CompleteReceiver extends BroadcastReceiver {
        /**
         * Called for every download-complete broadcast, so the id and the status are both checked
         * before anything is installed.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            /**
             * 获取下载的文件id
             */
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
            // Broadcasts for downloads this instance did not queue are ignored.
            if (downloadId != ownDownloadId) {
                return;
            }
            // The receiver is unregistered whether the download succeeded, failed or was removed.
            context.unregisterReceiver(completeReceiver);
            // The stored id is compared too, so nothing installs if that key was cleared or
            // replaced after this instance enqueued.
            long apkDownloadId = UpdateUtils.getLong(context, APK_DOWNLOAD_ID);
            // Any status other than STATUS_SUCCESSFUL, including -1 for a missing row, ends here
            // with no install.
            if (downloadId == apkDownloadId && queryDownloadStatus(downloadManager, apkDownloadId) == DownloadManager.STATUS_SUCCESSFUL) {
                // The id is cleared before installing, and the receiver is already unregistered, so
                // a repeated broadcast cannot start a second install.
                UpdateUtils.removeSharedPreferenceByKey(context, APK_DOWNLOAD_ID);
                String completePath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(DOWNLOAD_FOLDER_NAME).append(File.separator).append(DOWNLOAD_FILE_NAME).toString();
                install(context, completePath);
            }
        }
    }

    /**
     * 判断下载器
     *
     * @param context 环境
     * @return 是否可用 true 可用  false 不可用
     */
    public static boolean isDownloadManagerAvailable(Context context) {
        try {
            // Returns false when the system downloads provider is disabled by the user, by the
            // system, or until used, or when the lookup throws, for example because that package
            // is absent. The default and enabled states count as available.
            int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            return !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED);
        } catch (Exception e) {
            return false;
        }
    }
}
