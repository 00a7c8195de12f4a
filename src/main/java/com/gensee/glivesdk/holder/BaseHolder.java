package com.gensee.glivesdk.holder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.gensee.glivesdk.glivesdk.R;

/**
 * One part of a live room's screen: a view tree and the code that drives it. A holder is also a
 * Handler on the main thread, so SDK callbacks arriving on other threads reach the views through
 * sendMessage and come back in onMessage.
 */
public abstract class BaseHolder extends Handler implements View.OnClickListener {

    protected String TAG = getClass().getSimpleName();
    protected View rootView;

    /**
     * initData runs before initComp, so the views can be built from what initData kept.
     */
    public BaseHolder(View rootView, Object value) {
        super(Looper.getMainLooper());
        this.rootView = rootView;
        initData(value);
        initComp(value);
    }

    public BaseHolder(View rootView, Object value, Object... values) {
        super(Looper.getMainLooper());
        this.rootView = rootView;
        initData(value);
        initDatas(values);
        initComp(value);
    }

    protected abstract void initComp(Object value);

    protected abstract void initData(Object value);

    /**
     * The extra constructor values, in order; runs between initData and initComp.
     */
    protected void initDatas(Object... values) {
    }

    public View getRootView() {
        return rootView;
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public Context getContext() {
        return rootView.getContext();
    }

    /**
     * The activity the holder's views live in, unwrapping context wrappers.
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    public void show(boolean isShow) {
        if (rootView != null) {
            rootView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isShow() {
        return rootView != null && rootView.getVisibility() == View.VISIBLE;
    }

    public void sendMessage(int what, Object obj) {
        sendMessage(obtainMessage(what, obj));
    }

    @Override
    public void handleMessage(Message msg) {
        onMessage(msg.what, msg.obj, msg.getData());
    }

    /**
     * A message this holder sent to itself, on the main thread.
     */
    public void onMessage(int what, Object obj, Bundle bundle) {
    }

    /**
     * Lays the holder out again from the state saved by onSaveInstence (null on a first start).
     */
    public void layout(Bundle bundle) {
    }

    /**
     * Saves what layout needs to restore this holder after the activity is recreated.
     */
    public void onSaveInstence(Bundle bundle) {
    }

    public void onRestoreInstanceState(Bundle bundle) {
    }

    /**
     * Called when the room's day/night skin changes.
     */
    public void onSwitchSkin() {
    }

    /**
     * Drops the pending messages when the holder is no longer used.
     */
    public void release() {
        removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Offers to copy the text of a long-clicked message, at the message's view.
     */
    protected void showCopyPopupWindow(View anchor, boolean showPrivate, int rawX, int rawY, final String text) {
        if (anchor == null) {
            return;
        }
        PopupMenu popupMenu = new PopupMenu(getContext(), anchor);
        popupMenu.getMenu().add(Menu.NONE, 1, Menu.NONE, R.string.gl_copy);
        popupMenu.setOnMenuItemClickListener(item -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
            }
            return true;
        });
        popupMenu.show();
    }
}
