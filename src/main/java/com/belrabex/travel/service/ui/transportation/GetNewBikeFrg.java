/*
 * Shows a paged list of bikes from the new-bike list endpoint, with pull-to-refresh, loading more
 * on scrolling to the end, and an edit mode for deleting selected bikes. initData posts page
 * requests and deleteBike posts the selected codes. Every response returns through the
 * PublicRequestInterface callbacks, where the request tag decides how the JSON is parsed and
 * whether the list is replaced or extended. The scroll listener and those callbacks share datas,
 * totalCount and pageNumber to decide when another page exists. The get-bike button opens a scan
 * screen, and a SCAN_SUCCESS bus event then reloads the first page.
 */
package com.belrabex.travel.service.ui.transportation;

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
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.RequestParameterBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.bike.GetNewBikeBean;
import com.belrabex.travel.service.bean.bike.OperTruckBikeReceiveDetailVO;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgTraGetNewBikeBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.ui.other.ScanAct;
import com.belrabex.travel.service.ui.transportation.adapter.GetNewBikeAdp;
import com.belrabex.travel.service.widget.dialog.TwoDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetNewBikeFrg extends MFBaseFragment implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PublicRequestInterface {
    private FrgTraGetNewBikeBinding binding;
    private Activity context;
    /**
     * Rows currently shown. A first-page load replaces this list with the server's list, later
     * pages are appended to it, and it is handed to the adapter each time.
     */
    private List<OperTruckBikeReceiveDetailVO> datas = new ArrayList<>();
    private GetNewBikeAdp adapter;
    private TwoDialog deleteBikeConfirmDialog;
    private Dialog dialog;
    private Animation animation;
    /**
     * Written by the scroll listener on every scroll while the last row is visible; read when
     * scrolling stops.
     */
    private boolean isBottom;
    /**
     * Total row count reported by the server; no more pages are requested once datas holds this
     * many rows.
     */
    private int totalCount = 0;
    /**
     * Last page requested, starting at 1. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int pageNumber = 1;
    private PermissionHelper permissionHelper;
    /**
     * Request tags that route each response in onSuccess and onFailure to its handler, so they
     * must stay distinct from each other.
     */
    private final int INITDATA_CODE = 10001;
    private final int LOAD_MORE_CODE = 10002;
    private final int DELETE_BIKE_CODE = 10004;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Built from the host activity so the camera permission can be checked before the scanner
        // opens.
        permissionHelper = new PermissionHelper(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_tra_get_new_bike, container, false);
        initView();
        inflater.inflate(R.layout.bike_list_empty_view, container, false);
        // Requests page 1 straight away. initView runs first because the callbacks write to
        // binding and adapter.
        initData(false);
        return binding.getRoot();
    }

    private void initView() {
        // Confirm dialog for deletion; only its right button sends the selected codes to the
        // server.
        deleteBikeConfirmDialog = new TwoDialog(context, "确定删除", "取消",  "确定");
        deleteBikeConfirmDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View view, Dialog dialog) {
                dialog.dismiss();
                Map<String, Boolean> selectedBike = adapter.getSelectedBike();
                if (selectedBike != null && selectedBike.size() != 0) {
                    // Joins every key in the map with a trailing comma, whatever its Boolean
                    // value; keys A1 and B2 give "A1,B2,".
                    StringBuilder sb = new StringBuilder();
                    for (Map.Entry<String, Boolean> item : selectedBike.entrySet()) {
                        sb.append(item.getKey() + ",");
                    }
                    deleteBike(sb.toString());
                } else {
                    // An empty or null selection sends no request and only shows a toast.
                    MFUtil.showToast(context, R.string.no_item_to_delete);
                }
            }
        });
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleLeftTextOther.setText(R.string.select_all);
        binding.includeTitle.titleLeftTextOther.setOnClickListener(this);
        binding.includeTitle.titleRightTextOther.setText(R.string.edit);
        binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
        binding.includeTitle.titleRightTextOther.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.get_bike);
        binding.getNewBike.setOnClickListener(this);
        binding.delete.setOnClickListener(this);
        // The adapter starts with the same list object as datas; later code calls setDatas again
        // because datas may be replaced by a new list.
        adapter = new GetNewBikeAdp(context, datas);
        binding.bikeListview.setAdapter(adapter);
        // Slides a view up from one full height below its resting place to zero offset over 500
        // ms; it is played on the delete bar when edit mode starts.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        binding.bikeListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Fetches the next page only when scrolling has stopped at the end and rows
                // remain. With 20 of 45 loaded another page is requested; with 45 of 45 nothing
                // happens.
                if (scrollState == SCROLL_STATE_IDLE && isBottom && datas.size() < totalCount) {
                    initData(true);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last row is on screen; for example, first 12 plus 8 visible equals
                // 20 total.
                isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });
        
    }

    /**
     * When isLoadMore is true, pageNumber advances and the request is tagged LOAD_MORE_CODE, so
     * onSuccess appends. When it is false, the page resets to 1 with INITDATA_CODE, so onSuccess
     * replaces the list.
     */
    private void initData(boolean isLoadMore) {
        RequestParams params = new RequestParams();
        if (isLoadMore) {
            pageNumber++;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOAD_MORE_CODE, MFUrl.GET_NEW_BIKE_LIST_URL, params, this);
        } else {
            pageNumber = 1;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INITDATA_CODE, MFUrl.GET_NEW_BIKE_LIST_URL, params, this);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.get_new_bike:
                // Without camera permission, only the permission request is made and the scanner
                // is not opened; the user must tap again after granting it.
                if(!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)){
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
                } else {
                    Bundle bundle = new Bundle();
                    // Packs the scan screen's settings: the URL to post the scanned code to, the
                    // body key bikeCode, the title, tag and type, the success and failure
                    // messages, and the manual-entry hint.
                    RequestParameterBean requestParameterBean = new RequestParameterBean();
                    requestParameterBean.setRequestUrl(MFUrl.INSURE_GET_NEW_BIKE_URL);
                    requestParameterBean.setScanResultKey("bikeCode");
                    requestParameterBean.setTitle("新车领取");
                    requestParameterBean.setRequestTag(10003);
                    requestParameterBean.setType(2);
                    Map<String, String> onSuccessDialogContent = new HashMap<>();
                    onSuccessDialogContent.put("message", "领取成功");
                    Map<String, String> onFailureDialogContent = new HashMap<>();
                    onFailureDialogContent.put("message", "领取失败");
                    requestParameterBean.setOnFailureDialogContent(onFailureDialogContent);
                    requestParameterBean.setOnSuccessDialogContent(onSuccessDialogContent);
                    requestParameterBean.setEditReminder("输入车辆编号");
                    bundle.putParcelable("requestParameterBean", requestParameterBean);
                    startActivity(ScanAct.class, bundle);
                }
                break;
            case R.id.title_left_text_other:
                // Only marks rows in the adapter; the title-left button that triggers this is made
                // visible only when edit mode starts.
                adapter.setSelectAll(true);
                break;
            case R.id.title_right_text_other:
                // Toggles edit mode. Leaving it clears the selection and restores the back and
                // get-bike buttons; entering it swaps them for select-all and the animated delete
                // bar.
                if(adapter.getIsEditable()){
                    adapter.setIsEditable(false);
                    adapter.setSelectAll(false);
                    binding.includeTitle.titleRightTextOther.setText(R.string.edit);
                    binding.includeTitle.back.setVisibility(View.VISIBLE);
                    binding.delete.setVisibility(View.GONE);
                    binding.getNewBike.setVisibility(View.VISIBLE);
                    binding.includeTitle.titleLeftTextOther.setVisibility(View.GONE);
                } else {
                    binding.includeTitle.titleRightTextOther.setText(R.string.cancel);
                    adapter.setIsEditable(true);
                    binding.includeTitle.back.setVisibility(View.GONE);
                    binding.getNewBike.setVisibility(View.GONE);
                    binding.includeTitle.titleLeftTextOther.setVisibility(View.VISIBLE);
                    binding.delete.setVisibility(View.VISIBLE);
                    binding.delete.startAnimation(animation);
                }
                break;
            case R.id.delete:

                // Deletion waits for the confirm dialog's right button.
                deleteBikeConfirmDialog.show();
                break;
        }
    }

    private void deleteBike(String bikes) {
        RequestParams params = new RequestParams();
        // The server receives all codes as one comma-separated string under bikeCodeStr.
        params.addBodyParameter("bikeCodeStr", bikes);
        MFRunner.requestPost(DELETE_BIKE_CODE, MFUrl.DELETE_GET_NEW_BIKE_URL, params, this);
    }

    @Subscribe
    public void onBusEvent(MFBusEvent event){
        // A successful scan changes the server list, so the list reloads from page 1.
        if(MFBusEvent.SCAN_SUCCESS == event){
            initData(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarded to the helper; nothing here reopens the scanner after a grant.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1.
        initData(false);
    }

    @Override
    public void onStart(int requestTag, RequestParams requestParams) {
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        // During pull-to-refresh the swipe spinner already shows progress, so the loading dialog
        // is shown only for other requests.
        if (!binding.swiperefreshlayout.isRefreshing()) {
            dialog.show();
        }
    }

    @Override
    public void onLoading(int requestTag, RequestParams requestParams, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int requestTag, RequestParams requestParams, ResponseInfo responseInfo) {
        // Both indicators stop before parsing, so they clear even when parsing fails or the code
        // is non-zero.
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (requestTag) {
            case INITDATA_CODE:
                RequestResultBean<GetNewBikeBean> requestResultBean = GsonTransformUtil
                        .getObjectFromJson(result, new TypeToken<RequestResultBean<GetNewBikeBean>>() {
                        }.getType());
                if (requestResultBean != null) {
                    if (requestResultBean.getCode() == 0) {
                        // The server list replaces datas outright, dropping rows from earlier
                        // pages; pageNumber was already reset to 1.
                        datas = requestResultBean.getData().getData();
                        totalCount = requestResultBean.getData().getPageInfo().getTotalCount();
                        // The count label shows the server total, not the number of rows loaded so
                        // far.
                        binding.bikeCount.setText(totalCount + "辆");

                        adapter.setDatas(datas);
                        // An empty first page hides the list, count row and divider and shows the
                        // empty view; a non-empty page brings them back.
                        if (datas.size() == 0) {
                            binding.bikeNumberCountLl.setVisibility(View.GONE);
                            binding.divider.setVisibility(View.GONE);
                            binding.emptyView.setVisibility(View.VISIBLE);
                            binding.swiperefreshlayout.setVisibility(View.GONE);
                        } else {
                            binding.divider.setVisibility(View.VISIBLE);
                            binding.bikeNumberCountLl.setVisibility(View.VISIBLE);
                            binding.emptyView.setVisibility(View.GONE);
                            binding.swiperefreshlayout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        MFUtil.showToast(context, requestResultBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case LOAD_MORE_CODE:
                RequestResultBean<GetNewBikeBean> requestResultListBean = GsonTransformUtil
                        .getObjectFromJson(result, new TypeToken<RequestResultBean<GetNewBikeBean>>() {
                        }.getType());
                if (requestResultListBean != null) {
                    if (requestResultListBean.getCode() == 0) {
                        // Appends the next page to the current list; totalCount keeps the value
                        // from the first-page load.
                        datas.addAll(requestResultListBean.getData().getData());
                        adapter.setDatas(datas);
                    } else {
                        MFUtil.showToast(context, requestResultListBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case DELETE_BIKE_CODE:
                RequestResultBean<Object> deleteBean = GsonTransformUtil
                        .getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>() {
                        }.getType());
                if (deleteBean != null) {
                    if (deleteBean.getCode() == 0) {
                        MFUtil.showToast(context, R.string.request_success);
                        // The selection is cleared before reloading, so the next delete starts
                        // from an empty selection.
                        adapter.getSelectedBike().clear();
                        // Reloads page 1 so the list reflects the deletion.
                        initData(false);
                    } else {
                        MFUtil.showToast(context, deleteBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestTag, RequestParams requestParams, HttpException e, String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (requestTag) {
            case LOAD_MORE_CODE:
                // Undoes the increment made in initData, so the next scroll to the end requests
                // the same page again; a failed page 3 leaves pageNumber at 2.
                pageNumber--;
                break;
        }

        MFUtil.showToast(context, R.string.request_failure);
        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onCancel(int requestTag, RequestParams requestParams) {
        // Only clears the indicators; unlike onFailure, it leaves pageNumber as it is.
        if (dialog != null) {
            dialog.dismiss();
        }
        binding.swiperefreshlayout.setRefreshing(false);
    }
}
