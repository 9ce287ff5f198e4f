/*
 * Shows a screen with three find-bike order counts and opens the matching order list when one of
 * them is tapped. onCreateView binds the layout, wires the click listeners and posts the count
 * request, with this fragment acting as the request callback. onStart, onSuccess, onFailure and
 * onCancel show and dismiss one shared loading dialog around each request. A successful reply
 * fills the three count labels. Otto bus events for a finished, cancelled or received order post
 * the count request again, so the numbers follow changes made on other screens.
 */
package com.belrabex.travel.service.ui.patrol;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.belrabex.travel.service.bean.order.FindBikeOrderCountVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgPatrolFindBikeOrderBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.squareup.otto.Subscribe;

public class FindBikeOrderFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {

    private Activity context;
    private FrgPatrolFindBikeOrderBinding binding;
    private Dialog dialog;

    /**
     * Request tag that onSuccess uses to recognise the count reply; it is the only tag this
     * fragment sends.
     */
    private final int INIT_DATA_CODE = 10001;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is cached here for dialogs, toasts, intents and finishing the screen.
        context = getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_patrol_find_bike_order, container, false);
        // The view setup must run before initData, because the reply callbacks write into binding
        // views.
        initView();
        initData();
        return binding.getRoot();
    }


    private void initData() {
        // Params are null because the count endpoint is called with no body fields.
        MFRunner.requestPost(INIT_DATA_CODE, MFUrl.PATROL_OPERSEARCHBIKE_LISTCOUNT_URL, null, this);
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText("寻车订单");

        binding.waitForFollowedOrder.setOnClickListener(this);
        binding.waitForReceiveOrder.setOnClickListener(this);
        binding.finishedOrder.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // One intent is built for every click, back included. Its "type" extra is read by
        // FindBikeOrderListFrg.onCreate to pick the title, URL and adapter mode.
        Intent intent = new Intent(context, FindBikeOrderListAct.class);
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.wait_for_receive_order:
                // The "Wait for receive" row opens list type 1.
                intent.putExtra("type", FindBikeOrderListAct.WAIT_FOR_RECEIVE_ORDER);
                startActivity(intent);
                break;
            case R.id.wait_for_followed_order:
                intent.putExtra("type", FindBikeOrderListAct.FOLLOWED_ORDER);
                startActivity(intent);
                break;
            case R.id.finished_order:
                intent.putExtra("type", FindBikeOrderListAct.FINISHED_ORDER);
                startActivity(intent);
                break;
        }
    }

    /**
     * Otto calls this on each matching bus post. Any of the three order events makes the counts
     * out of date, so they are fetched again.
     */
    @Subscribe
    public void onBusEvent(MFBusEvent busEvent) {
        if (busEvent == MFBusEvent.FINISH_FIND_BIKE_ORDER || busEvent == MFBusEvent.CANCEL_FIND_BIKE_ORDER
                || busEvent == MFBusEvent.RECEIVE_FIND_BIKE_ORDER) {
            initData();
        }
    }


    @Override
    public void onStart(int tag, RequestParams params) {
        // If the fragment is no longer attached there is no window to show the dialog in, so it is
        // skipped.
        if (!isAdded()) return;
        // The dialog is created lazily once and then reused. The isShowing check keeps a second
        // request from showing it again.
        if (dialog == null) dialog = DialogTools.createLoadingDialog(context, null);
        if (!dialog.isShowing()) dialog.show();
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUpLoading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        // The dialog is dismissed before the reply is parsed, so it closes even if parsing fails.
        if (dialog != null) dialog.dismiss();
        String result = responseInfo.result.toString();
        switch (tag) {
            case INIT_DATA_CODE:
                RequestResultBean<FindBikeOrderCountVO> initDataResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<FindBikeOrderCountVO>>() {
                }.getType());
                if (initDataResult != null) {
                    // Code 0 means success. Any other code shows the server's message and leaves
                    // the counts unchanged.
                    if (initDataResult.getCode() == 0) {
                        // The count fields map crosswise. receCount goes to the
                        // waiting-for-receive label and toReceCount goes to the
                        // waiting-for-follow-up label.
                        binding.waitForReceiveOrderCount.setText(String.valueOf(initDataResult.getData().getReceCount()));
                        binding.waitForFollowedOrderCount.setText(String.valueOf(initDataResult.getData().getToReceCount()));
                        binding.finishedOrderCount.setText(String.valueOf(initDataResult.getData().getCompleCount()));
                    } else {
                        MFUtil.showToast(context, initDataResult.getMessage());
                    }
                } else {
                    // A null parse result means the body could not be read as the expected
                    // wrapper.
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException e, String s) {
        if (dialog != null) dialog.dismiss();
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        // A cancelled request only closes the dialog and shows no toast.
        if (dialog != null) dialog.dismiss();
    }
}
