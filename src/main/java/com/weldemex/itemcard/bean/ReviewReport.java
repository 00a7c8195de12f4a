package com.weldemex.itemcard.bean;

import java.io.Serializable;

/**
 * The server's answer to a submitted self review: the answer record it belongs to.
 */
public class ReviewReport implements Serializable {
    private String answer_record_id;

    public String getAnswer_record_id() {
        return answer_record_id;
    }
}
