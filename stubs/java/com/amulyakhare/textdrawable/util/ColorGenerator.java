/*
 * Stand-in for the TextDrawable library's ColorGenerator, which no registry here serves.
 * Only what the app calls: DEFAULT.getRandomColor() picks a colour from a fixed palette of
 * mid-dark tones, each readable under white text.
 */
package com.amulyakhare.textdrawable.util;

import java.util.Random;

public class ColorGenerator {
    public static final ColorGenerator DEFAULT = new ColorGenerator(new int[]{
            0xff1565c0, 0xff2e7d32, 0xffc62828, 0xff6a1b9a, 0xffef6c00, 0xff00838f, 0xff4e342e});

    private final int[] colors;
    private final Random random = new Random();

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    public int getRandomColor() {
        return colors[random.nextInt(colors.length)];
    }
}
