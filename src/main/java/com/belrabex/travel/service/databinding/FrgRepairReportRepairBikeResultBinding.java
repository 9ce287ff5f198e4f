/*
 * Exposes the views of the frg_repair_report_repair_bike_result layout as typed public fields and
 * keeps the included title bar binding in step with this one. The static tables give each view its
 * slot for one mapBindings pass over the root, and the constructor casts those slots into fields
 * and then calls invalidateAll to mark everything dirty and request a rebind. No variables are
 * bound here, so executeBindings only clears the dirty flags and runs the title bar's pending
 * bindings. Instances come from the static inflate and bind factories, which accept only a root
 * carrying this layout's tag.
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
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgRepairReportRepairBikeResultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView bikeCode;
    @NonNull
    public final LinearLayout bikeProblemPhoto;
    @NonNull
    public final TextView faultType;
    @NonNull
    public final TextView finish;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final RadioGroup isFixed;
    /**
     * Value 1 is set when the title bar reports a change on field 0, and value 2 is set by
     * invalidateAll. Every read and write of this field holds the monitor on this.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RadioButton no;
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
    public final RadioButton yes;

    static {
        // Slot 0 is the root LinearLayout, and the include_titlebar include inside it takes slot
        // 1. The twelve views with ids take slots 2 to 13, so the size of 14 is the highest slot
        // plus one.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bike_code, 2);
        sViewsWithIds.put(R.id.fault_type, 3);
        sViewsWithIds.put(R.id.is_fixed, 4);
        sViewsWithIds.put(R.id.yes, 5);
        sViewsWithIds.put(R.id.no, 6);
        sViewsWithIds.put(R.id.bike_problem_photo, 7);
        sViewsWithIds.put(R.id.photo_one, 8);
        sViewsWithIds.put(R.id.photo_two, 9);
        sViewsWithIds.put(R.id.photo_three, 10);
        sViewsWithIds.put(R.id.photo_four, 11);
        sViewsWithIds.put(R.id.remark, 12);
        sViewsWithIds.put(R.id.finish, 13);
    }

    public FrgRepairReportRepairBikeResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 reserves one observed local field, which is the localFieldId 0 that
        // onFieldChange routes to the title bar.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.bikeCode = (TextView) bindings[2];
        this.bikeProblemPhoto = (LinearLayout) bindings[7];
        this.faultType = (TextView) bindings[3];
        this.finish = (TextView) bindings[13];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Registering the title bar as contained is how its changes reach onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.includeTitle);
        this.isFixed = (RadioGroup) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind checked, before setRootTag records this binding
        // on the root.
        this.mboundView0.setTag(null);
        this.no = (RadioButton) bindings[6];
        this.photoFour = (ImageView) bindings[11];
        this.photoOne = (ImageView) bindings[8];
        this.photoThree = (ImageView) bindings[10];
        this.photoTwo = (ImageView) bindings[9];
        this.remark = (EditText) bindings[12];
        this.yes = (RadioButton) bindings[5];
        setRootTag(root);
        // Replaces the -1 set above with 2, so a new binding reports pending work until its first
        // executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than OR-ed, so a pending 1 becomes 2. Either value is
            // nonzero, so the pending state stays the same.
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
        // Work pending only inside the included title bar still counts as pending for the whole
        // screen.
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
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only field id 0 marks this binding dirty, and any other id returns false with the flags
        // untouched. For example, flags 0 become 0|1 = 1, and hasPendingBindings then returns
        // true.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Taking the snapshot and clearing happen under one lock. A flag set by
        // onChangeIncludeTitle after this block therefore stays nonzero for the next pass and is
        // not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgRepairReportRepairBikeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgRepairReportRepairBikeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and builds the matching
        // binding, which is cast to this class.
        return (FrgRepairReportRepairBikeResultBinding) DataBindingUtil.inflate(inflater, R.layout.frg_repair_report_repair_bike_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgRepairReportRepairBikeResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgRepairReportRepairBikeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.frg_repair_report_repair_bike_result, null, false), bindingComponent);
    }

    @NonNull
    public static FrgRepairReportRepairBikeResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgRepairReportRepairBikeResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout fails this match, and so does a view with a null tag, because
        // equals is called on the literal.
        if ("layout/frg_repair_report_repair_bike_result_0".equals(view.getTag())) {
            return new FrgRepairReportRepairBikeResultBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
