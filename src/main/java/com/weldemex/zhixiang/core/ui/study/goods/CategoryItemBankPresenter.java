/*
 * Loads data for the category item-bank screen through the item-bank study service and hands each
 * result to the view. subscribe requests the category tree and passes it to init.
 * getGoodsCategoryItems requests one page and passes its rows, paging offset and total to
 * setGoodsItem, where the view keeps its own paging position. Only onNext is overridden on each
 * subscriber.
 */
package com.weldemex.zhixiang.core.ui.study.goods;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.category.GoodsCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.service.IItemBankExerciseStudyService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.service.ItemBankExerciseStudyServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.List;

public class CategoryItemBankPresenter extends BaseRecyclePresenter<CategoryItemBankContract.View> implements CategoryItemBankContract.Presenter {
  private final IItemBankExerciseStudyService mItemService;

  public CategoryItemBankPresenter(CategoryItemBankContract.View view) {
    super(view);
    // Each presenter creates its own service instance.
    mItemService = new ItemBankExerciseStudyServiceImpl();
  }

  @Override
  public void subscribe() {
    mItemService.getItemBankCategory()
        .subscribe(new BaseSubscriber<List<GoodsCategory>>() {
          @Override
          public void onNext(List<GoodsCategory> categoryBean) {
            getView().init(categoryBean);
          }
        });
  }

  @Override
  public void getGoodsCategoryItems(int goodsCategoryId, String sort, int offset, int limit) {
    mItemService.getItemBanks(goodsCategoryId, sort, offset, limit).subscribe(new BaseSubscriber<DataPageResult<ItemBankExercisesProject>>() {
      @Override
      public void onNext(DataPageResult<ItemBankExercisesProject> itemBankExerciseDataPageResult) {
        // Passes on the server's paging offset for this page, to which the view adds the row count
        // to get the next request offset.
        getView().setGoodsItem(itemBankExerciseDataPageResult.data, itemBankExerciseDataPageResult.paging.getOffset(), itemBankExerciseDataPageResult.paging.getTotal());
      }
    });
  }
}
