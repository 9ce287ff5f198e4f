/*
 * Binds the login screen layout and exposes its views as public fields: an included title bar,
 * phone and password inputs, a remember-me check box and a login text view. The static block tells
 * mapBindings which array slot each view fills, the constructor casts those slots into fields, and
 * callers get instances only through the bind and inflate factories. One long of dirty bits
 * records whether a rebind is pending. The layout declares no variables, so a rebind only forwards
 * to the title bar binding.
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

public class FrgLoginBinding extends ViewDataBinding {
    /**
     * Include table read once by mapBindings; it lives for the life of the class and is shared by
     * every instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Filled from slot 1 of the mapped array, where mapBindings stores the title bar's own
     * binding.
     */
    @Nullable
    public final IncludeTitlebarBinding includeTitleBar;
    @NonNull
    public final TextView login;
    /**
     * Starts at -1 (every bit set), so hasPendingBindings reports true before the first rebind;
     * the value 1 marks a title bar change and the value 2 marks invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText password;
    @NonNull
    public final EditText phoneNumber;
    @NonNull
    public final CheckBox rememberMe;

    static {
        // Six slots: 0 is the root, 1 is the title bar include and 2 to 5 are the id-mapped views
        // below; the 6 passed to mapBindings must match.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includes;
        // The include sits directly under slot 0, and its binding goes into slot 1.
        includes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.phone_number, 2);
        viewsWithIds.put(R.id.password, 3);
        viewsWithIds.put(R.id.remember_me, 4);
        viewsWithIds.put(R.id.login, 5);
    }

    public FrgLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange routes to the title
        // bar.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.includeTitleBar = (IncludeTitlebarBinding)bindings[1];
        this.setContainedBinding(this.includeTitleBar);
        this.login = (TextView)bindings[5];
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the layout tag on the root, so a second bind on the same view fails the tag check
        // rather than building another binding.
        this.mboundView0.setTag((Object)null);
        this.password = (EditText)bindings[3];
        this.phoneNumber = (EditText)bindings[2];
        this.rememberMe = (CheckBox)bindings[4];
        this.setRootTag(root);
        // Sets the dirty bits and schedules the first rebind.
        this.invalidateAll();
    }

    @NonNull
    public static FrgLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag or another layout's tag throws here; equals on the literal keeps a
        // null tag from throwing a NullPointerException first.
        if (!"layout/frg_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FrgLoginBinding(bindingComponent, view);
        }
    }

    @NonNull
    public static FrgLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container supplies layout params for the root.
        return bind(inflater.inflate(R.layout.frg_login, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FrgLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FrgLoginBinding)DataBindingUtil.inflate(inflater, R.layout.frg_login, root, attachToRoot, bindingComponent);
    }

    protected void executeBindings() {
        synchronized(this) {
            // Reads and clears the flags under the lock so a change that arrives during the rebind
            // sets fresh bits for the next pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.includeTitleBar);
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Own flags are clear, so any pending work can only come from the title bar.
        return this.includeTitleBar.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.includeTitleBar.invalidateAll();
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeIncludeTitleBar((IncludeTitlebarBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitleBar(IncludeTitlebarBinding includeTitleBar, int fieldId) {
        // Field id 0 stands for a change to the whole child; it sets the value-1 bit and returns
        // true to ask for a rebind, while other ids return false.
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
        // No variables are declared, so every id is reported as set and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }
}
