/*
 * Map screen for battery-swap staff. It draws city fence polygons and voltage-labelled bike
 * markers, and lets the user pick a bike, accept a change order, open the bike and its battery
 * box, then lock the bike and finish or cancel the order. Each server call goes through
 * MFRunner.requestPost with an int code, and onSuccess switches on that code. Bike commands answer
 * 1 (pending, re-sent 3 s later via baseHandMessage), 2 (done) or 3 (failed). Offline bikes get
 * the same commands over Bluetooth LE through a bound LockService, ending in onCmdCallBack. bikeVO
 * holds the selected bike and bikeChangeBatteryOrderVO the accepted order.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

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
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.CommenListBean;
import com.belrabex.travel.service.bean.CommenObjectBean;
import com.belrabex.travel.service.bean.RequestParameterBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.batterty.BikeBatteryVO;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.bean.order.BikeChangeBatteryOrderVO;
import com.belrabex.travel.service.bean.order.ChangeBatteryBikeBean;
import com.belrabex.travel.service.bean.order.ChangeBatteryBikeVO;
import com.belrabex.travel.service.bean.order.GPSLanLon;
import com.belrabex.travel.service.bean.order.GPSXY;
import com.belrabex.travel.service.bean.other.ElectronicFencePointVO;
import com.belrabex.travel.service.bean.other.SmailAreaVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpHandleChangeBatteryOrderMapBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.OpenLocalMapUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.tools.SensorEventHelper;
import com.belrabex.travel.service.tools.SharedPreferenceTool;
import com.belrabex.travel.service.tools.TimeDateUtil;
import com.belrabex.travel.service.ui.maintenance.adapter.AreaAdp;
import com.belrabex.travel.service.ui.other.ScanAct;
import com.belrabex.travel.service.widget.dialog.OneDialog;
import com.belrabex.travel.service.widget.dialog.TwoDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanvavex.CMD;
import lanvavex.LockService;

/**
 * The fragment is its own click, location, HTTP, reverse-geocode, marker-click and BLE listener.
 * It passes `this` everywhere, and each callback tells its sources apart by view id, request code,
 * query radius or CMD instead of using separate listener objects.
 */
public class HandleChangeBatteryOrderMapFrg extends MFBaseFragment implements View.OnClickListener, AMapLocationListener,
        PublicRequestInterface, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMarkerClickListener,LockService.OnBleCallback {

    /**
     * aMap comes from the MapView in the binding and is valid only after binding.map.onCreate has
     * run in onCreateView.
     */
    private AMap aMap;
    private AMapLocationClient mLocationClient;
    /**
     * mLocMarker and accuracyCircle show the user's own position. aMap.clear() removes them as
     * well, so every method that clears the map recreates both from myLocation.
     */
    private Marker mLocMarker;
    /**
     * Stays null until the first successful fix in onLocationChanged. Callers check it before
     * sending a userLocation or location parameter or before opening navigation.
     */
    private LatLng myLocation;
    private Circle accuracyCircle;
    private SensorEventHelper mSensorHelper;
    /**
     * lockupBikeResultDialog appears when locking the bike before finishing fails, and its confirm
     * button finishes the order anyway. confirmFinishChangeBatteryDialog asks the user to confirm
     * the new battery number. withoutBikeLocationDialog lets the user lock and finish when the
     * bike has no usable position.
     */
    private TwoDialog lockupBikeResultDialog, confirmFinishChangeBatteryDialog, withoutBikeLocationDialog;
    private OneDialog chooseBatteryWaringDialog;
    private Dialog openMapDialog, setAreaDialog;
    /**
     * destination is copied from bikeDestination or batteryDestination just before openMapDialog
     * opens, so the two navigation buttons in that dialog know which target was tapped.
     */
    private LatLng destination, batteryDestination, bikeDestination;
    private PopupWindow chooseChangeBatteryReason;
    /**
     * The currently selected bike. Marker clicks, list and search results, a scanned bike code and
     * the resume path of the INIT_DATA reply each replace it, and most order actions read their
     * bike code and coordinates from it.
     */
    private ChangeBatteryBikeVO bikeVO;
    private Dialog searchBikeVoltageRangeDialog;
    /**
     * Mirror the two voltage pickers, whose range is 0 to 55. They change only when a picker stops
     * scrolling, and their defaults match the pickers' starting values, so an untouched dialog
     * filters 0 to 55.
     */
    private int startVoltage = 0;
    private int endVoltage = 55;
    //初始化数据
    private final int INIT_DATA_CODE = 10001;
    //获得订单
    private final int RECEIVED_ORDER_CODE = 10002;
    //取消订单
    private final int CANCEL_ORDER_CODE = 10003;
    //扫描电池二维码
    private final int CHANGE_BATTERY_CODE = 10004;
    //提交订单
    private final int FINISH_CHANGE_BATTERY_CODE = 10005;
    //鸣笛寻车
    private final int WHISTLE_FIND_BIKE = 10006;
    //开锁（进入维修模式）
    private final int OPEN_BIKE_LOCK_CODE = 10007;
    //关锁
    private final int LOCKUP_BIKE_CODE = 10009;
    //获取电子围栏
    private final int GET_ELECTRONIC_FENCE_PONITS_CODE = 10010;
    //扫描单车二维码
    private final int GET_SCABED_BIKE_INFO_CODE = 10011;
    //锁车
    private final int LOCK_BIKE_CODE = 10012;
    //刷新车辆位置
    private final int REFRESH_BIKE_LOCATION_CODE = 10013;
    //刷选电池符合范围的车辆
    private final int FILTER_BATTERY_CODE = 10014;
    //获取城市负责区域
    private final int GET_AREA_CODE = 10015;
    //设置城市负责区域
    private final int SET_AREA_CODE = 10016;
    /**
     * Tags stored on the title's right-hand text. onClick reads them back to decide between
     * cancelling the order and opening history. Network codes use 100xx, these tags 200xx,
     * activity request codes 300xx, polling handler messages 400xx and BLE handler messages 500xx.
     */
    private final int CANCEL_ORDER_TAG = 20001;
    private final int HISTORY_ORDER_TAG = 20002;

    /**
     * Request codes for startActivityForResult, matched again in onActivityResult.
     */
    private final int SCAN_BATTERY_NUMBER_CODE = 30001;
    private final int SEARCH_BIKE_CODE = 30002;
    private final int LIST_MODEL_CODE = 30003;
    private final int SCAN_BIKE_NUMBER_CODE = 30004;
    private TwoDialog cancelOrderLockBikeResultDialog;

    /**
     * What values posted to the base handler for polling retries. POLLING_UNLOCK_BATTERY_BOX_CODE
     * and POLLING_REFRESH_BATTERY_LOCATION_CODE are also used as HTTP request codes, so one number
     * names both the reply and the delayed retry.
     */
    private final int POLLING_LOCKUP_BIKE_CODE = 40000;
    private final int POLLING_WHISTLE_FIND_BIKE = 40001;
    private final int POLLING_LOCK_BIKE_CODE = 40002;
    private final int POLLING_UNLOCK_BATTERY_BOX_CODE = 40003;
    private final int POLLING_REFRESH_BATTERY_LOCATION_CODE = 40004;
    //电池定位的抓取范围
    private final int BATTERY_LOCATION_REGEOCODE_RADIUS = 200;
    //单车地址的抓取范围
    private final int BIKE_LOCATION_REGEOCODE_RADIUS = 201;
    /**
     * Reverse-geocode results arrive in onRegeocodeSearched without saying which query they
     * answer. The two radius constants, 200 for the battery and 201 for the bike, act as a tag
     * that is read back from the returned query's radius.
     */
    private GeocodeSearch geocoderSearch;
    private Activity context;
    private FrgOpHandleChangeBatteryOrderMapBinding binding;
    /**
     * Outline of the user's chosen responsibility area drawn by addPolygon, or null when the
     * server sent none. addBikeMarkerToMap filters markers only while it is non-null.
     */
    private Polygon areaPolygon;
    private ListView areaListView;
    private AreaAdp areaAdapter;
    /**
     * Area picked in the set-area dialog. It is stored locally and sent only when confirm_set_area
     * is tapped.
     */
    private SmailAreaVO selectedSmailAreaVO;
    //是否显示所有的车
    private boolean isShowAllBike = false;
    /**
     * Replaced wholesale by each GET_AREA reply, with an extra "all" entry at index 0, and then
     * handed to areaAdapter.
     */
    private List<SmailAreaVO> areasData = new ArrayList<>();
    /**
     * The accepted or resumed change order. It is null while browsing and is set from the
     * RECEIVED_ORDER reply or from the unfinished order inside the INIT_DATA reply.
     */
    private BikeChangeBatteryOrderVO bikeChangeBatteryOrderVO;
    /**
     * bikeCode identifies the bike in BLE log uploads and is set whenever bike details are
     * requested. bikeBLEMac is the address the LE scan compares against, case-insensitively.
     */
    private String bikeCode, bikeBLEMac;
    /**
     * Chooses the path for lock commands: true sends them through the server, false over
     * Bluetooth. Any non-zero online flag in the order or bike detail counts as online.
     */
    private boolean isBikeOnline;
    /**
     * Fence polygons added by addArea. addBikeMarkerToMap tests each bike position against them
     * when an area outline exists.
     */
    private List<Polygon> cityPolygons = new ArrayList<>();
    /**
     * Set by the unlock button so that a successful Bluetooth maintenance-mode reply chains into
     * unlocking the battery box. The UNLOCK_BATTERY reply clears it.
     */
    private boolean isNeedUnlockBattery;
    /**
     * Read once from preferences. When true, bike positions come from the recycle (last return)
     * coordinates; when false, from live GPS. The choice affects markers, navigation targets and
     * the receive-order parameters.
     */
    private boolean isShowGiveBackBikeLocation = false;
    private Dialog menuDialog;
    /**
     * Raw fence point lists from the server, one inner list per polygon. They are kept so
     * addBikeMarkerToMap can redraw fences after clearing the map.
     */
    private List<List<ElectronicFencePointVO>> points;
    //选择负责区域后的电子围栏
    private List<GPSLanLon> selectAreaGps;
    /**
     * Single-button dialog reused for many messages. Its text is set after each show call.
     */
    private OneDialog oneDialog;
    private PermissionHelper permissionHelper;
    //蓝牙相关
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Guards startScan and stopScan so the adapter's LE scan is started or stopped only once per
     * cycle.
     */
    private boolean isScanning;
    /**
     * Every distinct device seen during a scan. It is recreated in operationBluetooth and cleared
     * in unBindService.
     */
    private ArrayList<BluetoothDevice> mLeDevices;
    private TwoDialog openBLEDialog;
    /**
     * Bound LockService, or null while unbound. unBindService nulls it explicitly.
     */
    private LockService mService;
    /**
     * Becomes true once the scan sees the bike's MAC, so repeated scan callbacks for the same
     * device do not queue more connects.
     */
    private boolean isFind;
    /**
     * Command the next Bluetooth connection will send. onConnected switches on it, and log uploads
     * map it through getBLEOrderCode.
     */
    private CMD currentCMD;
    /**
     * Shared by network requests (shown in onStart) and by Bluetooth steps. It is created lazily
     * in several places, so each user checks or creates it first.
     */
    private Dialog loadingDialog;
    /**
     * Kept only so unBindService can drop it together with the adapter.
     */
    private BluetoothManager mBluetoothManager;

    /**
     * Runs before onCreateView, so context and the display-mode preference are ready when initView
     * chooses its toast and dialogs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        permissionHelper = new PermissionHelper(context);
        // Defaults to false (live GPS) when the preference has never been written.
        isShowGiveBackBikeLocation = SharedPreferenceTool.getPrefBoolean(context, "isShowGiveBackBikeLocation", false);
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public HandleChangeBatteryOrderMapFrg() {
    }

    /**
     * Builds the layout, map, dialogs and popup, starts location updates, and fires the fence
     * request. The bike list itself is loaded later, from the fence reply.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_handle_change_battery_order_map, container, false);
        // MapView needs its lifecycle forwarded. onCreate must get the saved state before getMap
        // is called, and onResume, onPause, onSaveInstanceState and onDestroy below forward the
        // rest.
        binding.map.onCreate(savedInstanceState);
        aMap = binding.map.getMap();
        initView();
        initMapView();
        initDialog(inflater, container);
        initReceivedOrderView();
        initChooseChangeBatteryReasonView(inflater, container);
        initSearchBikeVoltageRangeView(inflater, container);
        initSetAreaDialog(inflater, container);
        // Started only after initMapView has created the client and set the listener and options.
        mLocationClient.startLocation();
        // A tap on empty map closes the filter popup. In browse mode it also reloads the bike list
        // and returns the last highlighted marker to its red or orange icon.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (chooseChangeBatteryReason != null) {
                    chooseChangeBatteryReason.dismiss();
                }
                // The menu button is visible only while browsing (order views hide it), so this is
                // the browse-mode check.
                if (binding.changeBatteryReceivedOrder.changeBatteryMapMenu.getVisibility() == View.VISIBLE) {
                    initData();
                    if (preSelectedMarker != null) {
                        ChangeBatteryBikeVO  preBikeVo =(ChangeBatteryBikeVO)preSelectedMarker.getObject();
                        if (preBikeVo != null) {
                            preSelectedMarker.setIcon(getBikeIconByType(preBikeVo.getIconType(),preBikeVo.getVoltage()));
                        }
                    }
                }
                // Order views set the marker listener to null. Any map tap registers this fragment
                // again, so marker clicks work after the tap.
                aMap.setOnMarkerClickListener(HandleChangeBatteryOrderMapFrg.this);
            }
        });
        //获取城市电子围栏
        MFRunner.requestPost(GET_ELECTRONIC_FENCE_PONITS_CODE, MFUrl.OP_CHANGE_BATTERY_GET_CITY_ELECTRONIC_FENCE_URL, null, this);
        // The fence request just above is sent first. Its reply, success or failure, calls
        // initData, so bike markers are drawn after fences exist. The menu dialog is built in
        // post() so the menu button has been measured: its width becomes the window x offset, and
        // BOTTOM|END gravity places the dialog beside the button.
        binding.changeBatteryReceivedOrder.changeBatteryMapMenu.post(new Runnable() {
            @Override
            public void run() {
                menuDialog = new Dialog(context);
                menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View menuDialogView = context.getLayoutInflater().inflate(R.layout.change_battery_map_menu_dialog, null, false);
                menuDialog.setContentView(menuDialogView);
                menuDialogView.findViewById(R.id.list_rl).setOnClickListener(HandleChangeBatteryOrderMapFrg.this);
                menuDialogView.findViewById(R.id.scan_rl).setOnClickListener(HandleChangeBatteryOrderMapFrg.this);
                menuDialogView.findViewById(R.id.electric_quantity_rl).setOnClickListener(HandleChangeBatteryOrderMapFrg.this);
                menuDialogView.findViewById(R.id.search_rl).setOnClickListener(HandleChangeBatteryOrderMapFrg.this);
                Window menuDialogWindow = menuDialog.getWindow();
                if (menuDialogWindow != null) {
                    menuDialogWindow.setGravity(Gravity.BOTTOM | Gravity.END);
                    WindowManager.LayoutParams mapMenuDialogLP = menuDialogWindow.getAttributes();
                    mapMenuDialogLP.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mapMenuDialogLP.x = binding.changeBatteryReceivedOrder.changeBatteryMapMenu.getMeasuredWidth();
                    menuDialogWindow.setAttributes(mapMenuDialogLP);
                }
            }
        });
        return binding.getRoot();
    }

    /**
     * Popup with three filter choices: voltage range (show_bad_bike), all bikes, and
     * responsibility area. Each choice is handled in onClick.
     */
    private void initChooseChangeBatteryReasonView(LayoutInflater inflater, ViewGroup container) {
        View chooseChangeBatteryReasonView = inflater.inflate(R.layout.choose_change_battery_type, container, false);
        chooseChangeBatteryReason = new PopupWindow(chooseChangeBatteryReasonView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        chooseChangeBatteryReasonView.findViewById(R.id.show_bad_bike).setOnClickListener(this);
        chooseChangeBatteryReasonView.findViewById(R.id.show_all_bike).setOnClickListener(this);
        chooseChangeBatteryReasonView.findViewById(R.id.set_area).setOnClickListener(this);
        // Outside touches do not close it. Map clicks, marker clicks and the option handlers
        // dismiss it themselves.
        chooseChangeBatteryReason.setOutsideTouchable(false);
    }

    /**
     * Sets up the title bar, creates the confirmation dialogs and their button actions, and
     * attaches click listeners to the order-panel rows.
     */
    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.battery_change);
        binding.includeTitle.titleRightTextOther.setText(R.string.history_order);
        // Starts in browse mode, so the right-hand title text opens history. The order paths
        // switch the tag to CANCEL_ORDER_TAG and back.
        binding.includeTitle.titleRightTextOther.setTag(HISTORY_ORDER_TAG);
        binding.includeTitle.titleRightTextOther.setOnClickListener(this);
        binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
        // Shown when finish is tapped while no replacement battery has been chosen.
        chooseBatteryWaringDialog = new OneDialog(context, "请选择换要更换的电池", "确认");
        chooseBatteryWaringDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View v, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View v, Dialog dialog) {
                dialog.dismiss();
            }
        });
        // Failure path of the network lock before finishing. Confirm skips the lock and finishes
        // the order directly.
        lockupBikeResultDialog = new TwoDialog(context, "退出维修模式失败，车辆当前状态“维护中”请确保当前车辆已“退出维修模式”后，点击“继续”按钮，完成换电订单", "取消", "确认");
        lockupBikeResultDialog.setDialogClickListener(new DialogClickListener() {

            @Override
            public void onLeftClick(View v, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View v, Dialog dialog) {
                dialog.dismiss();
                attempToFinishOrder();
            }
        });
        // The bike must be locked before finishing. After the user confirms, this checks that the
        // bike has a position under the current display mode, then locks.
        confirmFinishChangeBatteryDialog = new TwoDialog(context, "确认换电完成？", "取消", "确认");
        confirmFinishChangeBatteryDialog.setDialogClickListener(new DialogClickListener() {

            @Override
            public void onLeftClick(View v, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View v, Dialog dialog) {
                dialog.dismiss();
                if (bikeVO == null) {
                    MFUtil.showToast(context, "确认换电完成,数据不正确,请退出重试");
                } else {
                    GPSLanLon gpsLanLon = bikeVO.getGpsXy();
                    GPSXY gpsxy = bikeVO.getRecycle();
                    // Return positions keep latitude in gpsX, live GPS in lat. A missing or
                    // non-positive value opens withoutBikeLocationDialog with a matching message,
                    // and its confirm still goes on to lock the bike.
                    if (isShowGiveBackBikeLocation) {
                        if (gpsxy == null || gpsxy.getGpsX() <= 0) {
                            withoutBikeLocationDialog.show();
                            withoutBikeLocationDialog.setDialogContext("此车辆没有还车位置");
                        } else {
                            attempToCloseBikeLock();
                        }
                    } else {
                        if (gpsLanLon == null || gpsLanLon.getLat() <= 0) {
                            withoutBikeLocationDialog.show();
                            withoutBikeLocationDialog.setDialogContext("此车辆没有定位信息");
                        } else {
                            attempToCloseBikeLock();
                        }
                    }
                }
            }
        });

        // Failure path of locking before a cancel. "Continue" cancels the order anyway.
        cancelOrderLockBikeResultDialog = new TwoDialog(context, "退出维修模式失败，点击“继续”按钮，取消本次换电订单", "取消", "继续");
        cancelOrderLockBikeResultDialog.setDialogClickListener(new DialogClickListener() {

            @Override
            public void onLeftClick(View v, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View v, Dialog dialog) {
                dialog.dismiss();
                cancelOrder();
            }
        });

        // Offers to finish even though the bike has no position. Its text is replaced before each
        // show.
        withoutBikeLocationDialog = new TwoDialog(context, "此车辆没有定位信息，建议检修", "取消", "完成换电");
        withoutBikeLocationDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View v, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View v, Dialog dialog) {
                dialog.dismiss();
                attempToCloseBikeLock();
            }
        });

        // Tells the user which position source the markers use this session.
        if (isShowGiveBackBikeLocation) {
            Toast.makeText(context, R.string.bike_give_back_location, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, R.string.bike_real_time_location, Toast.LENGTH_LONG).show();
        }
        // Created with empty text. Every caller sets the message right after show().
        oneDialog = new OneDialog(context, "", "确认");
        oneDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View v, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View v, Dialog dialog) {
                dialog.dismiss();
            }
        });
        // Offered when Bluetooth is off. It opens the system Bluetooth settings and reports
        // failure with a toast if no activity can handle the intent.
        openBLEDialog = new TwoDialog(context, "是否开启蓝牙？", "取消", "确定");
        openBLEDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View v, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View v, Dialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                // NEW_TASK lets the settings screen launch as its own task. The try block catches
                // the exception thrown when nothing handles the action.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    MFUtil.showToast(context, "打开蓝牙设置界面失败");
                }
            }
        });

        binding.changeBatteryRefreshLocation.setOnClickListener(this);
        binding.changeBatteryReceivedOrder.bikeInfoLl.setOnClickListener(this);
        binding.changeBatteryReceivedOrder.orderUndervoltageLL.setOnClickListener(this);
        binding.changeBatteryReceivedOrder.lastUpdateTimeRl.setOnClickListener(this);
        binding.changeBatteryReceivedOrder.batteryLastUpdateTimeRl.setOnClickListener(this);
        // A click listener makes the panel background clickable, so taps on it reach onClick's
        // default branch and do not pass through to the map below.
        binding.changeBatteryReceivedOrder.getRoot().setOnClickListener(this);
    }

    /**
     * Builds the responsibility-area dialog. The list opens from the selected-area text or the
     * all-areas button, a tap on an item closes the list, and confirm sends the choice.
     */
    private void initSetAreaDialog(LayoutInflater inflater, ViewGroup container) {
        setAreaDialog = new Dialog(context);
        setAreaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View setAreaDialogView = inflater.inflate(R.layout.show_select_area_dialog_view, container, false);
        setAreaDialogView.findViewById(R.id.confirm_set_area).setOnClickListener(this);
        // Declared final so the item-click listener below can write the chosen name into it.
        final TextView showSelectArea = setAreaDialogView.findViewById(R.id.show_select_area);
        showSelectArea.setOnClickListener(this);
        setAreaDialogView.findViewById(R.id.show_all_areas).setOnClickListener(this);
        areaListView = setAreaDialogView.findViewById(R.id.area_list_view);
        areaAdapter = new AreaAdp(context, areasData);
        areaListView.setAdapter(areaAdapter);
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the local choice changes here; nothing is sent until confirm_set_area.
                selectedSmailAreaVO = (SmailAreaVO) parent.getItemAtPosition(position);
                areaListView.setVisibility(View.GONE);
                showSelectArea.setText(selectedSmailAreaVO.getName());
            }
        });
        setAreaDialog.setContentView(setAreaDialogView);
        Window setAreaDialogWindow = setAreaDialog.getWindow();
        if (setAreaDialogWindow != null) {
            setAreaDialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams setAreaDialogLP = setAreaDialogWindow.getAttributes();
            setAreaDialogLP.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            setAreaDialogWindow.setAttributes(setAreaDialogLP);
        }
    }

    /**
     * Dialog holding the navigation buttons at the bottom of the screen, full width, shown from
     * the bike or battery address rows.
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
            mapMenuDialogLP.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mapMenuDialogWindow.setAttributes(mapMenuDialogLP);
        }
    }

    /**
     * Builds the voltage-range dialog with two pickers from 0 to 55. Its confirm button applies
     * the range through getAllBike(false).
     */
    private void initSearchBikeVoltageRangeView(LayoutInflater inflater, ViewGroup container) {
        searchBikeVoltageRangeDialog = new Dialog(context);
        searchBikeVoltageRangeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View searchBikeVoltageRangeView = inflater.inflate(R.layout.search_bike_voltage_range, container, false);
        searchBikeVoltageRangeDialog.setContentView(searchBikeVoltageRangeView);
        Window searchBikeVoltageRangeWindow = searchBikeVoltageRangeDialog.getWindow();
        if (searchBikeVoltageRangeWindow != null) {
            searchBikeVoltageRangeWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams searchBikeVoltageRangeLP = searchBikeVoltageRangeWindow.getAttributes();
            searchBikeVoltageRangeWindow.setAttributes(searchBikeVoltageRangeLP);
        }
        NumberPickerView startMarginNumberPicker = searchBikeVoltageRangeView.findViewById(R.id.start_margin_number_picker);
        // Stops the parent view from taking vertical drags so the wheel can scroll inside the
        // dialog.
        startMarginNumberPicker.getParent().requestDisallowInterceptTouchEvent(true);
        // 56 labels, 0 to 55. With min 0 and max 55, a picker value indexes this array, so each
        // value shows as the same number.
        String[] startVoltages = new String[56];
        for (int i = 0; i < 56; i++) {
            startVoltages[i] = String.valueOf(i);
        }
        startMarginNumberPicker.setDisplayedValues(startVoltages);
        startMarginNumberPicker.setMinValue(0);
        startMarginNumberPicker.setMaxValue(55);
        startMarginNumberPicker.setValue(0);
        startMarginNumberPicker.setOnScrollListener(new NumberPickerView.OnScrollListener() {

            @Override
            public void onScrollStateChange(NumberPickerView view, int scrollState) {
                // Reads the value only when scrolling settles, so a fling is recorded once, at the
                // position where it stops.
                if (scrollState == NumberPickerView.OnScrollListener.SCROLL_STATE_IDLE) {
                    startVoltage = view.getValue();
                }
            }
        });

        String[] endVoltages = new String[56];
        for (int i = 0; i < 56; i++) {
            endVoltages[i] = String.valueOf(i);
        }
        NumberPickerView endMarginNumberPicker = searchBikeVoltageRangeView.findViewById(R.id.end_margin_number_picker);
        endMarginNumberPicker.getParent().requestDisallowInterceptTouchEvent(true);
        endMarginNumberPicker.setDisplayedValues(endVoltages);
        endMarginNumberPicker.setMinValue(0);
        endMarginNumberPicker.setMaxValue(55);
        // Starts at 55 so the default range covers every picker value.
        endMarginNumberPicker.setValue(55);
        endMarginNumberPicker.setOnScrollListener(new NumberPickerView.OnScrollListener() {

            @Override
            public void onScrollStateChange(NumberPickerView view, int scrollState) {
                if (scrollState == NumberPickerView.OnScrollListener.SCROLL_STATE_IDLE) {
                    endVoltage = view.getValue();
                }
            }
        });

        searchBikeVoltageRangeView.findViewById(R.id.cancel).setOnClickListener(this);
        searchBikeVoltageRangeView.findViewById(R.id.confirm).setOnClickListener(this);
    }

    /**
     * Fills the three generic buttons as two external map apps and cancel. onClick handles them as
     * button_one, button_two and button_three.
     */
    private void initOpenMapView(View threeButtonDialogView) {
        TextView openBaiduMap = threeButtonDialogView.findViewById(R.id.button_one);
        openBaiduMap.setText(R.string.baidu_map);
        openBaiduMap.setOnClickListener(this);
        TextView openGaodeMap = threeButtonDialogView.findViewById(R.id.button_two);
        openGaodeMap.setText(R.string.gaode_map);
        openGaodeMap.setOnClickListener(this);
        TextView cancelMapDialog = threeButtonDialogView.findViewById(R.id.button_three);
        cancelMapDialog.setText(R.string.cancel);
        cancelMapDialog.setOnClickListener(this);
    }

    /**
     * Reloads the screen from the server (type 3). The INIT_DATA reply either draws the browse
     * markers or, if an order is unfinished, restores the order view. Resetting isShowAllBike
     * hides bikes with iconType 0 or 6 again.
     */
    private void initData() {
        isShowAllBike = false;
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("type", String.valueOf(3));
        MFRunner.requestPost(INIT_DATA_CODE, MFUrl.GET_CHANGED_BATTERY_BIKE_LIST_URL, requestParams, this);
    }

    /**
     * Accepts a change order for bikeVO. It sends the bike's position in the current display mode,
     * the user's position when known, the bike code and the iconType as the change reason.
     */
    private void attempToReceiveOrder() {
        if (bikeVO != null) {
            GPSLanLon gpsLanLon = bikeVO.getGpsXy();
            GPSXY gpsxy = bikeVO.getRecycle();
            RequestParams requestParams = new RequestParams();
            if (isShowGiveBackBikeLocation) {
                if (gpsxy != null) {
                    // Return positions keep latitude in gpsX and longitude in gpsY, so this sends
                    // longitude first. For example, gpsX 30.5 and gpsY 114.3 give "114.3,30.5",
                    // the same order as the live-GPS and user-location values.
                    requestParams.addBodyParameter("bikeLocation", gpsxy.getGpsY() + "," + gpsxy.getGpsX());
                }
            } else {
                if (gpsLanLon != null) {
                    requestParams.addBodyParameter("bikeLocation", gpsLanLon.getLon() + "," + gpsLanLon.getLat());
                }
            }
            if (myLocation != null) {
                requestParams.addBodyParameter("userLocation", myLocation.longitude + "," + myLocation.latitude);
            }
            requestParams.addBodyParameter("bikeCode", bikeVO.getCode());
            // The marker's iconType, 1 to 5 drawn red and others orange, is sent as the reason
            // code.
            requestParams.addBodyParameter("changeReason", String.valueOf(bikeVO.getIconType()));
            MFRunner.requestPost(RECEIVED_ORDER_CODE, MFUrl.INSURE_RECEIVE_CHANGE_BATTERY_ORDER_URL, requestParams, this);
        } else {
            MFUtil.showToast(context, "数据不正确");
        }
    }


    /**
     * Handles delayed messages for polling retries, Bluetooth scan and connect steps, and the
     * Bluetooth timeout. These values do not clash with the base class's own messages only if the
     * base class uses none of them.
     */
    @Override
    protected void baseHandMessage(Message msg) {
        super.baseHandMessage(msg);
        //如果在限定时间内无返回值,则继续轮循
        switch (msg.what) {
            // Removing queued copies first keeps retries of one kind from stacking when several
            // have been posted.
            case POLLING_LOCKUP_BIKE_CODE:
                getHandler().removeMessages(POLLING_LOCKUP_BIKE_CODE);
                attempToCloseBikeLock();
                break;
            case POLLING_WHISTLE_FIND_BIKE:
                getHandler().removeMessages(POLLING_WHISTLE_FIND_BIKE);
                attempToWhistleFindBike();
                break;
            // The lock-before-cancel poll sends the LOCK_BIKE request directly; its reply decides
            // whether to poll again.
            case POLLING_LOCK_BIKE_CODE:
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("bikeCode", bikeChangeBatteryOrderVO.getBikeCode());
                MFRunner.requestPost(LOCK_BIKE_CODE, MFUrl.LOCK_BIKE_URL, requestParams, this);
                break;
            case POLLING_UNLOCK_BATTERY_BOX_CODE:
                attempToUnlockBatteryBox2G();
                break;
            // Same request as the get_battery_location button. A reply of 1 queues this message
            // again 3 s later.
            case POLLING_REFRESH_BATTERY_LOCATION_CODE:
                if (bikeVO != null) {
                    RequestParams refreshBatteryLocationParams = new RequestParams();
                    refreshBatteryLocationParams.addBodyParameter("battCode", bikeVO.getBattCode());
                    MFRunner.requestPost(POLLING_REFRESH_BATTERY_LOCATION_CODE, MFUrl.OP_CHANGE_BATTERY_REFRESH_BATTERY_POS_URL, refreshBatteryLocationParams, this);
                } else {
                    MFUtil.showToast(context, "数据不正确");
                }
                break;
            // Retries the network maintenance-mode request after a pending reply.
            case OPEN_BIKE_LOCK_CODE:
                attempOpenBikeLock2G();
                break;
            // Only API 18+ has the LE scan API that stopScan uses.
            case STOP_SCAN_BLE_CODE:
                if (Build.VERSION.SDK_INT >= 18) {
                    stopScan();
                }
                break;
            // Sent 200 ms after the scan saw the bike's MAC. Connecting goes through the bound
            // service.
            case CONNECT_BLE_CODE:
                if (mService != null) {
                    if (Build.VERSION.SDK_INT >= 18) {
                        mService.connect(bikeBLEMac);
                    } else {
                        MFUtil.showToast(context, "手机系统版本过低");
                    }
                }
                break;
            // Bluetooth timeout: 10 s after the button tap, or 13 s after the maintenance-mode
            // reply when the battery box comes next. onCmdCallBack removes this message when a
            // reply arrives first.
            case DISMISS_LOADING_CODE:
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                RequestParams BLETimeOutrequestParams = new RequestParams();
                BLETimeOutrequestParams.addBodyParameter("bikeCode", bikeCode);
                // Log entry for the timed-out command. The order code comes from getBLEOrderCode,
                // e.g. "_lock_" for EXIT_MAINTENANCE_MODE.
                BLETimeOutrequestParams.addBodyParameter("orderCode", getBLEOrderCode(currentCMD));
                BLETimeOutrequestParams.addBodyParameter("type", String.valueOf(1));
                BLETimeOutrequestParams.addBodyParameter("message", "蓝牙连接超时失败");
                MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, BLETimeOutrequestParams, this);
                unBindService();
                // For a lock before finish or cancel, the matching retry dialog lets the user go
                // on. afterLockBike 0 means finish and 1 means cancel. Other commands only show
                // the message.
                if (currentCMD == CMD.EXIT_MAINTENANCE_MODE) {
                    MFUtil.showToast(context, "蓝牙指令失败,请重新打开蓝牙或退出重试");
                    switch (afterLockBike) {
                        case 0:
                            lockupBikeResultDialog.show();
                            break;
                        case 1:
                            cancelOrderLockBikeResultDialog.show();
                            break;
                        default:
                            break;
                    }
                } else {
                    oneDialog.show();
                    oneDialog.setDialogContent("蓝牙指令失败,请重新打开蓝牙或退出重试");
                }
                break;
            // Queued 3 s after maintenance mode succeeds over Bluetooth. It binds the service
            // again for the battery-box command.
            case UNLOCK_BATTERY_CODE:
                if (Build.VERSION.SDK_INT >= 18) {
                    bindService();
                }
                break;
            default:
                break;
        }
    }

    /**
     * One handler for every clickable view on the screen, the dialogs and the popup, keyed by view
     * id. The bundle is filled only by the branches that start an activity.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.back:
                context.finish();
                break;
            // List mode returns the chosen bike as LIST_MODEL_CODE, and onActivityResult then
            // loads its details.
            case R.id.list_rl:
                if (chooseChangeBatteryReason != null) {
                    chooseChangeBatteryReason.dismiss();
                }
                if (menuDialog != null) {
                    menuDialog.dismiss();
                }
                // The order panel is hidden while another bike is being looked up. The bike-detail
                // reply shows it again.
                binding.changeBatteryReceivedOrder.finishOrder.setVisibility(View.GONE);
                startActivityForResult(ChangeBatteryBikeListModelAct.class, null, LIST_MODEL_CODE);
                break;
            // Without camera permission the request goes out and nothing is scanned. The user taps
            // again after granting, since permissionHelper only receives the result.
            case R.id.scan_rl:
                if (menuDialog != null) {
                    menuDialog.dismiss();
                }
                binding.changeBatteryReceivedOrder.finishOrder.setVisibility(View.GONE);
                // 检查该权限是否已经获取
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    // 如果没有授予该权限，就去提示用户请求
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission},
                            PermissionHelper.CAMERA_MODEL.requestCode);
                } else {
                    RequestParameterBean requestParameterBean = new RequestParameterBean();
                    requestParameterBean.setNeedStartAnotherAct(false);
                    requestParameterBean.setTitle("扫码接单");
                    // Type 2 scans without a server check. The returned code arrives as
                    // SCAN_BIKE_NUMBER_CODE and is looked up with the search endpoint.
                    requestParameterBean.setType(2);
                    bundle.putParcelable("requestParameterBean", requestParameterBean);
                    startActivityForResult(ScanAct.class, bundle, SCAN_BIKE_NUMBER_CODE);
                }
                break;
            case R.id.electric_quantity_rl:
                if (menuDialog != null) {
                    menuDialog.dismiss();
                }
                binding.changeBatteryReceivedOrder.finishOrder.setVisibility(View.GONE);
                // Opens the popup with the voltage, all-bikes and area choices.
                chooseChangeBatteryReason.showAtLocation(view, Gravity.BOTTOM, 20, 20);

                break;
            case R.id.search_rl:
                if (menuDialog != null) {
                    menuDialog.dismiss();
                }
                binding.changeBatteryReceivedOrder.finishOrder.setVisibility(View.GONE);
                startActivityForResult(ChangeBatterySearchAct.class, null, SEARCH_BIKE_CODE);
                break;
            case R.id.change_battery_map_menu:
                menuDialog.show();
                break;
            // Opens the bike and then its battery box. isNeedUnlockBattery makes the Bluetooth
            // path chain into the battery step. Online bikes use the server: maintenance mode,
            // then battery box, both polled.
            case R.id.unlock_bike:
                isNeedUnlockBattery = true;
                currentCMD = CMD.MAINTENANCE_MODE;
                if (isBikeOnline) {
                    attempOpenBikeLock2G();
                } else {
                    // The Bluetooth path needs the bike's MAC to match scan results, so a bike
                    // without one stops here.
                    if (TextUtils.isEmpty(bikeBLEMac)) {
                        MFUtil.showToast(context, "该车没有蓝牙");
                        return;
                    }
                    // MFUtil.isSupportBluetooth, judged by how it is handled: 0 = no Bluetooth
                    // hardware, 1 = Bluetooth off, 2 = ready.
                    switch (MFUtil.isSupportBluetooth(context)) {
                        case 0:
                            MFUtil.showToast(context, "手机没有蓝牙功能");
                            break;
                        case 1:
                            openBLEDialog.show();
                            break;
                        case 2:
                            // API 18 (JELLY_BEAN_MR2) is the first with LE scanning. The 10 s
                            // DISMISS_LOADING timeout is armed before binding, so a scan that
                            // never finds the bike still ends.
                            if (Build.VERSION.SDK_INT >= 18) {
                                if (loadingDialog == null) {
                                    loadingDialog = DialogTools.createLoadingDialog(context, null);
                                }
                                loadingDialog.show();
                                getHandler().sendEmptyMessageDelayed(DISMISS_LOADING_CODE, 10000);
                                bindService();
                            } else {
                                oneDialog.show();
                                oneDialog.setDialogContent("手机系统版本过低，蓝牙模块不支持");
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.finish_change_battery:
                // chooseChangedBattery stays visible until a new battery number is scanned or
                // typed, so its visibility shows whether a battery has been chosen yet.
                if (binding.changeBatteryReceivedOrder.chooseChangedBattery.getVisibility() == View.VISIBLE) {
                    chooseBatteryWaringDialog.show();
                } else {
                    confirmFinishChangeBatteryDialog.show();
                    // The dialog shows the new battery number so the user can check it before the
                    // bike is locked.
                    confirmFinishChangeBatteryDialog.setDialogContext("请确认换上的电池编号是否为【" + binding.changeBatteryReceivedOrder.batteryNumberText.getText().toString().trim() + "】?");
                }
                break;
            case R.id.whistle_find_bike:
                attempToWhistleFindBike();
                break;
            // Reloads bike and battery coordinates through the bike-detail request.
            case R.id.refresh_bike_location:
                MFUtil.showToast(context, "重新获取车辆和电池坐标");
                attempToRefreshBikeLocation();
                break;
            case R.id.report_bike_gps:
                MFUtil.showToast(context, "GPS上报");
                // Hands the selected bike and the user's position to the GPS report screen.
                bundle.putSerializable("bikevo", bikeVO);
                bundle.putParcelable("myLocation", myLocation);
                startActivity(ReportBikeGPSAct.class, bundle);
                break;
            // Battery scan. ScanAct gets the check URL, the key "batteryCode", the bike code as an
            // extra parameter and CHANGE_BATTERY_CODE as its tag. The result comes back as
            // SCAN_BATTERY_NUMBER_CODE.
            case R.id.change_battery_rl:
                // 检查该权限是否已经获取
                if (!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)) {
                    // 如果没有授予该权限，就去提示用户请求
                    requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission},
                            PermissionHelper.CAMERA_MODEL.requestCode);
                } else {
                    RequestParameterBean requestParameterBean2 = new RequestParameterBean();
                    requestParameterBean2.setNeedStartAnotherAct(false);
                    requestParameterBean2.setTitle("电池更换");
                    requestParameterBean2.setRequestTag(CHANGE_BATTERY_CODE);
                    requestParameterBean2.setRequestUrl(MFUrl.CHECKED_CHANGED_BATTERY_STATE_URL);
                    requestParameterBean2.setScanResultKey("batteryCode");
                    requestParameterBean2.setType(1);
                    Map<String, String> requestParameterMap = new HashMap<>();
                    requestParameterMap.put("bikeCode", bikeChangeBatteryOrderVO.getBikeCode());
                    requestParameterBean2.setRequestParameterMap(requestParameterMap);
                    requestParameterBean2.setEditReminder("输入电池编号");
                    bundle.putParcelable("requestParameterBean", requestParameterBean2);
                    startActivityForResult(ScanAct.class, bundle, SCAN_BATTERY_NUMBER_CODE);
                }
                break;
            // Navigation to the bike; the battery row below sets batteryDestination instead.
            case R.id.order_address_ll:
                destination = bikeDestination;
                openMapDialog.show();
                break;
            // The tag, not the text, decides the action, so the text and tag must be switched
            // together, as the order paths do.
            case R.id.title_right_text_other:
                int tag = (int) view.getTag();
                if (tag == CANCEL_ORDER_TAG) {
                    attempToCancelOrder();
                } else if (tag == HISTORY_ORDER_TAG) {
                    startActivity(ChangeBatteryHistoryOrderListAct.class, bundle);
                }
                break;
            case R.id.insure_receive_order:
                attempToReceiveOrder();
                break;
            case R.id.order_battery_addressLL:
                destination = batteryDestination;
                openMapDialog.show();
                break;
            // Toggles the animation view between visible and gone.
            case R.id.is_show_all:
                if (binding.changeBatteryReceivedOrder.animationView.getVisibility() != View.VISIBLE && binding.changeBatteryReceivedOrder.animationView.getVisibility() != View.VISIBLE) {
                    binding.changeBatteryReceivedOrder.animationView.setVisibility(View.VISIBLE);
                } else {
                    binding.changeBatteryReceivedOrder.animationView.setVisibility(View.GONE);
                }
                break;
            // Only opens the range dialog; the filter request is sent from its confirm button.
            case R.id.show_bad_bike:
                isShowAllBike = false;
                searchBikeVoltageRangeDialog.show();
                break;
            // select=1 asks the server for every bike. isShowAllBike stops addBikeMarkerToMap from
            // hiding iconType 0 and 6.
            case R.id.show_all_bike:
                isShowAllBike = true;
                binding.showSearchVoltageRange.setText(R.string.default_filtrate_bike_condition);
                chooseChangeBatteryReason.dismiss();
                getAllBike(true);
                break;
            // The area list is fetched each time, and the GET_AREA reply fills and shows the list
            // in the dialog opened here.
            case R.id.set_area:
                //去服务器拉取区域
                MFRunner.requestPost(GET_AREA_CODE, MFUrl.GET_OPER_CITY_REGION_LIST_URL, null, this);
                setAreaDialog.show();
                break;
            case R.id.show_select_area:
            case R.id.show_all_areas:
                areaListView.setVisibility(View.VISIBLE);
                break;
            // Both dialogs close first, so a missing selection shows only a toast and the user
            // must open set_area again.
            case R.id.confirm_set_area:
                setAreaDialog.dismiss();
                chooseChangeBatteryReason.dismiss();
                if (selectedSmailAreaVO == null) {
                    MFUtil.showToast(context, "请选择负责区域");
                } else {
                    RequestParams setAreaRequestParams = new RequestParams();
                    setAreaRequestParams.addBodyParameter("regionId", String.valueOf(selectedSmailAreaVO.getId()));
                    MFRunner.requestPost(SET_AREA_CODE, MFUrl.UPDATE_OPER_ELECTRONIC_FENCE_URL, setAreaRequestParams, this);
                }
                break;
            // Recentres on the user and keeps the current zoom.
            case R.id.change_battery_refresh_location:
                if (myLocation != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, aMap.getCameraPosition().zoom));
                }
                break;
            // Zero latitude or longitude counts as missing, both for the target and the user's
            // position.
            case R.id.button_one:
                openMapDialog.dismiss();
                if (destination == null || destination.longitude == 0 || destination.latitude == 0) {
                    MFUtil.showToast(context, "目的点不正确");
                } else {
                    if (myLocation == null || myLocation.latitude == 0 || myLocation.longitude == 0) {
                        MFUtil.showToast(context, "没有定位坐标");
                    } else {
                        OpenLocalMapUtil.openBaiduMap(context, myLocation, destination);
                    }
                }
                break;
            // Unlike button_one, this dialog stays open when the check fails and closes only after
            // the app is launched.
            case R.id.button_two:
                if (destination == null || destination.longitude == 0 || destination.latitude == 0) {
                    MFUtil.showToast(context, "目的点不正确");
                } else {
                    if (myLocation == null || myLocation.latitude == 0 || myLocation.longitude == 0) {
                        MFUtil.showToast(context, "没有定位坐标");
                    } else {
                        OpenLocalMapUtil.openGaoDeMap(context, myLocation, destination);
                        openMapDialog.dismiss();
                    }
                }
                break;
            case R.id.button_three:
                openMapDialog.dismiss();
                break;
            // Example: start 10 and end 40 show "10-40V" and request bikes with minVoltage 10 and
            // maxVoltage 40. Start 45 with end 30 gives a toast and leaves the dialog open. Equal
            // values pass.
            case R.id.confirm:
                if (startVoltage > endVoltage) {
                    MFUtil.showToast(context, "起始电压必须小于结束电压");
                } else {
                    binding.showSearchVoltageRange.setText("当前筛选条件：" + startVoltage + "-" + endVoltage + "V");
                    searchBikeVoltageRangeDialog.dismiss();
                    chooseChangeBatteryReason.dismiss();
                    getAllBike(false);
                }
                break;
            case R.id.cancel:
                searchBikeVoltageRangeDialog.dismiss();
                break;
            // Asks the server to refresh the battery's position. A reply of 1 polls again; 2
            // reloads the bike detail to read the new coordinates.
            case R.id.get_battery_location:
                // 获取电池位置
                if (bikeVO != null) {
                    RequestParams refreshBatteryLocationParams = new RequestParams();
                    refreshBatteryLocationParams.addBodyParameter("battCode", bikeVO.getBattCode());
                    MFRunner.requestPost(POLLING_REFRESH_BATTERY_LOCATION_CODE, MFUrl.OP_CHANGE_BATTERY_REFRESH_BATTERY_POS_URL, refreshBatteryLocationParams, this);
                } else {
                    MFUtil.showToast(context, "数据不正确");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 普通获取车辆详细信息
     */
    private void attempToRefreshBikeLocation() {
        // Requests the detail of bikeVO by code. The REFRESH_BIKE_LOCATION reply merges it into
        // bikeVO and redraws the selection. bikeCode is updated here so Bluetooth logs name this
        // bike.
        if (bikeVO != null) {
            bikeCode = bikeVO.getCode();
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("code", bikeVO.getCode());
            MFRunner.requestPost(REFRESH_BIKE_LOCATION_CODE, MFUrl.OP_CHANGE_BATTERY_GET_BIKE_DETAIL_URL, requestParams, this);
        } else {
            MFUtil.showToast(context, "数据不正确");
        }
    }

    /**
     * 获得电池电量满足自己要求的车辆
     */
    private void getAllBike(boolean isShowAll) {
        // select=1 asks for every bike. select=2 adds the picker range as minVoltage/maxVoltage.
        // Both replies arrive as FILTER_BATTERY_CODE.
        RequestParams requestParams = new RequestParams();
        if (isShowAll) {
            requestParams.addBodyParameter("select", String.valueOf(1));
        } else {
            requestParams.addBodyParameter("select", String.valueOf(2));
            requestParams.addBodyParameter("minVoltage", String.valueOf(startVoltage));
            requestParams.addBodyParameter("maxVoltage", String.valueOf(endVoltage));

        }
        MFRunner.requestPost(FILTER_BATTERY_CODE, MFUrl.OP_CHANGE_BATTERY_FILTER_BATTERY_BIKES_URL, requestParams, this);
    }

    /**
     * Hands permission results to permissionHelper, which does not restart the scan.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 2G开锁
     */
    private void attempOpenBikeLock2G() {
        // Network maintenance-mode command for the order's bike, with the bike code under both
        // "code" and "bikeCode". A reply of 2 goes on to attempToUnlockBatteryBox2G.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("code", bikeChangeBatteryOrderVO.getBikeCode());
        requestParams.addBodyParameter("changeBatteryId", String.valueOf(bikeChangeBatteryOrderVO.getId()));
        requestParams.addBodyParameter("bikeCode", bikeChangeBatteryOrderVO.getBikeCode());
        MFRunner.requestPost(OPEN_BIKE_LOCK_CODE, MFUrl.OPEN_BIKE_LOCK_URL, requestParams, this);
    }

    /**
     * Network battery-box unlock. A reply of 2 sets the order's isUnLocked to 1, which
     * attempToCancelOrder later reads.
     */
    private void attempToUnlockBatteryBox2G() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("code", bikeChangeBatteryOrderVO.getBikeCode());
        requestParams.addBodyParameter("changeBatteryId", String.valueOf(bikeChangeBatteryOrderVO.getId()));
        requestParams.addBodyParameter("bikeCode", bikeChangeBatteryOrderVO.getBikeCode());

        MFRunner.requestPost(POLLING_UNLOCK_BATTERY_BOX_CODE, MFUrl.OPEN_BATTERY_LOCK_URL, requestParams, this);
    }

    /**
     * Finishes the order with the user's position as "lon,lat" when known. A successful reply
     * resets the panels and calls initData.
     */
    private void attempToFinishOrder() {
        if (bikeChangeBatteryOrderVO == null || TextUtils.isEmpty(bikeChangeBatteryOrderVO.getBikeCode())) {
            MFUtil.showToast(context, "数据不正确，请刷新重试");
        } else {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("bikeCode", bikeChangeBatteryOrderVO.getBikeCode());
            if (myLocation != null) {
                requestParams.addBodyParameter("location", myLocation.longitude + "," + myLocation.latitude);
            }
            MFRunner.requestPost(FINISH_CHANGE_BATTERY_CODE, MFUrl.FNISH_CHANGED_BATTERY_ORDER_URL, requestParams,
                    this);
        }
    }

    /**
     * 锁车：在线时走网络，否则走蓝牙
     */
    private void attempToCloseBikeLock() {
        // afterLockBike = 0 marks this lock as the step before finishing, so the Bluetooth and
        // timeout paths know to finish or offer the finish dialog. Online bikes use LOCKUP_BIKE,
        // which is polled until it returns 2.
        if (bikeChangeBatteryOrderVO == null || TextUtils.isEmpty(bikeChangeBatteryOrderVO.getBikeCode())) {
            MFUtil.showToast(context, "数据不正确，请刷新重试");
        } else {
            afterLockBike = 0;
            if (isBikeOnline) {
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("bikeCode", bikeChangeBatteryOrderVO.getBikeCode());
                MFRunner.requestPost(LOCKUP_BIKE_CODE, MFUrl.LOCK_BIKE_URL, requestParams, this);
            } else {
                exitMaintenanceModeByBLE();
            }
        }
    }

    /**
     * 鸣笛寻车
     */
    private void attempToWhistleFindBike() {
        // Network horn command for the selected bike; a reply of 1 is polled every 3 s until it
        // returns 2 or 3.
        if (bikeVO != null && !TextUtils.isEmpty(bikeVO.getCode())) {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("bikeCode", bikeVO.getCode());
            MFRunner.requestPost(WHISTLE_FIND_BIKE, MFUrl.WHISTLE_FIND_BIKE_URL, requestParams, this);
        } else {
            MFUtil.showToast(context, "数据不正确，请刷新重试");
        }
    }

    /**
     * Cancels by order id. The reply resets the panels and reloads with initData.
     */
    private void cancelOrder() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("changeBatteryId", String.valueOf(bikeChangeBatteryOrderVO.getId()));
        MFRunner.requestPost(CANCEL_ORDER_CODE, MFUrl.CANCEL_CHANGE_BATTERY_ORDER_URL, requestParams, this);
    }

    /**
     * afterLockBike = 1 marks this lock as the step before cancelling. Only an order whose
     * isUnLocked is 1 (bike or box opened) is locked first; otherwise it is cancelled at once.
     */
    private void attempToCancelOrder() {
        if (bikeChangeBatteryOrderVO == null || bikeChangeBatteryOrderVO.getId() == 0) {
            MFUtil.showToast(context, "数据不正确，请刷新重试");
        } else {
            afterLockBike = 1;
            if (bikeChangeBatteryOrderVO.getIsUnLocked() == 1) {
                if (isBikeOnline) {
                    RequestParams requestParams = new RequestParams();
                    requestParams.addBodyParameter("bikeCode", bikeChangeBatteryOrderVO.getBikeCode());
                    MFRunner.requestPost(LOCK_BIKE_CODE, MFUrl.LOCK_BIKE_URL, requestParams, this);
                } else {
                    exitMaintenanceModeByBLE();
                }
            } else {
                cancelOrder();
            }
        }
    }

    /**
     * 通过蓝牙退出维修模式
     */
    private void exitMaintenanceModeByBLE() {
        // Sets the command before binding, because onConnected and the timeout read currentCMD
        // when they run.
        currentCMD = CMD.EXIT_MAINTENANCE_MODE;
        switch (MFUtil.isSupportBluetooth(context)) {
            case 0:
                MFUtil.showToast(context, "手机没有蓝牙功能");
                break;
            case 1:
                openBLEDialog.show();
                break;
            case 2:
                if (Build.VERSION.SDK_INT >= 18) {
                    if (loadingDialog == null) {
                        loadingDialog = DialogTools.createLoadingDialog(context, null);
                    }
                    loadingDialog.show();
                    getHandler().sendEmptyMessageDelayed(DISMISS_LOADING_CODE, 10000);
                    bindService();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Creates the location client (high accuracy, one fix every 10 s, this fragment as listener),
     * tidies the map controls, and sets up the geocoder and marker-click listener.
     */
    private void initMapView() {
        mLocationClient = new AMapLocationClient(context);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(10000);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 显示定位层
        aMap.setMyLocationEnabled(true);
        // Hides the scale, zoom buttons, tilt and rotation so the map stays flat and north-up for
        // the markers.
        aMap.getUiSettings().setLogoPosition(0);
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        mSensorHelper = new SensorEventHelper(context);
        // Registered here and again in onResume. onPause drops the helper, and onResume creates a
        // new one when needed.
        mSensorHelper.registerSensorListener();
        geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(this);
        aMap.setOnMarkerClickListener(this);
    }


    /**
     * Draws each fence point list as a closed polygon with a blue outline and light fill, and
     * keeps each Polygon in cityPolygons for the area filter. An empty or null list only shows a
     * toast.
     */
    private void addArea() {
        if (points != null && points.size() != 0) {
            for (int i = 0; i < points.size(); i++) {
                PolygonOptions polygonOptions = new PolygonOptions();
                for (ElectronicFencePointVO point : points.get(i)) {
                    polygonOptions.add(new LatLng(point.getLatitude(), point.getLongitude()));
                }
                polygonOptions
                        .strokeWidth(15)
                        .strokeColor(Color.argb(255, 0, 0, 255))
                        .fillColor(Color.argb(20, 60, 236, 193));
                // Appended each time addArea runs, since clearing the map does not empty this
                // list.
                cityPolygons.add(aMap.addPolygon(polygonOptions));
            }
        } else {
            MFUtil.showToast(context, "获取电子围栏失败");
        }
    }

    /**
     * Error code 0 means success. Failed fixes are ignored, so myLocation keeps its last good
     * value.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            myLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            addLocationMarker(aMapLocation);
            if (mSensorHelper != null) {
                // Tells the sensor helper which marker is current, since the marker can be
                // recreated after a map clear.
                mSensorHelper.setCurrentMarker(mLocMarker);
            }
        }
    }

    /**
     * The first fix creates the marker and jumps the camera to zoom 19. Later fixes only move the
     * marker, so the user's panning is not undone every 10 s.
     */
    private void addLocationMarker(AMapLocation aMapLocation) {
        float accuracy = aMapLocation.getAccuracy();
        if (mLocMarker == null) {
            mLocMarker = addLocationMarker(myLocation, R.drawable.location_icon);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 19));
        } else {
            mLocMarker.setPosition(myLocation);
        }
        // The circle radius is the fix accuracy in metres, updated with each fix.
        if (accuracyCircle == null) {
            accuracyCircle = aMap.addCircle(new CircleOptions()
                    .center(myLocation)
                    .fillColor(Color.argb(0x19, 0x10, 0x84, 0xce))
                    .radius(accuracy)
                    .strokeColor(Color.argb(0x64, 0x10, 0x84, 0xce))
                    .strokeWidth(2));
        } else {
            accuracyCircle.setCenter(myLocation);
            accuracyCircle.setRadius(accuracy);
        }
    }

    /**
     * Anchor 0.5/0.5 centres the location dot on the point.
     */
    private Marker addLocationMarker(LatLng point, int resourceId) {
        Bitmap bMap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
        return aMap.addMarker(new MarkerOptions().position(point).icon(des).anchor(0.5f, 0.5f));
    }

    /**
     * Anchor 0.5/1 puts the pin's bottom tip on the point, as with bike and battery markers.
     */
    private Marker addMarker(LatLng point, int resourceId) {
        Bitmap bMap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
        return aMap.addMarker(new MarkerOptions().position(point).icon(des).anchor(0.5f, 1f));
    }

    /**
     * clear() removes every overlay, including fences and the user's marker, so the marker and
     * circle are rebuilt. The radius is fixed at 35 m until the next fix updates it.
     */
    private void clearAllMarkExceptLocationIcon() {
        aMap.clear();
        if (myLocation != null) {
            mLocMarker = addLocationMarker(myLocation, R.drawable.location_icon);
            accuracyCircle = aMap.addCircle(new CircleOptions()
                    .center(myLocation)
                    .fillColor(Color.argb(0x19, 0x10, 0x84, 0xce))
                    .radius(35)
                    .strokeColor(Color.argb(0x64, 0x10, 0x84, 0xce))
                    .strokeWidth(2));
        }
    }

    /**
     * Attaches the order-panel buttons and sets browse-mode visibility: receive button shown,
     * finish button and order details hidden.
     */
    private void initReceivedOrderView() {
        binding.changeBatteryReceivedOrder.insureReceiveOrder.setOnClickListener(this);
        binding.changeBatteryReceivedOrder.isShowAll.setOnClickListener(this);
        binding.changeBatteryReceivedOrder.reportBikeGps.setOnClickListener(this);
        binding.changeBatteryReceivedOrder.bikeInfoLl.setOnClickListener(this);
        binding.changeBatteryReceivedOrder.changeBatteryRl.setOnClickListener(this);
        binding.changeBatteryReceivedOrder.orderAddressLl.setOnClickListener(this);
        binding.changeBatteryReceivedOrder.lastUpdateTimeRl.setOnClickListener(this);

        binding.changeBatteryReceivedOrder.whistleFindBike.setOnClickListener(this);
        binding.changeBatteryReceivedOrder.refreshBikeLocation.setOnClickListener(this);
        binding.changeBatteryReceivedOrder.unlockBike.setOnClickListener(this);
        binding.changeBatteryReceivedOrder.finishChangeBattery.setOnClickListener(this);
        binding.changeBatteryReceivedOrder.getBatteryLocation.setOnClickListener(this);

        binding.changeBatteryReceivedOrder.orderBatteryAddressLL.setOnClickListener(this);
        binding.changeBatteryReceivedOrder.changeBatteryMapMenu.setOnClickListener(this);
        binding.changeBatteryReceivedOrder.finishOrder.setVisibility(View.GONE);
        binding.changeBatteryReceivedOrder.insureReceiveOrder.setVisibility(View.VISIBLE);
        binding.changeBatteryReceivedOrder.finishChangeBattery.setVisibility(View.GONE);
        binding.changeBatteryReceivedOrder.changeBatteryInfo.setVisibility(View.GONE);
    }

    /**
     * Brings the map back and restarts sensor updates. When onPause dropped the helper, a new one
     * is created and given the existing location marker.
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
     * Stops sensor updates and drops the helper entirely, and onResume creates a new one.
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
     * Saves the map's state so onCreate can pass it back to the MapView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.map.onSaveInstanceState(outState);
    }

    /**
     * Redraws the browse map: fences, area outline, the user's marker, then one marker per bike
     * that passes the filters. The visible count goes into showBikeNumber. Each marker carries its
     * ChangeBatteryBikeVO for onMarkerClick.
     */
    private void addBikeMarkerToMap(List<ChangeBatteryBikeVO> datas) {
        // Clearing first lets repeated calls, such as a new filter, replace the old markers.
        aMap.clear();
        if (points != null && points.size() > 0) {
            addArea();
        }
        // With a null list, addPolygon sets areaPolygon to null, which turns off the area filter
        // further down.
        addPolygon(selectAreaGps);
        int showBikeNumberCount = 0;
        if (myLocation != null) {
            mLocMarker = addLocationMarker(myLocation, R.drawable.location_icon);
            accuracyCircle = aMap.addCircle(new CircleOptions()
                    .center(myLocation)
                    .fillColor(Color.argb(0x19, 0x10, 0x84, 0xce))
                    .radius(35)
                    .strokeColor(Color.argb(0x64, 0x10, 0x84, 0xce))
                    .strokeWidth(2));
        }
        for (ChangeBatteryBikeVO tempBikeVO : datas) {
            // Unless all bikes are requested, bikes with iconType 0 or 6 are skipped, e.g. a
            // filtered list with types 0, 3 and 6 draws only type 3.
            if (isShowAllBike || (!isShowAllBike && (tempBikeVO.getIconType() != 6 && tempBikeVO.getIconType() != 0))) {
                LatLng latLng;
                // Position source follows the display mode. A bike without a positive latitude in
                // the chosen source gets no marker.
                if (isShowGiveBackBikeLocation) {
                    if (tempBikeVO.getRecycle() != null && tempBikeVO.getRecycle().getGpsX() > 0)
                        latLng = new LatLng(tempBikeVO.getRecycle().getGpsX(), tempBikeVO.getRecycle().getGpsY(), true);
                    else {
                        continue;
                    }
                } else {
                    if (tempBikeVO.getGpsXy() != null && tempBikeVO.getGpsXy().getLat() > 0)
                        latLng = new LatLng(tempBikeVO.getGpsXy().getLat(), tempBikeVO.getGpsXy().getLon(), true);
                    else {
                        continue;
                    }
                }
                // Latitude 0 or 90 and longitude 0 or 180 are dropped as unusable, in addition to
                // the check above.
                if (latLng.latitude == 90 || latLng.latitude == 0 || latLng.longitude == 180 || latLng.longitude == 0) {
                    continue;
                }
                BitmapDescriptor bikeIconDes;
                // State 12 bikes get a blue voltage marker; all other bikes are red (iconType 1 to
                // 5) or orange.
                if (tempBikeVO.getState() == 12) {
                    bikeIconDes = getBlueBitmapDescriptor(tempBikeVO.getVoltage());
                } else {
                    bikeIconDes = getBikeIconByType(tempBikeVO.getIconType(), tempBikeVO.getVoltage());
                }
                if (bikeIconDes != null) {
                    // With no area outline every remaining bike is drawn.
                    if (areaPolygon == null) {
                        Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).icon(bikeIconDes).anchor(0.5f, 1f));
                        if (marker != null) {
                            // State 12 bikes have their margin set to 0 before the object is
                            // attached to the marker.
                            if(tempBikeVO.getState() == 12){
                                tempBikeVO.setMargin(0);
                            }
                            showBikeNumberCount++;
                            marker.setObject(tempBikeVO);
                        }
                    } else {
                        // With an outline, a bike is drawn when it lies inside the outline or
                        // outside every city fence. A bike inside a fence but outside the outline
                        // is hidden.
                        boolean isNeedShow = true;
                        for (int i = 0; i < cityPolygons.size(); i++) {
                            if (cityPolygons.get(i).contains(latLng)) {
                                isNeedShow = false;
                                break;
                            }
                        }
                        if (areaPolygon.contains(latLng) || isNeedShow) {
                            Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).icon(bikeIconDes).anchor(0.5f, 1f));
                            if (marker != null) {
                                if(tempBikeVO.getState() == 12){
                                    tempBikeVO.setMargin(0);
                                }
                                showBikeNumberCount++;
                                marker.setObject(tempBikeVO);
                            }
                        }
                    }
                }
            }
        }
        // The count is shown only after the loop, so it matches the markers actually added.
        binding.showBikeNumber.setText(String.valueOf(showBikeNumberCount));
    }

    /**
     * A null list clears areaPolygon. Otherwise the points form a red outline with a fully
     * transparent fill, so bike markers inside stay visible.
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
     * Called as each request starts, including log uploads and polling retries, so the loading
     * dialog stays up during polls. It is shown only while the fragment is attached.
     */
    @Override
    public void onStart(int requestCode, RequestParams requestParams) {
        if (loadingDialog == null) {
            loadingDialog = DialogTools.createLoadingDialog(context, null);
        }
        if(isAdded()){
            loadingDialog.show();
        }
    }

    @Override
    public void onLoading(int requestCode, RequestParams requestParams, long current, long total, boolean isUploading) {

    }

    /**
     * Parses each reply into the type its request code expects. A null parse means the JSON did
     * not fit, and a non-zero code shows the server's message.
     */
    @Override
    public void onSuccess(int requestCode, RequestParams requestParams, ResponseInfo responseInfo) {
        if(isAdded()) {
            if (loadingDialog != null) {
                // Polled bike commands keep the spinner until their final 2 or 3, so it is not
                // dismissed for those codes here. Each branch dismisses it itself on a final
                // result or error.
                if (requestCode != LOCKUP_BIKE_CODE && requestCode != WHISTLE_FIND_BIKE && requestCode != LOCK_BIKE_CODE
                        && requestCode != POLLING_UNLOCK_BATTERY_BOX_CODE && requestCode != OPEN_BIKE_LOCK_CODE
                        && requestCode != POLLING_REFRESH_BATTERY_LOCATION_CODE) {
                    loadingDialog.dismiss();
                }
            }

            String result = responseInfo.result.toString();

            RequestResultBean<ChangeBatteryBikeBean> requestResultBean;

            RequestResultBean<CommenObjectBean<BikeChangeBatteryOrderVO>> receiveOrderBean;
            RequestResultBean<Object> cancleOrderResult;
            RequestResultBean<BikeBatteryVO> scanBatteryResult;
            RequestResultBean<Object> finishOrderResult;
            RequestResultBean<Integer> whistleFindBikeResult;
            RequestResultBean<CommenListBean<ChangeBatteryBikeVO>> searchResult;
            RequestResultBean<Integer> unlockBikeResult;
            RequestResultBean<Integer> lockupResult;

            RequestResultBean<List<List<ElectronicFencePointVO>>> electronicFencePointResult;
            RequestResultBean<ChangeBatteryBikeVO> searchMoreResult;
            RequestResultBean<List<ChangeBatteryBikeVO>> filterBatteryResult;
            RequestResultBean<List<SmailAreaVO>> areasResult;
            RequestResultBean<Object> setAreaResult;
            RequestResultBean<Integer> unlockBatteryBoxResult, refreshBatteryLocationResult;
            RequestResultBean<Integer> lockBikeResult;
            switch (requestCode) {
                // The data holds the bike list, the total count, the user's area outline and any
                // unfinished order. A null order means browse mode; otherwise the order view is
                // restored.
                case INIT_DATA_CODE:
                    requestResultBean = GsonTransformUtil.getObjectFromJson(result,
                            new TypeToken<RequestResultBean<ChangeBatteryBikeBean>>() {
                            }.getType());
                    if (requestResultBean == null) {
                        MFUtil.showToast(context, R.string.json_error);
                    } else if (requestResultBean.getCode() == 0) {
                        // Stored before drawing so addBikeMarkerToMap can outline the area and
                        // filter by it.
                        selectAreaGps = requestResultBean.getData().getOperElectronicFence();
                        List<ChangeBatteryBikeVO> bikeVOs = requestResultBean.getData().getData();
                        binding.allBikeNumber.setText(String.valueOf(requestResultBean.getData().getBikeCount()));
                        // Browse mode: show the menu and bike count, draw the markers, reset the
                        // filter label and turn marker clicks back on.
                        if (requestResultBean.getData().getUnCompleteChangeBattery() == null) {
                            binding.changeBatteryReceivedOrder.changeBatteryMapMenu.setVisibility(View.VISIBLE);
                            binding.bikeNumberLl.setVisibility(View.VISIBLE);
                            binding.changeBatteryReceivedOrder.finishOrder.setVisibility(View.GONE);
                            addBikeMarkerToMap(bikeVOs);
                            binding.showSearchVoltageRange.setText(R.string.default_filtrate_bike_condition);
                            aMap.setOnMarkerClickListener(this);
                        } else {
                            // Resume path: the same panel layout RECEIVED_ORDER sets up, plus the
                            // online flag and MAC from the order, so the lock buttons choose the
                            // right path.
                            binding.changeBatteryReceivedOrder.orderUndervoltageLL.setVisibility(View.GONE);
                            binding.changeBatteryReceivedOrder.finishOrder.setVisibility(View.VISIBLE);
                            binding.changeBatteryReceivedOrder.changeBatteryMapMenu.setVisibility(View.GONE);
                            binding.changeBatteryReceivedOrder.changeBatteryInfo.setVisibility(View.VISIBLE);
                            binding.changeBatteryReceivedOrder.newBatteryInfo.setVisibility(View.GONE);
                            binding.changeBatteryReceivedOrder.chooseChangedBattery.setVisibility(View.VISIBLE);
                            binding.changeBatteryReceivedOrder.insureReceiveOrder.setVisibility(View.GONE);
                            binding.changeBatteryReceivedOrder.finishChangeBattery.setVisibility(View.VISIBLE);
                            binding.showBikeNumber.setText(String.valueOf(1));
                            bikeChangeBatteryOrderVO = requestResultBean.getData().getUnCompleteChangeBattery();

                            isBikeOnline = bikeChangeBatteryOrderVO.getOnline() != 0;
                            bikeBLEMac = bikeChangeBatteryOrderVO.getBluetoothMac();


                            // bikeVO is rebuilt from the order because no bike was selected on the
                            // map. Fields the order lacks, such as gpsTime, keep their default
                            // values until the detail reply below fills them.
                            bikeVO = new ChangeBatteryBikeVO();
                            bikeVO.setRecycle(bikeChangeBatteryOrderVO.getRecycle());
                            bikeVO.setBatteryNo(bikeChangeBatteryOrderVO.getOldBattCode());
                            bikeVO.setCode(bikeChangeBatteryOrderVO.getBikeCode());
                            GPSLanLon gpsLanLon = new GPSLanLon();
                            // Coordinates arrive as strings. Double.parseDouble throws
                            // NumberFormatException for null or empty text, so missing bike
                            // coordinates on the order are read as 0.
                            double resumeBikeLat = TextUtils.isEmpty(bikeChangeBatteryOrderVO.getBikeLatitude()) ? 0 : Double.parseDouble(bikeChangeBatteryOrderVO.getBikeLatitude());
                            double resumeBikeLng = TextUtils.isEmpty(bikeChangeBatteryOrderVO.getBikeLongitude()) ? 0 : Double.parseDouble(bikeChangeBatteryOrderVO.getBikeLongitude());
                            gpsLanLon.setLat(resumeBikeLat);
                            gpsLanLon.setLon(resumeBikeLng);
                            bikeVO.setGpsXy(gpsLanLon);
                            bikeVO.setMargin(bikeChangeBatteryOrderVO.getMargin());
                            bikeVO.setVoltage(bikeChangeBatteryOrderVO.getVoltage());
                            LatLng tempBikeLatLng = new LatLng(resumeBikeLat, resumeBikeLng);
                            // Draws the green voltage marker and a search pin at the same spot,
                            // both carrying bikeVO.
                            aMap.addMarker(new MarkerOptions().position(tempBikeLatLng).icon(getGreenBitmapDescriptor(bikeVO.getVoltage())).anchor(0.5f, 1f)).setObject(bikeVO);
                            addMarker(new LatLng(resumeBikeLat, resumeBikeLng), R.drawable.search_bike_icon).setObject(bikeVO);
                            bikeDestination = new LatLng(bikeVO.getGpsXy().getLat(), bikeVO.getGpsXy().getLon());
                            // The order's own GPS time replaces this text a few steps below.
                            binding.changeBatteryReceivedOrder.lastUpdateTime.setText(bikeVO.getGpsTime() > 0 ? TimeDateUtil.longToDate(bikeVO.getGpsTime(), "yyyy-MM-dd HH:mm") : "无最后上报时间");
                            // Radius 201 tags this query as the bike address for
                            // onRegeocodeSearched.
                            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(bikeVO.getGpsXy().getLat(),
                                    bikeVO.getGpsXy().getLon()), BIKE_LOCATION_REGEOCODE_RADIUS, GeocodeSearch.AMAP);
                            geocoderSearch.getFromLocationAsyn(query);
                            // Marker clicks are turned off while an order is open; a tap on the
                            // map turns them back on.
                            aMap.setOnMarkerClickListener(null);

                            // A missing battery position draws the battery pin at 0,0.
                            Double battLat = bikeChangeBatteryOrderVO.getBattGps() == null ? 0 : bikeChangeBatteryOrderVO.getBattGps().getLat();
                            Double battLng = bikeChangeBatteryOrderVO.getBattGps() == null ? 0 : bikeChangeBatteryOrderVO.getBattGps().getLon();
                            addMarker(new LatLng(battLat, battLng), R.drawable.battery_green);
                            binding.changeBatteryReceivedOrder.bikeNumber.setText(bikeChangeBatteryOrderVO.getBikeCode());
                            binding.changeBatteryReceivedOrder.batteryNumber.setText(bikeChangeBatteryOrderVO.getOldBattCode());
                            binding.changeBatteryReceivedOrder.lastUpdateTime.setText(bikeChangeBatteryOrderVO.getGpsTime() > 0 ? TimeDateUtil.longToDate(bikeChangeBatteryOrderVO.getGpsTime(), "yyyy-MM-dd HH:mm") : "无最后上报时间");

                            // The title action becomes cancel order. The tag is what onClick
                            // checks.
                            binding.includeTitle.titleRightTextOther.setText("取消订单");
                            binding.includeTitle.titleRightTextOther.setTag(CANCEL_ORDER_TAG);
                            binding.bikeNumberLl.setVisibility(View.GONE);

                            //刷新车辆和电池位置
                            bikeCode = bikeChangeBatteryOrderVO.getBikeCode();
                            // The saved order may hold stale coordinates, so the bike detail is
                            // fetched and its reply redraws the bike and battery.
                            attempToRefreshBikeLocation();
                        }
                    } else {
                        MFUtil.showToast(context, requestResultBean.getMessage());
                    }
                    break;
                // Switches to the order view for the accepted bike. It clears all markers and
                // draws only the battery pin and the bike's green marker. isBikeOnline and
                // bikeBLEMac keep the values from the last bike-detail reply.
                case RECEIVED_ORDER_CODE:
                    receiveOrderBean = GsonTransformUtil.getObjectFromJson(result,
                            new TypeToken<RequestResultBean<CommenObjectBean<BikeChangeBatteryOrderVO>>>() {
                            }.getType());
                    if (receiveOrderBean == null) {
                        MFUtil.showToast(context, R.string.json_error);
                    } else if (receiveOrderBean.getCode() == 0) {
                        binding.changeBatteryReceivedOrder.finishOrder.setVisibility(View.VISIBLE);
                        binding.changeBatteryReceivedOrder.changeBatteryMapMenu.setVisibility(View.GONE);
                        binding.changeBatteryReceivedOrder.changeBatteryInfo.setVisibility(View.VISIBLE);
                        binding.changeBatteryReceivedOrder.newBatteryInfo.setVisibility(View.GONE);
                        binding.changeBatteryReceivedOrder.batteryNumberText.setText("");
                        binding.changeBatteryReceivedOrder.chooseChangedBattery.setVisibility(View.VISIBLE);
                        binding.changeBatteryReceivedOrder.insureReceiveOrder.setVisibility(View.GONE);
                        binding.changeBatteryReceivedOrder.finishChangeBattery.setVisibility(View.VISIBLE);
                        binding.includeTitle.titleRightTextOther.setText("取消订单");
                        binding.includeTitle.titleRightTextOther.setTag(CANCEL_ORDER_TAG);
                        // From here on the order supplies the bike code and id for lock, unlock,
                        // finish and cancel requests.
                        bikeChangeBatteryOrderVO = receiveOrderBean.getData().getData();
                        clearAllMarkExceptLocationIcon();
                        addMarker(new LatLng(bikeChangeBatteryOrderVO.getBattGps() == null ? 0 : bikeChangeBatteryOrderVO.getBattGps().getLat(), bikeChangeBatteryOrderVO.getBattGps() == null ? 0 : bikeChangeBatteryOrderVO.getBattGps().getLon()), R.drawable.battery_green);
                        // The order carries coordinates as text. Empty text becomes "0" so parsing
                        // does not throw.
                        double bikeLat = Double.valueOf(TextUtils.isEmpty(bikeChangeBatteryOrderVO.getBikeLatitude()) ? "0" : bikeChangeBatteryOrderVO.getBikeLatitude());
                        double bikeLng = Double.valueOf(TextUtils.isEmpty(bikeChangeBatteryOrderVO.getBikeLongitude()) ? "0" : bikeChangeBatteryOrderVO.getBikeLongitude());
                        LatLng bikeLatLng = new LatLng(bikeLat, bikeLng);
                        aMap.addMarker(new MarkerOptions().position(bikeLatLng).icon(getGreenBitmapDescriptor(bikeVO.getVoltage())).anchor(0.5f, 1f));
                        binding.changeBatteryReceivedOrder.bikeNumber.setText(bikeChangeBatteryOrderVO.getBikeCode());
                        binding.changeBatteryReceivedOrder.batteryNumber.setText(bikeChangeBatteryOrderVO.getOldBattCode());

                        aMap.setOnMarkerClickListener(null);
                        binding.bikeNumberLl.setVisibility(View.GONE);
                    } else {
                        MFUtil.showToast(context, receiveOrderBean.getMessage());
                    }
                    break;
                // Returns the panels to browse mode, points the title at history again, then
                // reloads the list.
                case CANCEL_ORDER_CODE:
                    cancleOrderResult = GsonTransformUtil.getObjectFromJson(result,
                            new TypeToken<RequestResultBean<Object>>() {
                            }.getType());
                    if (cancleOrderResult == null) {
                        MFUtil.showToast(context, R.string.json_error);
                    } else if (cancleOrderResult.getCode() == 0) {
                        binding.changeBatteryReceivedOrder.chooseChangedBattery.setVisibility(View.VISIBLE);
                        binding.changeBatteryReceivedOrder.batteryNumberText.setText("");
                        binding.changeBatteryReceivedOrder.finishOrder.setVisibility(View.GONE);
                        binding.changeBatteryReceivedOrder.changeBatteryMapMenu.setVisibility(View.VISIBLE);
                        binding.changeBatteryReceivedOrder.changeBatteryInfo.setVisibility(View.GONE);
                        binding.changeBatteryReceivedOrder.newBatteryInfo.setVisibility(View.GONE);
                        binding.changeBatteryReceivedOrder.chooseChangedBattery.setVisibility(View.VISIBLE);
                        binding.changeBatteryReceivedOrder.insureReceiveOrder.setVisibility(View.VISIBLE);
                        binding.changeBatteryReceivedOrder.finishChangeBattery.setVisibility(View.GONE);
                        binding.includeTitle.titleRightTextOther.setText("历史订单");
                        binding.includeTitle.titleRightTextOther.setTag(HISTORY_ORDER_TAG);
                        initData();
                    } else {
                        MFUtil.showToast(context, cancleOrderResult.getMessage());
                    }
                    break;
                // Handles a CHANGE_BATTERY_CODE reply: the checked battery's code is shown as the
                // new battery, and the chooser is hidden so finishing is allowed.
                case CHANGE_BATTERY_CODE:
                    scanBatteryResult = GsonTransformUtil.getObjectFromJson(result,
                            new TypeToken<RequestResultBean<BikeBatteryVO>>() {
                            }.getType());
                    if (scanBatteryResult == null) {
                        MFUtil.showToast(context, R.string.json_error);
                    } else if (scanBatteryResult.getCode() == 0) {
                        binding.changeBatteryReceivedOrder.chooseChangedBattery.setVisibility(View.GONE);
                        binding.changeBatteryReceivedOrder.batteryNumberText.setText(scanBatteryResult.getData().getBatteryCode());
                        binding.changeBatteryReceivedOrder.newBatteryInfo.setVisibility(View.VISIBLE);
                    } else {
                        MFUtil.showToast(context, scanBatteryResult.getMessage());
                    }
                    break;
                // After finishing, the panels and title go back to browse mode and the list is
                // reloaded.
                case FINISH_CHANGE_BATTERY_CODE:
                    finishOrderResult = GsonTransformUtil.getObjectFromJson(result,
                            new TypeToken<RequestResultBean<Object>>() {
                            }.getType());
                    if (finishOrderResult == null) {
                        MFUtil.showToast(context, R.string.json_error);
                    } else if (finishOrderResult.getCode() == 0) {
                        binding.changeBatteryReceivedOrder.finishOrder.setVisibility(View.GONE);
                        binding.includeTitle.titleRightTextOther.setText("历史订单");
                        binding.includeTitle.titleRightTextOther.setTag(HISTORY_ORDER_TAG);
                        binding.changeBatteryReceivedOrder.chooseChangedBattery.setVisibility(View.VISIBLE);
                        binding.changeBatteryReceivedOrder.batteryNumberText.setText("");
                        binding.changeBatteryReceivedOrder.newBatteryInfo.setVisibility(View.GONE);
                        binding.changeBatteryReceivedOrder.changeBatteryInfo.setVisibility(View.GONE);
                        binding.changeBatteryReceivedOrder.finishChangeBattery.setVisibility(View.GONE);
                        binding.changeBatteryReceivedOrder.insureReceiveOrder.setVisibility(View.VISIBLE);
                        initData();
                    } else {
                        MFUtil.showToast(context, finishOrderResult.getMessage());
                    }
                    break;
                // Horn command status: 1 = still sending, poll again after 3 s; 2 = done; 3 =
                // failed. The spinner is dismissed only on 2, 3 or an error.
                case WHISTLE_FIND_BIKE:
                    whistleFindBikeResult = GsonTransformUtil.getObjectFromJson(result,
                            new TypeToken<RequestResultBean<Integer>>() {
                            }.getType());
                    if (whistleFindBikeResult == null) {
                        if(loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        MFUtil.showToast(context, "鸣笛返回数据格式不正确：" + result);
                    } else if (whistleFindBikeResult.getCode() == 0) {
                        switch (whistleFindBikeResult.getData()) {
                            case 1:
                                getHandler().sendEmptyMessageDelayed(POLLING_WHISTLE_FIND_BIKE, 3000);
                                break;
                            case 2:
                                MFUtil.showToast(context, R.string.request_success);
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                break;
                            case 3:
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                MFUtil.showToast(context, "鸣笛失败");
                                break;
                            default:
                                break;
                        }
                    } else {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        MFUtil.showToast(context, whistleFindBikeResult.getMessage());
                    }
                    break;
                // Looks up a scanned bike code. Only the first match is used, and its details are
                // then fetched like a list pick.
                case GET_SCABED_BIKE_INFO_CODE:
                    searchResult = GsonTransformUtil.getObjectFromJson(result,
                            new TypeToken<RequestResultBean<CommenListBean<ChangeBatteryBikeVO>>>() {
                            }.getType());
                    if (searchResult == null) {
                        MFUtil.showToast(context, R.string.json_error);
                    } else if (searchResult.getCode() == 0) {
                        if (searchResult.getData().getData().size() == 0) {
                            MFUtil.showToast(context, "没有找到相应车辆");
                        } else {
                            bikeVO = searchResult.getData().getData().get(0);
                            clearAllMarkExceptLocationIcon();
                            attempToRefreshBikeLocation();
                        }
                    } else {
                        MFUtil.showToast(context, searchResult.getMessage());
                    }
                    break;

                // Maintenance-mode status: 1 polls again after 3 s; 2 goes on to the battery-box
                // unlock with the spinner still up; 3 is a failure.
                case OPEN_BIKE_LOCK_CODE:
                    unlockBikeResult = GsonTransformUtil.getObjectFromJson(result,
                            new TypeToken<RequestResultBean<Integer>>() {
                            }.getType());
                    if (unlockBikeResult == null) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        MFUtil.showToast(context, "进入维修模式返回数据格式不正确：" + result);
                    } else if (unlockBikeResult.getCode() == 0) {
                        switch (unlockBikeResult.getData()) {
                            case 1:
                                getHandler().sendEmptyMessageDelayed(OPEN_BIKE_LOCK_CODE, 3000);
                                break;
                            case 2:
                                attempToUnlockBatteryBox2G();
                                break;
                            case 3:
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                MFUtil.showToast(context, "进入维修模式失败");
                                break;
                            default:
                                break;
                        }
                    } else {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        MFUtil.showToast(context, unlockBikeResult.getMessage());
                    }
                    break;
                // Lock-before-finish status: 1 polls; 2 finishes the order; 3 offers to finish
                // anyway. A non-zero server code only shows its message.
                case LOCKUP_BIKE_CODE:
                    lockupResult = GsonTransformUtil.getObjectFromJson(result,
                            new TypeToken<RequestResultBean<Integer>>() {
                            }.getType());
                    if (lockupResult == null) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        MFUtil.showToast(context, "锁车返回数据格式不正确：" + result);
                    } else if (lockupResult.getCode() == 0) {
                        switch (lockupResult.getData()) {
                            case 1:
                                // 轮循
                                getHandler().sendEmptyMessageDelayed(POLLING_LOCKUP_BIKE_CODE, 3000);
                                break;
                            case 2:
                                attempToFinishOrder();
                                break;
                            case 3:
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                lockupBikeResultDialog.show();
                                break;
                            default:
                                break;
                        }
                    } else {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        MFUtil.showToast(context, lockupResult.getMessage());
                    }
                    break;
                // Lock-before-cancel status: 1 polls, 2 cancels, and every other outcome (bad
                // JSON, error code, 3) offers to cancel anyway.
                case LOCK_BIKE_CODE:
                    lockBikeResult = GsonTransformUtil.getObjectFromJson(result,
                            new TypeToken<RequestResultBean<Integer>>() {
                            }.getType());
                    if (lockBikeResult == null) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        cancelOrderLockBikeResultDialog.show();
                    } else if (lockBikeResult.getCode() == 0) {
                        switch (lockBikeResult.getData()) {
                            case 1:
                                getHandler().sendEmptyMessageDelayed(POLLING_LOCK_BIKE_CODE, 3000);
                                break;
                            case 2:
                                cancelOrder();
                                break;
                            case 3:
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                cancelOrderLockBikeResultDialog.show();
                                break;
                            default:
                                break;
                        }
                    } else {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        cancelOrderLockBikeResultDialog.show();
                    }
                    break;
                // Merges bike detail into bikeVO, redraws the bike and battery pins, zooms to the
                // bike, starts address lookups and fills the order panel. The navigation target
                // follows the display mode.
                case REFRESH_BIKE_LOCATION_CODE:
                    searchMoreResult = GsonTransformUtil.getObjectFromJson(result,
                            new TypeToken<RequestResultBean<ChangeBatteryBikeVO>>() {
                            }.getType());
                    if (searchMoreResult == null) {
                        MFUtil.showToast(context, R.string.json_error);
                    } else if (searchMoreResult.getCode() == 0) {
                        if (searchMoreResult.getData() == null) {
                            MFUtil.showToast(context, "没有找到相应车辆");
                        } else {
                            // Only the position, battery and code fields are copied, so voltage,
                            // iconType, state and recycle from the earlier list entry stay on
                            // bikeVO.
                            if (bikeVO != null) {
                                bikeVO.setGpsTime(searchMoreResult.getData().getGpsTime());
                                bikeVO.setGpsXy(searchMoreResult.getData().getGpsXy());
                                bikeVO.setBattGpsTime(searchMoreResult.getData().getBattGpsTime());
                                bikeVO.setBattGps(searchMoreResult.getData().getBattGps());
                                bikeVO.setBikeLocation(searchMoreResult.getData().getBikeLocation());
                                bikeVO.setBattCode(searchMoreResult.getData().getBattCode());
                                bikeVO.setCode(searchMoreResult.getData().getCode());
                                bikeVO.setBatteryNo(searchMoreResult.getData().getBatteryNo());
                                bikeVO.setLowPowerTime(searchMoreResult.getData().getLowPowerTime());
                            } else {
                                bikeVO = searchMoreResult.getData();
                            }
                            // Online flag and MAC are taken from every detail reply, so the lock
                            // path follows the bike's current state.
                            isBikeOnline = searchMoreResult.getData().getOnline() != 0;
                            bikeBLEMac = searchMoreResult.getData().getBluetoothMac();
                            clearAllMarkExceptLocationIcon();

                            // lowPowerTime in milliseconds becomes hours and minutes. For example,
                            // 5,400,000 gives hours 1 and minute (5400 − 3600) / 60 = 30, shown as
                            // "1时30分". The cast to int applies before the divisions.
                            if (bikeVO.getState() == 12) {
                                int hours = (int) bikeVO.getLowPowerTime() / 1000 / 60 / 60;
                                int minute = (int) (bikeVO.getLowPowerTime() / 1000 - hours * 3600) / 60;
                                binding.changeBatteryReceivedOrder.undervoltageText.setText(hours + "时" + minute + "分");
                                binding.changeBatteryReceivedOrder.orderUndervoltageLL.setVisibility(View.VISIBLE);
                            } else {
                                binding.changeBatteryReceivedOrder.orderUndervoltageLL.setVisibility(View.GONE);
                                binding.changeBatteryReceivedOrder.undervoltageText.setText("0");
                            }


                            // A missing battery position becomes 0,0. That still draws a pin, but
                            // skips the battery address lookup below.
                            double battLat = bikeVO.getBattGps() == null ? 0 : bikeVO.getBattGps().getLat();
                            double battLon = bikeVO.getBattGps() == null ? 0 : bikeVO.getBattGps().getLon();
                            batteryDestination = new LatLng(battLat,
                                    battLon);
                            addMarker(batteryDestination, R.drawable.battery_green);

                            double bikeLat = bikeVO.getGpsXy() == null ? 0 : bikeVO.getGpsXy().getLat();
                            double bikeLng = bikeVO.getGpsXy() == null ? 0 : bikeVO.getGpsXy().getLon();
                            LatLng bikeLatLng = new LatLng(bikeLat, bikeLng);
                            // The old highlighted marker is removed and a new one made: blue for
                            // state 12, green otherwise. onMarkerClick and the map-click handler
                            // restore it.
                            if (preSelectedMarker != null) {
                                preSelectedMarker.remove();
                            }
                            if (bikeVO.getState() == 12) {
                                preSelectedMarker = aMap.addMarker(new MarkerOptions().position(bikeLatLng).icon(getBlueBitmapDescriptor(bikeVO.getVoltage())).anchor(0.5f, 1f));
                            } else {
                                preSelectedMarker = aMap.addMarker(new MarkerOptions().position(bikeLatLng).icon(getGreenBitmapDescriptor(bikeVO.getVoltage())).anchor(0.5f, 1f));
                            }
                            preSelectedMarker.setObject(bikeVO);

                            // Zooms to the bike at level 19, the same level as the first location
                            // fix.
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bikeLatLng, 19));
                            // An open order gets the fresh bike and battery coordinates, so later
                            // reads of the order see the current position.
                            if (bikeChangeBatteryOrderVO != null) {
                                bikeChangeBatteryOrderVO.setBikeLatitude(String.valueOf(bikeLat));
                                bikeChangeBatteryOrderVO.setBikeLongitude(String.valueOf(bikeLng));
                                GPSLanLon gpsLanLon = new GPSLanLon();
                                gpsLanLon.setLat(battLat);
                                gpsLanLon.setLon(battLon);
                                bikeChangeBatteryOrderVO.setBattGps(gpsLanLon);
                            }
                            // Bike address lookup tagged with radius 201. It always uses live GPS,
                            // even in return-position mode.
                            RegeocodeQuery bikeQuery = new RegeocodeQuery(new LatLonPoint(bikeVO.getGpsXy().getLat(),
                                    bikeVO.getGpsXy().getLon()), BIKE_LOCATION_REGEOCODE_RADIUS,
                                    GeocodeSearch.AMAP);
                            geocoderSearch.getFromLocationAsyn(bikeQuery);

                            double batteryLat = bikeVO.getBattGps() == null ? 0 : bikeVO.getBattGps().getLat();
                            double batteryLon = bikeVO.getBattGps() == null ? 0 : bikeVO.getBattGps().getLon();
                            // Battery address lookup, tagged with radius 200, runs only when both
                            // coordinates are non-zero. Otherwise the address shows "暂无".
                            if (batteryLon != 0 && batteryLat != 0) {
                                RegeocodeQuery batteryQuery = new RegeocodeQuery(new LatLonPoint(batteryLat, batteryLon), BATTERY_LOCATION_REGEOCODE_RADIUS,
                                        GeocodeSearch.AMAP);
                                geocoderSearch.getFromLocationAsyn(batteryQuery);
                            } else {
                                binding.changeBatteryReceivedOrder.orderBatteryAddressText.setText("暂无");
                            }
                            binding.changeBatteryReceivedOrder.bikeNumber.setText(bikeVO.getCode());
                            binding.changeBatteryReceivedOrder.batteryNumber.setText(bikeVO.getBatteryNo());
                            binding.changeBatteryReceivedOrder.lastUpdateTime.setText(bikeVO.getGpsTime() > 0 ? TimeDateUtil.longToDate(bikeVO.getGpsTime(), "yyyy-MM-dd HH:mm:ss") : "无最后上报时间");
                            binding.changeBatteryReceivedOrder.orderAddressText.setText(TextUtils.isEmpty(bikeVO.getBikeLocation()) ? "暂无" : bikeVO.getBikeLocation());
                            binding.changeBatteryReceivedOrder.batteryLastGpsUpdateTime.setText(bikeVO.getBattGpsTime() == 0 ? "暂无" : TimeDateUtil.longToDate(bikeVO.getBattGpsTime(), "yyyy-MM-dd HH:mm:ss"));

                            // The navigation target follows the display mode: the return position
                            // (gpsX as latitude) or live GPS. With neither, bikeDestination
                            // becomes null and the navigation buttons refuse.
                            GPSXY gpsxy = bikeVO.getRecycle();
                            GPSLanLon gpsLanlon = bikeVO.getGpsXy();
                            if (isShowGiveBackBikeLocation) {
                                if (gpsxy != null) {
                                    bikeDestination = new LatLng(bikeVO.getRecycle().getGpsX(), bikeVO.getRecycle().getGpsY());
                                } else {
                                    bikeDestination = null;
                                    MFUtil.showToast(context, "没有上次还车位置");
                                }
                            } else {
                                if (gpsLanlon != null) {
                                    bikeDestination = new LatLng(bikeVO.getGpsXy().getLat(),
                                            bikeVO.getGpsXy().getLon());
                                } else {
                                    bikeDestination = null;
                                    MFUtil.showToast(context, "坐标不正确，请刷新重试");
                                }
                            }
                            // Showing the order panel here is what re-opens it after list, search
                            // or scan lookups hid it.
                            binding.changeBatteryReceivedOrder.finishOrder.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Voltage or all-bike filter results replace every marker. addBikeMarkerToMap
                // clears the map itself and redraws fences and the area outline.
                case FILTER_BATTERY_CODE:
                    filterBatteryResult = GsonTransformUtil.getObjectFromJson(result,
                            new TypeToken<RequestResultBean<List<ChangeBatteryBikeVO>>>() {
                            }.getType());
                    if (filterBatteryResult == null) {
                        MFUtil.showToast(context, R.string.json_error);
                    } else if (filterBatteryResult.getCode() == 0) {
                        clearAllMarkExceptLocationIcon();
                        addBikeMarkerToMap(filterBatteryResult.getData());
                        aMap.setOnMarkerClickListener(this);
                    } else {
                        MFUtil.showToast(context, filterBatteryResult.getMessage());
                    }
                    break;
                // Stores the fence points and draws them. initData runs whatever the reply, so the
                // bike list loads even without fences.
                case GET_ELECTRONIC_FENCE_PONITS_CODE:
                    electronicFencePointResult = GsonTransformUtil.getObjectFromJson(result,
                            new TypeToken<RequestResultBean<List<List<ElectronicFencePointVO>>>>() {
                            }.getType());
                    if (electronicFencePointResult == null) {
                        MFUtil.showToast(context, R.string.json_error);
                    } else if (electronicFencePointResult.getCode() == 0) {
                        points = electronicFencePointResult.getData();
                        addArea();
                    } else {
                        MFUtil.showToast(context, electronicFencePointResult.getMessage());
                    }
                    initData();
                    break;
                // The synthetic entry with id −1 is placed first so the user can choose all areas.
                // Picking it sends regionId −1.
                case GET_AREA_CODE:
                    areasResult = GsonTransformUtil.getObjectFromJson(result,
                            new TypeToken<RequestResultBean<List<SmailAreaVO>>>() {
                            }.getType());
                    if (areasResult == null) {
                        MFUtil.showToast(context, R.string.json_error);
                    } else if (areasResult.getCode() == 0) {
                        areaListView.setVisibility(View.VISIBLE);
                        areasData = areasResult.getData();
                        SmailAreaVO vo = new SmailAreaVO();
                        vo.setId(-1);
                        vo.setName("全部");
                        areasData.add(0, vo);
                        areaAdapter.setData(areasData);
                    } else {
                        MFUtil.showToast(context, areasResult.getMessage());
                    }
                    break;
                // On success the list reloads. The INIT_DATA reply carries the new area outline,
                // which then filters the markers.
                case SET_AREA_CODE:
                    setAreaResult = GsonTransformUtil.getObjectFromJson(result,
                            new TypeToken<RequestResultBean<Object>>() {
                            }.getType());
                    if (setAreaResult == null) {
                        MFUtil.showToast(context, R.string.json_error);
                    } else if (setAreaResult.getCode() == 0) {
                        MFUtil.showToast(context, R.string.request_success);
                        initData();
                    } else {
                        MFUtil.showToast(context, setAreaResult.getMessage());
                    }
                    break;
                // Battery-box status: 1 polls after 3 s; 2 marks the order unlocked (isUnLocked
                // 1), so a later cancel locks the bike first; 3 fails.
                case POLLING_UNLOCK_BATTERY_BOX_CODE:
                    unlockBatteryBoxResult = GsonTransformUtil.getObjectFromJson(result,
                            new TypeToken<RequestResultBean<Integer>>() {
                            }.getType());
                    if (unlockBatteryBoxResult == null) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        MFUtil.showToast(context, "开电池箱锁返回数据格式不正确：" + result);
                    } else if (unlockBatteryBoxResult.getCode() == 0) {
                        switch (unlockBatteryBoxResult.getData()) {
                            case 1:
                                getHandler().sendEmptyMessageDelayed(POLLING_UNLOCK_BATTERY_BOX_CODE, 3000);
                                break;
                            case 2:
                                if (bikeChangeBatteryOrderVO != null) {
                                    bikeChangeBatteryOrderVO.setIsUnLocked(1);
                                }
                                MFUtil.showToast(context, R.string.request_success);
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                break;
                            case 3:
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                MFUtil.showToast(context, "失败");
                                break;
                            default:
                                break;
                        }
                    } else {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        MFUtil.showToast(context, unlockBatteryBoxResult.getMessage());
                    }
                    break;
                // Battery-position command status: 1 polls after 3 s; 2 reloads the bike detail to
                // read the new coordinates; 3 fails.
                case POLLING_REFRESH_BATTERY_LOCATION_CODE:
                    refreshBatteryLocationResult = GsonTransformUtil.getObjectFromJson(result,
                            new TypeToken<RequestResultBean<Integer>>() {
                            }.getType());
                    if (refreshBatteryLocationResult == null) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        MFUtil.showToast(context, "获取电池位置指令返回数据不正确：" + result);
                    } else if (refreshBatteryLocationResult.getCode() == 0) {
                        switch (refreshBatteryLocationResult.getData()) {
                            case 1:
                                // 轮循
                                getHandler().sendEmptyMessageDelayed(POLLING_REFRESH_BATTERY_LOCATION_CODE, 3000);
                                break;
                            case 2:
                                MFUtil.showToast(context, "更新电池定位指令发送成功");
                                attempToRefreshBikeLocation();
                                break;
                            case 3:
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                MFUtil.showToast(context, "失败");
                                break;
                            default:
                                break;
                        }
                    } else {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        MFUtil.showToast(context, refreshBatteryLocationResult.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Any failed request closes the spinner, and no polling request is retried. A failed lock
     * before finishing still offers to finish, and a failed fence request still loads the bike
     * list.
     */
    @Override
    public void onFailure(int requestCode, RequestParams requestParams, HttpException error, String message) {
        if(isAdded()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            switch (requestCode) {
                case LOCKUP_BIKE_CODE:
                    lockupBikeResultDialog.show();
                    break;
                case GET_ELECTRONIC_FENCE_PONITS_CODE:
                    initData();
                    break;
                default:
                    break;
            }
        }
        // This toast is outside the isAdded check, so it shows whether or not the fragment is
        // attached.
        MFUtil.showToast(context, R.string.request_failure);
    }

    /**
     * Cancelled requests are reported like failures but run no follow-up step.
     */
    @Override
    public void onCancel(int requestCode, RequestParams requestParams) {
        if(isAdded()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            MFUtil.showToast(context, R.string.request_failure);
        }
    }

    /**
     * Tells the bike and battery lookups apart by the radius their query was made with: 200 is the
     * battery, 201 the bike. Each result goes both to bikeVO and to the matching address text.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getFormatAddress() != null) {
            // getRadius returns a float, so it is cast to int to match the int constants, e.g.
            // 201.0 → 201.
            switch ((int) result.getRegeocodeQuery().getRadius()) {
                case BATTERY_LOCATION_REGEOCODE_RADIUS:
                    // bikeVO can be cleared by a marker click while a lookup is pending, so it is
                    // written only when still set.
                    if (bikeVO != null) {
                        bikeVO.setBattLocation(result.getRegeocodeAddress().getFormatAddress());
                    }
                    binding.changeBatteryReceivedOrder.orderBatteryAddressText.setText(result.getRegeocodeAddress().getFormatAddress());
                    break;
                case BIKE_LOCATION_REGEOCODE_RADIUS:
                    if (bikeVO != null) {
                        bikeVO.setBikeLocation(result.getRegeocodeAddress().getFormatAddress());
                    }
                    binding.changeBatteryReceivedOrder.orderAddressText.setText(result.getRegeocodeAddress().getFormatAddress());
                    break;
                default:
                    break;
            }
        } else {
            MFUtil.showToast(context, "没有地理位置");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Only RESULT_OK is handled. A cancelled scan or list pick leaves the current state alone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SCAN_BATTERY_NUMBER_CODE:
                    // The battery code is shown only locally; the user confirms it later when
                    // finishing.
                    String batteryCode = data.getStringExtra("codedContent");
                    if (!TextUtils.isEmpty(batteryCode)) {
                        binding.changeBatteryReceivedOrder.chooseChangedBattery.setVisibility(View.GONE);
                        binding.changeBatteryReceivedOrder.newBatteryInfo.setVisibility(View.VISIBLE);
                        binding.changeBatteryReceivedOrder.batteryNumberText.setText(batteryCode);
                    }
                    break;
                case LIST_MODEL_CODE:
                    // List and search both return the bike under the key "ChangeBatteryBikeVO",
                    // and its details are then reloaded. The list path keeps the current markers
                    // until the detail reply clears them.
                    bikeVO = (ChangeBatteryBikeVO) data.getSerializableExtra("ChangeBatteryBikeVO");
                    attempToRefreshBikeLocation();
                    break;
                case SEARCH_BIKE_CODE:
                    bikeVO = (ChangeBatteryBikeVO) data.getSerializableExtra("ChangeBatteryBikeVO");
                    clearAllMarkExceptLocationIcon();
                    attempToRefreshBikeLocation();
                    break;
                // A scanned bike code is looked up by searching (first page). The
                // GET_SCABED_BIKE_INFO reply takes the first match.
                case SCAN_BIKE_NUMBER_CODE:
                    String bikeNumber = data.getStringExtra("codedContent");
                    RequestParams requestParams = new RequestParams();
                    requestParams.addBodyParameter("bikeCode", bikeNumber);
                    requestParams.addBodyParameter("pageNo", String.valueOf(1));
                    MFRunner.requestPost(GET_SCABED_BIKE_INFO_CODE, MFUrl.OP_CHANGE_BATTERY_SEARCH_BIKE_URL, requestParams, this);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Otto event handler. A FINISH_CHANGE_BATTERY event resets the title to history, hides the
     * order panel and reloads.
     */
    @Subscribe
    public void onBusEvent(MFBusEvent event) {
        if (event == MFBusEvent.FINISH_CHANGE_BATTERY) {
            initData();
            binding.changeBatteryReceivedOrder.finishOrder.setVisibility(View.GONE);
            binding.includeTitle.titleRightTextOther.setText("历史订单");
            binding.includeTitle.titleRightTextOther.setTag(HISTORY_ORDER_TAG);
        }
    }

    /**
     * Location updates stop before the fragment is destroyed, and the MapView is destroyed last.
     */
    @Override
    public void onDestroy() {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
        binding.map.onDestroy();
    }

    /**
     * Selects the tapped bike: the filter popup closes, the previous highlight goes back to its
     * red or orange icon, the new marker turns green and its details are fetched.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (chooseChangeBatteryReason != null) {
            chooseChangeBatteryReason.dismiss();
        }
        // Markers without an attached bike, such as the user's marker or a battery pin, set bikeVO
        // to null and skip the refresh below.
        bikeVO = (ChangeBatteryBikeVO) marker.getObject();
        // Re-tapping the same marker keeps its highlight instead of reverting it.
        if (preSelectedMarker != null && !preSelectedMarker.equals(marker)) {
            ChangeBatteryBikeVO preBikeVo =(ChangeBatteryBikeVO)preSelectedMarker.getObject();
            if (preBikeVo != null) {
                preSelectedMarker.setIcon(getBikeIconByType(preBikeVo.getIconType(),preBikeVo.getVoltage()));
            }
        }
        preSelectedMarker = marker;
        if (bikeVO != null) {
            marker.setIcon(getSelectBitmapDescriptor(bikeVO.getVoltage()));
            attempToRefreshBikeLocation();
        }
        // Returning true marks the tap as handled for the map.
        return true;
    }

    /**
     * Selected markers use the green voltage icon.
     */
    private BitmapDescriptor getSelectBitmapDescriptor(double voltage){
        return getGreenBitmapDescriptor(voltage);
    }
    /**
     * iconType 1 to 5 gives red and any other value orange. For example, iconType 3 at 47.6 V is a
     * red pin labelled "48", and iconType 0 at the same voltage is orange.
     */
    private BitmapDescriptor getBikeIconByType(int iconType,double voltage) {
        BitmapDescriptor bikeIconDes ;
        switch (iconType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                bikeIconDes = getRedBitmapDescriptor(voltage);
                break;
            default:
                bikeIconDes = getOrangeBitmapDescriptor(voltage);
                break;
        }
        return bikeIconDes;
    }

    /**
     * Icons are cached per exact voltage. The label is Math.round(voltage), so 47.6 and 47.8 both
     * read "48" but are kept as two cache entries.
     */
    private BitmapDescriptor getRedBitmapDescriptor(Double voltage) {
        BitmapDescriptor des = redBitmapDescriptorMap.get(voltage);
        if (des == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.battry_voltage, null);
            ((ImageView) view.findViewById(R.id.voltage_bg)).setImageResource(R.drawable.red_marker_without_num);
            ((TextView) view.findViewById(R.id.voltage)).setText(String.valueOf(Math.round(voltage)));
            // The inflated label view is turned into a map bitmap, so each voltage is rendered
            // once per colour.
            des = BitmapDescriptorFactory.fromView(view);
            redBitmapDescriptorMap.put(voltage, des);
        }
        return des;
    }

    private BitmapDescriptor getOrangeBitmapDescriptor(Double voltage) {
        BitmapDescriptor des = orangeBitmapDescriptorMap.get(voltage);
        if (des == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.battry_voltage, null);
            ((ImageView) view.findViewById(R.id.voltage_bg)).setImageResource(R.drawable.orange_marker_without_num);
            ((TextView) view.findViewById(R.id.voltage)).setText(String.valueOf(Math.round(voltage)));
            des = BitmapDescriptorFactory.fromView(view);
            orangeBitmapDescriptorMap.put(voltage, des);
        }
        return des;
    }

    private BitmapDescriptor getGreenBitmapDescriptor(Double voltage) {
        BitmapDescriptor des = greenBitmapDescriptorMap.get(voltage);
        if (des == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.battry_voltage, null);
            ((ImageView) view.findViewById(R.id.voltage_bg)).setImageResource(R.drawable.green_marker_without_num);
            ((TextView) view.findViewById(R.id.voltage)).setText(String.valueOf(Math.round(voltage)));
            des = BitmapDescriptorFactory.fromView(view);
            greenBitmapDescriptorMap.put(voltage, des);
        }
        return des;
    }

    private BitmapDescriptor getBlueBitmapDescriptor(Double voltage) {
        BitmapDescriptor des = blueBitmapDescriptorMap.get(voltage);
        if (des == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.battry_voltage, null);
            ((ImageView) view.findViewById(R.id.voltage_bg)).setImageResource(R.drawable.blue_marker_without_num);
            ((TextView) view.findViewById(R.id.voltage)).setText(String.valueOf(Math.round(voltage)));
            des = BitmapDescriptorFactory.fromView(view);
            blueBitmapDescriptorMap.put(voltage, des);
        }
        return des;
    }

    /**
     * One cache per marker colour, keyed by the Double voltage. Entries live as long as the
     * fragment instance.
     */
    private Map<Double, BitmapDescriptor> redBitmapDescriptorMap = new HashMap<>();
    private Map<Double, BitmapDescriptor> orangeBitmapDescriptorMap = new HashMap<>();
    private Map<Double, BitmapDescriptor> greenBitmapDescriptorMap = new HashMap<>();
    private Map<Double, BitmapDescriptor> blueBitmapDescriptorMap = new HashMap<>();

    /**
     * The marker currently highlighted as selected. It is used to restore its normal icon or
     * remove it on the next selection.
     */
    private Marker preSelectedMarker;
    /**
     * Counts Bluetooth disconnects. It is reset when binding starts and set to −999 after
     * connecting or after the third failure, so another 1002 increments would be needed to reach 3
     * again.
     */
    private int tryConnectCount = 0;
    /**
     * True once the reply to the current Bluetooth command has been handled or its 10 s window has
     * passed. onCmdCallBack then ignores further replies.
     */
    private boolean isBLEBack = false;

    /**
     * Drops every pending message and retry before the view goes away, so no poll or Bluetooth
     * step runs against a destroyed binding, then releases the service.
     */
    @Override
    public void onDestroyView() {
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
        }
        unBindService();
        super.onDestroyView();
    }

    //蓝牙相关===============
    private final int STOP_SCAN_BLE_CODE = 50001;
    /**
     * Handler messages for the Bluetooth flow, kept apart from the network and polling codes.
     */
    private final int CONNECT_BLE_CODE = 50002;
    private final int DISMISS_LOADING_CODE = 50003;
    private final int UNLOCK_BATTERY_CODE = 50004;
    /**
     * Request code for log uploads. onSuccess has no case for it, so their replies only dismiss
     * the loading dialog.
     */
    private final int UPLOAD_BLE_LOG_CODE = 50007;
    /**
     * What a successful lock leads to: 0 = finish the order, 1 = cancel it, −1 = neither. The
     * Bluetooth timeout and failure paths use it to choose which retry dialog to show.
     */
    private int afterLockBike = -1;

    /**
     * Gets the adapter from the system service and starts the LE scan when Bluetooth is on. Every
     * early exit closes the loading dialog, and nothing further happens on those paths.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void operationBluetooth() {
        mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (mBluetoothManager == null) {
            loadingDialog.dismiss();
            return;
        }
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        // A fresh list for each scan cycle; onLeScan skips its work if this is null.
        mLeDevices = new ArrayList<>();
        if (mBluetoothAdapter == null) {
            loadingDialog.dismiss();
        } else {
            // 确保蓝牙已开启
            if (!mBluetoothAdapter.isEnabled()) {
                MFUtil.showToast(context, "蓝牙未开启，请先开启蓝牙");
                loadingDialog.dismiss();
            } else {
                // isScanning is reset so startScan really starts, even after an earlier scan ended
                // without stopScan.
                isScanning = false;
                startScan();
            }
        }
    }

    /**
     * Binding flow: onServiceConnected resets the per-attempt flags, initialises the service with
     * this fragment as callback, and scans. If initialisation fails during a lock, the matching
     * retry dialog appears.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            tryConnectCount = 0;
            isFind = false;
            isBLEBack = false;
            mService = ((LockService.LocalBinder) rawBinder).getService();
            // initialize receives this fragment as the callback target for onConnected,
            // onDisconnected and onCmdCallBack.
            if (!mService.initialize(HandleChangeBatteryOrderMapFrg.this, "0000")) {
                MFUtil.showToast(context, "手机蓝牙初始化失败");
                if (currentCMD == CMD.EXIT_MAINTENANCE_MODE) {
                    switch (afterLockBike) {
                        case 0:
                            lockupBikeResultDialog.show();
                            break;
                        case 1:
                            cancelOrderLockBikeResultDialog.show();
                            break;
                        default:
                            break;
                    }
                }
            } else {
                operationBluetooth();
            }
        }

        // Android calls this only when the connection is lost unexpectedly, not after
        // unbindService, which is why unBindService clears mService itself.
        @Override
        public void onServiceDisconnected(ComponentName className) {
            mService = null;
        }
    };

    /**
     * Binds the service, or goes straight to scanning when it is already bound. tryConnectCount
     * resets so each attempt gets three disconnects.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void bindService() {
        tryConnectCount = 0;
        if (mService == null) {
            Intent bindIntent = new Intent(mContext, LockService.class);
            mContext.bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        } else {
            operationBluetooth();
        }
    }

    /**
     * Tears down one Bluetooth attempt: disconnect, stop scanning, drop the adapter, close the
     * spinner, reset the flags, then unbind and stop the service. It does nothing when no service
     * is bound.
     */
    private void unBindService() {
        if (mService != null) {
            if (Build.VERSION.SDK_INT >= 18) {
                mService.disconnect();
                if (null != mBluetoothAdapter) {
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    mBluetoothAdapter = null;
                }
                if (mBluetoothManager != null) {
                    mBluetoothManager = null;
                }
            }
            loadingDialog.dismiss();
            isFind = false;
            isBLEBack = false;
            if (mLeDevices != null) {
                mLeDevices.clear();
            }
            // Unbinding comes before stopSelf, and mService is nulled last so the next bindService
            // binds again.
            mContext.unbindService(mServiceConnection);
            mService.stopSelf();
            mService = null;
        }
    }

    /**
     * 开始扫描
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void startScan() {
        // setStopTryConnect(false) is called before each scan, letting the service try connecting
        // again.
        if (!isScanning) {
            if (mService != null) {
                mService.setStopTryConnect(false);
            }
            isScanning = true;
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        }
    }

    /**
     * 停止扫描
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void stopScan() {
        // Safe to call repeatedly; only the first call after startScan reaches the adapter.
        if (isScanning) {
            isScanning = false;
            if (null != mBluetoothAdapter) {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            }
        }
    }

    /**
     * LE scan callback. It collects every device, and on the first hit for bikeBLEMac it cancels
     * any pending scan-stop, queues the connect after 200 ms and stops scanning.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (mLeDevices != null) {
                if (!mLeDevices.contains(device)) {
                    mLeDevices.add(device);
                }
                // The MAC is compared ignoring case, so "AA:BB" matches "aa:bb".
                if (device != null && device.getAddress().equalsIgnoreCase(bikeBLEMac)) {
                    // The scan reports the same device many times, so only the first hit goes on.
                    if (isFind) {
                        return;
                    }
                    isFind = true;
                    getHandler().removeMessages(STOP_SCAN_BLE_CODE);
                    if (mService != null) {
                        // The 200 ms delay runs the connect from the handler, off the scan
                        // callback.
                        getHandler().sendEmptyMessageDelayed(CONNECT_BLE_CODE, 200);
                    } else {
                        // Without a bound service the attempt is logged and abandoned. A pending
                        // lock shows its retry dialog.
                        MFUtil.showToast(mContext, "扫描地址成功，但mservice为null");
                        RequestParams serviceErrorRequestParams = new RequestParams();
                        serviceErrorRequestParams.addBodyParameter("bikeCode", bikeCode);
                        serviceErrorRequestParams.addBodyParameter("orderCode", getBLEOrderCode(currentCMD));
                        serviceErrorRequestParams.addBodyParameter("type", String.valueOf(1));
                        serviceErrorRequestParams.addBodyParameter("message", "扫描地址成功，但手机service为null");
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, serviceErrorRequestParams, HandleChangeBatteryOrderMapFrg.this);
                        loadingDialog.dismiss();
                        if (currentCMD == CMD.EXIT_MAINTENANCE_MODE) {
                            switch (afterLockBike) {
                                case 0:
                                    lockupBikeResultDialog.show();
                                    break;
                                case 1:
                                    cancelOrderLockBikeResultDialog.show();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    // Scanning stops once the bike is found, whether or not a connect was queued.
                    stopScan();
                }
            }
        }
    };

    /**
     * Sends the command in currentCMD once connected. A send failure is logged and the spinner
     * closed. A successful send arms a 10 s window, after which a late reply is ignored.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onConnected() {
        // −999 keeps disconnects after a successful connect from reaching the three-disconnect
        // limit.
        tryConnectCount = -999;
        // Built once and posted only if the send fails. getBLEOrderCode tags it with the command.
        RequestParams sendCMDErroeParams = new RequestParams();
        sendCMDErroeParams.addBodyParameter("bikeCode", bikeCode);
        sendCMDErroeParams.addBodyParameter("orderCode", getBLEOrderCode(currentCMD));
        sendCMDErroeParams.addBodyParameter("type", String.valueOf(1));
        sendCMDErroeParams.addBodyParameter("message", "发送蓝牙指令失败");
        if (mService != null) {
            switch (currentCMD) {
                case UNLOCK_BIKE:
                    if (!mService.openCmd()) {
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, sendCMDErroeParams, this);
                        loadingDialog.dismiss();
                        MFUtil.showToast(context, "onConnected蓝牙开锁指令失败");
                    } else {
                        //开锁指令超时时间
                        getHandler().postDelayed(new Runnable() {
                            // After 10 s without a reply, isBLEBack is set so a late onCmdCallBack
                            // does nothing. The DISMISS_LOADING message handles the visible
                            // timeout.
                            @Override
                            public void run() {
                                if (!isBLEBack) {
                                    isBLEBack = true;
                                }
                            }
                        },10000);
                    }
                    break;
                case LOCK_BIKE:
                    if (!mService.closeCmd()) {
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, sendCMDErroeParams, this);
                        loadingDialog.dismiss();
                        MFUtil.showToast(context, "onConnected蓝牙开锁指令失败");
                    } else {
                        //关锁指令超时时间
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isBLEBack) {
                                    isBLEBack = true;

                                }
                            }
                        },10000);
                    }
                    break;
                case MAINTENANCE_MODE:
                    if (!mService.maintenanceCmd()) {
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, sendCMDErroeParams, this);
                        loadingDialog.dismiss();
                        MFUtil.showToast(context, "onConnected蓝牙进入维修模式指令失败");
                    } else {
                        //进入维修模式指令超时时间
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isBLEBack) {
                                    isBLEBack = true;
                                }
                            }
                        },10000);
                    }
                    break;
                // A failed exit from maintenance mode means the lock did not happen, so the user
                // gets the finish or cancel retry dialog chosen by afterLockBike.
                case EXIT_MAINTENANCE_MODE:
                    if (!mService.exitMaintenanceCmd()) {
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, sendCMDErroeParams, this);
                        loadingDialog.dismiss();
                        MFUtil.showToast(context, "onConnected蓝牙退出维修模式指令失败");
                        switch (afterLockBike) {
                            case 0:
                                lockupBikeResultDialog.show();
                                break;
                            case 1:
                                cancelOrderLockBikeResultDialog.show();
                                break;
                            default:
                                break;
                        }
                    } else {
                        //退出维修模式指令超时时间
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isBLEBack) {
                                    isBLEBack = true;
                                }
                            }
                        },10000);
                    }
                    break;
                case UNLOCK_BATTERY:
                    if (!mService.unlockBatteryCMD()) {
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, sendCMDErroeParams, this);
                        loadingDialog.dismiss();
                        MFUtil.showToast(context, "onConnected蓝牙退出维修模式指令失败");
                    }else {
                        //解锁电池指令超时时间
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isBLEBack) {
                                    isBLEBack = true;
                                }
                            }
                        },10000);
                    }
                    break;
                default:
                    break;
            }
        } else {
            loadingDialog.dismiss();
            MFUtil.showToast(context, "获取服务失败");
        }
    }

    /**
     * Each disconnect counts toward the limit. The third one before a connect releases the
     * service, ending the attempt.
     */
    @Override
    public void onDisconnected() {
        tryConnectCount++;
        //尝试重连3次
        if (tryConnectCount >= 3) {
            // −999 keeps further disconnects of this attempt from triggering a second release.
            tryConnectCount = -999;
            unBindService();
        }
    }

    /**
     * Handles the box's single reply per command. It is ignored once isBLEBack is set, and
     * otherwise cancels the pending timeout. The switch uses the command in the reply; the failure
     * log uses currentCMD.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onCmdCallBack(final CMD cmd, int resultCode, byte[] rawResultData) {
        if (isBLEBack) {
            return;
        } else {
            isBLEBack = true;
            getHandler().removeMessages(DISMISS_LOADING_CODE);
            RequestParams onCmdCallBackErrorParams = new RequestParams();
            onCmdCallBackErrorParams.addBodyParameter("bikeCode", bikeCode);
            onCmdCallBackErrorParams.addBodyParameter("orderCode", getBLEOrderCode(currentCMD));
            onCmdCallBackErrorParams.addBodyParameter("type", String.valueOf(1));
            onCmdCallBackErrorParams.addBodyParameter("message", "盒子返回蓝牙指令失败");
            switch (cmd) {
                case UNLOCK_BIKE:
                    loadingDialog.dismiss();
                    // Result codes 0, 2 and 4 count as success in every branch below; any other
                    // value is a failure.
                    if (resultCode == 0 || resultCode == 2 || resultCode == 4) {
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("bikeCode", bikeCode);
                        requestParams.addBodyParameter("orderCode", "_useBike_");
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, requestParams, this);
                        oneDialog.show();
                        oneDialog.setDialogContent("onCmdCallBack蓝牙开锁指令成功");
                    } else {
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, onCmdCallBackErrorParams, this);
                        oneDialog.show();
                        oneDialog.setDialogContent("onCmdCallBack蓝牙开锁指令失败");
                    }
                    break;
                case LOCK_BIKE:
                    loadingDialog.dismiss();
                    if (resultCode == 0 || resultCode == 2 || resultCode == 4) {
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("bikeCode", bikeCode);
                        requestParams.addBodyParameter("orderCode", "_returnBike_");
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, requestParams, this);
                        oneDialog.show();
                        oneDialog.setDialogContent("onCmdCallBack蓝牙关锁指令成功");
                    } else {
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, onCmdCallBackErrorParams, this);
                        oneDialog.show();
                        oneDialog.setDialogContent("onCmdCallBack蓝牙关锁指令失败");
                    }
                    break;
                // When the battery box comes next, the spinner stays up through this step instead
                // of closing.
                case MAINTENANCE_MODE:
                    if (!isNeedUnlockBattery) {
                        loadingDialog.dismiss();
                    }
                    if (resultCode == 0 || resultCode == 2 || resultCode == 4) {
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("bikeCode", bikeCode);
                        requestParams.addBodyParameter("orderCode", "_unlock_");
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, requestParams, this);
                        // Chains into the battery box: release this connection, show the spinner
                        // again (unBindService closed it), switch to UNLOCK_BATTERY, rebind 3 s
                        // later and time out after 13 s, which is the 3 s wait plus the usual 10
                        // s.
                        if (isNeedUnlockBattery) {
                            MFUtil.showToast(context, "onCmdCallBack蓝牙进入维修模式指令成功");
                            unBindService();
                            loadingDialog.show();
                            currentCMD = CMD.UNLOCK_BATTERY;
                            getHandler().sendEmptyMessageDelayed(UNLOCK_BATTERY_CODE, 3000);
                            getHandler().sendEmptyMessageDelayed(DISMISS_LOADING_CODE, 13000);
                        } else {
                            MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, onCmdCallBackErrorParams, this);
                            MFUtil.showToast(context, "onCmdCallBack蓝牙进入维修模式指令成功");
                        }
                    } else {
                        loadingDialog.dismiss();
                        if (isNeedUnlockBattery) {
                            MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, onCmdCallBackErrorParams, this);
                            MFUtil.showToast(context, "onCmdCallBack蓝牙进入维修模式指令失败");
                        } else {
                            MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, onCmdCallBackErrorParams, this);
                            MFUtil.showToast(context, "onCmdCallBack蓝牙进入维修模式指令失败");
                        }
                    }
                    break;
                // Success goes on with the step that called for the lock: finish for afterLockBike
                // 0, cancel for 1.
                case EXIT_MAINTENANCE_MODE:
                    loadingDialog.dismiss();
                    if (resultCode == 0 || resultCode == 2 || resultCode == 4) {
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("bikeCode", bikeCode);
                        requestParams.addBodyParameter("orderCode", "_lock_");
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, requestParams, this);
                        switch (afterLockBike) {
                            case 0:
                                attempToFinishOrder();
                                break;
                            case 1:
                                cancelOrder();
                                break;
                            default:
                                break;
                        }
                        MFUtil.showToast(context, "onCmdCallBack蓝牙退出维修模式指令成功");
                    } else {
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, onCmdCallBackErrorParams, this);
                        MFUtil.showToast(context, "onCmdCallBack蓝牙退出维修模式指令失败");
                        switch (afterLockBike) {
                            case 0:
                                lockupBikeResultDialog.show();
                                break;
                            case 1:
                                cancelOrderLockBikeResultDialog.show();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                // Clearing isNeedUnlockBattery ends the chain, so the final unbind below runs.
                case UNLOCK_BATTERY:
                    isNeedUnlockBattery = false;
                    loadingDialog.dismiss();
                    if (resultCode == 0 || resultCode == 2 || resultCode == 4) {
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("bikeCode", bikeCode);
                        requestParams.addBodyParameter("orderCode", "_batteryunlock_");
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, requestParams, this);

                        // Reports the box opening against the order id. The reply goes through
                        // UPLOAD_BLE_LOG_CODE and is not otherwise read.
                        RequestParams uploadResultParams = new RequestParams();
                        uploadResultParams.addBodyParameter("changeBatteryId", String.valueOf(bikeChangeBatteryOrderVO.getId()));
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.REPORT_UNLOCK_BATTERY_BOX_URL, uploadResultParams, this);
                        if (bikeChangeBatteryOrderVO != null) {
                            bikeChangeBatteryOrderVO.setIsUnLocked(1);
                        }
                        MFUtil.showToast(context, "onCmdCallBack蓝牙开电池箱锁指令成功");
                    } else {
                        MFRunner.requestPost(UPLOAD_BLE_LOG_CODE, MFUrl.OPER_FACTORY_CHECK_CREATE_CYCLING_LOG_URL, onCmdCallBackErrorParams, this);
                        MFUtil.showToast(context, "onCmdCallBack蓝牙开电池箱锁指令失败");
                    }
                    break;
                default:
                    break;
            }
            // Skipped while the battery step is pending, because the maintenance branch has
            // already released the service and queued a fresh bind.
            if (!isNeedUnlockBattery) {
                unBindService();
            }
        }
    }

    /**
     * Maps a Bluetooth command to the order code written in log uploads, e.g.
     * EXIT_MAINTENANCE_MODE → "_lock_" and UNLOCK_BATTERY → "_batteryunlock_". Commands outside
     * the five listed give null.
     */
    private String getBLEOrderCode(CMD cmd) {
        String bleOrderCode = null;
        switch (cmd) {
            case UNLOCK_BIKE:
                bleOrderCode = "_useBike_";
                break;
            case LOCK_BIKE:
                bleOrderCode = "_returnBike_";
                break;
            case MAINTENANCE_MODE:
                bleOrderCode = "_unlock_";
                break;
            case EXIT_MAINTENANCE_MODE:
                bleOrderCode = "_lock_";
                break;
            case UNLOCK_BATTERY:
                bleOrderCode = "_batteryunlock_";
                break;
            default:
                break;
        }
        return bleOrderCode;
    }
}
