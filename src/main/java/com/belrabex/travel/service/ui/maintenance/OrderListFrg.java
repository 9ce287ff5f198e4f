/*
 * Shows one page-by-page list of bike warning orders, choosing its endpoint, title and adapter
 * from the type and category in the host activity's intent. initView wires the list, then initData
 * posts a request tagged either as a fresh load (page 1) or a load-more (next page), and onSuccess
 * reads that tag to replace or append rows. Scrolling to the bottom while idle asks for the next
 * page until the loaded count reaches totalCount; pull-to-refresh, the search button and three bus
 * events restart from page 1. pageNumber is shared by all these paths and rolled back whenever a
 * load-more does not succeed.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.order.BikeWaringOrderBean;
import com.belrabex.travel.service.bean.order.BikeWaringOrderVO;
import com.belrabex.travel.service.bean.order.BikeWarningOrderListVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpOrderListBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.maintenance.adapter.BikeWaringHistoryOrderAdp;
import com.belrabex.travel.service.ui.maintenance.adapter.OrderListAdp;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class OrderListFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface,
        SwipeRefreshLayout.OnRefreshListener {
    private FrgOpOrderListBinding binding;
    /**
     * Holding activity, taken in onCreate and used for its intent, the loading dialog, toasts and
     * finishing the screen.
     */
    private Activity context;
    private int type;// 1.待接单 2.已接单 3.历史单
    /**
     * Read from the intent, sent as policeReason on every request and handed to whichever adapter
     * is built.
     */
    private int category;
    private Dialog dialog;
    /**
     * Rows for types 1 and 2; a fresh load replaces this reference with the parsed list, a
     * load-more appends to it, and each time the adapter is given it again through setDatas.
     */
    private List<BikeWaringOrderVO> datas = new ArrayList<>();
    /**
     * Rows for type 3, the history list, handled the same way as datas but with its own adapter.
     */
    private List<BikeWaringOrderVO> bikeWaringOrderBeens = new ArrayList<>();
    private OrderListAdp adapter;
    /**
     * Last page requested: reset to 1 on a fresh load, raised before a load-more and lowered again
     * if that load-more fails, is cancelled or returns an error, so the next scroll asks for the
     * same page. Example: page 2 fails, pageNumber goes 2 back to 1, next scroll requests 2 again.
     */
    private int pageNumber = 1;
    /**
     * Request tags passed to MFRunner and echoed back in every callback; they only need to differ
     * so onSuccess can tell a fresh load from an appended page.
     */
    private final int INIT_DATA_CODE = 0x2711;
    private final int LOAD_MORE_CODE = INIT_DATA_CODE + 1;
    private BikeWaringHistoryOrderAdp bikeWaringOrderAdapter;
    /**
     * Set on every scroll callback and read when scrolling stops.
     */
    private boolean isBottom;// listview是否滑到底部
    /**
     * Picked in initView from type; stays empty for any type other than 1, 2 or 3.
     */
    private String url = "";
    /**
     * Server-side total used to decide whether another page exists; 0 stops any further load-more.
     */
    private int totalCount = 0;
    private String title;
    /**
     * Optional search filter, only sent with a request when non-empty.
     */
    private String bikeCode;//车辆编号


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Missing extras leave type and category at 0 and title null.
        if (context.getIntent() != null) {
            type = context.getIntent().getIntExtra("type", 0);
            category = context.getIntent().getIntExtra("category", 0);
            title = context.getIntent().getStringExtra("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_order_list,
                container, false);
        initView();
        initData(false);
        return binding.getRoot();
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);
        binding.search.setOnClickListener(this);
        // Types 1 and 2 share OrderListAdp over datas, type 3 uses the history adapter over
        // bikeWaringOrderBeens; any other type gets no adapter and an empty url.
        switch (type) {
            case 1:
                binding.includeTitle.titleTitle.setText(R.string.wait_for_receive_order);
                url = MFUrl.WAIT_FOR_RECEIVE_ORDER_LIST_URL;
                adapter = new OrderListAdp(context, datas);
                adapter.setType(type);
                adapter.setCategory(category);
                binding.orderList.setAdapter(adapter);
                break;
            case 2:
                binding.includeTitle.titleTitle.setText(R.string.received_order);
                url = MFUrl.RECEIVED_BIKE_WARING_ORDER_LIST_URL;
                adapter = new OrderListAdp(context, datas);
                adapter.setType(type);
                adapter.setCategory(category);
                binding.orderList.setAdapter(adapter);
                break;
            case 3:
                binding.includeTitle.titleTitle.setText(R.string.history_order);
                url = MFUrl.SHOW_WARING_HISTORY_ORDER_LIST_URL;
                bikeWaringOrderAdapter = new BikeWaringHistoryOrderAdp(context, bikeWaringOrderBeens);
                bikeWaringOrderAdapter.setCategory(category);
                binding.orderList.setAdapter(bikeWaringOrderAdapter);
                break;
        }
        // A non-empty title from the intent replaces the default title set just above.
        if (!TextUtils.isEmpty(title)) {
            binding.includeTitle.titleTitle.setText(title);
        }
        binding.orderList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Number of rows already loaded for the list in use, compared with totalCount to
                // see if more pages remain.
                int sizeCount = 0;
                if (type == 3) {
                    sizeCount = bikeWaringOrderBeens == null ? 0 : bikeWaringOrderBeens.size();
                } else {
                    sizeCount = datas == null ? 0 : datas.size();
                }
                // A page is fetched only once scrolling has stopped at the bottom, so a fling past
                // the end sends a single request.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && isBottom && sizeCount < totalCount) {
                    // 当不滚动时
                    // 判断滚动到底部
                    initData(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // True when the last row is visible, e.g. first 10 plus 5 visible equals 15 total
                // rows.
                isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
            }
        });
    }

    /**
     * 加载数据
     */
    private void initData(boolean isLoadMore) {
        // Every request carries policeReason and pageNo, plus bikeCode when a valid one was
        // searched.
        RequestParams requestParams = new RequestParams();
        if (!TextUtils.isEmpty(bikeCode)) {
            requestParams.addBodyParameter("bikeCode", bikeCode);
        }
        requestParams.addBodyParameter("policeReason", String.valueOf(category));
        // Load-more sends the next page under LOAD_MORE_CODE; otherwise the page is reset to 1 and
        // sent under INIT_DATA_CODE.
        if (isLoadMore) {
            pageNumber++;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOAD_MORE_CODE, url, requestParams, this);
        } else {
            pageNumber = 1;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INIT_DATA_CODE, url, requestParams, this);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.search:
                bikeCode = binding.searchKey.getText().toString().trim();
                // A code must be exactly 9 characters after trimming; otherwise a toast is shown
                // and bikeCode is cleared, so the reload below runs unfiltered. Either way the
                // list restarts at page 1.
                if (TextUtils.isEmpty(bikeCode) || bikeCode.length() != 9) {
                    MFUtil.showToast(context, "请输入正确的车辆编号");
                    bikeCode = "";
                }
                initData(false);
                break;
        }
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        if (!isAdded()) {
            return;
        }
        // The dialog is built once and reused; it is not shown while the pull-to-refresh spinner
        // is already running, so only one progress indicator appears.
        if (isShouldShowLodingDialog) {
            if (dialog == null) {
                dialog = DialogTools.createLoadingDialog(context, null);
            }
            if (!binding.swiperefreshlayout.isRefreshing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {
        // Shows the dialog again during progress if it exists and is not showing.
        if (isShouldShowLodingDialog && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        // Both indicators are cleared before parsing, whatever the outcome.
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (tag) {
            case INIT_DATA_CODE:
                // Type 3 parses the history shape and breaks out, so the order-list parsing below
                // runs only for the other types.
                if (type == 3) {
                    RequestResultBean<BikeWarningOrderListVO> bikeWaringOrderResult = GsonTransformUtil.getObjectFromJson(
                            result, new TypeToken<RequestResultBean<BikeWarningOrderListVO>>() {
                            }.getType());
                    if (bikeWaringOrderResult != null) {
                        if (bikeWaringOrderResult.getCode() == 0) {
                            // A fresh load replaces the history rows and takes the server's
                            // current time for the adapter.
                            bikeWaringOrderBeens = bikeWaringOrderResult.getData().getData();
                            bikeWaringOrderAdapter.setDatas(bikeWaringOrderBeens);
                            bikeWaringOrderAdapter.setSystemTime(bikeWaringOrderResult.getData().getCurrDate());
                            // A missing pageInfo gives 0, which stops further load-more.
                            totalCount = bikeWaringOrderResult.getData().getPageInfo() == null ? 0 : bikeWaringOrderResult.getData().getPageInfo
                                    ().getTotalCount();
                        } else {
                            MFUtil.showToast(context, bikeWaringOrderResult.getMessage());
                        }
                    } else {
                        MFUtil.showToast(context, R.string.json_error);
                    }
                    break;
                }
                RequestResultBean<BikeWaringOrderBean> orderListResult = GsonTransformUtil.
                        getObjectFromJson(result, new TypeToken<RequestResultBean<BikeWaringOrderBean>>() {
                        }.getType());
                if (orderListResult != null) {
                    if (orderListResult.getCode() == 0) {
                        datas = orderListResult.getData().getData().getData();
                        adapter.setSystemTime(orderListResult.getData().getCurrDate());
                        // For received orders totalCount equals the rows just loaded, so sizeCount
                        // never falls below it and scrolling never asks for page 2.
                        if (type == 2) {
                            totalCount = datas == null ? 0 : datas.size();
                        } else {
                            totalCount = orderListResult.getData().getData().getPageInfo().getTotalCount();
                        }
                        adapter.setDatas(datas);
                    } else {
                        MFUtil.showToast(context, orderListResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case LOAD_MORE_CODE:
                if (type == 3) {
                    RequestResultBean<BikeWarningOrderListVO> bikeWaringOrderResult = GsonTransformUtil.getObjectFromJson(
                            result, new TypeToken<RequestResultBean<BikeWarningOrderListVO>>() {
                            }.getType());
                    if (bikeWaringOrderResult != null) {
                        if (bikeWaringOrderResult.getCode() == 0) {
                            // Appends the new page to the rows already shown.
                            bikeWaringOrderBeens.addAll(bikeWaringOrderResult.getData().getData());
                            bikeWaringOrderAdapter.setDatas(bikeWaringOrderBeens);
                            bikeWaringOrderAdapter.setSystemTime(bikeWaringOrderResult.getData().getCurrDate());
                        } else {
                            // The page was not added, so the counter steps back to the last page
                            // that loaded.
                            pageNumber--;
                            MFUtil.showToast(context, bikeWaringOrderResult.getMessage());
                        }
                    } else {
                        pageNumber--;
                        MFUtil.showToast(context, R.string.json_error);
                    }
                    break;
                }
                RequestResultBean<BikeWaringOrderBean> responseList = GsonTransformUtil.
                        getObjectFromJson(result, new TypeToken<RequestResultBean<BikeWaringOrderBean>>() {
                        }.getType());
                if (responseList != null) {
                    if (responseList.getCode() == 0) {
                        // Appends the next page of orders to datas.
                        datas.addAll(responseList.getData().getData().getData());
                        adapter.setDatas(datas);
                    } else {
                        pageNumber--;
                        MFUtil.showToast(context, responseList.getMessage());
                    }
                } else {
                    pageNumber--;
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Only a load-more steps the page back; a failed fresh load leaves it at 1.
        switch (tag) {
            case LOAD_MORE_CODE:
                pageNumber--;
                break;
        }
        MFUtil.showToast(context, R.string.request_failure);
        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (tag) {
            case LOAD_MORE_CODE:
                pageNumber--;
                break;
        }
        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        initData(false);
    }

    @Subscribe
    public void onBusEvent(MFBusEvent event) {
        if (MFBusEvent.FINISH_BIKE_WARING_ORDER == event) {
            initData(false);
        }
        if (MFBusEvent.OP_CANCEL_BIKE_WARNING_ORDER == event) {
            initData(false);
        }
        if (MFBusEvent.OP_RECEIVE_BIKE_WARNING_ORDER == event) {
            initData(false);
        }
    }
}
