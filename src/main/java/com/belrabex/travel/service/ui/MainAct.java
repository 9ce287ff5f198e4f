/*
 * Hosts the logged-in user's screen, choosing the main fragment from the integer "type" extra that
 * LoginFrg sends and pairing it with LeftDrawMenuFrg under a two-tab RadioGroup. Both fragments
 * sit in R.id.content, and each tab change hides both and shows one. An unsupported type gets a
 * dialog whose confirm button closes the activity. Back must be pressed twice within two seconds
 * to exit, and a LOG_OUT bus event also closes the activity.
 */
package com.belrabex.travel.service.ui;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.constants.MFConstantsValue;
import com.belrabex.travel.service.databinding.MfBaseMainActBinding;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.maintenance.MaintenanceFrg;
import com.belrabex.travel.service.ui.patrol.PatrolFrg;
import com.belrabex.travel.service.ui.repair.RepairFrg;
import com.belrabex.travel.service.ui.station.StationFrg;
import com.belrabex.travel.service.widget.dialog.OneDialog;
import com.squareup.otto.Subscribe;

public class MainAct extends MFBaseActivity {

    /**
     * Main-tab fragment; still null after the switch below when the role has no screen.
     */
    private Fragment fragment;
    private LeftDrawMenuFrg leftDrawMenuFrg;
    private FragmentManager fragmentManager;
    private int type = -1;
    /**
     * Time of the last back press that showed the exit toast; starting at zero makes the first
     * press always show the toast.
     */
    private Long mExitTime = (long) 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MfBaseMainActBinding binding = DataBindingUtil.setContentView(this, R.layout.mf_base_main_act);
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", -1);
        }
        // Types 0, 2, 3 and 5 each select one fragment; any other value, including the -1 default,
        // leaves fragment null and leads to the warning dialog.
        switch (type) {
            case 0:
                fragment = new RepairFrg();
                break;
            case 2:
                fragment = new MaintenanceFrg();
                break;
            case 3:
                fragment = new StationFrg();
                break;
            case 5:
                fragment = new PatrolFrg();
                break;
        }
        if (fragment != null) {
            fragmentManager = getSupportFragmentManager();
            Fragment restoredMenu = fragmentManager.findFragmentByTag("leftDrawMenuFrg");
            Fragment restoredFunction = fragmentManager.findFragmentByTag("functionFrg");
            // After recreation the manager already holds both tagged fragments, so they are reused
            // instead of being added again, and the fragment created by the switch is discarded.
            if (restoredMenu instanceof LeftDrawMenuFrg && restoredFunction != null) {
                leftDrawMenuFrg = (LeftDrawMenuFrg) restoredMenu;
                fragment = restoredFunction;
            } else {
            leftDrawMenuFrg = new LeftDrawMenuFrg();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content, leftDrawMenuFrg, "leftDrawMenuFrg");
            transaction.add(R.id.content, fragment, "functionFrg");
            // The menu starts hidden and the main fragment visible, matching the function tab that
            // is checked below.
            transaction.hide(leftDrawMenuFrg);
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
            }
            // Checked before the listener is attached, so this does not start a transaction.
            binding.function.setChecked(true);
            binding.rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                    // Hides both fragments first, so only the one for the checked tab ends up
                    // visible.
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    hideFragments(transaction);
                    switch (i) {
                        case R.id.function:
                            transaction.show(fragment);
                            break;
                        case R.id.personal:
                            transaction.show(leftDrawMenuFrg);
                            break;
                    }
                    transaction.commitAllowingStateLoss();
                }
            });
        } else {
            // The message shows the numeric type and the role name returned by MFConstantsValue
            // for it.
            OneDialog warning = new OneDialog(this, "该用户角色为：" + type + "->" + MFConstantsValue.getUserRoleByType(type) + ",暂不支持该角色", "退出");
            warning.setDialogClickListener(new DialogClickListener() {
                @Override
                public void onLeftClick(View view, Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(View view, Dialog dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
            warning.show();
        }
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Null checks let this run whichever fragments are set.
        if (fragment != null)
            transaction.hide(fragment);
        if (leftDrawMenuFrg != null)
            transaction.hide(leftDrawMenuFrg);
    }

    /**
     * 监听返回--是否退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: presses at 0 ms and 1500 ms exit; presses 2500 ms apart each show the toast
            // again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                MFUtil.showToast(this, R.string.press_to_exit);
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Back is always consumed here, so the default back handling never runs.
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @Subscribe
    public void onBusEvent(MFBusEvent busEvent) {
        if (MFBusEvent.LOG_OUT == busEvent) {
            finish();
        }
    }
}
