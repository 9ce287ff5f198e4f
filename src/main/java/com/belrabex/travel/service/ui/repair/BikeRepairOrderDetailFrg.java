/*
 * Shows one bike repair order and lets the user accept or cancel it. The type extra picks which
 * panels and title the screen starts with. The order from the intent supplies the id, and a
 * successful detail reply replaces it and fills the views. Every request reports back through the
 * shared callback methods, which tell replies apart by request code and show one reused loading
 * dialog while waiting. On accept or cancel they toggle the buttons and post an event on the app
 * bus, and photo taps open a picture viewer with the list and index that refreshUI built.
 */
package com.belrabex.travel.service.ui.repair;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.belrabex.travel.service.base.MFApp;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.order.BikeRepairOrderVO;
import com.belrabex.travel.service.constants.MFConstantsValue;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgRepairRepairBikeOrderDetailBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.ImageLoaderOptions;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.TimeDateUtil;
import com.belrabex.travel.service.ui.other.ShowPictureAct;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class BikeRepairOrderDetailFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {
    /**
     * Request codes passed to MFRunner and handed back to the callbacks, so onSuccess knows which
     * reply it is parsing.
     */
    private final int GET_DETAIL_CODE = 10001;
    private final int RECEIVE_ORDER_CODE = 10002;
    private final int CANCEL_ORDER_CODE = 10003;
    private Activity context;
    private FrgRepairRepairBikeOrderDetailBinding binding;
    /**
     * Order state from the intent, compared against the BikeRepairOrderListAct constants; it is 0
     * when the extra is absent.
     */
    private int type;
    /**
     * Starts as the order passed in the intent and is replaced by the server's copy once the
     * detail reply parses with code 0.
     */
    private BikeRepairOrderVO vo;
    /**
     * Loading dialog built on the first request and reused for later ones.
     */
    private Dialog dialog;
    /**
     * Report photo URLs in display order; the viewer indexes into this list with the tag set on
     * each photo view.
     */
    private ArrayList<String> opPicsList;
    /**
     * Completion photo URLs, built only for finished orders.
     */
    private ArrayList<String> repairBikeCompletedPics;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Reading the intent here lets initView, which runs later in onCreateView, switch on the
        // type.
        if (context.getIntent() != null) {
            type = context.getIntent().getIntExtra("type", 0);
            vo = context.getIntent().getParcelableExtra("vo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.frg_repair_repair_bike_order_detail,container,false);
        // initView runs before initData, so the panels already match the type before any reply can
        // call refreshUI.
        initView();
        initData();
        return binding.getRoot();
    }

    private void initView() {
        // A type that matches no case, such as the default 0, leaves every panel as the layout
        // defines it. Finished orders show the repair panel and hide the whole function area.
        switch (type) {
            case BikeRepairOrderListAct.WAIT_FOR_RECEIVE_ORDER: // 待接收订单
                binding.repairInfo.setVisibility(View.GONE);
                binding.orderFunction.setVisibility(View.VISIBLE);
                binding.confirmReceiveOrder.setVisibility(View.VISIBLE);
                binding.reportResult.setVisibility(View.GONE);
                binding.includeTitle.titleRightText.setVisibility(View.GONE);
                binding.includeTitle.titleTitle.setText("待接收订单详情");
                break;
            case BikeRepairOrderListAct.RECEIVED_ORDER: // 待跟进订单
                binding.repairInfo.setVisibility(View.GONE);
                binding.orderFunction.setVisibility(View.VISIBLE);
                binding.confirmReceiveOrder.setVisibility(View.GONE);
                binding.reportResult.setVisibility(View.VISIBLE);
                binding.includeTitle.titleRightText.setVisibility(View.VISIBLE);
                binding.includeTitle.titleTitle.setText("待跟进订单详情");
                break;
            case BikeRepairOrderListAct.FINISHED_ORDER: // 已完成订单
                binding.repairInfo.setVisibility(View.VISIBLE);
                binding.orderFunction.setVisibility(View.GONE);
                binding.includeTitle.titleRightText.setVisibility(View.GONE);
                binding.includeTitle.titleTitle.setText("已完成订单详情");
                break;
        }
        // The cancel text is shown only while the order is being followed (see the cases above).
        binding.includeTitle.titleRightText.setText(R.string.cancel_order);
        // The title's right text acts as the cancel button, and this fragment handles every click
        // here by view id.
        binding.includeTitle.titleRightText.setOnClickListener(this);
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.confirmReceiveOrder.setOnClickListener(this);
        binding.reportResult.setOnClickListener(this);
        binding.photoFour.setOnClickListener(this);
        binding.photoThree.setOnClickListener(this);
        binding.photoTwo.setOnClickListener(this);
        binding.photoOne.setOnClickListener(this);
        binding.repairPhotoFour.setOnClickListener(this);
        binding.repairPhotoThree.setOnClickListener(this);
        binding.repairPhotoTwo.setOnClickListener(this);
        binding.repairPhotoOne.setOnClickListener(this);
    }

    private void initData() {
        // Without an order from the intent, no request is sent and the views stay empty.
        if (vo != null) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("id", String.valueOf(vo.getId()));
            // 订单详情
            MFRunner.requestPost(GET_DETAIL_CODE, MFUrl.REPAIR_REPAIR_BIKE_DETAIL_URL, params, this);
        }
    }

    @Override
    public void onClick(View v) {
        // The bundle is filled only by the branches that open another screen.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.photo_four:
                bundle.putStringArrayList("imageUrls", opPicsList);
                // The tag is the photo's index in opPicsList, set in refreshUI when the photo was
                // shown; tapping the third report photo, for example, opens the viewer at index 2.
                bundle.putInt("currentIndex", (Integer) v.getTag());
                startActivity(ShowPictureAct.class, bundle);
                break;
            case R.id.photo_one:
                bundle.putStringArrayList("imageUrls", opPicsList);
                bundle.putInt("currentIndex", (Integer) v.getTag());
                startActivity(ShowPictureAct.class, bundle);
                break;
            case R.id.photo_three:
                bundle.putStringArrayList("imageUrls", opPicsList);
                bundle.putInt("currentIndex", (Integer) v.getTag());
                startActivity(ShowPictureAct.class, bundle);
                break;
            case R.id.photo_two:
                bundle.putStringArrayList("imageUrls", opPicsList);
                bundle.putInt("currentIndex", (Integer) v.getTag());
                startActivity(ShowPictureAct.class, bundle);
                break;
            case R.id.repair_photo_four:
                // Completion photos pass their own list, so the index refers to
                // repairBikeCompletedPics and not to the report photos.
                bundle.putStringArrayList("imageUrls", repairBikeCompletedPics);
                bundle.putInt("currentIndex", (Integer) v.getTag());
                startActivity(ShowPictureAct.class, bundle);
                break;
            case R.id.repair_photo_one:
                bundle.putStringArrayList("imageUrls", repairBikeCompletedPics);
                bundle.putInt("currentIndex", (Integer) v.getTag());
                startActivity(ShowPictureAct.class, bundle);
                break;
            case R.id.repair_photo_three:
                bundle.putStringArrayList("imageUrls", repairBikeCompletedPics);
                bundle.putInt("currentIndex", (Integer) v.getTag());
                startActivity(ShowPictureAct.class, bundle);
                break;
            case R.id.repair_photo_two:
                bundle.putStringArrayList("imageUrls", repairBikeCompletedPics);
                bundle.putInt("currentIndex", (Integer) v.getTag());
                startActivity(ShowPictureAct.class, bundle);
                break;
            case R.id.confirm_receive_order:
                attempToReceiveOrder();
                break;
            case R.id.report_result:
                // The report screen receives the current order, including any refresh from the
                // detail reply.
                bundle.putParcelable("vo", vo);
                startActivity(ReportRepairBikeResultAct.class, bundle);
                break;
            case R.id.title_right_text:
                attempToCancelOrder();
                break;
        }
    }

    /**
     * 接收订单
     */
    private void attempToReceiveOrder() {
        // An id of 0 is treated as no order, so nothing is sent.
        if (vo != null && vo.getId() != 0) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("id", String.valueOf(vo.getId()));
            MFRunner.requestPost(RECEIVE_ORDER_CODE, MFUrl.REPAIR_REPAIR_BIKE_CONFIRM_URL, params, this);
        }
    }

    /**
     * 取消订单
     */
    private void attempToCancelOrder() {
        // Same guard as for accepting; the reply is told apart by CANCEL_ORDER_CODE.
        if (vo != null && vo.getId() != 0) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("id", String.valueOf(vo.getId()));
            MFRunner.requestPost(CANCEL_ORDER_CODE, MFUrl.REPAIR_REPAIR_BIKE_CANCEL_URL, params, this);
        }
    }

    private void refreshUI() {
        if (vo != null) {
            binding.bikeCode.setText(vo.getCode());
            binding.time.setText(TimeDateUtil.longToDate(vo.getReportDate(),"yyyy年MM月dd日 HH:mm:ss"));
            binding.reportUserName.setText(vo.getReportRepairBikeUserName());
            binding.reportUserPhone.setText(vo.getReportRepairBikeMobile());
            binding.faultType.setText(vo.getFaulttypeName());
            binding.bikeCurrentState.setText(MFConstantsValue.getBikeState(vo.getBikeState()));
            // Report photos arrive as one comma-separated string, and an empty or null string
            // gives no photos. Only the first four are shown and kept, so five URLs show the first
            // four and opPicsList holds four entries.
            String[] opPics = TextUtils.isEmpty(vo.getReportPics()) ? new String[0] : vo.getReportPics().split(",");
            opPicsList = new ArrayList<>();
            ImageView[] ivs = new ImageView[]{binding.photoOne, binding.photoTwo, binding.photoThree, binding.photoFour};
            int i = 0;
            for (; i < opPics.length && i < ivs.length; i++) {
                ImageLoader.getInstance().displayImage(opPics[i], ivs[i], ImageLoaderOptions.getDisplayImageOptions());
                ivs[i].setTag(i);
                // Views are only ever made visible here, so slots beyond the photo count keep the
                // visibility the layout gives them.
                ivs[i].setVisibility(View.VISIBLE);
                opPicsList.add(opPics[i]);
            }
            binding.opRemark.setText(vo.getReporNotes());
            // Completion details apply only to finished orders.
            if (BikeRepairOrderListAct.FINISHED_ORDER == type) {
                // Created even when there are no completion photos, so a finished order hands the
                // viewer an empty list rather than null.
                repairBikeCompletedPics = new ArrayList<>();
                // The finished time, repair flag, repairer name and remark are set only inside
                // this branch, when completion photos exist; otherwise those views keep their
                // layout text.
                if (!TextUtils.isEmpty(vo.getRepairBikeCompletedPics())) {
                    String[] completePics = vo.getRepairBikeCompletedPics().split(",");
                    ImageView[] completedPics = new ImageView[]{binding.repairPhotoOne, binding.repairPhotoTwo, binding.repairPhotoThree, binding.repairPhotoFour};
                    for (i = 0; i < completePics.length && i < completedPics.length; i++) {
                        ImageLoader.getInstance().displayImage(completePics[i], completedPics[i], ImageLoaderOptions.getDisplayImageOptions());
                        completedPics[i].setTag(i);
                        completedPics[i].setVisibility(View.VISIBLE);
                        repairBikeCompletedPics.add(completePics[i]);
                    }
                    // A completion date of 0 shows the "none yet" text instead of a formatted
                    // date.
                    binding.finishedTime.setText(vo.getRepairBikeCompletedDate() == 0 ? "暂无" :
                            TimeDateUtil.longToDate(vo.getRepairBikeCompletedDate(), "yyyy年MM月dd日 HH:mm:ss"));
                    // Any non-zero flag counts as repaired.
                    binding.isRepaired.setText(vo.getIsRepaired() == 0 ? "未修复" : "已修复");
                    binding.repairedUserName.setText(vo.getRepairBikeCompletedUserName());
                    binding.repairRemark.setText(vo.getCompletedNotes());
                }
            }
        }
    }

    //接收发送过来的bus
    @Subscribe
    public void onBusEvent(MFBusEvent busEvent) {
        // Closes this screen when another part of the app posts that the repair order was
        // finished.
        if (MFBusEvent.FINISH_REPAIR_BIKE_ORDER == busEvent) { // bike repair order finished
            context.finish();
        }
    }

    @Override
    public void onStart(int requestCode, RequestParams requestParams) {
        // isAdded keeps the dialog from being built or shown once the fragment is no longer
        // attached to its activity.
        if (isAdded()) {
            if (dialog == null) {
                dialog = DialogTools.createLoadingDialog(context, null);
            }
            // A request started while the dialog is already visible reuses it instead of stacking
            // another.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onLoading(int requestCode, RequestParams requestParams, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(int requestCode, RequestParams requestParams, ResponseInfo responseInfo) {
        // The dialog is dismissed before parsing, so it closes whatever the reply holds.
        if (dialog != null) {
            dialog.dismiss();
        }
        String json = responseInfo.result.toString();
        switch (requestCode) {
            case GET_DETAIL_CODE:
                // A null result means the JSON could not be parsed; a non-zero code carries the
                // server's message, which is shown as a toast.
                RequestResultBean<BikeRepairOrderVO> getDetailInfo = GsonTransformUtil.getObjectFromJson(json, new TypeToken<RequestResultBean<BikeRepairOrderVO>>() {}.getType());
                if (getDetailInfo != null) {
                    if (getDetailInfo.getCode() == 0) {
                        vo = getDetailInfo.getData();
                        refreshUI();
                    } else {
                        MFUtil.showToast(context, getDetailInfo.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case RECEIVE_ORDER_CODE:
                RequestResultBean<Object> receiveOrderResult = GsonTransformUtil.getObjectFromJson(json, new TypeToken<RequestResultBean<Object>>() {}.getType());
                if (receiveOrderResult != null) {
                    // After accepting, the screen switches in place to the follow-up state: cancel
                    // and report appear and accept hides, without reloading the detail.
                    if (receiveOrderResult.getCode() == 0) {
                        MFUtil.showToast(context, R.string.request_success);
                        binding.includeTitle.titleRightText.setVisibility(View.VISIBLE);
                        binding.reportResult.setVisibility(View.VISIBLE);
                        binding.confirmReceiveOrder.setVisibility(View.GONE);
                        // Listeners on the app bus learn that the order was accepted.
                        MFApp.bus.post(MFBusEvent.RECEIVE_REPAIR_BIKE_ORDER);
                    } else {
                        MFUtil.showToast(context, receiveOrderResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case CANCEL_ORDER_CODE:
                RequestResultBean<Object> cancelOrderResult = GsonTransformUtil.getObjectFromJson(json, new TypeToken<RequestResultBean<Object>>() {}.getType());
                if (cancelOrderResult != null) {
                    // Cancelling reverses the accept toggle and puts the accept button back.
                    if (cancelOrderResult.getCode() == 0) {
                        MFUtil.showToast(context, R.string.request_success);
                        binding.includeTitle.titleRightText.setVisibility(View.GONE);
                        binding.reportResult.setVisibility(View.GONE);
                        binding.confirmReceiveOrder.setVisibility(View.VISIBLE);
                        MFApp.bus.post(MFBusEvent.CANCEL_REPAIR_BIKE_ORDER);
                    } else {
                        MFUtil.showToast(context, cancelOrderResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, RequestParams requestParams, HttpException e, String s) {
        // Every failed request, whatever its code, shows the same failure toast.
        if (isAdded()) {
            if (dialog != null) {
                dialog.dismiss();
            }
            MFUtil.showToast(context, R.string.request_failure);
        }
    }

    @Override
    public void onCancel(int requestCode, RequestParams requestParams) {
        // A cancelled request only closes the dialog and shows no message.
        if (isAdded()) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
