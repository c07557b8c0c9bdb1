package `in`.calteria.feedback.data.repository

import `in`.calteria.feedback.data.datasource.FeedbackDataSource

/**
 * All behaviour comes from FeedbackRemoteRepository. This only fixes the data source type.
 */
class FeedbackRepository(override val remoteDataSource: FeedbackDataSource) :
    FeedbackRemoteRepository<FeedbackDataSource>
