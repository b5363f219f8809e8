// Stand-in for Minecraft's Packet: what the server sends to a player.
package net.minecraft;

public interface class_2596 {
}
