/*
 * Binds the change-battery order map screen. The constructor maps the inflated layout's twelve
 * slots into typed fields, and the static bind and inflate methods create instances. The two
 * included layouts, a title bar and a finish-order panel, are kept as child bindings. Their
 * whole-object changes reach this binding's dirty flags through onFieldChange. invalidateAll marks
 * everything dirty and schedules a pass; executeBindings then clears the flags under the lock and
 * runs both children's bindings.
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

import com.amap.api.maps.MapView;
import com.belrabex.travel.service.R;

public class FrgOpHandleChangeBatteryOrderMapBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	public final TextView allBikeNumber;
	@NonNull
	public final LinearLayout bikeNumberLl;
	@Nullable
	public final ChangeBatteryFinishOrderBinding changeBatteryReceivedOrder;
	@NonNull
	public final ImageView changeBatteryRefreshLocation;
	@Nullable
	public final IncludeTitlebarBinding includeTitle;
	@NonNull
	public final RelativeLayout main;
	@NonNull
	public final MapView map;
	@NonNull
	public final LinearLayout riskAlarmCountLl;
	@NonNull
	public final TextView showBikeNumber;
	@NonNull
	public final LinearLayout showRiskAlarmCountLl;
	@NonNull
	public final TextView showSearchVoltageRange;
	@NonNull
	public final TextView textView;
	/**
	 * Dirty bits: 0x1 means the title bar changed, 0x2 the finish-order panel changed, and 0x4 a
	 * full invalidation. Starting at -1 sets every bit, so the first pass counts as fully dirty.
	 */
	private long mDirtyFlags = -1L;
	
	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(12);
		sIncludes.setIncludes(0, new String[] { "include_titlebar", "change_battery_finish_order" }, new int[] { 1,
				2 }, new int[] { R.layout.include_titlebar, R.layout.change_battery_finish_order });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.map, 3);
		sViewsWithIds.put(R.id.bike_number_ll, 4);
		sViewsWithIds.put(R.id.show_risk_alarm_count_ll, 5);
		sViewsWithIds.put(R.id.all_bike_number, 6);
		sViewsWithIds.put(R.id.textView, 7);
		sViewsWithIds.put(R.id.risk_alarm_count_ll, 8);
		sViewsWithIds.put(R.id.show_bike_number, 9);
		sViewsWithIds.put(R.id.change_battery_refresh_location, 10);
		sViewsWithIds.put(R.id.show_search_voltage_range, 11);
	}
	
	public FrgOpHandleChangeBatteryOrderMapBinding(final DataBindingComponent bindingComponent, final View root) {
		// The 2 is the number of observed local fields, ids 0 and 1, which onFieldChange routes to
		// the title bar and the finish-order panel.
		super(bindingComponent, root, 2);
		// Walks the view tree once and returns 12 entries indexed by the slots declared in the
		// static block; the include slots hold child bindings rather than views.
		final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
		this.allBikeNumber = (TextView) bindings[6];
		this.bikeNumberLl = (LinearLayout) bindings[4];
		this.changeBatteryReceivedOrder = (ChangeBatteryFinishOrderBinding) bindings[2];
		// Registering the child makes it rebind along with this binding and lets its changes reach
		// onFieldChange.
		this.setContainedBinding(this.changeBatteryReceivedOrder);
		this.changeBatteryRefreshLocation = (ImageView) bindings[10];
		this.includeTitle = (IncludeTitlebarBinding) bindings[1];
		this.setContainedBinding(this.includeTitle);
		(this.main = (RelativeLayout) bindings[0]).setTag((Object) null);
		this.map = (MapView) bindings[3];
		this.riskAlarmCountLl = (LinearLayout) bindings[8];
		this.showBikeNumber = (TextView) bindings[9];
		this.showRiskAlarmCountLl = (LinearLayout) bindings[5];
		this.showSearchVoltageRange = (TextView) bindings[11];
		this.textView = (TextView) bindings[7];
		this.setRootTag(root);
		// Sets the flags and schedules the first binding pass.
		this.invalidateAll();
	}
	
	public static FrgOpHandleChangeBatteryOrderMapBinding bind(final View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	
	public static FrgOpHandleChangeBatteryOrderMapBinding bind(final View view,
			final DataBindingComponent bindingComponent) {
		// Only a view carrying this layout's tag is accepted; any other tag, including null,
		// throws rather than casting views from another layout.
		if ("layout/frg_op_handle_change_battery_order_map_0".equals(view.getTag())) {
			return new FrgOpHandleChangeBatteryOrderMapBinding(bindingComponent, view);
		}
		throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
	}
	
	public static FrgOpHandleChangeBatteryOrderMapBinding inflate(final LayoutInflater layoutInflater) {
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}
	
	public static FrgOpHandleChangeBatteryOrderMapBinding inflate(final LayoutInflater layoutInflater,
			final DataBindingComponent bindingComponent) {
		// Inflates with no parent and without attaching, then binds the fresh root through the tag
		// check above.
		return bind(layoutInflater.inflate(R.layout.frg_op_handle_change_battery_order_map, null, false),
				bindingComponent);
	}
	
	public static FrgOpHandleChangeBatteryOrderMapBinding inflate(final LayoutInflater layoutInflater,
			final ViewGroup viewGroup, final boolean attachToRoot) {
		return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	
	public static FrgOpHandleChangeBatteryOrderMapBinding inflate(final LayoutInflater layoutInflater,
			final ViewGroup viewGroup, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
		// Leaves inflation and binding to the library, which looks up the binding class for this
		// layout resource; the cast relies on that lookup.
		return (FrgOpHandleChangeBatteryOrderMapBinding) DataBindingUtil.inflate(layoutInflater,
				R.layout.frg_op_handle_change_battery_order_map, viewGroup, attachToRoot, bindingComponent);
	}
	
	@Override
	protected void executeBindings() {
		long mDirtyFlags;
		// Reading and clearing under the lock means a change that lands during the pass sets fresh
		// bits and triggers another pass instead of being lost.
		synchronized (this) {
			mDirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		// Children run after the flags are cleared, title bar first, so both nested layouts update
		// in the same pass.
		executeBindingsOn(this.includeTitle);
		executeBindingsOn(this.changeBatteryReceivedOrder);
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}
		// Pending if this binding or either child still has work; the check stops at the first
		// child that reports work.
		return this.includeTitle.hasPendingBindings() || this.changeBatteryReceivedOrder.hasPendingBindings();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Setting 4 replaces any earlier per-child bits, since a full invalidation covers
			// them.
			this.mDirtyFlags = 4L;
		}
		this.includeTitle.invalidateAll();
		this.changeBatteryReceivedOrder.invalidateAll();
		// Children are invalidated first, so the single scheduled pass finds them dirty too.
		this.requestRebind();
	}
	
	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// localFieldId follows the order of observed fields: 0 is the title bar and 1 the
		// finish-order panel. Any other id is ignored and reported as no change.
		switch (localFieldId) {
			default: {
				return false;
			}
			case 0: {
				return this.onChangeIncludeTitle((IncludeTitlebarBinding) object, fieldId);
			}
			case 1: {
				return this.onChangeChangeBatteryReceivedOrder((ChangeBatteryFinishOrderBinding) object, fieldId);
			}
		}
	}
	
	private boolean onChangeChangeBatteryReceivedOrder(
			final ChangeBatteryFinishOrderBinding changeBatteryFinishOrderBinding, final int fieldId) {
		// Field id 0 stands for a change to the whole child object and sets bit 0x2. Changes to
		// single properties of the child return false.
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 0x2L;
				return true;
			}
		}
		return false;
	}
	
	private boolean onChangeIncludeTitle(final IncludeTitlebarBinding includeTitlebarBinding, final int fieldId) {
		// Same rule as above, but a whole-object change of the title bar sets bit 0x1.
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
		// Returns true for every id without storing a value.
		return true;
	}
}
