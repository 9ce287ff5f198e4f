/*
 * Shows one battery's details from a JSON result passed in the launching intent and lets the user
 * confirm putting it into a store. onCreate reads the storeId and extra strings, and initData
 * parses extra and fills the fields. The confirm button posts the battery code, store id and
 * in-store time, and the response returns through the PublicRequestInterface callbacks. A parsed
 * response broadcasts TRA_NEW_BATTERY_INTO_REPERTORY on the app bus and closes the screen.
 */
package com.belrabex.travel.service.ui.transportation;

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
import com.belrabex.travel.service.base.MFApp;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.batterty.BikeBatteryVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgTraNewBatteryDetailInfoBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.TimeDateUtil;

/**
 * 新电池
 */

public class NewBatteryDetailFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {
    private FrgTraNewBatteryDetailInfoBinding binding;
    private Activity context;
    private Dialog dialog;
    /**
     * Store id taken from the intent and sent with the confirm request.
     */
    private String storeId;
    /**
     * JSON text of a RequestResultBean wrapping a BikeBatteryVO; null when the intent has no such
     * extra.
     */
    private String extra;
    /**
     * Set only when extra parses with code 0. It stays null otherwise, and the confirm button then
     * refuses to send.
     */
    private BikeBatteryVO batteryVO;
    private final int INSURE_BATTERY_CODE = 10001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Extras are read here so they are ready before onCreateView calls initData.
        if(context.getIntent() != null){
            storeId = context.getIntent().getStringExtra("storeId");
            extra = context.getIntent().getStringExtra("extra");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_tra_new_battery_detail_info, container, false);
        initView();
        initData();
        return binding.getRoot();
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.battery_putaway);
        binding.insurePutawayBattery.setOnClickListener(this);
    }

    private void initData() {
        if(extra != null){
            // A parse failure or a non-zero code leaves the fields blank and batteryVO null.
            RequestResultBean<BikeBatteryVO> resultBean = GsonTransformUtil.getObjectFromJson(extra, new TypeToken<RequestResultBean<BikeBatteryVO>>() {}.getType());
            if(resultBean != null && resultBean.getCode() == 0){
                batteryVO = resultBean.getData();
                binding.batteryNumber.setText(batteryVO.getBatteryCode());
                binding.boxNumber.setText(batteryVO.getBoxCode());
                binding.inStoragePeople.setText(batteryVO.getInStoreUserName());
                // The in-store time is a long, shown as year.month.day hours:minutes.
                binding.inStorageTime.setText(TimeDateUtil.longToDate(batteryVO.getInStoreTime(), "yyyy.MM.dd HH:mm"));
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                context.finish();
                break;
            case R.id.insure_putaway_battery:
                // Without parsed data there is nothing to send, so the button only shows an error
                // toast.
                if(batteryVO == null){
                    MFUtil.showToast(context, R.string.json_error);
                    break;
                }
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("batteryCode", batteryVO.getBatteryCode());
                requestParams.addBodyParameter("storeId", String.valueOf(storeId));
                // The in-store time is sent back as the same long that was received, converted to
                // text.
                requestParams.addBodyParameter("inStoreTime", String.valueOf(batteryVO.getInStoreTime()));
                MFRunner.requestPost(INSURE_BATTERY_CODE, MFUrl.INSURE_BATTERY_INTO_REPERTORY_URL, requestParams, this);
                break;
        }
    }

    @Override
    public void onStart(int requestTag, RequestParams requestParams) {
        if(dialog == null){
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        // The loading dialog is created once and reused for later requests.
        dialog.show();
    }

    @Override
    public void onLoading(int requestTag, RequestParams requestParams, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int requestTag, RequestParams requestParams, ResponseInfo responseInfo) {
        if(dialog != null){
            dialog.dismiss();
        }
        String resultInfo = responseInfo.result.toString();
        switch (requestTag){
            case INSURE_BATTERY_CODE:
                RequestResultBean<Object> requestResultBean = GsonTransformUtil.getObjectFromJson(resultInfo, new TypeToken<RequestResultBean<Object>>() {}.getType());
                // Any parseable response, whatever its code, posts the bus event, shows the server
                // message and finishes the activity; only unparseable JSON keeps the screen open.
                if(requestResultBean != null){
                    MFApp.bus.post(MFBusEvent.TRA_NEW_BATTERY_INTO_REPERTORY);
                    MFUtil.showToast(context, requestResultBean.getMessage());
                    context.finish();
                }else{
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestTag, RequestParams requestParams, HttpException e, String msg) {
        if(dialog != null){
            dialog.dismiss();
        }
        // The screen stays open so the confirm button can be tapped again.
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int requestTag, RequestParams requestParams) {
        if(dialog != null){
            dialog.dismiss();
        }
    }
}
