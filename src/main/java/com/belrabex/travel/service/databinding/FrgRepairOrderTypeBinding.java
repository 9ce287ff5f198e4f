/*
 * Binds the views of the frg_repair_order_type layout to typed fields. These are a root
 * LinearLayout with an included title bar and three LinearLayout rows, each with its own count
 * TextView. Views arrive through the static inflate or bind methods, which check the layout tag
 * and call the constructor; the constructor reads every view from the slot array built by
 * mapBindings. The class holds no bound variables, so its dirty flags exist only to forward
 * rebinding to the included title bar, and executeBindings does nothing else.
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

public class FrgRepairOrderTypeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Change bits guarded by synchronized(this); nonzero means a rebind is pending, and only
     * executeBindings sets it back to 0.
     */
    private long mDirtyFlags;
    @NonNull
    public final LinearLayout finishedOrder;
    @NonNull
    public final TextView finishedOrderCount;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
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
        // Eight slots: 0 is the root LinearLayout, 1 the include_titlebar binding in it, 2 to 7
        // the six id'd views below; the 8 must match the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{com.belrabex.travel.service.R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        // Rows and their counts sit in adjacent slots, e.g. wait_for_receive_order in 2 and its
        // count in 3, and the constructor casts slot 2 to LinearLayout and slot 3 to TextView.
        sViewsWithIds.put(R.id.wait_for_receive_order, 2);
        sViewsWithIds.put(R.id.wait_for_receive_order_count, 3);
        sViewsWithIds.put(R.id.wait_for_followed_order, 4);
        sViewsWithIds.put(R.id.wait_for_followed_order_count, 5);
        sViewsWithIds.put(R.id.finished_order, 6);
        sViewsWithIds.put(R.id.finished_order_count, 7);
    }

    public FrgRepairOrderTypeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // One observed local field, number 0, which is the included title binding handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, FrgRepairOrderTypeBinding.sIncludes, FrgRepairOrderTypeBinding.sViewsWithIds);
        this.finishedOrder = (LinearLayout)bindings[6];
        this.finishedOrderCount = (TextView)bindings[7];
        this.includeTitle = (IncludeTitlebarBinding)bindings[1];
        // Registers the included title bar binding with this one as its container, so its state is
        // checked by hasPendingBindings and run by executeBindings here.
        this.setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.waitForFollowedOrder = (LinearLayout)bindings[4];
        this.waitForFollowedOrderCount = (TextView)bindings[5];
        this.waitForReceiveOrder = (LinearLayout)bindings[2];
        this.waitForReceiveOrderCount = (TextView)bindings[3];
        this.setRootTag(root);
        // Dirties both this binding and the title bar and schedules a rebind, so the first pass
        // always runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, so bit 0x1 set by a title bar change is replaced; the value only
            // has to be nonzero.
            this.mDirtyFlags = 2L;
        }
        this.includeTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Read outside the lock; a pending title bar alone still makes this binding report true.
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for every variable id and keeps no value; the layout's views take nothing
        // from variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean onChangeIncludeTitle = false;
        // Only local field 0 is observed; other ids skip the switch and return false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0: {
                onChangeIncludeTitle = this.onChangeIncludeTitle((IncludeTitlebarBinding)object, fieldId);
                break;
            }
        }
        return onChangeIncludeTitle;
    }

    private boolean onChangeIncludeTitle(final IncludeTitlebarBinding IncludeTitle, final int fieldId) {
        boolean b = false;
        // Field id 0 on the title bar ORs in bit 0x1 and returns true, e.g. flags 0 become 1;
        // other field ids change nothing and return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                b = true;
            }
        }
        return b;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Snapshot and reset share one lock so a change flagged afterwards is kept for the
            // next pass rather than lost.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The only binding work: run the title bar's pending bindings.
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgRepairOrderTypeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgRepairOrderTypeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FrgRepairOrderTypeBinding>inflate(inflater, R.layout.frg_repair_order_type, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgRepairOrderTypeBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgRepairOrderTypeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflated with a null parent and attachToRoot false, then passed to bind, so the tag
        // check below still applies.
        return bind(inflater.inflate(R.layout.frg_repair_order_type, null, false), bindingComponent);
    }

    @NonNull
    public static FrgRepairOrderTypeBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgRepairOrderTypeBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Fails for a view inflated from any other layout or with no tag; a null tag yields the
        // message ending in "view:null".
        if (!"layout/frg_repair_order_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgRepairOrderTypeBinding(bindingComponent, view);
    }
}
