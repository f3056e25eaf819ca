// Stand-in for Minecraft's Items: the vanilla items the mod names, registered under their ids.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item AIR = register("air");
    public static final Item EMERALD = register("emerald");
    public static final Item f_42029_ = register("vine");

    private static Item register(String name) {
        return BuiltInRegistries.ITEM.register(new ResourceLocation(name), new Item(new Item.Properties()));
    }
}
