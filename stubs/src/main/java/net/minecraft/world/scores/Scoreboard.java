// Stand-in for Scoreboard (not the real Minecraft): teams by name, and each entry's team.
package net.minecraft.world.scores;

import java.util.*;

public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>(), byEntry = new HashMap<>();
    public PlayerTeam m_83489_(String name) { return teams.get(name); }
    public PlayerTeam m_83492_(String name) { return teams.computeIfAbsent(name, PlayerTeam::new); }
    public boolean m_6546_(String entry, PlayerTeam team) { byEntry.put(entry, team); return true; }
    public PlayerTeam getPlayersTeam(String entry) { return byEntry.get(entry); }
}
