/*
 * Models a two-part response, a status with a message and code and a result with one notice's
 * details, read counts and department names. Every level is parcelable, so the whole tree can be
 * flattened into one Parcel. Each class writes its own scalars and hands nested objects to
 * writeParcelable, so the outer bean writes result then status, and ResultBean writes its CtIdBean
 * and NoticeTypeBean inline. Each Parcel constructor must read back in the same order its
 * writeToParcel used. The nested classes are static, so each can be created and parceled on its
 * own.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NoticeListBean implements Parcelable {
    /**
     * Either part may be null; writeParcelable writes a null marker for it and readParcelable
     * returns null.
     */
    private StatusBean status;
    private ResultBean result;

    public NoticeListBean() {
    }

    /**
     * Reads result before status to match writeToParcel at 953 and 954, not the order the fields
     * are declared.
     */
    protected NoticeListBean(Parcel in) {
        this.result = in.readParcelable(ResultBean.class.getClassLoader());
        this.status = in.readParcelable(StatusBean.class.getClassLoader());
    }

    /**
     * Used by the platform to rebuild the outer bean; newArray returns an array of nulls.
     */
    public static final Creator<NoticeListBean> CREATOR = new Creator<NoticeListBean>() {
        @Override
        public NoticeListBean createFromParcel(Parcel source) {
            return new NoticeListBean(source);
        }

        @Override
        public NoticeListBean[] newArray(int size) {
            return new NoticeListBean[size];
        }
    };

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

    /**
     * One notice with its read counts. Unlike NoticeBean, isRed is a String here and the creator
     * is a CtIdBean, so the two classes' parcel layouts are not interchangeable.
     */
    public static class ResultBean implements Parcelable {
        private CtIdBean ctId;
        private String etId;
        private int isDelete;
        private String gcid;

        /**
         * unReadUser, readUser and totalUser are independent ints that default to 0; no code here
         * keeps them consistent with each other.
         */
        private int unReadUser;

        private NoticeTypeBean noticeType;
        /**
         * A single string kept beside the deptNames list; nothing here splits it or matches it
         * against the names.
         */
        private String departmentIds;
        private int readUser;

        private String title;
        private String content;
        private String et;
        private String ct;
        private int totalUser;
        private String pureText;
        private String isRed;
        private String id;

        /**
         * Null unless set. writeStringList and createStringArrayList keep a null list null across
         * a parcel round trip.
         */
        private List<String> deptNames;

        public ResultBean() {
        }

        public String getContent() {
            return content;
        }

        public String getCt() {
            return ct;
        }

        public CtIdBean getCtId() {
            return ctId;
        }

        public String getDepartmentIds() {
            return departmentIds;
        }

        public List<String> getDeptNames() {
            return deptNames;
        }

        public String getEt() {
            return et;
        }

        public String getEtId() {
            return etId;
        }

        public String getGcid() {
            return gcid;
        }

        public String getId() {
            return id;
        }

        public int getIsDelete() {
            return isDelete;
        }

        /**
         * Returns a String, so callers cannot compare it with an int flag as they can with
         * NoticeBean.getIsRed.
         */
        public String getIsRed() {
            return isRed;
        }

        public NoticeTypeBean getNoticeType() {
            return noticeType;
        }

        public String getPureText() {
            return pureText;
        }

        public int getReadUser() {
            return readUser;
        }

        public String getTitle() {
            return title;
        }

        public int getTotalUser() {
            return totalUser;
        }

        public int getUnReadUser() {
            return unReadUser;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCt(String ct) {
            this.ct = ct;
        }

        public void setCtId(CtIdBean ctId) {
            this.ctId = ctId;
        }

        public void setDepartmentIds(String departmentIds) {
            this.departmentIds = departmentIds;
        }

        public void setDeptNames(List<String> deptNames) {
            this.deptNames = deptNames;
        }

        public void setEt(String et) {
            this.et = et;
        }

        public void setEtId(String etId) {
            this.etId = etId;
        }

        public void setGcid(String gcid) {
            this.gcid = gcid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsRed(String isRed) {
            this.isRed = isRed;
        }

        public void setNoticeType(NoticeTypeBean noticeType) {
            this.noticeType = noticeType;
        }

        public void setPureText(String pureText) {
            this.pureText = pureText;
        }

        public void setReadUser(int readUser) {
            this.readUser = readUser;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalUser(int totalUser) {
            this.totalUser = totalUser;
        }

        public void setUnReadUser(int unReadUser) {
            this.unReadUser = unReadUser;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel layout of 17 values with ints interleaved among strings: ctId, etId,
            // isDelete, gcid, unReadUser, noticeType, departmentIds, readUser, title, content, et,
            // ct, totalUser, pureText, isRed, id, deptNames.
            dest.writeParcelable(this.ctId, flags);
            dest.writeString(this.etId);
            dest.writeInt(this.isDelete);
            dest.writeString(this.gcid);
            dest.writeInt(this.unReadUser);
            dest.writeParcelable(this.noticeType, flags);
            dest.writeString(this.departmentIds);
            dest.writeInt(this.readUser);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.et);
            dest.writeString(this.ct);
            dest.writeInt(this.totalUser);
            dest.writeString(this.pureText);
            dest.writeString(this.isRed);
            dest.writeString(this.id);
            dest.writeStringList(this.deptNames);
        }

        /**
         * Mirrors writeToParcel one value at a time. The readInt calls at 768, 770, 773 and 778
         * line up only while the string and object reads before them stay in place.
         */
        protected ResultBean(Parcel in) {
            // The nested creator was written with its class name, so CtIdBean's class loader is
            // passed to resolve it.
            this.ctId = in.readParcelable(CtIdBean.class.getClassLoader());
            this.etId = in.readString();
            this.isDelete = in.readInt();
            this.gcid = in.readString();
            this.unReadUser = in.readInt();
            this.noticeType = in.readParcelable(NoticeTypeBean.class.getClassLoader());
            this.departmentIds = in.readString();
            this.readUser = in.readInt();
            this.title = in.readString();
            this.content = in.readString();
            this.et = in.readString();
            this.ct = in.readString();
            this.totalUser = in.readInt();
            this.pureText = in.readString();
            this.isRed = in.readString();
            this.id = in.readString();
            this.deptNames = in.createStringArrayList();
        }

        /**
         * Lets the outer bean's readParcelable rebuild this result.
         */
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

        /**
         * Notice creator with phone, nickName and id. All three strings are written and read back
         * in that same order.
         */
        public static class CtIdBean implements Parcelable {
            private String phone;
            private String nickName;
            private String id;

            public CtIdBean() {
            }

            public String getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPhone() {
                return phone;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.phone);
                dest.writeString(this.nickName);
                dest.writeString(this.id);
            }

            /**
             * Reads phone, nickName and id in the order writeToParcel wrote them.
             */
            protected CtIdBean(Parcel in) {
                this.phone = in.readString();
                this.nickName = in.readString();
                this.id = in.readString();
            }

            public static final Creator<CtIdBean> CREATOR = new Creator<CtIdBean>() {
                @Override
                public CtIdBean createFromParcel(Parcel source) {
                    return new CtIdBean(source);
                }

                @Override
                public CtIdBean[] newArray(int size) {
                    return new CtIdBean[size];
                }
            };
        }

        /**
         * Type entry with five strings, id, type, value, key and mark. They are parceled in
         * declaration order both ways.
         */
        public static class NoticeTypeBean implements Parcelable {
            private String id;
            private String type;
            private String value;
            private String key;
            private String mark;

            public NoticeTypeBean() {
            }

            public String getId() {
                return id;
            }

            public String getKey() {
                return key;
            }

            public String getMark() {
                return mark;
            }

            public String getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setValue(String value) {
                this.value = value;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same order as the constructor at 925 to 929; reordering either side would swap
                // values between these fields.
                dest.writeString(this.id);
                dest.writeString(this.type);
                dest.writeString(this.value);
                dest.writeString(this.key);
                dest.writeString(this.mark);
            }

            protected NoticeTypeBean(Parcel in) {
                this.id = in.readString();
                this.type = in.readString();
                this.value = in.readString();
                this.key = in.readString();
                this.mark = in.readString();
            }

            public static final Creator<NoticeTypeBean> CREATOR = new Creator<NoticeTypeBean>() {
                @Override
                public NoticeTypeBean createFromParcel(Parcel source) {
                    return new NoticeTypeBean(source);
                }

                @Override
                public NoticeTypeBean[] newArray(int size) {
                    return new NoticeTypeBean[size];
                }
            };
        }
    }

    /**
     * Returns 0 because no file descriptors are among the flattened values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Result goes first and status second; the constructor at 545 depends on this order.
        dest.writeParcelable(this.result, flags);
        dest.writeParcelable(this.status, flags);
    }

    /**
     * Status part holding msg and code. code is kept as a String, so it carries whatever text is
     * assigned without numeric parsing.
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
            // msg is written before code, and the constructor at 992 reads them in that order.
            dest.writeString(this.msg);
            dest.writeString(this.code);
        }

        protected StatusBean(Parcel in) {
            this.msg = in.readString();
            this.code = in.readString();
        }

        /**
         * Used by the outer bean's readParcelable at 546 to rebuild the status.
         */
        public static final Creator<StatusBean> CREATOR = new Creator<StatusBean>() {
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
