/*
 * Creates the mod's one network channel lazily and keeps it in a static field, so later register()
 * calls do nothing.
 */
package com.example.villagerecruits.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/** The mod's network channel, protocol "1" (no packets). */
public final class VRNetwork {
    private VRNetwork() {}
    private static SimpleChannel channel;

    /** Creates the channel once. */
    public static void register() {
        // Both version checks accept only "1", so a peer reporting any other protocol version
        // fails them.
        if (channel == null) channel = NetworkRegistry.newSimpleChannel(
                ResourceLocation.fromNamespaceAndPath("village_recruits", "main"), () -> "1", "1"::equals, "1"::equals);
    }
}
