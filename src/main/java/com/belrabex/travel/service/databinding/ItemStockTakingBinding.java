/*
 * Binds a stock-taking record to a LinearLayout row, filling code, opPeople and time from the
 * record's code, user name and getFormatTieme value. codeHint is exposed for direct use but gets
 * no data. The static factories check the root's layout tag, and the constructor maps five views
 * and calls invalidateAll for the first pass. setStocktakingvo stores the record, sets dirty bit 1
 * and requests a rebind. executeBindings takes and clears the flags under the lock before writing
 * the three texts.
 */
package com.belrabex.travel.service.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;
import com.belrabex.travel.service.bean.other.StockTakingVO;

public class ItemStockTakingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView code;
    @NonNull
    public final TextView codeHint;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView opPeople;
    @NonNull
    public final TextView time;
    @Nullable
    private StockTakingVO mStocktakingvo;
    /**
     * Bit 1 tracks a new record and bit 2 a full invalidation. The initial -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the only one accepted. Any other id returns false without side effects.
        if (3 == variableId) {
            this.setStocktakingvo((StockTakingVO) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setStocktakingvo(@Nullable StockTakingVO Stocktakingvo) {
        this.mStocktakingvo = Stocktakingvo;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Listeners on this binding hear about variable 3 before the rebind request goes out.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public StockTakingVO getStocktakingvo() {
        return this.mStocktakingvo;
    }

    /**
     * Returning false means edits inside a StockTakingVO are not observed. Pass the record again
     * through setStocktakingvo to refresh the row.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Taking and zeroing the flags together under the lock keeps a concurrent setter's bit
            // from being wiped by this pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        StockTakingVO stocktakingvo = this.mStocktakingvo;
        String stocktakingvoCode = null;
        String stocktakingvoUserName = null;
        String stocktakingvoFormatTieme = null;
        // A null record leaves all three strings null, so a recycled row is blanked instead of
        // showing stale values.
        if ((dirtyFlags & 3L) != 0L && stocktakingvo != null) {
            stocktakingvoCode = stocktakingvo.getCode();
            stocktakingvoUserName = stocktakingvo.getUserName();
            stocktakingvoFormatTieme = stocktakingvo.getFormatTieme();
        }

        // Example: invalidateAll sets 2, and 2 & 3 = 2, so the three views are rewritten from
        // whatever record is current.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.code, stocktakingvoCode);
            TextViewBindingAdapter.setText(this.opPeople, stocktakingvoUserName);
            TextViewBindingAdapter.setText(this.time, stocktakingvoFormatTieme);
        }

    }

    @NonNull
    public static ItemStockTakingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStockTakingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemStockTakingBinding) DataBindingUtil.inflate(inflater, R.layout.item_stock_taking, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemStockTakingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStockTakingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and then bound, so the root is not yet attached to any
        // container.
        return bind(inflater.inflate(R.layout.item_stock_taking, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemStockTakingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStockTakingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards against binding a view from another layout; a mismatched or missing tag raises a
        // RuntimeException.
        if (!"layout/item_stock_taking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemStockTakingBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // codeHint carries no expression, so it is registered by id with slot 4, after the four
        // tag-bound views.
        sViewsWithIds.put(R.id.code_hint, 4);
    }

    public ItemStockTakingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: root 0, code 1, opPeople 2, time 3, and codeHint 4 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.code = (TextView) bindings[1];
        this.code.setTag(null);
        // codeHint was located by id, so its tag is not cleared the way the tag-bound views' tags
        // are.
        this.codeHint = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.opPeople = (TextView) bindings[2];
        this.opPeople.setTag(null);
        this.time = (TextView) bindings[3];
        this.time.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
