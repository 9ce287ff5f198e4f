/*
 * Logs a user in with an 11-character phone number and a password of at least 6 characters, and
 * asks the server about a newer build when the fragment resumes. Both HTTP calls go through
 * MFRunner.requestPost with this fragment as the callback, and the callbacks tell the replies
 * apart by request code. A successful login passes the user's role to MainAct as "type" and stores
 * or clears the credentials. An update reply sets downLoadUrl, forces and saveFilePath; the
 * reminder dialog can then start a background download, which reports through the handler to
 * baseHandMessage, and that finally opens the installer.
 */
package com.belrabex.travel.service.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.UpdateBean;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.bean.user.UserBean;
import com.belrabex.travel.service.constants.MFStaticConstants;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgLoginBinding;
import com.belrabex.travel.service.tools.ApkDownLoad;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.PermissionHelper;
import com.belrabex.travel.service.tools.SharedPreferenceTool;
import com.belrabex.travel.service.widget.dialog.OneDialog;
import com.belrabex.travel.service.widget.dialog.TwoDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/***
 * 登录页面
 */
public class LoginFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {

    private FrgLoginBinding binding;
    private Activity context;
    private Dialog dialog;//加载等待框

    private OneDialog oneDialog;
    /**
     * Request codes handed to MFRunner and passed back to onStart, onSuccess, onFailure and
     * onCancel, where they select how the reply is handled; they must differ from each other.
     */
    private final int LOGIN_CODE = 10001;
    private final int CHECK_UPDATE_CODE = 10002;
    private InputMethodManager imm;
    private TwoDialog downLoadReminderDialog;
    private PermissionHelper permissionHelper;
    private ProgressBar mProgress;
    /**
     * Percentage from 0 to 100, written by the download thread and read on the handler side when
     * DOWN_UPDATE arrives.
     */
    private int progress;
    private AlertDialog progressDialog;
    private final int DOWN_UPDATE = 1;//更新进度
    private final int DOWN_OVER = 2;//下载完成
    private final int DOWN_LOAD_UPDATE = 3;//下载进度
    private final int INSTALL = 4;//安装APK
    private final int DOWNLOAD_FAILURE = 5;//下载失败
    /**
     * Holds the public download directory after onCreate; the first update reply asking for an
     * update appends the apk name, and from then on it names the file that downLoadAPK writes and
     * installAPK opens.
     */
    private String saveFilePath = "";
    /**
     * Set to true by the progress dialog's cancel button to end the download loop; downLoadAPK
     * clears it before each new download.
     */
    private boolean interceptFlag = false;
    private String downLoadUrl = "";
    /**
     * Taken from the update reply; when 1, declining the reminder closes the activity and the
     * progress dialog hides its cancel button.
     */
    private int forces = 0;//  1强制更新,0提示更新.

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView, so context, the keyboard manager and the permission helper
        // exist by the time initView builds the dialogs that use them.
        super.onCreate(savedInstanceState);
        context = getActivity();
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        permissionHelper = new PermissionHelper(context);
        saveFilePath = Environment.getExternalStoragePublicDirectory(MFApp.getMiFengLocalForderPath()).toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_login, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    protected void baseHandMessage(Message msg) {
        // Turns messages posted by the download thread into UI changes: progress updates, a
        // delayed install, or a failure toast.
        super.baseHandMessage(msg);
        switch (msg.what) {
            case DOWN_UPDATE:
                mProgress.setProgress(progress + 1);
                break;
            case DOWN_OVER:
                // Waits one second after the last chunk before posting INSTALL, which closes the
                // progress dialog and opens the installer.
                getHandler().sendEmptyMessageDelayed(INSTALL, 1000);
                break;
            case INSTALL:
                // progressDialog is created by showDownloadDialog before the download thread
                // starts, so it is set by the time INSTALL or DOWNLOAD_FAILURE arrives.
                progressDialog.dismiss();
                installAPK(saveFilePath);
                break;
            case DOWNLOAD_FAILURE:
                progressDialog.dismiss();
                MFUtil.showToast(context, "下载失败");
                break;
            case DOWN_LOAD_UPDATE:
                // Reads a progress value from ApkDownLoad, ignores -1, and re-posts this message
                // each second, so the polling repeats for as long as the handler delivers it.
                int result = ApkDownLoad.queryDownloadProgress(context);
                if (result != -1 && mProgress != null) {
                    mProgress.setProgress(result);
                }
                getHandler().sendEmptyMessageDelayed(DOWN_LOAD_UPDATE, 1000); // 1秒后继续发消息,反复监听下载进度
                break;
        }
    }

    private void checkUpdateInfo() {
        // Sends the fixed version code 43; the server's reply is parsed in onSuccess under
        // CHECK_UPDATE_CODE.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("versionCode", String.valueOf(43));
        MFRunner.requestPost(CHECK_UPDATE_CODE, MFUrl.UPDATE_URL, requestParams, LoginFrg.this);
    }

    private void initView() {
        // Builds the reminder and message dialogs, wires the title bar and the login button, and
        // keeps the button enabled only while both fields pass the same length rule that
        // attempLogin applies.
        downLoadReminderDialog = new TwoDialog(context, "有新版本，是否下载", "取消", "下载");
        downLoadReminderDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View view, Dialog dialog) {
                dialog.dismiss();
                // With a forced update (forces is 1), declining closes the hosting activity
                // instead of leaving the login screen usable.
                if (forces == 1) {
                    context.finish();
                }
            }

            @Override
            public void onRightClick(View view, Dialog dialog) {
                dialog.dismiss();
                // With write permission, the progress dialog is shown before the thread starts so
                // mProgress and progressDialog exist when its messages arrive; without it, only
                // the permission request is made and no download starts here.
                if (permissionHelper.checkPermission(PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL)) {
                    showDownloadDialog();
                    downLoadAPK();
                } else {
                    requestPermissions(new String[]{PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL.permission}, PermissionHelper.WRITE_EXTERNAL_STORAGE_MODEL.requestCode);
                }
            }
        });
        // Shared message dialog; each caller shows it and then sets its content and button text.
        oneDialog = new OneDialog(context, "", "");
        oneDialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void onLeftClick(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(View view, Dialog dialog) {
                dialog.dismiss();
            }
        });

        binding.includeTitleBar.titleLeftImage.setVisibility(View.VISIBLE);
        binding.includeTitleBar.titleLeftImage.setImageResource(R.drawable.back);
        binding.includeTitleBar.titleLeftImage.setOnClickListener(this);
        binding.includeTitleBar.titleTitle.setText(R.string.app_name);
        binding.login.setOnClickListener(this);
        binding.phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: phone "13800000000" (11 characters) with password "abc123" (6) turns
                // the button green and clickable, and deleting one digit greys it again. Each
                // watcher checks both fields, so editing either one re-tests the pair.
                if (s.toString().trim().length() == 11 && binding.password.getText().toString().trim().length() >= 6) {
                    binding.login.setBackgroundResource(R.drawable.arc_green);
                    binding.login.setClickable(true);
                } else {
                    binding.login.setBackgroundResource(R.drawable.arc_grey);
                    binding.login.setClickable(false);
                }
            }
        });
        binding.password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        attempLogin();
                        break;
                }
                // Returning false leaves the event unconsumed, so the editor's default Done
                // handling still runs after the login attempt.
                return false;
            }
        });
        binding.password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() >= 6 && binding.phoneNumber.getText().toString().trim().length() == 11) {
                    binding.login.setBackgroundResource(R.drawable.arc_green);
                    binding.login.setClickable(true);
                } else {
                    binding.login.setBackgroundResource(R.drawable.arc_grey);
                    binding.login.setClickable(false);
                }
            }
        });
        // Starts disabled; only the text watchers or the saved credentials below enable it.
        binding.login.setClickable(false);
        // Saved values are filled in only when auto_login was stored as true by an earlier
        // successful login.
        if (SharedPreferenceTool.getPrefBoolean(context, "auto_login", false)) {
            binding.password.setText(SharedPreferenceTool.getPrefString(context, "user_password", ""));
            binding.phoneNumber.setText(SharedPreferenceTool.getPrefString(context, "user_name", ""));
            binding.rememberMe.setChecked(true);
            // Enabled directly, because the stored values passed the same length checks in
            // attempLogin before they were saved.
            binding.login.setBackgroundResource(R.drawable.arc_green);
            binding.login.setClickable(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the check while the reminder or the progress dialog is showing, so a resume during
        // a prompt or an active download does not start another request.
        if (downLoadReminderDialog != null && !downLoadReminderDialog.isShowing() && (progressDialog == null || !progressDialog.isShowing())) {
            checkUpdateInfo();//检查版本更新信息
        }
    }

    /**
     * 标题返回与登录点击
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_image:
                context.finish();
                break;
            case R.id.login:
                // Focus moves off both fields and the keyboard is hidden before the request is
                // sent.
                binding.phoneNumber.clearFocus();
                binding.password.clearFocus();
                binding.login.requestFocus();
                binding.login.bringToFront();
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                attempLogin();
                break;
        }
    }

    private void attempLogin() {
        // Reached from the login button and from the keyboard's Done action; values are trimmed,
        // so surrounding spaces count neither toward the length rule nor in the request.
        String tempPhoneNumber = binding.phoneNumber.getText().toString().trim();
        String tempPassword = binding.password.getText().toString().trim();
        if (tempPhoneNumber.length() == 11 && tempPassword.length() >= 6) {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("loginName", tempPhoneNumber);
            requestParams.addBodyParameter("password", tempPassword);
            String url = MFUrl.LOGIN_URL;
            MFRunner.requestPost(LOGIN_CODE, url, requestParams, LoginFrg.this);
        } else {
            // Any value failing the 11-character or 6-character rule only shows this toast; no
            // request is sent.
            MFUtil.showToast(context, "账号密码不正确");
        }
    }

    /**
     * 开启线程下载部署文件.
     * 下载完成，则直接到安装页面
     */
    private void downLoadAPK() {
        // Cleared before each run so a cancel from an earlier download does not stop this one at
        // once.
        interceptFlag = false;
        Thread downLoadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    URL url = new URL(downLoadUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // Content length is -1 when the server omits it; progress then keeps its
                    // previous value throughout the download.
                    int length = conn.getContentLength();
                    is = conn.getInputStream();
                    File apkFile = new File(saveFilePath);
                    // An earlier file at the same path is removed so the download starts from an
                    // empty file.
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                    fos = new FileOutputStream(apkFile);
                    int count = 0;
                    byte[] buf = new byte[1024];
                    // Reads 1 KB chunks until read reports end of stream (-1) or the cancel button
                    // sets interceptFlag.
                    while (!interceptFlag) {
                        int numread = is.read(buf);
                        if (numread > 0) {
                            count += numread;
                        }
                        if (length > 0) {
                            // Example: 512000 of 2048000 bytes gives (512000 / 2048000) * 100 =
                            // 25.
                            progress = (int) ((float) count / length * 100);
                        }
                        // 下载进度
                        getHandler().sendEmptyMessage(DOWN_UPDATE);
                        // Only end of stream posts DOWN_OVER; a cancelled loop exits without
                        // posting it, so no install follows a cancel.
                        if (numread <= 0) {
                            // 下载完成
                            getHandler().sendEmptyMessage(DOWN_OVER);
                            interceptFlag = false;
                            break;
                        } else {
                            // 写入文件
                            fos.write(buf, 0, numread);
                        }
                    }
                    fos.close();
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, such as a bad URL or a write error, posts DOWNLOAD_FAILURE,
                    // which closes the progress dialog and shows a toast.
                    getHandler().sendEmptyMessage(DOWNLOAD_FAILURE);
                } finally {
                    // Closes the streams and connection again here so they are released even when
                    // an exception skipped the closes above.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
        downLoadThread.start();
    }

    /**
     * 安装下载部署文件
     *
     * @param filePath 文件路径+文件名
     */
    private void installAPK(String filePath) {
        // Does nothing if the file is missing; otherwise it opens the system package installer for
        // it and closes the activity.
        File apkFile = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (apkFile.exists()) {
            // From Android N on, the file is shared through the FileProvider authority with read
            // permission granted, because plain file URIs cannot be handed to other apps there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(context, "com.belrabex.travel.service.fileProvider", apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set
            // above.
            getActivity().getApplicationContext().startActivity(intent);
            context.finish();
        }
    }

    private void showDownloadDialog() {
        // The content view is set after show(), once the dialog window exists; this also assigns
        // mProgress for baseHandMessage.
        progressDialog = new AlertDialog.Builder(mContext).create();
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = progressDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setContentView(R.layout.dialog_progress);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width is 288 dp converted to pixels, e.g. 576 px at a density of 2.0.
            lp.width = (int) (288 * mContext.getResources().getDisplayMetrics().density);
            dialogWindow.setAttributes(lp);
            TextView title = dialogWindow.findViewById(R.id.progress_title);
            title.setText(R.string.down_title);
            mProgress = dialogWindow.findViewById(R.id.progress);
            TextView cancel = dialogWindow.findViewById(R.id.progress_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling stops the download loop and also calls
                    // ApkDownLoad.cancelDownload; with a forced update the button is hidden, so
                    // the download cannot be cancelled.
                    interceptFlag = true;
                    progressDialog.cancel();
                    ApkDownLoad.cancelDownload(context);
                }
            });
            if (forces == 1) {
                cancel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart(int requestCode, RequestParams requestParams) {
        // Runs for every request, the background update check included: the login button is
        // disabled and the shared loading dialog, created only once, is shown.
        binding.login.setClickable(false);
        if (dialog == null) {
            dialog = DialogTools.createLoadingDialog(context, null);
        }
        dialog.show();
    }

    @Override
    public void onLoading(int requestCode, RequestParams requestParams, long l, long l1, boolean b) {

    }

    @Override
    public void onSuccess(int requestCode, RequestParams requestParams, ResponseInfo responseInfo) {
        // Restores the button and closes the loading dialog before parsing; the request code
        // selects which JSON shape to expect.
        binding.login.setClickable(true);
        if (dialog != null) {
            dialog.dismiss();
        }
        String result = responseInfo.result.toString();
        switch (requestCode) {
            case LOGIN_CODE:
                RequestResultBean<UserBean> requestResultBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<UserBean>>() {
                }.getType());
                if (requestResultBean != null) {
                    // Code 0 means success; any other code shows the server's message in the
                    // message dialog.
                    if (requestResultBean.getCode() == 0) {
                        imm.hideSoftInputFromWindow(binding.login.getWindowToken(), 0);
                        MFStaticConstants.setUserBean(requestResultBean.getData());//保存用户信息
                        int userRole = requestResultBean.getData().getLoginOperUser().getRole();
                        // Role 4 stops here with a message dialog; every other role continues to
                        // MainAct, which picks its screen from the "type" extra.
                        if (4 == userRole) {
                            oneDialog.show();
                            oneDialog.setDialogContent("请使用工厂地勤app登录");
                            oneDialog.setDialogButton("确认");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", userRole);
                            boolean isAutoLogin = binding.rememberMe.isChecked();
                            // The remember-me choice is saved on each successful login, and an
                            // unchecked box clears the stored name and password so the next visit
                            // starts empty.
                            SharedPreferenceTool.setPrefBoolean(context, "auto_login", isAutoLogin);
                            if (isAutoLogin) {
                                SharedPreferenceTool.setPrefString(context, "user_name", binding.phoneNumber.getText().toString().trim());
                                SharedPreferenceTool.setPrefString(context, "user_password", binding.password.getText().toString().trim());//保存账号密码
                            } else {
                                SharedPreferenceTool.setPrefString(context, "user_name", "");
                                SharedPreferenceTool.setPrefString(context, "user_password", "");
                            }
                            startActivity(MainAct.class, bundle);
                            context.finish();
                        }
                    } else {
                        oneDialog.show();
                        oneDialog.setDialogContent(requestResultBean.getMessage());
                        oneDialog.setDialogButton("确认");
                    }
                } else {
                    oneDialog.show();
                    oneDialog.setDialogContent("登录失败");
                    oneDialog.setDialogButton("确认");
                }
                break;
            case CHECK_UPDATE_CODE: {
                RequestResultBean<UpdateBean> resultBean = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<UpdateBean>>() {
                }.getType());
                if (resultBean != null) {
                    if (resultBean.getCode() == 0) {
                        if (resultBean.getData().getIsUpdate() == 1) {
                            // The apk name is appended only once, so later replies reuse the path;
                            // the directory is created first so downLoadAPK can open the file.
                            if (!saveFilePath.endsWith("/mifengdiqin.apk")) {
                                File file = new File(saveFilePath);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                saveFilePath = saveFilePath + "/mifengdiqin.apk";
                            }
                            downLoadUrl = resultBean.getData().getUrl();
                            forces = resultBean.getData().getForces();
                            // Nothing is downloaded until the user confirms in this dialog.
                            downLoadReminderDialog.show();
                        }
                    } else {
                        MFUtil.showToast(context, resultBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, RequestParams requestParams, HttpException e, String s) {
        // Login failures show the message dialog, while a failed update check only shows a toast.
        binding.login.setClickable(true);
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (requestCode) {
            case LOGIN_CODE:
                oneDialog.show();
                oneDialog.setDialogContent("登录失败");
                oneDialog.setDialogButton("确认");
                break;
            case CHECK_UPDATE_CODE:
                MFUtil.showToast(context, R.string.request_failure);
                break;
        }
    }

    @Override
    public void onCancel(int requestCode, RequestParams requestParams) {
        // Restores the button and closes the loading dialog without showing any message.
        binding.login.setClickable(true);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
