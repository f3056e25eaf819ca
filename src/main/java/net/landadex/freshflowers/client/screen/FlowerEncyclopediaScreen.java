/*
 * Shows a two-page flower book that pages through a fixed list of flower entries, two per spread.
 * The set of discovered flower ids is copied from the player's FlowerDiscoveryCapability when the
 * screen is built and again on every render. Each entry shows its picture, name and biome only if
 * its flowerId is in that set; otherwise it shows a black silhouette and "???". The arrow buttons
 * placed in m_7856_ call changePage, which moves pageIndex and hides any arrow that would lead
 * past the first or last spread.
 */
package net.landadex.freshflowers.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.landadex.freshflowers.capability.FlowerDiscoveryCapability;

@OnlyIn(Dist.CLIENT)
public class FlowerEncyclopediaScreen extends Screen {
    private static final ResourceLocation BOOK_TEXTURE =
            new ResourceLocation("freshflowers", "textures/gui/flower_encyclopedia.png");
    private static final ResourceLocation ARROW_TEXTURE =
            new ResourceLocation("freshflowers", "textures/gui/flower_encyclopedia_arrows.png");
    private static final ResourceLocation VINE_TEXTURE =
            new ResourceLocation("freshflowers", "textures/gui/flower_encyclopedia_vine.png");

    private static final int IMAGE_WIDTH = 271;
    private static final int IMAGE_HEIGHT = 180;
    /**
     * Source offset of the book image inside the 512 by 512 BOOK_TEXTURE sheet; the IMAGE_WIDTH by
     * IMAGE_HEIGHT region starting here is what gets drawn.
     */
    private static final int TEX_X = 30;
    private static final int TEX_Y = 1;

    private static final int ENTRY_WIDTH = 135;
    private static final int ENTRY_HEIGHT = 180;
    private static final int ENTRY_IMAGE_SIZE = 64;
    private static final int ENTRY_IMAGE_TEXT_GAP = 10;

    private static final int TEXT_COLOR = 0x3F2A10;
    private static final int BOX_COLOR = 0xE9DFC7;
    private static final int BORDER_COLOR = 0x8B6B3D;
    private static final int LINE_COLOR = 0xFFB05A2A;

    private static final int LEFT_ENTRY_X = 0;
    /**
     * Entry origins are relative to the book's left edge: with ENTRY_WIDTH 135 the left column
     * covers 0 to 134 and the right column starts just past it.
     */
    private static final int RIGHT_ENTRY_X = 136;
    private static final int ENTRY_Y = 35;

    private static final int BUTTON_Y = 155;
    private static final int BUTTON_X_LEFT = 10;
    private static final int BUTTON_X_RIGHT = 238;
    /**
     * Each arrow is one 23 by 13 cell of a 46 by 26 sheet: the column selects back or forward, and
     * the row depends on m_274382_().
     */
    private static final int ARROW_WIDTH = 23;
    private static final int ARROW_HEIGHT = 13;
    private static final int ARROW_TEX_WIDTH = 46;
    private static final int ARROW_TEX_HEIGHT = 26;

    /**
     * List order fixes the page layout: entries 2n and 2n+1 share spread n, so these eight entries
     * fill spreads 0 to 3.
     */
    private static final List<Entry> ENTRIES = List.of(
            new Entry("block.freshflowers.pink_flower",
                    new ResourceLocation("freshflowers", "textures/block/pink_flower.png"),
                    new ResourceLocation("minecraft", "cherry_grove"),
                    new ResourceLocation("freshflowers", "pink_flower")),
            new Entry("block.freshflowers.violet",
                    new ResourceLocation("freshflowers", "textures/block/violet.png"),
                    new ResourceLocation("minecraft", "mangrove_swamp"),
                    new ResourceLocation("freshflowers", "violet")),
            new Entry("block.freshflowers.rose",
                    new ResourceLocation("freshflowers", "textures/block/rose.png"),
                    new ResourceLocation("minecraft", "dark_forest"),
                    new ResourceLocation("freshflowers", "rose")),
            new Entry("block.freshflowers.marigold",
                    new ResourceLocation("freshflowers", "textures/block/marigold.png"),
                    new ResourceLocation("minecraft", "old_growth_pine_taiga"),
                    new ResourceLocation("freshflowers", "marigold")),
            new Entry("block.freshflowers.african_daisy",
                    new ResourceLocation("freshflowers", "textures/block/african_daisy.png"),
                    new ResourceLocation("minecraft", "savanna_plateau"),
                    new ResourceLocation("freshflowers", "african_daisy")),
            new Entry("block.freshflowers.clover",
                    new ResourceLocation("freshflowers", "textures/block/clover.png"),
                    new ResourceLocation("minecraft", "meadow"),
                    new ResourceLocation("freshflowers", "clover")),
            new Entry("block.freshflowers.saffron",
                    new ResourceLocation("freshflowers", "textures/block/saffron.png"),
                    new ResourceLocation("minecraft", "windswept_hills"),
                    new ResourceLocation("freshflowers", "saffron")),
            new Entry("block.freshflowers.moon_flower",
                    new ResourceLocation("freshflowers", "textures/block/moon_flower.png"),
                    new ResourceLocation("minecraft", "sunflower_plains"),
                    new ResourceLocation("freshflowers", "moon_flower"))
    );

    /**
     * Index of the current spread, not of an entry; it stays between 0 and getMaxPageIndex().
     */
    private int pageIndex = 0;
    private Button prevButton;
    private Button nextButton;
    /**
     * Holds the flower ids compared with Entry.flowerId to decide between full display and
     * silhouette.
     */
    private final Set<ResourceLocation> discoveredFlowers = new HashSet<>();

    public FlowerEncyclopediaScreen() {
        super(Component.m_237115_("screen.freshflowers.flower_encyclopedia.title"));
        updateDiscoveredFlowers();
    }

    /**
     * The set is cleared and refilled only when both the player field and the capability are
     * present, so a missing capability keeps the previous contents instead of emptying the book.
     */
    private void updateDiscoveredFlowers() {
        if (Minecraft.m_91087_().f_91074_ != null) {
            Minecraft.m_91087_().f_91074_.getCapability(FlowerDiscoveryCapability.FLOWER_DISCOVERY)
                    .ifPresent(cap -> {
                        discoveredFlowers.clear();
                        discoveredFlowers.addAll(cap.getDiscoveredFlowers());
                    });
        }
    }

    @Override
    protected void m_7856_() {
        // Centers the book in the screen, e.g. an f_96543_ of 427 gives left = (427 - 271) / 2 =
        // 78.
        int left = (this.f_96543_ - IMAGE_WIDTH) / 2;
        int top = (this.f_96544_ - IMAGE_HEIGHT) / 2;

        this.prevButton = this.m_142416_(new BookArrowButton(left + BUTTON_X_LEFT, top + BUTTON_Y,
                false, button -> changePage(-1)));
        this.nextButton = this.m_142416_(new BookArrowButton(left + BUTTON_X_RIGHT, top + BUTTON_Y,
                true, button -> changePage(1)));
        // Hides the back arrow at once, since the screen opens on spread 0.
        this.updateButtonVisibility();
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Re-reading every frame lets a discovery made while the book is open show up without
        // reopening it.
        updateDiscoveredFlowers();
        this.m_280273_(guiGraphics);
        int left = (this.f_96543_ - IMAGE_WIDTH) / 2;
        int top = (this.f_96544_ - IMAGE_HEIGHT) / 2;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        int vineSize = 40;
        // The vine is drawn before the book, so the book covers the part of the 40-pixel vine that
        // lies to the right of left.
        guiGraphics.m_280163_(VINE_TEXTURE, left - 20, top + 20, 0.0F, 0.0F, vineSize, vineSize, vineSize, vineSize);

        RenderSystem.setShaderTexture(0, BOOK_TEXTURE);
        guiGraphics.m_280163_(BOOK_TEXTURE, left, top, TEX_X, TEX_Y, IMAGE_WIDTH, IMAGE_HEIGHT, 512, 512);
        drawPage(guiGraphics, left, top);
        // The base call comes after the page, so what it draws, including the arrows added in
        // m_7856_, appears above the book.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawPage(GuiGraphics guiGraphics, int left, int top) {
        // Spread 3 gives entries 6 and 7; the bounds checks leave the right page blank when the
        // list has an odd count.
        int firstEntryIndex = pageIndex * 2;
        if (firstEntryIndex < ENTRIES.size()) {
            drawEntry(guiGraphics, left + LEFT_ENTRY_X, top + ENTRY_Y, ENTRIES.get(firstEntryIndex), 4);
        }
        if (firstEntryIndex + 1 < ENTRIES.size()) {
            drawEntry(guiGraphics, left + RIGHT_ENTRY_X, top + ENTRY_Y, ENTRIES.get(firstEntryIndex + 1), -4);
        }
    }

    /**
     * textOffset moves the text centre toward the spine: +4 on the left page and -4 on the right
     * page.
     */
    private void drawEntry(GuiGraphics guiGraphics, int x, int y, Entry entry, int textOffset) {
        if (entry == null) {
            return;
        }

        // Centers the 64-pixel image in the 135-pixel column: x + (135 - 64) / 2 = x + 35.
        int imageX = x + (ENTRY_WIDTH - ENTRY_IMAGE_SIZE) / 2;
        int imageY = y + 12;

        boolean discovered = discoveredFlowers.contains(entry.flowerId);

        RenderSystem.setShaderTexture(0, entry.texture);

        // Undiscovered flowers are drawn as a black silhouette
        if (!discovered) {
            // The tint stays in effect until it is reset to white after the image, so only the
            // picture is blacked out.
            RenderSystem.setShaderColor(0.0F, 0.0F, 0.0F, 1.0F);
        }

        float scale = 4.0F; // 64 / 16 = 4
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(imageX, imageY, 0);
        // Inside the pushed pose, a scale of 4 makes the 16 by 16 source fill the 64-pixel square
        // at imageX, imageY; the pop restores the pose for the rule and the text.
        guiGraphics.m_280168_().m_85841_(scale, scale, 1.0F);
        guiGraphics.m_280163_(entry.texture, 0, 0, 0, 0, 16, 16, 16, 16);
        guiGraphics.m_280168_().m_85849_();

        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);


        int lineWidth = 105;
        int lineX = x + (ENTRY_WIDTH - lineWidth) / 2;
        int lineY = imageY + ENTRY_IMAGE_SIZE + 5;
        // Draws a 105-pixel, one-pixel-high rule 5 pixels below the image, starting 15 pixels in
        // from the column's left edge.
        guiGraphics.m_280509_(lineX, lineY, lineX + lineWidth, lineY + 1, LINE_COLOR);

        int textY = imageY + ENTRY_IMAGE_SIZE + ENTRY_IMAGE_TEXT_GAP;
        Component nameText = Component.m_237119_()
                .m_7220_(Component.m_237115_("screen.freshflowers.flower_encyclopedia.name"))
                .m_130946_(" ")
                .m_7220_(discovered ? Component.m_237115_(entry.nameKey) : Component.m_237113_("???"));
        // The name is wrapped to 115 pixels and limited to 2 lines; the returned y places the
        // biome text below however many lines were drawn.
        textY = drawCenteredWrappedLine(guiGraphics, x + (ENTRY_WIDTH / 2) + textOffset, textY,
                nameText, ENTRY_WIDTH - 20, 2);
        textY += 4;

        Component biomeText = Component.m_237119_()
                .m_7220_(Component.m_237115_("screen.freshflowers.flower_encyclopedia.biome"))
                .m_130946_(" ")
                .m_7220_(discovered ? Component.m_237115_(getBiomeKey(entry.biome)) : Component.m_237113_("???"));
        drawCenteredWrappedLine(guiGraphics, x + (ENTRY_WIDTH / 2) + textOffset, textY,
                biomeText, ENTRY_WIDTH - 20, 3);
    }

    /**
     * Wraps text to maxWidth, draws at most maxLines lines each centred on centerX, and returns
     * the y just below the last line drawn. Extra lines are dropped, and an empty result returns y
     * unchanged.
     */
    private int drawCenteredWrappedLine(GuiGraphics guiGraphics, int centerX, int y, Component text, int maxWidth, int maxLines) {
        List<FormattedCharSequence> lines = this.f_96547_.m_92923_(text, maxWidth);
        int lineCount = Math.min(lines.size(), maxLines);
        for (int i = 0; i < lineCount; i++) {
            var line = lines.get(i);
            int lineWidth = this.f_96547_.m_92724_(line);
            // Subtracting half of each line's own width centres every wrapped line separately
            // rather than as one block.
            guiGraphics.m_280649_(this.f_96547_, line, centerX - lineWidth / 2, y, TEXT_COLOR, false);
            y += this.f_96547_.f_92710_;
        }
        return y;
    }

    /**
     * Builds a key such as "biome.minecraft.meadow" for the ResourceLocation ("minecraft",
     * "meadow").
     */
    private String getBiomeKey(ResourceLocation biome) {
        return "biome." + biome.m_135827_() + "." + biome.m_135815_();
    }

    private void changePage(int delta) {
        int oldIndex = pageIndex;
        // Passes the target index to Mth.m_14045_ with 0 and getMaxPageIndex(). The sound and the
        // button refresh run only if the index actually changed.
        this.pageIndex = Mth.m_14045_(pageIndex + delta, 0, getMaxPageIndex());
        if (pageIndex != oldIndex) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ != null) {
                mc.f_91074_.m_5496_(SoundEvents.f_11713_, 1.0F, 1.0F);
            }
            updateButtonVisibility();
        }
    }

    private void updateButtonVisibility() {
        if (prevButton != null) {
            // The null checks cover calls made before m_7856_ has created the buttons.
            prevButton.f_93624_ = pageIndex > 0;
        }
        if (nextButton != null) {
            nextButton.f_93624_ = pageIndex < getMaxPageIndex();
        }
    }

    private int getMaxPageIndex() {
        // With 8 entries, (8 - 1) / 2 = 3, so there are spreads 0 to 3; Math.max keeps the result
        // at 0 for an empty list.
        return Math.max(0, (ENTRIES.size() - 1) / 2);
    }

    /**
     * One book entry: the name translation key, the 16 by 16 picture, the biome id used for the
     * biome key, and the id looked up in discoveredFlowers.
     */
    private static final class Entry {
        private final String nameKey;
        private final ResourceLocation texture;
        private final ResourceLocation biome;
        private final ResourceLocation flowerId;

        private Entry(String nameKey, ResourceLocation texture, ResourceLocation biome, ResourceLocation flowerId) {
            this.nameKey = nameKey;
            this.texture = texture;
            this.biome = biome;
            this.flowerId = flowerId;
        }
    }

    /**
     * Arrow that draws itself from ARROW_TEXTURE instead of the standard button look; forward
     * selects which arrow image is used.
     */
    private static final class BookArrowButton extends Button {
        private final boolean forward;

        private BookArrowButton(int x, int y, boolean forward, OnPress onPress) {
            super(x, y, ARROW_WIDTH, ARROW_HEIGHT, Component.m_237119_(), onPress, f_252438_);
            this.forward = forward;
        }

        @Override
        public void m_7435_(SoundManager pHandler) {
        }

        @Override
        public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            // Returns early while f_93624_ is false, the flag that updateButtonVisibility sets at
            // the first and last spreads.
            if (!this.f_93624_) {
                return;
            }

            // The forward arrow uses column 23 and the back arrow column 0; the row moves to 13
            // while m_274382_() is true.
            int u = forward ? ARROW_WIDTH : 0;
            int v = this.m_274382_() ? ARROW_HEIGHT : 0;

            // Applies the button's f_93625_ as alpha for this draw, then resets to opaque white so
            // later drawing is not faded.
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, this.f_93625_);
            RenderSystem.setShaderTexture(0, ARROW_TEXTURE);
            guiGraphics.m_280163_(ARROW_TEXTURE, this.m_252754_(), this.m_252907_(), u, v,
                    ARROW_WIDTH, ARROW_HEIGHT, ARROW_TEX_WIDTH, ARROW_TEX_HEIGHT);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
