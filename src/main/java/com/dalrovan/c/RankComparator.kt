/*
 * Orders pairs by their Long second value, largest first, so (a, 5) sorts before (b, 3).
 */
package com.dalrovan.c

import kotlin.comparisons.compareValues

class RankComparator : Comparator<Pair<*, Long>> {

    override fun compare(
        a: Pair<*, Long>,
        b: Pair<*, Long>
    ) = compareValues(b.second, a.second)
}
