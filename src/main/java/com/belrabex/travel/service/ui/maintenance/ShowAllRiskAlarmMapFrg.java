/*
 * Shows risk-alarm bike orders as colored markers on an AMap map, lets the operator select a bike,
 * receive its order, and then send follow-up commands such as whistle, unlock and give-back.
 * Startup sends a fence request, and its response, whether it succeeds or fails, calls initData.
 * The initData response clears the map, draws the selected area and city fences, and places
 * markers filtered by those polygons. A marker click fetches order detail into the bottom panel.
 * Command results of 1 are repeated every 3000 ms through baseHandMessage, and location fixes keep
 * a position marker and accuracy circle current.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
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
import com.belrabex.travel.service.bean.order.BikeWaringOrderBean;
import com.belrabex.travel.service.bean.order.BikeWaringOrderVO;
import com.belrabex.travel.service.bean.order.GPSLanLon;
import com.belrabex.travel.service.bean.other.ElectronicFencePointVO;
import com.belrabex.travel.service.bean.other.SmailAreaVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpShowAllRiskAlarmMapBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.OpenLocalMapUtil;
import com.belrabex.travel.service.tools.SensorEventHelper;
import com.belrabex.travel.service.tools.TimeDateUtil;
import com.belrabex.travel.service.ui.maintenance.adapter.AreaAdp;
import com.belrabex.travel.service.widget.dialog.TwoDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance acts as the click, location, marker-click and HTTP callback, so every user action
 * and server reply ends up in onClick, onLocationChanged, onMarkerClick or onSuccess/onFailure,
 * keyed by view id or request code.
 */
public class ShowAllRiskAlarmMapFrg extends MFBaseFragment implements View.OnClickListener, AMapLocationListener, AMap.OnMarkerClickListener, PublicRequestInterface {
    /**
     * Set in onCreateView; every method below reaches its views through this binding, including
     * the included title bar and the order panel.
     */
    private FrgOpShowAllRiskAlarmMapBinding binding;
    /**
     * Host activity captured in onCreate, used as the Context for dialogs, toasts, bitmap
     * decoding, the location client and the sensor helper.
     */
    private Activity context;

    private AMap aMap;

    /**
     * Marker for the phone's own position, created on the first fix, recreated after every map
     * clear and handed to the sensor helper.
     */
    private Marker mLocMarker;
    private SensorEventHelper mSensorHelper;
    /**
     * Accuracy circle around the phone position; its radius follows accuracy and it is rebuilt
     * whenever the map is cleared.
     */
    private Circle ac;
    /**
     * Last reported fix accuracy, used as the circle radius so a redraw after aMap.clear keeps the
     * same size.
     */
    private float accuracy;

    private AMapLocationClient mLocationClient;
    /**
     * Order detail from the latest successful detail response; the panel buttons act on its code,
     * and a cancel leaves it in place until another detail arrives.
     */
    private BikeWaringOrderVO bikeWaringOrderVO;
    /**
     * myLocation is the latest fix with error code 0; destination is set by whichever location
     * button was pressed and read by the map-app buttons.
     */
    private LatLng myLocation, destination;

    /**
     * dialog is the shared loading indicator created lazily in onStart; openMapDialog offers the
     * map apps; setAreaDialog lets the operator choose an area.
     */
    private Dialog dialog, openMapDialog, setAreaDialog;

    /**
     * True once this screen has received an order, which swaps the receive button for the
     * operation buttons; reset by every home-page response and by a successful cancel.
     */
    private boolean hasReceiveOrder = false;
    /**
     * Built once in initView; red is the default alarm icon, purple and orange depend on police
     * reason codes, and green marks the bike whose detail is shown.
     */
    private BitmapDescriptor redBitmapDescriptor, orangeBitmapDescriptor, greenBitmapDescriptor, purpleBitmapDescriptor;
    /**
     * Outline of the operator's selected area from the home-page response; left null when the
     * response carries no area.
     */
    private Polygon areaPolygon;
    /**
     * City fence outlines from the fence request, one inner list per polygon, kept so addArea can
     * redraw them after the map is cleared.
     */
    private List<List<ElectronicFencePointVO>> points;
    /**
     * Selected-area points from the latest home-page response; when non-null, addBikeRisePoint
     * filters markers against areaPolygon and cityPolygons.
     */
    private List<GPSLanLon> selectAreaGps;
    /**
     * Polygons drawn by addArea and used for point-in-polygon tests; each addArea call appends to
     * this list and nothing here removes entries.
     */
    private List<Polygon> cityPolygons = new ArrayList<>();
    private ListView areaListView;
    private AreaAdp areaAdapter;
    /**
     * Backing list for the area picker, replaced on every area response by the server list with a
     * synthetic entry at index 0.
     */
    private List<SmailAreaVO> areasData = new ArrayList<>();
    private TwoDialog cancelOrderDialog;

    /**
     * Marker whose detail was last requested; it turns green on success, is restored by the next
     * click on another marker, and is nulled when its detail request fails.
     */
    private Marker preSelectedMarker;
    /**
     * Request codes route responses in onSuccess and onFailure; the whistle, maintain and lock
     * codes also serve as Handler message codes, so a delayed message with the same number repeats
     * the same request.
     */
    private final int INIT_DATA_CODE = 10001;
    private final int CLICK_MARKER_CODE = 10002;
    private final int RECEIVE_ORDER_CODE = 10003;
    private final int CANCEL_ORDER_CODE = 10004;
    private final int WHISTLE_FIND_BIKE = 10005;
    private final int GET_ELECTRONIC_FENCE_PONITS_CODE = 10007;
    private final int GET_AREA_CODE = 10008;
    private final int SET_AREA_CODE = 10009;
    private final int POLLING_WHISTLE_FIND_BIKE = 40001;
    private final int MAINTAIN_SCHEMA_CODE = 40002;
    private final int LOCK_BIKE_CODE = 40003;
    /**
     * Area picked in the set-area list; it stays null until the operator taps an entry, and while
     * it is null, confirmation only shows a toast.
     */
    private SmailAreaVO selectedSmailAreaVO;

    public ShowAllRiskAlarmMapFrg() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    /**
     * The map view gets onCreate with the saved state before getMap is called. initMapView must
     * run before startLocation because it creates mLocationClient. initView has already sent the
     * fence request that later leads to initData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_show_all_risk_alarm_map, container, false);
        binding.map.onCreate(savedInstanceState);
        aMap = binding.map.getMap();
        initView();
        initSetAreaDialog(inflater, container);
        initMapView();
        initDialog(inflater, container);
        mLocationClient.startLocation();
        return binding.getRoot();
    }

    /**
     * Runs the delayed polling messages that onSuccess posts when a command result reads 1. Each
     * case first removes other pending copies, so at most one poll waits, and then sends the
     * request again. With no order loaded, the loading dialog is dismissed and polling stops.
     */
    @Override
    protected void baseHandMessage(Message msg) {
        super.baseHandMessage(msg);
        switch (msg.what) {
            case POLLING_WHISTLE_FIND_BIKE:
                getHandler().removeMessages(POLLING_WHISTLE_FIND_BIKE);
                attempToWhistleFindBike();
                break;
            // Sends the same boxCode unlock request as the unlock_bike click under the same code,
            // so the reply returns to the MAINTAIN_SCHEMA_CODE branch and may poll again.
            case MAINTAIN_SCHEMA_CODE:
                if (bikeWaringOrderVO != null) {
                    RequestParams requestParams = new RequestParams();
                    requestParams.addBodyParameter("boxCode", bikeWaringOrderVO.getCode());
                    getHandler().removeMessages(MAINTAIN_SCHEMA_CODE);
                    MFRunner.requestPost(MAINTAIN_SCHEMA_CODE, MFUrl.PATROL_UNLOCK_BIKE_URL, requestParams, this);
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                break;
            // Repeats the give-back request started by the out_of_maintenance_mode click, keyed by
            // bikeCode rather than boxCode.
            case LOCK_BIKE_CODE:

                if (bikeWaringOrderVO != null) {
                    getHandler().removeMessages(LOCK_BIKE_CODE);
                    RequestParams requestParams = new RequestParams();
                    requestParams.addBodyParameter("bikeCode", bikeWaringOrderVO.getCode());
                    MFRunner.requestPost(LOCK_BIKE_CODE, MFUrl.PATROL_GIVE_BACK_BIKE_URL, requestParams, this);
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds the cancel confirmation, wires every clickable view to onClick and creates the marker
     * icons. It then sends the fence request, whose result triggers initData, so the home-page
     * data loads only after the fence attempt ends.
     */
    private void initView() {
        cancelOrderDialog = new TwoDialog(context, "确认车辆已锁并取消订单?", "取消", "确定");
        // The right button confirms the cancel and sends it; the left one only closes the dialog.
        cancelOrderDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View v, Dialog d) {
                d.dismiss();
            }

            @Override
            public void onRightClick(View v, Dialog d) {
                d.dismiss();
                attempCancelOrder();
            }
        });
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.risk_alarm);
        binding.includeTitle.titleRightTextOther.setOnClickListener(this);
        binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
        binding.riskAlarmList.setOnClickListener(this);
        binding.unreceivedBikeWaringOrder.riskAlarmInfoLl.setVisibility(View.GONE);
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
        binding.riskAlarmSetArea.setOnClickListener(this);
        binding.refreshUserLocation.setOnClickListener(this);

        redBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.risk_alarm_red);
        orangeBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.risk_alarm_orange);
        greenBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.search_bike_icon);
        purpleBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.risk_alarm_purple);//风险紫色

        // The body parameter type is 2 here, as on the area-list and set-area requests.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("type", "2");
        MFRunner.requestPost(GET_ELECTRONIC_FENCE_PONITS_CODE, MFUrl.OP_CHANGE_BATTERY_GET_CITY_ELECTRONIC_FENCE_URL, requestParams, this);
    }

    /**
     * Builds the area picker from an area list, a text view showing the choice, a button that
     * reopens the list and a confirm button; the buttons all dispatch through onClick.
     */
    private void initSetAreaDialog(LayoutInflater inflater, ViewGroup container) {
        setAreaDialog = new Dialog(context);
        setAreaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View setAreaDialogView = inflater.inflate(R.layout.risk_alarm_show_select_area_dialog_view, container, false);
        setAreaDialogView.findViewById(R.id.confirm_set_area).setOnClickListener(this);
        TextView showSelectArea = (TextView) setAreaDialogView.findViewById(R.id.show_select_area);
        showSelectArea.setOnClickListener(this);
        setAreaDialogView.findViewById(R.id.show_all_areas).setOnClickListener(this);
        areaListView = (ListView) setAreaDialogView.findViewById(R.id.area_list_view);
        areaAdapter = new AreaAdp(context, areasData);
        areaListView.setAdapter(areaAdapter);
        // Picking an item stores it for confirm_set_area, collapses the list and shows the chosen
        // name; show_all_areas or a new area response opens the list again.
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedSmailAreaVO = (SmailAreaVO) parent.getItemAtPosition(position);
                areaListView.setVisibility(View.GONE);
                showSelectArea.setText(selectedSmailAreaVO.getName());
            }
        });

        setAreaDialog.setContentView(setAreaDialogView);
        // Layout changes apply only when getWindow returns a window; the dialog is centered and
        // wraps its content width.
        Window setAreaDialogWindow = setAreaDialog.getWindow();
        if (setAreaDialogWindow != null) {
            setAreaDialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams setAreaDialogLP = setAreaDialogWindow.getAttributes();
            setAreaDialogLP.width = WindowManager.LayoutParams.WRAP_CONTENT;
            setAreaDialogWindow.setAttributes(setAreaDialogLP);
        }
    }

    /**
     * Sends the cancel only when the loaded order has a non-empty code; a successful reply hides
     * the panel and reloads the map through initData.
     */
    private void attempCancelOrder() {
        if (bikeWaringOrderVO != null && !TextUtils.isEmpty(bikeWaringOrderVO.getCode())) {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("code", bikeWaringOrderVO.getCode());
            MFRunner.requestPost(CANCEL_ORDER_CODE, MFUrl.CANCEL_BIKE_WARING_ORDER_NEW_URL, requestParams, this);
        } else {
            MFUtil.showToast(context, "客户端获取数据不完整，无法取消，请重试");
        }

    }

    /**
     * Configures the location client for high-accuracy mode with updates every 10000 ms (10 s). It
     * turns off the scale, tilt, rotate and zoom controls, registers the sensor helper and routes
     * marker clicks here. The client is configured here, and onCreateView starts it.
     */
    private void initMapView() {
        mLocationClient = new AMapLocationClient(context);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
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
        mSensorHelper = new SensorEventHelper(context);
        mSensorHelper.registerSensorListener();
        aMap.setOnMarkerClickListener(this);
    }

    /**
     * Requests the home-page data with no body; the INIT_DATA_CODE branch rebuilds the whole map
     * from the reply. It runs after the fence request, after cancel and set-area successes, and on
     * three bus events.
     */
    private void initData() {
        MFRunner.requestPost(INIT_DATA_CODE, MFUrl.OPER_POLICE_INFO_ACTION_HOME_PAGE_URL, null, this);
    }


    /**
     * Builds the map-app chooser as a bottom dialog stretched to full screen width.
     */
    private void initDialog(LayoutInflater inflater, ViewGroup container) {
        openMapDialog = new Dialog(context);
        openMapDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View openMapView = inflater.inflate(R.layout.vertical_three_button, container, false);
        openMapDialog.setContentView(openMapView);
        initOpenMapView(openMapView);
        Window mapMenuDialogWindow = openMapDialog.getWindow();
        if (mapMenuDialogWindow != null) {
            mapMenuDialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams mapMenuDialogLP = mapMenuDialogWindow.getAttributes();
            mapMenuDialogLP.width = WindowManager.LayoutParams.MATCH_PARENT;
            mapMenuDialogWindow.setAttributes(mapMenuDialogLP);
        }
    }


    /**
     * Reuses a generic three-button layout: button_one leads to openBaiduMap, button_two to
     * openGaoDeMap and button_three only closes the dialog, all dispatched by id in onClick.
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
     * Finishing, cancelling or receiving a warning order each reload the map through initData, so
     * counts, markers and the title button follow the new order state.
     */
    @Subscribe
    public void onBusEvent(MFBusEvent event) {
        if (MFBusEvent.FINISH_BIKE_WARING_ORDER == event) {
            initData();
        }
        if (MFBusEvent.OP_CANCEL_BIKE_WARNING_ORDER == event) {
            initData();
        }

        if (MFBusEvent.OP_RECEIVE_BIKE_WARNING_ORDER == event) {
            initData();
        }
    }

    /**
     * Dispatches every click by view id. Location buttons treat a zero coordinate as missing, and
     * otherwise they store destination before opening the map-app dialog. Command buttons need a
     * loaded order and send requests whose replies come back in onSuccess.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.battery_location:
                // Battery coordinates use getBattGpsY as latitude and getBattGpsX as longitude; if
                // either is 0, the button shows a toast instead of the dialog.
                if (bikeWaringOrderVO != null && bikeWaringOrderVO.getBattGpsX() != 0 && bikeWaringOrderVO.getBattGpsY() != 0) {
                    destination = new LatLng(bikeWaringOrderVO.getBattGpsY(), bikeWaringOrderVO.getBattGpsX());
                    openMapDialog.show();
                } else {
                    MFUtil.showToast(context, "没有最后电池位置");
                }
                break;
            case R.id.button_one:
                //打开百度地图
                OpenLocalMapUtil.openBaiduMap(context, myLocation, destination);
                openMapDialog.dismiss();
                break;
            case R.id.button_three:
                openMapDialog.dismiss();
                break;
            case R.id.button_two:
                //打开高德地图
                OpenLocalMapUtil.openGaoDeMap(context, myLocation, destination);
                openMapDialog.dismiss();
                break;
            // The dialog closes before the check, so with no choice the operator gets a toast and
            // must reopen it; picking the synthetic first entry sends regionId -1.
            case R.id.confirm_set_area:
                setAreaDialog.dismiss();
                if (selectedSmailAreaVO == null) {
                    MFUtil.showToast(context, "请选择负责区域");
                    return;
                }
                RequestParams setAreaRequestParams = new RequestParams();
                setAreaRequestParams.addBodyParameter("regionId", String.valueOf(selectedSmailAreaVO.getId()));
                setAreaRequestParams.addBodyParameter("type", "2");
                MFRunner.requestPost(SET_AREA_CODE, MFUrl.UPDATE_OPER_ELECTRONIC_FENCE_URL, setAreaRequestParams, this);
                break;
            case R.id.give_back_bike_location:
                if (bikeWaringOrderVO != null && bikeWaringOrderVO.getRecycleGpsX() != 0 && bikeWaringOrderVO.getRecycleGpsY() != 0) {
                    destination = new LatLng(bikeWaringOrderVO.getRecycleGpsY(), bikeWaringOrderVO.getRecycleGpsX());
                    openMapDialog.show();
                } else {
                    MFUtil.showToast(context, "没有最后还车位置");
                }
                break;
            case R.id.handle_order:
                // Needs both a loaded order and a phone fix; the detail screen receives the order,
                // the phone position and from set to 1.
                if (bikeWaringOrderVO != null && myLocation != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bikeWaringOrder", bikeWaringOrderVO);
                    bundle.putParcelable("myLocation", myLocation);
                    bundle.putInt("from", 1);
                    startActivity(HandleWaringOrderAct.class, bundle);
                } else {
                    MFUtil.showToast(context, "数据不正确，请退出重试");
                }
                break;
            case R.id.insure_receive_order:
                // Sends the order code with the phone longitude and latitude as strings; a
                // successful reply switches this screen into received mode.
                if (myLocation != null) {
                    RequestParams requestParams = new RequestParams();
                    requestParams.addBodyParameter("code", bikeWaringOrderVO.getCode());
                    requestParams.addBodyParameter("reciverLon", String.valueOf(myLocation.longitude));
                    requestParams.addBodyParameter("reciverLat", String.valueOf(myLocation.latitude));
                    MFRunner.requestPost(RECEIVE_ORDER_CODE, MFUrl.RECEIVE_BIKE_WARING_ORDE_FROM_MAP_URL, requestParams, this);
                } else {
                    MFUtil.showToast(context, "没有个人定位位置");
                }
                break;
            // Toggles the extra location section and swaps the arrow image so it matches the new
            // state.
            case R.id.is_show_all:
                if (binding.unreceivedBikeWaringOrder.locationScrollView.getVisibility() == View.VISIBLE) {
                    binding.unreceivedBikeWaringOrder.locationScrollView.setVisibility(View.GONE);
                    binding.unreceivedBikeWaringOrder.isShowAll.setImageResource(R.drawable.show_all_info);
                } else {
                    binding.unreceivedBikeWaringOrder.locationScrollView.setVisibility(View.VISIBLE);
                    binding.unreceivedBikeWaringOrder.isShowAll.setImageResource(R.drawable.is_show_all_bike_info);
                }
                break;
            case R.id.order_address:
                // The current bike position uses getLatitude and getLongitude directly, unlike the
                // Y/X pairs of the other location buttons.
                if (bikeWaringOrderVO != null && bikeWaringOrderVO.getLatitude() != 0 && bikeWaringOrderVO.getLongitude() != 0) {
                    destination = new LatLng(bikeWaringOrderVO.getLatitude(), bikeWaringOrderVO.getLongitude());
                    openMapDialog.show();
                } else {
                    MFUtil.showToast(context, "没有车辆当前位置");
                }
                break;
            // Give-back request under LOCK_BIKE_CODE; a result of 1 makes onSuccess post the same
            // code to baseHandMessage, which repeats the request after 3000 ms.
            case R.id.out_of_maintenance_mode:
                if (bikeWaringOrderVO != null) {
                    RequestParams requestParams = new RequestParams();
                    requestParams.addBodyParameter("bikeCode", bikeWaringOrderVO.getCode());
                    MFRunner.requestPost(LOCK_BIKE_CODE, MFUrl.PATROL_GIVE_BACK_BIKE_URL, requestParams, this);
                } else {
                    MFUtil.showToast(context, "数据不正确，请退出重试");
                }
                break;
            // Fetches the loaded order's detail again under CLICK_MARKER_CODE, so the panel and
            // the selected marker's position update just as after a marker click.
            case R.id.refresh_location:
                if (bikeWaringOrderVO != null) {
                    RequestParams requestParams = new RequestParams();
                    requestParams.addBodyParameter("code", bikeWaringOrderVO.getCode());
                    MFRunner.requestPost(CLICK_MARKER_CODE, MFUrl.SHOW_ORDER_ITEM_DETAIL_URL, requestParams, this);
                } else {
                    MFUtil.showToast(context, "数据不正确，请退出重试");
                }
                break;
            case R.id.refresh_user_location:
                // A latitude or longitude of 0 or below counts as no fix; otherwise the camera
                // jumps to zoom 19 on the phone.
                if (myLocation != null && myLocation.latitude > 0 && myLocation.longitude > 0) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 19));
                } else {
                    MFUtil.showToast(context, "没有获取到手机定位");
                }
                break;
            case R.id.risk_alarm_list:
                startActivity(OrderTypeAct.class, null);
                break;
            // The dialog opens at once while the area list loads; the list only becomes visible
            // when a successful reply arrives.
            case R.id.risk_alarm_set_area:
                RequestParams getAreaParams = new RequestParams();
                getAreaParams.addBodyParameter("type", "2");
                MFRunner.requestPost(GET_AREA_CODE, MFUrl.GET_OPER_CITY_REGION_LIST_URL, getAreaParams, this);
                setAreaDialog.show();
                break;
            case R.id.scan_location:
                // Scan coordinates, like the battery and give-back ones, take Y as latitude and X
                // as longitude.
                if (bikeWaringOrderVO != null && bikeWaringOrderVO.getScanGpsX() != 0 && bikeWaringOrderVO.getScanGpsY() != 0) {
                    destination = new LatLng(bikeWaringOrderVO.getScanGpsY(), bikeWaringOrderVO.getScanGpsX());
                    openMapDialog.show();
                } else {
                    MFUtil.showToast(context, "没有最后扫码位置");
                }
                break;
            case R.id.show_all_areas:
                areaListView.setVisibility(View.VISIBLE);
                break;
            case R.id.show_detail_info:
                if (bikeWaringOrderVO != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bikeWaringOrder", bikeWaringOrderVO);
                    bundle.putInt("from", 1);
                    startActivity(BikeWaringOrderDetailAct.class, bundle);
                } else {
                    MFUtil.showToast(context, "数据不正确，请退出重试");
                }
                break;
            // The tag is unset or INIT_DATA_CODE while the button shows the received count, which
            // opens the received list. After an order is received, the tag is RECEIVE_ORDER_CODE
            // and the button opens the cancel confirmation.
            case R.id.title_right_text_other:
                if (v.getTag() == null || ((int) v.getTag()) == INIT_DATA_CODE) {//我接到的风险报警单车
                    startActivity(ShowReceivedRiskOrderBikeAct.class, null);
                } else {
                    cancelOrderDialog.show();
                }
                break;
            // Unlock request sent under MAINTAIN_SCHEMA_CODE; its reply is handled and polled in
            // the MAINTAIN_SCHEMA_CODE branch of onSuccess.
            case R.id.unlock_bike:
                if (bikeWaringOrderVO != null) {
                    RequestParams requestParams = new RequestParams();
                    requestParams.addBodyParameter("boxCode", bikeWaringOrderVO.getCode());
                    MFRunner.requestPost(MAINTAIN_SCHEMA_CODE, MFUrl.PATROL_UNLOCK_BIKE_URL, requestParams, this);
                } else {
                    MFUtil.showToast(context, "数据不正确，请退出重试");
                }
                break;
            // Shares its entry point with the polling message, so the first press and every repeat
            // send an identical request.
            case R.id.whistle:
                attempToWhistleFindBike();
                break;
            default:
                break;
        }
    }

    /**
     * Only fixes with error code 0 are used. myLocation is set first because addLocationMarker
     * reads it, and then the sensor helper is pointed at the current marker.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                myLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                addLocationMarker(aMapLocation);
                if (mSensorHelper != null) {
                    mSensorHelper.setCurrentMarker(mLocMarker);
                }
            }
        }
    }

    //嘘一嘘
    private void attempToWhistleFindBike() {
        // Sends the whistle command with the order code as boxCode and type 1; the
        // WHISTLE_FIND_BIKE reply then polls again, ends with a success toast or ends with a
        // failure toast.
        if (bikeWaringOrderVO != null && !TextUtils.isEmpty(bikeWaringOrderVO.getCode())) {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("boxCode", bikeWaringOrderVO.getCode());
            requestParams.addBodyParameter("type", "1");
            MFRunner.requestPost(WHISTLE_FIND_BIKE, MFUrl.FACTORY_WHISTLE_URL, requestParams, this);
        } else {
            MFUtil.showToast(context, "数据不正确，请刷新重试");
        }

    }

    /**
     * aMap.clear removes every overlay, including the position marker, circle and all polygons.
     * The marker and circle are therefore rebuilt from the stored myLocation and accuracy, so
     * mLocMarker and ac point at live overlays. Without a fix, nothing is redrawn.
     */
    private void clearAllMarkExceptLocationIcon() {
        aMap.clear();
        if (myLocation != null) {
            mLocMarker = addLocationMarker(myLocation, R.drawable.location_icon);
            // This rebuilt circle draws a light blue stroke with alpha 100, whereas the circle
            // from addLocationMarker uses stroke color 0.
            ac = aMap.addCircle(new CircleOptions().center(myLocation)
                    .fillColor(Color.argb(25, 16, 132, 206))  //填充颜色
                    .radius(accuracy)
                    .strokeColor(Color.argb(100, 16, 132, 206))   //描边颜色
                    .strokeWidth(2));
        }
    }

    /**
     * The first fix creates the marker and moves the camera to it at zoom 19; later fixes only
     * move the marker, so the camera does not follow. The circle is likewise created once, then
     * recentered and resized on each fix.
     */
    private void addLocationMarker(AMapLocation aMapLocation) {
        accuracy = aMapLocation.getAccuracy();
        if (mLocMarker == null) {
            mLocMarker = addLocationMarker(myLocation, R.drawable.location_icon);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 19));
        } else {
            mLocMarker.setPosition(myLocation);
        }
        if (ac == null) {
            ac = aMap.addCircle(new CircleOptions().center(myLocation)
                    .fillColor(Color.argb(25, 16, 132, 206))  //填充颜色
                    .radius(accuracy)
                    .strokeColor(Color.alpha(0))   //描边颜色
                    .strokeWidth(2));
        } else {
            ac.setCenter(myLocation);
            ac.setRadius(accuracy);
        }
    }

    /**
     * Decodes the drawable into a new bitmap on each call and anchors it at its center, so the
     * icon sits exactly on the position.
     */
    private Marker addLocationMarker(LatLng point, int resourceId) {
        Bitmap bMap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
        return aMap.addMarker(new MarkerOptions().position(point)
                .icon(des).anchor(0.5f, 0.5f));
    }

    /**
     * Restores the previously selected marker to its alarm color, records the clicked marker and
     * requests its detail. A marker without an order object, such as the position marker, sends no
     * request. Returning false leaves the map's default click handling in place.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        // Only a different marker is restored, so clicking the same marker again keeps it green
        // and just fetches its detail again.
        if (preSelectedMarker != null && !preSelectedMarker.equals(marker)) {
            // Red is the fallback. For example, reasons [2, 32] give purple, [21] gives orange,
            // and [5] or no police type gives red.
            BitmapDescriptor descriptor = redBitmapDescriptor;
            BikeWaringOrderVO vo = (BikeWaringOrderVO) preSelectedMarker.getObject();
            if (vo != null) {
                if (vo.getExistPoliceType() != null) {
                    List<Integer> policeReasonList = vo.getExistPoliceType().getPoliceReasonList();
                    // Same rule as addBikeRisePoint: 32 anywhere in the list gives purple, before
                    // the orange codes are considered.
                    if (policeReasonList.contains(32)) {
                        descriptor = purpleBitmapDescriptor;
                    } else if (policeReasonList.contains(2) || policeReasonList.contains(21) || policeReasonList.contains(22)) {
                        descriptor = orangeBitmapDescriptor;
                    }
                }
                preSelectedMarker.setIcon(descriptor);
            }
        }

        preSelectedMarker = marker;

        BikeWaringOrderVO vo = (BikeWaringOrderVO) marker.getObject();
        if (vo != null) {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("code", vo.getCode());

            MFRunner.requestPost(CLICK_MARKER_CODE, MFUrl.SHOW_ORDER_ITEM_DETAIL_URL, requestParams, this);
        }
        return false;
    }


    /**
     * Draws one polygon per fence point list, with a solid blue outline and a faint fill, and
     * keeps each polygon in cityPolygons; with no fence points it only shows a toast.
     */
    private void addArea() {
        if (points != null && points.size() != 0) {
            PolygonOptions polygonOptions;
            for (int i = 0; i < points.size(); i++) {
                polygonOptions = new PolygonOptions();
                for (ElectronicFencePointVO point : points.get(i)) {
                    polygonOptions.add(new LatLng(point.getLatitude(), point.getLongitude()));
                }
                polygonOptions.strokeWidth(15).strokeColor(Color.argb(255, 0, 0, 255)).fillColor(Color.argb(20, 60, 236, 193));
                cityPolygons.add(aMap.addPolygon(polygonOptions));
            }
        } else {
            MFUtil.showToast(context, "获取电子围栏失败");
        }
    }

    /**
     * Draws the selected area as a red outline with a fully transparent fill; a null list leaves
     * areaPolygon null, and addBikeRisePoint then skips area filtering.
     */
    private void addPolygon(List<GPSLanLon> selectAreaGps) {
        if (selectAreaGps == null) {
            areaPolygon = null;
        } else {
            PolygonOptions polygonOptions = new PolygonOptions();
            for (GPSLanLon p : selectAreaGps) {
                polygonOptions.add(new LatLng(p.getLat(), p.getLon()));
            }
            polygonOptions.strokeWidth(15).strokeColor(Color.argb(255, 245, 97, 97)).fillColor(Color.argb(0, 0, 0, 0));
            areaPolygon = aMap.addPolygon(polygonOptions);
        }
    }

    /**
     * Places a marker for each order with a positive position and attaches the order as the marker
     * object so clicks can find it. With a selected area, points are filtered against the area and
     * the city fences; without one, every valid point is shown.
     */
    private void addBikeRisePoint(List<BikeWaringOrderVO> pointData) {
        if (pointData == null || pointData.size() == 0) {
            return;
        }
        // City fences are redrawn here because the clear in the INIT_DATA_CODE branch removed
        // them; an empty order list returns early above, so in that case the fences stay off the
        // map.
        if (points != null && points.size() > 0) {
            addArea();
        }
        for (BikeWaringOrderVO vo : pointData) {
            // getGpsX is used as latitude and getGpsY as longitude for the marker position.
            double lan = vo.getGpsX();
            double lon = vo.getGpsY();
            LatLng temp = new LatLng(lan, lon);
            // A point with latitude or longitude of 0 or below gets no marker.
            if (temp.longitude <= 0 || temp.latitude <= 0) {
                continue;
            }
            BitmapDescriptor descriptor = redBitmapDescriptor;
            if (vo.getExistPoliceType() != null) {
                List<Integer> policeReasonList = vo.getExistPoliceType().getPoliceReasonList();
                if (policeReasonList.contains(32)) {
                    descriptor = purpleBitmapDescriptor;
                } else if (policeReasonList.contains(2) || policeReasonList.contains(21) || policeReasonList.contains(22)) {
                    descriptor = orangeBitmapDescriptor;
                }
            }
            Marker marker = null;
            if (selectAreaGps != null) {
                boolean isNeedShow = true;
                //城市围栏内的点默认不显示
                for (int i = 0; i < cityPolygons.size(); i++) {
                    Polygon polygon = cityPolygons.get(i);
                    if (polygon.contains(temp)) {//如果点在多边形内，则返回true
                        isNeedShow = false;
                        break;
                    }
                }
                //选择区域内的都显示，如果点在多边形内，则返回true
                if (areaPolygon.contains(temp) || isNeedShow) {
                    // A point inside a city fence but outside the selected area is hidden; a point
                    // inside both, or outside every city fence, is shown.
                    marker = aMap.addMarker(new MarkerOptions().position(temp)
                            .icon(descriptor).anchor(0.5f, 1f));

                }

            } else {
                marker = aMap.addMarker(new MarkerOptions().position(new LatLng(lan, lon))
                        .icon(descriptor).anchor(0.5f, 1f));
            }
            // Only created markers get the order attached; a hidden point leaves marker null.
            if (marker != null) {
                marker.setObject(vo);
            }
        }
    }

    /**
     * Shows the shared loading dialog when a request starts and creates it on first use; the
     * inherited isShouldShowLodingDialog flag and isAdded decide whether it appears at all.
     */
    @Override
    public void onStart(int requestCode, RequestParams requestParams) {
        if (isAdded() && isShouldShowLodingDialog) {
            if (dialog == null) {
                dialog = DialogTools.createLoadingDialog(context, null);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Shows the dialog again during progress if it was hidden while a request is still running.
     */
    @Override
    public void onLoading(int requestCode, RequestParams requestParams, long total, long current, boolean isUploading) {
        if (isShouldShowLodingDialog) {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Parses the raw result string with a TypeToken chosen by request code. In each branch, a null
     * parse shows a JSON error, code 0 means success, and any other code shows the server message.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int requestCode, RequestParams requestParams, ResponseInfo responseInfo) {
        // Polling commands keep the loading dialog open, because a result of 1 leads to another
        // request; their own branches dismiss it on a final result or an error.
        if (dialog != null && (requestCode != LOCK_BIKE_CODE && requestCode != WHISTLE_FIND_BIKE && requestCode != MAINTAIN_SCHEMA_CODE)) {
            dialog.dismiss();
        }
        RequestResultBean<BikeWaringOrderBean> requestResultBean;
        RequestResultBean<BikeWaringOrderVO> resultBean;
        RequestResultBean<Object> result;
        String s = responseInfo.result.toString();
        switch (requestCode) {
            case INIT_DATA_CODE:

                // Marker clicks are turned back on here, and the received mode ends, since
                // receiving an order switched them off.
                aMap.setOnMarkerClickListener(this);
                hasReceiveOrder = false;

                requestResultBean = (RequestResultBean) GsonTransformUtil.getObjectFromJson(s, new TypeToken<RequestResultBean<BikeWaringOrderBean>>() {
                }.getType());
                if (requestResultBean != null) {
                    if (requestResultBean.getCode() == 0) {
                        if (requestResultBean.getData() != null) {
                            // Clearing comes first so old markers and polygons disappear before
                            // the selected area and new markers are drawn.
                            clearAllMarkExceptLocationIcon();
                            selectAreaGps = requestResultBean.getData().getOperElectronicFence();
                            addPolygon(selectAreaGps);
                            binding.unreceivedBikeWaringOrder.getRoot().setVisibility(View.GONE);
                            List<BikeWaringOrderVO> datas = requestResultBean.getData().getDataPolice();
                            // Fills the two alarm counters and the received-order count, and tags
                            // the title button so onClick opens the received-order list.
                            binding.riskAlarmCount.setText(String.valueOf(requestResultBean.getData().getCount()));
                            binding.showRiskAlarmCount.setText(String.valueOf(requestResultBean.getData().getCodeCount()));
                            binding.includeTitle.titleRightTextOther.setText("接单数量" + requestResultBean.getData().getReciverCount());
                            binding.includeTitle.titleRightTextOther.setTag(INIT_DATA_CODE);
                            addBikeRisePoint(datas);
                        }

                    } else {
                        MFUtil.showToast(context, requestResultBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }

                break;
            case CLICK_MARKER_CODE:

                resultBean = (RequestResultBean) GsonTransformUtil.getObjectFromJson(s, new TypeToken<RequestResultBean<BikeWaringOrderVO>>() {
                }.getType());

                if (resultBean != null) {
                    if (resultBean.getCode() == 0) {
                        bikeWaringOrderVO = resultBean.getData();
                        if (bikeWaringOrderVO != null) {
                            binding.unreceivedBikeWaringOrder.riskAlarmInfoLl.setVisibility(View.VISIBLE);
                            // The selected marker turns green only if it carries an order; other
                            // markers keep their icon.
                            if (preSelectedMarker != null && preSelectedMarker.getObject() != null) {
                                preSelectedMarker.setIcon(greenBitmapDescriptor);
                            }
                            // Before receiving, only the receive button shows in the panel; once
                            // received, the operation, unlock, handle and give-back buttons
                            // replace it.
                            if (!hasReceiveOrder) {
                                binding.unreceivedBikeWaringOrder.bikeOperation.setVisibility(View.GONE);
                                binding.unreceivedBikeWaringOrder.unlockBike.setVisibility(View.GONE);
                                binding.unreceivedBikeWaringOrder.handleOrder.setVisibility(View.GONE);
                                binding.unreceivedBikeWaringOrder.insureReceiveOrder.setVisibility(View.VISIBLE);
                                binding.unreceivedBikeWaringOrder.outOfMaintenanceMode.setVisibility(View.GONE);
                            } else {
                                binding.unreceivedBikeWaringOrder.bikeOperation.setVisibility(View.VISIBLE);
                                binding.unreceivedBikeWaringOrder.unlockBike.setVisibility(View.VISIBLE);
                                binding.unreceivedBikeWaringOrder.handleOrder.setVisibility(View.VISIBLE);
                                binding.unreceivedBikeWaringOrder.insureReceiveOrder.setVisibility(View.GONE);
                                binding.unreceivedBikeWaringOrder.outOfMaintenanceMode.setVisibility(View.VISIBLE);
                            }
                            binding.unreceivedBikeWaringOrder.orderBikeNumberText.setText(bikeWaringOrderVO.getCode());
                            binding.unreceivedBikeWaringOrder.orderPoliceTypeText.setText(bikeWaringOrderVO.getPoliceType());
                            double lat = bikeWaringOrderVO.getLatitude();
                            double lng = bikeWaringOrderVO.getLongitude();
                            // The marker moves to the new position only when both coordinates are
                            // nonzero and the selected marker carries an order.
                            if (lat != 0 && lng != 0 && preSelectedMarker != null && preSelectedMarker.getObject() != null) {
                                LatLng currentLatLng = new LatLng(lat, lng);
                                preSelectedMarker.setPosition(currentLatLng);
                            }

                            // A timestamp of 0 shows a placeholder; otherwise it is formatted as
                            // yyyy-MM-dd HH:mm. The give-back, battery and scan times follow the
                            // same rule, and empty address strings also get the placeholder.
                            if (bikeWaringOrderVO.getUpdateTime() == 0) {
                                binding.unreceivedBikeWaringOrder.locationUpdateTime.setText("暂无");
                            } else {
                                binding.unreceivedBikeWaringOrder.locationUpdateTime.setText(TimeDateUtil.longToDate(bikeWaringOrderVO.getUpdateTime(), "yyyy-MM-dd HH:mm"));
                            }

                            binding.unreceivedBikeWaringOrder.orderAddressText.setText(TextUtils.isEmpty(bikeWaringOrderVO.getLocation()) ? "暂无" : bikeWaringOrderVO.getLocation());

                            if (bikeWaringOrderVO.getRecycleUpdateTime() == 0) {
                                binding.unreceivedBikeWaringOrder.giveBackBikeLocationUpdateTime.setText("暂无");
                            } else {
                                binding.unreceivedBikeWaringOrder.giveBackBikeLocationUpdateTime.setText(TimeDateUtil.longToDate(bikeWaringOrderVO.getRecycleUpdateTime(), "yyyy-MM-dd HH:mm"));
                            }
                            binding.unreceivedBikeWaringOrder.giveBackBikeLocationText.setText(TextUtils.isEmpty(bikeWaringOrderVO.getRecycleStr()) ? "暂无" : bikeWaringOrderVO.getRecycleStr());

                            if (bikeWaringOrderVO.getBattUpdateTime() == 0) {
                                binding.unreceivedBikeWaringOrder.batteryLocationUpdateTime.setText("暂无");
                            } else {
                                binding.unreceivedBikeWaringOrder.batteryLocationUpdateTime.setText(TimeDateUtil.longToDate(bikeWaringOrderVO.getBattUpdateTime(), "yyyy-MM-dd HH:mm"));
                            }
                            binding.unreceivedBikeWaringOrder.batteryLocationText.setText(TextUtils.isEmpty(bikeWaringOrderVO.getBattGpsStr()) ? "暂无" : bikeWaringOrderVO.getBattGpsStr());

                            if (bikeWaringOrderVO.getScanUpdateTime() == 0) {
                                binding.unreceivedBikeWaringOrder.scanLocationTime.setText("暂无");
                            } else {
                                binding.unreceivedBikeWaringOrder.scanLocationTime.setText(TimeDateUtil.longToDate(bikeWaringOrderVO.getScanUpdateTime(), "yyyy-MM-dd HH:mm"));

                            }
                            binding.unreceivedBikeWaringOrder.scanLocation.setText(TextUtils.isEmpty(bikeWaringOrderVO.getScanStr()) ? "暂无" : bikeWaringOrderVO.getScanStr());
                        } else {
                            MFUtil.showToast(context, R.string.json_error);
                        }


                    } else {
                        // A failed detail reply drops the selection, so the next click restores
                        // nothing for this marker, whose icon never turned green.
                        preSelectedMarker = null;
                        MFUtil.showToast(context, resultBean.getMessage());
                    }
                } else {
                    preSelectedMarker = null;
                    MFUtil.showToast(context, R.string.json_error);
                }


                break;

            case RECEIVE_ORDER_CODE:

                result = (RequestResultBean) GsonTransformUtil.getObjectFromJson(s, new TypeToken<RequestResultBean<Object>>() {
                }.getType());

                if (result != null) {
                    if (result.getCode() == 0) {

                        // Marker clicks are switched off while an order is held; the
                        // INIT_DATA_CODE branch switches them back on and clears hasReceiveOrder.
                        aMap.setOnMarkerClickListener(null);

                        hasReceiveOrder = true;
                        binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
                        binding.unreceivedBikeWaringOrder.insureReceiveOrder.setVisibility(View.GONE);
                        binding.unreceivedBikeWaringOrder.handleOrder.setVisibility(View.VISIBLE);

                        binding.unreceivedBikeWaringOrder.bikeOperation.setVisibility(View.VISIBLE);
                        binding.unreceivedBikeWaringOrder.unlockBike.setVisibility(View.VISIBLE);
                        binding.unreceivedBikeWaringOrder.outOfMaintenanceMode.setVisibility(View.VISIBLE);

                        // Tagging with RECEIVE_ORDER_CODE makes the title button open the cancel
                        // confirmation instead of the received list.
                        binding.includeTitle.titleRightTextOther.setTag(RECEIVE_ORDER_CODE);
                        binding.includeTitle.titleRightTextOther.setText(R.string.cancel_order);

                    } else {
                        MFUtil.showToast(context, result.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case CANCEL_ORDER_CODE:

                result = (RequestResultBean) GsonTransformUtil.getObjectFromJson(s, new TypeToken<RequestResultBean<Object>>() {
                }.getType());

                if (result != null) {
                    if (result.getCode() == 0) {
                        // After a successful cancel, the event is posted on the bus, the panel is
                        // hidden and the map reloads.
                        hasReceiveOrder = false;
                        MFApp.bus.post(MFBusEvent.OP_CANCEL_BIKE_WARNING_ORDER);
                        binding.unreceivedBikeWaringOrder.riskAlarmInfoLl.setVisibility(View.GONE);
                        initData();
                    } else {
                        MFUtil.showToast(context, result.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case WHISTLE_FIND_BIKE:

                RequestResultBean<Integer> resultWhistle = GsonTransformUtil.getObjectFromJson(
                        s, new TypeToken<RequestResultBean<Integer>>() {
                        }.getType());

                if (resultWhistle != null) {
                    if (resultWhistle.getCode() == 0) {
                        // A result of 1 schedules POLLING_WHISTLE_FIND_BIKE after 3000 ms, while 2
                        // and 3 close the loading dialog with a toast. Any other value leaves the
                        // dialog open and schedules no further poll.
                        switch (resultWhistle.getData()) {
                            case 1:
                                getHandler().sendEmptyMessageDelayed(POLLING_WHISTLE_FIND_BIKE, 3000);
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
                            default:
                                //1、执行中，请稍等  2、成功  3、失败
                                break;
                        }
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        MFUtil.showToast(context, resultWhistle.getMessage());
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    MFUtil.showToast(context, "鸣笛返回数据格式不正确:" + s);
                }

                break;
            case GET_ELECTRONIC_FENCE_PONITS_CODE:
                RequestResultBean<List<List<ElectronicFencePointVO>>> electronicFencePointResult = GsonTransformUtil.getObjectFromJson(
                        s, new TypeToken<RequestResultBean<List<List<ElectronicFencePointVO>>>>() {

                        }.getType());
                if (electronicFencePointResult != null) {
                    if (electronicFencePointResult.getCode() == 0) {
                        // Fence points are kept for later redraws and drawn immediately.
                        points = electronicFencePointResult.getData();
                        addArea();
                    } else {
                        MFUtil.showToast(context, electronicFencePointResult.getMessage());
                    }

                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                // initData runs whatever the fence result was, so markers load even without
                // fences; onFailure does the same for a failed fence request.
                initData();
                break;
            case GET_AREA_CODE:
                RequestResultBean<List<SmailAreaVO>> areasResult = GsonTransformUtil.getObjectFromJson(
                        s, new TypeToken<RequestResultBean<List<SmailAreaVO>>>() {
                        }.getType());
                if (areasResult != null) {
                    if (areasResult.getCode() == 0) {
                        areaListView.setVisibility(View.VISIBLE);
                        // The server list replaces the adapter data, and a synthetic entry with id
                        // -1 named 全部 is inserted at index 0. For example, three server areas give
                        // four rows, with the synthetic entry first.
                        areasData = areasResult.getData();
                        SmailAreaVO vo = new SmailAreaVO();
                        vo.setId(-1);
                        vo.setName("全部");
                        areasData.add(0, vo);
                        areaAdapter.setData(areasData);
                    } else {
                        MFUtil.showToast(context, areasResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }

                break;
            case SET_AREA_CODE:
                RequestResultBean<Object> setAreaResult = (RequestResultBean<Object>) GsonTransformUtil.getObjectFromJson(
                        s, new TypeToken<RequestResultBean<Object>>() {
                        }.getType());
                if (setAreaResult != null) {
                    if (setAreaResult.getCode() == 0) {
                        // A new area changes the home-page filter, so the map reloads.
                        MFUtil.showToast(context, R.string.request_success);
                        //刷新数据
                        initData();
                    } else {
                        MFUtil.showToast(context, setAreaResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }

                break;
            case MAINTAIN_SCHEMA_CODE:
                RequestResultBean<Integer> maintainSchemaResult = GsonTransformUtil.getObjectFromJson(s, new TypeToken<RequestResultBean<Integer>>() {
                }.getType());
                if (maintainSchemaResult != null) {
                    if (maintainSchemaResult.getCode() == 0) {
                        // A result of 1 posts MAINTAIN_SCHEMA_CODE to baseHandMessage after 3000
                        // ms, which repeats the unlock request; 2 and 3 close the dialog with a
                        // toast.
                        switch (maintainSchemaResult.getData()) {
                            case 1:
                                getHandler().sendEmptyMessageDelayed(MAINTAIN_SCHEMA_CODE, 3000);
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
                            default:
                                //1、执行中，请稍等  2、成功  3、失败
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
                    MFUtil.showToast(context, "进入维修模式返回数据不正确：" + s);
                }

                break;
            case LOCK_BIKE_CODE:
                RequestResultBean<Integer> lockBikeResult = GsonTransformUtil.getObjectFromJson(s, new TypeToken<RequestResultBean<Integer>>() {
                }.getType());
                if (lockBikeResult != null) {
                    if (lockBikeResult.getCode() == 0) {
                        // A result of 1 posts LOCK_BIKE_CODE after 3000 ms to repeat the give-back
                        // request; 2 and 3 close the dialog with a toast.
                        switch (lockBikeResult.getData()) {
                            case 1:
                                getHandler().sendEmptyMessageDelayed(LOCK_BIKE_CODE, 3000);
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
                            default:
                                //1、执行中，请稍等  2、成功  3、失败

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
                    MFUtil.showToast(context, "还车返回数据不正确：" + s);
                }
                break;
            default:
                break;


        }


    }

    /**
     * Runs only while the fragment is attached. Each failure closes the loading dialog and posts
     * no further message, so a polling chain ends here.
     */
    @Override
    public void onFailure(int requestCode, RequestParams requestParams, HttpException e, String s) {
        if (isAdded()) {
            if (dialog != null) {
                dialog.dismiss();
            }
            switch (requestCode) {
                case CLICK_MARKER_CODE:
                    // Drops the selection so the next click does not recolor a marker that never
                    // turned green.
                    preSelectedMarker = null;
                    break;
                case GET_ELECTRONIC_FENCE_PONITS_CODE:
                    // A failed fence request still loads the home-page data, so markers appear
                    // without fence filtering.
                    initData();
                    break;
                default:
                    break;
            }
            MFUtil.showToast(context, R.string.request_failure);
        }
    }

    /**
     * A cancelled request only closes the loading dialog while the fragment is attached.
     */
    @Override
    public void onCancel(int requestCode, RequestParams requestParams) {
        if (isAdded()) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Forwards resume to the map view and makes sure a registered sensor helper exists, rebuilding
     * it after onPause discarded it and reattaching the position marker.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.map.onResume();
        // 重新绘制加载地图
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
     * Unregisters and discards the sensor helper so it holds no marker while paused; onResume
     * creates a new one.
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState
        // (outState)，实现地图生命周期管理
        binding.map.onSaveInstanceState(outState);
    }

    /**
     * Stops location updates only if onDestroyView has not already nulled the client, then
     * destroys the map view.
     */
    @Override
    public void onDestroy() {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
        super.onDestroy();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        binding.map.onDestroy();
    }

    /**
     * Removing all Handler messages ends any pending whistle, unlock or give-back polling once the
     * view is gone. The location client is then stopped, destroyed and nulled, so onDestroy skips
     * it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getHandler().removeCallbacksAndMessages(null);
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}
