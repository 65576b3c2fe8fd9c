/*
 * Holds one work-order record: many String properties, nested HouseBean, Person, WorkerId and
 * TypeBean objects, and three lists of PicUrl. It moves that whole graph between Android
 * components as a Parcelable. Callers fill it through the no-argument constructor and setters, and
 * nothing validates or defaults the values, so any field may be null. writeToParcel emits the
 * fields in one fixed sequence that mixes strings, nested Parcelables and typed lists. The
 * protected Parcel constructor, reached through CREATOR, must consume them in exactly that
 * sequence, and each nested type must itself be Parcelable for the round trip to work.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 报修list
 */
public class RepairCleaningList implements Parcelable {

    /**
     * Dates, prices, grades and counts are all kept as Strings, so callers parse them themselves.
     * A null or empty value is never turned into zero here.
     */
    private String assignStewardBs;
    private String address;
    private String baojieTime;
    private String chengdanType;
    private String completeDepartmentId;
    private String completionTime;
    private String contractNumber;
    private String ct;
    private String customer;
    private String customerCalls;
    private String deleteDate;
    private String deleteWhy;
    private String department;
    private String dispatchInvolvedId;
    private String dispatchTime;
    private String et;
    private String expectCompletionTime;
    /**
     * gcid and the later gCId are two separate fields, with separate getters, setters and parcel
     * slots. A value set on one is never visible through the other.
     */
    private String gcid;
    private String id;
    private String isDelete;
    private String maintenance;
    private String parentHouseId;
    private String priceDetails;
    private String repairContentJjr;
    private String weixiuTime;
    private String repairDetail;
    private String finishRemark;
    private String repairServiceContent;
    /**
     * roomNumber and the later roomnumber are likewise distinct fields, each written and read at
     * its own position.
     */
    private String roomNumber;
    private String status;
    private String degree;
    private String taiZhangHao;
    private String totalPrice;
    private String type;
    private String wancheng;
    private String gradeDate;
    private String gradeContent;
    private String grade;
    private String checkDate;
    private String checkRemark;
    private String checkUserId;
    private String ctId;
    private String etId;
    private String gCId;
    private String orderNo;
    private String repairContent;
    private String roomnumber;
    private String processType;
    private String cancelNum;
    /**
     * The nested objects below are stored by reference. Each getter returns the held instance
     * itself, so a change made through a getter's result shows up in this record and in any parcel
     * written from it afterwards.
     */
    private HouseBean house;
    /**
     * personsInvolvedId is typed as Person rather than String, so it carries a whole nested object
     * alongside personsInvolved.
     */
    private Person personsInvolvedId;
    private Person personsInvolved;
    private WorkerId workerId;
    private Person checkUser;
    /**
     * The setters store the caller's list itself, so later changes to that list are seen here. A
     * null list stays null after parceling, while an empty list comes back as a new empty
     * ArrayList.
     */
    private List<PicUrl> applyPicList;
    private List<PicUrl> finishPicList;
    private List<PicUrl> sendPicList;
    /**
     * repairTime, cleanTimeSlot and repairZone come after the nested objects and lists in the
     * parcel order. A field inserted before them in both methods shifts their slots but keeps them
     * matched.
     */
    private String repairTime;
    private String cleanTimeSlot;
    private String repairZone;
    /**
     * repairType and complaintType share the TypeBean class, so only their parcel positions tell
     * them apart during unparceling.
     */
    private TypeBean repairType;
    private TypeBean complaintType;

    /**
     * Leaves every field null, the three lists included, so code that iterates a list on a fresh
     * instance must check for null first.
     */
    public RepairCleaningList() {
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns the stored list itself, or null when none was set; adding or removing pictures
     * through it changes this record.
     */
    public List<PicUrl> getApplyPicList() {
        return applyPicList;
    }

    public String getAssignStewardBs() {
        return assignStewardBs;
    }

    public String getBaojieTime() {
        return baojieTime;
    }

    public String getCancelNum() {
        return cancelNum;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    /**
     * checkUser, personsInvolved and personsInvolvedId are independent Person references, and
     * setting one never fills the others.
     */
    public Person getCheckUser() {
        return checkUser;
    }

    public String getCheckUserId() {
        return checkUserId;
    }

    public String getChengdanType() {
        return chengdanType;
    }

    public String getCleanTimeSlot() {
        return cleanTimeSlot;
    }

    public TypeBean getComplaintType() {
        return complaintType;
    }

    public String getCompleteDepartmentId() {
        return completeDepartmentId;
    }

    public String getCompletionTime() {
        return completionTime;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
    }

    public String getCustomer() {
        return customer;
    }

    public String getCustomerCalls() {
        return customerCalls;
    }

    public String getDegree() {
        return degree;
    }

    public String getDeleteDate() {
        return deleteDate;
    }

    public String getDeleteWhy() {
        return deleteWhy;
    }

    public String getDepartment() {
        return department;
    }

    public String getDispatchInvolvedId() {
        return dispatchInvolvedId;
    }

    public String getDispatchTime() {
        return dispatchTime;
    }

    public String getEt() {
        return et;
    }

    public String getEtId() {
        return etId;
    }

    public String getExpectCompletionTime() {
        return expectCompletionTime;
    }

    public List<PicUrl> getFinishPicList() {
        return finishPicList;
    }

    public String getFinishRemark() {
        return finishRemark;
    }

    public String getGcid() {
        return gcid;
    }

    public String getGrade() {
        return grade;
    }

    public String getGradeContent() {
        return gradeContent;
    }

    public String getGradeDate() {
        return gradeDate;
    }

    public HouseBean getHouse() {
        return house;
    }

    public String getId() {
        return id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getMaintenance() {
        return maintenance;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getParentHouseId() {
        return parentHouseId;
    }

    public Person getPersonsInvolved() {
        return personsInvolved;
    }

    public Person getPersonsInvolvedId() {
        return personsInvolvedId;
    }

    public String getPriceDetails() {
        return priceDetails;
    }

    public String getProcessType() {
        return processType;
    }

    public String getRepairContent() {
        return repairContent;
    }

    public String getRepairContentJjr() {
        return repairContentJjr;
    }

    public String getRepairDetail() {
        return repairDetail;
    }

    public String getRepairServiceContent() {
        return repairServiceContent;
    }

    public String getRepairTime() {
        return repairTime;
    }

    public TypeBean getRepairType() {
        return repairType;
    }

    public String getRepairZone() {
        return repairZone;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getRoomnumber() {
        return roomnumber;
    }

    public List<PicUrl> getSendPicList() {
        return sendPicList;
    }

    public String getStatus() {
        return status;
    }

    public String getTaiZhangHao() {
        return taiZhangHao;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getType() {
        return type;
    }

    public String getWancheng() {
        return wancheng;
    }

    public String getWeixiuTime() {
        return weixiuTime;
    }

    public WorkerId getWorkerId() {
        return workerId;
    }

    /**
     * Reads only gCId; a value stored through setGcid is not returned here.
     */
    public String getgCId() {
        return gCId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the reference without copying; null is allowed and is parceled as an absent list.
     */
    public void setApplyPicList(List<PicUrl> applyPicList) {
        this.applyPicList = applyPicList;
    }

    public void setAssignStewardBs(String assignStewardBs) {
        this.assignStewardBs = assignStewardBs;
    }

    public void setBaojieTime(String baojieTime) {
        this.baojieTime = baojieTime;
    }

    public void setCancelNum(String cancelNum) {
        this.cancelNum = cancelNum;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public void setCheckUser(Person checkUser) {
        this.checkUser = checkUser;
    }

    public void setCheckUserId(String checkUserId) {
        this.checkUserId = checkUserId;
    }

    public void setChengdanType(String chengdanType) {
        this.chengdanType = chengdanType;
    }

    public void setCleanTimeSlot(String cleanTimeSlot) {
        this.cleanTimeSlot = cleanTimeSlot;
    }

    public void setComplaintType(TypeBean complaintType) {
        this.complaintType = complaintType;
    }

    public void setCompleteDepartmentId(String completeDepartmentId) {
        this.completeDepartmentId = completeDepartmentId;
    }

    public void setCompletionTime(String completionTime) {
        this.completionTime = completionTime;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setCustomerCalls(String customerCalls) {
        this.customerCalls = customerCalls;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setDeleteDate(String deleteDate) {
        this.deleteDate = deleteDate;
    }

    public void setDeleteWhy(String deleteWhy) {
        this.deleteWhy = deleteWhy;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDispatchInvolvedId(String dispatchInvolvedId) {
        this.dispatchInvolvedId = dispatchInvolvedId;
    }

    public void setDispatchTime(String dispatchTime) {
        this.dispatchTime = dispatchTime;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public void setExpectCompletionTime(String expectCompletionTime) {
        this.expectCompletionTime = expectCompletionTime;
    }

    public void setFinishPicList(List<PicUrl> finishPicList) {
        this.finishPicList = finishPicList;
    }

    public void setFinishRemark(String finishRemark) {
        this.finishRemark = finishRemark;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGradeContent(String gradeContent) {
        this.gradeContent = gradeContent;
    }

    public void setGradeDate(String gradeDate) {
        this.gradeDate = gradeDate;
    }

    public void setHouse(HouseBean house) {
        this.house = house;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setMaintenance(String maintenance) {
        this.maintenance = maintenance;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setParentHouseId(String parentHouseId) {
        this.parentHouseId = parentHouseId;
    }

    public void setPersonsInvolved(Person personsInvolved) {
        this.personsInvolved = personsInvolved;
    }

    public void setPersonsInvolvedId(Person personsInvolvedId) {
        this.personsInvolvedId = personsInvolvedId;
    }

    public void setPriceDetails(String priceDetails) {
        this.priceDetails = priceDetails;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public void setRepairContent(String repairContent) {
        this.repairContent = repairContent;
    }

    public void setRepairContentJjr(String repairContentJjr) {
        this.repairContentJjr = repairContentJjr;
    }

    public void setRepairDetail(String repairDetail) {
        this.repairDetail = repairDetail;
    }

    public void setRepairServiceContent(String repairServiceContent) {
        this.repairServiceContent = repairServiceContent;
    }

    public void setRepairTime(String repairTime) {
        this.repairTime = repairTime;
    }

    public void setRepairType(TypeBean repairType) {
        this.repairType = repairType;
    }

    public void setRepairZone(String repairZone) {
        this.repairZone = repairZone;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    /**
     * Writes only roomnumber; roomNumber, set through setRoomNumber, keeps its own value.
     */
    public void setRoomnumber(String roomnumber) {
        this.roomnumber = roomnumber;
    }

    public void setSendPicList(List<PicUrl> sendPicList) {
        this.sendPicList = sendPicList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaiZhangHao(String taiZhangHao) {
        this.taiZhangHao = taiZhangHao;
    }

    /**
     * Stored as text with no parsing, so a value such as "12.50" or an empty string passes through
     * unchanged.
     */
    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWancheng(String wancheng) {
        this.wancheng = wancheng;
    }

    public void setWeixiuTime(String weixiuTime) {
        this.weixiuTime = weixiuTime;
    }

    public void setWorkerId(WorkerId workerId) {
        this.workerId = workerId;
    }

    /**
     * Writes only gCId; gcid keeps whatever setGcid last stored.
     */
    public void setgCId(String gCId) {
        this.gCId = gCId;
    }

    /**
     * Returns 0 because no field here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings come first in a fixed order. writeString records null as well, so an unset
        // field comes back as null rather than as an empty string.
        dest.writeString(this.assignStewardBs);
        dest.writeString(this.address);
        dest.writeString(this.baojieTime);
        dest.writeString(this.chengdanType);
        dest.writeString(this.completeDepartmentId);
        dest.writeString(this.completionTime);
        dest.writeString(this.contractNumber);
        dest.writeString(this.ct);
        dest.writeString(this.customer);
        dest.writeString(this.customerCalls);
        dest.writeString(this.deleteDate);
        dest.writeString(this.deleteWhy);
        dest.writeString(this.department);
        dest.writeString(this.dispatchInvolvedId);
        dest.writeString(this.dispatchTime);
        dest.writeString(this.et);
        dest.writeString(this.expectCompletionTime);
        dest.writeString(this.gcid);
        dest.writeString(this.id);
        dest.writeString(this.isDelete);
        dest.writeString(this.maintenance);
        dest.writeString(this.parentHouseId);
        dest.writeString(this.priceDetails);
        dest.writeString(this.repairContentJjr);
        dest.writeString(this.weixiuTime);
        dest.writeString(this.repairDetail);
        dest.writeString(this.finishRemark);
        dest.writeString(this.repairServiceContent);
        dest.writeString(this.roomNumber);
        dest.writeString(this.status);
        dest.writeString(this.degree);
        dest.writeString(this.taiZhangHao);
        dest.writeString(this.totalPrice);
        dest.writeString(this.type);
        dest.writeString(this.wancheng);
        dest.writeString(this.gradeDate);
        dest.writeString(this.gradeContent);
        dest.writeString(this.grade);
        dest.writeString(this.checkDate);
        dest.writeString(this.checkRemark);
        dest.writeString(this.checkUserId);
        dest.writeString(this.ctId);
        dest.writeString(this.etId);
        // gCId is written here, well after gcid, and the constructor must read it at this same
        // later point.
        dest.writeString(this.gCId);
        dest.writeString(this.orderNo);
        dest.writeString(this.repairContent);
        dest.writeString(this.roomnumber);
        dest.writeString(this.processType);
        dest.writeString(this.cancelNum);
        // writeParcelable records the object's class name and then its contents, or a null marker,
        // so each nested object may be null. The constructor reads each one back with that class's
        // loader.
        dest.writeParcelable(this.house, flags);
        dest.writeParcelable(this.personsInvolvedId, flags);
        dest.writeParcelable(this.personsInvolved, flags);
        dest.writeParcelable(this.workerId, flags);
        dest.writeParcelable(this.checkUser, flags);
        // writeTypedList writes the list length and then each PicUrl's own writeToParcel output,
        // or -1 for a null list. For example, a two-picture applyPicList is written as 2 followed
        // by two PicUrl bodies, and createTypedArrayList reads it back as a new two-element
        // ArrayList.
        dest.writeTypedList(this.applyPicList);
        dest.writeTypedList(this.finishPicList);
        dest.writeTypedList(this.sendPicList);
        // These three strings and the two TypeBeans after them follow the lists. The constructor
        // must read them at the same point, because a Parcel is consumed strictly in sequence.
        dest.writeString(this.repairTime);
        dest.writeString(this.cleanTimeSlot);
        dest.writeString(this.repairZone);
        dest.writeParcelable(this.repairType, flags);
        dest.writeParcelable(this.complaintType, flags);
    }

    /**
     * Reads every value in the order writeToParcel wrote it. If one readString were dropped, each
     * later read would take its neighbour's value, and the nested-object and list reads would then
     * meet string data where an object was written.
     */
    protected RepairCleaningList(Parcel in) {
        this.assignStewardBs = in.readString();
        this.address = in.readString();
        this.baojieTime = in.readString();
        this.chengdanType = in.readString();
        this.completeDepartmentId = in.readString();
        this.completionTime = in.readString();
        this.contractNumber = in.readString();
        this.ct = in.readString();
        this.customer = in.readString();
        this.customerCalls = in.readString();
        this.deleteDate = in.readString();
        this.deleteWhy = in.readString();
        this.department = in.readString();
        this.dispatchInvolvedId = in.readString();
        this.dispatchTime = in.readString();
        this.et = in.readString();
        this.expectCompletionTime = in.readString();
        this.gcid = in.readString();
        this.id = in.readString();
        this.isDelete = in.readString();
        this.maintenance = in.readString();
        this.parentHouseId = in.readString();
        this.priceDetails = in.readString();
        this.repairContentJjr = in.readString();
        this.weixiuTime = in.readString();
        this.repairDetail = in.readString();
        this.finishRemark = in.readString();
        this.repairServiceContent = in.readString();
        this.roomNumber = in.readString();
        this.status = in.readString();
        this.degree = in.readString();
        this.taiZhangHao = in.readString();
        this.totalPrice = in.readString();
        this.type = in.readString();
        this.wancheng = in.readString();
        this.gradeDate = in.readString();
        this.gradeContent = in.readString();
        this.grade = in.readString();
        this.checkDate = in.readString();
        this.checkRemark = in.readString();
        this.checkUserId = in.readString();
        this.ctId = in.readString();
        this.etId = in.readString();
        this.gCId = in.readString();
        this.orderNo = in.readString();
        this.repairContent = in.readString();
        this.roomnumber = in.readString();
        this.processType = in.readString();
        this.cancelNum = in.readString();
        // Each nested object is read with its own class's loader so that the class name stored in
        // the parcel can be resolved. A null written earlier comes back as null.
        this.house = in.readParcelable(HouseBean.class.getClassLoader());
        this.personsInvolvedId = in.readParcelable(Person.class.getClassLoader());
        this.personsInvolved = in.readParcelable(Person.class.getClassLoader());
        this.workerId = in.readParcelable(WorkerId.class.getClassLoader());
        this.checkUser = in.readParcelable(Person.class.getClassLoader());
        // PicUrl.CREATOR rebuilds each picture. A list written as null is returned as null, so
        // after unparceling callers must not assume these lists exist.
        this.applyPicList = in.createTypedArrayList(PicUrl.CREATOR);
        this.finishPicList = in.createTypedArrayList(PicUrl.CREATOR);
        this.sendPicList = in.createTypedArrayList(PicUrl.CREATOR);
        this.repairTime = in.readString();
        this.cleanTimeSlot = in.readString();
        this.repairZone = in.readString();
        this.repairType = in.readParcelable(TypeBean.class.getClassLoader());
        this.complaintType = in.readParcelable(TypeBean.class.getClassLoader());
    }

    /**
     * Android finds this field by name when unparceling, including when this object is read
     * through another Parcelable's readParcelable. It must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<RepairCleaningList> CREATOR = new Parcelable.Creator<RepairCleaningList>() {
        @Override
        public RepairCleaningList createFromParcel(Parcel source) {
            return new RepairCleaningList(source);
        }

        @Override
        public RepairCleaningList[] newArray(int size) {
            // Allocates an array of the requested size with every slot null, for the framework to
            // fill.
            return new RepairCleaningList[size];
        }
    };
}
