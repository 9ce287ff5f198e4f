/*
 * Shows a paged list of bike repair orders for one status, read from the host activity's "type"
 * extra, and fetches them by POST from the repair-list endpoint. onCreateView builds the views and
 * requests page 1. Pull-to-refresh and a valid bike-code search also reload page 1, while stopping
 * a scroll at the bottom requests the next page. Both requests come back through the
 * PublicRequestInterface callbacks and are told apart by tag: a first-page result replaces the
 * list and the total count, and a next-page result appends rows. pageNumber is raised before a
 * next-page request and lowered again when that request fails, is cancelled or returns an error,
 * so it tracks the last page actually loaded.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.belrabex.travel.service.bean.CommenListBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.order.BikeRepairOrderVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpRepairBikeOrderListBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.maintenance.adapter.BikeRepairOrderAdp;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修上报列表
 */
public class RepairBikeOrderListFrg extends MFBaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PublicRequestInterface{
    private FrgOpRepairBikeOrderListBinding binding;
    /**
     * Host activity captured in onCreate and used for toasts, the loading dialog, the adapter and
     * finishing the screen.
     */
    private Activity context;
    /**
     * 1 - 待跟进
     * 2 - 已完成
     */
    private int orderType;
    /**
     * Created lazily on the first request start and reused for every later request.
     */
    private Dialog dialog;
    private BikeRepairOrderAdp adapter;
    /**
     * Rewritten on every scroll callback and read only when scrolling settles.
     */
    private boolean isBottom;
    /**
     * List handed to the adapter; a first-page result replaces it with the response list and a
     * next-page result appends to it.
     */
    private List<BikeRepairOrderVO> data = new ArrayList<>();
    /**
     * pageNumber is the last page requested; totalCount is set only from first-page responses and
     * caps further paging.
     */
    private int pageNumber = 1,totalCount;
    /**
     * Tags passed to MFRunner and handed back to the callbacks, so one handler can route both
     * kinds of response.
     */
    private final int INIT_DATA_CODE = 10001,LOAD_MORE_CODE=10002;
    /**
     * Search filter: once set it stays in force for refresh and paging, and it is cleared to null
     * when the entered code is rejected.
     */
    private String bikeCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context.getIntent() != null) {
            // Defaults to 0 when the extra is absent, which leaves the title unset in initView.
            orderType = context.getIntent().getIntExtra("type", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_repair_bike_order_list,container,false);
        initView();
        // The first page is requested as soon as the view exists, with no bike-code filter yet.
        initData(false);
        return binding.getRoot();
    }

    private void initView() {
        // Any value other than 1 or 2, such as 0 from a missing extra, leaves the title text as
        // the layout defines it.
        switch (orderType) {
            case 1:
                binding.includeTitle.titleTitle.setText("待跟进订单");
                break;
            case 2:
                binding.includeTitle.titleTitle.setText("已完成订单");
                break;
        }
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        //初始化adapter
        adapter = new BikeRepairOrderAdp(context,data,orderType);
        binding.orderList.setAdapter(adapter);
        //为swiperefreshlayout设置监听事件
        binding.swiperefreshlayout.setOnRefreshListener(this);
        //设置搜索点击事件
        binding.search.setOnClickListener(this);
        //为list item 设置点击事件
        binding.orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked order is passed as a Parcelable together with the status, so the
                // detail screen knows which kind of order it shows.
                BikeRepairOrderVO vo = (BikeRepairOrderVO) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("vo",vo);
                bundle.putInt("type",orderType);
                startActivity(BikeRepairOrderDetailAct.class,bundle);
            }
        });
        //为listview设置滚动的监听事件
        binding.orderList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging fires only once a scroll comes to rest at the bottom, not during a fling.
                // With totalCount 25 and 20 rows loaded, page 2 is requested; once all 25 rows are
                // loaded, no further request is sent.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isBottom){
                    if (data.size()<totalCount) {
                        //如果data size与总数据大部一致，则不在加载更多
                        initData(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With first visible row 10, 10 rows on screen and 20 rows in total, 10+10 == 20,
                // so the list is at the bottom. An empty list also gives true, but the size check
                // above then stops paging.
                isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
            }
        });
    }

    private void initData(boolean isLoadMore){
        RequestParams requestParams = new RequestParams();
        //车辆编号(车辆编号搜索)
        if (!TextUtils.isEmpty(bikeCode)) {
            requestParams.addBodyParameter("bikeCode", bikeCode);
        }
        requestParams.addBodyParameter("queryType", String.valueOf(orderType));
        //如果是加载更多，则传pageNumber+1
        if (isLoadMore){
            // The counter is raised before the response arrives, and the failure, cancel and error
            // paths lower it again.
            pageNumber = pageNumber + 1;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOAD_MORE_CODE, MFUrl.OP_GET_OPER_REPAIR_BIKE_LIST_BY_STATE_URL,requestParams,this);
        }else {
            // Refresh, search and the first load always restart from page 1.
            pageNumber = 1;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INIT_DATA_CODE, MFUrl.OP_GET_OPER_REPAIR_BIKE_LIST_BY_STATE_URL,requestParams,this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.search:
                //点击搜索
                attempToSearchOrder();
                break;
        }
    }

    /**
     * 如果输入车辆编号，进行搜索
     */
    private void attempToSearchOrder() {
        bikeCode = binding.searchKey.getText().toString().trim();
        // Only a code of exactly 9 characters after trimming is accepted. An empty box fails this
        // too, so it clears the filter but leaves the current list shown until the next reload.
        if (bikeCode.length()!=9){
            MFUtil.showToast(context,"车辆编号不正确");
            bikeCode = null;
        }
        else {
            // Reloads from page 1 with the new filter applied.
            initData(false);
        }
    }

    @Override
    public void onRefresh() {
        initData(false);
    }

    @Override
    public void onStart(int tag, RequestParams rp) {
        if (dialog==null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        // A pull-to-refresh shows its own spinner, so the dialog appears only for the first load,
        // a search or paging.
        if (!binding.swiperefreshlayout.isRefreshing()) {
            dialog.show();
        }
    }

    @Override
    public void onLoading(int tag, RequestParams rp, long count, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams rp, ResponseInfo response) {
        // Both progress indicators are stopped before the tag is examined, whatever the outcome.
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog!=null) {
            dialog.dismiss();
        }
        String result = response.result.toString();
        switch (tag) {
            case INIT_DATA_CODE:
                RequestResultBean<CommenListBean<BikeRepairOrderVO>> initDataResult =
                                GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<CommenListBean<BikeRepairOrderVO>>>(){}.getType());
                if (initDataResult!=null) {
                    if (initDataResult.getCode()==0) {
                        // The list is replaced outright, and the page info's total becomes the
                        // bound that later paging checks against.
                        data = initDataResult.getData().getData();
                        adapter.setData(data);
                        totalCount = initDataResult.getData().getPageInfo().getTotalCount();
                    }else {
                        MFUtil.showToast(context,initDataResult.getMessage());
                    }
                }else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case LOAD_MORE_CODE:
                RequestResultBean<CommenListBean<BikeRepairOrderVO>> loadMoreResultBean =
                                GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<CommenListBean<BikeRepairOrderVO>>>() {
                                }.getType());
                if (loadMoreResultBean != null) {
                    if (loadMoreResultBean.getCode() == 0) {
                        // New rows are appended and totalCount is left as the first page reported
                        // it.
                        data.addAll(loadMoreResultBean.getData().getData());
                        adapter.setData(data);
                    } else {
                        // Undoes the increment from initData so that the same page is asked for
                        // again on the next scroll to the bottom.
                        pageNumber = pageNumber - 1;
                        MFUtil.showToast(context, loadMoreResultBean.getMessage());
                    }
                }else {
                    pageNumber = pageNumber - 1;
                    MFUtil.showToast(context,R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams rp, HttpException e, String errorInfo) {
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog!=null) {
            dialog.dismiss();
        }
        // Only a next-page request advanced the counter, so only that one is rolled back.
        if (tag == LOAD_MORE_CODE) {
            pageNumber = pageNumber - 1;
        }
        MFUtil.showToast(context,R.string.request_failure);
    }

    @Override
    public void onCancel(int tag, RequestParams rp) {
        // Same rollback as on failure, so a cancelled next-page request does not skip a page.
        if (tag == LOAD_MORE_CODE) {
            pageNumber = pageNumber - 1;
        }
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog!=null){
            dialog.dismiss();
        }
    }
}
