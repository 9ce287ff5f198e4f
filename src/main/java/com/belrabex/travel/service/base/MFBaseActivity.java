package com.belrabex.travel.service.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of every activity. Like MFBaseFragment, it is registered on MFApp.bus from onCreate to
 * onDestroy, so a subclass's @Subscribe methods receive events for its whole lifetime, and it
 * reports onResume/onPause to the analytics.
 */
public class MFBaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MFApp.bus.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        MFApp.bus.unregister(this);
        super.onDestroy();
    }
}
