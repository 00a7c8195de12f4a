/*
 * Dialog fragment that shows a slide-to-fit captcha and hands the accepted track string to a
 * listener. initView reads the type from the arguments, creates the presenter and requests the
 * first captcha. onShowCaptcha loads the background with Glide and decodes the jigsaw block from
 * Base64. It then sizes the puzzle view and installs a touch listener. Dragging moves the block by
 * a 0..1 fraction, and lifting the finger sends the offset in image pixels for validation. Create
 * it with newInstance so the type argument exists.
 */
package com.weldemex.zhixiang.core.ui.user.captcha.widget.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.weldemex.zhixiang.commonlib.utils.EventUtilsEx;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.ImageUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.user.DragCaptcha;
import com.weldemex.zhixiang.core.databinding.DialogValidateBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.zhixiang.core.ui.user.captcha.CaptchaValidateContract;
import com.weldemex.zhixiang.core.ui.user.captcha.CaptchaValidatePresenter;

public class CaptchaValidateDialog extends BaseDialogFragment<DialogValidateBinding, CaptchaValidateContract.Presenter>
          implements CaptchaValidateContract.View {

    String mType;
    /**
     * Pixel width of the most recently loaded background bitmap.
     */
    int originalWidth;
    /**
     * Must be set before a successful validation, because onValidateSuccess calls it without a
     * null check.
     */
    DismissListener mDismissListener;

    public static final String TYPE = "type";
    /**
     * Runs after super.onStart, when the dialog window exists. It centers the dialog, wraps its
     * width and clears the window background so only the layout draws.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        Bundle arguments = getArguments();
        mType = arguments.getString(TYPE);
        // With a maximum of 10000, progress * 0.0001 below yields a fraction from 0 to 1, so
        // progress 2500 moves the block to 0.25.
        getBinding().svValidate.setMax(10000);
        getBinding().svValidate.setSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                getBinding().vivCaptcha.setMove(progress * 0.0001);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The presenter is built after mType is read, because it needs the type for its requests.
        mPresenter = new CaptchaValidatePresenter(this, mType);
        mPresenter.onRequestCaptcha();
    }

    public void setDismissListener(DismissListener listener) {
        mDismissListener = listener;
    }

    @Override
    public void onShowCaptcha(DragCaptcha dragCaptcha) {

        // Called once Glide has decoded the background image for this captcha.
        SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                try {
                    // Each new captcha re-enables the slider and resets the puzzle and progress to
                    // 0, so a retry starts from the left.
                    showLoading(false);
                    getBinding().svValidate.setEnabled(true);
                    initValidate();
                    originalWidth = bitmap.getWidth();
                    String blockBase64 = dragCaptcha.getJigsaw();
                    // Everything up to the first comma is dropped, so "prefix,DATA" decodes DATA.
                    // With no comma, indexOf returns -1 and the whole string is decoded.
                    Bitmap block = ImageUtils.bytes2Bitmap(Base64.decode(blockBase64.substring(blockBase64.indexOf(",") + 1), Base64.DEFAULT));
                    // Target width is the decor view width minus the margin on both sides. For
                    // example, 1000 px with a 40 px margin gives 920.
                    int desWidth = getDialog().getWindow().getDecorView().getWidth() - getResources().getDimensionPixelSize(R.dimen.captcha_margin) * 2;
                    getBinding().vivCaptcha.setResource(bitmap, block, desWidth);
                    getBinding().vivCaptcha.invalidate();
                    // The listener is replaced on every load, so it captures only the current
                    // token and bitmap.
                    getBinding().svValidate.setSeekBarTouchListener((v, event) -> {
                        // Only a finger release triggers validation, and a release that
                        // EventUtilsEx.isFastClick flags for the 800 interval is ignored.
                        if(event.getAction() == MotionEvent.ACTION_UP && !EventUtilsEx.isFastClick(getBinding().svValidate, 800)) {
                            // The offset is bitmap width times the view's delta fraction,
                            // truncated to int. For example, 300 px × 0.42 sends "126".
                            mPresenter.onValidateCaptcha(dragCaptcha.getToken(), (int) (bitmap.getWidth() * getBinding().vivCaptcha.getBitmapDeltaX()) + "");
                        }
                        // The event is still forwarded so the seek bar keeps handling drags and
                        // clicks.
                        v.performClick();
                        return v.onTouchEvent(event);
                    });
                } catch (Exception e) {
                    LogUtils.d("flag--", "onResourceReady: " + e.getMessage());
                }
            }
        };
        // GlideApp.with(this) ties the load to this fragment's lifecycle.
        GlideApp.with(this)
                .asBitmap()
                .load(dragCaptcha.getUrl())
                .into(simpleTarget);
    }

    @Override
    public void onValidateSuccess(String xTrack) {
        // The listener gets the encoded track before the dialog closes.
        mDismissListener.close(xTrack);
        dismiss();
    }

    @Override
    public void showLoading(boolean isShow) {
        getBinding().esLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEnableSlideView(boolean isEnable) {
        getBinding().svValidate.setEnabled(isEnable);
    }

    private void initValidate() {
        getBinding().vivCaptcha.init();
        getBinding().svValidate.setProgress(0);
    }


    /**
     * Stores the type in the arguments that initView reads.
     */
    public static CaptchaValidateDialog newInstance(String type) {
        Bundle args = new Bundle();
        CaptchaValidateDialog fragment = new CaptchaValidateDialog();
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives the reversed Base64 track string that the presenter validated.
     */
    public interface DismissListener {
        void close(String token);
    }
}
