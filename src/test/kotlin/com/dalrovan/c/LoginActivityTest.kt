/*
 * Checks under Robolectric that the login screen refuses an empty email: the app is started, the
 * activity is built, and pressing login with nothing typed must set an error on the email field.
 */
package com.dalrovan.c

import android.widget.Button
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Before
    fun setUp() = AppTestSupport.startApp()

    @Test
    fun refusesAnEmptyEmail() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.loginButton).performClick()
        // Lets pending work run so the validation has set the error before it is read.
        AppTestSupport.idle()
        assertEquals("Enter email", activity.findViewById<EditText>(R.id.emailInput).error?.toString())
    }
}
