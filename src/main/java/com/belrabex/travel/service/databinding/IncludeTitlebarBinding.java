/*
 * Binds the views of the include_titlebar layout: a root LinearLayout, a RelativeLayout and ten
 * TextViews and ImageViews for the left, centre and right parts of the bar, plus a bottom line. It
 * includes no other layout and observes no fields, so its dirty flags only ever record a full
 * invalidation, and a binding pass just clears them. Parent bindings create it through mapBindings
 * when the layout is included. It can also stand alone through the static inflate and bind
 * methods, whose tag check makes sure the view really is this layout's root.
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

public class IncludeTitlebarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final TextView back;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout navLayout;
    @NonNull
    public final ImageView newMessageIcon;
    @NonNull
    public final ImageView titleBottomLine;
    @NonNull
    public final ImageView titleLeftImage;
    @NonNull
    public final TextView titleLeftText;
    @NonNull
    public final TextView titleLeftTextOther;
    @NonNull
    public final ImageView titleRightImage;
    @NonNull
    public final TextView titleRightText;
    @NonNull
    public final TextView titleRightTextOther;
    @NonNull
    public final TextView titleTitle;

    static {
        // Eleven ids take slots 1 to 11 in layout order, for example nav_layout 1, title_title 7
        // and title_bottom_line 11. Slot 0 is the root.
        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(R.id.nav_layout, 1);
        viewsWithIds.put(R.id.title_left_text_other, 2);
        viewsWithIds.put(R.id.back, 3);
        viewsWithIds.put(R.id.title_left_text, 4);
        viewsWithIds.put(R.id.title_left_image, 5);
        viewsWithIds.put(R.id.new_message_icon, 6);
        viewsWithIds.put(R.id.title_title, 7);
        viewsWithIds.put(R.id.title_right_image, 8);
        viewsWithIds.put(R.id.title_right_text, 9);
        viewsWithIds.put(R.id.title_right_text_other, 10);
        viewsWithIds.put(R.id.title_bottom_line, 11);
    }

    public IncludeTitlebarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, so onFieldChange never receives a notice it needs to act on.
        super(bindingComponent, root, 0);
        // All bits start set, so a new instance reports pending until its first pass.
        this.mDirtyFlags = -1;

        // Twelve slots: the root plus the eleven id'd views. The casts below read them by those
        // indices.
        Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);

        this.back = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping has used it.
        this.mboundView0.setTag(null);

        this.navLayout = (RelativeLayout) bindings[1];
        this.newMessageIcon = (ImageView) bindings[6];
        this.titleBottomLine = (ImageView) bindings[11];
        this.titleLeftImage = (ImageView) bindings[5];
        this.titleLeftText = (TextView) bindings[4];
        this.titleLeftTextOther = (TextView) bindings[2];
        this.titleRightImage = (ImageView) bindings[8];
        this.titleRightText = (TextView) bindings[9];
        this.titleRightTextOther = (TextView) bindings[10];
        this.titleTitle = (TextView) bindings[7];
        // Stores this binding on the root view so the view can later lead back to it.
        setRootTag(root);

        // Queues the first pass. When included in a parent, the parent's invalidateAll also calls
        // this again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag value this class sets is 1, the full-invalidation bit.
            this.mDirtyFlags = 1;
        }

        // Schedules a pass. A contained binding's pass is driven by its parent's
        // executeBindingsOn.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending means only that flags are set, because this binding has no child bindings to
            // check.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps no variables, returning true for every id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The pass has nothing to apply to the views; it only resets the flags so
            // hasPendingBindings turns false.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static IncludeTitlebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeTitlebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Used when the title bar is inflated on its own. DataBindingUtil inflates it, optionally
        // attaches it, and builds the binding.
        return (IncludeTitlebarBinding)DataBindingUtil.inflate(inflater, R.layout.include_titlebar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IncludeTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeTitlebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, and relies on bind to check the root's tag.
        return bind(inflater.inflate(R.layout.include_titlebar, null, false), bindingComponent);
    }

    @NonNull
    public static IncludeTitlebarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeTitlebarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be this layout's root, which carries this tag. A view from any other
        // layout, or with a null tag, throws a RuntimeException.
        if (!"layout/include_titlebar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new IncludeTitlebarBinding(bindingComponent, view);
    }
}
