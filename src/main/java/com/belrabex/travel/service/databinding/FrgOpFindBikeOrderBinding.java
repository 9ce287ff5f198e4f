/*
 * Binds the find-bike-order layout, a title bar, a search row and a refreshable list, to typed
 * view fields. mapBindings fills seven slots from the static tables, and the constructor casts
 * them, registering the included title bar as a child binding. mDirtyFlags is shared by
 * invalidateAll, onChangeIncludeTitle and executeBindings: the first two set bits and the last
 * reads and zeroes them before running the title bar's pending bindings. The static factories
 * inflate or take a view and always finish in the constructor.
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

public class FrgOpFindBikeOrderBinding extends ViewDataBinding {
    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ListView findBikeOrderListView;

    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final TextView search;
    @NonNull
    public final EditText searchKey;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;
    @NonNull
    public final LinearLayout tempHiden;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Seven slots: root 0, title bar 1, and ids 2 to 6. The number must equal the 7 given to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include_titlebar layout inside the root at slot 0 gets its binding in slot 1.
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.temp_hiden maps to slot 2, which the constructor casts to the
        // LinearLayout tempHiden.
        sViewsWithIds.put(R.id.temp_hiden, 2);
        sViewsWithIds.put(R.id.search_key, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.swiperefreshlayout, 5);
        sViewsWithIds.put(R.id.find_bike_order_list_view, 6);
    }

    public FrgOpFindBikeOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the title bar, which onFieldChange receives as local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.findBikeOrderListView = (ListView) bindings[6];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Without this, changes in the title bar would not reach onFieldChange and
        // executeBindingsOn would have no child to run.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared, so bind on the same view again would fail the tag
        // check.
        this.mboundView0.setTag(null);
        this.search = (TextView) bindings[4];
        this.searchKey = (EditText) bindings[3];
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[5];
        this.tempHiden = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2 for a full refresh. The title bar's field change adds 0x1, giving 3 when
            // both happen before the next executeBindings.
            mDirtyFlags = 2;
        }
        // The title bar has its own dirty flags, so it is invalidated explicitly.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts the title bar's own pending work as pending for this binding.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the only observed field. Other ids fall through to false,
                // meaning no rebind.
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only field id 0 marks bit 0x1 and asks for a rebind by returning true.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset share the lock with the setters, so bits set during execution
        // survive for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bound work exists only in the title bar, so executing bindings here means executing them
        // there.
        executeBindingsOn(includeTitle);
    }

    @NonNull
    public static FrgOpFindBikeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpFindBikeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil performs the inflate and bind together, and adds the view to root when
        // attachToRoot is true.
        return DataBindingUtil.<FrgOpFindBikeOrderBinding>inflate(inflater, R.layout.frg_op_find_bike_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpFindBikeOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpFindBikeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is used, so no container layout params are applied, and the root tag is then
        // verified by bind.
        return bind(inflater.inflate(R.layout.frg_op_find_bike_order, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpFindBikeOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpFindBikeOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root, including a view whose tag was
        // cleared by an earlier bind, with a RuntimeException.
        if (!"layout/frg_op_find_bike_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgOpFindBikeOrderBinding(bindingComponent, view);
    }
}
