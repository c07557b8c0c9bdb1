/*
 * Describes a positioned window of items within a larger counted list.
 */
package app.paging;

public interface PagedSource {

    int getStartPosition();

    int getEndPosition();


    int getSize();

    int getTotalCount();

    Object getItem(int position);
}
