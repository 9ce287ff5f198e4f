/*
 * Shows one page of bike repair orders filtered by a state value taken from the host activity's
 * intent, with pull-to-refresh, scroll-to-bottom paging and a search by vehicle code. initData
 * builds the request, and MFRunner reports back through the PublicRequestInterface callbacks; the
 * tag INIT_DATA_CODE or LOAD_MORE_CODE tells onSuccess whether to replace the list or append to
 * it. The fields data, pageNumber, totalCount and bikeCode are shared between the request builder,
 * the scroll listener and the callbacks. A full reload runs on refresh, on a valid search and on
 * order events from the bus. Tapping a row opens the detail activity with the order and the state.
 */
package com.belrabex.travel.service.ui.repair;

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
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.CommenListBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.order.BikeRepairOrderVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgRepairOrderListBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.repair.adapter.BikeRepairOrderListAdp;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：维修订单列表 </br>
 */

public class BikeRepairOrderListFrg extends MFBaseFragment
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PublicRequestInterface {

    /**
     * Host activity, cached in onCreate; it is the context for dialogs, toasts and colors and is
     * what the back button finishes.
     */
    private Activity                        context;
    /**
     * 状态 1 待接单 2 待跟进 3 已完成
     */
    private int                             type;
    private FrgRepairOrderListBinding       binding;
    private BikeRepairOrderListAdp          adapter;
    /**
     * Rows shown by the adapter; a full reload replaces this reference with the list from the
     * response, and a page load appends to it.
     */
    private List<BikeRepairOrderVO>         data        = new ArrayList<>();
    /**
     * Set by the scroll listener when the last adapter row is on screen, and read when scrolling
     * stops to decide on paging.
     */
    private boolean                         isBottom;
    /**
     * Total count reported by the server on the latest full reload; paging stops once data.size()
     * reaches it.
     */
    private int                             totalCount;
    private Dialog                          dialog;
    /**
     * Request tags passed to MFRunner and echoed back in every callback, so one listener can tell
     * a first page from a next page.
     */
    private final int                       INIT_DATA_CODE    = 10001;
    private final int                       LOAD_MORE_CODE    = 10002;
    /**
     * Page number of the last page requested; it is 1-based and reset by each full reload.
     */
    private int                             pageNumber  = 1;
    /**
     * Vehicle code filter; it is set only by a successful search and is then sent with every later
     * reload and page request.
     */
    private String bikeCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the state before onCreateView runs, because initView and initData both need it; a
        // missing extra leaves it at 0.
        context = getActivity();
        if (context.getIntent() != null) {
            type = context.getIntent().getIntExtra("type", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.frg_repair_order_list, container, false);
        // The adapter must be built before the first request, because the response handler calls
        // adapter.setData.
        initView();
        initData(false);
        return binding.getRoot();
    }

    /**
     * Posts one order-list request: isLoadMore true asks for the next page under LOAD_MORE_CODE,
     * false restarts at page 1 under INIT_DATA_CODE.
     */
    private void initData(boolean isLoadMore) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("state", String.valueOf(type));
        if (!TextUtils.isEmpty(bikeCode)) {
            params.addBodyParameter("code", bikeCode);
        }
        if (isLoadMore) {
            // The counter is advanced before sending, so onFailure and an error response step it
            // back so the same page is asked for next time.
            pageNumber++;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOAD_MORE_CODE, MFUrl.REPAIR_REPAIR_BIKE_ORDER_URL, params, this);
        } else {
            // A full reload always starts again from page 1, whatever was loaded before.
            pageNumber = 1;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INIT_DATA_CODE, MFUrl.REPAIR_REPAIR_BIKE_ORDER_URL, params, this);
        }
    }

    private void initView() {
        // Titles cover states 1, 2 and 3; any other value leaves the layout's default title.
        switch (type) {
            case 1:
                binding.includeTitle.titleTitle.setText("待接收订单");
                break;
            case 2:
                binding.includeTitle.titleTitle.setText("待跟进订单");
                break;
            case 3:
                binding.includeTitle.titleTitle.setText("已完成订单");
                break;
        }
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);

        binding.search.setOnClickListener(this);
        binding.swiperefreshlayout.setOnRefreshListener(this);
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));

        // The adapter receives the current list and state; after each response, setData hands it
        // the updated list.
        adapter = new BikeRepairOrderListAdp(type, context, data);
        binding.orderList.setAdapter(adapter);
        binding.orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row from the adapter and passes it as a Parcelable under "vo" together
                // with the state under "type".
                BikeRepairOrderVO orderBean = (BikeRepairOrderVO) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("vo", orderBean);
                bundle.putInt("type", type);
                startActivity(BikeRepairOrderDetailAct.class, bundle);
            }
        });
        binding.orderList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Loads the next page only once scrolling has stopped at the bottom and fewer rows
                // are held than the server's total; for example, 20 of 25 rows triggers a load, 25
                // of 25 does not.
                if (scrollState == SCROLL_STATE_IDLE && isBottom && data.size() < totalCount) {
                    initData(true);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, first 10 + visible 10 == total 20 means the last row is on screen.
                isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });
    }

    @Subscribe
    public void onBusEvent(MFBusEvent busEvent) {
        // Receiving, cancelling or finishing an order can move orders between states, so the list
        // is reloaded from page 1.
        if (busEvent == MFBusEvent.RECEIVE_REPAIR_BIKE_ORDER
                || busEvent == MFBusEvent.CANCEL_REPAIR_BIKE_ORDER
                || busEvent == MFBusEvent.FINISH_REPAIR_BIKE_ORDER) {
            initData(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.search:
                attempToSearch();
                break;
        }
    }

    private void attempToSearch() {
        // Only a code of exactly 9 characters after trimming is accepted; for example, " 12345678
        // " trims to 8 and only shows the toast, leaving the previous filter in place.
        if (binding.searchKey.getText().toString().trim().length() != 9) {
            MFUtil.showToast(context, "请输入正确的车辆编号");
            return;
        }
        bikeCode = binding.searchKey.getText().toString().trim();
        initData(false);
    }

    @Override
    public void onRefresh() {
        initData(false);
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        if(dialog==null){
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        // The blocking dialog is skipped during a pull-to-refresh, where the swipe spinner already
        // shows progress.
        if (!binding.swiperefreshlayout.isRefreshing()) {
            dialog.show();
        }
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        // Every outcome clears the swipe spinner and the dialog, so neither stays on screen after
        // a response.
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) {
                dialog.dismiss();
            }
        String result = responseInfo.result.toString();
        switch (tag) {
            case INIT_DATA_CODE://初始化列表
                RequestResultBean<CommenListBean<BikeRepairOrderVO>> initDataResult = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<CommenListBean<BikeRepairOrderVO>>>() {
                        }.getType());
                if(initDataResult!=null){
                    if(initDataResult.getCode()==0){
                    // A reload replaces the list reference, so the adapter has to be given the new
                    // list.
                    data = initDataResult.getData().getData();
                    adapter.setData(data);
                    // Kept for the scroll listener's paging check.
                    totalCount = initDataResult.getData().getPageInfo().getTotalCount();
                }else{
                    MFUtil.showToast(context,initDataResult.getMessage());
                }
                }else{
                    MFUtil.showToast(context,R.string.json_error);
                }
                break;
            case LOAD_MORE_CODE://加载更多
                RequestResultBean<CommenListBean<BikeRepairOrderVO>> loadMoreResult = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<CommenListBean<BikeRepairOrderVO>>>() {
                        }.getType());
                if(loadMoreResult!=null){
                    if(loadMoreResult.getCode()==0){
                    // Appends the next page to the rows already loaded.
                    data.addAll(loadMoreResult.getData().getData());
                    adapter.setData(data);
                }else{
                    // The server refused this page, so the counter goes back and the next scroll
                    // asks for the same page again.
                    pageNumber--;
                    MFUtil.showToast(context,loadMoreResult.getMessage());
                }
                }else{
                    MFUtil.showToast(context,R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) {
                dialog.dismiss();
        }
        // Only a page request advanced the counter, so only its failure rolls it back; a failed
        // full reload keeps page 1.
        if (tag == LOAD_MORE_CODE) {
            pageNumber--;
        }
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        // A cancelled request only clears the progress indicators and leaves the list and counters
        // unchanged.
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) {
                dialog.dismiss();
            }
    }
}
