/*
 * Lets the user look up a bike by a nine-character code, shows the state text the server returns,
 * and after a confirmation posts that code as a report. onClick drives everything. Search
 * validates the code and posts GET_BIKE_STATE. Report opens the confirm dialog only while
 * isSearched is set. The dialog's right button calls attempToReport, which posts REPORT_CODE.
 * bikeCode and isSearched carry state between these steps, and the text watcher resets isSearched
 * on every edit according to whether the box still equals bikeCode.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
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
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpSponsorFindBikeBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.widget.dialog.TwoDialog;

/**
 * 发起寻车任务
 */

public class SponsorFindBikeFrg extends MFBaseFragment implements View.OnClickListener,PublicRequestInterface {

    private FrgOpSponsorFindBikeBinding binding;
    private Dialog dialog;
    private Activity context;
    /**
     * Tags that tell the two requests apart in onSuccess.
     */
    private final int GET_BIKE_STATE = 10001;
    private final int REPORT_CODE = 10002;
    /**
     * Overwritten with the trimmed box text on every search click, even when it fails the length
     * check; attempToReport sends this value.
     */
    private String bikeCode;
    /**
     * Set by a valid search click and recomputed on every edit; the report button refuses to open
     * the confirm dialog while it is false.
     */
    private boolean isSearched ;
    private TwoDialog confirmReportDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_sponsor_find_bike, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {

        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText("上报路巡寻车");
        binding.includeTitle.titleRightTextOther.setText("已发起寻车");
        binding.includeTitle.titleRightTextOther.setVisibility(View.VISIBLE);
        binding.includeTitle.titleRightTextOther.setOnClickListener(this);

        binding.search.setOnClickListener(this);
        binding.report.setOnClickListener(this);
        binding.searchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The raw text is compared with the trimmed bikeCode, so after searching
                // "123456789", typing a trailing space gives "123456789 ", which no longer matches
                // and clears the flag.
                isSearched = s.toString().equals(bikeCode);
            }
        });


        // Built once and reused; the left button only closes it, and the right button closes it
        // and then sends the report.
        confirmReportDialog = new TwoDialog(context,"确定将该车辆上报给\"路巡地勤\"进行寻车","取消","确定");
        confirmReportDialog.setDialogClickListener(new DialogClickListener(){

            @Override
            public void onLeftClick(View v, Dialog dialog) {

                dialog.dismiss();
            }

            @Override
            public void onRightClick(View v, Dialog dialog) {

                dialog.dismiss();
                attempToReport();
            }
        });
    }

    private void attempToReport() {

        RequestParams requestParams = new RequestParams();
        // The code sent is the last searched bikeCode, not whatever the box holds now.
        requestParams.addBodyParameter("code",bikeCode);

        MFRunner.requestPost(REPORT_CODE, MFUrl.OP_OPERSEARCHBIKE_REPORT_URL,requestParams,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.search:

                // Example: "  123456789 " trims to 9 characters and passes, while "12345678" gives
                // length 8, so the toast is shown and nothing is sent.
                bikeCode = binding.searchKey.getText().toString().trim();
                if(bikeCode.length() != 9) {
                    MFUtil.showToast(context,"电车编号不正确");

                }else {
                    // The flag is raised when the request is sent, not when a reply arrives.
                    isSearched = true;

                    RequestParams requestParams = new RequestParams();
                    requestParams.addBodyParameter("code",bikeCode);
                    MFRunner.requestPost(GET_BIKE_STATE, MFUrl.OP_BIKE_LOST_GET_BIKE_STATE_URL,requestParams,this);
                }

                break;

            case R.id.report:
                // False before any valid search, and after any edit that makes the box differ from
                // bikeCode.
                if(isSearched) {

                    confirmReportDialog.show();
                }else {
                    MFUtil.showToast(context,"请先进行查询");
                }

                break;

            case R.id.title_right_text_other:
                startActivity(FindBikeOrderAct.class,null);
                break;
        }
    }

    @Override
    public void onStart(int tag, RequestParams params) {

        // Created lazily and reused; unlike the list screen, it is shown for every request,
        // including the report.
        if(null == dialog) {
            dialog = DialogTools.createLoadingDialog(context,null);
        }

        dialog.show();

    }

    @Override
    public void onLoading(int tag, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {

        // Dismissed first so it closes whatever the parse outcome.
        if(null != dialog) {
            dialog.dismiss();
        }

        String jsonStr = responseInfo.result.toString();

        RequestResultBean<Object> reportResult;
        RequestResultBean<String> getBikeStateResult;

        switch (tag){
            case GET_BIKE_STATE:

                 // The data field is read as a plain String, and that text is shown directly as
                 // the bike state.
                 getBikeStateResult = GsonTransformUtil.getObjectFromJson(jsonStr,new TypeToken<RequestResultBean<String>>(){}.getType());
                 if(null == getBikeStateResult) {
                     MFUtil.showToast(context,R.string.json_error);
                 }else {

                     if(getBikeStateResult.getCode() != 0) {

                         MFUtil.showToast(context,getBikeStateResult.getMessage());
                     }else {

                         // A zero code with empty or null data is treated as a parse error and
                         // leaves the previous state text on screen.
                         if(!TextUtils.isEmpty(getBikeStateResult.getData())) {


                             binding.bikeState.setText(getBikeStateResult.getData());

                         }else {
                             MFUtil.showToast(context,R.string.json_error);
                         }
                     }
                 }
                break;

            case REPORT_CODE:

                reportResult = GsonTransformUtil.getObjectFromJson(jsonStr,new TypeToken<RequestResultBean<Object>>(){}.getType());
                if (null == reportResult) {
                    MFUtil.showToast(context,R.string.json_error);
                }else {

                    // Only the code matters for a report; its data is never read.
                    if(reportResult.getCode() == 0) {

                        MFUtil.showToast(context,R.string.request_success);
                    }else {

                        MFUtil.showToast(context,reportResult.getMessage());
                    }
                }

                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {

        // Both request tags fall through to the same toast; bikeCode and isSearched are left as
        // they were.
        if(null != dialog) {
            dialog.dismiss();
        }


        MFUtil.showToast(context,R.string.request_failure);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {

        // A cancelled request only closes the loading dialog.
        if(null != dialog) {
            dialog.dismiss();
        }
    }
}
