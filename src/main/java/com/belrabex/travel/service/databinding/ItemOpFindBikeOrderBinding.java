/*
 * Binds one find-bike order record to a LinearLayout row of three text views, showing its code,
 * order state and update-time string. A caller gets an instance through the static inflate or bind
 * factories, which check the root's layout tag before constructing. The constructor maps the views
 * and calls invalidateAll so the first pass renders. setFindBikeOrderVO stores the record, sets
 * dirty bit 1 and requests a rebind. executeBindings then takes and clears the flags under the
 * lock and writes the three strings into the views.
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
import com.belrabex.travel.service.bean.order.FindBikeOrderVO;

public class ItemOpFindBikeOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private FindBikeOrderVO mFindBikeOrderVO;
    /**
     * Bit 1 marks a new record and bit 2 a full invalidation. Starting at -1 sets every bit, so
     * hasPendingBindings is true even before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ItemOpFindBikeOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at index 0 and the three text views at 1 to 3. The layout has no
        // includes and no views that are bound only by id.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings located these views through their binding tags, so each tag is cleared once
        // the view is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.setRootTag(root);
        // Forces a first binding pass so the row shows the current record, or empty text if none
        // is set, instead of the layout's placeholder content.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but the value 2 still passes the mask of 3 in
            // executeBindings, so every text view is refreshed.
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
        // Id 2 is the only variable this layout takes. Any other id leaves the binding untouched
        // and returns false. A non-null value of another type fails the cast.
        if (2 == variableId) {
            this.setFindBikeOrderVO((FindBikeOrderVO) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setFindBikeOrderVO(@Nullable FindBikeOrderVO FindBikeOrderVO) {
        this.mFindBikeOrderVO = FindBikeOrderVO;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Observers are told that variable 2 changed before the rebind is scheduled.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public FindBikeOrderVO getFindBikeOrderVO() {
        return this.mFindBikeOrderVO;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside a record trigger no rebind; only
        // another setFindBikeOrderVO call does.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The flags are read and reset in one locked step, so a setter that runs during this
            // pass sets fresh bits and schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String findBikeOrderVOOrderState = null;
        String findBikeOrderVOUpdateTimeString = null;
        FindBikeOrderVO findBikeOrderVO = this.mFindBikeOrderVO;
        String findBikeOrderVOCode = null;
        // With a null record all three strings stay null, so the views are cleared rather than
        // keeping a recycled row's old text.
        if ((dirtyFlags & 3L) != 0L && findBikeOrderVO != null) {
            findBikeOrderVOOrderState = findBikeOrderVO.getOrderState();
            findBikeOrderVOUpdateTimeString = findBikeOrderVO.getUpdateTimeString();
            findBikeOrderVOCode = findBikeOrderVO.getCode();
        }

        // Example: after setFindBikeOrderVO the flags are 1, and 1 & 3 = 1, so all three views get
        // new text. A pass with flags 0 writes nothing.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, findBikeOrderVOCode);
            TextViewBindingAdapter.setText(this.mboundView2, findBikeOrderVOOrderState);
            TextViewBindingAdapter.setText(this.mboundView3, findBikeOrderVOUpdateTimeString);
        }

    }

    @NonNull
    public static ItemOpFindBikeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOpFindBikeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemOpFindBikeOrderBinding) DataBindingUtil.inflate(inflater, R.layout.item_op_find_bike_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemOpFindBikeOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOpFindBikeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and then bound, so the caller must add the root to
        // a container itself.
        return bind(inflater.inflate(R.layout.item_op_find_bike_order, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemOpFindBikeOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOpFindBikeOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one whose tag is already cleared, fails this
        // check and causes a RuntimeException.
        if (!"layout/item_op_find_bike_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemOpFindBikeOrderBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
