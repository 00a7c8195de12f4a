/*
 * A plain record of one course playback log entry: client type and device id, a per-playback uuid,
 * the played resource, an action, the numeric user id and name, and a log level. All fields are
 * public with no logic, and the class is Serializable so the record can be passed whole.
 */
package com.weldemex.zhixiang.core.bean.study.tasks.video;

import java.io.Serializable;

public class CloudUserAnalysis implements Serializable {
    /*

     * 用户类型
     * es_user
     * */
    public String client_type;
    /*

     * 课程播放的uuid(客户端开始播放时生成，从开始播放，到结束播放)
     * */
    public String view_uuid;
    /*

     * 课程播放的client_uuid 硬件唯一标识统计
     * */
    public String client_uuid;
    /*
     * 资源类型
     * courseTask
     * */
    public String res_type;
    /*

     * 资源id(课程任务的id）
     * */
    public String res_id;
    public String action;
    /*

     * 数字平台id
     * */
    public int user_id;
    /*

     * 日志级别(info，debug，error)
     * */
    public String level;
    public String user_name;
}
