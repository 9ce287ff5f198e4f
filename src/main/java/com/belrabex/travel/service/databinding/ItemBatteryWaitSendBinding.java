/*
 * Gives the item_battery_wait_send row a holder for its checkbox and two text views, with no
 * variables or bound expressions behind them. The static inflate and bind methods all reach the
 * constructor, which fetches the views by slot number, removes the layout tag from the root and
 * leaves a pending rebind. executeBindings then only clears the dirty flags, so all text and the
 * check state are set by the caller.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

/**
 * Holds the views of item_battery_wait_send.
 */
public class ItemBatteryWaitSendBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView number;
    @NonNull
    public final TextView time;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to the rebind bit.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indices the constructor casts from; slot 0 is the root.
        sViewsWithIds.put(R.id.checkbox, 1);
        sViewsWithIds.put(R.id.number, 2);
        sViewsWithIds.put(R.id.time, 3);
    }

    public ItemBatteryWaitSendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root and three ids; the count must cover the highest slot in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The CheckBox is only looked up; nothing here listens to it or writes its state.
        this.checkbox = (CheckBox) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag, so bind will reject this view from now on.
        this.mboundView0.setTag(null);
        this.number = (TextView) bindings[2];
        this.time = (TextView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 1 rather than OR-ing leaves exactly the one bit this class uses.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as the writes, so a call racing with executeBindings sees
            // either the set or the cleared value.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true for every id without storing anything; the check state and text are set on the
     * public fields.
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
            // Nothing is bound, so the rebind just marks the binding clean.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ItemBatteryWaitSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBatteryWaitSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemBatteryWaitSendBinding) DataBindingUtil.inflate(inflater, R.layout.item_battery_wait_send, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBatteryWaitSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBatteryWaitSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then routes through bind's tag check.
        return bind(inflater.inflate(R.layout.item_battery_wait_send, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemBatteryWaitSendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBatteryWaitSendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag fails too, and the message then reads view tag isn't correct on view:null.
        if (!"layout/item_battery_wait_send_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBatteryWaitSendBinding(bindingComponent, view);
    }
}
