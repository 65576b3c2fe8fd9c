/*
 * Carries seven int counts and six String values, paired by name, and moves them across a Parcel.
 * writeToParcel writes all the ints first and then all the Strings, and the protected constructor
 * reads them back in that sequence. That sequence is the only link between a written value and its
 * field. total is stored as given and no setter recomputes it from the other counts, so a caller
 * that changes one count must also update total if the two are meant to agree.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EmptyCountPieBean implements Parcelable {

    private int seven;
    private int fifteen;
    private int twenty;
    private int thirfy;
    private int fifty;
    private int total;
    private int others;
    /**
     * These String fields may be null. writeString and readString carry null through unchanged, so
     * a getter can return null after unparceling too.
     */
    private String othersVacant;
    private String fifteenVacant;
    private String twentyVacant;
    private String thirfyVacant;
    private String fiftyVacant;
    private String sevenVacant;

    public void setSeven(int seven) {
        this.seven = seven;
    }

    public void setFifteen(int fifteen) {
        this.fifteen = fifteen;
    }

    public void setTwenty(int twenty) {
        this.twenty = twenty;
    }

    public void setThirfy(int thirfy) {
        this.thirfy = thirfy;
    }

    public void setFifty(int fifty) {
        this.fifty = fifty;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setOthers(int others) {
        this.others = others;
    }

    public void setOthersVacant(String othersVacant) {
        this.othersVacant = othersVacant;
    }

    public void setFifteenVacant(String fifteenVacant) {
        this.fifteenVacant = fifteenVacant;
    }

    public void setTwentyVacant(String twentyVacant) {
        this.twentyVacant = twentyVacant;
    }

    public void setThirfyVacant(String thirfyVacant) {
        this.thirfyVacant = thirfyVacant;
    }

    public void setFiftyVacant(String fiftyVacant) {
        this.fiftyVacant = fiftyVacant;
    }

    public void setSevenVacant(String sevenVacant) {
        this.sevenVacant = sevenVacant;
    }

    public int getSeven() {
        return seven;
    }

    public int getFifteen() {
        return fifteen;
    }

    public int getTwenty() {
        return twenty;
    }

    public int getThirfy() {
        return thirfy;
    }

    public int getFifty() {
        return fifty;
    }

    public int getTotal() {
        return total;
    }

    public int getOthers() {
        return others;
    }

    public String getOthersVacant() {
        return othersVacant;
    }

    public String getFifteenVacant() {
        return fifteenVacant;
    }

    public String getTwentyVacant() {
        return twentyVacant;
    }

    public String getThirfyVacant() {
        return thirfyVacant;
    }

    public String getFiftyVacant() {
        return fiftyVacant;
    }

    public String getSevenVacant() {
        return sevenVacant;
    }

    /**
     * Ints default to 0 and Strings to null until they are set.
     */
    public EmptyCountPieBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.seven);
        dest.writeInt(this.fifteen);
        dest.writeInt(this.twenty);
        dest.writeInt(this.thirfy);
        dest.writeInt(this.fifty);
        dest.writeInt(this.total);
        dest.writeInt(this.others);
        // The String section starts here, in a different order from the ints: othersVacant comes
        // first and sevenVacant last, while the int section starts with seven and ends with
        // others.
        dest.writeString(this.othersVacant);
        dest.writeString(this.fifteenVacant);
        dest.writeString(this.twentyVacant);
        dest.writeString(this.thirfyVacant);
        dest.writeString(this.fiftyVacant);
        dest.writeString(this.sevenVacant);
    }

    /**
     * Mirrors writeToParcel value by value. Neighbouring slots share a type, so a read in the
     * wrong order still succeeds but gives, for example, fifteen's count to seven. Errors here
     * show up only as wrong numbers.
     */
    protected EmptyCountPieBean(Parcel in) {
        this.seven = in.readInt();
        this.fifteen = in.readInt();
        this.twenty = in.readInt();
        this.thirfy = in.readInt();
        this.fifty = in.readInt();
        this.total = in.readInt();
        this.others = in.readInt();
        // Reads the first String slot, which writeToParcel filled from othersVacant, not from
        // sevenVacant.
        this.othersVacant = in.readString();
        this.fifteenVacant = in.readString();
        this.twentyVacant = in.readString();
        this.thirfyVacant = in.readString();
        this.fiftyVacant = in.readString();
        this.sevenVacant = in.readString();
    }

    public static final Parcelable.Creator<EmptyCountPieBean> CREATOR = new Parcelable.Creator<EmptyCountPieBean>() {
        @Override
        public EmptyCountPieBean createFromParcel(Parcel source) {
            return new EmptyCountPieBean(source);
        }

        @Override
        public EmptyCountPieBean[] newArray(int size) {
            return new EmptyCountPieBean[size];
        }
    };
}
