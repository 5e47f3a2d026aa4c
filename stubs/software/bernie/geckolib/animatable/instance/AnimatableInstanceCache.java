// Stand-in for GeckoLib's AnimatableInstanceCache: a manager built on first use; triggered animations listed.
package software.bernie.geckolib.animatable.instance;

import java.util.*;
import javax.annotation.Nullable;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;

public abstract class AnimatableInstanceCache {
    public record Trigger(@Nullable String controller, String animation) {}
    protected final GeoAnimatable animatable;
    private AnimatableManager<?> manager;
    public final List<Trigger> triggered = new ArrayList<>();

    protected AnimatableInstanceCache(GeoAnimatable animatable) { this.animatable = animatable; }

    @SuppressWarnings("unchecked")
    public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
        // This stub ignores uniqueId for every cache type, but in GeckoLib only the singleton
        // cache shares one manager.
        if (manager == null) manager = new AnimatableManager<>(animatable);
        return (AnimatableManager<T>) manager;
    }
}
