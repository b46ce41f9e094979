// Stands in for the Zoom Video SDK, which no registry here serves.
package org.webrtc.voiceengine;

/** The voice engine's note of whether a session is on. */
public class VoiceEngineCompat {
    private static volatile boolean inMeeting;

    public static void setIsInMeeting(boolean isInMeeting) {
        inMeeting = isInMeeting;
    }

    public static boolean isInMeeting() {
        return inMeeting;
    }
}
