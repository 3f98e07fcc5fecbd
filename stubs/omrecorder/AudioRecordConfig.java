/*
 * Stand-in for the omrecorder library (not served by any registry here): the recording settings.
 */
package omrecorder;

public interface AudioRecordConfig {

    final class Default implements AudioRecordConfig {
        final int audioSource;
        final int audioEncoding;
        final int channelMask;
        final int sampleRate;

        public Default(int audioSource, int audioEncoding, int channelMask, int sampleRate) {
            this.audioSource = audioSource;
            this.audioEncoding = audioEncoding;
            this.channelMask = channelMask;
            this.sampleRate = sampleRate;
        }
    }
}
