/*
 * Stand-in for the omrecorder library (not served by any registry here): the microphone to pull from.
 */
package omrecorder;

public interface PullableSource {

    final class Default implements PullableSource {
        final AudioRecordConfig.Default config;

        public Default(AudioRecordConfig config) {
            // Other config types throw, unlike omrecorder.
            this.config = (AudioRecordConfig.Default) config;
        }
    }
}
