/*
 * Carries one record of string and int values plus an optional nested card-type record, so it can
 * be passed between Android components inside a Parcel. The no-arg constructor and setters fill an
 * instance field by field, and the getters read it back. writeToParcel flattens the fields in one
 * fixed order, and CREATOR rebuilds an instance through the protected Parcel constructor, which
 * reads them in that same order. The nested CardTypeBean follows the same pattern and travels
 * inside its parent through writeParcelable and readParcelable.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GongrenBean implements Parcelable{

    private String ctId;
    private String etId;
    private int isDelete;
    private String gcid;
    /**
     * Nested record; it is written as a whole Parcelable, so it may be null and still round-trip
     * as null.
     */
    private CardTypeBean cardType;
    private String accontNum;
    private int type;
    private String content;
    private String et;
    private String token;
    private String customerCalls;
    private String accontName;
    private String ct;
    private String id;
    private String customer;

    /**
     * Leaves every String field null and the two int fields (isDelete, type) at 0 until setters
     * fill them.
     */
    public GongrenBean() {
    }

    public String getAccontName() {
        return accontName;
    }

    public String getAccontNum() {
        return accontNum;
    }

    public CardTypeBean getCardType() {
        return cardType;
    }

    public String getContent() {
        return content;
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

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    /**
     * Reads the parcel in exactly the order writeToParcel writes it, because a Parcel stores no
     * field names. If ctId and etId were swapped here, each would silently take the other's value.
     * An int read where a String was written would shift every later read, so every field after it
     * would come back wrong.
     */
    protected GongrenBean(Parcel in) {
        ctId = in.readString();
        etId = in.readString();
        isDelete = in.readInt();
        gcid = in.readString();
        // Passing CardTypeBean's class loader lets the Parcel resolve the nested class by name and
        // call its CREATOR. A null cardType that was written as null comes back as null.
        cardType = in.readParcelable(CardTypeBean.class.getClassLoader());
        accontNum = in.readString();
        type = in.readInt();
        content = in.readString();
        et = in.readString();
        token = in.readString();
        customerCalls = in.readString();
        accontName = in.readString();
        ct = in.readString();
        id = in.readString();
        customer = in.readString();
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild instances.
     * createFromParcel hands the parcel to the protected constructor. newArray returns an array of
     * the requested size whose slots are all null.
     */
    public static final Creator<GongrenBean> CREATOR = new Creator<GongrenBean>() {
        @Override
        public GongrenBean createFromParcel(Parcel in) {
            return new GongrenBean(in);
        }

        @Override
        public GongrenBean[] newArray(int size) {
            return new GongrenBean[size];
        }
    };

    public void setAccontName(String accontName) {
        this.accontName = accontName;
    }

    public void setAccontNum(String accontNum) {
        this.accontNum = accontNum;
    }

    public void setCardType(CardTypeBean cardType) {
        this.cardType = cardType;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fixes the wire layout that the Parcel constructor mirrors. Any new field must be written and
     * read at the same position in both places, or every value after it is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ctId);
        dest.writeString(etId);
        dest.writeInt(isDelete);
        dest.writeString(gcid);
        // Forwards the caller's flags so the nested record is written under the same write flags
        // as its parent.
        dest.writeParcelable(cardType, flags);
        dest.writeString(accontNum);
        dest.writeInt(type);
        dest.writeString(content);
        dest.writeString(et);
        dest.writeString(token);
        dest.writeString(customerCalls);
        dest.writeString(accontName);
        dest.writeString(ct);
        dest.writeString(id);
        dest.writeString(customer);
    }

    /**
     * Five-string record that is serialised both on its own, through its own CREATOR, and nested
     * inside GongrenBean. Its field order is independent of the parent's.
     */
    public static class CardTypeBean implements Parcelable{

        private String id;
        private String type;
        private String value;
        private String key;
        private String mark;

        public CardTypeBean() {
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

        /**
         * Reads id, type, value, key and mark in the same order that writeToParcel below writes
         * them.
         */
        protected CardTypeBean(Parcel in) {
            id = in.readString();
            type = in.readString();
            value = in.readString();
            key = in.readString();
            mark = in.readString();
        }

        /**
         * Used both when a CardTypeBean is unparcelled directly and when the parent's
         * readParcelable resolves the nested value.
         */
        public static final Creator<CardTypeBean> CREATOR = new Creator<CardTypeBean>() {
            @Override
            public CardTypeBean createFromParcel(Parcel in) {
                return new CardTypeBean(in);
            }

            @Override
            public CardTypeBean[] newArray(int size) {
                return new CardTypeBean[size];
            }
        };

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

        /**
         * Writes five strings only, so the parent's parcel continues straight after mark. Changing
         * this order without changing the Parcel constructor would break both this record and the
         * parent fields read after it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(type);
            dest.writeString(value);
            dest.writeString(key);
            dest.writeString(mark);
        }
    }
}
