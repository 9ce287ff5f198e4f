/*
 * Hosts a two-page pager: page 0 is the camera capture fragment and page 1 is the manual edit
 * fragment. Both fragments switch pages by calling back into onChangePage. Swiping is blocked, so
 * pages change only through those callbacks and the back key.
 */
package com.belrabex.travel.service.ui.other;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.zxing.client.android.CaptureFrg;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.bean.mfinterface.ChangePageInterface;
import com.belrabex.travel.service.ui.other.adapter.ScanPageAdp;

import java.util.ArrayList;

public class ScanAct extends MFBaseActivity implements ChangePageInterface,View.OnTouchListener {

	/**
	 * Scan-type codes published as public constants; this class itself reads none of them.
	 */
	public static final int SCAN_BATTERY_CODE = 1;//电池
	public static final int SCAN_BIKE_CODE = 2;//车辆
	public static final int SCAN_GROUP_CODE = 3;//车组
	public static final int SCAN_PERSON_CODE = 4;
	public static final int SCAN_BIKE_OR_BATTERY_CODE = 7;//电池或车辆
	
	
	ViewPager scanViewpager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_scan);
		intView();
	}
	private void intView() {
		scanViewpager = (ViewPager) findViewById(R.id.scan_viewpager);
		CaptureFrg captureFrg = new CaptureFrg();
		ScanEditFrg scanEditFrg = new ScanEditFrg();
		captureFrg.setChangePageInterface(this);
		scanEditFrg.setChangePageInterface(this);
		
		ArrayList<MFBaseFragment> list = new ArrayList<MFBaseFragment>();
		list.add(captureFrg);
		list.add(scanEditFrg);
		
		FragmentManager fm = getSupportFragmentManager();
		ScanPageAdp scanPageAdp = new ScanPageAdp(fm);
		scanPageAdp.setList(list);
		scanViewpager.setAdapter(scanPageAdp);
		// This activity is the touch listener and returns true for every event, consuming it
		// before the pager can react, which disables swiping.
		scanViewpager.setOnTouchListener(this);
	}
	@Override
	public void onChangePage(int page) {
		scanViewpager.setCurrentItem(page, true);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
			// Back on page 1 returns to page 0 and reports the key as handled. On page 0, and for
			// every other key, the default handling runs.
			if (scanViewpager.getCurrentItem() != 0) {
				scanViewpager.setCurrentItem(0, true);
			}else {
				b = super.onKeyDown(keyCode, event);
			}
		}else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
}
