/*
 * Binds the frg_op_search_bike layout to typed fields. The constructor uses the static include and
 * id tables to map the inflated view tree into an array of slots, copies each slot into a field,
 * and then marks everything dirty. The layout has no variables, so the only state is mDirtyFlags:
 * the two included bindings raise bits through onFieldChange, and executeBindings clears them
 * before running those bindings. The bind overloads check the root view's tag before constructing.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.belrabex.travel.service.R;

public class FrgOpSearchBikeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final MapView map;
    /**
     * Bit 1 marks a title bar change, bit 2 an info window change and bit 4 a full invalidation; 0
     * means nothing is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView scan;
    @NonNull
    public final TextView search;
    @NonNull
    public final EditText searchKey;
    @NonNull
    public final LinearLayout tempHiden;
    @Nullable
    public final SearchBikeInfoWindowBinding unreceivedBikeWaringOrder;

    static {
        // There are 8 slots: the root, two includes and five id views. The constructor passes the
        // same count to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"include_titlebar", "search_bike_info_window"}, new int[]{1, 2},
                new int[]{R.layout.include_titlebar, R.layout.search_bike_info_window});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 3);
        sViewsWithIds.put(R.id.temp_hiden, 4);
        sViewsWithIds.put(R.id.search_key, 5);
        sViewsWithIds.put(R.id.scan, 6);
        sViewsWithIds.put(R.id.search, 7);
    }

    public FrgOpSearchBikeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of local field ids this binding can observe, and it matches cases 0
        // and 1 in onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        // Each cast below depends on the slot numbers in the two static tables; a slot holding
        // another view type fails with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Registers the included binding as a child, so that this binding drives its rebinds and
        // pending checks.
        setContainedBinding(this.includeTitle);
        this.map = (MapView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag from the root now that the tree has been mapped.
        this.mboundView0.setTag(null);
        this.scan = (TextView) bindings[6];
        this.search = (TextView) bindings[7];
        this.searchKey = (EditText) bindings[5];
        this.tempHiden = (LinearLayout) bindings[4];
        this.unreceivedBikeWaringOrder = (SearchBikeInfoWindowBinding) bindings[2];
        setContainedBinding(this.unreceivedBikeWaringOrder);
        // Stores this binding on the root view, where DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with bit 4, which drops bits 1 and 2 because a full invalidation covers
     * them. It then cascades the reset to both included bindings and schedules a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.includeTitle.invalidateAll();
        this.unreceivedBikeWaringOrder.invalidateAll();
        requestRebind();
    }

    /**
     * A clean parent still answers true while either included binding has pending work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeTitle.hasPendingBindings() || this.unreceivedBikeWaringOrder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored and every id gets true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            case 1:
                return onChangeUnreceivedBikeWaringOrder((SearchBikeInfoWindowBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only field id 0, which signals a change to the whole object, marks this binding dirty;
        // any other id returns false and leaves the flags alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeUnreceivedBikeWaringOrder(SearchBikeInfoWindowBinding UnreceivedBikeWaringOrder, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // For example, flags of 1 become 3 here, recording that both includes changed.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reading and zeroing the flags under the lock means a change that arrives during the
            // rebind sets fresh bits and is not lost.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so the only work is the pending work of the
        // included bindings.
        executeBindingsOn(this.includeTitle);
        executeBindingsOn(this.unreceivedBikeWaringOrder);
    }

    @NonNull
    public static FrgOpSearchBikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpSearchBikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding; the cast needs that layout
        // to map to this class.
        return (FrgOpSearchBikeBinding) DataBindingUtil.inflate(inflater, R.layout.frg_op_search_bike, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpSearchBikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpSearchBikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent means the root's layout attributes are not applied. The
        // result then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.frg_op_search_bike, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpSearchBikeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpSearchBikeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag, so a view inflated from any other layout fails
        // the check.
        if ("layout/frg_op_search_bike_0".equals(view.getTag())) {
            return new FrgOpSearchBikeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
