/*
 * Shows one send state, either waiting, sent or received, split into three tiles for vehicles,
 * batteries and whole vehicles with battery, each with a count. The state comes from the hosting
 * activity's "state" extra. It picks the titles, hints and images in initView, is posted as a body
 * field to fetch the three counts, and picks which of nine detail activities a tile opens. The
 * counts refresh on the same three bus success events as the summary screen, and all request
 * callbacks share one lazily built loading dialog.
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
import com.belrabex.travel.service.bean.bike.BikeAndBatteryCategotyVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpBikeSendStateCategoryBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.maintenance.sendbike.BatterySendAct;
import com.belrabex.travel.service.ui.maintenance.sendbike.BatterySendFinishAct;
import com.belrabex.travel.service.ui.maintenance.sendbike.BatteryWaitToSendAct;
import com.belrabex.travel.service.ui.maintenance.sendbike.BikeAndBatterySendAct;
import com.belrabex.travel.service.ui.maintenance.sendbike.BikeAndBatterySendFinishAct;
import com.belrabex.travel.service.ui.maintenance.sendbike.BikeAndBatteryWaitToSendAct;
import com.belrabex.travel.service.ui.maintenance.sendbike.BikeSendFinishAct;
import com.belrabex.travel.service.ui.maintenance.sendbike.BikeWaitToSendAct;
import com.squareup.otto.Subscribe;

public class BikeSendStateCategoryFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {
    /**
     * Tag for the count request; onSuccess only handles responses carrying it.
     */
    private final int GET_COUNT_CODE = 10001;
    private Activity context;
    private FrgOpBikeSendStateCategoryBinding binding;
    //state 1--待发出 2--已发出 3--已接收
    private int state;
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // state stays 0 when the extra is absent. No case matches 0, so initView leaves the
        // layout's default texts and images, the request posts "0", and the three tiles open
        // nothing.
        if (context.getIntent() != null)
            state = context.getIntent().getIntExtra("state", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_bike_send_state_category, container, false);
        initView();
        // initData runs after inflation and initView because the success callback writes the
        // counts into binding.
        initData();
        return binding.getRoot();
    }

    private void initData() {
        RequestParams params = new RequestParams();
        // The state is sent as a string form field; for example, the sent screen posts state=2.
        params.addBodyParameter("state", String.valueOf(state));
        MFRunner.requestPost(GET_COUNT_CODE, MFUrl.OPER_SEND_BIKE_CITY_GET_SEND_BIKE_BATTERY_NO_COUNT_BY_STATE_URL, params, this);
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        // Each case sets the title, three hints and three images together. A new state needs all
        // seven set here plus a branch in each of onClick's three inner switches.
        switch (state) {
            case BikeSendStateCategoryAct.BIKE_FINISH_SEND:
                binding.includeTitle.titleTitle.setText("车辆已接收");
                binding.bikeSendHint.setText("车辆已接收");
                binding.batterySendHint.setText("电池已接收");
                binding.bikeAndBatterySendHint.setText("整车已接收");

                binding.bikeAndBatteryImg.setImageResource(R.drawable.bike_and_battery_send_finish);
                binding.bikeImg.setImageResource(R.drawable.bike_send_finish);
                binding.batteryImg.setImageResource(R.drawable.battery_send_finish);
                break;
            case BikeSendStateCategoryAct.BIKE_SEND:
                binding.includeTitle.titleTitle.setText("车辆已发出");
                binding.bikeSendHint.setText("车辆已发出");
                binding.batterySendHint.setText("电池已发出");
                binding.bikeAndBatterySendHint.setText("整车已发出");

                binding.bikeAndBatteryImg.setImageResource(R.drawable.bike_and_battery_send);
                binding.bikeImg.setImageResource(R.drawable.bike_send);
                binding.batteryImg.setImageResource(R.drawable.battery_send);
                break;
            case BikeSendStateCategoryAct.BIKE_WAIT_FOR_SEND:
                binding.includeTitle.titleTitle.setText("车辆待发出");
                binding.bikeSendHint.setText("车辆待发出");
                binding.batterySendHint.setText("电池待发出");
                binding.bikeAndBatterySendHint.setText("整车待发出");

                binding.bikeAndBatteryImg.setImageResource(R.drawable.bike_and_battery_wait_send);
                binding.bikeImg.setImageResource(R.drawable.bike_wait_send);
                binding.batteryImg.setImageResource(R.drawable.battery_wait_send);
                break;
        }
        // Tile listeners are attached in every state, including unmatched ones, where onClick's
        // inner switches start nothing.
        binding.batterySend.setOnClickListener(this);
        binding.bikeSend.setOnClickListener(this);
        binding.bikeAndBatterySend.setOnClickListener(this);
    }

    @Subscribe
    public void onBusEvent(MFBusEvent event) {
        // Same refresh triggers as BikeSendFrg; the counts are re-fetched with the current state.
        if (MFBusEvent.SEND_BIKE_SUCCESS == event||MFBusEvent.DELETE_BIKE_SUCCESS == event||MFBusEvent.SCAN_SUCCESS == event) {
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        // Two-level dispatch: the outer switch picks the tile and the inner switch picks the
        // activity for the current state, which gives three by three targets. Each one is started
        // with a null bundle, so none of them receives the state from here.
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.battery_send:
                switch (state) {
                    case BikeSendStateCategoryAct.BIKE_FINISH_SEND:
                        startActivity(BatterySendFinishAct.class, null);
                        break;
                    case BikeSendStateCategoryAct.BIKE_SEND:
                        startActivity(BatterySendAct.class, null);
                        break;
                    case BikeSendStateCategoryAct.BIKE_WAIT_FOR_SEND:
                        startActivity(BatteryWaitToSendAct.class, null);
                        break;
                }
                break;
            case R.id.bike_send:
                switch (state) {
                    case BikeSendStateCategoryAct.BIKE_FINISH_SEND:
                        startActivity(BikeSendFinishAct.class, null);
                        break;
                    case BikeSendStateCategoryAct.BIKE_SEND:
                        startActivity(com.belrabex.travel.service.ui.maintenance.sendbike.BikeSendAct.class, null);
                        break;
                    case BikeSendStateCategoryAct.BIKE_WAIT_FOR_SEND:
                        startActivity(BikeWaitToSendAct.class, null);
                        break;
                }
                break;
            case R.id.bike_and_battery_send:
                switch (state) {
                    case BikeSendStateCategoryAct.BIKE_FINISH_SEND:
                        startActivity(BikeAndBatterySendFinishAct.class, null);
                        break;
                    case BikeSendStateCategoryAct.BIKE_SEND:
                        startActivity(BikeAndBatterySendAct.class, null);
                        break;
                    case BikeSendStateCategoryAct.BIKE_WAIT_FOR_SEND:
                        startActivity(BikeAndBatteryWaitToSendAct.class, null);
                        break;
                }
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
        // The dialog is built once and reused; the inherited flag decides whether this request
        // shows it.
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
        // Dismissal here is gated by the same inherited flag that gated showing in onStart, while
        // onFailure and onCancel dismiss whenever a dialog exists.
        if (dialog != null && isShouldShowLodingDialog)
            dialog.dismiss();
        String result = responseInfo.result.toString();
        switch (tag) {
            case GET_COUNT_CODE:
                // Parsed into a result wrapper around BikeAndBatteryCategotyVO. A null result is
                // reported as a JSON error and a non-zero code as the server message; only code 0
                // updates the counts.
                RequestResultBean<BikeAndBatteryCategotyVO> getCountResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<BikeAndBatteryCategotyVO>>() {
                }.getType());
                if (getCountResult != null) {
                    if (getCountResult.getCode() == 0) {
                        // getBatteryCount fills the battery tile, getBikeBatteryCount the
                        // whole-vehicle tile and getBikeCount the vehicle tile. For example,
                        // values 5, 3 and 9 show 5 batteries, 3 whole vehicles and 9 vehicles.
                        binding.batterySendCount.setText(String.valueOf(getCountResult.getData().getBatteryCount()));
                        binding.bikeAndBatteryCount.setText(String.valueOf(getCountResult.getData().getBikeBatteryCount()));
                        binding.bikeSendCount.setText(String.valueOf(getCountResult.getData().getBikeCount()));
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
        // A failed request closes the dialog and shows a generic toast; the counts shown before
        // stay in place.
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
        // A cancelled request just closes the dialog.
        if (dialog != null)
            dialog.dismiss();
    }
}
