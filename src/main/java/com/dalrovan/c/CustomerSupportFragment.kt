/*
 * Builds the customer support screen. It inflates the layout, writes the hardcoded question and
 * answer pairs into the FAQ rows in faqContainer, and makes tapping a question show or hide its
 * answer. The report button moves on to the report-problem destination through generated
 * navigation directions. All setup happens in onCreateView, so the listeners hold the views from
 * that inflation.
 */
package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton

class CustomerSupportFragment : Fragment() {

    /**
     * Assigned in onCreateView before its listener is attached; reading it earlier would throw, as
     * with any unset lateinit.
     */
    private lateinit var btnReport: MaterialButton

    /**
     * Entry n fills the nth matching FAQ row, so reordering this list reorders the screen. It
     * holds ten pairs, each with the question first and the answer second.
     */
    private val faqList = listOf(
        "Withdrawal not received" to "Please wait up to 24 hours. Contact support if still not received.",
        "Purchased coins not credited" to "Sometimes it takes a few minutes. Please refresh or reconnect.",
        "Why is my store not showing?" to "Store is visible only after you pay 30 coins while creating it, complete all details, and keep the store switch active.",

        "Reward not received" to "Ensure task is completed and verified. It may take a few days.",
        "I can't apply to campaign" to "Check if the campaign is open, you meet the requirements, and have at least 1 coin in your wallet to apply.",
        "I can't post campaign" to "Ensure all fields are filled, image is selected, and you have at least 1 coin in your wallet.",
        "Campaign got rejected" to "Check guidelines and try again with proper details.",

        "How to edit profile image?" to "Go to profile > tap image > upload new.",
        "Minimum withdrawal amount?" to "Minimum ₹100 is required to withdraw.",
        "How to increase earnings?" to "Complete tasks, refer others, and apply more campaigns."
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.customer_support, container, false)

        btnReport = view.findViewById(R.id.btnReport)
        val faqContainer = view.findViewById<LinearLayout>(R.id.faqContainer)

        // Fill the FAQ rows in layout order with the entries of faqList
        var index = 0
        // Only direct children are scanned, and a matching child takes one entry: findViewById
        // returns the first tvQuestion and tvAnswer anywhere in its subtree.
        for (i in 0 until faqContainer.childCount) {
            val child = faqContainer.getChildAt(i)

            // Plain views such as dividers, and groups with no tvQuestion, are skipped without
            // using up an entry.
            if (child is ViewGroup && child.findViewById<TextView>(R.id.tvQuestion) != null) {
                val tvQuestion = child.findViewById<TextView>(R.id.tvQuestion)
                val tvAnswer = child.findViewById<TextView>(R.id.tvAnswer)

                // Rows after the tenth keep their layout text and get no listener. With only eight
                // rows, the last two entries are never shown.
                if (index < faqList.size) {
                    val (question, answer) = faqList[index]
                    tvQuestion.text = "Q. $question"
                    tvAnswer.text = answer

                    tvQuestion.setOnClickListener {
                        // Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE. GONE
                        // also frees the answer's space, so the rows below move up.
                        tvAnswer.visibility = if (tvAnswer.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    }
                    // index grows only when a row is filled, so skipped children do not shift
                    // which entry the next row receives.
                    index++
                }
            }
        }

        btnReport.setOnClickListener {
            // A new action object is built on each tap and sent to the NavController found from
            // this fragment.
            val action = CustomerSupportFragmentDirections.actionCustomerSupportFragmentToReportProblemFragment()
            findNavController().navigate(action)
        }

        return view
    }
}
