/*
 * Lists battery groups and lets each row open the group's QR screen, open its detail screen, or
 * delete the group. getView binds a BatteryGroupVO to a row and stores the row position under
 * R.id.bean on the row and on its three clickable views. The row's ViewHolder reads that tag on
 * click to pick the current bean from datas. A delete goes through a confirmation TwoDialog and
 * then a POST via MFRunner, whose result comes back to the same holder through the
 * PublicRequestInterface callbacks; on a zero result code it posts STATION_DELETE_BATTERY_GROUP on
 * MFApp.bus. A group that still holds batteries gets a warning dialog instead, and its right
 * button opens the detail screen.
 */
package com.belrabex.travel.service.ui.station.adapter;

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
import com.belrabex.travel.service.ui.other.ShowQRAct;
import com.belrabex.travel.service.ui.station.BatteryGroupDetailInfoAct;
import com.belrabex.travel.service.widget.dialog.TwoDialog;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 电池分组
 */

public class BatteryGroupAdp extends BaseAdapter {
    /**
     * Backing list; when null, getCount reports zero rows. ViewHolder.onClick also reads it to
     * resolve a clicked position into a bean.
     */
    private List<BatteryGroupVO> datas;
    private LayoutInflater inflater;
    private Context context;

    public BatteryGroupAdp(Context context,List<BatteryGroupVO> datas){
        this.context = context;
        this.datas = datas;
        // The same context is used to inflate rows, build the dialogs and start the QR and detail
        // activities.
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in the new list and redraws, so visible rows are rebound and their position tags point
     * into the new list.
     */
    public void setDatas(List<BatteryGroupVO> datas){
        this.datas = datas;
        notifyDataSetChanged();

    }
    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay attached to a group when the list is
        // replaced.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BatteryGroupVO bean = (BatteryGroupVO) datas.get(i);
        ViewHolder holder = null;
        // A new view gets its ViewHolder stored under R.id.holder, so the listeners and both
        // dialogs are built once per row view rather than on every bind.
        if (view == null){
            view = inflater.inflate(R.layout.item_battery_group,viewGroup,false);
            holder  =  new ViewHolder(view);
            view.setTag(R.id.holder,holder);
        }else{
            holder = (ViewHolder)view.getTag(R.id.holder);
        }
        // Position tags are rewritten on every bind because a recycled view may now show a
        // different position, and onClick relies on them to find the right bean.
        view.setTag(R.id.bean,i);
        holder.qrCode.setTag(R.id.bean,i);
        holder.deleteGroup.setTag(R.id.bean,i);
        holder.batteryGroupInfo.setTag(R.id.bean,i);
        holder.batteryCount.setText(String.valueOf(bean.getCurrNum()));
        holder.batteryGroupNumber.setText(bean.getGourpCode());
        // The creation time is formatted to year-month-day hour:minute.
        holder.batteryGroupCreateTime.setText(TimeDateUtil.longToDate(bean.getCreateTime(),"yyyy-MM-dd HH:mm"));

        return view;
    }

    /**
     * Holds one row's views and acts both as their click listener and as the callback for the
     * delete request. Its bean field is set on each click, and the dialogs and navigation methods
     * all act on that bean.
     */
    class ViewHolder implements View.OnClickListener,PublicRequestInterface{
        TextView batteryGroupNumber;
        TextView batteryCount;
        TextView batteryGroupCreateTime;
        TextView deleteGroup;
        TextView qrCode;
        RelativeLayout batteryGroupInfo;
        /**
         * Assigned in onClick before any dialog is shown, so dialog buttons and the delete request
         * act on the last-clicked row.
         */
        private BatteryGroupVO bean;
        private TwoDialog deleteBatteryGroup;
        private TwoDialog deleteBatteryGroupWaring;
        /**
         * Loading dialog, created on the first request start and reused after that.
         */
        private Dialog dialog;
        /**
         * Request code handed to MFRunner; it comes back as the first callback argument and
         * selects the parsing branch in onSuccess.
         */
        private final int DELETE_GROUP_CODE  = 10001;

        ViewHolder(View view){
            this.batteryGroupNumber = (TextView) view.findViewById(R.id.battery_group_number);
            this.batteryCount = (TextView) view.findViewById(R.id.battery_count);
            this.batteryGroupCreateTime = (TextView) view.findViewById(R.id.battery_group_create_time);
            this.deleteGroup = (TextView) view.findViewById(R.id.delete_group);
            this.qrCode = (TextView) view.findViewById(R.id.qr_code);
            this.batteryGroupInfo = (RelativeLayout) view.findViewById(R.id.battery_group_info);

            this.deleteGroup.setOnClickListener(this);
            this.qrCode.setOnClickListener(this);
            this.batteryGroupInfo.setOnClickListener(this);
            // Confirmation for an empty group: the right button dismisses the dialog, then sends a
            // delete for the current bean's id.
            this.deleteBatteryGroup = new TwoDialog(context,"确定删除","取消","删除");
            this.deleteBatteryGroup.setDialogClickListener(new DialogClickListener(){
                @Override
                public void onLeftClick(View v, Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(View v, Dialog dialog) {
                    dialog.dismiss();
                    attempToDeleteGroup(String.valueOf(bean.getId()));
                }
            });
            // Warning for a non-empty group: its right button leads to the group's detail screen
            // instead of deleting anything.
            this.deleteBatteryGroupWaring = new TwoDialog(context,"确定删除","取消","去退库");
            this.deleteBatteryGroupWaring.setDialogClickListener(new DialogClickListener() {
                @Override
                public void onLeftClick(View v, Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(View v, Dialog dialog) {
                    dialog.dismiss();
                    showGroupInfo();

                }
            });
        }


        @Override
        public void onClick(View view) {
            // The tag holds the position set by the latest getView. For example, tapping the QR
            // view of row 3 gives i = 3, and bean becomes datas.get(3).
            int i = (int)view.getTag(R.id.bean);
            bean = (BatteryGroupVO)datas.get(i);
            switch(view.getId()){
                case R.id.delete_group:
                    // A currNum of 2 takes the warning path, with the count written into the
                    // dialog text. Only a count of 0 or less reaches the delete confirmation.
                    if (bean.getCurrNum() > 0){
                        deleteBatteryGroupWaring.show();
                        deleteBatteryGroupWaring.setDialogContext("该分组内有" + bean.getCurrNum()+ "块电池，请先退库");
                    }else{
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
         * Opens ShowQRAct with type 2, the group code as both the group and the QR content, and
         * the battery count passed as a string.
         */
        private void showQRCode(){
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            bundle.putInt("type",2);
            bundle.putString("group",bean.getGourpCode());
            bundle.putString("batteryCount",String.valueOf(bean.getCurrNum()));
            bundle.putString("title","电池领取");
            bundle.putString("qrContent",bean.getGourpCode());
            intent.putExtras(bundle);
            intent.setClass(context,ShowQRAct.class);
            context.startActivity(intent);
        }

        /**
         * Passes the group code, id and creation time to BatteryGroupDetailInfoAct. Both the row's
         * info area and the warning dialog's right button call this.
         */
        private void showGroupInfo(){
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            bundle.putString("batteryGroupCode",bean.getGourpCode());
            bundle.putInt("batteryGroupId",bean.getId());
            bundle.putLong("createTime",bean.getCreateTime());
            intent.putExtras(bundle);
            intent.setClass(context,BatteryGroupDetailInfoAct.class);
            context.startActivity(intent);
        }

        /**
         * The id goes in as a body parameter. The response arrives in this holder's onSuccess,
         * onFailure or onCancel, tagged with DELETE_GROUP_CODE.
         */
        private void attempToDeleteGroup(String batteryGroupId){
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("batteryGroupId",batteryGroupId);
            MFRunner.requestPost(DELETE_GROUP_CODE, MFUrl.DELETE_BATTERY_GROUP_URL,requestParams,this);
        }

        @Override
        public void onStart(int i, RequestParams requestParams) {
            // The first call creates the loading dialog; later calls reuse the existing one.
            if (this.dialog == null){
                this.dialog = DialogTools.createLoadingDialog(context,null);
            }else{
                this.dialog.show();
            }
            this.dialog.show();
        }

        @Override
        public void onLoading(int i, RequestParams requestParams, long l, long l1, boolean b) {

        }

        @Override
        public void onSuccess(int i, RequestParams requestParams, ResponseInfo responseInfo) {
            // The loading dialog is closed before parsing, so it closes whatever the response
            // contains.
            if (this.dialog != null){
                this.dialog.dismiss();
            }
            String result = responseInfo.result.toString();
            RequestResultBean requestResultBean;
            Type type;
            switch (i){
                case DELETE_GROUP_CODE:
                    // The TypeToken subclass keeps the generic parameter at runtime, so Gson
                    // parses into RequestResultBean<Object>.
                    type = new TypeToken<RequestResultBean<Object>>(){}.getType();
                    requestResultBean = GsonTransformUtil.getObjectFromJson(result,type);
                    if (requestResultBean != null){
                        // Code 0 shows a success toast and posts the bus event. Any other code
                        // shows the server's message, and a body that does not parse shows the
                        // generic failure text.
                        if (requestResultBean.getCode() == 0){
                            MFUtil.showToast(context,R.string.request_success);
                            // This adapter's list is left unchanged here; any refresh after the
                            // delete depends on whatever handles this bus event.
                            MFApp.bus.post(MFBusEvent.STATION_DELETE_BATTERY_GROUP);

                        }else{
                            MFUtil.showToast(context,requestResultBean.getMessage());
                        }
                    }else {
                        MFUtil.showToast(context,R.string.request_failure);
                    }

                    break;

            }
        }

        @Override
        public void onFailure(int i, RequestParams requestParams, HttpException e, String s) {
            // Failure and cancel both close the loading dialog and show the same failure toast.
            if (this.dialog != null){
                this.dialog.dismiss();
            }
            MFUtil.showToast(context,R.string.request_failure);
        }

        @Override
        public void onCancel(int i, RequestParams requestParams) {
            if (this.dialog != null){
                this.dialog.dismiss();
            }
            MFUtil.showToast(context,R.string.request_failure);
        }
    }
}
