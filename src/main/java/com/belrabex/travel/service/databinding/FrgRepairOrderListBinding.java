/*
 * Binds the views of the frg_repair_order_list layout to typed fields. These are a root
 * LinearLayout with an included title bar, a search row made of an EditText and a TextView, and a
 * SwipeRefreshLayout around a ListView. The static inflate and bind methods build or accept the
 * view tree, check its layout tag and pass it to the constructor, which takes each view from the
 * slot array that mapBindings fills. No variables are bound here, so the dirty flags only record
 * that the included title bar needs a rebind, and executeBindings hands that work on to it.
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

public class FrgRepairOrderListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits, read and written only inside synchronized(this); any nonzero value
     * makes hasPendingBindings return true until executeBindings resets it to 0.
     */
    private long mDirtyFlags;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final ListView orderList;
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

    static {
        // Seven slots in all: slot 0 is the root, slot 1 the include_titlebar binding placed
        // inside it, and slots 2 to 6 the id'd views listed below; the count must equal the 7
        // passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{com.belrabex.travel.service.R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        // Each put maps a view id to its slot, e.g. R.id.order_list goes to slot 6, which the
        // constructor casts to ListView; moving a slot here means changing the matching cast too.
        sViewsWithIds.put(R.id.temp_hiden, 2);
        sViewsWithIds.put(R.id.search_key, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.swiperefreshlayout, 5);
        sViewsWithIds.put(R.id.order_list, 6);
    }

    public FrgRepairOrderListBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 is the number of observed local fields; field 0 is the included title binding, as
        // the switch in onFieldChange shows.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, FrgRepairOrderListBinding.sIncludes, FrgRepairOrderListBinding.sViewsWithIds);
        this.includeTitle = (IncludeTitlebarBinding)bindings[1];
        this.setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.orderList = (ListView)bindings[6];
        this.search = (TextView)bindings[4];
        this.searchKey = (EditText)bindings[3];
        this.swiperefreshlayout = (SwipeRefreshLayout)bindings[5];
        this.tempHiden = (LinearLayout)bindings[2];
        this.setRootTag(root);
        // Marks everything dirty and schedules a rebind, so the first executeBindings pass covers
        // both this binding and the title bar.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so an earlier 0x1 bit is replaced; any nonzero value is
            // enough for hasPendingBindings.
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
        // Checked after the lock is released, so pending work in the title bar alone still reports
        // true.
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts any variable id and value, stores nothing and reports success; executeBindings
        // reads no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean onChangeIncludeTitle = false;
        // Only local field 0, the title bar binding, is handled; any other id falls through and
        // returns false, so no rebind is requested.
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
        // Only field id 0 of the title bar sets bit 0x1 and returns true; e.g. fieldId 3 leaves
        // the flags unchanged and returns false.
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
            // The read and the reset happen together under the lock, so a change flagged after
            // this point sets a fresh bit for the next pass.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgRepairOrderListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgRepairOrderListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FrgRepairOrderListBinding>inflate(inflater, R.layout.frg_repair_order_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgRepairOrderListBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgRepairOrderListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then goes through bind and
        // its tag check.
        return bind(inflater.inflate(R.layout.frg_repair_order_list, null, false), bindingComponent);
    }

    @NonNull
    public static FrgRepairOrderListBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgRepairOrderListBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view whose tag is missing or belongs to another layout fails here, e.g. a null tag
        // gives the message ending in "view:null".
        if (!"layout/frg_repair_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgRepairOrderListBinding(bindingComponent, view);
    }
}
