// Stand-in for Minecraft's VillagerProfession.
package net.minecraft.world.entity.npc;

public class VillagerProfession {
    /**
     * These are plain objects here, while Minecraft registers each profession.
     */
    public static final VillagerProfession NONE = new VillagerProfession("none");
    public static final VillagerProfession FARMER = new VillagerProfession("farmer");

    private final String name;

    public VillagerProfession(String name) {
        this.name = name;
    }

    @Override public String toString() { return name; }
}
