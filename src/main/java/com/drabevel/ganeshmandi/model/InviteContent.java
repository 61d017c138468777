/*
 * Bundles a subject, body and link in final fields set once by the constructor, whose arguments
 * come subject first and link last.
 */
package com.drabevel.ganeshmandi.model;

import android.net.Uri;

import androidx.annotation.Keep;

@Keep
public class InviteContent {

    public final Uri link;
    public final String subject;
    public final String body;

    public InviteContent(String subject, String body, Uri link) {
        this.subject = subject;
        this.body = body;
        this.link = link;
    }
}
