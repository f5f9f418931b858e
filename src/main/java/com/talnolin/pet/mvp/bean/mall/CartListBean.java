/*
 * Models one cart row that Jackson fills from JSON and Android components pass to each other as a
 * Parcelable. writeToParcel and the Parcel constructor must visit fields in exactly the same order
 * and with matching types, because a Parcel carries no field names. CREATOR rebuilds instances
 * through that constructor. The row also carries a boolean deleteChecked beside the int checked
 * value.
 */
package com.talnolin.pet.mvp.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CartListBean implements Parcelable {
    private int cart_id;
    private int sku_id;
    private int goods_id;
    private int number;
    private int storage;
    /**
     * checked is an int kept apart from deleteChecked; setting one never changes the other.
     */
    private int checked;
    private int status;
    private String name;
    private String icon;
    private String specifications;
    private String price;
    private boolean deleteChecked;
    private PetBean pet;

    /**
     * No-arg constructor for Jackson to instantiate the bean; declaring the Parcel constructor
     * removes the implicit default one.
     */
    public CartListBean() {
    }

    public int getCart_id() {
        return cart_id;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getStorage() {
        return storage;
    }

    public void setStorage(int storage) {
        this.storage = storage;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isDeleteChecked() {
        return deleteChecked;
    }

    public void setDeleteChecked(boolean deleteChecked) {
        this.deleteChecked = deleteChecked;
    }

    public PetBean getPet() {
        return pet;
    }

    public void setPet(PetBean pet) {
        this.pet = pet;
    }

    /**
     * Reads fields in write order: seven ints, four strings, a byte, then the pet. A new field
     * must go at the same position here and in writeToParcel, or every later value is read
     * shifted.
     */
    protected CartListBean(Parcel in) {
        this.cart_id = in.readInt();
        this.sku_id = in.readInt();
        this.goods_id = in.readInt();
        this.number = in.readInt();
        this.storage = in.readInt();
        this.checked = in.readInt();
        this.status = in.readInt();
        this.name = in.readString();
        this.icon = in.readString();
        this.specifications = in.readString();
        this.price = in.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        this.deleteChecked = in.readByte() != 0;
        // Uses PetBean's class loader so the nested Parcelable can be instantiated; a null pet
        // written by writeParcelable reads back as null.
        this.pet = in.readParcelable(PetBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cart_id);
        dest.writeInt(this.sku_id);
        dest.writeInt(this.goods_id);
        dest.writeInt(this.number);
        dest.writeInt(this.storage);
        dest.writeInt(this.checked);
        dest.writeInt(this.status);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.specifications);
        dest.writeString(this.price);
        // The flag goes out as a single byte, 1 for true and 0 for false, matching readByte() != 0
        // on the read side.
        dest.writeByte(this.deleteChecked ? (byte) 1 : (byte) 0);
        // writeParcelable passes flags through to PetBean's own writeToParcel, so PetBean must
        // implement Parcelable for this to compile.
        dest.writeParcelable(this.pet, flags);
    }

    /**
     * Required by the Parcelable contract; newArray lets the framework allocate typed arrays of a
     * given size.
     */
    public static final Creator<CartListBean> CREATOR = new Creator<CartListBean>() {
        @Override
        public CartListBean createFromParcel(Parcel source) {
            return new CartListBean(source);
        }

        @Override
        public CartListBean[] newArray(int size) {
            return new CartListBean[size];
        }
    };
}
