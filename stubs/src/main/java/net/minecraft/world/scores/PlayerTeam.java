// Stand-in for PlayerTeam (not the real Minecraft): a scoreboard team.
package net.minecraft.world.scores;

public record PlayerTeam(String name) implements Team {
    public String m_5758_() { return name; }
}
