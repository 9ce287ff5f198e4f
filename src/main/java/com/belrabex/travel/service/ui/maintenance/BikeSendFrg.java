/*
 * Shows the counts of vehicles waiting to be sent, already sent and already received, and opens
 * BikeSendStateCategoryAct for whichever of the three tiles is tapped. The counts come from one
 * POST request. It runs when the view is built and again when a send, delete or scan success event
 * arrives on the bus. The request callbacks share one loading dialog and write the parsed numbers
 * into the bound views, so binding must exist before initData runs.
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
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpBikeSendBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.squareup.otto.Subscribe;

public class BikeSendFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {
    /**
     * Tag passed with the count request and matched in onSuccess; responses carrying any other tag
     * are ignored there.
     */
    private final int GET_COUNT_CODE = 10001;
    private Activity context;
    private FrgOpBikeSendBinding binding;
    /**
     * Built lazily on the first onStart and then reused, so every later refresh shows and
     * dismisses the same dialog.
     */
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_bike_send, container, false);
        // initView wires the listeners before initData starts the request, and both run after
        // inflation because the response handler writes into binding.
        initView();
        initData();
        return binding.getRoot();
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText("车辆发出");
        binding.bikeWaitToSend.setOnClickListener(this);
        binding.bikeSend.setOnClickListener(this);
        binding.bikeFinishReceive.setOnClickListener(this);
    }

    private void initData() {
        // Null params, so no body fields are sent, unlike the per-state request in
        // BikeSendStateCategoryFrg.
        MFRunner.requestPost(GET_COUNT_CODE, MFUrl.TOPER_SEND_BIKE_CITY_GET_SEND_BIKE_BATTERY_NO_COUNT_URL, null, this);
    }

    @Subscribe
    public void onBusEvent(MFBusEvent event) {
        // Bus event constants are compared by reference; any of these three success events
        // re-fetches the counts, and all other events are ignored.
        if (MFBusEvent.SEND_BIKE_SUCCESS == event||MFBusEvent.DELETE_BIKE_SUCCESS == event||MFBusEvent.SCAN_SUCCESS == event) {
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle is made on each click; only the three tile cases fill it, and the back
        // case finishes the host activity without using it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.bike_wait_to_send:
                // BikeSendStateCategoryFrg reads the "state" key from its activity's intent; 1
                // here selects its waiting-to-send texts, images and targets.
                bundle.putInt("state", BikeSendStateCategoryAct.BIKE_WAIT_FOR_SEND);
                startActivity(BikeSendStateCategoryAct.class, bundle);
                break;
            case R.id.bike_send:
                bundle.putInt("state", BikeSendStateCategoryAct.BIKE_SEND);
                startActivity(BikeSendStateCategoryAct.class, bundle);
                break;
            case R.id.bike_finish_receive:
                bundle.putInt("state", BikeSendStateCategoryAct.BIKE_FINISH_SEND);
                startActivity(BikeSendStateCategoryAct.class, bundle);
                break;
        }
    }

    /**
     * 连接开始回调
     *
     * @param tag
     * @param params
     */
    @Override
    public void onStart(int tag, RequestParams params) {
        // The first call builds the dialog; the inherited isShouldShowLodingDialog flag then
        // decides whether this request shows it.
        if (dialog == null)
            dialog = DialogTools.createLoadingDialog(context, null);
        if (isShouldShowLodingDialog)
            dialog.show();
    }

    /**
     * 加载中回调
     *
     * @param tag
     * @param params
     * @param total
     * @param current
     * @param isUploading
     */
    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {
    }

    /**
     * 加载成功的时候调用
     *
     * @param tag
     * @param params
     * @param responseInfo
     */
    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        // The dialog is closed before parsing, so it also closes when the body is bad JSON or
        // carries an error code.
        if (dialog != null)
            dialog.dismiss();
        String result = responseInfo.result.toString();
        switch (tag) {
            case GET_COUNT_CODE:
                // Parses the body as a generic result wrapper around BikeCount; a null result is
                // reported with the json_error toast.
                RequestResultBean<BikeCount> getCountResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<BikeCount>>() {
                }.getType());
                if (getCountResult != null) {
                    // Code 0 is the only success case; any other code shows the server message and
                    // leaves the tiles at their previous values.
                    if (getCountResult.getCode() == 0) {
                        // The fields do not map to the views by name: sendedBikeCount fills the
                        // received tile, sendingBikeCount the waiting tile and sendBikeCount the
                        // sent tile. For example, values 4, 7 and 2 in that field order show 7
                        // waiting, 2 sent and 4 received.
                        binding.bikeFinishReceiveCount.setText(String.valueOf(getCountResult.getData().getSendedBikeCount()));
                        binding.bikeWaitToSendCount.setText(String.valueOf(getCountResult.getData().getSendingBikeCount()));
                        binding.bikeSendCount.setText(String.valueOf(getCountResult.getData().getSendBikeCount()));
                    } else
                        MFUtil.showToast(context, getCountResult.getMessage());
                } else
                    MFUtil.showToast(context, R.string.json_error);
                break;
        }
    }

    /**
     * 请求失败的时候调用
     *
     * @param tag
     * @param params
     * @param error
     * @param msg
     */
    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        // Any failure closes the dialog and shows a generic failure toast; the counts keep
        // whatever was last shown.
        if (dialog != null)
            dialog.dismiss();
        MFUtil.showToast(context, R.string.request_failure);
    }

    /**
     * 取消请求的时候调用
     *
     * @param tag
     * @param params
     */
    @Override
    public void onCancel(int tag, RequestParams params) {
        // A cancelled request only closes the dialog and shows no toast.
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Gson target for the count data; it fills these fields by reflection, so their names must
     * match the JSON keys.
     */
    class BikeCount {
        //已接收的车辆数
        private int sendedBikeCount;
        //待发出的车辆数
        private int sendingBikeCount;
        //已发出的车辆数
        private int sendBikeCount;

        public int getSendedBikeCount() {
            return sendedBikeCount;
        }

        public void setSendedBikeCount(int sendedBikeCount) {
            this.sendedBikeCount = sendedBikeCount;
        }

        public int getSendingBikeCount() {
            return sendingBikeCount;
        }

        public void setSendingBikeCount(int sendingBikeCount) {
            this.sendingBikeCount = sendingBikeCount;
        }

        public int getSendBikeCount() {
            return sendBikeCount;
        }

        public void setSendBikeCount(int sendBikeCount) {
            this.sendBikeCount = sendBikeCount;
        }
    }
}
