/*
 * Stand-in for the omrecorder library (not served by any registry here): one read of 16-bit samples.
 */
package omrecorder;

public final class AudioChunk {
    private final short[] samples;

    AudioChunk(short[] samples) {
        this.samples = samples;
    }

    /** The peak level in decibels of the 16-bit magnitude: 0 for silence, about 90 at full scale. */
    public double maxAmplitude() {
        int max = 0;
        for (short s : samples) {
            max = Math.max(max, Math.abs(s));
        }
        return max == 0 ? 0 : 20 * Math.log10(max);
    }
}
