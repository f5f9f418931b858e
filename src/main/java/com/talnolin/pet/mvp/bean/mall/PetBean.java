/*
 * Holds a pet's sex as an int, read from JSON by Jackson and passed between components as a
 * one-int Parcelable.
 */
package com.talnolin.pet.mvp.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PetBean implements Parcelable {
    int sex;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Reads the single int that writeToParcel writes. Any new field must be added to both methods
     * in the same position.
     */
    protected PetBean(Parcel in) {
        this.sex = in.readInt();
    }

    public PetBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sex);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Used by Parcel to rebuild instances, and by typed lists that hold PetBean, through the
     * protected constructor.
     */
    public static final Creator<PetBean> CREATOR = new Creator<PetBean>() {
        @Override
        public PetBean createFromParcel(Parcel source) {
            return new PetBean(source);
        }

        @Override
        public PetBean[] newArray(int size) {
            return new PetBean[size];
        }
    };
}
