/*
 * Shows one lost-bike report in one of two modes: a pending follow-up (type 1) or a finished
 * history order (type 2). onCreate reads the mode, a LostBikeVO and a report id from the hosting
 * activity's intent. onCreateView builds the view for that mode and sends one POST through
 * MFRunner, and every request reports back to this fragment's PublicRequestInterface callbacks,
 * where onSuccess routes the reply by request code. In follow-up mode a location client keeps
 * myLocation current and refreshUI supplies destination; the map buttons need both. The operator
 * picks a target state and confirms it, and on success a bus event is posted and the activity
 * closes.
 */
package com.belrabex.travel.service.ui.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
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
import com.belrabex.travel.service.bean.bike.LostBikeVO;
import com.belrabex.travel.service.constants.MFConstantsValue;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOpLostBikeDetailBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.OpenLocalMapUtil;
import com.belrabex.travel.service.tools.TimeDateUtil;

/**
 * ================================================
 * 描    述：已跟进和历史订单详情
 * ================================================
 */
public class LostBikeDetailFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface, AMapLocationListener {

    /**
     * Generated binding for the detail layout, assigned in onCreateView; every method that touches
     * views relies on running after that.
     */
    private FrgOpLostBikeDetailBinding binding;
    /**
     * Hosting activity, captured in onCreate. It is used for the intent, toasts, dialogs, colors
     * and finish().
     */
    private Activity context;
    /**
     * Loading dialog, created lazily by the first onStart and dismissed by onSuccess, onFailure or
     * onCancel.
     */
    private Dialog dialog;
    /**
     * Bottom-anchored three-button sheet, built in initDialog and shown when the location row is
     * tapped.
     */
    private Dialog openMapDialog;//跳转地图Dialog
    //type==1时为已跟进详情，type==2时为历史订单详情
    private LostBikeVO vo;
    /**
     * Report id sent as reportId on confirm. It starts from the lostId extra, and refreshUI
     * replaces it from the reply only while it is still 0, so a nonzero extra wins.
     */
    private int lostId;
    /**
     * Stays 0 when the extra is absent; initView then sends no request, so refreshUI is never
     * reached.
     */
    private int type = 0;
    /**
     * Target state chosen by the two state buttons: 4 from the waiting-rent button, 10 from the
     * off-line button. A value of 0 means nothing has been chosen yet and blocks confirm.
     */
    private int changeState;
    /**
     * These three codes tag each request so the shared callbacks can tell the replies apart; they
     * only need to differ from each other.
     */
    private final int INIT_DATA_CODE = 10001;//初始化数据
    private final int FINISH_CODE = 10002;//确认已找到丢失车辆
    private final int HISTORY_CODE = 10003;//历史信息
    /**
     * myLocation is filled by onLocationChanged and destination by refreshUI. Both stay null until
     * then, and the map buttons check for that.
     */
    private LatLng myLocation, destination;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;

    /**
     * Reads the extras before onCreateView runs, because initView needs type and vo to pick the
     * mode and the request. Any missing int extra defaults to 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context.getIntent() != null) {
            type = context.getIntent().getIntExtra("type", 0);
            vo = context.getIntent().getParcelableExtra("lostBikeVo");
            lostId = context.getIntent().getIntExtra("lostId", 0);

        }
    }

    /**
     * Inflates the layout, then initView fills it and sends the request for the current mode. The
     * map dialog is built afterwards, and the root is handed back to the fragment manager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_op_lost_bike_detail, container, false);
        initView();
        initDialog(inflater, container);
        return binding.getRoot();
    }

    /**
     * Fetches the live report for follow-up mode under INIT_DATA_CODE; the reply feeds refreshUI.
     * Unlike the history request, it also sends reportId taken from vo's lostId.
     */
    private void getFollowedInfo() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", String.valueOf(vo.getId()));
        params.addBodyParameter("code", vo.getCode());
        params.addBodyParameter("reportId", String.valueOf(vo.getLostId()));
        MFRunner.requestPost(INIT_DATA_CODE, MFUrl.OP_BIKE_LOST_BIKE_INFO_URL, params, this);
    }

    /**
     * Fetches the finished order for history mode under HISTORY_CODE, sending only id and code.
     */
    private void getHistoryInfo() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", String.valueOf(vo.getId()));
        params.addBodyParameter("code", vo.getCode());
        MFRunner.requestPost(HISTORY_CODE, MFUrl.OP_BIKE_LOST_HISTORY_INFO_URL, params, this);
    }

    /**
     * Fills the fields known from the intent, then splits on type. Mode 1 shows the confirm block,
     * wires the location row to the map dialog, starts location updates and fetches follow-up
     * info. Mode 2 shows the handled-info block and fetches history. The listeners for the state
     * and confirm buttons are set in every mode.
     */
    private void initView() {
        binding.includeTitle.back.setVisibility(View.VISIBLE);
        binding.includeTitle.back.setOnClickListener(this);
        //丢失报修上报人就是用户
        binding.reportPersonRole.setText("用户");
        binding.bikeCode.setText(vo.getCode());

        if (type == 1) {
            binding.handledInfoLl.setVisibility(View.GONE);
            binding.confirmFindBikeLl.setVisibility(View.VISIBLE);
            binding.includeTitle.titleTitle.setText("待跟进订单详情");
            binding.handleProgress.setText("未处理");
            binding.location.setOnClickListener(this);
            initMapMenuView();
            getFollowedInfo();
        } else if (type == 2) {
            binding.handledInfoLl.setVisibility(View.VISIBLE);
            binding.confirmFindBikeLl.setVisibility(View.GONE);
            binding.includeTitle.titleTitle.setText("历史订单详情");
            binding.handleProgress.setText("已完成");
            getHistoryInfo();
        }
        binding.bikeStateWaitingRent.setOnClickListener(this);
        binding.bikeStateOffLine.setOnClickListener(this);
        binding.confirm.setOnClickListener(this);
    }

    /**
     * Builds the map chooser each time the view is created, with no title bar, pinned to the
     * bottom and stretched to full width. The edited attributes are passed back through
     * setAttributes so the window applies them.
     */
    private void initDialog(LayoutInflater inflater, ViewGroup container) {
        openMapDialog = new Dialog(context);
        openMapDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View openMapView = inflater.inflate(R.layout.vertical_three_button, container, false);
        openMapDialog.setContentView(openMapView);
        initOpenMapView(openMapView);
        Window mapMenuDialogWindow = openMapDialog.getWindow();
        if (mapMenuDialogWindow != null) {
            // 显示在底部
            mapMenuDialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams mapMenuDialogLP = mapMenuDialogWindow.getAttributes();
            mapMenuDialogLP.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 将属性设置给窗体
            mapMenuDialogWindow.setAttributes(mapMenuDialogLP);
        }
    }

    /**
     * Labels the three buttons and routes all of them to onClick. button_one and button_two start
     * navigation; button_three only closes the dialog.
     */
    private void initOpenMapView(View threeButtonDialogView) {
        TextView openBaiduMap = (TextView) threeButtonDialogView.findViewById(R.id.button_one);
        openBaiduMap.setText(R.string.baidu_map);
        openBaiduMap.setOnClickListener(this);
        TextView openGaodeMap = (TextView) threeButtonDialogView.findViewById(R.id.button_two);
        openGaodeMap.setText(R.string.gaode_map);
        openGaodeMap.setOnClickListener(this);
        TextView cancelMapDialog = (TextView) threeButtonDialogView.findViewById(R.id.button_three);
        cancelMapDialog.setText(R.string.cancel);
        cancelMapDialog.setOnClickListener(this);
    }

    /**
     * Called only in follow-up mode, so mLocationClient stays null otherwise and onDestroy skips
     * it. High-accuracy fixes arrive every 10000 ms, that is every 10 seconds, each one through
     * onLocationChanged.
     */
    private void initMapMenuView() {
        //初始化定位
        mLocationClient = new AMapLocationClient(context);
        //定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(10000);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Keeps only the latest successful fix. A failed fix is logged and leaves the previous
     * myLocation in place, so an earlier fix stays usable for navigation.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                myLocation = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            } else {
                //定位失败时，可通过ErrorCode, ErrorInfo来了解失败原因
                String err = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", err);
            }
        }
    }

    /**
     * Writes a server reply into the views, showing the placeholder text for each empty string or
     * zero value; a null reply changes nothing. The handled-info fields are filled only in history
     * mode.
     */
    private void refreshUI(LostBikeVO lostBikeVO) {
        if (lostBikeVO != null) {
            // Example: with an intent lostId of 0 and a reply lostId of 57, lostId becomes 57. It
            // is then shown as the report code and later sent on confirm.
            if (lostId == 0)
                lostId = lostBikeVO.getLostId();
            // Coordinates count only when both are nonzero. A latitude or longitude of 0 leaves
            // destination null, and the map buttons then refuse to navigate.
            if (lostBikeVO.getLat() != 0 && lostBikeVO.getLon() != 0)
                destination = new LatLng(lostBikeVO.getLat(), lostBikeVO.getLon());
            binding.location.setText(TextUtils.isEmpty(lostBikeVO.getPosition()) ? "暂无" : lostBikeVO.getPosition());
            binding.reportCode.setText(lostId == 0 ? "暂无" : String.valueOf(lostId));
            binding.reportPerson.setText(TextUtils.isEmpty(lostBikeVO.getName()) ? "暂无" : lostBikeVO.getName());
            binding.reportPersonPhone.setText(TextUtils.isEmpty(lostBikeVO.getMobile()) ? "暂无" : lostBikeVO.getMobile());
            // Report, lost, finish and scan times are long values formatted with this pattern; 0
            // means no time.
            binding.reportTime.setText(lostBikeVO.getScanTime() == 0 ? "暂无" : TimeDateUtil.longToDate(lostBikeVO.getScanTime(), "yyyy-MM-dd HH:mm:ss"));
            binding.bikeCurrentState.setText(MFConstantsValue.getBikeState(lostBikeVO.getState()));
            binding.lastOrder.setText(TextUtils.isEmpty(lostBikeVO.getLastOrder()) ? "暂无" : lostBikeVO.getLastOrder());
            if (type == 2) {
                binding.reportLostBikeTime.setText(lostBikeVO.getLostTime() == 0 ? "暂无" : TimeDateUtil.longToDate(lostBikeVO.getLostTime(), "yyyy-MM-dd HH:mm:ss"));
                binding.reportLostBikePerson.setText(TextUtils.isEmpty(lostBikeVO.getReportUser()) ? "暂无" : lostBikeVO.getReportUser());
                binding.finishLostBikeTime.setText(lostBikeVO.getEndTime() == 0 ? "暂无" : TimeDateUtil.longToDate(lostBikeVO.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
                binding.finishLostBikePerson.setText(TextUtils.isEmpty(lostBikeVO.getFinishUser()) ? "暂无" : lostBikeVO.getFinishUser());
            }
        }
    }

    /**
     * One handler for every clickable view, switched on view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            // Choosing a state also swaps the highlight, making the chosen button green and the
            // other grey; the last tap wins.
            case R.id.bike_state_waiting_rent:
                changeState = 4;
                binding.bikeStateWaitingRent.setBackgroundColor(ContextCompat.getColor(context, R.color.green_text));
                binding.bikeStateOffLine.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_e4e5e6));
                break;
            case R.id.bike_state_off_line:
                changeState = 10;
                binding.bikeStateWaitingRent.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_e4e5e6));
                binding.bikeStateOffLine.setBackgroundColor(ContextCompat.getColor(context, R.color.green_text));
                break;
            case R.id.location:
                openMapDialog.show();
                break;
            // Confirm goes through only after one of the two state buttons has set changeState.
            case R.id.confirm:
                if (changeState == 0)
                    MFUtil.showToast(context, "请选择车辆状态");
                else
                    attempToFinish();
                break;
            // Navigation needs both points. destination is checked first, so with neither set the
            // missing-report-coordinate toast shows. On a failed check the dialog stays open, so
            // the operator can retry once a fix arrives.
            case R.id.button_one://百度地图导航
                if (destination == null)
                    MFUtil.showToast(context, "没有上次用户扫码坐标");
                else if (myLocation == null)
                    MFUtil.showToast(context, "没有获取到手机定位坐标");
                else {
                    OpenLocalMapUtil.openBaiduMap(context, myLocation, destination);
                    openMapDialog.dismiss();
                }
                break;
            case R.id.button_two://高德地图导航
                if (destination == null)
                    MFUtil.showToast(context, "没有上次用户扫码坐标");
                else if (myLocation == null)
                    MFUtil.showToast(context, "没有获取到手机定位坐标");
                else {
                    OpenLocalMapUtil.openGaoDeMap(context, myLocation, destination);
                    openMapDialog.dismiss();
                }
                break;
            case R.id.button_three:
                openMapDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the bike code, lostId as reportId and the chosen state under FINISH_CODE; onSuccess
     * handles the reply.
     */
    private void attempToFinish() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("code", vo.getCode());
        params.addBodyParameter("reportId", String.valueOf(lostId));
        params.addBodyParameter("state", String.valueOf(changeState));
        MFRunner.requestPost(FINISH_CODE, MFUrl.OP_BIKE_LOST_VERIFY_FIND_BIKE_URL, params, this);
    }

    /**
     * Shows one shared loading dialog for any request, creating it on first use and not showing it
     * again while it is visible.
     */
    @Override
    public void onStart(int requestCode, RequestParams entity) {
        if (dialog == null)
            dialog = DialogTools.createLoadingDialog(context, null);
        if (!dialog.isShowing())
            dialog.show();
    }

    @Override
    public void onLoading(int requestCode, RequestParams entity, long total, long current, boolean isUploading) {

    }

    /**
     * Each branch parses the body into a RequestResultBean of the type expected for that request.
     * A null parse, a nonzero code or missing data each end in a toast; only code 0 with data
     * reaches refreshUI.
     */
    @Override
    public void onSuccess(int requestCode, RequestParams entity, ResponseInfo responseInfo) {
        if (dialog != null)
            dialog.dismiss();
        String result = responseInfo.result.toString();
        switch (requestCode) {
            case INIT_DATA_CODE:
                RequestResultBean<LostBikeVO> bikeInfoResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<LostBikeVO>>() {
                }.getType());
                if (bikeInfoResult != null) {
                    if (bikeInfoResult.getCode() == 0) {
                        if (bikeInfoResult.getData() != null) {
                            refreshUI(bikeInfoResult.getData());
                        } else {
                            MFUtil.showToast(context, R.string.json_error);
                        }
                    } else {
                        MFUtil.showToast(context, bikeInfoResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            // A confirm reply's data is not read; only its code matters. On success the bus event
            // is posted, which LostBikeFollowedUpFrg handles by finishing its activity, and then
            // this activity finishes too.
            case FINISH_CODE:
                RequestResultBean<Object> finishResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>() {
                }.getType());
                if (finishResult != null) {
                    if (finishResult.getCode() == 0) {
                        MFApp.bus.post(MFBusEvent.BIKE_LOST_VERIFY_FIND_BIKE);
                        MFUtil.showToast(context, R.string.request_success);
                        context.finish();
                    } else {
                        MFUtil.showToast(context, finishResult.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case HISTORY_CODE:
                RequestResultBean<LostBikeVO> historyResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<LostBikeVO>>() {
                }.getType());
                if (historyResult != null) {
                    if (historyResult.getCode() == 0) {
                        if (historyResult.getData() != null) {
                            refreshUI(historyResult.getData());
                        } else {
                            MFUtil.showToast(context, R.string.json_error);
                        }
                    } else {
                        MFUtil.showToast(context, historyResult.getMessage());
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
     * Any transport failure closes the loading dialog and shows a generic toast; no retry is made.
     */
    @Override
    public void onFailure(int requestCode, RequestParams entity, HttpException error, String msg) {
        if (dialog != null)
            dialog.dismiss();
        MFUtil.showToast(context, R.string.request_failure);
    }

    /**
     * A cancelled request only closes the loading dialog.
     */
    @Override
    public void onCancel(int requestCode, RequestParams entity) {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Stops updates and releases the location client before the fragment is destroyed. The null
     * check covers history mode, where no client is created.
     */
    @Override
    public void onDestroy() {
        // 停止定位
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
