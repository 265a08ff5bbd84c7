// Stand-in for Minecraft's Blocks (class_2246): the blocks the mod and its example use.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air");
    public static final class_2248 field_10431 = new class_2248("oak_log", class_3481.field_15475);
    public static final class_2248 field_10503 = new class_2248("oak_leaves", class_3481.field_15503);
    public static final class_2248 field_10566 = new class_2248("dirt");
}
