/*
 * Maps the views of the frg_tra_new_bike_detail_info layout onto typed public fields and keeps
 * that binding in step with the embedded title bar binding. The static tables tell mapBindings
 * which array slot each view with an id, and the included title bar, ends up in. The constructor
 * then copies those slots into the fields and asks for a first rebind. No variables or expressions
 * are bound, so the dirty flags only record a full invalidation or a change reported by the title
 * bar, and executeBindings just runs the title bar's pending work. The static inflate and bind
 * methods are the way in, and each ends in the constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgTraNewBikeDetailInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final TextView bikeCode;
    @NonNull
    public final TextView boxCode;
    @NonNull
    public final TextView inStoragePeople;
    @NonNull
    public final TextView inStorageTime;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final TextView insurePutaway;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // Seven slots in all: 0 is the root RelativeLayout, 1 is the included title bar binding,
        // and 2 to 6 are the TextViews listed below.
        includes = new ViewDataBinding.IncludedLayouts(7);
        viewsWithIds = new SparseIntArray();

        // The view in slot 0 holds an include tagged include_titlebar, and mapBindings turns it
        // into a child binding stored in slot 1.
        includes.setIncludes(0, new String[]{"include_titlebar"}, new int[]{1}, new int[]{R.layout.include_titlebar});

        // Each id maps to a slot in the array that mapBindings returns. The casts in the
        // constructor depend on these numbers, so a change here must be matched there.
        viewsWithIds.put(R.id.bike_code, 2);
        viewsWithIds.put(R.id.box_code, 3);
        viewsWithIds.put(R.id.in_storage_people, 4);
        viewsWithIds.put(R.id.in_storage_time, 5);
        viewsWithIds.put(R.id.insure_putaway, 6);
    }

    public FrgTraNewBikeDetailInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields. The only one is the title bar, which comes
        // back as localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // All bits are set so the binding counts as pending until invalidateAll narrows the flags.
        this.mDirtyFlags = -1;

        // Walks the view tree once and fills 7 entries, indexed as set up in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);

        this.bikeCode = (TextView) bindings[2];
        this.boxCode = (TextView) bindings[3];
        this.inStoragePeople = (TextView) bindings[4];
        this.inStorageTime = (TextView) bindings[5];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Registers the title bar as a child, so its change notices reach onFieldChange and its
        // bindings run inside this binding's pass.
        setContainedBinding(this.includeTitle);

        this.insurePutaway = (TextView) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag now that mapBindings has read it.
        this.mboundView0.setTag(null);

        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);

        // This has to come after includeTitle is assigned, because invalidateAll calls into it.
        // The included layout therefore has to be present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks a full invalidation, and value 1 is the bit that onChangeIncludeTitle
            // ORs in.
            this.mDirtyFlags = 2;
        }

        // Invalidates the child as well, so a full rebind also reaches the title bar.
        this.includeTitle.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the title bar also counts, so a caller that asks this binding sees the
        // child's state as well.
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored. Every variable id gets true, and the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding includeTitleBinding, int fieldId) {
        // Only field id 0 from the child sets bit value 1 and returns true. Any other id returns
        // false and leaves the flags alone.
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
            // The flags are read and reset under the lock, so a change that arrives mid-pass sets
            // fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // There are no expressions of its own to apply, so the whole pass is running the title
        // bar's pending bindings.
        executeBindingsOn(includeTitle);
    }

    @NonNull
    public static FrgTraNewBikeDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgTraNewBikeDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it if asked, and builds the binding
        // itself.
        return (FrgTraNewBikeDetailInfoBinding)DataBindingUtil.inflate(inflater, R.layout.frg_tra_new_bike_detail_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgTraNewBikeDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgTraNewBikeDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.frg_tra_new_bike_detail_info, null, false), bindingComponent);
    }

    @NonNull
    public static FrgTraNewBikeDetailInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgTraNewBikeDetailInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, including null, throws, and the
        // message shows that tag.
        if (!"layout/frg_tra_new_bike_detail_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new FrgTraNewBikeDetailInfoBinding(bindingComponent, view);
    }
}
