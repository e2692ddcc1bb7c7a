/*
 * Collects auto-unlock configs from a flow and copies each config's lock switch onto the player
 * view model, so the flag follows the latest emission.
 */
package com.norsavan.android.app.ui.module.player.viewmodel

import com.norsavan.android.app.data.db.entity.AutoUnlock
import kotlinx.coroutines.flow.FlowCollector

/** 收集自动解锁配置并更新解锁开关 */
class AutoUnlockCollector(private val model: PlayerVideoViewModel) : FlowCollector<AutoUnlock?> {

    /**
     * 应用自动解锁配置，为空时使用默认开关
     *
     * @param unlock 解锁配置
     */
    suspend fun applyAutoUnlock(unlock: AutoUnlock?) {
        model.lockSwitch = unlock?.lockSwitch ?: true
    }

    /**
     * Every emission, null included, is passed straight through.
     */
    override suspend fun emit(value: AutoUnlock?) {
        applyAutoUnlock(value)
    }
}
