/*
 * Shows a pull-to-refresh list of bike warning orders loaded from the server, and opens a map
 * screen for whichever order is tapped. initView wires the title bar, the refresh colour, an
 * adapter backed by the data list and the item click. initData posts one request tagged
 * INIT_DATA_CODE with this fragment as the callback. The same request is repeated on view
 * creation, on pull-to-refresh and on three bus events. The callbacks show a loading dialog unless
 * the refresh spinner is already turning, clear both when the reply arrives, and hand the parsed
 * list to the adapter when the result code is 0.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.order.BikeWaringOrderVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpShowReceivedRiskOrderBikeBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.maintenance.adapter.ShowReceivedRiskOrderBikeAdp;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以处理的订单
 */

public class ShowReceivedRiskOrderBikeFrg extends MFBaseFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, PublicRequestInterface {

    private FrgOpShowReceivedRiskOrderBikeBinding binding;
    private ShowReceivedRiskOrderBikeAdp adapter;
    /**
     * Starts empty so the adapter has a list before any reply; onSuccess replaces this reference
     * with the server's list and passes it on through setData.
     */
    private List<BikeWaringOrderVO> data = new ArrayList<>();
    private Dialog dialog;
    private Activity context;
    /**
     * Tag sent with the list request; onSuccess only handles replies carrying this tag.
     */
    private final int INIT_DATA_CODE = 10001;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept because initView and the request callbacks use it as the Context and to finish the
        // host activity from the back button.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding must exist before initView runs, since every view is reached through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_show_received_risk_order_bike, container, false);
        initView();
        // The list is requested each time the view is created, not only once per fragment.
        initData();
        return binding.getRoot();
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText("订单车辆列表");

        binding.swiperefreshlayout.setOnRefreshListener(this);
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));

        adapter = new ShowReceivedRiskOrderBikeAdp(context, data);

        binding.orderBikeList.setAdapter(adapter);

        binding.orderBikeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The cast assumes the adapter hands back BikeWaringOrderVO items.
                BikeWaringOrderVO bikeWaringOrderVO = (BikeWaringOrderVO) parent.getItemAtPosition(position);

                Bundle bundle = new Bundle();
                // Every item opens the map screen with the same fixed type 2 and from 1; only the
                // parcelled order differs.
                bundle.putInt("type", 2);
                bundle.putInt("from", 1);
                bundle.putParcelable("bikeWaringOrder", bikeWaringOrderVO);
                startActivity(HandleBikeWaringOrderMapAct.class, bundle);

            }
        });
    }

    private void initData() {
        // Null params means no body fields are sent; the reply comes back to this fragment's
        // callbacks under INIT_DATA_CODE.
        MFRunner.requestPost(INIT_DATA_CODE, MFUrl.RECEIVE_BIKE_WARING_ORDE_RECEIVE_CODE_URL, null, this);
    }


    /**
     * Finishing, cancelling or receiving an order all trigger the same full reload of the list.
     */
    @Subscribe
    public void onBusEvent(MFBusEvent busEvent) {
        if (MFBusEvent.FINISH_BIKE_WARING_ORDER == busEvent) {
            initData();
        }
        if (MFBusEvent.OP_CANCEL_BIKE_WARNING_ORDER == busEvent) {
            initData();
        }

        if (MFBusEvent.OP_RECEIVE_BIKE_WARNING_ORDER == busEvent) {
            initData();
        }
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
    public void onRefresh() {
        initData();
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        // Skipped while the fragment is detached, so no dialog is built without a host activity.
        if (isAdded()) {
            // Created lazily on the first request and reused for every later one.
            if (null == dialog) {
                dialog = DialogTools.createLoadingDialog(context, null);
            }

            /**
             * 只有在刷新圈不在刷新中才显示正在加载的动画
             */
            if (!binding.swiperefreshlayout.isRefreshing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {

        // Spinner and dialog are cleared before parsing, so they stop even when the JSON is bad or
        // the code is non-zero.
        binding.swiperefreshlayout.setRefreshing(false);
        if (null != dialog) {
            dialog.dismiss();
        }

        String jsonStr = responseInfo.result.toString();

        RequestResultBean<List<BikeWaringOrderVO>> result;

        switch (tag) {
            case INIT_DATA_CODE:

                // The anonymous TypeToken subclass keeps the generic List element type, so Gson
                // can build BikeWaringOrderVO items rather than plain maps.
                result = GsonTransformUtil.getObjectFromJson(jsonStr, new TypeToken<RequestResultBean<List<BikeWaringOrderVO>>>() {
                }.getType());

                // Null means the text could not be parsed into the wrapper.
                if (null == result) {
                    MFUtil.showToast(context, R.string.json_error);
                } else {
                    // A non-zero code shows the server's message and keeps the old list; a zero
                    // code with null data also keeps the old list.
                    if (result.getCode() != 0) {
                        MFUtil.showToast(context, result.getMessage());
                    } else if (null != result.getData()) {
                        data = result.getData();
                        adapter.setData(data);
                    }

                }
                break;
        }


    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {

        // On failure the current list stays on screen and only a generic failure toast is shown.
        binding.swiperefreshlayout.setRefreshing(false);
        if (null != dialog) {
            dialog.dismiss();
        }
        MFUtil.showToast(context, R.string.request_failure);
    }


    @Override
    public void onCancel(int tag, RequestParams params) {

        // A cancelled request only closes the loading dialog.
        if (null != dialog) {
            dialog.dismiss();
        }
    }
}
