/*
 * Keeps entries keyed by UUID string, each stored with an i_2 value.
 */
package app.sync2;

import androidx.work.i_2;

public interface RequestStore {

    void remove(String uuid);

    boolean contains(String uuid);

    void put(String uuid, i_2 dateTime);
}
