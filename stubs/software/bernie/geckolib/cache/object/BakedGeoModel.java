// Stand-in for GeckoLib's BakedGeoModel: empty (nothing is baked or drawn).
package software.bernie.geckolib.cache.object;

public class BakedGeoModel {
}
