/*
 * Wraps the battery receive list screen, whose root holds an embedded title bar plus a search
 * field, count label, swipe-refresh container and list. The include table has mapBindings build
 * the title bar binding straight under the root, and the id table fixes the slots of the other
 * views. The title bar is registered as observed local field 0, and its changes set bit 0x1 of the
 * shared dirty mask, while invalidateAll sets 0x2. hasPendingBindings checks both this mask and
 * the title bar, and executeBindings clears the mask and then runs the title bar's pending
 * bindings.
 */
package com.belrabex.travel.service.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgBatteryReceiveListBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        // Declares that the root, slot 0, holds one include tagged include_titlebar whose binding
        // is created into slot 1; 8 slots cover 0 through 7.
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 2 to 7 because 0 is the root and 1 the included title bar.
        sViewsWithIds.put(R.id.temp_hiden, 2);
        sViewsWithIds.put(R.id.battery_number, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.count, 5);
        sViewsWithIds.put(R.id.swiperefreshlayout, 6);
        sViewsWithIds.put(R.id.battery_list, 7);
    }

    // views
    @NonNull
    public final ListView batteryList;
    @NonNull
    public final EditText batteryNumber;
    @NonNull
    public final TextView count;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    /**
     * Root LinearLayout in slot 0, kept private because it is reached only through the binding's
     * root.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView search;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;
    @NonNull
    public final LinearLayout tempHiden;
    /**
     * Bit 0x1 marks a title bar change and 0x2 a full rebind; -1L keeps the binding pending until
     * the first rebind.
     */
    private long mDirtyFlags = -1L;

    public FrgBatteryReceiveListBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // The 1 reserves one observed local field, id 0, used by the title bar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.batteryList = (android.widget.ListView) bindings[7];
        this.batteryNumber = (android.widget.EditText) bindings[3];
        this.count = (android.widget.TextView) bindings[5];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Makes local field 0 the title bar, so its change events reach onFieldChange.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the mapping tag the root carried while mapBindings scanned the tree.
        this.mboundView0.setTag(null);
        this.search = (android.widget.TextView) bindings[4];
        this.swiperefreshlayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[6];
        this.tempHiden = (android.widget.LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only this object's full-rebind bit; the title bar is invalidated through its
            // own call because it keeps its own flags.
            mDirtyFlags = 0x2L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding's pending work also makes this binding report pending.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // No variables are declared, so every id is reported as set while nothing is stored.
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                // Example: with 0x2 already pending the mask becomes 0x3, so neither reason to
                // rebind is lost.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so a rebind clears the mask and runs the
        // title bar's bindings in the same pass.
        executeBindingsOn(includeTitle);
    }

    @NonNull
    public static FrgBatteryReceiveListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgBatteryReceiveListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FrgBatteryReceiveListBinding>inflate(inflater, R.layout.frg_battery_receive_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgBatteryReceiveListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgBatteryReceiveListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root must still carry this
        // layout's marker tag.
        return bind(inflater.inflate(R.layout.frg_battery_receive_list, null, false), bindingComponent);
    }

    @NonNull
    public static FrgBatteryReceiveListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgBatteryReceiveListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The marker is set only on this layout's root; passing any other view throws with the
        // actual tag in the message.
        if (!"layout/frg_battery_receive_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgBatteryReceiveListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
