/*
 * Maps integer orientation codes to constants: 1 is HORIZONTAL, 2 is VERTICAL, and any other
 * value, including 0 or negatives, becomes UNDEFINED.
 */
package com.calsator.libs.utils;

public enum ScreenOrientation {

    UNDEFINED(0),

    HORIZONTAL(1),

    VERTICAL(2);

    private int mOrientation;

    private ScreenOrientation(int orientation) {
        mOrientation = orientation;
    }

    public static ScreenOrientation getOrientation(int orientation) {
        switch (orientation) {
            case 1:
                return ScreenOrientation.HORIZONTAL;

            case 2:
                return ScreenOrientation.VERTICAL;
            default:
                return ScreenOrientation.UNDEFINED;
        }

    }
}
