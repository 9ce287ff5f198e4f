/*
 * A centered dialog with two buttons and a message, all set from strings given at construction.
 * onCreate inflates the layout, fills the texts, sets the window to 80% of the screen width and
 * disables cancelling by touching outside. Clicks are routed by view id to onLeftClick or
 * onRightClick of the listener, together with this dialog. onClick never dismisses the dialog, so
 * the listener must. The setters check for null views, so they only take effect after onCreate.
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
 * 有两个按钮的dialog
 */

public class TwoDialog extends Dialog implements View.OnClickListener {
    private DialogClickListener dialogClickListener;
    private TextView dialogContext;
    private TextView dialogLeftButton;
    private TextView dialogRightButton;

    /**
     * Held until onCreate fills the views with them.
     */
    private String Str_message;
    private String Str_buttonLeft;
    private String Str_buttonRight;

    private Context mContext;

    public TwoDialog(Context context, String message,String buttonLeft,String buttonRight) {
        super(context, R.style.MyDialog);
        mContext=context;
        Str_message=message;
        Str_buttonLeft=buttonLeft;
        Str_buttonRight=buttonRight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_two_button);
        dialogContext=(TextView) findViewById(R.id.dialog_context);
        dialogLeftButton=(TextView) findViewById(R.id.dialog_button_left);
        dialogRightButton=(TextView) findViewById(R.id.dialog_button_right);
        dialogLeftButton.setOnClickListener(this);
        dialogRightButton.setOnClickListener(this);
        if (dialogContext!=null&&dialogLeftButton!=null){
            dialogContext.setText(Str_message);
            dialogLeftButton.setText(Str_buttonLeft);
            dialogRightButton.setText(Str_buttonRight);
        }

        Window w=getWindow();
        if (w!=null){
            //设置窗口弹出
            WindowManager.LayoutParams lp=w.getAttributes();
            lp.gravity=Gravity.CENTER;
            //设置窗口宽度为屏幕宽度的80%
            lp.width=(int)(1d*ScreenUtil.getScreenWidth(mContext)*0.8);
            // Pushes the modified layout params to the window.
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
        // Without a listener a click does nothing, and the dialog stays open.
        if (dialogClickListener!=null){
            switch (view.getId()){
                // Each button id maps to one callback; the clicked view is passed along so the
                // listener can read its tag.
                case R.id.dialog_button_left:
                    dialogClickListener.onLeftClick(view,this);
                    break;
                case R.id.dialog_button_right:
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
     * Before onCreate the view is null and the call does nothing; onCreate then shows the
     * constructor text instead.
     */
    public void setDialogRightButton(String message){
        if (dialogRightButton!=null){
            dialogRightButton.setText(message);
        }
    }
    public void setDialogLeftButton(String message){
        if (dialogLeftButton!=null){
            dialogLeftButton.setText(message);
        }
    }
    public void setDialogContext(String message){
        if (dialogContext!=null){
            dialogContext.setText(message);
        }
    }
    /**
     * Stores data on the button that the listener can read back from the view it receives; a tag
     * set before onCreate is dropped.
     */
    public void setRightButtonTag(Object tag){
        if (dialogRightButton!=null){
            dialogRightButton.setTag(tag);
        }
    }
    public void setLeftButtonTag(Object tag){
        if (dialogLeftButton!=null){
            dialogLeftButton.setTag(tag);
        }
    }
}
