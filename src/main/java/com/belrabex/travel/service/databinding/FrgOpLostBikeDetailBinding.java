/*
 * Holds typed references to the views of the frg_op_lost_bike_detail layout, which covers
 * location, progress, bike state, reporter and handling details and a confirm control, plus a
 * nested binding for the included title bar. The static tables give each view a slot in a 21-entry
 * array. The constructor has mapBindings fill that array from the inflated tree and copies the
 * slots into the fields. A dirty-flag word guarded by this object's lock drives rebinding:
 * invalidateAll and title-bar changes set bits, and executeBindings clears them and forwards to
 * the title bar.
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

public class FrgOpLostBikeDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView bikeCode;
    @NonNull
    public final TextView bikeCurrentState;
    @NonNull
    public final TextView bikeStateOffLine;
    @NonNull
    public final TextView bikeStateWaitingRent;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final LinearLayout confirmFindBikeLl;
    @NonNull
    public final TextView finishLostBikePerson;
    @NonNull
    public final TextView finishLostBikeTime;
    @NonNull
    public final TextView handleProgress;
    @NonNull
    public final LinearLayout handledInfoLl;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final TextView lastOrder;
    @NonNull
    public final TextView location;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView reportCode;
    @NonNull
    public final TextView reportLostBikePerson;
    @NonNull
    public final TextView reportLostBikeTime;
    @NonNull
    public final TextView reportPerson;
    @NonNull
    public final TextView reportPersonPhone;
    @NonNull
    public final TextView reportPersonRole;
    @NonNull
    public final TextView reportTime;

    static {
        // Slot 0 is the root, and its include puts the title bar binding in slot 1. The 21 must
        // match the count passed to mapBindings, so adding a view means raising both.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 2 to 20, and the constructor casts each slot by the same number, so a
        // renumbered entry here needs the matching cast changed too.
        sViewsWithIds.put(R.id.location, 2);
        sViewsWithIds.put(R.id.handle_progress, 3);
        sViewsWithIds.put(R.id.last_order, 4);
        sViewsWithIds.put(R.id.bike_current_state, 5);
        sViewsWithIds.put(R.id.bike_code, 6);
        sViewsWithIds.put(R.id.report_code, 7);
        sViewsWithIds.put(R.id.report_person, 8);
        sViewsWithIds.put(R.id.report_person_role, 9);
        sViewsWithIds.put(R.id.report_person_phone, 10);
        sViewsWithIds.put(R.id.report_time, 11);
        sViewsWithIds.put(R.id.confirm_find_bike_ll, 12);
        sViewsWithIds.put(R.id.bike_state_off_line, 13);
        sViewsWithIds.put(R.id.bike_state_waiting_rent, 14);
        sViewsWithIds.put(R.id.confirm, 15);
        sViewsWithIds.put(R.id.handled_info_ll, 16);
        sViewsWithIds.put(R.id.report_lost_bike_time, 17);
        sViewsWithIds.put(R.id.report_lost_bike_person, 18);
        sViewsWithIds.put(R.id.finish_lost_bike_time, 19);
        sViewsWithIds.put(R.id.finish_lost_bike_person, 20);
    }

    public FrgOpLostBikeDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; the title bar binding is field 0, which
        // onFieldChange routes.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.bikeCode = (TextView) bindings[6];
        this.bikeCurrentState = (TextView) bindings[5];
        this.bikeStateOffLine = (TextView) bindings[13];
        this.bikeStateWaitingRent = (TextView) bindings[14];
        this.confirm = (TextView) bindings[15];
        this.confirmFindBikeLl = (LinearLayout) bindings[12];
        this.finishLostBikePerson = (TextView) bindings[20];
        this.finishLostBikeTime = (TextView) bindings[19];
        this.handleProgress = (TextView) bindings[3];
        this.handledInfoLl = (LinearLayout) bindings[16];
        // Registering slot 1 as a contained binding lets this binding drive the title bar's
        // rebinds, as invalidateAll and executeBindings do.
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.lastOrder = (TextView) bindings[4];
        this.location = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reportCode = (TextView) bindings[7];
        this.reportLostBikePerson = (TextView) bindings[18];
        this.reportLostBikeTime = (TextView) bindings[17];
        this.reportPerson = (TextView) bindings[8];
        this.reportPersonPhone = (TextView) bindings[10];
        this.reportPersonRole = (TextView) bindings[9];
        this.reportTime = (TextView) bindings[11];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks a full rebind of this layout, while bit 1 is left for title-bar
            // changes set in onChangeIncludeTitle.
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
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; any id and any value, null included, gets true.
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
        // Field id 0 means the whole included binding changed, so bit 1 is set and true asks for a
        // rebind; any specific field id returns false and leaves the flags alone.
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
            // Reading and clearing under the lock means a change arriving mid-pass sets fresh bits
            // for the next pass. No view of this layout is updated here, so the work is the title
            // bar's pending bindings.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgOpLostBikeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpLostBikeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, so this cast holds only
        // while frg_op_lost_bike_detail maps to this class.
        return (FrgOpLostBikeDetailBinding) DataBindingUtil.inflate(inflater, R.layout.frg_op_lost_bike_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpLostBikeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpLostBikeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, so no parent layout params apply; the result
        // still passes the tag check in bind.
        return bind(inflater.inflate(R.layout.frg_op_lost_bike_detail, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpLostBikeDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpLostBikeDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, throws a RuntimeException that shows
        // the tag found.
        if ("layout/frg_op_lost_bike_detail_0".equals(view.getTag())) {
            return new FrgOpLostBikeDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
