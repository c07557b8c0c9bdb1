/*
 * Enumerates three sync choices: INSERT_INTO_DB, MAKE_API and NO_ACTION.
 */
package in.calteria.sync;

public enum SyncAction {
    INSERT_INTO_DB,
    MAKE_API,
    NO_ACTION
}
