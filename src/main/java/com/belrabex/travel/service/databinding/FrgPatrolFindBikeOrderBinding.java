/*
 * Binds the frg_patrol_find_bike_order layout, a LinearLayout root with an included title bar and
 * three LinearLayout rows, each paired with a TextView for its count. The constructor fills an
 * eight-slot array from the view tree, links the title bar binding as a child and calls
 * invalidateAll, which schedules the first pass. Counts and clicks are set from outside through
 * the public fields; the binding itself sets no view values and only keeps the title bar's
 * bindings in step through mDirtyFlags.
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

public class FrgPatrolFindBikeOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout finishedOrder;
    @NonNull
    public final TextView finishedOrderCount;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout waitForFollowedOrder;
    @NonNull
    public final TextView waitForFollowedOrderCount;
    @NonNull
    public final LinearLayout waitForReceiveOrder;
    @NonNull
    public final TextView waitForReceiveOrderCount;


    static {
        // Eight slots: the root (0) contains include_titlebar, bound into slot 1, and the six ids
        // below map to slots 2 to 7, each row followed by its count view.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wait_for_receive_order, 2);
        sViewsWithIds.put(R.id.wait_for_receive_order_count, 3);
        sViewsWithIds.put(R.id.wait_for_followed_order, 4);
        sViewsWithIds.put(R.id.wait_for_followed_order_count, 5);
        sViewsWithIds.put(R.id.finished_order, 6);
        sViewsWithIds.put(R.id.finished_order_count, 7);
    }


    public FrgPatrolFindBikeOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Registers one observable local field, the title bar binding, which onFieldChange later
        // reports as local field 0.
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.finishedOrder = (LinearLayout) bindings[6];
        this.finishedOrderCount = (TextView) bindings[7];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        this.setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.waitForFollowedOrder = (LinearLayout) bindings[4];
        this.waitForFollowedOrderCount = (TextView) bindings[5];
        this.waitForReceiveOrder = (LinearLayout) bindings[2];
        this.waitForReceiveOrderCount = (TextView) bindings[3];
        this.setRootTag(root);
        // Called last, after all fields are set, since invalidateAll dereferences includeTitle and
        // requests a rebind.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the value 2 outright, replacing any earlier bits; the first pass then clears it
            // to 0.
            this.mDirtyFlags = 2L;
        }
        this.includeTitle.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, such as the initial -1 or 2 after invalidateAll, means this
            // binding has work pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are defined for this layout; every id is answered true and the value is not
        // kept.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed one, matching the 1 passed to the base constructor;
        // other ids return false.
        switch (localFieldId) {
            case 0:
                return this.onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // fieldId 0 means all of the title bar changed; ORing 1 keeps a pending 2, so flags 2
        // become 3.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Taking and zeroing the flags together under the lock means a change during the pass
            // starts a new pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Runs the title bar's pending bindings; this layout's own views get no values here.
        ViewDataBinding.executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgPatrolFindBikeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPatrolFindBikeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates frg_patrol_find_bike_order into root, attaching only when
        // attachToRoot is true, and returns the binding for it.
        return (FrgPatrolFindBikeOrderBinding) DataBindingUtil.inflate(inflater, R.layout.frg_patrol_find_bike_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgPatrolFindBikeOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPatrolFindBikeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frg_patrol_find_bike_order, null, false), bindingComponent);
    }

    @NonNull
    public static FrgPatrolFindBikeOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPatrolFindBikeOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root not tagged layout/frg_patrol_find_bike_order_0 was not inflated from this layout,
        // so a RuntimeException is thrown with the tag found.
        if (!"layout/frg_patrol_find_bike_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FrgPatrolFindBikeOrderBinding(bindingComponent, view);
        }
    }
}
