// Stand-in for GeckoLib's GeoEntity: triggerAnim is recorded in the entity's cache.
package software.bernie.geckolib.animatable;

import javax.annotation.Nullable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;

public interface GeoEntity extends GeoAnimatable {
    default void triggerAnim(@Nullable String controllerName, String animName) {
        getAnimatableInstanceCache().triggered.add(new AnimatableInstanceCache.Trigger(controllerName, animName));
    }
}
