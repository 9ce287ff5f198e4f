/*
 * Gives typed access to the views of the frg_tra_choose_repertory layout: a SwipeRefreshLayout, a
 * ListView and an included title bar under a root LinearLayout. mapBindings fills a four-slot
 * array whose indexes come from the static tables, and the constructor casts each slot into its
 * field. inflate and bind are the entry points, and both end in the constructor, which invalidates
 * everything so that the first pass runs. setVariable stores nothing, so a rebind only clears
 * mDirtyFlags and passes pending work down to the title bar binding.
 */
package com.belrabex.travel.service.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belrabex.travel.service.R;

public class FrgTraChooseRepertoryBinding extends ViewDataBinding {

    /**
     * Four slots: 0 is the root, 1 the title bar include, and 2 and 3 come from sViewsWithIds. The
     * same count is passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0,
                new String[] {"include_titlebar"},
                new int[] {1},
                new int[] {R.layout.include_titlebar});
        // Keys are view ids and values are slots. swiperefreshlayout at 2 and bike_listview at 3
        // must match the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swiperefreshlayout, 2);
        sViewsWithIds.put(R.id.bike_listview, 3);
    }

    // views
    @NonNull
    public final ListView bikeListview;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;

    /**
     * All bits start set, so hasPendingBindings returns true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FrgTraChooseRepertoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Walks the hierarchy under root once and returns the views and the include binding by
        // slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bikeListview = (ListView) bindings[3];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Makes the title bar a child of this binding, so its rebinds go through this one.
        setContainedBinding(this.includeTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        // Afterwards the root tag is null, so a later bind() call on the same view fails the tag
        // check.
        this.rootLayout.setTag(null);
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, and it is set on its own.
                mDirtyFlags = 0x2L;
        }
        this.includeTitle.invalidateAll();
        // Schedules executePendingBindings for later instead of binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here too.
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts every variable id and stores nothing.
            return true;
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
        // Only fieldId 0, the whole-object change, sets bit 0x1. Otherwise it returns false and
        // requests no rebind.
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
        // Takes a snapshot of the flags and zeroes them in one locked step.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the title bar has bindings to execute.
        executeBindingsOn(this.includeTitle);
    }
    @NonNull
    public static FrgTraChooseRepertoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgTraChooseRepertoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into root through DataBindingUtil, which creates the binding for this layout.
        return android.databinding.DataBindingUtil.<FrgTraChooseRepertoryBinding>inflate(inflater, R.layout.frg_tra_choose_repertory, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FrgTraChooseRepertoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgTraChooseRepertoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the view is not attached, and bind checks the root tag.
        return bind(inflater.inflate(R.layout.frg_tra_choose_repertory, null, false), bindingComponent);
    }
    @NonNull
    public static FrgTraChooseRepertoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgTraChooseRepertoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, including roots that were
        // already bound.
        if (!"layout/frg_tra_choose_repertory_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgTraChooseRepertoryBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
