/*
 * Lets the user type a code by hand, as the alternative to scanning, and either hands it straight
 * back to the calling activity or posts it to a server URL described by the RequestParameterBean
 * in the activity intent. onCreate reads that bean and its dialog texts, and initView sets the
 * input length and hint from the bean type. A confirm click stores the code and calls
 * attempToCheckState, whose request callbacks show a loading dialog and then the shared TwoDialog.
 * For loop requests, onSuccess queues LOOP messages every 3 seconds, and baseHandMessage turns
 * each one into a new request, optionally stepping through the bean's changed URL list.
 */
package com.belrabex.travel.service.ui.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.belrabex.travel.service.bean.RequestParameterBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.mfinterface.ChangePageInterface;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgScanEditBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.widget.dialog.TwoDialog;

import java.util.Map;

/***
 * 手动输入和二维码
 */
public class ScanEditFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {

    private Activity context;
    private FrgScanEditBinding binding;
    private RequestParameterBean requestParameBean;
    /**
     * Required input length, set per type in initView; it stays 0 when the bean is null or the
     * type is unmatched, and LengthFilter(0) then rejects every typed character.
     */
    private int numberLength = 0;
    private TwoDialog twoDialog;
    /**
     * Keys read here are "message", "scan_edit_left_button" and "scan_edit_right_button"; the
     * callbacks call get() on these maps directly, so they must be non-null before any request
     * completes.
     */
    private Map<String, String> successDialogContent;
    private Map<String, String> failureDialogContent;
    /**
     * Carries the code back under "codedContent"; the dialog's left button returns it with
     * RESULT_OK and finishes the activity.
     */
    private Intent resultIntent = new Intent();
    /**
     * Last trimmed input, set on the confirm click and sent under the bean's scan-result key on
     * every request, including loop polls.
     */
    private String code = "";
    private ChangePageInterface changePageInterface;
    private Dialog dialog;
    /**
     * Message id for the 3-second polling used by loop requests.
     */
    private final int LOOP = 10001;
    /**
     * Position in getChangedUrl(); -1 means no changed URL has been used yet, and it is reset to
     * -1 after a final success or failure.
     */
    private int loopUrlIndex = -1;
    /**
     * True only after a loop step reports 2 with changed URLs left, telling baseHandMessage to
     * advance; when false the next poll goes to getRequestUrl().
     */
    private boolean isLoopSuccess = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // When the extra is absent, requestParameBean and both dialog maps stay null.
        if (context.getIntent() != null) {
            requestParameBean = context.getIntent().getParcelableExtra("requestParameterBean");
            if (requestParameBean != null) {
                successDialogContent = requestParameBean.getOnSuccessDialogContent();
                failureDialogContent = requestParameBean.getOnFailureDialogContent();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_scan_edit, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    protected void baseHandMessage(Message message) {
        super.baseHandMessage(message);
        switch (message.what) {
            case LOOP:
                // Trace with changed URLs [A, B]: index -1, a reply of 2 sets isLoopSuccess, so
                // the next poll moves the index to 0 and uses A. Another 2 moves it to 1 and uses
                // B. A 2 at index 1 is final, because 1 < 1 fails in onSuccess. The guard below
                // keeps the index at the last entry instead of running past the list.
                String url = requestParameBean.getRequestUrl();
                // Drops any other queued LOOP so only one poll is pending at a time.
                getHandler().removeMessages(LOOP);
                if (requestParameBean.isNeedChangeUrl() && isLoopSuccess) {
                    if (loopUrlIndex < requestParameBean.getChangedUrl().size() - 1) {
                        loopUrlIndex++;
                    }
                    url = requestParameBean.getChangedUrl().get(loopUrlIndex);
                }
                attempToCheckState(url);
                break;
        }
    }


    /***
     * 初始化
     */
    private void initView() {
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.back.setVisibility(View.VISIBLE);

        if (requestParameBean != null) {
            binding.includeTitle.titleTitle.setText(
                    requestParameBean.getTitle() == null ? "输入" : requestParameBean.getTitle());
            // Types 1 and 2 and 7 take 9 characters, 3 takes 16 and 4 takes 11; any other value
            // leaves the defaults and a length of 0.
            switch (requestParameBean.getType()) {
                case 2:    //输入车辆编号
                    numberLength = 9;
                    binding.reminder.setText("输入车辆编号");
                    binding.number.setHint("输入车辆编号");
                    binding.scanInputBikeNumberHint.setVisibility(View.VISIBLE);
                    binding.slide.setVisibility(View.VISIBLE);
                    binding.scanInputBikeNumberHint.setImageResource(R.drawable.scan_input_bike_number_hint);
                    break;
                case 1:    //输入电池编号
                    numberLength = 9;
                    binding.reminder.setText("输入电池编号");
                    binding.number.setHint("输入电池编号");
                    binding.scanInputBikeNumberHint.setVisibility(View.VISIBLE);
                    binding.slide.setVisibility(View.VISIBLE);
                    binding.scanInputBikeNumberHint.setImageResource(R.drawable.scan_input_battery_number_hint);
                    break;
                case 3:    //输入分组编号
                    numberLength = 16;
                    binding.reminder.setText("输入分组编号");
                    binding.number.setHint("输入分组编号");
                    binding.scanInputBikeNumberHint.setVisibility(View.GONE);
                    binding.slide.setVisibility(View.GONE);
                    break;
                case 4:    //输入手机号码
                    numberLength = 11;
                    binding.number.setHint("输入手机号码");
                    binding.reminder.setText("输入手机号码");
                    binding.scanInputBikeNumberHint.setVisibility(View.GONE);
                    binding.slide.setVisibility(View.GONE);
                    break;
                case 7:   //输入电池或车辆编号
                    numberLength = 9;
                    binding.number.setHint("输入电池或车辆编号");
                    binding.reminder.setText("输入电池或车辆编号");
                    binding.scanInputBikeNumberHint.setVisibility(View.GONE);
                    binding.slide.setVisibility(View.GONE);
                    break;
            }
        }
        // Applied after the switch so the filter uses the length chosen there.
        binding.number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(numberLength)});   //限制输入框字数
        binding.number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only restyles the confirm button. For example, 9 trimmed characters of a battery
                // number turn it green and 8 leave it grey; the click is handled either way.
                if (editable.toString().trim().length() == numberLength) {
                    binding.insureNumber.setBackgroundResource(R.drawable
                            .arc_green_text_bg);
                    binding.insureNumber.setTextColor(ContextCompat.getColor
                            (context, R.color.white));
                } else {
                    binding.insureNumber.setBackgroundResource(R.drawable
                            .arc_grey_eeeeee_bg);
                    binding.insureNumber.setTextColor(ContextCompat.getColor
                            (context, R.color.black_666));
                }
            }
        });
        binding.insureNumber.setOnClickListener(this);
        // One dialog serves every outcome; each path shows it and then overwrites its text and
        // button labels.
        twoDialog = new TwoDialog(context, "是否继续", "确认", "继续输入");
        twoDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View v, Dialog dialog) {
                // Left button: returns resultIntent to the caller and closes the activity.
                dialog.dismiss();
                context.setResult(Activity.RESULT_OK, resultIntent);
                context.finish();
            }

            @Override
            public void onRightClick(View v, Dialog dialog) {
                // Right button only dismisses, so the user can type another code.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back only asks the host to switch pages; without a ChangePageInterface it does
                // nothing.
                if (changePageInterface != null) {
                    changePageInterface.onChangePage(0);
                }
                break;
            case R.id.insure_number:
                code = binding.number.getText().toString().trim();
                // Empty or blank input is ignored, and requestParameBean must be non-null from
                // here on.
                if (!TextUtils.isEmpty(code)) {
                    // No request URL: the code is returned through the dialog with no network
                    // call.
                    if (TextUtils.isEmpty(requestParameBean.getRequestUrl())) { //不需要请求接口
                        resultIntent.putExtra("codedContent", code);
                        twoDialog.show();
                        twoDialog.setDialogContext("成功");
                        twoDialog.setDialogLeftButton("确认");
                        twoDialog.setDialogRightButton("取消");
                    } else {  //需要请求接口
                        attempToCheckState(requestParameBean.getRequestUrl());
                    }
                }
                break;
        }
    }

    /***
     * 检查接口
     */
    private void attempToCheckState(String url) {
        // Only baseHandMessage can pass an empty URL, since onClick checks first; the code is then
        // returned as if the scan succeeded.
        if (TextUtils.isEmpty(url)) {
            resultIntent.putExtra("codedContent", code);
            twoDialog.show();
            twoDialog.setDialogContext("扫码成功");
            twoDialog.setDialogLeftButton("确认");
            twoDialog.setDialogRightButton("取消");
            return;
        }
        RequestParams requestparams = new RequestParams();
        // The body is the bean's fixed parameters followed by the typed code under the bean's
        // scan-result key.
        for (Map.Entry<String, String> entry : requestParameBean.getRequestParameterMap().entrySet()) {
            requestparams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        requestparams.addBodyParameter(requestParameBean.getScanResultKey(), code);
        // The bean's request tag is passed as the request code; the callbacks below do not branch
        // on it.
        MFRunner.requestPost(requestParameBean.getRequestTag(), url, requestparams, this);
    }


    public void setChangePageInterface(ChangePageInterface changePageInterface) {
        this.changePageInterface = changePageInterface;
    }

    @Override
    public void onStart(int requestCode, RequestParams requestParams) {
        // The loading dialog is created once and reused for every later request, including each
        // poll.
        if (dialog == null)
            dialog = DialogTools.createLoadingDialog(context, null);
        dialog.show();
    }

    @Override
    public void onLoading(int requestCode, RequestParams requestParams, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int requestCode, RequestParams requestParams, ResponseInfo responseInfo) {
        // For loop requests the loading dialog stays up across polls and is closed only at a final
        // result or on error.
        if (dialog != null && !requestParameBean.isNeedLoop())
            dialog.dismiss();
        String datas = responseInfo.result.toString();
        RequestResultBean<Object> tempSignResultBean = GsonTransformUtil.getObjectFromJson(datas, new TypeToken<RequestResultBean<Object>>() {
        }.getType());
        // Compared against getRequestUrl(), not the URL actually polled; the raw response is
        // posted on the bus whatever its code.
        if (requestParameBean.getRequestUrl().equals(MFUrl.FACTORY_SCAN_BIKE_URL)) {   //保存工厂扫码结果
            MFBusEvent.FACTORY_SCAN_BIKE.data = datas;
            MFApp.bus.post(MFBusEvent.FACTORY_SCAN_BIKE);
        }
        if (tempSignResultBean != null) {
            // A code of 0 means the server accepted the input; SCAN_SUCCESS then carries the raw
            // JSON.
            if (tempSignResultBean.getCode() == 0) {
                MFBusEvent.SCAN_SUCCESS.data = datas;
                MFApp.bus.post(MFBusEvent.SCAN_SUCCESS);
                resultIntent.putExtra("codedContent", code);
                // Opens the next activity with the bean's extra parameters plus the raw response
                // under "extra"; no dialog is shown on this path.
                if (requestParameBean.isNeedStartAnotherAct()) {  //二级界面
                    Bundle data = new Bundle();
                    for (Map.Entry<String, String> entry : requestParameBean.getAnotherParameter().entrySet()) {
                        data.putString(entry.getKey(),entry.getValue());
                    }
                    data.putString("extra", datas);
                    startActivity(requestParameBean.getStartAct(), data);
                } else {
                    if (requestParameBean != null && requestParameBean.isNeedLoop()) { //扫码开锁循环请求
                        // An Object field parsed by Gson holds numbers as Double, so the value is
                        // parsed and truncated; for example "1.0" gives 1. Any value other than 1,
                        // 2 or 3 schedules nothing and leaves the loading dialog as it is.
                        int loopType = (int) Double.parseDouble(tempSignResultBean.getData().toString());
                        switch (loopType) {
                            case 1:  //正在开锁，进行循环
                                isLoopSuccess = false;
                                // Still in progress: poll again in 3 seconds.
                                getHandler().sendEmptyMessageDelayed(LOOP, 3000);
                                break;
                            case 2:  //成功
                                // A step succeeded but changed URLs remain: advance to the next
                                // URL instead of finishing.
                                if (requestParameBean.isNeedChangeUrl() && loopUrlIndex < requestParameBean.getChangedUrl().size() - 1) {   //继续请求下一个接口
                                    isLoopSuccess = true;
                                    getHandler().sendEmptyMessageDelayed(LOOP, 3000);
                                    break;
                                }
                                if (dialog != null)
                                    dialog.dismiss();
                                // Final success: clear the loop state so a new confirm click
                                // starts from the base URL.
                                MFApp.bus.post(MFBusEvent.UNLOCK_BIKE_SUCCESS);
                                isLoopSuccess = false;
                                loopUrlIndex = -1;
                                twoDialog.show();
                                // Default text, replaced below by each non-empty value from the
                                // success map.
                                twoDialog.setDialogContext("成功，是否继续");
                                if (!TextUtils.isEmpty(successDialogContent.get("message")))
                                    twoDialog.setDialogContext(successDialogContent.get("message"));
                                if (!TextUtils.isEmpty(successDialogContent.get("scan_edit_left_button")))
                                    twoDialog.setDialogLeftButton(successDialogContent.get("scan_edit_left_button"));
                                if (!TextUtils.isEmpty(successDialogContent.get("scan_edit_right_button")))
                                    twoDialog.setDialogRightButton(successDialogContent.get("scan_edit_right_button"));
                                break;
                            // Failure ends the loop and resets its state the same way.
                            case 3://失败
                                isLoopSuccess = false;
                                loopUrlIndex = -1;
                                twoDialog.show();
                                if (dialog != null)
                                    dialog.dismiss();
                                twoDialog.setDialogContext("失败，是否继续");
                                if (!TextUtils.isEmpty(failureDialogContent.get("message")))
                                    twoDialog.setDialogContext(failureDialogContent.get("message"));
                                if (!TextUtils.isEmpty(failureDialogContent.get("scan_edit_left_button")))
                                    twoDialog.setDialogLeftButton(failureDialogContent.get("scan_edit_left_button"));
                                if (!TextUtils.isEmpty(failureDialogContent.get("scan_edit_right_button")))
                                    twoDialog.setDialogRightButton(failureDialogContent.get("scan_edit_right_button"));
                                break;
                        }
                    } else {
                        if (dialog != null)
                            dialog.dismiss();
                        // The result is set before the dialog, so the caller gets RESULT_OK even
                        // if the activity is closed another way.
                        context.setResult(Activity.RESULT_OK, resultIntent);
                        twoDialog.show();
                        twoDialog.setDialogContext("成功，是否继续");
                        if (!TextUtils.isEmpty(successDialogContent.get("message")))
                            twoDialog.setDialogContext(successDialogContent.get("message"));
                        if (!TextUtils.isEmpty(successDialogContent.get("scan_edit_left_button")))
                            twoDialog.setDialogLeftButton(successDialogContent.get("scan_edit_left_button"));
                        if (!TextUtils.isEmpty(successDialogContent.get("scan_edit_right_button")))
                            twoDialog.setDialogRightButton(successDialogContent.get("scan_edit_right_button"));
                        // For the factory battery URL, a non-empty data value from the server
                        // replaces the dialog text and labels.
                        if (requestParameBean.getRequestUrl().equals(MFUrl.FACTORY_SCAN_FACTORY_BATTERY_URL)) { //工厂扫电池
                            if (tempSignResultBean.getData() != null && !TextUtils.isEmpty(tempSignResultBean.getData().toString())) {
                                twoDialog.setDialogContext(tempSignResultBean.getData().toString());
                                twoDialog.setDialogLeftButton("确认");
                                twoDialog.setDialogRightButton("取消");
                            }
                        }
                    }
                }
            } else {
                // Non-zero code: the server's own message is shown, with button labels from the
                // failure map.
                if (dialog != null)
                    dialog.dismiss();
                twoDialog.show();
                twoDialog.setDialogContext(tempSignResultBean.getMessage());
                if (!TextUtils.isEmpty(failureDialogContent.get("scan_edit_left_button")))
                    twoDialog.setDialogLeftButton(failureDialogContent.get("scan_edit_left_button"));
                if (!TextUtils.isEmpty(failureDialogContent.get("scan_edit_right_button")))
                    twoDialog.setDialogRightButton(failureDialogContent.get("scan_edit_right_button"));
            }
        } else {
            // The response could not be parsed into a RequestResultBean.
            if (dialog != null)
                dialog.dismiss();
            twoDialog.show();
            twoDialog.setDialogContext("失败，是否继续");
            if (!TextUtils.isEmpty(failureDialogContent.get("message")))
                twoDialog.setDialogContext(failureDialogContent.get("message"));
            if (!TextUtils.isEmpty(failureDialogContent.get("scan_edit_left_button")))
                twoDialog.setDialogLeftButton(failureDialogContent.get("scan_edit_left_button"));
            if (!TextUtils.isEmpty(failureDialogContent.get("scan_edit_right_button")))
                twoDialog.setDialogRightButton(failureDialogContent.get("scan_edit_right_button"));
        }
    }

    @Override
    public void onFailure(int requestCode, RequestParams requestParams, HttpException httpException, String s) {
        // Network failure; without a "message" entry the dialog keeps whatever text it showed
        // last.
        if (dialog != null)
            dialog.dismiss();
        twoDialog.show();
        if (!TextUtils.isEmpty(failureDialogContent.get("message")))
            twoDialog.setDialogContext(failureDialogContent.get("message"));
        if (!TextUtils.isEmpty(failureDialogContent.get("scan_edit_left_button")))
            twoDialog.setDialogLeftButton(failureDialogContent.get("scan_edit_left_button"));
        if (!TextUtils.isEmpty(failureDialogContent.get("scan_edit_right_button")))
            twoDialog.setDialogRightButton(failureDialogContent.get("scan_edit_right_button"));
    }

    @Override
    public void onCancel(int requestCode, RequestParams requestParams) {
        // Cancel only closes the loading dialog and shows no result.
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Clearing the handler removes queued LOOP polls, so no request starts after the view is
        // gone.
        if (getHandler() != null)
            getHandler().removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
