// Stand-in for Player (not the real Minecraft): a named entity that prints its messages.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();

    protected Player(Level level, String name) {
        // Gives a null entity type, while the real Player passes the player entity type.
        super(null, level);
        this.name = name;
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    public Inventory m_150109_() { return inventory; }
    @Override public String m_6302_() { return name; }
    @Override public Component m_7755_() { return Component.m_237113_(name); }
    public void m_213846_(Component c) { System.out.println("[to " + name + "] " + c.getString().replaceAll("§.", "")); }
}
