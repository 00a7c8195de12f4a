package com.weldemex.zhixiang.core.bean.certificate;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;

import java.io.Serializable;

import lombok.Data;

/**
 * A certificate issued to the user. Times are server times; an expiry time of "0" means the
 * certificate never expires.
 */
@Data
public class CertificateRecord implements Serializable {

    private int id;

    private Certificate certificate;

    private Status status;

    private String issueTime;

    private String expiryTime;

    /**
     * The issue date, "yyyy-MM-dd".
     */
    public String formatIssueTime() {
        return TimeUtils.getStringTime(issueTime, "yyyy-MM-dd");
    }

    /**
     * The expiry date, "yyyy-MM-dd", or the "permanent" text when it never expires.
     */
    public String formatExpiryTime() {
        if (StringUtils.isEmpty(expiryTime) || "0".equals(expiryTime)) {
            return StringUtils.getString(R.string.beans_certificate_permanent);
        }
        return TimeUtils.getStringTime(expiryTime, "yyyy-MM-dd");
    }

    public enum Status {
        valid,
        expired,
        cancelled
    }
}
