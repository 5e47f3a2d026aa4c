// Stand-in for GeckoLib's RawAnimation: readable lists of its stages' animation names and of the looping ones.
package software.bernie.geckolib.animation;

import java.util.*;

public final class RawAnimation {
    public final List<String> stages = new ArrayList<>(), looping = new ArrayList<>();

    public static RawAnimation begin() { return new RawAnimation(); }
    public RawAnimation thenPlay(String animationName) { stages.add(animationName); return this; }
    public RawAnimation thenLoop(String animationName) { looping.add(animationName); return thenPlay(animationName); }
    @Override public String toString() { return "RawAnimation" + stages; }
}
