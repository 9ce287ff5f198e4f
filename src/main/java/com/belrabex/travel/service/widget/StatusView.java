/*
 * A blank view that takes zero width and the status bar's height, so layouts can reserve room
 * under a translucent status bar. Every constructor runs initVisable, which stores the context and
 * makes the view visible only on KitKat and later; on older versions it is gone. onMeasure ignores
 * the sizes the parent asks for.
 */
package com.belrabex.travel.service.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.belrabex.travel.service.tools.ScreenUtil;

/**
 * 沉浸式
 */
public class StatusView extends View {
    public StatusView(Context context) {
        super(context);
        initVisable(context);
    }
    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVisable(context);
    }
    public StatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initVisable(context);
    }
    /**
     * Set by initVisable from every constructor, so measure always has it for the status bar
     * height lookup.
     */
    private Context context;

    private void initVisable(Context context) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * The parent's measure specs are never used, so layout width and height attributes cannot
     * change the size. Passing the bare EXACTLY constant decodes to a size of 0, which gives zero
     * width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed specs: zero width, status bar height
        setMeasuredDimension(measure(MeasureSpec.EXACTLY), measure(MeasureSpec.AT_MOST));
    }

    private int measure(int measureSpec) {
        // Any other mode, such as UNSPECIFIED, falls through with a size of 0.
        int result = 0;
        // Decode the measurement specifications.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {// 明确指定了
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {//AT_MOST模式
            result = ScreenUtil.getStatusBarHeight(context);
        }
        return result;
    }
}
