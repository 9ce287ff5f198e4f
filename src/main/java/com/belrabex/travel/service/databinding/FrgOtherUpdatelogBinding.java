/*
 * Binds the frg_other_updatelog layout, whose LinearLayout root holds an included title bar, a
 * SwipeRefreshLayout and a ListView, and exposes those views as fields. The constructor maps the
 * inflated tree once into a four-slot array, takes on the title bar's binding as a child and
 * schedules the first pass. No layout variables exist, so each pass only forwards to the title
 * bar, and mDirtyFlags, guarded by the object's lock, is the state shared by the rebind methods.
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

public class FrgOtherUpdatelogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final ListView logList;
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;


    static {
        // Slot plan for mapBindings: the root in slot 0 contains the include_titlebar include,
        // whose binding goes to slot 1, and the two ids below take slots 2 and 3, giving four
        // slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swiperefreshlayout, 2);
        sViewsWithIds.put(R.id.log_list, 3);
    }


    public FrgOtherUpdatelogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; the only one is the title bar binding,
        // seen as local field 0 in onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Makes this binding the title bar binding's parent, so its changes reach onFieldChange
        // and rebinding passes down to it.
        this.setContainedBinding(this.includeTitle);
        this.logList = (ListView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the value 2, so a pending title bar bit is absorbed into the
            // full-rebind bit.
            this.mDirtyFlags = 2L;
        }
        this.includeTitle.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Declares no variables, so any id is answered true and the value is dropped.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // fieldId 0 stands for any property of the title bar; it sets bit 0 (flags 0 become 1),
        // and returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Read and reset happen under one lock, so a change arriving mid-pass marks a new pass
            // instead of being cleared unseen.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ViewDataBinding.executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgOtherUpdatelogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOtherUpdatelogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FrgOtherUpdatelogBinding) DataBindingUtil.inflate(inflater, R.layout.frg_other_updatelog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOtherUpdatelogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOtherUpdatelogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frg_other_updatelog, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOtherUpdatelogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOtherUpdatelogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root inflated from this layout carries the tag layout/frg_other_updatelog_0; any
        // other tag, null included, throws a RuntimeException that names it.
        if (!"layout/frg_other_updatelog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FrgOtherUpdatelogBinding(bindingComponent, view);
        }
    }
}
