/** Stand-in for XUtil's RandomUtils: random strings of letters. */
package com.xuexiang.xutil.common;

import java.util.Random;

public final class RandomUtils {

    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final Random RANDOM = new Random();

    private RandomUtils() {
    }

    public static String getRandomLetters(int length) {
        StringBuilder sb = new StringBuilder(Math.max(length, 0));
        for (int i = 0; i < length; i++) {
            sb.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
        }
        return sb.toString();
    }
}
