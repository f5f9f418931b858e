/*
 * Plain record of an order's shop name, order time, address, place name and phone, all kept as
 * strings. The only constructor assigns every field, so the field initializers are always
 * overwritten.
 */
package com.talnolin.pet.orderstatus;

public class OrderInfo {
    public String shopName = "示例宠物店";
    public String orderTime = "2018-10-10 10:11:12";
    public String address = "示例市示例区示例路1号";
    public String placeName = "示例用户";
    public String phone = "13000000000";

    public OrderInfo(String shopName, String orderTime, String address, String placeName, String phone) {
        this.shopName = shopName;
        this.orderTime = orderTime;
        this.address = address;
        this.placeName = placeName;
        this.phone = phone;
    }
}
