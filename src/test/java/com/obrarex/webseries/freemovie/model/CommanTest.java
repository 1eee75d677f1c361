/*
 * Checks Comman.format's short counts: plain below 1000, else K or M with at most one decimal, a
 * zero decimal dropped.
 */
package com.obrarex.webseries.freemovie.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The view counts shown on the funny video rows. */
public class CommanTest {

    @Test
    public void countsShowShortWithOneDecimalAtMost() {
        assertEquals("950", Comman.format(950));
        assertEquals("1.5K", Comman.format(1500));
        assertEquals("10K", Comman.format(10000));
        // 9.999 thousand is cut to 9.9, not rounded up to 10K.
        assertEquals("9.9K", Comman.format(9999));
        assertEquals("2.3M", Comman.format(2340000));
    }
}
