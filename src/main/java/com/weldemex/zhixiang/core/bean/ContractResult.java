/*
 * Serializable record of contract and signer strings with plain getters and setters, plus a
 * read-only ok flag; Gson's SerializedName maps the JSON key IDNumber onto the iDNumber field.
 */
package com.weldemex.zhixiang.core.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContractResult implements Serializable {

    private String contractCode;  //合同编号
    private String goodsKey;        //商品对应的key
    private String truename;           //真实姓名
    /**
     * Without this annotation Gson would match the field name iDNumber, so an IDNumber key would
     * be ignored; the field may be renamed only while the annotation keeps the key.
     */
    @SerializedName("IDNumber")
    private String iDNumber;         //身份证号
    private String phoneNumber;        //联系电话
    private String handSignature; //手写签名

    private boolean ok;         //是否成功

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public String getGoodsKey() {
        return goodsKey;
    }

    public void setGoodsKey(String goodsKey) {
        this.goodsKey = goodsKey;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getIDNumber() {
        return iDNumber;
    }

    public void setIDNumber(String iDNumber) {
        this.iDNumber = iDNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getHandSignature() {
        return handSignature;
    }

    public void setHandSignature(String handSignature) {
        this.handSignature = handSignature;
    }

    /**
     * With no setter, ok is filled only by deserialization, and a response lacking the key leaves
     * it at false.
     */
    public boolean getOk() {
        return ok;
    }
}
