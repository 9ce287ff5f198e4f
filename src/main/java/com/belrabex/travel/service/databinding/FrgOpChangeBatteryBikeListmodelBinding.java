/*
 * Binds the change-battery bike list layout, giving typed access to a title bar included from
 * another layout, a SwipeRefreshLayout and a ListView. The static inflate and bind methods lead to
 * the constructor, which maps the tree into four slots, links the title-bar binding and calls
 * invalidateAll. Dirty bits in a long guarded by synchronized(this) connect the steps:
 * invalidateAll and title-bar changes set them, hasPendingBindings reads them, and executeBindings
 * clears them and runs the title bar's bindings.
 */
package com.belrabex.travel.service.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrabex.travel.service.R;

public class FrgOpChangeBatteryBikeListmodelBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: root (0), included title bar (1), swiperefreshlayout (2) and result_list
        // (3). mapBindings in the constructor uses the same count.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_titlebar"},
            new int[] {1},
            new int[] {R.layout.include_titlebar});
        // The slot numbers here are the indices the constructor casts from, so R.id.result_list at
        // 3 becomes resultList.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swiperefreshlayout, 2);
        sViewsWithIds.put(R.id.result_list, 3);
    }
    // views
    @Nullable
    public final com.belrabex.travel.service.databinding.IncludeTitlebarBinding includeTitle;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ListView resultList;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swiperefreshlayout;

    // Dirty flag value
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests a full rebind, separate from bit 0x1, which is used for
                // title-bar changes.
                mDirtyFlags = 2;
        }
        // The nested binding is invalidated too, so its own flags also call for a full pass.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Title-bar work that is still waiting counts as pending here.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title bar registered in the constructor; other local ids
                // are not handled and return false.
                return onChangeIncludeTitle((com.belrabex.travel.service.databinding.IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.belrabex.travel.service.databinding.IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock lets a change made during the pass set a new
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }

    public FrgOpChangeBatteryBikeListmodelBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the included title bar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includeTitle = (com.belrabex.travel.service.databinding.IncludeTitlebarBinding) bindings[1];
        // This registration is what routes title-bar changes to onFieldChange.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root container once mapBindings has used it.
        this.mboundView0.setTag(null);
        this.resultList = (android.widget.ListView) bindings[3];
        this.swiperefreshlayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        // Stores this binding on the root view.
        setRootTag(root);
        // Sets the first dirty bit and schedules the initial bind.
        invalidateAll();
    }

    @NonNull
    public static FrgOpChangeBatteryBikeListmodelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpChangeBatteryBikeListmodelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FrgOpChangeBatteryBikeListmodelBinding>inflate(inflater, R.layout.frg_op_change_battery_bike_listmodel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpChangeBatteryBikeListmodelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpChangeBatteryBikeListmodelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false gives a detached view, which bind
        // then checks and wraps.
        return bind(inflater.inflate(R.layout.frg_op_change_battery_bike_listmodel, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpChangeBatteryBikeListmodelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpChangeBatteryBikeListmodelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not exactly this layout's string, throwing a
        // RuntimeException that shows the tag found.
        if (!"layout/frg_op_change_battery_bike_listmodel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgOpChangeBatteryBikeListmodelBinding(bindingComponent, view);
    }

}
