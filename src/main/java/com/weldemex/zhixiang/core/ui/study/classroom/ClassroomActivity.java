/*
 * Shows one classroom and lets a visitor join it or a member study in it. The classroom id is read
 * from the intent in createPresenter and handed to the presenter, and loadData starts the
 * presenter. The presenter answers through showComplete, which stores the classroom and the
 * membership that join, chat and the bottom bar read. It also answers through refreshFragment,
 * which rebuilds the page list and a fresh pager adapter. The header's scroll offset is passed to
 * every page that implements WidgetState, and a sticky login event starts the presenter again.
 */
package com.weldemex.zhixiang.core.ui.study.classroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.databinding.ActivityClassroomBinding;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.message.imChat.ClassroomChatActivity;
import com.weldemex.zhixiang.core.ui.order.confirm.ConfirmOrderActivity;
import com.weldemex.zhixiang.core.ui.study.classroom.catalog.ClassCatalogFragment;
import com.weldemex.zhixiang.core.ui.study.classroom.dialog.BottomMenuDialogFragment;
import com.weldemex.zhixiang.core.ui.study.classroom.info.ClassroomIntroduceFragment;
import com.weldemex.zhixiang.core.ui.study.course.helper.AccessHelpDialog;
import com.weldemex.zhixiang.core.ui.study.course.v2.ItemBankBindListFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.dialog.CourseStudyMenuDialogFragment;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.ui.study.thread.classroom.ClassroomQAFragment;
import com.weldemex.zhixiang.core.ui.vip.main.VIPMarketActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A classroom. Extra: "Classroom_id". A visitor sees its introduction and courses and can join
 * (free join, or the order page); a member sees the courses, the item banks and the Q&A, can chat
 * with the classroom and leave it from the more menu.
 */
public class ClassroomActivity extends BaseActivity<ActivityClassroomBinding, ClassroomContract.Presenter>
        implements ClassroomContract.View {

    /**
     * Intent extra key, also put into each page's arguments; the catalog and introduction pages
     * read it under their own constants of the same value.
     */
    public static final String CLASSROOM_ID = "Classroom_id";

    /**
     * Set in createPresenter from the intent, so it holds 0 when the extra is missing.
     */
    private int mClassroomId;
    /**
     * Null until the first showComplete, and until then join and consult do nothing.
     */
    private ClassroomBean mClassroom;
    private boolean mIsMember;
    /**
     * Kept only so that onDestroy can dismiss the dialog.
     */
    private AccessHelpDialog mAccessHelpDialog;
    /**
     * Pages in tab order; the pager adapter reads it by position, and refreshFragment refills it.
     */
    private final List<ClassroomEnum> mModules = new ArrayList<>();

    public static void launch(Context context, int classroomId) {
        Intent intent = new Intent(context, ClassroomActivity.class);
        intent.putExtra(CLASSROOM_ID, classroomId);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected ClassroomContract.Presenter createPresenter() {
        // The id is read here because the presenter needs it when it is built.
        mClassroomId = getIntent().getIntExtra(CLASSROOM_ID, 0);
        return new ClassroomPresenter(mClassroomId, this);
    }

    @Override
    protected void initView() {
        getBinding().esivBack.setOnClickListener(v -> finish());
        getBinding().esivEditTopic.setVisibility(View.GONE);
        getBinding().clClassroomCloseInfo.setVisibility(View.GONE);
        // The closed banner can be dismissed, but showComplete shows it again on a reload.
        getBinding().ivClose.setOnClickListener(v -> getBinding().clClassroomCloseInfo.setVisibility(View.GONE));
        getBinding().tvHomeworkHint.setVisibility(View.GONE);
        getBinding().iconMore.setVisibility(View.GONE);
        // The menu stays hidden until showBottom finds that the user is a member.
        getBinding().iconMore.setOnClickListener(v -> showMoreMenu());
        getBinding().tvBuyClassroom.setOnClickListener(v -> join());
        // Both buttons join; showBottom shows only one of them, chosen by the price.
        getBinding().tvEnterClassroom.setOnClickListener(v -> join());
        getBinding().llConsult.setOnClickListener(v -> {
            // Chat needs the loaded classroom for its id, title and conversation number, and it
            // needs the login check to pass.
            if (mClassroom != null && UserHelper.isLoginOrTarget(this)) {
                ClassroomChatActivity.launch(this, mClassroom.id, mClassroom.title, mClassroom.convNo);
            }
        });
        // The tab titles come from ModulePagerAdapter.getPageTitle.
        getBinding().tabs.setupWithViewPager(getBinding().vpCoursesetFragment);
        // Pull-to-refresh in the pages works only while the header is fully shown.
        getBinding().scbLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // An offset of 0 means the header is fully expanded; each WidgetState fragment in the
            // activity's manager is told on every offset change.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof WidgetState) {
                    ((WidgetState) fragment).setTopViewVisibility(verticalOffset == 0);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The same call reloads the classroom after a login in onReceiveStickyMessage.
        mPresenter.subscribe();
    }

    /**
     * Joining needs a loaded classroom and a passed login check. With access data, the presenter's
     * checks decide what happens next. Without it, the join goes straight to joinClassroom, which
     * is only on ClassroomPresenter, so the presenter is cast.
     */
    private void join() {
        if (mClassroom == null || !UserHelper.isLoginOrTarget(this)) {
            return;
        }
        if (mClassroom.access != null) {
            mPresenter.checkClassInfo(mClassroom);
        } else {
            ((ClassroomPresenter) mPresenter).joinClassroom();
        }
    }

    private void showMoreMenu() {
        // Share is hidden here, and the reason typed in the exit dialog reaches exitClassroom
        // together with this classroom's id.
        new BottomMenuDialogFragment()
                .setShowShare(false)
                .setExitText(getString(R.string.exit_class))
                .setOnEventListener(new CourseStudyMenuDialogFragment.OnEventListener() {
                    @Override
                    public void onExitCourse(String reason) {
                        mPresenter.exitClassroom(mClassroomId, reason);
                    }
                })
                .show(getSupportFragmentManager());
    }

    @Override
    public void showComplete(ClassroomBean classroom, boolean isMember) {
        mClassroom = classroom;
        mIsMember = isMember;
        // Uses the large cover when a cover object exists, otherwise the middle picture.
        String cover = classroom.cover != null ? classroom.cover.large : classroom.middlePicture;
        Glide.with(this).load(cover).into(getBinding().ivClassroomCover);
        // Only the status "closed" shows the closed banner.
        boolean closed = StringUtils.equals("closed", classroom.status);
        getBinding().clClassroomCloseInfo.setVisibility(closed ? View.VISIBLE : View.GONE);
        getBinding().tvCourseCloseInfo.setText(R.string.classroom_closed);
        // Called after both fields are set, because showBottom reads them.
        showBottom();
    }

    private void showBottom() {
        // A member gets no join bars but does get the more menu; a visitor gets the opposite.
        getBinding().rlBottomLayout.setVisibility(mIsMember ? View.GONE : View.VISIBLE);
        getBinding().rlBottomAddLayout.setVisibility(mIsMember ? View.GONE : View.VISIBLE);
        getBinding().iconMore.setVisibility(mIsMember ? View.VISIBLE : View.GONE);
        // Free only when a price object exists and its price is exactly 0: 0.0 shows the enter
        // button, while 9.9 or a missing price shows the buy button.
        boolean free = mClassroom != null && mClassroom.price2 != null && mClassroom.price2.getPrice() == 0D;
        getBinding().tvBuyClassroom.setVisibility(free ? View.GONE : View.VISIBLE);
        getBinding().tvEnterClassroom.setVisibility(free ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshFragment(boolean isMember) {
        mIsMember = isMember;
        mModules.clear();
        // A member gets courses, item banks and Q&A; a visitor gets the introduction and the
        // courses.
        if (isMember) {
            mModules.add(ClassroomEnum.TASKS);
            mModules.add(ClassroomEnum.ITEM_BANK);
            mModules.add(ClassroomEnum.QUESTION);
        } else {
            mModules.add(ClassroomEnum.INFO);
            mModules.add(ClassroomEnum.TASKS);
        }
        // A new adapter is built so that pages are made again with the new membership.
        getBinding().vpCoursesetFragment.setAdapter(new ModulePagerAdapter());
        // The offscreen limit equals the page count, so every page stays alive while the user
        // switches tabs.
        getBinding().vpCoursesetFragment.setOffscreenPageLimit(mModules.size());
        // The Q&A page opens its threads only for a member (also a page kept from before a restart).
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // A Q&A page that already exists is not rebuilt through createFragment, so it is told
            // the membership here.
            if (fragment instanceof ClassroomQAFragment) {
                ((ClassroomQAFragment) fragment).reFreshView(isMember);
            }
        }
        // showBottom reads the price, so it waits for showComplete while the classroom is still
        // null.
        if (mClassroom != null) {
            showBottom();
        }
    }

    /**
     * Builds the page for one module. The classroom id goes into the arguments, and the course
     * page also gets the membership. The item bank page is built by its own factory and returns
     * early, so it does not get this bundle. The Q&A page gets the membership through reFreshView
     * before its arguments are set.
     */
    private Fragment createFragment(ClassroomEnum module) {
        Fragment fragment;
        Bundle bundle = new Bundle();
        bundle.putInt(CLASSROOM_ID, mClassroomId);
        switch (module) {
            case INFO:
                fragment = new ClassroomIntroduceFragment();
                break;
            case ITEM_BANK:
                return ItemBankBindListFragment.newInstance("classroom", mClassroomId);
            case QUESTION:
                fragment = new ClassroomQAFragment();
                ((ClassroomQAFragment) fragment).reFreshView(mIsMember);
                break;
            case TASKS:
            default:
                fragment = new ClassCatalogFragment();
                bundle.putBoolean(ClassCatalogFragment.IS_MEMBER, mIsMember);
                break;
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A new instance is set on each refreshFragment, so it reads mModules as it is at that point.
     */
    private class ModulePagerAdapter extends FragmentStatePagerAdapter {

        ModulePagerAdapter() {
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return createFragment(mModules.get(position));
        }

        @Override
        public int getCount() {
            return mModules.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mModules.get(position).getModuleTitle();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every existing page counts as gone whenever the pager checks positions again, so
            // pages are rebuilt and not reused.
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public void newFinish() {
        finish();
    }

    @Override
    public void launchVipListWeb(int vipLevelId) {
        if (!UserHelper.isLoginOrTarget(this)) {
            return;
        }
        VIPMarketActivity.launch(this, vipLevelId);
    }

    @Override
    public void setAccessDialog(AccessHelpDialog accessHelpDialog) {
        mAccessHelpDialog = accessHelpDialog;
    }

    @Override
    public void launchGoods(int goodsId, int specsId) {
        // A goods id of 0 opens nothing.
        if (goodsId != 0) {
            GoodsActivity.launch(this, goodsId, specsId);
        }
    }

    @Override
    public void showToast(int resId, String param) {
        // Formats the string resource with the parameter before it is shown.
        showToast(getString(resId, param));
    }

    @Override
    public void goToConfirmOrderActivity(int classroomId) {
        ConfirmOrderActivity.launchClassroomOrder(this, classroomId);
    }

    /**
     * A login (event 3) reloads the classroom with the user's membership.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
        // The subscription is sticky, so a login posted before this screen registered is still
        // delivered. Removing the event makes it reload only once.
        if (messageEvent.getType() == 3) {
            mPresenter.subscribe();
            EventBus.getDefault().removeStickyEvent(messageEvent);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog only while it is added; allowing state loss avoids a failure when
        // state is already saved.
        if (mAccessHelpDialog != null && mAccessHelpDialog.isAdded()) {
            mAccessHelpDialog.dismissAllowingStateLoss();
        }
        super.onDestroy();
    }

    /**
     * A page that reacts to the header being fully shown (true) or scrolled away.
     */
    public interface WidgetState {
        /**
         * true when the header is fully expanded, false once it scrolls.
         */
        void setTopViewVisibility(boolean show);
    }
}
