package com.zalladex.app.model;

/**
 * A food: its icon, name, time text, key (food_NN), state, gold cost, growth it gives and the
 * first and last hour (both inclusive) in which it may be eaten.
 */
public class Food {

    private int icon;
    private String name;
    private String explain;
    private String key;
    private int state;
    private int gold;
    private int grow;
    private int foodtimeStart;
    private int foodtimeEnd;

    public Food(int icon, String name, String explain, String key, int state, int gold, int grow,
                int foodtimeStart, int foodtimeEnd) {
        this.icon = icon;
        this.name = name;
        this.explain = explain;
        this.key = key;
        this.state = state;
        this.gold = gold;
        this.grow = grow;
        this.foodtimeStart = foodtimeStart;
        this.foodtimeEnd = foodtimeEnd;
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

    public String getKey() {
        return key;
    }

    public int getGold() {
        return gold;
    }

    public int getGrow() {
        return grow;
    }

    public int getFoodtimeStart() {
        return foodtimeStart;
    }

    public int getFoodtimeEnd() {
        return foodtimeEnd;
    }
}
