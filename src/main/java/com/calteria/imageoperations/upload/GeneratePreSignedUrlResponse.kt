/*
 * Holds an upload target url, a public access url and optional form fields.
 */
package com.calteria.imageoperations.upload

data class GeneratePreSignedUrlResponse(val url: String, val access_url: String, val fields: Map<String, String>?)
