/*
 * Lists vehicles with state "3" and type "5" from the same send-city page endpoint, with
 * pull-to-refresh, load-on-scroll paging and a search by nine-character vehicle code. Tapping a
 * row opens BikeSendDetailAct for that record. initData tags each POST as a first-page or
 * next-page request, and the shared callbacks use the tag to replace or append rows. pageNumber,
 * totalCount, data and bikeCode are shared by the handlers and the callbacks, so a filter or page
 * set by one request carries into the later ones until a refresh or a new search resets them.
 */
package com.belrabex.travel.service.ui.maintenance.sendbike;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseActivity;
import com.belrabex.travel.service.bean.CommenListBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.bike.BatterySendVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.OpActBikeSendFinishBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.maintenance.sendbike.adapter.BikeSendFinishAdp;

import java.util.ArrayList;
import java.util.List;

public class BikeSendFinishAct extends MFBaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PublicRequestInterface {

    private OpActBikeSendFinishBinding binding;
    /**
     * Request tags sent with each POST and passed back to the callbacks: the first replaces the
     * list with page one, and the second appends a later page.
     */
    private final int INIT_DATA_CODE = 10001;
    private final int LOAD_MORE_CODE = 10002;

    /**
     * Last page requested. It is reset to 1 for page one and raised before each next-page request.
     * A failed, cancelled or rejected next-page request lowers it again, so that page is requested
     * again.
     */
    private int pageNumber;
    /**
     * Row total from the server for the current query, used to stop paging once every row is
     * loaded.
     */
    private int totalCount;

    /**
     * Updated on every scroll event; true while the last row is visible.
     */
    private boolean isBottom;

    /**
     * Rows shown now. A first-page load swaps this list for the server's, and later pages are
     * appended to it before it goes back to the adapter.
     */
    private List<BatterySendVO> data = new ArrayList<>();
    private BikeSendFinishAdp adapter;
    private Dialog dialog;

    /**
     * Active search filter. While it is non-empty, it is sent with every request, paging ones
     * included.
     */
    private String bikeCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.op_act_bike_send_finish);
        initView();
        initData(false);
    }

    //初始化布局
    private void initView() {
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);
        binding.includeTitle.titleTitle.setText("车辆完成接收");
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        // The adapter starts with the empty list. New lists reach it only through setData, because
        // data is reassigned on each first-page load.
        adapter = new BikeSendFinishAdp(this, data);
        binding.batteryListview.setAdapter(adapter);

        binding.batteryListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Loads more only when scrolling stops at the bottom and rows are still
                    // missing. For example, with totalCount 30, holding 20 rows triggers a load
                    // and holding 30 does not.
                    if (isBottom && data.size() < totalCount) {
                        initData(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Bottom means the visible window ends at the last row, e.g. 5 + 15 == 20. An
                // empty list also counts (0 + 0 == 0), so the totalCount check decides.
                isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });

        binding.search.setOnClickListener(this);

        // Tapping a row opens BikeSendDetailAct and passes the row's id as the "id" extra, which
        // that activity reads in onCreate.
        binding.batteryListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row object comes from the adapter and is cast to BatterySendVO to get its
                // id.
                BatterySendVO batterySendVO = (BatterySendVO) parent.getItemAtPosition(position);
                Intent intent = new Intent(BikeSendFinishAct.this, BikeSendDetailAct.class);
                intent.putExtra("id", batterySendVO.getId());
                startActivity(intent);
            }
        });
    }

    private void initData(boolean isLoadMore) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("state", "3");
        requestParams.addBodyParameter("type", "5");
        // The filter is added only while a search is active.
        if (!TextUtils.isEmpty(bikeCode)) {
            requestParams.addBodyParameter("bikeCode", bikeCode);
        }
        if (isLoadMore) {
            // The counter is raised before sending so the callbacks can roll it back if the page
            // never arrives.
            pageNumber++;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOAD_MORE_CODE, MFUrl.OPER_SEND_BIKE_CITY_GET_SEND_CITY_BATTERY_PAGE_URL, requestParams, this);
        } else {
            pageNumber = 1;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INIT_DATA_CODE, MFUrl.OPER_SEND_BIKE_CITY_GET_SEND_CITY_BATTERY_PAGE_URL, requestParams, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.search://搜索
                bikeCode = binding.bikeNumber.getText().toString().trim();
                // Rejects input that, once trimmed, is not exactly nine characters. It clears
                // bikeCode so the bad entry cannot filter later paging or refresh requests.
                if (TextUtils.isEmpty(bikeCode) || bikeCode.length() != 9) {
                    MFUtil.showToast(this, "请输入正确的车辆编号");
                    bikeCode = null;
                    return;
                }
                // A valid search reloads from page one with the filter.
                initData(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh drops any filter and reloads page one.
        bikeCode = null;
        initData(false);
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        // The loading dialog is created once and reused for later requests.
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(this, null);
        }
        // No dialog during pull-to-refresh, so the swipe spinner is the only indicator then.
        if (!binding.swiperefreshlayout.isRefreshing())
            dialog.show();
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        // Spinner and dialog are stopped before the reply is parsed, whatever the tag or outcome.
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        RequestResultBean<CommenListBean<BatterySendVO>> initDataResult = null;
        switch (tag) {
            case INIT_DATA_CODE:
                initDataResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<CommenListBean<BatterySendVO>>>() {
                }.getType());
                if (initDataResult != null) {
                    if (initDataResult.getCode() == 0) {
                        // The server's list replaces data, and later pages are appended to it.
                        data = initDataResult.getData().getData();
                        totalCount = initDataResult.getData().getPageInfo().getTotalCount();
                        // The received-total label changes only for unfiltered queries, so a
                        // search never replaces the overall total.
                        if (TextUtils.isEmpty(bikeCode)) {
                            binding.count.setText("已接收车辆总数：" + totalCount);
                        }
                        adapter.setData(data);
                    } else {
                        MFUtil.showToast(this, initDataResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(this, R.string.json_error);
                }
                break;
            case LOAD_MORE_CODE:
                initDataResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<CommenListBean<BatterySendVO>>>() {
                }.getType());
                if (initDataResult != null) {
                    if (initDataResult.getCode() == 0) {
                        data.addAll(initDataResult.getData().getData());
                        adapter.setData(data);
                    } else {
                        // Undoes the increment from initData so the next bottom scroll asks for
                        // the same page.
                        pageNumber--;
                        MFUtil.showToast(this, initDataResult.getMessage());
                    }
                } else {
                    pageNumber--;
                    MFUtil.showToast(this, R.string.json_error);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Only next-page requests moved pageNumber forward, so only they are rolled back; a failed
        // first-page load keeps the current list.
        switch (tag) {
            case LOAD_MORE_CODE:
                pageNumber--;
                break;
            default:
                break;
        }
        MFUtil.showToast(this, R.string.request_failure);
        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Same rollback as onFailure, but no toast is shown for a cancel.
        switch (tag) {
            case LOAD_MORE_CODE:
                pageNumber--;
                break;
            default:
                break;
        }
        binding.swiperefreshlayout.setRefreshing(false);
    }
}
