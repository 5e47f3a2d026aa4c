/*
 * JUnit tests for the client side, built on ModTest's level and spawn helpers. Each test starts
 * with a new level on normal difficulty and looks up renderers and particle providers through the
 * vanilla registries. The tests check the renderer class names, golem textures, glow colours,
 * particle movement and lifetime. The last test reads the animation controllers and the asset JSON
 * from the classpath to confirm that every resource path, animation name, sound, translation and
 * tag the code relies on exists.
 */
package com.renbetor;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import com.renbetor.client.renderer.*;
import com.renbetor.client.renderer.layer.PulsatingGlowLayer;
import com.renbetor.entity.*;
import com.renbetor.init.*;
import com.renbetor.villager.ModVillagers;

import java.util.*;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.*;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

class ClientTest extends ModTest {
    @BeforeEach
    void setUp() {
        // Runs before every test, so each test starts with a new level at normal difficulty.
        level(Difficulty.NORMAL);
    }

    /** Renderer registration: each entity type gets its own renderer. */
    @Test
    void renderersRegistered() {
        // The expected renderer name is built from the entity class name; for example,
        // PillagerRaidCaptainEntity must map to PillagerRaidCaptainRenderer, so renaming either
        // class breaks this check.
        for (var h : EntityInit.ENTITIES.getEntries())
            assertEquals(h.get().create(level).getClass().getSimpleName().replace("Entity", "Renderer"), renderer(h.get()).getClass().getSimpleName());
    }

    /** The golem's texture follows its variant, in the renderer and the model. */
    @Test
    void golemTextureFollowsVariant() {
        RedstoneGolemEntity golem = spawn(EntityInit.REDSTONE_GOLEM.get(), 0, 0);
        RedstoneGolemRenderer r = renderer(golem.getType());
        // The empty suffix sets the plain variant and expects the plain texture, and "_deepslate"
        // sets the deepslate variant and expects its texture.
        for (String variant : new String[]{"", "_deepslate"}) {
            golem.setDeepslateVariant(!variant.isEmpty());
            ResourceLocation tex = rl("textures/entity/redstone_golem" + variant + ".png");
            assertEquals(tex, r.getTextureLocation(golem));
            // The renderer and the model are both checked, because the renderer takes its texture
            // from the model.
            assertEquals(tex, r.getGeoModel().getTextureResource(golem));
            // An empty directory and extension are used because the texture id already holds its
            // full path under the assets folder.
            has(tex, "", "");
        }
    }

    /** Glow layers: full-bright eyes render type with the glow texture, pulsing with age. */
    @Test
    void glowLayersPulse() {
        glow(EntityInit.REDSTONE_CUBE.get().create(level), "textures/entity/redstone_cube_light.png");
        glow(EntityInit.REDSTONE_MINE.get().create(level), "textures/entity/redstone_mine_light.png");
    }

    private <T extends Entity & GeoAnimatable> void glow(T entity, String texture) {
        GeoEntityRenderer<T> r = renderer(entity.getType());
        var layer = r.getRenderLayers().stream().filter(l -> l instanceof PulsatingGlowLayer).findFirst().orElseThrow();
        // At tick 10 the colour must be a grey byte from 127 to 254 with all four channels equal,
        // which means the pulse is partway through and has not sunk below half.
        entity.tickCount = 10;
        // The render arguments can be null because only the values passed on to reRender are
        // checked, and those are read back through lastColour, lastRenderType and lastPackedLight.
        layer.render(null, entity, null, null, t -> null, null, 0, 0, 0);
        int c = r.lastColour, ch = c & 0xFF;
        assertTrue(ch >= 127 && ch < 255 && c == (ch << 24 | ch << 16 | ch << 8 | ch), Integer.toHexString(c));
        // At tick 0 with partialTick 0 the colour must be full white. strength is 1 only when
        // cos(phase) is 1, so each layer's phase has to put a peak at age 0.
        entity.tickCount = 0;
        layer.render(null, entity, null, null, t -> null, null, 0, 0, 0);
        assertEquals(0xFFFFFFFF, r.lastColour);
        assertEquals(RenderType.eyes(rl(texture)), r.lastRenderType);
        // The glow must use the eyes type with the named texture and be drawn at full brightness.
        assertEquals(LightTexture.FULL_BRIGHT, r.lastPackedLight);
        has(r.lastRenderType.texture(), "", "");
    }

    /** Particles: each provider's particle moves with its speed and ends after its lifetime. */
    @Test
    void particlesMoveAndExpire() {
        for (SimpleParticleType type : List.of(com.renbetor.particle.ModParticles.REDSTONE_SPARK.get(), ModParticles.REDSTONE_ICON.get())) {
            var provider = (ParticleProvider<SimpleParticleType>) ParticleEngine.PROVIDERS.get(type);
            // Spawned at (0, 5, 0) with speed (0.1, 0.2, -0.1).
            Particle p = provider.createParticle(type, new ClientLevel(), 0, 5, 0, 0.1, 0.2, -0.1);
            has(((TextureSheetParticle) p).getSprite().location(), "textures/particle/", ".png");
            p.tick();
            // After one tick the particle must have moved by exactly its speed. This holds because
            // the constructors restore the given speed and friction is applied only after the
            // move.
            assertTrue(p.getPos().distanceTo(new Vec3(0.1, 5.2, -0.1)) < 1e-6, p.getPos()::toString);
            int ticks = 1, life = p.getLifetime();
            // The base tick removes a particle when its age, counted before incrementing, reaches
            // its lifetime, so a 40-tick particle dies on the 41st call. The cap of 100 stops the
            // loop if a particle never dies.
            while (p.isAlive() && ticks < 100) { p.tick(); ticks++; }
            assertEquals(life + 1, ticks);
            // The icon's lifetime is fixed at 40, while the spark's is 20 plus a random 0 to 9.
            assertTrue(type == ModParticles.REDSTONE_ICON.get() ? life == 40 : life >= 20 && life < 30);
        }
    }

    /** Resources: every file the code names exists; animation files hold every animation the code plays. */
    @Test
    void resourcesExist() throws Exception {
        RedstoneGolemEntity golem = spawn(EntityInit.REDSTONE_GOLEM.get(), 0, 0);
        RedstoneCubeEntity cube = spawn(EntityInit.REDSTONE_CUBE.get(), 5, 0);
        // played is called again after each change of state (summoning, moving, and moving at a
        // higher base speed) so that animations chosen only in that state are added to the same
        // set.
        Set<String> golemAnims = played(golem, new HashSet<>());
        golem.setPerformingSummon(true);
        played(golem, golemAnims);
        golem.setPerformingSummon(false);
        golem.setDeltaMovement(0.1, 0, 0);
        played(golem, golemAnims);
        golem.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.4);
        played(golem, golemAnims);
        Set<String> cubeAnims = played(cube, new HashSet<>());
        // Clearing isSpawning lets the cube's controllers pick their animations for after
        // spawning, first while moving and then while standing still.
        cube.isSpawning = false;
        cube.setDeltaMovement(0.1, 0, 0);
        played(cube, cubeAnims);
        cube.setDeltaMovement(Vec3.ZERO);
        played(cube, cubeAnims);
        RedstoneMineEntity mine = EntityInit.REDSTONE_MINE.get().create(level);
        Set<String> mineAnims = played(mine, new HashSet<>());
        // Expected numbers of distinct animations: 10 for the golem, 3 for the cube and 1 for the
        // mine. Adding or removing an animation in those entities changes these numbers.
        assertEquals(List.of(10, 3, 1), List.of(golemAnims.size(), cubeAnims.size(), mineAnims.size()));
        model(golem, golemAnims);
        model(cube, cubeAnims);
        model(mine, mineAnims);
        JsonObject sounds = json("assets/redstonegolem/sounds.json"), lang = json("assets/redstonegolem/lang/en_us.json");
        // Every registered sound id needs an entry in sounds.json.
        ModSounds.REGISTRY.getEntries().forEach(h -> assertTrue(sounds.has(h.getId().getPath()), h.getId()::toString));
        // Each sound entry may be a plain string or an object with a name, and the file it names
        // must exist as an .ogg under sounds/.
        for (var e : sounds.entrySet())
            for (JsonElement s : e.getValue().getAsJsonObject().getAsJsonArray("sounds"))
                has(ResourceLocation.parse((s.isJsonObject() ? s.getAsJsonObject().get("name") : s).getAsString()), "sounds/", ".ogg");
        // Every registered entity, item, block and effect needs a key of the form
        // kind.redstonegolem.path in en_us.json.
        Map.of("entity", EntityInit.ENTITIES, "item", ModItems.ITEMS, "block", ModBlocks.BLOCKS, "effect", ModEffects.MOB_EFFECTS).forEach((k, reg) ->
                reg.getEntries().forEach(h -> assertTrue(lang.has(k + ".redstonegolem." + h.getId().getPath()), h.getId()::toString)));
        // A profession's display name is looked up under the villager key followed by the
        // profession's namespace and path.
        assertTrue(lang.has("entity.minecraft.villager.redstonegolem.merchant"));
        // The merchant needs a profession overlay texture for both villagers and zombie villagers.
        for (String v : List.of("villager", "zombie_villager"))
            has(ModVillagers.MERCHANT.getId(), "textures/entity/" + v + "/profession/", ".png");
        // The POI id must appear in the acquirable_job_site tag, or villagers will not take the
        // merchant table as a job site.
        assertTrue(json("data/minecraft/tags/point_of_interest_type/acquirable_job_site.json").getAsJsonArray("values")
                .contains(new JsonPrimitive(ModVillagers.MERCHANT_POI.getId().toString())));
    }

    private static Set<String> played(GeoAnimatable a, Set<String> names) {
        // Reads the controllers stored under id 0 in the entity's animation cache.
        a.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().values().forEach(c -> {
            // Triggerable animations are collected whether or not they are playing, while handle()
            // supplies the animation the controller's handler picks for the current state, and
            // null means it picks none.
            c.triggerableAnimations.values().forEach(r -> names.addAll(r.stages));
            RawAnimation r = c.handle();
            if (r != null) names.addAll(r.stages);
        });
        return names;
    }

    private <T extends Entity & GeoAnimatable> void model(T entity, Set<String> anims) throws Exception {
        GeoModel<T> m = this.<GeoEntityRenderer<T>>renderer(entity.getType()).getGeoModel();
        has(m.getTextureResource(entity), "", "");
        has(m.getModelResource(entity), "", "");
        ResourceLocation a = m.getAnimationResource(entity);
        // Every collected name must appear as a key under "animations" in the animation JSON file
        // the model names.
        assertTrue(json("assets/redstonegolem/" + a.getPath()).getAsJsonObject("animations").keySet().containsAll(anims), a::toString);
    }

    @SuppressWarnings("unchecked")
    private static <R> R renderer(EntityType<?> type) {
        // Builds a renderer from the provider registered for the type with a new context. The cast
        // to R is unchecked, so a wrong expected type fails only where the result is used.
        return (R) EntityRenderers.PROVIDERS.get(type).create(new EntityRendererProvider.Context());
    }

    private static ResourceLocation rl(String path) {
        return ResourceLocation.fromNamespaceAndPath(RedstoneGolemMod.MODID, path);
    }

    private static void has(ResourceLocation id, String dir, String ext) {
        // Builds assets/<namespace>/<dir><path><ext>; for example, redstonegolem:a/b with dir
        // "sounds/" and ext ".ogg" gives assets/redstonegolem/sounds/a/b.ogg.
        String path = "assets/" + id.getNamespace() + "/" + dir + id.getPath() + ext;
        assertNotNull(ClientTest.class.getClassLoader().getResource(path), path);
    }

    private static JsonObject json(String path) throws Exception {
        try (var in = ClientTest.class.getClassLoader().getResourceAsStream(path)) {
            // requireNonNull puts the missing path in the failure message. The bytes are decoded
            // with the platform's default charset.
            return JsonParser.parseString(new String(Objects.requireNonNull(in, path).readAllBytes())).getAsJsonObject();
        }
    }
}
