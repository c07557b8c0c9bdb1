package com.calteria.orderDetails.invoice;

/**
 * One row of an InvoiceView: what is charged and its amount.
 */
public interface InvoiceViewItem {
   CharSequence getKey();

   CharSequence getValue();
}
