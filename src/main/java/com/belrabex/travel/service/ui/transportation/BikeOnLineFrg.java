/*
 * Shows a paged list of bikes from the out-of-store online endpoint and lets the user put a chosen
 * bike online. Every request goes through MFRunner with this fragment as callback, tagged with a
 * request id that onSuccess, onFailure and onCancel switch on. pageNumber, totalCount and datas
 * are shared by the page loaders and the scroll listener, and bikeCode carries the picked bike to
 * the online and lock requests. A lock-status loop driven by the handler message POLLING re-sends
 * the lock request every three seconds until the server reports a final state.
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
import com.belrabex.travel.service.databinding.FrgTraBikeOnLineBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.transportation.adapter.BikeOnlineAdp;
import com.belrabex.travel.service.widget.dialog.TwoDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 运输 上线
 */
public class BikeOnLineFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface,
        SwipeRefreshLayout.OnRefreshListener {
    private FrgTraBikeOnLineBinding binding;
    private Activity context;
    /**
     * Rows handed to the adapter; replaced by a first-page load and appended to by load-more, so
     * it holds the pages fetched so far in order.
     */
    private List<BikeAssemblyVO> datas = new ArrayList<>();
    private BikeOnlineAdp adapter;
    /**
     * Set by the scroll listener when the last row is on screen and read when scrolling stops, to
     * decide whether to fetch the next page.
     */
    private boolean isBottom;
    /**
     * Last page requested; bumped before a load-more request and rolled back on a load-more
     * failure, cancel or non-zero result code, so the next attempt asks for the same page again.
     */
    private int pageNumber = 1;
    /**
     * Server-side row count from the first page's page info; load-more stops once datas reaches
     * this size.
     */
    private int totalCount;
    private Dialog progressDialog;
    /**
     * Request ids run from 10001 to 10004 and are matched in the callbacks, so they must stay
     * distinct from each other.
     */
    private final int INITDATA_CODE = 10001;
    private final int LOADMORE_CODE = INITDATA_CODE + 1;
    private final int ONLINE_BIKE_CODE = LOADMORE_CODE + 1;
    private final int LOCK_BIKE_CODE = ONLINE_BIKE_CODE + 1;
    /**
     * Handler message id for the lock-status poll, kept apart from the request ids.
     */
    private final int POLLING = 20000;
    private TwoDialog lockBikeResultDialog;
    private TwoDialog onLineBikeDialog;
    /**
     * Code of the bike last picked in the list; both the online and the lock requests send it, so
     * it must be set before either dialog's right button fires.
     */
    private String bikeCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached activity used for the dialogs, toasts, adapter and finishing on back.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_tra_bike_on_line, container, false);
        initView();
        // Loads page 1 at once; initView has already wired the adapter and views that the response
        // handler updates.
        initData(false);
        return binding.getRoot();
    }

    private void initView() {
        // Its right button retries the online request, not the lock request, so a retry starts
        // from the online step again.
        lockBikeResultDialog = new TwoDialog(context, "设防失败，请稍后重试", "取消", "重试");
        lockBikeResultDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View view, Dialog dialog) {
                dialog.dismiss();
                attempOnlineBike();
            }
        });
        // The text given here is replaced with one naming the bike on each item click.
        onLineBikeDialog = new TwoDialog(context, "确认将该车上线？", "取消", "确认");
        onLineBikeDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View view, Dialog dialog) {
                dialog.dismiss();
                attempOnlineBike();
            }
        });
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.get_and_online);
        adapter = new BikeOnlineAdp(context, datas);
        binding.bikeListview.setAdapter(adapter);
        binding.scanToOnlineBike.setOnClickListener(this);
        binding.bikeListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fetches the next page only when the list has settled at the bottom and the
                // server has more rows, e.g. 20 of 35 loaded asks for page 2, while 35 of 35 does
                // nothing.
                if (scrollState == SCROLL_STATE_IDLE && isBottom && datas.size() < totalCount) {
                    initData(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last row is visible, e.g. first 10 plus 10 visible equals 20
                // items; also true when every row fits without scrolling.
                isBottom = (firstVisibleItem + visibleItemCount) == totalItemCount;
            }
        });
        binding.bikeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BikeAssemblyVO bikeAssemblyVO = (BikeAssemblyVO) parent.getItemAtPosition(position);
                // The dialog opens before the item is checked; for a null item a toast is shown
                // and bikeCode keeps the code from any earlier pick.
                onLineBikeDialog.show();
                if (bikeAssemblyVO != null) {
                    bikeCode = bikeAssemblyVO.getBikeCode();
                    onLineBikeDialog.setDialogContext("确认将车辆" + bikeCode + "上线？");
                } else {
                    MFUtil.showToast(context, R.string.request_failure);
                }
            }
        });
    }

    private void initData(boolean isLoadmore) {
        RequestParams params = new RequestParams();
        // The type parameter is fixed at 1 for this list; only pageNo changes between calls.
        params.addBodyParameter("type", String.valueOf(1));
        if (isLoadmore) {
            // Incremented before sending; the callbacks undo it if the page does not arrive.
            pageNumber++;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOADMORE_CODE, MFUrl.SHOW_ONLINE_BIKE_OUT_STORE_URL, params, this);
        } else {
            // A full reload, pull-to-refresh included, always restarts from page 1.
            pageNumber = 1;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INITDATA_CODE, MFUrl.SHOW_ONLINE_BIKE_OUT_STORE_URL, params, this);
        }
    }

    private void attempOnlineBike() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("bikeCode", bikeCode);
        MFRunner.requestPost(ONLINE_BIKE_CODE, MFUrl.INSURE_ONLINE_BIKE_URL, params, this);
    }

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
                // Drops any further queued poll so repeated ticks do not stack up extra lock
                // requests.
                getHandler().removeMessages(POLLING);
                attempToLockBike();
                break;
        }
    }

    @Subscribe
    public void onBusEvent(MFBusEvent mfBusEvent) {
        // Another screen reports an assembly change through the bus; only that event reloads the
        // list from page 1.
        if (MFBusEvent.TRA_INSURE_ASSEMBLY == mfBusEvent) {
            initData(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.scan_to_online_bike:
                startActivity(BikeOnlineScanAct.class, null);
                break;
        }
    }

    @Override
    public void onStart(int requestId, RequestParams params) {
        // Created lazily on the first request and reused for later ones.
        if (progressDialog == null) {
            progressDialog = DialogTools.createLoadingDialog(context, null);
        }
        // No spinner during pull-to-refresh, since the swipe layout shows its own indicator.
        if (!binding.swiperefreshlayout.isRefreshing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onLoading(int requestId, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int requestId, RequestParams params, ResponseInfo info) {
        binding.swiperefreshlayout.setRefreshing(false);
        // The spinner stays up for lock polls so it covers the whole poll loop; the lock branches
        // below dismiss it once a final outcome is known.
        if (progressDialog != null && requestId != LOCK_BIKE_CODE) {
            progressDialog.dismiss();
        }
        String resultJsonStr = info.result.toString();
        switch (requestId) {
            case INITDATA_CODE:
                RequestResultBean<CommenListBean<BikeAssemblyVO>> requestResultBean = GsonTransformUtil.getObjectFromJson(resultJsonStr, new TypeToken<RequestResultBean<CommenListBean<BikeAssemblyVO>>>() {
                }.getType());
                if (requestResultBean != null) {
                    if (requestResultBean.getCode() == 0) {
                        // The total also fills the count label, so the header shows the server's
                        // count, not just the rows loaded.
                        totalCount = requestResultBean.getData().getPageInfo().getTotalCount();
                        binding.batteryCount.setText(String.valueOf(totalCount));
                        // The adapter gets the same list object, so later load-more pages are
                        // appended into what it displays.
                        datas = requestResultBean.getData().getData();
                        adapter.setDatas(datas);
                        // With no rows the list, header and divider are hidden and the empty view
                        // is shown instead; any rows reverse this.
                        if (datas.size() == 0) {
                            binding.divider.setVisibility(View.GONE);
                            binding.bikeNumberCountLl.setVisibility(View.GONE);
                            binding.swiperefreshlayout.setVisibility(View.GONE);
                            binding.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            binding.divider.setVisibility(View.VISIBLE);
                            binding.bikeNumberCountLl.setVisibility(View.VISIBLE);
                            binding.swiperefreshlayout.setVisibility(View.VISIBLE);
                            binding.emptyView.setVisibility(View.GONE);
                        }
                    } else {
                        MFUtil.showToast(context, requestResultBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case LOADMORE_CODE:
                RequestResultBean<CommenListBean<BikeAssemblyVO>> requestResultListBean = GsonTransformUtil.getObjectFromJson(resultJsonStr, new TypeToken<RequestResultBean<CommenListBean<BikeAssemblyVO>>>() {
                }.getType());
                if (requestResultListBean != null) {
                    if (requestResultListBean.getCode() == 0) {
                        // Appends the page to the existing rows; totalCount is not refreshed here,
                        // only on a first-page load.
                        datas.addAll(requestResultListBean.getData().getData());
                        adapter.setDatas(datas);
                    } else {
                        // Undo the increment so the next scroll to the bottom asks for this page
                        // again.
                        pageNumber--;
                        MFUtil.showToast(context, requestResultListBean.getMessage());
                    }
                } else {
                    pageNumber--;
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case ONLINE_BIKE_CODE:
                RequestResultBean<Object> onlineBikeResult = GsonTransformUtil.getObjectFromJson(resultJsonStr, new TypeToken<RequestResultBean<Object>>() {
                }.getType());
                if (onlineBikeResult != null) {
                    if (onlineBikeResult.getCode() == 0) {
                        // On success the list reloads from page 1 so it reflects the server's
                        // current state.
                        initData(false);
                    } else {
                        MFUtil.showToast(context, onlineBikeResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case LOCK_BIKE_CODE:
                RequestResultBean<Integer> lockBikeResult = GsonTransformUtil.getObjectFromJson(resultJsonStr, new TypeToken<RequestResultBean<Integer>>() {
                }.getType());
                if (lockBikeResult != null) {
                    if (lockBikeResult.getCode() == 0) {
                        // Lock status: 1 polls again after 3000 ms with the spinner still up, 2
                        // sends the online request, 3 shows the retry dialog; any other value does
                        // nothing and leaves the spinner shown.
                        switch (lockBikeResult.getData()) {
                            case 1:
                                getHandler().sendEmptyMessageDelayed(POLLING, 3000);
                                break;
                            case 2:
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
                        // A non-zero code ends the poll loop and shows the server's message in the
                        // retry dialog.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        lockBikeResultDialog.show();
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
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestId, RequestParams params, HttpException e, String s) {
        // Each failure dismisses the spinner and toasts; a failed load-more also rolls back
        // pageNumber and a failed lock poll opens the retry dialog, ending the loop.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        switch (requestId) {
            case LOADMORE_CODE:
                pageNumber--;
                break;
            case LOCK_BIKE_CODE:
                lockBikeResultDialog.show();
                lockBikeResultDialog.setDialogContext("设防失败，请稍后重试");
                break;
        }
        MFUtil.showToast(context, R.string.request_failure);
        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onCancel(int requestId, RequestParams params) {
        // Same cleanup as a failure but without a toast; only load-more needs its page rolled
        // back.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        switch (requestId) {
            case LOADMORE_CODE:
                pageNumber--;
                break;
        }

        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1; onStart skips the spinner because the swipe indicator is
        // already showing.
        initData(false);
    }

    @Override
    public void onDestroyView() {
        // Removing every pending message stops a queued POLLING tick from firing a lock request
        // after the view and its binding are gone.
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
