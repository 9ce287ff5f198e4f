/*
 * Sets up process-wide services when the app starts. onCreate stores the instance, reads the URL
 * root and OSS directory, points Universal Image Loader's disk cache at a local folder, then
 * builds the OSS client. Other code reads the static fields urlRoot, mifengOSSDirectory, bus and
 * oss, which stay empty or null until onCreate has run. The HttpUtils client is created on its
 * first request.
 */
package com.belrabex.travel.service.base;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.lidroid.xutils.HttpUtils;
import com.belrabex.travel.service.tools.DevMountInfo;
import com.belrabex.travel.service.tools.ImageLoaderOptions;
import com.belrabex.travel.service.tools.SystemUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.io.File;

public class MFApp extends Application {

    /**
     * Set in onCreate, so getInstance returns null if it is called before the Application is
     * created.
     */
    private static MFApp instance;
    public static String urlRoot = "";
    private HttpUtils httpUtils;
    /**
     * ThreadEnforcer.ANY lets register and post run on any thread; MFBaseFragment registers each
     * fragment here for its lifetime.
     */
    public static Bus bus = new Bus(ThreadEnforcer.ANY);

    /**
     * oss相关
     */
    public static String mifengOSSDirectory = "";
    /**
     * Stays null until initOSS runs, so getOss returns null before onCreate.
     */
    private static OSS oss;

    public static MFApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // initSys runs first because it initialises DevMountInfo and the image loader, and initOSS
        // does not depend on either.
        initSys();
        initOSS();
    }

    public static OSS getOss() {
        return oss;
    }

    private void initSys() {
        // Must come before getMiFengLocalForderPath, which reads the SD card path from
        // DevMountInfo.
        DevMountInfo.getInstance().init(getApplicationContext(), true);
        urlRoot = SystemUtils.getURLRoot(getApplicationContext());
        mifengOSSDirectory = SystemUtils.getMifengOSSDirectory(getApplicationContext());
        initImageLoad(getMiFengLocalForderPath());

    }

    /**
     * Builds <sdcard path>/mifeng/file and creates it if it is absent, on every call; the result
     * of mkdirs is not checked, so the path is returned either way.
     */
    public static String getMiFengLocalForderPath() {
        File LocalForder = new File(DevMountInfo.getInstance().getSDCardPath() + File.separator + "mifeng"
                + File.separator + "file" + File.separator);
        if (!LocalForder.exists()) {
            LocalForder.mkdirs();
        }
        return LocalForder.getAbsolutePath();
    }

    /**
     * The first call creates one client with a 60 * 1000 = 60,000 ms timeout, and later calls
     * reuse it.
     */
    public HttpUtils getHttpUtils() {
        if (httpUtils == null) {
            int syncTimeout = 60 * 1000;
            httpUtils = new HttpUtils(syncTimeout);
        }
        return httpUtils;
    }

    private void initImageLoad(String localCachePath) {

        // An empty path returns before ImageLoader.getInstance().init, so the loader is left
        // uninitialised.
        if (TextUtils.isEmpty(localCachePath)) {
            return;
        }
        File LocalForder = new File(localCachePath);

        // When the folder is absent and cannot be created, it is nulled so no disk cache is set
        // below and the library's default applies.
        if (!LocalForder.exists() && !LocalForder.mkdirs()) {
            LocalForder = null;
        }

        // The LRU memory cache is 10 * 1024 * 1024 = 10,485,760 bytes; threads run at
        // NORM_PRIORITY - 1 = 4; LIFO order loads the newest requests first; disk files are named
        // by MD5.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 1).memoryCache(new LruMemoryCache(10 * 1024 * 1024))
                .memoryCacheSize(10 * 1024 * 1024).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO);
        if (LocalForder != null) {
            config.diskCache(new UnlimitedDiscCache(LocalForder));
        }

        config.defaultDisplayImageOptions(ImageLoaderOptions.getDisplayImageOptions());
        ImageLoaderConfiguration configuration = config.build();
        ImageLoader.getInstance().init(configuration);
    }


    private void initOSS() {
        // 推荐使用OSSAuthCredentialsProvider。token过期可以及时更新
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
                "YOUR_OSS_ACCESS_KEY_ID",
                "YOUR_OSS_ACCESS_KEY_SECRET");

        //该配置类如果不设置，会有默认配置，具体可看该类
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(5); // 失败后最大重试次数

        OSSLog.enableLog();
        // Stored in the static field so getOss hands the same client to all callers.
        oss = new OSSClient(getApplicationContext(), "https://oss-cn-qingdao.aliyuncs.com", credentialProvider, conf);

    }
}
