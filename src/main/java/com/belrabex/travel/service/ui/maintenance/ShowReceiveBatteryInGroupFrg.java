/*
 * Shows a battery group handed over in an intent extra and lets the user take the whole group.
 * onCreate reads the extra as a JSON string, and initData parses it locally into the holder,
 * phone, group code, count and battery list, storing the group code in a field. Tapping the
 * receive button posts that code. On success an event goes out on the app bus and the activity
 * closes; on a refusal, any per-entry details returned are listed in a one-button dialog. The
 * loading dialog is created on the first request and reused.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.belrabex.travel.service.bean.batterty.BatteryGroupDetailVO;
import com.belrabex.travel.service.bean.batterty.BatteryGroupInfoVO;
import com.belrabex.travel.service.bean.batterty.BatteryInGroupItemVO;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpShowReceiveBatteryInGroupBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.maintenance.adapter.ShowReceiveBatteryInGroupAdp;
import com.belrabex.travel.service.widget.dialog.OneDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 领取电池组页面
 */
public class ShowReceiveBatteryInGroupFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {
    /**
     * This is the only request code the fragment sends, and onSuccess handles no other.
     */
    private final int RECEIVE_BATTERY_CODE = 10001;
    private FrgOpShowReceiveBatteryInGroupBinding binding;
    private Activity context;
    private Dialog dialog;
    private ShowReceiveBatteryInGroupAdp adapter;
    /**
     * Starts empty and is handed to the adapter in initView; the loaded batteries are given to the
     * adapter later through setDatas.
     */
    private List<BatteryInGroupItemVO> datas = new ArrayList<>();
    /**
     * JSON text of a full server reply for the group, read from the intent; the page makes no
     * request to load it.
     */
    private String extra;
    /**
     * Set only when the extra parses, and sent as the groupCode parameter when receiving.
     */
    private String groupCode;//电池组code

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context.getIntent() != null) {
            extra = context.getIntent().getStringExtra("extra");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_show_receive_battery_in_group, container, false);
        initView();
        initData();
        return binding.getRoot();
    }

    private void initView() {
        // Pull-to-refresh is off because the data comes only from the intent extra.
        binding.swiperefreshlayout.setEnabled(false);
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText("电池接收");
        binding.receiveBattery.setOnClickListener(this);
        // The adapter starts on the empty list so the view has an adapter before data arrives.
        adapter = new ShowReceiveBatteryInGroupAdp(context, datas);
        binding.batteryListview.setAdapter(adapter);
    }

    private void initData() {
        // With no extra, the fields keep their layout defaults and groupCode stays null.
        if (extra != null) {
            // The extra is parsed with the same RequestResultBean wrapper as a network reply, and
            // its code is not checked here.
            RequestResultBean<BatteryGroupDetailVO> batteryGroupVORequestResultBean = GsonTransformUtil.getObjectFromJson(extra, new TypeToken<RequestResultBean<BatteryGroupDetailVO>>() {
            }.getType());
            if (batteryGroupVORequestResultBean != null) {
                BatteryGroupInfoVO batteryGroupInfoVO = batteryGroupVORequestResultBean.getData().getCurrGroup();
                binding.holdPeople.setText(batteryGroupInfoVO.getRealName());
                binding.phoneNumber.setText(batteryGroupInfoVO.getPhoneNum());
                groupCode = batteryGroupInfoVO.getGourpCode();
                // The group code is inserted into the placeholder of a string resource.
                binding.groupCode.setText(String.format(context.getResources().getString(R.string.placeholder_battery_group_number), groupCode));
                binding.batteryCount.setText(String.valueOf(batteryGroupInfoVO.getCurrNum()));
                adapter.setDatas(batteryGroupVORequestResultBean.getData().getBatteryInGroup());
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.receive_battery://领取电池
                attempToReceiveBattery();
                break;
        }
    }

    /**
     * 尝试领取电池
     */
    private void attempToReceiveBattery() {
        RequestParams requestParams = new RequestParams();
        // Uses the code stored by initData, so this depends on the extra having been parsed.
        requestParams.addBodyParameter("groupCode", groupCode);
        MFRunner.requestPost(RECEIVE_BATTERY_CODE, MFUrl.OP_RECEIVE_BATTERY_GROUP_CODE_GROUP_URL, requestParams, this);
    }

    @Override
    public void onStart(int requsetType, RequestParams rp) {
        // The loading dialog is created once and shown again for each later request.
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        dialog.show();
    }

    @Override
    public void onLoading(int requsetType, RequestParams rp, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int requsetType, RequestParams rp, ResponseInfo responseInfo) {
        if (dialog != null)
            dialog.dismiss();
        // The reply data is parsed as a plain map, so its entries are read generically.
        String result = responseInfo.result.toString();
        switch (requsetType) {
            case RECEIVE_BATTERY_CODE:
               final RequestResultBean<Map<String, Object>> resultBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Map<String, Object>>>() {
                }.getType());
                if (resultBean != null) {
                    if (resultBean.getCode() == 0) {
                        MFUtil.showToast(context, R.string.request_success);
                        // Posted before finish so that subscribers learn the group was received
                        // and can refresh.
                        MFApp.bus.post(MFBusEvent.OP_RECEIVE_BATTERY_GROUP);
                        context.finish();
                    } else {
                        // On a non-zero code, a non-empty data map is listed entry by entry;
                        // otherwise only the server message is shown.
                        if (resultBean.getData() != null && resultBean.getData().size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (Map.Entry<String, Object> map : resultBean.getData().entrySet()) {
                                // Each entry becomes one line of key:value, so a map with two
                                // entries gives two lines followed by the closing instruction.
                                sb.append(map.getKey() + ":" + map.getValue().toString() + "\n");
                            }
                            // This local dialog shadows the loading-dialog field; the closing
                            // instruction is appended after all the entries.
                            OneDialog dialog = new OneDialog(context, sb.append("请使用单块领取其他电池").toString(), "确定");
                            // Both buttons only dismiss the dialog, leaving the user on this page.
                            dialog.setDialogClickListener(new DialogClickListener() {
                                @Override
                                public void onLeftClick(View view, Dialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onRightClick(View view, Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            MFUtil.showToast(context, resultBean.getMessage());
                        }
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);

                }
                break;

        }
    }

    @Override
    public void onFailure(int requsetType, RequestParams rp, HttpException e, String s) {
        // A failure dismisses the loading dialog and shows a toast, staying on the page so the
        // user can try again.
        if (dialog != null)
            dialog.dismiss();
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int requsetType, RequestParams rp) {
        if (dialog != null)
            dialog.dismiss();
    }
}
