/*
 * Shows one battery group's batteries as a paged, pull-to-refresh list and lets the user select
 * batteries and delete them on the server. The group id and code are read from extras on the host
 * activity's intent in onCreate, which must run before onCreateView builds the views and requests
 * page one. Every request goes through MFRunner.requestPost with a request code and this fragment
 * as the callback. onStart, onSuccess, onFailure and onCancel then branch on that code. The fields
 * pageNumber, datas and totalCount are shared by the scroll listener, initData and those
 * callbacks, and together they decide when another page is fetched.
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
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.batterty.StationBatteryToSendVO;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpBatteryGroupDetailInfoBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.maintenance.adapter.BatteryInGroupAdp;
import com.belrabex.travel.service.widget.dialog.OneDialog;
import com.belrabex.travel.service.widget.dialog.TwoDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/***
 * 显示电池组里的电池列表
 */
public class BatteryGroupDetailInfoFrg extends MFBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, PublicRequestInterface {
    private FrgOpBatteryGroupDetailInfoBinding binding;
    /**
     * Host activity. It serves as the Context for dialogs, toasts and the adapter, and it is
     * finished by the back button or after a full delete.
     */
    private Activity context;
    /**
     * Page last requested, starting at 1. initData raises it before a load-more request, and
     * onFailure or onCancel lower it again when that load-more fails or is cancelled.
     */
    private int pageNumber = 1;
    /**
     * Stays 0 when the intent carries no batteryGroupId extra. It is sent as a string in every
     * list request.
     */
    private int batteryGroupId;
    private String batteryGroupCode;
    private BatteryInGroupAdp adapter;
    /**
     * Rows shown by the adapter. A first-page response replaces this list, and each load-more
     * response is appended to it.
     */
    private List<StationBatteryToSendVO> datas = new ArrayList<>();
    /**
     * Set by onScroll when the last row is on screen, and read when scrolling stops.
     */
    private boolean isBottom;
    /**
     * Total row count reported by the server with the first page. It stays 0 until then, so no
     * load-more can start before a first page arrives.
     */
    private int totalCount;
    private TwoDialog confirmDeleteBatteryDialog;
    private Animation animation;
    private Dialog dialog;//用于请求数据是显示的"正在加载"对话框

    /**
     * Distinct tags sent with each request so the shared callbacks can tell which response they
     * receive. Any new code must differ from these.
     */
    private final int INITDATA_CODE = 10001;
    private final int LOADMORE_CODE = 10002;
    private final int DELETE_BATTERY_CODE = 10003;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Intent intent = context.getIntent();
        if (intent != null) {
            // When the extras are missing the defaults remain: 0 for the id and null for the code,
            // which initView then does not display.
            batteryGroupId = intent.getIntExtra("batteryGroupId", 0);
            batteryGroupCode = intent.getStringExtra("batteryGroupCode");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_battery_group_detail_info, container, false);
        // initView must run before initData because the request callbacks use the adapter, dialog
        // context and swipe layout that initView sets up.
        initView();
        initData(false);
        return binding.getRoot();
    }

    private void initView() {
        // Built once and reused. The left button only closes it; the right button collects the
        // selected battery codes and starts the delete request.
        confirmDeleteBatteryDialog = new TwoDialog(context, "确定删除", "取消", "确定");
        confirmDeleteBatteryDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View v, Dialog d) {
                d.dismiss();
            }

            @Override
            public void onRightClick(View v, Dialog d) {
                d.dismiss();
                //1、获取已经选择了的电池code
                //2、发送请求去删除服务器上的电池
                Map<String, Boolean> selectBattery = adapter.getSelectBattery();
                // With nothing selected the user gets a toast and no request is sent.
                if (selectBattery == null || selectBattery.size() == 0) {
                    MFUtil.showToast(context, R.string.no_item_to_delete);
                    return;
                }
                // Joins the selected keys in map iteration order, each followed by a comma, so
                // keys A1 and B2 give "A1,B2,".
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, Boolean> entry : selectBattery.entrySet()) {
                    sb.append(entry.getKey() + ",");
                }
                attempToDeleteBattery(sb.toString());
            }
        });

        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
        // Pulling down calls onRefresh, which reloads the list from page one.
        binding.swiperefreshlayout.setOnRefreshListener(this);

        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.battery_group_detail);

        // onClick shows this select-all label when edit mode is entered and hides it again when
        // edit mode is left.
        binding.includeTitle.titleLeftTextOther.setText(R.string.select_all);
        binding.includeTitle.titleLeftTextOther.setOnClickListener(this);

        binding.includeTitle.titleRightTextOther.setText(R.string.edit);
        binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
        binding.includeTitle.titleRightTextOther.setOnClickListener(this);

        binding.deleteBattery.setOnClickListener(this);

        if (batteryGroupCode != null)
            binding.groupCode.setText(batteryGroupCode);

        // Load-more runs only when scrolling comes to rest with the last row visible and fewer
        // rows loaded than totalCount. With totalCount 25 and 20 rows loaded, page 2 is requested;
        // once 25 rows are loaded, no more requests are made.
        binding.batteryInGroupList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isBottom) {
                    if (datas.size() < totalCount) {
                        initData(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the visible window reaches the end, for example first visible 15 plus
                // 5 visible equals 20 total rows.
                isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });
        // The adapter starts on the empty datas list. Every successful list response later hands
        // it the current list via setDatas.
        adapter = new BatteryInGroupAdp(context, datas);
        binding.batteryInGroupList.setAdapter(adapter);

        // Slides the delete button up from one of its own heights below into place over 500 ms. It
        // plays each time edit mode is entered.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.f, Animation.RELATIVE_TO_SELF,
                0.f, Animation.RELATIVE_TO_SELF, 1.f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
    }

    /**
     * Posts the list request for this group. A load-more asks for the page after pageNumber under
     * LOADMORE_CODE. A refresh resets pageNumber to 1 and uses INITDATA_CODE, so onSuccess
     * replaces the list instead of appending to it.
     */
    private void initData(boolean isLoadMore) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("batteryGroupId", String.valueOf(batteryGroupId));
        if (isLoadMore) {
            pageNumber++;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOADMORE_CODE, MFUrl.OP_SHOW_BATTERY_IN_GROUP_URL, requestParams, this);
        } else {
            pageNumber = 1;
            requestParams.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INITDATA_CODE, MFUrl.OP_SHOW_BATTERY_IN_GROUP_URL, requestParams, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.delete_battery://删除电池
                confirmDeleteBatteryDialog.show();
                break;
            case R.id.title_left_text_other:
                // Marks every row as selected in the adapter only; no request is sent until the
                // delete dialog is confirmed.
                adapter.setSelectAll(true);
                break;
            case R.id.title_right_text_other://编辑按钮

                // Toggles edit mode. Leaving it clears all selections and hides the select-all
                // label and delete button; entering it shows them and animates the delete button
                // in.
                if (adapter.getIsEditable()) { //当前状态是可编辑的，点击后则变为不可编辑
                    adapter.setIsEditable(false);
                    adapter.setSelectAll(false);
                    binding.includeTitle.titleRightTextOther.setText(R.string.edit);
                    binding.includeTitle.titleLeftImage.setVisibility(View.VISIBLE);
                    binding.includeTitle.titleLeftTextOther.setVisibility(View.GONE);
                    binding.deleteBattery.setVisibility(View.GONE);
                } else {
                    binding.includeTitle.titleRightTextOther.setText(R.string.cancel);
                    adapter.setIsEditable(true);
                    binding.includeTitle.titleLeftImage.setVisibility(View.GONE);
                    binding.includeTitle.titleLeftTextOther.setVisibility(View.VISIBLE);
                    binding.deleteBattery.setVisibility(View.VISIBLE);
                    binding.deleteBattery.startAnimation(animation);
                }
                break;
        }
    }

    /**
     * Sends the comma-separated battery codes as batteryCodeStr under DELETE_BATTERY_CODE.
     * onSuccess handles both the full-delete and partial-delete outcomes.
     */
    private void attempToDeleteBattery(String batteryIds) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("batteryCodeStr", batteryIds);
        MFRunner.requestPost(DELETE_BATTERY_CODE, MFUrl.OP_DELETE_BATTERY_URL, requestParams, this);
    }

    @Override
    public void onRefresh() {
        initData(false);
    }


    @Override
    public void onStart(int requestCode, RequestParams params) {
        // The loading dialog is created on the first request and reused after that. It is not
        // shown while the swipe spinner is already visible, so a pull-to-refresh shows only one
        // indicator.
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        if (!binding.swiperefreshlayout.isRefreshing()) {
            dialog.show();
        }
    }


    @Override
    public void onLoading(int requestCode, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int requestCode, RequestParams params, ResponseInfo responseInfo) {
        // Every response first stops the spinner and closes the loading dialog, whatever its
        // request code.
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (requestCode) {
            case INITDATA_CODE:
                RequestResultBean<CommenListBean<StationBatteryToSendVO>> stationBatteryBeanRequestResultBean = GsonTransformUtil.getObjectFromJson(result, new
                        TypeToken<RequestResultBean<CommenListBean<StationBatteryToSendVO>>>() {
                        }.getType());
                if (stationBatteryBeanRequestResultBean != null) {
                    if (stationBatteryBeanRequestResultBean.getCode() == 0) {
                        // A first page replaces the list object, and later load-more responses
                        // append to this new list.
                        datas = stationBatteryBeanRequestResultBean.getData().getData();
                        adapter.setDatas(datas);
                        // totalCount changes only on first-page responses, which also decides when
                        // the scroll listener stops loading.
                        totalCount = stationBatteryBeanRequestResultBean.getData().getPageInfo().getTotalCount();
                    } else MFUtil.showToast(context, stationBatteryBeanRequestResultBean.getMessage());
                } else MFUtil.showToast(context, R.string.json_error);
                break;
            case LOADMORE_CODE:
                RequestResultBean<CommenListBean<StationBatteryToSendVO>> stationBatteryBeanRequestResultListBean = GsonTransformUtil.getObjectFromJson(result, new
                        TypeToken<RequestResultBean<CommenListBean<StationBatteryToSendVO>>>() {
                        }.getType());
                if (stationBatteryBeanRequestResultListBean != null) {
                    if (stationBatteryBeanRequestResultListBean.getCode() == 0) {
                        datas.addAll(stationBatteryBeanRequestResultListBean.getData().getData());
                        adapter.setDatas(datas);
                    } else
                        MFUtil.showToast(context, stationBatteryBeanRequestResultListBean.getMessage());
                } else MFUtil.showToast(context, R.string.json_error);
                break;
            case DELETE_BATTERY_CODE:
                RequestResultBean<Map<String, Object>> deleteResult = GsonTransformUtil.getObjectFromJson(result, new
                        TypeToken<RequestResultBean<Map<String, Object>>>() {
                        }.getType());
                if (deleteResult != null) {
                    if (deleteResult.getCode() == 0) {
                        if (adapter != null) {
                            // The selection is cleared and the deletion is posted on the app bus
                            // before the screen decides whether to close or reload.
                            adapter.getSelectBattery().clear();
                        }
                        MFApp.bus.post(MFBusEvent.OP_DELETE_BATTERY_IN_GROUP);
                        // A true isDeleteAll value closes the host activity. Otherwise the list
                        // reloads from page one so the removed rows disappear.
                        boolean isDeleteAll = (boolean) deleteResult.getData().get("isDeleteAll");
                        if (isDeleteAll) {
                            context.finish();
                        } else {
                            adapter.getSelectBattery().clear();
                            initData(false);
                        }
                    } else {//code != 0
                        // A rejected delete with a non-empty data map is shown in a one-button
                        // dialog. Each entry becomes a "key:value" line, so {"B7":"in use"} gives
                        // "B7:in use", and a fixed closing line follows. An empty or missing map
                        // falls back to a toast of the message.
                        if (deleteResult.getData() != null && deleteResult.getData().size() > 0) {

                            StringBuilder sb = new StringBuilder();

                            Iterator<Map.Entry<String, Object>> iterator = deleteResult.getData().entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, Object> map = iterator.next();
                                sb.append(map.getKey() + ":" + map.getValue().toString() + "\n");
                            }
                            sb.append("请删除其他电池");
                            OneDialog dialog = new OneDialog(context, sb.toString(), "确定");
                            // Both buttons only dismiss the dialog.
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
                } else MFUtil.showToast(context, R.string.json_error);
                break;
        }
    }


    @Override
    public void onFailure(int requestCode, RequestParams params, HttpException error, String message) {
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (requestCode) {
            case LOADMORE_CODE:
                // A failed load-more lowers pageNumber again, undoing the increment in initData so
                // the next scroll to the bottom retries the same page. For example, a failed page
                // 3 leaves pageNumber at 2.
                pageNumber--;
                break;
        }
        MFUtil.showToast(context, R.string.request_failure);
        binding.swiperefreshlayout.setRefreshing(false);
    }

    /**
     * Handles cancellation like onFailure, including undoing a load-more page increment, but shows
     * no toast.
     */
    @Override
    public void onCancel(int requestCode, RequestParams params) {
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (requestCode) {
            case LOADMORE_CODE:
                pageNumber--;
                break;
        }
        binding.swiperefreshlayout.setRefreshing(false);
    }
}
