/*
 * Holds the views of the battery recycle repertory layout. The constructor resolves a title bar
 * include, a swipe refresh container and a list view from one tree walk. The title bar is a child
 * binding whose state drives the only rebind work. mDirtyFlags is shared between invalidateAll,
 * the title bar change hook and executeBindings, always under the instance lock. The static
 * inflate and bind entry points all funnel into the layout-tag check in bind.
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

public class FrgOpBatteryRecycleRepertoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ListView batteryListview;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets it to 2. Bit value 1
     * records a title bar change and 2 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;

    static {
        // Four slots: 0 is the root, 1 the title bar include, 2 the swipe layout and 3 the list.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Tells mapBindings that the root's single include goes into slot 1, built from the title
        // bar layout.
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swiperefreshlayout, 2);
        sViewsWithIds.put(R.id.battery_listview, 3);
    }

    public FrgOpBatteryRecycleRepertoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the title bar, which onFieldChange handles as id 0.
        super(bindingComponent, root, 1);

        // One pass over the view tree fills all four slots. The included layout is returned
        // already wrapped in its binding.
        Object[] objects = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.batteryListview = (ListView) objects[3];
        this.includeTitle = (IncludeTitlebarBinding) objects[1];
        // Makes the title bar a child so its dirty state is reported through this binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) objects[0];
        // Removes the string tag that bind tested, so the static bind rejects this root from now
        // on.
        this.mboundView0.setTag(null);
        this.swiperefreshlayout = (SwipeRefreshLayout) objects[2];
        setRootTag(root);
        // Queues the initial full pass that binds the title bar.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment, so a pending 1 becomes 2 instead of 3.
            this.mDirtyFlags = 2;
        }
        // The child must be invalidated as well, since this binding's pass only forwards to it.
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit is set; once the flags are zero, the title bar decides.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing anything and returns true.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 sets bit 1 and returns true. Other field ids report no change and do not touch
     * the flags.
     */
    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear in one locked step, so a flag set mid-pass is kept for the
            // following pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The snapshot does not change what happens: the title bar is rebound every pass.
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgOpBatteryRecycleRepertoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component; the view joins the parent only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpBatteryRecycleRepertoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil creates the binding for this layout.
        return (FrgOpBatteryRecycleRepertoryBinding) DataBindingUtil.inflate(inflater, R.layout.frg_op_battery_recycle_repertory, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpBatteryRecycleRepertoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpBatteryRecycleRepertoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout attributes are not applied to any container
        // before bind checks the tag.
        return bind(inflater.inflate(R.layout.frg_op_battery_recycle_repertory, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpBatteryRecycleRepertoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpBatteryRecycleRepertoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this exact tag is accepted. A null or different tag throws, and the message shows
        // the tag found.
        if ("layout/frg_op_battery_recycle_repertory_0".equals(view.getTag())) {
            return new FrgOpBatteryRecycleRepertoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
