/*
 * Stand-in for the omrecorder library (not served by any registry here): joins a source to the
 * listener that is handed each chunk read.
 */
package omrecorder;

public interface PullTransport {

    interface OnAudioChunkPulledListener {
        void onAudioChunkPulled(AudioChunk audioChunk);
    }

    final class Default implements PullTransport {
        final PullableSource.Default source;
        final OnAudioChunkPulledListener listener;

        public Default(PullableSource source, OnAudioChunkPulledListener listener) {
            // Other PullableSource types throw here; the library accepts any.
            this.source = (PullableSource.Default) source;
            this.listener = listener;
        }
    }
}
