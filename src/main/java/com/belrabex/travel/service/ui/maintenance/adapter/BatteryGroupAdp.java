/*
 * Lists battery groups with each group's battery count, group code and receive time, and lets each
 * row open a QR screen, open the detail screen or delete the group. Each inflated row gets one
 * ViewHolder that acts as the click listener for its buttons and as the HTTP callback for the
 * delete request, so the dialogs, loading spinner and current bean all belong to that row. A click
 * first reads the row position from the view's tag and stores the bean; the dialogs, screen
 * launches and delete request then all read that stored bean. A successful delete only shows a
 * toast and posts a bus event; this adapter does not edit its list.
 */
package com.belrabex.travel.service.ui.maintenance.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFApp;
import com.belrabex.travel.service.base.MFBusEvent;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.batterty.BatteryGroupVO;
import com.belrabex.travel.service.bean.mfinterface.DialogClickListener;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.tools.TimeDateUtil;
import com.belrabex.travel.service.ui.maintenance.BatteryGroupDetailInfoAct;
import com.belrabex.travel.service.ui.other.ShowQRAct;
import com.belrabex.travel.service.widget.dialog.TwoDialog;

import java.util.List;

public class BatteryGroupAdp extends BaseAdapter {

    private Context context;
    private List<BatteryGroupVO> datas;
    private LayoutInflater inflater;

    /**
     * The inflater is taken once from the context and reused for every row.
     */
    public BatteryGroupAdp(Context context, List<BatteryGroupVO> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and redraws; a null list is accepted and shows no rows because
     * getCount returns 0.
     */
    public void setDatas(List<BatteryGroupVO> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BatteryGroupVO bean = datas.get(position);
        ViewHolder holder;
        // A row is inflated only when the ListView offers no recycled view; the holder is kept
        // under the R.id.holder tag so a recycled view reuses its listeners and dialogs instead of
        // building them again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_op_battery_group, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(R.id.holder, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.holder);
        }

        // A holder outlives recycling, so the position is written again on every bind onto each
        // clickable view; onClick reads it back, which makes a recycled row act on the bean it
        // shows now, not the one it was created for.
        convertView.setTag(R.id.bean, position);
        holder.qrCode.setTag(R.id.bean, position);
        holder.deleteGroup.setTag(R.id.bean, position);
        holder.batteryGroupInfo.setTag(R.id.bean, position);


        holder.batteryCount.setText(String.valueOf(bean.getCurrNum()));
        holder.batteryGroupNumber.setText(bean.getGourpCode());
        // The row shows getYwReceiveTime, while showGroupInfo sends getCreateTime to the detail
        // screen.
        holder.batteryGroupCreateTime.setText(TimeDateUtil.longToDate(bean.getYwReceiveTime(), "yyyy-MM-dd HH:mm"));

        return convertView;
    }

    /**
     * Per-row holder that keeps the row's views, handles clicks on its three clickable views and
     * receives the callbacks of the delete request it starts.
     */
    private class ViewHolder implements View.OnClickListener, PublicRequestInterface {

        TextView batteryGroupNumber;
        TextView batteryCount;
        TextView batteryGroupCreateTime;
        TextView deleteGroup;
        TextView qrCode;
        RelativeLayout batteryGroupInfo;
        /**
         * deleteBatteryGroup confirms deleting an empty group; deleteBatteryGroupWaring is shown
         * instead when the group still holds batteries.
         */
        private TwoDialog deleteBatteryGroup;
        private TwoDialog deleteBatteryGroupWaring;
        /**
         * Set by onClick before any dialog opens; the dialog handlers, screen launches and delete
         * request all read it, so they act on the last row clicked through this holder.
         */
        private BatteryGroupVO bean;

        ViewHolder(View view) {
            this.batteryGroupNumber = (TextView) view.findViewById(R.id.battery_group_number);
            this.batteryCount = (TextView) view.findViewById(R.id.battery_count);
            this.batteryGroupCreateTime = (TextView) view.findViewById(R.id.battery_group_create_time);
            this.deleteGroup = (TextView) view.findViewById(R.id.delete_group);
            this.qrCode = (TextView) view.findViewById(R.id.qr_code);
            this.batteryGroupInfo = (RelativeLayout) view.findViewById(R.id.battery_group_info);

            // The holder is the listener for all three views; onClick tells them apart by view id.
            this.deleteGroup.setOnClickListener(this);
            this.qrCode.setOnClickListener(this);
            this.batteryGroupInfo.setOnClickListener(this);

            // Both dialogs are built once per holder and only shown or dismissed afterwards; their
            // handlers read bean at click time rather than capturing one.
            deleteBatteryGroup = new TwoDialog(context, "确定删除", "取消", "删除");
            deleteBatteryGroup.setDialogClickListener(new DialogClickListener() {
                @Override
                public void onLeftClick(View view, Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(View view, Dialog dialog) {
                    dialog.dismiss();
                    // This is the only path that sends the delete request; the group id is sent as
                    // a string body parameter.
                    attempToDeleteGroup(String.valueOf(bean.getId()));
                }
            });

            deleteBatteryGroupWaring = new TwoDialog(context, "确定删除", "取消", "去退库");
            deleteBatteryGroupWaring.setDialogClickListener(new DialogClickListener() {
                @Override
                public void onLeftClick(View view, Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(View view, Dialog dialog) {
                    dialog.dismiss();
                    // The right button of the warning dialog does not delete; it opens the group's
                    // detail screen instead.
                    showGroupInfo();
                }
            });


        }

        @Override
        public void onClick(View view) {
            // The tag written in getView holds the current position, and datas is read again here
            // so the adapter's present list is used.
            int index = (int) view.getTag(R.id.bean);
            bean = datas.get(index);
            switch (view.getId()) {
                case R.id.delete_group:
                    // A group that still holds batteries cannot go straight to deletion: with
                    // getCurrNum 3 the warning dialog opens with a message naming 3 batteries,
                    // while 0 opens the plain confirm dialog.
                    if (bean.getCurrNum() > 0) {
                        deleteBatteryGroupWaring.show();
                        // The message text is set after show(), on the dialog already on screen.
                        deleteBatteryGroupWaring.setDialogContext("该分组内有" + bean.getCurrNum() + "块电池，请先退库");
                    } else {
                        deleteBatteryGroup.show();
                    }
                    break;
                case R.id.qr_code:
                    showQRCode();
                    break;
                case R.id.battery_group_info:
                    showGroupInfo();
                    break;
            }
        }

        /**
         * Opens ShowQRAct with the group code as both the "group" extra and the QR content, the
         * battery count as a string, type 2 and a fixed title.
         */
        private void showQRCode() {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            bundle.putInt("type", 2);
            bundle.putString("group", bean.getGourpCode());
            bundle.putString("batteryCount", String.valueOf(bean.getCurrNum()));
            bundle.putString("title", "电池领取");
            bundle.putString("qrContent", bean.getGourpCode());
            intent.putExtras(bundle);
            intent.setClass(context, ShowQRAct.class);
            context.startActivity(intent);
        }


        /**
         * Opens BatteryGroupDetailInfoAct with the group's code, numeric id and creation time as
         * extras.
         */
        private void showGroupInfo() {

            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            bundle.putString("batteryGroupCode", bean.getGourpCode());
            bundle.putInt("batteryGroupId", bean.getId());
            bundle.putLong("createTime", bean.getCreateTime());
            intent.putExtras(bundle);
            intent.setClass(context, BatteryGroupDetailInfoAct.class);
            context.startActivity(intent);
        }

        /**
         * Request code handed to MFRunner and passed back in every callback; onSuccess only acts
         * on a response carrying this code.
         */
        private final int DELETE_GROUP_CODE = 10001;

        /**
         * Loading dialog, created on the first request and reused by later requests from this
         * holder.
         */
        private Dialog dialog;

        private void attempToDeleteGroup(String id) {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("batteryGroupId", id);
            // The holder is passed as the callback, so onStart, onSuccess, onFailure and onCancel
            // below run for this request.
            MFRunner.requestPost(DELETE_GROUP_CODE, MFUrl.DELETE_BATTERY_GROUP_URL, requestParams, this);
        }

        @Override
        public void onStart(int i, RequestParams requestParams) {
            if (dialog == null) {
                dialog = DialogTools.createLoadingDialog(context, null);
            }
            dialog.show();
        }

        @Override
        public void onLoading(int i, RequestParams requestParams, long l, long l1, boolean b) {

        }

        @Override
        public void onSuccess(int i, RequestParams requestParams, ResponseInfo responseInfo) {
            if (dialog != null) dialog.dismiss();
            String result = responseInfo.result.toString();
            switch (i) {
                case DELETE_GROUP_CODE:
                    // The body is parsed into a RequestResultBean; a null result shows the generic
                    // failure toast, code 0 counts as success, and any other code shows the
                    // server's own message.
                    RequestResultBean<Object> deleteResult = GsonTransformUtil.getObjectFromJson(result, new TypeToken<RequestResultBean<Object>>() {
                    }.getType());
                    if (deleteResult != null) {
                        if (deleteResult.getCode() == 0) {
                            MFUtil.showToast(context, R.string.request_success);
                            // Success is announced as STATION_DELETE_BATTERY_GROUP on MFApp.bus;
                            // this adapter does not remove the row from datas itself.
                            MFApp.bus.post(MFBusEvent.STATION_DELETE_BATTERY_GROUP);
                        } else {
                            MFUtil.showToast(context, deleteResult.getMessage());
                        }
                    } else {
                        MFUtil.showToast(context, R.string.request_failure);
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int i, RequestParams requestParams, HttpException e, String s) {
            // Failure and cancel both close the loading dialog, if one exists, and show the same
            // failure toast.
            if (dialog != null) dialog.dismiss();
            MFUtil.showToast(context, R.string.request_failure);
        }

        @Override
        public void onCancel(int i, RequestParams requestParams) {
            if (dialog != null) dialog.dismiss();
            MFUtil.showToast(context, R.string.request_failure);
        }
    }

}
