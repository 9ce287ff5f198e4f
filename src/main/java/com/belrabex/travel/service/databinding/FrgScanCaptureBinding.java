/*
 * Wraps the scan-capture layout so callers get typed references to its preview SurfaceView,
 * ViewfinderView, text and image views, two LinearLayouts, and the nested binding of an included
 * title bar. The static inflate and bind factories all end in the constructor, which maps the view
 * tree once into an indexed array and stores each entry in a field. This binding's dirty bits and
 * the title bar's own state decide whether a rebind is pending, and each rebind only forwards to
 * the title bar.
 */
package com.belrabex.travel.service.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.client.android.ViewfinderView;
import com.belrabex.travel.service.R;

public class FrgScanCaptureBinding extends ViewDataBinding {

    /**
     * Records that the root (slot 0) contains one include_titlebar layout whose binding lands in
     * slot 1 of the mapped array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slots 2 to 8 follow the
     * root at 0 and the include at 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] { "include_titlebar" },
                new int[] { 1 }, new int[] { R.layout.include_titlebar });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_view, 2);
        sViewsWithIds.put(R.id.viewfinder_view, 3);
        sViewsWithIds.put(R.id.scan_hint_text, 4);
        sViewsWithIds.put(R.id.scan_ele, 5);
        sViewsWithIds.put(R.id.open_light_img, 6);
        sViewsWithIds.put(R.id.open_light_text, 7);
        sViewsWithIds.put(R.id.scan_to_edit, 8);
    }

    // views
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final ImageView openLightImg;
    @NonNull
    public final TextView openLightText;
    @NonNull
    public final SurfaceView previewView;
    @NonNull
    public final LinearLayout scanEle;
    @NonNull
    public final TextView scanHintText;
    @NonNull
    public final LinearLayout scanToEdit;
    @NonNull
    public final ViewfinderView viewfinderView;

    // Main Constructor
    public FrgScanCaptureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observed local field, the title-bar binding, which
        // onFieldChange receives as localFieldId 0.
        super(bindingComponent, root, 1);
        // Walks root once and returns views and the include binding at the slot numbers set in the
        // static tables; each cast below depends on those numbers matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Registers the title bar as a child so it is rebound through this binding's
        // executeBindings.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the marker tag on the root after mapBindings has read it; setRootTag then stores
        // this binding on the root.
        this.mboundView0.setTag(null);
        this.openLightImg = (ImageView) bindings[6];
        this.openLightText = (TextView) bindings[7];
        this.previewView = (SurfaceView) bindings[2];
        this.scanEle = (LinearLayout) bindings[5];
        this.scanHintText = (TextView) bindings[4];
        this.scanToEdit = (LinearLayout) bindings[8];
        this.viewfinderView = (ViewfinderView) bindings[3];
        setRootTag(root);
        // Flags hold -1 from the field initializer, which runs before this body; invalidateAll
        // replaces that with 0x2 and schedules the first bind.
        invalidateAll();
    }

    /**
     * Starts with every bit set; after construction every read and write of it happens under this
     * object's lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment, not OR, so an earlier 0x1 bit is dropped; 0x2 alone keeps
                // hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 0x2L;
        }
        // The child keeps its own dirty state, so it must be invalidated too or its views would
        // not refresh.
        includeTitle.invalidateAll();
        requestRebind();
    }

    /**
     * True when any own dirty bit is set or the title-bar binding still has work pending.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    /**
     * Routes a change from observed slot 0, the title bar, to its handler; any other slot reports
     * no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // fieldId 0 stands for a change of the whole child; it ORs in 0x1, so flags of 0x2 become
        // 0x3, and returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and zeroes the flags in one locked step so changes arriving during the pass are kept
     * for the next one, then runs the title bar's pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }

    /**
     * Inflates into an optional parent with the default component; with attachToRoot false the
     * parent only supplies layout parameters.
     */
    @NonNull
    public static FrgScanCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgScanCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FrgScanCaptureBinding>inflate(inflater, R.layout.frg_scan_capture, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FrgScanCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and passes the new root to bind, so the tag check there also
     * applies.
     */
    @NonNull
    public static FrgScanCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frg_scan_capture, null, false), bindingComponent);
    }
    @NonNull
    public static FrgScanCaptureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not this layout's marker, such as a view from another layout,
     * before the constructor's slot casts could fail.
     */
    @NonNull
    public static FrgScanCaptureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/frg_scan_capture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgScanCaptureBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
