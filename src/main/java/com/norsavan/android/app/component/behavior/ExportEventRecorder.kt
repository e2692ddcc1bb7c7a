/*
 * Remembers, per category, which keys were already exported, so each record method runs its
 * callback only the first time a key appears there. Clear methods empty a category so its keys
 * export again. Node keys are grouped per node name, null included, and removeNode drops a whole
 * group. All state is mutable collections on one object, exposed as static fields to Java.
 */
package com.norsavan.android.app.component.behavior

object ExportEventRecorder {
    @JvmField
    val clickedKeys = mutableListOf<String>()
    @JvmField
    val viewedKeys = mutableListOf<String>()
    @JvmField
    val purchaseKeys = mutableListOf<String>()
    @JvmField
    val manualKeys = mutableListOf<String>()
    @JvmField
    val autoKeys = mutableListOf<String>()
    @JvmField
    val nodeKeys = mutableMapOf<String?, MutableList<String>>()
    @JvmField
    val attributionKeys = mutableListOf<String>()

    /**
     * 清除Click Key 和 View Key
     *
     *
     */
    @JvmStatic
    fun clearClickAndViewKeys() {
        // Resets clicks and views together, while the other categories keep their keys.
        clickedKeys.clear()
        viewedKeys.clear()
    }

    /**
     * 移除节点
     */
    @JvmStatic
    fun removeNode(node: String) {
        if (nodeKeys.containsKey(node)) {
            nodeKeys.remove(node)
        }
    }

    /**
     * The key is added before exportCall runs, so if the callback throws, the key stays recorded
     * and a retry will not export.
     */
    @JvmStatic
    fun recordManualKey(key: String, exportCall: () -> Unit) {
        if (!manualKeys.contains(key)) {
            manualKeys.add(key)
            exportCall.invoke()
        }
    }

    @JvmStatic
    fun recordAttributionKey(key: String, exportCall: () -> Unit) {
        if (!attributionKeys.contains(key)) {
            attributionKeys.add(key)
            exportCall.invoke()
        }
    }

    @JvmStatic
    fun recordAutoKey(key: String, exportCall: () -> Unit) {
        if (!autoKeys.contains(key)) {
            autoKeys.add(key)
            exportCall.invoke()
        }
    }

    @JvmStatic
    fun recordPurchaseKey(key: String, exportCall: () -> Unit) {
        if (!purchaseKeys.contains(key)) {
            purchaseKeys.add(key)
            exportCall.invoke()
        }
    }


    @JvmStatic
    fun recordClickKey(key: String, exportCall: () -> Unit) {
        if (!clickedKeys.contains(key)) {
            clickedKeys.add(key)
            exportCall.invoke()
        }
    }

    @JvmStatic
    fun recordViewKey(key: String, exportCall: () -> Unit) {
        if (!viewedKeys.contains(key)) {
            viewedKeys.add(key)
            exportCall.invoke()
        }
    }


    @JvmStatic
    fun recordNodeKey(node: String?, key: String, exportCall: () -> Unit) {
        // A known node exports only new keys. An unknown node gets a fresh list holding this key
        // and exports. For example, node "x" given "a" and then "a" again exports once.
        if (nodeKeys.containsKey(node)) {
            nodeKeys[node]?.let {
                if (!it.contains(key)) {
                    it.add(key)
                    exportCall.invoke()
                }
            }
        } else {
            val list = mutableListOf(key)
            nodeKeys[node] = list
            exportCall.invoke()

        }
    }



    @JvmStatic

    fun clearManualKeys(){
        manualKeys.clear()
    }

    @JvmStatic

    fun clearAttributionKeys(){
        attributionKeys.clear()
    }

    @JvmStatic

    fun clearAutoKeys(){
        autoKeys.clear()
    }

    /**
     * No clear method here touches nodeKeys, so its groups leave only through removeNode.
     */
    @JvmStatic
    fun clearPurchaseKeys() {
        purchaseKeys.clear()
    }

}
