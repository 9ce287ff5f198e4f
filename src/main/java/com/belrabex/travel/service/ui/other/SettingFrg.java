/*
 * Shows the settings screen with the app version, the update status, a version-info entry and
 * logout. onCreateView builds the view and at once asks the server whether an update exists, then
 * shows the answer in a label. Logout goes through a confirm dialog and then a POST with the user
 * id. Only a success code clears shared preferences, posts LOG_OUT, opens the login screen and
 * finishes the host. Both requests share one loading dialog, which is shown on every start and
 * dismissed on success, failure or cancel.
 */
package com.belrabex.travel.service.ui.other;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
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
import com.belrabex.travel.service.bean.UpdateBean;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.constants.MFStaticConstants;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOtherSettingBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.SharedPreferenceTool;
import com.belrabex.travel.service.ui.LoginAct;
import com.belrabex.travel.service.widget.dialog.TwoDialog;

/**
 * 设置
 * 
 */
public class SettingFrg extends MFBaseFragment implements View.OnClickListener,PublicRequestInterface {

    private Activity context;
    private FrgOtherSettingBinding binding;
    private Dialog dialog;

    /**
     * Tags returned with each callback so onSuccess can tell the logout reply from the
     * update-check reply.
     */
    private final int LOGOUT_CODE = 10001;
    private final int CHECK_UPDATE_CODE = 10002;


    /**
     * Built once in initView and reused for every logout tap.
     */
    private TwoDialog logOutDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_other_setting, container, false);
        initView();
        checkUpdate();
        return binding.getRoot();
    }

    private void checkUpdate() {
        RequestParams rp = new RequestParams();
        // Sends the fixed value 43 as versionCode; the isUpdate flag in the server's reply decides
        // the label text.
        rp.addBodyParameter("versionCode", String.valueOf(43));
        MFRunner.requestPost(CHECK_UPDATE_CODE, MFUrl.UPDATE_URL, rp, this);
    }

    private void initView() {
        binding.includeTitle.titleTitle.setText("设置");
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        // The version text is a fixed literal; changing it does not change what checkUpdate sends.
        binding.currentVersion.setText("当前版本3.3.1");
        binding.logOut.setOnClickListener(this);

        logOutDialog = new TwoDialog(context,"确认退出","取消","确定");
        // The left button only closes the dialog; the right button closes it and then starts the
        // logout request.
        logOutDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View v, Dialog d) {
                d.dismiss();
            }

            @Override
            public void onRightClick(View v, Dialog d) {
                d.dismiss();
                attempToLogout();
            }
        });
        binding.versionInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.log_out:
                logOutDialog.show();
                break;
            case R.id.version_info:
                //消息列表屏蔽红点
                SharedPreferenceTool.setPrefBoolean(context,"isShowMessageIcon",false);
                MFApp.bus.post(MFBusEvent.HIDEN_NEW_MESSAGE_ICON);
                startActivity(UpdateLogAct.class,null);
                break;
        }
    }


    private void attempToLogout() {
        RequestParams rp = new RequestParams();
        // Reads the id from the stored login user, so a user bean with a logged-in user must be
        // present.
        rp.addBodyParameter("userId", String.valueOf(MFStaticConstants.getUserBean().getLoginOperUser().getId()));
        MFRunner.requestPost(LOGOUT_CODE, MFUrl.LOGOUT_URL, rp, this);
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        // Unlike SelectCityFrg, the dialog is shown for every request, including the update check
        // started from onCreateView.
        dialog.show();
    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
        if (dialog != null) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (tag) {
            case LOGOUT_CODE:
                RequestResultBean<Object> logoutResult = GsonTransformUtil.getObjectFromJson(result, new
                        TypeToken<RequestResultBean<Object>>() {
                        }.getType());
                if (logoutResult != null) {
                    if (logoutResult.getCode() == 0) {
                        // Order matters: stored data is cleared and LOG_OUT is posted before the
                        // login screen starts, and then the host activity is finished so that Back
                        // does not return here.
                        SharedPreferenceTool.clearData(context);
                        MFApp.bus.post(MFBusEvent.LOG_OUT);
                        startActivity(LoginAct.class,null);
                        context.finish();
                    } else {
                        MFUtil.showToast(context,logoutResult.getMessage());
                    }
                } else {
                    // A logout reply that cannot be parsed shows the request-failure text, while
                    // the update check shows the JSON-error text.
                    MFUtil.showToast(context,R.string.request_failure);
                }
                break;
            case CHECK_UPDATE_CODE:
                RequestResultBean<UpdateBean> checkUpdateResult = GsonTransformUtil.getObjectFromJson(result, new
                        TypeToken<RequestResultBean<UpdateBean>>() {
                        }.getType());
                if (checkUpdateResult != null) {
                    if (checkUpdateResult.getCode() == 0) {
                        // An isUpdate value of 1 marks an available update; any other value shows
                        // the up-to-date text. When the code is 0, getData must not be null.
                        if (checkUpdateResult.getData().getIsUpdate()==1) {
                            binding.canBeUpdated.setText("当前可更新");
                        } else {
                            binding.canBeUpdated.setText("已是最新版本");
                        }
                    } else {
                        MFUtil.showToast(context,checkUpdateResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context,R.string.json_error);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        // A failure only closes the dialog; no message is shown and the labels keep their current
        // text.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
