// Stand-in for Minecraft's ListTag: a list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    public String m_128778_(int index) {
        return index < size() && get(index) instanceof StringTag s ? s.value() : "";
    }
}
