/*
 * Wraps a reply made of a string result and a nested status holding a message and a code, each
 * level Parcelable so the reply can be placed in an Intent or Bundle. The outer writeToParcel
 * writes result as a string and hands status to writeParcelable, which calls
 * StatusBean.writeToParcel; the protected constructors read back in the same order through each
 * CREATOR.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PushContractBean implements Parcelable {
    private String result;
    private StatusBean status;

    public PushContractBean() {
    }


    public String getResult() {
        return result;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.result);
        // writeParcelable records the status class name before its fields, so a null status is
        // written as a marker and comes back as null.
        dest.writeParcelable(this.status, flags);
    }

    protected PushContractBean(Parcel in) {
        this.result = in.readString();
        // The StatusBean class loader lets the framework find the nested CREATOR when it unparcels
        // the status.
        this.status = in.readParcelable(StatusBean.class.getClassLoader());
    }

    public static final Creator<PushContractBean> CREATOR = new Creator<PushContractBean>() {
        @Override
        public PushContractBean createFromParcel(Parcel source) {
            return new PushContractBean(source);
        }

        @Override
        public PushContractBean[] newArray(int size) {
            return new PushContractBean[size];
        }
    };

    /**
     * Parcelled on its own through its CREATOR whenever the outer object is written; msg and code
     * start as null until set.
     */
    public static class StatusBean implements Parcelable {
        private String msg;
        private String code;

        public StatusBean() {
        }

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.msg);
            dest.writeString(this.code);
        }

        protected StatusBean(Parcel in) {
            this.msg = in.readString();
            this.code = in.readString();
        }

        public static final Parcelable.Creator<StatusBean> CREATOR = new Parcelable.Creator<StatusBean>() {
            @Override
            public StatusBean createFromParcel(Parcel source) {
                return new StatusBean(source);
            }

            @Override
            public StatusBean[] newArray(int size) {
                return new StatusBean[size];
            }
        };
    }
}
