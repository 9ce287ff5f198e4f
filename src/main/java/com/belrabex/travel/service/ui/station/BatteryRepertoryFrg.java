/*
 * Shows the station's battery inventory as a paged list fetched from the server, along with the
 * total battery count. The title bar has a back button and a search icon that opens
 * BatteryRepertorySearchAct. initData sends the page number tagged as a first-page or a later-page
 * request, and the callbacks switch on that tag to replace or extend the list. The fields
 * pageNumber, totalCount and datas are shared between the scroll listener, the request builder and
 * the callbacks. Pull-to-refresh and an Otto bus event both reload page one.
 */
package com.belrabex.travel.service.ui.station;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.belrabex.travel.service.bean.CommenListBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.batterty.StationBatteryReceiveVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgStationBatteryRepertoryBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.station.adapter.BatteryRepertoryAdp;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 电池库存界面
 */
public class BatteryRepertoryFrg extends MFBaseFragment implements View.OnClickListener,PublicRequestInterface ,SwipeRefreshLayout.OnRefreshListener{


    private Activity context;
    private FrgStationBatteryRepertoryBinding binding;
    private BatteryRepertoryAdp adapter;
    /**
     * Rows shown by the adapter: replaced by a first-page reply, appended to by a later-page
     * reply.
     */
    private List<StationBatteryReceiveVO> datas =  new ArrayList<> (  );
    /**
     * Updated on each scroll callback and checked when scrolling stops, so at most one page is
     * requested per stop at the end.
     */
    private boolean isBottom;
    private Dialog dialog;
    /**
     * One-based page last requested. Fresh loads reset it to 1, a load-more raises it before
     * sending, and a failure or cancel of a load-more undoes that.
     */
    private int pageNumber = 1;
    /**
     * Total row count reported by the server in the latest successful first-page reply, used both
     * as the label value and as the load-more limit.
     */
    private int totalCount;
    /**
     * Request tags echoed back to the callbacks to pick replace versus append.
     */
    private final int INITDATA_CODE = 10001;
    private final int LOADMORE_CODE = 10002;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        context = getActivity ();
    }

    @Override
    public View onCreateView (LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        binding = DataBindingUtil.inflate ( inflater , R.layout.frg_station_battery_repertory , container , false );
        initView();
        initData(false);
        return binding.getRoot ();
    }


    /**
     * The only body parameter is pageNo. For example, after the first page a load-more sends
     * pageNo=2 under LOADMORE_CODE, while a fresh load resets to 1 under INITDATA_CODE.
     */
    private void initData(boolean isLoadMore){
        RequestParams params = new RequestParams ();
        if (isLoadMore){
            pageNumber ++;
            params.addBodyParameter ( "pageNo",String.valueOf (pageNumber) );
            MFRunner.requestPost(LOADMORE_CODE, MFUrl.BATTERY_IN_REPERTORY_URL,params,this);
        }else {
            pageNumber = 1;
            params.addBodyParameter ( "pageNo",String.valueOf (pageNumber) );
            MFRunner.requestPost(INITDATA_CODE, MFUrl.BATTERY_IN_REPERTORY_URL,params,this);
        }
    }




    private void initView () {
        binding.swiperefreshlayout.setColorSchemeColors ( ContextCompat.getColor(context, R.color.green_bg) );
        binding.swiperefreshlayout.setOnRefreshListener ( this );
        binding.includeTitle.back.setVisibility ( View.VISIBLE );
        binding.includeTitle.back.setOnClickListener ( this );
        // The right-hand title image becomes the search button; its click is handled in onClick.
        binding.includeTitle.titleRightImage.setImageResource ( R.drawable.search );
        binding.includeTitle.titleRightImage.setVisibility ( View.VISIBLE );
        binding.includeTitle.titleRightImage.setOnClickListener ( this );

        adapter = new BatteryRepertoryAdp(context,datas);
        binding.batteryRepertoryList.setAdapter ( adapter );
        binding.includeTitle.titleTitle.setText ( R.string.battery_repertory );

        //给listView设置滚动监听
        binding.batteryRepertoryList.setOnScrollListener ( new AbsListView.OnScrollListener () {
            @Override
            public void onScrollStateChanged (AbsListView absListView , int i) {
                // A page is requested only when scrolling has stopped with the last row visible.
                if (i == SCROLL_STATE_IDLE && isBottom) {
                    // With totalCount 30 and 20 rows loaded, another page is fetched; at 30 none
                    // is. An empty reply leaves both at 0, so nothing is requested.
                    if (datas.size() < totalCount) {
                        initData(true);
                    }
                }
            }

            @Override
            public void onScroll (AbsListView absListView , int firstVisibleItem , int visibleItemCount , int totalItemCount) {
                // True when the last visible row is the adapter's last row, e.g. first 12 plus 8
                // visible equals 20 total.
                isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        } );
    }

    /**
     * Otto delivers events here only while the fragment is registered with a bus; this class does
     * not register itself. Only SEND_BACK_BIKE_WARING_ORDER causes a reload of page one.
     */
    @Subscribe
    public void onBusEvent(MFBusEvent mfBusEvent){
        if (mfBusEvent == MFBusEvent.SEND_BACK_BIKE_WARING_ORDER){
            initData(false);
        }
    }

    @Override
    public void onClick (View v) {
        switch (v.getId ()) {
            case R.id.back:
               context.finish();
                break;
            case R.id.title_left_text_other:
                adapter.setSelectAll(true);
                break;
            case R.id.title_right_image:
                // Opens the separate search screen; this list is not filtered in place.
                Intent intent = new Intent(context,BatteryRepertorySearchAct.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onStart (int tag , RequestParams params) {
        // The loading dialog is created once and reused.
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        // The dialog is skipped during pull-to-refresh, since the swipe spinner already shows
        // progress.
        if (!binding.swiperefreshlayout.isRefreshing()) {
            dialog.show();
        }
    }

    @Override
    public void onLoading (int tag , RequestParams params , long total , long current , boolean isUploading) {

    }

    @Override
    public void onSuccess (int tag , RequestParams params , ResponseInfo responseInfo) {
        // Progress indicators are cleared before parsing, so they disappear whatever the reply
        // holds.
        binding.swiperefreshlayout.setRefreshing ( false );
        if (dialog != null){
            dialog.dismiss();
        }
        String string = responseInfo.result.toString();
        switch (tag){
            case INITDATA_CODE:
                RequestResultBean<CommenListBean<StationBatteryReceiveVO>> requestResultBean = GsonTransformUtil.getObjectFromJson(string,
                        new TypeToken<RequestResultBean<CommenListBean<StationBatteryReceiveVO>>>() {
                        }.getType());
                if (requestResultBean != null) {

                    //请求成功
                    if (requestResultBean.getCode() == 0) {
                        // The field now refers to the server's list, and later pages are appended
                        // to it.
                        datas = requestResultBean.getData().getData();
                        adapter.setDatas(datas);
                        totalCount = requestResultBean.getData().getPageInfo().getTotalCount();
                        // The label shows the server total followed by a unit suffix, not the
                        // number of rows loaded so far.
                        binding.batteryCountText.setText(totalCount+"块");
                    } else {
                        MFUtil.showToast(context, requestResultBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case LOADMORE_CODE:
                RequestResultBean<CommenListBean<StationBatteryReceiveVO>> requestResultListBean = GsonTransformUtil.getObjectFromJson(string,
                        new TypeToken<RequestResultBean<CommenListBean<StationBatteryReceiveVO>>>() {
                        }.getType());
                if (requestResultListBean != null) {
                    //请求成功
                    if (requestResultListBean.getCode() == 0) {
                        // The next page's rows are appended and the whole list is handed to the
                        // adapter again.
                        datas.addAll(requestResultListBean.getData().getData());
                        adapter.setDatas(datas);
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
        if (dialog != null){
            dialog.dismiss();
        }
        switch (tag){
            case LOADMORE_CODE:
                // Undoes the increment from initData, so the next stop at the bottom requests the
                // same page again.
                pageNumber--;
                break;
        }
        MFUtil.showToast(context,R.string.request_failure);
        binding.swiperefreshlayout.setRefreshing ( false );
    }

    @Override
    public void onCancel (int tag , RequestParams params) {
        if (dialog != null){
            dialog.dismiss();
        }
        switch (tag){
            case LOADMORE_CODE:
                pageNumber--;
                break;
        }
    }

    @Override
    public void onRefresh () {
        // Pull-to-refresh reloads from page one, replacing the list and the total.
        initData(false);
    }

    @Override
    public void onDestroy () {
        super.onDestroy ();
    }
}
