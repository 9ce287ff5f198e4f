/*
 * Binds the op_act_bike_and_battery_send_detail layout, a read-only screen of TextViews for bike
 * and battery numbers, the add, send and receive times, the people involved, and the receiving
 * city, under a nested title bar. The constructor maps every view into a fixed slot once, and
 * callers fill the text fields directly. The dirty flags hold no variable state; they only push
 * invalidation into the title binding and flush it on execute.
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

public class OpActBikeAndBatterySendDetailBinding extends ViewDataBinding {
    /**
     * The root view (slot 0) includes include_titlebar, whose binding occupies slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns the ten TextView ids to slots 2 to 10; each cast in the constructor reads the
     * matching index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView addOpPerson;
    @NonNull
    public final TextView addTime;
    @NonNull
    public final TextView batteryNumber;
    @NonNull
    public final TextView bikeNumber;
    @NonNull
    public final TextView bikeSendOpPerson;
    @NonNull
    public final TextView bikeSendTime;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    /**
     * Value 1 is OR-ed in when the title binding reports field 0, and value 2 is a full
     * invalidation. Access is synchronized on this object, and executeBindings resets it to 0.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView receiveCity;
    @NonNull
    public final TextView receivePerson;
    @NonNull
    public final TextView receiveTime;

    static {
        // Size 11 covers slots 0 to 10 and must match the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bike_number, 2);
        sViewsWithIds.put(R.id.battery_number, 3);
        sViewsWithIds.put(R.id.add_time, 4);
        sViewsWithIds.put(R.id.add_op_person, 5);
        sViewsWithIds.put(R.id.bike_send_time, 6);
        sViewsWithIds.put(R.id.bike_send_op_person, 7);
        sViewsWithIds.put(R.id.receive_city, 8);
        sViewsWithIds.put(R.id.receive_time, 9);
        sViewsWithIds.put(R.id.receive_person, 10);
    }

    public OpActBikeAndBatterySendDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares one observed local field, id 0, which onFieldChange maps to the title binding.
        super(bindingComponent, root, 1);
        // Starts with every bit set; invalidateAll at the end of the constructor narrows this to
        // 2.
        this.mDirtyFlags = -1;
        // Slot 0 is the root LinearLayout, slot 1 is the title binding, and slots 2 to 10 come
        // from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.addOpPerson = (TextView) bindings[5];
        this.addTime = (TextView) bindings[4];
        this.batteryNumber = (TextView) bindings[3];
        this.bikeNumber = (TextView) bindings[2];
        this.bikeSendOpPerson = (TextView) bindings[7];
        this.bikeSendTime = (TextView) bindings[6];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the root's tag cleared, bind() rejects this view if it is passed in again.
        this.mboundView0.setTag(null);
        this.receiveCity = (TextView) bindings[8];
        this.receivePerson = (TextView) bindings[10];
        this.receiveTime = (TextView) bindings[9];
        setRootTag(root);
        // Marks everything dirty and requests the first rebind, which also runs the title binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Without this cascade, only this binding would be marked and the title's own pending work
        // could be skipped.
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Trace: 2 after construction, 0 after executeBindings, then 0|1 = 1 after a title
            // change, so this returns true.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Any localFieldId other than 0 is unknown to this binding and reports no change.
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
        // Only field id 0 from the title binding counts as a change and triggers the rebind that a
        // true result allows.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Read and cleared atomically, so a change arriving mid-execution is kept for the next
            // pass rather than lost.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Nothing in this layout is bound by expression; the title binding's pending work is run
        // here.
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static OpActBikeAndBatterySendDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBikeAndBatterySendDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OpActBikeAndBatterySendDetailBinding) DataBindingUtil.inflate(inflater, R.layout.op_act_bike_and_battery_send_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OpActBikeAndBatterySendDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBikeAndBatterySendDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent and not attached, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.op_act_bike_and_battery_send_detail, null, false), bindingComponent);
    }

    @NonNull
    public static OpActBikeAndBatterySendDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBikeAndBatterySendDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag names this layout. Another layout's view, or an
        // already-bound root whose tag is null, throws.
        if ("layout/op_act_bike_and_battery_send_detail_0".equals(view.getTag())) {
            return new OpActBikeAndBatterySendDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
