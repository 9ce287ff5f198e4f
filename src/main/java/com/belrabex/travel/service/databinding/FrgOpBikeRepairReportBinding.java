/*
 * Binds the bike repair report layout to typed view fields: a search row, state text, a show-all
 * toggle, a grid, a photo row with four images, a remark box and a report button. The constructor
 * fills these from a single mapBindings walk, using the static include and id tables to place each
 * view at a fixed array slot. The included title bar is the only child binding and the only thing
 * rebound. mDirtyFlags tracks pending work under the instance lock. The static inflate and bind
 * entry points all end in the tag check in bind.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.widget.GridViewToScrollView;

public class FrgOpBikeRepairReportBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout bikeProblemPhoto;
    @NonNull
    public final TextView bikeState;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final GridViewToScrollView malfunctionTypeGridView;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 until the constructor's invalidateAll writes 2. Bit 1 stands for a title bar change,
     * value 2 for a full rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView photoFour;
    @NonNull
    public final ImageView photoOne;
    @NonNull
    public final ImageView photoThree;
    @NonNull
    public final ImageView photoTwo;
    @NonNull
    public final EditText remark;
    @NonNull
    public final TextView report;
    @NonNull
    public final TextView search;
    @NonNull
    public final EditText searchKey;
    @NonNull
    public final LinearLayout searchLl;
    @NonNull
    public final LinearLayout showAll;
    @NonNull
    public final ImageView showAllImage;

    static {
        // Sixteen slots: the root at 0, the title bar include at 1, and the fourteen id-mapped
        // views at 2 to 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The root's one include lands in slot 1 and is inflated from the title bar layout.
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        // Each id maps to a slot that the constructor reads back with a matching cast. For
        // example, the search_key id maps to slot 3, which becomes the EditText searchKey.
        // Changing a slot number here without changing the constructor would cast the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_ll, 2);
        sViewsWithIds.put(R.id.search_key, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.bike_state, 5);
        sViewsWithIds.put(R.id.show_all, 6);
        sViewsWithIds.put(R.id.show_all_image, 7);
        sViewsWithIds.put(R.id.malfunction_type_grid_view, 8);
        sViewsWithIds.put(R.id.bike_problem_photo, 9);
        sViewsWithIds.put(R.id.photo_one, 10);
        sViewsWithIds.put(R.id.photo_two, 11);
        sViewsWithIds.put(R.id.photo_three, 12);
        sViewsWithIds.put(R.id.photo_four, 13);
        sViewsWithIds.put(R.id.remark, 14);
        sViewsWithIds.put(R.id.report, 15);
    }

    public FrgOpBikeRepairReportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares one observed local field, the title bar, handled as case 0 in onFieldChange.
        super(bindingComponent, root, 1);

        // The 16 must equal the IncludedLayouts size and exceed the highest slot used (15).
        Object[] objects = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.bikeProblemPhoto = (LinearLayout) objects[9];
        this.bikeState = (TextView) objects[5];
        this.includeTitle = (IncludeTitlebarBinding) objects[1];
        // Registers the title bar binding as a child of this one.
        setContainedBinding(this.includeTitle);
        // The grid is the app's own GridViewToScrollView type, so the view in slot 8 must be of
        // that class or the cast fails.
        this.malfunctionTypeGridView = (GridViewToScrollView) objects[8];
        this.mboundView0 = (LinearLayout) objects[0];
        // Clears the layout tag that bind matched, so the static bind rejects this root
        // afterwards.
        this.mboundView0.setTag(null);
        // The photo fields are read from slots 10 to 13 in list order one, two, three, four,
        // although they are assigned here in a different order.
        this.photoFour = (ImageView) objects[13];
        this.photoOne = (ImageView) objects[10];
        this.photoThree = (ImageView) objects[12];
        this.photoTwo = (ImageView) objects[11];
        this.remark = (EditText) objects[14];
        this.report = (TextView) objects[15];
        this.search = (TextView) objects[4];
        this.searchKey = (EditText) objects[3];
        this.searchLl = (LinearLayout) objects[2];
        this.showAll = (LinearLayout) objects[6];
        this.showAllImage = (ImageView) objects[7];
        setRootTag(root);
        // Requests the first full pass, which binds the title bar.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, so 1 pending becomes 2 rather than 3.
            this.mDirtyFlags = 2;
        }
        // Invalidates the child too, because the pass here only forwards to the title bar.
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean a pass is still queued; at zero, the title bar's own state
            // decides.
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
        // Keeps nothing and returns true for any id.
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
     * Field id 0 turns flags 0 into 1 and returns true. Any other id returns false with the flags
     * unchanged.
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
            // Taking and clearing the flags inside one lock means a change raised during the pass
            // sets a new bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Regardless of the flags read, the pass rebinds only the title bar.
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgOpBikeRepairReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the parent is attached to only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpBikeRepairReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout and returns its binding, so the cast matches.
        return (FrgOpBikeRepairReportBinding) DataBindingUtil.inflate(inflater, R.layout.frg_op_bike_repair_report, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpBikeRepairReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpBikeRepairReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container, then checked in bind.
        return bind(inflater.inflate(R.layout.frg_op_bike_repair_report, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpBikeRepairReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpBikeRepairReportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view's tag must equal this exact string. Null or any other tag throws, naming the
        // tag found.
        if ("layout/frg_op_bike_repair_report_0".equals(view.getTag())) {
            return new FrgOpBikeRepairReportBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
