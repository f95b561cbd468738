/*
 * Covers the memory and settings screens that MainActivity opens: teaching an entry, checking its
 * input rules, searching and deleting taught entries, and renaming the robot. Each screen is built
 * from the intent MainActivity recorded as started, and results are checked by chatting on the
 * main screen afterwards.
 */
package com.zalladex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.xiaokui.koi.R;
import com.zalladex.app.apputils.SecretaryUtil;
import com.zalladex.app.apputils.StringManager;
import com.zalladex.app.widget.SpeakDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MemoryAndSettingsTest extends AppTestBase {

    /** Opens the screen that MainActivity starts for a tap, as Android would. */
    private <T extends Activity> T open(Class<T> type) {
        // Fails if the next recorded intent targets a different class.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private <T extends Activity> T openMemoryItem(int which, Class<T> type) {
        click(R.id.imageButtonMemory);
        // The memory button opens a list dialog; in these tests item 0 leads to teaching and item
        // 1 to search.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        return open(type);
    }

    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String chat(String question) throws InterruptedException {
        // Dismissing the old dialog first makes the wait below see the new reply's SpeakDialog
        // showing, not a leftover one.
        if (latestDialog() != null) {
            latestDialog().dismiss();
        }
        say(question);
        waitFor(() -> latestDialog() instanceof SpeakDialog && latestDialog().isShowing());
        return text(latestDialog().getWindow().getDecorView(), R.id.lb_speak);
    }

    @Test
    public void teachingIsThenAnsweredInChat() throws Exception {
        launch();
        TeachingActivity teaching = openMemoryItem(0, TeachingActivity.class);
        fill(teaching, R.id.txt_question, "你喜欢什么");
        fill(teaching, R.id.txt_answer, "robot_name喜欢你");
        tap(teaching, R.id.rb_happy);
        tap(teaching, R.id.btn_submit);
        // The success toast arrives after the HTTP reply, so it is polled; the submit also
        // finishes teach_task.
        waitFor(() -> StringManager.SUBMIT_SUCCESS.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, SecretaryUtil.getPresentState("teach_task"));
        assertEquals("小葵喜欢你", chat("你喜欢什么"));
        assertTrue(logged("expression exp_happy"));
    }

    @Test
    public void teachingChecksItsFields() throws Exception {
        launch();
        TeachingActivity teaching = openMemoryItem(0, TeachingActivity.class);
        // Checks run in this order: missing answer, then a 51-character answer as too long, then
        // no network; none of them finishes teach_task.
        fill(teaching, R.id.txt_question, "问句");
        tap(teaching, R.id.btn_submit);
        assertEquals(StringManager.QUESTION_ANSWER_NULL, ShadowToast.getTextOfLatestToast());
        // Builds 51 copies of one character by replacing the NULs of a 51-char array.
        fill(teaching, R.id.txt_answer, new String(new char[51]).replace('\0', '长'));
        tap(teaching, R.id.btn_submit);
        assertEquals(StringManager.QUESTION_ANSWER_MORE, ShadowToast.getTextOfLatestToast());
        fill(teaching, R.id.txt_answer, "答句");
        networkDown();
        tap(teaching, R.id.btn_submit);
        assertEquals(StringManager.NO_NET, ShadowToast.getTextOfLatestToast());
        assertEquals(-1, SecretaryUtil.getPresentState("teach_task"));
    }

    @Test
    public void searchListsTaughtEntriesAndDeletesOne() throws Exception {
        launch();
        teach("早上好", "早", "normal");
        teach("早上好呀", "早呀", "happy");
        teach("晚安", "晚安", "normal");
        SearchMemoryActivity search = openMemoryItem(1, SearchMemoryActivity.class);
        // An empty search is refused with QUESTION_NULL.
        tap(search, R.id.btn_search);
        assertEquals(StringManager.QUESTION_NULL, ShadowToast.getTextOfLatestToast());

        // The search matches only the two entries containing the query; row 0 shows the happy
        // entry's question, answer and expression label.
        fill(search, R.id.txt_question, "早上");
        tap(search, R.id.btn_search);
        ListView list = (ListView) search.findViewById(R.id.list_memory);
        waitFor(() -> list.getAdapter().getCount() == 2);
        String row = text(list.getAdapter().getView(0, null, list), R.id.lb_title);
        assertEquals("问句：早上好呀\n答句：早呀\n表情：开心", row);

        // Clicking a row asks to delete it; confirming removes it from the list and from chat, so
        // only the other entry still gets an answer.
        list.getAdapter().getView(0, null, list).performClick();
        press(R.id.btn_positive);
        waitFor(() -> StringManager.DELETE_SUCCESS.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("早", chat("早上好"));
        assertTrue(noAnswer(chat("早上好呀")));
    }

    @Test
    public void settingsChangeTheNameUsedInReplies() throws Exception {
        launch();
        // The name is changed after teaching and the reply uses the new one, so robot_name is
        // filled in at reply time, not when taught.
        teach("你叫什么", "我叫robot_name", "normal");
        click(R.id.imageButtonSetting);
        SettingActivity setting = open(SettingActivity.class);
        assertEquals("小葵", ((EditText) setting.findViewById(R.id.txt_robot_name)).getText().toString());
        fill(setting, R.id.txt_robot_name, "小樱");
        // Saving shows SET_SUCCESS and finishes the settings screen.
        tap(setting, R.id.btn_save);
        assertEquals(StringManager.SET_SUCCESS, ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
        assertEquals("我叫小樱", chat("你叫什么"));
    }
}
