// Stand-in for Minecraft's BlockEntity (class_2586); the stand-in worlds have none.
package net.minecraft;

public class class_2586 {
}
