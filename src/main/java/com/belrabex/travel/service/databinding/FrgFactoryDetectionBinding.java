/*
 * Binds frg_factory_detection, a scroll view containing a bike-number field, text views and many
 * LinearLayout rows under the shared title bar, to typed public fields. mapBindings uses the
 * static include and id tables to collect views into a 23-slot array. The constructor casts each
 * slot to its field, registers the title binding and schedules the first rebind. The only tracked
 * state is mDirtyFlags plus the child's own pending work, and executing bindings just flushes the
 * title bar. Callers get instances through the static inflate overloads or through bind on an
 * already inflated view.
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

import com.belrabex.travel.service.R;

public class FrgFactoryDetectionBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 23 slots: the root at 0, the included title bar at 1, and 21 id-mapped views at 2
        // through 22.
        sIncludes = new IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"include_titlebar"},
            new int[] {1},
            new int[] {R.layout.include_titlebar});
        // Each entry maps a view id to a slot, and the constructor reads the same slot numbers;
        // for example, R.id.voltage goes to slot 9, which becomes the voltage field, so this table
        // and the casts below must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.linear_layout, 3);
        sViewsWithIds.put(R.id.bike_number, 4);
        sViewsWithIds.put(R.id.scan, 5);
        sViewsWithIds.put(R.id.box_number, 6);
        sViewsWithIds.put(R.id.search, 7);
        sViewsWithIds.put(R.id.battery_number, 8);
        sViewsWithIds.put(R.id.voltage, 9);
        sViewsWithIds.put(R.id.terminal_state, 10);
        sViewsWithIds.put(R.id.bike_state, 11);
        sViewsWithIds.put(R.id.whistle_ll, 12);
        sViewsWithIds.put(R.id.whistle2_ll, 13);
        sViewsWithIds.put(R.id.whistle3_ll, 14);
        sViewsWithIds.put(R.id.unlock_bike_ll, 15);
        sViewsWithIds.put(R.id.lock_bike_ll, 16);
        sViewsWithIds.put(R.id.bike_location_ll, 17);
        sViewsWithIds.put(R.id.restart_terminal, 18);
        sViewsWithIds.put(R.id.out_of_maintenance_mode_ll, 19);
        sViewsWithIds.put(R.id.maintain_schema_ll, 20);
        sViewsWithIds.put(R.id.temp_hiden, 21);
        sViewsWithIds.put(R.id.unlocking_battery_ll, 22);
    }
    /**
     * Starts fully set and is narrowed to 0x2 by the constructor's invalidateAll; bit 0x1 is set
     * only by a title-bar change.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.widget.TextView batteryNumber;
    @NonNull
    public final android.widget.LinearLayout bikeLocationLl;
    @NonNull
    public final android.widget.EditText bikeNumber;
    @NonNull
    public final android.widget.TextView bikeState;
    @NonNull
    public final android.widget.TextView boxNumber;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    @NonNull
    public final android.widget.LinearLayout lockBikeLl;
    @NonNull
    public final android.widget.LinearLayout maintainSchemaLl;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout outOfMaintenanceModeLl;
    @NonNull
    public final android.widget.LinearLayout restartTerminal;
    @NonNull
    public final android.widget.TextView scan;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.TextView search;
    @NonNull
    public final android.widget.LinearLayout tempHiden;
    @NonNull
    public final android.widget.TextView terminalState;
    @NonNull
    public final android.widget.LinearLayout unlockBikeLl;
    @NonNull
    public final android.widget.LinearLayout unlockingBatteryLl;
    @NonNull
    public final android.widget.TextView voltage;
    @NonNull
    public final android.widget.LinearLayout whistle2Ll;
    @NonNull
    public final android.widget.LinearLayout whistle3Ll;
    @NonNull
    public final android.widget.LinearLayout whistleLl;

    public FrgFactoryDetectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 gives this binding a single observed local field, id 0, used for the title
        // binding.
        super(bindingComponent, root, 1);
        // Walks the root tree once and returns the found views indexed by slot, with the included
        // layout's binding at slot 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.batteryNumber = (android.widget.TextView) bindings[8];
        this.bikeLocationLl = (android.widget.LinearLayout) bindings[17];
        this.bikeNumber = (android.widget.EditText) bindings[4];
        this.bikeState = (android.widget.TextView) bindings[11];
        this.boxNumber = (android.widget.TextView) bindings[6];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Makes the title binding a child, so its changes come back through onFieldChange and it
        // is executed alongside this one.
        setContainedBinding(this.includeTitle);
        this.linearLayout = (android.widget.LinearLayout) bindings[3];
        this.lockBikeLl = (android.widget.LinearLayout) bindings[16];
        this.maintainSchemaLl = (android.widget.LinearLayout) bindings[20];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Dropping the root's marker tag means bind rejects this view if it is passed in again.
        this.mboundView0.setTag(null);
        this.outOfMaintenanceModeLl = (android.widget.LinearLayout) bindings[19];
        this.restartTerminal = (android.widget.LinearLayout) bindings[18];
        this.scan = (android.widget.TextView) bindings[5];
        this.scrollView = (android.widget.ScrollView) bindings[2];
        this.search = (android.widget.TextView) bindings[7];
        this.tempHiden = (android.widget.LinearLayout) bindings[21];
        this.terminalState = (android.widget.TextView) bindings[10];
        this.unlockBikeLl = (android.widget.LinearLayout) bindings[15];
        this.unlockingBatteryLl = (android.widget.LinearLayout) bindings[22];
        this.voltage = (android.widget.TextView) bindings[9];
        this.whistle2Ll = (android.widget.LinearLayout) bindings[13];
        this.whistle3Ll = (android.widget.LinearLayout) bindings[14];
        this.whistleLl = (android.widget.LinearLayout) bindings[12];
        setRootTag(root);
        // Placed last because invalidateAll uses includeTitle, which must already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, overwriting any title-change bit, then cascades
                // to the child and requests a rebind.
                mDirtyFlags = 0x2L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child keeps this binding reporting true even after its own flags are
        // cleared.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // 0 is the only local field id the constructor reserved, so any other value falls
                // through to false.
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true; other ids are reported as unhandled.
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
        // Taking and zeroing the flags under one lock lets a concurrent change set new bits that
        // trigger a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No views of this layout are bound from the flags; execution only reaches the title
        // binding.
        ViewDataBinding.executeBindingsOn(includeTitle);
    }
    public static FrgFactoryDetectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FrgFactoryDetectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Passing the parent and the attach flag lets the caller choose whether the inflated view
        // is added to root.
        return DataBindingUtil.<FrgFactoryDetectionBinding>inflate(inflater, com.belrabex.travel.service.R.layout.frg_factory_detection, root, attachToRoot, bindingComponent);
    }
    public static FrgFactoryDetectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FrgFactoryDetectionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is used here, so the view is returned unattached after the bind tag check.
        return bind(inflater.inflate(com.belrabex.travel.service.R.layout.frg_factory_detection, null, false), bindingComponent);
    }
    public static FrgFactoryDetectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FrgFactoryDetectionBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal this layout's marker string; any other tag, including null after an
        // earlier bind, throws.
        if (!"layout/frg_factory_detection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgFactoryDetectionBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
