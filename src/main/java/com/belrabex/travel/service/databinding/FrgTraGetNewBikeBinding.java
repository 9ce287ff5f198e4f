/*
 * Exposes the views of the frg_tra_get_new_bike layout as fields: a count row, a divider, an
 * empty-state layout, a ListView inside a SwipeRefreshLayout, two more TextViews, and the included
 * title bar. The static tables give each view a slot from 2 to 9, with 0 for the root LinearLayout
 * and 1 for the title bar. mapBindings fills a ten-slot array and the constructor casts each slot
 * once. Instances come from inflate or bind, both of which run the constructor, and it finishes by
 * invalidating so that the first binding pass is scheduled. mDirtyFlags is guarded by the instance
 * lock, and a pass only runs the title bar's pending bindings.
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

public class FrgTraGetNewBikeBinding extends ViewDataBinding {

    /**
     * Ten slots, root plus include plus eight id views. The count must match the mapBindings call
     * and the highest index in sViewsWithIds, which is 9.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0,
                new String[] {"include_titlebar"},
                new int[] {1},
                new int[] {R.layout.include_titlebar});
        // Slot numbers here decide which cast in the constructor each view meets. For example,
        // delete is slot 9 and is cast to TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bike_number_count_ll, 2);
        sViewsWithIds.put(R.id.bike_count, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.empty_view, 5);
        sViewsWithIds.put(R.id.swiperefreshlayout, 6);
        sViewsWithIds.put(R.id.bike_listview, 7);
        sViewsWithIds.put(R.id.get_new_bike, 8);
        sViewsWithIds.put(R.id.delete, 9);
    }

    // views
    @NonNull
    public final TextView bikeCount;
    @NonNull
    public final ListView bikeListview;
    @NonNull
    public final LinearLayout bikeNumberCountLl;
    @NonNull
    public final TextView delete;
    /**
     * Typed as a plain View, so any view class in the layout fits the cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final TextView getNewBike;
    /**
     * Comes from slot 1, which the include table sets, not from sViewsWithIds.
     */
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;

    /**
     * -1 marks every bit dirty until the first executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    public FrgTraGetNewBikeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Returns the views by slot after one walk of the hierarchy under root.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bikeCount = (TextView) bindings[3];
        this.bikeListview = (ListView) bindings[7];
        this.bikeNumberCountLl = (LinearLayout) bindings[2];
        this.delete = (TextView) bindings[9];
        this.divider = (View) bindings[4];
        this.emptyView = (LinearLayout) bindings[5];
        this.getNewBike = (TextView) bindings[8];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag means bind() on this same view later throws, because the tag no longer
        // matches.
        this.rootLayout.setTag(null);
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[6];
        setRootTag(root);
        // Sets the full-invalidation bit, invalidates the title bar and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 with the single bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the include on its own because it keeps separate dirty state.
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero covers both the start value and bits set later.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for every id without keeping the value.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 routes to the title bar handler, and other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only a whole-object change, fieldId 0, sets 0x1 and returns true to request a rebind.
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
        // Copies and zeroes the flags under the lock, so a change that arrives during the pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Executes the title bar's pending bindings, the only binding work in this class.
        executeBindingsOn(this.includeTitle);
    }
    @NonNull
    public static FrgTraGetNewBikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgTraGetNewBikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and maps it to this binding.
        return android.databinding.DataBindingUtil.<FrgTraGetNewBikeBinding>inflate(inflater, R.layout.frg_tra_get_new_bike, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FrgTraGetNewBikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgTraGetNewBikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds, which checks the root tag.
        return bind(inflater.inflate(R.layout.frg_tra_get_new_bike, null, false), bindingComponent);
    }
    @NonNull
    public static FrgTraGetNewBikeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgTraGetNewBikeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that still carries this layout's tag passes; any other tag throws with the
        // tag in the message.
        if (!"layout/frg_tra_get_new_bike_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgTraGetNewBikeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
