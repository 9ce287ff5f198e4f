/*
 * Gives typed access to the views of the battery group detail layout: a static ID table and an
 * include table tell the constructor how to fill a 10-slot array, whose entries it casts into
 * fields such as the search EditText, the list and the add and delete TextViews. Slot 0 is the
 * root LinearLayout and slot 1 the included title bar binding. Dirty state lives in mDirtyFlags
 * behind the object lock. invalidateAll and executeBindings always forward to the title bar, and
 * hasPendingBindings asks it when its own flags are clear; the title bar is the only thing
 * rebound.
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

public class FrgStationBatteryGroupDetailInfoBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView addBattery;
    @NonNull
    public final ListView batteryInGroupList;
    @NonNull
    public final TextView deleteBattery;
    @NonNull
    public final TextView groupCode;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    private long mDirtyFlags;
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

    static {
        // Size 10 is the highest slot, 9, plus one; only the root at slot 0 contains an include,
        // placed at slot 1.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        // temp_hiden takes slot 2 and is read back as a LinearLayout, unlike the TextViews around
        // it; the constructor's casts depend on these numbers.
        sViewsWithIds.put(R.id.temp_hiden, 2);
        sViewsWithIds.put(R.id.search_key, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.group_code, 5);
        sViewsWithIds.put(R.id.swiperefreshlayout, 6);
        sViewsWithIds.put(R.id.battery_in_group_list, 7);
        sViewsWithIds.put(R.id.add_battery, 8);
        sViewsWithIds.put(R.id.delete_battery, 9);
    }

    public FrgStationBatteryGroupDetailInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field slot is reserved, matching the single case in onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // A single pass over the view tree fills all 10 slots from the two static tables.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.addBattery = (TextView) bindings[8];
        this.batteryInGroupList = (ListView) bindings[7];
        this.deleteBattery = (TextView) bindings[9];
        this.groupCode = (TextView) bindings[5];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Attaches the title bar as a child so its rebinds follow this binding's.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping no longer needs it.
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
            // Replaces any bits with 2, the full-invalidation value.
            this.mDirtyFlags = 2;
        }
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags answer at once; otherwise the answer comes from the title bar.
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
                // The object is the title bar binding for local id 0; other ids return false.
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
            // Bit 1 is ORed in so an earlier full invalidation (2) survives, giving 3.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reset before the child runs, so a change reported during that run sets fresh bits
            // for the next pass.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgStationBatteryGroupDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBatteryGroupDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Defers to DataBindingUtil, which inflates the layout and returns this binding cast from
        // the result.
        return (FrgStationBatteryGroupDetailInfoBinding) DataBindingUtil.inflate(inflater, R.layout.frg_station_battery_group_detail_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgStationBatteryGroupDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBatteryGroupDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frg_station_battery_group_detail_info, null, false), bindingComponent);
    }

    @NonNull
    public static FrgStationBatteryGroupDetailInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBatteryGroupDetailInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag, or with none, causes a RuntimeException instead of a
        // binding.
        if ("layout/frg_station_battery_group_detail_info_0".equals(view.getTag())) {
            return new FrgStationBatteryGroupDetailInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
