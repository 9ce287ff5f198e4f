/*
 * Binds the op_act_bike_send_detail layout to typed fields. In the constructor, mapBindings walks
 * the view tree once and fills a 10-slot array: slot 0 is the root LinearLayout, slot 1 is the
 * included title bar binding, and slots 2 to 9 are the TextViews located by id through
 * sViewsWithIds. The class holds no layout variables, so its only state is mDirtyFlags, which
 * invalidateAll, onChangeIncludeTitle and executeBindings read and write under a lock on this. A
 * rebind only forwards work to the included title binding. Each static inflate overload either
 * delegates to DataBindingUtil.inflate or inflates the layout itself and passes it to bind, which
 * checks the root tag before constructing.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class OpActBikeSendDetailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, holds one include named include_titlebar. It goes to binding index 1
        // and is inflated from R.layout.include_titlebar, which is why includeTitle reads
        // bindings[1].
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        // Maps each view id to its index in the bindings array. Every index must stay below the
        // count of 10 passed to IncludedLayouts and mapBindings, or the array lookup in the
        // constructor fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bike_number, 2);
        sViewsWithIds.put(R.id.add_time, 3);
        sViewsWithIds.put(R.id.add_op_person, 4);
        sViewsWithIds.put(R.id.bike_send_time, 5);
        sViewsWithIds.put(R.id.bike_send_op_person, 6);
        sViewsWithIds.put(R.id.receive_city, 7);
        sViewsWithIds.put(R.id.receive_time, 8);
        sViewsWithIds.put(R.id.receive_person, 9);
    }

    @NonNull
    public final TextView addOpPerson;
    @NonNull
    public final TextView addTime;
    @NonNull
    public final TextView bikeNumber;
    @NonNull
    public final TextView bikeSendOpPerson;
    @NonNull
    public final TextView bikeSendTime;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    /**
     * A value of -1 sets every bit, so the binding starts out dirty. The constructor's
     * invalidateAll then narrows it to 2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView receiveCity;
    @NonNull
    public final TextView receivePerson;
    @NonNull
    public final TextView receiveTime;

    public OpActBikeSendDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields. The single slot is localFieldId 0, which
        // onFieldChange routes to the include.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.addOpPerson = (TextView) bindings[4];
        this.addTime = (TextView) bindings[3];
        this.bikeNumber = (TextView) bindings[2];
        this.bikeSendOpPerson = (TextView) bindings[6];
        this.bikeSendTime = (TextView) bindings[5];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Links the include to this binding as its container, so the include is treated as part of
        // this binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // bindings[0] is the layout root. Clearing its tag removes the string that bind matches,
        // so passing the same root to bind again throws.
        this.mboundView0.setTag(null);
        this.receiveCity = (TextView) bindings[7];
        this.receivePerson = (TextView) bindings[9];
        this.receiveTime = (TextView) bindings[8];
        setRootTag(root);
        // Runs last, after every field is assigned, because invalidateAll dereferences
        // includeTitle.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the value 2 as the full-invalidation marker. Value 1 is the separate bit that
            // onChangeIncludeTitle ORs in, so after both calls the flags read 3.
            this.mDirtyFlags = 2;
        }
        // Cascades the invalidation so the included title bar also rebinds on the next pass.
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, 1 or 2, counts as pending. Otherwise the answer depends on the include
            // alone.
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
     * The layout declares no variables, so this stores nothing and returns true for any id.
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
        // Only fieldId 0 marks this binding dirty. Any other field id leaves the flags untouched
        // and reports no change.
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
        // Snapshots and clears the flags under the lock, so a change that arrives during the pass
        // sets them again for the next one. The snapshot is never read, because no view here takes
        // a bound value.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static OpActBikeSendDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBikeSendDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OpActBikeSendDetailBinding) DataBindingUtil.inflate(inflater, R.layout.op_act_bike_send_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OpActBikeSendDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBikeSendDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, then validates the new root's tag
        // through bind.
        return bind(inflater.inflate(R.layout.op_act_bike_send_detail, null, false), bindingComponent);
    }

    @NonNull
    public static OpActBikeSendDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpActBikeSendDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout root carries this tag string. Any other view, or a root whose tag the
        // constructor has already cleared, leads to the RuntimeException below.
        if ("layout/op_act_bike_send_detail_0".equals(view.getTag())) {
            return new OpActBikeSendDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
