/*
 * Binds one row of the bike repair order list: a BikeRepairOrderVO given through setVo or
 * setVariable fills the bikeCode and time text views. setVo and invalidateAll mark bits in
 * mDirtyFlags and ask the base class for a rebind. executeBindings later takes and clears those
 * bits, and writes the texts only when one of them is set. The static inflate and bind methods
 * build an instance over the item_bike_repair_order_list layout, whose root must carry that
 * layout's tag; timeType is only looked up.
 */
package com.belrabex.travel.service.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.order.BikeRepairOrderVO;

public class ItemBikeRepairOrderListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView bikeCode;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView timeType;
    @Nullable
    private BikeRepairOrderVO mVo;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor calls
     * invalidateAll. Bit 1 marks a new vo; bit 2 marks a full refresh.
     */
    private long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 2 alone is enough, because executeBindings tests the
            // mask 3, which covers both bits.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 is the one setVo notifies and the only id handled here; any other id returns false
        // and leaves the row unchanged.
        if (4 == variableId) {
            this.setVo((BikeRepairOrderVO) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setVo(@Nullable BikeRepairOrderVO Vo) {
        this.mVo = Vo;
        synchronized (this) {
            // The flag is set under the lock, then requestRebind schedules executeBindings.
            // Several setVo calls before it runs end in a single pass that uses the last vo.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public BikeRepairOrderVO getVo() {
        return this.mVo;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Reading and clearing the flags under one lock means a setVo that arrives while the texts
        // are being written sets its bit again and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String voFormatTime = null;
        BikeRepairOrderVO vo = this.mVo;
        String voCode = null;
        // With a null vo both strings stay null, so both views are set to null text rather than
        // keeping the previous row's values.
        if ((dirtyFlags & 3L) != 0L && vo != null) {
            voFormatTime = vo.getFormatTime();
            voCode = vo.getCode();
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.bikeCode, voCode);
            TextViewBindingAdapter.setText(this.time, voFormatTime);
        }

    }

    @NonNull
    public static ItemBikeRepairOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBikeRepairOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemBikeRepairOrderListBinding) DataBindingUtil.inflate(inflater, R.layout.item_bike_repair_order_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBikeRepairOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBikeRepairOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_bike_repair_order_list, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemBikeRepairOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBikeRepairOrderListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil finds the binding class by the tag on the layout's root, so a view
        // inflated from any other layout fails here.
        if (!"layout/item_bike_repair_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemBikeRepairOrderListBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // time_type has no binding expression and so no tag; it is found by its id and put in slot
        // 3. Slots 0 to 2 come from tags, which the constructor then clears.
        sViewsWithIds.put(R.id.time_type, 3);
    }

    public ItemBikeRepairOrderListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bikeCode = (TextView) bindings[1];
        this.bikeCode.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time = (TextView) bindings[2];
        this.time.setTag(null);
        this.timeType = (TextView) bindings[3];
        this.setRootTag(root);
        // Makes the first executeBindings fill the views, even when no vo has been set yet.
        this.invalidateAll();
    }
}
