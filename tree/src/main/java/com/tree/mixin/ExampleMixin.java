package com.tree.mixin;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class ExampleMixin {
	/**
	 * Injects at the head of method_3735 on MinecraftServer. The empty body means the hook runs
	 * but changes nothing.
	 */
	@Inject(at = @At("HEAD"), method = "method_3735")
	private void init(CallbackInfo info) {}
	// This code injection is just an example to get you started. Accessing or creating code injections
	// this way can be part of a mod if needed, but it is normal to implement a feature as a separate handler.
	// For example, here we could handle registering things needing to be registered during server startup.
}
