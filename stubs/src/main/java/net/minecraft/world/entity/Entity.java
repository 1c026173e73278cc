// Stand-in for Entity (not the real Minecraft): UUID, position, removal, team.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.PlayerTeam;

public abstract class Entity {
    public enum RemovalReason { KILLED, DISCARDED }
    private final EntityType<?> type;
    private final Level level;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private RemovalReason removal;
    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
    public UUID m_20148_() { return uuid; }
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); }
    public void m_6021_(double x, double y, double z) { setPos(x, y, z); }
    public double m_20275_(double x, double y, double z) { double a = this.x - x, b = this.y - y, c = this.z - z; return a * a + b * b + c * c; }
    public boolean m_6084_() { return removal == null; }
    public boolean m_213877_() { return removal != null; }
    public void m_142687_(RemovalReason r) { if (removal == null) removal = r; }
    public void kill() { m_142687_(RemovalReason.KILLED); }
    public void discard() { m_142687_(RemovalReason.DISCARDED); }
    public String m_6302_() { return uuid.toString(); }
    /**
     * This gives the type id, such as minecraft:zombie. Minecraft gives the type's translatable
     * display name.
     */
    public Component m_7755_() { return Component.m_237113_(String.valueOf(type)); }
    public PlayerTeam m_5647_() { return level.m_6188_().getPlayersTeam(m_6302_()); }
}
