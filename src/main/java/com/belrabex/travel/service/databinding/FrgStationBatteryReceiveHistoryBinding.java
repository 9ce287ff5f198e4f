/*
 * Maps the battery receive history layout onto public fields through a 4-slot array built once in
 * the constructor: a root LinearLayout with an included title bar, a SwipeRefreshLayout and a
 * ListView. The bind methods end in a constructor call guarded by a tag check. No view here takes
 * data, so the dirty-flag methods only track this binding's state and hand their work on to the
 * included title bar.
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

import com.belrabex.travel.service.R;

public class FrgStationBatteryReceiveHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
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
        // Four slots: 0 is the root, 1 the title bar include, and 2 and 3 come from the ID table
        // below.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swiperefreshlayout, 2);
        // battery_repertory_list lands in slot 3 and becomes batteryRepertoryList, the ListView
        // field.
        sViewsWithIds.put(R.id.battery_repertory_list, 3);
    }

    public FrgStationBatteryReceiveHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // All bits stay set until invalidateAll at the end replaces them with 2.
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.batteryRepertoryList = (ListView) bindings[3];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag bind matched, so it stays on the root only until mapping.
        this.mboundView0.setTag(null);
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Forwarded so the included title bar is rebuilt along with this binding.
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Asked only once this binding's own flags read 0.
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
                // The cast is valid because local id 0 is the title bar's slot.
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Field ids other than 0 leave the flags as they are and return false.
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
            // Flags go to 0 under the lock before the title bar's bindings run outside it.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgStationBatteryReceiveHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBatteryReceiveHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // R.layout.frg_station_battery_receive_history is the layout inflated; the result is cast
        // to this type.
        return (FrgStationBatteryReceiveHistoryBinding) DataBindingUtil.inflate(inflater, R.layout.frg_station_battery_receive_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgStationBatteryReceiveHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBatteryReceiveHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The parent is null and attach is false, so the returned root stands alone until the
        // caller adds it.
        return bind(inflater.inflate(R.layout.frg_station_battery_receive_history, null, false), bindingComponent);
    }

    @NonNull
    public static FrgStationBatteryReceiveHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBatteryReceiveHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/frg_station_battery_receive_history_0 yields a binding;
        // anything else throws.
        if ("layout/frg_station_battery_receive_history_0".equals(view.getTag())) {
            return new FrgStationBatteryReceiveHistoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
