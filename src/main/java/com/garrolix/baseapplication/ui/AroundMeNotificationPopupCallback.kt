/*
 * Dialog callback that dismisses the dialog given at construction and ignores the dialog it is
 * invoked with.
 */
package com.garrolix.baseapplication.ui

import com.afollestad.materialdialogs.MaterialDialog

internal class AroundMeNotificationPopupCallback(private val dialog: MaterialDialog) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
