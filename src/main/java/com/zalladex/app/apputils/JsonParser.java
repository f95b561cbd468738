package com.zalladex.app.apputils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the speech recognizer's dictation results.
 */
public class JsonParser {

    /**
     * Joins the first candidate word of every segment in a dictation result, e.g.
     * {"ws":[{"cw":[{"w":"你好"}]},{"cw":[{"w":"吗"}]}]} gives "你好吗". An unreadable result gives "".
     */
    public static String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
