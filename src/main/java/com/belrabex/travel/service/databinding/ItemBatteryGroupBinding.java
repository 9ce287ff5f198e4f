/*
 * Turns the item_battery_group layout into an object with one public field per named view: the
 * info block, the group number, the battery count, the create time, the delete label and the QR
 * code label. The inflate overloads and bind all lead to the constructor. The constructor fills a
 * seven-slot array from the view tree, copies the slots into fields and calls invalidateAll. That
 * marks the binding dirty and schedules executeBindings, which clears the flags without touching
 * any view, because nothing in the layout is bound to data. Callers write text and listeners
 * through the fields directly. mDirtyFlags is guarded by the lock on this in every method that
 * uses it.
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
import android.widget.TextView;

import com.belrabex.travel.service.R;

/**
 * Holds the views of one battery group row of item_battery_group.
 */
public class ItemBatteryGroupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView batteryCount;
    @NonNull
    public final TextView batteryGroupCreateTime;
    @NonNull
    public final RelativeLayout batteryGroupInfo;
    @NonNull
    public final TextView batteryGroupNumber;
    @NonNull
    public final TextView deleteGroup;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView qrCode;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to the rebind bit.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 follow the order of these puts, and slot 0 is reserved for the root
        // LinearLayout, which needs no id entry.
        sViewsWithIds.put(R.id.battery_group_info, 1);
        sViewsWithIds.put(R.id.battery_group_number, 2);
        sViewsWithIds.put(R.id.battery_count, 3);
        sViewsWithIds.put(R.id.battery_group_create_time, 4);
        sViewsWithIds.put(R.id.delete_group, 5);
        sViewsWithIds.put(R.id.qr_code, 6);
    }

    public ItemBatteryGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed up means no observable fields are tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        // Seven slots cover the root at 0 and the six ids at 1 to 6; adding an id to sViewsWithIds
        // without raising this count would leave its slot outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Fields are filled in name order, not slot order: batteryCount takes slot 3 and qrCode
        // slot 6, and a type mismatch in any cast throws ClassCastException during construction.
        this.batteryCount = (TextView) bindings[3];
        this.batteryGroupCreateTime = (TextView) bindings[4];
        this.batteryGroupInfo = (RelativeLayout) bindings[1];
        this.batteryGroupNumber = (TextView) bindings[2];
        this.deleteGroup = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the layout tag cleared, bind on this root afterwards throws because its tag check
        // no longer matches.
        this.mboundView0.setTag(null);
        this.qrCode = (TextView) bindings[6];
        // Attaches this binding to the root so that DataBindingUtil can return it from the view
        // later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // The flag is set under the lock, but the rebind request is made after the lock is
        // released.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending, so this is true from construction until the
            // first executeBindings.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Clearing the flags is the whole rebind; none of the six views gets a value from here.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ItemBatteryGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBatteryGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with this layout id and casts the binding it builds for
        // that id.
        return (ItemBatteryGroupBinding) DataBindingUtil.inflate(inflater, R.layout.item_battery_group, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBatteryGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBatteryGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached; bind then checks the tag before constructing.
        return bind(inflater.inflate(R.layout.item_battery_group, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemBatteryGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBatteryGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails equals as well, so untagged views also end in a RuntimeException that
        // reports the tag.
        if (!"layout/item_battery_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBatteryGroupBinding(bindingComponent, view);
    }
}
