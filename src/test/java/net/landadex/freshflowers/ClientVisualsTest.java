/*
 * Joins a ClientLevel with a LocalPlayer, ticks Minecraft.getInstance() and inspects both the
 * level's record of spawned particles and the engine's live particles. The cases check where and
 * how often a worn flower crown sheds petals, and what stops it. They also check how a
 * FlowerPetalParticle falls, spins, sways and expires, and that each butterfly renderer flaps
 * mirrored wings with a texture that exists. Every client() call first sets up a server level
 * through ModTestSupport.level() and then replaces the client level, so each test starts fresh.
 */
package net.landadex.freshflowers;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.IntSummaryStatistics;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.landadex.freshflowers.client.renderer.ButterflyRenderer;
import net.landadex.freshflowers.entity.AbstractButterflyEntity;
import net.landadex.freshflowers.entity.ModEntities;
import net.landadex.freshflowers.item.Moditems;
import net.landadex.freshflowers.particle.FlowerPetalParticle;
import net.landadex.freshflowers.particle.ModParticles;

/** J15 (client), J17, J18: crown petals, the petal particle, butterfly rendering. */
class ClientVisualsTest {
    private static Minecraft mc() {
        return Minecraft.getInstance();
    }

    /** A client joined with a gravity-free player moving dx a tick, crowned or not. */
    private static LocalPlayer client(boolean crown, double dx) {
        ModTestSupport.level();
        ClientLevel level = new ClientLevel();
        LocalPlayer player = new LocalPlayer(level);
        mc().setLevel(level, player);
        player.moveTo(0.5, 64, 0.5);
        player.m_20242_(true);
        // The crown tests switch this dx between 0.1 and 0 to model walking and standing still.
        player.m_20334_(dx, 0, 0);
        if (crown) player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Moditems.FLOWER_CROWN.get()));
        return player;
    }

    /**
     * Counts the particles the level records during the given number of client ticks, using the
     * list size before and after.
     */
    private static int petals(int ticks) {
        int before = mc().level.particles.size();
        for (int i = 0; i < ticks; i++) mc().tick();
        return mc().level.particles.size() - before;
    }

    /**
     * Particles the engine still keeps alive, unlike the level's list, which records every spawn.
     */
    private static List<Particle> live() {
        return mc().particleEngine.particles;
    }

    @Test
    void crownShedsPetalsAtTheHeadWhileWalking() {
        LocalPlayer player = client(true, 0.1);
        int count = 0;
        for (int i = 0; i < 1200; i++) {
            int before = mc().level.particles.size();
            mc().tick();
            for (var p : mc().level.particles.subList(before, mc().level.particles.size())) {
                count++;
                assertSame(ModParticles.FLOWER_PETAL.get(), p.options());
                assertTrue(Math.abs(p.x() - player.getX()) <= 0.3 && Math.abs(p.z() - player.getZ()) <= 0.3);
                assertTrue(p.y() >= 65.6 && p.y() <= 65.8 && p.yd() <= -0.01 && p.yd() >= -0.02);
            }
        }
        assertTrue(count > 130 && count < 270, "about 1 tick in 6: " + count);
        assertFalse(live().isEmpty());
        live().forEach(p -> assertInstanceOf(FlowerPetalParticle.class, p));
    }

    @Test
    void noPetalsWithScreenOpenPausedStandingStillOrBareHeaded() {
        LocalPlayer player = client(true, 0.1);
        mc().m_91152_(new Screen(Component.m_237119_()) { });
        assertEquals(0, petals(200));
        mc().m_91152_(null);
        mc().setPaused(true);
        assertEquals(0, petals(200));
        mc().setPaused(false);
        player.m_20334_(0, 0, 0);
        // One tick passes uncounted so that a petal from the changeover cannot fail the check.
        petals(1);
        assertEquals(0, petals(200));
        player.m_20334_(0.1, 0, 0);
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        assertEquals(0, petals(200));
    }

    @Test
    void petalFallsSpinsAndSwaysThenIsRemovedAtItsLifetime() {
        client(false, 0);
        mc().level.m_7106_(ModParticles.CHERRY_PETAL.get(), 0.5, 80, 0.5, 0, -0.01, 0);
        Particle petal = live().get(0);
        assertInstanceOf(FlowerPetalParticle.class, petal);
        int life = petal.getLifetime();
        for (int age = 1; age < life; age++) {
            Vec3 pos = petal.getPos(), speed = petal.getSpeed();
            float roll = petal.getRoll();
            mc().tick();
            assertTrue(petal.getPos().y < pos.y && petal.getRoll() != roll);
            assertNotEquals(speed.x * 0.98F, petal.getSpeed().x);
        }
        assertTrue(petal.isAlive());
        mc().tick();
        assertFalse(petal.isAlive());
        assertTrue(live().isEmpty());
    }

    @Test
    void lifetimesSpan80To119AndGroundedPetalsStopSwaying() {
        client(false, 0);
        mc().level.m_46597_(new BlockPos(0, 63, 0), Blocks.f_50069_.m_49966_());
        mc().level.m_7106_(ModParticles.FLOWER_PETAL.get(), 0.5, 64.05, 0.5, 0, -0.1, 0);
        Particle petal = live().get(0);
        petals(2);
        double x1 = petal.getSpeed().x;
        petals(1);
        double x2 = petal.getSpeed().x;
        petals(1);
        assertEquals(64, petal.getPos().y);
        assertEquals(x2 / x1, petal.getSpeed().x / x2, 1e-9);

        for (int i = 0; i < 1000; i++) mc().level.m_7106_(ModParticles.FLOWER_PETAL.get(), 0.5, 80, 0.5, 0, 0, 0);
        IntSummaryStatistics lives = live().stream().mapToInt(Particle::getLifetime).summaryStatistics();
        assertEquals(80, lives.getMin());
        assertEquals(119, lives.getMax());
    }

    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    void eachButterflyRendersMirroredFlappingWingsWithItsTexture() {
        client(false, 0);
        List<ModelPart> roots = new ArrayList<>();
        var renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(mc().getEntityModels()) {
            @Override
            public ModelPart m_174023_(ModelLayerLocation layer) {
                ModelPart root = super.m_174023_(layer);
                roots.add(root);
                return root;
            }
        });
        List<EntityType<?>> order = new ArrayList<>(renderers.keySet());
        String[] textures = { "monarch_butterfly", "clouded_yellow", "blue_morpho" };
        var types = List.of(ModEntities.MONARCH_BUTTERFLY.get(), ModEntities.CLOUDED_YELLOW_BUTTERFLY.get(), ModEntities.BLUE_MORPHO_BUTTERFLY.get());
        for (int i = 0; i < 3; i++) {
            ButterflyRenderer renderer = (ButterflyRenderer) renderers.get(types.get(i));
            AbstractButterflyEntity butterfly = (AbstractButterflyEntity) types.get(i).m_20615_(mc().level);
            // Type i is ticked i + 5 times and rendered at partial tick 0.5, so its left wing
            // should sit at sin((i + 5.5) * 0.3) * 0.9 and its right wing at the negative. For i =
            // 0 that is sin(1.65) * 0.9, about 0.897.
            for (int t = 0; t <= i + 4; t++) butterfly.tick();
            renderer.render(butterfly, 0.5F, new PoseStack());
            ModelPart wings = roots.get(order.indexOf(types.get(i))).m_171324_("wings");
            float flap = (float) Math.sin((i + 5.5F) * 0.3F) * 0.9F;
            assertEquals(flap, wings.m_171324_("left_wing").f_104205_, 1e-5);
            assertEquals(-flap, wings.m_171324_("right_wing").f_104205_, 1e-5);
            // The named texture must also exist as a resource under assets/freshflowers.
            String path = renderer.m_5478_(butterfly).getPath();
            assertEquals("textures/entity/" + textures[i] + ".png", path);
            assertNotNull(getClass().getResource("/assets/freshflowers/" + path));
        }
    }
}
