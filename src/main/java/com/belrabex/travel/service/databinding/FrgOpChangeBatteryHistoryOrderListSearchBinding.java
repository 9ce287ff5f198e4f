/*
 * Binds the change-battery history order search layout. It exposes a search bar with back, cancel
 * and confirm text views, an EditText for the key with a delete icon, an empty-state container,
 * and a SwipeRefreshLayout with a ListView. There are no included bindings and no stored
 * variables, so the dirty flag only tracks whether a pass is due: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it. Every static inflate and bind method
 * ends in the constructor, which maps the views once and assigns the typed fields.
 */
package com.belrabex.travel.service.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrabex.travel.service.R;

public class FrgOpChangeBatteryHistoryOrderListSearchBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes, so every bound view is either a plain view found by id or the root itself.
        sIncludes = null;
        // Nine ids map to slots 1 to 9, and slot 0 holds the root, which gives the 10 passed to
        // mapBindings. For example, R.id.search_key at 3 becomes searchKey.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.search_key, 3);
        sViewsWithIds.put(R.id.delete_edit_content, 4);
        sViewsWithIds.put(R.id.cancel, 5);
        sViewsWithIds.put(R.id.confirm, 6);
        sViewsWithIds.put(R.id.empty_view, 7);
        sViewsWithIds.put(R.id.swiperefreshlayout, 8);
        sViewsWithIds.put(R.id.result_list, 9);
    }
    // views
    @NonNull
    public final android.widget.TextView back;
    @NonNull
    public final android.widget.TextView cancel;
    @NonNull
    public final android.widget.TextView confirm;
    @NonNull
    public final android.widget.ImageView deleteEditContent;
    @NonNull
    public final android.widget.LinearLayout emptyView;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ListView resultList;
    @NonNull
    public final android.widget.LinearLayout searchBar;
    @NonNull
    public final android.widget.EditText searchKey;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swiperefreshlayout;

    // Dirty flag value
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough here, because nothing else in this class sets flags.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * With no nested binding, only this object's flag decides the answer.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The constructor registers no observed fields, so no change is handled here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag under the lock marks the pass done; no view property is set in this
        // method.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public FrgOpChangeBatteryHistoryOrderListSearchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields, since no nested binding is linked.
        super(bindingComponent, root, 0);
        // Fills a 10-slot array in one walk of the tree; the casts below rely on the slot numbers
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.back = (android.widget.TextView) bindings[2];
        this.cancel = (android.widget.TextView) bindings[5];
        this.confirm = (android.widget.TextView) bindings[6];
        this.deleteEditContent = (android.widget.ImageView) bindings[4];
        this.emptyView = (android.widget.LinearLayout) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root container once mapping has used it.
        this.mboundView0.setTag(null);
        this.resultList = (android.widget.ListView) bindings[9];
        this.searchBar = (android.widget.LinearLayout) bindings[1];
        this.searchKey = (android.widget.EditText) bindings[3];
        this.swiperefreshlayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[8];
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Sets the flag and schedules the first bind.
        invalidateAll();
    }

    @NonNull
    public static FrgOpChangeBatteryHistoryOrderListSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpChangeBatteryHistoryOrderListSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent, attaching only when attachToRoot is
        // true, and returns this binding type.
        return DataBindingUtil.<FrgOpChangeBatteryHistoryOrderListSearchBinding>inflate(inflater, R.layout.frg_op_change_battery_history_order_list_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpChangeBatteryHistoryOrderListSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpChangeBatteryHistoryOrderListSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached (null parent, attachToRoot false) and passes the view to bind for the
        // tag check.
        return bind(inflater.inflate(R.layout.frg_op_change_battery_history_order_list_search, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpChangeBatteryHistoryOrderListSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpChangeBatteryHistoryOrderListSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs from this exact string throws a RuntimeException that shows the
        // tag found.
        if (!"layout/frg_op_change_battery_history_order_list_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgOpChangeBatteryHistoryOrderListSearchBinding(bindingComponent, view);
    }

}
