/*
 * Drives MainActivity end to end against the local answer server: first-launch defaults, daily
 * resets, typed and spoken chat, the gift and shop dialogs, food timing, touch, the side panel and
 * the lifecycle. Each test launches through AppTestBase, then checks on-screen text, SecretaryUtil
 * state, toasts and the log lines that the character code writes. Chat tests first teach the
 * server an entry, then wait until the SpeakDialog shows the expected reply.
 */
package com.zalladex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.sun.net.httpserver.HttpServer;
import com.xiaokui.koi.R;
import com.zalladex.app.apputils.PathMaker;
import com.zalladex.app.apputils.PhoneUtil;
import com.zalladex.app.apputils.SecretaryUtil;
import com.zalladex.app.apputils.StringManager;
import com.zalladex.app.widget.SpeakDialog;
import com.zalladex.live.base.LAppView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.TimeZone;

public class MainActivityTest extends AppTestBase {

    /**
     * Returns the reply text only while the latest dialog is a showing SpeakDialog, and null
     * otherwise, so waits can tell a closed or different dialog from an empty reply.
     */
    private String speech() {
        Dialog dialog = latestDialog();
        return dialog instanceof SpeakDialog && dialog.isShowing() ? text(dialog.getWindow().getDecorView(), R.id.lb_speak) : null;
    }

    private static String toast() {
        return text(ShadowToast.getLatestToast().getView(), R.id.lb_toast);
    }

    @Test
    public void startOpensTheMainScreenWithFirstLaunchDefaults() throws Exception {
        launch();
        assertEquals("100", text(main.getWindow().getDecorView(), R.id.lb_gold));
        assertEquals(30, ((ProgressBar) main.findViewById(R.id.progressbar_grow)).getProgress());
        assertTrue(((ViewGroup) main.findViewById(R.id.live2DLayout)).getChildAt(0) instanceof LAppView);
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.appx_banner_container)).getChildCount());
        assertEquals("小葵", SecretaryUtil.getRobotName());
        assertEquals("主人", SecretaryUtil.getUserName());
        assertEquals("none", SecretaryUtil.getVoice());
        // Items owned at first launch; model_02 is the one checked as not owned.
        for (String key : new String[]{"model_00", "model_01", "model_03", "bg_00", "skill_00"}) {
            assertTrue(key, SecretaryUtil.isOwned(key));
        }
        assertFalse(SecretaryUtil.isOwned("model_02"));
        // Task states as these tests use them: -1 not done, 0 done but not drawn, 1 drawn.
        assertEquals(0, SecretaryUtil.getPresentState("login_task"));
        assertEquals(-1, SecretaryUtil.getPresentState("chat_task"));
        assertEquals(View.GONE, main.findViewById(R.id.img_mask).getVisibility());
    }

    @Test
    public void dailyTasksAndFoodsResetOnlyOnANewDay() throws Exception {
        // A stored login date in the past makes this launch count as a new day, which clears eaten
        // food and chat_task and finishes login_task again.
        PhoneUtil.saveString("login_date", "2000-01-01");
        SecretaryUtil.setFoodFinished("food_00");
        SecretaryUtil.taskFinish("chat_task");
        launch();
        assertFalse(SecretaryUtil.getFoodFinished("food_00"));
        assertEquals(-1, SecretaryUtil.getPresentState("chat_task"));
        assertEquals(0, SecretaryUtil.getPresentState("login_task"));

        // The second launch falls on the same day, so the food stays eaten and the drawn login
        // gift keeps state 1; gold is 300 = 100 at start + 200 for drawing it.
        SecretaryUtil.setFoodFinished("food_00");
        SecretaryUtil.drawPresent("login_task");
        launch();
        assertTrue(SecretaryUtil.getFoodFinished("food_00"));
        assertEquals(1, SecretaryUtil.getPresentState("login_task"));
        assertEquals(300, SecretaryUtil.getGold());
    }

    @Test
    public void typedChatShowsTheTaughtReplyWithItsExpression() throws Exception {
        launch();
        // robot_name in a taught answer comes back as the robot's name, as the expected reply
        // shows.
        teach("你好", "robot_name很高兴见到你", "happy");
        say("你好");
        waitFor(() -> "小葵很高兴见到你".equals(speech()));
        // The reply's expression is checked through the manager's log line.
        assertTrue(logged("expression exp_happy"));
        assertEquals(0, SecretaryUtil.getPresentState("chat_task"));
        // A successful send also finishes chat_task and clears the field.
        assertEquals("", ((EditText) main.findViewById(R.id.txt_say)).getText().toString());

        ((EditText) main.findViewById(R.id.txt_say)).setText("半句");
        // Switching to voice mode shows lb_say, hides the field and drops the half-typed text.
        click(R.id.btn_voice);
        assertEquals(View.VISIBLE, main.findViewById(R.id.lb_say).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.txt_say).getVisibility());
        assertEquals("", ((EditText) main.findViewById(R.id.txt_say)).getText().toString());
    }

    @Test
    public void typedChatErrorPaths() throws Exception {
        launch();
        // Empty input only gives a toast and opens no SpeakDialog.
        say("");
        assertEquals(StringManager.MESSAGE_NULL, toast());
        assertNull(speech());

        // An untaught question gets one of the no-answer lines and leaves chat_task unfinished.
        say("没教过的话");
        waitFor(() -> speech() != null && noAnswer(speech()));
        assertEquals(-1, SecretaryUtil.getPresentState("chat_task"));

        latestDialog().dismiss();
        // With nothing listening on port 1 the request fails, and the app still answers with a
        // no-answer line.
        System.setProperty(PathMaker.SERVER_SETTING, "http://127.0.0.1:1");
        say("你好");
        waitFor(() -> speech() != null && noAnswer(speech()));

        // With no network the error line is already showing when checked, with no wait for any
        // request.
        networkDown();
        say("你好");
        assertEquals(StringManager.ERROR_NO_NETWORK, speech());
    }

    @Test
    public void spokenChatSendsTheRecognizedSentence() throws Exception {
        launch();
        teach("你是谁", "我是robot_name", "normal");
        // Tapping the voice label opens the recognizer as an AlertDialog with an edit field;
        // typing there and pressing OK supplies the recognized sentence.
        click(R.id.lb_say);
        AlertDialog recognizer = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) recognizer.findViewById(android.R.id.edit)).setText("你是谁");
        recognizer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "我是小葵".equals(speech()));
        assertTrue(logged("expression exp_normal"));
    }

    @Test
    public void spokenRepliesCloseAfterSpeechAndSilentOnesAfterSixSeconds() throws Exception {
        launch();
        // With a voice set, the dialog closes when speech ends: still showing at 100 ms, gone by
        // 5100 ms.
        SecretaryUtil.setVoice("vinn");
        teach("唱歌", "啦啦啦", "unhappy");
        say("唱歌");
        waitFor(() -> "啦啦啦".equals(speech()));
        assertTrue(logged("expression exp_unhappy"));
        Dialog speak = latestDialog();
        idleFor(100);
        assertTrue(speak.isShowing());
        idleFor(5000);
        assertFalse(speak.isShowing());

        // With voice none the reply stays about six seconds: showing at 5900 ms, gone by 6100 ms;
        // the first dialog object is checked again, relying on the activity reusing one
        // SpeakDialog.
        SecretaryUtil.setVoice("none");
        say("唱歌");
        waitFor(() -> "啦啦啦".equals(speech()));
        idleFor(5900);
        assertTrue(speak.isShowing());
        idleFor(200);
        assertFalse(speak.isShowing());
    }

    @Test
    public void goldIsShownOnTap() throws Exception {
        launch();
        click(R.id.img_gold);
        assertEquals("您的当前金币为：100", alert());
    }

    @Test
    public void growthIsShownOnTap() throws Exception {
        launch();
        click(R.id.progressbar_grow);
        // At growth 0 the alert gives the stage and the growth still needed; after PERIOD_2_GROW
        // is added, only the stage line is shown.
        assertEquals("幼年阶段\n当前成长度为0\n距离下一阶段还需30个成长度", alert());
        SecretaryUtil.plusGrow(SecretaryUtil.PERIOD_2_GROW);
        click(R.id.progressbar_grow);
        assertEquals("成年阶段", alert());
    }

    @Test
    public void dailyGiftsGiveGoldOnlyForFinishedTasks() throws Exception {
        launch();
        click(R.id.imageButtonPresent);
        Dialog gifts = latestDialog();
        // Eight gift rows; row 0 can be drawn right after launch, adding 200 gold (100 to 300) and
        // relabelling its button.
        assertEquals(8, ((android.widget.ListView) gifts.findViewById(R.id.list_items)).getCount());
        assertEquals("领取", rowButton(gifts, 0, R.id.btn_draw));
        tapRow(gifts, 0, R.id.btn_draw);
        assertEquals(300, SecretaryUtil.getGold());
        assertEquals("金币+200", toast());
        assertEquals("已领取", rowButton(gifts, 0, R.id.btn_draw));

        // Row 3's task is not finished, so drawing it shows a warning and gold stays 300.
        tapRow(gifts, 3, R.id.btn_draw);
        assertEquals("您还没有完成相应的任务哦~", alert());
        assertEquals(300, SecretaryUtil.getGold());
    }

    @Test
    public void clothesAreBoughtWithGoldThenWorn() throws Exception {
        // Growth is raised before launch; the dialog then marks row 1 as in use and row 0 as
        // unavailable.
        SecretaryUtil.plusGrow(SecretaryUtil.PERIOD_1_GROW);
        launch();
        click(R.id.imageButtonCostume);
        Dialog clothes = latestDialog();
        assertEquals("使用中", rowButton(clothes, 1, R.id.btn_buy));
        assertEquals("不可用", rowButton(clothes, 0, R.id.btn_buy));
        // Buying asks for confirmation first; with 100 gold the purchase fails and model_02 stays
        // unowned.
        tapRow(clothes, 2, R.id.btn_buy);
        assertEquals("您确定要购买吗？", alert());
        press(R.id.btn_positive);
        assertEquals("您的金币值不足~", alert());
        assertFalse(SecretaryUtil.isOwned("model_02"));

        // At 300 gold (100 + 200) the purchase succeeds and leaves 0, so row 2 costs 300.
        SecretaryUtil.plusGold(200);
        tapRow(clothes, 2, R.id.btn_buy);
        press(R.id.btn_positive);
        assertEquals("购买成功", alert());
        assertEquals(0, SecretaryUtil.getGold());
        // Tapping the now-owned row wears it: the model becomes 2, chothes_task finishes and the
        // dialog closes.
        tapRow(clothes, 2, R.id.btn_buy);
        assertTrue(logged("model 2"));
        assertEquals(2, SecretaryUtil.getCurrentModel());
        assertEquals(0, SecretaryUtil.getPresentState("chothes_task"));
        assertFalse(clothes.isShowing());
    }

    @Test
    public void backgroundsAreBoughtThenUsed() throws Exception {
        launch();
        // 100 + 100 gives 200, and buying bg_01 leaves 0, so it costs 200; a second tap on the
        // owned row switches the background to 1.
        SecretaryUtil.plusGold(100);
        click(R.id.imageButtonBg);
        Dialog backgrounds = latestDialog();
        tapRow(backgrounds, 1, R.id.btn_buy);
        press(R.id.btn_positive);
        assertTrue(SecretaryUtil.isOwned("bg_01"));
        assertEquals(0, SecretaryUtil.getGold());
        tapRow(backgrounds, 1, R.id.btn_buy);
        assertEquals(1, SecretaryUtil.getCurrentBg());
        assertEquals(0, SecretaryUtil.getPresentState("bg_task"));
        assertTrue(logged("background 1"));
    }

    @Test
    public void voicesOtherThanNoneAskFirst() throws Exception {
        launch();
        click(R.id.imageButtonVoice);
        Dialog voices = latestDialog();
        // Row 1 switches the voice only after the VOICE_TIPS confirmation; row 0 switches back to
        // none at once with a success alert.
        tapRow(voices, 1, R.id.btn_buy);
        assertEquals(StringManager.VOICE_TIPS, alert());
        assertEquals("none", SecretaryUtil.getVoice());
        press(R.id.btn_positive);
        assertEquals("vinn", SecretaryUtil.getVoice());
        assertEquals("使用中", rowButton(voices, 1, R.id.btn_buy));
        tapRow(voices, 0, R.id.btn_buy);
        assertEquals("none", SecretaryUtil.getVoice());
        assertEquals("设置成功", alert());
    }

    @Test
    public void foodIsEatenOnceInItsHourAndGrowsTheCharacter() throws Exception {
        // The default zone is saved so that the finally block restores it for later tests.
        TimeZone saved = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks a whole-hour offset that makes the local hour 12 whenever the test runs: at UTC
        // hour 3, (12-3+36)%24-12 = 9, giving GMT+09:00; at UTC hour 20 it gives -8 and GMT-08:00.
        int offset = (12 - utcHour + 36) % 24 - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        try {
            launch();
            click(R.id.imageButtonFood);
            Dialog foods = latestDialog();
            tapRow(foods, 2, R.id.btn_use);
            // Row 2 costs 4 gold and gives 4 growth, so 100 becomes 96; a second tap the same day
            // changes nothing.
            assertEquals(96, SecretaryUtil.getGold());
            assertEquals(4, SecretaryUtil.getGrow());
            assertEquals("成长度+4", toast());
            assertTrue(logged("motion full 0") || logged("motion full 1"));
            assertEquals(0, SecretaryUtil.getPresentState("food_task"));
            tapRow(foods, 2, R.id.btn_use);
            assertEquals(96, SecretaryUtil.getGold());

            // At this hour row 0 is refused with a reject motion and costs nothing.
            tapRow(foods, 0, R.id.btn_use);
            assertTrue(logged("motion reject_food 1"));
            assertEquals(96, SecretaryUtil.getGold());

            // Growth 4 + 24 = 28; with daily food reset, eating row 2 again reaches 32, which
            // moves period and model to 1 and shows a congratulation alert.
            SecretaryUtil.plusGrow(24);
            SecretaryUtil.resetDailyFood();
            tapRow(foods, 2, R.id.btn_use);
            assertEquals(1, SecretaryUtil.getCurrentPeriod());
            assertEquals(1, SecretaryUtil.getCurrentModel());
            assertEquals("恭喜！您的小葵又成长了！", alert());
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void skillsArePerformedOrBought() throws Exception {
        launch();
        // 100 + 400 gives 500, and buying skill_01 leaves 0, so it costs 500; row 0 is skill_00,
        // owned at start, so tapping it performs the skill.
        SecretaryUtil.plusGold(400);
        click(R.id.imageButtonHumour);
        Dialog skills = latestDialog();
        tapRow(skills, 0, R.id.btn_buy);
        assertTrue(logged("motion skill 0"));
        assertEquals(0, SecretaryUtil.getPresentState("skill_task"));
        click(R.id.imageButtonHumour);
        tapRow(skills, 1, R.id.btn_buy);
        press(R.id.btn_positive);
        assertTrue(SecretaryUtil.isOwned("skill_01"));
        assertEquals(0, SecretaryUtil.getGold());
    }

    @Test
    public void touchingTheCharacterPlaysAMotion() throws Exception {
        launch();
        View character = ((ViewGroup) main.findViewById(R.id.live2DLayout)).getChildAt(0);
        // A down event at (100, 100) on the character view plays one of two tap_body motions and
        // finishes touch_task.
        character.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertTrue(logged("motion tap_body 0") || logged("motion tap_body 1"));
        assertEquals(0, SecretaryUtil.getPresentState("touch_task"));
    }

    @Test
    public void moreGamesShowsOnlyWhenTheShopFileSaysOne() throws Exception {
        // With the default shop path on the answer server, the More button stays hidden.
        launch();
        assertEquals(View.GONE, main.findViewById(R.id.imageButtonMore).getVisibility());

        // A one-off HTTP server answers every path with the 2-byte body "1" plus newline, matching
        // the length sent in the header.
        HttpServer shop = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        shop.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("1\n".getBytes());
            exchange.close();
        });
        shop.start();
        try {
            // Relaunching with this server's URL shows More once the fetch completes; tapping it
            // starts a VIEW intent for the games page.
            launch("http://127.0.0.1:" + shop.getAddress().getPort() + "/xiaokui.txt");
            waitFor(() -> main.findViewById(R.id.imageButtonMore).getVisibility() == View.VISIBLE);
            click(R.id.imageButtonMore);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("http://shop.example/AppShop/gameList.html", intent.getDataString());
        } finally {
            shop.stop(0);
        }
    }

    @Test
    public void sidePanelHandleOpensAndClosesTheShopButtons() throws Exception {
        launch();
        // Child 0 is the handle and child 1 the button area; opening shows at once, while closing
        // is checked only after 400 ms of looper time.
        ViewGroup panel = (ViewGroup) main.findViewById(R.id.rightPanel);
        View buttons = panel.getChildAt(1);
        assertEquals(View.GONE, buttons.getVisibility());
        panel.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, buttons.getVisibility());
        assertEquals("Panel [rightPanel] opened", ShadowLog.getLogsForTag("TestPanels").get(0).msg);
        panel.getChildAt(0).performClick();
        idleFor(400);
        assertEquals(View.GONE, buttons.getVisibility());
        assertEquals("Panel [rightPanel] closed", ShadowLog.getLogsForTag("TestPanels").get(1).msg);
    }

    @Test
    public void lifecycleRefreshesPausesAndExits() throws Exception {
        launch();
        // Gold is changed while the activity runs; after pause and resume the label reads 150 (100
        // + 50).
        SecretaryUtil.plusGold(50);
        controller.pause();
        assertTrue(logged("pause"));
        controller.resume();
        assertEquals("150", text(main.getWindow().getDecorView(), R.id.lb_gold));

        // The static helpers: launch starts MainActivity from main, and exit finishes the live
        // instance.
        MainActivity.launch(main);
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        MainActivity.exit();
        assertTrue(main.isFinishing());
        // Runs the rest of the lifecycle so the activity is torn down at the end of the test.
        controller.pause().stop().destroy();
    }
}
