/*
 * Quadratic ease-out computes -t(t - 2), so 0.5 gives 0.75 and 1 gives 1.
 */
package app.ease;

class QuadOut extends Quad {

    @Override
    public final float compute(final float t) {
        return -t * (t - 2);
    }

    @Override
    public String toString() {
        return "Quad.OUT";
    }
}
