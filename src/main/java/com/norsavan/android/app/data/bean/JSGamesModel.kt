/*
 * Serializable wrapper that nests one required GameData under its data field.
 */
package com.norsavan.android.app.data.bean

import java.io.Serializable

data class JSGamesModel(val data: GameData) : Serializable
