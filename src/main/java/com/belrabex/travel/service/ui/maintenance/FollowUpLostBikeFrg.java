/*
 * Lists lost bikes to follow up in two tabs chosen by type, with pull-to-refresh, scroll-to-bottom
 * paging and a label counting the loaded rows. initData posts type and page to one endpoint under
 * INIT_DATA_CODE or LOAD_MORE_CODE, and onSuccess replaces or appends rows by that tag. Switching
 * tabs updates type, the adapter, the indicators and text colors, then reloads page 1. An Otto
 * @Subscribe handler also reloads page 1 of the current tab when it receives
 * BIKE_LOST_VERIFY_FIND_BIKE. pageNumber, type and lostBikeVOs are shared by the requests and
 * every callback.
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
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.bike.LostBikeBean;
import com.belrabex.travel.service.bean.bike.LostBikeVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpFollowUpLostBikeBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.maintenance.adapter.LostBikeAdp;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 跟进丢失车辆
 */
public class FollowUpLostBikeFrg extends MFBaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PublicRequestInterface {

    /**
     * Host activity captured in onCreate; used for colors, toasts, the loading dialog and
     * finishing on back.
     */
    private Activity context;
    /**
     * Created in onCreateView; every view access and callback goes through it.
     */
    private FrgOpFollowUpLostBikeBinding bikeBinding;
    /**
     * Built with the current type and kept in step through setType whenever the tab changes.
     */
    private LostBikeAdp lostBikeAdapter;
    private Dialog dialog; //加载对话框

    /**
     * Sent as the "type" parameter with every request and also picks the count label text.
     */
    private int type = 1; //1 未更新车辆 2 已更新车辆
    /**
     * Rows shown; an initial response replaces this reference, a load-more response appends to it.
     */
    private List<LostBikeVO> lostBikeVOs = new ArrayList<>();

    /**
     * Raised before a load-more request and lowered on any load-more failure, cancel, parse error
     * or non-zero result, so the next scroll retries the same page.
     */
    private int pageNumber = 1;
    private boolean isBottom;//判断ListView是否滑到底部
    /**
     * Taken from the latest initial response and compared with lostBikeVOs.size() to decide
     * whether more pages exist.
     */
    private int totalCount; //共多少辆车
    /**
     * Request tags: INIT_DATA_CODE replaces the list, LOAD_MORE_CODE appends to it.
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
        bikeBinding = DataBindingUtil.inflate(inflater, R.layout.frg_op_follow_up_lost_bike, container, false);
        initView();
        // The first load uses the default type 1 and page 1.
        initData(false);
        return bikeBinding.getRoot();
    }

    private void initView() {
        bikeBinding.includeTitle.titleBottomLine.setVisibility(View.GONE);
        bikeBinding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
        bikeBinding.swiperefreshlayout.setOnRefreshListener(this);
        bikeBinding.includeTitle.back.setVisibility(View.VISIBLE);
        bikeBinding.includeTitle.back.setOnClickListener(this);
        bikeBinding.includeTitle.titleTitle.setText("跟进丢失车辆");
        bikeBinding.notUpdateLostBike.setOnClickListener(this);
        bikeBinding.updateLostBike.setOnClickListener(this);

        bikeBinding.lostBikeList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: 20 rows held, totalCount 35, list at rest on its last row, so the next
                // page is requested; at 35 rows nothing more is sent.
                if (scrollState == SCROLL_STATE_IDLE &&
                        isBottom &&
                        lostBikeVOs.size() < totalCount) {
                    initData(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last visible row is the last adapter row, e.g. 10 + 10 == 20.
                isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
            }
        });

        // The adapter starts with the same empty list the fragment holds.
        lostBikeAdapter = new LostBikeAdp(context, lostBikeVOs, type);
        bikeBinding.lostBikeList.setAdapter(lostBikeAdapter);

        // Shows 0 until the first response arrives, since the list is still empty here.
        bikeBinding.lostBikeCount.setText("当前未更新车辆：" + lostBikeVOs.size());
        // Posted so it runs after layout, when getMeasuredWidth returns the tab's real width
        // instead of 0; both indicators get that width, e.g. a 180px tab gives two 180px
        // indicators, through one shared params object.
        bikeBinding.notUpdateLostBike.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = bikeBinding.notUpdateLostBikeIndicator.getLayoutParams();
                int bookWidth = bikeBinding.notUpdateLostBike.getMeasuredWidth();
                params.width = bookWidth;
                bikeBinding.notUpdateLostBikeIndicator.setLayoutParams(params);
                bikeBinding.updateLostBikeIndicator.setLayoutParams(params);
            }
        });
    }

    /**
     * The current type goes with every request; load-more advances the page, otherwise page 1 is
     * requested.
     */
    private void initData(boolean isLoadMore) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", String.valueOf(type));
        if (isLoadMore) {
            pageNumber++;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOAD_MORE_CODE, MFUrl.OP_BIKE_LOST_FOLLOW_BIKE_LIST_URL, params, this);
        } else {
            pageNumber = 1;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INIT_DATA_CODE, MFUrl.OP_BIKE_LOST_FOLLOW_BIKE_LIST_URL, params, this);
        }
    }

    @Subscribe
    public void onBusEvent(MFBusEvent busEvent) {
        // Reloads page 1 of whichever tab is active.
        if (busEvent == MFBusEvent.BIKE_LOST_VERIFY_FIND_BIKE) { //刷新数据
            initData(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.not_update_lost_bike:
                //未更新车辆
                if (type != 1) {
                    type = 1;
                    lostBikeAdapter.setType(type);
                    bikeBinding.notUpdateLostBikeIndicator.setVisibility(View.VISIBLE);
                    bikeBinding.updateLostBikeIndicator.setVisibility(View.INVISIBLE);
                    // The selected tab uses black_666 and the other black_333.
                    bikeBinding.notUpdateLostBike.setTextColor(ContextCompat.getColor(context, R.color.black_666));
                    bikeBinding.updateLostBike.setTextColor(ContextCompat.getColor(context, R.color.black_333));
                    // Reloads page 1 for the new type; the old rows stay visible until the
                    // response replaces them.
                    initData(false);
                }
                break;
            case R.id.update_lost_bike:
                //已更新车辆
                if (type != 2) {
                    type = 2;
                    lostBikeAdapter.setType(type);
                    bikeBinding.notUpdateLostBikeIndicator.setVisibility(View.INVISIBLE);
                    bikeBinding.updateLostBikeIndicator.setVisibility(View.VISIBLE);
                    bikeBinding.notUpdateLostBike.setTextColor(ContextCompat.getColor(context, R.color.black_333));
                    bikeBinding.updateLostBike.setTextColor(ContextCompat.getColor(context, R.color.black_666));
                    initData(false);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        initData(false);
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        // The dialog is built once and reused, and is shown only when the swipe spinner is not
        // already running.
        if (dialog == null)
            dialog = DialogTools.createLoadingDialog(context, null);
        if (!bikeBinding.swiperefreshlayout.isRefreshing())
            dialog.show();
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        // Both loading indicators are cleared before parsing, whatever the tag or outcome.
        bikeBinding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) dialog.dismiss();
        String result = responseInfo.result.toString();
        RequestResultBean<LostBikeBean> lostBikeRequestResult;
        switch (tag) {
            case INIT_DATA_CODE:
                //初始化车辆数据
                lostBikeRequestResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<LostBikeBean>>() {
                }.getType());
                if (lostBikeRequestResult != null) {
                    // Success needs code 0 and a non-null data object; otherwise the server
                    // message is shown as a toast.
                    if (lostBikeRequestResult.getCode() == 0 && lostBikeRequestResult.getData() != null) {
                        lostBikeVOs = lostBikeRequestResult.getData().getData();
                        // A null page list becomes an empty list, so the adapter and later appends
                        // always have a list to work with.
                        if (lostBikeVOs == null) lostBikeVOs = new ArrayList<>();
                        lostBikeAdapter.setData(lostBikeVOs);
                        // totalCount is read from page info after the rows, so load-more uses the
                        // new tab's total.
                        totalCount = lostBikeRequestResult.getData().getPageInfo().getTotalCount();
                        // The label counts the rows on this first page, not totalCount. An absent
                        // page list counts as empty.
                        if (lostBikeVOs != null) {
                            if (type == 1) { //未更新车辆
                                bikeBinding.lostBikeCount.setText("当前未更新车辆：" + lostBikeVOs.size());
                            } else { //已更新车辆
                                bikeBinding.lostBikeCount.setText("当前已更新车辆：" + lostBikeVOs.size());
                            }
                        }
                    } else {
                        MFUtil.showToast(context, lostBikeRequestResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case LOAD_MORE_CODE:
                //加载更多
                RequestResultBean<LostBikeBean> loadMoreLostBikeBeanRequestResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<LostBikeBean>>() {
                }.getType());
                if (loadMoreLostBikeBeanRequestResult != null) {
                    if (loadMoreLostBikeBeanRequestResult.getCode() == 0 && loadMoreLostBikeBeanRequestResult.getData() != null) {
                        // Appends the next page; totalCount keeps the value from the initial
                        // response.
                        lostBikeVOs.addAll(loadMoreLostBikeBeanRequestResult.getData().getData());
                        lostBikeAdapter.setData(lostBikeVOs);
                    } else {
                        // Unlike in FindBikeOrderFrg, a non-zero result here also rolls the page
                        // back.
                        pageNumber--;
                        MFUtil.showToast(context, loadMoreLostBikeBeanRequestResult.getMessage());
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
        // Rolls back the page raised in initData so a later scroll retries the same page.
        if (tag == LOAD_MORE_CODE) pageNumber--;
        bikeBinding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) dialog.dismiss();
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        // Same page rollback as on failure, but without a toast.
        if (tag == LOAD_MORE_CODE) pageNumber--;
        bikeBinding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) dialog.dismiss();
    }
}
