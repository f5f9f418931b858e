/*
 * Holds one seller's price figures and the SKU ids they cover. mailPrice is a double, while
 * goodsPrice and servicePrice are strings. Jackson fills it with unknown keys skipped. It moves
 * through a Parcel in this order: seller_id, mailPrice, goodsPrice, servicePrice, skuIds.
 */
package com.talnolin.pet.mvp.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopPriceBean implements Parcelable {
    private int seller_id;
    private double mailPrice;
    private String goodsPrice;

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    /**
     * Declared after its accessors, but it still sits fourth in the Parcel layout, between
     * goodsPrice and skuIds.
     */
    private String servicePrice;


    private ArrayList<Integer> skuIds;

    protected ShopPriceBean(Parcel in) {
        this.seller_id = in.readInt();
        this.mailPrice = in.readDouble();
        this.goodsPrice = in.readString();
        this.servicePrice = in.readString();
        // readSerializable returns Object, so the cast is unchecked. It holds because
        // writeToParcel stores the ArrayList itself, and a null list comes back as null.
        this.skuIds = (ArrayList<Integer>) in.readSerializable();
    }

    public ShopPriceBean() {

    }

    public int getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public double getMailPrice() {
        return mailPrice;
    }

    public void setMailPrice(double mailPrice) {
        this.mailPrice = mailPrice;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public ArrayList<Integer> getSkuIds() {
        return skuIds;
    }

    public void setSkuIds(ArrayList<Integer> skuIds) {
        this.skuIds = skuIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.seller_id);
        dest.writeDouble(this.mailPrice);
        dest.writeString(this.goodsPrice);
        dest.writeString(this.servicePrice);
        // skuIds goes through Java serialization, since ArrayList is Serializable. This makes it
        // last and lets the whole list, with its Integer boxes, round-trip in one call.
        dest.writeSerializable(this.skuIds);
    }


    public static final Creator<ShopPriceBean> CREATOR = new Creator<ShopPriceBean>() {
        @Override
        public ShopPriceBean createFromParcel(Parcel source) {
            return new ShopPriceBean(source);
        }

        @Override
        public ShopPriceBean[] newArray(int size) {
            return new ShopPriceBean[size];
        }
    };
}
