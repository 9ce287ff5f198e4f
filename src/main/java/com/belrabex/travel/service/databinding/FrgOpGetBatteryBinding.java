/*
 * Binds the battery pickup list screen: a count label, a list inside a swipe-to-refresh container,
 * and add and delete buttons. The constructor maps the six views into an array, copies them into
 * typed fields, and calls invalidateAll for a first rebind. The layout has no includes and no
 * observed fields, so mDirtyFlags is only ever set by invalidateAll and cleared by
 * executeBindings.
 */
package com.belrabex.travel.service.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgOpGetBatteryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView addBattery;
    @NonNull
    public final TextView batteryCount;
    @NonNull
    public final ListView batteryListview;
    @NonNull
    public final TextView deleteBattery;
    /**
     * Only invalidateAll sets a bit here (value 1); nothing else marks the binding dirty.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;

    static {
        // Five ids are mapped to slots 1 to 5; slot 0 is the root, which gives the six slots
        // passed to mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.battery_count, 1);
        sparseIntArray.put(R.id.swiperefreshlayout, 2);
        sparseIntArray.put(R.id.battery_listview, 3);
        sparseIntArray.put(R.id.add_battery, 4);
        sparseIntArray.put(R.id.delete_battery, 5);
    }

    public FrgOpGetBatteryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.addBattery = (TextView) bindings[4];
        this.batteryCount = (TextView) bindings[1];
        this.batteryListview = (ListView) bindings[3];
        this.deleteBattery = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked once the root has been mapped.
        this.mboundView0.setTag(null);
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the only bit in use; this stays pending until executeBindings clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            // With no child bindings, the answer depends only on this mask.
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // No observed fields exist, so every change report is ignored and no rebind is
            // scheduled.
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the mask is all a rebind does, so hasPendingBindings returns false
            // afterwards.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FrgOpGetBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpGetBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, optionally attaching to the parent, and casts the
        // result.
        return (FrgOpGetBatteryBinding) DataBindingUtil.inflate(inflater, R.layout.frg_op_get_battery, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpGetBatteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpGetBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.frg_op_get_battery, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpGetBatteryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpGetBatteryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws a RuntimeException that names the tag it found.
        if ("layout/frg_op_get_battery_0".equals(view.getTag())) {
            return new FrgOpGetBatteryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
