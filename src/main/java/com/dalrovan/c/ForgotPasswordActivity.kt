/*
 * Lets a user request a Firebase password-reset email for a typed address and returns to
 * LoginActivity when the request succeeds.
 */
package com.dalrovan.c

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth

class ForgotPasswordActivity : AppCompatActivity() {

    private lateinit var auth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)

        auth = FirebaseAuth.getInstance()

        val emailInput = findViewById<EditText>(R.id.emailInput)
        val resetButton = findViewById<Button>(R.id.resetPasswordButton)

        // Floating label control
        emailInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Shifts the field up 10 pixels on focus, and back down on losing focus only when
                // it is empty, so typed text stays raised.
                emailInput.animate().translationY(-10f).setDuration(200).start()
            } else if (emailInput.text.isEmpty()) {
                emailInput.animate().translationY(0f).setDuration(200).start()
            }
        }

        resetButton.setOnClickListener {
            val email = emailInput.text.toString().trim()
            // The address is trimmed first, so input of only spaces is rejected here without
            // contacting Firebase.
            if (email.isEmpty()) {
                Toast.makeText(this, "Please enter your email", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            auth.sendPasswordResetEmail(email)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Toast.makeText(this, "Reset link sent to your email!", Toast.LENGTH_SHORT).show()
                        // finish removes this screen from the back stack after LoginActivity is
                        // opened.
                        startActivity(Intent(this, LoginActivity::class.java))
                        finish()
                    } else {
                        // On failure the user stays on this screen and sees the exception message,
                        // which may be null.
                        Toast.makeText(this, "Error: ${task.exception?.message}", Toast.LENGTH_SHORT).show()
                    }
                }
        }
    }
}
