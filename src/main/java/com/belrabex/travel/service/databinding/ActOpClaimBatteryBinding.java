/*
 * Binds the act_op_claim_battery layout: the constructor finds its views once and keeps them in
 * final fields, and rebinds are forwarded to the included title bar. The layout has no variables,
 * so executeBindings only clears the dirty bits and runs the include. Get an instance from inflate
 * or bind; bind checks the root's layout tag first.
 */
package com.belrabex.travel.service.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

/**
 * Holds the views of act_op_claim_battery.
 */
public class ActOpClaimBatteryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout batteriesInfo;
    @NonNull
    public final TextView batteryGroup;
    @NonNull
    public final ImageView batteryGroupIndicator;
    @NonNull
    public final TextView batteryList;
    @NonNull
    public final ImageView batteryListIndicator;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to the rebind bit.
     */
    private long mDirtyFlags = -1L;

    static {
        // Seven slots: 0 is the root, 1 is the included title bar, and 2 to 6 are the views with
        // ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.battery_group, 2);
        sViewsWithIds.put(R.id.battery_group_indicator, 3);
        sViewsWithIds.put(R.id.battery_list, 4);
        sViewsWithIds.put(R.id.battery_list_indicator, 5);
        sViewsWithIds.put(R.id.batteries_info, 6);
    }

    public ActOpClaimBatteryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observable local fields; onFieldChange never reports one.
        super(bindingComponent, root, 1);
        // Walks the view tree once and fills the array by those slot numbers.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.batteriesInfo = (FrameLayout) bindings[6];
        this.batteryGroup = (TextView) bindings[2];
        this.batteryGroupIndicator = (ImageView) bindings[3];
        this.batteryList = (TextView) bindings[4];
        this.batteryListIndicator = (ImageView) bindings[5];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        this.setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, now that the views are mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it.
        this.setRootTag(root);
        // Marks everything dirty so that the first pass runs executeBindings.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only the rebind-everything bit, 0x2.
            this.mDirtyFlags = 2L;
        }

        // The include keeps its own dirty flags, so it is invalidated separately.
        this.includeTitle.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings take to write it.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the include counts as pending here too.
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    /**
     * Always false: nothing observable is bound, so no change needs a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Cleared before binding, so an invalidate during the run sets the flags again and
            // brings another pass.
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static ActOpClaimBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActOpClaimBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActOpClaimBatteryBinding) DataBindingUtil.inflate(inflater, R.layout.act_op_claim_battery, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActOpClaimBatteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActOpClaimBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the new root.
        return bind(inflater.inflate(R.layout.act_op_claim_battery, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActOpClaimBatteryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActOpClaimBatteryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, means the view is not this layout's root, so no binding is
        // built.
        if (!"layout/act_op_claim_battery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActOpClaimBatteryBinding(bindingComponent, view);
    }
}
