package com.weldemex.zhixiang.core.bean.order;

import android.text.TextUtils;

import com.weldemex.zhixiang.core.bean.Cover;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * What the order confirm page shows and pays for: the target (course, classroom, item bank
 * exercise, vip or goodsSpecs), its price in cash (RMB), the coupons that apply and the user's
 * virtual coin account. cashRate is the coins one RMB buys.
 */
public class OrderInfo implements Serializable {

    public String title;

    public String targetType;

    public int targetId;

    public String goodsId;

    public String specsId;

    public Cover cover;

    public double totalPrice;

    public String priceType;

    public String coinName = "";

    public double cashRate = 1;

    /**
     * 1 when the whole order may be paid with coins.
     */
    public int fullCoinPayable;

    /**
     * 1 when the user has set a payment password.
     */
    public int hasPayPassword;

    public Account account = new Account();

    public List<Coupon> availableCoupons;

    /**
     * VIP orders: how many units of unitType ("month" or "year") are bought.
     */
    public int duration;

    public String unitType;

    private transient Coupon mCheckedCoupon;

    /**
     * The order price before coupons, e.g. "¥12.00".
     */
    public String getPriceWithUnit() {
        return String.format(Locale.US, "¥%.2f", totalPrice);
    }

    /**
     * Applies this coupon (null for none): it alone is marked selected and the sums below
     * deduct it.
     */
    public void check(Coupon coupon) {
        mCheckedCoupon = coupon;
        if (availableCoupons != null) {
            for (Coupon item : availableCoupons) {
                item.isSelector = item == coupon;
            }
        }
    }

    /**
     * The amount to pay after the applied coupon, in "RMB" or in "Coin"; never below zero.
     */
    public double getSumPriceByType(String type) {
        double price = totalPrice;
        if (mCheckedCoupon != null) {
            price -= mCheckedCoupon.getDeduction(totalPrice);
        }
        price = Math.max(0, price);
        if ("Coin".equals(type)) {
            price = price * cashRate;
        }
        return Math.round(price * 100) / 100.0;
    }

    /**
     * getSumPriceByType with its unit: "¥9.90" in cash, "99.00 coins" with the coin's name.
     */
    public String getSumPriceByTypeWithUnit(String type) {
        double price = getSumPriceByType(type);
        if ("Coin".equals(type)) {
            return String.format(Locale.US, "%.2f %s", price, coinName == null ? "" : coinName).trim();
        }
        return String.format(Locale.US, "¥%.2f", price);
    }

    public static class Account implements Serializable {

        /**
         * The coin balance.
         */
        public double cash;
    }

    /**
     * A coupon: "minus" takes rate off the price, "discount" charges rate tenths of it (8 is 80%).
     */
    public static class Coupon implements Serializable {

        public int id;

        public String code;

        public String type;

        public double rate;

        public String deadline;

        public boolean isSelector;

        /**
         * The money this coupon takes off a price, at most the price itself.
         */
        public double getDeduction(double price) {
            double deduction;
            if (TextUtils.equals("discount", type)) {
                deduction = price - price * rate / 10;
            } else {
                deduction = rate;
            }
            return Math.max(0, Math.min(price, deduction));
        }

        /**
         * The saving on this order, e.g. "-¥10.00".
         */
        public String toString(OrderInfo orderInfo) {
            return String.format(Locale.US, "-¥%.2f", getDeduction(orderInfo.totalPrice));
        }
    }
}
