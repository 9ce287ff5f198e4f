/*
 * Shows a list of update-log entries fetched by a POST request, and lets the user download and
 * install an APK from an entry. The PublicRequestInterface callbacks deliver the request result:
 * they hide the loading dialog or stop the refresh spinner, parse the JSON, mark the first entry
 * as newest and hand the list to the adapter. When the adapter asks for a download, the code takes
 * one of two paths. It either hands the URL to ApkDownLoad and polls its progress every second, or
 * it streams the file on a background thread that posts progress, completion and failure messages.
 * baseHandMessage handles all of these messages on the handler, updating the progress dialog and
 * starting the installer once the custom download ends.
 */
package com.belrabex.travel.service.ui.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFApp;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.bean.RequestResultListBean;
import com.belrabex.travel.service.bean.other.UpdateLogVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgOtherUpdatelogBinding;
import com.belrabex.travel.service.tools.ApkDownLoad;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.tools.SharedPreferenceTool;
import com.belrabex.travel.service.ui.other.adapter.UpdateLogAdp;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 更新日志
 */
public class UpdateLogFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface, SwipeRefreshLayout.OnRefreshListener{
    private Activity context;
    private FrgOtherUpdatelogBinding binding;
    private Dialog dialog;
    private PermissionHelper permissionHelper;

	private List<UpdateLogVO> datas = new ArrayList<>();
    private UpdateLogAdp adapter;
	private int progress;//下载进度
	private final int INIT_DATA_CODE = 10001;
	private final int DOWN_UPDATE = 1;//下载中
	private final int DOWN_OVER = 2;//下载结束
	private final int DOWN_LOAD_UPDATE = 3;
	private final int INSTALL = 4;
	private final int DOWNLOAD_FAILURE = 5;

	private AlertDialog progressDialog;
	private ProgressBar mProgress;
    private String saveFilePath = "";//apk路径

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        permissionHelper = new PermissionHelper(context);
        // saveFilePath starts as the folder path only; the custom-download branch replaces it with
        // a full APK path before downLoadAPK writes there and INSTALL reads it.
        saveFilePath = Environment.getExternalStoragePublicDirectory(MFApp.getMiFengLocalForderPath()).toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initView and initData run, because both of them use its
        // views.
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_other_updatelog, container, false);
        initView();
        initData();
        return binding.getRoot();
    }
    
    private void initView(){
        binding.includeTitle.titleLeftImage.setImageResource(R.drawable.back);
        binding.includeTitle.titleLeftImage.setVisibility(View.VISIBLE);
        binding.includeTitle.titleLeftImage.setOnClickListener(this);
        binding.includeTitle.titleTitle.setText(R.string.update_log);

        // The adapter starts with the empty list; onSuccess later swaps in the server list through
        // setDatas.
        adapter = new UpdateLogAdp(context, datas);
        binding.logList.setAdapter(adapter);
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.green_bg));
        binding.swiperefreshlayout.setOnRefreshListener(this);

        adapter.setUpdateAPKInterface(new UpdateLogAdp.UpdateAPKInterface() {
            @Override
            public void downLoadApk(UpdateLogVO updateLogVO) {
                // An entry with a null or empty URL is ignored without any message to the user.
                if (updateLogVO != null && ! TextUtils.isEmpty(updateLogVO.getUrl())) {
                    // Without storage permission, this tap only requests the permission; no dialog
                    // is shown and no download starts.
                    if(permissionHelper.checkPermission(PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL)){
                        showDownloadDialog();
                        if (ApkDownLoad.isDownloadManagerAvailable(mContext)){//系统自带下载
                            new ApkDownLoad(mContext, updateLogVO.getUrl(), "蜜蜂地勤", "版本升级").execute();
                            // The first poll runs one second later, and each DOWN_LOAD_UPDATE
                            // schedules the next until the query returns -1 or the count reaches
                            // the bar's maximum.
                            getHandler().sendEmptyMessageDelayed(DOWN_LOAD_UPDATE, 1000);
                        }else{//自定义下载
                            File file = new File(Environment.getExternalStoragePublicDirectory(MFApp.getMiFengLocalForderPath()).toString());
                            if(!file.exists()){//如果文件夹不存在，则创建
                                file.mkdirs();
                            }
                            // The file name is fixed, so each download replaces the previous one;
                            // downLoadAPK deletes any existing file before writing.
                            saveFilePath = file.getPath() + "/mifengdiqin.apk";
                            downLoadAPK(updateLogVO.getUrl());
                        }
                    }else{
                        requestPermissions(new String[]{PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL.permission}, PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL.requestCode);
                    }
                }

            }
        });
    }
    
    private void initData(){
        // Both the first load and pull-to-refresh send this same request code with no parameters.
        MFRunner.requestPost(INIT_DATA_CODE, MFUrl.UPDATE_LOG_URL, null, this);
    }



	/**
	 * 下载安装包，更新进度
	 * @param msg
	 */
	@Override
	protected void baseHandMessage(Message msg) {
		super.baseHandMessage(msg);
		switch (msg.what) {
			case DOWN_UPDATE://下载中，更新进度条
				// progress is written by the download thread as a percentage, and the bar shows
				// one more than it; for example, 49 shows as 50.
				mProgress.setProgress(progress + 1);
				break;

			case DOWN_OVER://安装文件
				// The installer starts one second after the stream ends, through the INSTALL case.
				getHandler().sendEmptyMessageDelayed(INSTALL, 1000);
				break;

            case DOWN_LOAD_UPDATE:
                // ApkDownLoad supplies the count, and it is compared against the bar's maximum to
                // decide when polling stops.
                int count = ApkDownLoad.queryDownloadProgress(context);
                if (count != -1) {
                    if (mProgress != null){
                        mProgress.setProgress(count);
                        if (count >= mProgress.getMax()) {
                            progressDialog.dismiss();
                            // This break leaves the switch, so the reschedule below is skipped and
                            // polling ends.
                            break;
                        }
                    }
                } else {
                    // The finished download's id has been cleared, so it has no row any more.
                    progressDialog.dismiss();
                    break;
                }
                getHandler().sendEmptyMessageDelayed(DOWN_LOAD_UPDATE, 1000);
                break;

			case INSTALL:
				// Only the custom download posts DOWN_OVER, so saveFilePath here holds the full
				// APK path set before downLoadAPK.
				progressDialog.dismiss();
				installAPK(saveFilePath);
				break;

			case DOWNLOAD_FAILURE://下载失败
				progressDialog.dismiss();
				MFUtil.showToast(context, "下载失败");
				break;

			default:
				break;
		}
	}

	/*
	* 显示下载对话框
	*/
	private void showDownloadDialog() {
		// Each call builds a new dialog and replaces progressDialog and mProgress, which the
		// handler cases use.
		progressDialog = new AlertDialog.Builder(mContext).create();
		// The dialog is shown first so that its default layout is already in place and the custom
		// layout set below replaces it.
		progressDialog.show();
		progressDialog.setCanceledOnTouchOutside(false);
		Window dialogWindow = progressDialog.getWindow();
		if (dialogWindow != null) {
			dialogWindow.setContentView(R.layout.dialog_progress);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// The width is 288 dp converted to pixels; at density 2.0 it becomes 576 px.
			lp.width = (int) (288 * mContext.getResources().getDisplayMetrics().density);
			dialogWindow.setAttributes(lp);

			TextView title = (TextView) dialogWindow.findViewById(R.id.progress_title);
			title.setText(R.string.down_title);
			mProgress = (ProgressBar) dialogWindow
					.findViewById(R.id.progress);
			//取消更新
			TextView cancel = (TextView) dialogWindow.findViewById(R.id.progress_cancel);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Setting the flag makes the download loop stop at its next check.
					interceptFlag = true;
					progressDialog.cancel();
				}
			});
			cancel.setVisibility(View.GONE);
		}
	}

	/**
	 * The UI thread and the download thread share this flag, and the loop reads it on every pass.
	 */
	private boolean interceptFlag = false;
	/**
	 * 下载apk
	 * @param downLoadUrl 下载地址
	 */
	private void downLoadAPK(final String downLoadUrl) {
		Thread downLoadThread = new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					URL url = new URL(downLoadUrl);
					conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();
					// The content length is the denominator of the percentage; for example, 512 of
					// 2048 bytes gives 25.
					int length = conn.getContentLength();
					is = conn.getInputStream();
					File apkFile = new File(saveFilePath);
					if (apkFile.exists()) {
						apkFile.delete();
					}
					fos = new FileOutputStream(apkFile);
					int count = 0;
					byte[] buf = new byte[1024];
					// The loop reads 1 KB chunks; a read of zero or less means the stream ended,
					// so it posts DOWN_OVER and leaves the loop.
					while (!interceptFlag) {
						int numread = is.read(buf);
						count += numread;
						progress = (int) (((float) count / length) * 100);
						// 下载进度
						getHandler().sendEmptyMessage(DOWN_UPDATE);
						if (numread <= 0) {
							// 下载完成通知安装
							getHandler().sendEmptyMessage(DOWN_OVER);
							interceptFlag = false;
							break;
						}
						fos.write(buf, 0, numread);
					}
					fos.close();
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception, such as a malformed URL or an I/O error, posts
					// DOWNLOAD_FAILURE, which dismisses the dialog and shows a toast.
					getHandler().sendEmptyMessage(DOWNLOAD_FAILURE);
				} finally {
					// The finally block closes the streams again whether or not the try block
					// already did; closeQuietly skips nulls and only logs close errors.
					closeQuietly(fos);
					closeQuietly(is);
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
		downLoadThread.start();
	}

	/**
	 * It closes the given resource if it is not null, and only prints an IOException so that
	 * cleanup never throws.
	 */
	private void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 安装apk
	 */
	private void installAPK(String filePath) {
        // A preference flag is set before the installer is launched.
        SharedPreferenceTool.setPrefBoolean(context, "isShowMessageIcon", true);
		File apkFile = new File(filePath);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if(apkFile.exists()){
            if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(context, "com.belrabex.travel.service.fileProvider", apkFile);//在AndroidManifest中的android:authorities值
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            }else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }

            // The installer is started from the application context, which the NEW_TASK flag set
            // above allows.
            getActivity().getApplicationContext().startActivity(intent);

			// The activity closes only when the APK file exists; if it is missing, nothing
			// happens.
			context.finish();
		}
	}
	
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_image:
                context.finish();
                break;
                
            default:
                break;
        }
    }

    /**
     * 已发出请求
     */
    @Override
    public void onStart(int requestCode, RequestParams requestParams) {
        // The loading dialog is created once and reused for later requests.
        if(dialog == null){
            dialog = DialogTools.createLoadingDialog(context, null);
        }

        // During pull-to-refresh the spinner already shows activity, so the loading dialog stays
        // hidden.
        if(!binding.swiperefreshlayout.isRefreshing()){
            dialog.show();
        }
    }

    /**
     * 下载进度
     */
    @Override
    public void onLoading(int requestCode, RequestParams requestParams, long total, long current, boolean isUploading) {

    }

    /**
     * 请求成功
     */
    @Override
    public void onSuccess(int requestCode, RequestParams requestParams, ResponseInfo responseInfo) {
        binding.swiperefreshlayout.setRefreshing(false);
        if(dialog != null){
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        // A null result means the JSON could not be parsed, which leads to the json_error toast.
        RequestResultListBean<UpdateLogVO> updateLogResult = GsonTransformUtil.getObjectListFromJson(result, new TypeToken<RequestResultListBean<UpdateLogVO>>(){}.getType());
        if(updateLogResult != null){
            if(updateLogResult.getCode() == 0){//请求成功
                // If the server sends a null list, datas becomes null and the adapter keeps its
                // previous list.
                datas = updateLogResult.getData();
                if(datas != null){
                    if(datas.size()>0){
                        // The first entry is flagged as newest for the adapter.
                        datas.get(0).setNewest(true);
                    }
                    adapter.setDatas(datas);
                }
            }else{
                // A non-zero code shows the server's message, and the list stays unchanged.
                MFUtil.showToast(context, updateLogResult.getMessage());
            }
        }else{
            MFUtil.showToast(context, R.string.json_error);
        }
        
    }

    /**
     * 请求失败
     */
    @Override
    public void onFailure(int requestCode, RequestParams requestParams, HttpException e, String s) {
        // Each end state, whether success, failure or cancel, stops the spinner and hides the
        // loading dialog.
        binding.swiperefreshlayout.setRefreshing(false);
        if(dialog != null){
            dialog.dismiss();
        }
        MFUtil.showToast(context, R.string.request_failure);
    }

    /**
     * 请求取消
     */
    @Override
    public void onCancel(int requestCode, RequestParams requestParams) {
        binding.swiperefreshlayout.setRefreshing(false);
        if(dialog != null){
            dialog.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh sends the same request again; onStart then skips the dialog because the
        // spinner is active.
        initData();
    }

    @Override
    public void onDestroy() {
        // Removing pending polls keeps DOWN_LOAD_UPDATE from touching the progress dialog after
        // the fragment is destroyed.
        getHandler().removeMessages(DOWN_LOAD_UPDATE);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
