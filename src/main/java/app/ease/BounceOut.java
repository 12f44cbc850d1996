/*
 * Bounce-out easing built from four parabolas of curvature 7.5625, split at 1/2.75, 2/2.75 and
 * 2.5/2.75. Each later piece rests on a higher floor, so compute(0) gives 0 and compute(1) gives
 * 1.
 */
package app.ease;

class BounceOut extends Bounce {

    @Override
    public final float compute(final float t) {
        if (t < (1 / 2.75)) {
            return 7.5625f * t * t;
        } else if (t < (2 / 2.75)) {
            final float postFix = t - (1.5f / 2.75f);
            return 7.5625f * (postFix) * postFix + .75f;
        } else if (t < (2.5 / 2.75)) {
            final float postFix = t - (2.25f / 2.75f);
            return 7.5625f * (postFix) * postFix + .9375f;
        } else {
            // At t = 1, postFix is about 0.04545, and 7.5625 times its square is 0.015625, which
            // added to 0.984375 gives 1.
            final float postFix = t - (2.625f / 2.75f);
            return 7.5625f * (postFix) * postFix + .984375f;
        }
    }

    @Override
    public String toString() {
        return "Bounce.OUT";
    }
}
