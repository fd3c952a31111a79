package io.agora.rtc;

/** Stand-in for Agora RTC's Constants: the channel profile the app sets. */
public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
}
