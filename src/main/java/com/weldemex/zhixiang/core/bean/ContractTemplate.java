package com.weldemex.zhixiang.core.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A contract to sign: its text (HTML), the code the signature is posted with, and the fields
 * the signer fills in.
 */
@Data
public class ContractTemplate implements Serializable {

    private String code;

    private String content;

    private List<SignFields> signFields;

    /**
     * A field to fill in: "truename", "IDNumber", "phoneNumber" or "handSignature", with the
     * value the form starts with.
     */
    @Data
    public static class SignFields implements Serializable {

        private String field;

        @SerializedName("default")
        private String defaultX;
    }
}
