package com.zalladex.app.model;

/**
 * A skill: its icon, ownership key (skill_NN), title, motion number, ownership state (1 owned,
 * 0 not), type and gold price.
 */
public class Skill {

    private int icon;
    private String key;
    private String explain;
    private int num;
    private int state;
    private int type;
    private int gold;

    public Skill(int icon, String key, String explain, int num, int state, int type, int gold) {
        this.icon = icon;
        this.key = key;
        this.explain = explain;
        this.num = num;
        this.state = state;
        this.type = type;
        this.gold = gold;
    }

    public int getIcon() {
        return icon;
    }

    public String getKey() {
        return key;
    }

    public String getExplain() {
        return explain;
    }

    public int getNum() {
        return num;
    }

    public int getState() {
        return state;
    }

    public int getGold() {
        return gold;
    }
}
