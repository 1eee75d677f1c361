/*
 * Formats counts into a short form with a suffix.
 */
package com.obrarex.webseries.freemovie.model;

public class Comman {
    /**
     * The index counts steps of a thousand, and the loop never passes the last one, so
     * 5000000000000 gives "5000B".
     */
    private static final String[] SUFFIXES = {"", "K", "M", "B"};

    /**
     * A count shown short with one decimal at most, cut rather than rounded: 950 gives "950",
     * 1500 gives "1.5K", 10000 gives "10K", 2340000 gives "2.3M".
     */
    public static String format(long value) {
        int index = 0;
        long unit = 1;
        while (index < SUFFIXES.length - 1 && value >= unit * 1000) {
            unit *= 1000;
            index++;
        }
        if (index == 0) {
            return String.valueOf(value);
        }
        // The division truncates rather than rounds: 999999 gives tenths 9999, so "999.9K", not
        // "1M"; values below 1000, negatives included, return as plain digits.
        long tenths = value * 10 / unit;
        return tenths / 10 + (tenths % 10 == 0 ? "" : "." + tenths % 10) + SUFFIXES[index];
    }
}
