/*
 * Wraps the search_bike_info_window layout in a typed holder of its views, with no data variables
 * to bind. A static table gives 26 view ids the slots 1 to 26 of the array that
 * ViewDataBinding.mapBindings fills from the inflated tree, and slot 0 holds the root. The
 * constructor casts each slot into a field. Every inflate overload ends either in
 * DataBindingUtil.inflate or in the tag-checked bind. The dirty-flag methods follow the base
 * class's rebind cycle, but with no expressions to apply, executeBindings only clears the flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class SearchBikeInfoWindowBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-rebind flags, read and written only under synchronized(this). The value is -1 during
     * construction, 1 after invalidateAll, and 0 once executeBindings has run.
     */
    private long mDirtyFlags;
    @NonNull
    public final LinearLayout batteryLocation;
    @NonNull
    public final TextView batteryLocationText;
    @NonNull
    public final TextView batteryLocationUpdateTime;
    @NonNull
    public final LinearLayout bikeSearchInfoLl;
    @NonNull
    public final LinearLayout giveBackBikeLocation;
    @NonNull
    public final TextView giveBackBikeLocationText;
    @NonNull
    public final TextView giveBackBikeLocationUpdateTime;
    @NonNull
    public final LinearLayout giveBackBikeMobileInfo;
    @NonNull
    public final TextView giveBackBikeMobileLocation;
    @NonNull
    public final TextView giveBackBikeMobileTime;
    @NonNull
    public final LinearLayout giveBackBikeMobileTimeInfo;
    @NonNull
    public final ImageView isShowAll;
    @NonNull
    public final LinearLayout locationLl;
    @NonNull
    public final ScrollView locationScrollView;
    @NonNull
    public final TextView locationUpdateTime;
    /**
     * The root LinearLayout, taken from slot 0. It has no entry in the id table, so it is private
     * and has no public accessor.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout orderAddress;
    @NonNull
    public final TextView orderAddressText;
    @NonNull
    public final RelativeLayout orderBikeNumber;
    @NonNull
    public final TextView orderBikeNumberHint;
    @NonNull
    public final TextView orderBikeNumberText;
    @NonNull
    public final ImageView refreshLocation;
    @NonNull
    public final LinearLayout scanInfo;
    @NonNull
    public final TextView scanLocation;
    @NonNull
    public final TextView scanLocationTime;
    @NonNull
    public final TextView showDetailInfo;
    @NonNull
    public final ImageView whistle;

    static {
        // The layout contains no bound include layouts, so mapBindings has no child bindings to
        // create.
        sIncludes = null;
        // Each number is the slot in the bindings array that receives the view with that id. For
        // example, R.id.whistle maps to 2, so the constructor reads whistle from bindings[2]. Slot
        // 0 is kept for the root, so the ids run from 1 to 26.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_location, 1);
        sViewsWithIds.put(R.id.whistle, 2);
        sViewsWithIds.put(R.id.bike_search_info_ll, 3);
        sViewsWithIds.put(R.id.is_show_all, 4);
        sViewsWithIds.put(R.id.order_bike_number, 5);
        sViewsWithIds.put(R.id.order_bike_number_hint, 6);
        sViewsWithIds.put(R.id.order_bike_number_text, 7);
        sViewsWithIds.put(R.id.show_detail_info, 8);
        sViewsWithIds.put(R.id.location_scroll_view, 9);
        sViewsWithIds.put(R.id.location_ll, 10);
        sViewsWithIds.put(R.id.order_address, 11);
        sViewsWithIds.put(R.id.order_address_text, 12);
        sViewsWithIds.put(R.id.location_update_time, 13);
        sViewsWithIds.put(R.id.give_back_bike_location, 14);
        sViewsWithIds.put(R.id.give_back_bike_location_text, 15);
        sViewsWithIds.put(R.id.give_back_bike_location_update_time, 16);
        sViewsWithIds.put(R.id.battery_location, 17);
        sViewsWithIds.put(R.id.battery_location_text, 18);
        sViewsWithIds.put(R.id.battery_location_update_time, 19);
        sViewsWithIds.put(R.id.scan_info, 20);
        sViewsWithIds.put(R.id.scan_location, 21);
        sViewsWithIds.put(R.id.scan_location_time, 22);
        sViewsWithIds.put(R.id.give_back_bike_mobile_info, 23);
        sViewsWithIds.put(R.id.give_back_bike_mobile_location, 24);
        sViewsWithIds.put(R.id.give_back_bike_mobile_time_info, 25);
        sViewsWithIds.put(R.id.give_back_bike_mobile_time, 26);
    }

    public SearchBikeInfoWindowBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The final 0 is the count of observable local fields. None are declared, which fits
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // All bits stay set until invalidateAll, the last call in this constructor, replaces them
        // with 1.
        this.mDirtyFlags = -1L;
        // The array size is 27, one root slot plus 26 table entries. Each cast below throws
        // ClassCastException if the layout puts a different widget type under that id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 27, SearchBikeInfoWindowBinding.sIncludes, SearchBikeInfoWindowBinding.sViewsWithIds);
        this.batteryLocation = (LinearLayout)bindings[17];
        this.batteryLocationText = (TextView)bindings[18];
        this.batteryLocationUpdateTime = (TextView)bindings[19];
        this.bikeSearchInfoLl = (LinearLayout)bindings[3];
        this.giveBackBikeLocation = (LinearLayout)bindings[14];
        this.giveBackBikeLocationText = (TextView)bindings[15];
        this.giveBackBikeLocationUpdateTime = (TextView)bindings[16];
        this.giveBackBikeMobileInfo = (LinearLayout)bindings[23];
        this.giveBackBikeMobileLocation = (TextView)bindings[24];
        this.giveBackBikeMobileTime = (TextView)bindings[26];
        this.giveBackBikeMobileTimeInfo = (LinearLayout)bindings[25];
        this.isShowAll = (ImageView)bindings[4];
        this.locationLl = (LinearLayout)bindings[10];
        this.locationScrollView = (ScrollView)bindings[9];
        this.locationUpdateTime = (TextView)bindings[13];
        this.mboundView0 = (LinearLayout)bindings[0];
        (this.mboundView0).setTag(null);
        this.orderAddress = (LinearLayout)bindings[11];
        this.orderAddressText = (TextView)bindings[12];
        this.orderBikeNumber = (RelativeLayout)bindings[5];
        this.orderBikeNumberHint = (TextView)bindings[6];
        this.orderBikeNumberText = (TextView)bindings[7];
        this.refreshLocation = (ImageView)bindings[1];
        this.scanInfo = (LinearLayout)bindings[20];
        this.scanLocation = (TextView)bindings[21];
        this.scanLocationTime = (TextView)bindings[22];
        this.showDetailInfo = (TextView)bindings[8];
        this.whistle = (ImageView)bindings[2];
        // Stores this binding on the root view so the base class and DataBindingUtil can find it
        // from the view.
        this.setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings reports true until
        // the first executeBindings.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1. There are no variables or fields with bits of their own to mark.
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock. The base class schedules executeBindings instead of running it
        // here.
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings has cleared the flags.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any variable id, without storing the value or marking anything dirty.
        return true;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed, so a field change never causes a rebind.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Takes the flags and clears them under one lock. No expressions read the copy, so
            // clearing the flags is the only effect of a rebind.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @NonNull
    public static SearchBikeInfoWindowBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        // Same as the four-argument overload, using DataBindingUtil's default component.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static SearchBikeInfoWindowBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates the layout into viewGroup, attaching the result only if
        // attachToRoot is true, and returns the binding for this layout id.
        return DataBindingUtil.inflate(layoutInflater, R.layout.search_bike_info_window, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    @NonNull
    public static SearchBikeInfoWindowBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static SearchBikeInfoWindowBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root receives no layout params
        // from a parent. It then passes through the tag-checked bind.
        return bind(layoutInflater.inflate(R.layout.search_bike_info_window, null, false), dataBindingComponent);
    }
    
    @NonNull
    public static SearchBikeInfoWindowBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static SearchBikeInfoWindowBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Accepts only a root that still carries this layout's tag. Any other view fails this
        // check.
        if ("layout/search_bike_info_window_0".equals(view.getTag())) {
            return new SearchBikeInfoWindowBinding(dataBindingComponent, view);
        }
        // The message includes the actual tag, which may be null, to show which view was rejected.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
