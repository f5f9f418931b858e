/*
 * Order detail as parsed from JSON: a numeric status with its status_desc and status_tip texts,
 * kennel and pet display fields, money and time values kept as strings, a dogSex int and a
 * logistics list. The values are only read back through the getters; nothing here computes or
 * checks them.
 */
package com.talnolin.pet.mvp.bean.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talnolin.pet.mvp.bean.BaseBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDetailBean extends BaseBean {
    /**
     * status is numeric while status_desc and status_tip carry text, and nothing here keeps the
     * two in agreement.
     */
    private int status;
    /**
     * The underscore names match the JSON keys directly, because Jackson derives the property name
     * status_desc from getStatus_desc and setStatus_desc.
     */
    private String status_desc;
    private String status_tip;
    private String kennel;
    /**
     * Prices are strings, so nothing is rounded on parse, and arithmetic needs an explicit
     * conversion first. totalPrice is not recomputed from price and freightPrice here.
     */
    private String price;
    private String avatar;
    private String name;
    private String freightPrice;
    private String totalPrice;
    private String orderNum;
    /**
     * Times are kept as the strings the server sends, without being parsed into dates.
     */
    private String createTime;
    private String payTime;
    private int dogSex;
    /**
     * LogisticsBean declares no properties, so each array element parses to an empty object and
     * only the number of entries is kept.
     */
    private List<LogisticsBean> logistics;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getStatus_tip() {
        return status_tip;
    }

    public void setStatus_tip(String status_tip) {
        this.status_tip = status_tip;
    }

    public String getKennel() {
        return kennel;
    }

    public void setKennel(String kennel) {
        this.kennel = kennel;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(String freightPrice) {
        this.freightPrice = freightPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getDogSex() {
        return dogSex;
    }

    public void setDogSex(int dogSex) {
        this.dogSex = dogSex;
    }

    public List<LogisticsBean> getLogistics() {
        return logistics;
    }

    public void setLogistics(List<LogisticsBean> logistics) {
        this.logistics = logistics;
    }

    /**
     * Declares no fields; ignoreUnknown lets Jackson accept any JSON object here without an error.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LogisticsBean {
    }
}
