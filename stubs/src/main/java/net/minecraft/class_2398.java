// Stand-in for Minecraft's ParticleTypes: each instance is a particle type.
package net.minecraft;

public final class class_2398 {
    public static final class_2398 field_11205 = new class_2398();
}
