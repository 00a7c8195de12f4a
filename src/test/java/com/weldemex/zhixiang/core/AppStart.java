package com.weldemex.zhixiang.core;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.gensee.glivesdk.glive.BackgroundCountService;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.weldemex.cloud.core.http.HttpUtils;
import com.weldemex.videoplayer.service.AudioPlayerService;
import com.weldemex.zhixiang.core.ui.cloud.player.service.CloudPlayerService;
import com.weldemex.zhixiang.server.SchoolServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the school server stand-in on the port of the school_search_host string (the
 * school directory school search asks; the stand-in's school is found there), boots the app
 * under Robolectric from StartActivity, follows the activities the app starts and, for each
 * screen, prints its visible text and saves a PNG under target/screens/.
 * <pre>mvn -B test -Dtest=AppStart -Dstart.steps="click:id_name;tap:text;text:id_name=value;back;wait:2000"</pre>
 * A click on a view that takes no clicks goes to the nearest parent that does, as a tap would;
 * {@code tap:} clicks the visible view showing the text the same way (list rows share their ids);
 * a value ending in \n is typed and then sent with the keyboard's action key (search, done...).
 * Screens go through their lifecycle as on a device: the one below a new screen is paused and
 * stopped, a finished one is paused, stopped and destroyed and the one below it resumed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Activities started for a result: the activity that asked and the intent it asked with. */
    private final Map<ActivityController<?>, Object[]> callers = new HashMap<>();
    /** Activities covered by another one: stopped until they are on top again. */
    private final Set<ActivityController<?>> stopped = new HashSet<>();
    private int shot;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SchoolServer server = SchoolServer.start(Uri.parse(app.getString(R.string.school_search_host)).getPort());
        // the cloud players' play API (sdk_api) is the stand-in's too
        HttpUtils.setPlayHost(server.getBaseUrl());
        try {
            shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
            // the services the screens bind, answering their binding as the system would
            for (Class<? extends Service> service : Arrays.asList(BackgroundCountService.class, CloudPlayerService.class, AudioPlayerService.class)) {
                Intent bind = new Intent(app, service);
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                        Robolectric.buildService(service, bind).create().get().onBind(bind));
            }
            // the content provider the app declares for its downloads, created as the system would
            Robolectric.setupContentProvider(OkDownloadProvider.class);
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, "com.weldemex.zhixiang.core.ui.app.start.StartActivity");
            open(launch, null);
            show("start");
            for (String step : System.getProperty("start.steps", "").split(";")) {
                step = step.trim();
                if (step.isEmpty()) continue;
                if (step.startsWith("click:") || step.startsWith("tap:")) {
                    View v = step.startsWith("tap:") ? findText(step.substring(4)) : find(step.substring(6));
                    while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                    v.performClick();
                } else if (step.startsWith("text:")) {
                    String[] kv = step.substring(5).split("=", 2);
                    TextView field = (TextView) find(kv[0]);
                    String value = kv.length > 1 ? kv[1] : "";
                    boolean enter = value.endsWith("\\n");
                    field.setText(enter ? value.substring(0, value.length() - 2) : value);
                    if (enter) {
                        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                        field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                    }
                } else if (step.equals("back")) {
                    Dialog dialog = dialog();
                    if (dialog != null) dialog.onBackPressed();
                    else top().onBackPressed();
                } else if (step.startsWith("wait:")) {
                    settle(Long.parseLong(step.substring(5)));
                } else {
                    throw new IllegalArgumentException("unknown step " + step);
                }
                settle(1500);
                show(step);
            }
        } finally {
            server.stop();
        }
    }

    private void open(Intent intent, ActivityController<?> caller) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        if (caller != null) callers.put(controller, new Object[]{caller, intent});
        ActivityController<?> below = stack.peek();
        if (below != null) below.pause();
        stack.push(controller.setup());
        if (below != null) {
            below.stop();
            stopped.add(below);
        }
        settle(1500);
    }

    /** Runs the main looper for the given time (the app's network calls run on real threads), opening started activities. */
    private void settle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                ShadowActivity.IntentForResult asked = shadowOf(top()).getNextStartedActivityForResult();
                System.out.println("[start] started " + next.getComponent().getClassName());
                open(next, asked != null && asked.requestCode >= 0 ? stack.peek() : null);
            }
            for (ActivityController<?> finished : new ArrayList<>(stack)) {
                if (stack.size() == 1 || !finished.get().isFinishing()) continue;
                boolean wasTop = finished == stack.peek();
                stack.remove(finished);
                boolean wasStopped = stopped.remove(finished);
                if (!wasStopped) finished.pause();
                Object[] asked = callers.remove(finished);
                if (asked != null) {
                    // hands the result back to the activity that asked for it
                    shadowOf(((ActivityController<?>) asked[0]).get()).receiveResult((Intent) asked[1],
                            shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
                }
                if (wasTop) {
                    ActivityController<?> below = stack.peek();
                    if (stopped.remove(below)) below.restart();
                    below.resume();
                    System.out.println("[start] resumed " + below.get().getClass().getName());
                }
                if (!wasStopped) finished.stop();
                finished.destroy();
                System.out.println("[start] destroyed " + finished.get().getClass().getName());
            }
        }
    }

    /** The dialog of the top screen shown last that is still showing, or null. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && activityOf(shown.get(i).getContext()) == top()) return shown.get(i);
        }
        return null;
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    private Activity top() {
        return stack.peek().get();
    }

    private View find(String idName) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = dialog();
        View v = dialog != null ? dialog.getWindow().getDecorView().findViewById(id) : null;
        if (v == null) v = top().getWindow().getDecorView().findViewById(id);
        if (v == null) throw new IllegalStateException("no view " + idName + " on " + top().getClass().getSimpleName());
        return v;
    }

    /**
     * The visible view showing the text (in the dialog shown last, else on the top screen); one
     * on the screen first, else one further down a list, as if scrolled to.
     */
    private View findText(String text) {
        Dialog dialog = dialog();
        for (boolean onScreen : new boolean[]{true, false}) {
            View v = dialog != null ? findText(dialog.getWindow().getDecorView(), text, onScreen) : null;
            if (v == null) v = findText(top().getWindow().getDecorView(), text, onScreen);
            if (v != null) return v;
        }
        throw new IllegalStateException("no view showing " + text + " on " + top().getClass().getSimpleName());
    }

    private static View findText(View v, String text, boolean onScreen) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())
                && (!onScreen || v.getGlobalVisibleRect(new Rect()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text, onScreen);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void show(String step) throws Exception {
        Activity a = top();
        Dialog dialog = dialog();
        boolean withDialog = dialog != null;
        System.out.println("==== [" + step + "] " + a.getClass().getName() + (withDialog ? " + dialog" : ""));
        StringBuilder text = new StringBuilder();
        collect(a.getWindow().getDecorView(), text);
        if (withDialog) {
            text.append("  -- dialog --\n");
            collect(dialog.getWindow().getDecorView(), text);
        }
        System.out.print(text);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        draw(a.getWindow().getDecorView(), c, 720, 1280);
        if (withDialog) {
            c.drawColor(Color.argb(120, 0, 0, 0));
            View d = dialog.getWindow().getDecorView();
            d.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
            c.save();
            c.translate((720 - d.getMeasuredWidth()) / 2f, (1280 - d.getMeasuredHeight()) / 2f);
            d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
            d.draw(c);
            c.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File f = new File(dir, String.format("%02d-%s.png", shot++, a.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (saved " + f + ")");
    }

    private static void draw(View root, Canvas c, int w, int h) {
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        root.draw(c);
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            String name = v.getId() != View.NO_ID && v.getId() > 0 ? idName(v) : "";
            if (t != null && t.length() > 0) out.append("  ").append(t).append(name).append('\n');
            else if (hint != null && hint.length() > 0) out.append("  [").append(hint).append("]").append(name).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private static String idName(View v) {
        try {
            return "  #" + v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "";
        }
    }
}
