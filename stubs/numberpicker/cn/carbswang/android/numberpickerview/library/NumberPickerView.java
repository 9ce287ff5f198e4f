// Stand-in for the NumberPickerView library (cn.carbswang.android.numberpickerview, not served on
// Maven Central): a small picker written from its caller, HandleChangeBatteryOrderMapFrg.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Shows the current value with its two neighbours above and below. Dragging up or down moves
 * through the values one row at a time, a fling moves further, and a tap on the upper or lower row
 * picks that row. The listener hears TOUCH_SCROLL when a touch starts and IDLE when it ends.
 */
public class NumberPickerView extends View {

    /**
     * This stub has only the idle and touch-scroll states and reports IDLE as soon as a fling
     * ends. The library's listener also defines SCROLL_STATE_FLING and reports it while a fling
     * animates.
     */
    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;

        void onScrollStateChange(NumberPickerView view, int scrollState);
    }

    private static final int SHOWN_ROWS = 3;

    private String[] displayedValues;
    private int minValue;
    private int maxValue;
    private int value;
    private OnScrollListener onScrollListener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    /** How far the rows are dragged from their resting place, in pixels. */
    private float dragOffset;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(0xFF333333);
        selectedPaint.setTextSize(sp(18));
        otherPaint.setTextAlign(Paint.Align.CENTER);
        otherPaint.setColor(0xFF999999);
        otherPaint.setTextSize(sp(14));
        dividerPaint.setColor(0xFFDDDDDD);
        dividerPaint.setStrokeWidth(Math.max(1f, dp(1) / 2));
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        setValue(value);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (minValue > maxValue) {
            minValue = maxValue;
        }
        setValue(value);
    }

    /**
     * Shows the given value, kept between the minimum and maximum.
     */
    public void setValue(int value) {
        // This stub clamps an out-of-range value to the nearest bound. The library's setValue
        // throws IllegalArgumentException for a value below the minimum or above the maximum.
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) dp(80), widthMeasureSpec);
        int height = resolveSize((int) dp(40) * SHOWN_ROWS, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = rowHeight();
        float centerX = getWidth() / 2f;
        for (int row = -2; row <= 2; row++) {
            int rowValue = value + row;
            if (rowValue < minValue || rowValue > maxValue) {
                continue;
            }
            float rowCenterY = rowHeight * (1 + row) + rowHeight / 2 + dragOffset;
            Paint paint = Math.abs(rowCenterY - getHeight() / 2f) < rowHeight / 2 ? selectedPaint : otherPaint;
            float baseline = rowCenterY - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(textOf(rowValue), centerX, baseline, paint);
        }
        canvas.drawLine(0, rowHeight, getWidth(), rowHeight, dividerPaint);
        canvas.drawLine(0, rowHeight * 2, getWidth(), rowHeight * 2, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        float rowHeight = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                dragOffset = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset += y - lastY;
                lastY = y;
                // Dragging down brings the smaller values into the middle.
                while (dragOffset >= rowHeight && value > minValue) {
                    value--;
                    dragOffset -= rowHeight;
                }
                while (dragOffset <= -rowHeight && value < maxValue) {
                    value++;
                    dragOffset += rowHeight;
                }
                if ((value == minValue && dragOffset > 0) || (value == maxValue && dragOffset < 0)) {
                    dragOffset = 0;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(y - downY) < touchSlop) {
                    if (y < rowHeight) {
                        setValue(value - 1);
                    } else if (y > rowHeight * 2) {
                        setValue(value + 1);
                    }
                } else {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    int steps = 0;
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // About one extra row for every 8 rows per second of fling speed.
                        steps = Math.round(-velocity / (rowHeight * 8));
                    }
                    if (dragOffset > rowHeight / 2) {
                        steps--;
                    } else if (dragOffset < -rowHeight / 2) {
                        steps++;
                    }
                    setValue(value + steps);
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                break;
        }
        return true;
    }

    private void endTouch() {
        dragOffset = 0;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        invalidate();
        setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
    }

    private void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChange(this, state);
        }
    }

    private String textOf(int rowValue) {
        int index = rowValue - minValue;
        if (displayedValues != null && index >= 0 && index < displayedValues.length) {
            return displayedValues[index];
        }
        return String.valueOf(rowValue);
    }

    private float rowHeight() {
        int height = getHeight() > 0 ? getHeight() : (int) dp(40) * SHOWN_ROWS;
        return height / (float) SHOWN_ROWS;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
