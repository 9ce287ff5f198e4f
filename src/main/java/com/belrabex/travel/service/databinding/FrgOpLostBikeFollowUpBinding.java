/*
 * Binds the frg_op_lost_bike_follow_up layout: a root LinearLayout holding an included title bar,
 * a SwipeRefreshLayout and the list of lost bikes, each exposed as a field. The constructor maps
 * the four slots declared in the static block. The binding has no expressions of its own, so
 * invalidation, pending checks and execution mostly pass through to the title bar binding under a
 * shared dirty-flag word.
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

public class FrgOpLostBikeFollowUpBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final ListView lostBikeList;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;

    static {
        // Four slots: the root at 0, the included title bar at 1, and the two id-mapped views at 2
        // and 3; this count must equal the one given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swiperefreshlayout, 2);
        sViewsWithIds.put(R.id.lost_bike_list, 3);
    }

    public FrgOpLostBikeFollowUpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // All bits are set only while views are mapped; invalidateAll at the end of the
        // constructor replaces this with 2.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // The included binding becomes a child of this one, so its rebinds run from
        // executeBindings here.
        setContainedBinding(this.includeTitle);
        this.lostBikeList = (ListView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The title bar is invalidated as well, so a full refresh reaches both layouts before one
        // rebind is requested.
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports work while either this binding has dirty bits or the title bar still has its
        // own.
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
            case 0:
                // Only local field 0, the title bar, is observed; every other id returns false.
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // A whole-object change to the title bar sets bit 1 and returns true; a change to a named
        // field returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the title bar runs, so a change during that
            // run is kept for the next pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgOpLostBikeFollowUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpLostBikeFollowUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FrgOpLostBikeFollowUpBinding) DataBindingUtil.inflate(inflater, R.layout.frg_op_lost_bike_follow_up, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpLostBikeFollowUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpLostBikeFollowUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent the view is never attached, and bind then checks its layout tag.
        return bind(inflater.inflate(R.layout.frg_op_lost_bike_follow_up, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpLostBikeFollowUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpLostBikeFollowUpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted; any other tag, or none, throws.
        if ("layout/frg_op_lost_bike_follow_up_0".equals(view.getTag())) {
            return new FrgOpLostBikeFollowUpBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
