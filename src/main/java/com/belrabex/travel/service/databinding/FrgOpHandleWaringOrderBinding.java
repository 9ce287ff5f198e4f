/*
 * Binds the warning-order handling form. The constructor maps eighteen slots of the inflated
 * layout into typed fields, including a title bar nested inside an inner LinearLayout. Callers get
 * an instance through bind, which checks the root tag, or through the inflate overloads. The title
 * bar binding is the only tracked change source; its whole-object changes set a dirty bit through
 * onFieldChange. Either such a change or invalidateAll leads to executeBindings, which clears the
 * flags and runs the title bar's bindings; the radio groups, photo slots and remark field get no
 * bound values here.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrabex.travel.service.R;

public class FrgOpHandleWaringOrderBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps view ids to slots 3 through 17 in the bindings array, filling the rest of the 18 slots
	 * after the two containers and the title bar.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	public final TextView bikeNumber;
	@NonNull
	public final LinearLayout bikeProblemPhoto;
	@NonNull
	public final TextView down;
	@Nullable
	public final IncludeTitlebarBinding includeTitle;
	@NonNull
	public final RadioGroup isLostBattery;
	@NonNull
	public final RadioGroup isSeekOutBike;
	@NonNull
	public final RadioButton lostBattery;
	/**
	 * Bit 0x1 marks a title bar change and 0x2 a full invalidation; the initial -1 sets every bit,
	 * so the first pass is treated as fully dirty.
	 */
	private long mDirtyFlags = -1L;
	/**
	 * The root and the inner LinearLayout have no ids, so they are reached only through slots 0
	 * and 1 and are kept private.
	 */
	@NonNull
	private final RelativeLayout mboundView0;
	@NonNull
	private final LinearLayout mboundView1;
	@NonNull
	public final RadioButton notLostBattery;
	@NonNull
	public final RadioButton notSeekOutBike;
	@NonNull
	public final ImageView photoFour;
	@NonNull
	public final ImageView photoOne;
	@NonNull
	public final ImageView photoThree;
	@NonNull
	public final ImageView photoTwo;
	@NonNull
	public final EditText remark;
	@NonNull
	public final RadioButton seekOutBike;
	@NonNull
	public final TextView submit;
	
	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(18);
		// The title bar is included inside slot 1, the inner LinearLayout rather than the root,
		// and lands in slot 2.
		sIncludes.setIncludes(1, new String[] { "include_titlebar" }, new int[] { 2 },
				new int[] { R.layout.include_titlebar });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.bike_number, 3);
		sViewsWithIds.put(R.id.is_seek_out_bike, 4);
		sViewsWithIds.put(R.id.seek_out_bike, 5);
		sViewsWithIds.put(R.id.not_seek_out_bike, 6);
		sViewsWithIds.put(R.id.is_lost_battery, 7);
		sViewsWithIds.put(R.id.not_lost_battery, 8);
		sViewsWithIds.put(R.id.lost_battery, 9);
		sViewsWithIds.put(R.id.bike_problem_photo, 10);
		sViewsWithIds.put(R.id.photo_one, 11);
		sViewsWithIds.put(R.id.photo_two, 12);
		sViewsWithIds.put(R.id.photo_three, 13);
		sViewsWithIds.put(R.id.photo_four, 14);
		sViewsWithIds.put(R.id.remark, 15);
		sViewsWithIds.put(R.id.submit, 16);
		sViewsWithIds.put(R.id.down, 17);
	}
	
	public FrgOpHandleWaringOrderBinding(final DataBindingComponent bindingComponent, final View root) {
		// One observed local field, id 0, for the title bar.
		super(bindingComponent, root, 1);
		final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
		this.bikeNumber = (TextView) bindings[3];
		this.bikeProblemPhoto = (LinearLayout) bindings[10];
		this.down = (TextView) bindings[17];
		this.includeTitle = (IncludeTitlebarBinding) bindings[2];
		// Registration lets the title bar's changes reach onFieldChange and its bindings run
		// inside this binding's pass.
		this.setContainedBinding(this.includeTitle);
		this.isLostBattery = (RadioGroup) bindings[7];
		this.isSeekOutBike = (RadioGroup) bindings[4];
		this.lostBattery = (RadioButton) bindings[9];
		(this.mboundView0 = (RelativeLayout) bindings[0]).setTag((Object) null);
		(this.mboundView1 = (LinearLayout) bindings[1]).setTag((Object) null);
		this.notLostBattery = (RadioButton) bindings[8];
		this.notSeekOutBike = (RadioButton) bindings[6];
		this.photoFour = (ImageView) bindings[14];
		this.photoOne = (ImageView) bindings[11];
		this.photoThree = (ImageView) bindings[13];
		this.photoTwo = (ImageView) bindings[12];
		this.remark = (EditText) bindings[15];
		this.seekOutBike = (RadioButton) bindings[5];
		this.submit = (TextView) bindings[16];
		this.setRootTag(root);
		this.invalidateAll();
	}
	
	public static FrgOpHandleWaringOrderBinding bind(final View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	
	public static FrgOpHandleWaringOrderBinding bind(final View view, final DataBindingComponent bindingComponent) {
		// A root with another layout's tag or with no tag fails with an exception that names the
		// tag found.
		if ("layout/frg_op_handle_waring_order_0".equals(view.getTag())) {
			return new FrgOpHandleWaringOrderBinding(bindingComponent, view);
		}
		throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
	}
	
	public static FrgOpHandleWaringOrderBinding inflate(final LayoutInflater layoutInflater) {
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}
	
	public static FrgOpHandleWaringOrderBinding inflate(final LayoutInflater layoutInflater,
			final DataBindingComponent bindingComponent) {
		// Inflating with a null parent means the root's layout parameters are not resolved against
		// any container.
		return bind(layoutInflater.inflate(R.layout.frg_op_handle_waring_order, null, false), bindingComponent);
	}
	
	public static FrgOpHandleWaringOrderBinding inflate(final LayoutInflater layoutInflater,
			final ViewGroup viewGroup, final boolean attachToRoot) {
		return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	
	public static FrgOpHandleWaringOrderBinding inflate(final LayoutInflater layoutInflater,
			final ViewGroup viewGroup, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
		return (FrgOpHandleWaringOrderBinding) DataBindingUtil.inflate(layoutInflater, R.layout.frg_op_handle_waring_order, viewGroup, attachToRoot, bindingComponent);
	}
	
	@Override
	protected void executeBindings() {
		// Clearing the flags under the lock keeps a change that arrives during the pass from being
		// lost; it sets new bits and schedules another pass.
		synchronized (this) {
			final long mDirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		// No view in this layout receives a bound value, so the pass consists of the title bar's
		// own bindings.
		executeBindingsOn(this.includeTitle);
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}
		// With its own flags clear, this binding is pending only if the title bar is.
		return this.includeTitle.hasPendingBindings();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Overwrites the bits with the full-invalidation bit 2 before the title bar is
			// invalidated and a pass is scheduled.
			this.mDirtyFlags = 2L;
		}
		this.includeTitle.invalidateAll();
		this.requestRebind();
	}
	
	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// Only local field 0, the title bar, is handled; other ids report no change.
		switch (localFieldId) {
			default: {
				return false;
			}
			case 0: {
				return this.onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
			}
		}
	}
	
	private boolean onChangeIncludeTitle(final IncludeTitlebarBinding includeTitlebarBinding, final int fieldId) {
		// Field id 0 signals a change to the whole title bar object and sets bit 0x1; any other
		// field id is ignored.
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 0x1L;
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		// Every variable id is accepted and nothing is stored.
		return true;
	}
}
