/*
 * Region entry holding a name and its depth in the picker, read through getters only.
 */
package com.callevex.leisure.bean.address;

/**
 * One region in the province / city / area picker; level 3 is the last level.
 */
public class ListReginBean {
    private String name;
    private int level;

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }
}
