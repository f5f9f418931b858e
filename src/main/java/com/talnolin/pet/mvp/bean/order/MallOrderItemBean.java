/*
 * Holds one mall order read from JSON by Jackson, with nested receiver (MailBean), seller
 * (SellerBean) and line-item (SkusBean) objects, and carries it between Android components as a
 * Parcelable. Jackson builds each object with its no-arg constructor and fills it through setters,
 * skipping unknown keys. Parcel transport writes through writeToParcel and rebuilds through
 * CREATOR, which calls the Parcel constructor, and every nested class repeats that pattern for its
 * own fields. getItemType lets a multi-type list adapter tell orders with one line item from all
 * others.
 */
package com.talnolin.pet.mvp.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MallOrderItemBean implements Parcelable, MultiItemEntity{
    /**
     * These are the only two values getItemType returns.
     */
    public static final int SINGLE = 1;
    public static final int MULTI = 2;

    private int order_id;
    /**
     * The amounts (money, transport_money, service_price) and the times are kept as the Strings
     * received; nothing in this class parses or formats them.
     */
    private String money;
    private int status;
    private String create_at;
    private int orderTimeout;
    private String order_number;
    private MailBean mail;
    private String transport_money;
    private String pay_time;
    private String send_time;
    private SellerBean seller;
    /**
     * Stays null when the JSON has no skus key, and getItemType then reports MULTI.
     */
    private List<SkusBean> skus;
    private String service_price;

    public String getService_price() {
        return service_price;
    }

    public void setService_price(String service_price) {
        this.service_price = service_price;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getTransport_money() {
        return transport_money;
    }

    public void setTransport_money(String transport_money) {
        this.transport_money = transport_money;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    /**
     * Android looks up this public static field by name when unparcelling; createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an empty typed array.
     */
    public static final Creator<MallOrderItemBean> CREATOR = new Creator<MallOrderItemBean>() {
        @Override
        public MallOrderItemBean createFromParcel(Parcel in) {
            return new MallOrderItemBean(in);
        }

        @Override
        public MallOrderItemBean[] newArray(int size) {
            return new MallOrderItemBean[size];
        }
    };

    /**
     * Jackson builds instances through a no-arg constructor, and declaring the Parcel constructor
     * removes Java's implicit default one, so it has to be written out.
     */
    public MallOrderItemBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which is not the declaration
     * order; adding, removing or moving a field means changing both methods the same way, or every
     * later value is read from the wrong position.
     */
    protected MallOrderItemBean(Parcel in) {
        order_id = in.readInt();
        order_number = in.readString();
        money = in.readString();
        status = in.readInt();
        create_at = in.readString();
        orderTimeout = in.readInt();
        // The class loader is used to find the CREATOR of the class recorded in the parcel; a null
        // written by writeParcelable comes back as null.
        mail = in.readParcelable(MailBean.class.getClassLoader());
        seller = in.readParcelable(SellerBean.class.getClassLoader());
        // Pairs with writeTypedList and rebuilds each element with SkusBean.CREATOR; a null list
        // comes back as null, not as an empty list.
        skus = in.createTypedArrayList(SkusBean.CREATOR);
        transport_money = in.readString();
        pay_time = in.readString();
        send_time = in.readString();
        service_price = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(order_id);
        dest.writeString(order_number);
        dest.writeString(money);
        dest.writeInt(status);
        dest.writeString(create_at);
        dest.writeInt(orderTimeout);
        // writeParcelable records the concrete class name before the contents, which is what lets
        // readParcelable pick the matching CREATOR.
        dest.writeParcelable(mail, flags);
        dest.writeParcelable(seller, flags);
        // writeTypedList writes the size and then each element without class names, so the reader
        // must supply the element type itself, as the Parcel constructor does with
        // SkusBean.CREATOR.
        dest.writeTypedList(skus);
        dest.writeString(transport_money);
        dest.writeString(pay_time);
        dest.writeString(send_time);
        dest.writeString(service_price);
    }

    /**
     * Returns 0 because no field holds a file descriptor; the nested classes return 0 for the same
     * reason.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public MailBean getMail() {
        return mail;
    }

    public void setMail(MailBean mail) {
        this.mail = mail;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public int getOrderTimeout() {
        return orderTimeout;
    }

    public void setOrderTimeout(int orderTimeout) {
        this.orderTimeout = orderTimeout;
    }

    public SellerBean getSeller() {
        return seller;
    }

    public void setSeller(SellerBean seller) {
        this.seller = seller;
    }

    public List<SkusBean> getSkus() {
        return skus;
    }

    public void setSkus(List<SkusBean> skus) {
        this.skus = skus;
    }

    @Override
    public int getItemType() {
        // Example: one sku gives SINGLE (1); zero skus, two or more skus, or a null list all give
        // MULTI (2), so an empty order is treated as multi-item.
        return skus != null && skus.size() == 1 ? MallOrderItemBean.SINGLE : MallOrderItemBean.MULTI;
    }

    /**
     * Receiver details held as three Strings that can be read as public fields or through the
     * accessors; they are parcelled as recv_name, recv_phone, recv_addr, and the Parcel
     * constructor must keep that order.
     */
    public static class MailBean implements Parcelable{
        public String recv_name;
        public String recv_phone;
        public String recv_addr;

        public static final Creator<MailBean> CREATOR = new Creator<MailBean>() {
            @Override
            public MailBean createFromParcel(Parcel in) {
                return new MailBean(in);
            }

            @Override
            public MailBean[] newArray(int size) {
                return new MailBean[size];
            }
        };

        public MailBean() {
        }

        protected MailBean(Parcel in) {
            recv_name = in.readString();
            recv_phone = in.readString();
            recv_addr = in.readString();
        }

        public String getRecv_name() {
            return recv_name;
        }

        public void setRecv_name(String recv_name) {
            this.recv_name = recv_name;
        }

        public String getRecv_phone() {
            return recv_phone;
        }

        public void setRecv_phone(String recv_phone) {
            this.recv_phone = recv_phone;
        }

        public String getRecv_addr() {
            return recv_addr;
        }

        public void setRecv_addr(String recv_addr) {
            this.recv_addr = recv_addr;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(recv_name);
            dest.writeString(recv_phone);
            dest.writeString(recv_addr);
        }
    }

    /**
     * Seller id and name, parcelled as id then name. The Parcel constructor sits before CREATOR
     * here, but where members are placed in the class has no effect; only the read and write order
     * must match.
     */
    public static class SellerBean implements Parcelable {
        public int id;
        public String name;

        protected SellerBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
        }

        public SellerBean() {
        }

        public static final Creator<SellerBean> CREATOR = new Creator<SellerBean>() {
            @Override
            public SellerBean createFromParcel(Parcel in) {
                return new SellerBean(in);
            }

            @Override
            public SellerBean[] newArray(int size) {
                return new SellerBean[size];
            }
        };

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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
    /**
     * One line item of the order. Unlike MailBean and SellerBean, it carries its own
     * ignoreUnknown, so extra keys in a sku object are skipped no matter how the mapper is
     * configured.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SkusBean implements Parcelable {
        /**
         * goods_id : 1
         * goods_icon : http://xxx
         * goods_title : 这是一个
         * goods_sub_title : 很香
         * sku_price : 9.9
         * number : 1
         * sku_name : 土，很不错的土
         * specifications : 粉末
         */

        public int goods_id;
        public String goods_icon;
        public String goods_title;
        public String goods_sub_title;
        /**
         * The price stays a String as received; number is an int and defaults to 0 when the key is
         * missing.
         */
        public String sku_price;
        public int number;
        public String sku_name;
        public String specifications;

        public static final Creator<SkusBean> CREATOR = new Creator<SkusBean>() {
            @Override
            public SkusBean createFromParcel(Parcel in) {
                return new SkusBean(in);
            }

            @Override
            public SkusBean[] newArray(int size) {
                return new SkusBean[size];
            }
        };

        /**
         * Reads the eight fields in declaration order, the same order writeToParcel uses.
         */
        protected SkusBean(Parcel in) {
            goods_id = in.readInt();
            goods_icon = in.readString();
            goods_title = in.readString();
            goods_sub_title = in.readString();
            sku_price = in.readString();
            number = in.readInt();
            sku_name = in.readString();
            specifications = in.readString();
        }

        public SkusBean() {
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_icon() {
            return goods_icon;
        }

        public void setGoods_icon(String goods_icon) {
            this.goods_icon = goods_icon;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_sub_title() {
            return goods_sub_title;
        }

        public void setGoods_sub_title(String goods_sub_title) {
            this.goods_sub_title = goods_sub_title;
        }

        public String getSku_price() {
            return sku_price;
        }

        public void setSku_price(String sku_price) {
            this.sku_price = sku_price;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(goods_id);
            dest.writeString(goods_icon);
            dest.writeString(goods_title);
            dest.writeString(goods_sub_title);
            dest.writeString(sku_price);
            dest.writeInt(number);
            dest.writeString(sku_name);
            dest.writeString(specifications);
        }
    }
}
