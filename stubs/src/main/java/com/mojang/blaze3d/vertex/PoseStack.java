// Stand-in for Mojang's PoseStack: nested transforms; only their nesting is kept.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private int depth;

    public void m_85836_() { depth++; }
    public void m_85849_() {
        if (depth == 0) throw new IllegalStateException("Pose stack popped more than pushed");
        depth--;
    }
    public void m_252880_(float x, float y, float z) { }
    public void m_85841_(float x, float y, float z) { }
    public int depth() { return depth; }
}
