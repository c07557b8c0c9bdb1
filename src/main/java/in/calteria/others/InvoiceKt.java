/*
 * Holds three invoice-related string constants, each equal to its own constant name.
 */
package in.calteria.others;

import org.jetbrains.annotations.NotNull;

public final class InvoiceKt {  @NotNull  public static final String PAID = "PAID";  @NotNull  public static final String DISABLED = "DISABLED";  @NotNull  public static final String DEFERRED_COD = "DEFERRED_COD";}
