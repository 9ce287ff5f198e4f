/*
 * Shows the details of one battery: the code and voltage come from the hosting activity's intent,
 * and the retrieval and storage records come from a POST request keyed by that battery code.
 * onCreate pulls the value object from the intent, and onCreateView inflates the binding, sets up
 * the title bar and starts the request. The request callbacks then show and dismiss a shared
 * loading dialog and pass a successful response to refreshUI. Without the intent extra, only the
 * title bar is filled and no request is sent.
 */
package com.belrabex.travel.service.ui.station;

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
import com.belrabex.travel.service.bean.batterty.StationBatteryReceiveVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgBatteryDetailInfoBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.TimeDateUtil;

public class BatteryDetailInfoFrg extends MFBaseFragment implements
        View.OnClickListener, PublicRequestInterface {
    /**
     * Request code handed to MFRunner and matched again in onSuccess to choose how the response
     * body is parsed.
     */
    private final int INITDATA_CODE = 10001;


    /**
     * Loading dialog, built on the first onStart and reused after that; each callback dismisses it
     * only if it exists.
     */
    private Dialog dialog;
    private Activity context;
    private FrgBatteryDetailInfoBinding binding;
    /**
     * Battery taken from the launching intent; it stays null when the extra is absent, and
     * initData then does nothing.
     */
    private StationBatteryReceiveVO stationBatteryReceiveVO;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read from the host activity's intent, not from fragment arguments, so the
        // activity must be started with a serializable "stationBatteryReceiveVO" extra.
        context = getActivity();
        if (context.getIntent() != null) {
            stationBatteryReceiveVO = (StationBatteryReceiveVO)context.getIntent().getSerializableExtra("stationBatteryReceiveVO");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initView and initData both write through binding, so they can only run after this
        // inflate.
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_battery_detail_info, container, false);
        initView();
        initData();
        return binding.getRoot();
    }


    private void initData() {
        if (null != stationBatteryReceiveVO) {
            binding.batteryId.setText(stationBatteryReceiveVO.getBatteryCode());
            // The voltage is inserted into the placeholder_voltage format string, so the string's
            // placeholder must accept that value's type.
            binding.batteryLevelText.setText(String.format(getResources().getString(R.string.placeholder_voltage),stationBatteryReceiveVO.getVoltage()));
            RequestParams params = new RequestParams();
            params.addBodyParameter("batteryCode", stationBatteryReceiveVO.getBatteryCode());
            // The result arrives through this fragment's callbacks: onStart shows the dialog, then
            // onSuccess, onFailure or onCancel closes it.
            MFRunner.requestPost(INITDATA_CODE, MFUrl.BATTERY_IN_REPERTORY_DETAIL_URL, params, this);
        }
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.battery_info);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
        }
    }

    /**
     * The parameter shadows the field, so the field keeps the object from the intent and only the
     * views are updated.
     */
    private void refreshUI(final StationBatteryReceiveVO stationBatteryReceiveVO) {
        long gsTime = stationBatteryReceiveVO.getGsRetrieveTime();
        String gsRetrievePeople = stationBatteryReceiveVO.getGsRetrieveUserName();
        long inStoreTime = stationBatteryReceiveVO.getInStoreTime();
        String inStoreUserName = stationBatteryReceiveVO.getInStoreUserName();

        TimeDateUtil.longToDate(gsTime, "yyyy.MM.dd HH:mm");

        // A zero retrieval time counts as missing and is replaced by fixed text; the in-storage
        // time below has no such check, so a zero there is formatted as it is.
        if (stationBatteryReceiveVO.getGsRetrieveTime() != 0) {
            binding.groundServiceReceiveTime.setText(TimeDateUtil.longToDate(gsTime, "yyyy.MM.dd HH:mm"));
        } else {
            binding.groundServiceReceiveTime.setText("没有地勤回收时间");
        }
        binding.groundServiceReceivePeople.setText(gsRetrievePeople);

        binding.batteryInStorageTime.setText(TimeDateUtil.longToDate(inStoreTime, "yyyy.MM.dd HH:mm"));
        binding.batteryInStoragePeople.setText(inStoreUserName);

    }

    @Override
    public void onStart(int requestCode, RequestParams argsParams) {
        // Created lazily so that repeated requests reuse one dialog instead of stacking new ones.
        if (null == dialog) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        dialog.show();
    }

    @Override
    public void onLoading(int requestCode, RequestParams argsParams, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int requestCode, RequestParams argsParams, ResponseInfo responseInfo) {
        if (null != dialog) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (requestCode) {
            case INITDATA_CODE:
                RequestResultBean<CommenObjectBean<StationBatteryReceiveVO>> beand = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<CommenObjectBean<StationBatteryReceiveVO>>>() {
                }.getType());
                if (null != beand) {
                    // A code of 0 means success; the battery is nested twice, inside the result
                    // bean and then inside CommenObjectBean.
                    if (beand.getCode() == 0) {
                        refreshUI(beand.getData().getData());
                    } else {
                        MFUtil.showToast(context, beand.getMessage());
                    }
                } else {
                    // A null bean means the body could not be parsed into the expected type.
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }

    }

    @Override
    public void onFailure(int requestCode, RequestParams argsParams, HttpException exception, String str) {
        if (null != dialog) {
            dialog.dismiss();
        }
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int requestCode, RequestParams argsParams) {
        if (null != dialog) {
            dialog.dismiss();
        }
        // A cancelled request gets the same toast as a failed one.
        MFUtil.showToast(context, R.string.request_failure);
    }
}
