/*
 * Binds a screen that holds a map view and two included layouts, a title bar and an order info
 * window, and has no variables of its own. The constructor fills four slots, registers both
 * included layouts as children and calls invalidateAll. A change in the title bar sets dirty bit
 * 1, a change in the info window sets bit 2, and invalidateAll sets bit 4. executeBindings clears
 * the flags and then runs both included bindings, so each pass refreshes the two included layouts
 * and nothing else. The static inflate and bind methods create instances from the layout.
 */
package com.belrabex.travel.service.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.amap.api.maps.MapView;
import com.belrabex.travel.service.R;

public class FrgPatrolHandleFindBikeOrderMapBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the title bar changed, bit 2 means the info window changed, and bit 4 means a
     * full invalidate.
     */
    private long mDirtyFlags;
    @Nullable
    public final FindBikeOrderInfoWindowBinding findBikeOrderInfoWindows;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final MapView map;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // Both included layouts sit directly in the root at slot 0. The arrays are parallel, so
        // names, slots and layouts must stay in the same order.
        sIncludes.setIncludes(0, new String[]{"include_titlebar", "find_bike_order_info_window"}, new int[]{1, 2},
                new int[]{R.layout.include_titlebar, R.layout.find_bike_order_info_window});
        sViewsWithIds = new SparseIntArray();
        // The map is found by its id and held only as a view; nothing in this class drives its
        // lifecycle.
        sViewsWithIds.put(R.id.map, 3);
    }

    public FrgPatrolHandleFindBikeOrderMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 2 observed local fields, 0 for includeTitle and 1 for
        // findBikeOrderInfoWindows, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Set before the views are mapped, then replaced by 4 when invalidateAll runs at the end
        // of the constructor.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.findBikeOrderInfoWindows = (FindBikeOrderInfoWindowBinding) bindings[2];
        // Each included layout is registered as a child, so its changes arrive in onFieldChange
        // and its bindings run inside this binding's pass.
        setContainedBinding(this.findBikeOrderInfoWindows);
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.map = (MapView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The binding's own flags get bit 4, and each included layout is invalidated in turn
            // so both redraw fully on the next pass.
            this.mDirtyFlags = 4;
        }
        this.includeTitle.invalidateAll();
        this.findBikeOrderInfoWindows.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the title bar before the info window; if either has pending work, the whole
        // screen counts as pending.
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        } else if (this.findBikeOrderInfoWindows.hasPendingBindings()) {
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
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            case 1:
                // Local field 1 is the info window; any id other than 0 or 1 is not observed and
                // returns false.
                return onChangeFindBikeOrderInfoWindows((FindBikeOrderInfoWindowBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFindBikeOrderInfoWindows(FindBikeOrderInfoWindowBinding FindBikeOrderInfoWindows, int fieldId) {
        // Only field id 0, a change of the whole info window binding, sets bit 2 and asks for a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        // The flags are cleared under the lock, so hasPendingBindings reports only the included
        // layouts' state once this pass starts. The views this class owns take no data, so the
        // pass only forwards to the included layouts.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The title bar runs first, then the info window, and each executes its own pending
        // bindings.
        executeBindingsOn(this.includeTitle);
        executeBindingsOn(this.findBikeOrderInfoWindows);
    }

    @NonNull
    public static FrgPatrolHandleFindBikeOrderMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPatrolHandleFindBikeOrderMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FrgPatrolHandleFindBikeOrderMapBinding) DataBindingUtil.inflate(inflater, R.layout.frg_patrol_handle_find_bike_order_map, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgPatrolHandleFindBikeOrderMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPatrolHandleFindBikeOrderMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.frg_patrol_handle_find_bike_order_map, null, false), bindingComponent);
    }

    @NonNull
    public static FrgPatrolHandleFindBikeOrderMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPatrolHandleFindBikeOrderMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including null, throws a
        // RuntimeException.
        if ("layout/frg_patrol_handle_find_bike_order_map_0".equals(view.getTag())) {
            return new FrgPatrolHandleFindBikeOrderMapBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
