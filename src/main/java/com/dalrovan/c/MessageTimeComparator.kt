/*
 * Orders messages by timeAsLong ascending, so smaller values sort first.
 */
package com.dalrovan.c

import java.util.Comparator

class MessageTimeComparator : Comparator<Message> {
    override fun compare(o1: Message, o2: Message): Int {
        return compareValues(o1.timeAsLong, o2.timeAsLong)
    }
}
