/*
 * Lets the user choose an app theme from a single-choice list and saves that choice. The label
 * list and the style-id list are matched only by position, so the row the user checks picks the
 * style at the same index. The saved theme is applied before the layout is built so this screen
 * already shows it. Pressing Apply saves the choice and then restarts MainActivity in a fresh task
 * so the new theme takes effect.
 */
package com.dalrovan.c

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

class ThemeSelectActivity : AppCompatActivity() {

    /**
     * Row labels shown in the list. Each label must sit at the same index as its style in
     * themeIds, because nothing else links them. An entry added or removed here needs a matching
     * change at the same position in themeIds.
     */
    private val themeList = listOf(
        "Default",        // 0
        "Gray",           // 1
        "Red",            // 2
        "Blue",           // 3
        "Green",          // 4
        "Purple",         // 5
        "Orange",         // 6
        "Pink",           // 7
        "Teal",           // 8
        "Yellow",         // 9
        "Wood Brown",     // 10
        "Classic Black",  // 11
        "Ice Blue",       // 12
        "Charcoal Dark",  // 13
        "Navy Blue",      // 14
        "Lavender Dream", // 15
        "Sakura Pink",    // 16
        "Unicorn Pastel", // 17
        "Strawberry Milk",// 18
        "Sky Cotton",     // 19
        "Sunset Gold",    // 20
        "Brown",          // 21
        "Indigo",         // 22
        "Lime",           // 23
        "Deep Orange",    // 24
        "Royal Purple",   // 25
        "Cyan",           // 26
        "Blue Gray",      // 27
        "Light Gray",     // 28
        "coffee",         // 29
        "Deep Purple",    // 30
        "Dark Pink",      // 31
        "Peach",          // 32
        "Mint",           // 33
        "Midnight",       // 34
        "Ash Gray",       // 35
        "Rainbow Pastel", // 36
        "Rose Gold",      // 37
        "Forest Green",   // 38
        "Light Red",      // 39
        "Dark Red",        // 40
    )

    /**
     * Style resources, 41 of them, matching the 41 labels above by position; for example, index 33
     * gives the label "Mint" and the style Theme_Mint.
     */
    private val themeIds = listOf(
        R.style.Theme_Default,
        R.style.Theme_Gray,
        R.style.Theme_Red,
        R.style.Theme_Blue,
        R.style.Theme_Green,
        R.style.Theme_Purple,
        R.style.Theme_Orange,
        R.style.Theme_Pink,
        R.style.Theme_Teal,
        R.style.Theme_Yellow,
        R.style.Theme_WoodBrown,
        R.style.Theme_ClassicBlack,
        R.style.Theme_IceBlue,
        R.style.Theme_CharcoalDark,
        R.style.Theme_NavyBlue,
        R.style.Theme_LavenderDream,
        R.style.Theme_SakuraPink,
        R.style.Theme_UnicornPastel,
        R.style.Theme_StrawberryMilk,
        R.style.Theme_SkyCotton,
        R.style.Theme_Amber,
        R.style.Theme_Brown,
        R.style.Theme_Indigo,
        R.style.Theme_Lime,
        R.style.Theme_DeepOrange,
        R.style.Theme_RoyalPurple,
        R.style.Theme_Cyan,
        R.style.Theme_BlueGray,
        R.style.Theme_LightGray,
        R.style.Theme_Coffee,
        R.style.Theme_DeepPurple,
        R.style.Theme_Bubblegum,
        R.style.Theme_Peach,
        R.style.Theme_Mint,
        R.style.Theme_Midnight,
        R.style.Theme_AshGray,
        R.style.Theme_RainbowPastel,
        R.style.Theme_RoseGold,
        R.style.Theme_ForestGreen,
        R.style.Theme_LightRed,
        R.style.Theme_DarkRed
    )

    /**
     * Position of the checked row. It is replaced in onCreate by the saved theme's position and
     * then by each tap.
     */
    private var selectedIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must run before super.onCreate and setContentView; otherwise the views are
        // inflated with the manifest's theme instead of the saved one.
        setTheme(ThemeUtils.getTheme(this))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.theme)

        val listView = findViewById<ListView>(R.id.themeListView)
        val applyBtn = findViewById<Button>(R.id.applyButton)

        // The single-choice row layout draws a radio button in each row. With CHOICE_MODE_SINGLE
        // set, checking one row unchecks the others.
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, themeList)
        listView.adapter = adapter
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE

        // Reads the saved style again and finds its row. For example, a saved Theme_Red gives
        // index 2, and that row is shown as checked.
        val currentTheme = ThemeUtils.getTheme(this)
        selectedIndex = themeIds.indexOf(currentTheme)
        listView.setItemChecked(selectedIndex, true)

        // A tap only records the position. Nothing is saved until Apply is pressed.
        listView.setOnItemClickListener { _, _, pos, _ ->
            selectedIndex = pos
        }

        // Saves the style id at the selected position; for example, tapping "Coffee" at index 29
        // saves Theme_Coffee.
        applyBtn.setOnClickListener {
            ThemeUtils.saveTheme(this, themeIds[selectedIndex])
            Toast.makeText(this, "Theme Applied!", Toast.LENGTH_SHORT).show()
            val intent = Intent(this, MainActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK ends every activity in the current task,
                // including this one. That means each screen is rebuilt under the newly saved
                // theme, and Back cannot return to this picker.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
        }
    }
}
