/*
 * Shows a paged, pull-to-refresh list of repertories, battery or bike, chosen by the intent's
 * "type" extra, which also picks the server URL in initView. initData(false) loads page 1 and
 * replaces the list. Scrolling to the bottom calls initData(true), which appends the next page
 * while fewer than totalCount items are held. Both replies arrive in the PublicRequestInterface
 * callbacks, which parse an OperStoreBean, hand the list to RepertoryAdp and clear the refresh and
 * loading indicators. A failed load-more steps pageNumber back so the same page is requested
 * again.
 */
package com.belrabex.travel.service.ui.transportation;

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
import com.belrabex.travel.service.bean.repertory.OperStoreBean;
import com.belrabex.travel.service.bean.repertory.OperStoreVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgTraChooseRepertoryBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.transportation.adapter.RepertoryAdp;

import java.util.ArrayList;
import java.util.List;

public class ChooseRepertoryFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface,
        SwipeRefreshLayout.OnRefreshListener {
    private FrgTraChooseRepertoryBinding binding;

    private Activity context;

    private RepertoryAdp adapter;

    private Dialog dialog;

    /**
     * List handed to the adapter. It is replaced by the server's list on a page-1 load, appended
     * to on later pages, and passed to setDatas each time.
     */
    private List<OperStoreVO> datas = new ArrayList<>();

    /**
     * Stays 0 if the extra is missing, which matches neither constant, so the title and URL are
     * left unset.
     */
    private int type;

    private final int INITDATA_CODE = 10001;

    private final int LOAD_MORE_CODE = 10002;

    /**
     * Filled in initView by type and used by every request from initData.
     */
    private String repertoryUrl = "";

    /**
     * Page most recently requested, counted from 1.
     */
    private int pageNumber = 1;

    /**
     * Total taken from the page-1 reply's page info; it limits load-more.
     */
    private int totalCount;

    /**
     * Set by onScroll when the last row is visible and read when scrolling stops.
     */
    private boolean isBottom = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context.getIntent() != null) {
            type = context.getIntent().getIntExtra("type", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_tra_choose_repertory, container, false);
        initView();
        // Must run after initView, which sets repertoryUrl for this request.
        initData(false);
        return binding.getRoot();
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        adapter = new RepertoryAdp(context, datas);
        adapter.setType(type);
        binding.bikeListview.setAdapter(adapter);
        //初始化下拉刷新
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);
        switch (type) {
            case ChooseRepertoryAct.BATTERY_REPERTORY:
                binding.includeTitle.titleTitle.setText(R.string.battery_putaway);
                repertoryUrl = MFUrl.CHOOSE_BATTERY_REPERTORY_URL;
                break;
            case ChooseRepertoryAct.BIKE_REPERTORY:
                binding.includeTitle.titleTitle.setText(R.string.bike_new);
                repertoryUrl = MFUrl.SHOW_BIKE_STORES;
                break;
        }

        binding.bikeListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when scrolling stops at the bottom and more items remain. For
                // example, with totalCount 25 and 10 rows held, page 2 is requested.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isBottom) {
                    if (datas.size() < totalCount) {
                        initData(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, first visible 5 plus 6 visible equals 11 total rows, so the list is
                // at the bottom. This also holds when the whole list fits on screen.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    isBottom = true;
                } else {
                    isBottom = false;
                }
            }
        });
    }

    /**
     * is Load More Datas
     */
    private void initData(boolean isLoadMore) {
        RequestParams params = new RequestParams();
        if (isLoadMore) {
            // Incremented before sending; onFailure undoes the step if the request fails.
            pageNumber++;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOAD_MORE_CODE, repertoryUrl, params, this);
        } else {
            // A refresh or first load always restarts from page 1.
            pageNumber = 1;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INITDATA_CODE, repertoryUrl, params, this);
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
    public void onStart(int requestCode, RequestParams params) {
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        // A pull-refresh shows its own spinner, so the loading dialog appears only for other
        // requests.
        if (!binding.swiperefreshlayout.isRefreshing()) {
            dialog.show();
        }
    }

    @Override
    public void onLoading(int requestCode, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int requestCode, RequestParams params, ResponseInfo responseInfo) {
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (requestCode) {
            case INITDATA_CODE:
                RequestResultBean<OperStoreBean> requestResultBean = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<OperStoreBean>>() {
                        }.getType());
                if (requestResultBean != null) {
                    if (requestResultBean.getCode() == 0) {
                        if (requestResultBean.getData() != null) {
                            // Replaces the list reference with the server's list; later load-more
                            // pages append to this new list.
                            datas = requestResultBean.getData().getData();
                            adapter.setDatas(datas);
                            // totalCount is updated only by page-1 loads.
                            totalCount = requestResultBean.getData().getPageInfo().getTotalCount();
                        } else {
                            MFUtil.showToast(context, "没有找到仓库");
                        }
                    } else {
                        MFUtil.showToast(context, requestResultBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case LOAD_MORE_CODE:
                RequestResultBean<OperStoreBean> loadMoreRequestResultBean = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<OperStoreBean>>() {
                        }.getType());
                if (loadMoreRequestResultBean != null) {
                    if (loadMoreRequestResultBean.getCode() == 0) {
                        if (loadMoreRequestResultBean.getData() != null) {
                            // Appends the new page and refreshes the adapter with the grown list.
                            datas.addAll(loadMoreRequestResultBean.getData().getData());
                            adapter.setDatas(datas);
                        }
                    } else {
                        MFUtil.showToast(context, loadMoreRequestResultBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, RequestParams params, HttpException e, String s) {
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (requestCode) {
            case LOAD_MORE_CODE:
                // Rolls back the page step. For example, if page 3 fails, pageNumber returns to 2
                // and the next bottom scroll asks for page 3 again.
                pageNumber--;
                break;
        }
        MFUtil.showToast(context, R.string.request_failure);
        // Stops the pull-refresh spinner for failures of either request.
        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onCancel(int requestCode, RequestParams params) {
        if (dialog != null) {
            dialog.dismiss();
        }
        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        /*
        刷新数据
         */
        initData(false);
    }
}
