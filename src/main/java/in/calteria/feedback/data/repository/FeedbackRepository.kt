/*
 * Holds a single FeedbackDataSource and hands it out as the remote source that
 * FeedbackRemoteRepository requires.
 */
package `in`.calteria.feedback.data.repository

import `in`.calteria.feedback.data.datasource.FeedbackDataSource

class FeedbackRepository(private val remoteDataSource: FeedbackDataSource) :
    FeedbackRemoteRepository<FeedbackDataSource> {
    override fun getRemoteDataSource(): FeedbackDataSource = remoteDataSource
}
