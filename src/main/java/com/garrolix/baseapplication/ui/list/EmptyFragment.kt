/*
 * Fragment that only inflates the empty-state layout and returns its root, holding no state or
 * binding reference afterwards.
 */
package com.garrolix.baseapplication.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garrolix.baseapplication.databinding.FragmentEmptyBinding

class EmptyFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentEmptyBinding.inflate(inflater, container, false).root
}
