/*
 * Shows the paged list of batteries the operator has received, and lets the operator delete a
 * selection or receive more by scanning. onCreateView builds the views and loads page 1. Scrolling
 * to the bottom while fewer rows are held than totalCount loads the next page, and pull-to-refresh
 * or a SCAN_SUCCESS bus event reloads from page 1. Every request goes through MFRunner.requestPost
 * with this fragment as callback, and the request code chosen by the caller decides which branch
 * of onSuccess parses the reply. The title buttons belong to ClaimBatteryAct, which calls back
 * through a static listener set in initView.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFApp;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.CommenListBean;
import com.belrabex.travel.service.bean.RequestParameterBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.batterty.BatteryInDepartureVO;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpGetBatteryBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.ui.other.ScanAct;
import com.belrabex.travel.service.ui.transportation.adapter.AddBatteryToDepartureAdp;
import com.belrabex.travel.service.widget.dialog.OneDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已领取电池Frg
 */

public class GetBatteryFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface, SwipeRefreshLayout.OnRefreshListener{

    private FrgOpGetBatteryBinding binding;

    private Activity context;

    private AddBatteryToDepartureAdp adapter;

    private PermissionHelper permissionHelper;

    private Animation animation;

    /**
     * The adapter is built on this same list object; a first-page reply replaces it with the
     * server's list, while load-more appends to it.
     */
    private List<BatteryInDepartureVO> datas = new ArrayList<>();

    private Dialog dialog;

    /**
     * Page last requested. It is reset to 1 for a fresh load and raised before a load-more
     * request. It is lowered again when that load-more fails, is cancelled or returns a non-zero
     * code, so the next scroll asks for the same page.
     */
    private int pageNumber = 1;

    /**
     * Written on every scroll callback and read when scrolling stops, so only a stop with the last
     * row on screen can trigger load more.
     */
    private boolean isBottom;

    /**
     * Taken from the page info of the first-page reply only; load more is not requested once datas
     * holds this many rows.
     */
    private int totalCount; //总数量

    /**
     * Request codes 10001 to 10004 travel with each request and come back to onStart, onSuccess,
     * onFailure and onCancel, which is how the callbacks tell the four requests apart.
     */
    private final int INITDATA_CODE = 10001 ;
    private final int LOADMORE_CODE = INITDATA_CODE + 1;
    private final int DELETE_CODE = INITDATA_CODE + 2;
    private final int ADD_BATTERY_CODE = INITDATA_CODE + 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept from onCreate because initView, the toasts and the loading dialog all use it and
        // run later.
        context = getActivity();
        permissionHelper = new PermissionHelper(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container because the fragment manager adds the returned root;
        // initView must follow this line because it reads binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_get_battery, container, false);
        initView();
        initData(false);
        return binding.getRoot();
    }

    private void initView() {
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);

        binding.deleteBattery.setOnClickListener(this);
        binding.addBattery.setOnClickListener(this);

        adapter = new AddBatteryToDepartureAdp(context, datas);
        binding.batteryListview.setAdapter(adapter);

        // Slides from one full own height below its place up to its place; it is played on the
        // delete button when edit mode starts.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(500);

        binding.batteryListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: with totalCount 35 and 20 rows held, stopping at the bottom requests
                // page 2; once 35 rows are held, no further page is requested.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isBottom&&datas.size()<totalCount){
                    initData(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first visible index 12 with 8 rows visible and 20 items gives 12 + 8 =
                // 20, so the last row is on screen.
                isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
            }
        });

        // Entering edit mode shows cancel on the right and select-all on the left, hides back, and
        // swaps the add button for the animated delete button. Leaving edit mode restores those
        // views and clears the selection.
        ClaimBatteryAct.OnTitleItemClick onTitleItemClick = new ClaimBatteryAct.OnTitleItemClick() {
            @Override
            public void onClick(TextView titleLeftTextOther, TextView titleLeftBack, TextView titleRightTextOther, View clickItem) {
                switch (clickItem.getId()){
                    case R.id.title_left_text_other://全选
                        adapter.setSelectAll(true);
                        break;
                    case R.id.title_right_text_other://取消/编辑
                        if(adapter.getIsEditable()){ //出现状态编辑到取消
                            adapter.setIsEditable(false);
                            adapter.setSelectAll(false);
                            titleRightTextOther.setText(R.string.edit);
                            titleLeftBack.setVisibility(View.VISIBLE);
                            titleLeftTextOther.setVisibility(View.GONE);
                            binding.deleteBattery.setVisibility(View.GONE);
                            binding.addBattery.setVisibility(View.VISIBLE);
                        }else{//取消到删除
                            titleRightTextOther.setText(R.string.cancel);
                            titleLeftBack.setVisibility(View.GONE);
                            titleLeftTextOther.setVisibility(View.VISIBLE);
                            adapter.setIsEditable(true);
                            binding.addBattery.setVisibility(View.GONE);
                            binding.deleteBattery.setVisibility(View.VISIBLE);
                            binding.deleteBattery.startAnimation(animation);
                        }
                        break;
                }
            }
        };
        // Static hook read by ClaimBatteryAct, so title clicks reach whichever fragment ran
        // initView most recently.
        ClaimBatteryAct.onTitleItemClick = onTitleItemClick;

    }

    /**
     * 加载数据
     * @param isLoadMore 是否加载更多
     */
    private void initData(boolean isLoadMore) {
        // Both branches post only pageNo to the same URL; the request code alone decides whether
        // the reply replaces the list or is appended to it.
        RequestParams requestParams = new RequestParams();
        if(isLoadMore){
            // Raised before sending, so the number sent is the page wanted; the failure, cancel
            // and error paths undo it.
            pageNumber++;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOADMORE_CODE, MFUrl.SHOW_OP_RECEIVED_BATTERY_URL, requestParams, this);
        }else {
            pageNumber = 1;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INITDATA_CODE, MFUrl.SHOW_OP_RECEIVED_BATTERY_URL, requestParams, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarded so PermissionHelper receives the camera permission result; the add branch of
        // onClick returns after asking, so the scan screen is not opened in that call.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.delete_battery:
                // Keys of the selection map are the battery codes sent to the server.
                Map<String,Boolean> selectedBattery = adapter.getSelectBattery();
                if(selectedBattery == null || selectedBattery.size() == 0){
                    MFUtil.showToast(context,R.string.no_item_to_delete);
                }else {
                    // Codes are joined in the map's iteration order with a trailing comma; for
                    // example, keys A1 and B2 give "A1,B2,".
                    StringBuilder sb = new StringBuilder();
                    for (Map.Entry<String, Boolean> entry : selectedBattery.entrySet()) {
                        sb.append(entry.getKey()+",");
                    }
                    attempToDeleteBattery(sb.toString());
                }
                break;

            case R.id.add_battery:
                //领取电池
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
                    return;
                }
                // The bean is passed to ScanAct as a Parcelable under the key
                // requestParameterBean. It carries the receive URL, the tag ADD_BATTERY_CODE, the
                // parameter key batteryCode for the scanned or typed code, the input hint, and the
                // success and failure dialog texts. This fragment learns of a success only through
                // the SCAN_SUCCESS bus event.
                RequestParameterBean requestParameterBean = new RequestParameterBean();
                requestParameterBean.setNeedStartAnotherAct(false);
                requestParameterBean.setTitle("电池领取");
                requestParameterBean.setRequestTag(ADD_BATTERY_CODE);
                requestParameterBean.setRequestUrl(MFUrl.OP_RECEIVED_BATTERY_URL);
                requestParameterBean.setScanResultKey("batteryCode");
                requestParameterBean.setType(1);
                Map<String, String> onSuccessDialogContent = new HashMap<>();
                onSuccessDialogContent.put("message", "领取成功");
                Map<String, String> onFailureDialogContent = new HashMap<>();
                onFailureDialogContent.put("message", "领取失败");
                requestParameterBean.setOnFailureDialogContent(onFailureDialogContent);
                requestParameterBean.setOnSuccessDialogContent(onSuccessDialogContent);
                requestParameterBean.setEditReminder("输入电池编号");
                Bundle bundle = new Bundle();
                bundle.putParcelable("requestParameterBean", requestParameterBean);
                startActivity(ScanAct.class, bundle);
                break;

        }
    }

    /**
     * 删除已领取电池方法
     * @param batteryCodeStr 以逗号分隔的电池编号
     */
    private void attempToDeleteBattery(String batteryCodeStr){
        // The reply is handled in the DELETE_CODE branch of onSuccess, which reloads page 1 on
        // success.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("batteryCodeStr",batteryCodeStr);
        MFRunner.requestPost(DELETE_CODE, MFUrl.OP_DELETE_BATTERY_URL,requestParams, this);
    }

    @Subscribe
    public void onBusEvent(MFBusEvent event) {
        // Reloads from page 1 so a newly received battery and the new total appear.
        if (MFBusEvent.SCAN_SUCCESS == event) {
            initData(false);
        }
    }

    @Override
    public void onStart(int requestCode, RequestParams requestParams) {
        // One loading dialog is created on first use and reused; it is not shown while the refresh
        // spinner is already showing progress.
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        if(!binding.swiperefreshlayout.isRefreshing()) {
            dialog.show();
        }
    }

    @Override
    public void onLoading(int requestCode, RequestParams requestParams, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int requestCode, RequestParams requestParams, ResponseInfo responseInfo) {
        // Spinner and dialog are cleared first for every request code, before the reply is parsed.
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) {
            dialog.dismiss();
        }
        RequestResultBean<CommenListBean<BatteryInDepartureVO>> requestResultBean;
        RequestResultBean<CommenListBean<BatteryInDepartureVO>> requestResultListBean;
        RequestResultBean<Map<String,Object>> deleteResult;
        // Both list codes parse the same paged shape; the delete reply parses into a map instead.
        String result = responseInfo.result.toString();
        switch (requestCode){
            case INITDATA_CODE:
                requestResultBean = GsonTransformUtil.getObjectFromJson(result,new TypeToken<RequestResultBean<CommenListBean<BatteryInDepartureVO>>>(){}.getType());
                if(requestResultBean != null){
                    if(requestResultBean.getCode() == 0){
                        // Only a first-page reply sets the total and its label, e.g. 35 gives
                        // "35块"; load-more replies leave both unchanged.
                        totalCount = requestResultBean.getData().getPageInfo().getTotalCount();
                        binding.batteryCount.setText(totalCount+"块");
                        // Replaces the whole list with page 1, dropping any rows loaded from later
                        // pages.
                        datas = requestResultBean.getData().getData();
                        adapter.setDatas(datas);
                    }else{
                        MFUtil.showToast(context, requestResultBean.getMessage());
                    }
                }else{
                    MFUtil.showToast(context,R.string.json_error);
                }
                break;
            case LOADMORE_CODE:
                requestResultListBean = GsonTransformUtil.getObjectFromJson(result,new TypeToken<RequestResultBean<CommenListBean<BatteryInDepartureVO>>>(){}.getType());
                if(requestResultListBean != null){
                    if(requestResultListBean.getCode() == 0){
                        // Appends to the list the adapter already holds; a page that fails to
                        // parse lowers pageNumber again.
                        datas.addAll(requestResultListBean.getData().getData());
                        adapter.setDatas(datas);
                    }else{
                        // A non-zero code undoes the increment so the next scroll retries the same
                        // page.
                        pageNumber--;
                        MFUtil.showToast(context, requestResultListBean.getMessage());
                    }
                }else{
                    pageNumber--;
                    MFUtil.showToast(context,R.string.json_error);
                }
                break;
            case DELETE_CODE:
                // On a non-zero code with data, each entry is shown as a "key:value" line,
                // followed by a note asking the user to receive the other batteries one at a time,
                // in a one-button dialog. Without data, only the server message is shown as a
                // toast.
                deleteResult = GsonTransformUtil.getObjectFromJson(result,new TypeToken<RequestResultBean<Map<String,Object>>>(){}.getType());
                if(deleteResult != null){
                    if(deleteResult.getCode() == 0){
                        //删除成功
                        if(adapter != null){
                            // After a successful delete, the selection is cleared, the event is
                            // posted and the list reloads from page 1, which also refreshes the
                            // total.
                            adapter.getSelectBattery().clear();
                        }
                        //发送删除电池事件
                        MFApp.bus.post(MFBusEvent.STATION_DELETE_BATTERY_IN_GROUP);
                        adapter.getSelectBattery().clear();
                        initData(false);
                    }else{
                        if(deleteResult.getData() != null && deleteResult.getData().size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (Map.Entry<String, Object> map : deleteResult.getData().entrySet()) {
                                sb.append(map.getKey() + ":" + map.getValue().toString() + "\n");
                            }
                            OneDialog dialog = new OneDialog(context, sb.append("请使用单块领取其他电池").toString(), "确定");
                            dialog.setDialogClickListener(new DialogClickListener() {
                                @Override
                                public void onLeftClick(View v, Dialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onRightClick(View v, Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }else{
                            MFUtil.showToast(context,deleteResult.getMessage());
                        }
                    }
                }else{
                    MFUtil.showToast(context,R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, RequestParams requestParams, HttpException exception, String message) {
        // Only load-more rolls back pageNumber here, since a fresh load sets it to 1 before
        // sending.
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (requestCode){
            case LOADMORE_CODE:
                pageNumber--;
                break;
        }
        MFUtil.showToast(context,R.string.request_failure);
        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onCancel(int requestCode, RequestParams requestParams) {
        // Same cleanup as onFailure but with no toast.
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (requestCode){
            case LOADMORE_CODE:
                pageNumber--;
                break;
        }
        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // A fresh load from page 1; onStart skips the loading dialog because the spinner is
        // already showing.
        initData(false);
    }

}
