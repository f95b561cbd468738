/*
 * Shared Robolectric setup for the app's UI tests. Each test gets a new AnswerServer, and the
 * server setting is pointed at its port before the launcher activity is started and driven through
 * view clicks. The HTTP calls finish on other threads, so the helpers alternate short sleeps with
 * running the paused main looper. They then read results back from Robolectric shadows for
 * dialogs, toasts and log lines. teach posts an entry straight to the server, so chat tests can
 * count on known replies.
 */
package com.zalladex.app.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.xiaokui.koi.R;
import com.zalladex.app.apputils.Constants;
import com.zalladex.app.apputils.PathMaker;
import com.zalladex.app.apputils.StringManager;
import com.zalladex.app.apputils.Utilities;
import com.zalladex.service.AnswerServer;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as a user starts it: the answer-service stand-in on 127.0.0.1, pointed at by the
 * app's setting, and MainActivity opened through the manifest's launcher intent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected AnswerServer server;
    protected ActivityController<? extends Activity> controller;
    protected MainActivity main;

    @Before
    public void startServer() throws Exception {
        // The port actually used is read back through getPort when the URL is built below, not
        // taken from the 0 passed here.
        server = new AnswerServer(0, "YOUR_SIGN_KEY");
        // This is a system property set before any launch so the app's paths resolve to this
        // server; a test may overwrite it to aim requests at a dead port.
        System.setProperty(PathMaker.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected MainActivity launch() throws Exception {
        // The default shop path is on the same server, built through PathMaker.
        return launch(PathMaker.makePath("/shop.txt"));
    }

    protected MainActivity launch(String shopUrl) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher activity is resolved from the manifest rather than named, so the
        // MainActivity cast below fails if the manifest launches another class.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(type, intent);
        main = (MainActivity) controller.get();
        // urlStr is set after building but before setup, so it is already in place when onCreate
        // runs.
        main.urlStr = shopUrl;
        controller.setup();
        // Runs whatever start-up posted to the paused main looper.
        idle();
        return main;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main looper run until the condition holds, for the HTTP replies. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds plus looper time, running
        // the main looper each round so callbacks posted from HTTP threads get delivered.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Fails the test if the condition still does not hold after the last try.
        assertTrue(condition.getAsBoolean());
    }

    protected void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /** Types a question in keyboard mode and sends it. */
    protected void say(String question) {
        // Switches to keyboard input first; the text is then put into the field directly and sent.
        click(R.id.btn_keyboard);
        ((EditText) main.findViewById(R.id.txt_say)).setText(question);
        click(R.id.btn_send);
    }

    /** Whether a reply is one of the lines said when there is no answer. */
    protected static boolean noAnswer(String reply) {
        return Arrays.asList(StringManager.WORDS_NO_ANSWER_00, StringManager.WORDS_NO_ANSWER_01,
                StringManager.WORDS_NO_ANSWER_02).contains(reply);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message of the latest CustomDialog. */
    protected static String alert() {
        // Reads through the dialog's own decor view, since the dialog's content lives in its
        // window, not in the activity's.
        return text(latestDialog().getWindow().getDecorView(), R.id.lb_message);
    }

    protected static void press(int buttonId) {
        latestDialog().findViewById(buttonId).performClick();
        idle();
    }

    /** Taps the button of a shop dialog's row. */
    protected void tapRow(Dialog dialog, int position, int buttonId) {
        ListView list = (ListView) dialog.findViewById(R.id.list_items);
        // A fresh row is built for the position with no recycled view and is never attached to the
        // list, but its buttons carry the adapter's click handlers.
        View row = list.getAdapter().getView(position, null, list);
        row.findViewById(buttonId).performClick();
        idle();
    }

    protected static String rowButton(Dialog dialog, int position, int buttonId) {
        ListView list = (ListView) dialog.findViewById(R.id.list_items);
        return text(list.getAdapter().getView(position, null, list), buttonId);
    }

    protected static boolean logged(String message) {
        // Only the LAppLive2DManager tag is searched, and the message must match exactly.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LAppLive2DManager")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    protected static void networkDown() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clears the shadow's active network info, so later connectivity lookups in this test
        // report none.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Teaches the stand-in an entry for this user, as the teaching screen does. */
    protected static void teach(String question, String answer, String expression) throws InterruptedException {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("question", question);
        map.put("answer", answer);
        map.put("expression", expression);
        // A one-element array holds the flag because the anonymous callback can only capture
        // effectively final locals.
        final boolean[] done = new boolean[1];
        // Only onSuccess is overridden, so a failed post never sets the flag and the waitFor below
        // fails the test after its retries.
        new FinalHttp().post(PathMaker.makePath(Constants.URL_TEACH), Utilities.signedParams(map), new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }
}
