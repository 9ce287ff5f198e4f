/*
 * Binds the frg_patrol_find_bike_order_list layout: a LinearLayout root holding an included title
 * bar, a SwipeRefreshLayout and a ListView named orderListView, exposed as fields. Binding maps
 * four slots, makes the title bar binding a child and schedules a first pass. With no variables,
 * mDirtyFlags only tracks whether a pass is owed, and each pass only runs the title bar's
 * bindings.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belrabex.travel.service.R;

public class FrgPatrolFindBikeOrderListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    /**
     * -1 sets every bit, so hasPendingBindings reports true until the first executeBindings resets
     * it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ListView orderListView;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;


    static {
        // Four slots: root 0, the include_titlebar binding in 1 as an include of the root, the
        // SwipeRefreshLayout in 2 and the ListView in 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swiperefreshlayout, 2);
        sViewsWithIds.put(R.id.order_list_view, 3);
    }


    public FrgPatrolFindBikeOrderListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Without this parent link, changes in the title bar would not trigger onFieldChange here.
        this.setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderListView = (ListView) bindings[3];
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[2];
        // Ties this binding to its root view so the binding can be looked up from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Lock held only for the write, so concurrent readers of the flags see either the old
            // value or 2.
            this.mDirtyFlags = 2L;
        }
        this.includeTitle.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Local flags are 0 here, so the included title bar decides the result.
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // fieldId 0 covers every property of the title bar; flags 0 become 1 and true tells the
        // base class to schedule a pass.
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Applies only the title bar's pending bindings; the list and refresh views receive
        // nothing from this pass.
        ViewDataBinding.executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgPatrolFindBikeOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPatrolFindBikeOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates frg_patrol_find_bike_order_list under root, attaching it only
        // if attachToRoot, and returns its binding.
        return (FrgPatrolFindBikeOrderListBinding) DataBindingUtil.inflate(inflater, R.layout.frg_patrol_find_bike_order_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgPatrolFindBikeOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPatrolFindBikeOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params apply, then validates and binds
        // through bind.
        return bind(inflater.inflate(R.layout.frg_patrol_find_bike_order_list, null, false), bindingComponent);
    }

    @NonNull
    public static FrgPatrolFindBikeOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPatrolFindBikeOrderListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag layout/frg_patrol_find_bike_order_list_0 marks a root inflated from this layout;
        // any other tag or null throws a RuntimeException.
        if (!"layout/frg_patrol_find_bike_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FrgPatrolFindBikeOrderListBinding(bindingComponent, view);
        }
    }
}
