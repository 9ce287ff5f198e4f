/*
 * Binds the views of the frg_station_battery_wait_to_send layout to public fields and nests a
 * separate binding for an included title bar layout. The constructor fills the fields from one
 * mapBindings pass, registers the title binding as contained, and marks both bindings dirty. In
 * mDirtyFlags, bit 1 means rebind everything and bit 0 means the title binding reported a change.
 * A rebind clears both bits and then runs the title binding's pending work. The bind factory
 * checks the root layout tag before constructing.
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

public class FrgStationBatteryWaitToSendBinding extends ViewDataBinding {
    @NonNull
    public final TextView addBattery;
    @NonNull
    public final TextView batteryCountText;
    @NonNull
    public final ListView batteryRepertoryList;
    @NonNull
    public final TextView deleteBattery;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView search;
    @NonNull
    public final EditText searchKey;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;
    @NonNull
    public final LinearLayout tempHiden;
    /**
     * Every bit is set until the constructor's invalidateAll runs, so the binding reports pending
     * work from the start.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Marks the include_titlebar layout inside the root (index 0) as its own binding, placed
        // in slot 1 of the mapBindings array.
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 9 hold plain views; slot 0 is the root and slot 1 the included binding.
        sViewsWithIds.put(R.id.temp_hiden, 2);
        sViewsWithIds.put(R.id.search_key, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.battery_count_text, 5);
        sViewsWithIds.put(R.id.swiperefreshlayout, 6);
        sViewsWithIds.put(R.id.battery_repertory_list, 7);
        sViewsWithIds.put(R.id.add_battery, 8);
        sViewsWithIds.put(R.id.delete_battery, 9);
    }

    public FrgStationBatteryWaitToSendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable field slot, which onFieldChange treats as slot 0 for the
        // title binding.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.addBattery = (TextView) bindings[8];
        this.batteryCountText = (TextView) bindings[5];
        this.batteryRepertoryList = (ListView) bindings[7];
        this.deleteBattery = (TextView) bindings[9];
        // Slot 1 holds a binding object rather than a View, because sIncludes declares it as an
        // include.
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Registers the title binding as contained, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root, so a second bind on this same view fails the tag
        // check.
        this.mboundView0.setTag(null);
        this.search = (TextView) bindings[4];
        this.searchKey = (EditText) bindings[3];
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[6];
        this.tempHiden = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing drops any pending bit 0, which a full rebind already
            // covers.
            this.mDirtyFlags = 2;
        }
        // Cascades the invalidation into the title binding before this binding's own rebind is
        // scheduled.
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Only the flag check is done under the lock; the title binding is queried afterward,
        // outside it, and its pending work also counts.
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
        // Accepts any id and value but stores nothing, so no view changes.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title binding; a change reported on any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only property id 0 counts: fieldId 0 sets bit 0 and returns true so a rebind follows,
        // while fieldId 3 returns false and nothing is marked.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // OR-ing keeps a pending bit 1, so an already queued full rebind is not lost.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and reset happen under one lock, so an invalidation that lands after the reset
            // is kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the title binding's pending bindings within this pass, which is where its contained
        // rebinds take effect.
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgStationBatteryWaitToSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBatteryWaitToSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id; the cast holds only while
        // that layout maps here.
        return (FrgStationBatteryWaitToSendBinding) DataBindingUtil.inflate(inflater, R.layout.frg_station_battery_wait_to_send, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgStationBatteryWaitToSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBatteryWaitToSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params, then binds the result
        // directly.
        return bind(inflater.inflate(R.layout.frg_station_battery_wait_to_send, null, false), bindingComponent);
    }

    @NonNull
    public static FrgStationBatteryWaitToSendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBatteryWaitToSendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that still carries this layout's tag passes; another layout's view or an
        // already bound root fails.
        if ("layout/frg_station_battery_wait_to_send_0".equals(view.getTag())) {
            return new FrgStationBatteryWaitToSendBinding(bindingComponent, view);
        }
        // Throws instead of casting views from the wrong layout into these fields.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
