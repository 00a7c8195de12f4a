package com.weldemex.aiassistant.entity;

import java.util.Map;

/**
 * A message sent to the assistant: its text, the domain (course) it is about, where the learner
 * is, and for workflow messages the workflow with its inputs.
 */
public class AISendMessage {
    private String content;
    private String contentType = "text";
    private String domainId;
    private MetaData metadata;
    private String workflow;
    private Map<String, Object> inputs;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public MetaData getMetadata() {
        return metadata;
    }

    public void setMetadata(MetaData metadata) {
        this.metadata = metadata;
    }

    public String getWorkflow() {
        return workflow;
    }

    public void setWorkflow(String workflow) {
        this.workflow = workflow;
    }

    public Map<String, Object> getInputs() {
        return inputs;
    }

    public void setInputs(Map<String, Object> inputs) {
        this.inputs = inputs;
    }
}
