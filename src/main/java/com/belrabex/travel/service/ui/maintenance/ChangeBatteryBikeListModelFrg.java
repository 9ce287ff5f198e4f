/*
 * Shows a paged list of bikes loaded from the changed-battery bike list endpoint and hands the
 * tapped bike back to the calling activity as its result. onCreateView builds the views and
 * requests page 1. Pull-to-refresh reloads page 1, and stopping a scroll at the bottom requests
 * the next page while fewer items are held than the server's total. Both request kinds report to
 * the same callbacks, which tell them apart by request code: first-page replies replace the list
 * and the total, and next-page replies append. pageNum moves forward before each next-page request
 * and moves back when that request fails, is cancelled or returns an error.
 */
package com.belrabex.travel.service.ui.maintenance;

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
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.bean.CommenListBean;
import com.belrabex.travel.service.bean.CommenObjectBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.order.ChangeBatteryBikeVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpChangeBatteryBikeListmodelBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.maintenance.adapter.ChangeBatterySearchAdp;

import java.util.ArrayList;
import java.util.List;

public class ChangeBatteryBikeListModelFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface, SwipeRefreshLayout.OnRefreshListener {
    private Activity context;
    private FrgOpChangeBatteryBikeListmodelBinding binding;
    /**
     * Handed to the adapter at construction; a first-page reply replaces this reference with the
     * server's list, and later pages are appended to that new list, so each change is followed by
     * adapter.setDatas.
     */
    private List<ChangeBatteryBikeVO> datas=new ArrayList<>();
    private ChangeBatterySearchAdp adapter;
    /**
     * Total item count reported with the last first-page reply. While it is 0, datas.size() <
     * totalCount is false, so no next page is requested before the first page arrives.
     */
    private int totalCount;
    private Dialog loadingDialog;
    /**
     * Kept up to date by onScroll and read when scrolling stops, to decide whether the list rests
     * at its last row.
     */
    private boolean isBottom;
    /**
     * Number of the last page requested; reset to 1 by every first-page load.
     */
    private int pageNum;
    private final int INIT_DATA_CODE=10001;//加载数据的requestCode；
    private final int LOAD_MORE_CODE=10002;//加载更多数据requestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because onCreate runs before onCreateView, which uses it for the adapter,
        // colours, dialogs and toasts.
        context=getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater,R.layout.frg_op_change_battery_bike_listmodel,container,false);
        initView();
        // Starts the first-page request as soon as the views exist, so the list fills without user
        // action.
        initData(false);
        return binding.getRoot();
    }

    /**
     *初始化数据
     * @param isMore 是否加载更多
     */
    private void initData(boolean isMore) {
        RequestParams params=new RequestParams();
        // Every request, first page or next page, sends type 3.
        params.addBodyParameter("type",String.valueOf(3));
        if(isMore){
            // Incremented before sending, so after page 1 the request carries pageNo=2; the
            // callbacks step it back to 1 if that request does not succeed, letting the next
            // scroll ask for page 2 again.
            pageNum++;
            params.addBodyParameter("pageNo",String.valueOf(pageNum));
            MFRunner.requestPost(LOAD_MORE_CODE, MFUrl.GET_CHANGED_BATTERY_BIKE_LIST_URL,params,this);
        }else{
            // A refresh always restarts from page 1, whatever pages were loaded before.
            pageNum=1;
            params.addBodyParameter("pageNo",String.valueOf(pageNum));
            MFRunner.requestPost(INIT_DATA_CODE, MFUrl.GET_CHANGED_BATTERY_BIKE_LIST_URL,params,this);
        }

    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.battery_change);
        binding.includeTitle.titleRightTextOther.setText(R.string.history_order);
        binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
        binding.includeTitle.titleRightTextOther.setOnClickListener(this);
        adapter=new ChangeBatterySearchAdp(context,datas);
        binding.resultList.setAdapter(adapter);
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context,R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);
        binding.resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter's item at the tapped row is put in the "ChangeBatteryBikeVO" extra
                // with RESULT_OK, and the host activity finishes, so the selection goes back to
                // whoever started it.
                ChangeBatteryBikeVO inputResultVO= (ChangeBatteryBikeVO) parent.getItemAtPosition(position);
                Intent intent=new Intent();
                intent.putExtra("ChangeBatteryBikeVO",inputResultVO);
                context.setResult(Activity.RESULT_OK,intent);
                context.finish();
            }
        });

        binding.resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when three things hold together: scrolling has stopped, the last
                // row is showing, and fewer items are held than the total. For example, with 20
                // held out of 45 it asks for the next page; with 45 of 45 it does nothing.
                if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&isBottom
                        &&datas.size()<totalCount){
                    initData(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last visible row is the last list row; for example, first 10 plus
                // 10 visible equals 20 items.
                isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });
    }

    @Override
    public void onClick(View v) {
        Bundle bundle=new Bundle();
        switch (v.getId()){
            case R.id.back:
                context.finish();
                break;
            case R.id.title_right_text_other:
                // The bundle passed on is always empty.
                startActivity(ChangeBatteryHistoryOrderListAct.class,bundle);
                break;
        }
    }


    @Override
    public void onStart(int requestCode, RequestParams requestParams) {
        // The loading dialog is built on the first request and reused for all later ones.
        if(loadingDialog==null){
            loadingDialog= DialogTools.createLoadingDialog(context,null);
        }
        loadingDialog.show();
    }

    @Override
    public void onLoading(int requestCode, RequestParams requestParams, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int requestCode, RequestParams requestParams, ResponseInfo responseInfo) {
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
        // Stops the refresh spinner for both request kinds, whether or not the reply parses.
        binding.swiperefreshlayout.setRefreshing(false);
        String result=responseInfo.result.toString();
        RequestResultBean<CommenObjectBean<CommenListBean<ChangeBatteryBikeVO>>> requestResultBean;
        switch (requestCode){
            case INIT_DATA_CODE:
                requestResultBean=GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<CommenObjectBean<CommenListBean<ChangeBatteryBikeVO>>>>(){}.getType());
                if(requestResultBean!=null){
                    if(requestResultBean.getCode()==0){
                        // Replaces the whole list, so a refresh drops earlier pages, and takes the
                        // new total from the page info.
                        datas=requestResultBean.getData().getData().getData();
                        adapter.setDatas(datas);
                        totalCount=requestResultBean.getData().getData().getPageInfo().getTotalCount();
                    }else{
                        MFUtil.showToast(context,requestResultBean.getMessage());
                    }
                }else{
                    MFUtil.showToast(context,R.string.json_error);
                }
                break;
            case LOAD_MORE_CODE:
                requestResultBean=GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<CommenObjectBean<CommenListBean<ChangeBatteryBikeVO>>>>(){}.getType());
                if(requestResultBean!=null){
                    if(requestResultBean.getCode()==0) {
                        // Appends the new page; totalCount keeps the value from the last
                        // first-page reply.
                        datas.addAll(requestResultBean.getData().getData().getData());
                        adapter.setDatas(datas);
                    }else{
                        // Undoes the increment made when the request was sent, so the same page is
                        // asked for again on the next scroll.
                        pageNum--;
                        MFUtil.showToast(context,requestResultBean.getMessage());
                    }
                }else{
                    pageNum--;
                    MFUtil.showToast(context,R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, RequestParams requestParams, HttpException e, String s) {
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
        binding.swiperefreshlayout.setRefreshing(false);
        // Only next-page requests advanced pageNum, so only they roll it back.
        if(requestCode==LOAD_MORE_CODE){
            pageNum--;
        }
        MFUtil.showToast(context,R.string.request_failure);
    }

    @Override
    public void onCancel(int requestCode, RequestParams requestParams) {
        if(requestCode==LOAD_MORE_CODE){
            pageNum--;
        }
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
        binding.swiperefreshlayout.setRefreshing(false);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through the same first-page path as the initial load.
        initData(false);
    }
}
