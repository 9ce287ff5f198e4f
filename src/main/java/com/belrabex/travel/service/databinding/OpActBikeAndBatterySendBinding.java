/*
 * Binds the op_act_bike_and_battery_send layout, with bike and battery number inputs, a search
 * action, a count, and a refreshable battery list. The constructor resolves every view into a
 * fixed slot once, and the title bar comes from a nested include binding. No variables exist, so
 * the dirty flags only cascade invalidation to the title binding and flush it when bindings
 * execute.
 */
package com.belrabex.travel.service.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class OpActBikeAndBatterySendBinding extends ViewDataBinding {
    /**
     * One include sits in the root view (slot 0): include_titlebar, whose binding lands in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View ids map to slots 2 to 8, and the constructor's casts must use the same indices.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ListView batteryListview;
    @NonNull
    public final EditText batteryNumber;
    @NonNull
    public final EditText bikeNumber;
    @NonNull
    public final TextView count;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    /**
     * Bit 1 is set when the title binding reports field 0, and bit 2 marks a full invalidation.
     * Reads and writes hold the lock on this object.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView search;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;
    @NonNull
    public final LinearLayout tempHiden;

    static {
        // The 9 here must equal the count given to mapBindings and exceed the highest slot used,
        // 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.temp_hiden, 2);
        sViewsWithIds.put(R.id.bike_number, 3);
        sViewsWithIds.put(R.id.battery_number, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.count, 6);
        sViewsWithIds.put(R.id.swiperefreshlayout, 7);
        sViewsWithIds.put(R.id.battery_listview, 8);
    }

    public OpActBikeAndBatterySendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; its only id, 0, is the title binding
        // dispatched in onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.batteryListview = (ListView) bindings[8];
        this.batteryNumber = (EditText) bindings[4];
        this.bikeNumber = (EditText) bindings[3];
        this.count = (TextView) bindings[6];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Registers the title binding as a child of this binding, which the invalidation and
        // execution cascades below rely on.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the root's tag after mapping makes a later bind() on the same view fail its tag
        // check.
        this.mboundView0.setTag(null);
        this.search = (TextView) bindings[5];
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[7];
        this.tempHiden = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits with 2, so a full pass is pending.
            this.mDirtyFlags = 2;
        }
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while own bits remain; for example, the constructor leaves 2 here until
            // executeBindings zeroes it.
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

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // A field id other than 0 leaves the flags untouched and returns false.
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
            // The flags are snapshotted and zeroed under the lock; a title change arriving
            // afterwards ORs in 1 and schedules another pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so executing means flushing the included
        // title binding.
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static OpActBikeAndBatterySendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBikeAndBatterySendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OpActBikeAndBatterySendBinding) DataBindingUtil.inflate(inflater, R.layout.op_act_bike_and_battery_send, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OpActBikeAndBatterySendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBikeAndBatterySendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then routes through bind so the layout
        // tag is verified.
        return bind(inflater.inflate(R.layout.op_act_bike_and_battery_send, null, false), bindingComponent);
    }

    @NonNull
    public static OpActBikeAndBatterySendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBikeAndBatterySendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a freshly inflated root of this layout carries this tag. Anything else, including
        // null, throws.
        if ("layout/op_act_bike_and_battery_send_0".equals(view.getTag())) {
            return new OpActBikeAndBatterySendBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
