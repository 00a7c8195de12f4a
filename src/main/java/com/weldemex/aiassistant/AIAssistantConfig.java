/*
 * An immutable set of options, filled through Builder. Each builder method stores one value and
 * returns the builder so calls can be chained, and build copies all seven values into final
 * fields. Any value never set stays null or false. The class is Serializable and so is MetaData,
 * so the whole config can be serialized, the MetaData it holds included.
 */
package com.weldemex.aiassistant;

import com.weldemex.aiassistant.entity.MetaData;

import java.io.Serializable;

/**
 * How the assistant screen opens: the domain (course) the chat belongs to, where the learner is, a
 * message to send at once (preSendMessage, of preMessageType text / analysis / idea, about
 * question), and whether the study plan shortcuts show.
 */
public class AIAssistantConfig implements Serializable {
    private final String domainId;
    private final MetaData metaData;
    private final String preSendMessage;
    private final String preMessageType;
    private final String question;
    private final boolean showAccessible;
    private final boolean generatedStudyPlan;

    /**
     * Private, so build is the only way to create one; later changes to the builder don't reach a
     * config already built, though the MetaData object is shared, not copied.
     */
    private AIAssistantConfig(Builder builder) {
        domainId = builder.domainId;
        metaData = builder.metaData;
        preSendMessage = builder.preSendMessage;
        preMessageType = builder.preMessageType;
        question = builder.question;
        showAccessible = builder.showAccessible;
        generatedStudyPlan = builder.generatedStudyPlan;
    }

    public String getDomainId() {
        return domainId;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public String getPreSendMessage() {
        return preSendMessage;
    }

    public String getPreMessageType() {
        return preMessageType;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isShowAccessible() {
        return showAccessible;
    }

    public boolean isGeneratedStudyPlan() {
        return generatedStudyPlan;
    }

    /**
     * One builder can call build more than once; each call gives a separate config with the values
     * held at that moment.
     */
    public static class Builder {
        private String domainId;
        private MetaData metaData;
        private String preSendMessage;
        private String preMessageType;
        private String question;
        private boolean showAccessible;
        private boolean generatedStudyPlan;

        public Builder domainId(String domainId) {
            this.domainId = domainId;
            return this;
        }

        public Builder metaData(MetaData metaData) {
            this.metaData = metaData;
            return this;
        }

        public Builder preSendMessage(String preSendMessage) {
            this.preSendMessage = preSendMessage;
            return this;
        }

        public Builder preMessageType(String preMessageType) {
            this.preMessageType = preMessageType;
            return this;
        }

        public Builder question(String question) {
            this.question = question;
            return this;
        }

        /**
         * Named like a getter, but it sets the flag and returns the builder.
         */
        public Builder isShowAccessible(boolean showAccessible) {
            this.showAccessible = showAccessible;
            return this;
        }

        public Builder isGeneratedStudyPlan(boolean generatedStudyPlan) {
            this.generatedStudyPlan = generatedStudyPlan;
            return this;
        }

        /**
         * Nothing is checked here, so a null domainId or metaData passes through.
         */
        public AIAssistantConfig build() {
            return new AIAssistantConfig(this);
        }
    }
}
