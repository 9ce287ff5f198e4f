/*
 * Binds the op_act_battery_wait_to_send layout. The constructor maps the view tree into fixed
 * slots once and exposes the input, list, refresh and action views as fields, along with a nested
 * title-bar binding. No variables are bound, so dirty tracking only serves to pass invalidation
 * down to that title binding and to flush it in executeBindings.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class OpActBatteryWaitToSendBinding extends ViewDataBinding {
    /**
     * Declares one include inside the root view (slot 0): layout include_titlebar, whose binding
     * is placed in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its array slot, 2 to 10. The constructor's casts read exactly these
     * indices, so a change here needs a matching change there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ListView batteryListview;
    @NonNull
    public final EditText batteryNumber;
    @NonNull
    public final TextView count;
    @NonNull
    public final TextView deleteBattery;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    /**
     * Bit 1 means the nested title binding reported a change, and bit 2 means a full invalidation.
     * It is guarded by this object's monitor and reset to 0 by executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView scan;
    @NonNull
    public final TextView search;
    @NonNull
    public final TextView send;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;
    @NonNull
    public final LinearLayout tempHiden;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.temp_hiden, 2);
        sViewsWithIds.put(R.id.battery_number, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.scan, 5);
        sViewsWithIds.put(R.id.count, 6);
        sViewsWithIds.put(R.id.swiperefreshlayout, 7);
        sViewsWithIds.put(R.id.battery_listview, 8);
        sViewsWithIds.put(R.id.send, 9);
        sViewsWithIds.put(R.id.delete_battery, 10);
    }

    public OpActBatteryWaitToSendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Slot 0 is the root LinearLayout, slot 1 is the title binding, and slots 2 to 10 are the
        // views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.batteryListview = (ListView) bindings[8];
        this.batteryNumber = (EditText) bindings[3];
        this.count = (TextView) bindings[6];
        this.deleteBattery = (TextView) bindings[10];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag after mapping means a second bind() on this view fails
        // the tag check and throws.
        this.mboundView0.setTag(null);
        this.scan = (TextView) bindings[5];
        this.search = (TextView) bindings[4];
        this.send = (TextView) bindings[9];
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[7];
        this.tempHiden = (LinearLayout) bindings[2];
        setRootTag(root);
        // Sets the dirty state to 2 and requests a first rebind, so the title binding runs even
        // without any change event.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if any own bit is set or the child still has work. For example, after a
            // title change the flags are 0|1 = 1, so this returns true.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only field id 0 marks this binding dirty and returns true; any other id is ignored and
        // reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and zeroed under the lock, so a change arriving after this point
            // sets its bit again and counts as pending.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // No expressions of this layout's own are bound, so the work here is running the child's
        // pending bindings.
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static OpActBatteryWaitToSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBatteryWaitToSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OpActBatteryWaitToSendBinding) DataBindingUtil.inflate(inflater, R.layout.op_act_battery_wait_to_send, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OpActBatteryWaitToSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBatteryWaitToSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.op_act_battery_wait_to_send, null, false), bindingComponent);
    }

    @NonNull
    public static OpActBatteryWaitToSendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBatteryWaitToSendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound (its tag was cleared to null), fails
        // this check and gets a RuntimeException.
        if ("layout/op_act_battery_wait_to_send_0".equals(view.getTag())) {
            return new OpActBatteryWaitToSendBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
