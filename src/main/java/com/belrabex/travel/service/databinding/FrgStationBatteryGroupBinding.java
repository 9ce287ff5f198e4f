/*
 * Binds the battery group layout to typed fields: a static table maps view IDs to slots of an
 * array that the constructor fills once and casts into the public fields, with slot 0 the root
 * LinearLayout and slot 1 the included title bar binding. Callers reach it through the static
 * inflate and bind methods. After that, invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags under the object lock. invalidateAll and executeBindings pass their call on to
 * the title bar, and hasPendingBindings asks it when its own flags are clear. The title bar is the
 * only part rebound here, since no view of this layout is set from data.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgStationBatteryGroupBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView batteryGroup;
    @NonNull
    public final ImageView batteryGroupIndicator;
    @NonNull
    public final ListView batteryGroupList;
    @NonNull
    public final TextView batteryList;
    @NonNull
    public final ImageView batteryListIndicator;
    @NonNull
    public final TextView createGroup;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    /**
     * Guarded by synchronized(this): value 1 means the title bar reported a change, 2 means a full
     * invalidation, and 0 means nothing is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;

    static {
        // Nine slots, 0 to 8; the root in slot 0 holds a single include, include_titlebar, mapped
        // to slot 1.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        // Each ID names the slot the constructor reads, e.g. battery_group goes to slot 2 and is
        // cast to TextView, so a number changed here must match its cast.
        sViewsWithIds.put(R.id.battery_group, 2);
        sViewsWithIds.put(R.id.battery_group_indicator, 3);
        sViewsWithIds.put(R.id.battery_list, 4);
        sViewsWithIds.put(R.id.battery_list_indicator, 5);
        sViewsWithIds.put(R.id.swiperefreshlayout, 6);
        sViewsWithIds.put(R.id.battery_group_list, 7);
        sViewsWithIds.put(R.id.create_group, 8);
    }

    public FrgStationBatteryGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 observed local field is why onFieldChange handles only local id 0.
        super(bindingComponent, root, 1);
        // Every bit set keeps the binding pending until invalidateAll below narrows the flags to
        // 2.
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.batteryGroup = (TextView) bindings[2];
        this.batteryGroupIndicator = (ImageView) bindings[3];
        this.batteryGroupList = (ListView) bindings[7];
        this.batteryList = (TextView) bindings[4];
        this.batteryListIndicator = (ImageView) bindings[5];
        this.createGroup = (TextView) bindings[8];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag that bind checked, now that the root is mapped.
        this.mboundView0.setTag(null);
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[6];
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The title bar is invalidated too, so both rebind on the next pass.
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are 0; the lock is already released before
        // the child is asked.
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
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only field id 0 sets bit 1 and returns true to ask for a rebind; any other field id is
        // ignored.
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
            // Takes and clears the flags under the lock, then runs the title bar's bindings
            // outside it.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgStationBatteryGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBatteryGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FrgStationBatteryGroupBinding) DataBindingUtil.inflate(inflater, R.layout.frg_station_battery_group, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgStationBatteryGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBatteryGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the root gets no parent layout params, then
        // passes through bind for the tag check.
        return bind(inflater.inflate(R.layout.frg_station_battery_group, null, false), bindingComponent);
    }

    @NonNull
    public static FrgStationBatteryGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBatteryGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, including none, throws with the tag in the message.
        if ("layout/frg_station_battery_group_0".equals(view.getTag())) {
            return new FrgStationBatteryGroupBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
