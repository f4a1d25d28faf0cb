/*
 * A race's name, start and end times, and its banner image.
 */
package com.garrolix.baseapplication.data.model

class ExportRaceBannerItem(val raceName: String, val raceStarted: Long, val raceEnded: Long, val bannerImage: String)
