/*
 * Binds the battery-change search layout, a search bar above a refreshable result list, to typed
 * view fields. The static id table gives each view a slot, mapBindings fills those slots from the
 * inflated tree, and the constructor casts them into fields. The layout has no includes, variables
 * or observed fields, so mDirtyFlags is the only state: invalidateAll sets it, executeBindings
 * clears it, and nothing else changes on a rebind. The static inflate and bind factories all end
 * in the constructor.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgOpChangeBatterySearchBinding extends ViewDataBinding {
    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView back;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final ImageView deleteEditContent;
    @NonNull
    public final TextView filtrate;
    @NonNull
    public final EditText poiSearchKey;
    @NonNull
    public final ListView resultList;
    @NonNull
    public final LinearLayout searchBar;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 to 9 here, plus slot 0 for the root, make up the 10 the constructor passes to
        // mapBindings. For example, R.id.poi_search_key maps to slot 3, which is read as
        // poiSearchKey.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.poi_search_key, 3);
        sViewsWithIds.put(R.id.delete_edit_content, 4);
        sViewsWithIds.put(R.id.cancel, 5);
        sViewsWithIds.put(R.id.confirm, 6);
        sViewsWithIds.put(R.id.filtrate, 7);
        sViewsWithIds.put(R.id.swiperefreshlayout, 8);
        sViewsWithIds.put(R.id.result_list, 9);
    }

    public FrgOpChangeBatterySearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.back = (TextView) bindings[2];
        this.cancel = (TextView) bindings[5];
        this.confirm = (TextView) bindings[6];
        this.deleteEditContent = (ImageView) bindings[4];
        this.filtrate = (TextView) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag means a second bind on this same view throws.
        this.mboundView0.setTag(null);
        this.poiSearchKey = (EditText) bindings[3];
        this.resultList = (ListView) bindings[9];
        this.searchBar = (LinearLayout) bindings[1];
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[8];
        // Attaches this binding to the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there are no fields to track separately.
            // hasPendingBindings reports true until executeBindings zeroes it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no id matches, so a field change never requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are zeroed under the lock shared with invalidateAll. Nothing else is bound, so
        // a rebind only clears the pending state.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FrgOpChangeBatterySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpChangeBatterySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true,
        // and returns this binding for it.
        return DataBindingUtil.<FrgOpChangeBatterySearchBinding>inflate(inflater, R.layout.frg_op_change_battery_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpChangeBatterySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpChangeBatterySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent gives the root no container layout params before bind
        // checks its tag.
        return bind(inflater.inflate(R.layout.frg_op_change_battery_search, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpChangeBatterySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpChangeBatterySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's root tag, including null, throws a RuntimeException
        // that reports the tag found.
        if (!"layout/frg_op_change_battery_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgOpChangeBatterySearchBinding(bindingComponent, view);
    }
}
