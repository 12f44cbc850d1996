/*
 * Identity easing: compute returns its input unchanged, so progress maps straight to output.
 */
package app.ease;

class LinearInOut extends Linear {

    @Override
    public float compute(final float t) {
        return t;
    }

    @Override
    public String toString() {
        return "Linear.INOUT";
    }
}
