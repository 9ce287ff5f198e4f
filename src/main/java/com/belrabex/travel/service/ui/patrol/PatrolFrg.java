/*
 * Builds the patrol home screen. The title bar shows the logged-in user's city and opens city
 * selection when tapped. Six tiles open detection, the risk alarm map, the lost-bike report, the
 * find-bike order list, bike search and bike receive. The two map-based tiles first check location
 * permission and request it instead of opening when it is missing. A banner pages through local
 * drawables while a request fetches operation banners whose URL a banner tap opens. An event bus
 * subscriber updates the city title after a city is saved.
 */
package com.belrabex.travel.service.ui.patrol;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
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
import com.belrabex.travel.service.databinding.FrgPatrolBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.ui.factory.DetectionAct;
import com.belrabex.travel.service.ui.maintenance.ReportLostBikeAct;
import com.belrabex.travel.service.ui.maintenance.SearchBikeAct;
import com.belrabex.travel.service.ui.maintenance.ShowAllRiskAlarmMapAct;
import com.belrabex.travel.service.ui.other.SelectCityAct;
import com.belrabex.travel.service.widget.bannerview.BannerView;
import com.belrabex.travel.service.widget.bannerview.HolderCreator;
import com.belrabex.travel.service.widget.bannerview.ViewHolder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:巡维首页
 */
public class PatrolFrg extends MFBaseFragment implements View.OnClickListener,PublicRequestInterface {

    private Activity context;
    private FrgPatrolBinding binding;
    //相关权限的处理
    private PermissionHelper permissionHelper;
    /**
     * Loading dialog, created lazily in onStart and reused for every request.
     */
    private Dialog loadingDialog;
    //业务专员获取banner
    private final int GET_BANNER_CODE = 10001;
    //获取到的banner值
    private List<BannerVO> bannerData = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The permission helper needs the activity, so it is built after getActivity has set
        // context.
        permissionHelper = new PermissionHelper(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_patrol, container, false);
        // initView runs before initData so the binding and listeners exist before the banner
        // request's callbacks use them.
        initView();
        initData();
        return binding.getRoot();
    }

    private void initView() {
        UserVO userVO = MFStaticConstants.getUserBean().getLoginOperUser();
        // The city name is shown only when both code and name are set; otherwise prompt text asks
        // the user to pick a city.
        if (!TextUtils.isEmpty(userVO.getCityCode()) && !TextUtils.isEmpty(userVO.getCityName())) {
            binding.includeTitle.titleLeftText.setText(userVO.getCityName());
        }else{
            binding.includeTitle.titleLeftText.setText("选择城市");
        }
        binding.includeTitle.titleLeftText.setVisibility(View.VISIBLE);
        binding.includeTitle.titleLeftText.setOnClickListener(this);
        binding.includeTitle.titleLeftText.setTextColor(ContextCompat.getColor(context, R.color.white));
        binding.includeTitle.titleTitle.setText(R.string.patrol);
        binding.includeTitle.titleTitle.setTextColor(ContextCompat.getColor(context, R.color.white));

        binding.bikeDetection.setOnClickListener(this);
        binding.riskAlarm.setOnClickListener(this);
        binding.lostBikeReport.setOnClickListener(this);
        binding.findBikeOrder.setOnClickListener(this);
        binding.searchBike.setOnClickListener(this);
        binding.bikeReceive.setOnClickListener(this);

        // The banner pages are three copies of one local drawable; BannerViewHolder binds each
        // Integer as an image resource id.
        final List<Integer> bannerDataList = new ArrayList<>();
        bannerDataList.add(R.drawable.banner);
        bannerDataList.add(R.drawable.banner);
        bannerDataList.add(R.drawable.banner);
        binding.banner.setBannerPageClickListener(new BannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // Taps do nothing until the banner request has returned a non-empty list.
                if(bannerData!=null && bannerData.size() != 0){
                    // If no app can handle the VIEW intent, startActivity throws; the catch shows
                    // the URL in a toast instead of letting the tap crash the screen.
                    try{
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(bannerData.get(0).getUrl());
                        intent.setData(content_url);
                        startActivity(intent);
                    }catch (Exception e){
                        MFUtil.showToast(context,"网址不正确："+bannerData.get(0).getUrl());
                    }
                }
            }
        });
        // setPages gets the local drawable list, so what the pager shows does not depend on the
        // banner request.
        binding.banner.setPages(bannerDataList, new HolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    private void initData() {
        //业务专员获取运营banner
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("type","2");
        // Tagged with GET_BANNER_CODE so onSuccess parses the reply as a banner list.
        MFRunner.requestPost(GET_BANNER_CODE, MFUrl.OPER_BANNER_URL_GET_OPER_BANNER_URL_LIST_URL,requestParams,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bike_detection:
                startActivity(DetectionAct.class, null);
                break;
            case R.id.risk_alarm:
                // Without fine location permission, the tap requests it instead of opening the
                // risk alarm map.
                if (!permissionHelper.checkPermission(PermissionHelper.ACCESS_FINE_LOCATION_MODEL)) {
                    requestPermissions(new String[]{PermissionHelper.ACCESS_FINE_LOCATION_MODEL.permission}, PermissionHelper.ACCESS_FINE_LOCATION_MODEL.requestCode);
                }else{
                    startActivity(ShowAllRiskAlarmMapAct.class, null);
                }
                break;
            case R.id.lost_bike_report:
                startActivity(ReportLostBikeAct.class, null);
                break;
            case R.id.find_bike_order:
                //处理车位订单页面（显示所有的车位订单）
                startActivity(ShowAllFindBikeOrderAct.class, null);
                break;
            case R.id.search_bike:
                // Same permission gate as the risk alarm tile, here before opening bike search.
                if (!permissionHelper.checkPermission(PermissionHelper.ACCESS_FINE_LOCATION_MODEL)) {
                requestPermissions(new String[]{PermissionHelper.ACCESS_FINE_LOCATION_MODEL.permission}, PermissionHelper.ACCESS_FINE_LOCATION_MODEL.requestCode);
                }else{
                    startActivity(SearchBikeAct.class, null);
                }
                break;
            case R.id.bike_receive:
                startActivity(BikeReceiveAct.class, null);
                break;
            case R.id.title_left_text:
                //跳转到城市选择页面。
                startActivity(SelectCityAct.class,null);
                break;
        }
    }

    /**
     * 订阅者
     */
    @Subscribe
    public void onBusEvent(MFBusEvent mfBusEvent){
        // Only SAVE_CITY is handled. The new name is read from the stored user, so it has to be
        // saved there before the event is posted.
        if(MFBusEvent.SAVE_CITY == mfBusEvent){
            //保存城市，修改header的城市显示
            binding.includeTitle.titleLeftText.setText(MFStaticConstants.getUserBean().getLoginOperUser().getCityName());
        }
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        if (loadingDialog == null) {
            loadingDialog = DialogTools.createLoadingDialog(context, null);
        }
        // The isShowing check keeps an overlapping request from calling show again on a dialog
        // that is already visible.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (tag){
            case GET_BANNER_CODE:
                RequestResultListBean<BannerVO> getBannerData = GsonTransformUtil.getObjectListFromJson(result,new TypeToken<RequestResultListBean<BannerVO>>(){}.getType());
                if(getBannerData != null){
                    if(getBannerData.getCode() == 0){
                        // This replaces the list that the banner tap reads; the displayed pages
                        // are not changed.
                        bannerData = getBannerData.getData();
                    }else{
                        MFUtil.showToast(context,getBannerData.getMessage());
                    }
                }else{
                    MFUtil.showToast(context,R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        // Any failure hides the dialog and shows a generic failure toast; no retry is made.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        // A cancelled request only hides the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Per-page holder for the banner view. createView inflates the item layout and keeps its image
     * view, and onBind then sets that view to the page's drawable id, so createView has to run
     * before onBind.
     */
    private class BannerViewHolder implements ViewHolder<Integer> {
        private ImageView mImageView;
        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_view, null);
            mImageView= (ImageView) view.findViewById(R.id.banner_view);

            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer s) {
            mImageView.setImageResource(s);
        }
    }
}
