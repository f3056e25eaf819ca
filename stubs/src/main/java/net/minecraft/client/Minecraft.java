// Stand-in for Minecraft's client: its level, player, screen, font, particles and sounds; a client
// tick posts Forge's ClientTickEvent around the player, level and particle ticks.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer player;
    public LocalPlayer f_91074_;
    public ClientLevel level;
    public Screen screen;
    public final Font font = new Font();
    public final ParticleEngine particleEngine = new ParticleEngine();
    private final SoundManager soundManager = new SoundManager();
    private final EntityModelSet entityModels = new EntityModelSet();
    private boolean paused;

    public static synchronized Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public static Minecraft m_91087_() { return getInstance(); }

    /** Joins a client level with its own player, as logging in does. */
    public void setLevel(ClientLevel level, LocalPlayer player) {
        this.level = level;
        this.player = this.f_91074_ = player;
        this.screen = null;
        this.paused = false;
        particleEngine.clear();
    }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        // The size is fixed at 427 by 240 here; Minecraft's setScreen sizes the screen from the
        // window's scaled width and height.
        if (screen != null) screen.init(this, 427, 240);
    }

    public boolean isPaused() { return paused; }
    public void setPaused(boolean paused) { this.paused = paused; }
    public SoundManager getSoundManager() { return soundManager; }
    public EntityModelSet getEntityModels() { return entityModels; }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (!paused && level != null) {
            if (player != null) player.tick();
            level.tick();
            particleEngine.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
