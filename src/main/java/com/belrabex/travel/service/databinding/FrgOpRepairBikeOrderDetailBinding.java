/*
 * Holds typed references to the views of the frg_op_repair_bike_order_detail layout, so callers
 * can fill in the bike code, reporter, fault, photo and repair sections without looking views up
 * by id. mapBindings fills a 24-slot array using the two static tables: slot 0 is the root
 * LinearLayout, slot 1 is the included title bar binding, and slots 2 to 23 hold the views that
 * have ids. The constructor copies those slots into typed fields, then invalidateAll marks
 * everything dirty and asks for a rebind. A rebind only forwards to the included title bar,
 * because this class stores no bound variables.
 */
package com.belrabex.travel.service.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FrgOpRepairBikeOrderDetailBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 24 matches the array mapBindings fills: the root, the include and 22 views with
        // ids.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(24);
        // The root at index 0 contains the include_titlebar layout, and that layout's binding
        // object goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_titlebar"},
            new int[] {1},
            new int[] {com.belrabex.travel.service.R.layout.include_titlebar});
        // Maps each view id to its slot in the bindings array. For example, R.id.bike_code goes to
        // slot 2, which the constructor casts to bikeCode.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belrabex.travel.service.R.id.bike_code, 2);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.time, 3);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.report_user_name, 4);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.report_user_phone, 5);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.fault_type, 6);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.bike_current_state, 7);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.bike_problem_photo, 8);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.photo_one, 9);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.photo_two, 10);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.photo_three, 11);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.photo_four, 12);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.op_remark, 13);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.repair_info, 14);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.repair_photo, 15);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.repair_photo_one, 16);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.repair_photo_two, 17);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.repair_photo_three, 18);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.repair_photo_four, 19);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.finished_time, 20);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.is_repaired, 21);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.repaired_user_name, 22);
        sViewsWithIds.put(com.belrabex.travel.service.R.id.repair_remark, 23);
    }
    // views
    @NonNull
    public final android.widget.TextView bikeCode;
    @NonNull
    public final android.widget.TextView bikeCurrentState;
    @NonNull
    public final android.widget.LinearLayout bikeProblemPhoto;
    @NonNull
    public final android.widget.TextView faultType;
    @NonNull
    public final android.widget.TextView finishedTime;
    /**
     * This is observed as local field 0, so its changes arrive through onFieldChange, and its
     * pending bindings run whenever this binding executes.
     */
    @Nullable
    public final com.belrabex.travel.service.databinding.IncludeTitlebarBinding includeTitle;
    @NonNull
    public final android.widget.TextView isRepaired;
    /**
     * Its tag is cleared in the constructor once mapBindings has finished reading it.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView opRemark;
    @NonNull
    public final android.widget.ImageView photoFour;
    @NonNull
    public final android.widget.ImageView photoOne;
    @NonNull
    public final android.widget.ImageView photoThree;
    @NonNull
    public final android.widget.ImageView photoTwo;
    @NonNull
    public final android.widget.LinearLayout repairInfo;
    @NonNull
    public final android.widget.LinearLayout repairPhoto;
    @NonNull
    public final android.widget.ImageView repairPhotoFour;
    @NonNull
    public final android.widget.ImageView repairPhotoOne;
    @NonNull
    public final android.widget.ImageView repairPhotoThree;
    @NonNull
    public final android.widget.ImageView repairPhotoTwo;
    @NonNull
    public final android.widget.TextView repairRemark;
    @NonNull
    public final android.widget.TextView repairedUserName;
    @NonNull
    public final android.widget.TextView reportUserName;
    @NonNull
    public final android.widget.TextView reportUserPhone;
    @NonNull
    public final android.widget.TextView time;

    /**
     * Expects a view inflated from frg_op_repair_bike_order_detail. The static bind checks the
     * layout tag before it calls this constructor.
     */
    public FrgOpRepairBikeOrderDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, which onFieldChange uses for includeTitle under
        // id 0.
        super(bindingComponent, root, 1);
        // Walks the view tree under root and returns 24 filled slots. Each cast below must match
        // the view's real type in the layout, or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.bikeCode = (android.widget.TextView) bindings[2];
        this.bikeCurrentState = (android.widget.TextView) bindings[7];
        this.bikeProblemPhoto = (android.widget.LinearLayout) bindings[8];
        this.faultType = (android.widget.TextView) bindings[6];
        this.finishedTime = (android.widget.TextView) bindings[20];
        this.includeTitle = (com.belrabex.travel.service.databinding.IncludeTitlebarBinding) bindings[1];
        // Registers the title bar as a child binding, so that field changes in it are reported
        // back to this binding.
        setContainedBinding(this.includeTitle);
        this.isRepaired = (android.widget.TextView) bindings[21];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is no longer needed once mapBindings has read it, so it is cleared
        // here. setRootTag then stores this binding on the view.
        this.rootLayout.setTag(null);
        this.opRemark = (android.widget.TextView) bindings[13];
        this.photoFour = (android.widget.ImageView) bindings[12];
        this.photoOne = (android.widget.ImageView) bindings[9];
        this.photoThree = (android.widget.ImageView) bindings[11];
        this.photoTwo = (android.widget.ImageView) bindings[10];
        this.repairInfo = (android.widget.LinearLayout) bindings[14];
        this.repairPhoto = (android.widget.LinearLayout) bindings[15];
        this.repairPhotoFour = (android.widget.ImageView) bindings[19];
        this.repairPhotoOne = (android.widget.ImageView) bindings[16];
        this.repairPhotoThree = (android.widget.ImageView) bindings[18];
        this.repairPhotoTwo = (android.widget.ImageView) bindings[17];
        this.repairRemark = (android.widget.TextView) bindings[23];
        this.repairedUserName = (android.widget.TextView) bindings[22];
        this.reportUserName = (android.widget.TextView) bindings[4];
        this.reportUserPhone = (android.widget.TextView) bindings[5];
        this.time = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Runs after every field is assigned, because invalidateAll dereferences includeTitle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is dirty and bit 0x1 means the title bar changed.
                // Assigning 0x2 rather than OR-ing it also drops any pending 0x1.
                mDirtyFlags = 0x2L;
        }
        // Marks the child as fully dirty too, so the next rebind redraws the title bar as well.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that writers use, then falls through to ask the
        // title bar whether it has pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored. Every call returns true, whatever the id or value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included title bar. Any other id reports no change, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.belrabex.travel.service.databinding.IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.belrabex.travel.service.databinding.IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only a change to the whole include (BR._all) sets bit 0x1. Narrower field ids return
        // false and leave the flags untouched.
        if (fieldId == com.belrabex.travel.service.BR._all) {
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
        // The flags are copied and cleared inside the lock. A change that arrives while the
        // bindings execute therefore sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so executing means running the title bar's
        // pending bindings.
        executeBindingsOn(includeTitle);
    }

    @NonNull
    public static FrgOpRepairBikeOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpRepairBikeOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching the view when attachToRoot is
        // true, and returns the matching binding.
        return DataBindingUtil.<FrgOpRepairBikeOrderDetailBinding>inflate(inflater, com.belrabex.travel.service.R.layout.frg_op_repair_bike_order_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpRepairBikeOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpRepairBikeOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view through bind so its
        // tag is checked.
        return bind(inflater.inflate(com.belrabex.travel.service.R.layout.frg_op_repair_bike_order_detail, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpRepairBikeOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpRepairBikeOrderDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A missing or different tag makes equals return false, which throws a RuntimeException
        // that names the tag found. A null tag is therefore rejected too.
        if (!"layout/frg_op_repair_bike_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgOpRepairBikeOrderDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
