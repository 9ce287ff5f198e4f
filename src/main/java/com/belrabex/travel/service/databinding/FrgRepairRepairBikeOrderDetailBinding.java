/*
 * Binds the views of the frg_repair_repair_bike_order_detail layout to typed fields under a root
 * LinearLayout with an included title bar. The fields cover report text views, a row of four
 * problem photos, a RelativeLayout with a confirm TextView, and a repair section with four more
 * photos and its own text views. The static inflate and bind methods build or accept the tree,
 * verify its layout tag and hand it to the constructor, which takes each view from the slot array
 * that mapBindings fills. No variables are bound; the dirty flags only track the included title
 * bar, and executeBindings forwards all work to it.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgRepairRepairBikeOrderDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits, touched only inside synchronized(this); nonzero until executeBindings
     * clears it, which drives hasPendingBindings.
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView bikeCode;
    @NonNull
    public final TextView bikeCurrentState;
    @NonNull
    public final LinearLayout bikeProblemPhoto;
    @NonNull
    public final TextView confirmReceiveOrder;
    @NonNull
    public final TextView faultType;
    @NonNull
    public final TextView finishedTime;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final TextView isRepaired;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView opRemark;
    @NonNull
    public final RelativeLayout orderFunction;
    @NonNull
    public final ImageView photoFour;
    @NonNull
    public final ImageView photoOne;
    @NonNull
    public final ImageView photoThree;
    @NonNull
    public final ImageView photoTwo;
    @NonNull
    public final LinearLayout repairInfo;
    @NonNull
    public final LinearLayout repairPhoto;
    @NonNull
    public final ImageView repairPhotoFour;
    @NonNull
    public final ImageView repairPhotoOne;
    @NonNull
    public final ImageView repairPhotoThree;
    @NonNull
    public final ImageView repairPhotoTwo;
    @NonNull
    public final TextView repairRemark;
    @NonNull
    public final TextView repairedUserName;
    @NonNull
    public final TextView reportResult;
    @NonNull
    public final TextView reportUserName;
    @NonNull
    public final TextView reportUserPhone;
    @NonNull
    public final TextView time;

    static {
        // Twenty-seven slots: 0 is the root LinearLayout, 1 the include_titlebar binding in it,
        // and 2 through 26 the twenty-five id'd views below; the count must equal the 27 passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{com.belrabex.travel.service.R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of the puts, and each must match a cast in the
        // constructor, e.g. R.id.bike_code is slot 2 and is cast to TextView.
        sViewsWithIds.put(R.id.bike_code, 2);
        sViewsWithIds.put(R.id.time, 3);
        sViewsWithIds.put(R.id.report_user_name, 4);
        sViewsWithIds.put(R.id.report_user_phone, 5);
        sViewsWithIds.put(R.id.fault_type, 6);
        sViewsWithIds.put(R.id.bike_current_state, 7);
        sViewsWithIds.put(R.id.bike_problem_photo, 8);
        // Problem photos take slots 9 to 12 in the order one, two, three, four, inside the
        // bike_problem_photo LinearLayout in slot 8.
        sViewsWithIds.put(R.id.photo_one, 9);
        sViewsWithIds.put(R.id.photo_two, 10);
        sViewsWithIds.put(R.id.photo_three, 11);
        sViewsWithIds.put(R.id.photo_four, 12);
        sViewsWithIds.put(R.id.op_remark, 13);
        // The RelativeLayout in slot 14 is followed by confirm_receive_order in slot 15, which the
        // constructor casts to TextView.
        sViewsWithIds.put(R.id.order_function, 14);
        sViewsWithIds.put(R.id.confirm_receive_order, 15);
        sViewsWithIds.put(R.id.report_result, 16);
        sViewsWithIds.put(R.id.repair_info, 17);
        sViewsWithIds.put(R.id.repair_photo, 18);
        // Repair photos take slots 19 to 22 in the same one-to-four order; the repair_photo
        // LinearLayout that holds them is slot 18.
        sViewsWithIds.put(R.id.repair_photo_one, 19);
        sViewsWithIds.put(R.id.repair_photo_two, 20);
        sViewsWithIds.put(R.id.repair_photo_three, 21);
        sViewsWithIds.put(R.id.repair_photo_four, 22);
        // The last four slots, 23 to 26, are all TextViews, so slot 26 (repair_remark) is the
        // highest index and is why the array holds 27 entries.
        sViewsWithIds.put(R.id.finished_time, 23);
        sViewsWithIds.put(R.id.is_repaired, 24);
        sViewsWithIds.put(R.id.repaired_user_name, 25);
        sViewsWithIds.put(R.id.repair_remark, 26);
    }

    public FrgRepairRepairBikeOrderDetailBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // One observed local field; index 0 is the included title binding dispatched in
        // onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Every cast below relies on the slot layout from the static block; a view whose type
        // differs from its cast throws ClassCastException while the binding is built.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 27, FrgRepairRepairBikeOrderDetailBinding.sIncludes, FrgRepairRepairBikeOrderDetailBinding.sViewsWithIds);
        this.bikeCode = (TextView)bindings[2];
        this.bikeCurrentState = (TextView)bindings[7];
        this.bikeProblemPhoto = (LinearLayout)bindings[8];
        this.confirmReceiveOrder = (TextView)bindings[15];
        this.faultType = (TextView)bindings[6];
        this.finishedTime = (TextView)bindings[23];
        this.includeTitle = (IncludeTitlebarBinding)bindings[1];
        // Registers the include with this binding as its container, so this binding checks its
        // pending state and runs its bindings.
        this.setContainedBinding(this.includeTitle);
        this.isRepaired = (TextView)bindings[24];
        this.mboundView0 = (LinearLayout)bindings[0];
        // The root's tag is cleared here; setRootTag below then stores this binding on the root
        // view.
        this.mboundView0.setTag((Object)null);
        this.opRemark = (TextView)bindings[13];
        this.orderFunction = (RelativeLayout)bindings[14];
        // Fields are assigned in alphabetical order, not slot order, e.g. photoFour reads slot 12
        // before photoOne reads slot 9.
        this.photoFour = (ImageView)bindings[12];
        this.photoOne = (ImageView)bindings[9];
        this.photoThree = (ImageView)bindings[11];
        this.photoTwo = (ImageView)bindings[10];
        this.repairInfo = (LinearLayout)bindings[17];
        this.repairPhoto = (LinearLayout)bindings[18];
        this.repairPhotoFour = (ImageView)bindings[22];
        this.repairPhotoOne = (ImageView)bindings[19];
        this.repairPhotoThree = (ImageView)bindings[21];
        this.repairPhotoTwo = (ImageView)bindings[20];
        this.repairRemark = (TextView)bindings[26];
        this.repairedUserName = (TextView)bindings[25];
        this.reportResult = (TextView)bindings[16];
        this.reportUserName = (TextView)bindings[4];
        this.reportUserPhone = (TextView)bindings[5];
        this.time = (TextView)bindings[3];
        this.setRootTag(root);
        // Starts with everything dirty and a rebind scheduled, so the first pass runs for this
        // binding and the title bar.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so an earlier 0x1 from the title bar is replaced; only
            // being nonzero matters.
            this.mDirtyFlags = 2L;
        }
        // Invalidates the included title bar too, so both are rebound on the next pass.
        this.includeTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Consulted only when this binding's own flags are 0, and outside the lock; a pending
        // title bar alone gives true.
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Any variable id is accepted and nothing is stored; no view here is filled from a
        // variable, so views are set directly through the public fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean onChangeIncludeTitle = false;
        // Local field 0 is the only observed field; any other id returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0: {
                onChangeIncludeTitle = this.onChangeIncludeTitle((IncludeTitlebarBinding)object, fieldId);
                break;
            }
        }
        return onChangeIncludeTitle;
    }

    private boolean onChangeIncludeTitle(final IncludeTitlebarBinding IncludeTitle, final int fieldId) {
        boolean b = false;
        // Field id 0 of the title bar ORs in 0x1 and returns true, e.g. flags 0 become 1 and flags
        // 2 become 3; other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                b = true;
            }
        }
        return b;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Read and reset together under the lock, so a bit set by a change after this point
            // survives for the next pass.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the title bar's pending bindings; no other views are updated here.
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgRepairRepairBikeOrderDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgRepairRepairBikeOrderDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Attaches the result to root only when attachToRoot is true; with a null root the view
        // has no parent layout params.
        return DataBindingUtil.<FrgRepairRepairBikeOrderDetailBinding>inflate(inflater, R.layout.frg_repair_repair_bike_order_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgRepairRepairBikeOrderDetailBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgRepairRepairBikeOrderDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and sends the result through bind, so the same tag check guards
        // this path.
        return bind(inflater.inflate(R.layout.frg_repair_repair_bike_order_detail, null, false), bindingComponent);
    }

    @NonNull
    public static FrgRepairRepairBikeOrderDetailBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgRepairRepairBikeOrderDetailBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Throws for a view from any other layout or with no tag, e.g. a null tag gives the
        // message ending in "view:null".
        if (!"layout/frg_repair_repair_bike_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgRepairRepairBikeOrderDetailBinding(bindingComponent, view);
    }
}
