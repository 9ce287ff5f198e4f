/*
 * Binds the op_act_bike_send_finish layout, a search screen with a list, to typed fields. The
 * constructor calls mapBindings once, which fills an 8-slot array: slot 0 is the root
 * LinearLayout, slot 1 is the title bar include, and slots 2 to 7 are an input row (a LinearLayout
 * holding an EditText and two TextViews), the SwipeRefreshLayout and the ListView. The class holds
 * no layout variables, so the only shared state is mDirtyFlags, guarded by synchronizing on this.
 * invalidateAll and onChangeIncludeTitle set bits in it, and executeBindings clears it and
 * forwards to the include. Each inflate overload delegates to DataBindingUtil.inflate or to bind,
 * and bind constructs only after checking the root tag.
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

public class OpActBikeSendFinishBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares one include at binding index 1 under root slot 0, inflated from
        // R.layout.include_titlebar, which matches the bindings[1] cast to IncludeTitlebarBinding
        // in the constructor.
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        // Maps each id to an array index from 2 to 7. These must stay under the size of 8 shared
        // by IncludedLayouts and mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.temp_hiden, 2);
        sViewsWithIds.put(R.id.bike_number, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.count, 5);
        sViewsWithIds.put(R.id.swiperefreshlayout, 6);
        sViewsWithIds.put(R.id.battery_listview, 7);
    }

    @NonNull
    public final ListView batteryListview;
    @NonNull
    public final EditText bikeNumber;
    @NonNull
    public final TextView count;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    /**
     * Starts as -1, with all bits set, and is replaced by 2 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView search;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;
    @NonNull
    public final LinearLayout tempHiden;

    public OpActBikeSendFinishBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observed local field, slot 0, which is the included title bar seen in
        // onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.batteryListview = (ListView) bindings[7];
        this.bikeNumber = (EditText) bindings[3];
        this.count = (TextView) bindings[5];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Attaches the include to this binding as its container.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, so a later bind call on this same root throws.
        this.mboundView0.setTag(null);
        this.search = (TextView) bindings[4];
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[6];
        this.tempHiden = (LinearLayout) bindings[2];
        setRootTag(root);
        // Must follow every assignment, since invalidateAll calls into includeTitle.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value 2 marks a full invalidation. onChangeIncludeTitle can add bit value 1 on
            // top, giving 3.
            this.mDirtyFlags = 2;
        }
        // Propagates the invalidation to the include so the title bar rebinds too.
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work whenever any flag bit is set. Otherwise it defers to the
            // include.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * There are no variables to set, so every id is accepted with true and nothing is kept.
     */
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
        // Reacts only to fieldId 0 by setting flag bit value 1. Other ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock lets updates made during this pass re-mark
        // the binding. The copy goes unused, because only the include has bindings to run.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static OpActBikeSendFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBikeSendFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OpActBikeSendFinishBinding) DataBindingUtil.inflate(inflater, R.layout.op_act_bike_send_finish, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OpActBikeSendFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBikeSendFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.op_act_bike_send_finish, null, false), bindingComponent);
    }

    @NonNull
    public static OpActBikeSendFinishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBikeSendFinishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout string. A view from another layout, or one
        // already bound, throws below.
        if ("layout/op_act_bike_send_finish_0".equals(view.getTag())) {
            return new OpActBikeSendFinishBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
