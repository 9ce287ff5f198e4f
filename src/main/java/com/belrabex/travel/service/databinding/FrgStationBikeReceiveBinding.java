/*
 * Binds the views of the frg_station_bike_receive layout to public fields, with the included title
 * bar held as its own nested binding. One mapBindings pass fills nine slots: the root, the title
 * binding and seven plain views. The constructor links the title binding as contained and
 * invalidates both bindings. Dirty bit 1 requests a full rebind and bit 0 records a change
 * reported by the title binding. Each rebind clears the flags and then flushes the title binding's
 * pending work.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgStationBikeReceiveBinding extends ViewDataBinding {
    @NonNull
    public final TextView batteryNumber;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final TextView insureReceive;
    @NonNull
    public final ImageView isScanBatteryNumberIcon;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout receiveBattery;
    @NonNull
    public final TextView receiveBatteryCount;
    @NonNull
    public final LinearLayout scanBatteryNumber;
    @NonNull
    public final TextView scanBatteryNumberHint;
    /**
     * Starts with every bit set, so hasPendingBindings is true until invalidateAll and then the
     * first executeBindings run.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(9);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Binds the include_titlebar layout found under the root as a separate binding stored in
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        // Each id gets its slot in the mapBindings array; a view whose id is not listed here gets
        // no slot.
        sViewsWithIds.put(R.id.scan_battery_number, 2);
        sViewsWithIds.put(R.id.scan_battery_number_hint, 3);
        sViewsWithIds.put(R.id.battery_number, 4);
        sViewsWithIds.put(R.id.is_scan_battery_number_icon, 5);
        sViewsWithIds.put(R.id.insure_receive, 6);
        sViewsWithIds.put(R.id.receive_battery, 7);
        sViewsWithIds.put(R.id.receive_battery_count, 8);
    }

    public FrgStationBikeReceiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable field slot is reserved; onFieldChange maps slot 0 to the title binding.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.batteryNumber = (TextView) bindings[4];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Makes this binding the container of the title binding, so the title's rebind requests go
        // through this one.
        setContainedBinding(this.includeTitle);
        this.insureReceive = (TextView) bindings[6];
        this.isScanBatteryNumberIcon = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag from the root, so bind on this view a second time fails the tag
        // check.
        this.mboundView0.setTag(null);
        this.receiveBattery = (LinearLayout) bindings[7];
        this.receiveBatteryCount = (TextView) bindings[8];
        this.scanBatteryNumber = (LinearLayout) bindings[2];
        this.scanBatteryNumberHint = (TextView) bindings[3];
        // Attaches this binding to the root view for later lookups from that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is bit 1, the full rebind flag; plain assignment replaces any pending bit 0.
            this.mDirtyFlags = 2;
        }
        // Invalidates the nested title binding too, then schedules this one.
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Checks this binding's flags under the lock, then falls back to asking the title binding.
        synchronized (this) {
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
        // Any id and value are accepted and discarded, and true is returned.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the title binding, can mark this binding dirty.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // For example, fieldId 0 sets bit 0 and returns true, which asks for a rebind; fieldId 5
        // returns false without touching the flags.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // OR-ing leaves a pending bit 1 intact.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and zeroed under the lock, so a later invalidation is kept for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Flushes the title binding's pending bindings inside this pass.
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgStationBikeReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBikeReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the binding class from the layout id, and the cast relies on
        // that mapping.
        return (FrgStationBikeReceiveBinding) DataBindingUtil.inflate(inflater, R.layout.frg_station_bike_receive, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgStationBikeReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBikeReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent view, so no parent layout params apply, and binds directly.
        return bind(inflater.inflate(R.layout.frg_station_bike_receive, null, false), bindingComponent);
    }

    @NonNull
    public static FrgStationBikeReceiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBikeReceiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passes only for a root still tagged for this layout; a root already bound has had its
        // tag cleared to null.
        if ("layout/frg_station_bike_receive_0".equals(view.getTag())) {
            return new FrgStationBikeReceiveBinding(bindingComponent, view);
        }
        // Throws rather than binding views from another layout.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
