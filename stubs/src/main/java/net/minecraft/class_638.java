// Stand-in for Minecraft's class_638 (ClientWorld).
package net.minecraft;

/**
 * Has no members, unlike Minecraft's client world.
 */
public class class_638 {
}
