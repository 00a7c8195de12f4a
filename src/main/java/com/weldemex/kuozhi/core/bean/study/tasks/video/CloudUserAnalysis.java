/*
 * Serializable record of a viewing action: the resource type and id, view and client identifiers,
 * client type, user id and name, and a level.
 */
package com.weldemex.kuozhi.core.bean.study.tasks.video;

import java.io.Serializable;

public class CloudUserAnalysis implements Serializable {
    public String action;

    public String res_type;

    public String res_id;

    public String view_uuid;

    public String client_uuid;

    public String client_type;

    public int user_id;

    public String user_name;

    public String level;
}
