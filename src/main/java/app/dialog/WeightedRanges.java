/*
 * The constructor parses the weights once into a table of band edges, and getStart and getEnd read
 * neighbouring entries.
 */
package app.dialog;

/**
 * Splits the span from..to into consecutive bands sized by comma-separated weights, band 0 at
 * from; "1,2,1" over 0..1 gives 0-0.25, 0.25-0.75, 0.75-1.
 */
public class WeightedRanges {
    /**
     * There is one more edge than there are weights, so band i spans bounds[i] to bounds[i + 1].
     */
    final float[] bounds;

    public WeightedRanges(String weights, float from, float to) {
        String[] parts = weights.split(",");
        float total = 0;
        for (int i = 0; i < parts.length; i++) {
            total += Float.parseFloat(parts[i].trim());
        }
        bounds = new float[parts.length + 1];
        bounds[0] = from;
        float sum = 0;
        for (int i = 0; i < parts.length; i++) {
            sum += Float.parseFloat(parts[i].trim());
            // Using a running sum makes each band's end the next band's start, with no gaps.
            bounds[i + 1] = from + (to - from) * sum / total;
        }
    }

    public float getStart(int i) {
        return bounds[i];
    }

    public float getEnd(int i) {
        return bounds[i + 1];
    }
}
