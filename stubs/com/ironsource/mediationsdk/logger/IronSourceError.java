// Stand-in for the ironSource mediation SDK (an ad service, not rebuilt here): the error a failed show
// reports. The stand-in never fails a show, so it never makes one.
package com.ironsource.mediationsdk.logger;

/**
 * This error carries no code or message, unlike ironSource's.
 */
public class IronSourceError {
}
