package com.belrabex.travel.service;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.belrabex.travel.service.ui.LoginAct;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import shell.Screen;
import standin.StandInServer;

/**
 * Runs each test against a fresh stand-in server, with the app's permissions granted, and closes the app after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public abstract class AppTestBase {
    protected StandInServer server;
    protected Screen screen;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(Integer.getInteger("standin.port", 18080));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        screen = new Screen();
        // a new app process starts with empty picture caches; the image loader is a singleton kept between tests
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
        }
    }

    @After
    public void stopServer() {
        screen.close();
        server.stop();
    }

    /** Opens the app, passes the update prompt and logs in with the seed password; lands on that role's home. */
    protected void login(String phone) {
        screen.launch(LoginAct.class, null);
        if (screen.find("取消") != null) {
            screen.click("取消");
        }
        screen.type("phone_number", phone);
        screen.type("password", "123456");
        screen.click("login");
    }
}
