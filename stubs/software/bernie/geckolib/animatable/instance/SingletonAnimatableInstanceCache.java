// Stand-in for GeckoLib's SingletonAnimatableInstanceCache: one manager for the one animatable.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class SingletonAnimatableInstanceCache extends AnimatableInstanceCache {
    public SingletonAnimatableInstanceCache(GeoAnimatable animatable) { super(animatable); }
}
