package com.prilebex.utils;

import android.util.Patterns;

public class StringUtils {

    /**
     * True for null or text that is blank after trimming.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Exactly 10 digits.
     */
    public static boolean isMobileNo(String mobileNo) {
        return mobileNo != null && mobileNo.matches("[0-9]{10}");
    }

    /**
     * 6 to 15 characters, at least one of them a letter or digit.
     */
    public static boolean isPasswordValid(String password) {
        return password != null && password.matches("(?=.*[A-Za-z0-9]).{6,15}");
    }
}
