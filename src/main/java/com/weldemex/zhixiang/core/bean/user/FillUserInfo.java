/*
 * Models the server's list of profile fields a user is asked to fill in. Each UserField carries a
 * label, a key, an input type, the current value, choices for select fields, and the SMS token and
 * code for fields checked by text message. Only value, smsToken and smsCode have setters, so these
 * are the only parts the client writes; every other property stays as the server sent it.
 */
package com.weldemex.zhixiang.core.bean.user;

import java.io.Serializable;
import java.util.List;

public class FillUserInfo implements Serializable {

    /**
     * userFields : [{"fieldName":"真实姓名","value":"","type":"text","key":"truename"},{"fieldName":"手机号","value":"","type":"sms_bind","key":"mobile"},{"fieldName":"选择性别","value":"","type":"select","detail":["男","女","保密"],"key":"gender"},{"fieldName":"QQ号","value":"","type":"number","key":"qq"},{"fieldName":"微信号","value":"","type":"text","key":"weixin"}]
     */


    private List<UserField> userFields;

    /**
     * Returns the stored list itself, not a copy, so setting values on its entries changes this
     * object; it is null when the JSON had no userFields key.
     */
    public List<UserField> getUserFields() {
        return userFields;
    }

    public static class UserField {
        /**
         * fieldName : 真实姓名
         * value :
         * type : text
         * key : truename
         * detail : ["男","女","保密"]
         */

        private String fieldName;
        private String value;
        private String type;
        private String key;
        /**
         * Options for select-type fields, as in the gender example above; fields of other types
         * can leave it null, so check before iterating.
         */
        private List<String> detail;
        private String smsToken;
        private String smsCode;
        private String validate;//信息变更模式 为空标识只以input输入 options 标识需要服务端进行验证
        private String mobileSmsValidate;

        public String getFieldName() {
            return fieldName;
        }

        public String getValue() {
            return value;
        }

        public String getType() {
            return type;
        }

        public String getKey() {
            return key;
        }

        public String getSmsToken() {
            return smsToken;
        }

        public String getSmsCode() {
            return smsCode;
        }

        public String getValidate() {
            return validate;
        }

        public String getMobileSmsValidate() {
            return mobileSmsValidate;
        }

        public List<String> getDetail() {
            return detail;
        }

        /**
         * Stores the token of an SMS exchange on this one field, beside the code set through
         * setSmsCode.
         */
        public void setSmsToken(String smsToken) {
            this.smsToken = smsToken;
        }

        public void setSmsCode(String smsCode) {
            this.smsCode = smsCode;
        }

        /**
         * The only way to change a field's answer; key and type are left untouched, so the field
         * can still be matched to the server's definition.
         */
        public void setValue(String value) {
            this.value = value;
        }
    }
}
