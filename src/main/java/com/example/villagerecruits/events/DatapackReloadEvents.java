package com.example.villagerecruits.events;

import com.example.villagerecruits.structures.meta.StructureMetaStore;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** On /reload (a sync without player) reloads the structure metadata. */
public class DatapackReloadEvents {
    @SubscribeEvent
    public void onSync(OnDatapackSyncEvent e) {
        if (e.getPlayer() == null) StructureMetaStore.load(e.getPlayerList().getServer());
    }
}
