// Stand-in for the charge-response type of the Amazon Pay SDK (imported under its shrunk name a.a_2 here),
// a closed SDK that no registry serves. The app only carries it inside AmazonPayConfirmPaymentRequest and
// hands it to Moshi as a nested object; no member of it is called.
package a;

public class a_2 {
}
