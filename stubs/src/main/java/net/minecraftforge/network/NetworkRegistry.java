// Stand-in for Forge 47 (not the real Forge): creates network channels.
package net.minecraftforge.network;

import java.util.function.*;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static SimpleChannel newSimpleChannel(net.minecraft.resources.ResourceLocation n, Supplier<String> v, Predicate<String> client, Predicate<String> server) { return new SimpleChannel(n); }
}
