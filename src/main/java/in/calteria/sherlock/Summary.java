/*
 * Three outcome constants: PASSED, FAILED and TERMINATED.
 */
package in.calteria.sherlock;

public enum Summary {
    PASSED,
    FAILED,
    TERMINATED,
}
