/*
 * Builds the station screen, which has a title bar showing the operator's city, a set of shortcuts
 * that open station activities, a bottom menu offering batch or single battery recycling, and a
 * banner. Every tap is sent to the one onClick switch, keyed by view id. The two recycling options
 * first check camera permission. If it is granted, they open ScanAct with a parcelled
 * RequestParameterBean that sets the URL, the result key and the follow-up for the scan. A banner
 * list is posted when the view is created, and the request callbacks show and hide a shared
 * loading dialog and store the parsed entries that the banner click reads.
 */
package com.belrabex.travel.service.ui.station;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.RequestParameterBean;
import com.belrabex.travel.service.bean.RequestResultListBean;
import com.belrabex.travel.service.bean.banner.BannerVO;
import com.belrabex.travel.service.bean.user.UserVO;
import com.belrabex.travel.service.constants.MFStaticConstants;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgStationBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.ui.other.ScanAct;
import com.belrabex.travel.service.ui.other.SelectCityAct;
import com.belrabex.travel.service.ui.repair.StocktakingAct;
import com.belrabex.travel.service.ui.transportation.ChooseRepertoryAct;
import com.belrabex.travel.service.widget.bannerview.BannerView;
import com.belrabex.travel.service.widget.bannerview.HolderCreator;
import com.belrabex.travel.service.widget.bannerview.ViewHolder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {

    /**
     * Host activity, captured in onCreate. It is the Context for the dialogs, toasts, colours and
     * permission helper, so it must be set before onCreateView runs.
     */
    private Activity context;

    private FrgStationBinding binding;

    /**
     * Built in onCreate from the activity. It answers the camera check and receives the permission
     * result forwarded from onRequestPermissionsResult.
     */
    private PermissionHelper permissionHelper;

    /** 接收电池功能菜单 */
    private Dialog receiveBatteryMenu;

    /** 扫码接收电池的结果标识 */
    private final int SCAN_BATTERY_CODE = 10001;

    /**
     * Created on the first request start and then reused. It is set back to null in onDestroyView,
     * so a new one is built for the next view.
     */
    private Dialog loadingDialog;

    /** banner数据 */
    private List<BannerVO> bannerData = new ArrayList<>();

    /** 请求banner的标识 */
    private final int GET_BANNER_CODE = 10002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        permissionHelper = new PermissionHelper(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this root and does not add it to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_station, container, false);

        //邦定页面元素
        initView();
        // Posts the banner request straight away, passing this fragment as the callback for its
        // start, success, failure and cancel.
        initData();

        //初始化接收电池菜单
        receiveBatteryMenu = new Dialog(context);
        // The title feature must be removed before setContentView, because a window rejects
        // feature requests once its content is set.
        receiveBatteryMenu.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View receiveBatteryMenuView = inflater.inflate(R.layout.vertical_three_button, container, false);
        receiveBatteryMenu.setContentView(receiveBatteryMenuView);
        // All three menu buttons report to this fragment's onClick, where button_one, button_two
        // and button_three are handled.
        initReceiveBatteryMenuView(receiveBatteryMenuView);
        // Runs after setContentView, so the menu's window already holds its layout when it is
        // docked to the bottom edge at full width.
        initDialog();

        return binding.getRoot();
    }

    private void initDialog(){
        Window receiveBatteryMenuWindow = receiveBatteryMenu.getWindow();
        // getWindow can return null, and styling is then skipped rather than failing.
        if (receiveBatteryMenuWindow != null) {
            //设置在底部
            receiveBatteryMenuWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams mapMenuDialogLP = receiveBatteryMenuWindow.getAttributes();
            //设置弹窗宽度为全屏
            mapMenuDialogLP.width = WindowManager.LayoutParams.MATCH_PARENT;
            receiveBatteryMenuWindow.setAttributes(mapMenuDialogLP);
        }
    }

    /**
     * 初始化接收电池的菜单内容
     * @param receiveBatteryMenuView 视图
     */
    private void initReceiveBatteryMenuView(View receiveBatteryMenuView) {
        TextView batchReceive = (TextView) receiveBatteryMenuView.findViewById(R.id.button_one);
        batchReceive.setText("批量回收电池");
        batchReceive.setOnClickListener(this);

        TextView singleReceive = (TextView) receiveBatteryMenuView.findViewById(R.id.button_two);
        singleReceive.setText("单块回收电池");
        singleReceive.setOnClickListener(this);

        TextView cancelReceiveMenu = (TextView) receiveBatteryMenuView.findViewById(R.id.button_three);
        cancelReceiveMenu.setText(R.string.cancel);
        cancelReceiveMenu.setOnClickListener(this);
    }

    /**
     * 页面元素的操作放在这里
     */
    private void initView() {
        // Reads the logged-in operator from the static user store. The city name is shown only
        // when both its code and name are non-empty; otherwise a prompt to pick a city is shown.
        UserVO userVO = MFStaticConstants.getUserBean().getLoginOperUser();
        if (!TextUtils.isEmpty(userVO.getCityCode()) && !TextUtils.isEmpty(userVO.getCityName())) {
            binding.includeTitle.titleLeftText.setText(userVO.getCityName());
        } else {
            binding.includeTitle.titleLeftText.setText("选择城市");
        }
        binding.includeTitle.titleLeftText.setTextColor(ContextCompat.getColor(context, R.color.white));
        binding.includeTitle.titleLeftText.setVisibility(View.VISIBLE);
        binding.includeTitle.titleLeftText.setOnClickListener(this);

        binding.includeTitle.titleTitle.setText(R.string.station);
        binding.includeTitle.titleTitle.setTextColor(ContextCompat.getColor(context, R.color.white));

        //接收电池
        binding.batteryReceive.setOnClickListener(this);

        //接收记录
        binding.batteryHistory.setOnClickListener(this);

        //待出库查询
        binding.batteryWaitForSend.setOnClickListener(this);

        //电池库存
        binding.batteryRepertory.setOnClickListener(this);

        //车辆接收
        binding.bikeNew.setOnClickListener(this);

        //电池上架点击事件
        binding.batteryPutaway.setOnClickListener(this);

        //盘点
        binding.stocktaking.setOnClickListener(this);

        //新车接收
        binding.newBikeReceive.setOnClickListener(this);

        // This local list of three identical drawable ids hides the bannerData field. These are
        // the pages actually shown, while the field holds the fetched entries, which is why the
        // click listener writes StationFrg.this.bannerData.
        List<Integer> bannerData = new ArrayList<>();
        bannerData.add(R.drawable.banner);
        bannerData.add(R.drawable.banner);
        bannerData.add(R.drawable.banner);

        //点击banner
        binding.banner.setBannerPageClickListener(new BannerView.BannerPageClickListener() {

            @Override
            public void onPageClick(View view, int position) {
                // The field is empty until the banner request succeeds, and null if the response
                // had no data list, so taps before then do nothing.
                if (StationFrg.this.bannerData == null || StationFrg.this.bannerData.size() == 0) {
                    return;
                }
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The first fetched entry's URL is opened whichever page position was tapped.
                    Uri contentUrl = Uri.parse(StationFrg.this.bannerData.get(0).getUrl());
                    intent.setData(contentUrl);
                    startActivity(intent);
                } catch (Exception e) {
                    // Parsing the URI or starting a viewer can throw, for example when no app
                    // handles the link; the toast then shows the URL that failed.
                    MFUtil.showToast(context, "网址不正确：" + StationFrg.this.bannerData.get(0).getUrl());
                }
            }
        });

        //设置banner
        binding.banner.setPages(bannerData, new HolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    /**
     * Renders one banner page from a drawable resource id. createView must run before onBind,
     * since onBind uses the ImageView that createView stores.
     */
    private class BannerViewHolder implements ViewHolder<Integer> {

        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // No parent is passed, so the view comes back unattached and without parent layout
            // params.
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_view, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_view);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            mImageView.setImageResource(data);
        }
    }

    /**
     * 请求banner
     */
    private void initData() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("type", "2");
        // The reply comes back to onSuccess tagged GET_BANNER_CODE, which is how it is told apart
        // from other requests this fragment may start.
        MFRunner.requestPost(GET_BANNER_CODE, MFUrl.OPER_BANNER_URL_GET_OPER_BANNER_URL_LIST_URL, requestParams, this);
    }

    @Override
    public void onClick(View v) {
        // Every listener set in this fragment is this object, so this one switch on the view id
        // handles the title, shortcut and menu taps.
        switch (v.getId()) {
            //标题左边，选择城市
            case R.id.title_left_text:
                startActivity(SelectCityAct.class, null);
                break;

            //点击接收电池
            case R.id.battery_receive:
                receiveBatteryMenu.show();
                break;

            //点击批量回收电池
            case R.id.button_one:
                //隐藏菜单
                receiveBatteryMenu.dismiss();
                // The menu closes before the permission check, so it is not left open behind the
                // permission prompt or the scanner.
                attempToReceiveBatteryBatch();
                break;

            //点击单块回收电池
            case R.id.button_two:
                //隐藏菜单
                receiveBatteryMenu.dismiss();
                attempToReceiveBattery();
                break;

            //点击取消
            case R.id.button_three:
                //隐藏菜单
                receiveBatteryMenu.dismiss();
                break;

            //接收记录
            case R.id.battery_history:
                startActivity(BatteryReceiveHistoryAct.class, null);
                break;

            //待出库查询
            case R.id.battery_wait_for_send:
                startActivity(BatteryGroupAct.class, null);
                break;

            //电池库存
            case R.id.battery_repertory:
                startActivity(BatteryRepertoryAct.class, null);
                break;

            //车辆接收
            case R.id.bike_new:
                Bundle bikeBundle = new Bundle();
                // ChooseRepertoryAct serves two entries: type 2 here for vehicle receiving and
                // type 1 below for battery shelving.
                bikeBundle.putInt("type", 2);
                startActivity(ChooseRepertoryAct.class, bikeBundle);
                break;

            //电池上架
            case R.id.battery_putaway:
                Bundle batteryBundle = new Bundle();
                batteryBundle.putInt("type", 1);
                startActivity(ChooseRepertoryAct.class, batteryBundle);
                break;

            //跳转到盘点界面
            case R.id.stocktaking:
                startActivity(StocktakingAct.class, null);
                break;

            //点击新车接收，跳转到接收界面
            case R.id.new_bike_receive:
                startActivity(BikeReceiveAct.class, null);
                break;
        }
    }

    /**
     * 尝试接收电池
     */
    private void attempToReceiveBattery() {
        //权限检查
        if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
            // Without camera permission this only asks for it and does not open the scanner, so
            // the user has to tap again after granting it.
            requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
        } else {
            //封装页面的所有控件信息
            RequestParameterBean requestParameterBean = new RequestParameterBean();
            //是否需要跳转页面
            requestParameterBean.setNeedStartAnotherAct(false);

            requestParameterBean.setTitle("电池回收");
            //请求标志码
            requestParameterBean.setRequestTag(20001);
            //请求的URL
            requestParameterBean.setRequestUrl(MFUrl.STATION_RECEIVE_BATTERY_URL);
            //key值获取扫码的结果的字段
            requestParameterBean.setScanResultKey("batteryCode");
            //扫码
            requestParameterBean.setType(1);
            //弹窗提示内容
            Map<String, String> onSuccessDialogContent = new HashMap<>();
            // The success and failure maps fill the same five keys: a message plus left and right
            // labels under both the capture_ and scan_edit_ prefixes.
            onSuccessDialogContent.put("message", "接收成功，请到电池库存中查看！");
            onSuccessDialogContent.put("capture_left_button", "确认");
            onSuccessDialogContent.put("capture_right_button", "继续扫码");
            onSuccessDialogContent.put("scan_edit_left_button", "确认");
            onSuccessDialogContent.put("scan_edit_right_button", "继续输入");
            requestParameterBean.setOnSuccessDialogContent(onSuccessDialogContent);

            //弹窗提示内容
            Map<String, String> onFailureDialogContent = new HashMap<>();
            onFailureDialogContent.put("message", "接收失败");
            onFailureDialogContent.put("capture_left_button", "确认");
            onFailureDialogContent.put("capture_right_button", "继续扫码");
            onFailureDialogContent.put("scan_edit_left_button", "确认");
            onFailureDialogContent.put("scan_edit_right_button", "继续输入");
            requestParameterBean.setOnFailureDialogContent(onFailureDialogContent);

            //输入框提示内容
            requestParameterBean.setEditReminder("输入电池编号");

            //封装Bundle，并且传递给下一个界面
            Bundle bundle = new Bundle();
            bundle.putParcelable("requestParameterBean", requestParameterBean);
            // Both recycling flows use SCAN_BATTERY_CODE as the request code, so a returned result
            // alone does not show which flow started it.
            startActivityForResult(ScanAct.class, bundle, SCAN_BATTERY_CODE);
        }
    }

    /**
     * 尝试批量回收电池
     */
    private void attempToReceiveBatteryBatch() {
        //权限检查
        if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
            requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
        } else {
            Bundle bundle = new Bundle();
            RequestParameterBean requestParameterBean = new RequestParameterBean();
            //请求的地址
            requestParameterBean.setRequestUrl(MFUrl.SHOW_BATTERY_IN_TRA);
            // The scanned value is sent as phoneNum, so this flow scans the transporter's phone
            // number rather than a battery code, which matches the input hint below.
            requestParameterBean.setScanResultKey("phoneNum");
            requestParameterBean.setTitle("电池回收");
            //请求的标识码
            requestParameterBean.setRequestTag(20002);
            //扫码
            requestParameterBean.setType(4);
            Map<String, String> requestParameterMap = new HashMap<>();
            // The request parameters are fixed to the first page.
            requestParameterMap.put("pageNo", "1");
            requestParameterBean.setRequestParameterMap(requestParameterMap);
            requestParameterBean.setNeedStartAnotherAct(true);
            // needStartAnotherAct is true, with BatteryBatchRecycleAct as the target, so this flow
            // continues into that screen.
            requestParameterBean.setStartAct(BatteryBatchRecycleAct.class);
            requestParameterBean.setEditReminder("输入运输人员手机号码");

            bundle.putParcelable("requestParameterBean", requestParameterBean);
            startActivityForResult(ScanAct.class, bundle, SCAN_BATTERY_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handled only by the helper; no scan starts here, so a grant takes effect on the next tap
        // of the menu.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe
    public void onBusEvent(MFBusEvent event) {
        //改变城市
        if (MFBusEvent.SAVE_CITY == event) {
            // Re-reads the city from the static user store, because the event is only compared by
            // identity with SAVE_CITY and carries no city.
            binding.includeTitle.titleLeftText.setText(MFStaticConstants.getUserBean().getLoginOperUser().getCityName());
        }
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        // Created on first use and kept. The isShowing check stops overlapping requests from
        // showing it twice.
        if (loadingDialog == null) {
            loadingDialog = DialogTools.createLoadingDialog(context, null);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        // Dismissed before parsing, so the dialog closes whatever the body holds.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (tag) {
            case GET_BANNER_CODE:
                // Parsing gives null for malformed JSON, which is reported as a JSON error. A code
                // of 0 counts as success, and any other code shows the server's message.
                RequestResultListBean<BannerVO> banners = GsonTransformUtil.getObjectListFromJson(result, new TypeToken<RequestResultListBean<BannerVO>>() {
                }.getType());
                if (banners != null) {
                    if (banners.getCode() == 0) {
                        // Replaces the list that the banner click reads; the pages on screen stay
                        // the three local drawables.
                        this.bannerData = banners.getData();
                    } else {
                        MFUtil.showToast(context, banners.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The same toast is shown for every tag and every error.
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Both dialogs close before the view goes, so none outlives it. The menu is rebuilt in
        // onCreateView, and the loading dialog is nulled so onStart builds a new one.
        if (receiveBatteryMenu != null) {
            receiveBatteryMenu.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroyView();
    }
}
