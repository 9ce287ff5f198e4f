/*
 * Lets a user look up a bike by its 9-character code, see its current state, mark it as one of two
 * states and send that change with the device position. A location client started when the view is
 * created keeps myLocation updated every 10 seconds until onDestroy stops it. bikeCode, filled
 * from the intent extra or an accepted search, and modifyBikeState, set by the two state buttons,
 * must both be set before confirm sends anything. The fragment is the callback for both POST
 * requests, and their request codes pick the branch in onSuccess. A confirmed change closes the
 * activity.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpLostBikeReportBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;

public class LostBikeReportFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface, AMapLocationListener {
    private Activity context;
    private Dialog dialog;
    private FrgOpLostBikeReportBinding binding;
    /**
     * Starts as the "bikeCode" intent extra. Starting a search overwrites it with the trimmed text
     * from the input field, or clears it if that text is refused.
     */
    private String bikeCode;
    private AMapLocationClient mLocationClient;
    /**
     * Latest successful fix; stays null until a fix arrives with error code 0, and a failed fix
     * keeps the previous value.
     */
    private LatLng myLocation;
    /**
     * Request codes echoed back by MFRunner so onSuccess can tell the state lookup from the state
     * change.
     */
    private final int GET_BIKE_STATE = 10001;
    private final int MODIFY_BIKE_STATE_CODE = 10002;
    /**
     * 0 means no state chosen yet; confirm refuses to send while it is 0.
     */
    private int modifyBikeState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Guarded because getStringExtra is called on the intent; a missing extra just leaves
        // bikeCode null.
        if (context.getIntent() != null) {
            bikeCode = context.getIntent().getStringExtra("bikeCode");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_lost_bike_report, container, false);
        // Starts location before the rest of the view is set up, giving fixes more time to arrive
        // before confirm.
        initMapMenuView();
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText("丢失车辆上报");
        binding.beginSearch.setOnClickListener(this);
        binding.bikeStateLost.setOnClickListener(this);
        binding.bikeStateSearching.setOnClickListener(this);
        binding.confirm.setOnClickListener(this);

        // Prefills the input only when a code came from the intent; the field stays empty
        // otherwise.
        if (!TextUtils.isEmpty(bikeCode)) {
            binding.bikeNumber.setText(bikeCode);
        }
    }


    private void initMapMenuView() {
        mLocationClient = new AMapLocationClient(context);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //多长时间定位一次，单位毫秒
        mLocationOption.setInterval(10 * 1000);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // Fixes are delivered to onLocationChanged until the client is stopped in onDestroy.
        mLocationClient.startLocation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.begin_search:
                bikeCode = binding.bikeNumber.getText().toString().trim();
                // The code must be exactly 9 characters after trimming, e.g. " 123456789 " passes
                // while "12345678" fails and clears bikeCode so confirm cannot use it.
                if (TextUtils.isEmpty(bikeCode) || bikeCode.length() != 9) {
                    MFUtil.showToast(context, "请输入正确的车辆编号");
                    bikeCode = null;
                } else {
                    RequestParams requestParams = new RequestParams();
                    requestParams.addBodyParameter("code", bikeCode);
                    // Only shows the current state; confirm does not check that this lookup
                    // succeeded, just that bikeCode is set.
                    MFRunner.requestPost(GET_BIKE_STATE, MFUrl.OP_BIKE_LOST_GET_BIKE_STATE_URL, requestParams, this);
                }
                break;
            case R.id.bike_state_lost:
                // 11: lost
                modifyBikeState = 11;
                // The two buttons act as an exclusive pair, so choosing one highlights it and
                // greys the other.
                binding.bikeStateLost.setBackgroundResource(R.color.green_text);
                binding.bikeStateSearching.setBackgroundResource(R.color.grey_e4e5e6);
                break;
            case R.id.bike_state_searching:
                // 14: being searched for
                modifyBikeState = 14;
                binding.bikeStateSearching.setBackgroundResource(R.color.green_text);
                binding.bikeStateLost.setBackgroundResource(R.color.grey_e4e5e6);
                break;
            case R.id.confirm:
                if (TextUtils.isEmpty(bikeCode)) {
                    MFUtil.showToast(context, "请先查询车辆状态");
                    break;
                }
                if (modifyBikeState == 0) {
                    MFUtil.showToast(context, "请选择修改的车辆状态");
                    break;
                }
                RequestParams modifyBikeStateParams = new RequestParams();
                modifyBikeStateParams.addBodyParameter("code", bikeCode);
                modifyBikeStateParams.addBodyParameter("state", String.valueOf(modifyBikeState));
                // gpsX carries longitude and gpsY latitude; with no fix yet both are sent as "0".
                if (myLocation != null) {
                    modifyBikeStateParams.addBodyParameter("gpsX", String.valueOf(myLocation.longitude));
                    modifyBikeStateParams.addBodyParameter("gpsY", String.valueOf(myLocation.latitude));
                } else {
                    modifyBikeStateParams.addBodyParameter("gpsX", String.valueOf(0));
                    modifyBikeStateParams.addBodyParameter("gpsY", String.valueOf(0));
                }
                MFRunner.requestPost(MODIFY_BIKE_STATE_CODE, MFUrl.OP_BIKE_LOST_MODIFY_BIKE_STATE_URL, modifyBikeStateParams, this);
                break;
        }
    }



    @Override
    public void onStart(int requestCode, RequestParams requestParams) {
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        // Shown for both request codes, since nothing else on this screen shows progress.
        dialog.show();
    }

    @Override
    public void onLoading(int requestCode, RequestParams requestParams, long total, long current, boolean isUpload) {

    }

    @Override
    public void onSuccess(int requestCode, RequestParams requestParams, ResponseInfo responseInfo) {
        if (dialog != null) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (requestCode) {
            case GET_BIKE_STATE:
                RequestResultBean<String> getBikeStateResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<String>>() {
                }.getType());
                if (getBikeStateResult != null) {
                    if (getBikeStateResult.getCode() == 0) {
                        // A code-0 reply with empty data is reported as a parse error instead of
                        // blanking the state text.
                        if (!TextUtils.isEmpty(getBikeStateResult.getData())) {
                            binding.bikeCurrentState.setText(getBikeStateResult.getData());
                        } else {
                            MFUtil.showToast(context, R.string.json_error);
                        }
                    } else {
                        MFUtil.showToast(context, getBikeStateResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case MODIFY_BIKE_STATE_CODE:
                RequestResultBean<Object> modifyBikeStateResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>() {
                }.getType());
                if (modifyBikeStateResult != null) {
                    if (modifyBikeStateResult.getCode() == 0) {
                        MFUtil.showToast(context, R.string.request_success);
                        // Closing on success means a second state change needs the screen to be
                        // opened again.
                        context.finish();
                    } else {
                        MFUtil.showToast(context, modifyBikeStateResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, RequestParams requestParams, HttpException exception, String s) {
        if (dialog != null) {
            dialog.dismiss();
        }
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int requestCode, RequestParams requestParams) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // LatLng takes latitude first, the reverse of the gpsX/gpsY order used when
                // sending.
                myLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            } else {
                //定位失败
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Null-checked because the client is created only in onCreateView; it is stopped before it
        // is destroyed.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
