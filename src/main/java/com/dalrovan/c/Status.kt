/*
 * Five states; the order they are declared in sets each constant's ordinal and how constants
 * compare.
 */
package com.dalrovan.c

enum class Status{
    WORKING,DELIVERED,COMPLETED,FAILED,PENDING
}
