/*
 * Gives typed access to the six text views of an update-log row held in a RelativeLayout, with no
 * data variables bound. The static factories check the root's layout tag before constructing. The
 * constructor locates each view by its id and runs invalidateAll. Because executeBindings only
 * clears the flags, callers must set every text themselves through the public fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class ItemUpdateLogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView appName;
    @NonNull
    public final TextView currentVersion;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView update;
    @NonNull
    public final TextView updateContent;
    @NonNull
    public final TextView updateText;
    @NonNull
    public final TextView updateTime;
    /**
     * Bit 1 is the only flag used. The initial -1 marks a pending pass until the first
     * executeBindings resets it to zero.
     */
    private long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized (this) {
            // With nothing bound, this only marks the binding dirty so the next pass clears the
            // flag.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are stored; any id and value are ignored, yet true is returned.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind from here.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Only the flag reset happens; the views' text is never touched by a binding pass.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ItemUpdateLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUpdateLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemUpdateLogBinding) DataBindingUtil.inflate(inflater, R.layout.item_update_log, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemUpdateLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUpdateLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_update_log, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemUpdateLogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUpdateLogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root not inflated from item_update_log fails this tag check and raises a
        // RuntimeException.
        if (!"layout/item_update_log_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemUpdateLogBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        // Every child is found by id rather than by a binding tag. Slots 1 to 6 follow this order,
        // and the root alone takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_name, 1);
        sViewsWithIds.put(R.id.current_version, 2);
        sViewsWithIds.put(R.id.update_time, 3);
        sViewsWithIds.put(R.id.update_text, 4);
        sViewsWithIds.put(R.id.update_content, 5);
        sViewsWithIds.put(R.id.update, 6);
    }

    public ItemUpdateLogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six id-mapped views registered in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appName = (TextView) bindings[1];
        this.currentVersion = (TextView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the id-mapped children keep whatever tags the layout
        // gives them.
        this.mboundView0.setTag(null);
        this.update = (TextView) bindings[6];
        this.updateContent = (TextView) bindings[5];
        this.updateText = (TextView) bindings[4];
        this.updateTime = (TextView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }
}
