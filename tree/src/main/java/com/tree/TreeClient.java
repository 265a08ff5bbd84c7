/*
 * Client entry point: registers the entity renderer, the world-render hook that draws falling
 * trees, and a receiver for FallingTreeSyncPayload. The receiver finds the spawned entity by id
 * and calls initialize on it, which is how the client learns the tree's blocks.
 */
package com.tree;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_5619;

@Environment(EnvType.CLIENT)
public class TreeClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        class_5619.method_32173(
                Tree.FALLING_TREE_ENTITY_TYPE,
                FallingTreeEntityRenderer::new
        );

        FallingTreeRenderer.register();

        ClientPlayNetworking.registerGlobalReceiver(
                FallingTreeSyncPayload.ID,
                (payload, context) -> {
                    // The lookup and the initialize call run as a task passed to client().execute.
                    context.client().execute(() -> {
                        class_310 client = class_310.method_1551();
                        if (client.field_1687 == null) return;

                        // If no entity with this id is in the client world, the payload is dropped
                        // and the entity keeps an empty block list, which the renderer skips.
                        class_1297 entity = client.field_1687.method_8469(payload.entityId());
                        if (entity instanceof FallingTreeEntity fallingTree) {
                            fallingTree.initialize(payload.basePos(), payload.treeBlocks(), payload.fallYaw());
                        }
                    });
                }
        );
    }
}
