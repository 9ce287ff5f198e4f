/*
 * Gives typed access to the views of the frg_station_show_batch_recycle_battery layout: several
 * TextViews, a ListView, a SwipeRefreshLayout and an included title bar binding. The constructor
 * maps the inflated tree once into a 9-slot array. Slot 0 is the root LinearLayout, which also
 * hosts the include; slot 1 holds the include_titlebar binding; and slots 2 to 8 hold the views
 * found by id. Pending work is a bit set in one long, guarded by the binding's own lock. A title
 * bar change sets a bit, and each rebind pass clears the bits and hands the work to the nested
 * binding.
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

public class FrgStationShowBatchRecycleBatteryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView batteryCount;
    @NonNull
    public final ListView batteryListview;
    @NonNull
    public final TextView holdPeople;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final TextView phoneNumber;
    @NonNull
    public final TextView receiveAllBattery;
    @NonNull
    public final TextView receiveRecycleBattery;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so the binding is dirty until its first pass. Bit value 1 means the title
     * bar changed, and value 2 comes from invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        // Nine slots in all. The include sits directly under the root, slot 0, and its binding
        // goes to slot 1, bound with include_titlebar.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        // The slot numbers here must match the indexes the constructor casts, for example
        // battery_listview in slot 6 read as a ListView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.battery_count, 2);
        sViewsWithIds.put(R.id.hold_people, 3);
        sViewsWithIds.put(R.id.phone_number, 4);
        sViewsWithIds.put(R.id.swiperefreshlayout, 5);
        sViewsWithIds.put(R.id.battery_listview, 6);
        sViewsWithIds.put(R.id.receive_all_battery, 7);
        sViewsWithIds.put(R.id.receive_recycle_battery, 8);
    }

    public FrgStationShowBatchRecycleBatteryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the title bar binding, known to onFieldChange as id 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.batteryCount = (TextView) bindings[2];
        this.batteryListview = (ListView) bindings[6];
        this.holdPeople = (TextView) bindings[3];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Registers this binding as the title bar binding's container, so that binding's rebind
        // requests come up through this one.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's mapping tag is no longer needed once the view is stored.
        this.mboundView0.setTag(null);
        this.phoneNumber = (TextView) bindings[4];
        this.receiveAllBattery = (TextView) bindings[7];
        this.receiveRecycleBattery = (TextView) bindings[8];
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[5];
        setRootTag(root);
        // Runs after every field is set, since it calls into includeTitle.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 2, which is nonzero, so the binding reads as pending until
            // executeBindings runs.
            this.mDirtyFlags = 2;
        }
        this.includeTitle.invalidateAll();
        // Only queues a pass; repeated calls before it runs share that one pass.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean binding can still be pending through its title bar binding.
        return (this.includeTitle.hasPendingBindings()) || false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as set while nothing is stored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the title bar; other local ids are ignored and report no change.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding includeTitle, int fieldId) {
        // For example, fieldId 0 turns flags of 0 into 1 and returns true; any other fieldId
        // returns false and leaves the flags alone.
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
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and zeroing the flags in one locked step keeps a concurrent title bar change
            // from being wiped without a later pass.
            this.mDirtyFlags = 0;
        }
        // The nested binding does all the binding work, since no view here is given a value.
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgStationShowBatchRecycleBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationShowBatchRecycleBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Attaches the inflated tree to root only when attachToRoot is true; the cast holds
        // because this layout maps to this class.
        return (FrgStationShowBatchRecycleBatteryBinding) DataBindingUtil.inflate(inflater, R.layout.frg_station_show_batch_recycle_battery, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgStationShowBatchRecycleBatteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationShowBatchRecycleBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent and then calling bind means the tag on the new root is
        // checked before construction.
        return bind(inflater.inflate(R.layout.frg_station_show_batch_recycle_battery, null, false), bindingComponent);
    }

    @NonNull
    public static FrgStationShowBatchRecycleBatteryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationShowBatchRecycleBatteryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not layout/frg_station_show_batch_recycle_battery_0, including a
        // missing tag, throws, and the message shows the tag found.
        if ("layout/frg_station_show_batch_recycle_battery_0".equals(view.getTag())) {
            return new FrgStationShowBatchRecycleBatteryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
