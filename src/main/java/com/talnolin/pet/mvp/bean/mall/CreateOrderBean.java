/*
 * Holds the result of creating an order: a nested price breakdown and a string of order ids.
 * Jackson reads both classes from JSON and skips unknown keys, and both are Parcelable so they can
 * be passed between Android components. Each class writes its fields to a Parcel in a fixed order,
 * and its Parcel constructor reads them back in that same order, so the two must change together.
 */
package com.talnolin.pet.mvp.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateOrderBean extends BaseBean implements Parcelable {
    private PriceBean price;
    private String orderIds;

    public PriceBean getPrice() {
        return price;
    }

    public void setPrice(PriceBean price) {
        this.price = price;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    /**
     * Price breakdown with three prices kept as strings, exactly as parsed. servicePrice is an int
     * and stays 0 when the JSON leaves it out.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PriceBean implements Parcelable {
        private String totalPrice;
        private String goodsPrice;
        private String mailPrice;
        private int servicePrice;

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getMailPrice() {
            return mailPrice;
        }

        public void setMailPrice(String mailPrice) {
            this.mailPrice = mailPrice;
        }

        public int getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(int servicePrice) {
            this.servicePrice = servicePrice;
        }

        public PriceBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the Parcel layout: three strings, then one int. The Parcel constructor
            // must read in the same order, or values land in the wrong fields.
            dest.writeString(this.totalPrice);
            dest.writeString(this.goodsPrice);
            dest.writeString(this.mailPrice);
            dest.writeInt(this.servicePrice);
        }

        protected PriceBean(Parcel in) {
            this.totalPrice = in.readString();
            this.goodsPrice = in.readString();
            this.mailPrice = in.readString();
            this.servicePrice = in.readInt();
        }

        public static final Creator<PriceBean> CREATOR = new Creator<PriceBean>() {
            @Override
            public PriceBean createFromParcel(Parcel source) {
                return new PriceBean(source);
            }

            @Override
            public PriceBean[] newArray(int size) {
                return new PriceBean[size];
            }
        };
    }

    public CreateOrderBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the fields, and a null price is written as
        // a null marker, so the reader gets null back.
        dest.writeParcelable(this.price, flags);
        dest.writeString(this.orderIds);
    }

    protected CreateOrderBean(Parcel in) {
        // PriceBean's class loader lets the recorded class name resolve to the nested type.
        // Reading must stay price first, then orderIds, to match writeToParcel.
        this.price = in.readParcelable(PriceBean.class.getClassLoader());
        this.orderIds = in.readString();
    }

    public static final Creator<CreateOrderBean> CREATOR = new Creator<CreateOrderBean>() {
        @Override
        public CreateOrderBean createFromParcel(Parcel source) {
            return new CreateOrderBean(source);
        }

        @Override
        public CreateOrderBean[] newArray(int size) {
            return new CreateOrderBean[size];
        }
    };
}
