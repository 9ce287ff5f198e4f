/*
 * Binds the bike warning-order detail layout. It finds each view of that layout once, exposes the
 * views as typed fields, and links an included title-bar binding whose changes feed this object's
 * dirty flags. Every static inflate and bind method ends in the constructor, which maps the view
 * tree, assigns the fields, tags the root and calls invalidateAll. Rebinding runs through one long
 * of dirty bits guarded by synchronized(this): invalidateAll and title-bar changes set bits,
 * hasPendingBindings reads them, and executeBindings clears them and then runs the title bar's own
 * bindings.
 */
package com.belrabex.travel.service.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrabex.travel.service.R;

public class FrgOpBikeWaringOrderDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * Tells mapBindings where the include_titlebar layout sits, so slot 1 gets a nested binding
     * object instead of a plain view.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots cover the root (0), the included title bar (1) and the fourteen id views
        // (2 to 15). This count must match the 16 passed to mapBindings in the constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
        // Layout 0, the root, holds one include tagged include_titlebar, and its binding is placed
        // in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_titlebar"},
            new int[] {1},
            new int[] {R.layout.include_titlebar});
        // Each view id maps to the slot its view takes in the bindings array. For example,
        // R.id.risk_type maps to 7 and the constructor reads bindings[7] into riskType, so an
        // index changed here must also change there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.should_hide, 2);
        sViewsWithIds.put(R.id.risk_order_number_ll, 3);
        sViewsWithIds.put(R.id.risk_order_number, 4);
        sViewsWithIds.put(R.id.create_order_time_ll, 5);
        sViewsWithIds.put(R.id.create_order_time, 6);
        sViewsWithIds.put(R.id.risk_type, 7);
        sViewsWithIds.put(R.id.last_change_battery_time, 8);
        sViewsWithIds.put(R.id.bike_current_state, 9);
        sViewsWithIds.put(R.id.bike_current_voltage, 10);
        sViewsWithIds.put(R.id.last_user_phone_number, 11);
        sViewsWithIds.put(R.id.last_order_time, 12);
        sViewsWithIds.put(R.id.box_state, 13);
        sViewsWithIds.put(R.id.last_scan_code_user_phone_number, 14);
        sViewsWithIds.put(R.id.last_scan_code_time, 15);
    }
    // views
    @NonNull
    public final android.widget.TextView bikeCurrentState;
    @NonNull
    public final android.widget.TextView bikeCurrentVoltage;
    @NonNull
    public final android.widget.TextView boxState;
    @NonNull
    public final android.widget.TextView createOrderTime;
    @NonNull
    public final android.widget.LinearLayout createOrderTimeLl;
    @Nullable
    public final com.belrabex.travel.service.databinding.IncludeTitlebarBinding includeTitle;
    @NonNull
    public final android.widget.TextView lastChangeBatteryTime;
    @NonNull
    public final android.widget.TextView lastOrderTime;
    @NonNull
    public final android.widget.TextView lastScanCodeTime;
    @NonNull
    public final android.widget.TextView lastScanCodeUserPhoneNumber;
    @NonNull
    public final android.widget.TextView lastUserPhoneNumber;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView riskOrderNumber;
    @NonNull
    public final android.widget.LinearLayout riskOrderNumberLl;
    @NonNull
    public final android.widget.TextView riskType;
    @NonNull
    public final android.widget.LinearLayout shouldHide;
    // Dirty flag value
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind and is kept apart from bit 0x1, which
                // onChangeIncludeTitle sets for title-bar changes.
                mDirtyFlags = 2;
        }
        // The included binding keeps its own flags, so it is invalidated here as well before the
        // rebind is scheduled.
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
        // Pending work in the included title bar counts as pending here, because executeBindings
        // is what runs it.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Local field 0 is the included title bar registered through setContainedBinding; any other
     * local id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.belrabex.travel.service.databinding.IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and reports the change as handled. Any other field id leaves the
     * flags untouched and returns false.
     */
    private boolean onChangeIncludeTitle(com.belrabex.travel.service.databinding.IncludeTitlebarBinding IncludeTitle, int fieldId) {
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
        // Reading and zeroing the flags in one locked step means a change that arrives while
        // bindings run sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included title bar's pending bindings as part of this pass.
        executeBindingsOn(includeTitle);
    }

    public FrgOpBikeWaringOrderDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields, here only the included title bar at local
        // id 0.
        super(bindingComponent, root, 1);
        // Walks the root once and fills a 16-slot array using sIncludes and sViewsWithIds; every
        // cast below depends on those slot numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.bikeCurrentState = (android.widget.TextView) bindings[9];
        this.bikeCurrentVoltage = (android.widget.TextView) bindings[10];
        this.boxState = (android.widget.TextView) bindings[13];
        this.createOrderTime = (android.widget.TextView) bindings[6];
        this.createOrderTimeLl = (android.widget.LinearLayout) bindings[5];
        this.includeTitle = (com.belrabex.travel.service.databinding.IncludeTitlebarBinding) bindings[1];
        // Registers the title bar so its changes reach onFieldChange with local id 0.
        setContainedBinding(this.includeTitle);
        this.lastChangeBatteryTime = (android.widget.TextView) bindings[8];
        this.lastOrderTime = (android.widget.TextView) bindings[12];
        this.lastScanCodeTime = (android.widget.TextView) bindings[15];
        this.lastScanCodeUserPhoneNumber = (android.widget.TextView) bindings[14];
        this.lastUserPhoneNumber = (android.widget.TextView) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root container after mapping has read it.
        this.mboundView0.setTag(null);
        this.riskOrderNumber = (android.widget.TextView) bindings[4];
        this.riskOrderNumberLl = (android.widget.LinearLayout) bindings[3];
        this.riskType = (android.widget.TextView) bindings[7];
        this.shouldHide = (android.widget.LinearLayout) bindings[2];
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Sets the initial dirty bit and schedules the first bind.
        invalidateAll();
    }

    @NonNull
    public static FrgOpBikeWaringOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout into the given parent, attaches it only when
     * attachToRoot is true, and returns the binding for it.
     */
    @NonNull
    public static FrgOpBikeWaringOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FrgOpBikeWaringOrderDetailBinding>inflate(inflater, R.layout.frg_op_bike_waring_order_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpBikeWaringOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then checks and binds the new view directly
     * through bind.
     */
    @NonNull
    public static FrgOpBikeWaringOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frg_op_bike_waring_order_detail, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpBikeWaringOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpBikeWaringOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view's tag must equal this exact string. A view from any other layout, or one with
        // no tag, throws a RuntimeException that names the tag it found.
        if (!"layout/frg_op_bike_waring_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgOpBikeWaringOrderDetailBinding(bindingComponent, view);
    }

}
