/*
 * Loads the user's question favorites in one request and turns each into a FavoriteItem page for
 * the pager activity. Each favorite's answer mode selects the item type, and favorites with any
 * other mode are left out, so the list passed to the view can be shorter than the response. Every
 * item carries only its own question, linked back to its favorite, and is set to show results in
 * favorite mode.
 */
package com.weldemex.zhixiang.core.ui.study.courseset.favorite.itembank;

import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.ItemQuestionFavorite;
import com.weldemex.itemcard.bean.ItemType;
import com.weldemex.itemcard.bean.QuestionAnswerMode;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.module.study.assessment.service.AssessmentServiceImpl;
import com.weldemex.zhixiang.core.module.study.assessment.service.IAssessmentService;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ItemBankQuestionFavoritePresenter extends BaseRecyclePresenter<ItemBankQuestionFavoriteContract.View> implements ItemBankQuestionFavoriteContract.Presenter {

    private final IAssessmentService mIAssessmentService = new AssessmentServiceImpl();


    public ItemBankQuestionFavoritePresenter(ItemBankQuestionFavoriteContract.View view) {
        super(view);
    }

    @Override
    public void getFavoriteItems() {
        // One request at offset 0 fetches up to 1000 favorites at once, unlike the ten-per-page
        // list, using the token kept on the app object.
        mIAssessmentService.findMyQuestionFavorites(0, 1000, WeldemexApp.app.token).subscribe(new BaseSubscriber<DataPageResult<ItemQuestionFavorite>>(true) {
            @Override
            public void onNext(DataPageResult<ItemQuestionFavorite> itemQuestionPageResult) {

                List<FavoriteItem> list = new ArrayList<>();

                for (int i = 0; i < itemQuestionPageResult.data.size(); i++) {
                    FavoriteItem item = new FavoriteItem();

                    ItemQuestionFavorite favorite = itemQuestionPageResult.data.get(i);

                    // Answer modes map to item types: for example true_false becomes determine,
                    // text becomes fill and rich_text becomes essay. Any mode not listed skips the
                    // favorite.
                    if (favorite.getQuestion().getAnswerMode() == QuestionAnswerMode.single_choice) {
                        item.setType(ItemType.single_choice);
                    } else if (favorite.getQuestion().getAnswerMode() == QuestionAnswerMode.choice) {
                        item.setType(ItemType.choice);
                    } else if (favorite.getQuestion().getAnswerMode() == QuestionAnswerMode.uncertain_choice) {
                        item.setType(ItemType.uncertain_choice);
                    } else if (favorite.getQuestion().getAnswerMode() == QuestionAnswerMode.true_false) {
                        item.setType(ItemType.determine);
                    } else if (favorite.getQuestion().getAnswerMode() == QuestionAnswerMode.text) {
                        item.setType(ItemType.fill);
                    } else if (favorite.getQuestion().getAnswerMode() == QuestionAnswerMode.rich_text) {
                        item.setType(ItemType.essay);
                    } else {
                        continue;
                    }

                    List<ItemQuestion> questions = new ArrayList<>();
                    // The question is linked back to its favorite before being wrapped, so the
                    // favorite record travels with the question into the item.
                    favorite.getQuestion().setQuestionFavorite(favorite);
                    questions.add(favorite.getQuestion());

                    item.setId(favorite.getQuestion().getId());
                    item.setQuestions(questions);
                    item.setCreateTime(favorite.getCreatedTime());
                    // Both flags are set on every item, putting each card in favorite mode with
                    // its result shown.
                    item.setShowFavoriteMode(true);
                    item.setShowResult(true);
                    item.setAnalysis(favorite.getQuestion().getAnalysis());

                    list.add(item);
                }
                getView().showFavoriteList(list);
            }
        });
    }

}
