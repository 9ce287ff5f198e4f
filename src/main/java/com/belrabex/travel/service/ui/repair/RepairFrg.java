/*
 * Builds the repair staff home screen: a title with the operator's city, three entries that open
 * stocktaking, repair orders and detection, and a banner carousel. The city label comes from the
 * logged-in user and is refreshed when a SAVE_CITY event arrives on the bus. When the view is
 * created, a banner request is posted whose result, via onSuccess, fills the bannerData field that
 * the banner click handler reads. The carousel pages themselves are built from local drawable ids
 * by BannerViewHolder.
 */
package com.belrabex.travel.service.ui.repair;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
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
import com.belrabex.travel.service.databinding.FrgRepairBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.factory.DetectionAct;
import com.belrabex.travel.service.ui.other.SelectCityAct;
import com.belrabex.travel.service.widget.bannerview.BannerView;
import com.belrabex.travel.service.widget.bannerview.HolderCreator;
import com.belrabex.travel.service.widget.bannerview.ViewHolder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：维修地勤 </br>
 */

public class RepairFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {

    private Activity          context;
    private FrgRepairBinding binding;
    private Dialog            loadingDialog;
    /**
     * Banner records from the server; the list is empty until the request succeeds, and only the
     * click handler reads it.
     */
    private List<BannerVO>    bannerData = new ArrayList<>();
    /**
     * Tag for the banner request, checked in onSuccess.
     */
    private final int GET_BANNER_CODE = 10001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_repair, container, false);
        initView();
        initData();
        return binding.getRoot();
    }

    private void initView() {
        binding.includeTitle.titleTitle.setText("维修地勤");
        binding.includeTitle.titleTitle.setTextColor(ContextCompat.getColor(context, R.color.white));

        binding.stocktaking.setOnClickListener(this);
        binding.bikeRepair.setOnClickListener(this);
        binding.bikeDetection.setOnClickListener(this);

        // The city label falls back to a prompt when either the city code or the city name is
        // empty; tapping it opens city selection either way.
        UserVO userVO = MFStaticConstants.getUserBean().getLoginOperUser();
        if (TextUtils.isEmpty(userVO.getCityCode()) || TextUtils.isEmpty(userVO.getCityName())) {
            binding.includeTitle.titleLeftText.setText("选择城市");
        } else {
            binding.includeTitle.titleLeftText.setText(userVO.getCityName());
        }
        binding.includeTitle.titleLeftText.setVisibility(View.VISIBLE);
        binding.includeTitle.titleLeftText.setOnClickListener(this);
        binding.includeTitle.titleLeftText.setTextColor(ContextCompat.getColor(context, R.color.white));

        // This local list of drawable ids shadows the field and supplies the carousel pages; the
        // click handler uses RepairFrg.this to reach the server banner list instead.
        List<Integer> bannerData = new ArrayList<>();
        bannerData.add(R.drawable.banner);
        bannerData.add(R.drawable.banner);
        bannerData.add(R.drawable.banner);
        binding.banner.setBannerPageClickListener(new BannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, final int position) {
                // Clicks do nothing until the banner request has filled the list.
                if (null == RepairFrg.this.bannerData || RepairFrg.this.bannerData.size() == 0) {
                    return;
                }
                try {
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    final Uri contentUrl = Uri.parse(RepairFrg.this.bannerData.get(0).getUrl());
                    intent.setData(contentUrl);
                    startActivity(intent);
                } catch (final Exception e) {
                    MFUtil.showToast(context, "网址不正确：" + RepairFrg.this.bannerData.get(0).getUrl());
                }
            }
        });

        // Each page holds one drawable id, which BannerViewHolder.onBind sets on its image.
        binding.banner.setPages(bannerData, new HolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    private void initData() {
        RequestParams params = new RequestParams();
        // The fixed "type" value "2" is the only filter sent with the banner request.
        params.addBodyParameter("type", "2");
        MFRunner.requestPost(GET_BANNER_CODE, MFUrl.OPER_BANNER_URL_GET_OPER_BANNER_URL_LIST_URL, params, this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bike_detection:
                startActivity(DetectionAct.class, null);
                break;
            case R.id.bike_repair:
                startActivity(BikeRepairOrderTypeAct.class, null);
                break;
            case R.id.stocktaking:
                startActivity(StocktakingAct.class, null);
                break;
            case R.id.title_left_text:
                startActivity(SelectCityAct.class, null);
                break;
        }
    }

    @Subscribe
    public void onBusEvent(MFBusEvent busEvent) {
        // City selection saves the choice in the shared user bean before posting SAVE_CITY, so the
        // label re-reads the name from there.
        if (busEvent == MFBusEvent.SAVE_CITY) {
            binding.includeTitle.titleLeftText.setText(MFStaticConstants.getUserBean().getLoginOperUser().getCityName());
        }
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        if (loadingDialog == null) {
            loadingDialog = DialogTools.createLoadingDialog(context, null);
        }
        // The isShowing check stops a second show while a request is already in progress.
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
        switch (tag) {
            case GET_BANNER_CODE://获取banner
                RequestResultListBean<BannerVO> banners = GsonTransformUtil.getObjectListFromJson(result,
                        new TypeToken<RequestResultListBean<BannerVO>>() {
                        }.getType());
                if (banners != null) {
                    if (banners.getCode() == 0) {
                        // On success the list from the response replaces the field; the carousel
                        // pages are not touched.
                        bannerData = banners.getData();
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
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Pairs each page with the view it created: createView keeps the ImageView, and onBind sets
     * the drawable id on it.
     */
    private class BannerViewHolder implements ViewHolder<Integer> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_view, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_view);

            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            // 数据绑定
            mImageView.setImageResource(data);
        }
    }
}
