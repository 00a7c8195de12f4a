/*
 * Immutable description of one resource to download, built through the nested Builder, which has
 * public fields and chaining setters. The constructor copies the builder's values and uses
 * ResourceDefinition.SHD when no definition was set.
 */
package com.weldemex.cloud.manager;

import com.weldemex.cloud.core.entity.ResourceDefinition;

/**
 * Title: 资源信息类
 */

public class ResourceTask {

    public final String mNo;
    public final String mUrl;
    public final String mToken;
    public final ResourceDefinition mResourceDefinition;
    /**
     * The constructor always overwrites this "1" initial value with builder.ssl, so a task built
     * without setSSL holds null.
     */
    public String mSSL = "1";

    private ResourceTask(ResourceTask.Builder builder) {
        mUrl = builder.url;
        mNo = builder.no;
        mToken = builder.token;
        mSSL = builder.ssl;
        mResourceDefinition = builder.resourceDefinition != null ? builder.resourceDefinition : ResourceDefinition.SHD;

    }

    public String getNo() {
        return mNo;
    }

    public ResourceDefinition getResourceDefinition() {
        return mResourceDefinition;
    }

    public String getSSL() {
        return mSSL;
    }

    public String getToken() {
        return mToken;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * The fields are public, so they can be assigned directly as well as through the setters, and
     * each setter returns this.
     */
    public static class Builder {
        public String url;
        public String no;
        public String token;
        public ResourceDefinition resourceDefinition;
        public String ssl;

        /**
         * Each build copies the builder's current field values, so changing the builder later does
         * not alter tasks already built.
         */
        public ResourceTask build() {
            return new ResourceTask(this);
        }

        public Builder setDefinition(ResourceDefinition definition) {
            this.resourceDefinition = definition;
            return this;
        }

        public Builder setNo(String no) {
            this.no = no;
            return this;
        }

        public Builder setSSL(String ssl) {
            this.ssl = ssl;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
