package `in`.bravebex.launcher

import android.content.Context
import android.preference.PreferenceManager

// The app's default shared preferences hold the launch count and the launcher settings.

fun getContextInt(context: Context, key: String, defaultValue: Int): Int =
    PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue)

fun putContextInt(context: Context, key: String, value: Int) =
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply()

fun getContextString(context: Context, key: String): String? =
    PreferenceManager.getDefaultSharedPreferences(context).getString(key, null)
