/*
 * Binds one ChangeBatteryBikeVO to a search-result row: its local city, voltage, bike code and
 * battery number go through string-resource formats into four TextViews. setChangeBatteryBikeVO
 * stores the object, sets dirty bit 0x1 and requests a rebind. executeBindings later reads the
 * flags, pulls the four values and writes the formatted text, so the views change only on that
 * deferred pass. invalidateAll sets bit 0x2 to force a full pass without a new object.
 * rightDirection is only exposed to the caller and carries no binding.
 */
package com.belrabex.travel.service.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.order.ChangeBatteryBikeVO;

/**
 * 换电搜索车辆列表项
 */
public class ItemChangeBatterySearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the arrow image, at slot 5, is located by id. Slots 0 to 4 are the root and the four
     * bound TextViews whose tags are cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.right_direction, 5);
    }
    // views
    @NonNull
    public final TextView batteryCode;
    @NonNull
    public final TextView bikeCode;
    @NonNull
    public final TextView bikeLocation;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Receives the formatted voltage. It has no id entry and stays private, so only
     * executeBindings writes it.
     */
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final ImageView rightDirection;
    // variables
    @Nullable
    private ChangeBatteryBikeVO mChangeBatteryBikeVO;

    /**
     * Every bit set at start, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;
    public ItemChangeBatterySearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.batteryCode = (TextView) bindings[4];
        this.batteryCode.setTag(null);
        this.bikeCode = (TextView) bindings[3];
        this.bikeCode.setTag(null);
        this.bikeLocation = (TextView) bindings[1];
        this.bikeLocation.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rightDirection = (ImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the refresh bit 0x2 and leaves 0x1 to the setter; either bit passes
                // the 0x3 test in executeBindings.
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
        // Id 1 goes to the VO setter. Any other id returns false so the caller can tell this
        // layout lacks that variable. A non-VO object throws ClassCastException at the cast.
        if (1 == variableId) {
            setChangeBatteryBikeVO((ChangeBatteryBikeVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChangeBatteryBikeVO(@Nullable ChangeBatteryBikeVO ChangeBatteryBikeVO) {
        this.mChangeBatteryBikeVO = ChangeBatteryBikeVO;
        synchronized(this) {
            // OR rather than assignment, so a pending refresh bit 0x2 is kept when the VO arrives
            // before the first pass.
            mDirtyFlags |= 0x1L;
        }
        // Listeners learn of property 1 now, but the views are written only in the scheduled pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ChangeBatteryBikeVO getChangeBatteryBikeVO() {
        return mChangeBatteryBikeVO;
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
            // A copy is taken under the lock and zeroed, so a setter call after this point sets
            // the bit again and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String batteryCodeAndroidStringPlaceholderBatteryNumberChangeBatteryBikeVOBatteryNo = null;
        java.lang.String changeBatteryBikeVOBatteryNo = null;
        double changeBatteryBikeVOVoltage = 0.0;
        java.lang.String mboundView2AndroidStringPlaceholderVoltageChangeBatteryBikeVOVoltage = null;
        com.belrabex.travel.service.bean.order.ChangeBatteryBikeVO changeBatteryBikeVO = mChangeBatteryBikeVO;
        java.lang.String bikeLocationAndroidStringPlaceholderBikeLocationChangeBatteryBikeVOLocalCity = null;
        java.lang.String changeBatteryBikeVOCode = null;
        java.lang.String changeBatteryBikeVOLocalCity = null;
        java.lang.String bikeCodeAndroidStringPlaceholderBikeNumberChangeBatteryBikeVOCode = null;

        // Mask 0x3 matches a new VO (0x1) or a refresh (0x2). For example, after invalidateAll the
        // flags are 0x2, and 0x2 & 0x3 = 2, which is non-zero, so all four strings are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null VO the three strings stay null and the voltage stays 0.0. These
                // defaults still go through the formats below, so the row is overwritten rather
                // than keeping the previous item's text.
                if (changeBatteryBikeVO != null) {
                    // read changeBatteryBikeVO.batteryNo
                    changeBatteryBikeVOBatteryNo = changeBatteryBikeVO.getBatteryNo();
                    // read changeBatteryBikeVO.code
                    changeBatteryBikeVOCode = changeBatteryBikeVO.getCode();
                    // read changeBatteryBikeVO.voltage
                    changeBatteryBikeVOVoltage = changeBatteryBikeVO.getVoltage();
                    // read changeBatteryBikeVO.localCity
                    changeBatteryBikeVOLocalCity = changeBatteryBikeVO.getLocalCity();
                }


                // Each view's own Resources supplies the format. The voltage is passed as a
                // double, so placeholder_voltage must take a floating-point argument or formatting
                // throws.
                batteryCodeAndroidStringPlaceholderBatteryNumberChangeBatteryBikeVOBatteryNo = batteryCode.getResources().getString(R.string.placeholder_battery_number, changeBatteryBikeVOBatteryNo);
                bikeCodeAndroidStringPlaceholderBikeNumberChangeBatteryBikeVOCode = bikeCode.getResources().getString(R.string.placeholder_bike_number, changeBatteryBikeVOCode);
                mboundView2AndroidStringPlaceholderVoltageChangeBatteryBikeVOVoltage = mboundView2.getResources().getString(R.string.placeholder_voltage, changeBatteryBikeVOVoltage);
                bikeLocationAndroidStringPlaceholderBikeLocationChangeBatteryBikeVOLocalCity = bikeLocation.getResources().getString(R.string.placeholder_bike_location, changeBatteryBikeVOLocalCity);
        }
        // Same mask as the computation above, so text is applied only in a pass where it was just
        // rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.batteryCode, batteryCodeAndroidStringPlaceholderBatteryNumberChangeBatteryBikeVOBatteryNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bikeCode, bikeCodeAndroidStringPlaceholderBikeNumberChangeBatteryBikeVOCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bikeLocation, bikeLocationAndroidStringPlaceholderBikeLocationChangeBatteryBikeVOLocalCity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringPlaceholderVoltageChangeBatteryBikeVOVoltage);
        }
    }
    @NonNull
    public static ItemChangeBatterySearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChangeBatterySearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemChangeBatterySearchBinding)DataBindingUtil.<ItemChangeBatterySearchBinding>inflate(inflater, R.layout.item_change_battery_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemChangeBatterySearchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChangeBatterySearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's XML layout params are dropped; bind then checks the
        // tag.
        return bind(inflater.inflate(R.layout.item_change_battery_search, null, false), bindingComponent);
    }
    @NonNull
    public static ItemChangeBatterySearchBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChangeBatterySearchBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout fails here with its actual tag in the message.
        if (!"layout/item_change_battery_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChangeBatterySearchBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): changeBatteryBikeVO
        flag 1 (0x2L): null
    flag mapping end*/
}
