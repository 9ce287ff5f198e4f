/*
 * Tests the account flows from end to end. Each test drives the app through Screen by view ids and
 * visible texts, then checks the UI or the record the server state holds. The helpers read the
 * current home fragment and look up a user by login name, so assertions see what the app actually
 * sent. Most tests begin with login, which gets past the update prompt; the update test stops at
 * that prompt instead. Different seed phones log in as different roles.
 */
package com.belrabex.travel.service.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.belrabex.travel.service.AppTestBase;
import com.belrabex.travel.service.tools.SharedPreferenceTool;
import com.belrabex.travel.service.ui.LoginAct;
import com.belrabex.travel.service.ui.MainAct;
import com.belrabex.travel.service.ui.maintenance.MaintenanceFrg;
import com.belrabex.travel.service.ui.other.UpdateLogAct;
import com.belrabex.travel.service.ui.patrol.PatrolFrg;
import com.belrabex.travel.service.ui.repair.RepairFrg;
import com.belrabex.travel.service.ui.station.StationFrg;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.State;

/** Log in, update, city, password, settings, log out, position mode, banner. */
public class AccountTest extends AppTestBase {

    private Class<?> home() {
        // Takes the last fragment listed by the support fragment manager as the home page; an
        // empty list would throw here.
        List<Fragment> fragments = ((FragmentActivity) screen.top()).getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getClass();
    }

    private JsonObject user(String phone) {
        // Reads the user from the server state, so changes the app posted are visible to
        // assertions.
        return server.state().find("users", "loginName", phone);
    }

    @Test
    public void eachRoleLandsOnItsHome() {
        // The two arrays are paired by index: the first phone must land on RepairFrg, the second
        // on MaintenanceFrg, and so on.
        String[] phones = {"13800000000", "13800000002", "13800000003", "13800000005"};
        Class<?>[] homes = {RepairFrg.class, MaintenanceFrg.class, StationFrg.class, PatrolFrg.class};
        for (int i = 0; i < phones.length; i++) {
            login(phones[i]);
            assertTrue(screen.top() instanceof MainAct);
            assertEquals(homes[i], home());
            assertNotNull(screen.find("我的"));
            // Closing the app between rounds lets the next login start again from LoginAct.
            screen.close();
        }
    }

    @Test
    public void refusedLogins() {
        screen.launch(LoginAct.class, null);
        // The update prompt shows on launch, so it is cancelled before anything is typed.
        screen.click("取消");
        screen.type("phone_number", "1380000000");
        screen.type("password", "123456");
        // a phone number short of 11 digits leaves the login button untappable
        assertFalse(screen.find("login").isClickable());
        // With the wrong password, the server's refusal appears in a dialog, which must be
        // confirmed before the next attempt.
        screen.type("phone_number", "13800000002");
        screen.type("password", "654321");
        screen.click("login");
        assertNotNull(screen.find("用户名或密码错误"));
        screen.click("确认");
        // This account exists, but the app turns its role away, and the user stays on LoginAct.
        screen.type("phone_number", "13800000004");
        screen.type("password", "123456");
        screen.click("login");
        assertNotNull(screen.find("请使用工厂地勤app登录"));
        assertTrue(screen.top() instanceof LoginAct);
    }

    @Test
    public void rememberMePrefillsTheNextLogin() {
        screen.launch(LoginAct.class, null);
        screen.click("取消");
        screen.type("phone_number", "13800000002");
        screen.type("password", "123456");
        screen.click("remember_me");
        screen.click("login");
        // Closing and relaunching proves the values were stored, not just kept on the open screen.
        screen.close();
        screen.launch(LoginAct.class, null);
        assertEquals("13800000002", ((EditText) screen.find("phone_number")).getText().toString());
        assertEquals("123456", ((EditText) screen.find("password")).getText().toString());
    }

    @Test
    public void updatePromptDownloadsAndOpensTheInstaller() {
        screen.launch(LoginAct.class, null);
        assertNotNull(screen.find("有新版本，是否下载"));
        screen.click("下载");
        // Gives the download time to finish before the install intent is looked for.
        screen.waitFor(1500);
        // The last intent sent out of the app must be a package-installer view of the downloaded
        // file.
        Intent install = screen.external.get(screen.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void switchCitySavesItAndRelabelsHome() {
        login("13800000002");
        screen.click("title_left_text");
        // Choosing a city must post it to the server; the assertion checks the code saved on the
        // user record.
        screen.click("济南市");
        assertEquals("370100", State.str(user("13800000002"), "cityCode"));
        screen.back();
        assertNotNull(screen.find("济南市"));
    }

    @Test
    public void changePassword() {
        login("13800000002");
        screen.click("personal");
        screen.click("modify_pwd");
        screen.type("old_password", "123456");
        screen.type("new_password", "1234567");
        // A confirmation that does not match must be turned down with a toast.
        screen.type("new_password_confirm", "1234568");
        screen.click("modify_pwd");
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        screen.type("new_password_confirm", "1234567");
        screen.click("modify_pwd");
        // The server record now holds the new password, and the app is back on MainAct.
        assertEquals("1234567", State.str(user("13800000002"), "password"));
        assertTrue(screen.top() instanceof MainAct);
    }

    @Test
    public void settingsShowsUpdateAndTheLog() {
        login("13800000002");
        screen.click("personal");
        screen.click("setting");
        assertNotNull(screen.find("当前可更新"));
        screen.click("version_info");
        assertTrue(screen.top() instanceof UpdateLogAct);
        assertNotNull(screen.find("版本：3.3.2"));
        assertNotNull(screen.find("版本：3.3.1"));
    }

    @Test
    public void logOutEndsTheSession() {
        login("13800000002");
        android.app.Activity main = screen.top();
        screen.click("personal");
        screen.click("setting");
        screen.click("log_out");
        screen.click("确定");
        assertTrue(screen.top() instanceof LoginAct);
        // Logging out must also finish the main screen, not just open LoginAct on top of it.
        assertTrue(main.isDestroyed());
    }

    @Test
    public void positionModeIsSaved() {
        login("13800000002");
        screen.click("personal");
        screen.click("give_back_location");
        // Each read uses the opposite of the expected value as its default, so the assertion fails
        // if the preference was never written.
        assertTrue(SharedPreferenceTool.getPrefBoolean(screen.top(), "isShowGiveBackBikeLocation", false));
        screen.click("real_time_location");
        assertFalse(SharedPreferenceTool.getPrefBoolean(screen.top(), "isShowGiveBackBikeLocation", true));
    }

    @Test
    public void bannerOpensTheFirstBannerUrl() {
        login("13800000005");
        screen.click("banner_view");
        Intent open = screen.external.get(screen.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        JsonObject first = null;
        // The expected URL belongs to the first banner of type 2 in server order, which is the
        // banner the tap should open.
        for (com.google.gson.JsonElement b : server.state().list("banners")) {
            if (State.num(b.getAsJsonObject(), "type") == 2) {
                first = b.getAsJsonObject();
                break;
            }
        }
        assertEquals(State.str(first, "url"), open.getDataString());
    }
}
