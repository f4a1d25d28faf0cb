/*
 * Dialog callback that does nothing, for places that require a callback but need no action.
 */
package com.garrolix.baseapplication.ui

import com.afollestad.materialdialogs.MaterialDialog

internal object NoOpDialogCallback : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
    }
}
