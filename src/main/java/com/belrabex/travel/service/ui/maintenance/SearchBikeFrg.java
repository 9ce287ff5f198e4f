/*
 * Lets an operator look up one bike by its nine-character code and plot what the server knows
 * about it on an AMap view, next to the phone's own position. A search posts the code plus two 0/1
 * filter flags. onSuccess then fills a detail panel and adds markers whose object tag (a
 * base-station index, a wifi index plus 100, 300 or 400) tells the shared info-window adapter
 * which record to render. A separate location client streams device fixes that move the location
 * marker and its accuracy circle. The whistle request re-polls itself through the fragment handler
 * every three seconds until the server reports an outcome.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.bean.RequestParameterBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.bike.BaseStationLocationVO;
import com.belrabex.travel.service.bean.bike.SearchBikeResultVO;
import com.belrabex.travel.service.bean.bike.WifiLocationVO;
import com.belrabex.travel.service.bean.order.BikeWaringOrderVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpSearchBikeBinding;
import com.belrabex.travel.service.databinding.SearchBikeLocationBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.OpenLocalMapUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.tools.ScreenUtil;
import com.belrabex.travel.service.tools.SensorEventHelper;
import com.belrabex.travel.service.tools.TimeDateUtil;
import com.belrabex.travel.service.ui.other.ScanAct;

public class SearchBikeFrg extends MFBaseFragment implements View.OnClickListener,
        AMapLocationListener, PublicRequestInterface, CompoundButton.OnCheckedChangeListener {

    /**
     * Request flags passed to MFRunner and handed back in onStart and onSuccess, so one set of
     * callbacks can tell the search response from the whistle response.
     */
    private final int SEARCH_BIKE_CODE = 10001;
    private final int WHISTLE_FIND_BIKE = 10002;
    /**
     * What-code of the delayed whistle poll message; SCAN_BIKE_CODE is the startActivityForResult
     * request code whose result fills the search box.
     */
    private final int POLLING_WHISTLE_FIND_BIKE = 20001;
    private final int SCAN_BIKE_CODE = 20002;

    /**
     * Host activity captured in onCreate. It serves as the Context for dialogs, toasts and the
     * location client, and the back button finishes it.
     */
    private Activity context;
    private FrgOpSearchBikeBinding binding;

    /**
     * Bottom dialog offering the external map apps; it is shown only after a location button has
     * set destination.
     */
    private Dialog openMapDialog;

    /**
     * Top-right popup whose three check boxes drive the isShow flags below.
     */
    private Dialog chooseLocationTypeDialog;

    /**
     * Filter flags holding 0 or 1, set by onCheckedChanged. The first two are sent as request
     * parameters on the next search. The give-back flag is read only when a search response
     * arrives, so toggling it changes nothing until the next search.
     */
    private int isShowBaseStation = 0;
    private int isShowWifiLocation = 0;
    private int isShowGiveBackLocation = 0;


    /**
     * Latest successful search result, or null before any search has returned data. Click
     * handlers, the whistle request and the info-window renderer all read it.
     */
    private SearchBikeResultVO searchBikeResultVO;

    /**
     * Loading dialog created lazily in onStart and shared by every request; the whistle flow keeps
     * it up across polls.
     */
    private Dialog dialog;

    /**
     * Navigation target, overwritten by each location button before openMapDialog is shown;
     * myLocation is passed with it as the start point.
     */
    private LatLng destination;
    /**
     * 执行定位操作的 client
     */
    private AMapLocationClient mLocationClient;

    /**
     * 高德地图对象
     */
    private AMap aMap;

    /**
     * 方向传感器辅助类
     */
    private SensorEventHelper mSensorHelper;

    /**
     * 蓝色方向标记图标,用于展示当前位置
     */
    private Marker mLocMarker;
    /**
     * 当前所在精度圈
     */
    private Circle ac;

    /**
     * 当前精度
     */
    private float accuracy;

    /**
     * Last successful device fix, or null before the first one. It is the route start and is used
     * to rebuild the location overlay after the map is cleared.
     */
    private LatLng myLocation;
    /**
     * Configured in initMapView: high-accuracy mode with a 10-second interval.
     */
    public AMapLocationClientOption mLocationOption;

    // 使用权限管理器
    private PermissionHelper permissionHelper;

    /**
     * Marker tags for the bike's reported position and its give-back position. They lie above 199,
     * so render never mistakes them for base-station tags (0–99) or wifi tags (100–199).
     */
    private final int ICON_TYPE_BIKE_CURRENT_LOCATION = 300;
    private final int ICON_TYPE_BIKE_GIVE_BACK_LOCATION = 400;

    /**
     * Copied from the search result so the tag-300 info window can show them.
     */
    private long bikeTime;
    private String bikeLocation;


    /**
     * Only the activity reference and the permission helper are set up here; all view and map work
     * waits for onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

        permissionHelper = new PermissionHelper(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before getMap is called and
        // before any other lifecycle call is forwarded to it.
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_search_bike, container, false);
        binding.map.onCreate(savedInstanceState);

        aMap = binding.map.getMap();

        initView();

        // initMapView relies on aMap having been fetched above.
        initMapView();

        initDialog(inflater, container);

        initChooseLocationTypePop(inflater,container);


        return binding.getRoot();
    }

    /**
     * Wires every clickable view to the single onClick switch and hides the result panel until a
     * search succeeds.
     */
    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.search_bike);

        binding.search.setOnClickListener(this);

        binding.includeTitle.titleRightText.setText("位置选择");
        binding.includeTitle.titleRightText.setTextColor(ContextCompat.getColor(context,R.color.green_text));
        binding.includeTitle.titleRightText.setVisibility(View.VISIBLE);
        binding.includeTitle.titleRightText.setOnClickListener(this);

        // onSuccess shows or hides this panel again on each response.
        binding.unreceivedBikeWaringOrder.getRoot().setVisibility(View.GONE);

        binding.unreceivedBikeWaringOrder.showDetailInfo.setOnClickListener(this);

        binding.unreceivedBikeWaringOrder.orderAddress.setOnClickListener(this);
        binding.unreceivedBikeWaringOrder.giveBackBikeLocation.setOnClickListener(this);
        binding.unreceivedBikeWaringOrder.batteryLocation.setOnClickListener(this);
        binding.unreceivedBikeWaringOrder.scanLocation.setOnClickListener(this);

        binding.unreceivedBikeWaringOrder.whistle.setOnClickListener(this);
        binding.unreceivedBikeWaringOrder.refreshLocation.setOnClickListener(this);
        binding.unreceivedBikeWaringOrder.isShowAll.setOnClickListener(this);

        binding.scan.setOnClickListener(this);

        binding.unreceivedBikeWaringOrder.giveBackBikeMobileInfo.setVisibility(View.VISIBLE);
        binding.unreceivedBikeWaringOrder.giveBackBikeMobileInfo.setOnClickListener(this);

        binding.unreceivedBikeWaringOrder.giveBackBikeMobileTimeInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the filter popup pinned to the top right, offset 10 dp down. Each of the three check
     * boxes reports to onCheckedChanged, which maps the box's view id to one flag.
     */
    private void initChooseLocationTypePop(LayoutInflater inflater, ViewGroup container) {
        View searchBikeChooseLocationView = inflater.inflate(R.layout.search_bike_choose_location, container, false);
        chooseLocationTypeDialog = new Dialog(context, R.style.loading_dialog);
        chooseLocationTypeDialog.setContentView(searchBikeChooseLocationView);
        Window chooseLocationTypeDialogWindow = chooseLocationTypeDialog.getWindow();
        if (chooseLocationTypeDialogWindow != null) {
            chooseLocationTypeDialogWindow.setGravity(Gravity.RIGHT|Gravity.TOP);
            WindowManager.LayoutParams mapMenuDialogLP = chooseLocationTypeDialogWindow.getAttributes();
            mapMenuDialogLP.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mapMenuDialogLP.y = ScreenUtil.dip2px(context,10);
            chooseLocationTypeDialogWindow.setAttributes(mapMenuDialogLP);
        }



        CheckBox baseStationLocation = (CheckBox) searchBikeChooseLocationView.findViewById(R.id.check_box_one);
        baseStationLocation.setText("基站定位");
        baseStationLocation.setOnCheckedChangeListener(this);

        CheckBox wifiLocation = (CheckBox) searchBikeChooseLocationView.findViewById(R.id.check_box_two);
        wifiLocation.setText("wifi定位");
        wifiLocation.setOnCheckedChangeListener(this);

        CheckBox giveBackLocation = (CheckBox) searchBikeChooseLocationView.findViewById(R.id.check_box_three);
        giveBackLocation.setText("还车位置");
        giveBackLocation.setOnCheckedChangeListener(this);

    }

    /**
     * Builds the navigation chooser as a full-width dialog anchored to the bottom; onClick handles
     * its buttons by id.
     */
    private void initDialog(LayoutInflater inflater,ViewGroup container){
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
     * The generic ids button_one to button_three are routed in onClick to the two external map
     * launchers and to cancel.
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


    //初始化地图
    private void initMapView() {

        // Disposes of any client left from an earlier view creation, because onCreateView can run
        // again for the same fragment and this method always builds a new client.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A fix is requested every 10 000 ms, and each result arrives in onLocationChanged.
        mLocationOption.setInterval(10000);
        mLocationClient.setLocationOption(mLocationOption);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Hides the scale and zoom controls and disables the tilt and rotate gestures, so users
        // cannot tilt or rotate the map.
        aMap.getUiSettings().setLogoPosition(0);
        aMap.getUiSettings().setScaleControlsEnabled(false);

        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);


        // The sensor helper rotates the location marker. It is built here only if none exists;
        // onPause discards it and onResume rebuilds it.
        if (mSensorHelper == null) {
            mSensorHelper = new SensorEventHelper(context);
        }
        mSensorHelper.registerSensorListener();
        // Location starts only after the listener and options are set, so the first callback
        // already uses them.
        mLocationClient.startLocation();



        // One adapter serves every marker. It inflates a single view once and refills it through
        // render each time an info window opens.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter(){
            SearchBikeLocationBinding binding;
            @Override
            public View getInfoWindow(Marker marker) {

                if (binding == null) {
                    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.search_bike_location, null,false);
                }

                render(marker, binding);

                return binding.getRoot();
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }

            // Decodes the marker's integer tag. Below 100 is a base-station index, 100–199 is a
            // wifi index offset by 100, and 300 or 400 select the bike or give-back position.
            // Example: tag 103 reads searchBikeResultVO.getWifi().get(3).
            void render(Marker marker, SearchBikeLocationBinding binding){
                // Untagged markers never reach here, because onMarkerClick returns before
                // showInfoWindow for them.
                int iconType = (int)marker.getObject();


                if(iconType < 100){
                    //基站信息
                    int index = iconType;

                    binding.locationHint.setText("基站位置：");
                    // Each ';'-separated piece goes on its own line, then the trailing newline is
                    // cut. Example: "A;B" builds "A\nB\n" and is shown as "A\nB"; an empty address
                    // builds "\n" and shows an empty string.
                    StringBuffer locationBuffer = new StringBuffer();
                    String[] location = searchBikeResultVO.getBaseStation().get(index).getBaseStationAddress().split(";");
                    for(String s : location ){
                        locationBuffer.append(s);
                        locationBuffer.append("\n");
                    }
                    binding.location.setText(locationBuffer.subSequence(0,locationBuffer.length()-1));

                    long baseStationTime = searchBikeResultVO.getBaseStation().get(index).getBaseStationTime();

                    // A zero timestamp means no time was recorded, so the placeholder text is
                    // shown instead of a converted date.
                    binding.time.setText(baseStationTime == 0 ? "暂无" : TimeDateUtil.longToDate(baseStationTime,"yyyy年MM月dd HH:mm:ss"));

                }else if(iconType < 200){

                    //wifi信息
                    int index = iconType - 100;

                    binding.locationHint.setText("wifi位置：");

                    StringBuffer locationBuffer = new StringBuffer();
                    // Same line splitting as the base-station branch, reading the wifi list at the
                    // decoded index.
                    String[] location = searchBikeResultVO.getWifi().get(index).getWifiAddress().split(";");

                    for(String s : location ){
                        locationBuffer.append(s);
                        locationBuffer.append("\n");
                    }

                    long wifiTime = searchBikeResultVO.getWifi().get(index).getWifiTime();

                    binding.location.setText(locationBuffer.subSequence(0,locationBuffer.length()-1));
                    binding.time.setText(wifiTime == 0 ? "暂无" : TimeDateUtil.longToDate(wifiTime,"yyyy年MM月dd HH:mm:ss"));

                }else if(iconType == ICON_TYPE_BIKE_CURRENT_LOCATION){
                    //显示车辆所在位置


                    binding.locationHint.setText("车辆位置：");
                    // Uses the copies taken in onSuccess rather than the result object.
                    binding.location.setText(bikeLocation);

                    binding.time.setText(bikeTime == 0 ? "暂无" : TimeDateUtil.longToDate(bikeTime,"yyyy年MM月dd HH:mm:ss"));

                }else if(iconType == ICON_TYPE_BIKE_GIVE_BACK_LOCATION){

                    binding.locationHint.setText("还车位置：");
                    binding.location.setText(TextUtils.isEmpty(searchBikeResultVO.getRecycleStr()) ? "暂无" : searchBikeResultVO.getRecycleStr());
                    // This window uses a shorter date format than the base-station, wifi and bike
                    // windows.
                    binding.time.setText(searchBikeResultVO.getRecycleUpdateTime() == 0 ? "暂无" : TimeDateUtil.longToDate(searchBikeResultVO.getRecycleUpdateTime(),"yyyy-MM-dd HH:mm"));

                }

            }
        });

        //设置marker点击事件监听
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Untagged markers, such as the device-location marker, get no info window;
                // returning true still consumes the click.
                if (marker.getObject() == null) {
                    return true;
                }
                // Title and snippet are blanked before showInfoWindow; the custom adapter supplies
                // all the visible content.
                marker.setTitle("");
                marker.setSnippet("");
                marker.showInfoWindow();
                return true;
            }
        });

    }

    @Override
    public void onClick(View v) {

        // Every click source, including the dialog buttons, shares this switch, so a view's id
        // alone decides which branch runs.
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;

            case R.id.search:
                attempToSearchBike();
                break;

            case R.id.title_right_text:

                // The same title button both opens and closes the filter popup.
                if(chooseLocationTypeDialog.isShowing()){
                    chooseLocationTypeDialog.dismiss();
                }else{
                    chooseLocationTypeDialog.show();
                }

                break;

            // Both launchers take myLocation as the start, which is still null if no fix has
            // arrived yet.
            case R.id.button_one:
                OpenLocalMapUtil.openBaiduMap(context,myLocation, destination);
                openMapDialog.dismiss();
                break;

            case R.id.button_two:
                OpenLocalMapUtil.openGaoDeMap(context,myLocation, destination);
                openMapDialog.dismiss();
                break;

            case R.id.button_three:
                openMapDialog.dismiss();
                break;

            // Refresh reruns the search with whatever code is in the input box now, which may
            // differ from the code shown in the panel.
            case R.id.refresh_location:

                attempToSearchBike();

                break;

            case R.id.whistle:

                attempToWhistleFindBike();

                break;

            // Toggles the detailed location list and swaps the icon to match.
            case R.id.is_show_all:

                if(binding.unreceivedBikeWaringOrder.locationScrollView.getVisibility() == View.VISIBLE){
                    binding.unreceivedBikeWaringOrder.locationScrollView.setVisibility(View.GONE);
                    binding.unreceivedBikeWaringOrder.isShowAll.setImageResource(R.drawable.show_all_info);
                }else{
                    binding.unreceivedBikeWaringOrder.locationScrollView.setVisibility(View.VISIBLE);
                    binding.unreceivedBikeWaringOrder.isShowAll.setImageResource(R.drawable.is_show_all_bike_info);
                }

                break;

            // Opens the bike detail screen with a new order object that carries only the bike
            // code, plus isShowLastThreeTimes set to true.
            case R.id.show_detail_info:{

                BikeWaringOrderVO vo = new BikeWaringOrderVO();
                vo.setCode(searchBikeResultVO.getCode());

                Bundle bundle = new Bundle();
                bundle.putParcelable("bikeOrderVo",vo);
                bundle.putBoolean("isShowLastThreeTimes",true);
                startActivity(ShowBikeDetailAct.class,bundle);

            }
            break;

            case R.id.order_address:
                // Each location button follows the same check: a null result, or a zero in either
                // coordinate, counts as no position and shows a toast instead of the chooser.
                if(searchBikeResultVO == null || (searchBikeResultVO.getLatitude() == 0D || searchBikeResultVO.getLongitude() == 0D)){
                    MFUtil.showToast(context,"没有车辆当前位置");
                }else{
                    destination = new LatLng(searchBikeResultVO.getLatitude(),searchBikeResultVO.getLongitude());
                    openMapDialog.show();
                }

                break;

            case R.id.give_back_bike_location:
                if(searchBikeResultVO == null || (searchBikeResultVO.getRecycleGpsX() == 0D || searchBikeResultVO.getRecycleGpsY() == 0D)){
                    MFUtil.showToast(context,"没有最后还车位置");
                }else{
                    // For the recycle, battery, scan and mobile-return positions, the Y field is
                    // passed as latitude and the X field as longitude.
                    destination = new LatLng(searchBikeResultVO.getRecycleGpsY(),searchBikeResultVO.getRecycleGpsX());
                    openMapDialog.show();
                }
                break;

            case R.id.battery_location:
                if(searchBikeResultVO == null || (searchBikeResultVO.getBattGpsX() == 0D || searchBikeResultVO.getBattGpsY() == 0D)){
                    MFUtil.showToast(context,"没有最后电池位置");
                }else{
                    destination = new LatLng(searchBikeResultVO.getBattGpsY(),searchBikeResultVO.getBattGpsX());
                    openMapDialog.show();
                }
                break;

            case R.id.scan_location:
                if(searchBikeResultVO == null || (searchBikeResultVO.getScanGpsX() == 0D || searchBikeResultVO.getScanGpsY() == 0D)){
                    MFUtil.showToast(context,"没有最后扫码位置");
                }else{
                    destination = new LatLng(searchBikeResultVO.getScanGpsY(),searchBikeResultVO.getScanGpsX());
                    openMapDialog.show();
                }
                break;

            case R.id.give_back_bike_mobile_info:
                if(searchBikeResultVO == null || (searchBikeResultVO.getMobileBackGpsX() == 0D || searchBikeResultVO.getMobileBackGpsY() == 0D)){
                    MFUtil.showToast(context,"没有最后扫码位置");
                }else{
                    destination = new LatLng(searchBikeResultVO.getMobileBackGpsY(),searchBikeResultVO.getMobileBackGpsX());
                    openMapDialog.show();
                }
                break;
            case R.id.scan:

                attempToScanBike();

                break;
        }

    }

    /**
     * Without camera permission, this call only issues the permission request; the scanner opens
     * only on a tap made once the permission is held.
     */
    private void attempToScanBike() {

        if(!permissionHelper.checkPermission(PermissionHelper.CAMERA_MODEL)){
            requestPermissions(new String[]{PermissionHelper.CAMERA_MODEL.permission}, PermissionHelper.CAMERA_MODEL.requestCode);
        }else{
            // 创建所需的参数集合
            Bundle bundle = new Bundle();
            // Parameters for ScanAct: type 2, a page title, and no follow-on activity, so the
            // scanned code comes back here through onActivityResult.
            RequestParameterBean requestParameterBean = new RequestParameterBean();
            requestParameterBean.setNeedStartAnotherAct(false);
            requestParameterBean.setTitle("车辆查询");
            requestParameterBean.setType(2);
            bundle.putParcelable("requestParameterBean", requestParameterBean);
            // 打开扫一扫界面
            startActivityForResult(ScanAct.class, bundle, SCAN_BIKE_CODE);
        }

    }

    /**
     * Sends one whistle request for the bike in the last search result. It is also the body of
     * each polling step, so every poll checks again that a result with a code still exists.
     */
    private void attempToWhistleFindBike() {

        if(searchBikeResultVO == null || TextUtils.isEmpty(searchBikeResultVO.getCode())){
            MFUtil.showToast(context,"数据不正确，请刷新重试");
        }else{


            RequestParams requestParams = new RequestParams();
            // type is fixed at 1 on every call, polls included.
            requestParams.addBodyParameter("type","1");
            requestParams.addBodyParameter("boxCode",searchBikeResultVO.getCode());

            MFRunner.requestPost(WHISTLE_FIND_BIKE, MFUrl.FACTORY_WHISTLE_URL,requestParams,this);

        }

    }

    @Override
    protected void baseHandMessage(Message msg) {
        super.baseHandMessage(msg);

        switch (msg.what) {

            case POLLING_WHISTLE_FIND_BIKE:

                // Removes any other queued poll before sending, so one message delivery triggers
                // one whistle request.
                getHandler().removeMessages(POLLING_WHISTLE_FIND_BIKE);
                attempToWhistleFindBike();
                break;
        }

    }

    /**
     * Validates the typed code, then posts it with the two filter flags. Example: code "123456789"
     * with only the wifi box checked sends baseStationType=0 and wifiType=1; an eight-character
     * code is rejected with a toast and no request is made.
     */
    private void attempToSearchBike() {

        // Trimmed, so surrounding spaces don't count toward the nine characters.
        String bikeCode = binding.searchKey.getText().toString().trim();

        if(TextUtils.isEmpty(bikeCode) || bikeCode.length() != 9){
            MFUtil.showToast(context,"请输入正确的车辆编号");
        }else{

            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("baseStationType",String.valueOf(isShowBaseStation));
            requestParams.addBodyParameter("wifiType",String.valueOf(isShowWifiLocation));
            requestParams.addBodyParameter("code",bikeCode);

            MFRunner.requestPost(SEARCH_BIKE_CODE,MFUrl.OPER_POLICE_INFO_ACTION_TO_RECEIVE_ORDER_BASE_WIFI_URL,requestParams,this);

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled scan leaves the input unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case SCAN_BIKE_CODE:
                    // 从intent当中获取我们想要的code
                    String batteryCode = data.getStringExtra("codedContent");
                    // The scanned code only fills the input; the user still taps search to run the
                    // lookup.
                    binding.searchKey.setText(batteryCode);
                    break;

            }

        }

    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        if (aMapLocation != null) {
            // Error code 0 means a valid fix. Any other code is only logged, and the marker stays
            // where the last good fix put it.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息

                myLocation = new LatLng(aMapLocation.getLatitude(),
                        aMapLocation.getLongitude());
                addLocationMarker(aMapLocation);// 添加定位图标
                if (mSensorHelper != null) {
                    // The marker is attached again on every fix, because
                    // clearAllMarkExceptLocationIcon can replace mLocMarker with a new object.
                    mSensorHelper.setCurrentMarker(mLocMarker);// 定位图标旋转
                }
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }

    }


    /**
     * Keeps one location marker and one accuracy circle on the map, creating them on the first fix
     * and moving them afterwards. The camera jumps to zoom 19 only on the first fix, so later
     * fixes don't pull the view away from a bike being inspected.
     */
    private void addLocationMarker(AMapLocation aMapLocation) {
        accuracy = aMapLocation.getAccuracy();
        if (mLocMarker == null) {
            mLocMarker = addLocationMarker(myLocation,R.drawable.location_icon);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 19));
        } else {
            mLocMarker.setPosition(myLocation);
        }

        if (ac == null) {
            // The radius is the fix accuracy in meters; the fill is a faint blue (alpha 25 of 255)
            // with a transparent stroke.
            ac = aMap.addCircle(new CircleOptions().center(myLocation)
                    .strokeColor(Color.alpha(0))
                    .fillColor(Color.argb(25, 16,132,206))
                    .radius(accuracy));
        } else {
            ac.setCenter(myLocation);
            ac.setRadius(accuracy);
        }
    }

    /**
     * aMap.clear removes every overlay, including the location marker and circle. Both are rebuilt
     * from the cached myLocation and accuracy, and the fields then point at the new objects for
     * later updates.
     */
    private void clearAllMarkExceptLocationIcon(){
        aMap.clear();
        if(myLocation != null){
            mLocMarker = addLocationMarker(myLocation,R.drawable.location_icon);
            ac = aMap.addCircle(new CircleOptions().center(myLocation)
                    .strokeColor(Color.alpha(0))
                    .fillColor(Color.argb(25, 16,132,206))
                    .radius(accuracy));
        }
    }

    /**
     * Anchors the icon at its center, which suits a position dot.
     */
    private Marker addLocationMarker(LatLng point,int dravableResource){

        Bitmap bMap = BitmapFactory.decodeResource(context.getResources(), dravableResource);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
        MarkerOptions options = new MarkerOptions()
                .position(point).icon(des).anchor(0.5f, 0.5f);
        return aMap.addMarker(options);

    }

    /**
     * Anchors the icon at its bottom center, so the tip of a pin-shaped icon sits on the point.
     */
    private Marker addMarker(LatLng point,int dravableResource){
        Bitmap bMap = BitmapFactory.decodeResource(context.getResources(), dravableResource);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
        MarkerOptions options = new MarkerOptions()
                .position(point).icon(des).anchor(.5f,1f);
        return aMap.addMarker(options);

    }


    /**
     * Runs as each request starts, whistle polls included. The isAdded check skips the dialog once
     * the fragment is detached, and the isShowing check stops repeated polls from stacking
     * windows.
     */
    @Override
    public void onStart(int flag, RequestParams requestParams) {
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
    public void onLoading(int flag, RequestParams requestParams, long l, long l1, boolean b) {

    }

    @Override
    public void onSuccess(int flag, RequestParams requestParams, ResponseInfo responseInfo) {

        // The whistle response leaves the loading dialog up, because a pending status schedules
        // another poll; the branches below dismiss it themselves.
        if (dialog != null && flag != WHISTLE_FIND_BIKE) {
            dialog.dismiss();
        }

        String result = responseInfo.result.toString();

        switch (flag) {

            case SEARCH_BIKE_CODE:

                RequestResultBean<SearchBikeResultVO> resultBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<SearchBikeResultVO>>() {
                }.getType());

                // A null bean from the parser is reported as a JSON error.
                if (resultBean == null) {
                    MFUtil.showToast(context, R.string.json_error);
                } else {

                    // Code 0 counts as success.
                    if (resultBean.getCode() == 0) {

                        searchBikeResultVO = resultBean.getData();

                        if (searchBikeResultVO != null) {

                            binding.unreceivedBikeWaringOrder.getRoot().setVisibility(View.VISIBLE);

                            binding.unreceivedBikeWaringOrder.orderBikeNumberText.setText(searchBikeResultVO.getCode());


                            // Removes the previous search's overlays before adding this result's,
                            // keeping only the device overlay.
                            clearAllMarkExceptLocationIcon();

                            double lat = searchBikeResultVO.getLatitude();
                            double lng = searchBikeResultVO.getLongitude();

                            // A zero in either coordinate means no current position. Otherwise the
                            // bike marker is tagged 300 and the camera centers on it at zoom 19.
                            if(lat != 0D && lng != 0D){
                                LatLng currentLatLng = new LatLng(lat,lng);
                                Marker bikeLocation = addMarker(currentLatLng,R.drawable.search_bike_icon);
                                bikeLocation.setObject(ICON_TYPE_BIKE_CURRENT_LOCATION);
                                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 19));
                            }else{
                                MFUtil.showToast(context,"没有车辆当前坐标位置");
                            }

                            //车辆当前位置
                            if(searchBikeResultVO.getUpdateTime() == 0){
                                binding.unreceivedBikeWaringOrder.locationUpdateTime.setText("暂无");
                            }else{
                                binding.unreceivedBikeWaringOrder.locationUpdateTime.setText(TimeDateUtil.longToDate(searchBikeResultVO.getUpdateTime(),"yyyy-MM-dd HH:mm"));
                            }
                            binding.unreceivedBikeWaringOrder.orderAddressText.setText(TextUtils.isEmpty(searchBikeResultVO.getLocation()) ? "暂无" : searchBikeResultVO.getLocation());

                            //还车位置
                            if(searchBikeResultVO.getRecycleUpdateTime() == 0){
                                binding.unreceivedBikeWaringOrder.giveBackBikeLocationUpdateTime.setText("暂无");
                            }else{
                                binding.unreceivedBikeWaringOrder.giveBackBikeLocationUpdateTime.setText(TimeDateUtil.longToDate(searchBikeResultVO.getRecycleUpdateTime(),"yyyy-MM-dd HH:mm"));
                            }
                            binding.unreceivedBikeWaringOrder.giveBackBikeLocationText.setText(TextUtils.isEmpty(searchBikeResultVO.getRecycleStr()) ? "暂无" : searchBikeResultVO.getRecycleStr());

                            //电池位置
                            if(searchBikeResultVO.getBattUpdateTime() == 0){
                                binding.unreceivedBikeWaringOrder.batteryLocationUpdateTime.setText("暂无");
                            }else{
                                binding.unreceivedBikeWaringOrder.batteryLocationUpdateTime.setText(TimeDateUtil.longToDate(searchBikeResultVO.getBattUpdateTime(),"yyyy-MM-dd HH:mm"));
                            }
                            binding.unreceivedBikeWaringOrder.batteryLocationText.setText(TextUtils.isEmpty(searchBikeResultVO.getBattGpsStr()) ? "暂无" : searchBikeResultVO.getBattGpsStr());

                            //扫码开锁位置
                            if(searchBikeResultVO.getScanUpdateTime() == 0){
                                binding.unreceivedBikeWaringOrder.scanLocationTime.setText("暂无");
                            }else{
                                binding.unreceivedBikeWaringOrder.scanLocationTime.setText(TimeDateUtil.longToDate(searchBikeResultVO.getScanUpdateTime(),"yyyy-MM-dd HH:mm"));
                            }
                            binding.unreceivedBikeWaringOrder.scanLocation.setText(TextUtils.isEmpty(searchBikeResultVO.getScanStr()) ? "暂无" : searchBikeResultVO.getScanStr());

                            //还车手机开锁位置
                            if(searchBikeResultVO.getMobileBackTime() == 0){
                                binding.unreceivedBikeWaringOrder.giveBackBikeMobileTime.setText("暂无");
                            }else{
                                binding.unreceivedBikeWaringOrder.giveBackBikeMobileTime.setText(TimeDateUtil.longToDate(searchBikeResultVO.getMobileBackTime(),"yyyy-MM-dd HH:mm"));
                            }
                            binding.unreceivedBikeWaringOrder.giveBackBikeMobileLocation.setText(TextUtils.isEmpty(searchBikeResultVO.getMobileBackStr()) ? "暂无" : searchBikeResultVO.getMobileBackStr());

                            //基站位置
                            if(searchBikeResultVO.getBaseStation() != null && searchBikeResultVO.getBaseStation().size() > 0){

                                // Each base station gets a marker tagged with its list index and a
                                // red translucent circle (alpha 76 of 255, about 30%). Latitude
                                // comes from getBaseStationX and longitude from getBaseStationY,
                                // and a radius of zero or less falls back to 200.
                                for(int index=0;index < searchBikeResultVO.getBaseStation().size();index++){

                                    BaseStationLocationVO tempVo = searchBikeResultVO.getBaseStation().get(index);

                                    float baseStationRadius = tempVo.getBaseStationRadius();
                                    LatLng baseStationLatlng = new LatLng(tempVo.getBaseStationX(),tempVo.getBaseStationY());
                                    Marker baseStationMarker = addMarker(baseStationLatlng,R.drawable.bike_search_base_station_location);
                                    baseStationMarker.setObject(index);

                                    aMap.addCircle(new CircleOptions()
                                            .center(baseStationLatlng)
                                            .radius(baseStationRadius > 0 ? baseStationRadius : 200)
                                            .strokeColor(Color.alpha(0))
                                            .fillColor(Color.argb(76, 249, 51,38)));

                                }

                            }else{
                                // An empty list is reported only when the user asked for
                                // base-station data.
                                if(isShowBaseStation == 1){
                                    MFUtil.showToast(context,"没有基站定位");
                                }
                            }

                            //wifi位置
                            if(searchBikeResultVO.getWifi() != null && searchBikeResultVO.getWifi().size() > 0){

                                // Wifi markers are tagged index + 100, so the first wifi point is
                                // 100 and render subtracts 100 to find it again. Circles are
                                // amber, with the same fallback radius of 200.
                                for(int index=0;index < searchBikeResultVO.getWifi().size();index++){

                                    WifiLocationVO tempVO = searchBikeResultVO.getWifi().get(index);

                                    float wifiRadius = tempVO.getWifiRadius();

                                    LatLng wifiLatlng = new LatLng(tempVO.getWifiX(), tempVO.getWifiY());

                                    Marker wifiMarker = addMarker(wifiLatlng,R.drawable.bike_search_wifi_location);
                                    wifiMarker.setObject(index + 100);

                                    aMap.addCircle(new CircleOptions()
                                            .center(wifiLatlng)
                                            .radius(wifiRadius > 0 ? wifiRadius : 200)
                                            .strokeColor(Color.alpha(0))
                                            .fillColor(Color.argb(76, 255,194,22)));

                                }

                            }else{
                                if(isShowWifiLocation == 1)
                                    MFUtil.showToast(context,"没有wifi定位");
                            }


                            //还车位置
                            bikeLocation = searchBikeResultVO.getLocation();
                            // bikeLocation and bikeTime feed the tag-300 info window.
                            bikeTime = searchBikeResultVO.getUpdateTime();
                            LatLng giveBackLocation = new LatLng(searchBikeResultVO.getRecycleGpsY(),searchBikeResultVO.getRecycleGpsX());
                            // The give-back marker needs both coordinates positive and the
                            // give-back box checked at the moment the response arrives.
                            if(giveBackLocation.longitude > 0 && giveBackLocation.latitude > 0 && isShowGiveBackLocation == 1){
                                Marker giveBackLocationMarker = addMarker(giveBackLocation,R.drawable.search_bike_give_back_icon);
                                giveBackLocationMarker.setObject(ICON_TYPE_BIKE_GIVE_BACK_LOCATION);
                            }

                        } else {
                            // A success code with no data hides the panel and wipes the earlier
                            // markers, leaving only the device overlay.
                            binding.unreceivedBikeWaringOrder.getRoot().setVisibility(View.GONE);
                            clearAllMarkExceptLocationIcon();
                        }

                    } else {


                        // The previous result, panel and markers stay as they were.
                        MFUtil.showToast(context, resultBean.getMessage());

                    }

                }

                break;

            case WHISTLE_FIND_BIKE:

                // The whistle response data is a status integer.
                RequestResultBean<Integer> whistleFindBikeResult = GsonTransformUtil.getObjectFromJson(result,new TypeToken<RequestResultBean<Integer>> (){}.getType());

                if(whistleFindBikeResult == null){

                    // Unreadable whistle JSON has to dismiss the dialog here, because the top of
                    // onSuccess skipped the dismissal for this flag.
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    MFUtil.showToast(context, R.string.json_error);
                }else{

                    if(whistleFindBikeResult.getCode() == 0){

                        // Status 1 means the outcome is still pending: a poll is scheduled in 3000
                        // ms and the method returns with the dialog still up. Status 2 is success
                        // and 3 is failure; both dismiss the dialog and end polling.
                        int isFindBike = whistleFindBikeResult.getData();
                        switch (isFindBike){
                            case 1:
                                getHandler().sendEmptyMessageDelayed(POLLING_WHISTLE_FIND_BIKE,3000);
                                return;

                            case 2:
                                MFUtil.showToast(context,R.string.request_success);

                                if (dialog != null) {
                                    dialog.dismiss();
                                }

                                return;

                            case 3:
                                if (dialog != null) {
                                    dialog.dismiss();
                                }

                                MFUtil.showToast(context,"鸣笛失败");

                                return;

                        }

                    }else{

                        // A non-zero whistle code shows the server message and ends the polling
                        // chain.
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        MFUtil.showToast(context,whistleFindBikeResult.getMessage());
                    }

                }

                break;

        }


    }

    @Override
    public void onFailure(int flag, RequestParams requestParams, HttpException e, String s) {

        // A transport failure dismisses the shared dialog. It also ends a whistle polling chain,
        // since no further poll gets scheduled.
        if (isAdded()) {
            if (dialog != null) {
                dialog.dismiss();
            }
            MFUtil.showToast(context, R.string.request_failure);
        }

    }

    @Override
    public void onCancel(int flag, RequestParams requestParams) {

        // A cancelled request only dismisses the dialog while the fragment is still attached.
        if (isAdded() && dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * Maps each check box id to its flag, 1 when checked and 0 when not. Nothing is queried again
     * here; the flags take effect on the next search or response.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.check_box_one:
                if(isChecked){
                    isShowBaseStation = 1;
                }else{
                    isShowBaseStation = 0;
                }
                break;

            case R.id.check_box_two:
                if(isChecked){
                    isShowWifiLocation = 1;
                }else{
                    isShowWifiLocation = 0;
                }
                break;

            case R.id.check_box_three:
                if(isChecked){
                    isShowGiveBackLocation = 1;
                }else{
                    isShowGiveBackLocation = 0;
                }

                break;
        }

    }

    @Override
    public void onResume() {
        // Forwards resume to the MapView and restores orientation tracking. After any onPause the
        // helper is null, so it is rebuilt and linked again to the existing location marker; on
        // the first resume it already exists from initMapView and is only registered.
        super.onResume();
        binding.map.onResume();
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }else{
            mSensorHelper = new SensorEventHelper(context);
            mSensorHelper.registerSensorListener();
            if (mSensorHelper.getCurrentMarker() == null
                    && mLocMarker != null) {
                mSensorHelper.setCurrentMarker(mLocMarker);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops sensor updates and discards the helper, so the marker doesn't rotate while the
        // fragment is paused; onResume builds a fresh helper.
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
        // The MapView stores its own state in the fragment's bundle.
        binding.map.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The location client is stopped and destroyed before the fragment tears down, so no
        // further fixes reach onLocationChanged.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
        binding.map.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every pending handler message, including a queued whistle poll, so no request is
        // sent for a view that no longer exists.
        getHandler().removeCallbacksAndMessages(null);
    }

}
