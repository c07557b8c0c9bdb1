/*
 * Exposes a non-null data source whose concrete type the type parameter R fixes.
 */
package in.calteria.feedback.data.repository;

import in.calteria.feedback.data.datasource.FeedbackDataSource;

import org.jetbrains.annotations.NotNull;

public interface FeedbackRemoteRepository<R extends FeedbackDataSource> {
    @NotNull
    R getRemoteDataSource();
}
