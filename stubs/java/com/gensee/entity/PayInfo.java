package com.gensee.entity;

/**
 * Stand-in for the Gensee SDK payment order of a reward. The room on this machine takes no
 * payment, so an order never becomes paid.
 */
public class PayInfo {
    private final String orderId;
    private final int money;
    private final boolean paid;

    public PayInfo(String orderId, int money) {
        this.orderId = orderId;
        this.money = money;
        this.paid = false;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getMoney() {
        return money;
    }

    public boolean isPaid() {
        return paid;
    }

    @Override
    public String toString() {
        return "PayInfo{" + orderId + "," + money + ",paid=" + paid + "}";
    }
}
