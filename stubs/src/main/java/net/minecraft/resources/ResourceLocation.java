// Stand-in for ResourceLocation (not the real Minecraft): an id "ns:path".
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /**
     * Unlike Minecraft, this does not reject invalid characters in the id.
     */
    public ResourceLocation(String id) { this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1)); }
    public static ResourceLocation fromNamespaceAndPath(String ns, String path) { return new ResourceLocation(ns, path); }
    public String getPath() { return path; }
    @Override public String toString() { return namespace + ":" + path; }
}
