/*
 * Shows one patrol find-bike order on an AMap map and lets the operator accept it, cancel it, file
 * a report for it, or send remote commands to the bike. The order comes in as a parcelable intent
 * extra and is refreshed from the server in initData. The response, handled in onSuccess, fills
 * the info panel and drops a bike marker; a separate location client keeps the operator's own
 * marker and accuracy circle current. Each network call goes through MFRunner with a numeric tag
 * that onSuccess switches on. Device commands poll: a "still pending" answer re-posts the same tag
 * as a delayed handler message, which baseHandMessage turns back into the request.
 */
package com.belrabex.travel.service.ui.patrol;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFApp;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.order.BikeWaringOrderVO;
import com.belrabex.travel.service.bean.order.FindBikeOrderVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgPatrolHandleFindBikeOrderMapBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.OpenLocalMapUtil;
import com.belrabex.travel.service.tools.SensorEventHelper;
import com.belrabex.travel.service.tools.TimeDateUtil;
import com.belrabex.travel.service.ui.maintenance.ShowBikeDetailAct;
import com.squareup.otto.Subscribe;

/**
 * 巡检 寻车单--地图界面
 */
public class HandleFindBikeOrderMapFrg extends MFBaseFragment implements View.OnClickListener,
        AMapLocationListener, AMap.OnMarkerClickListener, PublicRequestInterface {

    private FrgPatrolHandleFindBikeOrderMapBinding binding;
    private Activity context;
    private AMap aMap;
    /**
     * The order being handled; after each successful fetch it is replaced by the server copy,
     * which keeps the id taken from this object.
     */
    private FindBikeOrderVO findBikeOrderVO;
    private Marker mLocMarker; // 定位标志物
    private AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption;
    /**
     * Latest successful fix. It stays null until the first location callback and is passed as the
     * start point to OpenLocalMapUtil.
     */
    private LatLng myLocation;
    /**
     * Accuracy of the latest fix, used as the accuracy circle radius in metres.
     */
    private float accuracy;
    /**
     * Intent value 2 marks an order that is already accepted; any other value, including the
     * default 0 when the extra is missing, is treated as pending.
     */
    private int type;
    private Circle accuracyCircle;
    /**
     * Drives the location marker's heading; onPause sets it to null and onResume rebuilds it.
     */
    private SensorEventHelper mSensorHelper;
    /**
     * Bottom sheet offering two map apps and cancel; it is only shown after one of the location
     * buttons has set destination.
     */
    private Dialog openMapDialog;
    /**
     * Written by the location buttons in onClick just before the sheet opens, then read by the two
     * map-app buttons.
     */
    private LatLng destination;
    /**
     * Decides which buttons a fetched order shows; set from type and flipped to true by a
     * successful accept.
     */
    private boolean hasReceiveOrder;
    /**
     * Single loading dialog shared by all requests, created lazily in onStart and reused for the
     * rest of the screen's life.
     */
    private Dialog dialog;
    /**
     * Tags in the 1000x range are order requests whose loading dialog closes as soon as any
     * response arrives.
     */
    private final int GET_FIND_BIKE_ORDER_CODE = 10001;
    private final int RECEIVE_ORDER_CODE = 10002;
    private final int CANCEL_ORDER_CODE = 10003;
    /**
     * Tags in the 3000x range double as handler message what values, so a pending reply can
     * schedule a retry under the same number; their loading dialog stays up until a final answer.
     */
    private final int UNLOCK_BIKE_CODE = 30001;
    private final int LOCK_BIKE_CODE = 30002;
    private final int WHISTLE_CODE = 30003;
    private final int POLLING_REFRESH_BATTERY_LOCATION_CODE = 30005;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Both extras are read once here, so initView and initData see the order and type before
        // any view exists.
        if (context.getIntent() != null){
            type = context.getIntent().getIntExtra("type", 0);
            findBikeOrderVO = context.getIntent().getParcelableExtra("findBikeVO");
            // Only type 2 counts as already accepted, matching the branch in initView.
            hasReceiveOrder = type == 2;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding holds both the map view and the included title and info-window layouts
        // referenced throughout the class.
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_patrol_handle_find_bike_order_map, container, false);
        // 创建地图
        binding.map.onCreate(savedInstanceState);
        // The map view must receive onCreate with the saved state before getMap is used, or the
        // map is not ready for the settings in initMapView.
        aMap = binding.map.getMap();

        // initView only wires listeners and visibility, so it can run before any data arrives.
        initView();
        initDialog(inflater, container);
        initMapView();
        // initMapView must have run before startLocation below, because it creates
        // mLocationClient; initData fires the order request asynchronously, so the map may show
        // the operator's position before the bike marker.
        initData();

        // 定位
        mLocationClient.startLocation();
        return binding.getRoot();
    }

    /**
     * Fetches the latest state of the order; with no order nothing is sent. The reply is handled
     * under GET_FIND_BIKE_ORDER_CODE, and the refresh button and a successful battery poll also
     * call this.
     */
    private void initData(){
        if (findBikeOrderVO != null) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("code", findBikeOrderVO.getCode());
            MFRunner.requestPost(GET_FIND_BIKE_ORDER_CODE, MFUrl.PATROL_OPERSEARCHBIKE_TORECEIVEORDER_URL, params, this);
        }
    }

    /**
     * Every clickable view in the title and info window is routed to this fragment's onClick, so
     * new buttons need a matching case there.
     */
    private void initView(){
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleRightTextOther.setOnClickListener(this);
        binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
        binding.includeTitle.titleRightTextOther.setText("取消订单");
        binding.findBikeOrderInfoWindows.handleOrder.setVisibility(View.GONE);
        binding.findBikeOrderInfoWindows.handleOrder.setOnClickListener(this);
        binding.findBikeOrderInfoWindows.isShowAll.setOnClickListener(this);
        binding.findBikeOrderInfoWindows.showDetailInfo.setOnClickListener(this);
        binding.findBikeOrderInfoWindows.insureReceiveOrder.setOnClickListener(this);
        binding.findBikeOrderInfoWindows.orderAddress.setOnClickListener(this);
        binding.findBikeOrderInfoWindows.giveBackBikeLocation.setOnClickListener(this);
        binding.findBikeOrderInfoWindows.batteryLocation.setOnClickListener(this);
        binding.findBikeOrderInfoWindows.scanInfo.setOnClickListener(this);
        binding.findBikeOrderInfoWindows.whistle.setOnClickListener(this);
        binding.findBikeOrderInfoWindows.refreshLocation.setOnClickListener(this);
        binding.findBikeOrderInfoWindows.unlockBike.setOnClickListener(this);
        binding.findBikeOrderInfoWindows.outOfMaintenanceMode.setOnClickListener(this);
        binding.findBikeOrderInfoWindows.getBatteryLocation.setOnClickListener(this);
        // An accepted order shows handling, cancel and bike functions; a pending one shows only
        // the accept button. onSuccess repeats this choice with hasReceiveOrder after each fetch.
        if (type == 2){
            binding.includeTitle.titleTitle.setText("已接收订单");
            binding.findBikeOrderInfoWindows.insureReceiveOrder.setVisibility(View.GONE);
            binding.findBikeOrderInfoWindows.handleOrder.setVisibility(View.VISIBLE);
            binding.findBikeOrderInfoWindows.bikeFunctionLl.setVisibility(View.VISIBLE);
            binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
        }else{
            binding.findBikeOrderInfoWindows.insureReceiveOrder.setVisibility(View.VISIBLE);
            binding.findBikeOrderInfoWindows.handleOrder.setVisibility(View.GONE);
            binding.findBikeOrderInfoWindows.bikeFunctionLl.setVisibility(View.GONE);
            binding.includeTitle.titleRightTextOther.setVisibility(View.GONE);
            binding.includeTitle.titleTitle.setText("待接收订单");
        }
    }

    /**
     * Runs when a delayed poll message fires and re-sends the matching device command. The what
     * value is the same constant used as the request tag, so the reply lands back in the same
     * onSuccess case.
     */
    @Override
    protected void baseHandMessage(Message msg) {
        super.baseHandMessage(msg);
        // Built before the switch from the order code, which fills both boxCode and bikeCode for
        // unlock, lock and whistle retries.
        RequestParams params = new RequestParams();
        params.addBodyParameter("boxCode", findBikeOrderVO.getCode());
        params.addBodyParameter("bikeCode", findBikeOrderVO.getCode());
        switch (msg.what){
            case UNLOCK_BIKE_CODE:
                // Drops any further queued copy of this message, so only one poll of a given
                // command is pending after the re-send.
                getHandler().removeMessages(UNLOCK_BIKE_CODE);
                MFRunner.requestPost(UNLOCK_BIKE_CODE, MFUrl.PATROL_UNLOCK_BIKE_URL, params, this);
                break;
            case LOCK_BIKE_CODE:
                getHandler().removeMessages(LOCK_BIKE_CODE);
                MFRunner.requestPost(LOCK_BIKE_CODE, MFUrl.PATROL_GIVE_BACK_BIKE_URL, params, this);
                break;
            case WHISTLE_CODE:
                getHandler().removeMessages(WHISTLE_CODE);
                // Whistle retries add type "1", as the first whistle request in onClick does.
                params.addBodyParameter("type", "1");
                MFRunner.requestPost(WHISTLE_CODE, MFUrl.FACTORY_WHISTLE_URL, params, this);
                break;
            // Battery polling uses the battery code instead of the bike code, so the shared params
            // are replaced.
            case POLLING_REFRESH_BATTERY_LOCATION_CODE:
                if (findBikeOrderVO != null) {
                    params = new RequestParams();
                    params.addBodyParameter("battCode", findBikeOrderVO.getBattCode());
                    MFRunner.requestPost(POLLING_REFRESH_BATTERY_LOCATION_CODE, MFUrl.OP_CHANGE_BATTERY_REFRESH_BATTERY_POS_URL, params, this);
                }else{
                    MFUtil.showToast(context, "数据不正确");
                }
                break;
        }
    }

    /**
     * Sets up high-accuracy location updates every 10 * 1000 = 10000 ms, reported to
     * onLocationChanged, and disables tilt, rotation, scale and zoom controls so the map stays
     * flat and north-up.
     */
    private void initMapView() {
        mLocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mLocationClient.setLocationListener(this);
        // 设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(10*1000);
        // The option object is configured first and then handed to the client; changes made to it
        // afterwards are not applied by this code.
        mLocationClient.setLocationOption(mLocationOption);

        //显示定位层
        aMap.setMyLocationEnabled(true);
        //设置高德地图logo的显示位置，左下角
        aMap.getUiSettings().setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
        //设置比例尺控件不可见，需要时改true
        aMap.getUiSettings().setScaleControlsEnabled(false);
        //设置倾斜手势不可用，只显示2D地图
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        //设置旋转手势不可用, 只显示正北
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        //设置zoom调节按钮不可见
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 方向传感器，用于定位图标朝向
        mSensorHelper = new SensorEventHelper(context);
        // Registered here at creation and again in onResume.
        mSensorHelper.registerSensorListener();

        // Marker taps go to onMarkerClick, which consumes them.
        aMap.setOnMarkerClickListener(this);
    }

    /**
     * Builds the map-app chooser once per view so later clicks only need show and dismiss.
     */
    private void initDialog(LayoutInflater inflater, ViewGroup container) {
        // 默认构造器只需要context
        openMapDialog = new Dialog(context);
        openMapDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View openMapView = inflater.inflate(R.layout.vertical_three_button, container, false);
        openMapDialog.setContentView(openMapView);
        initOpenMapView(openMapView);
        Window mapMenuDialogWindow = openMapDialog.getWindow();
        // The window can be null for a dialog that is not attached, so gravity and width are only
        // set when it exists.
        if (mapMenuDialogWindow != null){
            mapMenuDialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams mapMenuDialogLP = mapMenuDialogWindow.getAttributes();
            // Full-width layout combined with bottom gravity makes the dialog sit as a sheet along
            // the bottom edge.
            mapMenuDialogLP.width = WindowManager.LayoutParams.MATCH_PARENT;
            mapMenuDialogWindow.setAttributes(mapMenuDialogLP);
        }
    }

    /**
     * The layout's three generic buttons become the Baidu, Gaode and cancel choices; their ids are
     * handled as button_one, button_two and button_three in onClick.
     */
    private void initOpenMapView(View threeButtonDialogView) {
        TextView openBaiduMap = (TextView) threeButtonDialogView.findViewById(R.id.button_one);
        openBaiduMap.setText(R.string.baidu_map);
        openBaiduMap.setOnClickListener(this);
        TextView openGaodeMap = (TextView) threeButtonDialogView.findViewById(R.id.button_two);
        openGaodeMap.setText(R.string.gaode_map);
        openGaodeMap.setOnClickListener(this);
        TextView cancelMapDialog = (TextView) threeButtonDialogView.findViewById(R.id.button_three);
        cancelMapDialog.setText(R.string.cancel);
        cancelMapDialog.setOnClickListener(this);
    }

    /**
     * Removes every overlay, including the bike marker, then rebuilds only the operator's marker
     * and accuracy circle when a fix exists.
     */
    private void clearAllMarkExceptLocationIcon(){
        // clear also removes the old location marker and circle, which is why both fields are
        // assigned fresh objects below; the sensor helper is pointed at the new marker on the next
        // fix in onLocationChanged.
        aMap.clear();
        // Before the first fix nothing is re-added, and the fields keep their earlier values.
        if (myLocation != null) {
            // addLocationMarker centres the icon on the point, the same as on the first fix.
            mLocMarker = addLocationMarker(myLocation, R.drawable.location_icon);
            // 设置精度相关属性
            accuracyCircle = aMap.addCircle(new CircleOptions().
                    center(myLocation)                             //精度圈中心点
                    .fillColor(Color.argb(25, 16, 132, 206))                                      //填充颜色
                    .radius(accuracy)                           // 为当前的 精度半径
                    .strokeColor(Color.argb(100, 16, 132, 206))    // 轮廓线颜色
                    .strokeWidth(2));                             // 轮廓线宽度
        }
    }

    /**
     * Dispatches every button in the title, info window and map chooser; the location buttons
     * share destination and openMapDialog, and the command buttons share the polling tags.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                context.finish();
                break;
            case R.id.battery_location:
                // A zero in either coordinate is treated as "no position", and the sheet is not
                // opened.
                if (findBikeOrderVO.getBattGpsX() == 0 || findBikeOrderVO.getBattGpsY() == 0){
                    MFUtil.showToast(context, "没有电池位置");
                    return;
                }
                // The Y value is latitude and X is longitude, so for example X 116.4 and Y 39.9
                // gives LatLng(39.9, 116.4).
                destination = new LatLng(findBikeOrderVO.getBattGpsY(), findBikeOrderVO.getBattGpsX());
                openMapDialog.show();
                break;
            case R.id.get_battery_location:
                // Same request as a POLLING_REFRESH_BATTERY_LOCATION_CODE retry; a reply of 1
                // keeps polling every 3 seconds and 2 refetches the order.
                if (findBikeOrderVO != null) {
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("battCode", findBikeOrderVO.getBattCode());
                    MFRunner.requestPost(POLLING_REFRESH_BATTERY_LOCATION_CODE, MFUrl.OP_CHANGE_BATTERY_REFRESH_BATTERY_POS_URL, params, this);
                }else{
                    MFUtil.showToast(context, "数据不正确");
                }
                break;
            case R.id.button_one:
                // Hands the current fix and the chosen destination to an external map app, then
                // closes the sheet.
                OpenLocalMapUtil.openBaiduMap(context, myLocation, destination);
                openMapDialog.dismiss();
                break;
            case R.id.button_two:
                OpenLocalMapUtil.openGaoDeMap(context, myLocation, destination);
                openMapDialog.dismiss();
                break;
            case R.id.button_three:
                openMapDialog.dismiss();
                break;
            case R.id.give_back_bike_location:
                // Recycle coordinates use the same Y-is-latitude order and zero check as the
                // battery position.
                if (findBikeOrderVO.getRecycleGpsX() == 0 || findBikeOrderVO.getRecycleGpsY() == 0){
                    MFUtil.showToast(context, "没有上次还车位置");
                    return;
                }
                destination = new LatLng(findBikeOrderVO.getRecycleGpsY(), findBikeOrderVO.getRecycleGpsX());
                openMapDialog.show();
                break;
            // Opens the report screen with the current order under the key "findBikeOrderVO".
            case R.id.handle_order:
                if (findBikeOrderVO != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("findBikeOrderVO", findBikeOrderVO);
                    startActivity(ReportFindBikeReportAct.class, bundle);
                }else{
                    MFUtil.showToast(context, "数据不正确，请退出重试");
                }
                break;
            case R.id.insure_receive_order:
                // Accepting needs the order's code and id; see attempToReceiveOrder.
                attempToReceiveOrder();
                break;
            case R.id.is_show_all:
                // Toggles the extra location details and swaps the arrow icon to match the new
                // state.
                if (binding.findBikeOrderInfoWindows.locationScrollView.getVisibility() == View.VISIBLE) {
                    binding.findBikeOrderInfoWindows.locationScrollView.setVisibility(View.GONE);
                    binding.findBikeOrderInfoWindows.isShowAll.setImageResource(R.drawable.show_all_info);
                } else {
                    binding.findBikeOrderInfoWindows.locationScrollView.setVisibility(View.VISIBLE);
                    binding.findBikeOrderInfoWindows.isShowAll.setImageResource(R.drawable.is_show_all_bike_info);
                }

                break;
            case R.id.order_address:
                // Uses latitude and longitude, the same pair the bike marker is placed at after a
                // fetch.
                if (findBikeOrderVO.getLatitude() == 0 || findBikeOrderVO.getLongitude() == 0){
                    MFUtil.showToast(context, "没有上次扫码位置位置");
                    return;
                }
                destination = new LatLng(findBikeOrderVO.getLatitude(), findBikeOrderVO.getLongitude());
                openMapDialog.show();
                break;
            case R.id.out_of_maintenance_mode:
                // Commands are refused when the order or its code is missing, before any request
                // or loading dialog.
                if (findBikeOrderVO == null || TextUtils.isEmpty(findBikeOrderVO.getCode())){
                    MFUtil.showToast(context, "数据不正确，请退出重试");
                    return;
                }
                // The first lock request sends only bikeCode; retries from baseHandMessage send
                // both boxCode and bikeCode.
                RequestParams lockBikeParams = new RequestParams();
                lockBikeParams.addBodyParameter("bikeCode", findBikeOrderVO.getCode());
                MFRunner.requestPost(LOCK_BIKE_CODE, MFUrl.PATROL_GIVE_BACK_BIKE_URL, lockBikeParams, this);
                break;
            case R.id.refresh_location:
                // Refresh refetches the whole order, which updates the panel and adds the bike
                // marker again.
                initData();
                break;
            case R.id.scan_info:
                // Scan coordinates follow the Y-is-latitude order and zero check used for the
                // other positions.
                if (findBikeOrderVO.getScanGpsX() == 0 || findBikeOrderVO.getScanGpsY() == 0){
                    MFUtil.showToast(context, "没有上次扫码位置位置");
                    return;
                }
                destination = new LatLng(findBikeOrderVO.getScanGpsY(), findBikeOrderVO.getScanGpsX());
                openMapDialog.show();
                break;
            case R.id.show_detail_info:
                if (findBikeOrderVO != null) {
                    // The detail screen receives a new warning-order object that carries only the
                    // bike code, plus a flag asking for the last three records.
                    BikeWaringOrderVO vo = new BikeWaringOrderVO();
                    vo.setCode(findBikeOrderVO.getCode());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bikeOrderVo", vo);
                    bundle.putBoolean("isShowLastThreeTimes", true);
                    startActivity(ShowBikeDetailAct.class, bundle);
                }else{
                    MFUtil.showToast(context, "数据不正确，请退出重试");

                }
                break;
            case R.id.title_right_text_other:
                // The cancel button in the title is only visible for accepted orders, per initView
                // and onSuccess.
                attempToCancelOder();
                break;
            case R.id.unlock_bike:
                if (findBikeOrderVO == null || TextUtils.isEmpty(findBikeOrderVO.getCode())){
                    MFUtil.showToast(context, "数据不正确，请退出重试");
                    return;
                }
                // The first unlock request sends boxCode only; a pending reply polls through
                // baseHandMessage.
                RequestParams unlockBikeParams = new RequestParams();
                unlockBikeParams.addBodyParameter("boxCode", findBikeOrderVO.getCode());
                MFRunner.requestPost(UNLOCK_BIKE_CODE, MFUrl.PATROL_UNLOCK_BIKE_URL, unlockBikeParams, this);
                break;
            case R.id.whistle:
                if (findBikeOrderVO == null || TextUtils.isEmpty(findBikeOrderVO.getCode())){
                    MFUtil.showToast(context, "数据不正确，请退出重试");
                    return;
                }
                RequestParams whistleParams = new RequestParams();
                // Whistle sends type "1" with the box code, the same pair resent on retries.
                whistleParams.addBodyParameter("type", "1");
                whistleParams.addBodyParameter("boxCode", findBikeOrderVO.getCode());
                MFRunner.requestPost(WHISTLE_CODE, MFUrl.FACTORY_WHISTLE_URL, whistleParams, this);
                break;
        }
    }

    /**
     * Sends the code and id to verify and accept the order; the reply is handled under
     * RECEIVE_ORDER_CODE.
     */
    private void attempToReceiveOrder(){
        if (findBikeOrderVO == null){
            MFUtil.showToast(context, "数据不正确，请退出重试");
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("code", findBikeOrderVO.getCode());
        // The id here is the one from the intent, since onSuccess copies it onto each fetched
        // order.
        params.addBodyParameter("id", String.valueOf(findBikeOrderVO.getId()));
        MFRunner.requestPost(RECEIVE_ORDER_CODE, MFUrl.PATROL_OPERSEARCHBIKE_VERIFYORDER_URL, params, this);
    }

    /**
     * Cancels with the same code and id pair; on success the reply handler closes the screen.
     */
    private void attempToCancelOder(){
        if (findBikeOrderVO == null){
            MFUtil.showToast(context, "数据不正确，请退出重试");
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("code", findBikeOrderVO.getCode());
        params.addBodyParameter("id", String.valueOf(findBikeOrderVO.getId()));
        MFRunner.requestPost(CANCEL_ORDER_CODE, MFUrl.PATROL_OPERSEARCHBIKE_CANCLEORDER_URL, params, this);
    }

    /**
     * An error code of 0 marks a valid fix; null or failed fixes are ignored and the last position
     * stays on screen.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null
                && aMapLocation.getErrorCode() == 0) {
            myLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            addLocationMarker(aMapLocation);
            if (mSensorHelper != null) {
                // The sensor helper is re-pointed on every fix, so a marker recreated after clear
                // or a helper rebuilt in onResume gets the current marker.
                mSensorHelper.setCurrentMarker(mLocMarker);
            }
        }
    }

    /**
     * Updates the marker and accuracy circle in place instead of re-adding them, so repeated fixes
     * do not stack overlays.
     */
    private void addLocationMarker(AMapLocation aMapLocation){
        // 定位图标未被初始化， 初始化并缩放至定位位置
        accuracy = aMapLocation.getAccuracy();

        if (mLocMarker == null) {
            mLocMarker = addLocationMarker(myLocation, R.drawable.location_icon);
            // The camera jumps to zoom 19 only on the first fix; later fixes move the marker
            // without moving the camera.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 19));
        } else {
            mLocMarker.setPosition(myLocation);
        }
        // 定位圈未被初始化 初始化定位圈
        if (accuracyCircle == null){
            // The colours are light blue, with alpha 25 of 255 for the fill and 100 for the
            // outline, so the map stays visible under the circle.
            accuracyCircle = aMap.addCircle(new CircleOptions().
                    center(myLocation)                             //精度圈中心点
                    .fillColor(Color.argb(25, 16, 132, 206))                                      //填充颜色
                    .radius(accuracy)                           // 为当前的 精度半径
                    .strokeColor(Color.argb(100, 16, 132, 206))    // 轮廓线颜色
                    .strokeWidth(2));                             // 轮廓线宽度
        } else {
            // 更新定位圈大小属性
            accuracyCircle.setCenter(myLocation);
            // Centre and radius follow each fix; a fix with accuracy 30 gives a 30 metre circle.
            accuracyCircle.setRadius(accuracy);
        }

    }

    /**
     * Anchor (0.5, 0.5) puts the icon's centre on the point, which suits a round position dot.
     */
    private Marker addLocationMarker(LatLng point, int resourceId) {
        Bitmap bMap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
        return aMap.addMarker(new MarkerOptions().position(point).icon(des)
                .anchor(0.5f, 0.5f));
    }
    /**
     * Anchor (0.5, 1) puts the icon's bottom centre on the point, so a pin-shaped bike icon points
     * at the coordinate.
     */
    private Marker addMarker(LatLng point, int resourceId) {
        Bitmap bMap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
        return aMap.addMarker(new MarkerOptions().position(point).icon(des)
                .anchor(0.5f, 1f));
    }

    /**
     * Returning true consumes the tap, so the map performs none of its default marker behaviour.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return true;
    }

    /**
     * Otto delivers bus events here; a finished order closes the hosting activity.
     */
    @Subscribe
    public void onBusEvent(MFBusEvent event){
        if (MFBusEvent.FINISH_FIND_BIKE_ORDER == event){
            context.finish();
        }
    }

    // 保证地图的各种状态
    @Override
    public void onResume() {
        // The map view needs each lifecycle call forwarded to keep rendering.
        super.onResume();
        binding.map.onResume();
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        } else {
            mSensorHelper = new SensorEventHelper(context);
            mSensorHelper.registerSensorListener();
            // After a pause the helper is new and empty, so it gets the existing location marker
            // back at once instead of waiting for the next fix.
            if (mSensorHelper.getCurrentMarker() == null && mLocMarker != null) {
                mSensorHelper.setCurrentMarker(mLocMarker);
            }
        }

    }

    @Override
    public void onPause() {
        // Unregistering and dropping the helper stops sensor updates while the screen is hidden;
        // onResume then takes its rebuild branch.
        super.onPause();
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
        binding.map.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its own state in the same bundle it reads in onCreate.
        binding.map.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Location updates are stopped and the client destroyed before the fragment itself is torn
        // down.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
        // The map view is destroyed last, after location updates can no longer reach the map.
        binding.map.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes all pending poll messages, so no command retry fires after the view and binding
        // are gone.
        getHandler().removeCallbacksAndMessages(null);
    }

    /**
     * Shows the loading dialog at the start of each request; the same instance is reused, so
     * overlapping requests share one dialog.
     */
    @Override
    public void onStart(int tag, RequestParams params) {
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        dialog.show();
    }

    /**
     * Progress is not used; the loading dialog is the only feedback while a request runs.
     */
    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

    }

    /**
     * Parses each reply by tag; each branch reads a code that is 0 on success and shows the server
     * message otherwise.
     */
    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        // Polling tags keep the dialog open because a pending reply schedules another attempt;
        // their own branches dismiss it on a final or error result.
        if (dialog != null
                && tag != WHISTLE_CODE
                && tag != LOCK_BIKE_CODE
                && tag != UNLOCK_BIKE_CODE
                && tag != POLLING_REFRESH_BATTERY_LOCATION_CODE) {
            dialog.dismiss();
        }
        // The raw body is kept so the parse-error toasts below can show it.
        String result = responseInfo.result.toString();
        switch (tag){
            // Refreshes the order, re-decides the button set from hasReceiveOrder, places the bike
            // marker and fills each time and address field.
            case GET_FIND_BIKE_ORDER_CODE:
                RequestResultBean<FindBikeOrderVO> findBikeOrderBean = GsonTransformUtil
                        .getObjectFromJson(result, new TypeToken<RequestResultBean<FindBikeOrderVO>>() {
                        }.getType());
                if (findBikeOrderBean != null) {
                    if (findBikeOrderBean.getCode() == 0) {
                        if (findBikeOrderBean.getData() != null) {
                            // Copies the id of the order currently held onto the fetched one
                            // before replacing it, so accept and cancel keep sending that id.
                            findBikeOrderBean.getData().setId(findBikeOrderVO.getId());
                        }
                        // When the server returns no data, findBikeOrderVO becomes null and the
                        // json-error toast below is shown.
                        findBikeOrderVO = findBikeOrderBean.getData();
                        if (findBikeOrderVO != null){
                            binding.findBikeOrderInfoWindows.riskAlarmInfoLl.setVisibility(View.VISIBLE);
                            // Before acceptance unlock is made invisible rather than removed, so
                            // it keeps its space in the layout.
                            if (!hasReceiveOrder){
                                binding.findBikeOrderInfoWindows.unlockBike.setVisibility(View.INVISIBLE);
                                binding.includeTitle.titleRightTextOther.setVisibility(View.GONE);
                                binding.findBikeOrderInfoWindows.handleOrder.setVisibility(View.GONE);
                                binding.findBikeOrderInfoWindows.insureReceiveOrder.setVisibility(View.VISIBLE);
                                binding.findBikeOrderInfoWindows.bikeFunctionLl.setVisibility(View.GONE);
                            }else{
                                binding.findBikeOrderInfoWindows.unlockBike.setVisibility(View.VISIBLE);
                                binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
                                binding.findBikeOrderInfoWindows.handleOrder.setVisibility(View.VISIBLE);
                                binding.findBikeOrderInfoWindows.insureReceiveOrder.setVisibility(View.GONE);
                                binding.findBikeOrderInfoWindows.bikeFunctionLl.setVisibility(View.VISIBLE);
                            }
                            binding.findBikeOrderInfoWindows.orderBikeNumberText.setText(findBikeOrderVO.getCode());
                            double lat = findBikeOrderVO.getLatitude();
                            double lng = findBikeOrderVO.getLongitude();
                            // A zero latitude or longitude means the server has no position; a
                            // toast is shown instead of a marker.
                            if (lat != 0 && lng != 0){
                                LatLng currentLatLng = new LatLng(lat, lng);
                                addMarker(currentLatLng, R.drawable.bee_fly_bike_green);
                            }else{
                                MFUtil.showToast(context, "没有车辆当前坐标位置");
                            }
                            // A time of 0 is shown as "none"; any other value is formatted as
                            // yyyy-MM-dd HH:mm, and the same rule applies to the recycle, battery
                            // and scan times below.
                            if (findBikeOrderVO.getUpdateTime() == 0){
                                binding.findBikeOrderInfoWindows.locationUpdateTime.setText("暂无");
                            }else{
                                binding.findBikeOrderInfoWindows.locationUpdateTime
                                        .setText(TimeDateUtil.longToDate(findBikeOrderVO.getUpdateTime(), "yyyy-MM-dd HH:mm"));
                            }
                            // Empty address strings fall back to the same "none" text as the
                            // missing times.
                            binding.findBikeOrderInfoWindows.orderAddressText.setText(TextUtils.isEmpty(findBikeOrderVO.getLocation()) ? "暂无" : findBikeOrderVO.getLocation());
                            if (findBikeOrderVO.getRecycleUpdateTime() == 0){
                                binding.findBikeOrderInfoWindows.giveBackBikeLocationUpdateTime.setText("暂无");
                            }else{
                                binding.findBikeOrderInfoWindows.giveBackBikeLocationUpdateTime
                                        .setText(TimeDateUtil.longToDate(findBikeOrderVO.getRecycleUpdateTime(), "yyyy-MM-dd HH:mm"));
                            }
                            binding.findBikeOrderInfoWindows.giveBackBikeLocationText.setText(TextUtils.isEmpty(findBikeOrderVO.getRecycleStr()) ? "暂无" : findBikeOrderVO.getRecycleStr());
                            if (findBikeOrderVO.getBattUpdateTime() == 0){
                                binding.findBikeOrderInfoWindows.batteryLocationUpdateTime.setText("暂无");
                            }else{
                                binding.findBikeOrderInfoWindows.batteryLocationUpdateTime
                                        .setText(TimeDateUtil.longToDate(findBikeOrderVO.getBattUpdateTime(), "yyyy-MM-dd HH:mm"));
                            }
                            binding.findBikeOrderInfoWindows.batteryLocationText.setText(TextUtils.isEmpty(findBikeOrderVO.getBattGpsStr()) ? "暂无" : findBikeOrderVO.getBattGpsStr());
                            if (findBikeOrderVO.getScanUpdateTime() == 0){
                                binding.findBikeOrderInfoWindows.scanLocationTime.setText("暂无");
                            }else{
                                binding.findBikeOrderInfoWindows.scanLocationTime
                                        .setText(TimeDateUtil.longToDate(findBikeOrderVO.getScanUpdateTime(), "yyyy-MM-dd HH:mm"));
                            }
                            binding.findBikeOrderInfoWindows.scanLocation.setText(TextUtils.isEmpty(findBikeOrderVO.getScanStr()) ? "暂无" : findBikeOrderVO.getScanStr());
                        }else{
                            MFUtil.showToast(context, R.string.json_error);
                        }
                    } else {
                        MFUtil.showToast(context, findBikeOrderBean.getMessage());
                    }
                }else{
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            // A successful accept flips hasReceiveOrder, notifies other screens over the bus and
            // switches the panel to the accepted layout.
            case RECEIVE_ORDER_CODE:
                RequestResultBean<Object> receiveOrderBean = GsonTransformUtil
                        .getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>() {
                        }.getType());
                if (receiveOrderBean != null){
                    if (receiveOrderBean.getCode() == 0){
                        // Later fetches through refresh or battery polling read this flag, so they
                        // keep the accepted layout.
                        hasReceiveOrder = true;
                        MFApp.bus.post(MFBusEvent.RECEIVE_FIND_BIKE_ORDER);
                        // This removes the bike marker as well; it comes back on the next fetch.
                        clearAllMarkExceptLocationIcon();
                        binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
                        binding.findBikeOrderInfoWindows.bikeFunctionLl.setVisibility(View.VISIBLE);
                        binding.findBikeOrderInfoWindows.insureReceiveOrder.setVisibility(View.GONE);
                        binding.findBikeOrderInfoWindows.handleOrder.setVisibility(View.VISIBLE);
                        binding.findBikeOrderInfoWindows.bikeFunctionLl.setVisibility(View.VISIBLE);
                        binding.findBikeOrderInfoWindows.unlockBike.setVisibility(View.VISIBLE);

                    }else{
                        MFUtil.showToast(context, receiveOrderBean.getMessage());
                    }
                }else{
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            // A successful cancel notifies listeners over the bus, then closes the activity.
            case CANCEL_ORDER_CODE:
                RequestResultBean<Object> cancelOrderBean= GsonTransformUtil
                        .getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>() {
                        }.getType());
                if (cancelOrderBean != null){
                    if (cancelOrderBean.getCode() == 0){
                        MFApp.bus.post(MFBusEvent.CANCEL_FIND_BIKE_ORDER);
                        MFUtil.showToast(context, R.string.request_success);
                        context.finish();
                    }else{
                        MFUtil.showToast(context, cancelOrderBean.getMessage());
                    }
                }else{
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            // Data 1 means the command is still pending and is retried after 3 * 1000 = 3000 ms; 2
            // is success and 3 is failure, both closing the dialog.
            case UNLOCK_BIKE_CODE:
                RequestResultBean<Integer> unLockResultBean = GsonTransformUtil
                        .getObjectFromJson(result, new TypeToken<RequestResultBean<Integer>>(){}.getType());
                if (unLockResultBean != null){
                    if (unLockResultBean.getCode() == 0){
                        // getData is unboxed to int here; values outside 1 to 3 match no case,
                        // leaving the dialog open with no retry.
                        switch (unLockResultBean.getData()){
                            case 1:
                                // The delayed message comes back through baseHandMessage, which
                                // re-sends the unlock under this same tag.
                                getHandler().sendEmptyMessageDelayed(UNLOCK_BIKE_CODE, 3*1000);
                                break;
                            case 2:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                MFUtil.showToast(context, "成功");
                                break;
                            case 3:
                                dialog.dismiss();
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                MFUtil.showToast(context, "失败");
                                break;
                        }
                    }else{
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        MFUtil.showToast(context, unLockResultBean.getMessage());
                    }
                }else{
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    MFUtil.showToast(context, "解锁返回数据格式不正确："+result);
                }
                break;
            // Same 1 pending, 2 success and 3 failure protocol as unlock, with retries going to
            // the give-back URL.
            case LOCK_BIKE_CODE:
                RequestResultBean<Integer> lockResultBean = GsonTransformUtil
                        .getObjectFromJson(result, new TypeToken<RequestResultBean<Integer>>(){}.getType());
                if (lockResultBean != null){
                    if (lockResultBean.getCode() == 0){
                        switch (lockResultBean.getData()){
                            case 1:
                                getHandler().sendEmptyMessageDelayed(LOCK_BIKE_CODE, 3*1000);
                                break;
                            case 2:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                MFUtil.showToast(context, "成功");
                                break;
                            case 3:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                MFUtil.showToast(context, "失败");
                                break;
                        }
                    }else{
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        MFUtil.showToast(context, lockResultBean.getMessage());
                    }
                }else{
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    MFUtil.showToast(context, "还车返回数据格式不正确:"+result);
                }
                break;
            // Same polling protocol again; retries add type "1" in baseHandMessage.
            case WHISTLE_CODE:
                RequestResultBean<Integer> whistleResultBean = GsonTransformUtil
                        .getObjectFromJson(result, new TypeToken<RequestResultBean<Integer>>(){}.getType());
                if (whistleResultBean != null){
                    if (whistleResultBean.getCode() == 0){
                        switch (whistleResultBean.getData()){
                            case 1:
                                getHandler().sendEmptyMessageDelayed(WHISTLE_CODE, 3*1000);
                                break;
                            case 2:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                MFUtil.showToast(context, "成功");
                                break;
                            case 3:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                MFUtil.showToast(context, "失败");
                                break;
                        }
                    }else{
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        MFUtil.showToast(context, whistleResultBean.getMessage());
                    }
                }else{
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    MFUtil.showToast(context, "鸣笛返回数据格式不正确"+result);
                }
                break;
            // Data 1 keeps polling every 3 seconds, and 3 ends with a failure toast.
            case POLLING_REFRESH_BATTERY_LOCATION_CODE:
                RequestResultBean<Integer> refreshBatteryLocationBean = GsonTransformUtil
                        .getObjectFromJson(result, new TypeToken<RequestResultBean<Integer>>(){}.getType());
                if (refreshBatteryLocationBean != null){
                    if (refreshBatteryLocationBean.getCode() == 0){
                        // 1继续轮询 2成功 3失败
                        switch (refreshBatteryLocationBean.getData()){
                            case 3:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                MFUtil.showToast(context, "失败");
                                break;
                            case 1:
                                getHandler().sendEmptyMessageDelayed(POLLING_REFRESH_BATTERY_LOCATION_CODE, 3*1000);
                                break;
                            // Success does not dismiss here; initData starts the order fetch,
                            // whose onStart reuses the dialog and whose reply dismisses it, so the
                            // panel shows the new battery position.
                            case 2:
                                MFUtil.showToast(context, "更新电池定位指令发送成功");
                                initData();
                                break;
                        }
                    }else{
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        MFUtil.showToast(context, refreshBatteryLocationBean.getMessage());
                    }
                }else{
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    MFUtil.showToast(context, "获取电池位置指令返回数据不正确："+result);
                }
                break;
        }
    }

    /**
     * Any transport failure closes the dialog and shows a generic toast; a failed poll is not
     * retried.
     */
    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        if (dialog != null){
            dialog.dismiss();
        }
        MFUtil.showToast(context, R.string.request_failure);
    }

    /**
     * A cancelled request only closes the loading dialog.
     */
    @Override
    public void onCancel(int tag, RequestParams params) {
        if (dialog != null){
            dialog.dismiss();
        }
    }
}
