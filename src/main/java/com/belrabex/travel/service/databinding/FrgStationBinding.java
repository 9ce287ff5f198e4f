/*
 * Holds typed references to the views of the frg_station layout and keeps an included title bar
 * binding in step with it. The constructor maps the inflated tree once into a 12-slot array: slot
 * 0 is the root LinearLayout, slot 1 the RelativeLayout that hosts the title bar include, slot 2
 * that included binding, and slots 3 to 11 the views found by id. Pending work is kept as bits in
 * one long, guarded by locking on the binding. invalidateAll and title bar changes set those bits,
 * and executeBindings clears them and hands the pass to the title bar binding.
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

public class FrgStationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final BannerView banner;
    @NonNull
    public final LinearLayout batteryHistory;
    @NonNull
    public final LinearLayout batteryPutaway;
    @NonNull
    public final LinearLayout batteryReceive;
    @NonNull
    public final LinearLayout batteryRepertory;
    @NonNull
    public final LinearLayout batteryWaitForSend;
    @NonNull
    public final LinearLayout bikeNew;
    @Nullable
    public final TransparentIncludeTitlebarBinding includeTitle;
    @NonNull
    public final LinearLayout newBikeReceive;
    @NonNull
    public final LinearLayout stocktaking;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    /**
     * Starts at -1, with every bit set, so a fresh binding counts as dirty. Value 1 marks a title
     * bar change and value 2 is written by invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        // Sized for all 12 slots. The view in slot 1 holds one include,
        // transparent_include_titlebar, whose binding is stored in slot 2 and bound with the
        // layout given in the last array.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"transparent_include_titlebar"}, new int[]{2}, new int[]{R.layout.transparent_include_titlebar});
        // Maps each view id to the slot its view lands in. The constructor casts slots by these
        // same numbers, so changing one means changing the other.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.battery_receive, 4);
        sViewsWithIds.put(R.id.battery_history, 5);
        sViewsWithIds.put(R.id.battery_wait_for_send, 6);
        sViewsWithIds.put(R.id.battery_repertory, 7);
        sViewsWithIds.put(R.id.battery_putaway, 8);
        sViewsWithIds.put(R.id.bike_new, 9);
        sViewsWithIds.put(R.id.stocktaking, 10);
        sViewsWithIds.put(R.id.new_bike_receive, 11);
    }

    public FrgStationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class this binding observes one local field, the title bar binding,
        // which onFieldChange sees as id 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.banner = (BannerView) bindings[3];
        this.batteryHistory = (LinearLayout) bindings[5];
        this.batteryPutaway = (LinearLayout) bindings[8];
        this.batteryReceive = (LinearLayout) bindings[4];
        this.batteryRepertory = (LinearLayout) bindings[7];
        this.batteryWaitForSend = (LinearLayout) bindings[6];
        this.bikeNew = (LinearLayout) bindings[9];
        this.includeTitle = (TransparentIncludeTitlebarBinding) bindings[2];
        // Makes this binding the container of the title bar binding, so a rebind the title bar
        // requests is handled through this binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that was used to find this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.newBikeReceive = (LinearLayout) bindings[11];
        this.stocktaking = (LinearLayout) bindings[10];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Called last because invalidateAll dereferences includeTitle, which has to be assigned
        // first.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 2 instead of OR-ing the bit in; any nonzero value is
            // enough to make hasPendingBindings report true.
            this.mDirtyFlags = 2;
        }
        this.includeTitle.invalidateAll();
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next frame lead to one pass.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With none of its own bits set, the answer comes only from the title bar binding.
        return (this.includeTitle.hasPendingBindings()) || false;
    }

    /**
     * Reports every variable id as handled and stores nothing; no field here holds a variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((TransparentIncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(TransparentIncludeTitlebarBinding includeTitle, int fieldId) {
        // Only field id 0 from the title bar marks this binding dirty. For example, fieldId 0 on
        // flags of 0 gives 0|1 = 1 and returns true, while fieldId 3 leaves the flags unchanged
        // and returns false.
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
            // Reading and zeroing the flags under one lock means a change flagged at the same time
            // is either seen in this pass or left for the next one.
            this.mDirtyFlags = 0;
        }
        // No view here takes a bound value, so the whole pass is the title bar binding's own
        // execution.
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses this class for frg_station and attaches the tree to root only
        // when attachToRoot is true.
        return (FrgStationBinding) DataBindingUtil.inflate(inflater, R.layout.frg_station, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgStationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root tag check applies.
        return bind(inflater.inflate(R.layout.frg_station, null, false), bindingComponent);
    }

    @NonNull
    public static FrgStationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged layout/frg_station_0. A view from another layout, or one with
        // no tag, ends in the exception, with its actual tag in the message, for example null.
        if ("layout/frg_station_0".equals(view.getTag())) {
            return new FrgStationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
