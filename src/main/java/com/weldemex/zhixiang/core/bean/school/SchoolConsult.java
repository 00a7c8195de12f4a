/*
 * Consultation settings: an enabled flag, an email, and a list of phone entries read from the JSON
 * key phone.
 */
package com.weldemex.zhixiang.core.bean.school;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class SchoolConsult {

    private int enabled;
    @SerializedName("phone")
    private List<Phone> phones;
    private String email;

    /**
     * Lombok keeps this hand-written getter. When the list is unset it returns a fresh empty list,
     * so additions to it are not stored.
     */
    public List<Phone> getPhones() {
        if (phones == null) {
            return new ArrayList<>();
        } else {
            return phones;
        }
    }

    @Data
    public static class Phone implements Serializable {

        private String name;
        private String number;
    }
}
