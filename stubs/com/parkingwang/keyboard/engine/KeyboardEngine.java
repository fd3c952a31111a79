/** Stand-in for parkingwang keyboard's KeyboardEngine: decides which keys the plate keyboard shows. */
package com.parkingwang.keyboard.engine;

/**
 * The first character of a plate is a province; the others are digits or letters (I and O are
 * not used on plates).
 */
public class KeyboardEngine {

    private static final String[][] PROVINCE_ROWS = {
            {"京", "津", "沪", "渝", "冀", "豫", "云", "辽"},
            {"黑", "湘", "皖", "鲁", "新", "苏", "浙", "赣"},
            {"鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽"},
            {"贵", "粤", "青", "藏", "川", "宁", "琼"}};

    private static final String[][] CHARACTER_ROWS = {
            {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"},
            {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K"},
            {"L", "M", "N", "P", "Q", "R", "S", "T", "U", "V"},
            {"W", "X", "Y", "Z"}};

    private boolean hideOKKey;

    public void setHideOKKey(boolean hide) {
        this.hideOKKey = hide;
    }

    public boolean isHideOKKey() {
        return hideOKKey;
    }

    /** Key rows for the character at the given index of the plate. */
    public String[][] rowsFor(int index) {
        return index == 0 ? PROVINCE_ROWS : CHARACTER_ROWS;
    }
}
