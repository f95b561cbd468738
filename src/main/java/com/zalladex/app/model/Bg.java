/*
 * Carries one background for display: the constructor fixes all six values and only getters
 * follow, so the ownership state is read once, at construction, and a Bg built before a purchase
 * keeps showing the old state.
 */
package com.zalladex.app.model;

/**
 * A background: its icon, number, ownership key (bg_NN), title, ownership state (1 owned, 0 not)
 * and gold price.
 */
public class Bg {

    private int icon;
    private int num;
    private String name;
    private String explain;
    private int state;
    private int gold;

    public Bg(int icon, int num, String name, String explain, int state, int gold) {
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

    public int getGold() {
        return gold;
    }
}
