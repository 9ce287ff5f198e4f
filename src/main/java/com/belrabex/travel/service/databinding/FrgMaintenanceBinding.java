/*
 * Binds the maintenance home screen layout: a banner view plus fourteen LinearLayout entries for
 * battery, bike and report actions, and a transparent title bar included inside a RelativeLayout.
 * A static include table and id map give each view a fixed slot in the array that mapBindings
 * fills, and the constructor casts those slots into public fields. Instances come only from the
 * bind and inflate factories, which check the root view's layout tag. A long of dirty bits tracks
 * pending work, and rebinding only forwards to the title bar binding because the layout declares
 * no variables.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.widget.bannerview.BannerView;

/**
 * Exposes views for a caller to look up directly; it holds no data of its own beyond the dirty
 * bits.
 */
public class FrgMaintenanceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final BannerView banner;
    @NonNull
    public final LinearLayout batteryChange;
    @NonNull
    public final LinearLayout batteryReceive;
    @NonNull
    public final LinearLayout batteryRecycling;
    @NonNull
    public final LinearLayout bikeOnline;
    @NonNull
    public final LinearLayout bikeReceive;
    @NonNull
    public final LinearLayout bikeSend;
    @NonNull
    public final LinearLayout detection;
    @NonNull
    public final LinearLayout forceGetOutBattery;
    @NonNull
    public final LinearLayout getNewBike;
    /**
     * Read from slot 2, since slot 1 is taken by the RelativeLayout that contains the include.
     */
    @Nullable
    public final TransparentIncludeTitlebarBinding includeTitle;
    /**
     * Begins as -1 so a new instance always reports pending bindings; bit value 1 records a title
     * bar change and value 2 records invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Kept only so its layout tag can be cleared in the constructor; no public field exposes it.
     */
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    public final LinearLayout repairedBikeOnline;
    @NonNull
    public final LinearLayout reportLostBike;
    @NonNull
    public final LinearLayout reportRepair;
    @NonNull
    public final LinearLayout riskAlarm;
    @NonNull
    public final LinearLayout searchBike;

    static {
        // Eighteen slots: 0 the root, 1 the RelativeLayout, 2 the title bar include and 3 to 17
        // the fifteen id-mapped views; mapBindings must be given the same 18.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes = includes;
        // The first argument is the slot of the parent view, so the include is looked up inside
        // the RelativeLayout, not the root.
        includes.setIncludes(1, new String[]{"transparent_include_titlebar"}, new int[]{2}, new int[]{R.layout.transparent_include_titlebar});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Each entry pairs a view id with its slot; moving a view in the layout does not change
        // these slots, but adding one needs a new entry and a larger count.
        viewsWithIds.put(R.id.banner, 3);
        viewsWithIds.put(R.id.battery_change, 4);
        viewsWithIds.put(R.id.battery_receive, 5);
        viewsWithIds.put(R.id.risk_alarm, 6);
        viewsWithIds.put(R.id.search_bike, 7);
        viewsWithIds.put(R.id.battery_recycling, 8);
        viewsWithIds.put(R.id.force_get_out_battery, 9);
        viewsWithIds.put(R.id.report_lost_bike, 10);
        viewsWithIds.put(R.id.detection, 11);
        viewsWithIds.put(R.id.bike_receive, 12);
        viewsWithIds.put(R.id.report_repair, 13);
        viewsWithIds.put(R.id.bike_send, 14);
        viewsWithIds.put(R.id.get_new_bike, 15);
        viewsWithIds.put(R.id.bike_online, 16);
        viewsWithIds.put(R.id.repaired_bike_online, 17);
    }

    public FrgMaintenanceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 declares one observed local field, id 0, which is the title bar binding handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.banner = (BannerView)bindings[3];
        this.batteryChange = (LinearLayout)bindings[4];
        this.batteryReceive = (LinearLayout)bindings[5];
        this.batteryRecycling = (LinearLayout)bindings[8];
        this.bikeOnline = (LinearLayout)bindings[16];
        this.bikeReceive = (LinearLayout)bindings[12];
        this.bikeSend = (LinearLayout)bindings[14];
        this.detection = (LinearLayout)bindings[11];
        this.forceGetOutBattery = (LinearLayout)bindings[9];
        this.getNewBike = (LinearLayout)bindings[15];
        this.includeTitle = (TransparentIncludeTitlebarBinding)bindings[2];
        // Registers the title bar binding as a child of this binding.
        this.setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Both tagged layouts have their tags cleared so a later bind on the root fails the tag
        // check.
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (RelativeLayout)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.repairedBikeOnline = (LinearLayout)bindings[17];
        this.reportLostBike = (LinearLayout)bindings[10];
        this.reportRepair = (LinearLayout)bindings[13];
        this.riskAlarm = (LinearLayout)bindings[6];
        this.searchBike = (LinearLayout)bindings[7];
        this.setRootTag(root);
        // Sets the dirty bits and requests the first rebind.
        this.invalidateAll();
    }

    @NonNull
    public static FrgMaintenanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgMaintenanceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a view inflated from a different layout, or one whose tag was already
        // cleared by an earlier bind, throws here.
        if (!"layout/frg_maintenance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FrgMaintenanceBinding(bindingComponent, view);
        }
    }

    @NonNull
    public static FrgMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false leaves the root without layout
        // params from any container.
        return bind(inflater.inflate(R.layout.frg_maintenance, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FrgMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate and bind in one call; the cast holds because the layout
        // resource fixes the binding class.
        return (FrgMaintenanceBinding)DataBindingUtil.inflate(inflater, R.layout.frg_maintenance, root, attachToRoot, bindingComponent);
    }

    protected void executeBindings() {
        synchronized(this) {
            // Taking and clearing the flags under the same lock means a concurrent
            // onChangeIncludeTitle cannot be lost between the read and the reset.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The only work a rebind does: flush any pending bindings in the title bar.
        executeBindingsOn(this.includeTitle);
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Called after the lock is released, so only this binding's own flags are read under the
        // lock.
        return this.includeTitle.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, leaving only the value-2 bit set until the next rebind
            // clears it.
            this.mDirtyFlags = 2L;
        }

        // The child is invalidated too, so the rebind covers the title bar's own bindings.
        this.includeTitle.invalidateAll();
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Local field 0 is the only one registered, so any other id is ignored.
                return this.onChangeIncludeTitle((TransparentIncludeTitlebarBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(TransparentIncludeTitlebarBinding includeTitle, int fieldId) {
        // Only field id 0, the whole-object change, marks this binding dirty; other ids return
        // false and trigger nothing.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no declared variables, any id is answered true and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }
}
