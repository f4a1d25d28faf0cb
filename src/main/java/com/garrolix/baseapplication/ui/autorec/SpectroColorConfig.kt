package com.garrolix.baseapplication.ui.autorec

/** Spectrogram colours: (r1,g1,b1) for the lowest value, (r2,g2,b2) for the highest. */
data class SpectroColorConfig(val r1: Int, val g1: Int, val b1: Int, val r2: Int, val g2: Int, val b2: Int)
