/*
 * Lists the updates recorded for one lost bike. onCreate takes the bike's id, code and state from
 * the intent's LostBikeVO. onCreateView sets up the list and posts one request, and the reply
 * fills the adapter. Pull-to-refresh sends the same request again, and the shared callbacks switch
 * between the loading dialog and the swipe spinner. When the lost-bike confirm event arrives on
 * the bus, the activity closes.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.bike.LostBikeBean;
import com.belrabex.travel.service.bean.bike.LostBikeVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpLostBikeFollowUpBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.maintenance.adapter.LostBikeAdp;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 描    述：已更新的丢失车辆
 * ================================================
 */

public class LostBikeFollowedUpFrg extends MFBaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PublicRequestInterface {

    private FrgOpLostBikeFollowUpBinding binding;
    private Activity context;
    private Dialog dialog;
    /**
     * Created over the initial empty datas; later replies reach it through setData.
     */
    private LostBikeAdp adapter;
    /**
     * Starts empty and is replaced by the list from each successful reply, which may be null.
     */
    private List<LostBikeVO> datas = new ArrayList<>();
    private final int INIT_DATA_CODE = 10001;//初始化数据
    //已跟进车辆的车辆id，条码，车辆状态
    private int id;
    /**
     * Code and state are copied into every returned row before display, so each row shows the
     * bike's values from the intent.
     */
    private String bikeCode;
    private int bikeState;

    /**
     * Without a lostBikeVo extra, id stays 0 and the request is sent with id 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context.getIntent() != null) {
            LostBikeVO vo = context.getIntent().getParcelableExtra("lostBikeVo");
            if (vo != null) {
                id = vo.getId();
                bikeCode = vo.getCode();
                bikeState = vo.getState();
            }
        }
    }

    /**
     * initView runs first so the adapter exists before any reply calls setData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_lost_bike_follow_up, container, false);
        initView();
        initData();
        return binding.getRoot();
    }

    private void initView() {
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText("已更新丢失车辆");
        adapter = new LostBikeAdp(context, datas, 3);
        binding.lostBikeList.setAdapter(adapter);
    }

    /**
     * Sends the bike id under INIT_DATA_CODE. It is used for the first load and for every
     * pull-to-refresh.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", String.valueOf(id));
        MFRunner.requestPost(INIT_DATA_CODE, MFUrl.OP_BIKE_LOST_UPDATE_BIKE_LIST_URL, params, this);
    }

    /**
     * Closes this screen when the detail screen posts a successful confirm, so the list is not
     * left stale.
     */
    @Subscribe
    public void onBusEvent(MFBusEvent event) {
        if (MFBusEvent.BIKE_LOST_VERIFY_FIND_BIKE == event) {
            context.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * During pull-to-refresh the swipe spinner already shows progress, so the loading dialog
     * appears only for other loads.
     */
    @Override
    public void onStart(int requestCode, RequestParams entity) {
        if (dialog == null)
            dialog = DialogTools.createLoadingDialog(context, null);
        if (!binding.swiperefreshlayout.isRefreshing()) {
            dialog.show();
        }
    }

    @Override
    public void onLoading(int requestCode, RequestParams entity, long total, long current, boolean isUploading) {

    }

    /**
     * Both progress indicators are cleared before parsing, so they stop even when the reply is
     * bad.
     */
    @Override
    public void onSuccess(int requestCode, RequestParams entity, ResponseInfo responseInfo) {
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null)
            dialog.dismiss();
        String result = responseInfo.result.toString();
        switch (requestCode) {
            case INIT_DATA_CODE:
                RequestResultBean<LostBikeBean> lostBikeBeanRequestResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<LostBikeBean>>() {
                }.getType());
                if (lostBikeBeanRequestResult != null) {
                    if (lostBikeBeanRequestResult.getCode() == 0) {
                        // Example: a reply with two rows gets the intent's code and state written
                        // into both before the adapter refreshes. A null list skips setData,
                        // leaving the adapter with its previous rows.
                        datas = lostBikeBeanRequestResult.getData().getData();
                        if (datas != null) {
                            for (int i = 0; i < datas.size(); i++) {
                                datas.get(i).setCode(bikeCode);
                                datas.get(i).setState(bikeState);
                            }
                            adapter.setData(datas);
                        }
                    } else {
                        MFUtil.showToast(context, lostBikeBeanRequestResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A failure stops both progress indicators and shows a generic toast.
     */
    @Override
    public void onFailure(int requestCode, RequestParams entity, HttpException error, String msg) {
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null)
            dialog.dismiss();
        MFUtil.showToast(context, R.string.request_failure);
    }

    /**
     * A cancel stops both progress indicators without any message.
     */
    @Override
    public void onCancel(int requestCode, RequestParams entity) {
        binding.swiperefreshlayout.setRefreshing(false);
        if (dialog != null)
            dialog.dismiss();
    }
}
