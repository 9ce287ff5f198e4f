/*
 * Shows battery claiming in two tabs, a battery-group list and a battery list. Both fragments
 * share the R.id.batteries_info container and are switched by hiding one and showing the other, so
 * each keeps its state. Fragments are first looked up by tag, so instances the FragmentManager
 * restored are reused. Every click is first passed to the static onTitleItemClick listener
 * together with the title views. Then back finishes the activity, and the tab clicks switch
 * fragments only while the select-all title view is not visible.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;
import com.belrabex.travel.service.databinding.ActOpClaimBatteryBinding;

/**
 * 维护的领取电池页面(包含电池组列表)
 */
public class ClaimBatteryAct extends MFBaseActivity implements View.OnClickListener {
	private ActOpClaimBatteryBinding binding;
	private GetBatteryFrg batteryListFrg;//电池列表fragment
	private GetBatteryByGroupFrg batteryGroupFrg;//电池组列表fragment
	private FragmentManager fragmentManager;
	/**
	 * Static, so one listener is shared by every instance. It gets each click before this activity
	 * handles it.
	 */
	public static OnTitleItemClick onTitleItemClick;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this,R.layout.act_op_claim_battery);
		initView();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		fragmentManager = getSupportFragmentManager();
		binding.includeTitle.titleTitle.setText("电池领取");
		binding.batteryGroup.setOnClickListener(this);
		binding.batteryList.setOnClickListener(this);
		//加载电池组列表
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Reuses fragments restored under these tags instead of adding duplicates.
		batteryListFrg = (GetBatteryFrg) fragmentManager.findFragmentByTag("batteryListFrg");
		batteryGroupFrg = (GetBatteryByGroupFrg) fragmentManager.findFragmentByTag("batteryGroupFrg");
		// The group tab is shown first, and a restored battery-list fragment is hidden.
		if (batteryGroupFrg == null) {
			batteryGroupFrg = new GetBatteryByGroupFrg();
			transaction.add(R.id.batteries_info, batteryGroupFrg, "batteryGroupFrg");
		}
		if (batteryListFrg != null) {
			transaction.hide(batteryListFrg);
		}
		transaction.show(batteryGroupFrg);
		// Commits even if state was already saved, in which case this change may be lost on
		// restore.
		transaction.commitAllowingStateLoss();

		binding.includeTitle.back.setVisibility(View.VISIBLE);
		binding.includeTitle.back.setOnClickListener(this);
		binding.includeTitle.titleRightTextOther.setOnClickListener(this);
		binding.includeTitle.titleRightTextOther.setText(R.string.edit);
		binding.includeTitle.titleLeftTextOther.setOnClickListener(this);
		binding.includeTitle.titleLeftTextOther.setText(R.string.select_all);
		binding.includeTitle.titleBottomLine.setVisibility(View.GONE);

		//设置顶部标签指示器的宽度
		binding.batteryGroup.post(new Runnable() {
			@Override
			public void run() {
				ViewGroup.LayoutParams layoutParams = binding.batteryListIndicator.getLayoutParams();
				layoutParams.width = binding.batteryGroup.getMeasuredWidth();
				binding.batteryListIndicator.setLayoutParams(layoutParams);
				binding.batteryGroupIndicator.setLayoutParams(layoutParams);
			}
		});
	}

	@Override
	public void onClick(View v) {
		//将点击回调方法call给UI
		if (onTitleItemClick != null)
			onTitleItemClick.onClick(binding.includeTitle.titleLeftTextOther, binding.includeTitle.back, binding.includeTitle.titleRightTextOther, v);
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.battery_list:
				// Tab switching is ignored while the select-all title view is visible.
				if (binding.includeTitle.titleLeftTextOther.getVisibility() != View.VISIBLE) {
					//加载电池列表
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					if (batteryListFrg == null) {
						batteryListFrg = new GetBatteryFrg();
						transaction.add(R.id.batteries_info, batteryListFrg, "batteryListFrg");
					}
					if (batteryGroupFrg != null) {
						transaction.hide(batteryGroupFrg);
					}
					transaction.show(batteryListFrg);
					transaction.commitAllowingStateLoss();
					binding.batteryGroupIndicator.setVisibility(View.GONE);
					binding.batteryListIndicator.setVisibility(View.VISIBLE);
					// The edit text on the right is shown only on the battery-list tab and hidden
					// on the group tab below.
					binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.battery_group:
				if (binding.includeTitle.titleLeftTextOther.getVisibility() != View.VISIBLE) {
					//加载电池组列表
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					if (batteryGroupFrg == null) {
						batteryGroupFrg = new GetBatteryByGroupFrg();
						transaction.add(R.id.batteries_info, batteryGroupFrg);
					}
					if (batteryListFrg != null) {
						transaction.hide(batteryListFrg);
					}
					transaction.show(batteryGroupFrg);
					transaction.commitAllowingStateLoss();
					binding.batteryGroupIndicator.setVisibility(View.VISIBLE);
					binding.batteryListIndicator.setVisibility(View.GONE);
					binding.includeTitle.titleRightTextOther.setVisibility(View.GONE);
				}
				break;
			default:
				break;
		}
	}

	public interface OnTitleItemClick {
		/**
		 * Receives titleLeftTextOther, back and titleRightTextOther in that order, with
		 * currentTabView being whichever view was clicked, not only a tab.
		 */
		void onClick(TextView selectAll, TextView back, TextView cancel, View currentTabView);
	}

}
