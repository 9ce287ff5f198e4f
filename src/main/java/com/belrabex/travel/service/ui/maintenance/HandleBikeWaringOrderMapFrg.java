/*
 * Shows one bike alarm order on a map and lets the operator receive it, cancel it, navigate to the
 * bike's known locations, and send remote commands to the bike. onCreate reads the order, `type`
 * and `from` from the host activity's intent. onCreateView sets up the map, a location client that
 * reports a fix about every 10 seconds, and a bottom menu for choosing an external navigation app,
 * then requests the order detail. Every network call goes through MFRunner.requestPost with this
 * fragment as callback, and onSuccess dispatches on the request code. The whistle, unlock and
 * give-back commands poll: a reply of 1 queues a handler message that resends the same request 3
 * seconds later, and the shared loading dialog stays up until a reply of 2 or 3 or a failure.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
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
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.bean.order.BikeWaringOrderVO;
import com.belrabex.travel.service.constants.MFStaticConstants;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpHandleBikeWaringOrderMapBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.OpenLocalMapUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.tools.SensorEventHelper;
import com.belrabex.travel.service.tools.TimeDateUtil;
import com.belrabex.travel.service.widget.dialog.TwoDialog;
import com.squareup.otto.Subscribe;

/**
 * The fragment is its own click listener, location listener and request callback, so every reply
 * and click arrives in one of the switch-based methods below, keyed by view id or request code.
 */
public class HandleBikeWaringOrderMapFrg extends MFBaseFragment implements View.OnClickListener,AMapLocationListener,PublicRequestInterface{
    /**
     * Host activity, cached in onCreate; it supplies the intent extras and is the Context for
     * dialogs, toasts and the location client.
     */
    private Activity context;
    private FrgOpHandleBikeWaringOrderMapBinding binding;
    /**
     * Loading dialog shared by all requests; it is created lazily in onStart and dismissed by the
     * reply handlers.
     */
    private Dialog dialog;
    /**
     * Confirmation dialog for cancelling the order; its right button is the only path to
     * attempCancelOrder.
     */
    private TwoDialog cancelOrderDialog;
    /**
     * Current order. After a detail or refresh reply it is replaced by the server copy, with the
     * old police code carried over.
     */
    private BikeWaringOrderVO bikeWaringOrder;
    /**
     * Intent extra that picks the endpoint family: 1 uses the code-only endpoints and shows the
     * police type row; any other value sends the police code and login name.
     */
    private int from;
    private PermissionHelper permissionHelper;
    /**
     * Marker at the bike's position, created by the first detail reply or by a refresh when still
     * null.
     */
    private Marker bikeMarker;
    /**
     * Operator's latest successful fix; it stays null until the first fix, and receiving or
     * handling the order is refused while it is null.
     */
    private LatLng myLocation;
    /**
     * Target handed to the external map app; whichever location row was tapped last sets it before
     * the menu opens.
     */
    private LatLng destination;
    private Dialog openMapDialog;
    /**
     * Set to 2 once a receive succeeds, so later replies show the buttons for a received order.
     */
    private int type = 0;  //传递过来的type，如果是1，证明未领取，显示领取按钮
    /**
     * Request codes 10002 to 10006 are used only as network request codes, matched in onSuccess.
     */
    private final int RECEIVE_ORDER_CODE = 10002;
    private final int CANCEL_ORDER_CODE = 10003;
    private final int GET_RECEIVED_DETAIL_CODE = 10004;
    private final int WHISTLE_FIND_BIKE = 10005;
    private final int REFRESH_BIKE_LOCATION_CODE = 10006;
    /**
     * Used only as a handler message id; when handled it resends the whistle request.
     */
    private final int POLLING_WHISTLE_FIND_BIKE = 40001;
    /**
     * Used both as a request code and as a handler message id, so a pending-unlock reply can queue
     * a message that resends the same unlock request.
     */
    private final int MAINTAIN_SCHEMA_CODE = 40002;
    /**
     * Same dual role as MAINTAIN_SCHEMA_CODE, for the give-back request.
     */
    private final int LOCK_BIKE_CODE = 40003;

    public HandleBikeWaringOrderMapFrg() {
    }
    /**
     * If the activity has no intent, the fields keep their defaults: type 0, from 0, order null.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        permissionHelper = new PermissionHelper(context);
        if (context.getIntent() != null) {
            type = context.getIntent().getIntExtra("type", 0);
            from = context.getIntent().getIntExtra("from", 0);
            bikeWaringOrder = context.getIntent().getParcelableExtra("bikeWaringOrder");
        }
    }
    /**
     * Order matters here: aMap must be set before the no-argument initMapMenuView uses it, that
     * method creates mLocationClient before startLocation is called, and openMapDialog must exist
     * before its content and window are configured.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_handle_bike_waring_order_map, container, false);
        // The MapView must get its own onCreate with the saved state before getMap is called.
        binding.map.onCreate(savedInstanceState);
        aMap = binding.map.getMap();
        initView();
        initMapMenuView();
        // Starts periodic fixes; each one arrives in onLocationChanged and updates myLocation.
        mLocationClient.startLocation();
        openMapDialog = new Dialog(context);
        openMapDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  //无标题
        View mapMenuView = inflater.inflate(R.layout.vertical_three_button, container, false); //填充dialog布局
        openMapDialog.setContentView(mapMenuView);
        // Wires the three menu buttons to onClick, where button_one and button_two launch a map
        // app.
        initMapMenuView(mapMenuView);
        initDialog();
        // The detail request dereferences bikeWaringOrder, so it relies on the intent having
        // supplied an order.
        getReceivedOrderDetail();
        return binding.getRoot();
    }

    /**
     * Labels the three buttons of the bottom menu and routes their clicks to this fragment's
     * onClick.
     */
    private void initMapMenuView(View threeButtonDialogView) {
        TextView openBaiduMap = (TextView) threeButtonDialogView.findViewById(R.id.button_one);
        openBaiduMap.setText(R.string.baidu_map);
        openBaiduMap.setOnClickListener(this);
        TextView openGaodeMap = (TextView) threeButtonDialogView.findViewById(R.id.button_two);
        openGaodeMap.setText(R.string.gaode_map);
        openGaodeMap.setOnClickListener(this);
        TextView canclelMapMenu = (TextView) threeButtonDialogView.findViewById(R.id.button_three);
        canclelMapMenu.setText(R.string.cancel);
        canclelMapMenu.setOnClickListener(this);
    }

    /**
     * Places the navigation menu at the bottom of the screen at full width; if the dialog has no
     * window, it keeps the default layout.
     */
    private void initDialog() {
        //初始化dialog
        Window mapMenuDialogWindow = openMapDialog.getWindow();
        if (mapMenuDialogWindow != null) {
            mapMenuDialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
            WindowManager.LayoutParams mapMenuDialogLP = mapMenuDialogWindow.getAttributes();
            mapMenuDialogLP.width = LinearLayout.LayoutParams.MATCH_PARENT; // 宽度
            mapMenuDialogWindow.setAttributes(mapMenuDialogLP);
        }
    }

    /**
     * Hides the alarm info block until a detail or refresh reply fills it, builds the cancel
     * confirmation dialog, and registers this fragment for the title bar and order panel clicks.
     */
    private void initView() {
        binding.unreceivedBikeWaringOrder.riskAlarmInfoLl.setVisibility(View.GONE);
        cancelOrderDialog = new TwoDialog(context, "确认车辆已锁并取消订单?", "取消", "确定");
        cancelOrderDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View view, Dialog dialog) {
                dialog.dismiss();
                attempCancelOrder();
            }
        });
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.handle_waring);
        binding.includeTitle.titleRightTextOther.setText(R.string.cancel_order);
        binding.includeTitle.titleRightTextOther.setOnClickListener(this);
        binding.unreceivedBikeWaringOrder.showDetailInfo.setOnClickListener(this);
        binding.unreceivedBikeWaringOrder.orderAddress.setOnClickListener(this);
        binding.unreceivedBikeWaringOrder.giveBackBikeLocation.setOnClickListener(this);
        binding.unreceivedBikeWaringOrder.batteryLocation.setOnClickListener(this);
        binding.unreceivedBikeWaringOrder.insureReceiveOrder.setOnClickListener(this);
        binding.unreceivedBikeWaringOrder.handleOrder.setOnClickListener(this);
        binding.unreceivedBikeWaringOrder.whistle.setOnClickListener(this);
        binding.unreceivedBikeWaringOrder.refreshLocation.setOnClickListener(this);
        binding.unreceivedBikeWaringOrder.unlockBike.setOnClickListener(this);
        binding.unreceivedBikeWaringOrder.isShowAll.setOnClickListener(this);
        binding.unreceivedBikeWaringOrder.outOfMaintenanceMode.setOnClickListener(this);
        binding.unreceivedBikeWaringOrder.scanLocation.setOnClickListener(this);
    }

    /**
     * Handles the delayed messages that drive polling. Each branch removes any other queued copy
     * of its id before resending, so only one poll per command is pending at a time.
     */
    @Override
    protected void baseHandMessage(Message msg) {
        super.baseHandMessage(msg);
        RequestParams requestParams;
        switch (msg.what) {
            case POLLING_WHISTLE_FIND_BIKE:
                getHandler().removeMessages(POLLING_WHISTLE_FIND_BIKE);
                // Goes through the same checks as a fresh tap, so the poll ends with a toast if
                // the order code has become empty.
                attempToWhistleFindBike();
                break;
            case MAINTAIN_SCHEMA_CODE:
                // If the order is gone there is nothing to resend; the loading dialog kept up by
                // polling is closed instead.
                if (bikeWaringOrder != null) {
                    requestParams = new RequestParams();
                    requestParams.addBodyParameter("boxCode", bikeWaringOrder.getCode());
                    getHandler().removeMessages(MAINTAIN_SCHEMA_CODE);
                    // Same request as the unlock tap, so its reply lands in the
                    // MAINTAIN_SCHEMA_CODE branch of onSuccess and may poll again.
                    MFRunner.requestPost(MAINTAIN_SCHEMA_CODE, MFUrl.PATROL_UNLOCK_BIKE_URL, requestParams, this);
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                break;
            case LOCK_BIKE_CODE:
                if (bikeWaringOrder != null) {
                    getHandler().removeMessages(LOCK_BIKE_CODE);
                    requestParams = new RequestParams();
                    requestParams.addBodyParameter("bikeCode", bikeWaringOrder.getCode());
                    // Same request as the exit-maintenance tap; its reply lands in the
                    // LOCK_BIKE_CODE branch and may poll again.
                    MFRunner.requestPost(LOCK_BIKE_CODE, MFUrl.PATROL_GIVE_BACK_BIKE_URL, requestParams, this);
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                break;
        }
    }

    /**
     * 根据订单ID 请求获取订单详情
     */
    private void getReceivedOrderDetail() {
        // With from equal to 1 only the order code is sent. Otherwise the logged-in operator's
        // login name and the order's police code are sent as well, to a different endpoint. Both
        // replies use GET_RECEIVED_DETAIL_CODE.
        RequestParams requestParams = new RequestParams();
        if (from == 1) {
            requestParams.addBodyParameter("code", bikeWaringOrder.getCode());
            MFRunner.requestPost(GET_RECEIVED_DETAIL_CODE, MFUrl.OPER_POLICE_INFO_TO_RECEIVE_ORDER_NEW_URL, requestParams, this);
        } else {
            requestParams.addBodyParameter("loginName", MFStaticConstants.getUserBean().getLoginOperUser().getLoginName());
            requestParams.addBodyParameter("policeCode", bikeWaringOrder.getPoliceCode());
            requestParams.addBodyParameter("code", bikeWaringOrder.getCode());
            MFRunner.requestPost(GET_RECEIVED_DETAIL_CODE, MFUrl.BIKE_WARING_RECEIVED_ORDER_URL, requestParams, this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.handle_order:
                // The handling screen receives both the order and the operator position, so it
                // opens only after at least one location fix.
                if (bikeWaringOrder != null && myLocation != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bikeWaringOrder", bikeWaringOrder);
                    bundle.putParcelable("myLocation", myLocation);
                    bundle.putInt("from", from);
                    startActivity(HandleWaringOrderAct.class, bundle);
                } else {
                    MFUtil.showToast(context, "数据不正确，请退出重试");
                }
                break;
            case R.id.title_right_text_other:
                cancelOrderDialog.show();
                break;
            case R.id.insure_receive_order:
                attempReceiveOrder();
                break;
            case R.id.whistle:
                attempToWhistleFindBike();
                break;
            case R.id.refresh_location:
                // Asks for the latest order data; the reply updates the panel and moves or creates
                // the bike marker.
                if (bikeWaringOrder != null) {
                    RequestParams requestParams = new RequestParams();
                    requestParams.addBodyParameter("code", bikeWaringOrder.getCode());
                    MFRunner.requestPost(REFRESH_BIKE_LOCATION_CODE, MFUrl.SHOW_ORDER_ITEM_DETAIL_URL, requestParams, this);
                }
                break;
            case R.id.unlock_bike:
                // Starts the unlock command, whose reply may begin the 3 second polling loop under
                // MAINTAIN_SCHEMA_CODE.
                if (bikeWaringOrder != null) {
                    RequestParams requestParams = new RequestParams();
                    requestParams.addBodyParameter("boxCode", bikeWaringOrder.getCode());
                    MFRunner.requestPost(MAINTAIN_SCHEMA_CODE, MFUrl.PATROL_UNLOCK_BIKE_URL, requestParams, this);
                } else {
                    MFUtil.showToast(context, "数据不正确，请重试");
                }
                break;
            case R.id.is_show_all:
                // Toggles the location list and switches the arrow icon to match.
                if (binding.unreceivedBikeWaringOrder.locationScrollView.getVisibility() == View.VISIBLE) {
                    binding.unreceivedBikeWaringOrder.locationScrollView.setVisibility(View.GONE);
                    binding.unreceivedBikeWaringOrder.isShowAll.setImageResource(R.drawable.show_all_info);
                } else {
                    binding.unreceivedBikeWaringOrder.locationScrollView.setVisibility(View.VISIBLE);
                    binding.unreceivedBikeWaringOrder.isShowAll.setImageResource(R.drawable.is_show_all_bike_info);
                }
                break;
            case R.id.out_of_maintenance_mode:
                // Sends the give-back request under LOCK_BIKE_CODE, which follows the same polling
                // rules as unlock.
                if (bikeWaringOrder != null) {
                    RequestParams requestParams = new RequestParams();
                    requestParams.addBodyParameter("bikeCode", bikeWaringOrder.getCode());
                    MFRunner.requestPost(LOCK_BIKE_CODE, MFUrl.PATROL_GIVE_BACK_BIKE_URL, requestParams, this);
                } else {
                    MFUtil.showToast(context, "数据不正确，请退出重试");
                }
                break;
            case R.id.show_detail_info:
                if (bikeWaringOrder != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bikeWaringOrder", bikeWaringOrder);
                    bundle.putInt("from", from);
                    startActivity(BikeWaringOrderDetailAct.class, bundle);
                } else {
                    MFUtil.showToast(context, "数据不正确，请退出重试");
                }
                break;
            case R.id.order_address:
                // A latitude or longitude of exactly 0 counts as no position, and the menu is not
                // opened.
                if (bikeWaringOrder != null && bikeWaringOrder.getLatitude() != 0 && bikeWaringOrder.getLongitude() != 0) {
                    destination = new LatLng(bikeWaringOrder.getLatitude(), bikeWaringOrder.getLongitude());
                    openMapDialog.show();
                } else {
                    MFUtil.showToast(context, "没有车辆当前位置");
                }
                break;
            case R.id.give_back_bike_location:
                // The recycle coordinates are passed as LatLng(Y, X), so Y becomes latitude and X
                // longitude; for example X 120.1 and Y 30.2 give LatLng(30.2, 120.1). The battery
                // and scan rows below use the same order.
                if (bikeWaringOrder != null && bikeWaringOrder.getRecycleGpsX() != 0 && bikeWaringOrder.getRecycleGpsY() != 0) {
                    destination = new LatLng(bikeWaringOrder.getRecycleGpsY(), bikeWaringOrder.getRecycleGpsX());
                    openMapDialog.show();
                } else {
                    MFUtil.showToast(context, "没有最后还车位置");
                }
                break;
            case R.id.battery_location:
                if (bikeWaringOrder != null  && bikeWaringOrder.getBattGpsX() != 0&& bikeWaringOrder.getBattGpsY() != 0) {
                    destination = new LatLng(bikeWaringOrder.getBattGpsY(), bikeWaringOrder.getBattGpsX());
                    openMapDialog.show();
                } else {
                    MFUtil.showToast(context, "没有最后电池位置");
                }
                break;
            case R.id.scan_location:
                if (bikeWaringOrder != null && bikeWaringOrder.getScanGpsX() != 0 && bikeWaringOrder.getScanGpsY() != 0) {
                    destination = new LatLng(bikeWaringOrder.getScanGpsY(), bikeWaringOrder.getScanGpsX());
                    openMapDialog.show();
                } else {
                    MFUtil.showToast(context, "没有最后扫码位置");
                }
                break;
            // Launches the chosen app with the operator's position and the destination set by the
            // last location row tapped, then closes the menu.
            case R.id.button_one:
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
        }
    }

    /**
     * Forwards permission results to the helper created in onCreate.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 请求鸣笛找车
     */
    private void attempToWhistleFindBike() {
        if (bikeWaringOrder != null && !TextUtils.isEmpty(bikeWaringOrder.getCode())) {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("boxCode", bikeWaringOrder.getCode());
            requestParams.addBodyParameter("type", "1");
            MFRunner.requestPost(WHISTLE_FIND_BIKE, MFUrl.FACTORY_WHISTLE_URL, requestParams, this);
        } else {
            MFUtil.showToast(context, "数据不正确，请刷新重试");
        }
    }

    /**
     * 取消订单
     */
    private void attempCancelOrder() {
        if (from == 1) {
            if (bikeWaringOrder != null && !TextUtils.isEmpty(bikeWaringOrder.getCode())) {
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("code", bikeWaringOrder.getCode());
                MFRunner.requestPost(CANCEL_ORDER_CODE, MFUrl.CANCEL_BIKE_WARING_ORDER_NEW_URL, requestParams, this);
            } else {
                MFUtil.showToast(context, "客户端获取数据不完整，无法取消，请重试");
            }
        } else {
            if (bikeWaringOrder != null && !TextUtils.isEmpty(bikeWaringOrder.getPoliceCode())) {
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("policeCode", bikeWaringOrder.getPoliceCode());
                MFRunner.requestPost(CANCEL_ORDER_CODE, MFUrl.CANCEL_BIKE_WARING_ORDER_URL, requestParams, this);
            } else {
                MFUtil.showToast(context, "客户端获取数据不完整，无法取消，请重试");
            }
        }
    }

    /**
     * 领取订单
     */
    private void attempReceiveOrder() {
        if (myLocation != null) {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("policeCode", bikeWaringOrder.getPoliceCode());
            requestParams.addBodyParameter("code", bikeWaringOrder.getCode());
            requestParams.addBodyParameter("reciverLon", String.valueOf(myLocation.longitude));
            requestParams.addBodyParameter("reciverLat", String.valueOf(myLocation.latitude));
            requestParams.addBodyParameter("loginName", MFStaticConstants.getUserBean().getLoginOperUser().getLoginName());
            MFRunner.requestPost(RECEIVE_ORDER_CODE, MFUrl.RECEIVE_BIKE_WARING_ORDER_URL, requestParams, this);
        } else {
            MFUtil.showToast(context, "没有个人定位信息");
        }
    }



    /**
     * Map from the MapView; assigned in onCreateView before any marker or circle is added.
     */
    private AMap aMap;
    /**
     * Set to null in onPause and rebuilt in onResume, so code reached after a pause must check it
     * first.
     */
    private SensorEventHelper mSensorHelper;
    /**
     * Operator position marker, created on the first successful fix and moved on later ones.
     */
    private Marker mLocMarker;
    /**
     * Circle around the operator position whose radius follows each fix's reported accuracy.
     */
    private Circle accuracyCircle;
    private AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption;

    /**
     * Sets up the location client in high-accuracy mode with a 10000 ms interval, so a fix arrives
     * about every 10 seconds. Turns on the my-location layer, turns off tilt, rotate, zoom and
     * scale controls, and registers the sensor listener.
     */
    private void initMapMenuView() {
        mLocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(10000);
        mLocationClient.setLocationOption(mLocationOption);
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setLogoPosition(0);
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        if (mSensorHelper == null) {
            mSensorHelper = new SensorEventHelper(context);
        }
        mSensorHelper.registerSensorListener();
    }

    /**
     * Closes the host activity when the order-finished event arrives on the bus; every other event
     * is ignored.
     */
    @Subscribe
    public void onBusEvent(MFBusEvent event) {
        if (MFBusEvent.FINISH_BIKE_WARING_ORDER == event) {
            context.finish();
        }
    }

    /**
     * Error code 0 is a usable fix: it updates myLocation, then the marker and the accuracy
     * circle. Any other code is logged and the last known position is kept.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                myLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                addLocationMarker(aMapLocation);
                // 暂停后传感器已释放，定位回调可能仍会到达
                if (mSensorHelper != null) {
                    mSensorHelper.setCurrentMarker(mLocMarker);
                }
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }


    /**
     * The first fix also moves the camera to zoom level 19. Later fixes only move the marker, so
     * the user's own panning is not undone.
     */
    private void addLocationMarker(AMapLocation aMapLocation) {
        float accuracy = aMapLocation.getAccuracy();
        if (mLocMarker == null) {
            mLocMarker = addMarker(myLocation, R.drawable.location_icon);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 19));
        } else {
            mLocMarker.setPosition(myLocation);
        }
        if (accuracyCircle == null) {
            // Fill and stroke share one colour, with alpha 25 for the fill and 100 for the stroke,
            // so the area stays faint while its edge shows.
            accuracyCircle = aMap.addCircle(new CircleOptions()
                    .center(myLocation)
                    .fillColor(Color.argb(25, 16, 132, 206))
                    .radius(accuracy)
                    .strokeColor(Color.argb(100, 16, 132, 206))
                    .strokeWidth(2));
        } else {
            accuracyCircle.setCenter(myLocation);
            accuracyCircle.setRadius(accuracy);
        }
    }


    /**
     * Decodes the drawable into a bitmap icon. The anchor (0.5, 1) puts the icon's bottom centre
     * on the point, so the pin's tip marks the position.
     */
    private Marker addMarker(LatLng point, int drawableResource) {
        Bitmap bMap = BitmapFactory.decodeResource(context.getResources(), drawableResource);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
        return aMap.addMarker(new MarkerOptions().
                position(point)
                .icon(des).anchor(0.5f, 1));

    }

    /**
     * Shows the shared loading dialog at the start of any request, but only while the fragment is
     * attached. The isShowing check keeps a poll resend from showing it twice.
     */
    @Override
    public void onStart(int requestCode, RequestParams requestParams) {
        if (isAdded()) {
            if (dialog == null) {
                dialog = DialogTools.createLoadingDialog(context, null);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onLoading(int requestCode, RequestParams requestParams, long total, long current, boolean isUploading) {

    }

    /**
     * Each branch parses the reply into a result bean: a null bean is a parse error, a non-zero
     * code shows the server message, and code 0 with data updates the screen.
     */
    @Override
    public void onSuccess(int requestCode, RequestParams requestParams, ResponseInfo responseInfo) {
        // The three polling commands keep the loading dialog up while a poll is pending; their
        // branches dismiss it themselves when the outcome is final.
        if (dialog != null && requestCode != LOCK_BIKE_CODE && requestCode != WHISTLE_FIND_BIKE && requestCode != MAINTAIN_SCHEMA_CODE) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (requestCode) {
            case RECEIVE_ORDER_CODE: //领取订单
                // On success the order takes the server's code, type becomes 2, and the panel
                // switches to received-order buttons. The receive event is posted to the bus. Any
                // failure hides the cancel entry in the title bar.
                RequestResultBean<BikeWaringOrderVO> resultBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<BikeWaringOrderVO>>() {
                }.getType());
                if (resultBean != null) {
                    if (resultBean.getCode() == 0) {
                        if (resultBean.getData() != null) {
                            binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
                            MFApp.bus.post(MFBusEvent.OP_RECEIVE_BIKE_WARNING_ORDER);
                            bikeWaringOrder.setCode(resultBean.getData().getCode());
                            type = 2;
                            binding.unreceivedBikeWaringOrder.unlockBike.setVisibility(View.VISIBLE);
                            binding.unreceivedBikeWaringOrder.handleOrder.setVisibility(View.VISIBLE);
                            binding.unreceivedBikeWaringOrder.insureReceiveOrder.setVisibility(View.GONE);
                            binding.unreceivedBikeWaringOrder.outOfMaintenanceMode.setVisibility(View.VISIBLE);
                        } else {
                            binding.includeTitle.titleRightTextOther.setVisibility(View.GONE);
                            MFUtil.showToast(context, R.string.json_error);
                        }
                    } else {
                        binding.includeTitle.titleRightTextOther.setVisibility(View.GONE);
                        MFUtil.showToast(context, resultBean.getMessage());
                    }
                } else {
                    binding.includeTitle.titleRightTextOther.setVisibility(View.GONE);
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case CANCEL_ORDER_CODE: //取消订单
                // Success posts the cancel event to the bus and closes the activity; otherwise the
                // server message or a parse-error toast is shown.
                RequestResultBean<Object> cancelOrderResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>() {
                }.getType());
                if (cancelOrderResult != null) {
                    if (cancelOrderResult.getCode() == 0) {
                        MFApp.bus.post(MFBusEvent.OP_CANCEL_BIKE_WARNING_ORDER);
                        context.finish();
                    } else {
                        MFUtil.showToast(context, cancelOrderResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case GET_RECEIVED_DETAIL_CODE: //获取领取订单后的数据
                // Replaces the order with the server copy but keeps the previous police code,
                // which later cancel and receive requests send.
                RequestResultBean<BikeWaringOrderVO> getReceivedOrderResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<BikeWaringOrderVO>>() {
                }.getType());
                if (getReceivedOrderResult != null) {
                    if (getReceivedOrderResult.getCode() == 0) {
                        if (getReceivedOrderResult.getData() != null) {
                            binding.unreceivedBikeWaringOrder.riskAlarmInfoLl.setVisibility(View.VISIBLE);
                            BikeWaringOrderVO temp = bikeWaringOrder;
                            bikeWaringOrder = getReceivedOrderResult.getData();
                            bikeWaringOrder.setPoliceCode(temp.getPoliceCode());
                            binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
                            destination = new LatLng(bikeWaringOrder.getLatitude(), bikeWaringOrder.getLongitude());
                            bikeMarker = addMarker(destination, R.drawable.search_bike_icon);
                            // Type 1 means the order is not yet received: only the receive button
                            // is shown, and the handling, unlock, exit-maintenance and cancel
                            // controls are hidden.
                            if (type == 1) {
                                binding.unreceivedBikeWaringOrder.unlockBike.setVisibility(View.GONE);
                                binding.unreceivedBikeWaringOrder.insureReceiveOrder.setVisibility(View.VISIBLE);
                                binding.unreceivedBikeWaringOrder.outOfMaintenanceMode.setVisibility(View.GONE);
                                binding.unreceivedBikeWaringOrder.handleOrder.setVisibility(View.GONE);
                                binding.includeTitle.titleRightTextOther.setVisibility(View.GONE);
                            } else {
                                binding.unreceivedBikeWaringOrder.unlockBike.setVisibility(View.VISIBLE);
                                binding.unreceivedBikeWaringOrder.insureReceiveOrder.setVisibility(View.GONE);
                                binding.unreceivedBikeWaringOrder.handleOrder.setVisibility(View.VISIBLE);
                                binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
                                binding.unreceivedBikeWaringOrder.outOfMaintenanceMode.setVisibility(View.VISIBLE);
                            }
                            binding.unreceivedBikeWaringOrder.orderBikeNumberText.setText(bikeWaringOrder.getCode());
                            // The police type row is filled only when from is 1; otherwise the
                            // whole row is hidden.
                            if (from == 1) {
                                binding.unreceivedBikeWaringOrder.orderPoliceTypeText.setText(bikeWaringOrder.getPoliceType());
                            } else {
                                binding.unreceivedBikeWaringOrder.orderPoliceType.setVisibility(View.GONE);
                            }
                            // A timestamp of 0 shows the placeholder text; any other value is
                            // formatted as yyyy-MM-dd HH:mm. The same rule applies to the
                            // give-back, battery and scan times.
                            if (bikeWaringOrder.getUpdateTime() == 0) {
                                binding.unreceivedBikeWaringOrder.locationUpdateTime.setText("暂无");
                            } else {
                                binding.unreceivedBikeWaringOrder.locationUpdateTime.setText(TimeDateUtil.longToDate(bikeWaringOrder.getUpdateTime(), "yyyy-MM-dd HH:mm"));
                            }
                            // Empty or null address strings show the same placeholder text used
                            // for missing timestamps.
                            binding.unreceivedBikeWaringOrder.orderAddressText.setText(TextUtils.isEmpty(bikeWaringOrder.getLocation()) ? "暂无" : bikeWaringOrder.getLocation());
                            if (bikeWaringOrder.getRecycleUpdateTime() == 0) {
                                binding.unreceivedBikeWaringOrder.giveBackBikeLocationUpdateTime.setText("暂无");
                            } else {
                                binding.unreceivedBikeWaringOrder.giveBackBikeLocationUpdateTime.setText(TimeDateUtil.longToDate(bikeWaringOrder.getRecycleUpdateTime(), "yyyy-MM-dd HH:mm"));
                            }
                            binding.unreceivedBikeWaringOrder.giveBackBikeLocationText.setText(TextUtils.isEmpty(bikeWaringOrder.getRecycleStr()) ? "暂无" : bikeWaringOrder.getRecycleStr());
                            if (bikeWaringOrder.getBattUpdateTime() == 0) {
                                binding.unreceivedBikeWaringOrder.batteryLocationUpdateTime.setText("暂无");
                            } else {
                                binding.unreceivedBikeWaringOrder.batteryLocationUpdateTime.setText(TimeDateUtil.longToDate(bikeWaringOrder.getBattUpdateTime(), "yyyy-MM-dd HH:mm"));
                            }
                            binding.unreceivedBikeWaringOrder.batteryLocationText.setText(TextUtils.isEmpty(bikeWaringOrder.getBattGpsStr()) ? "暂无" : bikeWaringOrder.getBattGpsStr());
                            LatLng latLng = new LatLng(bikeWaringOrder.getLatitude(), bikeWaringOrder.getLongitude());
                            bikeMarker.setPosition(latLng);
                            if (bikeWaringOrder.getScanTime() == 0) {
                                binding.unreceivedBikeWaringOrder.scanLocationTime.setText("暂无");
                            } else {
                                binding.unreceivedBikeWaringOrder.scanLocationTime.setText(TimeDateUtil.longToDate(bikeWaringOrder.getScanTime(), "yyyy-MM-dd HH:mm"));
                            }
                            binding.unreceivedBikeWaringOrder.scanLocation.setText(TextUtils.isEmpty(bikeWaringOrder.getScanStr()) ? "暂无" : bikeWaringOrder.getScanStr());
                        } else {
                            MFUtil.showToast(context, R.string.request_failure);
                        }
                    } else {
                        MFUtil.showToast(context, getReceivedOrderResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case WHISTLE_FIND_BIKE:
                // Whistle reply handling: data 1 means the command is still pending, so another
                // whistle request is queued after 3000 ms while the view exists; 2 and 3 close the
                // loading dialog with a success or failure toast.
                RequestResultBean<Integer> whistleFindBikeResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Integer>>() {
                }.getType());
                if (whistleFindBikeResult != null) {
                    if (whistleFindBikeResult.getCode() == 0) {
                        switch (whistleFindBikeResult.getData()) {
                            case 1:
                                // A destroyed view stops the loop; onDestroyView also clears any
                                // message already queued.
                                if (getView() != null) {
                                    getHandler().sendEmptyMessageDelayed(POLLING_WHISTLE_FIND_BIKE, 3000l);
                                }
                                break;
                            case 2:
                                MFUtil.showToast(context, R.string.request_success);
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                break;
                            case 3:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                MFUtil.showToast(context, "失败");
                                break;
                        }
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        MFUtil.showToast(context, whistleFindBikeResult.getMessage());
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    MFUtil.showToast(context, "鸣笛返回数据格式不正确：" + result);
                }
                break;
            case REFRESH_BIKE_LOCATION_CODE:
                // Refresh reply handling: the fields and the bike marker are updated like the
                // detail reply, carrying the old police code into the new order object. The
                // receive and handling buttons are left as they are; only the unlock button
                // follows type.
                RequestResultBean<BikeWaringOrderVO> refreshBileLocationResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<BikeWaringOrderVO>>() {
                }.getType());
                if (refreshBileLocationResult != null) {
                    if (refreshBileLocationResult.getCode() == 0) {
                        if (refreshBileLocationResult.getData() != null) {
                            BikeWaringOrderVO temp = bikeWaringOrder;
                            bikeWaringOrder = refreshBileLocationResult.getData();
                            bikeWaringOrder.setPoliceCode(temp.getPoliceCode());
                            if (bikeWaringOrder != null) {
                                binding.unreceivedBikeWaringOrder.riskAlarmInfoLl.setVisibility(View.VISIBLE);
                                if (type == 1) {
                                    binding.unreceivedBikeWaringOrder.unlockBike.setVisibility(View.GONE);
                                } else {
                                    binding.unreceivedBikeWaringOrder.unlockBike.setVisibility(View.VISIBLE);
                                }
                                binding.unreceivedBikeWaringOrder.orderBikeNumberText.setText(bikeWaringOrder.getCode());
                                LatLng latLng = new LatLng(bikeWaringOrder.getLatitude(), bikeWaringOrder.getLongitude());
                                // bikeMarker is normally created by the detail reply. If that reply
                                // brought no data, the refresh creates it here.
                                if (bikeMarker == null) {
                                    bikeMarker = addMarker(latLng, R.drawable.search_bike_icon);
                                } else {
                                    bikeMarker.setPosition(latLng);
                                }
                                if (bikeWaringOrder.getUpdateTime() == 0) {
                                    binding.unreceivedBikeWaringOrder.locationUpdateTime.setText("暂无");
                                } else {
                                    binding.unreceivedBikeWaringOrder.locationUpdateTime.setText(TimeDateUtil.longToDate(bikeWaringOrder.getUpdateTime(), "yyyy-MM-dd HH:mm"));
                                }
                                binding.unreceivedBikeWaringOrder.orderAddressText.setText(TextUtils.isEmpty(bikeWaringOrder.getLocation()) ? "暂无" : bikeWaringOrder.getLocation());
                                if (bikeWaringOrder.getRecycleUpdateTime() == 0) {
                                    binding.unreceivedBikeWaringOrder.giveBackBikeLocationUpdateTime.setText("暂无");
                                } else {
                                    binding.unreceivedBikeWaringOrder.giveBackBikeLocationUpdateTime.setText(TimeDateUtil.longToDate(bikeWaringOrder.getRecycleUpdateTime(), "yyyy-MM-dd HH:mm"));
                                }
                                binding.unreceivedBikeWaringOrder.giveBackBikeLocationText.setText(TextUtils.isEmpty(bikeWaringOrder.getRecycleStr()) ? "暂无" : bikeWaringOrder.getRecycleStr());
                                if (bikeWaringOrder.getBattUpdateTime() == 0) {
                                    binding.unreceivedBikeWaringOrder.batteryLocationUpdateTime.setText("暂无");
                                } else {
                                    binding.unreceivedBikeWaringOrder.batteryLocationUpdateTime.setText(TimeDateUtil.longToDate(bikeWaringOrder.getBattUpdateTime(), "yyyy-MM-dd HH:mm"));
                                }
                                binding.unreceivedBikeWaringOrder.batteryLocationText.setText(TextUtils.isEmpty(bikeWaringOrder.getBattGpsStr()) ? "暂无" : bikeWaringOrder.getBattGpsStr());
                                if (bikeWaringOrder.getScanTime() == 0) {
                                    binding.unreceivedBikeWaringOrder.scanLocationTime.setText("暂无");
                                } else {
                                    binding.unreceivedBikeWaringOrder.scanLocationTime.setText(TimeDateUtil.longToDate(bikeWaringOrder.getScanTime(), "yyyy-MM-dd HH:mm"));
                                }
                                binding.unreceivedBikeWaringOrder.scanLocation.setText(TextUtils.isEmpty(bikeWaringOrder.getScanStr()) ? "暂无" : bikeWaringOrder.getScanStr());
                            }
                        } else {
                            MFUtil.showToast(context, refreshBileLocationResult.getMessage());
                        }
                    } else {
                        MFUtil.showToast(context, refreshBileLocationResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case MAINTAIN_SCHEMA_CODE:
                // Unlock reply handling, using the same 1, 2 and 3 data values as the whistle; a
                // pending reply queues a MAINTAIN_SCHEMA_CODE message that resends the unlock.
                RequestResultBean<Integer> maintainSchemaResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Integer>>() {
                }.getType());
                if (maintainSchemaResult != null) {
                    if (maintainSchemaResult.getCode() == 0) {
                        switch (maintainSchemaResult.getData()) {
                            case 1:
                                if (getView() != null) {
                                    getHandler().sendEmptyMessageDelayed(MAINTAIN_SCHEMA_CODE, 3000l);
                                }
                                break;
                            case 2:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                MFUtil.showToast(context, R.string.request_success);
                                break;
                            case 3:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                MFUtil.showToast(context, "失败");
                                break;
                        }
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        MFUtil.showToast(context, maintainSchemaResult.getMessage());
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    MFUtil.showToast(context, "借车返回数据格式不正确：" + result);
                }
                break;
            case LOCK_BIKE_CODE:
                // Give-back reply handling, with the same data values; a pending reply queues a
                // LOCK_BIKE_CODE message that resends the give-back request.
                RequestResultBean<Integer> lockBikeResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Integer>>() {
                }.getType());
                if (lockBikeResult != null) {
                    if (lockBikeResult.getCode() == 0) {
                        switch (lockBikeResult.getData()) {
                            case 1:
                                if (getView() != null) {
                                    getHandler().sendEmptyMessageDelayed(LOCK_BIKE_CODE, 3000l);
                                }
                                break;
                            case 2:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                MFUtil.showToast(context, R.string.request_success);
                                break;
                            case 3:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                MFUtil.showToast(context, "失败");
                                break;
                        }
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        MFUtil.showToast(context, lockBikeResult.getMessage());
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    MFUtil.showToast(context, "还车返回数据格式不正确：" + result);
                }
                break;
        }
    }

    /**
     * A failure closes the loading dialog for any request, including polling ones. It ends the
     * polling, because no new message is queued.
     */
    @Override
    public void onFailure(int requestCode, RequestParams requestParams, HttpException e, String s) {
        if (dialog != null) {
            dialog.dismiss();
        }
        MFUtil.showToast(context, R.string.request_failure);
    }

    /**
     * A cancelled request only closes the loading dialog; nothing is retried.
     */
    @Override
    public void onCancel(int requestCode, RequestParams requestParams) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * The MapView needs its own onResume. onPause set the sensor helper to null, so a new one is
     * built and given the location marker if a fix has already created it.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.map.onResume();
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        } else {
            mSensorHelper = new SensorEventHelper(context);
            mSensorHelper.registerSensorListener();
            if (mSensorHelper.getCurrentMarker() == null && mLocMarker != null) {
                mSensorHelper.setCurrentMarker(mLocMarker);
            }
        }
    }

    /**
     * Unregisters and drops the sensor helper so it stops working while paused; location callbacks
     * that still arrive skip it through their null check.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
        binding.map.onPause();
    }

    /**
     * Saves the MapView state into the same bundle that onCreateView passes back to it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.map.onSaveInstanceState(outState);
    }

    /**
     * Stops and releases the location client before the fragment and MapView are destroyed, so no
     * fix is delivered to a torn-down map.
     */
    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
        binding.map.onDestroy();
    }


    /**
     * Removes every queued handler message, including pending poll resends, so no command is sent
     * again once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getHandler().removeCallbacksAndMessages(null);
    }
}
