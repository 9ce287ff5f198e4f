/*
 * Binds the screen that handles a bike order on a map: a root relative layout holding a map view,
 * a title bar include and an unreceived-order panel include. A four-slot array is filled from the
 * include table and the id table, and both included bindings are registered as observed children.
 * mDirtyFlags gives one bit to each child (1 for the title bar, 2 for the panel) and 4 to
 * invalidateAll. invalidateAll, hasPendingBindings and executeBindings each pass their work on to
 * both children, title bar first.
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

public class FrgOpHandleBikeWaringOrderMapBinding extends ViewDataBinding {
    /**
     * Two includes sit in the root: the title bar goes to slot 1 and the order panel to slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    /**
     * Bits: 1 means the title bar changed, 2 means the order panel changed, 4 means invalidateAll.
     * Zero means nothing is pending.
     */
    private long mDirtyFlags;
    @NonNull
    public final RelativeLayout main;
    @NonNull
    public final MapView map;
    @Nullable
    public final UnreceivedBikeWaringOrderBinding unreceivedBikeWaringOrder;

    static {
        // Four slots: root at 0, the two includes at 1 and 2, and the map view at 3.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includedLayouts;
        // The three arrays are matched by position, so each include's name, slot and layout must
        // stay at the same index.
        includedLayouts.setIncludes(0, new String[]{"include_titlebar", "unreceived_bike_waring_order"}, new int[]{1, 2}, new int[]{R.layout.include_titlebar, R.layout.unreceived_bike_waring_order});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.map, 3);
    }

    public FrgOpHandleBikeWaringOrderMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields, numbered to match onFieldChange: 0 is the title bar and 1 is
        // the order panel.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.main = (RelativeLayout) bindings[0];
        // The root relative layout is exposed as main; its layout tag is cleared after mapping.
        this.main.setTag(null);
        this.map = (MapView) bindings[3];
        this.unreceivedBikeWaringOrder = (UnreceivedBikeWaringOrderBinding) bindings[2];
        // Registered so the panel's changes come back through onFieldChange with local id 1.
        setContainedBinding(this.unreceivedBikeWaringOrder);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces any pending 1 or 2 bits, since a full rebind covers both
            // children.
            this.mDirtyFlags = 4;
        }
        this.includeTitle.invalidateAll();
        this.unreceivedBikeWaringOrder.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this mask is zero. Then either child with pending work is enough to
        // report true.
        if (this.includeTitle.hasPendingBindings() || this.unreceivedBikeWaringOrder.hasPendingBindings()) {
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
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            case 1:
                // A change from local field 1 sets bit 2, so the two children can be told apart in
                // the mask.
                return onChangeUnreceivedBikeWaringOrder((UnreceivedBikeWaringOrderBinding) object, fieldId);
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

    private boolean onChangeUnreceivedBikeWaringOrder(UnreceivedBikeWaringOrderBinding UnreceivedBikeWaringOrder, int fieldId) {
        // Only fieldId 0 counts. For example, fieldId 0 turns a clear mask into 2, and any other
        // id leaves it unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Cleared under the lock, so a child change flagged after this point triggers another
            // pass.
            this.mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings before the order panel's.
        executeBindingsOn(this.includeTitle);
        executeBindingsOn(this.unreceivedBikeWaringOrder);
    }

    @NonNull
    public static FrgOpHandleBikeWaringOrderMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpHandleBikeWaringOrderMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, optionally attaching to the parent, and casts the
        // result.
        return (FrgOpHandleBikeWaringOrderMapBinding) DataBindingUtil.inflate(inflater, R.layout.frg_op_handle_bike_waring_order_map, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpHandleBikeWaringOrderMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpHandleBikeWaringOrderMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then goes through bind so the tag is checked.
        return bind(inflater.inflate(R.layout.frg_op_handle_bike_waring_order_map, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpHandleBikeWaringOrderMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpHandleBikeWaringOrderMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with any other tag, or none, makes this throw a RuntimeException quoting the tag.
        if ("layout/frg_op_handle_bike_waring_order_map_0".equals(view.getTag())) {
            return new FrgOpHandleBikeWaringOrderMapBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
