// Stand-in for Minecraft's BlockBehaviour and its Properties (collision, air).
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        boolean hasCollision = true, isAir;

        public static Properties of() { return new Properties(); }
        public Properties noCollission() { hasCollision = false; return this; }
        public Properties air() { isAir = true; return this; }
    }
}
