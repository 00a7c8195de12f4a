/*
 * Holds an information-collection form from the server: a title, a skip flag, an event id and the
 * ordered list of items to fill. allowSkip and eventId are Strings even though the sample shows
 * numbers; Gson reads a JSON number into a String field as its text, so allowSkip 0 becomes "0".
 * Callers therefore compare or parse these values themselves.
 */
package com.weldemex.zhixiang.core.bean.user.infocollect;

import java.util.List;

public class UserInfoCollectFormRes {
    /**
     * formTitle : 入学信息
     * allowSkip : 0
     * eventId : 243
     * items : [{"fieldKey":"name","fieldName":"姓名","fieldType":"text","choices":[],"required":1,"description":"","content":""},{"fieldKey":"mobile","fieldName":"手机","fieldType":"sms_bind","choices":[],"required":1,"description":"验证码是您账号登录、信息变更、找回密码的重要工具，请确保填写正确","content":""},{"fieldKey":"csdfs","fieldName":"测试","fieldType":"select","choices":["的多个","梵蒂冈","是浙江"],"required":1,"description":"","content":""},{"fieldKey":"asdfsa","fieldName":"方式","fieldType":"select","choices":["打发士大夫","阿是","梵蒂冈发射","阿萨蒂"],"required":1,"description":"dfaasdfsda","content":""},{"fieldKey":"asdfsadf","fieldName":"地方","fieldType":"select","choices":["哥哥","地方","词条规范"],"required":0,"description":"","content":""}]
     */

    private String formTitle;
    private String allowSkip;
    private String eventId;
    private List<UserInfoCollectItem> items;

    public String getFormTitle() {
        return formTitle;
    }

    public void setFormTitle(String formTitle) {
        this.formTitle = formTitle;
    }

    /**
     * Returns the raw text, "0" in the sample; nothing here turns it into a boolean, and null
     * means the key was absent.
     */
    public String getAllowSkip() {
        return allowSkip;
    }

    public void setAllowSkip(String allowSkip) {
        this.allowSkip = allowSkip;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Item order follows the JSON array; setItems stores the list reference it is given, so later
     * changes to that list show up here.
     */
    public List<UserInfoCollectItem> getItems() {
        return items;
    }

    public void setItems(List<UserInfoCollectItem> items) {
        this.items = items;
    }
}
