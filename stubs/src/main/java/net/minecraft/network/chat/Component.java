// Stand-in for Minecraft's Component: text the player reads.
package net.minecraft.network.chat;

public interface Component {
    /** The text as the player reads it, translations resolved. */
    String getString();

    static MutableComponent m_237115_(String key) { return new MutableComponent(key, true); }

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, false); }

    static MutableComponent m_237119_() { return new MutableComponent("", false); }
}
