/*
 * Binds frg_factory_bike_location, which holds the shared title bar and a map view, to typed
 * fields. mapBindings fills a three-slot array from the static tables, and the constructor keeps
 * those slots as fields and hooks up the title binding. Dirty bits track pending work. Rebinding
 * only forwards to the title binding, and the static inflate and bind overloads construct
 * instances.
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

import com.belrabex.travel.service.R;

public class FrgFactoryBikeLocationBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, the included title bar at 1, and the map view, the only id
        // listed, at 2.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_titlebar"},
            new int[] {1},
            new int[] {R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 2);
    }
    /**
     * All bits are set until construction calls invalidateAll, which leaves only 0x2, the
     * full-rebind bit; 0x1 is raised when the title bar changes.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final com.amap.api.maps.MapView map;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FrgFactoryBikeLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, id 0, is reserved for the included title binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // After registration, the child's changes arrive through onFieldChange with localFieldId
        // 0, and its bindings run from executeBindings.
        setContainedBinding(this.includeTitle);
        this.map = (com.amap.api.maps.MapView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker from the root, which makes a later bind call on the same view
        // fail its tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Stays after the field assignments because invalidateAll calls into includeTitle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while either bit is set here, or while the title binding still has work of its
            // own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // A fieldId of 0 sets bit 0x1 and reports the change as handled; other ids return false
        // without touching the flags.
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
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so flags raised after this point
            // schedule a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only binding work is running the title binding's pending updates.
        ViewDataBinding.executeBindingsOn(includeTitle);
    }
    public static FrgFactoryBikeLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FrgFactoryBikeLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FrgFactoryBikeLocationBinding>inflate(inflater, com.belrabex.travel.service.R.layout.frg_factory_bike_location, root, attachToRoot, bindingComponent);
    }
    public static FrgFactoryBikeLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FrgFactoryBikeLocationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then calls bind, so the result is checked the same way as a
        // view the caller passes in.
        return bind(inflater.inflate(com.belrabex.travel.service.R.layout.frg_factory_bike_location, null, false), bindingComponent);
    }
    public static FrgFactoryBikeLocationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FrgFactoryBikeLocationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's marker tag.
        if (!"layout/frg_factory_bike_location_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgFactoryBikeLocationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
