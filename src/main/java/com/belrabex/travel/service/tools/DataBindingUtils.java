/*
 * Supplies a data binding adapter that writes a formatted date-time into a TextView, or a
 * placeholder when the time is 0.
 */
package com.belrabex.travel.service.tools;

import android.databinding.BindingAdapter;
import android.widget.TextView;

/**
 * 对数据进行绑定
 */
public class DataBindingUtils {

    /**
     * With requireAll false, either attribute may be omitted. A missing time arrives as 0 and
     * shows 暂无; a missing format arrives as null and falls back to yyyy-MM-dd HH:mm.
     */
    @BindingAdapter(value = {"timeLongToData", "formatStyle"}, requireAll = false)
    public static void timeLongToData(TextView view, long time, String formatStyleResult) {
        String result;
        if (time == 0){
            result="暂无";
        }
        else{
            String defFormatStyle = "yyyy-MM-dd HH:mm";
            if (formatStyleResult != null)
                defFormatStyle = formatStyleResult;
            result = TimeDateUtil.longToDate(time, defFormatStyle);
        }
        view.setText(result);
    }
}
