/*
 * Binds the battery repertory layout by mapping its views once into a 5-slot array and casting
 * them into fields: a root LinearLayout, an included title bar, a count TextView, a
 * SwipeRefreshLayout and a ListView. Static factories reach the constructor through bind, which
 * checks the root's layout tag, or through DataBindingUtil.inflate. State changes flow into
 * mDirtyFlags under the object lock. invalidateAll and executeBindings forward to the title bar,
 * and hasPendingBindings consults it when its own flags are clear, since nothing in this layout is
 * bound to data.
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

public class FrgStationBatteryRepertoryBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView batteryCountText;
    @NonNull
    public final ListView batteryRepertoryList;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;

    static {
        // Five slots: the root at 0 carries the title bar include at 1, and the IDs fill 2 to 4.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        // battery_count_text goes to slot 2 and is read as a TextView into batteryCountText.
        sViewsWithIds.put(R.id.battery_count_text, 2);
        sViewsWithIds.put(R.id.swiperefreshlayout, 3);
        sViewsWithIds.put(R.id.battery_repertory_list, 4);
    }

    public FrgStationBatteryRepertoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field to observe: the title bar at local id 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Fills slots 0 to 4 from a single walk of the view tree.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.batteryCountText = (TextView) bindings[2];
        this.batteryRepertoryList = (ListView) bindings[4];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Links the title bar as a contained child binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[3];
        // Ties this binding to the root view so it can be fetched from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Resets to exactly 2 even if bit 1 was set, since a full invalidation covers it.
            this.mDirtyFlags = 2;
        }
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With its own flags at 0, pending work in the title bar still makes this return true.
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
                // Other local ids do not belong to this binding and yield false.
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // E.g. flags 0 become 1 and flags 2 become 3; either value makes hasPendingBindings
            // true.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Cleared under the lock, so a change arriving later sets new bits for the next pass.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgStationBatteryRepertoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBatteryRepertoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FrgStationBatteryRepertoryBinding) DataBindingUtil.inflate(inflater, R.layout.frg_station_battery_repertory, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgStationBatteryRepertoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component before delegating to the two-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBatteryRepertoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.frg_station_battery_repertory, null, false), bindingComponent);
    }

    @NonNull
    public static FrgStationBatteryRepertoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBatteryRepertoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag throws a RuntimeException naming that tag.
        if ("layout/frg_station_battery_repertory_0".equals(view.getTag())) {
            return new FrgStationBatteryRepertoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
