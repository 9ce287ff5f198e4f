/*
 * Shows one bike's details and its linked order, in one of two modes chosen by an intent flag.
 * onCreate reads the bike order and the flag from the host activity's intent. onCreateView builds
 * the title bar, then sends one POST keyed by a request code, and that code decides both the
 * endpoint and how onSuccess parses the reply. In plain mode refreshUI fills every field from a
 * single record. In history mode the parsed BikeDetailBean is kept in a field, and
 * refreshUIByLastThreeTime shows the order at showIndex, which the title-bar button steps forward
 * up to index 2. A loading dialog is created lazily in onStart and dismissed in onSuccess,
 * onFailure and onCancel.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.bike.BikeDetailBean;
import com.belrabex.travel.service.bean.bike.BikeDetailVO;
import com.belrabex.travel.service.bean.bike.OPShowBikeDetailVO;
import com.belrabex.travel.service.bean.order.BikeWaringOrderVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpShowBikeDetailBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.TimeDateUtil;

public class ShowBikeDetailFrg extends MFBaseFragment  implements View.OnClickListener, PublicRequestInterface {
    /**
     * Request code for the single-record query; onSuccess matches it to parse the reply as
     * OPShowBikeDetailVO.
     */
    private final int INIT_DATA_CODE = 10001;
    /**
     * Request code for the history query; its reply is parsed as BikeDetailBean and kept in
     * bikeDetailBean.
     */
    private final int LAST_THREE_ORDER_CODE = 10002;
    private FrgOpShowBikeDetailBinding binding;
    private Activity context;
    /**
     * Read from the intent in onCreate; its code is the only request parameter, and without it
     * initData sends nothing.
     */
    private BikeWaringOrderVO bikeOrderVo;//包含车辆的code
    /**
     * Set only by a successful history reply; onClick needs it non-null before stepping to another
     * order.
     */
    private BikeDetailBean bikeDetailBean;
    private Dialog dialog;
    /**
     * Starts at 0, so the first history reply shows the first order in the list; each tap on the
     * title-bar button adds one.
     */
    private int showIndex = 0;//索引（0，1，2）
    /**
     * Chooses the endpoint, the parser and whether the previous-order button is shown; it defaults
     * to false when the extra is absent.
     */
    private boolean isShowLastThreeTimes;//查看上几次

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is cached because toasts, the dialog and finish all use it, and its intent
        // carries the two extras read below.
        context = getActivity();
        if (context.getIntent() != null) {
            bikeOrderVo = context.getIntent().getParcelableExtra("bikeOrderVo");
            isShowLastThreeTimes = context.getIntent().getBooleanExtra("isShowLastThreeTimes", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated before initView and initData because both write to binding; the
        // request started here fills the fields later, from onSuccess.
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_show_bike_detail, container, false);
        initView();
        initData();
        return binding.getRoot();
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText("车辆详情");
        // Only history mode gets the previous-order button; otherwise it keeps its layout
        // visibility and gets no listener.
        if (isShowLastThreeTimes) {
            binding.includeTitle.titleRightTextOther.setText("上一订单");
            binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
            binding.includeTitle.titleRightTextOther.setOnClickListener(this);
        }
        binding.userPhoneNumber.setOnClickListener(this);
    }

    private void initData() {
        if (bikeOrderVo != null) {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("code", bikeOrderVo.getCode());
            if (isShowLastThreeTimes) {
                binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
                // History mode posts to the history endpoint under LAST_THREE_ORDER_CODE, so
                // onSuccess parses a BikeDetailBean.
                MFRunner.requestPost(LAST_THREE_ORDER_CODE, MFUrl.PATROL_OPERSEARCHBIKE_VIEWDETAILS_URL, requestParams, this);
            } else {
                MFRunner.requestPost(INIT_DATA_CODE, MFUrl.OP_SHOW_BIKE_DETAIL_URL, requestParams, this);
            }
        } else {
            // With no bike order no request is sent, so all fields keep their layout defaults.
            MFUtil.showToast(context, "信息不完整，请退出重试");
        }
    }

    /**
     * Fills every field from one record. Zero numbers and empty strings show the placeholder 暂无,
     * but voltage and online state have no placeholder.
     */
    private void refreshUI(OPShowBikeDetailVO bikeDetailVO) {
        binding.orderNumber.setText(bikeDetailVO.getId() == 0 ? "暂无" : String.valueOf(bikeDetailVO.getId()));// 订单编号
        binding.orderCreatTime.setText(bikeDetailVO.getPlaceOrderTime() == 0 ? "暂无" : TimeDateUtil.longToDate(bikeDetailVO.getPlaceOrderTime(), "yyyy-MM-dd HH:mm"));// 订单生成时间
        binding.userId.setText(bikeDetailVO.getUserId() == 0 ? "暂无" : String.valueOf(bikeDetailVO.getUserId()));// 用户编号
        binding.bikeNumber.setText(bikeDetailVO.getBikeCode());// 车辆编号
        binding.getBikeAddress.setText(TextUtils.isEmpty(bikeDetailVO.getPickLocation()) ? "暂无" : bikeDetailVO.getPickLocation());// 取车地址
        // The value is divided by 1000 and then by 60, reading it as milliseconds and showing
        // minutes: 180000 gives 3.
        binding.cyclingTime.setText(bikeDetailVO.getRideTime() == 0 ? "暂无" : String.valueOf(bikeDetailVO.getRideTime() / 1000 / 60));// 骑行时间
        // Divided by 1000.0 and printed with one decimal, so 2360 shows as 2.4; the decimal mark
        // follows the default locale.
        binding.mileage.setText(bikeDetailVO.getEndMileage() == 0 ? "暂无" : String.format("%.1f", bikeDetailVO.getEndMileage() / 1000.0));// 里程数
        binding.orderState.setText(TextUtils.isEmpty(bikeDetailVO.getOrderState()) ? "暂无" : bikeDetailVO.getOrderState());// 订单状态
        binding.userName.setText(TextUtils.isEmpty(bikeDetailVO.getUserName()) ? "暂无" : bikeDetailVO.getUserName());// 用户名称
        binding.userPhoneNumber.setText(TextUtils.isEmpty(bikeDetailVO.getUserMobile()) ? "暂无" : bikeDetailVO.getUserMobile());// 用户手机号码
        binding.unlockBikeTime.setText(bikeDetailVO.getChargeTime() == 0 ? "暂无" : TimeDateUtil.longToDate(bikeDetailVO.getChargeTime(), "yyyy-MM-dd HH:mm"));// 开锁时间
        binding.vehicleAunchTime.setText(bikeDetailVO.getChargeTime() == 0 ? "暂无" : TimeDateUtil.longToDate(bikeDetailVO.getChargeTime(), "yyyy-MM-dd HH:mm"));// 发车时间
        binding.giveBackBikeTime.setText(bikeDetailVO.getEndTime() == 0 ? "暂无" : TimeDateUtil.longToDate(bikeDetailVO.getEndTime(), "yyyy-MM-dd HH:mm"));// 还车时间
        binding.bikeOperationState.setText(TextUtils.isEmpty(bikeDetailVO.getState()) ? "暂无" : bikeDetailVO.getState());// 车辆运营状态
        // Always printed with two decimals, even when zero: 12.5 shows as 12.50.
        binding.voltage.setText(String.format("%.2f", bikeDetailVO.getVoltage()));// 电压
        // Any non-zero value counts as online.
        binding.isBikeOnline.setText(bikeDetailVO.getIsOnline() == 0 ? "离线" : "在线");// 是否在线
        binding.batteryNumber.setText(TextUtils.isEmpty(bikeDetailVO.getBatteryNo()) ? "暂无" : bikeDetailVO.getBatteryNo());// 电池编号
    }

    /**
     * 显示前三次的车辆详情
     */
    private void refreshUIByLastThreeTime(BikeDetailBean bikeDetailBean) {
        // Bike-level fields come from the bean and the bike code from the intent's order; order
        // fields come from the list entry at showIndex.
        if (bikeDetailBean == null) {
            MFUtil.showToast(context, "数据不正确");
            return;
        }
        binding.bikeNumber.setText(bikeOrderVo.getCode());// 车辆编号
        binding.voltage.setText(String.format("%.2f", bikeDetailBean.getVoltage()));// 电压
        binding.batteryNumber.setText(TextUtils.isEmpty(bikeDetailBean.getBatteryNo()) ? "暂无" : bikeDetailBean.getBatteryNo());// 电池编号
        binding.isBikeOnline.setText(bikeDetailBean.getIsOnline() == 0 ? "离线" : "在线");// 是否在线
        binding.bikeOperationState.setText(TextUtils.isEmpty(bikeDetailBean.getState()) ? "暂无" : bikeDetailBean.getState());// 车辆运营状态
        // The list size decides the branch; with no orders the previous-order button is hidden and
        // the order fields keep whatever they held.
        int orderCount = bikeDetailBean.getListMap().size();
        //如果不存在订单
        if (orderCount == 0) {
            binding.includeTitle.titleRightTextOther.setVisibility(View.GONE);
        } else {
            // showIndex is 0 on the first reply; onClick calls back here only after checking that
            // showIndex is below the list size.
            BikeDetailVO bikeDetailVO = bikeDetailBean.getListMap().get(showIndex);
            binding.orderNumber.setText(bikeDetailVO.getId() == 0 ? "暂无" : String.valueOf(bikeDetailVO.getId()));// 订单编号
            binding.orderCreatTime.setText(bikeDetailVO.getPlaceOrderTime() == 0 ? "暂无" : TimeDateUtil.longToDate(bikeDetailVO.getPlaceOrderTime(), "yyyy-MM-dd HH:mm"));// 订单生成时间
            binding.userId.setText(bikeDetailVO.getUserId() == 0 ? "暂无" : String.valueOf(bikeDetailVO.getUserId()));// 用户编号
            binding.getBikeAddress.setText(TextUtils.isEmpty(bikeDetailVO.getPickLocation()) ? "暂无" : bikeDetailVO.getPickLocation());// 取车地址
            binding.cyclingTime.setText(bikeDetailVO.getRideTime() == 0 ? "暂无" : String.valueOf(bikeDetailVO.getRideTime() / 1000 / 60));// 骑行时间
            binding.mileage.setText(bikeDetailVO.getEndMileage() == 0 ? "暂无" : String.format("%.1f", bikeDetailVO.getEndMileage() / 1000.0));// 里程数
            binding.orderState.setText(TextUtils.isEmpty(bikeDetailVO.getOrderState()) ? "暂无" : bikeDetailVO.getOrderState());// 订单状态
            binding.userName.setText(TextUtils.isEmpty(bikeDetailVO.getUserName()) ? "暂无" : bikeDetailVO.getUserName());// 用户名称
            binding.userPhoneNumber.setText(TextUtils.isEmpty(bikeDetailVO.getUserMobile()) ? "暂无" : bikeDetailVO.getUserMobile());// 用户手机号码
            binding.unlockBikeTime.setText(bikeDetailVO.getChargeTime() == 0 ? "暂无" : TimeDateUtil.longToDate(bikeDetailVO.getChargeTime(), "yyyy-MM-dd HH:mm"));// 开锁时间
            binding.vehicleAunchTime.setText(bikeDetailVO.getChargeTime() == 0 ? "暂无" : TimeDateUtil.longToDate(bikeDetailVO.getChargeTime(), "yyyy-MM-dd HH:mm"));// 发车时间
            binding.giveBackBikeTime.setText(bikeDetailVO.getEndTime() == 0 ? "暂无" : TimeDateUtil.longToDate(bikeDetailVO.getEndTime(), "yyyy-MM-dd HH:mm"));// 还车时间
            // The pick-up type field is written only in this mode; refreshUI never sets it.
            binding.getBikeType.setText(TextUtils.isEmpty(bikeDetailVO.getAddType()) ? "暂无" : bikeDetailVO.getAddType());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.title_right_text_other://显示上一订单
                // The index grows on every tap, even when nothing more is shown.
                showIndex++;
                // Past index 2 a tap changes nothing on screen.
                if (showIndex > 2)//如果索引大于2则不显示点击效果
                {
                } else {
                    // The display moves only when the reply has arrived and holds an order at the
                    // new index; with two orders, the tap to index 2 leaves index 1 shown.
                    if (bikeDetailBean != null && showIndex < bikeDetailBean.getListMap().size()) {//如果索引未超过所有订单的数量
                        refreshUIByLastThreeTime(bikeDetailBean);
                    }
                }
                // Once index 2 is reached the button is hidden, so at most three orders, indices 0
                // to 2, can be viewed.
                if (showIndex == 2)
                    binding.includeTitle.titleRightTextOther.setVisibility(View.GONE);
                break;
            case R.id.user_phone_number://用户电话
                // The number is read back from the screen, so it is whatever the last refresh
                // wrote, including the placeholder.
                String phoneNumber = binding.userPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber) || "暂无".equals(phoneNumber)) {
                    MFUtil.showToast(context, "没有手机号码");
                } else {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phoneNumber));
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onStart(int requsetType, RequestParams rp) {
        // isAdded stops the dialog being built when the fragment is no longer attached to its
        // activity.
        if (isAdded()) {
            // One dialog is created lazily and reused for later requests; the isShowing check
            // avoids calling show twice.
            if (dialog == null) {
                dialog = DialogTools.createLoadingDialog(context, null);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onLoading(int requsetType, RequestParams rp, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int requsetType, RequestParams rp, ResponseInfo responseInfo) {
        if (dialog != null)
            dialog.dismiss();
        // The body is parsed according to requsetType, since the two requests return different
        // shapes.
        String result = responseInfo.result.toString();
        switch (requsetType) {
            case INIT_DATA_CODE:
                RequestResultBean<OPShowBikeDetailVO> bikeDetailResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<OPShowBikeDetailVO>>() {
                }.getType());
                if (bikeDetailResult != null) {
                    // A code of 0 means success; any other code shows the server message and
                    // leaves the fields unchanged.
                    if (bikeDetailResult.getCode() == 0) {
                        refreshUI(bikeDetailResult.getData());
                    } else {
                        MFUtil.showToast(context, bikeDetailResult.getMessage());
                    }
                } else {
                    // A null parse result means the body was not JSON of the expected shape.
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case LAST_THREE_ORDER_CODE:
                RequestResultBean<BikeDetailBean> getLastThreeOrderResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<BikeDetailBean>>() {
                }.getType());
                if (getLastThreeOrderResult != null) {
                    if (getLastThreeOrderResult.getCode() == 0) {
                        // Stored before rendering so later taps on the previous-order button can
                        // reuse it without another request.
                        bikeDetailBean = getLastThreeOrderResult.getData();
                        refreshUIByLastThreeTime(bikeDetailBean);
                    } else {
                        MFUtil.showToast(context, getLastThreeOrderResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requsetType, RequestParams rp, HttpException e, String s) {
        if (isAdded()) {
            if (dialog != null)
                dialog.dismiss();
            MFUtil.showToast(context, R.string.request_failure);
        }
    }

    @Override
    public void onCancel(int requsetType, RequestParams rp) {
        if (isAdded()) {
            if (dialog != null)
                dialog.dismiss();
        }
    }
}
