package com.zalladex.app.model;

/**
 * A reply voice: its icon, position, synthesizer voice name ("none" for no spoken reply), label,
 * state and gold price.
 */
public class Voice {

    private int icon;
    private int num;
    private String name;
    private String explain;
    private int state;
    private int gold;

    public Voice(int icon, int num, String name, String explain, int state, int gold) {
        this.icon = icon;
        this.num = num;
        this.name = name;
        this.explain = explain;
        this.state = state;
        this.gold = gold;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getExplain() {
        return explain;
    }
}
