/*
 * Maps the views of the find-bike-order map layout, including a MapView, onto typed fields and
 * drives two included bindings: a title bar and an order info window. Static tables give each
 * included binding and id-bearing view a slot in a 9-slot array that the constructor reads from.
 * mDirtyFlags holds value 1 for a title-bar change, value 2 for an info-window change and value 4
 * for a full invalidate. Invalidation, pending checks and execution are each forwarded to both
 * children, title bar first.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.belrabex.travel.service.R;

public class FrgPatrolShowAllFindBikeOrderMapBinding extends ViewDataBinding {
    /**
     * Records that the root (slot 0) directly includes the title bar at slot 1 and the info window
     * at slot 2.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 3 to 8; e.g. R.id.map goes to slot 3, which the constructor casts to
     * MapView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView findBikeOrderCount;
    @Nullable
    public final FindBikeOrderInfoWindowBinding findBikeOrderInfoWindows;
    @NonNull
    public final ImageView findBikeOrderList;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final MapView map;
    /**
     * Bits: 1 title bar, 2 info window, 4 invalidateAll; both children reporting gives 3.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final LinearLayout modeTypeLl;
    @NonNull
    public final ImageView refreshUserLocation;
    @NonNull
    public final ImageView setArea;

    public FrgPatrolShowAllFindBikeOrderMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields: localFieldId 0 is the title bar, 1 the info window, matching
        // the switch in onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        // Slot order must match the static tables; moving a view means updating both the table and
        // the cast.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.findBikeOrderCount = (TextView) bindings[4];
        this.findBikeOrderInfoWindows = (FindBikeOrderInfoWindowBinding) bindings[2];
        setContainedBinding(this.findBikeOrderInfoWindows);
        this.findBikeOrderList = (ImageView) bindings[6];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.map = (MapView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind() checked once mapping is done.
        this.mboundView0.setTag(null);
        this.modeTypeLl = (LinearLayout) bindings[5];
        this.refreshUserLocation = (ImageView) bindings[7];
        this.setArea = (ImageView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Uses value 4 so it never collides with the two child bits; any pending child bit is
            // replaced.
            this.mDirtyFlags = 4;
        }
        this.includeTitle.invalidateAll();
        // Both children are invalidated so every included view rebinds in the same pass.
        this.findBikeOrderInfoWindows.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked in order: own bits, then title bar, then info window; the first with work
        // returns true, and false only when all three are idle.
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        if (this.findBikeOrderInfoWindows.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each observed child to its handler; an unknown id returns false so no rebind is
        // requested.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            case 1:
                return onChangeFindBikeOrderInfoWindows((FindBikeOrderInfoWindowBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only fieldId 0, a change of the whole title binding, sets bit 1; other ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeFindBikeOrderInfoWindows(FindBikeOrderInfoWindowBinding FindBikeOrderInfoWindows, int fieldId) {
        // Same rule for the info window, setting bit 2; e.g. from flags 1 the result is 3.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Read and cleared under the lock so a change during execution is kept for the next
            // pass.
            this.mDirtyFlags = 0;
        }
        // No variables exist here, so executing means running both children's pending bindings,
        // title bar first.
        executeBindingsOn(this.includeTitle);
        executeBindingsOn(this.findBikeOrderInfoWindows);
    }

    @NonNull
    public static FrgPatrolShowAllFindBikeOrderMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPatrolShowAllFindBikeOrderMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FrgPatrolShowAllFindBikeOrderMapBinding) DataBindingUtil.inflate(inflater, R.layout.frg_patrol_show_all_find_bike_order_map, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgPatrolShowAllFindBikeOrderMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPatrolShowAllFindBikeOrderMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then checks the tag via bind.
        return bind(inflater.inflate(R.layout.frg_patrol_show_all_find_bike_order_map, null, false), bindingComponent);
    }

    @NonNull
    public static FrgPatrolShowAllFindBikeOrderMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPatrolShowAllFindBikeOrderMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks a root inflated from this layout; anything else, including a null tag,
        // throws.
        if ("layout/frg_patrol_show_all_find_bike_order_map_0".equals(view.getTag())) {
            return new FrgPatrolShowAllFindBikeOrderMapBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Sized for all 9 slots so both included bindings can be placed by index.
        IncludedLayouts includedLayouts = new IncludedLayouts(9);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"include_titlebar", "find_bike_order_info_window"}, new int[]{1, 2}, new int[]{R.layout.include_titlebar, R.layout.find_bike_order_info_window});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 3);
        sViewsWithIds.put(R.id.find_bike_order_count, 4);
        sViewsWithIds.put(R.id.mode_type_ll, 5);
        sViewsWithIds.put(R.id.find_bike_order_list, 6);
        sViewsWithIds.put(R.id.refresh_user_location, 7);
        sViewsWithIds.put(R.id.set_area, 8);
    }
}
