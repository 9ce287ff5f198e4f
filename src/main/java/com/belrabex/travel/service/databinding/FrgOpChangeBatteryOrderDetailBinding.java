/*
 * Binds the battery-change order-detail layout to typed view fields. The static tables tell
 * mapBindings which slot each view lands in, and the constructor casts those slots into fields and
 * hands the title bar to its own nested binding. After that, the only state tracked is
 * mDirtyFlags: invalidateAll and title-bar changes set it, and executeBindings clears it. A rebind
 * here only passes pending work on to the title bar. Instances come from the static inflate and
 * bind factories, and every one of them ends in the constructor.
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

public class FrgOpChangeBatteryOrderDetailBinding extends ViewDataBinding {
    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView batteryBoxOpenTime;
    @NonNull
    public final TextView changeBatterNumber;
    @NonNull
    public final TextView changeBatteryBike;
    @NonNull
    public final TextView changeBatteryTime;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final TextView opBikeLocation;
    @NonNull
    public final TextView opPeopleLocation;
    @NonNull
    public final TextView orderNumber;
    @NonNull
    public final TextView receiveOrderTime;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Ten slots: 0 for the root, 1 for the included title bar, and 2 to 9 for the views in the
        // id table below. The size must match the count the constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The root (slot 0) includes include_titlebar, and that include's binding is stored in
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the constructor reads. For example, R.id.order_number goes to
        // slot 2, which becomes orderNumber.
        sViewsWithIds.put(R.id.order_number, 2);
        sViewsWithIds.put(R.id.change_battery_bike, 3);
        sViewsWithIds.put(R.id.change_batter_number, 4);
        sViewsWithIds.put(R.id.receive_order_time, 5);
        sViewsWithIds.put(R.id.battery_box_open_time, 6);
        sViewsWithIds.put(R.id.change_battery_time, 7);
        sViewsWithIds.put(R.id.op_people_location, 8);
        sViewsWithIds.put(R.id.op_bike_location, 9);
    }

    public FrgOpChangeBatteryOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields. The only one is the title bar binding,
        // which arrives in onFieldChange as local field id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.batteryBoxOpenTime = (TextView) bindings[6];
        this.changeBatterNumber = (TextView) bindings[4];
        this.changeBatteryBike = (TextView) bindings[3];
        this.changeBatteryTime = (TextView) bindings[7];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Registers the title bar as a child binding, so its changes reach onFieldChange here and
        // its bindings run from executeBindings.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root, so a second bind on the same view fails the tag check
        // in bind.
        this.mboundView0.setTag(null);
        this.opBikeLocation = (TextView) bindings[9];
        this.opPeopleLocation = (TextView) bindings[8];
        this.orderNumber = (TextView) bindings[2];
        this.receiveOrderTime = (TextView) bindings[5];
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation and onChangeIncludeTitle uses 0x1. A title change
            // after this leaves the flags at 3 until executeBindings resets them to 0.
            mDirtyFlags = 2;
        }
        // The title bar keeps its own flags, so it has to be invalidated separately.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here, because only executeBindings on
        // this binding runs it.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables. Any id and value are dropped, and true is still returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title bar, is observed. Any other id returns false and requests
        // no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true so that a rebind is requested. Other field ids
        // leave the flags untouched.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the same lock as invalidateAll and
        // onChangeIncludeTitle. A change arriving during the rebind therefore sets fresh bits for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No views here carry bound expressions, so the rebind only runs the title bar's pending
        // bindings.
        executeBindingsOn(includeTitle);
    }

    @NonNull
    public static FrgOpChangeBatteryOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpChangeBatteryOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root and builds this binding for it. With
        // attachToRoot true, the new view is also added to root.
        return DataBindingUtil.<FrgOpChangeBatteryOrderDetailBinding>inflate(inflater, R.layout.frg_op_change_battery_order_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpChangeBatteryOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpChangeBatteryOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root receives no layout params from a container. The
        // result then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.frg_op_change_battery_order_detail, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpChangeBatteryOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpChangeBatteryOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag is exactly this layout's root tag is accepted. Any other tag,
        // including null, throws a RuntimeException that names the tag found.
        if (!"layout/frg_op_change_battery_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgOpChangeBatteryOrderDetailBinding(bindingComponent, view);
    }
}
