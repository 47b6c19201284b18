/*
 * Form checks that show a short toast through AppUtils.getContext and return false at the first
 * rule that fails. verifyPassword, verifyName and verifyID all begin with verifyEmpty, so a blank
 * field gets its own message before any format message.
 */
package com.callevex.leisure.util;

import android.text.TextUtils;

/**
 * 表单校验: 不通过时提示原因并返回 false
 */
public class LoginUtil {

    public static boolean verifyEmpty(String text, String msg) {
        // Whitespace-only text counts as empty.
        if (TextUtils.isEmpty(text) || text.trim().isEmpty()) {
            ToastUtil.showShortToast(AppUtils.getContext(), msg);
            return false;
        }
        return true;
    }

    /**
     * 密码: 6 到 16 位
     */
    public static boolean verifyPassword(String password) {
        if (!verifyEmpty(password, "请输入密码")) {
            return false;
        }
        // Length is measured untrimmed, so spaces count toward the 6 to 16.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtil.showShortToast(AppUtils.getContext(), "密码为6-16位");
            return false;
        }
        return true;
    }

    public static boolean verifyPasswordDouble(String password, String confirmPassword) {
        // Exact comparison with no trimming, so a trailing space in one field makes the two
        // differ.
        if (!password.equals(confirmPassword)) {
            ToastUtil.showShortToast(AppUtils.getContext(), "两次输入的密码不一致");
            return false;
        }
        return true;
    }

    /**
     * 姓名: 2 到 20 个汉字或字母 (可含少数民族姓名的间隔号·)
     */
    public static boolean verifyName(String name) {
        if (!verifyEmpty(name, "请输入姓名")) {
            return false;
        }
        // The check runs after trimming, so outer spaces pass but inner ones fail: "Li Lei" is
        // rejected because of its space.
        if (!name.trim().matches("[\\u4e00-\\u9fa5a-zA-Z·]{2,20}")) {
            ToastUtil.showShortToast(AppUtils.getContext(), "请输入正确的姓名");
            return false;
        }
        return true;
    }

    /**
     * 身份证号: 18 位, 前 17 位数字, 末位为按 GB 11643 加权算出的校验码 (0-9 或 X)
     */
    public static boolean verifyID(String id) {
        if (!verifyEmpty(id, "请输入身份证号")) {
            return false;
        }
        // Upper-casing lets a lowercase final x pass.
        id = id.trim().toUpperCase();
        // The regex runs first, so idCheckCode only ever sees 17 leading digits.
        if (!id.matches("\\d{17}[0-9X]") || id.charAt(17) != idCheckCode(id)) {
            ToastUtil.showShortToast(AppUtils.getContext(), "请输入正确的身份证号");
            return false;
        }
        return true;
    }

    private static char idCheckCode(String id) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by the weight at the same index, and the
            // products are summed.
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // The sum modulo 11, a value from 0 to 10, indexes the 11-character table to give the
        // expected last character.
        return "10X98765432".charAt(sum % 11);
    }
}
