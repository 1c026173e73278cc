// Stand-in for the Recruits mod (not the real mod): the claims by chunk.
package com.talhanation.recruits.world;

import java.util.*;
import net.minecraft.world.level.ChunkPos;

public class RecruitsClaimManager {
    private final Map<ChunkPos, RecruitsClaim> claims = new HashMap<>();
    public RecruitsClaim getOrCreateClaim(ChunkPos pos) { return claims.computeIfAbsent(pos, RecruitsClaim::new); }
    public void broadcastClaimsToAll(net.minecraft.server.level.ServerLevel level) {}
}
