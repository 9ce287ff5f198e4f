/*
 * Holds typed references to the views of the op_act_bike_and_battery_wait_to_send layout,
 * including the scan, send and delete-battery controls, plus the binding of its title-bar include.
 * Static tables give each view id and the include a slot in a 12-entry array, and the constructor
 * reads the fields from those slots. Since nothing in the layout is bound from expressions,
 * invalidateAll, onChangeIncludeTitle and executeBindings only track when the title-bar binding
 * must run again. Instances come from the static inflate or bind methods, and bind rejects views
 * whose tag does not name this layout's root.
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

public class OpActBikeAndBatteryWaitToSendBinding extends ViewDataBinding {
    /**
     * Puts the include_titlebar include found inside the root, slot 0, into slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers follow the order of the views in the layout rather than the field order, so
     * deleteBattery is slot 11 and scan is slot 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ListView batteryListview;
    @NonNull
    public final EditText batteryNumber;
    @NonNull
    public final EditText bikeNumber;
    @NonNull
    public final TextView count;
    @NonNull
    public final TextView deleteBattery;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    /**
     * Bit 0 records a whole-object change of the title bar, and bit 1 records a full invalidation.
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

    public OpActBikeAndBatteryWaitToSendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // All bits set, so the binding counts as pending until its first pass.
        this.mDirtyFlags = -1;
        // The 12 is one more than the highest slot, 11, and must equal the IncludedLayouts size in
        // the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.batteryListview = (ListView) bindings[9];
        this.batteryNumber = (EditText) bindings[4];
        this.bikeNumber = (EditText) bindings[3];
        this.count = (TextView) bindings[7];
        this.deleteBattery = (TextView) bindings[11];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Registers the include so that its changes come back through onFieldChange as local field
        // 0.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag string has served the checks in bind and mapBindings, and setRootTag then ties
        // the root to this binding.
        this.mboundView0.setTag(null);
        this.scan = (TextView) bindings[5];
        this.search = (TextView) bindings[6];
        this.send = (TextView) bindings[10];
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[8];
        this.tempHiden = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The include is invalidated too, so the following pass rebinds it even when its own flags
        // were clear.
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work may still sit in the title bar when this binding's own flags are zero.
        return this.includeTitle.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable exists in this layout, so any id returns true and nothing is kept.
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
        // Returning false for other field ids tells the base class no rebind is needed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reading and clearing under the lock means a change reported mid-pass sets the flags
            // again for the next pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static OpActBikeAndBatteryWaitToSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBikeAndBatteryWaitToSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching when attachToRoot is true, and returns
        // this layout's binding.
        return (OpActBikeAndBatteryWaitToSendBinding) DataBindingUtil.inflate(inflater, R.layout.op_act_bike_and_battery_wait_to_send, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OpActBikeAndBatteryWaitToSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBikeAndBatteryWaitToSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.op_act_bike_and_battery_wait_to_send, null, false), bindingComponent);
    }

    @NonNull
    public static OpActBikeAndBatteryWaitToSendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBikeAndBatteryWaitToSendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A wrong or null tag raises RuntimeException instead of returning a binding with
        // unmatched views.
        if ("layout/op_act_bike_and_battery_wait_to_send_0".equals(view.getTag())) {
            return new OpActBikeAndBatteryWaitToSendBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = new IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.temp_hiden, 2);
        sViewsWithIds.put(R.id.bike_number, 3);
        sViewsWithIds.put(R.id.battery_number, 4);
        sViewsWithIds.put(R.id.scan, 5);
        sViewsWithIds.put(R.id.search, 6);
        sViewsWithIds.put(R.id.count, 7);
        sViewsWithIds.put(R.id.swiperefreshlayout, 8);
        sViewsWithIds.put(R.id.battery_listview, 9);
        sViewsWithIds.put(R.id.send, 10);
        sViewsWithIds.put(R.id.delete_battery, 11);
    }
}
