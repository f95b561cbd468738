package com.zalladex.app.model;

import java.util.List;

/**
 * The answer service's reply to a memory search, read by Gson: the entries taught for the
 * question.
 */
public class Knowledge {

    private List<knowledgeList> knowledgeList;

    public List<knowledgeList> getKnowledgeList() {
        return knowledgeList;
    }

    /**
     * One taught entry: a question, its answer and the answer's expression key.
     */
    public static class knowledgeList {

        private String question;
        private String answer;
        private String expression;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        public String getExpression() {
            return expression;
        }
    }
}
