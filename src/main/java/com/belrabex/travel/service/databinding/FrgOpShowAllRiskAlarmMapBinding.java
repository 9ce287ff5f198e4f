/*
 * Binds the frg_op_show_all_risk_alarm_map layout, which holds a map, the risk alarm count views,
 * three image controls and two included layouts. The constructor maps the view tree into 12 slots
 * using the static tables and stores each slot in a field. It then registers the included title
 * bar and unreceived order bindings as children so that they follow this binding's rebind cycle.
 * mDirtyFlags records changes reported by those children; executeBindings clears it and runs them,
 * since the layout declares no variables. Instances come from the static inflate and bind methods.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.belrabex.travel.service.R;

public class FrgOpShowAllRiskAlarmMapBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final MapView map;
    /**
     * Bit 1 is the title bar, bit 2 the unreceived order include and bit 4 a full invalidation.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView refreshUserLocation;
    @NonNull
    public final TextView riskAlarmCount;
    @NonNull
    public final LinearLayout riskAlarmCountLl;
    @NonNull
    public final ImageView riskAlarmList;
    @NonNull
    public final ImageView riskAlarmSetArea;
    @NonNull
    public final TextView showRiskAlarmCount;
    @NonNull
    public final LinearLayout showRiskAlarmCountLl;
    @NonNull
    public final TextView textView;
    @Nullable
    public final UnreceivedBikeWaringOrderBinding unreceivedBikeWaringOrder;

    static {
        // The 12 slots are the root, 2 includes and 9 id views. The same count has to be passed to
        // mapBindings, or the slot numbers would not fit the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"include_titlebar", "unreceived_bike_waring_order"}, new int[]{1, 2},
                new int[]{R.layout.include_titlebar, R.layout.unreceived_bike_waring_order});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 3);
        sViewsWithIds.put(R.id.show_risk_alarm_count_ll, 4);
        sViewsWithIds.put(R.id.show_risk_alarm_count, 5);
        sViewsWithIds.put(R.id.textView, 6);
        sViewsWithIds.put(R.id.risk_alarm_count_ll, 7);
        sViewsWithIds.put(R.id.risk_alarm_count, 8);
        sViewsWithIds.put(R.id.risk_alarm_list, 9);
        sViewsWithIds.put(R.id.refresh_user_location, 10);
        sViewsWithIds.put(R.id.risk_alarm_set_area, 11);
    }

    public FrgOpShowAllRiskAlarmMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares two observable local fields, which are the ids 0 and 1 handled in
        // onFieldChange.
        super(bindingComponent, root, 2);
        // All bits are set until the invalidateAll call at the end of the constructor narrows the
        // flags to 4.
        this.mDirtyFlags = -1;
        // The returned array is indexed by the slot numbers from sIncludes and sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.map = (MapView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag is no longer needed once mapping is done.
        this.mboundView0.setTag(null);
        this.refreshUserLocation = (ImageView) bindings[10];
        this.riskAlarmCount = (TextView) bindings[8];
        this.riskAlarmCountLl = (LinearLayout) bindings[7];
        this.riskAlarmList = (ImageView) bindings[9];
        this.riskAlarmSetArea = (ImageView) bindings[11];
        this.showRiskAlarmCount = (TextView) bindings[5];
        this.showRiskAlarmCountLl = (LinearLayout) bindings[4];
        this.textView = (TextView) bindings[6];
        this.unreceivedBikeWaringOrder = (UnreceivedBikeWaringOrderBinding) bindings[2];
        setContainedBinding(this.unreceivedBikeWaringOrder);
        // Links this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to 4 rather than ORing, because a full invalidation makes the per-include
     * bits redundant. It also invalidates both children before requesting a rebind, so all three
     * rebind together.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.includeTitle.invalidateAll();
        this.unreceivedBikeWaringOrder.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own flags first under the lock, then asks each child.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeTitle.hasPendingBindings() || this.unreceivedBikeWaringOrder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * There are no variables to hold, so every id is accepted and ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Local field ids follow the order of the includes: 0 for the title bar, 1 for the unreceived
     * order binding, and false for anything else.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
            case 1:
                return onChangeUnreceivedBikeWaringOrder((UnreceivedBikeWaringOrderBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // A non-zero field id is a change to one property, which this binding does not track; only
        // id 0 counts.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeUnreceivedBikeWaringOrder(UnreceivedBikeWaringOrderBinding UnreceivedBikeWaringOrder, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // For example, after invalidateAll the flags are 4, and this makes them 6 until the
            // next executeBindings.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The lock covers only the read and reset, so the children run their bindings outside
            // it.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The title bar is rebound first, then the unreceived order include.
        executeBindingsOn(this.includeTitle);
        executeBindingsOn(this.unreceivedBikeWaringOrder);
    }

    @NonNull
    public static FrgOpShowAllRiskAlarmMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpShowAllRiskAlarmMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and looks up the matching
        // binding class; the cast requires it to be this class.
        return (FrgOpShowAllRiskAlarmMapBinding) DataBindingUtil.inflate(inflater, R.layout.frg_op_show_all_risk_alarm_map, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpShowAllRiskAlarmMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpShowAllRiskAlarmMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout attributes are ignored, and then binds
        // through the tag check.
        return bind(inflater.inflate(R.layout.frg_op_show_all_risk_alarm_map, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpShowAllRiskAlarmMapBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpShowAllRiskAlarmMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag, and any other view throws.
        if ("layout/frg_op_show_all_risk_alarm_map_0".equals(view.getTag())) {
            return new FrgOpShowAllRiskAlarmMapBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
