/*
 * Persists the selected theme style id in private shared preferences and reads it back, checking
 * it against a fixed set of allowed styles on both write and read. saveTheme stores Theme_Default
 * in place of any id outside the set. getTheme returns Theme_Default when nothing is stored, and
 * also when the stored id is not in the set, logging a warning only in that second case.
 */
package com.dalrovan.c

import android.content.Context
import android.util.Log

object ThemeUtils {

    private const val PREFS_NAME = "theme_prefs"
    private const val KEY_THEME = "selected_theme"

    /**
     * Both saveTheme and getTheme check against this set, so a style left out here is saved and
     * read back as Theme_Default.
     */
    private val validThemes = setOf(
        R.style.Theme_Default, R.style.Theme_Midnight, R.style.Theme_AshGray,
        R.style.Theme_Red, R.style.Theme_Blue, R.style.Theme_Green,
        R.style.Theme_Purple, R.style.Theme_Orange, R.style.Theme_Pink,
        R.style.Theme_Teal, R.style.Theme_Yellow,R.style.Theme_WoodBrown,
        R.style.Theme_ClassicBlack, R.style.Theme_IceBlue,R.style.Theme_CharcoalDark,
        R.style.Theme_NavyBlue,R.style.Theme_LavenderDream, R.style.Theme_SakuraPink,
        R.style.Theme_UnicornPastel, R.style.Theme_StrawberryMilk,R.style.Theme_SkyCotton,
        R.style.Theme_Amber, R.style.Theme_Brown, R.style.Theme_Indigo,
        R.style.Theme_Lime, R.style.Theme_DeepOrange, R.style.Theme_RoyalPurple,
        R.style.Theme_Cyan, R.style.Theme_BlueGray, R.style.Theme_LightGray,
        R.style.Theme_Coffee, R.style.Theme_DeepPurple, R.style.Theme_Bubblegum,
        R.style.Theme_Peach, R.style.Theme_Mint, R.style.Theme_Gray,R.style.Theme_RainbowPastel,
        R.style.Theme_RoseGold,R.style.Theme_ForestGreen,R.style.Theme_LightRed,R.style.Theme_DarkRed
    )

    fun saveTheme(context: Context, themeId: Int) {
        val safeThemeId = if (themeId in validThemes) themeId else R.style.Theme_Default
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putInt(KEY_THEME, safeThemeId)
            .apply()
    }

    fun getTheme(context: Context): Int {
        val themeId = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getInt(KEY_THEME, R.style.Theme_Default)
        return if (themeId in validThemes) themeId else {
            Log.w("ThemeUtils", "Invalid theme id: $themeId. Reverting to default.")
            R.style.Theme_Default
        }
    }
}
