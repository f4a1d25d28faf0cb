/*
 * Maps a locale code to a short uppercase label through a fixed lookup table, falling back to "D"
 * for any code not listed.
 */
package com.garrolix.baseapplication.util

class LocaleUtils {

    companion object {
        fun getLocaleShorthand(locale: String): String {
            // Matching is exact and case-sensitive, so "en_US" falls through, and several codes
            // share a label, e.g. "sk", "sv" and "es" all return "S".
            when (locale) {
                "en_AU" -> return "EN"
                "en_GB" -> return "EN"
                "fr" -> return "F"
                "pt" -> return "P"
                "it" -> return "IT"
                "fi" -> return "F"
                "ja_RO" -> return "J"
                "ja" -> return "J"
                "la_AU" -> return "LAT"
                "la" -> return "LAT"
                "sk" -> return "S"
                "sv" -> return "S"
                "cs" -> return "C"
                "es" -> return "S"
                "no" -> return "N"
                "is" -> return "I"
                "lv" -> return "L"
                "lb" -> return "L"
                "pl" -> return "P"
                "ru" -> return "R"
                "zh" -> return "CH"

            }
            // Reached only when no branch above returned, so "de" yields "D".
            return "D"
        }

    }


}
