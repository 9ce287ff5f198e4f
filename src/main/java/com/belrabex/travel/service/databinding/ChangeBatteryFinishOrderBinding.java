/*
 * Wraps the change_battery_finish_order view tree and gives callers direct fields for twenty-nine
 * of its views: buttons, rows and text views that the calling code fills and wires up itself.
 * Construction finds every view in one pass through mapBindings, using the id-to-slot table built
 * in the static block, and casts each slot to the field's declared type. No layout variables or
 * observed fields exist, so the rebind that invalidateAll schedules does nothing beyond clearing
 * the dirty flag. Instances come from the inflate overloads or from bind, and bind first checks
 * the root's layout marker tag.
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
import android.widget.TextView;

import com.belrabex.travel.service.R;

/**
 * Holds the views of change_battery_finish_order.
 */
public class ChangeBatteryFinishOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View animationView;
    @NonNull
    public final TextView batteryLastGpsUpdateTime;
    /**
     * Typed as plain View, so callers get no row-specific methods; they can set visibility or
     * click listeners and must cast for anything more.
     */
    @NonNull
    public final View batteryLastUpdateTimeRl;
    @NonNull
    public final TextView batteryNumber;
    @NonNull
    public final TextView batteryNumberText;
    @NonNull
    public final View bikeInfoLl;
    @NonNull
    public final TextView bikeNumber;
    @NonNull
    public final View changeBatteryInfo;
    @NonNull
    public final View changeBatteryMapMenu;
    @NonNull
    public final View changeBatteryRl;
    @NonNull
    public final View chooseChangedBattery;
    @NonNull
    public final View finishChangeBattery;
    @NonNull
    public final View finishOrder;
    @NonNull
    public final TextView getBatteryLocation;
    @NonNull
    public final TextView insureReceiveOrder;
    @NonNull
    public final ImageView isShowAll;
    @NonNull
    public final TextView lastUpdateTime;
    @NonNull
    public final View lastUpdateTimeRl;
    /**
     * Kept private because the root is reached through the binding's root view rather than a
     * field.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final View newBatteryInfo;
    @NonNull
    public final View orderAddressLl;
    @NonNull
    public final TextView orderAddressText;
    @NonNull
    public final View orderBatteryAddressLL;
    @NonNull
    public final TextView orderBatteryAddressText;
    @NonNull
    public final View orderUndervoltageLL;
    @NonNull
    public final View refreshBikeLocation;
    @NonNull
    public final View reportBikeGps;
    @NonNull
    public final TextView undervoltageText;
    @NonNull
    public final TextView unlockBike;
    @NonNull
    public final View whistleFindBike;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to the rebind bit.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots follow the alphabetical order of the ids, from 1 to 29. Slot 0 is the root, which
        // is why the constructor asks mapBindings for 30 slots. Adding a view id means giving it
        // the next slot and raising that count by one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animation_view, 1);
        sViewsWithIds.put(R.id.battery_last_gps_update_time, 2);
        sViewsWithIds.put(R.id.battery_last_update_time_rl, 3);
        sViewsWithIds.put(R.id.battery_number, 4);
        sViewsWithIds.put(R.id.battery_number_text, 5);
        sViewsWithIds.put(R.id.bike_info_ll, 6);
        sViewsWithIds.put(R.id.bike_number, 7);
        sViewsWithIds.put(R.id.change_battery_info, 8);
        sViewsWithIds.put(R.id.change_battery_map_menu, 9);
        sViewsWithIds.put(R.id.change_battery_rl, 10);
        sViewsWithIds.put(R.id.choose_changed_battery, 11);
        sViewsWithIds.put(R.id.finish_change_battery, 12);
        sViewsWithIds.put(R.id.finish_order, 13);
        sViewsWithIds.put(R.id.get_battery_location, 14);
        sViewsWithIds.put(R.id.insure_receive_order, 15);
        sViewsWithIds.put(R.id.is_show_all, 16);
        sViewsWithIds.put(R.id.last_update_time, 17);
        sViewsWithIds.put(R.id.last_update_time_rl, 18);
        sViewsWithIds.put(R.id.new_battery_info, 19);
        sViewsWithIds.put(R.id.order_address_ll, 20);
        sViewsWithIds.put(R.id.order_address_text, 21);
        // This id mixes its case as written (addressLL), and the resource must carry exactly this
        // spelling for the lookup to find the view.
        sViewsWithIds.put(R.id.order_battery_addressLL, 22);
        sViewsWithIds.put(R.id.order_battery_address_text, 23);
        sViewsWithIds.put(R.id.order_undervoltage_ll, 24);
        sViewsWithIds.put(R.id.refresh_bike_location, 25);
        sViewsWithIds.put(R.id.report_bike_gps, 26);
        sViewsWithIds.put(R.id.undervoltage_text, 27);
        sViewsWithIds.put(R.id.unlock_bike, 28);
        sViewsWithIds.put(R.id.whistle_find_bike, 29);
    }

    public ChangeBatteryFinishOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 means no observable fields are tracked, consistent with onFieldChange
        // returning false for every change.
        super(bindingComponent, root, 0);
        // Walks the root's tree once and drops each view whose id is in sViewsWithIds into its
        // slot. The casts below assume the layout's view types match the field types, so a layout
        // view of another type fails here with a ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.animationView = (View) bindings[1];
        this.batteryLastGpsUpdateTime = (TextView) bindings[2];
        this.batteryLastUpdateTimeRl = (View) bindings[3];
        this.batteryNumber = (TextView) bindings[4];
        this.batteryNumberText = (TextView) bindings[5];
        this.bikeInfoLl = (View) bindings[6];
        this.bikeNumber = (TextView) bindings[7];
        this.changeBatteryInfo = (View) bindings[8];
        this.changeBatteryMapMenu = (View) bindings[9];
        this.changeBatteryRl = (View) bindings[10];
        this.chooseChangedBattery = (View) bindings[11];
        this.finishChangeBattery = (View) bindings[12];
        this.finishOrder = (View) bindings[13];
        this.getBatteryLocation = (TextView) bindings[14];
        this.insureReceiveOrder = (TextView) bindings[15];
        // The only ImageView among the fields. Every other named view is either a TextView or a
        // plain View.
        this.isShowAll = (ImageView) bindings[16];
        this.lastUpdateTime = (TextView) bindings[17];
        this.lastUpdateTimeRl = (View) bindings[18];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the layout marker here is what makes a second bind on this root throw rather
        // than build a second binding.
        this.mboundView0.setTag(null);
        this.newBatteryInfo = (View) bindings[19];
        this.orderAddressLl = (View) bindings[20];
        this.orderAddressText = (TextView) bindings[21];
        this.orderBatteryAddressLL = (View) bindings[22];
        this.orderBatteryAddressText = (TextView) bindings[23];
        this.orderUndervoltageLL = (View) bindings[24];
        this.refreshBikeLocation = (View) bindings[25];
        this.reportBikeGps = (View) bindings[26];
        this.undervoltageText = (TextView) bindings[27];
        this.unlockBike = (TextView) bindings[28];
        this.whistleFindBike = (View) bindings[29];
        // Records this binding on the root so the library can find it again from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks the single pending-rebind bit; requestRebind below then schedules
            // executeBindings, which resets it.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use for
            // writing, so a rebind finishing on another thread is seen consistently.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    /**
     * Ignores both arguments and returns true for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ChangeBatteryFinishOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChangeBatteryFinishOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the optional parent and attachToRoot are honoured, and
        // casts the result it returns to this class.
        return (ChangeBatteryFinishOrderBinding) DataBindingUtil.inflate(inflater, R.layout.change_battery_finish_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ChangeBatteryFinishOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChangeBatteryFinishOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, so the caller must add the root to a container before
        // it can be shown.
        return bind(inflater.inflate(R.layout.change_battery_finish_order, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ChangeBatteryFinishOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChangeBatteryFinishOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or one with no tag, is rejected here before any
        // field lookup happens.
        if (!"layout/change_battery_finish_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChangeBatteryFinishOrderBinding(bindingComponent, view);
    }
}
