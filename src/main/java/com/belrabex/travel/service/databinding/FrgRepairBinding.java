/*
 * Maps the views of the repair screen layout (a banner, three LinearLayout entries and an included
 * transparent title bar) onto typed fields. The static tables are assigned at class load, so they
 * exist before any constructor passes them to mapBindings, which fills a 7-slot array. mDirtyFlags
 * holds value 1 for a title-bar change and value 2 for a full invalidate. Every lifecycle call is
 * forwarded to the title binding after this binding's own flags are handled.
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
import android.widget.RelativeLayout;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.widget.bannerview.BannerView;

public class FrgRepairBinding extends ViewDataBinding {
    @NonNull
    public final BannerView banner;
    @NonNull
    public final LinearLayout bikeDetection;
    @NonNull
    public final LinearLayout bikeRepair;
    /**
     * Included transparent title bar, the only observed child, seen by onFieldChange as
     * localFieldId 0.
     */
    @Nullable
    public final TransparentIncludeTitlebarBinding includeTitle;
    /**
     * Bit 1 when the title binding reports a whole-object change, bit 2 from invalidateAll; zero
     * means idle.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    public final LinearLayout stocktaking;
    /**
     * Static although declared after the instance fields; the static block assigns it before the
     * first constructor runs.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public FrgRepairBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the title binding.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Fills 7 slots: root at 0, its RelativeLayout child at 1, the include at 2, and ids from
        // sViewsWithIds at 3 to 6.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.banner = (BannerView) bindings[3];
        this.bikeDetection = (LinearLayout) bindings[5];
        this.bikeRepair = (LinearLayout) bindings[4];
        this.includeTitle = (TransparentIncludeTitlebarBinding) bindings[2];
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag matched by bind() now that mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.stocktaking = (LinearLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bit 1 with 2, since a full rebind covers the title change.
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
        // Reached only when this binding's own bits are zero; the answer then depends on the title
        // binding alone.
        return this.includeTitle.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((TransparentIncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(TransparentIncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only fieldId 0, a whole-object change of the title binding, dirties this binding; from
        // flags 0 the result is 1.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Read and cleared under the lock so changes arriving during execution are kept for
            // the next pass.
            this.mDirtyFlags = 0;
        }
        // With no variables here, executing means running the title binding's pending work.
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FrgRepairBinding) DataBindingUtil.inflate(inflater, R.layout.frg_repair, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgRepairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then validates through bind.
        return bind(inflater.inflate(R.layout.frg_repair, null, false), bindingComponent);
    }

    @NonNull
    public static FrgRepairBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgRepairBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view throws below.
        if ("layout/frg_repair_0".equals(view.getTag())) {
            return new FrgRepairBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(7);
        sIncludes = includedLayouts;
        // The include sits inside slot 1 (mboundView1), and its binding is placed in slot 2.
        includedLayouts.setIncludes(1, new String[]{"transparent_include_titlebar"}, new int[]{2}, new int[]{R.layout.transparent_include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.bike_repair, 4);
        sViewsWithIds.put(R.id.bike_detection, 5);
        sViewsWithIds.put(R.id.stocktaking, 6);
    }
}
