/*
 * Mod entry point for both sides. Loading the class registers the falling tree entity type, and
 * onInitialize then registers the sync payload for server-to-client sending and hooks
 * TreeBreakHandler onto completed block breaks.
 */
package com.tree;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Tree implements ModInitializer {
    public static final String MOD_ID = "tree";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static final class_5321<class_1299<?>> FALLING_TREE_KEY = class_5321.method_29179(
            class_7924.field_41266,
            class_2960.method_60655(MOD_ID, "falling_tree")
    );

    /**
     * Built from the FallingTreeEntity constructor with a 1.0 by 1.0 size; TreeBreakHandler and
     * triggerChainFall create entities with this constant, and TreeClient registers the renderer
     * for it.
     */
    public static final class_1299<FallingTreeEntity> FALLING_TREE_ENTITY_TYPE = class_2378.method_39197(
            class_7923.field_41177,
            FALLING_TREE_KEY,
            class_1299.class_1300
                    .method_5903(FallingTreeEntity::new, class_1311.field_17715)
                    .method_17687(1.0f, 1.0f)
                    .method_27299(128)
                    .method_27300(1)
                    .method_5904()
                    .method_5905(FALLING_TREE_KEY)
    );

    @Override
    public void onInitialize() {
        LOGGER.info("Realistic Tree Felling mod initialized!");

        // Must be registered before any FallingTreeSyncPayload is sent, since both the
        // player-break and the chain-fall paths send it.
        PayloadTypeRegistry.playS2C().register(
                FallingTreeSyncPayload.ID,
                FallingTreeSyncPayload.CODEC
        );

        PlayerBlockBreakEvents.AFTER.register(new TreeBreakHandler());
        LOGGER.info("Tree break handler registered.");
    }
}
