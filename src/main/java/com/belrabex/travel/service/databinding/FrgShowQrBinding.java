/*
 * Binds the QR display layout: an info RelativeLayout, an icon, two info texts, a QR ImageView, a
 * reminder text, and the nested binding of an included title bar. The static inflate and bind
 * methods all reach the constructor, which maps the root's tree into eight slots and assigns each
 * to a field. The class holds no data of its own; its dirty bits and the title bar's state decide
 * whether a rebind is pending, and each rebind only runs the title bar's bindings.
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

import com.belrabex.travel.service.R;

public class FrgShowQrBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: the root at 0, the included title bar's binding at 1, and six views with
        // ids at 2 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"include_titlebar"},
                new int[]{1}, new int[]{R.layout.include_titlebar});
        // Slot for each view reached by id; the casts in the constructor rely on these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.info_text_one, 4);
        sViewsWithIds.put(R.id.info_text_two, 5);
        sViewsWithIds.put(R.id.qr_image, 6);
        sViewsWithIds.put(R.id.reminder, 7);
    }

    // views
    @NonNull
    public final ImageView icon;
    @Nullable
    public final IncludeTitlebarBinding includeTitle;
    @NonNull
    public final RelativeLayout info;
    @NonNull
    public final TextView infoTextOne;
    @NonNull
    public final TextView infoTextTwo;
    @NonNull
    public final ImageView qrImage;
    @NonNull
    public final TextView reminder;

    // Main Constructor
    public FrgShowQrBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 sets aside a single observed local field for the title bar, delivered to
        // onFieldChange as slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[3];
        this.includeTitle = (IncludeTitlebarBinding) bindings[1];
        // Registers the title bar as contained so its bindings run inside this binding's
        // executeBindings.
        setContainedBinding(this.includeTitle);
        this.info = (RelativeLayout) bindings[2];
        this.infoTextOne = (TextView) bindings[4];
        this.infoTextTwo = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's marker tag after mapping; setRootTag below then attaches this binding
        // to the root.
        this.mboundView0.setTag(null);
        this.qrImage = (ImageView) bindings[6];
        this.reminder = (TextView) bindings[7];
        setRootTag(root);
        // At this point mDirtyFlags holds -1 from its initializer; invalidateAll sets it to 0x2
        // and requests the first bind.
        invalidateAll();
    }

    /**
     * Starts with every bit set; after construction all access happens inside synchronized blocks.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set, not ORed, so a leftover 0x1 is discarded; 0x2 alone still counts as pending.
            mDirtyFlags = 0x2L;
        }
        // The title bar has its own flags, so it is invalidated explicitly.
        includeTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Checks own flags under the lock first, then asks the title bar.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables exist in this layout; the value is ignored and true is returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Dispatches changes by observed slot; only slot 0, the title bar, is handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitle(IncludeTitlebarBinding IncludeTitle, int fieldId) {
        // Only a whole-child change, fieldId 0, counts: it ORs in 0x1, so 0x2 becomes 0x3, and
        // returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and clears the flags in one locked step, keeping later changes for the next pass, then
     * executes the title bar's pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }

    @NonNull
    public static FrgShowQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses DataBindingUtil to inflate frg_show_qr into an optional parent and hand back its
     * binding.
     */
    @NonNull
    public static FrgShowQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FrgShowQrBinding>inflate(inflater, R.layout.frg_show_qr, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgShowQrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then goes through bind so the tag check still runs.
     */
    @NonNull
    public static FrgShowQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frg_show_qr, null, false), bindingComponent);
    }

    @NonNull
    public static FrgShowQrBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException naming the actual tag unless the view is this layout's root,
     * marked layout/frg_show_qr_0.
     */
    @NonNull
    public static FrgShowQrBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/frg_show_qr_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrgShowQrBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
