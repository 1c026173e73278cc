// Stand-in for PathNavigation (not the real Minecraft): moves its mob straight at a target on level ticks.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;

public class PathNavigation {
    private final Mob mob;
    private double tx, ty, tz, speed;
    private boolean done = true;
    public PathNavigation(Mob mob) { this.mob = mob; }
    public boolean m_26519_(double x, double y, double z, double speed) { tx = x; ty = y; tz = z; this.speed = speed; done = false; return true; }

    public void tick() {
        if (done) return;
        double d = Math.sqrt(mob.m_20275_(tx, ty, tz)), f = Math.min(1, speed / d);
        done = f == 1;
        mob.setPos(mob.m_20185_() + (tx - mob.m_20185_()) * f, mob.m_20186_() + (ty - mob.m_20186_()) * f, mob.m_20189_() + (tz - mob.m_20189_()) * f);
    }
}
