// Stand-in for PaymentParams of the PayU India SDK (com.payu.india:payu-sdk), a closed SDK that no
// registry serves: the values of one payment, kept for PaymentPostBuilder. The app sets five more values
// through k to o (always empty) whose meaning its code does not show; they keep those names.
package com.payu.india.Model;

public class PaymentParams {

    private String vpa;
    private String key;
    private String txnId;
    private String amount;
    private String productInfo;
    private String firstName;
    private String email;
    private String surl;
    private String furl;
    private String hash;
    private final String[] extra = new String[5];

    public String getVpa() {
        return vpa;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSurl() {
        return surl;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public String getFurl() {
        return furl;
    }

    public void setFurl(String furl) {
        this.furl = furl;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void k(String value) {
        extra[0] = value;
    }

    public void l(String value) {
        extra[1] = value;
    }

    public void m(String value) {
        extra[2] = value;
    }

    public void n(String value) {
        extra[3] = value;
    }

    public void o(String value) {
        extra[4] = value;
    }
}
