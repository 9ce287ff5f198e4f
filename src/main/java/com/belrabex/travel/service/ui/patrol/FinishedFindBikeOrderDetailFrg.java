/*
 * Shows the detail of a completed find-bike order. onCreate takes the order passed in the host
 * activity's intent, and onCreateView inflates the layout and, if an order was passed, posts its
 * id to the server. The request callbacks show a loading dialog while the request runs. On success
 * they bind the returned order, fill in the report and completion times, and load up to four
 * photos. Each loaded photo is tagged with its index, and tapping it opens a picture viewer over
 * the loaded photo URLs, starting at that index.
 */
package com.belrabex.travel.service.ui.patrol;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.belrabex.travel.service.bean.order.FindBikeOrderVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgPatrolFinishedFindBikeOrderDetailBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.ImageLoaderOptions;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.TimeDateUtil;
import com.belrabex.travel.service.ui.other.ShowPictureAct;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FinishedFindBikeOrderDetailFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {

    private Activity context;
    private FrgPatrolFinishedFindBikeOrderDetailBinding binding;
    private Dialog dialog;
    //获取巡维订单详情的返回值
    private final int GET_DETAIL_CODE = 10001;
    /**
     * Order shown on screen. It starts as the copy from the intent, which is null if the extra is
     * absent, and is replaced by the full detail from the server.
     */
    private FindBikeOrderVO findBikeOrderVO;
    /**
     * URLs of the photos actually loaded into the four image views, in display order. It stays
     * null until a detail response arrives, and the photo tags are indexes into it.
     */
    private ArrayList<String> imageUrls;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The extra is read only when the activity has an intent; without an order, no request is
        // made later.
        if (context.getIntent() != null) {
            findBikeOrderVO = context.getIntent().getParcelableExtra("findBikeVO");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_patrol_finished_find_bike_order_detail, container, false);
        // initView runs before initData so the views and listeners exist before the request whose
        // callbacks write into the binding.
        initView();
        initData();
        return binding.getRoot();
    }

    private void initData() {
        // With no order from the intent, nothing is requested and the screen keeps its empty
        // layout.
        if (findBikeOrderVO != null) {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("id", String.valueOf(findBikeOrderVO.getId()));
            // GET_DETAIL_CODE is the tag and this fragment is the callback, so onStart, onSuccess,
            // onFailure and onCancel below receive the outcome.
            MFRunner.requestPost(GET_DETAIL_CODE, MFUrl.PATROL_OPERSEARCHBIKE_COMPLEORDERDETAIL_URL, requestParams, this);
        }
    }

    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.order_info);

        binding.photoOne.setOnClickListener(this);
        binding.photoTwo.setOnClickListener(this);
        binding.photoThree.setOnClickListener(this);
        binding.photoFour.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Photo views get a tag only once a picture has been loaded into them. A tap on an empty
        // photo slot is therefore ignored, while the back button is always handled.
        if (v.getId() != R.id.back && v.getTag() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.photo_one:
                // The viewer gets the full list plus the tapped view's tag as its start index; for
                // example, with two loaded photos, tapping photoTwo passes index 1.
                bundle.putStringArrayList("imageUrls", imageUrls);
                bundle.putInt("currentIndex", (Integer) v.getTag());
                startActivity(ShowPictureAct.class, bundle);
                break;
            case R.id.photo_two:
                bundle.putStringArrayList("imageUrls", imageUrls);
                bundle.putInt("currentIndex", (Integer) v.getTag());
                startActivity(ShowPictureAct.class, bundle);
                break;
            case R.id.photo_three:
                bundle.putStringArrayList("imageUrls", imageUrls);
                bundle.putInt("currentIndex", (Integer) v.getTag());
                startActivity(ShowPictureAct.class, bundle);
                break;
            case R.id.photo_four:
                bundle.putStringArrayList("imageUrls", imageUrls);
                bundle.putInt("currentIndex", (Integer) v.getTag());
                startActivity(ShowPictureAct.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart(int tag, RequestParams params) {
        // The loading dialog is built on first use and reused for later requests.
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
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
            case GET_DETAIL_CODE:
                RequestResultBean<FindBikeOrderVO> getDetailResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<FindBikeOrderVO>>() {
                }.getType());
                if (getDetailResult != null) {
                    if (getDetailResult.getCode() == 0) {
                        findBikeOrderVO = getDetailResult.getData();
                        binding.setFindBikeOrderVO(findBikeOrderVO);
                        // A date value of 0 means the time is not set, so placeholder text is
                        // shown instead of a formatted date.
                        binding.groundCrewReportTime.setText(findBikeOrderVO.getReportSearchBikeDate() == 0 ? "暂无" : TimeDateUtil.longToDate(findBikeOrderVO.getReportSearchBikeDate(), "yyyy-MM-dd HH:mm"));
                        binding.groundCrewFinishTime.setText(findBikeOrderVO.getSearchBikeCompletedDate() == 0 ? "暂无" : TimeDateUtil.longToDate(findBikeOrderVO.getSearchBikeCompletedDate(), "yyyy-MM-dd HH:mm"));
                        String[] pics = findBikeOrderVO.getPics().split(",");
                        imageUrls = new ArrayList<>();
                        ImageView[] imageViews = {
                                binding.photoOne,
                                binding.photoTwo,
                                binding.photoThree,
                                binding.photoFour
                        };
                        // The loop is bounded by both counts. With pics "a,b", only photoOne and
                        // photoTwo are filled, tagged 0 and 1, and the other two stay untagged.
                        // With five URLs, the fifth is neither shown nor added to imageUrls.
                        for (int i = 0; i < pics.length && i < imageViews.length; i++) {
                            ImageLoader.getInstance().displayImage(pics[i], imageViews[i], ImageLoaderOptions.getDisplayImageOptions());
                            imageViews[i].setTag(i);
                            imageUrls.add(pics[i]);
                        }
                    } else {
                        // A non-zero code is an error from the server: its message is shown and
                        // the views are left as they were.
                        MFUtil.showToast(context, getDetailResult.getMessage());
                    }
                } else {
                    // A null result from the JSON conversion is reported as a parse error.
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, RequestParams params, HttpException error, String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        MFUtil.showToast(context, R.string.request_failure);
    }

    @Override
    public void onCancel(int tag, RequestParams params) {
        // A cancelled request only hides the dialog, with no message.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
