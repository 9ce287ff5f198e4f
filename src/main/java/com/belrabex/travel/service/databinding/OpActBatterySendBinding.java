/*
 * Binds the op_act_battery_send tree, which holds a title bar pulled in from include_titlebar, an
 * EditText, two TextViews and a ListView inside a SwipeRefreshLayout. The constructor maps eight
 * slots, wraps slot 1 in its own IncludeTitlebarBinding and links it as a child. After that,
 * invalidation, pending checks and rebinds on this object also reach the title bar. The flag word
 * uses bit 0x1 for a change reported by the title binding and bit 0x2 for a full invalidation.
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

public class OpActBatterySendBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, contains one include. The layout named include_titlebar lands in slot
        // 1, so the id table below starts at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_titlebar"},
            new int[] {1},
            new int[] {R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.temp_hiden, 2);
        sViewsWithIds.put(R.id.battery_number, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.count, 5);
        sViewsWithIds.put(R.id.swiperefreshlayout, 6);
        sViewsWithIds.put(R.id.battery_listview, 7);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then leaves 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ListView batteryListview;
    @NonNull
    public final EditText batteryNumber;
    @NonNull
    public final TextView count;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView search;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;
    @NonNull
    public final LinearLayout tempHiden;

    public OpActBatterySendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the included title binding, which onFieldChange knows as local
        // id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.batteryListview = (ListView) bindings[7];
        this.batteryNumber = (EditText) bindings[3];
        this.count = (TextView) bindings[5];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Links the title binding to this one as its containing binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag has been read by now; clearing it stops the same view from being bound
        // twice.
        this.mboundView0.setTag(null);
        this.search = (TextView) bindings[4];
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[6];
        this.tempHiden = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so one rebind pass refreshes both layouts.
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
        // Pending work in the title bar counts as pending here, even when this object's own flags
        // are zero.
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
                // Local id 0 is includeTitle; any other id falls through and returns false.
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // fieldId 0 means the whole title binding changed. It sets bit 0x1, so flags of 0x2 become
        // 0x3 until the next executeBindings. Other field ids return false and leave the flags
        // alone.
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
            // Snapshot and reset happen under one lock, so a change that arrives after this point
            // raises a fresh flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title binding's own pending bindings in this same pass, after the flags have
        // been reset.
        executeBindingsOn(includeTitle);
    }
    @NonNull
    public static OpActBatterySendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OpActBatterySendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OpActBatterySendBinding)DataBindingUtil.<OpActBatterySendBinding>inflate(inflater, R.layout.op_act_battery_send, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OpActBatterySendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OpActBatterySendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.op_act_battery_send, null, false), bindingComponent);
    }
    @NonNull
    public static OpActBatterySendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OpActBatterySendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one already bound here, fails this check, and no
        // binding is built.
        if (!"layout/op_act_battery_send_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OpActBatterySendBinding(bindingComponent, view);
    }
}
