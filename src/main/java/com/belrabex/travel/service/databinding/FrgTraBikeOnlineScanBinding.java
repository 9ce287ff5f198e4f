/*
 * Binds the views of the frg_tra_bike_online_scan layout to typed fields so callers can reach them
 * without findViewById, and keeps a nested binding for the included title bar. A static table
 * gives each view a slot in an array that mapBindings fills: slot 0 is the root LinearLayout, slot
 * 1 the included title bar, and slots 2 to 8 the views with ids. Callers get an instance through
 * inflate or bind, and both check the root tag before running the constructor. setVariable stores
 * nothing, so a rebind only clears the dirty bits in mDirtyFlags and passes pending work on to the
 * title bar binding.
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
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgTraBikeOnlineScanBinding extends ViewDataBinding {

    /**
     * The size 9 matches the slot count passed to mapBindings. setIncludes on slot 0 records that
     * the root holds an include named include_titlebar whose binding lands in slot 1.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0,
                new String[] {"include_titlebar"},
                new int[] {1},
                new int[] {R.layout.include_titlebar});
        // Maps each view id to its slot, and the constructor casts bindings[n] by these same
        // numbers. For example, bike_number must stay at 3, or bikeNumber would get another view
        // or fail its cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scan_bike_number, 2);
        sViewsWithIds.put(R.id.bike_number, 3);
        sViewsWithIds.put(R.id.is_scan_bike_number_icon, 4);
        sViewsWithIds.put(R.id.scan_battery_number, 5);
        sViewsWithIds.put(R.id.battery_number, 6);
        sViewsWithIds.put(R.id.is_scan_battery_number_icon, 7);
        sViewsWithIds.put(R.id.insure_receive, 8);
    }

    // views
    @NonNull
    public final TextView batteryNumber;
    @NonNull
    public final TextView bikeNumber;
    /**
     * Filled from slot 1 and registered as a contained binding, so its rebinds are driven from
     * this binding.
     */
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final TextView insureReceive;
    @NonNull
    public final ImageView isScanBatteryNumberIcon;
    @NonNull
    public final ImageView isScanBikeNumberIcon;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout scanBatteryNumber;
    @NonNull
    public final LinearLayout scanBikeNumber;

    /**
     * Bit 0 (0x1) marks a change reported for the title bar and bit 1 (0x2) a full invalidation.
     * The start value -1 sets every bit, so work counts as pending from construction.
     */
    private long mDirtyFlags = -1L;

    public FrgTraBikeOnlineScanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of local field slots the base class reserves; onFieldChange handles
        // slot 0 as the title bar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.batteryNumber = (TextView) bindings[6];
        this.bikeNumber = (TextView) bindings[3];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.insureReceive = (TextView) bindings[8];
        this.isScanBatteryNumberIcon = (ImageView) bindings[7];
        this.isScanBikeNumberIcon = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag string that bind() checked. The root no longer carries that
        // string, so calling bind() again on the same view throws.
        this.rootLayout.setTag(null);
        this.scanBatteryNumber = (LinearLayout) bindings[5];
        this.scanBikeNumber = (LinearLayout) bindings[2];
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Sets the dirty bits and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed, so a pending 0x1 is dropped and only
                // the full-invalidation bit stays.
                mDirtyFlags = 0x2L;
        }
        // The title bar keeps its own dirty state, so it has to be invalidated separately.
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the -1 start value, until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for every variable id and keeps nothing.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title bar, is handled. Any other id returns false, which
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // fieldId 0 stands for a change of the whole object, and only that sets bit 0x1 and
        // returns true. Any other fieldId leaves the flags as they are.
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
        // Reads and clears the flags under the same lock the writers use, so a flag set after this
        // point survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the title bar.
        executeBindingsOn(this.includeTitle);
    }
    @NonNull
    public static FrgTraBikeOnlineScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgTraBikeOnlineScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and returns this class as its binding.
        return android.databinding.DataBindingUtil.<FrgTraBikeOnlineScanBinding>inflate(inflater, R.layout.frg_tra_bike_online_scan, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FrgTraBikeOnlineScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgTraBikeOnlineScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, and then goes through
        // the tag check in bind.
        return bind(inflater.inflate(R.layout.frg_tra_bike_online_scan, null, false), bindingComponent);
    }
    @NonNull
    public static FrgTraBikeOnlineScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgTraBikeOnlineScanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or a root that was already bound, fails here. The message
        // shows the tag that was found.
        if (!"layout/frg_tra_bike_online_scan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgTraBikeOnlineScanBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
