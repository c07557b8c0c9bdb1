/*
 * Holds the object name, upload context and MD5 digest sent to request an upload target.
 */
package com.calteria.imageoperations.upload

data class GeneratePreSignedUrlRequestBody(val object_name: String, val context: String, val md5: String)
