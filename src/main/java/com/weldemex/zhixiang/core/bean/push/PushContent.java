/*
 * Serializable bean that carries a domain id and a recipient string. Each value has a plain getter
 * and setter, and neither checks its input.
 */
package com.weldemex.zhixiang.core.bean.push;

import java.io.Serializable;

public class PushContent implements Serializable {

    private String domainId;
    private String to;

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
