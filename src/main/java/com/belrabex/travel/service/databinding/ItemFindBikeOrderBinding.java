/*
 * Binds one FindBikeOrderVO to an order row, copying its code, order state and update-time string
 * into three TextViews without any formatting. setFindBikeOrderVO stores the object, sets bit 0x1
 * and schedules a rebind. executeBindings then reads the three getters and writes them in a single
 * pass. invalidateAll sets bit 0x2 to force that pass without a new object. timeHint is exposed
 * for the caller and has no binding here; the factories inflate or wrap the layout after checking
 * its tag.
 */
package com.belrabex.travel.service.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.order.FindBikeOrderVO;

/**
 * 找车订单列表项
 */
public class ItemFindBikeOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only timeHint, at slot 4, is found by id. Slots 0 to 3 are the root and the three private
     * bound TextViews, and the 5 passed to mapBindings covers slots 0 through 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.time_hint, 4);
    }
    // views
    @NonNull
    public final TextView timeHint;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private FindBikeOrderVO mFindBikeOrderVO;

    /**
     * All bits set initially, so a pass is pending from construction.
     */
    private long mDirtyFlags = -1L;
    public ItemFindBikeOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.timeHint = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The refresh bit 0x2 differs from the VO bit 0x1, but the 0x3 mask in
                // executeBindings accepts either one.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 2 selects the VO setter and any other id reports false. An object of another type
        // throws ClassCastException at the cast.
        if (2 == variableId) {
            setFindBikeOrderVO((FindBikeOrderVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFindBikeOrderVO(@Nullable FindBikeOrderVO FindBikeOrderVO) {
        this.mFindBikeOrderVO = FindBikeOrderVO;
        synchronized(this) {
            // OR keeps a pending refresh bit; for example, 0x2 | 0x1 = 0x3 when the VO is set
            // before the first pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 2 at once; the views change only in the scheduled pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public FindBikeOrderVO getFindBikeOrderVO() {
        return mFindBikeOrderVO;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a setter call after this point sets
            // its bit again and triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String findBikeOrderVOOrderState = null;
        java.lang.String findBikeOrderVOUpdateTimeString = null;
        com.belrabex.travel.service.bean.order.FindBikeOrderVO findBikeOrderVO = mFindBikeOrderVO;
        java.lang.String findBikeOrderVOCode = null;

        // After a setter call the flags are 0x1, and 0x1 & 0x3 = 1, which is non-zero, so the
        // getters are read. With no dirty bit set, both blocks are skipped and the views keep
        // their text.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null VO leaves all three strings null. Writing them below clears the previous
                // row's text instead of leaving it in place.
                if (findBikeOrderVO != null) {
                    // read findBikeOrderVO.orderState
                    findBikeOrderVOOrderState = findBikeOrderVO.getOrderState();
                    // read findBikeOrderVO.updateTimeString
                    findBikeOrderVOUpdateTimeString = findBikeOrderVO.getUpdateTimeString();
                    // read findBikeOrderVO.code
                    findBikeOrderVOCode = findBikeOrderVO.getCode();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Placement is by position: bound views 1, 2 and 3 get the code, order state and
            // update time, in that order.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, findBikeOrderVOCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, findBikeOrderVOOrderState);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, findBikeOrderVOUpdateTimeString);
        }
    }
    @NonNull
    public static ItemFindBikeOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFindBikeOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFindBikeOrderBinding)DataBindingUtil.<ItemFindBikeOrderBinding>inflate(inflater, R.layout.item_find_bike_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFindBikeOrderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFindBikeOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root's XML layout params are not applied; bind then checks
        // the tag.
        return bind(inflater.inflate(R.layout.item_find_bike_order, null, false), bindingComponent);
    }
    @NonNull
    public static ItemFindBikeOrderBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFindBikeOrderBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must name this layout with suffix _0; any other tag, or none at all, raises a
        // RuntimeException that shows the value found.
        if (!"layout/item_find_bike_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFindBikeOrderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): findBikeOrderVO
        flag 1 (0x2L): null
    flag mapping end*/
}
