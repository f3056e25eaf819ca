// Stand-in for Minecraft's Mob: goals, navigation and controls are created and kept; no AI runs.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    protected MoveControl f_21342_;
    protected int f_21364_;
    private final LookControl lookControl;
    private final PathNavigation navigation;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21342_ = new MoveControl(this);
        this.lookControl = new LookControl(this);
        this.navigation = m_6037_(level);
        // Goals are registered on both sides here, while Minecraft skips m_8099_ on a client
        // level.
        m_8099_();
    }

    protected PathNavigation m_6037_(Level level) { return new PathNavigation(this, level); }
    protected void m_8099_() { }

    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
    public MoveControl getMoveControl() { return f_21342_; }
    public void m_21557_(boolean noAi) { this.noAi = noAi; }
    public boolean isNoAi() { return noAi; }

    public static AttributeSupplier.Builder m_21552_() {
        // This holds fewer attributes than Minecraft's set, which also has knockback resistance,
        // armour toughness and attack knockback.
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20).m_22268_(Attributes.f_22279_, 0.7)
                .m_22268_(Attributes.f_22284_, 0).m_22268_(Attributes.f_22277_, 16);
    }
}
