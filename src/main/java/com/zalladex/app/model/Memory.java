package com.zalladex.app.model;

/**
 * The answer service's reply to a question, read by Gson: the answer text and its expression key
 * (normal, happy or unhappy).
 */
public class Memory {

    private String answer;
    private String expression;

    public String getAnswer() {
        return answer;
    }

    public String getExpression() {
        return expression;
    }
}
