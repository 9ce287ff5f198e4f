/*
 * Gives typed access to the six id-tagged views of a battery group row, such as the group number,
 * battery count, creation time, delete and QR code texts. The constructor has mapBindings walk the
 * view tree once and cast each slot into its field. No variable is bound, so all content must be
 * written by the caller through these fields, and executeBindings only clears the dirty flags.
 * Instances come from the inflate or bind factories, which check the root's layout tag before
 * building.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

/**
 * 电池组列表项
 */
public class ItemOpBatteryGroupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 6, with slot 0 for the root; the count 7 in the constructor must stay
     * one above the highest slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.battery_group_info, 1);
        sViewsWithIds.put(R.id.battery_group_number, 2);
        sViewsWithIds.put(R.id.battery_count, 3);
        sViewsWithIds.put(R.id.battery_group_create_time, 4);
        sViewsWithIds.put(R.id.delete_group, 5);
        sViewsWithIds.put(R.id.qr_code, 6);
    }
    // views
    @NonNull
    public final TextView batteryCount;
    @NonNull
    public final TextView batteryGroupCreateTime;
    @NonNull
    public final RelativeLayout batteryGroupInfo;
    @NonNull
    public final TextView batteryGroupNumber;
    @NonNull
    public final TextView deleteGroup;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView qrCode;

    /**
     * Starts with every bit set, so a pass is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public ItemOpBatteryGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast depends on the slot table above. If the layout's view types change without
        // matching changes here, construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.batteryCount = (TextView) bindings[3];
        this.batteryGroupCreateTime = (TextView) bindings[4];
        this.batteryGroupInfo = (RelativeLayout) bindings[1];
        this.batteryGroupNumber = (TextView) bindings[2];
        this.deleteGroup = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked on this same root view, before setRootTag
        // attaches the binding.
        this.mboundView0.setTag(null);
        this.qrCode = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is this layout's only flag and has no variable behind it.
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
        // No variable is declared here, so any id is reported as set and nothing is stored.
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
            // Taken and cleared under the lock; no view has a bound expression, so nothing is
            // applied afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemOpBatteryGroupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOpBatteryGroupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemOpBatteryGroupBinding)DataBindingUtil.<ItemOpBatteryGroupBinding>inflate(inflater, R.layout.item_op_battery_group, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOpBatteryGroupBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOpBatteryGroupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, which drops the root's XML layout params; bind then checks
        // the tag.
        return bind(inflater.inflate(R.layout.item_op_battery_group, null, false), bindingComponent);
    }
    @NonNull
    public static ItemOpBatteryGroupBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOpBatteryGroupBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's _0 tag, including a null tag, with a
        // RuntimeException.
        if (!"layout/item_op_battery_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOpBatteryGroupBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
