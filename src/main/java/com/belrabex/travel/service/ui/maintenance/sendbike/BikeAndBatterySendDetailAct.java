/*
 * Shows the details of one record whose id arrives as the "id" intent extra, with 0 used when the
 * extra is absent. onCreate reads the id, sets up the title bar and posts a single detail request
 * with this activity as the callback. onSuccess parses the response into a BatterySendVO, and
 * refreshUI copies its codes, operator names, receive city and three timestamps into the layout.
 * onStart shows a loading dialog, and whichever of success, failure or cancel ends the request
 * dismisses it.
 */
package com.belrabex.travel.service.ui.maintenance.sendbike;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.bike.BatterySendVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.OpActBikeAndBatterySendDetailBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.TimeDateUtil;

/**
 * Describle: 整车发出详情界面
 */

public class BikeAndBatterySendDetailAct extends MFBaseActivity implements View.OnClickListener, PublicRequestInterface {
    private OpActBikeAndBatterySendDetailBinding binding;
    private Dialog dialog;

    /**
     * Tag for the only request this screen makes; onSuccess handles no other tag.
     */
    private final int GET_DETAIL_CODE = 10001;
    /**
     * Record id sent as the request's body parameter; it stays 0 if no extra was passed.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.op_act_bike_and_battery_send_detail);
        if (getIntent() != null) {
            id = getIntent().getIntExtra("id", 0);
        }
        // The id must be read before initData runs, because the request sends it.
        initView();
        initData();
    }
    private void initView() {
        //设置标题栏
        binding.includeTitle.titleTitle.setText("整车发出详情");
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
    }
    private void initData() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("id", String.valueOf(id));
        MFRunner.requestPost(GET_DETAIL_CODE, MFUrl.OPER_SEND_BIKE_CITY_GET_CITY_BIKE_BATTERY_NO_SEND_DETAIL_URL, requestParams, BikeAndBatterySendDetailAct.this);
    }

    /**
     * Each of the three timestamps is turned into text by TimeDateUtil.longToDate with the same
     * year-month-day-time pattern, so all times on this screen share one format.
     */
    private void refreshUI(BatterySendVO batterySendVO){
        binding.bikeNumber.setText(batterySendVO.getCode());//车辆编号
        binding.batteryNumber.setText(batterySendVO.getBatteryNo());//电池编号
        binding.addTime.setText(TimeDateUtil.longToDate(batterySendVO.getMatchingTime(), "yyyy年MM月dd HH:mm:ss"));//装配时间
        binding.addOpPerson.setText(batterySendVO.getMatchingUserName());//装配操作人
        binding.bikeSendTime.setText(TimeDateUtil.longToDate(batterySendVO.getSendTime(), "yyyy年MM月dd HH:mm:ss"));//发出时间
        binding.bikeSendOpPerson.setText(batterySendVO.getSendUserName());//发出操作人
        binding.receiveCity.setText(batterySendVO.getReceiveCityName());//接收城市
        binding.receiveTime.setText(TimeDateUtil.longToDate(batterySendVO.getReceiveTime(), "yyyy年MM月dd HH:mm:ss"));//接收时间
        binding.receivePerson.setText(batterySendVO.getReceiveUserName());//接收操作人
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                BikeAndBatterySendDetailAct.this.finish();
                break;
        }
    }
    @Override
    public void onStart(int tag, RequestParams params) {
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(this, null);
        }
        // This screen has no pull-to-refresh, so the dialog is shown for every request.
        dialog.show();
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        if (dialog != null) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (tag) {
            case GET_DETAIL_CODE:
                RequestResultBean<BatterySendVO> getDetailResult = GsonTransformUtil
                        .getObjectFromJson(result,
                                new TypeToken<RequestResultBean<BatterySendVO>>() {
                                }.getType());
                if (getDetailResult != null) {
                    if (getDetailResult.getCode() == 0) {
                        // The views are filled only when the code is 0. Otherwise the server's
                        // message is shown, and the fields keep whatever the layout gave them.
                        refreshUI(getDetailResult.getData());
                    } else {
                        MFUtil.showToast(BikeAndBatterySendDetailAct.this, getDetailResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(BikeAndBatterySendDetailAct.this, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // A network failure only reports the error. The request is not retried, so the fields stay
        // empty until the screen is opened again.
        MFUtil.showToast(BikeAndBatterySendDetailAct.this,R.string.request_failure);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        // Cancelling only dismisses the dialog, with no message.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
