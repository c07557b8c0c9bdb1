/*
 * Fixed set of payment gateways; CASH and COD are distinct constants.
 */
package app.payment.model;

public enum Gateway {
    DORTARIX, PAYTM, SIMPL, CASH, LAZYPAY, COD
}
