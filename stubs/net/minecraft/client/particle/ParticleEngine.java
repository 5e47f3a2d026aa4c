// Stand-in for Minecraft's ParticleEngine: providers per type; sprites from assets/<ns>/particles/<path>.json.
package net.minecraft.client.particle;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
    public static final Map<ParticleType<?>, ParticleProvider<?>> PROVIDERS = new HashMap<>();

    public interface SpriteParticleRegistration<T extends ParticleOptions> { ParticleProvider<T> create(SpriteSet sprites); }

    public static <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        String file = "assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json";
        try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(file)) {
            if (in != null) // no JSON: an empty set, so the particles get no sprite
                for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures"))
                    sprites.add(new TextureAtlasSprite(ResourceLocation.parse(e.getAsString())));
        } catch (IOException ex) { throw new UncheckedIOException(ex); }
        PROVIDERS.put(type, registration.create(new SpriteSet() {
            public TextureAtlasSprite get(int age, int lifetime) {
                // Unlike the game, which indexes age * (size - 1) / lifetime unguarded, this caps
                // age at lifetime, never divides by zero, and gives null for no sprites.
                return sprites.isEmpty() ? null : sprites.get(Math.min(age, lifetime) * (sprites.size() - 1) / Math.max(lifetime, 1));
            }

            public TextureAtlasSprite get(RandomSource random) { return sprites.isEmpty() ? null : sprites.get(random.nextInt(sprites.size())); }
        }));
    }
}
