/*
 * Shows a paged list of received batteries fetched from the server by POST, optionally narrowed to
 * one battery code typed into a search box. initData builds the request and tags it as either a
 * first-page load or a next-page load. The request callbacks (onStart, onSuccess, onFailure,
 * onCancel) switch on that tag to replace or extend the list. The fields pageNumber, totalCount,
 * data and batteryCode are shared by the request builder, the scroll listener and the callbacks.
 * Scrolling to the end fetches more rows while fewer than totalCount are loaded, and
 * pull-to-refresh drops the filter and reloads page one.
 */
package com.belrabex.travel.service.ui.station;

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
import com.belrabex.travel.service.bean.CommenListBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.bike.BatterySendVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgBatteryReceiveListBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.station.adapter.BikeReceiveBatteryReceiveAdp;

import java.util.ArrayList;
import java.util.List;

public class BatteryReceiveListFrg extends MFBaseFragment implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener,PublicRequestInterface{

    private Activity context;
    private FrgBatteryReceiveListBinding binding;
    private BikeReceiveBatteryReceiveAdp adapter;
    /**
     * Set on every scroll callback and read only when scrolling stops, so a page is requested once
     * per stop at the end rather than on every scroll frame.
     */
    private boolean isBottom;
    /**
     * Filter sent as the batteryCode parameter when non-empty; null means unfiltered. It is set by
     * a valid search and cleared by refresh or by invalid input.
     */
    private String batteryCode;
    /**
     * One-based page last requested. A load-more raises it before sending, and a failed or
     * cancelled load-more lowers it again.
     */
    private int pageNumber;
    /**
     * Request tags; each callback receives the tag back and uses it to decide whether to replace
     * or append the list.
     */
    private final int INIT_DATA_CODE = 10001;
    private final int LOAD_MORE_CODE = 10002;
    private Dialog dialog;
    /**
     * Server-reported row count from the latest successful first-page reply, compared with
     * data.size() to decide whether another page exists.
     */
    private int totalCount;
    /**
     * List shown by the adapter: replaced on a first-page reply, appended to on a later-page
     * reply.
     */
    private List<BatterySendVO> data = new ArrayList<>();

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        context = getActivity ();
    }

    @Override
    public View onCreateView (LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate ( inflater , R.layout.frg_battery_receive_list , container , false );
        // Views and the adapter are set up before the first request, so the callbacks find them
        // ready.
        initView();
        initData(false);
        return binding.getRoot ();
    }

    /**
     * Posts type, an optional batteryCode and pageNo. For example, after page 1 a load-more sends
     * pageNo=2 under LOAD_MORE_CODE, while a fresh load resets to pageNo=1 under INIT_DATA_CODE.
     */
    private void initData(boolean isLoadMore){
        RequestParams requestParams = new RequestParams (  );
        requestParams.addBodyParameter ( "type","3" );
        if (!TextUtils.isEmpty ( batteryCode )){
            requestParams.addBodyParameter("batteryCode",batteryCode);
        }
        if (isLoadMore){
            pageNumber++;
            requestParams.addBodyParameter ( "pageNo",String.valueOf (pageNumber) );
            MFRunner.requestPost(LOAD_MORE_CODE, MFUrl.OPER_BIKE_RECEIVE_GET_RECEIVE_BIKE_BATTERY_NO_LIST_URL,requestParams,this);
        }else {
            pageNumber = 1;
            requestParams.addBodyParameter ( "pageNo",String.valueOf (pageNumber) );
            MFRunner.requestPost(INIT_DATA_CODE, MFUrl.OPER_BIKE_RECEIVE_GET_RECEIVE_BIKE_BATTERY_NO_LIST_URL,requestParams,this);
        }
    }

    private void initView () {
        binding.includeTitle.titleTitle.setText ( "整车接收" );
        binding.includeTitle.back.setVisibility ( View.VISIBLE );
        binding.includeTitle.back.setOnClickListener ( this );

        binding.swiperefreshlayout.setColorSchemeColors ( ContextCompat.getColor ( context , R.color.green_bg ) );
        binding.swiperefreshlayout.setOnRefreshListener ( this );

        adapter = new BikeReceiveBatteryReceiveAdp(context,data);
        binding.batteryList.setAdapter ( adapter );
        binding.search.setOnClickListener ( this );

        binding.batteryList.setOnScrollListener ( new AbsListView.OnScrollListener () {
            @Override
            public void onScrollStateChanged (AbsListView absListView , int scrollState) {
                // A page is requested only when the list has come to rest at its last row.
                if (scrollState == SCROLL_STATE_IDLE && isBottom) {
                    // With totalCount 45 and 40 rows loaded, another page is fetched; at 45 none
                    // is. On an empty first reply both sides are 0, so nothing is requested.
                    if (data.size() < totalCount) {
                        initData(true);
                    }
                }
            }

            @Override
            public void onScroll (AbsListView absListView , int firstVisibleItem , int visibleItemCount , int totalItemCount) {
                // True when the last visible row is the adapter's last row, e.g. first 30 plus 10
                // visible equals 40 total.
                isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        } );
        binding.search.setOnClickListener(this);
    }

    @Override
    public void onClick (View view) {
        switch (view.getId()){
            case R.id.back:
                context.finish();
                break;
            case R.id.search:
                // The trimmed input must be non-empty and exactly 9 characters. Otherwise a toast
                // is shown and the filter is cleared, so later loads stay unfiltered.
                batteryCode = binding.batteryNumber.getText().toString().trim();
                if (!TextUtils.isEmpty(batteryCode)&&batteryCode.length()==9){
                    initData(false);
                }else {
                    MFUtil.showToast(context, "请输入正确的电池编号");
                    batteryCode = null;
                }
                break;
        }
    }

    @Override
    public void onRefresh () {
        // Refresh clears the search filter before reloading page one, so the full list and total
        // come back.
        batteryCode = null;
        initData(false);
    }

    @Override
    public void onStart (int tag , RequestParams params) {
        // The loading dialog is built once and reused for every request.
        if (dialog == null){
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        // The dialog is skipped while the pull-to-refresh spinner is showing, and also when the
        // inherited isShouldShowLodingDialog flag is false.
        if (!binding.swiperefreshlayout.isRefreshing() && isShouldShowLodingDialog){
            dialog.show ();
        }
    }

    @Override
    public void onLoading (int tag , RequestParams params , long total , long current , boolean isUploading) {

    }

    @Override
    public void onSuccess (int tag , RequestParams params , ResponseInfo responseInfo) {
        // Both progress indicators are cleared before parsing, so they go away whether parsing
        // succeeds or not.
        binding.swiperefreshlayout.setRefreshing ( false );
        if (dialog != null){
            dialog.dismiss();
        }
        String string = responseInfo.result.toString();
        switch (tag){
            case INIT_DATA_CODE:
                RequestResultBean<CommenListBean<BatterySendVO>> requestResultBean = GsonTransformUtil.getObjectFromJson(string,
                        new TypeToken<RequestResultBean<CommenListBean<BatterySendVO>>>() {
                        }.getType());
                if (requestResultBean != null) {

                    //请求成功
                    if (requestResultBean.getCode() == 0) {
                        // The field now points at the server's list, and later pages are appended
                        // to this same list.
                        data = requestResultBean.getData().getData();
                        totalCount = requestResultBean.getData().getPageInfo().getTotalCount();
                        // The received-total label is only updated for unfiltered loads, so a
                        // search result does not overwrite the overall count.
                        if (TextUtils.isEmpty(batteryCode)){
                            binding.count.setText("已接收电池总数："+totalCount);
                        }
                        adapter.setData(data);
                    } else {
                        MFUtil.showToast(context, requestResultBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case LOAD_MORE_CODE:
                RequestResultBean<CommenListBean<BatterySendVO>> requestResultListBean = GsonTransformUtil.getObjectFromJson(string,
                        new TypeToken<RequestResultBean<CommenListBean<BatterySendVO>>>() {
                        }.getType());
                if (requestResultListBean != null) {
                    //请求成功
                    if (requestResultListBean.getCode() == 0) {
                        // The next page's rows are appended to the current list, which is then
                        // handed to the adapter again.
                        data.addAll(requestResultListBean.getData().getData());
                        adapter.setData(data);
                    } else {
                        MFUtil.showToast(context, requestResultListBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure (int tag , RequestParams params , HttpException error , String msg) {
        binding.swiperefreshlayout.setRefreshing ( false );
        if (dialog != null){
            dialog.dismiss();
        }
        if (tag == LOAD_MORE_CODE){
            // Undoes the increment made in initData. For example, a failed request for page 3
            // drops pageNumber back to 2, so the next stop at the bottom asks for page 3 again.
            pageNumber--;
        }
        MFUtil.showToast(context,R.string.request_failure);
    }

    @Override
    public void onCancel (int tag , RequestParams params) {
        binding.swiperefreshlayout.setRefreshing ( false );
        if (tag == LOAD_MORE_CODE){
            pageNumber--;
        }
        if (dialog != null){
            dialog.dismiss();
        }
    }
}
