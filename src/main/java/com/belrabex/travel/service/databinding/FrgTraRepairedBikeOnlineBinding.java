/*
 * Turns the frg_tra_repaired_bike_online layout into a binding object with typed fields. These
 * include a ListView wrapped in a SwipeRefreshLayout, a separate empty-state layout, a count row
 * and a bottom TextView, plus the embedded title bar binding. The static block gives mapBindings
 * the slot for each view, and the constructor casts those slots into the fields, registers the
 * title bar as a child and requests a first rebind. Since nothing is bound by expression, the flag
 * cycle here only tracks invalidation and the title bar, and a binding pass only drives the title
 * bar's own bindings.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgTraRepairedBikeOnlineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final TextView bikeCount;
    @NonNull
    public final ListView bikeListview;
    @NonNull
    public final LinearLayout bikeNumberCountLl;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout emptyView;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;
    @NonNull
    public final TextView scanToOnlineBike;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;

    static {
        // Nine slots: 0 is the root LinearLayout, 1 is the title bar binding, and 2 to 8 hold the
        // id'd views below, in layout order.
        includes = new ViewDataBinding.IncludedLayouts(9);
        viewsWithIds = new SparseIntArray();

        // mapBindings finds the include tagged include_titlebar under the root in slot 0 and
        // builds its binding into slot 1, using R.layout.include_titlebar.
        includes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});

        // Slot numbers here must agree with the casts in the constructor. For example,
        // bike_listview is 7, so bindings[7] is cast to ListView.
        viewsWithIds.put(R.id.bike_number_count_ll, 2);
        viewsWithIds.put(R.id.bike_count, 3);
        viewsWithIds.put(R.id.divider, 4);
        viewsWithIds.put(R.id.empty_view, 5);
        viewsWithIds.put(R.id.swiperefreshlayout, 6);
        viewsWithIds.put(R.id.bike_listview, 7);
        viewsWithIds.put(R.id.scan_to_online_bike, 8);
    }

    public FrgTraRepairedBikeOnlineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the title bar at index 0, whose notices arrive in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // Every bit starts set, which keeps hasPendingBindings true until the first pass clears
        // it.
        this.mDirtyFlags = -1;

        // One walk over the view tree fills all nine slots. Slot 4, divider, is kept as a plain
        // View because it is cast to nothing narrower.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);

        this.bikeCount = (TextView) bindings[3];
        this.bikeListview = (ListView) bindings[7];
        this.bikeNumberCountLl = (LinearLayout) bindings[2];
        this.divider = (View) bindings[4];
        this.emptyView = (LinearLayout) bindings[5];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Makes the title bar a contained child, so its change notices and rebinds flow through
        // this binding.
        setContainedBinding(this.includeTitle);

        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag from the root once the mapping has used it.
        this.mboundView0.setTag(null);

        this.scanToOnlineBike = (TextView) bindings[8];
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[6];

        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);

        // Runs last because it dereferences includeTitle, which only has a value after the cast
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits with value 2, the full-invalidation flag. The title
            // bar's own bit is value 1.
            this.mDirtyFlags = 2;
        }

        // Forwards the invalidation so the child's bindings are redone in the same pass.
        this.includeTitle.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the same lock that executeBindings uses to clear them.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        // Even with no flags of its own set, the binding still reports pending while the title bar
        // has work queued.
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Holds no variables. It answers true for any id and keeps no reference to the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Index 0 is the only observed field, registered by setContainedBinding for the title
            // bar.
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding includeTitleBinding, int fieldId) {
        // For field id 0 the method ORs in 1 and returns true, which tells the base class a rebind
        // is needed. Any other field id changes nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and zeroing inside the lock means a flag set during the pass is not
            // lost and will schedule another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // The only binding work is to run whatever the title bar has pending.
        executeBindingsOn(includeTitle);
    }

    @NonNull
    public static FrgTraRepairedBikeOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgTraRepairedBikeOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands inflation, optional attachment and binding creation to DataBindingUtil with this
        // layout's id.
        return (FrgTraRepairedBikeOnlineBinding)DataBindingUtil.inflate(inflater, R.layout.frg_tra_repaired_bike_online, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgTraRepairedBikeOnlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgTraRepairedBikeOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then uses bind for the tag check and construction.
        return bind(inflater.inflate(R.layout.frg_tra_repaired_bike_online, null, false), bindingComponent);
    }

    @NonNull
    public static FrgTraRepairedBikeOnlineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgTraRepairedBikeOnlineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails fast when the view isn't this layout's root. A null or foreign tag makes equals
        // false and throws.
        if (!"layout/frg_tra_repaired_bike_online_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new FrgTraRepairedBikeOnlineBinding(bindingComponent, view);
    }
}
