// Stand-in for the Paytm payment SDK (a payment service, not rebuilt here): the client certificate;
// the app passes none.
package com.paytm.pgsdk;

public class PaytmClientCertificate {
}
