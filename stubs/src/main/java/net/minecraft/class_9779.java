// Stand-in for Minecraft's RenderTickCounter (class_9779): how far the frame is into the current tick.
package net.minecraft;

public class class_9779 {
    public float tickProgress = 1f;

    public float method_60637(boolean ignoreFreeze) {
        return tickProgress;
    }
}
