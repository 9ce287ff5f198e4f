/*
 * Shows a paged list of lost-bike history records with swipe-to-refresh and load-more on scroll.
 * Creating the view and each swipe refresh request page 1 and replace the list. Stopping a scroll
 * at the bottom while fewer rows than the server total are loaded requests the next page and
 * appends it. The fragment is the callback for each POST sent through MFRunner, and the request
 * code it passes decides which branch of onSuccess handles the reply. The scroll listener, the
 * request builder and the success handler share pageNumber, totalCount, isBottom and lostBikeVOs.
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
import android.widget.AbsListView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.bike.LostBikeBean;
import com.belrabex.travel.service.bean.bike.LostBikeVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpLostBikeHistoryBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.maintenance.adapter.LostBikeAdp;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the refresh listener, the back-button click listener and the request callback, so
 * one instance drives the whole load cycle.
 */
public class LostBikeHistoryFrg extends MFBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, PublicRequestInterface {
    private Activity context;
    private Dialog dialog;
    private FrgOpLostBikeHistoryBinding binding;
    private LostBikeAdp lostBikeAdapter;
    /**
     * 1-based page index sent as "pageNo". A refresh resets it to 1, and each load-more request
     * asks for the next page and raises it by one once that page arrives.
     */
    private int pageNumber = 1;
    /**
     * Server-reported total row count, set only by a successful page-1 load; until then it is 0,
     * so the load-more check fails.
     */
    private int totalCount;
    /**
     * Recomputed on every scroll event and read when scrolling stops, to tell whether the last row
     * is visible.
     */
    private boolean isBottom;
    /**
     * Handed to the adapter at construction; a page-1 load swaps in the list from the response,
     * and load-more appends to whichever list is current.
     */
    private List<LostBikeVO> lostBikeVOs = new ArrayList<>();
    /**
     * Request codes passed to MFRunner and returned in the callbacks so onSuccess can tell a fresh
     * load from an appended page.
     */
    private final int INIT_DATA_CODE = 10001;
    private final int LOAD_MORE_CODE = 10002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_lost_bike_history, container, false);
        initView();
        // Loads page 1 as soon as the view exists, without waiting for a refresh gesture.
        initData(false);
        return binding.getRoot();
    }

    private void initView() {
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText("历史订单");
        binding.lostBikeList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only once scrolling has settled, the bottom is visible and rows are
                // still missing, e.g. 20 loaded of 45 triggers a request but 45 of 45 does not.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isBottom && lostBikeVOs.size() < totalCount) {
                    initData(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the visible window reaches the end, e.g. first 10 + 5 visible == 15
                // items.
                isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
            }
        });
        lostBikeAdapter = new LostBikeAdp(context, lostBikeVOs, 4);
        binding.lostBikeList.setAdapter(lostBikeAdapter);
    }

    private void initData(boolean isLoadMore) {
        RequestParams requestParams = new RequestParams();
        if (isLoadMore) {
            // Asks for the page after the last one received without touching pageNumber, e.g.
            // pageNumber 2 sends "3"; the counter only moves once that page arrives.
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber + 1));
            MFRunner.requestPost(LOAD_MORE_CODE, MFUrl.OP_BIKE_LOST_HISTORY_LIST_URL, requestParams, this);
        } else {
            // Resetting here keeps a refresh from continuing after pages loaded earlier.
            pageNumber = 1;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INIT_DATA_CODE, MFUrl.OP_BIKE_LOST_HISTORY_LIST_URL, requestParams, this);
        }
    }

    @Override
    public void onRefresh() {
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
    public void onStart(int requestCode, RequestParams requestParams) {
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        // During a swipe refresh the layout's own spinner is already showing, so the loading
        // dialog is shown only for other loads, such as the first one and load-more.
        if (!binding.swiperefreshlayout.isRefreshing()) {
            dialog.show();
        }
    }

    @Override
    public void onLoading(int requestCode, RequestParams requestParams, long total, long current, boolean isUpload) {

    }

    @Override
    public void onSuccess(int requestCode, RequestParams requestParams, ResponseInfo responseInfo) {
        // Clears both progress indicators before parsing, so they go away even when the reply is
        // an error or unreadable.
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (requestCode) {
            case INIT_DATA_CODE:
                RequestResultBean<LostBikeBean> initDataResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<LostBikeBean>>() {
                }.getType());
                if (initDataResult != null) {
                    if (initDataResult.getCode() == 0) {
                        // Replaces rather than appends, which drops any pages loaded before a
                        // refresh.
                        lostBikeVOs = initDataResult.getData().getData();
                        totalCount = initDataResult.getData().getPageInfo().getTotalCount();
                        lostBikeAdapter.setData(lostBikeVOs);
                    } else {
                        MFUtil.showToast(context, initDataResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case LOAD_MORE_CODE:
                RequestResultBean<LostBikeBean> loadMoreResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<LostBikeBean>>() {
                }.getType());
                if (loadMoreResult != null) {
                    if (loadMoreResult.getCode() == 0) {
                        lostBikeVOs.addAll(loadMoreResult.getData().getData());
                        // Raised only after a successful page, so a failed or rejected load-more
                        // asks for the same page next time.
                        pageNumber++;
                        lostBikeAdapter.setData(lostBikeVOs);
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
    public void onFailure(int requestCode, RequestParams requestParams, HttpException exception, String s) {
        // pageNumber and the list are left as they were, so the same request can simply be
        // retried.
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) {
            dialog.dismiss();
        }
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int requestCode, RequestParams requestParams) {
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
