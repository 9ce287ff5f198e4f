/*
 * Wraps the frg_op_show_received_risk_order_bike view tree: an included title bar with its own
 * binding, a list and its pull-to-refresh container. The static tables feed one mapBindings pass
 * that also builds the title bar binding, which is then registered as contained. Dirty-state calls
 * cascade into the title bar: invalidateAll marks both bindings, hasPendingBindings checks both,
 * and executeBindings clears this binding's flag and then runs the title bar's bindings. Callers
 * supply the list adapter and refresh listener themselves.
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

/**
 * Holds the views of frg_op_show_received_risk_order_bike.
 */
public class FrgOpShowReceivedRiskOrderBikeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds the binding of include_titlebar from slot 1, so the title bar's own views are reached
     * through its fields.
     */
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ListView orderBikeList;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to the rebind bit.
     */
    private long mDirtyFlags = -1L;

    static {
        // Sized to the 4 slots mapBindings fills: the root at 0, the include at 1, and the list
        // and refresh container at 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Binds the child tagged include_titlebar, directly under the root, from include_titlebar
        // into slot 1.
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        // Plain ids start at slot 2 because slot 1 is taken by the include.
        sViewsWithIds.put(R.id.order_bike_list, 2);
        sViewsWithIds.put(R.id.swiperefreshlayout, 3);
    }

    public FrgOpShowReceivedRiskOrderBikeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable field slot is reserved, though onFieldChange accepts no change.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Makes the title bar a child of this binding, which the forwarding in invalidateAll,
        // hasPendingBindings and executeBindings relies on.
        this.setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderBikeList = (ListView) bindings[2];
        // Casting to SwipeRefreshLayout requires the layout view at swiperefreshlayout to be that
        // class or a subclass of it.
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[3];
        this.setRootTag(root);
        // Placed after setContainedBinding so the cascade reaches an already registered title bar.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending; executeBindings resets it to zero.
            this.mDirtyFlags = 2L;
        }

        // Cascades the invalidation so the title bar is refreshed in the same rebind.
        this.includeTitle.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // A dirty title bar alone is enough to report work pending.
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    /**
     * Accepts any id and value and discards both.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

        // Clears this binding first and then brings the title bar up to date within the same pass.
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgOpShowReceivedRiskOrderBikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpShowReceivedRiskOrderBikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FrgOpShowReceivedRiskOrderBikeBinding) DataBindingUtil.inflate(inflater, R.layout.frg_op_show_received_risk_order_bike, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpShowReceivedRiskOrderBikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpShowReceivedRiskOrderBikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The null parent leaves the root detached until the caller attaches it.
        return bind(inflater.inflate(R.layout.frg_op_show_received_risk_order_bike, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpShowReceivedRiskOrderBikeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpShowReceivedRiskOrderBikeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails for a view without this exact marker, including one whose tag an earlier
        // construction has already cleared.
        if (!"layout/frg_op_show_received_risk_order_bike_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgOpShowReceivedRiskOrderBikeBinding(bindingComponent, view);
    }
}
