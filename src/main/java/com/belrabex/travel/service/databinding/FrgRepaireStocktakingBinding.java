/*
 * Exposes the views of the frg_repaire_stocktaking layout as typed public fields: four
 * LinearLayouts, three TextViews and the included title bar binding. A single mapBindings pass
 * fills a 9-slot array that the constructor casts into fields before invalidating the binding.
 * Nothing here binds variables, so a rebind clears the dirty flags and runs the title bar's
 * bindings. Callers get instances through inflate or bind, and both of them require the root view
 * to carry this layout's tag.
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
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgRepaireStocktakingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView batteryCount;
    @NonNull
    public final LinearLayout batteryCountLl;
    @NonNull
    public final TextView bikeCount;
    @NonNull
    public final LinearLayout bikeCountLl;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final TextView insureFinish;
    /**
     * The flags are 2 after invalidateAll and have 1 OR-ed in when the title bar changes field 0.
     * They always change under the lock on this.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout scanBatteryNumber;
    @NonNull
    public final LinearLayout scanBikeNumber;

    static {
        // The slot order is the root as 0, the title bar include as 1, and the seven id'd views as
        // 2 to 8, which gives a size of 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scan_bike_number, 2);
        sViewsWithIds.put(R.id.scan_battery_number, 3);
        sViewsWithIds.put(R.id.insure_finish, 4);
        sViewsWithIds.put(R.id.bike_count_ll, 5);
        sViewsWithIds.put(R.id.bike_count, 6);
        sViewsWithIds.put(R.id.battery_count_ll, 7);
        sViewsWithIds.put(R.id.battery_count, 8);
    }

    public FrgRepaireStocktakingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The single local field slot declared here is the one onFieldChange handles as case 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.batteryCount = (TextView) bindings[8];
        this.batteryCountLl = (LinearLayout) bindings[7];
        this.bikeCount = (TextView) bindings[6];
        this.bikeCountLl = (LinearLayout) bindings[5];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.insureFinish = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker tag so that setRootTag can record this binding on the root
        // instead.
        this.mboundView0.setTag(null);
        this.scanBatteryNumber = (LinearLayout) bindings[3];
        this.scanBikeNumber = (LinearLayout) bindings[2];
        setRootTag(root);
        // Sets the flags to 2 and asks for a rebind, so the title bar binds on the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The included binding is invalidated too, so both bindings rebind together.
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar is reported as pending here as well.
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted with a result of true, and nothing is stored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast matches the title bar registered in the constructor, which is the only
                // observable held in slot 0.
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Field ids other than 0 leave the flags as they are and return false, so no rebind is
        // scheduled.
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
        synchronized (this) {
            // Reading the flags and zeroing them in one synchronized block keeps a concurrent
            // title bar change from being cleared before it is seen.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgRepaireStocktakingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgRepaireStocktakingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into the optional parent through DataBindingUtil, which builds this binding for
        // the layout.
        return (FrgRepaireStocktakingBinding) DataBindingUtil.inflate(inflater, R.layout.frg_repaire_stocktaking, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgRepaireStocktakingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgRepaireStocktakingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the result through bind.
        return bind(inflater.inflate(R.layout.frg_repaire_stocktaking, null, false), bindingComponent);
    }

    @NonNull
    public static FrgRepaireStocktakingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgRepaireStocktakingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout, variant 0, is accepted. A null tag fails the
        // comparison and leads to the exception.
        if ("layout/frg_repaire_stocktaking_0".equals(view.getTag())) {
            return new FrgRepaireStocktakingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
