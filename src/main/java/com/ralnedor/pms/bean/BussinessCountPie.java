/*
 * Holds four lists of BussinessCountPieBean entries, qyXinArray, czXinArray, qyXuArray and
 * czXuArray, and sends them through a Parcel as typed lists. Each list is written with
 * writeTypedList and rebuilt with createTypedArrayList using BussinessCountPieBean.CREATOR. The
 * four positions in writeToParcel and in the Parcel constructor must stay aligned.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BussinessCountPie implements Parcelable {
    private List<BussinessCountPieBean> qyXinArray;
    private List<BussinessCountPieBean> czXinArray;
    private List<BussinessCountPieBean> qyXuArray;
    private List<BussinessCountPieBean> czXuArray;

    public List<BussinessCountPieBean> getCzXinArray() {
        return czXinArray;
    }

    public List<BussinessCountPieBean> getCzXuArray() {
        return czXuArray;
    }

    public List<BussinessCountPieBean> getQyXinArray() {
        return qyXinArray;
    }

    public List<BussinessCountPieBean> getQyXuArray() {
        return qyXuArray;
    }

    public void setCzXinArray(List<BussinessCountPieBean> czXinArray) {
        this.czXinArray = czXinArray;
    }

    public void setCzXuArray(List<BussinessCountPieBean> czXuArray) {
        this.czXuArray = czXuArray;
    }

    public void setQyXinArray(List<BussinessCountPieBean> qyXinArray) {
        this.qyXinArray = qyXinArray;
    }

    public void setQyXuArray(List<BussinessCountPieBean> qyXuArray) {
        this.qyXuArray = qyXuArray;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count and then each element, without class names, and
        // writes -1 for a null list. The reader returns null for -1, so a null list stays null and
        // an empty list comes back empty.
        dest.writeTypedList(this.qyXinArray);
        dest.writeTypedList(this.czXinArray);
        dest.writeTypedList(this.qyXuArray);
        dest.writeTypedList(this.czXuArray);
    }

    public BussinessCountPie() {
    }

    protected BussinessCountPie(Parcel in) {
        // Each list created here is a new ArrayList, so a different List implementation set before
        // parceling comes back as an ArrayList.
        this.qyXinArray = in.createTypedArrayList(BussinessCountPieBean.CREATOR);
        this.czXinArray = in.createTypedArrayList(BussinessCountPieBean.CREATOR);
        this.qyXuArray = in.createTypedArrayList(BussinessCountPieBean.CREATOR);
        this.czXuArray = in.createTypedArrayList(BussinessCountPieBean.CREATOR);
    }

    public static final Creator<BussinessCountPie> CREATOR = new Creator<BussinessCountPie>() {
        @Override
        public BussinessCountPie createFromParcel(Parcel source) {
            return new BussinessCountPie(source);
        }

        @Override
        public BussinessCountPie[] newArray(int size) {
            return new BussinessCountPie[size];
        }
    };
}
