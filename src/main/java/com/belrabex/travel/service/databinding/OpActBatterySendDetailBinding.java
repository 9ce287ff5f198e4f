/*
 * Binds the op_act_battery_send_detail tree: an included title bar plus eight TextView fields,
 * each found by id. Construction maps ten slots, wraps slot 1 in an IncludeTitlebarBinding and
 * links it as a child. From then on, invalidateAll, hasPendingBindings and executeBindings each
 * forward to that child after handling their own flag word. No code here writes into the text
 * views.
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

public class OpActBatterySendDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: the root, the included title at 1 and eight ids at 2 through 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits directly under slot 0, the root LinearLayout.
        sIncludes.setIncludes(0, 
            new String[] {"include_titlebar"},
            new int[] {1},
            new int[] {R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must equal the index the constructor casts; for example,
        // receive_person at 9 becomes receivePerson from bindings[9].
        sViewsWithIds.put(R.id.battery_number, 2);
        sViewsWithIds.put(R.id.add_time, 3);
        sViewsWithIds.put(R.id.add_op_person, 4);
        sViewsWithIds.put(R.id.bike_send_time, 5);
        sViewsWithIds.put(R.id.bike_send_op_person, 6);
        sViewsWithIds.put(R.id.receive_city, 7);
        sViewsWithIds.put(R.id.receive_time, 8);
        sViewsWithIds.put(R.id.receive_person, 9);
    }

    /**
     * -1 sets every bit, so the binding is pending from the start.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView addOpPerson;
    @NonNull
    public final TextView addTime;
    @NonNull
    public final TextView batteryNumber;
    @NonNull
    public final TextView bikeSendOpPerson;
    @NonNull
    public final TextView bikeSendTime;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView receiveCity;
    @NonNull
    public final TextView receivePerson;
    @NonNull
    public final TextView receiveTime;

    public OpActBatterySendDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 tells the base class to track one observed field, the title binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.addOpPerson = (TextView) bindings[4];
        this.addTime = (TextView) bindings[3];
        this.batteryNumber = (TextView) bindings[2];
        this.bikeSendOpPerson = (TextView) bindings[6];
        this.bikeSendTime = (TextView) bindings[5];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Cleared only after mapBindings has used it to find the root; a later bind on this view
        // sees null and throws.
        this.mboundView0.setTag(null);
        this.receiveCity = (TextView) bindings[7];
        this.receivePerson = (TextView) bindings[9];
        this.receiveTime = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and is kept apart from 0x1, which
                // onChangeIncludeTitle raises.
                mDirtyFlags = 0x2L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the local flags, so a pending title bar keeps this binding pending even
        // when its own word is zero.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local id 0, the title binding, is handled; unknown ids return false.
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // A whole-object change, fieldId 0, ORs in 0x1; for example, flags of 0 become 0x1 and
        // hasPendingBindings turns true. Returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the reset share one lock, so no flag raised elsewhere is lost between
            // them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Executes the title binding's pending work in the same pass.
        executeBindingsOn(includeTitle);
    }
    @NonNull
    public static OpActBatterySendDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OpActBatterySendDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OpActBatterySendDetailBinding)DataBindingUtil.<OpActBatterySendDetailBinding>inflate(inflater, R.layout.op_act_battery_send_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OpActBatterySendDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OpActBatterySendDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.op_act_battery_send_detail, null, false), bindingComponent);
    }
    @NonNull
    public static OpActBatterySendDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OpActBatterySendDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards the constructor's casts: only a view carrying this layout's tag string is
        // accepted.
        if (!"layout/op_act_battery_send_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OpActBatterySendDetailBinding(bindingComponent, view);
    }
}
