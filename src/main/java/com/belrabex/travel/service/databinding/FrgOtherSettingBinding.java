/*
 * Binds an inflated frg_other_setting tree to a typed object that exposes two text views, two
 * plain views and the included title bar binding. Every factory method leads to the constructor,
 * which maps the tree once and schedules a first binding pass. That pass only resets the dirty
 * flags and forwards the pending work to the title bar, because nothing in the layout takes a
 * variable.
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

/**
 * Holds the views of frg_other_setting.
 */
public class FrgOtherSettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView canBeUpdated;
    @NonNull
    public final TextView currentVersion;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final View logOut;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final View versionInfo;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to the rebind bit.
     */
    private long mDirtyFlags = -1L;

    static {
        // The count of 6 covers the root in slot 0, the include in slot 1 and four id-mapped views
        // in slots 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.can_be_updated, 2);
        sViewsWithIds.put(R.id.current_version, 3);
        sViewsWithIds.put(R.id.log_out, 4);
        sViewsWithIds.put(R.id.version_info, 5);
    }

    public FrgOtherSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The slot numbers used in the casts below must match the map in the static block; a
        // mismatch gives a ClassCastException or a wrong view.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.canBeUpdated = (TextView) bindings[2];
        this.currentVersion = (TextView) bindings[3];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Routes the title bar's rebind requests through this binding, so one pass here also
        // serves the child.
        this.setContainedBinding(this.includeTitle);
        this.logOut = (View) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.versionInfo = (View) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Starting from -1, the flags drop to 2 here and stay non-zero until executeBindings sets them
     * to 0.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.includeTitle.invalidateAll();
        this.requestRebind();
    }

    /**
     * Checks this binding's own flags first under the lock, and only then asks the title bar.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    /**
     * Accepts any id and any value, including null, and keeps nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgOtherSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOtherSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FrgOtherSettingBinding) DataBindingUtil.inflate(inflater, R.layout.frg_other_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOtherSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent, so no parent layout parameters apply, and the result still
     * passes through bind's tag check.
     */
    @NonNull
    public static FrgOtherSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frg_other_setting, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FrgOtherSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Any tag other than layout/frg_other_setting_0, including none, throws a RuntimeException
     * that names the tag it found.
     */
    @NonNull
    public static FrgOtherSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/frg_other_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgOtherSettingBinding(bindingComponent, view);
    }
}
