/*
 * Connects the conversation list view with two services: initChatRooms requests the chat rooms for
 * a token and passes a result with resources to the view, while isIMEnabled reads the school
 * setting directly. The request's subscription goes into mSubscriptions from the base presenter.
 */
package com.weldemex.zhixiang.core.ui.message.im;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.message.im.ChatRoomResult;
import com.weldemex.zhixiang.core.module.message.im.service.IIMService;
import com.weldemex.zhixiang.core.module.message.im.service.IMServiceImpl;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

/**
 * Loads the course and classroom chat rooms of the user for the conversation list.
 */
public class NewsPresenter extends BaseRecyclePresenter<NewsContract.View> implements NewsContract.Presenter {

    private final IIMService mIMService = new IMServiceImpl();
    private final ISchoolService mSchoolService = new SchoolServiceImpl();

    public NewsPresenter(NewsContract.View view) {
        super(view);
    }

    /**
     * Nothing is loaded on subscribe; chat rooms arrive only through initChatRooms.
     */
    @Override
    public void subscribe() {
    }

    @Override
    public void initChatRooms(String token) {
        mIMService.getChatRooms(token).subscribe(new BaseSubscriber<ChatRoomResult>(mSubscriptions) {
            @Override
            public void onNext(ChatRoomResult result) {
                // Loading is dismissed here on success and again in onError, so both paths end the
                // indicator.
                getView().dismissLoading();
                // A result without resources is dropped, and the view keeps its current rooms.
                if (result != null && result.resources != null) {
                    getView().showChatRooms(result);
                }
            }

            @Override
            public void onError(ErrorResult.Error error) {
                // The base error handling runs first, then loading is dismissed.
                super.onError(error);
                getView().dismissLoading();
            }
        });
    }

    @Override
    public boolean isIMEnabled() {
        return mSchoolService.isIMEnabled();
    }
}
