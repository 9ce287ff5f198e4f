/*
 * Shows one change-battery order in detail. onCreate reads the order handed over in the host
 * activity's intent and keeps its id, and onCreateView builds the title bar and at once posts that
 * id to the detail endpoint. The response arrives in onSuccess under the single request tag and is
 * parsed into a nested result wrapper. When the code is 0 and both data levels are present,
 * refreshUI fills the text fields; every other outcome shows a toast. A loading dialog, created
 * once and reused, covers the request from onStart until success, failure or cancel.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.bean.CommenObjectBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.order.BikeChangeBatteryDetailBean;
import com.belrabex.travel.service.bean.order.BikeChangeBatteryOrderVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpChangeBatteryOrderDetailBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.TimeDateUtil;

import java.lang.reflect.Type;

/**
 * Description:换电订单详情界面
 */
public class ChangeBatteryOrderDetailFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {

    /**初始加载请求码*/
    private final int INITDATA_CODE = 10001;
    /** Context上下文对象 */
    private Activity context;
    /** 加载提示 */
    private Dialog dialog;
    /** 数据绑定类 */
    private FrgOpChangeBatteryOrderDetailBinding binding;
    /** 换电订单id */
    private int orderId = 0;
    /**传入的换电订单信息*/
    private BikeChangeBatteryOrderVO bikeChangeBatteryOrderVO;

    /**
     * 页面初始化之前调用,初始化Context对象
     *
     * @param savedInstanceState 状态存储的Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order comes from the host activity's intent, not from fragment arguments, under the
        // key the search list uses.
        context = getActivity();

        if(context.getIntent() != null){
            bikeChangeBatteryOrderVO = (BikeChangeBatteryOrderVO) context.getIntent().getSerializableExtra("bikeChangeBatteryOrderVO");
        }
        // Without the extra, orderId stays 0 and the request is still sent, with id "0".
        if (bikeChangeBatteryOrderVO != null){
            orderId = bikeChangeBatteryOrderVO.getId();
        }
    }

    /**
     * Description:初始化LayoutView
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return View v
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_change_battery_order_detail, container, false);
        initView();
        // The request is sent every time the view is created, so a recreated view fetches the
        // order again.
        initData();
        return binding.getRoot();
    }

    /**
     * Description:初始化View
     */
    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.order_info);
    }

    /**
     * Description:加载订单详情信息
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", String.valueOf(orderId));
        // Only the id is sent; every field shown on screen comes from this response, not from the
        // passed-in object.
        MFRunner.requestPost(INITDATA_CODE, MFUrl.CHANGE_BATTERY_HISTORY_ORDER_DETAIL_URL, params, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
        }
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        if (dialog == null)
            dialog = DialogTools.createLoadingDialog(context, null);
        // This screen has no swipe refresh, so the dialog is shown for every request.
        dialog.show();
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        if (dialog != null)
            dialog.dismiss();
        String result = responseInfo.result.toString();
        switch (tag) {
            case INITDATA_CODE:
                RequestResultBean<CommenObjectBean<BikeChangeBatteryDetailBean>> requestResultBean = null;
                Type type = new TypeToken<RequestResultBean<CommenObjectBean<BikeChangeBatteryDetailBean>>>() {
                }.getType();
                requestResultBean = GsonTransformUtil.getObjectFromJson(result, type);
                if (requestResultBean != null) {
                    if (requestResultBean.getCode() == 0) {
                        // A code of 0 alone is not enough: the outer data wrapper and its inner
                        // detail must both be non-null before refreshUI reads them, otherwise the
                        // parse-error toast is shown.
                        if (requestResultBean.getData() != null && requestResultBean.getData().getData() != null) {
                            refreshUI(requestResultBean.getData().getData());
                        } else {
                            MFUtil.showToast(context, R.string.json_error);
                        }
                    } else {
                        MFUtil.showToast(context, requestResultBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException exception, String message) {
        if (dialog != null)
            dialog.dismiss();
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Copies the order part of the detail into the views. Order and box-open times of 0 are shown
     * as empty text, while the change time is always formatted, in the pattern year.month.day
     * hour:minute.
     */
    private void refreshUI(BikeChangeBatteryDetailBean data){
        binding.orderNumber.setText(data.getOrder().getOrderNum());
        binding.changeBatteryBike.setText(data.getOrder().getBikeCode());
        binding.changeBatterNumber.setText(data.getOrder().getOldBattCode());
        binding.receiveOrderTime.setText(data.getOrder().getOrderTime()==0?"":TimeDateUtil.longToDate(data.getOrder().getOrderTime(),"yyyy.MM.dd HH:mm"));
        binding.batteryBoxOpenTime.setText(data.getOrder().getOpenBoxTime()==0?"":TimeDateUtil.longToDate(data.getOrder().getOpenBoxTime(),"yyyy.MM.dd HH:mm"));
        binding.changeBatteryTime.setText(TimeDateUtil.longToDate(data.getOrder().getChangeTime(),"yyyy.MM.dd HH:mm"));
        binding.opPeopleLocation.setText(data.getOrder().getUserGpsName());
        binding.opBikeLocation.setText(data.getOrder().getBikeGpsName());
    }
}
