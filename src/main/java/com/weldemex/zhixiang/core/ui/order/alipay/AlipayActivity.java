/*
 * Hosts a WebView that carries out an order payment through Alipay or WeChat Pay, chosen by the
 * payment extra. launch passes an HTML payment form plus the purchased target for Alipay.
 * launchForResult passes a WeChat payment page URL with request code CODE_PAYMENT. initIntentData
 * reads the payment kind and goods ids before initView branches on them, and each branch installs
 * a WebViewClient that sends payment-app URLs to external apps and reacts to callback URLs.
 */
package com.weldemex.zhixiang.core.ui.order.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.databinding.ActivityAlipayBinding;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.order.confirm.ConfirmOrderActivity;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectActivity;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.ItemBankExerciseStudyActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AlipayActivity extends BaseActivity<ActivityAlipayBinding, IBasePresenter> {

    public static final int CODE_PAYMENT = 1;
    /**
     * Result code set after the WeChat payment app has been opened.
     */
    public static final int CODE_WXPAY_FINISH = 2;
    private static final String URL_DATA = "urlData";
    private static final String TARGET_ID = "targetId";
    private static final String TARGET_TYPE = "targetType";
    private static final String ORDER_SN = "order_sn";
    private static final String PAYMENT = "payment";
    private static final String WECHAT_URL = "wechat_url";
    private static final String GOODS_ID = "goods_id";
    private static final String GOODS_SPECS_ID = "goods_specs_id";
    private static final String PAYMENT_CALLBACK = "/pay/center/success/show";
    /**
     * Substrings of redirect URLs that mark an Alipay success or failure; PAYMENT_CALLBACK also
     * ends the page.
     */
    private static final String ALIPAY_CALLBACK_SUCCESS = "alipayCallback?1";
    private static final String ALIPAY_CALLBACK_FAIL = "alipayCallback?0";
    private String mData;
    private int mTargetId;
    private String mTargetType;
    private String mOrderSn;
    private String mUrl;
    private String mPayment;
    private String mGoodsId;
    private String mGoodsSpecsId;

    /**
     * Starts the Alipay flow: data is the HTML page to render, and targetId with targetType decide
     * where onRedirect goes on success. payment must be "alipay" for this data to be read.
     */
    public static void launch(Context context, String data, int targetId, String targetType, String orderSn, String payment, String goodsId, String goodsSpecsId) {
        Intent intent = new Intent(context, AlipayActivity.class);
        intent.putExtra(URL_DATA, data);
        intent.putExtra(TARGET_ID, targetId);
        intent.putExtra(TARGET_TYPE, targetType);
        intent.putExtra(ORDER_SN, orderSn);
        intent.putExtra(PAYMENT, payment);
        intent.putExtra(GOODS_ID, goodsId);
        intent.putExtra(GOODS_SPECS_ID, goodsSpecsId);
        context.startActivity(intent);
    }

    /**
     * Starts the WeChat flow for a result; url is loaded directly, and payment should be "wechat".
     */
    public static void launchForResult(Activity activity, String url, String orderSn, String payment, String goodsId, String goodsSpecsId) {
        Intent intent = new Intent(activity, AlipayActivity.class);
        intent.putExtra(PAYMENT, payment);
        intent.putExtra(ORDER_SN, orderSn);
        intent.putExtra(WECHAT_URL, url);
        intent.putExtra(GOODS_ID, goodsId);
        intent.putExtra(GOODS_SPECS_ID, goodsSpecsId);
        activity.startActivityForResult(intent, CODE_PAYMENT);
    }

    @Override
    protected void initIntentData(Intent intent) {
        super.initIntentData(intent);
        mPayment = intent.getStringExtra(PAYMENT);
        mGoodsId = intent.getStringExtra(GOODS_ID);
        mGoodsSpecsId = intent.getStringExtra(GOODS_SPECS_ID);
    }

    @Override
    protected void initView() {
        // Only the extras of the chosen flow are read; any other payment value leaves the WebView
        // empty.
        if (StringUtils.equals(mPayment, "alipay")) {
            mData = getIntent().getStringExtra(URL_DATA);
            mTargetId = getIntent().getIntExtra(TARGET_ID, 0);
            mOrderSn = getIntent().getStringExtra(ORDER_SN);
            mTargetType = getIntent().getStringExtra(TARGET_TYPE);
            initAlipayData();
        } else if (StringUtils.equals(mPayment, "wechat")) {
            mUrl = getIntent().getStringExtra(WECHAT_URL);
            mOrderSn = getIntent().getStringExtra(ORDER_SN);
            initWxPayData(mUrl);
        }
    }

    private void initWxPayData(String url) {
        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                LogUtils.dTag("wechat", url);
                // The WeChat payment scheme is opened by an external app through ACTION_VIEW. One
                // second later the activity reports CODE_WXPAY_FINISH, posts the order event and
                // closes.
                if (url.contains("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setResult(CODE_WXPAY_FINISH);
                            updateOrderView();
                            finish();
                        }
                    }, 1000);
                } else {
                    Map<String, String> extraHeaders = new HashMap<>();
                    // Other pages are reloaded with a Referer header set to the app's host.
                    extraHeaders.put("Referer", WeldemexApp.app.host);
                    view.loadUrl(url, extraHeaders);
                }
                return true;
            }
        });
        getBinding().webView.loadUrl(url);
    }

    private void initAlipayData() {
        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts loading any page whose certificate fails validation.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.dTag("alipay", url);
                // Alipay scheme URLs go to the Alipay app. FLAG_ACTIVITY_NEW_TASK is needed
                // because the base context is not an activity, and a missing app only logs the
                // exception.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getBaseContext().startActivity(intent);
                    } catch (Exception e) {
                        //未安装相对应的app.
                        e.printStackTrace();
                    }
                    return true;
                }

                // Success is checked before the failure and result-page URLs, so a success URL
                // always triggers the toast and redirect.
                if (url.contains(ALIPAY_CALLBACK_SUCCESS)) { //支付成功的回调
                    showToast(R.string.join_success);
                    onRedirect();
                    return true;
                }

                if (url.contains(PAYMENT_CALLBACK) || url.contains(ALIPAY_CALLBACK_FAIL)) {
                    finish();
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
        // The payment form is rendered from the HTML string with no base URL.
        getBinding().webView.loadDataWithBaseURL(null, mData, "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getBinding().webView != null) {
            getBinding().webView.destroy();
        }
    }

    /**
     * Posts the order event first, then picks a destination. Goods specs win over targetType, and
     * classroom closes any open ClassroomActivity before relaunching it. Unknown types unwind back
     * to ConfirmOrderActivity and close it too.
     */
    private void onRedirect() {
        updateOrderView();
        if (isTargetTypeByGoodsSpecs()) {
            GoodsActivity.launch(this, Integer.parseInt(mGoodsId), Integer.parseInt(mGoodsSpecsId), true);
        } else if (StringUtils.equals("classroom", mTargetType)) {
            ActivityUtils.finishActivity(ClassroomActivity.class);
            ClassroomActivity.launch(this, mTargetId);
        } else if (StringUtils.equals("course", mTargetType)) {
            CourseProjectActivity.launch(this, mTargetId, 0);
        } else if (StringUtils.equals("item_bank_exercise", mTargetType)) {
            ItemBankExerciseStudyActivity.launch(this, mTargetId);
        } else {
            ActivityUtils.finishToActivity(ConfirmOrderActivity.class, true);
        }
    }

    /**
     * True when targetType is "goodsSpecs", or when both goods ids are present and positive; "12"
     * and "0" give false. Ids that are not null must be integer text for parseInt.
     */
    private boolean isTargetTypeByGoodsSpecs() {
        if (StringUtils.equals("goodsSpecs", mTargetType)) {
            return true;
        } else if (mGoodsId == null || mGoodsSpecsId == null) {
            return false;
        } else {
            return Integer.parseInt(mGoodsId) > 0 && Integer.parseInt(mGoodsSpecsId) > 0;
        }
    }

    private void updateOrderView() {
        // Posted as sticky, so a subscriber that registers later still receives the order number
        // with code 17.
        EventBus.getDefault().postSticky(new MessageEvent<>(mOrderSn, 17));
    }
}
