/*
 * Gives typed access to the scan-edit layout's views: an ImageView, a plain View, two TextViews,
 * an EditText, and the included title bar's own binding. Callers obtain it through inflate or
 * bind, and each path reaches the constructor, which maps the tree into seven slots and fills the
 * fields. The class holds no values of its own; dirty bits only record invalidation or a title-bar
 * change, and executeBindings passes the work on to the title bar.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgScanEditBinding extends ViewDataBinding {

    /**
     * Slot 0, the root, holds one include_titlebar whose binding goes to slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: root, title bar, then the five views with ids, numbered 2 to 6 below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"},
                new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scan_input_bike_number_hint, 2);
        sViewsWithIds.put(R.id.slide, 3);
        sViewsWithIds.put(R.id.reminder, 4);
        sViewsWithIds.put(R.id.number, 5);
        sViewsWithIds.put(R.id.insure_number, 6);
    }

    // views
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final TextView insureNumber;
    @NonNull
    public final EditText number;
    @NonNull
    public final TextView reminder;
    @NonNull
    public final ImageView scanInputBikeNumberHint;
    @NonNull
    public final View slide;

    // Main Constructor
    public FrgScanEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the title bar, which onFieldChange sees as slot 0.
        super(bindingComponent, root, 1);
        // Fills the slot array from root; each cast below trusts the slot number from the static
        // tables.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Makes the title bar a child of this binding so its rebinds run from executeBindings
        // here.
        setContainedBinding(this.includeTitle);
        this.insureNumber = (TextView) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the marker tag that bind checked, now that the views are mapped; setRootTag then
        // keeps this binding on the root.
        this.mboundView0.setTag(null);
        this.number = (EditText) bindings[5];
        this.reminder = (TextView) bindings[4];
        this.scanInputBikeNumberHint = (ImageView) bindings[2];
        this.slide = (View) bindings[3];
        setRootTag(root);
        // Overrides the -1 the field initializer left in mDirtyFlags with 0x2 and schedules the
        // first pass.
        invalidateAll();
    }

    /**
     * Set to all bits by the initializer; from then on it is touched only inside synchronized
     * blocks.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child holds separate flags and must be invalidated on its own for its views to
        // refresh.
        includeTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any own bit is set, checked under the lock, or if the title bar reports pending
     * work.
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
     * The layout declares no variables, so nothing is kept and true is returned for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Slot 0 is the title bar; any other localFieldId yields false and no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only fieldId 0, a change of the whole child, counts; it ORs in 0x1, turning 0x2 into
        // 0x3, and the true return triggers a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshot and reset happen in one locked step so flags set mid-bind survive to the next pass.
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
    public static FrgScanEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates frg_scan_edit into an optional parent and returns the binding for
     * its root.
     */
    @NonNull
    public static FrgScanEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FrgScanEditBinding>inflate(inflater, R.layout.frg_scan_edit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgScanEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Parentless inflation that hands the result to bind, so its tag check runs.
     */
    @NonNull
    public static FrgScanEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frg_scan_edit, null, false), bindingComponent);
    }

    @NonNull
    public static FrgScanEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws unless the view carries this layout's marker tag, so a view from another layout
     * cannot reach the constructor's casts.
     */
    @NonNull
    public static FrgScanEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/frg_scan_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgScanEditBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
