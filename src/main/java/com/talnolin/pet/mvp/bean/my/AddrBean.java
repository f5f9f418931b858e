/*
 * An address record (id, name, phone, addr) that Jackson fills from JSON and that Android can also
 * pass between components as a Parcelable. writeToParcel and the Parcel constructor must stay in
 * step, with the same fields in the same order.
 */
package com.talnolin.pet.mvp.bean.my;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddrBean extends BaseBean implements Parcelable {
    private int addrId;
    private String name;
    private String phone;
    private String addr;

    /**
     * Jackson needs this no-arg constructor, because declaring the Parcel constructor removes the
     * implicit default one.
     */
    public AddrBean() {
    }

    public int getAddrId() {
        return addrId;
    }

    public void setAddrId(int addrId) {
        this.addrId = addrId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * Reads in the exact order that writeToParcel writes: one int, then three strings. Reordering
     * either side shifts every value; for example, name would receive the phone string.
     */
    protected AddrBean(Parcel in) {
        this.addrId = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.addr = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.addrId);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.addr);
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances, and newArray
     * serves typed arrays.
     */
    public static final Creator<AddrBean> CREATOR = new Creator<AddrBean>() {
        @Override
        public AddrBean createFromParcel(Parcel source) {
            return new AddrBean(source);
        }

        @Override
        public AddrBean[] newArray(int size) {
            return new AddrBean[size];
        }
    };
}
