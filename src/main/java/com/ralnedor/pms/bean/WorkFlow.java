/*
 * Carries ten string fields describing a workflow record (ids, user, time, status, remark and a
 * business type) between Android components as a Parcelable. writeToParcel writes the fields in
 * one fixed order, and the Parcel constructor reads them back in the same order. CREATOR is how
 * Android rebuilds the object on the receiving side.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkFlow implements Parcelable {

    /**
     * All fields are strings, even times and ids, and stay null until set. writeString/readString
     * carry null through unchanged.
     */
    private String workFlowId;
    private String currentTaskId;
    private String operateTime;
    private String bizId;
    private String remark;
    private String id;
    private String userName;
    private String userId;
    private String status;
    private String customBizType;

    public WorkFlow() {
    }


    /**
     * Every field is a string, so a swapped read here would not fail at runtime; it would quietly
     * put each value into the wrong field. This order must match writeToParcel line for line.
     */
    protected WorkFlow(Parcel in) {
        workFlowId = in.readString();
        currentTaskId = in.readString();
        operateTime = in.readString();
        bizId = in.readString();
        remark = in.readString();
        id = in.readString();
        userName = in.readString();
        userId = in.readString();
        status = in.readString();
        customBizType = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR. createFromParcel delegates to the protected
     * constructor, and newArray supports reading WorkFlow arrays.
     */
    public static final Creator<WorkFlow> CREATOR = new Creator<WorkFlow>() {
        @Override
        public WorkFlow createFromParcel(Parcel in) {
            return new WorkFlow(in);
        }

        @Override
        public WorkFlow[] newArray(int size) {
            return new WorkFlow[size];
        }
    };

    public String getWorkFlowId() {
        return workFlowId;
    }

    public void setWorkFlowId(String workFlowId) {
        this.workFlowId = workFlowId;
    }

    public String getCurrentTaskId() {
        return currentTaskId;
    }

    public void setCurrentTaskId(String currentTaskId) {
        this.currentTaskId = currentTaskId;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCustomBizType() {
        return customBizType;
    }

    public void setCustomBizType(String customBizType) {
        this.customBizType = customBizType;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(workFlowId);
        dest.writeString(currentTaskId);
        dest.writeString(operateTime);
        dest.writeString(bizId);
        dest.writeString(remark);
        dest.writeString(id);
        dest.writeString(userName);
        dest.writeString(userId);
        dest.writeString(status);
        dest.writeString(customBizType);
    }
}
