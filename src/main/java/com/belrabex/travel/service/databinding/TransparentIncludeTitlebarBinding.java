/*
 * Wraps the transparent_include_titlebar layout in a typed holder for its title bar views, with no
 * data variables. Seven view ids map to slots 1 to 7 of the array that ViewDataBinding.mapBindings
 * fills, and the root RelativeLayout takes slot 0. The constructor casts each slot into a public
 * field. The inflate and bind factories lead to the constructor through DataBindingUtil or a tag
 * check. The rebind cycle only sets and clears a dirty flag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class TransparentIncludeTitlebarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-rebind flags, guarded by synchronized(this). The value is -1 while constructing, 1
     * after invalidateAll, and 0 after executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    public final RelativeLayout navLayout;
    @NonNull
    public final ImageView titleLeftImage;
    @NonNull
    public final TextView titleLeftText;
    @NonNull
    public final TextView titleLeftTextOther;
    @NonNull
    public final ImageView titleRightImage;
    @NonNull
    public final TextView titleRightText;
    @NonNull
    public final TextView titleRightTextOther;
    @NonNull
    public final TextView titleTitle;

    static {
        // The layout has no bound include layouts, so no child bindings are created.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers are array slots, not field order. title_left_text_other gets 1, so
        // titleLeftTextOther is read from bindings[1].
        sViewsWithIds.put(R.id.title_left_text_other, 1);
        sViewsWithIds.put(R.id.title_left_text, 2);
        sViewsWithIds.put(R.id.title_left_image, 3);
        sViewsWithIds.put(R.id.title_title, 4);
        sViewsWithIds.put(R.id.title_right_image, 5);
        sViewsWithIds.put(R.id.title_right_text, 6);
        sViewsWithIds.put(R.id.title_right_text_other, 7);
    }

    public TransparentIncludeTitlebarBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The final 0 means no observable local fields, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The size 8 is one root slot plus seven ids. A cast below fails if the layout declares
        // another widget type at that id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, TransparentIncludeTitlebarBinding.sIncludes, TransparentIncludeTitlebarBinding.sViewsWithIds);
        this.navLayout = (RelativeLayout)bindings[0];
        (this.navLayout).setTag(null);
        this.titleLeftImage = (ImageView)bindings[3];
        this.titleLeftText = (TextView)bindings[2];
        this.titleLeftTextOther = (TextView)bindings[1];
        this.titleRightImage = (ImageView)bindings[5];
        this.titleRightText = (TextView)bindings[6];
        this.titleRightTextOther = (TextView)bindings[7];
        this.titleTitle = (TextView)bindings[4];
        this.setRootTag(root);
        // Leaves one pending rebind, which hasPendingBindings reports until executeBindings runs.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs outside the lock. The base class schedules the actual executeBindings call.
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings clears the flags.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Reports success for every id, but stores nothing.
        return true;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields means no field change triggers a rebind.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and clears the flags under one lock. No expressions use the copy.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @NonNull
    public static TransparentIncludeTitlebarBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static TransparentIncludeTitlebarBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // Returns the binding DataBindingUtil creates for this layout id, attaching the view to
        // viewGroup only when attachToRoot is true.
        return DataBindingUtil.inflate(layoutInflater, R.layout.transparent_include_titlebar, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    @NonNull
    public static TransparentIncludeTitlebarBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static TransparentIncludeTitlebarBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates without a parent, so no parent layout params are applied. It then checks the
        // tag in bind.
        return bind(layoutInflater.inflate(R.layout.transparent_include_titlebar, null, false), dataBindingComponent);
    }
    
    @NonNull
    public static TransparentIncludeTitlebarBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static TransparentIncludeTitlebarBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // The root must still carry this layout's tag. Any other view fails the check.
        if ("layout/transparent_include_titlebar_0".equals(view.getTag())) {
            return new TransparentIncludeTitlebarBinding(dataBindingComponent, view);
        }
        // The actual tag, which may be null, goes into the message.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
