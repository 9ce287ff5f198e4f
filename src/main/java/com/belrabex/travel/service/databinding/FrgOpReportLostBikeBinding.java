/*
 * Wraps the frg_op_report_lost_bike layout: eight slots are filled from the view tree and exposed
 * as fields, and the shared title bar sits in slot 1 as a nested binding. A bit mask guarded by
 * this object's lock tracks pending rebinds. invalidateAll sets it to 2, a title-bar change ORs in
 * 1, and executeBindings clears it before running the nested binding. The static inflate and bind
 * methods all end in the constructor, after the root view's tag is checked.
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
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgOpReportLostBikeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView bikeNumber;
    @NonNull
    public final LinearLayout followUpLostBike;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final ImageView isScanBikeNumberIcon;
    @NonNull
    public final LinearLayout lostBikeHistory;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout reportLostBike;
    @NonNull
    public final TextView scanBikeNumberHint;

    static {
        // Eight slots: root at 0, the title-bar include at 1, and six id-tagged views at 2 to 7.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        // The value for each id is the array index that the constructor casts into a field, so the
        // two must change together.
        sViewsWithIds.put(R.id.report_lost_bike, 2);
        sViewsWithIds.put(R.id.follow_up_lost_bike, 3);
        sViewsWithIds.put(R.id.scan_bike_number_hint, 4);
        sViewsWithIds.put(R.id.bike_number, 5);
        sViewsWithIds.put(R.id.is_scan_bike_number_icon, 6);
        sViewsWithIds.put(R.id.lost_bike_history, 7);
    }

    public FrgOpReportLostBikeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the nested title bar, which onFieldChange receives as
        // localFieldId 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bikeNumber = (TextView) bindings[5];
        this.followUpLostBike = (LinearLayout) bindings[3];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Registering the nested binding lets it reach this binding's lifecycle owner and report
        // its changes through onFieldChange.
        setContainedBinding(this.includeTitle);
        this.isScanBikeNumberIcon = (ImageView) bindings[6];
        this.lostBikeHistory = (LinearLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has served its purpose once mapBindings has run; setRootTag below
        // then attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.reportLostBike = (LinearLayout) bindings[2];
        this.scanBikeNumberHint = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The all-bits value from the constructor is replaced here by 2, which marks a full
            // rebind.
            this.mDirtyFlags = 2;
        }
        this.includeTitle.invalidateAll();
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, since it only asks the nested binding about its own state.
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and dropped, because the layout holds no variables to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // A cast that is valid only because slot 0 of the observed fields is the title-bar
                // binding.
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 records that the title bar changed; a fresh mask of 0 becomes 1, which makes
            // hasPendingBindings return true.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The snapshot is not read afterwards; zeroing under the lock is what matters, so
            // changes made during this pass are kept for the next one.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgOpReportLostBikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpReportLostBikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When a parent is given, DataBindingUtil does the inflating and builds the binding, and
        // attachToRoot decides whether the view is added to the parent.
        return (FrgOpReportLostBikeBinding) DataBindingUtil.inflate(inflater, R.layout.frg_op_report_lost_bike, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpReportLostBikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpReportLostBikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frg_op_report_lost_bike, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpReportLostBikeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpReportLostBikeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check stops a view from a different layout from being cast into these fields.
        if ("layout/frg_op_report_lost_bike_0".equals(view.getTag())) {
            return new FrgOpReportLostBikeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
