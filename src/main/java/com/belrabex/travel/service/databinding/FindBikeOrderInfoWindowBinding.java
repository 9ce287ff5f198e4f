/*
 * Wraps one inflated order-info window layout and gives typed access to its views; it binds no
 * data variables and has no included layouts. A static id table tells mapBindings which array slot
 * each view with an id lands in, and the constructor casts those slots into public fields. The
 * inflate and bind factories all end in the constructor, which links the root to this binding and
 * marks it dirty. invalidateAll, hasPendingBindings and executeBindings share only the
 * synchronized dirty-flag mask, which a rebind pass clears.
 */
package com.belrabex.travel.service.databinding;

import com.belrabex.travel.service.R;

public class FindBikeOrderInfoWindowBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because the layout holds no include tags, so mapBindings creates no nested bindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps each view resource id to its slot in the array that mapBindings returns; the root is
     * left out because mapBindings always puts it in slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the index the constructor reads back, e.g. is_show_all
        // goes to slot 1 and is then cast from bindings[1] into isShowAll; a mismatch would cast
        // the wrong view.
        sViewsWithIds.put(R.id.is_show_all, 1);
        sViewsWithIds.put(R.id.order_bike_number, 2);
        sViewsWithIds.put(R.id.order_bike_number_hint, 3);
        sViewsWithIds.put(R.id.order_bike_number_text, 4);
        sViewsWithIds.put(R.id.show_detail_info, 5);
        sViewsWithIds.put(R.id.location_scroll_view, 6);
        sViewsWithIds.put(R.id.location_ll, 7);
        sViewsWithIds.put(R.id.order_address, 8);
        sViewsWithIds.put(R.id.order_address_text, 9);
        sViewsWithIds.put(R.id.location_update_time, 10);
        sViewsWithIds.put(R.id.give_back_bike_location, 11);
        sViewsWithIds.put(R.id.give_back_bike_location_text, 12);
        sViewsWithIds.put(R.id.give_back_bike_location_update_time, 13);
        sViewsWithIds.put(R.id.battery_location, 14);
        sViewsWithIds.put(R.id.battery_location_text, 15);
        sViewsWithIds.put(R.id.battery_location_update_time, 16);
        sViewsWithIds.put(R.id.scan_info, 17);
        sViewsWithIds.put(R.id.scan_location, 18);
        sViewsWithIds.put(R.id.scan_location_time, 19);
        sViewsWithIds.put(R.id.whistle, 20);
        sViewsWithIds.put(R.id.refresh_location, 21);
        sViewsWithIds.put(R.id.unlock_bike, 22);
        sViewsWithIds.put(R.id.insure_receive_order, 23);
        sViewsWithIds.put(R.id.bike_function_ll, 24);
        sViewsWithIds.put(R.id.out_of_maintenance_mode, 25);
        sViewsWithIds.put(R.id.get_battery_location, 26);
        sViewsWithIds.put(R.id.handle_order, 27);
    }

    // views
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout batteryLocation;
    @android.support.annotation.NonNull
    public final android.widget.TextView batteryLocationText;
    @android.support.annotation.NonNull
    public final android.widget.TextView batteryLocationUpdateTime;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout bikeFunctionLl;
    @android.support.annotation.NonNull
    public final android.widget.TextView getBatteryLocation;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout giveBackBikeLocation;
    @android.support.annotation.NonNull
    public final android.widget.TextView giveBackBikeLocationText;
    @android.support.annotation.NonNull
    public final android.widget.TextView giveBackBikeLocationUpdateTime;
    @android.support.annotation.NonNull
    public final android.widget.TextView handleOrder;
    @android.support.annotation.NonNull
    public final android.widget.TextView insureReceiveOrder;
    @android.support.annotation.NonNull
    public final android.widget.ImageView isShowAll;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout locationLl;
    @android.support.annotation.NonNull
    public final android.widget.ScrollView locationScrollView;
    @android.support.annotation.NonNull
    public final android.widget.TextView locationUpdateTime;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout orderAddress;
    @android.support.annotation.NonNull
    public final android.widget.TextView orderAddressText;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout orderBikeNumber;
    @android.support.annotation.NonNull
    public final android.widget.TextView orderBikeNumberHint;
    @android.support.annotation.NonNull
    public final android.widget.TextView orderBikeNumberText;
    @android.support.annotation.NonNull
    public final android.widget.TextView outOfMaintenanceMode;
    @android.support.annotation.NonNull
    public final android.widget.TextView refreshLocation;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout riskAlarmInfoLl;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout scanInfo;
    @android.support.annotation.NonNull
    public final android.widget.TextView scanLocation;
    @android.support.annotation.NonNull
    public final android.widget.TextView scanLocationTime;
    @android.support.annotation.NonNull
    public final android.widget.TextView showDetailInfo;
    @android.support.annotation.NonNull
    public final android.widget.TextView unlockBike;
    @android.support.annotation.NonNull
    public final android.widget.TextView whistle;
    /**
     * Bitmask of pending rebind work, read and written only under synchronized(this); starting at
     * -1L (every bit set) makes a fresh binding report pending work until the first rebind clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public FindBikeOrderInfoWindowBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // The 0 tells the base class this binding observes no local fields, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // 28 is the slot count, 0 for the root plus 1 to 27 from sViewsWithIds; mapBindings walks
        // the view tree once and fills every slot it finds.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        // Each cast assumes the view type declared in the layout; if the layout changes a view's
        // type, this line throws ClassCastException at construction time.
        this.batteryLocation = (android.widget.LinearLayout) bindings[14];
        this.batteryLocationText = (android.widget.TextView) bindings[15];
        this.batteryLocationUpdateTime = (android.widget.TextView) bindings[16];
        this.bikeFunctionLl = (android.widget.LinearLayout) bindings[24];
        this.getBatteryLocation = (android.widget.TextView) bindings[26];
        this.giveBackBikeLocation = (android.widget.LinearLayout) bindings[11];
        this.giveBackBikeLocationText = (android.widget.TextView) bindings[12];
        this.giveBackBikeLocationUpdateTime = (android.widget.TextView) bindings[13];
        this.handleOrder = (android.widget.TextView) bindings[27];
        this.insureReceiveOrder = (android.widget.TextView) bindings[23];
        this.isShowAll = (android.widget.ImageView) bindings[1];
        this.locationLl = (android.widget.LinearLayout) bindings[7];
        this.locationScrollView = (android.widget.ScrollView) bindings[6];
        this.locationUpdateTime = (android.widget.TextView) bindings[10];
        this.orderAddress = (android.widget.LinearLayout) bindings[8];
        this.orderAddressText = (android.widget.TextView) bindings[9];
        this.orderBikeNumber = (android.widget.RelativeLayout) bindings[2];
        this.orderBikeNumberHint = (android.widget.TextView) bindings[3];
        this.orderBikeNumberText = (android.widget.TextView) bindings[4];
        this.outOfMaintenanceMode = (android.widget.TextView) bindings[25];
        this.refreshLocation = (android.widget.TextView) bindings[21];
        this.riskAlarmInfoLl = (android.widget.LinearLayout) bindings[0];
        // Slot 0 is the layout root, whose tag held the layout marker used to locate and check it;
        // clearing it frees the plain view tag for app use.
        this.riskAlarmInfoLl.setTag(null);
        this.scanInfo = (android.widget.LinearLayout) bindings[17];
        this.scanLocation = (android.widget.TextView) bindings[18];
        this.scanLocationTime = (android.widget.TextView) bindings[19];
        this.showDetailInfo = (android.widget.TextView) bindings[5];
        this.unlockBike = (android.widget.TextView) bindings[22];
        this.whistle = (android.widget.TextView) bindings[20];
        // Links the root view to this binding so DataBindingUtil can later return the same object
        // for that view.
        setRootTag(root);
        // Runs last so every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only flag in the mapping below and stands for a full rebind; it
                // replaces any earlier mask.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending; executeBindings resets the mask to 0, after which
            // this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set while nothing is
        // stored.
        boolean variableSet = true;
        switch (variableId) {
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so no id can match and no change ever causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step, so a flag set by another thread after
        // the clear survives for the next pass; there are no expressions to apply, so clearing is
        // the whole rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static FindBikeOrderInfoWindowBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FindBikeOrderInfoWindowBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent, honouring attachToRoot, and
        // returns the binding it builds for the root.
        return android.databinding.DataBindingUtil.<FindBikeOrderInfoWindowBinding>inflate(inflater, R.layout.find_bike_order_info_window, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FindBikeOrderInfoWindowBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FindBikeOrderInfoWindowBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout params are not resolved against any
        // container, then hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.find_bike_order_info_window, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FindBikeOrderInfoWindowBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FindBikeOrderInfoWindowBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this marker tag; any other view fails, e.g. one
        // with no tag throws with message "view tag isn't correct on view:null".
        if (!"layout/find_bike_order_info_window_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FindBikeOrderInfoWindowBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
