/*
 * Binds the views of the frg_station_battery_repoertory_search layout to public fields so callers
 * reach them without findViewById. A static id table gives each view a slot, and the constructor
 * has mapBindings walk the inflated tree once, casts each slot into its field and marks the
 * binding dirty. Nothing is bound to variables or expressions, so a rebind only clears the dirty
 * flags. Each factory either inflates the layout or takes a view, and the bind path checks the
 * root's layout tag before constructing.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgStationBatteryRepoertorySearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView back;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final ImageView deleteEditContent;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ListView resultList;
    @NonNull
    public final LinearLayout searchBar;
    @NonNull
    public final EditText searchKey;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;
    /**
     * Starts with every bit set, so the binding counts as pending until its first run; the
     * constructor's invalidateAll narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the mapBindings array; slot 0 is the root, giving 9
        // slots in all, the count passed in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.search_key, 3);
        sViewsWithIds.put(R.id.delete_edit_content, 4);
        sViewsWithIds.put(R.id.cancel, 5);
        sViewsWithIds.put(R.id.confirm, 6);
        sViewsWithIds.put(R.id.swiperefreshlayout, 7);
        sViewsWithIds.put(R.id.result_list, 8);
    }

    public FrgStationBatteryRepoertorySearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that no observable fields are tracked.
        super(bindingComponent, root, 0);
        // Walks the view tree under root once and returns 9 slots filled from sViewsWithIds, with
        // the root itself at slot 0.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.back = (TextView) bindings[2];
        this.cancel = (TextView) bindings[5];
        this.confirm = (TextView) bindings[6];
        this.deleteEditContent = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that the bind check tested, so calling bind again on this same
        // root throws because its tag is now null.
        this.mboundView0.setTag(null);
        this.resultList = (ListView) bindings[8];
        this.searchBar = (LinearLayout) bindings[1];
        this.searchKey = (EditText) bindings[3];
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[7];
        // Attaches this binding to the root view so that lookups starting from the view can find
        // it.
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this binding sets; it means rebind everything.
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings zeroes the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value but stores nothing, so setting a variable changes no view.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and zeroes the flags under the same lock invalidateAll uses, so an
            // invalidation that lands after this point sets the flags again for the next run.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FrgStationBatteryRepoertorySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBatteryRepoertorySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, so this cast holds only
        // while that layout maps to this class.
        return (FrgStationBatteryRepoertorySearchBinding) DataBindingUtil.inflate(inflater, R.layout.frg_station_battery_repoertory_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgStationBatteryRepoertorySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBatteryRepoertorySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout root gets no parent layout params, then binds the
        // result directly.
        return bind(inflater.inflate(R.layout.frg_station_battery_repoertory_search, null, false), bindingComponent);
    }

    @NonNull
    public static FrgStationBatteryRepoertorySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgStationBatteryRepoertorySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still carrying this layout's tag passes; any other view, or a root already
        // bound and cleared, falls through.
        if ("layout/frg_station_battery_repoertory_search_0".equals(view.getTag())) {
            return new FrgStationBatteryRepoertorySearchBinding(bindingComponent, view);
        }
        // Throws rather than casting views from a different layout into these fields.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
