/*
 * Wraps the unreceived_bike_waring_order layout in a typed holder of its 33 views, with no data
 * variables. A static table gives 32 view ids the slots 1 to 32 of the array that
 * ViewDataBinding.mapBindings fills, and the root LinearLayout takes slot 0. The constructor casts
 * each slot into a public field. The inflate and bind overloads reach the constructor through
 * DataBindingUtil or a tag check. The rebind methods only set and clear one dirty flag, because no
 * expressions are bound.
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

public class UnreceivedBikeWaringOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-rebind flags, guarded by synchronized(this). The value is -1 during construction, 1
     * after invalidateAll, and 0 after executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    public final LinearLayout batteryLocation;
    @NonNull
    public final TextView batteryLocationText;
    @NonNull
    public final TextView batteryLocationUpdateTime;
    @NonNull
    public final LinearLayout bikeOperation;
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
    public final TextView handleOrder;
    @NonNull
    public final TextView insureReceiveOrder;
    @NonNull
    public final ImageView isShowAll;
    @NonNull
    public final LinearLayout locationLl;
    @NonNull
    public final ScrollView locationScrollView;
    @NonNull
    public final TextView locationUpdateTime;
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
    public final LinearLayout orderPoliceType;
    @NonNull
    public final TextView orderPoliceTypeText;
    @NonNull
    public final TextView outOfMaintenanceMode;
    /**
     * Typed as TextView here, so code shared with layouts that hold an ImageView under the same id
     * cannot use one field type for both.
     */
    @NonNull
    public final TextView refreshLocation;
    /**
     * The root view from slot 0, kept as a public field.
     */
    @NonNull
    public final LinearLayout riskAlarmInfoLl;
    @NonNull
    public final LinearLayout scanInfo;
    @NonNull
    public final TextView scanLocation;
    @NonNull
    public final TextView scanLocationTime;
    @NonNull
    public final TextView showDetailInfo;
    @NonNull
    public final TextView unlockBike;
    /**
     * Also a TextView in this layout, not an ImageView.
     */
    @NonNull
    public final TextView whistle;

    static {
        // The layout contains no bound include layouts, so mapBindings creates no child bindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot for that id, and it differs from other layouts that use the same
        // ids. Here is_show_all gets 1, so isShowAll is read from bindings[1].
        sViewsWithIds.put(R.id.is_show_all, 1);
        sViewsWithIds.put(R.id.order_bike_number, 2);
        sViewsWithIds.put(R.id.order_bike_number_hint, 3);
        sViewsWithIds.put(R.id.order_bike_number_text, 4);
        sViewsWithIds.put(R.id.show_detail_info, 5);
        sViewsWithIds.put(R.id.location_scroll_view, 6);
        sViewsWithIds.put(R.id.location_ll, 7);
        sViewsWithIds.put(R.id.order_police_type, 8);
        sViewsWithIds.put(R.id.order_police_type_text, 9);
        sViewsWithIds.put(R.id.order_address, 10);
        sViewsWithIds.put(R.id.order_address_text, 11);
        sViewsWithIds.put(R.id.location_update_time, 12);
        sViewsWithIds.put(R.id.give_back_bike_location, 13);
        sViewsWithIds.put(R.id.give_back_bike_location_text, 14);
        sViewsWithIds.put(R.id.give_back_bike_location_update_time, 15);
        sViewsWithIds.put(R.id.battery_location, 16);
        sViewsWithIds.put(R.id.battery_location_text, 17);
        sViewsWithIds.put(R.id.battery_location_update_time, 18);
        sViewsWithIds.put(R.id.scan_info, 19);
        sViewsWithIds.put(R.id.scan_location, 20);
        sViewsWithIds.put(R.id.scan_location_time, 21);
        sViewsWithIds.put(R.id.give_back_bike_mobile_info, 22);
        sViewsWithIds.put(R.id.give_back_bike_mobile_location, 23);
        sViewsWithIds.put(R.id.give_back_bike_mobile_time_info, 24);
        sViewsWithIds.put(R.id.give_back_bike_mobile_time, 25);
        // The later entries give slots 26 to 32 to the whistle, the operation row and its buttons.
        // For example, handle_order maps to 32, so handleOrder reads bindings[32], the last slot.
        sViewsWithIds.put(R.id.whistle, 26);
        sViewsWithIds.put(R.id.bike_operation, 27);
        sViewsWithIds.put(R.id.unlock_bike, 28);
        sViewsWithIds.put(R.id.out_of_maintenance_mode, 29);
        sViewsWithIds.put(R.id.insure_receive_order, 30);
        sViewsWithIds.put(R.id.refresh_location, 31);
        sViewsWithIds.put(R.id.handle_order, 32);
    }

    public UnreceivedBikeWaringOrderBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The final 0 is the count of observable local fields. There are none, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        // All bits stay set until invalidateAll, at the end of this constructor, replaces them
        // with 1.
        this.mDirtyFlags = -1L;
        // The size 33 is one root slot plus 32 table entries. Each cast below throws
        // ClassCastException if the layout holds another widget type at that id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 33, UnreceivedBikeWaringOrderBinding.sIncludes, UnreceivedBikeWaringOrderBinding.sViewsWithIds);
        this.batteryLocation = (LinearLayout)bindings[16];
        this.batteryLocationText = (TextView)bindings[17];
        this.batteryLocationUpdateTime = (TextView)bindings[18];
        this.bikeOperation = (LinearLayout)bindings[27];
        this.giveBackBikeLocation = (LinearLayout)bindings[13];
        this.giveBackBikeLocationText = (TextView)bindings[14];
        this.giveBackBikeLocationUpdateTime = (TextView)bindings[15];
        this.giveBackBikeMobileInfo = (LinearLayout)bindings[22];
        this.giveBackBikeMobileLocation = (TextView)bindings[23];
        this.giveBackBikeMobileTime = (TextView)bindings[25];
        this.giveBackBikeMobileTimeInfo = (LinearLayout)bindings[24];
        this.handleOrder = (TextView)bindings[32];
        this.insureReceiveOrder = (TextView)bindings[30];
        this.isShowAll = (ImageView)bindings[1];
        this.locationLl = (LinearLayout)bindings[7];
        this.locationScrollView = (ScrollView)bindings[6];
        this.locationUpdateTime = (TextView)bindings[12];
        this.orderAddress = (LinearLayout)bindings[10];
        this.orderAddressText = (TextView)bindings[11];
        this.orderBikeNumber = (RelativeLayout)bindings[2];
        this.orderBikeNumberHint = (TextView)bindings[3];
        this.orderBikeNumberText = (TextView)bindings[4];
        this.orderPoliceType = (LinearLayout)bindings[8];
        this.orderPoliceTypeText = (TextView)bindings[9];
        this.outOfMaintenanceMode = (TextView)bindings[29];
        // Slot 31 is cast to TextView. A layout that puts an ImageView at refresh_location would
        // fail here.
        this.refreshLocation = (TextView)bindings[31];
        this.riskAlarmInfoLl = (LinearLayout)bindings[0];
        (this.riskAlarmInfoLl).setTag(null);
        this.scanInfo = (LinearLayout)bindings[19];
        this.scanLocation = (TextView)bindings[20];
        this.scanLocationTime = (TextView)bindings[21];
        this.showDetailInfo = (TextView)bindings[5];
        this.unlockBike = (TextView)bindings[28];
        // Slot 26 is cast to TextView, which matches this layout's whistle.
        this.whistle = (TextView)bindings[26];
        // Stores this binding on the root view so it can be found from the view later.
        this.setRootTag(root);
        // Leaves one pending rebind that hasPendingBindings reports until executeBindings runs.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is used, because no variable or field has a bit of its own.
            this.mDirtyFlags = 1L;
        }
        // Runs outside the lock. The base class schedules executeBindings instead of calling it
        // directly.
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
        // Returns true for any variable id, without storing the value.
        return true;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Copies and clears the flags in one lock. No bound expressions read the copy.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @NonNull
    public static UnreceivedBikeWaringOrderBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static UnreceivedBikeWaringOrderBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to viewGroup only if attachToRoot is
        // true, and returns the binding for this layout id.
        return DataBindingUtil.inflate(layoutInflater, R.layout.unreceived_bike_waring_order, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    @NonNull
    public static UnreceivedBikeWaringOrderBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static UnreceivedBikeWaringOrderBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and attachToRoot false, so no parent layout params apply. The
        // result then goes through the tag check in bind.
        return bind(layoutInflater.inflate(R.layout.unreceived_bike_waring_order, null, false), dataBindingComponent);
    }
    
    @NonNull
    public static UnreceivedBikeWaringOrderBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static UnreceivedBikeWaringOrderBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only a root still carrying this layout's tag is accepted. Any other view, or a root
        // whose tag the constructor cleared, fails the check.
        if ("layout/unreceived_bike_waring_order_0".equals(view.getTag())) {
            return new UnreceivedBikeWaringOrderBinding(dataBindingComponent, view);
        }
        // The message includes the actual tag, possibly null, to identify the rejected view.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
