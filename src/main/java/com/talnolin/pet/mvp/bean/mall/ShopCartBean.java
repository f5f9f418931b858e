/*
 * Groups one seller's cart: the seller id, a name, a description and that seller's cart lines.
 * Jackson fills it from JSON and skips unknown keys. As a Parcelable it writes the scalars first
 * and then the typed list, and it reads them back in that order.
 */
package com.talnolin.pet.mvp.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopCartBean implements Parcelable {
    private int seller_id;
    private String name;
    private String desc;
    private ArrayList<CartListBean> cart_list;

    public ShopCartBean() {
    }

    public int getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ArrayList<CartListBean> getCart_list() {
        return cart_list;
    }

    public void setCart_list(ArrayList<CartListBean> cart_list) {
        this.cart_list = cart_list;
    }

    protected ShopCartBean(Parcel in) {
        this.seller_id = in.readInt();
        this.name = in.readString();
        this.desc = in.readString();
        // Each element is rebuilt with CartListBean's CREATOR. A list written as null comes back
        // as null rather than as an empty list.
        this.cart_list = in.createTypedArrayList(CartListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.seller_id);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        // writeTypedList writes the element count and then each element's own writeToParcel
        // output. This pairs with createTypedArrayList in the constructor.
        dest.writeTypedList(this.cart_list);
    }


    public static final Creator<ShopCartBean> CREATOR = new Creator<ShopCartBean>() {
        @Override
        public ShopCartBean createFromParcel(Parcel source) {
            return new ShopCartBean(source);
        }

        @Override
        public ShopCartBean[] newArray(int size) {
            return new ShopCartBean[size];
        }
    };

}
