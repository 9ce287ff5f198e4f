/*
 * Binds the views of the frg_station_show_new_battery_in_tra layout, which include a
 * RelativeLayout, several TextViews, a ListView, a SwipeRefreshLayout and an included title bar
 * binding. The constructor fills a 10-slot array in one walk of the tree. Slot 0 is the root
 * LinearLayout that holds the include, slot 1 holds the include_titlebar binding, and slots 2 to 9
 * hold the views found by id. A long of dirty bits, read and written under a lock on the binding,
 * records pending work. Title bar changes set a bit, and each pass clears the bits and then runs
 * the nested binding.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgStationShowNewBatteryInTraBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout batteriesInfo;
    @NonNull
    public final TextView batteryCount;
    @NonNull
    public final TextView batteryCountText;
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
    public final SwipeRefreshLayout swiperefreshlayout;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set at first. Value 1 marks a title bar change and value 2 marks a full
     * invalidation.
     */
    private long mDirtyFlags = -1;

    static {
        // Ten slots. The include is a direct child of the root in slot 0, and its binding is
        // stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        // Each id points at a slot the constructor reads back with a matching cast, for example
        // battery_count in slot 6 as a TextView. Edits must keep both sides in line.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.batteries_info, 2);
        sViewsWithIds.put(R.id.battery_count_text, 3);
        sViewsWithIds.put(R.id.hold_people, 4);
        sViewsWithIds.put(R.id.phone_number, 5);
        sViewsWithIds.put(R.id.battery_count, 6);
        sViewsWithIds.put(R.id.swiperefreshlayout, 7);
        sViewsWithIds.put(R.id.battery_listview, 8);
        sViewsWithIds.put(R.id.receive_all_battery, 9);
    }

    public FrgStationShowNewBatteryInTraBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares one observed local field, the title bar binding, which arrives in onFieldChange
        // as id 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.batteriesInfo = (RelativeLayout) bindings[2];
        this.batteryCount = (TextView) bindings[6];
        this.batteryCountText = (TextView) bindings[3];
        this.batteryListview = (ListView) bindings[8];
        this.holdPeople = (TextView) bindings[4];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Ties the title bar binding to this binding as its container, so its rebind requests
        // reach this binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the mapping tag from the root once it has been stored.
        this.mboundView0.setTag(null);
        this.phoneNumber = (TextView) bindings[5];
        this.receiveAllBattery = (TextView) bindings[9];
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[7];
        // Attaches this binding to the root view so it can be retrieved from that view.
        setRootTag(root);
        // Must follow the includeTitle assignment, because invalidateAll uses it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any earlier bits are replaced by 2. That still leaves the flags nonzero, which
            // hasPendingBindings treats as pending.
            this.mDirtyFlags = 2;
        }
        this.includeTitle.invalidateAll();
        // Queues one pass for later instead of binding now.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Falls through to the title bar when this binding's own flags are 0.
        return (this.includeTitle.hasPendingBindings()) || false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Claims every variable id and keeps no value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the title bar, can mark this binding dirty.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding includeTitle, int fieldId) {
        // For example, fieldId 0 on flags of 2 gives 2|1 = 3 and returns true; a nonzero fieldId
        // returns false with the flags untouched.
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
            // The flags are read and cleared together, so a change flagged during a pass is either
            // handled now or kept for the next one.
            this.mDirtyFlags = 0;
        }
        // All actual binding happens in the title bar binding.
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgStationShowNewBatteryInTraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationShowNewBatteryInTraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the caller's component, and attaches to root only when attachToRoot is true.
        return (FrgStationShowNewBatteryInTraBinding) DataBindingUtil.inflate(inflater, R.layout.frg_station_show_new_battery_in_tra, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgStationShowNewBatteryInTraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationShowNewBatteryInTraBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Goes through bind, so the new root must carry the expected tag.
        return bind(inflater.inflate(R.layout.frg_station_show_new_battery_in_tra, null, false), bindingComponent);
    }

    @NonNull
    public static FrgStationShowNewBatteryInTraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationShowNewBatteryInTraBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the tag layout/frg_station_show_new_battery_in_tra_0 is accepted. Any other tag, or
        // none, throws with the found tag in the message.
        if ("layout/frg_station_show_new_battery_in_tra_0".equals(view.getTag())) {
            return new FrgStationShowNewBatteryInTraBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
