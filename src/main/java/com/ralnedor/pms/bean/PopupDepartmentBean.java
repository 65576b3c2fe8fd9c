/*
 * Holds a department's id and name, one person's id and name, and a list of Person entries for the
 * pop-up department view named in the class comment, and makes them Parcelable. writeToParcel
 * writes the four strings and then the list, and the Parcel constructor reads them back in that
 * order.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出框部门
 */

public class PopupDepartmentBean implements Parcelable {
    /**
     * The four strings start as empty strings, so their getters return "" rather than null on a
     * fresh object. Unparceling overwrites them with whatever was written, which is null if a
     * setter stored null.
     */
    private String departmentId = "";
    private String departmentName = "";
    private String personId = "";
    private String personName = "";
    /**
     * Starts null; only the Parcel constructor assigns a list of its own.
     */
    private List<Person> personList;


    public PopupDepartmentBean() {
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getPersonId() {
        return personId;
    }

    public List<Person> getPersonList() {
        return personList;
    }

    public String getPersonName() {
        return personName;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPersonList(List<Person> personList) {
        this.personList = personList;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.departmentId);
        dest.writeString(this.departmentName);
        dest.writeString(this.personId);
        dest.writeString(this.personName);
        // writeList writes the size and then each element through Parcel's generic value writer,
        // so each Person must be a type that writer accepts.
        dest.writeList(this.personList);
    }

    protected PopupDepartmentBean(Parcel in) {
        this.departmentId = in.readString();
        this.departmentName = in.readString();
        this.personId = in.readString();
        this.personName = in.readString();
        // A fresh list is created before readList appends to it, so personList is a non-null
        // ArrayList after unparceling.
        this.personList = new ArrayList<Person>();
        // Person's class loader lets readList resolve the element classes stored in the parcel.
        in.readList(this.personList, Person.class.getClassLoader());
    }

    public static final Creator<PopupDepartmentBean> CREATOR = new Creator<PopupDepartmentBean>() {
        @Override
        public PopupDepartmentBean createFromParcel(Parcel source) {
            return new PopupDepartmentBean(source);
        }

        @Override
        public PopupDepartmentBean[] newArray(int size) {
            return new PopupDepartmentBean[size];
        }
    };
}
