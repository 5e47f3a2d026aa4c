// Stand-in for FML's loader: finds the mod, builds its bus, posts the loading events, loads its data.
package net.neoforged.fml.loading;

import com.google.gson.*;
import it.unimi.dsi.fastutil.ints.*;
import java.lang.invoke.MethodType;
import java.net.URI;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Pattern;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.common.asm.enumextension.EnumProxy;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.world.*;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.registries.*;

public final class StandInLoader {
    private static final org.slf4j.Logger LOG = com.mojang.logging.LogUtils.getLogger();
    private static IEventBus modBus;
    private static Object mod;

    public static synchronized Object start() {
        if (modBus == null) try { load(); } catch (Exception e) { throw new IllegalStateException("Mod loading failed", e); }
        return mod;
    }

    private static void load() throws Exception {
        Bootstrap.bootStrap();
        var serializers = NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS; // listed before RegisterEvents
        ClassLoader cl = StandInLoader.class.getClassLoader();
        URI uri = Objects.requireNonNull(cl.getResource("META-INF/neoforge.mods.toml"), "no mods.toml").toURI();
        if (uri.getScheme().equals("jar")) try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException ignored) {}
        Path root = Path.of(uri).getParent().getParent();
        String toml = Files.readString(Path.of(uri)), modId = toml(toml, "modId"), enums = toml(toml, "enumExtensions");
        List<String> files;
        try (var s = Files.walk(root)) { files = s.map(p -> root.relativize(p).toString().replace('\\', '/')).sorted().toList(); }
        LOG.info("Loading mod {} from {}", modId, root);
        if (enums != null) for (JsonElement el : json(root.resolve(enums)).getAsJsonArray("entries")) {
            JsonObject e = el.getAsJsonObject(), p = e.getAsJsonObject("parameters");
            ((EnumProxy<?>) Class.forName(p.get("class").getAsString().replace('/', '.'), true, cl).getField(p.get("field").getAsString()).get(null))
                    .create(e.get("name").getAsString(), MethodType.fromMethodDescriptorString(e.get("constructor").getAsString(), cl).parameterArray());
        }
        modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        List<Class<?>> classes = new ArrayList<>();
        for (String f : files) if (f.endsWith(".class") && !f.contains("-"))
            try { classes.add(Class.forName(f.substring(0, f.length() - 6).replace('/', '.'), false, cl)); } catch (ClassNotFoundException | LinkageError ignored) {}
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod " + modId));
        LOG.info("Constructing {}; enum extensions from {}", modClass.getName(), enums);
        // Only a constructor taking the mod bus alone, or no arguments, is tried, whereas NeoForge
        // also accepts ModContainer and Dist parameters.
        try { mod = modClass.getDeclaredConstructor(IEventBus.class).newInstance(modBus); }
        catch (NoSuchMethodException e) { mod = modClass.getDeclaredConstructor().newInstance(); }
        for (Class<?> c : classes) {
            EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
            // Only subscribers that list the client side are registered, so the mod loads as on a
            // physical client.
            if (s == null || !(s.modid().isEmpty() || s.modid().equals(modId)) || !List.of(s.value()).contains(Dist.CLIENT)) continue;
            (s.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }
        for (Registry<?> r : List.copyOf(BuiltInRegistries.all())) modBus.post(new RegisterEvent(r));
        modBus.post(new EntityAttributeCreationEvent());
        List<Runnable> work = new ArrayList<>();
        // Queued setup work runs right after the post, on this thread and in queue order.
        modBus.post(new FMLCommonSetupEvent(work));
        work.forEach(Runnable::run);
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterParticleProvidersEvent());
        LOG.info("Posted RegisterEvent x{}, EntityAttributeCreationEvent, setup ({} jobs), client events", BuiltInRegistries.all().size(), work.size());
        List<BiomeModifier> modifiers = new ArrayList<>();
        for (String f : files) if (f.matches("data/[^/]+/neoforge/biome_modifier/.+\\.json")) {
            JsonObject j = json(root.resolve(f));
            modifiers.add(Objects.requireNonNull(serializers.get(ResourceLocation.parse(j.get("type").getAsString())), f).decode(j));
        }
        // Modifiers are applied once to every built-in biome during loading, whereas NeoForge
        // applies them when a server loads its biome registry.
        for (Biome biome : BuiltInRegistries.BIOME) {
            var b = ModifiableBiomeInfo.BiomeInfo.Builder.copyOf(new ModifiableBiomeInfo.BiomeInfo(biome.getMobSettings()));
            for (BiomeModifier.Phase phase : BiomeModifier.Phase.values())
                for (BiomeModifier m : modifiers) m.modify(BuiltInRegistries.BIOME.wrapAsHolder(biome), phase, b);
            biome.setMobSettings(b.build().mobSpawnSettings());
        }
        for (VillagerProfession prof : BuiltInRegistries.VILLAGER_PROFESSION) {
            Int2ObjectMap<VillagerTrades.ItemListing[]> old = VillagerTrades.TRADES.get(prof), result = new Int2ObjectOpenHashMap<>();
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = new Int2ObjectOpenHashMap<>();
            for (int i = 1; i <= 5; i++) trades.put(i, new ArrayList<>(old == null || old.get(i) == null ? List.of() : List.of(old.get(i))));
            NeoForge.EVENT_BUS.post(new VillagerTradesEvent(trades, prof));
            trades.forEach((i, l) -> result.put((int) i, l.toArray(new VillagerTrades.ItemListing[0])));
            VillagerTrades.TRADES.put(prof, result);
        }
        LOG.info("Applied {} biome modifiers; posted VillagerTradesEvent per profession", modifiers.size());
    }

    private static JsonObject json(Path p) throws Exception { return JsonParser.parseString(Files.readString(p)).getAsJsonObject(); }

    private static String toml(String toml, String key) {
        return Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(toml).results().map(r -> r.group(1)).findFirst().orElse(null);
    }
}
