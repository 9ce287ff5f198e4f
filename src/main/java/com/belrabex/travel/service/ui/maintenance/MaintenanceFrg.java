/*
 * Builds the maintenance home screen. onCreateView inflates the data-bound layout, then initView
 * wires every tile and the city label to onClick and sets up a banner of three local drawables,
 * and initData posts the banner request. The fragment is its own request callback: onStart,
 * onSuccess, onFailure and onCancel show and dismiss one shared loading dialog, and on success the
 * server banners go into bannerData, which the banner click handler reads. onClick sends each tile
 * to an activity and checks fine-location permission for three map screens first. A SAVE_CITY bus
 * event refreshes the city label.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.RequestResultListBean;
import com.belrabex.travel.service.bean.banner.BannerVO;
import com.belrabex.travel.service.bean.user.UserVO;
import com.belrabex.travel.service.constants.MFStaticConstants;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgMaintenanceBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.ui.factory.DetectionAct;
import com.belrabex.travel.service.ui.other.SelectCityAct;
import com.belrabex.travel.service.ui.patrol.BikeReceiveAct;
import com.belrabex.travel.service.ui.transportation.BikeOnLineAct;
import com.belrabex.travel.service.ui.transportation.GetNewBikeAct;
import com.belrabex.travel.service.ui.transportation.RepairedBikeOnLineAct;
import com.belrabex.travel.service.widget.bannerview.BannerView;
import com.belrabex.travel.service.widget.bannerview.HolderCreator;
import com.belrabex.travel.service.widget.bannerview.ViewHolder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc:    维修Fragment
 */

public class MaintenanceFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {

    /**
     * Set in onCreate, which runs before onCreateView, so it is ready for the colours, toasts,
     * dialog and permission helper used later.
     */
    private Activity context;
    private FrgMaintenanceBinding binding;
    private Dialog loadingDialog;
    private PermissionHelper permissionHelper ;
    /**
     * Starts empty, so a banner tap before the request returns does nothing. onSuccess replaces it
     * with the server list, which may be null, so the click handler checks for that.
     */
    private List<BannerVO> bannerData = new ArrayList<>();
    /**
     * Tag handed to MFRunner with the request and matched against loadingTag in onSuccess to pick
     * out the banner response.
     */
    private final int GET_BANNER_CODE = 10001;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        permissionHelper = new PermissionHelper(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_maintenance,container,false);
        initView();
        initData();
        return binding.getRoot();
    }

    private void initView() {
        binding.includeTitle.titleTitle.setText(R.string.maintenance);
        binding.includeTitle.titleTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        binding.batteryChange.setOnClickListener(this);
        binding.batteryReceive.setOnClickListener(this);
        binding.batteryRecycling.setOnClickListener(this);
        binding.forceGetOutBattery.setOnClickListener(this);
        binding.riskAlarm.setOnClickListener(this);
        binding.searchBike.setOnClickListener(this);
        binding.detection.setOnClickListener(this);
        binding.reportRepair.setOnClickListener(this);
        binding.repairedBikeOnline.setOnClickListener(this);
        binding.bikeReceive.setOnClickListener(this);
        // The stored login operator is read without a null check, so a login must be stored before
        // this screen is built. A missing city code or city name falls back to a select-city
        // prompt.
        UserVO userVO = MFStaticConstants.getUserBean().getLoginOperUser();
        if(TextUtils.isEmpty(userVO.getCityCode())||TextUtils.isEmpty(userVO.getCityName())){
            binding.includeTitle.titleLeftText.setText("选择城市");
        }else {
            binding.includeTitle.titleLeftText.setText(userVO.getCityName());
        }
        binding.includeTitle.titleLeftText.setTextColor(ContextCompat.getColor(context, R.color.white));
        binding.includeTitle.titleLeftText.setVisibility(View.VISIBLE);
        binding.includeTitle.titleLeftText.setOnClickListener(this);
        binding.reportLostBike.setOnClickListener(this);
        binding.bikeSend.setOnClickListener(this);
        binding.bikeOnline.setOnClickListener(this);
        binding.getNewBike.setOnClickListener(this);
        // The banner always shows three copies of one local drawable. The server banners only
        // decide where a tap leads, not what is shown.
        List<Integer> bannerDataList = new ArrayList<>();
        bannerDataList.add(R.drawable.banner);
        bannerDataList.add(R.drawable.banner);
        bannerDataList.add(R.drawable.banner);
        binding.banner.setBannerPageClickListener(new BannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View v, int position) {
                // Ignores taps that come before onSuccess has filled the list, or after the server
                // returned an empty or null data list.
                if(bannerData == null || bannerData.size() == 0){
                    return;
                }
                // Besides a malformed address, startActivity throws when no installed app can
                // handle the ACTION_VIEW data, and that case also ends in the toast.
                try {
                    Intent action = new Intent();
                    action.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(bannerData.get(0).getUrl());
                    action.setData(content_url);
                    startActivity(action);
                } catch (Exception e) {  //防止网址错误导致崩溃
                    MFUtil.showToast(context,"网址不正确："+bannerData.get(0).getUrl());
                }
            }
        });
        binding.banner.setPages(bannerDataList, new HolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    private void initData() {

        // The response comes back later through this fragment's request callbacks, tagged with
        // GET_BANNER_CODE.
        RequestParams params = new RequestParams();
        params.addBodyParameter("type","2");
        MFRunner.requestPost(GET_BANNER_CODE,MFUrl.OPER_BANNER_URL_GET_OPER_BANNER_URL_LIST_URL,params,this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result to the helper. The onClick call that asked for the permission has
        // already returned without opening a screen, so after granting, the user has to tap again.
        permissionHelper.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_bike:
                // Search, risk alarm and battery change all need fine location. Without it the
                // fragment requests the permission and returns, so no screen opens on that tap.
                if(!permissionHelper.checkPermission(PermissionHelper.ACCESS_FINE_LOCATION_MODEL)){
                    requestPermissions(new String[]{PermissionHelper.ACCESS_FINE_LOCATION_MODEL.permission},PermissionHelper.ACCESS_FINE_LOCATION_MODEL.requestCode);
                    return;
                }
                startActivity(SearchBikeAct.class,null);
                break;
            case R.id.risk_alarm:
                if(!permissionHelper.checkPermission(PermissionHelper.ACCESS_FINE_LOCATION_MODEL)){
                    requestPermissions(new String[]{PermissionHelper.ACCESS_FINE_LOCATION_MODEL.permission},PermissionHelper.ACCESS_FINE_LOCATION_MODEL.requestCode);
                    return;
                }
                startActivity(ShowAllRiskAlarmMapAct.class,null);
                break;
            case R.id.force_get_out_battery:
                startActivity(ForceGetOutBatteryAct.class,null);
                break;

            case R.id.battery_receive:
                //领取电池
                startActivity(ClaimBatteryAct.class,null);
                break;
            case R.id.battery_recycling:
                startActivity(BatteryRecycleRepertoryAct.class,null);
                break;
            case R.id.battery_change:
                if(!permissionHelper.checkPermission(PermissionHelper.ACCESS_FINE_LOCATION_MODEL)){
                    requestPermissions(new String[]{PermissionHelper.ACCESS_FINE_LOCATION_MODEL.permission},PermissionHelper.ACCESS_FINE_LOCATION_MODEL.requestCode);
                    return;
                }
                startActivity(HandleChangeBatteryOrderMapAct.class,null);
                break;
            case R.id.detection:
                startActivity(DetectionAct.class,null);
                break;
            case R.id.title_left_text:
                //选择城市
                startActivity(SelectCityAct.class,null);
                break;
            case R.id.report_repair:
                startActivity(RepairReportAct.class,null);
                break;
            case R.id.report_lost_bike:
                startActivity(SponsorFindBikeAct.class,null);
                break;
            case R.id.bike_send:
                startActivity(BikeSendAct.class,null);
                break;
            case R.id.bike_receive:
                startActivity(BikeReceiveAct.class,null);
                break;
            case R.id.bike_online:
                startActivity(BikeOnLineAct.class,null);
                break;
            case R.id.repaired_bike_online:
                startActivity(RepairedBikeOnLineAct.class,null);
                break;
            case R.id.get_new_bike:
                startActivity(GetNewBikeAct.class,null);
                break;
        }
    }
    /**
     * Otto delivers bus events here. Only SAVE_CITY is handled, and then the label shows the city
     * name now stored on the login operator.
     */
    @Subscribe
    public void onBusEvent(MFBusEvent event){
        if(MFBusEvent.SAVE_CITY == event){
            binding.includeTitle.titleLeftText.setText(MFStaticConstants.getUserBean().getLoginOperUser().getCityName());
        }
    }

    @Override
    public void onStart(int loadingTag, RequestParams params) {
        // The loading dialog is created once and reused. The isShowing check stops overlapping
        // requests from showing it twice.
        if(loadingDialog == null)
            loadingDialog = DialogTools.createLoadingDialog(context, null);
        if(!loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void onLoading(int loadingTag, RequestParams params, long total, long current, boolean progressBar) {

    }

    @Override
    public void onSuccess(int loadingTag, RequestParams params, ResponseInfo response) {
        // The dialog is dismissed before parsing, so it closes even when the JSON or the server
        // code is rejected below.
        if(loadingDialog != null)
            loadingDialog.dismiss();
        String result = response.result.toString();
        switch (loadingTag){
            case GET_BANNER_CODE:
                // A null result means the body did not parse into the list wrapper. A non-zero
                // code shows the server's message as a toast, and only code 0 stores the data.
                RequestResultListBean<BannerVO> bannerVOS = GsonTransformUtil.getObjectListFromJson(result, new TypeToken<RequestResultListBean<BannerVO>>(){}.getType());
                if(bannerVOS == null){
                    MFUtil.showToast(context,R.string.json_error);
                    return;
                }
                if(bannerVOS.getCode() !=0){
                    MFUtil.showToast(context,bannerVOS.getMessage());
                    return;
                }
                // The list is replaced, not appended to, so a repeated request keeps only the
                // latest banners.
                bannerData = bannerVOS.getData();
                break;
        }

    }

    @Override
    public void onFailure(int loadingTag, RequestParams params, HttpException error, String msg) {
        if(loadingDialog != null)
            loadingDialog.dismiss();
        // Every HTTP failure shows the same generic toast. Neither the error nor msg is shown to
        // the user.
        MFUtil.showToast(context,R.string.request_failure);
    }

    @Override
    public void onCancel(int loadingTag, RequestParams params) {
        if(loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * Shows the banner's Integer pages, which are drawable resource ids, in an ImageView.
     * createView must run before onBind, because onBind writes to the view that createView stored.
     */
    private class BannerViewHolder implements ViewHolder<Integer>{

        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // Inflated with a null parent, so the layout params declared on the item's root are
            // not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_view,null);
            mImageView = (ImageView) view.findViewById(R.id.banner_view);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            mImageView.setImageResource(data);
        }
    }
}
