/*
 * Binds the city-selection layout, exposing a TextView, a GridViewToScrollView and the binding of
 * an included transparent title bar. The title bar sits inside an inner LinearLayout at slot 1
 * rather than directly in the root, so the slot array has five entries: root, that layout, the
 * include, and two views with ids. Inflate and bind paths all end in the constructor; afterwards
 * the dirty flags and the child's state decide when executeBindings forwards a rebind to the title
 * bar.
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
import com.belrabex.travel.service.widget.GridViewToScrollView;

public class FrgSelectCityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots; the include belongs to the view in slot 1, not to the root, and its binding
        // lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"transparent_include_titlebar"},
                new int[]{2}, new int[]{R.layout.transparent_include_titlebar});
        // Ids of the two views reached by id, at slots 3 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selected_city, 3);
        sViewsWithIds.put(R.id.select_city_list, 4);
    }

    // views
    @Nullable
    public final TransparentIncludeTitlebarBinding includeTitle;
    @NonNull
    public final GridViewToScrollView selectCityList;
    @NonNull
    public final TextView selectedCity;

    // Main Constructor
    public FrgSelectCityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the transparent title bar, known as localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Slot 2 is read as a TransparentIncludeTitlebarBinding; a layout including a different
        // title bar would fail this cast.
        this.includeTitle = (TransparentIncludeTitlebarBinding) bindings[2];
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The inner layout loses its slot tag too, since mapBindings needed it to place the
        // include's parent at slot 1.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.selectCityList = (GridViewToScrollView) bindings[4];
        this.selectedCity = (TextView) bindings[3];
        setRootTag(root);
        // Replaces the initial -1 flags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    /**
     * Every bit set at first; after construction it is read and written only under this object's
     * lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child separately since its flags are its own.
        includeTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work when this binding's flags are nonzero or the title bar has work pending.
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the title bar, is observed, so every other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((TransparentIncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitle(TransparentIncludeTitlebarBinding IncludeTitle, int fieldId) {
        // A fieldId of 0 marks the whole child as changed and sets 0x1; with 0x2 pending the flags
        // become 0x3, and the true return requests a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags under the lock before binding so a change arriving during the pass is not
     * lost, then binds the title bar.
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
    public static FrgSelectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates frg_select_city through DataBindingUtil into an optional parent and returns its
     * binding.
     */
    @NonNull
    public static FrgSelectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FrgSelectCityBinding>inflate(inflater, R.layout.frg_select_city, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgSelectCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and routes the view through bind and its tag check.
     */
    @NonNull
    public static FrgSelectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frg_select_city, null, false), bindingComponent);
    }

    @NonNull
    public static FrgSelectCityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root must carry the frg_select_city marker tag; any other view throws before the
     * constructor maps slots.
     */
    @NonNull
    public static FrgSelectCityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/frg_select_city_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgSelectCityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
