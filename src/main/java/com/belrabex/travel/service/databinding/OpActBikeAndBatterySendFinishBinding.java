/*
 * Holds typed references to the views of the op_act_bike_and_battery_send_finish layout and keeps
 * its included title bar in step with it. A static table maps view ids and the include to slots of
 * the array that mapBindings fills, and the constructor casts those slots into the public fields.
 * The layout binds no expressions of its own, so the dirty flags only decide when the title-bar
 * binding is run again. The static inflate and bind methods are the entry points, and bind refuses
 * any view whose tag is not this layout's root tag.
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

public class OpActBikeAndBatterySendFinishBinding extends ViewDataBinding {
    /**
     * Within the view in slot 0, the include tagged include_titlebar is placed in slot 1 with the
     * include_titlebar layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 2 to 8, and only views listed here get a slot and a field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ListView batteryListview;
    @NonNull
    public final EditText batteryNumber;
    @NonNull
    public final EditText bikeNumber;
    @NonNull
    public final TextView count;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    /**
     * Bit 0 is set when the title bar reports a change, bit 1 by invalidateAll, and every access
     * holds the lock on this.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView search;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;
    @NonNull
    public final LinearLayout tempHiden;

    public OpActBikeAndBatterySendFinishBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields, and the include is field 0, which is why
        // onFieldChange handles only case 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Fills a 9-slot array, with slot 0 the root, slot 1 the include and slots 2 to 8 from
        // sViewsWithIds, so a missing id leaves its field null.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.batteryListview = (ListView) bindings[8];
        this.batteryNumber = (EditText) bindings[4];
        this.bikeNumber = (EditText) bindings[3];
        this.count = (TextView) bindings[6];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // bind has already checked this tag string, and clearing it lets setRootTag mark the root
        // with this binding instead.
        this.mboundView0.setTag(null);
        this.search = (TextView) bindings[5];
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[7];
        this.tempHiden = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
            this.mDirtyFlags = 2;
        }
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.includeTitle.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so nothing is stored and every id is reported as
        // handled.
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
        // Only fieldId 0, a change of the whole include, marks this binding dirty, and returning
        // true asks the base class for a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // No views here are bound from expressions, so a pass only runs the title bar's pending
        // bindings.
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static OpActBikeAndBatterySendFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBikeAndBatterySendFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OpActBikeAndBatterySendFinishBinding) DataBindingUtil.inflate(inflater, R.layout.op_act_bike_and_battery_send_finish, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OpActBikeAndBatterySendFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBikeAndBatterySendFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.op_act_bike_and_battery_send_finish, null, false), bindingComponent);
    }

    @NonNull
    public static OpActBikeAndBatterySendFinishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBikeAndBatterySendFinishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout or with no tag throws, with a message such as "view tag isn't
        // correct on view:null".
        if ("layout/op_act_bike_and_battery_send_finish_0".equals(view.getTag())) {
            return new OpActBikeAndBatterySendFinishBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Must match the 9 slots that the constructor passes to mapBindings.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.temp_hiden, 2);
        sViewsWithIds.put(R.id.bike_number, 3);
        sViewsWithIds.put(R.id.battery_number, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.count, 6);
        sViewsWithIds.put(R.id.swiperefreshlayout, 7);
        sViewsWithIds.put(R.id.battery_listview, 8);
    }
}
