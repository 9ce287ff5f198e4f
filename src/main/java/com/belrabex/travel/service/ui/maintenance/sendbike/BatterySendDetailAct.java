/*
 * Shows the full record of one battery shipment, fetched by the id that the launching screen
 * passes in the intent. onCreate reads that id, inflates the layout and sends a single POST tagged
 * GET_DETAIL_CODE. onSuccess parses the reply as a BatterySendVO, and refreshUI copies its battery
 * number, matching, send and receive times, the people involved and the receiving city into the
 * bound views. The loading dialog is shown in onStart and dismissed in onSuccess, onFailure and
 * onCancel.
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
import com.belrabex.travel.service.databinding.OpActBatterySendDetailBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.TimeDateUtil;

/**
 * Description: 电池发出详情
 */
public class BatterySendDetailAct extends MFBaseActivity implements
        View.OnClickListener, PublicRequestInterface {
    /**
     * Tag echoed back to the callbacks; it is the only request this screen makes.
     */
    private final int GET_DETAIL_CODE = 0x2711;         // 获取详情接口
    private OpActBatterySendDetailBinding binding;
    private Dialog dialog;
    /**
     * Row id from the "id" intent extra. It stays 0 when the extra is absent and is sent unchanged
     * as the request's id parameter.
     */
    private int id;         // 上级页面的id，根据id来请求此页面的数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // getIntExtra returns the default 0 when no "id" extra was supplied.
            id = getIntent().getIntExtra("id", 0);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.op_act_battery_send_detail);
        initView();
        initData();
    }

    /**
     * Description: 初始化视图
     */
    private void initView() {
        binding.includeTitle.titleTitle.setText("电池发出详情");
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
    }

    /**
     * Description: 初始化数据
     */
    private void initData() {
        RequestParams requestParams = new RequestParams();
        // The id goes as a string body parameter, for example 42 becomes "42".
        requestParams.addBodyParameter("id", String.valueOf(id));
        MFRunner.requestPost(GET_DETAIL_CODE, MFUrl.OPER_SEND_BIKE_CITY_GET_CITY_BIKE_BATTERY_NO_SEND_DETAIL_URL, requestParams, this);
    }

    /**
     * Description: 刷新UI
     */
    private void refreshUI(BatterySendVO batterySendVO) {
        binding.batteryNumber.setText(batterySendVO.getBatteryNo());
        // Matching, send and receive times arrive as long values and are each formatted by
        // TimeDateUtil with the same date-time pattern.
        binding.addTime.setText(TimeDateUtil.longToDate(batterySendVO.getMatchingTime(), "yyyy年MM月dd HH:mm:ss"));
        binding.addOpPerson.setText(batterySendVO.getMatchingUserName());
        binding.bikeSendTime.setText(TimeDateUtil.longToDate(batterySendVO.getSendTime(), "yyyy年MM月dd HH:mm:ss"));
        binding.bikeSendOpPerson.setText(batterySendVO.getSendUserName());
        binding.receiveCity.setText(batterySendVO.getReceiveCityName());
        binding.receiveTime.setText(TimeDateUtil.longToDate(batterySendVO.getReceiveTime(), "yyyy年MM月dd HH:mm:ss"));
        binding.receivePerson.setText(batterySendVO.getReceiveUserName());
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: finish(); break;
        }
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(this, null);
        }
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
        RequestResultBean requestResultBean;
        switch (tag) {
            case GET_DETAIL_CODE:
                requestResultBean = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<BatterySendVO>>() {}.getType());
                if (requestResultBean != null) {
                    if (requestResultBean.getCode() == 0) {
                        // The TypeToken above parses data as a BatterySendVO, which is what this
                        // cast expects. refreshUI then fills every field in one pass.
                        BatterySendVO batterySendVO = (BatterySendVO) requestResultBean.getData();
                        refreshUI(batterySendVO);
                    } else {
                        // 失败
                        MFUtil.showToast(BatterySendDetailAct.this, requestResultBean.getMessage());
                    }
                } else {
                    // A null result means the body could not be parsed into the expected shape, so
                    // a generic parse-error message is shown.
                    MFUtil.showToast(BatterySendDetailAct.this, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The failure toast is shown once, and the dialog is dismissed first so it does not stay
        // over the screen.
        MFUtil.showToast(this, R.string.request_failure);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
