/*
 * Quadratic ease-in: the output is t squared, so 0.5 gives 0.25.
 */
package app.ease;

class QuadIn extends Quad {

    @Override
    public final float compute(final float t) {
        return t * t;
    }

    @Override
    public String toString() {
        return "Quad.IN";
    }
}
