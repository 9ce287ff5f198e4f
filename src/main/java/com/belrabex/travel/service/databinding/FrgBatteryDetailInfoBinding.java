/*
 * Wraps the battery detail screen's views and forwards rebind work to an embedded title bar
 * binding. The static include table has mapBindings build that title bar binding inside an inner
 * container, and the id table places seven text views in fixed slots. The constructor registers
 * the title bar as observed local field 0, so its changes reach onFieldChange and set flag 0x1.
 * invalidateAll and hasPendingBindings combine this object's dirty mask with the title bar's
 * state, and executeBindings clears the mask and then runs the title bar's pending bindings.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgBatteryDetailInfoBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Declares that the view in slot 1 holds one include, tagged include_titlebar, whose
        // binding is created into slot 2; the array size of 10 covers slots 0 through 9.
        sIncludes.setIncludes(1, new String[]{"include_titlebar"}, new int[]{2}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 3 to 9 because slot 0 is the root, 1 the inner container and 2 the
        // included binding.
        sViewsWithIds.put(R.id.battery_id, 3);
        sViewsWithIds.put(R.id.battery_level_text, 4);
        sViewsWithIds.put(R.id.ground_service_receive_time, 5);
        sViewsWithIds.put(R.id.ground_service_receive_people, 6);
        sViewsWithIds.put(R.id.battery_in_storage_time, 7);
        sViewsWithIds.put(R.id.battery_in_storage_people, 8);
        sViewsWithIds.put(R.id.delete, 9);
    }

    // views
    @NonNull
    public final TextView batteryId;
    @NonNull
    public final TextView batteryInStoragePeople;
    @NonNull
    public final TextView batteryInStorageTime;
    @NonNull
    public final TextView batteryLevelText;
    @NonNull
    public final TextView delete;
    @NonNull
    public final TextView groundServiceReceivePeople;
    @NonNull
    public final TextView groundServiceReceiveTime;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    /**
     * Root RelativeLayout (slot 0) and the inner LinearLayout holding the include (slot 1) are
     * kept private since nothing outside needs them.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Bit 0x1 marks a title bar change and 0x2 a full rebind; -1L keeps the binding pending until
     * the first rebind.
     */
    private long mDirtyFlags = -1L;

    public FrgBatteryDetailInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observed local field, id 0, which the title bar takes.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.batteryId = (TextView) bindings[3];
        this.batteryInStoragePeople = (TextView) bindings[8];
        this.batteryInStorageTime = (TextView) bindings[7];
        this.batteryLevelText = (TextView) bindings[4];
        this.delete = (TextView) bindings[9];
        this.groundServiceReceivePeople = (TextView) bindings[6];
        this.groundServiceReceiveTime = (TextView) bindings[5];
        this.includeTitle = (IncludeTitlebarBinding) bindings[2];
        // Registers the title bar as local field 0 so its change events come back through
        // onFieldChange.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Both views carried mapping tags only needed while the tree was scanned.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FrgBatteryDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgBatteryDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FrgBatteryDetailInfoBinding>inflate(inflater, R.layout.frg_battery_detail_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgBatteryDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgBatteryDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frg_battery_detail_info, null, false), bindingComponent);
    }

    @NonNull
    public static FrgBatteryDetailInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgBatteryDetailInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/frg_battery_detail_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgBatteryDetailInfoBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only this object's full-rebind bit; the title bar keeps its own mask, so it is
            // invalidated separately.
            mDirtyFlags = 0x2L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so callers waiting on this binding
        // also wait for the title bar.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is reported as set while nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the title bar registered in the constructor.
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                // ORs in rather than assigning, e.g. a mask of 0x2 becomes 0x3, so an already
                // pending full rebind is kept.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask is cleared under the lock and the title bar's own bindings then run in the same
        // pass.
        executeBindingsOn(includeTitle);
    }
}
