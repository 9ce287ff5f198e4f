/*
 * Binds the search_bike_location layout by looking its views up once and keeping them in public
 * fields. The static block maps three view ids to slots 1–3, and the constructor reads those slots
 * plus the root LinearLayout in slot 0 from mapBindings. The layout has no variables or observed
 * fields, so the dirty-flag cycle only ever holds one bit: invalidateAll sets it and asks for a
 * rebind, executeBindings clears it, and hasPendingBindings reports it. The static inflate and
 * bind methods are the entry points. bind accepts only a root whose tag marks it as this layout.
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

/**
 * Holds the views of search_bike_location.
 */
public class SearchBikeLocationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView location;
    @NonNull
    public final TextView locationHint;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView time;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to the rebind bit.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The slot numbers here must match the array indexes the constructor casts from; a
        // mismatch gives the wrong view or a ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.location, 1);
        sViewsWithIds.put(R.id.location_hint, 2);
        sViewsWithIds.put(R.id.time, 3);
    }

    public SearchBikeLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree once, putting the tagged root in slot 0 and the
        // id-mapped views in slots 1–3. The 4 is the array size, one more than the highest slot.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.location = (TextView) bindings[1];
        this.locationHint = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag held the layout marker that bind checks, so after this line calling
        // bind on the same view again throws.
        this.mboundView0.setTag(null);
        this.time = (TextView) bindings[3];
        // Lets DataBindingUtil.getBinding find this binding from the root view later, which is how
        // the list adapters reuse recycled rows.
        this.setRootTag(root);
        // Runs last, after every view field is set, because it schedules a rebind.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because the layout has no variables, so bit 0 just means "rebind
            // everything".
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are nonzero from invalidateAll until the next executeBindings.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    /**
     * No observable fields are watched, so no outside change ever marks this binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write into the views, so a rebind only clears the flags and
            // makes hasPendingBindings false.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static SearchBikeLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchBikeLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SearchBikeLocationBinding) DataBindingUtil.inflate(inflater, R.layout.search_bike_location, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SearchBikeLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchBikeLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then runs the result through bind and its tag
        // check.
        return bind(inflater.inflate(R.layout.search_bike_location, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static SearchBikeLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchBikeLocationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this exact tag. Any other view, or a root already bound
        // here (whose tag was cleared), is rejected.
        if (!"layout/search_bike_location_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchBikeLocationBinding(bindingComponent, view);
    }
}
