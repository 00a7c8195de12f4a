/*
 * Holds one page of a paged list: its items in data of the caller's element type, and in paging
 * the total count with the offset and limit. Paging has getters only.
 */
package com.weldemex.zhixiang.core.bean.app.http;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list reply: {"data":[...],"paging":{"total":..,"offset":..,"limit":..}}.
 */
public class DataPageResult<T> implements Serializable {

    public List<T> data;

    public Paging paging;

    /**
     * total counts all matching items; offset and limit describe this page.
     */
    public static class Paging implements Serializable {

        private int total;

        private int offset;

        private int limit;

        public int getTotal() {
            return total;
        }

        public int getOffset() {
            return offset;
        }

        public int getLimit() {
            return limit;
        }
    }
}
