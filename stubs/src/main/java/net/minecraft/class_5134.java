// Stand-in for Minecraft's EntityAttributes: each instance is an attribute with its base value.
package net.minecraft;

public final class class_5134 {
    public static final class_5134 field_23721 = new class_5134(1.0);
    final double base;

    private class_5134(double base) {
        this.base = base;
    }
}
