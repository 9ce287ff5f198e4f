/*
 * Wraps an inflated left_draw_menu view tree and exposes its id-bearing children as typed final
 * fields. Every inflate and bind path ends in the constructor. The constructor walks the tree once
 * through mapBindings, fills a 14-slot array laid out by the static id table, and casts each slot
 * into a field. The dirty-flag word is the only mutable state: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings tests it. No view value depends on it.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class LeftDrawMenuBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 belongs to the root, so ids start at 1. Each number must match the constructor's
        // cast; for example, bike_location_switch at 7 comes back as bindings[7] cast to
        // RadioGroup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_bg, 1);
        sViewsWithIds.put(R.id.user_info, 2);
        sViewsWithIds.put(R.id.user_icon, 3);
        sViewsWithIds.put(R.id.user_name, 4);
        sViewsWithIds.put(R.id.user_role, 5);
        sViewsWithIds.put(R.id.my_qr, 6);
        sViewsWithIds.put(R.id.bike_location_switch, 7);
        sViewsWithIds.put(R.id.real_time_location, 8);
        sViewsWithIds.put(R.id.give_back_location, 9);
        sViewsWithIds.put(R.id.modify_pwd, 10);
        sViewsWithIds.put(R.id.setting, 11);
        sViewsWithIds.put(R.id.setting_text, 12);
        sViewsWithIds.put(R.id.new_log, 13);
    }

    /**
     * All bits are set at first, so the binding reads as pending until the constructor's
     * invalidateAll narrows the word to 0x1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final RadioGroup bikeLocationSwitch;
    @NonNull
    public final RadioButton giveBackLocation;
    @NonNull
    public final ImageView headBg;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView modifyPwd;
    @NonNull
    public final TextView myQr;
    @NonNull
    public final ImageView newLog;
    @NonNull
    public final RadioButton realTimeLocation;
    @NonNull
    public final RelativeLayout setting;
    @NonNull
    public final TextView settingText;
    @NonNull
    public final ImageView userIcon;
    @NonNull
    public final RelativeLayout userInfo;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView userRole;

    public LeftDrawMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observed local fields, so nothing here is watched for changes.
        super(bindingComponent, root, 0);
        // 14 slots: the root plus the 13 ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.bikeLocationSwitch = (RadioGroup) bindings[7];
        this.giveBackLocation = (RadioButton) bindings[9];
        this.headBg = (ImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag after mapBindings has read it, so a second bind on this same view
        // finds a null tag and throws.
        this.mboundView0.setTag(null);
        this.modifyPwd = (TextView) bindings[10];
        this.myQr = (TextView) bindings[6];
        this.newLog = (ImageView) bindings[13];
        this.realTimeLocation = (RadioButton) bindings[8];
        this.setting = (RelativeLayout) bindings[11];
        this.settingText = (TextView) bindings[12];
        this.userIcon = (ImageView) bindings[3];
        this.userInfo = (RelativeLayout) bindings[2];
        this.userName = (TextView) bindings[4];
        this.userRole = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that executeBindings takes to read and clear the
                // word.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set without storing anything, since the class has no variable
        // field.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags in one locked step, which is what turns hasPendingBindings
        // false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static LeftDrawMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LeftDrawMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding; with attachToRoot false,
        // root only supplies layout parameters.
        return (LeftDrawMenuBinding)DataBindingUtil.<LeftDrawMenuBinding>inflate(inflater, R.layout.left_draw_menu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LeftDrawMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LeftDrawMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.left_draw_menu, null, false), bindingComponent);
    }
    @NonNull
    public static LeftDrawMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LeftDrawMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout before the constructor's casts could fail
        // on a foreign tree.
        if (!"layout/left_draw_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LeftDrawMenuBinding(bindingComponent, view);
    }
}
