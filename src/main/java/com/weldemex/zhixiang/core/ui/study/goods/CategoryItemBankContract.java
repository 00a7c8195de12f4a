/*
 * Pairs the category item-bank screen with its presenter: the presenter delivers the category tree
 * to init and each page of item banks, with that page's offset and overall total, to setGoodsItem.
 */
package com.weldemex.zhixiang.core.ui.study.goods;

import com.weldemex.zhixiang.core.bean.study.category.GoodsCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface CategoryItemBankContract {
  interface View extends IBaseView {
    void init(List<GoodsCategory> categoryBean);
    void setGoodsItem(List<ItemBankExercisesProject> dataList, int offset, int total);
  }

  interface Presenter extends IBasePresenter {
    void getGoodsCategoryItems(int id, String sort, int offset, int limit);
  }
}
