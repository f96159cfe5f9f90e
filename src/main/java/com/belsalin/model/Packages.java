/*
 * Serializable record of a purchasable package: id, image, tour count, name, price, sharing limit,
 * validity, total and final amounts and a promo code, plus a pmc_msg text and an is_paid string.
 * Three booleans, isBuy, isHavePromo and isRemovePromo, carry state beside the data and default to
 * false. Every field is public as well as wrapped in accessors, so values can change without a
 * setter. Nothing here derives final_amount from total_amount or the promo; both are stored as
 * given.
 */
package com.belsalin.model;

import java.io.Serializable;

public class Packages implements Serializable {

    public boolean isBuy() {
        return isBuy;
    }

    /**
     * Read by isBuy; setBuy is the only method that changes it, though any caller may assign it
     * directly.
     */
    public boolean isBuy;

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public boolean isHavePromo() {
        return isHavePromo;
    }

    public void setHavePromo(boolean havePromo) {
        isHavePromo = havePromo;
    }

    /**
     * isRemovePromo and isHavePromo are independent; nothing stops both being true at once, so
     * callers decide which one wins.
     */
    public boolean isRemovePromo;

    public boolean isHavePromo;


    public boolean isRemovePromo() {
        return isRemovePromo;
    }

    public void setRemovePromo(boolean removePromo) {
        isRemovePromo = removePromo;
    }

    public String getPmc_msg() {
        return pmc_msg;
    }

    public void setPmc_msg(String pmc_msg) {
        this.pmc_msg = pmc_msg;
    }

    /**
     * Stored apart from pmc_code and, unlike it, not printed by toString.
     */
    public String pmc_msg;

    public String getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(String is_paid) {
        this.is_paid = is_paid;
    }

    /**
     * A string, not a boolean, so checks must compare text; it is null until set.
     */
    public String is_paid;
    public   String package_id;
    public String package_image;
    public String total_tours;
    /**
     * Prices and amounts are strings; joining them with + concatenates, so "5" + "10" gives "510".
     * Parse them before any arithmetic.
     */
    public String package_name,package_price,package_sharing_limit,package_validity,
    total_amount,final_amount,pmc_code;

    /**
     * Prints the ten package fields plus is_paid; the three booleans and pmc_msg are left out, so
     * log lines show neither buy nor promo state.
     */
    @Override
    public String toString() {
        return "Packages{" +
                "package_id='" + package_id + '\'' +
                ", package_image='" + package_image + '\'' +
                ", total_tours='" + total_tours + '\'' +
                ", package_name='" + package_name + '\'' +
                ", package_price='" + package_price + '\'' +
                ", package_sharing_limit='" + package_sharing_limit + '\'' +
                ", package_validity='" + package_validity + '\'' +
                ", total_amount='" + total_amount + '\'' +
                ", final_amount='" + final_amount + '\'' +
                ", pmc_code='" + pmc_code + '\'' +
                ", is_paid='" + is_paid + '\'' +
                '}';
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getPackage_image() {
        return package_image;
    }

    public void setPackage_image(String package_image) {
        this.package_image = package_image;
    }

    public String getTotal_tours() {
        return total_tours;
    }

    public void setTotal_tours(String total_tours) {
        this.total_tours = total_tours;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getPackage_price() {
        return package_price;
    }

    public void setPackage_price(String package_price) {
        this.package_price = package_price;
    }

    public String getPackage_sharing_limit() {
        return package_sharing_limit;
    }

    public void setPackage_sharing_limit(String package_sharing_limit) {
        this.package_sharing_limit = package_sharing_limit;
    }

    public String getPackage_validity() {
        return package_validity;
    }

    public void setPackage_validity(String package_validity) {
        this.package_validity = package_validity;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getFinal_amount() {
        return final_amount;
    }

    public void setFinal_amount(String final_amount) {
        this.final_amount = final_amount;
    }

    public String getPmc_code() {
        return pmc_code;
    }

    public void setPmc_code(String pmc_code) {
        this.pmc_code = pmc_code;
    }
}
