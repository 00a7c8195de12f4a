package com.weldemex.zhixiang.core.ui.study.errorbook;

import com.weldemex.zhixiang.core.bean.study.errorbook.TargetType;
import com.weldemex.zhixiang.core.bean.study.errorbook.WrongBookCount;

/*
 *
 * @desc 可刷新错题数量View接口
 */
public interface IErrorBookUpdateView {
    //更新错题数量View
    void updateErrorBookCountView(WrongBookCount.Item item);
    //获取错题目标类型
    TargetType getType();
}
