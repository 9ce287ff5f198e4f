/*
 * Shows a new bike whose details arrive as JSON in the host activity's intent, and lets the user
 * confirm putting that bike into storage. onCreate reads the JSON string and the store id from the
 * intent. onCreateView wires the clicks, then parses the JSON into bikeVO and fills the labels, so
 * onCreate must run first. The confirm button posts the bike code, store id and in-store time. The
 * request callbacks share one loading dialog, and a parsed reply notifies other screens through
 * the app bus and closes the activity.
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
import com.belrabex.travel.service.bean.bike.BikeVO;
import com.belrabex.travel.service.bean.bike.NewBikeBean;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgTraNewBikeDetailInfoBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.TimeDateUtil;

/**
 * 新车详情
 */
public class NewBikeDetailFrg extends MFBaseFragment implements View.OnClickListener,PublicRequestInterface {


    /**
     * Host activity captured in onCreate; used for the intent, dialogs, toasts and finish.
     */
    private Activity context;
    private FrgTraNewBikeDetailInfoBinding binding;
    /**
     * Raw JSON of a RequestResultBean<NewBikeBean> taken from the intent key "extra"; when it is
     * null or empty the labels stay blank.
     */
    private String extra;
    /**
     * Set only when the extra parses with code 0; while it is null the confirm button does
     * nothing.
     */
    private BikeVO bikeVO;
    /**
     * Loading dialog created on the first onStart and reused for later requests.
     */
    private Dialog dialog;
    /**
     * Request code handed to MFRunner and returned to onSuccess to pick the reply branch.
     */
    private final int INSURE_BATTERY_CODE = 10001;
    /**
     * Keeps "0" only when the activity has no intent; otherwise it takes the intent value, which
     * getStringExtra returns as null when the key is absent.
     */
    private String storeId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context.getIntent() != null) {
            extra = context.getIntent().getStringExtra("extra");
            storeId = context.getIntent().getStringExtra("storeId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_tra_new_bike_detail_info,
                container, false);
        // Listeners are wired before data is parsed; initData only fills text and does not depend
        // on them.
        initView();
        initData();
        return binding.getRoot();
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.bike_new);
        binding.insurePutaway.setOnClickListener(this);
    }

    private void initData() {
        if (extra != null && !"".equals(extra)) {
            RequestResultBean<NewBikeBean> resultBean = GsonTransformUtil.getObjectFromJson(
                    extra, new TypeToken<RequestResultBean<NewBikeBean>>() {
                    }.getType());
            // Code 0 means success; any other code, or a parse result of null, leaves every field
            // empty.
            if (resultBean != null && resultBean.getCode() == 0) {
                bikeVO = resultBean.getData().getBike();
                binding.bikeCode.setText(bikeVO.getCode());
                binding.boxCode.setText(bikeVO.getBoxCode());
                binding.inStoragePeople.setText(bikeVO.getInitUserName());
                // The stored time is a millisecond long, shown as year.month.day hour:minute.
                binding.inStorageTime.setText(TimeDateUtil.longToDate(bikeVO.getInitInStoreTime(),
                        "yyyy.MM.dd HH:mm"));
            }
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.insure_putaway:
                //确认入库按钮
                if (bikeVO == null) {
                    break;
                }
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("code", bikeVO.getCode());
                requestParams.addBodyParameter("storeId", storeId);
                // Sends the original long as a decimal string rather than the formatted label
                // text, so no precision is lost.
                requestParams.addBodyParameter("inStoreTime", String.valueOf(bikeVO.getInitInStoreTime()));
                MFRunner.requestPost(INSURE_BATTERY_CODE, MFUrl.INSURE_BIKE_INTO_REPERTORY_URL,
                        requestParams, this);
                break;

        }
    }

    @Override
    public void onStart(int requestCode, RequestParams requestParams) {
        if (dialog == null) {
            // Created lazily because the activity is needed and the dialog is reused across
            // requests.
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        dialog.show();
    }

    @Override
    public void onLoading(int requestCode, RequestParams requestParams, long l, long l1, boolean b) {

    }

    @Override
    public void onSuccess(int requestCode, RequestParams requestParams, ResponseInfo responseInfo) {
        // Dismissed before parsing so the loading dialog closes whatever the reply holds.
        if (dialog != null) {
            dialog.dismiss();
        }
        String resultInfo = responseInfo.result.toString();
        switch (requestCode) {
            case INSURE_BATTERY_CODE:
                RequestResultBean<Object> requestResultBean = GsonTransformUtil.getObjectFromJson(
                        resultInfo, new TypeToken<RequestResultBean<Object>>() {
                        }.getType());
                // Any reply that parses, whatever its code, posts the bus event, shows the server
                // message and closes the screen; only a parse failure keeps it open.
                if (requestResultBean != null) {
                    // 刷新新车列表
                    MFApp.bus.post(MFBusEvent.TRA_NEW_BIKE_INTO_REPERTORY);
                    MFUtil.showToast(context, requestResultBean.getMessage());
                    context.finish();
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, RequestParams requestParams, HttpException e, String s) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // A generic failure toast is shown and the screen stays open, so the user can press
        // confirm again.
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int requestCode, RequestParams requestParams) {
        // A cancel only clears the loading dialog and shows no message.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
