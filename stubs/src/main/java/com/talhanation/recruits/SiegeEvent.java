// Stand-in for the Recruits mod (not the real mod): siege events on a claim; Tick is cancelable (a canceled tick makes no progress).
package com.talhanation.recruits;

import com.talhanation.recruits.world.RecruitsClaim;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.eventbus.api.Event;

public class SiegeEvent extends Event {
    private final RecruitsClaim claim;
    private final ServerLevel level;
    public SiegeEvent(RecruitsClaim claim, ServerLevel level) { this.claim = claim; this.level = level; }
    public RecruitsClaim getClaim() { return claim; }
    public ServerLevel getLevel() { return level; }

    public static class Start extends SiegeEvent { public Start(RecruitsClaim c, ServerLevel l) { super(c, l); } }
    public static class Tick extends SiegeEvent { public Tick(RecruitsClaim c, ServerLevel l) { super(c, l); } }
    public static class End extends SiegeEvent { public End(RecruitsClaim c, ServerLevel l) { super(c, l); } }
    public static class Success extends SiegeEvent { public Success(RecruitsClaim c, ServerLevel l) { super(c, l); } }
}
