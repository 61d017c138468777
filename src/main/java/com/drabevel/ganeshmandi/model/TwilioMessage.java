package com.drabevel.ganeshmandi.model;

import androidx.annotation.Keep;

/**
 * An SMS for the message server to send: messages/{id} with the number it goes to and its text.
 */
@Keep
public class TwilioMessage {

    public String to;
    public String body;

    public void setTo(String to) {
        this.to = to;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
