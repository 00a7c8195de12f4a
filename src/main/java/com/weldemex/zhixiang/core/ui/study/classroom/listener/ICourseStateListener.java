package com.weldemex.zhixiang.core.ui.study.classroom.listener;

/**
 * @包名 com.weldemex.zhixiang.core.ui.study.classroom.listener
 * @类名 ICourseStateListener
 * @描述 【接口】
 */
public interface ICourseStateListener {

  public void reFreshView(boolean isQuit);

  /**
   * @param classroomGoodsId 商品id
   * @param specsId          规格id
   */
  default void setClassroomGoodsIdAndSpecsId(int classroomGoodsId, int specsId) {

  }
}
