/*
 * Pairs the message-list view with its presenter: the presenter fetches chat rooms by token and
 * reports whether IM is enabled, and the view receives rooms or a dismiss signal.
 */
package com.weldemex.zhixiang.core.ui.message.im;

import com.weldemex.zhixiang.core.bean.message.im.ChatRoomResult;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

public interface NewsContract {
    interface View extends IBaseView {
        void showChatRooms(ChatRoomResult results);
        void dismissLoading();
    }

    interface Presenter extends IBasePresenter {
        void initChatRooms(String token);
        boolean isIMEnabled();
    }
}
