/*
 * Holds one bike warning order as a mutable bean and lets it pass between Android components as a
 * Parcelable. The getters and setters only read and write fields. writeToParcel flattens every
 * field into a Parcel in one fixed sequence. The protected Parcel constructor, reached through
 * CREATOR, reads the fields back in exactly that sequence. The writer and reader are a matched
 * pair: adding, removing or reordering a field in one without the same change in the other shifts
 * every later value, so a long would be read as a double or a string as a count.
 */
package com.belrabex.travel.service.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrabex.travel.service.bean.bike.ExistPoliceTypeVO;

import java.util.List;

/**
 * Every numeric field starts at zero and every reference field at null until a setter or the
 * Parcel constructor fills it. Nothing in the class checks or adjusts values, so any range a
 * caller relies on must be enforced by the caller.
 */
public class BikeWaringOrderVO implements Parcelable {
    /**
     * This nested Parcelable is written with writeParcelable, so a null value survives the round
     * trip and reads back as null.
     */
    private ExistPoliceTypeVO existPoliceType;
    private String code;
    /**
     * The time fields in this class are plain longs with no default applied, so 0 is both what an
     * unset field holds and a value a setter may store.
     */
    private long findTime;
    private String memo;
    /**
     * Picture entries as strings. The list is sent with writeStringList and rebuilt as a new
     * ArrayList by createStringArrayList, so a null list comes back null and an empty list comes
     * back empty.
     */
    private List<String> pic;
    private String policeReason;
    private long reciveCompleteTime;
    private long reciveTime;
    private String title;
    private long endTime;
    /**
     * beginTime is declared beside endTime but is placed after gpsStr in the parcel sequence. Its
     * read in the Parcel constructor sits at the matching spot, so moving only one of the two
     * would misalign the stream.
     */
    private long beginTime;
    private String location;
    private double latitude;
    private double longitude;
    private long gpsTime;
    private int lostState;
    private String mobile;
    private int attitude;  // 态度
    private int batteryLost; //是否丢失电池
    private int carLost; //是否丢失车辆
    /**
     * Carried through Java serialization inside the parcel rather than as a Parcelable, which
     * requires GPSXY to be Serializable. The separate recycleGpsX, recycleGpsY and recycleStr
     * fields are parcelled independently, and nothing keeps them consistent with this object.
     */
    private GPSXY recycle;
    private double gpsX;
    private double gpsY;
    private String battGpsStr;//电池实时位置
    private double battGpsX;//电池gpsX
    private double battGpsY; //电池gpsY
    private long battUpdateTime; // 电池变更时间
    private String batteryNo;
    private long updateTime; //车辆实时更新时间
    private double recycleGpsX;
    private double recycleGpsY;
    private String recycleStr; //车辆回收地点
    private long recycleUpdateTime;
    private String gpsStr; //车辆最新位置
    private long lastChangeTime;
    private String policeType;
    private String state;
    private double voltage; //车辆电压
    private long closeOrderTime;

    private String  orderMobile;
    private long orderEndTime;
    private String isOnline;
    private String scanMobile;
    private long scanTime;
    private String policeCode;
    private String scanStr;
    private double scanGpsY;
    private double scanGpsX;
    private long scanUpdateTime;

    public ExistPoliceTypeVO getExistPoliceType() {
        return existPoliceType;
    }

    public void setExistPoliceType(ExistPoliceTypeVO existPoliceType) {
        this.existPoliceType = existPoliceType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getFindTime() {
        return findTime;
    }

    public void setFindTime(long findTime) {
        this.findTime = findTime;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * Writes the same memo field as setMemo, so whichever of the two is called last decides what
     * getMemo returns.
     */
    public void setOperMemo(String memo) {
        this.memo = memo;
    }

    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public String getPoliceCode() {
        return policeCode;
    }

    public void setPoliceCode(String policeCode) {
        this.policeCode = policeCode;
    }

    public String getPoliceReason() {
        return policeReason;
    }

    public void setPoliceReason(String policeReason) {
        this.policeReason = policeReason;
    }

    public long getReciveCompleteTime() {
        return reciveCompleteTime;
    }

    public void setReciveCompleteTime(long reciveCompleteTime) {
        this.reciveCompleteTime = reciveCompleteTime;
    }

    public long getReciveTime() {
        return reciveTime;
    }

    public void setReciveTime(long reciveTime) {
        this.reciveTime = reciveTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(long gpsTime) {
        this.gpsTime = gpsTime;
    }

    public int getLostState() {
        return lostState;
    }

    public void setLostState(int lostState) {
        this.lostState = lostState;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getAttitude() {
        return attitude;
    }

    public void setAttitude(int attitude) {
        this.attitude = attitude;
    }

    public int getBatteryLost() {
        return batteryLost;
    }

    public void setBatteryLost(int batteryLost) {
        this.batteryLost = batteryLost;
    }

    public int getCarLost() {
        return carLost;
    }

    public void setCarLost(int carLost) {
        this.carLost = carLost;
    }

    public GPSXY getRecycle() {
        return recycle;
    }

    public void setRecycle(GPSXY recycle) {
        this.recycle = recycle;
    }

    public double getGpsX() {
        return gpsX;
    }

    public void setGpsX(double gpsX) {
        this.gpsX = gpsX;
    }

    public double getGpsY() {
        return gpsY;
    }

    public void setGpsY(double gpsY) {
        this.gpsY = gpsY;
    }

    public String getBattGpsStr() {
        return battGpsStr;
    }

    public void setBattGpsStr(String battGpsStr) {
        this.battGpsStr = battGpsStr;
    }

    public double getBattGpsX() {
        return battGpsX;
    }

    public void setBattGpsX(double battGpsX) {
        this.battGpsX = battGpsX;
    }

    public double getBattGpsY() {
        return battGpsY;
    }

    public void setBattGpsY(double battGpsY) {
        this.battGpsY = battGpsY;
    }

    public long getBattUpdateTime() {
        return battUpdateTime;
    }

    public void setBattUpdateTime(long battUpdateTime) {
        this.battUpdateTime = battUpdateTime;
    }

    public String getBatteryNo() {
        return batteryNo;
    }

    public void setBatteryNo(String batteryNo) {
        this.batteryNo = batteryNo;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public double getRecycleGpsX() {
        return recycleGpsX;
    }

    public void setRecycleGpsX(double recycleGpsX) {
        this.recycleGpsX = recycleGpsX;
    }

    public double getRecycleGpsY() {
        return recycleGpsY;
    }

    public void setRecycleGpsY(double recycleGpsY) {
        this.recycleGpsY = recycleGpsY;
    }

    public String getRecycleStr() {
        return recycleStr;
    }

    public void setRecycleStr(String recycleStr) {
        this.recycleStr = recycleStr;
    }

    public long getRecycleUpdateTime() {
        return recycleUpdateTime;
    }

    public void setRecycleUpdateTime(long recycleUpdateTime) {
        this.recycleUpdateTime = recycleUpdateTime;
    }

    public String getGpsStr() {
        return gpsStr;
    }

    public void setGpsStr(String gpsStr) {
        this.gpsStr = gpsStr;
    }

    public long getLastChangeTime() {
        return lastChangeTime;
    }

    public void setLastChangeTime(long lastChangeTime) {
        this.lastChangeTime = lastChangeTime;
    }

    public String getPoliceType() {
        return policeType;
    }

    public void setPoliceType(String policeType) {
        this.policeType = policeType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public String getOrderMobile() {
        return orderMobile;
    }

    public void setOrderMobile(String orderMobile) {
        this.orderMobile = orderMobile;
    }

    public long getOrderEndTime() {
        return orderEndTime;
    }

    public void setOrderEndTime(long orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getScanMobile() {
        return scanMobile;
    }

    public void setScanMobile(String scanMobile) {
        this.scanMobile = scanMobile;
    }

    public long getScanTime() {
        return scanTime;
    }

    public void setScanTime(long scanTime) {
        this.scanTime = scanTime;
    }

    /**
     * Writes the same memo field as setOperMemo. Both setters must keep targeting memo, because
     * getMemo and the parcel code read only that field.
     */
    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getScanStr() {
        return scanStr;
    }

    public void setScanStr(String scanStr) {
        this.scanStr = scanStr;
    }

    public double getScanGpsY() {
        return scanGpsY;
    }

    public void setScanGpsY(double scanGpsY) {
        this.scanGpsY = scanGpsY;
    }

    public double getScanGpsX() {
        return scanGpsX;
    }

    public void setScanGpsX(double scanGpsX) {
        this.scanGpsX = scanGpsX;
    }

    public long getScanUpdateTime() {
        return scanUpdateTime;
    }

    public void setScanUpdateTime(long scanUpdateTime) {
        this.scanUpdateTime = scanUpdateTime;
    }

    public long getCloseOrderTime() {
        return closeOrderTime;
    }

    public void setCloseOrderTime(long closeOrderTime) {
        this.closeOrderTime = closeOrderTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null existPoliceType writes a null marker, which readParcelable turns back into null.
        dest.writeParcelable(this.existPoliceType, flags);
        dest.writeString(this.code);
        dest.writeLong(this.findTime);
        dest.writeString(this.memo);
        dest.writeStringList(this.pic);
        dest.writeString(this.policeReason);
        dest.writeLong(this.reciveCompleteTime);
        dest.writeLong(this.reciveTime);
        dest.writeString(this.title);
        dest.writeLong(this.endTime);
        dest.writeString(this.location);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeLong(this.gpsTime);
        dest.writeInt(this.lostState);
        dest.writeString(this.mobile);
        dest.writeInt(this.attitude);
        dest.writeInt(this.batteryLost);
        dest.writeInt(this.carLost);
        // writeSerializable stores the GPSXY object, or null, as serialized bytes within the
        // parcel.
        dest.writeSerializable(this.recycle);
        dest.writeDouble(this.gpsX);
        dest.writeDouble(this.gpsY);
        dest.writeString(this.battGpsStr);
        dest.writeDouble(this.battGpsX);
        dest.writeDouble(this.battGpsY);
        dest.writeLong(this.battUpdateTime);
        dest.writeString(this.batteryNo);
        dest.writeLong(this.updateTime);
        dest.writeDouble(this.recycleGpsX);
        dest.writeDouble(this.recycleGpsY);
        dest.writeString(this.recycleStr);
        dest.writeLong(this.recycleUpdateTime);
        dest.writeString(this.gpsStr);
        // beginTime is written here, after gpsStr, and not next to endTime. The reader mirrors
        // this position.
        dest.writeLong(this.beginTime);
        dest.writeLong(this.lastChangeTime);
        dest.writeString(this.policeType);
        dest.writeString(this.state);
        dest.writeDouble(this.voltage);
        dest.writeString(this.orderMobile);
        dest.writeLong(this.orderEndTime);
        dest.writeString(this.isOnline);
        dest.writeString(this.scanMobile);
        dest.writeLong(this.scanTime);
        dest.writeString(this.policeCode);
        dest.writeString(this.scanStr);
        // scanGpsY is written before scanGpsX, and the reader keeps the same Y-then-X order.
        dest.writeDouble(this.scanGpsY);
        dest.writeDouble(this.scanGpsX);
        dest.writeLong(this.scanUpdateTime);
        dest.writeLong(this.closeOrderTime);
    }

    /**
     * An explicit no-arg constructor is needed because declaring the Parcel constructor removes
     * the implicit default one. Without this line, new BikeWaringOrderVO() would no longer
     * compile.
     */
    public BikeWaringOrderVO() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The stream carries no field
     * tags or count, so this constructor depends entirely on that layout.
     */
    protected BikeWaringOrderVO(Parcel in) {
        // The class loader of ExistPoliceTypeVO is used to locate that class when the nested
        // object is rebuilt; a null marker yields null.
        this.existPoliceType = in.readParcelable(ExistPoliceTypeVO.class.getClassLoader());
        this.code = in.readString();
        this.findTime = in.readLong();
        this.memo = in.readString();
        this.pic = in.createStringArrayList();
        this.policeReason = in.readString();
        this.reciveCompleteTime = in.readLong();
        this.reciveTime = in.readLong();
        this.title = in.readString();
        this.endTime = in.readLong();
        this.location = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.gpsTime = in.readLong();
        this.lostState = in.readInt();
        this.mobile = in.readString();
        this.attitude = in.readInt();
        this.batteryLost = in.readInt();
        this.carLost = in.readInt();
        // The cast succeeds for a GPSXY or null. Any other object in this slot raises
        // ClassCastException.
        this.recycle = (GPSXY) in.readSerializable();
        this.gpsX = in.readDouble();
        this.gpsY = in.readDouble();
        this.battGpsStr = in.readString();
        this.battGpsX = in.readDouble();
        this.battGpsY = in.readDouble();
        this.battUpdateTime = in.readLong();
        this.batteryNo = in.readString();
        this.updateTime = in.readLong();
        this.recycleGpsX = in.readDouble();
        this.recycleGpsY = in.readDouble();
        this.recycleStr = in.readString();
        this.recycleUpdateTime = in.readLong();
        this.gpsStr = in.readString();
        // Matches the write of beginTime after gpsStr.
        this.beginTime = in.readLong();
        this.lastChangeTime = in.readLong();
        this.policeType = in.readString();
        this.state = in.readString();
        this.voltage = in.readDouble();
        this.orderMobile = in.readString();
        this.orderEndTime = in.readLong();
        this.isOnline = in.readString();
        this.scanMobile = in.readString();
        this.scanTime = in.readLong();
        this.policeCode = in.readString();
        this.scanStr = in.readString();
        // Y is read before X, mirroring the writer.
        this.scanGpsY = in.readDouble();
        this.scanGpsX = in.readDouble();
        this.scanUpdateTime = in.readLong();
        this.closeOrderTime = in.readLong();
    }

    /**
     * Android looks up this public static final field by name to rebuild instances, for example
     * when the object travels in an Intent extra or a Bundle.
     */
    public static final Creator<BikeWaringOrderVO> CREATOR = new Creator<BikeWaringOrderVO>() {
        @Override
        public BikeWaringOrderVO createFromParcel(Parcel source) {
            return new BikeWaringOrderVO(source);
        }

        @Override
        public BikeWaringOrderVO[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when a typed array of these
            // objects is unparcelled.
            return new BikeWaringOrderVO[size];
        }
    };
}
