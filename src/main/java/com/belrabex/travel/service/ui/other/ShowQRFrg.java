/*
 * Shows a QR code as wide as the screen allows, with a title and two info lines, all taken from
 * the host activity's intent. onCreate reads the extras and uses the "type" value to choose which
 * two extras to read. initView then draws the title bar, builds the QR bitmap sized to the screen,
 * and fills the info lines from string templates chosen by type. Type 1 shows a name and a phone
 * number; type 2 hides the icon and shows a group number and a count. Other types leave the info
 * lines unchanged.
 */
package com.belrabex.travel.service.ui.other;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.databinding.FrgShowQrBinding;
import com.belrabex.travel.service.tools.CodeCreator;
import com.belrabex.travel.service.tools.ScreenUtil;

/**
 * 信息页面
 * 
 */
public class ShowQRFrg extends MFBaseFragment implements View.OnClickListener{

    private Activity context;
    private FrgShowQrBinding binding;

    private int type;
    private String title;
    private String qrContent;
    private String infoOne;
    private String infoTwo;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Intent intent = context.getIntent();
        if (intent != null) {
            // A missing type defaults to 0, which matches neither case, so infoOne and infoTwo
            // stay null.
            type = intent.getIntExtra("type",0);
            qrContent = intent.getStringExtra("qrContent");
            title = intent.getStringExtra("title");
            switch (type) {
                case ShowQRAct.SHOW_USER_INFO:
                    infoOne = context.getIntent().getStringExtra("userName");
                    infoTwo = context.getIntent().getStringExtra("userPhone");
                    break;
                case ShowQRAct.SHOW_BATTERY_GROUP_INFO:
                    infoOne = context.getIntent().getStringExtra("group");
                    infoTwo = context.getIntent().getStringExtra("batteryCount");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_show_qr, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.includeTitle.titleLeftImage.setImageResource(R.drawable.back_white);
        binding.includeTitle.titleLeftImage.setVisibility(View.VISIBLE);
        binding.includeTitle.titleLeftImage.setOnClickListener(this);
        if (title != null) {
            binding.includeTitle.titleTitle.setText(title);
            binding.includeTitle.titleTitle.setTextColor(ContextCompat.getColor(context,R.color.white));
        }
        binding.includeTitle.navLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.black));

        // The QR code is a square whose side is the screen width less 30dp. For example, a
        // 1080-pixel-wide screen where 30dp is 90 pixels gives a 990 by 990 code.
        int size = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context,30.0f);
        try {
            Bitmap bmp = CodeCreator.createQRCode(qrContent, BarcodeFormat.QR_CODE, size,size);
            if (bmp != null) {
                binding.qrImage.setImageBitmap(bmp);
            }
        } catch (WriterException e) {
            // An encoding failure is only logged, and the image view keeps its layout content.
            e.printStackTrace();
        }

        switch (type) {
            case ShowQRAct.SHOW_USER_INFO:
                if (infoOne != null) {
                    // Each line is set only when its extra was present; otherwise the layout text
                    // stays.
                    binding.infoTextOne.setText(String.format(context.getResources().getString(R.string.placeholder_name),infoOne));
                }
                if (infoTwo != null) {
                    binding.infoTextTwo.setText(String.format(context.getResources().getString(R.string.placeholder_telephone),infoTwo));
                }
                break;
            case ShowQRAct.SHOW_BATTERY_GROUP_INFO:
                // The icon is hidden only for battery groups; user info keeps it.
                binding.icon.setVisibility(View.GONE);
                if (infoOne != null) {
                    binding.infoTextOne.setText(String.format(context.getResources().getString(R.string.placeholder_battery_group_number),infoOne));
                }
                if (infoTwo != null) {
                    // batteryCount arrives as a string and is parsed for the count template, so it
                    // must hold a decimal integer, or Integer.valueOf throws
                    // NumberFormatException.
                    binding.infoTextTwo.setText(String.format(context.getResources().getString(R.string.placeholder_count),Integer.valueOf(infoTwo)));
                }
                break;
        }
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_image:
                context.finish();
                break;
        }
    }
}
