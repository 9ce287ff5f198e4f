/*
 * Binds the views of the frg_op_report_bike_gps layout to typed fields, with the title-bar layout
 * included as a nested binding in slot 1. The static tables tell mapBindings which array slot each
 * view fills, and the constructor casts those slots into fields. A long bit mask records pending
 * work: value 2 comes from invalidateAll and value 1 from a change in the title-bar binding.
 * executeBindings clears the mask and passes the work on to the nested binding, since this layout
 * binds no expressions of its own.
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

public class FrgOpReportBikeGpsBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView batteryLocation;
    @NonNull
    public final TextView batteryLocationUpdateTime;
    @NonNull
    public final TextView bikeLocation;
    @NonNull
    public final TextView bikeLocationUpdateTime;
    @NonNull
    public final LinearLayout bikeProblemPhotoOne;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView myLocation;
    @NonNull
    public final ImageView photoFour;
    @NonNull
    public final ImageView photoOne;
    @NonNull
    public final ImageView photoThree;
    @NonNull
    public final ImageView photoTwo;
    @NonNull
    public final TextView report;
    @NonNull
    public final EditText searchKey;

    static {
        // 14 is the total slot count: slot 0 is the root, slot 1 the included title bar, and slots
        // 2 to 13 the id-tagged views below; the include is declared on the root at index 0.
        sIncludes = new IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the array index the constructor later reads, so changing a number here
        // requires the matching cast below to change too, or the cast will hit the wrong view
        // type.
        sViewsWithIds.put(R.id.search_key, 2);
        sViewsWithIds.put(R.id.my_location, 3);
        sViewsWithIds.put(R.id.bike_location, 4);
        sViewsWithIds.put(R.id.bike_location_update_time, 5);
        sViewsWithIds.put(R.id.battery_location, 6);
        sViewsWithIds.put(R.id.battery_location_update_time, 7);
        sViewsWithIds.put(R.id.bike_problem_photo_one, 8);
        sViewsWithIds.put(R.id.photo_one, 9);
        sViewsWithIds.put(R.id.photo_two, 10);
        sViewsWithIds.put(R.id.photo_three, 11);
        sViewsWithIds.put(R.id.photo_four, 12);
        sViewsWithIds.put(R.id.report, 13);
    }

    public FrgOpReportBikeGpsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields; the only one is the title-bar binding,
        // handled as localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Starts with every bit set, but the invalidateAll call at the end of the constructor
        // replaces this with 2.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.batteryLocation = (TextView) bindings[6];
        this.batteryLocationUpdateTime = (TextView) bindings[7];
        this.bikeLocation = (TextView) bindings[4];
        this.bikeLocationUpdateTime = (TextView) bindings[5];
        this.bikeProblemPhotoOne = (LinearLayout) bindings[8];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings reads the layout tag on the root, so the tag is cleared once mapping is
        // done; setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.myLocation = (TextView) bindings[3];
        this.photoFour = (ImageView) bindings[12];
        this.photoOne = (ImageView) bindings[9];
        this.photoThree = (ImageView) bindings[11];
        this.photoTwo = (ImageView) bindings[10];
        this.report = (TextView) bindings[13];
        this.searchKey = (EditText) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending title-bar bit is replaced; for example a mask
            // of 1 becomes 2.
            this.mDirtyFlags = 2;
        }
        // The nested binding is invalidated as well, so both layouts rebind on the next pass.
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the mask under the same lock that writers use; a nonzero mask, or pending work
            // in the title bar, means a rebind is still due.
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
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only field id 0 marks a change; any other id returns false and leaves the mask as it is.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // ORs in bit 1, so a mask of 2 becomes 3; returning true asks the base class to
            // schedule a rebind.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The mask is read and zeroed in one locked step, so a change that arrives while the
            // bindings run sets a bit again for the next pass instead of being lost.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgOpReportBikeGpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpReportBikeGpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FrgOpReportBikeGpsBinding) DataBindingUtil.inflate(inflater, R.layout.frg_op_report_bike_gps, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpReportBikeGpsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpReportBikeGpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent view, the layout is inflated detached and then passes through the same
        // tag check as bind.
        return bind(inflater.inflate(R.layout.frg_op_report_bike_gps, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpReportBikeGpsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpReportBikeGpsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view whose tag matches this layout's tag is accepted; any other view,
        // including one with a null tag, throws and its tag appears in the message.
        if ("layout/frg_op_report_bike_gps_0".equals(view.getTag())) {
            return new FrgOpReportBikeGpsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
