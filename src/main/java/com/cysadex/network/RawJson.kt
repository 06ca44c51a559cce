/*
 * Moshi JSON qualifier, kept at runtime so Moshi can see it when choosing adapters.
 */
package com.cysadex.network

import com.squareup.moshi.JsonQualifier


@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class RawJson()
