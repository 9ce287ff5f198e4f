/*
 * Binds the frg_patrol layout: a LinearLayout root, a RelativeLayout holding an included
 * transparent title bar, a BannerView and six LinearLayout entries exposed as fields for the
 * screen to attach listeners to. Construction maps the view tree into ten slots, adopts the title
 * bar binding and schedules a first pass through invalidateAll. Because the layout binds no
 * variables, the dirty-flag cycle (invalidateAll or a title bar change, then hasPendingBindings,
 * then executeBindings) only decides whether the title bar binding is run.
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
import android.widget.RelativeLayout;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.widget.bannerview.BannerView;

public class FrgPatrolBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final BannerView banner;
    @NonNull
    public final LinearLayout bikeDetection;
    @NonNull
    public final LinearLayout bikeReceive;
    @NonNull
    public final LinearLayout findBikeOrder;
    @Nullable
    public final TransparentIncludeTitlebarBinding includeTitle;
    @NonNull
    public final LinearLayout lostBikeReport;
    /**
     * Starts as all bits set, so the binding counts as pending until its first pass clears it; 2
     * comes from invalidateAll and 1 from a title bar change.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    public final LinearLayout riskAlarm;
    @NonNull
    public final LinearLayout searchBike;


    static {
        // Ten slots: 0 is the root, 1 the RelativeLayout that contains the
        // transparent_include_titlebar include, 2 that include's binding, and 3 to 9 the
        // id-matched views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"transparent_include_titlebar"}, new int[]{2}, new int[]{R.layout.transparent_include_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.find_bike_order, 4);
        sViewsWithIds.put(R.id.search_bike, 5);
        sViewsWithIds.put(R.id.risk_alarm, 6);
        sViewsWithIds.put(R.id.lost_bike_report, 7);
        sViewsWithIds.put(R.id.bike_detection, 8);
        sViewsWithIds.put(R.id.bike_receive, 9);
    }


    public FrgPatrolBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.banner = (BannerView) bindings[3];
        this.bikeDetection = (LinearLayout) bindings[8];
        this.bikeReceive = (LinearLayout) bindings[9];
        this.findBikeOrder = (LinearLayout) bindings[4];
        this.includeTitle = (TransparentIncludeTitlebarBinding) bindings[2];
        this.setContainedBinding(this.includeTitle);
        this.lostBikeReport = (LinearLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The two container views had marker tags so mapBindings could place them in slots 0 and
        // 1; they are cleared once read.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.riskAlarm = (LinearLayout) bindings[6];
        this.searchBike = (LinearLayout) bindings[5];
        // Records this binding on the root view so it can be retrieved from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The child is invalidated as well, because executeBindings here does nothing except run
        // the title bar's bindings.
        this.includeTitle.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Only reached when local flags are 0, so the answer then depends on the title bar alone.
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeIncludeTitle((TransparentIncludeTitlebarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTitle(TransparentIncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Any other fieldId is ignored and returns false, so no rebind is requested for it.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The dirtyFlags snapshot selects nothing here; the pass only runs the transparent title
        // bar binding.
        ViewDataBinding.executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static FrgPatrolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPatrolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates frg_patrol under root, attaching it only when attachToRoot is
        // true, and returns the binding it builds.
        return (FrgPatrolBinding) DataBindingUtil.inflate(inflater, R.layout.frg_patrol, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgPatrolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPatrolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so no parent-derived layout params apply; the result goes straight
        // through bind.
        return bind(inflater.inflate(R.layout.frg_patrol, null, false), bindingComponent);
    }

    @NonNull
    public static FrgPatrolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgPatrolBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from frg_patrol carries layout/frg_patrol_0 as its tag; anything
        // else, including null, throws a RuntimeException.
        if (!"layout/frg_patrol_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FrgPatrolBinding(bindingComponent, view);
        }
    }
}
