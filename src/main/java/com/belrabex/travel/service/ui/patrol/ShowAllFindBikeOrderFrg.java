/*
 * Shows pending bike-search orders as markers on an AMap map and lets a patrol user pick, accept,
 * cancel and work one order. Creating the view starts location updates and requests the city fence
 * points; that response, success or failure, triggers the order list request. Its handler clears
 * the map, draws the user's assigned area and the fences, and adds one marker per order. Tapping a
 * marker fetches that order's detail into the info panel, and accepting switches to a
 * single-marker mode tracked by hasReceiveOrder. All requests share one callback keyed by integer
 * tags, and bike commands re-poll through the handler every 3 seconds until the server reports a
 * final status.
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
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.order.BikeWaringOrderVO;
import com.belrabex.travel.service.bean.order.FindBikeOrderBean;
import com.belrabex.travel.service.bean.order.FindBikeOrderVO;
import com.belrabex.travel.service.bean.order.GPSLanLon;
import com.belrabex.travel.service.bean.other.ElectronicFencePointVO;
import com.belrabex.travel.service.bean.other.SmailAreaVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgPatrolShowAllFindBikeOrderMapBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.OpenLocalMapUtil;
import com.belrabex.travel.service.tools.SensorEventHelper;
import com.belrabex.travel.service.tools.TimeDateUtil;
import com.belrabex.travel.service.ui.maintenance.ShowBikeDetailAct;
import com.belrabex.travel.service.ui.maintenance.adapter.AreaAdp;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：显示所有的找车订单的fragment<br>
 */
public class ShowAllFindBikeOrderFrg extends MFBaseFragment
        implements View.OnClickListener,
        AMapLocationListener, AMap.OnMarkerClickListener,
        PublicRequestInterface {

    /**
     * Generated data-binding object for the map layout; it gives typed access to the map view, the
     * title bar and the included order info panel, and is set in onCreateView before any other
     * method touches views.
     */
    private FrgPatrolShowAllFindBikeOrderMapBinding binding;

    /**
     * Host activity cached in onCreate; used as the Context for toasts, dialogs, the location
     * client and resources, and finished directly by the back button.
     */
    private Activity context;
    /**
     * 地图
     */
    private AMap aMap;

    /**
     * 加载框
     */
    private Dialog dialog;


    //地图相关变量

    private AMapLocationClient mLocationClient;
    /**
     * Location options built in initMapView: high-accuracy mode with a 10000 ms interval, so
     * onLocationChanged fires about every 10 seconds while the client runs.
     */
    public AMapLocationClientOption mLocationOption;

    /**
     * Rotates the location marker from the orientation sensor. onPause unregisters it and sets it
     * to null, and onResume builds a new one when it is null, so this field is only live while the
     * fragment is resumed.
     */
    private SensorEventHelper mSensorHelper;
    /**
     * 我们自己的位置
     */
    private LatLng myLocation;
    /**
     * 位置标识
     */
    private Marker mLocMarker;
    /**
     * 精度，单位米
     */
    private float accuracy;


    //ui相关变量
    private BitmapDescriptor greenBitmapDescriptor;
    /**
     * Icon for the selected order marker; greenBitmapDescriptor is the normal one. onMarkerClick
     * switches the previous selection back to green and the CLICK_MARKER_CODE response paints the
     * new selection orange.
     */
    private BitmapDescriptor orangeBitmapDescriptor;

    /**
     * 当前选定的订单
     */
    private FindBikeOrderVO findBikeOrderVO;


    /**
     * Request tags passed to MFRunner and handed back to onStart, onSuccess, onFailure and
     * onCancel, where the switch on the tag picks how to parse and apply each response. Each value
     * has to stay distinct from every other tag in this class.
     */
    private final int GET_ALL_ORDER_CODE = 10001;
    private final int CLICK_MARKER_CODE = 10002;
    private final int RECEIVE_ORDER_CODE = 10003;
    private final int CANCEL_ORDER_CODE = 10004;
    private final int GET_ELECTRONIC_FENCE_PONITS_CODE = 10005;
    private final int GET_AREA_CODE = 10006;
    private final int SET_AREA_CODE = 10007;

    /**
     * 当前选取订单
     */
    private Marker preSelectedMarker;

    /**
     * 是否已经接收到某个订单了
     */
    private boolean hasReceiveOrder = false;
    /**
     * 获取边界的点
     */
    private List<List<ElectronicFencePointVO>> points;
    /**
     * Polygons drawn for the fence lists in points by addArea; addFindBikeOrderPoint hides an
     * order marker that falls inside any of these unless it also lies in areaPolygon.
     */
    private List<Polygon> cityPolygons = new ArrayList<>();
    /**
     * Backing list for the area picker. The GET_AREA_CODE response replaces it with the server
     * list plus a leading entry with id -1, then pushes it into areaAdapter.
     */
    private List<SmailAreaVO> areasData = new ArrayList<>();
    /**
     * List inside the area dialog; shown when the area list arrives and hidden again once the user
     * taps an item.
     */
    private ListView areaListView;

    /**
     * Dialog for choosing the user's responsible area; built once in initSetAreaDialog and shown
     * from the set_area button.
     */
    private Dialog setAreaDialog;
    private AreaAdp areaAdapter;
    /**
     * Area the user tapped in the picker, or null if none yet; confirm_set_area refuses to send a
     * request while it is null and otherwise sends its id, which is -1 for the prepended all-areas
     * entry.
     */
    private SmailAreaVO selectedSmailAreaVO;
    //当前登陆人负责的区域
    private List<GPSLanLon> selectAreaGps;
    /**
     * Map outline of the user's assigned area from the order list response, or null when none was
     * returned; addFindBikeOrderPoint only reads it when selectAreaGps is non-null, and addPolygon
     * sets both from the same list.
     */
    private Polygon areaPolygon;


    //地图导航弹窗
    private Dialog openMapDialog;
    /**
     * Target handed to the external navigation app; each location row in the info panel sets it
     * just before showing openMapDialog, so the dialog buttons always use the last row tapped.
     */
    private LatLng destination;

    /**
     * Codes for bike commands that can poll. Each is both a request tag and a handler message
     * what, so a delayed message with the same value is routed by baseHandMessage back into the
     * same request and its reply into the same onSuccess case.
     */
    private final int UNLOCK_BIKE_CODE = 30001;
    private final int LOCK_BIKE_CODE = 30002;
    private final int WHISTLE_CODE = 30003;
    private final int POLLING_REFRESH_BATTERY_LOCATION_CODE = 30004;
    //定位精度圈
    private Circle accuracyCircle;

    /**
     * Caches the activity early so later callbacks, which can run before or after the view exists,
     * share one Context.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    /**
     * Order matters here: the map view must get onCreate before getMap, initMapView must build
     * mLocationClient before startLocation is called, and both dialogs are built from the same
     * inflater and container so their views are ready before any click can show them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_patrol_show_all_find_bike_order_map, container, false);
        binding.map.onCreate(savedInstanceState);
        aMap = binding.map.getMap();
        initView();
        initMapView();
        initDialog(inflater, container);
        initSetAreaDialog(inflater, container);
        //开启定位
        mLocationClient.startLocation();
        return binding.getRoot();
    }

    /**
     * Asks the server for all pending orders plus the user's assigned area; the GET_ALL_ORDER_CODE
     * branch of onSuccess redraws the whole map from the reply. Called after the fence request
     * settles, after area changes, after a cancel, after a battery refresh and on order bus
     * events.
     */
    private void initData() {
        MFRunner.requestPost(GET_ALL_ORDER_CODE, MFUrl.PATROL_OPERSEARCHBIKE_MAPORLIST_URL, null, this);
    }

    /**
     * Wires every clickable view to this fragment's onClick, hides the info panel and its report
     * button until an order is picked, and loads the two marker icons once for reuse.
     */
    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleRightTextOther.setOnClickListener(this);
        binding.includeTitle.titleRightTextOther.setText("取消订单");
        binding.includeTitle.titleTitle.setText("待接收订单");

        binding.findBikeOrderInfoWindows.getRoot().setVisibility(View.GONE);
        binding.findBikeOrderInfoWindows.handleOrder.setVisibility(View.GONE);
        binding.findBikeOrderInfoWindows.handleOrder.setOnClickListener(this);
        binding.findBikeOrderList.setOnClickListener(this);
        binding.setArea.setOnClickListener(this);
        binding.refreshUserLocation.setOnClickListener(this);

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

        // The marker icons must exist before any order marker is added, so they are loaded here,
        // ahead of the fence request below whose reply leads to the first marker drawing.
        greenBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.bee_fly_bike_green);
        orangeBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.bee_fly_bike_orange);

        // First network call of the screen: fetches fence point lists with type 2. Its success and
        // failure handlers both call initData, so the order list is only requested after this
        // reply arrives and the fences are known when markers are filtered.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("type", "2");
        MFRunner.requestPost(GET_ELECTRONIC_FENCE_PONITS_CODE, MFUrl.OP_CHANGE_BATTERY_GET_CITY_ELECTRONIC_FENCE_URL, requestParams, this);
    }

    /**
     * Runs the delayed retries scheduled in onSuccess when a bike command reports status 1. Each
     * case first removes any other queued copy of its own message so only one retry is pending,
     * then resends the same command; the shared params carry the current order code as both
     * boxCode and bikeCode. This reads findBikeOrderVO at run time, so a retry uses whichever
     * order is selected when it fires.
     */
    @Override
    protected void baseHandMessage(Message msg) {
        super.baseHandMessage(msg);
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("boxCode", findBikeOrderVO.getCode());
        requestParams.addBodyParameter("bikeCode", findBikeOrderVO.getCode());
        switch (msg.what) {
            case UNLOCK_BIKE_CODE: {
                getHandler().removeMessages(UNLOCK_BIKE_CODE);
                MFRunner.requestPost(UNLOCK_BIKE_CODE, MFUrl.PATROL_UNLOCK_BIKE_URL, requestParams, this);
                break;
            }
            case LOCK_BIKE_CODE: {
                getHandler().removeMessages(LOCK_BIKE_CODE);
                MFRunner.requestPost(LOCK_BIKE_CODE, MFUrl.PATROL_GIVE_BACK_BIKE_URL, requestParams, this);
                break;
            }
            case WHISTLE_CODE: {
                getHandler().removeMessages(WHISTLE_CODE);
                // The whistle command needs type 1 in addition to the codes added above, matching
                // the params the whistle button sends.
                requestParams.addBodyParameter("type", "1");
                MFRunner.requestPost(WHISTLE_CODE, MFUrl.FACTORY_WHISTLE_URL, requestParams, this);
                break;
            }
            // Battery refresh polls with its own params because it is keyed by the battery code,
            // not the bike code shared by the other commands.
            case POLLING_REFRESH_BATTERY_LOCATION_CODE: {
                if (findBikeOrderVO != null) {
                    RequestParams refreshBatteryLocationParams = new RequestParams();
                    refreshBatteryLocationParams.addBodyParameter("battCode", findBikeOrderVO.getBattCode());
                    MFRunner.requestPost(POLLING_REFRESH_BATTERY_LOCATION_CODE, MFUrl.OP_CHANGE_BATTERY_REFRESH_BATTERY_POS_URL, refreshBatteryLocationParams, this);
                } else {
                    MFUtil.showToast(context, "数据不正确");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sets up location tracking and map behaviour: this fragment receives location updates, the
     * map's own location layer is enabled, tilt, rotate, zoom buttons and the scale bar are turned
     * off, the logo is moved to position 0, and marker taps are routed to onMarkerClick.
     */
    private void initMapView() {
        mLocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(10000);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setLogoPosition(0);
        // 设置比例尺是否显示
        aMap.getUiSettings().setScaleControlsEnabled(false);
        //设置地图是否可以倾斜
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        //不显示旋转按钮
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        //不显示缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);

        //初始化方向传感器
        mSensorHelper = new SensorEventHelper(context);
        // Starts sensor tracking immediately; the marker it rotates is attached later in
        // onLocationChanged once mLocMarker exists.
        mSensorHelper.registerSensorListener();

        aMap.setOnMarkerClickListener(this);

    }

    /**
     * Builds the navigation-app chooser: a title-less dialog pinned to the bottom of the screen
     * and stretched to full width. It is only shown after a location row sets destination.
     */
    private void initDialog(LayoutInflater inflater, ViewGroup container) {
        openMapDialog = new Dialog(context);
        openMapDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View openMapView = inflater.inflate(R.layout.vertical_three_button, container, false);
        openMapDialog.setContentView(openMapView);

        initOpenMapView(openMapView);

        Window mapMenuDialogWindow = openMapDialog.getWindow();
        // getWindow can return null, so the gravity and width are only applied when a window
        // exists; otherwise the dialog keeps default placement.
        if (mapMenuDialogWindow != null) {
            mapMenuDialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams mapMenuDialogLP = mapMenuDialogWindow.getAttributes();
            mapMenuDialogLP.width = WindowManager.LayoutParams.MATCH_PARENT;
            mapMenuDialogWindow.setAttributes(mapMenuDialogLP);
        }
    }

    /**
     * Labels the three buttons of the shared vertical layout and routes their clicks to onClick,
     * where button_one and button_two launch a navigation app from myLocation to destination and
     * button_three just closes the dialog.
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
     * Builds the area picker dialog, centred and sized to its content. The list starts bound to
     * areasData, and tapping an item stores it in selectedSmailAreaVO, hides the list and writes
     * the item's name into the selection label, which the confirm button later sends to the
     * server.
     */
    private void initSetAreaDialog(LayoutInflater inflater, ViewGroup container) {
        setAreaDialog = new Dialog(context);
        setAreaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View setAreaDialogView = inflater.inflate(R.layout.risk_alarm_show_select_area_dialog_view, container, false);
        setAreaDialogView.findViewById(R.id.confirm_set_area).setOnClickListener(this);

        // Final so the anonymous item listener below can write the chosen area's name into it.
        final TextView showSelectArea = (TextView) setAreaDialogView.findViewById(R.id.show_select_area);
        showSelectArea.setOnClickListener(this);

        setAreaDialogView.findViewById(R.id.show_all_areas).setOnClickListener(this);

        areaListView = (ListView) setAreaDialogView.findViewById(R.id.area_list_view);
        areaAdapter = new AreaAdp(context, areasData);
        areaListView.setAdapter(areaAdapter);
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // getItemAtPosition returns the adapter's item, which is the SmailAreaVO list set
                // in the GET_AREA_CODE branch, including the id -1 entry at position 0.
                selectedSmailAreaVO = (SmailAreaVO) parent.getItemAtPosition(position);
                areaListView.setVisibility(View.GONE);
                showSelectArea.setText(selectedSmailAreaVO.getName());
            }
        });

        setAreaDialog.setContentView(setAreaDialogView);
        Window setAreaDialogWindow = setAreaDialog.getWindow();
        // As with the bottom dialog, the window can be null, in which case the centred,
        // wrap-content sizing is skipped.
        if (setAreaDialogWindow != null) {
            setAreaDialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams setAreaDialogLP = setAreaDialogWindow.getAttributes();
            setAreaDialogLP.width = WindowManager.LayoutParams.WRAP_CONTENT;
            setAreaDialogWindow.setAttributes(setAreaDialogLP);
        }
    }

    /**
     * aMap.clear removes every overlay, including the user's own marker and accuracy circle, so
     * both are rebuilt here and the fields are reassigned; later location updates then move the
     * new objects instead of removed ones. If no fix has arrived yet, nothing is redrawn and
     * onLocationChanged creates them later.
     */
    private void clearAllMarkExceptLocationIcon() {
        //清空地图先
        aMap.clear();
        //保留我们定位的settings
        if (myLocation != null) {
            //添加定位图标
            mLocMarker = addLocationMarker(myLocation, R.drawable.location_icon);
            // Fill alpha 25 and stroke alpha 100 out of 255 give a faint blue disc with a firmer
            // blue edge; the radius is the last reported accuracy in metres.
            accuracyCircle = aMap.addCircle(new CircleOptions()
                    .center(myLocation)
                    .fillColor(Color.argb(25, 16, 132, 206))
                    .radius(accuracy)
                    .strokeColor(Color.argb(100, 16, 132, 206))
                    .strokeWidth(2));
        }
    }

    /**
     * Sends the accept request for the order currently shown in the panel, using its code and its
     * numeric id as a string; the RECEIVE_ORDER_CODE branch of onSuccess switches the screen into
     * accepted-order mode on success.
     */
    private void attempToReceiveOrder() {
        if (findBikeOrderVO == null) {
            MFUtil.showToast(context, "数据不正确，请退出重试");
        } else {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("code", findBikeOrderVO.getCode());
            requestParams.addBodyParameter("id", String.valueOf(findBikeOrderVO.getId()));
            MFRunner.requestPost(RECEIVE_ORDER_CODE, MFUrl.PATROL_OPERSEARCHBIKE_VERIFYORDER_URL, requestParams, this);
        }
    }

    /**
     * Otto subscriber: when an order is finished, cancelled or received elsewhere, the whole order
     * map is reloaded so its markers and counters match the server. Other event values are
     * ignored.
     */
    @Subscribe
    public void onBusEvent(final MFBusEvent mfBusEvent) {
        if (MFBusEvent.FINISH_FIND_BIKE_ORDER == mfBusEvent
                || MFBusEvent.CANCEL_FIND_BIKE_ORDER == mfBusEvent
                || MFBusEvent.RECEIVE_FIND_BIKE_ORDER == mfBusEvent) {
            //刷新页面
            initData();
        }
    }

    /**
     * Single click dispatcher for the title bar, the info panel, both dialogs and the map buttons;
     * views are told apart only by id, so any new view wired to this listener needs its own case
     * here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.find_bike_order_list:
                startActivity(FindBikeOrderAct.class, null);
                break;
            case R.id.title_right_text_other:
                //取消订单
                attempToCancelOder();
                break;
            case R.id.refresh_user_location:
                //移动到自己的位置
                if (aMap != null && myLocation != null) {
                    // Keeps the current zoom when recentring on the user; if the camera has no
                    // position yet it falls back to zoom 19, the same level used for the first
                    // location fix.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, aMap.getCameraPosition() == null ? 19 : aMap.getCameraPosition().zoom));
                }
                break;
            case R.id.handle_order:
                //提报
                if (findBikeOrderVO != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("findBikeOrderVO", findBikeOrderVO);
                    startActivity(ReportFindBikeReportAct.class, bundle);
                } else {
                    MFUtil.showToast(context, "数据不正确，请退出重试");
                }
                break;
            // Toggles the detailed location rows; the arrow icon is swapped to match, so the two
            // always stay in step whatever the starting state.
            case R.id.is_show_all:
                //展开收起    
                if (binding.findBikeOrderInfoWindows.locationScrollView.getVisibility() == View.VISIBLE) {
                    binding.findBikeOrderInfoWindows.locationScrollView.setVisibility(View.GONE);
                    binding.findBikeOrderInfoWindows.isShowAll.setImageResource(R.drawable.show_all_info);
                } else {
                    binding.findBikeOrderInfoWindows.locationScrollView.setVisibility(View.VISIBLE);
                    binding.findBikeOrderInfoWindows.isShowAll.setImageResource(R.drawable.is_show_all_bike_info);
                }
                break;
            case R.id.show_detail_info:
                //查看详情
                if (findBikeOrderVO != null) {
                    // The detail screen takes a BikeWaringOrderVO, so only the order's code is
                    // copied into a fresh one; isShowLastThreeTimes is passed as true.
                    BikeWaringOrderVO vo = new BikeWaringOrderVO();
                    vo.setCode(findBikeOrderVO.getCode());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bikeOrderVo", vo);
                    bundle.putBoolean("isShowLastThreeTimes", true);
                    startActivity(ShowBikeDetailAct.class, bundle);
                } else {
                    MFUtil.showToast(context, "数据不正确，请退出重试");
                }
                break;
            case R.id.insure_receive_order:
                //确认接收订单
                attempToReceiveOrder();
                break;
            // A zero latitude or longitude is treated as no position, so navigation is only
            // offered when both are non-zero. Example: latitude 30.5 with longitude 0 shows the
            // toast instead of opening the dialog.
            case R.id.order_address:
                //车辆位置  纬经坐标
                if (findBikeOrderVO.getLatitude() == 0 || findBikeOrderVO.getLongitude() == 0) {
                    MFUtil.showToast(context, "没有上次扫码位置位置");
                } else {
                    destination = new LatLng(findBikeOrderVO.getLatitude(), findBikeOrderVO.getLongitude());
                    openMapDialog.show();
                }
                break;
            // Return-location fields are stored as X and Y; the Y value is passed as latitude and
            // X as longitude. The same mapping is used for the battery and scan rows below.
            case R.id.give_back_bike_location:
                if (findBikeOrderVO.getRecycleGpsX() == 0 || findBikeOrderVO.getRecycleGpsY() == 0) {
                    MFUtil.showToast(context, "没有上次还车位置");
                } else {
                    destination = new LatLng(findBikeOrderVO.getRecycleGpsY(), findBikeOrderVO.getRecycleGpsX());
                    openMapDialog.show();
                }
                break;
            case R.id.battery_location:
                if (findBikeOrderVO.getBattGpsX() == 0 || findBikeOrderVO.getBattGpsY() == 0) {
                    MFUtil.showToast(context, "没有电池位置");
                } else {
                    destination = new LatLng(findBikeOrderVO.getBattGpsY(), findBikeOrderVO.getBattGpsX());
                    openMapDialog.show();
                }
                break;
            case R.id.scan_info:
                if (findBikeOrderVO.getScanGpsX() == 0 || findBikeOrderVO.getScanGpsY() == 0) {
                    MFUtil.showToast(context, "没有上次扫码位置位置");
                } else {
                    destination = new LatLng(findBikeOrderVO.getScanGpsY(), findBikeOrderVO.getScanGpsX());
                    openMapDialog.show();
                }
                break;
            // Button-triggered unlock sends only boxCode; if the server answers status 1, the
            // retry in baseHandMessage resends with both boxCode and bikeCode.
            case R.id.unlock_bike:
                if (findBikeOrderVO == null || TextUtils.isEmpty(findBikeOrderVO.getCode())) {
                    MFUtil.showToast(context, "数据不正确，请退出重试");
                    return;
                }
                RequestParams unlockBikeRequestParams = new RequestParams();
                unlockBikeRequestParams.addBodyParameter("boxCode", findBikeOrderVO.getCode());
                MFRunner.requestPost(UNLOCK_BIKE_CODE, MFUrl.PATROL_UNLOCK_BIKE_URL, unlockBikeRequestParams, this);
                break;
            // Ends maintenance mode by calling the give-back endpoint with bikeCode under the
            // LOCK_BIKE_CODE tag, so it shares the polling flow of the lock command.
            case R.id.out_of_maintenance_mode:
                if (findBikeOrderVO == null || TextUtils.isEmpty(findBikeOrderVO.getCode())) {
                    MFUtil.showToast(context, "数据不正确，请退出重试");
                } else {
                    RequestParams lockBikeRequestParams = new RequestParams();
                    lockBikeRequestParams.addBodyParameter("bikeCode", findBikeOrderVO.getCode());
                    MFRunner.requestPost(LOCK_BIKE_CODE, MFUrl.PATROL_GIVE_BACK_BIKE_URL, lockBikeRequestParams, this);
                }
                break;
            case R.id.whistle:
                if (findBikeOrderVO == null || TextUtils.isEmpty(findBikeOrderVO.getCode())) {
                    MFUtil.showToast(context, "数据不正确，请退出重试");
                    return;
                }
                RequestParams whistleRequestParams = new RequestParams();
                whistleRequestParams.addBodyParameter("type", "1");
                whistleRequestParams.addBodyParameter("boxCode", findBikeOrderVO.getCode());
                MFRunner.requestPost(WHISTLE_CODE, MFUrl.FACTORY_WHISTLE_URL, whistleRequestParams, this);
                break;
            // Re-fetches the selected order's detail through the same endpoint and tag as a marker
            // tap, so onSuccess refreshes the panel and moves preSelectedMarker to the newest
            // coordinates.
            case R.id.refresh_location:
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("code", findBikeOrderVO.getCode());
                MFRunner.requestPost(CLICK_MARKER_CODE, MFUrl.PATROL_OPERSEARCHBIKE_TORECEIVEORDER_URL, requestParams, this);
                break;
            // Navigation starts from the last location fix; myLocation is null until the first
            // successful fix.
            case R.id.button_one:
                //打开百度地图
                OpenLocalMapUtil.openBaiduMap(context, myLocation, destination);
                openMapDialog.dismiss();
                break;
            case R.id.button_two:
                //高德地图
                OpenLocalMapUtil.openGaoDeMap(context, myLocation, destination);
                openMapDialog.dismiss();
                break;
            case R.id.button_three:
                //取消
                openMapDialog.dismiss();
                break;
            // Same request as the POLLING_REFRESH_BATTERY_LOCATION_CODE retry in baseHandMessage;
            // the reply may schedule that retry every 3 seconds until the server reports status 2
            // or 3.
            case R.id.get_battery_location:
                if (findBikeOrderVO != null) {
                    //发送刷新电池定位指令
                    RequestParams refreshBatteryLocationParams = new RequestParams();
                    refreshBatteryLocationParams.addBodyParameter("battCode", findBikeOrderVO.getBattCode());
                    MFRunner.requestPost(POLLING_REFRESH_BATTERY_LOCATION_CODE, MFUrl.OP_CHANGE_BATTERY_REFRESH_BATTERY_POS_URL, refreshBatteryLocationParams, this);
                } else {
                    MFUtil.showToast(context, "数据不正确");
                }
                break;

            //设置负责区域
            case R.id.set_area:
                RequestParams getAreaParams = new RequestParams();
                getAreaParams.addBodyParameter("type", "3");
                MFRunner.requestPost(GET_AREA_CODE, MFUrl.GET_OPER_CITY_REGION_LIST_URL, getAreaParams, this);
                setAreaDialog.show();
                break;
            // The dialog closes before validation, so with no selection the user gets a toast and
            // must reopen it. On success the SET_AREA_CODE handler reloads the order map so the
            // new area outline and filtering take effect.
            case R.id.confirm_set_area:
                //确认信息
                setAreaDialog.dismiss();
                if (selectedSmailAreaVO == null) {
                    MFUtil.showToast(context, "请选择负责区域");
                } else {
                    RequestParams setAreaRequestParams = new RequestParams();
                    setAreaRequestParams.addBodyParameter("regionId", String.valueOf(selectedSmailAreaVO.getId()));
                    setAreaRequestParams.addBodyParameter("type", "3");
                    MFRunner.requestPost(SET_AREA_CODE, MFUrl.UPDATE_OPER_ELECTRONIC_FENCE_URL, setAreaRequestParams, this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cancels the accepted order by code and id; the CANCEL_ORDER_CODE branch resets the panel to
     * pick mode and reloads the orders.
     */
    private void attempToCancelOder() {
        if (findBikeOrderVO == null) {
            MFUtil.showToast(context, "数据不正确，请退出重试");
        } else {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("code", findBikeOrderVO.getCode());
            requestParams.addBodyParameter("id", String.valueOf(findBikeOrderVO.getId()));
            MFRunner.requestPost(CANCEL_ORDER_CODE, MFUrl.PATROL_OPERSEARCHBIKE_CANCLEORDER_URL, requestParams, this);
        }
    }

    /**
     * Error code 0 marks a usable fix; failed or null updates are ignored, so myLocation keeps the
     * last good fix. Each good fix moves the marker and circle and hands the marker to the sensor
     * helper, which may be null while paused.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            myLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            addLocationMarker(aMapLocation);
            if (mSensorHelper != null) {
                mSensorHelper.setCurrentMarker(mLocMarker);
            }
        }
    }

    /**
     * Draws the fence polygons first so the containment checks below can use them, then adds one
     * green marker per order with the order attached as the marker object for onMarkerClick. An
     * empty or null list leaves only fences, area and the user's own marker on the map.
     */
    private void addFindBikeOrderPoint(List<FindBikeOrderVO> pointData) {
        if (points != null && points.size() > 0) {
            addArea();
        }
        if (pointData == null || pointData.size() == 0) {
            return;
        }
        for (FindBikeOrderVO vo : pointData) {
            // GPS X is used as the latitude and GPS Y as the longitude when building the marker
            // position.
            double lan = vo.getGpsX();
            double lon = vo.getGpsY();

            //这里需要判断是否在区域内 设置过区域的才判断
            LatLng temp = new LatLng(lan, lon);
            // Orders with a zero or negative coordinate are skipped entirely and get no marker,
            // though they still count in the total shown by the order count label.
            if (temp.longitude <= 0 || temp.latitude <= 0)
                continue;
            Marker marker = null;
            // Filtering applies only when the server returned an assigned area. A marker is shown
            // if the point is inside the assigned area, or if it is outside every fence polygon.
            // Example: a point inside one fence but outside the assigned area is hidden; a point
            // outside all fences is shown wherever it is.
            if (selectAreaGps != null) {
                boolean isNeedShow = true;
                for (int i = 0; i < cityPolygons.size(); i++) {
                    if (cityPolygons.get(i).contains(temp)) {
                        isNeedShow = false;
                        break;
                    }
                }
                if (areaPolygon.contains(temp) || isNeedShow) {
                    marker = aMap.addMarker(new MarkerOptions()
                            .position(temp)
                            .icon(greenBitmapDescriptor)
                            .anchor(0.5f, 1f));
                }
            } else {
                marker = aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(lan, lon))
                        .icon(greenBitmapDescriptor)
                        .anchor(0.5f, 1f));
            }
            // Points filtered out leave marker null, so only drawn markers carry an order object.
            if (marker != null) {
                marker.setObject(vo);
            }

        }
    }

    /**
     * 添加图标和动态的位置圈 加载完定位后调用的
     */
    private void addLocationMarker(AMapLocation aMapLocation) {
        // Stores the reported accuracy so clearAllMarkExceptLocationIcon can redraw the circle at
        // the same radius after a map clear.
        accuracy = aMapLocation.getAccuracy();
        // On the first fix, or the first after the marker reference is lost, the camera jumps to
        // the user at zoom 19; later fixes only move the existing marker, so the user's own
        // panning is not overridden.
        if (mLocMarker == null) {
            mLocMarker = addLocationMarker(myLocation, R.drawable.location_icon);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 19));
        } else {
            mLocMarker.setPosition(myLocation);
        }
        if (accuracyCircle == null) {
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
     * 添加网格区域
     */
    private void addArea() {
        if (points == null || points.size() == 0) {
            MFUtil.showToast(context, "获取电子围栏失败");
        } else {
            for (int i = 0; i < points.size(); i++) {
                PolygonOptions polygonOptions = new PolygonOptions();
                for (ElectronicFencePointVO point : points.get(i)) {
                    polygonOptions.add(new LatLng(point.getLatitude(), point.getLongitude()));
                }
                polygonOptions
                        .strokeWidth(15)
                        .strokeColor(Color.argb(255, 0, 0, 255))
                        .fillColor(Color.argb(50, 60, 236, 193));
                cityPolygons.add(aMap.addPolygon(polygonOptions));
            }
        }
    }

    /**
     * 在地图上添加一个定位图标
     *
     * @param point      位置
     * @param resourceId 图标资源
     * @return 位置标识
     */
    private Marker addLocationMarker(LatLng point, int resourceId) {
        // The icon is decoded to a Bitmap first and wrapped as a descriptor; the 0.5, 0.5 anchor
        // centres it on the point, unlike order markers which anchor at the bottom centre so the
        // pin tip sits on the location.
        Bitmap bMap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
        return aMap.addMarker(new MarkerOptions()
                .position(point)
                .icon(des)
                .anchor(0.5f, 0.5f));
    }


    /**
     * Draws the assigned area as an outline only: fill alpha is 0, so markers and fences
     * underneath stay visible. A null list clears areaPolygon without touching the map, which has
     * already been cleared by the caller.
     */
    private void addPolygon(List<GPSLanLon> selectAreaGps) {
        if (selectAreaGps == null) {
            areaPolygon = null;
        } else {
            PolygonOptions polygonOptions = new PolygonOptions();
            for (GPSLanLon p : selectAreaGps) {
                polygonOptions.add(new LatLng(p.getLat(), p.getLon()));
            }
            polygonOptions
                    .strokeWidth(15)
                    .strokeColor(Color.argb(255, 245, 97, 97))
                    .fillColor(Color.argb(0, 0, 0, 0));
            areaPolygon = aMap.addPolygon(polygonOptions);
        }
    }

    /**
     * Resets the previous selection to green only when a different marker is tapped, then
     * remembers this one. Markers without an order object, such as the user's own location marker,
     * send no request. Returning false leaves the map's default marker-click handling in place.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (preSelectedMarker != null && !preSelectedMarker.equals(marker)) {
            preSelectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.bee_fly_bike_green));
        }
        preSelectedMarker = marker;
        FindBikeOrderVO vo = (FindBikeOrderVO) marker.getObject();
        if (vo != null) {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("code", vo.getCode());
            MFRunner.requestPost(CLICK_MARKER_CODE, MFUrl.PATROL_OPERSEARCHBIKE_TORECEIVEORDER_URL, requestParams, this);
        }
        return false;
    }

    /**
     * Every request shows the same loading dialog, created on first use and reused after; the
     * success, failure and cancel callbacks are responsible for closing it.
     */
    @Override
    public void onStart(int tag, RequestParams params) {
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        dialog.show();
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

    }

    /**
     * The loading dialog is closed here for every tag except the four polling commands, which keep
     * it open while they re-poll and close it in their own branches once a final status or an
     * error arrives.
     */
    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        if (dialog != null && tag != WHISTLE_CODE
                && tag != LOCK_BIKE_CODE
                && tag != UNLOCK_BIKE_CODE
                && tag != POLLING_REFRESH_BATTERY_LOCATION_CODE)
            dialog.dismiss();
        // Each branch below parses this text into a RequestResultBean with its own data type; a
        // null parse result means the body did not match and is reported as a JSON error, while a
        // non-zero code shows the server's message.
        String result = responseInfo.result.toString();


        switch (tag) {
            case GET_AREA_CODE:
                RequestResultBean<List<SmailAreaVO>> areasResult = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<List<SmailAreaVO>>>() {
                        }.getType());
                if (areasResult != null) {
                    if (areasResult.getCode() == 0) {
                        areaListView.setVisibility(View.VISIBLE);
                        areasData = areasResult.getData();
                        SmailAreaVO vo = new SmailAreaVO();
                        vo.setId(-1);
                        vo.setName("全部");
                        // The synthetic entry with id -1 is inserted at index 0 so it appears
                        // first in the picker; selecting it sends regionId -1 to the server.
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
                RequestResultBean<Object> setAreaResult = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<Object>>() {
                        }.getType());
                if (setAreaResult != null) {
                    if (setAreaResult.getCode() == 0) {
                        MFUtil.showToast(context, R.string.request_success);
                        initData();
                    } else {
                        MFUtil.showToast(context, setAreaResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case GET_ALL_ORDER_CODE:
                RequestResultBean<FindBikeOrderBean> getAllFindBikeOrderResult = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<FindBikeOrderBean>>() {
                        }.getType());
                if (getAllFindBikeOrderResult != null) {
                    if (getAllFindBikeOrderResult.getCode() == 0) {
                        //清空地图
                        clearAllMarkExceptLocationIcon();
                        // The assigned area is read before markers are added, because
                        // addFindBikeOrderPoint uses selectAreaGps and areaPolygon to decide which
                        // orders to show.
                        selectAreaGps = getAllFindBikeOrderResult.getData().getOperElectronicFence();
                        addPolygon(selectAreaGps);
                        List<FindBikeOrderVO> findBikeOrderVOs = getAllFindBikeOrderResult.getData().getDataPolice();
                        // Any previous selection disappears with the cleared markers, so the panel
                        // and the cancel action are hidden, and the received mode ends.
                        binding.findBikeOrderInfoWindows.getRoot().setVisibility(View.GONE);
                        binding.includeTitle.titleRightTextOther.setVisibility(View.GONE);
                        hasReceiveOrder = false;
                        binding.findBikeOrderCount.setText(String.valueOf(findBikeOrderVOs == null ? 0 : findBikeOrderVOs.size()));
                        //添加订单标记
                        addFindBikeOrderPoint(findBikeOrderVOs);
                    } else {
                        MFUtil.showToast(context, getAllFindBikeOrderResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case CLICK_MARKER_CODE:
                RequestResultBean<FindBikeOrderVO> resultBean = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<FindBikeOrderVO>>() {
                        }.getType());
                if (resultBean != null) {
                    if (resultBean.getCode() == 0) {
                        // The fresh detail replaces the selected order used by every panel button.
                        // preSelectedMarker is the marker set in onMarkerClick, or the single
                        // marker created after accepting an order.
                        findBikeOrderVO = resultBean.getData();
                        if (findBikeOrderVO != null) {
                            //显示详情并且切换下图标
                            binding.findBikeOrderInfoWindows.riskAlarmInfoLl.setVisibility(View.VISIBLE);
                            preSelectedMarker.setIcon(orangeBitmapDescriptor);
                            //按钮显示处理
                            if (!hasReceiveOrder) {
                                binding.findBikeOrderInfoWindows.unlockBike.setVisibility(View.INVISIBLE);
                                binding.includeTitle.titleRightTextOther.setVisibility(View.GONE);
                                binding.findBikeOrderInfoWindows.handleOrder.setVisibility(View.GONE);
                                binding.findBikeOrderInfoWindows.insureReceiveOrder.setVisibility(View.VISIBLE);
                                binding.findBikeOrderInfoWindows.bikeFunctionLl.setVisibility(View.GONE);
                            } else {
                                binding.findBikeOrderInfoWindows.unlockBike.setVisibility(View.VISIBLE);
                                binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
                                binding.findBikeOrderInfoWindows.handleOrder.setVisibility(View.VISIBLE);
                                binding.findBikeOrderInfoWindows.insureReceiveOrder.setVisibility(View.GONE);
                                binding.findBikeOrderInfoWindows.bikeFunctionLl.setVisibility(View.VISIBLE);
                            }
                            //订单详情信息
                            binding.findBikeOrderInfoWindows.orderBikeNumberText.setText(findBikeOrderVO.getCode());
                            double lat = findBikeOrderVO.getLatitude();
                            double lng = findBikeOrderVO.getLongitude();
                            // A zero coordinate means the server has no current position; the
                            // marker then stays where it was drawn and only a toast is shown.
                            // Otherwise the marker moves to the fresh position.
                            if (lat == 0 || lng == 0) {
                                MFUtil.showToast(context, "没有车辆当前坐标位置");
                            } else {
                                //修改position
                                LatLng currentLatLng = new LatLng(lat, lng);
                                preSelectedMarker.setPosition(currentLatLng);
                            }
                            // Timestamps of 0 show the placeholder text; any other value is
                            // formatted as year-month-day hour:minute. The same rule is repeated
                            // for the return, battery and scan rows below, with empty address
                            // strings also shown as the placeholder.
                            if ((findBikeOrderVO.getUpdateTime() == 0)) {
                                binding.findBikeOrderInfoWindows.locationUpdateTime.setText("暂无");
                            } else {
                                binding.findBikeOrderInfoWindows.locationUpdateTime.setText(TimeDateUtil.longToDate(findBikeOrderVO.getUpdateTime(), "yyyy-MM-dd HH:mm"));
                            }
                            binding.findBikeOrderInfoWindows.orderAddressText.setText(TextUtils.isEmpty(findBikeOrderVO.getLocation()) ? "暂无" : findBikeOrderVO.getLocation());


                            if ((findBikeOrderVO.getRecycleUpdateTime() == 0)) {
                                binding.findBikeOrderInfoWindows.giveBackBikeLocationUpdateTime.setText("暂无");
                            } else {
                                binding.findBikeOrderInfoWindows.giveBackBikeLocationUpdateTime.setText(TimeDateUtil.longToDate(findBikeOrderVO.getRecycleUpdateTime(), "yyyy-MM-dd HH:mm"));
                            }
                            binding.findBikeOrderInfoWindows.giveBackBikeLocationText.setText(TextUtils.isEmpty(findBikeOrderVO.getRecycleStr()) ? "暂无" : findBikeOrderVO.getRecycleStr());


                            if ((findBikeOrderVO.getBattUpdateTime() == 0)) {
                                binding.findBikeOrderInfoWindows.batteryLocationUpdateTime.setText("暂无");
                            } else {
                                binding.findBikeOrderInfoWindows.batteryLocationUpdateTime.setText(TimeDateUtil.longToDate(findBikeOrderVO.getBattUpdateTime(), "yyyy-MM-dd HH:mm"));
                            }
                            binding.findBikeOrderInfoWindows.batteryLocationText.setText(TextUtils.isEmpty(findBikeOrderVO.getBattGpsStr()) ? "暂无" : findBikeOrderVO.getBattGpsStr());


                            if ((findBikeOrderVO.getScanUpdateTime() == 0)) {
                                binding.findBikeOrderInfoWindows.scanLocationTime.setText("暂无");
                            } else {
                                binding.findBikeOrderInfoWindows.scanLocationTime.setText(TimeDateUtil.longToDate(findBikeOrderVO.getScanUpdateTime(), "yyyy-MM-dd HH:mm"));
                            }
                            binding.findBikeOrderInfoWindows.scanLocation.setText(TextUtils.isEmpty(findBikeOrderVO.getScanStr()) ? "暂无" : findBikeOrderVO.getScanStr());
                        } else {
                            MFUtil.showToast(context, R.string.json_error);
                        }
                    } else {
                        // On an error reply the selection is dropped, so the next tap on a
                        // different marker will not try to recolour this one.
                        preSelectedMarker = null;
                        MFUtil.showToast(context, resultBean.getMessage());
                    }
                } else {
                    preSelectedMarker = null;
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case RECEIVE_ORDER_CODE:
                //接收订单结果
                RequestResultBean<Object> receiveOrderResult = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<Object>>() {
                        }.getType());
                if (receiveOrderResult != null) {
                    if (receiveOrderResult.getCode() == 0) {
                        // After accepting, the map is reduced to the user's marker plus this one
                        // order, placed at its latitude and longitude; the order is attached as
                        // the marker object so tapping it re-fetches the detail.
                        aMap.setOnMapClickListener(null);
                        hasReceiveOrder = true;
                        //清空地图
                        clearAllMarkExceptLocationIcon();
                        //添加点标记
                        preSelectedMarker = aMap.addMarker(new MarkerOptions()
                                .position(new LatLng(findBikeOrderVO.getLatitude(), findBikeOrderVO.getLongitude()))
                                .icon(greenBitmapDescriptor)
                                .anchor(0.5f, 1f));
                        if (preSelectedMarker != null) {
                            preSelectedMarker.setObject(findBikeOrderVO);
                        }
                        //显示取消订单
                        binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
                        //显示车辆功能
                        binding.findBikeOrderInfoWindows.bikeFunctionLl.setVisibility(View.VISIBLE);
                        binding.findBikeOrderInfoWindows.insureReceiveOrder.setVisibility(View.GONE);
                        binding.findBikeOrderInfoWindows.handleOrder.setVisibility(View.VISIBLE);
                        binding.findBikeOrderInfoWindows.outOfMaintenanceMode.setVisibility(View.VISIBLE);
                        binding.findBikeOrderInfoWindows.unlockBike.setVisibility(View.VISIBLE);
                    } else {
                        MFUtil.showToast(context, receiveOrderResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case CANCEL_ORDER_CODE:
                //取消订单结果
                RequestResultBean<Object> cancelOrderResult = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<Object>>() {
                        }.getType());
                if (cancelOrderResult != null) {
                    if (cancelOrderResult.getCode() == 0) {
                        // After a cancel the panel goes back to pick mode (accept visible, cancel,
                        // report and bike functions hidden) and the full order list is reloaded,
                        // which also redraws every marker.
                        hasReceiveOrder = false;
                        MFUtil.showToast(context, "取消订单成功");
                        binding.findBikeOrderInfoWindows.getRoot().setVisibility(View.GONE);
                        binding.findBikeOrderInfoWindows.bikeFunctionLl.setVisibility(View.GONE);
                        binding.findBikeOrderInfoWindows.unlockBike.setVisibility(View.INVISIBLE);
                        binding.findBikeOrderInfoWindows.handleOrder.setVisibility(View.GONE);
                        binding.findBikeOrderInfoWindows.insureReceiveOrder.setVisibility(View.VISIBLE);
                        binding.includeTitle.titleRightTextOther.setVisibility(View.GONE);
                        //刷新界面
                        initData();
                    } else {
                        MFUtil.showToast(context, cancelOrderResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case GET_ELECTRONIC_FENCE_PONITS_CODE:
                RequestResultBean<List<List<ElectronicFencePointVO>>> electronicFencePointResult = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<List<List<ElectronicFencePointVO>>>>() {
                        }.getType());
                if (electronicFencePointResult != null) {
                    if (electronicFencePointResult.getCode() == 0) {
                        // Fence lists are stored for the next order drawing; they are not drawn
                        // here, because the initData call below triggers the redraw that includes
                        // them.
                        points = electronicFencePointResult.getData();
                    } else {
                        MFUtil.showToast(context, electronicFencePointResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                // Orders load whatever this reply held, so a fence error still leaves a working
                // map with no fence filtering.
                initData();
                break;
            case UNLOCK_BIKE_CODE:
                //解锁结果
                RequestResultBean<Integer> unlockBikeResult = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<Integer>>() {
                        }.getType());
                if (unlockBikeResult != null) {
                    if (unlockBikeResult.getCode() == 0) {
                        // Command status: 1 means still pending, so the same command is queued
                        // again after 3000 ms through baseHandMessage; 2 and 3 are final and close
                        // the loading dialog. A status that matches no case leaves the dialog open
                        // with no retry.
                        switch (unlockBikeResult.getData()) {
                            case 1:
                                //等待3秒，重新发送
                                getHandler().sendEmptyMessageDelayed(UNLOCK_BIKE_CODE, 3000);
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
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        MFUtil.showToast(context, unlockBikeResult.getMessage());
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // An unparseable reply is shown raw after the prefix, so the toast includes
                    // the exact server text.
                    MFUtil.showToast(context, "解锁返回数据格式不正确:" + result);
                }
                break;
            case LOCK_BIKE_CODE:
                RequestResultBean<Integer> giveBackBikeResult = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<Integer>>() {
                        }.getType());
                if (giveBackBikeResult != null) {
                    if (giveBackBikeResult.getCode() == 0) {
                        // Same status scheme as unlock: 1 re-polls in 3 seconds, 2 reports
                        // success, 3 reports failure.
                        switch (giveBackBikeResult.getData()) {
                            case 1:
                                //等待3秒，重新发送
                                getHandler().sendEmptyMessageDelayed(LOCK_BIKE_CODE, 3000);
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
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        MFUtil.showToast(context, giveBackBikeResult.getMessage());
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    MFUtil.showToast(context, "还车返回数据格式不正确：" + result);
                }
                break;
            case WHISTLE_CODE:
                RequestResultBean<Integer> whistleCodeResult = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<Integer>>() {
                        }.getType());
                if (whistleCodeResult != null) {
                    if (whistleCodeResult.getCode() == 0) {
                        // Same status scheme as unlock and lock, with retries going through the
                        // WHISTLE_CODE case of baseHandMessage.
                        switch (whistleCodeResult.getData()) {
                            case 1:
                                //等待3秒，重新发送
                                getHandler().sendEmptyMessageDelayed(WHISTLE_CODE, 3000);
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
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        MFUtil.showToast(context, whistleCodeResult.getMessage());
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    MFUtil.showToast(context, "鸣笛返回数据格式不正确:" + result);
                }
                break;
            case POLLING_REFRESH_BATTERY_LOCATION_CODE:
                //获取电池位置指令返回码
                RequestResultBean<Integer> refreshBatteryLocationResult = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<Integer>>() {
                        }.getType());
                if (refreshBatteryLocationResult != null) {
                    if (refreshBatteryLocationResult.getCode() == 0) {
                        switch (refreshBatteryLocationResult.getData()) {
                            case 1:
                                //等待3秒，重新发送
                                getHandler().sendEmptyMessageDelayed(POLLING_REFRESH_BATTERY_LOCATION_CODE, 3000);
                                break;
                            // Status 2 leaves the loading dialog open here; the initData call that
                            // follows issues the order list request, whose onSuccess branch closes
                            // it.
                            case 2:
                                MFUtil.showToast(context, "更新电池定位指令发送成功");
                                //刷新数据
                                initData();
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
                        MFUtil.showToast(context, refreshBatteryLocationResult.getMessage());
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    MFUtil.showToast(context, "获取电池位置指令返回数据不正确：" + result);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any transport failure closes the loading dialog and shows a generic toast. A failed fence
     * request still triggers the order list load so the screen is not left empty.
     */
    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (tag) {
            case GET_ELECTRONIC_FENCE_PONITS_CODE:
                initData();
                break;
            default:
                break;
        }
        MFUtil.showToast(context, R.string.request_failure);
    }

    /**
     * Cancelled requests only close the loading dialog; no state or view is changed.
     */
    @Override
    public void onCancel(int tag, RequestParams params) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Forwards resume to the map view. If onPause dropped the sensor helper, a new one is built
     * and registered, and reattached to the existing location marker so rotation resumes without
     * waiting for the next fix.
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
            if (mSensorHelper != null && mSensorHelper.getCurrentMarker() == null) {
                if (mLocMarker != null) {
                    mSensorHelper.setCurrentMarker(mLocMarker);
                }
            }
        }
    }

    /**
     * The sensor helper is unregistered, detached from the marker and dropped while paused, and
     * onResume rebuilds it; the map view gets its pause callback after that.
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
     * The map view keeps its own state in the same bundle passed to onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.map.onSaveInstanceState(outState);
    }

    /**
     * Location updates are stopped and the client released before the fragment and map view are
     * torn down, so no update reaches onLocationChanged after destruction.
     */
    @Override
    public void onDestroy() {
        //停止定位
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
        binding.map.onDestroy();
    }

    /**
     * Removes all pending handler messages, including any 3-second command retries, so none fires
     * after the view and its binding are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getHandler().removeCallbacksAndMessages(null);
    }
}
