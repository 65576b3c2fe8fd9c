/*
 * Carries one bill from a settlement result in four public fields and moves it between Android
 * components through Parcel, with the nested TypeId flattened inline. The Parcel constructor must
 * read the values in exactly the order writeToParcel writes them.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OutRentWithSettleResultBill implements Parcelable {

    public String money;
    public String beginTime;
    public String endTime;
    public TypeId typeId;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.money)        ;
        dest.writeString(this.beginTime)    ;
        dest.writeString(this.endTime)      ;
        // writeParcelable records the TypeId class name before its fields, or a null marker when
        // typeId is null, so readParcelable knows which CREATOR to call.
        dest.writeParcelable(this.typeId, flags)  ;
    }

    public OutRentWithSettleResultBill() {
    }

    protected OutRentWithSettleResultBill(Parcel in) {
        this.money      =in.readString();
        this.beginTime  =in.readString();
        this.endTime    =in.readString();
        // The TypeId class loader lets readParcelable load the nested class; a null written
        // earlier comes back as null.
        this.typeId     =in.readParcelable(TypeId.class.getClassLoader());
    }

    public static final Parcelable.Creator<OutRentWithSettleResultBill> CREATOR = new Parcelable.Creator<OutRentWithSettleResultBill>() {
        @Override
        public OutRentWithSettleResultBill createFromParcel(Parcel source) {
            return new OutRentWithSettleResultBill(source);
        }

        @Override
        public OutRentWithSettleResultBill[] newArray(int size) {
            return new OutRentWithSettleResultBill[size];
        }
    };

    public static class TypeId implements Parcelable {

        public String id;
        public int type;
        public String value;
        public String key;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            // The int sits second, so the constructor must read id, then type, then value, then
            // key; a string read in its place would shift every later field.
            dest.writeInt(this.type);
            dest.writeString(this.value);
            dest.writeString(this.key);
        }

        public TypeId() {
        }

        protected TypeId(Parcel in) {
            this.id = in.readString();
            this.type = in.readInt();
            this.value = in.readString();
            this.key = in.readString();
        }

        public static final Parcelable.Creator<TypeId> CREATOR = new Parcelable.Creator<TypeId>() {
            @Override
            public TypeId createFromParcel(Parcel source) {
                return new TypeId(source);
            }

            @Override
            public TypeId[] newArray(int size) {
                return new TypeId[size];
            }
        };
    }
}
