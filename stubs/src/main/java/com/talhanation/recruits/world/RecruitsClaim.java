// Stand-in for the Recruits mod (not the real mod): a claimed chunk and its owning faction.
package com.talhanation.recruits.world;

import net.minecraft.world.level.ChunkPos;

public class RecruitsClaim {
    private final ChunkPos center;
    private String owner;
    public RecruitsClaim(ChunkPos center) { this.center = center; }
    public ChunkPos getCenter() { return center; }
    public String getOwnerFactionStringID() { return owner; }
    public void setOwnerFactionStringID(String owner) { this.owner = owner; }
}
