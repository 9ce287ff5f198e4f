/*
 * Exposes the views of the frg_repaire_stock_taking_list layout as typed public fields: an
 * EditText, two TextViews, a ListView inside a SwipeRefreshLayout slot, a LinearLayout, and the
 * included title bar binding. Construction maps every view in one pass, then marks the binding
 * dirty and requests a rebind. Rebinding only clears the flags and forwards to the title bar,
 * because this class holds no variables. The inflate and bind factories are the entry points, and
 * each one ends in a check of the root's layout tag.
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

public class FrgRepaireStockTakingListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView countText;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final ListView listView;
    /**
     * This field holds bit value 1 for a title bar change and 2 for a full invalidation, and it is
     * only touched under the lock on this.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView search;
    @NonNull
    public final EditText searchKey;
    @NonNull
    public final LinearLayout searchLl;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;

    static {
        // The array has 8 slots: the root takes 0, the title bar include takes 1, and the six id'd
        // views take 2 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_ll, 2);
        sViewsWithIds.put(R.id.search_key, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.count_text, 5);
        sViewsWithIds.put(R.id.swiperefreshlayout, 6);
        sViewsWithIds.put(R.id.list_view, 7);
    }

    public FrgRepaireStockTakingListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Each slot is filled from the two static tables. A view missing from the inflated layout
        // leaves its slot empty, and the matching field is then null.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.countText = (TextView) bindings[5];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // This wires the title bar into localFieldId 0, the one slot reserved by the count passed
        // to super.
        setContainedBinding(this.includeTitle);
        this.listView = (ListView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.search = (TextView) bindings[4];
        this.searchKey = (EditText) bindings[3];
        this.searchLl = (LinearLayout) bindings[2];
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[6];
        // Stores this binding on the root view after the marker tag on that view has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // After this call the flags are exactly 2, whatever they held before.
            this.mDirtyFlags = 2;
        }
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // hasPendingBindings returns false only when both this binding's flags are 0 and the title
        // bar has nothing pending.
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
            // Slot 0 is the only observed field. Any other id falls to the default and triggers no
            // rebind.
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // A title bar change on field 0 ORs in 1. For example, flags 2 become 3, and they are
        // still cleared to 0 in one step by executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the title bar's bindings after this binding's flags are already reset.
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgRepaireStockTakingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgRepaireStockTakingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so that the binding for this layout id is created and cast
        // here.
        return (FrgRepaireStockTakingListBinding) DataBindingUtil.inflate(inflater, R.layout.frg_repaire_stock_taking_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgRepaireStockTakingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgRepaireStockTakingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is built detached and then validated by bind.
        return bind(inflater.inflate(R.layout.frg_repaire_stock_taking_list, null, false), bindingComponent);
    }

    @NonNull
    public static FrgRepaireStockTakingListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgRepaireStockTakingListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The suffix _0 in the tag marks the layout variant that this class expects.
        if ("layout/frg_repaire_stock_taking_list_0".equals(view.getTag())) {
            return new FrgRepaireStockTakingListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
