/*
 * Shows the batteries in one battery group, identified by intent extras, as a paged list. The user
 * can refresh it, search by battery code, delete selected batteries in edit mode, or open the
 * scanner to add batteries. Every server call goes through MFRunner.requestPost with a request
 * code and this fragment as the callback, so the results come back to onStart, onSuccess,
 * onFailure and onCancel, which switch on that code. The fields pageNumber, totalCount,
 * searchKeyWord and datas are shared between the scroll listener, the request builders and the
 * callbacks, and they decide which endpoint and page the next load-more asks for.
 */
package com.belrabex.travel.service.ui.station;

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
import com.belrabex.travel.service.bean.batterty.StationBatteryToSendVO;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgStationBatteryGroupDetailInfoBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.ui.other.ScanAct;
import com.belrabex.travel.service.ui.station.adapter.BatteryInGroupAdp;
import com.belrabex.travel.service.widget.dialog.OneDialog;
import com.belrabex.travel.service.widget.dialog.TwoDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatteryGroupDetailInfoFrg extends MFBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, PublicRequestInterface {

    /**
     * Set in onCreateView and read by every callback, so requests must not start before the view
     * is inflated.
     */
    private FrgStationBatteryGroupDetailInfoBinding binding;
    private Activity context;
    /**
     * Loading dialog, created lazily in onStart and then reused for every later request.
     */
    private Dialog dialog;
    private Animation animation;
    /**
     * The 1-based page last requested. Load-more raises it before sending, and onFailure and
     * onCancel lower it again.
     */
    private int pageNumber = 1;
    /**
     * Total item count reported by the server. Only a fresh load (INITDATA_CODE) sets it, and it
     * caps load-more.
     */
    private int totalCount;
    /**
     * Set by onScroll on every scroll event and read when scrolling stops.
     */
    private boolean isBottom;
    private BatteryInGroupAdp adapter;
    private TwoDialog confirmDeleteBatteryDialog;
    private String batteryGroupCode;
    private int batteryGroupId;
    /**
     * Null means plain listing; non-null means load-more keeps paging the search results for this
     * keyword.
     */
    private String searchKeyWord;
    /**
     * The list the adapter shows. A fresh load replaces this reference and load-more appends to
     * it, so adapter.setDatas is called after each change.
     */
    private List<StationBatteryToSendVO> datas = new ArrayList<>();
    private PermissionHelper permissionHelper;
    /**
     * Fresh loads and fresh searches share INITDATA_CODE, and both kinds of paging share
     * LOADMORE_CODE, so onSuccess handles each pair the same way.
     */
    private final int INITDATA_CODE = 10001;
    private final int LOADMORE_CODE = 10002;
    private final int DELETE_BATTERY_CODE = 10003;
    /**
     * Only passed to ScanAct. onSuccess here has no case for it; the list reloads through the
     * SCAN_SUCCESS bus event instead.
     */
    private final int ADD_BATTERY_CODE = 10004;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        permissionHelper = new PermissionHelper(context);
        // The group id falls back to 0 if the extra is missing. The code stays null and the label
        // is then left unset in initView.
        if (context.getIntent() != null) {
            batteryGroupId = context.getIntent().getIntExtra("batteryGroupId", 0);
            batteryGroupCode = context.getIntent().getStringExtra("batteryGroupCode");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_station_battery_group_detail_info, container, false);
        // initView creates the adapter and the confirm dialog that the callbacks use, so it has to
        // run before the first request.
        initView();
        initData(false);
        return binding.getRoot();
    }

    private void initView() {
        confirmDeleteBatteryDialog = new TwoDialog(context, "确定删除", "取消", "确定");
        confirmDeleteBatteryDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View v, Dialog d) {
                d.dismiss();
            }

            @Override
            public void onRightClick(View v, Dialog d) {
                d.dismiss();
                // Only the map keys are joined; the Boolean values are not read. For example, keys
                // A1 and B2 give "A1,B2," with a trailing comma, which is sent as is.
                Map<String, Boolean> selectBattery = adapter.getSelectBattery();
                if(selectBattery == null || selectBattery.size() == 0){
                    MFUtil.showToast(context,R.string.no_item_to_delete);
                }else {
                    StringBuilder sb = new StringBuilder();
                    for (Map.Entry<String, Boolean> entry : selectBattery.entrySet()) {
                        sb.append(entry.getKey());
                        sb.append(",");
                    }
                    attempToDeleteBattery(sb.toString());
                }
            }
        });
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.battery_group_detail);
        binding.includeTitle.titleLeftTextOther.setText(R.string.select_all);
        binding.includeTitle.titleLeftTextOther.setOnClickListener(this);
        binding.includeTitle.titleRightTextOther.setText(R.string.edit);
        binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
        binding.includeTitle.titleRightTextOther.setOnClickListener(this);
        binding.search.setOnClickListener(this);
        binding.deleteBattery.setOnClickListener(this);
        binding.addBattery.setOnClickListener(this);
        if (batteryGroupCode != null) {
            binding.groupCode.setText(String.valueOf(batteryGroupCode));
        }
        binding.batteryInGroupList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only when scrolling has stopped, the last row is visible and
                // fewer rows are held than totalCount. For example, with totalCount 25 and 10 rows
                // held, page 2 is requested. searchKeyWord picks the endpoint, so search results
                // keep paging as a search.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (isBottom && datas.size() < totalCount) {
                        if (searchKeyWord != null) {
                            attempToSearch(searchKeyWord, true);
                        } else {
                            initData(true);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the visible window reaches the last row. For example, first index 5
                // plus 10 visible rows equals 15 total rows.
                isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });
        adapter = new BatteryInGroupAdp(context, datas);
        binding.batteryInGroupList.setAdapter(adapter);
        // Slides the view up from one own-height below into place over 500 ms. It is used when the
        // delete button appears in edit mode.
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(500);
    }

    /**
     * A fresh load resets to page 1 and clears searchKeyWord, so later scrolling pages the
     * unfiltered list again. Load-more raises pageNumber first and keeps the current mode.
     */
    private void initData(boolean isLoadMore) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("batteryGroupId", String.valueOf(batteryGroupId));
        if (isLoadMore) {
            pageNumber++;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOADMORE_CODE, MFUrl.SHOW_BATTERY_IN_GROUP_URL, requestParams, this);
        } else {
            pageNumber = 1;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            searchKeyWord = null;
            MFRunner.requestPost(INITDATA_CODE, MFUrl.SHOW_BATTERY_IN_GROUP_URL, requestParams, this);
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.search:
                attempToSearch(binding.searchKey.getText().toString().trim(), false);
                break;
            case R.id.delete_battery:
                confirmDeleteBatteryDialog.show();
                break;
            case R.id.add_battery:
                // Without camera permission, this only asks for it and does not open the scanner.
                // onRequestPermissionsResult just forwards the answer to the helper.
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
                } else {
                    // Describes the add request for ScanAct: the URL, the group id parameter, the
                    // key under which the scanned code goes, the tag, the titles and the success
                    // and failure messages. The list itself is refreshed later through onBusEvent.
                    RequestParameterBean requestParameterBean = new RequestParameterBean();
                    requestParameterBean.setNeedStartAnotherAct(false);
                    Map<String, String> requestParameterMap = new HashMap<>();
                    requestParameterMap.put("batteryGroupId", String.valueOf(batteryGroupId));
                    requestParameterBean.setRequestParameterMap(requestParameterMap);
                    requestParameterBean.setTitle("电池待发出");
                    requestParameterBean.setRequestTag(ADD_BATTERY_CODE);
                    requestParameterBean.setRequestUrl(MFUrl.ADD_BATTERY_IN_GROUP_URL);
                    requestParameterBean.setScanResultKey("batteryCode");
                    requestParameterBean.setType(1);
                    Map<String, String> onSuccessDialogContent = new HashMap<>();
                    onSuccessDialogContent.put("message", "添加成功");
                    Map<String, String> onFailureDialogContent = new HashMap<>();
                    onFailureDialogContent.put("message", "添加失败");
                    requestParameterBean.setOnFailureDialogContent(onFailureDialogContent);
                    requestParameterBean.setOnSuccessDialogContent(onSuccessDialogContent);
                    requestParameterBean.setEditReminder("输入电池编号");
                    bundle = new Bundle();
                    bundle.putParcelable("requestParameterBean", requestParameterBean);
                    startActivity(ScanAct.class, bundle);
                }
                break;
            // Toggles edit mode from the adapter's own flag, so the button text and the visibility
            // of the buttons must always change together with setIsEditable.
            case R.id.title_right_text_other://编辑
                if (adapter.getIsEditable()) {//点击取消，隐藏选择框，并显示返回按钮，隐藏全选按钮，重置选中状态，隐藏删除按钮，隐藏全选按钮，显示添加按钮
                    adapter.setIsEditable(false);
                    // Leaving edit mode clears every selection, so rows ticked earlier are not
                    // deleted after a later re-entry.
                    adapter.setSelectAll(false);
                    binding.includeTitle.titleRightTextOther.setText(R.string.edit);
                    binding.includeTitle.back.setVisibility(View.VISIBLE);
                    binding.includeTitle.titleLeftTextOther.setVisibility(View.GONE);
                    binding.deleteBattery.setVisibility(View.GONE);
                    binding.addBattery.setVisibility(View.VISIBLE);
                } else {//显示选择框，并隐藏返回按钮，隐藏添加按钮，显示删除按钮
                    binding.includeTitle.titleRightTextOther.setText(R.string.cancel);
                    adapter.setIsEditable(true);
                    binding.includeTitle.back.setVisibility(View.GONE);
                    binding.includeTitle.titleLeftTextOther.setVisibility(View.VISIBLE);
                    binding.deleteBattery.setVisibility(View.VISIBLE);
                    // Played each time edit mode is entered.
                    binding.deleteBattery.startAnimation(animation);
                    binding.addBattery.setVisibility(View.GONE);
                }
                break;
            case R.id.title_left_text_other://全选
                // Only selects; clearing is done by leaving edit mode.
                adapter.setSelectAll(true);
                break;
        }
    }

    /**
     * batteryIds is the comma-joined, comma-terminated string of selected codes built in the
     * confirm dialog.
     */
    private void attempToDeleteBattery(String batteryIds) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("batteryCodeStr", batteryIds);
        requestParams.addBodyParameter("batteryGroupId", String.valueOf(batteryGroupId));
        MFRunner.requestPost(DELETE_BATTERY_CODE, MFUrl.DELETE_BATTERY_IN_GROUP_URL, requestParams, this);
    }

    /**
     * Same paging rules as initData, but a fresh search stores the keyword. A blank search stores
     * "" after trim, which is non-null, so later scrolling still calls the search endpoint with an
     * empty code.
     */
    private void attempToSearch(String searchKeyWord, boolean isLoadMore) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("batteryCode", searchKeyWord);
        requestParams.addBodyParameter("batteryGroupId", String.valueOf(batteryGroupId));
        if (isLoadMore) {
            pageNumber++;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOADMORE_CODE, MFUrl.SEARCH_BATTERY_IN_GROUP_URL, requestParams, this);
        } else {
            pageNumber = 1;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            this.searchKeyWord = searchKeyWord;
            MFRunner.requestPost(INITDATA_CODE, MFUrl.SEARCH_BATTERY_IN_GROUP_URL, requestParams, this);
        }
    }

    @Subscribe
    public void onBusEvent(MFBusEvent event) {
        // After a scan succeeds, the list reloads from page 1 and the event is passed on as
        // STATION_ADD_BATTERY_IN_GROUP for other subscribers.
        if (MFBusEvent.SCAN_SUCCESS == event) {
            initData(false);
            MFApp.bus.post(MFBusEvent.STATION_ADD_BATTERY_IN_GROUP);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRefresh() {
        initData(false);
    }

    @Override
    public void onStart(int requestCode, RequestParams requestParams) {
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        // During pull-to-refresh the swipe spinner already shows progress, so the dialog is
        // skipped.
        if (!binding.swiperefreshlayout.isRefreshing()) {
            dialog.show();
        }
    }

    @Override
    public void onLoading(int requestCode, RequestParams requestParams, long total, long current, boolean IsUploading) {
    }

    @Override
    public void onSuccess(int requestCode, RequestParams requestParams, ResponseInfo responseInfo) {
        // The spinner and dialog are cleared for every request code before parsing, including
        // parse errors.
        binding.swiperefreshlayout.setRefreshing(false);
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (requestCode) {
            case INITDATA_CODE:
                RequestResultBean<CommenListBean<StationBatteryToSendVO>> requestResultBean = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<CommenListBean<StationBatteryToSendVO>>>() {
                        }.getType());
                if (requestResultBean != null) {
                    // Code 0 means success here; any other code shows the server message.
                    if (requestResultBean.getCode() == 0) {
                        // The server's page replaces the list outright, so a search or a refresh
                        // never mixes with older rows. The total count is taken only here.
                        datas = requestResultBean.getData().getData();
                        adapter.setDatas(datas);
                        totalCount = requestResultBean.getData().getPageInfo().getTotalCount();
                    } else {
                        MFUtil.showToast(context, requestResultBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case LOADMORE_CODE:
                RequestResultBean<CommenListBean<StationBatteryToSendVO>> requestResultListBean = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<CommenListBean<StationBatteryToSendVO>>>() {
                        }.getType());
                if (requestResultListBean != null) {
                    if (requestResultListBean.getCode() == 0) {
                        // Appends the next page to the current list. totalCount is not refreshed,
                        // so the limit stays the one from the last fresh load.
                        datas.addAll(requestResultListBean.getData().getData());
                        adapter.setDatas(datas);
                    } else {
                        MFUtil.showToast(context, requestResultListBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case DELETE_BATTERY_CODE:
                RequestResultBean<Map<String, Object>> deleteResult = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<Map<String, Object>>>() {
                        }.getType());
                if (deleteResult != null) {
                    if (deleteResult.getCode() == 0) {
                        if (adapter != null) {
                            // Clears the selection before acting on the result, so reloaded rows
                            // start unselected.
                            adapter.getSelectBattery().clear();
                        }
                        MFApp.bus.post(MFBusEvent.STATION_DELETE_BATTERY_IN_GROUP);
                        // The data map is expected to hold a Boolean under isDeleteAll. When true,
                        // the group has no batteries left and the activity closes; otherwise page
                        // 1 reloads and any search keyword is dropped.
                        boolean isDeleteAll = (boolean) deleteResult.getData().get("isDeleteAll");
                        if (isDeleteAll) {//删除整个电池组内电池
                            context.finish();
                        } else {
                            adapter.getSelectBattery().clear();
                            initData(false);
                        }
                    } else {
                        // On a failure code with data, each entry becomes a "key:value" line, and
                        // a prompt to delete other batteries is added at the end in a one-button
                        // dialog. Without data, only the message is shown as a toast.
                        if (deleteResult.getData() != null && deleteResult.getData().size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (Map.Entry<String, Object> map : deleteResult.getData().entrySet()) {
                                sb.append(map.getKey() + ":" + map.getValue().toString() + "\n");
                            }
                            OneDialog dialog = new OneDialog(context, sb.append("请删除其他电池").toString(), "确定");
                            dialog.setDialogClickListener(new DialogClickListener() {
                                @Override
                                public void onLeftClick(View v, Dialog d) {
                                    d.dismiss();
                                }

                                @Override
                                public void onRightClick(View v, Dialog d) {
                                    d.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            MFUtil.showToast(context, deleteResult.getMessage());
                        }
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, RequestParams requestParams, HttpException e, String msg) {
        if (dialog != null) {
            this.dialog.dismiss();
        }
        switch (requestCode) {
            case LOADMORE_CODE:
                // Undoes the increment made before a load-more, so the next scroll asks for the
                // same page again. For example, a failed request for page 3 sets pageNumber back
                // to 2, and the next load-more asks for 3. A non-zero server code in onSuccess
                // does not pass through here.
                pageNumber--;
                break;
        }
        MFUtil.showToast(context, R.string.request_failure);
        // Stops the swipe spinner in case the failed request was a pull-to-refresh.
        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onCancel(int requestCode, RequestParams requestParams) {
        if (dialog != null) {
            this.dialog.dismiss();
        }
        // A cancelled load-more also rolls back the page. Unlike onFailure, cancelling shows no
        // toast and leaves the swipe spinner as it is.
        switch (requestCode) {
            case LOADMORE_CODE:
                pageNumber--;
                break;
        }
    }
}
