package com.weldemex.zhixiang.core.bean;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;

import java.io.Serializable;

/**
 * A price with its currency, as the server converts it: {"price":"1.01","currencyName":"元",
 * "currencySign":"￥"}.
 */
public class Price implements Serializable {

    private String price;

    private String currencyName;

    private String currencySign;

    /**
     * The amount; 0 when missing or not a number.
     */
    public double getPrice() {
        try {
            return price == null ? 0 : Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The amount as the server wrote it, shown beside getUnit(), e.g. "1.01".
     */
    public String getPrice4() {
        return price == null ? "0" : price;
    }

    /**
     * The currency's name, e.g. "元".
     */
    public String getUnit() {
        return currencyName == null ? "" : currencyName;
    }

    /**
     * The amount after the currency sign, e.g. "￥1.01"; after a missing sign the name follows
     * the amount, e.g. "1.01元".
     */
    public String getPriceWithUnit() {
        if (StringUtils.isEmpty(currencySign)) {
            return getPrice4() + getUnit();
        }
        return currencySign + getPrice4();
    }

    /**
     * The price of several units, e.g. 3 months at a monthly price: "￥3.03" for "￥1.01".
     */
    public String getPriceWithUnit(int count) {
        String amount = new java.math.BigDecimal(String.valueOf(getPrice()))
                .multiply(java.math.BigDecimal.valueOf(count))
                .setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        if (StringUtils.isEmpty(currencySign)) {
            return amount + getUnit();
        }
        return currencySign + amount;
    }

    /**
     * A single price, e.g. "￥1.01".
     */
    public String getPriceWithUnit1() {
        return getPriceWithUnit();
    }

    /**
     * The lowest of several prices, e.g. "￥1.01起".
     */
    public String getPriceWithUnit2() {
        return StringUtils.getString(R.string.beans_price_from, getPriceWithUnit());
    }
}
