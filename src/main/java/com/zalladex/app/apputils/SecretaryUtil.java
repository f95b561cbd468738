package com.zalladex.app.apputils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * The app's saved state and its rules: gold, names, voice, what is owned, growth, the daily
 * tasks, gifts and foods. Everything is kept through PhoneUtil's saved values.
 */
public class SecretaryUtil {

    /**
     * Growth at which the character enters period 1 and period 2. The growth bar shows growth + 30
     * out of 100, so it is full when period 2 is reached.
     */
    public static final int PERIOD_1_GROW = 30;
    public static final int PERIOD_2_GROW = 70;

    private static final String[] TASKS = {"login_task", "food_task", "teach_task", "chat_task",
            "chothes_task", "bg_task", "touch_task", "skill_task"};
    private static final String[] FOODS = {"food_00", "food_01", "food_02", "food_03", "food_04", "food_05"};
    /**
     * The free model of each period.
     */
    private static final int[] PERIOD_MODELS = {0, 1, 3};
    private static final String[] EXPRESSION_KEYS = {"normal", "happy", "unhappy"};
    private static final String[] WORDS_NO_ANSWER = {StringManager.WORDS_NO_ANSWER_00,
            StringManager.WORDS_NO_ANSWER_01, StringManager.WORDS_NO_ANSWER_02};
    private static final Random random = new Random();

    public static int getGold() {
        return PhoneUtil.loadInt("gold");
    }

    public static void plusGold(int gold) {
        PhoneUtil.saveInt("gold", getGold() + gold);
    }

    /**
     * Takes gold and returns true, or returns false and takes nothing when there is too little.
     */
    public static boolean minusGold(int gold) {
        if (getGold() < gold) {
            return false;
        }
        PhoneUtil.saveInt("gold", getGold() - gold);
        return true;
    }

    public static String getRobotName() {
        return PhoneUtil.loadString("robot_name");
    }

    public static void setRobotName(String name) {
        PhoneUtil.saveString("robot_name", name);
    }

    public static String getUserName() {
        return PhoneUtil.loadString("user_name");
    }

    public static void setUserName(String name) {
        PhoneUtil.saveString("user_name", name);
    }

    public static String getVoice() {
        return PhoneUtil.loadString("voice");
    }

    public static void setVoice(String voice) {
        PhoneUtil.saveString("voice", voice);
    }

    /**
     * One store for the model_, bg_ and skill_ keys.
     */
    public static boolean isOwned(String key) {
        return PhoneUtil.loadInt("own_" + key) == 1;
    }

    public static void ownCostume(String key) {
        PhoneUtil.saveInt("own_" + key, 1);
    }

    public static int getCostumeState(String key) {
        return isOwned(key) ? 1 : 0;
    }

    public static int getBgState(String key) {
        return isOwned(key) ? 1 : 0;
    }

    public static int getSkillState(String key) {
        return isOwned(key) ? 1 : 0;
    }

    public static int getGrow() {
        return PhoneUtil.loadInt("grow");
    }

    /**
     * Adds growth and returns true when the total reaches the next period.
     */
    public static boolean plusGrow(int grow) {
        int period = getCurrentPeriod();
        PhoneUtil.saveInt("grow", getGrow() + grow);
        return getCurrentPeriod() > period;
    }

    public static int getCurrentPeriod() {
        int grow = getGrow();
        if (grow >= PERIOD_2_GROW) {
            return 2;
        }
        return grow >= PERIOD_1_GROW ? 1 : 0;
    }

    public static String getPeriodStr() {
        switch (getCurrentPeriod()) {
            case 0:
                return StringManager.GROW_PERIOD_0;
            case 1:
                return StringManager.GROW_PERIOD_1;
            default:
                return StringManager.GROW_PERIOD_2;
        }
    }

    /**
     * Growth still needed to reach the next period; 0 in the last period.
     */
    public static int getNextGrow() {
        switch (getCurrentPeriod()) {
            case 0:
                return PERIOD_1_GROW - getGrow();
            case 1:
                return PERIOD_2_GROW - getGrow();
            default:
                return 0;
        }
    }

    public static int getShouldCurrentModel() {
        return PERIOD_MODELS[getCurrentPeriod()];
    }

    /**
     * The model last changed to, at first the current period's free model.
     */
    public static int getCurrentModel() {
        return PhoneUtil.loadInt("current_model", getShouldCurrentModel());
    }

    public static void setCurrentModel(int model) {
        PhoneUtil.saveInt("current_model", model);
    }

    public static int getCurrentBg() {
        return PhoneUtil.loadInt("current_bg");
    }

    public static void setCurrentBg(int bg) {
        PhoneUtil.saveInt("current_bg", bg);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * True when no login is saved for today.
     */
    public static boolean isLogin() {
        return !today().equals(PhoneUtil.loadString("login_date"));
    }

    public static void setLoginDate() {
        PhoneUtil.saveString("login_date", today());
    }

    /**
     * Every task unfinished but the login task, which today's login finishes.
     */
    public static void resetDailyTask() {
        for (String task : TASKS) {
            PhoneUtil.saveInt("task_" + task, -1);
        }
        taskFinish("login_task");
    }

    public static void resetDailyFood() {
        for (String food : FOODS) {
            PhoneUtil.saveInt("eaten_" + food, 0);
        }
    }

    public static boolean getFoodFinished(String key) {
        return PhoneUtil.loadInt("eaten_" + key) == 1;
    }

    public static void setFoodFinished(String key) {
        PhoneUtil.saveInt("eaten_" + key, 1);
    }

    /**
     * -1 unfinished, 0 finished and claimable, 1 claimed.
     */
    public static int getPresentState(String task) {
        return PhoneUtil.loadInt("task_" + task, -1);
    }

    /**
     * Makes an unfinished task's gift claimable; a claimable or claimed one stays as it is.
     */
    public static void taskFinish(String task) {
        if (getPresentState(task) == -1) {
            PhoneUtil.saveInt("task_" + task, 0);
        }
    }

    /**
     * Claims a claimable gift and adds its gold.
     */
    public static void drawPresent(String task) {
        if (getPresentState(task) == 0) {
            PhoneUtil.saveInt("task_" + task, 1);
            plusGold(getPresentGold(task));
        }
    }

    public static int getPresentGold(String task) {
        return "login_task".equals(task) ? 200 : 50;
    }

    public static String getUserId() {
        return PhoneUtil.loadString("user_id");
    }

    /**
     * The expression the character shows for an answer's expression key; an unknown key shows the
     * normal one.
     */
    public static String getExpression(String key) {
        if ("happy".equals(key) || "unhappy".equals(key)) {
            return "exp_" + key;
        }
        return "exp_normal";
    }

    public static String getExpressionName(String key) {
        if ("happy".equals(key)) {
            return StringManager.EXPRESSION_HAPPY;
        }
        return "unhappy".equals(key) ? StringManager.EXPRESSION_UNHAPPY : StringManager.EXPRESSION_NORMAL;
    }

    public static String getRandomExpression() {
        return EXPRESSION_KEYS[random.nextInt(EXPRESSION_KEYS.length)];
    }

    public static String getRandomWordsNoAnswer() {
        return WORDS_NO_ANSWER[random.nextInt(WORDS_NO_ANSWER.length)];
    }
}
