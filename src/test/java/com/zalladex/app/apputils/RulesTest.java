/*
 * Checks app rules under Robolectric: the gold balance, growth periods and the model each one
 * unlocks, task gift states, the expression fallback, request signs and the joining of dictation
 * JSON. The tests share SecretaryUtil's static state, and their assertions expect each test to
 * begin with no gold, no growth and no finished task.
 */
package com.zalladex.app.apputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.zalladex.framework.Sign;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void goldIsNotTakenWhenThereIsTooLittle() {
        SecretaryUtil.plusGold(100);
        // Asking for 101 when the balance is 100 fails and leaves the balance whole; taking
        // exactly 100 succeeds and leaves 0.
        assertFalse(SecretaryUtil.minusGold(101));
        assertEquals(100, SecretaryUtil.getGold());
        assertTrue(SecretaryUtil.minusGold(100));
        assertEquals(0, SecretaryUtil.getGold());
    }

    @Test
    public void growthReportsEachNewPeriodOnce() {
        // Period 1 needs 30 points, so 29 leaves 1 to go; 40 more (70 in all) reach period 2 and
        // model 3, after which there is no period left to reach, so even 100 more give no new one.
        assertFalse(SecretaryUtil.plusGrow(29));
        assertEquals(1, SecretaryUtil.getNextGrow());
        assertTrue(SecretaryUtil.plusGrow(1));
        assertEquals(1, SecretaryUtil.getCurrentPeriod());
        assertEquals(1, SecretaryUtil.getShouldCurrentModel());
        assertFalse(SecretaryUtil.plusGrow(39));
        assertTrue(SecretaryUtil.plusGrow(1));
        assertEquals(2, SecretaryUtil.getCurrentPeriod());
        assertEquals(3, SecretaryUtil.getShouldCurrentModel());
        assertEquals(0, SecretaryUtil.getNextGrow());
        assertFalse(SecretaryUtil.plusGrow(100));
    }

    @Test
    public void giftsGoFromUnfinishedToClaimableToClaimedOnly() {
        // A draw before taskFinish does nothing; after it the gift pays 50 once, and finishing and
        // drawing again pays nothing and keeps state 1.
        SecretaryUtil.drawPresent("chat_task");
        assertEquals(-1, SecretaryUtil.getPresentState("chat_task"));
        assertEquals(0, SecretaryUtil.getGold());
        SecretaryUtil.taskFinish("chat_task");
        SecretaryUtil.drawPresent("chat_task");
        assertEquals(1, SecretaryUtil.getPresentState("chat_task"));
        assertEquals(50, SecretaryUtil.getGold());
        SecretaryUtil.taskFinish("chat_task");
        SecretaryUtil.drawPresent("chat_task");
        assertEquals(1, SecretaryUtil.getPresentState("chat_task"));
        assertEquals(50, SecretaryUtil.getGold());
    }

    @Test
    public void unknownExpressionKeysShowTheNormalOne() {
        assertEquals(SecretaryUtil.getExpression("normal"), SecretaryUtil.getExpression("angry"));
        assertEquals(SecretaryUtil.getExpression("normal"), SecretaryUtil.getExpression(null));
        assertNotEquals(SecretaryUtil.getExpression("normal"), SecretaryUtil.getExpression("happy"));
        assertEquals(StringManager.EXPRESSION_NORMAL, SecretaryUtil.getExpressionName("angry"));
    }

    @Test
    public void signDependsOnTheValuesAndKeyNotTheOrder() {
        // LinkedHashMap keeps insertion order, so a and b hold the same fields in opposite orders.
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        a.put("user_id", "u");
        a.put("question", "你好");
        Map<String, Object> b = new LinkedHashMap<String, Object>();
        b.put("question", "你好");
        b.put("user_id", "u");
        assertEquals(Sign.buildParams(a, "k"), Sign.buildParams(b, "k"));
        assertNotEquals(Sign.buildParams(a, "k"), Sign.buildParams(a, "other"));
        Map<String, Object> c = new HashMap<String, Object>(a);
        c.put("question", "你好吗");
        assertNotEquals(Sign.buildParams(a, "k"), Sign.buildParams(c, "k"));
    }

    @Test
    public void dictationResultsJoinTheirWords() {
        // Only the first candidate of each cw segment is kept, 你好 then 吗, so 泥好 is dropped; text
        // that is not JSON gives an empty string.
        assertEquals("你好吗", JsonParser.parseIatResult(
                "{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"你好\"},{\"w\":\"泥好\"}]},{\"cw\":[{\"w\":\"吗\"}]}]}"));
        assertEquals("", JsonParser.parseIatResult("not json"));
    }
}
