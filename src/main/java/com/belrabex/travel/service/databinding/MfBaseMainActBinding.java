/*
 * Binds the main screen layout, exposing a FrameLayout content area, a RadioGroup of tabs and its
 * two RadioButtons as public fields. The constructor finds all four views through mapBindings
 * using a static id-to-slot table, so callers can hold them without repeated lookups. Tab
 * switching and filling the content area are left to the code that uses this binding, because the
 * layout declares no variables and executeBindings only clears the dirty flag. Instances come from
 * the static inflate methods, or from bind on a view that still carries this layout's tag.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belrabex.travel.service.R;

/**
 * Holds the main screen: the fragment container and the bottom tabs.
 */
public class MfBaseMainActBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids map to slots in the order of the puts: content 1, rg_tab 2, function 3, personal 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The container whose children callers manage; the binding itself never adds or removes views
     * in it.
     */
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final RadioButton function;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RadioButton personal;
    @NonNull
    public final RadioGroup rgTab;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to the rebind bit.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.rg_tab, 2);
        sViewsWithIds.put(R.id.function, 3);
        sViewsWithIds.put(R.id.personal, 4);
    }

    public MfBaseMainActBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0, followed by the four named views.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.content = (FrameLayout) bindings[1];
        // The casts are listed by field name, not by slot; function reads slot 3 and rgTab reads
        // slot 2, which works because all slots are filled before any cast.
        this.function = (RadioButton) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the root's tag cleared, bind will reject this view if it is passed in again.
        this.mboundView0.setTag(null);
        this.personal = (RadioButton) bindings[4];
        this.rgTab = (RadioGroup) bindings[2];
        this.setRootTag(root);
        // Placed after all assignments, so the first rebind request finds every field already set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole flag word with 1, the one bit that means rebind.
            this.mDirtyFlags = 1L;
        }

        // The rebind is requested after the lock has been released.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero until executeBindings has run since the last invalidation.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    /**
     * Any id is reported as handled and the value is ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so the binding never reacts to field changes.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; which tab is checked and what fills the content area stay
            // under the caller's control.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static MfBaseMainActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MfBaseMainActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil creates the binding class registered for this
        // layout id.
        return (MfBaseMainActBinding) DataBindingUtil.inflate(inflater, R.layout.mf_base_main_act, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MfBaseMainActBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MfBaseMainActBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached; bind then checks the tag before construction.
        return bind(inflater.inflate(R.layout.mf_base_main_act, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static MfBaseMainActBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MfBaseMainActBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be layout/mf_base_main_act_0 exactly; any other value, including null, is
        // rejected.
        if (!"layout/mf_base_main_act_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MfBaseMainActBinding(bindingComponent, view);
    }
}
