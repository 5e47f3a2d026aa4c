// Stand-in for GeckoLib's AnimationController: handle() runs its state handler, returns the animation picked.
package software.bernie.geckolib.animation;

import java.util.*;
import javax.annotation.Nullable;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    public interface AnimationStateHandler<A extends GeoAnimatable> { PlayState handle(AnimationState<A> state); }

    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    public final Map<String, RawAnimation> triggerableAnimations = new LinkedHashMap<>();
    @Nullable protected RawAnimation currentRawAnimation;

    /**
     * transitionTickTime is ignored here, whereas GeckoLib uses it as the blend time between
     * animations.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.stateHandler = animationHandler;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    /**
     * Empty in this stub, so speed has no effect; GeckoLib's controller scales playback by it.
     */
    public void setAnimationSpeed(double speed) {}
    public String getName() { return name; }
    public void setAnimation(RawAnimation animation) { this.currentRawAnimation = animation; }

    @Nullable
    public RawAnimation handle() {
        if (stateHandler.handle(new AnimationState<>(animatable, this)) == PlayState.STOP) currentRawAnimation = null;
        return currentRawAnimation;
    }
}
