/*
 * Decides which bundled content the user may open, based on purchase flags stored as booleans in
 * PrefsManager under each product's id_android. checkForTotalPackageAccess rebuilds ownedProducts
 * and totalAccessGranted from the catalogue passed in. It runs at construction, on
 * refreshOwnedProducts and on every hasTotalPackageAccess call. The other checks read that cached
 * state, so they only see purchases recorded before the last rebuild. A product grants a section
 * when its app_section equals it, or when it is "mixed:" followed by dot-separated sections, one
 * of which equals it.
 */
package com.garrolix.baseapplication.util

import android.content.Context
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.model.InAppProductItem
import kotlin.text.contains
import kotlin.text.replace
import kotlin.text.split

class InAppProductManager(val context: Context, val inAppProducts: ArrayList<InAppProductItem>) {

    companion object {
        const val totalPackage = "total_package"
        const val autoRecBoth = "autorec_both"
        const val audioPackage = "sounds"
        const val videoPackage = "videos"
        const val eggsPackage = "eggs"
        const val arPackage = "model3D"
        const val mapsPackage = "maps"
        const val mixedPackageAudioMaps = "mixed_sounds.maps"
    }

    var ownedProducts: ArrayList<InAppProductItem> = arrayListOf()
    private var totalAccessGranted = false
    private var prefsManager = PrefsManager(context)

    init {
        checkForTotalPackageAccess()
    }

    private fun checkForTotalPackageAccess() {
        // Cleared first so that a total package no longer owned also drops the vagrants flag; it
        // is set again only when an owned total package is found and irregulars count as premium
        // content.
        prefsManager.writeBool("PREMIUM_CONTENT_VAGRANTS_ALLOWED_PREF", false)
        ownedProducts.clear()
        totalAccessGranted = false
        inAppProducts.forEach { item ->
            if (prefsManager.getBool(item.id_android)) {
                ownedProducts.add(item)
                if (item.app_section == totalPackage) {
                    totalAccessGranted = true
                    if (context.resources.getBoolean(R.bool.appIrregularsArePremiumContent))
                        prefsManager.writeBool("PREMIUM_CONTENT_VAGRANTS_ALLOWED_PREF", true)
                }
            }
        }
    }

    fun refreshOwnedProducts() {
        checkForTotalPackageAccess()
    }

    fun hasTotalPackageAccess(): Boolean {
        checkForTotalPackageAccess()
        return totalAccessGranted
    }

    /**
     * Checks owned products of any type; e.g. "mixed:sounds.maps" grants both "sounds" and "maps".
     * Owning total_package grants nothing here unless the item's own section is total_package.
     */
    fun hasAccessToSubscriptionSection(item: InAppProductItem): Boolean {
        ownedProducts.forEach { product ->
            if (product.app_section == item.app_section)
                return true
            if (product.app_section.contains("mixed:")) {
                val currentMixedSections =
                    product.app_section.replace("mixed:", "").split(".")
                currentMixedSections.forEach { mixedSection ->
                    if (mixedSection == item.app_section)
                        return true
                }
            }
        }
        return false
    }

    /**
     * Only subscriptions count: one with section total_package grants every section, and a mixed
     * one grants the sections it lists.
     */
    fun hasAccessToSubscriptionSection(app_section: String): Boolean {
        val subscriptionProducts: List<InAppProductItem> =
            ownedProducts.filter { ownedProduct ->
                ownedProduct.type == "subscription"
            }
        subscriptionProducts.forEach { product ->
            if (product.app_section == totalPackage)
                return true
            if (product.app_section.contains("mixed:")) {
                val currentMixedSections =
                    product.app_section.replace("mixed:", "").split(".")
                currentMixedSections.forEach { mixedSection ->
                    if (mixedSection == app_section)
                        return true
                }
            }
        }
        return false
    }

    /**
     * Returns whether access is granted and the file_set of the granting product, with -1 for
     * total access and for denial. Among owned products for the section, the first with set -1
     * grants; otherwise, with iapID 7, an owned product with id 7 grants. With the default iapID
     * only set -1 products can grant.
     */
    fun canViewFile(app_section: String, iapID: Int = -1): Pair<Boolean, Int> {
        if (totalAccessGranted)
            return Pair(true, -1)

        val currentSectionPackages =
            ownedProducts.filter { ownedProduct ->
                ownedProduct.app_section == app_section
            }
        val allAccessesForViewSection = ArrayList(currentSectionPackages)

        ownedProducts.forEach { product ->
            if (product.app_section.contains("mixed:")) {
                val currentMixedSections =
                    product.app_section.replace("mixed:", "").split(".")
                currentMixedSections.forEach { mixedSection ->
                    if (mixedSection == app_section)
                        allAccessesForViewSection.add(product)
                }
            }
        }

        allAccessesForViewSection.forEach { product ->
            if (product.set == -1)
                return Pair(true, product.file_set)
            if (iapID != -1 && iapID == product.id)
                return Pair(true, product.file_set)
        }
        return Pair(false, -1)
    }

    /**
     * Searches the whole catalogue, owned or not, and returns the first product for the section,
     * or null.
     */
    fun getMissingPackage(app_section: String): InAppProductItem? {
        inAppProducts.forEach { product ->
            if (product.app_section == app_section)
                return product
        }
        return null
    }
}
