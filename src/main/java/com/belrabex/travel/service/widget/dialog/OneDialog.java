/*
 * A centered dialog with one button, whose message and button text are given at construction.
 * onCreate inflates the layout, fills in the texts, sets the window to 80% of the screen width and
 * stops touches outside from cancelling it. A button click is passed to the listener's
 * onRightClick together with this dialog, but only if a listener has been set. The text setters
 * use views that are found in onCreate, so they need the dialog to have been created first, for
 * example by show().
 */
package com.belrabex.travel.service.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.tools.ScreenUtil;

/**
 * 只有一个按钮的dialog
 */

public class OneDialog extends Dialog implements View.OnClickListener{
    private DialogClickListener dialogClickListener;
    private TextView dialogContext;
    private TextView dialogButton;
    private Context mContext;
    /**
     * Kept until onCreate, because the views do not exist at construction.
     */
    private String Str_message;
    private String Str_button;

    public OneDialog(Context context,String message,String button) {
        super(context, R.style.MyDialog);
        mContext=context;
        Str_message=message;
        Str_button=button;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ont_button);
        dialogContext=(TextView)findViewById(R.id.dialog_context);
        dialogButton=(TextView)findViewById(R.id.dialog_button);
        dialogButton.setOnClickListener(this);
        if (dialogContext!=null&&dialogButton!=null){
            dialogContext.setText(Str_message);
            dialogButton.setText(Str_button);
        }
        Window w =getWindow();
        if (w!=null){
            //设置窗口弹出
            WindowManager.LayoutParams lp =w.getAttributes();
            lp.gravity = Gravity.CENTER;
            //设置窗口宽度为屏幕宽度的80%
            lp.width = (int) (1d * ScreenUtil.getScreenWidth(mContext) * 0.8);
            // Applies the changed gravity and width to the window.
            onWindowAttributesChanged(lp);
            //触摸屏幕不消失
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View view) {
        if (dialogClickListener!=null){
            switch (view.getId()){
                case R.id.dialog_button:
                    // The single button is reported as a right click, so a DialogClickListener
                    // shared with the two-button dialog handles it in onRightClick.
                    dialogClickListener.onRightClick(view,this);
                    break;
            }
        }
    }

    public DialogClickListener getDialogClickListener() {
        return dialogClickListener;
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    /**
     * Needs onCreate to have run, since dialogButton is assigned there.
     */
    public void setDialogButton(String buttonText){
        dialogButton.setText(buttonText);
    }

    public void setDialogContent(String message){
        dialogContext.setText(message);
    }

    /**
     * Overload that takes a string resource id instead of text.
     */
    public void setDialogContent(int stringId){
        dialogContext.setText(stringId);
    }
}
