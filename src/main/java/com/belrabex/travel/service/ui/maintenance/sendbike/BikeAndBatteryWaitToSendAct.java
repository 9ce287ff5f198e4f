/*
 * Shows a paged list of items waiting to be sent out, fetched from the server, with
 * pull-to-refresh, load-more when the list is scrolled to its end, search by bike or battery code,
 * a scan entry point, and (for level-1 users) an edit mode to delete selected entries plus a send
 * action. Every network call goes through MFRunner.requestPost with this activity as callback, and
 * the integer request tag chooses the branch in onSuccess, onFailure and onCancel. pageNumber,
 * data, totalCount and the two code filters persist between requests, so load-more and reloads
 * after delete or scan reuse the current search.
 */
package com.belrabex.travel.service.ui.maintenance.sendbike;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFApp;
import com.belrabex.travel.service.base.MFBaseActivity;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.CommenListBean;
import com.belrabex.travel.service.bean.RequestParameterBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.bike.BatterySendVO;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.constants.MFStaticConstants;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.OpActBikeAndBatteryWaitToSendBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.ui.maintenance.sendbike.adapter.BikeAndBatteryWaitSendAdp;
import com.belrabex.travel.service.ui.other.ScanAct;
import com.belrabex.travel.service.widget.dialog.OneDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 整车待发出界面
 */
public class BikeAndBatteryWaitToSendAct extends MFBaseActivity
        implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        PublicRequestInterface{
    private OpActBikeAndBatteryWaitToSendBinding binding;
    private PermissionHelper permissionHelper;
    /**
     * Request tags passed to MFRunner and returned to the callbacks; each must be distinct so
     * onSuccess can tell the four responses apart.
     */
    private final int INIT_DATA_CODE = 10001;
    private final int LOAD_MORE_CODE = 10002;
    private final int DELETE_CODE = 10003;
    private final int SEND_CODE = 10004;
    /**
     * One-based page index of the last page requested; a reload resets it to 1 and load-more
     * raises it before sending.
     */
    private int pageNumber;
    /**
     * Set on every scroll and read when scrolling stops; true only while the last adapter row is
     * on screen.
     */
    private boolean isBottom;
    private Dialog dialog;
    private Animation animation;
    private OneDialog oneDialog;
    private BikeAndBatteryWaitSendAdp adapter;
    /**
     * Rows shown by the adapter; a first-page load replaces this reference and load-more appends
     * to it.
     */
    private List<BatterySendVO> data =  new ArrayList<>();
    /**
     * Server-reported total for the current query, used to stop load-more once every row is
     * loaded.
     */
    private int totalCount;
    /**
     * Active search filters; null or empty means the field is left out of the list request.
     */
    private String bikeCode;
    private String batteryCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,
                R.layout.op_act_bike_and_battery_wait_to_send);
        permissionHelper = new PermissionHelper(this);
        initView();
        initData(false);
    }

    /**
     * 初始化界面
     */
    private void initView(){
        // Confirmation dialog shown after a successful send; its text is filled in only when the
        // send response arrives.
        oneDialog = new OneDialog(this,
                "",
                "确定");
        oneDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View view, Dialog dialog) {
                // Confirming the send result notifies other subscribers through the bus and then
                // closes this screen.
                MFApp.bus.post(MFBusEvent.SEND_BIKE_SUCCESS);
                dialog.dismiss();
                finish();
            }
        });
        // Y moves from one own height below (1f relative to self) up to its resting place, so the
        // delete bar slides up from the bottom when edit mode opens.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0.0f);         //平移动画
        animation.setDuration(500); //如果不添加时间，则这个动画不会有任何的动画效果
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);
        binding.includeTitle.titleTitle.setText("整车待发出");
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.scan.setOnClickListener(this);
        binding.batteryListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Loads the next page only when scrolling has stopped at the bottom and rows
                // remain, e.g. 20 loaded of totalCount 45 requests page 2; at 45 of 45 nothing is
                // sent.
                if(scrollState==SCROLL_STATE_IDLE&&isBottom&&data.size()<totalCount){
                    initData(true);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first visible 15 plus 5 visible rows equals 20 total rows, so the end
                // of the list is on screen.
                isBottom = firstVisibleItem+visibleItemCount==totalItemCount;
            }
        });
        binding.search.setOnClickListener(this);
        adapter = new BikeAndBatteryWaitSendAdp(this,data);
        binding.batteryListview.setAdapter(adapter);

        //只有等级为1的用户才可以编辑
        if(MFStaticConstants.getUserBean().getLoginOperUser().getLevel()==1){
            binding.includeTitle.titleLeftTextOther.setText(R.string.select_all);
            binding.includeTitle.titleLeftTextOther.setOnClickListener(this);
            binding.includeTitle.titleRightTextOther.setText(R.string.edit);
            binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
            binding.includeTitle.titleRightTextOther.setOnClickListener(this);
            binding.deleteBattery.setOnClickListener(this);
            binding.send.setOnClickListener(this);
        }else {
            binding.includeTitle.titleRightTextOther.setVisibility(View.GONE);
            binding.includeTitle.titleLeftTextOther.setVisibility(View.GONE);
            binding.send.setVisibility(View.GONE);
            binding.deleteBattery.setVisibility(View.GONE);
        }
    }

    /**
     * 获取待发出列表
     */
    private void initData(boolean isLoadMore) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("state","1");
        requestParams.addBodyParameter("type","4");//4：整车待发出
        // Filters are sent only when set, so a null or blank code yields the unfiltered list.
        if(!TextUtils.isEmpty(bikeCode)){
            requestParams.addBodyParameter("bikeCode",bikeCode);
        }
        if(!TextUtils.isEmpty(batteryCode)){
            requestParams.addBodyParameter("batteryNo",batteryCode);
        }
        // Both branches hit the same URL; only the tag differs, which decides whether onSuccess
        // replaces or appends the rows.
        if(isLoadMore){
            // Incremented before sending; onFailure, onCancel and an error response decrement it,
            // so a retry asks for the same page again.
            pageNumber++;
            requestParams.addBodyParameter("pageNo",String.valueOf(pageNumber));
            MFRunner.requestPost(LOAD_MORE_CODE, MFUrl.OPER_SEND_BIKE_CITY_GET_SEND_CITY_BATTERY_PAGE_URL,requestParams,this);
        }else {
            // A reload always starts again from page 1, discarding earlier pages when the response
            // replaces data.
            pageNumber = 1;
            requestParams.addBodyParameter("pageNo",String.valueOf(pageNumber));
            MFRunner.requestPost(INIT_DATA_CODE, MFUrl.OPER_SEND_BIKE_CITY_GET_SEND_CITY_BATTERY_PAGE_URL,requestParams,this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left_text_other:
                // Selects every row in the adapter; this button is only visible while edit mode is
                // on.
                adapter.setSelectAll(true);
                break;
            case R.id.title_right_text_other:
                // Toggles edit mode: leaving it clears the selection and brings back back and
                // send, entering it swaps them for select-all and the animated delete bar.
                if(adapter.getIsEditable()){
                    adapter.setIsEditable(false);
                    adapter.setSelectAll(false);
                    binding.includeTitle.titleRightTextOther.setText(R.string.edit);
                    binding.includeTitle.back.setVisibility(View.VISIBLE);
                    binding.deleteBattery.setVisibility(View.GONE);
                    binding.includeTitle.titleLeftTextOther.setVisibility(View.GONE);
                    binding.tempHiden.setVisibility(View.VISIBLE);
                    binding.send.setVisibility(View.VISIBLE);
                    binding.deleteBattery.setVisibility(View.GONE);
                }else {
                    binding.includeTitle.titleRightTextOther.setText(R.string.cancel);
                    adapter.setIsEditable(true);
                    binding.includeTitle.back.setVisibility(View.GONE);
                    binding.includeTitle.titleLeftTextOther.setVisibility(View.VISIBLE);
                    binding.deleteBattery.setVisibility(View.VISIBLE);
                    binding.deleteBattery.startAnimation(animation);
                    binding.tempHiden.setVisibility(View.GONE);
                    binding.send.setVisibility(View.GONE);
                    binding.deleteBattery.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.scan:
                attempToScan();
                break;
            case R.id.delete_battery:
                // Joins the selected map's keys with a trailing comma, e.g. keys 5 and 8 give
                // "5,8,"; an empty or null selection sends nothing.
                Map<Integer,BatterySendVO> selectMap = adapter.getSelectedMap();
                if(selectMap!=null&&selectMap.size()>0){
                    StringBuilder sb = new StringBuilder();
                    for(Map.Entry<Integer,BatterySendVO> entry:selectMap.entrySet()){
                        sb.append(entry.getKey()).append(",");
                    }
                    attempToDelete(sb.toString());
                }
                break;
            case R.id.send:
                attempToSend();
                break;
            case R.id.search:
                // Search stores trimmed input as the active filters that initData then reads.
                bikeCode = binding.bikeNumber.getText().toString().trim();
                batteryCode = binding.batteryNumber.getText().toString().trim();
                // With both boxes empty the search stops here without reloading.
                if(TextUtils.isEmpty(bikeCode)&&TextUtils.isEmpty(batteryCode)){
                    MFUtil.showToast(this,"请输入电池编号或车辆编号");
                    bikeCode = null;
                    batteryCode = null;
                    break;
                }
                // A code whose length is not 9 clears both filters; the reload below still runs
                // and so fetches the unfiltered first page.
                if(!TextUtils.isEmpty(bikeCode)&&bikeCode.length()!=9){
                    MFUtil.showToast(this,"请输入正确的车辆编号");
                    bikeCode = null;
                    batteryCode = null;
                }
                if(!TextUtils.isEmpty(batteryCode)&&batteryCode.length()!=9){
                    MFUtil.showToast(this,"请输入正确的电池编号");
                    bikeCode = null;
                    batteryCode = null;
                }
                initData(false);
                break;
        }
    }
    /**
     * 尝试扫描
     */
    private void attempToScan() {
        // Without camera permission this only asks for it on API 23 and above and does not open
        // the scanner; below 23 the tap does nothing.
        if(!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)){
            if(Build.VERSION.SDK_INT >= 23){
                requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission},PermissionHelper.CAMERA_MODEL.requestCode);
            }
        }else {
            // Builds the parcelable settings that ScanAct receives under the
            // "requestParameterBean" key: request URL, tag, result key, type and the button labels
            // for its success and failure dialogs.
            RequestParameterBean requestParameterBean = new RequestParameterBean();
            requestParameterBean.setNeedStartAnotherAct(false);
            requestParameterBean.setTitle("添加待发出整车");
            requestParameterBean.setRequestTag(10002);
            requestParameterBean.setRequestUrl(MFUrl.OPER_SEND_BIKE_CITY_CITY_BIKE_BATTERY_NO_SEND_URL);
            requestParameterBean.setScanResultKey("code");
            requestParameterBean.setType(7);
            Map<String,String> onSuccessDialogContent = new HashMap<>();
            onSuccessDialogContent.put("message","添加成功");
            onSuccessDialogContent.put("capture_left_button","确认");
            onSuccessDialogContent.put("scan_edit_left_button","确认");
            onSuccessDialogContent.put("capture_right_button","继续扫码");
            onSuccessDialogContent.put("scan_edit_right_button","继续扫码");
            requestParameterBean.setOnSuccessDialogContent(onSuccessDialogContent);
            Map<String,String> onFailureDialogContent = new HashMap<>();
            onFailureDialogContent.put("capture_left_button","取消");
            onFailureDialogContent.put("scan_edit_left_button","取消");
            onFailureDialogContent.put("capture_right_button","重新扫码");
            onFailureDialogContent.put("scan_edit_right_button","重新扫码");
            requestParameterBean.setOnFailureDialogContent(onFailureDialogContent);
            Bundle bundle = new Bundle();
            bundle.putParcelable("requestParameterBean",requestParameterBean);
            Intent intent = new Intent(this,ScanAct.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
    /**
     * 尝试发车
     */
    private void attempToSend() {
        RequestParams requestParams = new RequestParams();
        // The send request carries only the type, no selected rows; the response data is read as
        // the number of items sent.
        requestParams.addBodyParameter("type",String.valueOf(4));
        MFRunner.requestPost(SEND_CODE,MFUrl.OPER_SEND_BIKE_CITY_SEND_CITY_BIKE_BATTERY_NO_URL,requestParams,this);
    }

    /**
     * 请求服务器 删除电池
     * @param ids 电池ID
     */
    private void attempToDelete(String ids){
        // An empty id string gives a toast instead of a request.
        if(TextUtils.isEmpty(ids)){
            MFUtil.showToast(this,"请选择要删除的电池");
        }else {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("idArr",ids);
            MFRunner.requestPost(DELETE_CODE,MFUrl.OPER_SEND_BIKE_CITY_DELETE_CITY_BIKE_BATTERY_NO_SEND_URL,requestParams,this);
        }
    }
    /**
     * Any SCAN_SUCCESS event reloads the first page with the current filters, so items added
     * through the scanner show up here.
     */
    @Subscribe
    public void onBusEvent(MFBusEvent mfBusEvent) {
        if (MFBusEvent.SCAN_SUCCESS == mfBusEvent) {
            initData(false);
        }
    }
    /**
     * Pull-to-refresh drops both filters and reloads page 1; the search boxes keep whatever text
     * was typed.
     */
    @Override
    public void onRefresh() {
        bikeCode = null;
        batteryCode = null;
        initData(false);
    }
    /**
     * The loading dialog is created once and reused; it stays hidden during a swipe refresh
     * because the refresh spinner already shows progress.
     */
    @Override
    public void onStart(int requestTag, RequestParams requestParams) {
        if(dialog == null)
            dialog = DialogTools.createLoadingDialog(this, null);
        if(!binding.swiperefreshlayout.isRefreshing()){
            dialog.show();
        }
    }

    @Override
    public void onLoading(int requestTag, RequestParams requestParams, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int requestTag, RequestParams requestParams, ResponseInfo responseInfo) {
        // Every response, whatever its tag, first stops the refresh spinner and dismisses the
        // loading dialog.
        binding.swiperefreshlayout.setRefreshing(false);
        if(dialog!=null){
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (requestTag){
            case INIT_DATA_CODE:
                RequestResultBean<CommenListBean<BatterySendVO>> initDataResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<CommenListBean<BatterySendVO>>>(){}.getType());
                if(initDataResult!=null){
                    if(initDataResult.getCode()==0){
                        // Replaces the row list with the server's page, so the list reference held
                        // here and the one given to the adapter change together.
                        data = initDataResult.getData().getData();
                        totalCount = initDataResult.getData().getPageInfo().getTotalCount();
                        // The count label changes only when no bike code filter is set, so a
                        // battery-only search shows that search's total.
                        if(TextUtils.isEmpty(bikeCode)){
                            binding.count.setText("待发出车辆总数："+totalCount);
                        }
                        adapter.setData(data);
                    }else {
                        MFUtil.showToast(this,initDataResult.getMessage());
                    }
                }else {
                    MFUtil.showToast(this,R.string.json_error);
                }
                break;
            case LOAD_MORE_CODE:
                RequestResultBean<CommenListBean<BatterySendVO>> loadMoreResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<CommenListBean<BatterySendVO>>>(){}.getType());
                if(loadMoreResult!=null){
                    if(loadMoreResult.getCode()==0){
                        // Appends the new page to the existing rows and hands the grown list back
                        // to the adapter.
                        data.addAll(loadMoreResult.getData().getData());
                        adapter.setData(data);
                    }else {
                        // Rolls back the page increment from initData so the next scroll to the
                        // bottom requests this page again.
                        pageNumber--;
                        MFUtil.showToast(this,loadMoreResult.getMessage());
                    }
                }else {
                    pageNumber--;
                    MFUtil.showToast(this,R.string.json_error);
                }
                break;
            case DELETE_CODE:
                RequestResultBean<Object> deleteResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>(){}.getType());
                if(deleteResult!=null){
                    if(deleteResult.getCode()==0){
                        MFUtil.showToast(this,R.string.request_success);
                        // After a successful delete other subscribers are notified and the first
                        // page is reloaded with the current filters.
                        MFApp.bus.post(MFBusEvent.DELETE_BIKE_SUCCESS);
                        initData(false);
                    }else {
                        MFUtil.showToast(this,deleteResult.getMessage());
                    }
                }else {
                    MFUtil.showToast(this,R.string.json_error);
                }
                break;
            case SEND_CODE:
                // The data is held as a Double; a number such as 3.0 becomes 3 through intValue
                // below.
                RequestResultBean<Double> sendResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>(){}.getType());
                if(sendResult!=null){
                    if(sendResult.getCode()==0){
                        MFUtil.showToast(this,R.string.request_success);
                        // The dialog is shown first and its text set afterwards; its confirm
                        // button posts SEND_BIKE_SUCCESS and finishes the screen.
                        oneDialog.show();
                        oneDialog.setDialogContent("共发出"+sendResult.getData().intValue()+"辆整车");
                    }else {
                        MFUtil.showToast(this,sendResult.getMessage());
                    }
                }else {
                    MFUtil.showToast(this,R.string.json_error);
                }
                break;
        }
    }
    @Override
    public void onFailure(int requestTag, RequestParams requestParams, HttpException e, String s) {
        // Only a failed load-more rolls back pageNumber; every tag shows the same failure toast
        // and stops the spinner.
        if(dialog!=null){
            dialog.dismiss();
        }
        switch (requestTag){
            case LOAD_MORE_CODE:
                pageNumber--;
                break;
        }
        MFUtil.showToast(this, R.string.request_failure);
        binding.swiperefreshlayout.setRefreshing(false);
    }
    /**
     * A cancelled request cleans up like a failure, including the load-more page rollback, but
     * shows no toast.
     */
    @Override
    public void onCancel(int requestTag, RequestParams requestParams) {

        if(dialog!=null){
            dialog.dismiss();
        }
        switch (requestTag){
            case LOAD_MORE_CODE:
                pageNumber--;
                break;
        }
        binding.swiperefreshlayout.setRefreshing(false);
    }
}
