/*
 * Keeps a static registry of task-finish helpers keyed by task id, so helpers can be looked up,
 * torn down or cleared by id. A TaskFinishHelperV2 removes itself from it in onUnInvoke, and
 * removeAndDestroy depends on that.
 */
package com.weldemex.zhixiang.core.ui.study.common.helper.v2;

import com.blankj.utilcode.util.LogUtils;
import com.weldemex.zhixiang.core.ui.study.common.helper.BaseTaskFinishHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 任务完成 集合
 */
public class TaskFinishHolder {
    private static Map<Integer, BaseTaskFinishHelper> map = new HashMap<>();

    public static void add(int taskId, BaseTaskFinishHelper helper) {
        // A second add with the same id replaces the earlier helper without tearing it down.
        map.put(taskId, helper);
        LogUtils.d("TaskFinishHolder add " + taskId);
    }

    public static BaseTaskFinishHelper get(int taskId) {
        LogUtils.d("TaskFinishHolder get " + taskId);
        return map.get(taskId);
    }

    public static Map<Integer, BaseTaskFinishHelper> getAll() {
        // Returns the live map, not a copy.
        return map;
    }

    public static void remove(int taskId) {
        LogUtils.d("TaskFinishHolder remove " + taskId);
        map.remove(taskId);
    }

    public static void removeAndDestroy(int taskId) {
        LogUtils.d("TaskFinishHolder removeAndDestroy " + taskId);
        BaseTaskFinishHelper helper = get(taskId);
        // Throws NullPointerException if the id is not registered. The entry leaves the map only
        // if the helper's onUnInvoke removes it, as TaskFinishHelperV2's does.
        helper.onUnInvoke();
    }

    public static void clear() {
        LogUtils.d("TaskFinishHolder clear ");
        Set<Map.Entry<Integer, BaseTaskFinishHelper>> sets = map.entrySet();
        for (Map.Entry<Integer, BaseTaskFinishHelper> set : sets) {
            if (set.getValue() instanceof TaskFinishHelperV2) {
                // onDestroy, unlike onUnInvoke, does not remove from the map, so calling it while
                // iterating is allowed. Helpers of other types are dropped by clear without
                // teardown.
                set.getValue().onDestroy();
            }
        }
        map.clear();
    }
}
