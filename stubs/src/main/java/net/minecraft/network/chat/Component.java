// Stand-in for Component (not the real Minecraft): a chat text.
package net.minecraft.network.chat;

public record Component(String text) {
    public static Component m_237113_(String text) { return new Component(text); }
    public String getString() { return text; }
    @Override public String toString() { return text; }
}
