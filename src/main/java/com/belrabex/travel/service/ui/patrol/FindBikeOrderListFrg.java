/*
 * Shows one kind of find-bike order list, chosen by the "type" extra, with pull-to-refresh and
 * paging when scrolled to the end. initData builds a request from type, pageNumber and a load-more
 * flag. Each mode and load kind gets its own tag, so onSuccess can parse the right reply shape and
 * either replace or extend the list. The data list, pageNumber and totalCount are shared between
 * the scroll listener, the request builder and the reply callbacks. Tapping a row opens a map or
 * detail screen, and Otto finish and cancel events reload the first page.
 */
package com.belrabex.travel.service.ui.patrol;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.order.FindBikeOrderBean;
import com.belrabex.travel.service.bean.order.FindBikeOrderVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgPatrolFindBikeOrderListBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.patrol.adapter.FindBikeOrderAdp;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FindBikeOrderListFrg extends MFBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, PublicRequestInterface {

    private Activity context;
    private FrgPatrolFindBikeOrderListBinding binding;
    private Dialog dialog;

    /**
     * Backing list for the adapter. A first-page reply replaces this reference with the parsed
     * list, and a load-more reply appends to it.
     */
    private List<FindBikeOrderVO> data = new ArrayList<>();
    private FindBikeOrderAdp adapter;
    /**
     * Last page requested, starting at 1. A load-more raises it before sending, and a failed or
     * cancelled load-more lowers it again.
     */
    private int pageNumber;
    /**
     * Total rows on the server. Only the type 1 reply sets it, from its pageInfo, and the scroll
     * listener compares it with data.size().
     */
    private int totalCount;
    private int type;//1:待接收 2：待跟进 3：已完成

    /**
     * True when the last adapter row is on screen. The onScroll callback updates it.
     */
    private boolean isBottom;

    /**
     * Type 1 gets its own pair of tags because its reply is a nested FindBikeOrderBean with
     * pageInfo. Types 2 and 3 share the other pair, whose reply is a plain list.
     */
    private final int INIT_UNRECEIVE_DATA_CODE = 10001;
    private final int LOAD_MORE_UNRECEIVE_CODE = 10002;
    private final int INIT_DATA_CODE = 10003;
    private final int LOAD_MORE_CODE = 10004;

    /**
     * Stays empty if type matches none of the cases.
     */
    private String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The default of 0 selects no mode. In that case no title or URL is set, and the request
        // goes out with tag 0, which onSuccess ignores.
        if (context.getIntent() != null) type = context.getIntent().getIntExtra("type", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_patrol_find_bike_order_list, container, false);
        initView();
        initData(false);
        return binding.getRoot();
    }

    private void initView() {

        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);

        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        switch (type) {
            case FindBikeOrderListAct.WAIT_FOR_RECEIVE_ORDER:
                binding.includeTitle.titleTitle.setText("待接收订单");
                // Type 1 uses its own endpoint. Types 2 and 3 share the order-list endpoint and
                // are told apart by the "select" body field in initData.
                url = MFUrl.PATROL_OPERSEARCHBIKE_MAPORLIST_URL;
                break;
            case FindBikeOrderListAct.FOLLOWED_ORDER:
                binding.includeTitle.titleTitle.setText("待跟进订单");
                url = MFUrl.PATROL_OPERSEARCHBIKE_ORDERLIST_URL;
                break;
            case FindBikeOrderListAct.FINISHED_ORDER:
                binding.includeTitle.titleTitle.setText("已完成订单");
                url = MFUrl.PATROL_OPERSEARCHBIKE_ORDERLIST_URL;
                break;
        }

        binding.orderListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging waits until scrolling stops, so a fling past the end triggers one
                // request, not one per frame. It also stops once all totalCount rows are loaded.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (isBottom && data.size() < totalCount) initData(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with 20 rows, firstVisibleItem 12 and visibleItemCount 8, the sum 12 +
                // 8 equals 20, so the list is at the bottom.
                isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });
        binding.orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition goes through the adapter. The null check below skips rows with
                // no bean.
                FindBikeOrderVO bean = (FindBikeOrderVO) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("findBikeVO", bean);
                bundle.putInt("type", type);
                if (bean != null)
                    switch (type) {
                        case FindBikeOrderListAct.WAIT_FOR_RECEIVE_ORDER:
                            startActivity(HandleFindBikeOrderMapAct.class, bundle);
                            break;
                        case FindBikeOrderListAct.FOLLOWED_ORDER:
                            startActivity(HandleFindBikeOrderMapAct.class, bundle);
                            break;
                        case FindBikeOrderListAct.FINISHED_ORDER:
                            startActivity(FinishedFindBikeOrderDetailAct.class, bundle);
                            break;
                    }
            }
        });
        // The adapter gets the type too, so it can lay rows out per mode. It starts with the empty
        // list and is handed new lists through setData.
        adapter = new FindBikeOrderAdp(context, data, type);
        binding.orderListView.setAdapter(adapter);
    }


    /**
     * The isLoadMore flag picks the tag and the page. With false, pageNumber resets to 1. With
     * true, it goes up by one, for example from 2 to 3, and that value is sent as "pageNo".
     */
    private void initData(boolean isLoadMore) {
        int tag = 0;
        RequestParams params = new RequestParams();
        switch (type) {
            case FindBikeOrderListAct.WAIT_FOR_RECEIVE_ORDER:
                if (isLoadMore) {
                    tag = LOAD_MORE_UNRECEIVE_CODE;
                    pageNumber++;
                } else {
                    tag = INIT_UNRECEIVE_DATA_CODE;
                    pageNumber = 1;
                }
                break;
            case FindBikeOrderListAct.FOLLOWED_ORDER:
                if (isLoadMore) {
                    tag = LOAD_MORE_CODE;
                    pageNumber++;
                } else {
                    tag = INIT_DATA_CODE;
                    pageNumber = 1;
                }
                // "select" is 0 for orders awaiting follow-up and 1 for finished orders, both on
                // the same endpoint. Type 1 sends no "select".
                params.addBodyParameter("select", String.valueOf(0));
                break;
            case FindBikeOrderListAct.FINISHED_ORDER:
                if (isLoadMore) {
                    tag = LOAD_MORE_CODE;
                    pageNumber++;
                } else {
                    tag = INIT_DATA_CODE;
                    pageNumber = 1;
                }
                params.addBodyParameter("select", String.valueOf(1));
                break;
        }
        params.addBodyParameter("pageNo", String.valueOf(pageNumber));
        MFRunner.requestPost(tag, url, params, this);
    }

    @Subscribe
    public void onBusEvent(MFBusEvent busEvent) {
        // Received-order events are not handled here, unlike the count screen. Only finish and
        // cancel reload page 1.
        if (busEvent == MFBusEvent.FINISH_FIND_BIKE_ORDER || busEvent == MFBusEvent.CANCEL_FIND_BIKE_ORDER) {
            initData(false);
        }
    }


    @Override
    public void onRefresh() {
        // A pull gesture reloads from page 1. The refresh spinner stays on until onSuccess,
        // onFailure or onCancel stops it.
        initData(false);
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
    public void onStart(int tag, RequestParams params) {
        if (dialog == null) dialog = DialogTools.createLoadingDialog(context, null);
        // While the pull-to-refresh spinner is showing, the loading dialog is not shown, so only
        // one progress indicator appears.
        if (!binding.swiperefreshlayout.isRefreshing()) dialog.show();
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUpLoading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        // Stopping the spinner first means both refresh and dialog indicators end on every reply,
        // whatever the tag.
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) dialog.dismiss();
        String result = responseInfo.result.toString();
        switch (tag) {
            case INIT_UNRECEIVE_DATA_CODE:
                RequestResultBean<FindBikeOrderBean> initUnreceiveDataResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<FindBikeOrderBean>>() {
                }.getType());
                if (initUnreceiveDataResult != null) {
                    if (initUnreceiveDataResult.getCode() == 0) {
                        // The page rows and pageInfo sit two levels down inside the type 1 reply.
                        data = initUnreceiveDataResult.getData().getData().getData();
                        totalCount = initUnreceiveDataResult.getData().getData().getPageInfo().getTotalCount();
                        adapter.setData(data);
                    } else {
                        MFUtil.showToast(context, initUnreceiveDataResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case LOAD_MORE_UNRECEIVE_CODE:
                RequestResultBean<FindBikeOrderBean> loadMoreUnreceiveResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<FindBikeOrderBean>>() {
                }.getType());
                if (loadMoreUnreceiveResult != null) {
                    if (loadMoreUnreceiveResult.getCode() == 0) {
                        // Appending keeps earlier pages. setData then gives the grown list to the
                        // adapter.
                        data.addAll(loadMoreUnreceiveResult.getData().getData().getData());
                        adapter.setData(data);
                    } else {
                        MFUtil.showToast(context, loadMoreUnreceiveResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case INIT_DATA_CODE:
                RequestResultBean<List<FindBikeOrderVO>> initDataResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<List<FindBikeOrderVO>>>() {
                }.getType());
                if (initDataResult != null) {
                    if (initDataResult.getCode() == 0) {
                        // Types 2 and 3 get a bare list in data, and nothing in their reply sets
                        // totalCount.
                        data = initDataResult.getData();
                        adapter.setData(data);
                    } else {
                        MFUtil.showToast(context, initDataResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case LOAD_MORE_CODE:
                RequestResultBean<List<FindBikeOrderVO>> loadMoreResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<List<FindBikeOrderVO>>>() {
                }.getType());
                if (loadMoreResult != null) {
                    if (loadMoreResult.getCode() == 0) {
                        data.addAll(loadMoreResult.getData());
                        adapter.setData(data);
                    } else {
                        MFUtil.showToast(context, loadMoreResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException e, String s) {
        // Rolling back the load-more page makes the next bottom scroll ask for the same page
        // again. For example, a failed page 3 leaves pageNumber at 2, and the retry asks for 3.
        if (tag == LOAD_MORE_UNRECEIVE_CODE || tag == LOAD_MORE_CODE) pageNumber--;
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) dialog.dismiss();
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        // A cancel undoes the page step the same way as a failure, but shows no toast.
        if (tag == LOAD_MORE_UNRECEIVE_CODE || tag == LOAD_MORE_CODE) pageNumber--;
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) dialog.dismiss();
    }
}
