package com.weldemex.zhixiang.core.bean.certificate;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The user's certificates issued in one year.
 */
@Data
public class MyCertificate implements Serializable {

    private String issueYear;

    private List<CertificateRecord> certificateRecords;
}
