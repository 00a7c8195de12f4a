package com.weldemex.zhixiang.core;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldemex.zhixiang.server.SchoolServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the school server stand-in on the port of the app_host string, boots the app
 * under Robolectric from StartActivity, follows the activities the app starts and, for each
 * screen, prints its visible text and saves a PNG under target/screens/.
 * <pre>mvn -B test -Dtest=AppStart -Dstart.steps="click:id_name;text:id_name=value;back;wait:2000"</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private final Deque<Activity> stack = new ArrayDeque<>();
    private int shot;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SchoolServer server = SchoolServer.start(Uri.parse(app.getString(R.string.app_host)).getPort());
        try {
            shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, "com.weldemex.zhixiang.core.ui.app.start.StartActivity");
            open(launch);
            show("start");
            for (String step : System.getProperty("start.steps", "").split(";")) {
                step = step.trim();
                if (step.isEmpty()) continue;
                if (step.startsWith("click:")) {
                    find(step.substring(6)).performClick();
                } else if (step.startsWith("text:")) {
                    String[] kv = step.substring(5).split("=", 2);
                    ((TextView) find(kv[0])).setText(kv.length > 1 ? kv[1] : "");
                } else if (step.equals("back")) {
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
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

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(cls, intent).setup().get());
        settle(1500);
    }

    /** Runs the main looper for the given time (the app's network calls run on real threads), opening started activities. */
    private void settle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("[start] started " + next.getComponent().getClassName());
                open(next);
            }
            while (stack.size() > 1 && stack.peek().isFinishing()) stack.pop();
        }
    }

    private Activity top() {
        return stack.peek();
    }

    private View find(String idName) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView().findViewById(id) : null;
        if (v == null) v = top().getWindow().getDecorView().findViewById(id);
        if (v == null) throw new IllegalStateException("no view " + idName + " on " + top().getClass().getSimpleName());
        return v;
    }

    private void show(String step) throws Exception {
        Activity a = top();
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean withDialog = dialog != null && dialog.isShowing();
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
