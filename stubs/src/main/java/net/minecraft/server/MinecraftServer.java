// Stand-in for Minecraft's MinecraftServer, here only as the target of the mod's server mixin.
package net.minecraft.server;

public abstract class MinecraftServer {
    protected void method_3735() {
    }
}
