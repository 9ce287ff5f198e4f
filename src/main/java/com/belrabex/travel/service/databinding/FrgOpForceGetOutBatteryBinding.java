/*
 * Binds the force-battery-removal screen layout: it finds each view once, exposes them as typed
 * fields, and links in the included title bar binding. A view is first mapped into a 22-slot array
 * using the static include table and id-to-slot table. The constructor then copies the slots into
 * fields, registers the title bar as an observed child and asks for a first rebind. After that,
 * mDirtyFlags is the shared state between invalidateAll, onFieldChange, hasPendingBindings and
 * executeBindings, and every rebind goes on to the title bar binding.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgOpForceGetOutBatteryBinding extends ViewDataBinding {
    /**
     * Include table: the view in slot 0 holds one included title bar layout, whose binding is
     * stored in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id in the layout to its slot in the array filled by mapBindings; it uses
     * slots 2 to 21, because slot 0 is the root and slot 1 is the include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView batteryBox;
    @NonNull
    public final TextView batteryLevel;
    @NonNull
    public final TextView batteryLocation;
    @NonNull
    public final TextView batteryMargin;
    @NonNull
    public final TextView batteryNumber;
    @NonNull
    public final TextView bikeBoxNumber;
    @NonNull
    public final EditText bikeCode;
    @NonNull
    public final TextView bikeLocation;
    @NonNull
    public final TextView bikeNumber;
    @NonNull
    public final LinearLayout bikeProblemPhotoOne;
    @NonNull
    public final Spinner bikeState;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final TextView finish;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final EditText marker;
    /**
     * Bit mask of pending work: 1 means the title bar reported a change, and 2 is set by
     * invalidateAll. Zero means nothing is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView photoFour;
    @NonNull
    public final ImageView photoOne;
    @NonNull
    public final ImageView photoThree;
    @NonNull
    public final ImageView photoTwo;
    @NonNull
    public final TextView scan;
    @NonNull
    public final TextView unlock;

    static {
        // The 22 slots are the root at 0, the include at 1 and twenty id-mapped views at 2 to 21.
        // This size must match the count passed to mapBindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(22);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.bike_code, 2);
        sparseIntArray.put(R.id.confirm, 3);
        sparseIntArray.put(R.id.scan, 4);
        sparseIntArray.put(R.id.bike_number, 5);
        sparseIntArray.put(R.id.bike_box_number, 6);
        sparseIntArray.put(R.id.bike_location, 7);
        sparseIntArray.put(R.id.battery_number, 8);
        sparseIntArray.put(R.id.battery_level, 9);
        sparseIntArray.put(R.id.battery_margin, 10);
        sparseIntArray.put(R.id.battery_box, 11);
        sparseIntArray.put(R.id.battery_location, 12);
        sparseIntArray.put(R.id.bike_problem_photo_one, 13);
        sparseIntArray.put(R.id.photo_one, 14);
        sparseIntArray.put(R.id.photo_two, 15);
        sparseIntArray.put(R.id.photo_three, 16);
        sparseIntArray.put(R.id.photo_four, 17);
        sparseIntArray.put(R.id.marker, 18);
        sparseIntArray.put(R.id.bike_state, 19);
        sparseIntArray.put(R.id.unlock, 20);
        sparseIntArray.put(R.id.finish, 21);
    }

    public FrgOpForceGetOutBatteryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; the title bar binding is local field 0,
        // which is the case onFieldChange handles.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Walks the view tree once and places each view or include binding in its slot, so the
        // casts below depend on the slot numbers set in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.batteryBox = (TextView) bindings[11];
        this.batteryLevel = (TextView) bindings[9];
        this.batteryLocation = (TextView) bindings[12];
        this.batteryMargin = (TextView) bindings[10];
        this.batteryNumber = (TextView) bindings[8];
        this.bikeBoxNumber = (TextView) bindings[6];
        this.bikeCode = (EditText) bindings[2];
        this.bikeLocation = (TextView) bindings[7];
        this.bikeNumber = (TextView) bindings[5];
        this.bikeProblemPhotoOne = (LinearLayout) bindings[13];
        this.bikeState = (Spinner) bindings[19];
        this.confirm = (TextView) bindings[3];
        this.finish = (TextView) bindings[21];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Registers the title bar as a child binding, so its changes come back through
        // onFieldChange with local id 0.
        setContainedBinding(this.includeTitle);
        this.marker = (EditText) bindings[18];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, now that the root has been mapped.
        this.mboundView0.setTag(null);
        this.photoFour = (ImageView) bindings[17];
        this.photoOne = (ImageView) bindings[14];
        this.photoThree = (ImageView) bindings[16];
        this.photoTwo = (ImageView) bindings[15];
        this.scan = (TextView) bindings[4];
        this.unlock = (TextView) bindings[20];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns the mask instead of OR-ing into it, so a pending title bar bit 1 is absorbed
            // into the full rebind.
            this.mDirtyFlags = 2;
        }
        // Invalidates the title bar as well, so both bindings rebind on the next pass.
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own mask under the lock first; the title bar is asked only when this mask
            // is zero.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.includeTitle.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only fieldId 0 marks the title bar dirty (mask becomes 1). Any other id returns false
        // and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Read and cleared under the lock, so a change flagged after this point sets a bit
            // again and leads to another pass.
            this.mDirtyFlags = 0;
        }
        // The only work done here is running the title bar's pending bindings.
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgOpForceGetOutBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpForceGetOutBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, optionally attaching to the given parent, and casts
        // the binding it returns.
        return (FrgOpForceGetOutBatteryBinding) DataBindingUtil.inflate(inflater, R.layout.frg_op_force_get_out_battery, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpForceGetOutBatteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpForceGetOutBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view through bind so the
        // layout tag is checked.
        return bind(inflater.inflate(R.layout.frg_op_force_get_out_battery, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpForceGetOutBatteryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpForceGetOutBatteryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this exact layout tag. For example, a view whose tag is null fails
        // the equals check and throws, with a message ending in "null".
        if ("layout/frg_op_force_get_out_battery_0".equals(view.getTag())) {
            return new FrgOpForceGetOutBatteryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
