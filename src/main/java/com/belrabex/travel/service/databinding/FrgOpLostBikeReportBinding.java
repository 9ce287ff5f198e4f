/*
 * Connects the inflated frg_op_lost_bike_report layout to typed view fields and a nested title-bar
 * binding, with no layout variables of its own. A static slot table tells mapBindings where each
 * view goes, and the constructor reads the views back out of the filled array by slot. Dirty state
 * lives in mDirtyFlags, guarded by synchronizing on this. Bit 1 asks for a full rebind, and bit 0
 * records a change reported by the included title bar. Each rebind pass clears the flags and then
 * runs the title bar's own pending bindings, so pending work is tracked both here and inside the
 * include.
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
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgOpLostBikeReportBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView beginSearch;
    @NonNull
    public final TextView bikeCurrentState;
    @NonNull
    public final EditText bikeNumber;
    @NonNull
    public final TextView bikeStateLost;
    @NonNull
    public final TextView bikeStateSearching;
    @NonNull
    public final TextView confirm;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout tempHiden;
    /**
     * Starts with every bit set, so a new instance counts as dirty before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        // Nine slots: 0 is the root, 1 the included title bar, and 2 to 8 the seven views found by
        // id below; the count must match the size the constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.temp_hiden, 2);
        sViewsWithIds.put(R.id.bike_number, 3);
        sViewsWithIds.put(R.id.begin_search, 4);
        sViewsWithIds.put(R.id.bike_current_state, 5);
        sViewsWithIds.put(R.id.bike_state_searching, 6);
        sViewsWithIds.put(R.id.bike_state_lost, 7);
        sViewsWithIds.put(R.id.confirm, 8);
    }

    public FrgOpLostBikeReportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange routes to the title
        // bar binding.
        super(bindingComponent, root, 1);
        // Walks the root's view tree once and returns an array indexed by the slot numbers from
        // the static block; each cast below depends on those numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.beginSearch = (TextView) bindings[4];
        this.bikeCurrentState = (TextView) bindings[5];
        this.bikeNumber = (EditText) bindings[3];
        this.bikeStateLost = (TextView) bindings[7];
        this.bikeStateSearching = (TextView) bindings[6];
        this.confirm = (TextView) bindings[8];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Makes this binding the container of the include, so a change inside the title bar
        // reaches onFieldChange as local field 0.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, now that the views are mapped.
        this.mboundView0.setTag(null);
        this.tempHiden = (LinearLayout) bindings[2];
        // Stores this binding on the root view so it can be looked up later from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 1 alone, dropping any pending bit 0 because a full pass covers
     * the title bar anyway, then invalidates the include and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's flags under the lock first and only then asks the title bar, so work
     * pending only in the include still counts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * With no variables in the layout, any id is accepted and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the whole title bar changed: bit 0 is set and true asks for a rebind.
     * Example: after invalidateAll the flags are 0x2; this change makes them 0x3 until
     * executeBindings resets them to 0.
     */
    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and zeroes the flags in one locked step, so a change arriving during the pass marks
     * the binding dirty again rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }

    @NonNull
    public static FrgOpLostBikeReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpLostBikeReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FrgOpLostBikeReportBinding>inflate(inflater, R.layout.frg_op_lost_bike_report, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpLostBikeReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so no container layout params apply, and then goes through the tag
     * check in bind.
     */
    @NonNull
    public static FrgOpLostBikeReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frg_op_lost_bike_report, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpLostBikeReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws RuntimeException naming the actual tag when the view's tag differs, a null tag
     * included, so a view from another layout never reaches the slot casts.
     */
    @NonNull
    public static FrgOpLostBikeReportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/frg_op_lost_bike_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgOpLostBikeReportBinding(bindingComponent, view);
    }
    /* flag mapping
        FLAG BIT 0 = includeTitle
        flag mapping end*/
}
