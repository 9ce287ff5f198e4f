/*
 * Binds the frg_op_risk_order_categoty layout, which is made of seven row containers, each with a
 * count TextView, under an included title bar. The static tables give each view an array slot, and
 * the constructor turns those slots into fields, so each row and its count are reachable by name.
 * A long mask shared under this object's lock records pending rebinds. invalidateAll sets it to 2,
 * and a title-bar change ORs in 1. executeBindings zeroes the mask and only runs the nested
 * title-bar binding, because the layout has no expressions of its own. Every inflate and bind path
 * ends in the constructor, after the root tag is checked.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgOpRiskOrderCategotyBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout abnormalOrder;
    @NonNull
    public final TextView abnormalOrderCount;
    @NonNull
    public final LinearLayout gpsOrder;
    @NonNull
    public final TextView gpsOrderCount;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final LinearLayout lostBatteryOrder;
    @NonNull
    public final TextView lostBatteryOrderCount;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout noRentOrder;
    @NonNull
    public final TextView noRentOrderCount;
    @NonNull
    public final LinearLayout offLineOrder;
    @NonNull
    public final TextView offLineOrderCount;
    @NonNull
    public final LinearLayout outOfRangeOrder;
    @NonNull
    public final TextView outOfRangeOrderCount;
    @NonNull
    public final LinearLayout outboundRiskOrder;
    @NonNull
    public final TextView outboundRiskOrderCount;
    /**
     * Initialized where it is declared; static initializers run in source order, so this is set
     * before the static block below calls setIncludes on it. 16 slots cover the root, the include
     * and 14 views.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(16);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root, index 0, includes include_titlebar, which fills slot 1.
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        // The ids come in pairs of a row and its count, in slots 2 and 3 up to 14 and 15; a
        // container always takes the even slot and its count the next odd one.
        sViewsWithIds.put(R.id.lost_battery_order, 2);
        sViewsWithIds.put(R.id.lost_battery_order_count, 3);
        sViewsWithIds.put(R.id.out_of_range_order, 4);
        sViewsWithIds.put(R.id.out_of_range_order_count, 5);
        sViewsWithIds.put(R.id.no_rent_order, 6);
        sViewsWithIds.put(R.id.no_rent_order_count, 7);
        sViewsWithIds.put(R.id.off_line_order, 8);
        sViewsWithIds.put(R.id.off_line_order_count, 9);
        sViewsWithIds.put(R.id.abnormal_order, 10);
        sViewsWithIds.put(R.id.abnormal_order_count, 11);
        sViewsWithIds.put(R.id.gps_order, 12);
        sViewsWithIds.put(R.id.gps_order_count, 13);
        sViewsWithIds.put(R.id.outbound_risk_order, 14);
        sViewsWithIds.put(R.id.outbound_risk_order_count, 15);
    }

    public FrgOpRiskOrderCategotyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 observed local field, the title bar, which matches the single case in onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Walks the view tree from root and fills the 16 slots using the two static tables; a view
        // that is not in the layout leaves its slot null.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.abnormalOrder = (LinearLayout) bindings[10];
        this.abnormalOrderCount = (TextView) bindings[11];
        this.gpsOrder = (LinearLayout) bindings[12];
        this.gpsOrderCount = (TextView) bindings[13];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.lostBatteryOrder = (LinearLayout) bindings[2];
        this.lostBatteryOrderCount = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root once it is mapped; setRootTag below then stores this
        // binding on the view.
        this.mboundView0.setTag(null);
        this.noRentOrder = (LinearLayout) bindings[6];
        this.noRentOrderCount = (TextView) bindings[7];
        this.offLineOrder = (LinearLayout) bindings[8];
        this.offLineOrderCount = (TextView) bindings[9];
        this.outOfRangeOrder = (LinearLayout) bindings[4];
        this.outOfRangeOrderCount = (TextView) bindings[5];
        this.outboundRiskOrder = (LinearLayout) bindings[14];
        this.outboundRiskOrderCount = (TextView) bindings[15];
        setRootTag(root);
        // Sets the initial mask and requests the first rebind, so the title bar is bound without
        // any outside call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any earlier bits are overwritten, so a mask of 3 becomes 2; a full rebind covers the
            // title-bar change anyway.
            this.mDirtyFlags = 2;
        }
        this.includeTitle.invalidateAll();
        // Rebinding happens later, when the base class runs executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means that this binding still has work pending; if it is zero, the nested
            // title bar decides the answer.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored for any id; the result is always true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 is not observed here and reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Field id 0 is the only change this binding reacts to.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 is ORed in rather than assigned, so an earlier 2 stays set and the mask
            // becomes 3.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The snapshot is read and the mask is reset in one locked step, so a change that
            // arrives after this point is seen by the next pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings in the same pass as this binding.
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgOpRiskOrderCategotyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpRiskOrderCategotyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent is used for layout parameters, and is also the attach target when
        // attachToRoot is true.
        return (FrgOpRiskOrderCategotyBinding) DataBindingUtil.inflate(inflater, R.layout.frg_op_risk_order_categoty, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpRiskOrderCategotyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpRiskOrderCategotyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then checked and wrapped by
        // bind.
        return bind(inflater.inflate(R.layout.frg_op_risk_order_categoty, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpRiskOrderCategotyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpRiskOrderCategotyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag names this layout with suffix 0; a root view from another layout throws
        // instead of being cast into these fields.
        if ("layout/frg_op_risk_order_categoty_0".equals(view.getTag())) {
            return new FrgOpRiskOrderCategotyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
