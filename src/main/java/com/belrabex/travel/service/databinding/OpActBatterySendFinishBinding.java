/*
 * Binds the op_act_battery_send_finish tree, whose slot layout matches OpActBatterySendBinding.
 * Slot 1 holds an included title bar, and slots 2 through 7 hold a LinearLayout, an EditText, two
 * TextViews, a SwipeRefreshLayout and a ListView. The constructor casts each slot into a public
 * field and attaches the title bar's own IncludeTitlebarBinding as a child. The two-bit flag word
 * records title changes in 0x1 and full invalidations in 0x2. executeBindings clears it and then
 * runs the child, so callers see one combined pending state.
 */
package com.belrabex.travel.service.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class OpActBatterySendFinishBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots in total; index 1 is reserved for the include, so the id table begins at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Only the root, slot 0, holds an include, and it is filled from include_titlebar.
        sIncludes.setIncludes(0, 
            new String[] {"include_titlebar"},
            new int[] {1},
            new int[] {R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.temp_hiden, 2);
        sViewsWithIds.put(R.id.battery_number, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.count, 5);
        sViewsWithIds.put(R.id.swiperefreshlayout, 6);
        sViewsWithIds.put(R.id.battery_listview, 7);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the word with 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ListView batteryListview;
    @NonNull
    public final EditText batteryNumber;
    @NonNull
    public final TextView count;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView search;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;
    @NonNull
    public final LinearLayout tempHiden;

    public OpActBatterySendFinishBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // mapBindings places the root at 0, the include's binding at 1 and each tabled id at its
        // number.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.batteryListview = (ListView) bindings[7];
        this.batteryNumber = (EditText) bindings[3];
        this.count = (TextView) bindings[5];
        // Slot 1 already holds a binding object rather than a view, because sIncludes named it as
        // an include.
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the layout tag after mapping means this view cannot pass bind's tag check a
        // second time.
        this.mboundView0.setTag(null);
        this.search = (TextView) bindings[4];
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[6];
        this.tempHiden = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes the next pass refresh the title bar even if it had
        // no changes of its own.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Delegates to the child, so pending title work is not hidden behind this binding's zero
        // flags.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the title binding; other ids are ignored.
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only fieldId 0 counts here. It ORs 0x1 into the word, turning 0x2 into 0x3 if a full
        // invalidation was still pending, and returning true lets the base class schedule a
        // rebind.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroed before the child runs, so a flag raised during the child's pass is kept for
            // the next one.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending bindings as part of this pass.
        executeBindingsOn(includeTitle);
    }
    @NonNull
    public static OpActBatterySendFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OpActBatterySendFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OpActBatterySendFinishBinding)DataBindingUtil.<OpActBatterySendFinishBinding>inflate(inflater, R.layout.op_act_battery_send_finish, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OpActBatterySendFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OpActBatterySendFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.op_act_battery_send_finish, null, false), bindingComponent);
    }
    @NonNull
    public static OpActBatterySendFinishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OpActBatterySendFinishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/op_act_battery_send_finish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OpActBatterySendFinishBinding(bindingComponent, view);
    }
}
