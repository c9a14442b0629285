// Stand-in for Facebook Audience Network (an ad service, not rebuilt here): the error a failed ad
// reports. The stand-in ad server fills every request, so it never makes one.
package com.facebook.ads;

/**
 * Carries no code or message, unlike the library's.
 */
public class AdError {
}
