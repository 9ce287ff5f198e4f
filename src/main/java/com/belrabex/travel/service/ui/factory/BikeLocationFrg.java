/*
 * Shows where a bike and its battery are on an AMap map, reading both positions from a
 * BikeAndBatteryGPS passed as an intent extra. onCreate works out the two coordinates, and
 * onCreateView builds the map. Once the map has loaded, each known point gets a marker and a
 * reverse-geocode query. onRegeocodeSearched writes the returned addresses back into the shared
 * bean, and the info window adapter reads them from there when a marker is tapped. The fragment
 * forwards its own lifecycle callbacks to the map view.
 */
package com.belrabex.travel.service.ui.factory;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.bean.bike.BikeAndBatteryGPS;
import com.belrabex.travel.service.databinding.DetectionLocationBinding;
import com.belrabex.travel.service.databinding.FrgFactoryBikeLocationBinding;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.TimeDateUtil;

/**
 * 查看车辆位置地图
 */
public class BikeLocationFrg extends MFBaseFragment implements View.OnClickListener ,GeocodeSearch.OnGeocodeSearchListener{

    /**
     * Host activity, used for the intent, resources and toasts, and for closing the screen.
     */
    private Activity context;
    private FrgFactoryBikeLocationBinding binding;
    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    /**
     * These must stay distinct, as onRegeocodeSearched tells the two answers apart by them.
     */
    private final int BATTERY_LOCATION_REGEOCODE_RADIUS = 200;
    private final int BIKE_LOCATION_REGEOCODE_RADIUS = 201;

    /**
     * Bean from the intent; the info windows read addresses and times from it, and
     * onRegeocodeSearched stores looked-up addresses in it.
     */
    private BikeAndBatteryGPS bikeAndBatteryGPS;
    /**
     * A latitude or longitude of zero in either point means the position is unknown, and no marker
     * is drawn for it.
     */
    private LatLng bikeLatlng;
    private LatLng batteryLatlng;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        if (context.getIntent()!=null){
            bikeAndBatteryGPS = context.getIntent().getParcelableExtra("bikeAndBatteryGPS");

            // The X value goes in as latitude and the Y value as longitude.
            bikeLatlng = new LatLng(bikeAndBatteryGPS.getBikeGpsX(),bikeAndBatteryGPS.getBikeGpsY());
            batteryLatlng = new LatLng(bikeAndBatteryGPS.getBatteryGpsX(),bikeAndBatteryGPS.getBatteryGpsY());

            // If either part of the bike point is zero, fall back to the bike's GpXy point when it
            // exists; otherwise the zero point stays and later counts as missing.
            if (bikeLatlng.latitude == 0 || bikeLatlng.longitude == 0){
                if (bikeAndBatteryGPS.getBikeGpXy() != null){
                    bikeLatlng = new LatLng(bikeAndBatteryGPS.getBikeGpXy().getLat(),bikeAndBatteryGPS.getBikeGpXy().getLon());
                }
            }

            // Same fallback for the battery, from its own GpsXy point.
            if (batteryLatlng.latitude == 0 || batteryLatlng.longitude == 0){
                if (bikeAndBatteryGPS.getBattGpsXy() != null){
                    batteryLatlng = new LatLng(bikeAndBatteryGPS.getBattGpsXy().getLat(),bikeAndBatteryGPS.getBattGpsXy().getLon());
                }
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.frg_factory_bike_location,container,false);

        // The map view must get onCreate before getMap is used; the other lifecycle calls are
        // forwarded further down.
        binding.map.onCreate(savedInstanceState);
        aMap = binding.map.getMap();

        initMapView();

        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText("定位检测");
    }

    private void initMapView() {

        // Scale and zoom controls are hidden, and tilt and rotate gestures are turned off, so the
        // map stays flat and north-up.
        aMap.getUiSettings().setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);

        // Markers and queries wait for the map to finish loading. Both use geocoderSearch, which
        // is assigned further down in this method, so it has to exist before this callback fires.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                if (bikeLatlng.latitude != 0 && bikeLatlng.longitude != 0){
                    Bitmap bikeBitMap = BitmapFactory.decodeResource(context.getResources(),R.drawable.bee_fly_bike_green);
                    BitmapDescriptor bikeDes = BitmapDescriptorFactory.fromBitmap(bikeBitMap);
                    Marker bikeMaker = aMap.addMarker(new MarkerOptions()
                            .position(bikeLatlng)
                            .icon(bikeDes)
                            .anchor(0.5f, 1));
                    // Tag 1 marks the bike marker and 2 the battery marker; render picks its text
                    // by this tag.
                    bikeMaker.setObject(1);

                    // Centre on the bike at zoom 18; the bike view takes priority over the
                    // battery.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bikeLatlng,18));
                    // 查询半径同时用来区分回调属于车辆还是电池
                    RegeocodeQuery bikeQuery = new RegeocodeQuery(new LatLonPoint(bikeLatlng.latitude, bikeLatlng.longitude), BIKE_LOCATION_REGEOCODE_RADIUS, GeocodeSearch.AMAP);
                    geocoderSearch.getFromLocationAsyn(bikeQuery);
                }else {
                    MFUtil.showToast(context,"没有车辆坐标");
                }
                // Same steps for the battery, tagged 2 and queried with the battery radius.
                if (batteryLatlng.latitude != 0 && batteryLatlng.longitude != 0){
                    Bitmap batteryBitMap = BitmapFactory.decodeResource(context.getResources(),R.drawable.battery_green);
                    BitmapDescriptor batteryDes = BitmapDescriptorFactory.fromBitmap(batteryBitMap);
                    Marker batteryMaker = aMap.addMarker(new MarkerOptions()
                            .position(batteryLatlng)
                            .icon(batteryDes)
                            .anchor(0.5f, 1));
                    batteryMaker.setObject(2);

                    RegeocodeQuery bikeQuery = new RegeocodeQuery(new LatLonPoint(batteryLatlng.latitude, batteryLatlng.longitude), BATTERY_LOCATION_REGEOCODE_RADIUS, GeocodeSearch.AMAP);
                    geocoderSearch.getFromLocationAsyn(bikeQuery);

                    // Centre on the battery only when there is no bike point; for example, a bike
                    // at (0, 0) with a known battery puts the battery in view.
                    if (bikeLatlng.latitude == 0 || bikeLatlng.longitude == 0){
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(batteryLatlng,18));
                    }
                }else {
                    MFUtil.showToast(context,"没有电池坐标");
                }
            }
        });

        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

            // One info-window view, inflated on first use and then reused for every marker.
            DetectionLocationBinding binding;
            @Override
            public View getInfoWindow(Marker marker) {
                if (binding == null){
                    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.detection_location, null, false);
                }
                render(marker, binding);
                return binding.getRoot();
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Null here, since getInfoWindow already supplies the whole window.
                return null;
            }

            // Fills the window by the marker's tag: 1 shows the bike's address and time, 2 the
            // battery's. The address is whatever the bean holds, which a reverse-geocode answer
            // overwrites once it arrives.
            void render(Marker marker,DetectionLocationBinding binding) {
                if ((Integer)marker.getObject() == 1){
                    binding.locationHint.setText("车辆位置：");
                    binding.location.setText(bikeAndBatteryGPS.getBikeLocation());
                    binding.time.setText(TimeDateUtil.longToDate(bikeAndBatteryGPS.getBikeUpdateTime(), "yyyy年MM月dd HH:mm:ss"));
                }else if ((Integer)marker.getObject() == 2){
                    binding.locationHint.setText("电池位置：");
                    binding.location.setText(bikeAndBatteryGPS.getBatteryLocation());
                    binding.time.setText(TimeDateUtil.longToDate(bikeAndBatteryGPS.getBattUpdateTime(), "yyyy年MM月dd HH:mm:ss"));
                }
            }
        });

        // The load listener's queries go through this object, and their answers come back to
        // onRegeocodeSearched.
        geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(this);

        // Tapping a marker clears its title and snippet and opens the custom info window;
        // returning true marks the click as handled.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                marker.setTitle("");
                marker.setSnippet("");
                marker.showInfoWindow();
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The title bar's back button closes the host activity.
            case R.id.back:
                context.finish();
                break;
        }
    }

    /**
     * Each lifecycle step is passed on so the map view resumes, pauses, saves state and releases
     * its resources along with the fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.map.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.map.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.map.onDestroy();
    }

    /**
     * Forward geocoding is never requested here, so this callback does nothing.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only a successful answer with a formatted address is stored; any other outcome,
        // including a missing address, shows a failure toast.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null	&& regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
            // The query radius comes back as a float. Cast to int, it matches the radius set on
            // the two queries.
            switch ((int)regeocodeResult.getRegeocodeQuery().getRadius()){
                case BATTERY_LOCATION_REGEOCODE_RADIUS:
                    bikeAndBatteryGPS.setBatteryLocation(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                    break;
                case BIKE_LOCATION_REGEOCODE_RADIUS:
                    bikeAndBatteryGPS.setBikeLocation(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                    break;
            }
        }else {
            MFUtil.showToast(context,"坐标反查失败");
        }
    }
}
