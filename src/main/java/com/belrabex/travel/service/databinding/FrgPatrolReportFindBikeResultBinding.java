/*
 * Maps the views of the find-bike-result patrol layout onto typed fields and keeps one included
 * title-bar binding in step with this binding. The static block builds the include table and the
 * id-to-slot map once. The constructor passes both to mapBindings and reads each field from a
 * fixed slot of the 18-slot array it returns. mDirtyFlags records pending work (value 1 for a
 * title-bar change, value 2 for a full invalidate), and executeBindings clears it before running
 * the title binding's pending work.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgPatrolReportFindBikeResultBinding extends ViewDataBinding {
    /**
     * Records that slot 1 (mboundView1) holds an included title-bar layout whose binding lands in
     * slot 2; the static block fills it before any instance exists.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the mapBindings array, e.g. R.id.remark to 15, which the
     * constructor casts to the EditText.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView bikeNumber;
    @NonNull
    public final LinearLayout bikeProblemPhoto;
    @NonNull
    public final TextView down;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final RadioGroup isLostBattery;
    @NonNull
    public final RadioGroup isSeekOutBike;
    @NonNull
    public final RadioButton lostBattery;
    /**
     * Dirty bits: 1 when the title binding reports a whole-object change, 2 from invalidateAll;
     * zero means nothing is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final RadioButton notLostBattery;
    @NonNull
    public final RadioButton notSeekOutBike;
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
    public final TextView reportLost;
    @NonNull
    public final RadioButton seekOutBike;

    public FrgPatrolReportFindBikeResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observed local fields, here one: the title binding,
        // seen by onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Walks the view tree once; slot numbers come from sIncludes and sViewsWithIds, so a
        // layout change must keep those tables and the casts below in agreement.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.bikeNumber = (TextView) bindings[3];
        this.bikeProblemPhoto = (LinearLayout) bindings[10];
        this.down = (TextView) bindings[17];
        this.includeTitle = (IncludeTitlebarBinding) bindings[2];
        // Marks the title binding as contained by this one; invalidation, pending checks and
        // execution below are forwarded to it.
        setContainedBinding(this.includeTitle);
        this.isLostBattery = (RadioGroup) bindings[7];
        this.isSeekOutBike = (RadioGroup) bindings[4];
        this.lostBattery = (RadioButton) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind() matched, now that the views are mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.notLostBattery = (RadioButton) bindings[8];
        this.notSeekOutBike = (RadioButton) bindings[6];
        this.photoFour = (ImageView) bindings[14];
        this.photoOne = (ImageView) bindings[11];
        this.photoThree = (ImageView) bindings[13];
        this.photoTwo = (ImageView) bindings[12];
        this.remark = (EditText) bindings[15];
        this.reportLost = (TextView) bindings[16];
        this.seekOutBike = (RadioButton) bindings[5];
        setRootTag(root);
        // Overwrites the all-ones start value with bit 2 and schedules the first rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending title bit 1 is dropped; the full rebind covers
            // it.
            this.mDirtyFlags = 2;
        }
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own bits are zero, so a dirty title bar alone still
        // reports pending work.
        return this.includeTitle.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Only localFieldId 0 (the title binding) is observed; any other id returns false and requests
     * no rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only fieldId 0, a change of the whole child object, marks this binding dirty; other ids
        // are left to the child.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // From flags 0 the result is 1; with the invalidate bit already set, 2 becomes 3.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reading and clearing under the lock means a change arriving during execution sets
            // fresh bits for the next pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        // The layout has no variables of its own, so the only work is the title binding's pending
        // bindings.
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgPatrolReportFindBikeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPatrolReportFindBikeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FrgPatrolReportFindBikeResultBinding) DataBindingUtil.inflate(inflater, R.layout.frg_patrol_report_find_bike_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgPatrolReportFindBikeResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPatrolReportFindBikeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.frg_patrol_report_find_bike_result, null, false), bindingComponent);
    }

    @NonNull
    public static FrgPatrolReportFindBikeResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPatrolReportFindBikeResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view, including one
        // with a null tag, throws below.
        if ("layout/frg_patrol_report_find_bike_result_0".equals(view.getTag())) {
            return new FrgPatrolReportFindBikeResultBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Sized for all 18 slots so included bindings can be placed by index.
        IncludedLayouts includedLayouts = new IncludedLayouts(18);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"include_titlebar"}, new int[]{2}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bike_number, 3);
        sViewsWithIds.put(R.id.is_seek_out_bike, 4);
        sViewsWithIds.put(R.id.seek_out_bike, 5);
        sViewsWithIds.put(R.id.not_seek_out_bike, 6);
        sViewsWithIds.put(R.id.is_lost_battery, 7);
        sViewsWithIds.put(R.id.not_lost_battery, 8);
        sViewsWithIds.put(R.id.lost_battery, 9);
        sViewsWithIds.put(R.id.bike_problem_photo, 10);
        sViewsWithIds.put(R.id.photo_one, 11);
        sViewsWithIds.put(R.id.photo_two, 12);
        sViewsWithIds.put(R.id.photo_three, 13);
        sViewsWithIds.put(R.id.photo_four, 14);
        sViewsWithIds.put(R.id.remark, 15);
        sViewsWithIds.put(R.id.report_lost, 16);
        sViewsWithIds.put(R.id.down, 17);
    }
}
