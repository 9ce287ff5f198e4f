/*
 * Base fragment that subclasses extend. It registers itself on MFApp.bus from onCreate to
 * onDestroy. It keeps isShouldShowLodingDialog true from onStart/onResume until onPause and asks
 * for any missing runtime permissions each time it starts. It also reports resume and pause to
 * Umeng analytics. It offers activity-launch helpers and a main-thread Handler that forwards
 * messages to the baseHandMessage hook.
 */
package com.belrabex.travel.service.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MFBaseFragment extends Fragment {

    /**
     * True after onStart or onResume, and false from onPause through onDestroy; subclasses can
     * check it before showing a loading dialog.
     */
    public boolean isShouldShowLodingDialog;
    public Activity mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate runs on the main thread, so initHandler's main-thread check passes here and the
        // forwarding handler exists from the start.
        initHandler();
        // Balanced by unregister in onDestroy; both calls use the same shared bus.
        MFApp.bus.register(this);
        mContext = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        isShouldShowLodingDialog = true;

        // Collects each of the five permissions not yet granted. Because this runs on every
        // onStart, a denied permission is asked for again each time the fragment starts.
        PermissionHelper permissionHelper = new PermissionHelper(mContext);
        List<String> strings = new ArrayList<>();
        if (!permissionHelper.checkPermission(PermissionHelper.READ_PHONE_STATE_MODEL)) {
            strings.add(PermissionHelper.READ_PHONE_STATE_MODEL.permission);
        }
        if (!permissionHelper.checkPermission(PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL)) {
            strings.add(PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL.permission);
        }

        if (!permissionHelper.checkPermission(PermissionHelper.ACCESS_FINE_LOCATION_MODEL)) {
            strings.add(PermissionHelper.ACCESS_FINE_LOCATION_MODEL.permission);
        }
        if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
            strings.add(PermissionHelper.CAMERA_MODEL.permission);
        }
        if (!permissionHelper.checkPermission(PermissionHelper.CALL_PHONE_MODEL)) {
            strings.add(PermissionHelper.CALL_PHONE_MODEL.permission);
        }
        if (strings.size() > 0) {
            // All missing permissions go in one request that reuses CALL_PHONE_MODEL's request
            // code; no request is made when every permission is granted.
            this.requestPermissions(strings.toArray(new String[0]), PermissionHelper.CALL_PHONE_MODEL.requestCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isShouldShowLodingDialog = true;
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        isShouldShowLodingDialog = false;
        MobclickAgent.onPause(mContext);
    }


    /**
     * Results are ignored here and super is not called; subclasses override this to react to
     * grants or denials.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
    }

    @Override
    public void onStop() {
        super.onStop();
        isShouldShowLodingDialog = false;
    }

    @Override
    public void onDestroyView() {
        isShouldShowLodingDialog = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        isShouldShowLodingDialog = false;
        MFApp.bus.unregister(this);
        super.onDestroy();
    }

    public Handler baseHandler;

    /**
     * Creates the handler only when none exists and the caller is on the main thread; from another
     * thread it returns the current value, which may be null.
     */
    protected synchronized Handler initHandler() {
        if (baseHandler == null && Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // With no Looper argument, the Handler binds to the calling thread's looper, which the
            // check above ensures is the main one.
            baseHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    baseHandMessage(msg);
                    super.handleMessage(msg);
                }
            };
        }

        return baseHandler;
    }

    /**
     * Empty hook; subclasses override it to receive messages sent to baseHandler.
     */
    protected void baseHandMessage(Message msg) {

    }

    /**
     * Creates a handler on any thread, and that handler does not forward to baseHandMessage;
     * whichever of the two methods runs first decides which kind baseHandler holds. On a thread
     * without a Looper, the Handler constructor throws.
     */
    protected Handler getHandler() {
        if (baseHandler == null) {
            baseHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            };
        }

        return baseHandler;
    }

    /**
     * 跳转activity
     */
    public void startActivity(Class className, Bundle bundle) {
        Intent toIntent = new Intent(mContext, className);
        if (bundle != null) {
            toIntent.putExtras(bundle);
        }
        // With CLEAR_TOP and SINGLE_TOP together, an instance of the target already in the task is
        // brought forward, activities above it are cleared, and it receives onNewIntent instead of
        // being recreated.
        toIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        toIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(toIntent);
    }

    /**
     * 跳转activityforResult
     */
    public void startActivityForResult(Class<? extends MFBaseActivity> className, Bundle bundle, int requestCode) {
        // The class must be an MFBaseActivity subclass, unlike the plain startActivity helper
        // above.
        Intent toIntent = new Intent(mContext, className);
        if (bundle != null) {
            toIntent.putExtras(bundle);
        }
        toIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        toIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(toIntent, requestCode);
        // Applied to the host activity right after the launch so the new screen slides up without
        // animating the old one.
        mContext.overridePendingTransition(R.anim.activity_up, R.anim.activity_push_no_anim);
    }

    /**
     * 布局view
     */
    protected View fragContentView;
}
