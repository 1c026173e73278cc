package com.example.villagerecruits.commands;

import static com.example.villagerecruits.commands.SpawnerCommandEvents.*;

import com.example.villagerecruits.data.VillageCenterOwnershipData;
import com.example.villagerecruits.faction.VillageFaction;
import com.example.villagerecruits.faction.VillageFactionManager;
import com.example.villagerecruits.npcgroups.VillageNPCGroupManager;
import net.minecraftforge.event.RegisterCommandsEvent;

/** /vrforcerebellion <faction>: its last additional center breaks away as village_rebel_<n>. */
public class ForceRebellionCommand {
    public static void register(RegisterCommandsEvent e) {
        e.getDispatcher().register(withArg("vrforcerebellion", 2, "faction", (s, id) -> {
            var l = s.m_81372_();
            VillageFaction f = fac(s, id);
            if (f == null) return 0;
            if (f.additionalCenters.isEmpty()) return fail(s, id + " has no additional center");
            var c = f.additionalCenters.remove(f.additionalCenters.size() - 1);
            int n = 1;
            while (VillageFactionManager.getFaction("village_rebel_" + n) != null) n++;
            String rid = "village_rebel_" + n;
            VillageFaction r = VillageFactionManager.getOrCreate(rid);
            r.center = c;
            r.setCenterCap(c, f.getCenterCap(c));
            var moved = VillageNPCGroupManager.transferCenterGroup(l, id, rid, c);
            f.recruits.removeAll(moved);
            r.recruits.addAll(moved);
            VillageCenterOwnershipData.get(l).setOwner(c, rid);
            return ok(s, "§e" + rid + " broke away from " + id + " at " + xyz(c));
        }));
    }
}
