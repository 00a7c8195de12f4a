package com.weldemex.zhixiang.core;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.glivesdk.glive.BackgroundCountService;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.room.LocalRoom;
import com.gensee.vote.VoteAnswer;
import com.gensee.vote.VoteGroup;
import com.gensee.vote.VoteQuestion;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.weldemex.cloud.core.http.HttpUtils;
import com.weldemex.videoplayer.service.AudioPlayerService;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.cloud.player.service.CloudPlayerService;
import com.weldemex.zhixiang.server.SchoolServer;

import org.junit.Test;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the school server stand-in on the port of the school_search_host string (the
 * school directory school search asks; the stand-in's school is found there), boots the app
 * under Robolectric from StartActivity, follows the activities the app starts and, for each
 * screen, prints its visible text and saves a PNG under target/screens/.
 * <pre>mvn -B test -Dtest=AppStart -Dstart.steps="click:id_name;click:id_name#2;tap:text;text:id_name=value;back;wait:2000"</pre>
 * ("id_name#2": the second shown view of that id, as the screen's text lists them; "WheelView#2": of that class, for views without an id)
 * A click on a view that takes no clicks goes to the nearest parent that does, as a tap would, or
 * to the list's item click for a row of a ListView or GridView; {@code tap:} clicks the visible view
 * showing the text the same way (list rows share their ids). A view hidden, disabled or 0 px in
 * size fails the step. {@code text:} focuses the field before typing; a value ending in \n is then
 * sent with the keyboard's action key (search, done...); a field without an id is named by its hint or
 * as "#n", the n-th field on screen. A view not on screen is scrolled to as a finger does; a link's
 * words in a text get a tap on them; a view behind a modal dialog fails the step. {@code back} sends the back key to the
 * dialog shown or the top screen; {@code wait:} passes the same time on the main looper and the clock.
 * Before each step the page loads ({@link #loaded}), after it 1.5 s pass.
 * {@code touch:} and {@code drag:} put a finger on a view ({@link #touch}); {@code rotate:landscape} or
 * {@code rotate:portrait} turns the device ({@link #orient}).
 * Screens go through their lifecycle as on a device: the one below a new screen is paused and
 * stopped, a finished one is paused, stopped and destroyed and the one below it resumed; the
 * intent flags NEW_TASK|CLEAR_TASK, CLEAR_TOP and SINGLE_TOP and the manifest's launch modes are
 * kept. The run ends where the app leaves the screen (its task moved to the back, its last screen
 * finished). The manifest's content providers are created first, as the system does. The app's
 * web views run the scripts of the stand-in's pages ({@link Browser}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {AppStart.Browser.class, AppStart.Screen.class})
public class AppStart {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Activities started for a result: the activity that asked and the intent it asked with. */
    private final Map<ActivityController<?>, Object[]> callers = new HashMap<>();
    /** Activities covered by another one: stopped until they are on top again. */
    private final Set<ActivityController<?>> stopped = new HashSet<>();
    private int shot;
    /** The way the device is held (rotate:); the display follows it unless the top screen asks for one. */
    private boolean deviceLandscape;

    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private SchoolServer server;
    private int startId;

    /** Each service the app started gets the intent in onStartCommand, created once as the system does. */
    private void runStartedServices(Application app) throws Exception {
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (started.getComponent() == null) continue;
            Class<? extends Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
            ServiceController<? extends Service> service = services.get(type.getName());
            if (service == null) services.put(type.getName(), service = Robolectric.buildService(type, started).create());
            service.withIntent(started).startCommand(0, ++startId);
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = SchoolServer.start(Uri.parse(app.getString(R.string.school_search_host)).getPort());
        // the cloud players' play API (sdk_api) is the stand-in's too
        HttpUtils.setPlayHost(server.getBaseUrl());
        // its answers take a round trip's time on the app's clock, as a network's do
        server.appClock = SystemClock::uptimeMillis;
        // storage has free space, as a phone's does (a download reserves its known length)
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        // frames come as the clock passes (each 15 ms), as a display's do: a running animation asks for
        // them without moving the clock itself, so the clock moves only with the looper's time (settle)
        ShadowChoreographer.setPaused(true);
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        try {
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
            shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CALL_PHONE);
            // the device's camera app (camera(): it takes the pictures asked of it) and its gallery, holding one picture
            ComponentName cameraApp = new ComponentName("com.android.camera", "com.android.camera.Camera");
            IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(cameraApp);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
            Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
            File shot = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "Camera/IMG_20261201_093000.jpg");
            shot.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(shot)) {
                picture(Color.rgb(90, 150, 220)).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // the services the screens bind, answering their binding as the system would
            for (Class<? extends Service> service : Arrays.asList(BackgroundCountService.class, CloudPlayerService.class, AudioPlayerService.class)) {
                Intent bind = new Intent(app, service);
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                        Robolectric.buildService(service, bind).create().get().onBind(bind));
            }
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, "com.weldemex.zhixiang.core.ui.app.start.StartActivity");
            open(launch, null);
            show("start");
            for (String step : System.getProperty("start.steps", "").split(";")) {
                step = step.trim();
                if (step.isEmpty()) continue;
                loaded();
                if (step.startsWith("click:") || step.startsWith("tap:")) {
                    boolean tap = step.startsWith("tap:");
                    String name = step.substring(tap ? 4 : 6);
                    View v = behindDialog(step, () -> tap ? findText(name) : find(name));
                    View target = v;
                    while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) target = (View) target.getParent();
                    // a row of a list takes the item click as its adapter allows it, whatever the row's own state
                    AdapterView<?> list = !target.isClickable() && target.getParent() instanceof AdapterView ? (AdapterView<?>) target.getParent() : null;
                    int position = list != null ? list.getPositionForView(target) : -1;
                    boolean enabled = list != null ? list.isEnabled() && (!(list.getAdapter() instanceof ListAdapter) || ((ListAdapter) list.getAdapter()).isEnabled(position)) : target.isEnabled();
                    // (a web view is measured but never framed here: its measured size is its size)
                    boolean web = v instanceof WebView;
                    String why = !v.isShown() ? "not shown" : (web ? v.getMeasuredWidth() : v.getWidth()) == 0 || (web ? v.getMeasuredHeight() : v.getHeight()) == 0 ? "0 px in size" : !enabled ? "disabled" : null;
                    View named = "disabled".equals(why) ? target : v;
                    if (why != null) throw new IllegalStateException(step + ": " + named.getClass().getSimpleName() + idName(named) + " is " + why + " on " + top().getClass().getSimpleName());
                    if (web) {
                        ((Browser) Shadow.extract(v)).tap(name);
                    } else if (tap && !step.substring(4).contentEquals(((TextView) v).getText())) {
                        tapLink((TextView) v, step.substring(4));
                    } else if (list != null) {
                        list.performItemClick(target, position, list.getItemIdAtPosition(position));
                    } else {
                        target.performClick();
                    }
                } else if (step.startsWith("text:")) {
                    String[] kv = step.substring(5).split("=", 2);
                    TextView field = (TextView) (isId(kv[0]) ? find(kv[0]) : field(kv[0]));
                    String value = kv.length > 1 ? kv[1] : "";
                    if (value.startsWith("{sms}")) {
                        // the code of the last SMS the school sent, as the user reads it on the phone
                        List<JsonObject> sms = server.getSchool().where("smsCodes", c -> true);
                        value = sms.get(sms.size() - 1).get("code").getAsString() + value.substring(5);
                    }
                    boolean enter = value.endsWith("\\n");
                    field.requestFocus();
                    field.setText(enter ? value.substring(0, value.length() - 2) : value);
                    if (enter) {
                        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                        field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                    }
                } else if (step.equals("back")) {
                    Dialog dialog = dialog();
                    Window.Callback focused = dialog != null ? dialog : top();
                    focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else if (step.startsWith("wait:")) {
                    settle(Long.parseLong(step.substring(5)));
                } else if (step.startsWith("touch:") || step.startsWith("drag:")) {
                    touch(step);
                } else if (step.startsWith("rotate:")) {
                    deviceLandscape = step.equals("rotate:landscape");
                    orient();
                } else if (step.startsWith("scan:")) {
                    // the camera of the top screen delivers a preview frame (NV21) showing the text as a QR code
                    Camera camera = ReflectionHelpers.getField(top(), "mCamera");
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    BitMatrix qr = new QRCodeWriter().encode(step.substring(5), BarcodeFormat.QR_CODE, size.width, size.height);
                    byte[] frame = new byte[size.width * size.height * 3 / 2];
                    for (int i = 0; i < size.width * size.height; i++) frame[i] = qr.get(i % size.width, i / size.width) ? 0 : (byte) 255;
                    shadowOf(camera).invokePreviewCallback(frame);
                } else if (step.startsWith("push:")) {
                    // the school's back office sends the signed-in user a notice: push:<source type>,<type>=<title>
                    String[] kv = step.substring(5).split("=", 2), type = kv[0].split(",", 2);
                    server.push(server.getSchool().userByToken(WeldemexApp.app.token).get("id").getAsInt(), type[0], type[1], kv[1], kv[1]);
                } else if (step.startsWith("agent:")) {
                    // the back office's assistant pushes the signed-in user a message: agent:<domain id>=<title>
                    String[] kv = step.substring(6).split("=", 2);
                    server.agentPush(server.getSchool().userByToken(WeldemexApp.app.token).get("id").getAsInt(), kv[0], kv[1]);
                } else if (step.startsWith("link:")) {
                    // another app opens the link: the system starts the screen that handles it
                    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(step.substring(5))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    open(view.setClassName(app, app.getPackageManager().resolveActivity(view, 0).activityInfo.name), null);
                } else if (step.startsWith("review:")) {
                    // the teacher reviews the signed-in user's latest testpaper in the back office, giving each essay the score
                    server.review(server.getSchool().userByToken(WeldemexApp.app.token).get("id").getAsInt(), Double.parseDouble(step.substring(7)));
                } else if (step.startsWith("coupon:")) {
                    // another user claims a coupon of the batch on their own phone: coupon:<batch token>=<user's login>
                    String[] kv = step.substring(7).split("=", 2);
                    HttpURLConnection claim = (HttpURLConnection) new URL(server.getBaseUrl() + "/api/me/coupons").openConnection();
                    claim.setRequestProperty("X-Auth-Token", server.getSchool().issueToken(server.getSchool().userByLogin(kv[1]).get("id").getAsInt()));
                    claim.setDoOutput(true);
                    claim.getOutputStream().write(("token=" + kv[0]).getBytes(StandardCharsets.UTF_8));
                    System.out.println("  [coupon] " + kv[1] + ": " + claim.getResponseCode());
                } else if (step.startsWith("setting:")) {
                    // the school's back office changes a setting: setting:<settings object>.<key>=<JSON value>
                    String[] kv = step.substring(8).split("=", 2), path = kv[0].split("\\.", 2);
                    server.getSchool().obj("settings").getAsJsonObject(path[0]).add(path[1], JsonParser.parseString(kv[1]));
                } else if (step.equals("network:mobile") || step.equals("network:wifi")) {
                    // the device's active network (mobile data, as it starts), which it announces as a device does
                    shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                            step.equals("network:wifi") ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
                    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                } else if (step.startsWith("host:")) {
                    // the teacher at the host console of the Gensee stand-in room the app joined: host:medal turns
                    // medals on and awards the signed-in user one, host:set=<setting> turns a room setting on,
                    // host:vote=<question>/<answer>/<answer>... starts a one-choice vote, host:answer=<text>
                    // answers the first question as the course's teacher, host:chat=<text> / host:private=<text>
                    // chats to the room / privately to the user as that teacher, who is then in the room
                    Map<String, LocalRoom> rooms = ReflectionHelpers.getStaticField(LocalRoom.class, "ROOMS");
                    LocalRoom room = rooms.values().iterator().next();
                    if (step.startsWith("host:set=")) {
                        room.setSetting(step.substring(9), 1);
                    } else if (step.startsWith("host:vote=")) {
                        String[] words = step.substring(10).split("/");
                        VoteGroup vote = new VoteGroup("vote" + System.nanoTime(), "");
                        VoteQuestion question = new VoteQuestion("q1", words[0], false);
                        for (int i = 1; i < words.length; i++) question.getM_answers().add(new VoteAnswer("a" + i, words[i]));
                        vote.getM_questions().add(question);
                        room.publishVoteGroup(vote);
                    } else if (step.equals("host:medal")) {
                        room.setSetting("medal.enable", 1);
                        RTLive.getIns().getRtSdk().sendPraise("medal", RTLive.getIns().getSelf().getId(), null);
                    } else {
                        // the room number is the live task's id; the host is its course's teacher
                        JsonObject task = server.getSchool().get("tasks", Integer.parseInt(rooms.keySet().iterator().next().replaceFirst(".*/", "")));
                        JsonObject teacher = server.getSchool().first("courseMembers", m -> m.get("courseId").equals(task.get("courseId")) && "teacher".equals(m.get("role").getAsString()));
                        String name = server.getSchool().get("users", teacher.get("userId").getAsInt()).get("nickname").getAsString();
                        if (step.startsWith("host:chat=")) {
                            room.chatFromHost(name, 0, step.substring(10));
                        } else if (step.startsWith("host:private=")) {
                            room.chatFromHost(name, RTLive.getIns().getSelf().getId(), step.substring(13));
                        } else {
                            room.answerQuestion(room.getQuestions().get(0).getQuestionId(), step.substring(12), name);
                        }
                    }
                } else if (step.startsWith("notification:")) {
                    // the user taps the notification of that title in the shade
                    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification tapped = null;
                    for (Notification n : shadowOf(manager).getAllNotifications()) {
                        if (step.substring(13).equals(n.extras.getString(Notification.EXTRA_TITLE))) tapped = n;
                    }
                    if (tapped == null) throw new IllegalStateException("no notification " + step.substring(13));
                    tapped.contentIntent.send();
                } else {
                    throw new IllegalArgumentException("unknown step " + step);
                }
                runStartedServices(app);
                settle(1500);
                runStartedServices(app);
                if (shadowOf(top()).isTaskMovedToBack() || top().isFinishing()) {
                    System.out.println("[start] " + top().getClass().getName() + (top().isFinishing() ? " finished" : " moved the task to the back") + ": the app left the screen, the launcher shows");
                    break;
                }
                show(step);
            }
        } finally {
            server.stop();
        }
    }

    private void open(Intent intent, ActivityController<?> caller) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityInfo info = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
        int mode = info != null ? info.launchMode : ActivityInfo.LAUNCH_MULTIPLE, flags = intent.getFlags();
        boolean reuse = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode != ActivityInfo.LAUNCH_MULTIPLE;
        ActivityController<?> same = null;
        for (ActivityController<?> c : stack) if (same == null && c.get().getClass() == cls && !c.get().isFinishing()) same = c;
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<?> c : stack) c.get().finish();
        } else if (same != null && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TASK || reuse && same == stack.peek())) {
            // the screens above it are finished; it takes the intent (paused first if on top) or is started again
            for (ActivityController<?> c : stack) {
                if (c == same) break;
                c.get().finish();
            }
            if (!reuse) {
                same.get().finish();
            } else {
                boolean onTop = same == stack.peek();
                if (onTop) same.pause();
                same.newIntent(intent);
                if (onTop) same.resume();
                System.out.println("[start] new intent to " + cls.getName());
                return;
            }
        }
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

    /**
     * The device's camera app, asked for a picture (ACTION_IMAGE_CAPTURE): takes it into the output
     * the intent names (else hands a small one back as "data") and answers RESULT_OK to the screen that asked.
     */
    public static void camera(Intent capture, Activity asking) throws Exception {
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = picture(Color.rgb(110, 170, 80));
        if (output != null) {
            try (OutputStream out = asking.getContentResolver().openOutputStream(output)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        System.out.println("[start] the camera took a picture" + (output != null ? " into " + output : ""));
        shadowOf(asking).receiveResult(capture, Activity.RESULT_OK, output != null ? null : new Intent().putExtra("data", photo));
    }

    /** A photo as a camera takes one: sky of the colour over a green field, a sun in the corner (640×480). */
    private static Bitmap picture(int sky) {
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(sky);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(60, 140, 60));
        canvas.drawRect(0, 320, 640, 480, paint);
        paint.setColor(Color.rgb(250, 210, 60));
        canvas.drawCircle(520, 100, 50, paint);
        return photo;
    }

    /** The device's gallery (the media store's images): the pictures under DCIM and Pictures, newest first. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<File> pictures = new ArrayList<>();
            for (String dir : new String[]{android.os.Environment.DIRECTORY_DCIM, android.os.Environment.DIRECTORY_PICTURES}) {
                pictures(android.os.Environment.getExternalStoragePublicDirectory(dir), pictures);
            }
            pictures.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            MatrixCursor images = new MatrixCursor(projection);
            for (File f : pictures) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    String column = projection[i];
                    row[i] = column.equals(MediaStore.Images.Media.DATA) ? f.getPath() : column.equals(MediaStore.Images.Media.DISPLAY_NAME) ? f.getName()
                            : column.equals(MediaStore.Images.Media.DATE_ADDED) ? f.lastModified() / 1000 : column.equals(MediaStore.Images.Media.SIZE) ? f.length() : null;
                }
                images.addRow(row);
            }
            return images;
        }

        private static void pictures(File dir, List<File> out) {
            File[] files = dir.listFiles();
            for (File f : files != null ? files : new File[0]) {
                if (f.isDirectory()) pictures(f, out);
                else if (f.getName().matches("(?i).*\\.(jpe?g|png)")) out.add(f);
            }
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Real time the app's threads get to hand on an answer or send the request it leads to. */
    private static final long HAND_ON = 250;
    /** When the main looper last ran, and the first run (start, end) that came HAND_ON after the school's last traffic. */
    private long lastRun, quietRun, quietRunEnd;

    /**
     * Before a step the user waits for the page to load (on the app's clock, 3 s at most): until no
     * request to the school is in flight and the main looper, a while after the last answer, handled
     * what the app's threads handed on, and then ran again with nothing new asked meanwhile.
     */
    private void loaded() throws Exception {
        for (long until = SystemClock.uptimeMillis() + 3000; SystemClock.uptimeMillis() < until; settle(50)) {
            if (server.inFlight.get() == 0 && quietRun >= server.lastTraffic + HAND_ON && lastRun >= quietRunEnd + HAND_ON) return;
        }
        System.out.println("[start] still loading after 3 s: " + server.inFlight.get() + " request(s) in flight");
    }

    /** Runs the main looper for the given time (the app's network calls run on real threads), opening started activities. */
    private void settle(long millis) throws Exception {
        long begin = System.currentTimeMillis();
        for (long t = 0; t < millis; t += 50) {
            lastRun = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (lastRun < server.lastTraffic + HAND_ON) {
                quietRun = 0;
            } else if (quietRun == 0) {
                quietRun = lastRun;
                quietRunEnd = System.currentTimeMillis();
            }
            Thread.sleep(Math.max(0, begin + t + 50 - System.currentTimeMillis()));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ShadowActivity.IntentForResult forResult = next != null ? shadowOf(top()).getNextStartedActivityForResult() : null;
            if (next != null && next.getComponent() == null && MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()) && forResult != null) {
                camera(next, top());
            } else if (next != null && next.getComponent() == null) {
                System.out.println("[start] started intent " + next + " (no screen in the app)");
            } else if (next != null) {
                System.out.println("[start] started " + next.getComponent().getClassName());
                open(next, forResult != null && forResult.requestCode >= 0 ? stack.peek() : null);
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
                if (wasTop && !stack.peek().get().isFinishing()) {
                    ActivityController<?> below = stack.peek();
                    if (stopped.remove(below)) below.restart();
                    below.resume();
                    System.out.println("[start] resumed " + below.get().getClass().getName());
                }
                if (!wasStopped) finished.stop();
                finished.destroy();
                System.out.println("[start] destroyed " + finished.get().getClass().getName());
            }
            orient();
        }
    }

    /**
     * A finger on the view named as in click: ("touch:id[@x,y][=ms]", "drag:id[@x,y]=dx,dy"): down at
     * the point (fractions of the view's width and height, its centre by default), then up at once or
     * after ms, or moved by dx,dy dp in 10 moves 16 ms apart, rested and up. The motion events go through the
     * window holding the view, so the child under the point takes them as on a device.
     */
    private void touch(String step) throws Exception {
        boolean drag = step.startsWith("drag:");
        String[] arg = step.substring(step.indexOf(':') + 1).split("=", 2), at = arg[0].split("@", 2);
        View v = behindDialog(step, () -> find(at[0]));
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) throw new IllegalStateException(step + ": " + v.getClass().getSimpleName() + idName(v) + " is not shown on " + top().getClass().getSimpleName());
        String[] p = (at.length > 1 ? at[1] : "0.5,0.5").split(","), d = (drag ? arg[1] : "0,0").split(",");
        int[] window = new int[2];
        v.getLocationInWindow(window);
        float density = v.getResources().getDisplayMetrics().density;
        float x = window[0] + Float.parseFloat(p[0]) * v.getWidth(), y = window[1] + Float.parseFloat(p[1]) * v.getHeight();
        float dx = Float.parseFloat(d[0]) * density, dy = Float.parseFloat(d[1]) * density;
        Dialog dialog = dialog();
        Window.Callback to = dialog != null && v.getRootView() == dialog.getWindow().getDecorView() ? dialog : top();
        long down = SystemClock.uptimeMillis();
        if (!motion(to, down, MotionEvent.ACTION_DOWN, x, y)) System.out.println("[start] " + step + ": no view took the touch");
        for (int i = 1; drag && i <= 11; i++) {
            // the 11th: the finger rests at the end before it lifts, so nothing flings on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i <= 10 ? 16 : 250));
            motion(to, down, MotionEvent.ACTION_MOVE, x + dx * Math.min(i, 10) / 10, y + dy * Math.min(i, 10) / 10);
        }
        if (!drag && arg.length > 1) settle(Long.parseLong(arg[1]));
        motion(to, down, MotionEvent.ACTION_UP, x + dx, y + dy);
        // a second of frames: a wheel or pager runs its scroller to rest as it is drawn on a device
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            frame(v.getRootView());
        }
    }

    private static void frame(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) frame(((ViewGroup) v).getChildAt(i));
        }
    }

    private static boolean motion(Window.Callback window, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        boolean taken = window.dispatchTouchEvent(e);
        e.recycle();
        return taken;
    }

    /**
     * Turns the display as the system does: to the orientation the top screen asks for (by
     * setRequestedOrientation, else its manifest entry), else to the device's. The top screen then
     * gets onConfigurationChanged where its manifest entry handles the change, else it is recreated;
     * one below does the same when it is on top again.
     */
    private void orient() throws Exception {
        ActivityController<?> c = stack.peek();
        Activity a = c.get();
        if (a.isFinishing()) return;
        int asked = a.getRequestedOrientation();
        if (asked == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) asked = a.getPackageManager().getActivityInfo(a.getComponentName(), 0).screenOrientation;
        boolean land = ActivityInfo.isFixedOrientationLandscape(asked) || !ActivityInfo.isFixedOrientationPortrait(asked) && deviceLandscape;
        int orientation = land ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        Configuration display = a.getApplication().getResources().getConfiguration();
        Locale locale = display.getLocales().get(0);
        // the display turns; the app's language stays
        if (display.orientation != orientation) RuntimeEnvironment.setQualifiers("+" + locale.getLanguage() + (locale.getCountry().isEmpty() ? "" : "-r" + locale.getCountry()) + (land ? "-land" : "-port"));
        // the configuration the screen last took (its resources already follow the application's)
        if (ReflectionHelpers.<Configuration>getField(a, "mCurrentConfig").orientation == orientation) return;
        relaunch(c::configurationChange);
        // a recreated screen is shown again, its window attached, as on a device
        if (c.get() != a) c.visible();
        System.out.println("[start] turned " + (land ? "landscape" : "portrait") + ": " + a.getClass().getName() + (c.get() == a ? " keeps running (onConfigurationChanged)" : " is recreated"));
    }

    /**
     * Robolectric relaunches a screen (recreated) up to its new window's first frame: frames come at
     * once meanwhile, the new window asking for one even where a frame asked for before waits.
     */
    private static void relaunch(Runnable relaunch) {
        Choreographer choreographer = Choreographer.getInstance();
        boolean asked = ReflectionHelpers.getField(choreographer, "mFrameScheduled");
        ReflectionHelpers.setField(choreographer, "mFrameScheduled", false);
        ShadowChoreographer.setPaused(false);
        try {
            relaunch.run();
        } finally {
            ShadowChoreographer.setPaused(true);
            // the frame asked for before still comes: its traversal runs and lifts the sync barrier it posted
            if (asked) ReflectionHelpers.callInstanceMethod(choreographer, "scheduleFrameLocked", ReflectionHelpers.ClassParameter.from(long.class, SystemClock.uptimeMillis()));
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

    /** The windows a finger reaches first: the dialog shown (if any), then the screen. */
    private List<View> roots() {
        Dialog dialog = dialog();
        List<View> roots = new ArrayList<>();
        if (dialog != null) roots.add(dialog.getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private static boolean isId(String idName) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(idName.split("#", 2)[0], "id", app.getPackageName()) != 0;
    }

    /**
     * The view of that id ("name#n": the n-th shown one, in the order the screen's text lists them and
     * then on down the page), scrolled to as a finger does when it is not on screen yet. A name that is
     * no id is a view class's simple name, for views without one ("WheelView#2": the second wheel shown).
     */
    private View find(String idName) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] at = idName.split("#", 2);
        int id = app.getResources().getIdentifier(at[0], "id", app.getPackageName());
        int n = at.length > 1 ? Integer.parseInt(at[1]) : id == 0 ? 1 : 0;
        // the shown views of the id by their place down the page, as they come into view
        Map<Long, View> seen = new LinkedHashMap<>();
        View[] first = new View[1];
        View v = scroll(() -> {
            List<View> shown = new ArrayList<>();
            for (View root : roots()) shown(root, id, at[0], shown);
            if (n == 0) {
                // the first shown view of the id that is on screen (not a pager's page beside it), else the first shown
                first[0] = shown.isEmpty() ? null : shown.get(0);
                for (View s : shown) if (onScreen(s)) return s;
                return null;
            }
            for (View s : shown) seen.putIfAbsent(place(s), s);
            first[0] = seen.size() < n ? null : new ArrayList<>(seen.values()).get(n - 1);
            return first[0] != null && onScreen(first[0]) ? first[0] : null;
        }, () -> first[0] != null);
        if (v == null) v = first[0];
        // a view of the id that is not shown fails the step with why
        for (View root : roots()) if (v == null && n == 0) v = root.findViewById(id);
        if (v == null) throw new IllegalStateException("no view " + idName + " on " + top().getClass().getSimpleName());
        return v;
    }

    /**
     * The visible view showing the text or a link with it (in the dialog shown last, else on the top
     * screen); one on the screen first, else one scrolled to, else one further down a list.
     */
    private View findText(String text) throws Exception {
        View v = scroll(() -> {
            for (View root : roots()) {
                View found = findText(root, text, true);
                if (found != null) return found;
            }
            return null;
        }, () -> roots().stream().anyMatch(root -> findText(root, text, false) != null));
        for (View root : roots()) if (v == null) v = findText(root, text, false);
        if (v == null) throw new IllegalStateException("no view showing " + text + " on " + top().getClass().getSimpleName());
        return v;
    }

    private static View findText(View v, String text, boolean onScreen) {
        if (!v.isShown()) return null;
        String page = v instanceof WebView ? ((Browser) Shadow.extract(v)).text : null;
        if (v instanceof TextView && (text.contentEquals(((TextView) v).getText()) || link(((TextView) v).getText(), text) != null)
                && (!onScreen || onScreen(v)) || page != null && page.contains(text)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text, onScreen);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A field without an id: "#n" is the n-th field on screen, else the one whose hint is the name (in the dialog shown, else on the screen). */
    private TextView field(String name) throws Exception {
        int n = name.startsWith("#") ? Integer.parseInt(name.substring(1)) : 1;
        String hint = name.startsWith("#") ? null : name;
        View v = scroll(() -> {
            List<View> fields = new ArrayList<>();
            fields(roots().get(0), hint, fields);
            return fields.size() < n ? null : fields.get(n - 1);
        }, () -> false);
        if (v == null) throw new IllegalStateException("no field " + name + " on " + top().getClass().getSimpleName());
        return (TextView) v;
    }

    private static void fields(View v, String hint, List<View> out) {
        if (!v.isShown()) return;
        if (v instanceof EditText && onScreen(v) && (hint == null || ((EditText) v).getHint() != null && hint.contentEquals(((EditText) v).getHint()))) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) fields(((ViewGroup) v).getChildAt(i), hint, out);
        }
    }

    /** Most of the view (or a good part of a tall one) is inside the screen and the lists holding it. */
    private static boolean onScreen(View v) {
        Rect r = new Rect();
        return v.getGlobalVisibleRect(r) && (r.height() * 2 >= v.getHeight() || r.height() >= 200);
    }

    /** How far this step scrolled each list or scroll view down. */
    private final Map<View, Integer> scrolled = new HashMap<>();

    /**
     * Looks for a view and, while there is none, scrolls the innermost list or scroll view on screen
     * that goes further (in the dialog shown, else on the screen) by half its height, as a finger
     * does, so the list lays out the rows beyond: down, then back up, and again while nothing is there
     * yet (the screen being built; 5 s at most on the app's clock). Null when all are at their ends.
     */
    private View scroll(Supplier<View> look, BooleanSupplier there) throws Exception {
        scrolled.clear();
        long until = SystemClock.uptimeMillis() + 5000;
        for (int i = 0, dir = 1; i < 100; i++) {
            View v = look.get();
            if (v != null) return v;
            ViewGroup g = scroller(roots().get(0), dir);
            if (g == null && dir > 0) g = scroller(roots().get(0), dir = -1);
            if (g == null && (there.getAsBoolean() || SystemClock.uptimeMillis() >= until)) return null;
            if (g == null) {
                // not there yet: the user looks on while the screen is built, then down the lists again
                settle(250);
                dir = 1;
                continue;
            }
            View last = g.getChildAt(g.getChildCount() - 1);
            int before = last.getTop() - g.getScrollY(), by = dir * g.getHeight() / 2;
            if (g instanceof AbsListView) ((AbsListView) g).scrollListBy(by);
            else g.scrollBy(0, by);
            scrolled.merge(g, last.getParent() == g ? before - last.getTop() + g.getScrollY() : by, Integer::sum);
            settle(100);
        }
        return null;
    }

    private static ViewGroup scroller(View v, int dir) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect()) || !(v instanceof ViewGroup) || v instanceof WebView) return null;
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            ViewGroup inner = scroller(g.getChildAt(i), dir);
            if (inner != null) return inner;
        }
        return g.getChildCount() > 0 && g.canScrollVertically(dir) ? g : null;
    }

    /** Where the view stands down the page: its place on screen plus how far this step scrolled the lists holding it. */
    private long place(View v) {
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) xy[1] += scrolled.getOrDefault(p, 0);
        return ((long) xy[1] << 20) + xy[0];
    }

    /**
     * The view found, which a modal dialog may cover: the user waits for a dialog that goes (a loading
     * one; 5 s at most on the app's clock), then a view behind it takes no tap: the step fails.
     */
    private View behindDialog(String step, Callable<View> find) throws Exception {
        View v = find.call();
        for (long until = SystemClock.uptimeMillis() + 5000; modal(v) != null && SystemClock.uptimeMillis() < until; v = find.call()) settle(250);
        Dialog dialog = modal(v);
        if (dialog != null) {
            throw new IllegalStateException(step + ": " + v.getClass().getSimpleName() + idName(v) + " on " + top().getClass().getSimpleName()
                    + " is behind the dialog shown (" + dialog.getClass().getSimpleName() + ")");
        }
        return v;
    }

    /** The modal dialog shown over the view, or null. */
    private Dialog modal(View v) {
        Dialog dialog = dialog();
        return dialog != null && (dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0
                && v.getRootView() != dialog.getWindow().getDecorView() ? dialog : null;
    }

    /** The link (ClickableSpan) of the text whose words hold the given ones. */
    private static ClickableSpan link(CharSequence t, String text) {
        if (!(t instanceof Spanned)) return null;
        Spanned s = (Spanned) t;
        for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
            if (s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString().contains(text)) return span;
        }
        return null;
    }

    /**
     * A finger's tap (down, up) on the middle of the link's words on the line holding most of them (a link
     * may wrap), which the text view's movement method hands to the link.
     */
    private static void tapLink(TextView v, String text) {
        Spanned s = (Spanned) v.getText();
        ClickableSpan span = link(s, text);
        int start = s.toString().indexOf(text, s.getSpanStart(span)), end = start + text.length(), line = -1, from = 0, to = 0;
        for (int l = v.getLayout().getLineForOffset(start); l <= v.getLayout().getLineForOffset(end - 1); l++) {
            int a = Math.max(start, v.getLayout().getLineStart(l)), b = Math.min(end, v.getLayout().getLineVisibleEnd(l));
            if (b - a > to - from) {
                line = l;
                from = a;
                to = b;
            }
        }
        float x = (v.getLayout().getPrimaryHorizontal(from) + v.getLayout().getPrimaryHorizontal(to - 1)) / 2 + v.getTotalPaddingLeft() - v.getScrollX() + 1;
        float y = (v.getLayout().getLineTop(line) + v.getLayout().getLineBottom(line)) / 2f + v.getTotalPaddingTop() - v.getScrollY();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Toasts shown up to the last screen printed. */
    private int toasts;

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
        // a toast shown since the last step, as a user reads it over the screen
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            Toast toast = ShadowToast.getLatestToast();
            StringBuilder words = new StringBuilder();
            if (toast.getView() != null) collect(toast.getView(), words);
            text.append("  -- toast: ").append(toast.getView() != null ? words.toString().replaceAll("  #\\w+", "").trim().replaceAll("\\s*\\n\\s*", " ") : ShadowToast.getTextOfLatestToast()).append(" --\n");
        }
        System.out.print(text);
        boolean land = a.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int w = land ? 1280 : 720, h = land ? 720 : 1280;
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        draw(a.getWindow().getDecorView(), c, w, h);
        // each dialog shown over the screen, the last on top, as their windows stack
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (!shown.isShowing() || activityOf(shown.getContext()) != a) continue;
            View d = shown.getWindow().getDecorView();
            // a window that fills the screen or has a size is laid out to it, others to their content;
            // it stands where its gravity puts it (a bottom sheet at the bottom), centred otherwise,
            // over the windows below dimmed as it asks
            WindowManager.LayoutParams window = shown.getWindow().getAttributes();
            if ((window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) c.drawColor(Color.argb((int) (255 * window.dimAmount), 0, 0, 0));
            d.measure(windowSpec(window.width, w), windowSpec(window.height, h));
            int across = Gravity.getAbsoluteGravity(window.gravity, d.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK, down = window.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            c.save();
            c.translate(across == Gravity.LEFT ? window.x : across == Gravity.RIGHT ? w - d.getMeasuredWidth() - window.x : (w - d.getMeasuredWidth()) / 2f,
                    down == Gravity.TOP ? window.y : down == Gravity.BOTTOM ? h - d.getMeasuredHeight() - window.y : (h - d.getMeasuredHeight()) / 2f);
            d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
            drawingNow(d);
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

    private static int windowSpec(int size, int screen) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY);
        return size > 0 ? View.MeasureSpec.makeMeasureSpec(Math.min(size, screen), View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(screen - 80, View.MeasureSpec.AT_MOST);
    }

    private static void draw(View root, Canvas c, int w, int h) {
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        drawingNow(root);
        root.draw(c);
        drawPages(root, c);
    }

    /**
     * The window is drawn at the clock's time, as a device's frame is: a view's animation shows where
     * it stands then (a finished fillAfter one where it left the view).
     */
    private static void drawingNow(View root) {
        Object attached = ReflectionHelpers.getField(root, "mAttachInfo");
        if (attached != null) ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
    }

    /**
     * Draws the text of each shown web view's page in its place, as its engine would: the web view's
     * box, or its parent's (below the views above it in a column) where it has none (the platform
     * WebView measures nothing here).
     */
    private static void drawPages(View v, Canvas c) {
        if (v.getVisibility() != View.VISIBLE) return;
        String page = v instanceof WebView ? ((Browser) Shadow.extract(v)).text : null;
        Rect r = new Rect();
        for (View box = v; page != null && !box.getGlobalVisibleRect(r) && box.getParent() instanceof View; ) box = (View) box.getParent();
        // in a column's box the page starts below the views above it (a bar)
        if (page != null && v.getParent() instanceof LinearLayout && ((LinearLayout) v.getParent()).getOrientation() == LinearLayout.VERTICAL) {
            LinearLayout column = (LinearLayout) v.getParent();
            Rect above = new Rect();
            for (int i = 0; i < column.indexOfChild(v); i++) {
                if (column.getChildAt(i).getGlobalVisibleRect(above) && above.bottom > r.top && above.bottom < r.bottom) r.top = above.bottom;
            }
        }
        if (page != null && !page.isEmpty() && r.width() > 32) {
            c.save();
            c.clipRect(r);
            c.translate(r.left + 16, r.top + 16);
            pageLayout(page, v, r.width()).draw(c);
            c.restore();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) drawPages(((ViewGroup) v).getChildAt(i), c);
        }
    }

    /** A page's text as the engine lays it out in a box of that width (16 px margins). */
    private static StaticLayout pageLayout(String page, View v, int width) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(16 * v.getResources().getDisplayMetrics().density);
        return StaticLayout.Builder.obtain(page, 0, page.length(), paint, width - 32).build();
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
        // a wheel's picked row, which it draws itself
        String row = v instanceof NumberPicker && ((NumberPicker) v).getDisplayedValues() != null
                ? ((NumberPicker) v).getDisplayedValues()[((NumberPicker) v).getValue() - ((NumberPicker) v).getMinValue()] : null;
        if (row != null && !row.isEmpty()) out.append("  ").append(row).append("  (").append(v.getClass().getSimpleName()).append(")\n");
        // a web view's page as a user reads it there
        String page = v instanceof WebView ? ((Browser) Shadow.extract(v)).text : null;
        if (page != null && !page.isEmpty()) out.append("  ").append(page.replace("\n", "\n  ")).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The shown views of the id, or of the class named when the id is 0. */
    private static void shown(View v, int id, String type, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (id != 0 ? v.getId() == id : v.getClass().getSimpleName().equals(type)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shown(((ViewGroup) v).getChildAt(i), id, type, out);
        }
    }

    private static String idName(View v) {
        try {
            return "  #" + v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A screen recreated (Activity.recreate: a language applied) is relaunched on the main looper as
     * on a device, unless it is finishing or finished by then (one that NEW_TASK|CLEAR_TASK cleared).
     */
    @Implements(Activity.class)
    public static class Screen extends ShadowActivity {
        @Implementation
        @Override
        protected void recreate() {
            ActivityController<?> controller = ReflectionHelpers.getField(this, "controller");
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!realActivity.isFinishing() && !realActivity.isDestroyed()) relaunch(controller::recreate);
            });
        }
    }

    /**
     * The browser engine of the app's web views, as a device's WebView has one: a page loaded over
     * http (from any host, as the app names it) is fetched and its scripts run in Rhino on one
     * browser thread, with the web view's JavaScript interfaces bound as globals and on window, and the little DOM the
     * stand-in's pages use; evaluateJavascript and javascript: URLs run in the same page. As on a
     * device, the interfaces are called on the browser thread and the app's bridges hand on to
     * the main looper.
     */
    @Implements(WebView.class)
    public static class Browser extends ShadowWebView {
        static final ExecutorService THREAD = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "browser");
            t.setDaemon(true);
            return t;
        });
        /** window, location, the elements found by id and class (with their style), URLSearchParams and XMLHttpRequest. */
        private static final String DOM = "var window = this, location = (function (m) {\n"
                + "  return {href: href, pathname: m[1], search: m[2] || '', hash: m[3] || ''}; })(/^\\w+:(?:\\/\\/[^\\/?#]*)?([^?#]*)(\\?[^#]*)?(#.*)?$/.exec(href));\n"
                + "var elements = {}, document = {\n"
                + "  getElementById: function (id) { return html.indexOf('id=\"' + id + '\"') < 0 ? null : elements[id] || (elements[id] = {style: {}}); },\n"
                + "  getElementsByClassName: function (c) { return html.split('class=\"' + c + '\"').slice(1).map(function () { return {style: {}}; }); }};\n"
                + "function URLSearchParams(s) { this.get = function (k) { var m = new RegExp('[?&]' + k + '=([^&]*)').exec(s); return m ? decodeURIComponent(m[1]) : null; }; }\n"
                + "function XMLHttpRequest() { var x = this, headers = {};\n"
                + "  x.open = function (method, u) { x.url = new java.net.URL(new java.net.URL(href), u); };\n"
                + "  x.setRequestHeader = function (k, v) { headers[k] = v; };\n"
                + "  x.send = function () { var c = x.url.openConnection(); for (var k in headers) c.setRequestProperty(k, headers[k]);\n"
                + "    x.status = c.getResponseCode(); var s = x.status < 400 ? c.getInputStream() : c.getErrorStream();\n"
                + "    x.responseText = String(new java.lang.String(s.readAllBytes(), 'UTF-8')); if (x.onload) x.onload(); }; }\n";
        private volatile Scriptable page;
        /** The page's title and its text as a user reads it, once its scripts ran. */
        private volatile String title, text;

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            if (url.startsWith("javascript:")) {
                run(url.substring(11), null);
            } else if (url.startsWith("http:")) {
                loading(url, false);
                THREAD.execute(() -> load(url, headers, null));
            }
        }

        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            String url = baseUrl != null ? baseUrl : "about:blank";
            loading(url, false);
            THREAD.execute(() -> load(url, null, data));
        }

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            super.evaluateJavascript(script, callback);
            run(script, callback);
        }

        /** Measures as a device's WebView does: the size it is given, else as tall as its page's text. */
        @Implementation
        protected void onMeasure(int widthSpec, int heightSpec) {
            WebView view = ReflectionHelpers.getField(this, "realWebView");
            int width = View.MeasureSpec.getSize(widthSpec), height = View.MeasureSpec.getSize(heightSpec);
            if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY) {
                int content = text == null || text.isEmpty() || width <= 32 ? 0 : pageLayout(text, view, width).getHeight() + 32;
                height = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST ? Math.min(content, height) : content;
            }
            ReflectionHelpers.callInstanceMethod(View.class, view, "setMeasuredDimension",
                    ReflectionHelpers.ClassParameter.from(int.class, width), ReflectionHelpers.ClassParameter.from(int.class, height));
        }

        /** Fetches the page (unless its html is given) and runs its scripts. */
        private void load(String url, Map<String, String> headers, String data) {
            org.mozilla.javascript.Context cx = enter();
            try {
                String html = data;
                if (html == null) {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    if (headers != null) headers.forEach(c::setRequestProperty);
                    html = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                }
                ScriptableObject scope = cx.initStandardObjects();
                ScriptableObject.putProperty(scope, "href", url);
                ScriptableObject.putProperty(scope, "html", html);
                Map<String, Object> interfaces = ReflectionHelpers.getField(this, "javascriptInterfaces");
                for (Map.Entry<String, Object> e : interfaces.entrySet()) ScriptableObject.putProperty(scope, e.getKey(), bridge(e.getValue()));
                cx.evaluateString(scope, DOM, "dom", 1, null);
                page = scope;
                Matcher script = Pattern.compile("<script>(.*?)</script>", Pattern.DOTALL).matcher(html);
                while (script.find()) cx.evaluateString(scope, script.group(1), url, 1, null);
            } catch (Exception e) {
                System.out.println("[start] web page " + url + ": " + e);
            } finally {
                if (page != null) read();
                org.mozilla.javascript.Context.exit();
                loading(url, true);
            }
        }

        /** Tells the app's clients on the main looper that the page started loading, or finished (progress 100), as a WebView does. */
        private void loading(String url, boolean finished) {
            WebView view = ReflectionHelpers.getField(this, "realWebView");
            new Handler(Looper.getMainLooper()).post(() -> {
                if (finished) view.requestLayout();
                if (finished && getWebChromeClient() != null) {
                    getWebChromeClient().onProgressChanged(view, 100);
                    if (title != null) getWebChromeClient().onReceivedTitle(view, title);
                }
                if (getWebViewClient() == null) return;
                if (finished) getWebViewClient().onPageFinished(view, url);
                else getWebViewClient().onPageStarted(view, url, null);
            });
        }

        /** Runs the script in the page loaded last (after its load), handing its JSON value to the callback on the main looper. */
        private void run(String script, ValueCallback<String> callback) {
            THREAD.execute(() -> {
                org.mozilla.javascript.Context cx = enter();
                try {
                    if (page == null) return;
                    Object value = cx.evaluateString(page, script, "javascript", 1, null);
                    Object json = value instanceof Undefined ? "null" : NativeJSON.stringify(cx, page, value, null, null);
                    read();
                    if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(String.valueOf(json)));
                } catch (Exception e) {
                    System.out.println("[start] script " + script + ": " + e);
                } finally {
                    org.mozilla.javascript.Context.exit();
                }
            });
        }

        @Implementation
        @Override
        protected String getTitle() {
            return title;
        }

        /** The page's text as a user reads it, once its scripts ran. */
        public String text() {
            return text;
        }

        /** The page's html with what the scripts put in its elements. */
        private String html() {
            String html = (String) page.get("html", page);
            Scriptable elements = (Scriptable) page.get("elements", page);
            for (Object id : elements.getIds()) {
                Object inner = ScriptableObject.getProperty((Scriptable) elements.get((String) id, elements), "innerHTML");
                if (inner instanceof CharSequence) html = html.replaceFirst("(?s)(<(\\w+)[^>]*id=\"" + Pattern.quote((String) id) + "\"[^>]*>).*?(</\\2>)", "$1" + Matcher.quoteReplacement(inner.toString()) + "$3");
            }
            return html;
        }

        /** The page's title, and its text: the html with what the scripts put in its elements, without tags. */
        private void read() {
            String html = html();
            Matcher t = Pattern.compile("(?s)<title>(.*?)</title>").matcher(html);
            title = t.find() ? unescape(t.group(1)) : null;
            text = unescape(html.replaceAll("(?is)<(script|style|head)\\b.*?</\\1>", "").replaceAll("(?i)<br\\s*/?>|</(p|div|h\\d|li|tr)>", "\n").replaceAll("<[^>]*>", ""))
                    .replaceAll("[ \\t]*\n\\s*", "\n").trim();
        }

        /**
         * A finger's tap on the page's text: the innermost element whose text holds the words, or the
         * nearest element around it with an {@code onclick} attribute or an {@code <a href>}, takes the
         * click: its handler runs in the page, or the link is followed as a WebView does (the app's
         * WebViewClient.shouldOverrideUrlLoading first, else loaded in the web view).
         */
        public void tap(String words) {
            WebView view = ReflectionHelpers.getField(this, "realWebView");
            THREAD.execute(() -> {
                String html = html().replaceAll("(?is)<(script|style|head)\\b.*?</\\1>", "");
                Deque<String[]> open = new ArrayDeque<>();
                Matcher tag = Pattern.compile("<(/?)(\\w+)([^>]*)>").matcher(html);
                while (tag.find()) {
                    if (tag.group(1).isEmpty()) {
                        if (!tag.group(2).matches("(?i)br|img|input|hr|meta|link")) open.push(new String[]{tag.group(2), tag.group(3), String.valueOf(tag.end())});
                        continue;
                    }
                    while (!open.isEmpty() && !open.peek()[0].equalsIgnoreCase(tag.group(2))) open.pop();
                    if (open.isEmpty() || !unescape(html.substring(Integer.parseInt(open.peek()[2]), tag.start()).replaceAll("<[^>]*>", "")).contains(words)) {
                        if (!open.isEmpty()) open.pop();
                        continue;
                    }
                    for (String[] e : open) {
                        Matcher click = Pattern.compile("\\bonclick=\"([^\"]*)\"").matcher(e[1]), link = Pattern.compile("\\bhref=\"([^\"]*)\"").matcher(e[1]);
                        if (click.find()) {
                            run(unescape(click.group(1)), null);
                            return;
                        }
                        if (e[0].equalsIgnoreCase("a") && link.find()) {
                            follow(view, unescape(link.group(1)));
                            return;
                        }
                    }
                    return;
                }
            });
        }

        /** Follows a link of the page as a WebView does: the app's client may take it, else the web view loads it. */
        private void follow(WebView view, String url) {
            if (url.startsWith("javascript:")) {
                run(url.substring(11), null);
                return;
            }
            try {
                Uri to = Uri.parse(new URL(new URL((String) page.get("href", page)), url).toString());
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (getWebViewClient() == null || !getWebViewClient().shouldOverrideUrlLoading(view, request(to))) view.loadUrl(to.toString());
                });
            } catch (java.net.MalformedURLException e) {
                System.out.println("[start] link " + url + ": " + e);
            }
        }

        /** The request of a link the user follows, as a WebView hands it to its client. */
        private static WebResourceRequest request(Uri url) {
            return new WebResourceRequest() {
                public Uri getUrl() { return url; }
                public boolean isForMainFrame() { return true; }
                public boolean isRedirect() { return false; }
                public boolean hasGesture() { return true; }
                public String getMethod() { return "GET"; }
                public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
            };
        }

        private static String unescape(String s) {
            return s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
        }

        private static org.mozilla.javascript.Context enter() {
            org.mozilla.javascript.Context cx = org.mozilla.javascript.Context.enter();
            cx.setOptimizationLevel(-1);
            cx.setLanguageVersion(org.mozilla.javascript.Context.VERSION_ES6);
            return cx;
        }

        /** The page's object for a JavaScript interface: its @JavascriptInterface methods, as a WebView exposes them. */
        private static Scriptable bridge(Object target) {
            NativeObject o = new NativeObject();
            for (Method m : target.getClass().getMethods()) {
                if (!m.isAnnotationPresent(JavascriptInterface.class)) continue;
                m.setAccessible(true);
                o.put(m.getName(), o, new BaseFunction() {
                    @Override
                    public Object call(org.mozilla.javascript.Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                        Object[] in = new Object[m.getParameterCount()];
                        for (int i = 0; i < in.length; i++) in[i] = org.mozilla.javascript.Context.jsToJava(i < args.length ? args[i] : Undefined.instance, m.getParameterTypes()[i]);
                        try {
                            return org.mozilla.javascript.Context.javaToJS(m.invoke(target, in), scope);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            }
            return o;
        }
    }
}
