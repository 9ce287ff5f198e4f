/*
 * Lets the user change their password. The submit button becomes clickable only when all three
 * fields hold at least six characters after trimming, and a checkbox switches all fields between
 * masked and plain text. On submit the two new entries must match; then the three values are
 * posted under one request code. The request callbacks show a loading dialog, hide it on every
 * outcome, and close the activity when the parsed reply has code 0. The three boolean flags are
 * shared state: each text watcher rewrites its own flag and then re-tests all three.
 */
package com.belrabex.travel.service.ui.other;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgModifyPwdBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;

public class ModifyPasswordFrg extends MFBaseFragment implements View.OnClickListener, PublicRequestInterface {

	private Activity context;

	private FrgModifyPwdBinding binding;
	
	private Dialog dialog;
	
	/**
	 * Tags this fragment's single request; onSuccess handles no other code.
	 */
	private final int MODIFY_PASSWORD_CODE = 10001;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host activity is cached here for toasts, the loading dialog and closing the screen.
		context = getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.frg_modify_pwd, container, false);
		initView();
		return binding.getRoot();
	}
	
	private void initView() {
		binding.includeTitle.titleLeftImage.setImageResource(R.drawable.back);
		binding.includeTitle.titleLeftImage.setVisibility(View.VISIBLE);
		binding.includeTitle.titleLeftImage.setOnClickListener(this);
		binding.includeTitle.titleTitle.setText(R.string.modify_pwd);
		
		// setOnClickListener also marks the button clickable, so it is disabled right after. The
		// watchers below take over clickability once any field's text changes.
		binding.modifyPwd.setOnClickListener(this);
		binding.modifyPwd.setClickable(false);
		
		binding.showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					binding.oldPassword.setInputType(InputType.TYPE_CLASS_TEXT);
					binding.newPassword.setInputType(InputType.TYPE_CLASS_TEXT);
					binding.newPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT);
				} else {
					binding.oldPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
					binding.newPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
					binding.newPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				// Changing the input type can move the cursor, so each cursor is put at the
				// field's trimmed length. For "abc123  " that is 6, just before the two trailing
				// spaces.
				binding.oldPassword.setSelection(binding.oldPassword.getText().toString().trim().length());
				binding.newPassword.setSelection(binding.newPassword.getText().toString().trim().length());
				binding.newPasswordConfirm.setSelection(binding.newPasswordConfirm.getText().toString().trim().length());
			}
		});
		
		binding.oldPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Trimmed length decides: " 12345 " trims to 5 and fails, while "123456" passes.
				// Each watcher re-tests all three flags, so the button is green and clickable only
				// when all three pass, and grey and unclickable otherwise.
				isOldPasswordTypeCorrect = s.toString().trim().length()>=6;
				if (isOldPasswordTypeCorrect && isNewPasswordTypeCorrect && isNewPasswordConfirmTypeCorrect) {
					binding.modifyPwd.setBackgroundResource(R.drawable.arc_green_bg_selector);
					binding.modifyPwd.setClickable(true);
				} else {
					binding.modifyPwd.setBackgroundResource(R.drawable.arc_grey_bg);
					binding.modifyPwd.setClickable(false);
				}
			}
		});
		
		binding.newPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Same six-character rule for the new password, combined with the other two flags.
				isNewPasswordTypeCorrect = s.toString().trim().length()>=6;
				if (isOldPasswordTypeCorrect && isNewPasswordTypeCorrect && isNewPasswordConfirmTypeCorrect) {
					binding.modifyPwd.setBackgroundResource(R.drawable.arc_green_bg_selector);
					binding.modifyPwd.setClickable(true);
				} else {
					binding.modifyPwd.setBackgroundResource(R.drawable.arc_grey_bg);
					binding.modifyPwd.setClickable(false);
				}
			}
		});
		
		binding.newPasswordConfirm.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Same rule for the confirmation field; typing here alone can complete or break
				// the three-way check.
				isNewPasswordConfirmTypeCorrect = s.toString().trim().length()>=6;
				if (isOldPasswordTypeCorrect && isNewPasswordTypeCorrect && isNewPasswordConfirmTypeCorrect) {
					binding.modifyPwd.setBackgroundResource(R.drawable.arc_green_bg_selector);
					binding.modifyPwd.setClickable(true);
				} else {
					binding.modifyPwd.setBackgroundResource(R.drawable.arc_grey_bg);
					binding.modifyPwd.setClickable(false);
				}
			}
		});
	}
	
	/**
	 * All three start false, so the button stays disabled until each field has been edited to at
	 * least six trimmed characters.
	 */
	private boolean isOldPasswordTypeCorrect;
	private boolean isNewPasswordTypeCorrect;
	private boolean isNewPasswordConfirmTypeCorrect;
	
	
	
	@Override
	public void onClick(View v) {
		// Routes both listeners set in initView: the title's back image closes the host activity,
		// and the submit button starts the request.
		switch (v.getId()) {
		case R.id.title_left_image:
			context.finish();
			break;
		case R.id.modify_pwd:
			attempToModifyPwd();
			break;
		}
	}
	
	private void attempToModifyPwd() {
		String oldPasswordStr = binding.oldPassword.getText().toString().trim();
		String newPasswordStr = binding.newPassword.getText().toString().trim();
		String newPasswordConfirmStr = binding.newPasswordConfirm.getText().toString().trim();
		
		// Only the two new entries are compared, after trimming; on a mismatch a toast is shown
		// and no request is sent. The length rule is already enforced through the button's
		// clickability.
		if (!newPasswordConfirmStr.equals(newPasswordStr)) {
			MFUtil.showToast(context, "密码不一致");
			return;
		}
		
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("oldPwd", oldPasswordStr);
		requestParams.addBodyParameter("newPwd", newPasswordStr);
		requestParams.addBodyParameter("reNewPwd", newPasswordConfirmStr);
		
		// The trimmed values go out as body parameters, and the outcome comes back through this
		// fragment's callbacks.
		MFRunner.requestPost(MODIFY_PASSWORD_CODE, MFUrl.MODIFYPWD_URL, requestParams, this);
	}

	@Override
	public void onStart(int requestCode, RequestParams requestParams) {
		// The loading dialog is built once and reused for later requests.
		if (dialog == null) {
			dialog = DialogTools.createLoadingDialog(context, null);
		}
		dialog.show();
	}

	@Override
	public void onLoading(int requestCode, RequestParams requestParams,
			long total, long current, boolean isUploading) {
	}

	@Override
	public void onSuccess(int requestCode, RequestParams requestParams,
			ResponseInfo responseInfo) {
		
		if (dialog != null) {
			dialog.dismiss();
		}
		
		String result = responseInfo.result.toString();
		switch (requestCode) {
		case MODIFY_PASSWORD_CODE:
			// A null parse result counts as malformed JSON. Code 0 is success and closes the
			// screen; any other code shows the server's message and keeps the form open.
			RequestResultBean<Object> modifyPasswordResult = GsonTransformUtil.getObjectFromJson(result, 
					new TypeToken<RequestResultBean<Object>>() {}.getType());
			
			if (modifyPasswordResult != null) {
				if (modifyPasswordResult.getCode() == 0) {
					MFUtil.showToast(context, R.string.request_success);
					context.finish();
				} else {
					MFUtil.showToast(context, modifyPasswordResult.getMessage());
				}
			} else {
				MFUtil.showToast(context, R.string.json_error);
			}
			break;
		}
	}

	@Override
	public void onFailure(int requestCode, RequestParams requestParams,
			HttpException error, String msg) {
		// Failure only hides the dialog; no message is shown and the screen stays open.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void onCancel(int requestCode, RequestParams requestParams) {
		// Cancel is treated like failure: just the dialog is dismissed.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	
}
