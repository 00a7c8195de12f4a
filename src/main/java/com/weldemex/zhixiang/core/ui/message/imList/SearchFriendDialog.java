/*
 * Full-screen dialog that searches users by keyword and lists them with SearchFriendAdapter. The
 * search key runs search, whose result (the reply's mobile list) replaces mResult and the adapter
 * data. loadFriendships then asks the server for the signed-in user's relation to each result and
 * writes each relation into the beans by position. Following a user calls the follow endpoint and,
 * on success, reloads the relations so the row changes. mResult is the shared current list, and a
 * relation reply for an earlier list is dropped by comparing list identity.
 */
package com.weldemex.zhixiang.core.ui.message.imList;

import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.message.im.SearchFriendBean;
import com.weldemex.zhixiang.core.bean.message.im.SearchFriendResultBean;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.databinding.SearchDialogBinding;
import com.weldemex.zhixiang.core.module.message.im.service.IIMService;
import com.weldemex.zhixiang.core.module.message.im.service.IMServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Full-screen search for users by mobile or name: lists them with the relation to the signed-in
 * user, and a tap on the follow button follows the user.
 */
public class SearchFriendDialog extends BaseDialogFragment<SearchDialogBinding, IBasePresenter> {

    private final IIMService mIMService = new IMServiceImpl();
    private SearchFriendAdapter mAdapter;
    /**
     * Replaced, never changed in place, on each search; that identity is what lets loadFriendships
     * recognise a stale reply.
     */
    private List<SearchFriendBean> mResult = new ArrayList<>();

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new SearchFriendAdapter(getContext());
        mAdapter.setData(mResult);
        // Row follow clicks carry the id of the user to follow.
        mAdapter.setOnFollowClickListener((v, userId) -> follow(userId));
        getBinding().searchFriendList.setAdapter(mAdapter);
        getBinding().searchFriendLoading.setVisibility(View.GONE);
        getBinding().searchFriendEmpty.setVisibility(View.GONE);
        getBinding().cancelSearchBtn.setOnClickListener(v -> dismiss());
        // The search action and a single line make the keyboard show a search key, and Enter does
        // not add a newline.
        getBinding().searchDialogFrame.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        getBinding().searchDialogFrame.setSingleLine(true);
        getBinding().searchDialogFrame.setOnEditorActionListener((v, actionId, event) -> {
            // A hardware Enter counts only on key-down, so a single press (down and up) searches
            // once.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                String keyword = getBinding().searchDialogFrame.getText().toString().trim();
                // A blank keyword after trimming searches nothing, but the action is still
                // consumed.
                if (!StringUtils.isEmpty(keyword)) {
                    KeyboardUtils.hideSoftInput(getBinding().searchDialogFrame);
                    search(keyword);
                }
                return true;
            }
            return false;
        });
    }

    private void search(String keyword) {
        getBinding().searchFriendLoading.setVisibility(View.VISIBLE);
        getBinding().searchFriendEmpty.setVisibility(View.GONE);
        mIMService.searchUsers(keyword, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<SearchFriendResultBean>(mSubscriptions) {
                    @Override
                    public void onNext(SearchFriendResultBean result) {
                        // Only the reply's "mobile" list is shown; a null reply or a null list
                        // gives an empty result.
                        List<SearchFriendBean> users = result == null || result.mobile == null
                                ? new ArrayList<>() : result.mobile;
                        showResult(users);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        // A failed search shows the empty view like a search with no matches.
                        showResult(new ArrayList<>());
                    }
                });
    }

    private void showResult(List<SearchFriendBean> users) {
        getBinding().searchFriendLoading.setVisibility(View.GONE);
        getBinding().searchFriendEmpty.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        mResult = users;
        mAdapter.setData(mResult);
        loadFriendships();
    }

    private void loadFriendships() {
        User user = ApiTokenUtils.getUserInfo();
        // Without a signed-in user or with no results, relations are not requested.
        if (user == null || mResult.isEmpty()) {
            return;
        }
        // Captured so the reply can be checked against whatever mResult holds when it arrives.
        final List<SearchFriendBean> list = mResult;
        List<String> ids = new ArrayList<>();
        for (SearchFriendBean bean : list) {
            ids.add(String.valueOf(bean.getId()));
        }
        mIMService.getFriendships(user.id, ids, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<String[]>(mSubscriptions) {
                    @Override
                    public void onNext(String[] relations) {
                        // A newer search replaced mResult in the meantime; this reply belongs to
                        // the old list and is ignored.
                        if (list != mResult) {
                            return;
                        }
                        // relations[i] belongs to the i-th id sent. The loop stops at the shorter
                        // of the two lengths, so a short reply leaves later users unchanged.
                        for (int i = 0; relations != null && i < relations.length && i < list.size(); i++) {
                            list.get(i).setFriendship(relations[i]);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void follow(int userId) {
        User user = ApiTokenUtils.getUserInfo();
        if (user == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The form carries the method name and the signed-in user's id; the followed user's id is
        // passed separately.
        params.put("method", "follow");
        params.put("userId", "" + user.id);
        mIMService.follow(userId, params, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<Boolean>(mSubscriptions) {
                    @Override
                    public void onNext(Boolean success) {
                        // Both null and false count as failure.
                        if (!Boolean.TRUE.equals(success)) {
                            ToastUtils.showShort(R.string.focus_user_error);
                            return;
                        }
                        ToastUtils.showShort(R.string.focus_user_success);
                        // Reloads the relations so the followed user's row shows the new state.
                        loadFriendships();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // A failed request shows the same toast as a false reply.
                        ToastUtils.showShort(R.string.focus_user_error);
                    }
                });
    }

    @Override
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // An opaque white background fills the whole window.
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }
}
