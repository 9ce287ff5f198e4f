package com.belrabex.travel.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding for the frg_op_bike_send_state_category layout: a title bar include plus three groups of
 * four views. It holds no variables of its own, so rebinding only forwards to the included title
 * binding.
 */
public class FrgOpBikeSendStateCategoryBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot table: 0 is the root LinearLayout, 1 the include_titlebar include, and 2 to 13 the
        // views mapped by id. The size 14 must match the count given to mapBindings and exceed
        // every cast index below. Adding a view means raising both numbers and adding its slot.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"include_titlebar"},
            new int[] {1},
            new int[] {com.belrabex.travel.service.R.layout.include_titlebar});
        // Each group takes four consecutive slots in the order container, image, count, hint:
        // bike_and_battery at 2 to 5, bike at 6 to 9 and battery at 10 to 13. A cast must use the
        // slot from this map, not the field's position in the declarations.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belrabex.travel.service.R.id.bike_and_battery_send, 2);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.bike_and_battery_img, 3);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.bike_and_battery_count, 4);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.bike_and_battery_send_hint, 5);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.bike_send, 6);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.bike_img, 7);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.bike_send_count, 8);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.bike_send_hint, 9);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.battery_send, 10);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.battery_img, 11);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.battery_send_count, 12);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.battery_send_hint, 13);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView batteryImg;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout batterySend;
    @android.support.annotation.NonNull
    public final android.widget.TextView batterySendCount;
    @android.support.annotation.NonNull
    public final android.widget.TextView batterySendHint;
    @android.support.annotation.NonNull
    public final android.widget.TextView bikeAndBatteryCount;
    @android.support.annotation.NonNull
    public final android.widget.ImageView bikeAndBatteryImg;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout bikeAndBatterySend;
    @android.support.annotation.NonNull
    public final android.widget.TextView bikeAndBatterySendHint;
    @android.support.annotation.NonNull
    public final android.widget.ImageView bikeImg;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout bikeSend;
    @android.support.annotation.NonNull
    public final android.widget.TextView bikeSendCount;
    @android.support.annotation.NonNull
    public final android.widget.TextView bikeSendHint;
    @android.support.annotation.Nullable
    public final com.belrabex.travel.service.databinding.IncludeTitlebarBinding includeTitle;
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0x1 records a change from the title include and bit 0x2 a full invalidation. The
     * all-ones start keeps the binding pending until invalidateAll in the constructor sets 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public FrgOpBikeSendStateCategoryBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // One observed-field slot is reserved, and it is localFieldId 0, the title include.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.batteryImg = (android.widget.ImageView) bindings[11];
        this.batterySend = (android.widget.LinearLayout) bindings[10];
        this.batterySendCount = (android.widget.TextView) bindings[12];
        this.batterySendHint = (android.widget.TextView) bindings[13];
        this.bikeAndBatteryCount = (android.widget.TextView) bindings[4];
        this.bikeAndBatteryImg = (android.widget.ImageView) bindings[3];
        this.bikeAndBatterySend = (android.widget.LinearLayout) bindings[2];
        this.bikeAndBatterySendHint = (android.widget.TextView) bindings[5];
        this.bikeImg = (android.widget.ImageView) bindings[7];
        this.bikeSend = (android.widget.LinearLayout) bindings[6];
        this.bikeSendCount = (android.widget.TextView) bindings[8];
        this.bikeSendHint = (android.widget.TextView) bindings[9];
        this.includeTitle = (com.belrabex.travel.service.databinding.IncludeTitlebarBinding) bindings[1];
        // Ties the include to this binding so executeBindings here runs its pending work.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // After this the root no longer carries the layout tag, so calling bind() again on the
        // same root throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with everything dirty and schedules the first pass.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs: pending flags of 0x1 become 0x2. It is still
                // non-zero, so hasPendingBindings stays true.
                mDirtyFlags = 0x2L;
        }
        // The include tracks its own dirty state and needs its own invalidation.
        includeTitle.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the lock that guards every write to them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also makes this binding pending.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.belrabex.travel.service.databinding.IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.belrabex.travel.service.databinding.IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only field id 0, the whole-object change, sets 0x1 and asks for a rebind by returning
        // true. Other ids return false and change nothing.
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
        // Copying and zeroing the flags in one locked step means a change that lands during the
        // pass leaves a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work here is running the title include's bindings.
        executeBindingsOn(includeTitle);
    }
    
    /**
     * Inflates the view on its own. The view is new and not attached to any parent.
     * 
     * @param inflater The LayoutInflater to use to create the Views.
     */
    @android.support.annotation.NonNull
    public static com.belrabex.travel.service.databinding.FrgOpBikeSendStateCategoryBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflates the view on its own. The view is new and not attached to any parent.
     * 
     * @param inflater The LayoutInflater to use to create the Views.
     * @param bindingComponent The DataBindingComponent to use for ViewDataBinding construction.
     */
    @android.support.annotation.NonNull
    public static com.belrabex.travel.service.databinding.FrgOpBikeSendStateCategoryBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout_* attributes are not applied. bind()
        // then enforces the tag check.
        return bind(inflater.inflate(com.belrabex.travel.service.R.layout.frg_op_bike_send_state_category, null, false), bindingComponent);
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
    public static com.belrabex.travel.service.databinding.FrgOpBikeSendStateCategoryBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup parent, boolean attachToParent) {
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
    public static com.belrabex.travel.service.databinding.FrgOpBikeSendStateCategoryBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup parent, boolean attachToParent, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FrgOpBikeSendStateCategoryBinding>inflate(inflater, com.belrabex.travel.service.R.layout.frg_op_bike_send_state_category, parent, attachToParent, bindingComponent);
    }
    /**
     * Binds an already inflated view using the default DataBindingComponent.
     */
    @android.support.annotation.NonNull
    public static com.belrabex.travel.service.databinding.FrgOpBikeSendStateCategoryBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view; the view must carry this layout's tag.
     */
    @android.support.annotation.NonNull
    public static com.belrabex.travel.service.databinding.FrgOpBikeSendStateCategoryBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted. Any other tag, including null
        // or one already cleared by a constructor here, throws with the actual tag in the message.
        if (!"layout/frg_op_bike_send_state_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.belrabex.travel.service.databinding.FrgOpBikeSendStateCategoryBinding(bindingComponent, view);
    }
}
