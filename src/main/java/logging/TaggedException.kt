package logging

/**
 * Adds the class tag and sub tag to the exception message.
 */
class TaggedException(classTag: String, subTag: String?, throwable: Throwable) :
    Throwable(if (subTag != null) "${classTag}_$subTag" else classTag, throwable)
