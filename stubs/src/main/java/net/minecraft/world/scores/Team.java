// Stand-in for Team (not the real Minecraft): a named team.
package net.minecraft.world.scores;

public interface Team {
    String m_5758_();
}
