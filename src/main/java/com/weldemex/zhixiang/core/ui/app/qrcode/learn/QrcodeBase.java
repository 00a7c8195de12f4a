/*
 * Holds a scanned QR code URL and turns it into a target id, while subclasses choose the type key
 * through getTargetType and the launch step through execute. getTargetId picks a regular
 * expression by that type key and returns the digits it finds. Subclasses that start network
 * requests hand their subscribers the shared mSubscriptions list, which is unsubscribed when an
 * observed activity lifecycle reaches ON_DESTROY.
 */
package com.weldemex.zhixiang.core.ui.app.qrcode.learn;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.weldemex.zhixiang.core.ui.app.qrcode.learn.QrcodeScanFactory.QrcodeScanLearnTypeKey;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscription;

public abstract class QrcodeBase implements LifecycleObserver{
    private String mQrcodeUrl;
    /**
     * Subclass subscribers receive this list; it is only unsubscribed, never cleared, so calling
     * unSubscription twice walks the same entries again.
     */
    protected List<Subscription> mSubscriptions = new ArrayList<>();

    private static final String CLASSROOM_COURSE_PATTERN="classroomId=[\\d]+";
    private static final String CLASSROOM_PATTERN="classroom/[\\d]+";
    private static final String TASK_PATTERN="course/[\\d]+";

    public QrcodeBase(String url) {
        this.mQrcodeUrl = url;
    }

    public abstract void execute(AppCompatActivity activity);

    /**
     * Returns the id text, or an empty string when the type's pattern finds nothing; for example
     * ".../course/12/task/34" under TASK matches "course/12" and gives "12", and
     * "...?classroomId=5" under CLASSROOM_COURSE gives "5".
     */
    public String getTargetId() {
        switch (getTargetType()) {
            case QrcodeScanLearnTypeKey.TASK: {
                final Pattern pattern = Pattern.compile(TASK_PATTERN);
                final Matcher matcher = pattern.matcher(mQrcodeUrl);
                if (matcher.find()) {
                    return matcher.group(0).split("/")[1];
                }
                break;
            }
            case QrcodeScanLearnTypeKey.CLASSROOM_COURSE: {
                final Pattern pattern = Pattern.compile(CLASSROOM_COURSE_PATTERN);
                final Matcher matcher = pattern.matcher(mQrcodeUrl);
                if (matcher.find()) {
                    return matcher.group(0).split("=")[1];
                }
                break;
            }
            case QrcodeScanLearnTypeKey.CLASSROOM: {
                final Pattern pattern = Pattern.compile(CLASSROOM_PATTERN);
                final Matcher matcher = pattern.matcher(mQrcodeUrl);
                if (matcher.find()) {
                    return matcher.group(0).split("/")[1];
                }
                break;
            }
            // Types without a pattern, COURSE and ITEM_BANK_EXERCISE, take the last path segment,
            // so ".../item_bank_exercise/9" gives "9"; String.split drops trailing empty pieces,
            // so ".../9/" also gives "9".
            default:
                String[] idArray = mQrcodeUrl.split("/");
                return idArray[idArray.length - 1];
        }
        return "";
    }

    public abstract String getTargetType();

    /**
     * Runs only after a subclass has added this object as an observer of an activity's lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        unSubscription();
    }

    public void unSubscription() {
        for (Subscription subscription : mSubscriptions) {
            subscription.unsubscribe();
        }
    }
}
