/*
 * Two shared string constants, read by name wherever these keys are needed.
 */
package com.rallalia.cricketpredictions.gcm;

public class QuickstartPreferences {

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
}
