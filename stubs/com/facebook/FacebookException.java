// Stand-in for the Facebook SDK (a sign-in and sharing service that needs Facebook's servers):
// the error that a login or a dialog reports.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
