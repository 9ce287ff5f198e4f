/*
 * Drives the side drawer. It fills a data-bound layout with the logged-in user's name and role,
 * and routes taps to the password, QR-code and settings screens. It also keeps two shared
 * preference flags in step with the view. The bike-location radio group is shown only for role 2;
 * its choice is saved to a preference, restored from it, and can also be set by a bus event. As a
 * request callback it shows one reusable loading dialog on start and dismisses it on success,
 * failure or cancel; a successful logout result clears stored data and returns to the login
 * screen.
 */
package com.belrabex.travel.service.ui;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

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
import com.belrabex.travel.service.bean.user.UserVO;
import com.belrabex.travel.service.constants.MFConstantsValue;
import com.belrabex.travel.service.constants.MFStaticConstants;
import com.belrabex.travel.service.databinding.LeftDrawMenuBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.SharedPreferenceTool;
import com.belrabex.travel.service.ui.other.ModifyPasswordAct;
import com.belrabex.travel.service.ui.other.SettingAct;
import com.belrabex.travel.service.ui.other.ShowQRAct;
import com.squareup.otto.Subscribe;

/**
 * 侧边栏
 */
public class LeftDrawMenuFrg extends MFBaseFragment implements View.OnClickListener,
        PublicRequestInterface, RadioGroup.OnCheckedChangeListener {


    /**
     * Host activity captured in onCreate and used for preferences, toasts, the dialog and
     * finishing on logout.
     */
    private Activity context;

    /**
     * Only a response carrying this request code is parsed in onSuccess; others just close the
     * dialog.
     */
    private final int LOGOUT_CODE = 10001;
    /**
     * Created on the first onStart and reused for every later request.
     */
    private Dialog dialog;
    private LeftDrawMenuBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.left_draw_menu, container, false);
        // Giving the root a click listener makes taps on empty drawer space land here, where they
        // reach the default branch and do nothing.
        binding.getRoot().setOnClickListener(this);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.userIcon.setOnClickListener(this);
        //用户信息
        UserVO userVO = MFStaticConstants.getUserBean().getLoginOperUser();

        //我的二维码
        binding.myQr.setOnClickListener(this);
        //名字
        if (userVO != null) {
            binding.userName.setText(userVO.getRealName());
        }

        // The listener is attached before the initial check below, so any callback from restoring
        // the choice only writes the stored value back.
        binding.bikeLocationSwitch.setOnCheckedChangeListener(this);

        // Only role 2 sees the bike-location choice; with no user it stays hidden.
        if (userVO != null && 2 == userVO.getRole()) {
            binding.bikeLocationSwitch.setVisibility(View.VISIBLE);
        } else {
            binding.bikeLocationSwitch.setVisibility(View.GONE);
        }

        // With no stored value the default is false, so the real-time option is checked.
        if (SharedPreferenceTool.getPrefBoolean(context, "isShowGiveBackBikeLocation", false)) {
            binding.giveBackLocation.setChecked(true);
        } else {
            binding.realTimeLocation.setChecked(true);
        }
        binding.setting.setOnClickListener(this);
        // The new-message badge shows until the settings entry is opened, which stores false for
        // this flag.
        if (SharedPreferenceTool.getPrefBoolean(context, "isShowMessageIcon", true)) {
            binding.newLog.setVisibility(View.VISIBLE);
        } else {
            binding.newLog.setVisibility(View.GONE);
        }

        binding.modifyPwd.setOnClickListener(this);
        if (userVO != null) {
            // The numeric role is turned into display text by MFConstantsValue.
            String role = MFConstantsValue.getUserRoleByType(userVO.getRole());
            binding.userRole.setText(role);
        }
    }


    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.modify_pwd:
                startActivity(ModifyPasswordAct.class, null);
                break;
            case R.id.my_qr:
                // Without a logged-in user the QR screen is not opened.
                if (MFStaticConstants.getUserBean().getLoginOperUser() == null) {
                    break;
                }
                bundle.putInt("type", 1);
                bundle.putString("userName", MFStaticConstants.getUserBean().getLoginOperUser().getRealName());
                bundle.putString("userPhone", MFStaticConstants.getUserBean().getLoginOperUser().getMobile());
                bundle.putString("title", "我的二维码");
                // The QR content is the user's mobile number, the same value passed as userPhone.
                bundle.putString("qrContent", MFStaticConstants.getUserBean().getLoginOperUser().getMobile());
                startActivity(ShowQRAct.class, bundle);
                break;
            case R.id.setting:
                //消息按钮
                SharedPreferenceTool.setPrefBoolean(context, "isShowMessageIcon", false);
                // Tells other bus listeners to hide their new-message icon, then hides the local
                // badge; the stored false keeps it hidden the next time initView runs.
                MFApp.bus.post(MFBusEvent.HIDEN_NEW_MESSAGE_ICON);
                binding.newLog.setVisibility(View.GONE);
                startActivity(SettingAct.class, null);
                break;
            default:
                break;
        }

    }




    @Override
    public void onStart(int requestCode, RequestParams params) {
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        dialog.show();
    }

    @Override
    public void onLoading(int requestCode, RequestParams params, long total, long current,
                          boolean isUploading) {

    }

    @Override
    public void onSuccess(int requestCode, RequestParams params, ResponseInfo responseInfo) {
        if (dialog != null) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (requestCode) {
            case LOGOUT_CODE:
                RequestResultBean<Object> requestResultBean = GsonTransformUtil.getObjectFromJson(result,
                        new TypeToken<RequestResultBean<Object>>(
                        ) {
                        }.getType());
                // A null parse result means the body could not be read as a result bean, so a
                // generic failure is shown.
                if (requestResultBean == null) {
                    MFUtil.showToast(context, R.string.request_failure);

                } else {
                    // Code 0 means success: all stored preferences are cleared, the login screen
                    // starts and the host activity finishes. Any other code shows the server's
                    // message.
                    if (requestResultBean.getCode() == 0) {
                        SharedPreferenceTool.clearData(context);
                        startActivity(LoginAct.class, null);
                        context.finish();
                    } else {

                        MFUtil.showToast(context, requestResultBean.getMessage());
                    }


                }
                break;

            default:
                break;
        }


    }


    @Override
    public void onFailure(int requestCode, RequestParams params, HttpException error,
                          String message) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Every transport failure gets the same generic message, whatever the request code.
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int requestCode, RequestParams params) {
        if (dialog != null) {
            dialog.dismiss();
        }

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stores the flag that initView reads back; true means the give-back location is shown.
        switch (checkedId) {
            case R.id.give_back_location:
                SharedPreferenceTool.setPrefBoolean(context, "isShowGiveBackBikeLocation", true);
                break;
            case R.id.real_time_location:
                SharedPreferenceTool.setPrefBoolean(context, "isShowGiveBackBikeLocation", false);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onBusEvent(MFBusEvent event) {
        if (event == MFBusEvent.CHANGE_SHOW_BIKE_STATE) {
            // The event data must be a non-null Boolean, because a null would fail on unboxing.
            // true checks the give-back option and false the real-time one.
            if ((boolean) event.data) {
                binding.giveBackLocation.setChecked(true);
            } else {
                binding.realTimeLocation.setChecked(true);

            }
        }
    }

}
