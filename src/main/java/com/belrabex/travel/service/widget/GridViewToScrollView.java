package com.belrabex.travel.service.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView for use inside a ScrollView: it measures itself tall enough to show every row, so
 * the ScrollView does the scrolling.
 */
public class GridViewToScrollView extends GridView {

    public GridViewToScrollView(Context context) {
        super(context);
    }

    public GridViewToScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewToScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size AT_MOST can carry, so the grid reports the full height of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
