/*
 * Lists bikes under repair one page at a time and brings a chosen bike online. Page 1 loads on
 * view creation, on pull-to-refresh, on the TRA_INSURE_ASSEMBLY bus event and after a bike goes
 * online; resting at the bottom of the list fetches the next page until the row count reaches the
 * server total. Tapping a row stores its bike code and asks for confirmation, which posts the
 * online request. While the lock request reports status 1, a handler message repeats it every
 * three seconds. Every request uses this fragment as its callback, and the request code selects
 * the branch.
 */
package com.belrabex.travel.service.ui.transportation;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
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
import com.belrabex.travel.service.bean.CommenListBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.bike.BikeAssemblyVO;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgTraRepairedBikeOnlineBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.transportation.adapter.RepairedBikeOnlineAdp;
import com.belrabex.travel.service.widget.dialog.TwoDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修中车辆-上线
 */

public class RepairedBikeOnLineFrg extends MFBaseFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, PublicRequestInterface {

    private Activity context;
    private FrgTraRepairedBikeOnlineBinding binding;
    private RepairedBikeOnlineAdp adapter;
    /**
     * List shared with the adapter: a page-1 load replaces it with the server's list, and later
     * pages are appended to it.
     */
    private List<BikeAssemblyVO> datas = new ArrayList<>();
    /**
     * Written by onScroll when the last row is on screen and read when scrolling stops.
     */
    private boolean isBottom;
    /**
     * Page last requested, counting from 1; it is raised before a load-more request and lowered
     * again when that request fails, is rejected or is cancelled, so the next try asks for the
     * same page.
     */
    private int pageNumber = 1;
    /**
     * Total reported by the last page-1 load; load-more stops once datas holds this many rows.
     */
    private int totalCount;
    private Dialog progressDialog;
    /**
     * Shown for lock failures; its retry button calls attempOnlineBike, not the lock request.
     */
    private TwoDialog lockBikeResultDialog;
    private TwoDialog onLineBikeDialog;
    /**
     * Code of the row last tapped; both the online and the lock requests send it, so it holds
     * until another row is tapped.
     */
    private String bikeCode;

    /**
     * These four codes are distinct, so one set of callbacks can tell the requests apart.
     */
    private final int INITDATA_CODE = 10001;
    private final int LOADMORE_CODE = 10002;
    private final int ONLINE_BIKE_CODE = 10003;
    private final int LOCK_BIKE_CODE = 10004;
    /**
     * Handler message id used for lock polling, not a request code.
     */
    private final int POLLING = 20000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before onCreateView, because initView builds the dialogs and the adapter with
        // it.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.frg_tra_repaired_bike_online, container, false);
        initView();
        // false requests page 1 and resets the paging.
        initData(false);
        return binding.getRoot();

    }

    private void initData(boolean isMoreData) {
        RequestParams params = new RequestParams();
        // Every list request, first page or later, sends type 2.
        params.addBodyParameter("type",String.valueOf(2));
        if (isMoreData) {
            // For example, pageNumber 1 becomes 2 and pageNo=2 is sent.
            pageNumber++;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOADMORE_CODE, MFUrl.SHOW_ONLINE_BIKE_OUT_STORE_URL,
                    params, this);
        } else {
            // Reset so that the next load-more asks for page 2.
            pageNumber = 1;
            params.addBodyParameter("pageNo",String.valueOf(pageNumber));
            MFRunner.requestPost(INITDATA_CODE, MFUrl.SHOW_ONLINE_BIKE_OUT_STORE_URL,
                    params, this);
        }
    }

    private void initView() {

        lockBikeResultDialog = new TwoDialog(
                context, "设防失败，请稍后重试", "取消", "重试");
        lockBikeResultDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View v, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View v, Dialog dialog) {
                dialog.dismiss();
                // Retry goes straight to the online request.
                attempOnlineBike();
            }
        });

        onLineBikeDialog = new TwoDialog(context, "确认将该车上线？", "取消", "确认");
        onLineBikeDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View v, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View v, Dialog dialog) {
                dialog.dismiss();
                // Sends the online request for the bikeCode stored when the row was tapped.
                attempOnlineBike();
            }
        });

        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(
                context, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.repaired_to_online);
        adapter = new RepairedBikeOnlineAdp(context, datas);
        binding.bikeListview.setAdapter(adapter);
        binding.scanToOnlineBike.setOnClickListener(this);
        binding.bikeListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Example: totalCount 25 with 10 rows loaded and the list resting at the bottom
                // fetches the next page; once 25 rows are present, nothing more is fetched.
                if (scrollState == SCROLL_STATE_IDLE && isBottom && datas.size() < totalCount) {
                    //获取更多数据
                    initData(true);
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // Example: first row 3 with 7 rows visible out of 10 gives 3 + 7 = 10, so the
                // bottom has been reached.
                isBottom = (firstVisibleItem + visibleItemCount) == totalItemCount;

            }
        });

        binding.bikeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                BikeAssemblyVO assemblyVO = (BikeAssemblyVO) adapterView.getItemAtPosition(i);
                onLineBikeDialog.show();
                if (assemblyVO != null) {
                    bikeCode = assemblyVO.getBikeCode();
                    // Replaces the generic question with one naming the bike code.
                    onLineBikeDialog.setDialogContext("确认将车辆" + bikeCode + "上线？");
                } else {
                    MFUtil.showToast(context, R.string.request_failure);
                }
            }
        });

        // ListView shows emptyView by itself whenever the adapter has no rows.
        binding.bikeListview.setEmptyView(binding.emptyView);

    }

    private void attempOnlineBike() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("bikeCode", bikeCode);
        MFRunner.requestPost(ONLINE_BIKE_CODE, MFUrl.TRA_REPARIED_BIKE_ONLINE_URL, params, this);
    }

    /**
     * 设防车辆
     */
    private void attempToLockBike() {

        RequestParams params = new RequestParams();
        params.addBodyParameter("bikeCode", bikeCode);
        MFRunner.requestPost(LOCK_BIKE_CODE, MFUrl.LOCK_BIKE_URL, params, this);

    }


    @Override
    protected void baseHandMessage(Message msg) {
        super.baseHandMessage(msg);
        switch (msg.what) {
            case POLLING:
                // Drops any queued duplicates, so each poll sends a single lock request.
                getHandler().removeMessages(POLLING);
                attempToLockBike();
                break;
        }
    }

    @Subscribe
    public void onBusEvent(MFBusEvent event) {
        // Other events are ignored; this one reloads from page 1.
        if (MFBusEvent.TRA_INSURE_ASSEMBLY == event) {
            initData(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.scan_to_online_bike:
                // Opens the scan screen with no extras.
                startActivity(RepairedBikeOnLineScanAct.class, null);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads from page 1.
        initData(false);
    }

    @Override
    public void onStart(int requestCode, RequestParams requestParams) {
        if (progressDialog == null) {
            progressDialog = DialogTools.createLoadingDialog(context, null);
        }
        // During a pull-to-refresh the swipe spinner already shows progress, so the dialog is
        // skipped.
        if (!binding.swiperefreshlayout.isRefreshing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onLoading(int requestCode, RequestParams requestParams, long l, long l1, boolean b) {

    }

    @Override
    public void onSuccess(int requestCode, RequestParams requestParams, ResponseInfo responseInfo) {

        // Stops the swipe spinner for every request type.
        binding.swiperefreshlayout.setRefreshing(false);
        // The dialog stays open while lock polling runs and is closed only in the lock branches
        // below that end polling.
        if (progressDialog != null && requestCode != LOCK_BIKE_CODE) {
            progressDialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (requestCode) {
            case INITDATA_CODE:

                RequestResultBean<CommenListBean<BikeAssemblyVO>> initBeanResultBean = GsonTransformUtil
                        .getObjectFromJson(result, new TypeToken<RequestResultBean<CommenListBean<BikeAssemblyVO>>>() {
                        }.getType());
                if (initBeanResultBean != null) {
                    if (initBeanResultBean.getCode() == 0) {
                        totalCount = initBeanResultBean.getData().getPageInfo().getTotalCount();
                        binding.bikeCount.setText(String.valueOf(totalCount));
                        // The adapter receives this same list, so the addAll in the load-more
                        // branch updates both.
                        datas = initBeanResultBean.getData().getData();

                        adapter.setDatas(datas);
                        // With no rows, the header, divider and refresh layout are hidden, which
                        // also removes pull-to-refresh until a later page-1 load shows them again.
                        if (datas.size() == 0) {
                            binding.bikeNumberCountLl.setVisibility(View.GONE);
                            binding.divider.setVisibility(View.GONE);
                            binding.swiperefreshlayout.setVisibility(View.GONE);
                            binding.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            binding.bikeNumberCountLl.setVisibility(View.VISIBLE);
                            binding.divider.setVisibility(View.VISIBLE);
                            binding.swiperefreshlayout.setVisibility(View.VISIBLE);
                            binding.emptyView.setVisibility(View.GONE);
                        }
                    } else {
                        MFUtil.showToast(context, initBeanResultBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case LOADMORE_CODE:
                RequestResultBean<CommenListBean<BikeAssemblyVO>> loadMOreRequestListBean = GsonTransformUtil
                        .getObjectFromJson(result, new TypeToken<RequestResultBean<CommenListBean<BikeAssemblyVO>>>() {
                        }.getType());
                if (loadMOreRequestListBean != null) {
                    if (loadMOreRequestListBean.getCode() == 0) {
                        // The next page is appended and the adapter is refreshed with the combined
                        // list.
                        datas.addAll(loadMOreRequestListBean.getData().getData());
                        adapter.setDatas(datas);
                        MFUtil.showToast(context, R.string.request_success);
                    } else {
                        // Restores the page number so the rejected page is asked for again.
                        pageNumber--;
                        MFUtil.showToast(context, loadMOreRequestListBean.getMessage());
                    }
                } else {
                    pageNumber--;
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;

            case ONLINE_BIKE_CODE:
                RequestResultBean<Object> onlineBikeResult = GsonTransformUtil.getObjectFromJson(
                        result, new TypeToken<RequestResultBean<Object>>() {
                        }.getType());
                if (onlineBikeResult != null) {
                    if (onlineBikeResult.getCode() == 0) {
                        // On success, page 1 is reloaded to show the updated list; on an error
                        // code only the server message is shown.
                        initData(false);
                    } else {
                        MFUtil.showToast(context, onlineBikeResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;

            case LOCK_BIKE_CODE:

                RequestResultBean<Integer> lockBikeResult = GsonTransformUtil.getObjectFromJson(
                        result, new TypeToken<RequestResultBean<Integer>>() {
                        }.getType());
                if (lockBikeResult != null) {
                    if (lockBikeResult.getCode() == 0) {

                        //状态1正在设防，2设防成功，3设防失败，请稍后重试
                        switch (lockBikeResult.getData()) {
                            case 1:
                                getHandler().sendEmptyMessageDelayed(POLLING, 3000);
                                break;
                            case 2: //设防成功，上线该车
                                attempOnlineBike();
                                break;
                            case 3:
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                lockBikeResultDialog.show();
                                lockBikeResultDialog.setDialogContext("设防失败，请稍后重试");
                                break;
                        }
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        lockBikeResultDialog.show();
                        // Shows the server's message in place of the fixed text.
                        lockBikeResultDialog.setDialogContext(lockBikeResult.getMessage());
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    lockBikeResultDialog.show();
                    lockBikeResultDialog.setDialogContext("失败");
                }
                break;

        }
    }

    @Override
    public void onFailure(int requestCode, RequestParams requestParams, HttpException e, String s) {

        // Every failure closes the loading dialog, including one during lock polling.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        switch (requestCode) {
            case INITDATA_CODE:
                break;
            case LOADMORE_CODE:
                // Restores the page number so the failed page can be fetched again.
                pageNumber--;
                break;
            case ONLINE_BIKE_CODE:
                break;

            case LOCK_BIKE_CODE:
                // A network failure of the lock request offers the same retry dialog as status 3.
                lockBikeResultDialog.show();
                lockBikeResultDialog.setDialogContext("设防失败，请稍后重试");
                break;
        }
        MFUtil.showToast(context, R.string.request_failure);
        // Stops the swipe spinner even when the request began from a pull-to-refresh.
        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onCancel(int requestCode, RequestParams requestParams) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        switch (requestCode) {
            case INITDATA_CODE:
                break;
            case LOADMORE_CODE:
                // Only load-more changes state on cancel; the page number is lowered again.
                pageNumber--;
                break;
            case ONLINE_BIKE_CODE:
                break;
        }

    }

    @Override
    public void onDestroyView() {
        if (getHandler() != null) {
            // Clears any pending POLLING message, so no lock request fires after the view and
            // binding are gone.
            getHandler().removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
