/*
 * Chat message record; every field has a default, so it can be built with no arguments.
 */
package com.dalrovan.c

data class ChatMessageModel(val text:String="", val user:Boolean=true,val timestamp:Long=0L)
