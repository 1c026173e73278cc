// Stand-in for ServerPlayer (not the real Minecraft): a player with a command source.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    public CommandSourceStack createCommandSourceStack() {
        ServerLevel l = (ServerLevel) m_9236_();
        return new CommandSourceStack(this::m_213846_, new Vec3(m_20185_(), m_20186_(), m_20189_()), l, 4, m_6302_(), m_7755_(), l.getServer(), this);
    }
}
