/*
 * Gives typed access to the nine id-tagged child views of an alarm-order list row, so callers use
 * fields instead of findViewById. The static id table feeds mapBindings in the constructor, which
 * walks the inflated tree once and puts each view in its numbered slot, with the root LinearLayout
 * at slot 0. No variable is bound, so setVariable, onFieldChange and executeBindings only keep the
 * dirty-flag bookkeeping, and all text must be set by the caller through the public fields.
 * Instances come from the inflate or bind factories, and bind rejects a view whose tag does not
 * name this layout.
 */
package com.belrabex.travel.service.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

/**
 * 告警订单列表项
 */
public class ItemBikeWaringOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array (1 to 9, with slot 0 left for the
     * root). The count of 10 passed to mapBindings must stay one more than the highest slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bike_number, 1);
        sViewsWithIds.put(R.id.battery_number, 2);
        sViewsWithIds.put(R.id.risk_alarm_time_ll, 3);
        sViewsWithIds.put(R.id.risk_alarm_time, 4);
        sViewsWithIds.put(R.id.police_time, 5);
        sViewsWithIds.put(R.id.time_hint_ll, 6);
        sViewsWithIds.put(R.id.time_hint, 7);
        sViewsWithIds.put(R.id.time, 8);
        sViewsWithIds.put(R.id.empty_view, 9);
    }
    // views
    @NonNull
    public final TextView batteryNumber;
    @NonNull
    public final TextView bikeNumber;
    @NonNull
    public final View emptyView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView policeTime;
    @NonNull
    public final TextView riskAlarmTime;
    @NonNull
    public final LinearLayout riskAlarmTimeLl;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView timeHint;
    @NonNull
    public final LinearLayout timeHintLl;

    /**
     * Starts at -1L, every bit set, so hasPendingBindings is already true before invalidateAll
     * runs in the constructor.
     */
    private long mDirtyFlags = -1L;
    public ItemBikeWaringOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The casts below depend on the slot numbers in sViewsWithIds. If a view in the layout
        // changes type without a matching change here, construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.batteryNumber = (TextView) bindings[2];
        this.bikeNumber = (TextView) bindings[1];
        this.emptyView = (View) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked on this same root view; setRootTag then attaches
        // this binding to it.
        this.mboundView0.setTag(null);
        this.policeTime = (TextView) bindings[5];
        this.riskAlarmTime = (TextView) bindings[4];
        this.riskAlarmTimeLl = (LinearLayout) bindings[3];
        this.time = (TextView) bindings[8];
        this.timeHint = (TextView) bindings[7];
        this.timeHintLl = (LinearLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout has, and no variable stands behind it; it just
                // marks a full refresh.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is declared for this row, so the method stores nothing and still reports
        // true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock so that a rebind requested meanwhile sets
            // them again. Nothing follows because no view here has a bound expression.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemBikeWaringOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which may be null; the four-argument overload
        // accepts that.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBikeWaringOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemBikeWaringOrderBinding)DataBindingUtil.<ItemBikeWaringOrderBinding>inflate(inflater, R.layout.item_bike_waring_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBikeWaringOrderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBikeWaringOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params from the XML are not applied; the
        // result then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_bike_waring_order, null, false), bindingComponent);
    }
    @NonNull
    public static ItemBikeWaringOrderBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBikeWaringOrderBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal the layout name with suffix _0. A view from any other layout fails
        // here with a RuntimeException that shows the tag it found.
        if (!"layout/item_bike_waring_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBikeWaringOrderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
