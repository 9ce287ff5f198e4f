/*
 * Lets the logged-in user pick a city from a list sent by the server, and saves the choice both on
 * the server and in the stored user. onCreateView builds the title bar and list, preselects the
 * user's current city when both its code and name are set, and then requests the list. The
 * fragment is the callback for both of its requests and tells them apart by their tag codes. A tap
 * on the list sends the save request. Only a successful save updates the label, the stored user
 * bean and the adapter's highlight, and posts SAVE_CITY on the app bus.
 */
package com.belrabex.travel.service.ui.other;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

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
import com.belrabex.travel.service.bean.other.CityVO;
import com.belrabex.travel.service.bean.user.UserBean;
import com.belrabex.travel.service.bean.user.UserVO;
import com.belrabex.travel.service.constants.MFStaticConstants;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgSelectCityBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.other.adapter.CityAdp;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市
 * 
 */
public class SelectCityFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {

    private Activity context;
    private FrgSelectCityBinding binding;
    /**
     * Starts empty so the adapter has a list before any response arrives, and is replaced by the
     * server list on success.
     */
    private List<CityVO> data = new ArrayList<>();
    private CityAdp adapter;
    /**
     * City shown as chosen: seeded from the stored user in initView, overwritten by each list tap
     * before the save request is sent, and read back in onSuccess to update the label and the
     * stored user.
     */
    private CityVO selectedCityVO;

    /**
     * Tags passed to MFRunner and handed back to the callbacks, so onSuccess can tell the list
     * fetch from the save; they only need to differ from each other within this fragment.
     */
    private final int GET_USER_CITIES_CODE = 10001;
    private final int SAVE_USER_CITY_CODE = 10002;
    private Dialog dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Host activity, used for resources, toasts, the loading dialog and finish(); it is set
        // here, before onCreateView runs.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_select_city, container, false);
        // initView must run before initData, so the adapter already exists when the list response
        // calls setDatas on it.
        initView();
        initData();
        return binding.getRoot();
    }

    private void initData() {
        // Sends no body parameters; the reply comes back to onSuccess under GET_USER_CITIES_CODE.
        MFRunner.requestPost(GET_USER_CITIES_CODE, MFUrl.GET_USER_CITY_BY_USER_ID_URL, null, this);
    }

    private void initView() {
        UserVO userVO = MFStaticConstants.getUserBean().getLoginOperUser();
        // A city is preselected only when both its code and its name are non-empty; otherwise the
        // label keeps its layout text and the adapter gets no selection.
        if (!TextUtils.isEmpty(userVO.getCityCode()) && !TextUtils.isEmpty(userVO.getCityName())) {
            binding.selectedCity.setText(userVO.getCityName());
            selectedCityVO = new CityVO();
            selectedCityVO.setCityCode(userVO.getCityCode());
            selectedCityVO.setCityName(userVO.getCityName());
        }

        binding.includeTitle.titleTitle.setText("城市选择");
        binding.includeTitle.titleTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        binding.includeTitle.titleLeftText.setText("返回");
        binding.includeTitle.titleLeftText.setTextColor(ContextCompat.getColor(context, R.color.white));
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.back_white);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the drawable's minimum size first.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        binding.includeTitle.titleLeftText.setCompoundDrawables(drawable,null,null,null);
        binding.includeTitle.titleLeftText.setOnClickListener(this);
        binding.includeTitle.titleLeftText.setVisibility(View.VISIBLE);
        adapter = new CityAdp(context,data);
        if (selectedCityVO != null) {
            adapter.setSelectCity(selectedCityVO);
        }
        binding.selectCityList.setAdapter(adapter);
        binding.selectCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item replaces selectedCityVO at once, before the server confirms,
                // because onSuccess reads the city to show and store from this field.
                selectedCityVO = (CityVO) parent.getItemAtPosition(position);
                if (selectedCityVO != null) {
                    RequestParams rp = new RequestParams();
                    // Only the city code is sent; the name is taken from selectedCityVO once the
                    // save succeeds.
                    rp.addBodyParameter("cityCode", String.valueOf(selectedCityVO.getCityCode()));
                    MFRunner.requestPost(SAVE_USER_CITY_CODE,MFUrl.SAVE_USER_CITY_URL,rp,SelectCityFrg.this);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                context.finish();
                break;
        }
    }


    /**
     * The loading dialog is created once and then reused. It is shown only when the inherited
     * isShouldShowLodingDialog flag is set, and the other callbacks check the same flag before
     * dismissing it.
     */
    @Override
    public void onStart(int tag, RequestParams params) {
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        if (isShouldShowLodingDialog) {
            dialog.show();
        }
    }


    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

    }



    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        if (dialog != null && isShouldShowLodingDialog) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (tag) {
            case GET_USER_CITIES_CODE:
                RequestResultBean<List<CityVO>> getUserCitiesResult = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<List<CityVO>>>(){}.getType());
                if (getUserCitiesResult != null) {
                    // A code of 0 means success. Any other code shows the server's message, and a
                    // null parse result shows the generic JSON error.
                    if (getUserCitiesResult.getCode() == 0) {
                        // Replaces the field as well as the adapter's contents, so later reads of
                        // data see the server list.
                        data = getUserCitiesResult.getData();
                        adapter.setDatas(data);
                    } else {
                        MFUtil.showToast(context,getUserCitiesResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case SAVE_USER_CITY_CODE:
                RequestResultBean<Object> saveUserCityResult = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<Object>>(){}.getType());
                if (saveUserCityResult != null) {
                    if (saveUserCityResult.getCode() == 0) {
                        // This runs only after the server accepts the save, so the label, the
                        // stored user and the list highlight all change together.
                        binding.selectedCity.setText(selectedCityVO.getCityName());

                        //更新本地存储
                        UserBean userBean = MFStaticConstants.getUserBean();
                        userBean.getLoginOperUser().setCityCode(selectedCityVO.getCityCode());
                        userBean.getLoginOperUser().setCityName(selectedCityVO.getCityName());
                        // Writes the changed bean back through MFStaticConstants so the new city
                        // is kept after this screen closes.
                        MFStaticConstants.setUserBean(userBean);

                        adapter.setSelectCity(selectedCityVO);

                        // Tells the other app bus subscribers that the user's city has changed.
                        MFApp.bus.post(MFBusEvent.SAVE_CITY);
                    } else {
                        MFUtil.showToast(context,saveUserCityResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }


    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        if (dialog != null && isShouldShowLodingDialog) {
            dialog.dismiss();
        }
        // Every failure shows the same generic request-failure toast, whichever of the two
        // requests failed.
        MFUtil.showToast(context,R.string.request_failure);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        // A cancelled request only closes the loading dialog; no message is shown.
        if (dialog != null && isShouldShowLodingDialog) {
            dialog.dismiss();
        }
    }
}
