/*
 * Connects the inflated frg_op_order_list layout to typed fields for a list, a search field and
 * button, a refresh container and a hidden panel, plus a nested title-bar binding. No layout
 * variables exist, so the only binding work is keeping the included title bar up to date. A static
 * table assigns each id-bearing view a slot, and the constructor casts the mapped array back into
 * fields. mDirtyFlags, locked on this, holds bit 1 for a full rebind and bit 0 for a title bar
 * change. Every pass snapshots and clears those bits before delegating to the include.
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

public class FrgOpOrderListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ListView orderList;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView search;
    @NonNull
    public final EditText searchKey;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;
    @NonNull
    public final LinearLayout tempHiden;
    /**
     * All bits set at construction, so the binding reads as pending until invalidateAll resets it
     * to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        // Seven slots: 0 is the root, 1 the title bar include, and 2 to 6 the five views with ids
        // below; the constructor's mapBindings call relies on this same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.temp_hiden, 2);
        sViewsWithIds.put(R.id.searchKey, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.swiperefreshlayout, 5);
        sViewsWithIds.put(R.id.order_list, 6);
    }

    public FrgOpOrderListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field is reserved; its id 0 belongs to the title bar binding.
        super(bindingComponent, root, 1);
        // Fills a seven-element array in one pass over the view tree, keyed by the slot numbers
        // above, so swapping a slot number here or in the static block breaks the casts.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Registers this binding as the include's container so title bar changes come back through
        // onFieldChange.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag once mapping is done; bind is the only place that reads it.
        this.mboundView0.setTag(null);
        this.orderList = (ListView) bindings[6];
        this.search = (TextView) bindings[4];
        this.searchKey = (EditText) bindings[3];
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[5];
        this.tempHiden = (LinearLayout) bindings[2];
        // Attaches this binding to the root view for later lookup from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2, so a pending 0x1 is discarded since the full pass also
     * handles the include, then invalidates the title bar and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding's flags are nonzero or the title bar still has
     * unexecuted bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Every variable id is accepted and ignored, since the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the whole title bar, sets bit 0; other ids return false and
     * leave the flags alone. Starting from 0x2, this yields 0x3.
     */
    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The swap to 0 happens under the lock before any work, so a change that lands mid-pass sets a
     * fresh bit and triggers another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }

    @NonNull
    public static FrgOpOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to DataBindingUtil, which inflates into root and attaches only when attachToRoot
     * is true.
     */
    @NonNull
    public static FrgOpOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FrgOpOrderListBinding>inflate(inflater, R.layout.frg_op_order_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frg_op_order_list, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A root whose tag is not this layout's marker, or is null, makes this throw RuntimeException
     * showing the tag actually found.
     */
    @NonNull
    public static FrgOpOrderListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/frg_op_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgOpOrderListBinding(bindingComponent, view);
    }
    /* flag mapping
        FLAG BIT 0 = includeTitle
        flag mapping end*/
}
