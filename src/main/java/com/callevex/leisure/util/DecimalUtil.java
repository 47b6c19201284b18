package com.callevex.leisure.util;

import java.math.BigDecimal;

/**
 * 金额计算, 避免 float 直接运算的误差
 */
public class DecimalUtil {

    public static float multiply(float a, float b) {
        // Float.toString gives the short decimal form, so 0.1f times 3f multiplies 0.1 by 3
        // exactly before the final rounding to float.
        return new BigDecimal(Float.toString(a)).multiply(new BigDecimal(Float.toString(b))).floatValue();
    }

    public static float add(float a, float b) {
        return new BigDecimal(Float.toString(a)).add(new BigDecimal(Float.toString(b))).floatValue();
    }
}
