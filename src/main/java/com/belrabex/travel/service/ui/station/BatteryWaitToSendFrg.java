/*
 * Shows a paged, searchable list of batteries waiting to be sent out from a station, with an edit
 * mode for multi-select deletion and a scan-based add flow. Every server call goes through
 * MFRunner.requestPost with this fragment as the callback, and the request code (first page, next
 * page, delete) decides how onSuccess parses and applies the JSON reply. pageNumber, totalCount,
 * searchKeyWord and datas are shared by the scroll listener, pull-to-refresh, search and the
 * callbacks. Once searchKeyWord is non-null, paging and refresh use the search URL instead of the
 * plain list. A successful delete and a SCAN_SUCCESS bus event both reload the first page.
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
import com.belrabex.travel.service.databinding.FrgStationBatteryWaitToSendBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.ui.other.ScanAct;
import com.belrabex.travel.service.ui.station.adapter.BatteryWaitToSendAdp;
import com.belrabex.travel.service.widget.dialog.OneDialog;
import com.belrabex.travel.service.widget.dialog.TwoDialog;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电池待发出列表
 */
public class BatteryWaitToSendFrg extends MFBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, PublicRequestInterface {
    /**
     * Kept as an Activity so the back button can call finish on it directly.
     */
    private Activity context;
    private FrgStationBatteryWaitToSendBinding binding;
    /**
     * Rows shown by the adapter: replaced by the list from a first-page reply and appended to by
     * each next-page reply.
     */
    private List<StationBatteryToSendVO> datas = new ArrayList<>();
    private BatteryWaitToSendAdp adapter;
    private Dialog dialog;
    /**
     * Keyword of the last search: null until the search button is tapped, after which refresh and
     * paging go to the search URL.
     */
    private String searchKeyWord;
    private Animation animation;
    /**
     * Page last requested: set to 1 for a first-page load, incremented before a next-page request,
     * and decremented again when that request fails, is cancelled or returns an error code.
     */
    private int pageNumber = 1;
    /**
     * Total reported by the server on the last successful first-page load; no further page is
     * requested once datas holds this many rows.
     */
    private int totalCount;
    /**
     * Written by onScroll and read when scrolling stops, so paging only starts with the last row
     * on screen.
     */
    private boolean isBottom;
    private PermissionHelper permissionHelper;
    /**
     * 初始化消息
     */
    private final int INITDATA_CODE = 10001;
    /**
     * 加载更多消息
     */
    private final int LOADMORE_CODE = 10002;
    /**
     * Routes delete replies to their own branch in onSuccess.
     */
    private final int DELETE_BATTERY_CODE = 10003;
    /**
     * Tag handed to ScanAct along with the add-battery URL.
     */
    private final int ADD_BATTERY_CODE = 10005;
    /**
     * 确认删除电池對話框
     */
    private TwoDialog confirmDeleteBatteryDialog;

    /*****************************Method***********************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Needed by the add button, which checks the camera permission before opening the scanner.
        permissionHelper = new PermissionHelper(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_station_battery_wait_to_send, container, false);
        // initView must run before the first request, because the request callbacks use the swipe
        // layout, the adapter and the count text it sets up.
        initView();
        initData(false);
        return binding.getRoot();
    }

    /**
     * 请求待发出列表
     *
     * @param isLoadMore 是否加载下一页
     */
    private void initData(boolean isLoadMore) {
        // Both branches post to the same list URL and differ only in page and request code. For
        // example, from page 2 a load-more asks for pageNo 3 under LOADMORE_CODE, so the reply is
        // appended. A reset asks for pageNo 1 under INITDATA_CODE, so the reply replaces the list.
        RequestParams params = new RequestParams();
        if (isLoadMore) {
            pageNumber++;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOADMORE_CODE, MFUrl.BATTERY_WAIT_TO_SEND_LIST_URL, params, this);
        } else {
            pageNumber = 1;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INITDATA_CODE, MFUrl.BATTERY_WAIT_TO_SEND_LIST_URL, params, this);
        }
    }

    private void initView() {
        // Built once and reused each time the delete bar is tapped.
        confirmDeleteBatteryDialog = new TwoDialog(context, "确定删除", "取消", "确定");
        confirmDeleteBatteryDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View v, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View v, Dialog dialog) {
                dialog.dismiss();
                // The keys of the adapter's selection map are what get sent; an empty selection
                // only shows a toast and sends nothing.
                Map<String, Boolean> selectBattery = adapter.getSelectBattery();
                if (selectBattery == null || selectBattery.size() == 0) {
                    MFUtil.showToast(context, R.string.no_item_to_delete);
                    return;
                }
                // Each key is followed by a comma, so keys A and B give "A,B,". The order follows
                // the map's iteration order.
                StringBuilder stringBuilder = new StringBuilder();
                for (Map.Entry<String, Boolean> entry : selectBattery.entrySet()) {
                    stringBuilder.append(entry.getKey()).append(",");
                }
                //选中电池的字符串（以逗号分隔）
                String operDetailIdStr = stringBuilder.toString();
                attempToDeleteBattery(operDetailIdStr);
            }
        });
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        //全选
        binding.includeTitle.titleLeftTextOther.setText(R.string.select_all);
        binding.includeTitle.titleLeftTextOther.setOnClickListener(this);
        //编辑或完成
        binding.includeTitle.titleRightTextOther.setText(R.string.edit);
        binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
        binding.includeTitle.titleRightTextOther.setOnClickListener(this);
        //删除
        binding.deleteBattery.setOnClickListener(this);
        //列表
        adapter = new BatteryWaitToSendAdp(context, datas);
        binding.batteryRepertoryList.setAdapter(adapter);
        //查询
        binding.search.setOnClickListener(this);
        //待发出标题
        binding.includeTitle.titleTitle.setText(R.string.wait_for_send_out);
        //动画
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        //添加
        binding.addBattery.setOnClickListener(this);
        //滑动到底部，加载更多
        binding.batteryRepertoryList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A next page is fetched only when scrolling stops with the last row visible and
                // fewer rows loaded than totalCount. For example, 20 of 45 loaded requests the
                // next page, while 45 of 45 does nothing.
                if (scrollState == SCROLL_STATE_IDLE
                        && isBottom
                        && datas.size() < totalCount) {
                    // Paging continues whichever list is showing, search results or the plain
                    // list.
                    if (searchKeyWord != null) {
                        attempToSearch(searchKeyWord, true);
                    } else {
                        initData(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The last row is visible when the first visible index plus the visible count
                // reaches the adapter's total.
                isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.title_left_text_other:
                // Only the adapter's selection changes here; nothing is sent until delete is
                // confirmed.
                adapter.setSelectAll(true);
                break;
            case R.id.title_right_text_other:
                // Toggles edit mode. Leaving it clears the selection and swaps the delete bar for
                // the add button; entering does the reverse and hides back so the left title slot
                // shows select-all.
                if (adapter.getIsEditable()) {
                    //完成
                    adapter.setIsEditable(false);
                    adapter.setSelectAll(false);
                    //编辑或完成
                    binding.includeTitle.titleRightTextOther.setText(R.string.edit);
                    binding.includeTitle.back.setVisibility(View.VISIBLE);
                    binding.includeTitle.titleLeftTextOther.setVisibility(View.GONE);
                    binding.deleteBattery.setVisibility(View.GONE);
                    binding.addBattery.setVisibility(View.VISIBLE);

                } else {
                    //编辑
                    binding.includeTitle.titleRightTextOther.setText(R.string.cancel);
                    adapter.setIsEditable(true);
                    binding.includeTitle.back.setVisibility(View.GONE);
                    binding.includeTitle.titleLeftTextOther.setVisibility(View.VISIBLE);
                    binding.deleteBattery.setVisibility(View.VISIBLE);
                    binding.deleteBattery.startAnimation(animation);
                    binding.addBattery.setVisibility(View.GONE);
                }
                break;
            case R.id.delete_battery:
                confirmDeleteBatteryDialog.show();
                break;
            case R.id.search:
                // The trimmed keyword is stored before searching so later scroll and refresh
                // events repeat the same query.
                searchKeyWord = binding.searchKey.getText().toString().trim();
                // false restarts at page 1, so the results replace the current rows.
                attempToSearch(searchKeyWord, false);
                break;
            case R.id.add_battery:
                // Without camera permission, this tap asks for it and returns without opening the
                // scanner.
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission},
                            PermissionHelper.CAMERA_MODEL.requestCode);
                    return;
                }
                // Gives ScanAct the add URL, its request tag, the key for the scanned value and
                // the labels for its success and failure dialogs, under keys for both the camera
                // and manual-entry screens.
                RequestParameterBean requestParameterBean = new RequestParameterBean();
                requestParameterBean.setNeedStartAnotherAct(false);
                requestParameterBean.setTitle("电池待发出");
                requestParameterBean.setRequestTag(ADD_BATTERY_CODE);
                requestParameterBean.setRequestUrl(MFUrl.ADD_BATTERY_WAIT_TO_SEND_LIST_URL);
                requestParameterBean.setScanResultKey("batteryCode");
                requestParameterBean.setType(1);
                Map<String, String> map = new HashMap<>();
                map.put("message", "添加成功");
                map.put("capture_left_button", "确认");
                map.put("scan_edit_left_button", "确认");
                map.put("capture_right_button", "继续添加");
                map.put("scan_edit_right_button", "继续添加");
                requestParameterBean.setOnSuccessDialogContent(map);
                map = new HashMap<>();
                map.put("capture_left_button", "取消");
                map.put("scan_edit_left_button", "取消");
                map.put("capture_right_button", "继续添加");
                map.put("scan_edit_right_button", "继续添加");
                requestParameterBean.setOnFailureDialogContent(map);
                requestParameterBean.setEditReminder("输入电池编号");
                Bundle bundle = new Bundle();
                bundle.putParcelable("requestParameterBean", requestParameterBean);
                // The list is reloaded later through the SCAN_SUCCESS bus event.
                startActivity(ScanAct.class, bundle);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onBusEvent(MFBusEvent event) {
        // Always reloads the plain list from page 1, even if a search is active.
        if (MFBusEvent.SCAN_SUCCESS == event) {
            initData(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The permission outcome is handled entirely by the helper.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void attempToDeleteBattery(String operDetailIdStr) {
        RequestParams params = new RequestParams();
        // The comma-joined selection goes in a single request under batteryCodeStr.
        params.addBodyParameter("batteryCodeStr", operDetailIdStr);
        MFRunner.requestPost(DELETE_BATTERY_CODE, MFUrl.DELETE_BATTERY_WAIT_TO_SEND_LIST_URL, params, this);
    }

    private void attempToSearch(String searchKeyWord, boolean isLoadMore) {
        // Works like initData with batteryNo added, and uses the same pageNumber and request codes
        // so onSuccess handles search pages like list pages.
        RequestParams params = new RequestParams();
        params.addBodyParameter("batteryNo", searchKeyWord);
        if (isLoadMore) {
            pageNumber++;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOADMORE_CODE, MFUrl.SEARCH_BATTERY_WAIT_TO_SEND_LIST_URL, params, this);
        } else {
            pageNumber = 1;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INITDATA_CODE, MFUrl.SEARCH_BATTERY_WAIT_TO_SEND_LIST_URL, params, this);
        }
    }

    /*****************************RequestInterface***********************************/

    @Override
    public void onStart(int requestCode, RequestParams params) {
        // The loading dialog is created on first use and reused. It is not shown during
        // pull-to-refresh, where the spinner already shows progress.
        if (dialog == null)
            dialog = DialogTools.createLoadingDialog(context, null);
        if (!binding.swiperefreshlayout.isRefreshing())
            dialog.show();
    }

    @Override
    public void onLoading(int requestCode, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int requestCode, RequestParams params, ResponseInfo responseInfo) {
        // Both progress indicators are stopped before parsing, so they close whatever the reply
        // contains.
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null)
            dialog.dismiss();
        String result = responseInfo.result.toString();
        switch (requestCode) {
            case LOADMORE_CODE: {
                // A TypeToken keeps the nested generic type for Gson, which a plain class literal
                // would lose.
                Type type = new TypeToken<RequestResultBean<CommenListBean<StationBatteryToSendVO>>>() {
                }.getType();
                RequestResultBean<CommenListBean<StationBatteryToSendVO>> requestResultListBean = GsonTransformUtil.getObjectFromJson(result, type);
                if (requestResultListBean != null) {
                    // Code 0 means success. On an error code or unparsable JSON the page counter
                    // is rolled back, so the next scroll asks for the same page again.
                    if (requestResultListBean.getCode() == 0) {
                        datas.addAll(requestResultListBean.getData().getData());
                        adapter.setDatas(datas);
                    } else {
                        pageNumber--;
                        MFUtil.showToast(context, requestResultListBean.getMessage());
                    }
                } else {
                    pageNumber--;
                    MFUtil.showToast(context, R.string.json_error);
                }
            }
            break;
            case INITDATA_CODE: {
                Type type = new TypeToken<RequestResultBean<CommenListBean<StationBatteryToSendVO>>>() {
                }.getType();
                RequestResultBean<CommenListBean<StationBatteryToSendVO>> requestResultBean = GsonTransformUtil.getObjectFromJson(result, type);
                if (requestResultBean != null) {
                    if (requestResultBean.getCode() == 0) {
                        // The reference itself is replaced, so later pages are appended to the
                        // list taken from this reply.
                        datas = requestResultBean.getData().getData();
                        adapter.setDatas(datas);
                        // totalCount is only updated here, so it caps paging until the next
                        // first-page load.
                        totalCount = requestResultBean.getData().getPageInfo().getTotalCount();
                        binding.batteryCountText.setText(totalCount + "块");
                    } else {
                        MFUtil.showToast(context, requestResultBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
            }
            break;
            case DELETE_BATTERY_CODE: {
                Type type = new TypeToken<RequestResultBean<Map<String, Object>>>() {
                }.getType();
                RequestResultBean<Map<String, Object>> requestResultBean = GsonTransformUtil.getObjectFromJson(result, type);
                if (requestResultBean != null) {
                    // On success the selection is cleared, other screens are notified over the
                    // bus, and the list reloads from page 1.
                    if (requestResultBean.getCode() == 0) {
                        if (adapter != null)
                            adapter.getSelectBattery().clear();
                        MFApp.bus.post(MFBusEvent.STATION_DELETE_BATTERY_IN_GROUP);
                        adapter.getSelectBattery().clear();
                        initData(false);
                    } else {
                        // On an error code, any entries in the data map are shown one per line as
                        // key:value in a one-button dialog, followed by a prompt to delete other
                        // batteries. A missing or empty map falls back to a toast with the server
                        // message.
                        Map<String, Object> data = requestResultBean.getData();
                        if (data != null && data.size() > 0) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (Map.Entry<String, Object> entry : data.entrySet()) {
                                stringBuilder.append(entry.getKey()).append(":").append(entry.getValue().toString()).append("\n");
                            }
                            stringBuilder.append("请删除其他电池");
                            OneDialog dialog = new OneDialog(context, stringBuilder.toString(), "确定");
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
                        } else {
                            MFUtil.showToast(context, requestResultBean.getMessage());
                        }
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
            }
            break;
        }
    }

    @Override
    public void onFailure(int requestCode, RequestParams params, HttpException e, String str) {
        if (dialog != null)
            dialog.dismiss();
        // Only a failed load-more rolls back the page counter; a failed first-page load leaves it
        // at 1.
        switch (requestCode) {
            case LOADMORE_CODE:
                pageNumber--;
                break;
            case INITDATA_CODE:
            default:
                break;
        }
        MFUtil.showToast(context, R.string.request_failure);
        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onCancel(int requestCode, RequestParams params) {
        if (dialog != null)
            dialog.dismiss();
        // As in onFailure, a cancelled load-more rolls back the page counter, but no toast is
        // shown.
        switch (requestCode) {
            case LOADMORE_CODE:
                pageNumber--;
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the last search from page 1 once one has been run, and otherwise
        // reloads the plain list.
        if (searchKeyWord == null) {
            initData(false);
        } else {
            attempToSearch(searchKeyWord, false);
        }
    }


}
