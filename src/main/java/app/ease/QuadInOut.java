/*
 * Quadratic ease-in-out: the first half is 2t², and the second half mirrors it, so t = 0.75 gives
 * 0.875.
 */
package app.ease;

class QuadInOut extends Quad {

    @Override
    public final float compute(final float t) {
        float a = t * 2;
        if (a < 1) {
            return (a) * (0.5f * (a));
        }
        a--;
        return -0.5f * ((a) * (a - 2) - 1);
    }

    @Override
    public String toString() {
        return "Quad.INOUT";
    }
}
