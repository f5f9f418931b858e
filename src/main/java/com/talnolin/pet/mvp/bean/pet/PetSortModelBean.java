/*
 * A sortable pet entry (id, name, sortLetters) that Jackson can fill and Android can pass as a
 * Parcelable. The Parcel constructor reads the fields in the order writeToParcel writes them: the
 * int id, then name, then sortLetters.
 */
package com.talnolin.pet.mvp.bean.pet;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PetSortModelBean implements Parcelable {
    private int id;
    private String name;
    private String sortLetters;

    public PetSortModelBean() {
    }

    /**
     * Sets only the id, leaving name and sortLetters null.
     */
    public PetSortModelBean(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * Reordering these reads without changing writeToParcel would swap name and sortLetters on the
     * receiving side.
     */
    protected PetSortModelBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.sortLetters = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.sortLetters);
    }

    /**
     * Android finds this public static CREATOR by name when unparceling.
     */
    public static final Creator<PetSortModelBean> CREATOR = new Creator<PetSortModelBean>() {
        @Override
        public PetSortModelBean createFromParcel(Parcel source) {
            return new PetSortModelBean(source);
        }

        @Override
        public PetSortModelBean[] newArray(int size) {
            return new PetSortModelBean[size];
        }
    };
}
