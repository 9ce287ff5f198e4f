/*
 * Wraps an inflated detail-screen view tree so callers reach its 23 id'd child views and an
 * included title bar directly as fields, instead of looking each one up. The static factories
 * either inflate the layout and then bind it, or bind a view that is already inflated; binding
 * first checks the root's layout tag, then the constructor maps the tree into an array and fills
 * the fields from it. No variables are bound here, so rebinding only forwards pending work to the
 * included title bar binding. State shared across calls is a single dirty-flag word, read and
 * written under the binding's own lock.
 */
package com.belrabex.travel.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FrgOpBikeWaringHandledOrderDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * Describes the one include in this layout: the root at index 0 holds "include_titlebar" at
     * binding index 1. The capacity of 25 covers indices 0 to 24, meaning the root, the include
     * and the 23 id'd views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to its slot in the bindings array. The constructor casts those
     * slots to the field types, so an index here must stay in step with the cast that reads it.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, 
            new String[] {"include_titlebar"},
            new int[] {1},
            new int[] {com.belrabex.travel.service.R.layout.include_titlebar});
        // Indices run without gaps from 2 to 24; a new id'd view would take 25 and needs the
        // IncludedLayouts capacity and the mapBindings count raised to match.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belrabex.travel.service.R.id.bike_risk_order_info, 2);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.risk_order_number, 3);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.create_order_time, 4);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.receive_order_time, 5);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.last_change_battery_time, 6);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.risk_type, 7);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.bike_current_state, 8);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.bike_current_voltage, 9);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.last_user_phone_number, 10);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.last_order_time, 11);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.box_state, 12);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.last_scan_code_user_phone_number, 13);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.last_scan_code_time, 14);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.handled_info, 15);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.ground_crew_finish_time, 16);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.is_find_battery, 17);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.is_find_bike, 18);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.bike_problem_photo, 19);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.photo_one, 20);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.photo_two, 21);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.photo_three, 22);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.photo_four, 23);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.remark, 24);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView bikeCurrentState;
    @android.support.annotation.NonNull
    public final android.widget.TextView bikeCurrentVoltage;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout bikeProblemPhoto;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout bikeRiskOrderInfo;
    @android.support.annotation.NonNull
    public final android.widget.TextView boxState;
    @android.support.annotation.NonNull
    public final android.widget.TextView createOrderTime;
    @android.support.annotation.NonNull
    public final android.widget.TextView groundCrewFinishTime;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout handledInfo;
    /**
     * The annotation says nullable, yet invalidateAll, hasPendingBindings and executeBindings call
     * it without a check, so the layout is expected to always provide the include.
     */
    @android.support.annotation.Nullable
    public final com.belrabex.travel.service.databinding.IncludeTitlebarBinding includeTitle;
    @android.support.annotation.NonNull
    public final android.widget.TextView isFindBattery;
    @android.support.annotation.NonNull
    public final android.widget.TextView isFindBike;
    @android.support.annotation.NonNull
    public final android.widget.TextView lastChangeBatteryTime;
    @android.support.annotation.NonNull
    public final android.widget.TextView lastOrderTime;
    @android.support.annotation.NonNull
    public final android.widget.TextView lastScanCodeTime;
    @android.support.annotation.NonNull
    public final android.widget.TextView lastScanCodeUserPhoneNumber;
    @android.support.annotation.NonNull
    public final android.widget.TextView lastUserPhoneNumber;
    /**
     * The root LinearLayout at index 0; it is kept private because only the constructor touches
     * it, to clear its tag.
     */
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.ImageView photoFour;
    @android.support.annotation.NonNull
    public final android.widget.ImageView photoOne;
    @android.support.annotation.NonNull
    public final android.widget.ImageView photoThree;
    @android.support.annotation.NonNull
    public final android.widget.ImageView photoTwo;
    @android.support.annotation.NonNull
    public final android.widget.TextView receiveOrderTime;
    @android.support.annotation.NonNull
    public final android.widget.TextView remark;
    @android.support.annotation.NonNull
    public final android.widget.TextView riskOrderNumber;
    @android.support.annotation.NonNull
    public final android.widget.TextView riskType;
    /**
     * Bit 0x1 marks a change reported by the title bar binding and bit 0x2 marks a full
     * invalidation. The all-ones start value lasts only until the constructor's invalidateAll call
     * replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public FrgOpBikeWaringHandledOrderDetailBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 is the number of local observed fields; slot 0 is the title bar, which is the
        // localFieldId that onFieldChange switches on.
        super(bindingComponent, root, 1);
        // Walks the view tree once and returns 25 slots: id'd views at their mapped index, the
        // root at 0, and a nested binding for the include at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.bikeCurrentState = (android.widget.TextView) bindings[8];
        this.bikeCurrentVoltage = (android.widget.TextView) bindings[9];
        this.bikeProblemPhoto = (android.widget.LinearLayout) bindings[19];
        this.bikeRiskOrderInfo = (android.widget.LinearLayout) bindings[2];
        this.boxState = (android.widget.TextView) bindings[12];
        this.createOrderTime = (android.widget.TextView) bindings[4];
        this.groundCrewFinishTime = (android.widget.TextView) bindings[16];
        this.handledInfo = (android.widget.LinearLayout) bindings[15];
        this.includeTitle = (com.belrabex.travel.service.databinding.IncludeTitlebarBinding) bindings[1];
        // Registers this binding as the include's container so that changes inside the title bar
        // reach onFieldChange with localFieldId 0.
        setContainedBinding(this.includeTitle);
        this.isFindBattery = (android.widget.TextView) bindings[17];
        this.isFindBike = (android.widget.TextView) bindings[18];
        this.lastChangeBatteryTime = (android.widget.TextView) bindings[6];
        this.lastOrderTime = (android.widget.TextView) bindings[11];
        this.lastScanCodeTime = (android.widget.TextView) bindings[14];
        this.lastScanCodeUserPhoneNumber = (android.widget.TextView) bindings[13];
        this.lastUserPhoneNumber = (android.widget.TextView) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the "layout/..._0" tag that bind() checked, since that marker has now been
        // consumed.
        this.mboundView0.setTag(null);
        this.photoFour = (android.widget.ImageView) bindings[23];
        this.photoOne = (android.widget.ImageView) bindings[20];
        this.photoThree = (android.widget.ImageView) bindings[22];
        this.photoTwo = (android.widget.ImageView) bindings[21];
        this.receiveOrderTime = (android.widget.TextView) bindings[5];
        this.remark = (android.widget.TextView) bindings[24];
        this.riskOrderNumber = (android.widget.TextView) bindings[3];
        this.riskType = (android.widget.TextView) bindings[7];
        // Stores this binding on the root view so that the binding can later be recovered from the
        // view.
        setRootTag(root);
        // Must come last: it marks everything dirty and schedules the first executeBindings only
        // after every field is assigned.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending 0x1 change bit is folded into the
                // full-invalidation bit.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own dirty state, so it is invalidated separately; otherwise its
        // views would not refresh.
        includeTitle.invalidateAll();
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from invalidateAll or from a title
            // bar change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Clean flags here still leave the include to ask, because it can have work of its own
        // pending.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // No variable ids are handled, so any id is answered with true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0 (the title bar) is observed; any other id returns false and does not
        // trigger a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.belrabex.travel.service.databinding.IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.belrabex.travel.service.databinding.IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only a change to field id 0 of the title bar marks this binding dirty; any other field
        // id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps a pending 0x2 bit intact; for example, flags of 0x2 become 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a change that arrives
            // during the rebind sets fresh bits and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings, which is the only work this layout does during a
        // rebind.
        executeBindingsOn(includeTitle);
    }
    
    /**
     * Inflates the view on its own. The view is new and not attached to any parent.
     * 
     * @param inflater The LayoutInflater to use to create the Views.
     */
    @android.support.annotation.NonNull
    public static com.belrabex.travel.service.databinding.FrgOpBikeWaringHandledOrderDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        // Uses the process-wide default component; the two-argument overload below does the
        // inflating.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflates the view on its own. The view is new and not attached to any parent.
     * 
     * @param inflater The LayoutInflater to use to create the Views.
     * @param bindingComponent The DataBindingComponent to use for ViewDataBinding construction.
     */
    @android.support.annotation.NonNull
    public static com.belrabex.travel.service.databinding.FrgOpBikeWaringHandledOrderDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToParent set to false, the new root gets no parent layout
        // parameters; bind then checks its tag.
        return bind(inflater.inflate(com.belrabex.travel.service.R.layout.frg_op_bike_waring_handled_order_detail, null, false), bindingComponent);
    }
    
    /**
     * Inflates the view and adds it as a child of layout. This does not override general
     * parameters from layout such as width and height, but will override things like gravity,
     * if a LinearLayout's child.
     * 
     * @param inflater The LayoutInflater to use to create the Views.
     * @param parent The parent viewGroup to attach this layout as a child.
     * @param attachToParent Whether or not to attach the Views to the parent.
     */
    @android.support.annotation.NonNull
    public static com.belrabex.travel.service.databinding.FrgOpBikeWaringHandledOrderDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view and adds it as a child of layout. This does not override general
     * parameters from layout such as width and height, but will override things like gravity,
     * if a LinearLayout's child.
     * 
     * @param inflater The LayoutInflater to use to create the Views.
     * @param parent The parent viewGroup to attach this layout as a child.
     * @param attachToParent Whether or not to attach the Views to the parent.
     * @param bindingComponent The DataBindingComponent to use for ViewDataBinding construction.
     */
    @android.support.annotation.NonNull
    public static com.belrabex.travel.service.databinding.FrgOpBikeWaringHandledOrderDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup parent, boolean attachToParent, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding, attaching the result to the
        // parent only when attachToParent is true.
        return android.databinding.DataBindingUtil.<FrgOpBikeWaringHandledOrderDetailBinding>inflate(inflater, com.belrabex.travel.service.R.layout.frg_op_bike_waring_handled_order_detail, parent, attachToParent, bindingComponent);
    }
    /**
     * Binds an already inflated view using the default DataBindingComponent.
     */
    @android.support.annotation.NonNull
    public static com.belrabex.travel.service.databinding.FrgOpBikeWaringHandledOrderDetailBinding bind(@android.support.annotation.NonNull View view) {
        // Same tag check and construction as the overload below, using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view; the view must carry this layout's tag.
     */
    @android.support.annotation.NonNull
    public static com.belrabex.travel.service.databinding.FrgOpBikeWaringHandledOrderDetailBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or the tag of another layout fails here; for example, a root tagged
        // "layout/frg_op_bike_send_0" throws.
        if (!"layout/frg_op_bike_waring_handled_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding over the same view; the constructor then clears the tag
        // this check relied on.
        return new com.belrabex.travel.service.databinding.FrgOpBikeWaringHandledOrderDetailBinding(bindingComponent, view);
    }
}
