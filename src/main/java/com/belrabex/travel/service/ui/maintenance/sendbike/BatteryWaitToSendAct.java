/*
 * Lists the batteries waiting to be sent out, one page at a time, and lets level-1 users select
 * and delete entries or send the whole batch. Every server call goes through MFRunner.requestPost
 * with one of four request tags, and the answer comes back to this activity's
 * onStart/onSuccess/onFailure/onCancel callbacks, which branch on that tag. The list, page number,
 * total count and search code are fields shared by the scroll listener, the click handler and the
 * callbacks. Scanning a battery opens ScanAct, and a SCAN_SUCCESS bus event reloads the first
 * page.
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
import com.belrabex.travel.service.databinding.OpActBatteryWaitToSendBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.ui.maintenance.sendbike.adapter.BatteryWaitSendAdp;
import com.belrabex.travel.service.ui.other.ScanAct;
import com.belrabex.travel.service.widget.dialog.OneDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电池待发出
 */
public class BatteryWaitToSendAct extends MFBaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PublicRequestInterface {


    /**
     * The four tags are passed to requestPost and read back in the callbacks to tell the answers
     * apart, so each value must stay distinct.
     */
    private final int INIT_DATA_CODE = 10001;             //页面初始化数据请求标识
    private final int LOAD_MORE_CODE = 10002;             //加载更多数据请求标识
    private final int DELETE_CODE = 10003;                //编辑/取消-删除请求标识
    private final int SEND_CODE = 10004;                  //发出电池请求标识

    private OpActBatteryWaitToSendBinding binding;
    private PermissionHelper permissionHelper;
    private Animation animation;                              //删除按钮动画
    /**
     * Last page requested: set to 1 on a fresh load and raised before a load-more request. When
     * that request fails, is cancelled or returns an error, it is lowered again so the next scroll
     * asks for the same page.
     */
    private int pageNumber;                                   //页码
    /**
     * Total reported by the server on the last first-page load; the scroll listener compares it
     * with data.size() to decide whether more pages exist.
     */
    private int totalCount;                                   //总数目
    /**
     * Search filter sent as batteryNo. It stays set for load-more, delete reloads and scan reloads
     * until a pull-to-refresh or an invalid search clears it.
     */
    private String batteryCode;                               //用户输入的要查找的电池编号
    /**
     * Written by onScroll and read by onScrollStateChanged, so the paging check uses the position
     * from the latest scroll.
     */
    private boolean isBottom;                                 //列表是否触底
    /**
     * Loading dialog, created on the first request and reused after that.
     */
    private Dialog dialog;
    /**
     * A first-page answer replaces this list and a load-more answer appends to it; each time it is
     * passed back to the adapter through setData.
     */
    private List<BatterySendVO> data = new ArrayList<>();
    private BatteryWaitSendAdp adapter;
    /**
     * Shown after a successful send with the number of batteries sent.
     */
    private OneDialog oneDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which reads views from it, and before initData,
        // whose callbacks use it.
        binding = DataBindingUtil.setContentView(this, R.layout.op_act_battery_wait_to_send);
        permissionHelper = new PermissionHelper(this);
        initView();
        initData(false);
    }

    /**
     * 初始化布局资源
     */
    private void initView() {
        // Left button only closes the dialog; right button ends the send flow.
        oneDialog = new OneDialog(this, "", "确定");
        oneDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View view, Dialog dialog) {
                // Posts SEND_BIKE_SUCCESS before finishing, so other screens learn that the batch
                // was sent.
                MFApp.bus.post(MFBusEvent.SEND_BIKE_SUCCESS);
                dialog.dismiss();
                finish();
            }
        });
        //添加动画
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
                , Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        // The delete button starts one own height below its place (Y from 1 to 0, relative to
        // itself) and slides up over 500 ms whenever edit mode is entered.
        animation.setDuration(500);
        //下拉刷新
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.green_bg));
        // A pull calls onRefresh, which clears the search and reloads page 1; while the spinner
        // shows, onStart skips the loading dialog.
        binding.swiperefreshlayout.setOnRefreshListener(this);
        binding.includeTitle.titleTitle.setText("电池待发出");
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.scan.setOnClickListener(this);

        // Loads the next page once scrolling stops at the bottom of the list.
        binding.batteryListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // State 0 is the idle scroll state. Example: totalCount 25 with 20 rows loaded
                // asks for the next page; with 25 of 25 nothing is requested.
                if (scrollState == 0 && isBottom) {
                    if (data.size() < totalCount) {
                        initData(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last row is on screen, e.g. first visible 15 plus 5 visible equals
                // 20 rows.
                isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);

            }
        });
        binding.search.setOnClickListener(this);
        // The adapter gets the same list object; later loads pass the new list in through setData.
        adapter = new BatteryWaitSendAdp(this, data);
        binding.batteryListview.setAdapter(adapter);
        //根据登录人级别确定是否显示 操作按钮
        if (MFStaticConstants.getUserBean().getLoginOperUser().getLevel() == 1) {
            // Only users whose level is 1 get the select-all, edit, delete and send controls; for
            // everyone else those views are hidden and get no listeners.
            binding.includeTitle.titleLeftTextOther.setText(R.string.select_all);
            binding.includeTitle.titleLeftTextOther.setOnClickListener(this);
            binding.includeTitle.titleRightTextOther.setText(R.string.edit);
            binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
            binding.includeTitle.titleRightTextOther.setOnClickListener(this);
            binding.deleteBattery.setOnClickListener(this);
            binding.send.setOnClickListener(this);
        } else {
            binding.includeTitle.titleRightTextOther.setVisibility(View.GONE);
            binding.includeTitle.titleLeftTextOther.setVisibility(View.GONE);
            binding.send.setVisibility(View.GONE);
            binding.deleteBattery.setVisibility(View.GONE);

        }
    }

    /**
     * 初始化服务器数请求
     */
    private void initData(boolean isLoadMore) {
        // Always asks for state 1 and type 6, plus batteryNo while a search code is set.
        RequestParams params = new RequestParams();
        params.addBodyParameter("state", "1");
        params.addBodyParameter("type", "6");
        if (!TextUtils.isEmpty(batteryCode)) {
            params.addBodyParameter("batteryNo", batteryCode);
        }
        if (isLoadMore) {
            // Page is raised before sending. Example: with page 1 loaded this asks for page 2; if
            // that fails, the callbacks set it back to 1.
            pageNumber++;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOAD_MORE_CODE, MFUrl.OPER_SEND_BIKE_CITY_GET_SEND_CITY_BATTERY_PAGE_URL, params, BatteryWaitToSendAct.this);
        } else {
            // A fresh load always restarts at page 1, and its answer replaces the list.
            pageNumber = 1;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INIT_DATA_CODE, MFUrl.OPER_SEND_BIKE_CITY_GET_SEND_CITY_BATTERY_PAGE_URL, params, BatteryWaitToSendAct.this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan:
                //扫描二维码
                attempToScan();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.title_right_text_other:
                //编辑/取消 编辑模式
                if (adapter.getIsEditable()) {
                    // Leaving edit mode clears every selection and brings back the back and send
                    // controls.
                    adapter.setIsEditable(false);
                    adapter.setSelectAll(false);
                    binding.includeTitle.titleRightTextOther.setText(R.string.edit);
                    binding.includeTitle.back.setVisibility(View.VISIBLE);
                    binding.deleteBattery.setVisibility(View.GONE);
                    binding.includeTitle.titleLeftTextOther.setVisibility(View.GONE);
                    binding.send.setVisibility(View.VISIBLE);
                    binding.tempHiden.setVisibility(View.VISIBLE);
                } else {
                    // Entering edit mode hides back and send, so send cannot be used while items
                    // are being selected for deletion.
                    binding.includeTitle.titleRightTextOther.setText(R.string.cancel);
                    adapter.setIsEditable(true);
                    binding.includeTitle.back.setVisibility(View.GONE);
                    binding.send.setVisibility(View.GONE);
                    binding.includeTitle.titleLeftTextOther.setVisibility(View.VISIBLE);
                    binding.tempHiden.setVisibility(View.GONE);
                    binding.deleteBattery.setVisibility(View.VISIBLE);
                    binding.deleteBattery.startAnimation(animation);
                }
                break;
            case R.id.title_left_text_other:
                //全选
                adapter.setSelectAll(true);
                break;
            case R.id.delete_battery:
                //删除编辑模式下选中的电池
                Map<Integer, BatterySendVO> batterySendVOMap = adapter.getSelectedMap();
                // Nothing is sent when the selection is null or empty.
                if (batterySendVOMap != null && batterySendVOMap.size() > 0) {
                    StringBuilder bikeIds = new StringBuilder();
                    for (Map.Entry<Integer, BatterySendVO> entry : batterySendVOMap.entrySet()) {
                        // Joins the selected map's keys with a trailing comma, in the map's
                        // iteration order; keys 3 and 7 give "3,7,".
                        bikeIds.append(entry.getKey()).append(",");
                    }
                    attempToDelete(bikeIds.toString());
                }
                break;
            case R.id.search:
                //搜索
                batteryCode = binding.batteryNumber.getText().toString().trim();
                // Only a code of exactly 9 characters, after trimming, starts a filtered reload of
                // page 1.
                if (!TextUtils.isEmpty(batteryCode) && batteryCode.length() == 9) {
                    initData(false);
                } else {
                    MFUtil.showToast(BatteryWaitToSendAct.this, "请输入正确的电池编号");
                    // Cleared so that later reloads are not filtered by a rejected code.
                    batteryCode = null;
                }
                break;
            case R.id.send:
                //发出
                attempToSend();
                break;
            default:
                break;
        }
    }

    private void attempToScan() {
        // If camera permission is missing, it is requested on Android M and later, and the scan
        // screen is not opened on this tap; below M nothing else happens.
        if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.requestPermissions(
                        new String[]{PermissionHelper.CAMERA_MODEL.permission},
                        PermissionHelper.CAMERA_MODEL.requestCode);
            }
        } else {
            //封装请求属性
            RequestParameterBean requestParameterBean = new RequestParameterBean();
            // Tells ScanAct to post each scanned code itself to the battery-send URL under the key
            // batteryNo, instead of opening another screen.
            requestParameterBean.setNeedStartAnotherAct(false);
            requestParameterBean.setTitle("添加待发出电池");
            requestParameterBean.setRequestTag(10002);
            requestParameterBean.setRequestUrl(MFUrl.OPER_SEND_BIKE_CITY_CITY_BATTERY_SEND_URL);
            requestParameterBean.setScanResultKey("batteryNo");
            requestParameterBean.setType(1);
            // Button labels and message for the dialog ScanAct shows after a successful add, set
            // for both the capture and the scan_edit variants.
            Map<String, String> onSuccessDialogContent = new HashMap<>();
            onSuccessDialogContent.put("message", "添加成功");
            onSuccessDialogContent.put("capture_left_button", "确认");
            onSuccessDialogContent.put("scan_edit_left_button", "确认");
            onSuccessDialogContent.put("capture_right_button", "继续扫码");
            onSuccessDialogContent.put("scan_edit_right_button", "继续扫码");
            requestParameterBean.setOnSuccessDialogContent(onSuccessDialogContent);
            // Labels for the failure dialog; here the right button retries the scan.
            Map<String, String> onFailureDialogContent = new HashMap<>();
            onFailureDialogContent.put("capture_left_button", "取消");
            onFailureDialogContent.put("scan_edit_left_button", "取消");
            onFailureDialogContent.put("capture_right_button", "重新扫码");
            onFailureDialogContent.put("scan_edit_right_button", "重新扫码");
            requestParameterBean.setOnFailureDialogContent(onFailureDialogContent);
            // The bean is passed as a Parcelable under "requestParameterBean", the key ScanAct
            // reads it from.
            Bundle bundle = new Bundle();
            bundle.putParcelable("requestParameterBean", requestParameterBean);
            Intent intent = new Intent(this, ScanAct.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 发出电池
     */
    private void attempToSend() {
        // Sends only type 6 and no battery ids, so the server decides which batteries go out in
        // this batch.
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", String.valueOf(6));
        MFRunner.requestPost(SEND_CODE, MFUrl.OPER_SEND_BIKE_CITY_SEND_CITY_BIKE_BATTERY_NO_URL, params, BatteryWaitToSendAct.this);
    }

    /**
     * 删除选中的电池
     *
     * @param bikeIds 要删除的电池id，以逗号分隔
     */
    private void attempToDelete(String bikeIds) {
        // An empty id string gets a toast and no request.
        if (TextUtils.isEmpty(bikeIds)) {
            MFUtil.showToast(BatteryWaitToSendAct.this, "请选择要删除的电池");
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("idArr", bikeIds);
        MFRunner.requestPost(DELETE_CODE, MFUrl.OPER_SEND_BIKE_CITY_DELETE_CITY_BIKE_BATTERY_NO_SEND_URL, params, BatteryWaitToSendAct.this);
    }


    @Subscribe
    public void onBusEvent(MFBusEvent busEvent) {
        // Other events are ignored; a successful scan reloads page 1 so the added battery appears,
        // still using any search filter.
        if (MFBusEvent.SCAN_SUCCESS == busEvent) {
            initData(false);
        }
    }

    @Override
    public void onRefresh() {
        // Clears the filter first, so the refresh shows the full list and the total label is
        // updated.
        batteryCode = null;
        initData(false);
    }


    @Override
    public void onStart(int requestTag, RequestParams requestParams) {
        // Created once and reused by every later request.
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(BatteryWaitToSendAct.this, null);
        }
        // During a pull-to-refresh the spinner already shows progress, so the dialog is not shown
        // as well.
        if (!binding.swiperefreshlayout.isRefreshing()) {
            dialog.show();
        }
    }

    @Override
    public void onLoading(int requestTag, RequestParams requestParams, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int requestTag, RequestParams requestParams, ResponseInfo responseInfo) {
        // Both progress indicators are stopped before parsing, whatever the tag or result.
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (requestTag) {
            /**·获取电池列表**/
            case INIT_DATA_CODE:
                RequestResultBean<CommenListBean<BatterySendVO>> initDate = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<CommenListBean<BatterySendVO>>>() {
                }.getType());
                if (initDate != null) {
                    if (initDate.getCode() == 0) {
                        // Replaces the whole list, so a filtered search or a reload after delete
                        // drops pages loaded earlier.
                        data = initDate.getData().getData();
                        totalCount = initDate.getData().getPageInfo().getTotalCount();
                        // The label only shows the unfiltered total; after a search it keeps the
                        // previous number, even though totalCount now holds the filtered total.
                        if (TextUtils.isEmpty(batteryCode)) {
                            binding.count.setText("待发出电池总数：" + totalCount);
                        }
                        adapter.setData(data);
                    } else {
                        MFUtil.showToast(BatteryWaitToSendAct.this, initDate.getMessage());
                    }
                } else {
                    MFUtil.showToast(BatteryWaitToSendAct.this, R.string.json_error);
                }
                break;
            /**·加载更多**/
            case LOAD_MORE_CODE:
                RequestResultBean<CommenListBean<BatterySendVO>> loadMoreDate = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<CommenListBean<BatterySendVO>>>() {
                }.getType());
                if (loadMoreDate != null) {
                    if (loadMoreDate.getCode() == 0) {
                        // Appends the new page to the loaded rows instead of replacing them.
                        data.addAll(loadMoreDate.getData().getData());
                        adapter.setData(data);
                    } else {
                        MFUtil.showToast(BatteryWaitToSendAct.this, loadMoreDate.getMessage());
                        // Undoes the increment made in initData so the same page is requested
                        // again.
                        pageNumber--;
                    }
                } else {
                    MFUtil.showToast(BatteryWaitToSendAct.this, R.string.json_error);
                    pageNumber--;
                }
                break;
            /**·删除**/
            case DELETE_CODE:
                RequestResultBean<Object> deleteResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>() {
                }.getType());
                if (deleteResult != null) {
                    if (deleteResult.getCode() == 0) {
                        MFUtil.showToast(BatteryWaitToSendAct.this, R.string.request_success);
                        MFApp.bus.post(MFBusEvent.DELETE_BIKE_SUCCESS);
                        // Other screens hear about the deletion through the bus, and this list
                        // reloads from page 1.
                        initData(false);
                    } else {
                        MFUtil.showToast(BatteryWaitToSendAct.this, deleteResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(BatteryWaitToSendAct.this, R.string.json_error);
                }
                break;
            /**·发出**/
            case SEND_CODE:
                // The data is read as a Double and intValue() drops the fraction, so 12.0 shows as
                // "12" in the dialog.
                RequestResultBean<Double>sendResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>() {
                }.getType());
                if (sendResult != null) {
                    if (sendResult.getCode() == 0) {
                        MFUtil.showToast(BatteryWaitToSendAct.this, R.string.request_success);
                        // The dialog is shown before its text is set; its right button then
                        // finishes this screen.
                        oneDialog.show();
                        oneDialog.setDialogContent("共发出" + sendResult.getData().intValue() + "块电池");
                    } else {
                        MFUtil.showToast(BatteryWaitToSendAct.this, sendResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(BatteryWaitToSendAct.this, R.string.json_error);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onFailure(int requestTag, RequestParams requestParams, HttpException e, String s) {
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (requestTag) {
            // Only a failed load-more must undo its page increment; other requests do not change
            // the page.
            case LOAD_MORE_CODE:
                pageNumber--;
                break;
            default:
                break;
        }
        // Unlike onCancel, a failure always shows a toast.
        MFUtil.showToast(BatteryWaitToSendAct.this, R.string.request_failure);
        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onCancel(int requestTag, RequestParams requestParams) {
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (requestTag) {
            // Same page rollback as onFailure, but no toast, since the request was cancelled
            // rather than failed.
            case LOAD_MORE_CODE:
                pageNumber--;
                break;
            default:
                break;
        }
        // Stops a refresh spinner still running from a pull-to-refresh.
        binding.swiperefreshlayout.setRefreshing(false);
    }
}
