// Stand-in for CommandSource (not the real Minecraft): receives feedback.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource { void m_213846_(Component message); }
