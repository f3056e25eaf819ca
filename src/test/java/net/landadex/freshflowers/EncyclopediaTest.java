/*
 * Client tests of FlowerEncyclopediaScreen in which each case joins a fresh ClientLevel, records
 * any discovered flowers and opens the screen by using the encyclopedia item. Rendering goes into
 * a GuiGraphics that records texts and blits, which the helpers read back as strings or flower
 * names. arrow() takes widget 1 as the next button and widget 0 as the previous one, and page
 * turns are counted by the sound the level records.
 */
package net.landadex.freshflowers;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.landadex.freshflowers.capability.FlowerDiscoveryCapability;
import net.landadex.freshflowers.client.screen.FlowerEncyclopediaScreen;
import net.landadex.freshflowers.item.Moditems;

/** J14: the flower encyclopedia screen, opened and used on the client. */
class EncyclopediaTest {
    private ClientLevel level;
    private LocalPlayer player;

    private Screen open(String... discovered) {
        ModTestSupport.level();
        level = new ClientLevel();
        Minecraft.getInstance().setLevel(level, player = new LocalPlayer(level));
        // Discovery happens before the screen opens, so the first render already sees the set.
        for (String flower : discovered) discover(flower);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Moditems.FLOWER_ENCYCLOPEDIA.get()));
        assertEquals(InteractionResult.SUCCESS, player.useItem(InteractionHand.MAIN_HAND));
        return Minecraft.getInstance().screen;
    }

    private void discover(String flower) {
        player.getCapability(FlowerDiscoveryCapability.FLOWER_DISCOVERY)
                .ifPresent(d -> d.discover(new ResourceLocation("freshflowers", flower)));
    }

    private static GuiGraphics render(Screen screen) {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        return graphics;
    }

    private static List<String> texts(Screen screen) { return render(screen).texts.stream().map(GuiGraphics.Text::text).toList(); }

    private static List<String> flowersShown(Screen screen) {
        // A path such as textures/block/violet.png yields violet: the first 15 characters and the
        // .png suffix are cut off.
        return render(screen).blits.stream().map(b -> b.texture().getPath())
                .filter(p -> p.startsWith("textures/block/")).map(p -> p.substring(15, p.length() - 4)).toList();
    }

    private static Button arrow(Screen screen, boolean next) { return (Button) screen.getWidgets().get(next ? 1 : 0); }

    private static boolean click(Screen screen, boolean next) {
        Button arrow = arrow(screen, next);
        // Clicks one pixel inside the arrow's top-left corner. The screen returns false when that
        // arrow is hidden.
        return screen.mouseClicked(arrow.m_252754_() + 1, arrow.m_252907_() + 1, 0);
    }

    private long pageTurns() { return level.sounds.stream().filter(s -> s.sound() == SoundEvents.f_11713_).count(); }

    @Test
    void showsDiscoveredByNameOthersAsBlackSilhouettes() throws Exception {
        Screen screen = open("marigold");
        assertTrue(screen instanceof FlowerEncyclopediaScreen);
        assertFalse(screen.m_7043_());
        assertEquals(List.of("Name: ???", "Biome: ???", "Name: ???", "Biome: ???"), texts(screen));

        assertTrue(click(screen, true));
        assertEquals(1, pageTurns());
        assertEquals(List.of("Name: ???", "Biome: ???", "Name: Marigold", "Biome: Old Growth", "Pine Taiga"), texts(screen));
        GuiGraphics graphics = render(screen);
        for (GuiGraphics.Blit blit : graphics.blits) {
            String path = blit.texture().getPath();
            float shade = path.endsWith("rose.png") ? 0 : 1;
            assertArrayEquals(new float[] { shade, shade, shade, 1 }, blit.color(), path);
            var image = ImageIO.read(getClass().getClassLoader().getResource("assets/freshflowers/" + path));
            assertEquals(List.of(blit.textureWidth(), blit.textureHeight()), List.of(image.getWidth(), image.getHeight()), path);
        }
        assertEquals(6, graphics.blits.size());
    }

    @Test
    void arrowsHideAtBothEndsAndPagesStayInZeroToThree() {
        Screen screen = open();
        assertEquals(List.of("pink_flower", "violet"), flowersShown(screen));
        assertFalse(arrow(screen, false).f_93624_);
        assertFalse(click(screen, false));
        arrow(screen, false).onPress();
        assertEquals(List.of("pink_flower", "violet"), flowersShown(screen));
        assertEquals(0, pageTurns());

        for (int i = 0; i < 3; i++) assertTrue(click(screen, true));
        assertEquals(List.of("saffron", "moon_flower"), flowersShown(screen));
        assertFalse(arrow(screen, true).f_93624_);
        assertTrue(arrow(screen, false).f_93624_);
        assertFalse(click(screen, true));
        arrow(screen, true).onPress();
        assertEquals(List.of("saffron", "moon_flower"), flowersShown(screen));
        assertEquals(3, pageTurns());

        assertTrue(click(screen, false));
        assertEquals(List.of("african_daisy", "clover"), flowersShown(screen));
        assertTrue(arrow(screen, true).f_93624_);
        discover("clover");
        assertTrue(texts(screen).contains("Name: Clover"));
    }

    @Test
    void usingTheBookOnTheServerOpensNothing() {
        var server = ModTestSupport.player(ModTestSupport.level(), new ItemStack(Moditems.FLOWER_ENCYCLOPEDIA.get()));
        Minecraft.getInstance().setLevel(new ClientLevel(), null);
        assertEquals(InteractionResult.CONSUME, server.useItem(InteractionHand.MAIN_HAND));
        assertNull(Minecraft.getInstance().screen);
    }
}
