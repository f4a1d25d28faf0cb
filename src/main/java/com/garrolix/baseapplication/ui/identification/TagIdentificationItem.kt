/*
 * A tag: its name, optional image, attribute id and group id.
 */
package com.garrolix.baseapplication.ui.identification

import android.graphics.Bitmap

class TagIdentificationItem(val name: String, val bitmap: Bitmap?, val attributeId: Int, val groupId: Int)
