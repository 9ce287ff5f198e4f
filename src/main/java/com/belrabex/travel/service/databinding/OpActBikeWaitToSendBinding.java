/*
 * Binds the op_act_bike_wait_to_send layout to typed fields. The layout has a search row with an
 * input and buttons, a refreshable ListView, and send and delete actions. During construction,
 * mapBindings scans the tree once and fills an 11-slot array: slot 0 is the root LinearLayout,
 * slot 1 is the title bar include, and slots 2 to 10 are the views located by id. The class has no
 * variables of its own. mDirtyFlags, locked on this, is the only mutable state: invalidateAll and
 * onChangeIncludeTitle set bits, and executeBindings clears them and forwards to the include. The
 * static inflate and bind overloads end either in DataBindingUtil.inflate or in bind, which checks
 * the root tag before constructing.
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

public class OpActBikeWaitToSendBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(11);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Places the include_titlebar include at binding index 1 inside root slot 0, so
        // includeTitle reads bindings[1].
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        // Assigns array indices 2 through 10 to view ids. Each must remain below 11, the size used
        // by IncludedLayouts and mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.temp_hiden, 2);
        sViewsWithIds.put(R.id.bike_number, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.scan, 5);
        sViewsWithIds.put(R.id.count, 6);
        sViewsWithIds.put(R.id.swiperefreshlayout, 7);
        sViewsWithIds.put(R.id.battery_listview, 8);
        sViewsWithIds.put(R.id.send, 9);
        sViewsWithIds.put(R.id.delete_battery, 10);
    }

    @NonNull
    public final ListView batteryListview;
    @NonNull
    public final EditText bikeNumber;
    @NonNull
    public final TextView count;
    @NonNull
    public final TextView deleteBattery;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    /**
     * The initial value of -1 has every bit set. The constructor's invalidateAll overwrites it
     * with 2.
     */
    private long mDirtyFlags = -1;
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

    public OpActBikeWaitToSendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field is observed. Its id 0 is the include, as the switch in onFieldChange
        // shows.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.batteryListview = (ListView) bindings[8];
        this.bikeNumber = (EditText) bindings[3];
        this.count = (TextView) bindings[6];
        this.deleteBattery = (TextView) bindings[10];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Registers the include with this binding as its container.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag. Calling bind a second time on this root therefore throws.
        this.mboundView0.setTag(null);
        this.scan = (TextView) bindings[5];
        this.search = (TextView) bindings[4];
        this.send = (TextView) bindings[9];
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[7];
        this.tempHiden = (LinearLayout) bindings[2];
        setRootTag(root);
        // Has to come after includeTitle is assigned, because invalidateAll uses it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value 2 is the full-invalidation bit, and 1 is the include-change bit. If both
            // are set, the flags equal 3.
            this.mDirtyFlags = 2;
        }
        // Forwards the invalidation so the included title bar is refreshed as well.
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a rebind is due. With none set, the include decides.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout defines no variables, so any id is answered with true and nothing is stored.
     */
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
        // Only fieldId 0 dirties this binding, by setting bit value 1. Other ids return false with
        // no effect.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Takes and zeroes the flags in one locked step, so changes during the pass survive for
        // the next. The taken value is not used, because only the include is rebound.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static OpActBikeWaitToSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBikeWaitToSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OpActBikeWaitToSendBinding) DataBindingUtil.inflate(inflater, R.layout.op_act_bike_wait_to_send, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OpActBikeWaitToSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBikeWaitToSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then routes the root through bind to
        // check its tag.
        return bind(inflater.inflate(R.layout.op_act_bike_wait_to_send, null, false), bindingComponent);
    }

    @NonNull
    public static OpActBikeWaitToSendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBikeWaitToSendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root bearing this exact layout tag is accepted. A foreign view, or a root already
        // bound and untagged, reaches the exception.
        if ("layout/op_act_bike_wait_to_send_0".equals(view.getTag())) {
            return new OpActBikeWaitToSendBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
