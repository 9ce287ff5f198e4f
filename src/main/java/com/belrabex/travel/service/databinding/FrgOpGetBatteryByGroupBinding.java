/*
 * Wraps the frg_op_get_battery_by_group view tree: a count label, a list, a batch-receive view and
 * the pull-to-refresh container. These are all found by id in one pass when the binding is
 * constructed. The caller owns the list adapter and refresh listener, because the binding sets
 * nothing on these views. The dirty flag cycles from set, in invalidateAll, to cleared, in
 * executeBindings, with hasPendingBindings reporting between the two. Factories either inflate
 * through DataBindingUtil or inflate detached and run bind's tag check.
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

/**
 * Holds the views of frg_op_get_battery_by_group.
 */
public class FrgOpGetBatteryByGroupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView batteryCount;
    /**
     * Exposed as the concrete ListView so callers can attach an adapter without casting.
     */
    @NonNull
    public final ListView batteryGroupList;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Typed only as View; a caller that needs more than listeners or visibility must cast it.
     */
    @NonNull
    public final View receiveBatteryBatch;
    /**
     * Exposed so the caller can register its refresh listener and stop the spinner when loading
     * ends.
     */
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to the rebind bit.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Assigns slots 1 to 4 in the ids' alphabetical order. Root slot 0 makes the total the 5
        // slots requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.battery_count, 1);
        sViewsWithIds.put(R.id.battery_group_list, 2);
        sViewsWithIds.put(R.id.receive_battery_batch, 3);
        sViewsWithIds.put(R.id.swiperefreshlayout, 4);
    }

    public FrgOpGetBatteryByGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares zero observable fields, so no change notifications are ever routed to
        // onFieldChange.
        super(bindingComponent, root, 0);
        // Each slot's cast below must match the widget type declared in the layout. For example, a
        // view at battery_group_list that is not a ListView would throw here during construction.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.batteryCount = (TextView) bindings[1];
        this.batteryGroupList = (ListView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout marker so this root cannot be bound again through bind.
        this.mboundView0.setTag(null);
        this.receiveBatteryBatch = (View) bindings[3];
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[4];
        this.setRootTag(root);
        // Runs after every field is set, so the rebind it schedules never sees a null field.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value is treated as pending. The constructor's invalidateAll call means
            // hasPendingBindings is true from construction until the first executeBindings.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reports success for any variable id and value, and keeps neither.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag, since there is no expression work to run.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static FrgOpGetBatteryByGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpGetBatteryByGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FrgOpGetBatteryByGroupBinding) DataBindingUtil.inflate(inflater, R.layout.frg_op_get_battery_by_group, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpGetBatteryByGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpGetBatteryByGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation: the returned root has no parent until the caller adds it to a
        // container.
        return bind(inflater.inflate(R.layout.frg_op_get_battery_by_group, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpGetBatteryByGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpGetBatteryByGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views from other layouts and roots that an earlier construction has already
        // untagged.
        if (!"layout/frg_op_get_battery_by_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgOpGetBatteryByGroupBinding(bindingComponent, view);
    }
}
