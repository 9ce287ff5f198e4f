/*
 * Gives typed access to the views of the frg_tra_repaired_bike_online_scan layout. These are two
 * rows, each a LinearLayout with a text field and an icon, then a final TextView and an embedded
 * title bar binding. A static table assigns each view an array slot, mapBindings fills the array
 * from the view tree, and the constructor casts each slot into its field before invalidating
 * everything. The dirty flags record only a full invalidation or a change in the title bar, and a
 * binding pass consists of running that child's pending bindings.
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

public class FrgTraRepairedBikeOnlineScanBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final TextView batteryNumber;
    @NonNull
    public final TextView bikeNumber;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final TextView insureReceive;
    @NonNull
    public final ImageView isScanBatteryNumberIcon;
    @NonNull
    public final ImageView isScanBikeNumberIcon;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout scanBatteryNumber;
    @NonNull
    public final LinearLayout scanBikeNumber;

    static {
        // Nine slots: 0 root, 1 title bar, then 2 to 4 for the first row and its two children, 5
        // to 7 for the second row, and 8 for insure_receive.
        includes = new ViewDataBinding.IncludedLayouts(9);
        viewsWithIds = new SparseIntArray();

        // Tells mapBindings that the root in slot 0 includes include_titlebar, whose binding goes
        // to slot 1.
        includes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});

        // The ids are listed in layout order: each row LinearLayout comes just before its text and
        // icon, for example scan_bike_number 2, bike_number 3, is_scan_bike_number_icon 4.
        viewsWithIds.put(R.id.scan_bike_number, 2);
        viewsWithIds.put(R.id.bike_number, 3);
        viewsWithIds.put(R.id.is_scan_bike_number_icon, 4);
        viewsWithIds.put(R.id.scan_battery_number, 5);
        viewsWithIds.put(R.id.battery_number, 6);
        viewsWithIds.put(R.id.is_scan_battery_number_icon, 7);
        viewsWithIds.put(R.id.insure_receive, 8);
    }

    public FrgTraRepairedBikeOnlineScanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument, 1, reserves one observed field for the title bar, seen later as
        // localFieldId 0.
        super(bindingComponent, root, 1);
        // Starts with all bits set, so the binding is pending from the moment it is constructed.
        this.mDirtyFlags = -1;

        // Fills the nine slots in one tree walk, using the include and id tables from the static
        // block.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);

        this.batteryNumber = (TextView) bindings[6];
        this.bikeNumber = (TextView) bindings[3];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Registers the title bar as a child binding, which routes its change notices into
        // onFieldChange.
        setContainedBinding(this.includeTitle);

        this.insureReceive = (TextView) bindings[8];
        this.isScanBatteryNumberIcon = (ImageView) bindings[7];
        this.isScanBikeNumberIcon = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's layout tag now that mapping is done.
        this.mboundView0.setTag(null);

        this.scanBatteryNumber = (LinearLayout) bindings[5];
        this.scanBikeNumber = (LinearLayout) bindings[2];

        // Records this binding on the root view for later lookup from that view.
        setRootTag(root);

        // Must follow the includeTitle assignment, because invalidateAll calls
        // includeTitle.invalidateAll and needs it set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidation is value 2. A title bar change is the separate value 1.
            this.mDirtyFlags = 2;
        }

        // Invalidating the child keeps both bindings due for a pass at the same time.
        this.includeTitle.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        // Reports pending bindings when either this binding's flags or the title bar's say work is
        // due.
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Has no variables to hold. Every id gets true and the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only index 0 exists. Any other localFieldId falls through to false.
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding includeTitleBinding, int fieldId) {
        // Field id 0 from the title bar sets flag 1 and returns true. Other field ids return false
        // and leave the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The swap is done under the lock so it cannot race with onChangeIncludeTitle or
            // invalidateAll setting bits.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // The pass only runs the title bar's pending bindings, because this layout has no
        // expressions of its own.
        executeBindingsOn(includeTitle);
    }

    @NonNull
    public static FrgTraRepairedBikeOnlineScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgTraRepairedBikeOnlineScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout, attaches it when attachToRoot is true, and returns
        // the binding.
        return (FrgTraRepairedBikeOnlineScanBinding)DataBindingUtil.inflate(inflater, R.layout.frg_tra_repaired_bike_online_scan, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgTraRepairedBikeOnlineScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgTraRepairedBikeOnlineScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.frg_tra_repaired_bike_online_scan, null, false), bindingComponent);
    }

    @NonNull
    public static FrgTraRepairedBikeOnlineScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgTraRepairedBikeOnlineScanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout has a matching tag. Any other view, or a null tag, throws
        // with the tag in the message.
        if (!"layout/frg_tra_repaired_bike_online_scan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new FrgTraRepairedBikeOnlineScanBinding(bindingComponent, view);
    }
}
