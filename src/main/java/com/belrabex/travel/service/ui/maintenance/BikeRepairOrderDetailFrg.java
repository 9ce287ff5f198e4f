/*
 * Shows one bike repair order's details. onCreate reads the display type and an order summary from
 * the host activity's intent. onCreateView inflates the layout, sets up the views for that type,
 * and posts a detail request keyed by the order id. The request callbacks manage a shared loading
 * dialog. On success, the parsed order replaces vo and refreshUI fills the text fields and up to
 * four report photos, plus up to four completion photos when type is 2. Tapping a filled photo
 * opens ShowPictureAct with that photo's list and index.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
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
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.order.BikeRepairOrderVO;
import com.belrabex.travel.service.constants.MFConstantsValue;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpRepairBikeOrderDetailBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.ImageLoaderOptions;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.TimeDateUtil;
import com.belrabex.travel.service.ui.other.ShowPictureAct;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 维修详情
 *
 */
public class BikeRepairOrderDetailFrg extends MFBaseFragment implements
		View.OnClickListener, PublicRequestInterface {

	/**
	 * Set in onCreateView before initData sends the request, so refreshUI can write into it when
	 * the response arrives.
	 */
	private FrgOpRepairBikeOrderDetailBinding binding;

	/**
	 * Created lazily on the first onStart and reused for every later request of this fragment.
	 */
	private Dialog dialog;
	private Activity context;
	/**
	 * Starts as the summary from the intent, which only supplies the id for the request, and is
	 * replaced by the server's full order on success.
	 */
	private BikeRepairOrderVO vo;

	/**
	 * Request tag handed to MFRunner and passed back to each callback, so onSuccess can tell which
	 * request a response belongs to.
	 */
	private final int GET_ORDER_DETAIL = 10001;

	/**
	 * Both lists hold the URLs in the same order as the photo views, so a view's tag is its index
	 * into the matching list.
	 */
	private ArrayList<String> opPicsList;
	private ArrayList<String> repairBikeCompletedPics; // bike repair completed
														// pics

	// 1:待跟进订单 2：已完成
	private int type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// If the intent has no "type" extra, type stays 0, and with no "vo" extra, vo is null and
		// no request is sent.
		if (context.getIntent() != null) {
			type = context.getIntent().getIntExtra("type", 0);
			vo = context.getIntent().getParcelableExtra("vo");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater,
				R.layout.frg_op_repair_bike_order_detail, container, false);
		initView();
		initData();
		return binding.getRoot();
	}

	private void initView() {
		// Only 1 and 2 are handled; any other type leaves the title text and repairInfo visibility
		// as the layout defines them.
		switch (type) {
		case 1:// 待跟进订单
			binding.repairInfo.setVisibility(View.GONE);
			binding.includeTitle.titleTitle.setText("待跟进订单详情");
			break;
		case 2:// 已完成
			binding.repairInfo.setVisibility(View.VISIBLE);
			binding.includeTitle.titleTitle.setText("已完成订单详情");
			break;
		}
		binding.includeTitle.back.setVisibility(View.VISIBLE);
		binding.includeTitle.back.setOnClickListener(this);

		binding.photoFour.setOnClickListener(this);
		binding.photoThree.setOnClickListener(this);
		binding.photoTwo.setOnClickListener(this);
		binding.photoOne.setOnClickListener(this);

		binding.repairPhotoFour.setOnClickListener(this);
		binding.repairPhotoThree.setOnClickListener(this);
		binding.repairPhotoTwo.setOnClickListener(this);
		binding.repairPhotoOne.setOnClickListener(this);
	}

	/**
	 * Does nothing when vo is null, so the fields keep their layout defaults and no loading dialog
	 * appears.
	 */
	private void initData() {
		RequestParams requestParams = new RequestParams();
		if (vo != null) {
			requestParams.addBodyParameter("orderId",
					String.valueOf(vo.getId()));
			MFRunner.requestPost(GET_ORDER_DETAIL,
					MFUrl.OP_GET_OPER_REPAIR_BIKE_DETAIL_URL, requestParams,
					this);
		}
	}

	/**
	 * Runs only from onSuccess, after vo has been replaced by the parsed order.
	 */
	private void refreshUI() {
		if (vo != null) {
			binding.bikeCode.setText(vo.getCode()); // bike code
			binding.time
					.setText(TimeDateUtil.longToDate(vo.getReportDate(),
							"yyyy年MM月dd日 HH:mm:ss")); // report time
			binding.reportUserName.setText(vo.getReportRepairBikeUserName()); // report
																				// user
																				// name
			binding.reportUserPhone.setText(vo.getReportRepairBikeMobile()); // report
																				// userPhone
			binding.faultType.setText(vo.getFaulttypeName()); // fault type
			binding.bikeCurrentState.setText(MFConstantsValue.getBikeState(vo
					.getBikeState()));// bike current state

			// 故障照片
			String[] opPics = TextUtils.isEmpty(vo.getReportPics()) ? new String[0]
					: vo.getReportPics().split(",");
			opPicsList = new ArrayList<String>();
			ImageView[] imageViews = { binding.photoOne, binding.photoTwo,
					binding.photoThree, binding.photoFour };
			// Caps at four views. For example, "a,b,c,d,e" splits into five URLs; a to d load into
			// photoOne to photoFour with tags 0 to 3, and e is dropped from both the views and
			// opPicsList. An empty or null string gives an empty array, so nothing is shown and
			// the list stays empty.
			for (int i = 0; i < opPics.length && i < imageViews.length; i++) {
				ImageLoader.getInstance().displayImage(opPics[i],
						imageViews[i], ImageLoaderOptions.getDisplayImageOptions());
				imageViews[i].setTag(i);
				imageViews[i].setVisibility(View.VISIBLE);
				opPicsList.add(opPics[i]);
			}

			binding.opRemark.setText(vo.getReporNotes());// report notes

			// Completion data is filled only for finished orders; for pending orders the repair
			// section is hidden in initView.
			if (2 == type) {
				// 维修完成信息
				repairBikeCompletedPics = new ArrayList<String>();
				// The list is created even when there are no pictures, so the click handler always
				// has a non-null list to pass on.
				if (!TextUtils.isEmpty(vo.getRepairBikeCompletedPics())) {
					String[] completePics = vo.getRepairBikeCompletedPics()
							.split(",");
					ImageView[] completedPics = {
							binding.repairPhotoOne,
							binding.repairPhotoTwo,
							binding.repairPhotoThree,
							binding.repairPhotoFour }; // completedPics
					for (int i = 0; i < completePics.length
							&& i < completedPics.length; i++) {
						ImageLoader.getInstance().displayImage(completePics[i],
								completedPics[i],
								ImageLoaderOptions.getDisplayImageOptions());
						completedPics[i].setTag(i);
						completedPics[i].setVisibility(View.VISIBLE);
						repairBikeCompletedPics.add(completePics[i]);
					}
				}

				// A completion date of 0 means none was recorded and shows "暂无" instead of a
				// formatted time.
				binding.finishedTime
						.setText(vo.getRepairBikeCompletedDate() == 0 ? "暂无"
								: TimeDateUtil.longToDate(vo.getRepairBikeCompletedDate(), "yyyy年MM月dd日 HH:mm:ss"));
				// Only 0 means not repaired; any other value shows as repaired.
				binding.isRepaired.setText(vo.getIsRepaired() == 0 ? "未修复" : "已修复");
				binding.repairedUserName.setText(vo.getRepairBikeCompletedUserName()); // 维修人
				binding.repairRemark.setText(vo.getCompletedNotes()); // 维修描述
			}

		}
	}

	/**
	 * A new Bundle is built on every click; the back button finishes the host activity instead of
	 * opening the viewer.
	 */
	@Override
	public void onClick(View v) {

		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.back:
			context.finish();
			break;
		case R.id.photo_four:
			bundle.putStringArrayList("imageUrls", opPicsList);
			// The tag, set in refreshUI, tells ShowPictureAct which entry of the list to open
			// first.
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
		}
	}

	/**
	 * The isAdded check keeps the dialog from being created against an activity this fragment is
	 * no longer attached to.
	 */
	@Override
	public void onStart(int tag, RequestParams params) {
		if (isAdded()) {
			if (dialog == null) {
				dialog = DialogTools.createLoadingDialog(context, null);
			}
			// Skipping show() when the dialog is already visible avoids a second show if another
			// request starts while one is in flight.
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}
	}

	@Override
	public void onLoading(int tag, RequestParams params, long total,
			long current, boolean isUploading) {
	}

	/**
	 * The dialog is dismissed before parsing, so it closes even when parsing fails or the server
	 * returns an error code.
	 */
	@Override
	public void onSuccess(int tag, RequestParams params, ResponseInfo responseInfo) {
		if (dialog != null) {
			dialog.dismiss();
		}
		String result = responseInfo.result.toString();
		switch (tag) {
		case GET_ORDER_DETAIL:
			RequestResultBean<BikeRepairOrderVO> orderDetailResult = GsonTransformUtil
					.getObjectFromJson(
							result,
							new TypeToken<RequestResultBean<BikeRepairOrderVO>>() {
							}.getType());
			// A null result means the JSON could not be parsed into RequestResultBean, which is
			// reported with the generic json_error toast.
			if (orderDetailResult != null) {
				// A code of 0 is treated as success; any other code shows the server's own message
				// and leaves the current view unchanged.
				if (orderDetailResult.getCode() == 0) {
					vo = orderDetailResult.getData();
					refreshUI();
				} else {
					MFUtil.showToast(context, orderDetailResult.getMessage());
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
	 * The failure toast and dismissal only happen while the fragment is attached, since both need
	 * a live context.
	 */
	@Override
	public void onFailure(int tag, RequestParams params, HttpException error,
			String msg) {
		if (isAdded()) {
			if (dialog != null) {
				dialog.dismiss();
			}
			MFUtil.showToast(context, R.string.request_failure);
		}
	}

	/**
	 * Cancellation only closes the dialog; no message is shown and the view is left as it was.
	 */
	@Override
	public void onCancel(int tag, RequestParams params) {
		if (isAdded()) {
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}

}
