/*
 * Binds the frg_op_show_bike_detail layout, a vertical list of text views for bike, order and
 * rider details under an included title bar. The constructor maps the view tree into 20 slots
 * using the static tables, assigns the 18 text views and the include, and marks everything dirty.
 * The title bar is the only observed child: its changes set bit 1 in mDirtyFlags, and
 * executeBindings clears the flags and runs it. There are no variables, so the text views are
 * filled by whatever code holds the binding.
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
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgOpShowBikeDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView batteryNumber;
    @NonNull
    public final TextView bikeNumber;
    @NonNull
    public final TextView bikeOperationState;
    @NonNull
    public final TextView cyclingTime;
    @NonNull
    public final TextView getBikeAddress;
    @NonNull
    public final TextView getBikeType;
    @NonNull
    public final TextView giveBackBikeTime;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final TextView isBikeOnline;
    /**
     * Bit 1 records a title bar change and bit 2 a full invalidation. For example, invalidateAll
     * gives 2, a later title change makes 3, and executeBindings returns it to 0.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView mileage;
    @NonNull
    public final TextView orderCreatTime;
    @NonNull
    public final TextView orderNumber;
    @NonNull
    public final TextView orderState;
    @NonNull
    public final TextView unlockBikeTime;
    @NonNull
    public final TextView userId;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView userPhoneNumber;
    @NonNull
    public final TextView vehicleAunchTime;
    @NonNull
    public final TextView voltage;
    /**
     * This initializer runs before the static block below, which needs the table to exist already;
     * Java runs static initializers in textual order.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(20);
    /**
     * Set in the static block, where it maps 18 view ids to slots 2 to 19.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The title bar include takes slot 1 under the root at slot 0.
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bike_number, 2);
        sViewsWithIds.put(R.id.battery_number, 3);
        sViewsWithIds.put(R.id.order_creat_time, 4);
        sViewsWithIds.put(R.id.order_number, 5);
        sViewsWithIds.put(R.id.bike_operation_state, 6);
        sViewsWithIds.put(R.id.voltage, 7);
        sViewsWithIds.put(R.id.order_state, 8);
        sViewsWithIds.put(R.id.user_id, 9);
        sViewsWithIds.put(R.id.user_name, 10);
        sViewsWithIds.put(R.id.user_phone_number, 11);
        sViewsWithIds.put(R.id.get_bike_address, 12);
        sViewsWithIds.put(R.id.get_bike_type, 13);
        sViewsWithIds.put(R.id.unlock_bike_time, 14);
        sViewsWithIds.put(R.id.vehicle_aunch_time, 15);
        sViewsWithIds.put(R.id.give_back_bike_time, 16);
        sViewsWithIds.put(R.id.cycling_time, 17);
        sViewsWithIds.put(R.id.mileage, 18);
        sViewsWithIds.put(R.id.is_bike_online, 19);
    }

    public FrgOpShowBikeDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The single observable local field is the title bar, handled as id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Every bit is set until invalidateAll at the end of the constructor replaces the flags
        // with 2.
        this.mDirtyFlags = -1;
        // The 20 slots hold the root, the title bar and 18 text views, and each cast below reads
        // one slot by the number given in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.batteryNumber = (TextView) bindings[3];
        this.bikeNumber = (TextView) bindings[2];
        this.bikeOperationState = (TextView) bindings[6];
        this.cyclingTime = (TextView) bindings[17];
        this.getBikeAddress = (TextView) bindings[12];
        this.getBikeType = (TextView) bindings[13];
        this.giveBackBikeTime = (TextView) bindings[16];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Makes the title bar a child binding, so this binding drives its rebinds and includes it
        // in pending checks.
        setContainedBinding(this.includeTitle);
        this.isBikeOnline = (TextView) bindings[19];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag from the root after mapping.
        this.mboundView0.setTag(null);
        this.mileage = (TextView) bindings[18];
        this.orderCreatTime = (TextView) bindings[4];
        this.orderNumber = (TextView) bindings[5];
        this.orderState = (TextView) bindings[8];
        this.unlockBikeTime = (TextView) bindings[14];
        this.userId = (TextView) bindings[9];
        this.userName = (TextView) bindings[10];
        this.userPhoneNumber = (TextView) bindings[11];
        this.vehicleAunchTime = (TextView) bindings[15];
        this.voltage = (TextView) bindings[7];
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The full-invalidation bit here is 2, not 4 as in layouts with two includes, because only one
     * per-include bit (1) comes before it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while this binding's flags are non-zero or the title bar has its own pending
     * work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout has no variables, so any id is accepted and nothing is kept.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Only local field 0 exists here, so every other id returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only id 0, a change to the whole title bar object, sets bit 1; a change to a single
        // property leaves the flags unchanged and returns false.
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
            // Taking and zeroing the flags under the lock lets changes made during the rebind set
            // new bits for the next pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The title bar's own pending bindings are the only work this layout performs.
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgOpShowBikeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpShowBikeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns the binding it
        // maps to; the cast relies on that being this class.
        return (FrgOpShowBikeDetailBinding) DataBindingUtil.inflate(inflater, R.layout.frg_op_show_bike_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpShowBikeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpShowBikeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the root's layout attributes are not applied, and the view still
        // passes through the tag check in bind.
        return bind(inflater.inflate(R.layout.frg_op_show_bike_detail, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpShowBikeDetailBinding bind(@NonNull View view) {
        // Relies on the default component set on DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpShowBikeDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag, so binding a view from a different layout throws a
        // RuntimeException that names the tag found.
        if ("layout/frg_op_show_bike_detail_0".equals(view.getTag())) {
            return new FrgOpShowBikeDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
