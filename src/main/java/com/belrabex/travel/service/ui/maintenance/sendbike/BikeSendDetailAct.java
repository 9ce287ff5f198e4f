/*
 * Shows one vehicle send record. The record id comes from the launching Intent, a single POST
 * fetches the record, and onSuccess fills the labels from the reply. onStart shows a loading
 * dialog, and onSuccess, onFailure and onCancel each dismiss it.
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
import com.belrabex.travel.service.databinding.OpActBikeSendDetailBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.TimeDateUtil;

public class BikeSendDetailAct extends MFBaseActivity implements View.OnClickListener, PublicRequestInterface {

    private OpActBikeSendDetailBinding binding;
    /**
     * Tag for the single detail request; onSuccess acts only on this value.
     */
    private final int GET_DETAIL_CODE = 10001;

    /**
     * Record id read from the "id" extra. It stays 0 when the Intent is null or carries no such
     * extra, and 0 is then sent as it is.
     */
    private int id;

    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.op_act_bike_send_detail);
        if (getIntent() != null) {
            id = getIntent().getIntExtra("id", 0);
        }
        initView();
        // Runs after the title bar is set up, so each creation of the activity sends exactly one
        // detail request.
        initData();
    }

    //初始化布局
    private void initView() {
        binding.includeTitle.titleTitle.setText("车辆发出详情");
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
    }

    private void initData() {
        RequestParams requestParams = new RequestParams();
        // The id travels as a string body parameter.
        requestParams.addBodyParameter("id", String.valueOf(id));
        MFRunner.requestPost(GET_DETAIL_CODE, MFUrl.OPER_SEND_BIKE_CITY_GET_CITY_BIKE_BATTERY_NO_SEND_DETAIL_URL, requestParams, this);
    }

    /**
     * Copies each record field into its label. The three timestamps (matching, send and receive)
     * all go through TimeDateUtil with the same year-month-day time pattern.
     */
    private void refreshUI(BatterySendVO batterySendVO) {
        binding.bikeNumber.setText(batterySendVO.getCode());
        binding.addTime.setText(TimeDateUtil.longToDate(batterySendVO.getMatchingTime(), "yyyy年MM月dd HH:mm:ss"));
        binding.addOpPerson.setText(batterySendVO.getMatchingUserName());
        binding.bikeSendTime.setText(TimeDateUtil.longToDate(batterySendVO.getSendTime(), "yyyy年MM月dd HH:mm:ss"));
        binding.bikeSendOpPerson.setText(batterySendVO.getSendUserName());
        binding.receiveCity.setText(batterySendVO.getReceiveCityName());
        binding.receiveTime.setText(TimeDateUtil.longToDate(batterySendVO.getReceiveTime(), "yyyy年MM月dd HH:mm:ss"));
        binding.receivePerson.setText(batterySendVO.getReceiveUserName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        // The dialog is built lazily on the first request and reused after that.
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
        RequestResultBean<BatterySendVO> getDetailResult = null;
        switch (tag) {
            case GET_DETAIL_CODE:
                getDetailResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<BatterySendVO>>() {
                }.getType());
                if (getDetailResult != null) {
                    // Code 0 means success. Any other code shows the server's message and leaves
                    // the labels as they were.
                    if (getDetailResult.getCode() == 0) {
                        refreshUI(getDetailResult.getData());
                    } else {
                        MFUtil.showToast(this, getDetailResult.getMessage());
                    }
                } else {
                    // A null parse result is reported as malformed JSON.
                    MFUtil.showToast(this, R.string.json_error);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Failures show a toast, while onCancel below only closes the dialog.
        MFUtil.showToast(this, R.string.request_failure);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
