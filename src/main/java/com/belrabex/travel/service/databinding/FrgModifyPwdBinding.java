/*
 * Binds the change-password screen layout: an included title bar, old, new and confirm password
 * inputs, a show-password check box and a submit text view, each exposed as a public field. The
 * static block gives every view a slot in the array built by mapBindings, and the constructor
 * casts those slots into fields. Callers obtain instances through bind, which checks the root
 * view's layout tag, or through the inflate overloads that lead to it. A long of dirty bits tracks
 * pending work, and the only binding work is forwarding rebinds to the title bar.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgModifyPwdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Taken from slot 1, the binding built for the included title bar layout.
     */
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    /**
     * Initialised to -1 so the first hasPendingBindings is true; value 1 flags a title bar change
     * and value 2 flags invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView modifyPwd;
    @NonNull
    public final EditText newPassword;
    @NonNull
    public final EditText newPasswordConfirm;
    @NonNull
    public final EditText oldPassword;
    /**
     * Exposed for a caller to read or toggle; this binding attaches no behaviour to it.
     */
    @NonNull
    public final CheckBox showPassword;

    static {
        // Seven slots: 0 the root, 1 the title bar include and 2 to 6 the five id-mapped views;
        // mapBindings in the constructor must receive the same 7.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includes;
        // The include is a direct child of slot 0 and fills slot 1.
        includes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Each entry pairs a view id with its slot, for example old_password with slot 2, which
        // the constructor casts to EditText.
        viewsWithIds.put(R.id.old_password, 2);
        viewsWithIds.put(R.id.new_password, 3);
        viewsWithIds.put(R.id.new_password_confirm, 4);
        viewsWithIds.put(R.id.show_password, 5);
        viewsWithIds.put(R.id.modify_pwd, 6);
    }

    public FrgModifyPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observed local field, id 0, which onFieldChange routes to the title bar
        // binding.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.includeTitle = (IncludeTitlebarBinding)bindings[1];
        this.setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clearing the root's layout tag means a repeat bind on this view fails the tag check.
        this.mboundView0.setTag((Object)null);
        this.modifyPwd = (TextView)bindings[6];
        this.newPassword = (EditText)bindings[3];
        this.newPasswordConfirm = (EditText)bindings[4];
        this.oldPassword = (EditText)bindings[2];
        this.showPassword = (CheckBox)bindings[5];
        this.setRootTag(root);
        // Sets the dirty bits and schedules the first rebind.
        this.invalidateAll();
    }

    @NonNull
    public static FrgModifyPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgModifyPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or any other layout's tag, including one cleared by an earlier bind, throws a
        // RuntimeException naming the tag.
        if (!"layout/frg_modify_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FrgModifyPwdBinding(bindingComponent, view);
        }
    }

    @NonNull
    public static FrgModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgModifyPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds, so the root gets no layout params from a
        // container.
        return bind(inflater.inflate(R.layout.frg_modify_pwd, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FrgModifyPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgModifyPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflate and bind in one DataBindingUtil call; the result is cast to this class.
        return (FrgModifyPwdBinding)DataBindingUtil.inflate(inflater, R.layout.frg_modify_pwd, root, attachToRoot, bindingComponent);
    }

    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the child is rebound, so changes during
            // the rebind set fresh bits.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Beyond resetting the flags, a rebind only runs the title bar's pending bindings.
        executeBindingsOn(this.includeTitle);
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Reached only when this binding's own flags are zero, so the answer depends on the title
        // bar.
        return this.includeTitle.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces any earlier bits with the invalidate-all bit before invalidating the child
            // and requesting a rebind.
            this.mDirtyFlags = 2L;
        }

        this.includeTitle.invalidateAll();
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Only local field 0, the title bar, is observed; other ids return false.
                return this.onChangeIncludeTitle((IncludeTitlebarBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding includeTitle, int fieldId) {
        // A field id of 0 means the whole title bar changed: the value-1 bit is set and true asks
        // for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is accepted and the value discarded.
        boolean variableSet = true;
        return variableSet;
    }
}
