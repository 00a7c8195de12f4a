/*
 * Hosts a single fragment, named by its class name in the intent, below a toolbar whose title also
 * comes from the intent. launch puts the class name, title and an optional bundle into one intent.
 * initView sets up the toolbar and creates the fragment, passing all the intent extras as its
 * arguments, so the fragment also sees the fragment and title keys. Activity results go to the
 * first fragment, and back pops the fragment back stack before closing the activity.
 */
package com.weldemex.zhixiang.core.ui.base.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.FragmentPageBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.study.tasks.common.webview.WebVideoLessonFragment;

public class FragmentPageActivity extends BaseActivity<FragmentPageBinding, IBasePresenter> {
    public static final String FRAGMENT = "fragment";
    private String mFragment;
    private String mTitle;

    public static void launch(Context context, String fragment, String title, Bundle bundle) {
        Intent intent = new Intent(context, FragmentPageActivity.class);
        intent.putExtra(FRAGMENT, fragment);
        intent.putExtra("title", title);
        if (bundle != null) {
            // The bundle is merged in after the fixed keys, so a bundle that has its own fragment
            // or title entry replaces them.
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData(Intent intent) {
        if (intent != null) {
            mFragment = intent.getStringExtra(FRAGMENT);
            mTitle = intent.getStringExtra("title");
        }
    }

    @Override
    protected void initView() {
        initToolBar(mTitle == null ? "" : mTitle);
        // A substring match on the simple class name: any class name containing
        // WebVideoLessonFragment hides the action bar and the divider.
        if (!StringUtils.isEmpty(mFragment) && mFragment.contains(WebVideoLessonFragment.class.getSimpleName())) {
            getSupportActionBar().hide();
            setToolbarDivider(false);
        }
        loadFragment(mFragment, getIntent() != null ? getIntent().getExtras() : null);
    }

    protected void loadFragment(String clsName, Bundle bundle) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Fragment.instantiate uses reflection, so the class needs a public no-argument
            // constructor; a missing class or a failed instantiation is only logged, and the
            // container stays empty.
            Fragment fg = Fragment.instantiate(this, clsName, bundle);
            transaction.replace(R.id.fragment_container, fg);
            transaction.commit();
        } catch (Exception e) {
            LogUtils.dTag("FragmentPageActivity", e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getSupportFragmentManager().getFragments().size() > 0) {
            // Only the first fragment in the manager's list gets the result, and it gets it before
            // the activity's own handling.
            getSupportFragmentManager().getFragments().get(0).onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed on key up and routed through onBackPressed, so the fragment
            // back stack is popped first.
            onBackPressed();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Pops one back-stack entry if there is any; only with an empty stack does the activity
        // handle back itself.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
