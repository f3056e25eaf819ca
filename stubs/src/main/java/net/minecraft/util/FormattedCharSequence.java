// Stand-in for Minecraft's FormattedCharSequence: one line of text as the player reads it.
package net.minecraft.util;

public interface FormattedCharSequence {
    String text();

    static FormattedCharSequence forward(String text) {
        return () -> text;
    }
}
