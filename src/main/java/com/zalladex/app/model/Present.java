package com.zalladex.app.model;

/**
 * A daily gift task: its icon, position, task key, description and claim state (-1 unfinished,
 * 0 claimable, 1 claimed).
 */
public class Present {

    private int icon;
    private int num;
    private String name;
    private String explain;
    private int state;

    public Present(int icon, int num, String name, String explain, int state) {
        this.icon = icon;
        this.num = num;
        this.name = name;
        this.explain = explain;
        this.state = state;
    }

    public int getIcon() {
        return icon;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getExplain() {
        return explain;
    }

    public int getState() {
        return state;
    }
}
