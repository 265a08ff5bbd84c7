// Stand-in for Fabric API's FabricDataGenerator, which a data generation run hands to the mod.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
