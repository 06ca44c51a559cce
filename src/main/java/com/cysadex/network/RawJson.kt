package com.cysadex.network

import max.JsonQualifier

/**
 * Kept at runtime so adapter lookup can find the qualifier by reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class RawJson()
