/*
 * Holds the views of the frg_tra_new_battery_detail_info layout: five TextViews and the included
 * title bar under a RelativeLayout root. Slots 2 to 6 come from sViewsWithIds and slot 1 from the
 * include table, and mapBindings returns them in a seven-slot array for the constructor to cast.
 * inflate and bind both lead to the constructor, which attaches this binding to the root and
 * schedules the first pass. setVariable keeps nothing, and executeBindings clears mDirtyFlags and
 * runs the title bar's pending bindings.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgTraNewBatteryDetailInfoBinding extends ViewDataBinding {

    /**
     * Seven slots: 0 is the root, 1 the include, and 2 to 6 are the ids below. The same number is
     * passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0,
                new String[] {"include_titlebar"},
                new int[] {1},
                new int[] {R.layout.include_titlebar});
        // battery_number at 2 through insure_putaway_battery at 6. Each number has to match the
        // cast that reads bindings at that index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.battery_number, 2);
        sViewsWithIds.put(R.id.box_number, 3);
        sViewsWithIds.put(R.id.in_storage_people, 4);
        sViewsWithIds.put(R.id.in_storage_time, 5);
        sViewsWithIds.put(R.id.insure_putaway_battery, 6);
    }

    // views
    @NonNull
    public final TextView batteryNumber;
    @NonNull
    public final TextView boxNumber;
    @NonNull
    public final TextView inStoragePeople;
    @NonNull
    public final TextView inStorageTime;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final TextView insurePutawayBattery;
    /**
     * Cast from slot 0, so the layout's root element must be a RelativeLayout or the constructor
     * throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * All bits start set, so work is reported as pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    public FrgTraNewBatteryDetailInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // One walk of the hierarchy fills the array by slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.batteryNumber = (TextView) bindings[2];
        this.boxNumber = (TextView) bindings[3];
        this.inStoragePeople = (TextView) bindings[4];
        this.inStorageTime = (TextView) bindings[5];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Registers the title bar as contained, so its bindings run from this binding's pass.
        setContainedBinding(this.includeTitle);
        this.insurePutawayBattery = (TextView) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the layout tag, so passing this root to bind() again throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bits and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, which clears a pending 0x1.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, since its state is kept apart.
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any set bit before checking the include.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Every variable id is accepted and nothing is stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title bar; other ids fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // A fieldId of 0 means the whole object changed, and only then is 0x1 set and true
        // returned.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset together under the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings, the only work in a pass.
        executeBindingsOn(this.includeTitle);
    }
    @NonNull
    public static FrgTraNewBatteryDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgTraNewBatteryDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root and returns the matching binding.
        return android.databinding.DataBindingUtil.<FrgTraNewBatteryDetailInfoBinding>inflate(inflater, R.layout.frg_tra_new_battery_detail_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FrgTraNewBatteryDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgTraNewBatteryDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is built without a parent and then checked by bind.
        return bind(inflater.inflate(R.layout.frg_tra_new_battery_detail_info, null, false), bindingComponent);
    }
    @NonNull
    public static FrgTraNewBatteryDetailInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgTraNewBatteryDetailInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A wrong or cleared tag throws a RuntimeException that names the tag found.
        if (!"layout/frg_tra_new_battery_detail_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgTraNewBatteryDetailInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
