/*
 * Stand-in for speedviewlib's Section (com.github.anastr:speedviewlib, not served on Maven Central): a
 * coloured stretch of the gauge, from startOffset to endOffset as fractions 0..1 of its range.
 */
package com.github.anastr.speedviewlib.components;

public class Section {
    private final float startOffset;
    private final float endOffset;
    private final int color;

    public Section(float startOffset, float endOffset, int color) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.color = color;
    }

    public float getStartOffset() {
        return startOffset;
    }

    public float getEndOffset() {
        return endOffset;
    }

    public int getColor() {
        return color;
    }
}
