// Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225): a player breaking a block, as the game
// does it: the block leaves the world, its stacks drop, then Fabric's AFTER break listeners run.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public class class_3225 {
    private final class_3218 world;
    private final class_3222 player;

    class_3225(class_3218 world, class_3222 player) {
        this.world = world;
        this.player = player;
    }

    public boolean method_14266(class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (!world.method_8650(pos, false)) {
            return false;
        }
        for (class_1799 stack : class_2248.method_9562(state, world, pos, null)) {
            class_2248.method_9577(world, pos, stack);
        }
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, null);
        return true;
    }
}
