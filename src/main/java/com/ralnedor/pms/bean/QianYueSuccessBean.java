/*
 * Models a reply with a nested result carrying one chengZuId string and a nested status with a
 * message and a code, each level Parcelable. writeToParcel writes result then status through
 * writeParcelable, which delegates to each nested class's own writeToParcel, and the Parcel
 * constructor reads them back in that order via the nested CREATOR objects. The StatusBean here is
 * a separate type from the one nested in PushContractBean, even though its fields match, so the
 * two cannot be assigned to each other.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QianYueSuccessBean implements Parcelable {
    private ResultBean result;
    private StatusBean status;

    public QianYueSuccessBean() {
    }


    public ResultBean getResult() {
        return result;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setResult(ResultBean result) {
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
        // writeParcelable stores each nested object's class name ahead of its fields, so either
        // part may be null and is restored as null.
        dest.writeParcelable(this.result, flags);
        dest.writeParcelable(this.status, flags);
    }

    protected QianYueSuccessBean(Parcel in) {
        // Result must be read first because it was written first; reading in the other order would
        // put each value in the wrong field or fail on the type.
        this.result = in.readParcelable(ResultBean.class.getClassLoader());
        this.status = in.readParcelable(StatusBean.class.getClassLoader());
    }

    public static final Creator<QianYueSuccessBean> CREATOR = new Creator<QianYueSuccessBean>() {
        @Override
        public QianYueSuccessBean createFromParcel(Parcel source) {
            return new QianYueSuccessBean(source);
        }

        @Override
        public QianYueSuccessBean[] newArray(int size) {
            return new QianYueSuccessBean[size];
        }
    };

    /**
     * Holds only chengZuId, which is null until set or read from a parcel.
     */
    public static class ResultBean implements Parcelable {
        private String chengZuId;

        public ResultBean() {
        }


        public String getChengZuId() {
            return chengZuId;
        }

        public void setChengZuId(String chengZuId) {
            this.chengZuId = chengZuId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.chengZuId);
        }

        protected ResultBean(Parcel in) {
            this.chengZuId = in.readString();
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }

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
