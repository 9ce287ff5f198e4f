/*
 * Shows the details of a handled bike alarm order, fetched from the server each time the
 * fragment's view is built. onCreate takes the order passed in the host activity's intent under
 * "waringOrder". onCreateView inflates the layout, wires the clicks and posts the order's police
 * code and code; the network callbacks then show or dismiss a loading dialog and, on a reply with
 * code 0, hand the parsed order to refreshUI. refreshUI fills the text fields and loads up to four
 * problem photos, tagging each with its picture index, and tapping a tagged photo opens
 * ShowPictureAct with the whole URL list and that index.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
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
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.order.BikeWaringOrderVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpBikeWaringHandledOrderDetailBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.ImageLoaderOptions;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.TimeDateUtil;
import com.belrabex.travel.service.ui.other.ShowPictureAct;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BikeWaringHandledOrderDetailFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {

    private FrgOpBikeWaringHandledOrderDetailBinding binding;
    private Activity context;
    /**
     * Request code given to MFRunner and matched again in onSuccess, so the reply is routed to the
     * order detail parser.
     */
    private static final int INIT_CODE = 10001;
    /**
     * Loading dialog, built on the first request start and reused for any later request.
     */
    private Dialog dialog;
    private BikeWaringOrderVO bikeWaringOrderVO;
    /**
     * Every picture URL of the last loaded order, kept even when there are more than four, so the
     * preview screen can page through all of them.
     */
    private ArrayList<String> imageUrls;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // If the intent has no order the field stays null, initData sends no request and the
        // layout keeps its default content.
        if (context.getIntent() != null){
            bikeWaringOrderVO = context.getIntent().getParcelableExtra("waringOrder");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_bike_waring_handled_order_detail, container, false);
        initView();
        // Runs on every view creation, so recreating the view sends the detail request again.
        initData();
        return binding.getRoot();
    }

    private void initView(){
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.order_info);
        binding.photoOne.setOnClickListener(this);
        binding.photoTwo.setOnClickListener(this);
        binding.photoThree.setOnClickListener(this);
        binding.photoFour.setOnClickListener(this);
    }

    private void refreshUI(BikeWaringOrderVO data)
    {
        // A null order leaves every field as the layout defined it.
        if (data != null){
            binding.riskOrderNumber.setText(data.getPoliceCode());

            // Fixed photo slots: picture i goes into slot i, so only the first four pictures get a
            // thumbnail.
            ImageView[] imageViews = {binding.photoOne, binding.photoTwo, binding.photoThree, binding.photoFour};

            // A time of 0 means unset and shows the placeholder text; any other value is formatted
            // as year-month-day hour:minute. The same rule is repeated for each time field below.
            if (data.getBeginTime() == 0){
                binding.createOrderTime.setText("暂无");
            }else{
                binding.createOrderTime.setText(TimeDateUtil.longToDate(data.getBeginTime(), "yyyy-MM-dd HH:mm"));
            }

            if (data.getReciveTime() == 0){
                binding.receiveOrderTime.setText("暂无");
            }else{
                binding.receiveOrderTime.setText(TimeDateUtil.longToDate(data.getReciveTime(), "yyyy-MM-dd HH:mm"));
            }

            if (data.getLastChangeTime() == 0){
                binding.lastChangeBatteryTime.setText("暂无");
            }else{
                binding.lastChangeBatteryTime.setText(TimeDateUtil.longToDate(data.getLastChangeTime(), "yyyy-MM-dd HH:mm"));
            }

            if (data.getReciveCompleteTime() == 0){
                binding.groundCrewFinishTime.setText("暂无");
            }else{
                binding.groundCrewFinishTime.setText(TimeDateUtil.longToDate(data.getReciveCompleteTime(), "yyyy-MM-dd HH:mm"));
            }

            // For both the battery and the bike a flag of 0 shows the first label and any other
            // value shows the second.
            binding.isFindBattery.setText(data.getBatteryLost() == 0 ? "丢失" : "找到");
            binding.isFindBike.setText(data.getCarLost() == 0 ? "丢失" : "找到");

            binding.riskType.setText(data.getPoliceType());
            binding.bikeCurrentState.setText(data.getState());

            // Two decimals in the device's default locale, so 36.456 shows as 36.46; some locales
            // use a comma as the separator.
            binding.bikeCurrentVoltage.setText(String.format("%.2f", data.getVoltage()));

            binding.lastUserPhoneNumber.setText(data.getOrderMobile());

            if (data.getOrderEndTime() == 0){
                binding.lastOrderTime.setText("暂无");
            }else{
                binding.lastOrderTime.setText(TimeDateUtil.longToDate(data.getOrderEndTime(), "yyyy-MM-dd HH:mm"));
            }

            binding.boxState.setText(data.getIsOnline());

            binding.lastScanCodeUserPhoneNumber.setText(data.getScanMobile());

            if (data.getScanTime() == 0){
                binding.lastScanCodeTime.setText("暂无");
            }else{
                binding.lastScanCodeTime.setText(TimeDateUtil.longToDate(data.getScanTime(), "yyyy-MM-dd HH:mm"));
            }

            // With no pictures both the remark and the photo block are hidden; the remark text is
            // still set below but stays invisible.
            if (data.getPic() == null || data.getPic().size() == 0){
                binding.remark.setVisibility(View.GONE);
                binding.bikeProblemPhoto.setVisibility(View.GONE);
            }else {
                imageUrls = (ArrayList<String>) data.getPic();
                binding.remark.setVisibility(View.VISIBLE);
                binding.bikeProblemPhoto.setVisibility(View.VISIBLE);

                for (int i = 0; i < data.getPic().size(); i++){
                    // Pictures past the fourth get no slot but stay in imageUrls, so the preview
                    // can still reach them.
                    if (i >= imageViews.length){
                        continue;
                    }
                    ImageLoader.getInstance().displayImage(data.getPic().get(i), imageViews[i], ImageLoaderOptions.getDisplayImageOptions());

                    // the tag carries the picture index for the preview screen
                    imageViews[i].setTag(i);
                }
            }

            binding.remark.setText(data.getMemo());
        }
    }

    private void initData() {
        // Both policeCode and code of the order passed in are sent; the reply comes back through
        // the PublicRequestInterface callbacks below.
        if (bikeWaringOrderVO != null){
            RequestParams params = new RequestParams();
            params.addBodyParameter("policeCode", bikeWaringOrderVO.getPoliceCode());
            params.addBodyParameter("code", bikeWaringOrderVO.getCode());

            MFRunner.requestPost(INIT_CODE, MFUrl.WARING_HISTORY_ORDER_DETAIL_URL, params, this);
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Photo slots that got no picture have no tag, so taps on them are ignored; the back
        // button never has a tag and is let through by its id.
        if (v.getId() != R.id.back && v.getTag() == null){
            return;
        }

        switch (v.getId()){
            case R.id.back:
                context.finish();
                break;

            case R.id.photo_four:
                bundle.putStringArrayList("imageUrls", imageUrls);
                // The tag is the picture's index in imageUrls, so the preview opens on the tapped
                // picture; tapping photo_three after three pictures loaded passes index 2.
                bundle.putInt("currentIndex", (int)v.getTag());
                startActivity(ShowPictureAct.class, bundle);
                break;

            case R.id.photo_one:
                bundle.putStringArrayList("imageUrls", imageUrls);
                bundle.putInt("currentIndex", (int)v.getTag());
                startActivity(ShowPictureAct.class, bundle);
                break;

            case R.id.photo_three:
                bundle.putStringArrayList("imageUrls", imageUrls);
                bundle.putInt("currentIndex", (int)v.getTag());
                startActivity(ShowPictureAct.class, bundle);
                break;

            case R.id.photo_two:
                bundle.putStringArrayList("imageUrls", imageUrls);
                bundle.putInt("currentIndex", (int)v.getTag());
                startActivity(ShowPictureAct.class, bundle);
                break;
        }
    }

    @Override
    public void onStart(int requsetCode, RequestParams params) {
        if (dialog == null){
            // The dialog is bound to the host activity captured in onCreate.
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        dialog.show();
    }

    /**
     * Progress is ignored; only the start and end of a request change the screen.
     */
    @Override
    public void onLoading(int requsetCode, RequestParams params, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int requsetCode, RequestParams params, ResponseInfo responseInfo) {
        if (dialog != null){
            dialog.dismiss();
        }

        String result = responseInfo.result.toString();
        switch (requsetCode){
            case INIT_CODE:
                // A failed parse, a code other than 0 and code 0 without data each end in a toast
                // instead of a UI update; a non-zero code shows the server's own message.
                RequestResultBean<BikeWaringOrderVO> resultBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<BikeWaringOrderVO>>(){}.getType());
                if (resultBean != null){
                    if (resultBean.getCode() == 0){
                        if (resultBean.getData() != null){
                            refreshUI(resultBean.getData());
                        }else{
                            MFUtil.showToast(context, R.string.json_error);
                        }
                    }else{
                        MFUtil.showToast(context, resultBean.getMessage());
                    }
                }else{
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requsetCode, RequestParams params, HttpException error,
                          String msg) {
        if (dialog != null){
            dialog.dismiss();
        }
        // Any transport failure gets the same generic toast; the error and msg values are not
        // shown.
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int requsetCode, RequestParams params) {
        // A cancelled request only closes the dialog and shows no toast.
        if (dialog != null){
            dialog.dismiss();
        }
    }
}
