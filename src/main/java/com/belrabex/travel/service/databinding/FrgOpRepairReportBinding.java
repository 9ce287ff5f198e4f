/*
 * Holds typed references to the views of the frg_op_repair_report layout: a repair_report row, a
 * row for orders waiting to be followed with a count TextView, a finished-order row with its
 * count, and the included title bar. mapBindings fills a 7-slot array (slot 0 is the root, slot 1
 * the title bar binding, slots 2 to 6 the views with ids). The constructor copies that array into
 * fields, then invalidateAll marks the binding dirty and requests a rebind. Executing the bindings
 * only runs the title bar's own, as this class stores no variables.
 */
package com.belrabex.travel.service.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FrgOpRepairReportBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 7 covers the root, the include in slot 1 and the five views with ids.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_titlebar"},
            new int[] {1},
            new int[] {com.belrabex.travel.service.R.layout.include_titlebar});
        // For example, R.id.finished_order_count goes to slot 6, which the constructor casts to
        // the TextView finishedOrderCount.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belrabex.travel.service.R.id.repair_report, 2);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.wait_for_followed_order, 3);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.wait_for_followed_order_count, 4);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.finished_order, 5);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.finished_order_count, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout finishedOrder;
    @NonNull
    public final android.widget.TextView finishedOrderCount;
    @Nullable
    public final com.belrabex.travel.service.databinding.IncludeTitlebarBinding includeTitle;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout repairReport;
    @NonNull
    public final android.widget.LinearLayout waitForFollowedOrder;
    @NonNull
    public final android.widget.TextView waitForFollowedOrderCount;

    public FrgOpRepairReportBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observed local field, which onFieldChange uses for the title bar under id
        // 0.
        super(bindingComponent, root, 1);
        // Each cast below must match the real view type, or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.finishedOrder = (android.widget.LinearLayout) bindings[5];
        this.finishedOrderCount = (android.widget.TextView) bindings[6];
        this.includeTitle = (com.belrabex.travel.service.databinding.IncludeTitlebarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag once mapBindings has read it, before setRootTag stores this
        // binding on the root.
        this.rootLayout.setTag(null);
        this.repairReport = (android.widget.LinearLayout) bindings[2];
        this.waitForFollowedOrder = (android.widget.LinearLayout) bindings[3];
        this.waitForFollowedOrderCount = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Called after all fields are set, because invalidateAll dereferences includeTitle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything dirty, and assigning it discards any 0x1 title bar bit.
                mDirtyFlags = 0x2L;
        }
        // Passes the invalidation down, so the title bar is redrawn as well.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored. Every variable id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.belrabex.travel.service.databinding.IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.belrabex.travel.service.databinding.IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only a whole-object change of the title bar (BR._all) sets bit 0x1. Other field ids
        // return false.
        if (fieldId == com.belrabex.travel.service.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so updates made during execution stay
        // pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }

    @NonNull
    public static FrgOpRepairReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpRepairReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FrgOpRepairReportBinding>inflate(inflater, com.belrabex.travel.service.R.layout.frg_op_repair_report, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpRepairReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpRepairReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the view's tag through bind.
        return bind(inflater.inflate(com.belrabex.travel.service.R.layout.frg_op_repair_report, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpRepairReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpRepairReportBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/frg_op_repair_report_0. A different or null tag
        // throws a RuntimeException that names the tag found.
        if (!"layout/frg_op_repair_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgOpRepairReportBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
