/*
 * Supplies a fragment's arguments Bundle on demand, throwing IllegalStateException when none are
 * set.
 */
package com.dalrovan.c

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
