package com.garrolix.baseapplication.data.model

/** Parsed by Gson from remote config; times in epoch ms. */
class ExportRaceItem(
    val raceName: String,
    val raceDate: String,
    val raceStarted: Long,
    val raceEnded: Long,
    val raceExportDeadline: Long,
    val exportUrl: String
)
