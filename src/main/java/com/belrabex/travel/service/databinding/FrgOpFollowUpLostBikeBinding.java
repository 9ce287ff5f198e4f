/*
 * Binds the lost-bike follow-up layout to typed view fields: a title bar, two text-and-indicator
 * pairs, a count label and a refreshable list. The constructor receives nine slots from
 * mapBindings, casts each to its field and registers the included title bar as a child binding.
 * The only state is mDirtyFlags, written under a lock by invalidateAll and onChangeIncludeTitle
 * and taken and zeroed by executeBindings. A rebind runs nothing but the title bar's pending
 * bindings. The static inflate and bind factories all lead to the constructor.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgOpFollowUpLostBikeBinding extends ViewDataBinding {
    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final TextView lostBikeCount;
    @NonNull
    public final ListView lostBikeList;
    @NonNull
    public final TextView notUpdateLostBike;
    @NonNull
    public final ImageView notUpdateLostBikeIndicator;
    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;
    @NonNull
    public final TextView updateLostBike;
    @NonNull
    public final ImageView updateLostBikeIndicator;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Nine slots: 0 is the root, 1 the included title bar, and 2 to 8 the views with ids. This
        // must equal the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include_titlebar include sits in the root at slot 0, and its binding is placed in
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});
        sViewsWithIds = new SparseIntArray();
        // Each id names the slot its view is read from. For example, R.id.lost_bike_count maps to
        // 6, which becomes lostBikeCount.
        sViewsWithIds.put(R.id.not_update_lost_bike, 2);
        sViewsWithIds.put(R.id.not_update_lost_bike_indicator, 3);
        sViewsWithIds.put(R.id.update_lost_bike, 4);
        sViewsWithIds.put(R.id.update_lost_bike_indicator, 5);
        sViewsWithIds.put(R.id.lost_bike_count, 6);
        sViewsWithIds.put(R.id.swiperefreshlayout, 7);
        sViewsWithIds.put(R.id.lost_bike_list, 8);
    }

    public FrgOpFollowUpLostBikeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the title bar binding, seen as local id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Makes the title bar a child, so its field changes propagate here and it is rebound from
        // executeBindings.
        setContainedBinding(this.includeTitle);
        this.lostBikeCount = (TextView) bindings[6];
        this.lostBikeList = (ListView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag means the same view cannot pass bind a second time.
        this.mboundView0.setTag(null);
        this.notUpdateLostBike = (TextView) bindings[2];
        this.notUpdateLostBikeIndicator = (ImageView) bindings[3];
        this.swiperefreshlayout = (SwipeRefreshLayout) bindings[7];
        this.updateLostBike = (TextView) bindings[4];
        this.updateLostBikeIndicator = (ImageView) bindings[5];
        // Puts this binding on the root view where DataBindingUtil.getBinding looks for it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit. A later title change ORs in 0x1, so the flags read
            // 3 until executeBindings sets them to 0.
            mDirtyFlags = 2;
        }
        // The title bar tracks its own dirty state and must be invalidated as well.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the title bar has any, since this binding's executeBindings is
        // what runs it.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the title bar. Any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Field id 0 sets 0x1 and returns true so a rebind follows. Other field ids change nothing
        // and return false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the shared lock keeps any bit set during this pass
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only bound work in this layout belongs to the title bar.
        executeBindingsOn(includeTitle);
    }

    @NonNull
    public static FrgOpFollowUpLostBikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpFollowUpLostBikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step, adding the view to root only when
        // attachToRoot is true.
        return DataBindingUtil.<FrgOpFollowUpLostBikeBinding>inflate(inflater, R.layout.frg_op_follow_up_lost_bike, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgOpFollowUpLostBikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpFollowUpLostBikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent gives the root no container layout params, and bind then
        // verifies its tag.
        return bind(inflater.inflate(R.layout.frg_op_follow_up_lost_bike, null, false), bindingComponent);
    }

    @NonNull
    public static FrgOpFollowUpLostBikeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgOpFollowUpLostBikeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without exactly this layout's root tag, including a null tag, raises a
        // RuntimeException showing what was found.
        if (!"layout/frg_op_follow_up_lost_bike_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgOpFollowUpLostBikeBinding(bindingComponent, view);
    }
}
